/*
 * Loads the subscriptions of the endpoint named by the "epId" parameter into request scope as
 * "epSubscriptions", copies the "epName" parameter alongside it, and forwards to a fixed JSP.
 */
package com.garderen.as.ui.jobconsole.actions.endpoint;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadEndpointSubscriptionInfo extends JobConsoleAction
{
    private static final String FORWARD_URL = "/secure/endpointSubscriptionInfo.jsp";
    
    @Override
    public void doPerform(
        ActionMapping mapping, 
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response,
        ActionErrors errors) 
        throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
    {
        try
        {
			String epId = request.getParameter("epId"); 
            // Validation comes first, so the ObjectId constructor only ever sees an id that has
            // passed the check.
            assertValidEndpointIdParameter(epId);

            // The service result is stored exactly as returned, with no null handling, so the JSP
            // must cope with whatever comes back.
            request.setAttribute(
				"epSubscriptions", 
            	getEpOps().getEpSubscriptions(new ObjectId(epId)));
        }
        catch(CMSException cmse)
        {
            // Because the exception is rethrown, the epName line below runs only when the lookup
            // succeeds.
            throw ApplicationException.getOne(this, cmse);
        }
		
		// The name is copied from the request parameter exactly as given and is not checked
		// against the endpoint id.
		request.setAttribute("epName", request.getParameter("epName"));
    }

    
    @Override
    public ActionForward getActionForward(
        ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        return new ActionForward(FORWARD_URL);
    }
}
