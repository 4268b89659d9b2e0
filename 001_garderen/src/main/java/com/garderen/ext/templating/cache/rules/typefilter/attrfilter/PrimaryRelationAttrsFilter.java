/*
 * Reports whether a deployment updated any primary attributes of an object whose type passes the
 * inherited content-type check. The DeployInfo flag is read once per distinct DeployInfo and kept
 * in the inherited cache fields. Later calls with an equal DeployInfo return the stored value, and
 * a missing DeployInfo returns false.
 */
package com.garderen.ext.templating.cache.rules.typefilter.attrfilter;

import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.ext.templating.cache.rules.typefilter.BaseFilter;
import com.garderen.ext.templating.cache.rules.typefilter.IBaseFilter;

public class PrimaryRelationAttrsFilter extends BaseFilter implements IBaseFilter {

	public static final String NAME = "primary";

	public PrimaryRelationAttrsFilter() {
		super();
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public boolean isCandidateType(String objectTypeName) {
		return isValidContentType(objectTypeName);
	}

	@Override
	public boolean isUpdated(AsDeploymentEvent event) {
		boolean result = false;

		DeployInfo deployInfo = (DeployInfo) event.getPrivateData(DeployInfo.class.getName());

		if (deployInfo != null) {
			// did we just examine this one?
			if (!deployInfo.equals(mCachedDeployInfo)) {
				result = deployInfo.isPrimaryUpdated(); // true if the primary attributes were updated
				
				mCachedDeployInfo = deployInfo;
				mCachedIsUpdatedResult = result;
			} else {
				result = mCachedIsUpdatedResult;
			}
		}
		
		return result;
	}
}
