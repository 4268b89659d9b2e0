package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.translate.ITranslatableJavaBean;

/**
 * <p>
 * A <code>Query</code> implementation for <code>ObjectLabel</code> objects.
 * </p>
 */
public class ObjectLabelDBQuery
	extends ManagedObjectDBQuery
	implements ITranslatableJavaBean
{
	/**
	 * Kept fixed so serialized queries stay readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * <p>
	 * Creates a <code>Query</code> against the <code>ObjectLabel</code> type.
	 * </p>
	 */
	public ObjectLabelDBQuery()
	{
		// Binds the query to the ObjectLabel type; getQueryType and the where-clause methods below
		// must describe that same type.
		super(ObjectLabel.getTypeObjectTypeRef());
	}

	/**
	 * <p>
	 * Returns {@link Query.QueryType#ObjectLabel}.
	 * </p>
	 * 
	 * @return {@link Query.QueryType#ObjectLabel}
	 */
	@Override
	public Query.QueryType getQueryType()
	{
		return Query.QueryType.ObjectLabel;
	}

	/**
	 * <p>
	 * Returns {@link ObjectLabelWhereClause}.
	 * </p>
	 * 
	 * @return {@link ObjectLabelWhereClause}
	 */
	@Override
	public Class<ObjectLabelWhereClause> getWhereClauseClass()
	{
		// This must name the same class that createWhereClause builds, or the declared clause type
		// and the built clause would not match.
		return ObjectLabelWhereClause.class;
	}

	/**
	 * <p>
	 * Creates a Where Clause for <code>ObjectLabel</code>.
	 * </p>
	 * 
	 * @return a <code>ObjectLabelWhereClause</code> value
	 */
	@Override
	public ObjectLabelWhereClause createWhereClause()
	{
		return new ObjectLabelWhereClause();
	}

	/**
	 * <p>
	 * Adds an initial Where Clause.
	 * </p>
	 * 
	 * @param clause a <code>WhereClause</code> value
	 */
	@Override
	public void setWhereClause(WhereClause clause)
		throws ApplicationException
	{
		// Delegates unchanged; this override adds no check of the clause type.
		super.setWhereClause(clause);
	}

	/**
	 * <p>
	 * Adds subsequent Where Clauses.
	 * </p>
	 * 
	 * @param clause a <code>WhereClause</code> value
	 */
	@Override
	public void addWhereClause(WhereClause clause)
		throws ApplicationException
	{
		// Delegates unchanged; like setWhereClause, it adds no check of the clause type.
		super.addWhereClause(clause);
	}

	/**
	 * <p>
	 * Represents the <code>objectLabelId</code> <code>ObjectLabel</code>
	 * property for an Order By clause.
	 * </p>
	 */
	public void addOrderByLabelId()
	{
		// Sort direction is whatever the one-argument addOrderBy uses; call
		// addOrderByLabelId(boolean) to set it.
		this.addOrderBy(ObjectLabelProp.OBJECT_LABEL_ID);
	}

	/**
	 * <p>
	 * Represents the <code>objectLabelId</code> <code>ObjectLabel</code>
	 * property for an Order By clause.
	 * </p>
	 */
	public void addOrderByLabelId(boolean ascending)
	{
		this.addOrderBy(ObjectLabelProp.OBJECT_LABEL_ID, ascending);
	}

	/**
	 * <p>
	 * Represents the <code>name</code> <code>ObjectLabel</code>
	 * property for an Order By clause.
	 * </p>
	 */
	@Override
	public void addOrderByName()
	{
		// Replaces the inherited name ordering so that it sorts on ObjectLabelProp.NAME.
		this.addOrderBy(ObjectLabelProp.NAME);
	}

	/**
	 * <p>
	 * Represents the <code>name</code> <code>ObjectLabel</code>
	 * property for an Order By clause.
	 * </p>
	 */
	@Override
	public void addOrderByName(boolean ascending)
	{
		this.addOrderBy(ObjectLabelProp.NAME, ascending);
	}

	/**
	 * <p>
	 * Represents the <code>parentLabelId</code> <code>ObjectLabel</code>
	 * property for an Order By clause.
	 * </p>
	 */
	public void addOrderByParentLabelId()
	{
		// This sorts on the parent label id, not on the parent's name.
		this.addOrderBy(ObjectLabelProp.PARENT_LABEL_ID);
	}

	/**
	 * <p>
	 * Represents the <code>parentLabelId</code> <code>ObjectLabel</code>
	 * property for an Order By clause.
	 * </p>
	 */
	public void addOrderByParentLabelId(boolean ascending)
	{
		this.addOrderBy(ObjectLabelProp.PARENT_LABEL_ID, ascending);
	}

	/**
	 * <p>
	 * Represents the <code>domainLabelId</code> <code>ObjectLabel</code>
	 * property for an Order By clause.
	 * </p>
	 */
	public void addOrderByDomainLabelId()
	{
		this.addOrderBy(ObjectLabelProp.DOMAIN_LABEL_ID);
	}

	/**
	 * <p>
	 * Represents the <code>domainLabelId</code> <code>ObjectLabel</code>
	 * property for an Order By clause.
	 * </p>
	 */
	public void addOrderByDomainLabelId(boolean ascending)
	{
		this.addOrderBy(ObjectLabelProp.DOMAIN_LABEL_ID, ascending);
	}

	/**
	 * <p>
	 * Represents the <code>description</code> <code>ObjectLabel</code>
	 * property for an Order By clause.
	 * </p>
	 */
	public void addOrderByDescription()
	{
		this.addOrderBy(ObjectLabelProp.DESCRIPTION);
	}

	/**
	 * <p>
	 * Represents the <code>description</code> <code>ObjectLabel</code>
	 * property for an Order By clause.
	 * </p>
	 */
	public void addOrderByDescription(boolean ascending)
	{
		this.addOrderBy(ObjectLabelProp.DESCRIPTION, ascending);
	}

	/**
	 * <p>
	 * Represents the <code>publishable</code> <code>ObjectLabel</code>
	 * property for an Order By clause.
	 * </p>
	 */
	public void addOrderByPublishable()
	{
		this.addOrderBy(ObjectLabelProp.PUBLISHABLE);
	}

	/**
	 * <p>
	 * Represents the <code>publishable</code> <code>ObjectLabel</code>
	 * property for an Order By clause.
	 * </p>
	 */
	public void addOrderByPublishable(boolean ascending)
	{
		this.addOrderBy(ObjectLabelProp.PUBLISHABLE, ascending);
	}
}
