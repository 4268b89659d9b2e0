package com.garderen.cms.client.common;

import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.HomeFactory;
import com.garderen.util.IHomeFactory;
import com.garderen.util.VgnSystemProps;

/**
 * The shared home factory of the CMS client, built on first use from the configuration; reset
 * drops it, so the next use builds it again.
 */
public class CMSHomeFactory {

    private static volatile HomeFactory _factory = null;

    public static IHomeFactory getInstance() throws ConfigException
    {
        HomeFactory result = _factory;
        if ( null == result )
        {
            synchronized ( CMSHomeFactory.class )
            {
                result = _factory;
                if ( null == result )
                {
                    HomeFactory factory = new HomeFactory();
                    factory.setCacheHomes( ConfigUtil.isEJBCacheable() );
                    factory.setInServer( VgnSystemProps.isInsideVCMEAR() );
                    factory.setJNDIContext( ConfigUtil.getASInitialContext() );
                    _factory = factory;
                    result = factory;
                }
            }
        }
        return result;
    }

    public static void reset()
    {
        synchronized ( CMSHomeFactory.class )
        {
            _factory = null;
        }
    }
}
