/*
 * Configures a Query for job items. It tells the Query base class which query type,
 * request-parameter class and where-clause class apply, and it creates fresh instances of the
 * latter two. It also lets callers sort results by any JobItemProp. Each addOrderByX method is a
 * shorthand that passes one fixed JobItemProp constant, with or without an ascending flag, to the
 * addOrderBy pair, which hands it on to the base class as an IObjectProp. Where-clause calls go
 * straight to the base class.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.IObjectProp;

public class JobItemDBQuery extends Query
    implements ITranslatableJavaBean, Cloneable
{

    /**
     * This class declares no fields, so everything a query holds is kept in the Query base class.
     */
    public JobItemDBQuery()
    {
    }

    /**
     * Every instance returns the same constant, which marks this as a job item query.
     */
    public Query.QueryType getQueryType()
    {
        return Query.QueryType.JobItem;
    }

    /**
     * Names the class that createRequestParameters builds, so the two must change together;
     * getWhereClauseClass and createWhereClause are paired in the same way.
     */
    public Class getRequestParametersClass()
    {
        return com.garderen.as.client.common.AsObjectRequestParameters.class;
    }

    public Class getWhereClauseClass()
    {
        return com.garderen.as.client.common.JobItemWhereClause.class;
    }

    /**
     * Builds a new object on every call, so two calls never return the same parameters.
     */
    public AsObjectRequestParameters createRequestParameters()
    {
        return new AsObjectRequestParameters();
    }

    /**
     * Declared as JobItemWhereClause, so callers get that type without a cast.
     */
    public JobItemWhereClause createWhereClause()
    {
        return new JobItemWhereClause();
    }

    /**
     * Forwards unchanged to the base class; any ApplicationException comes from there, and
     * addWhereClause below does the same.
     */
    public void setWhereClause(WhereClause cls)
        throws ApplicationException
    {
        super.setWhereClause(cls);
    }

    public void addWhereClause(WhereClause cls)
        throws ApplicationException
    {
        super.addWhereClause(cls);
    }

    /**
     * The cast matters: without it the call would bind to this same JobItemProp overload and
     * recurse until the stack overflows, while with it the inherited IObjectProp overload runs.
     */
    public void addOrderBy(JobItemProp property)
    {
        addOrderBy((IObjectProp) property);
    }

    /**
     * Uses the same cast as the one-argument form and passes the caller's flag through untouched.
     */
    public void addOrderBy(JobItemProp property, boolean ascending)
    {
        addOrderBy((IObjectProp) property, ascending);
    }

    /**
     * The no-flag shorthands leave the sort direction to the base class's one-argument addOrderBy.
     */
    public void addOrderByJobId()
    {
        addOrderBy(JobItemProp.JOB_ID);
    }

    public void addOrderByJobId(boolean ascending)
    {
        addOrderBy(JobItemProp.JOB_ID, ascending);
    }

    public void addOrderByItemId()
    {
        addOrderBy(JobItemProp.ITEM_ID);
    }

    public void addOrderByItemId(boolean ascending)
    {
        addOrderBy(JobItemProp.ITEM_ID, ascending);
    }

    public void addOrderByItemOrder()
    {
        addOrderBy(JobItemProp.ITEM_ORDER);
    }

    public void addOrderByItemOrder(boolean ascending)
    {
        addOrderBy(JobItemProp.ITEM_ORDER, ascending);
    }

    public void addOrderByItemName()
    {
        addOrderBy(JobItemProp.ITEM_NAME);
    }

    public void addOrderByItemName(boolean ascending)
    {
        addOrderBy(JobItemProp.ITEM_NAME, ascending);
    }

    public void addOrderByItemObjectTypeId()
    {
        addOrderBy(JobItemProp.ITEM_OBJECT_TYPE_ID);
    }

    public void addOrderByItemObjectTypeId(boolean ascending)
    {
        addOrderBy(JobItemProp.ITEM_OBJECT_TYPE_ID, ascending);
    }

    public void addOrderByItemObjectTypeXmlName()
    {
        addOrderBy(JobItemProp.ITEM_OBJECT_TYPE_XML_NAME);
    }

    public void addOrderByItemObjectTypeXmlName(boolean ascending)
    {
        addOrderBy(JobItemProp.ITEM_OBJECT_TYPE_XML_NAME, ascending);
    }

    public void addOrderByItemObjectTypeDisplayName()
    {
        addOrderBy(JobItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME);
    }

    public void addOrderByItemObjectTypeDisplayName(boolean ascending)
    {
        addOrderBy(JobItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME, ascending);
    }

    public void addOrderByReferrerId()
    {
        addOrderBy(JobItemProp.REFERRER_ID);
    }

    public void addOrderByReferrerId(boolean ascending)
    {
        addOrderBy(JobItemProp.REFERRER_ID, ascending);
    }

    public void addOrderByReferrerName()
    {
        addOrderBy(JobItemProp.REFERRER_NAME);
    }

    public void addOrderByReferrerName(boolean ascending)
    {
        addOrderBy(JobItemProp.REFERRER_NAME, ascending);
    }

    public void addOrderByReferrerObjectTypeId()
    {
        addOrderBy(JobItemProp.REFERRER_OBJECT_TYPE_ID);
    }

    public void addOrderByReferrerObjectTypeId(boolean ascending)
    {
        addOrderBy(JobItemProp.REFERRER_OBJECT_TYPE_ID, ascending);
    }

    public void addOrderByReferrerObjectTypeXmlName()
    {
        addOrderBy(JobItemProp.REFERRER_OBJECT_TYPE_XML_NAME);
    }

    public void addOrderByReferrerObjectTypeXmlName(boolean ascending)
    {
        addOrderBy(JobItemProp.REFERRER_OBJECT_TYPE_XML_NAME, ascending);
    }

    public void addOrderByReferrerObjectTypeDisplayName()
    {
        addOrderBy(JobItemProp.REFERRER_OBJECT_TYPE_DISPLAY_NAME);
    }

    public void addOrderByReferrerObjectTypeDisplayName(boolean ascending)
    {
        addOrderBy(JobItemProp.REFERRER_OBJECT_TYPE_DISPLAY_NAME, ascending);
    }

    /**
     * The primary shorthands follow the same pattern as the item and referrer ones, one constant
     * per pair.
     */
    public void addOrderByPrimaryId()
    {
        addOrderBy(JobItemProp.PRIMARY_ID);
    }

    public void addOrderByPrimaryId(boolean ascending)
    {
        addOrderBy(JobItemProp.PRIMARY_ID, ascending);
    }

    public void addOrderByPrimaryName()
    {
        addOrderBy(JobItemProp.PRIMARY_NAME);
    }

    public void addOrderByPrimaryName(boolean ascending)
    {
        addOrderBy(JobItemProp.PRIMARY_NAME, ascending);
    }

    public void addOrderByPrimaryObjectTypeId()
    {
        addOrderBy(JobItemProp.PRIMARY_OBJECT_TYPE_ID);
    }

    public void addOrderByPrimaryObjectTypeId(boolean ascending)
    {
        addOrderBy(JobItemProp.PRIMARY_OBJECT_TYPE_ID, ascending);
    }

    public void addOrderByPrimaryObjectTypeXmlName()
    {
        addOrderBy(JobItemProp.PRIMARY_OBJECT_TYPE_XML_NAME);
    }

    public void addOrderByPrimaryObjectTypeXmlName(boolean ascending)
    {
        addOrderBy(JobItemProp.PRIMARY_OBJECT_TYPE_XML_NAME, ascending);
    }

    /**
     * This is the last shorthand pair; JOB_STAGE_ID has none, so sorting by it goes through
     * addOrderBy(JobItemProp) directly.
     */
    public void addOrderByPrimaryObjectTypeDisplayName()
    {
        addOrderBy(JobItemProp.PRIMARY_OBJECT_TYPE_DISPLAY_NAME);
    }

    public void addOrderByPrimaryObjectTypeDisplayName(boolean ascending)
    {
        addOrderBy(JobItemProp.PRIMARY_OBJECT_TYPE_DISPLAY_NAME, ascending);
    }

}
