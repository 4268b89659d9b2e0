/*
 * Reads workflow task (activity) data for the task screens and carries out the task actions. The
 * read paths look up an activity by id through the shared workflow operations object, ask for a
 * bundle filled only for the fields set in a flags object, and copy process-data names,
 * descriptions, types and values into form beans, or bundle fields into task list rows with
 * localized state, priority and dates. Accept, update, finish and decline first read the activity
 * state and reject closed tasks; accept, update, finish and reassign then check the current user's
 * assignment or the supervisor capability before assigning, activating, writing outputs or
 * completing. The class keeps no state beyond a static logger, and every process-data handle it
 * obtains is released in a finally block.
 */
package com.garderen.as.ui.serviceprovider.task.struts.logic;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.selectors.datetime.DateSelectorUtil;
import com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskEditorInputForm;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskEditorNoteForm;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskEditorOutputForm;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskFormBean;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskListForm;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.serviceprovider.workflow.struts.logic.WorkflowInputOutputData;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectNote;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfActivityBundleFlags;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfPayloadBundleFlags;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.javabean.WfActivity;
import com.garderen.cms.client.javabean.WfAssignment;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfPayload;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.cms.client.javabean.WfProcessMgr;
import com.garderen.cms.client.javabean.WfUser;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class TaskLogic
{
    /**
     * Shared by all static methods; each debug message is built only after isDebugEnabled returns
     * true, so string concatenation costs nothing when debug logging is off.
     */
    private static ContextLogger log = LoggingManager.getContextLogger(TaskLogic.class.getName());
    
    /**
     * Resolves the id to an activity first, then reads its state through the static overload, so
     * an unknown id fails in the lookup rather than here.
     */
    public WfState getState(String activityId) throws CMSException, RemoteException, ConfigException
    {
        WfActivity activity = getActivity(activityId);
        return getState(activity);
    }
    
    /**
     * Only the state flag is set, so the returned bundle carries just the state; reading any other
     * field from it would not give a filled value.
     */
    public static WfState getState(WfActivity activity) throws CMSException , RemoteException
    {
        WfActivityBundleFlags activityFlags = new WfActivityBundleFlags();
        activityFlags.setState();
        WfActivityBundle activityBundle = activity.getBundle(activityFlags);
        return activityBundle.getState();
    }
    
    /**
     * Convenience overload: the id is turned into an activity through the workflow operations
     * lookup, and the static overload does the rest.
     */
    public static ArrayList getOutputList(String taskId) throws CMSException,
            RemoteException, ConfigException
    {
        WfActivity activity = getActivity(taskId);
        return getOutputList(activity);
    }

    /**
     * Same lookup-then-delegate shape as getOutputList, but produces editor form beans instead of
     * workflow I/O rows.
     */
    public static ArrayList getTaskEditorOutputList(String taskId) throws CMSException,
            RemoteException, ConfigException
    {
        WfActivity activity = getActivity(taskId);
        return getTaskEditorOutputList(activity);
    }
    
    
    /**
     * Builds one WorkflowInputOutputData row per declared output of the task, filled with the
     * current output values. The read-only flag comes from the task state: for example a task that
     * is open and running gets editable rows, while a task that was never started or is closed
     * gets read-only rows. Both process-data handles are released whether the build succeeds or
     * throws.
     */
    public static ArrayList getOutputList(WfActivity task) throws CMSException,
            RemoteException
    {
        if (log.isDebugEnabled()) {
            log.debug("getOutputList");
        }
        IProcessData data = null;
        IProcessDataInfo dataInfo = null;
        ArrayList outputList = null;
        try
        {
            data = task.getOutputProcessData();

            dataInfo = task.getOutputProcessDataInfo(false);

            WfState state = getState(task);
            boolean readonly = false;
            // Read-only when the task has not been started or has already closed; every other
            // state leaves the outputs editable.
            if(state.isOpenNotRunningNotStarted() || state.isClosed())
            {
                readonly = true;
            }
            outputList = getWorkflowIODataList(dataInfo, data, readonly);
            
        }
        finally
        {
            // Runs on success and on failure. Each handle is released only if it was obtained, and
            // a failure while releasing is logged at debug level and swallowed, so it never
            // replaces the list being returned or the exception already in flight.
            if (data != null)
            {
                try
                {
                    data.remove();
                    }
                catch (Exception ex)
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("Error removing ProcessDataInfo", ex);
                    }
                }
            }
            if (dataInfo != null)
            {
                try
                {
                    dataInfo.remove();
                }
                catch (Exception ex)
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("Error removing ProcessData", ex);
                    }
                }
            }
        }
        return outputList;
        
    }
    
    /**
     * Same handle handling as getOutputList, but builds TaskEditorOutputForm beans and sets no
     * read-only flag, since the editor forms do not carry one.
     */
    public static ArrayList getTaskEditorOutputList(WfActivity task) throws CMSException,
            RemoteException
    {
        if (log.isDebugEnabled()) {
            log.debug("getOutputList");
        }
        IProcessData data = null;
        IProcessDataInfo dataInfo = null;
        ArrayList outputList = null;
        try
        {
            data = task.getOutputProcessData();

            dataInfo = task.getOutputProcessDataInfo(false);

            outputList = getTaskEditorOutputList(dataInfo, data);
            
        }
        finally
        {
            if (data != null)
            {
                try
                {
                    data.remove();
                    }
                catch (Exception ex)
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("Error removing ProcessDataInfo", ex);
                    }
                }
            }
            if (dataInfo != null)
            {
                try
                {
                    dataInfo.remove();
                }
                catch (Exception ex)
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("Error removing ProcessData", ex);
                    }
                }
            }
        }
        return outputList;
        
    }
    
    /**
     * Pairs the declared names from dataInfo with the values in data by name. The loop runs to
     * dataInfo.size() while indexing the array from getNames(), so it relies on that array holding
     * at least size() entries. All rows share the one read-only flag passed in.
     */
    private static ArrayList getWorkflowIODataList(IProcessDataInfo dataInfo, IProcessData data, boolean readonly)
            throws RemoteException, CMSException
    {
        ArrayList workflowIODataList = new ArrayList();

        String[] strOutputNames = dataInfo.getNames();
        for (int i = 0; i < dataInfo.size(); i++)
        {
            WorkflowInputOutputData workflowIOData =
                    new WorkflowInputOutputData();
            workflowIOData.setName(strOutputNames[i]);
            workflowIOData.setDescription(dataInfo
                    .getDescription(strOutputNames[i]));
            workflowIOData.setType(dataInfo.getType(strOutputNames[i]));
            workflowIOData.setRequired(dataInfo.isRequired(strOutputNames[i]));
            workflowIOData.setReadOnly(readonly);
            Object value = data.get(strOutputNames[i]);
            // A null value is not copied, so the row keeps whatever default the bean starts with
            // instead of having null set explicitly.
            if(value != null)
            {
                workflowIOData.setValue(value);                
            }
            workflowIODataList.add(workflowIOData);
        }
        return workflowIODataList;
    }

    /**
     * The list order follows getNames(); updateOutput later pairs form i with name i from a fresh
     * getNames() call, so that pairing holds only while the same task reports its output names in
     * the same order.
     */
    private static ArrayList getTaskEditorOutputList(IProcessDataInfo dataInfo, IProcessData data)
            throws RemoteException, CMSException
    {
        ArrayList outputList = new ArrayList();
        String[] strOutputNames = dataInfo.getNames();
        for (int i = 0; i < dataInfo.size(); i++)
        {
            TaskEditorOutputForm taskEditorOutputForm =
                    new TaskEditorOutputForm();
            taskEditorOutputForm.setName(strOutputNames[i]);
            taskEditorOutputForm.setDescription(dataInfo.getDescription(strOutputNames[i]));
            taskEditorOutputForm.setType(dataInfo.getType(strOutputNames[i]));
            taskEditorOutputForm.setRequired(dataInfo.isRequired(strOutputNames[i]));
            Object value = data.get(strOutputNames[i]);
            if(value != null)
            {
                taskEditorOutputForm.setValue(value);                
            }
            outputList.add(taskEditorOutputForm);
        }
        return outputList;
    }
    
    public static ArrayList getInputList(String taskId) throws CMSException,
            RemoteException, ConfigException
    {
        WfActivity task = getActivity(taskId);
        return getInputList(task);
    }

    /**
     * Inputs are shown for reference only, so every row is built read-only regardless of the task
     * state.
     */
    public static ArrayList getInputList(WfActivity task) throws CMSException,
            RemoteException
    {
        IProcessData data = null;
        IProcessDataInfo dataInfo = null;
        ArrayList inputList = null;
        try
        {
            data = task.getInputProcessData();
    
            dataInfo = task.getInputProcessDataInfo(true);
            inputList = getWorkflowIODataList(dataInfo, data, true);
        }
        finally
        {
            if (data != null)
            {
                try
                {
                    data.remove();
                    }
                catch (Exception ex)
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("Error removing ProcessDataInfo", ex);
                    }
                }
            }
            if (dataInfo != null)
            {
                try
                {
                    dataInfo.remove();
                }
                catch (Exception ex)
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("Error removing ProcessData", ex);
                    }
                }
            }
        }
        return inputList;        
    }

    /**
     * Builds lighter input beans holding only name, description and value, with no type or
     * required flag. The list is created before the try, so a task with no declared inputs yields
     * an empty list rather than null.
     */
    public static ArrayList getTaskEditorInputList(WfActivity task)
            throws CMSException, RemoteException
    {
        IProcessData data = null;
        IProcessDataInfo dataInfo = null;
        ArrayList inputList = new ArrayList();
        try
        {
            data = task.getInputProcessData();
    
            dataInfo = task.getInputProcessDataInfo(true);

            String[] strOutputNames = dataInfo.getNames();
            for (int i = 0; i < dataInfo.size(); i++)
            {
                TaskEditorInputForm taskEditorInputBean =
                        new TaskEditorInputForm();
                taskEditorInputBean.setName(strOutputNames[i]);
                taskEditorInputBean.setDescription(dataInfo
                        .getDescription(strOutputNames[i]));
                Object value = data.get(strOutputNames[i]);
                if(value != null)
                {
                    taskEditorInputBean.setValue(value);                
                }
                inputList.add(taskEditorInputBean);
            }
        }
        finally
        {
            if (data != null)
            {
                try
                {
                    data.remove();
                    }
                catch (Exception ex)
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("Error removing ProcessDataInfo", ex);
                    }
                }
            }
            if (dataInfo != null)
            {
                try
                {
                    dataInfo.remove();
                }
                catch (Exception ex)
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("Error removing ProcessData", ex);
                    }
                }
            }
        }
        return inputList;
    }

    /**
     * Lists the activities the workflow operations object returns for the current user, turned
     * into rows in the given locale.
     */
    public static TaskListForm[] getTaskListForUser(Locale locale) throws CMSException,
            ConfigException, RemoteException
    {
        WfOps wfOps = ConfigUtil.getWfOps();
        WfUser wfUser = wfOps.getCurrentUser();
        WfActivityBundle[] bundles = wfOps.getActivityBundles (wfUser);
        return buildTaskListForm(bundles, locale);
    }
    
    /**
     * A null state means no filter: every activity of the process is listed. A non-null state asks
     * only for activities in that state.
     */
    public static TaskListForm[] getTaskListForProcess(String processId ,WfState state, Locale locale)
            throws CMSException, ConfigException, RemoteException
    {
        WfOps wfOps = ConfigUtil.getWfOps();
        WfActivityBundle[] activityBundles = null;
        if( state!=null )
        {
            activityBundles = wfOps.getActivityBundlesInState(new WfId(processId), state);
        }
        else
        {
            activityBundles = wfOps.getActivityBundles(new WfId(processId));
        }
        return buildTaskListForm(activityBundles, locale);
    }    
    
    /**
     * An id that WfId reports as invalid returns null before any lookup, so callers must handle a
     * null row.
     */
    public static TaskListForm getTaskListForm(String taskId, Locale locale)
            throws CMSException, ConfigException, RemoteException
    {
        WfOps wfOps = ConfigUtil.getWfOps();
        WfId id = new WfId(taskId);
        if (!id.isValid())
            return null;

        WfActivity activity = wfOps.getActivity(id);

        return getTaskListForm(activity, locale);
    }
    
    /**
     * A null task gives a null row. The bundle is requested with the task-list flags so the fields
     * that getTaskListFormForBundle reads are filled.
     */
    public static TaskListForm getTaskListForm(WfActivity task, Locale locale)
            throws CMSException, RemoteException
    {
        if (task == null)
            return null;
        
        
        WfActivityBundleFlags activityFlags = getTaskListBundleFlags();
        WfActivityBundle activityBundle =
            task.getBundle(activityFlags);
        
        TaskListForm taskForm = getTaskListFormForBundle(activityBundle, locale);
        return taskForm;
    }
    
    /**
     * Produces exactly one row per bundle, at the same index, so the result array has the same
     * length and order as the input.
     */
    private static TaskListForm[] buildTaskListForm(WfActivityBundle[] bundles, Locale locale)
    {        
        TaskListForm taskForms[] = new TaskListForm[bundles.length];
        for (int i=0; i < bundles.length; i++)
        {
             TaskListForm task = getTaskListFormForBundle(bundles[i], locale);
            taskForms[i] = task;            
        }
        return taskForms;
    }
    
    /**
     * Copies bundle fields into a list row, formatting dates with the locale's date-time format
     * from DateSelectorUtil. A missing due date becomes an empty string, a missing end time leaves
     * the completed date unset, and the editor URI is set only when the bundle has one.
     */
    private static TaskListForm getTaskListFormForBundle(WfActivityBundle bundle, Locale locale)
    {
        TaskListForm task = new TaskListForm();
        DateFormat formatter = DateSelectorUtil.getDateTimeFormat(locale);
        String activityId = bundle.getId().toString();
        task.setTaskId(activityId);
        task.setTaskName(bundle.getName());
        task.setProcessName(bundle.getProcessName());
        task.setOwner(bundle.getAssigneeName());
        WfPriority priority = null;
        if(bundle.hasPriority())
        {
            priority= bundle.getPriority();
        }        
        // getPriorityStr turns a null priority, or one that is not low, medium or high, into an
        // empty string, so the row always gets a non-null priority text.
        task.setPriority(getPriorityStr(bundle.getPriority(), locale));
        // The effective timeout, not the raw timeout, is what is shown as the due date.
        Date effectiveDate = bundle.getEffectiveTimeoutTime();
        task.setDueDate(
                effectiveDate != null ? formatter.format(effectiveDate) : "");
        task.setDescription(bundle.getDescription());
        // State text is localized for the three known state groups; any other state shows its
        // toString form.
        task.setState(getActivityStateStr(bundle.getState(), locale));
        if( bundle.hasHttpUrl() )
            task.setTaskEditorURI(bundle.getHttpUrl());
        if (bundle.getEndTime() != null)
        {
            Date endTime = bundle.getEndTime();
            String formatted = formatter.format(endTime);
            task.setCompletedDate(formatted);
        }
        return task;
    }
    
    /**
     * Flag set for list rows: unlike getBundleFlags it includes the id and assignee name, which
     * the row needs for its task id and owner, and leaves out the payload read-only flag.
     */
    private static WfActivityBundleFlags getTaskListBundleFlags()
    {
        WfActivityBundleFlags activityFlags = new WfActivityBundleFlags();
        activityFlags.setId();
        activityFlags.setName();
        activityFlags.setTimeoutTime();
        activityFlags.setState();
        activityFlags.setDescription();
        activityFlags.setEndTime();
        activityFlags.setProcessName();
        activityFlags.setAssigneeName();
        activityFlags.setEffectiveTimeoutTime();
        activityFlags.setPriority();
        return activityFlags;
    }    

    /**
     * Scans outputs in order and stops at the first non-boolean entry whose value is null or has
     * an empty toString. Boolean outputs are never checked, because updateOutput writes "false"
     * for an unset boolean. For example [unset boolean, "yes"] passes, while [unset boolean, ""]
     * fails on the second entry. An empty list passes. Every element must be a
     * TaskEditorOutputForm or the cast fails.
     */
    public static boolean isAllOutputsEntered(
            ArrayList outputs)
    {
        boolean bAllOK = true;
        for (int i = 0; i < outputs.size(); i++)
        {
            TaskEditorOutputForm outForm = (TaskEditorOutputForm)outputs.get(i);
            if (outForm.getType().isBooleanType())
                continue;

            Object outValue = outForm.getValue();
            if (outValue == null || (outValue.toString().length() == 0))
            {
                bAllOK = false;
                break;
            }
            
        }
        return bAllOK;
    }    
   
    
    /**
     * Writes the form values back into the task's output process data. Forms are matched to
     * declared outputs by position, so outputs must hold at least as many entries, in the same
     * order that getTaskEditorOutputList produced them. Values that stay null are not written,
     * leaving the stored value as it was.
     */
    private static void updateOutput(WfActivity activity, TaskFormBean taskForm)
            throws CMSException, RemoteException
    {
        ArrayList outputs = taskForm.getOutputs();
        IProcessData data = null;
        IProcessDataInfo dataInfo = null;
        try
        {
            data = activity.getOutputProcessData();
    
            dataInfo = activity.getOutputProcessDataInfo(false);

            String[] strOutputNames = dataInfo.getNames();
            for (int i = 0; i < strOutputNames.length; i++)
            {
                TaskEditorOutputForm outputForm =
                    (TaskEditorOutputForm) outputs.get(i);
                Object value = null;
                value = outputForm.getValue();
                // Null values are skipped, except for booleans, where null
                // is behaviorally the same as "false".
                if (value == null && outputForm.getType().isBooleanType())
                {
                    value = Boolean.FALSE.toString();
                }
    
                if (value != null)
                {
                    // Strip the UI prefix to get the process data name
                    String realName = null;
                    // A name starting with the UI prefix loses exactly the prefix's length in
                    // characters; any other name is used as it stands.
                    if( strOutputNames[i].startsWith( WorkflowInputOutputData.getPrefix() ) )
                    {
                        realName = strOutputNames[i].substring( WorkflowInputOutputData.getPrefix().length());                         
                    }
                    else
                    {
                        realName = strOutputNames[i];
                    }
                    data.set(realName, value);
                }
            }
            // The data is sent back to the activity only when it holds at least one entry, so an
            // empty set never overwrites the task's output data.
            if (data != null && data.size() > 0)
                activity.setOutputProcessData(data);
        }
        finally
        {
            if (data != null)
            {
                try
                {
                    data.remove();
                }
                catch (Exception ex)
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("Error removing ProcessDataInfo", ex);
                    }
                }
            }
            if (dataInfo != null)
            {
                try
                {
                    dataInfo.remove();
                }
                catch (Exception ex)
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("Error removing ProcessData", ex);
                    }
                }
            }
        }
    }

    /**
     * Updates outputs without changing the task state. Closed tasks are rejected first. Then the
     * caller must either hold the workflow supervisor capability or have an assignment that the
     * activity accepts as its assigned one; otherwise a CMSException with INVALID_STATE is thrown
     * and nothing is written.
     */
    public static void updateTask(TaskFormBean taskForm) throws CMSException,
            RemoteException, ConfigException, AuthorizationException,
            ApplicationException, ValidationException
    {
        WfActivity activity = getActivity(taskForm.getTaskId());
        WfState wfState = getActivityStateHelper(activity);
        checkActivityForClosedState(wfState);
        Authorization authz = new Authorization();
        if (!(Authorization.isAuthorized(new Capability[]
            { CapabilityLogic.VCM_WORKFLOW_SUPERVISOR_CAPABILITY })) 
            &&
                !isLoginUserActivityAccepted(activity))
        {
            MsgObject mo = ServiceProviderTaskLogicMsg.getMsgObject("13");
            CMSException ex = CMSException.getOne(CMSErrorCode.INVALID_STATE,
                    activity, mo);
            throw ex;
        }

        // Runs only after both the state check and the access check have passed.
        updateOutput(activity, taskForm);
    }

    /**
     * Moves a task into work for the current user. A null id fails with a validation error before
     * any lookup. A task not yet started is assigned to the current user if they hold no
     * assignment, then activated. A running task is accepted only if the current user already
     * holds the accepted assignment, in which case nothing changes; otherwise it fails. Any other
     * open state fails as well. Closed tasks are rejected before these branches.
     */
    public static void acceptTask(String taskId) throws ValidationException,
            CMSException, RemoteException, ConfigException, AuthzException
    {
        if (log.isDebugEnabled()) {
            log.debug("Entering acceptTask with task id: "+taskId);
        }
        if(taskId == null)
        {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("108");
            ValidationException ex = ValidationException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, null, msg);
            throw ex;
        }
        WfActivity activity = getActivity(taskId);
        WfState wfState = getActivityStateHelper(activity);
        if (log.isDebugEnabled()) {
            log.debug("Task has a state of: "+wfState.toString());
        }
        checkActivityForClosedState(wfState);
        if(wfState.isOpenNotRunningNotStarted())
        {
            if(!isCurrentUserAssigned(activity))
            {
                activity.assign(ConfigUtil.getWfOps().getCurrentUser());
            }
            activity.activate();
        }
        else if(wfState.isOpenRunning())
        {
            if( !isLoginUserActivityAccepted(activity) )
            {
                MsgObject mo = ServiceProviderTaskLogicMsg.getMsgObject("24");
                throw ValidationException.getOne(ASErrorCode.TASK_INVALID_STATE, activity, mo);
            }           
        }
        else
        {
            MsgObject mo = ServiceProviderTaskLogicMsg.getMsgObject("26");
            throw ValidationException.getOne(ASErrorCode.TASK_INVALID_STATE, activity, mo);            
        }
        
        if (log.isDebugEnabled()) {
            log.debug("Exiting acceptTask with task id: "+taskId);
        }
    }
    
    /**
     * Returns false when the object does not exist, true for any static-file object type, and
     * otherwise true only when the managed object found for the id has a ContentType as its object
     * type. A ConfigException from the existence check is wrapped in an ApplicationException with
     * CONFIG_ERROR.
     */
    public static boolean isAssetPreviewable(ObjectId id) throws ApplicationException, RemoteException, CMSException
    {
        boolean previewable = false;        
        try {
            if (!objectExists(id))
                return false;
            } catch(ConfigException e) {
                throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, null, null, e);
        }
        // Static files are accepted on their CMS object type alone, without loading a managed
        // object.
        CMSObjectType staticFileObjectType = CMSConstants.StaticFile.TYPE;
        if (id.getObjectType().isInstanceOf(staticFileObjectType))
        {
            return true;
        } else 
        {
            ManagedObjectVCMRef moVcmRef = new ManagedObjectVCMRef (id);
            ManagedObject managedObject = moVcmRef.retrieveManagedObject();
            // An id with no managed object behind it is treated as not previewable.
            if (managedObject==null)
            {
                return false;
            }
            
            ObjectType objectType = managedObject.getObjectType();
            if (objectType instanceof ContentType) 
            {                
                return true;
            }
        }
        return previewable;
    }
    
    public static void reassignTask(String activityId, String reassignUserName)
            throws CMSException, RemoteException, ConfigException,
            AuthorizationException, ApplicationException
    {
        WfActivity activity = getActivity(activityId);
        reassignTask(activity, reassignUserName);        
    }
    
    /**
     * If the current user holds an assignment on the activity, that assignment is handed to the
     * named user and no capability check is made. Otherwise the caller needs the supervisor
     * capability. With exactly one assignment that the activity accepts as its assigned one, that
     * assignment's assignee is changed; with zero or several assignments, or a single one that is
     * not accepted, a new assignment to the named user is added. For example, two assignment ids
     * lead to assign(thatUser).
     */
    public static void reassignTask(WfActivity activity, String reassignUserName)
            throws CMSException, RemoteException, ConfigException,
            AuthorizationException, ApplicationException
    {
        WfUser thisUser = ConfigUtil.getWfOps().getCurrentUser();
        WfUser thatUser =
            ConfigUtil.getWfOps().getUser(reassignUserName);
        
        WfAssignment myAssignment = ConfigUtil.getWfOps().getAssignment(
                activity, thisUser);
        if( myAssignment!=null )
        {
            myAssignment.setAssignee(thatUser);
        }
        else
        {
            Authorization authz = new Authorization();
            if (!Authorization.isAuthorized(new Capability[]
                { CapabilityLogic.VCM_WORKFLOW_SUPERVISOR_CAPABILITY }))
            {
                MsgObject mo =
                    ServiceProviderTaskLogicMsg.getMsgObject("13");
                // Thrown only when the caller neither holds an assignment nor has the supervisor
                // capability.
                throw new AuthorizationException(
                        ASErrorCode.TASK_INVALID_STATE, activity, mo);
            }
            WfId[] assIds = activity.getAssignmentIds();
            // Any count other than one goes straight to assign, since there is then no single
            // assignment to hand over.
            if(assIds.length != 1)
            {
                activity.assign(thatUser);
            }
            else
            {                
                WfAssignment assignment =
                        ConfigUtil.getWfOps().getAssignment(assIds[0]);
                if(activity.isAssignedActivity(assignment))
                {
                    assignment.setAssignee(thatUser);                    
                }
                else
                {
                    activity.assign(thatUser);
                }
            }
            
        }
    }
    
    /**
     * Completes a task with the submitted outputs. The state is read once on entry, and closed
     * tasks are rejected. If any required non-boolean output is empty, a validation error is
     * thrown and nothing is written. Otherwise the outputs are saved through updateTask, which
     * runs its own access check. A supervisor then takes the task over if needed, and the task is
     * activated and completed.
     */
    public static void finishTask(TaskFormBean taskFormBean) throws CMSException,
            RemoteException, ConfigException, ValidationException,
            AuthorizationException, ApplicationException
    {
        if (log.isDebugEnabled()) {
            log.debug("Entering finishTask with task id: "+taskFormBean.getTaskId());
        }
        WfUser thisUser = ConfigUtil.getWfOps().getCurrentUser();
        WfActivity activity = getActivity(taskFormBean.getTaskId());
        // This state is read before updateTask runs, so the take-over branches below act on the
        // state the task had on entry.
        WfState wfState = getActivityStateHelper(activity);
        checkActivityForClosedState(wfState);
        
        if(isAllOutputsEntered(taskFormBean.getOutputs()))
        {
            if (log.isDebugEnabled()) {
                log.debug("Updating the task.");
            }
            // For a supervisor who is not the assignee, updateTask passes on the capability alone,
            // so the outputs are saved before the task is taken over.
            updateTask(taskFormBean);
            
            if (isCurrentUserAuthorized())
            {
                // A task not yet started is assigned to the supervisor only when they hold no
                // assignment at all; a running task that the supervisor has not accepted is moved
                // to them through reassignTask, which keeps an existing single accepted assignment
                // rather than adding a second one.
                if(wfState.isOpenNotRunningNotStarted())
                {
                    if(!isCurrentUserAssigned(activity))
                    {
                        if (log.isDebugEnabled()) {
                            log.debug("Assigning task to supervisory user: "+thisUser.getName());
                        }
                        activity.assign(thisUser);
                    }            
                }
                else if(wfState.isOpenRunning())
                {
                    if( !isLoginUserActivityAccepted(activity) )
                    {
                        if (log.isDebugEnabled()) {
                            log.debug("Transfering task to supervisory user: "+thisUser.getName());
                        }
                        reassignTask(taskFormBean.getTaskId(), thisUser.getName());
                    }
                }            
            }        
            
            // Activate always precedes complete, so a task that was not started and a running task
            // both go through the same two calls.
            activity.activate();         
            activity.complete();         
        }
        else
        {
            // Reached when isAllOutputsEntered found an empty non-boolean output; no outputs have
            // been written at this point.
            MsgObject mo = ServiceProviderTaskLogicMsg.getMsgObject("18");
            throw ValidationException.getOne(ASErrorCode.TASK_UPDATE_VALIDATION,
                                null, mo);
        }
        if (log.isDebugEnabled()) {
            log.debug("Exiting finishTask with task id: "+taskFormBean.getTaskId());
        }
    }
    
    /**
     * Treats every closed sub-state as invalid through isClosed; used by update, accept and
     * finish.
     */
    private static void checkActivityForClosedState(WfState wfState)
        throws ValidationException
    {
        if(wfState.isClosed())
        {
            MsgObject mo = ServiceProviderTaskLogicMsg.getMsgObject("25");
            throw ValidationException.getOne(ASErrorCode.TASK_INVALID_STATE,
                                null, mo);
        }
    }    
    
    
    /**
     * Builds the WfId directly from the string with no validity check, unlike getTaskListForm, so
     * the result depends on how the workflow operations lookup handles a bad id.
     */
    private static WfActivity getActivity(String activityId) throws CMSException, RemoteException,ConfigException
    {
        return ConfigUtil.getWfOps().getActivity(new WfId(activityId));        
    }
    
    /**
     * Three state groups map to localized labels; any state outside them falls back to its
     * unlocalized toString text.
     */
    private static String getActivityStateStr(WfState wfState, Locale locale)
    {
        String strState = null;
        if (wfState.isOpenNotRunningNotStarted())
                {
                    strState = ServiceProviderTaskMsg.getMsgObject("26").localize(locale);
                    }
        else if (wfState.isOpenRunning())
                {
            strState = ServiceProviderTaskMsg.getMsgObject("27").localize(locale);
                }
        else if (wfState.isClosed())
                {
            strState = ServiceProviderTaskMsg.getMsgObject("122").localize(locale);
                }
                else
                {
                    strState = wfState.toString();
                }
        return strState;
    }
    
    /**
     * Reads the state through a bundle requested with only the state flag, the same way
     * getState(WfActivity) does.
     */
    private static WfState getActivityStateHelper(WfActivity activity) throws CMSException, RemoteException
    {
        WfActivityBundleFlags activityFlags = new WfActivityBundleFlags();
        activityFlags.setState();
        WfActivityBundle activityBundle =
                activity.getBundle(activityFlags);
        WfState activityState = activityBundle.getState();
        return activityState;
    }
    
    /**
     * Any of the three checked exceptions from the lookup or payload access makes the method
     * return null, so a null result covers both failure and the absence of an id.
     */
    public static ObjectId getPayloadId(String activityId)
    {
        ObjectId payLoadId = null;
         try 
         {
             WfActivity activity = getActivity(activityId);
             WfPayload payLoad = activity.getPayload();
             payLoadId = payLoad.getId();
         }
         catch (CMSException cmse)
         {
             return null;
         }
         catch (RemoteException re)
         {
            return null;
         }
         catch (ConfigException re)
        {
            return null;
        }
        return payLoadId;
    }
    
    /**
     * Returns true if the current user has capabilities assigned to 
     * the VCM Workflow supervisor capabilitie group
     * 
     * @return
     * @throws AuthorizationException
     * @throws ApplicationException
     */
    public static boolean isCurrentUserAuthorized()
        throws AuthorizationException, ApplicationException
    {
        Authorization authz = new Authorization();
        return Authorization.isAuthorized(new Capability[]
            { CapabilityLogic.VCM_WORKFLOW_SUPERVISOR_CAPABILITY });
    }
    
    /**
     * Returns true if the current user has capabilities required to edit a workflow's payload. 
     * @return
     * @throws AuthorizationException
     * @throws ApplicationException
     */
    public static boolean isCurrentUserAuthorizedToModifyPayload()
    	throws AuthorizationException, ApplicationException
    {
    	Authorization authz = new Authorization();
    	return Authorization.isAuthorized(new Capability[]
            { CapabilityDefinition.createInstance( "MODIFY_WF_PAYLOAD" ) });
    }

    /**
     * Returns true if the user is assigned to a task
     * 
     * @param task
     * @return
     * @throws ConfigException
     * @throws CMSException
     * @throws RemoteException
     */
    public static boolean isCurrentUserAssigned(WfActivity task)
            throws ConfigException, CMSException, RemoteException
    {
        WfUser user = ConfigUtil.getWfOps().getCurrentUser();
        // Any assignment record counts here, whether or not the activity accepts it as its
        // assigned one; isLoginUserActivityAccepted adds that second test.
        WfAssignment ass =
                ConfigUtil.getWfOps().getAssignment(task, user);
        return (ass != null);
    }

    /**
     * Public flag set for callers that need the payload read-only flag; it does not request the id
     * or assignee name, so those fields are not requested in bundles built with it.
     */
    public static WfActivityBundleFlags getBundleFlags(){
        WfActivityBundleFlags activityFlags = new WfActivityBundleFlags();
        activityFlags.setName();
        activityFlags.setTimeoutTime();
        activityFlags.setState();
        activityFlags.setDescription();
        activityFlags.setEndTime();        
        activityFlags.setProcessName();
        activityFlags.setEffectiveTimeoutTime();
        activityFlags.setPriority();
        activityFlags.setPayloadReadOnly();
        return activityFlags;
    }
    
    /**
     * Reads the payload's note list through a bundle that requests only that list, and returns
     * editor note beans in the reverse of the bundle's order. Each date is formatted with the
     * locale's long date and long time style.
     */
    public static ArrayList getNotes(WfPayload payload, Locale locale) 
            throws CMSException, RemoteException
    {
        ArrayList noteEntries = new ArrayList();
        WfPayloadBundleFlags wfpbf = new WfPayloadBundleFlags();
        wfpbf.setNoteList();        
        WfPayloadBundle wfpb = (WfPayloadBundle) payload.getBundle(wfpbf);        
        CMSObjectNote[] notes = wfpb.getNoteList();
        // Counts down from the last index, so the note the bundle lists last comes first in the
        // result; an empty note list yields an empty result.
        for(int k= notes.length -1; k >=0; k--)
        {
            TaskEditorNoteForm noteForm = new TaskEditorNoteForm();
            noteForm.setNoteText(notes[k].getNote());
            noteForm.setNoteAuthor(notes[k].getUserId());
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG,locale);
            noteForm.setNoteDate(dateFormat.format(notes[k].getLastModifiedDate()));
            noteEntries.add(noteForm);                
        }        
        return noteEntries;
    }
    
    /**
     * Rejects the aborted, completed and terminated closed states one by one, with the same
     * message as checkActivityForClosedState; used only by declineTask.
     */
    private static void validateOpenState(WfState wfState)
    throws ValidationException
   {
       if (wfState.isClosedAborted() || wfState.isClosedCompleted()
               || wfState.isClosedTerminated())
       {
           MsgObject mo = ServiceProviderTaskLogicMsg.getMsgObject("25");
           throw ValidationException.getOne(ASErrorCode.TASK_INVALID_STATE,
                   null, mo);
       }
   }
    
    /**
     * Same state-only bundle read as getActivityStateHelper.
     */
    private static WfState getWfState(WfActivity activity)
    throws RemoteException, CMSException
   {
       WfActivityBundleFlags activityFlags = new WfActivityBundleFlags();
       activityFlags.setState();
       WfActivityBundle activityBundle =
               activity.getBundle(activityFlags);
       WfState wfState = activityBundle.getState();
       return wfState;
   }
    
    /**
     * True only when the current user holds an assignment on the activity and the activity reports
     * that assignment as its assigned one; a mere assignment record is not enough.
     */
    private static boolean isLoginUserActivityAccepted(WfActivity activity)
    throws CMSException, RemoteException, ConfigException
    {
        WfUser self = ConfigUtil.getWfOps().getCurrentUser();
        WfAssignment myAssignment =
                ConfigUtil.getWfOps().getAssignment(activity, self);
        return (myAssignment != null && activity
                .isAssignedActivity(myAssignment));
    }
    
    /**
     * Removes the current user as assignee of their own assignment on an open task. Closed tasks
     * are rejected first. When the user holds no assignment, the call does nothing and reports no
     * error.
     */
    public static void declineTask(String taskId) throws CMSException,
            ValidationException, RemoteException, ConfigException
    {
        WfActivity activity =
                ConfigUtil.getWfOps().getActivity(new WfId(taskId));
        WfState wfState = getWfState(activity);
        validateOpenState(wfState);
        WfUser thisUser = ConfigUtil.getWfOps().getCurrentUser();
        WfAssignment myAssignment =
                ConfigUtil.getWfOps().getAssignment(activity, thisUser);
        if (myAssignment != null)
        {
            myAssignment.unsetAssignee();
        }
    }
    
    /**
     * Prefers the editor URL stored on the task; if the task has none, the global task editor URI
     * from configuration is used. A ConfigException from that fallback is wrapped in an
     * ApplicationException, while one from the activity lookup still propagates as declared.
     */
    public static String getTaskEditorURI(String taskId) throws ApplicationException, CMSException, RemoteException, ConfigException
    {
        WfActivity task = getActivity(taskId);
        WfActivityBundleFlags flags = new WfActivityBundleFlags();
        flags.setHttpUrl();
        WfActivityBundle bundle = task.getBundle(flags);
        String action = null;
        if (bundle.hasHttpUrl())
            action = bundle.getHttpUrl();
        if (action == null)
        {
            try
            {
                action =
                        ConfigUtil.getWorkflowUIComponent()
                                .getGlobalTaskEditorUri();
            }
            catch (ConfigException e)
            {
                MsgObject msg = ServiceProviderTaskMsg.getMsgObject("119");
                throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, null, msg, e);
            }
        }
        return action;
    }
    
    /**
     * Asks the CMS from configuration whether an object with this id exists; isAssetPreviewable
     * relies on it before loading anything.
     */
    public static boolean objectExists(ObjectId id) throws ConfigException, CMSException, RemoteException
    {
        return ConfigUtil.getCMS().objectExists(id);
    }

   /**
    * Follows activity to process, to process manager, to definition, and reads the definition's
    * editor style. When the definition carries none, the default value is returned.
    */
   public static String getEditorStyle(WfActivity activity) throws CMSException, RemoteException,ConfigException
   {
       String editorStyle = "v8";
       WfProcess process = activity.getProcess();
       WfProcessMgr manager = process.getManager();
       WfDefinition definition = manager.getDefinition();
       WfDefinitionBundleFlags flags = new WfDefinitionBundleFlags();
       flags.setEditorStyle();
       WfDefinitionBundle bundle = (WfDefinitionBundle) definition.getBundle(flags);
       if (bundle.hasEditorStyle())
       {
           editorStyle = bundle.getEditorStyle();
       }
       return editorStyle;
   }
    
   /**
    * 
    * @param payload : PayLoad object 
    * @return : List of Names - retrieved from the payload root
    */
   public static ArrayList<String> getPayloadItemNames(WfPayload payload) throws CMSException, ApplicationException, RemoteException
   {
       try
       {
           ArrayList<String> names = new ArrayList<String>();
           // Takes the payload content at the root path; only the map's keys are used.
           Map content = payload.getContent("/");        
           for(Iterator i = content.keySet().iterator(); i.hasNext();)
           {
               Object o = i.next();
               // Keys that are not ObjectIds are skipped, so they add no name.
               if(!(o instanceof ObjectId))
                   continue;
        
               ManagedObjectVCMRef movRef = new ManagedObjectVCMRef((ObjectId)o);        
               ManagedObject mo = ManagedObject.findByContentManagementId(movRef, RequestParameters.getImmutableInstanceTopRelationOnly());        
               // An id with no managed object behind it is left out, so the result can be shorter
               // than the number of ObjectId keys.
               if(mo != null)
               {
                   names.add(mo.getName());
               }            
           }        
           return names;
       }
       catch (ValidationException e)
       {
           // A ValidationException from the managed object lookup is rethrown wrapped in an
           // ApplicationException tied to this class.
           throw ApplicationException.getOne(TaskLogic.class, e);
       }
   }
    
    /**
     * Maps the three known priority levels to localized labels; a null priority, or one that is
     * none of the three, gives an empty string rather than null.
     */
    private static String getPriorityStr(WfPriority wfpriority,
            Locale locale)
    {
        String strPriority = "";
        
        if (wfpriority != null)
        {
            if (wfpriority.isLow())
            {
                strPriority = ServiceProviderWorkflowMsg.getMsgObject("129").localize(locale);
            }
            else if (wfpriority.isMedium())
            {
                strPriority = ServiceProviderWorkflowMsg.getMsgObject("128").localize(locale);
            }
            else if (wfpriority.isHigh())
            {
                strPriority = ServiceProviderWorkflowMsg.getMsgObject("127").localize(locale);
            }
        }
        return strPriority;
    }

}
/*
 * Local Variables:
 *   c-indentation-style: gnu
 *   c-basic-offset: 4
 *   indent-tabs-mode: nil
 *   buffer-file-coding-system: utf-8
 *   coding: utf-8
 * End:
 */
// >---------------- ABOVE LINE IS FOR EMACS SETTING ------------------------<
