package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.IObjectProp;

/**
 * Represents a query for job excluded item records in the content management system database.
 * This object is used to initiate a query to the system.
 * 
 * @see WhereClause
 * @see ExcludedJobItemWhereClause
 * @see ExcludedJobItemProp
 */
public class ExcludedJobItemDBQuery extends Query implements ITranslatableJavaBean, Cloneable {

	/**
	 * Returns the query type.  This method returns <i>Query.QueryType.ExcludedJobItem</i>.
	 * 
	 * @return Query.QueryType.ExcludedJobItem
	 * @see Query.QueryType
	 */
	public QueryType getQueryType() {
		// Keep this in step with getWhereClauseClass and the ExcludedJobItemProp constants, so
		// that every piece this class hands out describes the same kind of record.
		return Query.QueryType.ExcludedJobItem;
	}

	/**
	 * This method returns the class object for <i>AsObjectRequestParameters</i>.
	 * 
	 * @return the class object for <i>AsObjectRequestParameters</i>.
	 * @see AsObjectRequestParameters
	 */
	public Class getRequestParametersClass() {
		// Returns the class itself, not an instance. createRequestParameters must build an object
		// of this same class so the two answers agree.
		return AsObjectRequestParameters.class;
	}

	/**
	 * This method returns the class object for <i>ExcludedJobItemWhereClause</i>.
	 * 
	 * @return the class object for <i>ExcludedJobItemWhereClause</i>.
	 * @see ExcludedJobItemWhereClause
	 */
	public Class getWhereClauseClass() {
		// Keep in step with createWhereClause, which returns an instance of exactly this class.
		return ExcludedJobItemWhereClause.class;
	}

	/**
	 * This method returns a new instance of <i>AsObjectRequestParameters</i>.
	 * 
	 * @return a new instance of <i>AsObjectRequestParameters</i>.
	 * @see AsObjectRequestParameters
	 */
	public AsObjectRequestParameters createRequestParameters() {
		// A new object is built on every call, so values set on one returned instance never appear
		// in another.
		return new AsObjectRequestParameters();
	}

	/**
	 * This method returns a new instance of <i>ExcludedJobItemWhereClause</i>.
	 * 
	 * @return a new instance of <i>ExcludedJobItemWhereClause</i>.
	 * @see ExcludedJobItemWhereClause
	 */
	public ExcludedJobItemWhereClause createWhereClause() {
		// Each call returns a new, empty clause that this query does not keep. Terms added to it
		// take effect only after it is passed to setWhereClause or addWhereClause.
		return new ExcludedJobItemWhereClause();
	}

	/**
	 * The method sets the specified where clause for the query.
	 * 
	 * @param where an <i>ExcludedJobItemWhereClause</i> object that defines
	 * the where clause for the query.
	 * @exception ApplicationException if an exception occurs.
	 * @see ExcludedJobItemWhereClause
	 */
	public void setWhereClause(WhereClause where) throws ApplicationException {
		// The parameter is typed WhereClause, so this override makes no check of its own that the
		// clause is an ExcludedJobItemWhereClause. The call is passed through unchanged.
		super.setWhereClause(where);
	}

	/**
	 * The method adds the specified where clause to the query.
	 * 
	 * @param where an <i>ExcludedJobItemWhereClause</i> object that defines
	 * the where clause to add to the query.
	 * @exception ApplicationException if an exception occurs.
	 * @see ExcludedJobItemWhereClause
	 */
	public void addWhereClause(WhereClause where) throws ApplicationException {
		// As with setWhereClause, nothing is checked here and the call is passed through
		// unchanged.
		super.addWhereClause(where);
	}

