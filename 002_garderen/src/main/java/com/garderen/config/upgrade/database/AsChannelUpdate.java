package com.garderen.config.upgrade.database;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.upgrade.database.helper.ChannelSubChannel;
import com.garderen.config.upgrade.database.helper.DbUtil;
import com.garderen.config.upgrade.database.helper.ProcessInput;
import com.garderen.config.upgrade.database.helper.ThreadDBResource;
import com.garderen.config.upgrade.database.helper.Util;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * This program does the following:
 * <p>1. Resolves each channel's site id by traversing its ancestor channels
 *  until a site's top channel is found.</p>
 * <p>2. Removes CS channel snapshots.</p>
 */
public class AsChannelUpdate extends BaseDBUpdate {
  
  
  ///////////////////////////////////////////////////////////////////////////
  //// Data Members

  /** map between channel-id and site-id */
  private HashMap channelSiteAssoc = new HashMap();
  
  /** channel subchannel association storage */
  private ChannelSubChannel channelSubChannelAssoc = new ChannelSubChannel();

  /** Program build date time */
  private String BUILDTIME = "$DateTime: 2005/10/12 18:42:50 $";

  /** static logger references */
  private static final ContextLogger logger = LoggingManager.getContextLogger(AsChannelUpdate.class );

	/**
	 * Processes the command line arguments and runs the update.
	 * 
	 * @param args Array of command line argument strings.
	 * @throws java.lang.Exception
	 */
	static public void main(String[] args) throws Exception {
		// Process the input
    ProcessInput processInput = new ProcessInput(args);
		ProgramInput programInput = processInput.getProgramInput();

    AsChannelUpdate driver = new AsChannelUpdate(programInput);
    driver.execute();
	}

  ///////////////////////////////////////////////////////////////////////////
  //// Constructors

	/**
	 * Constructor.
	 * 
	 * @param input the user input.
	 */
	public AsChannelUpdate(ProgramInput input) {
		super(input);
	}
  
  ///////////////////////////////////////////////////////////////////////////
  //// Methods

