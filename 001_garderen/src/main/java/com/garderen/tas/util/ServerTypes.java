package com.garderen.tas.util;

import javax.servlet.ServletContext;

/**
 * This class is used to get the type of the Servlet/JSP container on which the
 * application is running
 */
public class ServerTypes
{

    /**
     * Server Info format for weblogic
     */
    private static final String SERVER_INFO_WEBLOGIC = "WEBLOGIC";

    /**
     * Server Info format for websphere
     */
    private static final String SERVER_INFO_WEBSPHERE = "WEBSPHERE";
    
    /**
     * Server Info format for wildfly
     */
    private static final String SERVER_INFO_WILDFLY = "WILDFLY";

    /**
     * Server Info format for tomcat
     */
    private static final String SERVER_INFO_TOMCAT = "TOMCAT";
    
    /**
     * Server Info format for sunOne
     */
    private static final String SERVER_INFO_SUN = "SUN";

    /**
     * Server version for tomcat 4.1
     */
    private static final String SERVER_INFO_VERSION_4_1 = "4.1";
    
    /**
     * System property name (field) which stores the server type
     */
    private static final String SP_SERVER_TYPE = "com.garderen.tas.server.type";
    
    /**
     * System property value for Weblogic app server
     */
    private static final String SP_SERVER_TYPE_WEBLOGIC = "WEBLOGIC";
    
    /**
     * System property value for Websphere app server
     */
    private static final String SP_SERVER_TYPE_WEBSPHERE = "WEBSPHERE";
    
    /**
     * System property value for Wildfly app server
     */
    private static final String SP_SERVER_TYPE_WILDFLY = "WILDFLY";    
    
    /**
     * System property value for tomcat app server
     */
    private static final String SP_SERVER_TYPE_TOMCAT = "TOMCAT";

    /**
     * System property value for sunOne app server
     */
    private static final String SP_SERVER_TYPE_SUN = "SUN";
    
    /**
     * System property value for tomcat 4.1 app server
     */
    private static final String SP_SERVER_TYPE_TOMCAT_VERSION_4_1 = "TOMCAT41";

    /**
     * Constant to identify the server type sun one
     */
    public static final int SERVER_TYPE_SUN = 1;
    
    /**
     * constant to identify the server type tomcat
     */
    public static final int SERVER_TYPE_TOMCAT = 2;

    /**
     * constant to identify the server type weblogic
     */
    public static final int SERVER_TYPE_WEBLOGIC = 3;

    /**
     * constant to identify the server type websphere
     */
    public static final int SERVER_TYPE_WEBSPHERE = 4;
    
    /**
     * constant to identify the server type wildfly
     */
    public static final int SERVER_TYPE_WILDFLY = 5;

    /**
     * Constant to identify the tomcat server version 4.1
     */
    public static final int SERVER_TYPE_TOMCAT_VERSION_4_1 = 21;
           
    /**
     * constant to identify that server type is not recognized
     */
    public static final int SERVER_TYPE_UNDEFINED = -1;

    /**
     * The detected server type
     */
    private static int SERVER_TYPE;
    

    /**
     * Runs exactly once, when the class loads, so the type is fixed for the life of the class and
     * later changes to the property or servlet context are not seen.
     */
    static
    {
        loadServerType();
    }

