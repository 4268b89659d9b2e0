package com.garderen.as.client.common;

import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

/**
 * AutoPublishReportItemAbortDetail
 *
 * Representation of an Auto Publisher report item with abort details.
 * 
 * This class contains getters and setters for the abort details.
 */
public class AutoPublishReportItemAbortDetail extends AutoPublishReportItem {

    /**
     * Unlike the string fields of AutoPublishReportItem, these start as null, so readers must
     * handle null until set.
     */
    private Date _itemAbortDate = null;

    private String _itemAbortReason = null;

    private String _itemAbortDetails = null;

    /**
     * Endpoint id and name are set independently, and nothing here checks that they belong
     * together.
     */
    private ObjectId _endpointId = null;

    private String _endpointName = null;

    /**
     * Returns the Item Abort Date.
     *
     * @return Date
     */
    public Date getItemAbortDate() {
        return this._itemAbortDate;
    }

    /**
     * Returns the Item Abort Reason.
     *
     * @return String
     */
    public String getItemAbortReason() {
        return this._itemAbortReason;
    }

    /**
     * Returns the Item Abort Details.
     *
     * @return String
     */
    public String getItemAbortDetails() {
        return this._itemAbortDetails;
    }

    /**
     * Returns the Endpoint ID.
     *
     * @return ObjectId
     */
    public ObjectId getEndpointId() {
        return this._endpointId;
    }

    /**
     * Returns the Endpoint Name.
     *
     * @return String
     */
    public String getEndpointName() {
        return this._endpointName;
    }

    /**
     * Sets the Item Abort Date.
     *
     * @param itemAbortDate
     */
    public void setItemAbortDate(Date itemAbortDate) {
        // Stores the caller's Date instance itself, so later changes to it show through.
        this._itemAbortDate = itemAbortDate;
    }

    /**
     * Sets the Item Abort Reason.
     *
     * @param itemAbortReason
     */
    public void setItemAbortReason(String itemAbortReason) {
        this._itemAbortReason = itemAbortReason;
    }

    /**
     * Sets the Item Abort Details.
     *
     * @param itemAbortDetails
     */
    public void setItemAbortDetails(String itemAbortDetails) {
        this._itemAbortDetails = itemAbortDetails;
    }

    /**
     * Sets the Endpoint ID.
     *
     * @param endpointId
     */
    public void setEndpointId(ObjectId endpointId) {
        this._endpointId = endpointId;
    }

    /**
     * Sets the Endpoint Name.
     *
     * @param endpointName
     */
    public void setEndpointName(String endpointName) {
        this._endpointName = endpointName;
    }
}
