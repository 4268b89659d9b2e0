package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.console.ListViewBean;
import com.garderen.as.ui.serviceprovider.job.PublishUtils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Loads the AutoPublish report by storing a configured list view bean on the request and
 * forwarding to the report page.
 */
public class AutoPublishReportLoadAction extends JobActionBase
{
    /* Request attribute key under which the report's list view bean is stored. */
	public static final String AUTO_PUBLISH_REPORT_KEY  =    "vgnAutoPublishReportDetail";

    /**
     * Gets the action forward to the new page
     *
     * @param mapping Current mapping
     * @param form Current form
     * @param request Current http servlet request
     * @param response Current http servlet response
     * @return The action forward
     */
    public ActionForward getActionForward (ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
    {
		// The forward name must exist in the Struts mapping, because findForward returns null for
		// an unknown name.
		return mapping.findForward("autoPublishReport");
    }

    /**
     * Performs the action
     *
     * @param mapping Current mapping
     * @param form Current form
     * @param request Current http servlet request
     * @param response Current http servlet response
     * @param errors the errors
     * @exception ApplicationException indicates an application-level error
     * @exception ValidationException indicates an validation error failure
     * @exception AuthorizationException indicates an authorization error
     * @exception IOException indicates an I/O error
     */
    public void doPerform (ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
 		HttpServletResponse response,
		ActionErrors errors)
    throws ApplicationException, ValidationException, AuthorizationException,IOException, ServletException
    {    	
    	// Subclasses change the bean by overriding createListViewBean. The request key stays the
    	// same, so the report page finds it either way.
    	request.setAttribute(AUTO_PUBLISH_REPORT_KEY, createListViewBean(request));
    }
    
    /**
     * Creates the list view bean for this provider.
     * 
     * @param request Current http servlet request
     * @return A list view bean suitable for displaying jobs in this service provider.
     */
    protected ListViewBean createListViewBean(HttpServletRequest request)
    {
    	// Starts from the shared publish list view bean. Each subclass sets its own name, provider
    	// id and logical path on top of it.
    	ListViewBean lvb = PublishUtils.createBaseListViewBean(request, 0);
    	lvb .setName("vgnPublishForm"); 

    	// This provider id selects the non-admin report. The admin subclass swaps only this value,
    	// the logical path and the forward.
    	lvb.setServiceProviderId("com.garderen.as.ui.serviceprovider.job.AutoPublishReportServiceProvider");
    	lvb.setLogicalPath("/AutoPublish Report");

    	// The toolbar and selectors are hidden only here. The admin subclass does not call these
    	// setters, so its bean keeps the base settings.
    	lvb.setDisplayToolbar(false);
    	lvb.setDisplaySelectors(false);
    	
    	return lvb;
    }
       
}
