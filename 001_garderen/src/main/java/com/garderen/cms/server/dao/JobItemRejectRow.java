/*
 * Holds one vgnJobItemReject row in memory, with a private value and a companion modified flag for
 * each of the fourteen columns. Every setter stores the value and raises its flag, even when the
 * new value equals the old one, and each modX() reports that flag; modified() is true when any
 * flag is set and clean() lowers them all. JobItemRejectBase.findByJobId fills a row through the
 * setters and then calls clean(), so loaded rows start unmodified. Three static validate methods
 * hand field values to outside validators and keep no state.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class JobItemRejectRow {
  
  /**
   * Object fields start null until set, and a getter on an unset field returns that default, which
   * insert then binds as it is.
   */
  private ObjectId mJobId;
  
  private boolean mModJobId = false;
  
  public void setJobId(ObjectId x) {
    mJobId = x;
    mModJobId = true;
  }
  
  public boolean modJobId() {
    return mModJobId;
  }
  
  public ObjectId getJobId() {
    return mJobId;
  }
  
  private ObjectId mAncestor;
  
  private boolean mModAncestor = false;
  
  public void setAncestor(ObjectId x) {
    mAncestor = x;
    mModAncestor = true;
  }
  
  public boolean modAncestor() {
    return mModAncestor;
  }
  
  public ObjectId getAncestor() {
    return mAncestor;
  }
  
  private ObjectId mDescendent;
  
  private boolean mModDescendent = false;
  
  public void setDescendent(ObjectId x) {
    mDescendent = x;
    mModDescendent = true;
  }
  
  public boolean modDescendent() {
    return mModDescendent;
  }
  
  public ObjectId getDescendent() {
    return mDescendent;
  }
  
  private ObjectId mReferrer;
  
  private boolean mModReferrer = false;
  
  public void setReferrer(ObjectId x) {
    mReferrer = x;
    mModReferrer = true;
  }
  
  public boolean modReferrer() {
    return mModReferrer;
  }
  
  public ObjectId getReferrer() {
    return mReferrer;
  }
  
  private ObjectId mReferent;
  
  private boolean mModReferent = false;
  
  public void setReferent(ObjectId x) {
    mReferent = x;
    mModReferent = true;
  }
  
  public boolean modReferent() {
    return mModReferent;
  }
  
  public ObjectId getReferent() {
    return mReferent;
  }
  
  private String mRelation;
  
  private boolean mModRelation = false;
  
  public void setRelation(String x) {
    mRelation = x;
    mModRelation = true;
  }
  
  public boolean modRelation() {
    return mModRelation;
  }
  
  public String getRelation() {
    return mRelation;
  }
  
  /**
   * Passes true to SmallStringValidator, while validateStatus and validatePublishPolicy pass false
   * to their validators; no setter calls any of these, so setting a field never validates it.
   */
  public static void validateRelation(String x) {
    SmallStringValidator.validate(x, true);
  }
  
  /**
   * As a primitive, this field reads false until set, so a row that never had setPrimaryItem
   * called still supplies false, never null, to insert.
   */
  private boolean mPrimaryItem;
  
  private boolean mModPrimaryItem = false;
  
  public void setPrimaryItem(boolean x) {
    mPrimaryItem = x;
    mModPrimaryItem = true;
  }
  
  public boolean modPrimaryItem() {
    return mModPrimaryItem;
  }
  
  public boolean getPrimaryItem() {
    return mPrimaryItem;
  }
  
  private String mStatus;
  
  private boolean mModStatus = false;
  
  public void setStatus(String x) {
    mStatus = x;
    mModStatus = true;
  }
  
  public boolean modStatus() {
    return mModStatus;
  }
  
  public String getStatus() {
    return mStatus;
  }
  
  public static void validateStatus(String x) {
    EnumStringValidator.validate(x, false);
  }
  
  /**
   * Defaults to 0 until setlvl is called; insert binds it with setInt.
   */
  private int mlvl;
  
  private boolean mModlvl = false;
  
  public void setlvl(int x) {
    mlvl = x;
    mModlvl = true;
  }
  
  public boolean modlvl() {
    return mModlvl;
  }
  
  public int getlvl() {
    return mlvl;
  }
  
  private boolean mFatal;
  
  private boolean mModFatal = false;
  
  public void setFatal(boolean x) {
    mFatal = x;
    mModFatal = true;
  }
  
  public boolean modFatal() {
    return mModFatal;
  }
  
  public boolean getFatal() {
    return mFatal;
  }
  
  private String mPublishPolicy;
  
  private boolean mModPublishPolicy = false;
  
  public void setPublishPolicy(String x) {
    mPublishPolicy = x;
    mModPublishPolicy = true;
  }
  
  public boolean modPublishPolicy() {
    return mModPublishPolicy;
  }
  
  public String getPublishPolicy() {
    return mPublishPolicy;
  }
  
  public static void validatePublishPolicy(String x) {
    EnumCharValidator.validate(x, false);
  }
  
  private ObjectId mPrimaryReferrer;
  
  private boolean mModPrimaryReferrer = false;
  
  public void setPrimaryReferrer(ObjectId x) {
    mPrimaryReferrer = x;
    mModPrimaryReferrer = true;
  }
  
  public boolean modPrimaryReferrer() {
    return mModPrimaryReferrer;
  }
  
  public ObjectId getPrimaryReferrer() {
    return mPrimaryReferrer;
  }
  
  private ObjectId mTranslationGroupId;
  
  private boolean mModTranslationGroupId = false;
  
  public void setTranslationGroupId(ObjectId x) {
    mTranslationGroupId = x;
    mModTranslationGroupId = true;
  }
  
  public boolean modTranslationGroupId() {
    return mModTranslationGroupId;
  }
  
  public ObjectId getTranslationGroupId() {
    return mTranslationGroupId;
  }
  
  private ObjectId mLocaleId;
  
  private boolean mModLocaleId = false;
  
  public void setLocaleId(ObjectId x) {
    mLocaleId = x;
    mModLocaleId = true;
  }
  
  public boolean modLocaleId() {
    return mModLocaleId;
  }
  
  public ObjectId getLocaleId() {
    return mLocaleId;
  }
  
  /**
   * Returns true once any setter has run since construction or the last clean(); for example,
   * calling only setStatus is enough to make it true.
   */
  public boolean modified() {
    boolean result = false;
    if (
    mModJobId
    || mModAncestor
    || mModDescendent
    || mModReferrer
    || mModReferent
    || mModRelation
    || mModPrimaryItem
    || mModStatus
    || mModlvl
    || mModFatal
    || mModPublishPolicy
    || mModPrimaryReferrer
    || mModTranslationGroupId
    || mModLocaleId
    ) {
      result = true;
    }
    return result;
  }
  
  /**
   * Resets only the flags; the field values stay as they are.
   */
  public void clean() {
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
    mModTranslationGroupId = false;
    mModLocaleId = false;
  }
  
  /**
   * Joins only the eight ObjectId fields with commas, in column order; relation, status, lvl, the
   * booleans and publishPolicy are left out, and unset fields print as null.
   */
  @Override
  public String toString() {
    return "" + mJobId + "," + mAncestor + "," + mDescendent + "," + mReferrer + "," + mReferent + "," + mPrimaryReferrer + "," + mTranslationGroupId + "," + mLocaleId;
  }
}
