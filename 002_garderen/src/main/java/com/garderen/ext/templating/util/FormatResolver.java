/*
 * Sets the request's format from the vgnextfmt request parameter, but only if no format name is
 * already set and the parameter names a registered format.
 */
package com.garderen.ext.templating.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.RequestContextModifier;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class FormatResolver implements RequestContextModifier{
	private static ContextLogger logger = LoggingManager.getContextLogger(FormatResolver.class);
	
	public void populate(RequestContext rc) throws ApplicationException{
		if (logger.isDebugEnabled()) {
		    logger.debug("Entering FormatResolver");
	    }
			
	    String format = rc.getFormatName();
		
	    
	    if(format == null){
	    	format = RequestUtil.getParameter(rc.getRequest(), "vgnextfmt");
   	    
   	   
   	    	// For example, a parameter value of "rss" is applied only if it is non-empty, differs
   	    	// from rc.getFormat(), and appears in LinkBuilder.getRegisteredFormats().
   	    	if ((format != null) && !format.equals("") && !format.equals(rc.getFormat())) {
		   
   	    		// use the requested format only if it is a registered one
   	    		try {
   	    			String[] formats = null;
   	    			formats = LinkBuilder.getRegisteredFormats();
   	    			if (formats != null && formats.length > 0) {
   	    				for (int i = 0; i < formats.length; i++) {
   	    					if (format.equals(formats[i])) {
   	    						if ( logger.isDebugEnabled() )
   	    						{
   	    							logger.debug( "Initializing format to: " + format );
   	    						}
   	    						
   	    						rc.setFormat(format);
   	    						return;
   	    					}
   	    				}
		   	    		// A non-empty registered list with no match returns here without a change.
		   	    		// A null or empty list falls through and also leaves the format unchanged.
		   	    		return;
   	    			}
   	    		} catch (Throwable th) {
   	    			// Any Throwable while reading the formats is logged at debug level only, and
   	    			// the format stays unchanged.
   	    			logger.debug("Failed to read the formats from the config space: Format from request: " + format);
   	    		}

   	    	}
	    }
		else
		{
			if(logger.isDebugEnabled()){
				logger.debug("Format already set.");
			}
			return;
		}
	}
}
