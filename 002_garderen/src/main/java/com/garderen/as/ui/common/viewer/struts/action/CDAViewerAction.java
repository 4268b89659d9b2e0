/*
 * Resolves the managed object a viewer request points at, checks that the current user may read
 * it, and passes it on for rendering. The object comes either from a page key or from an object id
 * plus version number. doPerform does the lookup and the authorization check against the object's
 * access control list. It then stores the object and a forward name in request attributes.
 * getActionForward reads that forward name back, so it depends on doPerform having run first on
 * the same request. Failed checks end in an ApplicationException or ValidationException, and
 * getDefaultErrorActionForward supplies the fixed error forward.
 */
package com.garderen.as.ui.common.viewer.struts.action;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.repository.ServerLogicRepositoryMsg;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.common.util.ViewerUtils;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.as.ui.common.viewer.UiCommonViewerMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.managedobject.helper.ManagedObjectHelper;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzResult;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CDAViewerAction extends SPFAction {
    private static final ContextLogger log = LoggingManager.getContextLogger(CDAViewerAction.class.getName());

    public CDAViewerAction() {
    }

    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
        if (log.isDebugEnabled())
            log.debug("Entering doPerform of CDAViewerAction");

        // vNum only matters on the non-page-key path; when a page key is given, the object comes
        // from the page and vNum is not used.
        String moId = request.getParameter("moId");
        String vNum = request.getParameter("vNum");
        ManagedObject mo = null;

        // get managed object by page key if page is defined
        String pageKey = request.getParameter("vignette.viewer.pageKey");
        ManagedObjectVCMRef vcmRef = null;

        // A non-empty page key takes precedence over moId. moId is replaced by the
        // content-management id of the resolved object when one exists, so the static-file checks
        // below test that id rather than the request parameter.
        if ((pageKey != null) && (pageKey.length() > 0)) {
            mo = ViewerUtils.getManagedObjectForPage(request, pageKey);
            vcmRef = mo.getContentManagementId();
            if (vcmRef != null)
                moId = vcmRef.getId();
        } else
            mo = ContentUtils.getManagedObject(moId, vNum);


        // Either lookup path can yield null, which is reported as an object-not-found error before
        // any authorization work.
        if (mo == null) {
            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, UiCommonViewerActionMsg.getMsgObject("1"));
        }

        // determine authorization status in case of component use (not use of the struts wrapper)
        String authChecked = request.getParameter("authChecked");
        authChecked = "false"; // the request parameter is ignored, so authorization is always checked here
        if ((authChecked != null) && (authChecked.equals("true"))) // perform rendering on return
        {
            if (ContentUtils.isStaticFile(moId))
                request.setAttribute("vignette.viewer.forward", "viewStaticFile");
            else
                request.setAttribute("vignette.viewer.forward", "viewRenderedObj");
        } else // check authorization prior to returning for rendering
        {
            // ConfigException and AuthzException raised by the ACL lookup or the capability check
            // are caught below and rethrown wrapped in an ApplicationException.
            try {
                // get ACL of the managed object (without ACL, don't render the object)
                AccessControlList acl = ContentManagementOps.getAcl(mo.getContentManagementId());
                if (acl == null) {
                    // acl can not be null, terminate rendering
                    MsgObject msg = ServerLogicRepositoryMsg.getMsgObject("4");
                    throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, msg);
                }

                IAuthzOps authz = ConfigUtil.getAuthzOps();
                if (authz == null) {
                    // authz operations are not available, terminate rendering
                    MsgObject msg = ServerLogicRepositoryMsg.getMsgObject("4");
                    throw ApplicationException.getOne(ASErrorCode.AUTHORIZATION_ERROR, this, msg);
                }

                // The array stays empty when the object is neither a static file nor a
                // ContentInstance, so hasCapabilities is then given no capability to test.
                Capability[] capabilities = new Capability[0];
                // The forward name set in each branch is what getActionForward later resolves:
                // static files go to viewStaticFile and need the static-file read capability,
                // everything else goes to viewRenderedObj.
                if (ContentUtils.isStaticFile(moId)) {
                    capabilities = new Capability[]{new Capability("VCM", "STATIC_FILE_READ")};
                    request.setAttribute("vignette.viewer.forward", "viewStaticFile");
                } else {
                    if (mo instanceof ContentInstance) {
                        // The READ capability for a content instance is derived by the helper from
                        // the instance itself rather than fixed here.
                        Capability cap = ManagedObjectHelper.getContentInstanceCapability(
                                (ContentInstance) mo, "READ");
                        capabilities = new Capability[]{cap};
                    }
                    request.setAttribute("vignette.viewer.forward", "viewRenderedObj");
                }
                if (mo != null && mo.getContentManagementId() != null) {
                    // performing authorization check for each request
                    AuthzResult authzResult = authz.hasCapabilities(acl, capabilities, mo.getContentManagementId().getObjectId().getId());
                    // A missing result is treated as a system failure (ApplicationException),
                    // while a negative result is a user-facing denial raised as a
                    // ValidationException with a viewer message.
                    if (authzResult == null) {
                        // no authz status returned, terminate rendering
                        MsgObject msg = ServerLogicRepositoryMsg.getMsgObject("4");
                        throw ApplicationException.getOne(ASErrorCode.AUTHORIZATION_ERROR, this, msg);
                    }
                    if (authzResult.isOk() == false) {
                        // user is not authorized, terminate rendering
                        MsgObject msg = UiCommonViewerMsg.getMsgObject("23");
                        throw ValidationException.getOne(ASErrorCode.AUTHORIZATION_ERROR, this, msg);
                    }
                }
            }
            catch (ConfigException ce) {
                throw ApplicationException.getOne(this, ce);
            }
            catch (AuthzException ae) {
                throw ApplicationException.getOne(this, ae);
            }
        }

        // These attributes are only set once every check above has passed; the ignore flag is
        // stored as the string "true".
        request.setAttribute("vignette.viewer.mObj", mo);
        request.setAttribute("vignette.viewer.ignoreMOIDParam", Boolean.TRUE.toString());
    }

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // Uses the forward name doPerform placed in the request; if doPerform did not set it,
        // findForward receives null.
        return mapping.findForward((String) request.getAttribute("vignette.viewer.forward"));
    }

    /**
     * Error forward used by the base action: windowClose.jsp under the /AppConsole context.
     */
    protected ActionForward getDefaultErrorActionForward() {
        VgnActionForward af = new VgnActionForward();
        af.setContext("/AppConsole");
        af.setPath("/secure/common/windowClose.jsp");
        return af;
    }
}
