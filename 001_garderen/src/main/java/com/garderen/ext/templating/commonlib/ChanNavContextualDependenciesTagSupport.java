/*
 * Registers channel-navigation rendering dependencies on the request, but only when SysUtil
 * reports HPD installed; otherwise it just logs at debug level. A null request context makes the
 * call do nothing. An ApplicationException is logged and rethrown as is, and any other failure is
 * wrapped in a new ApplicationException carrying the localized message 834.
 */
package com.garderen.ext.templating.commonlib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.client.javabean.ChannelNavComponent;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Iterator;

public class ChanNavContextualDependenciesTagSupport {

    private static final ContextLogger logger = LoggingManager
    .getContextLogger(ChanNavContextualDependenciesTagSupport.class);

    public static void chanNavContextualDependencies(RequestContext requestContext, String style, String channelId)
    throws ApplicationException{
	if (requestContext != null) {
	    try{
		if (SysUtil.isHPDInstalled(requestContext)) {
		    // Each list element is cast to String; any other element type throws here and is
		    // wrapped by the last catch.
		    ArrayList depList = ChannelNavComponent.generateDependencies(style, channelId);
		    Iterator it = depList.iterator();
		    while (it.hasNext()) {
			String dependencyId = (String)it.next();
			requestContext.addRenderingDependency(dependencyId);
		    }
		}
		else {
		  if (logger.isDebugEnabled()) {
			logger.debug(SysUtil.getMessage(requestContext.getLocale(),"830"));
		  }
		}
	    } catch (ApplicationException ae) {
		   if (logger.isErrorEnabled()) {
			 logger.error(SysUtil.getMessage(requestContext.getLocale(),"834"));
	           }
		   // Rethrowing the same object keeps the original message and cause for the caller.
		   throw ae;
	    } catch (Throwable e) {
	    	   if (logger.isErrorEnabled()) {
			 logger.error(SysUtil.getMessage(requestContext.getLocale(),"834"),e);
		   }
		   throw ApplicationException.getOne(SysUtil.getMessage(requestContext.getLocale(),"834"),e);
		  } //end catch
	} //if
    } //method
} //class
