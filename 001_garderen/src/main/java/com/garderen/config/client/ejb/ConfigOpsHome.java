package com.garderen.config.client.ejb;

/**
 * The home interface for the stateless {@link com.garderen.config.client.ejb.ConfigOps}
 * session bean. We use this bean to get wizard session beans.
 */
public abstract interface ConfigOpsHome extends javax.ejb.EJBHome
{
	/**
	 * No-argument create, as EJB requires for a stateless session bean.
	 */
	public abstract ConfigOps create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
