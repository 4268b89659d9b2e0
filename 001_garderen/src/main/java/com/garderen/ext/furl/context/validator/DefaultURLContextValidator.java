/*
 * Accepts a URL context only when it names a site and, on the management stage, that site belongs
 * to the running application instance. Off the management stage a non-empty site name is enough.
 * On it the site is loaded by name, an ApplicationException during the load rejects the context,
 * and the site's app instance name is compared with the current one.
 */
package com.garderen.ext.furl.context.validator;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.ext.furl.context.URLContext;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class DefaultURLContextValidator implements URLContextValidator {

	private static final ContextLogger logger = LoggingManager.getContextLogger(DefaultURLContextValidator.class);
	
	public boolean validate(final URLContext urlContext) {
		
		final String siteName =urlContext.getSiteName();
		Site site =null;

		if (StringUtil.isEmpty(siteName)) {
			if (logger.isDebugEnabled()) {
				logger.debug("Site is null from the urlContext:"+urlContext.getResolvedURL());
			}			
			return false;
		}		
		
		// Returning here skips the site lookup, so past this point site has only been loaded on
		// the management stage.
		if(!ConfigUtil.isMgmtStage()) {
			return true;
		}
		else {
			try {
				site= ContentUtil.getSiteByName(siteName);
			} catch (ApplicationException ex) {
				if (logger.isDebugEnabled()) {
					logger.debug(" DefaultURLContextValidator : Error while loading the site: " + ex.getMessage());
				}			
								
				return false;
			}
		}

		// The equals call below is made on this value, so the helper has to return a non-null name
		// even when it gets a null site.
		final String currentSiteAppinstanceName = SysUtil.getDefaultAppInstanceNameIfNull(site);			
		final String previewAppinstance = SysUtil.getAppInstanceName();				
		if (!currentSiteAppinstanceName.equals(previewAppinstance)) {
			if (logger.isDebugEnabled()) {
				logger.debug("Site " + siteName + " with appinstance " +
						currentSiteAppinstanceName + " doesn't" +
						" belong to the current appinstance:" + previewAppinstance);
			}
			return false;
		}
		
		return true;
	}

}
