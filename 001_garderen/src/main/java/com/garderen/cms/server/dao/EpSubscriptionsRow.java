package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * This class represents a row in EpSubscriptions table.
 * 
 */
public class EpSubscriptionsRow
{
 /**
 * Basic default constructor.
 */
  public EpSubscriptionsRow()
  {
  }

 /**
 * Using this method sets the column <code>COL_EPID</code> using the value passed in argument.
 * The modified flag of the column <code>COL_EPID</code> is automatically turned on; any call
 * to the method <code>modEpId()</code> will return true.
 * @param x the value to set for the column <code>COL_EPID</code>
 */
  public void setEpId(ObjectId x){mEpId = x;mModEpId = true;}

 /**
 * Reflects whether the column has been modified.
 * @return true if column has been modified.
 */
  public boolean modEpId(){return mModEpId;}
  /**
   * Each modified flag starts false and is set by its setter, even when the value does not change.
   * Only clean() clears it.
   */
  private ObjectId mEpId;
  private boolean mModEpId = false;

 /**
 * Gets the value of the column <code>COL_EPID</code>.
 * @return the value of the column <code>COL_EPID</code>.
 */
  public ObjectId getEpId(){return mEpId;}

 /**
 * Using this method sets the column <code>COL_CTID</code> using the value passed in argument.
 * The modified flag of the column <code>COL_CTID</code> is automatically turned on; any call
 * to the method <code>modCtId()</code> will return true.
 * @param x the value to set for the column <code>COL_CTID</code>
 */
  public void setCtId(int x){mCtId = x;mModCtId = true;}

 /**
 * Reflects whether the column has been modified.
 * @return true if column has been modified.
 */
  public boolean modCtId(){return mModCtId;}
  private int mCtId;
  private boolean mModCtId = false;

 /**
 * Gets the value of the column <code>COL_CTID</code>.
 * @return the value of the column <code>COL_CTID</code>.
 */
  public int getCtId(){return mCtId;}

 /**
 * Using this method sets the column <code>COL_DTID</code> using the value passed in argument.
 * The modified flag of the column <code>COL_DTID</code> is automatically turned on; any call
 * to the method <code>modDtId()</code> will return true.
 * @param x the value to set for the column <code>COL_DTID</code>
 */
  public void setDtId(int x){mDtId = x;mModDtId = true;}

 /**
 * Reflects whether the column has been modified.
 * @return true if column has been modified.
 */
  public boolean modDtId(){return mModDtId;}
  private int mDtId;
  private boolean mModDtId = false;

 /**
 * Gets the value of the column <code>COL_DTID</code>.
 * @return the value of the column <code>COL_DTID</code>.
 */
  public int getDtId(){return mDtId;}

  /**
   * True when any column has been set since construction or the last clean().
   */
  public boolean modified()
  {
    boolean result = false;
  if (mModEpId ||
        mModCtId ||
        mModDtId)
      result = true;

    return result;
  }

  /**
   * Clears only the flags; the values stay. Called after a row is read from the database so it
   * starts unmodified.
   */
  public void clean()
  {
    mModEpId = false;
    mModCtId = false;
    mModDtId = false;

  }

}
