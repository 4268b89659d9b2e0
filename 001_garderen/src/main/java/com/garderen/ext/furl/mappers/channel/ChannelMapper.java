package com.garderen.ext.furl.mappers.channel;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.furl.IFurlConstants;
import com.garderen.ext.furl.cache.util.FriendlyURLLinkPrinterCacheUtil;
import com.garderen.ext.furl.cache.util.FurlCacheUtil;
import com.garderen.ext.furl.config.FurlConfig;
import com.garderen.ext.furl.javabean.ChannelURLData;
import com.garderen.ext.furl.javabean.MappedUrl;
import com.garderen.ext.furl.javabean.UrlMapping;
import com.garderen.ext.furl.mappers.AbstractUrlMapperExt;
import com.garderen.ext.furl.mappers.util.MapperUtil;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.URLScheme;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Mapper that maps friendly URLs to channels and content instances.
 */

public class ChannelMapper extends AbstractUrlMapperExt implements IFurlConstants
{

   /** logger for this class */
   private static ContextLogger logger = LoggingManager.getContextLogger(ChannelMapper.class);

   /** Name of the mapper plugin. */
   protected static final String MAPPER_NAME = "channelMapper";


   /**
    * Channel mapper constructor.
    */
   public ChannelMapper()
   {
      // The mapper name is also part of the cache keys used in buildLink, so renaming it changes
      // which cached entries are found.
      setName(MAPPER_NAME);

   }


   /**
    * Loads all the sites to the channel cache for the first time.
    * 
    * @see com.garderen.ext.furl.mappers.IURLMapper#initialize(java.util.Map)
    */
   @Override
   public void initialize(Map context) throws ApplicationException
   {
      // The channel cache is preloaded only when a context is passed and caching is on. If there
      // are no friendly URL sites, nothing is loaded.
      if (context != null && FurlConfig.isCacheEnabled())
      {

         // Loads all the sites to the channel cache for the first time.
         Collection siteList = FurlUtil.getFurlSites();

         if (siteList != null && siteList.size() > 0)
         {
            FurlCacheUtil.loadAllChannels();
         }

      }
   }


   /**
    * 
    * This method returns a UrlMapping object from the given friendly URL path.
    * 
    * @param url
    * @param httpServletRequest
    * @return UrlMapping
    */
   @Override
   public UrlMapping getMapping(String url, HttpServletRequest httpServletRequest)
   {
      ChannelURLData channelURLData;

      // Get the ChannelURLData instance from the given url path.
      try
      {
         // Any lookup failure is logged as message 84 and turns into "no mapping" rather than an
         // exception.
         channelURLData = MapperUtil.getChannelUrlData(url);
      }
      catch (ApplicationException ae)
      {

         MsgObject mo = FurlMsg.getMsgObject("84", url);
         logger.error(mo.localize(), ae);
         return null;
      }

      // If channel path with site is null, the url is not a channel path.
      // Processing does not continue.
      if (channelURLData.getChannelPathWithSite() == null)
      {
         if (logger.isInfoEnabled())
         {
            MsgObject mo = FurlMsg.getMsgObject("82", url);
            logger.info(mo.localize());
         }
         return null;
      }

      UrlMapping mapping;

      // Get UrlMapping object.
      try
      {
         // Request parameters are passed on into the generated link. An "xId" parameter also stops
         // the mapping from being cached.
         mapping = generateMapping(channelURLData, RequestUtil.getRequestParamMap(httpServletRequest));
      }
      catch (ApplicationException ae)
      {
         MsgObject mo = FurlMsg.getMsgObject("84", url);
         logger.error(mo.localize(), ae);
         return null;
      }

      if (mapping == null)
      {
         if (logger.isInfoEnabled())
         {
            MsgObject mo = FurlMsg.getMsgObject("82", url);
            logger.info(mo.localize());
         }
      }
      return mapping;
   }


