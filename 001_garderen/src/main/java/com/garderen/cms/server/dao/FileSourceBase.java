/*
 * Stores file-source objects across two tables: a vgnFileSource row holds the file-source columns,
 * and a vgnCMSObject row with the same id holds the shared CMS-object columns. Snapshot copies go
 * to vgnFileSource2 and vgnCMSObject2 in the same way. Every method except getTableName(boolean)
 * takes an EnvironBase, which supplies the JDBC connection and a dialect object for type names,
 * booleans, dates, row locks and blobs. Writes touch the file-source table first and the
 * CMS-object table second, and reads join the two tables on id. Updates build their SET lists from
 * the row's per-field change flags, so the order in which parameters are bound must follow the
 * order in which columns are appended. No method here commits, rolls back or closes the
 * connection, so transaction boundaries belong to the caller.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Holds no mutable state: every member is static and every field is a constant naming a table or a
 * column.
 */
public class FileSourceBase
{
    /**
     * Live table. Its id column is made unique by install and is joined to vgnCMSObject.id by the
     * finders.
     */
    public static final String TABLE_NAME = "vgnFileSource";
    /**
     * Snapshot table. It has the same five columns as the live table, but every column except id
     * is nullable, which is what lets insertSnapshot create a row holding only the id.
     */
    public static final String SNAPSHOT_TABLE_NAME = "vgnFileSource2";
    // from vgnFileSource
    public static final String COL_CMSWRITABLE = "cmsWritable";
    public static final String COL_MOUNTPATH = "mountPath";
    public static final String COL_DELETEPENDING = "deletePending";
    public static final String COL_SCANID = "scanId";
    /**
     * Key column, written through ServerObjectId.setParameter. Install declares it char(40), not
     * null, and adds a unique constraint on it afterwards.
     */
    public static final String COL_ID = "id";

    
    /**
     * Runs six steps in a fixed order on one connection: create the live table, add unique(id),
     * run the optional volatile statement, then the same three steps for the snapshot table. A
     * failure stops at that step and the SQLException propagates; tables created by earlier steps
     * are left in place.
     */
    public static void install(EnvironBase env)
        throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();

