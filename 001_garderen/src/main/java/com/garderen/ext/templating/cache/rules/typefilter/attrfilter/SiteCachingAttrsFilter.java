/*
 * Decides whether a Site deployment changed its caching settings or its default presentation
 * choices. The inherited isCachingUpdated check runs first on the ttl and stalePagePolicy columns.
 * The presentation check on defaultTemplate, defaultTheme and defaultLayout runs only when that
 * first check returns false. Each answer is cached with its DeployInfo for reuse by equal
 * DeployInfo values, and a missing DeployInfo is logged and yields false.
 */
package com.garderen.ext.templating.cache.rules.typefilter.attrfilter;

import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.ext.templating.cache.rules.typefilter.BaseFilter;
import com.garderen.ext.templating.cache.rules.typefilter.IBaseFilter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class SiteCachingAttrsFilter extends BaseFilter implements IBaseFilter {

	public static final String NAME = "siteCachingAttrs";

	private static final ContextLogger logger = LoggingManager.getContextLogger(SiteCachingAttrsFilter.class);

	public SiteCachingAttrsFilter() {
		super();
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public boolean isCandidateType(String objectTypeName) {
		return "Site".equals(objectTypeName);
	}

	@Override
	public boolean isUpdated(AsDeploymentEvent event) {
		boolean result = false;

		DeployInfo deployInfo = (DeployInfo) event.getPrivateData(DeployInfo.class.getName());

		if (deployInfo == null) {
			if (logger.isDebugEnabled()) {
				logger.debug("Deployinfo was null.");
			}
		} else {
			// did we just evaluate this one?
			if (!deployInfo.equals(mCachedDeployInfo)) {
				// be sure to use the actual XML column names here - even if the
				// labels are different.

				result = isCachingUpdated(deployInfo, "ttl","stalePagePolicy") || isSitePresentationUpdated(deployInfo, "defaultTemplate", "defaultTheme", "defaultLayout");

				if (logger.isDebugEnabled()) {
					logger.debug("result = " + result);
				}

				mCachedDeployInfo = deployInfo;
				mCachedIsUpdatedResult = result;
			} else {
				result = mCachedIsUpdatedResult;
			}
		}
		return result;
	}

	/**
	 * Returns true when DeployInfo reports a primary update and at least one of the three named
	 * primary columns no longer compares equal. All three comparisons are made even once one has
	 * changed. Without a primary update none of them are made and the result is false.
	 */
	protected boolean isSitePresentationUpdated(DeployInfo deployInfo, String defaultTemplateXMLColName, String defaultThemeXMLColName, String defaultLayoutXMLColName) {
		boolean result = false;

		if (deployInfo.isPrimaryUpdated()) {			
			boolean defaultTemplateChanged = !deployInfo.comparePrimaryAttr(defaultTemplateXMLColName);
			boolean defaultThemeChanged = !deployInfo.comparePrimaryAttr(defaultThemeXMLColName);
			boolean defaultLayoutChanged = !deployInfo.comparePrimaryAttr(defaultLayoutXMLColName);
			result = defaultTemplateChanged || defaultThemeChanged || defaultLayoutChanged;
		}
		
		return result;
	}
}
