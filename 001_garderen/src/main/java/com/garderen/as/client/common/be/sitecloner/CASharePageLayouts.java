/*
 * Shares page layouts with a target site by supplying the shared page layouts channel and
 * associatePageLayoutsToSite to the base CAShareAssets flow. The IDs get only the base registry
 * mapping, with no further filtering, and getMsgObject returns this action's own message key.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.SiteAssociationHelper;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.HashSet;

public class CASharePageLayouts extends CAShareAssets {
    
    public CASharePageLayouts() {
    }


    /**
     * Returning null here makes the base execute return false before the registry is read.
     */
    protected Channel getSharedChannel(Site sourceSite) throws ValidationException, ApplicationException, AuthorizationException, RemoteException {
        // setting createDefaultAssociation to false
        return SiteAssociationHelper.getSharedPageLayoutsChannel(sourceSite, false);
    }
    
    /**
     * Called only with a non-empty set of mapped IDs; unmapped IDs arrive as the source site's own
     * IDs.
     */
    public void shareToSite(Site site, HashSet assetIds) throws ValidationException, ApplicationException, AuthorizationException {
        SiteAssociationHelper.associatePageLayoutsToSite(site, assetIds);
    }
        
    public MsgObject getMsgObject() {
        return BEMsg.getMsgObject("58");
    }

}
