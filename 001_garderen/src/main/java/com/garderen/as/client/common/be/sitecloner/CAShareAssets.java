/*
 * Template method for sharing one kind of asset from a source site with a target site. execute
 * asks the subclass for the source site's shared channel. It then collects the IDs of the content
 * associated with that channel, maps each through sharedAssetRegistry, and hands the resulting set
 * to the subclass's shareToSite. It returns false when there is no channel or no IDs, and true
 * after sharing. Subclasses supply getSharedChannel and shareToSite, and may override execute to
 * filter the IDs further.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.ConcreteAction;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.Site;
import com.garderen.util.CustomerMsg;

import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Map;

public abstract class CAShareAssets extends ConcreteAction implements SiteCloneConstants {

    public static final String SOURCE_SITE = "SOURCE_SITE";
    public static final String TARGET_SITE = "TARGET_SITE";

    public CAShareAssets() {
    }

    public void defineParamTypes() {
        defineParamType(SOURCE_SITE, Site.class, true);
        defineParamType(TARGET_SITE, Site.class, true);
        defineParamType("sharedAssetRegistry", Map.class, true);
    }

    protected boolean execute(String user, Map<String, Object> params) throws ApplicationException, ValidationException, AuthorizationException {
        boolean ret = false;
        Site sourceSite = (Site)params.get(SOURCE_SITE);
        Site targetSite = (Site)params.get(TARGET_SITE);
        // The target site name is added before any remote call, so it is recorded as a message
        // argument even when the action later returns false or throws.
        addToMsgArgs(targetSite.getData().getName());
        try {
            
            Channel sharedChannel = getSharedChannel(sourceSite);
            if (sharedChannel != null) {
                Map sharedAssetRegistry = (Map)params.get("sharedAssetRegistry" );
                HashSet sharedAssetIds = getSharedAssets(sourceSite, sharedChannel, sharedAssetRegistry);
                // An empty set skips shareToSite entirely.
                if (sharedAssetIds.size() > 0) {
                    shareToSite(targetSite, sharedAssetIds);
                    ret = true;
                }
            }
        }
        catch (RemoteException e) {
            // Wraps the RemoteException with a customer message built from its text; the other
            // checked exceptions propagate unchanged.
            throw ApplicationException.getOne(this, CustomerMsg.getMsgObject(e.getMessage()), e);
        }
        return ret;
    }
    
    protected abstract Channel getSharedChannel(Site sourceSite) throws ValidationException, ApplicationException, AuthorizationException, RemoteException;
    
    /**
     * The result is a set, so repeated associations, or several source IDs registered to one
     * target ID, collapse into a single entry.
     */
    protected HashSet getSharedAssets(Site sourceSite, Channel sharedChannel, Map sharedAssetRegistry) throws ValidationException, ApplicationException, AuthorizationException {
        HashSet sharedAssetIds = new HashSet();
        ManagedObjectVCMRef[] moVCMRefArray = sharedChannel.getContentAssociations();
        // A null association array yields an empty set rather than an error.
        if (moVCMRefArray != null) {
            for (ManagedObjectVCMRef moVCMRef : moVCMRefArray) {
                String id = moVCMRef.getId();
                // use the registered target ID when it is a full-length ID, else keep the source ID
                String targetId = (String)sharedAssetRegistry.get(id);    
                // Example: a source ID s registered to a 40-character value t adds t; with no
                // entry, or a value of any other length, s itself is added.
                if((targetId == null) || (targetId.length() != 40)){
                    targetId = id;
                }
                sharedAssetIds.add(targetId);
            }
        }
        return sharedAssetIds;
    }
    
    public abstract void shareToSite(Site site, HashSet assetIds) throws ValidationException, ApplicationException, AuthorizationException;

}
