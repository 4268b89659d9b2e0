/*
 * Removes the capabilities selected in the request from the role held in the page's RoleState
 * bean, then hands over to the inherited refresh command. Capabilities are indexed by their string
 * form in a map, each selected entry is reduced to an object id and removed, and the rest is
 * stored back on the bean. Only page state changes here.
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
import com.garderen.authz.client.Capability;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RoleCapabilityRemoveCommand extends RefreshCommand
{

	public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
			throws AuthorizationException, ValidationException, ApplicationException
	{
		// get selected capabilities
		PropertyPage page = (PropertyPage)form;
		String[] selectedObjects = URLAction.getSelectedIdsFromRequest(request);
		
		// get role from state object
		RoleBean stateBean = (RoleBean)page.getAttribute("RoleState");
		Capability[] assignedCaps = stateBean.getCapabilities();
		HashMap assignedMap = new HashMap(assignedCaps.length);
		for (int i = 0; i < assignedCaps.length; ++i)
		{
			// Keyed by toString(), so a selection is removed only when its object id equals that
			// string exactly; capabilities with equal strings collapse to the last one.
			assignedMap.put(assignedCaps[i].toString(),  assignedCaps[i]);
		}
		
		// remove selected capabilities from state object
		for (int i = 0; i < selectedObjects.length; ++i)
		{
			String capabilityId = AuthServiceProvider.getAuthObjectId(selectedObjects[i]);
			assignedMap.remove(capabilityId);
		}
		
		// update state object
		assignedCaps = (Capability[])assignedMap.values().toArray(new Capability[0]);
		// Written back before the refresh runs; the array follows HashMap order, not the original
		// order, and is empty if every capability was selected.
		stateBean.setCapabilities(assignedCaps);
		
		// call the refresh command
		ActionForward result = super.handle(command, mapping, form, request, response, errors);
		
		return result;
	}

}
