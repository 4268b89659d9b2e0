package com.garderen.ext.templating.cache.rules.popsets;

import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.DeployInfo;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Group for the site a channel belongs to. Channel is the only type in this set's type set.
 */
public class SiteChannels extends BaseSet implements IPopulationSet {
    /** Set name: SiteChans */
    public static final String SET_NAME = "SiteChans";
    /** HashSet of object types that this set will accept
     * Only works for Channels. */
    private static final HashSet sObjTypesSet;

    static {
        sObjTypesSet = new HashSet(1);
        sObjTypesSet.add("Channel");
    }

    /**
     * Site Channels Set constructor.
     */
    SiteChannels() {
        super(SET_NAME);
        setObjectTypesSet(sObjTypesSet);
    }

    /**
     *
     * Overriding Base class implementation
     * @param event
     * @return ArrayList containing a file name for this deployment event.
     */
    public ArrayList getInvalidatedGroups(AsDeploymentEvent event) {
        DeployInfo deployInfo = (DeployInfo)
                event.getPrivateData(DeployInfo.class.getName());
        if (!deployInfo.equals(mCachedDeployInfo)) {
            mCachedGroupList.clear();
            // Channel is the only type isValidForType accepts for this set.
            Channel channel = (Channel) event.getManagedObject();
            if (channel != null) {
                SiteRef siteRef = channel.getData().getSiteRef();
                // A channel without a site ref adds no group, leaving the list empty for this
                // deployment.
                if (siteRef != null) {
                    mCachedGroupList.add(getFullName(siteRef.getId()));
                }
            }
            mCachedDeployInfo = deployInfo;
        }
        return mCachedGroupList;
    }
}
