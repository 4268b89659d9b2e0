/*
 * Holds the eleven column values of one vgnJobItemSeed row, with a modified flag for each column.
 * Each setter stores its value and raises that column's flag, modified() reports whether any flag
 * is up, and clean() lowers them all. findByJobId fills a row through the setters and then calls
 * clean(), so loaded rows start unmodified. The static validate methods pass a value to a shared
 * validator and never touch an instance.
 */
package com.garderen.cms.server.dao;

/**
 * Beaned scalar columns for one row in the vgnJobItemSeed table.
 */
public class JobItemSeedRow {
   /**
    * Each column pairs a value field with an mMod flag that starts false. Declarations are
    * interleaved with accessors, so a field may sit beside another column's methods.
    */
   private com.garderen.cms.client.common.ObjectId mJobId;
   private boolean mModJobId=false;
   private com.garderen.cms.client.common.ObjectId mAncestor;
   /**
    * Setting a column to the value it already holds still raises its flag, since no comparison is
    * made.
    */
   public void setJobId(com.garderen.cms.client.common.ObjectId x) { mJobId=x; mModJobId=true; }
   public boolean modJobId() { return mModJobId; }
   public com.garderen.cms.client.common.ObjectId getJobId() { return mJobId; }
   private boolean mModAncestor=false;
   private com.garderen.cms.client.common.ObjectId mDescendent;
   public void setAncestor(com.garderen.cms.client.common.ObjectId x) { mAncestor=x; mModAncestor=true; }
   public boolean modAncestor() { return mModAncestor; }
   public com.garderen.cms.client.common.ObjectId getAncestor() { return mAncestor; }
   private boolean mModDescendent=false;
   private com.garderen.cms.client.common.ObjectId mReferrer;
   public void setDescendent(com.garderen.cms.client.common.ObjectId x) { mDescendent=x; mModDescendent=true; }
   public boolean modDescendent() { return mModDescendent; }
   public com.garderen.cms.client.common.ObjectId getDescendent() { return mDescendent; }
   private boolean mModReferrer=false;
   private com.garderen.cms.client.common.ObjectId mReferent;
   public void setReferrer(com.garderen.cms.client.common.ObjectId x) { mReferrer=x; mModReferrer=true; }
   public boolean modReferrer() { return mModReferrer; }
   public com.garderen.cms.client.common.ObjectId getReferrer() { return mReferrer; }
   private boolean mModReferent=false;
   private String mRelation;
   public void setReferent(com.garderen.cms.client.common.ObjectId x) { mReferent=x; mModReferent=true; }
   public boolean modReferent() { return mModReferent; }
   public com.garderen.cms.client.common.ObjectId getReferent() { return mReferent; }
   private boolean mModRelation=false;
   private boolean mPrimaryItem;
   public void setRelation(String x) { mRelation=x; mModRelation=true; }
   public boolean modRelation() { return mModRelation; }
   public String getRelation() { return mRelation; }
   /**
    * Being static, it can check a value before any row exists. The boolean goes to the validator
    * unchanged: true here, but false for status and publishPolicy.
    */
   public static void validateRelation(String x) { SmallStringValidator.validate(x,true); }
   private boolean mModPrimaryItem=false;
   private String mStatus;
   public void setPrimaryItem(boolean x) { mPrimaryItem=x; mModPrimaryItem=true; }
   public boolean modPrimaryItem() { return mModPrimaryItem; }
   public boolean getPrimaryItem() { return mPrimaryItem; }
   private boolean mModStatus=false;
   private int mlvl;
   public void setStatus(String x) { mStatus=x; mModStatus=true; }
   public boolean modStatus() { return mModStatus; }
   public String getStatus() { return mStatus; }
   public static void validateStatus(String x) { EnumStringValidator.validate(x,false); }
   private boolean mModlvl=false;
   private String mPublishPolicy;
   public void setlvl(int x) { mlvl=x; mModlvl=true; }
   public boolean modlvl() { return mModlvl; }
   public int getlvl() { return mlvl; }
   private boolean mModPublishPolicy=false;
   private com.garderen.cms.client.common.ObjectId mPrimaryReferrer;
   public void setPublishPolicy(String x) { mPublishPolicy=x; mModPublishPolicy=true; }
   public boolean modPublishPolicy() { return mModPublishPolicy; }
   public String getPublishPolicy() { return mPublishPolicy; }
   public static void validatePublishPolicy(String x) { EnumCharValidator.validate(x,false); }
   private boolean mModPrimaryReferrer=false;
   public void setPrimaryReferrer(com.garderen.cms.client.common.ObjectId x) { mPrimaryReferrer=x; mModPrimaryReferrer=true; }
   public boolean modPrimaryReferrer() { return mModPrimaryReferrer; }
   public com.garderen.cms.client.common.ObjectId getPrimaryReferrer() { return mPrimaryReferrer; }
   
   /**
    * Any single raised flag is enough; for example, calling only setlvl(2) on a cleaned row makes
    * this return true.
    */
   public boolean modified() {
      boolean result=false;
      if(mModJobId ||
            mModAncestor ||
            mModDescendent ||
            mModReferrer ||
            mModReferent ||
            mModRelation ||
            mModPrimaryItem ||
            mModStatus ||
            mModlvl ||
            mModPublishPolicy ||
            mModPrimaryReferrer) {
         result=true;
      }
      return result;
   }
   
   /**
    * Resets only the flags; the stored values stay as they were.
    */
   public void clean() {
      mModJobId=false;
      mModAncestor=false;
      mModDescendent=false;
      mModReferrer=false;
      mModReferent=false;
      mModRelation=false;
      mModPrimaryItem=false;
      mModStatus=false;
      mModlvl=false;
      mModPublishPolicy=false;
      mModPrimaryReferrer=false;
   }
   
   
   // For debugging.
   public String toString() {
      // Only the six object-id columns appear, and a null one prints as the text null. Relation,
      // primary item, status, level and publish policy are left out.
      return ""+
            mJobId+","+
            mAncestor+","+
            mDescendent+","+
            mReferrer+","+
            mReferent+","+
            mPrimaryReferrer;
   }
   
}
