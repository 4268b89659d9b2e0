package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.link.RequestContextModifier;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * This is the default request context modifier which is used for resolving the request channel.
 *
 */
public class ChannelResolver implements RequestContextModifier
{
    private static ContextLogger logger = LoggingManager.getContextLogger(ChannelResolver.class);
    
	/**
	 * This method is used to resolve channel.
	 * It will first check for the request channel id. If none is provided, then it tries to find by request path.
	 * If still the channel is not found, then it tries to find the channel by the primary requested object
	 * If still the channel is not found, then checks if its a portal request, gets the channelPath from the
	 * template and tries to find the channel.
	 * If the above ways fails, then finally gets the home channel for the context site.
	 * If no primary requested object is set, the page of the channel is set as primary requested object.
	 * 
	 * @param rc The RequestContext
	 * @throws ApplicationException
	 */
  public void populate(RequestContext rc) throws ApplicationException
  {
      // A channel already on the request context is kept and not resolved again.
      Channel channel = rc.getRequestedChannel();

      if (channel == null)
      {
          channel = resolveChannel(rc);
          if (channel != null)
          {
              if (logger.isDebugEnabled())
                  logger.debug("found Channel: " + channel.getData().getName());
              rc.setRequestedChannel(channel);
          }
      }
      
      // Runs even when the channel was preset, but never replaces an existing primary object.
      if (rc.getPrimaryRequestedObject() == null && channel != null)
      {
          /**
           * Now that we have the channel we want to see if there's a CPS Page
           * defined. If there is then we'll set the page as the primary requested
           * object.
           */
          ManagedObjectVCMRef channelVCMRef = channel.getContentManagementId();
          // The page is looked up by the channel's content management id under the VgnExtPage
          // type; if none exists, the primary object stays unset.
          ManagedObjectRef pageRef = PageUtil.buildManagedObjectRef("VgnExtPage",
                  channelVCMRef.getId());
          ManagedObject mo = ContentUtil.getManagedObject(pageRef);
          if (mo != null)
          {
              rc.setPrimaryRequestedObject(mo);
          }
      }
  }
  
	/**
	 * Resolves the channel based on the input request context.
	 * @param requestContext The request context.
	 * @return The resolved channel
	 * @throws ApplicationException
	 */
  private Channel resolveChannel(RequestContext requestContext) throws ApplicationException
  {
      // The channel can be pased in as a request parameter or as 
      // the primary Requested object can be of type Channel, 
      // also request can be done through portal.
      Channel channel = null;
      boolean             vapTemplateResolved = false;
      ManagedObjectVCMRef channelId = requestContext.getRequestChannelId();

      if (channelId != null)
      {
          ManagedObject mo = ContentUtil.getManagedObject(channelId);
          if (mo instanceof Channel)
          {
              channel = (Channel) mo;
          }
      }

      if (channel != null)
      {
          return channel;
      }
      
      Site currentSite = requestContext.getCurrentSite();

      // Every later step needs the site, so without one nothing is resolved.
      if (currentSite == null)
      {
          // unable to determine the current site
          return null;
      }
      
      // First try to resolve channel using the full request path. This will identify
      // the immediate parent channel, which will then be used as the requested channel
      // if if further obejct requests (content and component) are not applicable
      String requestPath = requestContext.getRequestPath();

      if (requestPath != null)
      {
          channel = ContentUtil.getChannelByPath(currentSite, requestPath);
      }

      if (channel != null)
      {
          return channel;
      }
      
      /**
       * Try to get the channel for the primary object. This will cover the
       * case of secondary urls where the path does not get considered as it
       * is relative to the parent.
       */
      ManagedObject mo = requestContext.getPrimaryRequestedObject();

      // Templates are excluded, so a template as primary object falls through to the portal or
      // home-channel steps.
      if (mo instanceof ContentInstance && !(mo instanceof Template))
      {
          channel = ContentUtil.getFirstChannelByContentInstance(currentSite, (ContentInstance) mo);
      }

      if (channel != null)
      {
          return channel;
      }

      if (requestContext.isPortalRequest())
      {
          if (logger.isDebugEnabled())
              logger.debug("no channel, no managed object, in portal : ");

          String portalMenuItemId = requestContext.getParameter("epi_menuItemID");
          Template template = null;
          // A null or empty menu item id skips the template lookup entirely.
          if (null != portalMenuItemId && !portalMenuItemId.equals(""))
          template = ContentUtil.getFirstTemplateByURIOrMenuItem(portalMenuItemId);

          if (template != null)
          {
              vapTemplateResolved = true;

              // get the default channel path from attribute "DefaultVCMChannel" on template;
              String defaultVCMChannel = (String) template.getAttributeValue("DefaultVCMChannel");

              if (defaultVCMChannel != null && !defaultVCMChannel.equals(""))
              {
                  if (logger.isDebugEnabled())
                      logger.debug("found Template: " + template.getName() + " Default Channel Path: " + defaultVCMChannel);

                  channel = ContentUtil.getChannelByPath(currentSite, defaultVCMChannel);

                  if (channel != null)
                  {
                      // Marks that the channel came from the template's default path rather than
                      // from the request.
                      requestContext.setDefaultChannelUsed(true);
                  }
              }
          }
      }

      if (channel != null)
      {
          return channel;
      }

      ChannelRef chanRef = currentSite.getData().getHomeChannelId();
      channel = (Channel) ContentUtil.getManagedObject(chanRef);
      
      // A portal template was found but its default channel did not resolve, so the home-channel
      // fallback is also reported as a default-channel use.
      if (vapTemplateResolved)
      {
          requestContext.setDefaultChannelUsed(true);
      }

      return channel;
  }

}
