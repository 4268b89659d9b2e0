/*
 * Deletes the roles whose ids are selected in the request. Each selected id is converted with
 * AuthServiceProvider.getAuthObjectId, and the whole converted array goes to RoleLogic.deleteRoles
 * in a single call.
 */
package com.garderen.as.ui.serviceprovider.role.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.serviceprovider.role.AuthServiceProvider;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleLogic;
import com.garderen.as.ui.spf.ButtonURLAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class DeleteRoleAction extends SPFImmediateAction {
    
	/**
	 *  Deletes the roles selected in the request.
	 */
	public void doPerform(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response,
			ActionErrors errors)
			throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
		String[] selectedIDs = ButtonURLAction.getSelectedIdsFromRequest(request);
		// The converted array has the same length and order as the selected ids, so index i in one
		// matches index i in the other; with no selection an empty array is passed on.
		String[] selectedRoles = new String[ selectedIDs.length ];
		for( int i=0; i<selectedIDs.length; i++ )
			selectedRoles[i] = AuthServiceProvider.getAuthObjectId(selectedIDs[i]);
		
		RoleLogic roleLogic = new RoleLogic();
		roleLogic.deleteRoles(selectedRoles);
	} //doPerform()
	
} // DeleteRoleAction
