/*
 * Preseeds delivery-stage data. Taxonomies, file items and records that have no matching snapshot
 * of type 3 are copied into the snapshot tables, and each one gets a stage manifest row for every
 * configured stage. driver runs fixed phases: connect and load stages, record and drop indexes on
 * the modified tables, preseed each content type, copy primary-stage manifest rows to the other
 * stages, stamp lastPublishDate, then recreate the indexes. The main thread reads rows and fills
 * per-slot batches, and a WorkThread executes and commits each batch. The main thread claims
 * availableThreads slots and workers release them, all through synchronized methods.
 */
package com.garderen.as.apps.preseed;

import com.garderen.as.apps.preseed.helper.CMSObjectQueryResult;
import com.garderen.as.apps.preseed.helper.DB;
import com.garderen.as.apps.preseed.helper.FileItemQueryResult;
import com.garderen.as.apps.preseed.helper.IndexInfo;
import com.garderen.as.apps.preseed.helper.IndexMap;
import com.garderen.as.apps.preseed.helper.RecordQueryResult;
import com.garderen.as.apps.preseed.helper.StageInfo;
import com.garderen.as.apps.preseed.helper.StageManifestQueryResult;
import com.garderen.as.apps.preseed.helper.TaxonomyCategoryQueryResult;
import com.garderen.as.apps.preseed.helper.TaxonomyQueryResult;
import com.garderen.as.apps.preseed.helper.ThreadDBResource;
import com.garderen.as.apps.preseed.helper.Utils;
import com.garderen.config.util.ConfigLog;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VersionInfo;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;

public class PreseedDeliveryStage extends ActionBase
{
  /**
   * Metadata handle used for table and index lookups; connRead is the connection taken from it.
   */
  private DatabaseMetaData dbmd;
  /**
   * Read-only connection that holds the large forward-only SELECT cursors; on DB2 preseedTables
   * commits it periodically while a cursor is open.
   */
  private Connection connRead;
  /**
   * Connection for DDL, the obsolete-manifest delete, the taxonomy category read and the
   * lastPublishDate update; methods that batch on it turn autocommit off and restore the previous
   * setting in finally.
   */
  private Connection connWrite;
  /**
   * Rows between progress messages, set to PROGRESS_PER_BATCHES * mBatchSize; with mBatchSize 200
   * a message appears every 200000 rows.
   */
  private int reportInterval;

  /**
   * Set through threadFailed by any WorkThread whose batch failed; the run continues, and driver
   * only reports message "20" at the end.
   */
  private boolean workThreadReportedFailure = false;

  /**
   * One flag per worker slot, true meaning free; every read and write goes through the
   * synchronized accessors so the main thread and the workers see each other's updates.
   */
  private boolean[] availableThreads;
  /**
   * Per-slot connections and prepared statements; the main thread fills a slot only after claiming
   * it, and the WorkThread started for it is then its only user until release.
   */
  private ThreadDBResource[] threadResource;

  /**
   * StageInfo of mStages[0]; its manifest rows are the source that preseedAdditionalStages copies
   * to the other stages.
   */
  private StageInfo primaryDelStage;
  /**
   * Stage name to StageInfo, filled by getStagesInfo; a name that does not resolve aborts the run
   * there.
   */
  private HashMap stageInfo = new HashMap();

  // index related vars
  private IndexMap indexMap;
  /**
   * Indexes present on the modified tables at start, which dropIndexes removes; when nothing is
   * stored from an earlier run this is the same object as indexMap.
   */
  private IndexMap toBeDeletedIndexes;
  /**
   * Name of the temporary manifest index, mUser followed by "_MI".
   */
  private String IndexTempStageManifest;

  /**
   * Run start time; its millisecond value is written into every manifest row this run inserts and
   * is later used to find exactly those rows.
   */
  private Date lastPublishDate;

  /**
   * Snapshot insert chosen per database in initialize, differing only in the current-timestamp
   * expression; it stays null if none of the three database flags is set.
   */
  private static String sqlSS;
  
  private static final int PROGRESS_PER_BATCHES = 1000;
  
  private static final int WAIT_FOR_AVAILABLE_THREAD = 100; // in ms

  /**
   * Content-type labels; preseedTables picks its SQL by comparing its argument to these with
   * equals, and also prints them in progress messages.
   */
  private static final String CT_TAXONOMY = Utils.getMsgString("6");
  private static final String CT_FILEITEM = Utils.getMsgString("7");
  private static final String CT_RECORD = Utils.getMsgString("8");

  /**
   * Assigned at the start of driver, so it is null before then.
   */
  private static ContextLogger logger;

  public static void main(String[] args) throws Exception
  {
    // Logging must be configured before driver asks LoggingManager for the context logger.
    ConfigLog.initializeLogging("vgnpreseed.log", "debug");
    PreseedDeliveryStage itdb = new PreseedDeliveryStage();
    itdb.driver(args);
  }

  private void driver(String[] args) throws Exception
  {
    logger = LoggingManager.getContextLogger(PreseedDeliveryStage.class);
    logger.debug("");
    

    // Fills the connection, stage, thread and batch settings that every later phase reads.
    processArgs(PreseedDeliveryStage.class.getName(), args);

    long start = System.currentTimeMillis();
    MsgObject mo = PreseedDeliveryStageMsg.getMsgObject("18", Utils.currDateTime());
    Utils.logDebugAndPrint(logger, mo);

    // version and build date
    String version = VersionInfo.getInstance().getFullPatchVersion(); 
	mo = PreseedDeliveryStageMsg.getMsgObject("44", version);
	Utils.logDebugAndPrint(logger, mo);

	Date buildTime = VersionInfo.getInstance().getBuildTime(); 
	
	// build time stamp 
	String dateFormat = PreseedDeliveryStageMsg.getMsgObject("14").localize();     
	SimpleDateFormat formatter = new SimpleDateFormat (dateFormat); 
	String buildTimeStr = formatter.format(buildTime); 
	
	mo = PreseedDeliveryStageMsg.getMsgObject("45", buildTimeStr);
	Utils.logDebugAndPrint(logger, mo);
    try
    {
    	
      // The order matters: indexes are captured before they are dropped, the primary-stage
      // manifest rows exist before preseedAdditionalStages copies them, updateLastPublishDate
      // matches rows inserted earlier in this run, and index recreation comes last.
      initialize();
      retrieveIndexInfo();
      dropIndexes();
      preseedTables(CT_TAXONOMY);
      preseedTables(CT_FILEITEM);
      preseedTables(CT_RECORD);
      // Runs only with more than one stage; with a single stage preseedTables has already written
      // every manifest row needed.
      if (mStages.length > 1) preseedAdditionalStages();
      updateLastPublishDate();
      recreateIndexes();
    } catch (Exception e)
    {
      Utils.logAndPrintException(logger, e);
      throw e;
    } finally
    {
      // Waits for running workers before their connections are closed below; availableThreads is
      // still null if initialize failed before allocating it.
      if (availableThreads != null) joinAllThreads();

      DB.closeIgnoreFailure(logger, connRead);
      DB.closeIgnoreFailure(logger, connWrite);
      // threadResource may be only partly filled if a ThreadDBResource constructor threw, so empty
      // slots are skipped.
      for (int threadId = 0; threadResource != null && threadId < mMaxThreads; threadId++)
      {
        if (threadResource[threadId] != null) threadResource[threadId].closeAllConnections();
      }
      long duration = System.currentTimeMillis() - start;
      mo = PreseedDeliveryStageMsg.getMsgObject("19", Utils.msToString(duration));
      Utils.logDebugAndPrint(logger, mo);
      mo = PreseedDeliveryStageMsg.getMsgObject("18", Utils.currDateTime());
      Utils.logDebugAndPrint(logger, mo);

      // Worker failures do not raise an exception, so this message is the only sign that some
      // batches were rolled back.
      if (workThreadReportedFailure)
      {
        mo = PreseedDeliveryStageMsg.getMsgObject("20");
        Utils.logDebugAndPrint(logger, mo);
      }
    }
  }

