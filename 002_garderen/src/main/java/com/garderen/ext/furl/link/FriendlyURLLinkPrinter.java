package com.garderen.ext.furl.link;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.furl.IFurlConfigConstants;
import com.garderen.ext.furl.mappers.IURLMapper;
import com.garderen.ext.furl.mappers.IURLMapperExt;
import com.garderen.ext.furl.mappers.util.MapperUtil;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.link.DefaultLinkPrinter;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkPrinter;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Every mapper is tried in list order. Whenever no friendly URL results, the whole link is built
 * by DefaultLinkPrinter instead, so callers always get a link.
 */
public class FriendlyURLLinkPrinter implements LinkPrinter, IFurlConfigConstants {
	private static ContextLogger logger = LoggingManager
			.getContextLogger(FriendlyURLLinkPrinter.class);

	private DefaultLinkPrinter defaultLinkPrinter = new DefaultLinkPrinter();

	/**
	 * This method takes a LinkSpec and if possible returns a Friendly URL. If
	 * friendly URL cannot be found or is determined that friendly URL cannot be
	 * produced the default link printer will generate the link.
	 */
	public String printLink(LinkSpec linkSpec, RequestContext requestContext,
			boolean generateFull) throws ApplicationException {
		// First try the request context.
		Site site = null;
		if (requestContext != null) {
			site = requestContext.getCurrentSite();

			if (site != null && linkSpec != null) {
				// The link may point to another site; in that case the link's
				// site is used from here on.
				Site linkSpecSite = linkSpec.getCurrentSite();
				if (linkSpecSite == null) {
					linkSpec.getSiteName();
					linkSpecSite = ContentUtil.getSiteByName(linkSpec.getSiteName());
				}

				if (linkSpecSite != null) {
					// Sites are compared by name. Only a link into a differently named site
					// switches the site used below.
					if (!linkSpecSite.getData().getName().equals(site.getData().getName())) {

						// When the two sites have different application instances, the request
						// context is set to the current site and given the link's channel id as
						// the requested channel, before the local site is switched to the link's
						// site.
						if (!SysUtil.getDefaultAppInstanceNameIfNull(linkSpecSite).equals(SysUtil.getDefaultAppInstanceNameIfNull(site))) {
							requestContext.setCurrentSite(site);
							requestContext.setRequestedChannelId(linkSpec
									.getChannelId());
						}

						// From here on, the link's site, not the request's, decides whether FURL
						// is enabled.
						site = linkSpecSite;

						
					}
				}
			}

		} else {
			// Without a request context, the site comes only from the link spec, so linkSpec must
			// not be null on this path.
			site = linkSpec.getCurrentSite();
		}

		// Find the site
		if (site == null && linkSpec.getChannelId() != null) {
			// This lookup is best effort. A failure is logged and site stays null, so the enabled
			// check below is skipped instead of failing the link.
			try {
				site = ContentUtil
						.getSiteByChannel(linkSpec.getChannelId());
			} catch (Exception e) {
				logger.warn(
						"Error while retrieving the site name by channelId : "
								+ linkSpec.getChannelId(), e);
			}
		}

		// Check to see if the ManagedObject for this spec is a ContentInstance
		// if so see if the CI is in the specified Channel
		Hashtable requestParams = LinkBuilder.getLinkAttributes(linkSpec);
		String vgnextoid = null;
		ManagedObject managedObject = null;
		if (requestParams.containsKey("vgnextoid")) {
			vgnextoid = (String) requestParams.get("vgnextoid");

			// Verify OID and retrieve managed object
			managedObject = ContentUtil
					.getManagedObject(new ManagedObjectVCMRef(vgnextoid));
			// A channel's own site is used only when no site is known yet. A Template always goes
			// to the default printer, whatever its site.
			if (site == null && managedObject instanceof Channel) {
				site = (Site) ContentUtil
						.getManagedObject(((Channel) managedObject).getData()
								.getSiteRef());
			} else if (managedObject instanceof Template) {
				// use the default link printer for this link
				return defaultLinkPrinter
						.printLink(linkSpec, requestContext, generateFull);

			}
		}

		// When no site could be found, the enabled check is skipped and the mappers are still
		// tried.
		if (site != null) {
			boolean siteEnabled = FurlUtil.isSiteEnabled(site.getName());

			if (!siteEnabled) {
				if (logger.isDebugEnabled()) {
					logger.debug("Site : " + site.getName()
							+ " is not enabled for FURL");
				}

				return defaultLinkPrinter
						.printLink(linkSpec, requestContext, generateFull);
			}
		}

		String generatedLink = null;

		// Create a generic context map and build the data inside it
		Map context = new HashMap();
		context.put("linkSpec", linkSpec);
		context.put("requestContext", requestContext);
		context.put("generateFull", Boolean.valueOf(generateFull));

		// Only objects that are neither channels nor VgnExtTemplate get a channel resolved. The
		// cast below relies on those being ContentInstances.
		if (requestParams.containsKey("vgnextoid")
				&& !(managedObject instanceof Channel)
				&& !"VgnExtTemplate".equals(managedObject
						.getObjectType().getData().getName())) {

			ContentInstance contentInstance = (ContentInstance) managedObject;

			Channel channel = null;
			// vgnextpath -- check to see if the CI is in the channel
			if (requestParams.containsKey("vgnextpath")) {
				String vgnextpath = (String) requestParams.get("vgnextpath");
				// isCIAssociatedToChannel is false for a null channel, so a path that names no
				// channel also falls back to the default printer.
				channel = MapperUtil.findChannelByPath(vgnextpath);
				// Check to see if the CI is associated to the channel.
				// If not, invoke DefaultLinkPrinter.
				if (!isCIAssociatedToChannel(channel, contentInstance))
					return defaultLinkPrinter.printLink(linkSpec,
							requestContext, generateFull);

			} // vgnextchannel -- check to see if the CI is in the channel
			else if (requestParams.containsKey("vgnextchannel")) {
				String vgnextchannel = (String) requestParams
						.get("vgnextchannel");
				ManagedObject managedObj = ContentUtil
						.getManagedObject(new ManagedObjectVCMRef(vgnextchannel));
				// If a vgnextchannel parameter is present, check to see if the
				// CI is associated with it. If not, invoke the Default Link
				// Printer.
				if (managedObj instanceof Channel) {
					channel = (Channel) managedObj;
					if (!isCIAssociatedToChannel(channel, contentInstance))
						return defaultLinkPrinter.printLink(linkSpec,
								requestContext, generateFull);
				} else {
					// Get first channel associated with the CI.
					channel = ContentUtil.getFirstChannelByContentInstance(
							requestContext != null ? requestContext.getCurrentSite() : site,
							contentInstance);
				}
			} // just see if the CI is in a channel
			else {
				// This reads the site from requestContext, or uses the site found above when there
				// is no request context.
				channel = ContentUtil.getFirstChannelByContentInstance(
						requestContext != null ? requestContext.getCurrentSite() : site,
						contentInstance);
			}

			if (channel != null) {
				context.put("channel", channel);
			}

		}
		List mappers = FurlUtil.getMappers();

		// The first mapper returning a non-null link wins. The list order therefore sets
		// precedence.
		for (int i = 0; i < mappers.size(); i++) {
			Object mapper = mappers.get(i);

			// The IURLMapperExt test comes first, so an object that passes both tests is called
			// through IURLMapperExt.
			if (mapper instanceof IURLMapperExt) {
				IURLMapperExt currentMapper = (IURLMapperExt) mapper;
				generatedLink = currentMapper.generateLink(managedObject,
						context);
			} else if (mapper instanceof IURLMapper) {
				IURLMapper currentMapper = (IURLMapper) mapper;
				generatedLink = currentMapper.generateLink(managedObject,
						context);
			}

			if (generatedLink != null) {
				// The translator class is looked up under "furl.translator.impl", with
				// URLTranslatorImpl as the default. It is applied only to the winning link.
				IURLTranslator furlTranslator = (IURLTranslator) SysUtil
						.getImplInstance("furl.translator.impl",
								URLTranslatorImpl.class);

				if (furlTranslator != null) {
					generatedLink = furlTranslator.translate(generatedLink,
							context).toString();
				}

				break;
			}
		}

		// Null here means no mapper produced a link, or the list was empty.
		if (generatedLink == null) {
			generatedLink = defaultLinkPrinter.printLink(linkSpec,
					requestContext, generateFull);
		}

		return generatedLink;
	}

