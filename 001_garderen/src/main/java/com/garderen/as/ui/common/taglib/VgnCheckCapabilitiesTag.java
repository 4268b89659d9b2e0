/*
 * Blocks a user who lacks the required capabilities by logging them out from inside the page. When
 * ConfigAccessUtils reports missing capabilities, doStartTag stores a localized console message in
 * the request under LOGOUT_ERR_STRING. It then picks a logout emitter for the servlet container
 * from its uppercased server info and runs that emitter's logout. The tag returns SKIP_BODY in
 * every case, so its body is never rendered, and any exception is printed and rethrown wrapped in
 * a VgnJspException.
 */
package com.garderen.as.ui.common.taglib;

import com.garderen.as.client.exception.VgnJspException;
import com.garderen.as.ui.common.logout.ILogoutCodeEmitter;
import com.garderen.as.ui.common.logout.taglib.VgnLogoutTag;
import com.garderen.as.ui.common.util.ConfigAccessUtils;
import com.garderen.as.ui.console.ConsoleMsg;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Checks for valid set of capabilities prevents user from entering UI if user does not have
 * valid set of capabilities. Calls VgnLogoutTag if user does not have capabilities.
 */
public class VgnCheckCapabilitiesTag extends TagSupport {
  public static final String LOGOUT_ERR_STRING = "logoutErrorString";

  @Override
  public int doStartTag() throws JspException {
    
    int result = SKIP_BODY;
    try {
      if (!ConfigAccessUtils.userHasCapabilities()) {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
    
        MsgObject msg = ConsoleMsg.getMsgObject("73");
        String msgstr = msg.localize(pageContext.getRequest().getLocale());
        // Set before logout runs, so the message is already in the request while the emitter
        // handles it.
        request.setAttribute(LOGOUT_ERR_STRING, msgstr);
					HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
					String serverInfo = pageContext.getServletContext().getServerInfo().toUpperCase();
					
					VgnLogoutTag vgnLogoutTag = new VgnLogoutTag();
					ILogoutCodeEmitter logoutCodeEmitter = vgnLogoutTag.getLogoutCodeEmitter(serverInfo);
					logoutCodeEmitter.logout(pageContext, request, response);
			}
    } catch (Exception e) {
      e.printStackTrace();
      throw new VgnJspException(e);
    }
    return result;
  }
}
