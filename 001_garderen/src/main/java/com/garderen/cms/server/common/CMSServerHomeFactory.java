/*
 * Holds a process-wide HomeFactory and Authz, each built lazily. Every access to them synchronizes
 * on one lock, so they are built once even with concurrent callers. reset clears both, and the
 * next calls rebuild them from the current configuration.
 */
package com.garderen.cms.server.common;

import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.ejb.Authz;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.util.HomeFactory;
import com.garderen.util.VgnSystemProps;

import javax.naming.Context;

public class CMSServerHomeFactory
{
	private static HomeFactory _factory = null;

	private static Object _lock = new Object();

	public static HomeFactory getInstance()
	{
		synchronized (_lock)
		{
			if (_factory == null)
			{
				// The factory is set up from the system property check, the application server's
				// initial JNDI context and the EJB caching setting.
				_factory = new HomeFactory();
				_factory.setInServer(VgnSystemProps.isInsideVCMEAR());
				_factory.setJNDIContext(getCurrentContext());
				_factory.setCacheHomes(ConfigUtil.isEJBCacheable());
			}
			return _factory;
		}
	}

	/**
	 * Converts a ConfigException into a ConfigRuntimeException, so getInstance declares no checked
	 * exception.
	 */
	private static Context getCurrentContext()
	{
		try
		{
			return ConfigUtil.getASInitialContext();
		}
		catch (ConfigException e)
		{
			throw ConfigRuntimeException.getOne(e);
		}
	}

	private static Authz _authz = null;

	public static Authz getAuthz()
	{
		// Created lazily on first call, under _lock like the HomeFactory.
		synchronized (_lock)
		{
			if (_authz == null)
			{
				_authz = new Authz(true);
				// getInstance takes the same lock again; Java monitors are reentrant, so the
				// nested call does not block.
				_authz.setHomeFactory(getInstance());
			}
			return _authz;
		}
	}

	/**
	 * Clears both fields under the lock, so the next getInstance and getAuthz rebuild from current
	 * config.
	 */
	public static void reset()
	{
		synchronized (_lock)
		{
			_factory = null;
			_authz = null;
		}
	}
}
