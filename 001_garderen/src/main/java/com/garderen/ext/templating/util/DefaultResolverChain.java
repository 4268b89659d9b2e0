/*
 * Fills in a RequestContext by calling ten fixed RequestContextModifier instances in a set order,
 * each one reading and writing the same context. Later resolvers depend on values set by earlier
 * ones: ExternalObjectResolver and FormatResolver both read the current site. An
 * ApplicationException from any resolver stops the chain, so the resolvers after it never run.
 */
package com.garderen.ext.templating.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.link.RequestContextModifier;

/**
 * Provides a chain of resolvers that populate the request context
 * 
 */
public class DefaultResolverChain implements RequestContextModifier
{
	/**
	 * The resolvers are static, so every DefaultResolverChain instance shares these same objects.
	 */
	private static RequestContextModifier primaryRequestedObjectResolver = new PrimaryRequestedObjectResolver();
	private static RequestContextModifier externalObjectResolver = new ExternalObjectResolver();
	private static RequestContextModifier channelResolver = new ChannelResolver();
	private static RequestContextModifier siteResolver = new SiteResolver();
	private static RequestContextModifier templateResolver = new TemplateResolver();
	private static RequestContextModifier formatResolver = new FormatResolver();
	private static RequestContextModifier localeResolver = new LocaleResolver();
	private static RequestContextModifier pageLayoutResolver = new PageLayoutResolver();
	private static RequestContextModifier themeResolver = new ThemeResolver();
	private static RequestContextModifier segmentResolver = new SegmentResolver();


	
	public DefaultResolverChain()
	{

	}
	
	@Override
	public void populate(RequestContext rc) throws ApplicationException 
	{
		// Runs first because ExternalObjectResolver reads the primary requested object that this
		// call sets.
		primaryRequestedObjectResolver.populate(rc);
		// Runs before the format and external object resolvers, since both read
		// rc.getCurrentSite().
		siteResolver.populate(rc);
		channelResolver.populate(rc);
		formatResolver.populate(rc);
		localeResolver.populate(rc);
		externalObjectResolver.populate(rc);
		
		// Do the page layout too so that the render requests can just 
		// rely on the requestcontext to have everything.

		templateResolver.populate(rc);
		pageLayoutResolver.populate(rc);
		
		themeResolver.populate(rc);
		segmentResolver.populate(rc);
	}
}
