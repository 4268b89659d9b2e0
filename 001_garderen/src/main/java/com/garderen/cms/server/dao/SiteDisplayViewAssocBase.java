package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Static access to the vgnSiteDisplayViewAssoc table. Every method takes its connection from env
 * and never closes or commits it, so transaction control stays with the caller.
 */
public class SiteDisplayViewAssocBase
{

public static final String TABLE_NAME = "vgnSiteDisplayViewAssoc";
public static final String COL_ID = "id";
public static final String COL_SITECONTENTTYPEID = "siteContentTypeId";
public static final String COL_PROVIDERNAME = "providerName";
public static final String COL_PROVIDERCONTENTTYPE = "providerContentType";
public static final String COL_MULTIITEM = "multiItem";
public static final String COL_SINGLEITEMDISPLAYVIEWID = "singleItemDisplayViewId";
public static final String COL_MULTIITEMDISPLAYVIEWID = "multiItemDisplayViewId";

/**
 * Create the database table for this class.
 */
public static void install(EnvironBase env)
    throws SQLException
{
    PreparedStatement stmt = null;
    try
    {
        Connection conn = env.getConnection();

        // Create the table.
        stmt = conn.prepareStatement("create table " + TABLE_NAME + " ("
            + COL_ID + " "
                + env.getDbms().getCharType(40)
            + " "
                + "not null"
                + ", "
            + COL_SITECONTENTTYPEID + " "
                + env.getDbms().getCharType(40)
            + " "
                + "not null"
                + ", "
            + COL_PROVIDERNAME + " "
                + env.getDbms().getStringType(80)
            + " "
                + "not null"
                + ", "
            + COL_PROVIDERCONTENTTYPE + " "
                + env.getDbms().getStringType(80)
            + " "
                + "not null"
                + ", "
            + COL_MULTIITEM + " "
                + env.getDbms().getBitType()
            + " "
                + "not null"
                + ", "
            + COL_SINGLEITEMDISPLAYVIEWID + " "
                + env.getDbms().getCharType(40)
            + " "
                + env.getDbms().nullable()
                + ", "
            + COL_MULTIITEMDISPLAYVIEWID + " "
                + env.getDbms().getCharType(40)
            + " "
                + env.getDbms().nullable()
                + ")");
        // The two display view id columns are the only nullable ones because insert and update
        // bind SQL NULL for them. The required ids get the marker string instead.
        stmt.executeUpdate();
        if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) { // Ignore the error.
            }
        // Cleared after each close so the finally block does not close the same statement a second
        // time.
        stmt = null;

        // Alter the table and add a unique constraint on the id.
        stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique ("
            + COL_ID + ")");
        // The unique constraint on id is what lets update, delete and the finders treat "where id
        // = ?" as matching at most one row.
        stmt.executeUpdate();
        if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) { // Ignore the error.
            }
        stmt = null;

        // Set the Volatile state of the table.
        String volstr = env.getDbms().getVolatile( TABLE_NAME );
        // An empty string means this dbms has no volatile statement, so the step is skipped.
        if (volstr.length() > 0)
        {
            stmt = conn.prepareStatement(volstr);
            stmt.executeUpdate();
            if (stmt != null)
                try { stmt.close(); } catch (SQLException ignore) { // Ignore the error.
                }
            stmt = null;
        }

        // Table is now installed.
    }
    catch (SQLException ex)
    {
        throw ex;
    }
    finally
    {
        if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) { // Ignore the error.
            }
    }
}

/**
 * Uninstall the database table associated with this class.
 */
public static void uninstall(EnvironBase env)
{
    // Errors are printed and not thrown, so dropping a table that is not there does not fail the
    // caller.
    PreparedStatement stmt = null;
    try
    {
        Connection conn = env.getConnection();
        stmt = conn.prepareStatement("drop table " + TABLE_NAME);
       stmt.executeUpdate();
    }
    catch (SQLException ex)
    {
        ex.printStackTrace();
    }
    finally
    {
        if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) { // Ignore the error.
            }
    }

}

/**
 * Get the table name for this class.
 */
public static String getTableName(boolean isSnapshot)
{
    // Both overloads ignore their argument and always return the fixed table name.
    return TABLE_NAME;
}

/**
 * Get the table name for this class.
 */
public static String getTableName(EnvironBase env) throws SQLException
{
    return (TABLE_NAME);
}

/**
 * Insert a record into the database from the structure.
 */
