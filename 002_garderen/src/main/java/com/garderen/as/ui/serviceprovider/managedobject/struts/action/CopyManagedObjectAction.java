/*
 * Records which object the user picked in a tree by copying its selected id from the request into
 * the default session under SELECTED_OBJECT, so the choice outlives this request. The normal path
 * and the error path both forward to the same result page.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.spf.URLAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CopyManagedObjectAction extends SPFAction {

    /**
     * Session attribute key under which doPerform stores the selected id; any later step that
     * reads the id must use this exact key.
     */
    public final static String SELECTED_OBJECT = "VCM-selected-object";

    public static final String REQUEST_PARAM_LOGIN_PAGE = "loginPage";

    /**
     * The next page in the management tool.
     */
    public static final String RESULT_PAGE = "resultpage";

    @Override
    public ActionForward getActionForward(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
    {
        // Always resolves the resultpage forward, the same one getErrorActionForward returns, so
        // the user reaches the result page whether or not doPerform raised errors.
        return mapping.findForward(RESULT_PAGE);
    }

    @Override
    public void doPerform(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response,
        ActionErrors errors)
        throws ApplicationException,
        ValidationException,
        AuthorizationException,
        IOException,
        ServletException
    {
        // Get the params of the tree the user selected.
        String selectedId = URLAction.getSelectedIdFromRequest(request);

        // Save the selected id in session.
        VgnSession session = VgnSessionMgr.getDefaultSession(request, false);
        // Each call overwrites any id stored earlier in this session, so only the most recent
        // selection is kept.
        session.setAttribute(SELECTED_OBJECT, selectedId);

    }

    @Override
    public ActionForward getErrorActionForward(
        ActionForward afCurrent,
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response,
        ActionErrors errors)
    {
        return mapping.findForward(RESULT_PAGE);
    }
}
