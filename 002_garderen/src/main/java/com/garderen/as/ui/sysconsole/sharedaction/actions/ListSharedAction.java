package com.garderen.as.ui.sysconsole.sharedaction.actions;

import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.sysconsole.sharedaction.beans.SharedActionBean;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Provides the ability to find a list of shared actions by agent and display them
 */
public class ListSharedAction extends AbstractSharedAction
{

    /** The ContextLogger for this class */
    private static final ContextLogger log = LoggingManager.getContextLogger(ListSharedAction.class);

    /** Forward URLs */
    private static final String FORWARD_URL = "/secure/sharedaction/listSharedAction.jsp";
    /**
     * Both forward paths are relative to the web application. REFRESH_URL carries the
     * "/sysConsole" prefix because DeleteSharedAction resolves it against a full request URL.
     */
    private static final String ERROR_FORWARD_URL = "/secure/sharedaction/sharedActionError.jsp";
    
    /** The refresh URL. */
    public static final String REFRESH_URL = "/sysConsole/secure/sharedaction/listSharedAction.do";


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

        final String agentType = request.getParameter("sharedActionAgentType");
        final String agentName = request.getParameter("sharedActionAgentName");
        
        // Features are fetched once. The same objects are reassigned below and then wrapped for
        // display, with no second lookup.
        List<ProductivityFeature> features = findByAgent(agentType, agentName);

        final String reassignUser = request.getParameter("sharedActionReassignUser");
        String[] checkItems = request.getParameterValues("checkItem");

        // Reassignment happens only with a non-empty target user and at least one checked id.
        // Otherwise this is a plain listing.
        if (reassignUser != null && reassignUser.length() != 0 && checkItems != null && checkItems.length > 0)
        {
            // A checked id that does not belong to the agent's features is ignored. A repeated id
            // resets and commits the same feature twice.
            for (String checkItem : checkItems)
            {
                for (ProductivityFeature feature : features)
                {
                    if (feature.getId().getId().equals(checkItem))
                    {
                        // Each feature is committed on its own. If a later commit throws, the
                        // features already handled stay committed.
                        feature.resetOwner(reassignUser);
                        feature.commit();
                    }
                }
            }
        }

        List<SharedActionBean> beans = new ArrayList<SharedActionBean>(features.size());
        for (ProductivityFeature feature : features)
        {
            beans.add(new SharedActionBean(feature, request.getLocale()));
        }

        // Set request attributes
        request.setAttribute("sharedActionAgentType", agentType);
        // The agent type and name are echoed back so the page can repeat the same search.
        request.setAttribute("sharedActionAgentName", agentName);
        request.setAttribute("sharedActionList", beans);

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
        return new ActionForward(FORWARD_URL);
    }

    /**
     * <p> Generate an ActionForward by which the web application will forward to next view followed an
     * error occurring in this action </p>
     *
     * This implementation returns an ActionForward that forwards to ERROR_FORWARD_URL.
     *
     * @param afCurrent The ActionForward that this action normally would use
     * @param mapping The ActionMapping used to get to this action
     * @param form The form bean for this action
     * @param request The current request
     * @param response The current response
     * @param errors Any errors which occured are placed in this ActionErrors object
     * @return an ActionForward that forwards to ERROR_FORWARD_URL
     */
    public ActionForward getErrorActionForward(final ActionForward afCurrent, final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response, final ActionErrors errors)
    {
        // Every error from this action lands on the error page, regardless of afCurrent.
        return new ActionForward(ERROR_FORWARD_URL);
    }
    
}
