package com.garderen.as.ui.common.logout.taglib;

import com.garderen.as.client.exception.VgnJspException;
import com.garderen.as.ui.common.logout.ILogoutCodeEmitter;
import com.garderen.as.ui.common.logout.TomEELogoutCodeEmitter;
import com.garderen.as.ui.common.logout.WeblogicLogoutCodeEmitter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This tag takes care of logging out the current user from the application.
 * <p>
 * Depending on the application server the Logout Code emitter will be called
 * accordingly ({@link ILogoutCodeEmitter}).
 * 
 * <p>Currently supported application servers to provide implementations for:<ul>
 * <li> TomEE </li>
 * <li> WebLogic </li></ul>
 * 
 * <br>
 * 
 */
public class VgnLogoutTag extends TagSupport {

    /** Path to forward user to sign-on page on logout. */
    public static final String LOGOUT_FORWARD = "/index.jsp";

    /**
     * Logs the user out before the body is evaluated. The SKIP_BODY default is never returned:
     * every failure throws, and success replaces it with EVAL_BODY_INCLUDE.
     */
    public int doStartTag() throws JspException {

        int result = Tag.SKIP_BODY;

        try {
            HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
            HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

            // Upper-cased so that the match in getLogoutCodeEmitter ignores case.
            String serverInfo = pageContext.getServletContext().getServerInfo().toUpperCase();
            // Any exception, checked or runtime, surfaces as a VgnJspException.
            ILogoutCodeEmitter logoutCodeEmitter = getLogoutCodeEmitter(serverInfo);
            logoutCodeEmitter.logout(pageContext, request, response);
        } catch (Exception e) {
            // write the exception.
            e.printStackTrace();
            throw new VgnJspException(e);

        }
        result = Tag.EVAL_BODY_INCLUDE;
        return result;
    }

    /**
     * Gets the logout code emitter based on the application server currently
     * being used.
     * 
     * @param serverInfo upper-cased server info of the servlet container
     * @return logoutCodeEmitter
     */
    public ILogoutCodeEmitter getLogoutCodeEmitter(String serverInfo) {

        // Expects upper-cased input. Only server info containing WEBLOGIC selects the WebLogic
        // emitter. Every other container, known or not, gets the TomEE one.
        if (serverInfo.indexOf("WEBLOGIC") >= 0) {
            return new WeblogicLogoutCodeEmitter();
        }
        return new TomEELogoutCodeEmitter();
    }
}
