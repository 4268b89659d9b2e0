/*
 * Holds one group's id, its authorization bundle and two separate capability lists, one granted
 * and one denied. Callers fill the lists through the set, add and remove methods and read them
 * back as arrays. getAllCapabilitiesForm flattens both lists into CapabilityForm rows, with
 * granted rows first. The two lists are independent, so the same capability can sit in both, and
 * each list keeps duplicates and insertion order.
 */
package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.as.ui.accesscontrol.struts.form.CapabilityForm;
import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.authz.client.Capability;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class GroupACLDataBean implements Serializable
{

    /**
     * Both lists start empty rather than null, so the getters and getAllCapabilitiesForm work
     * before any setter runs; a fresh bean yields zero-length arrays.
     */
    public GroupACLDataBean()
    {
        groupId = null;
        groupBundle = null;
        grantedCapabilities = new ArrayList();
        deniedCapabilities = new ArrayList();
    }

    public String getGroupId()
    {
        return groupId;
    }

    public void setGroupId(String groupId)
    {
        this.groupId = groupId;
    }

    public AuthzGroupBundle getGroupBundle()
    {
        return groupBundle;
    }

    public void setGroupBundle(AuthzGroupBundle groupBundle)
    {
        this.groupBundle = groupBundle;
    }

    public Capability[] getGrantedCapabilities()
    {
        // toArray fills a new array on each call, so changing the returned array does not change
        // the bean, though it holds the same Capability objects.
        return (Capability[])grantedCapabilities.toArray(new Capability[grantedCapabilities.size()]);
    }

    /**
     * Replaces the whole granted list. A null array just clears it, so passing null empties the
     * grants instead of failing.
     */
    public void setGrantedCapabilities(Capability grantedCapabilities[])
    {
        this.grantedCapabilities.clear();
        for(int i = 0; grantedCapabilities != null && i < grantedCapabilities.length; i++)
            this.grantedCapabilities.add(grantedCapabilities[i]);

    }

    public void addCapabilityGranted(Capability capability)
    {
        grantedCapabilities.add(capability);
    }

    /**
     * Appends to what is already there and treats null as empty. Duplicates are added again:
     * adding [A] twice leaves A, A.
     */
    public void addCapabilitiesGranted(Capability grantedCapabilities[])
    {
        for(int i = 0; grantedCapabilities != null && i < grantedCapabilities.length; i++)
            addCapabilityGranted(grantedCapabilities[i]);

    }

    public void removeCapabilityGranted(Capability capability)
    {
        // ArrayList.remove(Object) drops only the first element equal by equals(). With A listed
        // twice, one call leaves one A; a capability that is not in the list is ignored.
        grantedCapabilities.remove(capability);
    }

    public void removeCapabilitiesGranted(Capability capabilitiesGranted[])
    {
        for(int i = 0; capabilitiesGranted != null && i < capabilitiesGranted.length; i++)
            removeCapabilityGranted(capabilitiesGranted[i]);

    }

    public Capability[] getDeniedCapabilities()
    {
        return (Capability[])deniedCapabilities.toArray(new Capability[deniedCapabilities.size()]);
    }

    /**
     * Same replace-and-null-clears rule as setGrantedCapabilities, applied to the denied list.
     */
    public void setDeniedCapabilities(Capability deniedCapabilities[])
    {
        this.deniedCapabilities.clear();
        for(int i = 0; deniedCapabilities != null && i < deniedCapabilities.length; i++)
            this.deniedCapabilities.add(deniedCapabilities[i]);

    }

    public void addCapabilityDenied(Capability capability)
    {
        deniedCapabilities.add(capability);
    }

    public void addCapabilitiesDenied(Capability deniedCapabilities[])
    {
        for(int i = 0; deniedCapabilities != null && i < deniedCapabilities.length; i++)
            addCapabilityDenied(deniedCapabilities[i]);

    }

    public void removeCapabilityDenied(Capability capability)
    {
        deniedCapabilities.remove(capability);
    }

    public void removeCapabilitiesDenied(Capability capabilities[])
    {
        for(int i = 0; capabilities != null && i < capabilities.length; i++)
            removeCapabilityDenied(capabilities[i]);

    }

    /**
     * Builds new CapabilityForm rows on each call. Each granted capability gives a row with grant
     * true and deny false, then each denied one gives a row with grant false and deny true; every
     * row also carries the Capability itself. Example: granted [A] and denied [B, C] give three
     * rows: A grant, B deny, C deny.
     */
    public ArrayList getAllCapabilitiesForm()
    {
        ArrayList result = new ArrayList();
        Iterator grantedIter = grantedCapabilities.iterator();
        while(grantedIter.hasNext())
        {
            Capability current = (Capability)grantedIter.next();
            CapabilityForm capabilityForm = new CapabilityForm();
            capabilityForm.setApplicationName(current.getApplicationName());
            capabilityForm.setGrant(true);
            capabilityForm.setDeny(false);
            capabilityForm.setCapabilityName(current.getName());
            capabilityForm.setCapability(current);
            result.add(capabilityForm);
        }

        Iterator deniedIter = deniedCapabilities.iterator();
        while(deniedIter.hasNext())
        {
            Capability current = (Capability)deniedIter.next();
            CapabilityForm capabilityForm = new CapabilityForm();
            capabilityForm.setApplicationName(current.getApplicationName());
            capabilityForm.setGrant(false);
            capabilityForm.setDeny(true);
            capabilityForm.setCapabilityName(current.getName());
            capabilityForm.setCapability(current);
            result.add(capabilityForm);
        }

        return result;
    }

    private String groupId;
    private AuthzGroupBundle groupBundle;
    /**
     * The lists are raw ArrayLists, and the casts in the getters rely on holding only Capability
     * objects; every adder here takes Capability parameters.
     */
    private ArrayList grantedCapabilities;
    private ArrayList deniedCapabilities;
}
