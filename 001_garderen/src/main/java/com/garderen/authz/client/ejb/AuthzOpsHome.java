package com.garderen.authz.client.ejb;

import javax.ejb.CreateException;

/**
 * The home interface for AuthzOps.  This is implemented automatically
 * in compiled source.
 */

public interface AuthzOpsHome extends javax.ejb.EJBHome {
  /**
   * Standard EJB home factory method. CreateException means the container could not create the
   * AuthzOps bean.
   */
  public com.garderen.authz.client.ejb.AuthzOps create()
    throws CreateException, java.rmi.RemoteException;
}
