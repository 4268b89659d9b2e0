package com.garderen.tas.util;

import javax.servlet.ServletContext;

/**
 * This class determines the server type being used and provides a way
 * to retrieve information about the server type.
 * 
 */
public class ServerTypes 
{    
    /**
     * Matched against getServerInfo() after it has been uppercased, so these values must stay
     * uppercase.
     */
    private static final String SERVER_INFO_WEBLOGIC = "WEBLOGIC";
    private static final String SERVER_INFO_WEBSPHERE = "WEBSPHERE";
    private static final String SERVER_INFO_TOMCAT = "TOMCAT";
    private static final String SERVER_INFO_SUN = "SUN";
    private static final String SERVER_INFO_VERSION_4_1 = "4.1";

    // System property and its values for specifying the servlet container type
    private static final String SP_SERVER_TYPE = "com.garderen.tas.server.type";
    /**
     * Property values are compared after trim() and case-insensitively, so " tomcat41 " selects
     * Tomcat 4.1.
     */
    private static final String SP_SERVER_TYPE_WEBLOGIC = "WEBLOGIC";
    private static final String SP_SERVER_TYPE_WEBSPHERE = "WEBSPHERE";
    private static final String SP_SERVER_TYPE_TOMCAT = "TOMCAT";
    private static final String SP_SERVER_TYPE_SUN = "SUN";
    private static final String SP_SERVER_TYPE_TOMCAT_VERSION_4_1 = "TOMCAT41";
    

    // Servlet Container types we know about.
    public static final int SERVER_TYPE_SUN                         = 1;
    public static final int SERVER_TYPE_TOMCAT                      = 2;
    public static final int SERVER_TYPE_WEBLOGIC                    = 3;
    public static final int SERVER_TYPE_WEBSPHERE                   = 4;
    /**
     * Tomcat 4.1 has its own value separate from TOMCAT. Code that means any Tomcat has to test
     * both, as RemoteDataUtils does.
     */
    public static final int SERVER_TYPE_TOMCAT_VERSION_4_1          = 21;
    
    public static final int SERVER_TYPE_UNDEFINED                   =-1;
    
    /**
     * The container for this server used during this execution instance.
     */
    private static int SERVER_TYPE;
        
    // Initialization
    /**
     * Loads the SERVER_TYPE
     */
    static
    {
        // Runs once. If no valid property is set and the handler has no servlet context yet, the
        // type stays UNDEFINED for the life of the class.
        loadServerType();
    }            
            

    /**
     * Checks the system properties to see if Server (servlet container) type has been specified.
     * If so, set the SERVER_TYPE accordingly, and return true. If not found, do NOT set the
     * SERVER_TYPE, and return false.
     */
    private static boolean checkServerTypeInSystemProperties()
    {
        boolean success = false;

        String serverType_s = System.getProperty(SP_SERVER_TYPE);
        

        // An empty or unrecognized value returns false, and detection falls back to server info.
        if (serverType_s != null)
        {
            // Successful config from System Properties.
            success = true;

            serverType_s = serverType_s.trim();

            if (serverType_s.equalsIgnoreCase(SP_SERVER_TYPE_SUN))
            {
                SERVER_TYPE = SERVER_TYPE_SUN;
            }
            else if (serverType_s.equalsIgnoreCase(SP_SERVER_TYPE_TOMCAT))
            {
                SERVER_TYPE = SERVER_TYPE_TOMCAT;
            }
            else if (serverType_s.equalsIgnoreCase(SP_SERVER_TYPE_TOMCAT_VERSION_4_1))
            {
                SERVER_TYPE = SERVER_TYPE_TOMCAT_VERSION_4_1;
            }
            else if (serverType_s.equalsIgnoreCase(SP_SERVER_TYPE_WEBLOGIC))
            {
                SERVER_TYPE = SERVER_TYPE_WEBLOGIC;
            }
            else if (serverType_s.equalsIgnoreCase(SP_SERVER_TYPE_WEBSPHERE))
            {
                SERVER_TYPE = SERVER_TYPE_WEBSPHERE;
            }
            else
            {
                // unknown value
                success = false;
            }
        }

        return success;
    }
        
    
    /**
     * Loads the server type.
     *
     */
    private static void loadServerType()
    {
        // examine the system properties first
        boolean success = checkServerTypeInSystemProperties();
        
        if (success)
        {
            // successfully found and set the server type
            return;
        }

        // no server type specified in the system properties
        ServletContext context = RemoteDataHandler.getInstance().getServletContext();
        
        // Without a context there is nothing to inspect, so no guess is made.
        if (context == null)
        {
            // ServletContext is null, hence cannot find the server type.
            SERVER_TYPE = SERVER_TYPE_UNDEFINED;
        }
        else
        {
            // For example, "Apache Tomcat/4.1.31" contains both TOMCAT and "4.1" and yields
            // SERVER_TYPE_TOMCAT_VERSION_4_1.
            String serverInfo = context.getServerInfo();
            
            // in case container returns lower case, uppercase it for comparison in next step
            serverInfo = serverInfo.toUpperCase();
            
            // Checks run in this order and the first match wins. SUN and WEBLOGIC must begin the
            // string, while TOMCAT and WEBSPHERE may appear anywhere.
            if (serverInfo.startsWith(SERVER_INFO_SUN))
            {
                SERVER_TYPE = SERVER_TYPE_SUN;
            }
            else  if (serverInfo.indexOf(SERVER_INFO_TOMCAT) != -1)
            {                               
                SERVER_TYPE = SERVER_TYPE_TOMCAT;
                // Starts as plain Tomcat and is refined only when "4.1" appears anywhere in the
                // server info.
                if (serverInfo.indexOf(SERVER_INFO_VERSION_4_1) != -1)
                {
                  SERVER_TYPE = SERVER_TYPE_TOMCAT_VERSION_4_1;
                }                
            }                
            else if (serverInfo.startsWith(SERVER_INFO_WEBLOGIC))
            {
                SERVER_TYPE = SERVER_TYPE_WEBLOGIC;
            }
            else if (serverInfo.indexOf(SERVER_INFO_WEBSPHERE) != -1 )
            {
                SERVER_TYPE = SERVER_TYPE_WEBSPHERE;
            }
            else
            {
                 SERVER_TYPE = SERVER_TYPE_UNDEFINED;
            }            
        }
    }
    
    
                    
    /**
     * Returns the servlet container type
     *
     * @return the servlet container type for this environment.  See the SERVER_TYPE_ constants for specific values.
     */
    public static int getServerType()
    {
        return SERVER_TYPE;
    }
 
}
