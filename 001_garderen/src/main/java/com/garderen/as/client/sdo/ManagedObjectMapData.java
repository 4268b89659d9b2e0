package com.garderen.as.client.sdo;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.ManagedObjectTrackedProp;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

import java.io.Serializable;

/**
 * The identity of a managed object: its content management record id and up to two keys (each
 * an integer or a string, with the id of the attribute definition it belongs to), plus its
 * metadata. Setters record a change of the matching ManagedObjectTrackedProp.
 */
public class ManagedObjectMapData extends ApplicationObjectData implements Serializable {

    private static final long serialVersionUID = 1L;

    private ManagedObjectVCMRef recordId;
    private ManagedObjectVCMRef contentManagementId;
    private int keyInt1;
    private boolean hasKeyInt1;
    private int keyInt2;
    private boolean hasKeyInt2;
    private String keyString1;
    private String keyString2;
    private AppObjectId attributeDefinition1;
    private AppObjectId attributeDefinition2;
    private ManagedObjectMetaData metaData = new ManagedObjectMetaData();

    public ManagedObjectMapData() {
        metaData.setParentData(this);
        addChildChangeTracker(metaData);
    }

    public ManagedObjectVCMRef getRecordId() {
        return recordId;
    }

    public void setRecordId(ManagedObjectVCMRef recordId) {
        this.recordId = recordId;
    }

    public int getKeyInt1() {
        return keyInt1;
    }

    public void setKeyInt1(int keyInt1) {
        this.keyInt1 = keyInt1;
        this.hasKeyInt1 = true;
        trackChange(ManagedObjectTrackedProp.KEY_INT_1);
    }

    public boolean hasKeyInt1() {
        return hasKeyInt1;
    }

    public int getKeyInt2() {
        return keyInt2;
    }

    public void setKeyInt2(int keyInt2) {
        this.keyInt2 = keyInt2;
        this.hasKeyInt2 = true;
        trackChange(ManagedObjectTrackedProp.KEY_INT_2);
    }

    public boolean hasKeyInt2() {
        return hasKeyInt2;
    }

    public String getKeyString1() {
        return keyString1;
    }

    public void setKeyString1(String keyString1) {
        this.keyString1 = keyString1;
        trackChange(ManagedObjectTrackedProp.KEY_STRING_1);
    }

    public String getKeyString2() {
        return keyString2;
    }

    public void setKeyString2(String keyString2) {
        this.keyString2 = keyString2;
        trackChange(ManagedObjectTrackedProp.KEY_STRING_2);
    }

    public AppObjectId getAttributeDefinition1() {
        return attributeDefinition1;
    }

    public void setAttributeDefinition1(AppObjectId attributeDefinition1) {
        this.attributeDefinition1 = attributeDefinition1;
        trackChange(ManagedObjectTrackedProp.ATTRIBUTE_DEFINITION_1);
    }

    public AppObjectId getAttributeDefinition2() {
        return attributeDefinition2;
    }

    public void setAttributeDefinition2(AppObjectId attributeDefinition2) {
        this.attributeDefinition2 = attributeDefinition2;
        trackChange(ManagedObjectTrackedProp.ATTRIBUTE_DEFINITION_2);
    }

    public ManagedObjectVCMRef getContentManagementId() {
        return contentManagementId;
    }

    public void setContentManagementId(ManagedObjectVCMRef contentManagementId) {
        this.contentManagementId = contentManagementId;
        trackChange(ManagedObjectTrackedProp.VCM_ID);
    }

    public ManagedObjectMetaData getMetaData() {
        return metaData;
    }

    /**
     * Sets the metadata, which becomes a child of this map: its changes count as changes of the map.
     */
    public void setMetaData(ManagedObjectMetaData metaData) {
        if (this.metaData != null) {
            removeChildChangeTracker(this.metaData);
        }
        this.metaData = metaData;
        if (metaData != null) {
            metaData.setParentData(this);
            addChildChangeTracker(metaData);
        }
        trackChange(ManagedObjectTrackedProp.META_DATA);
    }
}
