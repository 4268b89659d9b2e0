package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the base class for implementing <i>partitioned</i> queries that are
 * made up of multiple "sub" queries (of type AsObjectQueryImplBase) 
 */
public abstract class AsObjectPartitionedQueryBaseImpl extends AsObjectQueryImplBase
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(AsObjectPartitionedQueryBaseImpl.class);

	/**
	 * Returns the collection (java.util.List) of the subqueries that will comprise
	 * this complex ("partitioned") query.
	 */
	protected abstract ArrayList<AsObjectQueryImplBase> getSubQueries() throws ApplicationException, ValidationException;

	/**
	 * Returns <code>true</code> if the subqueries comprised by this query are meant
	 * to be executed in ascending order (0 first, 1 next, 2 next, etc.).  
	 * Otherwise they must be executed in descending order.
	 */
	protected abstract boolean isSubQueryOrderAscending();

	protected AsObjectPartitionedQueryBaseImpl(Query query, AsObjectRequestParameters params)
	{
		super(query, params);
	}


	/**
	 * Fetches and returns the total number of Items for this query
	 * Overriding base class method.
	 */
	@Override
	protected int fetchQueryCount() throws ApplicationException, ValidationException
	{
		// Get the collection (java.util.List) of the subqueries that will comprise this
		// complex ("partitioned") query.  A null collection counts as 0.
		ArrayList<AsObjectQueryImplBase> subQueries = getSubQueries();
		// A null list from getSubQueries means no partitions and counts as 0; an empty list gives
		// 0 as well.
		if (subQueries == null)  return 0;

		// Execute each subquery to get the count, summing them all together.
		int queryCount = 0;
		for (AsObjectQueryImplBase subQuery : subQueries)
		{
			// The total is the plain sum of the subquery counts, kept in an int with no overflow
			// check.
			queryCount += subQuery.fetchQueryCount();
		}
		return queryCount;
	}

	
	
	/**
	 * Fetches and returns a List of the resultObjects for this query that match the current result criteria.
	 * Overriding base class method.
	 */
	@Override
	protected List fetchQueryResults(int fromIndex, int toIndex) throws ApplicationException, ValidationException
	{
		// Will hold all results from all subqueries
		List results = new ArrayList();

		// Get the collection (java.util.List) of the subqueries that will comprise this
		// complex ("partitioned") query.  Separate instances are used for counting and selecting.
		ArrayList<AsObjectQueryImplBase> countQueries = getSubQueries();
		// Counting and selecting each get their own subquery list from getSubQueries, so counts
		// are never fetched on the instances used to select rows.
		ArrayList<AsObjectQueryImplBase> selectQueries = getSubQueries();

		if (countQueries == null)  return results;  // null subqueries means nothing in this partitioned subqueries
		// An empty or reversed range returns an empty list before any subquery is counted or run.
		if ((toIndex - fromIndex) <= 0)  return results; // number to fetch <=0 means we can return immediately.

		int subQueryStartIndex = 0; // index where the current subquery count starts during iteration count
		int nextResultIndex = fromIndex; // next index in result that we expect to add
		int numSubQueries = countQueries.size();  // number of subqueries comprising this partitioned query
		boolean ascending = isSubQueryOrderAscending(); // if true, we must iterate through subqueries 0,1,2,...
		// In descending order, walking starts at the last subquery and moves toward index 0.
		int subQueryIndex = ascending ? 0 : numSubQueries-1;  // subqueries index for which subquery we should execute at current iteration.

		/**
		 * PHASE 1:  Get queries (ascending or descending order) until we encounter the
		 * subquery that contains the record at fromIndex (or the last subquery).
		 */
		while((fromIndex > subQueryStartIndex) && ((ascending && (subQueryIndex < numSubQueries-1)) || (!ascending && (subQueryIndex > 0))) )
		{
			// The last subquery in walking order is never counted. The loop stops before it, so a
			// fromIndex past every earlier partition always lands there.
			int subQueryCount = countQueries.get(subQueryIndex).fetchQueryCount();
			// Example with counts 5, 10, 7 and fromIndex 12: 5 does not reach 12, so the start
			// moves to 5. Then 5 + 10 = 15 > 12, so the loop stops at subquery 1 with start 5.
			if ((subQueryStartIndex + subQueryCount) > fromIndex) break;
			subQueryStartIndex += subQueryCount;
			subQueryIndex += ascending ? 1 : -1;
		}

		/**
		 * PHASE 2:  Get queries (ascending or descending order) until we run out of subqueries.
		 * Each iteration begins with the following assumptions:
		 * 1. subQueryStartIndex holds the index at which subQuery number subQueryIndex STARTS
		 * 2. nextResultIndex is the next index we want to add to our results
		 */
		while( (ascending && (subQueryIndex < numSubQueries)) || (!ascending && (subQueryIndex >= 0)))
		{
			// fromIndex is totally dependent upon whether we've already added items to results or not.
			// e.g. suppose we're getting records 2 to 100 inclusive (0-based numbering, so 99 total records):
			//  -First call to subquery #1 (subQueryStartIndex=0)  should have fromIndex 2
			//  -Next call to subquery #2 should have fromIndex 0
			int subQueryFromIndex = (results.size() > 0) ? 0 : (fromIndex - subQueryStartIndex);
			// Continuing the example with toIndex 20: subquery 1 is asked for 7..15. It returns 3
			// rows (7, 8, 9). The next subquery is then asked for 0..5.
			int subQueryToIndex = subQueryFromIndex + (toIndex - nextResultIndex);

			// Execute the query and retrieve the list of results for it.
			List<?> subQueryResults = selectQueries.get(subQueryIndex).fetchQueryResults(subQueryFromIndex, subQueryToIndex);
			if (subQueryResults != null) results.addAll(subQueryResults);  // note:  if subQuery returned 0 items, subQueryResults may be an empty list, or may be null.

			// Update iteration values so we can go to the NEXT subquery (if we even need one):
			int subQueryResultsCount = (subQueryResults == null) ? 0 : subQueryResults.size();
			// This equals the next subquery's start only when the current one returned every row
			// from subQueryFromIndex to its end. In the example, 5 + 7 + 3 = 15.
			subQueryStartIndex += subQueryFromIndex + subQueryResultsCount;  // start index of NEXT subquery
			nextResultIndex += subQueryResultsCount;  // next record we expect to obtain
			subQueryIndex += ascending ? 1 : -1;

			// Stops once toIndex - fromIndex rows are collected; later subqueries are never run.
			if (nextResultIndex >= toIndex) break;  // if next record we expect is at or after end record we want, we. are. done.
		}

		return results;
	}
	
}
