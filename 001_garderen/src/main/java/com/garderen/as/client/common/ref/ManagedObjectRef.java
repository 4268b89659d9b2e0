package com.garderen.as.client.common.ref;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.sdo.ManagedObjectMapData;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reference to a managed object by its object type and its key attributes (one or two). It
 * resolves through ManagedObject.findById; the object last resolved or given is kept as the
 * cached object.
 */
public class ManagedObjectRef implements IManagedObjectRef, Serializable {

    private static final long serialVersionUID = 1L;

    private ObjectTypeRef objectTypeRef;
    private AttributeData[] keys;
    /**
     * The content management reference of the same object, once known.
     */
    private ManagedObjectVCMRef contentMgmtId;
    private transient ManagedObject cachedObject;

    public ManagedObjectRef() {
    }

    public ManagedObjectRef(ObjectTypeRef objectTypeRef, AttributeData[] keys) {
        this.objectTypeRef = objectTypeRef;
        this.keys = keys;
    }

    /**
     * A reference to the given object, which becomes the cached object.
     */
    public ManagedObjectRef(ManagedObject cachedObject) throws ApplicationException, ValidationException {
        ManagedObjectRef ref = cachedObject.getManagedObjectRef();
        if (ref != null) {
            this.objectTypeRef = ref.getObjectTypeRef();
            this.keys = ref.getKeys();
            this.contentMgmtId = ref.contentMgmtId;
        }
        else {
            this.objectTypeRef = cachedObject.getObjectTypeRef();
        }
        this.cachedObject = cachedObject;
    }

    /**
     * A reference built from the identity columns of a managed object map row.
     */
    public ManagedObjectRef(ManagedObjectMapData map) {
        setMap(map);
    }

    /**
     * Takes the object type, the keys and the content management id from the map.
     */
    public void setMap(ManagedObjectMapData map) {
        this.objectTypeRef = map.getMetaData() == null ? null : map.getMetaData().getObjectTypeId();
        List<AttributeData> list = new ArrayList<AttributeData>(2);
        addKey(list, map.getAttributeDefinition1(), map.getKeyString1(), map.hasKeyInt1() ? Long.valueOf(map.getKeyInt1()) : null);
        addKey(list, map.getAttributeDefinition2(), map.getKeyString2(), map.hasKeyInt2() ? Long.valueOf(map.getKeyInt2()) : null);
        this.keys = list.isEmpty() ? null : list.toArray(new AttributeData[list.size()]);
        this.contentMgmtId = map.getContentManagementId() != null ? map.getContentManagementId() : map.getRecordId();
        this.cachedObject = null;
    }

    /**
     * The identity of this reference as a managed object map: the object type in its metadata,
     * integer key values as keyIntN and all others as keyStringN, with the ids of the key
     * attribute definitions.
     */
    public ManagedObjectMapData getMap() {
        ManagedObjectMapData map = new ManagedObjectMapData();
        map.getMetaData().setObjectTypeId(getObjectTypeRef());
        map.setRecordId(contentMgmtId);
        map.setContentManagementId(contentMgmtId);
        AttributeData key = getKey(0);
        if (key != null) {
            Object v = key.getValue();
            if (v instanceof Number) {
                map.setKeyInt1(((Number) v).intValue());
            }
            else if (v != null) {
                map.setKeyString1(v.toString());
            }
            map.setAttributeDefinition1(key.getAttributeDefinitionId());
        }
        key = getKey(1);
        if (key != null) {
            Object v = key.getValue();
            if (v instanceof Number) {
                map.setKeyInt2(((Number) v).intValue());
            }
            else if (v != null) {
                map.setKeyString2(v.toString());
            }
            map.setAttributeDefinition2(key.getAttributeDefinitionId());
        }
        return map;
    }

    private void addKey(List<AttributeData> list, AppObjectId attrDefId, String stringValue, Long intValue) {
        // A slot with neither a string value nor an attribute definition holds no key: the
        // persistor writes the integer columns of a string-keyed object's map as 0.
        if (stringValue == null && attrDefId == null) {
            return;
        }
        Object value = stringValue != null ? stringValue : intValue;
        list.add(new AttributeData(attrDefId, value, objectTypeRef));
    }

    public ObjectTypeRef getObjectTypeRef() {
        return objectTypeRef;
    }

