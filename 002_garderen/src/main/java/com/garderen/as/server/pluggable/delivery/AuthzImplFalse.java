/*
 * Implements the pluggable authorization interface so that no check ever passes. Each boolean
 * query answers false whatever its arguments. Each array query answers an all-false array as long
 * as its input list. Each capability or object query returns a result object in which every
 * supplied capability or object is recorded as failed, with a reason taken from the delivery
 * message catalogue by key. No state is kept, so one instance can serve any number of callers and
 * calls in any order.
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

/**
 * Authorization implementation that denies every request.
 */
public class AuthzImplFalse implements IAuthz {

	/**
	* @inheritDoc 
	*/
	public boolean isAuthorized(Capability[] requiredCapabilities)
			throws AuthorizationException, ApplicationException 
	{
		return false;
	}

	/**
	* @inheritDoc 
	*/
    public boolean isAuthorized(AccessControlList acl, Capability[] requiredCapabilities, Object security) 
        throws AuthorizationException, ApplicationException
    {
        return false;
    }

	/**
	* @inheritDoc 
	*/
	public boolean[] isAuthorized(List requiredCapabilities) throws AuthorizationException, ApplicationException
	{
	    // The array length follows the list size, so an empty list yields an empty array and a
	    // null list throws NullPointerException before any entry is set.
	    boolean[] auths = new boolean[requiredCapabilities.size()];
	    for (int i = 0; i < auths.length; i++)
	    {
	        // Position i answers for the capability at index i of the list; for a list of three
	        // capabilities the result is {false, false, false}.
	        auths[i] = false;
	    }
	    
	    return auths;
	}
	
	/**
	* @inheritDoc 
	*/
	public boolean isAuthorized(ManagedObject[] objects,
			Capability[] capabilities) throws AuthorizationException,
			ApplicationException 
	{
        return false;
	}

	/**
	* @inheritDoc 
	*/
	public boolean[] isAuthorized(ManagedObject object, List capabilities) throws AuthorizationException, ApplicationException
	{
	    // Sized to the capability list, not to the single object, so index i reports on capability
	    // i for that one object.
	    boolean[] auths = new boolean[capabilities.size()];
	    for (int i = 0; i < auths.length; i++)
	    {
	        auths[i] = false;
	    }
	    return auths;
	}

	/**
	* @inheritDoc 
	*/
	public boolean isAuthorized(ManagedObjectVCMRef[] refs,
			Capability[] capabilities) throws AuthorizationException,
			ApplicationException 
	{
        return false;
	}

	/**
	* @inheritDoc 
	*/
	public AuthzOpsCapResult hasCapabilities(Capability[] requiredCapabilities)
			throws AuthorizationException, ApplicationException 
	{
		// TODO should the reason of failure be more detailed than this?
        AuthzOpsCapResult opsRslt = new AuthzOpsCapResult();
        // One message is fetched and the same instance is attached to every failed capability, not
        // one per entry.
        MsgObject msg = DeliveryPluggableMsg.getMsgObject("1");
        // The whole array is walked, so the result holds as many failures as capabilities passed
        // in; an empty array gives a result with no failures recorded.
        for (int i = 0; i < requiredCapabilities.length; i++)
        {
            opsRslt.addFailedCapability(requiredCapabilities[i], msg);
        }
        
        return opsRslt;
	}

	/**
	* @inheritDoc 
	*/
	public AuthzOpsObjResult hasCapabilitiesOnObjects(
			ManagedObject[] objects, Capability[] requiredCapabilities)
			throws AuthorizationException, ApplicationException 
	{
		// TODO should the reason of failure be more detailed than this?
        AuthzOpsObjResult opsRslt = new AuthzOpsObjResult();
        // Looked up with a different key from the capability-only query, so object failures carry
        // their own reason text.
        MsgObject msg = DeliveryPluggableMsg.getMsgObject("2");
        for (int i = 0; i < objects.length; i++)
        {
            // Failures are keyed by each object's content management id, so this result has the
            // same shape as the reference-based overload below; a null element throws
            // NullPointerException here.
            opsRslt.addFailedManagedObjectVCMRef(objects[i].getContentManagementId(), msg);
        }
        
        return opsRslt;
	}

	/**
	* @inheritDoc 
	*/
	public AuthzOpsObjResult hasCapabilitiesOnObjects(
			ManagedObjectVCMRef[] refs, Capability[] requiredCapabilities)
			throws AuthorizationException, ApplicationException 
	{
		// TODO should the reason of failure be more detailed than this?
        AuthzOpsObjResult opsRslt = new AuthzOpsObjResult();
        MsgObject msg = DeliveryPluggableMsg.getMsgObject("2");
        for (int i = 0; i < refs.length; i++)
        {
            // References are recorded as given, one failed entry per reference, all sharing the
            // one message.
            opsRslt.addFailedManagedObjectVCMRef(refs[i], msg);
        }
        
        return opsRslt;
	}

}
