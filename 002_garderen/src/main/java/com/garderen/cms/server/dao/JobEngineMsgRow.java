/*
 * Carries a message id and a creation date, each with a dirty flag that its setter raises and
 * clean lowers. JobEngineMsgBase.insert reads both values whatever the state of the flags.
 */
package com.garderen.cms.server.dao;

import java.util.Date;

public class JobEngineMsgRow
{

   /*
    * Row
    */
   // ---- MsgId
   private String mMsgId;
   private boolean mModMsgId = false;

   public void setMsgId( String x )
   {
      mMsgId = x;
      mModMsgId = true;
   }

   public boolean modMsgId()
   {
      return mModMsgId;
   }

   public String getMsgId()
   {
      return mMsgId;
   }


   // ---- CreationDate
   private Date mCreationDate;
   private boolean mModCreationDate = false;

   public void setCreationDate( Date x )
   {
      mCreationDate = x;
      mModCreationDate = true;
   }

   public boolean modCreationDate()
   {
      return mModCreationDate;
   }

   public Date getCreationDate()
   {
      return mCreationDate;
   }


   public boolean modified()
   {
      boolean result = false;

      if ( mModMsgId ||
            mModCreationDate )
      {
         result = true;
      }

      return result;
   }

   public void clean()
   {
      mModMsgId = false;
      mModCreationDate = false;

   }

   public String toString()
   {
      // Shows only the message id and leaves out the creation date.
      return "" + mMsgId;
   }

}
