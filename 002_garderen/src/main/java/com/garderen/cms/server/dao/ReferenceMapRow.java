package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;

/**
 * Data object for a reference map row.
 **/
public class ReferenceMapRow implements Serializable {
  //
  // Column "referrerId" definition
  //

  /**
   * Property value for referrerId.
   */
  private ObjectId mReferrerId;
  
  /**
   * Modification indicator for referrerId property.
   */
  private boolean mModReferrerId = false;

  /**
   * Property accessor: Set new value for referrerId.
   *
   * @param x New value for referrerId.
   */
  public void setReferrerId(ObjectId x) {
    // Same dirty-flag pattern as the other rows. The flags are ordinary fields, so they are
    // serialized with the values and a deserialized row keeps its modified state.
    mReferrerId = x;
    mModReferrerId = true;
  }

  /**
   * Property accessor: Is referrerId modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modReferrerId() {
    return mModReferrerId;
  }

  /**
   * Property accessor: Get current value for referrerId.
   *
   * @return Current value for referrerId.
   */
  public ObjectId getReferrerId() {
    return mReferrerId;
  }

  //
  // Column "referentId" definition
  //

  /**
   * Property value for referentId.
   */
  private ObjectId mReferentId;

  /**
   * Modification indicator for referentId property.
   */
  private boolean mModReferentId = false;

  /**
   * Property accessor: Set new value for referentId.
   *
   * @param x New value for referentId.
   */
  public void setReferentId(ObjectId x) {
    // Setting the referent does not touch the referrer or record-source flags; each column is
    // tracked alone.
    mReferentId = x;
    mModReferentId = true;
  }

  /**
   * Property accessor: Is referentId modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modReferentId() {
    return mModReferentId;
  }

  /**
   * Property accessor: Get current value for referentId.
   *
   * @return Current value for referentId.
   */
  public ObjectId getReferentId() {
    return mReferentId;
  }

  //
  // Column "recordSourceId" definition
  //

  /**
   * Property value for recordSourceId.
   */
  private ObjectId mRecordSourceId;

  /**
   * Modification indicator for recordSourceId property.
   */
  private boolean mModRecordSourceId = false;

  /**
   * Property accessor: Set new value for recordSourceId.
   *
   * @param x New value for recordSourceId.
   */
  public void setRecordSourceId(ObjectId x) {
    mRecordSourceId = x;
    mModRecordSourceId = true;
  }

  /**
   * Property accessor: Is recordSourceId modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modRecordSourceId() {
    return mModRecordSourceId;
  }

  /**
   * Property accessor: Get current value for recordSourceId.
   *
   * @return Current value for recordSourceId.
   */
  public ObjectId getRecordSourceId() {
    return mRecordSourceId;
  }

  //
  // Column "referenceName" definition
  //

  /**
   * Property value for referenceName.
   */
  private String mReferenceName;

  /**
   * Modification indicator for referenceName property.
   */
  private boolean mModReferenceName = false;

  /**
   * Property accessor: Set new value for referenceName.
   *
   * @param x New value for referenceName.
   */
  public void setReferenceName(String x) {
    mReferenceName = x;
    mModReferenceName = true;
  }

  /**
   * Property accessor: Is referenceName modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modReferenceName() {
    return mModReferenceName;
  }

  /**
   * Property accessor: Get current value for referenceName.
   *
   * @return Current value for referenceName.
   */
  public String getReferenceName() {
    return mReferenceName;
  }

  public static void validateReferenceName(String x) {
    // A static check only. setReferenceName does not call it, so callers validate before setting.
    SmallStringValidator.validate(x, false);
  }
  
  //
  // Column "type" definition
  //

  /**
   * Modification indicator for type property.
   */
  private boolean mModType = false;

  /**
   * Property value for type.
   */
  private String mType;

  /**
   * Property accessor: Set new value for type.
   *
   * @param x New value for type.
   */
  public void setType(String x) {
    mType = x;
    mModType = true;
  }

