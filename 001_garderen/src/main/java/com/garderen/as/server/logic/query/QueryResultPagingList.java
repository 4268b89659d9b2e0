/*
 * Presents a query's results as a paging list whose pages are fetched on demand through
 * QueryManagerOpsLogic. size runs a count query on every call, while subList writes an inclusive
 * begin/end range into the held request parameters and runs the query for just that range. Ranges
 * over 5000 rows are rejected, and asList asks for exactly that many.
 */
package com.garderen.as.server.logic.query;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.PagingList;
import com.garderen.util.MsgObject;

import java.util.List;

public class QueryResultPagingList extends PagingList
{
    private QueryManagerOpsLogic mLogic;

    private Query mQuery;
    private AsObjectRequestParameters mParams;

    public QueryResultPagingList(QueryManagerOpsLogic logic,
            Query query, AsObjectRequestParameters params)
    {
        mLogic = logic;
        mQuery = query;
        // Given parameters are cloned before being held; without them the query creates its own,
        // and subList writes each range into whichever is held.
        if (params != null)
            mParams = (AsObjectRequestParameters)params.clone();
        else
            mParams = mQuery.createRequestParameters();
    }

    public int size()
            throws ApplicationException
    {
        return mLogic.executeQueryCount(mQuery);
    }

    public List subList(int beginIndex, int endIndex)
            throws ApplicationException
    {
        // Both ends are inclusive: 0 to 4999 counts 5000 and passes, while 0 to 5000 counts 5001
        // and is rejected.
        int totalCount = endIndex - beginIndex + 1;
        if (totalCount > 5000)
        {
            MsgObject mo = ServerLogicQueryMsg.getMsgObject("2", new Integer(totalCount), new Integer(5000));
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
        }

        // Process the request
        if (mParams == null)
        {
            MsgObject mo = ServerLogicQueryMsg.getMsgObject("83");
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
        }

		try {
			mParams.setBeginEndIndex(beginIndex, endIndex);
		}
		catch (ValidationException ex) {
			throw ApplicationException.getOne(this, ex);
		}

        return mLogic.executeQuery(mQuery, mParams);
    }

    public List asList()
            throws ApplicationException
    {
        return subList(0, 4999);
    }

}
