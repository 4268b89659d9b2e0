package com.garderen.ext.templating.cache.rules.typefilter.attrfilter;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.ext.templating.cache.rules.typefilter.BaseFilter;
import com.garderen.ext.templating.cache.rules.typefilter.IBaseFilter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * This filter checks if one of the following primary attributes of a Template
 * were updated: JSPURIVAPMenuItem, ThemeId, and PageLayout, TTL,
 * StalePagePolicy, or if its secondary data was updated.
 */
public class TemplateAttrsFilter extends BaseFilter implements IBaseFilter {

	private static final ContextLogger logger = LoggingManager
			.getContextLogger(TemplateAttrsFilter.class);

	public static final String NAME = "templateAttrs";

	public String getName() {
		return NAME;
	}

	/**
	 * Returns true, if the Content type is Template
	 */
	public boolean isCandidateType(String objectTypeName) {
		return "VgnExtTemplate".equals(objectTypeName);
	}

	/**
	 * Gets primary status information from deployment event, and checks if any
	 * of the following attributes of Template were updated:
	 * JSPURIVAPMenuItem, ThemeId, and PageLayout, TTL, StalePagePolicy.
	 * 
	 * @param the
	 *            deploymentEvent
	 * @return true if JSPURIVAPMenuItem, or ThemeId, or PageLayout, or TTL, or
	 *         StalePagePolicy were updated or if any of the secondary
	 *         associations were updated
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

					// Each changed attribute breaks out with true; falling through leaves result
					// false unless secondary data changed.
					bRef: {

						if (dpInfo.isPrimaryUpdated()) {
							ObjectTypeRef otr = event.getManagedObject()
									.getObjectTypeRef();
							// Column names come from getColName for this object type;
							// comparePrimaryAttr returning false means the value differs.
							String colName = getColName(otr,
									"JSPURIVAPMenuItem");
							result = !dpInfo.comparePrimaryAttr(colName);
							if (result) {
								break bRef;
							}

							colName = getColName(otr, "ThemeId");
							result = !dpInfo.comparePrimaryAttr(colName);
							if (result) {
								break bRef;
							}

							colName = getColName(otr, "PageLayout");
							result = !dpInfo.comparePrimaryAttr(colName);
							if (result) {
								break bRef;
							}

							colName = getColName(otr, "TTL");
							String colName2 = getColName(otr,
									"StalePagePolicy");

							// TTL and StalePagePolicy are checked together by
							// BaseFilter.isCachingUpdated.
							result = isCachingUpdated(dpInfo, colName,
									colName2);
							if (result) {
								break bRef;
							}
						}

						/*
						 * This filter also has to check if the secondary
						 * data was updated
						 */
						if (dpInfo.isSecondaryUpdated()) {
							// Reached whether or not the primary record changed, so a secondary
							// change alone marks the Template updated.
							result = true;
							break bRef;
						}
					}

				} catch (ApplicationException ae) {
					// Every true result breaks out before any later call, so result is always
					// false here, and that false is cached for this DeployInfo below.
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
