/*
 * Maps rows of the vgnAsBlobData table (id, extObjId, ordinal, blobData) to and from AsBlobDataRow
 * objects over the connection held by an EnvironBase. install and uninstall create and drop the
 * table, and the other static methods insert, update, delete, test for and read single rows keyed
 * by id. SQL types, lock clauses and blob handling come from the environment's dbms object. When
 * that object reports a blob value as special, insert and update write a placeholder in the
 * statement and then store the bytes in a second step through updateBlobColumn on the same
 * connection. Readers call clean() on the row so its modification flags start empty.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * base data access object interface for table vgnAsBlobData
 *
 */
public class AsBlobDataBase
{
    /**
    * name of underlying table 
    */
    public static final String TABLE_NAME = "vgnAsBlobData";

    /**
    * name of underlying table columns 
    */
    public static final String COL_ID      = "id";
    public static final String COL_EXTOBJID = "extObjId";
    public static final String COL_ORDINAL = "ordinal";
    public static final String COL_BLOBDATA = "blobData";

    /**
    * perform database-specific operations to create the table
    *
    * @param env     model environment information
    */
    public static void install (EnvironBase env) throws SQLException
    {
        // Each statement is closed and set to null once it has run, so the finally block only
        // closes a statement left open by an exception and never closes one twice.
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            // The id and extObjId columns use the dbms character type of length 40, ordinal its
            // integer type, and blobData its blob type with the dbms nullable clause, so only
            // blobData may hold null.
            stmt = conn.prepareStatement ("create table " + TABLE_NAME
                        + " (" + COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " 
                               + COL_EXTOBJID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " 
                               + COL_ORDINAL + " " + env.getDbms().getIntType() + " " + "not null" + ", " 
                               + COL_BLOBDATA + " " + env.getDbms().getBlobType() + " " + env.getDbms().nullable()
                        + ")");
            stmt.executeUpdate();
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
                stmt = null;                      
            }
 
