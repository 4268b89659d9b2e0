/*
 * Keeps a submitted advanced job settings form in the VgnSession under
 * "vgnAdvancedJobSettingsForm", where AdvancedJobSettingsLoadAction picks it up on a later load. A
 * null form is rejected with a ValidationException built from message "105". After doPerform,
 * getActionForward creates a reload bean for the request and forwards to "windowClose".
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.serviceprovider.job.ServiceProviderJobMsg;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdvancedJobSettingsSaveAction extends SPFImmediateAction {
    private static final ContextLogger log = LoggingManager
            .getContextLogger(AdvancedJobSettingsSaveAction.class);

    public void doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response,
            ActionErrors errors) throws ApplicationException,
            ValidationException, AuthorizationException, IOException,
            ServletException {
        if (log.isDebugEnabled())
            log.debug("Entering doPerform");

        // Without a form there is nothing to keep. The request fails with the not-found error code
        // and message 105 instead of storing null under the key.
        if (form == null) {
            MsgObject msg = ServiceProviderJobMsg
                    .getMsgObject("105");
            throw ValidationException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR,
                    this, msg);
        }

        VgnSession vgnSession = VgnSessionMgr.getSession(request, true);
        // If getSession still returns null, a session is created explicitly so that the
        // setAttribute below is not called on null.
        if (vgnSession == null) {
            vgnSession = VgnSessionMgr.createSession(request, true);
        }

        // Stores the form object itself and replaces any earlier saved settings. Later loads reuse
        // and change this same instance.
        vgnSession.setAttribute("vgnAdvancedJobSettingsForm", form);
        if (log.isDebugEnabled())
            log.debug("Exiting doPerform");
    }

    public ActionForward getActionForward(ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response) {
        // The reload bean is created for this request before the "windowClose" forward is
        // returned, and false is passed as its flag.
        WindowControlBean.createReloadBean(request, false);
        return mapping.findForward("windowClose");
    }
}
