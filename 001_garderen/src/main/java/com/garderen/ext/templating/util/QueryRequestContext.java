package com.garderen.ext.templating.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.query.AttrNotFoundException;
import com.garderen.ext.templating.query.QueryContext;

import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * Adapts the request context to the query engine. It resolves named attributes and forwards
 * dependency registration.
 */
public class QueryRequestContext implements QueryContext
{
    // the profile attr tokens
    public static final String PROFILE_ATTR_GROUPS = "profile.groups";

    public static final String PROFILE_ATTR_SEGMENTS = "profile.segments";

    public static final String PROFILE_ATTR_PREFIX = "profile.";

    public static final String REQUEST_ATTR_PREFIX = "request.";

    public static final String SYSTEM_ATTR_PREFIX = "system.";

    public static final String SYSTEM_ATTR_DATE = "system.date";

    public static final String SYSTEM_ATTR_LOCALE = "system.locale.language";

    public static final String CURRENT_CONTENT_ITEM = "currentItem";

    public static final String CURRENT_CONTENT_ATTR_PREFIX = "currentItem.";

    public static final String CURRENT_CHANNEL = "currentChannel";

    public static final String CURRENT_SITE = "currentSite";

    public static final String CURRENT_CHANNEL_ATTR_PREFIX = "currentChannel.";

    public static final String CURRENT_FORMAT = "currentFormat";

    public static final String CURRENT_COOKIE = "currentCookie";

    public static final String CURRENT_LANGUAGE = "currentLanguage";

    /**
     * Precomputed prefix length: "request." gives 8, so "request.foo" yields "foo".
     */
    private static final int REQUEST_ATTR_PREFIX_LENGTH = REQUEST_ATTR_PREFIX.length();

    /**
     * The Content Extension request context.
     */
    RequestContext requestContext;

    /**
     * Creates a QueryRequestContext object with the reference to the request context provided.
     * 
     * @param requestContext
     *            the Content Extension request context
     */
    public QueryRequestContext(RequestContext requestContext)
    {
        this.requestContext = requestContext;
    }

    /**
     * The data source for the syntax rule named attribute. The data source can be one of:
     * <ul>
     * <li>profile: Ex. profile.groups.</li>
     * <li>request: Ex. request.foo. Uses getAttribute then getParameterValues.</li>
     * <li>currentItem / currentChannel: Ex. currentItem.Name.</li>
     * <li>currentSite, currentFormat, currentLanguage.</li>
     * <li>currentCookie: Ex. currentCookie.foo.</li>
     * <li>system: system.date or system.locale.language.</li>
     * </ul>
     * 
     * @param name
     *            the attribute name to get the value for.
     * @return the attribute value.
     * @exception AttrNotFoundException
     *                if the name is null or empty, the attribute is not found, or its value cannot be read.
     */
    @Override
    public Object getAttr(String name) throws AttrNotFoundException
    {
        try
        {
            // Branch order matters. The groups and segments names are tested before the generic
            // "profile." prefix, which would otherwise match them. Matching is by prefix, so
            // "profile.groupsX" also returns the groups. Other profile names drop the prefix:
            // "profile.age" reads "age".
            if((name == null) || name.equals(""))
                throw new AttrNotFoundException(SysUtil.getMessage(requestContext.getLocale(), "174"));
            else if(name.startsWith(PROFILE_ATTR_GROUPS))
                return requestContext.getProfile().getGroups();
            else if(name.startsWith(PROFILE_ATTR_SEGMENTS))
                return requestContext.getProfile().getSegments();
            else if(name.startsWith(PROFILE_ATTR_PREFIX))
                return requestContext.getProfile().getAttribute(name.substring(PROFILE_ATTR_PREFIX.length()));
            else if(name.startsWith(REQUEST_ATTR_PREFIX))
            {
                Object attrValue = null;
                HttpServletRequest httpRequest = requestContext.getRequest();
                String contextAttributeName = name.substring(REQUEST_ATTR_PREFIX_LENGTH);
                if(httpRequest != null)
                {
                    // A request attribute wins over a request parameter of the same name.
                    attrValue = httpRequest.getAttribute(contextAttributeName);
                }
                // Fall back to the request parameters: a single value is returned
                // as a String, several values as a String[].
                if(attrValue != null)
                {

                    return attrValue;
                }
                else
                {
                    String paramValues[] = null;
                    if(httpRequest != null)
                    {
                        paramValues = httpRequest.getParameterValues(contextAttributeName);
                    }
                    // One parameter value is returned as a String, several as the String[], and
                    // none as null.
                    if((paramValues != null) && (paramValues.length == 1))
                    {
                        return paramValues[0];
                    }
                    return paramValues;
                }
            }
            // Get the value from the requested content item or channel, if they exist.
            else if(name.startsWith(CURRENT_CONTENT_ATTR_PREFIX))
                return getRequestedObjectAttrVal(requestContext, name.substring(CURRENT_CONTENT_ATTR_PREFIX.length()));
            else if(name.startsWith(CURRENT_CHANNEL_ATTR_PREFIX))
                return getRequestedChannelAttrVal(requestContext, name.substring(CURRENT_CHANNEL_ATTR_PREFIX.length()));
            else if(name.equals(CURRENT_CHANNEL))
            {
                // return the  channel ID
                Channel channel = requestContext.getRequestedChannel();
                if(channel != null)
                {
                    return channel.getId().getId();
                }
                else
                {
                    return null;
                }

            }
            else if(name.equals(CURRENT_SITE))
            {
                // return the  site ID
                Site site = requestContext.getCurrentSite();
                if(site != null)
                {
                    return site.getId().getId();
                }
                else
                {
                    return null;
                }
            }
            else if(name.startsWith(CURRENT_FORMAT))
            {
                // Prefix match, so any name starting with "currentFormat" returns the format.
                return requestContext.getFormat();
            }
            else if(name.startsWith(CURRENT_COOKIE))
            {
                // The cookie name is the second dot-separated token: "currentCookie.foo" reads
                // "foo", and "currentCookie.a.b" reads "a".
                String[] cookies = split(name, ".");
                if(cookies.length < 2)
                    throw new AttrNotFoundException(SysUtil.getMessage(requestContext.getLocale(), "175", name));
                return requestContext.getCookie(cookies[1]);
            }
            else if(name.equalsIgnoreCase(CURRENT_LANGUAGE))
            {
                //return the language of the requested object. Get the OID of the AsLocale object.
                if(requestContext.getLocale() == null)
                {
                    return null;
                }
                else
                {
                    AsLocale wemLocale = AsLocale.findByLocale(requestContext.getLocale(), null);

                    // Returns the content management id of the locale object matching the request
                    // locale, not the language code.
                    return wemLocale.getContentManagementId();
                }
            }
            else if(name.equalsIgnoreCase(SYSTEM_ATTR_DATE))
                return requestContext.getCurrentTime();
            else if(name.equalsIgnoreCase(SYSTEM_ATTR_LOCALE))
                return requestContext.getLocale().getLanguage();
            // If nothing matches, blow up
            else
                throw new AttrNotFoundException(SysUtil.getMessage(requestContext.getLocale(), "175", name));
        }
        catch(ApplicationException appEx)
        {
            // Checked lookup failures all surface as AttrNotFoundException. Only the message is
            // kept.
            throw new AttrNotFoundException(appEx.getMessage());
        }
        catch(AuthorizationException authEx)
        {
            throw new AttrNotFoundException(authEx.getMessage());
        }
        catch(ValidationException inValidEx)
        {
            throw new AttrNotFoundException(inValidEx.getMessage());
        }
    }

