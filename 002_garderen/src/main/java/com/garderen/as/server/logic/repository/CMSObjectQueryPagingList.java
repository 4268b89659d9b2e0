/*
 * Wraps a CMS object query as a paging list whose rows are only fetched from the CMS when asked
 * for. Every size() call and every subList() call gets a fresh QueryOps from ConfigUtil.getCMS()
 * and re-runs the stored query from scratch, so no cursor or result is kept between calls. subList
 * runs the query, skips to the start row, pulls rows in chunks, then closes the query and calls
 * remove() on the QueryOps. size() asks the CMS for a count of the same query. Any failure reaches
 * the caller as an ApplicationException.
 */
package com.garderen.as.server.logic.repository;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.PagingList;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.javabean.QueryOps;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CMSObjectQueryPagingList extends PagingList
{
	private static final ContextLogger log = LoggingManager.getContextLogger(CMSObjectQueryPagingList.class.getName());

	/**
	 * Set once in the constructor and reused unchanged by every size() and subList() call.
	 */
	private CMSObjectQuery query;

	public CMSObjectQueryPagingList(CMSObjectQuery query)
	{
		this.query = query;
	}

	protected CMSObjectQuery getQuery()
	{
		return this.query;
	}

	/**
	 * Both indexes are inclusive, and rows are fetched in the order the query defines. If no
	 * QueryOps is available the list comes back empty.
	 */
	@SuppressWarnings("rawtypes")
	public List subList(int beginIndex, int endIndex) throws ApplicationException
	{
		try
		{
			if (log.isDebugEnabled()) log.debug("subList: beginIndex=" + beginIndex + ", endIndex=" + endIndex);
			List list = new ArrayList();

			QueryOps queryOps = ConfigUtil.getCMS().getQueryOps();
			if (queryOps != null)
			{
				try
				{
					if (log.isDebugEnabled()) log.debug("runObjectQuery begin");
					// The query must be run before skipping or fetching, because both of those
					// work on the open result of this call.
					queryOps.runObjectQuery(getQuery());
					if (log.isDebugEnabled()) log.debug("runObjectQuery end");
	
					try
					{
						// Skipping is only done past row 0. For beginIndex 20 the first 20 results
						// are passed over.
						if (beginIndex > 0)
						{
							if (log.isDebugEnabled()) log.debug("skipObjectQueryResults begin");
							queryOps.skipObjectQueryResults(beginIndex);
							if (log.isDebugEnabled()) log.debug("skipObjectQueryResults end");
						}
	
						int maxChunkSize = 5000;
						int chunkSize;	// results are fetched in chunks of at most maxChunkSize
						// endIndex is inclusive: beginIndex 20 and endIndex 29 give a length of
						// 10.
						int length = endIndex - beginIndex + 1;
						while (length > 0)
						{
							// The remaining length counts down by the requested chunk size, not by
							// how many bundles came back. For example, 12000 rows are requested as
							// 5000, 5000 and 2000.
							chunkSize = Math.min(length, maxChunkSize);

							if (log.isDebugEnabled()) log.debug("getObjectQueryResults begin, chunkSize=" + chunkSize);
							CMSObjectBundle[] objs = queryOps.getObjectQueryResults(chunkSize);
							if (log.isDebugEnabled()) log.debug("getObjectQueryResults end");

							list.addAll(Arrays.asList(objs));

							length -= chunkSize;
						}
					}
					finally
					{
						// Runs even when skipping or fetching throws, so the query is closed
						// before remove() runs in the outer finally block.
						queryOps.closeObjectQuery();
					}							
				}
				finally
				{
					queryOps.remove();
				}
			}

			if (log.isDebugEnabled()) log.debug("sublist: end");
			return list;
		}
		catch (Exception e)
		{
			// Any exception, including one from close or remove, is rethrown with message "13".
			MsgObject mo = ServerLogicRepositoryMsg.getMsgObject("13");
			throw ApplicationException.getOne(this, mo, e);
		}
	}
	
	/**
	 * Returns the object count for the stored query, or 0 when no QueryOps is available. Failures
	 * are wrapped with message "14".
	 */
	public int size() throws ApplicationException
	{
		try
		{			
			if (log.isDebugEnabled()) log.debug("size: begin");
			int size = 0;

			QueryOps queryOps = ConfigUtil.getCMS().getQueryOps();
			if (queryOps != null)
			{
				try
				{
					size = queryOps.getObjectCount(getQuery());	
				}
				finally
				{
					queryOps.remove();
				}
			}
			if (log.isDebugEnabled()) log.debug("size: end, size=" + size);
			return size;
		}
		catch (Exception e)
		{
			MsgObject mo = ServerLogicRepositoryMsg.getMsgObject("14");
			throw ApplicationException.getOne(this, mo, e);
		}
	}
}
