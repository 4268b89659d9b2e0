/*
 * Copies a command result detail from the HTTP session into request scope, together with the
 * endpoint name from the "epName" parameter, and then forwards to a fixed JSP. LoadEndpointDetail
 * stores that session value under "cmdResultDetail" when it handles an opener reload for a standby
 * endpoint.
 */
package com.garderen.as.ui.jobconsole.actions.endpoint;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadEndpointCmdResultDetail extends JobConsoleAction
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(LoadEndpointDetail.class);
    private static final String FORWARD_URL = "/secure/endpointCmdResultDetail.jsp";

    @Override
    public void doPerform(
        ActionMapping mapping, 
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response,
        ActionErrors errors) 
        throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
    {
        // The session attribute is read but not removed, so every later request shows the same
        // detail until something overwrites it. If it was never stored, the request attribute is
        // set to null.
        request.setAttribute("cmdResultDetail", request.getSession().getAttribute("cmdResultDetail"));
        request.setAttribute("epName", request.getParameter("epName"));
    }


    @Override
    public ActionForward getActionForward(
        ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        return new ActionForward(FORWARD_URL);
    }

}
