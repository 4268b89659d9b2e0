/*
 * Rebuilds reporting dimension and taxonomy tables from source tables over one JDBC connection,
 * reading most of its SQL by key from a resource bundle. Most refreshes follow one pattern: load a
 * map from GUID to integer id, delete the target rows, then copy the source rows, giving each
 * unseen GUID the next id after the shared maxID counter. SessionizerRefresh runs the site,
 * taxonomy definition, content taxonomy and file content refreshes in that order. The taxonomy
 * definition step prepares the three insert statements held in fields; the content taxonomy step
 * reuses them, and close releases them. init must be called before anything else, and
 * copyChannelAssociations separately moves rows out of an older association table and then drops
 * it.
 */
package com.garderen.rms.common.util.db;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.sql.db.DBType;
import com.garderen.rms.common.sql.db.SimpleDBTypeMapper;
import com.garderen.util.VgnException;

import java.io.BufferedReader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Holds one connection and its prepared statements, so an instance is meant for one refresh
 * sequence at a time on that connection.
 */
public class DimRefresh
{
  /**
   * Static, so all instances share this logger.
   */
  private static ContextLogger mLog = ContextLogger.getLogger(DimRefresh.class);
  private Connection m_conn;
  /**
   * Prepared by refreshTaxonomyDim and used by insertTax, insertTaxNode and insertTaxDim. Until
   * then these three fields are null, so the content taxonomy refreshes depend on
   * refreshTaxonomyDim having run first.
   */
  private PreparedStatement psInsertTax;
  private PreparedStatement psInsertTaxNode;
  private PreparedStatement psInsertTaxDim;
  /**
   * Supplies every SQL text looked up by key in this class. init sets it, and every refresh other
   * than copyChannelAssociations needs it.
   */
  private ResourceBundle m_sqlBundle;
  /**
   * Next-id counter shared by getGUIDMap and getIDFromGUID. getGUIDMap resets it from the map it
   * loads, and each id handed out for an unseen GUID increments it first. Because of that, the
   * counter only means something for the map loaded most recently.
   */
  int maxID = 0;

  /**
   * Stores the caller's connection and loads the SQL bundle. The connection is not closed by this
   * class. A missing bundle is reported as VgnException message 30, with the original exception as
   * the cause.
   */
  public void init(Connection rmsDBConn)
    throws VgnException
  {
    this.m_conn = rmsDBConn;
    try
    {
      this.m_sqlBundle = ResourceBundle.getBundle("com.garderen.rms.common.util.db.sql.dimrefresh");
    } catch (MissingResourceException mex) {
      throw new VgnException(DimRefreshMsg.getMsgObject("30"), mex);
    }
  }

  /**
   * Closes the three taxonomy insert statements, each in its own try, so one failing close does
   * not stop the others. Errors are dropped, and the connection passed to init is left open.
   */
  public void close()
    throws VgnException
  {
    if (this.psInsertTax != null)
      try {
        this.psInsertTax.close();
      }
      catch (Exception x)
      {
      }
    if (this.psInsertTaxNode != null)
      try {
        this.psInsertTaxNode.close();
      }
      catch (Exception x)
      {
      }
    if (this.psInsertTaxDim != null)
      try {
        this.psInsertTaxDim.close();
      }
      catch (Exception x)
      {
      }
  }

  /**
   * On this path only the segment dimension is rebuilt.
   */
  public void SystemUpdateRefresh()
    throws VgnException
  {
    refreshSegmentDim();
  }

