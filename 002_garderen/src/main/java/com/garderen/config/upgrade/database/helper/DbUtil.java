/*
 * Static JDBC helpers. They open connections, commit or roll back only when autocommit is off, log
 * each value before binding it, and close resources while logging and swallowing SQLException.
 * They also drop and restore indexes around a bulk job. backupAndRemoveIndexes reads the index
 * metadata of the target tables, saves it through IndexInfo into an info table, drops the indexes
 * and returns the saved map. recreateIndexes must later get that map and the same table name. It
 * rebuilds each index and empties the info table, so a rerun after a failure between the two calls
 * still finds the saved definitions.
 */
package com.garderen.config.upgrade.database.helper;

import com.garderen.as.apps.preseed.helper.DB;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.SortedMap;

public class DbUtil
{

   /**
    * Used by the index methods. The public helpers log through the logger the caller passes in.
    */
   private static final ContextLogger logger = LoggingManager.getContextLogger(DbUtil.class);

   /**
    * Opens a new connection through getNewConnection and returns its metadata. The connection can
    * then be reached only through the metadata object.
    */
   public static DatabaseMetaData getDBMD(ContextLogger logger, String driver, String url, Properties driverProps) throws Exception
   {
      Connection conn = getNewConnection(logger, driver, url, driverProps);
      DatabaseMetaData dbmd = conn.getMetaData();
      return dbmd;

   }

   /**
    * Passing false here makes commit and rollback below actually end transactions, since both do
    * nothing under autocommit.
    */
   public static Connection getNewConnection(ContextLogger logger, String driver, String url, Properties driverProps, boolean autoCommit)
      throws Exception
   {
      Connection conn = getNewConnection(logger, driver, url, driverProps);
      conn.setAutoCommit(autoCommit);

      return conn;
   }

   public static Connection getNewConnection(ContextLogger logger, String driver, String url, Properties driverProps)
      throws Exception
   {

      logger.debug("...Creating new connection to " + url);

      // Loading the driver class lets it register with DriverManager. An unknown class name ends
      // here with ClassNotFoundException, which passes up through the declared Exception.
      Class.forName(driver);
      Connection conn = null;
      // The properties are used only when they hold at least one entry. Null or empty properties
      // connect with the URL alone.
      if (driverProps != null && driverProps.size() > 0)
      {
         conn = DriverManager.getConnection(url, driverProps);
      }
      else {

         conn = DriverManager.getConnection(url);
      }
      return conn;
   }

   public static void commit(ContextLogger logger, Connection conn) throws SQLException
   {
      logger.debug("db transaction commit");
      // With autocommit on, each statement has already been committed, so this call only logs.
      if (!conn.getAutoCommit())
         conn.commit();
   }

   public static void rollback(ContextLogger logger, Connection conn) throws SQLException
   {
      logger.debug("db transaction rollback");
      if (!conn.getAutoCommit())
         conn.rollback();
   }

   /**
    * The caller owns the returned ResultSet and must close it, along with the statement.
    */
   public static ResultSet execSQLStatement(ContextLogger logger, Statement stmt, String sql) throws SQLException
   {
      if (logger.isDebugEnabled())
         logger.debug(sql);
      ResultSet rs = stmt.executeQuery(sql);
      return rs;
   }

   public static PreparedStatement prepareStatement(ContextLogger logger, Connection conn, String sql)
      throws SQLException
   {
      if (logger.isDebugEnabled())
         logger.debug(sql);

      PreparedStatement pStmt = conn.prepareStatement(sql);
      return pStmt;
   }

   /**
    * The pStmtSet helpers log "position <- value" at debug level and then bind. Positions are
    * 1-based as in JDBC.
    */
   public static void pStmtSetString(ContextLogger logger, PreparedStatement pStmt, int pos, String value)
      throws SQLException
   {
      if (logger.isDebugEnabled())
         logger.debug("" + pos + " <- " + value);
      pStmt.setString(pos, value);
   }

   public static void pStmtSetInt(ContextLogger logger, PreparedStatement pStmt, int pos, int value)
      throws SQLException
   {
      if (logger.isDebugEnabled())
         logger.debug("" + pos + " <- " + value);
      pStmt.setInt(pos, value);
   }

