package com.garderen.ext.templating.cache.rules.typefilter.attrfilter;

import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.ext.templating.cache.rules.typefilter.BaseFilter;
import com.garderen.ext.templating.cache.rules.typefilter.IBaseFilter;

/**
 * This filter checks if there are any updates in the attributes of the Primary
 * object of a Relationship.
 */
public class PrimaryRelationAttrsFilter extends BaseFilter implements
		IBaseFilter {

	public static final String NAME = "primary";

	public String getName() {
		return NAME;
	}

	/**
	 * Implementation provided by super class
	 */
	public boolean isCandidateType(String contentTypeName) {
		// Which content types qualify is decided by BaseFilter.isValidContentType.
		return isValidContentType(contentTypeName);
	}

	/**
	 * This method checks if the attributes defined on the Primary object under
	 * Related list were updated.
	 * 
	 * @param the
	 *            DeploymentEvent
	 * @return true if any of the attributes on the Primary object under Related
	 *         list were updated, else returns false
	 */
	public boolean isUpdated(AsDeploymentEvent event) {

		boolean result = false;

		DeployInfo dpInfo = (DeployInfo) event
				.getPrivateData(DeployInfo.class.getName());

		if (dpInfo != null) {

			// An equal DeployInfo reuses the cached result; a null one yields false and leaves the
			// cache as it was.
			if (dpInfo.equals(mCachedDeployInfo)) {
				result = mCachedIsUpdatedResult;
			} else {

				// Only the primary-updated flag is consulted; no individual attributes are
				// compared.
				result = dpInfo.isPrimaryUpdated();

				/* Save result data */
				mCachedDeployInfo = dpInfo;
				mCachedIsUpdatedResult = result;
			}
		}

		return result;
	}
}
