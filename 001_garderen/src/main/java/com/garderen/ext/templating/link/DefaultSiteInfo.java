package com.garderen.ext.templating.link;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class DefaultSiteInfo implements SiteInfo
{

	private static ContextLogger LOG = LoggingManager.getContextLogger(DefaultSiteInfo.class); 


	public DefaultSiteInfo() {

	}


	/**
	 * requestContext must be non-null. Non-portal requests always get the default site name, and
	 * portal requests get it when no DNS name attribute was set.
	 */
	public String getCurrentSiteName(RequestContext requestContext) throws ApplicationException 
	{
		String siteDNSName = null;

		// If this is a portal request, we'll look for the name of the site the request came into.
		if (requestContext.isPortalRequest())
		{
			// We should have put the site name into an incoming attribute to the request as
			// we figured out the context for the request.
			siteDNSName = (String)requestContext.getRequest().getAttribute("com.garderen.ext.templating.portal.site.dns.name");
		
			if (siteDNSName == null) {

				// We didn't know what the current context was, so let's put in an appropriate default
				if (LOG.isDebugEnabled())
					LOG.debug("The portal didn't seem to pass a site DNS name.  Using the default.");

				siteDNSName = SysUtil.getDefaultSiteName();
			}
		}
		else
		{
			if (LOG.isDebugEnabled())
				LOG.debug("This request doesn't seem to be within a VAP context.");
			
			siteDNSName = SysUtil.getDefaultSiteName();
		}

		if (LOG.isDebugEnabled())
			LOG.debug("Returning the following site name: " + siteDNSName);

		return siteDNSName;
	}
}
