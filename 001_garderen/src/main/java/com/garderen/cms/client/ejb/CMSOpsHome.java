package com.garderen.cms.client.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * CMSOpsHome is the home interface for CMSOps.
 */

public interface CMSOpsHome extends EJBHome {
	/**
	 * Create a new CMSOps session.
	 * 
	 * @return The new CMSOps session.
	 * 
	 * @exception CreateException
	 *                The wrapper for all declared exceptions except
	 *                RemoteException.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 **/

	public CMSOps create() throws CreateException, RemoteException;
}
