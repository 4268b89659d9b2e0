package com.garderen.as.ui.common.logout;

import com.garderen.as.client.exception.ApplicationException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * Interface for User logout from the application, implemented for each app
 * server specifically. Currently supported app servers:
 * <ul>
 * <li>TomEE</li>
 * <li>Weblogic</li>
 * </ul>
 * 
 * Specific implementation classes must implement this interface. <br>
 * <br>
 * 
 */
public interface ILogoutCodeEmitter {

    /**
     * 
     * @param pageContext
     * @param request
     * @param response
     * @throws ApplicationException
     */
    public void logout(PageContext pageContext, HttpServletRequest request,
            HttpServletResponse response) throws ApplicationException;
}
