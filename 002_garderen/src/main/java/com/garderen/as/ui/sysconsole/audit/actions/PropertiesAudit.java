/*
 * Looks up one audit record by the auditId request parameter, wraps it in an AuditBean for the
 * request's locale and stores it as the request attribute auditBean. The audit properties page
 * named by getActionForward can then read it on the same request.
 */
package com.garderen.as.ui.sysconsole.audit.actions;

import com.garderen.as.client.common.Audit;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.sysconsole.actions.SysConsoleAction;
import com.garderen.as.ui.sysconsole.audit.beans.AuditBean;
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

public class PropertiesAudit extends SysConsoleAction {

    private static final ContextLogger log = LoggingManager.getContextLogger(PropertiesAudit.class);
    
    private static final String FORWARD_URL = "/secure/audit/propertiesAudit.jsp";
        
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
        // The parameter goes to findById exactly as it arrives, including null when it is absent;
        // nothing here checks it before the lookup.
        String auditId = request.getParameter("auditId");
        Audit audit = Audit.findById(auditId);
        // The locale is taken from the request, so each caller gets a bean built for its own
        // locale rather than a server default.
        AuditBean auditBean = new AuditBean(audit, request.getLocale());
        request.setAttribute("auditBean", auditBean);
    }

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        return new ActionForward(FORWARD_URL);
    }

}
