/*
 * Turns a task-offer callback from the process engine into an ACTIVITY_ASSIGNMENT_OFFERED audit
 * event. It looks up the activity by task ID, then that activity's root process and the process's
 * definition, copies their fields into a WfAssignmentEventAuditBundle, issues it through WfEvent
 * and then logs an info message.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.cms.client.common.WfActivityCategory;
import com.garderen.cms.client.common.WfAssignmentEventAuditBundle;
import com.garderen.cms.client.common.WfEventType;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.server.common.WfEvent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.processengine.ActivityInst;
import com.garderen.pws.client.processengine.IProcessDef;
import com.garderen.pws.client.processengine.ProcessInst;
import com.garderen.pws.client.workflow.ITaskNotifier;
import com.garderen.util.MsgObject;

import java.util.Date;

public class PWSAssignmentNotifier extends PWS implements ITaskNotifier {

  /** Enable logging */
  private static final ContextLogger log =
    LoggingManager.getContextLogger(PWSAssignmentNotifier.class);

  /* implements ITaskNotifier */
  public void notify(String taskId, String resource) {
    // Any failure, from a lookup that returns nothing to the issue call itself, is logged, so
    // the notifier never throws back to its caller and no event is issued.
    try {

      /* fetch PWS activity instance */
      ActivityInst activity = PWS().getActivityInstanceByID(taskId);
      // The root process, not a directly enclosing subprocess, supplies the process ID, name and
      // requester property; a null activity here ends in the catch block.
      ProcessInst process = PWS().getProcessInstanceByID(activity.getRootProcessID());
      IProcessDef definition = PWS().getProcessDefinitionByID(process.getDefinition().getID());

      WfAssignmentEventAuditBundle event = new WfAssignmentEventAuditBundle();
      event.setEventType(WfEventType.ACTIVITY_ASSIGNMENT_OFFERED);
      event.setTimestamp(new Date());
      event.setRequesterName(process.getProperty("com.garderen.cms.wf.requester"));
      event.setProcessId(new WfId(process.getID()));
      event.setProcessName(process.getInstanceName());
      event.setProcessMgrId(new WfId(definition.getID()));
      event.setProcessMgrName(definition.getName());
      // The definition ID serves both as the process manager ID and as its version.
      event.setProcessMgrVersion(definition.getID());
      event.setTimeoutTime(activity.getEffectiveTimeoutTime());
      event.setActivityCategory(WfActivityCategory.MANUAL);
      event.setActivityId(new WfId(taskId));
      event.setActivityName(activity.getName());
      // The resource string is the only resource data received, so it fills both the new resource
      // ID and name; no old resource is set.
      event.setNewResourceId(new WfId(resource));
      event.setNewResourceName(resource);

      WfEvent.issue(event);

      // The message object is built only when info logging is on, and only after the event has
      // been issued.
      if (log.isInfoEnabled()) {
        MsgObject mo =
          SWfPWSMsg
            .getMsgObject(
              "61",
              event.getActivityName(),
              event.getActivityId(),
              event.getNewResourceName());

        log.info(mo);
      }
    } catch (Exception e) {
      // notification failures are logged and not rethrown
      log.error("Failed to issue assignment event for task " + taskId, e);
    }
  }

}
