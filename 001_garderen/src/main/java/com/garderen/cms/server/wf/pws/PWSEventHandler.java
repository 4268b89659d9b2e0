package com.garderen.cms.server.wf.pws;

import com.garderen.as.client.javabean.OpsFactory;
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
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.common.WfEvent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.data.CreateProcessNotificationEvent;
import com.garderen.pws.client.data.DataNotificationEvent;
import com.garderen.pws.client.data.INotificationHandler;
import com.garderen.pws.client.data.NotificationEvent;
import com.garderen.pws.client.data.StateNotificationEvent;
import com.garderen.pws.client.processengine.ActivityInstPK;
import com.garderen.pws.client.processengine.IActivityDef;
import com.garderen.pws.client.processengine.IActivityInstOps;
import com.garderen.pws.client.processengine.IProcessDef;
import com.garderen.pws.client.processengine.IProcessInstOps;
import com.garderen.pws.client.processengine.ProcessInstPK;
import com.garderen.util.IHomeFactory;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;

/**
 * This class handles the workflow event notifications and issues WfEvents
 * wrapping them.
 */
public class PWSEventHandler extends PWS implements INotificationHandler
{

    /**
     * Initializes the handler.
     * 
     * @param props Configuration properties; currently is ignored by this implementation.
     * @param handlerType Handler type to assist with initialization; currently is ignored by this implementation.
     */
    public void init(Properties props, int handlerType)
    {
    }

    /**
     * Un-initializes the handler.
     */
    public void close()
    {
    }

