package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskEditorOutputForm;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskFormBean;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskFormBeanFlags;
import com.garderen.authz.client.AuthzException;
import com.garderen.cms.client.common.CMSException;
import com.garderen.config.client.common.ConfigException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * The default action class for all the task editors that deal with multiple asset
 * story tasks.
 */
public class TaskEditorReviewMultipleItemsAction extends TaskEditorReviewSingleItemAction {
    /**
     * Builds the task form bean and removes the output named by the
     * booleanOutput request parameter from its outputs.
     */
    @Override
    protected TaskFormBean getTaskEditorForm(String taskId, TaskFormBeanFlags flags, HttpServletRequest request)
            throws CMSException, ConfigException, RemoteException, AuthzException, AuthorizationException,
            ApplicationException {

        // The full bean is built first; only its outputs list is trimmed here.
        TaskFormBean form = super.getTaskEditorForm(taskId, flags, request);

        // If the parameter is absent, no output matches and nothing is removed. Every output name
        // must be non-null, because equals is called on it.
        String outputName = request.getParameter("booleanOutput");

        // remove the booleanOutput from the outputs list.
        ArrayList outputs = form.getOutputs();
        // Removing through the iterator allows removal during the loop. Every output with a
        // matching name is removed, not just the first.
        Iterator i = outputs.iterator();
        TaskEditorOutputForm data = null;
        while (i.hasNext()) {
            data = (TaskEditorOutputForm) i.next();
            if (data.getName().equals(outputName)) {
                i.remove();
            }
        }

        return form;
    }

    /**
     * Returns the form flags for retrieving details information on the task.
     * @return form flags for task editor
     */
    @Override
    protected TaskFormBeanFlags getTaskEditorFormFlags() {
        TaskFormBeanFlags flags = new TaskFormBeanFlags();
        // Multiple-item editors request every section, unlike the single-item flag set.
        flags.setAll();
        return flags;
    }
}
