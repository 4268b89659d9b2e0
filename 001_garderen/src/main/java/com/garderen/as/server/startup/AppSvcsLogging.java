/*
 * Startup hook that initializes logging through ConfigUtil; a ConfigException is caught and not
 * rethrown, so the startup sequence keeps going.
 */
package com.garderen.as.server.startup;

import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;

/**
 * This class defines Vignette Logging.
 */
public class AppSvcsLogging implements IStartable {

    /**
     * This method starts Vignette Logging.
     */    
    public void startIt() { 
        try {
            ConfigUtil.initializeLogging();
        } catch (ConfigException ce ) {
            // On failure the external standalone mode is cleared first, then the localized error
            // text is printed to standard output.
            ConfigUtil.clearStandaloneMode(ConfigUtil.StandaloneMode.EXTERNAL);
            System.out.println(ce.getMsgObject().localize());
        }                
    }        
}
