package com.garderen.as.ui.serviceprovider.role.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBean;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *  The LoadAddCapabilityAction class handles the work of obtaining the
 *  not currently assigned capabilities for this capabilities properties page.
 */
public class LoadAddCapabilityAction extends SPFAction {
	/**
	 * Request parameter that names the property page of the role being edited.
	 */
	public static final String PROPERTY_PAGE_KEY = "propertyPageId";

	/**
	 *  Builds the filter of capabilities to leave out of the available list.
	 */
	public void doPerform(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response,
			ActionErrors errors)
			throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
		String pageId = request.getParameter(PROPERTY_PAGE_KEY);
		// A missing parameter and a missing page both raise OBJECT_NOT_FOUND_ERROR. This message
		// carries the parameter name, the later one the page id.
		if( pageId == null )
		{
            MsgObject mo = ServiceProviderRoleActionMsg
                .getMsgObject("1", PROPERTY_PAGE_KEY);
            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
		}

		Object obj = PropertyUtils.getPropertyPage(request, pageId);
		if( obj == null )
		{
            MsgObject mo = ServiceProviderRoleActionMsg
                .getMsgObject("2", pageId);
            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
		}

		PropertyPage page = (PropertyPage)obj;
		RoleBean roleBean = (RoleBean)page.getAttribute("RoleState");

			// Obtain a list of the currently assigned capabilities in this Role.
		Capability[] caps = roleBean.getCapabilities();
		// The two extra slots at the end hold the fixed exclusions. With 3 assigned capabilities
		// the array has 5 entries: indexes 0 to 2 are assigned, 3 is VCM:REPORTS_CONFIG_READ and 4
		// is AUTH:DELEGATE_TO_ROLE.
		String[] filterCaps = new String[caps.length+2];
		for( int i=0; i<caps.length; i++ )
			filterCaps[i] = caps[i].toString();

			// These capabilities are always excluded from the list
			// of available caps.
		filterCaps[(filterCaps.length-1)] = "AUTH:DELEGATE_TO_ROLE";
		filterCaps[(filterCaps.length-2)] = "VCM:REPORTS_CONFIG_READ";

			// Build up the request filter that will remove the 
			// previously assigned capabilities from this list.
		RequestParameters requestParameters = new RequestParameters();
		// This criterion lists capabilities to leave out of the available list, not ones to show.
		// A role with no capabilities still excludes the two fixed ones.
		FilterCriterion fcFilterCapabilities = new FilterCriterion("filterCapabilities");
		if( filterCaps != null && filterCaps.length > 0)
			fcFilterCapabilities.setValues(filterCaps);

		requestParameters.getFilter().addFilterCriterion(fcFilterCapabilities);
		// Published as reqParams for the addCapabilityForm page.
		request.setAttribute("reqParams", requestParameters);
	}//doPerform

	/**
	 *  After everything has been taken care of, return to the landing JSP
	 *  for this action.
	 */
	public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		return (mapping.findForward("addCapabilityForm"));
	}//getActionForward()

}//LoadAddCapabilityAction
