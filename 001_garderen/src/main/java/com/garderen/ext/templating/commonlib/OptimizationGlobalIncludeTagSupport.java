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
 * Optimization Tag support for global includes.
 */
public class OptimizationGlobalIncludeTagSupport {
	  /**
	    * The logger.
	    */
	   private static ContextLogger logger = LoggingManager.
	   					getContextLogger(OptimizationGlobalIncludeTagSupport.class);
	   
       // Gets the Optimization Global Includes from all the providers configured on the site. 
        public static java.util.List<String> includeOptimizationGlobalInclude(RequestContext requestContext) throws Exception {
        	// The returned list is never null. It is empty when there is no site or no providers.
        	// Otherwise it has one entry per resolved provider, in the site's provider order.
        	ArrayList<String> globalIncludes = new ArrayList<String>(); 
        	// get current site from requestContext
        	Site site = requestContext.getCurrentSite();
        	if(site == null){
        		if(logger.isDebugEnabled()){
        			logger.debug("Couldn't find valid site in the request context.");
        		}
        		return globalIncludes;
        	}
        	
            // Get the List of provider configured for a site.
        	List<SiteProviderData>  providers = site.getData().getProviders();
        	// An empty provider list returns before the resolver is fetched.
        	if(providers.size() == 0){
        		if(logger.isDebugEnabled()){
        			logger.debug("None of the Optimization providers configured for site : " + site.getName());
        		}
        		return globalIncludes;
        	}
        	
        	// Get the provider resolver from request context.
        	IProviderResolver providerResolver = requestContext.getProviderResolver();
        
        	// Loop over all the configured provider and fetch the include
        	for(SiteProviderData providerData : providers){
        	    // Get the provider name
        		String providerName = providerData.getProviderName();
        		// Get the provider object from resolver
	    		Optimization provider = providerResolver.getProvider(requestContext, providerName , Optimization.class);	
	    		// A provider that cannot be resolved as Optimization is skipped, so the others
	    		// still contribute. Whatever getGlobalInclude returns, null included, is added.
	    		if(provider == null){
	    			
	    			if(logger.isDebugEnabled()){
	        			logger.debug("Provider : " + providerName + " not configured for site : " + site.getName());
	        		}
	    			// Failures from the resolver or a provider are not caught here. They propagate
	    			// as thrown, since the method declares Exception.
	    			continue;
	    		}
	    		
	    		// Fetch global include and add to the list
				globalIncludes.add(provider.getGlobalInclude());
			}
        	
        	// return globalIncludes to include it in rendered page.
        	return globalIncludes;
      }
}
