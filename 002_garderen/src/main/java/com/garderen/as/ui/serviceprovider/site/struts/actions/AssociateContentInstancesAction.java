package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.serviceprovider.channel.ServiceProviderChannelMsg;
import com.garderen.as.ui.serviceprovider.managedobject.SiteObjectTypeContainerAsset;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.as.ui.serviceprovider.site.struts.logic.ChannelLogic;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 * This class extends SiteBrowserDrivenAction to implement the business logic to 
 * 
 * mount a set of content instances to channels
 * 
 * input: a list of content instances to be mounted
 * output: the content instances are associated with the selected channels.
 *
 */
public class AssociateContentInstancesAction extends SiteBrowserDrivenAction {
  
  // Logger initialization
  private static ContextLogger logger = LoggingManager.getContextLogger(AssociateContentInstancesAction.class.getName());

  /**
   * This Action enables an end-user to mount Content Instances to Channels
   * 
   * performAfterHierarchyBrowser responds to client with the results of sitebrowser
   * 
   * it takes the saved selection of content instances and associates
   * them with the channels selected in the request.
   * 
   * @param actionmapping
   * @param actionform
   * @param request
   * @param response
   * @param hbId
   * @param errors
   * 
   * @return ActionForward.
   * 
   * @exception ApplicationException 
   * @exception AuthorizationException
   * @exception ValidationException
   */
  public ActionForward performAfterHierarchyBrowser(ActionMapping actionmapping, ActionForm actionform, HttpServletRequest request, HttpServletResponse response,
      String hbId, ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException {
    // get the selected Content Instances.
    String[] contentInstanceIds = getSavedSelectedIDs(request, hbId);
       
    // get the selected channels. 
    String[] channelIds = URLAction.getSelectedIdsFromRequest(request);
    
    // Both id arrays go to ChannelLogic as they were read. There is no null or empty check here.
    try {     
        logger.debug(" calling ChannelLogic.assignContentInstancesToChannels");
        ChannelLogic.assignContentInstancesToChannels(contentInstanceIds, channelIds);
        
    } catch (RemoteException e) {
     // throw an Application Exception if an error occurs.
        MsgObject mo = ServiceProviderSiteMsg.getMsgObject("97");
        // A RemoteException becomes an ApplicationException with message "97". The mask or reload
        // step below is then skipped.
        throw ApplicationException.getOne(this, mo, e); 
      } 
    
    //handle masking and normal reload
    String spfMask = (String) getSessionVariable(request, hbId, "spfMask");
    // Exactly one of two things happens: apply the saved mask or do a plain reload.
    if (spfMask != null) {
      // The mask is removed from the session before it is applied, so it is used for this response
      // only.
      removeSessionVariable(request, hbId, "spfMask");
      WindowControlBean wcb = WindowControlBean.getBean(request);
      wcb.applyMask(spfMask);
    } else {
      setReload(request, true);
    }
    
    return getIndirectActionForward(request);
  }

  
  /**
  *
  * This method sets the title of the Action which is displayed at the top of the site browser.
  * 
  * @param request
  * @param locale
  *            Locale for the request.
  * @return String title of the action
  * @exception SPFException
  *                Superclass for all exceptions.
  */
  protected String getTitle(HttpServletRequest request, Locale locale) throws SPFException {
    // The title comes from the channel message bundle, not the site bundle used for errors.
    return ServiceProviderChannelMsg.getMsgObject("19").localize(locale);
  }
  
  /**
   * Gets the root path of the site tree displayed in the site browser.
   * 
   * @param request HttpServletRequest.
   * @return String root path of the site tree.
   * @exception SPFException Superclass for all exceptions.
   */
  protected String getRootPath(HttpServletRequest request, String hbId) throws SPFException {
    String rootPath=null;
    SiteObjectTypeContainerAsset container = new SiteObjectTypeContainerAsset(null);
    // The root path is "/" followed by the site object type container's id.
    rootPath = "/" + container.getId();
    
    return rootPath;
  }
  
  /**
	   * Returns whether the Site Browser allows asset selection
	   * @return boolean value of allow asset selection in Site Browser
	   * @exception SPFException Superclass for all SPF exceptions.
	   */
  protected boolean getAllowAssetSelection() throws SPFException {
   
    // Assets cannot be picked in the browser, so the selected ids are channels.
    return false;
  
  }
  
  /**
   * Returns whether the asset tree allows multiple selection or single selection 
   * in Site Browser.
   * 
   * @return boolean Specifies whether multiple selection is allowed.
   * 
   * @exception SPFException
   *                Superclass for all exceptions.
   */
  protected boolean getMultiselect() throws SPFException {
    // Several channels can be selected, so the saved content instances may be mounted to many
    // channels at once.
    return true;
  }

}
