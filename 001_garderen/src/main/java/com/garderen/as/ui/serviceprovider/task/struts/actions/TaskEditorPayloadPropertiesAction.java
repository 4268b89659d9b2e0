/*
 * Shows the properties of a payload asset in the task editor after accepting the task named by the
 * request. doPerform accepts the task first and only then hands the request to the parent display
 * logic. The parent's lookups are overridden so that no task id is supplied and the content item
 * comes from the payload asset parameter.
 */
package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.task.struts.logic.TaskLogic;
import com.garderen.authz.client.AuthzException;
import com.garderen.cms.client.common.CMSException;
import com.garderen.config.client.common.ConfigException;

import java.io.IOException;
import java.rmi.RemoteException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Custom action for presenting contents of a payload item
 *  (specifically in the asset repository)
 *  
 */
public class TaskEditorPayloadPropertiesAction extends PayloadPropertiesAction {

	/**
	 * @see com.garderen.as.ui.serviceprovider.task.struts.actions.PayloadPropertiesAction#doPerform(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, org.apache.struts.action.ActionErrors)
	 */
	public void doPerform(
		ActionMapping mapping, 
		ActionForm form, 
		HttpServletRequest request, 
		HttpServletResponse response, 
		ActionErrors errors)

		throws 
			ApplicationException, 
			ValidationException, 
			AuthorizationException, 
			IOException, 
			ServletException {
			
		// accept the task
		String taskId = request.getParameter("VgnTaskEditorTaskIdKey");
		
		try {
			
			// If accepting fails, the parent doPerform is never reached, so no properties are
			// prepared.
			TaskLogic.acceptTask(taskId);
			
		} 
		catch (CMSException cre) {
			
			throw ApplicationException.getOne(this, cre);
			
		} 
		catch (RemoteException se) {
			
			// Unlike the other cases, a RemoteException is wrapped with a null second argument
			// before the cause.
			throw ApplicationException.getOne(this, null, se);
			
		} 
		catch (ConfigException e) {
			
			throw ApplicationException.getOne(this, e);
			
		} 
		catch (AuthzException e) {
			
			throw ApplicationException.getOne(this, e);
			
		}
		
		super.doPerform(mapping, form, request, response, errors);
		
	}
	
    /**
     * Method getTaskId: no task id is returned
     * 
     * @param request
     * @return String
     */
    protected String getTaskId(HttpServletRequest request) {
        
        // Returns null for every request instead of a task id, overriding the parent's lookup.
        return null;
        
    }
	
    /**
     * Method getContentItemId.
     * 
     * @param request
     * @return String
     */
    protected String getContentItemId(HttpServletRequest request) {
        
        // This is null when the request lacks the parameter, and the value is returned as read,
        // without checks.
        String assetId = request.getParameter( "VgnTaskPayloadAssetId" );
        
        return assetId;
        
    }
	
}
