package com.garderen.as.ui.console;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.console.rbhp.RoleBasedHomePageUtils;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPCommonStrutsActionMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction;
import com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryContainerAsset;
import com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryServiceProvider;
import com.garderen.as.ui.serviceprovider.managedobject.struts.action.CMSActionUtils;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.ObjectId;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action selects the folder for page creation.
 * This action serves as a base class for multiple
 * categories of pages that can be created using a
 * content repository hierarchy browser.
 * 
 */
public abstract class ContentRepositoryCreatorAction
  extends SPFHierarchyBrowserDrivenAction
{
  /**
   * True makes performAfterHierarchyBrowser forward rather than redirect. A redirect would drop
   * the spfRP and spfLP request attributes set there.
   */
  public boolean isForwardAction()
  {
    return true;
  }
  
  /**
   * Returns the URL that the action will be forwarded to at the end of processing.
   * 
   * @return The target URL.
   */
  public abstract String getForwardingURL();
  
  protected synchronized String getServiceProviderID(HttpServletRequest request,
    String hbId)
    throws SPFException
  {
    return new ContentRepositoryServiceProvider().getId();
  }    

  /**
   * The browse root is "/" followed by the content repository container asset ID.
   */
  protected synchronized String getRootPath(HttpServletRequest request,
    String hbId)
    throws SPFException
  {
    StringBuffer rootPath = new StringBuffer("/");
    rootPath.append(new ContentRepositoryContainerAsset(null).getId());
    return rootPath.toString();    
  }
  
  protected boolean getDisplayAssets()
    throws SPFException
  {
    return false;
  }
 
  /**
   * Together with getAllowAssetSelection, this allows only containers to be chosen.
   */
  protected boolean getAllowContainerAssetSelection()
    throws SPFException
  {
    return true;
  }
 
  protected boolean getAllowAssetSelection()
    throws SPFException
  {
    return false;
  }

  /**
   * Forward to appropriate URL now...
   */
  protected ActionForward performAfterHierarchyBrowser(
    ActionMapping       mapping,
    ActionForm          form,
    HttpServletRequest  request,
    HttpServletResponse response,
    String              hbId,
    ActionErrors        errors)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // get array of selected ObjectIDs
    ObjectId IDs[] = CMSActionUtils.getSelectedObjectIDs(request);
    // Exactly one selection is accepted. Zero or several are rejected with INVALID_PARAMETER.
    if (IDs.length != 1)
    {
      // this should never happen, as we only allow one object to be selected...
      throw ValidationException.getOne(
        ASErrorCode.INVALID_PARAMETER,
        this,
        SPCommonStrutsActionMsg.getMsgObject("1", null));
    }
    
    // get selected ObjectID
    request.setAttribute("spfRP", IDs[0].toString());
    // The selected folder ID goes in spfRP with an empty spfLP. As request attributes, both reach
    // the target only on a forward.
    request.setAttribute("spfLP", "");
        
    VgnActionForward af = new VgnActionForward();
    String url = getForwardingURL();
    // The forwarding URL is split into a context and a path for VgnActionForward.
    af.setContext(RoleBasedHomePageUtils.getContextPathFromUrl(url));
    af.setPath(RoleBasedHomePageUtils.getPathFromUrl(url));
    af.setRedirect(!isForwardAction());
  
    return af;
  }
}
