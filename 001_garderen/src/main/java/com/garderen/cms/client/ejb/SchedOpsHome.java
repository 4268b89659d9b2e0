/*
 * Home for the SchedOps bean; create() returns a new remote reference or throws CreateException.
 */
package com.garderen.cms.client.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public abstract interface SchedOpsHome extends EJBHome {
   public abstract SchedOps create() throws CreateException, RemoteException;
}
