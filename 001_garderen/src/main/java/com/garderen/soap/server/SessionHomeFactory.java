/*
 * Looks up EJB homes through the inherited HomeFactory lookup and, only when that returns without
 * a NamingException, logs the JNDI name at debug level.
 */
package com.garderen.soap.server;

import com.garderen.util.HomeFactory;

import javax.ejb.EJBHome;
import javax.naming.NamingException;

public class SessionHomeFactory extends HomeFactory
{

	IServiceLogger logger_ = null;

	SessionHomeFactory(IServiceLogger logger)
	{
		super();
		logger_ = logger;
	}

	protected EJBHome lookupHome(String jndiName, Class serviceClass) throws NamingException
	{
		EJBHome home = super.lookupHome( jndiName, serviceClass );
		logger_.debug( "SessionHomeFactory obtained EJB home: " + jndiName + " from InitialContext" );
		return home;
	}
 }
