/*
 * After the user picks a content type in a hierarchy browser, the project id is taken from the
 * browser's saved path and the selection is checked: it must name a content type, the user must
 * hold instance capabilities for it, and it must allow creation from the content repository. Only
 * then is a COENewInstanceAction given the project and run, and its forward is returned. The
 * browser hooks root it at the ContentType container asset and allow one non-container selection,
 * with a localized title and provider id. setup checks project authorization and records failures
 * in the action errors instead of throwing.
 */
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
import com.garderen.as.ui.common.util.managedobject.ContentTypeCatalog;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction;
import com.garderen.as.ui.serviceprovider.managedobject.ProjectBackedObjectTypeContainerAsset;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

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
 * Create the NewInstance Action and perform it using this
 * object's implementation to reroute the request appropriately.
 */
public class NewInstanceSelectionAction extends SPFHierarchyBrowserDrivenAction
{

   public ActionForward performAfterHierarchyBrowser(
         ActionMapping mapping,
         ActionForm actionForm,
         HttpServletRequest request,
         HttpServletResponse response,
         String hbId,
         ActionErrors errors)
         throws ApplicationException, AuthorizationException, ValidationException
   {

      // The delegate is built first but only configured and run once every check on the selection
      // has passed.
      COENewInstanceAction ni = new COENewInstanceAction();
      // Null when the saved path is missing or empty; the null is still handed to the delegate
      // unchanged.
      String strTargetProjectId = getTargetProjectId(request, hbId);
      
      String strSelectionId = URLAction.getSelectedIdFromRequest(request);
      // Throws before anything is created if the id is empty, names no content type, or the user
      // lacks the needed capabilities.
      ContentType ct = getVerifiedContentType(strSelectionId);
      
      // ct is known to be non-null here because verification threw otherwise; its display name
      // fills message "134".
      if (!ContentTypeCatalog.canCreateInstanceFromContentRepository(ct))
      {
         throw ValidationException.getOne(
               SPFErrorCode.VALIDATION_ERROR,
               this,
               ServiceProviderManagedObjectMsg.getMsgObject("134", ct.getData().getDisplayName()));
      }
   
      ni.setProjectId(strTargetProjectId);
      
      ActionForward af = null;
      try
      {
         // IOException and ServletException from the delegate are rewrapped below as
         // ApplicationException with message "26", each keeping its cause but with a different
         // error code.
         af = ni.perform(mapping, actionForm, request, response);
      }
      catch (IOException io)
      {
         MsgObject mo = CoeActionMsg.getMsgObject("26");
         throw ApplicationException.getOne(
               ASErrorCode.IO_ERROR,
               this,
               mo,
               io);   
      }
      catch (ServletException se)
      {
         MsgObject mo = CoeActionMsg.getMsgObject("26");
         throw ApplicationException.getOne(
               ASErrorCode.AS_SPF_ERROR,
               this,
               mo,
               se);
      }
      
      return af;
   }

   protected String getTargetProjectId(HttpServletRequest request, String hbId)
   {
      String [] pathTokens = getSavedPath(request, hbId);
   
      String strTargetProjectId = null;
      
      if (pathTokens != null &&
          pathTokens.length > 0) 
      {
         // The last path token is the project, so a saved path of {"root", "p1", "p42"} yields
         // "p42".
         strTargetProjectId = pathTokens[pathTokens.length - 1];
      }
      
      return strTargetProjectId;      
   }
   
