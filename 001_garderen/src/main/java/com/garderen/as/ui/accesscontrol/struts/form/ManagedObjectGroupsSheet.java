/*
 * Group side of the access-control sheet for managed objects. It overrides the lookup hooks of
 * CMSProjectItemGroupsSheet so that groups and capabilities for a stored object come from a
 * ManagedObjectVCMRef built from the id. Capabilities and the default ACL for an unsaved object
 * come from a ManagedObject base object.
 */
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

public class ManagedObjectGroupsSheet extends CMSProjectItemGroupsSheet
{

    public ManagedObjectGroupsSheet()
    {
    }

    /**
     * An unsaved object has no stored groups, so it gets an empty array without a lookup.
     */
    protected GroupACLDataBean[] getGroups(String id)
        throws ApplicationException
    {
        if (!isNewObject())
        {
            ManagedObjectVCMRef objReference = new ManagedObjectVCMRef(id);
            return ACGroupLogic.getGroups(objReference);
        } else
        {
            return new GroupACLDataBean[0];
        }
    }

    protected Capability[] getDefaultCapabilities(String id)
        throws ApplicationException
    {
        ManagedObjectVCMRef objReference = new ManagedObjectVCMRef(id);
        return ACLogic.getObjectCapabilityForManagedObject(objReference);
    }

    /**
     * A null base object gives an empty array. Any other object must be a ManagedObject, or the
     * cast throws ClassCastException.
     */
    protected Capability[] getDefaultCapabilities(Object object)
        throws ApplicationException
    {
        Capability capabilities[] = new Capability[0];
        if (object != null)
        {
            ManagedObject obj = (ManagedObject)object;
            capabilities = obj.getAllCapabilities();
        }
        return capabilities;
    }

    /**
     * The object must be a ManagedObject; its default ACL comes from the DA logic that
     * ObjectOpener returns for it.
     */
    protected AccessControlList getDefaultAcl(Object object)
        throws ApplicationException, ValidationException, AuthorizationException
    {
        ManagedObject managedObject = (ManagedObject)object;
        AccessControlList acl = ObjectOpener.getDALogic(managedObject).getDefaultAcl();
        return acl;
    }
}
