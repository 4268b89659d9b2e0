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
 * Action that lets the user pick a Content Repository and passes the selection
 * on to the forwarding URL.
 */
public abstract class ContentRepositoryCreatorAction extends SPFHierarchyBrowserDrivenAction
{
  public boolean isForwardAction()
  {
    // Returning true makes performAfterHierarchyBrowser forward instead of redirect. The spfRP and
    // spfLP request attributes survive a forward but are lost on a redirect.
    return true;
  }

  public abstract String getForwardingURL();

  /**
   * Return the Service Provider ID for this Action.
   */
  @Override
  protected synchronized String getServiceProviderID( HttpServletRequest request, String actionId )
    throws SPFException
  {
    return ((new ContentRepositoryServiceProvider()).getId());
  }

  /**
   * Return the root path for this Action.
   */
  @Override
  protected synchronized String getRootPath( HttpServletRequest request, String actionId )
    throws SPFException
  {
    StringBuffer rootPath = new StringBuffer( "/" );
    // The root path is "/" followed by the container's id.
    rootPath.append( (new ContentRepositoryContainerAsset( null )).getId() );
    return ( rootPath.toString() );
  }

  /**
   * Display assets in the view?
   *
   * @return <code>false</code>.
   */
  @Override
  protected boolean getDisplayAssets()
    throws SPFException
  {
    return ( false );
  }

  /**
   * Can users select a container asset?
   *
   * @return <code>true</code>.
   */
  @Override
  protected boolean getAllowContainerAssetSelection()
    throws SPFException
  {
    // Together with the two neighbouring flags, this restricts selection to container assets only.
    return ( true );
  }

  /**
   * Can users select an asset?
   *
   * @return <code>false</code>.
   */
  @Override
  protected boolean getAllowAssetSelection()
    throws SPFException
  {
    return ( false );
  }

  /**
   * Stores the single selected repository id as "spfRP" and forwards to the
   * forwarding URL.
   *
   * @return The ActionForward to the forwarding URL.
   */
  @Override
  protected ActionForward performAfterHierarchyBrowser( ActionMapping mapping,
                                                        ActionForm form,
                                                        HttpServletRequest request,
                                                        HttpServletResponse response,
                                                        String actionId,
                                                        ActionErrors errors )
    throws ApplicationException,
           AuthorizationException,
           ValidationException
  {
    ObjectId[] IDs = CMSActionUtils.getSelectedObjectIDs( request );

    // Exactly one repository must be selected; zero or several selections throw a
    // ValidationException with INVALID_PARAMETER.
    if ( IDs.length != 1 )
    {
      throw ( ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, this,
                                          SPCommonStrutsActionMsg.getMsgObject( "1", null ) ) );
    }

    request.setAttribute( "spfRP", IDs[0].toString() );
    // The content path is always passed as an empty string.
    request.setAttribute( "spfLP", "" );

    VgnActionForward af = new VgnActionForward();
    String url = this.getForwardingURL();
    // The forwarding URL is split into a context and a path, so it can point outside this
    // application's context.
    af.setContext(RoleBasedHomePageUtils.getContextPathFromUrl(url));
    af.setPath(RoleBasedHomePageUtils.getPathFromUrl(url));
    af.setRedirect( ! this.isForwardAction() );
    return ( af );
  }
}
