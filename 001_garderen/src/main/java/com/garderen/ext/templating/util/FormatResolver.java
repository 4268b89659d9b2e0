package com.garderen.ext.templating.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.ext.templating.link.RequestContextModifier;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Sets the request Context's format values depending on the vgnextfmt parameter.
 * If the format parameter is not passed then gets the default format from the site.
 * @see <code>ContentUtil.getDefaultFormatForSite(currentSite)</code> 
 * If the parameter is set to a value that is not an active format at site 
 * level, then the site's default format value gets set
 * @see <code>FurlUtil.isActiveFormat(formatName, siteName)</code>
 * @see <code>FurlUtil.getDefaultFormatName(siteName)</code>
 * 
 */
public class FormatResolver implements RequestContextModifier
{

	private static ContextLogger logger = LoggingManager.getContextLogger(FormatResolver.class);

	public FormatResolver()
	{

	}
	
	@Override
	public void populate(RequestContext rc) throws ApplicationException 
	{	
		if (logger.isDebugEnabled()) logger.debug("Entering FormatResolver");
		
        // A format already present in the context is kept. The vgnextfmt parameter is read only
        // when none is set.
        String formatName = rc.getFormatName();

        if (formatName == null)
        {           
        	Site currentSite = rc.getCurrentSite();
        	String siteName = currentSite != null ? currentSite.getName() : null;
        	// siteName is null when there is no current site, and it is passed on as null.
        	formatName = RequestUtil.getParameter(rc.getRequest(), "vgnextfmt");
            if (!StringUtil.isEmpty(formatName))
        	{
        		if (FurlUtil.isActiveFormat(formatName, siteName))
        		{
        			rc.setFormat(formatName);
        		}
        		else
        		{
        			// Current format is not active and valid format at site
        			String defaultFormatName = FurlUtil.getDefaultFormatName(siteName);
        			logger.debug("Current format [ "+ formatName + " ] is not active for site [ "
        					+ siteName + " ] Falling back on site's default format "
        					+ "[ " + defaultFormatName + " ] ");
        			rc.setFormat(defaultFormatName);
        		}
        	}
        	else if(currentSite!=null)
        	{
        		// With no parameter and no current site, the format stays unset.
        		formatName = ContentUtil.getDefaultFormatForSite(currentSite);
        		logger.debug("Site's default format ["+formatName+"] is considered in case the formatName is not present in the requestContext ");
        		rc.setFormat(formatName);
        	}
        }
   				
        else {
			if (logger.isDebugEnabled())
				logger.debug("Format already set.");
		}
	}
}
