/*
 * Loads every audit record through Audit.findAll, wraps each one in an AuditBean built with the
 * requesting client's locale, and stores the list as the request attribute auditList.
 * getActionForward always names the audit list page, so a page reached on the same request can
 * read that attribute.
 */
package com.garderen.as.ui.sysconsole.audit.actions;

import com.garderen.as.client.common.Audit;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.sysconsole.actions.SysConsoleAction;
import com.garderen.as.ui.sysconsole.audit.beans.AuditBean;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListAudit extends SysConsoleAction {

    /**
     * Page path that getActionForward returns on every call, whatever the request holds.
     */
    private static final String FORWARD_URL = "/secure/audit/listAudit.jsp";
        
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
        Audit[] audits = Audit.findAll();
      
        // Sized to the array, and the beans keep the order findAll returned them in; an empty
        // array gives an empty list, not null.
        ArrayList auditList = new ArrayList(audits.length);
        for (int i = 0; i < audits.length; i++) {
            auditList.add(new AuditBean(audits[i], request.getLocale()));
        }
        request.setAttribute("auditList", auditList);
    }
    
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        return new ActionForward(FORWARD_URL);
    }
    
}
