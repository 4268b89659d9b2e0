package com.garderen.cms.client.common;

import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.translate.ITranslatableJavaBean;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * CapabilityMask defines security for an object.
 */

public class CapabilityMask implements Serializable, ITranslatableJavaBean
{

    /** 
     * Agent name for user eligible to create an object
     */
    public static final String OBJECTCREATOR = "ObjectCreator";

    /**
     * This field is assigned in readObject because field initializers do not run when the object
     * is deserialized.
     */
    AccessControlList mList = new AccessControlList();

    /**
     * Changing this value makes streams that were written earlier fail to deserialize.
     */
    static final long serialVersionUID = 1625437412089013006L;

    /**
     * Base serialization version
     */
    static final int VERSION0 = 0;

    /**
     * Return all agent/capability sets for the mask
     */
    public CapabilityMaskEntry[] getCapabilities()
    {
        // Every entry is rebuilt as a CapabilityMaskEntry, so callers get that type whatever the
        // list holds.
        AccessControlEntry[] ace = mList.getEntries();
        CapabilityMaskEntry[] cme = new CapabilityMaskEntry[ace.length];
        for (int i = 0; i < ace.length; ++i)
        {
            cme[i] = new CapabilityMaskEntry(ace[i].getAgent(), ace[i]
                .getGrantedCapabilities(), ace[i].getRevokedCapabilities());
        }
        return cme;
    }

    /**
     * Set the agent/capability sets for the mask
     */
    public void setCapabilities(CapabilityMaskEntry[] entries)
    {
        // The list is cleared first, so the given entries replace the current ones. A null array
        // leaves the mask empty.
        mList.setEntries(null);
        for (int ii = 0; (entries != null) && (ii < entries.length); ++ii)
        {
            mList.addEntry(entries[ii]);
        }
    }

    /**
     * Equality and the hash code both depend only on the access control list, so they stay
     * consistent.
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof CapabilityMask))
        {
            return false;
        }
        CapabilityMask mask = (CapabilityMask)obj;
        return mList.equals(mask.mList);
    }

    /**
     * Return hash code
     */
    public int hashCode()
    {
        return mList.hashCode();
    }

    /**
     * Add agent/capability set to the mask
     */
    public void addEntry(CapabilityMaskEntry entry)
    {
        mList.addEntry(entry);
    }

    /**
     * Remove agent/capability set from the mask
     */
    public void removeEntry(CapabilityMaskEntry entry)
    {
        mList.removeEntry(entry);
    }

    /*
     * Remove all entries for the agent
     */
    public void removeEntriesForAgent(AuthzAgent agent)
    {
        mList.removeEntriesForAgent(agent);
    }

    public String toString()
    {
        return mList.toString();
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // One version byte is written ahead of the list. readObject must read back in the same
        // order.
        out.write(VERSION0);
        out.writeObject(mList);
    }

    private void readObject(ObjectInputStream in) throws IOException,
        ClassNotFoundException
    {
        // skip the serialization version byte
        in.read();
        mList = (AccessControlList)in.readObject();
    }
}
