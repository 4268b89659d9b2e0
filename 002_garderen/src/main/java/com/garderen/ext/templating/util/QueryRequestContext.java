/*
 * QueryRequestContext adapts a RequestContext to the QueryContext interface so queries can read
 * named values from the current request. getAttr dispatches on the name's prefix to profile data,
 * servlet request attributes or parameters, properties of the primary requested object or
 * requested channel, channel and site ids, format, cookies, the current time and the locale
 * language. Any ApplicationException raised while reading is rethrown as AttrNotFoundException, as
 * are empty and unrecognised names. The two dependency methods forward unchanged to the wrapped
 * request context.
 */
package com.garderen.ext.templating.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.query.AttrNotFoundException;
import com.garderen.ext.templating.query.QueryContext;

import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

public class QueryRequestContext implements QueryContext {

	public static final String PROFILE_ATTR_GROUPS = "profile.groups";
	public static final String PROFILE_ATTR_SEGMENTS = "profile.segments";
	public static final String PROFILE_ATTR_PREFIX = "profile.";

	public static final String REQUEST_ATTR_PREFIX = "request.";

	public static final String SYSTEM_ATTR_PREFIX = "system.";
	public static final String SYSTEM_ATTR_DATE = "system.date";
	public static final String SYSTEM_ATTR_LOCALE = "system.locale.language";

	public static final String CURRENT_CONTENT_ITEM = "currentItem";
	public static final String CURRENT_CONTENT_ATTR_PREFIX = CURRENT_CONTENT_ITEM
			+ ".";
	public static final String CURRENT_CHANNEL = "currentChannel";
	public static final String CURRENT_SITE = "currentSite";
	public static final String CURRENT_CHANNEL_ATTR_PREFIX = CURRENT_CHANNEL
			+ ".";
	public static final String CURRENT_FORMAT = "currentFormat";
	public static final String CURRENT_COOKIE = "currentCookie";

	private static final int REQUEST_ATTR_PREFIX_LENGTH = REQUEST_ATTR_PREFIX
			.length();

	RequestContext requestContext;

	public QueryRequestContext(RequestContext requestContext) {
		this.requestContext = requestContext;
	}

	public Object getAttr(String name) throws AttrNotFoundException {
		try {
			if (name == null || name.equals("")) {
				throw new AttrNotFoundException(SysUtil.getMessage(requestContext.getLocale(),"174"));
			}

			// The two specific profile names must be tested before the generic "profile." prefix;
			// otherwise "profile.groups" would be looked up as a profile attribute named "groups".
			if (name.startsWith(PROFILE_ATTR_GROUPS)) {
				return requestContext.getProfile().getGroups();
			} else if (name.startsWith(PROFILE_ATTR_SEGMENTS)) {
				return requestContext.getProfile().getSegments();
			} else if (name.startsWith(PROFILE_ATTR_PREFIX)) {
				return requestContext.getProfile().getAttribute(
						name.substring(PROFILE_ATTR_PREFIX.length()));
			} else if (name.startsWith(REQUEST_ATTR_PREFIX)) {

				Object o = null;
				// For request attributes we look in the servlet request,
				// and if there is a string value return that as an object
				// or return the corresponding string []
				HttpServletRequest hsr = requestContext.getRequest();
				String contextAttributeName = name
						.substring(REQUEST_ATTR_PREFIX_LENGTH);
				if (hsr != null) {
					o = hsr.getAttribute(contextAttributeName);
				}
				// A servlet request attribute wins over a request parameter of the same name; with
				// no servlet request the result is null.
				if (o != null || hsr == null)
					return o;
				String paramValues[] = hsr.getParameterValues(contextAttributeName);
				// A single parameter value is unwrapped, so "?x=a" yields "a" while "?x=a&x=b"
				// yields {"a","b"}; an absent parameter yields null.
				if (paramValues != null && paramValues.length == 1) {
					return paramValues[0];
				} else {
					return paramValues;
				}
			} else if (name.startsWith(CURRENT_CONTENT_ATTR_PREFIX)) {
				// For example "currentItem.Name" passes "Name" on; if no primary requested object
				// is set the result is null.
				return getRequestedObjectAttrVal(requestContext,name.substring(CURRENT_CONTENT_ATTR_PREFIX.length()));
			} else if (name.startsWith(CURRENT_CHANNEL_ATTR_PREFIX)) {
				return getRequestedChannelAttrVal(requestContext,name.substring(CURRENT_CHANNEL_ATTR_PREFIX.length()));
			} else if (name.equals(CURRENT_CHANNEL)) {
				Channel c = requestContext.getRequestedChannel();
				if(c != null) 
					return c.getId().getId();
				else
					return null;
			} else if (name.equals(CURRENT_SITE)) {
				Site site = requestContext.getCurrentSite();
				if(site != null) 
					return site.getId().getId();
				else
					return null;
			} else if (name.startsWith(CURRENT_FORMAT)) {
				// Matched by prefix, so any name beginning with "currentFormat" returns the
				// request format.
				return requestContext.getFormat();
			} else if (name.startsWith(CURRENT_COOKIE)) {
				// For example "currentCookie.sessionId" splits into {"currentCookie", "sessionId"}
				// and reads cookie "sessionId"; with no dot there is one token and the name is
				// reported as not found, and any tokens after the second are ignored.
				String[] cookies = split(name, ".");
				if (cookies.length < 2)
					throw new AttrNotFoundException(SysUtil.getMessage(requestContext.getLocale(),"175",name));
				return requestContext.getCookie(cookies[1]);
			} else if (name.equalsIgnoreCase(SYSTEM_ATTR_DATE)) {
				return requestContext.getCurrentTime();
			} else if (name.equalsIgnoreCase(SYSTEM_ATTR_LOCALE)) {
				return requestContext.getLocale().getLanguage();
			}
			throw new AttrNotFoundException(SysUtil.getMessage(requestContext.getLocale(),"175",name));	
		} catch (ApplicationException appEx) {
			throw new AttrNotFoundException(appEx.getMessage());
		}

	}