   public static void pStmtSetTimestamp(ContextLogger logger, PreparedStatement pStmt, int pos, Timestamp value)
      throws SQLException
   {
      if (logger.isDebugEnabled())
         logger.debug("" + pos + " <- " + value);
      pStmt.setTimestamp(pos, value);
   }

   public static void pStmtSetByte(ContextLogger logger, PreparedStatement pStmt, int pos, byte value)
      throws SQLException
   {
      if (logger.isDebugEnabled())
         logger.debug("" + pos + " <- " + value);
      pStmt.setByte(pos, value);
   }

   public static void pStmtSetBytes(ContextLogger logger, PreparedStatement pStmt, int pos, byte[] value)
      throws SQLException
   {
      if (logger.isDebugEnabled())
         logger.debug("" + pos + " <- " + value);
      pStmt.setBytes(pos, value);
   }

   public static void pStmtAddBatch(ContextLogger logger, PreparedStatement pStmt) throws SQLException
   {
      if (logger.isDebugEnabled())
         logger.debug("add batch statement");
      pStmt.addBatch();
   }

   /**
    * Each closeIgnoreFailure variant accepts null and catches SQLException, so a close inside a
    * finally block never replaces the exception already in flight.
    */
   public static void closeIgnoreFailure(ContextLogger logger, Connection conn)
   {
      try
      {
         if (conn != null)
         {
            logger.debug("close connection");
            // A connection that is already closed is only logged around, not closed again.
            if (!conn.isClosed()) {
               conn.close();
            }
            logger.debug("connection closed");
         }
      }
      catch (SQLException e)
      {
         Util.logAndPrintException(logger, e);
      }
   }

   /**
    * Each entry goes through the single-connection version, so a failure on one still lets the
    * rest close.
    */
   public static void closeIgnoreFailure(ContextLogger logger, Connection[] conns)
   {
      for (int i = 0; i < conns.length; i++)
      {
         closeIgnoreFailure(logger, conns[i]);
      }
   }

   public static void closeIgnoreFailure(ContextLogger logger, Statement stmt)
   {
      try
      {
         if (stmt != null)
            stmt.close();
      }
      catch (SQLException e)
      {
         Util.logAndPrintException(logger, e);
      }
   }

   /**
    * Every element must be a Statement, or the cast throws ClassCastException partway through the
    * list.
    */
   public static void closeIgnoreFailure(ContextLogger logger, List stmts)
   {
      Iterator iter = stmts.iterator();
      while (iter.hasNext())
      {
         closeIgnoreFailure(logger, (Statement) iter.next());
      }
   }

   public static void closeIgnoreFailure(ContextLogger logger, ResultSet rs)
   {
      try
      {
         if (rs != null)
            rs.close();
      }
      catch (SQLException e)
      {
         Util.logAndPrintException(logger, e);
      }
   }

