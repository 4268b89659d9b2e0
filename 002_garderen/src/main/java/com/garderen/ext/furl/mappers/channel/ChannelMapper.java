package com.garderen.ext.furl.mappers.channel;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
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
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * This mapper class is used for mapping the Friendly URL to the channel
 * with/without Querystring to Channel path. For Ex Home.{fmt} or
 * Home/Home.{fmt}
 *
 */
public class ChannelMapper extends AbstractUrlMapperExt implements IFurlConstants
{

	/**
	 * Logger class
	 */
	private static ContextLogger logger = LoggingManager
			.getContextLogger(ChannelMapper.class);

	@SuppressWarnings( { "unchecked", "null" })
	public void initialize(Map context) throws ApplicationException
	{

		Collection siteList = null;

		// Channels are preloaded only with a context, caching enabled and at least one friendly
		// URL site.
		if ((context != null) && FurlConfig.isCacheEnabled()) {

			siteList = FurlUtil.getFurlSites();

			if (siteList != null && siteList.size() > 0) {
				FurlCacheUtil.loadAllChannels();
			}
		}

	}

	/**
	 * Maps the Channel URL with querystring to corresponding Furl
	 */
	public UrlMapping getMapping(String url,
			HttpServletRequest httpServletRequest)
	{

		UrlMapping mapping = null;
		ChannelURLData channelURLData = null;
		MsgObject mo = null;
		if (url != null && url.length() > 0) {
			String siteName = "";
			// A leading slash makes the first element empty, so index 1 is the first path segment.
			// For example, "/mysite/Home.html" gives "mysite".
			String[] urlParts = url.split("/");
			if (urlParts.length > 1) {
				siteName = urlParts[1];
				siteName = FurlUtil.getVCMSiteName(siteName);
			}
			Site site = null;
			try {
				site = ContentUtil.getSiteByName(siteName);
			} catch (ApplicationException ae) {
				mo = FurlMsg.getMsgObject("84", url);
				logger.error(mo.localize(), ae);
				return null;
			}
			if (site == null) {

				if (logger.isDebugEnabled()) {
					logger
							.debug("Site "
									+ siteName
									+ " does not exists, getting the default site name from config space.");
				}

				String defaultSiteName = FurlConfig.getDefaultSiteName();

				// For a "vgn-furl" prefix, the first occurrence of the segment is swapped for the
				// default site. For any other unknown site, the default site is put in front of
				// the whole URL.
				if (siteName.equals("vgn-furl")) {
					url = url.replaceFirst(siteName, defaultSiteName);
				} else {

					url = "/" + defaultSiteName + url;
				}
			}
		}

		// A null or empty url reaches this point unchanged.
		try {
			channelURLData = MapperUtil.getChannelUrlData(url);
		} catch (ApplicationException ae) {
			mo = FurlMsg.getMsgObject("84", url);
			logger.error(mo.localize(), ae);
			return null;
		}

		// A null channel path means the URL did not resolve to a channel. That case is logged at
		// info level only, not as an error.
		if (channelURLData.getChannelPathWithSite() == null) {
			if (logger.isInfoEnabled()) {
				mo = FurlMsg.getMsgObject("82", url);
				logger.info(mo.localize());
			}
			return null;
		}

		try {
			mapping = generateMapping(channelURLData);
		} catch (ApplicationException ae) {
			mo = FurlMsg.getMsgObject("84", url);
			logger.error(mo.localize(), ae);
			return null;
		}

		if (mapping == null) {

			if (logger.isInfoEnabled()) {
				mo = FurlMsg.getMsgObject("82", url);
				logger.info(mo.localize());
			}
		}

		return mapping;
	}

