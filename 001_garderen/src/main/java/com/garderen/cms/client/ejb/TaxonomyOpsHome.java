package com.garderen.cms.client.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface; create() takes no arguments and returns a remote TaxonomyOps reference.
 */
public abstract interface TaxonomyOpsHome extends EJBHome {
   public abstract TaxonomyOps create() throws CreateException, RemoteException;
}
