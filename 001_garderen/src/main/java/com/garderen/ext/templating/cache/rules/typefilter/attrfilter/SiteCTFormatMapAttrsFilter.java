/*
 * Decides whether a VgnExtSiteCTFormatMap deployment changed the object's FormatName table, as
 * reported by DeployInfo table statistics. The table is consulted only when DeployInfo flags a
 * secondary update, and its name comes from the inherited getTableName for the managed object's
 * type. Any ApplicationException raised while doing so makes the result true. The result is stored
 * with its DeployInfo so an equal DeployInfo reuses it, while a missing DeployInfo is logged and
 * returns false.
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

public class SiteCTFormatMapAttrsFilter extends BaseFilter implements IBaseFilter {

	private static final ContextLogger logger = LoggingManager
			.getContextLogger(SiteCTFormatMapAttrsFilter.class);

	public static final String NAME = "siteCTFmtMapAttrs";

	public SiteCTFormatMapAttrsFilter() {
		super();
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public boolean isCandidateType(String objectTypeName) {
		return "VgnExtSiteCTFormatMap".equals(objectTypeName);
	}

	@Override
	public boolean isUpdated(AsDeploymentEvent event) {
		boolean result = false;

		DeployInfo deployInfo = (DeployInfo) event.getPrivateData(DeployInfo.class.getName());

		if (deployInfo != null) {
			if (!deployInfo.equals(mCachedDeployInfo)) {

				try {
					// a secondary table was updated
					if (deployInfo.isSecondaryUpdated()) {
						// The managed object is fetched only on this path, so deployments without
						// a secondary update never read its type.
						ManagedObject mo = event.getManagedObject();
						ObjectTypeRef otr = mo.getObjectTypeRef();

						// now look in the FormatName table
						String assocTable = getTableName(otr, "FormatName");

						int[] stats = deployInfo.getTableStats(assocTable);
						// Only entries 2 and 3 of the stats array decide the result. A null array,
						// or zero or negative values there, leave it false.
						if (stats != null && (stats[3] > 0 || stats[2] > 0)) {
							result = true;
						}
					}
				} catch (ApplicationException ae) {
					// A failure counts as updated, and that true is still cached below,
					// so the same DeployInfo is not retried.
					result = true;
					if (logger.isDebugEnabled()) {
						logger.debug("Exception while evaluating template update", ae);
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