  /**
   * Property accessor: Is type modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modType() {
    return mModType;
  }

  /**
   * Property accessor: Get current value for type.
   *
   * @return Current value for type.
   */
  public String getType() {
    return mType;
  }

  public static void validateType(String x) {
    // Type is checked by String1Validator, a different rule from the name and policy columns.
    String1Validator.validate(x, false);
  }
  
  //
  // Column "publishPolicy" definition
  //

  /**
   * Modification indicator for publishPolicy property.
   */
  private boolean mModPublishPolicy = false;

  /**
   * Property value for publishPolicy.
   */
  private String mPublishPolicy;

  /**
   * Property accessor: Set new value for publishPolicy.
   *
   * @param x New value for publishPolicy.
   */
  public void setPublishPolicy(String x) {
    mPublishPolicy = x;
    mModPublishPolicy = true;
  }

  /**
   * Property accessor: Is publishPolicy modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modPublishPolicy() {
    return mModPublishPolicy;
  }

  /**
   * Property accessor: Get current value for publishPolicy.
   *
   * @return Current value for publishPolicy.
   */
  public String getPublishPolicy() {
    return mPublishPolicy;
  }

  public static void validatePublishPolicy(String x) {
    // Publish and unpublish policies share EnumCharValidator with the same argument.
    EnumCharValidator.validate(x, false);
  }
  
  //
  // Column "unpublishPolicy" definition
  //

  /**
   * Modification indicator for unpublishPolicy property.
   */
  private boolean mModUnpublishPolicy = false;

  /**
   * Property value for unpublishPolicy.
   */
  private String mUnpublishPolicy;

  /**
   * Property accessor: Set new value for unpublishPolicy.
   *
   * @param x New value for unpublishPolicy.
   */
  public void setUnpublishPolicy(String x) {
    mUnpublishPolicy = x;
    mModUnpublishPolicy = true;
  }

  /**
   * Property accessor: Is unpublishPolicy modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modUnpublishPolicy() {
    return mModUnpublishPolicy;
  }

  /**
   * Property accessor: Get current value for unpublishPolicy.
   *
   * @return Current value for unpublishPolicy.
   */
  public String getUnpublishPolicy() {
    return mUnpublishPolicy;
  }

  public static void validateUnpublishPolicy(String x) {
    EnumCharValidator.validate(x, false);
  }
  
  //
  // Column "metadata" definition
  //

  /**
   * Modification indicator for metadata property.
   */
  private boolean mModMetadata = false;

  /**
   * Property value for metadata.
   */
  private String mMetadata;

  /**
   * Property accessor: Set new value for metadata.
   *
   * @param x New value for metadata.
   */
  public void setMetadata(String x) {
    // Metadata has no validate method, so any string, including null, is stored as given.
    mMetadata = x;
    mModMetadata = true;
  }

  /**
   * Property accessor: Is metadata modified?
   *
   * @return true if modified, false if not.
   */
  public boolean modMetadata() {
    return mModMetadata;
  }

  /**
   * Property accessor: Get current value for metadata.
   *
   * @return Current value for metadata.
   */
  public String getMetadata() {
    return mMetadata;
  }
  
  /**
   * Return <code>true</code> if any column in the row 
   * has been modified.
   *
   * @return <code>true</code> if any column in the row 
   * has been modified.
   *
   */
  public boolean modified() {
    boolean result = false;
    // Each of the eight column flags must be listed. A new column left out here would not mark the
    // row as modified.
    if (
      mModReferrerId ||
      mModReferentId ||
      mModRecordSourceId ||
      mModReferenceName ||
      mModType ||
      mModPublishPolicy ||
      mModUnpublishPolicy ||
      mModMetadata
      ) {
      result = true;
    }
    return(result);
  }

  /**
   * Reset all modification flags to false.
   */
  public void clean() {
    // Clears flags only. Values stay, so a cleaned row still returns its last-set data.
    mModReferrerId = false;
    mModReferentId = false;
    mModRecordSourceId = false;
    mModReferenceName = false;
    mModType = false;
    mModPublishPolicy = false;
    mModUnpublishPolicy = false;
    mModMetadata = false;
  }

}
