package com.garderen.as.ui.serviceprovider.task.struts.actions;

/**
 * Custom application action for rejecting a queue of task items
 */
public class TaskEditorRejectItemsAction extends TaskEditorApproveItemsAction {

    /**
     * Get the approved boolean value
     * 
     * @return String (false) 
     */
    protected String getBooleanValue() {
        
        // The approve flow is reused with "false", so it records a rejection.
        return new Boolean(false).toString();
        
    }
}
