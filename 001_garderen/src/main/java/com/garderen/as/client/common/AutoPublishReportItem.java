/*
 * Holds one row of an Auto Publisher report as a mutable bean that is filled through setters and
 * read back through matching getters, with no logic between them. Name, type display name,
 * approval status, enlister, site and stage strings start as "" so unset text reads as empty.
 * References, ids, dates, status and job type start as null. Setters store exactly what they
 * receive with no checks, so passing null replaces an empty-string default.
 * AutoPublishReportItemAbortDetail extends this class and adds abort fields, and as a Serializable
 * bean all these fields travel with it.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;
import java.util.Date;

/**
 * The AutoPublishReportItem object represents an item of an Auto
 * Publisher report.
 * 
 * This class contains getters and setters for the report data.
 */
public class AutoPublishReportItem implements Serializable {

    private ManagedObjectVCMRef _itemRef = null;

    /**
     * Defaults to "" rather than null, so getItemName gives empty text until setItemName is
     * called.
     */
    private String _itemName = "";

    private ObjectTypeRef _itemObjectTypeRef = null;

    private String _itemObjectTypeDisplayName = "";

    private String _itemApprovalStatus = "";

    /**
     * The four item dates stay null until set, so readers must expect null for items never
     * published or unpublished.
     */
    private Date _itemPublishDate = null;

    private Date _itemUnpublishDate = null;

    private Date _itemLastPublishDate = null;

    private Date _itemLastUnpublishDate = null;

    private String _itemEnlister = "";

    /**
     * AutoPublishItemStatus has only a private constructor and resolves deserialized copies to its
     * constants. Any non-null value here is therefore one of its five constants.
     */
    private AutoPublishItemStatus _itemAutoPublishStatus = null;

    private ObjectId _autoPublisherId = null;

    private SiteRef _siteRef = null;

    private String _siteName = "";

    private String _stageName = "";

    private ObjectId _autoPublishItemId = null;

    /**
     * The time the report gives for the item's auto-publish action; null until setAutoPublishTime
     * is called.
     */
    private Date _autoPublishTime = null;

    private JobType _autoPublishJobType = null;

    private ObjectId _autoPublishJobId = null;

    public ManagedObjectVCMRef getItemRef() {
        return _itemRef;
    }

    public String getItemName() {
        return _itemName;
    }

    public ObjectTypeRef getItemObjectTypeRef() {
        return _itemObjectTypeRef;
    }

    public String getItemObjectTypeDisplayName() {
        return _itemObjectTypeDisplayName;
    }

    public String getItemApprovalStatus() {
        return _itemApprovalStatus;
    }

    public Date getItemPublishDate() {
        return _itemPublishDate;
    }

    public Date getItemUnpublishDate() {
        return _itemUnpublishDate;
    }

    public Date getItemLastPublishDate() {
        return _itemLastPublishDate;
    }

    public Date getItemLastUnpublishDate() {
        return _itemLastUnpublishDate;
    }

    public String getItemEnlister() {
        return _itemEnlister;
    }

    /**
     * Returns null until setItemAutoPublishStatus is called, so check it before calling isFailed
     * or getDescription on the result.
     */
    public AutoPublishItemStatus getItemAutoPublishStatus() {
        return _itemAutoPublishStatus;
    }

    public ObjectId getAutoPublisherId() {
        return _autoPublisherId;
    }

    public SiteRef getSiteRef() {
        return _siteRef;
    }

    public String getSiteName() {
        return _siteName;
    }

    public String getStageName() {
        return _stageName;
    }

    public ObjectId getAutoPublishItemId() {
        return _autoPublishItemId;
    }

    /**
     * Returns the same Date object that was passed to setAutoPublishTime, not a copy.
     */
    public Date getAutoPublishTime() {
        return _autoPublishTime;
    }

    public JobType getAutoPublishJobType() {
        return _autoPublishJobType;
    }

    public ObjectId getAutoPublishJobId() {
        return _autoPublishJobId;
    }

    /**
     * Setters store the given reference as is, with no validation or copying, and null is
     * accepted.
     */
    public void setItemRef(ManagedObjectVCMRef itemRef) {
        this._itemRef = itemRef;
    }

    public void setItemName(String itemName) {
        this._itemName = itemName;
    }

    public void setItemObjectTypeRef(ObjectTypeRef itemObjectTypeRef) {
        this._itemObjectTypeRef = itemObjectTypeRef;
    }

    public void setItemObjectTypeDisplayName(String itemObjectTypeDisplayName) {
        this._itemObjectTypeDisplayName = itemObjectTypeDisplayName;
    }

    public void setItemApprovalStatus(String itemApprovalStatus) {
        this._itemApprovalStatus = itemApprovalStatus;
    }

    public void setItemPublishDate(Date itemPublishDate) {
        this._itemPublishDate = itemPublishDate;
    }

    public void setItemUnpublishDate(Date itemUnpublishDate) {
        this._itemUnpublishDate = itemUnpublishDate;
    }

    public void setItemLastPublishDate(Date itemLastPublishDate) {
        this._itemLastPublishDate = itemLastPublishDate;
    }

    public void setItemLastUnpublishDate(Date itemLastUnpublishDate) {
        this._itemLastUnpublishDate = itemLastUnpublishDate;
    }

    public void setItemEnlister(String itemEnlister) {
        this._itemEnlister = itemEnlister;
    }

    /**
     * Any of the five status constants is accepted, including failed ones such as ABORTED; nothing
     * here checks the status against the other fields.
     */
    public void setItemAutoPublishStatus(AutoPublishItemStatus itemAutoPublishStatus) {
        this._itemAutoPublishStatus = itemAutoPublishStatus;
    }

    public void setAutoPublisherId(ObjectId autoPublisherId) {
        this._autoPublisherId = autoPublisherId;
    }

    public void setSiteRef(SiteRef siteRef) {
        this._siteRef = siteRef;
    }

    public void setSiteName(String siteName) {
        this._siteName = siteName;
    }

    public void setStageName(String stageName) {
        this._stageName = stageName;
    }

    public void setAutoPublishItemId(ObjectId autoPublishItemId) {
        this._autoPublishItemId = autoPublishItemId;
    }

    public void setAutoPublishTime(Date autoPublishTime) {
        this._autoPublishTime = autoPublishTime;
    }

    public void setAutoPublishJobType(JobType autoPublishJobType) {
        this._autoPublishJobType = autoPublishJobType;
    }

    public void setAutoPublishJobId(ObjectId autoPublishJobId) {
        this._autoPublishJobId = autoPublishJobId;
    }
}
