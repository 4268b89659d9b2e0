/*
 * Stores strings in a database table keyed by an object id and an integer index, one row per pair,
 * in the same way CMSBigBytes stores byte arrays but with a character large-object column. install
 * creates the table and its unique constraint, and uninstall drops it. Each method takes a
 * connection from the EnvironBase it is given. For each string, the DBMS helper from env.getDbms()
 * decides whether the text is bound directly or written afterwards through updateClobColumn.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Uses the same arrangement as the byte store: getInstance gives one shared instance, and a
 * subclass can choose another table through the protected constructor.
 */
public class CMSBigString
{
    public static final String TABLE_NAME        = "vgnObjectClob";
    public static final String COL_OBJ           = "obj";
    public static final String COL_INDEXFIELD    = "indexField";
    public static final String COL_CLOBFIELD     = "clobField";

    // Singleton pattern
    private static CMSBigString mInstance = null;

    protected String mTableName;

    /**
     * Creates the instance for TABLE_NAME on the first call and returns it on every call.
     */
    public static CMSBigString getInstance()
    {
        if (mInstance == null)
            mInstance = new CMSBigString (TABLE_NAME);
        return (mInstance);
    }

    protected CMSBigString (String tableName)
    {
        mTableName = tableName;
    }

    public void install (EnvironBase env)
        throws SQLException
    {
        Connection          conn = null;
        PreparedStatement   stmt = null;

        try
        {
            conn = env.getConnection();
            // The clob column uses the DBMS's own clob type, and obj uses its 40-wide character
            // type.
            stmt = conn.prepareStatement("create table " + mTableName + " (" +
                                         COL_OBJ + " " + env.getDbms().getCharType(40) + " not null, " +
                                         COL_INDEXFIELD + " integer not null, " +
                                         COL_CLOBFIELD + " " + env.getDbms().getClobType() +
                                         ")");
            stmt.executeUpdate();
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
            }

            // Added after the table exists; it limits each (obj, indexField) pair to one row, so
            // select and exists see at most one match.
            stmt = conn.prepareStatement("alter table " + mTableName + " add unique ( "+COL_OBJ+", "+COL_INDEXFIELD+" )");
            stmt.executeUpdate();
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
            }
            stmt = null;
        }
        finally
        {
            try
            {
                if (stmt != null)
                    stmt.close();
            }
            catch (Exception ex)
            {
            }
        }
    }

    /**
     * Failures, including dropping a table that does not exist, are printed and swallowed.
     */
    public void uninstall (EnvironBase env)
    {
        Connection          conn = null;
        PreparedStatement   stmt = null;

        try
        {
            conn = env.getConnection();
            stmt = conn.prepareStatement("drop table " + mTableName);
            try
            {
                stmt.executeUpdate();
                if (stmt != null)
                {
                    try
                    {
                        stmt.close();
                    }
                    catch (SQLException ignore)
                    {
                    }
                }
                stmt = null;
            }
            finally
            {
                if (stmt != null)
                {
                    try
                    {
                        stmt.close();
                    }
                    catch (SQLException ignore)
                    {
                    }
                }
            }
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Adds one row for (id, index); under the constraint from install a duplicate pair fails with
     * SQLException.
     */
    public void insert (EnvironBase env, ObjectId id, int index, String x)
        throws SQLException
    {
        Connection          conn = null;
        PreparedStatement   stmt = null;

        try
        {
            conn = env.getConnection();

            boolean special = env.getDbms().isClobSpecial(x);

            // Unlike the byte store, this statement always has three placeholders; the special
            // case changes only what is bound to the third.
            String sql = "insert into " + mTableName + " ( " + COL_OBJ + ", " +
                COL_INDEXFIELD + ", " + COL_CLOBFIELD + " ) " +
                "values ( ?, ?, ?)";

            stmt = conn.prepareStatement(sql);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, id);
            stmt.setInt(n++, index);
            // For special text a single space is stored first, and the real string is written in
            // the next step; otherwise x itself is stored here.
            stmt.setString(n++, special ? " " : x);
            stmt.executeUpdate();
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
            }
            stmt = null;

            // Runs after the insert so that the row exists for the where clause on obj and
            // indexField to find.
            if (special)
            {
                // Passed in the same order as the two placeholders: the id's string form, then the
                // boxed index.
                Object[] params = { id.toString(), new Integer(index) };
                env.getDbms().updateClobColumn(conn, mTableName, COL_CLOBFIELD, "where " + COL_OBJ
                                               + " = ? AND " + COL_INDEXFIELD + " = ?", params, x);
            }
        }
        finally
        {
            try
            {
                if (stmt != null)
                    stmt.close();
            }
            catch (Exception ex)
            {
            }
        }
    }

    /**
     * Replaces the text of an existing row; on the plain path a missing row changes nothing and
     * raises no error.
     */
    public void update (EnvironBase env, ObjectId id, int index, String x)
        throws SQLException
    {
        Connection          conn = null;
        PreparedStatement   stmt = null;

        try
        {
            conn = env.getConnection();

            boolean special = env.getDbms().isClobSpecial(x);

            if (!special)
            {
                stmt = conn.prepareStatement("update " + mTableName + " set " + COL_CLOBFIELD +
                                             " = ? where " + COL_OBJ + " = ? AND " + COL_INDEXFIELD + " = ?");

                // Bound in the order of the SQL text: the text at 1, the id at 2 and the index at
                // 3.
                int n = 1;
                stmt.setString(n++, x);
                ServerObjectId.setParameter(stmt, n++, id);
                stmt.setInt(n++, index);
                stmt.executeUpdate();
                if (stmt != null)
                {
                    try
                    {
                        stmt.close();
                    }
                    catch (SQLException ignore)
                    {
                    }
                }
                stmt = null;
            }
            else
            {
                Object[] params = { id.toString(), new Integer(index) };
                env.getDbms().updateClobColumn(conn, mTableName, COL_CLOBFIELD,
                                               "where " + COL_OBJ + " = ? AND " + COL_INDEXFIELD + " = ?", params, x);
            }
        }
        finally
        {
            try
            {
                if (stmt != null)
                    stmt.close();
            }
            catch (Exception ex)
            {
            }
        }
    }

    /**
     * Deletes the (id, index) row; a missing row is not an error.
     */
    public void remove (EnvironBase env, ObjectId id, int index)
        throws SQLException
    {
        Connection          conn = null;
        PreparedStatement   stmt = null;

        try
        {
            conn = env.getConnection();
            stmt = conn.prepareStatement("delete from " + mTableName +
                                         " where " + COL_OBJ + " = ? AND " + COL_INDEXFIELD + " = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, id);
            stmt.setInt(n++, index);
            stmt.executeUpdate();
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
            }
            stmt = null;
        }
        finally
        {
            try
            {
                if (stmt != null)
                    stmt.close();
            }
            catch (Exception ex)
            {
            }
        }
    }

    /**
     * Returns the text for (id, index) through the helper's getClobParameter; a missing row throws
     * SQLException rather than returning null.
     */
    public String select (EnvironBase env, ObjectId id, int index)
        throws SQLException
    {
        Connection          conn = null;
        PreparedStatement   stmt = null;

        try
        {
            conn = env.getConnection();
            stmt = conn.prepareStatement("select " + COL_CLOBFIELD + " from " + mTableName +
                                         " where " + COL_OBJ + " = ? AND " + COL_INDEXFIELD + " = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, id);
            stmt.setInt(n++, index);
            ResultSet rs = stmt.executeQuery();
            if (!rs.next())
            {
                if (rs != null)
                {
                    try
                    {
                        rs.close();
                        rs = null;
                    }
                    catch (Exception ignore)
                    {
                    }
                }
                throw new SQLException("No such row: id=" + id + " index=" + index);
            }
            String result = env.getDbms().getClobParameter(rs, 1);
            if (rs != null)
            {
                try
                {
                    rs.close();
                    rs = null;
                }
                catch (Exception ignore)
                {
                }
            }
            return (result);
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignore)
                {
                }
            }
        }
    }

    // Copies the row of curId at the given index into a new row for newId
    public void clone (EnvironBase env, ObjectId newId, ObjectId curId, int index)
        throws SQLException
    {
        // Copies the row inside the database by insert-select, keeping the index. If there is no
        // source row, nothing is inserted. If newId already has a row at that index, the insert
        // violates the unique constraint.
        String             sql  = null;
        Connection         conn = null;
        Statement          stmt = null;

        try
        {
            conn = env.getConnection();

            // The ids go in as SQL literals from toSQLString and the index as a number, so the
            // statement has no parameters and runs as a plain Statement.
            sql = "insert into " + mTableName +
                " ( " + COL_OBJ + ", " + COL_INDEXFIELD + ", " + COL_CLOBFIELD + " ) " +
                "select " +
                newId.toSQLString() + ", " +
                "t1." + COL_INDEXFIELD + ", t1." + COL_CLOBFIELD + " from " +
                mTableName + " t1 where " +
                "t1." + COL_OBJ + " = " + curId.toSQLString() + " and " +
                "t1." + COL_INDEXFIELD + " = " + index;

            stmt = conn.createStatement();
            stmt.executeUpdate(sql);
        }
        finally
        {
            // Here the statement is closed only in finally, which runs after success and after
            // failure alike.
            try
            {
                if (stmt != null)
                    stmt.close();
            }
            catch (Exception ex)
            {
            }
        }
    }
}
