/*
 * Fills the friendly URL mapping cache and gives static access to it. Loading starts from each
 * enabled friendly URL site's home channel and works depth-first through subchannels. For every
 * channel and every content instance it builds a friendly link and a DPS link, and stores a
 * UrlMapping keyed by the request URL. The facade methods look up the cache through FurlUtil on
 * every call and hold no cache reference of their own. getFurlMap builds the bounded map type
 * chosen by configuration.
 */
package com.garderen.ext.furl.cache.util;

import com.googlecode.concurrentlinkedhashmap.ConcurrentLinkedHashMap;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.furl.IFurlConstants;
import com.garderen.ext.furl.cache.CachePolicyMap;
import com.garderen.ext.furl.cache.IURLMappingCache;
import com.garderen.ext.furl.cache.IURLMappingCacheExt;
import com.garderen.ext.furl.config.FurlConfig;
import com.garderen.ext.furl.javabean.MappedUrl;
import com.garderen.ext.furl.javabean.UrlMapping;
import com.garderen.ext.furl.mappers.util.MapperUtil;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * FurlCacheUtil wraps access to the IURLMappingCache.
 * 
 */
public class FurlCacheUtil implements IFurlConstants {

   private static ContextLogger logger = LoggingManager.getContextLogger(FurlCacheUtil.class);

   /**
    * Configuration key read by getFurlMap; when it is absent the value "true" is used.
    */
   private static final String USE_CONCURRENT_LINKED_HASHMAP = "useConcurrentLinkedHashMap";

   /**
    * Immutable request parameters shared by every load, passed to getContentInstances so each
    * channel lists only its top-relation content.
    */
   private static RequestParameters topRelationOnly = RequestParameters.getImmutableInstanceTopRelationOnly();

   /**
    * Loops through all friendly URL enabled sites and loads their channels
    * into the cache.
    * 
    * @throws ApplicationException
    */
   public static void loadAllChannels() throws ApplicationException {
      Collection siteList = FurlUtil.getFurlSites();
      Iterator it = siteList.iterator();
      MsgObject msg;

      if (logger.isInfoEnabled()) {
         msg = FurlMsg.getMsgObject("22", siteList.toString());
         logger.info(msg.localize());
      }

      // Each site's home channel is fetched before its enabled flag is checked. A site whose home
      // channel cannot be read therefore stops the whole load, even if that site is disabled.
      while (it.hasNext()) {
         Channel homeChannel = null;
         Site site = null;
         try {
            site = (Site) it.next();
            homeChannel = site.getHomeChannel();
         } catch (ValidationException ve) {
            msg = FurlMsg.getMsgObject("151", site.getData().getName());
            throw ApplicationException.getOne(FurlCacheUtil.class, msg, ve);
         } catch (ApplicationException ae) {
            msg = FurlMsg.getMsgObject("151", site.getData().getName());
            throw ApplicationException.getOne(FurlCacheUtil.class, msg, ae);
         }
         String siteName = site.getData().getName();
         // Only load mappings for sites that are enabled.
         if (FurlUtil.isSiteEnabled(siteName))
            loadAllChannels(siteName, homeChannel);
      }
   }

