/*
 * Static JDBC helpers for the vgnConfigNode table: creating and dropping it, inserting a row,
 * updating only changed columns, deleting, and looking rows up by id or by the name column, which
 * the method names call the node path. Each method takes its connection from EnvironBase and
 * closes only its own statements and result sets, so commit and connection lifetime stay with the
 * caller. Full-row selects list the nine columns in one fixed order and read them back by position
 * in that same order. After a successful read the find methods call clean() on the caller's
 * ConfigNodeRow, and updateByPrimaryKey then writes only the fields changed after that point.
 * Booleans are written as 1 or 0 and read back with getBoolean.
 */
package com.garderen.config.server.dao;

import com.garderen.config.client.common.ObjectId;
import com.garderen.config.client.data.ConfigNodeState;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class ConfigNodeBase
{
    public static final String TABLE_NAME = "vgnConfigNode";

    /**
     * The DDL, the insert and every full-row select list these columns in the order declared here,
     * and positional reads such as extractRow depend on that order.
     */
    public static final String COL_ID = "id";
    public static final String COL_PARENTID = "parentId";
    public static final String COL_NAME = "name";
    public static final String COL_NODETYPE = "nodeType";
    public static final String COL_LOCKEDBY = "lockedBy";
    public static final String COL_STATE = "state";
    public static final String COL_ISPROCESS = "isProcess";
    public static final String COL_ISPRODUCT = "isProduct";
    public static final String COL_PRODUCTSTATE = "productState";

    public ConfigNodeBase()
    {
    }

    /**
     * Creates the table, adds a unique constraint on id, builds non-unique-flagged indexes on name
     * and on state, then runs any DBMS-specific volatile statement. Every statement is closed and
     * set to null before the next one is prepared, so the finally block only has to close a
     * statement left open by a failure.
     */
    public static void install(EnvironBase env) throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            // Column types come from the DBMS helper, so the generated DDL follows the database in
            // use; id and parentId are fixed-width 40-character columns, and nodeType and lockedBy
            // are the only nullable columns.
            stmt = conn.prepareStatement("create table " + TABLE_NAME + " ("
                + COL_ID + " " + env.getDbms().getCharType(40) + " "
                    + "not null" + ", "
                + COL_PARENTID + " " + env.getDbms().getCharType(40) + " "
                    + "not null" + ", "
                + COL_NAME + " " + env.getDbms().getStringType(255) + " "
                    + "not null" + ", "
                + COL_NODETYPE + " " + env.getDbms().getStringType(80) + " "
                    + env.getDbms().nullable() + ", "
                + COL_LOCKEDBY + " " + env.getDbms().getStringType(255) + " "
                    + env.getDbms().nullable() + ", "
                + COL_STATE + " " + "integer" + " "
                    + "not null" + ", "
                + COL_ISPROCESS + " " + env.getDbms().getBooleanType() + " "
                    + "not null" + ", "
                + COL_ISPRODUCT + " " + env.getDbms().getBooleanType() + " "
                    + "not null" + ", "
                + COL_PRODUCTSTATE + " " + "integer" + " "
                    + "not null" + ")" );
            stmt.executeUpdate();
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
            // Clearing the reference keeps the finally block from closing this statement a second
            // time if the next prepare throws.
            stmt = null;

            // Apart from the indexes, this is the only uniqueness rule the table gets, so name
            // values can repeat.
            stmt = conn.prepareStatement("alter table " + ConfigNodeBase.TABLE_NAME
                + " add unique (" + COL_ID + ")");
            stmt.executeUpdate();
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
            stmt = null;


            String [] columns = new String[1];
            String indexSQL;
            columns[0] = COL_NAME;
            indexSQL = env.getDbms().getIndexSQL(
                "vgnCNNameIdx", ConfigNodeBase.TABLE_NAME, columns, false, false );
            stmt = conn.prepareStatement(indexSQL);
            stmt.executeUpdate();
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
            stmt = null;

            columns = new String[1];
            columns[0] = COL_STATE;
            indexSQL = env.getDbms().getIndexSQL(
                "vgnCNStateIdx", ConfigNodeBase.TABLE_NAME, columns, false, false );
            stmt = conn.prepareStatement(indexSQL);
            stmt.executeUpdate();
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
            stmt = null;


            String volstr = env.getDbms().getVolatile(ConfigNodeBase.TABLE_NAME);
            // An empty string means this DBMS needs no extra statement, so nothing is run.
            if (volstr.length() > 0)
            {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null)
                {
                    try { stmt.close(); } catch (SQLException ignore) { }
                }
                stmt = null;
            }
        }
        catch (SQLException ex)
        {
                // The exception is passed on unchanged; the catch adds nothing beyond the finally
                // block's cleanup.
                throw ex;
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
    }

    /**
     * A failed drop is printed to the error stream and not thrown, so callers cannot tell whether
     * the table still exists.
     */
    public static void uninstall(EnvironBase env)
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table " + ConfigNodeBase.TABLE_NAME);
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
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
    }

    /**
     * The table name is the same fixed value whatever the flag.
     */
    public static String getTableName(boolean isSnapshot)
    {
        return TABLE_NAME;
    }

    /**
     * The same fixed name is returned whatever the environment, so every query below targets one
     * table.
     */
    public static String getTableName(EnvironBase env) throws SQLException
    {
        return TABLE_NAME;
    }

    /**
     * Binds all nine columns in column-list order, with n advancing once per placeholder. A null
     * state or productState is bound as SQL NULL, and each boolean is stored as 1 or 0.
     */
    public static void insert(EnvironBase env, ConfigNodeRow row) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(
                "insert into " + getTableName(env) + " "
                + "(" + COL_ID + ", " + COL_PARENTID + ", " + COL_NAME + ", "
                      + COL_NODETYPE + ", " + COL_LOCKEDBY + ", " + COL_STATE + ", "
                      + COL_ISPROCESS + ", " + COL_ISPRODUCT + ", " + COL_PRODUCTSTATE + ") "
                + "values (?, ?, ?, ?, ?, ?, ?, ?, ?)");
            // The placeholder counter starts at 1 because JDBC parameter indexes are 1-based.
            int n = 1;
            // id CHAR(40) NOT NULL
            ServerObjectId.setParameter(stmt, n++, row.getId());
            // parentId CHAR(40) NOT NULL
            ServerObjectId.setParameter(stmt, n++, row.getParentId());
            // name VARCHAR(255) NOT NULL
            stmt.setString(n++, row.getName());
            // nodeType VARCHAR(80) NULL
            stmt.setString(n++, row.getNodeType());
            // lockedBy VARCHAR(255) NULL
            stmt.setString(n++, row.getLockedBy());
            // state INTEGER NOT NULL
            if( row.getState() != null )
                stmt.setInt(n++, row.getState().getValue());
            else
                stmt.setNull(n++, Types.INTEGER);
            // isProcess BOOLEAN NOT NULL
            stmt.setInt(n++, row.getIsProcess() ? 1 : 0);
            // isProduct BOOLEAN NOT NULL
            stmt.setInt(n++, row.getIsProduct() ? 1 : 0);
            // productState INTEGER NOT NULL
            if( row.getProductState() != null )
                stmt.setInt(n++, row.getProductState().getValue());
            else
                stmt.setNull(n++, Types.INTEGER);
            stmt.executeUpdate();
        }
        finally { if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} } }
    }

    /**
     * Builds a SET clause only from columns whose modification flag is set, binds values in the
     * same order, and binds id last for the WHERE clause. For example, with only name and state
     * changed the SQL is update vgnConfigNode set name = ?,state = ? where id = ?, with name at
     * index 1, state at 2 and id at 3. id is never in the SET clause, so this method cannot change
     * a row's key.
     */
    public static void updateByPrimaryKey(EnvironBase env, ConfigNodeRow row) throws SQLException
    {
        // An unchanged row issues no statement at all.
        if (!row.modified()) { return; }

        Connection conn = env.getConnection();
        StringBuffer buf = new StringBuffer();
        // The separator is empty before the first assignment and a comma after it, so no leading
        // comma is produced.
        String sep = "";

        buf.append("update " + getTableName(env) + " set ");
        if (row.modParentId()) { buf.append(sep + COL_PARENTID + " = ?"); sep = ","; }
        if (row.modName()) { buf.append(sep + COL_NAME + " = ?"); sep = ","; }
        if (row.modNodeType()) { buf.append(sep + COL_NODETYPE + " = ?"); sep = ","; }
        if (row.modLockedBy()) { buf.append(sep + COL_LOCKEDBY + " = ?"); sep = ","; }
        if (row.modState()) { buf.append(sep + COL_STATE + " = ?"); sep = ","; }
        if (row.modIsProcess()) { buf.append(sep + COL_ISPROCESS + " = ?"); sep = ","; }
        if (row.modIsProduct()) { buf.append(sep + COL_ISPRODUCT + " = ?"); sep = ","; }
        if (row.modProductState()) { buf.append(sep + COL_PRODUCTSTATE + " = ?"); sep = ","; }
        buf.append(" where ");
        buf.append(COL_ID + " = ?");

        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(
                buf.toString() );
            int n = 1;
            // These tests must match the SET-building tests one for one, or values would bind to
            // the wrong placeholders.
            if (row.modParentId())
            {
                ServerObjectId.setParameter(stmt, n++, row.getParentId());
            }
            if (row.modName())
            {
                stmt.setString(n++, row.getName());
            }
            if (row.modNodeType())
            {
                stmt.setString(n++, row.getNodeType());
            }
            if (row.modLockedBy())
            {
                stmt.setString(n++, row.getLockedBy());
            }
            if (row.modState())
            {
                if( row.getState() != null )
                    stmt.setInt(n++, row.getState().getValue());
                else
                    stmt.setNull(n++, Types.INTEGER);
            }
            if (row.modIsProcess())
            {
                stmt.setInt(n++, row.getIsProcess() ? 1 : 0);
            }
            if (row.modIsProduct())
            {
                stmt.setInt(n++, row.getIsProduct() ? 1 : 0);
            }
            if (row.modProductState())
            {
                if( row.getProductState() != null )
                    stmt.setInt(n++, row.getProductState().getValue());
                else
                    stmt.setNull(n++, Types.INTEGER);
            }
            // id is bound last because the WHERE placeholder comes after all SET placeholders.
            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.executeUpdate();

        }
        finally { if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} } }
    }

    /**
     * Deleting an id that does not exist affects zero rows; the update count is ignored, so no
     * error is raised.
     */
    public static void removeByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(
                "delete from " + getTableName(env) + " "
                + "where " + COL_ID + " = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            stmt.executeUpdate();
        }
        finally { if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} } }
    }

    /**
     * The statement is prepared outside the try, but the finally block still closes it if binding
     * or the query fails.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException
    {
        boolean result = false;

        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select count(*) from " + getTableName(env) + " "
            + "where " + COL_ID + " = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            // A count query returns one row, but a missing row is still treated as not found.
            if (!rs.next()) { return false; }

            result = (rs.getInt(1) != 0);
            return result;
        }
        finally
        {
            if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

    /**
     * Returns false and leaves row untouched when no id matches. Otherwise it fills all nine
     * fields from the first row in select order and marks the row clean.
     */
    public static boolean findByPrimaryKey(EnvironBase env, ConfigNodeRow row, ObjectId argId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_ID + ", " + COL_PARENTID + ", " + COL_NAME + ", "
            + COL_NODETYPE + ", " + COL_LOCKEDBY + ", " + COL_STATE + ", "
            + COL_ISPROCESS + ", " + COL_ISPRODUCT + ", " + COL_PRODUCTSTATE + " "
            + "from " + getTableName(env) + " "
            + "where " + COL_ID + " = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (!rs.next()) { return false; }
            // The counter is reset because it was used for parameter binding and now indexes
            // result columns.
            n = 1;
            // id CHAR(40) NOT NULL
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            // parentId CHAR(40) NOT NULL
            row.setParentId(ServerObjectId.fromResultSet(rs, n++));
            // name VARCHAR(255) NOT NULL
            row.setName(env.getDbms().getString(rs, n++));
            // nodeType VARCHAR(80) NULL
            row.setNodeType(env.getDbms().getString(rs, n++));
            // lockedBy VARCHAR(255) NULL
            row.setLockedBy(env.getDbms().getString(rs, n++));
            // state INTEGER NOT NULL
            row.setState(ConfigNodeState.getInstance(rs.getInt(n++)));
            // isProcess BOOLEAN NOT NULL
            row.setIsProcess(rs.getBoolean(n++));
            // isProduct BOOLEAN NOT NULL
            row.setIsProduct(rs.getBoolean(n++));
            // productState INTEGER NOT NULL
            row.setProductState(ConfigNodeState.getInstance(rs.getInt(n++)));
            // Marking the row clean means a later updateByPrimaryKey writes only fields set after
            // this load.
            row.clean();
            return true;
        }
        finally
        {
            if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

    /**
     * Reads the same as findByPrimaryKey but adds the DBMS's row-lock clauses, only when
     * auto-commit is off. With auto-commit on, both clauses stay empty and the query is a plain
     * select.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, ConfigNodeRow row, ObjectId argId) throws SQLException
    {
        Connection conn = env.getConnection();

        // Both clauses default to empty strings, so the extra spaces around them in the SQL do no
        // harm.
        String withRowLockSql = new String();
        String forRowLockSql = new String();

        if (!conn.getAutoCommit())
        {
            // The first clause goes right after the table name and the second after the WHERE
            // condition, matching where each is placed in the query below.
            withRowLockSql = env.getDbms().getWithRowLock();
            forRowLockSql = env.getDbms().getForRowLock();
        }

        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_ID + ", " + COL_PARENTID + ", " + COL_NAME + ", "
            + COL_NODETYPE + ", " + COL_LOCKEDBY + ", " + COL_STATE + ", "
            + COL_ISPROCESS + ", " + COL_ISPRODUCT + ", " + COL_PRODUCTSTATE + " "
            + "from " + getTableName(env) + " " + withRowLockSql + " "
            + "where " + COL_ID + " = ? " + forRowLockSql);
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (!rs.next()) { return false; }
            n = 1;
            // id CHAR(40) NOT NULL
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            // parentId CHAR(40) NOT NULL
            row.setParentId(ServerObjectId.fromResultSet(rs, n++));
            // name VARCHAR(255) NOT NULL
            row.setName(env.getDbms().getString(rs, n++));
            // nodeType VARCHAR(80) NULL
            row.setNodeType(env.getDbms().getString(rs, n++));
            // lockedBy VARCHAR(255) NULL
            row.setLockedBy(env.getDbms().getString(rs, n++));
            // state INTEGER NOT NULL
            row.setState(ConfigNodeState.getInstance(rs.getInt(n++)));
            // isProcess BOOLEAN NOT NULL
            row.setIsProcess(rs.getBoolean(n++));
            // isProduct BOOLEAN NOT NULL
            row.setIsProduct(rs.getBoolean(n++));
            // productState INTEGER NOT NULL
            row.setProductState(ConfigNodeState.getInstance(rs.getInt(n++)));
            row.clean();
            return true;
        }

        finally
        {
            if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

    /**
     * Reads one row that the caller has already positioned; it does not call next. The result
     * set's first nine columns must follow the select order used in this class.
     */
    public static void extractRow(EnvironBase env, ConfigNodeRow row, ResultSet rs) throws SQLException
    {
        int n = 1;
        // id CHAR(40) NOT NULL
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        // parentId CHAR(40) NOT NULL
        row.setParentId(ServerObjectId.fromResultSet(rs, n++));
        // name VARCHAR(255) NOT NULL
        row.setName(env.getDbms().getString(rs, n++));
        // nodeType VARCHAR(80) NULL
        row.setNodeType(env.getDbms().getString(rs, n++));
        // lockedBy VARCHAR(255) NULL
        row.setLockedBy(env.getDbms().getString(rs, n++));
        // state INTEGER NOT NULL
        row.setState(ConfigNodeState.getInstance(rs.getInt(n++)));
        // isProcess BOOLEAN NOT NULL
        row.setIsProcess(rs.getBoolean(n++));
        // isProduct BOOLEAN NOT NULL
        row.setIsProduct(rs.getBoolean(n++));
        // productState INTEGER NOT NULL
        row.setProductState(ConfigNodeState.getInstance(rs.getInt(n++)));
        row.clean();
    }

    /**
     * Matches on name only, and because name is not unique the count can exceed one; any non-zero
     * count counts as existing.
     */
    public static boolean existsByNodePath(EnvironBase env, String argName) throws SQLException
    {
        boolean result = false;

        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select count(*) from " + getTableName(env) + " "
            + "where " + COL_NAME + " = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            stmt.setString(n++, argName);
            rs = stmt.executeQuery();
            if (!rs.next()) { return false; }

            result = (rs.getInt(1) != 0);
            return result;
        }
        finally
        {
            if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

    /**
     * When several rows share the name, only the first returned row is loaded, and with no ORDER
     * BY that row is not fixed.
     */
    public static boolean findByNodePath(EnvironBase env, ConfigNodeRow row, String argName) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_ID + ", " + COL_PARENTID + ", " + COL_NAME + ", "
            + COL_NODETYPE + ", " + COL_LOCKEDBY + ", " + COL_STATE + ", "
            + COL_ISPROCESS + ", " + COL_ISPRODUCT + ", " + COL_PRODUCTSTATE + " "
            + "from " + getTableName(env) + " "
            + "where " + COL_NAME + " = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            stmt.setString(n++, argName);
            rs = stmt.executeQuery();
            if (!rs.next()) { return false; }
            n = 1;
            // id CHAR(40) NOT NULL
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            // parentId CHAR(40) NOT NULL
            row.setParentId(ServerObjectId.fromResultSet(rs, n++));
            // name VARCHAR(255) NOT NULL
            row.setName(env.getDbms().getString(rs, n++));
            // nodeType VARCHAR(80) NULL
            row.setNodeType(env.getDbms().getString(rs, n++));
            // lockedBy VARCHAR(255) NULL
            row.setLockedBy(env.getDbms().getString(rs, n++));
            // state INTEGER NOT NULL
            row.setState(ConfigNodeState.getInstance(rs.getInt(n++)));
            // isProcess BOOLEAN NOT NULL
            row.setIsProcess(rs.getBoolean(n++));
            // isProduct BOOLEAN NOT NULL
            row.setIsProduct(rs.getBoolean(n++));
            // productState INTEGER NOT NULL
            row.setProductState(ConfigNodeState.getInstance(rs.getInt(n++)));
            row.clean();
            return true;
        }
        finally
        {
            if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

    public static ObjectId findIdByNodePath(EnvironBase env, String argName) throws SQLException
    {
        // When nothing matches, a newly constructed ObjectId is returned instead of null.
        ObjectId result = new ObjectId();
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_ID + " from " + getTableName(env) + " "
            + "where " + COL_NAME + " = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            stmt.setString(n++, argName);
            rs = stmt.executeQuery();
            // The empty ObjectId is returned as-is when nothing matches.
            if (!rs.next()) { return result; }

            result = ServerObjectId.fromResultSet(rs, 1);
            return result;
        }
        finally
        {
            if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

    /**
     * Returns the name column for the id, or null when no row matches.
     */
    public static String findNodePathById(EnvironBase env, ObjectId argId) throws SQLException
    {
        String result = null;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_NAME + " from " + getTableName(env) + " "
            + "where " + COL_ID + " = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (!rs.next()) { return result; }

            result = env.getDbms().getString(rs, 1);
            return result;
        }
        finally
        {
            if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

    /**
     * Returns null when no row has the name; otherwise it maps the stored integer through
     * ConfigNodeState.getInstance.
     */
    public static ConfigNodeState findStateByNodePath(EnvironBase env, String argName) throws SQLException
    {
        ConfigNodeState result = null;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_STATE + " from " + getTableName(env) + " "
            + "where " + COL_NAME + " = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            stmt.setString(n++, argName);
            rs = stmt.executeQuery();
            if (!rs.next()) { return result; }

            result = ConfigNodeState.getInstance(rs.getInt(1));
            return result;
        }
        finally
        {
            if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

    /**
     * A missing row and a stored false both return false, so callers cannot tell the two apart.
     */
    public static boolean findIsProcessById(EnvironBase env, ObjectId argId) throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_ISPROCESS + " from " + getTableName(env) + " "
            + "where " + COL_ID + " = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (!rs.next()) { return result; }

            result = rs.getBoolean(1);
            return result;
        }
        finally
        {
            if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }

    /**
     * Returns the name of every row whose nodeType equals the argument, or an empty array when
     * none match. A null argument matches nothing, because SQL equality with NULL is never true.
     */
    public static String [] getNodePathsByType(EnvironBase env,
        String argNodeType) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_NAME + " from " + getTableName(env) + " "
            + "where " + COL_NODETYPE + " = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            stmt.setString(n++, argNodeType);
            rs = stmt.executeQuery();
            List result = new ArrayList();
            while (rs.next())
            {
                String x = env.getDbms().getString(rs, 1);
                result.add(x);
            }
            // The array is sized to the list, so toArray fills and returns this same array.
            String [] array = new String [result.size()];
            return (String [])result.toArray(array);
        }
        finally
        {
            if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    }
}