  private void initialize() throws Exception
  {
    MsgObject mo = PreseedDeliveryStageMsg.getMsgObject("21");
    Utils.logDebugAndPrint(logger, mo);

    long start = System.currentTimeMillis();

    mo = PreseedDeliveryStageMsg.getMsgObject("46", mURL);
	Utils.logDebugAndPrint(logger, mo);
	mo = PreseedDeliveryStageMsg.getMsgObject("47", mUser);
	Utils.logDebugAndPrint(logger, mo);

    // connRead comes from the metadata object and is read-only, so writes need the separate
    // connWrite opened below.
    dbmd = DB.getDBMD(logger, mDriver, mUser, mPassword, mURL);
    connRead = dbmd.getConnection();
    connRead.setReadOnly(true);
    // Sets the isMSSQL, isDB2 and isORA flags that choose SQL dialects throughout this class.
    determineDBType(dbmd); //initialize "isA" properties

    connWrite = DB.getNewConnection(logger, mDriver, mUser, mPassword, mURL);
    determineCatalogSchema(connWrite);
    
    // The literal snapshot type 3 matches the snapshotType = 3 filters in removeObsoleteManifests
    // and preseedTables, so objects given snapshots here are skipped by a later run unless their
    // counters change.
    if (isMSSQL) {
      sqlSS = "INSERT INTO vgnObjectSnapshotSet (obj, snapshot, creationDate, snapshotType, snapshotComment, modCount, pubModCount1, pubModCount2, creatorId) VALUES (?, ?, getdate(), 3, 'Auto-generated snapshot', ?, ?, ?, ?)";
    } else if (isDB2) {
      sqlSS = "INSERT INTO vgnObjectSnapshotSet (obj, snapshot, creationDate, snapshotType, snapshotComment, modCount, pubModCount1, pubModCount2, creatorId) VALUES (?, ?, CURRENT TIMESTAMP, 3, 'Auto-generated snapshot', ?, ?, ?, ?)";
    } else if (isORA) {
      sqlSS = "INSERT INTO vgnObjectSnapshotSet (obj, snapshot, creationDate, snapshotType, snapshotComment, modCount, pubModCount1, pubModCount2, creatorId) VALUES (?, ?, SYSDATE, 3, 'Auto-generated snapshot', ?, ?, ?, ?)";
    } 

    // All slots start free, so getAvailableThreadId can claim any of them at once.
    availableThreads = new boolean[mMaxThreads];
    Arrays.fill(availableThreads, true);
    threadResource = new ThreadDBResource[mMaxThreads];

    // Example: mBatchSize 500 gives a progress message every 500000 rows.
    reportInterval = PROGRESS_PER_BATCHES * mBatchSize;

    int numOfConns = mMaxThreads;

    mo = PreseedDeliveryStageMsg.getMsgObject("22", new Integer(numOfConns));
    Utils.logDebugAndPrint(logger, mo);

    // One connection set per thread. Every slot is already free, so a failure here does not
    // leave joinAllThreads waiting for a slot.
    for (int threadId = 0; threadId < mMaxThreads; threadId++)
    {
      mo = PreseedDeliveryStageMsg.getMsgObject("23", new Integer(threadId));
      verboseLogDebug(logger, mo);

      threadResource[threadId] = new ThreadDBResource(mDriver, mUser, mPassword, mURL);
    }
    // Stage ids must be loaded before removeObsoleteManifests builds its stageId list from
    // stageInfo.
    getStagesInfo();
    removeObsoleteManifests();

    long duration = System.currentTimeMillis() - start;
    mo = PreseedDeliveryStageMsg.getMsgObject("24", Utils.msToString(duration));
    Utils.logDebugAndPrint(logger, mo);
    mo = Utils.getMsgObject("");
    Utils.logDebugAndPrint(logger, mo);
    
    // lastPublishDate is taken from the start of initialize, not from when the rows are written.
    lastPublishDate = new Date(start);
  }

  /**
   * Resolves each stage name to its id, then sets the stage's next itemOrder to one past the
   * highest itemOrder already in its manifest for its jobOrder. Example: if the highest existing
   * itemOrder is 41, numbering continues from 42.
   */
  private void getStagesInfo() throws Exception
  {
    MsgObject mo = PreseedDeliveryStageMsg.getMsgObject("25");
    Utils.logDebugAndPrint(logger, mo);

    PreparedStatement pstmt1 =
      connRead.prepareStatement("SELECT id FROM vgnStageInfo WHERE name = ?");
    try
    {
      for (int i = 0; i < mStages.length; i++)
      {
        pstmt1.setString(1, mStages[i]);
        ResultSet rs1 = pstmt1.executeQuery();
        // No row means the configured stage name does not exist, and the run stops before any data
        // is changed.
        if (rs1.next())
        {
          StageInfo si = new StageInfo(rs1, mStages[i]);
          stageInfo.put(mStages[i], si);
        } else
        {
          mo = PreseedDeliveryStageMsg.getMsgObject("26", mStages[i]);        	
          throw new Exception(mo.localize());
        }
      }
      // The first configured stage is treated as the primary delivery stage.
      primaryDelStage = (StageInfo)stageInfo.get(mStages[0]);
    } finally
    {
      DB.closeIgnoreFailure(logger, pstmt1);
    }

    PreparedStatement pstmt2 =
      connRead.prepareStatement("SELECT MAX(itemOrder) FROM vgnStageManifest WHERE stageId = ? AND jobOrder = ?");
    try
    {
      for (int i = 0; i < mStages.length; i++)
      {
        StageInfo si = (StageInfo)stageInfo.get(mStages[i]);

        pstmt2.setString(1, si.getStageId());
        pstmt2.setInt(2, si.getJobOrder());

        ResultSet rs2 = pstmt2.executeQuery();

        // MAX always returns one row; with no manifest rows it is SQL NULL, getInt returns 0, and
        // numbering starts at 1.
        if (rs2.next())
        {
          int itemOrder = 1 + rs2.getInt(1);
          si.setItemOrder(itemOrder);
        }
      }
    } finally
    {
      DB.closeIgnoreFailure(logger, pstmt2);
    }
  }

