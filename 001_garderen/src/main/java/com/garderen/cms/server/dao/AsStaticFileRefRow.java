/*
 * Holds one vgnAsStaticFileRef row in memory, pairing each column value with a change flag. Each
 * setter stores its value and raises that column's flag. modified() reports whether any flag is
 * up, and clean() lowers them all. The DAO classes call clean() after loading from the database,
 * and updateByPrimaryKey writes only the non-key columns whose flags are raised.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class AsStaticFileRefRow {

  private ObjectId mId;
  private boolean mModId = false;
  public void setId(ObjectId x) {
    this.mId = x;
    this.mModId = true;
  }

  public boolean modId() {
    return(this.mModId);
  }

  public ObjectId getId() {
    return(this.mId);
  }

  private String mPlacementPath;
  private boolean mModPlacementPath = false;
  public void setPlacementPath(String x) {
    this.mPlacementPath = x;
    this.mModPlacementPath = true;
  }

  public boolean modPlacementPath() {
    return(this.mModPlacementPath);
  }

  public String getPlacementPath() {
    return(this.mPlacementPath);
  }

  /*
   * Validate placementPath of DataType AsciiString255
   * @param x
   * String to validate 
   */
  public static void validatePlacementPath( String x ) {
     		// Null passes; a string longer than 255 characters throws IllegalArgumentException.
     		// setPlacementPath does not call this check itself.
     		AsciiString255Validator.validate( x, true );
  }

  private String mDeploymentType;
  private boolean mModDeploymentType = false;
  public void setDeploymentType(String x) {
    this.mDeploymentType = x;
    this.mModDeploymentType = true;
  }

  public boolean modDeploymentType() {
    return(this.mModDeploymentType);
  }

  public String getDeploymentType() {
    return(this.mDeploymentType);
  }

  /*
   * Validate deploymentType of DataType AsciiString80
   * @param x
   * String to validate 
   */
  public static void validateDeploymentType( String x ) {
     		AsciiString80Validator.validate( x, true );
  }

  private int mModCount;
  private boolean mModModCount = false;
  public void setModCount(int x) {
    this.mModCount = x;
    this.mModModCount = true;
  }

  public boolean modModCount() {
    return(this.mModModCount);
  }

  public int getModCount() {
    return(this.mModCount);
  }

  public boolean modified() {
    boolean result = false;

    if (this.mModId ||
        this.mModPlacementPath ||
        this.mModDeploymentType ||
        this.mModModCount) {
      result = true;
    }

    return(result);
  }

  /**
   * Only the flags change, not the values, so after clean() the getters still return the loaded
   * data while modified() returns false.
   */
  public void clean() {
    this.mModId = false;
    this.mModPlacementPath = false;
    this.mModDeploymentType = false;
    this.mModModCount = false;
  }

}