  /**
   * Delete Channel snapshot files from file system.
   * @throws Exception if there is a problem to delete the snapshot files.
   */
  public void removeChannelSnapshots() throws Exception {
    // Nothing below rolls back deleted files. execute() calls this only after every table update
    // is committed.
    long start = System.currentTimeMillis();
    
    Util.logDebugAndSysOut(logger, "removeChannelSnapshots begins");
    
    // create dedicated connection for this work
    Connection conn = DbUtil.getNewConnection(logger, 
                                  programInput.getDriver(),
                                  programInput.getUrl(),
                                  programInput.getDBProps(),
                                  false);
    
    PreparedStatement pStmt = null;
    ResultSet rs = null;

    try {
      int count = 0;
      String snapshotFileRootDir = null;
      ObjectId rsId = null;
      
      try {
        // Assume the property exists and locate the content directory
        pStmt = DbUtil.prepareStatement(logger, conn, 
                    "SELECT runValue FROM vgnConfigVar WHERE nodePath = ? AND name = ?");
        DbUtil.pStmtSetString(logger, pStmt, 1, "/cs/cfs");
        DbUtil.pStmtSetString(logger, pStmt, 2, "CS_WORKING_DIR");
        rs = pStmt.executeQuery();
        
        if (rs.next()) {
          snapshotFileRootDir = rs.getString(1);
        }
        
        DbUtil.closeIgnoreFailure( logger, rs );
        DbUtil.closeIgnoreFailure( logger, pStmt );
  
        // Without a working directory nothing is deleted and nothing is thrown, so execute() still
        // finishes normally.
        if (snapshotFileRootDir == null) {
          Exception e = new Exception( "Failed to locate Working Directory" );
          Util.logAndPrintException(logger, e);
          return;
        }

        // Every snapshot path is built by appending to this root, so the root must end in a
        // separator. For example, a working directory of /w gives /w/file_source/__vgnRecords/.
        snapshotFileRootDir += "/file_source/__vgnRecords/";
      }
      catch (SQLException ex) {
        // The config table cannot be read outside the management stage;
        // there are no snapshot files to clean up then.
        Exception e = new Exception( "We are not in management stage and we don't have to continue", ex);
        // This is only logged, not rethrown, so a failed config lookup ends snapshot removal
        // without failing the upgrade.
        Util.logException(logger, e);
        return;
      }

      // locate the vgnCMSObject record that coresponds to the Channel type
      pStmt = DbUtil.prepareStatement(logger, conn,
          "SELECT obj.id" +
          " FROM vgnCMSObject obj, vgnObjectType objType" +
          " WHERE objType.typeCode = ?" +
          " AND obj.typeField = objType.type" +
          " AND obj.name = ?"
          );
      DbUtil.pStmtSetString(logger, pStmt, 1, "RCSR");
      DbUtil.pStmtSetString(logger, pStmt, 2, "Channel");

      rs = pStmt.executeQuery();
      
      // Only the first matching row is used; any further matches are ignored.
      if (rs.next()) {
        rsId = new ObjectId(rs.getString(1));
      }
      
      DbUtil.closeIgnoreFailure( logger, rs );
      DbUtil.closeIgnoreFailure( logger, pStmt );

      // A missing record source id also returns without an exception, and no files are touched.
      if (rsId == null) {
        Exception e = new Exception( "Failed to locate channel type record source id" );
        Util.logAndPrintException(logger, e);
        return;
      }
      
      // remove snapshots with Channel as recordSourceId 
      pStmt = DbUtil.prepareStatement(logger, conn,
          "SELECT ss.snapshot" +
          " FROM vgnObjectSnapshotSet ss, vgnAsChannel ch, vgnAsMoMap momap" +
          " WHERE ch.id = momap.keyString1" +
          " AND ss.obj = momap.recordId"
          );
      
      rs = pStmt.executeQuery();
      // Ids from both queries are resolved under the same record source directory, which is
      // derived from this rsId.
      count = deleteSnapshotFiles(rs, snapshotFileRootDir, rsId);

      // These are closed now because the variables are reassigned below, and the finally block
      // only reaches the last statement and result set.
      DbUtil.closeIgnoreFailure( logger, rs );
      DbUtil.closeIgnoreFailure( logger, pStmt );

      // remove snapshots with Channel type as recordSourceId 
      pStmt = DbUtil.prepareStatement(logger, conn,
          "SELECT refmap.referrerId" +
          " FROM vgnReferenceMap refmap, vgnAsMoMap momap" +
          " WHERE momap.keyString1 = ?" +
          " AND refmap.referentId = momap.recordId"
          );
      DbUtil.pStmtSetString(logger, pStmt, 1, "CHANNEL00000000000000000000000000000TYPE");

      rs = pStmt.executeQuery();
      count += deleteSnapshotFiles(rs, snapshotFileRootDir, rsId);

      String duration = Util.msToString(System.currentTimeMillis() - start);
      Util.logDebugAndSysOut(logger, "removeChannelSnapshot files finished. "
          + "Total deleted: " + count + ". Time elapsed: " + duration);
    } finally {
      DbUtil.closeIgnoreFailure( logger, rs );
      DbUtil.closeIgnoreFailure( logger, pStmt );
      // Only SELECTs run on this connection, so it is closed without a commit.
      DbUtil.closeIgnoreFailure( logger, conn );
    }
  }

  /**
   * Return path of content file for a record.
   * 
   * @param snapshotFileRootDir root directory for snapshots.
   * @param recId ObjectId for record.
   * @param rsId ObjectId for record source.
   * @return the string with path to access content file
   *         for a record.
   */
  private static String getRecordContentPath(String snapshotFileRootDir, 
                                             ObjectId recId, ObjectId rsId)
  {
    // calculate the path + filename
    StringBuffer result = new StringBuffer(128);
    result.append(snapshotFileRootDir);
    // The low 10 bits pick one of 1024 directories (0..1023), and the mask also keeps a negative
    // hash non-negative. For example, a hash of 1500 gives 1500 & 1023 = 476, and a hash of -1
    // gives 1023.
    result.append(rsId.hashCode() & 0x3FF).append('/');
    result.append(recId.hashCode() & 0x3FF).append('/');
    // The file name is the full record id string inside the two bucket directories.
    result.append(recId.toString());
    return result.toString();
  }

