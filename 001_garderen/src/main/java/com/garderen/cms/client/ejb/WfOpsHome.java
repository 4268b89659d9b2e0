/*
 * Home for the WfOps bean; create() returns a new remote reference or throws CreateException.
 */
package com.garderen.cms.client.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public abstract interface WfOpsHome extends EJBHome {
   public abstract WfOps create() throws CreateException, RemoteException;
}
