/*
 * Decides whether a VgnExtTemplate deployment changed anything this filter treats as a template
 * update. With a primary update it checks, in order, the columns derived from JSPURIVAPMenuItem,
 * ThemeId and PageLayout, then the TTL and StalePagePolicy caching columns, stopping at the first
 * change. If none of these changed, any secondary update still counts. An ApplicationException
 * makes the answer true, and each answer is cached with its DeployInfo for reuse by equal values.
 */
package com.garderen.ext.templating.cache.rules.typefilter.attrfilter;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.ext.templating.cache.rules.typefilter.BaseFilter;
import com.garderen.ext.templating.cache.rules.typefilter.IBaseFilter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class TemplateAttrsFilter extends BaseFilter implements IBaseFilter {

	public static final String NAME = "templateAttrs";

	private static final ContextLogger logger = LoggingManager.getContextLogger(TemplateAttrsFilter.class);

	public TemplateAttrsFilter() {
		super();
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public boolean isCandidateType(String objectTypeName) {
		return "VgnExtTemplate".equals(objectTypeName);
	}

	@Override
	public boolean isUpdated(AsDeploymentEvent event) {
		boolean result = false;

		DeployInfo deployInfo = (DeployInfo) event.getPrivateData(DeployInfo.class.getName());
		if (deployInfo != null) {
			// did we just examine this one?
			if (!deployInfo.equals(mCachedDeployInfo)) {
				try {
					if (deployInfo.isPrimaryUpdated()) {
						// compute the XML names based on the object type
						ObjectTypeRef otr = event.getManagedObject().getObjectTypeRef();
						// Each later check is guarded by !result, so the first changed column
						// decides the outcome and the remaining name lookups and comparisons are
						// skipped.
						String uriColName = getColName(otr, "JSPURIVAPMenuItem");
						result = !deployInfo.comparePrimaryAttr(uriColName);
						
						if (!result) {
							String themeColName = getColName(otr, "ThemeId");
							result = !deployInfo.comparePrimaryAttr(themeColName);
						}
						
						if (!result) {
							String themeColName = getColName(otr, "PageLayout");
							result = !deployInfo.comparePrimaryAttr(themeColName);
						}					
	
						// did the primary table caching info change?
						if (!result) {
							String ttlColName = getColName(otr, "TTL");
							String stalePolicyColName = getColName(otr, "StalePagePolicy");
							// The caching columns are checked last, and both names are resolved
							// before the inherited isCachingUpdated compares them.
							result = isCachingUpdated(deployInfo, ttlColName, stalePolicyColName);
						}
					}
	
					// any secondary table change counts as an update
					if (!result && deployInfo.isSecondaryUpdated()) {
						result = true;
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
