package com.garderen.rms.common.util.db;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.sql.db.DBType;
import com.garderen.rms.common.sql.db.SimpleDBTypeMapper;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * A collection of utility methods relating to datamart operations.
 */
public class DatamartUtils
{
    /**
     * Logging category
     */
    private static final ContextLogger mLog = ContextLogger.getLogger(
            DatamartUtils.class);


    /**
     * Returns a list of all user event tables that are present in the datamart.
     *
     * @param cxn A database connection.
     * @throws java.sql.SQLException
     */
    public static String[] getUserEventTables(Connection cxn) throws SQLException
    {
        DBType dbType = SimpleDBTypeMapper.getDBType(cxn);
        String matchStr;

        String cxnClass = cxn.getClass().getName();
        // The Oracle escape pattern depends on the driver's connection class name, not on dbType
        // alone.
        boolean isOracleDD = cxnClass.equals(
            "com.garderen.jdbc.oracle.OracleConnection");

        // getTables takes LIKE patterns in which "_" matches any single character. Each branch
        // escapes it so that only names starting with the literal "UE_" match: "UE_X" matches,
        // "UEAX" does not.
        if (dbType == DBType.MSSQL)
        {
            matchStr = "UE[_]%";
        }
        else if (dbType == DBType.ORACLE)
        {
            if (isOracleDD)
            {
                // At run time the Java literal "UE\\_%" is UE\_%, a backslash-escaped underscore.
                matchStr = "UE\\_%";
            }
            else
            {
                matchStr = "UE/_%";
            }
        }
        else if (dbType == DBType.DB2)
        {
            matchStr = "UE\\_%";
        }
        else if (dbType == DBType.POSTGRESQL)
        {
            matchStr = "UE\\_%";
        }
        else
        {
            // Unsupported databases throw instead of falling back to an unescaped pattern, which
            // would also match names like "UEAX".
            throw new SQLException("Unknown database type.");
        }

        // A null schema means the schema name is not used to narrow the search, as getTables
        // defines. The result is null, not an empty array, when no table matches.
        return getMatchingTables(cxn, matchStr, null);
    }


    /**
     * Given a pattern, return the list of tables that match this pattern
     * using JDBC getTables().
     *
     * @param conn a database connection
     * @param pattern the pattern to search for
     * @param schemaName the schema to use when searching tables
     * @return the list of all matching table names, or null if the pattern
     * did not return any tables
     * @throws java.sql.SQLException
     * @see java.sql.DatabaseMetaData#getTables(
     *     java.lang.String, java.lang.String,
     *     java.lang.String, java.lang.String[])
     */
    private static String[] getMatchingTables(Connection conn,
                                              String pattern,
                                              String schemaName)
        throws SQLException
    {
        ResultSet rs = null;
        List l = new ArrayList();

        mLog.debug("Looking for tables in the database using pattern \"" +
                   pattern + "\" and schema \"" + schemaName + "\"");

        try
        {
            DatabaseMetaData md = conn.getMetaData();
            // The search covers the connection's current catalog and the type "TABLE" only, so
            // views are not returned.
            rs = md.getTables(conn.getCatalog(),
                              schemaName,
                              pattern,
                              new String[] {"TABLE"});

            while (rs.next())
            {
                String name = rs.getString("TABLE_NAME");
                l.add(name);
            }

            mLog.debug("Found " + l.size() + " tables matching " +
                       "pattern \"" + pattern + "\"");

            if (l.size() == 0)
            {
                return null;
            }
            else
            {
                String[] names = new String[l.size()];
                return (String[])l.toArray(names);
            }
        }
        finally
        {
            // The result set is closed even when reading it throws; the connection itself belongs
            // to the caller and stays open.
            if (rs != null)
            {
                rs.close();
            }
        }
    }
}