  /**
   * Copies every row from the content association table into the file association table, then
   * deletes the source rows with the same Statement. The row counts go to the info log. Both steps
   * run on the caller's transaction: copyChannelAssociations turns autocommit off around this
   * call, so the copy and the delete are committed together.
   */
  private void copyAndDeleteChannelContentAssoc()
    throws VgnException
  {
    Statement stmt = null;
    try {
      try {
        // The column list is named explicitly on both sides, so column order in either table does
        // not matter.
        String sql = "insert into vgnAsChannelFileAssociation(id,channelId,vcmObjectId) select id,channelId,vcmObjectId from vgnAsChannelContentAssociation";

        mLog.debug("Executing SQL: " + sql);
        stmt = this.m_conn.createStatement();
        int ret = stmt.executeUpdate(sql);
        String arg = String.valueOf(ret);
        mLog.info(DimRefreshMsg.getMsgObject("6", arg));
      } catch (SQLException sx) {
        // Because of this throw, a failed insert stops the method before the delete runs, so no
        // source rows are removed without first being copied.
        throw new VgnException(DimRefreshMsg.getMsgObject("5"), sx);
      }
      try {
        String sql = "delete from vgnAsChannelContentAssociation";

        mLog.debug("Executing SQL: " + sql);
        int ret = stmt.executeUpdate(sql);
        String arg = String.valueOf(ret);
        mLog.info(DimRefreshMsg.getMsgObject("7", arg));
      } catch (SQLException sx) {
        throw new VgnException(DimRefreshMsg.getMsgObject("8"), sx);
      }
    } finally {
      try {
        if (stmt != null)
          stmt.close(); 
      }catch (SQLException sx) {
      }
    }
  }

  
  /**
   * One-time migration. It is skipped on MSSQL, and it also exits when the old association table
   * is absent. Otherwise it copies and deletes the rows in one transaction, then drops the table.
   * A failed drop is only logged as a warning, so a later run finds the table again, now empty,
   * and repeats the steps.
   */
  public void copyChannelAssociations()
    throws VgnException
  {
    mLog.info(DimRefreshMsg.getMsgObject("3"));
    DBType type = SimpleDBTypeMapper.getDBType(this.m_conn);
    if (type == DBType.MSSQL)
    {
      mLog.info(DimRefreshMsg.getMsgObject("13"));
      return;
    }
    ResultSet rs = null;
    try
    {
      DatabaseMetaData dmd = this.m_conn.getMetaData();
      // The schema pattern is the connected user name in upper case, and the table name is
      // upper-cased too. The lookup therefore only finds the table under the current user's schema
      // when the database stores names in upper case.
      String schema = dmd.getUserName().toUpperCase();
      String catalog = this.m_conn.getCatalog();
      String tableName = "vgnAsChannelContentAssociation".toUpperCase();
      rs = dmd.getTables(catalog, schema, tableName, new String[] { "TABLE" });

      // Any matching row counts as proof that the table exists.
      if (rs.next()) {
        mLog.info(DimRefreshMsg.getMsgObject("2"));
      }
      else
      {
        mLog.info(DimRefreshMsg.getMsgObject("1"));
        return;
      }
    } catch (SQLException sx) {
      throw new VgnException(DimRefreshMsg.getMsgObject("4"), sx);
    } finally {
      try {
        if (rs != null)
          rs.close(); 
      }catch (SQLException sx) {
      }
    }
    // Starts as true, so that if getAutoCommit itself throws, the method fails before any data is
    // touched.
    boolean bOrigAutoCommit = true;
    try {
      bOrigAutoCommit = this.m_conn.getAutoCommit();
      // Autocommit is switched off only if it was on. If the caller already had a transaction
      // open, this method neither commits nor rolls back that transaction.
      if (bOrigAutoCommit) {
        mLog.debug("Setting autocommit mode to false");
        this.m_conn.setAutoCommit(false);
      }
    } catch (SQLException sx) {
      throw new VgnException(DimRefreshMsg.getMsgObject("11"), sx);
    }
    try
    {
      copyAndDeleteChannelContentAssoc();
      try {
        if (bOrigAutoCommit) {
          // Commits before autocommit is restored. Switching autocommit back on before the commit
          // would leave the outcome to the driver.
          this.m_conn.commit();
          this.m_conn.setAutoCommit(true); 
        }
      }catch (SQLException sx) { throw new VgnException(DimRefreshMsg.getMsgObject("12"), sx);
      }
    } finally {
      // On a failure this rollback undoes a partial copy or delete. After a successful commit
      // there is nothing left to roll back. Errors here are ignored, so the original exception is
      // the one that propagates.
      try {
        if (bOrigAutoCommit) {
          this.m_conn.rollback(); 
        }
      }catch (SQLException sx) {
      }
      try {
        // Restores autocommit if the earlier steps left it off, for example when the copy threw
        // before the commit line ran.
        if ((bOrigAutoCommit) && (!this.m_conn.getAutoCommit()))
          this.m_conn.setAutoCommit(true); 
      }catch (SQLException sx) {
      }
    }
    Statement stmt = null;
    try {
      // Runs only if no exception escaped the copy. Errors while dropping are logged, not thrown,
      // so the migration still counts as done for the caller.
      String sql = "drop table vgnAsChannelContentAssociation";

      mLog.debug("Executing SQL: " + sql);
      stmt = this.m_conn.createStatement();
      stmt.execute(sql);
      mLog.info(DimRefreshMsg.getMsgObject("9"));
    } catch (SQLException sx) {
      mLog.warn(DimRefreshMsg.getMsgObject("10"), sx);
    } finally {
      try {
        if (stmt != null)
          stmt.close(); 
      }catch (SQLException sx) {
      }
    }
  }

  /**
   * The order matters. refreshTaxonomyDim prepares the statements that refreshContentTaxonomies
   * uses. Any exception, including a VgnException from a step, is wrapped in message 14, and the
   * steps that ran before the failure are not undone here.
   */
  public void SessionizerRefresh()
    throws VgnException
  {
    try
    {
      refreshSiteDim();

      refreshTaxonomyDim();

      refreshContentTaxonomies();

      refreshFileContentDim();
    } catch (Exception e) {
      throw new VgnException(DimRefreshMsg.getMsgObject("14"), e);
    }
  }

