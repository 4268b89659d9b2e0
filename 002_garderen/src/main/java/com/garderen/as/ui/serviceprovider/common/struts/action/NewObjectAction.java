/*
 * Base Struts action for opening a properties page for a new object. Subclasses supply the asset
 * through createAsset. doPerform makes sure a session exists, builds a properties page descriptor
 * XML for the asset in the request's locale, and looks up the parent project path from the last
 * component of the request path. The results go into request attributes with a flag marking the
 * page as new, and getActionForward always chooses the "properties" forward. SPF errors are
 * rethrown as authorization, validation or application exceptions according to their error code.
 */
package com.garderen.as.ui.serviceprovider.common.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.console.PropertyPageAdaptor;
import com.garderen.as.ui.serviceprovider.managedobject.struts.logic.ContentRepositoryUtils;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnLocale;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class NewObjectAction extends SPFAction {

    public static final String JSP_EXCEPTION_ATTRIBUTE_NAME = "javax.servlet.jsp.jspException";
    public static final String ERROR_PAGE_FORWARD_NAME = "errorPage";
    public static final String PROPERTIES_FORWARD_NAME = "properties";

    private static ContextLogger log = LoggingManager.getContextLogger(NewObjectAction.class.getName());

    /**
     * Called once per doPerform before the descriptor is built; an SPFException thrown here goes
     * through the same error-code mapping as the rest of the try block.
     */
    protected abstract IServiceProviderAsset createAsset(HttpServletRequest request) throws SPFException;

    public void doPerform(ActionMapping mapping,
                          ActionForm form,
                          HttpServletRequest request,
                          HttpServletResponse response,
                          ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
        IServiceProviderAsset asset = null;

        VgnSessionMgr.createSession(request, true);

        // Stays null when the request path yields no valid project id or no project, and then the
        // parent project attribute is not set.
        String parentProjectPath = null;

        String propPageXML;
        try {
            asset = createAsset(request);
            propPageXML = PropertyPageAdaptor.generatePropertiesPageDescriptor(asset, true, VgnLocale.getLocale(request));
            // Resolved after the descriptor is built; a failing project lookup still aborts the
            // whole action, because its SPFException is mapped like the others.
            parentProjectPath = getParentProjectPath(request);
        }
        catch (SPFException spfe) {
            SPFErrorCode code = (SPFErrorCode) spfe.getErrorCode();
            if (code == SPFErrorCode.AUTHORIZATION_ERROR) {
                throw new AuthorizationException(this, spfe);
            }
            else if (code == SPFErrorCode.VALIDATION_ERROR) {
                throw ValidationException.getOne(this, spfe);
            }
            else {
                throw ApplicationException.getOne(this, spfe);
            }
        }

        // The descriptor and the Boolean.TRUE new-object flag are set only when every step in the
        // try block succeeded.
        request.setAttribute("consolePropertyPageDescriptorXML", propPageXML);
        request.setAttribute("consolePropertyPageDescriptorIsNew", Boolean.TRUE);
        if (parentProjectPath != null) {
            request.setAttribute("consolePageParentProject", parentProjectPath);
        }
    }

    public ActionForward getActionForward(ActionMapping mapping,
                                          ActionForm form,
                                          HttpServletRequest request,
                                          HttpServletResponse response) {
        // Struts returns null here if the mapping defines no forward named "properties".
        return mapping.findForward(PROPERTIES_FORWARD_NAME);
    }

    /**
     * Returns the id of the project that should contain the new asset, taken from the last
     * component of the request path. If there is no path, returns <code>null</code>.
     */
    protected String getParentProjectId(HttpServletRequest request)  {
        // For a path of ["a", "b", "p1"] the result is "p1"; a null or empty path gives null.
        String[] path = URLAction.getPathFromRequest(request);
        if (path != null && path.length > 0) {
            String parentId = path[path.length - 1];
            return parentId;
        }

        return null;
    }

    /**
     * Returns the path of the project that should contain the new asset. Derives the parent project
     * first, then returns its path.
     */
    protected String getParentProjectPath(HttpServletRequest request) throws SPFException {
        // parentId may be null, which getProjectPath turns into a null path without a lookup.
        String parentId = getParentProjectId(request);
        String projPath = getProjectPath(parentId);
        return projPath;
    }

    /**
     * @param parentProjectId
     *           an id to determine a project's path.
     * @return the path of the project identified by <code>parentProjectId</code>, or
     *         <code>null</code> if it is not a valid project id or no such project exists.
     * @throws SPFException
     */
    protected String getProjectPath(String parentProjectId) throws SPFException {
        try {
            Project proj = null;
            // make sure passed string is a project id
            if (parentProjectId == null || !ContentRepositoryUtils.isProjectPathComponent(parentProjectId)) {
                if (log.isDebugEnabled()) {
                    log.debug("Id is not a valid project id...so we don't set the parent project");
                }

                return null;
            }

            // Reached only for ids that pass isProjectPathComponent; if no project is found, path
            // stays null rather than an error being raised.
            proj = Project.findById(new ObjectId(parentProjectId));
            String path = null;
            if (proj != null) {
                path = proj.getProjectData().getProjectPath();
            }

            return path;
        }
        catch (CMSException ex) {
            // CMSException and ApplicationException are both wrapped as a FATAL_ERROR SPFException
            // with the same message, which doPerform then turns into an ApplicationException.
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, SPCommonStrutsActionMsg.getMsgObject("2"), ex);
        }
        catch (ApplicationException ex) {
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, SPCommonStrutsActionMsg.getMsgObject("2"), ex);
        }

    }

}
