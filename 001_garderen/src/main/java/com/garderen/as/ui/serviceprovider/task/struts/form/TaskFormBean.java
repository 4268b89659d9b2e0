/*
 * Collects what the task editor pages show about one workflow activity into a serializable bean.
 * The static create methods build it. The String overload resolves the task id to a WfActivity
 * through WfOps and hands off to the activity overload. That overload always records the task id,
 * state and editor style, then fills only the sections the TaskFormBeanFlags ask for, drawing
 * notes, inputs, outputs, payload item names and user checks from TaskLogic. Sections left out
 * keep their field defaults, which the getters then return.
 */
package com.garderen.as.ui.serviceprovider.task.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.serviceprovider.task.struts.logic.TaskLogic;
import com.garderen.authz.client.AuthzException;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.javabean.WfActivity;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfPayload;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
* The TaskFormBean holds the task data that the task editor UI uses in this one class.
*/

public class TaskFormBean implements Serializable
{
    private static ContextLogger log = LoggingManager.getContextLogger(TaskFormBean.class);

    /**
     * Null until create loads the details section; getTaskName and getProcessName then return
     * null.
     */
    private TaskEditorDetailsForm details = null;
    private String taskId = null;
    /**
     * The lists start empty rather than null, so a bean built without the notes, inputs, outputs
     * or payload sections still gives pages an empty list to iterate.
     */
    private ArrayList notes = new ArrayList();
    private ArrayList inputs = new ArrayList();
    private ArrayList outputs = new ArrayList();
    private String payloadId = null;
    private ArrayList<String> payloadItemNames = new ArrayList<String>();
    /**
     * readOnlyPayload stays false unless the payload or preview flag is set; the two current-user
     * flags stay false unless the authorization flag is set.
     */
    private boolean readOnlyPayload = false;
    private boolean currentUserAssigned = false;
    private boolean currentUserAuthorized = false;
    private WfState state = null;
    private String spfMask = null;
    private String spfJSName = null;
    private String spfJSArgs = null;
    /**
     * Default style, replaced in create by whatever TaskLogic.getEditorStyle returns for the
     * activity.
     */
    private String editorStyle = "v8";

    public static final String FORM_KEY = "TaskFormBean";

    public static final String TASK_ID_REQUEST_PARAM_KEY = "VgnTaskEditorTaskIdKey";