    protected void setObjectTypeRef(ObjectTypeRef objectTypeRef) {
        this.objectTypeRef = objectTypeRef;
    }

    public AttributeData[] getKeys() {
        return keys;
    }

    /**
     * Sets the keys; the cached object no longer belongs to them and is dropped.
     */
    public void setKeys(AttributeData[] keys) {
        this.keys = keys;
        this.cachedObject = null;
        this.contentMgmtId = null;
    }

    /**
     * @return the key attribute at index i, or null if there is none.
     */
    public AttributeData getKey(int i) {
        return (keys == null || i < 0 || i >= keys.length) ? null : keys[i];
    }

    /**
     * A reference is valid when it has at least one key and every key has a value.
     */
    public boolean isValid() {
        if (keys == null || keys.length == 0) {
            return false;
        }
        for (AttributeData key : keys) {
            if (key == null || key.getValue() == null) {
                return false;
            }
        }
        return true;
    }

    public ManagedObject getCachedObject() {
        return cachedObject;
    }

    public void setCachedObject(ManagedObject cachedObject) throws ApplicationException, RemoteException {
        this.cachedObject = cachedObject;
    }

    public ManagedObject retrieveManagedObject() throws ApplicationException {
        try {
            return retrieveManagedObject(null);
        }
        catch (ValidationException e) {
            throw ApplicationException.getOne(this, e);
        }
    }

    /**
     * Returns the cached object when no request parameters are given; otherwise, or when nothing
     * is cached, the object is looked up. Only an object looked up without request parameters is
     * kept as the cached object (one read with other return modes may be a read-only proxy).
     */
    public ManagedObject retrieveManagedObject(RequestParameters rp) throws ApplicationException, ValidationException {
        if (cachedObject != null && rp == null) {
            return cachedObject;
        }
        ManagedObject mo = findManagedObject(rp);
        if (rp == null) {
            cachedObject = mo;
        }
        return mo;
    }

    /**
     * Looks the referenced object up, through the ops of all managed objects.
     */
    protected ManagedObject findManagedObject(RequestParameters rp) throws ApplicationException, ValidationException {
        return ManagedObject.findById(this, rp);
    }

    /**
     * Whether the referenced object can be found.
     */
    public boolean exists() throws ApplicationException {
        return isValid() && retrieveManagedObject() != null;
    }

    /**
     * The content management reference of the same object; it is looked up once and kept.
     */
    public ManagedObjectVCMRef asManagedObjectVCMRef() throws ApplicationException, RemoteException {
        if (contentMgmtId == null) {
            ManagedObject mo = retrieveManagedObject();
            contentMgmtId = mo == null ? null : mo.getContentManagementId();
        }
        return contentMgmtId;
    }

    /**
     * The key values joined by ':'; "" for a reference without keys.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (keys != null) {
            for (int i = 0; i < keys.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                sb.append(keys[i] == null ? null : keys[i].getValue());
            }
        }
        return sb.toString();
    }

    /**
     * Equal when both name the same object type and have equal key values in the same order.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ManagedObjectRef)) {
            return false;
        }
        ManagedObjectRef that = (ManagedObjectRef) o;
        if (!sameId(this.getObjectTypeRef(), that.getObjectTypeRef())) {
            return false;
        }
        AttributeData[] k1 = this.keys;
        AttributeData[] k2 = that.keys;
        int n1 = k1 == null ? 0 : k1.length;
        int n2 = k2 == null ? 0 : k2.length;
        if (n1 != n2) {
            return false;
        }
        for (int i = 0; i < n1; i++) {
            Object v1 = k1[i] == null ? null : k1[i].getValue();
            Object v2 = k2[i] == null ? null : k2[i].getValue();
            if (v1 == null ? v2 != null : !v1.equals(v2)) {
                return false;
            }
        }
        return true;
    }

    private static boolean sameId(ObjectTypeRef r1, ObjectTypeRef r2) {
        String id1 = (r1 == null || !r1.isValid()) ? null : r1.getId();
        String id2 = (r2 == null || !r2.isValid()) ? null : r2.getId();
        return id1 == null ? id2 == null : id1.equals(id2);
    }

    public int hashCode() {
        int h = 0;
        if (keys != null) {
            for (AttributeData key : keys) {
                Object v = key == null ? null : key.getValue();
                h = 31 * h + (v == null ? 0 : v.hashCode());
            }
        }
        return h;
    }
}
