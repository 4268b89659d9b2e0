/*
 * Translates between friendly URLs and repository objects. Incoming paths are parsed into a
 * ChannelURLData holding site, channel path, target type and name, format and query string.
 * Parsing runs getChannelUrlData, then getNormalizedUrl, and on the default-format branch calls
 * findChannelByPath to decide whether the last segment is a channel or a content instance.
 * Outgoing links go either through buildFriendlyURLLink, getSitewithChannelBreadcrumbPath and
 * getNormalizedRequestPath, or through buildDPSLink, which picks a template menu-item link or a
 * plain index.jsp query link. Everything is static; the only shared state is the logger and the
 * immutable topRelationOnly parameters, and names resolve through optional FurlConfig friendly
 * attributes with plain object names as the fallback.
 */
package com.garderen.ext.furl.mappers.util;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.MultiTypesDBQuery;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.persist.dao.MoMetaDao;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.furl.IFurlConstants;
import com.garderen.ext.furl.config.FurlConfig;
import com.garderen.ext.furl.javabean.ChannelURLData;
import com.garderen.ext.furl.javabean.FriendlyURL;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.hpd.api.CachingContext;
import com.garderen.hpd.api.HPDException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;

/**
 * Implementing IFurlConstants is what lets the parsing code use furlPatternOnNonDefaultFormat and
 * furlPatternOnDefaultFormat unqualified.
 */
public class MapperUtil implements IFurlConstants
{

	private static ContextLogger logger = LoggingManager
			.getContextLogger(MapperUtil.class);
	/**
	 * Shared immutable request parameters. They are the default for path lookups, and intermediate
	 * channels are fetched with them so that only the final lookup uses a caller's parameters.
	 */
	private static RequestParameters topRelationOnly = RequestParameters
			.getImmutableInstanceTopRelationOnly();

	/**
	 * This method is used to extract different attribute from given friendly
	 * URL like channel Path, Site Name etc.,.
	 * 
	 * @param url
	 * @return ChannelURLData
	 * @throws ApplicationException
	 */
	public static ChannelURLData getChannelUrlData(String url)
			throws ApplicationException
	{

		// These two buffers hold the path in two forms, with and without the "/<site>/Home"
		// prefix, and are filled differently on each branch below. Every branch that runs leaves
		// channelPathWithSite starting with "/" plus the site name.
		StringBuffer channelPathWithSite = new StringBuffer();
		StringBuffer channelPath = new StringBuffer();
		String targetObjectName = null;
		String targetObjectType = null;
		String format = null;
		String siteName = null;
		String queryParameters = null;
		boolean homePage = false;

		String path = null;
		String originalURL = null;

		if (logger.isDebugEnabled())
		{
			logger.debug("The URL to be parsed " + url);
		}
		// The raw input is kept separately because the empty-path branch needs its host to resolve
		// the site, and it is stored unchanged on the result.
		originalURL = url;
		// An empty normalized path means nothing usable followed the host. Control then goes to
		// the home-page branch at the end of this method.
		path = getNormalizedUrl(url);
		if (logger.isDebugEnabled())
		{
			logger.debug("The normalized Friendly URL " + path);
		}
		if (path.length() != 0)
		{
			// The code reads the groups of this pattern as 1 site, 2 channel path, 3 object type
			// ("ch" or "ci"), 4 object name, 5 format and 6 query parameters.
			Matcher matcher = furlPatternOnNonDefaultFormat
					.matcher(path);
			if (matcher.find())
			{
				if (logger.isDebugEnabled())
				{
					logger.debug("The Freinldy URL entered is a channel with site name"
							+ path);
				}
				String site = matcher.group(1);
				// The URL segment is mapped through FurlUtil.getVCMSiteName, so the stored site
				// name is that result and not the text as typed.
				siteName = FurlUtil.getVCMSiteName(site);
				channelPath.append(matcher.group(2));
				targetObjectType = matcher.group(3);
				targetObjectName = matcher.group(4);
				format = matcher.group(5);
				// For a channel target the name is the channel itself, so it is appended to both
				// paths. For example, site "s", group 2 "/About", name "Team" gives
				// "/s/Home/About/Team" and "/About/Team". For "ci" the name is an item, so only
				// the containing channel path is kept, giving "/s/Home/About".
				if ("ch".equals(targetObjectType))
				{
					// A target named "Home" is the home channel itself. The group-2 path is
					// therefore not added to the site-qualified path, which stays "/<site>/Home".
					if (!"Home".equals(targetObjectName))
					{
						channelPathWithSite.append("/")
								.append(siteName).append("/")
								.append("Home").append(channelPath)
								.append("/").append(targetObjectName);
						if (logger.isDebugEnabled())
						{
							logger
									.debug("The target object ["
											+ targetObjectName
											+ "] is a sub channel");
						}
					} else
					{
						channelPathWithSite.append("/").append(siteName)
								.append("/").append("Home");
						if (logger.isDebugEnabled())
						{
							logger
									.debug("The target object ["
											+ targetObjectName
											+ "] is a home channel");
						}
					}
					channelPath.append("/").append(targetObjectName);
				} else
				{
					channelPathWithSite.append("/").append(siteName)
							.append("/").append("Home")
							.append(channelPath);
				}
				queryParameters = matcher.group(6);
				if ((channelPath.length() == 0)
						&& targetObjectType.equals("ch")
						&& (channelPathWithSite.toString()
								.endsWith("/Home")))
				{
					if (logger.isDebugEnabled())
					{
						logger.debug("The URL is a home page");
					}
					homePage = true;
				}
			} else
			{
				// Addressing Home channel request with no channel path after
				// site name
				matcher = furlPatternOnDefaultFormat.matcher(path);
				if (logger.isDebugEnabled())
				{
					logger
							.debug("The Freinldy URL entered is a channel with out site name"
									+ path);
				}

				if (matcher.find())
				{
					String site = matcher.group(1);
					siteName = FurlUtil.getVCMSiteName(site);
					channelPath.append(matcher
							.group(2));
					// The string copy taken here is what the later tests and channel lookups use,
					// even where the buffer is replaced below.
					String channelpath = channelPath.toString();
					// When the text after the site begins with "&", it is a query string and not a
					// path. It moves to queryParameters and the buffer is emptied.
					if (channelpath.startsWith("&"))
					{
						queryParameters = channelpath;
						channelPath = new StringBuffer();
					}

					// Cuts the buffer at the refresh marker. For example "/About&vgnextrefresh=1"
					// leaves "/About".
					if (channelpath.endsWith("&vgnextrefresh=1"))
					{
						int index = channelPath.indexOf("&vgnextrefresh=1");
						channelPath = new StringBuffer(channelPath.substring(0,
								index));
					}
					if (logger.isInfoEnabled())
					{
						logger.info("Site Name [ " + siteName
								+ " ] Channel Path [ " + channelpath + " ]");
					}
					if (logger.isDebugEnabled())
					{
						logger.debug("Site Name [ " + siteName
								+ " ] Channel Path [ " + channelpath + " ]");
					}
					Channel channel = null;
					// This request comes only when a home channel page is
					// requested without channel path
					if (channelpath.equalsIgnoreCase("")
							|| channelpath.startsWith("/Home."))
					{
						channel = findChannelByPath(siteName, "/");
						channelPathWithSite.append("/").append(siteName).append(
								channelPath);
						targetObjectType = "ch";
						if (channelpath.equals(""))
						{
							logger
									.info("This is a Home channel with a default template");
							if (logger.isDebugEnabled())
							{
								logger
										.debug("This is a Home channel with a default template");
							}
							format = "default";
						} else
						{
							{
								// The format is whatever follows the last dot. For example
								// "/Home.print" yields "print"; with no dot the format stays null.
								int index = channelPath.lastIndexOf(".");
								if(index != -1)
								{
									format = channelPath.substring(index + 1);
									logger.info("This is a Home channel with a non default template");
									if (logger.isDebugEnabled())
									{
										logger
												.debug("This is a Home channel with a non default template");
									}
								}
							}

						}
						targetObjectName = "Home";
						homePage = true;
					}
					// Reached when the home-page test did not apply. The whole remaining path is
					// then tried as a channel path.
					if (channel == null)
					{
						channel = findChannelByPath(siteName, channelpath);
					}
					// No channel matches the full path, so the last segment is taken as a content
					// instance inside its parent. For example "/About/Story" gives name "Story",
					// channel path "/About" and site path "/<site>/Home/About". A path with no "/"
					// leaves all target fields unset.
					if (channel == null)
					{
						if (logger.isDebugEnabled())
						{
							logger
									.debug("There is no channel found with site name [ "
											+ siteName
											+ " ] and channel path [ "
											+ channelPath.toString() + " ]");
						}
						// Target object type is a content instance
						int index = channelPath.lastIndexOf("/");
						if (index != -1)
						{
							targetObjectName = channelPath
									.substring(index + 1);
							channelPath = new StringBuffer(channelPath
									.substring(0, index));
							targetObjectType = "ci";
							format = "default";
							channelPathWithSite.append("/").append(
									siteName).append("/").append(
									"Home").append(channelPath);
							logger
									.info("The requested object [ "
											+ targetObjectName
											+ " ] is a content instance");
							if (logger.isDebugEnabled())
							{
								logger
										.debug("The requested object [ "
												+ targetObjectName
												+ " ] is a content instance");
							}
						}
					} else
					{
						// An empty site path means the home-page branch did not run, so the
						// resolved channel is the target. The last segment becomes its name, for
						// example "/About/Team" gives "Team", or "Home" when there is no "/".
						if (channelPathWithSite.toString().equals(""))
						{
							channelPathWithSite.append("/").append(siteName)
									.append("/").append("Home").append(
											channelPath);
							targetObjectType = "ch";
							// The channel is rendered with the default format
							format = "default";
							int index = channelPath.lastIndexOf("/");
							if (index != -1)
							{
								targetObjectName = channelPath
										.substring(index + 1);
							} else
							{
								targetObjectName = "Home";
							}
							logger.info("The requested object [ "
									+ targetObjectName + " ] is a channel");
							if (logger.isDebugEnabled())
							{
								logger.debug("The requested object [ "
										+ targetObjectName
										+ " ] is a channel");
							}
						}
					}
				}
			}
		} else
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("The requested url is a home page");
			}
			// The site comes from the host of the original URL. A URL that java.net.URI cannot
			// parse is wrapped into an ApplicationException.
			URI uri = null;
			try
			{
				uri = new URI(originalURL);
				siteName = MapperUtil.findSiteNamebyURL(uri.getHost());
			} catch (URISyntaxException e)
			{
				MsgObject mo = FurlMsg.getMsgObject("29", url);
				throw ApplicationException.getOne(MapperUtil.class, mo, e);
			}

