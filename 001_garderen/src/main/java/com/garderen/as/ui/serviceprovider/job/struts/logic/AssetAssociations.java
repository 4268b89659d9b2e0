/*
 * Collects, for one managed object, the channels it is associated with, grouped by site, along
 * with each site's stages, name and the object's publish status there, and turns them into
 * asset-selector tables. initialize, or addChannel per channel, must run first: it walks the
 * content item's associated channels and fills four maps keyed by site id or channel id. The
 * getters then look entries up in those maps. The site-level status is captured once, when a site
 * is first seen. Channel status is asked of a DeploymentClient again on most queries.
 * getUserObjectForSiteSelection builds one row per site, and getUserObjectForChannelSelection
 * builds one row per channel, optionally for one site only.
 */
package com.garderen.as.ui.serviceprovider.job.struts.logic;

import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObject;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObjectAsset;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.springframework.web.util.HtmlUtils;

/**
 * Content Item associations. 
 */
public class AssetAssociations implements Serializable {
    /**
     * Locale for the site-level publish-status display name captured in addChannel; the selection
     * builders receive their own locale for headings and channel status.
     */
    private Locale _locale;

    // the asset 
    private ManagedObject _mo;

    // [Map] (key = site id, value = [channel id])
    private HashMap _sitechannelMap;

    // [Map] (key = site id, value = [stage name])
    private HashMap _sitestageMap;

    // [Map] (key = channel id, value = [ChannelInfo])
    private HashMap _channelInfoMap;

    // [Map] (key = site id, value = [site info])
    private HashMap _siteInfoMap;

    // Constructor
    public AssetAssociations(ManagedObject mo, Locale locale) {
        _mo = mo;
        _locale = locale;

        // initialize the hashmaps
        _sitechannelMap = new HashMap();
        _sitestageMap = new HashMap();
        _channelInfoMap = new HashMap();
        _siteInfoMap = new HashMap();
    }

    // Add an entry to the site to stage mapping
    private void addToSiteStageMap(String stageName, String siteId) {
        // Creates the site's list lazily and skips stage names already present, so several
        // channels on one site still leave a single entry per stage.
        if (!_sitestageMap.containsKey(siteId)) {
            _sitestageMap.put(siteId, new ArrayList());
        }

        ArrayList siteList = (ArrayList) _sitestageMap.get(siteId);

        if (!siteList.contains(stageName)) {
            siteList.add(stageName);
        }
    }

    // Add an entry to the site to channel mapping
    private void addToSiteChannelMap(String siteId, String channelId) {
        // Creates the site's list lazily; channel ids stay unique and in first-added order, which
        // is the order getFirstNonUnpublishedChannel and getChannels follow.
        if (!_sitechannelMap.containsKey(siteId)) {
            _sitechannelMap.put(siteId, new ArrayList());
        }

        ArrayList channelList = (ArrayList) _sitechannelMap.get(siteId);

        if (!channelList.contains(channelId)) {
            channelList.add(channelId);
        }
    }

