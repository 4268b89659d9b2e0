/*
 * Exposes a query's results as a list whose size and slices are fetched on demand. It keeps the
 * query and a set of request parameters. Each size or subList call runs a new count or select
 * through AsObjectQueryImplBase, and nothing is cached between calls. Validation failures from
 * either query are rethrown as ApplicationException.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.PagingList;

import java.util.List;

public class QueryResultPagingList extends PagingList
{
    private Query mQuery;
    private AsObjectRequestParameters mParams;

    /**
     * Given parameters are cloned, so the caller can change its own object afterwards without
     * affecting this list. With null, the query creates its own parameters.
     */
    public QueryResultPagingList(Query query, AsObjectRequestParameters params)
    {
        mQuery = query;
        if (params != null)
            mParams = (AsObjectRequestParameters) params.clone();
        else
            mParams = mQuery.createRequestParameters();
    }

    /**
     * Leaves both fields null.
     */
    private QueryResultPagingList()
    {
    }

    /**
     * Issues a count query on every call, so two calls can differ if the data changes in between.
     */
    public int size()
        throws ApplicationException
    {
        int size = 0;

        try
        {
            size = AsObjectQueryImplBase.executeQueryCount(mQuery, mParams);
        }
        catch (ValidationException e)
        {
            throw ApplicationException.getOne(this, e);
        }

        return size;
    }

    /**
     * Example: subList(0, 9) runs the select with begin 0 and end 10, which returns ten rows.
     */
    public List subList(int beginIndex, int endIndex)
        throws ApplicationException
    {
        List results = null;

        // NOTE: The specified end index is inclusive, while the query's
        // end index is not.  Therefore, increment by one.
        ++endIndex;

        try
        {
            results = AsObjectQueryImplBase.executeQuerySelect(
                    mQuery, mParams, beginIndex, endIndex);
        }
        catch (ValidationException e)
        {
            throw ApplicationException.getOne(this, e);
        }

        return results;
    }

    public List asList()
        throws ApplicationException
    {
        // Caps the result at the first 5000 rows: inclusive end 4999 becomes query end 5000.
        return subList(0, 4999);
    }

}
