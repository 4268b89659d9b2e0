/*
 * Removes the groups selected in the request from the role held in the page's RoleState bean, then
 * hands over to the inherited refresh command. Assigned groups are indexed by name, each selected
 * entry is reduced to an object id and removed from that index, and the remaining groups replace
 * the bean's list. Only page state changes here.
 */
package com.garderen.as.ui.serviceprovider.role.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.serviceprovider.role.AuthServiceProvider;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBean;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.authz.client.AuthzGroupBundle;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RoleGroupRemoveCommand extends RefreshCommand
{

	public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
			throws AuthorizationException, ValidationException, ApplicationException
	{
		// get selected groups
		PropertyPage page = (PropertyPage)form;
		String[] selectedObjects = URLAction.getSelectedIdsFromRequest(request);
		
		// get group from state object
		RoleBean stateBean = (RoleBean)page.getAttribute("RoleState");
		AuthzGroupBundle[] assignedGroups = stateBean.getGroups();
		// Keyed by group name, so two groups with the same name collapse to the later one.
		HashMap assignedMap = new HashMap(assignedGroups.length);
		for (int i = 0; i < assignedGroups.length; ++i)
		{
			assignedMap.put(assignedGroups[i].getName(),  assignedGroups[i]);
		}
		
		// remove selected groups from state object
		for (int i = 0; i < selectedObjects.length; ++i)
		{
			String groupId = AuthServiceProvider.getAuthObjectId(selectedObjects[i]);
			// Removing an id that is not assigned does nothing; groups G1, G2 with selections
			// resolving to G2 twice leave only G1.
			assignedMap.remove(groupId);
		}
		
		// update state object
		assignedGroups = (AuthzGroupBundle[])assignedMap.values().toArray(new AuthzGroupBundle[0]);
		// Stored before the refresh runs; the array follows HashMap order rather than the bean's
		// original order.
		stateBean.setGroups(assignedGroups);
		
		// call the refresh command
		ActionForward result = super.handle(command, mapping, form, request, response, errors);
		
		return result;
	}

}
