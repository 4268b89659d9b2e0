package com.garderen.cms.client.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * CMSSystemOpsHome is the home interface for CMSSystemOps.
 */

public interface CMSSystemOpsHome extends EJBHome {
	/**
	 * Create a new CMSSystemOps session.
	 * 
	 * @return The new CMSSystemOps session.
	 * 
	 * @exception CreateException
	 *                The wrapper for all declared exceptions except
	 *                RemoteException.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 **/

	public CMSSystemOps create() throws CreateException, RemoteException;
}
