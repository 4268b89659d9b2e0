/*
 * Finds the site for a request and stores its name in "vgnextsitename". When FurlUtil returns no
 * site name, the first and then the second path segment of FRIENDLY_URL are decoded and looked up
 * as site names. On a match, the site's stored name is saved and FRIENDLY_URL is cut to the part
 * after that segment. The trimmed URL is what FURLPrimaryRequestedObjectResolver later maps to a
 * channel.
 */
package com.garderen.ext.furl.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.furl.IFurlConstants;
import com.garderen.ext.furl.mappers.util.MapperUtil;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

public class FURLSiteResolver implements IFurlConstants
{
    /** Initialize a context logger with the fully qualified class name. */

    private static ContextLogger logger = LoggingManager
            .getContextLogger(FURLSiteResolver.class);


    public void resolve(HttpServletRequest httpServletRequest)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("Entering FURLSiteResolver");
        }
        String siteName = FurlUtil.getSiteNameFromRequest(httpServletRequest);
        String friendlyURL = (String) httpServletRequest
                .getAttribute("FRIENDLY_URL");
        // The URL is searched only when the request names no site; otherwise the else branch
        // stores the name as given, which is null when the URL is empty too.
        if (siteName == null && !StringUtil.isEmpty(friendlyURL)
                && friendlyURL.length() > 0)
        {
            Site site = null;
            String vcmSiteName = null;
            String encodedSiteNameFromUrl = null;
            // Holds the start offset of the segment being tried within the undecoded friendlyURL:
            // the lengths of earlier segments plus one separator each.
            int siteSegmentStart = 0;
            String[] urlParts = friendlyURL.split("/");
            try
            {
                if (urlParts.length > 1)
                {
                    encodedSiteNameFromUrl = urlParts[1];
                    // For "/mysite/news", urlParts[0] is "", so the offset is 1 and "mysite"
                    // occupies offsets 1 to 6.
                    siteSegmentStart = urlParts[0].length() + 1;
                    String decodedSiteName = MapperUtil
                            .getDecodedFriendlyURL(encodedSiteNameFromUrl);
                    site = ContentUtil.getSiteByName(decodedSiteName);
                    // The second segment is tried only when the first names no site; for
                    // "/en/mysite/news" the offset becomes 1 + 2 + 1 = 4.
                    if (site == null && urlParts.length > 2)
                    {
                        encodedSiteNameFromUrl = urlParts[2];
                        siteSegmentStart += urlParts[1].length() + 1;
                        decodedSiteName = MapperUtil
                                .getDecodedFriendlyURL(encodedSiteNameFromUrl);
                        site = ContentUtil.getSiteByName(decodedSiteName);
                    }
                    if (logger.isDebugEnabled())
                    {
                        logger.debug("FURLSiteResolver : The site name from the URL : "
                                + encodedSiteNameFromUrl
                                + "has been decoded to : "
                                + decodedSiteName);
                    }
                }
            }
            catch (ApplicationException aexp)
            {
                // A lookup failure is logged as a warning rather than rethrown.
                logger.warn("Encountered Exception while resolving the Site for vcmSiteName: "
                        + vcmSiteName
                        + SysUtil.convertExceptionToString(aexp));
            }

            // The site's stored name is used, not the URL text. FRIENDLY_URL keeps only what
            // follows the matched site segment, so "/mysite/news" becomes "/news".
            if (site != null)
            {
                siteName = site.getData().getName();
                httpServletRequest
                        .setAttribute("vgnextsitename", siteName);
                if (!StringUtil.isEmpty(friendlyURL))
                {
                    // The cut uses the encoded segment's length because the offsets were counted
                    // in the undecoded URL; in "/en/mysite/news", 4 + 6 = 10 gives "/news".
                    friendlyURL = friendlyURL.substring(siteSegmentStart
                            + encodedSiteNameFromUrl.length());
                }
                httpServletRequest.setAttribute("FRIENDLY_URL",
                        friendlyURL);
            }
            if (logger.isDebugEnabled())
            {
                logger.debug("FURLSiteResolver : Site Name " + siteName);
            }
        }
        else
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("Got the Site Name from request.");
            }
            // Writing the name back copies it onto the request even when FurlUtil found it
            // elsewhere.
            httpServletRequest.setAttribute("vgnextsitename", siteName);

        }

    }
}
