/*
 * Shows one omnibus operation. The opId parameter is logged, passed to notNull and converted to an
 * ObjectId, which is used to fetch the operation from VcmSystem. The operation is wrapped in an
 * OpBean for the request locale and stored as the request attribute opBean for the properties page
 * that getActionForward names.
 */
package com.garderen.as.ui.sysconsole.omnibus.actions;

import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.sysconsole.actions.SysConsoleAction;
import com.garderen.as.ui.sysconsole.omnibus.beans.OpBean;
import com.garderen.cms.client.common.ObjectId;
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

public class PropertiesOp extends SysConsoleAction {

    private static final ContextLogger log = LoggingManager.getContextLogger(PropertiesOp.class);
    
    private static final String FORWARD_URL = "/secure/omnibus/propertiesOp.jsp";
        
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
        String opId = request.getParameter("opId");
        log.debug("doPerform(opId=" + opId + ")");
        
        notNull("opId", opId);
        ObjectId oid = new ObjectId(opId);
        // This is the same lookup ListItem uses, but here the whole operation is shown through
        // OpBean, not only its failed items.
        VcmSystem.OmnibusOp op = VcmSystem.getOmnibusOpInfo(oid);
        // Uses the same OpBean type as the operation list, so the list and detail pages read the
        // same kind of bean, built with the caller's locale.
        OpBean opBean = new OpBean(op, request.getLocale());

        request.setAttribute("opBean", opBean);
    }

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        return new ActionForward(FORWARD_URL);
    }
    
}