    /**
     * Receives the events from the workflow engine, fashions
     * WfEventAuditBundles from the relevant ones and issues them as WfEvents
     * using the framework, so that workflow event subscribers get notified.
     * 
     * @param notification The notification event that is fired from the
     *            workflow engine.
     * @param context Properties related to event context; for no-resource
     *            escalations the requester is added to them
     */
    public void sendNotification(NotificationEvent notification, Properties context)
    {
        if (log.isDebugEnabled())
        {
            log.debug("Workflow Notification: " + notification);
        }
        mProcessInstPK = null;
        mActivityInstPK = null;
        mProcessDef = null;
        mActivityDef = null;
        try
        {
            WfEventAuditBundle bundle;

            // The numeric types are the engine's event codes; any code not handled by a case
            // below, including new ones, reaches the default branch and issues nothing.
            int type = notification.getEventType();
            switch (type)
            {
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
                // ignored events
                if (log.isDebugEnabled())
                {
                    log.debug("sendNotification: ignored duplicate event type=" + type);
                }
                return;

            // Each case builds and fills a bundle and then breaks; the common properties are
            // copied and the event is issued only after the switch, so a case that returns early
            // issues nothing.
            case 0:
                bundle = new WfCreateProcessEventAuditBundle();
                bundle.setEventType(WfEventType.PROCESS_CREATED);
                copyCreateProperties((CreateProcessNotificationEvent)notification, (WfCreateProcessEventAuditBundle)bundle);
                break;

            // The category lookup runs before any bundle is built, so events for system activities
            // cost no state parsing.
            case 7:
                // Filter all system activities
                if (getCategory(getActivityInst(notification)) == WfActivityCategory.SYSTEM)
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("sendNotification: ignored system activity event type=" + type);
                    }
                    return;
                }
                // Filter all substate transitions. We only want state changes
                bundle = new WfStateEventAuditBundle();
                bundle.setEventType(WfEventType.ACTIVITY_STATE_CHANGED);
                copyStateProperties((StateNotificationEvent)notification, (WfStateEventAuditBundle)bundle);
                // If neither state could be parsed, both stay UNDEFINED and compare equal, so the
                // event is dropped here as well. For example, state info "3","3" maps to the same
                // state and is ignored.
                if (((WfStateEventAuditBundle)bundle).getOldState().equals(((WfStateEventAuditBundle)bundle).getNewState()))
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("sendNotification: ignored substate transition in eventType =" + type);
                    }
                    return;
                }
                break;
            case 4:
                // Filter all substate transitions. We only want state changes
                bundle = new WfStateEventAuditBundle();
                bundle.setEventType(WfEventType.PROCESS_STATE_CHANGED);
                copyStateProperties((StateNotificationEvent)notification, (WfStateEventAuditBundle)bundle);
                if (((WfStateEventAuditBundle)bundle).getOldState().equals(((WfStateEventAuditBundle)bundle).getNewState()))
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("sendNotification: ignored substate transition in eventType =" + type);
                    }
                    return;
                }
                break;

            // No event type is set here; copyDataProperties sets it only when every parameter
            // direction is 0 or 1. With zero parameters, or any other direction, the bundle is
            // issued without a type from this handler.
            case 10:
                // Process/Activity data changed
                bundle = new WfDataEventAuditBundle();
                copyDataProperties((DataNotificationEvent)notification, (WfDataEventAuditBundle)bundle);
                break;

            case 11:
                bundle = new WfAssignmentEventAuditBundle();
                bundle.setEventType(WfEventType.ACTIVITY_ASSIGNMENT_ACCEPTED);
                copyAssignmentProperties(notification, (WfAssignmentEventAuditBundle)bundle);
                break;
            case 13:
                bundle = new WfAssignmentEventAuditBundle();
                bundle.setEventType(WfEventType.ACTIVITY_ASSIGNMENT_DECLINED);
                copyAssignmentProperties(notification, (WfAssignmentEventAuditBundle)bundle);
                break;
            case 14:
                bundle = new WfAssignmentEventAuditBundle();
                bundle.setEventType(WfEventType.ACTIVITY_ASSIGNMENT_TRANSFERRED);
                copyAssignmentProperties(notification, (WfAssignmentEventAuditBundle)bundle);
                break;

            case 17:
                bundle = new WfEscalationEventAuditBundle();
                bundle.setEventType(WfEventType.PROCESS_TIMEOUT_ESCALATION);
                ((WfEscalationEventAuditBundle)bundle).setExceptionDescription(notification.getMessage());
                break;
            case 18:
                bundle = new WfEscalationEventAuditBundle();
                bundle.setEventType(WfEventType.ACTIVITY_TIMEOUT_ESCALATION);
                ((WfEscalationEventAuditBundle)bundle).setExceptionDescription(notification.getMessage());
                break;
            case 19:
                bundle = new WfEscalationEventAuditBundle();
                bundle.setEventType(WfEventType.ACTIVITY_ERROR_ESCALATION);
                // The text is the message, a blank line, then the stack trace if one exists. For a
                // message "Failed" with no throwable it is "Failed\n\n". A null message is
                // appended as the text "null".
                StringBuilder buf = new StringBuilder();
                buf.append(notification.getMessage());
                buf.append("\n\n");
                // append the stack trace of the error, if any
                Throwable t = notification.getThrowable();
                if (t != null)
                {
                    StringWriter sw = new StringWriter();
                    PrintWriter spw = new PrintWriter(sw);
                    t.printStackTrace(spw);
                    spw.close();
                    buf.append(sw.toString());
                }
                ((WfEscalationEventAuditBundle)bundle).setExceptionDescription(buf.toString());
                break;
            case 20:
                bundle = new WfEscalationEventAuditBundle();
                bundle.setEventType(WfEventType.ACTIVITY_NO_RESOURCE_ESCALATION);
                ((WfEscalationEventAuditBundle)bundle).setExceptionDescription(notification.getMessage());
                // find requester name
                IHomeFactory factory = CMSServerHomeFactory.getInstance();
                IActivityInstOps activityInstOps = (IActivityInstOps)OpsFactory.create(IActivityInstOps.class, factory);
                IProcessInstOps processInstOps = (IProcessInstOps)OpsFactory.create(IProcessInstOps.class, factory);
                ProcessInstPK root = PWS().getProcessInstanceByID(notification.getProcessInstId());
                ActivityInstPK subprocess = processInstOps.getParentActivityInstance(root);
                if (subprocess != null)
                    root = PWS().getProcessInstanceByID(activityInstOps.getRootProcessID(subprocess));
                String requester =
                    processInstOps.getProperties(root, new String[] {"com.garderen.cms.wf.requester" }).getProperty("com.garderen.cms.wf.requester");
                if (requester != null)
                {
                    // A Properties created here is seen only within this call; the caller's
                    // context is updated only when it passed a non-null one.
                    if (context == null)
                    {
                        context = new Properties();
                    }
                    context.put("com.garderen.cms.wf.requester", requester);
                }
                break;

            default:
                if (log.isDebugEnabled())
                {
                    log.debug("sendNotification: ignored event type=" + type);
                }
                return;
            }
            copyCommonProperties(notification, context, bundle);
            WfEvent.issue(bundle);
        }
        catch (Throwable x)
        {
            if (log.isDebugEnabled())
            {
                log.debug("sendNotification exception", x);
            }
        }
    }

    /**
     * Copies common (not type specific) properties into the passed
     * WfEventAuditBundle object.
     * 
     * @param notification The notification event that is fired from the
     *            workflow engine.
     * @param context Properties related to event context; currently is ignored
     *            by this implementation
     * @param bundle The wrapper class passed to the WfEvent creation.
     * @throws Exception If copying the properties run into a problem.
     */
    private void copyCommonProperties(NotificationEvent notification, Properties context, WfEventAuditBundle bundle)
        throws Exception
    {
        // Each lookup below is skipped when the notification has no matching id, so a bundle may
        // lack activity, process or definition fields.
        IHomeFactory factory = CMSServerHomeFactory.getInstance();
        IActivityInstOps activityInstOps = (IActivityInstOps)OpsFactory.create(IActivityInstOps.class, factory);
        IProcessInstOps processInstOps = (IProcessInstOps)OpsFactory.create(IProcessInstOps.class, factory);

        ActivityInstPK activityInstPK = getActivityInst(notification);
        ProcessInstPK processInstPK = getProcessInst(notification);
        IProcessDef processDef = getProcessDef(notification);

        // Falls back to the current time when the engine supplies no timestamp.
        bundle.setTimestamp(notification.getTimeStamp() != null ? notification.getTimeStamp() : new Date());
        if (activityInstPK != null)
        {
            bundle.setActivityId(new WfId(activityInstOps.getID(activityInstPK)));
            bundle.setActivityName(activityInstOps.getName(activityInstPK));
            WfActivityCategory category;
            // A category lookup failure marks the activity SYSTEM instead of failing the whole
            // event; a null category counts as MANUAL.
            try
            {
                category = getCategory(activityInstPK);
                if (category == null)
                    category = WfActivityCategory.MANUAL;
            }
            catch (Exception x)
            {
                category = WfActivityCategory.SYSTEM;
            }
            bundle.setActivityCategory(category);
        }
        if (processInstPK != null)
        {
            bundle.setProcessId(new WfId(processInstOps.getID(processInstPK)));
            bundle.setProcessName(processInstOps.getInstanceName(processInstPK));
            // get named property
            ProcessInstPK root = processInstPK;
            ActivityInstPK subprocess = processInstOps.getParentActivityInstance(root);
            if (subprocess != null)
                root = PWS().getProcessInstanceByID(activityInstOps.getRootProcessID(subprocess));
            String name =
                processInstOps.getProperties(root, new String[] {"com.garderen.cms.wf.requester" }).getProperty("com.garderen.cms.wf.requester");
            bundle.setRequesterName(name);
        }
        if (processDef != null)
        {
            bundle.setProcessMgrId(new WfId(processDef.getID()));
            bundle.setProcessMgrName(processDef.getName());
            // The definition id also serves as the version.
            bundle.setProcessMgrVersion(processDef.getID());
        }

        // The activity's timeout takes precedence; the process timeout is used only for events
        // without an activity.
        if (activityInstPK != null)
        {
            bundle.setTimeoutTime(activityInstOps.getEffectiveTimeoutTime(activityInstPK));
        }
        else if (processInstPK != null)
        {
            bundle.setTimeoutTime(processInstOps.getEffectiveTimeoutTime(processInstPK));
        }
        else
        {
            log.debug("No event context for timeout");
        }
    }

    /**
     * Copies properties unique to process creation into the passed
     * WfCreateProcessEventAuditBundle.
     * 
     * @param notification The notification event that is fired from the
     *            workflow engine.
     * @param bundle The wrapper class passed to the WfEvent creation.
     * @throws Exception If copying the properties run into a problem.
     */
    private void copyCreateProperties(CreateProcessNotificationEvent notification, WfCreateProcessEventAuditBundle bundle)
        throws Exception
    {
        // Each parent field is set only when the engine reports it. The parent definition id
        // serves as id and version, and its name needs an extra lookup.
        if (notification.getParentActivityInstId() != null)
            bundle.setParentActivityId(new WfId(notification.getParentActivityInstId()));
        if (notification.getParentProcessInstId() != null)
            bundle.setParentProcessId(new WfId(notification.getParentProcessInstId()));
        if (notification.getParentProcessDefId() != null)
            bundle.setParentProcessMgrId(new WfId(notification.getParentProcessDefId()));
        if (notification.getParentProcessDefId() != null)
            bundle.setParentProcessMgrName(PWS().getProcessDefinitionByID(notification.getParentProcessDefId()).getName());
        if (notification.getParentProcessDefId() != null)
            bundle.setParentProcessMgrVersion(notification.getParentProcessDefId());
    }

    /**
     * Copies properties unique to state transitions into the passed
     * WfStateEventAuditBundle.
     * 
     * @param notification The notification event that is fired from the
     *            workflow engine.
     * @param bundle The wrapper class passed to the WfEvent creation.
     * @throws Exception If copying the properties run into a problem.
     */
    private void copyStateProperties(StateNotificationEvent notification, WfStateEventAuditBundle bundle) throws Exception
    {
        // The first element is the old state and the second the new one, both as numeric strings.
        // For example, ["2","5"] gives old 2 and new 5. A missing, null or non-numeric value stays
        // null and ends up as UNDEFINED.
        Collection changes = notification.getStateChangeInfo();
        Iterator values = changes.iterator();
        Integer oldValue = null;
        Integer newValue = null;
        if (values.hasNext())
        {
            // Each value is parsed in its own try, so a bad old value does not prevent reading the
            // new one.
            try
            {
                String sValue = (String)values.next();
                if (sValue != null)
                    oldValue = new Integer(sValue);
            }
            catch (Exception x)
            {
                if (log.isDebugEnabled())
                    log.debug("copyStateProperties exception copying old state", x);
            }
        }
        if (values.hasNext())
        {
            try
            {
                String sValue = (String)values.next();
                if (sValue != null)
                    newValue = new Integer(sValue);
            }
            catch (Exception x)
            {
                if (log.isDebugEnabled())
                    log.debug("copyStateProperties exception copying new state", x);
            }
        }
        // Both states start as UNDEFINED so the caller's equality check never sees null.
        bundle.setOldState(WfState.UNDEFINED);
        bundle.setNewState(WfState.UNDEFINED);
        // The presence of an activity id decides both the event type and which state mapping
        // applies.
        if (notification.getActivityInstId() != null)
        {
            bundle.setEventType(WfEventType.ACTIVITY_STATE_CHANGED);
            if (oldValue != null)
                bundle.setOldState(mapActivityState(oldValue));
            if (newValue != null)
                bundle.setNewState(mapActivityState(newValue));
        }
        else
        {
            bundle.setEventType(WfEventType.PROCESS_STATE_CHANGED);
            if (oldValue != null)
                bundle.setOldState(mapProcessState(oldValue));
            if (newValue != null)
                bundle.setNewState(mapProcessState(newValue));
        }

    }

    /**
     * Copies properties unique to data changed events into the passed
     * WfDataEventAuditBundle.
     * 
     * @param notification The notification event that is fired from the
     *            workflow engine.
     * @param bundle The wrapper class passed to the WfEvent creation.
     * @throws Exception If copying the properties run into a problem.
     */
    private void copyDataProperties(DataNotificationEvent notification, WfDataEventAuditBundle bundle) throws Exception
    {
        // The three arrays stay aligned by index: entry i of each describes parameter i. A count
        // of 0 gives empty arrays.
        int count = notification.getParamCount();
        String[] names = new String[count];
        String[] oldValues = new String[count];
        String[] newValues = new String[count];
        Integer allDescriptor = null;
        for (int index = 0; index < count; index++)
        {
            DataNotificationEvent.Item item = notification.getParamChangeInfo(index);
            names[index] = item.m_paramName;
            oldValues[index] = item.m_oldValue;
            newValues[index] = item.m_newValue;
            // The first parameter's direction decides the event type; a later parameter with
            // another direction is only logged and does not change it.
            if (allDescriptor == null)
            {
                allDescriptor = item.m_paramDir;
            }
            else if (allDescriptor.intValue() != item.m_paramDir)
            {
                // inconsistent descriptors
                if (log.isDebugEnabled())
                {
                    log.debug("copyDataProperties inconsistent descriptors detected");
                }
            }
        }
        bundle.setNames(names);
        bundle.setOldValues(oldValues);
        bundle.setNewValues(newValues);
        if (allDescriptor != null)
        {
            // 0 is the input direction, 1 the output direction
            switch (allDescriptor.intValue())
            {
            case 0:
                if (notification.getActivityInstId() != null)
                    bundle.setEventType(WfEventType.ACTIVITY_INPUT_CHANGED);
                else
                    bundle.setEventType(WfEventType.PROCESS_INPUT_CHANGED);
                break;
            case 1:
                if (notification.getActivityInstId() != null)
                    bundle.setEventType(WfEventType.ACTIVITY_OUTPUT_CHANGED);
                else
                    bundle.setEventType(WfEventType.PROCESS_OUTPUT_CHANGED);
                break;
            default:
                if (log.isDebugEnabled())
                {
                    log.debug("copyDataProperties invalid descriptor=" + allDescriptor);
                }
            }
        }

    }

    /**
     * Copies properties unique to assignment events into the passed
     * WfAssignmentEventAuditBundle.
     * 
     * @param notification The notification event that is fired from the
     *            workflow engine.
     * @param bundle The wrapper class passed to the WfEvent creation.
     * @throws Exception If copying the properties run into a problem.
     */
    private void copyAssignmentProperties(NotificationEvent notification, WfAssignmentEventAuditBundle bundle)
        throws Exception
    {
        // The engine's resource string serves as both the id and the name.
        bundle.setOldResourceId(new WfId(notification.getPreviousWfResource()));
        bundle.setOldResourceName(notification.getPreviousWfResource());
        bundle.setNewResourceId(new WfId(notification.getWfResource()));
        bundle.setNewResourceName(notification.getWfResource());
    }

    /**
     * The notifiation process instance.
     */
    private ProcessInstPK mProcessInstPK = null;

    /**
     * Encapsulated access to the process instance associated with the event.
     * 
     * @param notification The notification event fired from the workflow
     *            engine.
     * @return The process instance associated with the notification event.
     * @throws Exception If there is a problem accessing the process instance.
     */
    private ProcessInstPK getProcessInst(NotificationEvent notification) throws Exception
    {
        // An empty id is treated like a missing one. The result is kept in mProcessInstPK, which
        // is cleared at the start of each notification.
        if (mProcessInstPK == null && notification.getProcessInstId() != null
            && notification.getProcessInstId().length() > 0)
        {
            mProcessInstPK = PWS().getProcessInstanceByID(notification.getProcessInstId());
        }
        return mProcessInstPK;
    }

    /**
     * The notification activity instance.
     */
    private ActivityInstPK mActivityInstPK = null;

    /**
     * Encapsulated access to the activity instance associated with the event.
     * 
     * @param notification The notification event fired from the workflow
     *            engine.
     * @return The activity instance associated with the notification event.
     * @throws Exception If there is a problem accessing the activity instance.
     */
    private ActivityInstPK getActivityInst(NotificationEvent notification) throws Exception
    {
        // An empty id is treated like a missing one. The result is kept in mActivityInstPK, which
        // is cleared at the start of each notification.
        if (mActivityInstPK == null && notification.getActivityInstId() != null
            && notification.getActivityInstId().length() > 0)
        {
            mActivityInstPK = PWS().getActivityInstanceByID(notification.getActivityInstId());
        }
        return mActivityInstPK;
    }

    /**
     * The notification process definition
     */
    private IProcessDef mProcessDef = null;

    /**
     * Encapsulated access to the process definition associated with the event.
     * 
     * @param notification The notification event fired from the workflow
     *            engine.
     * @return The process definition associated with the notification event.
     * @throws Exception If there is a problem accessing the process definition.
     */
    private IProcessDef getProcessDef(NotificationEvent notification) throws Exception
    {
        // Depends on getProcessInst, so it returns null when the notification has no process
        // instance id. Once non-null, the cached definition is returned.
        if (mProcessDef == null)
        {
            ProcessInstPK processInst = getProcessInst(notification);

            if (processInst != null)
            {
                IHomeFactory factory = CMSServerHomeFactory.getInstance();
                IProcessInstOps processInstOps = (IProcessInstOps)OpsFactory.create(IProcessInstOps.class, factory);
                mProcessDef = processInstOps.getDefinition(processInst);
            }
        }
        return mProcessDef;
    }

    /**
     * The notification activity definition.
     */
    private IActivityDef mActivityDef = null;

    /**
     * Encapsulated access to the activity definition associated with the event.
     * 
     * @param notification The notification event fired from the workflow
     *            engine.
     * @return The activity definition associated with the notification event.
     * @throws Exception If there is a problem accessing the activity
     *             definition.
     */
    private IActivityDef getActivityDef(NotificationEvent notification) throws Exception
    {
        // Depends on getActivityInst, so it returns null when the notification has no activity
        // instance id. Once non-null, the cached definition is returned.
        if (mActivityDef == null)
        {
            ActivityInstPK activityInstPK = getActivityInst(notification);

            if (activityInstPK != null)
            {
                IHomeFactory factory = CMSServerHomeFactory.getInstance();
                IActivityInstOps activityInstOps = (IActivityInstOps)OpsFactory.create(IActivityInstOps.class, factory);
                mActivityDef = activityInstOps.getDefinition(activityInstPK);
            }
        }
        return mActivityDef;
    }

    /**
     * Handle to the logger
     */
    private static final ContextLogger log = LoggingManager.getContextLogger(PWSEventHandler.class);

}
