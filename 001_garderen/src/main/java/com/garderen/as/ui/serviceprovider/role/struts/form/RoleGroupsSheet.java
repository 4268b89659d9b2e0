/*
 * Prepares a role's groups for the view. After the base sheet has put the role bean on the page as
 * "RoleState", doInit copies the bean's groups into a list and stores it in a RequestParameters
 * under the request attribute "reqParams". The populate step adds nothing of its own and only
 * defers to the base sheet.
 */
package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBean;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.authz.client.AuthzGroupBundle;

import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class RoleGroupsSheet extends RoleSheetBase {
	public RoleGroupsSheet() {
	}

	public void doPopulate(PropertyPage property_page, HttpServletRequest http_servlet_request, ActionErrors action_errors) throws AuthorizationException, ValidationException, ApplicationException {
    	super.doPopulate(property_page, http_servlet_request, action_errors);
    }

	public void doInit(ActionMapping action_mapping, PropertyPage property_page, HttpServletRequest http_servlet_request, ActionErrors action_errors) throws ApplicationException, AuthorizationException, ValidationException {
		super.doInit(action_mapping, property_page, http_servlet_request, action_errors);

		// super.doInit stores the role bean under this key before it returns, so this lookup only
		// works after that call.
		RoleBean roleState = (RoleBean)property_page.getAttribute("RoleState");
		RequestParameters reqParams = new RequestParameters();
		AuthzGroupBundle[] groups = roleState.getGroups();
		// The groups are copied into a new ArrayList, so the view gets its own list and not the
		// bean's array.
		ArrayList groupsList = new ArrayList(Arrays.asList(groups));
		reqParams.setUserObject(groupsList);
	    http_servlet_request.setAttribute("reqParams",reqParams);	    
	}
}
