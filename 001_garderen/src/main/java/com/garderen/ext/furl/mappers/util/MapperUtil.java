package com.garderen.ext.furl.mappers.util;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.furl.IFurlConstants;
import com.garderen.ext.furl.cache.util.FriendlyURLLinkPrinterCacheUtil;
import com.garderen.ext.furl.config.FurlConfig;
import com.garderen.ext.furl.javabean.ChannelURLData;
import com.garderen.ext.furl.javabean.FriendlyURL;
import com.garderen.ext.furl.javabean.MappedUrl;
import com.garderen.ext.furl.javabean.UrlMapping;
import com.garderen.ext.furl.mappers.IURLMapper;
import com.garderen.ext.furl.mappers.channel.ChannelMapper;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.client.javabean.URLScheme;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ext.templating.util.TemplatingUtil;
import com.garderen.hpd.api.CachingContext;
import com.garderen.hpd.api.HPDException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import javax.servlet.http.HttpServletRequest;

/**
 * This is a MapperUtil class used for providing helper methods for FURL
 * mappers.
 */
@SuppressWarnings({"unchecked", "unused"})
public class MapperUtil implements IFurlConstants {

	/**
	 * Initialize the logger
	 */
	private static ContextLogger logger = LoggingManager
			.getContextLogger(MapperUtil.class);

	/**
	 * Initialize request parameters to fetch top most relation in Javabean
	 */
	private static RequestParameters topRelationOnly = RequestParameters
			.getImmutableInstanceTopRelationOnly();

	/**
	 * Maps to the ViewStaticFile servlet.
	 */
	private static final String STATIC_FILE_VIEWER_PATH = "/ViewStaticFile";