            // The dialect supplies the type text for each column so that the DDL fits the
            // database. In the live table every column is not null except scanId.
            stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + 
                    COL_CMSWRITABLE + " " + env.getDbms().getBooleanType() + " " + "not null" + ", " +
                    COL_MOUNTPATH + " " + env.getDbms().getStringType(255) + " " + "not null" + ", " +
                    COL_DELETEPENDING + " " + env.getDbms().getBooleanType() + " " + "not null" + ", " +
                    COL_SCANID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " +
                    COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null" + ")");
            stmt.executeUpdate();
            // Closing the statement and setting stmt to null after each step means the finally
            // block only has to close a statement whose step threw partway through.
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
            stmt = null;

            // Uniqueness of id is added by a separate alter statement after the table exists, not
            // declared inline.
            stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + 
                    COL_ID + ")" );
            stmt.executeUpdate();
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
            stmt = null;

            // The dialect may return an extra statement for this table. When the returned string
            // has zero length, the step is skipped.
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            if (volstr.length() > 0)
            {
                stmt = conn.prepareStatement(volstr );
                stmt.executeUpdate();
                if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
                stmt = null;
            }

            // Repeats the live layout, but each column other than id takes the dialect's nullable
            // marker instead of not null.
            stmt = conn.prepareStatement("create table " + SNAPSHOT_TABLE_NAME + " (" + 
                    COL_CMSWRITABLE + " " + env.getDbms().getBooleanType() + " " + env.getDbms().nullable() + ", " +
                    COL_MOUNTPATH + " " + env.getDbms().getStringType(255) + " " + env.getDbms().nullable() + ", " +
                    COL_DELETEPENDING + " " + env.getDbms().getBooleanType() + " " + env.getDbms().nullable() + ", " +
                    COL_SCANID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " +
                    COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null" + ")");
            stmt.executeUpdate();
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
            stmt = null;

            stmt = conn.prepareStatement("alter table " + SNAPSHOT_TABLE_NAME + " add unique (" + 
                    COL_ID + ")" );
            stmt.executeUpdate();
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
            stmt = null;

            volstr = env.getDbms().getVolatile(SNAPSHOT_TABLE_NAME);
            if (volstr.length() > 0)
            {
                stmt = conn.prepareStatement(volstr );
                stmt.executeUpdate();
                if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
                stmt = null;
            }

        }
        catch (SQLException ex)
        {
            throw ex;
        }
        finally
        {
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
        }
    }
    
    /**
     * Drops the live table and then the snapshot table. Errors are printed and not rethrown, so a
     * caller cannot tell whether the drops succeeded. If the first drop throws, the second is
     * never attempted.
     */
    public static void uninstall(EnvironBase env)
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table " + TABLE_NAME);
            stmt.executeUpdate();
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
            stmt = null;

            stmt = conn.prepareStatement("drop table " + SNAPSHOT_TABLE_NAME);
            stmt.executeUpdate();
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
        }
    }
    
    /**
     * Maps the snapshot flag to a table name: true gives vgnFileSource2 and false gives
     * vgnFileSource.
     */
    public static String getTableName(boolean isSnapshot)
    {
        if (isSnapshot)
        {
            return SNAPSHOT_TABLE_NAME;
        }
        else
        {
            return TABLE_NAME;
        }
    }
    /**
     * Always returns the live table name; env is never consulted.
     */
    public static String getTableName(EnvironBase env)
        throws SQLException
    {
        return TABLE_NAME;
        }
    
    
    
    /**
     * Creates a new object with two inserts on the same connection: first the vgnFileSource row,
     * then the vgnCMSObject row with the same id. Nothing is committed here, so if the second
     * insert fails the first one stays in the caller's open transaction, or is already committed
     * when auto-commit is on.
     */
    public static void insert(EnvironBase env, FileSourceRow row)
        throws SQLException
    { Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        {
        // This block is scoped so it can have its own n. The second block declares another n
        // without a name clash.
        int n = 1;
        try
        {
            stmt = conn.prepareStatement("insert into " + TABLE_NAME + " (" + 
                    COL_CMSWRITABLE + ", " +
                    COL_MOUNTPATH + ", " +
                    COL_DELETEPENDING + ", " +
                    COL_SCANID + ", " +
                    COL_ID + ")" + 
                    " values (?, ?, ?, ?, ?)");

            n = 1;
            // Binding order must match the column list above: 1 cmsWritable, 2 mountPath, 3
            // deletePending, 4 scanId, 5 id.
            env.getDbms().setBoolean(stmt, n++, row.getCmsWritable());
            stmt.setString(n++, row.getMountPath());
            env.getDbms().setBoolean(stmt, n++, row.getDeletePending());
            ServerObjectId.setParameter(stmt, n++, row.getScanId());
            ServerObjectId.setParameter(stmt, n++, row.getId());


            // execute the insert statement
            stmt.executeUpdate();
            // Setting stmt to null matters because the same variable is reused by the CMS-object
            // block below, and the finally block must not close a statement twice.
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
            stmt = null;
        }
        catch (SQLException ex)
        {
            throw ex;
        }
        finally 
        {
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
          }
        }

        {
        // The dialect decides from the value itself whether access control can be bound as an
        // ordinary parameter, or must be placed by an initializer and filled in after the row
        // exists.
        boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl()); 
        
        int n = 1;
        try
        {
            // In the special case, the fourteenth placeholder is replaced by the dialect's blob
            // initializer text. That leaves 20 placeholders for 21 columns.
            stmt = conn.prepareStatement("insert into vgnCMSObject (" + 
                    "id, " +
                    "typeField, " +
                    "deploymentTypeId, " +
                    "name, " +
                    "lastModComment, " +
                    "creationTime, " +
                    "creator, " +
                    "lastModTime, " +
                    "lastModifier, " +
                    "modCount, " +
                    "lockCount, " +
                    "lockOwner, " +
                    "lockTime, " +
                    "accessControl, " +
                    "parentProjectId, " +
                    "autoChangeHistoryTracking, " +
                    "pubModCount1, " +
                    "pubModCount2, " +
                    "pubModTime, " +
                    "localeId, " +
                    "translationGroupId)" + 
                    " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + (special_AccessControl ? env.getDbms().getBlobInitializer() : "?") + ", ?, ?, ?, ?, ?, ?, ?)");

            // Worked indices: with an ordinary blob, accessControl is parameter 14,
            // parentProjectId is 15 and translationGroupId is 21. With a special blob, setObject
            // is skipped, so parentProjectId becomes 14 and translationGroupId becomes 20. The
            // skip must stay in step with the SQL text above.
            n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getId());
            // The type is stored as an integer obtained from CMSObjectTypeMapDao. The finders turn
            // it back into a type with getInstance.
            stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
            stmt.setInt(n++, row.getDeploymentTypeId());
            stmt.setString(n++, row.getName());
            stmt.setString(n++, row.getLastModComment());
            env.getDbms().setDate(stmt, n++, row.getCreationTime());
            // User references are stored as plain strings through DaoUtil.getUid. The same
            // conversion is used for creator, lastModifier and lockOwner.
            stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
            env.getDbms().setDate(stmt, n++, row.getLastModTime());
            stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
            stmt.setInt(n++, row.getModCount());
            stmt.setInt(n++, row.getLockCount());
            stmt.setString(n++, DaoUtil.getUid(row.getLockOwner()));
            env.getDbms().setDate(stmt, n++, row.getLockTime());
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

            // execute the insert statement
            stmt.executeUpdate();
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
            stmt = null;

            // Second step for a special blob. The row now exists, so the dialect writes the blob
            // into vgnCMSObject.accessControl, finding the row by its id passed as a string.
            if (special_AccessControl)
            {
                Object[] params = {row.getId().toString()};
                env.getDbms().updateBlobColumn(conn, "vgnCMSObject", "accessControl", "where id = ?", params, row.getAccessControl());
            }

        }
        finally {
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
          }
        }

    }

    
    /**
     * Writes only the fields the row reports as changed, using up to two updates: one on
     * vgnFileSource, then one on vgnCMSObject. Either update is skipped when none of its columns
     * changed. If the row reports no change at all, the method returns before a connection is even
     * fetched.
     */
    public static void updateByPrimaryKey(EnvironBase env, FileSourceRow row)
        throws SQLException
    {
        
        if (!row.modified())
            return;
        
        Connection conn = env.getConnection();
        StringBuffer buf = new StringBuffer();
        String sep = "";
        PreparedStatement stmt = null;
        int n = 1;

        boolean modified = false;
        try
        {
        {
            sep = "";
            modified = false;
            buf.delete(0, buf.length());
            // Worked example: if only mountPath and scanId changed, the statement is "update
            // vgnFileSource set mountPath = ?,scanId = ? where id = ?", with mountPath bound at 1,
            // scanId at 2 and id at 3.
            buf.append("update " + TABLE_NAME + " set ");
            if (row.modCmsWritable())
            {
                modified = true;
                buf.append(sep +  COL_CMSWRITABLE + " = ?");
                // The separator becomes a comma after the first column is appended, so later
                // columns are comma-joined and the first one has no leading comma.
                sep = ",";
            }
            if (row.modMountPath())
            {
                modified = true;
                buf.append(sep +  COL_MOUNTPATH + " = ?");
                sep = ",";
            }
            if (row.modDeletePending())
            {
                modified = true;
                buf.append(sep +  COL_DELETEPENDING + " = ?");
                sep = ",";
            }
            if (row.modScanId())
            {
                modified = true;
                buf.append(sep +  COL_SCANID + " = ?");
                sep = ",";
            }
            // When no file-source column changed, no statement is prepared and control moves on to
            // the CMS-object update.
            if (modified)
            {
                buf.append(" where " +  COL_ID + " = ?");

                stmt = conn.prepareStatement(buf.toString());
                
                n = 1;
               
                // Binding checks the same flags in the same order as the SET builder above. A new
                // column must be added to both lists at the same position, or values will land in
                // the wrong columns.
                if (row.modCmsWritable()) 
                {   
                    env.getDbms().setBoolean(stmt, n++, row.getCmsWritable());
                }
                if (row.modMountPath()) 
                {   
                    stmt.setString(n++, row.getMountPath());
                }
                if (row.modDeletePending()) 
                {   
                    env.getDbms().setBoolean(stmt, n++, row.getDeletePending());
                }
                if (row.modScanId()) 
                {   
                    ServerObjectId.setParameter(stmt, n++, row.getScanId());
                }
                // The id goes last because it fills the where clause appended after all SET
                // columns.
                ServerObjectId.setParameter(stmt, n++, row.getId());
                stmt.executeUpdate();    
                if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
                stmt = null;
            }
        }

        {
        // A special access-control value is kept out of the SET list entirely and written
        // afterwards through updateBlobColumn.
        boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());        
        sep = "";
        modified = false;
        // Clearing the buffer and resetting sep and modified makes the CMS-object statement start
        // empty instead of extending the file-source one.
        buf.delete(0, buf.length());
        buf.append("update vgnCMSObject set ");

        
        if (row.modType())
        {
            modified = true;
            buf.append(sep +  "typeField = ?");
            sep = ",";
        }
        if (row.modDeploymentTypeId())
        {
            modified = true;
            buf.append(sep +  "deploymentTypeId = ?");
            sep = ",";
        }
        if (row.modName())
        {
            modified = true;
            buf.append(sep +  "name = ?");
            sep = ",";
        }
        if (row.modLastModComment())
        {
            modified = true;
            buf.append(sep +  "lastModComment = ?");
            sep = ",";
        }
        if (row.modCreationTime())
        {
            modified = true;
            buf.append(sep +  "creationTime = ?");
            sep = ",";
        }
        if (row.modCreator())
        {
            modified = true;
            buf.append(sep +  "creator = ?");
            sep = ",";
        }
        if (row.modLastModTime())
        {
            modified = true;
            buf.append(sep +  "lastModTime = ?");
            sep = ",";
        }
        if (row.modLastModifier())
        {
            modified = true;
            buf.append(sep +  "lastModifier = ?");
            sep = ",";
        }
        if (row.modModCount())
        {
            modified = true;
            buf.append(sep +  "modCount = ?");
            sep = ",";
        }
        if (row.modLockCount())
        {
            modified = true;
            buf.append(sep +  "lockCount = ?");
            sep = ",";
        }
        if (row.modLockOwner())
        {
            modified = true;
            buf.append(sep +  "lockOwner = ?");
            sep = ",";
        }
        if (row.modLockTime())
        {
            modified = true;
            buf.append(sep +  "lockTime = ?");
            sep = ",";
        }
        // Access control joins the SET list only when it is both an ordinary value and marked as
        // changed. The binding step below repeats exactly this condition.
        if (!special_AccessControl && row.modAccessControl())
        {
            modified = true;
            buf.append(sep +  "accessControl = ?");
            sep = ",";
        }
        if (row.modParentProjectId())
        {
            modified = true;
            buf.append(sep +  "parentProjectId = ?");
            sep = ",";
        }
        if (row.modAutoChangeHistoryTracking())
        {
            modified = true;
            buf.append(sep +  "autoChangeHistoryTracking = ?");
            sep = ",";
        }
        if (row.modPubModCount1())
        {
            modified = true;
            buf.append(sep +  "pubModCount1 = ?");
            sep = ",";
        }
        if (row.modPubModCount2())
        {
            modified = true;
            buf.append(sep +  "pubModCount2 = ?");
            sep = ",";
        }
        if (row.modPubModTime())
        {
            modified = true;
            buf.append(sep +  "pubModTime = ?");
            sep = ",";
        }
        if (row.modLocaleId())
        {
            modified = true;
            buf.append(sep +  "localeId = ?");
            sep = ",";
        }
        if (row.modTranslationGroupId())
        {
            modified = true;
            buf.append(sep +  "translationGroupId = ?");
            sep = ",";
        }
        // When no CMS-object column is in the list, no statement is prepared here, but the
        // special-blob write below can still run.
        if (modified)
        {
        buf.append(" where " +  "id" + " = ?");

        stmt = conn.prepareStatement(buf.toString());
        
        n = 1;
        
        // Parameters are bound in the same order as the columns were appended. The id is bound
        // last, after every changed column.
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
        ServerObjectId.setParameter(stmt, n++, row.getId());

        stmt.executeUpdate();
        if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
        stmt = null;
        }
        

        // For a special blob, the blob column is rewritten by id whenever this method gets this
        // far, even if access control itself was not marked as changed.
        if (special_AccessControl)
        {
            Object[] params = {row.getId().toString()};
            env.getDbms().updateBlobColumn(conn, "vgnCMSObject", "accessControl", "where id = ?", params, row.getAccessControl());
        }


        }
        }
        finally
        {
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
        }
    
    }

    
    /**
     * Deletes the file-source row and then the CMS-object row, each in its own try/finally. An id
     * with no rows deletes nothing and raises no error. If the first delete throws, the second one
     * never runs.
     */
    public static void removeByPrimaryKey(EnvironBase env, ObjectId argId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int n = 1;
        try
        {
        stmt = conn.prepareStatement("delete from vgnFileSource where id = ?");

        
        n = 1;
        ServerObjectId.setParameter(stmt, n++, argId);
        
        stmt.executeUpdate();
        if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
        stmt = null;
        }
        finally
        {
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
        }

        

        // Reuses stmt, which the block above left null. The finally block therefore closes only a
        // statement opened here.
        try
        {
            stmt = conn.prepareStatement("delete from vgnCMSObject where id = ?");

            n = 1;
            
            ServerObjectId.setParameter(stmt, n++, argId);
            
            stmt.executeUpdate();    
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
            stmt = null;
        }
        finally
        {
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
        }
    
    }

    
    /**
     * Counts matching vgnFileSource rows and returns true for any non-zero count. Only the
     * file-source table is checked, so a row whose CMS-object partner is missing still counts as
     * existing.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId)
        throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select count(*) from vgnFileSource where id = ?" ); 
        ResultSet rs = null;
        try
        {
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, argId);
        
        
        rs = stmt.executeQuery();
        // A count(*) query returns one row even when nothing matches. This guard only returns
        // false if no row comes back at all.
        if (!rs.next())
        {
          return false;
        }

        n = 1;
        result = (rs.getInt(n++) != 0);
        return result;    
        }
        finally
        {
            if (rs != null) { try {rs.close();} catch (SQLException ignore) {} }
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
        }

    }

    
    /**
     * Joins the live tables on id and copies every column into row. It returns false and leaves
     * row untouched when there is no match, including when the vgnFileSource row exists but its
     * vgnCMSObject row does not, because the query is an inner join.
     */
    public static boolean findByPrimaryKey(EnvironBase env, FileSourceRow row, ObjectId argId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select x0.cmsWritable, x0.mountPath, x0.deletePending, x0.scanId, x1.id, x1.typeField, x1.deploymentTypeId, x1.name, x1.lastModComment, x1.creationTime, x1.creator, x1.lastModTime, x1.lastModifier, x1.modCount, x1.lockCount, x1.lockOwner, x1.lockTime, x1.accessControl, x1.parentProjectId, x1.autoChangeHistoryTracking, x1.pubModCount1, x1.pubModCount2, x1.pubModTime, x1.localeId, x1.translationGroupId from vgnFileSource x0, vgnCMSObject x1 where x1.id = ?  AND x0.id = x1.id" );
        ResultSet rs = null;
        try
        {
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, argId);
        
        
        rs = stmt.executeQuery();
        if (!rs.next())
        {
          return false;
        }

        // Reads follow the select list exactly: four file-source columns at indices 1 to 4, then
        // 21 CMS-object columns at 5 to 25. Adding a column means changing the SQL and this
        // sequence together.
        n = 1;
        row.setCmsWritable(env.getDbms().getBoolean(rs, n++));
        row.setMountPath(env.getDbms().getString(rs, n++));
        row.setDeletePending(env.getDbms().getBoolean(rs, n++));
        row.setScanId(ServerObjectId.fromResultSet(rs, n++));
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
        row.setLockCount(rs.getInt(n++));
        row.setLockOwner(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
        row.setLockTime(env.getDbms().getDate(rs, n++));
        // The blob is always read through getBlobParameter, whether or not the value counted as
        // special when it was written.
        row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));
        row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
        row.setAutoChangeHistoryTracking(env.getDbms().getBoolean(rs, n++));
        row.setPubModCount1(rs.getInt(n++));
        row.setPubModCount2(rs.getInt(n++));
        row.setPubModTime(rs.getLong(n++));
        row.setLocaleId(ServerObjectId.fromResultSet(rs, n++));
        row.setTranslationGroupId(ServerObjectId.fromResultSet(rs, n++));
        
        // clean runs only on a hit and only after every setter has run, just before true is
        // returned.
        row.clean();
        return true;
        }
        finally
        {
            if (rs != null) { try {rs.close();} catch (SQLException ignore) {} }
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
        }
    }

    
    /**
     * When auto-commit is off, first selects the id with the dialect's row-lock clauses, returning
     * false if the row is absent, and then reads the full row through findByPrimaryKey. When
     * auto-commit is on, no lock query is issued and the call behaves exactly like
     * findByPrimaryKey.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, FileSourceRow row, ObjectId argId)
        throws SQLException
    {
        Connection conn = env.getConnection();

        if (!(conn.getAutoCommit()))
        {
            // The dialect supplies two lock fragments: one placed after the table name and one
            // after the where clause. The lock query covers only vgnFileSource, not vgnCMSObject.
            PreparedStatement stmt = conn.prepareStatement("select id from " + TABLE_NAME + " " + env.getDbms().getWithRowLock() + " where id = ? " + " " + env.getDbms().getForRowLock("id"));        
            ResultSet rs = null;
            try
            {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            
            
            rs = stmt.executeQuery();
            if (!rs.next())
            {
              return false;
            }
            }
            finally
            {
                if (rs != null) { try {rs.close();} catch (SQLException ignore) {} }
                if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
            }
        }
        // Locking and reading are two separate queries. The full read happens after the lock
        // query's statement and result set have been closed.
        return findByPrimaryKey(env, row, argId);
    }

    
    /**
     * Returns true only when auto-commit is off and the lock query finds the row. It returns false
     * for a missing row and also whenever auto-commit is on, so false alone does not mean the row
     * is absent.
     */
    public static boolean lockRowForUpdate(EnvironBase env, ObjectId argId)
        throws SQLException
    {
        PreparedStatement stmt = null;
        Connection conn = null;
        ResultSet rs = null;
        try
        {
        conn = env.getConnection();
        if (!(conn.getAutoCommit()))
        {
            stmt = conn.prepareStatement("select id from " + TABLE_NAME + " " + env.getDbms().getWithRowLock() + " where id = ? " + " " + env.getDbms().getForRowLock("id"));        
            int n = 1;
            
            ServerObjectId.setParameter(stmt, n++, argId);
            
            
            rs = stmt.executeQuery();
            if (!rs.next())
            {
              return false;
            }
            return true;
        }
        return false;
        }
        finally
        {
            if (rs != null) { try {rs.close();} catch (SQLException ignore) {} }
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
        }
    }

    
    
    
    
    /**
     * Inserts snapshot copies: vgnFileSource2 gets only the id, leaving its nullable columns null,
     * and vgnCMSObject2 gets 18 columns. The lock columns lockCount, lockOwner and lockTime are
     * not part of the snapshot.
     */
    public static void insertSnapshot(EnvironBase env, FileSourceRow row)
        throws SQLException
    { Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        
        // A single n serves both statements here, so it is reset to 1 before each round of
        // binding.
        int n = 1;
        try
        {
            stmt = conn.prepareStatement("insert into " + SNAPSHOT_TABLE_NAME + " (" + 
                    COL_ID + ")" + 
                    " values (?)");

            n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getId());

            // execute the insert statement
            stmt.executeUpdate();
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
            stmt = null;
        }
        finally 
        {
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
          }
        

        
        
        {
        boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl()); 
        
        n = 1;
        try
        {
            // Access control is the eleventh column. In the special case there are 17
            // placeholders, so parentProjectId binds at 11 and translationGroupId at 17, instead
            // of 12 and 18.
            stmt = conn.prepareStatement("insert into vgnCMSObject2 (" + 
                    "id, " +
                    "typeField, " +
                    "deploymentTypeId, " +
                    "name, " +
                    "lastModComment, " +
                    "creationTime, " +
                    "creator, " +
                    "lastModTime, " +
                    "lastModifier, " +
                    "modCount, " +
                    "accessControl, " +
                    "parentProjectId, " +
                    "autoChangeHistoryTracking, " +
                    "pubModCount1, " +
                    "pubModCount2, " +
                    "pubModTime, " +
                    "localeId, " +
                    "translationGroupId)" + 
                    " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + (special_AccessControl ? env.getDbms().getBlobInitializer() : "?") + ", ?, ?, ?, ?, ?, ?, ?)");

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

            // execute the insert statement
            stmt.executeUpdate();
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
            stmt = null;

            // Same two-step blob write as the live insert, but aimed at vgnCMSObject2.
            if (special_AccessControl)
            {
                Object[] params = {row.getId().toString()};
                env.getDbms().updateBlobColumn(conn, "vgnCMSObject2", "accessControl", "where id = ?", params, row.getAccessControl());
            }

        }
        finally {
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
          }
        }

    }

    
    /**
     * Applies the row's changed fields to the snapshot tables, returning immediately when nothing
     * changed. The connection is fetched lazily, only just before the first statement that needs
     * it.
     */
    public static void updateSnapshot(EnvironBase env, FileSourceRow row)
        throws SQLException
    {
        
        if (!row.modified())
            return;
        
        StringBuffer buf = new StringBuffer();
        String sep = "";
        Connection conn = null;
        PreparedStatement stmt = null;
        int n = 1;

        boolean modified = false;
        try
        {
        {
            sep = "";
            modified = false;
            buf.delete(0, buf.length());
            buf.append("update " + SNAPSHOT_TABLE_NAME + " set ");
            if (modified)
            {
                buf.append(" where " +  "id = ?");

                if (conn == null) { conn = env.getConnection(); }
                stmt = conn.prepareStatement(buf.toString());
                
                n = 1;
                
                ServerObjectId.setParameter(stmt, n++, row.getId());

                stmt.executeUpdate();    
                if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
                stmt = null;
            }
        }

        {
        // The CMS-object part mirrors the live update, minus the three lock columns, which the
        // snapshot table is not given by insertSnapshot.
        boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());        
        sep = "";
        modified = false;
        buf.delete(0, buf.length());
        buf.append("update vgnCMSObject2 set ");

        
        if (row.modType())
        {
            modified = true;
            buf.append(sep +  "typeField = ?");
            sep = ",";
        }
        if (row.modDeploymentTypeId())
        {
            modified = true;
            buf.append(sep +  "deploymentTypeId = ?");
            sep = ",";
        }
        if (row.modName())
        {
            modified = true;
            buf.append(sep +  "name = ?");
            sep = ",";
        }
        if (row.modLastModComment())
        {
            modified = true;
            buf.append(sep +  "lastModComment = ?");
            sep = ",";
        }
        if (row.modCreationTime())
        {
            modified = true;
            buf.append(sep +  "creationTime = ?");
            sep = ",";
        }
        if (row.modCreator())
        {
            modified = true;
            buf.append(sep +  "creator = ?");
            sep = ",";
        }
        if (row.modLastModTime())
        {
            modified = true;
            buf.append(sep +  "lastModTime = ?");
            sep = ",";
        }
        if (row.modLastModifier())
        {
            modified = true;
            buf.append(sep +  "lastModifier = ?");
            sep = ",";
        }
        if (row.modModCount())
        {
            modified = true;
            buf.append(sep +  "modCount = ?");
            sep = ",";
        }
        // As in the live update, a special access-control value is kept out of SET and written
        // separately below.
        if (!special_AccessControl && row.modAccessControl())
        {
            modified = true;
            buf.append(sep +  "accessControl = ?");
            sep = ",";
        }
        if (row.modParentProjectId())
        {
            modified = true;
            buf.append(sep +  "parentProjectId = ?");
            sep = ",";
        }
        if (row.modAutoChangeHistoryTracking())
        {
            modified = true;
            buf.append(sep +  "autoChangeHistoryTracking = ?");
            sep = ",";
        }
        if (row.modPubModCount1())
        {
            modified = true;
            buf.append(sep +  "pubModCount1 = ?");
            sep = ",";
        }
        if (row.modPubModCount2())
        {
            modified = true;
            buf.append(sep +  "pubModCount2 = ?");
            sep = ",";
        }
        if (row.modPubModTime())
        {
            modified = true;
            buf.append(sep +  "pubModTime = ?");
            sep = ",";
        }
        if (row.modLocaleId())
        {
            modified = true;
            buf.append(sep +  "localeId = ?");
            sep = ",";
        }
        if (row.modTranslationGroupId())
        {
            modified = true;
            buf.append(sep +  "translationGroupId = ?");
            sep = ",";
        }
        if (modified)
        {
        buf.append(" where " +  "id" + " = ?");

        // The first point that actually needs a connection fetches it. When nothing is written, no
        // connection is requested here.
        if (conn == null) { conn = env.getConnection(); }
        stmt = conn.prepareStatement(buf.toString());
        
        n = 1;
        
        // Binding must follow the SET order above column for column, with the id last for the
        // where clause.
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
        if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
        stmt = null;
        }
        

        // For a special blob, the blob is rewritten by id on vgnCMSObject2, fetching the
        // connection if no earlier statement did.
        if (special_AccessControl)
        {
            if (conn == null) { conn = env.getConnection(); }
            Object[] params = {row.getId().toString()};
            env.getDbms().updateBlobColumn(conn, "vgnCMSObject2", "accessControl", "where id = ?", params, row.getAccessControl());
        }


        }
        }
        finally
        {
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
        }
    
    }

    
    /**
     * Deletes the snapshot file-source row and then the snapshot CMS-object row. Missing rows are
     * not an error, and a failure in the first delete skips the second.
     */
    public static void removeSnapshot(EnvironBase env, ObjectId argId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int n = 1;
        try
        {
        stmt = conn.prepareStatement("delete from vgnFileSource2 where id = ?");

        
        n = 1;
        ServerObjectId.setParameter(stmt, n++, argId);
        
        stmt.executeUpdate();
        if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
        stmt = null;
        }
        finally
        {
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
        }

        

        try
        {
            stmt = conn.prepareStatement("delete from vgnCMSObject2 where id = ?");

            n = 1;
            
            ServerObjectId.setParameter(stmt, n++, argId);
            
            stmt.executeUpdate();    
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
            stmt = null;
        }
        finally
        {
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
        }
    
    }

    
    /**
     * Reads a snapshot by joining vgnFileSource2 and vgnCMSObject2 on id, and fills only the 18
     * CMS-object fields. The row's file-source and lock fields keep whatever values they already
     * held. Only id needs qualifying in the select list, because the other listed names exist only
     * in vgnCMSObject2.
     */
    public static boolean findSnapshot(EnvironBase env, FileSourceRow row, ObjectId argId)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select vgnCMSObject2.id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, accessControl, parentProjectId, autoChangeHistoryTracking, pubModCount1, pubModCount2, pubModTime, localeId, translationGroupId from vgnFileSource2, vgnCMSObject2 where vgnCMSObject2.id = ?  AND vgnFileSource2.id = vgnCMSObject2.id" );
        ResultSet rs = null;
        try
        {
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, argId);
        
        
        rs = stmt.executeQuery();
        if (!rs.next())
        {
          return false;
        }

        // Indices 1 to 18 follow the select list order. Access control is at 11, matching its
        // position in insertSnapshot.
        n = 1;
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
        
        // clean runs only after a hit, once every field is set, just before true is returned.
        row.clean();
        return true;
        }
        finally
        {
            if (rs != null) { try {rs.close();} catch (SQLException ignore) {} }
            if (stmt != null) { try {stmt.close();} catch (SQLException ignore) {} }
        }
    }



}
