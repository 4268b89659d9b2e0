/*
 * Holds one taxonomy association row, made of object id, category id and label, and converts it to
 * the CMS Association type. SearchBundleUtils uses isValid to decide which rows to keep.
 */
package com.garderen.as.apps.contentIndex;

import com.garderen.cms.client.common.Association;
import com.garderen.cms.client.common.ObjectId;

public class TaxonomyAssociation
{
  private String objectId;
  private String categoryId;
  private String label;

  public TaxonomyAssociation(String objId, String catId, String newLabel)
  {
    setObjectId(objId);
    setCategoryId(catId);
    setLabel(newLabel);
  }

  protected String getObjectId()
  {
    return this.objectId;
  }

  protected void setObjectId(String objId) {
    this.objectId = objId;
  }

  protected String getCategoryId() {
    return this.categoryId;
  }

  protected void setCategoryId(String catId) {
    this.categoryId = catId;
  }

  protected String getLabel() {
    return this.label;
  }

  protected void setLabel(String label) {
    this.label = label;
  }

  /**
   * Each id string is wrapped in a new ObjectId and passed with the label, which may be null.
   */
  public Association asAssociation() {
    ObjectId objId = new ObjectId(getObjectId());
    ObjectId catId = new ObjectId(getCategoryId());
    return new Association(objId, catId, getLabel());
  }

  /**
   * For ids 5 and 7 with label x this gives "ObjID: 5 catId: 7 label: x"; null fields print as
   * null.
   */
  public String printString() {
    StringBuffer buff = new StringBuffer("ObjID: ");
    buff.append(getObjectId()).append(" catId: ").append(getCategoryId()).append(" label: ").append(getLabel());
    return buff.toString();
  }

  /**
   * Only the two ids are required, and the label is not checked.
   */
  public boolean isValid() {
    return (getObjectId() != null) && (getCategoryId() != null);
  }
}
