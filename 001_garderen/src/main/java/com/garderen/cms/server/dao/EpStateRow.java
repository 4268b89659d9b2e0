/*
 * Holds one vgnEpState row in memory, with each column paired with a flag that its setter raises.
 * modified() reports whether any flag is raised, and clean() lowers all of them. The DAO loaders
 * call clean() right after filling a row, so a row just read from the table starts out unmodified.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * Represents one row from vgnEpState table.
 */
public class EpStateRow
{
   //--------------------------------------------------------------------------
   // public instance methods
   //--------------------------------------------------------------------------

   //
   // EPID
   //
   private ObjectId           mEpId;
   /**
    * Raised by setEpId on every call, even when the new value equals the old one, and lowered only
    * by clean().
    */
   private boolean            mModEpId = false;
   public void                setEpId(ObjectId x) { mEpId = x; mModEpId = true; }
   public boolean             modEpId() { return ( mModEpId ); }
   public ObjectId            getEpId() { return ( mEpId ); }

   //
   // STATE
   //
   private String             mState;
   private boolean            mModState = false;
   public void                setState(String x) { mState = x; mModState = true; }
   public boolean             modState() { return ( mModState ); }
   public String              getState() { return ( mState ); }
   /**
    * A static check on a candidate state string, delegated to EnumStringValidator; setState does
    * not call it.
    */
   public static void validateState(String x) {
      EnumStringValidator.validate(x, false);
   }
   //
   // OFFLINEPENDING
   //
   private boolean            mOfflinePending;
   private boolean            mModOfflinePending = false;
   public void                setOfflinePending(boolean x) { mOfflinePending = x; mModOfflinePending = true; }
   public boolean             modOfflinePending() { return ( mModOfflinePending ); }
   public boolean             getOfflinePending() { return ( mOfflinePending ); }

   //
   // STOPPENDING
   //
   private boolean            mStopPending;
   private boolean            mModStopPending = false;
   public void                setStopPending(boolean x) { mStopPending = x; mModStopPending = true; }
   public boolean             modStopPending() { return ( mModStopPending ); }
   public boolean             getStopPending() { return ( mStopPending ); }

   public boolean modified()
   {
      boolean result = false;

      // True when at least one column was set since construction or since the last clean().
      if (mModEpId || mModState || mModOfflinePending || mModStopPending)
         result = true;
      return ( result );
   }

   public void clean()
   {
      mModEpId = false;
      mModState = false;
      mModOfflinePending = false;
      mModStopPending = false;
   }
}
