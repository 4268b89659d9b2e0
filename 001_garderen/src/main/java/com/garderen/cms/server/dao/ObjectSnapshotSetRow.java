/*
 * Holds one vgnObjectSnapshotSet record in memory. Each column field has a boolean dirty flag that
 * its setter raises. modified() reports whether any flag is raised, and clean() lowers them all.
 * Readers such as getSnapshotsForObject fill a row through the setters and then call clean(), so
 * only later changes count as modifications.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

public class ObjectSnapshotSetRow
{
  /**
   * Each field has a matching mMod flag. It starts false and is set only by that field's setter,
   * even when the new value equals the old one, so it records a setter call, not a change in
   * value.
   */
  private boolean mModObject = false;

  private ObjectId mObject;

  public void setObject(ObjectId x)
  {
    mObject = x;
    this.mModObject = true; } 
  public boolean modObject() { return this.mModObject; } 
  public ObjectId getObject() {
    return mObject;
  }

  private boolean mModSnapshot = false;

  private ObjectId mSnapshot;

  public void setSnapshot(ObjectId x)
  {
    mSnapshot = x;
    this.mModSnapshot = true; } 
  public boolean modSnapshot() { return this.mModSnapshot; } 
  public ObjectId getSnapshot() {
    return mSnapshot;
  }

  private boolean mModCreationDate = false;

  private Date mCreationDate;

  public void setCreationDate(Date x)
  {
    mCreationDate = x;
    this.mModCreationDate = true; } 
  public boolean modCreationDate() { return this.mModCreationDate; } 
  public Date getCreationDate() {
    return mCreationDate;
  }

  private boolean mModSnapshotType = false;

  private int mSnapshotType;

  public void setSnapshotType(int x)
  {
    mSnapshotType = x;
    this.mModSnapshotType = true; } 
  public boolean modSnapshotType() { return this.mModSnapshotType; } 
  public int getSnapshotType() {
    return mSnapshotType;
  }

  private boolean mModSnapshotComment = false;

  private String mSnapshotComment;

  public void setSnapshotComment(String x)
  {
    mSnapshotComment = x;
    this.mModSnapshotComment = true; } 
  public boolean modSnapshotComment() { return this.mModSnapshotComment; } 
  public String getSnapshotComment() {
    return mSnapshotComment;
  }

  public static void validateSnapshotComment(String x) {
    BigStringValidator.validate(x, true);
  }

  private boolean mModModCount = false;

  private int mModCount;

  public void setModCount(int x)
  {
    mModCount = x;
    this.mModModCount = true; } 
  public boolean modModCount() { return this.mModModCount; } 
  public int getModCount() {
    return mModCount;
  }

  private boolean mModCreatorId = false;

  private String mCreatorId;

  public void setCreatorId(String x)
  {
    mCreatorId = x;
    this.mModCreatorId = true; } 
  public boolean modCreatorId() { return this.mModCreatorId; } 
  public String getCreatorId() {
    return mCreatorId;
  }

  public static void validateCreatorId(String x) {
    SmallStringValidator.validate(x, false);
  }

  private boolean mModPubModCount1 = false;

  private int mPubModCount1;

  public void setPubModCount1(int x)
  {
    mPubModCount1 = x;
    this.mModPubModCount1 = true; } 
  public boolean modPubModCount1() { return this.mModPubModCount1; } 
  public int getPubModCount1() {
    return mPubModCount1;
  }

  private boolean mModPubModCount2 = false;

  private int mPubModCount2;

  public void setPubModCount2(int x)
  {
    mPubModCount2 = x;
    this.mModPubModCount2 = true; } 
  public boolean modPubModCount2() { return this.mModPubModCount2; } 
  public int getPubModCount2() {
    return mPubModCount2;
  }

  private boolean mModRecordSourceId = false;

  private ObjectId mRecordSourceId;

  public void setRecordSourceId(ObjectId x)
  {
    mRecordSourceId = x;
    this.mModRecordSourceId = true; } 
  public boolean modRecordSourceId() { return this.mModRecordSourceId; } 
  public ObjectId getRecordSourceId() {
    return mRecordSourceId;
  }

  /**
   * True as soon as any of the ten column flags is raised; a fresh row, or one just cleaned,
   * returns false.
   */
  public boolean modified() {
    boolean result = false;

    if ((this.mModObject) || (this.mModSnapshot) || (this.mModCreationDate) || (this.mModSnapshotType) || (this.mModSnapshotComment) || (this.mModModCount) || (this.mModCreatorId) || (this.mModPubModCount1) || (this.mModPubModCount2) || (this.mModRecordSourceId))
    {
      result = true;
    }
    return result;
  }

  /**
   * Only the flags are reset; the stored values stay as they are, so a cleaned row still returns
   * its data through the getters.
   */
  public void clean()
  {
    this.mModObject = false;
    this.mModSnapshot = false;
    this.mModCreationDate = false;
    this.mModSnapshotType = false;
    this.mModSnapshotComment = false;
    this.mModModCount = false;
    this.mModCreatorId = false;
    this.mModPubModCount1 = false;
    this.mModPubModCount2 = false;
    this.mModRecordSourceId = false;
  }
}
