/*
 * Serves a query split into partitions by adding up the counts of sub-queries the subclass builds,
 * and by reading rows across them to fill the window fromIndex..toIndex. getSubQueries supplies
 * the partitions, and isSubQueryOrderAscending picks whether they are walked first-to-last or
 * last-to-first. Counts are used to skip partitions lying wholly before fromIndex. Selects then
 * run on each following partition until the window is full.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;

public abstract class AsObjectPartitionedQueryBaseImpl extends AsObjectQueryImplBase
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(AsObjectPartitionedQueryBaseImpl.class);

    protected AsObjectPartitionedQueryBaseImpl(Query query, AsObjectRequestParameters parms)
    {
        super(query, parms);
    }

    /**
     * Makes all new queries for partions of the query and returns
     * the list, or null if the query parition set is empty
     * @return
     */
    protected abstract ArrayList<AsObjectQueryImplBase> getSubQueries()
    throws ApplicationException;

    /**
     * The total is the sum of each partition's own count, and a null partition list counts as
     * zero.
     */
    protected int fetchQueryCount()
    throws ApplicationException, ValidationException
    {
        ArrayList<AsObjectQueryImplBase> subQueries = getSubQueries();
        if (subQueries == null) {
            return 0;
        }

        int queryCount = 0;
        for (AsObjectQueryImplBase subQuery : subQueries) {
            queryCount += subQuery.fetchQueryCount();
        }

        return queryCount;
    }

    protected List fetchQueryResults(int fromIndex, int toIndex)
    throws ApplicationException, ValidationException
    {
        List<Object> results = new ArrayList<Object>();
        // Two lists are built: this one answers counts only while partitions are skipped, and the
        // next one runs the selects.
        ArrayList<AsObjectQueryImplBase> countQueries = getSubQueries();
        ArrayList<AsObjectQueryImplBase> selectQueries = getSubQueries();
        if (countQueries == null) {
            return results;
        }
        // A window that is empty or reversed returns an empty list without running any select.
        int totalCount = toIndex - fromIndex;
        if (totalCount <= 0) {
            return results;
        }

        int subQueryStartIndex = 0;
        int nextResultIndex = fromIndex;
        int numSubQueries = countQueries.size();
        boolean ascending = isSubQueryOrderAscending();
        int subQueryIndex = (ascending)?0:numSubQueries - 1;
        // optimize fetching by asking for counts to find a valid subquery 
        while (fromIndex > subQueryStartIndex &&
              ((ascending && subQueryIndex < numSubQueries-1) || (!ascending && subQueryIndex > 0))) {

            // The loop stops at the last partition in walk order, which is never skipped. Example:
            // ascending counts 10 and 20 with fromIndex 15. The first partition ends at 10, so the
            // start becomes 10 and the walk moves to the second.
            int subQueryTotalCount = countQueries.get(subQueryIndex).fetchQueryCount();
            if ((subQueryStartIndex + subQueryTotalCount) > fromIndex) {
                break;
            }
            subQueryStartIndex += subQueryTotalCount;
            subQueryIndex += (ascending)?1:-1;
        }

        while ((ascending && subQueryIndex < numSubQueries)||(!ascending && subQueryIndex >= 0)) {
            // Only the first partition read is offset into, and later ones start at 0. In the
            // example, the second partition is read from 15 - 10 = 5.
            int subQueryFromIndex = (results.size() > 0)?0:fromIndex-subQueryStartIndex;
            // Asks only for the rows still missing, so toIndex 25 gives 5 + (25 - 15) = 15.
            int subQueryToIndex = subQueryFromIndex + (toIndex-nextResultIndex);
            List<?> subQueryResults = selectQueries.get(subQueryIndex).fetchQueryResults(subQueryFromIndex, subQueryToIndex);
            if (subQueryResults != null) {
                results.addAll(subQueryResults);
            }
            // next fetch will be a later sub query
            // so query from the beginning
            int subQueryResultsCount = (subQueryResults == null)?0:subQueryResults.size();
            // If this partition returned nothing, results stays empty, so the next partition's
            // offset comes from this running start.
            subQueryStartIndex += subQueryFromIndex + subQueryResultsCount;
            nextResultIndex += subQueryResultsCount;
            // Stops once the window is full, so any partitions left are never queried.
            if (nextResultIndex >= toIndex) {
                break;
            }
            subQueryIndex += (ascending)?1:-1;
        }
        return results;
    }

    protected abstract boolean isSubQueryOrderAscending();

}
