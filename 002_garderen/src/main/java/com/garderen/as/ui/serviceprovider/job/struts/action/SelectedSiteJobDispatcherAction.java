package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorDrivenAction;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObject;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObjectAsset;
import com.garderen.as.ui.serviceprovider.job.struts.logic.AssetAssociations;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action does additional checks for associations. If there is only one association, the user should bypass the AssetSelector
 * Browser and proceed directly to the Page Selector; conversely, if there are no associations, a message should be returned to the user, rather than
 * attempting to render a blank page picker.
 */
public class SelectedSiteJobDispatcherAction extends AssetSelectorDrivenAction {
   private static ContextLogger log = LoggingManager.getContextLogger(SelectedSiteJobDispatcherAction.class.getName());

   /**
    * Notes 1) When the Asset selector is called for the Selected Site the user may only select Sites that are associated with the Asset. 2) When the Asset
    * selector is called for the All Associated Site the user may only select Site that are associated with the Asset.
    */
   @Override
protected AssetSelectorUserObject getAssetSelectorUserObject(HttpServletRequest request, String hbId) {
      // Returns null if any lookup fails. The exception is logged and not rethrown.
      AssetSelectorUserObjectAsset[] assetArray;
      int numChannels;
      // only use the siteId if there was one specified for this action
      String siteId = request.getParameter("spfSiteId");
      // An empty spfSiteId is treated the same as a missing one, so associations are not limited
      // to one site.
      if ("".equals(siteId)) {
         siteId = null;
      }
      AssetSelectorUserObject ret;
      try {
         // lookup the aid to get the asset
         String spfAId = request.getParameter("spfAId");

         ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(spfAId));
         AssetAssociations assetAssocs = new AssetAssociations(mo, request.getLocale());
         assetAssocs.initialize(siteId);
         ret = assetAssocs.getUserObjectForChannelSelection(siteId, request.getLocale());
         // A null result or a null asset array leaves the request untouched, and the browser is
         // shown as usual.
         if (ret != null && ret.getAssets() != null) {
            assetArray = ret.getAssets();
            numChannels = assetArray.length;
            // With exactly one channel the browser is skipped and that channel's key is stored.
            // performAfterHierarchyBrowser reads this key before it falls back to the browser
            // selection.
            if (numChannels == 1) {
               // bypass the browser, as there is only one
               // association
               request.setAttribute("SPFHBDA_BYPASS_BROWSER", "true");
               AssetSelectorUserObjectAsset firstAsset = assetArray[0];
               String spfChannelId = firstAsset.getKey();
               request.setAttribute("spfChannelId", spfChannelId);
            } else if (numChannels == 0) {
               // Set the request attributes which are used by
               // the forward in super.setup() as well as the success
               // page, with error message.
               request.setAttribute("SPFHBDA_BYPASS_BROWSER", "true");
               // performAfterHierarchyBrowser turns this flag into a validation error.
               request.setAttribute("NO_ASSOCIATIONS_FOUND", "true");
            }

         }
      } catch (Exception e) {
         // Any failure, including a lookup by a missing spfAId, ends here with a null user object.
         log.error(CustomerMsg.getMsgObject(e.getMessage()));
         ret = null;
      }
      return ret;
   }

   @Override
protected boolean setup(HttpServletRequest request, String hbId, boolean forceCreate, ActionErrors errors) throws SPFException {
      // forceCreate is always passed as true, whatever the caller supplied.
      boolean ret = super.setup(request, hbId, true, errors);
      // persist the spfSiteId between the forward to the Hierarchy Browser
      // and the forward to the Page selector
      setSessionVariable(request, hbId, "spfSiteId", request.getParameter("spfSiteId"));
      // publishAction is stored with the same spfMask request value, under its own key.
      setSessionVariable(request, hbId, "spfMask", request.getParameter("spfMask"));
      // persist the context of this publish operation
      setSessionVariable(request, hbId, "publishAction", request.getParameter("spfMask"));
      return ret;
   }

   @Override
protected ActionForward performAfterHierarchyBrowser(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response,
         String hbId, ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException {
      // The outcome is either the job content dispatcher in /jobsp or a page that closes the
      // window in /AppConsole.
      VgnActionForward af = new VgnActionForward();
      // No associations were found for the asset.
      if (request.getAttribute("NO_ASSOCIATIONS_FOUND") != null) {
         // Raised when getAssetSelectorUserObject found zero associated channels.
         throw ValidationException.getOne(null, this, ServiceProviderSiteMsg.getMsgObject("154"));
      }
      // A channel preselected for a single association takes precedence over the selection made in
      // the browser.
      String spfChannelId = (String) request.getAttribute("spfChannelId");
      if (spfChannelId == null) {
         spfChannelId = URLAction.getSelectedIdFromRequest(request);
      }
      String spfAId = getSavedSelectedID(request, hbId);
      String spfSiteId = (String) getSessionVariable(request, hbId, "spfSiteId");
      // The site is derived only when none was saved in the session and the channel id is 40
      // characters long.
      if (spfSiteId == null && spfChannelId != null && spfChannelId.length() == 40) {
         // if the site is not explicitly specified then take it
         // from the channel's root channel

         Channel channel = Channel.findByContentManagementId(new ManagedObjectVCMRef(spfChannelId));

         // If the channel is not found, spfSiteId stays null and the request falls through to
         // closing the window.
         if (channel != null) {
            Channel rootChannel = channel.getRootChannel();
            SiteRef siteRef = rootChannel.getData().getSiteRef();
            try {
               // A RemoteException is rethrown as an ApplicationException carrying its message.
               spfSiteId = siteRef.asManagedObjectVCMRef().getId();
            } catch(RemoteException e) {
               throw ApplicationException.getOne(this, CustomerMsg.getMsgObject(e.getMessage()), e);
            }
         }
      }

      // Both a site and a channel are required to continue. Otherwise the window is closed and the
      // saved session variables are kept.
      if (spfSiteId != null && spfChannelId != null) {
         String spfMask = (String) getSessionVariable(request, hbId, "spfMask");
         String publishAction = (String) getSessionVariable(request, hbId, "publishAction");

         // clean up the session
         removeSessionVariable(request, hbId, "spfSiteId");
         // These are removed only on this path, so a later pass with the same hbId cannot pick up
         // stale values.
         removeSessionVariable(request, hbId, "spfMask");
         removeSessionVariable(request, hbId, "publishAction");

         // build the path to the job content dispatcher
         StringBuffer urlPath = new StringBuffer("/secure/jobContentDispatcher.do");
         // For example,
         // "/secure/jobContentDispatcher.do?spfAId=A&spfChannelId=C&spfSiteId=S&publishAction=P",
         // with "&spfMask=M" added when a mask exists.
         urlPath.append("?spfAId=").append(spfAId);
         urlPath.append("&spfChannelId=").append(spfChannelId);
         urlPath.append("&spfSiteId=").append(spfSiteId);
         urlPath.append("&publishAction=").append(publishAction);

         // only append the mask if there is one
         if (spfMask != null && spfMask.length() > 0) {
            urlPath.append("&spfMask=").append(spfMask);
         }
         af.setPath(urlPath.toString());
         // The path is resolved in the /jobsp context, not in the current one.
         af.setContext("/jobsp");
      } else {
         af.setPath("/secure/common/windowClose.jsp");
         af.setContext("/AppConsole");
      }
      return af;
   }

}
