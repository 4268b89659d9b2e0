package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.translate.ITranslatableJavaBean;

/**
 * 
 * This object provides typesafe access to the Vignette 
 * Channel type data.  
 *
 */
public class ChannelDBQuery extends ExtensibleObjectDBQuery implements ITranslatableJavaBean {

	public ChannelDBQuery() {
		// The type reference comes from Channel, matching the Channel query type that getQueryType
		// returns.
		super(Channel.getTypeObjectTypeRef());
    }

    /**
     * Returns the type of this query object instance.
     * @return the type of this query object
     */

    public Query.QueryType getQueryType() {
        return Query.QueryType.Channel;
    }


    public Class getWhereClauseClass() {
        // This class and the instance from createWhereClause are both ChannelWhereClause; change
        // them together so callers get the type they ask for.
        return ChannelWhereClause.class;
    }

    public ChannelWhereClause createWhereClause() {
        return new ChannelWhereClause();
    }

    public void setWhereClause(WhereClause whereClause) throws ApplicationException {
        // Pure delegation to the superclass; any ApplicationException it throws reaches the caller
        // unchanged.
        super.setWhereClause(whereClause);
        return;
    }

    public void addWhereClause(WhereClause whereClause) throws ApplicationException {
        // Same delegation as setWhereClause: no checks are added here, and the exception passes
        // through.
        super.addWhereClause(whereClause);
        return;
    }



    /**
     * Adds "Name" property as an orderBy property.
     * This method adds "Name" property in an ascending
     * order. 
     */
    public void addOrderByName() {
        // The direction is left to the superclass's one-argument addOrderBy; the Javadoc states it
        // is ascending.
        addOrderBy(ChannelProp.NAME);
        return;
    }

    /**
     * Adds "Name" property as an orderBy property.
     * @param ascending - set TRUE to order attribute as ascending otherwise descending
     */
    public void addOrderByName(boolean ascending) {
        // Each call adds one more sort key, so the order of the calls sets the sort priority only
        // as far as addOrderBy keeps them in sequence.
        addOrderBy(ChannelProp.NAME, ascending);
        return;
    }


    /**
     * Adds "Description" property as an orderBy property.
     *  This method adds "Description" property in an ascending
     * order. 
     */
    public void addOrderByDescription() {
        addOrderBy(ChannelProp.DESCRIPTION);
        return;
    }

    /**
     * Adds "Description" property as an orderBy property.
     * @param ascending - set TRUE to order attribute as ascending otherwise descending
     */
    public void addOrderByDescription(boolean ascending) {
        addOrderBy(ChannelProp.DESCRIPTION, ascending);
        return;
    }


    /**
     * Adds "Active" property as an orderBy property.
     *  This method adds "Active" property in an ascending
     * order. 
     */
    public void addOrderByActive() {
        addOrderBy(ChannelProp.ACTIVE);
        return;
    }

    /**
     * Adds "Active" property as an orderBy property.
     * @param ascending - set TRUE to order attribute as ascending otherwise descending
     */
    public void addOrderByActive(boolean ascending) {
        addOrderBy(ChannelProp.ACTIVE, ascending);
        return;
    }


    /**
     * Adds "ParentChannelRef" property as an orderBy property.
     *  This method adds "ParentChannelRef" property in an ascending
     * order. 
     */
    public void addOrderByParentChannelRef() {
        addOrderBy(ChannelProp.PARENT_CHANNEL_REF);
        return;
    }

    /**
     * Adds "ParentChannelRef" property as an orderBy property.
     * @param ascending - set TRUE to order attribute as ascending otherwise descending
     */
    public void addOrderByParentChannelRef(boolean ascending) {
        addOrderBy(ChannelProp.PARENT_CHANNEL_REF, ascending);
        return;
    }


    /**
     * Adds "OrderAsSibling" property as an orderBy property.
     *  This method adds "OrderAsSibling" property in an ascending
     * order. 
     */
    public void addOrderByOrderAsSibling() {
        addOrderBy(ChannelProp.ORDER_AS_SIBLING);
        return;
    }

    /**
     * Adds "OrderAsSibling" property as an orderBy property.
     * @param ascending - set TRUE to order attribute as ascending otherwise descending
     */
    public void addOrderByOrderAsSibling(boolean ascending) {
        addOrderBy(ChannelProp.ORDER_AS_SIBLING, ascending);
        return;
    }


    /**
     * Adds "PageRef" property as an orderBy property.
     *  This method adds "PageRef" property in an ascending
     * order. 
     */
    public void addOrderByPageRef() {
        addOrderBy(ChannelProp.PAGE_REF);
        return;
    }

    /**
     * Adds "PageRef" property as an orderBy property.
     * @param ascending - set TRUE to order attribute as ascending otherwise descending
     */
    public void addOrderByPageRef(boolean ascending) {
        addOrderBy(ChannelProp.PAGE_REF, ascending);
        return;
    }


    /**
     * Adds "SiteRef" property as an orderBy property.
     *  This method adds "SiteRef" property in an ascending
     * order. 
     */
    public void addOrderBySiteRef() {
        addOrderBy(ChannelProp.SITE_REF);
        return;
    }

    /**
     * Adds "SiteRef" property as an orderBy property.
     * @param ascending - set TRUE to order attribute as ascending otherwise descending
     */
    public void addOrderBySiteId(boolean ascending) {
        // Despite the SiteId name, this orders by SITE_REF, the same property as
        // addOrderBySiteRef, with the caller's direction.
        addOrderBy(ChannelProp.SITE_REF, ascending);
        return;
    }



    /**
     * Adds "Name" property to be returned as part of the query.
     */
    public void addReturnsName()  {

		// Every addReturns method makes this same BASE call and passes no property of its own, so
		// the argument sent does not depend on which one is called.
		adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
        return;
    }


    /**
     * Adds "Description" property to be returned as part of the query.
     */
    public void addReturnsDescription()  {

		adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
        return;
    }


    /**
     * Adds "Active" property to be returned as part of the query.
     */
    public void addReturnsActive()  {

		adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
        return;
    }


    /**
     * Adds "ParentChannelRef" property to be returned as part of the query.
     */
    public void addReturnsParentChannelRef()  {

		adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
        return;
    }


    /**
     * Adds "OrderAsSibling" property to be returned as part of the query.
     */
    public void addReturnsOrderAsSibling()  {

		adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
        return;
    }


    /**
     * Adds "PageRef" property to be returned as part of the query.
     */
    public void addReturnsPageRef()  {

		adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
        return;
    }


    /**
     * Adds "SiteRef" property to be returned as part of the query.
     */
    public void addReturnsSiteRef()  {

		adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
        return;
    }



}
