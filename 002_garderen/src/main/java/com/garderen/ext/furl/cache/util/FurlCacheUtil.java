/*
 * Fills and maintains the friendly-URL mapping cache. loadAllChannels walks every friendly-URL
 * site, skips sites that are not enabled, and recursively descends from each home channel through
 * its subchannels. For each channel and each of its content instances, createMapping builds a
 * vanity URL and an internal link through MapperUtil and stores a UrlMapping. The mapping is
 * stored in the cache returned by FurlUtil.getURLMappingCache, which the get, add and remove
 * methods also use. getFurlMap picks the backing map implementation from configuration.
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

public class FurlCacheUtil implements IFurlConstants {

	private static ContextLogger logger = LoggingManager
			.getContextLogger(FurlCacheUtil.class);

	/**
	 * Configuration key read by getFurlMap; when the key is absent, the default "true" selects
	 * ConcurrentLinkedHashMap.
	 */
	private static final String USE_CONCURRENT_LINKED_HASHMAP = 
		"useConcurrentLinkedHashMap";
	/**
	 * Shared immutable request parameters passed to getContentInstances for every channel visited
	 * during loading.
	 */
	private static RequestParameters topRelationOnly 
			= RequestParameters.getImmutableInstanceTopRelationOnly();
	/**
	 * Loads all channels into the memory cache.
	 * 
	 * @throws ApplicationException
	 */

	public static void loadAllChannels() throws ApplicationException {

		Collection siteList = FurlUtil.getFurlSites();

		Iterator it = siteList.iterator();

		if (logger.isInfoEnabled()) {
			MsgObject msg = FurlMsg.getMsgObject("22", siteList
					.toString());

			logger.info(msg.localize());
		}
		// An error while reading a site or its home channel aborts the whole load as message "151"
		// rather than skipping that site.
		while (it.hasNext()) {
			Site site = null;
			Channel homeChannel = null;
			try {
				site = (Site) it.next();
				homeChannel = site.getHomeChannel();
			} catch (ValidationException ve) {
				MsgObject mo = FurlMsg.getMsgObject("151", site.getData()
						.getName());
				throw ApplicationException.getOne(FurlCacheUtil.class, mo, ve);
			} catch (ApplicationException ae) {
				MsgObject mo = FurlMsg.getMsgObject("151", site.getData()
						.getName());
				throw ApplicationException.getOne(FurlCacheUtil.class, mo, ae);
			}

			String siteName = site.getData().getName();

			// Only enabled sites are loaded, although the home channel has already been fetched
			// for every site.
			if (FurlUtil.isSiteEnabled(siteName)) {
				loadAllChannels(siteName, homeChannel);
			}
		}

	}
	
	
    /**
     * Works depth first: the channel's own mapping comes first, then one mapping per content
     * instance, then recursion into each subchannel. A failure to build one mapping is logged as
     * message "23" and loading continues. Failures while listing instances or subchannels are
     * rethrown as "151".
     */
    public static void loadAllChannels(String siteName,
            Channel channel) throws ApplicationException {

        Channel[] channels = null;

        try {
        	try {
				// Passing a null content instance makes createMapping build the mapping for the
				// channel itself.
				createMapping(siteName, channel, null);
			} catch (ApplicationException ae) {
				String channelName = null;
				if (channel != null) {
					channelName = channel.getData().getName();
				}
				String[] args = new String[] { siteName, channelName, null,
						ae.getMessage() };
				MsgObject mo = FurlMsg.getMsgObject("23", args);
				logger.error(mo.localize());
			}
			// When channel is null, no instances or subchannels are read, so channels stays null
			// and the recursion ends here.
			if (channel != null) {
				IPagingList list = channel.getContentInstances(topRelationOnly);
				// Instances are read page by page; each page is a List of ContentInstance objects.
				Iterator pageIter = list.pageIterator(5000);
                while(pageIter.hasNext()) {
    				Iterator itemIter = ((List)pageIter.next()).iterator();
                    while(itemIter.hasNext()) {
    					ContentInstance temp = (ContentInstance)itemIter.next();
    					try {
	    					createMapping(siteName, channel, temp);
    					} catch (ApplicationException ae) {
    						String channelName = null;
    						String ciName = null;
    						channelName = channel.getData().getName();
    						if (temp != null) {
    						    ciName = temp.getName();
    						}
    						String[] args = new String[] { siteName, channelName, ciName,
    								ae.getMessage() };
    						MsgObject mo = FurlMsg.getMsgObject("23", args);
    						logger.error(mo.localize());
    					}				
                    }
                }
			    // Subchannels are only collected here. They are loaded after the try block, so an
			    // exception already wrapped by a child call propagates as is instead of being
			    // wrapped again as "151".
			    channels = ContentUtil.getSubchannels(channel);
			}
        } catch (ValidationException ve) {
            MsgObject mo = FurlMsg.getMsgObject("151", siteName);
            throw ApplicationException.getOne(FurlCacheUtil.class, mo, ve);
        }
        catch (ApplicationException ae) {            
            MsgObject mo = FurlMsg.getMsgObject("151", siteName);
            throw ApplicationException.getOne(FurlCacheUtil.class, mo, ae);
        }

        if (channels != null) {
            for (int i = 0; i < channels.length; i++) {
               loadAllChannels(siteName, channels[i]);
            }
        }
    }

	/*
	 * Create a mapping between the vanity url and the equivalent internal url
	 */
	private static void createMapping(String siteName, Channel channel,
			ContentInstance ci) throws ApplicationException {
		String vanityUrl = null;
		MappedUrl mappedUrl = null;
		String channleID = channel.getContentManagementId().getId();

		// The channel case uses link type "ch" and an empty item name, and targets the channel id.
		// The instance case uses "ci" with the normalized instance name and targets the instance
		// id. These target ids are what removal by managed object relies on.
		if (ci == null) {
			vanityUrl = MapperUtil
					.buildFriendlyURLLink(null, channel, "ch", "",
							"default");
			String dpsLink = MapperUtil.buildDPSLink(siteName, channleID, null,
					"default");
			if (logger.isDebugEnabled()) {
				logger.debug(" Obtained  the dpsLink as : " + dpsLink
						+ "for Friendly url " + vanityUrl);
			}

			if (dpsLink != null) {
				mappedUrl = new MappedUrl(dpsLink, channleID);
			}
		} else {
			String itemName = MapperUtil.getNormalizedInstanceName(ci);
			vanityUrl = MapperUtil.buildFriendlyURLLink(null, channel, "ci",
					itemName, "default");
			String dpsLink = MapperUtil.buildDPSLink(siteName, channleID, ci
					.getContentManagementId().getId(), "default");
			if (logger.isDebugEnabled()) {
				logger.debug(" Obtained  the dpsLink as : " + dpsLink
						+ "for Friendly url " + vanityUrl);
			}

			if (dpsLink != null) {
				mappedUrl = new MappedUrl(dpsLink, ci.getContentManagementId()
						.getId());
			}
		}

		// If no internal link was built, nothing is cached, even when a vanity URL exists.
		if (mappedUrl == null) {
			// we're not going to make a mapping
			return;
		}

		if (vanityUrl != null) {
			String requestURL = vanityUrl;
			// The site name is prefixed only outside the management CDS and only when FurlConfig
			// excludes site names. For example, site "news" with vanity "/sports" gives the key
			// "/news/sports". A ConfigException here is rethrown as message "176".
			boolean inMgmtCDS = false;
			try {
				inMgmtCDS = ConfigUtil.inMgmtCDS();
			} catch (ConfigException configException) {
				MsgObject mo = FurlMsg.getMsgObject("176");
				throw ApplicationException.getOne(FurlCacheUtil.class, mo,
						configException);
			}
			// check if is enabled for the site name
			if (!inMgmtCDS && FurlConfig.isSiteNameExcluded()) {
				// It adds the site name in to the vanity url.
				requestURL = "/" + siteName + vanityUrl;
			}
			UrlMapping mapping = new UrlMapping(requestURL, mappedUrl);
			// The cache key is the same requestURL that is stored inside the mapping.
			FurlCacheUtil.addMapping(requestURL, mapping);
		}
	}

	/**
	 * Retrieves the UrlMapping for the passed URL.
	 * 
	 * @param friendlyURL
	 * @return the cached URL mapping URL
	 * @throws ApplicationException
	 */
	public static UrlMapping getUrlMapping(String friendlyURL)
			throws ApplicationException {
		// The cache is looked up again through FurlUtil on every call, not held in a field.
		IURLMappingCache cache = FurlUtil.getURLMappingCache();
		return cache.getMapping(friendlyURL);
	}

	/**
	 * Adds the passed UrlMapping.
	 * 
	 * @param friendlyURL
	 * @param mapping
	 * @throws ApplicationException
	 */
	public static void addMapping(String friendlyURL, UrlMapping mapping)
			throws ApplicationException {
		IURLMappingCache cache = FurlUtil.getURLMappingCache();
		cache.addMapping(friendlyURL, mapping);
	}

	/**
	 * Removes the UrlMapping for the passed friendlyURL;
	 * 
	 * @param friendlyURL
	 * @throws ApplicationException
	 */
	public static void removeMapping(String friendlyURL)
			throws ApplicationException {
		IURLMappingCache cache = FurlUtil.getURLMappingCache();
		cache.removeMapping(friendlyURL);
	}

	/**
	 * Removes all mappings for the passed system Object; This Managed Object is
	 * the mapped URL.
	 * 
	 * @param mo
	 * @throws ApplicationException
	 */
	public static void removeMappingsForManagedObject(ManagedObject mo)
			throws ApplicationException {

		IURLMappingCache cache = FurlUtil.getURLMappingCache();
		cache.removeMappingsForManagedObject(mo);
	}

	/*
	 * Removes all mappings for the system Object referenced by the passed id,
	 * if the cache supports removal by id.
	 * 
	 * @param id
	 */
	public static void removeMappingsForManagedObject(String id)
			throws ApplicationException {
		IURLMappingCache cache = FurlUtil.getURLMappingCache();
		// Caches that do not implement IURLMappingCacheExt ignore removal by id without any error.
		if (cache instanceof IURLMappingCacheExt) {
			((IURLMappingCacheExt) cache).removeMappings(id);
		}
	}

	/**
	 * Returns a Map favoring least recently used order by default
	 */
	public static Map<String, Object> getFurlMap() {

		Map<String, Object> furlMap = null;
		// Boolean.valueOf yields true only for "true" in any letter case. Any other configured
		// value selects the synchronized CachePolicyMap.
		boolean useConcurrentLinkedHashMap = 
			Boolean.valueOf(SysUtil.getConfigVal(USE_CONCURRENT_LINKED_HASHMAP,
					"true"));
		if (useConcurrentLinkedHashMap) {
			// With the builder's default weigher each entry weighs one, so the capacity is the
			// maximum entry count. FurlConfig's ordering mode is not used on this path.
			furlMap = new ConcurrentLinkedHashMap.Builder()
				.maximumWeightedCapacity(FurlConfig.getCacheCapacity())
				.build();
		}
		else {
			// The synchronized wrapper makes the CachePolicyMap usable from concurrent requests.
			// It takes both the capacity and the ordering mode from FurlConfig.
			furlMap = 
			    Collections.synchronizedMap(new CachePolicyMap(
					FurlConfig.getCacheCapacity(), FurlConfig.getOrderingMode()));
		}
		return furlMap;
	}
}
