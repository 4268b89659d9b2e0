/*
 * Server-side operations on channels, the tree of folders that content items and static files are
 * linked to. Reads walk parent links for breadcrumbs and roots, list subchannels from
 * SiteChannelCache with a database query on a miss, and count or page a channel's items through
 * DAO calls. Writes go through fullCommit and fullRemove, which check capabilities, validate
 * names, sites, parents, locales and formats, keep sibling order, and pass activation and removal
 * on to subchannels. Association changes load each item as an IChannelAssociate and commit it one
 * at a time, and each public mutator marks the transaction rollback-only if anything fails.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.ChannelContentAssociationData;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ChannelInactiveFormatAssocData;
import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.ChannelViewCISummaryData;
import com.garderen.as.client.common.ChannelViewSortOrder;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ExtensibleObjectDBQuery;
import com.garderen.as.client.common.ExtensibleObjectWhereClause;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectTrackedProp;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.ejb.IChannelOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ExtensibleObject;
import com.garderen.as.client.javabean.IChannelAssociate;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.common.util.database.CommonUtilDatabaseMsg;
import com.garderen.as.server.caching.SiteChannelCache;
import com.garderen.as.server.common.StaticFileRefPagingList;
import com.garderen.as.server.common.auth.ServerCommonAuthMsg;
import com.garderen.as.server.event.AsChannelEvent;
import com.garderen.as.server.event.AsEventManager;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogic;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.as.server.logic.common.ExtensibleApplicationObjectOpsLogic;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.as.server.persist.ChannelPersistor;
import com.garderen.as.server.persist.ManagedObjectPersistor;
import com.garderen.as.server.persist.dao.AsChannelDao;
import com.garderen.as.server.persist.xml.ChannelHandler;
import com.garderen.as.server.persist.xml.ChannelSerializer;
import com.garderen.as.server.persist.xml.ManagedObjectHandler;
import com.garderen.as.server.persist.xml.ManagedObjectSerializer;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsChannelFileAssociationDao;
import com.garderen.ext.templating.client.javabean.ExternalContentConnection;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;
import com.garderen.util.VgnException;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChannelOpsLogic extends ExtensibleApplicationObjectOpsLogic
  implements IChannelOps
{
  private static final ContextLogger log = LoggingManager.getContextLogger(ChannelOpsLogic.class);

  /**
   * getChannelViewCISummaryData uses this when the caller passes a null sort order. One shared
   * instance serves every call, so changing it would change every later default-sorted call.
   */
  private static final ChannelViewSortOrder CHANNELVIEW_DEF_SORT_ORDER = new ChannelViewSortOrder();
  /**
   * Name of the unique index whose violation fullCommit turns into a validation error. fullCommit
   * passes the same text as a literal, so the two must be changed together.
   */
  private static final String UNIQUE_CI_OR_STATIC_FILE_ASSC_INDEX = "vgnIXChnlFileAsU";
  /**
   * Channel capabilities that getAllCapabilities appends to those of the base class.
   */
  private static final Capability[] additionalCapabilities = { Capabilities.CHANNEL_DELETE, Capabilities.CHANNEL_READ, Capabilities.CHANNEL_WRITE, Capabilities.MODIFY_CHANNEL_ASSOC };

  /**
   * Filled on the first call to getAllCapabilities. Because the field is static, all instances
   * share it.
   */
  private static Capability[] allCapabilities = null;

  protected String getLoggingContext()
  {
    return "vcm.appsvcs.channel";
  }

  /**
   * Combines the base capabilities with the channel ones on the first call. Later calls return the
   * stored array, so the base list is read only once per class load.
   */
  public Capability[] getAllCapabilities()
  {
    if (allCapabilities == null) {
      allCapabilities = ArrayUtil.combine(super.getAllCapabilities(), additionalCapabilities);
    }

    return allCapabilities;
  }

  /**
   * Every id passed to a find-by-ids lookup is treated as a channel, so one ChannelDBQuery serves
   * the whole list whatever it contains. isFindByIdsQueryHeterogeneous below matches this by
   * reporting a single type.
   */
  protected ManagedObjectDBQuery getFindByIdsQuery(List<ManagedObjectRef> ids)
  {
    return new ChannelDBQuery();
  }

  protected boolean isFindByIdsQueryHeterogeneous(List<ManagedObjectRef> ids)
  {
    return false;
  }

  public IPagingList findByName(String name)
    throws ApplicationException, ValidationException
  {
    return findByName(name, null);
  }

  /**
   * Matches channel names exactly and sorts the result by name. A null parms goes to QueryManager
   * unchanged, which is what the one-argument overload relies on.
   */
  public IPagingList findByName(String name, RequestParameters parms)
    throws ApplicationException, ValidationException
  {
    // The context pushed here is popped in the finally block below. The pair must stay balanced,
    // or later log lines would carry this context.
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("findByName(String name,RequestParameters parms)");

      DebugUtil.logParam(log, "findByName", "name", name);
      DebugUtil.logParam(log, "findByName", "parms", parms);
    }

    try
    {
      ChannelWhereClause wc = new ChannelWhereClause();
      wc.checkName(StringQueryOp.EQUAL, name);

      ChannelDBQuery q = new ChannelDBQuery();
      q.setWhereClause(wc);
      q.addOrderByName();

      return QueryManager.execute(q, parms);
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Looks the id up in SiteChannelCache through the ManagedObjectRef overload of checkCache, which
   * reads the ref's first key as the channel id. A null return means a cache miss.
   */
  protected ManagedObject getManagedObjectFromCache(ManagedObjectRef id)
    throws ApplicationException
  {
    return checkCache(id);
  }

  /**
   * Read-only proxies are never cached. Other channels go into both the base cache and
   * SiteChannelCache, so lookups by id and by parent see the same object.
   */
  protected void putManagedObjectInCache(ManagedObject mo)
    throws ApplicationException
  {
    if (!mo.isReadOnlyProxy()) {
      super.putManagedObjectInCache(mo);
      updateChannelCache((Channel)mo);
    }
  }

  /**
   * Resolves each ref on the breadcrumb path with one shared RequestParameters and returns the
   * names in the same order as getBreadcrumbPath. For channel A under root R with
   * inDescendingOrder false, the result is the names of A then R.
   */
  public String[] getBreadcrumbNamePath(ChannelRef channelRef, boolean inDescendingOrder)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("getBreadcrumbNamePath(ChannelRef channelRef,boolean inDescendingOrder)");

      DebugUtil.logParam(log, "getBreadcrumbNamePath", "channelRef", channelRef);
      DebugUtil.logParam(log, "getBreadcrumbNamePath", "inDescendingOrder", inDescendingOrder);
    }

    try
    {
      ArgumentValidator.checkNotNull(channelRef, "channelRef");

      String[] breadcrumbNamePath = null;

      RequestParameters rp = new RequestParameters(true);

      ChannelRef[] breadcrumbRefPath = getBreadcrumbPath(channelRef, inDescendingOrder, rp);

      if (breadcrumbRefPath != null) {
        breadcrumbNamePath = new String[breadcrumbRefPath.length];

        for (int i = 0; i < breadcrumbRefPath.length; i++) {
          ChannelRef chRef = breadcrumbRefPath[i];

          ChannelData chData = chRef.getChannel(rp).getData();
          breadcrumbNamePath[i] = chData.getName();
        }
      }

      return breadcrumbNamePath;
    } catch (RemoteException e) {
      throw ApplicationException.getOne(ChannelOpsLogic.class, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Follows getParentChannelRef from the given channel until a channel has no parent, so the list
   * starts at the channel and ends at its root. inDescendingOrder reverses it so the root comes
   * first. For B under A under root R the result is B, A, R, or R, A, B when reversed. Each step
   * loads one channel, so the cost grows with depth.
   */
  public ChannelRef[] getBreadcrumbPath(ChannelRef channelRef, boolean inDescendingOrder, RequestParameters rp)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("getBreadcrumbPath(ChannelRef channelRef,boolean inDescendingOrder,RequestParameters rp)");

      DebugUtil.logParam(log, "getBreadcrumbPath", "channelRef", channelRef);
      DebugUtil.logParam(log, "getBreadcrumbPath", "inDescendingOrder", inDescendingOrder);
      DebugUtil.logParam(log, "getBreadcrumbPath", "rp", rp);
    }

    try
    {
      ArgumentValidator.checkNotNull(channelRef, "channelRef");

      // The first path element is a new ref built only from the id, so the returned array does not
      // hold the caller's ref object.
      channelRef = new ChannelRef(channelRef.getId());

      ArrayList breadcrumbPathList = new ArrayList();

      ChannelRef parentRef = channelRef.getChannel(rp).getData().getParentChannelRef();

      breadcrumbPathList.add(channelRef);

      while (parentRef != null)
      {
        breadcrumbPathList.add(parentRef);

        parentRef = parentRef.getChannel(rp).getData().getParentChannelRef();
      }

      if (inDescendingOrder) {
        Collections.reverse(breadcrumbPathList);
      }

      return (ChannelRef[])breadcrumbPathList.toArray(new ChannelRef[breadcrumbPathList.size()]);
    }
    catch (RemoteException e)
    {
      throw ApplicationException.getOne(ChannelOpsLogic.class, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Walks parent links like getBreadcrumbPath but keeps only the last channel loaded. If the
   * channel has no parent, the loop body never runs, parent stays null and the channel's own id is
   * returned. For B under A under R, the loop loads A, then R, stops because R has no parent, and
   * returns a ref to R.
   */
  public ChannelRef getRootChannel(ChannelRef channelRef)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(this.getLoggingContext());

    if (log.isTraceEnabled())
    {
      log.trace("getRootChannel(ChannelRef channelRef)");

      DebugUtil.logParam(log, "getRootChannel", "channelRef", channelRef);
    }

    try
    {
      ArgumentValidator.checkNotNull(channelRef, "channelRef");

      Channel parent = null;

      Channel channel = channelRef.getChannel(new RequestParameters(true));

      for (ChannelData channelData = channel.getData(); channelData.getParentChannelRef() != null; 
        channelData = parent.getData())
      {
        ChannelRef channelParentRef = channelData.getParentChannelRef();
        parent = channelParentRef.getChannel(new RequestParameters(true));
      }

      ChannelRef rootChannelRef = null;
      if (parent != null)
      {
        rootChannelRef = new ChannelRef(parent.getId());
      }
      else
      {
        rootChannelRef = new ChannelRef(channel.getId());
      }

      return rootChannelRef;
    }
    catch (RemoteException e)
    {
      throw ApplicationException.getOne(ChannelOpsLogic.class, e);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Returns the DAO's map unchanged, keeping its insertion order. A SQLException becomes a
   * DB_ERROR application exception with database message 4, as in the other DAO-backed methods
   * here.
   */
  public LinkedHashMap<ChannelRef, Boolean> getSubChannelRefs(ChannelRef parentChannelRef)
    throws ApplicationException
  {
    try
    {
      return AsChannelDao.getSubChannelRefs(parentChannelRef);
    }
    catch (SQLException e) {
      throw ApplicationException.getOne(ASErrorCode.DB_ERROR, 
        ChannelOpsLogic.class, CommonUtilDatabaseMsg.getMsgObject("4"), e);
    }
  }

  /**
   * Same DAO pattern as getSubChannelRefs, but the keys are ManagedObjectRef rather than
   * ChannelRef. This matches reorderNavigationSubChannels, which splits such refs into channels
   * and other content.
   */
  public LinkedHashMap<ManagedObjectRef, Boolean> getNavigationSubChannelRefs(ChannelRef parentChannelRef) throws ApplicationException
  {
    try {
      return AsChannelDao.getNavigationSubChannelRefs(parentChannelRef);
    }
    catch (SQLException e) {
      throw ApplicationException.getOne(ASErrorCode.DB_ERROR, 
        ChannelOpsLogic.class, CommonUtilDatabaseMsg.getMsgObject("4"), e);
    }
  }

  /**
   * Returns the refs of a parent's subchannels, filtered by active flag when isActive is non-null.
   * The cache holds the full, unfiltered list for each parent, so a hit is filtered the same way
   * as a fresh query. On a miss it queries children by parent, sorted by sibling order then name,
   * caches each child and the parent's list of child ids, and then filters. A parent ref with a
   * null id is rejected with message 10.
   */
  public ChannelRef[] getSubchannels(ChannelRef parentChannelRef, Boolean isActive, RequestParameters reqParams)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("getSubchannels(ChannelRef parentChannelRef,Boolean isActive,RequestParameters reqParams)");

      DebugUtil.logParam(log, "getSubchannels", "parentChannelRef", parentChannelRef);
      DebugUtil.logParam(log, "getSubchannels", "isActive", isActive);
      DebugUtil.logParam(log, "getSubchannels", "reqParams", reqParams);
    }

    try
    {
      ArgumentValidator.checkNotNull(parentChannelRef, "parentChannelRef");

      String parentChannelId = parentChannelRef.getId();

      if (parentChannelId == null) {
        ValidationException ve = ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ChannelOpsLogic.class, ServerLogicChannelMsg.getMsgObject("10"));

        throw ve;
      }

      // A null result means a cache miss. Any other result, including an empty array, is taken as
      // the answer.
      ChannelRef[] subchannelsFromCache = getSubChannelsFromCache(parentChannelId, isActive);

      if (subchannelsFromCache != null) {
        return subchannelsFromCache;
      }
      
      log.debug("subchannels were not cached (or the cache isn't turned on), so we're doing it old school" +
      		", i.e. finding the subchannels via a ChannelDBQuery.");

      // The parent channel is put in the channel cache along with its children.
      updateChannelCache(Channel.findById(new ChannelRef(parentChannelRef.getId()), reqParams));

      ChannelDBQuery chQuery = new ChannelDBQuery();
      ChannelWhereClause chWhere = new ChannelWhereClause();
      chWhere.checkParentChannelRef(ObjectQueryOp.EQUAL, parentChannelRef);
      chQuery.setWhereClause(chWhere);
      chQuery.addOrderByOrderAsSibling(true);
      chQuery.addOrderByName();

      IPagingList queryPagingList = QueryManager.execute((Query)chQuery, (AsObjectRequestParameters)reqParams);
      List queryList = queryPagingList.asList();

      // Ids are collected in query order, so the cached list of child ids keeps the
      // sibling-order-then-name order of the query.
      int resultsLength = queryList.size();
      Channel[] subchannels = new Channel[resultsLength];
      String[] subchannelids = new String[resultsLength];

      for (int i = 0; i < resultsLength; i++) {
        Channel channel = (Channel)queryList.get(i);

        subchannels[i] = channel;
        subchannelids[i] = channel.getId().getId();
        updateChannelCache(channel);
      }

      updateSubchannelsByParentIdCache(subchannelids, parentChannelId);

      // Filtering comes last so that the cache above always receives every child, active or not.
      return parseChannelsByActiveFlag(subchannels, isActive);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Same as getSubChannelCount.
   */
  public int getSubchannelCount(ChannelRef parentChannelRef)
    throws ApplicationException, ValidationException
  {
    return getSubChannelCount(parentChannelRef);
  }

  /**
   * Reads the count through ChannelPersistor and does not consult SiteChannelCache.
   * setOrderAsSibling uses it to decide whether a parent already has children.
   */
  public int getSubChannelCount(ChannelRef parentChannelRef)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("getSubChannelCount(ChannelRef parentChannelRef)");

      DebugUtil.logParam(log, "getSubChannelCount", "parentChannelRef", parentChannelRef);
    }

    try
    {
      ArgumentValidator.checkNotNull(parentChannelRef, "parentChannelRef");

      ChannelPersistor persistor = (ChannelPersistor)getPersistor();

      return persistor.findSubChannelCount(parentChannelRef);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Navigation variant of the count, also read straight from ChannelPersistor.
   */
  public int getNavigationSubChannelCount(ChannelRef parentChannelRef)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(this.getLoggingContext());

    if (log.isTraceEnabled())
    {
      log.trace("getNavigationSubChannelCount(ChannelRef parentChannelRef)");

      DebugUtil.logParam(log, "getNavigationSubChannelCount", "parentChannelRef", parentChannelRef);
    }

    try
    {
      ArgumentValidator.checkNotNull(parentChannelRef, "parentChannelRef");
      return ((ChannelPersistor)getPersistor()).findNavigationSubChannelCount(parentChannelRef);
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * The association DAO counts by the channel id wrapped in an ObjectId. The SQLException is
   * caught inside the outer try, so the logging context is still popped when it is rethrown.
   */
  public int getNonChannelContentCount(ChannelRef parentChannelRef)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("getNonChannelContentCount(ChannelRef parentChannelRef)");

      DebugUtil.logParam(log, "getNonChannelContentCount", "parentChannelRef", parentChannelRef);
    }

    try
    {
      ArgumentValidator.checkNotNull(parentChannelRef, "parentChannelRef");

      try
      {
        return AsChannelFileAssociationDao.countNonChannelContent(
          new ObjectId(parentChannelRef.getId()));
      }
      catch (SQLException sqle) {
        throw ApplicationException.getOne(ASErrorCode.DB_ERROR, 
          ChannelOpsLogic.class, CommonUtilDatabaseMsg.getMsgObject("4"), sqle);
      }
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Same pattern as getNonChannelContentCount, counting content instances instead.
   */
  public int getContentInstanceCount(ChannelRef parentChannelRef)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("getContentInstanceCount(ChannelRef parentChannelRef)");

      DebugUtil.logParam(log, "getContentInstanceCount", "parentChannelRef", parentChannelRef);
    }

    try
    {
      ArgumentValidator.checkNotNull(parentChannelRef, "parentChannelRef");

      try
      {
        return AsChannelFileAssociationDao.countContentInstance(
          new ObjectId(parentChannelRef.getId()));
      }
      catch (SQLException sqle) {
        throw ApplicationException.getOne(ASErrorCode.DB_ERROR, 
          ChannelOpsLogic.class, CommonUtilDatabaseMsg.getMsgObject("4"), sqle);
      }
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Returns one page of summaries for the items in a channel. A null sortOrder is replaced by the
   * shared default, and the first sort flag that is set picks the DAO query. Sorting by publish
   * status instead runs an object query that carries the site's publish status. If no flag is set,
   * the method returns null rather than an empty array.
   */
  public ChannelViewCISummaryData[] getChannelViewCISummaryData(ChannelViewSortOrder sortOrder, ChannelRef parentChannelRef, String siteName, int beginIndex, int endIndex)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(this.getLoggingContext());

    if (log.isTraceEnabled())
    {
      log.trace("getChannelViewCISummaryData(ChannelViewSortOrder sortOrder,ChannelRef parentChannelRef,String siteName,int beginIndex,int endIndex)");

      DebugUtil.logParam(log, "getChannelViewCISummaryData", "sortOrder", sortOrder);
      DebugUtil.logParam(log, "getChannelViewCISummaryData", "parentChannelRef", parentChannelRef);
      DebugUtil.logParam(log, "getChannelViewCISummaryData", "siteName", siteName);
      DebugUtil.logParam(log, "getChannelViewCISummaryData", "beginIndex", beginIndex);
      DebugUtil.logParam(log, "getChannelViewCISummaryData", "endIndex", endIndex);
    }

    try
    {
      ArgumentValidator.checkNotNull(parentChannelRef, "parentChannelRef");

      // Reassigning the parameter keeps the chain of checks below from seeing null.
      if (sortOrder == null) {
        sortOrder = CHANNELVIEW_DEF_SORT_ORDER;
      }
      try
      {
        ChannelViewCISummaryData[] result = null;

        if (sortOrder.isSortByName())
        {
          result = AsChannelFileAssociationDao.getChannelViewCISummaryDataOrderByName(
            new ObjectId(parentChannelRef.getId()), 
            sortOrder.isSortAscending(), beginIndex, endIndex);
        }
        else if (sortOrder.isSortByObjectTypeName())
        {
          result = AsChannelFileAssociationDao.getChannelViewCISummaryDataOrderByObjectTypeName(
            new ObjectId(parentChannelRef.getId()), 
            sortOrder.isSortAscending(), beginIndex, endIndex);
        }
        else if (sortOrder.isSortByStatus())
        {
          result = AsChannelFileAssociationDao.getChannelViewCISummaryDataOrderByStatus(
            new ObjectId(parentChannelRef.getId()), 
            sortOrder.isSortAscending(), beginIndex, endIndex);
        }
        else if (sortOrder.isSortByPublishDate())
        {
          result = AsChannelFileAssociationDao.getChannelViewCISummaryDataOrderByPublishDate(
            new ObjectId(parentChannelRef.getId()), 
            sortOrder.isSortAscending(), beginIndex, endIndex);
        }
        else if (sortOrder.isSortByUnpublishDate())
        {
          result = AsChannelFileAssociationDao.getChannelViewCISummaryDataOrderByUnpublishDate(
            new ObjectId(parentChannelRef.getId()), 
            sortOrder.isSortAscending(), beginIndex, endIndex);
        }
        else if (sortOrder.isSortByLastModTime())
        {
          result = AsChannelFileAssociationDao.getChannelViewCISummaryDataOrderByLastModTime(
            new ObjectId(parentChannelRef.getId()), 
            sortOrder.isSortAscending(), beginIndex, endIndex);
        }
        else if (sortOrder.isSortByLastModifier())
        {
          result = AsChannelFileAssociationDao.getChannelViewCISummaryDataOrderByLastModifier(
            new ObjectId(parentChannelRef.getId()), 
            sortOrder.isSortAscending(), beginIndex, endIndex);
        }
        else if (sortOrder.isSortByCreationTime())
        {
          result = AsChannelFileAssociationDao.getChannelViewCISummaryDataOrderByCreationTime(
            new ObjectId(parentChannelRef.getId()), 
            sortOrder.isSortAscending(), beginIndex, endIndex);
        }
        else if (sortOrder.isSortByCreator())
        {
          result = AsChannelFileAssociationDao.getChannelViewCISummaryDataOrderByCreator(
            new ObjectId(parentChannelRef.getId()), 
            sortOrder.isSortAscending(), beginIndex, endIndex);
        }
        else if (sortOrder.isSortByPublishStatus())
        {
          // Only this branch needs siteName, because publish status is carried for a given site
          // through the request parameters rather than read by a DAO query.
          result = getChannelViewCISummaryDataOrderByPublishStatus(sortOrder, parentChannelRef, siteName, beginIndex, endIndex);
        }

        return result;
      }
      catch (SQLException sqle) {
        throw ApplicationException.getOne(ASErrorCode.DB_ERROR, 
          ChannelOpsLogic.class, CommonUtilDatabaseMsg.getMsgObject("4"), sqle);
      }
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  /**
   * Runs the summary query with publish status carried for siteName and takes the subList between
   * beginIndex and endIndex of the paged results. Each object becomes a summary of its content
   * management id and content type id. Each result must have a ContentTypeRef as its object type,
   * or the cast fails.
   */
  private ChannelViewCISummaryData[] getChannelViewCISummaryDataOrderByPublishStatus(ChannelViewSortOrder sortOrder, ChannelRef parentChannelRef, String siteName, int beginIndex, int endIndex)
    throws ApplicationException, ValidationException
  {
    // This only sets the initial capacity; the subList below decides how many summaries there are.
    ArrayList summaryList = new ArrayList(endIndex - beginIndex + 1);

    ExtensibleObjectDBQuery query = getSummaryQuery(sortOrder, parentChannelRef);
    AsObjectRequestParameters rp = new RequestParameters(true);
    
    rp.construct().carryPublishStatus(siteName);
    IPagingList results = QueryManager.execute(query, rp);

    List resultList = results.subList(beginIndex, endIndex);

    Iterator iter = resultList.iterator();
    while (iter.hasNext()) {
      ExtensibleObject eo = (ExtensibleObject)iter.next();
      ManagedObjectVCMRef moVCMRef = eo.getContentManagementId();
      String contentMgmtId = moVCMRef.getId();
      ContentTypeRef ctr = (ContentTypeRef)eo.getObjectTypeRef();
      ChannelViewCISummaryData cvcisumData = new ChannelViewCISummaryData(contentMgmtId, ctr.getId());

      summaryList.add(cvcisumData);
    }

    return (ChannelViewCISummaryData[])summaryList.toArray(new ChannelViewCISummaryData[summaryList.size()]);
  }

  /**
   * Selects each object linked to the channel except static files. Results are sorted by publish
   * status in the requested direction, then by name to break ties.
   */
  private ExtensibleObjectDBQuery getSummaryQuery(ChannelViewSortOrder sortOrder, ChannelRef parentChannelRef)
    throws ApplicationException
  {
    ExtensibleObjectDBQuery summaryQuery = new ExtensibleObjectDBQuery();
    ExtensibleObjectWhereClause where = summaryQuery.createWhereClause();
    where.checkChannel(ObjectQueryOp.EQUAL, parentChannelRef);

    ObjectTypeRef staticFileType = StaticFile.getTypeObjectTypeRef();

    where.checkObjectTypeId(ObjectQueryOp.NOT_EQUAL, staticFileType);
    summaryQuery.setWhereClause(where);
    summaryQuery.addOrderByPublishStatus(sortOrder.isSortAscending());
    summaryQuery.addOrderByName();

    return summaryQuery;
  }

  public int getStaticFileCount(ChannelRef parentChannelRef)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("getStaticFileCount(ChannelRef parentChannelRef)");

      DebugUtil.logParam(log, "getStaticFileCount", "parentChannelRef", parentChannelRef);
    }

    try
    {
      ArgumentValidator.checkNotNull(parentChannelRef, "parentChannelRef");

      try
      {
        return AsChannelFileAssociationDao.countStaticFile(
          new ObjectId(parentChannelRef.getId()));
      }
      catch (SQLException sqle) {
        throw ApplicationException.getOne(ASErrorCode.DB_ERROR, 
          ChannelOpsLogic.class, CommonUtilDatabaseMsg.getMsgObject("4"), sqle);
      }
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Returns the highest sibling order under the parent from ChannelPersistor. setOrderAsSibling
   * adds one to it to place a channel last.
   */
  public int getSubchannelMaxOrderAsSibling(ChannelRef parentChannelRef)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("getSubchannelMaxOrderAsSibling(ChannelRef parentChannelRef)");

      DebugUtil.logParam(log, "getSubchannelMaxOrderAsSibling", "parentChannelRef", parentChannelRef);
    }

    try
    {
      ArgumentValidator.checkNotNull(parentChannelRef, "parentChannelRef");

      ChannelPersistor persistor = (ChannelPersistor)getPersistor();

      return persistor.findMaxOrderAsSibling(parentChannelRef);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  public IPagingList findByContentInstance(ManagedObjectVCMRef contentInstanceRef)
    throws ApplicationException, ValidationException
  {
    return findByContentItem(contentInstanceRef, null);
  }

  public IPagingList findByContentInstance(ManagedObjectVCMRef contentInstanceRef, RequestParameters parms)
    throws ApplicationException, ValidationException
  {
    return findByContentItem(contentInstanceRef, parms);
  }

  public IPagingList findByStaticFile(StaticFileRef staticFileRef)
    throws ApplicationException, ValidationException
  {
    return findByStaticFile(staticFileRef, null);
  }

  /**
   * The static file is looked up by its id as a content item.
   */
  public IPagingList findByStaticFile(StaticFileRef staticFileRef, RequestParameters parms)
    throws ApplicationException, ValidationException
  {
    ArgumentValidator.checkNotNull(staticFileRef, "staticFileRef");
    ArgumentValidator.checkCondition(staticFileRef.getId() != null, "staticFileRef.getId()");
    return findByContentItem(new ManagedObjectVCMRef(staticFileRef.getId()), parms);
  }

  /**
   * Finds the channels whose content associations include the given item. No sort order is added,
   * so the result comes back in whatever order the query returns.
   */
  public IPagingList findByContentItem(ManagedObjectVCMRef contentItemRef, RequestParameters parms)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("findByContentItem(ManagedObjectVCMRef contentItemRef,RequestParameters parms)");

      DebugUtil.logParam(log, "findByContentItem", "contentItemRef", contentItemRef);
      DebugUtil.logParam(log, "findByContentItem", "parms", parms);
    }

    try
    {
      ChannelWhereClause wc = new ChannelWhereClause();
      wc.checkContentAssociation(ObjectQueryOp.EQUAL, contentItemRef);

      ChannelDBQuery q = new ChannelDBQuery();
      q.setWhereClause(wc);

      return QueryManager.execute(q, parms);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Loads both channels, requires MODIFY_CHANNEL_ASSOC on each, then moves the associations. The
   * catch marks the transaction rollback-only before rethrowing, so moves already committed for
   * earlier items in the array are rolled back with the rest of the transaction.
   */
  public void moveContentInstance(ChannelRef sourceChannelRef, ManagedObjectVCMRef[] contentInstanceRefs, ChannelRef targetChannelRef)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("moveContentInstance(ChannelRef sourceChannelRef,ManagedObjectVCMRef[] contentInstanceRefs,ChannelRef targetChannelRef)");

      DebugUtil.logParam(log, "moveContentInstance", "sourceChannelRef", sourceChannelRef);
      DebugUtil.logParam(log, "moveContentInstance", "contentInstanceRefs", contentInstanceRefs);
      DebugUtil.logParam(log, "moveContentInstance", "targetChannelRef", targetChannelRef);
    }

    try
    {
      ArgumentValidator.checkNotNull(sourceChannelRef, "sourceChannelRef");
      ArgumentValidator.checkNotNull(targetChannelRef, "targetChannelRef");
      ArgumentValidator.checkNotNull(contentInstanceRefs, "contentInstanceRefs");

      ManagedObjectRef[] mgrObjRefs = { sourceChannelRef, targetChannelRef };

      List mgrObjList = ManagedObject.findByIds(mgrObjRefs, new RequestParameters(true)).asList();

      ManagedObject[] mgrObjs = (ManagedObject[])mgrObjList.toArray(new ManagedObject[mgrObjList.size()]);

      AuthorizationHelper.verifyAuthorization(mgrObjs, Capabilities.MODIFY_CHANNEL_ASSOC);

      moveContentAssociations(sourceChannelRef, contentInstanceRefs, targetChannelRef);
    } catch (Exception e) {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Works like moveContentInstance, but for static files. An empty array returns before the
   * channels are loaded or authorization is checked, and each static file id is wrapped as a
   * content management id before the move.
   */
  public void moveStaticFile(ChannelRef sourceChannelRef, StaticFileRef[] staticFileRefs, ChannelRef targetChannelRef)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("moveStaticFile(ChannelRef sourceChannelRef,StaticFileRef[] staticFileRefs,ChannelRef targetChannelRef)");

      DebugUtil.logParam(log, "moveStaticFile", "sourceChannelRef", sourceChannelRef);
      DebugUtil.logParam(log, "moveStaticFile", "staticFileRefs", staticFileRefs);
      DebugUtil.logParam(log, "moveStaticFile", "targetChannelRef", targetChannelRef);
    }

    try
    {
      ArgumentValidator.checkNotNull(sourceChannelRef, "sourceChannelRef");
      ArgumentValidator.checkNotNull(targetChannelRef, "targetChannelRef");
      ArgumentValidator.checkNotNull(staticFileRefs, "staticFileRefs");

      if (staticFileRefs.length == 0) {
        return;
      }

      ManagedObjectRef[] mgrObjRefs = { sourceChannelRef, targetChannelRef };

      List mgrObjList = ManagedObject.findByIds(mgrObjRefs, new RequestParameters(true)).asList();

      ManagedObject[] mgrObjs = (ManagedObject[])mgrObjList.toArray(new ManagedObject[mgrObjList.size()]);

      AuthorizationHelper.verifyAuthorization(mgrObjs, Capabilities.MODIFY_CHANNEL_ASSOC);

      ManagedObjectVCMRef[] moRefs = new ManagedObjectVCMRef[staticFileRefs.length];

      for (int i = 0; i < staticFileRefs.length; i++) {
        moRefs[i] = new ManagedObjectVCMRef(staticFileRefs[i].getId());
      }
      moveContentAssociations(sourceChannelRef, moRefs, targetChannelRef);
    } catch (Exception e) {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Wraps the single ref in an array and delegates, so the rules of moveContentAssociations apply
   * unchanged.
   */
  public void moveContentAssociation(ChannelRef channelRef, ManagedObjectVCMRef moRef, ChannelRef targetChannelRef)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("moveContentAssociation(ChannelRef channelRef,ManagedObjectVCMRef moRef,ChannelRef targetChannelRef)");

      DebugUtil.logParam(log, "moveContentAssociation", "channelRef", channelRef);
      DebugUtil.logParam(log, "moveContentAssociation", "moRef", moRef);
      DebugUtil.logParam(log, "moveContentAssociation", "targetChannelRef", targetChannelRef);
    }

    try
    {
      moveContentAssociations(channelRef, new ManagedObjectVCMRef[] { moRef }, targetChannelRef);
    } catch (Exception e) {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Moves each item from channelRef to targetChannelRef by removing the old association, adding
   * the new one and committing the item. Each item must already be linked to the source channel,
   * or message 29 is raised with the source name and the item id. Items earlier in the array are
   * already committed at that point, and the rollback-only mode set in the catch reverts them. An
   * empty array returns without loading the source channel.
   */
  public void moveContentAssociations(ChannelRef channelRef, ManagedObjectVCMRef[] moRefs, ChannelRef targetChannelRef)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("moveContentAssociations(ChannelRef channelRef,ManagedObjectVCMRef[] moRefs,ChannelRef targetChannelRef)");

      DebugUtil.logParam(log, "moveContentAssociations", "channelRef", channelRef);
      DebugUtil.logParam(log, "moveContentAssociations", "moRefs", moRefs);
      DebugUtil.logParam(log, "moveContentAssociations", "targetChannelRef", targetChannelRef);
    }

    try
    {
      ArgumentValidator.checkNotNull(channelRef, "channelRef");
      ArgumentValidator.checkNotNull(targetChannelRef, "targetChannelRef");
      ArgumentValidator.checkNotNull(moRefs, "moRefs");

      if (moRefs.length == 0) {
        return;
      }

      Channel sourceChannel = null;
      try {
        // The source channel is loaded only to name it in the error message below.
        sourceChannel = channelRef.getChannel();
      } catch (RemoteException e) {
        throw ApplicationException.getOne(ChannelOpsLogic.class, e);
      }

      for (int i = 0; i < moRefs.length; i++) {
        IChannelAssociate ca = getChannelAssociate(moRefs[i]);

        if (!ca.hasChannelAssociation(channelRef)) {
          MsgObject errorMsg = ServerLogicChannelMsg.getMsgObject("29", 
            sourceChannel.getData().getName(), moRefs[i].getId());

          throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ChannelOpsLogic.class, errorMsg);
        }

        ca.removeChannelAssociation(channelRef);
        ca.addChannelAssociation(targetChannelRef);
        ca.commit();
      }
    } catch (Exception e) {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * For a new channel that has a parent but no site, copies the parent's site before the base
   * commit, so a child created without a site joins its parent's site. Existing channels pass
   * through untouched.
   */
  protected ManagedObject primitiveCommit(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (object.isNew()) {
      Channel channel = (Channel)object;
      ChannelData channelData = channel.getData();
      if ((channelData.getSiteRef() == null) && (channelData.getParentChannelRef() != null))
      {
        channelData.setSiteRef(
        		getParentSiteId(channelData
        				.getParentChannelRef()));
      }
    }
    return super.primitiveCommit(object);
  }

  /**
   * Authorizes, finds which properties changed compared with the stored copy, validates them and
   * then commits through the base class. A new channel needs CHANNEL_WRITE in general; an existing
   * one needs CHANNEL_WRITE on itself. The checks run in a fixed order: name, description, site,
   * activation cascade, parent, FurlNameValidator, localized data and inactive formats.
   */
  protected ManagedObject fullCommit(ManagedObject object)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    ArgumentValidator.checkNotNull(object, "channelObj");

    if (object.isNew()) {
      Capability[] capabilities = { Capabilities.CHANNEL_WRITE };

      AuthorizationHelper.verifyAuthorization(capabilities);
    }
    else {
      AuthorizationHelper.verifyAuthorization(object, Capabilities.CHANNEL_WRITE);
    }

    boolean isNew = object.isNew();
    Channel newChannel = (Channel)object;
    ChannelData newData = newChannel.getData();

    boolean nameChanged = false;
    boolean descriptionChanged = false;
    boolean orderChanged = false;
    boolean activeChanged = false;
    boolean pageChanged = false;
    boolean parentChannelChanged = false;
    boolean siteIdChanged = false;
    boolean pageRefChanged = false;
    boolean aclChanged = false;
    Channel oldChannel = null;
    ChannelData oldData;
    // A new channel counts as changed in every tracked property, so the capability check and each
    // conditional validator below run for it.
    if (isNew) {
      nameChanged = true;
      descriptionChanged = true;
      orderChanged = true;
      activeChanged = true;
      pageChanged = true;
      parentChannelChanged = true;
      siteIdChanged = true;
      aclChanged = true;
      pageRefChanged = true;
      oldData = null;
      // Places the new channel after its existing siblings. For a channel without a parent this
      // call does nothing.
      setOrderAsSibling(newData, true);
      // Only channels created by the system may be top-level. Any other new channel without a
      // parent fails with message 43.
      if ((newData.getParentChannelRef() == null) && (!ObjectOpener.isCreatingFromSystem(newChannel))) 
      {
        MsgObject msg = ServerLogicChannelMsg.getMsgObject("43");
        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, ChannelOpsLogic.class, msg);
      }
    }
    else
    {
      // The stored version is reloaded by id, so each comparison below is against what is
      // persisted, not against the caller's edited object.
      oldChannel = (Channel)ManagedObject.findById(new ChannelRef(newChannel), null);

      oldData = oldChannel.getData();

      activeChanged = newData.getActive() != oldData.getActive();

      // A null new name counts as a change, so the capability check below still runs and
      // NameValidator sees the missing name.
      nameChanged = (newData.getName() == null) || (!newData.getName().equals(oldData.getName()));

      descriptionChanged = hasDescriptionChanged(newData, oldData);

      orderChanged = newData.getOrderAsSibling() != oldData.getOrderAsSibling();

      pageChanged = hasPageChanged(newData, oldData);

      parentChannelChanged = hasParentChannelChanged(newData, oldData);

      // This flag is computed before the old site is copied in below, so clearing the site on an
      // existing channel counts as a site change. For example, old site S and new site null make
      // the flag true; the next lines restore S, and the site block later checks that S still
      // exists. hasSiteIdChanged throws when both sites are set and differ.
      siteIdChanged = (hasSiteIdChanged(newData, oldData))||(newData.getSiteRef() == null);

      if ((newData.getSiteRef() == null) && (oldData.getSiteRef() != null))
      {
        newData.setSiteRef(oldData.getSiteRef());
      }

      pageRefChanged = hasPageRefChanged(newData, oldData);
      // The ACL comparison joins the other flags in deciding whether CHANNEL_WRITE is checked
      // again below.
      aclChanged = DelegateToRoleUtil.hasAclChanged(newChannel, oldChannel);
    }

    // Any of these changes, or a changed publish date, triggers a second CHANNEL_WRITE check
    // through AuthorizationOpsLogic with its own error messages. A site change alone does not
    // trigger it.
    if ((nameChanged) || 
      (descriptionChanged) || 
      (orderChanged) || 
      (activeChanged) || 
      (pageChanged) || 
      (parentChannelChanged) || 
      (aclChanged) || 
      (pageRefChanged) || 
      (object.hasChanges(ManagedObjectTrackedProp.PUBLISH_DATE)))
    {
      checkModChannelCapability(object);
    }

    NameValidator nameValidator = new NameValidator();
    // NameValidator runs on every commit, whether or not anything changed, and is told whether the
    // parent changed.
    nameValidator.validate(newChannel, parentChannelChanged);

    if (descriptionChanged) {
      DescriptionValidator descriptionValidator = new DescriptionValidator();
      descriptionValidator.validate(newChannel);
    }

    // If the site is still null, a channel with a parent takes its parent's site, while a
    // top-level channel stays without one and only a trace is logged. A non-null site must refer
    // to a site that exists.
    if (siteIdChanged) {
      if (newData.getSiteRef() == null)
      {
        if (newData.getParentChannelRef() != null) {
          newData.setSiteRef(
        		  getParentSiteId(newData.getParentChannelRef()));
          log.trace("Site Id was set the site Id of its parent channel");
        }
        else
        {
          log.trace("Site Id was not set, parentChannelRef is null");
        }
      }
      else {
        validateSiteExistence(newData.getSiteRef());
      }
    }

    // Activation changes cascade only for existing channels whose cascade flag is set.
    // cascadeActivationUpdate sets that flag on each child it commits.
    if ((activeChanged) && 
      (!isNew) && 
      (newChannel.isCascadeActivationUpdate()))
    {
      cascadeActivationUpdate(newChannel);
    }

    if (parentChannelChanged)
    {
      // For an existing channel, the move is validated first, then the move event fires, then the
      // channel is placed after the new parent's children.
      if (!isNew) {
        validateParentChannelChange(newChannel, oldChannel);
        fireMoveEvent(newChannel);
        setOrderAsSibling(newData, false);
      }

      // ParentValidator runs for new channels as well as moved ones.
      ParentValidator parentValidator = new ParentValidator();
      parentValidator.validate(newChannel);
    }

    FurlNameValidator furlNameValidator = new FurlNameValidator();
    furlNameValidator.validate(newChannel, parentChannelChanged);

    validateLocalizedData(newChannel);

    validateInactiveFormatData(newChannel);
    // A violation of the unique channel-association index is reported as a validation error naming
    // the channel (message 33). Any other ApplicationException is rethrown unchanged.
    try
    {
      newChannel = (Channel)super.fullCommit(newChannel);
      return newChannel;
    } catch (ApplicationException ae) {
      if (getPersistor().isConstraintViolated(ae, "vgnIXChnlFileAsU"))
      {
        MsgObject msg = ServerLogicChannelMsg.getMsgObject("33", 
          new String[] { newChannel.getData().getName() });

        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, newChannel, msg, ae);
      }
      throw ae;
    }
  }

  /**
   * A move may not turn a top-level channel into a child (message 46) or a child into a top-level
   * channel (message 47). Moves between two parents pass.
   */
  private void validateParentChannelChange(Channel newChannel, Channel oldChannel)
    throws ApplicationException, ValidationException
  {
    ChannelData newChannelData = newChannel.getData();
    ChannelData oldChannelData = oldChannel.getData();
    ChannelRef newParentChannelRef = newChannelData.getParentChannelRef();
    ChannelRef oldParentChannelRef = oldChannelData.getParentChannelRef();
    if (oldParentChannelRef == null) {
      MsgObject msg = ServerLogicChannelMsg.getMsgObject("46", newChannelData.getName());
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, 
        ChannelOpsLogic.class, msg, null);
    }

    if (newParentChannelRef == null) {
      MsgObject msg = ServerLogicChannelMsg.getMsgObject("47", newChannelData.getName());
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, 
        ChannelOpsLogic.class, msg, null);
    }
  }

  /**
   * Single-capability array shared by every call of checkModChannelCapability.
   */
  private static final Capability[] CHECK_MOD_CHANNEL_CAPABILITIES_ARRAY = { Capabilities.CHANNEL_WRITE };

  /**
   * A new channel is checked against the capability alone; an existing one is checked against the
   * capability on that channel. Either failure throws AuthorizationException, with message 1 or
   * message 2 naming the capability.
   */
  private void checkModChannelCapability(ManagedObject channelObj)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    ArgumentValidator.checkNotNull(channelObj, "channelObj");

    AuthorizationOpsLogic localAuthz = new AuthorizationOpsLogic();

    if (channelObj.isNew())
    {
      if (!localAuthz.isAuthorized(CHECK_MOD_CHANNEL_CAPABILITIES_ARRAY)) {
        String capabilitiesPrintable = Capabilities.CHANNEL_WRITE.toString();

        MsgObject mo = ServerCommonAuthMsg.getMsgObject("1", 
          new String[] { capabilitiesPrintable });

        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, channelObj, mo);
      }

    }
    else {
      ManagedObject[] mgrObjs = { channelObj };

      if (!localAuthz.isAuthorized(mgrObjs, CHECK_MOD_CHANNEL_CAPABILITIES_ARRAY)) {
        String capabilitiesPrintable = Capabilities.CHANNEL_WRITE.toString();

        String mgrObjRefsPrintable = "channelObj";

        MsgObject mo = ServerCommonAuthMsg.getMsgObject("2", 
          new String[] { capabilitiesPrintable, mgrObjRefsPrintable });

        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, channelObj, mo);
      }
    }
  }

  /**
   * Sets the order to one more than the highest sibling order under the parent; with siblings at
   * 0, 1 and 4, the channel gets 5. With no siblings, an existing channel's order is deleted,
   * while a new channel keeps the order it already had. A channel without a parent is left as it
   * is.
   */
  private void setOrderAsSibling(ChannelData newData, boolean isNew)
    throws ApplicationException, ValidationException
  {
    if (newData.getParentChannelRef() != null) {
      boolean hasSiblings = getSubChannelCount(newData.getParentChannelRef()) > 0;

      if (hasSiblings) {
        newData.setOrderAsSibling(getSubchannelMaxOrderAsSibling(newData.getParentChannelRef()) + 1);
      }
      else if (!isNew)
        newData.deleteOrderAsSibling();
    }
  }

  /**
   * A top-level channel that belongs to a site cannot be removed (message 48). Neither can a
   * channel whose content management id is published (message 5).
   */
  private void validateChannelDelete(Channel channel)
    throws ValidationException, ApplicationException
  {
    ChannelData channelData = channel.getData();

    if ((channelData.getParentChannelRef() == null) && (channelData.getSiteRef() != null)) {
      MsgObject msg = ServerLogicChannelMsg.getMsgObject("48", channelData.getName());
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_REMOVE_ERROR, 
        ChannelOpsLogic.class, msg);
    }

    if (DeploymentUtil.isPublished(channel.getContentManagementId().getObjectId()))
    {
      MsgObject msg = ServerLogicChannelMsg.getMsgObject("5", channelData.getName());
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_REMOVE_ERROR, 
        ChannelOpsLogic.class, msg);
    }
  }

  /**
   * Requires CHANNEL_DELETE on the channel and a pass from validateChannelDelete. It then removes
   * each channel returned by getAllSubchannels, clears the channel's content associations and
   * finally deletes the channel itself. An ApplicationException from the base remove is wrapped
   * with message 32, which names the channel.
   */
  public void fullRemove(ManagedObject object)
    throws ValidationException, AuthorizationException, ApplicationException
  {
    ArgumentValidator.checkNotNull(object, "object");

    AuthorizationHelper.verifyAuthorization(object, 
      Capabilities.CHANNEL_DELETE);

    Channel channel = (Channel)object;
    validateChannelDelete(channel);

    Channel[] subChannels = channel.getAllSubchannels();

    if (subChannels != null) {
      for (Channel subChannel : subChannels) {
        subChannel.remove();
      }
    }
    clearContentAssociations(new ChannelRef(channel));
    try
    {
      super.fullRemove(channel);
    } catch (ApplicationException ae) {
      MsgObject msg = ServerLogicChannelMsg.getMsgObject("32", 
        new String[] { channel.getData().getName() });

      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_REMOVE_ERROR, channel, msg, ae);
    }
  }

  /**
   * Gives each channel in subchannelRefs the sibling order of its array index. All refs are loaded
   * and need CHANNEL_WRITE. The current orders come from a map read through the first ref, keyed
   * by id, so each ref must appear in it. Only channels whose order changes are committed: with
   * stored A=0, B=1, C=2 and input C, A, B, all three are committed; with input A, C, B, only C
   * and B are.
   */
  public void reorderSubchannels(ChannelRef[] subchannelRefs)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("reorderSubchannels(ChannelRef[] subchannelRefs)");

      DebugUtil.logParam(log, "reorderSubchannels", "subchannelRefs", subchannelRefs);
    }

    try
    {
      ArgumentValidator.checkNotNull(subchannelRefs, "subchannelRefs");

      // An empty array returns before the DAO is called, because the sibling map is read through
      // the first element.
      if (subchannelRefs.length == 0) {
        return;
      }

      List mgrObjList = ManagedObject.findByIds(subchannelRefs, new RequestParameters(true)).asList();

      ManagedObject[] mgrObjs = (ManagedObject[])mgrObjList.toArray(new ManagedObject[mgrObjList.size()]);

      AuthorizationHelper.verifyAuthorization(mgrObjs, Capabilities.CHANNEL_WRITE);
      try
      {
        // The map is keyed by channel id strings, so the lookups below use getId() rather than the
        // ref itself.
        HashMap childrenOrder = AsChannelDao.getSiblingOrder(
                new ObjectId(subchannelRefs[0].getId()));

        for (int i = 0; i < subchannelRefs.length; i++) {
          Integer oldOrderAsSibling = (Integer)childrenOrder.get(subchannelRefs[i].getId());

          if (oldOrderAsSibling.intValue() != i)
          {
            Channel ch = subchannelRefs[i].getChannel();

            ch.getData().setOrderAsSibling(i);
            ch.commit();
          }
        }
      } catch (SQLException sqle) {
        throw ApplicationException.getOne(ASErrorCode.DB_ERROR, 
          ChannelOpsLogic.class, CommonUtilDatabaseMsg.getMsgObject("4"), sqle);
      } catch (RemoteException e) {
        throw ApplicationException.getOne(ChannelOpsLogic.class, e);
      }
    } catch (Exception e) {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Reorders a parent's navigation children, which may be channels or other content, to match the
   * array order. Each ref must be in the parent's current navigation order map, or message 70 is
   * raised before anything is written. Refs already in the right position are skipped. The rest
   * are split by object type id: channels get their sibling order set, other items get their
   * OrderAsSibling attribute, and each batch is loaded by one query that matches any of its ids.
   */
  public void reorderNavigationSubChannels(ChannelRef parentChannel, ManagedObjectRef[] subChannelRefs)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("reorderNavigationSubChannels(ChannelRef parentChannel, ChannelRef[] subChannelRefs)");

      DebugUtil.logParam(log, "reorderNavigationSubChannels", "parentChannel", parentChannel);
      DebugUtil.logParam(log, "reorderNavigationSubChannels", "subChannelRefs", subChannelRefs);
    }

    try
    {
      // A null or empty array does nothing, whereas reorderSubchannels rejects null.
      if ((subChannelRefs == null) || (subChannelRefs.length == 0)) {
        return;
      }

      LinkedHashMap<ManagedObjectRef, Integer> channelOrderMap = null;
      try {
        channelOrderMap = AsChannelDao.getNavigationSubChannelOrder(parentChannel);
      }
      catch (SQLException e) {
        throw ApplicationException.getOne(ASErrorCode.DB_ERROR, 
          ChannelOpsLogic.class, CommonUtilDatabaseMsg.getMsgObject("4"), e);
      }

      Map<ManagedObjectRef, Integer> updateChannels = new HashMap(subChannelRefs.length);

      Map<ManagedObjectRef, Integer> updateEccs = new HashMap(subChannelRefs.length);

      for (int i = 0; i < subChannelRefs.length; i++) {
        ManagedObjectRef subChannelRef = subChannelRefs[i];
        Integer oldOrder = channelOrderMap.get(subChannelRef);

        if (oldOrder == null) {
          throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
            ChannelOpsLogic.class, ServerLogicChannelMsg.getMsgObject("70", subChannelRef));
        }

        if (oldOrder.intValue() != i)
        {
          // Refs whose object type id equals this constant are committed as channels. Each other
          // ref goes into the second batch, which is loaded as ExternalContentConnection content
          // instances.
          if ("CHANNEL00000000000000000000000000000TYPE".equals(subChannelRef.getObjectTypeRef().getId()))
          {
            updateChannels.put(subChannelRef, Integer.valueOf(i));
          } else {
            updateEccs.put(subChannelRef, Integer.valueOf(i));
          }
        }
      }

      if (!updateChannels.isEmpty())
      {
        ChannelWhereClause wc = new ChannelWhereClause();
        // Matching any id turns the repeated checkId calls into one OR query over all changed
        // channels.
        wc.setMatchAny(true);

        Set<ManagedObjectRef> channelRefs = updateChannels.keySet();
        for (ManagedObjectRef updateChannel : channelRefs) {
          wc.checkId(ObjectQueryOp.EQUAL, updateChannel);
        }

        ChannelDBQuery q = new ChannelDBQuery();
        q.setWhereClause(wc);

        List list = QueryManager.execute(q).asList();

        for (Object o : list) {
          Channel ch = (Channel)o;
          // The new order is looked up by the loaded channel's ref, so this lookup only works if
          // that ref equals the key that was stored.
          ch.getData().setOrderAsSibling(updateChannels.get(ch.getManagedObjectRef()).intValue());

          ch.commit();
        }
      }

      if (!updateEccs.isEmpty())
      {
        ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
        wc.setMatchAny(true);

        Set<ManagedObjectRef> eccRefs = updateEccs.keySet();
        for (ManagedObjectRef updateEcc : eccRefs) {
          wc.checkId(ObjectQueryOp.EQUAL, updateEcc);
        }

        // The query is limited to the ExternalContentConnection content type, so a non-channel ref
        // of another type is not loaded and keeps its old order.
        ContentInstanceDBQuery q = new ContentInstanceDBQuery(ExternalContentConnection.getContentTypeRef());
        

        q.setWhereClause(wc);

        List list = QueryManager.execute(q).asList();

        for (Object o : list) {
          ContentInstance ci = (ContentInstance)o;
          ci.setAttributeValue("OrderAsSibling", updateEccs.get(ci.getManagedObjectRef()));
          ci.commit();
        }
      }
    }
    catch (Exception e) {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Collects the content management ids of everything under a channel: first its own linked items,
   * then, for each subchannel, the subchannel's id followed by everything under it, depth first.
   * With doStatusCheck set, unapproved items are dropped, and an unapproved subchannel is dropped
   * together with its whole subtree. For R holding item X, with child C holding item Y, the result
   * is X, C, Y.
   */
  public ManagedObjectVCMRef[] findAllReferences(ChannelRef channelRef, boolean doStatusCheck)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("findAllReferences(ChannelRef channelRef,boolean doStatusCheck)");

      DebugUtil.logParam(log, "findAllReferences", "channelRef", channelRef);
      DebugUtil.logParam(log, "findAllReferences", "doStatusCheck", doStatusCheck);
    }

    try
    {
      ArgumentValidator.checkNotNull(channelRef, "channelRef");

      ArrayList objectIds = new ArrayList();

      ManagedObjectVCMRef[] moRefs = null;

      try
      {
        // An authorization failure while reading associations reaches the caller as a
        // ValidationException.
        moRefs = getContentAssociations(channelRef);
      }
      catch (AuthorizationException e) {
        throw ValidationException.getOne(ChannelOpsLogic.class, e);
      }

      if (moRefs != null) {
        objectIds.ensureCapacity(moRefs.length);

        for (int i = 0; i < moRefs.length; i++) {
          if (doStatusCheck) {
            if (!ManagedObjectPersistor.isStatusApproved(moRefs[i], true))
            {
              continue;
            }
          }
          objectIds.add(moRefs[i]);
        }
      }

      // Subchannels are listed whatever their active flag, using immutable top-relation-only
      // parameters.
      ChannelRef[] subchannels = getSubchannels(channelRef, null, 
        RequestParameters.getImmutableInstanceTopRelationOnly());

      if (subchannels != null) {
        objectIds.ensureCapacity(subchannels.length + objectIds.size());

        for (int i = 0; i < subchannels.length; i++) {
          ManagedObjectVCMRef subChannelRef = subchannels[i].getChannel().getContentManagementId();

          if ((!doStatusCheck) || 
            (ManagedObjectPersistor.isStatusApproved(subChannelRef, true)))
          {
            objectIds.add(subChannelRef);

            ManagedObjectVCMRef[] subchannelIds = findAllReferences(subchannels[i], doStatusCheck);

            if (subchannelIds != null) {
              objectIds.addAll(Arrays.asList(subchannelIds));
            }
          }
        }
      }
      return (ManagedObjectVCMRef[])objectIds.toArray(new ManagedObjectVCMRef[objectIds.size()]);
    }
    catch (RemoteException e)
    {
      throw ApplicationException.getOne(ChannelOpsLogic.class, e);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Lists each object linked to the channel except static files. Extended data is switched on in a
   * clone of the caller's parameters, or in a new set when none are given, so the caller's object
   * is not changed.
   */
  public IPagingList getContentInstances(ChannelRef channelRef, RequestParameters parms)
    throws ValidationException, ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("getContentInstances(ChannelRef channelRef,RequestParameters parms)");

      DebugUtil.logParam(log, "getContentInstances", "channelRef", channelRef);
      DebugUtil.logParam(log, "getContentInstances", "parms", parms);
    }

    try
    {
      ArgumentValidator.checkNotNull(channelRef, "channelRef");

      ManagedObjectWhereClause wc = new ManagedObjectWhereClause();
      wc.checkObjectTypeId(ObjectQueryOp.NOT_EQUAL, StaticFile.getTypeObjectTypeRef());
      wc.checkChannel(ObjectQueryOp.EQUAL, channelRef);

      ManagedObjectDBQuery q = new ManagedObjectDBQuery();
      q.setWhereClause(wc);

      parms = parms == null ? new RequestParameters() : parms.clone();
      parms.setExtendedDataIncluded(true);

      return QueryManager.execute(q, parms);
    } finally {
      ContextLogger.popContext();
    }
  }

  public IPagingList getStaticFiles(ChannelRef channelRef, RequestParameters parms)
    throws ValidationException, ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("getStaticFiles(ChannelRef channelRef,RequestParameters parms)");

      DebugUtil.logParam(log, "getStaticFiles", "channelRef", channelRef);
      DebugUtil.logParam(log, "getStaticFiles", "parms", parms);
    }

    try
    {
      // Wraps the managed-object result so the caller receives static file refs instead of the
      // objects.
      return new StaticFileRefPagingList(getStaticFileManagedObjects(channelRef, parms));
    } finally {
      ContextLogger.popContext();
    }
  }

  public IPagingList getStaticFileManagedObjects(ChannelRef channelRef, RequestParameters parms)
    throws ValidationException, ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("getStaticFileManagedObjects(ChannelRef channelRef,RequestParameters parms)");

      DebugUtil.logParam(log, "getStaticFileManagedObjects", "channelRef", channelRef);
      DebugUtil.logParam(log, "getStaticFileManagedObjects", "parms", parms);
    }

    try
    {
      ArgumentValidator.checkNotNull(channelRef, "channelRef");

      StaticFileWhereClause wc = new StaticFileWhereClause();
      wc.checkChannel(ObjectQueryOp.EQUAL, channelRef);

      StaticFileDBQuery q = new StaticFileDBQuery();
      q.setWhereClause(wc);

      return QueryManager.execute(q, parms);
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * siteRef goes into the where clause without a null check, and no sort order is added.
   */
  public IPagingList findBySiteRef(SiteRef siteRef, RequestParameters parms)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("findBySiteRef(SiteRef siteRef,RequestParameters parms)");

      DebugUtil.logParam(log, "findBySiteRef", "siteRef", siteRef);
      DebugUtil.logParam(log, "findBySiteRef", "parms", parms);
    }

    try
    {
      ChannelWhereClause wc = new ChannelWhereClause();
      wc.checkSiteRef(ObjectQueryOp.EQUAL, siteRef);

      ChannelDBQuery q = new ChannelDBQuery();
      q.setWhereClause(wc);

      return QueryManager.execute(q, parms);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  /**
   * Passes maintainApprovalStatus as false, so the item's reset-status-after-commit setting is
   * left untouched.
   */
  public void addContentAssociation(ChannelRef channelRef, ManagedObjectVCMRef moRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("addContentAssociation(ChannelRef channelRef,ManagedObjectVCMRef moRef)");

      DebugUtil.logParam(log, "addContentAssociation", "channelRef", channelRef);
      DebugUtil.logParam(log, "addContentAssociation", "moRef", moRef);
    }

    try
    {
      addContentAssociation(channelRef, moRef, false);
    } catch (Exception e) {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Adds each ref in turn through the public single-item method, so each item is committed on its
   * own. A failure part way through marks the transaction rollback-only.
   */
  public void addContentAssociations(ChannelRef channelRef, ManagedObjectVCMRef[] moRefs)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("addContentAssociations(ChannelRef channelRef,ManagedObjectVCMRef[] moRefs)");

      DebugUtil.logParam(log, "addContentAssociations", "channelRef", channelRef);
      DebugUtil.logParam(log, "addContentAssociations", "moRefs", moRefs);
    }

    try
    {
      ArgumentValidator.checkNotNull(channelRef, "channelRef");
      ArgumentValidator.checkNotNull(moRefs, "moRefs");

      for (int i = 0; i < moRefs.length; i++)
        addContentAssociation(channelRef, moRefs[i]);
    }
    catch (Exception e) {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    } finally {
      ContextLogger.popContext();
    }
  }

  public void removeContentAssociation(ChannelRef channelRef, ManagedObjectVCMRef moRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("removeContentAssociation(ChannelRef channelRef,ManagedObjectVCMRef moRef)");

      DebugUtil.logParam(log, "removeContentAssociation", "channelRef", channelRef);
      DebugUtil.logParam(log, "removeContentAssociation", "moRef", moRef);
    }

    try
    {
      removeContentAssociation(channelRef, moRef, false);
    } catch (Exception e) {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    } finally {
      ContextLogger.popContext();
    }
  }

  public void removeContentAssociations(ChannelRef channelRef, ManagedObjectVCMRef[] moRefs)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("removeContentAssociations(ChannelRef channelRef,ManagedObjectVCMRef[] moRefs)");

      DebugUtil.logParam(log, "removeContentAssociations", "channelRef", channelRef);
      DebugUtil.logParam(log, "removeContentAssociations", "moRefs", moRefs);
    }

    try
    {
      ArgumentValidator.checkNotNull(channelRef, "channelRef");
      ArgumentValidator.checkNotNull(moRefs, "moRefs");

      for (int i = 0; i < moRefs.length; i++)
        removeContentAssociation(channelRef, moRefs[i]);
    }
    catch (Exception e) {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Reads the current associations and removes them all. fullRemove calls this before deleting the
   * channel.
   */
  public void clearContentAssociations(ChannelRef channelRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("clearContentAssociations(ChannelRef channelRef)");

      DebugUtil.logParam(log, "clearContentAssociations", "channelRef", channelRef);
    }

    try
    {
      ArgumentValidator.checkNotNull(channelRef, "channelRef");

      ManagedObjectVCMRef[] moRefs = getContentAssociations(channelRef);

      removeContentAssociations(channelRef, moRefs);
    }
    catch (Exception e) {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Public form of the three-argument setContentAssociations, with maintainApprovalStatus set to
   * false.
   */
  public void setContentAssociations(ChannelRef channelRef, ManagedObjectVCMRef[] moRefs)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("setContentAssociations(ChannelRef channelRef,ManagedObjectVCMRef[] moRefs)");

      DebugUtil.logParam(log, "setContentAssociations", "channelRef", channelRef);
      DebugUtil.logParam(log, "setContentAssociations", "moRefs", moRefs);
    }

    try
    {
      setContentAssociations(channelRef, moRefs, false);
    } catch (Exception e) {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Read straight from ChannelPersistor as content management refs. clearContentAssociations,
   * setContentAssociations and findAllReferences all use this list.
   */
  public ManagedObjectVCMRef[] getContentAssociations(ChannelRef channelRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("getContentAssociations(ChannelRef channelRef)");

      DebugUtil.logParam(log, "getContentAssociations", "channelRef", channelRef);
    }

    try
    {
      return ChannelPersistor.getContentAssociations(channelRef);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  public ChannelContentAssociationData[] getLegacyContentAssociations(ChannelRef channelRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("getLegacyContentAssociations(ChannelRef channelRef)");

      DebugUtil.logParam(log, "getLegacyContentAssociations", "channelRef", channelRef);
    }

    try
    {
      return ChannelPersistor.getLegacyContentAssociations(channelRef);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  /**
   * Adding is idempotent: an item that is already linked returns before any commit. If
   * maintainApprovalStatus is set and the item is a ManagedObject, reset-status-after-commit is
   * switched off before this commit.
   */
  private void addContentAssociation(ChannelRef channelRef, ManagedObjectVCMRef moRef, boolean maintainApprovalStatus)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ArgumentValidator.checkNotNull(channelRef, "channelRef");
    ArgumentValidator.checkNotNull(moRef, "moRef");

    IChannelAssociate ca = getChannelAssociate(moRef);

    if (ca.hasChannelAssociation(channelRef)) {
      return;
    }
    if (maintainApprovalStatus) {
      if ((ca instanceof ManagedObject)) {
        ManagedObject mo = (ManagedObject)ca;
        mo.setResetStatusAfterCommit(false);
      }
    }

    ca.addChannelAssociation(channelRef);
    ca.commit();
  }

  /**
   * Mirror of addContentAssociation: an item that is not linked to the channel returns without a
   * commit.
   */
  private void removeContentAssociation(ChannelRef channelRef, ManagedObjectVCMRef moRef, boolean maintainApprovalStatus)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ArgumentValidator.checkNotNull(channelRef, "channelRef");
    ArgumentValidator.checkNotNull(moRef, "moRef");

    IChannelAssociate ca = getChannelAssociate(moRef);

    if (!ca.hasChannelAssociation(channelRef)) {
      return;
    }
    if (maintainApprovalStatus) {
      if ((ca instanceof ManagedObject)) {
        ManagedObject mo = (ManagedObject)ca;
        mo.setResetStatusAfterCommit(false);
      }
    }

    ca.removeChannelAssociation(channelRef);
    ca.commit();
  }

  /**
   * Makes the channel's associations equal to moRefs by working out the difference from the
   * current set. Both lists go into HashSets, so duplicates collapse. The smaller set is walked,
   * and each element also found in the other set is removed from both. What remains of the
   * requested set is added and what remains of the current set is removed, removals first. For
   * requested A, B, C and current B, D: B drops from both, D is removed, and A and C are added.
   */
  public void setContentAssociations(ChannelRef channelRef, ManagedObjectVCMRef[] moRefs, boolean maintainApprovalStatus)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("setContentAssociations(ChannelRef channelRef,ManagedObjectVCMRef[] moRefs,boolean maintainApprovalStatus)");

      DebugUtil.logParam(log, "setContentAssociations", "channelRef", channelRef);
      DebugUtil.logParam(log, "setContentAssociations", "moRefs", moRefs);
      DebugUtil.logParam(log, "setContentAssociations", "maintainApprovalStatus", maintainApprovalStatus);
    }

    try
    {
      ArgumentValidator.checkNotNull(channelRef, "channelRef");
      ArgumentValidator.checkNotNull(moRefs, "moRefs");

      ManagedObjectVCMRef[] currentAssociations = getContentAssociations(channelRef);

      HashSet[] associationSets = { new HashSet(Arrays.asList(moRefs)), new HashSet(Arrays.asList(currentAssociations)) };

      // Walking the smaller set keeps the loop to the lower of the two sizes. On a tie the current
      // set is walked.
      int smallSetIndex = associationSets[0].size() < associationSets[1].size() ? 0 : 1;

      Set smallSet = associationSets[smallSetIndex];
      Set bigSet = associationSets[(1 - smallSetIndex)];

      Iterator itr = smallSet.iterator();
      Object o;
      while (itr.hasNext()) {
        o = itr.next();
        if (bigSet.remove(o)) {
          itr.remove();
        }
      }
      // Index 0 always holds the requested refs and index 1 the current ones, whichever set was
      // walked, so these names hold either way.
      HashSet addedAssociations = associationSets[0];
      HashSet removedAssociations = associationSets[1];

      Iterator itr1 = removedAssociations.iterator();
      while (itr1.hasNext()) {
        ManagedObjectVCMRef moRef = (ManagedObjectVCMRef)itr1.next();

        removeContentAssociation(channelRef, moRef, maintainApprovalStatus);
      }

      Iterator itr2 = addedAssociations.iterator();
      while (itr2.hasNext()) {
        ManagedObjectVCMRef moRef = (ManagedObjectVCMRef)itr2.next();

        addContentAssociation(channelRef, moRef, maintainApprovalStatus);
      }
    }
    catch (Exception e) {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Resolves a content management ref to the managed object that carries channel associations,
   * loading it with LOBs streamed. If the ref finds nothing, message 44 is raised; if the object
   * cannot carry associations, message 45 is raised with its name and ref.
   */
  private IChannelAssociate getChannelAssociate(ManagedObjectVCMRef moRef)
    throws ApplicationException, ValidationException
  {
    ArgumentValidator.checkNotNull(moRef, "moRef");

    RequestParameters rp = new RequestParameters();
    rp.setStreamLobs(true);
    ManagedObject mo = ManagedObject.findByContentManagementId(moRef, rp);

    if (mo == null) {
      MsgObject msg = ServerLogicChannelMsg.getMsgObject("44", moRef.toString());

      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, 
        ChannelOpsLogic.class, msg);
    }

    if (!(mo instanceof IChannelAssociate)) {
      MsgObject msg = ServerLogicChannelMsg.getMsgObject("45", mo.getName() + " (" + moRef.toString() + ")");

      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
        ChannelOpsLogic.class, msg);
    }

    return (IChannelAssociate)mo;
  }

  /**
   * The persistor class, serializer and handler below tie this logic to ChannelPersistor and to
   * the channel classes for XML export and import.
   */
  protected Class getPersistClass()
  {
    return ChannelPersistor.class;
  }

  protected ManagedObjectSerializer getManagedObjectSerializer()
  {
    return new ChannelSerializer();
  }

  protected ManagedObjectHandler getManagedObjectHandler(ObjectTypeRef objectTypeRef, IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return new ChannelHandler(objectTypeRef, importControl);
  }

  /**
   * Maps a content management ref to a channel id through SiteChannelCache. No mapping means a
   * miss and a null result.
   */
  private Channel checkCache(ManagedObjectVCMRef id)
  {
    log.trace("attempts to retrieve the channel from channel cache.");

    String chId = SiteChannelCache.getChannelIdForVCMRef(id);

    return chId == null ? null : checkCache(chId);
  }

  /**
   * Takes the ref's first key value as the channel id string, so the ref must carry at least one
   * key.
   */
  private Channel checkCache(ManagedObjectRef id) {
    AttributeData[] keys = id.getKeys();

    return checkCache((String)keys[0].getValue());
  }

  private Channel checkCache(String id) {
    log.trace("attempts to retrieve the channel from channel cache.");

    return SiteChannelCache.getChannel(id);
  }

  /**
   * Returns null for a null parent id or a cache miss, which tells getSubchannels to query the
   * database; a hit is filtered by isActive. Validation and application exceptions pass through
   * unchanged, and any other VgnException from the cache is wrapped in an ApplicationException.
   */
  private ChannelRef[] getSubChannelsFromCache(String parentChannelId, Boolean isActive)
    throws ApplicationException, ValidationException
  {
    if (parentChannelId == null) {
      return null;
    }

    if (log.isTraceEnabled()) {
      log.trace("Entering getSubChannelsFromCache for parentChannelId=" + parentChannelId);
    }

    try
    {
      Channel[] subChannels = SiteChannelCache.getChannelsUnderParent(parentChannelId);

      if (subChannels == null)
      {
        if (log.isDebugEnabled()) {
          log.debug("No entry in the subchannelsByparentId cache. Returning to fetch the subchannels from the database.");
        }

        return null;
      }

      if (log.isTraceEnabled()) {
        log.trace("We're retrieving " + (isActive == null ? "ALL" : isActive.booleanValue() ? "ACTIVE" : "INACTIVE") + " subchannels.");
      }

      return parseChannelsByActiveFlag(subChannels, isActive);
    }
    catch (ValidationException ve) {
      throw ve;
    } catch (ApplicationException ae) {
      throw ae;
    } catch (VgnException ve) {
      throw ApplicationException.getOne(parentChannelId, ve);
    }
  }

  /**
   * A cache failure becomes an ApplicationException tied to the channel, so it makes the calling
   * read or write fail instead of being ignored.
   */
  private void updateChannelCache(Channel ch)
    throws ApplicationException
  {
    try
    {
      log.trace("update channel cache.");

      SiteChannelCache.putChannel(ch);
    }
    catch (VgnException ve) {
      throw ApplicationException.getOne(ch, ve);
    }
  }

  /**
   * Stores the ordered list of child ids under the parent id. getSubChannelsFromCache later reads
   * the parent's children back as channels.
   */
  private void updateSubchannelsByParentIdCache(String[] channelids, String parentChannelId)
    throws ApplicationException
  {
    log.trace("update parent-to-subchannel cache");

    try
    {
      SiteChannelCache.putSubChannels(parentChannelId, channelids);
    }
    catch (VgnException ve) {
      throw ApplicationException.getOne(parentChannelId, ve);
    }
  }

  /**
   * A null isActive keeps every channel; otherwise only channels whose active flag equals it are
   * kept. A null array yields null, and no matches yield an empty array.
   */
  private ChannelRef[] parseChannelsByActiveFlag(Channel[] channels, Boolean isActive)
    throws ApplicationException, ValidationException
  {
    if (channels == null) {
      return null;
    }
    ArrayList channelList = new ArrayList(channels.length);

    for (int i = 0; i < channels.length; i++) {
      if ((isActive == null) || (channels[i].getData().getActive() == isActive.booleanValue()))
      {
        channelList.add(new ChannelRef(channels[i]));
      }
    }
    return (ChannelRef[])channelList.toArray(new ChannelRef[channelList.size()]);
  }

  /**
   * Compares parent ids rather than ref objects. Two nulls mean no change; exactly one null means
   * a change.
   */
  private boolean hasParentChannelChanged(ChannelData newData, ChannelData oldData)
  {
    boolean parentChannelChanged = false;

    ChannelRef newPCRef = newData.getParentChannelRef();
    ChannelRef oldPCRef = oldData.getParentChannelRef();

    if (newPCRef == null)
    {
      if (oldPCRef != null) {
        parentChannelChanged = true;
      }

    }
    else if (oldPCRef == null) {
      parentChannelChanged = true;
    }
    else {
      parentChannelChanged = !newData.getParentChannelRef().getId().equals(oldData.getParentChannelRef().getId());
    }

    return parentChannelChanged;
  }

  private boolean hasPageChanged(ChannelData newData, ChannelData oldData)
  {
    boolean pageChanged = false;

    return pageChanged;
  }

  /**
   * Copies the channel's active flag to each channel from getAllSubchannels that differs, marking
   * the child for cascading before committing it. Children already in the right state are not
   * committed.
   */
  private void cascadeActivationUpdate(Channel channel)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    ChannelData channelData = channel.getData();
    boolean isActive = channelData.getActive();

    Channel[] children = channel.getAllSubchannels();

    if (children != null) {
      for (int i = 0; i < children.length; i++) {
        Channel child = children[i];
        ChannelData childData = child.getData();

        if (childData.getActive() != isActive) {
          childData.setActive(isActive);
          child.setCascadeActivationUpdate(true);
          child.commit();
        }
      }
    }
  }

  /**
   * Null-safe comparison: two nulls or two equal strings mean no change.
   */
  private boolean hasDescriptionChanged(ChannelData newData, ChannelData oldData)
  {
    String newDesc = newData.getDescription();
    String oldDesc = oldData.getDescription();

    boolean descriptionChanged = false;
    if (((newDesc == null) && (oldDesc != null)) || ((newDesc != null) && (oldDesc == null)))
    {
      descriptionChanged = true;
    }
    else if ((newDesc != null) && (oldDesc != null) && (!newDesc.equals(oldDesc)))
    {
      descriptionChanged = true;
    }

    return descriptionChanged;
  }

  /**
   * A site may be set once but never switched. Old null with new set, or old null with a changed
   * parent, counts as a change, while two different non-null sites raise message 37. Old set with
   * new null returns false here; fullCommit handles that case separately.
   */
  private boolean hasSiteIdChanged(ChannelData newData, ChannelData oldData)
    throws ValidationException
  {
    boolean siteIdChanged = false;

    SiteRef newSiteId = newData.getSiteRef();
    SiteRef oldSiteId = oldData.getSiteRef();

    if (((oldSiteId == null) && (newSiteId != null)) || ((oldSiteId == null) && (hasParentChannelChanged(newData, oldData))))
    {
      siteIdChanged = true;
    } else if ((newSiteId != null) && (oldSiteId != null) && (!newSiteId.equals(oldSiteId)))
    {
      MsgObject msg = ServerLogicChannelMsg.getMsgObject("37");
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, oldSiteId, msg);
    }

    return siteIdChanged;
  }

  /**
   * Two nulls mean no change and exactly one null means a change. equals is reached only when
   * oldPageRef is non-null, because the earlier checks cover every case with a null.
   */
  private boolean hasPageRefChanged(ChannelData newData, ChannelData oldData)
  {
    String newPageRef = newData.getPageRef();
    String oldPageRef = oldData.getPageRef();

    if ((newPageRef == null) && (oldPageRef == null))
    {
      return false;
    }

    if ((oldPageRef == null) && (newPageRef != null) || ((oldPageRef != null) && (newPageRef == null)) || (!oldPageRef.equals(newPageRef)))
    {
      return true;
    }

    return false;
  }

  /**
   * Fires a Channel.Move event carrying the channel's ref. An AuthorizationException from the
   * event manager becomes an ApplicationException.
   */
  private void fireMoveEvent(Channel newChannel)
    throws ApplicationException, ValidationException
  {
    AsChannelEvent moveEvent = new AsChannelEvent("Channel.Move");
    ChannelRef chRef = new ChannelRef(newChannel);
    moveEvent.setChannelRef(chRef);
    try
    {
      AsEventManager.fireEvent(moveEvent);
    } catch (AuthorizationException e) {
      throw ApplicationException.getOne(chRef, e);
    }
  }

  /**
   * Returns the parent's site ref, which is null if the parent has no site.
   */
  private SiteRef getParentSiteId(ChannelRef ref)
    throws ApplicationException, ValidationException
  {
    try
    {
      RequestParameters rp = new RequestParameters(true);
      Channel ch = ref.getChannel(rp);
      ChannelData chData = ch.getData();

      return chData.getSiteRef();
    } catch (RemoteException e) {
      throw ApplicationException.getOne(ChannelOpsLogic.class, e);
    }
  }

  /**
   * A lookup failure and a missing site both become a ValidationException with message 38.
   * Otherwise the method returns true, a value fullCommit does not use.
   */
  private boolean validateSiteExistence(SiteRef siteRef)
    throws ValidationException
  {
    ManagedObject site = null;
    try {
      RequestParameters rp = new RequestParameters(true);
      site = Site.findById(siteRef, rp);
    }
    catch (ApplicationException e) {
      MsgObject msg = ServerLogicChannelMsg.getMsgObject("38");
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, siteRef, msg, e);
    }

    if (site == null) {
      MsgObject msg = ServerLogicChannelMsg.getMsgObject("38");
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, siteRef, msg);
    }

    return true;
  }

  /**
   * Checks each localized entry in turn: its locale must be set (51), not repeated in a later
   * entry (52), exist (55) and be active (56). For locales L1, L2, L1, the pairwise scan stops at
   * the first and third entries with message 52. A FINDER_ERROR from the locale lookup counts as
   * not found; other errors propagate.
   */
  private void validateLocalizedData(Channel channel)
    throws ApplicationException, ValidationException
  {
    ChannelLocalizedData[] checkLocalizedData = channel.getData()
      .getLocalizedData();

    for (int b = 0; b < checkLocalizedData.length; b++)
    {
      if (checkLocalizedData[b].getLocale() == null) {
        MsgObject msg = ServerLogicChannelMsg.getMsgObject("51", channel
          .getName()
          + "["
          + channel.getContentManagementId().getId()
          + "]");
        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, ChannelOpsLogic.class, 
          msg);
      }

      for (int c = b + 1; c < checkLocalizedData.length; c++) {
        if ((checkLocalizedData[b].getLocale()).equals(checkLocalizedData[c]
          .getLocale())) {
          MsgObject msg = ServerLogicChannelMsg.getMsgObject("52", checkLocalizedData[b]
            .getLocale(), channel.getName() + "["
            + channel.getContentManagementId().getId() + "]");
          throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, ChannelOpsLogic.class, 
            msg);
        }

      }

      AsLocale locale = null;
      try {
        locale = AsLocale.findById(checkLocalizedData[b].getLocale());
      } catch (ApplicationException e) {
        if (!ASErrorCode.FINDER_ERROR.equals(e.getErrorCode())) throw e;

      }

      if (locale == null) {
        MsgObject msg = ServerLogicChannelMsg.getMsgObject("55", checkLocalizedData[b]
          .getLocale());
        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, ChannelOpsLogic.class, 
          msg);
      }

      if (!locale.getData().getActive()) {
        MsgObject msg = ServerLogicChannelMsg.getMsgObject("56", locale.getName());
        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, ChannelOpsLogic.class, 
          msg);
      }

    }

    // Site-level locale checks run unless the channel is both top-level and internally persisted.
    boolean hasInternalPersistence = channel.getPersistenceParameters().getInternalPersistence();

    if ((!hasInternalPersistence) || (channel.getData()
      .getParentChannelRef() != null))
    {
      ChannelPersistor.validateAddedChannelLocalesWithSite(channel);
    }
  }

  /**
   * Each inactive format entry needs a format id (message 59), and no id may repeat (message 60);
   * the channel's content management id is printed only when present. A null or empty array skips
   * every check, including the site-level one.
   */
  private void validateInactiveFormatData(Channel channel)
    throws ApplicationException, ValidationException
  {
    ChannelInactiveFormatAssocData[] formatDataArr = channel.getData().getInactiveFormatData();

    if (formatDataArr == null) {
      return;
    }

    if (formatDataArr.length == 0) {
      return;
    }

    for (int i = 0; i < formatDataArr.length; i++) {
      ManagedObjectVCMRef formatId = formatDataArr[i].getFormatId();

      MsgObject mo = null;
      if (formatId == null) {
        mo = ServerLogicChannelMsg.getMsgObject(
          "59", channel.getName() + "[" + 
          (channel.getContentManagementId() != null ? channel.getContentManagementId().getId() : "") + "]");

        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, ChannelOpsLogic.class, 
          mo);
      }

      for (int j = i + 1; j < formatDataArr.length; j++) {
        if (formatId.equals(formatDataArr[j].getFormatId())) {
          mo = ServerLogicChannelMsg.getMsgObject("60", formatId, channel
            .getName() + "[" + (channel.getContentManagementId() != null ? channel.getContentManagementId().getId() : "") + "]");

          throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, ChannelOpsLogic.class, 
            mo);
        }

      }

    }

    boolean hasInternalPersistence = channel.getPersistenceParameters().getInternalPersistence();

    if ((!hasInternalPersistence) || (channel.getData()
      .getParentChannelRef() != null)) {
      ChannelPersistor.validateInactiveFormatsWithSite(channel);
    }
  }

  /**
   * Lists the top-level channels of the site whose FurlName, or localized FurlName for the given
   * locale, equals furlName. Only identities are requested, because only the content management
   * ids are returned. A null or invalid site raises message 62.
   */
  public List<ManagedObjectVCMRef> findFurlUsage(String furlName, AsLocaleRef locale, SiteRef parentSite)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if ((parentSite != null) && (parentSite.isValid())) {
      ChannelWhereClause wc = new ChannelWhereClause();
      wc.setMatchAny(false);
      if (locale == null) {
        wc.checkFurlName(StringQueryOp.EQUAL, furlName, true);
      }
      else {
        wc.checkLocalizedFurlName(StringQueryOp.EQUAL, furlName, true);
        wc.checkLocale(ObjectQueryOp.EQUAL, locale);
      }
      wc.checkSiteRef(ObjectQueryOp.EQUAL, parentSite);
      wc.checkParentChannelRef(ObjectQueryOp.EQUAL, null);
      ChannelDBQuery q = new ChannelDBQuery();
      q.setWhereClause(wc);

      RequestParameters rp = new RequestParameters();
      rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
      rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);

      List list = QueryManager.execute(q, rp).asList();
      List furlUsers = new ArrayList(list.size());
      for (Object obj : list) {
        Channel channel = (Channel)obj;
        furlUsers.add(channel.getContentManagementId());
      }
      return furlUsers;
    }

    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
      ChannelOpsLogic.class, ServerLogicChannelMsg.getMsgObject("62"));
  }

  /**
   * Collects the content management ids of the parent's subchannels with that FurlName, localized
   * when a locale is given, and then of the objects linked to the parent whose FurlName matches.
   * The second query ignores the locale. A null or invalid parent raises message 63.
   */
  public List<ManagedObjectVCMRef> findFurlUsage(String furlName, AsLocaleRef locale, ChannelRef parentChannel)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if ((parentChannel != null) && (parentChannel.isValid())) {
      List furlUsers = new ArrayList(10);

      RequestParameters rp = new RequestParameters();
      rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
      rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);

      ChannelWhereClause chwc = new ChannelWhereClause();
      chwc.setMatchAny(false);
      chwc.checkParentChannelRef(ObjectQueryOp.EQUAL, parentChannel);
      if (locale == null) {
        chwc.checkFurlName(StringQueryOp.EQUAL, furlName, true);
      } else {
        chwc.checkLocalizedFurlName(StringQueryOp.EQUAL, furlName, true);
        chwc.checkLocale(ObjectQueryOp.EQUAL, locale);
      }
      ChannelDBQuery chq = new ChannelDBQuery();
      chq.setWhereClause(chwc);

      List list = QueryManager.execute(chq, rp).asList();
      for (Object obj : list) {
        ManagedObject mo = (ManagedObject)obj;
        furlUsers.add(mo.getContentManagementId());
      }

      ManagedObjectWhereClause mowc = new ManagedObjectWhereClause();
      mowc.setMatchAny(false);
      mowc.checkChannel(ObjectQueryOp.EQUAL, parentChannel);
      mowc.checkFurlName(StringQueryOp.EQUAL, furlName, true);
      ManagedObjectDBQuery moq = new ManagedObjectDBQuery();
      moq.setWhereClause(mowc);
      list = QueryManager.execute(moq, rp).asList();
      for (Object obj : list) {
        ManagedObject mo = (ManagedObject)obj;
        furlUsers.add(mo.getContentManagementId());
      }
      return furlUsers;
    }

    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
      ChannelOpsLogic.class, ServerLogicChannelMsg.getMsgObject("63"));
  }
}