  /**
   * Delete snapshot files.
   * @param rs result set with recId.
   * @param snapshotFileRootDir root directory for snapshots.
   * @param rsId ObjectId for record source.
   * @return deletion count.
   * @throws Exception if a problem occurs deleting snapshot files.
   */
  private static int deleteSnapshotFiles(ResultSet rs, String snapshotFileRootDir,
                                         ObjectId rsId)
      throws Exception
  {
    int count = 0;
    
    while (rs.next()) {
      // calculate the path + filename
      ObjectId recId = new ObjectId(rs.getString(1));
      String ssFilepathname = getRecordContentPath(snapshotFileRootDir, recId, rsId);

      File ssFile = new File(ssFilepathname);
      // The buffer is filled only when debug logging is on, so in other cases it stays empty and
      // is never logged.
      StringBuffer strBuf = new StringBuffer(128);
      
      if (logger.isDebugEnabled()) {
        strBuf.append("  snapshot file '").append(ssFilepathname).append('\'');
      }
      
      if (ssFile.exists()) {
        // A file that is missing or cannot be deleted is not counted and does not stop the loop;
        // only successful deletions add to the total.
        if (ssFile.delete()) {
          if (logger.isDebugEnabled()) {
            strBuf.append(" - deleted");
          }
          count += 1;
        } else {
          if (logger.isDebugEnabled()) {
            strBuf.append(" - not deleted");
          }
        }
      } else {
        if (logger.isDebugEnabled()) {
          strBuf.append(" - does not exist");
        }
      }
      
      if (logger.isDebugEnabled()) {
        logger.debug(strBuf);
      }
    }
    
    return count;
  }
  
  ///////////////////////////////////////////////////////////////////////////
  //// Overriden methods for BaseDBUpdate

	/**
	 * Execute the DB Upgrade.
   * 
   * @exception Exception if a problem to execute the db update operations.
	 */
  @Override
  public void execute() throws Exception {
    long start = System.currentTimeMillis();
    Util.setWriteToStdout( programInput.isWriteToStdout() );
    Util.logDebugAndSysOut(logger, "Current Datetime: " + Util.currDateTime());

    if (logger.isDebugEnabled()) {
      logger.debug("PROGRAM BUILD TIMESTAMP: " + BUILDTIME);
      logger.debug("maxThreads = " + programInput.getMaxThreads());
      logger.debug("batchSize = " + programInput.getBatchSize());
    }

    try {
      initialize(); 
      
      if (programInput.isSchemaUpdateNeeded()) {
        // IMPORTANT: no commits are required after the schema updates
        //
        // modify the database schema
        String [] sqls = new String [] {
          "alter table vgnAsChannel add siteId char(40)",
        };
        // This must run before the site computation, because the UPDATE prepared later writes the
        // siteId column added here.
        alterTables(sqls);
      }
      
      // The order matters. Top channels seed the site map, parent links are loaded next, and only
      // then can site ids be propagated down the tree.
      getTopChannelsSiteAssoc();
      getChannelsParentChannelAssoc();
      updateChannelSiteAssoc();

      // Commit all update transactions for all threads, close all connections
      DbUtil.commit(logger, connRead);
      // The main connections and every created thread resource are committed before any file is
      // removed.
      DbUtil.commit(logger, connWrite);
      for(int threadId=0; threadId < programInput.getMaxThreads(); threadId++) {
        if (threadResource[threadId] != null) {
          threadResource[threadId].commit();
        }
      }

      // This is done AFTER the table update because the 
      // files can not be rolled back if the updates fail
      removeChannelSnapshots();
    } catch (Exception e) {
      //Rollback all update transactions from all threads, close all connections
      DbUtil.rollback(logger, connRead);
      DbUtil.rollback(logger, connWrite);
      for(int threadId=0; threadId < programInput.getMaxThreads(); threadId++) {
        if (threadResource[threadId] != null) {
          threadResource[threadId].rollback();
        }
      }
      
      // The failure is rethrown after rollback. If it came from removeChannelSnapshots, the table
      // updates were already committed, and the rollbacks above do not undo them.
      throw e;
    }
    finally {
      cleanup();
      long duration = System.currentTimeMillis() - start;
      Util.logDebugAndSysOut(logger, "Current Datetime: " + Util.currDateTime());
      Util.logDebugAndSysOut(logger, "Time Elapsed: " + Util.msToString(duration));

      // A worker failure is only reported here; it neither throws nor changes what was committed.
      if (workThreadReportedFailure) {
        Util.logDebugAndSysOut(logger, "One or more work threads reported failure.");
      }
    }
  }

