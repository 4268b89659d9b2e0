/*
 * Builds CMS bundles for a collection of managed objects, returned in a map keyed by each object's
 * content management id string. getBundles first runs retrieveBundleData, which fills the shared
 * bundleDataMap from SQL queries: object metadata only when ConfigUtil reports the management DA
 * or CDS, and taxonomy associations every time. Each bundle is then built from that map's
 * BundleData, with the bundle class chosen by the flags' type. The map lives as long as the
 * instance, so later calls reuse cached metadata but reload associations for the ids they request.
 */
package com.garderen.as.apps.contentIndex;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.Association;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectProp;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.common.StaticFileBundleFlags;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchBundleUtils
{
  private static ContextLogger logger = LoggingManager.getContextLogger(SearchBundleUtils.class);
  /**
   * Maps content management id strings to BundleData; created lazily by getBundleDataMap and never
   * cleared, so entries pile up across getBundles calls on the same instance.
   */
  protected Map bundleDataMap = null;

  /**
   * Every element of list must be a ManagedObject or the cast throws; a duplicate id overwrites
   * the earlier map entry.
   */
  public HashMap getBundles(Collection list, CMSObjectBundleFlags flags)
    throws ApplicationException, ConfigException
  {
    HashMap bundleMap = new HashMap(list.size());
    // Must run before the loop, because buildBundle reads each object's data from bundleDataMap
    // through setBundleData.
    retrieveBundleData(list);
    Iterator it = list.iterator();
    while (it.hasNext()) {
      ManagedObject mo = (ManagedObject)it.next();
      CMSObjectBundle bundle = buildBundle(mo, flags);

      bundleMap.put(mo.getContentManagementId().getId(), bundle);
    }
    return bundleMap;
  }

  /**
   * The checks run in order, so flags matching both types would yield a static-file bundle; flags
   * matching neither put null in the result map.
   */
  private CMSObjectBundle buildBundle(ManagedObject mo, CMSObjectBundleFlags flags)
    throws ConfigException
  {
    CMSObjectBundle bundle = null;
    if ((flags instanceof RecordBundleFlags)) {
      bundle = getRecordBundle(mo);
    }
    if ((flags instanceof StaticFileBundleFlags)) {
      bundle = getStaticFileBundle(mo);
    }
    return bundle;
  }

  private RecordBundle getRecordBundle(ManagedObject mo)
    throws ConfigException
  {
    RecordBundle bundle = new RecordBundle();
    setBundleData(mo, bundle);
    return bundle;
  }

  /**
   * The cast requires every object handled with static-file flags to be a StaticFile, otherwise a
   * ClassCastException is thrown.
   */
  private StaticFileBundle getStaticFileBundle(ManagedObject mo) throws ConfigException
  {
    StaticFileBundle bundle = new StaticFileBundle();
    setBundleData(mo, bundle);
    StaticFile sf = (StaticFile)mo;
    bundle.setPlacementPath(sf.getPlacementPath());
    return bundle;
  }

  /**
   * Returns new flags with every option set on each call, so callers may change them without
   * affecting others.
   */
  public static CMSObjectBundleFlags getRecordBundleFlags() {
    RecordBundleFlags ciFlags = new RecordBundleFlags();
    ciFlags.setAll();
    return ciFlags;
  }

  public static CMSObjectBundleFlags getStaticFileBundleFlags() {
    StaticFileBundleFlags sfFlags = new StaticFileBundleFlags();
    sfFlags.setAll();
    return sfFlags;
  }

  /**
   * getBundleData never returns null, so an id with no rows still gets a bundle: an empty
   * association array, null project id, creator and times, and lock count 0.
   */
  protected void setBundleData(ManagedObject mo, ProjectItemBundle bundle)
    throws ConfigException
  {
    SearchBundleUtils.BundleData data = getBundleData(mo.getContentManagementId().getId());

    bundle.setId(mo.getContentManagementId().getObjectId());
    bundle.set(CMSObjectProp.ASSOCIATION_LIST, data.getAssociations());
    bundle.setParentProjectId(data.getProjObjId());
    bundle.setCreator(data.getCreator());
    bundle.setCreationTime(data.getCreationTime());
    bundle.setLastModifier(data.getLastModifier());
    bundle.setLastModTime(data.getLastModTime());
    bundle.setLastModComment(data.getLastModComment());
    bundle.setLockOwner(data.getLockOwner());
    bundle.setLockCount(data.getLockCount());
    bundle.setLockTime(data.getLockTime());
  }

  /**
   * Builds the body of an SQL IN list, for example ids a and o'b give " 'a', 'o''b'"; a null id
   * becomes the literal 'null'.
   */
  protected String buildQueryString(Collection ids)
  {
    StringBuffer buff = new StringBuffer();
    Iterator it = ids.iterator();
    boolean first = true;
    while (it.hasNext()) {
      // A separator goes before every id except the first, so the list has no leading or trailing
      // comma.
      if (!first) {
        buff.append(',');
      }
      String id = ((ManagedObject)it.next()).getContentManagementId().getId();
      // double embedded quotes so an id cannot break out of the SQL literal
      buff.append(" '").append(String.valueOf(id).replace("'", "''")).append('\'');
      first = false;
    }
    return buff.toString();
  }

  /**
   * A missing id gets a fresh default BundleData that is not stored in the map.
   */
  protected BundleData getBundleData(String id)
  {
    BundleData myStuff = (BundleData)getBundleDataMap().get(id);
    if (myStuff == null) {
      myStuff = new BundleData();
    }
    return myStuff;
  }

  /**
   * Metadata is loaded before associations; when the metadata query is skipped, the map holds only
   * association-only entries made by retrieveTaxonomyAssociations.
   */
  protected void retrieveBundleData(Collection ids)
    throws ApplicationException, ConfigException
  {
    if ((ConfigUtil.isMgmtDA()) || (ConfigUtil.inMgmtCDS())) {
      getCMSData(ids);
    }

    retrieveTaxonomyAssociations(ids);
  }

  protected Map getBundleDataMap()
  {
    if (null == this.bundleDataMap)
      this.bundleDataMap = new HashMap();
    return this.bundleDataMap;
  }

  /**
   * Returns before opening a connection when ids is empty, which also keeps buildQueryString from
   * producing an empty "IN ()" clause.
   */
  protected void getCMSData(Collection ids) throws ApplicationException, ConfigException
  {
    if (ids.size() == 0)
    {
      return;
    }
    Connection conn = ConfigUtil.getJDBCConnection("AppSvcs Resource");

    Statement statement = null;
    ResultSet rs = null;
    try {
      statement = conn.createStatement();
      // One query fetches all requested ids at once; the column order here fixes the read order
      // below.
      String query = "select vgnAsMoMetaData.contentMgmtId, vgnCMSObject.parentProjectId, vgnCMSObject.creator, vgnCMSObject.creationTime, vgnCMSObject.lastModifier, vgnCMSObject.lastModTime, vgnCMSObject.lastModComment, vgnCMSObject.lockOwner, vgnCMSObject.lockTime, vgnCMSObject.lockCount  from vgnAsMoMetaData, vgnCMSObject where vgnAsMoMetaData.contentMgmtId = vgnCMSObject.id AND vgnAsMoMetaData.contentMgmtId IN (" + buildQueryString(ids) + ')';

      rs = statement.executeQuery(query);

      while (rs.next()) {
        // columnIdx is incremented once per read, so the reads must stay in the same order as the
        // select list, running from 1 to 10.
        int columnIdx = 1;
        String id = rs.getString(columnIdx++);
        String parentProjId = rs.getString(columnIdx++);

        String creator = rs.getString(columnIdx++);
        Date creationTime = (Date)rs.getObject(columnIdx++);
        String lastModifier = rs.getString(columnIdx++);
        Date lastModTime = (Date)rs.getObject(columnIdx++);
        String lastModComment = rs.getString(columnIdx++);
        String lockOwner = rs.getString(columnIdx++);

        Date lockTime = (Date)rs.getObject(columnIdx++);
        // Under JDBC, getInt returns 0 for an SQL NULL, so a missing lock count reads as 0.
        int lockCount = rs.getInt(columnIdx++);

        // An id already in the map keeps its first-loaded metadata, so a later call does not
        // refresh creator, times or lock fields.
        if (getBundleDataMap().containsKey(id))
        {
          continue;
        }

        SearchBundleUtils.BundleData moStuff = new SearchBundleUtils.BundleData();
        moStuff.setProjectId(parentProjId);

        moStuff.setCreator(creator);
        moStuff.setCreationTime(creationTime);

        moStuff.setLastModifier(lastModifier);
        moStuff.setLastModTime(lastModTime);
        moStuff.setLastModComment(lastModComment);
        moStuff.setLockOwner(lockOwner);

        moStuff.setLockTime(lockTime);

        moStuff.setLockCount(lockCount);

        getBundleDataMap().put(id, moStuff);
      }
    }
    catch (SQLException e) {
      // Query failures are wrapped in an ApplicationException carrying the driver's message and
      // the original exception.
      MsgObject mo = ContentIndexerMsg.getMsgObject("6", e.getMessage());
      throw ApplicationException.getOne(this, mo, e);
    }
    finally {
      // The result set, statement and connection are closed in that order, each in its own try, so
      // a failing close is only logged, the others still close and any exception already thrown is
      // not replaced.
      try {
        if (null != rs) {
          rs.close();
          rs = null;
        }
      } catch (SQLException e) {
        MsgObject mo = ContentIndexerMsg.getMsgObject("6", e.getMessage());
        logger.error(mo, e);
      }
      try
      {
        if (null != statement) {
          statement.close();
          statement = null;
        }
      } catch (SQLException e) {
        MsgObject mo = ContentIndexerMsg.getMsgObject("6", e.getMessage());
        logger.error(mo, e);
      }
      try
      {
        if (null != conn) {
          conn.close();
          conn = null;
        }
      } catch (SQLException e) {
        MsgObject mo = ContentIndexerMsg.getMsgObject("6", e.getMessage());
        logger.error(mo, e);
      }
    }
  }

  /**
   * Returns early on an empty collection for the same reason as getCMSData.
   */
  protected void retrieveTaxonomyAssociations(Collection ids)
    throws ApplicationException, ConfigException
  {
    if (ids.size() == 0)
    {
      return;
    }
    // Clears the cached association lists of the requested ids first, so reloading them does not
    // add duplicates.
    Iterator idIt = ids.iterator();
    while (idIt.hasNext()) {
      BundleData seen = (BundleData)getBundleDataMap().get(((ManagedObject)idIt.next()).getContentManagementId().getId());
      if (seen != null) {
        seen.getAssocList().clear();
      }
    }
    Connection conn = ConfigUtil.getJDBCConnection("AppSvcs Resource");

    Statement statement = null;
    ResultSet rs = null;
    try {
      statement = conn.createStatement();
      String query = "select vgnAsMoMetaData.contentMgmtId, vgnDAAssociation.categoryId, vgnDAAssociation.label from vgnAsMoMetaData, vgnDAAssociation where vgnAsMoMetaData.contentMgmtId = vgnDAAssociation.cmsObjectId AND vgnAsMoMetaData.contentMgmtId IN (" + buildQueryString(ids) + ')';

      rs = statement.executeQuery(query);

      while (rs.next()) {
        String id = rs.getString(1);
        String assoc = rs.getString(2);
        String label = rs.getString(3);
        TaxonomyAssociation taxAssoc = new TaxonomyAssociation(id, assoc, label);
        SearchBundleUtils.BundleData data = (SearchBundleUtils.BundleData)getBundleDataMap().get(id);

        // An id with associations but no cached metadata gets a new entry holding only its
        // associations.
        if (data == null) {
          data = new SearchBundleUtils.BundleData();
          getBundleDataMap().put(id, data);
        }
        data.addAssocItem(taxAssoc);
      }
    } catch (SQLException e) {
      MsgObject mo = ContentIndexerMsg.getMsgObject("6", e.getMessage());
      throw ApplicationException.getOne(this, mo, e);
    }
    finally {
      try {
        if (null != rs) {
          rs.close();
          rs = null;
        }
      } catch (SQLException e) {
        MsgObject mo = ContentIndexerMsg.getMsgObject("6", e.getMessage());
        logger.error(mo, e);
      }
      try
      {
        if (null != statement) {
          statement.close();
          statement = null;
        }
      } catch (SQLException e) {
        MsgObject mo = ContentIndexerMsg.getMsgObject("6", e.getMessage());
        logger.error(mo, e);
      }
      try
      {
        if (null != conn) {
          conn.close();
          conn = null;
        }
      } catch (SQLException e) {
        MsgObject mo = ContentIndexerMsg.getMsgObject("6", e.getMessage());
        logger.error(mo, e);
      }
    }
  }

  /**
   * Cached per-id metadata and associations; fields start as null and lockCount as 0 until the
   * queries fill them.
   */
  class BundleData
  {
    List assocList = new ArrayList();
    String projectId = null;
    String creator = null;
    Date creationTime = null;
    String lastModComment = null;
    String lastModifier = null;
    Date lastModTime = null;
    String lockOwner = null;
    Date lockTime = null;
    int lockCount;

    BundleData() {  } 
    void setProjectId(String projectId) { this.projectId = projectId; } 
    String getProjectId() { return this.projectId; } 
    /**
     * Associations whose isValid check fails are dropped silently.
     */
    void addAssocItem(TaxonomyAssociation assoc) { if (assoc.isValid()) this.assocList.add(assoc);  } 
    List getAssocList() { return this.assocList; } 
    /**
     * The array has the same length and order as assocList.
     */
    Association[] getAssociations() {
      Association[] assocs = new Association[this.assocList.size()];
      Iterator it = this.assocList.iterator();
      int i = 0;
      while (it.hasNext()) {
        TaxonomyAssociation assoc = (TaxonomyAssociation)it.next();
        assocs[(i++)] = assoc.asAssociation();
      }
      return assocs;
    }
    /**
     * Returns null when no project id was loaded, so the bundle's parent project stays null.
     */
    ObjectId getProjObjId() {
      ObjectId objId = null;
      if (this.projectId != null) {
        objId = new ObjectId(this.projectId);
      }
      return objId;
    }

    String getLockOwner() { return this.lockOwner; } 
    void setLockOwner(String lockOwner) { this.lockOwner = lockOwner; } 
    String getCreator() { return this.creator; } 
    void setCreator(String creator) { this.creator = creator; } 
    Date getCreationTime() { return this.creationTime; } 
    void setCreationTime(Date creationTime) { this.creationTime = creationTime; } 
    String getLastModComment() { return this.lastModComment; } 
    void setLastModComment(String lastModComment) { this.lastModComment = lastModComment; } 
    String getLastModifier() { return this.lastModifier; } 
    void setLastModifier(String lastModifier) { this.lastModifier = lastModifier; } 
    Date getLastModTime() { return this.lastModTime; } 
    void setLastModTime(Date lastModTime) { this.lastModTime = lastModTime; } 
    public Date getLockTime() { return this.lockTime; } 
    public void setLockTime(Date lockTime) { this.lockTime = lockTime; } 
    public int getLockCount() { return this.lockCount; } 
    public void setLockCount(int lockCount) { this.lockCount = lockCount;
    }
  }
}
