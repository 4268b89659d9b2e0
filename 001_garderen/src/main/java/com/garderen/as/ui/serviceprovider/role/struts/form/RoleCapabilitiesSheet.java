/*
 * Prepares the capabilities table of a role's property pages. doInit reads the capabilities from
 * the page's RoleState bean and wraps them in a RequestParameters object with a filter that hides
 * two named capabilities. It then stores that object as the request attribute reqParams;
 * doPopulate adds nothing beyond the base class.
 */
package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBean;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.authz.client.Capability;

import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class RoleCapabilitiesSheet extends RoleSheetBase
{

	public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
			throws AuthorizationException, ValidationException, ApplicationException
	{
		super.doPopulate(page, request, errors);
	}

	public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
			throws ApplicationException, AuthorizationException, ValidationException
	{
		super.doInit(mapping, page, request, errors);

		// put role capabilities into request param for table
		RoleBean roleState = (RoleBean)page.getAttribute("RoleState");
		RequestParameters reqParams = new RequestParameters();
		Capability[] roleCaps = roleState.getCapabilities();
		// Copied into an ArrayList because Arrays.asList returns a fixed-size view; the table gets
		// a list that can be resized.
		ArrayList capsList = new ArrayList(Arrays.asList(roleCaps));
		reqParams.setUserObject(capsList);

		// don't show system caps
		String[] filterCaps = new String[2];
		filterCaps[0] = "AUTH:DELEGATE_TO_ROLE";
		filterCaps[1] = "VCM:REPORTS_CONFIG_READ";
		FilterCriterion fcFilterCaps = new FilterCriterion("filterCapabilities",filterCaps);
		// The criterion is added to the same RequestParameters before it is stored, so the table
		// receives the list and the filter together.
		reqParams.getFilter().addFilterCriterion(fcFilterCaps);
		request.setAttribute("reqParams", reqParams);
	}

}
