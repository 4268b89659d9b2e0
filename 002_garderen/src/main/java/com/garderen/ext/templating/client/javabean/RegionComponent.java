/*
 * A serializable value that ties a region id to a content component id, with a sequence number.
 * Equality and hashing use only the two ids, so entries that differ only in sequence count as the
 * same entry in sets and maps.
 */
package com.garderen.ext.templating.client.javabean;

import java.io.Serializable;

public class RegionComponent implements Serializable {

    private String regionId                         = null;
    private String contentComponentId               = null;
    private int sequenceNumber                       = 0;

    public RegionComponent() {
    }

    /**
     * Text that is null or not a number becomes 0, e.g. "7" gives 7 and "abc" gives 0.
     */
    public RegionComponent(String regionId, String contentComponentId, String sequenceNo) {
        this.regionId = regionId;
        this.contentComponentId = contentComponentId;

        try {
            sequenceNumber = Integer.parseInt(sequenceNo);
        }
        catch (Exception ex) {
            sequenceNumber = 0;
        }
    }
    public RegionComponent(String regionId, String contentComponentId, int sequenceNo) {
        this.regionId = regionId;
        this.contentComponentId = contentComponentId;
        sequenceNumber = sequenceNo;
    }
    /**
     * @return Returns the sequenceNumber.
     */
    public int getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * @param sequenceNumber The sequenceNumber to set.
     */
    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * @return Returns the contentComponentId.
     */
    public String getContentComponentId() {
        return contentComponentId;
    }

    /**
     * @param contentComponentId The contentComponentId to set.
     */
    public void setContentComponentId(String contentComponentId) {
        this.contentComponentId = contentComponentId;
    }

    /**
     * @return Returns the regionId.
     */
    public String getRegionId() {
        return regionId;
    }

    /**
     * @param regionId The regionId to set.
     */
    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RegionComponent) {
            RegionComponent regionComponent = (RegionComponent)obj;
            // This object's ids must be non-null, since equals is called on them directly; the
            // sequence number is ignored.
            return getRegionId().equals(regionComponent.getRegionId()) && getContentComponentId().equals(regionComponent.getContentComponentId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines both ids as 31 times the region hash plus the component hash, counting a null
        // id as 0, which matches the fields equals compares.
        int result = (getRegionId() == null) ? 0 : getRegionId().hashCode();
        return 31 * result + ((getContentComponentId() == null) ? 0 : getContentComponentId().hashCode());
    }
}
