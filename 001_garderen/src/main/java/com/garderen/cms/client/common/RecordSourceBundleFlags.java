package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

/**
 * Property flags for a RecordSourceBundle.
 */
public class RecordSourceBundleFlags
  extends CMSObjectBundleFlags
  implements ITranslatableJavaBean
{

  //  Construction & initialization 

  /**
   * Creates a RecordSourceBundleFlags, initialized to zero.
   */
  public RecordSourceBundleFlags() {
    // 34 is the property count, covering bit indexes 0 through 33. Index 33
    // (defaultDeploymentTypeList) is the highest value RecordSourceBundle handles. The count must
    // grow when a property is added.
    super(34, 0);
  }

  /**
   * Creates a RecordSourceBundleFlags, initialized to given setting.
   * @param bits the initial flag bits
   */
  public RecordSourceBundleFlags(int bits) throws VgnIllegalArgumentException {
    // The given bits are passed to the base constructor, which decides which values it rejects
    // with VgnIllegalArgumentException.
    super(34, bits);
  }

  /**
   * Creates a RecordSourceBundleFlags, initialized to given array.
   * @param bits the initial flag bits
   */
  public RecordSourceBundleFlags(int[] bits)
    throws VgnIllegalArgumentException {
    super(34, bits);
  }

  /**
   * Creates a RecordSourceBundleFlags, initialized to given setting.
   * @param propCount the number of properties
   * @param bits the initial flag bits
   */
  protected RecordSourceBundleFlags(int propCount, int bits)
    throws VgnIllegalArgumentException {
    // The protected constructors let a subclass pass a larger property count for properties it
    // adds above 33.
    super(propCount, bits);
  }

  /**
   * Creates a RecordSourceBundleFlags, initialized to given array.
   * @param propCount the number of properties
   * @param bits the initial flag bits
   */
  protected RecordSourceBundleFlags(int propCount, int[] bits)
    throws VgnIllegalArgumentException {
    super(propCount, bits);
  }

  //  Property Accessors 

  /**
   * Determine whether the dataSource property has been set in 
   * RecordSourceBundle or not.
   * @return true if property set, false otherwise.
   * @see RecordSourceBundle#hasDataSource   
   * @see RecordSourceBundle#setDataSource   
   * @see RecordSourceBundle#removeDataSource   
   * @see RecordSourceBundle#getDataSource   
   *
   */
  public boolean hasDataSource() {
    // Reads this flag object only. The field value lives in RecordSourceBundle.
    return isSet(RecordSourceProp.DATA_SOURCE);
  }

  /**
   * Set the dataSource property flag.
   * @see RecordSourceBundle#hasDataSource   
   * @see RecordSourceBundle#setDataSource   
   * @see RecordSourceBundle#removeDataSource   
   * @see RecordSourceBundle#getDataSource   
   *
   */
  public void setDataSource() {
    set(RecordSourceProp.DATA_SOURCE);
  }

  /**
   * Clear the dataSource property flag.
   * @see RecordSourceBundle#hasDataSource   
   * @see RecordSourceBundle#setDataSource   
   * @see RecordSourceBundle#removeDataSource   
   * @see RecordSourceBundle#getDataSource   
   *
   */
  public void clearDataSource() {
    clear(RecordSourceProp.DATA_SOURCE);
  }

  /**
   * Determine whether the changeDate property has been set in 
   * RecordSourceBundle or not.
   * @return true if property set, false otherwise.
   * @see RecordSourceBundle#hasChangeDate   
   * @see RecordSourceBundle#setChangeDate   
   * @see RecordSourceBundle#removeChangeDate   
   * @see RecordSourceBundle#getChangeDate   
   *
   */
  public boolean hasChangeDate() {
    return isSet(RecordSourceProp.CHANGE_DATE);
  }

  /**
   * Set the changeDate property flag.
   * @see RecordSourceBundle#hasChangeDate   
   * @see RecordSourceBundle#setChangeDate   
   * @see RecordSourceBundle#removeChangeDate   
   * @see RecordSourceBundle#getChangeDate   
   *
   */
  public void setChangeDate() {
    set(RecordSourceProp.CHANGE_DATE);
  }

  /**
   * Clear the changeDate property flag.
   * @see RecordSourceBundle#hasChangeDate   
   * @see RecordSourceBundle#setChangeDate   
   * @see RecordSourceBundle#removeChangeDate   
   * @see RecordSourceBundle#getChangeDate   
   *
   */
  public void clearChangeDate() {
    clear(RecordSourceProp.CHANGE_DATE);
  }

  /**
   * Determine whether the changePending property has been set in 
   * RecordSourceBundle or not.
   * @return true if property set, false otherwise.
   * @see RecordSourceBundle#hasChangePending   
   * @see RecordSourceBundle#setChangePending   
   * @see RecordSourceBundle#removeChangePending   
   * @see RecordSourceBundle#getChangePending   
   *
   */
  public boolean hasChangePending() {
    return isSet(RecordSourceProp.CHANGE_PENDING);
  }

  /**
   * Set the changePending property flag.
   * @see RecordSourceBundle#hasChangePending   
   * @see RecordSourceBundle#setChangePending   
   * @see RecordSourceBundle#removeChangePending   
   * @see RecordSourceBundle#getChangePending   
   *
   */
  public void setChangePending() {
    set(RecordSourceProp.CHANGE_PENDING);
  }

  /**
   * Clear the changePending property flag.
   * @see RecordSourceBundle#hasChangePending   
   * @see RecordSourceBundle#setChangePending   
   * @see RecordSourceBundle#removeChangePending   
   * @see RecordSourceBundle#getChangePending   
   *
   */
  public void clearChangePending() {
    clear(RecordSourceProp.CHANGE_PENDING);
  }

  /**
   * Determine whether the schema property has been set in 
   * RecordSourceBundle or not.
   * @return true if property set, false otherwise.
   * @see RecordSourceBundle#hasSchema   
   * @see RecordSourceBundle#setSchema   
   * @see RecordSourceBundle#removeSchema   
   * @see RecordSourceBundle#getSchema   
   *
   */
  public boolean hasSchema() {
    return isSet(RecordSourceProp.SCHEMA);
  }

  /**
   * Set the schema property flag.
   * @see RecordSourceBundle#hasSchema   
   * @see RecordSourceBundle#setSchema   
   * @see RecordSourceBundle#removeSchema   
   * @see RecordSourceBundle#getSchema   
   *
   */
  public void setSchema() {
    set(RecordSourceProp.SCHEMA);
  }

  /**
   * Clear the schema property flag.
   * @see RecordSourceBundle#hasSchema   
   * @see RecordSourceBundle#setSchema   
   * @see RecordSourceBundle#removeSchema   
   * @see RecordSourceBundle#getSchema   
   *
   */
  public void clearSchema() {
    clear(RecordSourceProp.SCHEMA);
  }

  /**
   * Determine whether the referenceList property has been set in 
   * RecordSourceBundle or not.
   * @return true if property set, false otherwise.
   * @see RecordSourceBundle#hasReferenceList   
   * @see RecordSourceBundle#setReferenceList   
   * @see RecordSourceBundle#removeReferenceList   
   * @see RecordSourceBundle#getReferenceList   
   *
   */
  public boolean hasReferenceList() {
    return isSet(RecordSourceProp.REFERENCE_LIST);
  }

  /**
   * Set the referenceList property flag.
   * @see RecordSourceBundle#hasReferenceList   
   * @see RecordSourceBundle#setReferenceList   
   * @see RecordSourceBundle#removeReferenceList   
   * @see RecordSourceBundle#getReferenceList   
   *
   */
  public void setReferenceList() {
    set(RecordSourceProp.REFERENCE_LIST);
  }

  /**
   * Clear the referenceList property flag.
   * @see RecordSourceBundle#hasReferenceList   
   * @see RecordSourceBundle#setReferenceList   
   * @see RecordSourceBundle#removeReferenceList   
   * @see RecordSourceBundle#getReferenceList   
   *
   */
  public void clearReferenceList() {
    clear(RecordSourceProp.REFERENCE_LIST);
  }

  /**
   * Determine whether the defaultDeploymentTypeList property has been set in 
   * RecordSourceBundle or not.
   * @return true if property set, false otherwise.
   * @see RecordSourceBundle#hasDefaultDeploymentTypeList   
   * @see RecordSourceBundle#setDefaultDeploymentTypeList   
   * @see RecordSourceBundle#removeDefaultDeploymentTypeList   
   * @see RecordSourceBundle#getDefaultDeploymentTypeList   
   *
   */
  public boolean hasDefaultDeploymentTypeList() {
    return isSet(RecordSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST);
  }

  /**
   * Set the defaultDeploymentTypeList property flag.
   * @see RecordSourceBundle#hasDefaultDeploymentTypeList   
   * @see RecordSourceBundle#setDefaultDeploymentTypeList   
   * @see RecordSourceBundle#removeDefaultDeploymentTypeList   
   * @see RecordSourceBundle#getDefaultDeploymentTypeList   
   *
   */
  public void setDefaultDeploymentTypeList() {
    set(RecordSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST);
  }

  /**
   * Clear the defaultDeploymentTypeList property flag.
   * @see RecordSourceBundle#hasDefaultDeploymentTypeList   
   * @see RecordSourceBundle#setDefaultDeploymentTypeList   
   * @see RecordSourceBundle#removeDefaultDeploymentTypeList   
   * @see RecordSourceBundle#getDefaultDeploymentTypeList   
   *
   */
  public void clearDefaultDeploymentTypeList() {
    clear(RecordSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST);
  }

  //  Object overrides 

  /* (non-Javadoc)
   * @see com.garderen.util.PropFlags#toNames()
   */
  @Override
  public String toNames() {
    // 256 is only the starting capacity. The builder grows if the names run longer.
    StringBuilder buf = new StringBuilder(256);
    // The bound 33 is fixed, not taken from the count given to the constructor. A subclass with
    // more properties would need its own toNames to list them.
    for (int i = 0; i <= 33; i++) {
      if (getFlagBit(i)) {
        // The comma is added only between names. With two bits set the result is "first,second";
        // with none it is an empty string.
        if (buf.length() > 0) {
          buf.append(',');
        }
        // RecordSourceProp.getInstance is called for every set bit from 0 to 33, so each of those
        // indexes must resolve.
        buf.append(RecordSourceProp.getInstance(i).toString());
      }
    }
    return buf.toString();
  }
}
