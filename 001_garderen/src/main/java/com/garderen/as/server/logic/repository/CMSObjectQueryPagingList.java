/*
 * Runs a CMS object query lazily and exposes it as a PagingList: nothing is run until a page or
 * the total count is asked for. Each call to subList or size gets its own QueryOps from the
 * configured CMS, uses it for one query and releases it with remove in a finally block, so no CMS
 * state is kept between calls. subList runs the query, skips to the first wanted row and reads
 * rows in chunks. size asks the CMS to count the same query. Any failure reaches the caller as an
 * ApplicationException.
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

/**
 * Implements an IPagingList from a CMSObjectQuery and an offset / count pair.
 */
public class CMSObjectQueryPagingList extends PagingList
{
  private static final ContextLogger   log                   = LoggingManager.getContextLogger(CMSObjectQueryPagingList.class.getName());

  /**
   * The query that both subList and size run; it is run anew on every call.
   */
  private CMSObjectQuery               query;

  public CMSObjectQueryPagingList(CMSObjectQuery queryIn)
  {
    super();
    query = queryIn;
  }

  protected CMSObjectQuery getQuery()
  {
    return query;
  }

  /*
   * Inherited by IPagingList
   */
  public List subList(int beginIndex, int endIndex) throws ApplicationException
  {
    try
    {
      if (log.isDebugEnabled()) log.debug("subList: beginIndex=" + beginIndex + ", endIndex=" + endIndex);

      List list = new ArrayList();
      QueryOps queryOps = ConfigUtil.getCMS().getQueryOps();
      // When the CMS offers no QueryOps, subList returns an empty list rather than failing, and
      // size returns 0.
      if (queryOps != null)
      {
        try
        {
          if (log.isDebugEnabled()) log.debug("runObjectQuery begin");
          queryOps.runObjectQuery(getQuery());
          if (log.isDebugEnabled()) log.debug("runObjectQuery end");
          try
          {
            // Skipping is only done for a positive offset, so a page starting at 0 reads from the
            // first result.
            if (beginIndex > 0)
            {
              if (log.isDebugEnabled()) log.debug("skipObjectQueryResults begin");
              queryOps.skipObjectQueryResults(beginIndex);
              if (log.isDebugEnabled()) log.debug("skipObjectQueryResults end");
            }

            // fetch the results in chunks of at most maxChunkSize elements
            final int maxChunkSize = 5000;
            // endIndex counts as inclusive here: beginIndex 10 and endIndex 19 ask for 10 results.
            // A range of 0 to 12000 asks for 12001 results, read as chunks of 5000, 5000 and 2001;
            // the counter drops by the requested chunk size, not by the number of results
            // returned.
            for (int length = endIndex - beginIndex + 1; length > 0;)
            {
              int chunkSize = Math.min(length, maxChunkSize);
              if (log.isDebugEnabled()) log.debug("getObjectQueryResults begin, chunkSize=" + chunkSize);
              CMSObjectBundle[] objs = queryOps.getObjectQueryResults(chunkSize);
              if (log.isDebugEnabled()) log.debug("getObjectQueryResults end");
              list.addAll(Arrays.asList(objs));
              length -= chunkSize;
            }
          }
          finally
          {
            // The query is closed before the QueryOps is removed, and both happen even when
            // reading fails.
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
      // Every exception is wrapped with message 13, including an ApplicationException thrown
      // inside the try.
      MsgObject mo = ServerLogicRepositoryMsg.getMsgObject("13");
      throw ApplicationException.getOne(this, mo, e);
    }
  }

  /*
   * Inherited by IPagingList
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
          // The CMS counts the same query here without the rows being read.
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
