/*
 * Tag whose start logic cleans up the current request's VgnSession through VgnSessionMgr and
 * always returns 0; the ActionErrors argument is not used.
 */
package com.garderen.as.ui.common.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

@SuppressWarnings("serial")
public class VgnCleanupTag extends VgnTagSupport {

	/**
	 * Cleans up a session.
	 * 
	 * @return 0
	 */
	@Override
	public int doStartLogic(ActionErrors errors)
			throws AuthorizationException, ValidationException,
			ApplicationException {

		int result = 0;
		HttpServletRequest request = (HttpServletRequest) pageContext
				.getRequest();
		VgnSessionMgr.cleanupSession(request);
		return result;
	}
}