  /**
   * Populate channelSiteAssoc with the top channels of each site.
   */
  private void getTopChannelsSiteAssoc() 
      throws Exception
  {
    Util.logDebugAndSysOut(logger, "getTopChannelsSiteAssoc begins");

    long start = System.currentTimeMillis();

    String sql = "SELECT id, homeChannelId," +
                " unassignedContentChannelId, archivedContentChannelId, applicationAssetsChannelId" + 
                " FROM vgnAsSite";
    Statement stmt = connRead.createStatement(ResultSet.TYPE_FORWARD_ONLY,
                                              ResultSet.CONCUR_READ_ONLY);
    ResultSet rs = null;

    try
    {
      int count = 0;
      rs = DbUtil.execSQLStatement(logger, stmt, sql);
      ResultSetMetaData rsMetaData = rs.getMetaData();
      int fieldCount = rsMetaData.getColumnCount();
      
      while (rs.next()) {
        if (logger.isDebugEnabled()) {
          for(int idx = 1; idx <= fieldCount; idx++){
            logger.debug("" + idx + " -> " + rs.getString(idx));
          }
        }
        
        // Column 1 is the site id. Columns 2..fieldCount are that site's top channel ids, and null
        // columns are skipped.
        int pos = 1;
        String siteId = rs.getString(pos++);

        for(int i = pos; i <= fieldCount; i++){
          String chId = rs.getString(i);
          if (chId != null) {
            // If a channel appears as a top channel of two sites, the site read last wins.
            channelSiteAssoc.put(chId, siteId);
          }
        }

        count += 1;
      }
      
      long duration = System.currentTimeMillis() - start;
      Util.logDebugAndSysOut(logger, "getTopChannelsSiteAssoc finished. "
        + "Total: " + count + ". Time elapsed: " + Util.msToString(duration));
    } finally {
      if (rs != null) {
        try {rs.close();} catch(SQLException ignore){}
      }
      if (stmt != null) {
        try {stmt.close();} catch(SQLException ignore){}
      }
    }
  }
  
