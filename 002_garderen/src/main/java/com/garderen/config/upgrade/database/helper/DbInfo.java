package com.garderen.config.upgrade.database.helper;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Detects the database vendor and the connection's default catalog and schema.
 */
public class DbInfo {

  public final static String DB2 = "DB2";
  public final static String ORA = "ORACLE";
  public final static String MSSQL = "MICROSOFT";

  private String dbType = "UNKNOWN";
  private String catalog = null;
  private String schema = null;
  private DatabaseMetaData dbmd = null;
  public final static int DB2_LOCATOR_REFRESH = 10000;
  private static final ContextLogger logger = LoggingManager
    .getContextLogger(DbInfo.class);

  public DbInfo(Connection connWrite) throws SQLException {
    dbmd = connWrite.getMetaData();
    String dbProductName = dbmd.getDatabaseProductName();

    String verboseStmt = "Database Product: " + dbProductName;
    Util.logDebugAndSysOut(logger, verboseStmt);

    // Substring match on the upper-cased product name; the first of DB2, ORACLE, MICROSOFT found
    // wins, and a null or unmatched name leaves "UNKNOWN".
    if (dbProductName != null) {
      dbProductName = dbProductName.toUpperCase();
      if (dbProductName.indexOf(DB2) != -1) {
        this.dbType = DB2;
      } else if (dbProductName.indexOf(ORA) != -1) {
        this.dbType = ORA;
      } else if (dbProductName.indexOf(MSSQL) != -1) {
        this.dbType = MSSQL;
      }
    }

    verboseStmt = "Database Type: " + dbType;
    Util.logDebugAndSysOut(logger, verboseStmt);

    if (dbmd.supportsBatchUpdates())
      verboseStmt = "Database supports batch update";
    else
      verboseStmt = "Database does not support batch update";

    Util.logDebugAndSysOut(logger, verboseStmt);
    determineCatalogSchema(connWrite);
  }

  /**
   * Creates a table with an unqualified name so it lands in the default schema, then reads its
   * catalog and schema back from the metadata.
   */
  private void determineCatalogSchema(Connection connWrite) throws SQLException {
    // "V" plus the current milliseconds keeps the name unlikely to collide and made of upper case
    // and digits only, so the lookup matches on databases that fold unquoted names to upper case.
    String randomTbl = "V" + System.currentTimeMillis();
    String crTblSql = "CREATE TABLE " + randomTbl + "(ID INT)";
    String rmTblSql = "DROP TABLE " + randomTbl;

    Statement stmt = connWrite.createStatement();
    try {
      stmt.executeUpdate(crTblSql);

      // Closed here because stmt is reassigned for the drop; the finally below closes only the
      // second statement.
      DbUtil.closeIgnoreFailure(logger, stmt);

      // select this new table
      // Retrieves a description of all the tables available in the given
      // catalog.
      // catalog: a catalog name; "" retrieves those without a catalog;
      // null means drop catalog name from the selection criteria
      // schemaPattern: a schema name pattern; "" retrieves those without a
      // schema; null means drop schema name from the selection criteria
      // tableNamePattern: a table name pattern
      // types: a list of table types to include; null returns all types
      // returns ResultSet - each row is a table description
      String[] tableTypes = { "TABLE" };
      ResultSet rs = dbmd.getTables(null, null, randomTbl, tableTypes);
      try {
        // Each row contains
        // TABLE_CAT(catalog) --> String => table catalog (may be null)
        // TABLE_SCHEM(schema) --> String => table schema (may be null)
        // TABLE_NAME --> String => table name
        // TABLE_TYPE --> String => table type. Typical types are "TABLE",
        // "VIEW", "SYSTEM TABLE",
        // "GLOBAL TEMPORARY", "LOCAL TEMPORARY", "ALIAS",
        // "SYNONYM".
        // REMARKS --> String => explanatory comment on the table

        // only the first of these
        if (rs.next()) {
          // If no row is found both stay null, which later metadata calls treat as no filter on
          // catalog or schema.
          this.catalog = rs.getString("TABLE_CAT");
          this.schema = rs.getString("TABLE_SCHEM");
        }
      } finally {
        DbUtil.closeIgnoreFailure(logger, rs);
      }

      // remove this new table
      stmt = connWrite.createStatement();
      stmt.executeUpdate(rmTblSql);
      // DbUtil.commit skips the commit when auto-commit is on.
      DbUtil.commit(logger, connWrite);
    } finally {
      DbUtil.closeIgnoreFailure(logger, stmt);
    }

    if (logger.isDebugEnabled()) {
      logger.debug("Default CATALOG = " + this.catalog);
      logger.debug("Default SCHEMA  = " + this.schema);
    }
  }

  /**
   * Reference comparison holds because dbType is only ever assigned these constants or the
   * "UNKNOWN" literal.
   */
  public boolean isDB2() {
    return (this.dbType == DbInfo.DB2);
  }

  public boolean isORA() {
    return (this.dbType == DbInfo.ORA);
  }

  public boolean isMSSQL() {
    return (this.dbType == DbInfo.MSSQL);
  }

  public String dbType() {
    return this.dbType;
  }

  public String getCatalog() {
    return this.catalog;
  }

  public String getSchema() {
    return this.schema;
  }
}
