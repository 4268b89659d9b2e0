/*
 * Profile whose data is placed in request attributes by a cross-context include of
 * "/binary/profile", in the servlet context named by SysUtil.getVAPPortalContext().
 * setRequestContext performs the include. After that, the getters only read the request
 * attributes, so they return null if the include failed or never ran. All catalog methods return
 * null.
 */
package com.garderen.ext.templating.profile;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.jsp.PageContext;

public class VAP70RuntimeProfile implements IProfile
{

    /**
     * Request attribute keys read by the getters; the casts below require a String for the user
     * name, a Map for attributes, and String arrays for groups and segments.
     */
    private static final String USER_NAME_ATTRIBUTE = "com.garderen.ext.templating.profile.user_name";
    private static final String USER_ATTRIBUTES_ATTRIBUTE = "com.garderen.ext.templating.profile.user_attributes";
    private static final String USER_GROUPS_ATTRIBUTE = "com.garderen.ext.templating.profile.user_groups";
    private static final String USER_SEGMENTS_ATTRIBUTE = "com.garderen.ext.templating.profile.user_segments";

    private static ContextLogger LOG = LoggingManager.getContextLogger(VAP70RuntimeProfile.class);

    boolean foundSegments = false;
    String[] segmentNames = new String[0];
    boolean foundGroups = false;
    String[] groupNames = new String[0];

    private RequestContext requestContext = null;

    public void setRequestContext(RequestContext requestContext)
    {
        this.requestContext = requestContext;

        // do a cross context include from the url /binary/profile
        PageContext pageContext = requestContext.getPageContext();

        // Initialised to "" before the lookup so that the error messages below can print it even
        // when the lookup itself throws.
        String portalContext = "";
        try
        {
            portalContext = SysUtil.getVAPPortalContext();
            ServletContext thisContext = pageContext.getServletContext();
            // ServletContext.getContext may return null, for example when the container restricts
            // cross-context access; in that case only an error is logged and no profile attributes
            // are set.
            ServletContext otherContext = thisContext.getContext(portalContext);
            
            if(otherContext != null) {
            RequestDispatcher otherDispatcher = otherContext.getRequestDispatcher("/binary/profile");
            // The other context's resource runs with this page's request and response, and the
            // attributes it sets on that request are what the getters read.
            otherDispatcher.include(pageContext.getRequest(), pageContext.getResponse());

            if (LOG.isDebugEnabled())
            {
                LOG.debug("Request attributes should be filled with user profile data");
                LOG.debug("User name " + (String) requestContext.getRequestAttribute(USER_NAME_ATTRIBUTE));
            }
            } else {
                LOG.error("Error in doing a cross-context include to " + portalContext + "/binary/profile");
            }
        }
        catch (ServletException e)
        {
            // For a ServletException the root cause is logged instead of the wrapper;
            // setRequestContext never propagates any exception.
            LOG.error("Error in doing a cross-context include to " + portalContext + "/binary/profile", e.getRootCause());
        }
        catch (Exception e)
        {
            LOG.error("Error in doing a cross-context include to " + portalContext + "/binary/profile", e);
        }
    }

    public String getCurrentUserName() throws ApplicationException
    {
        String authenticatedUser = (String) requestContext.getRequestAttribute(USER_NAME_ATTRIBUTE);
        return authenticatedUser;
    }

    public Object getAttribute(String profileAttr)
    {
        // A null name returns null at once; otherwise the result is null when the attribute map is
        // missing or has no entry for the name.
        if (profileAttr == null)
        {
            return null;
        }
        Map attrs = (Map) requestContext.getRequestAttribute(USER_ATTRIBUTES_ATTRIBUTE);
        if (attrs != null)
        {
            return attrs.get(profileAttr);
        }
        return null;
    }

    public String[] getSegments() throws ApplicationException
    {
        String segments[] = (String[]) (String[]) requestContext.getRequestAttribute(USER_SEGMENTS_ATTRIBUTE);
        return segments;
    }

    public String[] getGroups() throws ApplicationException
    {
        String groups[] = (String[]) (String[]) requestContext.getRequestAttribute(USER_GROUPS_ATTRIBUTE);
        return groups;
    }

    public String[] getAllSegmentNames()
    {
        return null;
    }

    public String[] getAllGroupNames()
    {
        return null;
    }

    public String[] getAllProfileAttributeNames()
    {
        return null;
    }

    public String getAttributeType(String profileAttr)
    {
        return null;
    }

}