   /**
    * Loads the cache with all channels and their content from the channel given.
    * 
    * @param siteName
    * @param channel
    * @throws ApplicationException
    */
   public static void loadAllChannels(String siteName, Channel channel) throws ApplicationException {
      MsgObject msg;
      Channel[] channels = null;
      try {

         try {
            // The channel's own mapping is created first. A failure here is only logged, so the
            // channel's content and subchannels still load.
            createMapping(siteName, channel, null);
         } catch (ApplicationException ae) {
            String channelName = null;
            if (channel != null) {
               channelName = channel.getData().getName();
            }
            String[] args = { siteName, channelName, null, ae.getMessage() };
            msg = FurlMsg.getMsgObject("23", args);
            logger.error(msg.localize());
         }

         if (channel != null) {
            // given logic executes in paging mode, since the collection of content
            // might grow too large
            IPagingList list = channel.getContentInstances(topRelationOnly);
            // Content is read in pages of 5000 instances, so the whole instance list of a large
            // channel is never processed at once.
            Iterator pageIter = list.pageIterator(5000);
            while (pageIter.hasNext()) {
               Iterator itemIter = ((List) pageIter.next()).iterator();
               while (itemIter.hasNext()) {
                  ContentInstance temp = (ContentInstance) itemIter.next();
                  try {
                     // A failure for one content instance is logged with the site, channel and
                     // instance names, and the loop carries on with the next item.
                     createMapping(siteName, channel, temp);
                  } catch (ApplicationException ae) {
                     String channelName = null;
                     String ciName = null;
                     channelName = channel.getData().getName();
                     if (temp != null) {
                        ciName = temp.getName();
                     }
                     String[] args = { siteName, channelName, ciName, ae.getMessage() };
                     msg = FurlMsg.getMsgObject("23", args);
                     logger.error(msg.localize());
                  }
               }
            }
            channels = ContentUtil.getSubchannels(channel);
         }

      } catch (ValidationException ve) {
         msg = FurlMsg.getMsgObject("151", siteName);
         throw ApplicationException.getOne(FurlCacheUtil.class, msg, ve);
      } catch (ApplicationException ae) {
         msg = FurlMsg.getMsgObject("151", siteName);
         throw ApplicationException.getOne(FurlCacheUtil.class, msg, ae);
      }

      // The recursion runs outside the try block. An exception already wrapped by a deeper call
      // passes up unchanged and is not wrapped again at each level.
      if (channels != null) {
         for (int i = 0; i < channels.length; i++) {
            loadAllChannels(siteName, channels[i]);
         }
      }

   }

   /**
    * Creates a mapping for the given Channel or ContentInstance and stores
    * the mapping in the cache.
    * 
    * @throws ApplicationException
    */
   private static void createMapping(String siteName, Channel channel, ContentInstance ci) throws ApplicationException {
      String vanityUrl = null;
      MappedUrl mappedUrl = null;

      String channelId = channel.getContentManagementId().getId();
      // The friendly link uses the site default format for this channel, while the DPS link below
      // uses SysUtil's default format for the site name.
      String defaultFormat = ContentUtil.getSiteDefaultFormatForMO(channel);
      // A null ci means the mapping is for the channel itself, built with link type "ch" and an
      // empty item name. Otherwise link type "ci" and the normalized instance name are used.
      if (ci == null) {
         // Creating the FurlMapping for the channel by querying the friendlyURL from
         // the MapperChain
         vanityUrl = MapperUtil.buildFriendlyURLLink(null, channel, "ch", "", defaultFormat);
         String dpsLink = MapperUtil.buildDPSLink(siteName, channelId, null, SysUtil.getDefaultFormat(siteName), null);
         if (logger.isDebugEnabled()) {
            logger.debug(" Obtained  the dpsLink as : " + dpsLink + "for Friendly url " + vanityUrl);
         }
         // Validating whether the dps path is returned properly.
         if (dpsLink != null) {
            // A channel mapping points at the channel id. An instance mapping points at the
            // instance id, which lets mappings be removed per managed object.
            mappedUrl = new MappedUrl(dpsLink, channelId);
         }
      } else {
         // Creating the FurlMapping for the content instance by querying the
         // friendlyURL from the MapperChain
         String itemName = MapperUtil.getNormalizedInstanceName(ci);
         vanityUrl = MapperUtil.buildFriendlyURLLink(null, channel, "ci", itemName, defaultFormat);

         String dpsLink = MapperUtil.buildDPSLink(siteName, channelId, ci.getContentManagementId().getId(), SysUtil
               .getDefaultFormat(siteName), null);
         if (logger.isDebugEnabled()) {
            logger.debug(" Obtained  the dpsLink as : " + dpsLink + "for Friendly url " + vanityUrl);
         }
         // Validating whether the dps path is returned properly.
         if (dpsLink != null) {
            mappedUrl = new MappedUrl(dpsLink, ci.getContentManagementId().getId());
         }
      }
      // Nothing is cached when either link could not be built: a null DPS link returns here, and a
      // null friendly link skips the block below.
      if (mappedUrl == null)
         return;
      if (vanityUrl != null) {
         // the request url will include the site name if applicable
         String requestURL = vanityUrl;
         boolean inMgmtCDS = false;
         // check if the cache is in Mgmt CDS.
         try {
            inMgmtCDS = ConfigUtil.inMgmtCDS();
         } catch (ConfigException configException) {
            MsgObject mo = FurlMsg.getMsgObject("176");
            throw ApplicationException.getOne(FurlCacheUtil.class, mo, configException);
         }
         // When the site name is included in URLs, the key gets it as a prefix. For example, site
         // "main" with friendly link "/news/sports" is stored under "/main/news/sports".
         if (FurlUtil.isSiteNameIncluded(siteName))
            requestURL = "/" + siteName + vanityUrl;
         UrlMapping mapping = new UrlMapping(requestURL, mappedUrl);
         addMapping(requestURL, mapping);
      }
   }

