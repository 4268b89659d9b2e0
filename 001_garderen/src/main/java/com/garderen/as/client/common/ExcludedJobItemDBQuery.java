package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.IObjectProp;

/**
 * Database ExcludedJobItem queries. <p/> This class is used to retrieve ExcludedJobItems using direct database
 * access.
 */
public class ExcludedJobItemDBQuery extends Query implements ITranslatableJavaBean, Cloneable {

    // Empty default constructor
    public ExcludedJobItemDBQuery() {}

    // ------------------- Inherited Public Methods
    // --------------------------------------------
    /**
     * Gets the QueryType for this Query.
     * 
     * @return the QueryType for this Query
     */
    public QueryType getQueryType() {
        // Tells the query layer that this query returns excluded job items. The where clause class
        // and the order-by props in this class are all the ExcludedJobItem kinds.
        return QueryType.ExcludedJobItem;
    }

    /**
     * Returns the RequestParameters class for this api.
     * 
     * @return A RequestParameters class
     */
    public Class getRequestParametersClass() {
        // Must name the class that createRequestParameters returns. Nothing here ties the two
        // together, so change both at once.
        return AsObjectRequestParameters.class;
    }

    /**
     * Returns the WhereClause class for this object type
     */
    public Class getWhereClauseClass() {
        // Must name the class that createWhereClause returns. Change both at once.
        return ExcludedJobItemWhereClause.class;
    }

    /**
     * Returns a RequestParameters object for this api
     * 
     * @return A RequestParameters object
     */
    public AsObjectRequestParameters createRequestParameters() {
        // Returns a new instance on every call and does not store it on this query.
        return new AsObjectRequestParameters();
    }

    /**
     * Returns a WhereClause object for this object type
     */
    public ExcludedJobItemWhereClause createWhereClause() {
        // Returns a new clause on every call. It is not attached to this query, so pass it to
        // setWhereClause or addWhereClause once it is filled in.
        return new ExcludedJobItemWhereClause();
    }

    /**
     * Sets the WhereClause object on this api. This method allows users to set the WhereClause directly
     * using an existing WhereClause. If you wish to create a new WhereClause via the API use the
     * createWhereClause() method and call the correct methods on the WhereClause returned via that call.
     * 
     * @param theWhereClause The WhereClause object associated with this QueryObject
     */
    public void setWhereClause(WhereClause theWhereClause) throws ApplicationException {
        // Replaces the current clause. Any WhereClause subtype is accepted. This override only
        // delegates and does not check that the clause is an ExcludedJobItemWhereClause.
        super.setWhereClause(theWhereClause);
    }

    /**
     * Adds the contents of the WhereClause object to the current WhereClause.
     * 
     * @param theWhereClause The WhereClause object associated with this QueryObject
     */
    public void addWhereClause(WhereClause theWhereClause) throws ApplicationException {
        // Unlike setWhereClause, keeps the conditions already on the query and adds these to them.
        super.addWhereClause(theWhereClause);
    }

    // ----------------- Order By methods ----------

    /**
     * Adds a property to be used in the OrderBy clause in ascending order.
     * 
     * @param strProp the property to order by
     */
    public void addOrderBy(ExcludedJobItemProp strProp) {
        // The cast makes Java choose the inherited addOrderBy(IObjectProp). Without it, overload
        // resolution would pick this same method, and the call would recurse until the stack
        // overflows.
        addOrderBy((IObjectProp) strProp);
    }

    /**
     * Adds a property to be used in the OrderBy clause. This method allows the user to control the order
     * that property should be used with.
     * 
     * @param strProp the property to order by
     * @param bAscending a boolean containing whether or not the property is used in ascending or
     *        descending order
     */
    public void addOrderBy(ExcludedJobItemProp strProp, boolean bAscending) {
        // Same cast as the one-argument form, for the same reason. It selects the inherited
        // two-argument overload instead of this method.
        addOrderBy((IObjectProp) strProp, bAscending);
    }

    /**
     * Adds ExcludedJobItemProp.JOB_ID to the order by clause to be used in ascending order
     */
    public void addOrderByJobId() {
        // Each no-argument addOrderByX method goes through the one-argument overload above, so it
        // always sorts ascending.
        addOrderBy(ExcludedJobItemProp.JOB_ID);
    }

    /**
     * Adds ExcludedJobItemProp.JOB_ID to the order by clause to be used in ascending or descending order
     * based on the value of bAscending
     * 
     * @param bAscending if true the property is to be used in an ascending order, otherwise the property is
     *        used in a descending order
     */
    public void addOrderByJobId(boolean bAscending) {
        // Each boolean addOrderByX form passes the flag straight through: true sorts ascending,
        // false descending.
        addOrderBy(ExcludedJobItemProp.JOB_ID, bAscending);
    }

