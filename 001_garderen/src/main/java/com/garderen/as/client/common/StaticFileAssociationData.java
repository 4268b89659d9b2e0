package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.StaticFileRef;

import java.io.Serializable;

/**
 * An association of a static file with a channel.
 */
public class StaticFileAssociationData extends ChannelContentAssociationData implements Serializable {

    private static final long serialVersionUID = 1L;

    private StaticFileRef staticFileRef;

    public StaticFileRef getStaticFileRef() {
        return staticFileRef;
    }

    public void setStaticFileRef(StaticFileRef staticFileRef) {
        if (!equals(this.staticFileRef, staticFileRef)) {
            trackChange(ChannelTrackedProp.CONTENT_REF);
        }
        this.staticFileRef = staticFileRef;
    }

    public boolean isStaticFileAssociation() {
        return true;
    }
}
