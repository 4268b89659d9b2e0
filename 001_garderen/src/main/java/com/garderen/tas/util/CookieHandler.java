/*
 * Moves session cookies between a remote server reached through URLConnection and the browser of
 * the servlet request, holding each cookie as a "name=value" String inside a raw Set. Set-Cookie
 * lines read by getCookieHeaderLinesFromRemoteRequest can be parsed by
 * getSessionCookiesFromRemoteRequest, which keeps only JSESSIONID and the SSO cookie, and
 * buildCookieString or buildQueryString join such a set into one string. When
 * RemoteDataUtils.isTomcatSunNonDefault() holds, setSessionDataFromRequest also writes the set to
 * browser cookies that carry the VGN_PROXY_COOKIE_ prefix. setVCMSessionDataFromVGNProxyCookies
 * later reads those cookies back into a request attribute, and expireAllVGNProxyCookies deletes
 * them. The class keeps only constants and a logger; all other state lives in the caller's sets,
 * in request and session attributes, and in cookies.
 */
package com.garderen.tas.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * All members are static. Every method that reads a set casts its elements to String, so callers
 * must put only "name=value" Strings into these raw Sets.
 */
public class CookieHandler
{
    private static final ContextLogger LOG = LoggingManager
            .getContextLogger(CookieHandler.class);

    /**
     * This is the shared prefix of the three proxy cookie names below. expireAllVGNProxyCookies
     * matches on it, so it expires any browser cookie whose name starts with it, including cookies
     * that this class did not write.
     */
    private static final String VGN_PROXY_COOKIE = "VGN_PROXY_COOKIE_";

    private static final String VGN_PROXY_COOKIE_JSESSIONID = "VGN_PROXY_COOKIE_JSESSIONID";

    private static final String VGN_PROXY_COOKIE_JSESSIONIDSSO = "VGN_PROXY_COOKIE_JSESSIONIDSSO";

    /**
     * This cookie holds the SSO user name itself rather than a session id. It is written and read
     * only by the two SSO user name methods, and the prefix match in expireAllVGNProxyCookies also
     * removes it.
     */
    private static final String VGN_PROXY_COOKIE_SSO_USER = "VGN_PROXY_COOKIE_SSO_USER_NAME";

    /**
     * The name is compared ignoring case when remote headers are read, and it is sent as written
     * when headers are added to the servlet response. HTTP header names are case-insensitive, so
     * both uses reach the Set-Cookie header.
     */
    private static final String SET_COOKIE_HEADER = "set-cookie";

    /**
     * Both the write methods and the expiry method use this path. A browser replaces or deletes a
     * cookie only when the path matches, so the two must stay equal.
     */
    private static final String COOKIE_ROOT_PATH = "/";

    /**
     * Joins the set with "; ", which is the form of a Cookie request header. It returns null for a
     * null or empty set, as buildString does.
     */
    public static String buildCookieString(Set cookies)
    {
        return buildString(cookies, "; ");
    }

    /**
     * Joins the set with "&" and then URL-encodes the whole result, so the separators are escaped
     * too: {"A=1"} becomes "A=1&" and then "A%3D1%26". setSessionDataFromRequest decodes with the
     * same charset and splits on "&" to rebuild the set. If encoding throws, the unencoded string
     * is returned.
     */
    public static String buildQueryString(Set cookies)
    {
        String queryString = buildString(cookies, "&");
        if (queryString == null)
        {
            return null;
        }
        try
        {
            queryString = URLEncoder.encode(queryString, "UTF-8");
        }
        catch (UnsupportedEncodingException ue)
        {
            LOG.debug("Encoding of queryString failed, trying to use the original value");
        }
        return queryString;
    }

