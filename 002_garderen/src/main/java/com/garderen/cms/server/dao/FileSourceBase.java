/*
 * Stores file-source records as rows split across two tables, vgnFileSource for the file-source
 * columns and vgnCMSObject for the shared object columns, joined on id, with a parallel snapshot
 * pair vgnFileSource2 and vgnCMSObject2. Every method is static and takes the environment, which
 * supplies the JDBC connection and a dbms helper for dialect-specific column types, date and
 * string conversion, blob handling and row-lock syntax. Writes go to the file-source table first
 * and the object table second, each in its own statement. Reads join the two tables and fill a
 * FileSourceRow, whose per-column modified flags drive the partial updates. Row locking is only
 * attempted when the connection is not in auto-commit mode.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Stateless holder of static DAO operations; callers pass the environment into every method, so no
 * connection or statement outlives a single call.
 */
public class FileSourceBase
{
    /**
     * Name of the live file-source table. The lock queries use this constant while most other
     * statements spell the same name out literally, so a rename must touch both.
     */
    public static final String TABLE_NAME = "vgnFileSource";
    /**
     * Same text as the name getTableName(true) returns; install, the snapshot methods and the
     * joins write this name literally.
     */
    public static final String SNAPSHOT_TABLE_NAME = "vgnFileSource2";
    /**
     * Column names shared by the DDL in install and most of the DML below. The select lists in
     * findByPrimaryKey and findSnapshot spell these names out instead of using the constants.
     */
    public static final String COL_CMSWRITABLE = "cmsWritable";
    public static final String COL_MOUNTPATH = "mountPath";
    public static final String COL_DELETEPENDING = "deletePending";
    public static final String COL_SCANID = "scanId";
    /**
     * Key column of both file-source tables; every update, delete, existence check and lock query
     * filters on it.
     */
    public static final String COL_ID = "id";
    /**
     * Creates the live and snapshot file-source tables in a fixed sequence: create, add a unique
     * key on id, then run an optional dbms statement, once per table. Any SQLException stops the
     * sequence and propagates, and tables created by earlier steps stay in place.
     */
    public static void install(EnvironBase p_env)
    throws SQLException
    {
        // One statement variable is reused for each DDL step. It is closed and nulled after every
        // step, so the finally block only closes a statement left open by a failure.
        PreparedStatement stmt = null;
        try
        {
            // All steps run on the environment's connection, in order.
            Connection conn = p_env.getConnection();
            // Live table: every column is NOT NULL except scanId, which gets whatever nullable
            // marker the dbms returns. Ids are fixed 40-character strings, mountPath is limited to
            // 255, and the booleans use the dbms boolean type.
            stmt = conn.prepareStatement("create table " + "vgnFileSource"
                    + " (" + COL_CMSWRITABLE + " " +  p_env.getDbms().getBooleanType() + " not null, " + COL_MOUNTPATH + " " + p_env.getDbms().getStringType(255) + " not null, " + COL_DELETEPENDING + " " +  p_env.getDbms().getBooleanType() + " not null, " + COL_SCANID + " " + p_env.getDbms().getCharType(40) + " " +  p_env.getDbms().nullable() + ", " + COL_ID + " " + p_env.getDbms().getCharType(40) + " not null" + ")");
            stmt.executeUpdate();
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
            stmt = null;
            // The unique constraint on id makes each lookup, update and delete by id below touch
            // at most one row.
            stmt = conn.prepareStatement("alter table vgnFileSource add unique (" + COL_ID + ")");
            stmt.executeUpdate();
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
            stmt = null;
            // The dbms may supply an extra statement for this table. An empty string means there
            // is none, and the step is skipped.
            String volstr = p_env.getDbms().getVolatile("vgnFileSource");
            if (volstr.length() > 0)
            {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null)
                {
                    try {  stmt.close();  }
                    catch (SQLException ignore) {}
                }
                stmt = null;
            }
            // The snapshot table mirrors the live one but leaves every column except id nullable,
            // which lets insertSnapshot create a row holding only the id.
            stmt = conn.prepareStatement("create table " + "vgnFileSource2"
                    + " (" + COL_CMSWRITABLE + " " + p_env.getDbms().getBooleanType() + " " +  p_env.getDbms().nullable() + ", " + COL_MOUNTPATH + " " + p_env.getDbms().getStringType(255) + " " +  p_env.getDbms().nullable() + ", " + COL_DELETEPENDING + " " + p_env.getDbms().getBooleanType() + " " +  p_env.getDbms().nullable() + ", " + COL_SCANID + " " + p_env.getDbms().getCharType(40) + " " +  p_env.getDbms().nullable() + ", " + COL_ID + " " + p_env.getDbms().getCharType(40) + " not null" + ")");
            stmt.executeUpdate();
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
            stmt = null;
            stmt = conn.prepareStatement("alter table vgnFileSource2 add unique (" + COL_ID + ")");
            stmt.executeUpdate();
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
            stmt = null;
            // The same optional dbms statement, now for the snapshot table.
            volstr = p_env.getDbms().getVolatile("vgnFileSource2");
            if (volstr.length() > 0)
            {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null)
                {
                    try {  stmt.close();  }
                    catch (SQLException ignore) {}
                }
                stmt = null;
            }
        }
        catch (SQLException ex)
        {
        	throw ex;
        }
        finally
        {
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
        }
    }
    
    /**
     * Drops the live table, then the snapshot table. Errors are printed rather than thrown, so the
     * caller gets no signal. If the first drop fails, the second is not attempted.
     */
    public static void uninstall(EnvironBase p_env)
    {
        PreparedStatement stmt = null;
        try
        {
            // If getting the connection throws an SQLException, it is caught and printed like any
            // other failure here.
            Connection conn = p_env.getConnection();
            stmt = conn.prepareStatement("drop table " + "vgnFileSource");
            stmt.executeUpdate();
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
            stmt = null;
            stmt = conn.prepareStatement("drop table " + "vgnFileSource2");
            stmt.executeUpdate();
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
            stmt = null;
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
        }
    }
    
    /**
     * Maps the snapshot flag to a table name: true gives vgnFileSource2 and false gives
     * vgnFileSource.
     */
    public static String getTableName(boolean p_snapshot)
    {
        if (p_snapshot)
        {
            return "vgnFileSource2";
        }
        return "vgnFileSource";
    }
    
    /**
     * Returns the live table name. The environment argument is not consulted, so the result is the
     * same for every environment.
     */
    public static String getTableName(EnvironBase p_env)
    throws SQLException
    {
        return "vgnFileSource";
    }
    
    /**
     * Inserts one file-source record as two rows sharing the row's id: first into vgnFileSource,
     * then into vgnCMSObject. The second insert runs only if the first one succeeds; if the second
     * fails, the first row is not removed here. Booleans are written as the integers 1 and 0.
     */
    public static void insert(EnvironBase p_env, FileSourceRow p_row)
    throws SQLException
    {
        Connection conn = p_env.getConnection();
        PreparedStatement stmt = null;
        // table "vgnFileSource"
        try
        {
            // Parameter order must match the column list: cmsWritable at 1, mountPath at 2,
            // deletePending at 3, scanId at 4, id at 5.
            stmt = conn.prepareStatement("insert into " + "vgnFileSource" + " (" + COL_CMSWRITABLE + ", " + COL_MOUNTPATH + ", " + COL_DELETEPENDING + ", " + COL_SCANID + ", " + COL_ID + ") values (?, ?, ?, ?, ?)");
            int n = 1;
            stmt.setInt(n++, p_row.getCmsWritable() ? 1 : 0);
            stmt.setString(n++, p_row.getMountPath());
            stmt.setInt(n++, p_row.getDeletePending() ? 1 : 0);
            // Object ids, both scanId and the key, are bound through ServerObjectId rather than
            // setString.
            ServerObjectId.setParameter(stmt, n++, p_row.getScanId());
            ServerObjectId.setParameter(stmt, n++, p_row.getId());
            stmt.executeUpdate();
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
            // Nulling after close keeps the finally block from closing the same statement a second
            // time.
            stmt = null;
        }
        finally
        {
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
        }
        // table "vgnCMSObject"
        try
        {
            // When the dbms reports the access-control value as special, the SQL carries the dbms
            // blob initializer in place of that placeholder. The real content is then written by a
            // separate call once the row exists.
            boolean special_AccessControl = p_env.getDbms().isBlobSpecial(p_row.getAccessControl());
            // Example: in the normal case there are 18 placeholders and accessControl binds at 16.
            // In the special case there are 17, so parentProjectId moves from 17 to 16 and
            // autoChangeHistoryTracking from 18 to 17, which the running index handles.
            stmt = conn.prepareStatement("insert into vgnCMSObject (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, pubModCount1, pubModCount2, lockCount, lockOwner, lockTime, accessControl, parentProjectId, autoChangeHistoryTracking) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + (special_AccessControl ? p_env.getDbms().getBlobInitializer() : "?") + ", ?, ?)");
            int index = 1;
            ServerObjectId.setParameter(stmt, index++, p_row.getId());
            // The type is stored as an integer obtained from CMSObjectTypeMapDao. findByPrimaryKey
            // maps it back with getInstance.
            stmt.setInt(index++, CMSObjectTypeMapDao.getValue(p_env, p_row.getType()));
            stmt.setInt(index++, p_row.getDeploymentTypeId());
            stmt.setString(index++, p_row.getName());
            stmt.setString(index++, p_row.getLastModComment());
            // Dates go through the dbms helper rather than a direct setter, here and for
            // lastModTime and lockTime.
            p_env.getDbms().setDate(stmt, index++, p_row.getCreationTime());
            // User references are stored as the strings DaoUtil.getUid produces; the find methods
            // pass the stored string back through DaoUtil.getUid.
            stmt.setString(index++, DaoUtil.getUid(p_row.getCreator()));
            p_env.getDbms().setDate(stmt, index++, p_row.getLastModTime());
            stmt.setString(index++, DaoUtil.getUid(p_row.getLastModifier()));
            stmt.setInt(index++, p_row.getModCount());
            stmt.setInt(index++, p_row.getPubModCount1());
            stmt.setInt(index++, p_row.getPubModCount2());
            stmt.setInt(index++, p_row.getLockCount());
            stmt.setString(index++, DaoUtil.getUid(p_row.getLockOwner()));
            p_env.getDbms().setDate(stmt, index++, p_row.getLockTime());
            if (!special_AccessControl)
            {
                stmt.setObject(index++, p_row.getAccessControl());
            }
            ServerObjectId.setParameter(stmt, index++, p_row.getParentProjectId());
            // Stored as 1 or 0, like the file-source booleans.
            stmt.setInt(index++, p_row.getAutoChangeHistoryTracking() ? 1 : 0);
            stmt.executeUpdate();
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
            stmt = null;
            // The blob is written only after the insert, because updateBlobColumn finds the row
            // with where id = ?, using the id's string form as the only parameter.
            if (special_AccessControl)
            {
                Object[] params = { p_row.getId().toString() };
                p_env.getDbms().updateBlobColumn(conn, "vgnCMSObject", "accessControl", "where id = ?", params, p_row.getAccessControl());
            }
        }
        finally
        {
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
        }
    }
    
    /**
     * Writes only the columns the row marks as modified, as up to two UPDATE statements keyed by
     * id, one per table. It returns at once when the row reports no modification at all, and a
     * table with no changed column gets no statement.
     */
    public static void updateByPrimaryKey(EnvironBase p_env, FileSourceRow p_row)
    throws SQLException
    {
        // An unmodified row costs no connection lookup and no SQL.
        if (!p_row.modified())
        {
            return;
        }
        Connection conn = p_env.getConnection();
        StringBuffer buf = new StringBuffer();
        String sep = "";
        PreparedStatement stmt = null;
        int n = 1;
        boolean modified = false;
        // table "vgnFileSource"
        try
        {
            // The separator, flag and buffer are reset before each table's clause, so the second
            // table's SQL inherits nothing from the first.
            sep = "";
            modified = false;
            buf.delete(0, buf.length());
            // Example: if only mountPath and scanId are modified, the SQL becomes update
            // vgnFileSource set mountPath = ?,scanId = ? where id = ?, and the values bind at 1, 2
            // and 3.
            buf.append("update " + "vgnFileSource" + " set ");
            if (p_row.modCmsWritable())
            {
                modified = true;
                buf.append(sep + COL_CMSWRITABLE + " = ?");
                sep = ",";
            }
            if (p_row.modMountPath())
            {
                modified = true;
                buf.append(sep + COL_MOUNTPATH + " = ?");
                sep = ",";
            }
            if (p_row.modDeletePending())
            {
                modified = true;
                buf.append(sep + COL_DELETEPENDING + " = ?");
                sep = ",";
            }
            if (p_row.modScanId())
            {
                modified = true;
                buf.append(sep + COL_SCANID + " = ?");
                sep = ",";
            }
            // modified is true only if at least one column clause was appended. Without this check
            // the SQL would have an empty SET list.
            if (modified)
            {
                buf.append(" where " + COL_ID + " = ?");
                stmt = conn.prepareStatement(buf.toString());
                // Binding repeats the mod checks in exactly the order the clauses were built. A
                // column added to one chain must be added to the other at the same position, or
                // values land on the wrong placeholders.
                n = 1;
                if (p_row.modCmsWritable())
                {
                    stmt.setInt(n++, p_row.getCmsWritable() ? 1 : 0);
                }
                if (p_row.modMountPath())
                {
                    stmt.setString(n++, p_row.getMountPath());
                }
                if (p_row.modDeletePending())
                {
                    stmt.setInt(n++, p_row.getDeletePending() ? 1 : 0);
                }
                if (p_row.modScanId())
                {
                    ServerObjectId.setParameter(stmt, n++, p_row.getScanId());
                }
                // The id is always bound last, for the WHERE clause; this method never changes it.
                ServerObjectId.setParameter(stmt, n++, p_row.getId());
                stmt.executeUpdate();
                if (stmt != null)
                {
                    try {  stmt.close();  }
                    catch (SQLException ignore) {}
                }
                stmt = null;
            }
        }
        finally
        {
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
        }
        // table "vgnCMSObject"
        try
        {
            // Computed once from the current access-control value, so the clause list and the
            // binding below agree on whether accessControl has a placeholder.
            boolean special_AccessControl = p_env.getDbms().isBlobSpecial(p_row.getAccessControl());
            sep = "";
            modified = false;
            buf.delete(0, buf.length());
            // Same pattern for the object columns, including the three lock columns.
            buf.append("update " + "vgnCMSObject" + " set ");
            if (p_row.modType())
            {
                modified = true;
                buf.append(sep + "typeField = ?");
                sep = ",";
            }
            if (p_row.modDeploymentTypeId())
            {
                modified = true;
                buf.append(sep + "deploymentTypeId = ?");
                sep = ",";
            }
            if (p_row.modName())
            {
                modified = true;
                buf.append(sep + "name = ?");
                sep = ",";
            }
            if (p_row.modLastModComment())
            {
                modified = true;
                buf.append(sep + "lastModComment = ?");
                sep = ",";
            }
            if (p_row.modCreationTime())
            {
                modified = true;
                buf.append(sep + "creationTime = ?");
                sep = ",";
            }
            if (p_row.modCreator())
            {
                modified = true;
                buf.append(sep + "creator = ?");
                sep = ",";
            }
            if (p_row.modLastModTime())
            {
                modified = true;
                buf.append(sep + "lastModTime = ?");
                sep = ",";
            }
            if (p_row.modLastModifier())
            {
                modified = true;
                buf.append(sep + "lastModifier = ?");
                sep = ",";
            }
            if (p_row.modModCount())
            {
                modified = true;
                buf.append(sep + "modCount = ?");
                sep = ",";
            }
            if (p_row.modPubModCount1())
            {
                modified = true;
                buf.append(sep + "pubModCount1 = ?");
                sep = ",";
            }
            if (p_row.modPubModCount2())
            {
                modified = true;
                buf.append(sep + "pubModCount2 = ?");
                sep = ",";
            }
            if (p_row.modLockCount())
            {
                modified = true;
                buf.append(sep + "lockCount = ?");
                sep = ",";
            }
            if (p_row.modLockOwner())
            {
                modified = true;
                buf.append(sep + "lockOwner = ?");
                sep = ",";
            }
            if (p_row.modLockTime())
            {
                modified = true;
                buf.append(sep + "lockTime = ?");
                sep = ",";
            }
            // A special blob is left out of the SET list and written by updateBlobColumn after the
            // update.
            if (!special_AccessControl)
            {
                if (p_row.modAccessControl())
                {
                    modified = true;
                    buf.append(sep + "accessControl = ?");
                    sep = ",";
                }
            }
            if (p_row.modParentProjectId())
            {
                modified = true;
                buf.append(sep + "parentProjectId = ?");
                sep = ",";
            }
            if (p_row.modAutoChangeHistoryTracking())
            {
                modified = true;
                buf.append(sep + "autoChangeHistoryTracking = ?");
                sep = ",";
            }
            if (modified)
            {
                buf.append(" where id = ?");
                stmt = conn.prepareStatement(buf.toString());
                n = 1;
                if (p_row.modType())
                {
                    // The type goes through the same integer mapping as in insert.
                    stmt.setInt(n++, CMSObjectTypeMapDao.getValue(p_env, p_row.getType()));
                }
                if (p_row.modDeploymentTypeId())
                {
                    stmt.setInt(n++, p_row.getDeploymentTypeId());
                }
                if (p_row.modName())
                {
                    stmt.setString(n++, p_row.getName());
                }
                if (p_row.modLastModComment())
                {
                    stmt.setString(n++, p_row.getLastModComment());
                }
                if (p_row.modCreationTime())
                {
                    p_env.getDbms().setDate(stmt, n++, p_row.getCreationTime());
                }
                if (p_row.modCreator())
                {
                    stmt.setString(n++, DaoUtil.getUid(p_row.getCreator()));
                }
                if (p_row.modLastModTime())
                {
                    p_env.getDbms().setDate(stmt, n++, p_row.getLastModTime());
                }
                if (p_row.modLastModifier())
                {
                    stmt.setString(n++, DaoUtil.getUid(p_row.getLastModifier()));
                }
                if (p_row.modModCount())
                {
                    stmt.setInt(n++, p_row.getModCount());
                }
                if (p_row.modPubModCount1())
                {
                    stmt.setInt(n++, p_row.getPubModCount1());
                }
                if (p_row.modPubModCount2())
                {
                    stmt.setInt(n++, p_row.getPubModCount2());
                }
                if (p_row.modLockCount())
                {
                    stmt.setInt(n++, p_row.getLockCount());
                }
                if (p_row.modLockOwner())
                {
                    stmt.setString(n++, DaoUtil.getUid(p_row.getLockOwner()));
                }
                if (p_row.modLockTime())
                {
                    p_env.getDbms().setDate(stmt, n++, p_row.getLockTime());
                }
                if (!special_AccessControl)
                {
                    if (p_row.modAccessControl())
                    {
                        stmt.setObject(n++, p_row.getAccessControl());
                    }
                }
                if (p_row.modParentProjectId())
                {
                    ServerObjectId.setParameter(stmt, n++, p_row.getParentProjectId());
                }
                if (p_row.modAutoChangeHistoryTracking())
                {
                    stmt.setInt(n++, p_row.getAutoChangeHistoryTracking() ? 1 : 0);
                }
                // The WHERE parameter follows however many SET values were bound. For example,
                // with three modified columns it lands at 4.
                ServerObjectId.setParameter(stmt, n++, p_row.getId());
                stmt.executeUpdate();
                if (stmt != null)
                {
                    try {  stmt.close();  }
                    catch (SQLException ignore) {}
                }
                stmt = null;
            }
            // This runs whenever the value is special, whether or not modAccessControl is set and
            // even when no other object column changed.
            if (special_AccessControl)
            {
                Object[] params = { p_row.getId().toString() };
                p_env.getDbms().updateBlobColumn(conn, "vgnCMSObject", "accessControl", "where id = ?", params, p_row.getAccessControl());
            }
        }
        finally
        {
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
        }
    }
    
    /**
     * Deletes the id from vgnFileSource, then from vgnCMSObject. If the first delete throws, the
     * second is skipped; an id with no rows simply deletes nothing.
     */
    public static void removeByPrimaryKey(EnvironBase p_env, ObjectId id)
    throws SQLException
    {
        Connection conn = p_env.getConnection();
        PreparedStatement stmt = null;
        int n = 1;
        try
        {
            // The statement variable is nulled after each close, so each finally block only closes
            // a statement its own try left open.
            stmt = conn.prepareStatement("delete from " + "vgnFileSource" + " where " + COL_ID + " = ?");
            n = 1;
            ServerObjectId.setParameter(stmt, n++, id);
            stmt.executeUpdate();
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
            stmt = null;
        }
        finally
        {
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
        }
        try
        {
            // The object row is removed second, the reverse of nothing in particular but matching
            // the table order used by insert.
            stmt = conn.prepareStatement("delete from vgnCMSObject where id = ?");
            n = 1;
            ServerObjectId.setParameter(stmt, n++, id);
            stmt.executeUpdate();
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
            stmt = null;
        }
        finally
        {
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
        }
    }
    
    /**
     * Checks only the live file-source table by counting rows with the id; a matching vgnCMSObject
     * row is not required. With the unique constraint on id, the count is 0 or 1.
     */
    public static boolean existsByPrimaryKey(EnvironBase p_env, ObjectId id)
    throws SQLException
    {
        boolean result = false;
        Connection conn = p_env.getConnection();
        // Prepared before the try, so a failure here leaves nothing to close. Once prepared, the
        // finally block closes it on every path, including the early return.
        PreparedStatement stmt = conn.prepareStatement("select count(*) from " + "vgnFileSource" + " where " + COL_ID + " = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, id);
            rs = stmt.executeQuery();
            // count(*) yields one row even when nothing matches, so this return is only a guard.
            if (!rs.next())
            {
                return false;
            }
            // Any non-zero count counts as present.
            result = (rs.getInt(1) != 0);
        }
        finally
        {
            if (rs != null)
            {
                try {  rs.close();  }
                catch (SQLException ignore) {}
            }
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
        }
        return result;
    }
    
    /**
     * Loads the full record by joining the file-source and object rows on id and fills the
     * caller's row in place. It returns false, without setting any field, when either table lacks
     * the id, because the inner join then yields no row.
     */
    public static boolean findByPrimaryKey(EnvironBase p_env, FileSourceRow row, ObjectId id)
    throws SQLException
    {
        Connection conn = p_env.getConnection();
        // Column order is four file-source columns (x0), then eighteen object columns (x1). The
        // reads below consume them with one running index, so any change to the select list must
        // be mirrored there in the same order.
        PreparedStatement stmt = conn.prepareStatement("select x0.cmsWritable, x0.mountPath, x0.deletePending, x0.scanId, x1.id, x1.typeField, x1.deploymentTypeId, x1.name, x1.lastModComment, x1.creationTime, x1.creator, x1.lastModTime, x1.lastModifier, x1.modCount, x1.pubModCount1, x1.pubModCount2, x1.lockCount, x1.lockOwner, x1.lockTime, x1.accessControl, x1.parentProjectId, x1.autoChangeHistoryTracking from vgnFileSource x0, vgnCMSObject x1 where x1.id = ?  AND x0.id = x1.id");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, id);
            rs = stmt.executeQuery();
            if (!rs.next())
            {
                return false;
            }
            n = 1;
            // Flags written as 1 or 0 by insert and update are read back through getBoolean.
            row.setCmsWritable(rs.getBoolean(n++));
            row.setMountPath(p_env.getDbms().getString(rs, n++));
            row.setDeletePending(rs.getBoolean(n++));
            row.setScanId(ServerObjectId.fromResultSet(rs, n++));
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            // Reverses the integer type mapping used on write.
            row.setType(CMSObjectTypeMapDao.getInstance(p_env, rs.getInt(n++)));
            row.setDeploymentTypeId(rs.getInt(n++));
            row.setName(p_env.getDbms().getString(rs, n++));
            row.setLastModComment(p_env.getDbms().getString(rs, n++));
            row.setCreationTime(p_env.getDbms().getDate(rs, n++));
            row.setCreator(DaoUtil.getUid(p_env.getDbms().getString(rs, n++)));
            row.setLastModTime(p_env.getDbms().getDate(rs, n++));
            row.setLastModifier(DaoUtil.getUid(p_env.getDbms().getString(rs, n++)));
            row.setModCount(rs.getInt(n++));
            row.setPubModCount1(rs.getInt(n++));
            row.setPubModCount2(rs.getInt(n++));
            row.setLockCount(rs.getInt(n++));
            row.setLockOwner(DaoUtil.getUid(p_env.getDbms().getString(rs, n++)));
            row.setLockTime(p_env.getDbms().getDate(rs, n++));
            // The access-control value is read through the dbms helper, matching the
            // dialect-specific write path.
            row.setAccessControl(p_env.getDbms().getBlobParameter(rs, n++));
            row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
            row.setAutoChangeHistoryTracking(rs.getBoolean(n++));
            // clean is called last, after every setter has run, so it acts on the fully loaded
            // row.
            row.clean();
        }
        finally
        {
            if (rs != null)
            {
                try {  rs.close();  }
                catch (SQLException ignore) {}
            }
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
        }
        return true;
    }
    
    /**
     * When a transaction is open (auto-commit off), this first selects the id from vgnFileSource
     * with the dbms row-lock syntax and returns false if no live row exists, then loads the record
     * with findByPrimaryKey. In auto-commit mode no lock query is issued and the call is just
     * findByPrimaryKey.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase p_env, FileSourceRow row, ObjectId id)
    throws SQLException
    {
        Connection conn = p_env.getConnection();
        PreparedStatement stmt = null;
        // The lock query is only issued inside an explicit transaction.
        if (!conn.getAutoCommit())
        {
            // Lock syntax comes from the dbms in two fragments: one inserted after the table name,
            // and one appended after the WHERE clause with the id column passed in.
            stmt = conn.prepareStatement("select " + COL_ID + " from "+TABLE_NAME+" "+ p_env.getDbms().getWithRowLock() + " where " + COL_ID + " = ?  " +
				p_env.getDbms().getForRowLock(COL_ID) );
            ResultSet rs = null;
            try
            {
                int n = 1;
                ServerObjectId.setParameter(stmt, n++, id);
                rs = stmt.executeQuery();
                if (!rs.next()) {
					return false;
				}
            }
            finally
            {
                if (rs != null)
                {
                    try {  rs.close();  }
                    catch (SQLException ignore) {}
                }
                if (stmt != null)
                {
                    try {  stmt.close();  }
                    catch (SQLException ignore) {}
                }
            }
        }
        // Runs after the lock query's statement and result set are closed; the join query it
        // issues carries no lock syntax.
        return findByPrimaryKey(p_env, row, id);
    }
    
       /**
        * Issues the same row-lock query as findByPrimaryKeyWithLock without loading anything. It
        * returns true only when auto-commit is off and a live row with the id exists. In
        * auto-commit mode it returns false without querying, so false does not by itself mean the
        * row is absent.
        */
       public static boolean lockRowForUpdate(EnvironBase p_env, final ObjectId id)
            throws SQLException
        {
            PreparedStatement stmt = null;
            Connection conn = null;
            ResultSet rs = null;
            try
            {
                conn = p_env.getConnection();
                // Getting the connection happens inside the try, so an exception from it still
                // passes through the finally block.
                if (!conn.getAutoCommit())
                {
                    stmt = conn.prepareStatement("select " + COL_ID + " from "+TABLE_NAME+" "+ p_env.getDbms().getWithRowLock() + " where " + COL_ID + " = ?  " +
        			p_env.getDbms().getForRowLock(COL_ID) );
                    int n = 1;
                    ServerObjectId.setParameter(stmt, n++, id);
                    rs = stmt.executeQuery();
                    if (!rs.next())
                    {
                        return false;
                    }
                    return true;
                }
            }
            finally
            {
                // Cleanup catches any Exception, not only SQLException, so a failure to close
                // never replaces the return value.
                if (rs != null)
                {
                    try
                    {
                        rs.close();
                        rs = null;
                    }
                    catch (Exception ignore) {}
                }
                if (stmt != null)
                {
                    try
                    {
                        stmt.close();
                        stmt = null;
                    }
                    catch (Exception ignore) {}
                }
            }
            // Reached only in auto-commit mode, where no query ran.
            return false;
        }
    /**
     * Copies a record into the snapshot pair. vgnFileSource2 gets only the id, and vgnCMSObject2
     * gets the object columns except lockCount, lockOwner and lockTime. The file-source fields
     * such as mountPath are not written to the snapshot.
     */
    public static void insertSnapshot(EnvironBase p_env, FileSourceRow p_row)
    throws SQLException
    {
        Connection conn = p_env.getConnection();
        PreparedStatement stmt = null;
        int n = 1;
        // table "vgnFileSource2"
        try
        {
            // Only the id is inserted; the nullable columns created by install are left empty.
            stmt = conn.prepareStatement("insert into " + "vgnFileSource2" + " (" + COL_ID + ") values (?)");
            n = 1;
            ServerObjectId.setParameter(stmt, n++, p_row.getId());
            stmt.executeUpdate();
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
            stmt = null;
        }
        finally
        {
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
        }
        // table "vgnCMSObject2"
        try
        {
            boolean special_AccessControl = p_env.getDbms().isBlobSpecial(p_row.getAccessControl());
            // Example: normally there are 15 placeholders and accessControl binds at 13. When the
            // blob is special there are 14, so parentProjectId binds at 13 and
            // autoChangeHistoryTracking at 14.
            stmt = conn.prepareStatement("insert into vgnCMSObject2 (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, pubModCount1, pubModCount2, accessControl, parentProjectId, autoChangeHistoryTracking) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + (special_AccessControl ? p_env.getDbms().getBlobInitializer() : "?") + ", ?, ?)");
            n = 1;
            ServerObjectId.setParameter(stmt, n++, p_row.getId());
            stmt.setInt(n++, CMSObjectTypeMapDao.getValue(p_env, p_row.getType()));
            stmt.setInt(n++, p_row.getDeploymentTypeId());
            stmt.setString(n++, p_row.getName());
            stmt.setString(n++, p_row.getLastModComment());
            p_env.getDbms().setDate(stmt, n++, p_row.getCreationTime());
            stmt.setString(n++, DaoUtil.getUid(p_row.getCreator()));
            p_env.getDbms().setDate(stmt, n++, p_row.getLastModTime());
            stmt.setString(n++, DaoUtil.getUid(p_row.getLastModifier()));
            stmt.setInt(n++, p_row.getModCount());
            stmt.setInt(n++, p_row.getPubModCount1());
            stmt.setInt(n++, p_row.getPubModCount2());
            if (!special_AccessControl)
            {
                stmt.setObject(n++, p_row.getAccessControl());
            }
            ServerObjectId.setParameter(stmt, n++, p_row.getParentProjectId());
            stmt.setInt(n++, p_row.getAutoChangeHistoryTracking() ? 1 : 0);
            stmt.executeUpdate();
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
            stmt = null;
            // As in insert, the special blob is written afterwards into vgnCMSObject2, located by
            // the id's string form.
            if (special_AccessControl)
            {
                Object[] params = { p_row.getId().toString() };
                p_env.getDbms().updateBlobColumn(conn, "vgnCMSObject2", "accessControl", "where id = ?", params, p_row.getAccessControl());
            }
        }
        finally
        {
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
        }
    }
    
    /**
     * Applies the row's modified object columns to vgnCMSObject2, using the same clause-and-bind
     * pattern as updateByPrimaryKey but without the lock columns. It returns at once for an
     * unmodified row.
     */
    public static void updateSnapshot(EnvironBase p_env, FileSourceRow p_row)
    throws SQLException
    {
        if (!p_row.modified())
        {
            return;
        }
        StringBuffer buf = new StringBuffer();
        String sep = "";
        // The connection is fetched lazily, only just before a statement or blob write needs it.
        Connection conn = null;
        PreparedStatement stmt = null;
        int n = 1;
        boolean modified = false;
        // table "vgnFileSource2"
        try
        {
            sep = "";
            modified = false;
            buf.delete(0, buf.length());
            buf.append("update " + "vgnFileSource2" + " set ");
            if (modified)
            {
                buf.append(" where " + COL_ID + " = ?");
                if (conn == null)
                {
                    conn = p_env.getConnection();
                }
                stmt = conn.prepareStatement(buf.toString());
                n = 1;
                ServerObjectId.setParameter(stmt, n++, p_row.getId());
                stmt.executeUpdate();
                if (stmt != null)
                {
                    try {  stmt.close();  }
                    catch (SQLException ignore) {}
                }
                stmt = null;
            }
        }
        finally
        {
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
        }
        // table "vgnCMSObject2"
        try
        {
            // Evaluated before the SQL is built, so the SET list and the binding agree on whether
            // accessControl has a placeholder.
            boolean special_AccessControl = p_env.getDbms().isBlobSpecial(p_row.getAccessControl());
            sep = "";
            modified = false;
            buf.delete(0, buf.length());
            buf.append("update " + "vgnCMSObject2" + " set ");
            if (p_row.modType())
            {
                modified = true;
                buf.append(sep + "typeField = ?");
                sep = ",";
            }
            if (p_row.modDeploymentTypeId())
            {
                modified = true;
                buf.append(sep + "deploymentTypeId = ?");
                sep = ",";
            }
            if (p_row.modName())
            {
                modified = true;
                buf.append(sep + "name = ?");
                sep = ",";
            }
            if (p_row.modLastModComment())
            {
                modified = true;
                buf.append(sep + "lastModComment = ?");
                sep = ",";
            }
            if (p_row.modCreationTime())
            {
                modified = true;
                buf.append(sep + "creationTime = ?");
                sep = ",";
            }
            if (p_row.modCreator())
            {
                modified = true;
                buf.append(sep + "creator = ?");
                sep = ",";
            }
            if (p_row.modLastModTime())
            {
                modified = true;
                buf.append(sep + "lastModTime = ?");
                sep = ",";
            }
            if (p_row.modLastModifier())
            {
                modified = true;
                buf.append(sep + "lastModifier = ?");
                sep = ",";
            }
            if (p_row.modModCount())
            {
                modified = true;
                buf.append(sep + "modCount = ?");
                sep = ",";
            }
            if (p_row.modPubModCount1())
            {
                modified = true;
                buf.append(sep + "pubModCount1 = ?");
                sep = ",";
            }
            if (p_row.modPubModCount2())
            {
                modified = true;
                buf.append(sep + "pubModCount2 = ?");
                sep = ",";
            }
            if (!special_AccessControl)
            {
                if (p_row.modAccessControl())
                {
                    modified = true;
                    buf.append(sep + "accessControl = ?");
                    sep = ",";
                }
            }
            if (p_row.modParentProjectId())
            {
                modified = true;
                buf.append(sep + "parentProjectId = ?");
                sep = ",";
            }
            if (p_row.modAutoChangeHistoryTracking())
            {
                modified = true;
                buf.append(sep + "autoChangeHistoryTracking = ?");
                sep = ",";
            }
            // No UPDATE is issued when none of the listed object columns changed.
            if (modified)
            {
                buf.append(" where id = ?");
                if (conn == null)
                {
                    conn = p_env.getConnection();
                }
                stmt = conn.prepareStatement(buf.toString());
                n = 1;
                // The bind chain must follow the clause chain above in the same order; the lock
                // columns are absent from both.
                if (p_row.modType())
                {
                    stmt.setInt(n++, CMSObjectTypeMapDao.getValue(p_env, p_row.getType()));
                }
                if (p_row.modDeploymentTypeId())
                {
                    stmt.setInt(n++, p_row.getDeploymentTypeId());
                }
                if (p_row.modName())
                {
                    stmt.setString(n++, p_row.getName());
                }
                if (p_row.modLastModComment())
                {
                    stmt.setString(n++, p_row.getLastModComment());
                }
                if (p_row.modCreationTime())
                {
                    p_env.getDbms().setDate(stmt, n++, p_row.getCreationTime());
                }
                if (p_row.modCreator())
                {
                    stmt.setString(n++, DaoUtil.getUid(p_row.getCreator()));
                }
                if (p_row.modLastModTime())
                {
                    p_env.getDbms().setDate(stmt, n++, p_row.getLastModTime());
                }
                if (p_row.modLastModifier())
                {
                    stmt.setString(n++, DaoUtil.getUid(p_row.getLastModifier()));
                }
                if (p_row.modModCount())
                {
                    stmt.setInt(n++, p_row.getModCount());
                }
                if (p_row.modPubModCount1())
                {
                    stmt.setInt(n++, p_row.getPubModCount1());
                }
                if (p_row.modPubModCount2())
                {
                    stmt.setInt(n++, p_row.getPubModCount2());
                }
                if (!special_AccessControl)
                {
                    if (p_row.modAccessControl())
                    {
                        stmt.setObject(n++, p_row.getAccessControl());
                    }
                }
                if (p_row.modParentProjectId())
                {
                    ServerObjectId.setParameter(stmt, n++, p_row.getParentProjectId());
                }
                if (p_row.modAutoChangeHistoryTracking())
                {
                    stmt.setInt(n++, p_row.getAutoChangeHistoryTracking() ? 1 : 0);
                }
                // The id binds after all SET values, for the WHERE clause.
                ServerObjectId.setParameter(stmt, n++, p_row.getId());
                stmt.executeUpdate();
                if (stmt != null)
                {
                    try {  stmt.close();  }
                    catch (SQLException ignore) {}
                }
                stmt = null;
            }
            // A special blob is rewritten whenever it is present, independent of modAccessControl.
            // The connection may still be null here if no UPDATE ran, which is why it is fetched
            // first.
            if (special_AccessControl)
            {
                if (conn == null)
                {
                    conn = p_env.getConnection();
                }
                Object[] params = { p_row.getId().toString() };
                p_env.getDbms().updateBlobColumn(conn, "vgnCMSObject2", "accessControl", "where id = ?", params, p_row.getAccessControl());
            }
        }
        finally
        {
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
        }
    }
    
    /**
     * Deletes the id from vgnFileSource2, then from vgnCMSObject2. If the first delete throws, the
     * second does not run; an absent id deletes nothing.
     */
    public static void removeSnapshot(EnvironBase p_env, ObjectId id)
    throws SQLException
    {
        Connection conn = p_env.getConnection();
        PreparedStatement stmt = null;
        int n = 1;
        try
        {
            stmt = conn.prepareStatement("delete from " + "vgnFileSource2" + " where " + COL_ID + " = ?");
            n = 1;
            ServerObjectId.setParameter(stmt, n++, id);
            stmt.executeUpdate();
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
            stmt = null;
        }
        finally
        {
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
        }
        try
        {
            // The object snapshot row goes second, matching the table order used by
            // insertSnapshot.
            stmt = conn.prepareStatement("delete from vgnCMSObject2 where id = ?");
            n = 1;
            ServerObjectId.setParameter(stmt, n++, id);
            stmt.executeUpdate();
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
            stmt = null;
        }
        finally
        {
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
        }
    }
    
    /**
     * Loads a snapshot by joining vgnFileSource2 and vgnCMSObject2 on id, and returns false when
     * either table lacks the id. Only the fifteen object columns are read, so the file-source and
     * lock fields of the row keep whatever values they already had.
     */
    public static boolean findSnapshot(EnvironBase p_env, FileSourceRow row, ObjectId id)
    throws SQLException
    {
        Connection conn = p_env.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            // Only id is qualified because it is the one selected name that vgnFileSource2 also
            // has; the other selected names are not among its columns.
            stmt = conn.prepareStatement("select vgnCMSObject2.id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, pubModCount1, pubModCount2, accessControl, parentProjectId, autoChangeHistoryTracking from vgnFileSource2, vgnCMSObject2 where vgnCMSObject2.id = ?  AND vgnFileSource2.id = vgnCMSObject2.id");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, id);
            // With the unique key on id, at most one row is expected; only the first is read.
            rs = stmt.executeQuery();
            if (!rs.next()) {
				return false;
			}
            n = 1;
            // Read order follows the select list: id first, then the object columns, accessControl
            // at 13, parentProjectId at 14 and autoChangeHistoryTracking at 15.
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setType(CMSObjectTypeMapDao.getInstance(p_env, rs.getInt(n++)));
            row.setDeploymentTypeId(rs.getInt(n++));
            row.setName(p_env.getDbms().getString(rs, n++));
            row.setLastModComment(p_env.getDbms().getString(rs, n++));
            row.setCreationTime(p_env.getDbms().getDate(rs, n++));
            row.setCreator(DaoUtil.getUid(p_env.getDbms().getString(rs, n++)));
            row.setLastModTime(p_env.getDbms().getDate(rs, n++));
            row.setLastModifier(DaoUtil.getUid(p_env.getDbms().getString(rs, n++)));
            row.setModCount(rs.getInt(n++));
            row.setPubModCount1(rs.getInt(n++));
            row.setPubModCount2(rs.getInt(n++));
            row.setAccessControl(p_env.getDbms().getBlobParameter(rs, n++));
            row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
            row.setAutoChangeHistoryTracking(rs.getBoolean(n++));
            // As in findByPrimaryKey, clean runs only after every loaded field is set.
            row.clean();
        }
        finally
        {
            if (rs != null)
            {
                try {  rs.close();  }
                catch (SQLException ignore) {}
            }
            if (stmt != null)
            {
                try {  stmt.close();  }
                catch (SQLException ignore) {}
            }
        }
        return true;
    }
    
}