public static void insert(EnvironBase env, SiteDisplayViewAssocRow row)
    throws SQLException
{
    // Writes every column whatever the row's flags say, and leaves those flags set. A null
    // required id binds the marker string and passes the not null check. A null display view id
    // binds SQL NULL.
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
        stmt = conn.prepareStatement("insert into " + getTableName(env)
            + " "
            + "(" + COL_ID
            + ", " + COL_SITECONTENTTYPEID
            + ", " + COL_PROVIDERNAME
            + ", " + COL_PROVIDERCONTENTTYPE
            + ", " + COL_MULTIITEM
            + ", " + COL_SINGLEITEMDISPLAYVIEWID
            + ", " + COL_MULTIITEMDISPLAYVIEWID
            + ") "

            + "values "
            + "(?, ?, ?, ?, ?, ?, ?)");
        // Each bind must follow the column order listed above, since n counts the placeholders one
        // by one.
        int n = 1;

        // set the ID field
        ServerObjectId.setParameter(stmt, n++, row.getId());
        // set the SITECONTENTTYPEID field
        ServerObjectId.setParameter(stmt, n++, row.getSiteContentTypeId());
        // set the PROVIDERNAME field
        stmt.setString(n++, row.getProviderName());
        // set the PROVIDERCONTENTTYPE field
        stmt.setString(n++, row.getProviderContentType());
        // set the MULTIITEM field
        stmt.setInt(n++, row.getMultiItem() ? 1 : 0);
        // set the SINGLEITEMDISPLAYVIEWID field (optional)
        ServerObjectId.setParameter(stmt, n++, row.getSingleItemDisplayViewId(), true);
        // set the MULTIITEMDISPLAYVIEWID field (optional)
        ServerObjectId.setParameter(stmt, n++, row.getMultiItemDisplayViewId(), true);
        // Do the update.
        stmt.executeUpdate();
    }
    finally
    {
        if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) { // Ignore the error.
            }
    }

}

/**
 * Update a table row given the primary key.
 */
public static void updateByPrimaryKey(EnvironBase env, SiteDisplayViewAssocRow row)
    throws SQLException
{
    // If not modifed, no need to update.
    if (!row.modified())
        return;

    // Get a connection to the database.
    Connection conn = env.getConnection();

    // Only columns whose flag is set go into the set list. The id is never written and serves only
    // as the key.
    StringBuffer buf = new StringBuffer();
    // Empty for the first clause so the list does not start with a comma.
    String sep = "";
    buf.append("update " + getTableName(env) + " set ");

    // Set the SITECONTENTTYPEID field
    if (row.modSiteContentTypeId())
    {
        buf.append(sep + COL_SITECONTENTTYPEID + " = ?");
        sep = ",";
    }
    // Set the PROVIDERNAME field
    if (row.modProviderName())
    {
        buf.append(sep + COL_PROVIDERNAME + " = ?");
        sep = ",";
    }
    // Set the PROVIDERCONTENTTYPE field
    if (row.modProviderContentType())
    {
        buf.append(sep + COL_PROVIDERCONTENTTYPE + " = ?");
        sep = ",";
    }
    // Set the MULTIITEM field
    if (row.modMultiItem())
    {
        buf.append(sep + COL_MULTIITEM + " = ?");
        sep = ",";
    }
    // Set the SINGLEITEMDISPLAYVIEWID field (optional)
    if (row.modSingleItemDisplayViewId())
    {
        buf.append(sep + COL_SINGLEITEMDISPLAYVIEWID + " = ?");
        sep = ",";
    }
    // Set the MULTIITEMDISPLAYVIEWID field (optional)
    if (row.modMultiItemDisplayViewId())
    {
        buf.append(sep + COL_MULTIITEMDISPLAYVIEWID + " = ?");
        sep = ",";
    }

    buf.append(" where " + COL_ID + " = ?");

    PreparedStatement stmt = null;
    try
    {
        stmt = conn.prepareStatement(buf.toString());
        // Binding repeats the same flag checks in the same order as the clauses built above.
        // Otherwise values land in the wrong placeholders. The row's flags are not cleared here.
        int n = 1;

        // set the SITECONTENTTYPEID field
        if (row.modSiteContentTypeId())
            ServerObjectId.setParameter(stmt, n++, row.getSiteContentTypeId());
        // set the PROVIDERNAME field
        if (row.modProviderName())
            stmt.setString(n++, row.getProviderName());
        // set the PROVIDERCONTENTTYPE field
        if (row.modProviderContentType())
            stmt.setString(n++, row.getProviderContentType());
        // set the MULTIITEM field
        if (row.modMultiItem())
            stmt.setInt(n++, row.getMultiItem() ? 1 : 0);
        // set the SINGLEITEMDISPLAYVIEWID field (optional)
        if (row.modSingleItemDisplayViewId())
            ServerObjectId.setParameter(stmt, n++, row.getSingleItemDisplayViewId(), true);
        // set the MULTIITEMDISPLAYVIEWID field (optional)
        if (row.modMultiItemDisplayViewId())
            ServerObjectId.setParameter(stmt, n++, row.getMultiItemDisplayViewId(), true);

        // Set the PrimaryKey.
        ServerObjectId.setParameter(stmt, n++, row.getId());

        // Do the update.
        stmt.executeUpdate();

    }
    finally
    {
        if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) { // Ignore the error.
            }
    }
}

