package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * Holds one attribute value plus enough of its definition (id, name, data type, object type) to
 * work without the definition object. That object is transient and is reloaded on demand.
 */
public class AttributeData extends ApplicationObjectData implements Cloneable, Serializable {
    private Object value;

    /**
     * Not serialized. getAttributeDefinition rebuilds it from objectTypeRef and attrDefId.
     */
    private transient AttributeDefinitionData attrDef;
    private AppObjectId attrDefId;

    // Avoid needing the full attrDef
    private String attrDefName;
    private DataType attrDefDataType;

    private AttributeData referencedAttributeData;

    private ObjectTypeRef objectTypeRef;

    public AttributeData(AttributeDefinitionData attrDef, Object value, ObjectTypeRef objectTypeRef) throws ApplicationException {
        initialize(attrDef, value, objectTypeRef);
    }

    public AttributeData(AppObjectId attrDefId, Object value, ObjectTypeRef objectTypeRef) {
        try {
            AttributeDefinitionData attrDef = null;
            // With no object type, or one that cannot be loaded, initialize runs with a null
            // definition. Name, data type and definition id then stay null.
            if (objectTypeRef != null) {
                ObjectType ot = objectTypeRef.getObjectType();
                if (ot != null)
                    attrDef = ot.getData().getAttributeDefinition(attrDefId);
            }
            initialize(attrDef, value, objectTypeRef);
        } catch (ApplicationException e) {
            // ignored
        }
    }

    /**
     * Order matters: the definition and data type are set first because setValue compares by data
     * type. clearChanges runs last, so construction is never tracked as a change.
     */
    private void initialize(AttributeDefinitionData ad, Object v, ObjectTypeRef otr) throws ApplicationException {
        // Step 1: setup attrDef
        attrDef = ad;
        objectTypeRef = otr;

        if (attrDef != null) {
            attrDefName = attrDef.getName();
            attrDefDataType = attrDef.getDataType();

            // Find AttrDef's ObjectType's AppObjectId
            ApplicationObjectData parentData = attrDef.getParentData();
            // Walks up the parent chain to the owning ObjectTypeData, and stops at null if the
            // definition has no such ancestor.
            while (parentData != null && !(ObjectTypeData.class.isInstance(parentData)))
                parentData = parentData.getParentData();
            if (parentData != null) {
                AppObjectId otAoid = parentData.getId();
                if (otAoid != null) {
                    String otId = otAoid.getId();
                    // The object type id taken from the definition's parent replaces a different
                    // objectTypeRef passed in.
                    if ((objectTypeRef == null) || (!otId.equals(objectTypeRef.getId())))
                        objectTypeRef = AsObjectType.asObjectTypeRef(otId);
                }
                else {
                    // An object type with no id is looked up by name only when no ref was given. A
                    // ValidationException or RemoteException leaves objectTypeRef null.
                    if (objectTypeRef == null) {
                        // the object type has no id - try to load it by name
                        try {
                            ObjectType ot = ObjectType.findByName(((ObjectTypeData) parentData).getName());
                            objectTypeRef = AsObjectType.asObjectTypeRef(ot.getId().getId());
                            objectTypeRef.setCachedObject(ot);
                        } catch (ValidationException e) {
                        } catch (RemoteException e) {
                        }
                    }
                }
            }

            attrDefId = attrDef.getId();
            // A missing or invalid id is replaced by the id of the same-named definition in the
            // object type. If there is no such definition, attrDef becomes null, but attrDefName
            // and attrDefDataType keep the values from the definition passed in.
            if ((attrDefId == null || !attrDefId.isValid()) && objectTypeRef != null) {
                // Id missing or invalid: look the definition up by name
                // in the object type.
                ObjectType ot = objectTypeRef.getObjectType();
                if (ot != null) {
                    attrDef = ot.getData().getAttributeDefinition(attrDef.getName());

                    if (attrDef != null)
                        attrDefId = attrDef.getId();
                }
            }
        }

        // Step 2: setup refAd (if exists)
        if ((v != null) && (v instanceof AttributeData)) {

            AttributeData refAttributeData = (AttributeData) v;

            // Check if AttrDef should have a null referenced attr def
            if ((attrDef != null) && (attrDef.hasNullReferencedAttrDef())) {

                // AttrDef is null-referenced attr def, so an AttrData cannot have a RefAttrData
                MsgObject mo = ClientCommonMsg.getMsgObject("68", attrDef.getName());
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
            }

            // Check that refAttrDef's name = refTargetName
            AttributeDefinitionData refAttrDef = refAttributeData.getAttributeDefinition();
            String refAttrDefName = (refAttrDef != null) ? refAttrDef.getName() : "";
            String trueRefAttrDefName = (attrDef != null) ? attrDef.getReferencedAttributeDefinition() : "";

            if (!refAttrDefName.equals(trueRefAttrDefName)) {
                // mismatch between refAttr.Name and Type.refTargetName
                MsgObject mo = ClientCommonMsg.getMsgObject("67", refAttrDefName,
                    trueRefAttrDefName);
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
            }

            setReferencedAttributeData(refAttributeData);
        }
        else {
            setValue(v);
        }

        // When initializing Attribute Data never consider it as changed
        clearChanges();
    }

    /**
     * Returns the value of this AttributeData object.
     * 
     * @return the value of this AttributeData object
     * 
     */
    public Object getValue() {
        return value;
    }

    /**
     * @param value The value of this AttributeData
     */
    public void setValue(Object value) {
        // track a change if the value differs
        if (!attributeValuesEqual(getDataType(), this.value, value)) {

            AttributeValueChange change = new AttributeValueChange();
            change.setProperty(ManagedObjectTrackedProp.ATTRIBUTE);
            change.setChangeContext(getDefaultChangeContext());
            change.setName(getName());

            trackChange(change);
        }
        this.value = value;
    }

