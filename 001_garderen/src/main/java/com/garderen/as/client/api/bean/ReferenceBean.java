package com.garderen.as.client.api.bean;

import java.util.List;

/**
 * A reference of a relation as seen by templates.
 */
public abstract interface ReferenceBean
{
  public abstract String getId();
  public abstract String getParentRelationId();
  public abstract RelationBean getParentRelation();
  public abstract List<String> getKeys();
  public abstract ContentTypeBean getReferencedContentType();
  public abstract int getReferenceTypeValue();
  public abstract boolean isFilePath();
  public abstract boolean isContentTypeKeys();
  public abstract boolean isVCMGUID();

}
