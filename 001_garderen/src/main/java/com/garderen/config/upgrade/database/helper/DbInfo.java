/*
 * Inspects a database connection once, at construction. It classifies the product name into one of
 * four known types and logs whether batch updates are supported. It then finds the default catalog
 * and schema by creating a scratch table and looking it up in the metadata. Callers then test the
 * type through the is methods and read the catalog and schema through their getters.
 */
package com.garderen.config.upgrade.database.helper;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Class to detect global Db info at start of run Every time run for different Db, corresponding msgs will be printed static definitions for DB Product
 */
public class DbInfo
{

    public static final String  DB2 = "DB2";
    public static final String  ORA = "ORACLE";
    public static final String  MSSQL = "MICROSOFT";
    public static final String  POSTGRESQL = "POSTGRESQL";

    private String              dbType;
    private String              catalog;
    private String              schema;
    private DatabaseMetaData    dbmd;

    public static final int     DB2_LOCATOR_REFRESH = 10000;

    private static final ContextLogger logger = LoggingManager.getContextLogger(DbInfo.class);


    public DbInfo(Connection connWrite) throws SQLException
    {
        dbType = "UNKNOWN";
        catalog = null;
        schema = null;
        dbmd = null;

        dbmd = connWrite.getMetaData();

        String dbProductName = dbmd.getDatabaseProductName();
        String verboseStmt = "Database Product: " + dbProductName;
        Util.logDebugAndSysOut(logger, verboseStmt);

        // Matching is by substring of the upper-cased product name, tested in the order DB2,
        // ORACLE, MICROSOFT, POSTGRESQL, and the first match wins; a null or unmatched name leaves
        // dbType as UNKNOWN.
        if (dbProductName != null)
        {
            dbProductName = dbProductName.toUpperCase();
            if (dbProductName.indexOf(DB2) != -1)
            {
                dbType = DB2;
            }
            else if (dbProductName.indexOf(ORA) != -1)
            {
                dbType = ORA;
            }
            else if (dbProductName.indexOf(MSSQL) != -1)
            {
                dbType = MSSQL;
            }
            else if (dbProductName.indexOf(POSTGRESQL) != -1)
            {
                dbType = POSTGRESQL;
            }
        }

        verboseStmt = "Database Type: " + dbType;
        Util.logDebugAndSysOut(logger, verboseStmt);

        if (dbmd.supportsBatchUpdates())
        {
            verboseStmt = "Database supports batch update";
        }
        else
        {
            verboseStmt = "Database does not support batch update";
        }
        Util.logDebugAndSysOut(logger, verboseStmt);

        // detect the default CATALOG and SCHEMA
        determineCatalogSchema(connWrite);
    }

    // determine the default CATALOG and SCHEMA
    // DatabaseMetaData does not offer a direct way
    private void determineCatalogSchema(Connection connWrite) throws SQLException
    {
        // create a temporary table first that we can search later

        String randomTbl = "V" + System.currentTimeMillis();
        // The scratch table is named V followed by the current time in milliseconds, so each run
        // uses a new name.
        String crTblSql = "CREATE TABLE " + randomTbl + "(ID INT)";
        String rmTblSql = "DROP TABLE " + randomTbl;

        Statement stmt = connWrite.createStatement();
        try
        {
            stmt.executeUpdate(crTblSql);
            // The create statement is closed and stmt is later replaced by a new one for the drop;
            // the outer finally closes whichever statement is current.
            DbUtil.closeIgnoreFailure(logger, stmt);

            String[] tableTypes =  { "TABLE" };
            // Null catalog and schema patterns search every catalog and schema; the first matching
            // row supplies TABLE_CAT and TABLE_SCHEM, and if no row matches, both stay null.
            ResultSet rs = dbmd.getTables(null, null, randomTbl, tableTypes);
            try
            {
                if (rs.next())
                {
                    catalog = rs.getString("TABLE_CAT");
                    schema  = rs.getString("TABLE_SCHEM");
                }
            }
            finally
            {
                DbUtil.closeIgnoreFailure(logger, rs);
            }

            stmt = connWrite.createStatement();
            stmt.executeUpdate(rmTblSql);
            // The drop of the scratch table is committed here on connWrite.
            DbUtil.commit(logger, connWrite);
        }
        finally
        {
            DbUtil.closeIgnoreFailure(logger, stmt);
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("Default CATALOG = " + catalog);
            logger.debug("Default SCHEMA  = " + schema);
        }
    }

    /**
     * Check if DB is DB2
     */
    public boolean isDB2()
    {
        // Reference comparison works because dbType is only ever assigned one of these constants
        // or the UNKNOWN literal, and only in the constructor.
        return (dbType == DB2);
    }

    /**
     * Check if DB is Oracle
     */
    public boolean isORA()
    {
        return (dbType == ORA);
    }

    /**
     * Check if DB is MSSQL
     */
    public boolean isMSSQL()
    {
        return (dbType == MSSQL);
    }

    /**
     * Check if DB is POSTGRESQL
     */
    public boolean isPOSTGRESQL()
    {
        return (dbType == POSTGRESQL);
    }

    /**
     * Get DB Type
     */
    public String dbType()
    {
        return dbType;
    }

    /**
     * Get default CATALOG
     */
    public String getCatalog()
    {
        return catalog;
    }

    /**
     * Get default SCHEMA
     */
    public String getSchema()
    {
        return schema;
    }

}
