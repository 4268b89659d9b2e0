package com.garderen.as.ui.sysconsole.sharedaction.actions;

import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.sysconsole.sharedaction.beans.SharedActionBean;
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

/**
 * Provides the ability to view the properties of a shared action
 */
public class PropertiesSharedAction extends AbstractSharedAction
{

    /** The ContextLogger for this class */
    private static final ContextLogger log = LoggingManager.getContextLogger(PropertiesSharedAction.class);

    /** Forward URLs */
    private static final String FORWARD_URL = "/secure/sharedaction/propertiesSharedAction.jsp";

    /**
     * <p> Override this method to implement the action's core functionality. </p>
     *
     * @param mapping The ActionMapping used to get to this action
     * @param form The form bean for this action
     * @param request The current request
     * @param response The current response
     * @param errors Any errors which occured are placed in this ActionErrors object
     * @throws ApplicationException When an error occurs in the ApplicationServer
     * @throws ValidationException When validation fails
     * @throws AuthorizationException When an authorization error occurs
     * @throws IOException When an any file I/O error occurs
     * @throws ServletException When a servlet processing error occurs
     */
    public void doPerform(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response, final ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
    {

        // findById returns null for a missing or unknown id. That null is passed unchanged to
        // SharedActionBean.
        final String sharedActionId = request.getParameter("sharedActionId");

        // find the shared action
        ProductivityFeature feature = findById(sharedActionId);
        // The bean is built with the request's locale, so locale-dependent values follow the
        // caller's browser.
        SharedActionBean bean = new SharedActionBean(feature, request.getLocale());

        // Set request attributes
        request.setAttribute("sharedActionBean", bean);

    }

    /**
     * <p> Generate an ActionForward by which the web application will forward to next view </p>
     *
     * This implementation returns an ActionForward that forwards to FORWARD_URL.
     *
     * @param mapping The ActionMapping used to get to this action
     * @param form The form bean for this action
     * @param request The current request
     * @param response The current response
     * @return an ActionForward that forwards to FORWARD_URL
     */
    public ActionForward getActionForward(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response)
    {
        // This is a forward, not a redirect, so the "sharedActionBean" attribute set in doPerform
        // reaches the JSP.
        return new ActionForward(FORWARD_URL);
    }

   
}
