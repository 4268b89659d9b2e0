package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

import java.io.Serializable;

/**
 * An association of content with a channel, naming the content by its content management id.
 */
public class ChannelContentAssociationData extends ApplicationObjectData implements Serializable {

    private static final long serialVersionUID = 1L;

    private ManagedObjectVCMRef contentRef;

    public ManagedObjectVCMRef getContentRef() {
        return contentRef;
    }

    public void setContentRef(ManagedObjectVCMRef contentRef) {
        if (!equals(this.contentRef, contentRef)) {
            trackChange(ChannelTrackedProp.CONTENT_REF);
        }
        this.contentRef = contentRef;
    }

    public void setId(AppObjectId id) {
        if (!equals(getId(), id)) {
            trackChange(ChannelTrackedProp.CONTENT_ASSOCIATION_ID);
        }
        super.setId(id);
    }

    /**
     * Whether the associated content is a static file.
     */
    public boolean isStaticFileAssociation() {
        return false;
    }
}
