package com.garderen.ext.templating.link;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * <p>DefaultSiteInfo provides a default implementation for the SiteInfo interface.</p>
 * 
 * */
public class DefaultSiteInfo implements SiteInfo {
	
	private static ContextLogger LOG =
		LoggingManager.getContextLogger(DefaultSiteInfo.class);

	/** Either returns the site DNS name passed in by the portal or the default
	 * site name specified by the admin*/
	public String getCurrentSiteName(RequestContext requestContext) throws ApplicationException {
		String siteDNSName = null;

		// requestContext must be non-null. isPortalRequest is called on it unconditionally.
		if (requestContext.isPortalRequest()) {
			// the portal passes in the current site DNS name
			// via a request attribute
			siteDNSName = 
				(String) requestContext.getRequest().getAttribute(
						"com.garderen.ext.templating.portal.site.dns.name");
			
			// if nothing is passed, fall back to the default site name
			if (siteDNSName == null) {				
				if (LOG.isDebugEnabled()) {
					LOG.debug("The portal didn't seem to pass a site DNS name.  " +
						"Using the default.");
				}
				// A portal request without the DNS-name attribute falls back to the same default
				// used for non-portal requests.
				siteDNSName = SysUtil.getDefaultSiteName();
			}
		} else {
			// not a portal request, so use the default site name
			if (LOG.isDebugEnabled()) {
				LOG.debug("This request doesn't seem to be within a VAP context.");
			}
			// Outside a portal, any request attribute is ignored and the configured default site
			// name is always returned.
			siteDNSName = SysUtil.getDefaultSiteName();
		}
		if (LOG.isDebugEnabled()) {
			LOG.debug("Returning the following site name: " + siteDNSName);
		}
		return siteDNSName;
	}

}