	/**
	 * Parse the URL and build channel path and name of the
	 * channel/content-instance.
	 * 
	 * @param url
	 *            Incoming full relative URL of the request to be parsed. This
	 *            URL could be of a channel or of a content-instance.
	 * 
	 * @return ChannelPathWithSite The path of the URL ending with the site
	 *         name. (example: /siteName/Home/childChannel)
	 * 
	 * @return ChannelPath The path of the URL. (example: /Home/childChannel)
	 * 
	 * @return TargetObjectName Name of the URI part. Could be channel or
	 *         content-instance name.
	 * 
	 * @return TargetObjectType Type of the object to be defined. For
	 *         content-instance "ci" needs to be set. For channel "ch" needs to
	 *         be set.
	 * 
	 */
	public static ChannelURLData getChannelUrlData(String url)
			throws ApplicationException {

		// Channel path with site
		StringBuilder channelPathWithSite = new StringBuilder();

		// Channel path
		StringBuilder channelPath = new StringBuilder();

		// Target object name
		String targetObjectName = null;

		// Target object type
		String targetObjectType = null;

		// Format of the URL
		String format = null;

		// Site name under which the URL needs to be searched.
		String siteName = null;

		// Query parameters of the URL
		String queryParameters = null;

		// Flag to indicate whether supplied url is front door URL
		boolean homePage = false;

		// Flag to indicate whether contains encoded '/' character in the url
		boolean slashInTargetObjectName = false;

		// In case the URL contains encoded '/' character, it will cause
		// incorrect parsing of the FrinedlyURL data.
		// so we replace '%2f' by its double-encoded '%252f' value, will
		// then replace again after the parsing of the URL to get the correct
		// FriendlyURL of the Target Object
		if (url.contains("%2f") || url.contains("%2F")) {
			// Worked example: "/s1/Home/a%2Fb" becomes "/s1/Home/a%252fb", and one round of URL
			// decoding turns "%25" back into "%", so "a%2fb" survives as a single segment. Both
			// cases are written as lowercase "%2f" because the restore step further down matches
			// only the lowercase form.
			slashInTargetObjectName = true;

			// We are replacing '%2f' with '%252f' to ensure it is not parsed
			// incorrectly.
			url = url.replace("%2f", "%252f").replace("%2F", "%252f");
		}

		// Decode the URL
		url = getDecodedFriendlyURL(url);

		// From here on url holds the decoded text, so both fullPath and originalURL in the result
		// carry the decoded form, not the raw request string.
		if (logger.isDebugEnabled()) {
			logger.debug("The URL to be parsed " + url);
		}

		// Original URL
		String originalURL = url;

		// Breaking out of this block after a non-default-format match skips the default-format
		// parsing. Every route out of the block leaves behind the values that are copied into
		// ChannelURLData.
		url_processing: {

			// If url length is 0, then it is returned from home page flow.
			if (url.length() != 0) {

				Matcher matcher;

				// Added lookup to check if it is non-default format for
				// channel/ci
				matcher = furlPatternOnNonDefaultFormat.matcher(url);

				// The non-default pattern is tried first, and the default pattern is used only
				// when it finds nothing. The groups as read here are: 1 site name, 2 channel path,
				// 3 object type ("ch" or "ci"), 4 object name, 5 format, 6 query parameters.
				if (matcher.find()) {
					if (logger.isDebugEnabled()) {
						logger
								.debug("The Friendly URL is for a channel/ci with non default format: "
										+ url);
					}

					// Set the site name
					siteName = matcher.group(1);
					channelPath.append(matcher.group(2));
					targetObjectType = matcher.group(3);
					targetObjectName = matcher.group(4);
					format = matcher.group(5);

					// A channel target is itself a path segment, so its name is appended to the
					// paths. A content-instance target leaves the paths at its containing channel.
					if ("ch".equals(targetObjectType)) {
						if (!"Home".equals(targetObjectName)) {
							channelPathWithSite.append("/").append(siteName)
									.append("/").append("Home").append(
											channelPath).append("/").append(
											targetObjectName);
							if (logger.isDebugEnabled()) {
								logger.debug("The target object ["
										+ targetObjectName + "] is a sub channel");
							}
						} else {
							channelPathWithSite.append("/").append(siteName).append("/").append(
									"Home");
							if (logger.isDebugEnabled()) {
								logger.debug("The target object ["
										+ targetObjectName + "] is a home channel");
							}
						}
						channelPath.append("/").append(targetObjectName);
					} else {
						channelPathWithSite.append("/").append(siteName)
								.append("/").append("Home").append(channelPath);
					}

					queryParameters = matcher.group(6);

					// Check if this is a home page
					if (channelPath.length() == 0 && targetObjectType.equals("ch")) {
						if (channelPathWithSite.toString().endsWith("/Home")) {
							if (logger.isDebugEnabled()) {
								logger.debug("The URL is a home page");
							}
							homePage = true;
						}
					}
					break url_processing;
				}

				matcher = furlPatternOnDefaultFormat.matcher(url);

				if (logger
						.isDebugEnabled()) {
					logger
							.debug("The Friendly URL is for a channel/ci with default format: "
									+ url);
				}

				// If neither pattern matches, site name, type, name and format all stay null and
				// both paths stay empty in the returned data.
				if (matcher.find()) {
					// Set the site name
					siteName = matcher.group(1);

					channelPath.append(matcher.group(2));

					String channelpath = channelPath.toString();

					// If URL format is similar to this -
					// http://site1.example/?vgnextoid=<id>&vgnextfmt=default
					// Let us first reset the channel path to empty string
					if (channelpath.startsWith("&")) {
						queryParameters = channelpath;
						channelPath = new StringBuilder();
					}

					// If channel path ends with vgnextrefresh=1, then ignore
					// that part from channel path and store it in channelPath
					// attribute
					if (channelpath.endsWith("&vgnextrefresh=1")) {
						// Example: "/News&vgnextrefresh=1" leaves "/News" in channelPath.
						int index = channelPath
								.indexOf("&vgnextrefresh=1");
						channelPath = new StringBuilder(channelPath
								.substring(0, index));
						channelpath = channelPath.toString();
					}

					if (logger.isInfoEnabled()) {
						logger.info("Site Name [ " + siteName
								+ " ] Channel Path [ " + channelpath + " ]");
					}

					if (logger.isDebugEnabled()) {
						logger.debug("Site Name [ " + siteName
								+ " ] Channel Path [ " + channelpath + " ]");
					}

					// Channel addressed by the URL, if any
					Channel channel = null;
					String defaultFormat;

					// We need to check whether it is the root url of site or
					// not
					if (channelpath.equalsIgnoreCase("")
							|| channelpath.startsWith("/Home.")) {

						// An empty path, or one starting with "/Home.", addresses the site root,
						// which is looked up with the path "/".
						channel = findChannelByPath(siteName, "/");
						defaultFormat = ContentUtil
								.getSiteDefaultFormatForMO(channel);

						channelPathWithSite.append("/").append(siteName)
								.append(channelPath);
						targetObjectType = "ch";

						if (channelpath.equals("")) {
							logger
									.info("This is a Home channel with a default template");
							if (logger.isDebugEnabled()) {
								logger
										.debug("This is a Home channel with a default template");
							}
							format = defaultFormat;
						} else {
							// The text after the last dot is the format, so "/Home.print" gives
							// "print". With no dot, format stays null.
							int index = channelPath
									.lastIndexOf(".");
							if (index != -1) {
								format = channelPath
										.substring(index + 1);

								logger
										.info("This is a Home channel with a non default template");
								if (logger.isDebugEnabled()) {
									logger
											.debug("This is a Home channel with a non default template");
								}
							}

						}
						targetObjectName = "Home";
						homePage = true;
					}

					// Look up the channel by its path
					if (channel == null) {
						// Skipped for the home page, because the root channel was already found
						// above.
						channel = findChannelByPath(siteName, channelpath);
					}

					// When no channel exists at the full path, the last segment is taken as a
					// content-instance name and the rest as its channel. For example,
					// "/News/story1" gives channel "/News", name "story1" and type "ci". With no
					// "/" in the path, name, type and format stay null.
					if (channel == null) {

						if (logger.isDebugEnabled()) {
							logger.debug("There is no channel found with site"
									+ " name [ " + siteName
									+ " ] and channel path [ "
									+ channelPath.toString() + " ]");

						}

						// The last path segment is the content instance name
						int index = channelPath.lastIndexOf("/");
						if (index != -1) {
							targetObjectName = channelPath.substring(
									index + 1);
							channelPath = new StringBuilder(channelPath
									.substring(0, index));
							channel = findChannelByPath(siteName, channelPath
									.toString());

							defaultFormat = ContentUtil
									.getSiteDefaultFormatForMO(channel);
							targetObjectType = "ci";
							format = defaultFormat;
							channelPathWithSite.append("/").append(siteName)
									.append("/").append("Home").append(
											channelPath);

							logger.info("The requested object [ "
									+ targetObjectName + " ] is a content instance");
							if (logger.isDebugEnabled()) {
								logger.debug("The requested object [ "
										+ targetObjectName + " ] is a content instance");
							}

						}

					} else {

						// Reached only when the path named an existing channel and the home-page
						// branch has not already filled channelPathWithSite. The last segment
						// becomes the channel name, or "Home" when the path has no "/".
						if (channelPathWithSite.toString().equals("")) {

							// If no format is provided, we fall back to default
							// format
							// for that site
							Site siteObj = ContentUtil
									.getSiteByName(siteName);
							defaultFormat = ContentUtil
									.getDefaultFormatForSite(siteObj);

							channelPathWithSite.append("/").append(siteName)
									.append("/").append("Home").append(
											channelPath);
							targetObjectType = "ch";
							format = defaultFormat;

							int index = channelPath
									.lastIndexOf("/");
							if (index != -1) {
								targetObjectName = channelPath
										.substring(index + 1);
							} else {
								targetObjectName = "Home";
							}
														
							logger
							.info("The requested object [ " + targetObjectName
									+ " ] is a channel");
							if (logger.isDebugEnabled()) {
								logger.debug("The requested object [ "
										+ targetObjectName + " ] is a channel");
							}

						}
					}
				}
			} else {

				if (logger.isDebugEnabled()) {
					logger.debug("The requested url is a home page");
				}

				// An empty URL is the front-door request. The site is found from the host part of
				// the URL instead of from a path segment.
				try {
					// The URL is folder URL, so lets fetch the hostname and
					// search for site name using hostname
					URI uri = new URI(originalURL);
					siteName = findSiteNamebyURL(uri.getHost());
				} catch (URISyntaxException e) {
					MsgObject mo = FurlMsg.getMsgObject("29", url);
					throw ApplicationException.getOne(MapperUtil.class, mo, e);
				}

				// The front door always produces channelPathWithSite "/<site>/Home", an empty
				// channelPath, type "ch", name "Home" and the site's default format.
				channelPathWithSite.append("/").append(siteName).append("/")
						.append("Home");
				channelPath = new StringBuilder();
				homePage = true;
				targetObjectType = "ch";
				targetObjectName = "Home";

				// If no format is provided, we fall back to default format for
				// that site
				Site siteObj = ContentUtil
						.getSiteByName(siteName);
				String defaultFormat = ContentUtil
						.getDefaultFormatForSite(siteObj);
				format = defaultFormat;
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("The final channel path without site name is "
					+ "[ " + channelPath + " ] ");
			logger.debug("The final channel path with site name is "
					+ "[ " + channelPathWithSite + " ] ");
		}

		// Reset the encoded '/' character
		if (slashInTargetObjectName) {
			// We are replacing '%2f' with '/'
			targetObjectName = targetObjectName.replace("%2f", "/");
		}

		ChannelURLData channelURLData = new ChannelURLData();
		channelURLData.setChannelPathWithSite(channelPathWithSite.toString());
		channelURLData.setChannelPath(channelPath.toString());
		channelURLData.setTargetObjectName(targetObjectName);
		channelURLData.setTargetObjectType(targetObjectType);
		channelURLData.setSiteName(siteName);
		channelURLData.setFormat(format);
		channelURLData.setFullPath(url);
		channelURLData.setOriginalURL(originalURL);
		channelURLData.setQueryParameters(queryParameters);
		channelURLData.setHomePage(homePage);

		return channelURLData;
	}

	/**
	 * This method will get the normalized instance name.
	 * 
	 * @param ci
	 *            ContentInstance for which normalized name has to be obtained
	 * @return Normalized name of the instance
	 * @throws ApplicationException
	 *             if any error occurs fetching the normalized name
	 */
	public static String getNormalizedInstanceName(ContentInstance ci)
			throws ApplicationException {

		// ci must not be null. Its FURL name is passed through SysUtil.encodeData before it is
		// used in a URL.
		String instanceName = ci.getFurlName();
		return SysUtil.encodeData(instanceName, logger);
	}

	/**
	 * This method will generate Friendly URL Link through URI.
	 * 
	 * @param rc
	 *            The request context which stores request data
	 * @param channel
	 *            A reference to the channel data object for the channel. This
	 *            is the current channel in the request.
	 * @param linkType
	 *            Type of the link to return (channel or content item)
	 * @param itemName
	 *            Name of the content instance or channel
	 * @param format
	 *            Format of the item
	 * @return The generated URI.
	 * @throws ApplicationException
	 *             if any error occurs generating the link
	 */
	public static String buildFriendlyURLLink(RequestContext rc,
			Channel channel, String linkType, String itemName, String format)
			throws ApplicationException {
		if (logger.isInfoEnabled()) {
			MsgObject msg;
			msg = FurlMsg.getMsgObject("26", itemName, format);
			logger.info(msg.localize());
		}

		String sitewithChannelPath = getSiteByChannelBreadcrumbPath(rc,
				channel);

		// If the channel breadcrumb path is wrong, return null
		if (sitewithChannelPath == null) {
			// Null means the channel's breadcrumb does not start at the Home channel, so no
			// friendly link is produced.
			return null;
		}

		if (logger.isInfoEnabled()) {
			MsgObject msg;
			msg = FurlMsg.getMsgObject("27", sitewithChannelPath);
			logger.info(msg.localize());
		}

		// For a home channel, getNormalizedRequestPath builds the "/Home.<format>" form instead of
		// a "ch." segment.
		boolean isHomeChannel = isHomeChannel(channel);
		String defaultFormat = ContentUtil.getSiteDefaultFormatForMO(channel);
		// There are four cases. Item in a non-default format: "/s1/News" + "story" becomes
		// "/s1/News/ci.story.print". Item in the default format: "/s1/News/story". Channel in a
		// non-default format: "/s1/News" becomes "/s1/ch.News.print". Channel in the default
		// format: the breadcrumb path is returned unchanged.
		if ("ci".equals(linkType) && !defaultFormat.equals(format)) {
			if (!sitewithChannelPath.endsWith("/")) {
				sitewithChannelPath = sitewithChannelPath + "/";
			}
			sitewithChannelPath = sitewithChannelPath + itemName;
			sitewithChannelPath = getNormalizedRequestPath(
					sitewithChannelPath, format, linkType, isHomeChannel);

		} else if ("ci".equals(linkType) && defaultFormat.equals(format)) {
			if (!sitewithChannelPath.endsWith("/")) {
				sitewithChannelPath = sitewithChannelPath + "/";
			}
			sitewithChannelPath = sitewithChannelPath + itemName;

		} else if (!defaultFormat.equals(format)) {
			sitewithChannelPath = getNormalizedRequestPath(
					sitewithChannelPath, format, linkType, isHomeChannel);
		}

		return sitewithChannelPath;
	}

	/**
	 * This method will generate the QueryLink for the given Content Within site
	 * context.
	 * 
	 * @param siteName
	 *            Name of the site which is in context
	 * @param channelID
	 *            Identifier of channel
	 * @param itemID
	 *            Identifier of item
	 * @param format
	 *            Format of item
	 * @param locale
	 *            locale of item
	 * @param paramMap
	 *            Extra query parameter key value pairs
	 * @return String URI
	 * @throws ApplicationException
	 *             if any error occurs while generating the link
	 */
	public static String buildDPSLink(String siteName, String channelID,
			String itemID, String format, String locale, Map<String, Object> paramMap)
			throws ApplicationException {

		Site site;

		try {
			// The site is resolved in this order: the explicit site name, then the channel ID,
			// then the first channel under Home that holds the item. If no channel is found, the
			// method logs and returns null, while a lookup failure is rethrown with the same
			// message.
			if (siteName != null && siteName.length() > 0) {
				site = ContentUtil.getSiteByName(siteName);
			} else {
				Channel channel = null;
				if (channelID != null && channelID.length() > 0) {
					channel = (Channel) ContentUtil
							.findManagedObjectByVCMRef(new ManagedObjectVCMRef(
									channelID));
				} else if (itemID != null && itemID.length() > 0) {
					ContentInstance ci = (ContentInstance) ContentUtil
							.findManagedObjectByVCMRef(new ManagedObjectVCMRef(
									itemID));
					channel = ContentUtil
							.getFirstChannelUnderHomeByContentInstance(null, ci);
				}

				if (channel != null) {
					site = ContentUtil.getSiteByChannel(channel);
				} else {
					MsgObject mo = FurlMsg.getMsgObject("43", new String[] {
							siteName, channelID, itemID, format });
					logger.error(mo.localize());
					return null; // We should return null value, instead of
					// throwing an exception.
				}
			}

		} catch (ApplicationException ae) {
			MsgObject mo = FurlMsg.getMsgObject("43", new String[] { siteName,
					channelID, itemID, format });
			throw ApplicationException
					.getOne(MapperUtil.class, mo, ae);
		}

		if (site != null) {
			String appInstanceName = SysUtil
					.getDefaultAppInstanceNameIfNull(site);
			if (logger.isDebugEnabled()) {
				MsgObject msg = FurlMsg
						.getMsgObject("28", appInstanceName);
				logger.debug(msg.localize());
			}

			// For VAP 7.0 the link goes through the page or content template. Otherwise the plain
			// templating index query link is built.
			boolean isVAP70 = SysUtil.isVAP70(appInstanceName);
			if (logger.isDebugEnabled()) {
				logger
						.debug("Inside MapperUtil.buildDPSLink() - Value of isVAP70 "
								+ isVAP70);
			}

			if (isVAP70) {
				return generateLinkUriFromTemplate(site, channelID, itemID,
						format, locale, paramMap);

			} else {
				return buildDPSLink(channelID, itemID, format, locale);
			}
		} else {
			// A site that cannot be resolved throws here, unlike the missing-channel case above,
			// which returns null.
			MsgObject mo = FurlMsg.getMsgObject("46", new String[] { siteName,
					channelID, itemID, format });
			throw ApplicationException.getOne(null,
					MapperUtil.class, mo);
		}

	}

	/**
	 * This method will generate the QueryLink for the given Content Within site
	 * context.
	 * 
	 * @param siteName
	 *            Name of the site which is in context
	 * @param channelID
	 *            ID of channel
	 * @param itemID
	 *            ID of item (content instance)
	 * @param format
	 *            Format of item
	 * @param locale
	 *            locale of item
	 * @return String URI
	 * @throws ApplicationException
	 *             if any error occurs when generating the link
	 */
	public static String buildDPSLink(String siteName, String channelID,
			String itemID, String format, String locale)
			throws ApplicationException {

		// Delegates with an empty parameter map, so the template lookup sees no extra query
		// parameters.
		return buildDPSLink(siteName, channelID, itemID, format, locale,
				new HashMap());

	}

	/**
	 * This method will generate the QueryLink for the given Content Within site
	 * context.
	 * 
	 * @param channelID
	 *            ID of channel
	 * @param itemID
	 *            ID of item (content instance)
	 * @param format
	 *            Format of item
	 * @param locale
	 *            locale of item
	 * @return String URI
	 */
	public static String buildDPSLink(String channelID, String itemID,
			String format, String locale) {

		// Example: channel "C", item "I", format "print" and locale "fr" give the index URI +
		// "?vgnextoid=I&vgnextchannel=C&vgnextfmt=print&vgnextlocale=fr". A null or empty locale
		// leaves out the last pair.
		StringBuilder qString = new StringBuilder();
		qString.append(TemplatingUtil.getTemplatingIndexUri());
		qString.append(generateQueryOnly(channelID, itemID));
		qString.append("&").append("vgnextfmt").append("=");
		qString.append(format);
		if (!StringUtil.isEmpty(locale)) {
			qString.append("&").append("vgnextlocale").append("=")
					.append(locale);
		}

		return qString.toString();
	}

	/**
	 * This method will find the site name using the site URL.
	 * 
	 * @param siteUrl
	 *            URL of a site (for example: http://site1.example)
	 * @return String Name of a site.
	 * @throws ApplicationException if any error occurs when finding site name
	 */
	public static String findSiteNamebyURL(String siteUrl)
			throws ApplicationException {

		// Returns null when no site has this URL. Lookup errors are wrapped with the URL in the
		// message.
		String siteName = null;
		Site site;
		try {
			site = Site.findBySiteUrl(siteUrl);
			if (site != null) {
				siteName = site.getName();
			}
		} catch (ApplicationException ae) {
			MsgObject mo = FurlMsg.getMsgObject("33", siteUrl);
			throw ApplicationException.getOne(MapperUtil.class, mo, ae);
		}

		return siteName;
	}

	/**
	 * Retrieves the specified channel, represented from the supplied parameters
	 * using the default request parameters with which it was created.
	 * 
	 * @param siteName
	 *            Name of the site.
	 * @param channelPath
	 *            Path of the channel. This is hierarchical information of the
	 *            channel.
	 * @return A reference ChannelManagementData object
	 * @throws ValidationException
	 *             if supplied parameters or request parameters contain any
	 *             invalid values.
	 * @throws ApplicationException
	 *             if a system error occurs.
	 */
	public static Channel findChannelByPath(String siteName, String channelPath)
			throws ApplicationException {
		// A null locale is passed through to ContentUtil.getChannelByPath.
		return findChannelByPath(siteName, channelPath, null);
	}

	/**
	 * Retrieves the specified channel, represented from the supplied parameters
	 * using the default request parameters with which it was created.
	 *
	 * @param siteName
	 *            Name of the site.
	 * @param channelPath
	 *            Path of the channel. This information is hierarchical
	 *            information of the channel.
	 * @param locale
	 *            locale of the channel.
	 * @return A reference ChannelManagementData object
	 * @throws ValidationException
	 *             if supplied parameters or request parameters contain any
	 *             invalid values.
	 * @throws ApplicationException
	 *             if a system error occurs.
	 *
	 */
	public static Channel findChannelByPath(String siteName, String channelPath,
			String locale) throws ApplicationException {
		Channel channel = null;
		Site site;
		try {
			site = ContentUtil.getSiteByName(siteName);
		} catch (ApplicationException ae) {
			MsgObject mo = FurlMsg.getMsgObject("42", siteName);
			throw ApplicationException.getOne(MapperUtil.class, mo, ae);
		}
		// An unknown site yields a null channel rather than an exception.
		if (site != null) {
			try {
				channel = ContentUtil.getChannelByPath(site, channelPath, locale);
			} catch (ApplicationException ae) {
				MsgObject mo = FurlMsg.getMsgObject(
						"39", channelPath, siteName);
				throw ApplicationException.getOne(MapperUtil.class,
						mo, ae);
			}
		}
		return channel;
	}

	/**
	 * This method will find the channel using channel breadcumb path. This path
	 * should include site name followed by "/Home" and then channel path.
	 * <p>
	 * It will search the channel by name first and then navigate the useful
	 * channel instance using the supplied path.
	 * 
	 * @param path
	 *            Channel relative path. This will consist of site name of the
	 *            active site followed by path segment of the channel.
	 * @return The channel instance.
	 * @throws ApplicationException
	 *             if any error occurs when finding the channel.
	 */
	public static Channel findChannelByPath(String path)
			throws ApplicationException {
		// Uses request parameters that fetch only the top relation.
		return findChannelByPath(path, topRelationOnly);
	}

	/**
	 * This method will find the channel using channel breadcumb path. This path
	 * should include site name followed by "/Home" and then channel path.
	 * <p>
	 * It will search the channel by name first and then navigate the useful
	 * channel instace using the supplied path.
	 * 
	 * @param path 
	 *            Channel relative path. This will consist of site name of the active 
	 *            site followed by "/Home" and then path segment of the channel.
	 * 
	 * @param requestParameter 
	 *            Request Parameter for restricting the level of information of sub relationships to fetched.
	 *            
	 * @return The channel instance.
	 * @throws ApplicationException
	 *             if any error occurs when finding the channel.
	 */
	public static Channel findChannelByPath(String path,
			RequestParameters requestParameter) throws ApplicationException {

		if (path == null) {
			return null;
		}

		Channel channel = null;

		Site candidateSite = null;

		// Only the last segment is used for the name search. The first matching channel that
		// belongs to a site decides the site, so channels with equal names in several sites
		// resolve against whichever one the list returns first.
		String leafChannelName = path.substring(path.lastIndexOf("/") + 1);

		IPagingList iPList;
		try {
			iPList = Channel.findByName(leafChannelName);
		} catch (ValidationException vex) {
			MsgObject mo = FurlMsg.getMsgObject("214", path);
			throw ApplicationException.getOne(MapperUtil.class, mo, vex);
		}
		List channelList = iPList.asList();

		for (Object obj : channelList) {
			Channel candidateChannel = (Channel) obj;

			candidateSite = ContentUtil.getSiteByChannel(candidateChannel);
			if (candidateSite != null) {
				break;
			}
		}

		if (candidateSite != null) {
			// Example: "/site1/Home/News/World" becomes "/News/World" after the first "/site1" and
			// the first "/Home" are removed. replaceFirst treats both arguments as regular
			// expressions.
			String channelPath = path
					.replaceFirst("/" + candidateSite.getName(), "");
			channelPath = channelPath.replaceFirst("/Home", "");
			channel = findChannelByPath(candidateSite.getName(), channelPath);
		}

		return channel;

	}

	/**
	 * Gets the ContentInstance that matches the specified furlName and locale.
	 * If a non-null locale is specified, then the attribute localeRef within
	 * the ContentInstance must match the input locale to return a hit.
	 * <p>
	 * If locale is null (i.e. ungiven), then any non-null furlname_ref
	 * attribute will count as a hit; the localeRef attribute need not be
	 * checking.
	 * 
	 * @param channel
	 *            The name of the channel to be searched.
	 * @param name
	 *            The furlName prefix to check for.
	 * @return The ContentInstance whose furlName attribute matches the
	 *         specified value.
	 * @throws ApplicationException
	 *             if any error occurs while getting the content instance.
	 */
	public static ContentInstance getContentInstanceByName(Channel channel,
			String name) throws ApplicationException {

		return getContentInstanceByName(channel, name, null);
	}

	/**
	 * Gets the ContentInstance that matches the specified furlName and locale.
	 * If a non-null locale is specified, then the attribute localeRef within
	 * the ContentInstance must match the input locale to return a hit.
	 * <p>
	 * If locale is null (i.e. ungiven), then any non-null localizedFurlName
	 * attribute will count as a hit; the localeRef attribute need not be
	 * checking.
	 * 
	 * @param channel
	 *            The name of the channel to be searched.
	 * @param name
	 *            The localizedFurlName prefix to check for.
	 * @param locale
	 *            Name of a locale.
	 * @return The ContentInstance whose furlName attribute matches the
	 *         specified value.
	 * @throws ApplicationException
	 *             if any error occurs while getting the content instance.
	 */
	public static ContentInstance getContentInstanceByName(Channel channel,
			String name, String locale) throws ApplicationException {

		// A null channel or name returns null without a lookup. A null locale lets any locale
		// match.
		if (channel == null || name == null) {
			return null;
		}

		ContentInstance ci = ContentUtil.getCIWithMatchingName(channel, name,
				locale == null ? null : ContentUtil.getLocaleFromString(locale));

		return ci;
	}

	/**
	 * This method will register the given channelPath dependency to HPD
	 * context.
	 * 
	 * @param requestContext
	 *            RequestContext object which is associated with the current
	 *            request
	 * @param dependency
	 *            Identifier of the data item which is to be registered as
	 *            dependency
	 * @throws ApplicationException
	 *             if any error occurs while registering the dependency
	 */
	public static void registerDependencyWithHPD(
			RequestContext requestContext, String dependency)
			throws ApplicationException {
		CachingContext cachingContext = requestContext.getCachingContext();
		// A missing caching context throws OBJECT_NOT_FOUND_ERROR, so the callers in this class
		// first check that HPD is installed.
		if (cachingContext != null) {
			if (logger
					.isInfoEnabled()) {
				MsgObject mo = FurlMsg.getMsgObject("48", dependency);
				logger.info(mo.localize());
			}
			try {
				cachingContext.addDependency(requestContext
						.getDependencyName(dependency));
			} catch (HPDException ae) {
				MsgObject mo = FurlMsg.getMsgObject("174",
						dependency);
				throw ApplicationException.getOne(MapperUtil.class,
						mo, ae);
			}
		} else {
			MsgObject mo = FurlMsg
					.getMsgObject("175");
			throw ApplicationException.getOne(
					ASErrorCode.OBJECT_NOT_FOUND_ERROR, MapperUtil.class, mo);
		}
	}

	/**
	 * This method will generate the normalized request path, id the provide
	 * path is not containing the item type and content item id.
	 * 
	 * @param path
	 *            Locale channel or content instance relative path. This will
	 *            consist of site name of the active site followed by "/Home"
	 *            and then path segment of the channel.
	 * @param format
	 *            Format of the channel to be mapped
	 * @param linkType
	 *            Type of the channel (channel or content instance )
	 * @param isHomeChannel
	 *            A boolean value indicating whether it is home channel or not
	 * @return Normalized path
	 */
	public static String getNormalizedRequestPath(String path, String format,
			String linkType, boolean isHomeChannel) {
		// The trailing slash is stripped so that the last segment is the item or channel name.
		if (path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}

		String normalizedPath = path;

		// A path that already contains "ci." or "ch." anywhere counts as normalized and is
		// returned unchanged.
		if (path.indexOf("ci.") != -1 || path.indexOf("ch.") != -1) {
			return normalizedPath;
		}

		if (!isHomeChannel || !"ch".equals(linkType)) {
			/* In case the target is not the home channel */
			int index = path.lastIndexOf("/");

			// Example: "/s1/News/story" with format "print" gives "/s1/News/ci.story.print" for
			// "ci" and "/s1/News/ch.story.print" for "ch".
			String itemPath = "." + path.substring(index + 1) + "." + format;
			String channelPath = path.substring(0, index) + "/";

			if ("ci".equals(linkType)) {
				normalizedPath = channelPath + "ci" + itemPath;
			} else {
				normalizedPath = channelPath + "ch" + itemPath;
			}

		} else { /* In case the target is home channel */
			// A home channel link "/s1" becomes "/s1/Home.print". A format that is the text
			// "null", in any case, leaves the path unchanged.
			if ("ch".equals(linkType) && !"null".equalsIgnoreCase(format)) {
				normalizedPath = path + "/Home." + format;
			}
		}

		return normalizedPath;
	}

	/**
	 * This method will fetch the site name by channel breadcumb path. This path
	 * should include site name followed by "/Home" and then channel path.
	 * 
	 * @param rc
	 *            Request context for dependency registration.
	 * @param channel
	 *            A reference to the channel data object for which breadcrumb
	 *            path is to be returned.
	 * @return Site name holding the channel
	 * @throws ApplicationException
	 *             if any error occurs while finding the site name
	 */
	private static String getSiteByChannelBreadcrumbPath(RequestContext rc,
			Channel channel) throws ApplicationException {
		return getSiteByChannelBreadcrumbPath(rc, channel, null);
	}

	/**
	 * This method will fetch the site name by channel breadcumb path. This path
	 * should include site name followed by "/Home" and then channel path.
	 * 
	 * @param rc
	 *            Request context for dependency registration.
	 * @param channel
	 *            A reference to the channel data object for which breadcrumb
	 *            path is to be returned.
	 * @param locale
	 *            Name of a locale.
	 * @return Site name holding the channel
	 * @throws ApplicationException
	 *             if any error occurs when fetching the site name
	 */
	private static String getSiteByChannelBreadcrumbPath(RequestContext rc,
			Channel channel, String locale) throws ApplicationException {
		StringBuilder siteWithChannelPath = new StringBuilder();

		if (channel != null) {
			String channelName = locale == null ? channel.getFurlName()
					: channel.getFurlName(new AsLocaleRef(locale));

			Site site;
			try {
				site = ContentUtil.getSiteByChannel(channel);
			} catch (ApplicationException e) {
				MsgObject mo = FurlMsg
						.getMsgObject("30", channelName);
				throw ApplicationException.getOne(MapperUtil.class, mo, e);
			}

			// The "/<encoded site FURL name>" prefix is added only when the site includes its name
			// in URLs. Otherwise the result starts at the first channel below Home.
			boolean isSiteNameIncluded = FurlUtil.isSiteNameIncluded(site);

			if (isSiteNameIncluded) {
				String siteFurlName = site.getFurlName();
				String encodedSiteName = ManagedObject
						.encodeFurlName(siteFurlName);
				siteWithChannelPath.append("/");
				siteWithChannelPath.append(encodedSiteName);
			}

			StringBuilder channelPath = new StringBuilder();
			try {
				String[] list = ContentUtil.getBreadcrumbNamePath(channel,
						true);
				// A breadcrumb that does not start at Home returns null, and buildFriendlyURLLink
				// then returns null as well.
				if (!"Home".equals(list[0])) {
					return null;
				}

				// The Home channel alone gives "/s1/" when the site name is included, and ""
				// otherwise.
				if (list.length == 1) {
					if (isSiteNameIncluded) {
						siteWithChannelPath.append("/");
					}
				} else if (list.length > 1) {
					// register the dependency with HPD for each of channels
					// which are coming in the path.
					boolean isHPDEnabled = (rc != null)
							&& SysUtil.isHPDInstalled(rc);
					// Each prefix of the breadcrumb is fetched again so that every segment uses
					// that channel's own FURL name. For example, Home > News > World gives "/s1/"
					// + the FURL name of News + "/" + the FURL name of World. Each ancestor is
					// registered as an HPD dependency.
					for (int i = 1; i < list.length; i++) {
						channelPath.append("/");
						channelPath.append(list[i]);
						Channel ch = ContentUtil.getChannelByPath(site,
								channelPath.toString());
						channelName = ch.getFurlName();
						siteWithChannelPath.append("/");
						siteWithChannelPath.append(channelName);

						if (isHPDEnabled) {
							registerDependencyWithHPD(rc, ch
									.getContentManagementId().getId());
						}
					}
				}

			} catch (ApplicationException ae) {
				MsgObject mo = FurlMsg
						.getMsgObject("30", channelName);
				throw ApplicationException.getOne(MapperUtil.class, mo, ae);
			}
		}
		// A null channel yields "".
		return siteWithChannelPath.toString();
	}

	/**
	 * This method will generate the URI using the PageRef of the channel/CI
	 * when the FriendlyURL mapper is OOB and version of the VAP is >=7.0
	 * 
	 * @param site
	 *            Site in context used as application context
	 * @param channelID
	 *            Identifier of channel being used for link generation
	 * @param itemID
	 *            Ientifier of content item being used for link generation
	 * @param format
	 *            Format of the channel/CI being used to for link generation
	 * @param locale
	 *            Optional parameter locale being used for link generation
	 * @param paramMap
	 *            Extra query parameter key value pairs
	 * @return Generated link URI
	 * @throws ApplicationException
	 *             if any error occurs while generating the link
	 */
	private static String generateLinkUriFromTemplate(Site site,
			String channelID, String itemID, String format, String locale,
			Map<String, Object> paramMap) throws ApplicationException {

		StringBuilder sb = new StringBuilder();
		Template template = null;
		String siteName = null;
		try {

			if (site != null) {
				siteName = site.getData().getName();
			}

			// A valid item GUID that differs from the channel ID selects the content instance's
			// template. Otherwise the template comes from the channel's page for this format.
			if (GUID.isValid(itemID) && !itemID.equals(channelID)) {

				ContentInstance ci = (ContentInstance) ContentUtil
						.getManagedObject(new ManagedObjectVCMRef(itemID));

				// Get the template for the given managed object.
				template = PageUtil.getTemplateForManagedObject(site, ci,
						format, paramMap);

			} else {
				Channel channel = (Channel) ContentUtil
						.getManagedObject(new ManagedObjectVCMRef(channelID));

				Page page = null;
				if ((channel != null) && (channel.getPageRef() != null)) {
					page = (Page) ContentUtil
							.getManagedObject(new ManagedObjectVCMRef(channel
									.getPageRef()));
				}

				if (page != null) {
					template = page.getTemplateForFormat(format);
				}

			}

			// Without a template, the method falls back to the plain query link.
			if (template == null) {
				return buildDPSLink(channelID, itemID, format, locale);
			}

			String uri = template.getURIOrMenuItem();

			// Example result: portal context + "/site/s1/menuitem." + uri +
			// "/?vgnextoid=I&vgnextfmt=print". Here only a null locale is left out; an empty one
			// still adds the pair.
			sb.append(SysUtil.getVAPPortalContext()).append("/site/");
			if (site != null) {
				sb.append(site.getData().getName()).append("/menuitem.");
			}
			sb.append(uri).append("/");

			sb.append(generateQueryOnly(channelID, itemID));

			sb.append("&").append("vgnextfmt").append("=")
					.append(format);

			if (locale != null) {
				sb.append("&").append("vgnextlocale").append("=")
						.append(locale);
			}

		} catch (ApplicationException ae) {
			MsgObject mo = FurlMsg.getMsgObject("43", new String[] { siteName,
					channelID, itemID, format });
			throw ApplicationException
					.getOne(MapperUtil.class, mo, ae);
		}
		return sb.toString();

	}

	/**
	 * This method will generate the Query Link.
	 * 
	 * @param channelID
	 *            Identifier of channel
	 * @param itemID
	 *            Identifier of item (content item)
	 * @return the query link
	 * 
	 */
	private static String generateQueryOnly(String channelID, String itemID) {

		StringBuilder qString = new StringBuilder();
		// With an item: "?vgnextoid=<item>", plus "&vgnextchannel=<channel>" only when a channel
		// is given. Without an item the channel ID becomes vgnextoid.
		if (itemID != null && !itemID.isEmpty()) {
			qString.append("?");
			qString.append("vgnextoid");
			qString.append("=");
			qString.append(itemID);

			if (channelID != null && !channelID.isEmpty()
					&& channelID.length() > 0) {
				qString.append("&").append("vgnextchannel")
						.append("=");
				qString.append(channelID);
			}
		} else {

			qString.append("?").append("vgnextoid").append("=");
			qString.append(channelID);
		}

		return qString.toString();

	}

	/**
	 * Returns the name of the site associated with the channelID supplied
	 * 
	 * @param channelId
	 *            The ID of the channel for which the site name is desired
	 * @return the name of the site with in which the channel is contained.
	 * 
	 * @throws ApplicationException
	 *             if channel is not found or other content exception occurs.
	 */
	public static String getSiteName(String channelId)
			throws ApplicationException {
		// A null ID returns null without a lookup.
		if (channelId != null) {
			try {
				Site site = ContentUtil.getSiteByChannel(channelId);
				if (site == null) {
					return null;
				}
                // site name can be null, need to take the furlName
				return site.getFurlName();
			} catch (ValidationException ex) {
				throw ApplicationException.getOne(MapperUtil.class, ex);
			}
		}
		return null;
	}

	/**
	 * Returns the value of a string attribute in the supplied ContentInstance
	 * 
	 * @param contentInstance
	 *            The Content Instance from which the attribute value is
	 *            retrieved
	 * @param name
	 *            The name of the attribute.
	 * @return the value of the attribute with in the supplied denoted hierarchy
	 * 
	 * @throws ApplicationException
	 *             if channel is not found or other content exception occurs.
	 */
	public static String getStringAttribute(ContentInstance contentInstance,
			String name) throws ApplicationException {

		AttributeData attributeData = contentInstance.getAttribute(name);

		// A missing attribute yields null. The value is cast to String, so the attribute must hold
		// text.
		if (attributeData != null) {
			return (String) attributeData.getValue();
		}

		return null;
	}

	/**
	 * This function will append the site name to the supplied path based on the
	 * parameter for URL schemes
	 * 
	 * @param path
	 *            The path where site name needs to be appended
	 * @param channelId
	 *            The ID of the channel
	 * @param urlScheme
	 *            The URL Scheme which needs to be used for generating the link
	 * @return the modified path with site name appended
	 * 
	 * @throws ApplicationException
	 *             if channel is not found.
	 */
	public static String appendSiteName(String path, String channelId,
			URLScheme urlScheme) throws ApplicationException {

		// A null path is returned unchanged.
		if (path == null) {
			return path;
		}

		String siteName = getSiteName(channelId);

		String encodedSiteName = ManagedObject.encodeFurlName(siteName);

		// A given URL scheme decides on its own. Without one, the site's FURL configuration
		// decides.
		boolean isSiteNameIncluded = urlScheme != null ? urlScheme
				.isIncludeSiteName() : FurlUtil
				.isSiteNameIncluded(siteName);

		if (isSiteNameIncluded) {
			path = "/" + encodedSiteName + path;
		}
		
		return path;
	}

	/**
	 * Method to decode the friendly URL.
	 * 
	 * @param friendlyURL URL value to be decoded.
	 * @return Decoded friendly URL.
	 * @throws ApplicationException if any error occurs while decoding
	 */
	public static String getDecodedFriendlyURL(String friendlyURL)
			throws ApplicationException {
		String decodedFURL = "";
		try {
			if (friendlyURL != null) {
				
				// Replacing + sign by %2B special character as it is not encoded by default.
				friendlyURL = friendlyURL.replace("+", "%2B");
				decodedFURL = ManagedObject
						.decodeFurlName(URLDecoder.decode(friendlyURL, "UTF-8"));
			}
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Error occurred while decoding the URL: "
						+ friendlyURL);
			}
			decodedFURL = friendlyURL;
		}
		return decodedFURL;
	}

	/**
	 * Method to encode the homepage friendly URL.
	 * 
	 * @param url url value to be encoded.
	 * @return encoded friendly URL.
	 * @throws ApplicationException if anything goes wrong while encoding
	 */
	public static String getEncodedFriendlyURL(String url)
			throws ApplicationException {
		// "/" is returned as is, because splitting it yields no tokens and would produce "".
		if ("/".equals(url)) {
			return url;
		}

		String translatedFURL = "";
		String[] urlTokens = null;
		int delimiterIndex = 0;
		if (!StringUtil.isEmpty(url)) {
			urlTokens = url.split("/");
			// A leading "/" (index 0) gives every token a "/" prefix; otherwise the first token
			// has none. Empty tokens are dropped, so "/a//b/" becomes "/a/b" with each token
			// encoded. A null or empty URL gives "".
			delimiterIndex = url.indexOf("/");
		}

		boolean firstToken = true;
		if (urlTokens != null) {
			for (String urlToken : urlTokens) {
				if (urlToken.length() > 0) {
					urlToken = ManagedObject.encodeFurlName(urlToken);
					if (firstToken && (delimiterIndex != 0)) {
						translatedFURL = urlToken;
						firstToken = false;
					} else {
						translatedFURL = translatedFURL + "/" + urlToken;
					}
				}
			}
		}

		return translatedFURL;
	}

	/**
	 * Method to get the channel breadcrumb path. This path does not contain the
	 * site name.
	 * 
	 * @param channel
	 *            Data object for which breadcrumb to be built,
	 * @return a String representing breadcrumb path for the channel.
	 * @throws ApplicationException
	 *             if anything goes wrong while fetching the path
	 * 
	 */
	public static String getChannelBreadcrumbPath(Channel channel)
			throws ApplicationException {
		return getChannelBreadcrumbPath(channel, null);
	}

	/**
	 * Method to get the channel breadcrumb path. This path does not contain the
	 * site name.
	 * 
	 * @param channel
	 *            Data object for which breadcrumb to be built,
	 * @param locale
	 *            Locale for which the breadcrumb path to be built
	 * @return a String representing breadcrumb path for the channel.
	 * @throws ApplicationException
	 *             if anything goes wrong while fetching the path
	 * 
	 */
	public static String getChannelBreadcrumbPath(Channel channel, Locale locale)
			throws ApplicationException {

		if (channel == null) {
			return null;
		}

		String path = "";

		Site site = ContentUtil.getSiteByChannel(channel);
		String currentPath = "";

		// This may throw an exception.
		Channel[] channelList = ContentUtil.getBreadcrumbPath(channel, true);
		// The Home channel alone gives "/". Starting the loop at 1 skips Home itself.
		if (channelList.length != 1) {

			for (int i = 1; i < channelList.length; i++) {
				Channel ch = channelList[i];
				currentPath = currentPath + "/" + ch.getFurlName();
				// If any ancestor prefix does not resolve as a FURL channel path, the whole result
				// is null.
				if (ContentUtil.getFurlChannelByPath(site, currentPath) == null) {
					return null;
				}
				String channelName = "";

				if (locale != null) {

					AsLocaleRef asLocaleRef = new AsLocaleRef(locale);

					if (asLocaleRef != null) {
						ChannelLocalizedData chLocalData = ch.getData()
								.getLocalizedData(asLocaleRef);

						if (chLocalData != null) {
							channelName = chLocalData.getFurlName();
						}
					}

				}

				if (StringUtil.isEmpty(channelName)) {
					channelName = ch.getFurlName();
				}

				path = path + "/" + channelName;
			}
		} else {
			path = "/";
		}

		return path;
	}

	/**
	 * This method will check that the channel is Home channel.
	 * 
	 * @param channel
	 *            Data object which is to be check for home channel.
	 * @return boolean value indicating whether channel is home or not
	 */
	public static boolean isHomeChannel(Channel channel) {

		// A channel with no parent reference counts as the home channel. channel must not be null.
		return (channel.getData().getParentChannelRef() == null) ? true : false;
	}

	/**
	 * This method will create UrlMapping object for the content item or
	 * friendly url.
	 * 
	 * @param friendlyUrlId
	 *            Identifier of friendly url document from which mapping
	 *            information is to be get.
	 * @param sourceUrl
	 *            URI of the source url.
	 * @param targetUri
	 *            URI of the target url.
	 * @param vcmId
	 *            Identifier of a content item
	 * @param redirect
	 *            A boolean value indicating whether the mapping is produced out
	 *            of redirect or not.
	 * @param isExternalUrl
	 *            boolean value indicating whether the mapping is external or
	 *            not
	 * @param isStaticFileUrl
	 *            boolean value indicating whether the mapping is staticFile or
	 *            not
	 * @return a UrlMapping object
	 * @throws ApplicationException
	 *             if anything goes wrong while fetching the URL mapping data.
	 */
	public static UrlMapping createMapping(String friendlyUrlId,
			String sourceUrl, String targetUri, String vcmId,
			boolean redirect, boolean isExternalUrl, boolean isStaticFileUrl)
			throws ApplicationException {

		// The mapping keys on the relative path of the source URL.
		String relativePath = FurlUtil.getRelativePath(sourceUrl);

		if (logger.isDebugEnabled()) {
			logger.debug("create mapping " + relativePath + " : " + targetUri);
		}

		MappedUrl mappedUrl = new MappedUrl(targetUri, vcmId, redirect,
				isExternalUrl, isStaticFileUrl);

		UrlMapping mapping = new UrlMapping(relativePath, mappedUrl,
				friendlyUrlId);

		return mapping;
	}

	/**
	 * This method will generate URL for the manually added FriendlyURL
	 * document.
	 * 
	 * @param managedObject
	 *            Content object (channel or content instance) for which
	 *            friendly url need to be generated
	 * @param map
	 *            Map containing data for the generation of the vanity url.
	 * @param useCache
	 *            A boolean value indicating whether friendlyURL pre-cache needs
	 *            to be used in case the request is from pre-caching.
	 * @param mapperName
	 *            Name of the mapper for which the link is being generated.
	 * @return the generated link
	 * @throws ApplicationException
	 *             if anything goes wrong while generating the URL
	 */
	public static String getVanitySourceUrl(ManagedObject managedObject,
			Map map, boolean useCache, String mapperName)
			throws ApplicationException {

		// The map is expected to hold "linkSpec" and "requestContext", and also "channel" when the
		// object is a content instance.
		LinkSpec linkSpec = (LinkSpec) map.get("linkSpec");
		RequestContext requestContext = (RequestContext) map.get("requestContext");

		Map<String, String> requestParams = LinkBuilder.getLinkAttributesMap(linkSpec);
		String channelLink;
		String itemLink = null;
		String vgnextoid = requestParams.get("vgnextoid");

		// For a channel, vgnextoid is the channel ID and itemLink stays null. For an item, it is
		// the item ID and the channel comes from the map.
		if (managedObject instanceof Channel) {
			channelLink = vgnextoid;
		} else {
			ContentInstance contentInstance = (ContentInstance) managedObject;
			String contentInstanceName = contentInstance.getFurlName();

			itemLink = vgnextoid;
			Channel channel = (Channel) map.get("channel");

			if (channel == null) {
				if (logger.isDebugEnabled()) {
					logger.debug("Content instance " + contentInstanceName
							+ " is not associated to any channel");
				}
				// A content instance with no channel gets no vanity URL.
				return null;
			}

			channelLink = channel.getContentManagementId().getId();

		}

		ContentInstance friendlyURL;
		String sourceURL = null;

		// The cache is used only when the caller asks for it and caching is enabled in the
		// configuration.
		useCache = useCache && FurlConfig.isCacheEnabled();

		if (useCache) {
			sourceURL = FriendlyURLLinkPrinterCacheUtil.getManualFURL(
					channelLink, itemLink, mapperName);
		}

		// On a cache miss (empty value) the repository is searched. A document that is found is
		// registered with HPD and cached under its own ID. The method returns null when no
		// document exists.
		if (StringUtil.isEmpty(sourceURL)) {
			friendlyURL = FriendlyURL.findByChannelOrItem(channelLink, itemLink);

			if (friendlyURL != null) {
				sourceURL = friendlyURL.getAttribute("SourceUrl").getValue().toString();

				if (requestContext != null && SysUtil.isHPDInstalled(requestContext)) {
					registerDependencyWithHPD(requestContext, friendlyURL.getContentManagementId().getId());
				}

				if (useCache) {
					FriendlyURLLinkPrinterCacheUtil.addManualFURL(
							friendlyURL.getContentManagementId().getId(),
							channelLink, itemLink, sourceURL, mapperName);
				}
			}
		}

		return sourceURL;
	}

	/**
	 * This method will add all the applicable parameters to the given URL.
	 * 
	 * @param url
	 *            String in which the parameter needs to be appended.
	 * @param linkSpec
	 *            A map containing information relevant for the link generation.
	 * @return the URL with applicable query parameters
	 * @throws ApplicationException
	 *             if anything goes wrong while generating the URL
	 */
	public static String processRequestParams(StringBuffer url, 
	                                          LinkSpec linkSpec)
			throws ApplicationException {

		Map<String, String> requestParams = LinkBuilder.getLinkAttributesMap(linkSpec);
		boolean sawRequestParameter = false;
		String attrName;
		String value;

		for (Iterator<String> i = requestParams.keySet().iterator(); i.hasNext()
				;) {

			attrName = i.next();

			// Special parameters are not added to the query
			if (LinkBuilder.isSpecialParameter(attrName)) {
                continue;
            }

            value = requestParams.get(attrName);
            // The first non-special parameter gets "?" and the rest get "&". Their order follows
            // the map's key iteration. Values are UTF-8 encoded; names are not.
            url.append(sawRequestParameter ? "&" : "?");
            url.append(attrName);
            url.append("=");

            try {
                url.append(URLEncoder.encode(value, "UTF-8"));
                // Set only after the value was appended, so a failure never leaves the next
                // separator as "&".
                sawRequestParameter = true;
            } catch (UnsupportedEncodingException ue) {
                MsgObject mo = FurlMsg.getMsgObject("90", value);
                throw ApplicationException.getOne(MapperUtil.class, mo, ue);
            }
        }
		return url.toString();

	}

	/**
	 * This method will construct {@link com.garderen.ext.furl.javabean.UrlMapping com.garderen.ext.furl.javabean.UrlMapping} from a 
	 * friendly url content instance.
	 *
	 * @param siteName The name of the in-context site
	 * @param friendlyUrlCi The content instance representing a friendly url.
	 * @param httpServletRequest The HttpServletRequest who's parameters should
	 *            be used to generate the mapped link. This parameter is
	 *            optional. If not supplied, only the parameters specified in
	 *            the mapped link's query will be used.
	 * @param isLegacy 
	 *              boolean value indicating whether legacy code needs to be invoked or not.
	 *
	 * @return {@link com.garderen.ext.furl.javabean.UrlMapping com.garderen.ext.furl.javabean.UrlMapping} document.
	 *
	 * @throws	ApplicationException	If there is a framework error of some sort.
	 */
	public static UrlMapping createMappingFromItem(String siteName,
			ContentInstance friendlyUrlCi, HttpServletRequest httpServletRequest, boolean isLegacy)
			throws ApplicationException {

		String channelOid = null;
		UrlMapping urlMapping = null;
		
		// A null content instance gives no mapping.
		if(friendlyUrlCi == null) {
			return urlMapping;
		}

		String friendlyUrlId = friendlyUrlCi.getContentManagementId().getId();

		String sourceUrl = MapperUtil.getStringAttribute(friendlyUrlCi, "SourceUrl");
		String itemLink = MapperUtil.getStringAttribute(friendlyUrlCi, "ItemLink");
		String itemLinkRef = MapperUtil.getStringAttribute(friendlyUrlCi, "ItemLink_Ref");

		String channelLink = MapperUtil.getStringAttribute(friendlyUrlCi, "ChannelLink");
		String channelLinkRef = MapperUtil.getStringAttribute(friendlyUrlCi, "ChannelLink_Ref");

		String externalUrl = MapperUtil.getStringAttribute(friendlyUrlCi, "ExternalUrl");

		/*
		 * Note that the attribute named itemlink is a string, and type
		 * attribute named itemlink_ref is a reference. So choose the attribute
		 * of None-blank value.
		 */

		if (itemLink == null) {
			// The string attribute wins unless it is null. An empty string is not replaced by the
			// reference, and the method then falls through to the next kind of target.
			itemLink = itemLinkRef;
		}

		if (channelLink == null) {
			channelLink = channelLinkRef;
		}

		String destLink = null;

		boolean isExternalUrl = false;
		boolean isStaticFileUrl = false;

		// Find item link or channel link or external url
		if (itemLink != null && itemLink.length() > 0) {
			destLink = itemLink;

			// Now look for a suitable channel link.
			if (channelLink != null) {
				channelOid = channelLink;
			}
		} else if (channelLink != null && channelLink.length() > 0) {
			destLink = channelLink;
			channelOid = channelLink;
		} else if (externalUrl != null && externalUrl.length() > 0) {
			destLink = externalUrl;
			isExternalUrl = true;
		}

		if (logger.
				isDebugEnabled()) {
			logger
					.debug("Target link for FriendlyUrl : " + sourceUrl + " is "
							+ destLink);
		}

		// No target at all is logged and gives no mapping.
		if (destLink == null	|| destLink.length() <= 0) {
			logger
					.error("Could not find a target CI, channel or external URL for FriendlyURL instance :"
							+ sourceUrl);
			return urlMapping;
		}

		String format = null;
		String locale = null;

		String uri;

		if (isExternalUrl) {
			// Clearing destLink means an external mapping carries no VCM ID.
			uri = destLink;
			destLink = null;
		} else {			
			
			if (httpServletRequest != null) {

				// Request attributes supply the format and locale. The site name comes from the
				// request only when no siteName argument was given.
				if (siteName == null) {
					siteName = (String) httpServletRequest
							.getAttribute("vgnextsitename");
				}

				format = (String) httpServletRequest.getAttribute("vgnextfmt");

				locale = (String) httpServletRequest
						.getAttribute("vgnextlocale");
			}

			LinkSpec linkSpec = new LinkSpec();
			Site site;
			
			if (siteName != null) {
				site = ContentUtil.getSiteByName(siteName);
			} else {
				try {
					site = ContentUtil.getSiteByChannel(channelOid);
					siteName = site.getName();
				} catch (ValidationException vex) {
					throw ApplicationException.getOne(MapperUtil.class, vex);
				}
			}

			if (site != null) {
				linkSpec.setCurrentSite(site);

				// An empty format falls back to the site's default format.
				if (StringUtil.isEmpty(format)) {
					format = ContentUtil.getDefaultFormatForSite(site);
				}
			}

			linkSpec.setChannelId(channelOid);
			linkSpec.setFormat(format);
			linkSpec.setSiteName(siteName);
			linkSpec.setLocale(locale);

			Channel ch = (Channel) ContentUtil.getManagedObject(new ManagedObjectVCMRef(channelOid));
			linkSpec.setCurrentChannel(ch);

			Map<String, Object> context = new HashMap<String, Object>();
			context.put("requestContext", null);
			context.put("generateFull", true);
			
			if (ch != null) {
				context.put("channel", ch);
			}

			linkSpec.setOid(destLink);

			ManagedObject pmo;
			
			try {
				pmo = ContentUtil.getManagedObject(new ManagedObjectVCMRef(destLink));
			} catch (ApplicationException ae) {
				MsgObject mo = FurlMsg.getMsgObject("87", itemLink);
				throw ApplicationException.getOne(MapperUtil.class, mo, ae);
			}

			// If the target object cannot be found, the method returns null without logging.
			if (pmo == null) {
				return null;
			}

			// A channel target or a content-instance target goes through the redirect mapper. Any
			// other item is served by the static file viewer, for example
			// "/s1/ViewStaticFile?staticFileId=<item>".
			if (StringUtil.isEmpty(itemLink)) {
				context.put("linkSpec", linkSpec);
				uri = buildResolutionLink(pmo, context, isLegacy);
			} else {
				if (pmo instanceof ContentInstance) {
					linkSpec.setPrimaryObjectName(pmo.getFurlName());
					context.put("linkSpec", linkSpec);
					uri = buildResolutionLink(pmo, context, isLegacy);
				} else { // for mime files
					String urlPrefix = "";
					if (site != null) {
						urlPrefix = "/" + site.getData().getName();
					}
					uri = urlPrefix + STATIC_FILE_VIEWER_PATH
							+ "?"
							+ "staticFileId" + "=" + itemLink;

					isStaticFileUrl = true;
				}
			}
		}

		if (StringUtil.isEmpty(uri)) {
			logger
					.error("No valid mapped url found for FriendlyURL instance :"
							+ sourceUrl);
			return urlMapping;
		}

		// External absolute URLs always redirect, and relative ones redirect unless forwarding is
		// configured. Internal targets redirect unless legacy relative forwarding is configured.
		boolean redirect = false;
		if (isExternalUrl) {
			if (FurlUtil.isAbsoluteUrl(uri)
					|| !FurlConfig.isExternalRelativeURLForwarded()) {
				redirect = true;
			}
		} else {
			redirect = !FurlConfig.isLegacyRelativeURLForwarded();
		}

		urlMapping = createMapping(friendlyUrlId, sourceUrl, uri, destLink,
				redirect, isExternalUrl, isStaticFileUrl);
		return urlMapping;
	}

	/**
	 * This method will generate a link to be resolved by FurlController and
	 * redirected to same FriendlyURL.
	 * 
	 * @param mo
	 *            Managed object (channel, content instance) for which link need
	 *            to be generated
	 * @param context
	 *            Map containing information required for link generation.
	 * @param isLegacy 
     *          boolean value indicating whether legacy code needs to be invoked or not.
	 *            
	 * @return the generated link
	 * @throws ApplicationException
	 *             if anything goes wrong while generating the link
	 */
	public static String buildResolutionLink(ManagedObject mo, Map context, boolean isLegacy)
			throws ApplicationException {

		// Check to see which mapper should be used to redirect vanity links
		String redirectMapper = null;
		Class defaultMapperClass = null;
		
		// Check whether any of the legacy mapper name for vanity url
		if(isLegacy) {
			redirectMapper = FurlConfig.getLegacyVanityUrlRedirectionMapperName();
			defaultMapperClass = ChannelMapper.class;
		}

		String redirectMapperClassName = FurlConfig.getMapperClassName(redirectMapper);
		if (redirectMapperClassName == null) {
			MsgObject msg = FurlMsg.getMsgObject("37", redirectMapperClassName);
			logger.error(msg.localize());
		}

		// Now let's generate the link using the redirect mapper
		IURLMapper mapper = (IURLMapper) SysUtil.getInstanceOf(
				redirectMapperClassName, defaultMapperClass);

		return mapper.generateLink(mo, context);

	}
	
	/**
	 * This method will construct {@link com.garderen.ext.templating.link.LinkSpec} link specification from a 
	 * given friendly url content instance.
	 *
	 * @param siteFurlName The name of the in-context site
	 * @param friendlyUrlCi The content instance representing a friendly url.
	 *
	 * @return {@link com.garderen.ext.templating.link.LinkSpec} link spec for the friendly url.
	 *
	 * @throws	ApplicationException	If there is a framework error of some sort.
	 */
	public static LinkSpec getLinkSpecForFurlCI(String siteFurlName,	ContentInstance friendlyUrlCi)
			throws ApplicationException {

		String channelOid = null;
		LinkSpec linkSpec = new LinkSpec();

		String destLink = null;
		boolean isExternalUrl = false;

		// Let's read the attributes out of the friendly url ci.
		String sourceUrl = MapperUtil.getStringAttribute(friendlyUrlCi,
				"SourceUrl");
		String itemLink = MapperUtil.getStringAttribute(friendlyUrlCi,
				"ItemLink");
		String itemLinkRef = MapperUtil.getStringAttribute(friendlyUrlCi,
				"ItemLink_Ref");

		String channelLink = MapperUtil.getStringAttribute(friendlyUrlCi,
				"ChannelLink");
		String channelLinkRef = MapperUtil.getStringAttribute(friendlyUrlCi,
				"ChannelLink_Ref");

		String externalUrl = MapperUtil.getStringAttribute(friendlyUrlCi,
				"ExternalUrl");

		// The site is looked up before the target type is known, so even an external target needs
		// a resolvable site name.
		Site site = ContentUtil.getSiteByName(siteFurlName);

		/*
		 * Note that the attribute named itemlink is a string, and type
		 * attribute named itemlink_ref is a reference. So choose the attribute
		 * of None-blank value.
		 */
		if (itemLink == null) {
			itemLink = itemLinkRef;
		}
		if (channelLink == null) {
			channelLink = channelLinkRef;
		}

		if (itemLink != null && itemLink.length() > 0) {
			destLink = itemLink;
			// Now look for a suitable channel link.
			if (channelLink != null) {
				channelOid = channelLink;
			}
		} else if (channelLink != null && channelLink.length() > 0) {
			destLink = channelLink;
			channelOid = channelLink;
		} else if (externalUrl != null && externalUrl.length() > 0) {
			destLink = externalUrl;
			isExternalUrl = true;
		}

		if (logger.isDebugEnabled()) {
			logger
					.debug("Target link for FriendlyUrl : " + sourceUrl
							+ " is " + destLink);
		}

		// With no target, an empty LinkSpec is returned. A target object that cannot be found
		// returns null further down.
		if (destLink == null || destLink.length() <= 0) {
			return linkSpec;
		}

		String uri;

		if (isExternalUrl) {
			uri = destLink;
			linkSpec.setExternalUrl(uri);
		} else {
			linkSpec.setChannelId(channelOid);

			Channel ch = (Channel) ContentUtil
					.getManagedObject(new ManagedObjectVCMRef(channelOid));
			linkSpec.setCurrentChannel(ch);

			linkSpec.setOid(destLink);
			linkSpec.setCurrentSite(site);
			linkSpec.setSiteName(siteFurlName);

			ManagedObject pmo;
			try {
				pmo = ContentUtil.getManagedObject(new ManagedObjectVCMRef(
						destLink));
			} catch (ApplicationException ae) {
				MsgObject mo = FurlMsg.getMsgObject("87", itemLink);
				throw ApplicationException.getOne(MapperUtil.class, mo, ae);
			}

			if (pmo == null) {
				return null;
			}
			
			if (!StringUtil.isEmpty(itemLink)) {
				if (pmo instanceof ContentInstance) {
					linkSpec.setPrimaryObjectName(pmo.getFurlName());

				} else {
					// Unlike createMappingFromItem, this static file URL starts with the viewer
					// context rather than the site name.
					uri = SysUtil.getViewerContext()+ STATIC_FILE_VIEWER_PATH
					+ "?"
					+ "staticFileId"
					+ "="
					+ itemLink;
					linkSpec.setStaticFileUrl(uri);
				}
			}
			
		}
		return linkSpec;
	}

}
