/*
 * Static pass-through to the JDODbMapping singleton that opens a database for a named data source,
 * or clears the singleton's entry for that source.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.common.exception.PersistorConnectException;
import com.garderen.exolab.castor.jdo.Database;
import com.garderen.exolab.castor.jdo.PersistenceException;

public class DAOObjectOpener
{
	public static Database getJDODb(String dataSource) throws PersistorConnectException, PersistenceException
	{
		return JDODbMapping.getInstance().getJDODb(dataSource);
	}

	public static void clearDataSource(String dataSource)
	{
		JDODbMapping.getInstance().clearDataSource(dataSource);
	}
}