   /**
    * Returns the index definitions that recreateIndexes must restore. The target names are passed
    * to the metadata calls unchanged for MSSQL and upper-cased for the other databases.
    */
   public static IndexMap backupAndRemoveIndexes(DbInfo dbInfo, Connection connWrite, String indexInfoTable,
      String[] targetTbls) throws SQLException
   {
      logger.debug("backupAndRemoveIndexes begins");
      long start = System.currentTimeMillis();

      DatabaseMetaData dbmd = connWrite.getMetaData();
      IndexInfo indexInfo = new IndexInfo(indexInfoTable);

      IndexMap indexMap = null;
      IndexMap toBeDeletedIndexes = null;

      // check if the index info table exists
      String[] tableTypes = { "TABLE" };
      // The info table's exact name is used as the pattern, searched within the default catalog
      // and schema that DbInfo found.
      ResultSet rs = dbmd.getTables(dbInfo.getCatalog(), dbInfo.getSchema(), indexInfoTable, tableTypes);
      try
      {
         // on restart, reuse the stored index info and read the current
         // indexes without saving them; otherwise read and save them
         // Delete indexes
         boolean hasIndexTable = rs.next();
         // The result set is closed here before more metadata calls. The second close in the
         // finally block is a no-op under JDBC.
         closeIgnoreFailure(logger, rs);
         if (hasIndexTable)
         {
            indexMap = indexInfo.getIndexFromStorage(connWrite);

            // Either the table exists but holds no rows, or a run stopped before anything was
            // stored. Both are treated as a first run, and the current indexes are read and saved.
            if (indexMap.size() == 0)
            {
               // nothing stored in the config table
               indexMap = getCurrIndexes(dbInfo, connWrite, indexInfo, targetTbls, true);
               toBeDeletedIndexes = indexMap;
            }
            else
            {
               // Restart case: the stored map still holds the definitions from before the first
               // drop, and those are returned. Only the indexes present now are read, without
               // saving, and dropped, so the stored rows are not overwritten with a partial set.
               toBeDeletedIndexes = getCurrIndexes(dbInfo, connWrite, indexInfo, targetTbls, false);
            }
         }
         else
         {
            // First run: the info table is created, then every current index is saved to it before
            // anything is dropped.
            indexInfo.createIndexInfoTable(connWrite);
            indexMap = getCurrIndexes(dbInfo, connWrite, indexInfo, targetTbls, true);
            toBeDeletedIndexes = indexMap;
         }

         // All indexes are dropped in one transaction, and only after their definitions were
         // saved.
         dropIndexes(dbInfo, connWrite, toBeDeletedIndexes);

         if (logger.isDebugEnabled())
         {
            long duration = System.currentTimeMillis() - start;
            logger.debug("backupAndRemoveIndexes finished. Time elapsed: " + Util.msToString(duration));
         }
      }
      finally
      {
         DbUtil.closeIgnoreFailure(logger, rs);
      }

      return indexMap;
   }

   /**
    * All indexes are rebuilt and the info table is emptied in one transaction, which is rolled
    * back if any statement fails.
    */
   public static void recreateIndexes(DbInfo dbInfo, Connection connWrite, IndexMap indexMap, String indexInfoTable)
      throws SQLException
   {
      logger.debug("recreateIndexes begins");
      long start = System.currentTimeMillis();

      boolean autocommit = connWrite.getAutoCommit();
      // The caller's autocommit setting is kept in a local and restored in the finally block,
      // whatever happens.
      connWrite.setAutoCommit(false);

      Statement stmt = connWrite.createStatement();

      try
      {
         Set indexNames = indexMap.keySet();
         Iterator iterNames = indexNames.iterator();
         while (iterNames.hasNext())
         {
            String indexName = (String) iterNames.next();
            String sql = getSQLCreateIndex(dbInfo, indexMap, indexName);

            logger.debug(sql);
            stmt.executeUpdate(sql);
         }

         // delete the records in config table
         IndexInfo indexInfo = new IndexInfo(indexInfoTable);
         logger.debug(indexInfo.sqlDeleteIndexInfo);

         // Emptying the info table only after the rebuilds means a failed run leaves the
         // definitions in place for the restart path of backupAndRemoveIndexes.
         stmt.executeUpdate(indexInfo.sqlDeleteIndexInfo);

         commit(logger, connWrite);

         if (logger.isDebugEnabled())
         {
            long duration = System.currentTimeMillis() - start;
            logger.debug("recreateIndexes finished. Time elapsed: " + Util.msToString(duration));
         }
      }
      catch (SQLException e)
      {

         // The exception is rethrown after the rollback, so the caller still sees the failure.
         rollback(logger, connWrite);
         throw e;
      }
      finally
      {
         closeIgnoreFailure(logger, stmt);
         connWrite.setAutoCommit(autocommit);
      }
   }

