/*
 * Turns a collection of managed objects into record or static-file bundles, keyed by content
 * management id. getBundles first runs two batch SQL queries over the whole collection: one reads
 * CMS metadata and one reads taxonomy associations. It caches the results per id in bundleDataMap
 * and then builds each bundle from that cache. The map lives on the instance, so data carries over
 * between calls. Metadata already cached for an id is not reloaded, while the requested ids'
 * association lists are cleared and fetched again on each call.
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
   * Per-id BundleData cache, filled by getCMSData and retrieveTaxonomyAssociations and read by
   * getBundleData. It is created lazily, so use getBundleDataMap rather than the field, which may
   * still be null.
   */
  protected Map bundleDataMap = null;

  /**
   * Data is loaded for the whole collection before any bundle is built, because setBundleData
   * reads only from the cache. Every element must be a ManagedObject. When two elements share an
   * id, the later bundle replaces the earlier one in the result. An empty collection gives an
   * empty map without touching the database.
   */
  public HashMap getBundles(Collection list, CMSObjectBundleFlags flags) throws ApplicationException, ConfigException {
    HashMap bundleMap = new HashMap(list.size());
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
   * Picks the bundle type from the runtime class of flags. The static-file check runs second, so
   * it wins if flags matches both types, and any other flags type puts null into the result map.
   * The flag settings themselves are not read here.
   */
  private CMSObjectBundle buildBundle(ManagedObject mo, CMSObjectBundleFlags flags) throws ConfigException {
    CMSObjectBundle bundle = null;
    if (flags instanceof RecordBundleFlags) {
      bundle = getRecordBundle(mo);
    }
    if (flags instanceof StaticFileBundleFlags) {
      bundle = getStaticFileBundle(mo);
    }
    return bundle;
  }

  private RecordBundle getRecordBundle(ManagedObject mo) throws ConfigException
  {
    RecordBundle bundle = new RecordBundle();
    setBundleData(mo, bundle);

    return bundle;
  }

  /**
   * The object must be a StaticFile or the cast throws ClassCastException. The placement path is
   * the only field added beyond the shared project-item data.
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
   * Returns RecordBundleFlags with setAll applied; passing them to getBundles selects record
   * bundles in buildBundle.
   */
  public static CMSObjectBundleFlags getRecordBundleFlags()
  {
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
   * Copies cached metadata and associations onto the bundle. An id with no cache entry gets a
   * fresh empty BundleData. The bundle then has a null parent project, null creator, times and
   * lock owner, lock count 0 and an empty association array.
   */
  protected void setBundleData(ManagedObject mo, ProjectItemBundle bundle)
    throws ConfigException
  {
    BundleData data = getBundleData(mo.getContentManagementId().getId());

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

  // Builds a comma-separated list of quoted ids for an SQL IN clause
  protected String buildQueryString(Collection ids)
  {
    // Single quotes inside an id are doubled. For ids a1 and o'b the result is " 'a1', 'o''b'",
    // with a space before each quoted id and a comma between entries.
    StringBuffer buff = new StringBuffer();
    Iterator it = ids.iterator();
    boolean first = true;
    while (it.hasNext()) {
      if (!first) {
        buff.append(',');
      }
      String id = ((ManagedObject)it.next()).getContentManagementId().getId();
      // A null id skips the replace, and StringBuffer then appends the text null inside the
      // quotes.
      if (id != null) {
        id = id.replace("'", "''");
      }
      buff.append(" '").append(id).append('\'');
      first = false;
    }
    return buff.toString();
  }

  /**
   * Never returns null. An unknown id gets a new BundleData that is not stored, so changes made to
   * it are lost.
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
   * Order matters. getCMSData only creates entries for ids not yet in the map, and
   * retrieveTaxonomyAssociations adds bare entries for ids that have associations. Running the
   * association query first would leave those entries without metadata.
   */
  protected void retrieveBundleData(Collection ids)
    throws ApplicationException, ConfigException
  {
    getCMSData(ids);
    retrieveTaxonomyAssociations(ids);
  }

  protected Map getBundleDataMap() {
    if (null == this.bundleDataMap) {
      this.bundleDataMap = new HashMap();
    }
    return this.bundleDataMap;
  }

  protected void getCMSData(Collection ids) throws ApplicationException, ConfigException
  {
    // An empty collection would produce an empty IN () list, so this returns before a connection
    // is opened.
    if (ids.size() == 0) {
      return;
    }
    Connection conn = ConfigUtil.getJDBCConnection("AppSvcs Resource");

    Statement statement = null;
    ResultSet rs = null;

    String query = null;
    try
    {
      statement = conn.createStatement();

      // The order of the select list fixes the column indexes read below, so adding or moving a
      // column means updating those reads in the same order.
      query = "select vgnAsMoMetaData.contentMgmtId, vgnCMSObject.parentProjectId, vgnCMSObject.creator, vgnCMSObject.creationTime, vgnCMSObject.lastModifier, vgnCMSObject.lastModTime, vgnCMSObject.lastModComment, vgnCMSObject.lockOwner, vgnCMSObject.lockTime, vgnCMSObject.lockCount  from vgnAsMoMetaData, vgnCMSObject where vgnAsMoMetaData.contentMgmtId = vgnCMSObject.id AND vgnAsMoMetaData.contentMgmtId IN (" + 
        buildQueryString(ids) + ')';

      rs = statement.executeQuery(query);
      while (rs.next()) {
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
        // getInt returns 0 when the lock count is SQL NULL.
        int lockCount = rs.getInt(columnIdx++);

        // Existing entries, from an earlier call or an earlier row, are left unchanged. The first
        // row seen for an id therefore wins, and cached metadata is never refreshed by later
        // calls.
        if (!getBundleDataMap().containsKey(id)) {
          BundleData moStuff = new BundleData();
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
    }
    catch (SQLException e) {
      // SQL failures are rethrown as an ApplicationException that wraps the driver's message and
      // the original exception.
      MsgObject mo = ContentIndexerMsg.getMsgObject("6", e.getMessage());
      throw ApplicationException.getOne(this, mo, e);
    }
    finally {
      // Each resource is closed in its own try, so a failure closing one still lets the others
      // close. Close failures are only logged, so they never replace an exception already leaving
      // the try block.
      try { if (null != rs) {
          rs.close();
          rs = null;
        } }
      catch (SQLException e) {
        MsgObject mo = ContentIndexerMsg.getMsgObject("6", e.getMessage());
        logger.error(mo, e);
      }
      try { if (null != statement) {
          statement.close();
          statement = null;
        } }
      catch (SQLException e) {
        MsgObject mo = ContentIndexerMsg.getMsgObject("6", e.getMessage());
        logger.error(mo, e);
      }
      try { if (null != conn) {
          conn.close();
          conn = null;
        } }
      catch (SQLException e) {
        MsgObject mo = ContentIndexerMsg.getMsgObject("6", e.getMessage());
        logger.error(mo, e);
      }
    }
  }

  protected void retrieveTaxonomyAssociations(Collection ids)
    throws ApplicationException, ConfigException
  {
    if (ids.size() == 0) {
      return;
    }
    Iterator idIt = ids.iterator();
    while (idIt.hasNext()) {
      // Clearing the cached lists of the requested ids first stops repeated calls from adding the
      // same association twice. Ids with no cache entry yet are skipped.
      BundleData seen = (BundleData)getBundleDataMap().get(((ManagedObject)idIt.next()).getContentManagementId().getId());
      if (seen != null) {
        seen.getAssocList().clear();
      }
    }
    Connection conn = ConfigUtil.getJDBCConnection("AppSvcs Resource");

    Statement statement = null;
    ResultSet rs = null;

    String query = null;
    try
    {
      statement = conn.createStatement();

      // This is an inner join, so an id with no associations returns no rows and keeps an empty
      // list.
      query = "select vgnAsMoMetaData.contentMgmtId, vgnDAAssociation.categoryId, vgnDAAssociation.label from vgnAsMoMetaData, vgnDAAssociation where vgnAsMoMetaData.contentMgmtId = vgnDAAssociation.cmsObjectId AND vgnAsMoMetaData.contentMgmtId IN (" + 
        buildQueryString(ids) + ')';

      rs = statement.executeQuery(query);
      while (rs.next()) {
        String id = rs.getString(1);
        String assoc = rs.getString(2);
        String label = rs.getString(3);
        TaxonomyAssociation taxAssoc = new TaxonomyAssociation(id, assoc, label);

        BundleData data = (BundleData)getBundleDataMap().get(id);
        // An id with associations but no metadata row gets a bare entry here, so its bundle
        // carries associations with null metadata.
        if (data == null) {
          data = new BundleData();
          getBundleDataMap().put(id, data);
        }
        // Rows with a null id or category id are dropped inside addAssocItem.
        data.addAssocItem(taxAssoc);
      }
    }
    catch (SQLException e) {
      MsgObject mo = ContentIndexerMsg.getMsgObject("6", e.getMessage());
      throw ApplicationException.getOne(this, mo, e);
    }
    finally {
      try { if (null != rs) {
          rs.close();
          rs = null;
        } }
      catch (SQLException e) {
        MsgObject mo = ContentIndexerMsg.getMsgObject("6", e.getMessage());
        logger.error(mo, e);
      }
      try { if (null != statement) {
          statement.close();
          statement = null;
        } }
      catch (SQLException e) {
        MsgObject mo = ContentIndexerMsg.getMsgObject("6", e.getMessage());
        logger.error(mo, e);
      }
      try { if (null != conn) {
          conn.close();
          conn = null;
        } }
      catch (SQLException e) {
        MsgObject mo = ContentIndexerMsg.getMsgObject("6", e.getMessage());
        logger.error(mo, e);
      }
    }
  }

  /**
   * Mutable holder for one id's cached metadata and associations. As an inner class, each instance
   * is tied to the SearchBundleUtils that created it.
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

    void setProjectId(String projectId)
    {
      this.projectId = projectId;
    }

    String getProjectId() {
      return this.projectId;
    }

    /**
     * Only associations passing isValid are stored, so getAssociations never converts one with a
     * null object or category id.
     */
    void addAssocItem(TaxonomyAssociation assoc)
    {
      if (assoc.isValid())
        this.assocList.add(assoc);
    }

    List getAssocList()
    {
      return this.assocList;
    }

    /**
     * Converts the stored associations in list order. The array is as long as the list and empty
     * when there are none.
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
     * A null project id yields a null ObjectId instead of one built from null.
     */
    ObjectId getProjObjId() {
      ObjectId objId = null;
      if (this.projectId != null) {
        objId = new ObjectId(this.projectId);
      }
      return objId;
    }

    String getLockOwner()
    {
      return this.lockOwner;
    }

    void setLockOwner(String lockOwner)
    {
      this.lockOwner = lockOwner;
    }

    String getCreator()
    {
      return this.creator;
    }

    void setCreator(String creator)
    {
      this.creator = creator;
    }

    Date getCreationTime()
    {
      return this.creationTime;
    }

    void setCreationTime(Date creationTime)
    {
      this.creationTime = creationTime;
    }

    String getLastModComment()
    {
      return this.lastModComment;
    }

    void setLastModComment(String lastModComment)
    {
      this.lastModComment = lastModComment;
    }

    String getLastModifier()
    {
      return this.lastModifier;
    }

    void setLastModifier(String lastModifier)
    {
      this.lastModifier = lastModifier;
    }

    Date getLastModTime()
    {
      return this.lastModTime;
    }

    void setLastModTime(Date lastModTime)
    {
      this.lastModTime = lastModTime;
    }

    public Date getLockTime()
    {
      return this.lockTime;
    }

    public void setLockTime(Date lockTime) {
      this.lockTime = lockTime;
    }

    public int getLockCount() {
      return this.lockCount;
    }

    public void setLockCount(int lockCount) {
      this.lockCount = lockCount;
    }
  }
}
