/*
 * Converts any WfId to a WfAssignmentId: null stays null, an existing one is returned as is, and
 * any other id is wrapped.
 */
package com.garderen.cms.client.common;

public final
class WfAssignmentId
  extends WfEntityId
{
  private
  WfAssignmentId(WfId that)
  {
    super(that);
  }

  public static WfAssignmentId getOne(WfId id)
  {
    return (id == null) ?
             null : ((id instanceof WfAssignmentId) ?
                       (WfAssignmentId)id : new WfAssignmentId(id));
  }

}
