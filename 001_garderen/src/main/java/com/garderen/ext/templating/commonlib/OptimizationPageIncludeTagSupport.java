package com.garderen.ext.templating.commonlib;

import com.garderen.as.client.common.SiteProviderData;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.server.logic.service.IProviderResolver;
import com.garderen.as.server.pluggable.service.Optimization;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Optimization Tag support for page includes.
 */
public class OptimizationPageIncludeTagSupport {
	
	  /**
	    * The logger.
	    */
	   private static ContextLogger logger = LoggingManager.
	   					getContextLogger(OptimizationPageIncludeTagSupport.class);
	   
       // Gets the Optimization Page Includes from all the providers configured on the site. 
public static java.util.List<String> includeOptimizationPageInclude(RequestContext requestContext) throws Exception {
	// get current site from requestContext
	Site site = requestContext.getCurrentSite();
	// The returned list is never null. It is empty when there is no site or no providers, and
	// otherwise follows the site's provider order.
	ArrayList<String> pageIncludes = new ArrayList<String>();
	if(site == null){
		if(logger.isDebugEnabled()){
			logger.debug("Couldn't find valid site in the request context.");
		}
		return pageIncludes;
	}
	
    // Get the List of provider configured for a site.
	List<SiteProviderData>  providers = site.getData().getProviders();
	// An empty provider list returns before the resolver is fetched.
	if(providers.size() == 0){
		if(logger.isDebugEnabled()){
			logger.debug("None of the Optimization providers configured for site : " + site.getName());
		}
		return pageIncludes;
	}
	
	// Get the provider resolver from request context.
	IProviderResolver providerResolver = requestContext.getProviderResolver();

	// Loop over all the configured provider and fetch the include
	for(SiteProviderData providerData : providers){
	    // Get the provider name
		String providerName = providerData.getProviderName();
		// Get the provider object from resolver
		Optimization provider = providerResolver.getProvider(requestContext, providerName, Optimization.class);	
		// An unresolved provider is skipped. Whatever getPageInclude returns, null included, is
		// added, and exceptions propagate unwrapped.
		if(provider == null){
			
			if(logger.isDebugEnabled()){
    			logger.debug("Provider : " + providerName + " not configured for site : " + site.getName());
    		}
			continue;
		}
		
		// Fetch page include and add to the list
		pageIncludes.add(provider.getPageInclude());
	}
    
	// return pageIncludes to include it in rendered page.
	return pageIncludes;
  }
}
