/*
 * Reports, for any object type, whether a deployment changed what the inherited isMoMetaChanged
 * check examines. That check runs only for a DeployInfo that is not equal to the last one seen.
 * Its answer is cached and reused for equal DeployInfo values, and a missing DeployInfo returns
 * false without touching the cache.
 */
package com.garderen.ext.templating.cache.rules.typefilter.attrfilter;

import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.ext.templating.cache.rules.typefilter.BaseFilter;
import com.garderen.ext.templating.cache.rules.typefilter.IBaseFilter;

public class MOAttrsFilter extends BaseFilter implements IBaseFilter {

	public static final String NAME = "moAttrs";
	
	public MOAttrsFilter() {
		super();
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public boolean isCandidateType(String objectTypeName) {
		return true;
	}

	@Override
	public boolean isUpdated(AsDeploymentEvent event) {
		boolean result = false;

		DeployInfo deployInfo = (DeployInfo) event.getPrivateData(DeployInfo.class.getName());

		if (deployInfo != null) {

			if (!deployInfo.equals(mCachedDeployInfo)) {
				result = isMoMetaChanged(deployInfo);
				
				mCachedDeployInfo = deployInfo;
				mCachedIsUpdatedResult = result;
			} else {
				result = mCachedIsUpdatedResult;
			}
		}
		return result;
	}
}
