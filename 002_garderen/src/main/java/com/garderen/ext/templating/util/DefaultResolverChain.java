/*
 * Runs a fixed sequence of seven resolvers against one RequestContext, each populating part of it:
 * format, primary requested object, site, channel, template, page layout and theme. The resolver
 * instances are static, so all chains share them. DefaultRequestContextFactory uses this chain
 * when no resolver chain bean is configured.
 */
package com.garderen.ext.templating.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.link.RequestContextModifier;

public class DefaultResolverChain implements RequestContextModifier{
	
	private static RequestContextModifier primaryRequestedObjectResolver 	= new PrimaryRequestedObjectResolver();
	private static RequestContextModifier channelResolver 					= new ChannelResolver();		
	private static RequestContextModifier siteResolver 						= new SiteResolver();
	private static RequestContextModifier templateResolver 					= new TemplateResolver();
	private static RequestContextModifier formatResolver 					= new FormatResolver();
	private static RequestContextModifier pageLayoutResolver 				= new PageLayoutResolver();
	private static RequestContextModifier themeResolver 					= new ThemeResolver();
	
	
	/**
	 * If any resolver throws, the exception propagates and the resolvers after it do not run.
	 */
	public void populate(RequestContext rc) throws ApplicationException {
		
		formatResolver.populate(rc);
		primaryRequestedObjectResolver.populate(rc);
		siteResolver.populate(rc);
		channelResolver.populate(rc);
		templateResolver.populate(rc);
		pageLayoutResolver.populate(rc);
		themeResolver.populate(rc);
	
	}
		
}
