package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ContentTypeRef;

import java.io.Serializable;

/**
 * The stored form of a reference of a relation: the referenced content type, the reference type
 * and policy values (each may be absent), and the keys naming the attributes that hold the
 * referent. ReferenceData adds change tracking and the derived values.
 */
public class ReferenceBaseData extends ApplicationObjectData implements Serializable {

    private static final long serialVersionUID = 1L;

    private ContentTypeRef referencedContentType;
    private int referenceTypeValue;
    private boolean hasReferenceTypeValue;
    private int snapshotPolicyValue;
    private boolean hasSnapshotPolicyValue;
    private int demotionPolicyValue;
    private boolean hasDemotionPolicyValue;
    private int promotionPolicyValue;
    private boolean hasPromotionPolicyValue;
    private int deletionPolicyValue;
    private boolean hasDeletionPolicyValue;
    private int exportPolicyValue;
    private boolean hasExportPolicyValue;
    private java.util.List<KeyData> key = new java.util.ArrayList<KeyData>();

    public ContentTypeRef getReferencedContentType() {
        return referencedContentType;
    }

    public void setReferencedContentType(ContentTypeRef referencedContentType) {
        this.referencedContentType = referencedContentType;
    }

    public int getReferenceTypeValue() {
        return referenceTypeValue;
    }

    public void setReferenceTypeValue(int referenceTypeValue) {
        this.referenceTypeValue = referenceTypeValue;
        this.hasReferenceTypeValue = true;
    }

    public boolean hasReferenceTypeValue() {
        return hasReferenceTypeValue;
    }

    public void deleteReferenceTypeValue() {
        this.referenceTypeValue = 0;
        this.hasReferenceTypeValue = false;
    }

    public int getSnapshotPolicyValue() {
        return snapshotPolicyValue;
    }

    public void setSnapshotPolicyValue(int snapshotPolicyValue) {
        this.snapshotPolicyValue = snapshotPolicyValue;
        this.hasSnapshotPolicyValue = true;
    }

    public boolean hasSnapshotPolicyValue() {
        return hasSnapshotPolicyValue;
    }

    public void deleteSnapshotPolicyValue() {
        this.snapshotPolicyValue = 0;
        this.hasSnapshotPolicyValue = false;
    }

    public int getDemotionPolicyValue() {
        return demotionPolicyValue;
    }

    public void setDemotionPolicyValue(int demotionPolicyValue) {
        this.demotionPolicyValue = demotionPolicyValue;
        this.hasDemotionPolicyValue = true;
    }

    public boolean hasDemotionPolicyValue() {
        return hasDemotionPolicyValue;
    }

    public void deleteDemotionPolicyValue() {
        this.demotionPolicyValue = 0;
        this.hasDemotionPolicyValue = false;
    }

    public int getPromotionPolicyValue() {
        return promotionPolicyValue;
    }

    public void setPromotionPolicyValue(int promotionPolicyValue) {
        this.promotionPolicyValue = promotionPolicyValue;
        this.hasPromotionPolicyValue = true;
    }

    public boolean hasPromotionPolicyValue() {
        return hasPromotionPolicyValue;
    }

    public void deletePromotionPolicyValue() {
        this.promotionPolicyValue = 0;
        this.hasPromotionPolicyValue = false;
    }

    public int getDeletionPolicyValue() {
        return deletionPolicyValue;
    }

    public void setDeletionPolicyValue(int deletionPolicyValue) {
        this.deletionPolicyValue = deletionPolicyValue;
        this.hasDeletionPolicyValue = true;
    }

    public boolean hasDeletionPolicyValue() {
        return hasDeletionPolicyValue;
    }

    public void deleteDeletionPolicyValue() {
        this.deletionPolicyValue = 0;
        this.hasDeletionPolicyValue = false;
    }

    public int getExportPolicyValue() {
        return exportPolicyValue;
    }

    public void setExportPolicyValue(int exportPolicyValue) {
        this.exportPolicyValue = exportPolicyValue;
        this.hasExportPolicyValue = true;
    }

    public boolean hasExportPolicyValue() {
        return hasExportPolicyValue;
    }

    public void deleteExportPolicyValue() {
        this.exportPolicyValue = 0;
        this.hasExportPolicyValue = false;
    }

    public void addKey(KeyData v) {
        if (v != null) {
            v.setParentData(this);
            addChildChangeTracker(v);
        }
        key.add(v);
    }

    public void addKey(int index, KeyData v) {
        if (v != null) {
            v.setParentData(this);
            addChildChangeTracker(v);
        }
        key.add(index, v);
    }

    public boolean removeKey(KeyData v) {
        boolean removed = key.remove(v);
        if (removed && v != null) {
            removeChildChangeTracker(v);
        }
        return removed;
    }

    public void clearKey() {
        for (KeyData v : key) {
            if (v != null) {
            removeChildChangeTracker(v);
            }
        }
        key.clear();
    }

    public KeyData[] getKey() {
        return key.toArray(new KeyData[key.size()]);
    }

    public KeyData getKey(int index) {
        return key.get(index);
    }

    public int getKeyCount() {
        return key.size();
    }

    public java.util.Enumeration<KeyData> enumerateKey() {
        return java.util.Collections.enumeration(key);
    }

    /**
     * The live collection; changes made through it are not tracked.
     */
    public java.util.List<KeyData> getKeyCollection() {
        return key;
    }

    public void setKey(KeyData[] values) {
        clearKey();
        if (values != null) {
            for (KeyData v : values) {
                addKey(v);
            }
        }
    }
}
