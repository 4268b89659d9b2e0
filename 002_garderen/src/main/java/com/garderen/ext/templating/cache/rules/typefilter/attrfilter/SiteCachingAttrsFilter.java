package com.garderen.ext.templating.cache.rules.typefilter.attrfilter;

import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.ext.templating.cache.rules.typefilter.BaseFilter;
import com.garderen.ext.templating.cache.rules.typefilter.IBaseFilter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * This filter checks if the cacheable properties of a Site (TTL, Stale Page
 * Policy) or its default presentation attributes (default template, theme or
 * layout) were updated.
 */
public class SiteCachingAttrsFilter extends BaseFilter implements IBaseFilter {

	private static final ContextLogger logger = LoggingManager
			.getContextLogger(SiteCachingAttrsFilter.class);

	public static final String NAME = "siteCachingAttrs";

	public String getName() {
		return NAME;
	}

	/**
	 * Returns true if the Content type is Site
	 */
	public boolean isCandidateType(String objectTypeName) {
		// Only objects of type Site are candidates; the match is case-sensitive and a null name is
		// rejected.
		return "Site".equals(objectTypeName);
	}

	/**
	 * This checks if cachable site-level properties are updated. The filter
	 * also checks if site specific presentation attributes such a default
	 * template or a default layout or a default theme is specified for the site
	 * changed.
	 * 
	 * @param the
	 *            ejb deployment event
	 * @return true not only if TTL or Page Stale Policy changed, but also the
	 *         site-level presentation attributes, else, false
	 */
	public boolean isUpdated(AsDeploymentEvent event) {

		boolean result = false;

		DeployInfo dpInfo = (DeployInfo) event
				.getPrivateData(DeployInfo.class.getName());

		if (dpInfo == null) {
			if (logger.isDebugEnabled()) {
				logger.debug("Deployinfo was null.");
			}
		} else {

			// An equal DeployInfo reuses the cached result; a null one returns false and nothing
			// is cached.
			if (dpInfo.equals(mCachedDeployInfo)) {
				result = mCachedIsUpdatedResult;
			} else {

				// The || short-circuits: when ttl or stalePagePolicy changed, the presentation
				// columns are not compared at all.
				result = isCachingUpdated(dpInfo, "ttl",
						"stalePagePolicy")
						|| isSitePresentationUpdated(dpInfo,
								"defaultTemplate", "defaultTheme", "defaultLayout");

				if (logger.isDebugEnabled()) {
					logger.debug("result = " + result);
				}

				/* Save result data */
				mCachedDeployInfo = dpInfo;
				mCachedIsUpdatedResult = result;
			}
		}

		return result;
	}

	/**
	 * Checks if Site's default template or default theme or default layout
	 * changed.
	 * 
	 * @param the
	 *            deployInfo object of the site
	 * @return true if the site's default template changed, or default theme or
	 *         default layout changed, else, returns false
	 */
	protected boolean isSitePresentationUpdated(DeployInfo dpInfo,
			String defaultTemplateXMLColName, String defaultThemeXMLColName,
			String defaultLayoutXMLColName) {

		boolean result = false;

		// Columns are compared only if the primary record changed; otherwise the answer is false
		// without any comparison.
		if (dpInfo.isPrimaryUpdated()) {
			// check if these attributes were updated
			boolean defTemplateHasChanged = !dpInfo
					.comparePrimaryAttr(defaultTemplateXMLColName);
			// comparePrimaryAttr returning false means the column differs; all three are compared,
			// with no early exit.
			boolean defThemeHasChanged = !dpInfo
					.comparePrimaryAttr(defaultThemeXMLColName);
			boolean defLayoutHasChanged = !dpInfo
					.comparePrimaryAttr(defaultLayoutXMLColName);

			result = (defTemplateHasChanged || defThemeHasChanged || defLayoutHasChanged);
		}

		return result;
	}
}
