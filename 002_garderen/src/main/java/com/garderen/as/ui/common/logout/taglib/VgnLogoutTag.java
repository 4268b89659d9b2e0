package com.garderen.as.ui.common.logout.taglib;

import com.garderen.as.client.exception.VgnJspException;
import com.garderen.as.ui.common.logout.ILogoutCodeEmitter;
import com.garderen.as.ui.common.logout.WeblogicLogoutCodeEmitter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/*
 * Class:   VgnLogoutTag
 *
 * This is a custom tag class that will logout the user using the logout code
 * emitter matching the application server.
 */
public class VgnLogoutTag extends TagSupport {
    public static final String LOGOUT_FORWARD = "/common/login.jsp";



    /*
     * Logs the user out through the server specific emitter.
     */
    public int doStartTag() throws JspException {
        int result = SKIP_BODY;

        try {
            HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
            HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
            // Upper-cased so the WEBLOGIC test in getLogoutCodeEmitter matches the server info in
            // any letter case.
            String serverInfo = pageContext.getServletContext().getServerInfo().toUpperCase();
            ILogoutCodeEmitter logoutCodeEmitter = getLogoutCodeEmitter(serverInfo);
            // The body is included only after logout returns normally; any failure here is
            // rethrown as VgnJspException.
            logoutCodeEmitter.logout(pageContext, request, response);

            // Evaluate the body of this tag after logging out
            result = EVAL_BODY_INCLUDE;
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new VgnJspException(e);
        }

        return result;
    }

    /**
     * Chooses by substring of the upper-cased server info: a string containing WEBLOGIC gets the
     * WebLogic emitter, and any other server gets null.
     */
    public ILogoutCodeEmitter getLogoutCodeEmitter(String serverInfo) {

        if (serverInfo.indexOf("WEBLOGIC") >= 0) {
            return new WeblogicLogoutCodeEmitter();
        } else {
            return null;
        }
    }

}