   /**
    * Example: primary key PK1 on S.T with columns A and B DESC gives "ALTER TABLE S.T ADD PRIMARY
    * KEY (A,B DESC)". A plain index IX on C gives "CREATE INDEX S.IX ON S.T (C)", or "CREATE INDEX
    * IX ON S.T (C)" on MSSQL. The first element decides which form is used.
    */
   private static String getSQLCreateIndex(DbInfo dbInfo, IndexMap indexMap, String indexName)
   {
      IndexInfo firstEle = indexMap.getFirstIndexElement(indexName);

      StringBuffer strBuf = new StringBuffer();

      if (firstEle.isPrimaryKey())
      {
         strBuf.append("ALTER TABLE ");
         strBuf.append(firstEle.getTableSchem()).append(".").append(firstEle.getTableName());
         strBuf.append(" ADD PRIMARY KEY (");
      }
      else if (firstEle.isConstraint())
      {
         strBuf.append("ALTER TABLE ");
         strBuf.append(firstEle.getTableSchem()).append(".").append(firstEle.getTableName());
         strBuf.append(" ADD UNIQUE (");
      }
      else
      {
         strBuf.append("CREATE INDEX ");
         // On MSSQL the index name is written without a schema prefix. The table in the ON clause
         // is still schema-qualified.
         if (!dbInfo.isMSSQL())
            strBuf.append(firstEle.getTableSchem()).append(".");

         strBuf.append(indexName);
         strBuf.append(" ON ").append(firstEle.getTableSchem()).append(".").append(firstEle.getTableName());
         strBuf.append(" (");
      }
      SortedMap indexElements = indexMap.getIndexByName(indexName);

      boolean isFirstColumn = true;
      Set keys = indexElements.keySet();
      Iterator key = keys.iterator();

      // Columns are joined with commas in the key order of the sorted map. " DESC" is added only
      // to columns flagged descending.
      while (key.hasNext())
      {
         String keyName = (String) key.next();
         IndexInfo indexInfo = (IndexInfo) indexElements.get(keyName);

         strBuf.append(isFirstColumn ? "" : ",");

         strBuf.append(indexInfo.getColumnName());
         strBuf.append(indexInfo.isDesc() ? " DESC" : "");

         isFirstColumn = false;
      }
      strBuf.append(")");

      return strBuf.toString();
   }