    // Update the site to stage mapping entries
    private boolean addChannel(SiteRef siteRef, String channelId, String checkSiteId) throws ApplicationException,
            ValidationException {
        // Returns false only when checkSiteId is set and names another site, and then nothing is
        // recorded; in every other case it returns true.
        boolean ret = true;

        try {
            // the site
            Site site = siteRef.getSite();
            String siteId = site.getContentManagementId().getId();

            // A null checkSiteId accepts a channel of any site.
            if ((checkSiteId != null) && (!checkSiteId.equals(siteId))) {
                // we are processing the user selection, we better choose
                // channel from our site only
                ret = false;
            } else {
                // the deployment client which services this staged site
                DeploymentClient dc = new DeploymentClient(siteRef);
                StageInfo[] si_array = dc.getStageInfo();

                // When no stage info comes back, none of the maps is touched here, yet true is
                // still returned, so the public addChannel still records the channel's
                // ChannelInfo.
                if (si_array != null) {
                    // go through all stages and record them for the site
                    for (int i = 0; i < si_array.length; i++) {
                        StageInfo si = si_array[i];
                        String stageName = si.getName();
                        addToSiteStageMap(stageName, siteId);
                    }

                    addToSiteChannelMap(siteId, channelId);

                    // This is the status of the managed object itself on this site, not of the
                    // channel; addToSiteInfoMap keeps only the first value per site, so later
                    // channels of the same site don't change it.
                    String info_publish = dc.getPublishedStatus(_mo.getContentManagementId().getObjectId())
                            .getDisplayName(_locale);

                    // normalise the display name "UnPublished" to "Unpublished"
                    if ((info_publish != null) && info_publish.equals("UnPublished")) {
                        info_publish = "Unpublished";
                    }

                    addToSiteInfoMap(siteId, site, info_publish);
                }
            }
        } catch (RemoteException e) {
            // A RemoteException from the site lookup or the deployment client is rethrown as an
            // ApplicationException carrying its message.
            throw ApplicationException.getOne(this, CustomerMsg.getMsgObject(e.getMessage()), e);
        }

        return (ret);
    }

    // Add a channel to the current mo
    public void addChannel(Channel channel, String siteId) throws ApplicationException, ValidationException {
        // A null channel is ignored without error.
        if (channel != null) {
            // The owning site is reached through the channel's root channel, whose data holds the
            // SiteRef.
            Channel rootChannel = channel.getRootChannel();
            SiteRef siteRef = rootChannel.getData().getSiteRef();

            if (siteId == null) {
                // they do not want to restrict to a site
                try {
                    // With no restriction given, siteId becomes the id of the channel's own site
                    // ref; that value is used as the check value below and stored in ChannelInfo.
                    siteId = siteRef.asManagedObjectVCMRef().getId();
                } catch (RemoteException e) {
                    throw ApplicationException.getOne(this, CustomerMsg.getMsgObject(e.getMessage()), e);
                }
            }

            String channelId = channel.getContentManagementId().getId();

            // ChannelInfo is recorded only when the private addChannel accepted the site; its
            // constructor queries the deployment client for the channel's status.
            if (addChannel(siteRef, channelId, siteId)) {
                // we succeeded to add it, we are good :)
                addToChannelInfoMap(channelId, channel, siteRef, siteId);
            }
        }
    }

    // Load the channels associated with the content item
    public void initialize(String siteId) throws ValidationException, AuthorizationException, ApplicationException {
        // Only ContentItem instances have associated channels; for any other managed object
        // nothing is loaded, and the array getters return empty arrays.
        IPagingList pList = null;

        if (_mo instanceof ContentItem) {
            pList = ((ContentItem) _mo).getAssociatedChannels(new RequestParameters(true));
        }

        if (pList != null) {
            List channel_list = pList.asList();

            Iterator iter = channel_list.iterator();

            while (iter.hasNext()) {
                Channel channel = (Channel) iter.next();

                // A non-null siteId restricts loading to channels of that site; calling initialize
                // twice leaves the maps unchanged, because every add skips duplicates.
                addChannel(channel, siteId);
            }
        }
    }

