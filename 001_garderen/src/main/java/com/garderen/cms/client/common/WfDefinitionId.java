/*
 * getOne passes null through, returns a WfDefinitionId as is, and wraps any other ObjectId in a
 * new one.
 */
package com.garderen.cms.client.common;

public final class WfDefinitionId extends FileItemId
{
  private WfDefinitionId(ObjectId that)
  {
    super(that);
  }
  
  public static WfDefinitionId getOne(ObjectId id)
  {
    return id == null ? null : (id instanceof WfDefinitionId) ? (WfDefinitionId)id : new WfDefinitionId(id);
  }
}
