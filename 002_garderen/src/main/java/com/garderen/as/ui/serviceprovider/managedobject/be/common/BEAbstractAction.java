/*
 * Runs one step of a BE operation for an executor that an earlier request registered, and reports
 * the outcome to the browser as a one-line JSON text. doPerform finds the executor by the
 * vgnExecutorId request parameter and hands it to the subclass's doPerformAction. A normal return
 * prints {'result':'ok'}. Any exception is audited, logged and reported as {'result':'error'}.
 * When no executor is found, nothing is printed and an ApplicationException is thrown instead.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.common;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUtils;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This abstract action class executes the steps required for a BE type of operation
 * and writes the outcome as a JSON result to the response.
 * 
 */

public abstract class BEAbstractAction extends SPFAction {
	private static ContextLogger logger = LoggingManager
			.getContextLogger(BEAbstractAction.class);

    /* (non-Javadoc)
     * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction#getActionForward(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @Override
    public ActionForward getActionForward ( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) {
    		
        // No mapping forward is supplied, because the reply is the text that doPerform prints to
        // the response writer.
        return null;
    }

	/* (non-Javadoc)
	 * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction#doPerform(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, org.apache.struts.action.ActionErrors)
	 */
	@Override
	public void doPerform(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response, ActionErrors actionErrors)
			throws ApplicationException, ValidationException,
			AuthorizationException, IOException, ServletException {
		// This id must match the one the dispatcher stored on the form and used with
		// BEUtils.addExecutor.
		String executorId = request.getParameter("vgnExecutorId");
		BEExecutor executor = BEUtils.getExecutor(executorId, request);

		// The JSON reply is only produced when an executor exists; the null case is handled by the
		// else branch.
		if (executor != null) {
            PrintWriter out = response.getWriter();
            response.setContentType("text/html");
            String jsonString = "";
			try {
				doPerformAction(executor, request, response, actionErrors);
				// Only reached when doPerformAction returns without throwing.
				jsonString = "{'result':'ok'}";
			} catch (VgnException e) {
				// VgnException carries its own MsgObject, so it is caught before the general
				// Throwable branch and its message is used as is.
				MsgObject msgObject = e.getMsgObject();
				byte[] data = Audit.getByteArray(msgObject);
				// Both catch branches audit with the executor's display name and id as arguments,
				// and with the same level, source and code.
				String[] args = { executor.getDisplayName(), executor.getId() };
				Audit audit = new Audit(AlarmLevel.ERROR, AlarmSource.SYSTEM,
						"53", args, data);
				audit.issue();
				logger.error(msgObject, e);              
                jsonString = "{'result':'error'}";
			} catch (Throwable t) {
				String msg = t.getMessage();
				MsgObject msgObject = null;
				// A null or empty exception message falls back to a fixed text, so the audit and
				// the log always get a message object.
				if (msg != null && msg.length() > 0) {
					msgObject = CustomerMsg.getMsgObject(t.getMessage());
				} else {
					msgObject = CustomerMsg
							.getMsgObject("An unexpected error occurred while trying to start the operation");
				}
				byte[] data = Audit.getByteArray(msgObject);
				String[] args = { executor.getDisplayName(), executor.getId() };
				Audit audit = new Audit(AlarmLevel.ERROR, AlarmSource.SYSTEM,
						"53", args, data);
				audit.issue();
				logger.error(msgObject, t);				
				jsonString = "{'result':'error'}";
			}
            // Printed exactly once, after either outcome, so the client always gets one result
            // line per executed step.
            out.println(jsonString);
		} else {
			// A missing executor is raised to the caller instead of being written as an error
			// result.
			throw ApplicationException.getOne(this, CustomerMsg
					.getMsgObject("No BEExecutor instance found in the session"),
					new IllegalStateException());
		}
	}
	/**
	 * Does the subclass's work on the found executor. Every exception it throws, including the
	 * declared ones, is caught by doPerform and turned into an error result.
	 */
	protected abstract void doPerformAction(BEExecutor executor,
            HttpServletRequest request,
            HttpServletResponse response,
            ActionErrors errors)
			throws ApplicationException, ValidationException,
					AuthorizationException;
}