	/**
	 * This method takes a LinkSpec and if possible returns a Friendly URL. If
	 * friendly URL cannot be found or is determined that friendly URL cannot be
	 * produced the default link printer will generate the link.
	 */
	public String printLink(LinkSpec linkSpec, boolean generateFull)
			throws ApplicationException {
		// With no request context, the site is taken only from the link spec.
		return printLink(linkSpec, null, generateFull);
	}

	/**
	 * This method checks if a given ContentInstance is associated with a
	 * channel.
	 * 
	 * @param channel
	 * @param ci
	 * @return boolean
	 * @throws ApplicationException
	 */
	private boolean isCIAssociatedToChannel(Channel channel,
			ContentInstance ci) throws ApplicationException {
		// Result is false for a null channel. Otherwise the channel is compared by ChannelRef
		// against every channel holding the item, and a ValidationException is rethrown as
		// ApplicationException.
		boolean isValid = false;

		if (channel != null) {
			Channel ch = null;
			ChannelRef chRef = null;

			try {
				IPagingList chPagingList = Channel.findByContentItem(ci
						.getContentManagementId(), new RequestParameters(true));

				List chList = chPagingList.asList();
				for (int i = 0; i < chList.size(); i++) {
					ch = (Channel) chList.get(i);
					chRef = new ChannelRef(ch);
					if (chRef.equals(new ChannelRef(channel))) {
						isValid = true;
						break;
					}
				}
			} catch (ValidationException ve) {
				throw ApplicationException.getOne(this, ve);
			}
		}

		return isValid;
	}
}
