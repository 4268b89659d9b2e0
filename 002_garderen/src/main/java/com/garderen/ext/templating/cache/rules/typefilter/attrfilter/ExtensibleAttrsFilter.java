package com.garderen.ext.templating.cache.rules.typefilter.attrfilter;

import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.ext.templating.cache.rules.typefilter.BaseFilter;
import com.garderen.ext.templating.cache.rules.typefilter.IBaseFilter;

/**
 * This filter checks if any changes to any attributes defined by the user on a
 * given Content type OR to any Category or Attribute taxonomy associated to a
 * given Content type.
 */
public class ExtensibleAttrsFilter extends BaseFilter implements IBaseFilter {

	public static final String NAME = "extAttrs";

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
	 * Checks if a Content type's user-defined attributes OR to any taxonomies
	 * such as Category(s) or Attribute(s) associated to a given Content type
	 * has changed
	 * 
	 * @param the
	 *            DeploymentEvent
	 * @return true if any of the user defined attributes or any of the
	 *         taxonomies such as Category(s) or Attribute(s) changed, else
	 *         returns false
	 */
	public boolean isUpdated(AsDeploymentEvent event) {

		boolean result = false;

		DeployInfo dpInfo = (DeployInfo) event
				.getPrivateData(DeployInfo.class.getName());

		if (dpInfo != null) {

			// Repeated calls with an equal DeployInfo return the cached answer; with no DeployInfo
			// the result is false and nothing is cached.
			if (dpInfo.equals(mCachedDeployInfo)) {
				result = mCachedIsUpdatedResult;
			} else {

				// The answer is stored below so the next call with an equal DeployInfo skips this
				// lookup.
				result = dpInfo.isExtObjAttrsUpdated();

				/* Save result data */
				mCachedDeployInfo = dpInfo;
				mCachedIsUpdatedResult = result;
			}
		}
		return result;
	}
}
