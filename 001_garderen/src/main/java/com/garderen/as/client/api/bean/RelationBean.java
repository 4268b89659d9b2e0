package com.garderen.as.client.api.bean;

import java.util.List;

/**
 * A relation of an object type as seen by templates.
 */
public abstract interface RelationBean
{
  public abstract String getId();
  public abstract String getParentRelationName();
  public abstract List<AttributeDefinitionBean> getAttributeDefinitions();
  public abstract List<ReferenceBean> getReferences();
  public abstract int getMaximum();
  public abstract int getMinimum();
  public abstract String getName();
  public abstract List<RelationBean> getChildren();
  public abstract String getSchema();
  public abstract String getTable();
  public abstract String getFullName();
  public abstract boolean isTopRelation();
  public abstract List<AttributeDefinitionBean> getKeyAttributeDefinitions();
  public abstract boolean hasChildren();

}
