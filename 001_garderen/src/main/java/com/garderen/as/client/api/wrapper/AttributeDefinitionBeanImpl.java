/*
 * Exposes an attribute definition's data through the AttributeDefinitionBean interface. Most
 * getters forward directly to the held AttributeDefinitionData. A few do more: ids become strings
 * with null guarded, the parent data is treated as a relation and wrapped in a new
 * RelationBeanImpl, and a reference, if present, is wrapped in a ReferenceBeanImpl. Nothing is
 * cached, so each call reads the data again and later changes to it show through.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.AttributeDefinitionBean;
import com.garderen.as.client.api.bean.ReferenceBean;
import com.garderen.as.client.api.bean.RelationBean;
import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RelationData;

public class AttributeDefinitionBeanImpl
  implements AttributeDefinitionBean
{
  /**
   * The wrapped definition is set once by the constructor. It must not be null, because every
   * getter dereferences it without a check.
   */
  private AttributeDefinitionData attrDef;

  public AttributeDefinitionBeanImpl(AttributeDefinitionData attrDef)
  {
    this.attrDef = attrDef;
  }

  public String getId()
  {
    AppObjectId appObjectId = this.attrDef.getId();
    // A definition with no id yet gives null rather than the text of a null id.
    return appObjectId == null ? null : appObjectId.toString();
  }

  public String getParentRelationId()
  {
    ApplicationObjectData parentData = this.attrDef.getParentData();
    // A missing parent gives null. A present parent must carry an id, since getId() is called on
    // it without a check.
    return parentData == null ? null : parentData.getId().toString();
  }

  public RelationBean getParentRelation()
  {
    // The parent is cast to RelationData, so this assumes the definition belongs to a relation; a
    // parent of another data type throws ClassCastException here.
    RelationData parentData = (RelationData)this.attrDef.getParentData();
    return new RelationBeanImpl(parentData);
  }

  public String getReferencedAttributeDefinitionName()
  {
    return this.attrDef.getReferencedAttributeDefinitionName();
  }

  public String getName()
  {
    return this.attrDef.getName();
  }

  public String getDisplayName()
  {
    return this.attrDef.getDisplayName();
  }

  public String getBeanPropertyName()
  {
    return this.attrDef.getBeanPropertyName();
  }

  public boolean getSuppressBeanProperty()
  {
    return this.attrDef.getSuppressBeanProperty();
  }

  public int getAttributeTypeValue()
  {
    return this.attrDef.getAttributeTypeValue();
  }

  public int getOrdering()
  {
    return this.attrDef.getOrdering();
  }

  public int getDataTypeValue()
  {
    return this.attrDef.getDataTypeValue();
  }

  public boolean isSearchable()
  {
    return this.attrDef.getSearchable();
  }

  public boolean isDefaultLabel()
  {
    return this.attrDef.getDefaultLabel();
  }

  /**
   * The bean and data names differ here and in isKeyField: summary status comes from getSummary
   * and key status from getKey.
   */
  public boolean isSummaryField()
  {
    return this.attrDef.getSummary();
  }

  public boolean isVisible()
  {
    return this.attrDef.getVisible();
  }

  public boolean isRequired()
  {
    return this.attrDef.getRequired();
  }

  public boolean isKeyField()
  {
    return this.attrDef.getKey();
  }

  public String getColumnSource()
  {
    return this.attrDef.getColumnSource();
  }

  public String getComment()
  {
    return this.attrDef.getComment();
  }

  public String getHelpText()
  {
    return this.attrDef.getHelpText();
  }

  public boolean isAutoGen()
  {
    return this.attrDef.getAutoGen();
  }

  public int getExtensibleOrdinal()
  {
    return this.attrDef.getExtensibleOrdinal();
  }

  public boolean isExtensible()
  {
    return this.attrDef.isExtensible();
  }

  public String getFullName()
  {
    return this.attrDef.getFullName();
  }

  public ReferenceBean getReference()
  {
    ReferenceData refData = this.attrDef.getReference();
    // Only a present reference is wrapped, so attributes that reference nothing give null instead
    // of an empty bean.
    return refData == null ? null : new ReferenceBeanImpl(refData);
  }
}
