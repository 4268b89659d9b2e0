package com.garderen.resourceinfo;

import javax.naming.NameNotFoundException;

/**
 * IResourceFactory is the factory interface for retrieving the resources like
 * JMS destinations and JDBC datasources etc.
 */

public interface IResourceFactory
{
	/**
	 * The jndi name used by resource factory impls.
	 */
	String JNDI = IResourceFactory.class.getSimpleName() + "#" + IResourceFactory.class.getName();

	/**
	 * Retrieve a resource
	 * 
	 * @throws NameNotFoundException
	 */
	<T> T lookup( VgnResourceInfo resourceInfo ) throws NameNotFoundException;

	/**
	 * Retrieve a resource by its JNDI name
	 * 
	 * @throws NameNotFoundException
	 */
	<T> T lookup( String jndiName ) throws NameNotFoundException;

}
