/*
 * Lets a user pick the project that will hold a new content item of a chosen content type, using a
 * content repository hierarchy browser. setup resolves the content type from the first selected
 * id, computes this thread's label paths and memory flag, and saves the type and its name in the
 * session. getRootPath later reads the type back to start browsing at the type's root path.
 * performAfterHierarchyBrowser reads the name, checks the chosen project and hands both to a fresh
 * COENewInstanceAction, whose forward it returns. Both readers therefore expect setup to have
 * stored these session values earlier.
 */
package com.garderen.as.ui.console;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.cm.coe.struts.action.COENewInstanceAction;
import com.garderen.as.ui.cm.coe.struts.action.CoeActionMsg;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.console.rbhp.RoleBasedHomePageMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction;
import com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryContainerAsset;
import com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryServiceProvider;
import com.garderen.as.ui.serviceprovider.managedobject.struts.action.CMSActionUtils;
import com.garderen.as.ui.serviceprovider.managedobject.struts.logic.ContentRepositoryUtils;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ContentItemCreatorProjectBrowserAction extends
    SPFHierarchyBrowserDrivenAction
{
  /**
   * Session key for the content type name; setup writes it and performAfterHierarchyBrowser reads
   * it back.
   */
  private static final String CONTENT_TYPE_NAME_TAG = "CONTENT_TYPE_NAME";
  /**
   * Session key for the ContentType object; setup writes it and getRootPath reads it back.
   */
  private static final String CONTENT_TYPE_TAG = "CONTENT_TYPE";
  
  /**
   * These fields are set by setup and returned by the label path getters and isUseMemory. The
   * action instance serves all requests, so each request thread keeps its own values.
   */
  private final ThreadLocal<String> logicalLabelPath = ThreadLocal.withInitial(() -> "/");
  private final ThreadLocal<String> rootLabelPath = ThreadLocal.withInitial(() -> "/");
  private final ThreadLocal<Boolean> useMemory = ThreadLocal.withInitial(() -> Boolean.TRUE);

  public String getTitle(HttpServletRequest request, Locale locale)
  {
    return RoleBasedHomePageMsg.getMsgObject("24")
        .localize(locale);
  }

  protected String getServiceProviderID(HttpServletRequest request,
      String hbImplementation) throws SPFException
  {
    // The provider is always the content repository one, whatever the request or browser
    // implementation.
    return new ContentRepositoryServiceProvider().getId();
  }

  protected String getRootPath(HttpServletRequest request,
      String hbImplementation) throws SPFException
  {
    String rootPath = null;
    VgnSession session = VgnSessionMgr.getSession(request, true);
    if (session == null)
    {
      MsgObject mo = UiCommonMsg.getMsgObject("43");
      throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, mo,
          ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo));
    }
    else
    {
      // The type was put into the session by setup, and its root path decides where browsing
      // begins.
      ContentType ct = (ContentType) session
          .getAttribute(CONTENT_TYPE_TAG);
      rootPath = ct.getData().getRootPath();
    }

    // The project-style root path is turned into an asset id path before being returned to the
    // browser.
    return ContentRepositoryUtils.getAssetIDPathForProjectPath(rootPath);
  }

  protected boolean setup(HttpServletRequest request,
      String hbImplementation, boolean displayAssets, ActionErrors errors)
      throws SPFException
  {

    // The parent is always set up with true for displayAssets, whatever value was passed in; its
    // result is returned only after the rest of setup succeeds.
    boolean result = super.setup(request, hbImplementation, true, errors);

    String contentTypeName = null;
    // Only the first selected id is used as the content type name; any further ids are ignored.
    contentTypeName = URLAction.getSelectedIdsFromRequest(request)[0];
    // A null or empty name stops setup with a fatal error built from message "6".
    if (contentTypeName == null || contentTypeName.length() == 0)
    {
      throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
          CoeActionMsg.getMsgObject("6", null), null);
    }

    ManagedObjectVCMRef vref = new ManagedObjectVCMRef(contentTypeName);
    ContentType contentType = null;

    try
    {
      // Both kinds of lookup failure are reported the same way, as a fatal error with message "2".
      contentType = ContentType
          .findByContentManagementId(vref);
    }
    catch (ApplicationException e)
    {
      throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
          CoeActionMsg.getMsgObject("2"), e);
    }
    catch (ValidationException e)
    {
      throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
          CoeActionMsg.getMsgObject("2"), e);
    }

    // A lookup that finds no type ends setup with message "7", before any thread-local value is
    // changed.
    if (contentType == null)
    {
      throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
          CoeActionMsg.getMsgObject("7", null),
          null);
    }
    
    // An empty or unset default logical path means browsing starts at "/" with useMemory on. Otherwise
    // the root label is the container label, given a leading "/", followed by the type's root path.
    // For example, "Content" and "/Proj" give "/Content/Proj".
    logicalLabelPath.set(contentType.getData().getDefaultLogicalPath());
    if (logicalLabelPath.get() == null || logicalLabelPath.get().equals(""))
    {
      useMemory.set(true);
      rootLabelPath.set("/");
      logicalLabelPath.set("/");
    }
    else
    {
      RequestParameters requestParameters = new RequestParameters();
      requestParameters.setLocale(VgnLocale.getLocale(request));
      String temp = new ContentRepositoryContainerAsset(null)
          .getLabelAttribute(requestParameters).getValue();
      if (!temp.startsWith("/"))
      {
        temp = new StringBuffer().append("/").append(temp).toString();
      }

      rootLabelPath.set(new StringBuffer().append(temp).append(
          contentType.getData().getRootPath()).toString());
      // Whenever the type has a default logical path, memory is off and the logical label path
      // stays that default path.
      useMemory.set(false);
    }
    
    // use session to share info.
    VgnSession session = VgnSessionMgr.getSession(request, false);
    if (session == null)
    {
      MsgObject mo = UiCommonMsg.getMsgObject("43");
      throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, mo,
          ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo));
    }
    else
    {
      // These session values outlive this request, which is how getRootPath and
      // performAfterHierarchyBrowser reach them later.
      session.setAttribute(CONTENT_TYPE_NAME_TAG, contentTypeName);
      session.setAttribute(CONTENT_TYPE_TAG, contentType);
    }
    return result;
  }

  protected String getLogicalLabelPath() throws SPFException
  {
    return logicalLabelPath.get();
  }

  protected String getRootLabelPath() throws SPFException
  {
    return rootLabelPath.get();
  }

  protected boolean isUseMemory()
  {
    // The stored Boolean is unboxed; withInitial guarantees a value even before setup runs on this
    // thread.
    return useMemory.get();
  }

  protected void setUseMemory(boolean useMemory)
  {
    // The parameter hides the field, so this.useMemory is needed to reach the ThreadLocal.
    this.useMemory.set(useMemory);
  }

  protected boolean getDisplayAssets() throws SPFException
  {
    return false;
  }

  public ActionForward performAfterHierarchyBrowser(
      ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response, String hbId, ActionErrors errors)
      throws ApplicationException, AuthorizationException,
      ValidationException
  {
    COENewInstanceAction newInstanceAction = null;
    String contentTypeName = null;
    VgnSession session = VgnSessionMgr.getSession(request, true);
    if (session == null)
    {
      MsgObject mo = UiCommonMsg.getMsgObject("43");
      throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this,
          mo);
    }
    else
    {
      // The name comes from setup; nothing here checks it for null before it is passed to the new
      // instance action.
      contentTypeName = (String) session.getAttribute(CONTENT_TYPE_NAME_TAG);
    }
    newInstanceAction = getNewInstanceAction();
    ObjectId[] selectedProjectIds = CMSActionUtils
        .getSelectedObjectIDs(request);
    // A null or empty selection is rejected as an invalid parameter with message "23".
    if (selectedProjectIds == null || selectedProjectIds.length < 1)
    {
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
          CoeActionMsg.getMsgObject("23", null));
    }
    // The first selected project becomes the destination, and any extra selections are ignored.
    ObjectId destinationID = CMSActionUtils.getSelectedObjectIDs(request)[0];

    // verify that the user has authorization to create the content item
    verifyUserAuthorizationForProject(destinationID);

    // set the project ID
    newInstanceAction.setProjectId(destinationID.toString());

    // set the custom CONTENT_TYPE name
    newInstanceAction.setObjectType(contentTypeName);

    // perform and return the forward action
    ActionForward af = null;
    try
    {
      // The delegate builds the forward using the project id and object type set just above.
      af = newInstanceAction.perform(mapping, form, request, response);
    }
    catch (IOException io)
    {
      MsgObject mo = ConsoleMsg
          .getMsgObject("66");
      // I/O failures are reported as IO_ERROR and servlet failures as AS_SPF_ERROR, both with
      // message "66".
      throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, mo,
          io);
    }
    catch (ServletException se)
    {
      MsgObject mo = ConsoleMsg
          .getMsgObject("66");
      throw ApplicationException.getOne(
          ASErrorCode.AS_SPF_ERROR, this, mo, se);
    }
    return af;
  }
  
  /**
   * Each call returns a new instance, so the project id and type set on it apply to this request
   * only; a subclass can override this to supply another action.
   */
  protected COENewInstanceAction getNewInstanceAction()
  {
    COENewInstanceAction newInstanceAction = new COENewInstanceAction();
    return newInstanceAction;
  }

}
