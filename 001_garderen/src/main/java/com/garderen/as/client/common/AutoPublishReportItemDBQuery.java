package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.IObjectProp;

/**
 * Query over auto-publish report items. AutoPublishReportItemAbortDetailWhereClause extends the
 * clause class named by getWhereClauseClass, so it is of that type as well.
 */
public class AutoPublishReportItemDBQuery extends Query implements ITranslatableJavaBean, Cloneable
{

    /** Constructor for the AutoPublishReportItemDBQuery class. */
    public AutoPublishReportItemDBQuery()
    {
    }

    /** Returns QueryType.AutoPublishReportItem. */
    public QueryType getQueryType()
    {
        return QueryType.AutoPublishReportItem;
    }

    /** Returns AsObjectRequestParameters.class. */
    public Class getRequestParametersClass()
    {
        // Matches the type built by createRequestParameters; change the two together.
        return AsObjectRequestParameters.class;
    }

    /** Returns AutoPublishReportItemWhereClause.class. */
    public Class getWhereClauseClass()
    {
        // Matches the type built by createWhereClause; change the two together.
        return AutoPublishReportItemWhereClause.class;
    }

    /**
     * Creates a new AsObjectRequestParameters which will be used for the request
     * parameters of the query.
     */
    public AsObjectRequestParameters createRequestParameters()
    {
        // Each call returns a new instance, so parameters built from one call are not shared with
        // another query.
        return new AsObjectRequestParameters();
    }

    /**
     * Creates a new AutoPublishReportItemWhereClause which will be used for the
     * WHERE clause of the query.
     */
    public AutoPublishReportItemWhereClause createWhereClause()
    {
        // Always the base clause type. To use the abort-detail checks, build an
        // AutoPublishReportItemAbortDetailWhereClause directly.
        return new AutoPublishReportItemWhereClause();
    }

    /**
     * Set the WhereClause for this query.
     */
    public void setWhereClause(WhereClause whereClause)
        throws com.garderen.as.client.exception.ApplicationException
    {
        // Accepts any WhereClause. This class makes no type check, so any check on the clause type
        // is left to Query.
        super.setWhereClause(whereClause);
    }

    /**
     * Add another WhereClause to this query.
     */

    public void addWhereClause(WhereClause whereClause)
        throws com.garderen.as.client.exception.ApplicationException
    {
        // Same as setWhereClause: any WhereClause is accepted and handed to Query unchecked.
        super.addWhereClause(whereClause);
    }

    /**
     * Add an order-by field.  These are the properties of the
     * AutoPublishReportItem Object Type.
     */
    public void addOrderBy(AutoPublishReportItemProp field)
    {
        // The cast selects the inherited addOrderBy(IObjectProp). Without it, this call resolves
        // to this same method and recurses until the stack overflows.
        addOrderBy((IObjectProp) field);
    }

    /**
     * Add an order-by field.  These are the properties of the
     * AutoPublishReportItem Object Type.  Set the ascending field to true
     * to sort in ascending order.  Set the ascending field to false
     * to sort in descending order.
     */
    public void addOrderBy(AutoPublishReportItemProp field, boolean ascending)
    {
        // The cast serves the same purpose for the overload with a direction. Dropping it makes
        // this method call itself endlessly.
        addOrderBy((IObjectProp) field, ascending);
    }

    /**
     * Add the item id field as an order-by field.
     */
    public void addOrderByItemId()
    {
        // Each named shortcut passes one fixed property. The one-argument forms leave the
        // direction to the inherited addOrderBy. ITEM_LAST_PUBLISH_DATE and
        // ITEM_LAST_UNPUBLISH_DATE have no shortcut, so pass them to
        // addOrderBy(AutoPublishReportItemProp).
        addOrderBy(AutoPublishReportItemProp.ITEM_ID);
    }

    /**
     * Add the item id field as an order-by field.  Set the ascending field
     * to true to sort in ascending order.  Set the ascending field to false
     * to sort in descending order.
     */
    public void addOrderByItemId(boolean ascending)
    {
        addOrderBy(AutoPublishReportItemProp.ITEM_ID, ascending);
    }

    /**
     * Add the item name field as an order-by field.
     */
    public void addOrderByItemName()
    {
        addOrderBy(AutoPublishReportItemProp.ITEM_NAME);
    }