    /**
     * Function to check whether the server type is set as a system property
     * 
     * @return true if the server type is set as system property. Otherwise
     *         false.
     */
    private static boolean checkServerTypeInSystemProperties()
    {
        String spServerType = System.getProperty(SP_SERVER_TYPE);
        // Stays true unless the property is absent or matches no known value. In those cases
        // SERVER_TYPE is left untouched.
        boolean found = true;

        if (spServerType == null)
        {
            found = false;
        }
        else
        {
            // Surrounding spaces are ignored and matching ignores case, so " tomcat41 " yields 21.
            // "TOMCAT41" is a separate token from "TOMCAT".
            spServerType = spServerType.trim();
            if (spServerType.equalsIgnoreCase(SP_SERVER_TYPE_SUN))
            {
                SERVER_TYPE = SERVER_TYPE_SUN;
            }
            else if (spServerType.equalsIgnoreCase(SP_SERVER_TYPE_TOMCAT))
            {
                SERVER_TYPE = SERVER_TYPE_TOMCAT;
            }
            else if (spServerType.equalsIgnoreCase(SP_SERVER_TYPE_TOMCAT_VERSION_4_1))
            {
                SERVER_TYPE = SERVER_TYPE_TOMCAT_VERSION_4_1;
            }
            else if (spServerType.equalsIgnoreCase(SP_SERVER_TYPE_WEBLOGIC))
            {
                SERVER_TYPE = SERVER_TYPE_WEBLOGIC;
            }
            else if (spServerType.equalsIgnoreCase(SP_SERVER_TYPE_WEBSPHERE))
            {
                SERVER_TYPE = SERVER_TYPE_WEBSPHERE;
            }
            else if (spServerType.equalsIgnoreCase(SP_SERVER_TYPE_WILDFLY))
            {
            	SERVER_TYPE = SERVER_TYPE_WILDFLY;
            }
            else
            {
                found = false;
            }
        }

        return found;
    }

    /**
     * Sets internal static variable to store the server type
     */
    private static void loadServerType()
    {
        // An explicit system property overrides detection from the container's server info. An
        // unknown property value falls back to detection.
        if (checkServerTypeInSystemProperties())
        {
            return;
        }

        // If the handler has no servlet context yet when this class first loads, the type stays
        // UNDEFINED for good.
        ServletContext servletContext = RemoteDataHandler.getInstance().getServletContext();
        if (servletContext == null)
        {
            SERVER_TYPE = SERVER_TYPE_UNDEFINED;
        }
        else
        {
            String serverInfo = servletContext.getServerInfo();
            // The info is upper-cased so it can be compared with the upper-case SERVER_INFO
            // constants.
            serverInfo = serverInfo.toUpperCase();
            // Order matters: SUN and WEBLOGIC must be prefixes, but TOMCAT and WEBSPHERE may
            // appear anywhere in the info string. An info string that matches several tests takes
            // the first branch.
            if (serverInfo.startsWith(SERVER_INFO_SUN))
            {
                // This must be sunOne
                SERVER_TYPE = SERVER_TYPE_SUN;
            }
            else if (serverInfo.indexOf(SERVER_INFO_TOMCAT) != -1)
            {
                // This must be tomcat        
                SERVER_TYPE = SERVER_TYPE_TOMCAT;
                
                // The 4.1 check only runs inside the Tomcat branch and replaces 2 with 21. It
                // matches "4.1" anywhere in the upper-cased info, so "APACHE TOMCAT/4.1.31" yields
                // 21.
                if (serverInfo.indexOf(SERVER_INFO_VERSION_4_1) != -1)
                {
                    // Tomcat version 4.1
                    SERVER_TYPE = SERVER_TYPE_TOMCAT_VERSION_4_1;
                }
            }
            else if (serverInfo.startsWith(SERVER_INFO_WEBLOGIC))
            {
                // This must be weblogic
                SERVER_TYPE = SERVER_TYPE_WEBLOGIC;
            }
            else if (serverInfo.indexOf(SERVER_INFO_WEBSPHERE) != -1)
            {
                // This must be websphere
               SERVER_TYPE = SERVER_TYPE_WEBSPHERE;
            }
            else if (serverInfo.startsWith(SERVER_INFO_WILDFLY))
            {
               // This must be wildfly
               SERVER_TYPE = SERVER_TYPE_WILDFLY;
            }
            else
            {
                SERVER_TYPE = SERVER_TYPE_UNDEFINED;
            }
        }
    }

    /**
     * Returns the server type.
     * 
     * @return The type of the server on which application is running. If the
     *         type is not identified, -1 is returned.
     */

    public static int getServerType()
    {
        // One of the SERVER_TYPE_ constants, or -1 when nothing matched.
        return SERVER_TYPE;
    }

}
