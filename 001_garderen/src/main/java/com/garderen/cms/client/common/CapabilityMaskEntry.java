package com.garderen.cms.client.common;

import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.Capability;
import com.garderen.translate.ITranslatableJavaBean;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * CapabilityMaskEntry makes a stateful permission object correspond 
 * to an agent.  For example CapabilityMaskEntry(Agent user1,
 * {write}, {update}) means that the subject can write and can't update
 * the object.
 */
public class CapabilityMaskEntry
     extends AccessControlEntry
  implements Serializable, ITranslatableJavaBean
{
    /**
     * Changing this value makes streams that were written earlier fail to deserialize.
     */
    static final long serialVersionUID = 6219163941948362721L;

    /**
     * Base serialization version
     */
    static final int VERSION0 = 0;

    public CapabilityMaskEntry() {}
    public CapabilityMaskEntry(AuthzAgent agent, Capability[] granted,
                               Capability[] revoked)
    {
        super(agent, granted, revoked);
    }
    
    private void writeObject(ObjectOutputStream out)
        throws IOException        
    {
        // The version byte comes before the default fields. This class declares no instance fields
        // of its own.
        out.write(VERSION0);
        out.defaultWriteObject();
    }
    
    private void readObject(ObjectInputStream in)
        throws IOException, ClassNotFoundException
    {
        // skip the serialization version byte
        in.read();
        in.defaultReadObject();
    }
}
