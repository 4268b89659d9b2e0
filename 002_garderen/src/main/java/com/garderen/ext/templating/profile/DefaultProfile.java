/*
 * Profile backed by a per-user properties file under "rules/", named after the request principal
 * and resolved with SysUtil.getFullPath. The file is loaded lazily on the first getAttribute call
 * and cached for the life of this object, so setRequestContext must be called first. The catalog
 * methods return fixed name lists, and getSegments and getGroups return null.
 */
package com.garderen.ext.templating.profile;

import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.Principal;
import java.util.Properties;

public class DefaultProfile implements IProfile
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(DefaultProfile.class);

    /**
     * Stays null until the first getAttribute call. The Properties object is created before
     * loading is attempted, so a failed load is not retried and every later lookup returns "".
     */
    Properties userProfile = null;

    RequestContext requestContext = null;

    public static final String GUEST_USER = "guest";

    public static final String SEGMENT_ATTRIBUTE = "segments";

    public static final String GROUP_ATTRIBUTE = "groups";

    public static final String ROLE_ATTRIBUTE = "roles";

    public void setRequestContext(RequestContext requestContext)
    {
        this.requestContext = requestContext;
    }

    public Object getAttribute(String profileAttr)
    {
        if (userProfile == null)
        {
            userProfile = new Properties();
            try
            {
                // With no principal the name is null, and string concatenation then gives the path
                // "rules/null.properties".
                String currentUserName = this.getCurrentUserName();

                if (logger.isDebugEnabled())
                {
                    logger.debug("current user is " + currentUserName);
                }
                InputStream iStream = new FileInputStream(SysUtil.getFullPath("rules/" + currentUserName + ".properties"));
                try
                {
                    userProfile.load(iStream);
                }
                finally
                {
                    iStream.close();
                }
            }
            catch (Exception e)
            {
                StringWriter stringWriter = new StringWriter();
                e.printStackTrace(new PrintWriter(stringWriter));
                logger.error(stringWriter.toString());
            }
        }
        String property = userProfile.getProperty(profileAttr);

        if (property != null)
        {
            return property;
        }

        // A missing key gives an empty string rather than null.
        return "";
    }

    public String getCurrentUserName()
    {
        Principal user = requestContext.getRequest().getUserPrincipal();
        if (user != null)
        {
            return user.getName();
        }
        return null;
    }

    public String[] getSegments()
    {
        return null;
    }

    public String[] getGroups()
    {
        return null;
    }
    
    public String[] getAllGroupNames()
    {
        String[] groupNames = {"Administrators", "Power Users", "Editors"};
        return groupNames;
    }
    
    public String[] getAllSegmentNames() 
    {
        String[] segmentRules =
        {
                "EastCoastWealthy", "WestCoastWealthy"
        };
        return segmentRules;
    }

    public String[] getAllProfileAttributeNames()
    {
        String[] userAttributes =
        {
                "age", "income", "username"
        };
        return userAttributes;
    }

    /**
     * "age" maps to "int", "income" to "double", and "username" or any other name to
     * "java.lang.String"; a null argument throws NullPointerException from equals.
     */
    public String getAttributeType(String profileAttr)
    {
        if (profileAttr.equals("age"))
        {
            return int.class.getName();
        }
        else if (profileAttr.equals("income"))
        {
            return double.class.getName();
        }
        else if (profileAttr.equals("username"))
        {
            return String.class.getName();
        }
        return String.class.getName();
    }

}