    /**
     * Adds ExcludedJobItemProp.ITEM_ID to the order by clause to be used in ascending order
     */
    public void addOrderByItemId() {
        addOrderBy(ExcludedJobItemProp.ITEM_ID);
    }

    /**
     * Adds ExcludedJobItemProp.ITEM_ID to the order by clause to be used in ascending or descending order
     * based on the value of bAscending
     * 
     * @param bAscending if true the property is to be used in an ascending order, otherwise the property is
     *        used in a descending order
     */
    public void addOrderByItemId(boolean bAscending) {
        addOrderBy(ExcludedJobItemProp.ITEM_ID, bAscending);
    }

    /**
     * Adds ExcludedJobItemProp.ITEM_NAME to the order by clause to be used in ascending order
     */
    public void addOrderByItemName() {
        addOrderBy(ExcludedJobItemProp.ITEM_NAME);
    }

    /**
     * Adds ExcludedJobItemProp.ITEM_NAME to the order by clause to be used in ascending or descending order
     * based on the value of bAscending
     * 
     * @param bAscending if true the property is to be used in an ascending order, otherwise the property is
     *        used in a descending order
     */
    public void addOrderByItemName(boolean bAscending) {
        addOrderBy(ExcludedJobItemProp.ITEM_NAME, bAscending);
    }

    /**
     * Adds ExcludedJobItemProp.ITEM_OBJECT_TYPE_ID to the order by clause to be used in ascending order
     */
    public void addOrderByItemObjectTypeId() {
        // Sorts on the object type id, not its label. Use addOrderByItemObjectTypeDisplayName to
        // order by the display name.
        addOrderBy(ExcludedJobItemProp.ITEM_OBJECT_TYPE_ID);
    }

    /**
     * Adds ExcludedJobItemProp.ITEM_OBJECT_TYPE_ID to the order by clause to be used in ascending or
     * descending order based on the value of bAscending
     * 
     * @param bAscending if true the property is to be used in an ascending order, otherwise the property is
     *        used in a descending order
     */
    public void addOrderByItemObjectTypeId(boolean bAscending) {
        addOrderBy(ExcludedJobItemProp.ITEM_OBJECT_TYPE_ID, bAscending);
    }

    /**
     * Adds ExcludedJobItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME to the order by clause to be used in ascending
     * order
     */
    public void addOrderByItemObjectTypeDisplayName() {
        addOrderBy(ExcludedJobItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME);
    }

    /**
     * Adds ExcludedJobItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME to the order by clause to be used in
     * ascending or descending order based on the value of bAscending
     * 
     * @param bAscending if true the property is to be used in an ascending order, otherwise the property is
     *        used in a descending order
     */
    public void addOrderByItemObjectTypeDisplayName(boolean bAscending) {
        addOrderBy(ExcludedJobItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME, bAscending);
    }

    /**
     * Adds ExcludedJobItemProp.REFERRER_ID to the order by clause to be used in ascending order
     */
    public void addOrderByReferrerId() {
        addOrderBy(ExcludedJobItemProp.REFERRER_ID);
    }

    /**
     * Adds ExcludedJobItemProp.REFERRER_ID to the order by clause to be used in ascending or descending
     * order based on the value of bAscending
     * 
     * @param bAscending if true the property is to be used in an ascending order, otherwise the property is
     *        used in a descending order
     */
    public void addOrderByReferrerId(boolean bAscending) {
        addOrderBy(ExcludedJobItemProp.REFERRER_ID, bAscending);
    }

    /**
     * Adds ExcludedJobItemProp.REFERRER_NAME to the order by clause to be used in ascending order
     */
    public void addOrderByReferrerName() {
        addOrderBy(ExcludedJobItemProp.REFERRER_NAME);
    }

    /**
     * Adds ExcludedJobItemProp.REFERRER_NAME to the order by clause to be used in ascending or descending
     * order based on the value of bAscending
     * 
     * @param bAscending if true the property is to be used in an ascending order, otherwise the property is
     *        used in a descending order
     */
    public void addOrderByReferrerName(boolean bAscending) {
        addOrderBy(ExcludedJobItemProp.REFERRER_NAME, bAscending);
    }

    /**
     * Adds ExcludedJobItemProp.REFERRER_OBJECT_TYPE_ID to the order by clause to be used in ascending order
     */
    public void addOrderByReferrerObjectTypeId() {
        // Sorts on the referrer's type id. The display-name variant below orders by the label.
        addOrderBy(ExcludedJobItemProp.REFERRER_OBJECT_TYPE_ID);
    }

