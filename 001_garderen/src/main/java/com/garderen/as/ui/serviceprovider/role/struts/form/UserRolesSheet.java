/*
 * Lists a user's roles for the view. doInit takes the roles from the user bean that the base sheet
 * stored on the page as "UserState", copies them into an ArrayList and places them in a
 * RequestParameters under the request attribute "reqParams".
 */
package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.role.struts.logic.UserBean;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.authz.client.AuthzRoleBundle;

import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class UserRolesSheet extends UserSheetBase {
	public UserRolesSheet() {
	}

	public void doInit(ActionMapping action_mapping, PropertyPage property_page, HttpServletRequest http_servlet_request, ActionErrors action_errors) throws ApplicationException, AuthorizationException, ValidationException {
		super.doInit(action_mapping, property_page, http_servlet_request, action_errors);

		RequestParameters reqParams = new RequestParameters();
		// super.doInit stores the bean under this key before it returns, so the roles shown are
		// the ones cached on the page, not the result of a fresh query.
		UserBean userState = (UserBean)property_page.getAttribute("UserState");
		AuthzRoleBundle[] roles = userState.getRoles();
		ArrayList roleList = new ArrayList(Arrays.asList(roles));
		reqParams.setUserObject(roleList);
	    http_servlet_request.setAttribute("reqParams",reqParams);	    
	}

}