	/**
	 * Generate Dynamic friendly URLs for the vgnext links
	 */
	@SuppressWarnings( { "unchecked" })
	public String generateLink(ManagedObject managedObject, Map context)
			throws ApplicationException
	{

		String furlURL = null;

		LinkSpec linkSpec = (LinkSpec) context.get("linkSpec");

		RequestContext requestContext = (RequestContext) context
				.get("requestContext");

		Boolean generateFull = (Boolean) context.get("generateFull");
		Hashtable requestParams = LinkBuilder.getLinkAttributes(linkSpec);

		String vgnextfmt = "default";
		// Without a vgnextoid attribute no friendly link is built, and null is returned.
		if (requestParams.containsKey("vgnextoid")) {
			String vgnextoid = (String) requestParams.get("vgnextoid");

			if (requestParams.containsKey("vgnextfmt")) {
				vgnextfmt = (String) requestParams.get("vgnextfmt");
			}
			managedObject = ContentUtil.getManagedObject(new ManagedObjectVCMRef(vgnextoid));
			if (managedObject instanceof Channel) {

				Channel ch = (Channel) managedObject;
				furlURL = buildLink(ch, "ch", vgnextfmt, null);

			} else if ("VgnExtTemplate".equals(managedObject.getObjectType().getData().getName())) {
                // Template links bypass the friendly URL and get no extra query parameters here.
                return printDefaultLink(linkSpec, requestContext, generateFull);
			} else if(managedObject instanceof Page){
                try {
                    Channel ch = (Channel) Channel
                    .findByContentManagementId(new ManagedObjectVCMRef(((Page)managedObject).getId()));
                    furlURL = buildLink(ch, "ch", vgnextfmt, null);
                } catch(ValidationException ve){
                    if(logger.isDebugEnabled()){
                        logger.debug(ve);
                    }
                }
            }else{
				// Any other object is linked as a content item under the channel passed in the
				// context.
				Channel channel = (Channel) context.get("channel");
				if (channel == null) {
					if (logger.isDebugEnabled()) {

						logger.debug("Content instance "
								+ managedObject.getName()
								+ " is not associated to any channel");
					}
					return null;
				}
				furlURL = buildLink(channel, "ci", vgnextfmt,
						managedObject);

			}

		}

		if (furlURL == null) {
			return null;
		}

		// Append the query parameters to the URL after the if condition
		StringBuffer fullURL = new StringBuffer(furlURL);

		Enumeration keys = requestParams.keys();
		boolean seperatorFlag = false;
		// If the built path already holds a "?", every parameter is joined with "&".
		if (fullURL.indexOf("?") > 0) {
			seperatorFlag = true;
		}

		while (keys.hasMoreElements()) {

			String attrName = (String) keys.nextElement();
			String value = (String) requestParams.get(attrName);
			try {
				// UTF-8 is always supported by the platform, so the raw value is never used in
				// practice.
				value = URLEncoder.encode(value,"UTF-8");
			} catch (UnsupportedEncodingException e) {
				logger.error(e);
			}

			// Hashtable order is unspecified, so the order of the query parameters is not fixed.
			if (!LinkBuilder.isSpecialParameter(attrName)) {
				if (!seperatorFlag) {
					fullURL.append("?").append(attrName).append("=").append(
							value);
					seperatorFlag = true;
					continue;
				}

				fullURL.append("&").append(attrName).append("=").append(value);

			}

		}

		return fullURL.toString();
	}

	/**
	 *
	 * Builds the friendly URL path for a channel ("ch") or for a content
	 * instance within a channel ("ci") in the given format.
	 *
	 * @param channel
	 *            Channel
	 * @param linkType
	 *            String ("ch" or "ci")
	 * @param format
	 *            String
	 * @param managedObject
	 *            ManagedObject (content instance for "ci" links)
	 * @return String (friendly URL path, or null if none can be built)
	 * @throws ApplicationException
	 *             (In case any exception occurs)
	 */

