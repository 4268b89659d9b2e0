/*
 * Shares components from the source site's shared components channel with a target site,
 * translating each ID through ccRegistry before sharing. execute returns false unless both the
 * channel and ccRegistry are non-null. It gathers registry-mapped IDs with getSharedAssets, keeps
 * Strings that pass GUID.isValid, and looks each one up as a ManagedObjectVCMRef key in
 * ccRegistry. Only the IDs found there are passed to associateComponentsToSite, and true is
 * returned only when at least one was found.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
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

public class CAShareComponents extends CAShareAssets {

    private static final long serialVersionUID = 9203290502728067943L;

    public CAShareComponents() {
        super();
    }

    public void defineParamTypes() {
        super.defineParamTypes();
        defineParamType("ccRegistry", Map.class, true);
    }

    protected Channel getSharedChannel(Site sourceSite) throws ValidationException, ApplicationException, AuthorizationException, RemoteException {
        // setting createDefaultAssociation to false
        return SiteAssociationHelper.getSharedComponentsChannel(sourceSite, false);
    }
    
    public void shareToSite(Site site, HashSet assetIds) throws ValidationException, ApplicationException, AuthorizationException {
        SiteAssociationHelper.associateComponentsToSite(site, assetIds);
    }
    
    public MsgObject getMsgObject() {
        return BEMsg.getMsgObject("62");
    }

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
                // A null ccRegistry skips the whole step and returns false, even when the channel
                // has associations.
                Map ccRegistry = (Map)(params.get( "ccRegistry" ));
                if(ccRegistry != null){
                    HashSet sharedAssetIds = getSharedAssets(sourceSite, sharedChannel, sharedAssetRegistry);
                    HashSet targetIds = new HashSet();
                    for (Object sharedAssetId : sharedAssetIds) {
                        if (String.class.isInstance(sharedAssetId) && GUID.isValid((String) sharedAssetId)) {
                            // The registry is keyed by ManagedObjectVCMRef, so the ID is wrapped
                            // before lookup; a match is found only if that class's equality holds
                            // for refs built from the same ID.
                            ManagedObjectVCMRef sourceAssetRef = new ManagedObjectVCMRef((String) sharedAssetId);
                            // The mapping has two stages: sharedAssetRegistry may already have
                            // replaced the source ID, and ccRegistry then maps that result.
                            // Example: s maps to t, then t maps to u, and u is shared. IDs with no
                            // ccRegistry entry are dropped, not shared under their own ID.
                            ManagedObjectVCMRef targetAssetRef = (ManagedObjectVCMRef)ccRegistry.get(sourceAssetRef);
                            if(targetAssetRef != null){
                                // Only the ID string is stored, so the set given to shareToSite
                                // holds Strings like the base class's set.
                                targetIds.add(targetAssetRef.getId());
                            }
                        }
                    }
                    if (targetIds.size() > 0) {
                        shareToSite(targetSite, targetIds);
                        ret = true;
                    }
                }
            }
        } catch (RemoteException e) {
            // RemoteException is wrapped with a customer message; other checked exceptions
            // propagate.
            throw ApplicationException.getOne(this, CustomerMsg.getMsgObject(e.getMessage()), e);
        }
        return ret;
    }
    
}
