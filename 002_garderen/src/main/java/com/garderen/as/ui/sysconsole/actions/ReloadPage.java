/*
 * Struts action whose own work step is empty, so handling a request reduces to the inherited
 * redirect back to the page named in the Referer header, or to the console front door when that
 * header is absent.
 */
package com.garderen.as.ui.sysconsole.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ReloadPage extends SysConsoleImmediateAction {
	private static final ContextLogger log = LoggingManager
			.getContextLogger(com.garderen.as.ui.sysconsole.actions.ReloadPage.class);

	public ReloadPage() {
	}

	/**
	 * Throws nothing and leaves the request, the response and errors untouched.
	 */
	public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException,
			AuthorizationException, IOException, ServletException {
	}
}
