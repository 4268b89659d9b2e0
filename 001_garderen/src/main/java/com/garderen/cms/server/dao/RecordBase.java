/*
 * Stores one kind of content object across two tables that share an `id`. The record table holds
 * only `recordSource`; the shared object table `vgnCMSObject` holds the common object columns, and
 * the snapshot pair `vgnRecord2`/`vgnCMSObject2` mirrors this without the lock columns. `install`
 * creates only the two record tables, while the insert, update, remove and find methods write and
 * read both tables of a pair, always by `id`. Access-control blobs that the DBMS marks as special
 * are written in a separate `updateBlobColumn` step after their row exists. Every method runs on
 * `env.getConnection()` and none of them commits or closes that connection, so transaction scope
 * belongs to the caller.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Holds no instance state; every member is static and takes the environment that supplies the
 * connection and the DBMS dialect helpers.
 */
public class RecordBase
{
    /**
     * Live record table; `id` in it has a unique constraint and is the join key to `vgnCMSObject`.
     */
    public static final String TABLE_NAME = "vgnRecord";

    /**
     * Snapshot record table with the same two columns and constraints as the live one, joined to
     * `vgnCMSObject2`.
     */
    public static final String SNAPSHOT_TABLE_NAME = "vgnRecord2";

    /**
     * Column for the record source object id, bound and read through `ServerObjectId` like the
     * `id` column.
     */
    public static final String COL_RECORDSOURCE = "recordSource";

    /**
     * Key column shared by the record table and the object table; every update, delete and lookup
     * filters on it.
     */
    public static final String COL_ID = "id";

    /**
     * Builds the live table and then the snapshot table with identical steps: create, add a unique
     * constraint on `id`, index `recordSource`, then run the dialect's optional volatile
     * statement. An exception from any step propagates after the finally block closes the open
     * statement, and steps already executed are not undone here.
     */
    public static void install(EnvironBase env)
        throws SQLException
    {
        // One statement variable is reused for every step; each step closes it and sets it to
        // null, so the finally block only closes a statement left open by a failure.
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            // Both columns use the dialect's 40-character type text and are `not null`, so an
            // insert with a null id or source fails.
            String createSQL = "create table vgnRecord (" +
                               COL_RECORDSOURCE + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " + 
                               COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null)";
            stmt = conn.prepareStatement(createSQL);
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
            // Clearing the reference stops the finally block from closing an already closed
            // statement a second time.
            stmt = null;
            
            // The constraint must be added after the create. Once it is in place, a second insert
            // with the same `id` fails with an `SQLException`.
            String alterSQL = "alter table vgnRecord add unique (" + COL_ID + ")";
            stmt = conn.prepareStatement(alterSQL);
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
            
            String[] columns = {COL_RECORDSOURCE};
            // Index named `vgnRecRecSrcIdx` on `recordSource` alone; the snapshot table gets its
            // own name so the two indexes do not clash.
            String indexSQL = env.getDbms().getIndexSQL("vgnRecRecSrcIdx", TABLE_NAME, columns, false, false);
            stmt = conn.prepareStatement(indexSQL);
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
            
