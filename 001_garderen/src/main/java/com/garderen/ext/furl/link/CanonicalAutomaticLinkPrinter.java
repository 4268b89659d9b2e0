/*
 * Builds a canonical friendly URL for a LinkSpec. The URL is a stem of optional context, site,
 * format and locale segments, then the encoded channel breadcrumb path and, if one is set, the
 * encoded primary object name, then the link attributes as a query string. generateLink calls
 * buildCanonicalFurlLink, which calls buildCanonicalLinkStem. Both of those write back into the
 * LinkSpec (site name, format, xId and pxId), and they do so before generateLink reads the
 * attribute map. The result is null when the spec has no current channel or its channel path
 * encodes to null.
 */
package com.garderen.ext.furl.link;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.furl.mappers.util.MapperUtil;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.ext.templating.client.javabean.URLScheme;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;

/**
 * AutomaticLinkPrinter implementation generating URLs in the form: <contextName>/<SiteURLPrefix>/Friendly_URL
 * 
 */
public class CanonicalAutomaticLinkPrinter extends CanonicalBaseLinkPrinter {
	private static final ContextLogger logger = LoggingManager.getContextLogger(CanonicalAutomaticLinkPrinter.class);

	/**
	 * Implements generateLink method of CanonicalBaseLinkPrinter
	 * 
	 * @param linkSpec
	 *            The link specification
	 * @param requestContext
	 *            The request context
	 * @return String representing the automatically generated URL.
	 * @throws ApplicationException
	 *             Thrown if there is an error during either link creation or link conversion.
	 */
	@Override
	public String generateLink(LinkSpec linkSpec, RequestContext requestContext) throws ApplicationException {
		String furlURL = null;
		// A null here means there is no channel or no encodable path; returning null lets a
		// fallback printer in a sequence try next.
		furlURL = buildCanonicalFurlLink(linkSpec);
		if (furlURL == null) {
			return null;
		}

		StringBuilder fullURL = new StringBuilder(furlURL);

		// check if there were any request params added to fullURL
		boolean separatorFlag = false;
		// A '?' after index 0 means the path already carries a query, so parameters must be joined
		// with '&' instead.
		if (fullURL.indexOf("?") > 0) {
			separatorFlag = true;
		}

		/*
		 * add the requestParams
		 */
		Map<String, String> requestParams = LinkBuilder.getLinkAttributesMap(linkSpec);

		for (Map.Entry<String, String> entry : requestParams.entrySet()) {
			String attrName = entry.getKey();
			String value = entry.getValue();
			try {
				// Values are encoded as UTF-8; if that charset were refused, the error is logged
				// and the raw value is kept.
				value = URLEncoder.encode(value, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				logger.error(e);
			}

			// Special parameters and appInstanceName are skipped after encoding; e.g. {a="x y",
			// appInstanceName="v"} on "/ctx/site/news" gives "/ctx/site/news?a=x+y".
			if (LinkBuilder.isSpecialParameter(attrName) || attrName.equals("appInstanceName")) {
				continue;
			}
			// The first kept parameter opens the query with '?', and every later one uses '&'.
			if (!separatorFlag) {
				fullURL.append("?").append(attrName).append("=").append(value);
				separatorFlag = true;
			} else
				fullURL.append("&").append(attrName).append("=").append(value);
		}

		return fullURL.toString();
	}
    private String buildCanonicalFurlLink(LinkSpec linkSpec) throws ApplicationException {
        if(linkSpec.getCurrentChannel()==null)
            return null;
        StringBuilder furlLink = new StringBuilder(buildCanonicalLinkStem(linkSpec));
        Locale locale = ContentUtil.getLocaleFromString(linkSpec.getLocale());
        // The breadcrumb path is built for the spec's locale string, converted to a Locale, and
        // then encoded.
        String channelPath = MapperUtil.getChannelBreadcrumbPath(linkSpec.getCurrentChannel(), locale);
        channelPath = MapperUtil.getEncodedFriendlyURL(channelPath);

        if (channelPath == null) {
            return null;
        }
        furlLink.append(channelPath);
        if (!StringUtil.isEmpty(linkSpec.getPrimaryObjectName())) {
            String primaryObjName = ManagedObject.encodeFurlName(linkSpec.getPrimaryObjectName());
            // append the encoded primary object name.
            boolean isHomeChannel = MapperUtil.isHomeChannel(linkSpec.getCurrentChannel());

            // The home channel takes the object name with no slash; any other channel gets
            // "/name", e.g. "/ctx/site/news" plus "story" gives "/ctx/site/news/story".
            if (!isHomeChannel) {
                furlLink.append("/");
            }
            furlLink.append(primaryObjName);
        }
        
        // External ids are stored on the caller's LinkSpec as xId and pxId attributes, so the spec
        // is changed by this call.
        if(!StringUtil.isEmpty(linkSpec.getExternalItemId())){
        	linkSpec.setAttribute("xId",linkSpec.getExternalItemId());
        }
        if(!StringUtil.isEmpty(linkSpec.getExternalParentId())){
        	linkSpec.setAttribute("pxId",linkSpec.getExternalParentId());
        }

        return furlLink.toString();
    }

    /**
     * Appends segments in the order context, "/site", "/format", "/locale". Each is on by default
     * and is switched by the spec's URL scheme, or else by the site's scheme. With no site the
     * stem is empty.
     */
    public String buildCanonicalLinkStem(LinkSpec linkSpec) throws ApplicationException{
        StringBuilder linkStem = new StringBuilder();

        // Get the current site.
        Site site = linkSpec.getCurrentSite();
        if(site != null){
        	boolean includeContextName = true;
        	boolean includeSiteName = true;
        	boolean includeFormatName = true;
        	boolean includeLocalName = true;
        	// additional booleans
        	boolean isMultiLingualLink;
        	isMultiLingualLink = site.getMultilingual();

        	// Overwrites the spec's site name with the site's furl name for the locale, which the
        	// site segment below reads back.
        	linkSpec.setSiteName(FurlUtil.getSiteFurlName(site, linkSpec.getLocale()));

        	URLScheme siteURLScheme = (linkSpec.getUrlScheme() != null ? linkSpec.getUrlScheme() : FurlUtil.getURLScheme(site));
        	if(siteURLScheme != null){
        		includeContextName = siteURLScheme.isIncludeContextName();
        		includeSiteName = siteURLScheme.isIncludeSiteName();
        		includeFormatName = siteURLScheme.isIncludeFormatName();
        		includeLocalName = siteURLScheme.isIncludeLocaleName();
        	}

        	/**
        	 * Check whether include context name is set or not
        	 */
        	if(includeContextName){
        		// Uses the spec's context if it is set, or else the viewer context for the site's
        		// app instance; no slash is put before it.
        		linkStem.append((!StringUtil.isEmpty(linkSpec.getContext())) ?  linkSpec.getContext() : SysUtil.getViewerContextByAppInstanceName(site.getData().getAppInstanceName()));
        	}
        	/**
        	 * Check whether include site name is set or not
        	 */
        	if(includeSiteName){
	        	String siteName = linkSpec.getSiteName();
	        	// Append the encoded site name
	            linkStem.append("/").append(ManagedObject.encodeFurlName(siteName));
        	}
        	
        	if (!StringUtil.isEmpty(linkSpec.getFormatName()) && includeFormatName) {
        		// A format named "default" is given the configured default alias on the spec
        		// before the format segment is appended.
        		if("default".equals(linkSpec.getFormatName())){
        			linkSpec.setFormat(SysUtil.getDefaultFormatAlias());
        		}
    			linkStem.append("/").append(linkSpec.getFormatName());
        	}
        	// The locale is added only for multilingual sites whose scheme allows it, and not for
        	// the DEFAULT_LOCALE marker; e.g. "fr" on "/ctx/site" gives "/ctx/site/fr".
        	if(!"DEFAULT_LOCALE".equals(linkSpec.getLocale()) &&
        			isMultiLingualLink && includeLocalName){
        		linkStem.append("/").append(linkSpec.getLocale());
        	}
        }
		return linkStem.toString();
    }
}
