/*
 * Creates, drops and queries the vgnAssociation table, where each row ties a CMS object id to a
 * category id under a label. install builds the table, a unique constraint over all three columns,
 * one index per column and an optional dialect statement, taking every type name and index
 * statement from env.getDbms(); uninstall drops the table. The row methods take the connection
 * from EnvironBase, bind ObjectIds through ServerObjectId.setParameter and the label with
 * setString, and close their statement and result set in finally. None of the shown methods closes
 * or commits the connection, and the row methods assume install has already run.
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

public class AssociationBase
{
    /**
     * Every statement in this class names this table, because both getTableName overloads return
     * it unchanged.
     */
    public static final String TABLE_NAME = "vgnAssociation";
    public static final String   COL_CMSOBJECTID  = "cmsObjectId";
    public static final String   COL_CATEGORYID  = "categoryId";
    public static final String   COL_LABEL  = "label";

    /**
     * Runs its DDL statements one after another on a single connection; a failure partway stops
     * the sequence, and nothing here undoes the steps that already ran.
     */
    public static void install(EnvironBase env) throws java.sql.SQLException
    {
    PreparedStatement stmt = null;
        try
        {
            Connection conn;
            conn = env.getConnection();
            // Both id columns use the dialect's char type of width 40 and the label its string
            // type of width 255, and all three are not null, so a row needs every part.
            String sql =
                "create table " + TABLE_NAME + " " +
                "(" +
                COL_CMSOBJECTID + " " + env.getDbms().getCharType(40) + " " + "not null" +
                ", " +
                COL_CATEGORYID + " " + env.getDbms().getCharType(40) + " " + "not null" +
                ", " +
                COL_LABEL + " " + env.getDbms().getStringType(255) + " " + "not null" +
                ")";
            stmt = conn.prepareStatement(sql);
            stmt.executeUpdate();

            // prepareStatement either returns a statement or throws, so this check always passes
            // here; close errors are swallowed so they cannot abort the install.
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
            // Clearing the reference after each close keeps the finally block from closing the
            // same statement a second time.
            stmt = null;

            // The unique constraint over the triple means an object can carry the same category
            // and label only once; a second identical insert fails in the database.
            sql = "alter table " + TABLE_NAME + " " +
                "add unique (" +
                COL_CMSOBJECTID + ", " +
                COL_CATEGORYID + ", " +
                COL_LABEL + ")";

            stmt = conn.prepareStatement(sql);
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

            String columnNames0[] =
            {
            COL_CATEGORYID
            };
            // Index on categoryId, which serves removeByCategoryId; the SQL text and the meaning
            // of the two false flags come from the dialect.
            sql = env.getDbms().getIndexSQL("vgnACatIdIdx", TABLE_NAME, columnNames0, false, false);

            stmt = conn.prepareStatement(sql);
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

            String columnNames1[] =
            {
            COL_LABEL
            };
            // Index on label alone.
            sql = env.getDbms().getIndexSQL("vgnALabIdx", TABLE_NAME, columnNames1, false, false);

            stmt = conn.prepareStatement(sql);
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

            String columnNames2[] =
            {
            COL_CMSOBJECTID
            };
            // Index on cmsObjectId, which serves both exists overloads, findByObjectId and
            // removeByObjectId.
            sql = env.getDbms().getIndexSQL("vgnACmsObjId", TABLE_NAME, columnNames2, false, false);

            stmt = conn.prepareStatement(sql);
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

            // The dialect may return an empty string, and then no statement is prepared or run.
            sql = env.getDbms().getVolatile(TABLE_NAME);
            if (sql.length() > 0)
            {
                stmt = conn.prepareStatement(sql);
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

        }
        catch (java.sql.SQLException sqle)
        {
            // The exception is rethrown unchanged; the finally block still closes a statement left
            // open by the failing step.
            throw sqle;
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

    /**
     * Errors are printed and swallowed, so a caller cannot tell whether the drop happened, for
     * example when the table never existed.
     */
    public static void uninstall(EnvironBase env)
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn;
            conn = env.getConnection();
            String sql = "drop table " + TABLE_NAME;
            stmt = conn.prepareStatement(sql);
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
        catch (java.sql.SQLException sqle)
        {
            sqle.printStackTrace();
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

    /**
     * Both overloads ignore their argument and return the fixed table name.
     */
    public static String getTableName(boolean snapshot)
    {
        return TABLE_NAME;
    }

    public static String getTableName(EnvironBase env)
        throws java.sql.SQLException
    {
        return TABLE_NAME;
    }

    /**
     * Binds the three columns in the order listed, paramNumber running 1, 2, 3; no length check is
     * made on the label here, and a duplicate triple makes the unique constraint throw
     * SQLException.
     */
    public static void insert(EnvironBase env, AssociationRow rowToInsert) throws java.sql.SQLException
    {
        Connection conn = env.getConnection();

        PreparedStatement stmt = null;
        try
        {
            String sql =
                "insert into " + getTableName(env) + " " +
                "(" +
                COL_CMSOBJECTID + ", " +
                COL_CATEGORYID + ", " +
                COL_LABEL + ") " +
                "values (?, ?, ?)";
            stmt = conn.prepareStatement(sql);
            int paramNumber = 1;

            // ObjectIds are bound through ServerObjectId so that the id columns use the same
            // conversion that fromResultSet reverses when reading.
            com.garderen.cms.server.dao.ServerObjectId.setParameter(stmt, paramNumber++, rowToInsert.getCmsObjectId());
            com.garderen.cms.server.dao.ServerObjectId.setParameter(stmt, paramNumber++, rowToInsert.getCategoryId());
            stmt.setString(paramNumber++, rowToInsert.getLabel());
            stmt.executeUpdate();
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

    /**
     * Deletes only the row matching all three values; matching nothing is not an error. A null
     * label matches no row, since SQL equality with NULL is never true.
     */
    public static void remove(EnvironBase env, ObjectId cmsObjectId_Filter, ObjectId categoryId_Filter, String label_Filter)
        throws java.sql.SQLException
    {
        Connection conn = env.getConnection();

        PreparedStatement stmt = null;
        try
        {
            String sql =
                "delete from " + getTableName(env) + " " +
                "where " +
                COL_CMSOBJECTID + " = ? AND " +
                COL_CATEGORYID + " = ? AND " +
                COL_LABEL + " = ?";
            stmt = conn.prepareStatement(sql);
            int paramNumber = 1;
            com.garderen.cms.server.dao.ServerObjectId.setParameter(stmt, paramNumber++, cmsObjectId_Filter);
            com.garderen.cms.server.dao.ServerObjectId.setParameter(stmt, paramNumber++, categoryId_Filter);
            stmt.setString(paramNumber++, label_Filter);
            stmt.executeUpdate();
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

    /**
     * Counts rows matching the full triple; because of the unique constraint the count is 0 or 1,
     * and any non-zero count gives true.
     */
    public static boolean exists(EnvironBase env, ObjectId cmsObjectId_Filter, ObjectId categoryId_Filter, String label_Filter)
        throws java.sql.SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();

        String sql =
            "select count(*) from " + getTableName(env) + " " +
            "where " +
            COL_CMSOBJECTID + " = ? AND " +
            COL_CATEGORYID + " = ? AND " +
            COL_LABEL + " = ?";
        // The statement is prepared outside the try, so a failure here leaves nothing to close;
        // once prepared, the finally block closes it even if binding fails.
        PreparedStatement stmt = conn.prepareStatement(sql);

        ResultSet rs = null;
        try
        {

            int paramNumber = 1;

            com.garderen.cms.server.dao.ServerObjectId.setParameter(stmt, paramNumber++, cmsObjectId_Filter);
            com.garderen.cms.server.dao.ServerObjectId.setParameter(stmt, paramNumber++, categoryId_Filter);
            stmt.setString(paramNumber++, label_Filter);
            rs = stmt.executeQuery();
            if (rs.next())
            {
                result = (rs.getInt(1) != 0);
                return result;
            }

            // count(*) always yields one row, so this fallback is reached only if the driver
            // returns none.
            return false;
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (SQLException ignore)
                {
                }
            }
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

    /**
     * True when the object has any association at all; here the count can exceed 1, for example 3
     * for an object in three categories, and still gives true.
     */
    public static boolean exists(EnvironBase env, ObjectId cmsObjectId_Filter)
        throws java.sql.SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();

        String sql =
            "select count(*) from " + getTableName(env) + " " +
            "where " +
            COL_CMSOBJECTID + " = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);

        ResultSet rs = null;
        try
        {

            int paramNumber = 1;

            com.garderen.cms.server.dao.ServerObjectId.setParameter(stmt, paramNumber++, cmsObjectId_Filter);
            rs = stmt.executeQuery();
            if (rs.next())
            {
                result = (rs.getInt(1) != 0);
                return result;
            }

            return false;
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (SQLException ignore)
                {
                }
            }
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

    /**
     * Returns every association of one object as an array, empty when there are none; rows come in
     * whatever order the database yields, since the query has no order by.
     */
    public static AssociationRow[] findByObjectId(EnvironBase env, ObjectId cmsObjectId_Filter)
        throws java.sql.SQLException
    {
        Connection conn = env.getConnection();

        String sql =
            "select " +
            COL_CMSOBJECTID + ", " +
            COL_CATEGORYID + ", " +
            COL_LABEL + " " +
            "from " + getTableName(env) + " " +
            "where " +
            COL_CMSOBJECTID + " = ?";

        PreparedStatement stmt = conn.prepareStatement(sql);
        ResultSet rs = null;
        try
        {

            int paramNumber = 1;

            com.garderen.cms.server.dao.ServerObjectId.setParameter(stmt, paramNumber++, cmsObjectId_Filter);

            rs = stmt.executeQuery();

            // Rows are gathered in a list first because the row count is unknown until the result
            // set is read.
            List result = new ArrayList();
            while (rs.next())
            {
                AssociationRow row = new AssociationRow();

                // paramNumber is reset per row and reused as the column index, so 1, 2, 3 must
                // match the select list order: object id, category id, label.
                paramNumber = 1;

                row.setCmsObjectId(ServerObjectId.fromResultSet(rs, paramNumber++));
                row.setCategoryId(ServerObjectId.fromResultSet(rs, paramNumber++));
                // The label is read through the dialect's getString rather than directly from the
                // result set, so any dialect-specific string handling applies.
                row.setLabel(env.getDbms().getString(rs, paramNumber++));
                // Each row is built through its setters and then clean() is called on it before it
                // is collected.
                row.clean();
                result.add(row);
            }
            AssociationRow[] array = new AssociationRow[result.size()];
            // toArray fills the presized typed array, which gives the AssociationRow[] element
            // type the cast needs.
            array = (AssociationRow[])result.toArray(array);
            return array;
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (SQLException ignore)
                {
                }
            }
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

    /**
     * Deletes every association of the object, whatever its category or label.
     */
    public static void removeByObjectId(EnvironBase env, ObjectId cmsObjectId_Filter)
        throws java.sql.SQLException
    {
        Connection conn = env.getConnection();

        PreparedStatement stmt = null;
        try
        {
            String sql =
                "delete from " + getTableName(env) + " " +
                "where " +
                COL_CMSOBJECTID + " = ?";
            stmt = conn.prepareStatement(sql);
            int paramNumber = 1;
            com.garderen.cms.server.dao.ServerObjectId.setParameter(stmt, paramNumber++, cmsObjectId_Filter);
            stmt.executeUpdate();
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

    /**
     * Deletes every association in the category across all objects, using the categoryId index.
     */
    public static void removeByCategoryId(EnvironBase env, ObjectId categoryId_Filter)
        throws java.sql.SQLException
    {
        Connection conn = env.getConnection();

        PreparedStatement stmt = null;
        try
        {
            String sql =
                "delete from " + getTableName(env) + " " +
                "where " +
                COL_CATEGORYID + " = ?";
            stmt = conn.prepareStatement(sql);
            int paramNumber = 1;
            com.garderen.cms.server.dao.ServerObjectId.setParameter(stmt, paramNumber++, categoryId_Filter);
            stmt.executeUpdate();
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
}
