/*
 * Lazily creates one shared HomeFactory configured from ConfigUtil and system properties.
 * Double-checked locking on a volatile field lets the first caller build it while later callers
 * read it without taking the lock. reset drops the instance so that the next getInstance builds a
 * fresh one.
 */
package com.garderen.as.client.common;

import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.HomeFactory;
import com.garderen.util.IHomeFactory;
import com.garderen.util.VgnSystemProps;

public class OpsHomeFactory {

    private static volatile HomeFactory _factory = null;
    
    public static IHomeFactory getInstance() throws ConfigException
    {
        if ( null == _factory )
        {
            synchronized ( OpsHomeFactory.class )
            {
                if ( null == _factory )
                {
                    HomeFactory factory = new HomeFactory();
                    // If a ConfigException is thrown here, _factory stays null, so a later call
                    // tries again.
                    factory.setCacheHomes( ConfigUtil.isEJBCacheable() );
                    factory.setInServer( VgnSystemProps.isInsideVCMEAR() );
                    factory.setJNDIContext( ConfigUtil.getASInitialContext() );
                    // The field is assigned only after every setting is applied, so other threads
                    // reading the volatile field never see a partly configured factory.
                    _factory = factory;
                }
            }
        }
        return _factory;
    }
    
    public static void reset()
    {
        synchronized ( OpsHomeFactory.class )
        {
            _factory = null;
        }
    }
}