    /**
     * The separator is appended after every element, the last one included, so {"A=1","B=2"} with
     * "; " gives "A=1; B=2; ". The order follows the set's iterator, which for a HashSet is not
     * defined. A null or empty separator falls back to ";".
     */
    public static String buildString(Set cookies, String separator)
    {
        if (LOG.isTraceEnabled())
        {
            LOG.trace("Entered the method buildString() with cookies : "
                    + cookies);
        }
        if (RemoteDataUtils.isNullOrEmpty(cookies))
        {
            return null;
        }
        if (RemoteDataUtils.isNullOrEmpty(separator))
        {
            separator = ";";
        }
        StringBuffer request = new StringBuffer();
        String cookie = null;
        for (Iterator i = cookies.iterator(); i.hasNext();)
        {
            // An exception on any element, such as a ClassCastException from an entry that is not
            // a String, discards the whole result and returns null rather than a partial string.
            try
            {
                cookie = (String) i.next();
                request.append(cookie);
                request.append(separator);
            }
            catch (Exception e)
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug("Error in getting the cookieObject "
                            + e.getMessage());
                }
                return null;
            }
        }
        String cookieString = (request.toString().equals("")) ? null : request
                .toString();
        if (LOG.isTraceEnabled())
        {
            LOG.trace("Exit method buildString() with cookie string : "
                    + cookieString);
        }
        return cookieString;
    }

    /**
     * Handles the "session_data" and "sso_user_name" request parameters in that order, and each
     * step runs only when its parameter is non-empty. The cookie set goes to
     * SessionUtils.setCookieCache in every case and also to proxy cookies when
     * isTomcatSunNonDefault() holds. The post to the central session runs last, even when neither
     * parameter is present, unless isTomcat41NonDefault() is true.
     */
    public static void setSessionDataFromRequest(HttpServletRequest request,
            HttpServletResponse response) throws RemoteDataException
    {
        if (LOG.isTraceEnabled())
        {
            LOG.trace("Entered the method setSessionDataFromRequest() with request URL : "
                    + request.getRequestURL());
        }
        // save the state of the system in session data
        String cookieValue = request.getParameter("session_data");
        Set cookies = new HashSet();
        if (!RemoteDataUtils.isNullOrEmpty(cookieValue))
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug("Setting the cookie [session_data=" + cookieValue
                        + "] to " + request.getSession().getId());
            }
            try
            {
                // Reverses the encoding done by buildQueryString so that "&" and "=" are restored
                // before the split. If decoding throws, the raw value is split instead.
                cookieValue = URLDecoder.decode(cookieValue, "UTF-8");
            }
            catch (UnsupportedEncodingException ue)
            {
                LOG.debug("Decoding of cookie value failed, trying to use the original value");
            }
            // StringTokenizer drops empty tokens, so the trailing "&" left by buildString adds no
            // entry: "A=1&B=2&" gives {"A=1","B=2"}. Duplicate tokens collapse into one entry in
            // the set.
            StringTokenizer stCookies = new StringTokenizer(cookieValue, "&");
            while (stCookies.hasMoreTokens())
            {
                cookies.add(stCookies.nextToken());
            }
            // Only the JSESSIONID and JSESSIONIDSSO entries become browser cookies here, because
            // writeVGNProxyCookiesToResponse skips every other entry. The full set still goes to
            // the cookie cache afterwards.
            if (RemoteDataUtils.isTomcatSunNonDefault())
            {
                LOG.debug("Can't store data in session; must store VCM data in cookies");
                writeVGNProxyCookiesToResponse(response, cookies);
            }
            LOG.trace("Setting the cookie cache update flag, for posting the data to central session");
            SessionUtils.setCookieCache(cookies, request);
        }
        String ssoUserName = request.getParameter("sso_user_name");
        if (LOG.isDebugEnabled())
        {
            LOG.debug("SSO user name got from the img tags : " + ssoUserName);
        }
        if (!RemoteDataUtils.isNullOrEmpty(ssoUserName))
        {
            if (RemoteDataUtils.isTomcatSunNonDefault())
            {
                LOG.debug("Can't store data in session; must store SSO user name in Cookies");
                writeSSOUserToVGNProxyCookie(ssoUserName, response);
            }
            // The SSO user name is stored as a request attribute whether or not it was also
            // written to a cookie, so later code in the same request can read it.
            request
                    .setAttribute(
                            "com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.sso.user.name",
                            ssoUserName);
        }
        if (!RemoteDataUtils.isTomcat41NonDefault())
        {
            LOG.trace("Posting data to the central session");
            SessionUtils.postDataToRemoteSessionRequest(request, response);
        }
        if (LOG.isTraceEnabled())
        {
            LOG
                    .trace("Exit method setSessionDataFromRequest() for request URL : "
                            + request.getRequestURL());
        }
    }

    /**
     * Entries are matched on the text before their first "=", ignoring case, so an existing
     * "jsessionid=x" is replaced by "JSESSIONID=" plus the new value. For the SSO cookie name, a
     * value of "REMOVE" in any case deletes the matching entry and adds nothing. When no entry
     * matches, the pair is added as given, even "REMOVE". Every entry in aCookies must contain
     * "=", because indexOf returns -1 otherwise and substring throws.
     */
    protected static void addOrReplaceCookie(String aName, String aValue,
            Set aCookies)
    {
        if (LOG.isTraceEnabled())
        {
            LOG.trace("Entered method addOrReplaceCookie() with cookie "
                    + aName + "=" + aValue);
        }
        if (RemoteDataUtils.isNullOrEmpty(aName))
        {
            return;
        }
        Iterator ecItr = aCookies.iterator();
        String aCurrentItem = "";
        String tempName = "";
        while (ecItr.hasNext())
        {
            aCurrentItem = (String) ecItr.next();
            tempName = aCurrentItem
                    .substring(0, aCurrentItem.indexOf("="));
            if (tempName.equalsIgnoreCase(aName))
            {
                // The entry is removed through the set, not through the iterator, so the loop must
                // return straight after this change. Calling next on ecItr again would throw
                // ConcurrentModificationException on a HashSet.
                aCookies.remove(aCurrentItem);
                if (aName.equals(RemoteDataConstants.TOMEE_SINGLE_SIGN_ON_COOKIE)
                        && aValue.equalsIgnoreCase("REMOVE"))
                {
                    if (LOG.isDebugEnabled())
                    {
                        LOG
                                .debug(RemoteDataConstants.TOMEE_SINGLE_SIGN_ON_COOKIE
                                        + "=REMOVE received from remote. Existing entry:"
                                        + aCurrentItem + " is removed.");
                    }
                }
                else
                {
                    aCookies.add(aName + "=" + aValue);
                    if (LOG.isDebugEnabled())
                    {
                        LOG.debug("Cookie : " + aName
                                + ", reset in the TAS cookie set with value: "
                                + aValue);
                    }
                }
                return;
            }
        }
        aCookies.add(aName + "=" + aValue);
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Cookie : " + aName + "=" + aValue
                    + ", added to the TAS cookie set");
        }
        if (LOG.isTraceEnabled())
        {
            LOG.trace("Exit method addOrReplaceCookie() with cookie " + aName
                    + "=" + aValue);
        }
    }

    /*
     * Checks if a cookie cache is already retrieved from the VCM server or
     * else gets the cookie cache from the cookie of the request and puts it to
     * the request attribute.
     */
    public static void setVCMSessionDataFromVGNProxyCookies(
            HttpServletRequest request)
    {
        if (LOG.isTraceEnabled())
        {
            LOG.trace("Entered the method setVCMSessionDataFromVGNProxyCookies() with request URL : "
                    + request.getRequestURL());
        }
        // If request attribute cookie cache is already available, no need to set
        // it again
        if (request
                .getAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.cookie.cache") != null)
        {
            LOG
                    .debug("Cookie cache found in the request attributes, no need to retrieve it from cookie, return");
            return;
        }
        // This is the fallback when the request attribute is empty. It copies the same session
        // object onto the request, so the first check finds it on later calls in this request.
        // getSession() creates a session when none exists, so this check can start a new session.
        if (request.getSession().getAttribute(
                "com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.cookie.cache") != null)
        {
            LOG
                    .debug("Cookie cache found in the session attributes, no need to retrieve it from cookie, return");
            request
                    .setAttribute(
                            "com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.cookie.cache",
                            request
                                    .getSession()
                                    .getAttribute(
                                            "com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.cookie.cache"));
            return;
        }
        // This point is reached only when neither attribute holds a cache. The set is rebuilt from
        // the JSESSIONID and JSESSIONIDSSO proxy cookies with the prefix removed, so a browser
        // cookie VGN_PROXY_COOKIE_JSESSIONID=abc becomes "JSESSIONID=abc". The SSO user name
        // cookie is not read here.
        Cookie[] cookies = request.getCookies();
        if (RemoteDataUtils.isNullOrEmpty(cookies))
        {
            return;
        }
        Set vcmCookieSet = new HashSet();
        for (int c = 0; c < cookies.length; c++)
        {
            if (cookies[c].getName().equals(VGN_PROXY_COOKIE_JSESSIONID))
            {
                vcmCookieSet.add("JSESSIONID"
                        + "=" + cookies[c].getValue());
                LOG
                        .trace("VCM JSESSIONID cookie collected from the request cookies");
            }
            else if (cookies[c].getName().equals(
                    VGN_PROXY_COOKIE_JSESSIONIDSSO))
            {
                vcmCookieSet.add("JSESSIONIDSSO"
                        + "=" + cookies[c].getValue());
                LOG
                        .trace("VCM JSESSIONIDSSO cookie collected from the request cookies");
            }
        }
        // An empty set is not stored. The attribute stays null, so the earlier checks fail on
        // later calls and the request cookies are scanned again each time.
        if (RemoteDataUtils.isNullOrEmpty(vcmCookieSet))
        {
            LOG
                    .debug("VCM cookie set not available from the client cookies, VCM login might be required");
        }
        else
        {
            // Set it in the request attribute
            request
                    .setAttribute(
                            "com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.cookie.cache",
                            vcmCookieSet);
        }
        if (LOG.isTraceEnabled())
        {
            LOG
                    .trace("Exit method setVCMSessionDataFromVGNProxyCookies() with VCM cookie set : "
                            + vcmCookieSet);
        }
    }

    /*
     * Write the VGNProxyCookies from the cookie cache.
     */
    public static void writeVGNProxyCookiesToResponse(
            HttpServletResponse response, Set cookies)
    {
        if (LOG.isTraceEnabled())
        {
            LOG
                    .trace("Entered the method writeVGNProxyCookiesToResponse() with cookies : "
                            + cookies);
        }
        if (RemoteDataUtils.isNullOrEmpty(cookies))
        {
            return;
        }
        Iterator cookieItr = cookies.iterator();
        String cookieElement = null;
        Cookie vcmProxyCookie = null;
        while (cookieItr.hasNext())
        {
            cookieElement = (String) cookieItr.next();
            /*
             * If cookieElement starts with JSESSIONID=, then write that as a
             * cookie VGN_PROXY_COOKIE_JSESSIONID.
             */
            if (cookieElement
                    .startsWith("JSESSIONID"
                            + "="))
            {
                // Removes exactly the "JSESSIONID=" prefix, so "JSESSIONID=abc" yields the value
                // "abc". Any "=" inside the value is kept.
                cookieElement = cookieElement
                        .substring(("JSESSIONID" + "=")
                                .length());
                // No max age is set, so the servlet default of -1 applies and the browser drops
                // the cookie when it closes.
                vcmProxyCookie = new Cookie(VGN_PROXY_COOKIE_JSESSIONID,
                        cookieElement);
                vcmProxyCookie.setPath(COOKIE_ROOT_PATH);
            }
            else if (cookieElement
                    .startsWith("JSESSIONIDSSO"
                            + "="))
            {
                // "JSESSIONIDSSO=" does not start with "JSESSIONID=", because the eleventh
                // character is "S" and not "=". The two branches therefore never overlap, and the
                // order of the checks does not matter.
                cookieElement = cookieElement
                        .substring(("JSESSIONIDSSO" + "=")
                                .length());
                vcmProxyCookie = new Cookie(VGN_PROXY_COOKIE_JSESSIONIDSSO,
                        cookieElement);
                vcmProxyCookie.setPath(COOKIE_ROOT_PATH);
            }
            else
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug("Skip writing the cookie : " + cookieElement
                            + ", to the client browser");
                }
                // The continue keeps a skipped entry from reaching addCookie. Without it,
                // vcmProxyCookie would still hold the previous entry's cookie and would be added a
                // second time.
                continue;
            }
            if (LOG.isDebugEnabled())
            {
                LOG.debug("Writing the VCM proxy cookie " + vcmProxyCookie
                        + ", to the client browser ");
            }
            response.addCookie(vcmProxyCookie);
        }
        if (LOG.isTraceEnabled())
        {
            LOG.trace("Exit method writeVGNProxyCookiesToResponse() ");
        }
    }

    /*
     * Checks for the VGN_PROXY_COOKIE_SSO_USER_NAME cookie, and returns the
     * SSO user name corresponding to that.
     */
    public static String getSSOUserFromVGNProxyCookie(HttpServletRequest request)
    {
        if (LOG.isTraceEnabled())
        {
            LOG
                    .trace("Entered method getSSOUserFromVGNProxyCookie() with request URL : "
                            + request.getRequestURL());
        }
        Cookie[] cookies = request.getCookies();
        if (RemoteDataUtils.isNullOrEmpty(cookies))
        {
            return null;
        }
        Cookie ssoUserCookie = null;
        // The first cookie with exactly this name wins, and any later duplicate is ignored.
        for (int c = 0; c < cookies.length; c++)
        {
            if (cookies[c].getName().equals(VGN_PROXY_COOKIE_SSO_USER))
            {
                ssoUserCookie = cookies[c];
                break;
            }
        }
        if (ssoUserCookie == null)
        {
            LOG.debug("SSO user cookie not found, may not be a SSO user");
            return null;
        }
        // The value is returned as stored, with no decoding, which matches
        // writeSSOUserToVGNProxyCookie, since that method writes the name without encoding.
        String ssoUserName = ssoUserCookie.getValue();
        if (LOG.isTraceEnabled())
        {
            LOG
                    .trace("Exit method getSSOUserFromVGNProxyCookie() with SSO user name : "
                            + ssoUserName);
        }
        return ssoUserName;
    }

    /*
     * Writes the VGN_PROXY_COOKIE_SSO_USER_NAME cookie into the response.
     */
    public static void writeSSOUserToVGNProxyCookie(String ssoUser,
            HttpServletResponse response)
    {
        if (LOG.isTraceEnabled())
        {
            LOG
                    .trace("Entered method writeSSOUserToVGNProxyCookie() with user name : "
                            + ssoUser);
        }
        // A null or empty name writes nothing, so any SSO cookie already in the browser is left
        // unchanged.
        if (RemoteDataUtils.isNullOrEmpty(ssoUser))
        {
            return;
        }
        // Like the session proxy cookies, this cookie uses path "/" and the default max age, so
        // expireAllVGNProxyCookies can clear it.
        Cookie vcmProxyUserNameCookie = new Cookie(VGN_PROXY_COOKIE_SSO_USER,
                ssoUser);
        vcmProxyUserNameCookie.setPath(COOKIE_ROOT_PATH);
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Adding the SSO user cookie for user name : " + ssoUser
                    + ", to response");
        }
        response.addCookie(vcmProxyUserNameCookie);
        if (LOG.isTraceEnabled())
        {
            LOG.trace("Exit method writeSSOUserToVGNProxyCookie() with cookie : "
                    + vcmProxyUserNameCookie);
        }
    }

    /*
     * Expires all the cookies starting with the standard prefix
     * VGN_PROXY_COOKIE_.
     */
    public static void expireAllVGNProxyCookies(HttpServletRequest request,
            HttpServletResponse response)
    {
        if (LOG.isTraceEnabled())
        {
            LOG
                    .trace("Entered method expireAllVGNProxyCookies() with request URL : "
                            + request.getRequestURL());
        }
        // Only cookies that the browser sent with this request can be expired, because the names
        // come from getCookies.
        Cookie[] cookies = request.getCookies();
        if (RemoteDataUtils.isNullOrEmpty(cookies))
        {
            return;
        }
        LOG.debug("Expiring all the cookies starting with : "
                + VGN_PROXY_COOKIE);
        // Expire all the cookies that are starting from prefix VGN_PROXY_COOKIE_.
        Cookie iDie = null;
        for (int c = 0; c < cookies.length; c++)
        {
            String name = cookies[c].getName();
            if (name.startsWith(VGN_PROXY_COOKIE))
            {
                // A new cookie with the same name, path "/" and max age 0 tells the browser to
                // delete the stored one, so the empty value is never read.
                iDie = new Cookie(name, "");
                iDie.setMaxAge(0);
                iDie.setPath(COOKIE_ROOT_PATH);
                response.addCookie(iDie);
                LOG.debug("Expiry for cookie : " + name + ", added");
            }
        }
        if (LOG.isTraceEnabled())
        {
            LOG.trace("Exit method expireAllVGNProxyCookies() with request URL : "
                    + request.getRequestURL());
        }
    }

    /*
     * Extracts the Cookie Header Lines from the remote request/response
     * @param url_connection
     * @return String[] of cookie header lines
     */
    public static String[] getCookieHeaderLinesFromRemoteRequest(
            URLConnection url_connection)
    {
        if (LOG.isTraceEnabled())
        {
            LOG
                    .trace("Entered method getCookieHeaderLinesFromRemoteRequest() for url :  "
                            + url_connection.getURL());
        }
        List cookieHeaderLines = new ArrayList();
        // On an HTTP connection, index 0 is the status line and its key is null. Starting at 0
        // would end the loop at once, so the scan starts at 1.
        int index = 1;
        String key = url_connection.getHeaderFieldKey(index);
        // The loop ends at the first null key, which marks the end of the headers. Both branches
        // advance the index, so each header is visited once.
        while (key != null)
        {
            // The name is matched ignoring case, so a "Set-Cookie" header from the server is
            // found. Other headers, including "Set-Cookie2", are skipped.
            if (!key.equalsIgnoreCase(SET_COOKIE_HEADER))
            {
                index++;
                key = url_connection.getHeaderFieldKey(index);
                continue;
            }
            String cookie_string = url_connection.getHeaderField(index);
            // Empty values are dropped, and the remaining lines keep the order of the response
            // headers.
            if (!RemoteDataUtils.isNullOrEmpty(cookie_string))
            {
                cookieHeaderLines.add(cookie_string);
            }
            index++;
            key = url_connection.getHeaderFieldKey(index);
        }
        // When the response has no Set-Cookie header, the result is an empty array, never null.
        String[] cookieHeaderLinesArray = new String[cookieHeaderLines.size()];
        cookieHeaderLines.toArray(cookieHeaderLinesArray);
        if (LOG.isTraceEnabled())
        {
            LOG
                    .trace("Exit method getCookieHeaderLinesFromRemoteRequest() with cookie headers : "
                            + cookieHeaderLines);
        }
        return cookieHeaderLinesArray;
    }

    /**
     * Behaves like the three-argument form but passes no set for collecting newly received
     * cookies.
     */
    public static Set getSessionCookiesFromRemoteRequest(
            String[] cookieHeaderLines, Set existingcookies)
    {
        return getSessionCookiesFromRemoteRequest(cookieHeaderLines,
                existingcookies, null);
    }

    /*
     * Gets the Set of session cookies from the existing cookies and the remote
     * cookie header lines
     * @param cookieHeaderLines @param existingcookies @param newCookies
     * @return Set of cookies
     */
    public static Set getSessionCookiesFromRemoteRequest(
            String[] cookieHeaderLines, Set existingcookies, Set newCookies)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug(" Entered getSessionCookiesFromRemoteRequest():");
        }
        // A new set is built and returned, and existingcookies is only read.
        Set cookies = new HashSet();
        // preserve existing TOMEE SSO and JSESSIONID cookie entries
        if (!RemoteDataUtils.isNullOrEmpty(existingcookies))
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug(" Checking existing cookies for "
                        + RemoteDataConstants.TOMEE_SINGLE_SIGN_ON_COOKIE
                        + "...");
            }
            String currentItem = "";
            Iterator ecItr = existingcookies.iterator();
            while (ecItr.hasNext())
            {
                currentItem = (String) ecItr.next();
                int indexOfEqals = currentItem.indexOf("=");
                String name = currentItem.substring(0, indexOfEqals).trim();
                // Only entries whose trimmed name is exactly JSESSIONID or the SSO cookie name
                // carry over, and they are kept unchanged. Every other existing entry is left out
                // of the result. Each entry must contain "=" for the substring to work.
                if ((name
                        .equals(RemoteDataConstants.TOMEE_SINGLE_SIGN_ON_COOKIE))
                        || (name.equals("JSESSIONID")))
                {
                    cookies.add(currentItem);
                    if (LOG.isDebugEnabled())
                    {
                        LOG.debug("Existing cookie entry:" + currentItem
                                + " preserved.");
                    }
                }
            }
        }
        if (RemoteDataUtils.isNullOrEmpty(cookieHeaderLines))
        {
            LOG
                    .trace(" Cookie header lines are null or empty:"
                            + cookieHeaderLines);
            // Even with no header lines, the preserved entries are still returned.
            return cookies;
        }
        String cookie_string;
        StringTokenizer tokens;
        String token;
        String name;
        String value;
        int indexOfEqals;
        for (int i = 0; i < cookieHeaderLines.length; i++)
        {
            cookie_string = cookieHeaderLines[i];
            if (LOG.isDebugEnabled())
            {
                LOG.debug(" Cookie Header Line:" + cookie_string);
            }
            // Each header line holds one cookie plus its attributes. For example, "JSESSIONID=abc;
            // Path=/; Secure" splits and trims into "JSESSIONID=abc", "Path=/" and "Secure".
            tokens = new StringTokenizer(cookie_string, ";");
            name = null;
            value = null;
            token = null;
            while (tokens.hasMoreTokens())
            {
                token = tokens.nextToken().trim();
                // Attribute tokens are skipped by prefix, ignoring case. Other attributes, such as
                // Max-Age or HttpOnly, fall through and are parsed as pairs, but their names never
                // match the checks below.
                if (token.toUpperCase().startsWith("PATH=")
                        || token.toUpperCase().startsWith("DOMAIN=")
                        || token.toUpperCase().startsWith("EXPIRES=")
                        || token.toUpperCase().startsWith("SECURE"))
                {
                    if (LOG.isTraceEnabled())
                    {
                        LOG.trace(" Skipping " + token);
                    }
                }
                else
                {
                    indexOfEqals = token.indexOf("=");
                    // The token is split at its first "=", so "A=b=c" gives the name "A" and the
                    // value "b=c".
                    if (indexOfEqals != -1)
                    {
                        name = token.substring(0, indexOfEqals).trim();
                        value = token.substring(indexOfEqals + 1).trim();
                    }
                    else
                    {// encountered an odd format name without value
                        name = token;
                        value = "";
                    }
                    // An empty value is ignored, so "JSESSIONID=" never clears a stored id. For
                    // example, existing {"JSESSIONID=old","X=1"} with the line "JSESSIONID=new;
                    // Path=/" yields {"JSESSIONID=new"}, and "JSESSIONID=new" is added to
                    // newCookies.
                    if ((name.equals("JSESSIONID"))
                            && (!RemoteDataUtils.isNullOrEmpty(value)))
                    {
                        if (LOG.isTraceEnabled())
                        {
                            LOG.trace(" Writing JsessionID Cookie:" + name
                                    + "=" + value);
                        }
                        addOrReplaceCookie(name, value, cookies);
                        if (newCookies != null)
                        {
                            newCookies.add(name + "=" + value);
                        }
                    }
                    // For the SSO cookie, the value "REMOVE" makes addOrReplaceCookie drop the
                    // preserved entry, yet newCookies still receives "name=REMOVE".
                    if ((name
                            .equals(RemoteDataConstants.TOMEE_SINGLE_SIGN_ON_COOKIE))
                            && (!RemoteDataUtils.isNullOrEmpty(value)))
                    {
                        if (LOG.isTraceEnabled())
                        {
                            LOG
                                    .trace(" Writing "
                                            + RemoteDataConstants.TOMEE_SINGLE_SIGN_ON_COOKIE
                                            + " Cookie:" + name + "=" + value);
                        }
                        addOrReplaceCookie(name, value, cookies);
                        if (newCookies != null)
                        {
                            newCookies.add(name + "=" + value);
                        }
                    }
                }
            }
        }
        if (LOG.isDebugEnabled())
        {
            LOG.debug(" Exit getSessionCookiesFromRemoteRequest()");
        }
        return cookies;
    }

    /*
     * Set the Custom Cookies from remote request into VCM response
     * @param cookieHeaderLines String[] of cookie header lines from the remote response
     * @param response HttpServletResponse from VCM
     */
    protected static void setCustomCookiesIntoResponse(
            String[] cookieHeaderLines, HttpServletResponse response)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug(" Entered setCustomCookiesIntoResponse() :");
        }
        if (RemoteDataUtils.isNullOrEmpty(cookieHeaderLines))
        {
            LOG
                    .trace(" Cookie header lines are null or empty:"
                            + cookieHeaderLines);
            return;
        }
        if (LOG.isTraceEnabled())
        {
            LOG.trace(" Cookie header lines are : ");
            for (int i = 0; i < cookieHeaderLines.length; i++)
            {
                LOG.debug(cookieHeaderLines[i]);
            }
        }
        // The allowed names come from CustomHeadersUtil.getCustomCookieNames(). When that list is
        // null or empty, no cookie is forwarded.
        List customCookies = CustomHeadersUtil.getCustomCookieNames();
        if (LOG.isTraceEnabled())
        {
            LOG.trace("custom Cookie Names from setCustomCookiesIntoResponse:"
                    + customCookies);
        }
        if (RemoteDataUtils.isNullOrEmpty(customCookies))
        {
            if (LOG.isTraceEnabled())
            {
                LOG.trace(" Custom cookies are null or empty:" + customCookies);
            }
            return;
        }
        String cookieName = "";
        String cookieHeader = "";
        for (int counter = 0; counter < cookieHeaderLines.length; counter++)
        {
            cookieHeader = cookieHeaderLines[counter];
            // The cookie name is the text before the first "=" and must match a listed name
            // exactly, including case. A header line with no "=" makes substring throw.
            cookieName = cookieHeader.substring(0, cookieHeader.indexOf("="));
            if (customCookies.contains(cookieName))
            {
                // The whole line is forwarded unchanged as a new Set-Cookie header, attributes
                // included. addHeader adds rather than replaces, so several custom cookies can go
                // out in one response.
                response.addHeader(SET_COOKIE_HEADER, cookieHeader);
                if (LOG.isTraceEnabled())
                {
                    LOG.trace(cookieHeader
                            + " - Cookie header added to response ");
                }
            }
        }
        if (LOG.isDebugEnabled())
        {
            LOG.debug(" Exit setCustomCookiesIntoResponse() ");
        }
    }

    /**
     * Returns the value of the first request cookie named exactly "otdsticket". It returns null
     * when the request carries no cookies or none has that name.
     */
    public static String getOTDSCookie(HttpServletRequest request) {
        if (LOG.isTraceEnabled()) {
            LOG.trace("Entered method getOTDSCookie() with request URL : "
                    + request.getRequestURL());
        }
        Cookie[] cookies = request.getCookies();
        if (!RemoteDataUtils.isNullOrEmpty(cookies)) {
            for (Cookie cookie : cookies) {
                if (cookie.getName().equals("otdsticket")) {
                    String otdsTicket = cookie.getValue();
                    if (LOG.isTraceEnabled()) {
                        LOG.trace("Found otds ticket in the request cookies");
                    }
                    return otdsTicket;
                }
            }
        }

        if (LOG.isTraceEnabled()) {
            LOG.trace("Did not find OTDS ticket in the request");
        }
        return null;
    }
}
