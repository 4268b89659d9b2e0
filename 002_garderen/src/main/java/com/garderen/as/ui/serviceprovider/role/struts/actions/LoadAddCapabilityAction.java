/*
 * Prepares the add-capability view for a role. It finds the role's property page by propertyPageId
 * and reads the capabilities already on the RoleBean stored as "RoleState". It puts them, plus the
 * fixed AUTH:DELEGATE_TO_ROLE entry, into a filterCapabilities criterion on the request under
 * "reqParams". The request then always forwards to addCapabilityForm, and a missing page id or an
 * unknown page ends in an object-not-found error.
 */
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

public class LoadAddCapabilityAction extends SPFAction
{
    // Constants
    public static final String PROPERTY_PAGE_KEY = "propertyPageId";
    
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response,
                          ActionErrors error) throws ApplicationException, ValidationException, AuthorizationException,
                                                    IOException, ServletException
    {
        // Load the bean of the behind-the-scenes property page.
        String pageId = request.getParameter("propertyPageId");	if (pageId == null)
		{
			// The page id parameter is checked before the lookup, and this error names the missing
			// parameter rather than a page.
			MsgObject mo = ServiceProviderRoleActionMsg.getMsgObject("1", "propertyPageId");
			throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
		}
		Object obj = PropertyUtils.getPropertyPage(request, pageId);
        if (obj == null)
        {
            MsgObject mo = ServiceProviderRoleActionMsg.getMsgObject("2", pageId);
            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);            	
        }
        PropertyPage page = (PropertyPage) obj;

        // Get the information back out of the page's state bean.
        RoleBean roleBean = (RoleBean) page.getAttribute("RoleState");
        
        // Get the capabilities off the previously loaded role.
        Capability[] caps = roleBean.getCapabilities();
        // One slot more than the role has capabilities leaves room for the fixed entry at the end:
        // two capabilities give a three-element array with their toString forms at 0 and 1 and
        // AUTH:DELEGATE_TO_ROLE at 2; none gives an array holding only the constant.
        String[] filterCaps = new String[caps.length + 1];
		for (int i = 0; i < caps.length; i++)
			filterCaps[i] = caps[i].toString();
        filterCaps[filterCaps.length - 1] = "AUTH:DELEGATE_TO_ROLE";
        
        // Add the capabilities to a filter.
		RequestParameters requestParameters = new RequestParameters();
		// The criterion is added to the filter that requestParameters returns from getFilter, not
		// to a separately built Filter.
		FilterCriterion fcFilterCapabilities = new FilterCriterion("filterCapabilities");
		if (filterCaps != null && filterCaps.length > 0)
		    fcFilterCapabilities.setValues(filterCaps);
		requestParameters.getFilter().addFilterCriterion(fcFilterCapabilities);
		request.setAttribute("reqParams", requestParameters);
    }
    
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                          HttpServletResponse response)
    {
        // The forward does not depend on which capabilities were found.
        return mapping.findForward("addCapabilityForm");
    }
}
