/*
 * Sends the browser from the console to the properties page of one item. doPerform only checks and
 * logs the itemId parameter. getActionForward reads the parameter again and returns a redirect to
 * the absolute URL that getPropertiesUrl builds.
 */
package com.garderen.as.ui.sysconsole.omnibus.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.sysconsole.actions.SysConsoleAction;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.RedirectingActionForward;

public class PropertiesItem extends SysConsoleAction {

    private static final ContextLogger log = LoggingManager.getContextLogger(PropertiesItem.class);
    
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
        String itemId = request.getParameter("itemId");
        
        notNull("itemId", itemId);
        
        log.debug("doPerform(itemId=" + itemId + ")");
    }

    // Redirects to the properties page of the item
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // Read again because doPerform keeps nothing; a redirect, unlike a forward, makes the
        // browser request the new URL itself.
        String itemId = request.getParameter("itemId");
        RedirectingActionForward raf = new RedirectingActionForward();
        raf.setPath(getPropertiesUrl(request, itemId));
        return raf;
    }
    
    /**
     * Keeps the scheme, host and port of the current request and appends the fixed properties
     * path, the service provider id and the item id as spfAId; a null id becomes the text null.
     */
    public static String getPropertiesUrl(HttpServletRequest request, String id) {
        try {
            String requestUrl = request.getRequestURL().toString();
            String requestUri = request.getRequestURI();
            // Cutting the URL where the URI starts leaves only the scheme, host and port in front
            // of it. If the URI is not found, indexOf gives -1 and substring throws, so the method
            // logs and returns null.
            String urlPrefix = requestUrl.substring(0, requestUrl.indexOf(requestUri));
            
            String propertiesUrl =
                    urlPrefix + "/AppConsole/secure/properties.do?" +
                    "spfSPId=com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryServiceProvider&" +
                    "spfAId=" + id;
            
            return propertiesUrl;
        } catch (Exception e) {
            log.debug("getPropertiesUrl() exception", e);
        }
        return null;
    }

}
