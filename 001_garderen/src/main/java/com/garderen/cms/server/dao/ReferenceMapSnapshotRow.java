/*
 * Holds one reference-map snapshot row as plain fields, each paired with a flag that records
 * whether its setter has run since the last clean(). Setters store the value and raise the flag,
 * and getters only read. modified() reports whether any flag is raised and clean() lowers all of
 * them, so a caller can tell which columns changed. The static validate methods delegate to shared
 * validators and are not called by the setters, so callers must invoke them separately before
 * setting.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;

public class ReferenceMapSnapshotRow implements Serializable {
  private ObjectId mReferrerId;
  /**
   * Starts false and becomes true on any setReferrerId call, even one that stores null or the
   * value already held; every other mod flag in the class follows the same pattern.
   */
  private boolean mModReferrerId = false;

  public void setReferrerId(ObjectId x) {
    mReferrerId = x;
    mModReferrerId = true;
  }

  public boolean modReferrerId() {
    return mModReferrerId;
  }

  public ObjectId getReferrerId() {
    return mReferrerId;
  }

  private ObjectId mReferentId;
  private boolean mModReferentId = false;

  public void setReferentId(ObjectId x) {
    mReferentId = x;
    mModReferentId = true;
  }

  public boolean modReferentId() {
    return mModReferentId;
  }

  public ObjectId getReferentId() {
    return mReferentId;
  }

  private ObjectId mRecordSourceId;
  private boolean mModRecordSourceId = false;

  public void setRecordSourceId(ObjectId x) {
    mRecordSourceId = x;
    mModRecordSourceId = true;
  }

  public boolean modRecordSourceId() {
    return mModRecordSourceId;
  }

  public ObjectId getRecordSourceId() {
    return mRecordSourceId;
  }

  private String mReferenceName;
  private boolean mModReferenceName = false;

  public void setReferenceName(String x) {
    mReferenceName = x;
    mModReferenceName = true;
  }

  public boolean modReferenceName() {
    return mModReferenceName;
  }

  public String getReferenceName() {
    return mReferenceName;
  }

  /**
   * Static and not called by setReferenceName, so the check only happens when a caller runs it
   * before setting the value.
   */
  public static void validateReferenceName(String x) {
    SmallStringValidator.validate(x, false);
  }

  private String mType;
  private boolean mModType = false;

  public void setType(String x) {
    mType = x;
    mModType = true;
  }

  public boolean modType() {
    return mModType;
  }

  public String getType() {
    return mType;
  }

  public static void validateType(String x) {
    String1Validator.validate(x, false);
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

  /**
   * Both policy columns share this validator; every validator call in this class passes false as
   * the second argument.
   */
  public static void validatePublishPolicy(String x) {
    EnumCharValidator.validate(x, false);
  }

  private String mUnpublishPolicy;
  private boolean mModUnpublishPolicy = false;

  public void setUnpublishPolicy(String x) {
    mUnpublishPolicy = x;
    mModUnpublishPolicy = true;
  }

  public boolean modUnpublishPolicy() {
    return mModUnpublishPolicy;
  }

  public String getUnpublishPolicy() {
    return mUnpublishPolicy;
  }

  public static void validateUnpublishPolicy(String x) {
    EnumCharValidator.validate(x, false);
  }

  private String mMetadata;
  private boolean mModMetadata = false;

  public void setMetadata(String x) {
    mMetadata = x;
    mModMetadata = true;
  }

  public boolean modMetadata() {
    return mModMetadata;
  }

  public String getMetadata() {
    return mMetadata;
  }

  private ObjectId mSnapshotId;
  private boolean mModSnapshotId = false;

  public void setSnapshotId(ObjectId x) {
    mSnapshotId = x;
    mModSnapshotId = true;
  }

  public boolean modSnapshotId() {
    return mModSnapshotId;
  }

  public ObjectId getSnapshotId() {
    return mSnapshotId;
  }

  /**
   * True when at least one setter has run since construction or the last clean(); a freshly built
   * row returns false.
   */
  public boolean modified() {
    boolean result = false;
    if (mModReferrerId || mModReferentId || mModRecordSourceId || mModReferenceName || mModType
        || mModPublishPolicy || mModUnpublishPolicy || mModMetadata || mModSnapshotId) {

      result = true;
    }

    return result;
  }

  /**
   * Lowers only the change flags; the stored values stay, so the getters still return them
   * afterwards.
   */
  public void clean() {
    mModReferrerId = false;
    mModReferentId = false;
    mModRecordSourceId = false;
    mModReferenceName = false;
    mModType = false;
    mModPublishPolicy = false;
    mModUnpublishPolicy = false;
    mModMetadata = false;
    mModSnapshotId = false;
  }

  @Override
  public String toString() {
    // Concatenating with an empty string renders an unset snapshot id as the text null instead of
    // throwing.
    return "" + mSnapshotId;
  }
}