    /**
     * Add the item name field as an order-by field.  Set the ascending field
     * to true to sort in ascending order.  Set the ascending field to false
     * to sort in descending order.
     */
    public void addOrderByItemName(boolean ascending)
    {
        addOrderBy(AutoPublishReportItemProp.ITEM_NAME, ascending);
    }

    /**
     * Add the item object type id field as an order-by field.
     */
    public void addOrderByItemObjectTypeId()
    {
        addOrderBy(AutoPublishReportItemProp.ITEM_OBJECT_TYPE_ID);
    }

    /**
     * Add the item object type id field as an order-by field.  Set the
     * ascending field to true to sort in ascending order.  Set the ascending
     * field to false to sort in descending order.
     */
    public void addOrderByItemObjectTypeId(boolean ascending)
    {
        addOrderBy(AutoPublishReportItemProp.ITEM_OBJECT_TYPE_ID, ascending);
    }

    /**
     * Add the item object type display name field as an order-by field.
     */
    public void addOrderByItemObjectTypeDisplayName()
    {
        addOrderBy(AutoPublishReportItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME);
    }

    /**
     * Add the item object type display name field as an order-by field.  Set
     * the ascending field to true to sort in ascending order.  Set the
     * ascending field to false to sort in descending order.
     */
    public void addOrderByItemObjectTypeDisplayName(boolean ascending)
    {
        addOrderBy(AutoPublishReportItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME, ascending);
    }

    /**
     * Add the item approval status field as an order-by field.
     */
    public void addOrderByItemApprovalStatus()
    {
        addOrderBy(AutoPublishReportItemProp.ITEM_APPROVAL_STATUS);
    }

    /**
     * Add the item approval status field as an order-by field.  Set the
     * ascending field to true to sort in ascending order.  Set the ascending
     * field to false to sort in descending order.
     */
    public void addOrderByItemApprovalStatus(boolean ascending)
    {
        addOrderBy(AutoPublishReportItemProp.ITEM_APPROVAL_STATUS, ascending);
    }

    /**
     * Add the item publish date field as an order-by field.
     */
    public void addOrderByItemPublishDate()
    {
        addOrderBy(AutoPublishReportItemProp.ITEM_PUBLISH_DATE);
    }

    /**
     * Add the item publish date field as an order-by field.  Set the
     * ascending field to true to sort in ascending order.  Set the ascending
     * field to false to sort in descending order.
     */
    public void addOrderByItemPublishDate(boolean ascending)
    {
        addOrderBy(AutoPublishReportItemProp.ITEM_PUBLISH_DATE, ascending);
    }

    /**
     * Add the item unpublish date field as an order-by field.
     */
    public void addOrderByItemUnpublishDate()
    {
        addOrderBy(AutoPublishReportItemProp.ITEM_UNPUBLISH_DATE);
    }

    /**
     * Add the item unpublish date field as an order-by field.  Set the
     * ascending field to true to sort in ascending order.  Set the ascending
     * field to false to sort in descending order.
     */
    public void addOrderByItemUnpublishDate(boolean ascending)
    {
        addOrderBy(AutoPublishReportItemProp.ITEM_UNPUBLISH_DATE, ascending);
    }

    /**
     * Add the item enlister field as an order-by field.
     */
    public void addOrderByItemEnlister()
    {
        addOrderBy(AutoPublishReportItemProp.ITEM_ENLISTER);
    }

    /**
     * Add the item enlister field as an order-by field.  Set the ascending
     * field to true to sort in ascending order.  Set the ascending field to
     * false to sort in descending order.
     */
    public void addOrderByItemEnlister(boolean ascending)
    {
        addOrderBy(AutoPublishReportItemProp.ITEM_ENLISTER, ascending);
    }

    /**
     * Add the item auto-publish status field as an order-by field.
     */
    public void addOrderByItemAutoPublishStatus()
    {
        addOrderBy(AutoPublishReportItemProp.ITEM_AUTO_PUBLISH_STATUS);
    }

    /**
     * Add the item auto-publish status field as an order-by field.  Set the
     * ascending field to true to sort in ascending order.  Set the ascending
     * field to false to sort in descending order.
     */
    public void addOrderByItemAutoPublishStatus(boolean ascending)
    {
        addOrderBy(AutoPublishReportItemProp.ITEM_AUTO_PUBLISH_STATUS, ascending);
    }

    /**
     * Add the auto-publisher id field as an order-by field.
     */
    public void addOrderByAutoPublisherId()
    {
        addOrderBy(AutoPublishReportItemProp.AUTO_PUBLISHER_ID);
    }

