package com.garderen.ext.furl.context.resolver;

import com.garderen.as.client.common.SiteLocalizedData;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.furl.IFurlConstants;
import com.garderen.ext.furl.context.MutableURLContext;
import com.garderen.ext.furl.context.URLContext;
import com.garderen.ext.templating.exception.UnSupportedResolutionException;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

/**
 * The LocaleURLContextResolver resolves the locale from the URL or URL headers
 * based on resolution style. If it is not found then resolves the default locale
 * for the site.
 */
public class LocaleURLContextResolver extends AbstractURLContextResolver implements
		IFurlConstants
{
	private String localeNameAttribute;

	public String getLocaleNameAttribute() {

		return localeNameAttribute;
	}

	public void setLocaleNameAttribute(String localeNameAttribute) {

		this.localeNameAttribute = localeNameAttribute;
	}

	public String getLocaleNameParameter() {

		return localeNameParameter;
	}

	public void setLocaleNameParameter(String localeNameParameter) {

		this.localeNameParameter = localeNameParameter;
	}

	private String localeNameParameter;

	private static ContextLogger logger = LoggingManager.getContextLogger(LocaleURLContextResolver.class);

   /**
	* To resolve the locale from the URL.
	* @param mutableURLContext context object for resolving the URL
	* @return the locale based on the URL
	*/
	private String resolveFromURL(MutableURLContext mutableURLContext)
	{
		String locale=null;
		String friendlyURL = mutableURLContext.getResolvedURL();
		if(!StringUtil.isEmpty(friendlyURL))
		{
			// "/fr/news" splits to ["", "fr", "news"], giving "fr". The value is not checked here;
			// validateLocale does that.
			String[] strarr = friendlyURL.split("/");
			if(strarr.length > 1)
			{
				locale = strarr[1];
			}
		}
		return locale;
	}

	/**
	 * To resolve the locale from request header.
	 * @param httpServletRequest the request forwarded from the respective Servlets
	 * @return the locale based on the HTTP headers
	 */
	private String resolveFromHeaders(HttpServletRequest httpServletRequest)
	{
		String locale = null;
		//First get from the configured request header
		locale = httpServletRequest.getHeader(getLocaleNameAttribute());
		//If not found, try the configured request parameter
		if(null == locale)
			locale = RequestUtil.getParameter(httpServletRequest, getLocaleNameParameter());
		return locale;
	}

	@Override
	public boolean isResolverSupported(MutableURLContext mutableURLContext)
	{
		//we can choose not to resolve the locale, if the resolution style is custom
		if (mutableURLContext.getResolutionStyle() != URLContext.ResolutionStyle.CANONICAL_RESOLUTION_STYLE
				&& mutableURLContext.getResolutionStyle() != URLContext.ResolutionStyle.MIXED_RESOLUTION_STYLE)
		{
			return false;
		}
		return true;
	}

	/**
	 * Resolve the locale for the site.
	 * @return whether the locale was resolved by this resolver
	 */
	@Override
	public boolean resolve(MutableURLContext mutableURLContext,
						   HttpServletRequest request) throws UnSupportedResolutionException {
		//Check whether to resolve the locale using this resolver.
		if (!isResolverSupported(mutableURLContext))
		{
			return false;
		}

		String friendlyURL = mutableURLContext.getResolvedURL();
		if (logger.isDebugEnabled())
		{
			logger.debug("Entering the locale resolver with the Friendly URL to be resolved as: " + friendlyURL);
		}

		String locale= mutableURLContext.getLocaleName();
		//If the locale is already set, then return false. No point in resolving it again
		if (!StringUtil.isEmpty(locale))
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("Locale already set as: " + locale);
			}
			return false;
		}

		//The site has to be resolved before resolving the locale.
		try
		{
			String siteName = mutableURLContext.getSiteName();
			if (StringUtil.isEmpty(siteName))
			{
				if (logger.isDebugEnabled())
				{
					logger.debug("Site was not resolved, invalid URL, returning back: ");
				}
				return false;
			}

			Site site = ContentUtil.getSiteByName(siteName);
			if(site == null)
			{
				if (logger.isDebugEnabled())
				{
					logger.debug("Could not resolve site with name :" + siteName);
				}
				return false;
			}

			// Sites that are not multilingual never get a locale, and their URL is left as it is.
			if (!site.getMultilingual())
			{
				if (logger.isDebugEnabled())
				{
					logger.debug("Site is not ML enabled. No need to resolve the locale ");
				}
				return false;
			}

			boolean isResolvedByHeader = false;
			if (mutableURLContext.isIncludeLocaleName())
			{
				if (!StringUtil.isEmpty(friendlyURL) && friendlyURL.length() > 0)
				{
					locale = resolveFromURL(mutableURLContext);
				}
				else
				{
					// An empty URL is the home page, so the site's default locale is used.
					AsLocale asLocale = ContentUtil.getDefaultLocaleForSite(site);
					locale = asLocale.formatLocaleCode(true);
					mutableURLContext.setHomePageRedirection(mutableURLContext
							.isHomePageRedirection());
				}
			}
			else
			{
				locale = resolveFromHeaders(request);
				isResolvedByHeader = true;
			}

			// A missing or invalid locale returns false before any context update, so the URL
			// still carries the segment.
			if (!validateLocale(site, locale))
			{
				logger.debug("Resolved locale - " + locale + " is not valid for the site - " + siteName);
				return false;
			}

			if (mutableURLContext.isIncludeLocaleName() && !StringUtil.isEmpty(friendlyURL) && friendlyURL.length() > 0)
			{
				// strip off the locale from the beginning of resolvedURL
				friendlyURL = friendlyURL.substring(friendlyURL.indexOf(locale) + locale.length());
			}
			mutableURLContext.setLocaleName(locale);
			mutableURLContext.setLocaleNameResolvedByHeader(isResolvedByHeader);
			// In header mode the URL is written back unchanged.
			mutableURLContext.setResolvedURL(friendlyURL);

			if (logger.isDebugEnabled())
			{
				logger.debug("Resolved the locale as : " + locale);
			}
			return true;
		}
		catch (ApplicationException aexp)
		{
			// A lookup or validation failure returns false, and the locale and URL are not
			// updated.
			if (logger.isDebugEnabled())
			{
				logger.debug("Locale resolution Encountered error : " + aexp.getMessage(), aexp);
			}
			return false;
		}
	}

	/**
	 * Returns true only when the code parses to a locale id and the site has active localized data
	 * for it. An empty code gives false.
	 */
	private boolean validateLocale(Site site, String locale)
			throws UnSupportedResolutionException, ApplicationException
	{
		boolean isValid = false;
		AsLocaleRef localeRef = null;
		if (!StringUtil.isEmpty(locale))
		{
			String localeId = AsLocale.calculateLocaleId(locale);
			localeRef = new AsLocaleRef(localeId);
		}
		if (localeRef != null)
		{
			SiteLocalizedData siteLocale = site.getData().getLocalizedData(localeRef);
			if (siteLocale != null && siteLocale.getActive())
			{
				isValid = true;
			}
		}
		return isValid;
	}
}
