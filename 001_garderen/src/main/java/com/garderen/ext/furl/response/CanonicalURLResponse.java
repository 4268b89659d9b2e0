/*
 * Produces the canonical target for a request and caches it in the url field, so later getURL
 * calls on the same instance return the stored non-empty value. A vanity content instance in the
 * context takes priority: its link is built by the inherited vanity helper with the automatic
 * printer of the injected CanonicalLinkPrinter, and its id is recorded as a dependency. Otherwise
 * a home-page redirection yields an encoded redirect link, and every other request gets a
 * forwarded link built from the site, channel and object ids.
 */
package com.garderen.ext.furl.response;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.furl.context.MutableURLContext;
import com.garderen.ext.furl.context.URLContext;
import com.garderen.ext.furl.link.CanonicalLinkPrinter;
import com.garderen.ext.furl.mappers.util.MapperUtil;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class CanonicalURLResponse extends AbstractURLResponse {

	/**
	 * Only its automatic link printer is used, in the vanity branch.
	 */
	protected CanonicalLinkPrinter linkPrinter;

	protected String url = null;
	
	protected List<String> dependencies;
	
	
	public CanonicalURLResponse(CanonicalLinkPrinter linkPrinter) {
		this.linkPrinter = linkPrinter;
	}
	
	public CanonicalURLResponse(){
	}

	public List<String> getDependencies() {
		if (dependencies == null) {
			return Collections.emptyList();
		}
		return dependencies;
	}
	
	protected String getURL(URLContext urlContext, HttpServletRequest request) {
		// An empty cached value is not reused, so a failed attempt is tried again on the next
		// call.
		if (!StringUtil.isEmpty(url)) {
			return url;
		}
		
		MutableURLContext mutableURLContext = (MutableURLContext) urlContext;
		// The flag starts as false (forward); only the home-page branch and the vanity helper
		// change it.
		mutableURLContext.setRedirect(false);
		
		String siteName = urlContext.getSiteName();
		String channelOid = urlContext.getChannelId();
		
		ContentInstance vanityUrlCi = urlContext.getContentInstance();
		// Without either a channel id or a vanity instance there is nothing to build a link from.
		if (StringUtil.isEmpty(channelOid) && vanityUrlCi == null) {
			if(logger.isDebugEnabled()){
				logger.debug("Missing site name or primary requested object; No applicable vanityurl ci found too.");
			}
			url = "";
			return url;
		}
		
		try {
			if(vanityUrlCi != null){
				url = buildURLForVanityCI(linkPrinter.getAutomaticLinkPrinter(), urlContext, vanityUrlCi);
				if(null == dependencies){
					dependencies = new ArrayList<String>();	
				}
				// The id is added each time this branch runs, so repeated calls on an instance
				// without a cached url can add the same id more than once.
				dependencies.add(vanityUrlCi.getContentManagementId().getId());
				
				return appendRequestQueryString(url,request);
			}
			String format = urlContext.getFormatName();
			String locale = urlContext.getLocaleName();
			
			// This link always redirects, and its encoding keeps '/' unescaped just as the vanity
			// helper does.
			if (urlContext.isHomePageRedirection()) {
				LinkSpec linkSpec = new LinkSpec();
				linkSpec.setSiteName(siteName);
				linkSpec.setFormat(format);
				linkSpec.setLocale(locale);
				linkSpec.setOid(channelOid);
				linkSpec.setCurrentSite(ContentUtil.getSiteByName(linkSpec.getSiteName()));
				
				url = LinkBuilder.buildLink(linkSpec, false, true);
				mutableURLContext.setRedirect(true);
				return appendRequestQueryString(ContentUtil.getEncodedString(url).replace("%2F", "/"), request);
			}
			
			String oid = urlContext.getObjectId();
			// The request parameters go into the link builder itself; unlike the other branches,
			// no query string is appended here.
			url = MapperUtil.buildDPSLink(siteName, channelOid, oid, format, locale, RequestUtil.getRequestParamMap(request));
			if (null == url) {
				if(logger.isDebugEnabled()){
					logger.debug("Unable to generate a URL");
				}
				url = "";
			}
			return url;
		} catch (ApplicationException ae) {
			if(logger.isErrorEnabled()){
				logger.error("Unable to generate a URL", ae);
			}
			// The url field keeps any value set before the exception; only this call's result is
			// "".
			return "";
		} finally {
			if(logger.isDebugEnabled()){
				logger.debug("Generated URL : " + url);
			}
		}
	}

}
