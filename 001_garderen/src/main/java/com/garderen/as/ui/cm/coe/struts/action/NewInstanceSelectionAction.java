package com.garderen.as.ui.cm.coe.struts.action;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction;
import com.garderen.as.ui.serviceprovider.managedobject.ProjectBackedObjectTypeContainerAsset;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Lets the user pick a content type and a target project in the hierarchy browser. It then runs
 * COENewInstanceAction as a subroutine to create the instance.
 */
public class NewInstanceSelectionAction extends SPFHierarchyBrowserDrivenAction
    {
    /**
        @param mapping - struts action mapping
        @param actionForm - request form
        @param request - the http servlet request
        @param response - the http servlet response
        @param hbId - the hierarchy browser ID
        @param errors - error handling
        @return org.apache.struts.action.ActionForward
        @exception com.garderen.as.client.exception.ApplicationException
        @exception com.garderen.as.client.exception.AuthorizationException
        @exception com.garderen.as.client.exception.ValidationException
     */
    public ActionForward performAfterHierarchyBrowser(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request,
            HttpServletResponse response, String hbId, ActionErrors errors) throws ApplicationException, AuthorizationException,
            ValidationException
        {
        // Invoking the new instance action as a subroutine.
        COENewInstanceAction ni = new COENewInstanceAction();

        // Getting target project id.
        String strTargetProjectId = getTargetProjectId(request, hbId);

        // Getting selection id from the UI.
        String strSelectionId = URLAction.getSelectedIdFromRequest(request);

        // Verifying if the content type is OK and if we have permissions to create.
        verifyContentType(strSelectionId);

        // Passing the target project id to the new instance action.
        ni.setProjectId(strTargetProjectId);

        // Forwarding to the new Asset page.
        ActionForward af = null;
        try
            {
            // This only works if setProjectId has already run, because the delegate reads the
            // project id as the parent project. Null if no project is in the saved path.
            af = ni.perform(mapping, actionForm, request, response);
            }
        catch (IOException io)
            {
            // IOException and ServletException share message "26" but are wrapped with different
            // error codes.
            MsgObject mo = CoeActionMsg.getMsgObject("26");
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, mo, io);
            }
        catch (ServletException se)
            {
            MsgObject mo = CoeActionMsg.getMsgObject("26");
            throw ApplicationException.getOne(ASErrorCode.AS_SPF_ERROR, this, mo, se);
            }

        return af;
        }

    /**
     * The target project is the last token of the saved browser path. For example, tokens [a, b,
     * c] give "c". Null or empty paths give null.
     */
    protected String getTargetProjectId(HttpServletRequest request, String hbId)
        {
        String[] pathTokens = getSavedPath(request, hbId);
        String strTargetProjectId = null;

        if (pathTokens != null && pathTokens.length > 0)
            {
            strTargetProjectId = pathTokens[pathTokens.length - 1];
            }
        return strTargetProjectId;
        }

    /**
        @param strSelectionId
        @exception com.garderen.as.client.exception.ApplicationException
        @exception com.garderen.as.client.exception.ValidationException
        @exception com.garderen.as.client.exception.AuthorizationException
     */
    protected void verifyContentType(String strSelectionId) throws ApplicationException, ValidationException, AuthorizationException
        {
        // Order of checks: a null or empty selection gives message "6", an unknown type gives "7",
        // and missing capabilities give "8". All of them throw before any instance is created.
        if (strSelectionId != null && strSelectionId.length() != 0)
            {
            ManagedObjectVCMRef vref = new ManagedObjectVCMRef(strSelectionId);
            ContentType ctype = ContentType.findByContentManagementId(vref);
            if (ctype == null)
                {
                MsgObject msgObj = CoeActionMsg.getMsgObject("7", null);
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msgObj);
                }
            // Checking to find out what type of capabilities we have.
            Capability[] cap = CapabilityLogic.buildContentInstanceCapabilities(ctype, true);
            if (!Authorization.isAuthorized(cap))
                {
                MsgObject msgObj = CoeActionMsg.getMsgObject("8", null);
                throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, msgObj);
                }
            }
        else
            {
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, CoeActionMsg.getMsgObject("6", null));
            }
        }

    /**
        @param request
        @return java.lang.String
     */
    protected String getServiceProviderID(HttpServletRequest request, String hbId)
        {
        // The id is the localized text of message "3", so it follows the request locale.
        return CoeActionMsg.getMsgObject("3").localize(request.getLocale());
        }

    /**
        @param request
        @return java.lang.String
     */
    protected String getRootPath(HttpServletRequest request, String hbId) throws SPFException
        {
        // Builds the root as the localized message "21", then "/", then the content-type container
        // asset id. Any lookup failure is passed on to the caller.
        String result = "";
        try
            {
            // get content type object type
            ObjectType contentTypeObjectType = com.garderen.as.client.javabean.ObjectType.findByName("ContentType");
            result = new StringBuffer().append(ServiceProviderCommonMsg.getMsgObject("21").localize(request.getLocale())).append(
                    "/").append(new ProjectBackedObjectTypeContainerAsset(null, contentTypeObjectType).getId()).toString();
            }
        catch (ApplicationException ex)
            {
            throw new SPFException(this, ex);
            }
        catch (ValidationException ex)
            {
            throw new SPFException(this, ex);
            }
        return result;
        }

    /**
        @return boolean
     */
    protected boolean getMultiselect()
        {
        // Single selection only. The delegate uses only the first selected id in any case.
        return false;
        }

    /**
        @param request
        @param locale
        @return java.lang.String
     */
    protected String getTitle(HttpServletRequest request, Locale locale)
        {
        return CoeActionMsg.getMsgObject("4").localize(locale);
        }

    /**
        @return boolean
     */
    protected boolean getLinkAssets()
        {
        return false;
        }

    /**
        @return boolean
     */
    protected boolean getAllowContainerAssetSelection()
        {
        return false;
        }

    /**
        @param request
        @param hbId
        @param forceCreate
        @param errors
        @return boolean
        @exception com.garderen.as.ui.spf.SPFException
     */
    protected boolean setup(HttpServletRequest request, String hbId, boolean forceCreate, ActionErrors errors) throws SPFException
        {

        // The superclass result is returned unchanged whatever the authorization check below
        // finds.
        boolean newSession = super.setup(request, hbId, forceCreate, errors);

        // If organization hasn't been selected, then don't look to check the users
        // capabilties.
        String strTargetProjectId = getTargetProjectId(request, hbId);
        // No project in the saved path means none has been picked yet, so the authorization check
        // is skipped.
        if (strTargetProjectId != null)
            {
            try
                {
                verifyUserAuthorizationForProject(new ObjectId(strTargetProjectId));
                }
            catch (AuthorizationException ae)
                {
                // Authorization and application failures are recorded in errors instead of being
                // thrown, so setup still returns normally.
                errors.add("com.garderen.as.client.exception.AuthorizationException", new VgnActionError(ae));
                }
            catch (ApplicationException ae)
                {
                errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(ae));
                }
            }

        return newSession;
        }
    }
