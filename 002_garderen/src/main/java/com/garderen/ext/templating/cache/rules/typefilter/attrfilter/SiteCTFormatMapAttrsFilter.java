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

/**
 * This filter checks if any template associations of Format changed on a
 * VgnExtSiteCTFormatMap object.
 */
public class SiteCTFormatMapAttrsFilter extends BaseFilter implements
		IBaseFilter {

	private static final ContextLogger logger = LoggingManager
			.getContextLogger(SiteCTFormatMapAttrsFilter.class);

	public static final String NAME = "siteCTFmtMapAttrs";

	public String getName() {
		return NAME;
	}

	/**
	 * Returns true if the Content type is VgnExtSiteCTFormatMap
	 */
	public boolean isCandidateType(String objectTypeName) {
		return "VgnExtSiteCTFormatMap".equals(objectTypeName);
	}

	/**
	 * Gets the Secondary change information from deployment event, and checks if
	 * there is a change to the table referenced by the FormatName attribute.
	 * 
	 * @param The
	 *            deployment event
	 * @return true if any of the template mappings were added or
	 *         updated, else, returns false
	 */
	public boolean isUpdated(AsDeploymentEvent event) {

		boolean result = false;

		DeployInfo dpInfo = (DeployInfo) event
				.getPrivateData(DeployInfo.class.getName());

		if (dpInfo != null) {

			// Repeated calls with an equal DeployInfo return the cached result without reading
			// stats again.
			if (dpInfo.equals(mCachedDeployInfo)) {
				result = mCachedIsUpdatedResult;
			} else {

				try {

					bRef: {

						// Table statistics are read only when secondary data changed; otherwise
						// the map counts as not updated.
						if (dpInfo.isSecondaryUpdated()) {
							ManagedObject moMap = event.getManagedObject();
							ObjectTypeRef otr = moMap.getObjectTypeRef();
							String tableName = getTableName(otr,
									"FormatName");
							int[] assocStats = dpInfo.getTableStats(tableName);
							// A null stats array is treated as unchanged; only positive values at
							// index 2 or 3 mark an update, indexes 0 and 1 are not consulted.
							if (assocStats != null
									&& (assocStats[3] > 0 || assocStats[2] > 0)) {
								result = true;
								break bRef;
							}
						}
					}

				} catch (ApplicationException ae) {
					// A failure while resolving the table leaves result false, and that false is
					// cached for this DeployInfo below.
					if (logger.isDebugEnabled()) {
						logger.debug("Exception while evaluating template update",
								ae);
					}
				}

				if (logger.isDebugEnabled()) {
					logger.debug("result = " + result);
				}

				/* Save result data */
				mCachedDeployInfo = dpInfo;
				mCachedIsUpdatedResult = result;
			}

		} else {
			if (logger.isDebugEnabled()) {
				logger.debug("Deployinfo was null");
			}

		}

		return result;
	}
}
