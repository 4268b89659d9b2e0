/*
 * Remote contract that the skeleton dispatches indices 1 to 9 to: six isAuthorized overloads, two
 * hasCapabilitiesOnObjects overloads and hasCapabilities. Extending java.rmi.Remote and declaring
 * RemoteException on every method lets remote callers see transport failures alongside the two
 * application exceptions.
 */
package com.garderen.as.server.logic.auth;

import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.AuthzOpsCapResult;
import com.garderen.as.client.javabean.AuthzOpsObjResult;

import java.rmi.RemoteException;

/**
 * Declaration order here does not follow the skeleton's index numbering; the skeleton's switch
 * alone decides which method an index reaches.
 */
public abstract interface AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf
	extends java.rmi.Remote
{

	/**
	 * Reached by index 5; because the third parameter is typed Object, no narrower type exists for
	 * it on either side of the call.
	 */
	public abstract boolean isAuthorized(com.garderen.authz.client.AccessControlList acl, com.garderen.authz.client.Capability[] requiredCapabilities, java.lang.Object object) 
		throws AuthorizationException, com.garderen.as.client.exception.ApplicationException, RemoteException;
	
	public abstract AuthzOpsObjResult hasCapabilitiesOnObjects(com.garderen.as.client.javabean.ManagedObject[] objects, com.garderen.authz.client.Capability[] requiredCapabilities) 
		throws AuthorizationException, com.garderen.as.client.exception.ApplicationException, RemoteException;
	
	/**
	 * Differs from the overload above only in the array element type; a call passing a bare null
	 * first argument would be ambiguous between the two unless the null is cast.
	 */
	public abstract AuthzOpsObjResult hasCapabilitiesOnObjects(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] objects, com.garderen.authz.client.Capability[] requiredCapabilities) 
		throws AuthorizationException, com.garderen.as.client.exception.ApplicationException, RemoteException;
	
	public abstract boolean[] isAuthorized(java.util.List requiredCapabilities) 
		throws AuthorizationException, com.garderen.as.client.exception.ApplicationException, RemoteException;
	
	/**
	 * Like the hasCapabilitiesOnObjects pair, this overload and the ManagedObjectVCMRef one below
	 * are told apart only by element type.
	 */
	public abstract boolean isAuthorized(com.garderen.as.client.javabean.ManagedObject[] objects, com.garderen.authz.client.Capability[] requiredCapabilities) 
		throws AuthorizationException, com.garderen.as.client.exception.ApplicationException, RemoteException;
	
	public abstract AuthzOpsCapResult hasCapabilities(com.garderen.authz.client.Capability[] requiredCapabilities) 
		throws AuthorizationException, com.garderen.as.client.exception.ApplicationException, RemoteException;
	
	public abstract boolean[] isAuthorized(com.garderen.as.client.javabean.ManagedObject object, java.util.List requiredCapabilities) 
		throws AuthorizationException, com.garderen.as.client.exception.ApplicationException, RemoteException;
	
	public abstract boolean isAuthorized(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] objects, com.garderen.authz.client.Capability[] requiredCapabilities) 
		throws AuthorizationException, com.garderen.as.client.exception.ApplicationException, RemoteException;
	
	/**
	 * Index 9; shares its single parameter type with hasCapabilities at index 1 but returns a
	 * plain boolean.
	 */
	public abstract boolean isAuthorized(com.garderen.authz.client.Capability[] requiredCapabilities) 
		throws AuthorizationException, com.garderen.as.client.exception.ApplicationException, RemoteException;
	
}
