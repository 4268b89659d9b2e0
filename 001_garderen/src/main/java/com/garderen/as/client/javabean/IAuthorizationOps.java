/*
 * Declares checks of whether capabilities are held: with no target, on objects passed either as
 * references or as ManagedObject instances, or against an explicit AccessControlList with a
 * separate identifier. Every method may throw RemoteException beside AuthorizationException and
 * ApplicationException, so a caller must handle a transport failure apart from a failed check. The
 * three string constants hold fully qualified names of a local logic class, a JNDI entry and an
 * EJB home.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;

import java.rmi.RemoteException;
import java.util.List;

public interface IAuthorizationOps
  extends IOps
{

  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen";

  public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.AuthorizationOps";

  public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.AuthorizationOpsHome";


  public abstract AuthzOpsCapResult hasCapabilities(Capability[] caps)
    throws AuthorizationException, ApplicationException, RemoteException;

  public abstract AuthzOpsObjResult hasCapabilitiesOnObjects(ManagedObjectVCMRef[] objs, Capability[] caps)
    throws AuthorizationException, ApplicationException, RemoteException;

  public abstract AuthzOpsObjResult hasCapabilitiesOnObjects(ManagedObject[] objs, Capability[] caps)
    throws AuthorizationException, ApplicationException, RemoteException;

  /**
   * The array overloads answer with one boolean for all the given capabilities, while the List
   * overloads return a boolean array.
   */
  public abstract boolean isAuthorized(Capability[] caps)
    throws AuthorizationException, ApplicationException, RemoteException;

  /**
   * The raw List carries no element type, so the compiler does not check what the requests are.
   */
  public abstract boolean[] isAuthorized(List requests)
    throws AuthorizationException, ApplicationException, RemoteException;

  public abstract boolean isAuthorized(ManagedObjectVCMRef[] objs, Capability[] caps)
    throws AuthorizationException, ApplicationException, RemoteException;

  public abstract boolean[] isAuthorized(ManagedObject obj, List caps)
    throws AuthorizationException, ApplicationException, RemoteException;

  public abstract boolean isAuthorized(ManagedObject[] objs, Capability[] caps)
    throws AuthorizationException, ApplicationException, RemoteException;

  /**
   * sId is typed Object, so the compiler accepts any value here.
   */
  public abstract boolean isAuthorized(AccessControlList acl, Capability[] caps, Object sId)
    throws AuthorizationException, ApplicationException, RemoteException;
}
