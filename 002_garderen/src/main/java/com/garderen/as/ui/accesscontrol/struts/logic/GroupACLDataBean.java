/*
 * Stores one group's id, its group bundle and two ordered lists of granted and denied
 * capabilities, and turns those lists into CapabilityForm rows for display. The lists are plain
 * ArrayLists, so they keep duplicates and insertion order, and nothing stops a capability from
 * appearing in both.
 */
package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.as.ui.accesscontrol.struts.form.CapabilityForm;
import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.authz.client.Capability;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This is a helper class used to store ACL information for an individual group.
 */
public class GroupACLDataBean implements Serializable
{
    private String groupId = null;
    private AuthzGroupBundle groupBundle = null;
    private ArrayList grantedCapabilities = new ArrayList();
    private ArrayList deniedCapabilities = new ArrayList();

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
        return this.groupBundle;
    }

    public void setGroupBundle(AuthzGroupBundle groupBundle)
    {
        this.groupBundle = groupBundle;
    }

    /**
     * Returns a new array, so changing it does not change the bean.
     */
    public Capability[] getGrantedCapabilities()
    {
        return (Capability[])grantedCapabilities.toArray(new Capability[grantedCapabilities.size()]);
    }

    /**
     * Replaces the whole granted list; a null array leaves it empty.
     */
    public void setGrantedCapabilities(Capability[] granted)
    {
        grantedCapabilities.clear();
        for (int i = 0; granted != null && i < granted.length; i++)
        {
            grantedCapabilities.add(granted[i]);
        }
    }

    public void addCapabilityGranted(Capability granted)
    {
        // Duplicates are kept, so adding the same capability twice lists it twice.
        grantedCapabilities.add(granted);
    }

    public void addCapabilitiesGranted(Capability[] granted)
    {
        for (int i = 0; granted != null && i < granted.length; i++)
        {
            addCapabilityGranted(granted[i]);
        }
    }

    public void removeCapabilityGranted(Capability granted)
    {
        // Removes only the first equal entry, matched by the capability's equals.
        grantedCapabilities.remove(granted);
    }

    /**
     * A null array is ignored, and each element removes one matching entry.
     */
    public void removeCapabilitiesGranted(Capability[] granted)
    {
        for (int i = 0; granted != null && i < granted.length; i++)
        {
            removeCapabilityGranted(granted[i]);
        }
    }

    public Capability[] getDeniedCapabilities()
    {
        return (Capability[])deniedCapabilities.toArray(new Capability[deniedCapabilities.size()]);
    }

    /**
     * Same replace rule as the granted list: it is cleared first, and a null array leaves it
     * empty.
     */
    public void setDeniedCapabilities(Capability[] denied)
    {
        deniedCapabilities.clear();
        for (int i = 0; denied != null && i < denied.length; i++)
        {
            deniedCapabilities.add(denied[i]);
        }
    }

    public void addCapabilityDenied(Capability denied)
    {
        // As with granted capabilities, repeats are stored again rather than merged.
        deniedCapabilities.add(denied);
    }

    public void addCapabilitiesDenied(Capability[] denied)
    {
        for (int i = 0; denied != null && i < denied.length; i++)
        {
            addCapabilityDenied(denied[i]);
        }
    }

    public void removeCapabilityDenied(Capability denied)
    {
        // Only the first equal entry is removed; a capability not in the list is ignored.
        deniedCapabilities.remove(denied);
    }

    public void removeCapabilitiesDenied(Capability[] denied)
    {
        for (int i = 0; denied != null && i < denied.length; i++)
        {
            removeCapabilityDenied(denied[i]);
        }
    }

    /**
     * Builds one form per list entry, all granted entries first and then all denied ones, with
     * grant and deny set opposite each other. Example: granted [a, b] and denied [c] give three
     * forms in that order, a and b with grant true and c with deny true. A capability held in both
     * lists yields two forms.
     */
    public ArrayList getAllCapabilitiesForm()
    {
        ArrayList allCapabilities = new ArrayList();
        Iterator grantedIterator = grantedCapabilities.iterator();
        while(grantedIterator.hasNext())
        {
            Capability current = (Capability)grantedIterator.next();
            CapabilityForm capabilityForm = new CapabilityForm();
            capabilityForm.setApplicationName(current.getApplicationName());
            capabilityForm.setGrant(true);
            capabilityForm.setDeny(false);
            capabilityForm.setCapabilityName(current.getName());
            capabilityForm.setCapability(current);
            allCapabilities.add(capabilityForm);
        }
        Iterator deniedIterator = deniedCapabilities.iterator();
        while(deniedIterator.hasNext())
        {
            Capability current = (Capability)deniedIterator.next();
            CapabilityForm capabilityForm = new CapabilityForm();
            capabilityForm.setApplicationName(current.getApplicationName());
            capabilityForm.setGrant(false);
            capabilityForm.setDeny(true);
            capabilityForm.setCapabilityName(current.getName());
            capabilityForm.setCapability(current);
            allCapabilities.add(capabilityForm);
        }
        return allCapabilities;
    }
}