    /**
     * Returns the AttributeDefinitionData that defines this AttributeData
     * 
     * @return the AttributeDefinitionData object
     */
    public AttributeDefinitionData getAttributeDefinition() throws ApplicationException {
        // Lazily reloads the transient definition by id, for example after deserialization. The
        // definition stays null when there is no object type.
        if (attrDef == null && objectTypeRef != null) {
            attrDef = objectTypeRef.getObjectType().getData().getAttributeDefinition(attrDefId);
        }
        return attrDef;
    }

    /**
     * Returns the AppObjectId of the AttributeDefinitionData that defines this AttributeData
     */
    public AppObjectId getAttributeDefinitionId() {
        return attrDefId;
    }

    public ObjectTypeRef getObjectTypeId() {
        return objectTypeRef;
    }

    /**
     * Returns the datatype of this AttributeData object.
     * 
     * @return the datatype of this AttributeData object
     */
    public DataType getDataType() {
        return attrDefDataType;
    }

    /**
     * Returns the name of the AttributeDefinitionData that defines this AttributeData
     * 
     * @return the name of the attribute
     */
    public String getName() {
        return attrDefName;
    }

    /**
     * Return the referenced AttrData object.
     * 
     * @return The AttrData object which is referenced by this AttrData object.
     */
    public AttributeData getReferencedAttributeData() {
        return referencedAttributeData;
    }

    /**
     * Set the referenced Attribute Data
     * 
     * @param refAd The referenced AttributeData
     */
    public void setReferencedAttributeData(AttributeData refAd) {
        referencedAttributeData = refAd;
    }

    /**
     * Test two AttributeDatas for equality
     * 
     * @param attrValue0 The first AttributeData
     * @param attrValue1 The second AttributeData
     * @return true if they are equal otherwise false
     */
    public static boolean attributeValuesEqual(AttributeData attrValue0, AttributeData attrValue1) {
        // Two nulls are equal. Otherwise the data types must match, and the values are compared
        // using the first one's data type.
        return (attrValue0 == null && attrValue1 == null)
            || (attrValue0 != null && attrValue1 != null && dataTypesEqual(attrValue0.getDataType(), attrValue1.getDataType())
                && attributeValuesEqual(attrValue0.getDataType(), attrValue0.getValue(), attrValue1.getValue()));
    }

    /**
     * Test two data types for equality
     * 
     * @param dtypeA The first DataType
     * @param dtypeB The second DataType
     * @return true if they are equal otherwise false
     */
    private static boolean dataTypesEqual(DataType dtypeA, DataType dtypeB) {
        return (dtypeA == null && dtypeB == null) || (dtypeA != null && dtypeB != null && dtypeA.equals(dtypeB));
    }

    /**
     * Test two Objects representing the value of an Attribute for equality.
     * 
     * @param dataType The datatype of the attribute represented by the Objects
     * @param attrValue0 The first object
     * @param attrValue1 The second object
     * @return true if they are equal otherwise false
     */
    public static boolean attributeValuesEqual(DataType dataType, Object attrValue0, Object attrValue1) {
        boolean valuesEqual = false;
        // For BLOB and CLOB, two stream values are equal when their keys match, and a stream never
        // equals a non-stream value.
        if ((dataType != null) && (dataType.equals(DataType.BLOB) || dataType.equals(DataType.CLOB))) {
            boolean streaming0 = attrValue0 instanceof StreamOps;
            boolean streaming1 = attrValue1 instanceof StreamOps;

            if (streaming0 != streaming1) {
                valuesEqual = false;
            }
            else if (streaming0) {
                String key0 = ((StreamOps) attrValue0).getKey();
                String key1 = ((StreamOps) attrValue1).getKey();

                valuesEqual = (key0 == null && key1 == null) || (key0 != null && key1 != null && key0.equals(key1));
            }
            else {
                // not streaming
                valuesEqual = (attrValue0 == null && attrValue1 == null) || (attrValue0 != null && attrValue1 != null && attrValue0.equals(attrValue1));
            }
        }
        else {
            valuesEqual = (attrValue0 == null && attrValue1 == null) || (attrValue0 != null && attrValue1 != null && attrValue0.equals(attrValue1));
        }
        return valuesEqual;
    }

    public boolean equals(Object o) {
        boolean result = true;

        if (!(o instanceof AttributeData))
            // not our object
            return false;
        AttributeData otherAttr = (AttributeData) o;

        // The object type and definition id are compared only when both sides have them. A missing
        // one on either side is not compared.
        if (objectTypeRef != null && otherAttr.objectTypeRef != null) {
            result = objectTypeRef.equals(otherAttr.objectTypeRef);
        }

        if (result == false) {
            return false;
        }
        if (attrDefId != null && otherAttr.attrDefId != null) {

            // Just check for AppObjectId
            result = (attrDefId.equals(otherAttr.attrDefId));
        }

        if (result == false) {
            return false;
        }

        result = (value == null) ? (otherAttr.value == null) : value.equals(otherAttr.value);

        return result;
    }

    public int hashCode() {
        int hashCode = 0;

        // Only the value is hashed, because equals skips the object type and definition id
        // when either side lacks them.
        if (value != null) {
            hashCode += value.hashCode();
        }
        return hashCode;
    }

    public String toString() {
        return value != null ? value.toString() : "null";
    }

    protected Object clone() throws CloneNotSupportedException {
        // Shallow copy: the value and the referenced attribute are shared with the clone.
        return super.clone();
    }
}
