/*
 * Deletes one omnibus operation. It reads opId from the request, logs it, passes it to notNull,
 * converts it to an ObjectId and asks VcmSystem to remove that operation. It extends
 * SysConsoleImmediateAction and defines no forward of its own.
 */
package com.garderen.as.ui.sysconsole.omnibus.actions;

import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.sysconsole.actions.SysConsoleImmediateAction;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class DeleteOp extends SysConsoleImmediateAction {

    private static final ContextLogger log = LoggingManager.getContextLogger(DeleteOp.class);
    
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
        String opId = request.getParameter("opId");
        // Logged before notNull, so an absent id still appears as null in the debug output.
        log.debug("doPerform(opId=" + opId + ")");
        notNull("opId", opId);
        // The string is converted only after notNull has been given it.
        ObjectId oid = new ObjectId(opId);
        VcmSystem.removeOmnibusOp(oid);
    }

}
