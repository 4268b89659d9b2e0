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
import com.garderen.logging.Category;
import com.garderen.util.VgnLocale;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This Action is used as a generic way to bring up a properties page to create new Objects.
 * Webapp developers are free to extend this Action as well.
 * <p/>
 * Extending class need to implement <c>createAsset()</c> method. If the new object is going
 * to be parented, then they can call <c>getParentProjectPath()</c> to get the parent project path
 * given the request. This information then needs to be used to create the
 * appropriate <c>IServiceProviderAsset</c>.
 * <p/>
 * To use this action add the following to the struts-config file....
 * <action type="com.garderen.as.ui.serviceprovider.common.struts.action.SPATSBackedObjectAction"
 *        path="/secure/createNewObject"
 *        scope="request"
 *        name="clearForm"
 *        unknown="false"
 *        validate="false">
 *     <forward name="properties" path="/commonspf/sp/properties.jsp" />
 * </action>
 *
 * @see URLAction
 *
 */
abstract public class NewObjectAction extends SPFAction {

public final static String JSP_EXCEPTION_ATTRIBUTE_NAME = "javax.servlet.jsp.jspException";
public final static String ERROR_PAGE_FORWARD_NAME = "errorPage";

public final static String PROPERTIES_FORWARD_NAME = "properties";

private static Category log = Category.getInstance(NewObjectAction.class.getName());

/**
 * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction#doPerform(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, org.apache.struts.action.ActionErrors)
 */
public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {

    IServiceProviderAsset asset = null;

    VgnSessionMgr.createSession(request, true);

    String parentProjectPath = null;

    String propPageXML = null;
    try{
        // Subclasses may return null here, as NewSPATSBackedObjectAction does; the value is passed
        // on unchanged.
        asset = createAsset(request);
        propPageXML = PropertyPageAdaptor.generatePropertiesPageDescriptor(asset,
                                                                           true,
                                                                           VgnLocale.getLocale(request));
        // Runs after the descriptor is built; an SPFException from any of these steps skips all
        // request attributes below.
        parentProjectPath = getParentProjectPath(request);
    } catch (SPFException spfe) {
        // Authorization and validation codes keep their own exception types; everything else,
        // including FATAL_ERROR from getProjectPath, becomes an ApplicationException.
        SPFErrorCode code = (SPFErrorCode) spfe.getErrorCode();
        if (code == SPFErrorCode.AUTHORIZATION_ERROR) {
            throw new AuthorizationException(this, spfe);
        } else if (code == SPFErrorCode.VALIDATION_ERROR) {
            throw ValidationException.getOne(this, spfe);
        } else {
            throw ApplicationException.getOne(this, spfe);
        }
    }

    request.setAttribute("consolePropertyPageDescriptorXML", propPageXML);
    // The descriptor is always marked new; the parent project is added only when a path was found.
    request.setAttribute("consolePropertyPageDescriptorIsNew", Boolean.TRUE);

    if (parentProjectPath != null) {
        request.setAttribute("consolePageParentProject", parentProjectPath);
    }
}


/**
 * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction#getActionForward(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
 */
public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    // Null if the mapping has no "properties" forward.
    return mapping.findForward(PROPERTIES_FORWARD_NAME);
}


/**
 * Method used to create a <c>IServiceProviderAsset</c> for which a new object is going to be created.
 * @param request The HttpServletRequest handed to the Action.
 * @return An <c>IServiceProviderAsset</c>.
 * @throws SPFException This can be thrown if the creation of the asset is unsuccessful.
 */
abstract protected IServiceProviderAsset createAsset(HttpServletRequest request) throws SPFException;


/**
 * Method allows you to pull out the parent project id from the request object.
 * @param request The HttpServletRequest handed to the Action.
 * @return String return a parent id or null.
 */
protected String getParentProjectId(HttpServletRequest request) {
    // The parent id is the last path element: a path of {"a", "b"} gives "b"; a null or empty path
    // gives null.
    String parentId = null;
    String[] path = URLAction.getPathFromRequest(request);
    if (path != null && path.length > 0)
        parentId = path[path.length-1];
    return parentId;
}


/**
 * Returns the parent project path if found, null otherwise
 * @param request The HttpServletRequest handed to the Action.
 * @return String parent project path
 */
protected String getParentProjectPath(HttpServletRequest request)
    throws SPFException {

    // A null parent id is passed on; getProjectPath returns null for it.
    String parentId = this.getParentProjectId(request);
    String projPath = this.getProjectPath(parentId);
    return projPath;
}


/**
 * Returns null when the id is not a project id. There could be a different project type like
 * folder link, shortcut, etc that is not a subclass of Project.
 * This is ok.
 */
protected String getProjectPath(String parentProjectId)
    throws SPFException {

    try {
        // Null ids and ids that are not project path components return null without a repository
        // lookup.
        if ( parentProjectId == null || !ContentRepositoryUtils.isProjectPathComponent(parentProjectId) ) {
            if (log.isDebugEnabled())
                log.debug("Id is not a valid project id...so we don't set the parent project");
            return null;
        }

        // Use the mapped ID to get the project.
        Project proj = Project.findById(new ObjectId(parentProjectId));

        // Get the CM path using the project retrieved above.
        String path = null;
        // A project that is not found also yields a null path, not an exception.
        if (proj != null) {
            path = proj.getProjectData().getProjectPath();
        }

        // Return the path.
        return path;

    } catch (CMSException ex) {
        // Repository and application failures both become fatal SPFExceptions with the same
        // message, keeping the cause.
        throw SPFException.getOne( SPFErrorCode.FATAL_ERROR, this, SPCommonStrutsActionMsg.getMsgObject("2"),
                                   ex );
    } catch (ApplicationException ex) {
        throw SPFException.getOne( SPFErrorCode.FATAL_ERROR, this, SPCommonStrutsActionMsg.getMsgObject("2"),
                                   ex );
    }
}
}
