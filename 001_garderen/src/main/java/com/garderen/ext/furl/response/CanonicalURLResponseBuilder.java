package com.garderen.ext.furl.response;

import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.furl.context.URLContext;
import com.garderen.ext.furl.link.CanonicalLinkPrinter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

/**
 * Overwrites the built response's redirectStatus301 with this builder's value, so this field's
 * default of false wins over the response's default of true.
 */
public class CanonicalURLResponseBuilder implements URLResponseBuilder {

	/**
	 * The logger instance for this class.
	 */
	private static final ContextLogger logger = LoggingManager.getContextLogger(CanonicalURLResponseBuilder.class);
	
	private CanonicalLinkPrinter canonicalLinkPrinter;
	
	// Field determining whether to send 301 as a response code for a redirection.
	protected boolean redirectStatus301;
	
	public boolean isRedirectStatus301() {
		return redirectStatus301;
	}

	/**
	 * Sets whether 301 should be the response code for a redirection.
	 * @param redirectStatus301 the redirectStatus301 to set
	 */
	public void setRedirectStatus301(boolean redirectStatus301) {
		this.redirectStatus301 = redirectStatus301;
	}
	
	/**
	 * Sets the CanonicalLinkPrinter
	 * @param canonicalLinkPrinter CanonicalLinkPrinter
	 */
	public void setCanonicalLinkPrinter(CanonicalLinkPrinter canonicalLinkPrinter) {
		this.canonicalLinkPrinter = canonicalLinkPrinter;
	}

	/**
	 * Builds instance of CanonicalURLResponse, unless the given context is of LEGACY_RESOLUTION_STYLE
	 * or CUSTOM_RESOLUTION_STYLE, in which case it builds null.
	 * null as well if site and primary requested objects or vanity url ci are not available
	 */
	public URLResponse build(URLContext urlContext, HttpServletRequest request) {
		if(logger.isDebugEnabled()){
			logger.debug("Start of build with resolution style: " + urlContext.getResolutionStyle());
		}
		// Only custom and legacy styles are refused; every other style, canonical included, goes
		// on.
		switch (urlContext.getResolutionStyle()) {
		case CUSTOM_RESOLUTION_STYLE:
			//fall through
		case LEGACY_RESOLUTION_STYLE:
			if(logger.isDebugEnabled()){
				logger.debug("This does not handle legacy(1) or custom(4) resolution style");
			}
			return null;
		default:break;//fall through
		}
		
		String channelOid = urlContext.getChannelId();
		ContentInstance vanityUrlCi = urlContext.getContentInstance();
		// Same check that CanonicalURLResponse.getURL makes. Returning null here avoids building a
		// response that could only give an empty URL.
		if ( StringUtil.isEmpty(channelOid) && vanityUrlCi== null) {
			if(logger.isDebugEnabled()){
				logger.debug("Missing site name or primary requested object; No applicable vanityurl ci found too.");
			}
			return null;
		}

		CanonicalURLResponse response = new CanonicalURLResponse(canonicalLinkPrinter);
		response.setRedirectStatus301(redirectStatus301);
		if(logger.isDebugEnabled()){
			logger.debug("End of build");
		}
		return response;
	}
}