  /*
   * Removes the stage manifest rows of the configured stages whose object
   * has no matching auto-generated snapshot, so that they are not preseeded
   * in this run. A temporary index on (stageId, objId) is used to speed up
   * the delete.
   */
  private void removeObsoleteManifests() throws SQLException 
  {
	// Failures of the first drop and of the create are only logged. A failed create clears
	// newIndexCreated, so the final drop never touches an index this method did not create. Stage
	// ids are written into the DELETE as quoted literals, and only rows with jobOrder > 0 are
	// removed.
	MsgObject mo = PreseedDeliveryStageMsg.getMsgObject("27");
    Utils.logDebugAndPrint(logger, mo);
	
	// drop and recreate the temporary index
    IndexTempStageManifest = mUser + "_" + "MI";

    Statement stmt = connWrite.createStatement();
    try {
      String dropIndex = dropTempManifestIndexSQL();
      String createIndex = createTempManifestIndexSQL();
      boolean newIndexCreated = true;
      
      try {
        mo = Utils.getMsgObject(dropIndex);
        verboseLogDebug(logger, mo);
        stmt.executeUpdate(dropIndex);
      }
      catch (SQLException e) {
    	// assuming failure is because of non-existence
        mo = PreseedDeliveryStageMsg.getMsgObject("28");
        verboseLogDebug(logger, mo);
      }
      
      try {
        mo = Utils.getMsgObject(createIndex);
        verboseLogDebug(logger, mo);
        stmt.executeUpdate(createIndex);
      }
      catch (SQLException e) {
    	// assuming failure is because of duplicate entry in the table
        mo = PreseedDeliveryStageMsg.getMsgObject("29");
        verboseLogDebug(logger, mo);
        newIndexCreated = false;
      }
      
      try {
    	StringBuffer strBuf = new StringBuffer("DELETE FROM vgnStageManifest WHERE stageId IN (");
    	
    	boolean isFirstElement = true;
        Collection stages = stageInfo.values();
        Iterator iter = stages.iterator();
        while (iter.hasNext()) {
          StageInfo stageInfo = (StageInfo)iter.next();
          strBuf.append(isFirstElement ? "" : ",");
          strBuf.append("'").append(stageInfo.getStageId()).append("'");
          isFirstElement = false;
        }

		strBuf.append(") AND objId IN (SELECT obj.id FROM vgnCMSObject obj WHERE NOT EXISTS (SELECT * from vgnObjectSnapshotSet ss WHERE ss.obj = obj.id AND ss.pubModCount1 = obj.pubModCount1 AND ss.pubModCount2 = obj.pubModCount2 AND ss.snapshotType = 3)) AND jobOrder > 0");
          
        mo = Utils.getMsgObject(strBuf.toString());
        verboseLogDebug(logger, mo);
        stmt.executeUpdate(strBuf.toString());
      }
      catch (SQLException e) {
    	Utils.logAndPrintException(logger, e);
        throw e;
      }
      
      // drop the temporary index if one was created
      if (newIndexCreated) {
        try {
          mo = Utils.getMsgObject(dropIndex);
          verboseLogDebug(logger, mo);
          stmt.executeUpdate(dropIndex);
        }
        catch (SQLException e) {
          // assuming failure is because of non-existence
          mo = PreseedDeliveryStageMsg.getMsgObject("28");
          verboseLogDebug(logger, mo);
        }
      }
      
    } finally {
      if (stmt != null) {
    	try { stmt.close(); } catch (SQLException ignore) {}
      }
    }
  }
  
  /**
   * Example with mUser "cms" and schema "CMS": "DROP INDEX CMS.cms_MI" in general, and "DROP INDEX
   * vgnStageManifest.cms_MI" on MSSQL, which names indexes through their table.
   */
  private String dropTempManifestIndexSQL() {
    StringBuffer strBuf = new StringBuffer();
    strBuf.append("DROP INDEX ");
    if (isMSSQL) {
      strBuf.append("vgnStageManifest").append(".").append(IndexTempStageManifest);  
    } else {
      strBuf.append(mSchema).append(".").append(IndexTempStageManifest);      
    }
    return strBuf.toString();
  }
  
  /**
   * Example with mUser "cms" and schema "CMS": "CREATE INDEX CMS.cms_MI ON CMS.vgnStageManifest
   * (stageId, objId)"; MSSQL omits the schema before the index name.
   */
  private String createTempManifestIndexSQL() {
    StringBuffer strBuf = new StringBuffer();
    strBuf.append("CREATE INDEX ");
    if (!isMSSQL) strBuf.append(mSchema).append(".");
    strBuf.append(IndexTempStageManifest);
    strBuf.append(" ON ").append(mSchema).append(".").append("vgnStageManifest");
    strBuf.append(" (").append("stageId, objId").append(")");
    return strBuf.toString();
  }

  /**
   * VGNSEEDINDEXINFO keeps index definitions across runs until recreateIndexes drops it. If the
   * table is missing or empty, the current indexes are saved and both maps are the same. If it
   * holds rows, a previous run left it there, so the stored definitions are what to recreate and
   * only the indexes present now are dropped.
   */
  private void retrieveIndexInfo() throws SQLException
  {
  	MsgObject mo = PreseedDeliveryStageMsg.getMsgObject("30");
    Utils.logDebugAndPrint(logger, mo);
    long start = System.currentTimeMillis();

    String[] tableTypes = { "TABLE" };
    // The table name is uppercase because databases such as Oracle and DB2 store unquoted
    // identifiers in uppercase.
    ResultSet rs = dbmd.getTables(mCatalog, mSchema, "VGNSEEDINDEXINFO", tableTypes);

    try
    {
      boolean hasIndexTable = rs.next();

      // Closed at once, since only its existence matters; the finally closes it again through the
      // failure-tolerant helper.
      DB.closeIgnoreFailure(logger, rs);

      if (!hasIndexTable)
      {
      	mo = PreseedDeliveryStageMsg.getMsgObject("31", mSchema, "VGNSEEDINDEXINFO");
        verboseLogDebug(logger, mo);
        IndexInfo.createIndexInfoTable(connWrite);
        indexMap = getCurrIndexes(connWrite, true);
        toBeDeletedIndexes = indexMap;
      }
      else
      {
        mo = PreseedDeliveryStageMsg.getMsgObject("32", mSchema, "VGNSEEDINDEXINFO");
        verboseLogDebug(logger, mo);
        indexMap = IndexInfo.getIndexFromStorage(connRead);
        if (indexMap.size() == 0)
        {
          indexMap = getCurrIndexes(connWrite, true);
          toBeDeletedIndexes = indexMap;
        }
        else
        {
          toBeDeletedIndexes = getCurrIndexes(connWrite, false);
        }
      }
    } 
    finally
    {
      DB.closeIgnoreFailure(logger, rs);

      long duration = System.currentTimeMillis() - start;
      mo = PreseedDeliveryStageMsg.getMsgObject("24",  Utils.msToString(duration));
      Utils.logDebugAndPrint(logger, mo);
      mo = Utils.getMsgObject("");
      Utils.logDebugAndPrint(logger, mo);
    }
  }

  /**
   * Gathers index rows for every table in DB.vcmTablesModified through JDBC metadata, optionally
   * storing each row in VGNSEEDINDEXINFO. getIndexInfo returns one row per index column, and
   * IndexMap collects them under the index name.
   */
  private IndexMap getCurrIndexes(Connection connWrite, boolean saveToTable) throws SQLException
  {
    IndexMap indexMap = new IndexMap();
    MsgObject mo = PreseedDeliveryStageMsg.getMsgObject("33");
    verboseLogDebug(logger, mo);

    ResultSet rs = null;
    try
    {
      for (int i = 0; i < DB.vcmTablesModified.length; i++)
      {
        String tblName = DB.vcmTablesModified[i];
        // Non-MSSQL metadata lookups use the stored uppercase table name.
        if (!isMSSQL)
          tblName = DB.vcmTablesModified[i].toUpperCase();

        rs = dbmd.getIndexInfo(mCatalog, mSchema, tblName, false, false);

        while (rs.next())
        {
          short type = rs.getShort("TYPE");
          // Rows of type tableIndexStatistic describe table statistics rather than an index, so
          // they are neither recorded nor dropped.
          if (type != DatabaseMetaData.tableIndexStatistic)
          {
            IndexInfo indexInfo = IndexInfo.getIndexFromMetadata(rs, dbType, connWrite);
            if (saveToTable)
              indexInfo.storeIndexInfo(connWrite);
            indexMap.add(indexInfo);
          }
        }
        DB.closeIgnoreFailure(logger, rs);
      }
      return indexMap;
    } 
    finally
    {
      DB.closeIgnoreFailure(logger, rs);
    }
  }