	public void addRenderingDependency(String dependencyId) {
		requestContext.addRenderingDependency(dependencyId);
	}

	public void addRegionDependencies(List dependencies) {
		requestContext.addRegionDependencies(dependencies);
	}

	/**
	 * StringTokenizer treats each character of the delimiter as a separator and drops empty
	 * tokens, so split("a..b", ".") gives {"a", "b"}.
	 */
	public static String[] split(String string, String delimiter) {
		int i = 0;
		StringTokenizer st = new StringTokenizer(string, delimiter);
		String[] tokens = new String[st.countTokens()];
		while (st.hasMoreTokens()) {
			tokens[i] = st.nextToken();
			i++;
		}
		return tokens;
	}

	
	private static Object getRequestedObjectAttrVal(RequestContext rc,String attrName) throws ApplicationException {

		ManagedObject mo = rc.getPrimaryRequestedObject();
		if (mo == null)
			return null;
		return getManagedObjectProperty(mo,attrName);
	}

	/**
	 * The built-in names are matched exactly and case-sensitively; any other name is read as a
	 * content attribute through getAttributeValue.
	 */
	private static Object getManagedObjectProperty(ManagedObject mo,String attrName) throws ApplicationException {
		if (attrName.equals("Creator")) {
			return mo.getCreator();
		} else if (attrName.equals("CreationTime")) {
			return mo.getCreationTime();
		} else if (attrName.equals("LastModTime")) {
			return mo.getLastModTime();
		} else if (attrName.equals("LastModifier")) {
			return mo.getLastModifier();
		} else if (attrName.equals("Status")) {
			return mo.getManagedObjectStatus().toString();
		} else if (attrName.equals("Name")) {
			return mo.getName();
		} else if (attrName.equals("ContentMgmtId")) {
			return mo.getContentManagementId().getId();
		}
		return mo.getAttributeValue(attrName);
	}

	/**
	 * Shares the property lookup with the requested object, reading it from the channel instead,
	 * and returns null when no channel is set.
	 */
	private static Object getRequestedChannelAttrVal(RequestContext rc,String attrName) throws ApplicationException {
		Channel c = rc.getRequestedChannel();
		if (c != null) {
			return getManagedObjectProperty(c,attrName);
		}
		return null;
	}
}
