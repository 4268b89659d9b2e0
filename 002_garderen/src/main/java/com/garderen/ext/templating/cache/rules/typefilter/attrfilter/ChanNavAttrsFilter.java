package com.garderen.ext.templating.cache.rules.typefilter.attrfilter;

import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.ext.templating.cache.rules.typefilter.BaseFilter;
import com.garderen.ext.templating.cache.rules.typefilter.IBaseFilter;

/**
 * This filter checks if the deployment event contains changes to any of the
 * Channel Navigation attributes. If an attribute has changed, templates on the
 * Channel are considered to have been updated.
 * 
 * Channel-Nav attributes include: 'isActive', 'name', 'orderAsSibling', and
 * 'parentChannelId'.
 */
public class ChanNavAttrsFilter extends BaseFilter implements IBaseFilter {

	/**
	 * Name of this filter
	 */
	public static final String NAME = "navAttrs";

	/**
	 * Column names compared on the primary record; any one differing from its deployed value marks
	 * the Channel as updated.
	 */
	private static final String[] sChanNavAttrColNames = new String[] {
			"isActive", "name", "orderAsSibling", "parentChannelId" };

	private static final int sNamesLength = sChanNavAttrColNames.length;

	/**
	 * @see com.garderen.ext.templating.cache.rules.typefilter.IBaseFilter#getName()
	 */
	public String getName() {
		return NAME;
	}

	/**
	 * The possible candidate type for this filter is Channel
	 * 
	 * @see com.garderen.ext.templating.cache.rules.typefilter.IBaseFilter#isCandidateType(java.lang.String)
	 */
	public boolean isCandidateType(String objectTypeName) {
		return "Channel".equals(objectTypeName);
	}

	/**
	 * Given an <code>AsDeploymentEvent</code>, this method decides if any
	 * Channel nav attributes have been updated.
	 * 
	 * @param event
	 * @return true if any Channel nav attributes have been updated, else,
	 *         returns false (also when the event carries no DeployInfo)
	 */
	public boolean isUpdated(AsDeploymentEvent event) {
		boolean result = false;

		DeployInfo dpInfo = (DeployInfo) event
				.getPrivateData(DeployInfo.class.getName());

		if (dpInfo != null) {
			// A DeployInfo equal to the last one seen reuses the cached result instead of
			// comparing again.
			if (!dpInfo.equals(mCachedDeployInfo)) {

				bRef: {
					for (int i = 0; i < sNamesLength; ++i) {

						// comparePrimaryAttr returning false means the attribute differs, so the
						// first difference ends the loop with true.
						result = !dpInfo
								.comparePrimaryAttr(sChanNavAttrColNames[i]);

						if (result) {
							break bRef;
						}
					}
				}

				// Only reached with a non-null DeployInfo; a null one returns false and leaves the
				// cache untouched.
				mCachedDeployInfo = dpInfo;
				mCachedIsUpdatedResult = result;

			} else {
				// deployInfo is the same, so return the previous result
				result = mCachedIsUpdatedResult;
			}

		}

		return result;
	}
}