  /**
   * The first stored element of the named index decides the statement. Examples: "ALTER TABLE S.T
   * DROP CONSTRAINT UQ1" for a constraint, "DROP INDEX S.IX1" in general, and "DROP INDEX T.IX1"
   * on MSSQL.
   */
  private String getSQLDropIndex(String indexName)
  {
    IndexInfo firstEle = toBeDeletedIndexes.getFirstIndexElement(indexName);
    StringBuffer strBuf = new StringBuffer();
    
    if (firstEle.isConstraint())
    {
      strBuf.append("ALTER TABLE ");
      strBuf.append(firstEle.getTableSchem()).append(".").append(firstEle.getTableName());
      strBuf.append(" DROP CONSTRAINT ").append(indexName);
    }
    else
    {
      strBuf.append("DROP INDEX ");
      if (isMSSQL)
      {
        strBuf.append(firstEle.getTableName()).append(".").append(indexName);
      }
      else
      {
        strBuf.append(firstEle.getTableSchem()).append(".").append(indexName);
      }
    }
    MsgObject mo = PreseedDeliveryStageMsg.getMsgObject("34", strBuf.toString());
    verboseLogDebug(logger, mo);
    return strBuf.toString();
  }

  /**
   * Builds the statement from the saved definitions in indexMap, listing columns in the
   * SortedMap's key order with DESC where recorded. Example: "CREATE INDEX S.IX1 ON S.T (a,b
   * DESC)". A constraint becomes "ALTER TABLE S.T ADD UNIQUE (a,b)", which does not carry the
   * original constraint name.
   */
  private String getSQLCreateIndex(String indexName)
  {
  	IndexInfo firstEle = indexMap.getFirstIndexElement(indexName);
    StringBuffer strBuf = new StringBuffer();

    if (firstEle.isConstraint())
    {
      strBuf.append("ALTER TABLE ");
      strBuf.append(firstEle.getTableSchem()).append(".").append(firstEle.getTableName());
      strBuf.append(" ADD UNIQUE (");     
    }
    else
    {
      strBuf.append("CREATE INDEX ");
      if (!isMSSQL)
      {
        strBuf.append(firstEle.getTableSchem()).append(".");
      }
      
      strBuf.append(indexName);
      strBuf.append(" ON ").append(firstEle.getTableSchem()).append(".").append(firstEle.getTableName());
      strBuf.append(" (");
    }
    SortedMap indexElements = indexMap.getIndexByName(indexName);
    boolean isFirstColumn = true;
    Set keys = indexElements.keySet();
    Iterator key = keys.iterator();
    while (key.hasNext())
    {
      String keyName = (String)key.next();
      IndexInfo indexInfo = (IndexInfo)indexElements.get(keyName);

      strBuf.append(isFirstColumn ? "" : ",");
      strBuf.append(indexInfo.getColumnName());
      strBuf.append(indexInfo.isDesc() ? " DESC" : "");
      isFirstColumn = false;
    }
    
    strBuf.append(")");
    MsgObject mo = PreseedDeliveryStageMsg.getMsgObject("34", strBuf.toString());
    verboseLogDebug(logger, mo);
    return strBuf.toString();
  }

