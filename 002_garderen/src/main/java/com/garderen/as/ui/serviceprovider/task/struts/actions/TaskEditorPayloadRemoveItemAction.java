/*
 * Removes one asset from a task payload, then redirects back to the referring page with the
 * request's query string appended. doPerform reads the payload, asset and task ids from request
 * parameters, rejects a missing asset id with a validation error, and wraps config, CMS and
 * authorization failures in ApplicationExceptions carrying matching error codes.
 * getImmediateActionForward builds the redirect path through getRefererUrl, which reuses the
 * Referer header unchanged only when its host matches this request's server name.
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
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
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

/**
 * Action class that removes an asset from a task payload.
 */

public class TaskEditorPayloadRemoveItemAction extends SPFImmediateAction {
    private static final ContextLogger log = LoggingManager.getContextLogger(TaskEditorPayloadRemoveItemAction.class);

    /**
     * The specific perform method associated with this class.
     * 
     * @param mapping The ActionMapping used to select this instance.
     * @param form The ActionForm bean for this request (if any).
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @param errors ActionErrors found during execution.
     */
    @Override
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException,
            AuthorizationException, IOException, ServletException {
        if (log.isDebugEnabled()) {
            log.debug("Entering doPerform");
        }

        String payloadId = request.getParameter("VgnTaskPayloadId");
        String assetId = request.getParameter("VgnTaskPayloadAssetId");
        String taskId = request.getParameter("VgnTaskEditorTaskIdKey");

        try {
            // The check runs inside the try, but ValidationException is not among the caught
            // types, so it reaches the caller unwrapped.
            if (assetId == null) {
                MsgObject msg = ServiceProviderTaskMsg.getMsgObject("98");
                throw ValidationException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, msg);
            } else {
                // need to assign the task to the current user
                TaskLogic.acceptTask(taskId);
                // The task is accepted first, so the removal runs with the task assigned to the
                // current user; if acceptance throws, nothing is removed.
                PayloadLogic.removeContent(new ObjectId(payloadId), new ObjectId(assetId));
            }
        } catch (ConfigException e) {
            // Each catch tags the wrapped exception with the ASErrorCode that matches its failure
            // type.
            throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, e);
        } catch (CMSException e) {
            throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, e);
        } catch (AuthzException e) {
            throw ApplicationException.getOne(ASErrorCode.AUTHORIZATION_ERROR, this, e);
        }

        if (log.isDebugEnabled()) {
            log.debug("Exiting doPerform");
        }
    }

    @Override
    protected ActionForward getImmediateActionForward(HttpServletRequest request) {
        // The redirect target is the referer-derived URL followed by the query string that
        // UrlUtils builds from this request.
        StringBuffer fullPath = new StringBuffer(getRefererUrl(request));
        fullPath.append(UrlUtils.buildQueryString(request));
        RedirectingActionForward raf = new RedirectingActionForward();
        raf.setPath(fullPath.toString());
        return raf;
    }

    /**
     * Builds an absolute URL on this server. For example, a Referer on another host with path
     * /task/edit and query id=5 becomes this request's scheme, server and port plus
     * /task/edit?id=5.
     */
    private static String getRefererUrl(HttpServletRequest request) {
        String referer = request.getHeader("Referer");
        StringBuffer url = new StringBuffer();
        // The port is always written out, even when it is the scheme's default.
        url.append(request.getScheme()).append("://").append(request.getServerName()).append(':')
                .append(request.getServerPort());
        if (referer == null) {
            // Without a referer the redirect goes to the server root.
            return url.append('/').toString();
        }
        try {
            URI uri = new URI(referer);
            // Host comparison ignores case; a relative Referer has a null host, fails this test
            // and is rebuilt below.
            if (request.getServerName().equalsIgnoreCase(uri.getHost())) {
                return referer;
            }
            String path = uri.getRawPath();
            // A null path, or one not starting with "/", is replaced by "/"; any query is still
            // appended.
            url.append((path == null || !path.startsWith("/")) ? "/" : path);
            // Raw path and query keep their percent-encoding as received.
            if (uri.getRawQuery() != null) {
                url.append('?').append(uri.getRawQuery());
            }
        } catch (URISyntaxException e) {
            // An unparseable Referer leads to the server root, the same as a missing one.
            url.append('/');
        }
        return url.toString();
    }
}
