package com.garderen.cms.client.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * CMSInitializerHelperHome is the home interface for CMSInitializerHelper.
 */

public interface CMSInitializerHelperHome extends EJBHome {
	/**
	 * Create a new CMSInitializerHelper session.
	 * 
	 * @return The new CMSInitializerHelper session.
	 * 
	 * @exception CreateException
	 *                The wrapper for all declared exceptions except
	 *                RemoteException.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 **/

	public CMSInitializerHelper create() throws CreateException,
			RemoteException;
}
