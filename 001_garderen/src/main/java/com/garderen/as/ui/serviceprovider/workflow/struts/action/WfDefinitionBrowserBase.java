/*
 * Configures a hierarchy browser over the workflow service provider and serves as the base for the
 * browsing actions that act on a chosen item. It fixes the provider id and title, turns off asset
 * links and container selection, and derives the root path. To get that path it walks from the
 * provider's first child container to that container's first child and appends the grandchild's id
 * to the project root path. Static helpers create a new instance to expose the root path and
 * request parameters to other code. performAfterHierarchyBrowser returns null here; subclasses
 * override it.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.serviceprovider.workflow.WorkflowServiceProvider;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class WfDefinitionBrowserBase extends SPFHierarchyBrowserDrivenAction
{
  public static final String ACTION_FORWARD_SUCCESS = "success";
  public static final String REQ_PARAMS = "reqParams";
  private static final String WF_SP_NAME = "com.garderen.as.ui.serviceprovider.workflow.WorkflowServiceProvider";

  /**
   * The request and hbId are ignored; every browser built on this class uses the same provider id,
   * the WF_SP_NAME value.
   */
  protected String getServiceProviderID(HttpServletRequest request, String hbId)
    throws SPFException
  {
    return "com.garderen.as.ui.serviceprovider.workflow.WorkflowServiceProvider";
  }

  protected String getTitle(Locale locale) throws SPFException
  {
    return ServiceProviderWorkflowMsg.getMsgObject("58").localize(locale);
  }

  protected boolean getLinkAssets() throws SPFException
  {
    return false;
  }

  protected boolean getAllowContainerAssetSelection() throws SPFException
  {
    return false;
  }

  /**
   * Builds the request parameters first, because the provider needs them to list its containers.
   */
  protected String getRootPath(HttpServletRequest request, String hbId) throws SPFException
  {
    RequestParameters requestParameters = getWfDefinitionRequestParameters(request, hbId);
    return buildWFSPRootPath(requestParameters);
  }

  public static String getWfDefinitionBrowserRootPath(HttpServletRequest request) throws SPFException
  {
    // Uses a new instance and a null hbId, so callers need neither a browser instance nor a
    // browser id.
    WfDefinitionBrowserBase browser = new WfDefinitionBrowserBase();
    return browser.getRootPath(request, null);
  }

  public static RequestParameters getWfDefinitionRequestParameters(HttpServletRequest request, String hbId)
  {
    WfDefinitionBrowserBase browser = new WfDefinitionBrowserBase();
    return browser.getRequestParameters(request, hbId);
  }

  protected ActionForward performAfterHierarchyBrowser(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, String hbId, ActionErrors errors)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return null;
  }

  private String buildWFSPRootPath(RequestParameters requestParameters) throws SPFException
  {
    String rootPath = "";
    try {
      WorkflowServiceProvider wsp = new WorkflowServiceProvider(null);
      IPagingList children = wsp.getContainerChildren(requestParameters);
      // Only the first entry at each level is used; which entry that is depends on the order of
      // the provider's paging list.
      IServiceProviderContainerAsset child = (IServiceProviderContainerAsset)children.get(0);

      IPagingList grandChildren = child.getContainerChildren(requestParameters);
      IServiceProviderContainerAsset grandChild = (IServiceProviderContainerAsset)grandChildren.get(0);

      // Example: with a project root path of "/P" and a grandchild id of "X", the result is
      // "/P/X".
      rootPath = wsp.getProjectRootPath(requestParameters) + "/" + grandChild.getId();
    }
    catch (ApplicationException e) {
      // Any application failure while walking the containers becomes a fatal SPFException with
      // WorkflowActionMsg "1", and the original exception is passed along.
      throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, WorkflowActionMsg.getMsgObject("1"), e);
    }

    return rootPath;
  }

  /**
   * Gives the same title as getTitle(Locale); the request is not used.
   */
  protected String getTitle(HttpServletRequest request, Locale locale) throws SPFException
  {
    return ServiceProviderWorkflowMsg.getMsgObject("58").localize(locale);
  }
}
