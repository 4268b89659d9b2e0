/*
 * Declares the authorization checks a pluggable service offers: capabilities are tested alone,
 * against an access control list, or against managed objects or references to them. Each answer is
 * a single boolean, an array of booleans or a result object. Every method can raise
 * AuthorizationException or ApplicationException.
 */
package com.garderen.as.server.pluggable;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.AuthzOpsCapResult;
import com.garderen.as.client.javabean.AuthzOpsObjResult;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;

import java.util.List;

public interface IAuthz
{
  boolean isAuthorized (Capability[] caps) 
  throws AuthorizationException, ApplicationException;

  boolean isAuthorized
      (AccessControlList acList, Capability[] caps, Object asAuthorizable) 
  throws AuthorizationException, ApplicationException;
  
  /**
   * The list is raw, so the compiler does not check the type of its elements.
   */
  boolean[] isAuthorized (List authzRequests) 
  throws AuthorizationException, ApplicationException;
  
  AuthzOpsObjResult hasCapabilitiesOnObjects
      (ManagedObject[] objs, Capability[] caps) 
  throws AuthorizationException, ApplicationException;
  
  /**
   * Takes the same inputs as the hasCapabilitiesOnObjects overload below but folds the answer into
   * one boolean.
   */
  boolean isAuthorized
      (ManagedObjectVCMRef objRefs[], Capability[] caps) 
  throws AuthorizationException, ApplicationException;
  
  AuthzOpsCapResult hasCapabilities(Capability[] caps) 
  throws AuthorizationException, ApplicationException;
  
  boolean isAuthorized (ManagedObject[] objs, Capability[] caps) 
  throws AuthorizationException, ApplicationException;
  
  /**
   * The list of capabilities is raw, so its element type is not checked at compile time.
   */
  boolean[] isAuthorized (ManagedObject obj, List capsList) 
  throws AuthorizationException, ApplicationException;
  
  AuthzOpsObjResult hasCapabilitiesOnObjects
      (ManagedObjectVCMRef[] objRefs, Capability caps[]) 
  throws AuthorizationException, ApplicationException;
}
