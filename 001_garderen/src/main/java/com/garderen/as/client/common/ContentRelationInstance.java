package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One row of a relation of a content instance: its attribute values by name and the rows of its
 * child relations by relation name. The attribute definitions come from the object type.
 */
public class ContentRelationInstance implements AttributedObject, Serializable {

    private static final long serialVersionUID = 1L;

    /** Separates the relation name and the key values in a relation identity. */
    private static final String IDENTITY_DELIMITER = ":";

    private ObjectTypeRef objectTypeRef;
    private String relationName;
    /** Each row, new or loaded, has an id for as long as it lives (the console's editors find rows by it). */
    private AppObjectId relationId = AppObjectId.generateNew();
    private Map<String, AttributeData> attributes = new LinkedHashMap<String, AttributeData>();
    private Map<String, AttributedObject[]> relations = new LinkedHashMap<String, AttributedObject[]>();
    private boolean pendingAdd;
    private boolean pendingEdit;
    private AttributedObject backup;

    /**
     * A row whose type and relation are set later.
     */
    public ContentRelationInstance() {
    }

    public ContentRelationInstance(ObjectTypeRef objectTypeRef) {
        this.objectTypeRef = objectTypeRef;
    }

    public ContentRelationInstance(ObjectTypeRef objectTypeRef, String relationName) {
        this(objectTypeRef);
        this.relationName = relationName;
    }

    /**
     * The identity of a relation row: the relation name followed by the key values, separated by
     * ':'.
     */
    public static String formatRelationIdentity(String relationName, Object[] keyValues) {
        StringBuilder sb = new StringBuilder();
        sb.append(relationName);
        if (keyValues != null) {
            for (Object v : keyValues) {
                sb.append(IDENTITY_DELIMITER).append(v);
            }
        }
        return sb.toString();
    }

    /**
     * A copy of the row: its attribute values and, recursively, the rows of its child relations.
     */
    public static ContentRelationInstance clone(ContentRelationInstance source) {
        if (source == null) {
            return null;
        }
        ContentRelationInstance copy = new ContentRelationInstance(source.objectTypeRef, source.relationName);
        copy.relationId = source.relationId;
        copy.copyFrom(source);
        return copy;
    }

    /**
     * A copy of this row (see clone(ContentRelationInstance)); without keepRelationId the copy has
     * a new relation id of its own, so it is stored as a new row.
     */
    public ContentRelationInstance clone(boolean keepRelationId) {
        ContentRelationInstance copy = clone(this);
        if (!keepRelationId) {
            copy.relationId = AppObjectId.generateNew();
        }
        return copy;
    }

    private void copyFrom(AttributedObject source) {
        attributes.clear();
        for (AttributeData ad : source.getAttributes()) {
            if (ad != null) {
                try {
                    attributes.put(ad.getName(), (AttributeData) ad.clone());
                }
                catch (CloneNotSupportedException e) {
                    attributes.put(ad.getName(), ad);
                }
            }
        }
        relations.clear();
        for (Map.Entry<String, AttributedObject[]> e : source.getRelations().entrySet()) {
            AttributedObject[] rows = e.getValue();
            AttributedObject[] copies = new AttributedObject[rows == null ? 0 : rows.length];
            for (int i = 0; i < copies.length; i++) {
                copies[i] = rows[i] instanceof ContentRelationInstance ? clone((ContentRelationInstance) rows[i]) : rows[i];
            }
            relations.put(e.getKey(), copies);
        }
    }

    /**
     * Makes this row hold the values and child rows of the given row.
     */
    public void restoreFromCopy(AttributedObject copy) {
        if (copy != null) {
            copyFrom(copy);
        }
    }

    public ObjectTypeRef getObjectTypeRef() {
        return objectTypeRef;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public AppObjectId getRelationId() {
        return relationId;
    }

    public void setRelationId(AppObjectId relationId) {
        this.relationId = relationId;
    }

    public AttributeData getAttribute(String name) {
        return attributes.get(name);
    }

    public AttributeData[] getAttributes() {
        return attributes.values().toArray(new AttributeData[attributes.size()]);
    }

    public String[] getAttributeNames() {
        return attributes.keySet().toArray(new String[attributes.size()]);
    }

    public Object getAttributeValue(String name) {
        AttributeData ad = attributes.get(name);
        return ad == null ? null : ad.getValue();
    }

    public void setAttribute(AttributeData attr) {
        if (attr != null) {
            attributes.put(attr.getName(), attr);
        }
    }

    public void setAttributes(AttributeData[] attrs) {
        attributes.clear();
        if (attrs != null) {
            for (AttributeData ad : attrs) {
                setAttribute(ad);
            }
        }
    }

    /**
     * Sets the value of the named attribute; a new attribute takes its definition from the
     * object type, and with a stream (StreamOps, an uploaded large object) it is a LOBAttributeData,
     * whose stream the persistor writes.
     *
     * @throws ApplicationException if the object type has no attribute definition of that name
     */
    public void setAttributeValue(String name, Object value) throws ApplicationException {
        AttributeData attr = attributes.get(name);
        if (attr != null) {
            attr.setValue(value);
            return;
        }
        ObjectType ot = objectTypeRef == null ? null : objectTypeRef.getObjectType();
        AttributeDefinitionData def = ot == null ? null : ot.getData().getAttributeDefinition(name);
        if (def == null) {
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("2", name);
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
        }
        setAttribute(value instanceof StreamOps ? new LOBAttributeData(def, value, objectTypeRef) : new AttributeData(def, value, objectTypeRef));
    }

    public String[] getRelationNames() {
        return relations.keySet().toArray(new String[relations.size()]);
    }

    /**
     * @return the rows of the child relation, or an empty array.
     */
    public AttributedObject[] getRelations(String relationName) {
        AttributedObject[] rows = relations.get(relationName);
        return rows == null ? new AttributedObject[0] : rows;
    }

    public AttributedObject getRelationInstance(AppObjectId relationId) {
        return findRelationInstance(relations, relationId);
    }

    /**
     * Depth-first search of the rows for the one with the relation id; null if none has it.
     */
    public static AttributedObject findRelationInstance(Map<String, AttributedObject[]> relations, AppObjectId relationId) {
        for (AttributedObject[] rows : relations.values()) {
            if (rows == null) {
                continue;
            }
            for (AttributedObject row : rows) {
                if (row == null) {
                    continue;
                }
                if (relationId != null && relationId.equals(row.getRelationId())) {
                    return row;
                }
                AttributedObject found = row.getRelationInstance(relationId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public Map<String, AttributedObject[]> getRelations() {
        return relations;
    }

    public Hashtable getAllRelations() {
        return new Hashtable<String, AttributedObject[]>(relations);
    }

    public void setRelations(String relationName, AttributedObject[] rows) {
        relations.put(relationName, rows == null ? new AttributedObject[0] : rows);
    }

    public boolean isPendingAdd() {
        return pendingAdd;
    }

    public void setPendingAdd(boolean pendingAdd) {
        this.pendingAdd = pendingAdd;
    }

    public boolean isPendingEdit() {
        return pendingEdit;
    }

    public void setPendingEdit(boolean pendingEdit) {
        this.pendingEdit = pendingEdit;
    }

    public void setBackUp(AttributedObject backup) {
        this.backup = backup;
    }

    /**
     * Restores the values kept by setBackUp, if any.
     */
    public void restoreBackup() {
        if (backup != null) {
            restoreFromCopy(backup);
        }
    }
}