/**
 * Delete a table row given the primary key.
 */
public static void removeByPrimaryKey(EnvironBase env, ObjectId argId)
    throws SQLException
{
    // Get a connection to the database.
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    try
    {
        stmt = conn.prepareStatement("delete from " + getTableName(env)
            + " "
            + "where " + COL_ID + " = ?");
        // A null argId binds the marker string, so nothing is deleted unless a row stores that
        // marker as its id.
        int n = 1;

        // Set the PrimaryKey.
        ServerObjectId.setParameter(stmt, n++, argId);

        // Do the update.
        stmt.executeUpdate();

    }
    finally
    {
        if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) { // Ignore the error.
            }
    }
}

/**
 * Find the table row given the primary key.
 * Returns TRUE if row found, FALSE if not.
 */
public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId)
    throws SQLException
{
    boolean result = false;

    // Get a connection to the database.
    Connection conn = env.getConnection();

    // Given the unique id, the count is 0 or 1.
    PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env)
        + " "
        + "where " + COL_ID + " = ?");
    ResultSet rs = null;
    try
    {
        int n = 1;

        // Set the PrimaryKey.
        ServerObjectId.setParameter(stmt, n++, argId);

        // Execute the query.
        rs = stmt.executeQuery();
        if (!rs.next())
            return false;

        result = (rs.getInt(1) != 0);
    }
    finally
    {
        if (rs != null)
            try { rs.close(); } catch (SQLException ignore) { // Ignore the error.
            }
        if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) { // Ignore the error.
            }
    }

    return result;
}

/**
 * Find the table row given the primary key. Notice that the result is
 * returned in the argument.
 * Returns TRUE if row found, FALSE if not.
 */
public static boolean findByPrimaryKey(EnvironBase env, SiteDisplayViewAssocRow row, ObjectId argId)
    throws SQLException
{
    // Get a connection to the database.
    Connection conn = env.getConnection();
    // The column order in this select is the order the reads below rely on. extractRow assumes the
    // same order.
    PreparedStatement stmt = conn.prepareStatement("select "
            + COL_ID
            + ", " + COL_SITECONTENTTYPEID
            + ", " + COL_PROVIDERNAME
            + ", " + COL_PROVIDERCONTENTTYPE
            + ", " + COL_MULTIITEM
            + ", " + COL_SINGLEITEMDISPLAYVIEWID
            + ", " + COL_MULTIITEMDISPLAYVIEWID
            + " from " + getTableName(env)
        + " "
        + "where " + COL_ID + " = ?");
       ResultSet rs = null;
    try
    {
        int n = 1;

        // Set the PrimaryKey.
        ServerObjectId.setParameter(stmt, n++, argId);

        // Execute the query.
        rs = stmt.executeQuery();
        // When no row matches, the row argument is left untouched. Otherwise it is filled and
        // cleaned, so updateByPrimaryKey skips it until something changes.
        if (!rs.next())
            return false;

        // Read each column in the resultset and put it in the row.
        n = 1;
        // read the id field
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        // read the SITECONTENTTYPEID field
        row.setSiteContentTypeId(ServerObjectId.fromResultSet(rs, n++));
        // read the PROVIDERNAME field
        row.setProviderName(env.getDbms().getString(rs, n++));
        // read the PROVIDERCONTENTTYPE field
        row.setProviderContentType(env.getDbms().getString(rs, n++));
        // read the MULTIITEM field
        row.setMultiItem(rs.getBoolean(n++));
        // read the SINGLEITEMDISPLAYVIEWID field
        row.setSingleItemDisplayViewId(ServerObjectId.fromResultSet(rs, n++));
        // read the MULTIITEMDISPLAYVIEWID field
        row.setMultiItemDisplayViewId(ServerObjectId.fromResultSet(rs, n++));
        // Clean the row.
        row.clean();
    }
    finally
    {
        if (rs != null)
            try { rs.close(); } catch (SQLException ignore) { // Ignore the error.
            }
        if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) { // Ignore the error.
            }
    }


    return true;
}