  /**
   * Rebuilds the static segment membership rows for one set. It deletes the set's rows, then runs
   * each stored segment query and inserts a row for each returned visitor GUID that appears in the
   * visitor map. Visitors missing from the map are skipped, not given new ids.
   */
  public void RefreshSegPopStatic(int setID) throws VgnException {
    PreparedStatement psDelete = null;
    PreparedStatement psGetSegments = null;
    PreparedStatement psGetVisitors = null;
    PreparedStatement psInsert = null;
    ResultSet rsSegments = null;
    ResultSet rsVisitors = null;

    HashMap guidMap = new HashMap();
    // Loaded before the try, so a failure here propagates as getGUIDMap's own VgnException, not as
    // message 17.
    getGUIDMap(this.m_sqlBundle.getString("getVisitorMap"), guidMap);
    try
    {
      String sql = this.m_sqlBundle.getString("deleteStaticSegments");
      try {
        psDelete = this.m_conn.prepareStatement(sql);
        psDelete.setInt(1, setID);
        psDelete.execute();
      }
      catch (SQLException x)
      {
        throw new VgnException(DimRefreshMsg.getMsgObject("15", sql), x);
      }

      // Parameters: 1 is the segment id, 2 is the visitor id and 3 is the set id. Parameters 1 and
      // 3 are set once for each segment, and parameter 2 for each visitor.
      psInsert = this.m_conn.prepareStatement(this.m_sqlBundle.getString("insertStaticSegments"));

      String segmentDesc = null;
      String sqlString = null;
      sql = this.m_sqlBundle.getString("selectStaticSegments");
      try {
        psGetSegments = this.m_conn.prepareStatement(sql);
        rsSegments = psGetSegments.executeQuery();
      } catch (SQLException x) {
        throw new VgnException(DimRefreshMsg.getMsgObject("15", sql), x);
      }
      // Column 1 is the segment id, column 2 a CLOB holding the segment's SQL, and column 3 its
      // description. The description is used only in the error message.
      while (rsSegments.next()) {
        try
        {
          BufferedReader br;
          psInsert.setInt(3, setID);
          psInsert.setInt(1, rsSegments.getInt(1));
          br = new BufferedReader(rsSegments.getClob(2).getCharacterStream());
          // The CLOB's lines are joined with no separator, so the stored SQL must still parse once
          // its line breaks are removed. For example, a query split as "select guid" and "from t"
          // becomes "select guidfrom t".
          sqlString = "";
          String tmp;
          while ((tmp = br.readLine()) != null) {
            sqlString = sqlString + tmp;
          }
          segmentDesc = rsSegments.getString(3);

          // The stored query's first column must be a visitor GUID. The statement is executed with
          // no parameters.
          psGetVisitors = this.m_conn.prepareStatement(sqlString);
          rsVisitors = psGetVisitors.executeQuery();
          while (rsVisitors.next()) {
            String guid = rsVisitors.getString(1);
            // A visitor that the query returns twice is added to the batch twice.
            if (guidMap.containsKey(guid)) {
              psInsert.setInt(2, ((Integer)guidMap.get(guid)).intValue());
              psInsert.addBatch();
            }
          }
          rsVisitors.close();
          psGetVisitors.close();
          // The batch runs once for each segment and is then cleared, so a failed segment does not
          // carry its rows into the next one.
          psInsert.executeBatch();
          psInsert.clearBatch();
        }
        catch (Exception e) {
          // Any failure for one segment ends the whole refresh. The error carries the segment's
          // description and the SQL that was run.
          throw new VgnException(DimRefreshMsg.getMsgObject("16", segmentDesc, sqlString), e);
        }
      }
    } catch (SQLException e) {
      throw new VgnException(DimRefreshMsg.getMsgObject("17"), e);
    }
    finally {
      // Each resource is closed in its own try, because any of them may still be null if the
      // refresh stopped early. The exception from closing a null reference is caught and ignored
      // like any other close error.
      try {
        psDelete.close();
      }
      catch (Exception x)
      {
      }
      try {
        psGetSegments.close();
      }
      catch (Exception x)
      {
      }
      try {
        psGetVisitors.close();
      }
      catch (Exception x)
      {
      }
      try {
        psInsert.close();
      }
      catch (Exception x)
      {
      }
      try {
        rsSegments.close();
      }
      catch (Exception x)
      {
      }
      try {
        rsVisitors.close();
      }
      catch (Exception x)
      {
      }
    }
  }

  /**
   * Rebuilds the site dimension in two passes. The first adds any host not yet in the site map and
   * gives it a new id. The second, after the external site rows are cleared, writes one external
   * row for each source row, with the id of that row's host.
   */
  private void refreshSiteDim()
    throws VgnException
  {
    PreparedStatement psSelectSites = null;
    PreparedStatement psInsertSites = null;
    ResultSet rs = null;

    HashMap guidMap = new HashMap();
    // This call resets maxID to the site map's last id, so new hosts are numbered after it.
    getGUIDMap(this.m_sqlBundle.getString("getSiteMap"), guidMap);

    clearDimension(this.m_sqlBundle.getString("deleteExternalSiteMap"));
    try
    {
      psInsertSites = this.m_conn.prepareStatement(this.m_sqlBundle.getString("insertSite"));

      psSelectSites = this.m_conn.prepareStatement(this.m_sqlBundle.getString("selectSite"));
      rs = psSelectSites.executeQuery();
      int index;
      while (rs.next()) {
        String virtualHost = rs.getString(1);
        // Only the part before the first "/" is kept. For example, "host/app" and "host/shop" both
        // reduce to "host", so they share one site row and one id.
        index = virtualHost.indexOf("/");
        if (index >= 0) {
          virtualHost = virtualHost.substring(0, index);
        }
        // Known hosts are skipped. getIDFromGUID adds each new host to guidMap, so a host that
        // appears again later in the same result set is also skipped.
        if (guidMap.containsKey(virtualHost)) {
          continue;
        }
        int id = getIDFromGUID(guidMap, virtualHost);
        psInsertSites.setInt(1, id);

        psInsertSites.setString(2, virtualHost);
        psInsertSites.execute();
      }

      // Closed here because the same variables are reused for the second pass, and the finally
      // block only sees the last statements assigned.
      rs.close();
      psSelectSites.close();
      psInsertSites.close();

      psInsertSites = this.m_conn.prepareStatement(this.m_sqlBundle.getString("insertExternalSite"));

      psSelectSites = this.m_conn.prepareStatement(this.m_sqlBundle.getString("selectExternalSite"));
      rs = psSelectSites.executeQuery();
      while (rs.next())
      {
        // Column 2 is the host used to find the id, and column 1 is the value stored beside it.
        // There is no skip in this pass: a host not seen in pass one still gets a fresh id here,
        // but no site row.
        String virtualHost = rs.getString(2);
        index = virtualHost.indexOf("/");
        if (index >= 0) {
          virtualHost = virtualHost.substring(0, index);
        }
        int id = getIDFromGUID(guidMap, virtualHost);
        psInsertSites.setInt(1, id);

        psInsertSites.setString(2, rs.getString(1));
        psInsertSites.execute();
      }
    } catch (SQLException e) {
      throw new VgnException(DimRefreshMsg.getMsgObject("18"), e);
    }
    finally {
      // All three closes share one try, so if the first one throws, the rest are not closed.
      try {
        psInsertSites.close();
        psSelectSites.close();
        rs.close();
      }
      catch (Exception x)
      {
      }
    }
  }

