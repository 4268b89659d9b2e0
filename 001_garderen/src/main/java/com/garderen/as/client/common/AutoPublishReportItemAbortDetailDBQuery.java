package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.IObjectProp;

 /**
 * Query for AutoPublishReportItemAbortDetail objects.
 */
public class AutoPublishReportItemAbortDetailDBQuery extends
        AutoPublishReportItemDBQuery {

    /**
     * @see Query#getQueryType()
     */
    public Query.QueryType getQueryType() {
        // Tells the query layer to return abort-detail rows rather than plain report items.
        return Query.QueryType.AutoPublishReportItemAbortDetail;
    } // getQueryType

    /**
     * @see Query#getWhereClauseClass()
     */
    public Class getWhereClauseClass() {
        // Must match what createWhereClause returns below.
        return AutoPublishReportItemAbortDetailWhereClause.class;
    } // getWhereClauseClass

    /**
     * @see Query#createWhereClause()
     */
    public AutoPublishReportItemAbortDetailWhereClause createWhereClause() {
        // Narrows the return type so callers get abort-detail-specific where-clause methods
        // without a cast.
        return new AutoPublishReportItemAbortDetailWhereClause();
    } // createWhereClause

    /**
     * Behaves exactly as the parent method; this class adds no check on the clause type.
     */
    public void setWhereClause(WhereClause wc) throws ApplicationException {
        super.setWhereClause(wc);
    } // setWhereClause

    public void addWhereClause(WhereClause wc) throws ApplicationException {
        super.addWhereClause(wc);
    } // addWhereClause

    /**
     * Add an order by clause to the query for an
     * AutoPublishReportItemAbortDetail property.
     * @param prop AutoPublishReportItemAbortDetailProp
     */
    public void addOrderBy(AutoPublishReportItemAbortDetailProp prop) {
        // The IObjectProp cast selects the parent overload. Without it, this call would resolve to
        // this same method and recurse until the stack overflows.
        addOrderBy((IObjectProp) prop);
    } // addOrderBy

    /**
     * Add an order by clause to the query for an
     * AutoPublishReportItemAbortDetail property.
     * @param prop AutoPublishReportItemAbortDetailProp
     * @param ascending if true then the sort order is ascending,
     * otherwise the sort order is descending.
     */
    public void addOrderBy(AutoPublishReportItemAbortDetailProp prop, boolean ascending) {
        // Cast needed for the same reason as in the one-argument form, otherwise it recurses into
        // itself.
        addOrderBy((IObjectProp) prop, ascending);
    } // addOrderBy

    /**
     * Add an order by clause to the query for the <code>ItemAbortDate</code> property.
     */
    public void addOrderByItemAbortDate() {
        // Uses the one-argument form, so the sort direction is the parent's default.
        addOrderBy(AutoPublishReportItemAbortDetailProp.ITEM_ABORT_DATE);
    } // addOrderByItemAbortDate

    /**
     * Add an order by clause to the query for the <code>ItemAbortDate</code> property.
     * @param ascending if true then the sort order is ascending,
     * otherwise the sort order is descending.
      */
    public void addOrderByItemAbortDate(boolean ascending) {
        // Each addOrderBy call adds another sort key to the query.
        addOrderBy(AutoPublishReportItemAbortDetailProp.ITEM_ABORT_DATE, ascending);
    } // addOrderByItemAbortDate

    /**
     * Add an order by clause to the query for the <code>ItemAbortReason</code> property.
     */
    public void addOrderByItemAbortReason() {
        addOrderBy(AutoPublishReportItemAbortDetailProp.ITEM_ABORT_REASON);
    } // addOrderByItemAbortReason

    /**
     * Add an order by clause to the query for the <code>ItemAbortReason</code> property.
     * @param ascending if true then the sort order is ascending,
     * otherwise the sort order is descending.
      */
    public void addOrderByItemAbortReason(boolean ascending) {
        addOrderBy(AutoPublishReportItemAbortDetailProp.ITEM_ABORT_REASON, ascending);
    } // addOrderByItemAbortReason

    /**
     * Add an order by clause to the query for the <code>EndpointId</code> property.
     */
    public void addOrderByEndpointId() {
        addOrderBy(AutoPublishReportItemAbortDetailProp.ENDPOINT_ID);
    } // addOrderByEndpointId

    /**
     * Add an order by clause to the query for the <code>EndpointId</code> property.
     * @param ascending if true then the sort order is ascending,
     * otherwise the sort order is descending.
      */
    public void addOrderByEndpointId(boolean ascending) {
        addOrderBy(AutoPublishReportItemAbortDetailProp.ENDPOINT_ID, ascending);
    } // addOrderByEndpointId

    /**
     * Add an order by clause to the query for the <code>EndpointName</code> property.
     */
    public void addOrderByEndpointName() {
        addOrderBy(AutoPublishReportItemAbortDetailProp.ENDPOINT_NAME);
    } // addOrderByEndpointName

    /**
     * Add an order by clause to the query for the <code>EndpointName</code> property.
     * @param ascending if true then the sort order is ascending,
     * otherwise the sort order is descending.
      */
    public void addOrderByEndpointName(boolean ascending) {
        addOrderBy(AutoPublishReportItemAbortDetailProp.ENDPOINT_NAME, ascending);
    } // addOrderByEndpointName

}