    /**
     * Builds one selector row per recorded site, keyed by site id, with the site name, the nice
     * paths of its channels joined by printValues, and the asset's publish state on that site.
     */
    public AssetSelectorUserObject getUserObjectForSiteSelection(Locale locale) throws ApplicationException,
            ValidationException {
        String containerId = _mo.getContentManagementId().getId();
        String containerName = _mo.getName();
        AssetSelectorUserObject asuo = new AssetSelectorUserObject(containerId, containerName, containerName);

        asuo.createAttributeDefinition("siteName", ServiceProviderSiteMsg.getMsgObject("157").localize(locale), true,
                false, true);
        asuo.createAttributeDefinition("channels", ServiceProviderSiteMsg.getMsgObject("158").localize(locale), false,
                true, false);
        asuo
                .createAttributeDefinition("pubState", ServiceProviderSiteMsg.getMsgObject("159").localize(locale),
                        false, true, true);

        String[] siteArray = getSites();

        for (int i = 0; i < siteArray.length; i++) {
            String siteId = siteArray[i];

            AssetSelectorUserObjectAsset asuoa = asuo.createAsset(siteId);

            // The row's info is the first channel of the site whose status is neither unpublished
            // nor unknown, or null if there is none; this may query the deployment client once per
            // channel.
            asuoa.setInfo(getFirstNonUnpublishedChannel(siteId));

            String siteName = getSiteName(siteId);
            String infoPublish = getInfoPublishOnSite(siteId);
            String channels = AssetSelectorUserObject.printValues(getNicePaths(siteId));

            asuoa.setAttributeValue("siteName", siteName);
            asuoa.setAttributeValue("channels", channels);
            asuoa.setAttributeValue("pubState", infoPublish);
        }

        return (asuo);
    }

    /**
     * Builds one row per channel, keyed by channel id; with a null siteId every recorded channel
     * of every site is listed.
     */
    public AssetSelectorUserObject getUserObjectForChannelSelection(String siteId, Locale locale)
            throws ApplicationException, ValidationException {
        String containerId = _mo.getContentManagementId().getId();
        String containerName = _mo.getName();
        MsgObject msg = ServiceProviderSiteMsg.getMsgObject("160");
        AssetSelectorUserObject asuo = new AssetSelectorUserObject(containerId, containerName, msg);

        // add the channel name column
        asuo.createAttributeDefinition("channelName", ServiceProviderSiteMsg.getMsgObject("158").localize(locale),
                true, true, true);
        // add the new column Publish State
        asuo
                .createAttributeDefinition("pubState", ServiceProviderSiteMsg.getMsgObject("159").localize(locale),
                        false, false, true);

        String[] channelArray = getChannels(siteId);

        for (int i = 0; i < channelArray.length; i++) {
            String channelId = channelArray[i];

            AssetSelectorUserObjectAsset asuoa = asuo.createAsset(channelId);
            String siteName = null;
            String pubStateOnSite = null;

            // siteId is borrowed to look up this channel's own site and then reset to null, so
            // each later iteration resolves its own channel's site instead of reusing the first
            // one.
            if (siteId == null) {
                siteId = getSiteId(channelId);
                siteName = getSiteName(siteId);
                pubStateOnSite = getInfoPublishOnSite(siteId);
                siteId = null;
            } else {
                siteName = getSiteName(siteId);
                pubStateOnSite = getInfoPublishOnSite(siteId);
            }

            // Example: site "Main", path "/news/local" and status "Published" give
            // "Main:/news/local    (Published)", with four spaces before the parenthesis; the
            // status is fetched live for each channel.
            String channelName = siteName + ":" + getNicePath(channelId) + "    " + "("
                    + getInfoPublishForChannel(channelId, locale) + ")";

            // The label is HTML-escaped before storing because it embeds site and channel names.
            asuoa.setAttributeValue("channelName", HtmlUtils.htmlEscape(channelName));
            asuoa.setAttributeValue("pubState", pubStateOnSite);
        }

        return (asuo);
    }

    /**
     * Getters
     */
    public ManagedObject getManagedObject() {
        return (_mo);
    }

    /**
     * Site ids are the keys of the site-to-channel map, in HashMap iteration order, so row order
     * is not fixed; a site appears only after a channel was added for it.
     */
    public String[] getSites() {
        String[] ret = new String[0];

        if (_sitechannelMap.keySet() != null) {
            ret = (String[]) ((_sitechannelMap.keySet()).toArray(ret));
        }

        return (ret);
    }

