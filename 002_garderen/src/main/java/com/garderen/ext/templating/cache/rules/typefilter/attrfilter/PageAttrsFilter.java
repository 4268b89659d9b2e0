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
 * This filter checks if the secondary data of a Page changed. It calls into
 * the DeployInfo object to compare if rows of the tables referenced by the
 * RegionName or FormatName attributes have been added, deleted or updated.
 */
public class PageAttrsFilter extends BaseFilter implements IBaseFilter {

	private static final ContextLogger logger = LoggingManager
			.getContextLogger(PageAttrsFilter.class);

	public static final String NAME = "pageAttrs";

	public String getName() {
		return NAME;
	}

	/**
	 * Returns true if the Content type is Page
	 */
	public boolean isCandidateType(String contentTypeName) {
		return "VgnExtPage".equals(contentTypeName);
	}

	/**
	 * Checks if the secondary data of a Page was updated, by calling into the
	 * DeployInfo object to compare if table rows have been added, deleted or
	 * updated.
	 * 
	 * @param the
	 *            deployment event
	 * @return true if the RegionName or FormatName tables of the Page were
	 *         updated, else return false
	 */
	public boolean isUpdated(AsDeploymentEvent event) {

		boolean result = false;

		DeployInfo dpInfo = (DeployInfo) event
				.getPrivateData(DeployInfo.class.getName());

		if (dpInfo != null) {
			if (dpInfo.equals(mCachedDeployInfo)) {
				result = mCachedIsUpdatedResult;
			} else {

				try {

					// The first updated table ends the checks with true; otherwise result stays
					// false.
					bRef: {

						// Table statistics are read only when secondary data changed; otherwise
						// the Page counts as not updated.
						if (dpInfo.isSecondaryUpdated()) {
							ManagedObject mo = event.getManagedObject();
							ObjectTypeRef otr = mo.getObjectTypeRef();

							// Check if the RegionName table was updated
							String compTable = getTableName(otr,
									"RegionName");
							int[] compStats = dpInfo.getTableStats(compTable);
							// A null stats array is treated as unchanged. RegionName counts a
							// positive value at index 1, 2 or 3; index 0 is not consulted.
							if (compStats != null
									&& (compStats[3] > 0 || compStats[2] > 0 || compStats[1] > 0)) {
								result = true;
								break bRef;
							}

							// Check if the FormatName table was updated
							String assocTable = getTableName(otr,
									"FormatName");
							int[] assocStats = dpInfo.getTableStats(assocTable);
							// FormatName looks only at indexes 2 and 3, unlike RegionName which
							// also counts index 1.
							if (assocStats != null
									&& (assocStats[3] > 0 || assocStats[2] > 0)) {
								result = true;
								break bRef;
							}
						}
					}

				} catch (ApplicationException ae) {
					// A failure here counts the Page as updated, and that true is still cached
					// for this DeployInfo below.
					result = true;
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
