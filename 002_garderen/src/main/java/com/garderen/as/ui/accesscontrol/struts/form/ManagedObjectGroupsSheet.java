package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.ui.accesscontrol.struts.logic.ACGroupLogic;
import com.garderen.as.ui.accesscontrol.struts.logic.ACLogic;
import com.garderen.as.ui.accesscontrol.struts.logic.GroupACLDataBean;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;

/**
 * Groups form sheet bean for managed objects. This class inherits from 
 * CMSProjectItemGroupsSheet, and overrides methods to supply groups from
 * under the given object, never the shared global group pool.  In addition, it
 * overrides methods for returning the capabilities implied by the given
 * object.  The capabilities are the default set, or the 'standard' set used against
 * the object regardless of implementation (i.e. managed object).
 * 
 * 
 */
public class ManagedObjectGroupsSheet extends CMSProjectItemGroupsSheet
{
	
	
	/**
	 * Retrieves the list of groups granted access to the given object 
	 * 
	 * @param id
	 */
	protected GroupACLDataBean[] getGroups(String id) throws ApplicationException {
	    // A new object has no stored ACL yet, so an empty list is returned instead of a lookup.
	    if (!isNewObject())
        {
            ManagedObjectVCMRef objReference = new ManagedObjectVCMRef(id);
            return ACGroupLogic.getGroups(objReference);
        }
        else
            return new GroupACLDataBean[0];
	}
	
    /**
     * Obtains the default set of capabilities for the given object.  These
     * are the capabilities implied by the object.
     * 
     * @param id
     */
    protected Capability[] getDefaultCapabilities (String id) throws ApplicationException 
    {
        // Unlike getGroups, there is no new-object check here: the id is always looked up.
        ManagedObjectVCMRef objReference = new ManagedObjectVCMRef(id);
        return ACLogic.getObjectCapabilityForManagedObject(objReference);
    }

    
    /**
	 * @see com.garderen.as.ui.accesscontrol.struts.form.CMSProjectItemGroupsSheet#getDefaultCapabilities(Object) 
	 */
    protected Capability[] getDefaultCapabilities(Object object) throws ApplicationException {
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
     * @see com.garderen.as.ui.accesscontrol.struts.form.CMSProjectItemGroupsSheet#getDefaultAcl(Object) 
     */
    protected AccessControlList getDefaultAcl(Object object)
        throws ApplicationException, ValidationException, AuthorizationException {
        // The cast requires a ManagedObject. The ACL comes from the data-access logic that
        // ObjectOpener picks for this object.
        ManagedObject managedObject = (ManagedObject)object;
        //ACL for logged in user according to type (based on variant)        
        AccessControlList acl = ObjectOpener.getDALogic(managedObject).getDefaultAcl();
        return acl;
     }
}
