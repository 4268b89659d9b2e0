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
 * Multiple-item review: the same flow as single-item review, but with every form detail and
 * without the selected boolean output.
 */
public class TaskEditorReviewMultipleItemsAction extends TaskEditorReviewSingleItemAction {

	/**
	 * Returns the task editor form without the currently selected boolean output
	 */
	protected TaskFormBean getTaskEditorForm(
			String taskId,
			TaskFormBeanFlags flags,
			HttpServletRequest request) 
		throws
			CMSException,
			ConfigException,
			RemoteException,
			AuthzException, 
			AuthorizationException, 
			ApplicationException {
				
		// get the form with all details set
		TaskFormBean form = super.getTaskEditorForm(taskId, flags, request);
		
		// get the current output name
		String outputName = request.getParameter( "booleanOutput" );

		// Entries are removed through the iterator so the list can change during the loop. Every
		// output whose name equals the request value is dropped; a null value matches none.
		ArrayList outputs = form.getOutputs();
		
		// making sure to remove the current output
		Iterator outputsIter = outputs.iterator();
		TaskEditorOutputForm data = null;
		
		while ( outputsIter.hasNext() ) {
			
			data = (TaskEditorOutputForm)outputsIter.next();
			
			if ( data.getName().equals(outputName) ) {
			    outputsIter.remove();
            }

		}

		return form;
	}
	
    /**
     * Returns an instance of the TaskFormBean flags so that 
     * we set the appropriate information
     * 
     * @return TaskFormBeanFlags the flags instance
     */
    protected TaskFormBeanFlags getTaskEditorFormFlags() {
        
        // setAll requests every detail, whereas the single-item action sets only details, notes,
        // preview and authorization.
        TaskFormBeanFlags flags = new TaskFormBeanFlags();
        
        // set all of the necessary information
        flags.setAll();
        
        return flags;
    }
}
