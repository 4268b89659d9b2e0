package com.garderen.as.client.api.bean;


/**
 * An attribute definition as seen by templates.
 */
public abstract interface AttributeDefinitionBean
{
  public abstract String getId();
  public abstract String getParentRelationId();
  public abstract RelationBean getParentRelation();
  public abstract String getReferencedAttributeDefinitionName();
  public abstract String getName();
  public abstract String getDisplayName();
  public abstract String getBeanPropertyName();
  public abstract boolean getSuppressBeanProperty();
  public abstract int getAttributeTypeValue();
  public abstract int getOrdering();
  public abstract int getDataTypeValue();
  public abstract boolean isSearchable();
  public abstract boolean isDefaultLabel();
  public abstract boolean isSummaryField();
  public abstract boolean isVisible();
  public abstract boolean isRequired();
  public abstract boolean isKeyField();
  public abstract String getColumnSource();
  public abstract String getComment();
  public abstract String getHelpText();
  public abstract boolean isAutoGen();
  public abstract int getExtensibleOrdinal();
  public abstract boolean isExtensible();
  public abstract String getFullName();
  public abstract ReferenceBean getReference();

}
