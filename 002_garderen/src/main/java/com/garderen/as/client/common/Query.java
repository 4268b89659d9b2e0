package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * A generic class used for the construction of queries for server objects.
 * A subclass of this class along with its corresponding subclass of
 * AsObjectRequestParameters is instantiated and parameterized.
 * <p/>
 * Queries contain a where clause and an order-by list. The where clause
 * defines what objects are returned from the query; the order-by list
 * defines the properties used for sorting the results.
 * <p/>
 * Queries are intended to be reusable. Their state may be reinitialized
 * with the <code>reset()</code> method.
 *
 */
public abstract class Query
    implements Serializable, Cloneable {
    //
    // Inner classes
    // ------------------------------------------------------------

    /**
     * An enumeration of the query types.
     *
     */
    public static enum QueryType {
        /**
         * Indicates a query for auto publish report items.
         */
        AutoPublishReportItem,

        /**
         * Indicates a query for auto publish abort details.
         */
        AutoPublishReportItemAbortDetail,

        /**
         * Indicates a query for excluded files.
         */
        ExcludedJobItem,

        /**
         * Indicates the query is for managed objects.
         */
        ManagedObject,

        /**
         * Indicates the query is for extensible objects.
         */
        ExtensibleObject,

        /**
         * Indicates the query is for channels.
         */
        Channel,

        /**
         * Indicates the query is for content instances.
         */
        ContentInstance,

        /**
         * Indicates the query is for object types.
         */
        ObjectType,

        /**
         * Indicates the query is for content types.
         */
        ContentType,

        /**
         * Indicates the query is for sites.
         */
        Site,

        /**
         * Indicates the query is for static files.
         */
        StaticFile,        

        /**
         * Indicates the query is for multiple object types.
         */
        MultiTypes,

        /**
         * Indicates the query is for channel items.
         */
        ChannelItem,

        /**
         * Indicates the query is for project items.
         */
        ProjectItem,

        /**
         * Indicates the query is for projects.
         */
        Project
    }

    /**
     * An inner class for defining an order-by value. An order-by value
     * refers to a property that will be used for sorting the results
     * of the query.
     * <div align="center"><table cellspacing="0" border="1">
     * <tbody><tr>
     * <td align="center">
     * <b>Example: order results by headline descending and then name ascending</b></td>
     * </tr>
     * <tr>
     * <td><pre>
     * query.addOrderBy(IContentInstance.PROP_HEADLINE, false);
     * query.addOrderBy(IContentInstance.PROP_NAME);
     * </pre></td>
     * </tr>
     * </tbody></table></div>
     */
    public class OrderByEntry
        implements Serializable {

        /**
         * As a non-static inner class, every entry holds a reference to the Query that created it.
         * Serializing an entry therefore serializes that whole Query, and entries copied into
         * another query's list still point at the original.
         */
        private IObjectProp property;
        private boolean ascending;

        /**
         * Constructs an object representing an order-by value.
         *
         * @param prop
         *            the property to be used for sorting
         * @param ascending
         *            a boolean value indicating whether the results should be
         *            in ascending [true] or descending [false] order. The
         *            default value is ascending [true].
         */
        public OrderByEntry(IObjectProp prop, boolean ascending) {
            property = prop;
            this.ascending = ascending;
        }

        /**
         * Returns the property for the order-by value.
         *
         * @return the property for the order-by value
         */
        public IObjectProp getProperty() {
            return property;
        }

        /**
         * Returns <code>true</code> if the order-by value indicates ascending
         * sort order, <code>false</code> if descending sort order.
         *
         * @return <code>true</code> if the order-by value indicates ascending
         *         sort order, <code>false</code> if descending sort order
         */
        public boolean isAscending() {
            return ascending;
        }
    }

    //
    // Members
    // ------------------------------------------------------------

    /**
     * The query object (complex query condition).
     */
    private WhereClause mWhereClause;

    /**
     * The order by list.
     */
    private ArrayList mOrderByList = new ArrayList(1);

    //
    // Public methods
    // ------------------------------------------------------------

    /**
     * Returns the query's type.
     *
     * @return the query type
     */
    public abstract QueryType getQueryType();

    /**
     * Returns the class used for the where clause in the query.
     *
     * @return the class used for the where clause
     */
    public abstract Class getWhereClauseClass();

    /**
     * Creates an instance of the where clause to associate with the query.
     *
     * @return a new instance of the where clause class
     */
    public abstract WhereClause createWhereClause();

    /**
     * Returns the class used for the request parameters in the query.
     * @return the class used for the request parameters
     */
    public abstract Class getRequestParametersClass();

    /**
     * Creates an instance of the request parameters to associate with the query.
     * @return a new instance of the request parameters class
     */
    public abstract AsObjectRequestParameters createRequestParameters();

    /**
      * Resets the where clause and the order-by list so that the
      * instance can be reused in subsequent queries.
      *
     */
    public void reset() {
        // Both calls work on the current objects. The order-by list is cleared in place, so a list
        // handed in through setOrderByList is emptied for its owner as well.
        clearWhereClause();
        clearOrderByList();
    }

    /**
     * Sets the query object to be used in the query.
     * @param query the query object to associate with the query
     * @throws ApplicationException if unable to set the object into the query
     */
    public void setWhereClause(WhereClause query)
        throws ApplicationException {

        // Null means "no where clause" and clears the current one instead of going through
        // validation.
        if (query == null) {
            clearWhereClause();
            return;
        }

        // validate that the passed in Object is of the correct Class
        validateWhereClause(query);

        // update the query.
        mWhereClause = query;
    }

    /**
     * Adds a WhereClause to the existing where clause, or sets it if there
     * is none yet.
     * @param query the query object to associate with the query
     * @throws ApplicationException if unable to set the object into the query
     */
    public void addWhereClause(WhereClause query)
        throws ApplicationException {

        // Only the first clause passes through setWhereClause and its class check. Later clauses
        // go straight to the existing clause's addWhereClause, and a null argument with no current
        // clause just leaves the clause empty.
        if (mWhereClause == null) {
            setWhereClause(query);
        } else {
            mWhereClause.addWhereClause(query);
        }

    }

    /**
     * Validates that the passed in Object is of the correct type for this
     * Query.
     * @param query the query object to validate
     * @throws ApplicationException if the query object is an invalid object
     *         for this query
     */
    private void validateWhereClause(WhereClause query)
        throws ApplicationException {
        // Null counts as valid here. setWhereClause never reaches this point with null anyway.
        if (query == null) {
            return;
        }

        // check that the query is of the right class
        String currentClass = query.getClass().getName();
        // The names are compared exactly rather than through instanceof. A subclass of the
        // expected where-clause class is therefore rejected, and only the exact class returned by
        // getWhereClauseClass is accepted.
        String expectedClass = getWhereClauseClass().getName();

        if (!currentClass.equals(expectedClass)) {
            // The message is built from this query's concrete class name and the expected
            // where-clause class name, and it is raised as INVALID_PARAMETER.
            MsgObject msg = ClientCommonMsg.getMsgObject(
                    "77",
                    getClass().getName(),
                    expectedClass
                );
            throw ApplicationException.getOne(
                    ASErrorCode.INVALID_PARAMETER,
                    this,
                    msg
                );
        }
    }

    /**
     * Returns the query object used to obtain the results of the query.
     * @return the query object associated with the query
     */
    public WhereClause getWhereClause() {
        return mWhereClause;
    }

    /**
     * Resets the state of the query object to null.
     */
    public void clearWhereClause() {
        mWhereClause = null;
    }

    /**
     * Returns the "return" property list.
     * @return an empty set
     */
    public HashSet getReturns() {
        // A new empty set is built on every call, so changes made to the returned set are not kept
        // by the query.
        return new HashSet();
    }

    /**
     * Clears the "returns" properties.
     */
    public void clearReturns() {
        // todo: to be implemented
    }

    /**
     * Adds a property to be used for sorting a query as an order-by value.
     * The order-by values are cleared with the
     * {@link Query#clearOrderByList()} method.
     *
     * @param prop
     *            the property to be used for sorting
     * @param ascending
     *            sets whether the order-by value will cause results to be
     *            sorted in ascending [true] or descending [false] order
     */
    protected void addOrderBy(IObjectProp prop, boolean ascending) {
        mOrderByList.add(new OrderByEntry(prop, ascending));
    }

    /**
     * Adds a property to be used for sorting a query in ascending order.
     * <div align="center"><table cellspacing="0" border="1">
     * <tbody><tr>
     * <td align="center"><b>Example: order results by name</b></td>
     * </tr>
     * <tr>
     * <td><pre>
     * query.addOrderBy(IContentInstance.PROP_NAME);
     * </pre></td>
     * </tr>
     * </tbody></table></div>
     * 
     * @param prop
     *            the property to be used for sorting
     */
    protected void addOrderBy(IObjectProp prop) {
        mOrderByList.add(new OrderByEntry(prop, true));
    }

    /**
     * Returns the list of properties that will be used as order-by values for
     * sorting a query.
     * 
     * @return an array list of order-by values
     */
    public ArrayList getOrderByList() {
        // This is the live internal list, not a copy, so callers that change it change this
        // query's sort order.
        return mOrderByList;
    }

    /**
     * Replaces the properties used for sorting a query as order-by values with
     * a list of order-by values that is provided by the caller.
     * 
     * @param list
     *            an array list of order-by values to use in the query
     */
    public void setOrderByList(ArrayList list) {
        // A null list clears the current list instead of storing null, so mOrderByList stays
        // non-null for getOrderByProperties and clearOrderByList.
        if (list == null) {
            clearOrderByList();
        } else {
            // The caller's list is kept by reference, not copied. Every element must be an
            // OrderByEntry, because getOrderByProperties casts each one and fails with
            // ClassCastException on anything else.
            mOrderByList = list;
        }
    }

    /**
     * Removes all the properties to be used for sorting a query as order-by
     * values.
     */
    public void clearOrderByList() {
        mOrderByList.clear();
    }

    /**
     * A convenience method for getting all fields needed for the query
     * (the where clause and order by fields).
     *
     * @return a HashSet of the properties associated with the query
     */
    public HashSet getProperties() {
        // Both parts are merged into one set, so a property used both in the where clause and for
        // sorting appears only once.
        HashSet flags = new HashSet();

        // load the where clause properties
        HashSet whereFlags = getWhereProperties();
        flags.addAll(whereFlags);

        // load the order by properties
        HashSet orderByFlags = getOrderByProperties();
        flags.addAll(orderByFlags);

        return flags;
    }

    /**
     * Returns the properties used by the where clause of the query.
     *
     * @return a HashSet of the where clause properties
     */
    public HashSet getWhereProperties() {
        HashSet flags = new HashSet();

        // load the where clause properties
        if (mWhereClause != null) {
            mWhereClause.loadProperties(flags);
        }
        return flags;
    }

    /**
     * Returns the properties used as order-by values of the query.
     *
     * @return a HashSet of the order-by properties
     */
    public HashSet getOrderByProperties() {
        HashSet flags = new HashSet();

        // load order by properties
        int numOrderBy = mOrderByList.size();
        // The result is a HashSet, so sort order and ascending or descending flags are lost. Use
        // getOrderByList when the sequence matters.
        for (int i = 0; i < numOrderBy; i++) {
            OrderByEntry orderEnt =
                (OrderByEntry) mOrderByList.get(i);
            flags.add(orderEnt.getProperty());
        }
        return flags;
    }

    /**
     * Provides a clone method for this class that also copies the where
     * clause and the order by list.
     *
     * @return a copy of this query object
     */
    @Override
    public Object clone() {
        Query obj = null;
        try {
            // Query implements Cloneable, so Object.clone does not throw here and obj is non-null
            // below. The copy starts out sharing every field with this query.
            obj = (Query) super.clone();
        } catch (CloneNotSupportedException ex) {
            // ignore this
        }

        // copy the query object
        if (mWhereClause != null) {
            // The where clause is replaced by its own clone, so adding clauses to the copy does
            // not alter this query's clause.
            obj.mWhereClause =
                (WhereClause) mWhereClause.clone();
        }

        // copy the order by list
        if (mOrderByList != null) {
            // ArrayList.clone copies only the list, so both queries share the same OrderByEntry
            // objects. Clearing or adding on one list leaves the other unchanged.
            obj.mOrderByList =
                (ArrayList) mOrderByList.clone();
        }
        return obj;
    }
}
