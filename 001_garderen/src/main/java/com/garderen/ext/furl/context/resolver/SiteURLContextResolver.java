/*
 * Works out which site a request belongs to, copies that site's URL scheme settings onto the
 * context and strips the site prefix from the resolved URL, so later steps see a site-relative
 * path. Sources are tried in order: the request header named by siteNameAttribute, the first or
 * second URL segment, the configured defaultSiteName, then FurlConfig's default. It returns false
 * when no site or no URL scheme is found. The resolution style and multilingual flag it writes are
 * what the other resolvers check before acting.
 */
package com.garderen.ext.furl.context.resolver;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.furl.config.FurlConfig;
import com.garderen.ext.furl.context.MutableURLContext;
import com.garderen.ext.furl.context.URLContext;
import com.garderen.ext.furl.mappers.util.MapperUtil;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.ext.templating.client.javabean.URLScheme;
import com.garderen.ext.templating.exception.UnSupportedResolutionException;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

public class SiteURLContextResolver extends AbstractURLContextResolver {
	private static final ContextLogger logger = LoggingManager.getContextLogger(SiteURLContextResolver.class);
	/**
	 * Names the request header, not a request attribute, that may carry the site name.
	 */
	private String siteNameAttribute;
	private String siteNameParameter;
	private String defaultSiteName;
	public String getDefaultSiteName() {
		return defaultSiteName;
	}

	public void setDefaultSiteName(String defaultSiteName) {
		this.defaultSiteName = defaultSiteName;
	}
	public void setSiteNameAttribute(String siteNameAttribute) {
		this.siteNameAttribute = siteNameAttribute;
	}

	public void setSiteNameParameter(String siteNameParameter) {
		this.siteNameParameter = siteNameParameter;
	}

