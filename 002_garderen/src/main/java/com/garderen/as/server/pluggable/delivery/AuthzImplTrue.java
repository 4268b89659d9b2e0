/*
 * Implements the pluggable authorization interface so that every check passes. Boolean queries
 * answer true, and array queries answer an all-true array as long as the input list. The
 * capability and object queries return result objects with each supplied capability or object
 * recorded as passed. Unlike the denying counterpart, it attaches no messages. It holds no state,
 * so calls may come in any order from any number of callers.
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

import java.util.List;

/**
 * Authorization implementation that grants every request.
 */
public class AuthzImplTrue implements IAuthz {

	/**
	* @inheritDoc 
	*/
	public boolean isAuthorized(Capability[] requiredCapabilities)
			throws AuthorizationException, ApplicationException 
	{
		return true;
	}

	/**
	* @inheritDoc 
	*/
    public boolean isAuthorized(AccessControlList acl, Capability[] requiredCapabilities, Object security) 
        throws AuthorizationException, ApplicationException
    {
        return true;
    }

	/**
	* @inheritDoc 
	*/
	public boolean[] isAuthorized(List requiredCapabilities) throws AuthorizationException, ApplicationException
	{
	    // The result length equals the list size; an empty list gives an empty array and a null
	    // list throws NullPointerException.
	    boolean[] auths = new boolean[requiredCapabilities.size()];
	    for (int i = 0; i < auths.length; i++)
	    {
	        // Every slot must be set explicitly because a new boolean array starts out all false.
	        auths[i] = true;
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
        return true;
	}

	/**
	* @inheritDoc 
	*/
	public boolean[] isAuthorized(ManagedObject object, List capabilities) throws AuthorizationException, ApplicationException
	{
	    // Index i of the result answers for capability i in the list, all against the same object.
	    boolean[] auths = new boolean[capabilities.size()];
	    for (int i = 0; i < auths.length; i++)
	    {
	        auths[i] = true;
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
        return true;
	}

	/**
	* @inheritDoc 
	*/
	public AuthzOpsCapResult hasCapabilities(Capability[] requiredCapabilities)
			throws AuthorizationException, ApplicationException 
	{
        AuthzOpsCapResult opsRslt = new AuthzOpsCapResult();
        for (int i = 0; i < requiredCapabilities.length; i++)
        {
            // Each capability is added as passed, so a call with two capabilities yields a result
            // holding those two and no failures.
            opsRslt.addPassedCapability(requiredCapabilities[i]);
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
        AuthzOpsObjResult opsRslt = new AuthzOpsObjResult();
        for (int i = 0; i < objects.length; i++)
        {
            // Passed entries are keyed by content management id, matching the reference-based
            // overload, so callers see the same shape of result whichever overload they use.
            opsRslt.addPassedManagedObjectRef(objects[i].getContentManagementId());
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
        AuthzOpsObjResult opsRslt = new AuthzOpsObjResult();
        for (int i = 0; i < refs.length; i++)
        {
            // References are recorded unchanged, one passed entry per reference.
            opsRslt.addPassedManagedObjectRef(refs[i]);
        }
        
        return opsRslt;
	}

}
