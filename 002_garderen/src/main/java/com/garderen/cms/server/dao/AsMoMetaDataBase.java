/*
 * Static data-access routines for one table keyed by contentMgmtId: they create and drop the
 * table, and insert, update, delete, check and load AsMoMetaDataRow records. Each method takes its
 * connection from the EnvironBase passed in and does not commit or close it, while the statements
 * and result sets it opens are closed in finally blocks. The insert column list, the select lists
 * and extractRow all use the same column order, and each method binds or reads by a running index,
 * so those lists and the index code must change together. Loads end with row.clean(), and
 * updateByPrimaryKey writes only the columns whose mod methods report true.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Data access base class for the vgnAsMoMetaData table
 */
public class AsMoMetaDataBase
{
    /**
     * This single fixed name is what both getTableName overloads return and what every statement
     * in the class uses.
     */
    public static final String TABLE_NAME = "vgnAsMoMetaData";
    public static final String COL_CONTENTMGMTID = "contentMgmtId";
    public static final String COL_NAME = "name";
    public static final String COL_STATUS = "status";
    public static final String COL_ISMODIFIED = "isModified";
    public static final String COL_OBJECTTYPEID = "objectTypeId";
    public static final String COL_LOGICALPATH = "logicalPath";
    public static final String COL_MODCOUNT = "modCount";
    public static final String COL_PUBLISHDATE = "publishDate";
    public static final String COL_UNPUBLISHDATE = "unpublishDate";
    public static final String COL_LASTPUBLISHDATE = "lastPublishDate";
    public static final String COL_LASTUNPUBLISHDATE = "lastUnpublishDate";

    /**
     * Install table base class method
     */
    public static void install(final EnvironBase env) throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            {
                // Column types come from env.getDbms(), so the SQL text depends on the configured
                // database. Every column, the key included, gets the dbms nullable() fragment, and
                // the uniqueness of contentMgmtId is added by the separate alter statement that
                // follows.
                stmt = conn.prepareStatement("create table " + TABLE_NAME + " " + "(" + COL_CONTENTMGMTID + " " +env.getDbms().getCharType(40)+" "+env.getDbms().nullable()+", "+COL_NAME + " " +env.getDbms().getStringType(512)+" "+env.getDbms().nullable()+", "+COL_STATUS + " " +env.getDbms().getStringType(50)+" "+env.getDbms().nullable()+", "+COL_ISMODIFIED + " " +env.getDbms().getStringType(1)+" "+env.getDbms().nullable()+", "+COL_OBJECTTYPEID + " " +env.getDbms().getCharType(40)+" "+env.getDbms().nullable()+", "+COL_LOGICALPATH + " " +env.getDbms().getStringType(1024)+" "+env.getDbms().nullable()+", "+COL_MODCOUNT + " " +env.getDbms().getIntType()+" "+env.getDbms().nullable()+", "+COL_PUBLISHDATE + " " +env.getDbms().getBigIntType()+" "+env.getDbms().nullable()+", "+COL_UNPUBLISHDATE + " " +env.getDbms().getBigIntType()+" "+env.getDbms().nullable()+", "+COL_LASTPUBLISHDATE + " " +env.getDbms().getBigIntType()+" "+env.getDbms().nullable()+", "+COL_LASTUNPUBLISHDATE + " " +env.getDbms().getBigIntType()+" "+env.getDbms().nullable()+")");
                stmt.executeUpdate();
            } if ( stmt != null ) { try { stmt.close(); } catch ( SQLException ignore ) { } }
            // Nulled after each close so that neither the next inline close nor the finally block
            // closes the same statement a second time.
            stmt = null;

            {
                stmt = conn.prepareStatement("alter table "+TABLE_NAME+" add unique ("+COL_CONTENTMGMTID+")");
                stmt.executeUpdate();
            } if ( stmt != null ) { try { stmt.close(); } catch ( SQLException ignore ) { } }
            stmt = null;

