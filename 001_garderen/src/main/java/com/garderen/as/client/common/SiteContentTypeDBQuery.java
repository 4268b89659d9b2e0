package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.SiteContentType;

/**
 * Database query over SiteContentType objects. The type reference passed to the superclass fixes
 * which object type is searched.
 */
public class SiteContentTypeDBQuery extends ExtensibleObjectDBQuery {

	/**
	 * Creates a SiteContentTypeDBQuery object.
	 * 
	 */
	public SiteContentTypeDBQuery() {
		super(SiteContentType.getTypeObjectTypeRef());
	}

	/**
	 * Returns the query type of this query.
	 * 
	 */
	public com.garderen.as.client.common.Query.QueryType getQueryType() {
		return Query.QueryType.SiteContentType;
	}

	/**
	 * Must name the same class that createWhereClause instantiates.
	 */
	public Class getWhereClauseClass() {
		return SiteContentTypeWhereClause.class;
	}

	/**
	 * Returns a new, empty clause on each call. Nothing is attached to this query until
	 * setWhereClause or addWhereClause is called.
	 */
	public SiteContentTypeWhereClause createWhereClause() {
		return new SiteContentTypeWhereClause();
	}

	/**
	 * Sets the WhereClause for this query.
	 * 
	 */
	public void setWhereClause(WhereClause clause)
			throws ApplicationException {
		// Only delegates to the superclass, which decides how an unsuitable clause is rejected.
		super.setWhereClause(clause);
	}

	/**
	 * Adds the given WhereClause to the query.
	 * 
	 */
	public void addWhereClause(WhereClause clause)
			throws ApplicationException {
		super.addWhereClause(clause);
	}
}
