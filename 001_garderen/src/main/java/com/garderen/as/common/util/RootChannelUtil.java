/*
 * Finds the top-level channels above a starting set of channel references by climbing the parent
 * chain one level per query. The constructor loads the starting channels and records their ids as
 * seen. getRootChannels then loops: organizeChannels sorts the current level into roots and unseen
 * parents, and those parents are fetched as the next level. channelCache, channelsToProcess and
 * rootChannels are shared instance state, so each instance serves one walk; after the first
 * getRootChannels call the level list is null, and later calls return the same list without
 * querying.
 */
package com.garderen.as.common.util;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ObjectQueryOp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RootChannelUtil
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(RootChannelUtil.class);
  protected Set channelCache;
  protected List channelsToProcess;
  protected List rootChannels;
  protected RequestParameters rp;

  /**
   * A failed lookup is only logged at debug level and leaves an empty list, so getRootChannels
   * then returns no roots rather than throwing. Null entries are skipped before their ids are
   * recorded.
   */
  public RootChannelUtil(ChannelRef[] channelRefs)
  {
    List channels = new ArrayList();
    try {
      channels = retrieveChannels(channelRefs);
    }
    catch (ApplicationException applicationException) {
      logDebug("Exception retrieving channels ", applicationException);
    }
    catch (ValidationException validationException) {
      logDebug("Exception retrieving channels ", validationException);
    }

    this.channelsToProcess = new ArrayList(channels.size());
    this.rootChannels = new ArrayList(channels.size());
    this.channelCache = new HashSet(channels.size());
    for (Iterator it = channels.iterator(); it.hasNext(); ) { Channel channel = (Channel)it.next();
      if (null == channel)
        continue;
      this.channelsToProcess.add(channel);
      this.channelCache.add(channel.getId().getId());
    }
  }

  public List getRootChannels()
    throws ApplicationException, ValidationException
  {
    logDebug("Entering getRootChannels()");
    long startTime = System.currentTimeMillis();

    // Walk up the hierarchy one level at a time until no unseen parents remain
    while (this.channelsToProcess != null) {
      // Each pass adds parentless channels to rootChannels and returns the parents not yet seen.
      // For a chain A to B to C starting from A, the passes fetch B, then C, and C, having no
      // parent, ends the loop.
      Set parentRefs = organizeChannels();
      logDebug(" parentRefs.size() = " + parentRefs.size());
      logDebug(" rootChannels.size() = " + this.rootChannels.size());

      if (parentRefs.size() > 0)
        this.channelsToProcess = retrieveChannels((ChannelRef[])parentRefs.toArray(new ChannelRef[0]));
      else {
        this.channelsToProcess = null;
      }
    }

    long endTime = System.currentTimeMillis();
    long elapsed = endTime - startTime;

    logDebug(" rootChannels.size() = " + this.rootChannels.size());
    logDebug("getRootChannels() takes " + elapsed + " milliseconds");

    return this.rootChannels;
  }

  protected Set organizeChannels() {
    Set parentRefs = new HashSet();
    Iterator it = this.channelsToProcess.iterator();
    while (it.hasNext()) {
      Channel channel = (Channel)it.next();
      ChannelRef parentRef = channel.getParentChannelRef();
      if (null != parentRef) {
        // Set.add returns false for an id already seen. A parent shared by several channels is
        // therefore fetched once, and a parent that was itself a starting channel is not fetched
        // again. A cycle in the parent links cannot loop forever.
        if (this.channelCache.add(parentRef.getId()))
        {
          parentRefs.add(parentRef);
        }
      } else {
        this.rootChannels.add(channel);
      }
    }
    return parentRefs;
  }

  protected void logDebug(Object debugMessage) {
    if (logger.isDebugEnabled())
      logger.debug(debugMessage);
  }

  protected void logDebug(Object debugMessage, Throwable t)
  {
    if (logger.isDebugEnabled())
      logger.debug(debugMessage, t);
  }

  protected List retrieveChannels(ChannelRef[] refs)
    throws ApplicationException, ValidationException
  {
    List channelList = null;

    // An empty reference array skips the query and yields an empty list.
    if (refs.length == 0) {
      channelList = new ArrayList();
    } else {
      ChannelDBQuery query = new ChannelDBQuery();
      RequestParameters rp = new RequestParameters();
      rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.BASE);
      rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
      ChannelWhereClause whereClause = query.createWhereClause();
      // Match-any joins the per-id equality conditions added below with OR, so one query returns
      // all the listed channels at once.
      whereClause.setMatchAny(true);
      query.setWhereClause(whereClause);
      for (int i = 0; i < refs.length; i++) {
        whereClause.checkId(ObjectQueryOp.EQUAL, refs[i]);
      }

      IPagingList channels = QueryManager.execute((Query)query, (AsObjectRequestParameters)rp);
      channelList = channels.asList();
    }
    return channelList;
  }
}
