package com.garderen.as.client.common.ref;

import com.garderen.as.client.common.IHasStringId;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.GUID;

import java.io.Serializable;

/**
 * Reference to a content management (VCM) object by its object id. Managed objects (records and
 * static files) are referenced by the subclass ManagedObjectVCMRef. A query binds a reference by its id.
 */
public class VCMObjectRef implements Serializable, IHasStringId {

    private static final long serialVersionUID = 1L;

    /** Type codes of the ids that name managed objects. */
    private static final String RECORD_TYPE_CODE = "RCRD";
    private static final String STATIC_FILE_TYPE_CODE = "STFL";

    private String id;

    public VCMObjectRef() {
    }

    public VCMObjectRef(String id) {
        this.id = id;
    }

    public VCMObjectRef(ObjectId objectId) {
        this(objectId == null ? null : objectId.getId());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the id as an ObjectId, or null when this reference has no id.
     */
    public ObjectId getObjectId() {
        return id == null ? null : new ObjectId(id);
    }

    public boolean isValid() {
        return GUID.isValid(id);
    }

    /**
     * Whether the id names a managed object: a record or a static file.
     */
    public static boolean isManagedObjectId(String id) {
        if (!GUID.isValid(id)) {
            return false;
        }
        String typeCode = id.substring(GUID.ID_LENGTH - GUID.TYPE_CODE_LENGTH);
        return RECORD_TYPE_CODE.equals(typeCode) || STATIC_FILE_TYPE_CODE.equals(typeCode);
    }

    public static boolean isManagedObjectId(ObjectId id) {
        return id != null && isManagedObjectId(id.getId());
    }

    /**
     * @return whether this reference's id is a managed object id.
     */
    public boolean isManagedObjectId() {
        return isManagedObjectId(id);
    }

    /**
     * @return the id, or "" when this reference has no id.
     */
    public String toString() {
        return id == null ? "" : id;
    }

    /**
     * References are equal when their ids are equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VCMObjectRef)) {
            return false;
        }
        String otherId = ((VCMObjectRef) o).id;
        return id == null ? otherId == null : id.equals(otherId);
    }

    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
