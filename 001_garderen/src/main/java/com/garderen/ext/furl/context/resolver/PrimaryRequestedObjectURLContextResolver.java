/*
 * Maps the site-relative path left on the context to a channel and, where the last segment names
 * an item, to a content instance in that channel, then records their ids on the context. It acts
 * only once site name, format and, for multilingual sites, locale are already set, and stands
 * aside if an object id or vanity content instance is present. An empty or "/" path means the
 * site's home channel. Any other path is first tried whole as a channel path, then split into a
 * channel path plus an item name. A found channel must be eligible for the current format and
 * locale, or UnSupportedResolutionException is thrown.
 */
package com.garderen.ext.furl.context.resolver;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.furl.IFurlConstants;
import com.garderen.ext.furl.context.MutableURLContext;
import com.garderen.ext.furl.mappers.util.MapperUtil;
import com.garderen.ext.templating.exception.UnSupportedResolutionException;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class PrimaryRequestedObjectURLContextResolver extends AbstractURLContextResolver implements IFurlConstants {

	private static ContextLogger logger = LoggingManager
			.getContextLogger(PrimaryRequestedObjectURLContextResolver.class);

	
	@Override
	public boolean resolve(MutableURLContext mutableURLContext,
			HttpServletRequest httpServletRequest)
			throws UnSupportedResolutionException {
		String friendlyURL = mutableURLContext.getResolvedURL();
		if (logger.isDebugEnabled() )
			logger
					.debug("Entering the primary object resolver with the Friendly URL to be resolved as: "
							+ friendlyURL);
		if(!isResolverSupported(mutableURLContext)) {
			return false;
		}
		String pmo = mutableURLContext.getObjectId();
		String locale = mutableURLContext.getLocaleName();
		String format = mutableURLContext.getFormatName();
		ContentInstance furlCI = mutableURLContext.getContentInstance();
		// Either value means an earlier step already resolved the target, so this resolver returns
		// false rather than overwrite it.
		if ((pmo != null) || (furlCI != null)) {
			if (logger.isDebugEnabled() )
				logger.debug("Primary Requested Object: " + pmo + " or Vanit URL Content Instance: " + furlCI
					+ " is already set. No further resolution required.");
			return false;
		}
		String siteName = mutableURLContext.getSiteName();
		// These values are preconditions: the channel lookup and the eligibility checks below need
		// site, locale and format.
		if (StringUtil.isEmpty(siteName) || StringUtil.isEmpty(format) || (mutableURLContext.isSiteMultiLingual() && StringUtil.isEmpty(locale))) {
			if (logger.isDebugEnabled() )
				logger.debug("Either site name or format or locale(for multilingual site) is not already resolved. Exiting primary object resolver.");
			return false;
		}
		Channel channel = null;
		ContentInstance ci = null;
		try {
			if ("".equalsIgnoreCase(friendlyURL)|| "/".equalsIgnoreCase(friendlyURL)) {
				Site site = ContentUtil.getSiteByName(siteName);
				ChannelRef homeChannelRef = site.getData().getHomeChannelId();
				try {
					ManagedObjectVCMRef homeContentManagementId = homeChannelRef
							.asManagedObjectVCMRef();
					// If the home channel has no managed object ref, channel stays null and the
					// method ends by returning false.
					if (homeContentManagementId != null) {
						channel = (Channel) ContentUtil
								.getManagedObject(homeContentManagementId);
					}
				} catch (RemoteException rex) {
					MsgObject mo = FurlMsg.getMsgObject("217", friendlyURL);
					logger.error(mo.localize(), rex);
					return false;
				}
			} else if (!StringUtil.isEmpty(friendlyURL)) {
				String decodedFriendlyURL = MapperUtil
						.getDecodedFriendlyURL(friendlyURL);
				channel = MapperUtil.findChannelByPath(siteName,
						decodedFriendlyURL, locale);
				if (channel == null) {
					// This is the fallback when the whole path is not a channel: for
					// "/news/sports/report", the item name is "report" and "/news/sports" is
					// looked up as the channel.
					String[] strarr = friendlyURL.split("/");
					String ciName = strarr[strarr.length - 1];

					if (!StringUtil.isEmpty(ciName)) {
						if (!StringUtil.isEmpty(friendlyURL)) {
							friendlyURL = friendlyURL.substring(0,
									friendlyURL.lastIndexOf("/"));
						}
						ciName = MapperUtil.getDecodedFriendlyURL(ciName);
						decodedFriendlyURL = MapperUtil
								.getDecodedFriendlyURL(friendlyURL);
						channel = MapperUtil.findChannelByPath(siteName,
								decodedFriendlyURL, locale);
						if (channel != null) {
							ci = MapperUtil.getContentInstanceByName(channel,
									ciName, locale);
						}
						// The URL was not a channel and no item of that name exists in the parent
						// channel, so nothing is recorded on the context.
						if (ci == null) {
							return false;
						}
					}
				}
			}
			if (ci != null) {
				mutableURLContext.setObjectId(ci.getContentManagementId().getId());
			}
			// The channel id is stored before the eligibility checks, so it stays on the context
			// even when an exception follows.
			if (channel != null) {
				mutableURLContext.setChannelId(channel.getContentManagementId().getId());
				if (ContentUtil.isFormatEligible(channel, format) 
						&& ContentUtil.isLocaleEligible(channel, new AsLocaleRef(AsLocale.calculateLocaleId(locale)))) {
					// A format that is eligible but not explicitly associated is rejected only
					// when the channel hides missing formats; the next check does the same for
					// locales.
					if(!ContentUtil.hasExplicitFormatAssociation(channel, format) && channel.getData().getHideMissingFormats()==true)
					{
						throw new UnSupportedResolutionException("Current Format/Locale is not explicitly associated for the resolved channel:" + channel.getContentManagementId().getId());
					}
					if(!ContentUtil.hasExplicitLocaleAssociation(channel, locale) && channel.getData().getHideMissingLocales() == true)
					{
						throw new UnSupportedResolutionException("Current Format/Locale is not explicitly associated for the resolved channel:" + channel.getContentManagementId().getId());
					}
				}
				else
				{
					throw new UnSupportedResolutionException("Current Format/Locale is inactive for the resolved channel:" + channel.getContentManagementId().getId());
				}
			}

		} catch (ApplicationException ae) {
			// Lookup failures are logged with message 217 and reported as an unresolved request
			// rather than propagated.
			MsgObject mo = FurlMsg.getMsgObject("217", friendlyURL);
			logger.error(mo.localize(), ae);
			return false;
		}
		return ((ci != null) || (channel != null));
	}
}
