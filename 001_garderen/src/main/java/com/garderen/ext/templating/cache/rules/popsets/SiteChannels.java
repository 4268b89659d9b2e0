/*
 * Invalidates the group of the site a deployed Channel belongs to, caching the result by
 * DeployInfo. The set is limited to the "Channel" object type through its type set.
 */
package com.garderen.ext.templating.cache.rules.popsets;

import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.DeployInfo;

import java.util.ArrayList;
import java.util.HashSet;

public class SiteChannels extends BaseSet implements IPopulationSet
{
	public static final String SET_NAME = "SiteChans";
	private static final HashSet sObjTypesSet = new HashSet(1);
	
	static {
		sObjTypesSet.add("Channel");  // only Channel instances
	}
	
	SiteChannels() {
		super(SET_NAME);
		setObjectTypesSet(sObjTypesSet);
	}
	
	public ArrayList getInvalidatedGroups(AsDeploymentEvent deployEvent) {
		DeployInfo deployInfo = (DeployInfo)deployEvent.getPrivateData(DeployInfo.class.getName());
		if (deployInfo == null || !deployInfo.equals(mCachedDeployInfo)) {
			mCachedGroupList.clear();
			// The managed object is cast to Channel without a type check, so this relies on
			// callers honouring isValidForType. A null object or site ref leaves the list empty.
			Channel channel = (Channel)deployEvent.getManagedObject();
	        if (channel != null) {
	            SiteRef siteRef = channel.getData().getSiteRef();
	            if (siteRef != null) {
	                mCachedGroupList.add(getFullName(siteRef.getId()));
	            }
	        }
	        mCachedDeployInfo = deployInfo;			
		}
		return mCachedGroupList;
	}
}
