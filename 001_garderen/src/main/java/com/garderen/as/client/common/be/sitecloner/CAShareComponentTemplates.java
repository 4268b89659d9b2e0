/*
 * Shares the component templates from a source site's shared component templates channel with a
 * target site through SiteAssociationHelper.associateComponentTemplatesToSite. The overridden
 * execute follows the base flow, but between mapping and sharing it keeps only entries that are
 * Strings passing GUID.isValid. It returns true only when at least one such ID remains and was
 * shared.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.SiteAssociationHelper;
import com.garderen.util.CustomerMsg;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Map;

public class CAShareComponentTemplates extends CAShareAssets {

    private static final long serialVersionUID = -6758886705231360156L;

    public CAShareComponentTemplates() { 
        super();
    }

    public void defineParamTypes() {
        // The base declarations run first, so the site and registry keys stay declared alongside
        // ccRegistry.
        super.defineParamTypes();
        defineParamType("ccRegistry", Map.class, true);
    }

    protected Channel getSharedChannel(Site sourceSite) throws ValidationException, ApplicationException, AuthorizationException, RemoteException {
        // setting createDefaultAssociation to false
        return SiteAssociationHelper.getSharedComponentTemplatesChannel(sourceSite, false);
    }
    
    public void shareToSite(Site site, HashSet assetIds) throws ValidationException, ApplicationException, AuthorizationException {
        SiteAssociationHelper.associateComponentTemplatesToSite(site, assetIds);
    }
    
    public MsgObject getMsgObject() {
        return BEMsg.getMsgObject("163");
    }

    /**
     * The warning is suppressed because the registry and ID sets are handled as raw Map and
     * HashSet.
     */
    @SuppressWarnings("rawtypes")
    protected boolean execute(String user, Map<String, Object> params) throws ApplicationException, ValidationException, AuthorizationException {
        boolean ret = false;
        Site sourceSite = (Site) params.get(SOURCE_SITE);
        Site targetSite = (Site) params.get(TARGET_SITE);
        addToMsgArgs(targetSite.getData().getName());
        try {

            Channel sharedChannel = getSharedChannel(sourceSite);
            if (sharedChannel != null) {
                Map sharedAssetRegistry = (Map) params.get("sharedAssetRegistry");
                HashSet sharedAssetIds = getSharedAssets(sourceSite, sharedChannel, sharedAssetRegistry);
                HashSet targetIds = new HashSet();
                for (Object sharedAssetId : sharedAssetIds) {
                    // isInstance guards the cast, since the raw set's elements are untyped. Both a
                    // source ID and a registry-mapped value are dropped if they fail GUID.isValid.
                    // Example: a set of one valid GUID plus "abc" leaves only the GUID.
                    if (String.class.isInstance(sharedAssetId) && GUID.isValid((String) sharedAssetId)) {
                        targetIds.add(sharedAssetId);
                    }
                }
                // If filtering leaves nothing, shareToSite is not called and false is returned
                // even though the channel existed.
                if (targetIds.size() > 0) {
                    shareToSite(targetSite, targetIds);
                    ret = true;
                }
            }
        } catch (RemoteException e) {
            // RemoteException is wrapped as in the base execute; other checked exceptions
            // propagate.
            throw ApplicationException.getOne(this, CustomerMsg.getMsgObject(e.getMessage()), e);
        }
        return ret;
    }
 
}
