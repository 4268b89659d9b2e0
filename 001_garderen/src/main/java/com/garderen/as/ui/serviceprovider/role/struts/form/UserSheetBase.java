/*
 * Shared base for user property sheets. doInit finds the user bean, either reusing the one kept on
 * the page as "UserState" or loading it through UserLogic from the console object id. It then sets
 * userId for subclasses and titles the page from the user's names. The required capabilities are
 * the same two that the role sheets demand.
 */
package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.role.AuthServiceProvider;
import com.garderen.as.ui.serviceprovider.role.struts.logic.CapabilityLogic;
import com.garderen.as.ui.serviceprovider.role.struts.logic.UserBean;
import com.garderen.as.ui.serviceprovider.role.struts.logic.UserLogic;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public abstract class UserSheetBase extends BasePropertySheet {
	/**
	 * doInit sets this; subclasses must read it only after calling super.doInit.
	 */
	protected String userId;

	public UserSheetBase() {
	}

	public Capability[] getRequiredCapabilities() {
		Capability[] requiredCapabilities = {
			AuthzCapabilities.MANAGE_ROLES,
			CapabilityLogic.ROLE_WRITE,
	    };
		return requiredCapabilities;
	}

	public void doInit(ActionMapping action_mapping, PropertyPage property_page, HttpServletRequest http_servlet_request, ActionErrors action_errors) throws ApplicationException, AuthorizationException, ValidationException {
		super.doInit(action_mapping, property_page, http_servlet_request, action_errors);

		property_page.setRefreshCallingWindow(false);
		
		UserBean userState = (UserBean)property_page.getAttribute("UserState");

        String fname;
        String lname;
        boolean hasFname;
        boolean hasLname;
        String pageTitle;
		// A bean cached on the page by an earlier init is reused; otherwise it is loaded once and
		// cached here.
		if (userState == null) {
			String userProviderId = (String)property_page.getAttribute("consolePropertyObjectId");
			// Without an object id the user cannot be found, so this fails with UNKNOWN and
			// message "4", as the role sheets do.
			if  (userProviderId == null) {
				MsgObject msg_object = ServiceProviderRoleFormMsg.getMsgObject("4");
				throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, msg_object);
			}
			String userName = AuthServiceProvider.getAuthObjectId(userProviderId);
			UserLogic userLogic = new UserLogic();
			userState = userLogic.getUserBean(userName);
			property_page.setAttribute("UserState", userState);
		}
		userId = userState.getId();

		fname = userState.getFirstName();
		lname = userState.getLastName();

		// A null name and an empty name are both treated as absent.
		hasFname = (fname != null && fname.length() > 0) ? true : false;
		hasLname = (lname != null && lname.length() > 0) ? true : false;

		// The title takes four forms. With last name "L", first name "F" and id "u1", both names
		// give "L, F (u1)", last name only gives "L (u1)", first name only gives "F (u1)", and
		// neither gives just "u1".
		if (hasFname && hasLname) {
			pageTitle = new StringBuffer().append(lname).append(", ").append(fname).append(" (").append(userId).append(")").toString();
		}
		else if (hasLname && !hasFname) {
			pageTitle = new StringBuffer().append(lname).append(" (").append(userId).append(")").toString();
		}
		else if (hasFname && !hasLname) {
			pageTitle = new StringBuffer().append(fname).append(" (").append(userId).append(")").toString();
		}
		else {
			pageTitle = userId;
		}
		
		property_page.setObjectName(pageTitle);
	}
}
