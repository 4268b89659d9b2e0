/*
 * Represents one task as an asset under a parent hierarchy node, copying the name, id, state, due
 * date, description, priority, process name and editor URI from a TaskListForm at construction.
 * The type name "Task" keys its type specification lookup, and the id it reports is the form's
 * task id. getExtendedAttributes and getDefaultAction compute their result on the first call and
 * keep it in a field, so later calls get the same object whatever request they pass. The process
 * name from getLabelAttribute also becomes the link text when getDefaultAction routes to the task
 * editor.
 */
package com.garderen.as.ui.serviceprovider.task;

import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzTextLinkURLAction;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskListForm;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class TaskAsset extends ServiceProviderAssetTypeSpecificationBackedAsset {

    //Begin Member Data
    private static ContextLogger log =
        LoggingManager.getContextLogger(TaskAsset.class);
    
    /**
     * Name returned by getTypeName and used to find this asset's type specification.
     */
    public static final String TYPE_NAME = "Task";

    /**
     * Cached default action; stays null until a type specification supplies one.
     */
    private AuthzTextLinkURLAction defaultAction = null;
    private String taskEditorURI = null;
    
    private String name = null; 
    private String guid = null;
    private String state = null;
    private String dueDate = null;
    private String description = null;
    private String priority = null;
    private String processName = null;
    /**
     * Cached attribute array, built on the first getExtendedAttributes call.
     */
    private ExtendedAttribute[] extendedAttributes = null;
    //End Member Data

	/* (non-Javadoc)
	 * @see com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset#getTypeName(com.garderen.as.ui.spf.RequestParameters)
	 */
	protected String getTypeName(RequestParameters requestParameters)
		throws SPFException {
		return TYPE_NAME;
	}    

	/**
	 * Constructor, creates a new instance of this class.
	 */
	public TaskAsset(IHierarchicalObject parent, TaskListForm taskListForm) {
		super(parent);
		if (log.isDebugEnabled()) {
			// Built inside the debug check, so the message string is only assembled when debug
			// logging is on.
			log.debug("TaskAsset(id=" + taskListForm.getTaskId() + ")");
		}
		// Values are copied from the form once; later changes to the form's fields do not reach
		// this asset.
		setName(taskListForm.getTaskName());
		setGuid(taskListForm.getTaskId());
		setState(taskListForm.getState());
		setDueDate(taskListForm.getDueDate());
		setDescription(taskListForm.getDescription());
		setPriority(taskListForm.getPriority());
		setProcessName(taskListForm.getProcessName());
		setTaskEditorURI(taskListForm.getTaskEditorURI());
	}

	public String  getName() {
		return name;
	}

	public String getState() {
		return state;
	}
	
	public String getDueDate() {
		return dueDate;
	}

	public String getDescription() {
		return description;
	}

	public String getPriority() {
		return priority;
	}
	
    public ExtendedAttribute[] getExtendedAttributes( RequestParameters requestParameters )
    {
        // Built once, with labels localized in the locale of the first call; a later call with
        // another locale still gets those first labels. Attribute order is task, priority, due
        // date, state, description.
        if ( extendedAttributes == null )
        {
            extendedAttributes =
                new ExtendedAttribute[] {
                    new ExtendedAttribute(ServiceProviderTaskMsg.getMsgObject(
                    		ServiceProviderTaskMsg.TXT_LBL_TASK)
                            .localize(requestParameters.getLocale()), getName() ),
                    new ExtendedAttribute(ServiceProviderTaskMsg.getMsgObject(
                    		ServiceProviderTaskMsg.TXT_LBL_COL_PRIORITY)
                            .localize(requestParameters.getLocale()), getPriority() ),
                    new ExtendedAttribute(ServiceProviderTaskMsg.getMsgObject(
                    		ServiceProviderTaskMsg.TXT_LBL_COL_DUE_DATE)
                            .localize(requestParameters.getLocale()), getDueDate() ),
                    new ExtendedAttribute(ServiceProviderTaskMsg.getMsgObject(
                    		ServiceProviderTaskMsg.TXT_LBL_COL_STATE)
                    		.localize( requestParameters.getLocale() ), getState() ),
			        new ExtendedAttribute(ServiceProviderTaskMsg.getMsgObject(
			        		ServiceProviderTaskMsg.TXT_LBL_DESCRIPTION_COLUMN)
			                .localize(requestParameters.getLocale()), getDescription() )
                };
            
            // Every attribute is marked sortable so lists of tasks can be ordered by any column.
            for ( int i=0; i<extendedAttributes.length; i++ ) {
                extendedAttributes[i].setSortable( true );
            }            
        }
        
        return extendedAttributes;
    }
    
    public ExtendedAttribute getLabelAttribute( RequestParameters requestParameters )
    {
        // Unlike the extended attributes, the label attribute is rebuilt and localized on each
        // call.
        MsgObject mo = ServiceProviderTaskMsg.getMsgObject(
        		ServiceProviderTaskMsg.TXT_LBL_PROCESS);
        ExtendedAttribute labelAttr = new ExtendedAttribute(mo.localize(requestParameters.getLocale()), getProcessName() );
        labelAttr.setSortable( true );
        
        return labelAttr;        
    }    

	/**
	 * @see com.garderen.as.ui.spf.Asset#getId()
	 */
	public String getId() throws SPFException {
		// The id is the guid, which the constructor took from the form's task id.
		return getGuid();
	}

	/**
	 * @see com.garderen.as.ui.spf.Asset#getDefaultAction(com.garderen.as.ui.spf.RequestParameters)
	 */
	public synchronized URLAction getDefaultAction(RequestParameters requestParameters) throws SPFException {
		// Synchronized so the cached default action is filled by one thread at a time.
		if (defaultAction == null) {
			defaultAction = getTypeSpec(requestParameters).getDefaultAction();
			// With no default action in the type specification this returns null and leaves the
			// field null, so the next call looks it up again.
			if (defaultAction == null){
				return defaultAction;
			}
			
			String token = ServiceProviderTaskMsg.getMsgObject(ServiceProviderTaskMsg.URL_ACTION_TASK_EDITOR_URI)
					.localize(requestParameters.getLocale());
			// the default action is the Task Editor
			if ( defaultAction.getAction().equals( token ) ){
				String action = "/content/#/workspace/task";
				defaultAction = new AuthzTextLinkURLAction();
				defaultAction.setTextLabel(getLabelAttribute(requestParameters).getValue());
				defaultAction.setLocation(null);
				defaultAction.setAction(action);			
			}
			else {
				defaultAction = (AuthzTextLinkURLAction)super.getDefaultAction(requestParameters);
			}
		}

		return defaultAction;
	}
	
	public String getTaskEditorURI(){
		return taskEditorURI;
	}
	
	public void setTaskEditorURI( String taskEditorURI ){
		this.taskEditorURI = taskEditorURI;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}
}
