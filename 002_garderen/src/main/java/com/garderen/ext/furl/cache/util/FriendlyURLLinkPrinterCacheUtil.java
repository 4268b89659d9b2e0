package com.garderen.ext.furl.cache.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.furl.mappers.util.MapperUtil;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Static front over the link printer cache from FurlUtil; every call fetches that cache afresh and
 * keeps no state of its own.
 */
public class FriendlyURLLinkPrinterCacheUtil {

	private static ContextLogger logger = LoggingManager
			.getContextLogger(FriendlyURLLinkPrinterCacheUtil.class);

	public static String getFurlForChannel(Channel channel, String format,
			String type, String mapperName) throws ApplicationException {
		// channel must not be null; unlike the getFurlForCI overload, there is no null check here.
		return getFurlForChannel(channel.getContentManagementId().getId(), format, type, mapperName);
	}

	/**
	 * @param channelID
	 * @return the friendly url for this object, or null if it isn't found
	 */
	public static String getFurlForChannel(String channelID, String format,
			String type, String mapperName) throws ApplicationException {

		String path = FurlUtil.getLinkPrinterCache().getChannelBreadCrumb(channelID, mapperName);

		// A cache miss returns null before any site name or format work is done.
		if (path == null) {
			return null;
		}

		// The site name is added before normalization, so getNormalizedRequestPath sees the full
		// path.
		path = MapperUtil.appendSiteName(path, channelID);

		// If the format is default,no need for normalizing the
		// requestPath.
		if (!format.equals("default")) {
			// get the path parameters from the supplied URL
			path = MapperUtil.getNormalizedRequestPath(path, format, type);
		}

		if (logger.isDebugEnabled()) {
			logger
					.debug("FriendlyURLLinkPrinterCacheUtil: The ChannelBreadCrumb path : "
							+ path);
		}

		return path;
	}

	/**
	 * @param ciName
	 * @return the friendly url for this object, or null if it isn't found
	 */
	public static String getFurlForCI(String ciName, String channelID,
			String format, String type, String mapperName)
			throws ApplicationException {

		// Starts empty so that with no channel the path is just "/" + ciName; the null channelID
		// is still passed on to appendSiteName.
		String path = "";
		// if channelId is null,will not call the cache for channel breadcrumbs.
		if (channelID != null) {
			path = FurlUtil.getLinkPrinterCache().getChannelBreadCrumb(channelID, mapperName);
			if (path == null) {
				return null;
			}
		}
		// ci doesn't include the site, so append it.
		path += "/" + ciName;

		path = MapperUtil.appendSiteName(path, channelID);
		// friendly url for source, use format along with channelBreadcrumbs
		if (!format.equals("default")) {
			// get the path parameters from the supplied URL
			path = MapperUtil.getNormalizedRequestPath(path, format, type);
		}

		if (logger.isDebugEnabled()) {
			logger
					.debug("FriendlyURLLinkPrinterCacheUtil: The ChannelBreadCrumb path along with the Format : "
							+ path);
		}

		return path;
	}

	/**
	 * @param ciName
	 * @return the friendly url for this object, or null if it isn't found
	 */
	public static String getFurlForCI(String ciName, Channel channel,
			String format, String type, String mapperName)
			throws ApplicationException {
		if (channel == null) { // there may be no primary
			// The cast picks the String overload; a bare null would match both overloads and not
			// compile.
			return getFurlForCI(ciName, (String) null, format, type, mapperName);
		} 
		return getFurlForCI(ciName,
				channel.getContentManagementId().getId(), format, type, mapperName);
	}

	/**
	 * Maps the channel id to the friendly path.
	 * 
	 * @param channelID
	 *            the id of the channel
	 * @param breadCrumb
	 * @throws ApplicationException
	 */
	public static void addToChannelBreadCrumbs(String channelID,
			String breadCrumb, String mapperName) throws ApplicationException {

		FurlUtil.getLinkPrinterCache().addToChannelBreadCrumbs(channelID, breadCrumb, mapperName);

	}

	/**
	 * Put this name in the content name map.
	 * 
	 * @param contentID
	 *            the id of the content
	 * @param contentName
	 * @throws ApplicationException
	 */
	public static void addToContentNames(String contentID, String contentName)
			throws ApplicationException {

		FurlUtil.getLinkPrinterCache().addToContentNames(contentID, contentName);
	}