   protected String verifyContentType(String strSelectionId)
         throws ApplicationException, ValidationException, AuthorizationException
   {
      // Returns the verified type's internal name rather than its display name.
      ContentType ctype = getVerifiedContentType(strSelectionId);
      return ctype.getData().getName();
   }
   protected ContentType getVerifiedContentType(String strSelectionId)
         throws ApplicationException, ValidationException, AuthorizationException
   {
      // Null and empty ids fail the same way, as a validation error with message "6".
      if (strSelectionId == null || strSelectionId.length() == 0)
      {
         throw ValidationException.getOne(
            ASErrorCode.INVALID_PARAMETER,
            this,
            CoeActionMsg.getMsgObject("6", null));
      }
      // Find the content type of the id.
      ManagedObjectVCMRef vref =
         new ManagedObjectVCMRef(strSelectionId);
      // An id that resolves to no content type is reported as a validation error ("7"), not an
      // application error.
      ContentType ctype = (ContentType)ContentType.findByContentManagementId(vref);
      if (ctype == null)
      {
         // Not a content type -- throw exception
         MsgObject msgObj = CoeActionMsg.getMsgObject("7", null);
         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msgObj);
      }
      // The capabilities are derived from the content type itself; failing them raises
      // AuthorizationException with message "8".
      Capability[] cap = CapabilityLogic.buildContentInstanceCapabilities(ctype, true);
      // The user must be allowed to create instances of this content type.
      // Throw Authorization exception.
      if (!Authorization.isAuthorized(cap))
      {
         MsgObject msgObj = CoeActionMsg.getMsgObject("8", null);
         throw new AuthorizationException(
            ASErrorCode.AUTHORIZATION_ERROR,
            this,
            msgObj);
      }
      return ctype;
   }
   /**
    * Internationalization: returns the localized service provider ID.
    * Overriding this String from SPFHierarchyBrowserDrivenAction.
    */
   protected String getServiceProviderID(HttpServletRequest request, String hbId)
   {       
       MsgObject mo = CoeActionMsg.getMsgObject("3");
       // Localizes with the request locale, whereas getTitle uses the locale it is passed.
       return mo.localize(request.getLocale());
   }
   
   /**
    * Will return the path of the Content ProjectBackedObjectTypeContainerAsset:
    * the localized root path followed by the id of the ContentType
    * container asset.
    */
   protected String getRootPath(HttpServletRequest request,
         String hbId) throws SPFException
   {
      // Any VgnException is thrown, so a successful return always holds the localized message
      // "21", a slash, and the container asset id.
      String result = "";
      try
      {
         ObjectType contentTypeObjectType = ObjectType.findByName("ContentType");
         result = ServiceProviderCommonMsg.getMsgObject("21").localize(request.getLocale())
               + "/" + new ProjectBackedObjectTypeContainerAsset(null, contentTypeObjectType).getId();
      }
      catch (VgnException ex)
      {
         // Lookup failures become a fatal SPFException that carries the original message object
         // and cause.
         throw SPFException.getOne(SPFErrorCode.FATAL_ERROR,  this, ex.getMsgObject(), ex);
      }
      return result;
      
   }
   
   protected boolean getMultiselect()
   {
      // Single selection, together with no linked assets and no container selection, leaves
      // getSelectedIdFromRequest a single leaf content type id.
      return false;
   }

   
   protected String getTitle(HttpServletRequest request, Locale locale)
   { 
      MsgObject mo = CoeActionMsg.getMsgObject("4");
      return mo.localize(locale);
   }
   protected boolean getLinkAssets()
   {
      return false;
   }
   protected boolean getAllowContainerAssetSelection()
   {
      return false;
   }
   /**
    * setup is overriden to include a check for valid user authorization
    * for the target project.
    */
   protected boolean setup(HttpServletRequest request, String hbId, boolean forceCreate, ActionErrors errors)
         throws SPFException
   {         
      // The base setup runs first, and its session flag is returned whether or not the project
      // check fails.
      boolean newSession = super.setup(request, hbId, forceCreate, errors);
      
      String strTargetProjectId = getTargetProjectId(request, hbId);
      
      // An empty or missing saved path gives a null id, which skips the authorization check
      // entirely.
      if (strTargetProjectId != null)
      {
         try
         {
            verifyUserAuthorizationForProject(new ObjectId(strTargetProjectId));
         }
         catch (AuthorizationException ae)
         {
            // Failures are recorded under the exception's class name rather than thrown, so setup
            // always returns normally.
            errors.add(AuthorizationException.class.getName()
                  , new VgnActionError(ae));
         }
         catch (ApplicationException ae)
         {
            errors.add(ApplicationException.class.getName()
                  , new VgnActionError(ae));
         }
      }
      return newSession;
   }
}
