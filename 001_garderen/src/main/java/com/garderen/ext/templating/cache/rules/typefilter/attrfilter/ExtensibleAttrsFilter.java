/*
 * Reports whether a deployment updated extensible object attributes, for any type accepted by the
 * inherited content-type check. The DeployInfo flag is read once per distinct DeployInfo and the
 * answer is kept in the inherited cache fields. Repeated calls with an equal DeployInfo reuse that
 * answer, and a missing DeployInfo means false.
 */
package com.garderen.ext.templating.cache.rules.typefilter.attrfilter;

import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.ext.templating.cache.rules.typefilter.BaseFilter;
import com.garderen.ext.templating.cache.rules.typefilter.IBaseFilter;

public class ExtensibleAttrsFilter extends BaseFilter implements IBaseFilter {

	public static final String NAME = "extAttrs";

	public ExtensibleAttrsFilter() {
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
			if (!deployInfo.equals(mCachedDeployInfo)) {
				result = deployInfo.isExtObjAttrsUpdated();
				
				mCachedDeployInfo = deployInfo;
				mCachedIsUpdatedResult = result;
			} else {
				result = mCachedIsUpdatedResult;
			}
		}
		
		return result;
	}
}
