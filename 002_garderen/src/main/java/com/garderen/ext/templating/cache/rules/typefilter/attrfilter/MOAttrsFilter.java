package com.garderen.ext.templating.cache.rules.typefilter.attrfilter;

import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.ext.templating.cache.rules.typefilter.BaseFilter;
import com.garderen.ext.templating.cache.rules.typefilter.IBaseFilter;

/**
 * Filter checks if any changes to attributes defined in the meta properties
 * occurred such as creating or deleting an attribute or
 * adding/deleting/updating an info class or choice list key/value.
 */
public class MOAttrsFilter extends BaseFilter implements IBaseFilter {

	public static final String NAME = "moAttrs";

	public String getName() {
		return NAME;
	}

	/**
	 * returns true no matter what.
	 */
	public boolean isCandidateType(String moTypeName) {
		// Every object type is a candidate, including a null name; the decision rests entirely on
		// isUpdated.
		return true;
	}

	/**
	 * Checks if any attributes defined on a content type such as attribute/info
	 * class/choice list/choice list keys updated in any way.
	 * 
	 * @param the
	 *            deploymentEvent
	 * @return true if any attributes on a content type such as
	 *         attribute/info-class/choice-list/choices updated in any way,
	 *         else, return false
	 */
	public boolean isUpdated(AsDeploymentEvent event) {
		boolean result = false;
		DeployInfo dpInfo = (DeployInfo) event
				.getPrivateData(DeployInfo.class.getName());

		if (dpInfo != null) {
			// An equal DeployInfo reuses the cached result; a null one yields false without
			// touching the cache.
			if (dpInfo.equals(mCachedDeployInfo)) {
				result = mCachedIsUpdatedResult;
			} else {
				// isMoMetaChanged comes from BaseFilter; its result is cached against this
				// DeployInfo.
				result = isMoMetaChanged(dpInfo);

				/* Save result data */
				mCachedDeployInfo = dpInfo;
				mCachedIsUpdatedResult = result;
			}
		}
		return result;
	}
}