	/**
	 * Any ApplicationException is logged and reported as false, so clearManagedObject treats the
	 * id as not a channel and falls through to clearManualFurl.
	 */
	public static boolean clearChannelBreadCrumb(String contentID) {
		try {
			return FurlUtil.getLinkPrinterCache().clearChannelBreadCrumb(contentID);
		} catch (ApplicationException e) {
			logger
					.error("FriendlyURLLinkPrinterCacheUtil: Error occured while cleaning the channel bread crumb map:"
							+ e.getMessage());
		}
		return false;
	}

	public static boolean clearContentName(String contentID) {
		return FurlUtil.getLinkPrinterCache().clearContentName(contentID);
	}

	/**
	 * 
	 * @param id -channelId
	 * @return the bread crumb string for the given id or null if not found
	 */
	public static String getChannelBreadCrumb(String id, String mapperName) throws ApplicationException {

		return FurlUtil.getLinkPrinterCache().getChannelBreadCrumb(id, mapperName);
	}
	/**
	 * 
	 * @param id -contentInstance Id
	 * @return the content Name string for the given id or null if not found
	 */

	public static String getContentName(String id) {

		return FurlUtil.getLinkPrinterCache().getContentName(id);
	}

	public static void clearChannelBreadCrumbForDisabledSites(String[] siteNames) throws ApplicationException {

		// Names with no matching site are skipped, and only each found site's home channel id is
		// expired. An empty or all-unknown list makes no expireFromCache call. A
		// ValidationException while reading a home channel stops the loop and is rethrown wrapped.
		List<String> ids = new ArrayList<String>();
		for (String siteName : siteNames) {
			Site site = ContentUtil.getSiteByName(siteName);
			if (site != null) {
				try {
					ids.add(site.getHomeChannel().getContentManagementId().getId());
				} catch (ValidationException ve) {
					throw ApplicationException.getOne(
							FriendlyURLLinkPrinterCacheUtil.class, ve);
				}
			}
		}
		if (ids.size() > 0) {
			ContentUtil.expireFromCache(ids.toArray(new String[ids.size()]));
		}
	}
	
	public static void clearChannelBreadCrumbForAllFurlEnabledSites(String[] siteNames) throws ApplicationException {

		// Same steps as clearChannelBreadCrumbForDisabledSites.
		List<String> ids = new ArrayList<String>();
		for (String siteName : siteNames) {
			Site site = ContentUtil.getSiteByName(siteName);
			if (site != null) {
				try {
					ids.add(site.getHomeChannel().getContentManagementId().getId());
				} catch (ValidationException ve) {
					throw ApplicationException.getOne(
							FriendlyURLLinkPrinterCacheUtil.class, ve);
				}
			}
		}
		if (ids.size() > 0) {
			ContentUtil.expireFromCache(ids.toArray(new String[ids.size()]));
		}
	}

	public static void clearContentNames() {
		FurlUtil.getLinkPrinterCache().clearContentNames();
	}

	public static String getManualFURL(String channelID, String objectID,
			String mapperName) throws ApplicationException {
		return FurlUtil.getLinkPrinterCache().getManualFURL(channelID, objectID, mapperName);
	}

	public static void addManualFURL(String furlID, String channelID,
			String objectID, String sourceURL, String mapperName) throws ApplicationException {
		FurlUtil.getLinkPrinterCache().addManualFURL(furlID, channelID, objectID, sourceURL, mapperName);
	}

	public static void handleFriendlyURLLinkPrinterCache(String id) throws ApplicationException {
		clearManagedObject(id);
	}

	/**
	 * Order matters: an id is tried as a content name first, and as a channel breadcrumb only if
	 * that misses. A hit on either clears the manual FURLs attached to that item or channel; a
	 * miss on both treats the id as a manual FURL id.
	 */
	private static void clearManagedObject(String id) throws ApplicationException {
		boolean found = false;
		found = clearContentName(id);
		if (found == false) {
			found = clearChannelBreadCrumb(id);
		}
		if (found) {
			clearManualFurlsForCIorChannel(id);
		} else {
			clearManualFurl(id);
		}
	}

	private static void clearManualFurlsForCIorChannel(String id) throws ApplicationException {
		FurlUtil.getLinkPrinterCache().clearManualFurlsForCIorChannel(id);
	}

	private static void clearManualFurl(String id) throws ApplicationException {
		FurlUtil.getLinkPrinterCache().clearManualFurl(id);
	}

}
