/*
 * Holds one deployment type row's three values, each with a flag that its setter raises and clean
 * lowers. The finders load values through the setters and then call clean, so a freshly read row
 * reports no changes. updateByPrimaryKey checks modified to skip the statement and
 * modDeploymentType to choose which column to write.
 */
package com.garderen.cms.server.dao;

/**
 * Row class for deployment types
 *
 */

public class ObjectDeploymentTypeRow {

  /**
   * Type
   */
  private int mType;
  /**
   * Set by setType and cleared only by clean, so it stays true even if the same value is set
   * again.
   */
  private boolean mModType = false;
  public void setType(int value) {
    mType = value;
    mModType = true;
  }
  public boolean modType() { return mModType; }
  public int getType() { return mType; }

  /**
   * DeploymentTypeId
   */
  private int mDeploymentTypeId;
  private boolean mModDeploymentTypeId = false;
  public void setDeploymentTypeId(int value) {
    mDeploymentTypeId = value;
    mModDeploymentTypeId = true;
  }
  public boolean modDeploymentTypeId() { return mModDeploymentTypeId; }
  public int getDeploymentTypeId() { return mDeploymentTypeId; }

  /**
   * DeploymentType
   */
  private String mDeploymentType;
  private boolean mModDeploymentType = false;
  public void setDeploymentType(String value) {
    mDeploymentType = value;
    mModDeploymentType = true;
  }
  public boolean modDeploymentType() { return mModDeploymentType; }
  public String getDeploymentType() { return mDeploymentType; }

  /**
   * Delegates to SmallStringValidator and reports failure only by throwing.
   */
  public static void validateDeploymentType(String dt) {
    SmallStringValidator.validate(dt, false);
  }

  /**
   * Check if the row has been modified.
   *
   * @return true when modified, false otherwise
   */
  public boolean modified() {
    // Any one raised flag is enough to make the row count as modified.
    boolean result = false;
    if (mModType
        || mModDeploymentTypeId
        || mModDeploymentType) result = true;
    return result;
  }

  /**
   * Mark the row as having not been modified.
   */
  public void clean() {
    mModType = false;
    mModDeploymentTypeId = false;
    mModDeploymentType = false;
  }

}