            // An empty string from the dialect means there is no extra statement, and the length
            // check then skips execution.
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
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
                    catch (SQLException ignore)
                    {
                    }
                }
                stmt = null;
            }
            
            
            // Snapshot table with the same shape, so rows can be copied between the two without
            // conversion.
            String createSnapshotSQL = "create table vgnRecord2 (" +
                                       COL_RECORDSOURCE + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " + 
                                       COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null)";
            stmt = conn.prepareStatement(createSnapshotSQL);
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
            
            String snapshotAlterSQL = "alter table vgnRecord2 add unique (" + COL_ID + ")";
            stmt = conn.prepareStatement(snapshotAlterSQL);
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
            
            String[] snapshotColumns = {COL_RECORDSOURCE};
            // A separate index name keeps the snapshot index apart from the live table's
            // `vgnRecRecSrcIdx`.
            String snapshotIndexSQL = env.getDbms().getIndexSQL("vgnRecRecSrcIdx2", SNAPSHOT_TABLE_NAME, snapshotColumns, false, false);
            stmt = conn.prepareStatement(snapshotIndexSQL);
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
            
            // The same variable is reused for the snapshot table's optional dialect statement.
            volstr = env.getDbms().getVolatile(SNAPSHOT_TABLE_NAME);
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
                    catch (SQLException ignore)
                    {
                    }
                }
                stmt = null;
            }
        }
        catch (SQLException ex)
        {
           // Rethrown unchanged; the only effect of catching is that the finally block runs first.
           throw ex;
        }
        finally
        {
            // Closes the statement that was open when an exception hit; a close failure is ignored
            // so it cannot replace the original exception.
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (java.sql.SQLException ignore)
                {
                }
            }
        }
    }
    /**
     * Drops the live record table and then the snapshot table. Failures are printed and not
     * thrown. If the first drop fails, control jumps to the catch and the snapshot table is not
     * dropped. The object tables are left untouched.
     */
    public static void uninstall(EnvironBase env)
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table vgnRecord");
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
            
            // This statement is not closed inline; the finally block closes it.
            stmt = conn.prepareStatement("drop table vgnRecord2");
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
                try
                {
                    stmt.close();
                }
                catch (java.sql.SQLException ignore)
                {
                }
            }
        }
    }

    /**
     * Maps the snapshot flag to a table name: `true` gives `vgnRecord2` and `false` gives
     * `vgnRecord`.
     */
    public static String getTableName(boolean isSnapshot)
    {
        String tableName;
        if (isSnapshot)
        {
            tableName = SNAPSHOT_TABLE_NAME;
        }
        else
        {
            tableName = TABLE_NAME;
        }
        return tableName;
    }

    /**
     * Always returns the live table name; `env` is not consulted.
     */
    public static String getTableName(EnvironBase env)
        throws java.sql.SQLException
    {
        return TABLE_NAME;
    }

    
    /**
     * Inserts the record row and then the object row with the same id, both on the environment's
     * connection. If the second insert fails, the first is not undone here; that is left to the
     * caller's transaction. A special access-control blob is written last, once the object row
     * exists to be updated.
     */
    public static void insert(EnvironBase env, RecordRow row)
        throws SQLException
    {
    
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        
        try
        {
            // The column list and the two placeholders must stay in the same order as the
            // `setParameter` calls below.
            stmt = conn.prepareStatement("insert into vgnRecord (" +
                                         COL_RECORDSOURCE + ", " + 
                                         COL_ID + ") values (?, ?)");
            // JDBC parameter positions start at 1 and advance once per bound value.
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getRecordSource());
            ServerObjectId.setParameter(stmt, n++, row.getId());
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
            
            // Blobs the DBMS treats specially are initialized in the insert and written afterwards
            boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
            // The statement has 21 columns. When the blob is special, the 14th value is the
            // dialect's initializer text instead of `?`, so only 20 values are bound. Every later
            // position then shifts down by one, for example `parentProjectId` moves from 15 to 14
            // and `translationGroupId` from 21 to 20.
            stmt = conn.prepareStatement("insert into vgnCMSObject (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, lockCount, lockOwner, lockTime, accessControl, parentProjectId, autoChangeHistoryTracking, pubModCount1, pubModCount2, pubModTime, localeId, translationGroupId) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + (special_AccessControl ? env.getDbms().getBlobInitializer() : "?") + ", ?, ?, ?, ?, ?, ?, ?)");
            int n1 = 1;
            ServerObjectId.setParameter(stmt, n1++, row.getId());
            // The object type is stored as the integer that `CMSObjectTypeMapDao` assigns;
            // `findByPrimaryKey` turns it back with `getInstance`.
            stmt.setInt(n1++, CMSObjectTypeMapDao.getValue(env, row.getType()));
            stmt.setInt(n1++, row.getDeploymentTypeId());
            stmt.setString(n1++, row.getName());
            stmt.setString(n1++, row.getLastModComment());
            // Dates go through the dialect's `setDate` rather than a plain JDBC setter, so the
            // column format follows the DBMS.
            env.getDbms().setDate(stmt, n1++, row.getCreationTime());
            // User references are stored as uid strings produced by `DaoUtil.getUid`, and the same
            // conversion is applied when reading.
            stmt.setString(n1++, DaoUtil.getUid(row.getCreator()));
            env.getDbms().setDate(stmt, n1++, row.getLastModTime());
            stmt.setString(n1++, DaoUtil.getUid(row.getLastModifier()));
            stmt.setInt(n1++, row.getModCount());
            stmt.setInt(n1++, row.getLockCount());
            stmt.setString(n1++, DaoUtil.getUid(row.getLockOwner()));
            env.getDbms().setDate(stmt, n1++, row.getLockTime());
            // Skipping this setter is what keeps `n1` aligned with the shorter placeholder list
            // used for a special blob.
            if (!special_AccessControl)
            {
                stmt.setObject(n1++, row.getAccessControl());
            }
            ServerObjectId.setParameter(stmt, n1++, row.getParentProjectId());
            env.getDbms().setBoolean(stmt, n1++, row.getAutoChangeHistoryTracking());
            stmt.setInt(n1++, row.getPubModCount1());
            stmt.setInt(n1++, row.getPubModCount2());
            // `pubModTime` is bound as a long, unlike the other times, which go through the
            // dialect date setter.
            stmt.setLong(n1++, row.getPubModTime());
            ServerObjectId.setParameter(stmt, n1++, row.getLocaleId());
            ServerObjectId.setParameter(stmt, n1++, row.getTranslationGroupId());
            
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
            
            // The blob can only be written once the row exists, because the update matches the
            // freshly inserted row by its id.
            if (special_AccessControl)
            {
                // The id goes to the blob helper as its string form in a parameter array, not
                // through `ServerObjectId.setParameter`.
                Object[] params = {(row.getId().toString())};
                env.getDbms()
                   .updateBlobColumn(conn, 
                                     "vgnCMSObject", 
                                     "accessControl",
                                     "where id = ?",
                                     params, 
                                     row.getAccessControl());
            }
            
        }
            
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (java.sql.SQLException ignore)
                {
                }
            }
        }
   }
   /**
    * Writes only the fields whose modification flags are set, using one dynamic update for the
    * record table and one for the object table, keyed by `id`. The id itself is never changed. If
    * `modified()` reports nothing, no statement runs and no connection is requested. Fields absent
    * from the object table's list here, such as the parent project path, are never written.
    */
   public static void updateByPrimaryKey(EnvironBase env, RecordRow row)
        throws SQLException
    {
        if (!row.modified())
        {
            return;
        }
        Connection conn = env.getConnection();
        // One buffer builds both statements; it is cleared before each so the second statement
        // does not start with the first one's text.
        StringBuffer buf = new StringBuffer();
        // `sep` is empty before the first assignment and a comma after it, so the SET list never
        // begins with a comma.
        String sep = "";
        PreparedStatement stmt = null;
        
        int n = 1;
        
        boolean modified = false;
        try
        {
            sep = "";
            modified = false;
            buf.delete(0, buf.length());
            buf.append("update vgnRecord set ");
            if (row.modRecordSource())
            {
                modified = true;
                buf.append(sep + COL_RECORDSOURCE + " = ?");
                sep = ",";
            }
            // When `recordSource` is not modified, the record table is not touched at all.
            if (modified)
            {
                buf.append(" where id = ?");
                stmt = conn.prepareStatement(buf.toString());
                
                // Values are bound in the same order the assignments were appended, and the id
                // comes last for the WHERE placeholder.
                n = 1;
                
                if (row.modRecordSource())
                {
                    ServerObjectId.setParameter(stmt, n++, row.getRecordSource());
                }
                ServerObjectId.setParameter(stmt, n++, row.getId());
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
            // The special-blob decision depends on the current value, not on `modAccessControl()`.
            // As a result, the blob write at the end runs for a special blob whenever the row
            // reports any modification.
            boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
            
            sep = "";
            modified = false;
            buf.delete(0, buf.length());
            // For example, with only name and modCount modified, the text becomes `update
            // vgnCMSObject set name = ?,modCount = ? where id = ?`, with name at position 1,
            // modCount at 2 and id at 3.
            buf.append("update vgnCMSObject set ");
            if (row.modType())
            {
                modified = true;
                buf.append(sep + "typeField = ?");
                sep = ",";
            }
            if (row.modDeploymentTypeId())
            {
                modified = true;
                buf.append(sep + "deploymentTypeId = ?");
                sep = ",";
            }
            if (row.modName())
            {
                modified = true;
                buf.append(sep + "name = ?");
                sep = ",";
            }
            if (row.modLastModComment())
            {
                modified = true;
                buf.append(sep + "lastModComment = ?");
                sep = ",";
            }
            if (row.modCreationTime())
            {
                modified = true;
                buf.append(sep + "creationTime = ?");
                sep = ",";
            }
            if (row.modCreator())
            {
                modified = true;
                buf.append(sep + "creator = ?");
                sep = ",";
            }
            if (row.modLastModTime())
            {
                modified = true;
                buf.append(sep + "lastModTime = ?");
                sep = ",";
            }
            if (row.modLastModifier())
            {
                modified = true;
                buf.append(sep + "lastModifier = ?");
                sep = ",";
            }
            if (row.modModCount())
            {
                modified = true;
                buf.append(sep + "modCount = ?");
                sep = ",";
            }
            if (row.modLockCount())
            {
                modified = true;
                buf.append(sep + "lockCount = ?");
                sep = ",";
            }
            if (row.modLockOwner())
            {
                modified = true;
                buf.append(sep + "lockOwner = ?");
                sep = ",";
            }
            if (row.modLockTime())
            {
                modified = true;
                buf.append(sep + "lockTime = ?");
                sep = ",";
            }
            // A special blob is left out of the SET list because it is written afterwards through
            // `updateBlobColumn`.
            if (!special_AccessControl && row.modAccessControl())
            {
                modified = true;
                buf.append(sep + "accessControl = ?");
                sep = ",";
            }
            if (row.modParentProjectId())
            {
                modified = true;
                buf.append(sep + "parentProjectId = ?");
                sep = ",";
            }
            if (row.modAutoChangeHistoryTracking())
            {
                modified = true;
                buf.append(sep + "autoChangeHistoryTracking = ?");
                sep = ",";
            }
            if (row.modPubModCount1())
            {
                modified = true;
                buf.append(sep + "pubModCount1 = ?");
                sep = ",";
            }
            if (row.modPubModCount2())
            {
                modified = true;
                buf.append(sep + "pubModCount2 = ?");
                sep = ",";
            }
            if (row.modPubModTime())
            {
                modified = true;
                buf.append(sep + "pubModTime = ?");
                sep = ",";
            }
            if (row.modLocaleId())
            {
                modified = true;
                buf.append(sep + "localeId = ?");
                sep = ",";
            }
            if (row.modTranslationGroupId())
            {
                modified = true;
                buf.append(sep + "translationGroupId = ?");
                sep = ",";
            }
            // If only a special blob changed, `modified` stays false here and no update is issued;
            // the blob step below still runs.
            if (modified)
            {
                buf.append(" where id = ?");
                stmt = conn.prepareStatement(buf.toString());
                
                // Each guard below must mirror the guard that appended the matching assignment, or
                // values land in the wrong placeholders.
                n = 1;
                
                if (row.modType())
                {
                    // The type is converted to its mapped integer, just as `insert` does.
                    stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
                }
                
                if (row.modDeploymentTypeId())
                {
                    stmt.setInt(n++, row.getDeploymentTypeId());
                }
                if (row.modName())
                {
                    stmt.setString(n++, row.getName());
                }
                if (row.modLastModComment())
                {
                    stmt.setString(n++, row.getLastModComment());
                }
                if (row.modCreationTime())
                {
                    env.getDbms().setDate(stmt, n++, row.getCreationTime());
                }
                if (row.modCreator())
                {
                    stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
                }
                if (row.modLastModTime())
                {
                    env.getDbms().setDate(stmt, n++, row.getLastModTime());
                }
                if (row.modLastModifier())
                {
                    stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
                }
                if (row.modModCount())
                {
                    stmt.setInt(n++, row.getModCount());
                }
                if (row.modLockCount())
                {
                    stmt.setInt(n++, row.getLockCount());
                }
                if (row.modLockOwner())
                {
                    stmt.setString(n++, DaoUtil.getUid(row.getLockOwner()));
                }
                if (row.modLockTime())
                {
                    env.getDbms().setDate(stmt, n++, row.getLockTime());
                }
                if (!special_AccessControl && row.modAccessControl())
                {
                    stmt.setObject(n++, row.getAccessControl());
                }
                if (row.modParentProjectId())
                {
                    ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
                }
                if (row.modAutoChangeHistoryTracking())
                {
                    env.getDbms().setBoolean(stmt, n++, row.getAutoChangeHistoryTracking());
                }
                if (row.modPubModCount1())
                {
                    stmt.setInt(n++, row.getPubModCount1());
                }
                if (row.modPubModCount2())
                {
                    stmt.setInt(n++, row.getPubModCount2());
                }
                if (row.modPubModTime())
                {
                    stmt.setLong(n++, row.getPubModTime());
                }
                if (row.modLocaleId())
                {
                    ServerObjectId.setParameter(stmt, n++, row.getLocaleId());
                }
                if (row.modTranslationGroupId())
                {
                    ServerObjectId.setParameter(stmt, n++, row.getTranslationGroupId());
                }
                // The id fills the trailing WHERE placeholder, after all SET values.
                ServerObjectId.setParameter(stmt, n++, row.getId());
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
            
            // This runs after the column update so the blob write is the last change made to the
            // row.
            if (special_AccessControl)
            {
                Object[] params = {(row.getId().toString())};
                env.getDbms()
                   .updateBlobColumn(conn, 
                                     "vgnCMSObject", 
                                     "accessControl",
                                     "where id = ?",
                                     params, 
                                     row.getAccessControl());
            }
            
        }
            
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (java.sql.SQLException ignore)
                {
                }
            }
        }
   }
   /**
    * Deletes the record row and then the object row for the id. A missing row is not an error,
    * since update counts are ignored. If the first delete throws, the second is not attempted.
    */
   public static void removeByPrimaryKey(EnvironBase env, ObjectId objectId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int n = 1;
        
        try
        {
            // The record row is removed before the object row, which is the reverse of the order
            // used by `insert`.
            stmt = conn.prepareStatement("delete from vgnRecord where id = ?");
            n = 1;
            ServerObjectId.setParameter(stmt, n++, objectId);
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
            
            stmt = conn.prepareStatement("delete from vgnCMSObject where id = ?");
            n = 1;
            ServerObjectId.setParameter(stmt, n++, objectId);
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
                catch (java.sql.SQLException ignore)
                {
                }
            }
        }
    }
    /**
     * Reports whether a record row with this id exists, using `count(*)` on the live record table
     * only. The object table is not checked. Because `id` is unique, the count is 0 or 1 and any
     * non-zero value gives `true`.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId objectId)
        throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();
        // The statement is prepared outside the try block. If preparation fails there is nothing
        // to close, and once it exists the finally block closes it.
        PreparedStatement stmt = conn.prepareStatement("select count(*) from vgnRecord where id = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, objectId);
            rs = stmt.executeQuery();
            if (!rs.next())
            {
                // Returning from inside the try still runs the finally block, so the result set
                // and statement are closed.
                return false;
            }
            result = (rs.getInt(1) != 0);
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (java.sql.SQLException ignore)
                {
                }
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (java.sql.SQLException ignore)
                {
                }
            }
        }
        return result;
    }
    /**
     * Loads one record by id into `row`. It joins the record table (`x0`) with the object table
     * (`x1`) and outer-joins the project table (`x2`) on `x2.id = x1.parentProjectId`, so objects
     * without a parent project are still found, with their path column NULL. It returns `false`
     * and leaves `row` untouched when no row matches.
     */
    public static boolean findByPrimaryKey(EnvironBase env, RecordRow row, ObjectId objectId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        // The dialect builds the outer-join FROM and WHERE fragments, and the alias numbers 2 and
        // 1 passed to them must match the `x2` and `x1` used in the select list.
        PreparedStatement stmt = conn.prepareStatement("select x0.recordSource, x1.id, x1.typeField, x1.deploymentTypeId, x1.name, x1.lastModComment, x1.creationTime, x1.creator, x1.lastModTime, x1.lastModifier, x1.modCount, x1.lockCount, x1.lockOwner, x1.lockTime, x1.accessControl, x1.parentProjectId, x1.autoChangeHistoryTracking, x1.pubModCount1, x1.pubModCount2, x1.pubModTime, x1.localeId, x1.translationGroupId, x2.path from vgnRecord x0, " + env.getDbms().getOuterJoinFrom("vgnProject", "vgnCMSObject", "id", "parentProjectId", 2, 1) + "  " + "where x1.id = ? " + " AND x0.id = x1.id AND " + env.getDbms().getOuterJoinWhere(2, 1, "id", "parentProjectId") + " ");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, objectId);
            rs = stmt.executeQuery();
            if (!rs.next())
            {
                return false;
            }
            // Columns are read by position in select order, 23 in all, with `x2.path` last, so the
            // setters must follow the select list exactly.
            n = 1;
            row.setRecordSource(ServerObjectId.fromResultSet(rs, n++));
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            // Turns the stored integer back into a type object, the reverse of `getValue` used
            // when writing.
            row.setType(CMSObjectTypeMapDao.getInstance(env, rs.getInt(n++)));
            row.setDeploymentTypeId(rs.getInt(n++));
            row.setName(env.getDbms().getString(rs, n++));
            row.setLastModComment(env.getDbms().getString(rs, n++));
            row.setCreationTime(env.getDbms().getDate(rs, n++));
            row.setCreator(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
            row.setLastModTime(env.getDbms().getDate(rs, n++));
            row.setLastModifier(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
            row.setModCount(rs.getInt(n++));
            row.setLockCount(rs.getInt(n++));
            row.setLockOwner(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
            row.setLockTime(env.getDbms().getDate(rs, n++));
            // The blob is read through the dialect helper, whether or not it was written as a
            // special blob.
            row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));
            row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
            row.setAutoChangeHistoryTracking(env.getDbms().getBoolean(rs, n++));
            row.setPubModCount1(rs.getInt(n++));
            row.setPubModCount2(rs.getInt(n++));
            row.setPubModTime(rs.getLong(n++));
            row.setLocaleId(ServerObjectId.fromResultSet(rs, n++));
            row.setTranslationGroupId(ServerObjectId.fromResultSet(rs, n++));
            // The parent project path comes only from the outer join; `insert` and
            // `updateByPrimaryKey` never write it.
            row.setParentProjectPath(env.getDbms().getString(rs, n++));
            // Called after every setter, so it acts on the fully loaded row. If a read throws
            // before this point, `row` is left partly filled.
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
                catch (java.sql.SQLException ignore)
                {
                }
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (java.sql.SQLException ignore)
                {
                }
            }
        }
        return true;
    }
    /**
     * Inside a transaction (autocommit off), first selects the record row with the dialect's
     * row-lock clauses so it stays locked until the caller commits or rolls back, and returns
     * `false` if the row is missing. It then loads the row through `findByPrimaryKey`. With
     * autocommit on, the lock step is skipped, since a lock would end with the statement's own
     * commit.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, RecordRow row, ObjectId objectId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        if (!conn.getAutoCommit())
        {
            // The dialect supplies a lock hint to place after the table name and a row-lock suffix
            // for the end of the query; either may be empty text for a given DBMS. Only the record
            // table row is locked, not the object row.
            PreparedStatement stmt = conn.prepareStatement("select id from vgnRecord " + env.getDbms().getWithRowLock() + " where id = ?  " + env.getDbms().getForRowLock("id"));
            ResultSet rs = null;
            try
            {
                int n = 1;
                ServerObjectId.setParameter(stmt, n++, objectId);
                rs = stmt.executeQuery();
                if (!rs.next())
                {
                    return false;
                }
            }
            finally
            {
                if (rs != null)
                {
                    try
                    {
                        rs.close();
                    }
                    catch (java.sql.SQLException ignore)
                    {
                    }
                }
                if (stmt != null)
                {
                    try
                    {
                        stmt.close();
                    }
                    catch (java.sql.SQLException ignore)
                    {
                    }
                }
            }
        }
        return findByPrimaryKey(env, row, objectId);
    }
    /**
     * Takes the same row lock as `findByPrimaryKeyWithLock` without loading any data. It returns
     * `true` only when autocommit is off and the row exists. With autocommit on it returns `false`
     * without querying, which callers cannot tell apart from a missing row.
     */
    public static boolean lockRowForUpdate(EnvironBase env, ObjectId objectId)
        throws SQLException
    {
        PreparedStatement stmt = null;
        Connection conn = null;
        ResultSet rs = null;
        try
        {
            conn = env.getConnection();
            if (!conn.getAutoCommit())
            {
                stmt = conn.prepareStatement("select id from vgnRecord " + env.getDbms().getWithRowLock() + " where id = ?  " + env.getDbms().getForRowLock("id"));
                int n = 1;
                ServerObjectId.setParameter(stmt, n++, objectId);
                rs = stmt.executeQuery();
                // The lock is taken when the query runs. Closing the result set in the finally
                // block does not release it; the lock lasts until the transaction ends.
                if (!rs.next()) 
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }
            else 
            {
                return false;
            }
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (java.sql.SQLException ignore)
                {
                }
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (java.sql.SQLException ignore)
                {
                }
            }
        }
    }
    
    /**
     * Writes the same two-table pair as `insert`, but into `vgnRecord2` and `vgnCMSObject2`, and
     * leaves out `lockCount`, `lockOwner` and `lockTime`, which are absent from the snapshot
     * object table. A special blob is again written last, through `updateBlobColumn` on
     * `vgnCMSObject2`.
     */
    public static void insertSnapshot(EnvironBase env, RecordRow row)
        throws SQLException
    {
    
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        
        int n = 1;
        
        try
        {
            stmt = conn.prepareStatement("insert into vgnRecord2 (" +
                                         COL_RECORDSOURCE + ", " + 
                                         COL_ID + ") values (?, ?)");
            n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getRecordSource());
            ServerObjectId.setParameter(stmt, n++, row.getId());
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
            
            boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
            // The statement has 18 columns with `accessControl` 11th. For a special blob that slot
            // holds the initializer, so `parentProjectId` binds at 11 instead of 12 and
            // `translationGroupId` at 17 instead of 18.
            stmt = conn.prepareStatement("insert into vgnCMSObject2 (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, accessControl, parentProjectId, autoChangeHistoryTracking, pubModCount1, pubModCount2, pubModTime, localeId, translationGroupId) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + (special_AccessControl ? env.getDbms().getBlobInitializer() : "?") + ", ?, ?, ?, ?, ?, ?, ?)");
            n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
            stmt.setInt(n++, row.getDeploymentTypeId());
            stmt.setString(n++, row.getName());
            stmt.setString(n++, row.getLastModComment());
            env.getDbms().setDate(stmt, n++, row.getCreationTime());
            stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
            env.getDbms().setDate(stmt, n++, row.getLastModTime());
            stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
            stmt.setInt(n++, row.getModCount());
            // Skipped for a special blob so that later positions line up with the reduced
            // placeholder list.
            if (!special_AccessControl)
            {
                stmt.setObject(n++, row.getAccessControl());
            }
            ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
            env.getDbms().setBoolean(stmt, n++, row.getAutoChangeHistoryTracking());
            stmt.setInt(n++, row.getPubModCount1());
            stmt.setInt(n++, row.getPubModCount2());
            stmt.setLong(n++, row.getPubModTime());
            ServerObjectId.setParameter(stmt, n++, row.getLocaleId());
            ServerObjectId.setParameter(stmt, n++, row.getTranslationGroupId());
            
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
            
            if (special_AccessControl)
            {
                Object[] params = {(row.getId().toString())};
                env.getDbms()
                   .updateBlobColumn(conn, 
                                     "vgnCMSObject2", 
                                     "accessControl",
                                     "where id = ?",
                                     params, 
                                     row.getAccessControl());
            }
            
        }
            
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (java.sql.SQLException ignore)
                {
                }
            }
        }
   }
   /**
    * Same flag-driven update as `updateByPrimaryKey`, applied to the snapshot tables, with the
    * lock fields left out because those columns do not exist there. The connection is requested
    * only once some statement must run. For example, a row whose only modified field is
    * `lockCount` and whose blob is not special makes no database call at all.
    */
   public static void updateSnapshot(EnvironBase env, RecordRow row)
        throws SQLException
    {
        if (!row.modified())
        {
            return;
        }
        StringBuffer buf = new StringBuffer();
        String sep = "";
        Connection conn = null;
        PreparedStatement stmt = null;
        
        int n = 1;
        
        boolean modified = false;
        try
        {
            sep = "";
            modified = false;
            buf.delete(0, buf.length());
            buf.append("update vgnRecord2 set ");
            if (row.modRecordSource())
            {
                modified = true;
                buf.append(sep + COL_RECORDSOURCE + " = ?");
                sep = ",";
            }
            if (modified)
            {
                buf.append(" where id = ?");
                // The connection is fetched lazily here, and again before the object update and
                // the blob write, whichever comes first.
                if (conn == null)
                {
                    conn = env.getConnection();
                }
                stmt = conn.prepareStatement(buf.toString());
                
                n = 1;
                
                if (row.modRecordSource())
                {
                    ServerObjectId.setParameter(stmt, n++, row.getRecordSource());
                }
                ServerObjectId.setParameter(stmt, n++, row.getId());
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
            boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
            
            sep = "";
            modified = false;
            buf.delete(0, buf.length());
            // The assignments are built with the same comma rule as the live update, but the list
            // has no `lockCount`, `lockOwner` or `lockTime` entries.
            buf.append("update vgnCMSObject2 set ");
            if (row.modType())
            {
                modified = true;
                buf.append(sep + "typeField = ?");
                sep = ",";
            }
            if (row.modDeploymentTypeId())
            {
                modified = true;
                buf.append(sep + "deploymentTypeId = ?");
                sep = ",";
            }
            if (row.modName())
            {
                modified = true;
                buf.append(sep + "name = ?");
                sep = ",";
            }
            if (row.modLastModComment())
            {
                modified = true;
                buf.append(sep + "lastModComment = ?");
                sep = ",";
            }
            if (row.modCreationTime())
            {
                modified = true;
                buf.append(sep + "creationTime = ?");
                sep = ",";
            }
            if (row.modCreator())
            {
                modified = true;
                buf.append(sep + "creator = ?");
                sep = ",";
            }
            if (row.modLastModTime())
            {
                modified = true;
                buf.append(sep + "lastModTime = ?");
                sep = ",";
            }
            if (row.modLastModifier())
            {
                modified = true;
                buf.append(sep + "lastModifier = ?");
                sep = ",";
            }
            if (row.modModCount())
            {
                modified = true;
                buf.append(sep + "modCount = ?");
                sep = ",";
            }
            // A special blob is kept out of the SET list and written by `updateBlobColumn` below.
            if (!special_AccessControl && row.modAccessControl())
            {
                modified = true;
                buf.append(sep + "accessControl = ?");
                sep = ",";
            }
            if (row.modParentProjectId())
            {
                modified = true;
                buf.append(sep + "parentProjectId = ?");
                sep = ",";
            }
            if (row.modAutoChangeHistoryTracking())
            {
                modified = true;
                buf.append(sep + "autoChangeHistoryTracking = ?");
                sep = ",";
            }
            if (row.modPubModCount1())
            {
                modified = true;
                buf.append(sep + "pubModCount1 = ?");
                sep = ",";
            }
            if (row.modPubModCount2())
            {
                modified = true;
                buf.append(sep + "pubModCount2 = ?");
                sep = ",";
            }
            if (row.modPubModTime())
            {
                modified = true;
                buf.append(sep + "pubModTime = ?");
                sep = ",";
            }
            if (row.modLocaleId())
            {
                modified = true;
                buf.append(sep + "localeId = ?");
                sep = ",";
            }
            if (row.modTranslationGroupId())
            {
                modified = true;
                buf.append(sep + "translationGroupId = ?");
                sep = ",";
            }
            if (modified)
            {
                buf.append(" where id = ?");
                if (conn == null)
                {
                    conn = env.getConnection();
                }
                stmt = conn.prepareStatement(buf.toString());
                
                // The binding guards mirror the assignment guards above one for one, and the id
                // binds last.
                n = 1;
                
                if (row.modType())
                {
                    stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
                }
                
                if (row.modDeploymentTypeId())
                {
                    stmt.setInt(n++, row.getDeploymentTypeId());
                }
                if (row.modName())
                {
                    stmt.setString(n++, row.getName());
                }
                if (row.modLastModComment())
                {
                    stmt.setString(n++, row.getLastModComment());
                }
                if (row.modCreationTime())
                {
                    env.getDbms().setDate(stmt, n++, row.getCreationTime());
                }
                if (row.modCreator())
                {
                    stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
                }
                if (row.modLastModTime())
                {
                    env.getDbms().setDate(stmt, n++, row.getLastModTime());
                }
                if (row.modLastModifier())
                {
                    stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
                }
                if (row.modModCount())
                {
                    stmt.setInt(n++, row.getModCount());
                }
                if (!special_AccessControl && row.modAccessControl())
                {
                    stmt.setObject(n++, row.getAccessControl());
                }
                if (row.modParentProjectId())
                {
                    ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
                }
                if (row.modAutoChangeHistoryTracking())
                {
                    env.getDbms().setBoolean(stmt, n++, row.getAutoChangeHistoryTracking());
                }
                if (row.modPubModCount1())
                {
                    stmt.setInt(n++, row.getPubModCount1());
                }
                if (row.modPubModCount2())
                {
                    stmt.setInt(n++, row.getPubModCount2());
                }
                if (row.modPubModTime())
                {
                    stmt.setLong(n++, row.getPubModTime());
                }
                if (row.modLocaleId())
                {
                    ServerObjectId.setParameter(stmt, n++, row.getLocaleId());
                }
                if (row.modTranslationGroupId())
                {
                    ServerObjectId.setParameter(stmt, n++, row.getTranslationGroupId());
                }
                ServerObjectId.setParameter(stmt, n++, row.getId());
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
            
            // Like the live update, this runs for a special blob regardless of
            // `modAccessControl()`, once the row reports any modification.
            if (special_AccessControl)
            {
                if (conn == null)
                {
                    conn = env.getConnection();
                }
                Object[] params = {(row.getId().toString())};
                env.getDbms()
                   .updateBlobColumn(conn, 
                                     "vgnCMSObject2", 
                                     "accessControl",
                                     "where id = ?",
                                     params, 
                                     row.getAccessControl());
            }
            
        }
            
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (java.sql.SQLException ignore)
                {
                }
            }
        }
   }
   /**
    * Deletes the snapshot record row and then the snapshot object row for the id. Missing rows are
    * not an error. If the first delete fails, the second does not run.
    */
   public static void removeSnapshot(EnvironBase env, ObjectId objectId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int n = 1;
        
        try
        {
            stmt = conn.prepareStatement("delete from vgnRecord2 where id = ?");
            n = 1;
            ServerObjectId.setParameter(stmt, n++, objectId);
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
            
            stmt = conn.prepareStatement("delete from vgnCMSObject2 where id = ?");
            n = 1;
            ServerObjectId.setParameter(stmt, n++, objectId);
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
                catch (java.sql.SQLException ignore)
                {
                }
            }
        }
    }
    /**
     * Loads a snapshot by id with a plain inner join of the two snapshot tables, so both rows must
     * exist for it to return `true`. There is no project join, and the lock fields and parent
     * project path are never set, so those fields in `row` keep whatever values they held before
     * the call.
     */
    public static boolean findSnapshot(EnvironBase env, RecordRow row, ObjectId objectId)
        throws java.sql.SQLException
    {
        Connection conn = env.getConnection();
        // The 19 selected columns are read back by position, so this select list and the setters
        // below must stay in the same order.
        PreparedStatement stmt = conn.prepareStatement("select recordSource, vgnCMSObject2.id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, accessControl, parentProjectId, autoChangeHistoryTracking, pubModCount1, pubModCount2, pubModTime, localeId, translationGroupId from vgnRecord2, vgnCMSObject2 where vgnCMSObject2.id = ?  AND vgnRecord2.id = vgnCMSObject2.id");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, objectId);
            rs = stmt.executeQuery();
            if (!rs.next())
            {
                return false;
            }
            n = 1;
            row.setRecordSource(ServerObjectId.fromResultSet(rs, n++));
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setType(CMSObjectTypeMapDao.getInstance(env, rs.getInt(n++)));
            row.setDeploymentTypeId(rs.getInt(n++));
            row.setName(env.getDbms().getString(rs, n++));
            row.setLastModComment(env.getDbms().getString(rs, n++));
            row.setCreationTime(env.getDbms().getDate(rs, n++));
            row.setCreator(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
            row.setLastModTime(env.getDbms().getDate(rs, n++));
            row.setLastModifier(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
            row.setModCount(rs.getInt(n++));
            row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));
            row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
            row.setAutoChangeHistoryTracking(env.getDbms().getBoolean(rs, n++));
            row.setPubModCount1(rs.getInt(n++));
            row.setPubModCount2(rs.getInt(n++));
            row.setPubModTime(rs.getLong(n++));
            row.setLocaleId(ServerObjectId.fromResultSet(rs, n++));
            row.setTranslationGroupId(ServerObjectId.fromResultSet(rs, n++));
            // Called only after every setter has run on a matched row; a miss returns `false`
            // before any setter touches `row`.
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
                catch (java.sql.SQLException ignore)
                {
                }
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (java.sql.SQLException ignore)
                {
                }
            }
        }
        return true;
    }
}