   // Static Façade Methods for the Cache

   public static UrlMapping getUrlMapping(String friendlyURL) throws ApplicationException {
      IURLMappingCache cache = FurlUtil.getURLMappingCache();
      return cache.getMapping(friendlyURL);
   }

   public static void addMapping(String friendlyURL, UrlMapping mapping) throws ApplicationException {
      IURLMappingCache cache = FurlUtil.getURLMappingCache();
      cache.addMapping(friendlyURL, mapping);
   }

   public static void removeMapping(String friendlyURL) throws ApplicationException {
      IURLMappingCache cache = FurlUtil.getURLMappingCache();
      cache.removeMapping(friendlyURL);
   }

   public static void removeMappingsForManagedObject(ManagedObject mo) throws ApplicationException {
      IURLMappingCache cache = FurlUtil.getURLMappingCache();
      cache.removeMappingsForManagedObject(mo);
   }

   public static void removeMappingsForManagedObject(String id) throws ApplicationException {
      // Mappings are removed by id only when the cache implements IURLMappingCacheExt. For any
      // other cache implementation this call does nothing.
      IURLMappingCache cache = FurlUtil.getURLMappingCache();
      if (cache instanceof IURLMappingCacheExt) {
         ((IURLMappingCacheExt) cache).removeMappings(id);
      }
   }

   /**
    * This method creates a new friendly URL map, either a concurrent linked
    * hash map or a synchronized cache policy map depending on configuration.
    */
   public static Map<String, Object> getFurlMap() {
      Map<String, Object> furlMap = null;
      // Boolean.valueOf is true only for "true", in any letter case. Any other configured value,
      // such as "yes", selects the CachePolicyMap branch.
      boolean useConcurrentLinkedHashMap = Boolean.valueOf(SysUtil.getConfigVal(USE_CONCURRENT_LINKED_HASHMAP, "true"));
      Object map;
      if (useConcurrentLinkedHashMap) {
         // This map is bounded by the configured cache capacity. With default weights each entry
         // counts as one, and it evicts entries once that capacity is exceeded.
         map = new ConcurrentLinkedHashMap.Builder<String, Object>().maximumWeightedCapacity(FurlConfig.getCacheCapacity()).build();
      } else {
         // The alternative wraps a CachePolicyMap, built from the same capacity plus the
         // configured ordering mode, in a synchronized view so it can be shared across threads.
         map = (Map<String, Object>) Collections.synchronizedMap(
            new CachePolicyMap(FurlConfig.getCacheCapacity(),FurlConfig.getOrderingMode()));
      }
      // A new map is built on each call, so callers own the instance they receive.
      return (Map<String, Object>)map;
   }

}
