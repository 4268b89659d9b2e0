/*
 * Turns a WfId into an activity id: getOne maps null to null, returns an existing WfActivityId
 * unchanged, and otherwise wraps the argument.
 */
package com.garderen.cms.client.common;

public final class WfActivityId extends WfExecutionObjectId {
   
   private WfActivityId(WfId wfId)
   {
      super(wfId);
   }
   
   public static WfActivityId getOne(WfId wfId) {
      if (wfId == null) { return null; }
      if (wfId instanceof WfActivityId) { return (WfActivityId) wfId; }
      return new WfActivityId(wfId);
   }
}