    /**
    * Get a task editor base form by providing the task id
    * @param taskId The task id of the WfActivity object to get the form for.
    * @param flags The flags to use when constructing the form
    * @param locale The locale to use when constructing the form.
    * @return TaskFormBean
    */
    public static TaskFormBean create(String taskId, TaskFormBeanFlags flags, Locale locale)
        throws CMSException, ConfigException, RemoteException, AuthzException, AuthorizationException, ApplicationException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Entering getTaskEditorForm(String taskId, TaskFormBeanFlags flags, Locale locale)");
        }

        WfOps wfOps = ConfigUtil.getWfOps();
        // The string is wrapped in a WfId for the lookup, and the activity found is passed
        // unchanged to the overload below.
        WfId id = new WfId(taskId);
        WfActivity activity = wfOps.getActivity(id);

        TaskFormBean form = create(activity, flags, locale);

        if (log.isDebugEnabled())
        {
            log.debug("Exiting getTaskEditorForm(String taskId, TaskFormBeanFlags flags, Locale locale)");
        }

        return form;
    }

    /**
    * Get a task editor base form by providing a WfActivity object
    * @param activity The WfActivity object to get the form data for.
    * @param flags The flags to use when constructing the form
    * @param locale The locale to use when constructing the form.
    *
    * @return TaskFormBean
    */
    public static TaskFormBean create(WfActivity activity, TaskFormBeanFlags flags, Locale locale)
        throws RemoteException, CMSException, ConfigException, AuthorizationException, ApplicationException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Entering getTaskEditorForm(WfActivity activity, TaskFormBeanFlags flags, Locale locale)");
        }

        TaskFormBean form = new TaskFormBean();

        // Taken from the activity's own id, not from any string a caller passed to the other
        // overload.
        String taskId = activity.getId().getId();

        // The payload is read for every bean whatever the flags, though only the notes and payload
        // sections use it.
        WfPayload payload = activity.getPayload();

        // One activity bundle, with fields chosen by TaskLogic.getBundleFlags, supplies the state,
        // the details fields and the read-only flag; all of these rely on those bundle flags
        // requesting them.
        WfActivityBundle bundle = activity.getBundle(TaskLogic.getBundleFlags());

        form.setTaskId(taskId);

        // Task id, state and editor style are set regardless of the flags.
        form.setState(bundle.getState());

        form.setEditorStyle(TaskLogic.getEditorStyle(activity));

        // Without the authorization flag both user checks stay false, so pages see the current
        // user as neither assigned nor authorized.
        if (flags.hasAuthorization())
        {
            form.setCurrentUserAssigned(TaskLogic.isCurrentUserAssigned(activity));
            form.setCurrentUserAuthorized(TaskLogic.isCurrentUserAuthorized());
        }

        if (flags.hasDetails())
        {
            TaskEditorDetailsForm detailsForm = new TaskEditorDetailsForm();
            detailsForm.setTaskDescription(bundle.getDescription());
            detailsForm.setTaskName(bundle.getName());
            detailsForm.setPriority(bundle.getPriority());
            detailsForm.setProcessName(bundle.getProcessName());
            // One formatter, short date plus short time in the caller's locale, serves both the
            // task and the process due dates.
            java.text.DateFormat dateTimeFormat = java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT,java.text.DateFormat.SHORT, locale);
            Date effectiveDate = bundle.getEffectiveTimeoutTime();
            // A missing timeout leaves the task due date unset in the details form instead of
            // formatting null.
            if (effectiveDate != null)
            {
                detailsForm.setTaskDueDate(dateTimeFormat.format(effectiveDate));
            }

            WfProcess process = activity.getProcess();
            // Asks the process bundle for just the description and effective timeout, the two
            // process values the details form shows.
            WfProcessBundleFlags processFlags = new WfProcessBundleFlags();
            processFlags.setDescription();
            processFlags.setEffectiveTimeoutTime();
            WfProcessBundle processBundle = process.getBundle(processFlags);
            String processDescription = processBundle.getDescription();
            Date processEffectiveDate = processBundle.getEffectiveTimeoutTime();
            detailsForm.setProcessDescription(processDescription);
            if (processEffectiveDate != null)
            {
                detailsForm.setProcessDueDate(dateTimeFormat.format(processEffectiveDate));
            }

            form.setDetails(detailsForm);
        }

        if (flags.hasNotes())
        {
            form.setNotes(TaskLogic.getNotes(payload, locale));
        }

        if (flags.hasInputs())
        {
            form.setInputs(TaskLogic.getTaskEditorInputList(activity));
        }

        if (flags.hasOutputs())
        {
            form.setOutputs(TaskLogic.getTaskEditorOutputList(activity));
        }

        // Either the payload or the preview flag loads all three payload values together; with
        // neither, payloadId stays null and the item names stay an empty list.
        if (flags.hasPayload() || flags.hasPreview())
        {
            form.setPayloadId(payload.getId().toString());
            form.setReadOnlyPayload(bundle.getPayloadReadOnly());
            form.setPayloadItemNames(TaskLogic.getPayloadItemNames(payload));
        }

        if (log.isDebugEnabled())
        {
            log.debug("Exiting getTaskEditorForm(WfActivity activity, TaskFormBeanFlags flags, Locale locale)");
        }

        return form;
    }

    /**
     * Read through details, so null unless the details section was loaded.
     */
    public String getTaskName()
    {
        String taskName = null;
        if (details != null)
        {
            taskName = details.getTaskName();
        }
        return taskName;
    }

    public String getProcessName()
    {
        String processName = null;
        if (details != null)
        {
            processName = details.getProcessName();
        }
        return processName;
    }

    public String getTaskId()
    {
        return taskId;
    }

    public void setTaskId(String taskId)
    {
        this.taskId = taskId;
    }

    public ArrayList getNotes()
    {
        return notes;
    }

    /**
     * Keeps the passed list itself rather than a copy; passing null replaces the empty default
     * with null.
     */
    public void setNotes(ArrayList notes)
    {
        this.notes = notes;
    }

    public String getPayloadId()
    {
        return payloadId;
    }

    public void setPayloadId(String payloadId)
    {
        this.payloadId = payloadId;
    }

    public TaskEditorDetailsForm getDetails()
    {
        return details;
    }

    public void setDetails(TaskEditorDetailsForm details)
    {
        this.details = details;
    }

    public ArrayList getInputs()
    {
        return inputs;
    }

    public void setInputs(ArrayList inputs)
    {
        this.inputs = inputs;
    }

    public ArrayList getOutputs()
    {
        return outputs;
    }

    public void setOutputs(ArrayList outputs)
    {
        this.outputs = outputs;
    }

    public boolean isReadOnlyPayload()
    {
        return readOnlyPayload;
    }

    public void setReadOnlyPayload(boolean readOnlyPayload)
    {
        this.readOnlyPayload = readOnlyPayload;
    }

    public boolean isCurrentUserAssigned()
    {
        return currentUserAssigned;
    }

    public void setCurrentUserAssigned(boolean currentUserAssigned)
    {
        this.currentUserAssigned = currentUserAssigned;
    }

    public WfState getState()
    {
        return state;
    }

    public void setState(WfState state)
    {
        this.state = state;
    }

    public boolean isCurrentUserAuthorized()
    {
        return currentUserAuthorized;
    }

    public void setCurrentUserAuthorized(boolean currentUserAuthorized)
    {
        this.currentUserAuthorized = currentUserAuthorized;
    }

    public String getSpfMask()
    {
        return spfMask;
    }

    public void setSpfMask(String spfMask)
    {
        this.spfMask = spfMask;
    }

    public String getSpfJSName()
    {
        return spfJSName;
    }

    public void setSpfJSName(String spfJSName)
    {
        this.spfJSName = spfJSName;
    }

    public String getSpfJSArgs()
    {
        return spfJSArgs;
    }

    public void setSpfJSArgs(String spfJSArgs)
    {
        this.spfJSArgs = spfJSArgs;
    }

    public void setEditorStyle(String editorStyle)
    {
        this.editorStyle = editorStyle;
    }

    public String getEditorStyle()
    {
        return editorStyle;
    }
    
    public void setPayloadItemNames(ArrayList<String> payloadItemNames)
    {
        this.payloadItemNames = payloadItemNames;
    }

    public ArrayList<String> getPayloadItemNames()
    {
        return payloadItemNames;
    }
}