/**
 * Find the table row given the primary key, adding the dbms row-lock
 * clauses when autocommit is off. Notice that the result is
 * returned in the argument.
 * Returns TRUE if row found, FALSE if not.
 */
public static boolean findByPrimaryKeyWithLock(EnvironBase env, SiteDisplayViewAssocRow row, ObjectId argId)
    throws SQLException
{
    // Get a connection to the database.
    Connection conn = env.getConnection();

    // Setup for Locking, if the autocommit is off.
    String withRowLockSql = new String();
    String forRowLockSql = new String();
    // A row lock lasts until commit, so under autocommit it would end with the select. The lock
    // clauses are added only inside a caller-managed transaction.
    if (!conn.getAutoCommit())
    {
        withRowLockSql = env.getDbms().getWithRowLock();
        forRowLockSql = env.getDbms().getForRowLock();
    }
    // The with-lock text goes after the table name and the for-lock text after the where clause.
    // Either may be empty.
    PreparedStatement stmt = conn.prepareStatement("select "
            + COL_ID
            + ", " + COL_SITECONTENTTYPEID
            + ", " + COL_PROVIDERNAME
            + ", " + COL_PROVIDERCONTENTTYPE
            + ", " + COL_MULTIITEM
            + ", " + COL_SINGLEITEMDISPLAYVIEWID
            + ", " + COL_MULTIITEMDISPLAYVIEWID
            + " from " + getTableName(env)
        + " " + withRowLockSql
            + " where " + COL_ID + " = ? " + forRowLockSql);
       ResultSet rs = null;
    try
    {
        int n = 1;

        // Set the PrimaryKey.
        ServerObjectId.setParameter(stmt, n++, argId);

        // Execute the query.
        rs = stmt.executeQuery();
        if (!rs.next())
            return false;

        // Read each column in the resultset and put it in the row.
        n = 1;
        // read the id field
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        // read the SITECONTENTTYPEID field
        row.setSiteContentTypeId(ServerObjectId.fromResultSet(rs, n++));
        // read the PROVIDERNAME field
        row.setProviderName(env.getDbms().getString(rs, n++));
        // read the PROVIDERCONTENTTYPE field
        row.setProviderContentType(env.getDbms().getString(rs, n++));
        // read the MULTIITEM field
        row.setMultiItem(rs.getBoolean(n++));
        // read the SINGLEITEMDISPLAYVIEWID field
        row.setSingleItemDisplayViewId(ServerObjectId.fromResultSet(rs, n++));
        // read the MULTIITEMDISPLAYVIEWID field
        row.setMultiItemDisplayViewId(ServerObjectId.fromResultSet(rs, n++));
        // Clean the row.
        row.clean();
    }
    finally
    {
        if (rs != null)
            try { rs.close(); } catch (SQLException ignore) { // Ignore the error.
            }
        if (stmt != null)
            try { stmt.close(); } catch (SQLException ignore) { // Ignore the error.
            }
    }


    return true;
}

/**
 * Extract a row from a ResultSet
 */
public static void extractRow(EnvironBase env, SiteDisplayViewAssocRow row, ResultSet rs)
    throws SQLException
{
    // Does not call next(). The caller must position rs on a row whose columns are in the
    // findByPrimaryKey select order.
    int n = 1;
    // read the id field
    row.setId(ServerObjectId.fromResultSet(rs, n++));
    // read the SITECONTENTTYPEID field
    row.setSiteContentTypeId(ServerObjectId.fromResultSet(rs, n++));
    // read the PROVIDERNAME field
    row.setProviderName(env.getDbms().getString(rs, n++));
    // read the PROVIDERCONTENTTYPE field
    row.setProviderContentType(env.getDbms().getString(rs, n++));
    // read the MULTIITEM field
    row.setMultiItem(rs.getBoolean(n++));
    // read the SINGLEITEMDISPLAYVIEWID field
    row.setSingleItemDisplayViewId(ServerObjectId.fromResultSet(rs, n++));
    // read the MULTIITEMDISPLAYVIEWID field
    row.setMultiItemDisplayViewId(ServerObjectId.fromResultSet(rs, n++));
    // Clean the row.
    row.clean();

}
}
