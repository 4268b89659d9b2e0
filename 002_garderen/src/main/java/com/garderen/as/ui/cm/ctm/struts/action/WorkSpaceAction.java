/*
 * A Struts action that does no work of its own: its doPerform override is empty, and its forward
 * override logs a debug message and returns the mapping's "Success" forward, whatever the request
 * or form holds.
 */
package com.garderen.as.ui.cm.ctm.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.action.VgnAction;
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
 * Action that does nothing and always forwards to "Success".
 */
public class WorkSpaceAction extends VgnAction
{
    // Declare a context logger
    static ContextLogger log = LoggingManager.getContextLogger(WorkSpaceAction.class.getName());

    /**
     * Leaves the request, form and errors untouched, so this action never adds an error of its
     * own.
     */
    @Override
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response,
            ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException,
            ServletException
    {

    }

    /**
     * The result depends only on the mapping; if the mapping defines no "Success" forward,
     * findForward returns null.
     */
    @Override
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response)
    {
    	log.debug("workspaceaction returning success");
        return mapping.findForward("Success");
    }
}