	@SuppressWarnings( { "unchecked", "static-access" })
	private String buildLink(Channel channel, String linkType, String format,
			ManagedObject managedObject) throws ApplicationException
	{

		String path = null;
		String itemName = null;
		String encodeChar = FurlConfig.getFurlSpaceEncodingChar();

		if (linkType.equals("ci")) {

			// A name holding the space-encoding character past its first position gets no friendly
			// link.
			if (MapperUtil
					.getInstanceName((ContentInstance) managedObject)
					.indexOf(encodeChar) > 0) {
				return null;
			}

			// Try to get the content name from the cache.
			if (FurlConfig.isCacheEnabled()) 
			{
				itemName = FriendlyURLLinkPrinterCacheUtil
						.getContentName(managedObject.getContentManagementId().getId());
				// A cached name with no cached path falls through to building the path below.
				if (itemName != null) {
					path = FriendlyURLLinkPrinterCacheUtil.getFurlForCI(
							itemName, channel.getContentManagementId().getId(), format,
							linkType, getName());
				}

			}

			// If the content name is not in cache
			if (itemName == null) // If content name is not in cache, create
			// the name
			{
				if (logger.isDebugEnabled()) {
					logger
							.debug("Could not find the name for the content in the cache:"
									+ managedObject.getContentManagementId().getId());
				}

				itemName = MapperUtil
						.getInstanceName((ContentInstance) managedObject);

				  // Replacements run in LinkedHashMap insertion order. This matters if one encoded
				  // value contains another key.
				  LinkedHashMap<String, String> furlAllowedSpecialChars = FurlUtil.getUTF8EncodedValues();
				  Set spChars = furlAllowedSpecialChars.keySet();
				  Iterator sChars = spChars.iterator();

				while (sChars.hasNext()) {
				  String furlSPChar=(String)sChars.next();
				  String furlEncodeValue=furlAllowedSpecialChars.get(furlSPChar);
				  itemName = itemName.replace(furlSPChar,furlEncodeValue);
				}
				// Add the content name to cache.
				if (FurlConfig.isCacheEnabled()) 
				{
					// The encoded form is what gets cached, so cache hits need no re-encoding.
					FriendlyURLLinkPrinterCacheUtil.addToContentNames(managedObject.getContentManagementId().getId(),
							itemName);	
				}
			}

		}

		// Get content path, either from cache (next time) or directly (first
		// time)

		if (linkType.equals("ch")) {

			if (MapperUtil.getChannelName(channel).indexOf(encodeChar) > 0) {
				return null;
			}

			// Check whether the path is in Cache
			if (FurlConfig.isCacheEnabled()) 
			{
				path = FriendlyURLLinkPrinterCacheUtil.getFurlForChannel(channel, format, linkType, getName());
			}

		}

		// If path is not in Cache, then create it and add it to cache
		if (path == null && channel != null) {
			// The link is generated till channel not till CI,if it is CI.
			String chBreadCrumb = getChannelBreadcrumbPath(channel);
			chBreadCrumb = MapperUtil.getNormalizedFriendlyURL(chBreadCrumb);
			path = MapperUtil.appendSiteName(chBreadCrumb, channel
					.getContentManagementId().getId());
			// This checks the full path, site name included, for the space-encoding character.
			if (path.indexOf(encodeChar) > 0) {
				return null;
			}

			if (FurlConfig.isCacheEnabled()) 
			{
				// Only the channel part is cached; the item name and format are appended after it.
				FriendlyURLLinkPrinterCacheUtil.addToChannelBreadCrumbs(channel.getContentManagementId().getId(),
						chBreadCrumb, getName())	;
			}
			// append ".fmt" only if it is other than default
			if ("ci".equals(linkType) && !"default".equals(format)) {
				// For example, "/site/News" plus item "Story" gives "/site/News/Story" before the
				// format is applied.
				path = path + "/" + itemName;
				path = MapperUtil.getNormalizedRequestPath(path, format,
						linkType);
			} else if ("ci".equals(linkType)
					&& "default".equals(format)) {
				// A content item in the default format gets no format suffix.
				path = path + "/" + itemName;
			} else if (!"default".equals(format)) {
				// A channel link in the default format stays the bare breadcrumb path.
				path = MapperUtil.getNormalizedRequestPath(path, format,
						linkType);
			}
		}
		return path;
	}

	/**
	 * This method fetches the channel or content item for the parsed friendly
	 * URL, builds the mapping to its DPS link, registers it with its parent
	 * mapping and adds it to the cache.
	 *
	 * @param url
	 *            ChannelURLData
	 * @return UrlMapping (null if no channel or content item was found)
	 * @throws ApplicationException
	 *             (In case any exception occurs)
	 */

	@SuppressWarnings("static-access")
	private UrlMapping generateMapping(ChannelURLData url)
			throws ApplicationException
	{

		if (logger.isDebugEnabled()) {
			logger.debug("looking for channel: " + url.getChannelPathWithSite());
		}

		String channelPath = url.getChannelPath();
		Channel channel = null;

		// Any path starting with "/Home." resolves to the site's root channel "/", whatever format
		// follows.
		if (channelPath.startsWith("/Home.")) {
			channel = MapperUtil.findChannelByPath(url
					.getSiteName(), "/");
		} else {
			channel = MapperUtil.findChannelByPath(url
					.getSiteName(), channelPath);
		}

		if (channel == null) {
			return null;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Found channel with id: "
					+ channel.getContentManagementId().getId());
		}