    @Override
    public void addRenderingDependency(String dependencyId)
    {
        requestContext.addRenderingDependency(dependencyId);
    }

    @Override
    public void addRegionDependencies(List dependencies)
    {
        requestContext.addRegionDependencies(dependencies);
    }

    /**
     * Split a string into an array of tokens using a StringTokenizer.
     * 
     * @param string
     *            string
     * @param delimiter
     *            the delimiter characters; each character separates tokens.
     * @return string array
     */
    public static String[] split(String string, String delimiter)
    {
        // Each delimiter character separates tokens and empty tokens are dropped: split("a..b",
        // ".") gives {"a", "b"}. The array is sized by countTokens before reading.
        int i = 0;
        StringTokenizer st = new StringTokenizer(string, delimiter);
        String[] tokens = new String[st.countTokens()];
        while(st.hasMoreTokens())
        {
            tokens[i++] = st.nextToken();
        }
        return tokens;
    }

    // Get the value of an attribute for the content item requested by this request.
    private static Object getRequestedObjectAttrVal(RequestContext rc, String attrName) throws ApplicationException
    {
        // No primary object yields null, as no requested channel does below.
        ManagedObject mo = rc.getPrimaryRequestedObject();
        if(mo == null)
            return null;

        return getManagedObjectProperty(mo, attrName);
    }

    /**
     * Get the property of the specified <code>ManagedObject</code>.
     * 
     * @param mo The {@link ManagedObject} property of which is returned by this method.
     * @param attrName Name of the attribute of the <code>ManagedObject</code>. Although typically one uses actual attribute name of the
     *            <code>ManagedObject</code> here, this method has some special attribute names like "Creator", which it understands.
     * @return Attribute of the <code>ManagedObject</code>. Calling method is responsible for casting this object to right Object type
     *         based on the <code>attrName</code>.
     * @exception ApplicationException if the property cannot be read
     */
    private static Object getManagedObjectProperty(ManagedObject mo, String attrName) throws ApplicationException
    {
        // The special names are matched exactly and case-sensitively before the attribute lookup.
        // An attribute with one of these names is therefore not reachable here. "Status" returns
        // the status as a string.
        if(attrName.equals("Creator"))
            return mo.getCreator();
        else if(attrName.equals("CreationTime"))
            return mo.getCreationTime();
        else if(attrName.equals("LastModTime"))
            return mo.getLastModTime();
        else if(attrName.equals("LastModifier"))
            return mo.getLastModifier();
        else if(attrName.equals("Status"))
            return mo.getManagedObjectStatus().toString();
        else if(attrName.equals("Name"))
            return mo.getName();
        else if(attrName.equals("ContentMgmtId"))
            return mo.getContentManagementId().getId();

        return mo.getAttributeValue(attrName);
    }

    // Get the value of an attribute for the channel requested by this request.
    private static Object getRequestedChannelAttrVal(RequestContext rc, String attrName) throws ApplicationException
    {
        Channel c = rc.getRequestedChannel();
        // Returns null when no channel has been resolved for the request.
        if(c != null)
            return getManagedObjectProperty(c, attrName);

        return null;
    }
}
