package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;
import java.util.Date;

/**
 * The RecordSourceBundle type defines
 *  a value object containing properties for an RecordSource.
 * RecordSource defines the from where a Record 
 * must be retrieved.
 * Records are extracted from data sources using
 * a RecordSource that is responsible for creating 
 * Record objects for each data item in its schema.
 */

public class RecordSourceBundle
  extends CMSObjectBundle
  implements Serializable, ITranslatableBundle
{

  //  Instance fields 
  private String dataSource;
  /**
   * Each field below holds a value only while its flag in _flags is set. With the flag cleared,
   * the field is null.
   */
  private Date changeDate;
  private RecordSourceChange changePending;
  private String schema;
  private ReferenceInfo[] referenceList;
  private com.garderen.cms.client.common.DefaultDeploymentType[] defaultDeploymentTypeList;

  //  Construction & initialization 

  /**
   * Creates an uninitialized RecordSourceBundle.
   * The default RecordSourceBundleFlags object is created with all flags 
   * cleared to false.  All scalar properties are initialized to null.
   */
  public RecordSourceBundle() {
    // No flag is set on a new bundle, so every getter throws until its setter has run.
    super(new RecordSourceBundleFlags());
  }

  /**
   * Creates an uninitialized RecordSourceBundle.
   * Initializes the PropFlags member with the argument given.
   * All scalar properties are initialized to null.
   * @param flags RecordSourceBundleFlags
   */
  public RecordSourceBundle(RecordSourceBundleFlags flags) {
    super(flags);
  }

  //  Utilities 

  /**
   * Always returns CMSConstantsBase.RecordSource.TYPE.
   */
  @Override
  public CMSObjectType getObjectType() {
    // The type is fixed. setObjectType ignores its argument, and hasObjectType reports true
    // without any set call.
    return CMSConstantsBase.RecordSource.TYPE;
  }

  /**
   * No-op. For RecordSourceBundle, this property is locked.
   */
  @Override
  public void setObjectType(CMSObjectType type) {
    //Lock
  }

  /**
   * Always true, to match the fixed value getObjectType returns.
   */
  @Override
  public boolean hasObjectType() {
    //Lock
    return true;
  }

  @Override
  public Object get(IObjectProp prop) {
    Object ret = null;

    // The cast assumes every IObjectProp passed in is an EnumObject. Any other implementation
    // throws ClassCastException.
    EnumObject propEO = (EnumObject) prop;
    // Cases 28 to 33 are the RecordSourceProp values owned by this class. Anything lower falls
    // through to CMSObjectBundle. set and remove use the same numbers, and RecordSourceBundleFlags
    // is sized 34 so that bit 33 exists.
    switch (propEO.getValue()) {
      case 28: // dataSource
        // Reads go through the getters, so an unset property throws VgnIllegalStateException
        // instead of returning null.
        ret = getDataSource();
        break;
      case 29: // changeDate
        ret = getChangeDate();
        break;
      case 30: // changePending
        ret = getChangePending();
        break;
      case 31: // schema
        ret = getSchema();
        break;
      case 32: // referenceList
        ret = getReferenceList();
        break;
      case 33: // defaultDeploymentTypeList
        ret = getDefaultDeploymentTypeList();
        break;
      default:
        ret = super.get(prop);
    }
    return ret;
  }

  /**
   * Sets a property to a property value with the specified property and value
   * @param prop A RecordSourceProp object
   * @param val The property value
   */
  @Override
  public void set(IObjectProp prop, Object val) {
    EnumObject propEO = (EnumObject) prop;
    switch (propEO.getValue()) {
      case 28: // dataSource
        // The cast runs before the setter, so a value of the wrong type throws ClassCastException
        // and leaves both the field and its flag unchanged.
        setDataSource((String) val);
        break;
      case 29: // changeDate
        setChangeDate((Date) val);
        break;
      case 30: // changePending
        setChangePending((RecordSourceChange) val);
        break;
      case 31: // schema
        setSchema((String) val);
        break;
      case 32: // referenceList
        setReferenceList((ReferenceInfo[]) val);
        break;
      case 33: // defaultDeploymentTypeList
        setDefaultDeploymentTypeList((DefaultDeploymentType[]) val);
        break;
      default:
        super.set(prop, val);
    }
  }

  /**
  * Calls remove on a property and resets the nodes value to null and clears the property flag
  */
  @Override
  public void remove(IObjectProp prop) {
    // Each removal both nulls the field and clears its flag, so a later get of that property
    // throws again.
    EnumObject propEO = (EnumObject) prop;
    switch (propEO.getValue()) {
      case 28: // dataSource
        removeDataSource();
        break;
      case 29: // changeDate
        removeChangeDate();
        break;
      case 30: // changePending
        removeChangePending();
        break;
      case 31: // schema
        removeSchema();
        break;
      case 32: // referenceList
        removeReferenceList();
        break;
      case 33: // defaultDeploymentTypeList
        removeDefaultDeploymentTypeList();
        break;
      default:
        super.remove(prop);
    }
  }

  /**
   * Provide a method for the base class to get the appropriate property
   * Instance for this class. 
   * @param val The property value.
   */
  @Override
  protected IObjectProp getPropInstance(int val) {
    // The base class turns flag indexes back into props through this method. It must return
    // RecordSourceProp so that indexes 28 to 33 resolve to this class's properties.
    return RecordSourceProp.getInstance(val);
  }

  //  Property getters and setters 
  // ---------------------------------------------------------------------------------------------------------------------------
  /**
   * Determine whether the dataSource property has been set in 
   * this object or not.
   * @return true if the dataSource property has been set, false 
  * otherwise
   * @see RecordSourceBundle#getDataSource   
   * @see RecordSourceBundle#setDataSource   
   * @see RecordSourceBundle#removeDataSource   
   *
   */
  public boolean hasDataSource() {
    return has(RecordSourceProp.DATA_SOURCE);
  }

  /**
   * Gets the value of the dataSource property in the RecordSourceBundle.
   * The dataSource property defines the data source from where
   * the content should be read.
   * @return String representing the dataSource property
   * @exception VgnIllegalStateException Thrown if the property value is not set
   * @see RecordSourceBundle#hasDataSource   
   * @see RecordSourceBundle#setDataSource   
   * @see RecordSourceBundle#removeDataSource   
   *
   */
  public String getDataSource() {
    // The flag, not the field, decides whether a value exists. After setDataSource(null), this
    // getter returns null instead of throwing.
    if (!hasDataSource()) {
      MsgObject msgObj =
        VgnUtilMsg.getMsgObject("41", "dataSource");
      throw new VgnIllegalStateException(msgObj);
    }
    return dataSource;
  }

  /**
   * Sets a value to the dataSource property in this RecordSourceBundle.
   * The dataSource property defines the data source from where
   * the content should be read.
   * @param val The dataSource property value to be set.
   * @see RecordSourceBundle#hasDataSource   
   * @see RecordSourceBundle#getDataSource   
   * @see RecordSourceBundle#removeDataSource   
   *
   */
  public void setDataSource(String val) {
    dataSource = val;
    // The flag is set even when val is null, which records an explicit null.
    _flags.set(RecordSourceProp.DATA_SOURCE);
  }

  /**
   * Removes the dataSource property value from this RecordSourceBundle.
   * The dataSource property defines the data source from where
   * the content should be read.
   * @see RecordSourceBundle#hasDataSource   
   * @see RecordSourceBundle#getDataSource   
   * @see RecordSourceBundle#setDataSource   
   *
   */
  public void removeDataSource() {
    // The field is nulled as well, so a removed value is not kept alive by the bundle.
    dataSource = null;
    _flags.clear(RecordSourceProp.DATA_SOURCE);
  }
  // ---------------------------------------------------------------------------------------------------------------------------

  // ---------------------------------------------------------------------------------------------------------------------------
  /**
   * Determine whether the changeDate property has been set in 
   * this object or not.
   * @return true if the changeDate property has been set, false 
  * otherwise
   * @see RecordSourceBundle#getChangeDate   
   * @see RecordSourceBundle#setChangeDate   
   * @see RecordSourceBundle#removeChangeDate   
   *
   */
  public boolean hasChangeDate() {
    return has(RecordSourceProp.CHANGE_DATE);
  }

  /**
   * Gets the value of the changeDate property in the RecordSourceBundle.
   * The changeDate property defines the last time that the object was
   * changed. 
   * @return java.util.Date representing the changeDate property
   * @exception VgnIllegalStateException Thrown if the property value is not set
   * @see RecordSourceBundle#hasChangeDate   
   * @see RecordSourceBundle#setChangeDate   
   * @see RecordSourceBundle#removeChangeDate   
   *
   */
  public Date getChangeDate() {
    if (!hasChangeDate()) {
      MsgObject msgObj =
        VgnUtilMsg.getMsgObject("41", "changeDate");
      throw new VgnIllegalStateException(msgObj);
    }
    return changeDate;
  }

  /**
   * Sets a value to the changeDate property in this RecordSourceBundle.
   * The changeDate property defines the last time that the object was
   * changed. 
   * @param val The changeDate property value to be set.
   * @see RecordSourceBundle#hasChangeDate   
   * @see RecordSourceBundle#getChangeDate   
   * @see RecordSourceBundle#removeChangeDate   
   *
   */
  public void setChangeDate(Date val) {
    changeDate = val;
    _flags.set(RecordSourceProp.CHANGE_DATE);
  }

  /**
   * Removes the changeDate property value from this RecordSourceBundle.
   * The changeDate property defines the last time that the object was
   * changed. 
   * @see RecordSourceBundle#hasChangeDate   
   * @see RecordSourceBundle#getChangeDate   
   * @see RecordSourceBundle#setChangeDate   
   *
   */
  public void removeChangeDate() {
    changeDate = null;
    _flags.clear(RecordSourceProp.CHANGE_DATE);
  }
  // ---------------------------------------------------------------------------------------------------------------------------

  // ---------------------------------------------------------------------------------------------------------------------------
  /**
   * Determine whether the changePending property has been set in 
   * this object or not.
   * @return true if the changePending property has been set, false 
  * otherwise
   * @see RecordSourceBundle#getChangePending   
   * @see RecordSourceBundle#setChangePending   
   * @see RecordSourceBundle#removeChangePending   
   *
   */
  public boolean hasChangePending() {
    return has(RecordSourceProp.CHANGE_PENDING);
  }

  /**
   * Gets the value of the changePending property in the RecordSourceBundle.
   * The changePending property specifies the change that is pending.
   * @return RecordSourceChange representing the changePending property
   * @exception VgnIllegalStateException Thrown if the property value is not set
   * @see RecordSourceBundle#hasChangePending   
   * @see RecordSourceBundle#setChangePending   
   * @see RecordSourceBundle#removeChangePending   
   *
   */
  public RecordSourceChange getChangePending() {
    if (!hasChangePending()) {
      MsgObject msgObj =
        VgnUtilMsg.getMsgObject("41", "changePending");
      throw new VgnIllegalStateException(msgObj);
    }
    return changePending;
  }

  /**
   * Sets a value to the changePending property in this RecordSourceBundle.
   * The changePending property specifies the change that is pending.
   * @param val The changePending property value to be set.
   * @see RecordSourceBundle#hasChangePending   
   * @see RecordSourceBundle#getChangePending   
   * @see RecordSourceBundle#removeChangePending   
   *
   */
  public void setChangePending(RecordSourceChange val) {
    changePending = val;
    _flags.set(RecordSourceProp.CHANGE_PENDING);
  }

  /**
   * Removes the changePending property value from this RecordSourceBundle.
   * The changePending property specifies the change that is pending.
   * @see RecordSourceBundle#hasChangePending   
   * @see RecordSourceBundle#getChangePending   
   * @see RecordSourceBundle#setChangePending   
   *
   */
  public void removeChangePending() {
    changePending = null;
    _flags.clear(RecordSourceProp.CHANGE_PENDING);
  }
  // ---------------------------------------------------------------------------------------------------------------------------

  // ---------------------------------------------------------------------------------------------------------------------------
  /**
   * Determine whether the schema property has been set in 
   * this object or not.
   * @return true if the schema property has been set, false 
  * otherwise
   * @see RecordSourceBundle#getSchema   
   * @see RecordSourceBundle#setSchema   
   * @see RecordSourceBundle#removeSchema   
   *
   */
  public boolean hasSchema() {
    return has(RecordSourceProp.SCHEMA);
  }

  /**
   * Gets the value of the schema property in the RecordSourceBundle.
   * The schema property defines the format of the data in the
   * data source.
   * @return String representing the schema property
   * @exception VgnIllegalStateException Thrown if the property value is not set
   * @see RecordSourceBundle#hasSchema   
   * @see RecordSourceBundle#setSchema   
   * @see RecordSourceBundle#removeSchema   
   *
   */
  public String getSchema() {
    if (!hasSchema()) {
      MsgObject msgObj =
        VgnUtilMsg.getMsgObject("41", "schema");
      throw new VgnIllegalStateException(msgObj);
    }
    return schema;
  }

  /**
   * Sets a value to the schema property in this RecordSourceBundle.
   * The schema property defines the format of the data in the
   * data source.
   * @param val The schema property value to be set.
   * @see RecordSourceBundle#hasSchema   
   * @see RecordSourceBundle#getSchema   
   * @see RecordSourceBundle#removeSchema   
   *
   */
  public void setSchema(String val) {
    schema = val;
    _flags.set(RecordSourceProp.SCHEMA);
  }

  /**
   * Removes the schema property value from this RecordSourceBundle.
   * The schema property defines the format of the data in the
   * data source.
   * @see RecordSourceBundle#hasSchema   
   * @see RecordSourceBundle#getSchema   
   * @see RecordSourceBundle#setSchema   
   *
   */
  public void removeSchema() {
    schema = null;
    _flags.clear(RecordSourceProp.SCHEMA);
  }
  // ---------------------------------------------------------------------------------------------------------------------------

  // ---------------------------------------------------------------------------------------------------------------------------
  /**
   * Determine whether the referenceList property has been set in 
   * this object or not.
   * @return true if the referenceList property has been set, false 
  * otherwise
   * @see RecordSourceBundle#getReferenceList   
   * @see RecordSourceBundle#setReferenceList   
   * @see RecordSourceBundle#removeReferenceList   
   *
   */
  public boolean hasReferenceList() {
    return has(RecordSourceProp.REFERENCE_LIST);
  }

  /**
   * Gets the value of the referenceList property in the RecordSourceBundle.
   * The referenceList property defines the list of references based on 
   * values in the fields of the data items in the data source.
   * @return ReferenceInfo[] representing the referenceList property
   * @exception VgnIllegalStateException Thrown if the property value is not set
   * @see RecordSourceBundle#hasReferenceList   
   * @see RecordSourceBundle#setReferenceList   
   * @see RecordSourceBundle#removeReferenceList   
   *
   */
  public ReferenceInfo[] getReferenceList() {
    if (!hasReferenceList()) {
      MsgObject msgObj =
        VgnUtilMsg.getMsgObject("41", "referenceList");
      throw new VgnIllegalStateException(msgObj);
    }
    // Returns the stored array itself, so a caller's edits change the bundle's contents.
    return referenceList;
  }

  /**
   * Sets a value to the referenceList property in this RecordSourceBundle.
   * The referenceList property defines the list of references based on 
   * values in the fields of the data items in the data source.
   * @param val The referenceList property value to be set.
   * @see RecordSourceBundle#hasReferenceList   
   * @see RecordSourceBundle#getReferenceList   
   * @see RecordSourceBundle#removeReferenceList   
   *
   */
  public void setReferenceList(ReferenceInfo[] val) {
    // The array is stored as given, not copied. Later changes to the caller's array show through
    // this bundle.
    referenceList = val;
    _flags.set(RecordSourceProp.REFERENCE_LIST);
  }

  /**
   * Removes the referenceList property value from this RecordSourceBundle.
   * The referenceList property defines the list of references based on 
   * values in the fields of the data items in the data source.
   * @see RecordSourceBundle#hasReferenceList   
   * @see RecordSourceBundle#getReferenceList   
   * @see RecordSourceBundle#setReferenceList   
   *
   */
  public void removeReferenceList() {
    referenceList = null;
    _flags.clear(RecordSourceProp.REFERENCE_LIST);
  }
  // ---------------------------------------------------------------------------------------------------------------------------

  // ---------------------------------------------------------------------------------------------------------------------------
  /**
   * Determine whether the defaultDeploymentTypeList property has been set in 
   * this object or not.
   * @return true if the defaultDeploymentTypeList property has been set, false 
  * otherwise
   * @see RecordSourceBundle#getDefaultDeploymentTypeList   
   * @see RecordSourceBundle#setDefaultDeploymentTypeList   
   * @see RecordSourceBundle#removeDefaultDeploymentTypeList   
   *
   */
  public boolean hasDefaultDeploymentTypeList() {
    return has(RecordSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST);
  }

  /**
   * Gets the value of the defaultDeploymentTypeList property in the RecordSourceBundle.
   * The defaultDeploymentTypeList property specifies the list of
   * default deployment types that are to be associated with this record source.
   * @return DefaultDeploymentType[] representing the defaultDeploymentTypeList property
   * @exception VgnIllegalStateException Thrown if the property value is not set
   * @see RecordSourceBundle#hasDefaultDeploymentTypeList   
   * @see RecordSourceBundle#setDefaultDeploymentTypeList   
   * @see RecordSourceBundle#removeDefaultDeploymentTypeList   
   *
   */
  public com.garderen.cms.client.common.DefaultDeploymentType[] getDefaultDeploymentTypeList() {
    if (!hasDefaultDeploymentTypeList()) {
      MsgObject msgObj =
        VgnUtilMsg.getMsgObject("41", "defaultDeploymentTypeList");
      throw new VgnIllegalStateException(msgObj);
    }
    return defaultDeploymentTypeList;
  }

  /**
   * Sets a value to the defaultDeploymentTypeList property in this RecordSourceBundle.
   * The defaultDeploymentTypeList property specifies the list of
   * default deployment types that are to be associated with this record source.
   * @param val The defaultDeploymentTypeList property value to be set.
   * @see RecordSourceBundle#hasDefaultDeploymentTypeList   
   * @see RecordSourceBundle#getDefaultDeploymentTypeList   
   * @see RecordSourceBundle#removeDefaultDeploymentTypeList   
   *
   */
  public void setDefaultDeploymentTypeList(com.garderen.cms.client.common.DefaultDeploymentType[] val) {
    // Stored without a copy, like referenceList. An empty array counts as set.
    defaultDeploymentTypeList = val;
    _flags.set(RecordSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST);
  }

  /**
   * Removes the defaultDeploymentTypeList property value from this RecordSourceBundle.
   * The defaultDeploymentTypeList property specifies the list of
   * default deployment types that are to be associated with this record source.
   * @see RecordSourceBundle#hasDefaultDeploymentTypeList   
   * @see RecordSourceBundle#getDefaultDeploymentTypeList   
   * @see RecordSourceBundle#setDefaultDeploymentTypeList   
   *
   */
  public void removeDefaultDeploymentTypeList() {
    defaultDeploymentTypeList = null;
    _flags.clear(RecordSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST);
  }
  // ---------------------------------------------------------------------------------------------------------------------------

}
