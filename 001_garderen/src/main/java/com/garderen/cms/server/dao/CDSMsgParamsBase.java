/*
 * Manages one table of name/value pairs keyed by cdsId, through static JDBC helpers that each take
 * an EnvironBase for both the connection and the database dialect. install creates the table, adds
 * a unique constraint on (cdsId, name) and runs any volatile statement the dialect supplies, while
 * uninstall drops the table. The row methods build SQL around getTableName(env), bind parameters
 * with a running index n, and close each statement and result set in finally blocks, leaving the
 * connection from env open. Rows go in and come out as CDSMsgParamsRow objects, and their
 * modification flags are cleared after a load.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CDSMsgParamsBase
{
    /**
     * The table and column names here are repeated literally in the SQL strings below, so renaming
     * one means editing both.
     */
    public static final String TABLE_NAME = "vgnCDSMsgParams";
    public static final String COL_CDSID = "cdsId";
    public static final String COL_NAME = "name";
    public static final String COL_VAL = "val";
    /**
     * Runs three statements in order: create the table, add the unique constraint, then the
     * volatile statement if the dialect returns one. The constraint must follow the create because
     * it alters the new table. Any SQLException propagates and leaves the steps that already ran
     * in place.
     */
    public static void install(EnvironBase env) throws SQLException
    {
        Connection conn;
        PreparedStatement stmt = null;
        try {
            conn = env.getConnection();
            // Column types come from env.getDbms(), so the DDL text follows the dialect: a
            // 40-character fixed cdsId, then string columns of lengths 16 for name and 80 for val.
            stmt = conn.prepareStatement("create table vgnCDSMsgParams (cdsId " + env.getDbms().getCharType(40) + " not null, " + "name " + env.getDbms().getStringType(16) + " not null, " + "val " + env.getDbms().getStringType(80) + " not null)");
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
            // Clearing the reference after each close keeps the finally block from closing the
            // same statement a second time.
            stmt = null;
            // With this constraint a cdsId holds at most one value per name, so a second insert of
            // the same pair fails and findParameter sees at most one row.
            stmt = conn.prepareStatement("alter table vgnCDSMsgParams add unique (cdsId, name)");
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
            stmt = null;
            String volstr = env.getDbms().getVolatile("vgnCDSMsgParams");
            // An empty string from getVolatile means the dialect needs no extra statement, so
            // nothing is prepared.
            if (volstr.length() > 0) {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {}
                }
                stmt = null;
            }
        }
        catch (SQLException ex) {
            throw ex;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
        }
    }
    /**
     * Errors from the drop, such as a table that does not exist, are printed and swallowed, so
     * uninstall never throws.
     */
    public static void uninstall(EnvironBase env)
    {
        Connection conn;
        PreparedStatement stmt = null;
        try {
            conn = env.getConnection();
            stmt = conn.prepareStatement("drop table vgnCDSMsgParams");
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
            stmt = null;
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
        }
    }
    /**
     * Returns the same name whether or not isSnapshot is set; the env overload below likewise
     * ignores its argument.
     */
    public static String getTableName(boolean isSnapshot)
    {
        return TABLE_NAME;
    }
    /*method*/ public static String getTableName(EnvironBase env) throws SQLException
    {
        return TABLE_NAME;
    }
    /*method*/ public static void insert(EnvironBase env, CDSMsgParamsRow row) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            // Parameters are bound in the column order cdsId, name, val, with n counting from 1 to
            // 3.
            stmt = conn.prepareStatement("insert into " + getTableName(env) + " " + "(cdsId, name, val) " + "values (?, ?, ?)");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getCdsId());
            stmt.setString(n++, row.getName());
            stmt.setString(n++, row.getVal());
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
        }
    }
    /**
     * Deletes only a row matching all three values; because (cdsId, name) is unique, that is at
     * most one row.
     */
    public static void remove(EnvironBase env, ObjectId argCdsId, String argName, String argVal) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where cdsId = ? AND name = ? AND val = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argCdsId);
            stmt.setString(n++, argName);
            stmt.setString(n++, argVal);
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
        }
    }
    public static boolean exists(EnvironBase env, ObjectId argCdsId, String argName, String argVal) throws SQLException
    {
        boolean result;
        Connection conn = env.getConnection();
        // count(*) yields one row even when nothing matches, so the !rs.next() branch is only a
        // guard; a count of 1 gives true and 0 gives false.
        PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where cdsId = ? AND name = ? AND val = ?");
        ResultSet rs = null;
        result = false;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argCdsId);
            stmt.setString(n++, argName);
            stmt.setString(n++, argVal);
            rs = stmt.executeQuery();
            if (!rs.next()) {
                return false;
            }
            result = rs.getInt(1) != 0;
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
        }
        return result;
    }
    /**
     * Returns null when no row has this cdsId and name; otherwise returns the stored val, read
     * through the dialect's getString.
     */
    public static String findParameter(EnvironBase env, ObjectId argCdsId, String argName) throws SQLException
    {
        String result;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select val from " + getTableName(env) + " " + "where cdsId = ? AND name = ?");
        ResultSet rs = null;
        result = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argCdsId);
            stmt.setString(n++, argName);
            rs = stmt.executeQuery();
            if (!rs.next()) {
                return result;
            }
            result = env.getDbms().getString(rs, 1);
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
        }
        return result;
    }
    /*method*/ public static CDSMsgParamsRow[] findById(EnvironBase env, ObjectId argCdsId) throws SQLException
    {
        // Collects every row for the cdsId in result-set order and returns an empty array, not
        // null, when none match.
        CDSMsgParamsRow row;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select cdsId, name, val from " + getTableName(env) + " " + "where cdsId = ?");
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argCdsId);
            rs = stmt.executeQuery();
            List result = new ArrayList();
            while (rs.next()) {
                row = new CDSMsgParamsRow();
                n = 1;
                row.setCdsId(ServerObjectId.fromResultSet(rs, n++));
                row.setName(env.getDbms().getString(rs, n++));
                row.setVal(env.getDbms().getString(rs, n++));
                // clean resets the flags that the three setters just raised, so a freshly loaded
                // row reports modified() as false.
                row.clean();
                result.add(row);
            }
            // Sizing the array to the list lets toArray fill it directly instead of allocating
            // another.
            CDSMsgParamsRow[] array = new CDSMsgParamsRow[result.size()];
            return (CDSMsgParamsRow[])result.toArray(array);
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
        }
    }
    /*method*/ public static void removeById(EnvironBase env, ObjectId argCdsId) throws SQLException
    {
        // Deletes all name/value pairs for the cdsId at once; when no rows match, nothing is
        // deleted and no error is raised.
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where cdsId = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argCdsId);
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
        }
    }
}