    /**
     * Adds ExcludedJobItemProp.REFERRER_OBJECT_TYPE_ID to the order by clause to be used in ascending or
     * descending order based on the value of bAscending
     * 
     * @param bAscending if true the property is to be used in an ascending order, otherwise the property is
     *        used in a descending order
     */
    public void addOrderByReferrerObjectTypeId(boolean bAscending) {
        addOrderBy(ExcludedJobItemProp.REFERRER_OBJECT_TYPE_ID, bAscending);
    }

    /**
     * Adds ExcludedJobItemProp.REFERRER_OBJECT_TYPE_DISPLAY_NAME to the order by clause to be used in
     * ascending order
     */
    public void addOrderByReferrerObjectTypeDisplayName() {
        addOrderBy(ExcludedJobItemProp.REFERRER_OBJECT_TYPE_DISPLAY_NAME);
    }

    /**
     * Adds ExcludedJobItemProp.REFERRER_OBJECT_TYPE_DISPLAY_NAME to the order by clause to be used in
     * ascending or descending order based on the value of bAscending
     * 
     * @param bAscending if true the property is to be used in an ascending order, otherwise the property is
     *        used in a descending order
     */
    public void addOrderByReferrerObjectTypeDisplayName(boolean bAscending) {
        addOrderBy(ExcludedJobItemProp.REFERRER_OBJECT_TYPE_DISPLAY_NAME, bAscending);
    }

    /**
     * Adds ExcludedJobItemProp.PRIMARY_ID to the order by clause to be used in ascending order
     */
    public void addOrderByPrimaryId() {
        addOrderBy(ExcludedJobItemProp.PRIMARY_ID);
    }

    /**
     * Adds ExcludedJobItemProp.PRIMARY_ID to the order by clause to be used in ascending or descending
     * order based on the value of bAscending
     * 
     * @param bAscending if true the property is to be used in an ascending order, otherwise the property is
     *        used in a descending order
     */
    public void addOrderByPrimaryId(boolean bAscending) {
        addOrderBy(ExcludedJobItemProp.PRIMARY_ID, bAscending);
    }

    /**
     * Adds ExcludedJobItemProp.PRIMARY_NAME to the order by clause to be used in ascending order
     */
    public void addOrderByPrimaryName() {
        addOrderBy(ExcludedJobItemProp.PRIMARY_NAME);
    }

    /**
     * Adds ExcludedJobItemProp.PRIMARY_NAME to the order by clause to be used in ascending or descending
     * order based on the value of bAscending
     * 
     * @param bAscending if true the property is to be used in an ascending order, otherwise the property is
     *        used in a descending order
     */
    public void addOrderByPrimaryName(boolean bAscending) {
        addOrderBy(ExcludedJobItemProp.PRIMARY_NAME, bAscending);
    }

    /**
     * Adds ExcludedJobItemProp.PRIMARY_OBJECT_TYPE_ID to the order by clause to be used in ascending order
     */
    public void addOrderByPrimaryObjectTypeId() {
        // Sorts on the primary item's type id. The display-name variant below orders by the label.
        addOrderBy(ExcludedJobItemProp.PRIMARY_OBJECT_TYPE_ID);
    }

    /**
     * Adds ExcludedJobItemProp.PRIMARY_OBJECT_TYPE_ID to the order by clause to be used in ascending or
     * descending order based on the value of bAscending
     * 
     * @param bAscending if true the property is to be used in an ascending order, otherwise the property is
     *        used in a descending order
     */
    public void addOrderByPrimaryObjectTypeId(boolean bAscending) {
        addOrderBy(ExcludedJobItemProp.PRIMARY_OBJECT_TYPE_ID, bAscending);
    }

    /**
     * Adds ExcludedJobItemProp.PRIMARY_OBJECT_TYPE_DISPLAY_NAME to the order by clause to be used in
     * ascending order
     */
    public void addOrderByPrimaryObjectTypeDisplayName() {
        addOrderBy(ExcludedJobItemProp.PRIMARY_OBJECT_TYPE_DISPLAY_NAME);
    }

    /**
     * Adds ExcludedJobItemProp.PRIMARY_OBJECT_TYPE_DISPLAY_NAME to the order by clause to be used in
     * ascending or descending order based on the value of bAscending
     * 
     * @param bAscending if true the property is to be used in an ascending order, otherwise the property is
     *        used in a descending order
     */
    public void addOrderByPrimaryObjectTypeDisplayName(boolean bAscending) {
        addOrderBy(ExcludedJobItemProp.PRIMARY_OBJECT_TYPE_DISPLAY_NAME, bAscending);
    }

