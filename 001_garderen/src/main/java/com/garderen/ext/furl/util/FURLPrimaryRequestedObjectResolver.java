/*
 * Works out which channel, and optionally which content item, a friendly URL names, and stores
 * their ids on the request as "vgnextchannel" and "vgnextoid". It only acts when "vgnextoid" is
 * not yet set. It reads the site name and the trimmed FRIENDLY_URL that FURLSiteResolver stores on
 * the request. An empty or "/" URL maps to the site's home channel. Otherwise the decoded path is
 * looked up as a channel path; if that fails, the last segment is tried as a content item inside
 * the channel at the parent path. A resolved channel must accept the request's format and locale,
 * or UnSupportedResolutionException is thrown.
 */
package com.garderen.ext.furl.util;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.furl.IFurlConstants;
import com.garderen.ext.furl.mappers.util.MapperUtil;
import com.garderen.ext.templating.exception.UnSupportedResolutionException;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

public class FURLPrimaryRequestedObjectResolver implements IFurlConstants
{
    /** Initialize a context logger with the fully qualified class name. */

    private static ContextLogger logger = LoggingManager
            .getContextLogger(FURLPrimaryRequestedObjectResolver.class);


    /**
     * Method responsible to set the primary requested object, channel and
     * other attributes
     * 
     * @param httpServletRequest
     * @throws UnSupportedResolutionException
     */
    public void resolve(HttpServletRequest httpServletRequest)
            throws UnSupportedResolutionException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("Entering FURLPrimaryRequestedObjectResolver");
        }
        // These attributes are set by earlier request handling; a non-null oid means the primary
        // object is already chosen, so only the debug message in the else branch runs.
        String oid = (String) httpServletRequest.getAttribute("vgnextoid");
        String locale = (String) httpServletRequest.getAttribute("vgnextlocale");
        String format = (String) httpServletRequest.getAttribute("vgnextfmt");
        if (oid == null)
        {
            // Get the site name from the request
            String siteName = (String) httpServletRequest
                    .getAttribute("vgnextsitename");

            // Get the friendly Url from the request
            String friendlyURL = (String) httpServletRequest
                    .getAttribute("FRIENDLY_URL");

            // Both start null, and each is written back below only if found, so a failed lookup
            // leaves its request attribute untouched.
            Channel channel = null;
            ContentInstance ci = null;
            try
            {
                // Calling equalsIgnoreCase on the literal copes with a null friendlyURL, which
                // then fails the isEmpty test too, so neither object is resolved.
                if (("".equalsIgnoreCase(friendlyURL))
                        || ("/".equalsIgnoreCase(friendlyURL)))
                {
                    // A missing site or home channel leaves channel null, so no attributes are
                    // set.
                    Site site = ContentUtil.getSiteByName(siteName);
                    Channel homeChannel = (site != null) ? site.getHomeChannel() : null;
                    if (homeChannel != null)
                    {
                        channel = (Channel) ContentUtil.getManagedObject(homeChannel
                                .getContentManagementId());
                    }
                }
                else if (!(StringUtil.isEmpty(friendlyURL)))
                {
                    // The path is decoded before lookup, and the decoded text is also what the
                    // error message below reports.
                    friendlyURL = MapperUtil.getDecodedFriendlyURL(friendlyURL);
                    channel = MapperUtil.findChannelByPath(siteName, friendlyURL, locale);
                    if (channel == null)
                    {
                        // Example: "/news/story" splits to ["", "news", "story"], so ciName is
                        // "story" and the channel lookup is retried with "/news".
                        String[] urlParts = friendlyURL.split("/");
                        String ciName = urlParts[urlParts.length - 1];
                        if (!(StringUtil.isEmpty(ciName)))
                        {
                            if (!(StringUtil.isEmpty(friendlyURL)))
                            {
                                friendlyURL = friendlyURL.substring(0,
                                        friendlyURL.lastIndexOf("/"));
                            }
                            channel = MapperUtil.findChannelByPath(siteName, friendlyURL,
                                    locale);
                            if (channel != null)
                            {
                                ci = MapperUtil.getContentInstanceByName(channel, ciName);
                                if (ci == null)
                                {
                                    // The parent channel exists but holds no item of that name, so
                                    // the method returns without setting even the channel
                                    // attribute.
                                    return;
                                }
                            }
                        }
                    }
                }

                if (ci != null)
                {
                    httpServletRequest.setAttribute("vgnextoid", ci
                            .getContentManagementId().getId());
                }
                if (channel != null)
                {
                    httpServletRequest.setAttribute("vgnextchannel", channel
                            .getContentManagementId().getId());

                    // Eligibility is checked after the ids are already stored, so a thrown
                    // exception still leaves "vgnextchannel" and any "vgnextoid" on the request;
                    // the locale string is turned into a locale id for the check.
                    if (!ContentUtil.isFormatEligible(channel, format)
                            || !ContentUtil.isLocaleEligible(channel, new AsLocaleRef(
                                    AsLocale.calculateLocaleId(locale))))
                    {
                        throw new UnSupportedResolutionException(
                                "Current Format/Locale is inactive for the resolved channel:"
                                        + channel.getContentManagementId()
                                                .getId());
                    }
                }
            }
            catch (ApplicationException ae)
            {
                // Lookup failures are logged with message "217" and the URL, not rethrown, so the
                // request continues with whatever attributes were set before the failure.
                MsgObject mo = FurlMsg.getMsgObject("217", friendlyURL);
                logger.error(mo.localize(), ae);
            }
            catch (ValidationException ae)
            {
                MsgObject mo = FurlMsg.getMsgObject("217", friendlyURL);
                logger.error(mo.localize(), ae);
            }
        }
        else
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("Primary Requested Object already set.");
            }
        }
    }
}