            // Unique constraint on id; existsByPrimaryKey and the find methods rely on it to see
            // at most one matching row.
            stmt = conn.prepareStatement ("alter table " + TABLE_NAME + " add unique (" + COL_ID + ")");
            stmt.executeUpdate();
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
                stmt = null;                      
            }

            // The dbms may return an extra statement for the table; an empty string means there is
            // nothing to run.
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            if (volstr.length() > 0)
            {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null)
                {
                    try { stmt.close(); } catch (SQLException ignore) {}
                    stmt = null;                      
                }
            }
        }
        catch (SQLException ex)
        {
            // Rethrown unchanged, so a failure in any of the steps reaches the caller and later
            // steps are not run.
            throw(ex);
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
    * perform database-specific operations to drop the table
    *
    * @param env     model environment information
    */
    public static void uninstall (EnvironBase env)
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement ("drop table " + TABLE_NAME );
            stmt.executeUpdate();
        }
        catch (SQLException ex)
        {
            // Drop failures, such as a missing table, are printed and not thrown to the caller.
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

    //---------------------------------------------------------------------
    // Database Interface
    //---------------------------------------------------------------------

    /**
    * returns the table name
    */
    public static String getTableName (boolean isSnapshot) 
    {
        // Returns the same table name whatever the flag.
        return TABLE_NAME;
    }

    /**
    * returns the table name
    */
    public static String getTableName (EnvironBase env) throws SQLException 
    {
        // Ignores env and returns the constant, so every statement in this class targets one
        // table.
        return TABLE_NAME;
    }

    /**
    * inserts a row to the vgnAsBlobData table 
    * based on information in the database row
    *
    * @param env     model environment information
    * @param row     database row with insert data
    */
    public static void insert (EnvironBase env, AsBlobDataRow row) throws SQLException
    {
        // Decided before the statement is built, because it picks between a bound parameter and
        // the dbms blob initializer for the fourth value.
        boolean special_BlobData = env.getDbms().isBlobSpecial(row.getBlobData());
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement ("insert into " + getTableName(env) + " "
                     + "(" + COL_ID + ", " + COL_EXTOBJID + ", " + COL_ORDINAL + ", " + COL_BLOBDATA + ") "
                     + "values (?, ?, ?, " + (special_BlobData ? env.getDbms().getBlobInitializer() : "?") + ")");
            // Parameter indexes follow the column list: id 1, extObjId 2, ordinal 3, and blobData
            // 4 only when it is bound directly.
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getId());
            ServerObjectId.setParameter(stmt, n++, row.getExtObjId());
            stmt.setInt(n++, row.getOrdinal());
            if (!special_BlobData)
            {
                stmt.setObject(n++, row.getBlobData());
            }
            stmt.executeUpdate();
        }
        finally 
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}                      
            }
        }

        // The special blob is written after the insert statement is closed, matching the new row
        // by its id as a string; the insert must succeed first or there is no row to update.
        if (special_BlobData)
        {
            Object[] params = { row.getId().toString() };
            env.getDbms().updateBlobColumn(conn, TABLE_NAME, COL_BLOBDATA, "where " + COL_ID + " = ?", params, row.getBlobData());
        }
    }


    /**
    * updates a vgnAsBlobData row
    * based on information in the database row
    *
    * @param env     model environment information
    * @param row     database row with modification data
    */
    public static void updateByPrimaryKey(EnvironBase env, AsBlobDataRow row) throws SQLException
    {
        // A row with no flags set produces no statement at all.
        if (!row.modified()) { return ; }

        // Only asked when blobData was modified, since an unmodified blob is not part of the
        // update.
        boolean special_BlobData = row.modBlobData() ? env.getDbms().isBlobSpecial(row.getBlobData()) : false;
        Connection conn = env.getConnection();
        StringBuffer buf = new StringBuffer();
        // The separator is empty for the first clause and a comma afterwards; for example, with
        // only ordinal modified the SQL is "update vgnAsBlobData set ordinal = ? where id = ?".
        String sep = "";
        buf.append ("update " + getTableName(env) + " set ");

        if (row.modExtObjId()) { buf.append (sep + COL_EXTOBJID + " = ?"); sep = ","; }
        if (row.modOrdinal()) { buf.append (sep + COL_ORDINAL + " = ?"); sep = ","; }
        if (row.modBlobData()) { buf.append (sep + COL_BLOBDATA + " = " + (special_BlobData ? env.getDbms().getBlobInitializer() : "?")); sep = ","; }
        buf.append (" where " + COL_ID + " = ?");
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement (buf.toString());

            // Parameters are bound in the same order as the clauses above, with id always last; in
            // the ordinal-only example ordinal is 1 and id is 2.
            int n = 1;
            if (row.modExtObjId()) { ServerObjectId.setParameter(stmt, n++, row.getExtObjId()); }
            if (row.modOrdinal()) { stmt.setInt(n++, row.getOrdinal()); }
            if (row.modBlobData() && !special_BlobData) { stmt.setObject(n++, row.getBlobData()); }
            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.executeUpdate();
        }
        finally 
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}                      
            }
        }

        // Second step for a special blob, as in insert, run after the main update has been closed.
        if (row.modBlobData() && special_BlobData)
        {
            Object[] params = { row.getId().toString() };
            env.getDbms().updateBlobColumn(conn, TABLE_NAME, COL_BLOBDATA, "where " + COL_ID + " = ?", params, row.getBlobData());
        }
    }

    /**
    * removes a row from the vgnAsBlobData table
    * based on the primary key
    *
    * @param env     model environment information
    * @param id     primary key
    */
    public static void removeByPrimaryKey (EnvironBase env, ObjectId id) throws SQLException 
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement ("delete from " + getTableName(env) + " "
                     + "where " + COL_ID + " = ?");
                     // Deletes every row whose id matches; no match is not an error.
                     int n = 1;
                     ServerObjectId.setParameter(stmt, n++, id);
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
    * checks if a row exists based on the unique constraint
    * defined for the vgnAsBlobData table
    *
    * @param env     model environment information
    * @param id     primary key
    */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId id) throws SQLException 
    {
        boolean result = false;
        Connection conn = env.getConnection();
        // Prepared outside the try, so if preparing fails there is nothing to close; the finally
        // block covers failures after it.
        PreparedStatement stmt = conn.prepareStatement ("select count(*) from " + getTableName(env) + " "
                                        + "where " + COL_ID + " = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, id);
            rs = stmt.executeQuery();

            if (!rs.next()) { return false; }
            // True for any non-zero count; with the unique id constraint the count is 0 or 1.
            result = rs.getInt(1) == 0 ? false : true;
            return (result);
        }
        finally 
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException ignore) {}
            }
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }


    /**
    * finds a row in the vgnAsBlobData table
    * based on the primary key
    *
    * @param env     model environment information
    * @param row     database row structure for select results
    * @param id     primary key
    */
    public static boolean findByPrimaryKey(EnvironBase env, AsBlobDataRow row, ObjectId id) 
      throws SQLException
    {
        Connection conn = env.getConnection();
        // The select column order must match the indexes used when reading the result below.
        PreparedStatement stmt = conn.prepareStatement ("select " + COL_ID + ", " + COL_EXTOBJID + ", " + COL_ORDINAL + ", " + COL_BLOBDATA + " from " 
                                        + getTableName(env) + " "
                                        + "where " + COL_ID + " = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, id);
            rs = stmt.executeQuery();

            // Only the first row is read, and the row object is left untouched when no row
            // matches.
            if (!rs.next()) { return false; }
           
            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setExtObjId(ServerObjectId.fromResultSet(rs, n++));
            row.setOrdinal(rs.getInt(n++));
            row.setBlobData(env.getDbms().getBlobParameter(rs, n++));
            // Clears the flags set by the setters, so a freshly loaded row counts as unmodified
            // and an immediate updateByPrimaryKey does nothing.
            row.clean();

            return true;
        }
        finally 
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException ignore) {}
            }
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }
    

    /**
    * finds a row in the vgnAsBlobData table
    * based on the primary key
    *
    * @param env     model environment information
    * @param row     database row structure for select results
    * @param id     primary key
    */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, AsBlobDataRow row, ObjectId id) 
      throws SQLException
    {
        Connection conn = env.getConnection();
        // Both clauses start empty, giving a plain select like findByPrimaryKey when auto-commit
        // is on.
        String withRowLockSql = new String();
        String forRowLockSql = new String();

        // row locking clauses are only used inside a transaction
        if (!conn.getAutoCommit())
        {
            withRowLockSql = env.getDbms().getWithRowLock();
            forRowLockSql = env.getDbms().getForRowLock();
        }
        
        // The dbms "with" clause goes right after the table name and the "for" clause after the id
        // predicate; either may be empty.
        PreparedStatement stmt = conn.prepareStatement ("select " + COL_ID + ", " + COL_EXTOBJID + ", " + COL_ORDINAL + ", " + COL_BLOBDATA + " from " 
                                        + getTableName(env) + " " + withRowLockSql 
                                        + " where " + COL_ID + " = ? " + forRowLockSql);
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, id);
            rs = stmt.executeQuery();

            if (!rs.next()) { return false; }
           
            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setExtObjId(ServerObjectId.fromResultSet(rs, n++));
            row.setOrdinal(rs.getInt(n++));
            // Blob values are read through the dbms rather than the result set directly, as in
            // findByPrimaryKey and extractRow.
            row.setBlobData(env.getDbms().getBlobParameter(rs, n++));
            row.clean();

            return true;
        }
        finally 
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException ignore) {}
            }
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }
    
    /**
    * extracts a row from a resultset
    *
    * @param env     model environment information
    * @param row     database row structure for select results
    * @param rs      jdbc result set 
    */
    public static void extractRow (EnvironBase env, AsBlobDataRow row, ResultSet rs) 
       throws SQLException
    {
        // Reads the current row without moving the cursor; the caller must already have positioned
        // rs and selected the columns in the order id, extObjId, ordinal, blobData.
        int n = 1;
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        row.setExtObjId(ServerObjectId.fromResultSet(rs, n++));
        row.setOrdinal(rs.getInt(n++));
        row.setBlobData(env.getDbms().getBlobParameter(rs, n++));
        row.clean();
    }

} // class AsBlobDataBase
