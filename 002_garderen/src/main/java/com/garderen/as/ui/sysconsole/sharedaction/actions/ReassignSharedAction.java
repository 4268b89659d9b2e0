package com.garderen.as.ui.sysconsole.sharedaction.actions;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Provides the screen to reassign a shared action
 */
public class ReassignSharedAction extends AbstractSharedAction
{

    /** The ContextLogger for this class */
    private static final ContextLogger log = LoggingManager.getContextLogger(ReassignSharedAction.class);

    /** Forward URLs */
    private static final String FORWARD_URL = "/secure/sharedaction/reassignSharedAction.jsp";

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
        // doPerform is the inherited no-op, so this action only shows the reassign page. Because
        // it forwards, the original request parameters stay readable there.
        return new ActionForward(FORWARD_URL);
    }

}
