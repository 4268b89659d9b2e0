/*
 * Holds one label-set record (object, snapshot, label, series number) and tracks which fields have
 * been set since construction or the last clean. Each setter stores its value and raises its own
 * flag. modified reports whether any flag is up, and clean lowers every flag while keeping the
 * stored values.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class ObjectSnapshotLabelSetRow
{
  private boolean mModObject;
  private ObjectId mObject;
  /**
   * Any set, even to null, marks the field modified; the getters leave the flags unchanged.
   */
  public void setObject(ObjectId x) { mObject = x; mModObject = true; }
  public boolean modObject() { return mModObject; }
  public ObjectId getObject() { return mObject; }
  private boolean mModSnapshot;
  private ObjectId mSnapshot;
  public void setSnapshot(ObjectId x) { mSnapshot = x; mModSnapshot = true; }
  public boolean modSnapshot() { return mModSnapshot; }
  public ObjectId getSnapshot() { return mSnapshot; }
  private boolean mModLabel;
  private String mLabel;
  public void setLabel(String x) { mLabel = x; mModLabel = true; }
  public boolean modLabel() { return mModLabel; }
  public String getLabel() { return mLabel; }
  /**
   * This static check delegates to BigStringValidator. setLabel does not call it, so setting a
   * label does not validate it.
   */
  static public void validateLabel(String x)
  {
    BigStringValidator.validate(x, false);
  }
  private boolean mModSeriesNum;
  private int mSeriesNum;
  public void setSeriesNum(int x) { mSeriesNum = x; mModSeriesNum = true; }
  public boolean modSeriesNum() { return mModSeriesNum; }
  public int getSeriesNum() { return mSeriesNum; }
  /**
   * Returns true once any setter has run since construction or the last clean, even when the new
   * value equals the old one.
   */
  public boolean modified()
  {
    boolean result = false;
    if (
      mModObject
      || mModSnapshot
      || mModLabel
      || mModSeriesNum)
    {
      result = true;
    }
    return result;
  }
  public void clean()
  {
    mModObject = false;
    mModSnapshot = false;
    mModLabel = false;
    mModSeriesNum = false;
  }
  
  /**
   * A new row starts with every flag down, so modified stays false until a setter runs.
   */
  public ObjectSnapshotLabelSetRow()
  {
    mModObject = false;
    mModSnapshot = false;
    mModLabel = false;
    mModSeriesNum = false;
  }
}
