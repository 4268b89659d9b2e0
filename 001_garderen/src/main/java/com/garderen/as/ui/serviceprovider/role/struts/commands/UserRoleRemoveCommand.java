/*
 * Removes the roles selected in the request from the user held in the page's UserState bean, then
 * hands over to the inherited refresh command. The user's roles are indexed by name, each selected
 * entry is reduced to an object id and removed, and the remaining roles are written back to the
 * bean. Only page state changes here.
 */
package com.garderen.as.ui.serviceprovider.role.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.serviceprovider.role.AuthServiceProvider;
import com.garderen.as.ui.serviceprovider.role.struts.logic.UserBean;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.authz.client.AuthzRoleBundle;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UserRoleRemoveCommand extends RefreshCommand
{

	public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
			throws AuthorizationException, ValidationException, ApplicationException
	{
		// get selected roles
		PropertyPage page = (PropertyPage)form;
		String[] selectedObjects = URLAction.getSelectedIdsFromRequest(request);

		// get roles from state object
		UserBean stateBean = (UserBean)page.getAttribute("UserState");
		AuthzRoleBundle[] assignedRoles = stateBean.getRoles();
		// Keyed by role name, so roles sharing a name collapse to one entry, and the rebuilt array
		// follows HashMap order.
		HashMap assignedMap = new HashMap(assignedRoles.length);
		for (int i = 0; i < assignedRoles.length; ++i)
		{
			assignedMap.put(assignedRoles[i].getName(), assignedRoles[i]);
		}

		// remove selected roles from state object
		for (int i = 0; i < selectedObjects.length; ++i)
		{
			String roleId = AuthServiceProvider.getAuthObjectId(selectedObjects[i]);
			// Unassigned ids are ignored, so a stale or repeated selection leaves the map
			// unchanged.
			assignedMap.remove(roleId);
		}

		// update state object
		assignedRoles = (AuthzRoleBundle[])assignedMap.values().toArray(new AuthzRoleBundle[0]);
		stateBean.setRoles(assignedRoles);

		// call the refresh command
		ActionForward result = super.handle(command, mapping, form, request, response, errors);

		// Returns whatever forward the refresh command chose; no forward is picked here.
		return result;
	}

}
