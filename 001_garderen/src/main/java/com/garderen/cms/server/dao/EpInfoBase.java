package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Table access base class for SQL table vgnEpInfo.
 */
public class EpInfoBase
{
    public static final String TABLE_NAME = "vgnEpInfo";

    public static final String COL_ID = "id";
    public static final String COL_NAME = "name";
    public static final String COL_CDSID = "cdsId";
    public static final String COL_CHUNKSIZE = "chunkSize";
    public static final String COL_CONFIGID = "configId";

    /**
     * Install the associated data store table.
     *
     * @param env Environment to use for database access.
     */
    public static void install(EnvironBase env) throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            final Connection conn = env.getConnection();
            // Column sizes bound what insert can store: id and cdsId take 40 characters, name 80
            // and configId 255. Every column is not null, so each value passed to insert must be
            // set.
            stmt = conn.prepareStatement(
                      "create table "
                    + TABLE_NAME
                    + " ("
                    + COL_ID + " "
                    + env.getDbms().getCharType( 40 ) + " "
                    + "not null"
                    + ", "
                    + COL_NAME + " "
                    + env.getDbms().getStringType( 80 ) + " "
                    + "not null"
                    + ", "
                    + COL_CDSID + " "
                    + env.getDbms().getCharType( 40 ) + " "
                    + "not null"
                    + ", "
                    + COL_CHUNKSIZE + " "
                    + env.getDbms().getIntType() + " "
                    + "not null"
                    + ", "
                    + COL_CONFIGID + " "
                    + env.getDbms().getStringType( 255 ) + " "
                    + "not null"
                    + ")");
            stmt.executeUpdate();
            // Close failures are swallowed so that a failed close does not abort the remaining
            // install steps.
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException e)
                {
                }
            }
            // Clearing the reference after each close means the finally block only closes a
            // statement whose step failed before its own close ran. A statement is never closed
            // twice.
            stmt = null;

            // The pair (id, cdsId) is unique, but id alone is not. This is why findById and
            // removeById can meet several rows, while findEntry and removeEntry meet at most one.
            stmt = conn.prepareStatement("alter table "
                                       + TABLE_NAME
                                       + " add unique (id, cdsId)");
            stmt.executeUpdate();
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException e)
                {
                }
            }
            stmt = null;

            // This index covers cdsId alone.
            String[] columns = new String[ 1 ];
            columns[ 0 ] = COL_CDSID;
            final String indexSQL = env.getDbms().getIndexSQL("vgnEpInfoCdsIdx",
                                                              TABLE_NAME,
                                                              columns,
                                                              false,false);
            stmt = conn.prepareStatement(indexSQL);
            stmt.executeUpdate();
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException e)
                {
                }
            }
            stmt = null;

            // An empty string means this database needs no extra statement, so the step is
            // skipped. Any non-empty text is run as one statement.
            final String volstr = env.getDbms().getVolatile(TABLE_NAME);
            if (volstr.length() > 0)
            {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null)
                {
                    try
                    {
                        stmt.close();
                    }
                    catch (SQLException e)
                    {
                    }
                }
                stmt = null;
            }

        }
        catch (SQLException e)
        {
            throw e;
        }
        finally
        {
            // This closes only the statement of a step that threw. Close errors here are ignored
            // so they cannot hide the original exception.
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException e)
                {
                }
            }
        }
    }

    /**
     * Uninstall the associated data store table.
     *
     * @param env Environment to use for database access.
     */
    public static void uninstall(EnvironBase env)
    {
        PreparedStatement stmt = null;
        try
        {
            final Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table " + TABLE_NAME);
            stmt.executeUpdate();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException e)
                {
                }
            }
        }
    }

    /**
     * Returns the name of the table.
     *
     * @param isSnapshot Not used.
     */
    public static String getTableName(boolean isSnapshot)
    {
        return TABLE_NAME;
    }

    /**
     * Returns the name of the table.
     *
     * @param env Environment to use for database access.
     */
    public static String getTableName(EnvironBase env) throws SQLException
    {
        return TABLE_NAME;
    }

    /**
     * Adds the provided row of data into the table.
     * @param env Environment to use for database
     * access.
     * @param row table row.
     * @throws SQLException Thrown if an error occurs during
     * database access.
     */
    public static void insert(EnvironBase env, EpInfoRow row) throws SQLException
    {
        // Obtain a connection
        Connection conn = env.getConnection();
        // Only the statement is closed in this method. The connection comes from env and is left
        // open for the caller.
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(
                "insert into " + getTableName(env) + " "
                    + "(" 
                    + COL_ID
                    + ", "
                    + COL_NAME
                    + ", "
                    + COL_CDSID
                    + ", "
                    + COL_CHUNKSIZE
                    + ", "
                    + COL_CONFIGID
                    + ") "
                    + "values (?, ?, ?, ?, ?)");
            // The parameter index n must follow the column list above: 1 id, 2 name, 3 cdsId, 4
            // chunkSize, 5 configId. Reordering either side stores values in the wrong columns.
            int n = 1;
    ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.setString(n++, row.getName());
    ServerObjectId.setParameter(stmt, n++, row.getCdsId());
            stmt.setInt(n++, row.getChunkSize());
            stmt.setString(n++, row.getConfigId());

            // Execute the statement.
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
     * Removes an entry from the underlying data table.
     * 
     * @param env Environment to use for database
     * access.
     * @param argId Value of column id.
     * @param argName Value of column name.
     * @param argCdsId Value of column cdsId.
     * @param argChunkSize Value of column chunkSize.
     * @param argConfigId Value of column configId.
     * @throws SQLException Thrown if an error occurs
     * during database access of vgnEpInfo.
     */
    public static void remove(EnvironBase env,
                       ObjectId argId,
                       String argName,
                       ObjectId argCdsId,
                       int argChunkSize,
                       String argConfigId) throws SQLException
    {
        // Obtain a connection
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            // A row is removed only if all five values match exactly. Every column is not null,
            // and "= ?" bound to null is never true in SQL, so a null name or configId deletes
            // nothing.
            stmt = conn.prepareStatement(
                            "delete from " + getTableName(env) + " "
                          + "where "
                              + COL_ID 
                              + " = ?"
                              + " AND "
                              + COL_NAME
                              + " = ?"
                              + " AND "
                              + COL_CDSID
                              + " = ?"
                              + " AND "
                              + COL_CHUNKSIZE
                              + " = ?"
                              + " AND "
                              + COL_CONFIGID
                              + " = ?");
            int n = 1;
    ServerObjectId.setParameter(stmt, n++, argId);
            stmt.setString(n++, argName);
    ServerObjectId.setParameter(stmt, n++, argCdsId);
            stmt.setInt(n++, argChunkSize);
            stmt.setString(n++, argConfigId);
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
     * Checks to see whether the given row is inside the
     * underlying data table.
     *
     * @param env Environment to use for database access.
     * @param argId Value of column id.
     * @param argName Value of column name.
     * @param argCdsId Value of column cdsId.
     * @param argChunkSize Value of column chunkSize.
     * @param argConfigId Value of column configId.
     * @throws SQLException Thrown if an error occurs during database
     * access.
     */
    public static boolean exists(EnvironBase env,
                          ObjectId argId,
                          String argName,
                          ObjectId argCdsId,
                          int argChunkSize,
                          String argConfigId) throws SQLException
    {
            boolean result = false;
            // Obtain a connection
            Connection conn = env.getConnection();
            // The statement is prepared before the try, so a failure here leaves nothing to close.
            PreparedStatement stmt =
                         conn.prepareStatement(
                             "select count(*) from "
                           + getTableName(env)
                           + " "
                           + "where "
                             + COL_ID 
                             + " = ?"
                             + " AND "
                             + COL_NAME
                             + " = ?"
                             + " AND "
                             + COL_CDSID
                             + " = ?"
                             + " AND "
                             + COL_CHUNKSIZE
                             + " = ?"
                             + " AND "
                             + COL_CONFIGID
                             + " = ?");
            ResultSet rs = null;
            try
            {
                int n = 1;
    ServerObjectId.setParameter(stmt, n++, argId);
                stmt.setString(n++, argName);
    ServerObjectId.setParameter(stmt, n++, argCdsId);
                stmt.setInt(n++, argChunkSize);
                stmt.setString(n++, argConfigId);
                rs = stmt.executeQuery();

                // if end-of-file was encountered,
                // return false
                if (!rs.next())
                {
                    return false;
                }

                // Any count of 1 or more counts as present. A duplicate row cannot raise it past
                // 1, because the unique (id, cdsId) rule forbids duplicates.
                result = (rs.getInt(1) == 0) ? false : true;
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
        return result;
    } 

    /**
     * Reads the first row that matches the given criteria from
     * the table.
     * <p>
     * @param env Environment to use for database
     * access.
     * @param row The result is stored in the object row
     * @param argId Value of column id.
     * @param argCdsId Value of column cdsId.
     * @throws SQLException Thrown if an error occurs during database
     * access of vgnEpInfo.
     */
    public static boolean findEntry(EnvironBase env,
                             EpInfoRow row,
                             ObjectId argId,
                             ObjectId argCdsId) throws SQLException
    {
        // Obtain a connection
        Connection conn = env.getConnection();
        // The unique (id, cdsId) rule means at most one row can match, so "first" is the only one.
        PreparedStatement stmt =
                 conn.prepareStatement("select "
                                     + COL_ID
                                     + ", "
                                     + COL_NAME
                                     + ", "
                                     + COL_CDSID
                                     + ", "
                                     + COL_CHUNKSIZE
                                     + ", "
                                     + COL_CONFIGID
                                     + " from "
                                     + getTableName(env)
                                     + " "
                                     + "where "
                                     + COL_ID
                                     + " = ?"
                                     + " AND "
                                     + COL_CDSID
                                     + " = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
    ServerObjectId.setParameter(stmt, n++, argId);
    ServerObjectId.setParameter(stmt, n++, argCdsId);
            rs = stmt.executeQuery();

            // if end-of-file was encountered,
            // return false
            if (!rs.next())
            {
                return false;
            }

            // The read index is reset to 1. Columns must be read in select-list order: 1 id, 2
            // name, 3 cdsId, 4 chunkSize, 5 configId.
            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setName(env.getDbms().getString(rs, n++));
            row.setCdsId(ServerObjectId.fromResultSet(rs, n++));
            row.setChunkSize(rs.getInt( n++ ));
            row.setConfigId(env.getDbms().getString(rs, n++));
            // clean runs only after all five setters have filled row from this result.
            row.clean();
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
        return true;
    }

    /**
     * Reads the first row that matches the given criteria from
     * the table.
     * <p>
     * @param env Environment to use for database
     * access.
     * @param row The result is stored in the object row
     * @param argConfigId Value of column configId.
     * @throws SQLException Thrown if an error occurs during database
     * access of vgnEpInfo.
     */
    public static boolean findByConfigId(EnvironBase env,
                                  EpInfoRow row,
                                  String argConfigId) throws SQLException
    {
        // Obtain a connection
        Connection conn = env.getConnection();
        // configId has no unique rule, so several rows may match. With no order by, which one
        // fills row is up to the database.
        PreparedStatement stmt =
                 conn.prepareStatement("select "
                                     + COL_ID
                                     + ", "
                                     + COL_NAME
                                     + ", "
                                     + COL_CDSID
                                     + ", "
                                     + COL_CHUNKSIZE
                                     + ", "
                                     + COL_CONFIGID
                                     + " from "
                                     + getTableName(env)
                                     + " "
                                     + "where "
                                     + COL_CONFIGID
                                     + " = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            stmt.setString(n++, argConfigId);
            rs = stmt.executeQuery();

            // if end-of-file was encountered,
            // return false
            if (!rs.next())
            {
                return false;
            }

            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setName(env.getDbms().getString(rs, n++));
            row.setCdsId(ServerObjectId.fromResultSet(rs, n++));
            row.setChunkSize(rs.getInt( n++ ));
            row.setConfigId(env.getDbms().getString(rs, n++));
            row.clean();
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
        return true;
    }

    /**
     * Reads the first row that matches the given criteria from
     * the table.
     * <p>
     * @param env Environment to use for database
     * access.
     * @param row The result is stored in the object row
     * @param argId Value of column id.
     * @throws SQLException Thrown if an error occurs during database
     * access of vgnEpInfo.
     */
    public static boolean findById(EnvironBase env,
                            EpInfoRow row,
                            ObjectId argId) throws SQLException
    {
        // Obtain a connection
        Connection conn = env.getConnection();
        // Several rows may share an id under different cdsId values. Only the first one the
        // database returns is copied into row, and which one that is is not fixed.
        PreparedStatement stmt =
                 conn.prepareStatement("select "
                                     + COL_ID
                                     + ", "
                                     + COL_NAME
                                     + ", "
                                     + COL_CDSID
                                     + ", "
                                     + COL_CHUNKSIZE
                                     + ", "
                                     + COL_CONFIGID
                                     + " from "
                                     + getTableName(env)
                                     + " "
                                     + "where "
                                     + COL_ID
                                     + " = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
    ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();

            // if end-of-file was encountered,
            // return false
            if (!rs.next())
            {
                return false;
            }

            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setName(env.getDbms().getString(rs, n++));
            row.setCdsId(ServerObjectId.fromResultSet(rs, n++));
            row.setChunkSize(rs.getInt( n++ ));
            row.setConfigId(env.getDbms().getString(rs, n++));
            row.clean();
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

        return true;
    }

    /**
     * Removes an entry from the underlying data table matching
     * the supplied key.
     * 
     * @param env Environment to use for database access.
     * @param argId Value of column id.
     * @throws SQLException Thrown if an error occurs
     * during database access of vgnEpInfo.
     */
    public static void removeById(EnvironBase env,
                           ObjectId argId) throws SQLException
    {
        // Obtain a connection
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            // This deletes every row with this id, whatever its cdsId.
            stmt = conn.prepareStatement(
                            "delete from " + getTableName(env) + " "
                          + "where "
                              + COL_ID
                              + " = ?");
            int n = 1;
    ServerObjectId.setParameter(stmt, n++, argId);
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
     * Removes an entry from the underlying data table matching
     * the supplied key.
     * 
     * @param env Environment to use for database access.
     * @param argId Value of column id.
     * @param argCdsId Value of column cdsId.
     * @throws SQLException Thrown if an error occurs
     * during database access of vgnEpInfo.
     */
    public static void removeEntry(EnvironBase env,
                            ObjectId argId,
                            ObjectId argCdsId) throws SQLException
    {
        // Obtain a connection
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            // The unique (id, cdsId) rule means this deletes at most one row.
            stmt = conn.prepareStatement(
                            "delete from " + getTableName(env) + " "
                          + "where "
                              + COL_ID
                              + " = ?"
                              + " AND "
                              + COL_CDSID
                              + " = ?");
            int n = 1;
    ServerObjectId.setParameter(stmt, n++, argId);
    ServerObjectId.setParameter(stmt, n++, argCdsId);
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
