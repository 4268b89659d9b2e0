package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

// ----------------------------------------------------------------------
// This class is a Java base class for the Data Access Object pattern.
// It encapsulates all relational database queries and updates for a table.
// ----------------------------------------------------------------------
public class AsAtmyContentTaxonomyBase
{

    public static final String TABLE_NAME        = "vgnAsAtmyContentTaxonomy";
    public static final String COL_ID            = "id";
    public static final String COL_CONTENTID     = "contentId";
    public static final String COL_CATEGORYID    = "categoryId";

    /**
     *  Install the AsAtmyContentTaxonomy meta data into the database.
     */
    public static void install(EnvironBase env)
        throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            // First we create the table.
            Connection conn = env.getConnection();

            // All three columns hold object ids as 40-character text and are declared not null, so
            // a row needs a value in each.
            stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" +
                         COL_ID            + " " + env.getDbms().getCharType(40)     + " " + "not null"     + ", " +
                         COL_CONTENTID     + " " + env.getDbms().getCharType(40)     + " " + "not null"     + ", " +
                         COL_CATEGORYID    + " " + env.getDbms().getCharType(40)     + " " + "not null"     +
                         ")");
            stmt.executeUpdate();
            // Closing and nulling each statement before preparing the next keeps the finally block
            // from closing one twice. On failure it closes only the statement still open.
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
            stmt = null;

            // Now we add indexes and keys and constraints.
            stmt = conn.prepareStatement("alter table " + TABLE_NAME +
                                         " add unique (" + COL_ID + ")");
            // The unique constraint on id is what the ByPrimaryKey methods rely on: a second
            // insert with the same id fails, and a lookup by id matches at most one row.
            stmt.executeUpdate();
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
            stmt = null;

            // Now we make the table volatile.
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            // Only a non-empty string is run as a statement; an empty one skips this step.
            if (volstr.length() > 0) {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
                stmt = null;
            }
        }
        catch (SQLException ex)
        {
            throw ex;
        }
        finally
        {
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore2) {} }
        }
    } // install

    /**
     *  Uninstall the AsAtmyContentTaxonomy meta data.
     *  Note that an error is not thrown if the meta data doesn't exist.
     */
    public static void uninstall(EnvironBase env)
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table " + TABLE_NAME);
            stmt.executeUpdate();
        }
        catch (SQLException ex)
        {
            // Any failure, including a missing table, is printed and swallowed, so the caller
            // cannot tell whether the drop happened.
            ex.printStackTrace();
        }
        finally
        {
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
        }
    } // uninstall


    /**
     *  Return the name of the AsAtmyContentTaxonomy table.
     */
    public static String getTableName(boolean isSnapshot)
    {
        return TABLE_NAME;
    } // getTableName

    /**
     *  Return the name of the AsAtmyContentTaxonomy table.
     */
    public static String getTableName(EnvironBase env)  throws SQLException
    {
        return TABLE_NAME;
    } // getTableName

    /**
     *  Insert a row into the table.
     */
    public static void insert(EnvironBase env, AsAtmyContentTaxonomyRow row)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into " + getTableName(env) + " " +
                                         "(" + 
                         COL_ID + ", " +
                         COL_CONTENTID + ", " +
                         COL_CATEGORYID +
                         ") values (?, ?, ?)");
            // Parameters are numbered from 1 and bound in the order of the column list above;
            // changing one requires changing the other.
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getId());
            ServerObjectId.setParameter(stmt, n++, row.getContentId());
            ServerObjectId.setParameter(stmt, n++, row.getCategoryId());

            stmt.executeUpdate();
        } finally {
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore2) {} }
        }
    } // insert

    /**
     *  Update one or more columns of a row for arg primary key columns.
     */
    public static void updateByPrimaryKey(EnvironBase env,
                                AsAtmyContentTaxonomyRow row)
        throws SQLException
    {
        // With no flag set, no statement is prepared and the database is not touched.
        if (!row.modified()) {
            return;
        }

        Connection conn = env.getConnection();
        StringBuffer buf = new StringBuffer();
        String sep = "";

        // Write the update statement.
        buf.append("update " + getTableName(env) + " set ");
        // Only columns whose flag is set are written. Id is never in the set list because it is
        // the key used in the where clause.
        if (row.modContentId()) {
            buf.append(sep + COL_CONTENTID + " = ?");
            sep = ",";
        }
        if (row.modCategoryId()) {
            buf.append(sep + COL_CATEGORYID + " = ?");
            sep = ",";
        }
        buf.append(" where " + COL_ID + " = ?");

        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(buf.toString());
            // Bind with the same checks and in the same order as the set list above, with the key
            // last. For example, with only categoryId modified the SQL is "update
            // vgnAsAtmyContentTaxonomy set categoryId = ? where id = ?", so categoryId is
            // parameter 1 and id is parameter 2.
            int n = 1;
            if (row.modContentId()) {
                ServerObjectId.setParameter(stmt, n++, row.getContentId());
            }
            if (row.modCategoryId()) {
                ServerObjectId.setParameter(stmt, n++, row.getCategoryId());
            }

            // Bind the primary key columns to the query.
            ServerObjectId.setParameter(stmt, n++, row.getId());

            // The row's modified flags are left as they were after the update.
            stmt.executeUpdate();
        } finally {
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore2) {} }
        }
    } // updateByPrimaryKey

    /**
     *  Remove the row for arg primary key columns.
     */
    public static void removeByPrimaryKey(EnvironBase env,
                            ObjectId argId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " where " + COL_ID + " = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            stmt.executeUpdate();
        } finally {
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore2) {} }
        }
    } // removeByPrimaryKey

    /**
     *  Return true if a row for arg primary key columns exists.
     */
    public static boolean existsByPrimaryKey
                                (EnvironBase env,
                                 ObjectId argId)
        throws SQLException
    {
        boolean result = false;

        // Create the query.
        Connection conn = env.getConnection();
        // This is prepared outside the try, so a failure here leaves nothing to close; everything
        // after it is covered by the finally block.
        PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " where " + COL_ID + " = ?");
        ResultSet rs = null;
        try
        {
            // Bind the values to the query.
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);

            // Read the values from the result.
            rs = stmt.executeQuery();
            if (!rs.next()) {
               return false;
            }
            // Any non-zero count, not only 1, counts as existing.
            result = (rs.getInt(1) != 0);
        }
        finally
        {
            if (rs != null) {
                try { rs.close(); } catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }

        return result;
    } // existsByPrimaryKey

    /**
     *  Return the row for primary key columns.
     */
    public static boolean findByPrimaryKey(
                EnvironBase env,
                AsAtmyContentTaxonomyRow row,
                ObjectId argId)
        throws SQLException
    {
        // Create the query.
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select " + COL_ID + ", " + COL_CONTENTID + ", " + COL_CATEGORYID + " from " + getTableName(env) + " " +
                     "where " + COL_ID + " = ?");
        ResultSet rs = null;
        try
        {
            // Bind the values to the query.
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);

            // Read the values from the result.
            rs = stmt.executeQuery();
            // On no match the row is left untouched and false is returned.
            if (!rs.next()) {
               return false;
            }
            AsAtmyContentTaxonomyBase.extractRow(env, row, rs);
        }
        finally
        {
            if (rs != null) {
                try { rs.close(); } catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }

        return true;
    } // findByPrimaryKey

    /**
     *  Return the row for primary key columns and obtain a lock on that row.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env,
                                              AsAtmyContentTaxonomyRow row,
                                              ObjectId argId)
        throws SQLException
    {
        // Lock the row
        Connection conn = env.getConnection();

        // If we are in a transactional state, use the database's row lock syntax.
        String withRowLockSql = new String();
        String forRowLockSql = new String();
        // With autocommit on, each statement commits at once and a lock would not outlive the
        // query, so both fragments stay empty and a plain select runs.
        if (!conn.getAutoCommit()) {
            // The dbms supplies one fragment placed after the table name and one after the where
            // clause, so each dialect can put its lock syntax where it expects it.
            withRowLockSql = env.getDbms().getWithRowLock();
            forRowLockSql = env.getDbms().getForRowLock();
        }

        // Execute query and extract the row.
        PreparedStatement stmt = conn.prepareStatement("select " + COL_ID + ", " + COL_CONTENTID + ", " + COL_CATEGORYID + " from " + getTableName(env) + " " + withRowLockSql + " where " + COL_ID + " = ? " + forRowLockSql);
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (!rs.next()) {
               return false;
            }

            AsAtmyContentTaxonomyBase.extractRow(env, row, rs);
        }
        finally
        {
            if (rs != null) {
                try { rs.close(); } catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }

        return true;
    } // findByPrimaryKeyWithLock

    /**
     *  Move the current row of the result set into an out parameter.
     */
    public static void extractRow(EnvironBase env,
                                  AsAtmyContentTaxonomyRow row,
                                  ResultSet rs)
        throws SQLException
    {
        // Indexes 1 to 3 follow the select list used by both find methods, so changing that list
        // means changing these reads.
        int n = 1;
        row.setId (ServerObjectId.fromResultSet(rs, n++));
        row.setContentId (ServerObjectId.fromResultSet(rs, n++));
        row.setCategoryId (ServerObjectId.fromResultSet(rs, n++));
        // The setters mark every column as modified, so clearing the flags here makes a freshly
        // loaded row report unmodified. An update then writes nothing until a setter is called
        // again.
        row.clean();
    } // extractRow
}
