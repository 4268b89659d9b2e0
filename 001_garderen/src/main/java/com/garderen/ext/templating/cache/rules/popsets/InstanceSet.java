/*
 * Invalidates the single group of the deployed object itself, caching the result per DeployInfo.
 * With no managed object the list stays empty.
 */
package com.garderen.ext.templating.cache.rules.popsets;

import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.DeployInfo;

import java.util.ArrayList;

public class InstanceSet extends BaseSet implements IPopulationSet
{
	public static final String SET_NAME = "Inst";

	InstanceSet() {
		super(SET_NAME);
	}

	public ArrayList getInvalidatedGroups(AsDeploymentEvent deployEvent) {
		DeployInfo deployInfo = (DeployInfo)deployEvent.getPrivateData(DeployInfo.class.getName());
		if (deployInfo == null || !deployInfo.equals(mCachedDeployInfo)) {
			mCachedGroupList.clear();
			ManagedObject mo = deployEvent.getManagedObject();
			if (mo != null) {
				String id = mo.getContentManagementId().getId();
				// Extensible application objects are keyed by their own id, replacing the content
				// management id read above for every other managed object.
				if (mo instanceof ExtensibleApplicationObject) {
					ExtensibleApplicationObject eao = (ExtensibleApplicationObject)mo;
					id = eao.getId().getId();
				}

				mCachedGroupList.add(getFullName(id));
			}
			mCachedDeployInfo = deployInfo;
		}
		return mCachedGroupList;
	}
}
