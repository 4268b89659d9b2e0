package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.WhereClause;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IObjectProp;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Base for queries that may need two database passes. A first-pass query picks the identifiers for
 * the requested page, then the full objects are loaded by id in chunks. Inner queries are flagged
 * as components so they run as plain single-pass SQL.
 */
public abstract class AsObjectMultiPassSqlQueryBase extends AsObjectSqlQueryBase
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(AsObjectMultiPassSqlQueryBase.class);

    /**
     * Return instances of a query implementation.
     * @see AsObjectSqlQueryBase.getInstance
     */
    protected static AsObjectQueryImplBase getInstance(Query query, AsObjectRequestParameters parms, boolean multiPassQueryComponent)
    throws ApplicationException
    {
        AsObjectQueryImplBase q = getInstance(query, parms);

        // Only multi-pass implementations take the flag; any other instance from the factory is
        // returned unchanged.
        if (q instanceof AsObjectMultiPassSqlQueryBase) {
            ((AsObjectMultiPassSqlQueryBase)q).setMultiPassQueryComponent(multiPassQueryComponent);
        }

        return q;
    }

    /**
     * Execute the specified query.
     * This version is for queries that can fetch their own counts,
     * such as partitioned queries (PagingLists). 
     * @see AsObjectSqlQueryBase.executeQueryCount
     */
    protected static int executeQueryCount(Query query, AsObjectRequestParameters parms, boolean multiPassQueryComponent)
    throws ApplicationException, ValidationException
    {
        return getInstance(query, parms, multiPassQueryComponent).fetchQueryCount();
    }

    /**
     * Execute the specified query.
     * This version is for queries that can fetch their own selects
     * and return the data directly, such as partitioned queries (PagingLists). 
     * @see AsObjectSqlQueryBase.executeQuerySelect
     */
    protected static List executeQuerySelect(Query query, AsObjectRequestParameters parms, int fromIndex, int toIndex, boolean multiPassQueryComponent)
    throws ApplicationException, ValidationException
    {
        // Parameters are checked before the instance is built, so a mismatch fails before any
        // query runs.
        validateParameters(query, parms);
        return getInstance(query, parms, multiPassQueryComponent).fetchQueryResults(fromIndex, toIndex);
    }

    /**
     * Constructor for subclasses to call to
     * initialize lists, maps, and the query and request parameters.
     */
    protected AsObjectMultiPassSqlQueryBase(Query query, AsObjectRequestParameters parms)
    {
        super(query, parms);
    }

    protected void setMultiPassQueryComponent(boolean multiPassQueryComponent)
    {
        mMultiPassQueryComponent = multiPassQueryComponent;
    }

    /**
     * Whether the current query is an inner
     * query from a multi-pass query.  This is
     * differentiated from executing a single pass query
     * using queries that must execute multiple database
     * passes to get the actual results. 
     * 
     *  @return boolean Whether the current query is an inner
     * query from a multi-pass query.
     */
    protected boolean isMultiPassQueryComponent()
    {
        return mMultiPassQueryComponent;
    }

    protected List fetchQueryResults(int fromIndex, int toIndex)
    throws ApplicationException, ValidationException
    {
        // Component queries, and queries that one pass can answer, go straight to the plain SQL
        // path. This check is what keeps the nested calls below from splitting again and
        // recursing.
        if (isMultiPassQueryComponent() || isSinglePassQuery()) {
            return super.fetchQueryResults(fromIndex, toIndex);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Fetching multi-pass query results:" + getQuery() + " fromindex: " + fromIndex + " toIndex: " + toIndex);
        }
        // The page range applies to the first pass. The id lookup then loads only the identified
        // rows, in their first-pass order.
        Object[] rids = identifyResults(fromIndex, toIndex);
        return queryByResultIds(rids);
    }

    protected int fetchQueryCount()
    throws ApplicationException, ValidationException
    {
        if (isMultiPassQueryComponent() || isSinglePassQuery()) {
            return super.fetchQueryCount();
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Executing multi-pass db query count:" + getQuery());
        }
        // The count comes from the first-pass query alone, since that query identifies every
        // matching result.
        Query query = getFirstPassQuery();
        AsObjectRequestParameters parms = getFirstPassParameters();

        return executeQueryCount(query, parms, true); // yes, mark as an component query
    }

    /**
     * Test to see if the query is a single or multiple pass query.
     * Some Objects require multiple DB queries in order to get
     * the actual result set to be used to fetch the required data.
     * Even if a single pass will work, under certain circumstances
     * the SQL produced will be much, much slower that a multi-pass
     * query.
     * @return
     */
    protected boolean isSinglePassQuery()
    {
        // Single pass when no where term uses a secondary property and either no order-by term is
        // off the table or there are no multi-valued queries. Because of &&,
        // hasOnlyTopLevelWhereTerms always runs first, and that also rebuilds mWhereTerms.
        return hasOnlyTopLevelWhereTerms() && (! hasNonTableColumnOrderByTerms() || ! hasMultiValuedQueries());
    }

    /**
     * Adds Object properties that require queries
     * other than the direct table to the passed set.
     */
    protected abstract void getNonTopLevelProps(Set secondaryProps);

    /**
     * Test if the where clause terms only reference table columns,
     * not multi-valued properties.
     * @return
     */
    protected boolean hasOnlyTopLevelWhereTerms()
    {
        Set secondaryProps = new HashSet();
        getNonTopLevelProps(secondaryProps);

        WhereClause clause = getQuery().getWhereClause();
        // Rebuilt on every call. With no where clause it stays empty and the method returns true.
        mWhereTerms = new ArrayList();
        if (clause != null) {
            clause.getWhereTerms(mWhereTerms);
        }

        for (Iterator it = mWhereTerms.iterator(); it.hasNext();) {
            IObjectProp p = ((WhereTerm)it.next()).getProp();
            if (secondaryProps.contains(p)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Test if the order by clause clause terms only reference table columns.
     * @return
     */
    protected boolean hasOnlyTopLevelOrderByTerms()
    {
        HashSet secondaryProps = new HashSet();
        getNonTopLevelProps(secondaryProps);

        HashSet orderByProps = getQuery().getOrderByProperties();
        for (Iterator it = orderByProps.iterator(); it.hasNext();) {
            Object p = it.next();
            if (secondaryProps.contains(p)) {
                return false;
            }
        }

        return true;
    }

    protected abstract void getNonTableColumnProps(Set nonTableColumnProps);

    /**
     * Test if any order by clause term references a non-table column property.
     * @return
     */
    protected boolean hasNonTableColumnOrderByTerms()
    {
        Set nonTableColumnProps = new HashSet();
        getNonTableColumnProps(nonTableColumnProps);
        ArrayList orderByList = getQuery().getOrderByList();
        // A query with no order-by list has no such terms.
        if (orderByList == null) {
            return false;
        }
        for (Iterator it = orderByList.iterator(); it.hasNext();) {
            Query.OrderByEntry orderbyTerm = (Query.OrderByEntry)it.next();
            if (nonTableColumnProps.contains(orderbyTerm.getProperty())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Identify (number of) results based on the first query.
     * @param fromIndex
     * @param toIndex
     * @return
     */
    protected Object[] identifyResults(int fromIndex, int toIndex)
    throws ApplicationException, ValidationException
    {
        if (logger.isDebugEnabled()) {
            logger.debug("Identifying results - fromindex: "+fromIndex+" toIndex: "+toIndex);
        }

        Query query = getFirstPassQuery();
        AsObjectRequestParameters parms = getFirstPassParameters();

        // Marked as a component so the first pass runs as a plain query and does not split again.
        List resultObjects = executeQuerySelect(query, parms, fromIndex, toIndex, true); // yes, mark as an component query
        int numIds = resultObjects.size();
        // The array type comes from the subclass. The ids keep the first-pass order, which later
        // sets the final order.
        Object[] resultIds = getResultIdArray(numIds);
        for (int i = 0; i < numIds; i++) {
            resultIds[i] = getResultId(resultObjects.get(i));
        }
        return resultIds;
    }

    protected abstract Query getFirstPassQuery()
    throws ApplicationException, ValidationException;

    protected abstract AsObjectRequestParameters getFirstPassParameters()
    throws ApplicationException, ValidationException;

    /**
     * Get result objects by the object identifiers.
     * In order to get fewer rows from the joins this executes
     * grouped queries that query for groups of 50 result identifiers
     * at a time.  Results are rearranged into the original order.
     * @param rids
     * @return
     */
    protected List queryByResultIds(Object[] rids)
    throws ApplicationException, ValidationException
    {
        // Null or empty input returns a fixed-size empty list typed to the result class, without
        // running a query.
        if (rids == null || rids.length == 0) {
            return Arrays.asList((Object[])Array.newInstance(getResultObjectClass(), 0));
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Query results by id - num results: "+rids.length);
        }

        // Cloned so that clearing and replacing the where clause and order-by list leave the
        // caller's query and parameters untouched.
        Query idQuery = (Query)getQuery().clone();
        AsObjectRequestParameters idParams = (AsObjectRequestParameters)getParameters().clone();
        idQuery.clearWhereClause();
        if (hasOnlyTopLevelOrderByTerms()) {
            // only clear if the table columns are all that is needed
            // in the order by list, otherwise leave the
            // order by list for each subquery.
            idQuery.clearOrderByList();
        }
        ArrayList results = new ArrayList(rids.length);

        // Ceiling division: 120 ids give 120/50 = 2, plus 1 for the remaining 20, so chunks of 50,
        // 50 and 20.
        int numChunks = rids.length/QUERY_BY_ID_CHUNK_SIZE;
        numChunks += (rids.length % QUERY_BY_ID_CHUNK_SIZE > 0)?1:0;
        int idIndex = 0;
        for (int chunkIndex = 0; chunkIndex < numChunks; chunkIndex++) {
            // chunks for incremental db queries to reduce
            // number of results returned from the database.
            int chunkSize = (rids.length >= idIndex+QUERY_BY_ID_CHUNK_SIZE)?QUERY_BY_ID_CHUNK_SIZE:rids.length - idIndex;
            Object[] chunkRids = new Object[chunkSize];
            WhereClause clause = idQuery.createWhereClause();
            for (int chunkItemIndex = 0; chunkItemIndex < chunkSize; chunkItemIndex++) {
                chunkRids[chunkItemIndex] = rids[idIndex++];
                addResultIdToWhereClause(clause, chunkRids[chunkItemIndex]);
                if (logger.isTraceEnabled()) {
                    logger.trace("Querying for result: "+chunkRids[chunkItemIndex]);
                }
            }
            // One term per id, matched with OR, so the chunk query returns rows for any of its
            // ids.
            clause.setMatchAny(true);
            idQuery.setWhereClause(clause);
            // Asks for at most chunkSize rows, one per id, starting at 0 because paging was
            // already done in the first pass.
            Object[] chunkResults = (Object[])executeQuerySelect(idQuery, idParams, 0, chunkSize, true).toArray((Object[])Array.newInstance(getResultObjectClass(), 0)); // yes, mark as an component query
            // ensure the results are in the correct order.
            chunkResults = orderResults(chunkRids, chunkResults);
            // Ids with no returned object are dropped, so the list can be shorter than rids.
            results.addAll(Arrays.asList(chunkResults));
        }

        return results;
    }

    /**
     * Add the identifier from an instance of the result class
     * to the (id) where clause passed in.
     * @param clause
     * @param rid
     */
    protected abstract void addResultIdToWhereClause(WhereClause clause, Object rid);

    /**
     * Reorder results in the order ids are specified,
     * dropping null results.  Result objects get
     * placed in an array of Objects in the order
     * specified in the rids array.
     * @param rids
     * @param results
     * @return
     */
    protected Object[] orderResults(Object[] rids, Object[] results)
    throws ApplicationException
    {
        // Keyed by getResultId, so the ids from the first pass must be equal to, and hash like,
        // the ids read from the loaded objects. Null results are skipped, and a later result with
        // the same id replaces an earlier one.
        HashMap resultsMap = new HashMap(results.length);
        for (int i = 0; i < results.length; i++) {
            Object result = results[i];
            if (result != null) {
                resultsMap.put(getResultId(result), result);
            }
        }
        ArrayList resultsArray = new ArrayList(results.length);
        // A repeated id in rids adds the same object again.
        for (int i = 0; i < rids.length; i++) {
            Object result = resultsMap.get(rids[i]);
            if (result != null) {
                resultsArray.add(result);
            }
        }
        return resultsArray.toArray((Object[])Array.newInstance(getResultObjectClass(), 0));
    }

    /**
     * Get the identifier from a result object.
     * @param result
     * @return
     */
    protected abstract Object getResultId(Object result);

    /**
     * Create an array of right type of resultId Object
     * to populate from the returned result objects.
     * @param count
     * @return
     */
    protected abstract Object[] getResultIdArray(int count);

    /**
     * False by default, so a query built directly runs the multi-pass logic.
     */
    private boolean mMultiPassQueryComponent = false;

    /**
     * Caps the number of id terms in each chunk query.
     */
    protected final static int QUERY_BY_ID_CHUNK_SIZE = 50;

}
