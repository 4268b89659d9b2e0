/*
 * Computes one group name per channel id touched by a deployment and caches the list against the
 * last DeployInfo seen.
 */
package com.garderen.ext.templating.cache.rules.popsets;

import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.ext.templating.cache.rules.typefilter.BaseFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class ChannelContentSet extends BaseSet implements IPopulationSet
{
	public static final String SET_NAME = "ChanContent";
	
	ChannelContentSet() {
		super(SET_NAME);
	}
	
	public ArrayList getInvalidatedGroups(AsDeploymentEvent deployEvent) {
		DeployInfo deployInfo = (DeployInfo)deployEvent.getPrivateData(DeployInfo.class.getName());
		if (deployInfo != null) {
			if (!deployInfo.equals(mCachedDeployInfo)) {
				mCachedGroupList.clear();
				Set chansSet = null;
				if (deployEvent.getType().equals("Deployment.ManagedObjectUpdate")) {
					boolean moMetaChanged = BaseFilter.isMoMetaChanged(deployInfo);
					
					// When an update changed neither name, logicalPath, nor primary, extended or
					// secondary attributes, only the modified channels are invalidated. Every
					// other case uses all channels the DeployInfo reports.
					if (!moMetaChanged && !deployInfo.isPrimaryUpdated() && !deployInfo.isExtObjAttrsUpdated() && !deployInfo.isSecondaryUpdated()) {
						chansSet = deployInfo.getModifiedChannels();
					}					
				}
				if (chansSet == null)
					chansSet = deployInfo.getAllChannels();
				for (Iterator it = chansSet.iterator();it.hasNext();) {
					mCachedGroupList.add(getFullName((String)it.next()));
				}
			}
		} else {
			// Without a DeployInfo the list is emptied and the cached DeployInfo becomes null.
			mCachedGroupList.clear();
		}		
		mCachedDeployInfo = deployInfo;
		return mCachedGroupList;
	}
}
