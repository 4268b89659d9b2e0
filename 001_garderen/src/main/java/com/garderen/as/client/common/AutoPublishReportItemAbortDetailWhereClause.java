package com.garderen.as.client.common;

/**
 * Adds abort-detail terms on top of the item clause. Every item check inherited from the parent
 * can be used in the same clause.
 */
public class AutoPublishReportItemAbortDetailWhereClause extends AutoPublishReportItemWhereClause
{


    /** Constructor for the AutoPublishReportItemAbortDetailWhereClause class. */
    public AutoPublishReportItemAbortDetailWhereClause()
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
     * Add a WhereTerm that checks against the item abortion date.
     */
    public void checkItemAbortDate(com.garderen.util.DateQueryOp op, java.util.Date val)
    {
        // Adds the term directly. The parent's date checks go through
        // ManagedObjectWhereClause.checkDate instead.
        termList.add(new WhereTerm(AutoPublishReportItemAbortDetailProp.ITEM_ABORT_DATE, op, val));

    }

    /**
     * Add a WhereTerm that checks against the item abort reason.
     */
    public void checkItemAbortReason(com.garderen.util.StringQueryOp op, java.lang.String val)
    {
        termList.add(new WhereTerm(AutoPublishReportItemAbortDetailProp.ITEM_ABORT_REASON, op, val));

    }

    /**
     * Add a WhereTerm that checks against the endpoint id.
     */
    public void checkEndpointId(com.garderen.util.ObjectQueryOp op, com.garderen.cms.client.common.ObjectId val)
    {
        // A null id gives a term with a null value. Otherwise the term stores the id from getId(),
        // not the ObjectId itself.
        termList.add(new WhereTerm(AutoPublishReportItemAbortDetailProp.ENDPOINT_ID, op, val != null ? val.getId() : null));

    }

    /**
     * Add a WhereTerm that checks against the endpoint name.
     */
    public void checkEndpointName(com.garderen.util.StringQueryOp op, java.lang.String val)
    {
        termList.add(new WhereTerm(AutoPublishReportItemAbortDetailProp.ENDPOINT_NAME, op, val));

    }

}
