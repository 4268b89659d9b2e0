/*
 * Reports whether ContentUtil finds changed MLC attributes between a deployment's old and new
 * object bundles, and every object type is a candidate. The comparison runs once per distinct
 * DeployInfo. Its answer is kept in the inherited cache fields and returned for equal DeployInfo
 * values that follow.
 */
package com.garderen.ext.templating.cache.rules.typefilter.attrfilter;

import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.ext.templating.cache.rules.typefilter.BaseFilter;
import com.garderen.ext.templating.cache.rules.typefilter.IBaseFilter;
import com.garderen.ext.templating.util.ContentUtil;

public class MLCAttrsFilter extends BaseFilter implements IBaseFilter {

	public static final String NAME = "mlcAttrs";
	
	public MLCAttrsFilter() {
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
		
		AsDeploymentEvent.DeploymentProperties properties = event.getProperties();
		// This check comes before DeployInfo is examined. A missing properties object therefore
		// returns false even when DeployInfo is present, and it leaves the cache untouched.
		if (properties == null) {
			// no deployment properties, so there are no bundles to compare
			return result;
		}
		CMSObjectBundle oldBundle = event.getProperties().getOldBundle();
		CMSObjectBundle newBundle = event.getProperties().getNewBundle();

		if (deployInfo != null) {
			if (!deployInfo.equals(mCachedDeployInfo)) {
				result = ContentUtil.hasMLCAttributesChanged(oldBundle, newBundle);
				
				mCachedDeployInfo = deployInfo;
				mCachedIsUpdatedResult = result;
			} else {
				result = mCachedIsUpdatedResult;
			}
		}
		
		return result;
	}
}
