package com.garderen.as.ui.common.logout;

import com.opentext.wem.otds.OTDSUtil;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import weblogic.servlet.security.ServletAuthentication;

/**
 * This is the utility class that logs out the user from the WebLogic server. Depending on the 
 * application server the Logout Code emitter will be called accordingly 
 * ( {@link ILogoutCodeEmitter}).
 * <br>
 * 
 */
public class WeblogicLogoutCodeEmitter implements ILogoutCodeEmitter {

	/**
	 * Page forwarded to after logout, resolved against the path from getContextPathForIncluded.
	 */
	private static final String FORWARD_PATH = "/index.jsp";

	public void logout(PageContext pageContext, HttpServletRequest request, HttpServletResponse response)
			throws ApplicationException {

		try {

			// WebLogic's invalidateAll ends every session and the authentication of the current
			// user, not only this request's session.
			ServletAuthentication.invalidateAll((HttpServletRequest)pageContext.getRequest());

			// Delete the OTDS Cookie
			OTDSUtil.clearOTDSCookie(response);

			// forward with the application context path stripped from the url
			ContextUtils.dispatch(ContextUtils.getContextPathForIncluded(request), FORWARD_PATH,
					pageContext.getServletContext(), request, response, true, false);
		} catch (IOException ioe) {
			// The session is invalidated again so the user is still logged out when clearing the
			// cookie or forwarding fails. The cause is then wrapped with UiCommonMsg message 42.
			ioe.printStackTrace();
			request.getSession().invalidate();
			MsgObject mo = UiCommonMsg.getMsgObject("42");
			throw ApplicationException.getOne(this.getClass(), mo, ioe);
		} catch (ServletException se) {
			se.printStackTrace();
			request.getSession().invalidate();
			MsgObject mo = UiCommonMsg.getMsgObject("42");
			throw ApplicationException.getOne(this.getClass(), mo, se);
		}
	}
}
