package com.garderen.as.client.common;

import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.HomeFactory;

/**
 * Singleton holder of a HomeFactory instance that runs outside the server,
 * caches homes and uses the application server's initial context.
 */
public class OpsHomeFactory
{

    public static HomeFactory getInstance() throws ConfigException
    {
        // The lock makes the setup run in one thread at a time until it succeeds. Later calls
        // return the same factory without reading the configuration again.
        synchronized (_lock)
        {
            if (_factory == null)
            {
                HomeFactory factory = new HomeFactory();
                factory.setCacheHomes(true);
                factory.setInServer(false);
                factory.setJNDIContext(ConfigUtil.getASInitialContext());
                _factory = factory;
            }
            return _factory;
        }
    }

    private static HomeFactory _factory = null;

    private static Object _lock = new Object();
}
