/*
 * Decides whether a VgnExtPage deployment touched the page's related tables, using per-table
 * statistics from DeployInfo. Only when DeployInfo reports a secondary update does it look up the
 * RegionName table for the object's type, and then the FormatName table if the first shows no
 * change. An ApplicationException during these steps makes the answer true. Each answer is cached
 * with its DeployInfo so equal DeployInfo values reuse it, while a missing DeployInfo gives false.
 */
package com.garderen.ext.templating.cache.rules.typefilter.attrfilter;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.ext.templating.cache.rules.typefilter.BaseFilter;
import com.garderen.ext.templating.cache.rules.typefilter.IBaseFilter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class PageAttrsFilter extends BaseFilter implements IBaseFilter {

	private static final ContextLogger logger = LoggingManager
			.getContextLogger(PageAttrsFilter.class);

	public static final String NAME = "pageAttrs";

	public PageAttrsFilter() {
		super();
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public boolean isCandidateType(String objectTypeName) {
		return "VgnExtPage".equals(objectTypeName);
	}

	@Override
	public boolean isUpdated(AsDeploymentEvent event) {
		boolean result = false;

		DeployInfo deployInfo = (DeployInfo) event
				.getPrivateData(DeployInfo.class.getName());

		if (deployInfo != null) {
			if (!deployInfo.equals(mCachedDeployInfo)) {

				try {
					if (deployInfo.isSecondaryUpdated()) {
						ManagedObject mo = event.getManagedObject();
						ObjectTypeRef otr = mo.getObjectTypeRef();

						// now look in the composite table
						String compTable = getTableName(otr, "RegionName");

						int[] stats = deployInfo.getTableStats(compTable);
						// The RegionName table counts as changed when any of stats entries 1, 2 or
						// 3 is positive. A null stats array is treated as no change and leaves
						// result false.
						if (stats != null
								&& (stats[3] > 0 || stats[2] > 0 || stats[1] > 0)) {
							result = true;
						}

						if (!result) {
							String assocTable = getTableName(otr, "FormatName");
							stats = deployInfo.getTableStats(assocTable);
							// For the FormatName table only entries 2 and 3 are checked. A
							// positive value at index 1 alone does not mark the page updated.
							if (stats != null && (stats[3] > 0 || stats[2] > 0)) {
								result = true;
							}
						}
					}
				} catch (ApplicationException ae) {
					// A failure counts the Page as updated, and that true is still cached below,
					// so the same DeployInfo is not retried.
					result = true;
					if (logger.isDebugEnabled()) {
						logger.debug(
								"Exception while evaluating template update",
								ae);
					}
				}

				if (logger.isDebugEnabled()) {
					logger.debug("result = " + result);
				}
				mCachedDeployInfo = deployInfo;
				mCachedIsUpdatedResult = result;
			} else {
				result = mCachedIsUpdatedResult;
			}
		} else {
			if (logger.isDebugEnabled()) {
				logger.debug("Deployinfo was null");
			}
		}

		return result;
	}
}
