/*
 * Holds one vgnCDSSyncInfo row's values in memory alongside a dirty flag per column that its
 * setter raises. modified() reports whether any setter has run since construction or the last
 * clean(), and clean() lowers every flag without touching the values, so a caller can write only
 * the changed columns and then reset tracking.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class CDSSyncInfoRow
{
 private boolean mModCdsId = false;
 private ObjectId mCdsId;
 /**
  * The flag is raised on every call, even when x equals the current value.
  */
 public void setCdsId(ObjectId x)
 {
  mCdsId = x;
  mModCdsId = true;
 }
 public boolean modCdsId() { return mModCdsId; }
 public ObjectId getCdsId() { return mCdsId; }
 private boolean mModLockCount = false;
 private int mLockCount;
 public void setLockCount(int x)
 {
  mLockCount = x;
  mModLockCount = true;
 }
 public boolean modLockCount() { return mModLockCount; }
 public int getLockCount() { return mLockCount; }
 private boolean mModJobId = false;
 private ObjectId mJobId;
 public void setJobId(ObjectId x)
 {
  mJobId = x;
  mModJobId = true;
 }
 public boolean modJobId() { return mModJobId; }
 public ObjectId getJobId() { return mJobId; }
 private boolean mModSetSize = false;
 private int mSetSize;
 public void setSetSize(int x)
 {
  mSetSize = x;
  mModSetSize = true;
 }
 public boolean modSetSize() { return mModSetSize; }
 public int getSetSize() { return mSetSize; }
 private boolean mModSyncCount = false;
 private int mSyncCount;
 public void setSyncCount(int x)
 {
  mSyncCount = x;
  mModSyncCount = true;
 }
 public boolean modSyncCount() { return mModSyncCount; }
 public int getSyncCount() { return mSyncCount; }
 /**
  * True when at least one of the five flags is set; false for a freshly built row.
  */
 public boolean modified()
 {
  boolean result = false;
  if (mModCdsId) result = true;
  if (mModLockCount) result = true;
  if (mModJobId) result = true;
  if (mModSetSize) result = true;
  if (mModSyncCount) result = true;
  return result;
 }
 /**
  * Values are kept; only change tracking is reset.
  */
 public void clean()
 {
  mModCdsId = false;
  mModLockCount = false;
  mModJobId = false;
  mModSetSize = false;
  mModSyncCount = false;
 }
}
