package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.AttributeDefinitionBean;
import com.garderen.as.client.api.bean.ReferenceBean;
import com.garderen.as.client.api.bean.RelationBean;
import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RelationData;

/**
 * <p>
 * Implements the AttributeDefinitionBean interface.
 * </p>
 */
public class AttributeDefinitionBeanImpl
                                        implements
                                        AttributeDefinitionBean {

  /** The underlying struct bean. **/
  private AttributeDefinitionData attrDef;

  /**
   * Creates a new bean wrapping the given AttributeDefinitionData
   * instance.
   */
  public AttributeDefinitionBeanImpl(AttributeDefinitionData attrDef) {
    // Keeps the given reference and every getter reads through to it, so later changes to attrDef
    // show up here. A null attrDef makes each getter throw NullPointerException.
    this.attrDef = attrDef;
  }

  // ===========================================================================
  /**
   * Returns the AppObjectId of the wrapped AttributeDefinition as a string, or
   * null if the wrapped AttributeDefinition has no id.
   * 
   */
  public String getId() {
    AppObjectId appObjectId = attrDef.getId();
    return appObjectId == null ? null : appObjectId.toString();
  }

  public String getParentRelationId() {
    ApplicationObjectData parentData = attrDef.getParentData();
    // A null parent gives null. A parent with a null id throws NullPointerException.
    return parentData == null ? null : parentData.getId().toString();
  }

  public RelationBean getParentRelation() {
    // The parent must be a RelationData, otherwise this throws ClassCastException. Unlike
    // getParentRelationId, a null parent still yields a bean that wraps null.
    RelationData parentData = (RelationData) attrDef.getParentData();
    return new RelationBeanImpl(parentData);
  }

  public String getReferencedAttributeDefinitionName() {
    return attrDef.getReferencedAttributeDefinitionName();
  }

  public String getName() {
    return attrDef.getName();
  }

  public String getDisplayName() {
    return attrDef.getDisplayName();
  }

  public String getBeanPropertyName() {
    return attrDef.getBeanPropertyName();
  }

  public boolean getSuppressBeanProperty() {
    return attrDef.getSuppressBeanProperty();
  }

  public int getAttributeTypeValue() {
    return attrDef.getAttributeTypeValue();
  }

  public int getOrdering() {
    return attrDef.getOrdering();
  }

  public int getDataTypeValue() {
    return attrDef.getDataTypeValue();
  }

  public boolean isSearchable() {
    return attrDef.getSearchable();
  }

  public boolean isDefaultLabel() {
    return attrDef.getDefaultLabel();
  }

  /**
   * The is-named getters map onto differently named data getters. For example, isSummaryField
   * reads getSummary and isKeyField reads getKey.
   */
  public boolean isSummaryField() {
    return attrDef.getSummary();
  }

  public boolean isVisible() {
    return attrDef.getVisible();
  }

  public boolean isRequired() {
    return attrDef.getRequired();
  }

  public boolean isKeyField() {
    return attrDef.getKey();
  }

  public String getColumnSource() {
    return attrDef.getColumnSource();
  }

  public String getComment() {
    return attrDef.getComment();
  }

  public String getHelpText() {
    return attrDef.getHelpText();
  }

  public boolean isAutoGen() {
    return attrDef.getAutoGen();
  }

  public int getExtensibleOrdinal() {
    return attrDef.getExtensibleOrdinal();
  }

  public boolean isExtensible() {
    return attrDef.isExtensible();
  }

  public String getFullName() {
    return attrDef.getFullName();
  }

  /**
   * Returns a 'reference' object containing information used to resolve the
   * KEY1 attribute into references managed objects. This method is intended
   * to be used by advanced data manipulation programs that need access to
   * more information about the types hierarchy in the applications server.
   * 
   * @return A ReferenceBean, or null if there is no reference
   */
  public ReferenceBean getReference() {
    ReferenceData refData = attrDef.getReference();
    // A missing reference gives null, not an empty bean.
    return refData == null ? null : new ReferenceBeanImpl(refData);
  }
}
