package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.translate.ITranslatableJavaBean;

public class ContentTypeDBQuery extends ObjectTypeDBQuery
   implements ITranslatableJavaBean
{
    /**
     * Hands the ContentType type reference to the superclass, so this query matches only
     * ContentType beans.
     */
    public ContentTypeDBQuery()
    {
        // Get meta definition of javabean type being queried for
        super(ContentType.getTypeObjectTypeRef());
    }
    
    /**
     * this operation is intended to be used internally by toolkit code only
     */
    public Query.QueryType getQueryType()
    {
        return Query.QueryType.ContentType;
    }
    
    /**
     * access the specific legal where clause for querying this type
     */
    public Class getWhereClauseClass()
    {
        // Must name the same class that createWhereClause instantiates.
        return ContentTypeWhereClause.class;
    }
    
    /**
     * create and return the specific legal where clause for querying this type
     */
    public ContentTypeWhereClause createWhereClause()
    {
        return new ContentTypeWhereClause();
    }

    /**
     * local override to provide stronger typing
     */
    public void setWhereClause(WhereClause clause)
        throws ApplicationException
    {
        // Delegates unchanged; the parameter is still any WhereClause, so no narrower type is
        // checked here.
        super.setWhereClause(clause);
    }

    /**
     * local override to provide stronger typing
     */
    public void addWhereClause(WhereClause clause)
        throws ApplicationException
    {
        // Delegates unchanged, like setWhereClause.
        super.addWhereClause(clause);
    }
}
