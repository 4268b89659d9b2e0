/*
 * Lists a user's capabilities for the view. Once the base sheet has set userId, doInit fetches the
 * capabilities through UserLogic and wraps them in a RequestParameters. It then adds a one-value
 * filter criterion and stores the result on the request as "reqParams".
 */
package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.role.struts.logic.UserLogic;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.authz.client.Capability;

import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class UserCapabilitiesSheet extends UserSheetBase {
	public UserCapabilitiesSheet() {
	}

	public void doInit(ActionMapping action_mapping, PropertyPage property_page, HttpServletRequest http_servlet_request, ActionErrors action_errors) throws ApplicationException, AuthorizationException, ValidationException {
		super.doInit(action_mapping, property_page, http_servlet_request, action_errors);

		RequestParameters reqParams = new RequestParameters();
		UserLogic userLogic = new UserLogic();
		// The capabilities are queried fresh on every init using userId, not read from the
		// UserState bean cached on the page.
		Capability[] caps = userLogic.getUserCapabilities(userId);
		ArrayList capList = new ArrayList(Arrays.asList(caps));
		reqParams.setUserObject(capList);
		// The filter holds one value, the string form of AUTH_DELAGATE_TO_ROLE. That constant
		// comes from the common CapabilityLogic, which is a different class from the
		// CapabilityLogic that UserSheetBase uses for its required capabilities.
		String[] filterCaps = new String[1];
		filterCaps[0] = CapabilityLogic.AUTH_DELAGATE_TO_ROLE.toString();
		FilterCriterion fcFilterCaps = new FilterCriterion("filterCapabilities", filterCaps);
		reqParams.getFilter().addFilterCriterion(fcFilterCaps);
	    http_servlet_request.setAttribute("reqParams",reqParams);	    
	}

}
