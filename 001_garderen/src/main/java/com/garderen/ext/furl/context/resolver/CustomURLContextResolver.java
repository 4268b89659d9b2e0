package com.garderen.ext.furl.context.resolver;

import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.furl.context.MutableURLContext;
import com.garderen.ext.furl.context.URLContext;
import com.garderen.ext.templating.exception.UnSupportedResolutionException;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * A simple URL resolver that delegates to a list of resolves that are provided by a particular implementation class
 * 
 * This is a simple Implementation, can be changed any time in any contextual way possible
 * 
 *
 */
public class CustomURLContextResolver extends AbstractURLContextResolver {

	private static ContextLogger logger = LoggingManager.getContextLogger(CustomURLContextResolver.class);
	
	@Override
	public boolean isResolverSupported(MutableURLContext mutableURLContext)
	{
		
		// Only the custom resolution style runs this chain. Every other style returns false and
		// leaves the context untouched.
		if (mutableURLContext.getResolutionStyle() != URLContext.ResolutionStyle.CUSTOM_RESOLUTION_STYLE)
		{
			return false;
		}
		return true;
	}
	

	@Override
	public boolean resolve(MutableURLContext mutableURLContext, HttpServletRequest request) throws UnSupportedResolutionException {
		
		if (!isResolverSupported(mutableURLContext))
		{
			return false;
		}
		
		String friendlyURL = mutableURLContext.getResolvedURL();
		if (logger.isDebugEnabled())
		{
			logger.debug("Entering the custom resolver with the Friendly URL to be resolved as: " + friendlyURL);
		}
		
		String customResolverNames = mutableURLContext.getCustomResolverNames();
		
		if (StringUtil.isEmpty(customResolverNames)) {
			return false;
		}
		
		 // The value is a comma separated list of implementation names, run in list order.
		 // StringTokenizer skips empty tokens, so "a,,b" runs only a and b.
		 StringTokenizer st = new StringTokenizer(customResolverNames,",");
		 while(st.hasMoreTokens())
		 {
			 String resolverName = st.nextToken();
			 // A name that yields a null instance is skipped without any error.
			 URLContextResolver resolver = (URLContextResolver) SysUtil.getImplInstance(resolverName);
			 
			 //Send the URL in the present (friendlyURL)  form to the resolvers. 
			 //Let them do their thing incrementally on the chain and modify the friendly url.
			 //Not forcing them to resolve only certain things.
			 if (resolver != null){
				 // Each delegate's return value is ignored. Every delegate sees the resolved URL
				 // as the delegates before it left it.
				 resolver.resolve(mutableURLContext, request);
			 }
		 }
		 // Returns true once a non-empty list has been walked, even if no delegate resolved
		 // anything.
		 return true;
	}

}
