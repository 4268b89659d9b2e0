/*
 * Keeps one lazily created HomeFactory, set for in-server use with the EJB 1.0 flag cleared. A
 * private lock makes sure concurrent first calls build it only once. getAuthz wraps a new Authz
 * around that shared factory on every call.
 */
package com.garderen.config.server.common;

import com.garderen.authz.client.ejb.Authz;
import com.garderen.util.HomeFactory;

public class ConfigServerHomeFactory
{
	private static HomeFactory _factory = null;
    private static Object _lock = new Object();
    
    public static HomeFactory getInstance()
    {
        synchronized(_lock)
        {   
            if (_factory == null)
            {
                _factory = new HomeFactory();
                boolean isEJB1_1 = true;
                _factory.setIsEJB1_0(! isEJB1_1);
                _factory.setInServer(true);
            }

            return _factory;
        }
    }
    
    public static Authz getAuthz() {
        Authz authz = new Authz(true);
        authz.setHomeFactory(getInstance());
        return authz;
    }
}
