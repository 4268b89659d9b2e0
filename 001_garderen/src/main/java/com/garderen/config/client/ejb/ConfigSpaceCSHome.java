package com.garderen.config.client.ejb;

/**
 * The home interface for the stateless {@link com.garderen.config.client.ejb.ConfigSpaceCS}
 * session bean. We use this bean to get remote session beans.
 */
public abstract interface ConfigSpaceCSHome extends javax.ejb.EJBHome
{
	/**
	 * No-argument create, as EJB requires for a stateless session bean.
	 */
	public abstract ConfigSpaceCS create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
