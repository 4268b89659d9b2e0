/*
 * Holds the criteria for content instance queries, while merging and copying are left entirely to
 * the parent clause.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.IQueryOp;

public class ContentInstanceWhereClause extends ExtensibleObjectWhereClause
	implements ITranslatableJavaBean, Cloneable
{

	public ContentInstanceWhereClause ()
	{
	}

	public void addWhereClause(WhereClause clause) throws ApplicationException
	{
	    super.addWhereClause(clause);
	}
	
	/**
	 * User attributes go through the inherited generic attribute check unchanged.
	 */
	public void checkUserAttribute(String name, IQueryOp op, Object value)
	{
	    checkAttribute(name, op, value);
	}

	public Object clone ()
	{
		return super.clone();
	}
}
