/*
 * When the request carries a non-empty session key from VgnSessionMgr, calls
 * ContextUtils.multiDispatch with that key, an empty string and false to sync sessions; otherwise
 * it does nothing. I/O and servlet failures from the dispatch are logged at debug level and not
 * rethrown, so the page keeps rendering. The body is never evaluated.
 */
package com.garderen.as.ui.common.taglib;

import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class VgnSyncSessionTag extends TagSupport {

	private static ContextLogger log = LoggingManager
			.getContextLogger(VgnSyncSessionTag.class.getName());

	public int doStartTag() throws JspException {

		HttpServletRequest request = (HttpServletRequest) pageContext
				.getRequest();

		String sessionKey = VgnSessionMgr.getSessionKey(request);

		// A null key and an empty key both skip the dispatch.
		if ((sessionKey != null) && (sessionKey.length() > 0)) {

			ServletContext servletCtx = pageContext.getServletContext();

			HttpServletResponse response = (HttpServletResponse) pageContext
					.getResponse();

			try {
				// sync the sessions
				ContextUtils.multiDispatch(sessionKey, "", false, servletCtx,
						request, response);

			} catch (IOException e) {
				// With debug logging off, a failed sync leaves no trace at all.
				if (log.isDebugEnabled()) {
					log.debug("Failed to sync sessions", e);
				}
			} catch (ServletException e) {
				if (log.isDebugEnabled()) {
					log.debug("Failed to sync sessions", e);
				}
			}

		}

		return SKIP_BODY;
	}
}
