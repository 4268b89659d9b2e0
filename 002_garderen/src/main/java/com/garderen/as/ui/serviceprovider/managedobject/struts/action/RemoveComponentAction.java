/*
 * Removes a content component from a named region of a template or page, then redirects. When a
 * pageKey is given, the container comes from the property page for that key, the component is
 * taken out of it, and the removed component's details are written to a per-session properties
 * file. Without a pageKey, the template or page is named by id in the request and changed
 * directly. The redirect target comes from returnURL and is followed only when isLocalRedirect
 * accepts it. Errors go to a named forward.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.RedirectingActionForward;

public class RemoveComponentAction extends SPFAction {

    /**
     * Forward name looked up by getErrorActionForward, so the struts mapping must define a forward
     * with this name.
     */
    private static final String REMOVE_COMPONENT_ERROR = "removeComponentError";
    /**
     * Name of the request parameter that getActionForward reads as the redirect target.
     */
    public static final String RETURN_URL = "returnURL";
    private static final ContextLogger logger =
        LoggingManager.getContextLogger(RemoveComponentAction.class);

    public void doPerform(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response,
        ActionErrors errors)
        throws
            ApplicationException,
            ValidationException,
            AuthorizationException,
            IOException,
            ServletException {

        // Get the Values From the Request
        String vgnRegionName = request.getParameter("vgnRegionName");
        // Any non-null pageKey, even an empty one, selects the property-page branch below.
        String pageKey = request.getParameter("pageKey");

        // SAVE THE CONTENT COMPONENT VIA PROPERTYPAGE IF A PAGEKEY HAS BEEN POPULATED
        if (pageKey != null) {

            // Get the Container Info
            PropertyPage propertyPage = PropertyUtils.getPropertyPage(request, pageKey);
            ContentComponentContainer ci =
                (ContentComponentContainer) propertyPage.getBaseObject();
            // Read before the removal call, so the id recorded later is the one the region held
            // beforehand; the map is keyed by region name and its value is cast to String.
            String contentComponentId =
                (String) ci.getContentComponents().get(vgnRegionName);

            // Remove the Component
            PageUtil.removeComponent(ci, vgnRegionName, false);          

            // The removal info is saved only when a session is returned; with none, the removal
            // still stands but nothing is recorded.
            VgnSession vgnSession = VgnSessionMgr.getSession(request, false);
            if(vgnSession != null) {
                // Any container that is not a Template is cast to Page, so the base object must be
                // one of the two.
                if(ci instanceof Template) {
                    Template template = (Template)ci;
                    saveRemovedContentComponentInfo(template.getId(), vgnRegionName, contentComponentId, vgnSession.getSessionKey());
                }
                else {
                    Page page = (Page)ci;
                    saveRemovedContentComponentInfo(page.getId(), vgnRegionName, contentComponentId, vgnSession.getSessionKey());                    
                }
            }            
        }

        // Otherwise remove the component directly from the template or page
        else {

            // Get the Values From the Request
            String vgnTemplateId = request.getParameter("vgnTemplateId");

            // Handle the Template Case First.
            // Remove the Content Component
            if (vgnTemplateId != null) {
                // A vgnTemplateId parameter takes precedence; vgnPageId is read only when it is
                // absent.
                PageUtil.removeComponentFromTemplate(vgnTemplateId, vgnRegionName);
            }

            // If VgnContent Template was null, try the Page Case
            else {
                String vgnPageId = request.getParameter("vgnPageId");
                PageUtil.removeComponentFromPage(vgnPageId, vgnRegionName);
            }
        } // end else
    } // end doPerform()

    /**
     * Returns a redirect to returnURL when isLocalRedirect accepts it, and null otherwise.
     */
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response) {

        String returnURL   = request.getParameter(RETURN_URL);
        if (!isLocalRedirect(returnURL, request)) {
            return null;
        }
        RedirectingActionForward raf = new RedirectingActionForward(); 
        
        raf.setPath(returnURL);
        
        return raf;
    }

    /**
     * Null counts as local. A leading slash passes unless the next character is a slash or
     * backslash. Other values pass when relative, or when they are http or https with a host
     * matching the request's server name, ignoring case. For example "/home" and "edit.jsp" pass,
     * while "//host/x", a "mailto:" value or an unparseable string fail.
     */
    private static boolean isLocalRedirect(String url, HttpServletRequest request) {
        if (url == null) {
            return true;
        }
        if (url.startsWith("/")) {
            return !url.startsWith("//") && !url.startsWith("/\\");
        }
        try {
            URI uri = new URI(url);
            // Having neither a scheme nor an authority means a relative reference such as
            // "edit.jsp?x=1".
            if (uri.getScheme() == null && uri.getRawAuthority() == null) {
                return true;
            }
            String scheme = uri.getScheme();
            return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && uri.getHost() != null
                && uri.getHost().equalsIgnoreCase(request.getServerName());
        } catch (URISyntaxException e) {
            return false;
        }
    }

    /**
     * Ignores the current forward and the errors, and always sends failures to the
     * removeComponentError forward.
     */
    public ActionForward getErrorActionForward(ActionForward afCurrent, ActionMapping mapping,
                                               ActionForm form, HttpServletRequest request,
                                               HttpServletResponse response, ActionErrors errors) {

        return mapping.findForward(REMOVE_COMPONENT_ERROR);
    }

    /**
     * Writes the container id, region name and removed component id to workingDir + "/CCRemove_" +
     * sessionId + "_.properties", where workingDir is the com.garderen.workingDir system property.
     * For session key "abc" the file is CCRemove_abc_.properties. A later removal in the same
     * session overwrites that file. Properties rejects null values, so a region with no component,
     * like any I/O failure, ends up wrapped as an ApplicationException.
     */
    private void saveRemovedContentComponentInfo(String contentInstanceId, String regionName, String contentComponentVCMId, String sessionId)
        throws ApplicationException
    {
        try {
            if(logger.isDebugEnabled()) {
                logger.debug("RemoveComponentAction.saveRemovedContentComponentInfo: saving info into file for component: " + contentInstanceId + ", " + regionName + ", " + contentComponentVCMId);
            }
            Properties props = new Properties();
            props.setProperty("ID", contentInstanceId);
            props.setProperty("RegionName", regionName);
            props.setProperty("ContentComponentID", contentComponentVCMId);
            StringBuilder builder = new StringBuilder();
            builder.append(System.getProperty("com.garderen.workingDir"));
            builder.append("/");
            builder.append("CCRemove");
            builder.append("_");
            builder.append(sessionId);
            builder.append("_.");
            builder.append("properties");
            String fileName = builder.toString();
            FileOutputStream fos = new FileOutputStream(fileName);
            try {
                props.store(fos, null);
            }
            finally {
                if(fos != null) {
                    fos.close();
                }
            }
        }
        catch (Exception e) {
            throw SysUtil.getApplicationException(this, e);
        }
    }
}
