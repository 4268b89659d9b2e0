package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableJavaBean;

/**
 * Each check method appends one term to termList. Repeated calls add further terms; none is
 * replaced.
 */
public class AutoPublishReportItemWhereClause extends WhereClause implements ITranslatableJavaBean, Cloneable
{


    /** Constructor for the AutoPublishReportItemWhereClause class. */
    public AutoPublishReportItemWhereClause()
    {
    }

    /**
     * Add another WhereClause to this WhereClause.
     */

    public void addWhereClause(WhereClause whereClause)
        throws com.garderen.as.client.exception.ApplicationException
    {
        super.addWhereClause(whereClause);
    }

    /**
     * Add a WhereTerm that checks against the item id field.
     */
    public void checkItemId(com.garderen.util.ObjectQueryOp op, com.garderen.as.client.common.ref.ManagedObjectVCMRef val)
    {
        // The reference object is stored as the term value as given, unlike the ObjectId checks,
        // which store getId().
        termList.add(new WhereTerm(AutoPublishReportItemProp.ITEM_ID, op, val));

    }

    /**
     * Add a WhereTerm that checks against the item name field.
     */
    public void checkItemName(com.garderen.util.StringQueryOp op, java.lang.String val)
    {
        termList.add(new WhereTerm(AutoPublishReportItemProp.ITEM_NAME, op, val));

    }

    /**
     * Add a WhereTerm that checks against the object type id field.
     */
    public void checkItemObjectTypeId(com.garderen.util.ObjectQueryOp op, com.garderen.as.client.common.ref.ObjectTypeRef val)
    {
        termList.add(new WhereTerm(AutoPublishReportItemProp.ITEM_OBJECT_TYPE_ID, op, val));

    }

    /**
     * Add a WhereTerm that checks against the object type display name field.
     */
    public void checkItemObjectTypeDisplayName(com.garderen.util.StringQueryOp op, java.lang.String val)
    {
        termList.add(new WhereTerm(AutoPublishReportItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME, op, val));

    }

    /**
     * Add a WhereTerm that checks against the approval status field.
     */
    public void checkItemApprovalStatus(com.garderen.util.StringQueryOp op, java.lang.String val)
    {
        termList.add(new WhereTerm(AutoPublishReportItemProp.ITEM_APPROVAL_STATUS, op, val));

    }

    /**
     * Add a WhereTerm that checks against the publish date field.
     */
    public void checkPublishDate(com.garderen.util.DateQueryOp op, java.util.Date val)
    {
        // Date terms are built by ManagedObjectWhereClause.checkDate, so date handling is shared
        // with that class rather than added here directly.
        ManagedObjectWhereClause.checkDate(this, AutoPublishReportItemProp.ITEM_PUBLISH_DATE, op, val);

    }

    /**
     * Add a WhereTerm that checks against the unpublish date field.
     */
    public void checkUnpublishDate(com.garderen.util.DateQueryOp op, java.util.Date val)
    {
        ManagedObjectWhereClause.checkDate(this, AutoPublishReportItemProp.ITEM_UNPUBLISH_DATE, op, val);

    }

    /**
     * Add a WhereTerm that checks against the enlister field.
     */
    public void checkItemEnlister(com.garderen.util.StringQueryOp op, java.lang.String val)
    {
        termList.add(new WhereTerm(AutoPublishReportItemProp.ITEM_ENLISTER, op, val));

    }

    /**
     * Add a WhereTerm that checks against the item status.
     */
    public void checkItemAutoPublishStatus(com.garderen.util.ObjectQueryOp op, com.garderen.as.client.common.AutoPublishItemStatus val)
    {
        // val must not be null, since toString() is called on it. The term holds the status's
        // string form, not the object.
        termList.add(new WhereTerm(AutoPublishReportItemProp.ITEM_AUTO_PUBLISH_STATUS, op, val.toString()));

    }

    /**
     * Add a WhereTerm that checks against the id of the AutoPublisher for the item.
     */
    public void checkAutoPublisherId(com.garderen.util.ObjectQueryOp op, com.garderen.cms.client.common.ObjectId val)
    {
        // A null id gives a term with a null value instead of an exception.
        termList.add(new WhereTerm(AutoPublishReportItemProp.AUTO_PUBLISHER_ID, op, val != null ? val.getId() : null));

    }

    /**
     * Add a WhereTerm that checks against the site id field.
     */
    public void checkSiteId(com.garderen.util.ObjectQueryOp op, com.garderen.as.client.common.ref.SiteRef val)
    {
        termList.add(new WhereTerm(AutoPublishReportItemProp.SITE_ID, op, val));

    }

    /**
     * Add a WhereTerm that checks against the site name field.
     */
    public void checkSiteName(com.garderen.util.StringQueryOp op, java.lang.String val)
    {
        termList.add(new WhereTerm(AutoPublishReportItemProp.SITE_NAME, op, val));

    }

    /**
     * Add a WhereTerm that checks against the stage name field.
     */
    public void checkStageName(com.garderen.util.StringQueryOp op, java.lang.String val)
    {
        termList.add(new WhereTerm(AutoPublishReportItemProp.STAGE_NAME, op, val));

    }

    /**
     * Add a WhereTerm that checks against the auto-publish item id of the item.
     */
    public void checkAutoPublishItemId(com.garderen.util.ObjectQueryOp op, com.garderen.cms.client.common.ObjectId val)
    {
        termList.add(new WhereTerm(AutoPublishReportItemProp.AUTO_PUBLISH_ITEM_ID, op, val != null ? val.getId() : null));

    }

    /**
     * Add a WhereTerm that checks against the auto-publish time of the item.
     */
    public void checkAutoPublishTime(com.garderen.util.DateQueryOp op, java.util.Date val)
    {
        // Goes through ManagedObjectWhereClause.checkDate, like the publish and unpublish date
        // checks.
        ManagedObjectWhereClause.checkDate(this, AutoPublishReportItemProp.AUTO_PUBLISH_TIME, op, val);

    }

    /**
     * Add a WhereTerm that checks against the auto-publisher job type of the item.
     */
    public void checkAutoPublishJobType(com.garderen.util.ObjectQueryOp op, com.garderen.as.client.common.JobType val)
    {
        // val must not be null, since toString() is called on it. The term holds the job type's
        // string form.
        termList.add(new WhereTerm(AutoPublishReportItemProp.AUTO_PUBLISH_JOB_TYPE, op, val.toString()));

    }

    /**
     * Add a WhereTerm that checks against the auto-publisher job id of the item.
     */
    public void checkAutoPublishJobId(com.garderen.util.ObjectQueryOp op, com.garderen.cms.client.common.ObjectId val)
    {
        // A null id gives a term with a null value. Otherwise the term stores the id from getId().
        termList.add(new WhereTerm(AutoPublishReportItemProp.AUTO_PUBLISH_JOB_ID, op, val != null ? val.getId() : null));

    }

}
