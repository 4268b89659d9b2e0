package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

import java.io.Serializable;

/**
 * An association of a content instance with a channel.
 */
public class ContentInstanceAssociationData extends ChannelContentAssociationData implements Serializable {

    private static final long serialVersionUID = 1L;

    public ManagedObjectVCMRef getContentInstanceRef() {
        return getContentRef();
    }

    public void setContentInstanceRef(ManagedObjectVCMRef ref) {
        setContentRef(ref);
    }
}
