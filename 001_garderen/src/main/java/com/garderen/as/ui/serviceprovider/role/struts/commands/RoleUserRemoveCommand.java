/*
 * Removes the users selected in the request from the role held in the page's RoleState bean, then
 * hands over to the inherited refresh command. Users are indexed by getId() in a map, each
 * selected entry is reduced to an object id and removed, and the remaining users replace the
 * bean's list. Only page state changes here.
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
import com.garderen.authz.client.AuthzUserBundle;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RoleUserRemoveCommand extends RefreshCommand {

	public ActionForward handle(String command, ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response, ActionErrors errors)
			throws AuthorizationException, ValidationException,
			ApplicationException {
		// get selected users
		PropertyPage page = (PropertyPage) form;
		String[] selectedObjects = URLAction.getSelectedIdsFromRequest(request);

		// get user from state object
		RoleBean stateBean = (RoleBean) page.getAttribute("RoleState");
		// The page must already hold a RoleState bean; it is used here with no null check.
		AuthzUserBundle[] assignedUsers = stateBean.getUsers();
		HashMap assignedMap = new HashMap(assignedUsers.length);
		for (int i = 0; i < assignedUsers.length; ++i) {
			// Keyed by user id, so a selection matches only when its object id equals getId()
			// exactly.
			assignedMap.put(assignedUsers[i].getId(), assignedUsers[i]);
		}

		// remove selected users from state object
		for (int i = 0; i < selectedObjects.length; ++i) {
			String userId = AuthServiceProvider
					.getAuthObjectId(selectedObjects[i]);
			assignedMap.remove(userId);
		}

		// update state object
		assignedUsers = (AuthzUserBundle[]) assignedMap.values().toArray(
				new AuthzUserBundle[0]);
		// Replaces the bean's users before the refresh; the array follows HashMap order and is
		// empty when all users were selected.
		stateBean.setUsers(assignedUsers);

		// call the refresh command
		ActionForward result = super.handle(command, mapping, form, request,
				response, errors);

		return result;
	}

}