    /**
     * Adds ExcludedJobItemProp.ITEM_APPROVAL_STATUS to the order by clause to be used in ascending order
     */
    public void addOrderByItemApprovalStatus() {
        addOrderBy(ExcludedJobItemProp.ITEM_APPROVAL_STATUS);
    }

    /**
     * Adds ExcludedJobItemProp.ITEM_APPROVAL_STATUS to the order by clause to be used in ascending or
     * descending order based on the value of bAscending
     * 
     * @param bAscending if true the property is to be used in an ascending order, otherwise the property is
     *        used in a descending order
     */
    public void addOrderByItemApprovalStatus(boolean bAscending) {
        addOrderBy(ExcludedJobItemProp.ITEM_APPROVAL_STATUS, bAscending);
    }

    /**
     * Adds ExcludedJobItemProp.ITEM_JOB_STATUS to the order by clause to be used in ascending order
     */
    public void addOrderByItemJobStatus() {
        addOrderBy(ExcludedJobItemProp.ITEM_JOB_STATUS);
    }

    /**
     * Adds ExcludedJobItemProp.ITEM_JOB_STATUS to the order by clause to be used in ascending or descending
     * order based on the value of bAscending
     * 
     * @param bAscending if true the property is to be used in an ascending order, otherwise the property is
     *        used in a descending order
     */
    public void addOrderByItemJobStatus(boolean bAscending) {
        addOrderBy(ExcludedJobItemProp.ITEM_JOB_STATUS, bAscending);
    }

    /**
     * Adds ExcludedJobItemProp.FATAL to the order by clause to be used in ascending order
     */
    public void addOrderByFatal() {
        addOrderBy(ExcludedJobItemProp.FATAL);
    }

    /**
     * Adds ExcludedJobItemProp.FATAL to the order by clause to be used in ascending or descending order
     * based on the value of bAscending
     * 
     * @param bAscending if true the property is to be used in an ascending order, otherwise the property is
     *        used in a descending order
     */
    public void addOrderByFatal(boolean bAscending) {
        addOrderBy(ExcludedJobItemProp.FATAL, bAscending);
    }

    /**
     * Adds ExcludedJobItemProp.REFERRER_RELATION to the order by clause to be used in ascending order
     */
    public void addOrderByReferrerRelation() {
        addOrderBy(ExcludedJobItemProp.REFERRER_RELATION);
    }

    /**
     * Adds ExcludedJobItemProp.REFERRER_RELATION to the order by clause to be used in ascending or
     * descending order based on the value of bAscending
     * 
     * @param bAscending if true the property is to be used in an ascending order, otherwise the property is
     *        used in a descending order
     */
    public void addOrderByReferrerRelation(boolean bAscending) {
        addOrderBy(ExcludedJobItemProp.REFERRER_RELATION, bAscending);
    }

    /**
     * Adds ExcludedJobItemProp.ITEM_PUBLISH_DATE to the order by clause to be used in ascending order
     */
    public void addOrderByPublishDate() {
        // Sorts on ITEM_PUBLISH_DATE. The method name drops the "Item" that the other item-prop
        // methods in this class carry.
        addOrderBy(ExcludedJobItemProp.ITEM_PUBLISH_DATE);
    }

    /**
     * Adds ExcludedJobItemProp.ITEM_PUBLISH_DATE to the order by clause to be used in ascending or
     * descending order based on the value of bAscending
     * 
     * @param bAscending if true the property is to be used in an ascending order, otherwise the property is
     *        used in a descending order
     */
    public void addOrderByPublishDate(boolean bAscending) {
        addOrderBy(ExcludedJobItemProp.ITEM_PUBLISH_DATE, bAscending);
    }

    /**
     * Adds ExcludedJobItemProp.ITEM_UNPUBLISH_DATE to the order by clause to be used in ascending order
     */
    public void addOrderByUnpublishDate() {
        // Sorts on ITEM_UNPUBLISH_DATE. The method name drops "Item", like addOrderByPublishDate.
        addOrderBy(ExcludedJobItemProp.ITEM_UNPUBLISH_DATE);
    }

    /**
     * Adds ExcludedJobItemProp.ITEM_UNPUBLISH_DATE to the order by clause to be used in ascending or
     * descending order based on the value of bAscending
     * 
     * @param bAscending if true the property is to be used in an ascending order, otherwise the property is
     *        used in a descending order
     */
    public void addOrderByUnpublishDate(boolean bAscending) {
        addOrderBy(ExcludedJobItemProp.ITEM_UNPUBLISH_DATE, bAscending);
    }

}
