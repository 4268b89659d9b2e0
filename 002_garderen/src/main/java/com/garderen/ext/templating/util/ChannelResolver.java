package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.link.RequestContextModifier;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * This populator specifies the procedure to determine the channel for the
 * requested URI when doing "friendly url mapping", or channel context
 *
 */
public class ChannelResolver implements RequestContextModifier {
	private static ContextLogger logger = LoggingManager.getContextLogger( ChannelResolver.class );
	
	public void populate(
			RequestContext requestContext) throws ApplicationException {
		// check if a channel is already requested
		Channel channel = requestContext.getRequestedChannel();
		// A channel that is already requested is kept, and resolution runs only when none is set.
		if(channel == null) {
			channel = resolveChannel(requestContext);
			if (channel != null) {
				if (logger.isDebugEnabled()) {
					logger.debug( "found Channel: " + channel.getData().getName() );	
				}						
				// we store the requested channel in the request context
				requestContext.setRequestedChannel( channel );
			}
		}
		// This also runs when the channel was preset, so a request naming only a channel gets that
		// channel's VgnExtPage object in the request locale.
		if( requestContext.getPrimaryRequestedObject() == null && channel != null ) {
				// if no managed object is requested, try to use the channel's page
				ManagedObjectVCMRef channelVCMRef = channel.getContentManagementId();
				// get the PageVCMRef
				ManagedObjectRef pageRef = PageUtil.buildManagedObjectRef(
						"VgnExtPage", channelVCMRef.getId(),
						requestContext.getLocale() );
				// A null result leaves the primary requested object unset.
				ManagedObject mo = ContentUtil.getManagedObject( pageRef );

				if (mo != null) {
					// we store the requested managed object in the request context
					requestContext.setPrimaryRequestedObject( mo );
				}
			} 		
	}

	/**
	 * Tries, in order, the channel id parameter, the request path, the requested content's first
	 * channel, a portal template's DefaultVCMChannel, and then the site's home channel. The first
	 * non-null result wins. Without a current site, only the id parameter is tried.
	 */
	private Channel resolveChannel(RequestContext requestContext)
			throws ApplicationException {

		Channel channel = null;
		boolean vapTemplateResolved = false;

		// first check if the channel is requested as a parameter
		ManagedObjectVCMRef channelId = requestContext.getRequestChannelId();
		if (channelId != null) {
			// we found a channel reference
			channel = (Channel) ContentUtil.getManagedObject( channelId );
		}

		if (channel != null)
			return channel;

		Site currentSite = requestContext.getCurrentSite();
		if( currentSite == null) return null;
		// try to get the channel from the uri
		String requestPath = requestContext.getRequestPath();
		if (requestPath != null) {
			// retrieve the channel based on the requestPath
			channel = ContentUtil.getChannelByPath( currentSite, requestPath );
		}

		if (channel != null) {
			// a channel was found, don't look for anything else
			return channel;
		}

		// next, check if the uri corresponds to a managed object
		// if a managed object was retrieved with the requestPath, we get the channel which it belongs
		ManagedObject mo = requestContext.getPrimaryRequestedObject();
		// Templates are skipped here. Only other content instances select their first channel in
		// the current site.
		if (mo instanceof ContentInstance && !(mo instanceof Template)) {
			// retrieve the first valid channel for the content
			channel = ContentUtil.getFirstChannelByContentInstance( currentSite,
					(ContentInstance) mo );
		}

		if (channel != null) {
			return channel;
		}

		// try to get the channel from the template if a vap request is there
		if (requestContext.isPortalRequest() ) {
			// get the parameter epi_menuItemID and check if there's a template attached to the menu item
			if (logger.isDebugEnabled()) {
				logger.debug( "no channel, no managed object, in portal : " );					
			}
			String portalMenuItemId = requestContext.getParameter( "epi_menuItemID" );
			Template template = null;
			// A null or empty epi_menuItemID means no template lookup is made.
			if (portalMenuItemId!=null && !portalMenuItemId.equals("")) {
				template = ContentUtil.getFirstTemplateByURIOrMenuItem( portalMenuItemId );
			}			
			if (template != null) {
				// remember that a vap template was resolved
				vapTemplateResolved = true;
				// check the value of the DefaultVCMChannel field.
				// If there's a value there, use that channel as the current channel.
				String defaultVCMChannel = (String)template.getAttributeValue( "DefaultVCMChannel" );
				if (defaultVCMChannel != null && !defaultVCMChannel.equals( "" )) {
					// find the channel
					if (logger.isDebugEnabled()) {
						logger.debug( "found Template: " + template.getName() + " Default Channel Path: " + defaultVCMChannel );
					}
					channel = ContentUtil.getChannelByPath( currentSite, defaultVCMChannel );
					// The default-channel flag is set only when the DefaultVCMChannel path
					// resolved in the current site.
					if (channel != null) {
						// a channel was found, don't look for anything else
						requestContext.setDefaultChannelUsed( true );
					}

				}
			}
			
		}

		if (channel != null) {
			return channel;
		}

		// fall back to the site's home channel
		try {
			channel = currentSite.getHomeChannel();
			// This is true when a portal template was found but gave no channel, because its
			// DefaultVCMChannel was empty or did not resolve.
			if (vapTemplateResolved) {
				// the template was a vap template, since we used the home channel instead of an invalid path or channel 
				// we flag it
				requestContext.setDefaultChannelUsed( true );
			}
			return channel;
		} catch (ValidationException valid)	{
			// A ValidationException from getHomeChannel is converted through SysUtil and rethrown
			// as an ApplicationException.
			throw SysUtil.getApplicationException( this, valid );
		}
	}
}
