/*
 * Prepares the advanced job settings form for display. It reuses the form that the save action
 * left in the VgnSession under "vgnAdvancedJobSettingsForm", or a new form when no session or
 * stored form exists. It then sets the request's "action" parameter on that form and exposes the
 * form as a request attribute under the same name. doPerform does all of this work, and
 * getActionForward then always returns the "success" forward.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.serviceprovider.job.struts.form.AdvancedJobSettingsForm;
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

public class AdvancedJobSettingsLoadAction extends SPFImmediateAction {
    private static final ContextLogger log = LoggingManager
            .getContextLogger(AdvancedJobSettingsLoadAction.class);

    public void doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response,
            ActionErrors errors) throws ApplicationException,
            ValidationException, AuthorizationException, IOException,
            ServletException {
        if (log.isDebugEnabled()) {
            log.debug("Entering doPerform");
        }

        // This is the default form for when no session or no stored form is found, so the request
        // attribute below is never set to null.
        AdvancedJobSettingsForm jobForm = new AdvancedJobSettingsForm();

        // The session is requested with true, but the null check that follows still covers a null
        // result.
        VgnSession vgnSession = VgnSessionMgr.getSession(request, true);
        if (vgnSession != null) {
            AdvancedJobSettingsForm sessionForm = (AdvancedJobSettingsForm) vgnSession
                    .getAttribute("vgnAdvancedJobSettingsForm");

            if (sessionForm != null) {
                // The stored instance itself is reused, so setting the action on it below also
                // changes the object kept in the session.
                jobForm = sessionForm;
            }
        }

        // This is copied on every load. If the parameter is absent, getParameter returns null and
        // the form's action becomes null.
        jobForm.setAction(request.getParameter("action"));
        // The attribute name is the same as the session key that AdvancedJobSettingsSaveAction
        // writes.
        request.setAttribute("vgnAdvancedJobSettingsForm", jobForm);
        if (log.isDebugEnabled())
            log.debug("Leaving doPerform");
    }

    public ActionForward getActionForward(ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response) {
        return mapping.findForward("success");
    }
}
