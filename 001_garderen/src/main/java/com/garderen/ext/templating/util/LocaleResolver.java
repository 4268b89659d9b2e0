package com.garderen.ext.templating.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.link.RequestContextModifier;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Locale;

/**
 * 
 * Resolves the Locale for the current request. The Locale can be chosen in one
 * of the following ways (in the order of precedence). <Ul> <li> Contextually
 * set Locale for the current request (usually by a servlet, this is configured
 * using the locale parameter) <li> Current Locale from an HTTP request (using a
 * vgnextlocale parameter) <li> Default Locale defined for a multilingual
 * site. </ul>
 * 
 */
public class LocaleResolver implements RequestContextModifier {
	private static ContextLogger logger = LoggingManager.getContextLogger(LocaleResolver.class);

	/*
	 * Constructor for LocaleResolver
	 */
	public LocaleResolver() {

	}

	/*
	 * Resolves the Locale for the current request It will be resolved in the
	 * following order, <Ul> <li>Contextually set Locale (usually by a servlet,
	 * this is configured using the locale parameter) <li>Current Locale from an
	 * HTTP request <li>Default Locale defined for a multilingual site. </ul>
	 * 
	 * @param RequestContext populate the request context.
	 * @return void
	 */
	@Override
	public void populate(RequestContext rc) throws ApplicationException {

		if (logger.isDebugEnabled())
		{
			logger.debug("Entering LocaleResolver");
		}

		// First try to get the locale set by servlet
		Locale locale = rc.getConfiguredLocale();
		// The request parameter and the site default are consulted only when no locale was
		// configured.
		if (locale == null)
		{
			String localeStr = RequestUtil.getParameter(rc.getRequest(), "vgnextlocale");
			// An empty parameter is treated as absent and falls through to the site default.
			if (localeStr != null && !localeStr.equals(""))
			{
				Locale locales[] = Locale.getAvailableLocales();
				for (int i = 0; i < locales.length; i++)
				{
					// Matches Locale.toString() exactly and case-sensitively, so en_US matches but
					// en-US does not.
					if (localeStr.equals(locales[i].toString()))
					{
						if (logger.isDebugEnabled())
						{
							logger.debug("Initializing locale to: " + localeStr);
						}
						// Rebuild the locale from its language and country only
						String lang = locales[i].getLanguage();
						String country = locales[i].getCountry();
						// Any variant of the matched locale is dropped.
						locale = new Locale(lang, country);
						rc.setLocale(locale);
						return;
					}
				}
				// The requested locale is not available, leave the locale unset
				return;
			}

			// Try to get the default locale of the site
			Site site = rc.getCurrentSite();
			// Reached only when the parameter is missing or empty. An unmatched parameter has
			// already returned without this fallback.
			if (site != null && site.getMultilingual())
			{
				AsLocale siteDefaultLocale = ContentUtil.getDefaultLocaleForSite(site);
				if (siteDefaultLocale != null)
				{
					locale = siteDefaultLocale.getJavaLocale();
					rc.setLocale(locale);
				}
			}
		} else
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("Locale already set : " + locale);
			}
		}

	}

}
