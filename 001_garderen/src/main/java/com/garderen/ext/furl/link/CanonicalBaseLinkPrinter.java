package com.garderen.ext.furl.link;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.ext.templating.link.DefaultLinkPrinter;
import com.garderen.ext.templating.link.LinkPrinter;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.EnvResolver;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * A LinkPrinter implementation that generates Friendly URL's, delegating the actual link generation to sub-classes. <br/>
 * - Automatic Link: <contextName>/<SiteName>/{<FormatName>}/{channel-breadcrumb-path}/{friendly-url-of-primaryobject} <br/>
 * 
 */
public abstract class CanonicalBaseLinkPrinter implements LinkPrinter {
	private static final ContextLogger logger = LoggingManager.getContextLogger(CanonicalBaseLinkPrinter.class);
	/**
	 * Shared with subclasses as their fallback; the vanity printer hands template objects to it.
	 */
	protected DefaultLinkPrinter defaultLinkPrinter;

	/**
	 * Constructor
	 */
	public CanonicalBaseLinkPrinter() {
		defaultLinkPrinter = new DefaultLinkPrinter();
	}

	/**
	 * This method generates the Friendly URL and returns null if the URL cannot be generated
	 * 
	 * @param linkSpec
	 *            the LinkSpec
	 * @param requestContext
	 *            the Request Context
	 * @param generateFull
	 *            whether full link or not
	 * @return Friendly link
	 * @exception ApplicationException
	 *                Thrown if there is an error during either link creation or link conversion.
	 */
	@Override
	public String printLink(LinkSpec linkSpec, RequestContext requestContext, boolean generateFull) throws ApplicationException {
		// generateFull does not change the result of this printer.
		return generateFURLLink(linkSpec, requestContext);
	}

	/**
	 * This method generates a Friendly URL based only on the linkSpec.
	 * 
	 * @param linkSpec
	 *            the LinkSpec
	 * @param generateFull
	 *            whether full link or not
	 * @return the generated Friendly URL
	 * @exception ApplicationException
	 *                Thrown if there is an error during either link creation or link conversion.
	 */
	@Override
	public String printLink(LinkSpec linkSpec, boolean generateFull) throws ApplicationException {
		return printLink(linkSpec, null, generateFull);
	}

	/**
	 * Generates a FURL link through the sub-class and, for cross environment links, prefixes it with the protocol and the cross environment configuration.
	 * 
	 * @param linkSpec
	 *            the LinkSpec
	 * @param requestContext
	 *            the RequestContext
	 * @return the full URL String
	 * @exception ApplicationException
	 *                Thrown if there is an error during either link creation or link conversion.
	 */

	public String generateFURLLink(LinkSpec linkSpec, RequestContext requestContext) throws ApplicationException {

		// These are read before generateLink, which can change the link spec's site name and
		// format.
		String locale = linkSpec.getLocale();
		String siteName = FurlUtil.getSiteFurlName(linkSpec.getCurrentSite(), locale);
		String format = linkSpec.getFormatName();

		String generatedLink = null;

		generatedLink = generateLink(linkSpec, requestContext);

			/**
			 * If cross environment is true then returns the cross enviroment url.
			 */
		if (null != generatedLink) {
			if (linkSpec.isCrossEnvironmentLink()) {
				String crossContextConfig = EnvResolver.getCrossConfigData(siteName, format, locale);
				if (crossContextConfig != null && crossContextConfig.length() > 0) {
					// The protocol comes from viewer.protocol and defaults to http.
					generatedLink = SysUtil.getConfigVal("viewer.protocol", "http") + "://" + crossContextConfig + generatedLink;
				}
			}
		}
		return generatedLink;
	}

	/**
	 * To be implemented by sub-classes to provide a link generation.
	 * 
	 * @param linkSpec
	 *            the LinkSpec
	 * @param requestContext
	 *            the RequestContext
	 * @return the generated link
	 * @throws ApplicationException
	 *             Thrown if there is an error during either link creation or link conversion.
	 */
	public abstract String generateLink(LinkSpec linkSpec, RequestContext requestContext) throws ApplicationException;
}
