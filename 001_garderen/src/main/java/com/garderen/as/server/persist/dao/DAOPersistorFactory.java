package com.garderen.as.server.persist.dao;

import com.garderen.as.common.exception.PersistorFactoryException;
import com.garderen.util.MsgObject;

import java.util.HashMap;
import java.util.Map;

public abstract class DAOPersistorFactory
{
	/**
	 * Filled by addFactory. One factory per name; adding under an existing name replaces it.
	 */
	private static Map factories = new HashMap();
	protected abstract IDAOPersistor create();
	public static void addFactory(String factoryName, DAOPersistorFactory factory)
	{
		factories.put(factoryName, factory);
	}

	public final static IDAOPersistor createPersistor(String factoryName) throws PersistorFactoryException
	{
		//
		// If this is the first creation request, then we have not yet
		// registered the related factory
		//
		if( !factories.containsKey(factoryName) )
		{
			try
			{
				String classToLoad = "com.garderen.as.server.persist.dao." +
					factoryName;
				// Loading the class runs its static initialization, which must call addFactory
				// under this same name. Otherwise the check below fails with message 6.
				Class.forName(classToLoad);
			}
			catch(ClassNotFoundException ex)
			{
				MsgObject mo = ServerPersistDaoMsg.getMsgObject("5");
				throw new PersistorFactoryException(mo, ex);
			}
			//
			// If it still hasn't registered, something went wrong
			//
			if( !factories.containsKey(factoryName) )
			{
				MsgObject mo = ServerPersistDaoMsg.getMsgObject("6");
				throw new PersistorFactoryException(mo);
			}
		}

		//
		// Get the factory and create the new guy
		//
		DAOPersistorFactory factory = (DAOPersistorFactory)factories.get(
			factoryName);
		// The registered factory is reused; create() is called again on every request.
		return factory.create();
	}
}
