/*
 * Stores byte arrays in a database table keyed by an object id and an integer index, one row per
 * (id, index) pair. install creates the table and its unique constraint and has to run before
 * insert, update, remove, exists, select or clone can find a table; uninstall drops it. Each
 * method takes a connection from the EnvironBase it is given. For each value, the DBMS helper from
 * env.getDbms() decides whether the bytes go through a plain bound parameter or a separate
 * blob-column update after the row exists. The static toBLOBBytes and fromBLOBBytes convert
 * objects to and from Java-serialized bytes.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * getInstance serves one shared instance on the default table; the protected constructor lets a
 * subclass point the same code at another table through mTableName.
 */
public class CMSBigBytes
{
    /**
     * Table and column names concatenated into every statement; install builds the schema from the
     * same constants, so the DDL and the queries stay in step.
     */
    public static final String TABLE_NAME        = "vgnObjectBlob";
    public static final String COL_OBJ           = "obj";
    public static final String COL_INDEXFIELD    = "indexField";
    public static final String COL_BLOBFIELD     = "blobField";

    // Singleton pattern
    private static CMSBigBytes mInstance = null;

    /**
     * Name of the table that all statements target, fixed by the constructor.
     */
    protected String mTableName;

    /**
     * Creates the instance with TABLE_NAME on the first call and returns that same instance on
     * later calls.
     */
    public static CMSBigBytes getInstance()
    {
        if (mInstance == null)
            mInstance = new CMSBigBytes (TABLE_NAME);
        return (mInstance);
    }

    protected CMSBigBytes (String tableName)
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
            // The obj column gets the DBMS's 40-wide character type and the blob column the DBMS's
            // own blob type, so the DDL text differs per database.
            stmt = conn.prepareStatement("create table " + mTableName + " (" +
                                         COL_OBJ + " " + env.getDbms().getCharType(40) + " not null, " +
                                         COL_INDEXFIELD + " integer not null, " +
                                         COL_BLOBFIELD + " " + env.getDbms().getBlobType() +
                                         ")");
            stmt.executeUpdate();
            // The first statement is closed here because the next assignment replaces the
            // reference with the alter statement.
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

