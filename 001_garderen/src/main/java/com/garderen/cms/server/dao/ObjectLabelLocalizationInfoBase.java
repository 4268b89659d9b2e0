/*
 * Creates, drops, reads and writes rows of the label localization table, where each row is keyed
 * by label id plus locale and holds one optional name. Every data method takes its connection from
 * the EnvironBase, builds SQL from the column constants and getTableName, and binds the two key
 * ids through ServerObjectId. Each method closes its statement in a finally block but never closes
 * the connection. Reads copy columns into an ObjectLabelLocalizationInfoRow and then call clean on
 * it, so the change flags start false and updateByPrimaryKey writes only what changes afterwards.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ObjectLabelLocalizationInfoBase
{
    /**
     * The subclass and every statement here use this name; the column constants below must match
     * the names used in the create statement.
     */
    public static final String TABLE_NAME = "vgnObjectLabelLocalizationInfo";

    public static final String COL_OBJECTLABELID = "objectLabelId";
    public static final String COL_LOCALE = "locale";
    public static final String COL_NAME = "name";

    /**
     * Creates the table with two not-null 40-character key columns and a nullable 128-character
     * name, taking each type from the DBMS helper so the DDL fits the target database. If the DBMS
     * returns a non-empty volatile statement for the table, that statement is run as a second
     * step.
     */
    public static void install(EnvironBase env)
            throws SQLException
    {
        PreparedStatement stmt = null;

        try
        {
            Connection conn = env.getConnection();

            stmt = conn.prepareStatement(
                "create table " +
                TABLE_NAME +
                " (objectLabelId " +
                env.getDbms().getCharType(40) +
                " " +
                "not null" +
                ", " +
                "locale " +
                env.getDbms().getCharType(40) +
                " " +
                "not null" +
                ", " +
                "name " +
                env.getDbms().getStringType(128) +
                " " +
                env.getDbms().nullable() +
                ")");
            stmt.executeUpdate();

            // Closing here and nulling the variable frees the first statement before the second is
            // prepared, and stops the finally block from closing it a second time.
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
            stmt = null;

            String volstr = env.getDbms().getVolatile(TABLE_NAME);

            // An empty string means the DBMS wants no extra statement, so nothing more runs.
            if (volstr.length() > 0)
            {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();

                if (stmt != null)
                {
                    try { stmt.close(); } catch (SQLException ignore) {}
                }
                stmt = null;
            }
        }
        catch (SQLException ex)
        {
            // The exception is rethrown unchanged; the finally block still closes any open
            // statement.
            throw ex;
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Drops the table. Any SQLException, for example when the table is absent, is printed and
     * swallowed, so callers never see a failure.
     */
    public static void uninstall(EnvironBase env)
    {
        PreparedStatement stmt = null;

        try
        {
            Connection conn = env.getConnection();

            stmt = conn.prepareStatement(
                "drop table " +
                TABLE_NAME);
            stmt.executeUpdate();

        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Both overloads return the same fixed name; the argument has no effect on the result.
     */
    public static String getTableName(boolean isSnapshot)
    {
        return TABLE_NAME;
    }

    public static String getTableName(EnvironBase env)
            throws SQLException
    {
        return TABLE_NAME;
    }

    /**
     * Inserts all three columns from the row regardless of its change flags; the key ids are bound
     * through ServerObjectId and the name is bound as a string.
     */
    public static void insert(EnvironBase env, ObjectLabelLocalizationInfoRow row)
            throws SQLException
    {
        Connection conn = env.getConnection();
        int n;

        PreparedStatement stmt = null;

        try
        {
            stmt = conn.prepareStatement(
                "insert into " +
                getTableName(env) + " " +
                "(" + COL_OBJECTLABELID + ", " +
                COL_LOCALE + ", " +
                COL_NAME + ") " +
                "values (?, ?, ?)");

            n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getObjectLabelId(), true);
            ServerObjectId.setParameter(stmt, n++, row.getLocale(), true);
            stmt.setString(n++, row.getName());

            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Writes only the name column, and only when its change flag is set; the key columns appear in
     * the where clause with the row's current values. A row with no change flags returns before
     * any SQL is built.
     */
    public static void updateByPrimaryKey(EnvironBase env, ObjectLabelLocalizationInfoRow row)
            throws SQLException
    {
        if (!row.modified())
        {
            return;
        }

        Connection conn = env.getConnection();
        StringBuffer buf = new StringBuffer();
        String sep = "";
        int n;

        buf.append("update " + getTableName(env) + " set ");
        if (row.modName())
        {
            buf.append(sep + COL_NAME + " = ?");
            sep = ",";
        }
        // With the name changed, the SQL is update vgnObjectLabelLocalizationInfo set name = ?
        // where objectLabelId = ? AND locale = ?, binding the name at 1 and the two keys at 2 and
        // 3.
        buf.append(" where objectLabelId = ? AND locale = ?");
        PreparedStatement stmt = null;

        try
        {
            stmt = conn.prepareStatement(buf.toString());

            // Binding must follow the order of the SQL: the optional name first, then the two key
            // columns.
            n = 1;
            if (row.modName())
            {
                stmt.setString(n++, row.getName());
            }

            ServerObjectId.setParameter(stmt, n++, row.getObjectLabelId(), true);
            ServerObjectId.setParameter(stmt, n++, row.getLocale(), true);
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }

    // end updateByPrimaryKey()

    public static void removeByPrimaryKey(EnvironBase env, ObjectId argObjectLabelId, ObjectId argLocale)
            throws SQLException
    {
        // Deletes the row matching both key parts; the update count is not checked, so a missing
        // row is not reported as an error.
        Connection conn = env.getConnection();
        int n;

        PreparedStatement stmt = null;

        try
        {
            stmt = conn.prepareStatement(
                "delete from " +
                getTableName(env) + " " +
                "where objectLabelId = ? AND locale = ?");

            n = 1;
            ServerObjectId.setParameter(stmt, n++, argObjectLabelId, true);
            ServerObjectId.setParameter(stmt, n++, argLocale, true);

            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Returns true when at least one row has both key values; an empty result also gives false.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argObjectLabelId, ObjectId argLocale)
            throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();
        int n;

        PreparedStatement stmt = conn.prepareStatement(
            "select count(*) from " +
            getTableName(env) + " " +
            "where objectLabelId = ? AND locale = ?");

        ResultSet rs = null;
        try
        {
            n = 1;
            ServerObjectId.setParameter(stmt, n++, argObjectLabelId, true);
            ServerObjectId.setParameter(stmt, n++, argLocale, true);

            rs = stmt.executeQuery();
            if (!rs.next()) return false;
            result = rs.getInt(1) != 0;
        }
        finally
        {
            if (rs != null) try { rs.close(); } catch (SQLException ignore) {}
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
        }

        return result;
    }

    /**
     * Fills the caller's row from the matching row and returns true, or returns false and leaves
     * the row untouched when nothing matches. The name is read through the DBMS helper rather than
     * directly from the result set.
     */
    public static boolean findByPrimaryKey(EnvironBase env, ObjectLabelLocalizationInfoRow row,
                                           ObjectId argObjectLabelId, ObjectId argLocale)
            throws SQLException
    {
        Connection conn = env.getConnection();
        int n;

        PreparedStatement stmt = conn.prepareStatement(
            "select objectLabelId, locale, name from " +
            getTableName(env) + " " +
            "where objectLabelId = ? AND locale = ?");

        ResultSet rs = null;
        try
        {
            n = 1;
            ServerObjectId.setParameter(stmt, n++, argObjectLabelId, true);
            ServerObjectId.setParameter(stmt, n++, argLocale, true);

            rs = stmt.executeQuery();
            if (!rs.next()) return false;

            n = 1;

            row.setObjectLabelId(ServerObjectId.fromResultSet(rs, n++));
            row.setLocale(ServerObjectId.fromResultSet(rs, n++));
            row.setName(env.getDbms().getString(rs, n++));

            // Clearing the flags after loading marks the row as unchanged, so an immediate
            // updateByPrimaryKey does nothing.
            row.clean();
        }
        finally
        {
            if (rs != null) try { rs.close(); } catch (SQLException ignore) {}
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
        }

        return true;
    }

    /**
     * Same read as findByPrimaryKey, but when auto-commit is off the DBMS row-lock fragments are
     * added: one after the table name and one after the where clause.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env,
                                                   ObjectLabelLocalizationInfoRow row,
                                                   ObjectId argObjectLabelId,
                                                   ObjectId argLocale)
            throws SQLException
    {
        Connection conn = env.getConnection();
        int n;

        String withRowLockSql = new String();
        String forRowLockSql = new String();

        // With auto-commit on, both fragments stay empty and the query is an ordinary select.
        if (!conn.getAutoCommit())
        {
            withRowLockSql = env.getDbms().getWithRowLock();
            forRowLockSql = env.getDbms().getForRowLock();
        }

        PreparedStatement stmt = conn.prepareStatement(
            "select objectLabelId, locale, name from " +
            getTableName(env) + " " + withRowLockSql +
            " where objectLabelId = ? AND locale = ? " + forRowLockSql);

        ResultSet rs = null;
        try
        {
            n = 1;
            ServerObjectId.setParameter(stmt, n++, argObjectLabelId, true);
            ServerObjectId.setParameter(stmt, n++, argLocale, true);

            rs = stmt.executeQuery();
            if (!rs.next()) return false;

            n = 1;

            row.setObjectLabelId(ServerObjectId.fromResultSet(rs, n++));
            row.setLocale(ServerObjectId.fromResultSet(rs, n++));
            row.setName(env.getDbms().getString(rs, n++));

            row.clean();
        }
        finally
        {
            if (rs != null) try { rs.close(); } catch (SQLException ignore) {}
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore) {}
        }

        return true;
    }

    /**
     * Reads the current row of a result set the caller has already positioned, expecting
     * objectLabelId, locale and name in columns one to three, and then clears the row's change
     * flags.
     */
    public static void extractRow(EnvironBase env, ObjectLabelLocalizationInfoRow row, ResultSet rs)
            throws SQLException
    {
        int n = 1;

        row.setObjectLabelId(ServerObjectId.fromResultSet(rs, n++));
        row.setLocale(ServerObjectId.fromResultSet(rs, n++));
        row.setName(env.getDbms().getString(rs, n++));

        row.clean();
    }
}
