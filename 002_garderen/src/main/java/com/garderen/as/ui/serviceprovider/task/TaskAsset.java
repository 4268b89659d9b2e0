package com.garderen.as.ui.serviceprovider.task;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzTextLinkURLAction;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskListForm;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * A task shown as a service provider asset. Its fields are copied from a TaskListForm once, at
 * construction, and later changes to the form are not seen.
 */
public class TaskAsset extends ServiceProviderAssetTypeSpecificationBackedAsset {
    private static ContextLogger log = LoggingManager.getContextLogger(TaskAsset.class);
    

    /**
     * Constructs a task asset.
     * @param parent The parent object.
     * @param taskListForm The task information.
     */
    public TaskAsset(IHierarchicalObject parent, TaskListForm taskListForm) {
        super( parent );

        // taskListForm must be non-null. It is dereferenced here, and again below even when debug
        // logging is off.
        if ( log.isDebugEnabled() ) {
            log.debug( "TaskAsset(id=" + taskListForm.getTaskId() + ")" );
        }

        setName( taskListForm.getTaskName() );
        // The task ID becomes the guid, which getId returns as this object's identifier.
        setGuid( taskListForm.getTaskId() );
        setState( taskListForm.getState() );
        setDueDate( taskListForm.getDueDate() );
        setDescription( taskListForm.getDescription() );
        setPriority( taskListForm.getPriority() );
        setProcessName( taskListForm.getProcessName() );
        setTaskEditorURI( taskListForm.getTaskEditorURI() );
    }
    
    /**
     * Name of the type of this asset. 
     */
    public static final String TYPE_NAME = "Task";
    
    /**
     * The action to view this asset.
     */
    private AuthzTextLinkURLAction defaultAction = null;

    /**
     * The task editor URI
     */
    private String taskEditorURI = null;
    
    /**
     * The name
     */
    private String name = null;
    
    /**
     * The id 
     */
    private String guid = null;
    
    /**
     * The state
     */
    private String state  = null;
    
    /**
     * The due date
     */
    private String dueDate = null;

    /**
     * The description
     */
    private String description = null;

    /**
     * The priority
     */
    private String priority = null;

    /**
     * The process name
     */
    private String processName = null;

    /**
     * An array of extended attibutes used for this task.
     */
    private ExtendedAttribute[] extendedAttributes = null;
    
    /**
     * Return the name of the type of this object.
     * @param requestParameters The request parameters
     * @return The type name
     * @throws SPFException If anything is broken.
     */
    protected String getTypeName(RequestParameters requestParameters)
    throws SPFException {
        return TYPE_NAME;
    }
    
    public String getName(){
        return name;
    }
    
    public String getState(){
        return state;
    }
    
    public String getDueDate(){
        return dueDate;
    }
    
    public String getDescription(){
        return description;
    }
    
    public String getPriority(){
        return priority;
    }
    
    /**
     * Returns a list of extended attributes.
     * @param requestParameters The request parameters.
     * @return The extended attributes of this object.
     */
    public ExtendedAttribute[] getExtendedAttributes(
            RequestParameters requestParameters) {
        // Built on first call and cached. Labels are localized with the locale of that first
        // request, and values are taken from the fields at that time. Later setter calls or other
        // locales still get the first result.
        if ( extendedAttributes == null ) {
            // The order here is task name, priority, due date, state, description.
            extendedAttributes = new ExtendedAttribute[] {
                    new ExtendedAttribute( 
                            ServiceProviderTaskMsg.getMsgObject(
                                    ServiceProviderTaskMsg.TXT_LBL_TASK).localize( 
                                            requestParameters.getLocale() ), 
                            getName() ),
                    new ExtendedAttribute( ServiceProviderTaskMsg.getMsgObject(
                            ServiceProviderTaskMsg.TXT_LBL_COL_PRIORITY)
                            .localize( requestParameters.getLocale() ),
                            getPriority() ),
                    new ExtendedAttribute( ServiceProviderTaskMsg.getMsgObject(
                            ServiceProviderTaskMsg.TXT_LBL_COL_DUE_DATE)
                            .localize( requestParameters.getLocale() ),
                            getDueDate() ),
                    new ExtendedAttribute( ServiceProviderTaskMsg.getMsgObject(
                            ServiceProviderTaskMsg.TXT_LBL_COL_STATE)
                            .localize( requestParameters.getLocale() ),
                            getState() ),                        
                    new ExtendedAttribute( ServiceProviderTaskMsg.getMsgObject(
                            ServiceProviderTaskMsg.TXT_LBL_DESCRIPTION_COLUMN)
                            .localize( requestParameters.getLocale() ),
                            getDescription() ),                        
            };
            
            for ( int i = 0; i < extendedAttributes.length; i++ ) {
                extendedAttributes[i].setSortable( true );
            }
            
        } 
        return extendedAttributes;
    }
    