   /**
    * A constraint S.T/UQ1 gives "ALTER TABLE S.T DROP CONSTRAINT UQ1". A plain index IX gives
    * "DROP INDEX T.IX" on MSSQL and "DROP INDEX S.IX" elsewhere.
    */
   private static String getSQLDropIndex(DbInfo dbInfo, IndexMap toBeDeletedIndexes, String indexName)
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
         if (dbInfo.isMSSQL())
            strBuf.append(firstEle.getTableName()).append(".").append(indexName);
         else
            strBuf.append(firstEle.getTableSchem()).append(".").append(indexName);
      }
      return strBuf.toString();
   }

   private static void dropIndexes(DbInfo dbInfo, Connection connWrite, IndexMap toBeDeletedIndexes)
      throws SQLException
   {
      logger.debug("dropIndexes begins");

      boolean autocommit = connWrite.getAutoCommit();
      // The caller's autocommit setting is kept and restored in the finally block. On failure the
      // drops are rolled back where the database allows it, and the exception is rethrown.
      connWrite.setAutoCommit(false);

      Statement stmt = connWrite.createStatement();

      try
      {
         Set indexNames = toBeDeletedIndexes.keySet();
         Iterator iterNames = indexNames.iterator();
         while (iterNames.hasNext())
         {
            String indexName = (String) iterNames.next();
            String sql = getSQLDropIndex(dbInfo, toBeDeletedIndexes, indexName);

            logger.debug(sql);
            stmt.executeUpdate(sql);
         }

         commit(logger, connWrite);

         logger.debug("dropIndexes finished");
      }
      catch (SQLException e)
      {

         rollback(logger, connWrite);
         throw e;
      }
      finally
      {
         closeIgnoreFailure(logger, stmt);
         connWrite.setAutoCommit(autocommit);
      }
   }

   /**
    * Builds an IndexMap of one entry per index column for every target table. When saveToTable is
    * true, each entry is also written to the info table as it is read.
    */
   private static IndexMap getCurrIndexes(DbInfo dbInfo, Connection connWrite, IndexInfo indexInfo,
      String[] targetTbls, boolean saveToTable) throws SQLException
   {

      IndexMap indexMap = new IndexMap();
      ResultSet rs = null;
      try
      {
         for (int i = 0; i < targetTbls.length; i++)
         {

            String tblName = targetTbls[i];

            if (!dbInfo.isMSSQL())
            {
               // Unquoted identifiers are stored in upper case by DB2 and Oracle, so the lookup
               // pattern is upper-cased to match.
               tblName = targetTbls[i].toUpperCase();
            }

            DatabaseMetaData dbmd = connWrite.getMetaData();

            // Grab primary keys
            HashSet primaryKeys = new HashSet();
            // The names of the primary key constraints are gathered first, so the index rows read
            // next can be marked as primary keys.
            rs = dbmd.getPrimaryKeys(dbInfo.getCatalog(), dbInfo.getSchema(), tblName);
            while (rs.next())
            {
               primaryKeys.add(rs.getString("PK_NAME")); //$NON-NLS-1$
            }

            // The result set is set to null after closing, so the finally block does not close it
            // again.
            if (rs != null)
            {
               try
               {
                  rs.close();
                  rs = null;
               }
               catch (SQLException ignore)
               {
               }
            }

            // boolean unique, boolean approximate
            //
            // Each index column description has the following columns:
            // 1. TABLE_CAT(catalog) String => table catalog (may be null)
            // 2.TABLE_SCHEM(schema) String => table schema (may be null)
            // 3.TABLE_NAME String => table name
            // 4.NON-UNIQUE BOOLEAN => Can index values be non-unique. false
            // when TYPE is tableIndexStatistic
            // 5.INDEX_QUALIFIER String => index catalog (may be null); null
            // when TYPE is tableIndexStatistic
            // 6.INDEX_NAME String => index name; null when TYPE is
            // tableIndexStatistic
            // 7.TYPE short => index type:
            // - tableIndexStatistic - this identifies table statistics that are
            // returned in conjuction with a table's index descriptions
            // - tableIndexClustered - this is a clustered index
            // - tableIndexHashed - this is a hashed index
            // - tableIndexOther - this is some other style of index
            // 8.ORDINAL_POSITION short => column sequence number within index;
            // zero when TYPE is tableIndexStatistic
            // 9.COLUMN_NAME String => column name; null when TYPE is
            // tableIndexStatistic
            // 10.ASC_OR_DESC String => column sort sequence, "A" => ascending,
            // "D" => descending, may be null if sort sequence is not supported;
            // null when TYPE is tableIndexStatistic
            // 11.CARDINALITY int => When TYPE is tableIndexStatistic, then this
            // is the number of rows in the table; otherwise, it is the number
            // of unique values in the index.
            // 12.PAGES int => When TYPE is tablIndexStatisic then this is the
            // number of pages used for the table, otherwise it is the number
            // of pages used for the current index.
            // 13.FILTER_CONDITION String => Filter condition, if any. (may be
            // null)

            rs = dbmd.getIndexInfo(dbInfo.getCatalog(), dbInfo.getSchema(), tblName, false, false);

            while (rs.next())
            {
               short type = rs.getShort("TYPE"); //$NON-NLS-1$

               // table statistics returned in conjuction with index
               // description, skip these
               if (type == DatabaseMetaData.tableIndexStatistic)
                  continue;

               // Passing false for unique and approximate returns every index, not just unique
               // ones, with exact rather than estimated statistics.
               IndexInfo tblIndexInfo = indexInfo.getIndexFromMetadata(rs, dbInfo.dbType(), connWrite);

               if (primaryKeys.contains(tblIndexInfo.getIndexName()))
               {
                  // An index whose name matches a primary key constraint is flagged, so
                  // getSQLCreateIndex rebuilds it with ADD PRIMARY KEY.
                  tblIndexInfo.setPrimaryKey("T");
               }

               if (saveToTable)
               {
                  tblIndexInfo.storeIndexInfo(connWrite);
               }

               indexMap.add(tblIndexInfo);
            }
            // The result set is closed and nulled before the next table, so only one result set is
            // open at a time.
            closeIgnoreFailure(logger, rs);
            rs = null;
         }

         return indexMap;
      }
      finally
      {
         DB.closeIgnoreFailure(logger, rs);
      }
   }
}
