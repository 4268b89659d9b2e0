package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IAuthorizationOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

import java.util.List;

/**
 * Checks whether the current user has capabilities, in general or on objects, through the
 * authorization ops.
 */
public class Authorization
{
  public static boolean isAuthorized(Capability[] caps) throws ApplicationException, AuthorizationException
  {
    return getLocalOps().isAuthorized(caps);
  }

  public static boolean isAuthorized(AccessControlList acl, Capability[] caps, Object context)
    throws ApplicationException, AuthorizationException
  {
    return getLocalOps().isAuthorized(acl, caps, context);
  }

  public static boolean isAuthorized(ManagedObjectVCMRef[] objs, Capability[] caps)
    throws ApplicationException, AuthorizationException
  {
    return getLocalOps().isAuthorized(objs, caps);
  }

  public static boolean isAuthorized(ManagedObject[] objs, Capability[] caps)
    throws ApplicationException, AuthorizationException
  {
    return getLocalOps().isAuthorized(objs, caps);
  }

  public static boolean[] isAuthorized(List requests) throws ApplicationException, AuthorizationException
  {
    return getLocalOps().isAuthorized(requests);
  }

  public static boolean[] isAuthorized(ManagedObject obj, List caps) throws ApplicationException, AuthorizationException
  {
    return getLocalOps().isAuthorized(obj, caps);
  }

  public static AuthzOpsCapResult hasCapabilities(Capability[] caps) throws ApplicationException, AuthorizationException
  {
    return getLocalOps().hasCapabilities(caps);
  }

  public static AuthzOpsObjResult hasCapabilitiesOnObjects(ManagedObjectVCMRef[] objs, Capability[] caps)
    throws ApplicationException, AuthorizationException
  {
    return getLocalOps().hasCapabilitiesOnObjects(objs, caps);
  }

  public static AuthzOpsObjResult hasCapabilitiesOnObjects(ManagedObject[] objs, Capability[] caps)
    throws ApplicationException, AuthorizationException
  {
    return getLocalOps().hasCapabilitiesOnObjects(objs, caps);
  }

  private static IAuthorizationOps getLocalOps() throws ApplicationException
  {
    try
    {
      return (IAuthorizationOps) OpsFactory.create(IAuthorizationOps.class);
    }
    catch (ApplicationException e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
      throw ApplicationException.getOne(Authorization.class, mo, e);
    }
  }
}
