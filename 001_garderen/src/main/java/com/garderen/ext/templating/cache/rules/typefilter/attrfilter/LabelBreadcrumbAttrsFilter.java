/*
 * Reports whether an ObjectLabel deployment changed the name or parentLabelId primary column,
 * stopping at the first mismatch. The outcome is kept with its DeployInfo, so a later call with an
 * equal DeployInfo skips the comparisons. An event without DeployInfo gives false and leaves the
 * cache as it was.
 */
package com.garderen.ext.templating.cache.rules.typefilter.attrfilter;

import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.ext.templating.cache.rules.typefilter.BaseFilter;
import com.garderen.ext.templating.cache.rules.typefilter.IBaseFilter;

public class LabelBreadcrumbAttrsFilter extends BaseFilter implements IBaseFilter {

	public static final String NAME = "breadcrumbAttrs";
	
	private static final String[] sLabelAttrColNames = new String[] {"name", "parentLabelId"};

	public LabelBreadcrumbAttrsFilter() {
		super();
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public boolean isCandidateType(String objectTypeName) {
		return "ObjectLabel".equals(objectTypeName);
	}

	@Override
	public boolean isUpdated(AsDeploymentEvent event) {
		boolean result = false;

		DeployInfo deployInfo = (DeployInfo) event.getPrivateData(DeployInfo.class.getName());

		if (deployInfo != null) {
			// did we just examine this one?
			if (!deployInfo.equals(mCachedDeployInfo)) {
				// The name column is compared first, and a change there skips the parentLabelId
				// comparison entirely.
				for (String labelAttr : sLabelAttrColNames) {
					if (!deployInfo.comparePrimaryAttr(labelAttr)) {
						result = true;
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
