/*
 * Creates and drops the two preferences tables through JDBC, building column types from the Dbms
 * dialect helper that env returns. install runs its DDL in a fixed order: the key/value table, its
 * nodeId index and an optional dialect statement, then the node table, its unique id constraint,
 * its userName index and another optional dialect statement. Each later step needs the table
 * created before it. Every statement is closed as soon as it runs and the shared stmt variable is
 * set to null, so the finally block closes only a statement left open by a failure. uninstall
 * drops the key/value table first, then the node table.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * VgnPreferencesDao. This class contains methods to work
 * with the preferences tables   
 */
public class VgnPreferencesDao {
    
    /**
     * Rows here point to a node through nodeId, which uses the same char(40) type as the id column
     * of the node table.
     */
    static final String PREFERENCES_KEY_VALUE = "vgnPreferencesKeyValue";
    static final String PREFERENCES_NODE = "vgnPreferencesNode";

    /**
     * The public table name refers to the node table, not the key/value table.
     */
    public static final String TABLE_NAME = PREFERENCES_NODE;
    /**
     * Install the preferences tables
     *
     * @param env an <code>Environ</code> context
     * @exception java.sql.SQLException if a sql error occurs
     */
    public static void install(EnvironBase env) throws SQLException {
       
        String query;
        // Column types, index SQL and the optional extra statements all come from this dialect
        // object, so the generated SQL depends on the configured database.
        Dbms dbms = env.getDbms();
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            query = "create table " + PREFERENCES_KEY_VALUE + " (" +
                "nodeId " + dbms.getCharType(40) + " not null, " +
                "prefKey " + dbms.getStringType(80) + " not null, " +
                "prefValue " + dbms.getClobType() + " not null" +
                ")";
            stmt = conn.prepareStatement(query);
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {}
            }
            // Setting stmt to null after the close stops the finally block from closing an already
            // closed statement.
            stmt = null;
            
            String[] columns = {"nodeId"};
            // The index on nodeId supports fetching all pairs of one node; the two false flags are
            // passed to the dialect unchanged.
            String indexSql = env.getDbms().getIndexSQL("vgnPrefsKeyValIdx", 
                    PREFERENCES_KEY_VALUE, columns, false, false);
            stmt = conn.prepareStatement(indexSql);
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {}
            }
            stmt = null;

            String volstr = dbms.getVolatile(PREFERENCES_KEY_VALUE);
            // An empty string means the dialect has no extra statement for this table, and the
            // step is skipped; a null would throw a NullPointerException here.
            if (volstr.length() > 0) {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException e) {}
                }
                stmt = null;
            }
            
            // Only id is declared not null. userName, nodeName and parentPath take the dialect's
            // nullable marker, and parentPath allows up to 1024 characters.
            query = "create table " + PREFERENCES_NODE + " (" +
                "id " + dbms.getCharType(40) + " not null, " +
                "userName " + dbms.getStringType(80) + " " + dbms.nullable() + ", " +
                "nodeName " + dbms.getStringType(80) + " " + dbms.nullable() + ", " +
                "parentPath " + dbms.getStringType(1024) + " " + dbms.nullable() +
                ")";
            stmt = conn.prepareStatement(query);
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {}
            }
            stmt = null;

            // The constraint can only be added once the create statement has run. After that, the
            // database rejects a second row with the same id.
            stmt = conn.prepareStatement("alter table " + PREFERENCES_NODE + " add unique (id)");
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {}
            }
            stmt = null;
            
            String[] pnColumns = {"userName"};
            String nIndexSql = env.getDbms().getIndexSQL("vgnPrefsNodeIdx", 
                    PREFERENCES_NODE, pnColumns, false, false);
            stmt = conn.prepareStatement(nIndexSql);
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {}
            }
            stmt = null;

            volstr = dbms.getVolatile(PREFERENCES_NODE);
            if (volstr.length() > 0) {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException e) {}
                }
                stmt = null;
            }
        }
        catch (SQLException e) {
            // The error reaches the caller unchanged. Statements that already ran are not undone
            // here, so a failure on the node table leaves the key/value table in place.
            throw e;
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e2) {
                }
            }
        }
    }

    /**
     * Uninstall the preferences tables
     *
     * @param env an <code>Environ</code> context
     */
    public static void uninstall(EnvironBase env) {
        
        String query;
        PreparedStatement stmt = null;
        
        try {
            Connection conn = env.getConnection();
            // The key/value table is dropped first. If this drop fails, control jumps to the catch
            // and the node table is not dropped.
            query = "drop table " + PREFERENCES_KEY_VALUE;
            stmt = conn.prepareStatement(query);
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {}
            }
            stmt = null;
            
            query = "drop table " + PREFERENCES_NODE;
            stmt = conn.prepareStatement(query);
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {}
            }
            stmt = null;
        }
        catch (SQLException e) {
            // The error is printed and swallowed, so uninstall returns normally even when a drop
            // failed.
            e.printStackTrace();
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e2) {
                }
            }
        }
    }
}
