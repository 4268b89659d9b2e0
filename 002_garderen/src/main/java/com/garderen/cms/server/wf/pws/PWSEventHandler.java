/*
 * Translates process engine notifications into workflow audit events and issues them through
 * WfEvent. sendNotification picks a bundle type by the numeric event type and drops duplicate,
 * system-activity, unchanged-state and unlisted types. It fills type-specific fields through the
 * copy helpers, then copyCommonProperties adds timestamp, activity, process, definition, requester
 * and timeout. Process instance, activity instance and both definitions are looked up lazily and
 * cached in instance fields for one notification; sendNotification clears them first and is
 * synchronized, so one event's lookups are not carried into the next. Exceptions are swallowed
 * after an optional debug log.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.cms.client.common.WfActivityCategory;
import com.garderen.cms.client.common.WfAssignmentEventAuditBundle;
import com.garderen.cms.client.common.WfCreateProcessEventAuditBundle;
import com.garderen.cms.client.common.WfDataEventAuditBundle;
import com.garderen.cms.client.common.WfEscalationEventAuditBundle;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfEventType;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.common.WfStateEventAuditBundle;
import com.garderen.cms.server.common.WfEvent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.data.CreateProcessNotificationEvent;
import com.garderen.pws.client.data.DataNotificationEvent;
import com.garderen.pws.client.data.INotificationHandler;
import com.garderen.pws.client.data.NotificationEvent;
import com.garderen.pws.client.data.StateNotificationEvent;
import com.garderen.pws.client.processengine.ActivityInst;
import com.garderen.pws.client.processengine.IActivityDef;
import com.garderen.pws.client.processengine.IProcessDef;
import com.garderen.pws.client.processengine.ProcessInst;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;

public class PWSEventHandler extends PWS implements INotificationHandler {

  /** Enable logging */
  private static final ContextLogger log = LoggingManager.getContextLogger(PWSEventHandler.class);

  // implements INotificationHandler
  public void close() {
    //Empty implementation of interface
  }

  // implements INotificationHandler
  public void init(java.util.Properties props, int categ) {
    //Empty implementation of interface
  }

  // implements INotificationHandler
  public synchronized void sendNotification(NotificationEvent evt, Properties props) {
    if (log.isDebugEnabled())
      log.debug("Workflow Notification: " + evt);

    // Clearing the cache fields here keeps the getters below from returning objects that belong to
    // the previous notification.
    WfEventAuditBundle event = null;
    mProcessInst = null;
    mActivityInst = null;
    mProcessDef = null;
    mActivityDef = null;
    try {
      int eventType = evt.getEventType();
      switch (eventType) {
        // Process creation adds the parent activity, process and definition fields before the
        // common ones.
        case 0 :
          event = new WfCreateProcessEventAuditBundle();
          event.setEventType(WfEventType.PROCESS_CREATED);
          copyCreateProperties((CreateProcessNotificationEvent) evt, (WfCreateProcessEventAuditBundle) event);
          break;

        case 1 :
        case 2 :
        case 3 :
          if (log.isDebugEnabled())
            log.debug("sendNotification: ignored duplicate event type=" + eventType);
          return; // Give PROCESS_STATE_CHANGED event priority

        case 4 :
          event = new WfStateEventAuditBundle();
          event.setEventType(WfEventType.PROCESS_STATE_CHANGED);
          // copyStateProperties resets the event type from the activity ID, so a type 4
          // notification that carries an activity ID ends up as ACTIVITY_STATE_CHANGED.
          copyStateProperties((StateNotificationEvent) evt, (WfStateEventAuditBundle) event);
          {
            WfState oldState = ((WfStateEventAuditBundle) event).getOldState();
            WfState newState = ((WfStateEventAuditBundle) event).getNewState();
            // When the state info is missing or unparsable, both states stay UNDEFINED and compare
            // equal, so such a notification is dropped along with real substate-only transitions.
            if (oldState.equals(newState)) {
              if (log.isDebugEnabled())
                log.debug("sendNotification: ignored substate transition in eventType =" + eventType);
              return;
            }
          }
          break;

        case 5 :
        case 6 :
          if (log.isDebugEnabled())
            log.debug("sendNotification: ignored duplicate event type=" + eventType);
          return;

        case 7 :
          // This lookup fills the activity cache, which copyCommonProperties then reuses instead
          // of querying the engine again.
          if (getCategory(getActivityInst(evt)) == WfActivityCategory.SYSTEM) {
            if (log.isDebugEnabled())
              log.debug("sendNotification: ignored system activity event type=" + eventType);
            return;
          }
          event = new WfStateEventAuditBundle();
          event.setEventType(WfEventType.ACTIVITY_STATE_CHANGED);
          copyStateProperties((StateNotificationEvent) evt, (WfStateEventAuditBundle) event);
          {
            WfState oldState = ((WfStateEventAuditBundle) event).getOldState();
            WfState newState = ((WfStateEventAuditBundle) event).getNewState();
            if (oldState.equals(newState)) {
              if (log.isDebugEnabled())
                log.debug("sendNotification: ignored substate transition in eventType =" + eventType);
              return;
            }
          }
          break;

        case 8 :
        case 9 :
          if (log.isDebugEnabled())
            log.debug("sendNotification: ignored duplicate event type=" + eventType);
          return; // Give ACTIVITY_STATE_CHANGED event priority

        case 10 :
          event = new WfDataEventAuditBundle();
          // No event type is set here; copyDataProperties chooses it from the parameter direction.
          copyDataProperties((DataNotificationEvent) evt, (WfDataEventAuditBundle) event);
          break;

        case 11 :
          // The three assignment types differ only in event type; all copy resources from the
          // notification itself without any engine lookup.
          event = new WfAssignmentEventAuditBundle();
          event.setEventType(WfEventType.ACTIVITY_ASSIGNMENT_ACCEPTED);
          copyAssignmentProperties(evt, (WfAssignmentEventAuditBundle) event);
          break;

        case 13 :
          event = new WfAssignmentEventAuditBundle();
          event.setEventType(WfEventType.ACTIVITY_ASSIGNMENT_DECLINED);
          copyAssignmentProperties(evt, (WfAssignmentEventAuditBundle) event);
          break;

        case 14 :
          event = new WfAssignmentEventAuditBundle();
          event.setEventType(WfEventType.ACTIVITY_ASSIGNMENT_TRANSFERRED);
          copyAssignmentProperties(evt, (WfAssignmentEventAuditBundle) event);
          break;

        // Escalations carry the engine message as their description; the process and activity
        // context is added later by copyCommonProperties.
        case 17 :
          event = new WfEscalationEventAuditBundle();
          event.setEventType(WfEventType.PROCESS_TIMEOUT_ESCALATION);
          ((WfEscalationEventAuditBundle) event).setExceptionDescription(evt.getMessage());
          break;

        case 18 :
          event = new WfEscalationEventAuditBundle();
          event.setEventType(WfEventType.ACTIVITY_TIMEOUT_ESCALATION);
          ((WfEscalationEventAuditBundle) event).setExceptionDescription(evt.getMessage());
          break;

        case 19 :
          {
            event = new WfEscalationEventAuditBundle();
            event.setEventType(WfEventType.ACTIVITY_ERROR_ESCALATION);
            // Example: message "timeout" with a throwable gives "timeout", two newlines, then the
            // full stack trace; without a throwable only the message and the two newlines remain.
            StringBuffer buf = new StringBuffer();
            buf.append(evt.getMessage());
            buf.append("\n\n");
            Throwable t = evt.getThrowable();
            if (t != null) {
              StringWriter sw = new StringWriter();
              PrintWriter spw = new PrintWriter(sw);
              t.printStackTrace(spw);
              spw.close();
              buf.append(sw.toString());
            }
            ((WfEscalationEventAuditBundle) event).setExceptionDescription(buf.toString());
            break;
          }

        case 20 :
          {
            event = new WfEscalationEventAuditBundle();
            event.setEventType(WfEventType.ACTIVITY_NO_RESOURCE_ESCALATION);
            ((WfEscalationEventAuditBundle) event).setExceptionDescription(evt.getMessage());
            // The requester is read from the root of an enclosing subprocess's parent, as in
            // copyCommonProperties, and stored in props, which is created when the caller passed
            // none.
            ProcessInst root = PWS().getProcessInstanceByID(evt.getProcessInstId());
            ActivityInst subprocess = root.getParentActivityInstance();
            if (subprocess != null)  
              root = PWS().getProcessInstanceByID(subprocess.getRootProcessID());
            // A null requester is not put, since Properties rejects null values.
            String requester = root.getProperty("com.garderen.cms.wf.requester");
            if (props == null)
              props = new Properties();
            if (requester != null)
              props.put("com.garderen.cms.wf.requester", requester);
            break;
          }

        // Types not listed, including 12, 15 and 16, produce no event.
        default :
          if (log.isDebugEnabled())
            log.debug("sendNotification: ignored event type=" + eventType);
          return;
      }
      // Only cases that break reach this point; a lookup failure here or in the cases above lands
      // in the catch and the event is not issued.
      copyCommonProperties(evt, props, event);
      WfEvent.issue(event);
    } catch (Throwable t) {
      if (log.isDebugEnabled())
        log.debug("sendNotification exception", t);
      return; // Toss exception
    }
  }

  /**
   * Fills the fields every audit event shares, reading through the cached getters so each engine
   * object is fetched at most once per notification.
   */
  private void copyCommonProperties(NotificationEvent evt, Properties props, WfEventAuditBundle event) throws Exception {
    if (evt.getTimeStamp() != null) {
      event.setTimestamp(evt.getTimeStamp());
    } else {
      // A notification without its own timestamp is stamped with the handling time.
      event.setTimestamp(new Date());
    }

    if (getActivityInst(evt) != null)
      event.setActivityId(new WfId(getActivityInst(evt).getID()));
    if (getActivityInst(evt) != null)
      event.setActivityName(getActivityInst(evt).getName());
    if (getActivityInst(evt) != null) {
      // A null category defaults to MANUAL, while a failing lookup is treated as SYSTEM.
      WfActivityCategory category = null;
      try {
        category = getCategory(getActivityInst(evt));
        if (category == null)
          category = WfActivityCategory.MANUAL;
      } catch (Exception e) {
        category = WfActivityCategory.SYSTEM;
      }
      event.setActivityCategory(category);
    }
    if (getProcessInst(evt) != null)
      event.setProcessId(new WfId(getProcessInst(evt).getID()));
    if (getProcessInst(evt) != null)
      event.setProcessName(getProcessInst(evt).getInstanceName());
    if (getProcessDef(evt) != null)
      event.setProcessMgrId(new WfId(getProcessDef(evt).getID()));
    if (getProcessDef(evt) != null)
      event.setProcessMgrName(getProcessDef(evt).getName());
    if (getProcessDef(evt) != null)
      event.setProcessMgrVersion(getProcessDef(evt).getID());

    //Lookup requester name from properties of parent of enclosing subprocess
    if (getProcessInst(evt) != null) {
      // Example: for a process started by a subprocess activity, the requester comes from the
      // process that owns that activity's root, not from the subprocess instance itself.
      ProcessInst root = getProcessInst(evt);
      ActivityInst subprocess = root.getParentActivityInstance();
      if (subprocess != null)  
        root = PWS().getProcessInstanceByID(subprocess.getRootProcessID());
      String name = root.getProperty("com.garderen.cms.wf.requester");
      event.setRequesterName(name);
   }
   
    
    // The activity's timeout wins; the process timeout applies only to process-level events, and
    // neither is set when the event names no instance.
    if (getActivityInst(evt) != null)
      event.setTimeoutTime(getActivityInst(evt).getEffectiveTimeoutTime());
    else if (getProcessInst(evt) != null)
      event.setTimeoutTime(getProcessInst(evt).getEffectiveTimeoutTime());
    else
      log.debug("No event context for timeout");
  }

  /**
   * Each parent field is optional and set only when the engine supplied it; the parent definition
   * ID is reused as the manager version and also drives a definition lookup for the name.
   */
  private void copyCreateProperties(CreateProcessNotificationEvent evt, WfCreateProcessEventAuditBundle event)
    throws Exception {
    if (evt.getParentActivityInstId() != null)
      event.setParentActivityId(new WfId(evt.getParentActivityInstId()));
    if (evt.getParentProcessInstId() != null)
      event.setParentProcessId(new WfId(evt.getParentProcessInstId()));
    if (evt.getParentProcessDefId() != null)
      event.setParentProcessMgrId(new WfId(evt.getParentProcessDefId()));
    if (evt.getParentProcessDefId() != null)
      event.setParentProcessMgrName(PWS().getProcessDefinitionByID(evt.getParentProcessDefId()).getName());
    if (evt.getParentProcessDefId() != null)
      event.setParentProcessMgrVersion(evt.getParentProcessDefId());
  }

  /**
   * Reads the state-change collection by position: the first entry is the old state and the second
   * the new, each a numeric string.
   */
  private void copyStateProperties(StateNotificationEvent evt, WfStateEventAuditBundle event) throws Exception {
    Collection changes = evt.getStateChangeInfo();
    Iterator states = changes.iterator();
    Integer oldState = null;
    String state;
    if (states.hasNext()) {
      try {
        state = (String) states.next();
        if (state != null)
          oldState = new Integer(state);
      } catch (Exception e) {
        if (log.isDebugEnabled())
          log.debug("copyStateProperties exception copying old state", e);
      }
    }
    Integer newState = null;
    if (states.hasNext()) {
      try {
        state = (String) states.next();
        if (state != null)
          newState = new Integer(state);
      } catch (Exception e) {
        if (log.isDebugEnabled())
          log.debug("copyStateProperties exception copying new state", e);
      }
    }
    // Both states start as UNDEFINED so a missing or failed entry still yields a defined value.
    event.setOldState(WfState.UNDEFINED);
    event.setNewState(WfState.UNDEFINED);

    // The presence of an activity ID, not the incoming case, decides between activity and process
    // mapping and sets the event type accordingly.
    if (evt.getActivityInstId() != null) { // Activity
      event.setEventType(WfEventType.ACTIVITY_STATE_CHANGED);
      if (oldState != null)
        event.setOldState(mapActivityState(oldState));
      if (newState != null)
        event.setNewState(mapActivityState(newState));
    } else { // Process
      event.setEventType(WfEventType.PROCESS_STATE_CHANGED);
      if (oldState != null)
        event.setOldState(mapProcessState(oldState));
      if (newState != null)
        event.setNewState(mapProcessState(newState));
    }
  }

  /**
   * Collects parameter names and old and new values into parallel arrays in event order, and takes
   * the direction from the first parameter only.
   */
  private void copyDataProperties(DataNotificationEvent evt, WfDataEventAuditBundle event) throws Exception {
    java.util.List names = new ArrayList();
    java.util.List oldVals = new ArrayList();
    java.util.List newVals = new ArrayList();

    //descriptor type should be same for all properties ; the first one is used
    Integer allDescriptor = null;
    for (int i = 0; i < evt.getParamCount(); i++) {
      DataNotificationEvent.Item item = evt.getParamChangeInfo(i);
      names.add(item.m_paramName);
      oldVals.add(item.m_oldValue);
      newVals.add(item.m_newValue);
      if (allDescriptor == null)
        allDescriptor = new Integer(item.m_paramDir);
      else if (allDescriptor.intValue() != item.m_paramDir) {
        if (log.isDebugEnabled())
          log.debug("copyDataProperties inconsistent descriptors detected");
      }
    }
    event.setNames((String[]) names.toArray(new String[names.size()]));
    event.setOldValues((String[]) oldVals.toArray(new String[oldVals.size()]));
    event.setNewValues((String[]) newVals.toArray(new String[newVals.size()]));

    // With no parameters the arrays are empty and no event type is set; a direction other than 0
    // or 1 likewise leaves the type unset.
    if (allDescriptor != null) {
      switch (allDescriptor.intValue()) {
        case 0 :
          if (evt.getActivityInstId() != null)
            event.setEventType(WfEventType.ACTIVITY_INPUT_CHANGED);
          else
            event.setEventType(WfEventType.PROCESS_INPUT_CHANGED);
          break;

        case 1 :
          if (evt.getActivityInstId() != null)
            event.setEventType(WfEventType.ACTIVITY_OUTPUT_CHANGED);
          else
            event.setEventType(WfEventType.PROCESS_OUTPUT_CHANGED);
          break;

        default :
          if (log.isDebugEnabled())
            log.debug("copyDataProperties invalid descriptor=" + allDescriptor);
          break;
      }
    }
  }

  /**
   * The previous and current resource strings each serve as both ID and name of the old and new
   * resource.
   */
  private void copyAssignmentProperties(NotificationEvent evt, WfAssignmentEventAuditBundle event)
    throws Exception {
    event.setOldResourceId(new WfId(evt.getPreviousWfResource()));
    event.setOldResourceName(evt.getPreviousWfResource());
    event.setNewResourceId(new WfId(evt.getWfResource()));
    event.setNewResourceName(evt.getWfResource());
  }

  /** Only query this once */
  private ProcessInst mProcessInst = null;
  /** Get the process instance that this event is about
      Defer until needed, then cache. */
  private ProcessInst getProcessInst(NotificationEvent evt)
    throws Exception {
    // An empty or null process instance ID leaves the cache null, so callers skip every
    // process-derived field.
    if (mProcessInst == null && evt.getProcessInstId() != null && evt.getProcessInstId().length() > 0)
      mProcessInst = PWS().getProcessInstanceByID(evt.getProcessInstId());
    return mProcessInst;
  }

  /** Only query this once */
  private ActivityInst mActivityInst = null;
  /** Get the activity instance that this event is about
      Defer until needed, then cache. */
  private ActivityInst getActivityInst(NotificationEvent evt)
    throws Exception {
    // Same rule as getProcessInst: without a non-empty activity ID this returns null and no engine
    // query is made.
    if (mActivityInst == null && evt.getActivityInstId() != null && evt.getActivityInstId().length() > 0)
      mActivityInst = PWS().getActivityInstanceByID(evt.getActivityInstId());
    return mActivityInst;
  }

  /** Only query this once */
  private IProcessDef mProcessDef = null;
  /** Get the process definition that this event is about
      Defer until needed, then cache. */
  private IProcessDef getProcessDef(NotificationEvent evt)
    throws Exception {
    // The definition comes from the cached process instance rather than a separate lookup by ID.
    if (mProcessDef == null && getProcessInst(evt) != null)
      mProcessDef = getProcessInst(evt).getDefinition();
    return mProcessDef;
  }

  private IActivityDef mActivityDef = null;
  private IActivityDef getActivityDef(NotificationEvent evt) throws Exception {
    // Follows the same lazy pattern, deriving the definition from the cached activity instance.
    if (mActivityDef == null && getActivityInst(evt) != null)
      mActivityDef = getActivityInst(evt).getDefinition();
    return mActivityDef;
  }

}