			channelPathWithSite.append("/").append(siteName)
					.append("/").append("Home");
			// The buffer is reset so that an empty channel path is reported for the home page.
			channelPath = new StringBuffer();
			homePage = true;
			targetObjectType = "ch";
			targetObjectName = "Home";
			format = "default";

		}
		if (logger.isDebugEnabled())
		{
			logger.debug("The final channel path with with out site name is [ "
					+ channelPath + " ] ");
			logger.debug("The final channel path with with site name is [ "
					+ channelPathWithSite + " ] ");
		}
		ChannelURLData channelURLData = new ChannelURLData();
		channelURLData.setChannelPathWithSite(channelPathWithSite.toString());
		channelURLData.setChannelPath(channelPath.toString());
		// Only the target name is URL-decoded here. The channel paths keep their encoded form and
		// are decoded later in findChannelByPath.
		targetObjectName = MapperUtil.getDecodedFriendlyURL(targetObjectName);
		channelURLData.setTargetObjectName(targetObjectName);
		channelURLData.setTargetObjectType(targetObjectType);
		channelURLData.setSiteName(siteName);
		channelURLData.setFormat(format);
		channelURLData.setFullPath(path);
		channelURLData.setOriginalURL(originalURL);
		channelURLData.setQueryParameters(queryParameters);
		channelURLData.setHomePage(homePage);
		return channelURLData;
	}

	/**
	 * Normalizes URL for processing.
	 * 
	 * @param url
	 * @return String
	 * @throws ApplicationException
	 */
	public static String getNormalizedUrl(String url)
			throws ApplicationException
	{
		// Starts empty. Unless a space-encoding character is configured and the URL is neither ""
		// nor "/", the method returns "", which getChannelUrlData treats as a home-page request.
		String validUri = "";
		String path = null;
		String spaceEncodeChar = FurlConfig.getFurlSpaceEncodingChar();
		String encodedSpaceValue = FurlUtil.getUTF8EncodedSpaceValue();
		try
		{
			if (spaceEncodeChar != null && !"".equals(url)
					&& !"/".equals(url))
			{
				// Splitting on "/" and skipping empty tokens collapses repeated slashes. For
				// example "//a///b" becomes "/a/b", and the result never has a trailing slash.
				String[] urlTokens = url.split("/");
				for (int i = 0; i < urlTokens.length; i++)
				{
					if (urlTokens[i].length() > 0)
					{
						// The order matters. The configured character first becomes a space, then
						// its encoded form becomes the literal character. If "-" were configured,
						// "About-Us" would become "About Us", while an encoded "-" would survive
						// as "-". Finally "%20" also becomes a space.
						urlTokens[i] = urlTokens[i].replace(spaceEncodeChar,
								" ");
						urlTokens[i] = urlTokens[i].replace(encodedSpaceValue,
								spaceEncodeChar);
						urlTokens[i] = urlTokens[i].replace("%20", " ");
						validUri = validUri + "/" + urlTokens[i];
					}
				}
			}
		} catch (Exception e)
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("Error occured while decoding the URL: " + url);
			}
			MsgObject mo = FurlMsg.getMsgObject("29", url);
			throw ApplicationException.getOne(MapperUtil.class, mo, e);
		}
		path = validUri;
		if (path.length() > 0
				&& path.endsWith("/"))
		{
			path = path.substring(0, path.length() - 1);
		}
		// Strip the trailing refresh parameter
		if (path.length() > 0
				&& path.endsWith("&vgnextrefresh=1"))
		{
			// Cuts at the first occurrence of the marker. For example
			// "/s/Home.html&vgnextrefresh=1" becomes "/s/Home.html".
			int index = path
					.indexOf("&vgnextrefresh=1");
			path = path.substring(0, index);
		}
		return path;
	}

	/**
	 * Return the encoded name of the channel specified
	 * 
	 * @param channel
	 *            to get the name
	 * @return String channel name
	 * 
	 */
	public static String getNormalizedChannelName(Channel channel)
	{
		// Uses the raw channel name and ignores any configured friendly attribute, unlike
		// getChannelName.
		String channelName = channel.getData().getName();
		return SysUtil.encodeData(channelName, logger);
	}

	/**
	 * Return instance name extracted from content instance specified using
	 * global configuration
	 * 
	 * @param ci
	 *            to get the name
	 * @return String content instance name
	 * 
	 */
	public static String getNormalizedInstanceName(ContentInstance ci)
			throws ApplicationException
	{
		// Encodes the name chosen by getInstanceName, which is the configured attribute value when
		// present and the plain name otherwise.
		String instanceName = getInstanceName(ci);
		return SysUtil.encodeData(instanceName, logger);
	}

	/**
	 * Return instance name extracted from content instance specified using
	 * global configuration
	 * 
	 * @param ci
	 *            to get the name
	 * @return String content instance name
	 * 
	 */
	public static String getInstanceName(ContentInstance ci)
			throws ApplicationException
	{
		String instanceName = null;
		String customFriendlyAttibuteName = FurlConfig
				.getContentInstanceNameAttribute();
		String customFriendlyAttibuteValue = null;
		// A configured attribute that cannot be read is an error, not a fallback. The thrown
		// message names the item, using its management ID when even its name cannot be read.
		if (customFriendlyAttibuteName != null)
		{
			try
			{
				customFriendlyAttibuteValue = (String) ci
						.getAttributeValue(customFriendlyAttibuteName);
			} catch (ApplicationException e)
			{
				String ciName = null;
				try
				{
					ciName = ci.getName();
				} catch (ApplicationException ae)
				{
					ciName = ci.getContentManagementId().getId();
					MsgObject mo = FurlMsg.getMsgObject("40", ciName);
					logger.error(mo.localize(),ae);
				}
				MsgObject mo = FurlMsg.getMsgObject("41",
						customFriendlyAttibuteName, ciName);
				throw ApplicationException.getOne(MapperUtil.class, mo, e);
			}
		}
		// A null or empty attribute value, or no configured attribute at all, falls back to the
		// content instance's own name.
		if (FurlUtil.isEmpty(customFriendlyAttibuteValue))
		{
			try
			{
				instanceName = ci.getName();
			} catch (ApplicationException e)
			{
				MsgObject mo = FurlMsg.getMsgObject("40", ci
						.getContentManagementId().getId());
				throw ApplicationException.getOne(MapperUtil.class, mo, e);
			}
		} else
		{
			instanceName = customFriendlyAttibuteValue;
		}
		return instanceName;
	}

	/**
	 * Builds a friendly link from the channel's breadcrumb path. For base "/s/About": a "ci" link
	 * with format "print" and item "Story" gives "/s/About/ci.Story.print". The same with
	 * "default" gives "/s/About/Story". A channel link with "print" gives "/s/ch.About.print", and
	 * with "default" gives "/s/About". It returns null when the channel is not under Home.
	 */
	public static String buildFriendlyURLLink(RequestContext rc,
			Channel channel, String linkType, String itemName, String format)
			throws ApplicationException
	{
		if (logger.isInfoEnabled())
		{
			MsgObject msg = FurlMsg.getMsgObject("26", itemName, format);
			logger.info(msg.localize());
		}
		String sitewithChannelPath = getSitewithChannelBreadcrumbPath(rc,
				channel);
		if (sitewithChannelPath == null)
		{
			return null;
		}
		if (logger.isInfoEnabled())
		{
			MsgObject msg = FurlMsg.getMsgObject("27", sitewithChannelPath);
			logger.info(msg.localize());
		}
		// Item links always get the item name appended after a single "/". Only non-default
		// formats are then rewritten into the typed "ci.<name>.<format>" form.
		if ("ci".equals(linkType) && !"default".equals(format))
		{
			if (!sitewithChannelPath.endsWith("/"))
			{
				sitewithChannelPath = sitewithChannelPath + "/";
			}
			sitewithChannelPath = sitewithChannelPath + itemName;
			sitewithChannelPath = getNormalizedRequestPath(sitewithChannelPath,
					format, linkType);
		} else if ("ci".equals(linkType) && "default".equals(format))
		{
			if (!sitewithChannelPath.endsWith("/"))
			{
				sitewithChannelPath = sitewithChannelPath + "/";
			}
			sitewithChannelPath = sitewithChannelPath + itemName;
		} else if (!"default".equals(format))
		{
			sitewithChannelPath = getNormalizedRequestPath(sitewithChannelPath,
					format, linkType);
		}
		return sitewithChannelPath;
	}

	/**
	 * Construction of Portal Site URL for the friendly hyperlink.
	 * 
	 * @param siteName
	 * @param channelID
	 * @param itemID
	 * @return String URL
	 * @throws ApplicationException
	 */
	public static String buildDPSLink(String siteName, String channelID,
			String itemID, String format) throws ApplicationException
	{
		Site site = null;
		try
		{
			// The site is resolved from the first available source: the site name, then the
			// channel ID, then the first channel holding the item. If an ID is given but yields no
			// channel, an error is logged and null is returned instead of throwing.
			if (siteName != null && siteName.length() > 0)
			{
				site = ContentUtil.getSiteByName(siteName);

			} else
			{

				Channel channel = null;
				if (channelID != null && channelID.length() > 0)
				{
					channel = (Channel) (ContentUtil
							.findManagedObjectByVCMRef(new ManagedObjectVCMRef(
									channelID)));

				} else if (itemID != null && itemID.length() > 0)
				{
					ContentInstance ci = (ContentInstance) ContentUtil
							.findManagedObjectByVCMRef(new ManagedObjectVCMRef(
									itemID));
					channel = ContentUtil.getFirstChannelByContentInstance(null,
							ci);

				}
				if (channel != null)
				{
					site = ContentUtil.getSiteByChannel(channel);

				} else
				{
					MsgObject mo = FurlMsg.getMsgObject("43", new String[]
					{ siteName, channelID, itemID, format });
					logger.error(mo.localize());
					return null;

				}
			}
		} catch (ApplicationException ae)
		{
			MsgObject mo = FurlMsg.getMsgObject("43", new String[]
			{ siteName, channelID, itemID, format });
			throw ApplicationException.getOne(MapperUtil.class, mo, ae);
		}
		String appInstanceName = null;
		if (site != null)
		{
			appInstanceName = SysUtil.getDefaultAppInstanceNameIfNull(site);
			if (logger.isInfoEnabled())
			{
				MsgObject msg = FurlMsg.getMsgObject("28", appInstanceName);
				logger.info(msg.localize());
			}
			// The application instance of the site decides the link style. When isVAP70 is true a
			// template menu-item link is built; otherwise the plain index.jsp link is built.
			boolean isVAP70 = SysUtil.isVAP70(appInstanceName);
			if (logger.isDebugEnabled())
			{
				logger
						.debug("Inside MapperUtil.buildDPSLink() - Value of isVAP70 "
								+ isVAP70);
			}
			if (isVAP70)
			{
				return generateLinkUriFromTemplate(site, channelID, itemID,
						format);
			} else
			{
				return buildDPSLink(channelID, itemID, format);
			}
		} else
		{

			MsgObject mo = FurlMsg.getMsgObject("46", new String[]
			{ siteName, channelID, itemID, format });
			throw ApplicationException.getOne(null, MapperUtil.class, mo);
		}
	}

	/**
	 * Construction of Portal Site URL for the friendly hyperlink.
	 * 
	 * @param channelID
	 * @param itemID
	 * @param format
	 * @return String DPS URL
	 */
	public static String buildDPSLink(String channelID, String itemID,
			String format)
	{
		// Produces "/vgn-ext-templating/v/index.jsp" plus the query from generateQueryOnly plus
		// "&vgnextfmt=<format>". For example item "a1", channel "c1", format "default" gives
		// "...index.jsp?vgnextoid=a1&vgnextchannel=c1&vgnextfmt=default".
		StringBuffer qString = new StringBuffer();
		qString.append("/vgn-ext-templating/v/index.jsp");
		qString.append(generateQueryOnly(channelID, itemID));
		qString.append("&").append("vgnextfmt")
				.append("=");
		qString.append(format);
		return qString.toString();
	}

	/**
	 * Construction of Portal Site URL for the friendly hyperlink.
	 * 
	 * @param channelID
	 * @param itemID
	 * @return String URL
	 * @throws ApplicationException
	 */
	public static String buildDPSLink(String channelID, String itemID)
			throws ApplicationException
	{
		// Both IDs absent means there is nothing to link to, so it returns null without touching
		// the repository.
		if (itemID == null && channelID == null)
		{
			return null;
		}
		// siteName is passed as null for this context, because channelID or
		// itemID is passed.
		// If the channelID and itemID both are passed, it will first consider
		// the channelID to resolve the
		// site.
		return buildDPSLink(null, channelID, itemID, "default");
	}

	/**
	 * Retrieves the Site Name.
	 * 
	 * @param siteUrl
	 * @return siteName.
	 * @throws ApplicationException
	 */
	public static String findSiteNamebyURL(String siteUrl)
			throws ApplicationException
	{
		String siteName = null;

		try
		{
			// Returns null when no site is registered for the URL. Only lookup failures raise an
			// exception.
			Site site = Site.findBySiteUrl(siteUrl);
			if (site != null)
			{
				siteName = site.getName();
			}
			return siteName;
		}

		catch (ApplicationException ae)
		{
			MsgObject mo = FurlMsg.getMsgObject("33", siteUrl);
			throw ApplicationException.getOne(MapperUtil.class, mo, ae);
		}
	}

	/**
	 * Retrieves the channel with the site name and the channel path from the
	 * friendly URL.
	 * 
	 * @param siteName
	 *            Name of the site from which the channel is
	 * @param channelPath
	 *            Name of the channel along with its traversal path in the Site.
	 * @return
	 * @throws ApplicationException
	 */

	public static Channel findChannelByPath(String siteName, String channelPath)
			throws ApplicationException
	{
		// The path is decoded before tokenizing, so encoded characters such as "%2F" inside a
		// segment become real "/" separators.
		channelPath = MapperUtil.getDecodedFriendlyURL(channelPath);

		Channel channel = null;
		Site site = null;
		try
		{
			site = ContentUtil.getSiteByName(siteName);

		} catch (ApplicationException ae)
		{
			MsgObject mo = FurlMsg.getMsgObject("42", siteName);
			throw ApplicationException.getOne(MapperUtil.class, mo, ae);
		}

		if (site != null)
		{
			String friendlyAttribute = FurlConfig.getChannelNameAttribute();
			StringTokenizer pathTok = null;
			// With a configured channel name attribute, the path is walked one segment at a time
			// from the home channel, matching each segment by that attribute or by name. An empty
			// path, or "/", yields the home channel. Any segment without a match returns null.
			if (friendlyAttribute != null)
			{
				String channelName = null;
				pathTok = new StringTokenizer(channelPath, "/");
				try
				{
					channel = site.getHomeChannel();
				} catch (ValidationException ve)
				{
					MsgObject mo = FurlMsg.getMsgObject("47", siteName);
					throw ApplicationException.getOne(MapperUtil.class, mo, ve);
				} catch (ApplicationException ae)
				{
					MsgObject mo = FurlMsg.getMsgObject("47", siteName);
					throw ApplicationException.getOne(MapperUtil.class, mo, ae);
				}

				while (pathTok.hasMoreTokens())
				{
					channelName = pathTok.nextToken();
					channel = findChannelByFriendlyAttrib(friendlyAttribute,
							channel, channelName, siteName);
					if (channel == null)
					{
						if (logger.isDebugEnabled())
						{
							logger
									.debug("MapperUtil.findChannelByPath: no channel found with path: "
											+ channelPath);
						}
						return channel;
					}
				}
				return channel;
			} else
			{
				// Without a friendly attribute, the whole path is resolved in one call through
				// ContentUtil.getFurlChannelByPath, and a failure there is wrapped as an
				// ApplicationException.
				try
				{
					channel = ContentUtil.getFurlChannelByPath(site,
							channelPath);
				} catch (ApplicationException ae)
				{
					MsgObject mo = FurlMsg.getMsgObject("39", channelPath,
							siteName);
					throw ApplicationException.getOne(MapperUtil.class, mo, ae);
				}
			}
		}
		// Null when the site name matches no site.
		return channel;
	}

	/**
	 * Returns a channel object with the associated path with in the default top
	 * level relation set.
	 * 
	 * @param path
	 *            Channel Path, delimited by forward slashes, including the site
	 *            name.
	 * @return Channel if successful, null otherwise
	 * @throws ApplicationException
	 */

	public static Channel findChannelByPath(String path)
			throws ApplicationException
	{

		// Same lookup using the shared top-relation-only parameters.
		return findChannelByPath(path, topRelationOnly);
	}

	/**
	 * Returns a channel object with the associated path with in the request
	 * parameter relation set.
	 * 
	 * @param path
	 *            Channel Path, delimited by forward slashes, including the site
	 *            name.
	 * @param rp
	 *            Request Parameters specifying RelationsToFetch
	 * @return Channel if successful, null otherwise
	 * @throws ApplicationException
	 */

	public static Channel findChannelByPath(String path, RequestParameters rp)
			throws ApplicationException
	{
		if (path == null)
		{
			return null;
		}

		Channel channel = null;

		Site candidateSite = null;
		// Only the last segment is searched across all channels. For example "/s/Home/About/Team"
		// searches "Team". A path without "/" uses the whole string.
		String leafChannelName = path
				.substring(path.lastIndexOf("/") + 1);
		IPagingList iPList;
		try
		{
			iPList = Channel.findByName(leafChannelName);
		} catch (ValidationException vex)
		{
			MsgObject mo = FurlMsg.getMsgObject("214", path);
			throw ApplicationException.getOne(MapperUtil.class, mo, vex);
		}

		List channelList = ((List) iPList.asList());
		// The first channel of that name whose site is found and furl-enabled decides the site.
		// Later same-named channels in other sites are ignored.
		for (Iterator itr = channelList.iterator(); itr.hasNext();)
		{
			Channel candidateChannel = (Channel) itr.next();
			candidateSite = ContentUtil.getSiteByChannel(candidateChannel);
			if (candidateSite != null
					&& FurlUtil.isSiteEnabled(candidateSite.getName()))
			{
				break;
			}
			candidateSite = null;
		}
		if (candidateSite != null)
		{
			// The first occurrences of "/<site>" and "/Home" are removed and the rest is resolved
			// under that site. For example "/s/Home/About/Team" becomes "/About/Team". Both
			// arguments of replaceFirst are regular expressions.
			String channelPath = path.replaceFirst(
					"/" + candidateSite.getName(), "");
			channelPath = channelPath.replaceFirst("/Home", "");
			channel = findChannelByPath(candidateSite.getName(), channelPath);
		}

		return channel;
	}

	
	/**
	 * Returns a channel object with the associated path with in the request
	 * parameter relation set.
	 * 
	 * @param site
	 *            Site for which the channel path is needed
	 * @param path
	 *            Channel Path, delimited by forward slashes.
	 * @param rp
	 *            Request Parameters specifying RelationsToFetch
	 * @return Channel if successful, null if site or path is null
	 * @throws ApplicationException
	 *             if no channel matches the path
	 */

	public static Channel findChannelByPath(Site site, String path,
			RequestParameters rp) throws ApplicationException
	{

		if (site != null && path != null)
		{
			Channel currentChannel = null;
			StringTokenizer tokenizer = new StringTokenizer(path,
					"/");
			while (tokenizer.hasMoreTokens())
			{
				String pathSegment = tokenizer.nextToken();
				// countTokens reaches zero only after the final segment has been read. That lets
				// getNextChannel and getSubChannel apply the caller's parameters to the last
				// channel alone.
				boolean isLastToken = (tokenizer.countTokens() == 0);
				currentChannel = getNextChannel(site, currentChannel,
						pathSegment, rp, isLastToken);
				// Unlike the other path lookups, a segment without a match raises an
				// ApplicationException instead of returning null.
				if (currentChannel == null)
				{
					MsgObject mo = FurlMsg.getMsgObject("39", path, site
							.getData().getName());
					throw ApplicationException.getOne(null,
							MapperUtil.class, mo);
				}
			}
			return currentChannel;
		}
		return null;
	}

	/**
	 * Returns a content instance object with the given name within the given
	 * channel.
	 * 
	 * @param channel
	 * @param name
	 * @return ContentInstance if successful, null otherwise
	 * @throws ApplicationException
	 */

	public static ContentInstance getContentInstanceByName(Channel channel,
			String name) throws ApplicationException
	{

		if (channel != null && name != null)
		{
			ContentInstance ci = null;
			String friendlyAttribute = FurlConfig
					.getContentInstanceNameAttribute();
			// The configured friendly attribute is tried first. The plain name is tried when no
			// attribute is configured or no item matches on it.
			if (friendlyAttribute != null)
			{
				ci = getCIWithMatchingFriendlyAttribute(channel, name,
						friendlyAttribute);
			}
			if (ci == null)
			{
				ci = getCIWithMatchingName(channel, name);
			}
			return ci;
		}
		return null;
	}

	/**
	 * 
	 * Return the CI that matches the friendly URL attribute in the channel
	 * specified.
	 * 
	 * @param channel
	 * @param name
	 * @param friendlyAttribute
	 * @return ContentInstance if successful, null otherwise
	 * @throws ApplicationException
	 * 
	 */

	public static ContentInstance getCIWithMatchingFriendlyAttribute(
			Channel channel, String name, String friendlyAttribute)
			throws ApplicationException
	{

		if (logger.isDebugEnabled())
		{
			logger
					.debug(" Entered getCIWithMatchingFriendlyAttribute with channel: "
							+ channel.getName()
							+ " CI Name : "
							+ name
							+ " friendlyUrlAttribute : "
							+ friendlyAttribute);
		}

		ContentInstance ci = null;
		// Channel ref
		ChannelRef channelRef = null;
		try
		{
			channelRef = new ChannelRef(channel);
			ArrayList cTypes = null;

			// Lists the distinct object type IDs present in the channel. With none, the channel
			// holds nothing to search and null is returned.
			cTypes = MoMetaDao.getDistinctObjectTypeIdsForChannel(channelRef
					.getId());
			if (cTypes == null || cTypes.size() == 0)
			{
				return null;
			}

			// Build one query per content type in the channel that defines
			// the friendly URL attribute
            MultiTypesDBQuery mtQuery = new MultiTypesDBQuery();

			ManagedObjectWhereClause mtWhere = new ManagedObjectWhereClause();
			mtWhere.checkChannel(ObjectQueryOp.EQUAL, channelRef);

			Iterator iter = cTypes.iterator();
			String ctr = null;
			boolean isValidMTQuery = false;
			// Each type is loaded to check whether it defines the friendly attribute. Only types
			// that do get a sub-query "attribute equals name" added to the combined query.
			while (iter.hasNext())
			{
				ctr = (String) iter.next();
				ContentTypeRef contentTypeRef = new ContentTypeRef(ctr);
				ContentType contentType = (ContentType) ContentUtil
						.getManagedObject(contentTypeRef);
				ContentInstanceDBQuery ciQuery = new ContentInstanceDBQuery(
						new ContentTypeRef(ctr));
				ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
				if (contentType.getData().getAttributeDefinition(
						friendlyAttribute) != null)
				{
					wc.checkAttribute(friendlyAttribute,
							ObjectQueryOp.EQUAL, name);
					ciQuery.setWhereClause(wc);
					mtQuery.addQuery(ciQuery);
					isValidMTQuery = true;
				}
			}
			// No type in the channel defines the attribute, so no query runs.
			if (!isValidMTQuery)
			{
				return null;
			}

			mtQuery.setMatchAllContents(false);
			mtQuery.setWhereClause(mtWhere);
			IPagingList pagingList = QueryManager.execute(
					(Query) mtQuery, (AsObjectRequestParameters) topRelationOnly);
			List contentInstances = pagingList.asList();
			// When several items match, only the first returned is used.
			if (contentInstances.size() > 0)
			{
				ci = ((ContentInstance) contentInstances.get(0));
			}

		}catch (SQLException sqle)
		{
			MsgObject mo = FurlMsg.getMsgObject("34", channel.getData()
					.getName(), friendlyAttribute, name);
			throw ApplicationException.getOne(MapperUtil.class, mo, sqle);
		} catch (ValidationException ve)
		{
			MsgObject mo = FurlMsg.getMsgObject("34", channel.getData()
					.getName(), friendlyAttribute, name);
			throw ApplicationException.getOne(MapperUtil.class, mo, ve);
		} catch (ApplicationException ae)
		{
			MsgObject mo = FurlMsg.getMsgObject("34", channel.getData()
					.getName(), friendlyAttribute, name);
			throw ApplicationException.getOne(MapperUtil.class, mo, ae);
		}

		if (logger.isDebugEnabled())
		{
			logger
					.debug(" Exiting getCIWithMatchingFriendlyAttribute with CI as : "
							+ ci);
		}

		return ci;
	}

	/**
	 * From the channel specified find and return the CI matching the name value
	 * in the argument list
	 * 
	 * @param channel
	 * @param ciName
	 * @return ContentInstance if successful, null otherwise
	 * @throws ApplicationException
	 * 
	 */
	private static ContentInstance getCIWithMatchingName(Channel channel,
			String ciName) throws ApplicationException
	{

		if (logger.isDebugEnabled())
		{
			logger.debug(" Entered getCIWithMatchingName with channel: "
					+ channel.getName() + " CI Name : " + ciName);
		}

		ContentInstance ci = null;

		// Channel ref
		ChannelRef channelRef = null;
		try
		{
			channelRef = new ChannelRef(channel);
			ManagedObjectWhereClause c = new ManagedObjectWhereClause();

			c.checkChannel(ObjectQueryOp.EQUAL, channelRef);

			c.checkName(StringQueryOp.EQUAL, ciName);
			ManagedObjectDBQuery q = new ManagedObjectDBQuery();
			q.setWhereClause(c);
			// Identity return mode is set for both system and user data, so the returned item
			// carries only its identity.
			RequestParameters rp = new RequestParameters();
			rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
			rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
			List list = QueryManager.executeListQuery(q, rp);
			if (list.size() > 0)
			{
				ci = ((ContentInstance) list.get(0));
			}
		} catch (ApplicationException aexp)
		{
			MsgObject mo = FurlMsg.getMsgObject("35", channel.getData()
					.getName(), ciName);
			throw ApplicationException.getOne(MapperUtil.class, mo, aexp);
		} catch (ValidationException ve)
		{
			MsgObject mo = FurlMsg.getMsgObject("35", channel.getData()
					.getName(), ciName);
			throw ApplicationException.getOne(MapperUtil.class, mo, ve);
		} catch (AuthorizationException aex)
		{
			MsgObject mo = FurlMsg.getMsgObject("35", channel.getData()
					.getName(), ciName);
			throw ApplicationException.getOne(MapperUtil.class, mo, aex);
		}
		if (logger.isDebugEnabled())
		{
			logger
					.debug(" Exiting getCIWithMatchingName with CI as : " + ci);
		}
		return ci;
	}

	/**
	 * This method returns Channel Name aligned with FURL attrubutes by taking
	 * the name from the channel specified in the parameterlist of this method.
	 * 
	 * @param channel
	 *            Channel for which the FURL channel name to be retrieved.
	 * @return
	 * @throws ApplicationException
	 */
	public static String getChannelName(Channel channel)
			throws ApplicationException
	{
		String channelName = null;
		String customFriendlyAttibuteName = FurlConfig.getChannelNameAttribute();
		String customFriendlyAttibuteValue = null;
		if (customFriendlyAttibuteName != null)
		{
			try
			{
				// "Description" and "Name" in any case map to the channel's built-in fields. Any
				// other value is read as a custom attribute, which must hold a String.
				if (customFriendlyAttibuteName.equalsIgnoreCase("Description"))
				{
					customFriendlyAttibuteValue = channel.getData()
							.getDescription();
				} else if (customFriendlyAttibuteName.equalsIgnoreCase("Name"))
				{
					customFriendlyAttibuteValue = channel.getData().getName();
				} else
				{
					customFriendlyAttibuteValue = (String) channel
							.getAttributeValue(customFriendlyAttibuteName);
				}
			} catch (ApplicationException ae)
			{
				MsgObject mo = FurlMsg.getMsgObject("44",
						customFriendlyAttibuteName, channel.getData()
								.getName());
				throw ApplicationException.getOne(MapperUtil.class, mo, ae);
			}
		}
		// A null or empty friendly value falls back to the channel's plain name.
		if (FurlUtil.isEmpty(customFriendlyAttibuteValue))
		{
			channelName = channel.getData().getName();
		} else
		{
			channelName = customFriendlyAttibuteValue;
		}
		return channelName;
	}

	/**
	 * This method registers the dependency(object Id of the channel) with HPD
	 * config block for cache invalidation upon changing the object
	 * content.
	 *
	 * @param requestContext
	 * 
	 * @param dependency
	 * 
	 * @throws ApplicationException
	 */
	public static void registerDependencyWithHPD(
			RequestContext requestContext, String dependency)
			throws ApplicationException
	{
		// The dependency name is built from the given ID by the request context and added to the
		// caching context. A missing caching context is an error with OBJECT_NOT_FOUND_ERROR, not
		// a silent skip.
		CachingContext cachingContext = requestContext.getCachingContext();
		if (cachingContext != null)
		{
			if (logger.isInfoEnabled())
			{
				MsgObject mo = FurlMsg.getMsgObject("48", dependency);
				logger.info(mo.localize());
			}
			try
			{
				cachingContext.addDependency(requestContext
						.getDependencyName(dependency));
			} catch (HPDException ae)
			{
				MsgObject mo = FurlMsg.getMsgObject("174",
						dependency);
				throw ApplicationException.getOne(MapperUtil.class, mo, ae);
			}

		} else
		{
			MsgObject mo = FurlMsg.getMsgObject("175");
			throw ApplicationException.getOne(
					ASErrorCode.OBJECT_NOT_FOUND_ERROR, MapperUtil.class, mo);
		}
	}

	/**
	 * This method normalizes the request path by suffixing the channel path
	 * with type and format. For Example, if the channel path is /Home/About the
	 * normalized request path would be /Home/ch.About.format. If the property
	 * type is CI, the normalized path looks like /Home/ci.About.format
	 * 
	 * @param path
	 * @param format
	 * @param linkType
	 * @return
	 */
	public static String getNormalizedRequestPath(String path, String format,
			String linkType)
	{
		// One trailing "/" is removed first, so "/s/About/" is treated like "/s/About".
		if (path.endsWith("/"))
		{
			path = path.substring(0, path.length() - 1);
		}
		String normalizedPath = path;

		// The test checks the whole path, not just the last segment. Any earlier "ci." or "ch."
		// text, even inside a name, leaves the path unchanged.
		if (path.indexOf("ci.") == -1
				&& path.indexOf("ch.") == -1)
		{
			int index = path.lastIndexOf("/");
			// A "/" at position 0 or absent means there is no segment after a root. Such a path is
			// not rewritten, apart from the channel case below.
			if (index != -1 && index != 0)
			{
				String temp = path.substring(index + 1);
				if ("ci".equals(linkType))
				{
					normalizedPath = path.substring(0, index) + "/ci."
							+ temp + "." + format;
				} else
				{
					normalizedPath = path.substring(0, index) + "/ch."
							+ temp + "." + format;
				}
			}
			// A channel link with no channel below the root gets the Home
			// channel with the requested format appended.
			else if ("ch".equals(linkType)
					&& !"default".equalsIgnoreCase(format)
					&& !"null".equalsIgnoreCase(format))
			{
				// For example "/s" with format "print" gives "/s/Home.print". Item links at the
				// root, and channel links with "default" or "null" formats, are returned
				// unchanged.
				normalizedPath = path + "/Home." + format;
			}
		}

		return normalizedPath;
	}

	/**
	 * 
	 * @param rc
	 * @param channel
	 * @return
	 * @throws ApplicationException
	 */
	private static String getSitewithChannelBreadcrumbPath(RequestContext rc,
			Channel channel) throws ApplicationException
	{
		// A null channel yields "".
		StringBuffer siteWithChannelPath = new StringBuffer();

		if (channel != null)
		{
			String channelName = channel.getData().getName();
			Site site = null;
			boolean inMgmtCDS;
			try
			{
				site = ContentUtil.getSiteByChannel(channel);
				inMgmtCDS = false;
			} catch (ApplicationException e)
			{
				MsgObject mo = FurlMsg.getMsgObject("30", channelName);
				throw ApplicationException.getOne(MapperUtil.class, mo, e);
			}
			try
			{
				inMgmtCDS = ConfigUtil.inMgmtCDS();
			} catch (ConfigException configException)
			{
				MsgObject mo = FurlMsg.getMsgObject("176");
				throw ApplicationException.getOne(MapperUtil.class, mo,
						configException);
			}
			// The site alias prefix is added on the management CDS, or when the configuration does
			// not exclude site names.
			if (inMgmtCDS || !FurlConfig.isSiteNameExcluded())
			{
				String siteName = site.getName();
				String siteAlias = FurlUtil.getSiteAlias(siteName);

				siteWithChannelPath.append("/").append(siteAlias);
			}
			StringBuffer channelPath = new StringBuffer();

			try
			{
				// The breadcrumb must start at "Home". Otherwise the channel is outside the site's
				// home tree and null is returned, which buildFriendlyURLLink passes on.
				String[] list = ContentUtil.getBreadcrumbNamePath(channel, true);
				if (!"Home".equals(list[0]))
				{
					return null;
				}
				// For the home channel alone, with the site name excluded and not on the
				// management CDS, the result is "/" instead of "".
				if (list.length == 1)
				{
					if (!inMgmtCDS && FurlConfig.isSiteNameExcluded())
					{
						siteWithChannelPath.append("/");
					}
				} else if (list.length > 1)
				{
					boolean isHPDEnabled = rc != null
							&& SysUtil.isHPDInstalled(rc);
					// for rest channel
					for (int i = 1; i < list.length; i++)
					{
						channelPath.append("/").append(list[i]);
						Channel ch = ContentUtil.getFurlChannelByPath(site,
								channelPath.toString());
						// get the custom_channel_friendly Name value
						channelName = getChannelName(ch);
						siteWithChannelPath.append("/").append(
								channelName);
						if (isHPDEnabled)
						{
							registerDependencyWithHPD(rc, ch
									.getContentManagementId().getId());
						}
					}
				}
			} catch (ApplicationException ae)
			{
				MsgObject mo = FurlMsg.getMsgObject("30", channelName);
				throw ApplicationException.getOne(MapperUtil.class, mo, ae);
			}

		}
		return siteWithChannelPath.toString();
	}

	/**
	 * Required for generating the portal Site URL for VAP 7.0
	 * 
	 * @param site
	 * @param channelID
	 * @param itemID
	 * @param format
	 * @return
	 * @throws ApplicationException
	 * 
	 */
	private static String generateLinkUriFromTemplate(Site site,
			String channelID, String itemID, String format)
			throws ApplicationException
	{
		StringBuffer sb = new StringBuffer("");
		Template template = null;
		String siteName = null;
		try
		{
			if (site != null)
			{
				siteName = site.getData().getName();
			}
			// An item ID selects the template for that item in the given format. Without one,
			// channelID is looked up as a Page and its template for the format is used.
			if (itemID != null && itemID != ""
					&& (itemID.length() > 0 ? true : false))
			{
				ContentInstance ci = (ContentInstance) ContentUtil
						.getManagedObject(new ManagedObjectVCMRef(itemID));
				template = PageUtil.getTemplateForManagedObject(site, ci,
						format);
			} else
			{
				// No item id, so the template comes from the page
				Page page = Page.findById(channelID);
				if (page != null)
				{
					template = page.getTemplateForFormat(format);
				}
			}

			// Without a template there is no menu item to link, so the plain index.jsp link is
			// returned instead.
			if (template == null)
			{
				// No Template is associated with the CI.
				return buildDPSLink(channelID, itemID, format);
			} else
			{
				// Yields "<portal context>/site/<site name>/menuitem.<uri>/" plus the query and
				// format. For example "/portal/site/s/menuitem.abc/?vgnextoid=c1&vgnextfmt=html".
				// The raw site name is used here, not its alias.
				String uri = template.getURIOrMenuItem();
				sb.append(SysUtil.getVAPPortalContext() + "/site/");
                sb.append(site.getData().getName() + "/menuitem.");
				sb.append(uri + "/");
				sb.append(generateQueryOnly(channelID, itemID));
				sb.append("&").append("vgnextfmt")
						.append("=");
				sb.append(format);
			}
		} catch (AuthorizationException authEx)
		{
			MsgObject mo = FurlMsg.getMsgObject("43", new String[]
			{ siteName, channelID, itemID, format });
			throw ApplicationException.getOne(MapperUtil.class, mo, authEx);
		} catch (ValidationException ve)
		{
			MsgObject mo = FurlMsg.getMsgObject("43", new String[]
			{ siteName, channelID, itemID, format });
			throw ApplicationException.getOne(MapperUtil.class, mo, ve);
		} catch (ApplicationException ae)
		{
			MsgObject mo = FurlMsg.getMsgObject("43", new String[]
			{ siteName, channelID, itemID, format });
			throw ApplicationException.getOne(MapperUtil.class, mo, ae);
		}
		return sb.toString();
	}

	/**
	 * Generally,used to generate the query part of the URL
	 * 
	 * @param channelID
	 * @param itemID
	 * @return
	 * 
	 */
	private static String generateQueryOnly(String channelID, String itemID)
	{
		StringBuffer qString = new StringBuffer();
		// A non-empty item ID becomes vgnextoid, with any channel ID added as vgnextchannel.
		// Otherwise the channel ID itself becomes vgnextoid.
		if (itemID != null && itemID != ""
				&& (itemID.length() > 0 ? true : false))
		{
			qString.append("?").append("vgnextoid")
					.append("=");
			qString.append(itemID);
			if (channelID != null && channelID != ""
					&& (channelID.length() > 0 ? true : false))
			{
				qString.append("&").append(
						"vgnextchannel").append("=");
				qString.append(channelID);
			}
		} else
		{
			qString.append("?").append("vgnextoid")
					.append("=");
			qString.append(channelID);
		}
		return qString.toString();
	}

	/**
	 * Returns the next channel for the given channel, whose name should match
	 * the name sent as a parameter
	 * 
	 * @param site
	 * @param parentChannel
	 * @param channelName
	 * @param rp
	 * @return Channel if successful, null otherwise
	 * @throws ApplicationException
	 * 
	 */
	private static Channel getNextChannel(Site site, Channel parentChannel,
			String channelName, RequestParameters rp, boolean isLastToken)
			throws ApplicationException
	{
		Channel nextChannel = null;
		// With no parent, the segment is the first in the path. As the only segment it may name
		// one of the site's special channels ("Unassigned Content", "Archived Content",
		// "Application Assets"). Any other first segment maps to the home channel without its name
		// being compared.
		if (parentChannel == null)
		{
			if (isLastToken)
			{

				try
				{
					if ("Unassigned Content".equals(channelName))
					{
						nextChannel = site.getUnassignedContentChannel(rp);
					} else if ("Archived Content".equals(channelName))
					{
						nextChannel = site.getArchivedContentChannel(rp);
					} else if ("Application Assets".equals(channelName))
					{
						nextChannel = site.getApplicationAssetsChannel(rp);
					} else
					{
						nextChannel = site.getHomeChannel(rp);
					}
				} catch (RemoteException re)
				{
					MsgObject mo = FurlMsg.getMsgObject("32", channelName,
							site.getData().getName());
					throw ApplicationException.getOne(MapperUtil.class, mo, re);
				} catch (ValidationException ve)
				{
					MsgObject mo = FurlMsg.getMsgObject("32", channelName,
							site.getData().getName());
					throw ApplicationException.getOne(MapperUtil.class, mo, ve);
				} catch (ApplicationException ae)
				{
					MsgObject mo = FurlMsg.getMsgObject("32", channelName,
							site.getData().getName());
					throw ApplicationException.getOne(MapperUtil.class, mo, ae);
				}
			} else
			{
				try
				{
					nextChannel = site.getHomeChannel(topRelationOnly);
				} catch (ValidationException ve)
				{
					MsgObject mo = FurlMsg.getMsgObject("47", site.getData()
							.getName());
					throw ApplicationException.getOne(MapperUtil.class, mo, ve);
				} catch (ApplicationException ae)
				{
					MsgObject mo = FurlMsg.getMsgObject("47", site.getData()
							.getName());
					throw ApplicationException.getOne(MapperUtil.class, mo, ae);
				}
			}

		} else
		{
			// Every segment after the first is resolved as a direct child of the previous channel.
			nextChannel = getSubChannel(parentChannel, channelName, rp,
					isLastToken);
		}
		return nextChannel;
	}

	/**
	 * For a given parent channel, return the next child channel based on the
	 * name of the child channel
	 * 
	 * @param parentChannel
	 * @param subChannelName
	 * @param rp
	 * @return Channel if successful, null otherwise
	 * @throws ApplicationException
	 * 
	 */
	private static Channel getSubChannel(Channel parentChannel,
			String subChannelName, AsObjectRequestParameters rp, boolean isLastToken)
			throws ApplicationException
	{
		if (parentChannel == null || subChannelName == null)
		{
			return null;
		}
		Channel subChannel = null;
		try
		{
			ChannelDBQuery query = new ChannelDBQuery();
			ChannelWhereClause whereClause = new ChannelWhereClause();
			// Matches an exact name under the given parent. When several match, only the first
			// result is used.
			whereClause.checkName(StringQueryOp.EQUAL, subChannelName);
			whereClause.checkParentChannelRef(ObjectQueryOp.EQUAL,
					new ChannelRef(parentChannel));

			query.setWhereClause(whereClause);

			IPagingList pagingList = null;
			// Only the final channel is fetched with the caller's parameters. Intermediate
			// channels use topRelationOnly.
			if (isLastToken)
			{
				pagingList = QueryManager.execute(query, rp);
			}
			else
			{
				pagingList = QueryManager.execute((Query) query,
						(AsObjectRequestParameters) topRelationOnly);
			}

			if (pagingList != null && pagingList.size() > 0)
			{
				subChannel = (Channel) pagingList.get(0);
			}

			return subChannel;

		} catch (ValidationException ve)
		{
			MsgObject mo = FurlMsg.getMsgObject("45", subChannelName,
					parentChannel.getData().getName());
			throw ApplicationException.getOne(MapperUtil.class, mo, ve);
		} catch (ApplicationException ae)
		{
			MsgObject mo = FurlMsg.getMsgObject("45", subChannelName,
					parentChannel.getData().getName());
			throw ApplicationException.getOne(MapperUtil.class, mo, ae);
		}
	}

	/**
	 * Retrieves the channel with the friendly configured attribute.
	 * 
	 * @param friendlyAttribute
	 *            Friendly attribute used to retrieve the channel
	 * @param parentChannel
	 *            Parent channel
	 * @param channelName
	 *            Child channel name
	 * @param siteName
	 *            Site name of the child channel
	 * @return Channel
	 * @throws ApplicationException
	 */
	private static Channel findChannelByFriendlyAttrib(String friendlyAttribute,
			Channel parentChannel, String channelName, String siteName)
			throws ApplicationException
	{
		Channel channel = null;
		try
		{
			ChannelWhereClause attrClause = new ChannelWhereClause();

			if (friendlyAttribute != null)
			{
				if (friendlyAttribute.equalsIgnoreCase("Description"))
				{
					attrClause.checkDescription(StringQueryOp.EQUAL,
							channelName);
				} else if (friendlyAttribute.equalsIgnoreCase("Name"))
				{
					attrClause.checkName(StringQueryOp.EQUAL, channelName);
				} else
				{
					attrClause.checkAttribute(friendlyAttribute,
							ObjectQueryOp.EQUAL, channelName);
				}
			}
			// The name test is added to the same clause as the attribute test, and setMatchAny
			// makes them alternatives. A child therefore matches when either its friendly
			// attribute or its name equals the segment.
			attrClause.checkName(StringQueryOp.EQUAL, channelName);
			attrClause.setMatchAny(true);

			ChannelRef parentChannelRef = new ChannelRef(parentChannel);

			// The outer clause needs both the parent condition and the attribute-or-name clause,
			// since matchAny is false.
			ChannelWhereClause clause = new ChannelWhereClause();

			clause.checkParentChannelRef(ObjectQueryOp.EQUAL, parentChannelRef);
			clause.addWhereClause(attrClause);
			clause.setMatchAny(false);

			ChannelDBQuery query = new ChannelDBQuery();
			query.setWhereClause(clause);
			IPagingList pagingList = QueryManager.execute(query);

			List channels = pagingList.asList();
			if (channels.size() > 0)
			{
				Iterator itChannels = channels.iterator();
				// The loop stops at the first channel whose friendly value equals the segment,
				// ignoring case. If none does, channel holds the last channel in the query result.
				while (itChannels.hasNext())
				{
					String customFriendlyAttibuteValue = null;
					channel = (Channel) itChannels.next();
					if (friendlyAttribute != null)
					{
						try
						{
							if (friendlyAttribute.equalsIgnoreCase("Description"))
							{
								customFriendlyAttibuteValue = channel.getData()
										.getDescription();
							} else if (friendlyAttribute
									.equalsIgnoreCase("Name"))
							{
								customFriendlyAttibuteValue = channel.getData()
										.getName();
							} else
							{
								customFriendlyAttibuteValue = (String) channel
										.getAttributeValue(friendlyAttribute);
							}
						} catch (ApplicationException ae)
						{
							MsgObject mo = FurlMsg.getMsgObject("44",
									friendlyAttribute, channel.getData()
											.getName());
							throw ApplicationException.getOne(
									MapperUtil.class, mo, ae);
						}
						if (customFriendlyAttibuteValue != null
								&& channelName
										.equalsIgnoreCase(customFriendlyAttibuteValue))
						{
							break;
						}
					}
				}
				if (channel == null)
				{
					channel = (Channel) channels.get(0);
				}
				// Returns null only when the query yields no children.
				return channel;
			}
		} catch (ValidationException ve)
		{
			MsgObject mo = FurlMsg
					.getMsgObject("38", new String[]
					{ friendlyAttribute, channelName,
							parentChannel.getData().getName(), siteName });
			throw ApplicationException.getOne(MapperUtil.class, mo, ve);
		} catch (ApplicationException ae)
		{
			MsgObject mo = FurlMsg
					.getMsgObject("38", new String[]
					{ friendlyAttribute, channelName,
							parentChannel.getData().getName(), siteName });
			throw ApplicationException.getOne(MapperUtil.class, mo, ae);
		}
		return channel;
	}

	/**
	 * Retrieves the site name for the given channel id
	 * 
	 * @param channelId
	 * @return
	 * @throws ApplicationException
	 */
	public static String getSiteName(String channelId)
			throws ApplicationException
	{
		String siteName;
		if (channelId != null)
		{
			try
			{
				// Returns the site's alias rather than its name, for use as the leading URL
				// segment. A null channel ID gives null.
				Site site = ContentUtil.getSiteByChannel(channelId);
				siteName = site.getName();
				siteName = FurlUtil.getSiteAlias(siteName);
				return siteName;
			} catch (ValidationException ex)
			{
				throw ApplicationException.getOne(MapperUtil.class, ex);
			}
		}
		return null;
	}

	/**
	 * @param contentInstance
	 * @param name
	 * @return
	 */
	public static String getStringAttribute(ContentInstance contentInstance,
			String name) throws ApplicationException
	{
		AttributeData attributeData = null;
		try
		{
			attributeData = contentInstance.getAttribute(name);
		} catch (ApplicationException ae)
		{
			MsgObject mo = FurlMsg.getMsgObject("86", name, contentInstance
					.getName());
			throw ApplicationException.getOne(MapperUtil.class, mo, ae);
		}
		// Null when the item has no such attribute. A present value is cast to String.
		if (attributeData != null)
		{
			return (String) attributeData.getValue();
		}
		return null;
	}

	/**
	 * @param furl
	 * @return
	 */
	public static String getChannelId(FriendlyURL furl)
			throws ApplicationException
	{
		String channelId = null;

		// The plain "ChannelLink" attribute is preferred, with "ChannelLink_Ref" as the fallback.
		// getItemId applies the same order to "ItemLink".
		channelId = getStringAttribute(furl, "ChannelLink");
		if (channelId == null)
		{
			channelId = getStringAttribute(furl, "ChannelLink_Ref");
		}

		return channelId;
	}

	/**
	 * @param furl
	 * @return
	 */
	public static String getItemId(FriendlyURL furl)
			throws ApplicationException
	{
		String itemLink;
		itemLink = getStringAttribute(furl, "ItemLink");
		if (itemLink == null)
		{
			itemLink = getStringAttribute(furl, "ItemLink_Ref");
		}
		return itemLink;
	}

	/**
	 * appendSiteName. If the CDS is the management CDS or FurlConfig.
	 * isSiteNameExcluded() is false, returns the path prefixed with "/" +
	 * siteName otherwise returns the path unmodified.
	 * 
	 * @param path
	 * @return
	 */
	public static String appendSiteName(String path, String channelId)
			throws ApplicationException
	{
		if (path == null)
		{
			return path;
		}
		boolean inMgmtCDS = false;
		try
		{
			inMgmtCDS = ConfigUtil.inMgmtCDS();
		} catch (ConfigException configException)
		{
			MsgObject msg = FurlMsg.getMsgObject("176");
			throw ApplicationException.getOne(MapperUtil.class, msg,
					configException);
		}
		if (inMgmtCDS || !FurlConfig.isSiteNameExcluded())
		{
			// For example "/about" with site alias "s" becomes "/s/about".
			path = "/" + getSiteName(channelId) + path;
		}
		return path;
	}

	/**
	 * This method is used to convert the URl Encoded friendly URL to normal
	 * friendly URl with un encoded characters.
	 * 
	 * @param friendlyURL
	 * @return
	 */
	public static String getDecodedFriendlyURL(String friendlyURL)
			throws ApplicationException
	{
		String decodedFURL = "";
		try
		{
			if (friendlyURL != null)
			{
				// URLDecoder turns "+" into a space, so a literal plus is escaped first to keep
				// it. For example "a+b%20c" decodes to "a+b c". A null input yields "".
				friendlyURL = friendlyURL.replace("+", "%2B");
				decodedFURL = URLDecoder.decode(friendlyURL, "UTF-8");
			}
		}
		catch(Exception e)
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("Error occured while decoding the URL: " + friendlyURL);
			}
			// On a decoding failure the working string is returned, in which any "+" has already
			// become "%2B".
			decodedFURL = friendlyURL;
		}
		return decodedFURL;
	}

	public static String getNormalizedFriendlyURL(String url)
	{
		String translatedFURL 		= "";
		// The replacements run in the map's insertion order on each segment, so a later
		// replacement also sees the output of earlier ones. Empty segments are dropped and every
		// kept segment gets a leading "/", for example "a//b/" becomes "/a/b".
		LinkedHashMap<String,String> furlAllowedSpecialChars	=	FurlUtil.getUTF8EncodedValues();
		Set spChars	= furlAllowedSpecialChars.keySet();
		String[] urlTokens = url.split("/");
		for (int i = 0; i < urlTokens.length; i++)
		{
			if (urlTokens[i].length() > 0)
			{
				for (Iterator sChars = spChars.iterator(); sChars.hasNext();)
				{
					String furlSPChar = (String) sChars.next();
					String furlEncodeValue = furlAllowedSpecialChars.get(furlSPChar);
					urlTokens[i] = urlTokens[i].replace(furlSPChar,furlEncodeValue);
				}
				translatedFURL = translatedFURL + "/"
						+ urlTokens[i];
			}
		}
		return translatedFURL;
	}

}
