package com.garderen.as.client.common.ref;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;

import java.rmi.RemoteException;

/**
 * Reference to a Channel by the Channel's ESM version ContentId, based on the
 * assumption that you are using a single ESM version of Channel.
 * 
 * @api.spring.include
 */
public class ChannelRef extends ExtensibleApplicationObjectRef {

    public ChannelRef() {
        // The cast selects the AppObjectId constructor. A null id leaves the keys null, so the
        // reference starts out without an id.
        this((AppObjectId) null);
    }

    public ChannelRef(String id) {
        this(new AppObjectId(id));
    }

    public ChannelRef(AppObjectId id) {
        super(Channel.getTypeObjectTypeRef(), id);
    }

    public ChannelRef(ManagedObject cachedObject) throws ApplicationException, ValidationException {
        super(cachedObject);
    }

    public Channel getChannel() throws ApplicationException, ValidationException, RemoteException {
        // Passing null means no RequestParameters are sent with the retrieval.
        return getChannel(null);
    }

    public Channel getChannel(RequestParameters rp) throws ApplicationException, ValidationException, RemoteException {
        // Throws ClassCastException if the reference resolves to something that is not a Channel.
        return (Channel) retrieveManagedObject(rp);
    }
}