            // When the dbms returns an empty string, nothing is prepared and stmt stays null, so
            // the close that follows is skipped.
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            if ( volstr.length() > 0 )
            {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
            } if ( stmt != null ) { try { stmt.close(); } catch ( SQLException ignore ) { } }
            stmt = null;
        }
        catch ( SQLException ex )
        {
            throw ex;
        }
        finally
        {
            if ( stmt != null )
            {
                try { stmt.close(); }
                catch ( SQLException ignore ) { }
                stmt = null;
            }
        }
    }

    /**
     * Uninstall table base class method
     */
    public static void uninstall(EnvironBase env)
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            // Any SQLException here is printed and not propagated, so callers get no signal about
            // whether the drop succeeded.
            stmt = conn.prepareStatement("drop table "+TABLE_NAME);
            stmt.executeUpdate();
        }
        catch ( SQLException ex )
        {
            ex.printStackTrace();
        }
        finally
        {
            if ( stmt != null )
            {
                try { stmt.close(); }
                catch ( SQLException ignore ) { }
                stmt = null;
            }
        }
    }

    /**
     * Returns the table name; the snapshot flag is ignored
     */
    public static String getTableName(boolean isSnapshot)
    {
        return TABLE_NAME;
    }

    /**
     * Returns the table name
     */
    public static String getTableName(EnvironBase env)
        throws SQLException
    {
            // Declared to throw SQLException, but it returns the constant without touching env.
            return TABLE_NAME;
    }

    /**
     * Insert instance
     */
    public static void insert(EnvironBase env, AsMoMetaDataRow row)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            // The eleven placeholders are bound below through the running index n, in the same
            // order as this column list, so adding or moving a column means changing both places.
            stmt = conn.prepareStatement("insert into "+getTableName(env)+" "+"("+COL_CONTENTMGMTID+", "+COL_NAME+", "+COL_STATUS+", "+COL_ISMODIFIED+", "+COL_OBJECTTYPEID+", "+COL_LOGICALPATH+", "+COL_MODCOUNT+", "+COL_PUBLISHDATE+", "+COL_UNPUBLISHDATE+", "+COL_LASTPUBLISHDATE+", "+COL_LASTUNPUBLISHDATE+") "+"values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            int n = 1;
            // Object ids are bound through ServerObjectId.setParameter, which pairs with the
            // ServerObjectId.fromResultSet reads used when loading.
            ServerObjectId.setParameter(stmt, n++, row.getContentMgmtId());
            stmt.setString(n++, row.getName());
            stmt.setString(n++, row.getStatus());
            stmt.setString(n++, row.getIsModified());
            ServerObjectId.setParameter(stmt, n++, row.getObjectTypeId());
            stmt.setString(n++, row.getLogicalPath());
            stmt.setInt(n++, row.getModCount());
            // setLong and setInt always bind a numeric value, so these columns are never written
            // as SQL NULL by this method.
            stmt.setLong(n++, row.getPublishDate());
            stmt.setLong(n++, row.getUnpublishDate());
            stmt.setLong(n++, row.getLastPublishDate());
            stmt.setLong(n++, row.getLastUnpublishDate());
            stmt.executeUpdate();
        }
        finally
        {
            if ( stmt != null )
            {
                try { stmt.close(); }
                catch ( SQLException ignore ) { }
                stmt = null;
            }
        }
    }

    /**
     * Update instance by primary key
     */
    public static void updateByPrimaryKey(EnvironBase env, AsMoMetaDataRow row)
    throws SQLException
    {
        // if the row isn't modified, no update is necessary
        if ( !row.modified()){
            return;
        }

        Connection conn = env.getConnection();
        StringBuffer buf = new StringBuffer();
        String sep = "";
        // The SET list is built from the mod flags alone. For example, with only name and modCount
        // flagged the text becomes update vgnAsMoMetaData set name = ?,modCount = ? where
        // contentMgmtId = ?, and sep supplies the comma before every entry after the first.
        buf.append("update " + getTableName(env) + " set ");
        if ( row.modName() ){
            buf.append(sep+COL_NAME+" = ?");
            sep = ",";
        }
        if ( row.modStatus() ){
            buf.append(sep+COL_STATUS+" = ?");
            sep = ",";
        }
        if ( row.modIsModified() ){
            buf.append(sep+COL_ISMODIFIED+" = ?");
            sep = ",";
        }
        if ( row.modObjectTypeId() ){
            buf.append(sep+COL_OBJECTTYPEID+" = ?");
            sep = ",";
        }
        if ( row.modLogicalPath() ){
            buf.append(sep+COL_LOGICALPATH+" = ?");
            sep = ",";
        }
        if ( row.modModCount() ){
            buf.append(sep+COL_MODCOUNT+" = ?");
            sep = ",";
        }
        if ( row.modPublishDate() ){
            buf.append(sep+COL_PUBLISHDATE+" = ?");
            sep = ",";
        }
        if ( row.modUnpublishDate() ){
            buf.append(sep+COL_UNPUBLISHDATE+" = ?");
            sep = ",";
        }
        if ( row.modLastPublishDate() ){
            buf.append(sep+COL_LASTPUBLISHDATE+" = ?");
            sep = ",";
        }
        if ( row.modLastUnpublishDate() ){
            buf.append(sep+COL_LASTUNPUBLISHDATE+" = ?");
            sep = ",";
        }
        // contentMgmtId never goes into the SET list; the row's current contentMgmtId value is
        // only used to find the row to update.
        buf.append(" where "+COL_CONTENTMGMTID+" = ?");

        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(buf.toString());
            // Binding repeats the flag checks in the same order as the SET list so that the
            // placeholder numbers line up. In the example above, name is 1, modCount is 2 and the
            // key is 3.
            int n = 1;
            if ( row.modName() ){
                stmt.setString(n++, row.getName());
            }
            if ( row.modStatus() ){
                stmt.setString(n++, row.getStatus());
            }
            if ( row.modIsModified() ){
                stmt.setString(n++, row.getIsModified());
            }
            if ( row.modObjectTypeId() ){
                ServerObjectId.setParameter(stmt, n++, row.getObjectTypeId());
            }
            if ( row.modLogicalPath() ){
                stmt.setString(n++, row.getLogicalPath());
            }
            if ( row.modModCount() ){
                stmt.setInt(n++, row.getModCount());
            }
            if ( row.modPublishDate() ){
                stmt.setLong(n++, row.getPublishDate());
            }
            if ( row.modUnpublishDate() ){
                stmt.setLong(n++, row.getUnpublishDate());
            }
            if ( row.modLastPublishDate() ){
                stmt.setLong(n++, row.getLastPublishDate());
            }
            if ( row.modLastUnpublishDate() ){
                stmt.setLong(n++, row.getLastUnpublishDate());
            }
            ServerObjectId.setParameter(stmt, n++, row.getContentMgmtId());
            // If no row has that key, the update affects zero rows and raises no error. This
            // method does not call row.clean(), so the row's flags are left as they were.
            stmt.executeUpdate();
        }
        finally
        {
            if ( stmt != null )
            {
                try { stmt.close(); }
                catch ( SQLException ignore ) { }
                stmt = null;
            }
        }
    }

    /**
     * Remove by primary key
     */
    public static void removeByPrimaryKey(
        EnvironBase env,
        final ObjectId argContentMgmtId
    )
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            // Deleting a key that is absent removes nothing and raises no error.
            stmt = conn.prepareStatement("delete from "+getTableName(env)+" "+"where "+COL_CONTENTMGMTID+" = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argContentMgmtId);
            stmt.executeUpdate();
        }
        finally
        {
            if ( stmt != null )
            {
                try { stmt.close(); }
                catch ( SQLException ignore ) { }
                stmt = null;
            }
        }
    }

    /**
     * Return true if the primary key exists
     */
    public static boolean existsByPrimaryKey(
        EnvironBase env,
        final ObjectId argContentMgmtId
    )
        throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();
        // count(*) yields a row even when nothing matches, giving 0, so the result is true for any
        // nonzero count.
        PreparedStatement stmt = conn.prepareStatement("select count(*) from "+getTableName(env)+" "+"where "+COL_CONTENTMGMTID+" = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argContentMgmtId);
            rs  = stmt.executeQuery();
            // Guard for an empty result, which is reported as absence.
            if (!rs.next() )
            {
                return false;
            }
            result = (rs.getInt(1) != 0);
            return result;
        }
        finally
        {
            if ( rs != null )
            {
                try { rs.close(); }
                catch ( SQLException ignore ) { }
                rs = null;
            }
            if ( stmt != null )
            {
                try { stmt.close(); }
                catch ( SQLException ignore ) { }
                stmt = null;
            }
        }
    }

    /**
     * Find by primary key
     */
    public static boolean findByPrimaryKey(
        EnvironBase env,
        AsMoMetaDataRow row,
        final ObjectId argContentMgmtId
    )
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select "+COL_CONTENTMGMTID+", "+COL_NAME+", "+COL_STATUS+", "+COL_ISMODIFIED+", "+COL_OBJECTTYPEID+", "+COL_LOGICALPATH+", "+COL_MODCOUNT+", "+COL_PUBLISHDATE+", "+COL_UNPUBLISHDATE+", "+COL_LASTPUBLISHDATE+", "+COL_LASTUNPUBLISHDATE+" "+"from "+getTableName(env)+" "+"where "+COL_CONTENTMGMTID+" = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argContentMgmtId);
            rs  = stmt.executeQuery();
            // When nothing matches, the method returns false and makes no setter call on row. Only
            // the first matching row is read.
            if (!rs.next() )
            {
                return false;
            }
            n = 1;
            // Columns are read by position 1 to 11 in the select-list order. JDBC getInt and
            // getLong return 0 for SQL NULL, so a null date or modCount reads as 0.
            row.setContentMgmtId(ServerObjectId.fromResultSet(rs, n++));
            row.setName(env.getDbms().getString(rs, n++));
            row.setStatus(env.getDbms().getString(rs, n++));
            row.setIsModified(env.getDbms().getString(rs, n++));
            row.setObjectTypeId(ServerObjectId.fromResultSet(rs, n++));
            row.setLogicalPath(env.getDbms().getString(rs, n++));
            row.setModCount(rs.getInt(n++));
            row.setPublishDate(rs.getLong(n++));
            row.setUnpublishDate(rs.getLong(n++));
            row.setLastPublishDate(rs.getLong(n++));
            row.setLastUnpublishDate(rs.getLong(n++));
            // clean() runs only after every setter, so whatever it resets applies to the freshly
            // loaded state. Moving it earlier would leave the effects of the later setters in
            // place.
            row.clean();
            return true;
        }
        finally
        {
            if ( rs != null )
            {
                try { rs.close(); }
                catch ( SQLException ignore ) { }
                rs = null;
            }
            if ( stmt != null )
            {
                try { stmt.close(); }
                catch ( SQLException ignore ) { }
                stmt = null;
            }
        }
    }

    /**
     * Find by primary key and acquire a row lock
     */
    public static boolean findByPrimaryKeyWithLock(
        EnvironBase env,
        AsMoMetaDataRow row,
        final ObjectId argContentMgmtId
    )
        throws SQLException
    {
        Connection conn = env.getConnection();

        String withRowLockSql  = new String();
        String forRowLockSql   = new String();
        // The lock fragments are used only when auto-commit is off. With auto-commit on, each
        // statement commits by itself, so the fragments stay empty and no lock is requested.
        if ( !conn.getAutoCommit() )
        {
            withRowLockSql = env.getDbms().getWithRowLock();
            forRowLockSql  = env.getDbms().getForRowLock();
        }

        // The with-lock fragment goes right after the table name and the for-lock fragment after
        // the where clause, each supplied by the dbms for its position. When either is empty, it
        // leaves only extra spaces in the SQL.
        PreparedStatement stmt = conn.prepareStatement("select "+COL_CONTENTMGMTID+", "+COL_NAME+", "+COL_STATUS+", "+COL_ISMODIFIED+", "+COL_OBJECTTYPEID+", "+COL_LOGICALPATH+", "+COL_MODCOUNT+", "+COL_PUBLISHDATE+", "+COL_UNPUBLISHDATE+", "+COL_LASTPUBLISHDATE+", "+COL_LASTUNPUBLISHDATE+" "+"from "+getTableName(env)+" "+withRowLockSql+" "+"where "+COL_CONTENTMGMTID+" = ? "+forRowLockSql);
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argContentMgmtId);
            rs  = stmt.executeQuery();
            if (!rs.next() )
            {
                return false;
            }
            n = 1;
            row.setContentMgmtId(ServerObjectId.fromResultSet(rs, n++));
            row.setName(env.getDbms().getString(rs, n++));
            row.setStatus(env.getDbms().getString(rs, n++));
            row.setIsModified(env.getDbms().getString(rs, n++));
            row.setObjectTypeId(ServerObjectId.fromResultSet(rs, n++));
            row.setLogicalPath(env.getDbms().getString(rs, n++));
            row.setModCount(rs.getInt(n++));
            row.setPublishDate(rs.getLong(n++));
            row.setUnpublishDate(rs.getLong(n++));
            row.setLastPublishDate(rs.getLong(n++));
            row.setLastUnpublishDate(rs.getLong(n++));
            row.clean();
            return true;
        }
        finally
        {
            if ( rs != null )
            {
                try { rs.close(); }
                catch ( SQLException ignore ) { }
                rs = null;
            }
            if ( stmt != null )
            {
                try { stmt.close(); }
                catch ( SQLException ignore ) { }
                stmt = null;
            }
        }
    }

    /**
     * extract an instance from a ResultSet
     */
    public static void extractRow(EnvironBase env, AsMoMetaDataRow row, ResultSet rs)
        throws SQLException
    {
        // Reads the current row of rs without calling next(), so the caller must position the
        // cursor first. rs must carry the eleven columns in the same order as the select list in
        // findByPrimaryKey.
        int n = 1;
        row.setContentMgmtId(ServerObjectId.fromResultSet(rs, n++));
        row.setName(env.getDbms().getString(rs, n++));
        row.setStatus(env.getDbms().getString(rs, n++));
        row.setIsModified(env.getDbms().getString(rs, n++));
        row.setObjectTypeId(ServerObjectId.fromResultSet(rs, n++));
        row.setLogicalPath(env.getDbms().getString(rs, n++));
        row.setModCount(rs.getInt(n++));
        row.setPublishDate(rs.getLong(n++));
        row.setUnpublishDate(rs.getLong(n++));
        row.setLastPublishDate(rs.getLong(n++));
        row.setLastUnpublishDate(rs.getLong(n++));
        // Uses the same clean() call as the finders, so rows built while iterating a result set
        // end in the same state as rows from findByPrimaryKey.
        row.clean();
    }

}
