/*
 * Runs a hierarchy browser over the sites associated with an asset, so the user can pick the site
 * to publish or unpublish the asset on. It then redirects to a content or site job dispatcher.
 * getRequestParameters looks up the asset's associations and leaves request attributes. When none
 * or one site is found, it marks the browser as bypassed. setup reads those attributes. It records
 * the bypass flag and stores the publish action, mask and associations. For a bypass they go in
 * request attributes. Otherwise they go in session variables keyed by the browser id.
 * performAfterHierarchyBrowser reads them back from the same place and builds the redirect.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorServiceProvider;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObject;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction;
import com.garderen.as.ui.serviceprovider.job.struts.logic.AssetAssociations;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.MsgObject;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GeneralJobDispatcherAction extends SPFHierarchyBrowserDrivenAction
{

    /**
     * The same provider id is returned for every request and browser id.
     */
    protected String getServiceProviderID(HttpServletRequest request, String hbId) throws SPFException{
        return AssetSelectorServiceProvider.class.getName();
    }
    
    protected boolean isUseMemory() {
        return false;
    }

    /**
     * Roots the browser at the selected asset's id, so an id "x" gives the root path "/x".
     */
    protected String getRootPath(HttpServletRequest request, String hbId) throws SPFException{
        String spfAId=URLAction.getSelectedIdFromRequest(request);
        String path="/"+spfAId;
        return path;
    }

    /**
     * Together with the flags below, this makes the browser a single-choice list. It shows assets,
     * but no path, and it does not allow linking or picking container assets.
     */
    protected boolean getMultiselect() throws SPFException{
        return false;
    }

    protected boolean getLinkAssets() throws SPFException{
        return false;
    }

    protected boolean getDisplayAssets() throws SPFException{
        return true;
    }

    protected boolean getAllowContainerAssetSelection() throws SPFException{
        return false;
    }

    protected boolean getDisplayPath() throws SPFException{
        return false;
    }
    
    /**
     * Reads the title that getRequestParameters sets when it finds associations; otherwise this is
     * null.
     */
    protected String getListTitle(HttpServletRequest request, String hbId) throws SPFException {
        return (String)request.getAttribute("pageTitle");
    }

    /**
     * Message 156 is used only for "unpublish"; a missing or other publishAction gets message 155.
     */
    protected String getTitle(HttpServletRequest request, Locale locale) throws SPFException {
        MsgObject msg = null;
        String publishAction = request.getParameter("publishAction");
        if ("unpublish".equals(publishAction)) {
            msg = ServiceProviderSiteMsg.getMsgObject("156");
        } else {
            msg = ServiceProviderSiteMsg.getMsgObject("155");
        }

        return msg.localize(locale);
    }

    protected com.garderen.as.ui.spf.RequestParameters getRequestParameters(HttpServletRequest request, String hbId)
    {
        RequestParameters reqParams = super.getRequestParameters(request, hbId);
        
        try {
            String assetId = URLAction.getSelectedIdFromRequest(request);
            // Only a selected id exactly 40 characters long is looked up. Any other id leaves the
            // user object and bypass attributes unset.
            if (assetId != null && assetId.length() == 40) {
                ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(assetId));
                AssetAssociations assetAssocs = new AssetAssociations(mo, request.getLocale());
                assetAssocs.initialize(null);
                
                AssetSelectorUserObject asuo = assetAssocs.getUserObjectForSiteSelection(request.getLocale());
                if (asuo != null) {
                    request.setAttribute("assetAssocs", assetAssocs);
                    request.setAttribute("pageTitle", asuo.getTitle().localize(request.getLocale()));
                    // With no associated assets the browser is skipped and flagged as having
                    // nothing to act on. With exactly one, its site is preselected through
                    // spfSiteId. With two or more, the browser is shown.
                    if (asuo.getAssets().length == 0) {
                        request.setAttribute("SPFHBDA_BYPASS_BROWSER", "true");
                        request.setAttribute("NO_ASSOCIATIONS_FOUND", "true");
                    } else if (asuo.getAssets().length == 1) {
                        request.setAttribute("spfSiteId", assetAssocs.getSites()[0]);
                        request.setAttribute("SPFHBDA_BYPASS_BROWSER", "true");
                    }
                }
                // The user object is set even when null, which happens when no site selection
                // object was returned.
                reqParams.setUserObject(asuo);
            }
        } catch (Exception spfe) {
            throw new RuntimeException(spfe);
        }
        return reqParams;
    }

    protected boolean setup(HttpServletRequest request, String hbId, boolean forceCreate, ActionErrors errors) throws SPFException
    {
        // Setup is always forced to create, whatever forceCreate was passed.
        boolean ret = super.setup(request, hbId, true, errors);

        // A site already chosen makes the browser unnecessary
        String siteId = (String)request.getAttribute("spfSiteId");
        if (siteId != null && siteId.length() > 0) {
            request.setAttribute("SPFHBDA_BYPASS_BROWSER", "true");
        }

        // An empty mask is turned into null, so the checks below and in
        // performAfterHierarchyBrowser only need to test for null.
        String spfMask = request.getParameter("spfMask");
        if (spfMask != null) {
            if ("".equals(spfMask)) {
                spfMask = null;
            }            
        }
        
        AssetAssociations assetAssocs = (AssetAssociations)request.getAttribute("assetAssocs");
        String bypassBrowser = (String)request.getAttribute("SPFHBDA_BYPASS_BROWSER");
        // The bypass flag is copied under a second name; performAfterHierarchyBrowser reads that
        // name to know where its state was kept.
        request.setAttribute("BYPASSED_BROWSER", bypassBrowser);

        if (bypassBrowser != null && bypassBrowser.length() > 0) {
            String noAssocFound = (String)request.getAttribute("NO_ASSOCIATIONS_FOUND");
            if (noAssocFound != null && noAssocFound.length() > 0) {
                // "none" marks the no-associations case; performAfterHierarchyBrowser turns it
                // into a validation error and closes the window.
                request.setAttribute("publishAction", "none");
            } else {
                String publishAction = request.getParameter("publishAction");
                if ("unpublish".equals(publishAction)) {
                    request.setAttribute("publishAction", "unpublish");
                } else {
                    request.setAttribute("publishAction", "publish");
                }
                if (spfMask!=null)
                    request.setAttribute("spfMask", spfMask);
            }
        } else {
            // When the browser is shown, this state goes into session variables for this browser
            // id. It stays there until performAfterHierarchyBrowser reads it and removes
            // publishAction and spfMask.
            setSessionVariable(request, hbId, "assetAssocs", assetAssocs);
            setSessionVariable(request, hbId, "spfMask", spfMask);
            setSessionVariable(request, hbId, "publishAction", request.getParameter("publishAction"));
        }

        return ret;
    }

    protected ActionForward performAfterHierarchyBrowser(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, String hbId, ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException
    {
        String bypassBrowser = (String)request.getAttribute("BYPASSED_BROWSER");
        // The asset id comes from the browser's saved selection, not from the current request.
        String assetId = getSavedSelectedID(request, hbId);
        String siteId = null;
        String spfMask = null;
        String publishAction = null;
        com.garderen.as.ui.serviceprovider.job.struts.logic.AssetAssociations assetAssocs = null;

        if (bypassBrowser != null && bypassBrowser.length() > 0) {
            siteId = (String)request.getAttribute("spfSiteId");
            publishAction = (String)request.getAttribute("publishAction");
            assetAssocs = (AssetAssociations)request.getAttribute("assetAssocs");
            spfMask=(String)request.getAttribute("spfMask");
        } else {
            // After browsing, the site is the item the user selected in the browser.
            siteId = URLAction.getSelectedIdFromRequest(request);
            publishAction = (String)getSessionVariable(request, hbId, "publishAction");
            assetAssocs = (AssetAssociations)getSessionVariable(request, hbId, "assetAssocs");
            spfMask = (String)getSessionVariable(request, hbId, "spfMask");
            removeSessionVariable(request, hbId, "publishAction");
            removeSessionVariable(request, hbId, "asuo");
            removeSessionVariable(request, hbId, "spfMask");
        }

        // Cleanup runs after all saved state has been read, before the forward is built.
        cleanup(request, hbId);

        ActionForward af = new ActionForward();

        // Adds a ValidationException with message 154 to the errors and closes the window instead
        // of dispatching.
        if (publishAction != null && publishAction.equals("none")) {
            ValidationException e = ValidationException.getOne(null, this, ServiceProviderSiteMsg.getMsgObject("154"));
            errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(e));

            af.setPath("/secure/common/windowClose.jsp");
            return af;
        }

        // The channel starts as the first channel not unpublished on the site. Exactly one channel
        // overrides that, and unpublish uses the first channel whenever there is one. For example,
        // with channels [a, b], unpublish picks a, while publish keeps the first non-unpublished
        // channel.
        if (siteId != null) {
            String channelId = assetAssocs.getFirstNonUnpublishedChannel(siteId);
            String[] channels;
            int numChannels = 0;
            channels = assetAssocs.getChannels(siteId);
            if (channels != null) {
                numChannels = channels.length;
                if (numChannels == 1) {
                    channelId = channels[0];
                }
            }
            if ("unpublish".equals(publishAction)) {
                if (channels != null && channels.length > 0)
                    channelId = channels[0];
            }

            // A known channel redirects to the content dispatcher with the asset, site, channel
            // and action; with no channel the request goes to the site dispatcher without a
            // channel id.
            if (channelId != null) {
                StringBuffer urlPath = new StringBuffer("/secure/jobContentDispatcher.do");
                urlPath.append("?spfAId=").append(assetId);
                urlPath.append("&spfSiteId=").append(siteId);
                urlPath.append("&spfChannelId=").append(channelId);
                urlPath.append("&publishAction=").append(publishAction);
                if (spfMask!=null)
                    urlPath.append("&spfMask=").append(spfMask);

                af.setPath(urlPath.toString());
                af.setRedirect(true);
            } else {
                request.setAttribute("assetAssocs", assetAssocs);

                StringBuffer urlPath = new StringBuffer("/secure/selectedSiteJobDispatcher.do");
                urlPath.append("?spfAId=").append(assetId);
                urlPath.append("&spfSiteId=").append(siteId);
                urlPath.append("&publishAction=").append(publishAction);
                if (spfMask!=null)
                    urlPath.append("&spfMask=").append(spfMask);

                af.setPath(urlPath.toString());
                af.setRedirect(true);
            }
        } else {
            // No chosen site leaves nothing to dispatch, so the window is closed.
            af.setPath("/secure/common/windowClose.jsp");
        }

        return af;
    }
}