   /**
    * This method returns a the friendly URL for a managed object or a channel.
    * 
    * @param managedObject
    *           The managed object for which we need to print the link.
    * @param context
    *           tag library context containing name value pairs for tag
    *           attributes.
    * 
    */
   @Override
   public String generateLink(ManagedObject managedObject, Map context) throws ApplicationException
   {

      // A friendly link is produced only when the link spec carries vgnextoid. Otherwise furlURL
      // stays null and null is returned. The context must not be null and must hold the link spec.
      String furlURL = null;
      // Get the linkspec object from the context object.
      LinkSpec linkSpec = (LinkSpec) context.get(LINK_SPEC);
      RequestContext requestContext = (RequestContext) context.get(REQUEST_CONTEXT);
      Boolean generateFull = (Boolean) context.get(GENERATE_FULL);
      Map<String, String> requestParams = LinkBuilder.getLinkAttributesMap(linkSpec);

      // The format defaults to the site default for the object passed in. A vgnextfmt attribute
      // overrides it.
      String vgnextfmt = ContentUtil.getSiteDefaultFormatForMO(managedObject);
      // Print content instance link, if the vgnextoid is provided
      if (requestParams.containsKey("vgnextoid"))
      {
         String vgnextoid = requestParams.get("vgnextoid");
         if (requestParams.containsKey("vgnextfmt"))
         {
            vgnextfmt = requestParams.get("vgnextfmt");
         }
         // From here the object named by vgnextoid replaces the argument. The argument only
         // decided the default format.
         managedObject = ContentUtil.getManagedObject(new ManagedObjectVCMRef(vgnextoid));
         if (managedObject instanceof Channel)
         {
            Channel ch = (Channel) managedObject;
            furlURL = buildLink(ch, "ch", vgnextfmt, null, linkSpec.getUrlScheme());
         }
         else if ("VgnExtTemplate".equals(managedObject.getObjectType().getData().getName()))
         {
            // Templates get the plain parameter link instead of a friendly one. generateFull is
            // unboxed here, so the context must hold a non-null value for it.
            return printDefaultLink(linkSpec, requestContext, generateFull);
         }
         else if (managedObject instanceof Page)
         {

            // A page is linked through the channel that has the same id as the page.
            Channel ch = (Channel) ContentUtil.getManagedObject(new ManagedObjectVCMRef(((Page) managedObject)
                  .getId()));
            furlURL = buildLink(ch, "ch", vgnextfmt, null, linkSpec.getUrlScheme());
         }
         else
         {
            // Get the channel from the context object.
            Channel channel = (Channel) context.get("channel");

            // log if debug level is enabled.
            if (channel == null)
            {
               if (logger.isDebugEnabled())
               {
                  logger.debug("Content instance " + managedObject.getName() + " is not associated to any channel");
               }
               return null;
            }
            furlURL = buildLink(channel, "ci", vgnextfmt, managedObject, linkSpec.getUrlScheme());
         }

      }
      if (furlURL == null)
      {
         return null;
      }
      StringBuilder fullURL = new StringBuilder(furlURL);

      boolean sepFlag = false;
      // Same separator rule as the default link: a '?' already in the path means later parameters
      // start with '&'.
      if (fullURL.indexOf("?") > 0)
         sepFlag = true;
      String attrName;
      String value;

      for (Map.Entry<String, String> entry : requestParams.entrySet())
      {
         attrName = entry.getKey();
         value = entry.getValue();

         try
         {
            // UTF-8 is always available in Java, so the fallback that keeps the raw value is not
            // reached in practice.
            value = URLEncoder.encode(value, "UTF-8");
         }
         catch (UnsupportedEncodingException e)
         {
            // If the parameter cannot be encoded in utf-8 format, log the
            // exception and keep the unencoded value
            logger.error(e);
         }

         // Only non-special attributes are carried over as query parameters after the friendly
         // path.
         if (!LinkBuilder.isSpecialParameter(attrName))
         {
            if (!sepFlag)
            {
               fullURL.append("?").append(attrName).append("=").append(value);
               sepFlag = true;
            }
            else
            {
               fullURL.append("&").append(attrName).append("=").append(value);
            }
         }
      }
      return fullURL.toString();
   }


   /**
    * returns the friendly URL for a channel or a content instance.
    * 
    * @param channel
    * @param linkType
    *           "ch" for a channel link, "ci" for a content instance link
    * @param format
    * @param mo
    * @param urlScheme
    * @return the friendly URL path, or null if none could be built
    * @throws ApplicationException
    */

