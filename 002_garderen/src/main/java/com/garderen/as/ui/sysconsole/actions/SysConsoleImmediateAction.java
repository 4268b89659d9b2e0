/*
 * Base class for console actions that end by sending the browser back to where it came from:
 * getActionForward builds a redirect to the URL in the Referer header and falls back to the
 * console entry page.
 */
package com.garderen.as.ui.sysconsole.actions;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.RedirectingActionForward;

public abstract class SysConsoleImmediateAction extends SysConsoleAction {
	private static final ContextLogger log = LoggingManager
			.getContextLogger(com.garderen.as.ui.sysconsole.actions.SysConsoleImmediateAction.class);
	/**
	 * Holds the same header name that getActionForward reads as a literal, so changing this
	 * constant alone does not change which header is read.
	 */
	protected static final String REFERRER_HEADER = "Referer";

	public SysConsoleImmediateAction() {
	}

	public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		String referrerUrl = request.getHeader("Referer");
		if (referrerUrl == null) {
			// Without a referring page, back to the console's entry page.
			referrerUrl = "/secure/frontDoor.jsp";
		}
		org.apache.struts.action.RedirectingActionForward raf = new RedirectingActionForward();
		// The header value is used unchanged as the redirect path.
		raf.setPath(referrerUrl);
		return raf;
	}

}
