/*
 * Deny-all implementation of IAuthz: each boolean check returns false, each list check returns an
 * all-false array sized to the request, and each result-object check records every passed
 * capability or object as failed, with a message from DeliveryPluggableMsg. No state is kept, so
 * the methods can be called in any order. Arguments are read only for their sizes, their elements
 * and, for ManagedObject arrays, each object's content management id.
 */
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
import com.garderen.util.MsgObject;

import java.util.List;

public class AuthzImplFalse implements IAuthz {
	
	/* (non-Javadoc)
	 * @see com.garderen.as.server.pluggable.IAuthz#isAuthorized(com.garderen.authz.client.Capability[])
	 */
	public boolean isAuthorized(Capability[] requiredCapabilities) throws AuthorizationException, ApplicationException {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.server.pluggable.IAuthz#isAuthorized(com.garderen.authz.client.AccessControlList, com.garderen.authz.client.Capability[], java.lang.Object)
	 */
	public boolean isAuthorized(AccessControlList acl, Capability[] requiredCapabilities, Object object) throws AuthorizationException, ApplicationException {
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.garderen.as.server.pluggable.IAuthz#isAuthorized(java.util.List)
	 */
	public boolean[] isAuthorized(List requiredCapabilities) throws AuthorizationException, ApplicationException {
		// The array is sized to the list, so results[i] answers the i-th capability; a list of 3
		// gives {false, false, false}, an empty list gives a zero-length array, and a null list
		// throws NullPointerException.
		boolean[] results = new boolean[requiredCapabilities.size()];
		for (int i = 0; i < results.length; i++) {
			results[i] = false;
		}
		return results;
	}
	
	/* (non-Javadoc)
	 * @see com.garderen.as.server.pluggable.IAuthz#isAuthorized(com.garderen.as.client.javabean.ManagedObject[], com.garderen.authz.client.Capability[])
	 */
	public boolean isAuthorized(ManagedObject[] objects, Capability[] requiredCapabilities) throws AuthorizationException, ApplicationException {
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.garderen.as.server.pluggable.IAuthz#isAuthorized(com.garderen.as.client.javabean.ManagedObject, java.util.List)
	 */
	public boolean[] isAuthorized(ManagedObject object, List requiredCapabilities) throws AuthorizationException, ApplicationException {
		// The ManagedObject is not consulted; the answer depends only on how many capabilities
		// were asked for, each slot set to false.
		boolean[] results = new boolean[requiredCapabilities.size()];
		for (int i = 0; i < results.length; i++) {
			results[i] = false;
		}
		return results;
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.server.pluggable.IAuthz#isAuthorized(com.garderen.as.client.common.ref.ManagedObjectVCMRef[], com.garderen.authz.client.Capability[])
	 */
	public boolean isAuthorized(ManagedObjectVCMRef[] objectVCMRefs, Capability[] requiredCapabilities) throws AuthorizationException, ApplicationException {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.server.pluggable.IAuthz#hasCapabilities(com.garderen.authz.client.Capability[])
	 */
	public AuthzOpsCapResult hasCapabilities(Capability[] requiredCapabilities) throws AuthorizationException, ApplicationException {
		// Every capability is listed as failed; an empty array yields a result with no failed
		// capabilities, and a null array throws NullPointerException on length.
		AuthzOpsCapResult result = new AuthzOpsCapResult();
		
		// The message is looked up once and the same object is attached to every failed
		// capability.
		MsgObject mo = DeliveryPluggableMsg.getMsgObject(DeliveryPluggableMsg.ROLE_CAPABILITY_CHECK_DEFAULT_TO_FAIL);
		for (int i=0; i<requiredCapabilities.length; i++) {
			result.addFailedCapability(requiredCapabilities[i], mo);		
		}
		
		return result;
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.server.pluggable.IAuthz#hasCapabilitiesOnObjects(com.garderen.as.client.javabean.ManagedObject[], com.garderen.authz.client.Capability[])
	 */
	public AuthzOpsObjResult hasCapabilitiesOnObjects(ManagedObject[] objects, Capability[] requiredCapabilities) throws AuthorizationException, ApplicationException {
		// The capabilities array is not read here; the objects alone decide what goes into the
		// result.
		AuthzOpsObjResult result = new AuthzOpsObjResult();
		
		MsgObject mo = DeliveryPluggableMsg.getMsgObject(DeliveryPluggableMsg.ACL_CAPABILITY_CHECK_DEFAULT_TO_FAIL);
		for (int i=0; i<objects.length; i++) {
			// Each object is recorded as failed by its content management id, so a null element
			// throws NullPointerException before the result is returned.
			result.addFailedManagedObjectVCMRef(objects[i].getContentManagementId(), mo);		
		}
		
		return result;
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.server.pluggable.IAuthz#hasCapabilitiesOnObjects(com.garderen.as.client.common.ref.ManagedObjectVCMRef[], com.garderen.authz.client.Capability[])
	 */
	public AuthzOpsObjResult hasCapabilitiesOnObjects(ManagedObjectVCMRef[] objectVCMRefs, Capability[] requiredCapabilities) throws AuthorizationException, ApplicationException {
		// Unlike the ManagedObject form, the refs are added as they are, with no id lookup; an
		// empty array gives a result with no failed entries.
		AuthzOpsObjResult result = new AuthzOpsObjResult();
		
		MsgObject mo = DeliveryPluggableMsg.getMsgObject(DeliveryPluggableMsg.ACL_CAPABILITY_CHECK_DEFAULT_TO_FAIL);
		for (int i=0; i<objectVCMRefs.length; i++) {
			result.addFailedManagedObjectVCMRef(objectVCMRefs[i], mo);		
		}
		
		return result;
	}

}
