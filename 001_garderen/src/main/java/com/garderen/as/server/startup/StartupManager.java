package com.garderen.as.server.startup;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Enumeration;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * This class loads objects that must be loaded on application server startup.
 */

public class StartupManager {
   
    /** 
     * The filename containing classes to load at startup;
     * The file must have a suffix of ".properties" and must be located in the classpath.
     **/   
    public static final String FILENAME = "startupClasses"; 

    // logger for this class
    private static final ContextLogger logger = LoggingManager.getContextLogger(StartupManager.class); 
    
    /**  
     * This method loads the classes specified in the file "startupClasses".
     * The file must have a suffix of ".properties" and must be in the classpath.
     *      
     * @exception ApplicationException
     */  
    public void startupClasses() throws ApplicationException {
        

        Properties properties = new Properties();
        PropertyResourceBundle prb = null;
        try {
            System.out.println("Vignette App Services Startup Manager Starting...");
            if (prb == null) {
                // Throws the unchecked MissingResourceException if startupClasses.properties is
                // not on the classpath; that is not caught here.
                prb = (PropertyResourceBundle) ResourceBundle.getBundle("startupClasses");  
            }
                // Only keys are used, as class names; values are ignored. Key order is
                // unspecified, so classes should not rely on start order.
                Enumeration enu = prb.getKeys();
                while (enu.hasMoreElements()) {
                    String className = (String)enu.nextElement();
                    System.out.println("Startup Manager Starting: " + className);
                    // Each class needs an accessible no-arg constructor and must implement
                    // IStartable, or the cast throws ClassCastException, which is not caught.
                    IStartable startable  = (IStartable)Class.forName(className).newInstance();
                    startable.startIt();     
                }                
                System.out.println("Vignette App Services Startup Manager Loaded...");
        } catch ( InstantiationException ie ) {
            System.out.println("Vignette App Services Startup Manager Failed...");
            ie.printStackTrace();
            if( logger.isDebugEnabled() ) {
                logger.debug("Startup Manager: InstantiationException during initialization process.");
            }
        } catch ( ClassNotFoundException cnfe ) {
            System.out.println("Vignette App Services Startup Manager Failed...");
            cnfe.printStackTrace();
            if( logger.isDebugEnabled() ) {
                logger.debug("Startup Manager: ClassNotFoundException during initialization process.");
            }
        } catch ( IllegalAccessException iae ) {
            System.out.println("Vignette App Services Startup Manager Failed...");
            iae.printStackTrace();
            if( logger.isDebugEnabled() ) {
                logger.debug("Startup Manager: IllegalAccessException during initialization process.");
            }
        }
    }      
}
