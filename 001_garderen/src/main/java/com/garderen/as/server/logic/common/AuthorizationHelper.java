/*
 * Checks capabilities through one shared AuthorizationOpsLogic instance, either on their own,
 * against managed objects, or against an access control list and an object, and throws an
 * AuthorizationException with ASErrorCode.AUTHORIZATION_ERROR when the check fails. The
 * single-value overloads wrap their arguments in one-element arrays and delegate to the array
 * forms, so only three methods call the logic layer. The failure message lists each capability's
 * toString, and for the object form each object's name, each followed by a space.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.common.auth.ServerCommonAuthMsg;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogic;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

/**
 * Logical layer helper for AuthorizationOpsLogic to save repeated code.
 */
public class AuthorizationHelper
{
  /**
   * Created once when the class loads and shared by every call from every caller.
   */
  private static final AuthorizationOpsLogic authorization = new AuthorizationOpsLogic();
  
  /**
   * Wraps the capability so the array form does the check and builds the message.
   */
  public static void verifyAuthorization(Capability capability)
    throws ApplicationException, AuthorizationException
  {
    verifyAuthorization(new Capability[] { capability });
  }
  
  public static void verifyAuthorization(Capability[] capabilities)
    throws ApplicationException, AuthorizationException
  {
    if (!authorization.isAuthorized(capabilities))
    {
      // Text is built only on failure, so passing checks do no formatting; capabilities A and B
      // give "A B " with a trailing space.
      StringBuilder capabilitiesPrintable = new StringBuilder();
      for (Capability cap : capabilities) {
        capabilitiesPrintable.append(cap.toString()).append(" ");
      }
      // Message id "1" takes the capability text as its single argument.
      MsgObject mo = ServerCommonAuthMsg.getMsgObject("1", capabilitiesPrintable.toString());
      throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, AuthorizationHelper.class, mo);
    }
  }
  
  public static void verifyAuthorization(ManagedObject object, Capability capability)
    throws ApplicationException, AuthorizationException
  {
    // Both arguments are wrapped so the two-array overload handles the check.
    verifyAuthorization(new ManagedObject[] { object }, new Capability[] { capability });
  }
  
  public static void verifyAuthorization(ManagedObject object, Capability[] capabilities)
    throws ApplicationException, AuthorizationException
  {
    verifyAuthorization(new ManagedObject[] { object }, capabilities);
  }
  
  public static void verifyAuthorization(ManagedObject[] objects, Capability capability)
    throws ApplicationException, AuthorizationException
  {
    verifyAuthorization(objects, new Capability[] { capability });
  }
  
  /**
   * The arrays go to the logic layer as given; on failure, both are iterated again to name every
   * capability and object.
   */
  public static void verifyAuthorization(ManagedObject[] objects, Capability[] capabilities)
    throws ApplicationException, AuthorizationException
  {
    if (!authorization.isAuthorized(objects, capabilities))
    {
      StringBuilder capabilitiesPrintable = new StringBuilder();
      for (Capability cap : capabilities) {
        capabilitiesPrintable.append(cap.toString()).append(" ");
      }
      StringBuilder objectsPrintable = new StringBuilder();
      for (ManagedObject obj : objects) {
        objectsPrintable.append(obj.getName()).append(" ");
      }
      // Message id "2" takes two arguments in this order: the capability text, then the object
      // names.
      MsgObject mo = ServerCommonAuthMsg.getMsgObject("2", new String[] { capabilitiesPrintable.toString(), objectsPrintable.toString() });
      throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, AuthorizationHelper.class, mo);
    }
  }
  
  /**
   * The ACL and object go to the logic layer unchanged, but the failure message reuses id "1" and
   * names only the capabilities.
   */
  public static void verifyAuthorization(AccessControlList acl, Capability[] capabilities, Object object)
    throws ApplicationException, AuthorizationException
  {
    if (!authorization.isAuthorized(acl, capabilities, object))
    {
      StringBuilder capabilitiesPrintable = new StringBuilder();
      for (Capability cap : capabilities) {
        capabilitiesPrintable.append(cap.toString()).append(" ");
      }
      MsgObject mo = ServerCommonAuthMsg.getMsgObject("1", capabilitiesPrintable.toString());
      throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, AuthorizationHelper.class, mo);
    }
  }
}
