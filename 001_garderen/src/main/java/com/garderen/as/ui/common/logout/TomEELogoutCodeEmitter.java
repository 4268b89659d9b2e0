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

/**
 * This is the utility class that logs out the user from the TomEE server. Depending on the 
 * application server the Logout Code emitter will be called accordingly (
 * {@link ILogoutCodeEmitter}).
 * <br>
 * 
 */
public class TomEELogoutCodeEmitter implements ILogoutCodeEmitter {

	/**
	 * Page forwarded to after logout, resolved against the path from getContextPathForIncluded.
	 */
	private static final String FORWARD_PATH = "/index.jsp";

	@Override
	public void logout(PageContext pageContext, HttpServletRequest request, HttpServletResponse response)
			throws ApplicationException {

		// Order: end the session, sign out of OTDS, then forward to the index page.
		try {
			request.getSession().invalidate();

			// Log out from OTDS
			OTDSUtil.logout(request, response);

			ContextUtils.dispatch(ContextUtils.getContextPathForIncluded(request), FORWARD_PATH,
					pageContext.getServletContext(), request, response, true, false);
		} catch (IOException ioe) {
			// The session is invalidated again so the user is still logged out when signing out or
			// forwarding fails. The cause is then wrapped with UiCommonMsg message 42.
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
