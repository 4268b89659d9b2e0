/*
 * Feeds a role's users to the view. Once the base sheet has put the role bean on the page as
 * "RoleState", doInit copies the bean's users into an ArrayList and publishes them in a
 * RequestParameters under the request attribute "reqParams".
 */
package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBean;
import com.garderen.as.ui.spf.RequestParameters;

import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class RoleUsersSheet extends RoleSheetBase {
	public RoleUsersSheet() {
	}

	public void doInit(ActionMapping action_mapping, PropertyPage property_page, HttpServletRequest http_servlet_request, ActionErrors action_errors) throws ApplicationException, AuthorizationException, ValidationException {
		super.doInit(action_mapping, property_page, http_servlet_request, action_errors);

		// This must follow super.doInit, which stores the bean under this key.
		RoleBean roleState = (RoleBean)property_page.getAttribute("RoleState");
		RequestParameters reqParams = new RequestParameters();
		// The users are copied into a new ArrayList, so the view receives its own list.
		ArrayList users = new ArrayList(Arrays.asList(roleState.getUsers()));
		reqParams.setUserObject(users);
	    http_servlet_request.setAttribute("reqParams",reqParams);	    
	}

}
