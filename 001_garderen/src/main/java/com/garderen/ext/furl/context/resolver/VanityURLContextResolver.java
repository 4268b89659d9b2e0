/*
 * Looks up a vanity content instance whose source URL matches the decoded resolved URL within the
 * current site, and stores the result on the context. It runs only for canonical or mixed
 * resolution styles. A stored instance makes the primary object resolver skip its own lookup.
 */
package com.garderen.ext.furl.context.resolver;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.ext.furl.context.MutableURLContext;
import com.garderen.ext.furl.context.URLContext;
import com.garderen.ext.furl.javabean.FriendlyURL;
import com.garderen.ext.furl.mappers.util.MapperUtil;
import com.garderen.ext.templating.exception.UnSupportedResolutionException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

public class VanityURLContextResolver extends AbstractURLContextResolver {
	private static ContextLogger logger = LoggingManager.getContextLogger(VanityURLContextResolver.class);
	
	public boolean isResolverSupported(MutableURLContext mutableURLContext) {
		if (mutableURLContext.getResolutionStyle()!=URLContext.ResolutionStyle.CANONICAL_RESOLUTION_STYLE
				&& mutableURLContext.getResolutionStyle()!=URLContext.ResolutionStyle.MIXED_RESOLUTION_STYLE) {
			return false;
		}
		return true;
	}
	
	public boolean resolve(MutableURLContext mutableURLContext, HttpServletRequest request) throws UnSupportedResolutionException {
		if(!isResolverSupported(mutableURLContext)) {
			return false;
		}
		String sourceUrl = mutableURLContext.getResolvedURL();
		
		if (logger.isDebugEnabled())
			logger.debug("Entering the vanity URL resolver with the Friendly URL to be resolved as: " + sourceUrl);
		
		try {
			ContentInstance friendlyURLCI = fetchFriendlyUrlCI(sourceUrl, mutableURLContext.getSiteName());
			
			// The instance is set even when null, so a value left by an earlier step is cleared
			// when no vanity item matches.
			mutableURLContext.setContentInstance(friendlyURLCI);
			return (friendlyURLCI != null);
			
		} catch (ApplicationException aexp) {
			// Prefixing with an empty string turns a null message into "null" rather than failing.
			throw new UnSupportedResolutionException("" + aexp.getMessage(), aexp);
		}
	}
	
	
	private ContentInstance fetchFriendlyUrlCI(String sourceURL, String siteName) throws ApplicationException
	{
		sourceURL = MapperUtil.getDecodedFriendlyURL(sourceURL);
		ContentInstance friendlyUrlCi = null; 
		ContentTypeRef contentTypeRef = FriendlyURL.getContentTypeRef();
		try {
			// The search runs only when the friendly URL content type exists; otherwise the method
			// returns null without querying.
			if (contentTypeRef != null && contentTypeRef.exists() && ContentType.findById(contentTypeRef) != null) {
				if (logger.isDebugEnabled())
					logger.debug("Search for new friendly url item " + sourceURL);
				friendlyUrlCi = FriendlyURL.findBySourceURL(siteName, sourceURL);
			}
		} catch (ValidationException vaexp) {
			// Rethrown as an application exception, which resolve wraps in
			// UnSupportedResolutionException.
			throw ApplicationException.getOne(this, vaexp);
		} catch (ApplicationException aexp) {
			// Finder errors count as no match and fall through to return null; any other
			// application error is rethrown.
			if (!ASErrorCode.FINDER_ERROR.equals(aexp.getErrorCode())) {
				if (logger.isDebugEnabled()) {
					logger.debug("Unable to find Friendly URL CTD on this stage. Searched with appObjectId : " + contentTypeRef.getId(), aexp);
				}
				throw aexp;
			}
		}
		
		return friendlyUrlCi;
	}

}