	/**
	 * The method adds the specified field to the order by clause.
	 * 
	 * @param prop the field to add to the order by clause.
	 * @see ExcludedJobItemProp
	 */
	public void addOrderBy(ExcludedJobItemProp prop) {
		// The cast is required. Without it the call resolves to this same overload, because
		// ExcludedJobItemProp is the more specific type, and it recurses until the stack
		// overflows.
		addOrderBy((IObjectProp) prop);
	}

	
	/**
	 * The method adds the specified field to the order by clause.
	 *
	 * @param prop the field to add to the order by clause.
	 * @param ascending indicates whether to sort in ascending order:<br>
	 * <UL>
	 * <LI><i>true</i> - the order is ascending.</li>
	 * <LI><i>false</i> - the order is descending.</li>
	 * </UL>
	 * @see ExcludedJobItemProp
	 */
	public void addOrderBy(ExcludedJobItemProp prop, boolean ascending) {
		// This cast serves the same purpose as in the one-argument form. It selects the inherited
		// (IObjectProp, boolean) overload instead of calling this method again.
		addOrderBy((IObjectProp) prop, ascending);
	}

	
	/**
	 * This method adds job id to the order by clause.
	 */
	public void addOrderByJobId() {
		// This goes through the one-argument addOrderBy, so no direction is chosen here. The
		// inherited single-argument form decides it.
		addOrderBy(ExcludedJobItemProp.JOB_ID);
	}

	
	/**
	 * This method adds job id to the order by clause.
	 *
	 * @param ascending indicates whether to sort in ascending order:<br>
	 * <UL>
	 * <LI><i>true</i> - the order is ascending.</li>
	 * <LI><i>false</i> - the order is descending.</li>
	 * </UL>
	 */
	public void addOrderByJobId(boolean ascending) {
		// Each helper pair differs only in the prop it passes. A new helper should pass a constant
		// from ExcludedJobItemProp, so that its value has an entry in that class's lookup maps.
		addOrderBy(ExcludedJobItemProp.JOB_ID, ascending);
	}

	
	/**
	 * This method adds job item id to the order by clause.
	 */
	public void addOrderByItemId() {
		addOrderBy(ExcludedJobItemProp.ITEM_ID);
	}

	
	/**
	 * This method adds job item id to the order by clause.
	 *
	 * @param ascending indicates whether to sort in ascending order:<br>
	 * <UL>
	 * <LI><i>true</i> - the order is ascending.</li>
	 * <LI><i>false</i> - the order is descending.</li>
	 * </UL>
	 */
	public void addOrderByItemId(boolean ascending) {
		addOrderBy(ExcludedJobItemProp.ITEM_ID, ascending);
	}

	
	/**
	 * This method adds job item name to the order by clause.
	 */
	public void addOrderByItemName() {
		addOrderBy(ExcludedJobItemProp.ITEM_NAME);
	}

	
	/**
	 * This method adds job item name to the order by clause.
	 *
	 * @param ascending indicates whether to sort in ascending order:<br>
	 * <UL>
	 * <LI><i>true</i> - the order is ascending.</li>
	 * <LI><i>false</i> - the order is descending.</li>
	 * </UL>
	 */
	public void addOrderByItemName(boolean ascending) {
		addOrderBy(ExcludedJobItemProp.ITEM_NAME, ascending);
	}

	
	/**
	 * This method adds job item object type id to the order by clause.
	 */
	public void addOrderByItemObjectTypeId() {
		addOrderBy(ExcludedJobItemProp.ITEM_OBJECT_TYPE_ID);
	}

	
	/**
	 * This method adds job item object type id to the order by clause.
	 *
	 * @param ascending indicates whether to sort in ascending order:<br>
	 * <UL>
	 * <LI><i>true</i> - the order is ascending.</li>
	 * <LI><i>false</i> - the order is descending.</li>
	 * </UL>
	 */
	public void addOrderByItemObjectTypeId(boolean ascending) {
		addOrderBy(ExcludedJobItemProp.ITEM_OBJECT_TYPE_ID, ascending);
	}

	
	/**
	 * This method adds job item object type display name to the order by clause.
	 */
	public void addOrderByItemObjectTypeDisplayName() {
		addOrderBy(ExcludedJobItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME);
	}

	
	/**
	 * This method adds job item object type display name to the order by clause.
	 *
	 * @param ascending indicates whether to sort in ascending order:<br>
	 * <UL>
	 * <LI><i>true</i> - the order is ascending.</li>
	 * <LI><i>false</i> - the order is descending.</li>
	 * </UL>
	 */
	public void addOrderByItemObjectTypeDisplayName(boolean ascending) {
		addOrderBy(ExcludedJobItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME, ascending);
	}

	
	/**
	 * This method adds referrer id to the order by clause.
	 */
	public void addOrderByReferrerId() {
		addOrderBy(ExcludedJobItemProp.REFERRER_ID);
	}

	
	/**
	 * This method adds referrer id to the order by clause.
	 *
	 * @param ascending indicates whether to sort in ascending order:<br>
	 * <UL>
	 * <LI><i>true</i> - the order is ascending.</li>
	 * <LI><i>false</i> - the order is descending.</li>
	 * </UL>
	 */
	public void addOrderByReferrerId(boolean ascending) {
		addOrderBy(ExcludedJobItemProp.REFERRER_ID, ascending);
	}

	
	/**
	 * This method adds referrer name to the order by clause.
	 */
	public void addOrderByReferrerName() {
		addOrderBy(ExcludedJobItemProp.REFERRER_NAME);
	}

	
	/**
	 * This method adds referrer name to the order by clause.
	 *
	 * @param ascending indicates whether to sort in ascending order:<br>
	 * <UL>
	 * <LI><i>true</i> - the order is ascending.</li>
	 * <LI><i>false</i> - the order is descending.</li>
	 * </UL>
	 */
	public void addOrderByReferrerName(boolean ascending) {
		addOrderBy(ExcludedJobItemProp.REFERRER_NAME, ascending);
	}

	
	/**
	 * This method adds referrer object type id to the order by clause.
	 */
	public void addOrderByReferrerObjectTypeId() {
		addOrderBy(ExcludedJobItemProp.REFERRER_OBJECT_TYPE_ID);
	}

	
	/**
	 * This method adds referrer object type id to the order by clause.
	 *
	 * @param ascending indicates whether to sort in ascending order:<br>
	 * <UL>
	 * <LI><i>true</i> - the order is ascending.</li>
	 * <LI><i>false</i> - the order is descending.</li>
	 * </UL>
	 */
	public void addOrderByReferrerObjectTypeId(boolean ascending) {
		addOrderBy(ExcludedJobItemProp.REFERRER_OBJECT_TYPE_ID, ascending);
	}

	
	/**
	 * This method adds referrer object type display name to the order by clause.
	 */
	public void addOrderByReferrerObjectTypeDisplayName() {
		addOrderBy(ExcludedJobItemProp.REFERRER_OBJECT_TYPE_DISPLAY_NAME);
	}

	
	/**
	 * This method adds referrer object type display name to the order by clause.
	 *
	 * @param ascending indicates whether to sort in ascending order:<br>
	 * <UL>
	 * <LI><i>true</i> - the order is ascending.</li>
	 * <LI><i>false</i> - the order is descending.</li>
	 * </UL>
	 */
	public void addOrderByReferrerObjectTypeDisplayName(boolean ascending) {
		addOrderBy(ExcludedJobItemProp.REFERRER_OBJECT_TYPE_DISPLAY_NAME, ascending);
	}

	
	/**
	 * This method adds primary id to the order by clause.
	 */
	public void addOrderByPrimaryId() {
		addOrderBy(ExcludedJobItemProp.PRIMARY_ID);
	}

	
	/**
	 * This method adds primary id to the order by clause.
	 *
	 * @param ascending indicates whether to sort in ascending order:<br>
	 * <UL>
	 * <LI><i>true</i> - the order is ascending.</li>
	 * <LI><i>false</i> - the order is descending.</li>
	 * </UL>
	 */
	public void addOrderByPrimaryId(boolean ascending) {
		addOrderBy(ExcludedJobItemProp.PRIMARY_ID, ascending);
	}

	
	/**
	 * This method adds primary name to the order by clause.
	 */
	public void addOrderByPrimaryName() {
		addOrderBy(ExcludedJobItemProp.PRIMARY_NAME);
	}

	
	/**
	 * This method adds primary name to the order by clause.
	 *
	 * @param ascending indicates whether to sort in ascending order:<br>
	 * <UL>
	 * <LI><i>true</i> - the order is ascending.</li>
	 * <LI><i>false</i> - the order is descending.</li>
	 * </UL>
	 */
	public void addOrderByPrimaryName(boolean ascending) {
		addOrderBy(ExcludedJobItemProp.PRIMARY_NAME, ascending);
	}

	
	/**
	 * This method adds primary object type id to the order by clause.
	 */
	public void addOrderByPrimaryObjectTypeId() {
		addOrderBy(ExcludedJobItemProp.PRIMARY_OBJECT_TYPE_ID);
	}

	
	/**
	 * This method adds primary object type id to the order by clause.
	 *
	 * @param ascending indicates whether to sort in ascending order:<br>
	 * <UL>
	 * <LI><i>true</i> - the order is ascending.</li>
	 * <LI><i>false</i> - the order is descending.</li>
	 * </UL>
	 */
	public void addOrderByPrimaryObjectTypeId(boolean ascending) {
		addOrderBy(ExcludedJobItemProp.PRIMARY_OBJECT_TYPE_ID, ascending);
	}

	
	/**
	 * This method adds primary object type display name to the order by clause.
	 */
	public void addOrderByPrimaryObjectTypeDisplayName() {
		addOrderBy(ExcludedJobItemProp.PRIMARY_OBJECT_TYPE_DISPLAY_NAME);
	}

	
	/**
	 * This method adds primary object type display name to the order by clause.
	 *
	 * @param ascending indicates whether to sort in ascending order:<br>
	 * <UL>
	 * <LI><i>true</i> - the order is ascending.</li>
	 * <LI><i>false</i> - the order is descending.</li>
	 * </UL>
	 */
	public void addOrderByPrimaryObjectTypeDisplayName(boolean ascending) {
		addOrderBy(ExcludedJobItemProp.PRIMARY_OBJECT_TYPE_DISPLAY_NAME, ascending);
	}

	
	/**
	 * This method adds job item approval status to the order by clause.
	 */
	public void addOrderByItemApprovalStatus() {
		addOrderBy(ExcludedJobItemProp.ITEM_APPROVAL_STATUS);
	}

	
	/**
	 * This method adds job item approval status to the order by clause.
	 *
	 * @param ascending indicates whether to sort in ascending order:<br>
	 * <UL>
	 * <LI><i>true</i> - the order is ascending.</li>
	 * <LI><i>false</i> - the order is descending.</li>
	 * </UL>
	 */
	public void addOrderByItemApprovalStatus(boolean ascending) {
		addOrderBy(ExcludedJobItemProp.ITEM_APPROVAL_STATUS, ascending);
	}

	
	/**
	 * This method adds job item job status to the order by clause.
	 */
	public void addOrderByItemJobStatus() {
		// The where clause compares ITEM_JOB_STATUS with the string form of a JobItemStatus, not
		// with the status object.
		addOrderBy(ExcludedJobItemProp.ITEM_JOB_STATUS);
	}

	
	/**
	 * This method adds job item job status to the order by clause.
	 *
	 * @param ascending indicates whether to sort in ascending order:<br>
	 * <UL>
	 * <LI><i>true</i> - the order is ascending.</li>
	 * <LI><i>false</i> - the order is descending.</li>
	 * </UL>
	 */
	public void addOrderByItemJobStatus(boolean ascending) {
		addOrderBy(ExcludedJobItemProp.ITEM_JOB_STATUS, ascending);
	}

	
	/**
	 * This method adds fatal to the order by clause.
	 */
	public void addOrderByFatal() {
		// The where clause compares FATAL with the integer 1 or 0, never with a Boolean.
		addOrderBy(ExcludedJobItemProp.FATAL);
	}

	
	/**
	 * This method adds fatal to the order by clause.
	 *
	 * @param ascending indicates whether to sort in ascending order:<br>
	 * <UL>
	 * <LI><i>true</i> - the order is ascending.</li>
	 * <LI><i>false</i> - the order is descending.</li>
	 * </UL>
	 */
	public void addOrderByFatal(boolean ascending) {
		addOrderBy(ExcludedJobItemProp.FATAL, ascending);
	}


    /**
	 * This method adds referrer relation to the order by clause.
	 */
	public void addOrderByReferrerRelation() {
		addOrderBy(ExcludedJobItemProp.REFERRER_RELATION);
	}

	
	/**
	 * This method adds referrer relation to the order by clause.
	 *
	 * @param ascending indicates whether to sort in ascending order:<br>
	 * <UL>
	 * <LI><i>true</i> - the order is ascending.</li>
	 * <LI><i>false</i> - the order is descending.</li>
	 * </UL>
	 */
	public void addOrderByReferrerRelation(boolean ascending) {
		addOrderBy(ExcludedJobItemProp.REFERRER_RELATION, ascending);
	}
    
}
