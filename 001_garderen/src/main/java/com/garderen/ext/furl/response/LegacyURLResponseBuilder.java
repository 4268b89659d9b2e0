/*
 * Builds a LegacyURLResponse for every resolution style except canonical and custom. It first
 * tries the cached mapping for the decoded request URI, and only when the request has no xId
 * parameter and caching is on. If the cache gives no mapping with a link URL, it runs the
 * configured mappers on the site-prefixed resolved URL. It returns null unless the final mapping
 * has a mapped URL with a non-null link URL.
 */
package com.garderen.ext.furl.response;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.furl.cache.util.FurlCacheUtil;
import com.garderen.ext.furl.config.FurlConfig;
import com.garderen.ext.furl.context.URLContext;
import com.garderen.ext.furl.javabean.UrlMapping;
import com.garderen.ext.furl.mappers.util.MapperUtil;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

public class LegacyURLResponseBuilder implements URLResponseBuilder {

	/**
	 * The logger instance for this class.
	 */
	private static final ContextLogger logger = LoggingManager.getContextLogger(LegacyURLResponseBuilder.class);

	
	/**
	 * builds the instance of URLresponse
	 */
	public URLResponse build(URLContext context, HttpServletRequest request) {
		if(logger.isDebugEnabled()){
			logger.debug("Start of build with resolution style as: " + context.getResolutionStyle());
		}
		
		// Canonical and custom styles are handled by other builders, so they get null here; legacy
		// and any other style go on to the lookup below.
		switch(context.getResolutionStyle()){
		case CUSTOM_RESOLUTION_STYLE:
			//fall through
		case CANONICAL_RESOLUTION_STYLE:
			if(logger.isDebugEnabled()){
				logger.debug("This does not handle canonical(2) or custom(4) resolution style");
			}
			return null;
		default:break;//fall through
		}

		UrlMapping urlMapping = null;
		String url = request.getRequestURI();
		
		// Check cache if applicable
		if (StringUtil.isEmpty(RequestUtil.getParameter(request, "xId")) && FurlConfig.isCacheEnabled()) {
			// This block is reached only when the request has no xId parameter and caching is
			// enabled.
			String path = null;

			try {
				// If decoding fails, the error is logged and path stays null, which skips the
				// cache and leads to the mapper fallback.
				path = MapperUtil.getDecodedFriendlyURL(url);
			} catch (ApplicationException ae) {
				MsgObject mo = FurlMsg.getMsgObject("171", url);
				logger.error(mo.localize(), ae);
			}
			if(logger.isDebugEnabled()){
				logger.debug("The decoded URL is:" + path);
			}

			if (path != null) {
				if(logger.isDebugEnabled()){
					MsgObject mo = FurlMsg.getMsgObject("18", path);
					logger.debug(mo.localize());
				}
				try {
					// A cache failure is logged and leaves urlMapping null, so the mappers are
					// tried instead.
					urlMapping = FurlCacheUtil.getUrlMapping(path);					
				} catch (ApplicationException ae) {
					if(logger.isErrorEnabled()){
						MsgObject mo = FurlMsg.getMsgObject("102");
						logger.error(mo.localize(), ae);					
					}
				}
				
				if(logger.isDebugEnabled()){
					if (urlMapping == null) {
						MsgObject mo = FurlMsg.getMsgObject("172", path);
						logger.debug(mo.localize());
					}else{
						if (logger.isErrorEnabled()){
							MsgObject mo = FurlMsg.getMsgObject("173", path, urlMapping);
							logger.info(mo.localize());
						}
					}
				}
			}
		}

		//falls back to the mappers if the cache gave no usable mapping
		if(urlMapping == null || urlMapping.getMappedUrl()==null || urlMapping.getMappedUrl().getLinkUrl() == null){
			// The mappers get the site name in front of the resolved URL. For example, site "shop"
			// with resolved URL "/p/x" becomes "/shop/p/x".
			String urlWithSiteName = '/' + context.getSiteName() + context.getResolvedURL();
			urlMapping = FurlUtil.invokeFURLMappers(urlWithSiteName,request,FurlUtil.getMappers());
		}

		// The same three-part test as the fallback above, so a mapping without a link URL is never
		// wrapped.
		if(urlMapping != null && urlMapping.getMappedUrl() != null  && urlMapping.getMappedUrl().getLinkUrl() != null) {
			LegacyURLResponse urlResponse = new LegacyURLResponse(urlMapping);
			if(logger.isDebugEnabled()){
				logger.debug("End of build");
			}
			return urlResponse;
		}else{
			// Returning null means no legacy response could be built for this request.
			return null;
		}
	}
	
}