	public boolean resolve(MutableURLContext mutableURLContext, HttpServletRequest request)
			throws UnSupportedResolutionException {

		Site site = null;
		String url = mutableURLContext.getResolvedURL();
		if(!isResolverSupported(mutableURLContext)) {
			return false;
		}
		if (logger.isDebugEnabled()){
			logger.debug("Entering the site resolver with the Friendly URL to be resolved as: " + url);
			logger.debug("Checking request for site name using attribute and parameter: " + siteNameAttribute + " , " + siteNameParameter);	
		}
		

			try {
				boolean resolvedByHeader = false;
				String viewerContext = SysUtil.getViewerContext();
				// siteName is null here when the header is absent, and the URL scan below then
				// replaces it.
				String siteName = request.getHeader(siteNameAttribute);
				/*
				 * Resolve the site from the request header named by siteNameAttribute.
				 */
				if ((null != siteName)) {

					if (logger.isDebugEnabled()) {
						logger.debug("Got the Site Name from request: " + siteName);
					}

					site = ContentUtil.getSiteByName(siteName);

					// A header naming an unknown site is ignored and URL-based detection follows;
					// resolvedByHeader is true only for a valid site.
					if (site != null) {
						resolvedByHeader = true;
						if (logger.isDebugEnabled()) {
							logger.debug("Site Name got from request is a valid site: " + siteName);
						}
					}
				}

				/*
				 * Otherwise detect the site name from the URL itself
				 */
				if (null == site) {

					if (logger.isDebugEnabled()) {
						logger.debug("No site found in request");
					}

					String[] strarr = url.split("/");

					// read first two tokens among URLs constructed out of
					// site scheme to detect site name

					for (int index = 1; (strarr.length > index) && (index < 3); index++) {
						String encodedSiteName = strarr[index];
						if (viewerContext.equals("/"+encodedSiteName)) {
							// if the match token is the viewer context then don't check
							// site name and move on to next token
							continue;
						}

						siteName = MapperUtil.getDecodedFriendlyURL(encodedSiteName);
						site = ContentUtil.getSiteByName(siteName);
						if (null != site) {
							if (logger.isDebugEnabled()) {
								logger.debug("The encoded site name: " + encodedSiteName + " has been decoded to: "
										+ siteName);
							}
							// break as soon as site name is found in url
							break;
						}

					}
				}
				// Falls back to the default site set on this resolver instance.
				if (null == site) {
					siteName = getDefaultSiteName();
					site = ContentUtil.getSiteByName(siteName);
					if (site == null) {
						if (logger.isDebugEnabled()) {
							logger.debug("No site found for URL: " + request.getRequestURI());
						}
					} else {
						if (logger.isDebugEnabled()) {
							logger.debug("Site is resolved through the default site configuration as: " + siteName
									+ " for URL: " + request.getRequestURI());
						}
					}
				}
					// The last fallback is the globally configured default site; failing that,
					// resolution stops with false.
					if (null == site) {
						siteName = FurlConfig.getDefaultSiteName();
						site = ContentUtil.getSiteByName(siteName);
						if (site == null) {
							if (logger.isDebugEnabled()) {
								logger.debug("No site found for URL: " + request.getRequestURI());
							}
							mutableURLContext=null;
							return false;
						}
						else {
							if (logger.isDebugEnabled()) {
								logger.debug("Site is resolved through config space property as: " + siteName
										+ " for URL: " + request.getRequestURI());
							}
						}
					}

				URLScheme urlScheme = FurlUtil.getURLScheme(site);

				// Returning here leaves the context without any of the settings below, including
				// the site name.
				if (null == urlScheme) {
					if (logger.isDebugEnabled()) {
						logger.debug("No URL scheme found for site: " + siteName);
					}

					return false;
				}

				mutableURLContext
						.setResolutionStyle(URLContext.ResolutionStyle.getResolutionStyle(urlScheme.getResolutionStyle()));
				mutableURLContext.setIncludeApplicationContext(urlScheme.isIncludeContextName());
				mutableURLContext.setIncludeFormatName(urlScheme.isIncludeFormatName());
				mutableURLContext.setIncludeLocaleName(urlScheme.isIncludeLocaleName());
				mutableURLContext.setIncludeSiteName(urlScheme.isIncludeSiteName());
				mutableURLContext.setHomePageRedirection(urlScheme.isHomePageRedirection());
				mutableURLContext.setCustomResolverNames(urlScheme.getResolvers());
				mutableURLContext.setCustomLinkPrinterName(urlScheme.getLinkPrinter());
				// Stores the site's own name from its data, which may differ from the header value
				// or URL token used to find it.
				mutableURLContext.setSiteName(site.getData().getName());
				mutableURLContext.setSiteNameResolvedByHeader(resolvedByHeader);

				/*
				 * strip the viewer context and the site name from the url and set
				 * the resolved URL; the site name token is at index 2 if the viewer
				 * context is present, else at index 1
				 */
				StringBuilder sb = new StringBuilder();

				// Builds the prefix to remove: the viewer context segment if it comes first, then
				// the next segment if it decodes to the site name. "/ctx/mysite/about" becomes
				// "/about"; if the site came from a header, "/ctx/about" also becomes "/about".
				String[] requestTokens = url.split("/");
				int tokenSize = requestTokens.length;
				int i = 1;
				if (tokenSize > i && viewerContext.equals("/" + requestTokens[i])) {
					sb.append("/").append(requestTokens[i]);
					i = i + 1;
				}
				if (tokenSize > i && MapperUtil.getDecodedFriendlyURL(requestTokens[i]).equals(siteName)) {
					sb.append("/");
					sb.append(requestTokens[i]);
				}
				if (url.length() >= sb.toString().length()) {
					// Removes the prefix by length, since it was built from the URL's own leading
					// tokens.
					url = url.substring(sb.toString().length());
				}

				// set the resolved URL
				mutableURLContext.setResolvedURL(url);

				// set if site is multilingual
				mutableURLContext.setSiteMultiLingual(site.getMultilingual());
				if (logger.isDebugEnabled()) {
					logger.debug("Resolved site name: " + siteName);
				}
				return true;
			} catch (ApplicationException e) {
				if (logger.isWarnEnabled()) {
					logger.warn("Encountered Exception while resolving the Site for url: " + url
							+ SysUtil.convertExceptionToString(e));
				}
				// Lookup failures are wrapped so callers only see the resolution exception.
				throw new UnSupportedResolutionException("Unable to resolve site URL data",
						e);
			}
		

	}
}