		ContentInstance ci = null;
		String itemID = null;

		// The content instance is looked up only for non-home content-instance pages. If the named
		// instance is missing, no mapping is made, rather than falling back to the channel.
		if (!url.isHomePage()
				&& (url.getTargetObjectName() != null && url
						.isContentInstancePage())) {
			ci = MapperUtil.getContentInstanceByName(
					channel, url.getTargetObjectName());
			if (ci == null) {
				return null;
			}

			itemID = ci.getContentManagementId().getId();

			if (logger.isDebugEnabled()) {
				logger.debug("Got content instance with name:" + name
						+ ci.getName());
			}
		}

		String linkUri = MapperUtil.buildDPSLink(url.getSiteName(),
				channel.getContentManagementId().getId(), itemID, url.getFormat());

		if (logger.isDebugEnabled()) {
			logger.debug("Generated Channel Uri: " + linkUri);
		}

		if (linkUri == null) {
			return null;
		}

		MappedUrl mappedUrl = null;
		if (ci != null) {
			mappedUrl = new MappedUrl(linkUri, ci.getContentManagementId().getId());
		} else {
			mappedUrl = new MappedUrl(linkUri, channel.getContentManagementId()
					.getId());
			// Only channel mappings carry a link page id. Only the "Home" channel also gets a site
			// id.
			mappedUrl.setLinkPageId(channel.getPageRef());

			if (channel.getName().equals("Home")) {
				String siteName = url.getSiteName();
				if (siteName != null
						&& ContentUtil.getSiteByName(siteName) != null) {
					mappedUrl.setSiteId(ContentUtil.getSiteByName(siteName)
							.getContentManagementId().getId());
				}
			}
		}

		UrlMapping mapping = new UrlMapping(url.getFullPath(), mappedUrl);

		MsgObject msg;

		if (logger.isInfoEnabled()) {

			msg = FurlMsg.getMsgObject("14", url
					.getFullPath());

			logger.info(msg.localize());
		}

		// Add current friendly URL to parent friendly URL's UrlMapping Object
		// if it is present

		if (url != null) {

			// The parent is everything before the last "/". For example, "/site/News/Item.html"
			// gives "/site/News". The full path must contain a "/", or substring throws.
			String parentPath = url.getFullPath().substring(0,
					url.getFullPath().lastIndexOf("/"));

			UrlMapping parentURLMapping = null;

			// A failed parent lookup is only logged, and the mapping is still cached below.
			try {
				parentURLMapping = FurlCacheUtil
						.getUrlMapping(parentPath);
			} catch (ApplicationException ae) {
				MsgObject mo = FurlMsg.getMsgObject("213");
				logger.error(mo.localize(), ae);
			}

			if (parentURLMapping != null) {
				parentURLMapping.getMappedUrl().addChildFURL(
						url.getFullPath());
			}
		}

		// The child is registered with its parent before its own mapping enters the cache.
		FurlCacheUtil
				.addMapping(url.getFullPath(), mapping);

		return mapping;
	}

	/**
	 * Get the Friendly URLS of the channel's Breadcrumb
	 *
	 * @param channel
	 *            Channel
	 * @return String (Friendly URL of channel's breadcrumb)
	 */

	public static String getChannelBreadcrumbPath(Channel channel)
			throws ApplicationException
	{
		String path = "";
		String[] list;
		Channel ch = null;
		Site site;
		String channelName = "";
		String currentPath = "";

		if (channel != null) {
			// Retreive the site object of the channel
			site = ContentUtil.getSiteByChannel(channel);
			list = ContentUtil.getBreadcrumbNamePath(
					channel, true);
			if (list.length != 1) {
				// Element 0 of the breadcrumb list is skipped. A single-element list yields "".
				for (int i = 1; i < list.length; i++) {
					currentPath = currentPath + "/" + list[i];
					// Each level is resolved by its cumulative path, so every segment uses that
					// channel's own friendly name. For example, levels "News" and "Sports" are
					// looked up as "/News" and then "/News/Sports".
					ch = ContentUtil
							.getFurlChannelByPath(site, currentPath);
					channelName = MapperUtil.getChannelName(ch);
					path = path + "/" + channelName;
				}
			}
		}

		return path;
	}
}
