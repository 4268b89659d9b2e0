package com.garderen.as.ui.cm.ctm.struts.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetException;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetMgr;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.action.VgnAction;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is the Struts Action class used for the CMA widgets.
 */
public class CMAWidgetAction extends VgnAction {

    static ContextLogger log = LoggingManager.getContextLogger(CMAWidgetAction.class.getName());

    private static final String CMA_WIDGET_FORWARD = "CMAWidgetActionForward";

    /**
     * Process the incoming HTTP request parameters and update the command state
     * accordingly.
     *  
     * @param mapping - The ActionMapping used to select this instance
     * @param form - The form bound information
     * @param request - The incoming HttpServletRequest
     * @param response - The incoming HttpServletReponse
     * @param errors - An ActionErrors object created to hold validation errors
     * @exception IOException - if an input/output error occurs
     * @exception ServletException - if a servlet exception occurs
     * @exception ApplicationException - if a VCMWidgetException occurs
     * @exception ValidationException - if the session is invalid
     * @exception AuthorizationException - if an authorization exception occurs
     * 
     * @see com.garderen.as.client.exception.ApplicationException
     * @see com.garderen.as.client.exception.AuthorizationException
     * @see com.garderen.as.client.exception.ValidationException
     */
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, ActionErrors errors) throws ApplicationException,
            ValidationException, AuthorizationException, IOException, ServletException {
        Enumeration propertyNames = request.getParameterNames();
        String pageKey = request.getParameter("pageKey");

        // Set up the widget manager
        if (null == PropertyUtils.getAttribute(request, pageKey, "WidgetManager")) {
            PropertyUtils.setAttribute(request, pageKey, "WidgetManager", VCMWidgetMgr
                    .getInstance());
        }

        String widgetStateMgrKey = null;
        try {
            // A NullPointerException from building the session key is handled by logging a warning
            // and closing the window, rather than failing the request.
            widgetStateMgrKey = PropertyUtils.getUniqueSessionKey(request, pageKey,
                    "WidgetStateManager");
        } catch (NullPointerException npe) {
            log.warn(CtmActionMsg.getMsgObject("8"));
            request.setAttribute(CMA_WIDGET_FORWARD, mapping.findForward("windowClose"));
            return;
        }

        VgnSession session = VgnSessionMgr.getSession(request, false);
        // Without an existing session the request is rejected with INVALID_SESSION.
        if (session == null) {
            // Invalid session
            MsgObject mo = UiCommonMsg.getMsgObject("43");
            throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
        }

        // Get an instance of the widget state manager
        WidgetCommandStateMgr _stateMgr = null;
        // One state manager per page key lives in the session, so widget state carries across
        // requests. It is created on first use.
        _stateMgr = (WidgetCommandStateMgr) session.getAttribute(widgetStateMgrKey);
        if (_stateMgr == null) {
            _stateMgr = new WidgetCommandStateMgr();
            session.setAttribute(widgetStateMgrKey, _stateMgr);
        }

        // If enabled, dump the request parameters
        if (log.isDebugEnabled()) {
            // The parameter enumeration is read only here, for debug output.
            while (propertyNames.hasMoreElements()) {
                String name = (String) propertyNames.nextElement();
                String values[] = request.getParameterValues(name);
                log.debug("name = " + name);
                for (int i = 0; i < values.length; i++) {
                    log.debug("value[" + i + "] = " + values[i]);
                }
            }
        }

        try {
            if (log.isDebugEnabled()) {
                log.debug("Widget mapping: " + mapping.toString());
            }
            // The state manager decides the forward. A VCMWidgetException it throws is rethrown
            // wrapped in an ApplicationException.
            request.setAttribute(CMA_WIDGET_FORWARD, _stateMgr.updateState(request, response, mapping,
                    pageKey));
        } catch (VCMWidgetException we) {
            throw ApplicationException.getOne(this, we);
        }
    }

    /**
     * Get the ActionForward for the current action.
     *
     * @param mapping   - The ActionMapping used to select this instance
     * @param form      - The form bound information
     * @param request   - The incoming HttpServletRequest
     * @param response  - The incoming HttpServletReponse
     *
     * @return ActionForward to redirect to after execution
     * 
     * @exception none.
     * @see  com.garderen.as.ui.common.action.VgnAction
     */
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        // The attribute is cleared after reading, so the forward is used only once.
        ActionForward forward = (ActionForward) request.getAttribute(CMA_WIDGET_FORWARD);
        request.removeAttribute(CMA_WIDGET_FORWARD);
        return forward;
    }

}
