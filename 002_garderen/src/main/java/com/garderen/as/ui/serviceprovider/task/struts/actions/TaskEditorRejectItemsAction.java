/*
 * Reuses the approve-items action, overriding its boolean value with the string "false".
 */
package com.garderen.as.ui.serviceprovider.task.struts.actions;

public class TaskEditorRejectItemsAction extends TaskEditorApproveItemsAction {

    @Override
    protected String getBooleanValue() {
        return new Boolean(false).toString();
    }
}
