/*
 * Holds one record of the reject table. Each column has a value, a getter, and a setter that also
 * sets its own modified flag. modified() reports whether any flag is set, and clean() clears them
 * all. JobItemRejectBase.findByJobId calls clean after filling a row, so a freshly loaded row
 * starts out unmodified.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class JobItemRejectRow
{
   private ObjectId mJobId;
   /**
    * The modified flags start false, and only the matching setter sets them, even when it stores
    * the same value as before.
    */
   private boolean mModJobId = false;
   public void setJobId(ObjectId x) { mJobId = x; mModJobId = true; }
   public boolean modJobId() { return(mModJobId); }
   public ObjectId getJobId() { return(mJobId); }

   private ObjectId mAncestor;
   private boolean mModAncestor = false;
   public void setAncestor(ObjectId x) { mAncestor = x; mModAncestor = true; }
   public boolean modAncestor() { return(mModAncestor); }
   public ObjectId getAncestor() { return(mAncestor); }

   private ObjectId mDescendent;
   private boolean mModDescendent = false;
   public void setDescendent(ObjectId x) { mDescendent = x; mModDescendent = true; }
   public boolean modDescendent() { return(mModDescendent); }
   public ObjectId getDescendent() { return(mDescendent); }

   private ObjectId mReferrer;
   private boolean mModReferrer = false;
   public void setReferrer(ObjectId x) { mReferrer = x; mModReferrer = true; }
   public boolean modReferrer() { return(mModReferrer); }
   public ObjectId getReferrer() { return(mReferrer); }

   private ObjectId mReferent;
   private boolean mModReferent = false;
   public void setReferent(ObjectId x) { mReferent = x; mModReferent = true; }
   public boolean modReferent() { return(mModReferent); }
   public ObjectId getReferent() { return(mReferent); }

   private String mRelation;
   private boolean mModRelation = false;
   public void setRelation(String x) { mRelation = x; mModRelation = true; }
   public boolean modRelation() { return(mModRelation); }
   public String getRelation() { return(mRelation); }
   /**
    * This static check passes the value to a validator and never touches a row's fields or flags.
    */
   public static void validateRelation(String x) { SmallStringValidator.validate(x, true); }

	private boolean mPrimaryItem;
	private boolean mModPrimaryItem = false;
	public void setPrimaryItem(boolean x) { mPrimaryItem = x; mModPrimaryItem = true; }
	public boolean modPrimaryItem() { return(mModPrimaryItem); }
	public boolean getPrimaryItem() { return(mPrimaryItem); }
   
   private String mStatus;
   private boolean mModStatus = false;
   public void setStatus(String x) { mStatus = x; mModStatus = true; }
   public boolean modStatus() { return(mModStatus); }
   public String getStatus() { return(mStatus); }
   public static void validateStatus(String x) { EnumStringValidator.validate(x, false); }

	private int mlvl;
	private boolean mModlvl = false;
	public void setlvl(int x) { mlvl = x; mModlvl = true; }
	public boolean modlvl() { return(mModlvl); }
	public int getlvl() { return(mlvl); }

	private boolean mFatal;
	private boolean mModFatal = false;
	public void setFatal(boolean x) { mFatal = x; mModFatal = true; }
	public boolean modFatal() { return(mModFatal); }
	public boolean getFatal() { return(mFatal); }
   
   private String mPublishPolicy;
   private boolean mModPublishPolicy = false;
   public void setPublishPolicy(String x) { mPublishPolicy = x; mModPublishPolicy = true; }
   public boolean modPublishPolicy() { return(mModPublishPolicy); }
   public String getPublishPolicy() { return(mPublishPolicy); }
   public static void validatePublishPolicy(String x) { EnumCharValidator.validate(x, false); }

   private ObjectId mPrimaryReferrer;
   private boolean mModPrimaryReferrer = false;
   public void setPrimaryReferrer(ObjectId x) { mPrimaryReferrer = x; mModPrimaryReferrer = true; }
   public boolean modPrimaryReferrer() { return(mModPrimaryReferrer); }
   public ObjectId getPrimaryReferrer() { return(mPrimaryReferrer); }

   /**
    * True if any of the twelve setters has been called since construction or since the last
    * clean().
    */
   public boolean modified()
   {
      boolean result = false;
      
      if (mModJobId || mModAncestor || mModDescendent || mModReferrer || mModReferent || mModRelation || mModPrimaryItem || mModStatus || mModlvl || mModFatal || mModPublishPolicy || mModPrimaryReferrer)
      {
         result = true;
      }
      return(result);
   }
   
   /**
    * Clears every modified flag but leaves the field values as they are.
    */
   public void clean()
   {
      mModJobId = false;
      mModAncestor = false;
      mModDescendent = false;
      mModReferrer = false;
      mModReferent = false;
      mModRelation = false;
		mModPrimaryItem = false;
      mModStatus = false;
		mModlvl = false;
		mModFatal = false;
      mModPublishPolicy = false;
      mModPrimaryReferrer = false;
   }
   
   /**
    * Joins only the six id fields, in column order except that primaryReferrer comes last. A null
    * id shows as "null".
    */
   public String toString()
   {
      return("" + mJobId + "," + mAncestor + "," + mDescendent + "," + mReferrer + "," + mReferent + "," + mPrimaryReferrer);
   }
}
