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

/**
 * This action invokes the operation's restart method
 */
public class StartOp extends SysConsoleImmediateAction
{
    /** The ContextLogger for this class */
    private static final ContextLogger log = LoggingManager.getContextLogger(StartOp.class);

    /**
     * <p> Override this method to implement the action's core functionality. </p>
     *
     * @param mapping The ActionMapping used to get to this action
     * @param form The form bean for this action
     * @param request The current request
     * @param response The current response
     * @param errors Any errors which occured are placed in this ActionErrors object
     * @throws ApplicationException When an error occurs in the ApplicationServer
     * @throws ValidationException When validation fails
     * @throws AuthorizationException When an authorization error occurs
     * @throws IOException When an any file I/O error occurs
     * @throws ServletException When a servlet processing error occurs
     */
    public void doPerform(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response, final ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
    {
        // The operation to act on comes only from the "opId" request parameter, and the same value
        // is echoed to the debug log.
        final String opId = request.getParameter("opId");
        log.debug("doPerform(opId=" + opId + ")");


        notNull("opId", opId);
        ObjectId oid = new ObjectId(opId);
        VcmSystem.OmnibusOp op = VcmSystem.getOmnibusOpInfo(oid);
        notNull("omnibusOp", op);
        // Refresh before the check so the restartable flag reflects the operation's current state,
        // not the state it had when the page was built.
        op.refresh();
        // When the operation is not restartable, the request ends quietly. Nothing is restarted
        // and nothing is added to errors.
        if(op.bRestartable())
        {
            op.restart();
        }
    }
}