   public String buildLink(Channel channel, String linkType, String format, ManagedObject mo, URLScheme urlScheme)
         throws ApplicationException
   {

      // Looks in the cache first and builds from the channel breadcrumb on a miss. "ci" links need
      // a non-null mo. Returns null when the channel or its breadcrumb is missing.
      String path = null;
      String itemName = null;
      String normalizedItemName = null;

      // Check content instance name in cache
      if (linkType.equals("ci"))
      {
         if (FurlConfig.isCacheEnabled())
         {
            itemName = FriendlyURLLinkPrinterCacheUtil.getContentName(mo.getContentManagementId().getId());
            // Check content instance friendly url in cache
            if (itemName != null)
            {
               normalizedItemName = ManagedObject.encodeFurlName(itemName);
               // The cached content URL is keyed by item name, channel id, format, link type,
               // mapper name and URL scheme.
               path = FriendlyURLLinkPrinterCacheUtil.getFurlForCI(itemName, channel.getContentManagementId().getId(),
                     format, linkType, getName(), urlScheme);

            }
         }

         if (itemName == null)
         {
            if (logger.isDebugEnabled())
            {
               logger.debug("Could not find the name for the content in the cache:"
                     + mo.getContentManagementId().getId());
            }
            // On a name cache miss the name comes from the object itself. Its encoded form is then
            // stored under the content id.
            itemName = mo.getFurlName();
            normalizedItemName = ManagedObject.encodeFurlName(itemName);
            if (FurlConfig.isCacheEnabled())
            {
               FriendlyURLLinkPrinterCacheUtil.addToContentNames(mo.getContentManagementId().getId(),
                     normalizedItemName);
            }
         }
      }

      // Channel links come only from the channel cache. Content links never take this path.
      if (linkType.equals("ch") && FurlConfig.isCacheEnabled())
      {
         // Get channel friendly url
         path = FriendlyURLLinkPrinterCacheUtil.getFurlForChannel(channel, format, linkType, this.getName(), urlScheme);
      }

      // A path built below is not stored as a whole. Only the encoded breadcrumb goes into the
      // cache.
      if (path == null)
      {
         if (channel != null)
         {

            // Get channel breadcrumb path
            String chBreadCrumb = MapperUtil.getChannelBreadcrumbPath(channel);

            if (chBreadCrumb == null)
            {
               return null;
            }
            // Gets the URL encoded channel breadcrumb path
            chBreadCrumb = MapperUtil.getEncodedFriendlyURL(chBreadCrumb);

            // Append the site name to the channel breadcrumb path
            path = MapperUtil.appendSiteName(chBreadCrumb, channel.getContentManagementId().getId(), urlScheme);

            if (FurlConfig.isCacheEnabled())
            {
               FriendlyURLLinkPrinterCacheUtil.addToChannelBreadCrumbs(channel.getContentManagementId().getId(),
                     chBreadCrumb, this.getName());
            }

            boolean isHomeChannel = MapperUtil.isHomeChannel(channel);

            // Append the item name and, if it is not the site default, the
            // format to the breadcrumb path.
            String defaultFormat = ContentUtil.getSiteDefaultFormatForMO(channel);

            // For the home channel the item name is appended without a slash, otherwise as
            // "/name". For example, path P and name N give "P/N". Only a non-default format is
            // normalized into the path.
            if ("ci".equals(linkType) && !(defaultFormat.equals(format)))
            {
               path = path + (isHomeChannel ? normalizedItemName : ("/" + normalizedItemName));

               path = MapperUtil.getNormalizedRequestPath(path, format, linkType, isHomeChannel);
            }
            else if ("ci".equals(linkType) && (defaultFormat.equals(format)))
            {
               path = path + (isHomeChannel ? normalizedItemName : ("/" + normalizedItemName));

            }
            else if (!(defaultFormat.equals(format)))
            {
               // A channel link in the site default format keeps the bare breadcrumb path.
               path = MapperUtil.getNormalizedRequestPath(path, format, linkType, isHomeChannel);
            }
         }
         else
         {
            return null;
         }
      }
      return path;
   }


