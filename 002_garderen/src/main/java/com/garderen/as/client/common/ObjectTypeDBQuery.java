package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.translate.ITranslatableJavaBean;

/**
 * Database query object used to query ObjectType tables.
 * This query will return <a href="../javabean/ObjectType.html">ObjectType</a> objects.
 */
public class ObjectTypeDBQuery extends ExtensibleObjectDBQuery implements ITranslatableJavaBean
{

    /**
     * Create an <code>ObjectTypeDBQuery</code> object.
     * This routine is generally used to create a query.
     */
    public ObjectTypeDBQuery()
    {
        // By default the query targets ObjectType's own type reference. Subclasses supply a
        // different one through the protected constructor.
        super(ObjectType.getTypeObjectTypeRef());
    }

    /**
     * Constructor that takes in an ObjectTypeRef for use in subclasses.
     * @param objectTypeRef ObjectType reference.
     */
    protected ObjectTypeDBQuery(ObjectTypeRef objectTypeRef)
    {
        super(objectTypeRef);
    }

    /**
     * Returns an enum indicating the database query type for this query
     *
     * @return The QueryType for this query
     */
    @Override
    public QueryType getQueryType()
    {
        return QueryType.ObjectType;
    }

    /**
     * Returns the Class of the WhereClause used by this query.
     */
    @Override
    public Class getWhereClauseClass()
    {
        // Must name the same class that createWhereClause instantiates.
        return ObjectTypeWhereClause.class;
    }

    /**
     * Creates a new WhereClause suitable for this query.
     * @return a new ObjectTypeWhereClause
     */
    @Override
    public ObjectTypeWhereClause createWhereClause() {
        return new ObjectTypeWhereClause();
    }

    /**
     * Validates the supplied <code>WhereClause</code> to ensure it is valid for
     * this query.  If valid, it sets the supplied <code>WhereClause</code>
     * as the WhereClause and adjusts the Properties object held by Query if necessary
     * so that all properties required by the Javabean are included.
     * @param clause the <code>WhereClause</code> that will be set as the
     * <code>WhereClause</code> for the query.
     * @throws ApplicationException when the <code>WhereClause</code> is
     *         invalid for any reason.
     */
    @Override
    public void setWhereClause(WhereClause clause) throws ApplicationException {
        // Only delegates. Validation and the property adjustment described above are done by the
        // superclass.
        super.setWhereClause(clause);
     }

    /**
     * Validates the supplied <code>WhereClause</code> to ensure it is valid for
     * this query.  If valid, it adds the supplied <code>WhereClause</code>
     * as the WhereClause and adjusts the Properties object held by Query if necessary
     * so that all properties required by the Javabean are included.
     * @param clause the <code>WhereClause</code> that will be added to the
     * <code>WhereClause</code> for the query.
     * @throws ApplicationException when the <code>WhereClause</code> is
     *         invalid for any reason.
     */
    @Override
    public void addWhereClause(WhereClause clause) throws ApplicationException {
        super.addWhereClause(clause);
    }

    /**
     * Adds ascending orderBy on the NAME property of the
     * <a href="../javabean/ObjectType.html">ObjectType</a>JavaBean.
     */
    @Override
    public void addOrderByName() {
        // Uses the one-argument addOrderBy, which this method's contract defines as ascending.
        addOrderBy(ObjectTypeProp.NAME);
    }

    /**
     * Adds orderBy on the NAME property of the
     * <a href="../javabean/ObjectType.html">ObjectType</a>JavaBean.
     * @param ascending if true order by will be ascending; if false, descending.
     */
    @Override
    public void addOrderByName(boolean ascending) {
        addOrderBy(ObjectTypeProp.NAME, ascending);
    }

    /**
     * Adds ascending orderBy on the DISPLAY_NAME property of the
     * <a href="../javabean/ObjectType.html">ObjectType</a>JavaBean.
     */
    public void addOrderByDisplayName() {
        // Unlike addOrderByName, this and the overload below are not overrides. They exist only on
        // this query type and its subclasses.
        addOrderBy(ObjectTypeProp.DISPLAY_NAME);
    }

    /**
     * Adds orderBy on the DISPLAY_NAME property of the
     * <a href="../javabean/ObjectType.html">ObjectType</a>JavaBean.
     * @param ascending if true order by will be ascending; if false, descending.
     */
    public void addOrderByDisplayName(boolean ascending) {
        addOrderBy(ObjectTypeProp.DISPLAY_NAME, ascending);
    }
}
