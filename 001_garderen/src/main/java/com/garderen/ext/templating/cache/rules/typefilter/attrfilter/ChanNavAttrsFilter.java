/*
 * Decides whether a deployment changed any of four navigation columns of a Channel object, and
 * reports true as soon as one primary attribute no longer compares equal. The answer is stored
 * together with the DeployInfo it came from. A later call with an equal DeployInfo returns the
 * stored answer instead of comparing again, and an event without DeployInfo always yields false.
 */
package com.garderen.ext.templating.cache.rules.typefilter.attrfilter;

import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.ext.templating.cache.rules.typefilter.BaseFilter;
import com.garderen.ext.templating.cache.rules.typefilter.IBaseFilter;

public class ChanNavAttrsFilter extends BaseFilter implements IBaseFilter {

	public static final String NAME = "navAttrs";

	private static final String[] sChanNavAttrColNames = new String[] { "isActive", "name", "orderAsSibling",
			"parentChannelId" };

	/**
	 * The array length is kept once and used as the loop bound in isUpdated, which visits the
	 * columns in declaration order.
	 */
	private static final int sNamesLength = sChanNavAttrColNames.length;

	public ChanNavAttrsFilter() {

	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public boolean isCandidateType(String objectTypeName) {
		return "Channel".equals(objectTypeName);
	}

	@Override
	public boolean isUpdated(AsDeploymentEvent event) {
		boolean result = false;

		DeployInfo deployInfo = (DeployInfo) event.getPrivateData(DeployInfo.class.getName());

		if (deployInfo != null) {
			if (!deployInfo.equals(mCachedDeployInfo)) {

				for (int i = 0; i < sNamesLength; i++) {
					result = !deployInfo.comparePrimaryAttr(sChanNavAttrColNames[i]);// if the attribute changed, result is true and the loop stops
					if (result) {
						break;
					}
				}

				mCachedDeployInfo = deployInfo;
				mCachedIsUpdatedResult = result;
			} else {
				result = mCachedIsUpdatedResult;
			}
		}
		return result;
	}
}
