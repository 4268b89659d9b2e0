package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.ObjectId;

/**
 * Offers two ways to read results. The two-argument run methods return up to maxResults at once,
 * and callers page further by setting Query.skip. The one-argument run methods return nothing and
 * keep their results in this instance, to be read back with getObjectQueryResults,
 * getObjectIdQueryResults or skipObjectQueryResults. Those reads must use the same query type as
 * the run. Each read returns at most numToGet, and successive reads continue where the last
 * stopped. The count methods ignore Query.size.
 */
public interface IQueryOps
{
    /**
     * Also the prefix of IQueryOpsRemote.JNDI.
     */
    String   MAPPED_NAME = "QueryOps";
    /**
     * Plain class-name string that the compiler does not check.
     */
    String   AS_OPS_LOGIC_LOCAL  = "com.garderen.cms.server.ejb.QueryOpsBean";
    /**
     * False here, since the one-argument run methods leave results in this instance for later
     * calls.
     */
    boolean AS_OPS_CACHEABLE_BEAN  = false;
    /**
     * Int constant of 5000. The run methods take their own maxResults argument rather than this
     * value.
     */
    int      MAX_QUERY_RESULTS_SIZE = 5000;

    /**
     * getObjectCount
     *
     * Get a count of the number of objects that would be returned by
     * this query,    excluding any effect of Query.size.
     *
     * @param  query a Query
     *
     * @return count an int of the number of objects that would be returned
     */
    int getObjectCount(CMSObjectQuery query)
    throws CMSException;

    /**
     * runObjectQuery
     *
     * Execute the query.  If you want a bundle Id for the result, use
     * runObjectIdQuery.  If you want the actual objects, use this.
     *
     * If maxresults causes the query results to be clipped short,
     * go get the rest by calling runObjectQuery again with the
     * initial row index in Query.skip.
     *
     * @param  query a Query
     * @param  maxResults an int specifying max results
     * @return returns an CMSObjectBundle  with the query
     */
    CMSObjectBundle[] runObjectQuery(CMSObjectQuery query,
                                       int maxResults)
    throws CMSException;

    /**
     * runObjectIdQuery
     *
     * Execute the query.  Return the object Ids of any objects
     * that match.  If you want the objects themselves (not just their
     * ids) use runObjectQuery() instead.
     *
     * If maxresults causes the query results to be clipped short,
     * go get the rest by calling runObjectQuery again with the
     * initial row index in Query.skip.
     *
     * @param  query a Query
     * @param  maxResults an int specifying max results
     * @return returns an array of object id's with the query
     */
    ObjectId[] runObjectIdQuery(CMSObjectQuery query,
                                   int maxResults)
    throws CMSException;

     /*
     * Run the query, and keep the results in the server instance
     * of the bean.
     */
    void runObjectQuery(CMSObjectQuery query)
    throws CMSException;

    /*
     * Run the query, and keep the results in the server instance
     * of the bean.
     */
    void runObjectIdQuery(CMSObjectQuery query)
    throws CMSException;

    /**
     * Get a count of the number of snapshots that would be returned
     * by this query, excluding any effect of Query.size.
     *
     * @param  query a SnapshotQuery
     * @return count an int of the number of snapshots that would be returned
     */
    int getSnapshotCount(CMSObjectQuery query)
    throws CMSException;

    /**
     * Execute the query.  Return the snapshots that match.
     * Do not use this to retrieve records themselves, as there are likely
     * to be memory problems if you do. Instead, if you want data such
     * as end dates and availability user names, store them in local
     * custom attributes.
     *
     * If maxresults causes the query results to be clipped short,
     * go get the rest by calling runObjectQuery again with the
     * initial row index in Query.skip.
     *
     * @param  query a Query
     * @param  maxResults an int specifying max results
     * @return returns an Snapshot  with the query
     */
    CMSObjectBundle[] runSnapshotQuery(CMSObjectQuery query,
                                            int maxResults)
    throws CMSException;

    /**
     * Void form, like the one-argument runObjectQuery, which keeps its results in this instance
     * instead of returning them.
     */
    void runSnapshotQuery(CMSObjectQuery query)
    throws CMSException;

    /**
     * Get a count of the number of Deleted objects  that would be
     * returned by this query, excluding any effect of Query.size.
     *
     * @param  query a DeletedObjectQuery
     * @return count an int of the number of objects that would be returned
     */
    int getDeletedObjectCount(CMSObjectQuery query)
    throws CMSException;

    /**
     * Execute the query.  Return the deleted object bundles that match.
     *
     * If maxresults causes the query results to be clipped short,
     * go get the rest by calling runObjectQuery again with the
     * initial row index in Query.skip.
     *
     * @param  query a Query
     * @param  maxResults an int specifying max results
     * @return returns an DeletedObjectBundle  with the query
     */
    CMSObjectBundle[] runDeletedObjectQuery(CMSObjectQuery query,
                                                 int maxResults)
    throws CMSException;

    /**
     * Void form that keeps results in this instance rather than returning them.
     */
    void runDeletedObjectQuery(CMSObjectQuery query)
    throws CMSException;

    /**
     * getObjectQueryResults
     *
     * Get the results of a query that was previously ran to get an object
     * count.
     * The two query types must be the same, and the number of results
     * returned will be the minimum of numToGet, and what was orginially
     * returned by a call to runObjectQuery.
     *
     * @param numToGet the numToGet to be returned starting with result(0).
     * @return CMSObjectBundle[], or null if no results
     */
    CMSObjectBundle[] getObjectQueryResults(int numToGet)
    throws CMSException;

    /**
     * get the results of a query which was previously ran to get an
     * object id count
     * The two query types must be the same, and the number of results
     * returned will be the minimum of numToGet, and what was orginially
     * returned by a call to runObjectQuery.
     *
     * @param numToGet the numToGet to be returned starting with result(0).
     * Successive calls to this method will get the results starting
     * at the nth less one result.
     * @return returns an array of object ids
     */
    ObjectId[] getObjectIdQueryResults(int numToGet)
    throws CMSException;

    /**
     * skipObjectQueryResults
     *
     * Get the skipped results of a query that was previously ran to get an object
     * count.
     * The two query types must be the same, and the number of results
     * returned will be the minimum of numToSkip, and what was orginially
     * returned by a call to runObjectQuery.
     *
     * @param numToSkip the number of results to skip.
     * @return number of skipped objects
     */
    int skipObjectQueryResults(int numToSkip)
    throws CMSException;

    /**
     * Takes no query argument, so it can only act on the query state held by this instance.
     */
    void closeObjectQuery()
    throws CMSException;

    /**
     * Takes no arguments, unlike the query-specific calls above.
     */
    void remove()
    throws CMSException;
}
