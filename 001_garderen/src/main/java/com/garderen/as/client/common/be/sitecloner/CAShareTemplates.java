/*
 * Shares templates with a target site by supplying the shared templates channel and
 * associateTemplatesToSite to the base CAShareAssets flow. IDs pass only through the base
 * sharedAssetRegistry mapping, with no GUID filtering, and messages come from this action's own
 * key.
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

/**
 * Shares the source site's templates with the target site.
 */

public class CAShareTemplates extends CAShareAssets {

    public CAShareTemplates() {
    }

    /**
     * When the helper returns null, the base execute returns false and the target site is left
     * untouched.
     */
    protected Channel getSharedChannel(Site sourceSite) throws ValidationException, ApplicationException, AuthorizationException, RemoteException {
        // setting createDefaultAssociation to false
        return SiteAssociationHelper.getSharedTemplatesChannel(sourceSite, false);
    }

    /**
     * Gets only a non-empty set, and any ID without a 40-character registry entry arrives as the
     * source site's ID.
     */
    public void shareToSite(Site site, HashSet assetIds) throws ValidationException, ApplicationException, AuthorizationException {
        SiteAssociationHelper.associateTemplatesToSite(site, assetIds);
    }

    public MsgObject getMsgObject() {
        return BEMsg.getMsgObject("57");
    }

}
