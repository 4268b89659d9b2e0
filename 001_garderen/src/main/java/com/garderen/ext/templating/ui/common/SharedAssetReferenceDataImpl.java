package com.garderen.ext.templating.ui.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.SiteAssociationHelper;
import com.garderen.ext.templating.ui.AbstractReferenceDataImpl;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Framework class (<code>SharedAssetReferenceDataImpl</code>) to provide a map of shared assets of a given type.
 * <p>
 * This class will expect an array of asset types [optional, defaults to all shareable types] and a siteid [optional]. If the siteid is null, then the system
 * will return no results.
 * </p>
 * 
 */
public class SharedAssetReferenceDataImpl extends AbstractReferenceDataImpl {

    /**
     * Maps each shareable asset type to the name of its child channel under the "Sharing" channel.
     * Types missing from this map never resolve to a channel.
     */
    private Map<String, String> shareableAssetTypes;

    /**
     * Constructor
     */
    public SharedAssetReferenceDataImpl() {
        shareableAssetTypes = new HashMap<String, String>();
        shareableAssetTypes.put("VgnExtDisplayView", "DisplayViews");
        shareableAssetTypes.put("VgnExtTheme", "Themes");
        shareableAssetTypes.put("VgnExtRegionLayout", "RegionLayouts");
        shareableAssetTypes.put("VgnExtTemplate", "Page Templates");
        shareableAssetTypes.put("VgnExtPageLayout", "PageLayouts");
    }

    /**
     * Retrieves a map of form [id] [name] for each shared asset of the requested types belonging to the site.
     * 
     * @param context
     *            The map that holds the objects required to get the data specific to the object
     * @return The XML form of the map of shared assets
     */
    @Override
    public Object getReferenceData(Map context) throws ApplicationException {
        HttpServletRequest request = (HttpServletRequest) context.get("CONTEXT_REQUEST");
        String[] objectTypes = (String[]) context.get("types");
        String siteId = (String) context.get("siteid");
        Map map = new HashMap();
        try {
            // A missing "types" entry means all shareable types. They follow HashMap key order,
            // not the order of the puts in the constructor.
            if (objectTypes == null) {
                objectTypes = new String[shareableAssetTypes.size()];
                int i = 0;
                for (String type : shareableAssetTypes.keySet()) {
                    objectTypes[i++] = type;
                }
            }
            // With no site id the result is an empty XML map. Nothing is looked up.
            if (siteId == null) {
                return mapToXml(map);
            }
            Site site = Site.findById(new SiteRef(siteId));

            for (String type : objectTypes) {

                // An unknown type or a missing channel is only logged and skipped. The other types
                // still contribute.
                Channel sharedAssetsChannel = getSharedAssetsChannel(site, type);
                if (sharedAssetsChannel == null) {
                    logger.warn("Could not obtain the shared channel for type: " + type + " in site: " + site.getName() + ". Ignoring type and proceeding further.");
                } else {
                    ManagedObjectVCMRef[] contentAssocs = sharedAssetsChannel.getContentAssociations();
                    for (ManagedObjectVCMRef moRef : contentAssocs) {
                        ManagedObject mo = ContentUtil.getManagedObject(moRef);
                        // Keys are asset ids, so an asset associated more than once appears only
                        // once and the last name read wins.
                        map.put(moRef.getId(), mo.getName());
                    }
                }

            }
        } catch (Exception ve) {
            // Any failure is logged with the requested types and site id, then rethrown as an
            // ApplicationException. No partial map is returned.
            logger.error("Error occured while finding assets of types: " + Arrays.toString(objectTypes) + " belonging to site: " + siteId, ve);
            throw SysUtil.getApplicationException(SharedAssetReferenceDataImpl.class, ve);
        }
        return mapToXml(map);

    }

    /**
     * Walks the site's application assets channel, then "VgnExtTemplating", then "Sharing", then
     * the type's channel. It returns null as soon as any step is not found.
     */
    private Channel getSharedAssetsChannel(Site site, String type) throws ApplicationException, ValidationException, RemoteException, AuthorizationException {
        Channel vExtChannel = SiteAssociationHelper.getChannelFromDB(site.getApplicationAssetsChannel(), site, "VgnExtTemplating", false);
        Channel sharedAssetsChannel = null;
        if (vExtChannel != null) {
            Channel sharedAssetsContainerChannel = SiteAssociationHelper.getChannelFromDB(vExtChannel, site, "Sharing", false);
            if (sharedAssetsContainerChannel != null) {
                String channelName = shareableAssetTypes.get(type);
                if (channelName != null) {
                    sharedAssetsChannel = SiteAssociationHelper.getChannelFromDB(sharedAssetsContainerChannel, site, channelName, false);
                }
            }
        }
        return sharedAssetsChannel;
    }

}
