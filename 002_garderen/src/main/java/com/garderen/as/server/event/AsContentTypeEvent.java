/*
 * Event that names a content type by reference and is raised as a create or a remove using the two
 * type strings; the single-argument constructor leaves the reference null.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.ref.ContentTypeRef;

public class AsContentTypeEvent extends AsEvent {

    public static final String CONTENT_TYPE_CREATE = "ContentType.Create";

    public static final String CONTENT_TYPE_REMOVE = "ContentType.Remove";

    protected ContentTypeRef contentTypeRef = null;

    public AsContentTypeEvent(String eventType, ContentTypeRef ref) {
        super(eventType);
        this.setContentTypeRef(ref);
    }

    public AsContentTypeEvent(String eventType) {
        this(eventType, (ContentTypeRef) null);
    }

    public void setContentTypeRef(ContentTypeRef ref) {
        this.contentTypeRef = ref;
    }

    public ContentTypeRef getContentTypeRef() {
        return this.contentTypeRef;
    }

    @Override
	public String getTarget() {
        // Used when the reference is null or invalid; otherwise the target is the reference's id.
        String target = "glick0";
        if (this.contentTypeRef != null) {
            if (this.contentTypeRef.isValid()) {
                target = this.contentTypeRef.getId();
            }
        }
        return target;
    }
}