  /**
   * Prepares the three taxonomy insert statements and keeps them in fields for later calls. It
   * then rebuilds the taxonomy definitions for content categories and for extendable content. Each
   * taxonomy id comes from its own GUID map, so a category and an extendable item can get the same
   * number only if the two maps overlap.
   */
  private void refreshTaxonomyDim()
    throws VgnException
  {
    String sql = this.m_sqlBundle.getString("insertTaxonomy");
    try {
      this.psInsertTax = this.m_conn.prepareStatement(sql);
    } catch (Exception e) {
      throw new VgnException(DimRefreshMsg.getMsgObject("19", sql), e);
    }

    sql = this.m_sqlBundle.getString("insertTaxonomyNode");
    try {
      this.psInsertTaxNode = this.m_conn.prepareStatement(sql);
    } catch (Exception e) {
      throw new VgnException(DimRefreshMsg.getMsgObject("19", sql), e);
    }

    sql = this.m_sqlBundle.getString("insertTaxonomyDim");
    try {
      this.psInsertTaxDim = this.m_conn.prepareStatement(sql);
    } catch (Exception e) {
      throw new VgnException(DimRefreshMsg.getMsgObject("19", sql), e);
    }

    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      clearDimension(this.m_sqlBundle.getString("deleteTaxonomyNode0"));

      HashMap guidMap = new HashMap();
      getGUIDMap(this.m_sqlBundle.getString("getContentCategoryTaxMap"), guidMap);
      // Runs after getGUIDMap has reset maxID. A value of zero here means the category map gave no
      // id, so new category taxonomies start at 2000. For example, with an empty map, maxID
      // becomes 1999 and the first new GUID gets 2000.
      if (this.maxID == 0) {
        this.maxID = 1999;
      }
      clearDimension(this.m_sqlBundle.getString("deleteCategoryTaxonomyDim"));

      ps = this.m_conn.prepareStatement(this.m_sqlBundle.getString("selectContentCategoryTax"));

      rs = ps.executeQuery();
      while (rs.next()) {
        String guid = rs.getString(1);
        int id = getIDFromGUID(guidMap, guid);
        // Category taxonomies use rollup type 2 and impression type 7, with the last two flags at
        // 0.
        insertTaxDim(id, guid, rs.getString(2), 2, 7, 0, 0);

        // Each category taxonomy gets its own root node with id 0. The id matches the content
        // category tree's parent id 0 and the node's own taxonomy id.
        insertTaxNode(id, 0, "All Content Categories", "All Content Categories", 0);
      }
      ps.close();
      rs.close();

      // A fresh map and a new getGUIDMap call reset maxID. As a result, new extendable taxonomies
      // are numbered from this map's last id, or from 3000 when the map gives none.
      guidMap = new HashMap();
      getGUIDMap(this.m_sqlBundle.getString("getExtendableContentTaxMap"), guidMap);
      if (this.maxID == 0) {
        this.maxID = 2999;
      }
      clearDimension(this.m_sqlBundle.getString("deleteExtendableTaxonomyDim"));

      ps = this.m_conn.prepareStatement(this.m_sqlBundle.getString("selectExtendableContentTax"));

      rs = ps.executeQuery();
      while (rs.next()) {
        String guid = rs.getString(1);
        int id = getIDFromGUID(guidMap, guid);
        // Extendable taxonomies use rollup type 1. They get no root node here.
        insertTaxDim(id, guid, rs.getString(2), 1, 0, 0, 0);
      }
      ps.close();
      rs.close();
    } catch (SQLException e) {
      throw new VgnException(DimRefreshMsg.getMsgObject("20"), e);
    }
    finally {
      try {
        // These close calls repeat the ones already made in the try. A second close is ignored by
        // JDBC, and any error is swallowed.
        ps.close();
        rs.close();
      }
      catch (Exception x)
      {
      }
    }
  }

  /**
   * Empties the taxonomy node and edge tables, then rebuilds the channel, category, type and
   * extendable trees in that order. All four share one content GUID map and therefore one maxID
   * counter, so each GUID keeps the same node id in every taxonomy.
   */
  private void refreshContentTaxonomies()
    throws VgnException
  {
    HashMap guidMap = new HashMap();
    getGUIDMap(this.m_sqlBundle.getString("getContentMap"), guidMap);

    clearDimension(this.m_sqlBundle.getString("deleteTaxonomyNode"));
    clearDimension(this.m_sqlBundle.getString("deleteTaxonomy"));

    refreshContentChannelTaxonomy(guidMap);

    refreshContentCategoryTaxonomy(guidMap);

    refreshContentTypeTaxonomy(guidMap);

    refreshExtendableContentTaxonomy(guidMap);
  }

  /**
   * Builds taxonomy 1, the channel tree, with a node for each channel and content item. Edges are
   * written twice: once per site, for each channel or content item reachable from that site's top
   * channels, and once with site -1 as plain parent-child links.
   */
  private void refreshContentChannelTaxonomy(HashMap nodeGUIDMap)
    throws VgnException
  {
    int taxID = 1;
    PreparedStatement ps = null;
    ResultSet rs = null;
    insertTaxNode(taxID, 0, "All Content Channels", "All Content Channels", 0);
    try
    {
      // Maps a site id to the ordered list of channel ids found under that site, starting from the
      // site's top channels.
      HashMap siteDescendants = new HashMap();
      ps = this.m_conn.prepareStatement(this.m_sqlBundle.getString("selectSiteChannels"));

      rs = ps.executeQuery();
      while (rs.next()) {
        int siteID = rs.getInt(1);
        String guid = rs.getString(2);

        int id = getIDFromGUID(nodeGUIDMap, guid);
        // A channel listed twice for the same site gets only one top-level edge, whose parent id
        // is 0, which is the root node.
        if (siteDescendants.containsKey(new Integer(siteID))) {
          LinkedList currentChannels = (LinkedList)siteDescendants.get(new Integer(siteID));
          if (!currentChannels.contains(new Integer(id))) {
            currentChannels.addLast(new Integer(id));
            insertTax(taxID, id, 0, siteID);
          }
        }
        else
        {
          LinkedList currentChannels = new LinkedList();
          currentChannels.addFirst(new Integer(id));
          siteDescendants.put(new Integer(siteID), currentChannels);
          insertTax(taxID, id, 0, siteID);
        }
      }

      ps.close();

      ps = this.m_conn.prepareStatement(this.m_sqlBundle.getString("selectChannel"));

      rs = ps.executeQuery();
      // Maps a parent channel id to its child ids. A null or empty parent GUID maps to id 0, so
      // top-level channels are listed under key 0. Key 0 is never a site descendant, so those
      // channels get only the site -1 edge from the loop below.
      HashMap channelChildren = new HashMap();
      while (rs.next()) {
        String guid = rs.getString(1);
        int id = getIDFromGUID(nodeGUIDMap, guid);
        int parentID = getIDFromGUID(nodeGUIDMap, rs.getString(2));
        insertTaxNode(taxID, id, guid, rs.getString(3), 0);
        if (channelChildren.containsKey(new Integer(parentID))) {
          LinkedList currentChildren = (LinkedList)channelChildren.get(new Integer(parentID));
          if (!currentChildren.contains(new Integer(id)))
            currentChildren.addLast(new Integer(id));
        }
        else
        {
          LinkedList currentChildren = new LinkedList();
          currentChildren.addFirst(new Integer(id));
          channelChildren.put(new Integer(parentID), currentChildren);
        }
      }
      ps.close();

      Iterator siteIterator = siteDescendants.keySet().iterator();
      Iterator channelIterator;
      while (siteIterator.hasNext()) {
        int siteID = ((Integer)siteIterator.next()).intValue();
        LinkedList descendants = (LinkedList)siteDescendants.get(new Integer(siteID));

        // The size is checked again on every pass while the list grows at its end, so this walks
        // the whole subtree breadth first. For example, site 5 with top channel 10 and children
        // {10:[11], 11:[12]} writes (1,11,10,5), then (1,12,11,5), and the list ends as [10, 11,
        // 12].
        for (int i = 0; i < descendants.size(); i++) {
          int parentID = ((Integer)descendants.get(i)).intValue();
          LinkedList children = (LinkedList)channelChildren.get(new Integer(parentID));
          if (children != null) {
            channelIterator = children.iterator();
            while (channelIterator.hasNext()) {
              int id = ((Integer)channelIterator.next()).intValue();
              // The edge is written even when the child is already in the list. The contains check
              // only stops a child from being walked twice, which keeps a cycle from looping
              // forever.
              insertTax(taxID, id, parentID, siteID);
              if (!descendants.contains(new Integer(id))) {
                descendants.addLast(new Integer(id));
              }

            }

          }

        }

      }

      // Writes every parent-child channel edge once more with site -1, regardless of which sites
      // reach it.
      Iterator children = channelChildren.keySet().iterator();
      while (children.hasNext()) {
        int parentID = ((Integer)children.next()).intValue();
        LinkedList currentChildren = (LinkedList)channelChildren.get(new Integer(parentID));
        Iterator childIterator = currentChildren.iterator();
        while (childIterator.hasNext()) {
          int id = ((Integer)childIterator.next()).intValue();
          insertTax(taxID, id, parentID, -1);
        }
      }

      ps = this.m_conn.prepareStatement(this.m_sqlBundle.getString("selectContent"));

      rs = ps.executeQuery();
      while (rs.next()) {
        String guid = rs.getString(1);
        int id = getIDFromGUID(nodeGUIDMap, guid);
        // Content items are nodes with leaf flag 1, while channels use 0.
        insertTaxNode(taxID, id, guid, rs.getString(2), 1);
      }
      ps.close();

      ps = this.m_conn.prepareStatement(this.m_sqlBundle.getString("selectContentChannelMap"));

      rs = ps.executeQuery();
      while (rs.next()) {
        String guid = rs.getString(1);
        String parentGuid = rs.getString(2);
        // Only pairs whose content and channel GUIDs both already have ids are linked. A GUID that
        // is missing is skipped rather than given a new id.
        if ((nodeGUIDMap.containsKey(guid)) && (nodeGUIDMap.containsKey(parentGuid))) {
          int id = ((Integer)nodeGUIDMap.get(guid)).intValue();
          int parentID = ((Integer)nodeGUIDMap.get(parentGuid)).intValue();
          siteIterator = siteDescendants.keySet().iterator();
          while (siteIterator.hasNext()) {
            int siteID = ((Integer)siteIterator.next()).intValue();
            LinkedList descendants = (LinkedList)siteDescendants.get(new Integer(siteID));
            // Links the content under every site whose channel walk reached this channel, so one
            // item can get several site-specific edges.
            if (descendants.contains(new Integer(parentID))) {
              insertTax(taxID, id, parentID, siteID);
            }

          }

          insertTax(taxID, id, parentID, -1);
        }
      }
      ps.close();
    }
    catch (SQLException e) {
      throw new VgnException(DimRefreshMsg.getMsgObject("21"), e);
    }
    finally {
      try {
        ps.close();
      }
      catch (Exception x)
      {
      }
    }
  }

  /**
   * Builds one taxonomy for each category's own taxonomy id, read from column 4. It adds the
   * category nodes and edges, then attaches content under its categories. All edges use site -1.
   */
  private void refreshContentCategoryTaxonomy(HashMap nodeGUIDMap) throws VgnException
  {
    PreparedStatement ps = null;
    ResultSet rs = null;
    int siteID = -1;
    try
    {
      ps = this.m_conn.prepareStatement(this.m_sqlBundle.getString("selectCategory"));

      rs = ps.executeQuery();
      HashMap categoryTaxMap = new HashMap();
      while (rs.next()) {
        String guid = rs.getString(1);
        int id = getIDFromGUID(nodeGUIDMap, guid);
        int parentID = getIDFromGUID(nodeGUIDMap, rs.getString(2));
        int taxID = rs.getInt(4);
        insertTaxNode(taxID, id, guid, rs.getString(3), 0);
        insertTax(taxID, id, parentID, siteID);
        // Records which taxonomy each category node belongs to, so content can later be filed
        // under the right tree.
        categoryTaxMap.put(new Integer(id), new Integer(taxID));
      }
      ps.close();

      ps = this.m_conn.prepareStatement(this.m_sqlBundle.getString("selectContent"));

      rs = ps.executeQuery();
      HashMap contentDescMap = new HashMap();
      while (rs.next()) {
        String guid = rs.getString(1);
        int id = getIDFromGUID(nodeGUIDMap, guid);
        // Keeps each content item's description. Only items listed here can be attached below.
        contentDescMap.put(new Integer(id), rs.getString(2));
      }
      ps.close();

      ps = this.m_conn.prepareStatement(this.m_sqlBundle.getString("selectContentCategoryMap"));

      rs = ps.executeQuery();
      HashMap taxNodeList = new HashMap();
      while (rs.next()) {
        String guid = rs.getString(1);
        String parentGuid = rs.getString(2);
        if ((nodeGUIDMap.containsKey(guid)) && (nodeGUIDMap.containsKey(parentGuid))) {
          int id = ((Integer)nodeGUIDMap.get(guid)).intValue();
          int parentID = ((Integer)nodeGUIDMap.get(parentGuid)).intValue();
          // The parent must be a category read above, and the child must be a known content item.
          // Otherwise the row is skipped.
          if ((categoryTaxMap.containsKey(new Integer(parentID))) && (contentDescMap.containsKey(new Integer(id)))) {
            int taxID = ((Integer)categoryTaxMap.get(new Integer(parentID))).intValue();
            String desc = (String)contentDescMap.get(new Integer(id));
            // The edge is written for every mapping row. The node itself, however, is written only
            // once per taxonomy, and taxNodeList tracks which taxonomy already holds which content
            // id.
            insertTax(taxID, id, parentID, siteID);
            HashSet nodeList = new HashSet();
            if (taxNodeList.containsKey(new Integer(taxID))) {
              nodeList = (HashSet)taxNodeList.get(new Integer(taxID));
              if (!nodeList.contains(new Integer(id))) {
                nodeList.add(new Integer(id));
                insertTaxNode(taxID, id, guid, desc, 1);
              }
            }
            else {
              nodeList.add(new Integer(id));
              taxNodeList.put(new Integer(taxID), nodeList);
              insertTaxNode(taxID, id, guid, desc, 1);
            }
          }
        }
      }
      ps.close();
    } catch (SQLException e) {
      throw new VgnException(DimRefreshMsg.getMsgObject("22"), e);
    }
    finally {
      try {
        ps.close();
      }
      catch (Exception x)
      {
      }
    }
  }

  /**
   * Builds taxonomy 6. Each content type hangs under root node 0, and each content item is a leaf
   * node linked to its type.
   */
  private void refreshContentTypeTaxonomy(HashMap guidMap) throws VgnException
  {
    int taxID = 6;
    int siteID = -1;
    int parentID = 0;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      insertTaxNode(taxID, 0, "All Content Types", "All Content Types", 0);

      ps = this.m_conn.prepareStatement(this.m_sqlBundle.getString("selectType"));

      rs = ps.executeQuery();
      while (rs.next()) {
        String guid = rs.getString(1);
        int id = getIDFromGUID(guidMap, guid);
        insertTaxNode(taxID, id, guid, rs.getString(2), 0);
        insertTax(taxID, id, parentID, siteID);
      }
      ps.close();

      ps = this.m_conn.prepareStatement(this.m_sqlBundle.getString("selectContent"));

      rs = ps.executeQuery();
      while (rs.next()) {
        String guid = rs.getString(1);
        int id = getIDFromGUID(guidMap, guid);
        insertTaxNode(taxID, id, guid, rs.getString(2), 1);
      }
      ps.close();

      ps = this.m_conn.prepareStatement(this.m_sqlBundle.getString("selectContentTypeMap"));

      rs = ps.executeQuery();
      while (rs.next()) {
        String guid = rs.getString(1);
        String parentGuid = rs.getString(2);
        if ((guidMap.containsKey(guid)) && 
          (guidMap.containsKey(parentGuid))) {
          int id = ((Integer)guidMap.get(guid)).intValue();
          // This reuses parentID, which held 0 for the type edges above. That is fine because all
          // the type edges were written before this loop.
          parentID = ((Integer)guidMap.get(parentGuid)).intValue();
          insertTax(taxID, id, parentID, siteID);
        }

      }

      ps.close();
    } catch (SQLException e) {
      throw new VgnException(DimRefreshMsg.getMsgObject("23"), e);
    }
    finally {
      try {
        ps.close();
      }
      catch (Exception x)
      {
      }
    }
  }

  /**
   * Builds the extendable content trees. The taxonomy id is read from each row, not fixed. Nodes
   * here all use leaf flag 0, and edges are added only where both GUIDs already have ids. Every
   * edge uses site -1.
   */
  private void refreshExtendableContentTaxonomy(HashMap nodeGUIDMap) throws VgnException
  {
    PreparedStatement ps = null;
    ResultSet rs = null;
    int siteID = -1;
    try
    {
      ps = this.m_conn.prepareStatement(this.m_sqlBundle.getString("selectExtendableContent"));

      rs = ps.executeQuery();
      while (rs.next()) {
        String guid = rs.getString(1);
        int id = getIDFromGUID(nodeGUIDMap, guid);
        int taxID = rs.getInt(2);
        insertTaxNode(taxID, id, guid, rs.getString(3), 0);
      }
      ps.close();

      ps = this.m_conn.prepareStatement(this.m_sqlBundle.getString("selectExtendableContentMap"));

      rs = ps.executeQuery();
      while (rs.next()) {
        String guid = rs.getString(1);
        String parentGuid = rs.getString(2);
        int taxID = rs.getInt(3);
        if ((nodeGUIDMap.containsKey(guid)) && (nodeGUIDMap.containsKey(parentGuid))) {
          int id = ((Integer)nodeGUIDMap.get(guid)).intValue();
          int parentID = ((Integer)nodeGUIDMap.get(parentGuid)).intValue();
          insertTax(taxID, id, parentID, siteID);
        }
      }
      ps.close();
    } catch (SQLException e) {
      throw new VgnException(DimRefreshMsg.getMsgObject("24"), e);
    }
    finally {
      try {
        ps.close();
      }
      catch (Exception x)
      {
      }
    }
  }

  /**
   * Empties the file content dimension and copies each source row's first three columns in the
   * same order, one insert per row, with no id mapping.
   */
  private void refreshFileContentDim()
    throws VgnException
  {
    PreparedStatement psSelectFileContent = null;
    PreparedStatement psInsertFileContent = null;
    ResultSet rs = null;
    clearDimension(this.m_sqlBundle.getString("deleteFileContent"));
    try
    {
      psInsertFileContent = this.m_conn.prepareStatement(this.m_sqlBundle.getString("insertFileContent"));

      psSelectFileContent = this.m_conn.prepareStatement(this.m_sqlBundle.getString("selectFileContent"));

      rs = psSelectFileContent.executeQuery();
      while (rs.next()) {
        psInsertFileContent.setInt(1, rs.getInt(1));
        psInsertFileContent.setString(2, rs.getString(2));
        psInsertFileContent.setString(3, rs.getString(3));
        psInsertFileContent.execute();
      }
    } catch (SQLException e) {
      throw new VgnException(DimRefreshMsg.getMsgObject("25"), e);
    }
    finally {
      try {
        psInsertFileContent.close();
        psSelectFileContent.close();
        rs.close();
      }
      catch (Exception x)
      {
      }
    }
  }

  /**
   * Rebuilds the segment dimension. Each segment's GUID gets its id from the segment map, or a new
   * one after the map's last id. The SQL CLOB is streamed straight into the insert together with
   * three integer columns.
   */
  private void refreshSegmentDim()
    throws VgnException
  {
    PreparedStatement psSelectSegment = null;
    PreparedStatement psInsertSegment = null;
    ResultSet rs = null;
    try
    {
      HashMap guidMap = new HashMap();
      getGUIDMap(this.m_sqlBundle.getString("getSegmentMap"), guidMap);

      clearDimension(this.m_sqlBundle.getString("deleteSegment"));

      psInsertSegment = this.m_conn.prepareStatement(this.m_sqlBundle.getString("insertSegment"));

      psSelectSegment = this.m_conn.prepareStatement(this.m_sqlBundle.getString("selectSegment"));

      rs = psSelectSegment.executeQuery();
      while (rs.next()) {
        String guid = rs.getString(1);
        int id = getIDFromGUID(guidMap, guid);
        psInsertSegment.setInt(1, id);
        psInsertSegment.setString(2, guid);
        psInsertSegment.setString(3, rs.getString(2));

        Clob clob = rs.getClob(3);
        // The CLOB is passed as a stream whose length is its full character count, so the text is
        // copied as it is.
        psInsertSegment.setCharacterStream(4, clob.getCharacterStream(), (int)clob.length());
        psInsertSegment.setInt(5, rs.getInt(4));
        psInsertSegment.setInt(6, rs.getInt(5));
        psInsertSegment.setInt(7, rs.getInt(6));
        psInsertSegment.execute();
      }
    }
    catch (SQLException e) {
      throw new VgnException(DimRefreshMsg.getMsgObject("26"), e);
    }
    finally {
      try {
        rs.close();
      }
      catch (Exception x)
      {
      }
      try {
        psSelectSegment.close();
      }
      catch (Exception x)
      {
      }
      try {
        psInsertSegment.close();
      }
      catch (Exception x)
      {
      }
    }
  }

  /**
   * Writes one edge row: taxonomy, node, parent and site, where -1 is used for edges that are not
   * tied to a site. It depends on psInsertTax, which refreshTaxonomyDim prepares.
   */
  private void insertTax(int taxID, int nodeID, int parentID, int siteID)
    throws VgnException
  {
    try {
      this.psInsertTax.setInt(1, taxID);
      this.psInsertTax.setInt(2, nodeID);
      this.psInsertTax.setInt(3, parentID);
      this.psInsertTax.setInt(4, siteID);
      this.psInsertTax.execute();
    } catch (SQLException e) {
      throw new VgnException(DimRefreshMsg.getMsgObject("27"), e);
    }
  }

  /**
   * Writes one node row. The leaf flag is 1 for content items and 0 for roots, channels,
   * categories, types and extendable items.
   */
  private void insertTaxNode(int taxID, int nodeID, String nodeGUID, String desc, int leafFlag)
    throws VgnException
  {
    try
    {
      this.psInsertTaxNode.setInt(1, taxID);
      this.psInsertTaxNode.setInt(2, nodeID);
      this.psInsertTaxNode.setString(3, nodeGUID);
      this.psInsertTaxNode.setString(4, desc);
      this.psInsertTaxNode.setInt(5, leafFlag);
      this.psInsertTaxNode.execute();
    } catch (SQLException e) {
      throw new VgnException(DimRefreshMsg.getMsgObject("28"), e);
    }
  }

  /**
   * Writes one taxonomy definition row. The parameters go into positions 1 to 7 in the order they
   * are declared.
   */
  private void insertTaxDim(int id, String guid, String desc, int rollupType, int impressionType, int taxBYSite, int includeOrphans)
    throws VgnException
  {
    try
    {
      this.psInsertTaxDim.setInt(1, id);
      this.psInsertTaxDim.setString(2, guid);
      this.psInsertTaxDim.setString(3, desc);
      this.psInsertTaxDim.setInt(4, rollupType);
      this.psInsertTaxDim.setInt(5, impressionType);
      this.psInsertTaxDim.setInt(6, taxBYSite);
      this.psInsertTaxDim.setInt(7, includeOrphans);
      this.psInsertTaxDim.execute();
    } catch (SQLException e) {
      throw new VgnException(DimRefreshMsg.getMsgObject("29"), e);
    }
  }

  /**
   * Fills guidMap from a query whose column 1 is the GUID and column 2 the integer id. A GUID
   * returned twice keeps its last id. maxID is set to the id of the last row read, not to a
   * computed maximum, and it is 0 when the query returns no rows.
   */
  private void getGUIDMap(String sqlString, HashMap guidMap) throws VgnException {
    Statement stmt = null;
    ResultSet rs = null;
    this.maxID = 0;
    try {
      stmt = this.m_conn.createStatement();
      rs = stmt.executeQuery(sqlString);
      int id = 0;
      while (rs.next()) {
        String guid = rs.getString(1);
        id = rs.getInt(2);
        guidMap.put(guid, new Integer(id));
      }
      this.maxID = id;
    } catch (Exception e) {
      throw new VgnException(DimRefreshMsg.getMsgObject("15", sqlString), e);
    }
    finally
    {
      try {
        // Closing the Statement also closes its ResultSet, as JDBC specifies.
        stmt.close();
      }
      catch (Exception x)
      {
      }
    }
  }

  /**
   * Returns 0 for a null or empty GUID without handing out an id. Otherwise it returns the mapped
   * id, or it increments maxID, stores the result and returns it. For example, with maxID at 57 an
   * unseen GUID gets 58, and later calls for that GUID return 58.
   */
  private int getIDFromGUID(HashMap guidMap, String guid) {
    if ((guid == null) || (guid.equals(""))) {
      return 0;
    }
    int id;
    if (guidMap.containsKey(guid))
      id = ((Integer)guidMap.get(guid)).intValue();
    else {
      id = ++this.maxID;
      guidMap.put(guid, new Integer(id));
    }
    return id;
  }

  /**
   * Runs one update statement from the bundle, usually a delete. Because the row count is not
   * checked, an empty table is not an error.
   */
  private void clearDimension(String sqlString)
    throws VgnException
  {
    Statement stmt = null;
    try {
      stmt = this.m_conn.createStatement();

      stmt.executeUpdate(sqlString); } catch (SQLException e) {
      throw new VgnException(DimRefreshMsg.getMsgObject("15", sqlString), e);
    }
    finally {
      try {
        stmt.close();
      }
      catch (Exception x)
      {
      }
    }
  }
}