    /**
     * Returns the label attribute for this object. This will be used if
     * this object is rendered as a children of this, or another object.
     * @param requestParameters The request parameters.
     * @return The label attribute of this object.
     */
    public ExtendedAttribute getLabelAttribute(RequestParameters 
            requestParameters) {
        // The label uses the process name, not the task name, and is built anew on every call, so
        // it reflects the current processName.
        MsgObject label = ServiceProviderTaskMsg.getMsgObject(
                ServiceProviderTaskMsg.TXT_LBL_PROCESS);
       
        ExtendedAttribute labelAttribute = new ExtendedAttribute( 
                label.localize( requestParameters.getLocale() ), 
                getProcessName() ); 
        // We want this to be sortable!
        labelAttribute.setSortable( true );
        return labelAttribute;
    }

    /**
     * Returns the unique (within current context) identifier of this object
     * @return the unique identifier
     */
    public String getId() throws SPFException {
        return getGuid();
    }

    /**
     * Returns the default action for this object. This action will be
     * executed, when this object is located and the user hasn't explicitly
     * requested an action to be performed
     * @return The default action for this object
     */ 
    public synchronized URLAction getDefaultAction(RequestParameters
            requestParameters)
    throws SPFException
    {
        // The resolved action is cached per instance. After that, later setTaskEditorURI calls,
        // locale changes and process name changes do not affect it.
        if ( defaultAction == null ) {
            defaultAction = getTypeSpec(requestParameters).getDefaultAction();
            
            // A type spec without a default action returns null and caches nothing, so the next
            // call asks again.
            if ( defaultAction == null ) {
                return defaultAction;
            }
            
            String token = ServiceProviderTaskMsg.getMsgObject(
                    ServiceProviderTaskMsg.URL_ACTION_TASK_EDITOR_URI).
                    localize( requestParameters.getLocale() );

            // The type spec's action holding the editor token is a placeholder to be replaced by a
            // real editor URI.
            if ( defaultAction.getAction().equals( token ) ) {
                String editorURI = null;
                
                // The task's own editor URI takes priority over the configured global one.
                if ( getTaskEditorURI() != null ) {
                    editorURI = getTaskEditorURI();
                } else {
                    try {
                        editorURI = ConfigUtil.getWorkflowUIComponent()
                                .getGlobalTaskEditorUri();
                    } catch (ConfigException e) {
                        // A configuration failure is raised as a fatal SPFException instead of
                        // falling back to the type spec action.
                        MsgObject mo = ServiceProviderTaskMsg.getMsgObject(
                                ServiceProviderTaskMsg.TXT_MSG_ERR_WORKFLOWUI_COMPONENT);
                        
                        throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
                                mo, e);
                    }
                }
                
                // A null or empty URI, for example "", is treated the same as having no editor.
                if ( editorURI != null && editorURI.length() > 0 ) {
                    // A new action is created rather than changing the one returned by the type
                    // spec. Its text is the process name label, and the editor URI becomes the
                    // action.
                    defaultAction = new AuthzTextLinkURLAction();
                    
                    defaultAction.setTextLabel( getLabelAttribute( requestParameters )
                            .getValue() );
                    
                    defaultAction.setLocation(null);
                    defaultAction.setAction( editorURI );
                    
                } else {
                    // Do not cache the unresolved editor token as the action
                    defaultAction = null;
                }
                
            } else {
                // For any other action, the superclass resolves it. The cast requires that result
                // to be an AuthzTextLinkURLAction.
                defaultAction = (AuthzTextLinkURLAction) super.getDefaultAction(
                        requestParameters);
            }
        }
            
        return defaultAction;
    }

    /**
     * Get the taskEditorURI
     */
    public String getTaskEditorURI() {
        return taskEditorURI;
    }
    
    /**
     * Set the taskEditorURI to the given value
     */
    public void setTaskEditorURI(String taskEditorURI){
        this.taskEditorURI = taskEditorURI;
    }

    public String getProcessName(){
        return processName;
    }
    
    public void setProcessName(String name){
        this.processName = name;
    }

    
    /**
     * Set the name to the given value
     */
    public void setName(String name){
        this.name = name;
    }
    
    /**
     * Get the guid
     */
    public String getGuid(){
        return guid;
    }
    

    /**
     * Set the guid to the given value
     */
    public void setGuid(String guid){
        this.guid = guid;
    }
    

    /**
     * Set the state to the given value
     */
    public void setState(String state){
        this.state = state;
    }


    /**
     * Set the dueDate to the given value
     */
    public void setDueDate(String dueDate){
        this.dueDate = dueDate;
    }
    

    /**
     * Set the description to the given value
     */
    public void setDescription(String description){
        this.description = description;
    }
    

    
    /**
     * Set the priority to the given value
     */
    public void setPriority(String priority){
        this.priority = priority;
    }
    
    
}
