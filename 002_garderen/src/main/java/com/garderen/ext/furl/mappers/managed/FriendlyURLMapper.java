package com.garderen.ext.furl.mappers.managed;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.furl.IFurlConstants;
import com.garderen.ext.furl.cache.util.FriendlyURLLinkPrinterCacheUtil;
import com.garderen.ext.furl.cache.util.FurlCacheUtil;
import com.garderen.ext.furl.config.FurlConfig;
import com.garderen.ext.furl.javabean.FriendlyURL;
import com.garderen.ext.furl.javabean.IFriendlyURLCTDConstants;
import com.garderen.ext.furl.javabean.MappedUrl;
import com.garderen.ext.furl.javabean.UrlMapping;
import com.garderen.ext.furl.mappers.AbstractUrlMapperExt;
import com.garderen.ext.furl.mappers.util.MapperUtil;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * AbstractUrlMapperExt extension mapper for VgnExtFriendlyURL memory resident
 * mappings.
 * </p>
 */
public class FriendlyURLMapper extends AbstractUrlMapperExt implements
		IFriendlyURLCTDConstants, IFurlConstants {

	private static ContextLogger logger = LoggingManager
			.getContextLogger(FriendlyURLMapper.class);

	protected static final String MAPPER_NAME = "FriendlyURLMapper";

	protected static final String STATIC_FILE_VIEWER_PATH = "/ViewStaticFile";



	public void initialize(Map context) throws ApplicationException {
		// Preloading needs a non-null context and both the cache and the preload option enabled;
		// otherwise mappings are built lazily in getMapping.
		if (context != null && FurlConfig.isCacheEnabled() && FurlConfig.isFriendlyURLMapperPreloaded()) {
			loadFriendlyUrlItems();
		}
	}

	@Override
	public boolean accept(HttpServletRequest request) {
		ContentTypeRef contentTypeRef = null;
		try {
			contentTypeRef = FriendlyURL.getContentTypeRef();
			// The mapper declines every request while the VgnExtFriendlyURL content type is
			// missing, and also when looking it up fails.
			if (contentTypeRef == null || ContentType.findById(contentTypeRef) == null) {
				return false;
			}
			return true;
		} catch (ApplicationException e) {
			MsgObject mo = FurlMsg.getMsgObject("88");
			logger.error(mo.localize(), e);
			return false;
		} catch (ValidationException e) {
			MsgObject mo = FurlMsg.getMsgObject("88");
			logger.error(mo.localize(), e);
			return false;
		}
	}

	public UrlMapping getMapping(String sourceUrl,
			HttpServletRequest httpServletRequest) {

		String relativePath = null;
		try {
			sourceUrl = MapperUtil.getNormalizedUrl(sourceUrl);
		} catch (ApplicationException ae) {
			MsgObject mo = FurlMsg.getMsgObject("85", sourceUrl);
			logger.error(mo.localize(), ae);
			return null;

		}
		if (!StringUtil.isEmpty(sourceUrl)) {
			String[] sourceUrlSplit = sourceUrl.split("/");
			// Index 1 is the first path segment only when the normalized URL starts with "/":
			// "/mysite/x" splits to ["", "mysite", "x"].
			if (sourceUrlSplit != null && sourceUrlSplit.length > 1) {
				String siteName = sourceUrlSplit[1];
				// handle site aliases
				String actualSiteName = FurlUtil.getVCMSiteName(siteName);
				Site site = null;
				try {
					// If there is no site matching sourceUrlSplit[1], find
					// in Site for first part of the path 
					site = ContentUtil.getSiteByName(actualSiteName);
				} catch (ApplicationException ae) {
					MsgObject mo = FurlMsg.getMsgObject("84", sourceUrl);
					logger.error(mo.localize(), ae);
					return null;
				}
				// if site is null means there is no site matching with sourceUrlSplit[1] hence there is no need to strip this part from the sourceUrlSplit
				// otherwise this will remove part which is creating problems
				if (site != null) {
					// Strips the leading slash and the site segment as typed in the URL, keeping
					// the slash before the rest: "/mysite/a/b" with siteName "mysite" (6 chars)
					// becomes "/a/b". The raw segment is measured, not actualSiteName, because the
					// alias is what appears in the request.
					sourceUrl = sourceUrl.substring(siteName.length() + 1);
				}
				UrlMapping mapping;
				try {
					relativePath = FurlUtil.getRelativePath(sourceUrl);
					mapping = null;
				} catch (ApplicationException ae) {
					MsgObject mo = FurlMsg.getMsgObject("85", sourceUrl);
					logger.error(mo.localize(), ae);
					return null;
				}
				try {
					// Passes the unresolved segment; searchFriendlyUrlItem resolves the alias
					// itself and needs the raw form for its cache key. When no site matched,
					// relativePath still contains this segment.
					mapping = searchFriendlyUrlItem(siteName, relativePath);
				} catch (ApplicationException ae) {
					MsgObject mo = FurlMsg.getMsgObject("85", sourceUrl);
					logger.error(mo.localize(), ae);
					return null;
				}
				// A miss is logged only at info level, and null is returned so other mappers can
				// handle the URL.
				if (mapping == null && logger.isInfoEnabled()) {
					MsgObject mo = FurlMsg.getMsgObject("83", sourceUrl);
					logger.info(mo.localize());
				}
				return mapping;
			}
		}
		return null;
	}

	public String generateLink(ManagedObject managedObject, Map context)
			throws ApplicationException {
		StringBuffer fullURL = new StringBuffer();
		LinkSpec linkSpec = (LinkSpec) context.get("linkSpec");
		RequestContext requestContext = (RequestContext) context
				.get("requestContext");
		Boolean generateFull = (Boolean) context.get("generateFull");
		Hashtable requestParams = LinkBuilder.getLinkAttributes(linkSpec);
		if (managedObject != null) {
			String channelLink = null;
			String itemLink = null;
			Channel channel = null;
			String vgnextoid = (String) requestParams.get("vgnextoid");
			// In the case of channel, channelId is vgnextoid
			if (managedObject instanceof Channel) {
				channelLink = vgnextoid;
				channel = (Channel) managedObject;
			}
			// In the case of ContentInstance, the channel is passed in the context
			else {
				// Check if the context is a template
				if ("VgnExtTemplate".equals(managedObject.getObjectType().getData().getName())) {
					return printDefaultLink(linkSpec, requestContext,generateFull);
				}
				// if the context is ContentInstance, this mapped object will
				// handle it
				ContentInstance contentInstance = (ContentInstance) managedObject;
				String contentInstanceName = MapperUtil.getInstanceName(contentInstance);
				// If the context object is a ContentInstance, here
				// vgnextoid is item link
				Object contextChannel = context.get("channel");
				itemLink = vgnextoid;
				channel = (Channel) contextChannel;
				// A content instance can only get a friendly link through the channel passed in
				// the context; without one, no link is produced.
				if (channel == null) {
					if (logger.isDebugEnabled()) {
						logger.debug("Content instance " + contentInstanceName + " is not associated to any channel");
					}
					return null;
				}
				channelLink = channel.getContentManagementId().getId();
			}
			// 1. If there is something in cache for channel & item return that otherwise search the CONTENT INSTANCE
			

			// 2. search CONTENT INSTANCE to get Source uri for passed parameter channel and item and add this to cache
			String sourceURL = null;
			if (FurlConfig.isCacheEnabled()) {
				// The cache is keyed by channel, item (null for channels) and mapper name.
				sourceURL = FriendlyURLLinkPrinterCacheUtil.getManualFURL(channelLink, itemLink, getName());
			}
			// A blank cached value counts as a miss and falls through to a repository lookup.
			if (sourceURL == null || (sourceURL != null && "".equalsIgnoreCase(sourceURL.trim()))) {
				ContentInstance friendlyURL = FriendlyURL.findByChannelOrItem(channelLink, itemLink);
				if (friendlyURL != null) {
					sourceURL = friendlyURL.getAttribute("SourceUrl").getValue().toString();
					// The HPD dependency is registered only on a repository hit; a cached value
					// skips it.
					if (requestContext != null && SysUtil.isHPDInstalled(requestContext)) {
						MapperUtil.registerDependencyWithHPD(requestContext, friendlyURL.getContentManagementId().getId());
					}
					if (FurlConfig.isCacheEnabled()) {
						// The cache entry is stored with the FriendlyURL item id, and only after a
						// repository hit; a miss is never cached.
						FriendlyURLLinkPrinterCacheUtil.addManualFURL(friendlyURL.getContentManagementId().getId(), channelLink, itemLink, sourceURL, getName());
					}
				}
			}
			// 3. If sourceurl is not null prepare the link for Site and Portal
			if (sourceURL != null) {
				sourceURL = MapperUtil.getNormalizedFriendlyURL(sourceURL);
				boolean inMgmtCDS = false;
				try {
					inMgmtCDS = ConfigUtil.inMgmtCDS();
				} catch (ConfigException configException) {
					MsgObject mo = FurlMsg.getMsgObject("176");
					throw ApplicationException.getOne((FriendlyURLMapper.class),
							mo, configException);
				}
				// The site prefix is always added in the management CDS; elsewhere only when site
				// names are not configured to be excluded. The alias is written out, and inbound
				// requests map it back through getVCMSiteName.
				if (inMgmtCDS || !FurlConfig.isSiteNameExcluded()) {
					Site site = null;
					try {
						site = ContentUtil.getSiteByChannel(channel);							
					} catch (ApplicationException e) {
						MsgObject mo = FurlMsg.getMsgObject("202");
						throw ApplicationException.getOne((FriendlyURLMapper.class), mo, e);
					}
					if (site == null) {
						MsgObject mo = FurlMsg.getMsgObject("203");
						throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, FriendlyURLMapper.class, mo);
					}
					String siteName = site.getName();
					String siteAlias = FurlUtil.getSiteAlias(siteName);
					fullURL.append("/");
					fullURL.append(siteAlias);
				}
				// prefix the return value of sourceURL now
				fullURL.append(sourceURL);
				String encodeChar = FurlConfig.getFurlSpaceEncodingChar();
				// Any occurrence of the space-encoding character after the first position makes
				// the whole link null; a match at index 0 is not counted.
				if (fullURL.indexOf(encodeChar) > 0) {
					return null;
				}
				// Now put the other query strings if any
				Enumeration keys = requestParams.keys();
				boolean sawRequestParameter = false;
				while (keys.hasMoreElements()) {
					String attrName = (String) keys.nextElement();
					if (!LinkBuilder.isSpecialParameter(attrName)) {
						String value = (String) requestParams.get(attrName);
						// The first non-special parameter opens the query with "?", later ones use
						// "&". Hashtable enumeration order is unspecified, so parameter order in
						// the link can vary.
						fullURL.append(sawRequestParameter ? "&" : "?");
						fullURL.append(attrName);
						fullURL.append("=");
						try {
							fullURL.append(URLEncoder.encode(value, "UTF-8"));
							sawRequestParameter = true;
						} catch (UnsupportedEncodingException ue) {
							MsgObject mo = FurlMsg.getMsgObject("90", value);
							throw ApplicationException.getOne(MapperUtil.class, mo, ue);
						}
					}
				}
				// Return the final fullURL as string
				return fullURL.toString();
			}
		}
		return null;
	}

	private static UrlMapping searchFriendlyUrlItem(String siteName,
			String sourceURL) throws ApplicationException {
		UrlMapping urlMapping = null;
		ContentInstance friendlyUrlCi = null;
		try {
			ContentTypeRef contentTypeRef = FriendlyURL.getContentTypeRef();
			if (contentTypeRef == null || ContentType.findById(contentTypeRef) == null) {
				return null;
			}
			if (logger.isDebugEnabled()) {
				logger.debug("search for new friendly url item " + sourceURL);
			}
			// Lookup and cache key both use the decoded form of the path.
			sourceURL = MapperUtil.getDecodedFriendlyURL(sourceURL);
				// handle site aliases
				String vcmSiteName = FurlUtil.getVCMSiteName(siteName);
				friendlyUrlCi = FriendlyURL.findBySourceURL(vcmSiteName, sourceURL);
			if (friendlyUrlCi != null) {
				urlMapping = createMappingFromItem(friendlyUrlCi);
				if (urlMapping != null) {
					urlMapping.addDependency(friendlyUrlCi.getContentManagementId().getId());
					if (logger.isDebugEnabled()) {
						logger.debug("mapping created "	+ urlMapping.getMappedUrl().toString());
					}
					// The cache key uses the site segment as it came in (possibly an alias) plus
					// the decoded path, so it matches the form of later requests for the same URL.
					String path = "/" + siteName + sourceURL;
					FurlCacheUtil.addMapping(path, urlMapping);
				} else if (logger.isDebugEnabled()) {
					logger.debug("URL mapping for the requested url is null");
				}
			} else if (logger.isDebugEnabled()) {
				logger.debug("No instances of uri mapping type exist");
			}
		} catch (ValidationException e) {
			logger.error("Error occurred searching friendly url item " + sourceURL + ", Error :" + e.getLocalizedMessage(), e);
		}
		return urlMapping;
	}

	// Shared by loadFriendlyUrlItems() and searchFriendlyUrlItem()
	private static UrlMapping createMappingFromItem(ContentInstance friendlyUrlCi)
			throws ApplicationException {
		UrlMapping urlMapping = null;
		if (friendlyUrlCi == null) {
			return urlMapping;
		}
		String friendlyUrlId = friendlyUrlCi.getContentManagementId().getId();
		String sourceUrl = getStringAttribute(friendlyUrlCi, "SourceUrl");
		String itemLink = getStringAttribute(friendlyUrlCi, "ItemLink");
		String itemLinkRef = getStringAttribute(friendlyUrlCi, "ItemLink_Ref");
		String channelLink = getStringAttribute(friendlyUrlCi, "ChannelLink");
		String channelLinkRef = getStringAttribute(friendlyUrlCi, "ChannelLink_Ref");
		String externalUrl = getStringAttribute(friendlyUrlCi,"ExternalUrl");

		// The _Ref attribute is used only when the plain attribute is absent (null); an empty
		// plain value is kept and then counts as "no link" below, so its _Ref is ignored.
		if (itemLink == null) {
			itemLink = itemLinkRef;
		}
		if (channelLink == null) {
			channelLink = channelLinkRef;
		}

		// If here, we have a source URL we have to resolve...
		String destLink = null;
		String channelId = null;
		boolean isExternalUrl = false;
		// NOTE : Assuming that the CM has validated that the channel link is
		// associated to MO corresponding to item link
		// Order is important; itemLink is more specific than channelLink
		if (itemLink != null && itemLink.length() > 0) {
			// item link is present.
			destLink = itemLink;
			if (channelLink != null) {
				channelId = channelLink;
			}
		} else if (channelLink != null && channelLink.length() > 0) {
			// only channel link present - a static mapping
			destLink = channelLink;
			channelId = channelLink;
		} else if (externalUrl != null && externalUrl.length() > 0) {
			destLink = externalUrl;
			isExternalUrl = true;
		}
		// if link is null, this is an error
		if (logger.isDebugEnabled()) {
			logger.debug("Target link for FriendlyUrl : " + sourceUrl + " is " + destLink);
		}
		if ( destLink != null && destLink.length() > 0) {
			String uri = null;
			if (isExternalUrl) {
				// If here, we have an external url
				uri = destLink;
				// External URLs carry no content id, so the mapped URL's vcmId is null.
				destLink = null;
			} else {
				if (itemLink == null || itemLink.length() == 0) {
					// Channel-only mappings pass an empty item to buildDPSLink, and the mapping's
					// vcmId becomes "".
					destLink = "";
					uri = MapperUtil.buildDPSLink(channelId, destLink);
				} else {
					// Currently the managed link is either a channel or a content instance
					ManagedObject managedObject = null;
					try {
						managedObject = ContentUtil.getManagedObject(new ManagedObjectVCMRef(itemLink));
					} catch (ApplicationException ae) {
						MsgObject mo = FurlMsg.getMsgObject("87", itemLink);
						throw ApplicationException.getOne(FriendlyURLMapper.class, mo, ae);
					}
					// An item link that resolves to nothing yields no mapping rather than an
					// error.
					if (managedObject == null) {
						return null;
					}
					if (managedObject instanceof ContentInstance) {
						// If here, we have a content instance.
						uri = MapperUtil.buildDPSLink(channelId, destLink);
					} else {
						/*
						 * The link is not a content instance. Right now, we only
						 * handle the case where the managed link is a StaticFile.
						 */
						String urlPrefix = "";
						Channel channel = null;
						Site site = null;
						try {
							// Non-instance targets are handled as static files, e.g.
							// "/mysite/ViewStaticFile?staticFileId=<itemLink>". The channel link
							// must resolve to a Channel for the cast and the site lookup.
							channel = (Channel) ContentUtil.getManagedObject(new ManagedObjectVCMRef(channelLink));
							site = (Site) ContentUtil.getManagedObject(channel.getData().getSiteRef());
						} catch (ApplicationException ae) {
							MsgObject mo = FurlMsg.getMsgObject("89", sourceUrl);
							throw ApplicationException.getOne(FriendlyURLMapper.class, mo, ae);
						}
						if (site != null) {
							urlPrefix = "/" + site.getData().getName();
						}
						uri = new StringBuilder().append(urlPrefix).append(STATIC_FILE_VIEWER_PATH)
							.append("?").append("staticFileId").append("=").append(itemLink).toString();
					}
				}
			}
			if(!FurlUtil.isEmpty(uri)) {
				boolean redirect = false;
				// Absolute external URLs always redirect; relative ones redirect unless configured
				// to be forwarded. Internal targets never redirect.
				if (isExternalUrl
						&& (FurlUtil.isAbsoluteUrl(uri) 
							|| !FurlConfig.isExternalRelativeURLForwarded())) {
					// External URLs are redirected when absolute or when
					// relative ones are not configured to be forwarded.
					redirect = true;
				}
				urlMapping = createMapping(friendlyUrlId, sourceUrl, uri, destLink, redirect);
			} else {
				logger.error("No valid mapped url found for FriendlyURL instance :" + sourceUrl);
			}
		} else {
			logger.error("Could not find a target CI, channel or external URL for FriendlyURL instance :" + sourceUrl);
		}
		return urlMapping;
	}

	/**
	 * Load all known FurlMappings from the CMS and insert them into our cache.
	 */
	private static void loadFriendlyUrlItems() {
		ContentInstance friendlyUrlCi = null;
		try {
			ContentTypeRef contentTypeRef = FriendlyURL.getContentTypeRef();
			if (contentTypeRef == null || ContentType.findById(contentTypeRef) == null) {
				logger.error("Unable to retrieve uri mapping content type name :VgnExtFriendlyURL");
				return;
			}
			List list = FriendlyURL.findAll();
			if (list.size() > 0) {
				for (Iterator iterator = list.iterator(); iterator.hasNext();) {
					friendlyUrlCi = (ContentInstance) iterator.next();
					UrlMapping urlMapping = null;
					try {
						urlMapping = createMappingFromItem(friendlyUrlCi);
					} catch (ApplicationException ca) {
						// error in creating mapping.
						String sourceURL = getStringAttribute(friendlyUrlCi, "SourceUrl");
						MsgObject mo = FurlMsg.getMsgObject("201", sourceURL, ca.getMessage());
						logger.error(mo.localize());
						// A FriendlyURL item that fails to build is logged and skipped so the
						// remaining items still load.
						continue;
					}
					// process only redirect == false urls, as this is for forwarding to channel & item
					if (urlMapping != null && urlMapping.getMappedUrl().isRedirect() == false) {
						urlMapping.addDependency(friendlyUrlCi.getContentManagementId().getId());
						String requestURL = urlMapping.getRequestUrl();
						try {						
							String channelLink = getStringAttribute(friendlyUrlCi, "ChannelLink");
							if (channelLink == null) {
								channelLink = getStringAttribute(friendlyUrlCi, "ChannelLink_Ref");
							}
							// handle url mappings associated to channels
							if (channelLink!=null) {
								Channel channel = (Channel) ContentUtil.getManagedObject(new ManagedObjectVCMRef(channelLink));
								Site site = (Site) ContentUtil.getManagedObject(channel.getData().getSiteRef());
								if (site != null) {
									// Preloaded cache keys take the real site name from the
									// channel's site, e.g. "/mysite" + "/products". On-demand keys
									// take the site segment from the request instead.
									requestURL = "/" + site.getData().getName() + requestURL;
								}
							} 
						} catch (ApplicationException ae) {
							MsgObject mo = FurlMsg.getMsgObject("89", requestURL);
							logger.error(mo.localize(), ae);
							continue;
						}
						FurlCacheUtil.addMapping(requestURL, urlMapping);
					}
				}
			} else {
				logger.error("No instances of uri mapping type exist");
			}
		} catch (VgnException ve) {
			logger.error("Error Occurred retrieving managed mapping, Error :" + ve.getLocalizedMessage(), ve);
		}
	}

	/**
	 * Creates the URL mapping data structure.
	 * 
	 * @param friendlyUrlId
	 *            corresponding friendlyURL object id
	 * @param sourceUrl
	 *            inbound URL to match
	 * @param targetUri
	 *            target URI for mapping
	 * @param vcmId
	 *            Content ID of the CM object associated with this mapping, if
	 *            any. This can be null if no content object is associated.
	 * @param redirect
	 *            whether to send a redirect
	 */
	private static UrlMapping createMapping(String friendlyUrlId,
			String sourceUrl, String targetUri, String vcmId, boolean redirect)
			throws ApplicationException {
		// Build the URLMapping data structure from the sourceUrl result
		UrlMapping mapping = null;
		String relativePath = FurlUtil.getRelativePath(sourceUrl);
		if (logger.isDebugEnabled()) {
			logger.debug("create mapping " + relativePath + " : " + targetUri);
		}
		// vcmId may be null (external) or "" (channel only); see the callers.
		MappedUrl mappedUrl = new MappedUrl(targetUri, vcmId, redirect);
		mapping = new UrlMapping(relativePath, mappedUrl, friendlyUrlId);
		return mapping;
	}
	
	private static String getStringAttribute(ContentInstance contentInstance, String name) 
		throws ApplicationException {
		AttributeData attributeData = null;
		try {
			attributeData = contentInstance.getAttribute(name);
		} catch (ApplicationException ae) {
			MsgObject mo = FurlMsg.getMsgObject("86", name, contentInstance.getName());
			throw ApplicationException.getOne(FriendlyURLMapper.class, mo, ae);
		}
		if (attributeData != null) {
			// Attribute values are taken as Strings; an absent attribute yields null rather than
			// an error.
			return (String) attributeData.getValue();
		}
		return null;
	}
	
}
