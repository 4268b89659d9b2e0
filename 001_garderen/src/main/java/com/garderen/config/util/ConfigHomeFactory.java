/*
 * Lazily builds one shared HomeFactory with setIsEJB1_0 off and setInServer on, under a lock so
 * that concurrent first calls all receive the same instance.
 */
package com.garderen.config.util;

import com.garderen.util.HomeFactory;

public class ConfigHomeFactory
{
    private static HomeFactory _factory = null;
    private static Object _lock = new Object();

    public static HomeFactory getInstance()
    {
        synchronized (_lock)
        {
            if(_factory == null)
            {
                _factory = new HomeFactory();
                _factory.setIsEJB1_0(false);
                _factory.setInServer(true);
            }
            return _factory;
        }
    }
}