            // The constraint is added only after the create succeeds; it allows one row per (obj,
            // indexField), so select reads the only match and exists counts 0 or 1.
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
            // Cleared so the finally block does not close the already-closed statement a second
            // time.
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
     * Any SQLException, such as one for a table that is not there, is printed and swallowed, so
     * callers never see a failure from this method.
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
                stmt.close();
                // Nulling tells the finally block that the statement was closed; if executeUpdate
                // throws, stmt stays set and the finally block closes it.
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
     * Adds one row for (id, index); under the constraint from install a second insert for the same
     * pair fails with SQLException, so existing bytes are replaced through update.
     */
    public void insert (EnvironBase env, ObjectId id, int index, byte[] x)
        throws SQLException
    {
        Connection          conn = null;
        PreparedStatement   stmt = null;

        try
        {
            conn = env.getConnection();

            // The DBMS helper decides whether these bytes must be written through its separate
            // blob update instead of a bound parameter.
            boolean special = env.getDbms().isBlobSpecial(x);

            String sql = "insert into " + mTableName + " ( " + COL_OBJ + ", " +
                COL_INDEXFIELD + ", " + COL_BLOBFIELD + " ) " +
                "values ( ?, ?,";
            // In the special case the third value is the DBMS's blob initializer text, not a
            // placeholder, so only two parameters exist: n=1 for the id and n=2 for the index.
            if (special)
            {
                sql += env.getDbms().getBlobInitializer() + ")";
            }
            else
            {
                sql += "?)";
            }

            stmt = conn.prepareStatement(sql);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, id);
            stmt.setInt(n++, index);
            // In the normal case the bytes fill the third placeholder; n is 3 at this point.
            if (!special)
                stmt.setObject(n++, x);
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

            // This runs after the insert because updateBlobColumn locates the row through a where
            // clause on obj and indexField.
            if (special)
            {
                // The where-clause values are the id's string form and the boxed index, in the
                // same order as the two placeholders.
                Object[] params = { id.toString(), new Integer(index) };
                env.getDbms().updateBlobColumn(conn, mTableName, COL_BLOBFIELD, "where " + COL_OBJ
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
     * Replaces the bytes of an existing (id, index) row; on the plain path, when no row matches,
     * the update changes nothing and raises no error.
     */
    public void update (EnvironBase env, ObjectId id, int index, byte[] x)
        throws SQLException
    {
        Connection          conn = null;
        PreparedStatement   stmt = null;

        try
        {
            conn = env.getConnection();

            boolean special = env.getDbms().isBlobSpecial(x);

            if (!special)
            {
                stmt = conn.prepareStatement("update " + mTableName + " set " + COL_BLOBFIELD +
                                             " = ? where " + COL_OBJ + " = ? AND " + COL_INDEXFIELD + " = ?");

                // Binding order follows the SQL text: the bytes at 1, then the id at 2 and the
                // index at 3.
                int n = 1;
                stmt.setObject(n++, x);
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
                // Special bytes skip the plain update and go straight to updateBlobColumn, with
                // the same where clause that insert uses.
                Object[] params = { id.toString(), new Integer(index) };
                env.getDbms().updateBlobColumn(conn, mTableName, COL_BLOBFIELD,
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
     * Deletes the row for (id, index); a pair with no row deletes nothing and raises no error.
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
     * Counts matching rows instead of fetching the blob, so the stored bytes are never read.
     */
    public boolean exists (EnvironBase env, ObjectId id, int index)
        throws SQLException
    {
        Connection          conn = null;
        PreparedStatement   stmt = null;
        boolean result = false;

        try
        {
            conn = env.getConnection();
            stmt = conn.prepareStatement("select count(*) from " + mTableName +
                                         " where " + COL_OBJ + " = ? AND " + COL_INDEXFIELD + " = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, id);
            stmt.setInt(n++, index);
            ResultSet rs = stmt.executeQuery();
            // count(*) returns one row; result becomes true only when the count is above zero, for
            // example 1 for a stored pair and 0 otherwise.
            if (rs.next())
            {
                int count = rs.getInt(1);

                if (count > 0)
                    result = true;
            }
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

    /**
     * Returns the stored bytes for (id, index), read through the DBMS helper's getBlobParameter on
     * column 1.
     */
    public byte[] select (EnvironBase env, ObjectId id, int index)
        throws SQLException
    {
        Connection          conn = null;
        PreparedStatement   stmt = null;

        try
        {
            conn = env.getConnection();
            stmt = conn.prepareStatement("select " + COL_BLOBFIELD + " from " + mTableName +
                                         " where " + COL_OBJ + " = ? AND " + COL_INDEXFIELD + " = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, id);
            stmt.setInt(n++, index);
            ResultSet rs = stmt.executeQuery();
            // A missing row is reported as an SQLException that names the id and the index, never
            // as a null result; a caller that expects misses can call exists first.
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
            byte[] result = env.getDbms().getBlobParameter(rs, 1);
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
        // The copy happens inside the database through an insert-select, so the bytes never pass
        // through Java. If curId has no row at index, nothing is inserted and no error is raised.
        // If newId already has a row there, the unique constraint makes the insert fail.
        String             sql  = null;
        Connection         conn = null;
        Statement          stmt = null;

        try
        {
            conn = env.getConnection();

            // The ids are written into the SQL as literals through toSQLString and the index as a
            // number, for example index 3 gives "t1.indexField = 3"; the source indexField is
            // copied unchanged.
            sql = "insert into " + mTableName +
                " ( " + COL_OBJ + ", " + COL_INDEXFIELD + ", " + COL_BLOBFIELD + " ) " +
                "select " +
                newId.toSQLString() + ", " +
                "t1." + COL_INDEXFIELD + ", t1." + COL_BLOBFIELD + " from " +
                mTableName + " t1 where " +
                "t1." + COL_OBJ + " = " + curId.toSQLString() + " and " +
                "t1." + COL_INDEXFIELD + " = " + index;

            stmt = conn.createStatement();
            stmt.executeUpdate(sql);
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                    stmt = null;
                }
                catch (Exception ignore)
                {
                }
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

    //
    // Converts an object to BLOB bytes
    //
    public static byte[] toBLOBBytes (Object obj)
        throws CMSException
    {
        // Serializes obj with Java object serialization; obj and everything it references must be
        // serializable, or the resulting IOException comes back as a CMSException.
        ByteArrayOutputStream           bout = null;
        ObjectOutputStream              oout = null;
        byte[]                          buf  = null;

        try
        {
            bout = new ByteArrayOutputStream();
            oout = new ObjectOutputStream (bout);

            oout.writeObject (obj);
            // flush pushes the stream's buffered data into bout before toByteArray is called;
            // without it the returned array could be incomplete.
            oout.flush();
            buf = bout.toByteArray();
        }
        catch (IOException ex)
        {
            throw CMSException.getOne ("Could not convert object to BLOB bytes", ex);
        }
        finally
        {
            // The closes only release the streams; buf has already been taken, so a failure while
            // closing cannot change the result.
            if (oout != null)
            {
                try
                {
                    oout.close();
                }
                catch (IOException ignore)
                {
                }
            }
            if (bout != null)
            {
                try
                {
                    bout.close();
                }
                catch (IOException ignore)
                {
                }
            }
        }

        return (buf);
    }

    //
    // Converts BLOB bytes to object
    //
    public static Object fromBLOBBytes (byte[] buf)
        throws CMSException
    {
        // Reverses toBLOBBytes by reading one serialized object from buf. Any failure, including a
        // null array, malformed bytes or a class that cannot be found while reading, is wrapped in
        // a CMSException.
        ByteArrayInputStream            bin = null;
        ObjectInputStream               oin = null;
        Object                          obj = null;

        try
        {
            bin = new ByteArrayInputStream (buf);
            oin = new ObjectInputStream (bin);

            // Only the first object in buf is read; any bytes after it are ignored.
            obj = oin.readObject();
        }
        catch (Exception ex)
        {
            throw CMSException.getOne ("Could not convert BLOB bytes to Object", ex);
        }
        finally
        {
            if (oin != null)
            {
                try
                {
                    oin.close();
                }
                catch (IOException ignore)
                {
                }
            }
            if (bin != null)
            {
                try
                {
                    bin.close();
                }
                catch (IOException ignore)
                {
                }
            }
        }

        return (obj);
    }
}
