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
 * Static helpers for looking up tables through the JDBC metadata of a live connection.
 */
public class DatamartUtils {
    private static final ContextLogger mLog = ContextLogger.getLogger(DatamartUtils.class);
    
    /**
     * Get user event tables (matching UE_%) from the current database.
     * @param cxn Database connection object
     * @return Array of table names
     * @throws SQLException
     */
    public static String[] getUserEventTables(Connection cxn) throws SQLException {
        DBType dbType = SimpleDBTypeMapper.getDBType(cxn);
        String cxnClass = cxn.getClass().getName();
        // Oracle needs a different LIKE escape depending on the driver, so the connection's class
        // name is checked against this driver class.
        boolean isOracleDD = cxnClass.equals("com.garderen.jdbc.oracle.OracleConnection");
        String matchStr;
        // In a getTables pattern "_" is a single-character wildcard, so each database escapes it
        // in its own way to match a literal "UE_" prefix.
        if (dbType == DBType.MSSQL) { 
            matchStr = "UE[_]%"; 
        } else if (dbType == DBType.ORACLE) { 
            if (isOracleDD) {
                matchStr = "UE\\_%";
            } else {
                matchStr = "UE/_%"; 
            }
        } else if (dbType == DBType.DB2) {
            matchStr = "UE\\_%";
        } else {
            // Any other database type fails here, before any metadata query is made.
            throw new SQLException("Unknown database type.");
        }
        // A null schema means the search is not narrowed by schema. The result is null, not an
        // empty array, when nothing matches.
        return getMatchingTables(cxn, matchStr, null);
    }
    
    /**
     * Get a list of matching tables that are found on the current
     * database.
     * @param conn DBMS connection object
     * @param pattern Look for pattern (use wildcard SQL character)
     * @param schemaName Specific schema name to look in
     * @return Array of table names matching pattern
     * @throws SQLException
     */
    private static String[] getMatchingTables(Connection conn, String pattern, String schemaName) throws SQLException {
        ResultSet rs = null;
        List l = new ArrayList();
        
        mLog.debug("Looking for tables in the database using pattern \"" + pattern + "\" and schema \"" + schemaName + "\"");

        try {
            // Connect to and query the against the database meta data
            // to get a list of the current database tables.
            DatabaseMetaData md = conn.getMetaData();
            // Searches only the connection's current catalog and only the "TABLE" type, so views
            // are not returned.
            rs = md.getTables(conn.getCatalog(), schemaName, pattern, new String[] {"TABLE"});
            while (rs.next()) { l.add(rs.getString("TABLE_NAME")); }
            
            // Print result.
            mLog.debug("Found " + l.size() + " tables matching pattern \"" + pattern + "\"");
            
            // Return list of table names.
            if (l.size() == 0) { return null; }
            // Reached only when at least one name was found.
            String[] names = new String[l.size()];
            return (String[]) l.toArray((String[]) names); 
        } finally {
            // The result set is closed even when reading it throws. The connection stays open and
            // belongs to the caller.
            if (rs != null) { rs.close(); }
        }
    }
}