    /**
     * A null siteId concatenates the channel lists of all sites in getSites order; an unrecorded
     * site id yields an empty array.
     */
    public String[] getChannels(String siteId) {
        String[] ret = new String[0];

        if (siteId != null) {
            if (_sitechannelMap.get(siteId) != null) {
                ArrayList channelList = (ArrayList) _sitechannelMap.get(siteId);

                ret = (String[]) (channelList.toArray(ret));
            }
        } else {
            String[] siteArray = getSites();
            ArrayList retArray = new ArrayList();

            for (int i = 0; i < siteArray.length; i++) {
                ArrayList channelList = (ArrayList) _sitechannelMap.get(siteArray[i]);
                retArray.addAll(channelList);
            }

            ret = (String[]) (retArray.toArray(ret));
        }

        return (ret);
    }

    /**
     * Returns an empty array for a site with no recorded stages.
     */
    public String[] getStages(String siteId) {
        String[] ret = new String[0];

        if (_sitestageMap.get(siteId) != null) {
            ArrayList stageList = (ArrayList) _sitestageMap.get(siteId);
            ret = (String[]) (stageList.toArray(ret));
        }

        return (ret);
    }

    // Get the site name
    public String getSiteName(String siteId) {
        // Precondition: siteId must be one returned by getSites, since the SiteInfo found is used
        // directly.
        SiteInfo si = (SiteInfo) _siteInfoMap.get(siteId);

        return (si.siteName);
    }

    // Get the publish status of the staged asset
    public String getInfoPublishOnSite(String siteId) {
        // Returns the asset's status captured when the site was first recorded, already normalised
        // to "Unpublished".
        SiteInfo si = (SiteInfo) _siteInfoMap.get(siteId);

        return (si.infoPublish);
    }

    // Get the publish status of the channel
    public String getInfoPublishForChannel(String channelId, Locale locale) throws ValidationException,
            ApplicationException {
        // Asks the deployment client on each call rather than using the status stored in
        // ChannelInfo at construction.
        ChannelInfo ci = (ChannelInfo) _channelInfoMap.get(channelId);

        return (ci.getInfoPublish(locale));
    }

    // Get the first non unpublished channel
    public String getFirstNonUnpublishedChannel(String siteId) throws ValidationException, ApplicationException {
        // Channels are tested in the order they were added for the site; the result is null if the
        // site is unknown or every channel is unpublished or of unknown status.
        String ret = null;

        if (_sitechannelMap.get(siteId) != null) {
            ArrayList channelList = (ArrayList) _sitechannelMap.get(siteId);

            Iterator iter = channelList.iterator();

            while (iter.hasNext()) {
                String channelId = (String) iter.next();
                PublishedStatus ps = getPublishedStatusForChannel(channelId);

                if (ps.isUnPublished() || ps.isUnknown()) {
                    // keep on looking, we are not good enough
                } else {
                    // ok, this channel will do
                    ret = channelId;

                    break;
                }
            }
        }

        return (ret);
    }

    // Get all the site paths to the associated channels
    public String[] getNicePaths(String siteId) throws ValidationException, ApplicationException {
        // Paths come out in the same order as getChannels(siteId), so a null siteId gives the
        // paths of all sites' channels.
        String[] ret = new String[0];
        ArrayList nicePathList = new ArrayList();
        String[] channelArray = getChannels(siteId);

        if (channelArray.length > 0) {
            for (int i = 0; i < channelArray.length; i++) {
                String channelId = channelArray[i];

                nicePathList.add(getNicePath(channelId));
            }

            ret = (String[]) (nicePathList.toArray(ret));
        }

        return (ret);
    }

    // Get the nice path for a specific channel
    public String getNicePath(String channelId) throws ValidationException, ApplicationException {
        // Returns the path built in the ChannelInfo constructor; ChannelInfo.getNicePath does not
        // use the locale.
        ChannelInfo ci = (ChannelInfo) _channelInfoMap.get(channelId);
        return (ci.getNicePath(_locale));
    }

