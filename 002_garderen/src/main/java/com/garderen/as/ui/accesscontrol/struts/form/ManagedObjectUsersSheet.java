package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.ui.accesscontrol.struts.logic.ACLogic;
import com.garderen.as.ui.accesscontrol.struts.logic.ACUserLogic;
import com.garderen.as.ui.accesscontrol.struts.logic.UserACLDataBean;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;

/**
 * User form sheet bean for managed objects. This class inherits from the 
 * UsersSheet, and overrides methods to supply users and groups from
 * under the given object, never the shared global group pool.  In addition, it
 * overrides methods for returning the capabilities implied by the given
 * object.  The capabilities are the default set, or the 'standard' set used against
 * the object regardless of implementation (i.e. managed object).
 * 
 * 
 */
public class ManagedObjectUsersSheet extends CMSProjectItemUsersSheet
{
	/**
	 * @see com.garderen.as.ui.accesscontrol.struts.form.CMSProjectItemUsersSheet#getUsers(String)
	 */
    protected UserACLDataBean[] getUsers(String id)
            throws ApplicationException {
        // A new object has no stored users yet, so an empty list is returned instead of a lookup.
        if (!isNewObject())
        {
            ManagedObjectVCMRef objReference = new ManagedObjectVCMRef(id);
            return ACUserLogic.getUsersForManagedObject(objReference);
        }
        else
            return new UserACLDataBean[0];
    }

    /**
     * Obtains the default set of capabilities for the given object.  These
     * are the capabilities implied by the object.
     * 
     * @param id
     */
    protected Capability[] getDefaultCapabilities (String id) throws ApplicationException 
    {
        // No new-object check here, unlike getUsers: the id is always looked up.
        ManagedObjectVCMRef objReference = new ManagedObjectVCMRef(id);
	    return ACLogic.getObjectCapabilityForManagedObject(objReference);
	}
    
	/**
	 * @see com.garderen.as.ui.accesscontrol.struts.form.CMSProjectItemUsersSheet#getDefaultCapabilities(java.lang.Object)
	 */
	protected Capability [] getDefaultCapabilities (Object object) throws ApplicationException
	{
	    // A null object yields an empty array rather than null.
	    Capability[] capabilities = new Capability [0];
        if (object != null)
        {
            // The object must be a ManagedObject, or the cast throws ClassCastException.
            ManagedObject obj = (ManagedObject)object;
            capabilities = obj.getAllCapabilities();
        }
        return capabilities;
	}
	
     /**
      * ACL for logged in user according to type (based on variant)
      */
    protected AccessControlList getDefaultAcl(Object object) throws ApplicationException, ValidationException, AuthorizationException
    {
        // The cast requires a ManagedObject. The ACL comes from the data-access logic ObjectOpener
        // selects for it.
        ManagedObject managedObject = (ManagedObject)object;
        AccessControlList acl = ObjectOpener.getDALogic(managedObject).getDefaultAcl();
        return acl;
    }
}
