package com.garderen.as.server.event;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.EnumUtils;

import java.util.Date;
import java.util.Map;

/**
 * Version lifecycle event. Instances are built by the static factories, which fill only the fields
 * relevant to each type.
 */
public class VersionEvent extends AsEvent implements InternalEvent {

    public static enum Type {
        CREATE("Version.Create"),
        DELETE("Version.Delete"),
        DELETE_BEFORE_DATE("Version.DeleteBeforeDate"),
        RESTORE("Version.Restore");

        public static Type fromString(String value) {
            return EnumUtils.getEnum(Type.class, value, true);
        }

        private final String typeName;

        private Type(String typeName) {
            this.typeName = typeName;
        }

        /**
         * Returns the event name rather than the constant name, so RESTORE prints as
         * "Version.Restore".
         */
        public String toString() {
            return this.typeName;
        }

    };

    /**
     * Get a CREATE event
     * 
     * @param moRef
     *            ManagedObjectVCMRef - managed object
     * @param id
     *            ObjectId - version id
     * @param label
     *            String - name
     * @param comment
     *            String - comment
     * @return VersionEvent
     */
    public static VersionEvent getCreateVersionEvent(ManagedObjectVCMRef moRef, ObjectId id, String label,
            String comment) {
        VersionEvent versionEvent = new VersionEvent(Type.CREATE, moRef, id);
        versionEvent.label = label;
        versionEvent.comment = comment;

        return versionEvent;
    }

    /**
     * Get a DELETE_BEFORE_DATE type event
     * 
     * @param otRef
     *            ObjectTypeRef - object type reference
     * @param date
     *            Date - user specified date
     * @param numberDeleted
     *            int - number deleted
     * @return VersionEvent
     */
    public static VersionEvent getDeleteBeforeDateEvent(ObjectTypeRef otRef, Date date, int numberDeleted) {
        // Object type level event: no managed object and no version id, so getManagedObject and
        // getTarget fall back to otRef.
        VersionEvent versionEvent = new VersionEvent(Type.DELETE_BEFORE_DATE, null, null);
        versionEvent.otRef = otRef;
        versionEvent.date = date;
        versionEvent.numberDeleted = numberDeleted;

        return versionEvent;
    }

    /**
     * Get a DELETE_BEFORE_DATE and type event
     * 
     * @param moRef
     *            ManagedObjectVCMRef - managed object
     * @param date
     *            Date - user specified date
     * @param numberDeleted
     *            int - number deleted
     * @return VersionEvent
     */
    public static VersionEvent getDeleteBeforeDateTypeEvent(ManagedObjectVCMRef moRef, Date date, int numberDeleted) {
        // Same event type as getDeleteBeforeDateEvent but scoped to one managed object; otRef
        // stays null and versionId is null.
        VersionEvent versionEvent = new VersionEvent(Type.DELETE_BEFORE_DATE, moRef, null);

        versionEvent.date = date;
        versionEvent.numberDeleted = numberDeleted;

        return versionEvent;
    }

    /**
     * Get a DELETE event
     * 
     * @param moRef
     *            ManagedObjectVCMRef - managed object
     * @param id
     *            ObjectId - version id
     * @param label
     *            String - name
     * @param comment
     *            String - comment
     * @return VersionEvent
     */
    public static VersionEvent getDeleteVersionEvent(ManagedObjectVCMRef moRef, ObjectId id, String label,
            String comment) {
        VersionEvent versionEvent = new VersionEvent(Type.DELETE, moRef, id);
        versionEvent.label = label;
        versionEvent.comment = comment;
        // Deleting a single version always counts as one; CREATE and RESTORE leave numberDeleted
        // at 0.
        versionEvent.numberDeleted = 1;

        return versionEvent;
    }

    /**
     * Get a RESTORE event
     * 
     * @param moRef
     *            ManagedObjectVCMRef - managed object key
     * @param id
     *            ObjectId - version id
     * @param label
     *            String - name
     * @param comment
     *            String - comment
     * @return VersionEvent
     */
    public static VersionEvent getRestoreVersionEvent(ManagedObjectVCMRef moRef, ObjectId id, String label,
            String comment) {
        VersionEvent versionEvent = new VersionEvent(Type.RESTORE, moRef, id);
        versionEvent.label = label;
        versionEvent.comment = comment;

        return versionEvent;
    }

    private static final ContextLogger log = LoggingManager.getContextLogger(VersionEvent.class);
    private String comment = null;
    private Date date = null;
    private Type enumeratedType = null;
    private ObjectId versionId = null;
    private String label = null;
    private ManagedObjectVCMRef moRef = null;
    private int numberDeleted = 0;
    private ObjectTypeRef otRef = null;

    public VersionEvent(Type eventType, ManagedObjectVCMRef moRef, ObjectId id) {
        // The type's name, for example "Version.Create", becomes the superclass event name.
        super(eventType.typeName);
        this.enumeratedType = eventType;
        this.moRef = moRef;
        this.versionId = id;
    }

    public String getComment() {
        return this.comment;
    }

    @Override
    public Map<String, Object> getData(AsEventDataCollector collector) {
        return collector.getData(this);
    }

    public Date getDate() {
        return this.date;
    }

    public Type getEnumeratedType() {
        return this.enumeratedType;
    }

    public ObjectId getVersionId() {
        return this.versionId;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Uses the managed object reference when set and otherwise the object type reference. Any
     * exception here is logged and null is returned, so callers must handle a null result.
     */
    public ManagedObject getManagedObject() {
        ManagedObject mo = null;
        try {
            if (null != this.moRef) {
                mo = this.moRef.retrieveManagedObject();
            } else {
                mo = this.otRef.getObjectType();
            }
        } catch (Exception e) {
            log.error("Error getting ManagedObject ", e);
        }
        return mo;
    }

    public ManagedObjectVCMRef getMangedObjectVCMRef() {
        return this.moRef;
    }

    public int getNumberDeleted() {
        return this.numberDeleted;
    }

    public ObjectTypeRef getObjectTypeRef() {
        return this.otRef;
    }

    /**
     * If neither reference is set, String.valueOf makes the target the literal text "null".
     */
    @Override
    public String getTarget() {
        // Object type level events carry no managed object reference
        return this.moRef != null ? this.moRef.toString() : String.valueOf(this.otRef);
    }

}
