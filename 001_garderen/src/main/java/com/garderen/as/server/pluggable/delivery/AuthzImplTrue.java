package com.garderen.as.server.pluggable.delivery;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.AuthzOpsCapResult;
import com.garderen.as.client.javabean.AuthzOpsObjResult;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.pluggable.IAuthz;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;

import java.util.List;

/**
 * Permit-all IAuthz. Every check passes whatever the input, and results carry no failure messages.
 */
public class AuthzImplTrue implements IAuthz {
	
	/** Hard coded to return TRUE (Permit).
	 * 
	 * @see IAuthz#isAuthorized(Capability[])
	 */
	public boolean isAuthorized(Capability[] requiredCapabilities) throws AuthorizationException, ApplicationException {
		return true;
	}

	/** Hard coded to return TRUE (Permit).
	 * 
	 * @see IAuthz#isAuthorized(AccessControlList, Capability[], Object)
	 */
	public boolean isAuthorized(AccessControlList acl, Capability[] requiredCapabilities, Object object) throws AuthorizationException, ApplicationException {
		return true;
	}
	
	/** Hard coded to return TRUE (Permit) for all capabilities.
	 * 
	 * @see IAuthz#isAuthorized(List)
	 */
	public boolean[] isAuthorized(List requiredCapabilities) throws AuthorizationException, ApplicationException {
		// The result has one true entry per requested capability, and an empty list gives an empty
		// array.
		boolean[] results = new boolean[requiredCapabilities.size()];
		for (int i = 0; i < results.length; i++) {
			results[i] = true;
		}
		return results;
	}

	/** Hard coded to return TRUE (Permit).
	 * 
	 * @see IAuthz#isAuthorized(ManagedObject[], Capability[])
	 */
	public boolean isAuthorized(ManagedObject[] objects, Capability[] requiredCapabilities) throws AuthorizationException, ApplicationException {
		return true;
	}
	
	/** Hard coded to return TRUE (Permit) for all capabilities.
	 * 
	 * @see IAuthz#isAuthorized(ManagedObject, List)
	 */
	public boolean[] isAuthorized(ManagedObject object, List requiredCapabilities) throws AuthorizationException, ApplicationException {
		boolean[] results = new boolean[requiredCapabilities.size()];
		for (int i = 0; i < results.length; i++) {
			results[i] = true;
		}
		return results;
	}
	
	/** Hard coded to return TRUE (Permit).
	 * 
	 * @see IAuthz#isAuthorized(ManagedObjectVCMRef[], Capability[])
	 */
	public boolean isAuthorized(ManagedObjectVCMRef[] objectVCMRefs, Capability[] requiredCapabilities) throws AuthorizationException, ApplicationException {
		return true;
	}

	/** Hard coded to simply add the passed Capabilities to a newly-created AuthzOpsCapResult.
	 * 
	 * @see IAuthz#hasCapabilities(Capability[])
	 */
	public AuthzOpsCapResult hasCapabilities(Capability[] requiredCapabilities) throws AuthorizationException, ApplicationException {
		AuthzOpsCapResult result = new AuthzOpsCapResult();
		// Every capability is recorded as passed, in input order. An empty array gives an empty
		// result.
		for (int i=0; i<requiredCapabilities.length; i++) {
			result.addPassedCapability(requiredCapabilities[i]);		
		}
		return result;
	}
	
	/** Hard coded to simply add the passed ManagedObjects to a newly-created AuthzOpsObjResult.
	 * 
	 * @see IAuthz#hasCapabilitiesOnObjects(ManagedObject[], Capability[])
	 */
	public AuthzOpsObjResult hasCapabilitiesOnObjects(ManagedObject[] objects, Capability[] requiredCapabilities) throws AuthorizationException, ApplicationException {
		AuthzOpsObjResult result = new AuthzOpsObjResult();
		for (int i=0; i<objects.length; i++) {
			// Objects are reported by their content management id. The required capabilities are
			// never examined.
			result.addPassedManagedObjectRef(objects[i].getContentManagementId());		
		}
		return result;
	}
	
	/** Hard coded to simply add the passed ManagedObjectVCMRef to a newly-created AuthzOpsObjResult.
	 * 
	 * @see IAuthz#hasCapabilitiesOnObjects(ManagedObjectVCMRef[], Capability[])
	 */
	public AuthzOpsObjResult hasCapabilitiesOnObjects(ManagedObjectVCMRef[] objectVCMRefs, Capability[] requiredCapabilities) throws AuthorizationException, ApplicationException {
		AuthzOpsObjResult result = new AuthzOpsObjResult();
		for (int i=0; i<objectVCMRefs.length; i++) {
			// The references are recorded as passed exactly as given. The capabilities are
			// ignored.
			result.addPassedManagedObjectRef(objectVCMRefs[i]);		
		}
		return result;
	}

}
