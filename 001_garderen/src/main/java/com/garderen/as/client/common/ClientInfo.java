package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.SiteRef;

import java.io.Serializable;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * What the event log records about the visitor of a delivered page: visitor id, session, address,
 * browser, region, and the site and channel of the page. Taken from the request when it is built,
 * so it can be sent to the event ops without the request.
 */
public class ClientInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Visitor id mechanisms: the cookie, query parameter or header named VISITOR_ID_NAME, or the remote user. */
    public static final String COOKIE = "COOKIE";
    public static final String QUERY = "QUERY";
    public static final String HEADER = "HEADER";
    public static final String REMOTEUSER = "REMOTEUSER";

    /** Name of the cookie, query parameter and header that carry the visitor id. */
    public static final String VISITOR_ID_NAME = "visitorId";

    private static volatile String[] visitorIdMechanisms = {COOKIE, QUERY, HEADER, REMOTEUSER};

    private final String visitorId;
    private final String sessionId;
    private final String ipAddress;
    private final String browserInfo;
    private final String region;
    private final String siteGUID;
    private final String channelGUID;

    public ClientInfo(HttpServletRequest request, ChannelRef channelRef, SiteRef siteRef, String region) {
        this.visitorId = findVisitorId(request);
        HttpSession session = request.getSession(false);
        this.sessionId = session == null ? null : session.getId();
        this.ipAddress = request.getRemoteAddr();
        this.browserInfo = request.getHeader("User-Agent");
        this.region = region;
        this.channelGUID = channelRef == null ? null : channelRef.getId();
        this.siteGUID = siteRef == null ? null : siteRef.getId();
    }

    /**
     * Sets the mechanisms tried in turn, first one giving a value wins, to find the visitor id of
     * a request. Null leaves the current ones.
     */
    public static void setVisitorIdMechanisms(String[] mechanisms) {
        if (mechanisms != null) {
            visitorIdMechanisms = mechanisms.clone();
        }
    }

    private static String findVisitorId(HttpServletRequest request) {
        for (String mechanism : visitorIdMechanisms) {
            String id = null;
            if (COOKIE.equals(mechanism)) {
                Cookie[] cookies = request.getCookies();
                if (cookies != null) {
                    for (Cookie cookie : cookies) {
                        if (VISITOR_ID_NAME.equals(cookie.getName())) {
                            id = cookie.getValue();
                            break;
                        }
                    }
                }
            } else if (QUERY.equals(mechanism)) {
                id = request.getParameter(VISITOR_ID_NAME);
            } else if (HEADER.equals(mechanism)) {
                id = request.getHeader(VISITOR_ID_NAME);
            } else if (REMOTEUSER.equals(mechanism)) {
                id = request.getRemoteUser();
            }
            if (id != null && id.length() > 0) {
                return id;
            }
        }
        return null;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getIPaddress() {
        return ipAddress;
    }

    public String getBrowserInfo() {
        return browserInfo;
    }

    public String getRegion() {
        return region;
    }

    public String getSiteGUID() {
        return siteGUID;
    }

    public String getChannelGUID() {
        return channelGUID;
    }
}
