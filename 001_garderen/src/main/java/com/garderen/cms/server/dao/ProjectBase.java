/*
 * Reads and writes one project record split over two tables: vgnProject holds path, capMask and
 * id, and vgnCMSObject holds the general object fields under the same id. Every method is static
 * and takes an EnvironBase, which supplies the Connection and a dialect object from getDbms() for
 * column types, blob handling, date and boolean binding, join syntax and row-lock fragments.
 * install and uninstall touch only vgnProject, while insert, updateByPrimaryKey and
 * removeByPrimaryKey write both tables with vgnProject first, and findByPrimaryKey reads both in
 * one query. The connection is never closed or committed here, so transaction scope belongs to the
 * caller, and the two locking methods lock only when auto-commit is off.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

//
// Base class that generates SQL for vgnProject and its vgnCMSObject part.
//
public class ProjectBase
{
    /**
     * Used to build most SQL here, but findByPrimaryKey and both row-lock queries spell vgnProject
     * literally, so a rename has to change those strings too.
     */
    public static final String TABLE_NAME = "vgnProject";
    public static final String COL_PATH = "path";
    public static final String COL_CAPMASK = "capMask";
    public static final String COL_ID = "id";

    /**
     * Runs up to four statements in order: create the table, add a unique constraint on id, add
     * one on path, then the dialect's volatile statement. Each statement is closed and nulled
     * before the next is prepared, so finally closes only the one open when a failure happened. A
     * failure is rethrown, and statements that already ran are not undone here.
     */
    public static void install(EnvironBase env) throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            Connection conn = env.getConnection();
            // All three columns are not null: path uses the dialect's string type of length 255,
            // capMask its blob type, and id its char type of length 40.
            stmt = conn.prepareStatement("create table " + TABLE_NAME + " ("+COL_PATH+" " + env.getDbms().getStringType(255) + " not null"+", "+COL_CAPMASK+" " + env.getDbms().getBlobType() + " not null"+", "+COL_ID+" " + env.getDbms().getCharType(40) + " not null)");
            stmt.executeUpdate();
            if (stmt != null) {try {stmt.close();} catch (SQLException ex){}} stmt=null;
            stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_ID + ")");
            stmt.executeUpdate();
            if (stmt != null) {try {stmt.close();} catch (SQLException ex){}} stmt=null;
            stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_PATH + ")");
            stmt.executeUpdate();
            if (stmt != null) {try {stmt.close();} catch (SQLException ex){}} stmt=null;
                // The extra statement runs only when the dialect returns a non-empty string for
                // this table.
                String volstr=env.getDbms().getVolatile(TABLE_NAME);if(volstr.length()>0){stmt=conn.prepareStatement(volstr);stmt.executeUpdate();if (stmt != null) {try {stmt.close();} catch (SQLException ex){}} stmt=null;}
            }
        catch(SQLException ex){throw ex;}
        finally {if (stmt != null) {try {stmt.close();} catch (SQLException ex){}}}
    }

    /**
     * Drops only vgnProject. Any SQLException is printed and swallowed, so calling this when the
     * table is absent does not throw.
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
        catch (SQLException ex) {ex.printStackTrace();}
        finally {if (stmt != null) {try {stmt.close();} catch (SQLException ex){}}}
    }

    /**
     * Both overloads ignore their argument and return the same table name.
     */
    public static String getTableName(boolean isSnapshot) { return TABLE_NAME; }

    public static String getTableName(EnvironBase env) throws SQLException
    {
        return TABLE_NAME;
    }

    /**
     * Inserts the vgnProject row, then the vgnCMSObject row with the same id. For each blob whose
     * value the dialect calls special, the INSERT puts the dialect's blob initializer in place of
     * a placeholder, and the real content is written after the row exists through
     * updateBlobColumn, keyed by the id's string form. Other blobs are bound directly with
     * setObject.
     */
    public static void insert(EnvironBase env, ProjectRow row) throws SQLException
    {
        Connection conn = env.getConnection();
        boolean special_CapMask = env.getDbms().isBlobSpecial(row.getCapMask());
        PreparedStatement stmt = null;
        try
        {
        stmt = conn.prepareStatement("insert into " + TABLE_NAME + " (" + COL_PATH + ", " + COL_CAPMASK + ", " + COL_ID + ") values (?, " + (special_CapMask ? env.getDbms().getBlobInitializer() : "?") + ", ?)");
        // The index n advances only for placeholders that exist. Normally path is 1, capMask 2 and
        // id 3; with a special capMask, path is 1 and id 2.
        int n = 1;
            stmt.setString(n++, row.getPath());
        if (!special_CapMask) {stmt.setObject(n++, row.getCapMask());}
        ServerObjectId.setParameter(stmt, n++, row.getId());
        stmt.executeUpdate();
        if (stmt != null) {try {stmt.close();} catch (SQLException ex){}} stmt=null;
        // Has to follow executeUpdate, because updateBlobColumn finds the row with "where id = ?".
        if (special_CapMask)
        {
            Object[] params = {row.getId().toString()};
            env.getDbms().updateBlobColumn(conn, TABLE_NAME, COL_CAPMASK, "where " + COL_ID + " = ?", params, row.getCapMask());
        }
        boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
        // The column list has 21 entries and accessControl is the 14th. With a special
        // accessControl its placeholder is replaced by the initializer, so every later parameter
        // moves down one: parentProjectId goes from 15 to 14 and translationGroupId from 21 to 20.
        stmt = conn.prepareStatement("insert into vgnCMSObject (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, lockCount, lockOwner, lockTime, accessControl, parentProjectId, autoChangeHistoryTracking, pubModCount1, pubModCount2, pubModTime, localeId, translationGroupId) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + (special_AccessControl ? env.getDbms().getBlobInitializer() : "?") + ", ?, ?, ?, ?, ?, ?, ?)");
        int n1 = 1;
            ServerObjectId.setParameter(stmt, n1++, row.getId());
            // The type is stored as an int through CMSObjectTypeMapDao.getValue; findByPrimaryKey
            // maps it back with getInstance.
            stmt.setInt(n1++, CMSObjectTypeMapDao.getValue(env, row.getType()));
            stmt.setInt(n1++, row.getDeploymentTypeId());
            stmt.setString(n1++, row.getName());
            stmt.setString(n1++, row.getLastModComment());
            env.getDbms().setDate(stmt, n1++, row.getCreationTime());
            // User references go through DaoUtil.getUid, and findByPrimaryKey reads them back
            // through the same helper.
            stmt.setString(n1++, DaoUtil.getUid(row.getCreator()));
            env.getDbms().setDate(stmt, n1++, row.getLastModTime());
            stmt.setString(n1++, DaoUtil.getUid(row.getLastModifier()));
            stmt.setInt(n1++, row.getModCount());
            stmt.setInt(n1++, row.getLockCount());
            stmt.setString(n1++, DaoUtil.getUid(row.getLockOwner()));
            env.getDbms().setDate(stmt, n1++, row.getLockTime());
        if (!special_AccessControl) {stmt.setObject(n1++, row.getAccessControl());}
        ServerObjectId.setParameter(stmt, n1++, row.getParentProjectId());
            env.getDbms().setBoolean(stmt, n1++, row.getAutoChangeHistoryTracking());
            stmt.setInt(n1++, row.getPubModCount1());
            stmt.setInt(n1++, row.getPubModCount2());
            stmt.setLong(n1++, row.getPubModTime());
        ServerObjectId.setParameter(stmt, n1++, row.getLocaleId());
        ServerObjectId.setParameter(stmt, n1++, row.getTranslationGroupId());
        stmt.executeUpdate();
        if (stmt != null) {try {stmt.close();} catch (SQLException ex){}} stmt=null;
        if (special_AccessControl)
        {
            Object[] params = {row.getId().toString()};
            env.getDbms().updateBlobColumn(conn, "vgnCMSObject", "accessControl", "where id = ?", params, row.getAccessControl());
        }
        }
        finally {if (stmt != null) {try {stmt.close();} catch (SQLException ex){}}}
    }

    /**
     * Returns at once when row.modified() is false. Otherwise it builds one UPDATE per table,
     * naming only the columns whose mod flag is set, and binds values by checking the same flags
     * in the same order. A special blob is left out of the SET clause and written by
     * updateBlobColumn afterwards, whenever its value is special, whatever its mod flag says.
     */
    public static void updateByPrimaryKey(EnvironBase env, ProjectRow row) throws SQLException
    {
        if (!row.modified()) {return;}
        Connection conn = env.getConnection();
        StringBuffer buf = new StringBuffer();
        String sep = "";
        PreparedStatement stmt = null;
        int n = 1;
        boolean modified = false;
        
        try {
        boolean special_CapMask = env.getDbms().isBlobSpecial(row.getCapMask());
        // sep is empty before the first column and a comma after it. With path and capMask both
        // modified this yields "update vgnProject set path = ?,capMask = ? where id = ?", and id
        // binds at index 3.
        sep = ""; modified = false; buf.delete(0,buf.length());buf.append("update " + TABLE_NAME + " set ");
        if (row.modPath()) {modified = true;buf.append(sep + COL_PATH + " = ?");sep = ",";}
        if (!special_CapMask)
        {
        if (row.modCapMask()) {modified = true;buf.append(sep + COL_CAPMASK + " = ?");sep = ",";}
        }
    // When no column of this table changed, no UPDATE is prepared, which also avoids sending an
    // empty SET clause.
    if (modified)
        {
        buf.append(" where " + COL_ID + " = ?");
        stmt = conn.prepareStatement(buf.toString());
            n = 1;
            // Binding order must match the order the columns were appended above; reordering one
            // block without the other would put values into the wrong columns.
            if (row.modPath()) stmt.setString(n++, row.getPath());
        if (!special_CapMask)
        { 
        if (row.modCapMask()) stmt.setObject(n++, row.getCapMask());
        }
        ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.executeUpdate();
        if (stmt != null) {try {stmt.close();} catch (SQLException ex){}} stmt=null;
        }
        if (special_CapMask)
        {
            Object[] params = {row.getId().toString()};
            env.getDbms().updateBlobColumn(conn,TABLE_NAME,COL_CAPMASK,"where " + COL_ID + " = ?",params,row.getCapMask());
        }
        // The second table reuses buf, sep and modified, so the reset on the next line is needed
        // before any column is appended.
        boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
        sep = ""; modified = false; buf.delete(0,buf.length());buf.append("update vgnCMSObject set ");
        if (row.modType()) {modified = true;buf.append(sep + "typeField = ?");sep = ",";}
        if (row.modDeploymentTypeId()) {modified = true;buf.append(sep + "deploymentTypeId = ?");sep = ",";}
        if (row.modName()) {modified = true;buf.append(sep + "name = ?");sep = ",";}
        if (row.modLastModComment()) {modified = true;buf.append(sep + "lastModComment = ?");sep = ",";}
        if (row.modCreationTime()) {modified = true;buf.append(sep + "creationTime = ?");sep = ",";}
        if (row.modCreator()) {modified = true;buf.append(sep + "creator = ?");sep = ",";}
        if (row.modLastModTime()) {modified = true;buf.append(sep + "lastModTime = ?");sep = ",";}
        if (row.modLastModifier()) {modified = true;buf.append(sep + "lastModifier = ?");sep = ",";}
        if (row.modModCount()) {modified = true;buf.append(sep + "modCount = ?");sep = ",";}
        if (row.modLockCount()) {modified = true;buf.append(sep + "lockCount = ?");sep = ",";}
        if (row.modLockOwner()) {modified = true;buf.append(sep + "lockOwner = ?");sep = ",";}
        if (row.modLockTime()) {modified = true;buf.append(sep + "lockTime = ?");sep = ",";}
        if (!special_AccessControl)
        {
        if (row.modAccessControl()) {modified = true;buf.append(sep + "accessControl = ?");sep = ",";}
        }
    if (row.modParentProjectId()) {modified = true;buf.append(sep + "parentProjectId = ?");sep = ",";}
        if (row.modAutoChangeHistoryTracking()) {modified = true;buf.append(sep + "autoChangeHistoryTracking = ?");sep = ",";}
        if (row.modPubModCount1()) {modified = true;buf.append(sep + "pubModCount1 = ?");sep = ",";}
        if (row.modPubModCount2()) {modified = true;buf.append(sep + "pubModCount2 = ?");sep = ",";}
        if (row.modPubModTime()) {modified = true;buf.append(sep + "pubModTime = ?");sep = ",";}
    if (row.modLocaleId()) {modified = true;buf.append(sep + "localeId = ?");sep = ",";}
    if (row.modTranslationGroupId()) {modified = true;buf.append(sep + "translationGroupId = ?");sep = ",";}
    // For example, if only name and lockCount are modified, the SQL is "update vgnCMSObject set
    // name = ?,lockCount = ? where id = ?" with name at 1, lockCount at 2 and id at 3.
    if (modified)
        {
        buf.append(" where id = ?");
        stmt = conn.prepareStatement(buf.toString());
            n = 1;
            if (row.modType()) stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
            if (row.modDeploymentTypeId()) stmt.setInt(n++, row.getDeploymentTypeId());
            if (row.modName()) stmt.setString(n++, row.getName());
            if (row.modLastModComment()) stmt.setString(n++, row.getLastModComment());
            if (row.modCreationTime()) env.getDbms().setDate(stmt, n++, row.getCreationTime());
            if (row.modCreator()) stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
            if (row.modLastModTime()) env.getDbms().setDate(stmt, n++, row.getLastModTime());
            if (row.modLastModifier()) stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
            if (row.modModCount()) stmt.setInt(n++, row.getModCount());
            if (row.modLockCount()) stmt.setInt(n++, row.getLockCount());
            if (row.modLockOwner()) stmt.setString(n++, DaoUtil.getUid(row.getLockOwner()));
            if (row.modLockTime()) env.getDbms().setDate(stmt, n++, row.getLockTime());
        if (!special_AccessControl)
        { 
        if (row.modAccessControl()) stmt.setObject(n++, row.getAccessControl());
        }
        if (row.modParentProjectId()) ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
            if (row.modAutoChangeHistoryTracking()) env.getDbms().setBoolean(stmt, n++, row.getAutoChangeHistoryTracking());
            if (row.modPubModCount1()) stmt.setInt(n++, row.getPubModCount1());
            if (row.modPubModCount2()) stmt.setInt(n++, row.getPubModCount2());
            if (row.modPubModTime()) stmt.setLong(n++, row.getPubModTime());
        if (row.modLocaleId()) ServerObjectId.setParameter(stmt, n++, row.getLocaleId());
        if (row.modTranslationGroupId()) ServerObjectId.setParameter(stmt, n++, row.getTranslationGroupId());
        // The id binds last because the WHERE clause comes after every SET placeholder.
        ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.executeUpdate();
        if (stmt != null) {try {stmt.close();} catch (SQLException ex){}} stmt=null;
        }
        if (special_AccessControl)
        {
            Object[] params = {row.getId().toString()};
            env.getDbms().updateBlobColumn(conn,"vgnCMSObject","accessControl","where id = ?",params,row.getAccessControl());
        }
        }
        finally {if (stmt != null) {try {stmt.close();} catch (SQLException ex){}}}
    }

    /**
     * Deletes the vgnProject row first, then the vgnCMSObject row with the same id. A missing id
     * deletes nothing and raises no error. If the second delete fails, the first has already run,
     * and whether it is rolled back depends on the caller's transaction.
     */
    public static void removeByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int n = 1;
        try
        {
        stmt = conn.prepareStatement("delete from " + TABLE_NAME + " where " + COL_ID + " = ?");
            n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            stmt.executeUpdate();
        if (stmt != null) {try {stmt.close();} catch (SQLException ex){}} stmt=null;
        stmt = conn.prepareStatement("delete from vgnCMSObject where id = ?");
            n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            stmt.executeUpdate();
        if (stmt != null) {try {stmt.close();} catch (SQLException ex){}} stmt=null;
        }
        finally {if (stmt != null) {try {stmt.close();} catch (SQLException ex){}}}
    }

    /**
     * Counts matching rows in vgnProject alone and returns true for any nonzero count. The
     * statement is prepared before the try, so if preparation fails there is nothing to close.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select count(*) from " + TABLE_NAME + " where " + COL_ID + " = ?");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            // The finally block still runs on this early return and closes the result set and
            // statement.
            if (!rs.next()) {return false;}
            result = rs.getInt(1) != 0 ? true : false;
        }
        finally {if (rs != null) {try {rs.close();} catch (SQLException ex){}} if (stmt != null) {try {stmt.close();} catch (SQLException ex){}}}
        return result;
    }

    /**
     * Reads one project with a single query: x0 is the vgnProject row, x1 the vgnCMSObject row
     * joined on id, and x2 a vgnProject row linked through x1.parentProjectId to supply the
     * parent's path. The dialect supplies the FROM and WHERE fragments that attach x2. The method
     * returns false and leaves row unchanged when no row matches.
     */
    public static boolean findByPrimaryKey(EnvironBase env, ProjectRow row, ObjectId argId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select x0.path, x0.capMask, x1.id, x1.typeField, x1.deploymentTypeId, x1.name, x1.lastModComment, x1.creationTime, x1.creator, x1.lastModTime, x1.lastModifier, x1.modCount, x1.lockCount, x1.lockOwner, x1.lockTime, x1.accessControl, x1.parentProjectId, x1.autoChangeHistoryTracking, x1.pubModCount1, x1.pubModCount2, x1.pubModTime, x1.localeId, x1.translationGroupId, x2.path from vgnProject x0, " + env.getDbms().getOuterJoinFrom(TABLE_NAME, "vgnCMSObject", COL_ID, "parentProjectId", 2, 1) + "  where x1.id = ?  AND x0.id = x1.id AND " + env.getDbms().getOuterJoinWhere(2, 1, COL_ID, "parentProjectId") + " ");
        ResultSet rs = null;
        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (!rs.next()) {return false;}
            // Reading restarts at column 1, and the 24 getters must follow the select list
            // exactly. For example, capMask is column 2, accessControl column 16 and the parent
            // path column 24.
            n = 1;
            row.setPath(env.getDbms().getString(rs, n++));
            row.setCapMask(env.getDbms().getBlobParameter(rs, n++));
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setType(CMSObjectTypeMapDao.getInstance(env, rs.getInt(n++)));
            row.setDeploymentTypeId(rs.getInt(n++));
            row.setName(env.getDbms().getString(rs, n++));
            row.setLastModComment(env.getDbms().getString(rs, n++));
            row.setCreationTime(env.getDbms().getDate(rs, n++));
            // The stored uid string is passed through DaoUtil.getUid, the same helper insert uses
            // when writing.
            row.setCreator(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
            row.setLastModTime(env.getDbms().getDate(rs, n++));
            row.setLastModifier(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
            row.setModCount(rs.getInt(n++));
            row.setLockCount(rs.getInt(n++));
            row.setLockOwner(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
            row.setLockTime(env.getDbms().getDate(rs, n++));
            row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));
            row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
            row.setAutoChangeHistoryTracking(env.getDbms().getBoolean(rs, n++));
            row.setPubModCount1(rs.getInt(n++));
            row.setPubModCount2(rs.getInt(n++));
            row.setPubModTime(rs.getLong(n++));
            row.setLocaleId(ServerObjectId.fromResultSet(rs, n++));
            row.setTranslationGroupId(ServerObjectId.fromResultSet(rs, n++));
            row.setParentProjectPath(env.getDbms().getString(rs, n++));
            // Called only after every field is set, and only on a successful read.
            row.clean();
        }
        finally {if (rs != null) {try {rs.close();} catch (SQLException ex){}} if (stmt != null) {try {stmt.close();} catch (SQLException ex){}}}
        return true;
    }

    /**
     * When auto-commit is off, it first runs a select of id with the dialect's row-lock fragments
     * (one after the table name, one after the WHERE clause) and returns false if the row is
     * absent. It then performs the full read. In auto-commit mode it skips the lock and only
     * reads.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, ProjectRow row, ObjectId argId) throws SQLException
    {
        {
            Connection conn = env.getConnection();
            if (!conn.getAutoCommit())
            {
            PreparedStatement stmt = conn.prepareStatement("select id from vgnProject " + env.getDbms().getWithRowLock() + " where id = ?  " + env.getDbms().getForRowLock("id"));
            ResultSet rs = null;
            try
            {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            // Returning here skips the full read, and finally closes the lock query's resources.
            if (!rs.next()) {return false;}
            }
            finally {if (rs != null) {try {rs.close();} catch (SQLException ex){}} if (stmt != null) {try {stmt.close();} catch (SQLException ex){}}}
            }
        }
        return findByPrimaryKey(env, row, argId);
    }

    /**
     * Returns true only when auto-commit is off and the vgnProject row exists. A missing row and
     * auto-commit mode both return false, so the result alone cannot tell these cases apart. Only
     * the result set and statement are closed; the connection stays with env.
     */
    public static boolean lockRowForUpdate(EnvironBase env, ObjectId argId) throws SQLException
    {
        PreparedStatement stmt = null;
        Connection conn = null;
        ResultSet rs = null;
        try
        {
            conn = env.getConnection();
            if (!conn.getAutoCommit())
            {
            stmt = conn.prepareStatement("select id from vgnProject " + env.getDbms().getWithRowLock() + " where id = ?  " + env.getDbms().getForRowLock("id"));
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (!rs.next()) {return false;}
            return true;
            }
            // no row lock is taken in auto-commit mode
            return false;
        }
        finally {if (rs != null) {try {rs.close();} catch (SQLException ex){}} if (stmt != null) {try {stmt.close();} catch (SQLException ex){}}}
    }
}
