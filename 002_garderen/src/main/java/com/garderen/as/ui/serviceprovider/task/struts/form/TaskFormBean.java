/*
 * Builds the Struts form bean that describes one workflow task for the task editor page. The
 * id-based create looks up the activity through the workflow ops from config and hands it to the
 * activity-based create. That method reads the activity's payload and bundle once, then fills only
 * the sections whose flags are set. Sections that are not requested keep their field defaults:
 * empty lists, null details and false authorization flags. The other methods are plain property
 * accessors; create never sets the SPF fields, so they stay null unless a caller sets them.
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

import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.struts.action.ActionForm;

public class TaskFormBean extends ActionForm
{
	/**
	 * Shared by all instances. Each debug call is wrapped in isDebugEnabled, so the message
	 * strings are only built when debug logging is on.
	 */
	private static ContextLogger 	log = 
		LoggingManager.getContextLogger(TaskFormBean.class);
		
	// Details
	private TaskEditorDetailsForm 	details = null;
	private String 					taskId = null;
	/**
	 * Notes, inputs and outputs start as empty lists rather than null, so a page built without
	 * those flags gets nothing to iterate over instead of a null.
	 */
	private ArrayList 				notes = new ArrayList();

	// Inputs and Outputs
	private ArrayList				inputs = new ArrayList();
	private ArrayList				outputs = new ArrayList();
	
	// Payload
	private String 					payloadId = null;
	/**
	 * Stays empty unless create was asked for the payload or the preview section.
	 */
	private ArrayList<String>		payloadItemNames = new ArrayList();
	private boolean 				readOnlyPayload = false;

	// Authorization
	private boolean 				currentUserAssigned = false;
	/**
	 * Both authorization flags stay false unless the authorization flag was passed to create.
	 */
	private boolean 				currentUserAuthorized = false;
	
	// Miscellaneous task properties
	private WfState 				state = null;
	
	// Panel and SPF properties
	private String 					spfMask = null;
	private String 					spfJSName = null;
	private String 					spfJSArgs = null;
	
	// Editor Style
	private String					editorStyle = "v8";
  
	// Form and page keys
    public static final String FORM_KEY = "TaskFormBean";
	public static final String TASK_ID_REQUEST_PARAM_KEY = "VgnTaskEditorTaskIdKey";

	/**
	 * Looks up the activity by its id string and delegates to the activity-based create. Nothing
	 * is caught here, so lookup and build failures reach the caller unchanged.
	 */
	public static TaskFormBean create(String taskId, TaskFormBeanFlags flags, Locale locale) 
	throws CMSException, 
		   ConfigException, 
		   RemoteException, 
		   AuthzException, 
		   AuthorizationException, 
		   ApplicationException
	{
		if (log.isDebugEnabled())
			log.debug("Entering getTaskEditorForm(String taskId, TaskFormBeanFlags flags, Locale locale)");

		// Get a reference to wf ops
		WfOps wfOps = ConfigUtil.getWfOps();
		WfId id = new WfId(taskId);

		// Get the task
		WfActivity activity = wfOps.getActivity(id);
        
		// Make a helper call to do the work and we are done
		TaskFormBean form = create(activity, flags, locale);
		
		if (log.isDebugEnabled())
			log.debug("Exiting getTaskEditorForm(String taskId, TaskFormBeanFlags flags, Locale locale)");
			
		return form;
	}	

	/**
	 * Fills a new bean from an activity that has already been fetched. The task id, state and
	 * editor style are always set; every other section depends on its own flag in flags.
	 */
	public static TaskFormBean create(WfActivity activity, TaskFormBeanFlags flags, Locale locale)
	throws RemoteException,
		   CMSException,
   		   ConfigException,
   		   AuthorizationException,
   		   ApplicationException
	{
		if (log.isDebugEnabled())
			log.debug("Entering getTaskEditorForm(WfActivity activity, TaskFormBeanFlags flags, Locale locale)");
			
		// Initialize our return object
		TaskFormBean form = new TaskFormBean();

		// Pull attributes that will be used across a number of sections
		String taskId = activity.getId().getId();
		// The payload and bundle are fetched once here because the notes, payload and details
		// sections all reuse them.
		WfPayload payload = activity.getPayload();
		WfActivityBundle bundle = (WfActivityBundle)
			activity.getBundle(TaskLogic.getBundleFlags());
				
		// Set the task id on the page
		form.setTaskId(taskId);
		// The state is set whatever the flags are, so every bean returned by create carries the
		// task's state.
		form.setState(bundle.getState());
		
		// Set the editor style to be used on the page
		form.setEditorStyle(TaskLogic.getEditorStyle(activity));
		
		// Add the current user's assignment and authorization only if requested
		if ( flags.hasAuthorization() )
		{			
			// Assignment is checked against this activity, while authorization depends only on the
			// current user.
			form.setCurrentUserAssigned(TaskLogic.isCurrentUserAssigned(activity));
			form.setCurrentUserAuthorized(TaskLogic.isCurrentUserAuthorized());
		}
        
		// Add content to the page
		if ( flags.hasDetails() )
		{
			// Details exist only when requested. Without them, getTaskName and getProcessName
			// return null.
			TaskEditorDetailsForm detailsForm = new TaskEditorDetailsForm();
			detailsForm.setTaskDescription(bundle.getDescription());
			detailsForm.setTaskName(bundle.getName());
			detailsForm.setPriority(bundle.getPriority());
			detailsForm.setProcessName(bundle.getProcessName());
			
			// Set dates
			DateFormat dateTimeFormat = 
				DateFormat.getDateTimeInstance(
					DateFormat.SHORT, 
					DateFormat.SHORT, 
					locale);
			// The due date is optional; when the bundle has no timeout time, the task due date on
			// the details form is left unset.
			Date effectiveDate = bundle.getEffectiveTimeoutTime();
			if ( effectiveDate != null )
			{
				detailsForm.setTaskDueDate(dateTimeFormat.format(effectiveDate));
			}
												
			// Get process information
			WfProcess process = activity.getProcess();
			// Only the description and effective timeout time are requested, which are the two
			// values read from the process bundle below.
			WfProcessBundleFlags processFlags = new WfProcessBundleFlags();
			processFlags.setDescription();
			processFlags.setEffectiveTimeoutTime();
			
			WfProcessBundle processBundle = 
				(WfProcessBundle) process.getBundle(processFlags);
				
			String processDescription = processBundle.getDescription();
			Date processEffectiveDate = processBundle.getEffectiveTimeoutTime();
			
			detailsForm.setProcessDescription(processDescription);
			if ( processEffectiveDate != null )
			{
				detailsForm.setProcessDueDate(dateTimeFormat.format(processEffectiveDate));
			}	
			
			form.setDetails(detailsForm);
		}

		// Set the notes for this task if requested
		if (flags.hasNotes())
			form.setNotes(TaskLogic.getNotes(payload, locale));

		// Add content to the page 
		if (flags.hasInputs())
			form.setInputs(TaskLogic.getTaskEditorInputList(activity));

		// Add content to the page 
		if (flags.hasOutputs())
			form.setOutputs(TaskLogic.getTaskEditorOutputList(activity));
        		
		// Add content to the page 
		if (   flags.hasPayload()
			|| flags.hasPreview())
		{
			// The payload id, read-only flag and item names are filled when either the payload or
			// the preview flag is set, since both sections use them.
			form.setPayloadId(payload.getId().toString());
			form.setReadOnlyPayload(bundle.getPayloadReadOnly());
			form.setPayloadItemNames(TaskLogic.getPayloadItemNames(payload));
		}
		
		if (log.isDebugEnabled())
			log.debug("Exiting getTaskEditorForm(WfActivity activity, TaskFormBeanFlags flags, Locale locale)");
		
		return form;
	}
    
	/**
	 * Returns the task name from the details form, or null if
	 * there are no details.
	 */
	public String getTaskName() 
	{
	 	// Starts as null and is replaced only when details were built.
	 	String taskName = null;
	 	if ( details != null )
	 		taskName=details.getTaskName(); 
	 	return taskName;
	}
    
	/**
	 * See getTaskName for information
	 */
	public String getProcessName() 
	{
	 	String processName = null;
	 	if ( details != null )
	 		processName=details.getProcessName(); 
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
	
	public void setEditorStyle( String editorStyle )
	{
		this.editorStyle = editorStyle;
	}
	
	public String getEditorStyle()
	{
		return editorStyle;
	}

	/**
	 * @param payloadItemNames The payloadItemNames to set.
	 */
	public void setPayloadItemNames(ArrayList<String> payloadItemNames)
	{
		this.payloadItemNames = payloadItemNames;
	}

	/**
	 * @return Returns the payloadItemNames.
	 */
	public ArrayList<String> getPayloadItemNames()
	{
		return payloadItemNames;
	}
}
