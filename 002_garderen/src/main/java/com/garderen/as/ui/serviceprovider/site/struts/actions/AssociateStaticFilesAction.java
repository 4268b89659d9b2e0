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
 * mount a set of static files to channels 
 * 
 * input: set of one or more static files to be mounted
 * output: the static files are associated with the selected channels.
 *
 */
public class AssociateStaticFilesAction extends SiteBrowserDrivenAction {
  
  // Logger initialization
  private static ContextLogger logger = LoggingManager.getContextLogger(AssociateStaticFilesAction.class.getName());

  /**
   * This Action enables an end-user to associate Static Files to Channels
   * 
   * performAfterHierarchyBrowser responds to client with the results of sitebrowser
   * 
   * it takes the saved selection of static files and associates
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
    // get the selected Static Files.
    String[] staticFileIds = getSavedSelectedIDs(request, hbId);
       
    // get the selected channels. 
    String[] channelIds = URLAction.getSelectedIdsFromRequest(request);
    
    // The static file ids and channel ids are passed to ChannelLogic unchecked. A null or empty
    // array is not handled here.
    try {     
        logger.debug(" calling ChannelLogic.assignStaticFilesToChannels");
        ChannelLogic.assignStaticFilesToChannels(staticFileIds, channelIds);
        
    } catch (RemoteException e) {
     // throw an Application Exception if an error occurs.
        MsgObject mo = ServiceProviderSiteMsg.getMsgObject("97");
        // A RemoteException is wrapped with message "97", and the mask or reload handling below
        // does not run.
        throw ApplicationException.getOne(this, mo, e); 
      } 
    
    //handle masking and normal reload
    String spfMask = (String) getSessionVariable(request, hbId, "spfMask");
    // If a mask was saved for this browser id, it is applied instead of a reload. Otherwise the
    // window reloads.
    if (spfMask != null) {
      // The session entry is removed first so a later request does not apply the same mask again.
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
    // This shares message "19" of the channel bundle with the content instance action.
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
    // Root path: "/" plus the container id.
    rootPath = "/" + container.getId();
    
    return rootPath;
  }
  
  /**
	   * Returns whether the Site Browser allows asset selection
	   * @return boolean value of allow asset selection in Site Browser
	   * @exception SPFException Superclass for all SPF exceptions.
	   */
  protected boolean getAllowAssetSelection() throws SPFException {
   
    // Asset selection is off, so only channels can be picked.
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
    // Multiple selection is on, so each static file can go to several channels.
    return true;
  }

}
