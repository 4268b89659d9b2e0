/*
 * Lists a user's groups for the view. After the base sheet has resolved the user and set userId,
 * doInit asks UserLogic for that user's groups, copies them into an ArrayList and publishes them
 * in a RequestParameters under the request attribute "reqParams".
 */
package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.role.struts.logic.UserLogic;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.authz.client.AuthzGroupBundle;

import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class UserGroupsSheet extends UserSheetBase {
	public UserGroupsSheet() {
	}

	public void doInit(ActionMapping action_mapping, PropertyPage property_page, HttpServletRequest http_servlet_request, ActionErrors action_errors) throws ApplicationException, AuthorizationException, ValidationException {
		super.doInit(action_mapping, property_page, http_servlet_request, action_errors);

		RequestParameters reqParams = new RequestParameters();
		UserLogic userLogic = new UserLogic();
		// Unlike the roles sheet, the groups come from a new UserLogic query on each init, not
		// from the UserState bean on the page. userId must already have been set by super.doInit.
		AuthzGroupBundle[] groups = userLogic.getUserGroups(userId);
		ArrayList groupList = new ArrayList(Arrays.asList(groups));
		reqParams.setUserObject(groupList);
	    http_servlet_request.setAttribute("reqParams",reqParams);	    
	}

}