  /**
   * Populate channelSubChannelAssoc.
   */
  private void getChannelsParentChannelAssoc() 
      throws Exception
  {
    Util.logDebugAndSysOut(logger, "getChannelsParentChannelAssoc begins");

    long start = System.currentTimeMillis();

    String sql = "SELECT id, parentChannelId FROM vgnAsChannel";
    Statement stmt = connRead.createStatement(ResultSet.TYPE_FORWARD_ONLY,
                                              ResultSet.CONCUR_READ_ONLY);
    ResultSet rs = null;

    try
    {
      int count = 0;
      rs = DbUtil.execSQLStatement(logger, stmt, sql);

      while(rs.next()) {
        if (logger.isDebugEnabled()) {
          int idx = 1;
          logger.debug("" + idx + " -> " + rs.getString(idx++));
          logger.debug("" + idx + " -> " + rs.getString(idx++));
        }
                
        int pos = 1;
        String childChannel = rs.getString(pos++);
        String parentChannel = rs.getString(pos++);
        // A channel with no parent is not recorded. It gets a site only if it is one of the top
        // channels read earlier.
        if (parentChannel != null) {
          channelSubChannelAssoc.addChannelAssoc(parentChannel, childChannel);
        }
        
        count += 1;
      }
      
      long duration = System.currentTimeMillis() - start;
      Util.logDebugAndSysOut(logger, "getChannelsParentChannelAssoc finished. "
        + "Total: " + count + ". Time elapsed: " + Util.msToString(duration));
    } finally {
      if (rs != null) {
        try {rs.close();} catch(SQLException ignore){}
      }
      if (stmt != null) {
        try {stmt.close();} catch(SQLException ignore){}
      }
    }
  }

  
  /**
   * Propagates site ids from parent channels to their children until no
   * more channels can be resolved; unresolved channels are logged.
   */
  private void computeChannelSiteAssoc()
    throws Exception
  {
    long start = System.currentTimeMillis();
    Util.logDebugAndSysOut(logger, "computeChannelSiteAssoc begins");

    int count = 0;
    // This is the size before the first pass. It is used to detect a pass that resolves nothing.
    int beginCount = channelSubChannelAssoc.size();

    while (!channelSubChannelAssoc.isEmpty()){
      Enumeration parents = channelSubChannelAssoc.parentChannels();
      while (parents.hasMoreElements()){
        String parentId = (String) parents.nextElement();
        // A parent whose site is not known yet stays in the association for a later pass.
        if (channelSiteAssoc.containsKey(parentId)) {
          String siteId = (String) channelSiteAssoc.get(parentId);
          Set children = channelSubChannelAssoc.getChildChannels(parentId);
          Iterator childrenIter = children.iterator();
          while(childrenIter.hasNext()){
            String childId = (String) childrenIter.next();
            // This overwrites any earlier value, including a top channel's own site if it also has
            // a parent.
            channelSiteAssoc.put(childId, siteId);
            count += 1;
          }
          // Removing a resolved parent shrinks the association; that shrinkage is the progress the
          // size check below looks for.
          channelSubChannelAssoc.remove(parentId);
        }
      }

      int currCount = channelSubChannelAssoc.size();
      // A pass that leaves the size unchanged cannot resolve anything more, so the remaining
      // entries are reported and the loop stops instead of spinning. For example, for a chain top
      // A -> B -> C, one pass sets B from A and a later pass sets C from B.
      if (beginCount != currCount) {
        beginCount = currCount;
      } else {
        // there are still channels in association list, but cannot be allocated to any
        // channels
        Set lostSet = new TreeSet();

        Enumeration lostParents = channelSubChannelAssoc.parentChannels();
        while(lostParents.hasMoreElements()) {
          String lostParent = (String) lostParents.nextElement();
          lostSet.add(lostParent);

          Set children = channelSubChannelAssoc.getChildChannels(lostParent);
          Iterator iterLostChildren = children.iterator();
          while(iterLostChildren.hasNext()){
            String lostChild = (String) iterLostChildren.next();
            lostSet.add(lostChild);
            }
        }

        int totalLostChannels = lostSet.size();
        Util.logDebugAndSysOut(logger, "  WARNING: channels not belong to any site (see logfile): "
            + totalLostChannels);
        Iterator lostIds = lostSet.iterator();
        while (lostIds.hasNext())
        {
          String lostCh = (String) lostIds.next();
          // Each unresolved id is written only at debug level; stdout gets just the total.
          logger.debug("channel not belong to any site : " + lostCh );
        }
        break;
      }
    }
    long duration = System.currentTimeMillis() - start;
    Util.logDebugAndSysOut(logger, "computeChannelSiteAssoc finished. "
        + "Total: " + count + ". Time elapsed: " + Util.msToString(duration));
    return;
	}

