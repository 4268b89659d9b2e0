/*
 * Specialises ExtensibleObjectDBQuery for SiteBusiness objects. The constructor fixes the object
 * type from SiteBusiness, and the overrides report the SiteBusiness query type and hand out
 * SiteBusinessWhereClause instances.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.javabean.SiteBusiness;

public class SiteBusinessDBQuery extends com.garderen.as.client.common.ExtensibleObjectDBQuery
{
	public SiteBusinessDBQuery()
	{
		// The type ref passed to the superclass ties every query built here to the SiteBusiness
		// object type.
		super(SiteBusiness.getTypeObjectTypeRef());
	}

	/** {@inheritDoc} */
	@Override
	public com.garderen.as.client.common.Query.QueryType getQueryType()
	{
		return com.garderen.as.client.common.Query.QueryType.SiteBusiness;
	}

	/**
	 * getWhereClauseClass - Gets the <code>WhereClause</code> class associated with this query
	 *
	 * @return WhereClause
	 */
	@Override
	public Class getWhereClauseClass()
	{
		// Keep this in step with createWhereClause, which builds an instance of the same class.
		return com.garderen.as.client.common.SiteBusinessWhereClause.class;
	}

	/** {@inheritDoc} */
	@Override
	public com.garderen.as.client.common.SiteBusinessWhereClause createWhereClause()
	{
		return new SiteBusinessWhereClause();
	}

	/** {@inheritDoc} */
	@Override
	public void setWhereClause(com.garderen.as.client.common.WhereClause pWhereClause) throws com.garderen.as.client.exception.ApplicationException
	{
		super.setWhereClause(pWhereClause);
	}

	/** {@inheritDoc} */
	@Override
	public void addWhereClause(com.garderen.as.client.common.WhereClause pWhereClause) throws com.garderen.as.client.exception.ApplicationException
	{
		super.addWhereClause(pWhereClause);
	}
}
