package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ContentTypeRef;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A reference of a relation to other content: its type (VCM GUID, content type keys or file
 * path), the referenced content type, the policies, and the keys naming the attributes of the
 * relation that hold the referent. Its name is made from the key attribute names. Setters record
 * a change of the matching ObjectTypeTrackedProp when the value changes.
 */
public class ReferenceData extends ReferenceBaseData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Separates the key attribute names in a reference name. */
    public static final String REFERENCE_NAME_DELIMITER = ",";

    public ReferenceData() {
    }

    public ReferenceData(ReferenceType type) {
        setReferenceType(type);
    }

    public ReferenceType getReferenceType() {
        return hasReferenceTypeValue() ? ReferenceType.getInstance(getReferenceTypeValue()) : null;
    }

    public void setReferenceType(ReferenceType type) {
        if (type == null) {
            if (hasReferenceTypeValue()) {
                trackChange(ObjectTypeTrackedProp.REFERENCE_REFERENCE_TYPE);
            }
            deleteReferenceTypeValue();
        }
        else {
            setReferenceTypeValue(type.getValue());
        }
    }

    public boolean hasValidReferenceType() {
        return getReferenceType() != null;
    }

    public boolean isVCMGUID() {
        ReferenceType t = getReferenceType();
        return t != null && t.isVCMGUID();
    }

    public boolean isContentTypeKeys() {
        ReferenceType t = getReferenceType();
        return t != null && t.isContentTypeKeys();
    }

    public boolean isFilePath() {
        ReferenceType t = getReferenceType();
        return t != null && t.isFilePath();
    }

    public void setReferencedContentType(ContentTypeRef ref) {
        if (!equals(ref, getReferencedContentType())) {
            trackChange(ObjectTypeTrackedProp.REFERENCE_REFERENCED_CONTENT_TYPE);
        }
        super.setReferencedContentType(ref);
    }

    public void setReferenceTypeValue(int value) {
        if (!hasReferenceTypeValue() || value != getReferenceTypeValue()) {
            trackChange(ObjectTypeTrackedProp.REFERENCE_REFERENCE_TYPE);
        }
        super.setReferenceTypeValue(value);
    }

    public void setSnapshotPolicyValue(int value) {
        if (!hasSnapshotPolicyValue() || value != getSnapshotPolicyValue()) {
            trackChange(ObjectTypeTrackedProp.REFERENCE_SNAPSHOT_POLICY);
        }
        super.setSnapshotPolicyValue(value);
    }

    public void setDemotionPolicyValue(int value) {
        if (!hasDemotionPolicyValue() || value != getDemotionPolicyValue()) {
            trackChange(ObjectTypeTrackedProp.REFERENCE_DEMOTION_POLICY);
        }
        super.setDemotionPolicyValue(value);
    }

    public void setPromotionPolicyValue(int value) {
        if (!hasPromotionPolicyValue() || value != getPromotionPolicyValue()) {
            trackChange(ObjectTypeTrackedProp.REFERENCE_PROMOTION_POLICY);
        }
        super.setPromotionPolicyValue(value);
    }

    public void setDeletionPolicyValue(int value) {
        if (!hasDeletionPolicyValue() || value != getDeletionPolicyValue()) {
            trackChange(ObjectTypeTrackedProp.REFERENCE_DELETION_POLICY);
        }
        super.setDeletionPolicyValue(value);
    }

    public void setExportPolicyValue(int value) {
        if (!hasExportPolicyValue() || value != getExportPolicyValue()) {
            trackChange(ObjectTypeTrackedProp.REFERENCE_EXPORT_POLICY);
        }
        super.setExportPolicyValue(value);
    }

    public PolicyType getSnapshotPolicy() {
        return hasSnapshotPolicyValue() ? PolicyType.getInstance(getSnapshotPolicyValue()) : null;
    }

    public void setSnapshotPolicy(PolicyType policy) {
        if (policy == null) {
            if (hasSnapshotPolicyValue()) {
                trackChange(ObjectTypeTrackedProp.REFERENCE_SNAPSHOT_POLICY);
            }
            deleteSnapshotPolicyValue();
        }
        else {
            setSnapshotPolicyValue(policy.getValue());
        }
    }

    public PolicyType getDemotionPolicy() {
        return hasDemotionPolicyValue() ? PolicyType.getInstance(getDemotionPolicyValue()) : null;
    }

    public void setDemotionPolicy(PolicyType policy) {
        if (policy == null) {
            if (hasDemotionPolicyValue()) {
                trackChange(ObjectTypeTrackedProp.REFERENCE_DEMOTION_POLICY);
            }
            deleteDemotionPolicyValue();
        }
        else {
            setDemotionPolicyValue(policy.getValue());
        }
    }

    public PolicyType getPromotionPolicy() {
        return hasPromotionPolicyValue() ? PolicyType.getInstance(getPromotionPolicyValue()) : null;
    }

    public void setPromotionPolicy(PolicyType policy) {
        if (policy == null) {
            if (hasPromotionPolicyValue()) {
                trackChange(ObjectTypeTrackedProp.REFERENCE_PROMOTION_POLICY);
            }
            deletePromotionPolicyValue();
        }
        else {
            setPromotionPolicyValue(policy.getValue());
        }
    }

    public PolicyType getDeletionPolicy() {
        return hasDeletionPolicyValue() ? PolicyType.getInstance(getDeletionPolicyValue()) : null;
    }

    public void setDeletionPolicy(PolicyType policy) {
        if (policy == null) {
            if (hasDeletionPolicyValue()) {
                trackChange(ObjectTypeTrackedProp.REFERENCE_DELETION_POLICY);
            }
            deleteDeletionPolicyValue();
        }
        else {
            setDeletionPolicyValue(policy.getValue());
        }
    }

    public PolicyType getExportPolicy() {
        return hasExportPolicyValue() ? PolicyType.getInstance(getExportPolicyValue()) : null;
    }

    public void setExportPolicy(PolicyType policy) {
        if (policy == null) {
            if (hasExportPolicyValue()) {
                trackChange(ObjectTypeTrackedProp.REFERENCE_EXPORT_POLICY);
            }
            deleteExportPolicyValue();
        }
        else {
            setExportPolicyValue(policy.getValue());
        }
    }

    public void addKey(KeyData key) {
        trackChange(ObjectTypeTrackedProp.REFERENCE_KEYS);
        super.addKey(key);
    }

    public boolean removeKey(KeyData key) {
        trackChange(ObjectTypeTrackedProp.REFERENCE_KEYS);
        return super.removeKey(key);
    }

    /**
     * The name of the reference: the names of its key attributes in key sequence order.
     */
    public String getReferenceName() {
        KeyData[] keys = getKey();
        Arrays.sort(keys, new Comparator<KeyData>() {
            public int compare(KeyData k1, KeyData k2) {
                return k1.getSequence() < k2.getSequence() ? -1 : (k1.getSequence() == k2.getSequence() ? 0 : 1);
            }
        });
        String[] names = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            names[i] = keys[i].getAttributeDefinitionName();
        }
        return getReferenceName(names);
    }

    /**
     * The name of a reference with the given key attribute names, in the given order; null for
     * null.
     */
    public static String getReferenceName(String[] keyAttributeNames) {
        if (keyAttributeNames == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keyAttributeNames.length; i++) {
            if (i > 0) {
                sb.append(REFERENCE_NAME_DELIMITER);
            }
            sb.append(keyAttributeNames[i]);
        }
        return sb.toString();
    }

    /**
     * A reference is required when one of its key attributes is required in the relation.
     */
    public boolean isRequired() {
        ApplicationObjectData parent = getParentData();
        if (!(parent instanceof RelationData)) {
            return false;
        }
        for (KeyData key : getKey()) {
            AttributeDefinitionData ad = ((RelationData) parent).getAttributeDefinition(key.getAttributeDefinitionName());
            if (ad != null && ad.getRequired()) {
                return true;
            }
        }
        return false;
    }

    /**
     * References are the same reference when their names are equal.
     */
    public boolean equalIdentity(ReferenceData other) {
        return other != null && equals(getReferenceName(), other.getReferenceName());
    }
}
