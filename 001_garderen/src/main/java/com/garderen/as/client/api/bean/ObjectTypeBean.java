package com.garderen.as.client.api.bean;

import java.util.List;
import java.util.Map;

/**
 * An object type as seen by templates.
 */
public abstract interface ObjectTypeBean extends ManagedObjectBean
{
  public abstract String getSystemName();
  public abstract String getDisplayName();
  public abstract String getDescription();
  public abstract String getJavaClassName();
  public abstract String getWrapperSpec();
  public abstract RelationBean getTopRelation();
  public abstract List<AttributeDefinitionBean> getAllAttributeDefinitions();
  public abstract Map<String, RelationBean> getRelationMap();
  public abstract boolean hasInstances();
  public abstract int getObjectCount();
  public abstract String getEditorStyle();
  public abstract String getEditorStyleLocalized();
  public abstract boolean getTargetable();

}
