/*
 * Home for the WfPWSHelper bean; create() returns a new remote reference or throws
 * CreateException.
 */
package com.garderen.cms.client.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public abstract interface WfPWSHelperHome extends EJBHome {
   public abstract WfPWSHelper create() throws CreateException, RemoteException;
}