    /**
     * Add the auto-publisher id field as an order-by field.  Set the
     * ascending field to true to sort in ascending order.  Set the ascending
     * field to false to sort in descending order.
     */
    public void addOrderByAutoPublisherId(boolean ascending)
    {
        addOrderBy(AutoPublishReportItemProp.AUTO_PUBLISHER_ID, ascending);
    }

    /**
     * Add the site id field as an order-by field.
     */
    public void addOrderBySiteId()
    {
        addOrderBy(AutoPublishReportItemProp.SITE_ID);
    }

    /**
     * Add the site id field as an order-by field.  Set the ascending field
     * to true to sort in ascending order.  Set the ascending field to false
     * to sort in descending order.
     */
    public void addOrderBySiteId(boolean ascending)
    {
        addOrderBy(AutoPublishReportItemProp.SITE_ID, ascending);
    }

    /**
     * Add the site name field as an order-by field.
     */
    public void addOrderBySiteName()
    {
        addOrderBy(AutoPublishReportItemProp.SITE_NAME);
    }

    /**
     * Add the site name field as an order-by field.  Set the ascending field
     * to true to sort in ascending order.  Set the ascending field to false
     * to sort in descending order.
     */
    public void addOrderBySiteName(boolean ascending)
    {
        addOrderBy(AutoPublishReportItemProp.SITE_NAME, ascending);
    }

    /**
     * Add the stage name field as an order-by field.
     */
    public void addOrderByStageName()
    {
        addOrderBy(AutoPublishReportItemProp.STAGE_NAME);
    }

    /**
     * Add the stage name field as an order-by field.  Set the ascending field
     * to true to sort in ascending order.  Set the ascending field to false
     * to sort in descending order.
     */
    public void addOrderByStageName(boolean ascending)
    {
        addOrderBy(AutoPublishReportItemProp.STAGE_NAME, ascending);
    }

    /**
     * Add the auto-publish item id field as an order-by field.
     */
    public void addOrderByAutoPublishItemId()
    {
        addOrderBy(AutoPublishReportItemProp.AUTO_PUBLISH_ITEM_ID);
    }

    /**
     * Add the auto-publish item id field as an order-by field.  Set the
     * ascending field to true to sort in ascending order.  Set the ascending
     * field to false to sort in descending order.
     */
    public void addOrderByAutoPublishItemId(boolean ascending)
    {
        addOrderBy(AutoPublishReportItemProp.AUTO_PUBLISH_ITEM_ID, ascending);
    }

    /**
     * Add the auto-publish time field as an order-by field.
     */
    public void addOrderByAutoPublishTime()
    {
        addOrderBy(AutoPublishReportItemProp.AUTO_PUBLISH_TIME);
    }

    /**
     * Add the auto-publish time field as an order-by field.  Set the
     * ascending field to true to sort in ascending order.  Set the ascending
     * field to false to sort in descending order.
     */
    public void addOrderByAutoPublishTime(boolean ascending)
    {
        addOrderBy(AutoPublishReportItemProp.AUTO_PUBLISH_TIME, ascending);
    }

    /**
     * Add the auto-publish job type field as an order-by field.
     */
    public void addOrderByAutoPublishJobType()
    {
        addOrderBy(AutoPublishReportItemProp.AUTO_PUBLISH_JOB_TYPE);
    }

    /**
     * Add the auto-publish job type field as an order-by field.  Set the
     * ascending field to true to sort in ascending order.  Set the ascending
     * field to false to sort in descending order.
     */
    public void addOrderByAutoPublishJobType(boolean ascending)
    {
        addOrderBy(AutoPublishReportItemProp.AUTO_PUBLISH_JOB_TYPE, ascending);
    }

    /**
     * Add the auto-publish job id field as an order-by field.
     */
    public void addOrderByAutoPublishJobId()
    {
        addOrderBy(AutoPublishReportItemProp.AUTO_PUBLISH_JOB_ID);
    }

    /**
     * Add the auto-publish job id field as an order-by field.  Set the
     * ascending field to true to sort in ascending order.  Set the ascending
     * field to false to sort in descending order.
     */
    public void addOrderByAutoPublishJobId(boolean ascending)
    {
        addOrderBy(AutoPublishReportItemProp.AUTO_PUBLISH_JOB_ID, ascending);
    }

}
