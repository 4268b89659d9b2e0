package com.garderen.ext.furl.context.resolver;

import com.garderen.as.client.common.SiteFormatAssocData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.furl.IFurlConstants;
import com.garderen.ext.furl.context.MutableURLContext;
import com.garderen.ext.furl.context.URLContext;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.ext.templating.exception.UnSupportedResolutionException;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

/**
 * The format resolver implements the idea of the experience format as each site can contain
 * different kinds of experiences such as channelized, mobile, adaptive etc. The job of this
 * resolver is to first identify whether a particular user agent supports a particular site
 * or a particular experience.
 */
public class FormatURLContextResolver extends AbstractURLContextResolver implements
		IFurlConstants
{
		
	private String formatNameAttribute;

	public String getFormatNameAttribute() {
	
		return formatNameAttribute;
	}

	public void setFormatNameAttribute(String formatNameAttribute) {
	
		this.formatNameAttribute = formatNameAttribute;
	}

	public String getFormatNameParameter() {
	
		return formatNameParameter;
	}

	public void setFormatNameParameter(String formatNameParameter) {
	
		this.formatNameParameter = formatNameParameter;
	}


	private String formatNameParameter;

	/**
	 * Logger class.
	 */
	private static final ContextLogger logger = LoggingManager.getContextLogger(FormatURLContextResolver.class);

	/**
	 * To resolve the format from the URL.
	 *
	 * @param mutableURLContext context object for resolving the URL
	 * @return the format based on the URL
	 */
	private static String resolveFromURL(MutableURLContext mutableURLContext) {

		String formatName = null;
		String friendlyURL = mutableURLContext.getResolvedURL();
		String siteName = mutableURLContext.getSiteName();

		if(!StringUtil.isEmpty(friendlyURL))
		{
			// A leading slash makes index 1 the first path segment: "/mobile/about" splits to ["",
			// "mobile", "about"]. "/" splits to an empty array, so nothing is resolved.
			String[] strarr = friendlyURL.split("/");

			if(strarr.length > 1)
			{
				String firstToken = strarr[1];
				// The configured alias must map to "default" before the site lookup, because the
				// lookup uses the real format name.
				if(firstToken.equals(SysUtil.getDefaultFormatAlias()))
				{
					formatName = "default";
				}
				else
				{
					formatName = strarr[1];
				}

				// if tthe second token is not a format at all, then we will not consider that at all.
				SiteFormatAssocData siteFormat = ContentUtil.getAssociatedFormat(formatName,
						siteName);
				// When the segment is not a format of this site, the format stays null and the URL
				// is written back unchanged. Later resolvers then still see that segment.
				if (StringUtil.isEmpty(siteFormat))
				{
					formatName = null;
				}
				else
				{
					//Here we know that the second token is truly a format, so now start truncating the format part so that
					//the other resolvers down the chain can resolve the URL
					friendlyURL = friendlyURL.substring(firstToken.length() + 1);
				}
				mutableURLContext.setResolvedURL(friendlyURL);
			}
		}

		return formatName;
	}

	/**
	 * To resolve the format from the headers.
	 *
	 * @param httpServletRequest the request forwarded from the service
	 * @param siteName		   Name of the site whose format is being looked for
	 * @return the format based on the headers
	 */
	private String resolveFromHeaders(HttpServletRequest httpServletRequest,
											  String siteName)
			throws ApplicationException
	{

		String formatName = null;
		//Get from the configured request header
		formatName = httpServletRequest.getHeader(formatNameAttribute);

		return formatName;
	}

	/**
	 * Determine whether to resolve the format using this resolver.
	 *
	 * @param mutableURLContext the url assembler
	 * @return whether to resolve using this resolver
	 */
	@Override
	public boolean isResolverSupported(MutableURLContext mutableURLContext)
	{
		//The Format resolution will not apply, when the resolution style is not Canonical
		//or the Mixed Style
		if (mutableURLContext.getResolutionStyle() != URLContext.ResolutionStyle.CANONICAL_RESOLUTION_STYLE
				&& mutableURLContext.getResolutionStyle() != URLContext.ResolutionStyle.MIXED_RESOLUTION_STYLE)
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Resolve the format defined for the site.
	 *
	 * @param mutableURLContext
	 *			the url context
	 * @param request
	 *			the request
	 * @return whether the format was resolved by this resolver
	 */
	@Override
	public boolean resolve(MutableURLContext mutableURLContext,
						   HttpServletRequest request) throws UnSupportedResolutionException {
		//Check whether to resolve the format using this resolver.
		if (!isResolverSupported(mutableURLContext))
		{
			return false;
		}

		String friendlyURL = mutableURLContext.getResolvedURL();
		if (logger.isDebugEnabled())
		{
			logger.debug("Entering the format resolver with the Friendly URL to be resolved as: " + friendlyURL);
		}

		String formatName = mutableURLContext.getFormatName();

		//If the format is already set, then return false. No point in resolving it again
		if (!StringUtil.isEmpty(formatName))
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("Format already set as: " + formatName);
			}
			return false;
		}

		String siteName = mutableURLContext.getSiteName();
		if (StringUtil.isEmpty(siteName))
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("Site was not resolved, invalid URL, returning back: ");
			}
			return false;
		}
		boolean isResolvedByHeader = false;
		try
		{
			if (mutableURLContext.isIncludeFormatName())
			{
				if (StringUtil.isEmpty(friendlyURL))
				{
					// An empty URL is the home page, so the site's default format is used. The
					// home page redirection flag keeps its current value.
					formatName = FurlUtil.getDefaultFormatName(siteName);
					mutableURLContext
							.setHomePageRedirection(mutableURLContext
									.isHomePageRedirection());
				}
				else
				{
					formatName = resolveFromURL(mutableURLContext);
					// A non-empty URL never counts as a home page redirection.
					mutableURLContext.setHomePageRedirection(false);
				}
			}
			else
			{
				formatName = resolveFromHeaders(request, siteName);
				isResolvedByHeader = true;
			}
		}
		catch (ApplicationException e)
		{
			if (logger.isErrorEnabled())
			{
				// After an error, resolution goes on with the format as it stood before the
				// failing call, which may be null.
				logger.error("Error finding format name : " + formatName, e);
			}
		}

		//Map the default format alias to the default format name
		if (SysUtil.getDefaultFormatAlias().equals(formatName))
		{
			formatName = "default";
		}

		// This must run before the context is updated. An inactive format throws and leaves the
		// context without a format.
		validateFormat(siteName, formatName);

		mutableURLContext.setFormatName(formatName);
		mutableURLContext.setFormatNameResolvedByHeader(isResolvedByHeader);

		if (logger.isDebugEnabled())
		{
			logger.debug("Resolved the format as: " + formatName + " The url to be resolved further: " + friendlyURL);
		}

		// Returns true even when no format was found, in which case the format is set to null.
		return true;
	}

	/**
	 * Validates the inputted site and format combination.
	 *
	 * @param siteName the site in whose context the format is validated.
	 * @param formatName the format Name to be validated.
	 * @throws UnSupportedResolutionException if the given format is not valid in the context of the site.
	 */
	private void validateFormat(String siteName, String formatName) throws UnSupportedResolutionException
	{
		// A null format is not validated and passes through.
		if (formatName != null && !ContentUtil.isFormatActiveForSite(siteName, formatName))
		{
			throw new UnSupportedResolutionException(" The format: "+formatName+ " is inactive in the context of the site: "+siteName);
		}
	}
}
