/*
 * Holds one user's access-control entry: a user id, an authorization bundle, and two separate
 * lists of granted and denied capabilities. Callers fill the lists through the set, add and remove
 * methods and read them back as arrays. getAllCapabilitiesForm flattens both lists into one list
 * of CapabilityForm rows for display.
 */
package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.as.ui.accesscontrol.struts.form.CapabilityForm;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.authz.client.Capability;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class UserACLDataBean implements Serializable
    {
    private String userId = null;
    private AuthzUserBundle userBundle = new AuthzUserBundle();
    /**
     * Raw list of Capability objects; duplicates are kept because add never checks for an existing
     * entry.
     */
    private ArrayList grantedCapabilities = new ArrayList();
    private ArrayList deniedCapabilities = new ArrayList();

    public UserACLDataBean()
        {
        }

    public String getUserId()
        {
        return userId;
        }

    public void setUserId(String userId)
        {
        this.userId = userId;
        }

    public AuthzUserBundle getUserBundle()
        {
        return userBundle;
        }

    public void setUserBundle(AuthzUserBundle userBundle)
        {
        this.userBundle = userBundle;
        }

    public Capability[] getGrantedCapabilities()
        {
        // Returns a new array sized to the list, so changes made to the returned array do not
        // alter the bean's list.
        return (Capability[]) grantedCapabilities.toArray(new Capability[grantedCapabilities.size()]);
        }

    public void setGrantedCapabilities(Capability[] granted)
        {
        // Replaces rather than merges: the list is cleared first, so a null or empty array leaves
        // no granted capabilities.
        grantedCapabilities.clear();
        for (int i = 0;granted != null && i < granted.length;i++)
            grantedCapabilities.add(granted[i]);
        }

    public void addCapabilityGranted(Capability granted)
        {
        grantedCapabilities.add(granted);
        }

    public void addCapabilitiesGranted(Capability[] granted)
        {
        for (int i = 0;granted != null && i < granted.length;i++)
            addCapabilityGranted(granted[i]);
        }

    public void removeCapabilityGranted(Capability granted)
        {
        // ArrayList.remove drops only the first element equal by equals(); if the same capability
        // was added twice, one copy stays.
        grantedCapabilities.remove(granted);
        }

    public void removeCapabilitiesGranted(Capability[] granted)
        {
        for (int i = 0;granted != null && i < granted.length;i++)
            removeCapabilityGranted(granted[i]);
        }

    public Capability[] getDeniedCapabilities()
        {
        return (Capability[]) deniedCapabilities.toArray(new Capability[deniedCapabilities.size()]);
        }

    public void setDeniedCapabilities(Capability[] denied)
        {
        deniedCapabilities.clear();
        for (int i = 0;denied != null && i < denied.length;i++)
            deniedCapabilities.add(denied[i]);
        }

    public void addCapabilityDenied(Capability denied)
        {
        deniedCapabilities.add(denied);
        }

    public void addCapabilitiesDenied(Capability[] denied)
        {
        for (int i = 0;denied != null && i < denied.length;i++)
            addCapabilityDenied(denied[i]);
        }

    public void removeCapabilityDenied(Capability denied)
        {
        // Same matching as removeCapabilityGranted: only the first equal entry in the denied list
        // is removed.
        deniedCapabilities.remove(denied);
        }

    public void removeCapabilitiesDenied(Capability[] denied)
        {
        for (int i = 0;denied != null && i < denied.length;i++)
            removeCapabilityDenied(denied[i]);
        }

    /**
     * Builds one CapabilityForm per capability, granted entries first and then denied, each
     * carrying the application name, the capability name and the Capability itself, with exactly
     * one of grant or deny set true. For example, two granted and one denied capability give three
     * forms: the first two have grant true and the third has deny true. A new list is built on
     * each call.
     */
    public ArrayList getAllCapabilitiesForm()
        {
        Capability current = null;
        CapabilityForm capabilityForm = null;
        ArrayList allCapabilities = new ArrayList();

        Iterator grantedIterator = grantedCapabilities.iterator();

        while (grantedIterator.hasNext())
            {
            current = (Capability) grantedIterator.next();
            capabilityForm = new CapabilityForm();
            capabilityForm.setApplicationName(current.getApplicationName());
            capabilityForm.setGrant(true);
            capabilityForm.setDeny(false);
            capabilityForm.setCapabilityName(current.getName());
            capabilityForm.setCapability(current);
            allCapabilities.add(capabilityForm);
            }

        Iterator deniedIterator = deniedCapabilities.iterator();

        while (deniedIterator.hasNext())
            {
            current = (Capability) deniedIterator.next();
            capabilityForm = new CapabilityForm();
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