  /**
   * Write the channel site associations to vgnAsChannel.
   * 
   * @throws Exception if a problem occurs updating the channel site associations.
   */
  private void updateChannelSiteAssoc() throws Exception {
    Util.logDebugAndSysOut(logger, "updateChannelSiteAssoc begins");
    String msg = null;
    long start = System.currentTimeMillis();
    computeChannelSiteAssoc();

    try {
      long lastCheckPoint = System.currentTimeMillis();

      // This assumes initialize() created a resource for every thread slot. Unlike the loops in
      // finally blocks, there is no null check here.
      for (int i = 0; i < programInput.getMaxThreads(); i++) {
        ThreadDBResource conns = threadResource[i];
        conns.resetPreparedStatements();
        
        int stmtId = 0;
        conns.prepareStatement(stmtId++, "UPDATE vgnAsChannel SET siteId = ?" +
                                         " WHERE id = ?", i == 0);
        
      }

      // Each iteration of the while loop either processes 1 batch or sets the thread avail
      long currTime = System.currentTimeMillis();
      int count = 0;
      int batchsize = 0;
      // The set covers top channels and resolved descendants. Channels that belong to no site get
      // no UPDATE.
      Set channels = channelSiteAssoc.keySet();
      Util.logDebugAndSysOut(logger, "Total channel site associations to update: " + channels.size());
      
      Iterator channelsIter = channels.iterator();
      do {
        // Ensure an available thread ID is available before building the batch
        int availableId = getAvailableThreadId();
        ThreadDBResource conns = threadResource[availableId];
        batchsize = 0;
        
        // A batch holds at most batchSize updates, all added to statement 0 of the chosen thread.
        try {
        while(batchsize < programInput.getBatchSize()
              && channelsIter.hasNext()) {
          batchsize += 1;
          
          String channelId = (String) channelsIter.next();
          String siteId = (String) channelSiteAssoc.get(channelId);
          
          int stmtId = 0;
          addBatchChUpdChannelSiteAssoc(conns.getPreparedStatement(stmtId++),
                                        channelId,
                                        siteId);
        }
        } catch (Exception e) {
          // Free the claimed slot so that waiting for the workers does not block on it.
          setThreadAvailability(availableId, true);
          throw e;
        }

        if (batchsize != 0) {
          Thread p = new ThreadDBWorker(availableId, conns, this);
          p.start();
          count += batchsize;

          // A report fires only when the running count lands exactly on a multiple of
          // reportInterval. For example, with batches of 300 and an interval of 1000, the first
          // report comes at 3000.
          if (count % reportInterval == 0) {
            currTime = System.currentTimeMillis();
            msg = "...Time (#=" + count + "): " + Util.msToString(currTime - lastCheckPoint)
                + " / " + Util.msToString(currTime - start);
            Util.logDebugAndSysOut(logger, msg);
            lastCheckPoint = currTime;
          }
        } else {
          // We have already obtained an available thread ID but have not
          // consumed it because nothing is left to do; release it.
          setThreadAvailability(availableId, true);
        }
      } while (batchsize != 0);

      // ensure all threads have finished
      joinAllThreads();
      
      long duration = System.currentTimeMillis() - start;
      Util.logDebugAndSysOut(logger, "updateDbChannelSiteAssoc finished. "
        + "Total: " + count + ". Time elapsed: " + Util.msToString(duration));
    } finally {
      // Let any started worker finish before its statements are closed.
      joinAllThreads();
      for(int threadId=0; threadId < programInput.getMaxThreads(); threadId++) {
        if (threadResource[threadId] != null) {
          threadResource[threadId].closeAllPreparedStatements();
        }
      }
    }
  }
  
  /**
   * Adds an update to channel association to a prepared statement batch.
   * 
   * @param pStmt prepared statement related to restore params.
   * @param channelId channel id.
   * @param siteId site id.
   * @throws SQLException if a problem occurs adding batch.
   */
  private void addBatchChUpdChannelSiteAssoc(PreparedStatement pStmt, 
                                            String channelId, 
                                            String siteId)
    throws SQLException
  {
    int pos = 1;
    // The parameter order follows the SQL: siteId first, then the channel id in the WHERE clause.
    pStmt.setString(pos++, siteId);
    pStmt.setString(pos++, channelId);
    
    pStmt.addBatch();
  }

}
