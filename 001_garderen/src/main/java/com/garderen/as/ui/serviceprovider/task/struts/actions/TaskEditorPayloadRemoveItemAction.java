/*
 * Removes one asset from a task payload, then redirects the browser back to the page it came from.
 * doPerform reads the payload, asset and task ids from request parameters, accepts the task and
 * then removes the asset. Config, CMS and authorization failures become ApplicationExceptions with
 * matching error codes. getImmediateActionForward builds the redirect from getReturnUrl plus the
 * current request's query string, and getReturnUrl keeps the target on the host that served the
 * request.
 */
package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.util.UrlUtils;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg;
import com.garderen.as.ui.serviceprovider.task.struts.logic.PayloadLogic;
import com.garderen.as.ui.serviceprovider.task.struts.logic.TaskLogic;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.authz.client.AuthzException;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.RedirectingActionForward;

public class TaskEditorPayloadRemoveItemAction extends SPFImmediateAction {

    private static final Category log = Category.getInstance( TaskEditorPayloadRemoveItemAction.class );
    
    /* (non-Javadoc)
     * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction#doPerform(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, org.apache.struts.action.ActionErrors)
     */
    public void doPerform( ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, ActionErrors errors ) throws ApplicationException,
            ValidationException, AuthorizationException, IOException, ServletException {
        
        if (log.isDebugEnabled()) log.debug("Entering doPerform");
        
        // get the payload/asset ids
        String payloadId = request.getParameter( "VgnTaskPayloadId" );
        String assetId = request.getParameter( "VgnTaskPayloadAssetId" );
        String taskId = request.getParameter( "VgnTaskEditorTaskIdKey" );
        
        try {
            
            // This is checked before the task is accepted, so a request with no asset leaves the
            // task untouched; the ValidationException thrown here is not one of the caught types
            // and leaves the method as is.
            if (assetId == null) {
                
                MsgObject msg = ServiceProviderTaskMsg.getMsgObject("98");
                throw ValidationException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, msg);
            }
            // Acceptance comes before removal, so if removal then fails the task stays accepted.
            TaskLogic.acceptTask( taskId );
            // remove the asset from this payload
            PayloadLogic.removeContent( new ObjectId(payloadId), new ObjectId(assetId) );
            
        } catch (ConfigException e) {
            
            throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, e);
            
        } catch (CMSException e) {
            
            throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, e);
            
        } catch (AuthzException e) {
            
            throw ApplicationException.getOne(ASErrorCode.AUTHORIZATION_ERROR, this, e);
            
        }
        
        if (log.isDebugEnabled()) log.debug("Exiting doPerform");
    }

    /* (non-Javadoc)
     * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction#getImmediateActionForward(javax.servlet.http.HttpServletRequest)
     */
    protected ActionForward getImmediateActionForward(HttpServletRequest request) {
        
        // Continue from where we were redirected
        StringBuffer fullPath = new StringBuffer( getReturnUrl(request) );
        // The query string of this request is appended after the return URL, which may already
        // carry a query of its own.
        fullPath.append( UrlUtils.buildQueryString(request) );
        RedirectingActionForward raf = new RedirectingActionForward();
        raf.setPath( fullPath.toString() );
        return raf;
    }

    /**
     * Returns the referring page, kept on the host that served this request.
     */
    private static String getReturnUrl(HttpServletRequest request) {
        // With no Referer header, the root of this host is returned.
        String referer = request.getHeader("Referer");
        String base = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort();
        if (referer == null) {
            return base + "/";
        }
        try {
            URI uri = new URI(referer);
            String scheme = uri.getScheme();
            // A relative Referer, with neither scheme nor authority, already points at this host
            // and is returned unchanged.
            if (scheme == null && uri.getRawAuthority() == null) {
                return referer;
            }
            // Only the host is compared, case-insensitively; the Referer's port and its http or
            // https scheme are kept as sent.
            if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                    && uri.getHost() != null
                    && uri.getHost().equalsIgnoreCase(request.getServerName())) {
                return referer;
            }
            // Any other Referer keeps only its path and query, moved onto this host. A Referer
            // naming another host with path /a/b and query x=1 becomes base + /a/b?x=1, and one
            // with no path, or a path not starting with a slash, becomes base + /.
            String path = uri.getRawPath();
            StringBuffer url = new StringBuffer(base);
            url.append((path == null || !path.startsWith("/")) ? "/" : path);
            if (uri.getRawQuery() != null) {
                url.append('?').append(uri.getRawQuery());
            }
            return url.toString();
        } catch (URISyntaxException e) {
            return base + "/";
        }
    }

}