   /**
    * Generate the UrlMapping object from the given url. The mapping object will
    * be used to find the channel and content instance.
    * 
    * @param url
    * @param paramMap
    * @return UrlMapping
    * @throws ApplicationException
    */
   private UrlMapping generateMapping(ChannelURLData url, Map<String, Object> paramMap) throws ApplicationException
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("looking for channel: " + url.getChannelPathWithSite());
      }

      String channelPath = url.getChannelPath();

      Channel channel;
      // Gets the site channel from the site and the channel path.
      // Gets home channel from site.
      if (channelPath.startsWith("/Home."))
      {
         channel = MapperUtil.findChannelByPath(url.getSiteName(), "/");
      }
      else
      {
         channel = MapperUtil.findChannelByPath(url.getSiteName(), channelPath);
      }

      // If Channel is null, channel is not exists with the given path.
      if (channel == null)
      {
            return null;
      }

      if (logger.isDebugEnabled())
      {
         logger.debug("Found channel with id: " + channel.getContentManagementId().getId());
      }
      ContentInstance ci = null;
      String itemID = null;
      // For the home page, or a page that is not a content instance page, the mapping points at
      // the channel. Any target name is then ignored.
      if (!url.isHomePage())
      {

         if (url.getTargetObjectName() != null)
         {
            if (url.isContentInstancePage())
            {
               ci = MapperUtil.getContentInstanceByName(channel, url.getTargetObjectName());

               // An unknown content name gives no mapping at all rather than falling back to the
               // channel.
               if (ci == null)
               {

                     return null;
               }
               itemID = ci.getContentManagementId().getId();

               if (logger.isDebugEnabled())
               {
                  logger.debug("Got content instance with name:" + name + ci.getName());
               }
            }
         }
      }

      // Constructs the request URI based on site name, channel ID, content ID,
      // format and request parameters.
      String linkUri = MapperUtil.buildDPSLink(url.getSiteName(), channel.getContentManagementId().getId(), itemID,
            url.getFormat(), null, paramMap);

      if (logger.isDebugEnabled())
      {
         logger.debug("Generated Channel Uri: " + linkUri);
      }
      if (linkUri == null)
      {
         return null;
      }

      MappedUrl mappedUrl;

      // Content mappings carry the content id. Channel mappings carry the channel id and its page
      // reference.
      if (ci != null)
      {
         mappedUrl = new MappedUrl(linkUri, ci.getContentManagementId().getId());
      }
      else
      {
         // if this is the home channel under site, add the site id to the
         // mapped url.

         mappedUrl = new MappedUrl(linkUri, channel.getContentManagementId().getId());

         mappedUrl.setLinkPageId(channel.getPageRef());
         // Only a channel named exactly "Home" also gets the site id, and only if the site name
         // resolves to a site.
         if (channel.getName().equals("Home"))
         {

            String siteName = url.getSiteName();
            if (siteName != null && ContentUtil.getSiteByName(siteName) != null) {
                mappedUrl.setSiteId(ContentUtil.getSiteByName(siteName).getContentManagementId().getId());
            }
         }
      }

      UrlMapping mapping = new UrlMapping(url.getFullPath(), mappedUrl);

      if (logger.isInfoEnabled())
      {
         MsgObject msg = FurlMsg.getMsgObject("14", url.getFullPath());
         logger.info(msg.localize());

      }

      if (url != null)
      {
         // The parent path is the full path up to its last '/'. For example, "/s/news/story" gives
         // "/s/news". The full path must contain a '/'. A parent lookup failure is only logged.
         String parentPath = url.getFullPath().substring(0, url.getFullPath().lastIndexOf("/"));
         UrlMapping parentURLMapping = null;
         try
         {
            parentURLMapping = FurlCacheUtil.getUrlMapping(parentPath);
         }
         catch (ApplicationException ae)
         {
            MsgObject mo = FurlMsg.getMsgObject("213");
            logger.error(mo.localize(), ae);
         }
         if (parentURLMapping != null)
         {
            parentURLMapping.getMappedUrl().addChildFURL(url.getFullPath());
         }

      }
      // Mappings for requests carrying an xId parameter are returned but never cached.
      if (StringUtil.isEmpty(paramMap.get("xId")))
      {
         FurlCacheUtil.addMapping(url.getFullPath(), mapping);
      }
      return mapping;
   }
}