    public String getSiteId(String channelId) throws ValidationException, ApplicationException {
        // Returns the site id passed to the public addChannel, or the site ref id derived there
        // when none was given.
        ChannelInfo ci = (ChannelInfo) _channelInfoMap.get(channelId);
        return (ci.getSiteId());
    }

    public PublishedStatus getPublishedStatusForChannel(String channelId) throws ValidationException,
            ApplicationException {
        // A live query on each call, unlike the publishedStatus field filled once in ChannelInfo's
        // constructor.
        ChannelInfo ci = (ChannelInfo) _channelInfoMap.get(channelId);
        return (ci.getPublishedStatus());
    }

    // Add the site information to our map of site information
    private void addToSiteInfoMap(String siteId, Site site, String infoPublish) throws ApplicationException {
        // The first value per site is kept; later calls for the same site are ignored.
        if (!_siteInfoMap.containsKey(siteId)) {
            _siteInfoMap.put(siteId, new SiteInfo(site, infoPublish));
        }
    }

    // Add a channel to the channel map
    private void addToChannelInfoMap(String channelId, Channel channel, SiteRef siteRef, String siteId)
            throws ApplicationException, ValidationException {
        // The first ChannelInfo per channel id is kept, so a channel added again is not queried
        // again.
        if (!_channelInfoMap.containsKey(channelId)) {
            _channelInfoMap.put(channelId, new ChannelInfo(channel, siteRef, siteId));
        }
    }

    /**
     * SiteInfo - Local class for the site data
     */
    private class SiteInfo implements Serializable {
        /**
         * Both fields are read directly by getSiteName and getInfoPublishOnSite.
         */
        public String siteName;
        public String infoPublish;

        public SiteInfo(Site site, String infoPublish) throws ApplicationException {
            this.siteName = site.getName();
            this.infoPublish = infoPublish;
        }
    }

    /**
     * ChannelInfo - Local class for the channel info
     */
    private class ChannelInfo implements Serializable {
        private String nicePath;
        private SiteRef siteRef;
        private ObjectId channelId;
        private String siteId;
        /**
         * Filled once at construction; getPublishedStatus and getInfoPublish query anew instead of
         * reading it.
         */
        public PublishedStatus publishedStatus;

        public ChannelInfo(Channel channel, SiteRef siteRef, String siteId) throws ValidationException,
                ApplicationException {
            this.siteRef = siteRef;
            this.siteId = siteId;

            channelId = channel.getContentManagementId().getObjectId();

            // build the slash-separated channel path
            String[] channelPathArray = channel.getBreadcrumbNamePath(true);
            // Example: breadcrumb names {"Home", "News"} give "/Home/News"; an empty breadcrumb
            // leaves "".
            nicePath = "";

            for (int i = 0; i < channelPathArray.length; i++) {
                nicePath += ("/" + channelPathArray[i]);
            }

            // Must come after siteRef and channelId are set above, because getPublishedStatus uses
            // both.
            publishedStatus = getPublishedStatus();
        }

        //Getters
        public String getNicePath(Locale locale) throws ValidationException, ApplicationException {
            return (nicePath);
        }

        public String getSiteId() {
            return (siteId);
        }

        public PublishedStatus getPublishedStatus() throws ValidationException, ApplicationException {
            // A new DeploymentClient on every call, so each call is a fresh status request for the
            // stored channel object id.
            DeploymentClient dc = new DeploymentClient(siteRef);
            PublishedStatus ps = dc.getPublishedStatus(channelId);

            return (ps);
        }

        public String getInfoPublish(Locale locale) throws ValidationException, ApplicationException {
            String ret = null;

            PublishedStatus ps = getPublishedStatus();

            ret = ps.getDisplayName(locale);

            // normalise the display name "UnPublished" to "Unpublished"
            if ((ret != null) && ret.equals("UnPublished")) {
                // Same normalisation as the site-level status in addChannel, so channel and site
                // labels match.
                ret = "Unpublished";
            }

            return (ret);
        }
    }
}
