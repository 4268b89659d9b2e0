/*
 * Holds the eleven column values of one job record, each paired with a modified flag, following
 * the same pattern as JobItemSeedRow. Setters store a value and raise its flag, modified() reports
 * whether any flag is set, and clean() clears them all. The static validate methods pass a value
 * and a boolean to a shared validator chosen per column, without touching any instance. Dates are
 * kept as java.util.Date, and the id and stage as ObjectId values.
 */
package com.garderen.cms.server.dao;

/**
 * Beaned scalar columns for one job row.
 */
public class JobRow {
   /**
    * Flags start false, so a new row reports modified() as false until a setter is called.
    */
   private com.garderen.cms.client.common.ObjectId mId;
   private boolean mModId=false;
   private String mType;
   public void setId(com.garderen.cms.client.common.ObjectId x) { mId=x; mModId=true; }
   public boolean modId() { return mModId; }
   public com.garderen.cms.client.common.ObjectId getId() { return mId; }
   private boolean mModType=false;
   private String mState;
   public void setType(String x) { mType=x; mModType=true; }
   public boolean modType() { return mModType; }
   public String getType() { return mType; }
   /**
    * Type and state both use EnumStringValidator with false. Requestor and description pass true
    * to their validators, while siteId, name and parameters pass false.
    */
   public static void validateType(String x) { EnumStringValidator.validate(x,false); }
   private boolean mModState=false;
   private String mSiteId;
   public void setState(String x) { mState=x; mModState=true; }
   public boolean modState() { return mModState; }
   public String getState() { return mState; }
   public static void validateState(String x) { EnumStringValidator.validate(x,false); }
   private boolean mModSiteId=false;
   private String mName;
   public void setSiteId(String x) { mSiteId=x; mModSiteId=true; }
   public boolean modSiteId() { return mModSiteId; }
   public String getSiteId() { return mSiteId; }
   public static void validateSiteId(String x) { String40Validator.validate(x,false); }
   private boolean mModName=false;
   private java.util.Date mCreateDate;
   public void setName(String x) { mName=x; mModName=true; }
   public boolean modName() { return mModName; }
   public String getName() { return mName; }
   public static void validateName(String x) { ObjectNameValidator.validate(x,false); }
   private boolean mModCreateDate=false;
   private java.util.Date mEndDate;
   /**
    * No validator exists for the two dates, the id or the stage, so their setters accept any
    * value, including null.
    */
   public void setCreateDate(java.util.Date x) { mCreateDate=x; mModCreateDate=true; }
   public boolean modCreateDate() { return mModCreateDate; }
   public java.util.Date getCreateDate() { return mCreateDate; }
   private boolean mModEndDate=false;
   private String mRequestor;
   public void setEndDate(java.util.Date x) { mEndDate=x; mModEndDate=true; }
   public boolean modEndDate() { return mModEndDate; }
   public java.util.Date getEndDate() { return mEndDate; }
   private boolean mModRequestor=false;
   private String mDescription;
   public void setRequestor(String x) { mRequestor=x; mModRequestor=true; }
   public boolean modRequestor() { return mModRequestor; }
   public String getRequestor() { return mRequestor; }
   public static void validateRequestor(String x) { ObjectNameValidator.validate(x,true); }
   private boolean mModDescription=false;
   private String mParameters;
   public void setDescription(String x) { mDescription=x; mModDescription=true; }
   public boolean modDescription() { return mModDescription; }
   public String getDescription() { return mDescription; }
   public static void validateDescription(String x) { BigStringValidator.validate(x,true); }
   private boolean mModParameters=false;
   private com.garderen.cms.client.common.ObjectId mStageId;
   public void setParameters(String x) { mParameters=x; mModParameters=true; }
   public boolean modParameters() { return mModParameters; }
   public String getParameters() { return mParameters; }
   public static void validateParameters(String x) { TinyStringValidator.validate(x,false); }
   private boolean mModStageId=false;
   public void setStageId(com.garderen.cms.client.common.ObjectId x) { mStageId=x; mModStageId=true; }
   public boolean modStageId() { return mModStageId; }
   public com.garderen.cms.client.common.ObjectId getStageId() { return mStageId; }
   
   /**
    * Returns true as soon as any one of the eleven flags is set.
    */
   public boolean modified() {
      boolean result=false;
      if(mModId ||
            mModType ||
            mModState ||
            mModSiteId ||
            mModName ||
            mModCreateDate ||
            mModEndDate ||
            mModRequestor ||
            mModDescription ||
            mModParameters ||
            mModStageId) {
         result=true;
      }
      return result;
   }
   
   /**
    * Clears every flag but keeps the values; afterwards modified() returns false until the next
    * setter call.
    */
   public void clean() {
      mModId=false;
      mModType=false;
      mModState=false;
      mModSiteId=false;
      mModName=false;
      mModCreateDate=false;
      mModEndDate=false;
      mModRequestor=false;
      mModDescription=false;
      mModParameters=false;
      mModStageId=false;
   }
   
   
   // For debugging.
   public String toString() {
      // Prints only the id, so two rows that share an id but differ in other fields look the same
      // in debug output.
      return ""+
            mId;
   }
   
}