  /**
   * Sends every drop in one batch on connWrite with a single commit, and rolls back and rethrows
   * on failure. results keeps its empty initial value when executeBatch itself throws.
   */
  private void dropIndexes() throws SQLException
  {
    MsgObject mo = PreseedDeliveryStageMsg.getMsgObject("35");
    Utils.logDebugAndPrint(logger, mo);
    long start = System.currentTimeMillis();

    int [] results = new int[0];

    boolean autocommit = connWrite.getAutoCommit();
    connWrite.setAutoCommit(false);
    Statement stmt = connWrite.createStatement();
    try
    {
      Set indexNames = toBeDeletedIndexes.keySet();
      Iterator iterNames = indexNames.iterator();

      while (iterNames.hasNext())
      {
        String indexName = (String)iterNames.next();
        String sql = getSQLDropIndex(indexName);
        stmt.addBatch(sql);
      }

      results = stmt.executeBatch();
      connWrite.commit();
    } catch (SQLException e)
    {
      StringBuffer strBuf = new StringBuffer();

      for (int j = 0; j < results.length; j++)
      {
        strBuf.append(results[j]).append(" ");
      }
      logger.debug("Batch statements error status: " + strBuf.toString());

      connWrite.rollback();
      throw e;
    }
    finally
    {
      if (stmt != null)
      {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
      connWrite.setAutoCommit(autocommit);

      long duration = System.currentTimeMillis() - start;
      mo = PreseedDeliveryStageMsg.getMsgObject("24", Utils.msToString(duration));
      Utils.logDebugAndPrint(logger, mo);
      mo = Utils.getMsgObject("");
      Utils.logDebugAndPrint(logger, mo);
    }
  }

  /**
   * Queues every create, then the drop of VGNSEEDINDEXINFO last, and runs them as one batch. The
   * stored definitions are therefore only removed together with the recreate batch, and a run that
   * throws here leaves recovery to retrieveIndexInfo on the next run.
   */
  private void recreateIndexes() throws SQLException
  {
  	MsgObject mo = PreseedDeliveryStageMsg.getMsgObject("36");
    Utils.logDebugAndPrint(logger, mo);
    long start = System.currentTimeMillis();

    int [] results = new int[0];

    boolean autocommit = connWrite.getAutoCommit();
    connWrite.setAutoCommit(false);
    Statement stmt = connWrite.createStatement();
    try
    {
      Set indexNames = indexMap.keySet();
      Iterator iterNames = indexNames.iterator();

      while (iterNames.hasNext())
      {
        String indexName = (String)iterNames.next();
        String sql = getSQLCreateIndex(indexName);
        stmt.addBatch(sql);
      }

      mo = PreseedDeliveryStageMsg.getMsgObject("34", "DROP TABLE VGNSEEDINDEXINFO");
      verboseLogDebug(logger, mo);
      stmt.addBatch("DROP TABLE VGNSEEDINDEXINFO");

      results = stmt.executeBatch();
      connWrite.commit();
    } catch (SQLException e)
    {
      StringBuffer strBuf = new StringBuffer();

      for (int j = 0; j < results.length; j++)
      {
        strBuf.append(results[j]).append(" ");
      }
      logger.debug("Batch statements error status: " + strBuf.toString());

      connWrite.rollback();
      throw e;
    }
    finally
    {
      if (stmt != null)
      {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
      connWrite.setAutoCommit(autocommit);

      long duration = System.currentTimeMillis() - start;
      mo = PreseedDeliveryStageMsg.getMsgObject("24", Utils.msToString(duration));
      Utils.logDebugAndPrint(logger, mo);
      mo = Utils.getMsgObject("");
      Utils.logDebugAndPrint(logger, mo);
    }
  }

  /**
   * Parameters follow the placeholders of sqlSS (obj, snapshot, modCount, pubModCount1,
   * pubModCount2, creatorId); creationDate, type and comment are literals in the SQL.
   */
  private void addBatchInsertSS(PreparedStatement pstmt, CMSObjectQueryResult qr) throws SQLException
  {
    int pos = 1;

    pstmt.setString(pos++, qr.getId()); // obj
    pstmt.setString(pos++, qr.getSnapshot()); // snapshot
    pstmt.setInt(pos++, qr.getModCount());
    pstmt.setInt(pos++, qr.getPubModCount1());
    pstmt.setInt(pos++, qr.getPubModCount2());
    pstmt.setString(pos++, qr.getCreator()); // creatorId

    pstmt.addBatch();
  }

  /**
   * The vgnCMSObject2 row is keyed by the snapshot id, not the object id; the 18 parameters follow
   * the column order of the insert prepared in slot 2.
   */
  private void addBatchInsertCMSObj2(PreparedStatement pstmt, CMSObjectQueryResult qr) throws SQLException
  {
    int pos = 1;

    pstmt.setString(pos++, qr.getSnapshot()); // id
    pstmt.setInt(pos++, qr.getTypeField());
    pstmt.setInt(pos++, qr.getDeploymentTypeId());
    pstmt.setString(pos++, qr.getName());
    pstmt.setString(pos++, qr.getLastModComment());
    pstmt.setTimestamp(pos++, qr.getCreationTime());
    pstmt.setString(pos++, qr.getCreator());
    pstmt.setTimestamp(pos++, qr.getLastModTime());
    pstmt.setString(pos++, qr.getLastModifier());
    pstmt.setInt(pos++, qr.getModCount());
    pstmt.setInt(pos++, qr.getPubModCount1());
    pstmt.setInt(pos++, qr.getPubModCount2());
    pstmt.setInt(pos++, qr.getLockCount());
    pstmt.setString(pos++, qr.getLockOwner());
    pstmt.setTimestamp(pos++, qr.getLockTime());
    pstmt.setString(pos++, qr.getParentProjectId());
    pstmt.setString(pos++, qr.getAutoChangeHistoryTracking());
    pstmt.setBytes(pos++, qr.getAccessControl());

    pstmt.addBatch();
  }

  /**
   * Queues one manifest row for the given stage. snapModCount is -1 and epSucc is 0.
   * lastPublishDate is stored as epoch milliseconds, which updateLastPublishDate later matches
   * exactly.
   */
  private void addBatchInsertSM(PreparedStatement pstmt, CMSObjectQueryResult qr, StageInfo stageInfo) throws SQLException
  {
    int pos = 1;

    pstmt.setString(pos++, stageInfo.getStageId()); // stageId
    pstmt.setString(pos++, qr.getId()); // objId
    pstmt.setString(pos++, qr.getSnapshot()); // snapId
    pstmt.setInt(pos++, -1); // snapModCount
    pstmt.setInt(pos++, qr.getPubModCount1());
    pstmt.setInt(pos++, qr.getPubModCount2());
    pstmt.setInt(pos++, stageInfo.getJobOrder());
    pstmt.setInt(pos++, stageInfo.getNextItemOrder());
    pstmt.setString(pos++, stageInfo.getJobId()); // jobId
    pstmt.setInt(pos++, 0); // epSucc
    pstmt.setLong(pos++, lastPublishDate.getTime());

    pstmt.addBatch();
  }

  /**
   * Same manifest row layout, but the object, snapshot and counters are copied from an existing
   * manifest row of the primary stage.
   */
  private void addBatchInsertSM(PreparedStatement pstmt, StageManifestQueryResult qr, StageInfo stageInfo) throws SQLException
  {
    int pos = 1;
    
    pstmt.setString(pos++, stageInfo.getStageId()); // stageId
    pstmt.setString(pos++, qr.getObjId()); // objId
    pstmt.setString(pos++, qr.getSnapId()); // snapId
    pstmt.setInt(pos++, -1); // snapModCount
    pstmt.setInt(pos++, qr.getPubModCount1());
    pstmt.setInt(pos++, qr.getPubModCount2());
    pstmt.setInt(pos++, stageInfo.getJobOrder());
    pstmt.setInt(pos++, stageInfo.getNextItemOrder());
    pstmt.setString(pos++, stageInfo.getJobId()); // jobId
    pstmt.setInt(pos++, 0); // epSucc
    pstmt.setLong(pos++, lastPublishDate.getTime());

    pstmt.addBatch();
  }

  /**
   * Order matches "singleAssocMode, id" in the vgnTaxonomy2 insert, with the snapshot id as the
   * row id.
   */
  private void addBatchInsertTax2(PreparedStatement pstmt, TaxonomyQueryResult tqr) throws SQLException
  {
    int pos = 1;

    pstmt.setString(pos++, tqr.getSingleAssocMode());
    pstmt.setString(pos++, tqr.getSnapshot()); // id

    pstmt.addBatch();
  }

  /**
   * Queues a delete of category snapshot rows already stored under this taxonomy's snapshot id.
   */
  private void addBatchDelDupTaxSS(PreparedStatement pstmt, TaxonomyQueryResult tqr) throws SQLException
  {
    int pos = 1;
    pstmt.setString(pos++, tqr.getSnapshot());

    pstmt.addBatch();
  }

  /**
   * Queues one row for every category read from vgnTaxonomyCategory, with no filtering by
   * taxonomy. Example: 3 taxonomies and 50 categories queue 150 inserts.
   */
  private void addBatchInsertTaxSS(PreparedStatement pstmt, TaxonomyQueryResult tqr, List  taxCategories) throws SQLException
  {
    Iterator iter = taxCategories.iterator();
    while (iter.hasNext())
    {
      TaxonomyCategoryQueryResult taxCat = (TaxonomyCategoryQueryResult)iter.next();

      int pos = 1;

      pstmt.setString(pos++, taxCat.getId());
      pstmt.setString(pos++, taxCat.getName());
      pstmt.setString(pos++, taxCat.getDescription());
      pstmt.setString(pos++, taxCat.getParentId());
      pstmt.setString(pos++, tqr.getSnapshot()); // taxonomySnapshotId
      pstmt.setString(pos++, taxCat.getPath());

      pstmt.addBatch();
    }
  }

  /**
   * Order matches the vgnFileItem2 insert: fileSourceId, fileModTime, fileSize, placementPath,
   * then the snapshot id.
   */
  private void addBatchInsertFI2(PreparedStatement pstmt, FileItemQueryResult fiqr) throws SQLException
  {
    int pos = 1;

    pstmt.setString(pos++, fiqr.getFileSourceId());
    pstmt.setString(pos++, fiqr.getFileModTime());
    pstmt.setString(pos++, fiqr.getFileSize());
    pstmt.setString(pos++, fiqr.getPlacementPath());
    pstmt.setString(pos++, fiqr.getSnapshot()); // id

    pstmt.addBatch();
  }

  /**
   * Order matches "recordSource, id" in the vgnRecord2 insert.
   */
  private void addBatchInsertRec2(PreparedStatement pstmt, RecordQueryResult rqr) throws SQLException
  {
    int pos = 1;

    pstmt.setString(pos++, rqr.getRecordSource());
    pstmt.setString(pos++, rqr.getSnapshot()); // id

    pstmt.addBatch();
  }

  /**
   * Preseeds one content type. The read query selects objects without a type-3 snapshot matching
   * all three counters. Each slot's statements are prepared as 0 for the type table, 1 snapshot
   * set, 2 vgnCMSObject2 and 3 manifest, plus 4 and 5 for taxonomy categories. Rows are handed out
   * in batches of up to mBatchSize per claimed slot.
   */
  private void preseedTables(String contentType) throws Exception
  {
    // Clears per-slot statements left from an earlier content type before new ones are prepared in
    // the same slot numbers.
    for (int threadId = 0; threadId < mMaxThreads; threadId++)
    {
      threadResource[threadId].resetPreparedStatements();
    }

    boolean isTaxonomy = contentType.equals(CT_TAXONOMY);
    boolean isFileItem = contentType.equals(CT_FILEITEM);
    boolean isRecord = contentType.equals(CT_RECORD);

    Statement stmt = connRead.createStatement(ResultSet.TYPE_FORWARD_ONLY,  ResultSet.CONCUR_READ_ONLY);
    try
    {
      MsgObject mo = PreseedDeliveryStageMsg.getMsgObject("37", contentType);
      Utils.logDebugAndPrint(logger, mo);

      String sqlRead;
      String sqlObjType2;
      if (isTaxonomy)
      {
        sqlRead = 
          "SELECT base.id, obj.singleAssocMode, base.typeField, base.deploymentTypeId, base.name, base.lastModComment, base.creationTime, base.creator, base.lastModTime, base.lastModifier, base.modCount, base.pubModCount1, base.pubModCount2, base.lockCount, base.lockOwner, base.lockTime, base.parentProjectId, base.autoChangeHistoryTracking, base.accessControl " +
            "FROM vgnTaxonomy obj, vgnCMSObject base " +
            "WHERE obj.id = base.id " +
            "AND NOT EXISTS (SELECT * FROM vgnObjectSnapshotSet ss WHERE ss.obj = base.id AND ss.modCount = base.modCount AND ss.pubModCount1 = base.pubModCount1 AND ss.pubModCount2 = base.pubModCount2 AND ss.snapshotType = 3)";
        sqlObjType2 = "INSERT INTO vgnTaxonomy2 (singleAssocMode, id) VALUES (?, ?)";
      } else if (isFileItem)
      {
        sqlRead = 
          "SELECT base.id, obj.fileSourceId, obj.fileModTime, obj.fileSize, obj.placementPath, base.typeField, base.deploymentTypeId, base.name, base.lastModComment, base.creationTime, base.creator, base.lastModTime, base.lastModifier, base.modCount, base.pubModCount1, base.pubModCount2, base.lockCount, base.lockOwner, base.lockTime, base.parentProjectId, base.autoChangeHistoryTracking, base.accessControl " +
            "FROM vgnFileItem obj, vgnCMSObject base " +
            "WHERE obj.id = base.id " +
            "AND NOT EXISTS (SELECT * FROM vgnObjectSnapshotSet ss WHERE ss.obj = base.id AND ss.modCount = base.modCount AND ss.pubModCount1 = base.pubModCount1 AND ss.pubModCount2 = base.pubModCount2 AND ss.snapshotType = 3)";
        sqlObjType2 = "INSERT INTO vgnFileItem2 (fileSourceId, fileModTime, fileSize, placementPath, id) VALUES (?, ?, ?, ?, ?)";
      } else if (isRecord)
      {
        sqlRead = 
          "SELECT base.id, obj.recordSource, base.typeField, base.deploymentTypeId, base.name, base.lastModComment, base.creationTime, base.creator, base.lastModTime, base.lastModifier, base.modCount, base.pubModCount1, base.pubModCount2, base.lockCount, base.lockOwner, base.lockTime, base.parentProjectId, base.autoChangeHistoryTracking, base.accessControl " +
            "FROM vgnRecord obj, vgnCMSObject base " +
            "WHERE obj.id = base.id " +
            "AND NOT EXISTS (SELECT * FROM vgnObjectSnapshotSet ss WHERE ss.obj = base.id AND ss.modCount = base.modCount AND ss.pubModCount1 = base.pubModCount1 AND ss.pubModCount2 = base.pubModCount2 AND ss.snapshotType = 3)";
        sqlObjType2 = "INSERT INTO vgnRecord2 (recordSource, id) VALUES (?, ?)";
      } else
      {
        sqlRead = null;
        sqlObjType2 = null;
      }

      long start = System.currentTimeMillis();

      ArrayList taxCategories = new ArrayList();
      // Categories are read once, up front, so every taxonomy batch can reuse the same list.
      if (isTaxonomy)
      {
        Statement stmt2 = connWrite.createStatement(ResultSet.TYPE_FORWARD_ONLY,  ResultSet.CONCUR_READ_ONLY);
        try
        {
          verboseLogDebug(logger, Utils.getMsgObject("SELECT id, name, description, parentId, path FROM vgnTaxonomyCategory"));
          ResultSet rs2 = stmt2.executeQuery("SELECT id, name, description, parentId, path FROM vgnTaxonomyCategory");
          while (rs2.next())
          {
            taxCategories.add(new TaxonomyCategoryQueryResult(rs2));
          }
        } finally
        {
          if (stmt2 != null)
          {
            try { stmt2.close(); } catch (SQLException ignore) {}
          }
        }
      }

      verboseLogDebug(logger, Utils.getMsgObject(sqlRead));

      ResultSet rs = stmt.executeQuery(sqlRead);

      long lastCheckPoint = System.currentTimeMillis();
      mo = PreseedDeliveryStageMsg.getMsgObject("38", contentType, Utils.msToString(lastCheckPoint - start));
      Utils.logDebugAndPrint(logger, mo);

      verboseLogDebug(logger, Utils.getMsgObject(sqlObjType2));

      // insert into vgnObjectSnapshotSet
      verboseLogDebug(logger, Utils.getMsgObject(sqlSS));

      // insert into vgnCMSObject2
      verboseLogDebug(logger, Utils.getMsgObject("INSERT INTO vgnCMSObject2 (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, pubModCount1, pubModCount2, lockCount, lockOwner, lockTime, parentProjectId, autoChangeHistoryTracking, accessControl) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"));

      // insert into vgnStageManifest
      verboseLogDebug(logger, Utils.getMsgObject("INSERT INTO vgnStageManifest (stageId, objId, snapId, snapModCount, pubModCount1, pubModCount2, jobOrder, itemOrder, jobId, epSucc, lastPublishDate) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"));

      // These log lines only show the statements in verbose mode; the per-slot preparation follows
      // below.
      if (isTaxonomy)
      {
        verboseLogDebug(logger, Utils.getMsgObject("DELETE FROM vgnTaxonomyCategorySnapshot WHERE taxonomySnapshotId = ?"));
        verboseLogDebug(logger, Utils.getMsgObject("INSERT INTO vgnTaxonomyCategorySnapshot (id, name, description, parentId, taxonomySnapshotId, path) VALUES (?, ?, ?, ?, ?, ?)"));
      }

      for (int idx = 0; idx < mMaxThreads; idx++)
      {
        ThreadDBResource conns = threadResource[idx];
        conns.prepareStatement(0, sqlObjType2);

        // insert into vgnObjectSnapshotSet
        conns.prepareStatement(1, sqlSS);

        // insert into vgnCMSObject2
        conns.prepareStatement(2, "INSERT INTO vgnCMSObject2 (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, pubModCount1, pubModCount2, lockCount, lockOwner, lockTime, parentProjectId, autoChangeHistoryTracking, accessControl) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

        // insert into vgnStageManifest
        conns.prepareStatement(3, "INSERT INTO vgnStageManifest (stageId, objId, snapId, snapModCount, pubModCount1, pubModCount2, jobOrder, itemOrder, jobId, epSucc, lastPublishDate) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

        if (isTaxonomy)
        {
          conns.prepareStatement(4, "DELETE FROM vgnTaxonomyCategorySnapshot WHERE taxonomySnapshotId = ?");
          conns.prepareStatement(5, "INSERT INTO vgnTaxonomyCategorySnapshot (id, name, description, parentId, taxonomySnapshotId, path) VALUES (?, ?, ?, ?, ?, ?)");
        }
      }
      int count = 0;
      int batchsize = 0;
      int sinceLastReadCommit = 0;
      // The loop ends on the first claim that reads no rows. Example with mBatchSize 100 and 250
      // rows: batches of 100, 100 and 50 go to workers, and the fourth claim reads none.
      do
      {
        // Blocks until a slot is free, then owns it until a WorkThread or one of the releases
        // below frees it.
        int threadId = getAvailableThreadId();
        ThreadDBResource conns = threadResource[threadId];

        batchsize = 0;
        try
        {
        while ((batchsize < mBatchSize) && (rs.next()))
        {
          batchsize++;
          sinceLastReadCommit++;

          CMSObjectQueryResult qr = null;
          if (isRecord) 
          {
            RecordQueryResult rqr = new RecordQueryResult(dbType, rs, mV7Admin);
            addBatchInsertRec2(conns.getPreparedStatement(0), rqr);
            qr = rqr;
          } else if (isFileItem) 
          {
            FileItemQueryResult fiqr = new FileItemQueryResult(dbType, rs, mV7Admin);
            addBatchInsertFI2(conns.getPreparedStatement(0), fiqr);
            qr = fiqr;
          } else if (isTaxonomy) 
          {
            TaxonomyQueryResult tqr = new TaxonomyQueryResult(dbType, rs, mV7Admin);
            addBatchInsertTax2(conns.getPreparedStatement(0), tqr);
            addBatchDelDupTaxSS(conns.getPreparedStatement(4), tqr);
            addBatchInsertTaxSS(conns.getPreparedStatement(5), tqr, taxCategories);
            qr = tqr;
          }

          // insert into vgnObjectSnapshotSet
          addBatchInsertSS(conns.getPreparedStatement(1), qr);

          // insert into vgnCMSObject2
          addBatchInsertCMSObj2(conns.getPreparedStatement(2), qr);

          // insert into vgnStageManifest
          addBatchInsertSM(conns.getPreparedStatement(3), qr, primaryDelStage);

          // Starting at 1 skips the primary stage, already queued above; each further stage gets
          // its own manifest row in the same batch.
          for (int i = 1; i < stageInfo.size(); i++)
          {
            StageInfo delStage = (StageInfo)stageInfo.get(mStages[i]);
            addBatchInsertSM(conns.getPreparedStatement(3), qr, delStage);
          }
        }
        } catch (Exception e)
        {
          // The slot is released before rethrowing so the joinAllThreads in driver's finally does
          // not wait forever on a slot with no worker.
          setThreadAvailability(threadId, true);
          throw e;
        }

        if (batchsize == 0)
        {
          setThreadAvailability(threadId, true);
        } 
        else
        {
          WorkThread p = new WorkThread(threadId, conns, this);
          p.start();

          count += batchsize;

          // On DB2 the read connection is committed once at least 10000 rows were read since the
          // last commit. Example: with mBatchSize 3000 this happens after every fourth batch, at
          // 12000 rows.
          if (isDB2 && sinceLastReadCommit >= 10000)
          {
            sinceLastReadCommit = 0;
            connRead.commit();
          }

          // count grows by whole batches, so it hits a multiple of reportInterval only while
          // batches are full.
          if (count % reportInterval == 0)
          {
            long currTime = System.currentTimeMillis();
            mo = PreseedDeliveryStageMsg.getMsgObject("39", new Integer(count), Utils.msToString(currTime - lastCheckPoint), Utils.msToString(currTime - start));
            Utils.logDebugAndPrint(logger, mo);
            lastCheckPoint = currTime;
          }
        }
      } while (batchsize != 0);

      // Every worker must finish before the finally closes the prepared statements they execute.
      joinAllThreads();

      long duration = System.currentTimeMillis() - start;
      mo = PreseedDeliveryStageMsg.getMsgObject("40", contentType, new Integer(count), Utils.msToString(duration));
      Utils.logDebugAndPrint(logger, mo);
      mo = Utils.getMsgObject("");
      Utils.logDebugAndPrint(logger, mo);
    } finally
    {
      DB.closeIgnoreFailure(logger, stmt);
      for (int threadId = 0; threadId < mMaxThreads; threadId++)
      {
        threadResource[threadId].closeAllPreparedStatements();
      }
    }
  }

  /**
   * For each additional stage, copies the primary stage's manifest rows whose objId has no row yet
   * in that stage at its jobOrder. Slot 0 of every ThreadDBResource is re-prepared as the manifest
   * insert. The same SELECT is rerun with new parameters per stage.
   */
  private void preseedAdditionalStages()  throws Exception
  {
    for (int threadId = 0; threadId < mMaxThreads; threadId++)
    {
      threadResource[threadId].resetPreparedStatements();
    }

    PreparedStatement stmt =
      connRead.prepareStatement("SELECT sm1.objId, sm1.snapId, sm1.pubModCount1, sm1.pubModCount2 FROM vgnStageManifest sm1 " +
          "WHERE sm1.stageId = ? AND sm1.jobOrder = ? " +
          "AND NOT EXISTS " +
          "(SELECT * FROM vgnStageManifest sm2 WHERE sm2.stageId = ? AND sm2.jobOrder = ? AND sm2.objId = sm1.objId)", 
          ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
    try
    {
      for (int idx = 0; idx < mMaxThreads; idx++)
      {
        ThreadDBResource conns = threadResource[idx];
        conns.prepareStatement(0, "INSERT INTO vgnStageManifest (stageId, objId, snapId, snapModCount, pubModCount1, pubModCount2, jobOrder, itemOrder, jobId, epSucc, lastPublishDate) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
      }

      for (int i = 1; i < mStages.length; i++)
      {
        MsgObject mo = PreseedDeliveryStageMsg.getMsgObject("37", mStages[i]);
    	Utils.logDebugAndPrint(logger, mo);
        long start = System.currentTimeMillis();

        StageInfo delStage = (StageInfo)stageInfo.get(mStages[i]);

        stmt.clearParameters();

        stmt.setString(1, primaryDelStage.getStageId());
        stmt.setInt(2, primaryDelStage.getJobOrder());

        stmt.setString(3, delStage.getStageId());
        stmt.setInt(4, delStage.getJobOrder());

        verboseLogDebug(logger, Utils.getMsgObject("SELECT sm1.objId, sm1.snapId, sm1.pubModCount1, sm1.pubModCount2 FROM vgnStageManifest sm1 WHERE sm1.stageId = ? AND sm1.jobOrder = ? AND NOT EXISTS (SELECT * FROM vgnStageManifest sm2 WHERE sm2.stageId = ? AND sm2.jobOrder = ? AND sm2.objId = sm1.objId)"));

        // Logs the four parameter values in the same order as the placeholders, primary stage
        // first.
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("'").append(primaryDelStage.getStageId()).append("', ");
        strBuf.append(primaryDelStage.getJobOrder()).append(", ");
        strBuf.append("'").append(delStage.getStageId()).append("', ");
        strBuf.append(delStage.getJobOrder()).append("");
        verboseLogDebug(logger, Utils.getMsgObject(strBuf.toString()));

        ResultSet rs = stmt.executeQuery();

        long lastCheckPoint = System.currentTimeMillis();
        mo = PreseedDeliveryStageMsg.getMsgObject("38", mStages[i], Utils.msToString(lastCheckPoint - start));
        Utils.logDebugAndPrint(logger, mo);

        verboseLogDebug(logger, Utils.getMsgObject("INSERT INTO vgnStageManifest (stageId, objId, snapId, snapModCount, pubModCount1, pubModCount2, jobOrder, itemOrder, jobId, epSucc, lastPublishDate) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"));

        int count = 0;
        int batchsize = 0;
        do
        {
          int threadId = getAvailableThreadId();
          ThreadDBResource conns = threadResource[threadId];

          batchsize = 0;
          try
          {
          // Each copied row takes the target stage's next itemOrder, not the one stored in the
          // primary row.
          while ((batchsize < mBatchSize) && (rs.next()))
          {
            batchsize++;

            StageManifestQueryResult smqr = new StageManifestQueryResult(rs);
            addBatchInsertSM(conns.getPreparedStatement(0), smqr, delStage);
          }
          } catch (Exception e)
          {
            // Releases the claimed slot on failure for the same reason as in preseedTables.
            setThreadAvailability(threadId, true);
            throw e;
          }

          if (batchsize == 0)
          {
            setThreadAvailability(threadId, true);
          } else
          {
            WorkThread p = new WorkThread(threadId, conns, this);
            p.start();

            count += batchsize;

            if (count % reportInterval == 0)
            {
              long currTime = System.currentTimeMillis();
              mo = PreseedDeliveryStageMsg.getMsgObject("39", new Integer(count), Utils.msToString(currTime - lastCheckPoint), Utils.msToString(currTime - start)); 
              Utils.logDebugAndPrint(logger, mo);
              lastCheckPoint = currTime;
            }
          }
        } while (batchsize != 0);

        // Waits for this stage's inserts before the next stage runs its query and before the
        // finally closes the statements.
        joinAllThreads();

        long duration = System.currentTimeMillis() - start;
        mo = PreseedDeliveryStageMsg.getMsgObject("40", mStages[i], new Integer(count), Utils.msToString(duration));
        Utils.logDebugAndPrint(logger, mo);
        mo = Utils.getMsgObject("");
        Utils.logDebugAndPrint(logger, mo);
      }
    } finally
    {
      DB.closeIgnoreFailure(logger, stmt);
      for (int threadId = 0; threadId < mMaxThreads; threadId++)
      {
        threadResource[threadId].closeAllPreparedStatements();
      }
    }
  }

  /**
   * Sets lastPublishDate on vgnAsMoMetaData for every object with a manifest row stamped with this
   * run's exact millisecond value, so rows from earlier runs are not matched. The update runs in
   * its own transaction and is rolled back on failure.
   */
  private void updateLastPublishDate() throws Exception {
	MsgObject mo = PreseedDeliveryStageMsg.getMsgObject("48");
    Utils.logDebugAndPrint(logger, mo);
    
    long start = System.currentTimeMillis();
    
    boolean autocommit = connWrite.getAutoCommit();
    connWrite.setAutoCommit(false);
    
    PreparedStatement stmt = null;
    
    try {
      stmt = connWrite.prepareStatement(
        "update vgnAsMoMetaData set lastPublishDate=? where contentMgmtId in ( select vgnStageManifest.objId from vgnStageManifest where vgnStageManifest.lastPublishDate=?)");
      stmt.setLong(1, lastPublishDate.getTime()); 
      stmt.setLong(2, lastPublishDate.getTime());
      verboseLogDebug(logger, Utils.getMsgObject("update vgnAsMoMetaData set lastPublishDate=? where contentMgmtId in ( select vgnStageManifest.objId from vgnStageManifest where vgnStageManifest.lastPublishDate=?)"));      
      stmt.executeUpdate();
      connWrite.commit();
    } catch (SQLException e)
    {
      logger.debug("Statement error status: " + e.toString());
      connWrite.rollback();
      throw e;
    } finally
    {
      // Catching Exception also covers stmt still being null when prepareStatement failed.
      try { stmt.close(); } catch (Exception ignore) {}
      connWrite.setAutoCommit(autocommit); 
      
      long duration = System.currentTimeMillis() - start;
      mo = PreseedDeliveryStageMsg.getMsgObject("24", Utils.msToString(duration));
      Utils.logDebugAndPrint(logger, mo);
      Utils.logDebugAndPrint(logger, Utils.getMsgObject(""));
    }
  }
  
  /**
   * Package-visible so WorkThread can release its slot; it shares this instance's lock with
   * isThreadAvailable and threadFailed.
   */
  synchronized void setThreadAvailability(int threadId, boolean availability)
  {
	  availableThreads[threadId] = availability;
  }

  private synchronized boolean isThreadAvailable(int threadId)
  {
    return availableThreads[threadId];
  }

  synchronized void threadFailed()
  {
	  workThreadReportedFailure = true;
  }

  /**
   * Scans slots from 0 and claims the first free one, polling every WAIT_FOR_AVAILABLE_THREAD ms.
   * Only this method sets a slot to false, and workers only set theirs to true, so a slot seen
   * free cannot be claimed by another thread between the check and the set. An interrupt is logged
   * and polling goes on.
   */
  private int getAvailableThreadId()
  {
    while (true) {
      for (int i = 0; i < mMaxThreads; i++)
      {
        if (isThreadAvailable(i))
        {
          setThreadAvailability(i, false);
          return i;
        }
      }

      try
      {
        Thread.sleep(WAIT_FOR_AVAILABLE_THREAD);
      } catch (InterruptedException ie)
      {
        Utils.logAndPrintException(logger, ie);
      }
    }
  }

  /**
   * Polls until every slot is free; there is no timeout, so a slot that is never released blocks
   * here.
   */
  private void joinAllThreads()
  {
    boolean allThreadsAvailable = true;

    do
    {
      allThreadsAvailable = true;
      for (int i = 0; i < mMaxThreads; i++)
      {
        allThreadsAvailable = allThreadsAvailable && isThreadAvailable(i);
      }
      if (! allThreadsAvailable) 
        try
        {
          Thread.sleep(WAIT_FOR_AVAILABLE_THREAD);
        } catch (InterruptedException ie)
        {
          Utils.logAndPrintException(logger, ie);
        }
    } while (!allThreadsAvailable);
  }

  /**
   * Runs one filled batch of a slot on that slot's connections and frees the slot when done,
   * whether it succeeds or fails.
   */
  class WorkThread extends Thread
  {
    private int id;
    private ThreadDBResource conns;
    private PreseedDeliveryStage parent;

    /**
     * Shadows the outer class's static logger with one named after WorkThread.
     */
    private final ContextLogger logger = LoggingManager.getContextLogger(WorkThread.class);

    public WorkThread(int id, ThreadDBResource conns, PreseedDeliveryStage parent) {
      this.id = id;
      this.conns = conns;
      this.parent = parent;
    }

    public void run()
    {
      try
      {
        // executeBatch runs the queued statements of this slot, and the commit makes them durable
        // before the slot is freed.
        conns.executeBatch();
        conns.clearBatch();
        conns.commit();
      } catch (SQLException e)
      {
        // A failure is recorded rather than propagated; the batch is cleared so the slot's
        // statements start empty next time, and the transaction is rolled back.
        parent.threadFailed();
        Utils.logAndPrintException(logger, e);
        try {
          conns.clearBatch();
        } catch (SQLException e1)
        {
          Utils.logAndPrintException(logger, e1);
        } finally {
          try { conns.rollback(); } catch (SQLException e2)
          {
            Utils.logAndPrintException(logger, e2);
          }
        }

      } finally
      {
        // Runs on every exit, including unchecked exceptions, so the main thread never waits on a
        // slot that ended.
        parent.setThreadAvailability(id, true);
      }
    } /* public void run() */
  } /* class WorkThread */

}
