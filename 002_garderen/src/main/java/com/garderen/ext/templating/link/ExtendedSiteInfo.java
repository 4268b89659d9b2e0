package com.garderen.ext.templating.link;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Title: ExtendedSiteInfo Description:
 * 
 * Returns the Site Name
 */

public class ExtendedSiteInfo implements SiteInfo {
	/**
	 * One logger is shared by all instances; every debug message below is built only when debug
	 * logging is enabled.
	 */
	private static ContextLogger LOG = LoggingManager
			.getContextLogger(ExtendedSiteInfo.class);

	/**
	 * Resolves the current site name, first from the request's channel context, then from the
	 * primary requested object, and last from the default site name or the name the portal passed.
	 * Returns null at once when the requested object is a Template.
	 */
	public String getCurrentSiteName(RequestContext requestContext)
			throws ApplicationException {

		String siteDNSName = null;
		String siteName = null;
		Site site = null;
		ManagedObjectVCMRef contextVCMRef = requestContext
				.getRequestChannelId();
		if (contextVCMRef != null) {
			Channel contextChannel = (Channel) ContentUtil
					.getManagedObject(contextVCMRef);
			if (contextChannel != null) {
				if (LOG.isDebugEnabled()) {
					LOG
							.debug("Channel context specified, using\tit to resolve the Site.");
				}
				site = ContentUtil.getSiteByChannel(contextChannel);
			}
		}
		// A channel context found above takes precedence, so the requested object is examined only
		// when that lookup gave no site.
		if (site == null) { // site not resolved yet, continue resolution
			// Determine if this is a portal request, in which case the portal
			// may pass
			// a site name if there is more than one site that references the
			// channel.
			if (requestContext.isPortalRequest()) {
				// siteName stays null unless this is a portal request that carries the attribute.
				siteName = (String) requestContext.getRequest().getAttribute(
						"com.garderen.ext.templating.portal.site.dns.name");
				if (LOG.isDebugEnabled()) {
					if (siteName == null) {
						LOG.debug("The portal did not pass a site DNS name.");
					} else {
						LOG.debug("The portal passed a site DNS name: "
								+ siteName);
					}
				}
			}
			// Retrieve requested object
			ManagedObject mo = null;
			ManagedObjectVCMRef moRef = requestContext.getRequestOID();
			if (moRef != null) {
				mo = ContentUtil.getManagedObject(moRef);
			}
			if (mo != null) {
				if (mo instanceof Channel) {
					// If the managed object is a channel, we can use it to
					// resolve the site.
					Channel chan = (Channel) mo;
					if (LOG.isDebugEnabled()) {
						LOG
								.debug("Primary requested object\tis a Channel, using\tit to resolve the Site.");
					}
					site = ContentUtil.getSiteByChannel(chan);
				} else if (mo instanceof Page) {
					// If the managed object is a page, we can get the channel
					// the page is specified under and use it to resolve the
					// site.
					Page page = (Page) mo;
					ManagedObjectVCMRef chanVCMRef = new ManagedObjectVCMRef(
							page.getId());
					ManagedObject chanMO = ContentUtil
							.getManagedObject(chanVCMRef);
					if (chanMO != null && chanMO instanceof Channel) {
						Channel chn = (Channel) chanMO;
						site = ContentUtil.getSiteByChannel(chn);
					} else {
						if (LOG.isDebugEnabled()) {
							LOG
									.debug("Primary requested object\tis a Page, but could not find the channel -\tid="
											+ page.getId());
						}
					}
				} else if (mo instanceof Template) {
					// Template does not have Channel/Assocn therefore could not
					// be used to resolve the site
					return null;
				} else if (mo instanceof ContentInstance) {
					// If the managed object is a content instance, the
					// channels that it is associated with can be used to
					// resolve
					// the site's name.
					ContentInstance ci = (ContentInstance) mo;
					String reqPath = requestContext.getRequestPath();
					if (LOG.isDebugEnabled()) {
						LOG.debug("Primary requested object\tis a Content Instance");
					}
					if (reqPath != null) {
						if (LOG.isDebugEnabled()) {
							LOG
									.debug(" request path is specified.requestPath\t= "
											+ reqPath);
						}
					} else {
						if (LOG.isDebugEnabled()) {
							LOG.debug(" request path is not specified.");
						}
					}
					// The search below runs only when the associations could be read; otherwise
					// the method continues to the default site name.
					ChannelRef[] associatedChannels = null;
					try {
						associatedChannels = ci.getChannelAssociations();
					} catch (ValidationException ve) {
						ApplicationException.getOne(this, ve);
					} catch (AuthorizationException ae) {
						ApplicationException.getOne(this, ae);
					}
					String appInstanceName = SysUtil.getAppInstanceName();
					Site channelSite = null;

					String siteWithReqPath = null;
					String siteWithCIAssoc = null;
					String firstChannelSiteName = null;
					String channelSiteName = null;

					// Resolve the site from the channels the content
					// instance is associated with.
					if (associatedChannels != null) {
						// In the non-portal branch, the site name kept in the session decides
						// which of several candidate sites wins.
						String currentSiteNameInSession = (String) requestContext
								.getRequest().getSession().getAttribute(
										"com.garderen.siteinfo.currentsite");
						for (int i = 0; i < associatedChannels.length; i++) {
							Channel chn = null;
							try {
								chn = (Channel) ContentUtil
										.getManagedObject(associatedChannels[i]);
								channelSite = ContentUtil.getSiteByChannel(chn);
								// On the management stage, a channel is skipped when its site's
								// application instance differs from the current one. A missing
								// instance name counts as the default instance.
								if (ConfigUtil.isMgmtStage()
										&& !SysUtil
												.getDefaultAppInstanceNameIfNull(
														channelSite)
												.equals(appInstanceName)) {
									// This is a multiserver multiapplication
									// scenario, and the channel's
									// application does not match.
									// Skip to the next channel.
									continue;
								}
								// With a request path, only channels whose site contains that path
								// are considered. So every name collected below belongs to a site
								// that has the path.
								if (reqPath != null) {
									if (null == ContentUtil
											.getChannelByPath(channelSite,
													reqPath)) {
										// the request path is not in this
										// channel's site
										continue;
									} else {
										siteWithReqPath = channelSite.getName();
									}
								}

								if (requestContext.isPortalRequest()) {
									siteWithCIAssoc = channelSite.getName();
									// A portal match on the name the portal passed ends the search
									// at once.
									if (siteName.equals(siteWithCIAssoc)) {
										return siteName;
									}
								} else {
									channelSiteName = channelSite.getName();
									// With no site in the session, the first channel that passes
									// the filters wins.
									if (currentSiteNameInSession == null) {
										return channelSiteName; // if no site
										// name in
										// session
									} else if (!currentSiteNameInSession
											.equals(channelSiteName)) {
										// Only the first non-matching site is kept. A later
										// channel whose site matches the session still wins by
										// returning from inside the loop.
										if (firstChannelSiteName == null) {
											firstChannelSiteName = channelSiteName; // remember
											// first
											// occurrence
										}
									} else {
										return channelSiteName; // found a match
										// in current
										// session
										// string
									}
								}
							} catch (Exception e) {
								// Any failure for one association is logged and the loop moves on
								// to the next channel.
								if (LOG.isDebugEnabled()) {
									LOG
											.debug("Could not get the Channel for the channelRef.");
								}
							}
						}

						// Fallback order after the loop: first site that differs from the session
						// site, then the site holding the request path, then the last portal
						// candidate. If none applies, the default site name is used below.
						if (firstChannelSiteName != null) { // found a channel
							// whose site is not
							// same as current
							// session site
							return firstChannelSiteName;
						} else if (reqPath != null && siteWithReqPath != null) {
							return siteWithReqPath;
						} else if (siteWithCIAssoc != null
								&& requestContext.isPortalRequest()) {
							return siteWithCIAssoc;
						}
					}
				}
			} else {
				if (LOG.isDebugEnabled()) {
					LOG.debug("Primary requested object\twas\tnot\tspecified.");
				}
			}
		}

		// set the site as the one that has been resolved.
		if (site != null) {
			siteDNSName = site.getData().getName();
		} else {
			// Used whenever no Site object was resolved, including when a content instance search
			// found nothing.
			siteDNSName = SysUtil.getDefaultSiteName();
		}
		// If the site is still not set AND this is a portal request, use the
		// site name passed in the portal's request attribute.
		if ((siteDNSName == null) && (siteName != null)
				&& requestContext.isPortalRequest()) {
			siteDNSName = siteName;
			if (LOG.isDebugEnabled()) {
				LOG
						.debug("This is a portal request and Site name could not be resolved through"
								+ "vgnextchannel or vgnextpath params or through "
								+ "primary requested object.  Setting the site name as retrieved "
								+ "from portal requeste "
								+ "attribute : " + siteDNSName);
			}
		}
		if (LOG.isDebugEnabled()) {
			LOG.debug("Returning the following site\tname: " + siteDNSName);
		}
		return siteDNSName;
	}
}
