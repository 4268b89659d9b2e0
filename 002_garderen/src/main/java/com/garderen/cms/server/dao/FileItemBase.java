/*
 * Maps a file item to and from a FileItemRow. The item is stored as one row in vgnFileItem joined
 * by id to one row in vgnCMSObject, and a parallel pair, vgnFileItem2 and vgnCMSObject2, holds
 * snapshots. install and uninstall create and drop the two file-item tables. The insert, update
 * and remove methods, live and snapshot alike, write the file-item table before the object table,
 * so the two rows are tied only by their shared id. Reads join the tables, copy columns into the
 * row by position and then call clean. The locking reads take a lock only when the connection's
 * auto-commit is off.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class FileItemBase {
    /**
     * Live table for the file-specific columns; the shared object columns for the same item live
     * in vgnCMSObject, matched on COL_ID.
     */
    public static final String TABLE_NAME = "vgnFileItem";
    /**
     * Snapshot table with the same columns as TABLE_NAME, paired with vgnCMSObject2 instead of
     * vgnCMSObject.
     */
    public static final String SNAPSHOT_TABLE_NAME = "vgnFileItem2";
    /**
     * These names are used both by install and by every SQL string built below, so renaming one
     * changes the created schema and all queries together.
     */
    public static final String COL_FILESOURCEID = "fileSourceId";
    public static final String COL_FILEMODTIME = "fileModTime";
    public static final String COL_FILESIZE = "fileSize";
    public static final String COL_PLACEMENTPATH = "placementPath";
    public static final String COL_ID = "id";

    /**
     * Creates the live table and then the snapshot table with the same layout. fileSourceId and id
     * use 40-length character types and placementPath a string type up to 255, all not null.
     * fileModTime and fileSize are strings up to 80 with whatever nullability the DBMS helper
     * supplies. An SQLException stops the sequence and is rethrown, so a failure after the first
     * table leaves that table in place.
     */
    public static void install(EnvironBase env)
            throws SQLException {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();

            stmt = conn.prepareStatement(
                    "create table " + TABLE_NAME +
                    " (" +
                        COL_FILESOURCEID + " " + env.getDbms().getCharType(40) + " " + "not null" +
                        ", " +
                        COL_FILEMODTIME + " " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable() +
                        ", " +
                        COL_FILESIZE + " " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable() +
                        ", " +
                        COL_PLACEMENTPATH + " " + env.getDbms().getStringType(255) + " " + "not null" +
                        ", " +
                        COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null" +
                        ")"
                    );
            stmt.executeUpdate();

            // Each statement is closed and nulled before the next is prepared, so the finally
            // block only has to close the one still open when an exception occurs.
            if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
            stmt = null;

            // The unique constraint on id is what lets the update, delete and find methods treat
            // id as addressing a single file-item row, and it makes a second insert with the same
            // id fail.
            stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_ID + ")");
            stmt.executeUpdate();

            if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
            stmt = null;

            // getVolatile gives an extra DBMS-specific statement for this table; an empty string
            // means there is nothing to run, so the step is skipped.
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            if (volstr.length() > 0) {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
                stmt = null;
            }

            // Same definitions as the live table; insert and insertSnapshot bind the same five
            // columns, so the two tables must keep matching column lists.
            stmt = conn.prepareStatement(
                    "create table " + SNAPSHOT_TABLE_NAME +
                    " (" +
                        COL_FILESOURCEID + " " + env.getDbms().getCharType(40) + " " + "not null" +
                        ", " +
                        COL_FILEMODTIME + " " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable() +
                        ", " +
                        COL_FILESIZE + " " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable() +
                        ", " +
                        COL_PLACEMENTPATH + " " + env.getDbms().getStringType(255) + " " + "not null" +
                        ", " +
                        COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null" +
                        ")"
                    );
            stmt.executeUpdate();

            if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
            stmt = null;

            stmt = conn.prepareStatement("alter table " + SNAPSHOT_TABLE_NAME + " add unique (" + COL_ID + ")");
            stmt.executeUpdate();

            if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
            stmt = null;

            volstr = env.getDbms().getVolatile(SNAPSHOT_TABLE_NAME);
            if (volstr.length() > 0) {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
                stmt = null;
            }
        } catch (SQLException ex) {
            throw ex;
        } finally {
            if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
        }
    }

    /**
     * Drops the live table and then the snapshot table. An SQLException is printed and not thrown,
     * so the caller gets no signal either way; if the first drop fails, the second is not
     * attempted.
     */
    public static void uninstall(EnvironBase env) {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();

            stmt = conn.prepareStatement("drop table " + TABLE_NAME);
            stmt.executeUpdate();
            if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
            stmt = null;

            stmt = conn.prepareStatement("drop table " + SNAPSHOT_TABLE_NAME);
            stmt.executeUpdate();
            if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
            stmt = null;
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
        }
    }

    /**
     * Picks the file-item table by flag, for example true gives vgnFileItem2 and false gives
     * vgnFileItem.
     */
    public static String getTableName(boolean isSnapshot) {
        if (isSnapshot)
            return SNAPSHOT_TABLE_NAME;
        else
            return TABLE_NAME;
    }

    public static String getTableName(EnvironBase env)
            throws SQLException {
        return TABLE_NAME;
    }

    /**
     * Inserts a new file item as two rows sharing row.getId(): first the file-specific row, then
     * the common object row. No existence check is made, so a duplicate id fails on the file-item
     * unique constraint before the object row is written. A failure on the second insert leaves
     * the first row in place unless the caller rolls back.
     */
    public static void insert(EnvironBase env, FileItemRow row)
            throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        String sql = null;
        int n = 0;

        try {
            sql = "insert into " + TABLE_NAME + " (" +
                    COL_FILESOURCEID +
                    ", " +
                    COL_FILEMODTIME +
                    ", " +
                    COL_FILESIZE +
                    ", " +
                    COL_PLACEMENTPATH +
                    ", " +
                    COL_ID +
                    ") values (?, ?, ?, ?, ?)";

            stmt = conn.prepareStatement(sql);
            // Parameter indexes are counted with n, so the set calls must follow the order of the
            // column list exactly.
            n = 1;

            ServerObjectId.setParameter(stmt, n++, row.getFileSourceId());
            stmt.setString(n++, row.getFileModTime());
            stmt.setString(n++, row.getFileSize());
            stmt.setString(n++, row.getPlacementPath());
            ServerObjectId.setParameter(stmt, n++, row.getId());

            stmt.executeUpdate();
            if (stmt != null) try {stmt.close();} catch (SQLException ex) {}
            stmt = null;

            // When isBlobSpecial is true, the accessControl slot in the values list holds the
            // DBMS's blob initializer instead of a placeholder, and the real value is written by
            // updateBlobColumn once the row exists. For example, the list names 18 columns, but in
            // the special case there are only 17 placeholders, so parentProjectId binds at index
            // 16 instead of 17 and autoChangeHistoryTracking at 17 instead of 18.
            boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
            sql = "insert into vgnCMSObject (" +
                    "id" +
                    ", " +
                    "typeField" +
                    ", " +
                    "deploymentTypeId" +
                    ", " +
                    "name" +
                    ", " +
                    "lastModComment" +
                    ", " +
                    "creationTime" +
                    ", " +
                    "creator" +
                    ", " +
                    "lastModTime" +
                    ", " +
                    "lastModifier" +
                    ", " +
                    "modCount" +
                    ", " +
                    "pubModCount1" +
                    ", " +
                    "pubModCount2" +
                    ", " +
                    "lockCount" +
                    ", " +
                    "lockOwner" +
                    ", " +
                    "lockTime" +
                    ", " +
                    "accessControl" +
                    ", " +
                    "parentProjectId" +
                    ", " +
                    "autoChangeHistoryTracking" +
                    ") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + (special_AccessControl ? env.getDbms().getBlobInitializer() : "?") + ", ?, ?)";

            stmt = conn.prepareStatement(sql);
            n = 1;

            ServerObjectId.setParameter(stmt, n++, row.getId());
            // typeField stores the integer that CMSObjectTypeMapDao maps the type to; the find
            // methods turn it back with getInstance, so the two mappings must stay inverse.
            stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
            stmt.setInt(n++, row.getDeploymentTypeId());
            stmt.setString(n++, row.getName());
            stmt.setString(n++, row.getLastModComment());
            env.getDbms().setDate(stmt, n++, row.getCreationTime());
            // User fields are written as the string from DaoUtil.getUid, and the read path applies
            // DaoUtil.getUid again to the stored string.
            stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
            env.getDbms().setDate(stmt, n++, row.getLastModTime());
            stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
            stmt.setInt(n++, row.getModCount());
            stmt.setInt(n++, row.getPubModCount1());
            stmt.setInt(n++, row.getPubModCount2());
            stmt.setInt(n++, row.getLockCount());
            stmt.setString(n++, DaoUtil.getUid(row.getLockOwner()));
            env.getDbms().setDate(stmt, n++, row.getLockTime());
            // Skipped in the special case because accessControl has no placeholder; binding it
            // anyway would put it in parentProjectId's slot and leave the last index without a
            // placeholder.
            if (!special_AccessControl)
                stmt.setObject(n++, row.getAccessControl());
            ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
            // Written as 1 or 0; the find methods read it back with getBoolean.
            stmt.setInt(n++, (row.getAutoChangeHistoryTracking() ? 1: 0));

            stmt.executeUpdate();
            if (stmt != null) try {stmt.close();} catch (SQLException ex) {}
            stmt = null;

            // The blob is written only after the insert, because the where id = ? clause passed to
            // updateBlobColumn must find the new row; the id is passed in its string form.
            if (special_AccessControl) {
                Object[] params = {row.getId().toString()};
                env.getDbms().updateBlobColumn(conn, "vgnCMSObject",
                        "accessControl", "where id = ?", params,
                        row.getAccessControl());
            }
        } finally {
            if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
        }
    }

    /**
     * Writes back only the fields flagged as modified, building one update per table with a set
     * clause for each changed column. It returns at once when the row reports no modification. If
     * no column of one table changed, that table's statement is skipped entirely. The id appears
     * only in the where clause, never in a set clause, so this cannot move a row to another key.
     */
    public static void updateByPrimaryKey(EnvironBase env, FileItemRow row)
            throws SQLException {
        if (!row.modified())
            return;

        Connection conn = env.getConnection();
        StringBuffer buf = new StringBuffer();
        // sep starts empty and becomes a comma after the first clause, so the set list never
        // begins with a comma.
        String sep = "";
        PreparedStatement stmt = null;
        int n = 1;
        boolean modified = false;

        try {
            sep = "";
            modified = false;
            buf.delete(0, buf.length());
            buf.append("update ").append(TABLE_NAME).append(" set ");

            if (row.modFileSourceId()) {
                modified = true;
                buf.append(sep + COL_FILESOURCEID + " = ?");
                sep = ",";
            }

            if (row.modFileModTime()) {
                modified = true;
                buf.append(sep + COL_FILEMODTIME + " = ?");
                sep = ",";
            }

            if (row.modFileSize()) {
                modified = true;
                buf.append(sep + COL_FILESIZE + " = ?");
                sep = ",";
            }

            if (row.modPlacementPath()) {
                modified = true;
                buf.append(sep + COL_PLACEMENTPATH + " = ?");
                sep = ",";
            }

            // For example, with only fileSize and placementPath changed this prepares update
            // vgnFileItem set fileSize = ?,placementPath = ? where id = ?, binding fileSize at 1,
            // placementPath at 2 and the id at 3. The bind checks below must test the flags in the
            // same order the clauses were appended.
            if (modified) {
                buf.append(" where id = ?");
                stmt = conn.prepareStatement(buf.toString());
                n = 1;

                if (row.modFileSourceId())
                    ServerObjectId.setParameter(stmt, n++, row.getFileSourceId());
                if (row.modFileModTime())
                    stmt.setString(n++, row.getFileModTime());
                if (row.modFileSize())
                    stmt.setString(n++, row.getFileSize());
                if (row.modPlacementPath())
                    stmt.setString(n++, row.getPlacementPath());

                ServerObjectId.setParameter(stmt, n++, row.getId());
                stmt.executeUpdate();
                if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
                stmt = null;
            }

            // Decided from the current value before the set list is built, because it controls
            // both whether accessControl may appear in the list and whether the separate blob
            // write runs.
            boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
            // The builder, separator and flag are shared with the first statement and must be
            // reset here; leftover text would otherwise be prepended to the object-table update.
            sep = "";
            modified = false;
            buf.delete(0, buf.length());
            buf.append("update ").append("vgnCMSObject").append(" set ");

            if (row.modType()) {
                modified = true;
                buf.append(sep + "typeField = ?");
                sep = ",";
            }

            if (row.modDeploymentTypeId()) {
                modified = true;
                buf.append(sep + "deploymentTypeId = ?");
                sep = ",";
            }

            if (row.modName()) {
                modified = true;
                buf.append(sep + "name = ?");
                sep = ",";
            }

            if (row.modLastModComment()) {
                modified = true;
                buf.append(sep + "lastModComment = ?");
                sep = ",";
            }

            if (row.modCreationTime()) {
                modified = true;
                buf.append(sep + "creationTime = ?");
                sep = ",";
            }

            if (row.modCreator()) {
                modified = true;
                buf.append(sep + "creator = ?");
                sep = ",";
            }

            if (row.modLastModTime()) {
                modified = true;
                buf.append(sep + "lastModTime = ?");
                sep = ",";
            }

            if (row.modLastModifier()) {
                modified = true;
                buf.append(sep + "lastModifier = ?");
                sep = ",";
            }

            if (row.modModCount()) {
                modified = true;
                buf.append(sep + "modCount = ?");
                sep = ",";
            }

            if (row.modPubModCount1()) {
                modified = true;
                buf.append(sep + "pubModCount1 = ?");
                sep = ",";
            }

            if (row.modPubModCount2()) {
                modified = true;
                buf.append(sep + "pubModCount2 = ?");
                sep = ",";
            }

            if (row.modLockCount()) {
                modified = true;
                buf.append(sep + "lockCount = ?");
                sep = ",";
            }

            if (row.modLockOwner()) {
                modified = true;
                buf.append(sep + "lockOwner = ?");
                sep = ",";
            }

            if (row.modLockTime()) {
                modified = true;
                buf.append(sep + "lockTime = ?");
                sep = ",";
            }

            // In the special case accessControl is kept out of the set list even when modified,
            // and is written by updateBlobColumn below instead.
            if (!special_AccessControl && row.modAccessControl()) {
                modified = true;
                buf.append(sep + "accessControl = ?");
                sep = ",";
            }

            if (row.modParentProjectId()) {
                modified = true;
                buf.append(sep + "parentProjectId = ?");
                sep = ",";
            }

            if (row.modAutoChangeHistoryTracking()) {
                modified = true;
                buf.append(sep + "autoChangeHistoryTracking = ?");
                sep = ",";
            }

            // When every object flag is clear, no statement is prepared, which avoids running an
            // update with an empty set list.
            if (modified) {
                buf.append(" where id = ?");
                stmt = conn.prepareStatement(buf.toString());
                n = 1;

                if (row.modType())
                    stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
                if (row.modDeploymentTypeId())
                    stmt.setInt(n++, row.getDeploymentTypeId());
                if (row.modName())
                    stmt.setString(n++, row.getName());
                if (row.modLastModComment())
                    stmt.setString(n++, row.getLastModComment());
                if (row.modCreationTime())
                    env.getDbms().setDate(stmt, n++, row.getCreationTime());
                if (row.modCreator())
                    stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
                if (row.modLastModTime())
                    env.getDbms().setDate(stmt, n++, row.getLastModTime());
                if (row.modLastModifier())
                    stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
                if (row.modModCount())
                    stmt.setInt(n++, row.getModCount());
                if (row.modPubModCount1())
                    stmt.setInt(n++, row.getPubModCount1());
                if (row.modPubModCount2())
                    stmt.setInt(n++, row.getPubModCount2());
                if (row.modLockCount())
                    stmt.setInt(n++, row.getLockCount());
                if (row.modLockOwner())
                    stmt.setString(n++, DaoUtil.getUid(row.getLockOwner()));
                if (row.modLockTime())
                    env.getDbms().setDate(stmt, n++, row.getLockTime());
                if (!special_AccessControl && row.modAccessControl())
                    stmt.setObject(n++, row.getAccessControl());
                if (row.modParentProjectId())
                    ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
                if (row.modAutoChangeHistoryTracking())
                    stmt.setInt(n++, (row.getAutoChangeHistoryTracking() ? 1 : 0));

                // The id always takes the index one past the last set value.
                ServerObjectId.setParameter(stmt, n++, row.getId());
                stmt.executeUpdate();
                if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
                stmt = null;
            }

            // Runs whenever isBlobSpecial is true for the current value, whether or not
            // modAccessControl is set, so in that case the stored blob is rewritten from the row
            // on every update that gets this far.
            if (special_AccessControl) {
                Object[] params = {row.getId().toString()};
                env.getDbms().updateBlobColumn(conn, "vgnCMSObject",
                        "accessControl", "where id = ?", params,
                        row.getAccessControl());
            }

        } finally {
            if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
        }
    }

    /**
     * Deletes the file-item row and then the object row with the same id. Update counts are
     * ignored, so an id with no rows completes without error. An exception on the first delete
     * propagates before the second statement runs.
     */
    public static void removeByPrimaryKey(EnvironBase env, ObjectId argId)
            throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int n = 1;

        try {
            stmt = conn.prepareStatement("delete from " + TABLE_NAME + " where id = ?");
            n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);

            stmt.executeUpdate();
            if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
            stmt = null;

            stmt = conn.prepareStatement("delete from vgnCMSObject where id = ?");
            n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);

            stmt.executeUpdate();
            if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
            stmt = null;

        } finally {
            if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
        }
    }

    /**
     * Checks only the live file-item table. count(*) returns one row, so the result is true when
     * at least one row has this id and false when the count is zero.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId)
            throws SQLException {
        boolean result = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select count(*) from " + TABLE_NAME + " where id = ?");
        ResultSet rs = null;

        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);

            rs = stmt.executeQuery();

            if (rs.next()) {
                result = (rs.getInt(1) != 0);
            }
        } finally {
            if (rs != null) try {rs.close();} catch (SQLException ign) {}
            if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
        }
        return result;
    }

    /**
     * Loads one file item by id into row. It joins the file-item table (x0) to vgnCMSObject (x1)
     * on id, and joins vgnProject (x2) through the helper's outer-join fragments so
     * parentProjectPath can be filled from the project's path. Those fragments must bind the
     * aliases x1 and x2 that the select list and where clause use. When nothing matches it returns
     * false and leaves row unchanged.
     */
    public static boolean findByPrimaryKey(EnvironBase env, FileItemRow row, ObjectId argId)
            throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select x0." + COL_FILESOURCEID +
            ", x0." + COL_FILEMODTIME +
            ", x0." + COL_FILESIZE +
            ", x0." + COL_PLACEMENTPATH +
            ", x1.id" +
            ", x1.typeField" +
            ", x1.deploymentTypeId" +
            ", x1.name" +
            ", x1.lastModComment" +
            ", x1.creationTime" +
            ", x1.creator" +
            ", x1.lastModTime" +
            ", x1.lastModifier" +
            ", x1.modCount" +
            ", x1.pubModCount1" +
            ", x1.pubModCount2" +
            ", x1.lockCount" +
            ", x1.lockOwner" +
            ", x1.lockTime" +
            ", x1.accessControl" +
            ", x1.parentProjectId" +
            ", x1.autoChangeHistoryTracking" +
            ", x2.path" +
            " from " + TABLE_NAME + " x0, " + env.getDbms().getOuterJoinFrom("vgnProject", "vgnCMSObject", "id", "parentProjectId", 2, 1) + "  " +
            "where x1.id = ? " +
            " AND x0." + COL_ID + " = x1.id" +
            " AND " + env.getDbms().getOuterJoinWhere(2, 1, "id", "parentProjectId") + " ");
        ResultSet rs = null;

        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();

            if (rs.next()) {
                // n restarts at 1 and each getter consumes one column, so the setters must mirror
                // the select list; for example, id is column 5, accessControl column 20 and
                // parentProjectPath, from x2.path, column 23.
                n = 1;
                row.setFileSourceId(ServerObjectId.fromResultSet(rs, n++));
                row.setFileModTime(env.getDbms().getString(rs, n++));
                row.setFileSize(env.getDbms().getString(rs, n++));
                row.setPlacementPath(env.getDbms().getString(rs, n++));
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
                row.setPubModCount1(rs.getInt(n++));
                row.setPubModCount2(rs.getInt(n++));
                row.setLockCount(rs.getInt(n++));
                row.setLockOwner(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
                row.setLockTime(env.getDbms().getDate(rs, n++));
                // accessControl is read through getBlobParameter however it was written, so both
                // the placeholder path and the updateBlobColumn path come back through here.
                row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));
                row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
                row.setAutoChangeHistoryTracking(rs.getBoolean(n++));
                row.setParentProjectPath(env.getDbms().getString(rs, n++));
                // clean is reached only after every column has been copied, and only when a row
                // was found.
                row.clean();
            } else {
                return false;
            }
        } finally {
            if (rs != null) try {rs.close();} catch (SQLException ign) {}
            if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
        }
        return true;
    }

    /**
     * With auto-commit off, it first runs a locking select on the file-item row and then delegates
     * to findByPrimaryKey for the full read, so the caller's transaction holds the lock while the
     * row is loaded. With auto-commit on, the lock step is skipped, because a lock taken by a
     * statement that commits on completion would not outlast it; the plain read then runs
     * unlocked.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, FileItemRow row, ObjectId argId)
            throws SQLException {
        Connection conn = env.getConnection();

        if (!conn.getAutoCommit()) {
            // The lock syntax comes from the DBMS helper in two places, one fragment after the
            // table name and one after the where clause, so a single query text serves each DBMS.
            PreparedStatement stmt_lockit = conn.prepareStatement("select " + COL_ID +
                                               " from " + TABLE_NAME + " " + env.getDbms().getWithRowLock() + " " +
                                               "where " + COL_ID + " = ? " + " " + env.getDbms().getForRowLock(COL_ID));
            ResultSet rs = null;
            try {
                int n = 1;
                ServerObjectId.setParameter(stmt_lockit, n++, argId);
                rs = stmt_lockit.executeQuery();
                // A missing row returns false here without running the join query; the finally
                // block still closes the result set and statement.
                if (!rs.next())
                    return false;
            } finally {
                if (rs != null) try {rs.close();} catch (SQLException ign) {}
                if (stmt_lockit != null) try {stmt_lockit.close();} catch (SQLException ign) {}
            }
        }
        return findByPrimaryKey(env, row, argId);
    }

    /**
     * Locks the file-item row for the id in the current transaction without loading it. It returns
     * true only when auto-commit is off and the row exists. False covers both a missing row and
     * auto-commit being on, so the result alone does not tell them apart.
     */
    public static boolean lockRowForUpdate(EnvironBase env, ObjectId argId)
            throws SQLException {
        PreparedStatement stmt = null;
        Connection conn = null;
        ResultSet rs = null;
        try {
            conn = env.getConnection();
            if (!conn.getAutoCommit()) {
                stmt = conn.prepareStatement("select " + COL_ID +
                                             " from " + TABLE_NAME + " " + env.getDbms().getWithRowLock() + " " +
                                             "where " + COL_ID + " = ? " + " " + env.getDbms().getForRowLock(COL_ID));
                int n = 1;
                ServerObjectId.setParameter(stmt, n++, argId);

                rs = stmt.executeQuery();
                if (!rs.next())
                    return false;
                else
                    return true;
            }
            // Reached only with auto-commit on: no lock is taken and false is returned.
            return false;
        } finally {
            if (rs != null) try {rs.close();} catch (SQLException  ign) {}
            if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
        }
    }

    /**
     * Writes a snapshot copy of the row into vgnFileItem2 and then vgnCMSObject2, following
     * insert, except that the object insert omits lockCount, lockOwner and lockTime. For example,
     * the list names 15 columns, so in the special blob case there are 14 placeholders and
     * parentProjectId binds at 13 instead of 14.
     */
    public static void insertSnapshot(EnvironBase env, FileItemRow row)
            throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        String sql = null;
        int n = 0;

        try {
            sql = "insert into " + SNAPSHOT_TABLE_NAME + " (" +
                    COL_FILESOURCEID +
                    ", " +
                    COL_FILEMODTIME +
                    ", " +
                    COL_FILESIZE +
                    ", " +
                    COL_PLACEMENTPATH +
                    ", " +
                    COL_ID +
                    ") values (?, ?, ?, ?, ?)";
            stmt = conn.prepareStatement(sql);
            n = 1;

            ServerObjectId.setParameter(stmt, n++, row.getFileSourceId());
            stmt.setString(n++, row.getFileModTime());
            stmt.setString(n++, row.getFileSize());
            stmt.setString(n++, row.getPlacementPath());
            ServerObjectId.setParameter(stmt, n++, row.getId());

            stmt.executeUpdate();
            if (stmt != null) try {stmt.close();} catch (SQLException ex) {}
            stmt = null;

            // Same blob rule as insert: a true result replaces the accessControl placeholder with
            // the initializer and defers the value to updateBlobColumn on vgnCMSObject2.
            boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
            sql = "insert into vgnCMSObject2 (" +
                    "id" +
                    ", " +
                    "typeField" +
                    ", " +
                    "deploymentTypeId" +
                    ", " +
                    "name" +
                    ", " +
                    "lastModComment" +
                    ", " +
                    "creationTime" +
                    ", " +
                    "creator" +
                    ", " +
                    "lastModTime" +
                    ", " +
                    "lastModifier" +
                    ", " +
                    "modCount" +
                    ", " +
                    "pubModCount1" +
                    ", " +
                    "pubModCount2" +
                    ", " +
                    "accessControl" +
                    ", " +
                    "parentProjectId" +
                    ", " +
                    "autoChangeHistoryTracking" +
                    ") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + (special_AccessControl ? env.getDbms().getBlobInitializer() : "?") + ", ?, ?)";

            stmt = conn.prepareStatement(sql);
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
            stmt.setInt(n++, row.getPubModCount1());
            stmt.setInt(n++, row.getPubModCount2());
            // The skipped bind keeps the indexes of parentProjectId and autoChangeHistoryTracking
            // aligned with the reduced placeholder count.
            if (!special_AccessControl)
                stmt.setObject(n++, row.getAccessControl());
            ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
            stmt.setInt(n++, (row.getAutoChangeHistoryTracking() ? 1: 0));

            stmt.executeUpdate();
            if (stmt != null) try {stmt.close();} catch (SQLException ex) {}
            stmt = null;

            if (special_AccessControl) {
                Object[] params = {row.getId().toString()};
                // Targets vgnCMSObject2, so the live object's accessControl is not touched.
                env.getDbms().updateBlobColumn(conn, "vgnCMSObject2",
                        "accessControl", "where id = ?", params,
                        row.getAccessControl());
            }
        } finally {
            if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
        }
    }

    /**
     * Performs the same two-table dynamic update as updateByPrimaryKey, aimed at vgnFileItem2 and
     * vgnCMSObject2 and without the lock fields. The connection is fetched lazily, only when a
     * statement or blob write is actually needed. A row whose modified fields are all outside
     * these tables therefore causes no call to env.getConnection.
     */
    public static void updateSnapshot(EnvironBase env, FileItemRow row)
            throws SQLException {
        if (!row.modified())
            return;

        StringBuffer buf = new StringBuffer();
        String sep = "";
        Connection conn = null;
        PreparedStatement stmt = null;
        int n = 1;
        boolean modified = false;

        try {
            sep = "";
            modified = false;
            buf.delete(0, buf.length());
            buf.append("update ").append(SNAPSHOT_TABLE_NAME).append(" set ");

            if (row.modFileSourceId()) {
                modified = true;
                buf.append(sep + COL_FILESOURCEID + " = ?");
                sep = ",";
            }

            if (row.modFileModTime()) {
                modified = true;
                buf.append(sep + COL_FILEMODTIME + " = ?");
                sep = ",";
            }

            if (row.modFileSize()) {
                modified = true;
                buf.append(sep + COL_FILESIZE + " = ?");
                sep = ",";
            }

            if (row.modPlacementPath()) {
                modified = true;
                buf.append(sep + COL_PLACEMENTPATH + " = ?");
                sep = ",";
            }

            if (modified) {
                buf.append(" where id = ?");
                // conn stays null until the first step that needs it; each later step checks again
                // because any earlier one may have been skipped.
                if (conn == null)
                    conn = env.getConnection();

                stmt = conn.prepareStatement(buf.toString());
                n = 1;

                if (row.modFileSourceId())
                    ServerObjectId.setParameter(stmt, n++, row.getFileSourceId());
                if (row.modFileModTime())
                    stmt.setString(n++, row.getFileModTime());
                if (row.modFileSize())
                    stmt.setString(n++, row.getFileSize());
                if (row.modPlacementPath())
                    stmt.setString(n++, row.getPlacementPath());

                ServerObjectId.setParameter(stmt, n++, row.getId());
                stmt.executeUpdate();
                if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
                stmt = null;
            }

            // Evaluated even when no connection has been fetched yet, since it only inspects the
            // row's value.
            boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
            sep = "";
            modified = false;
            buf.delete(0, buf.length());
            buf.append("update ").append("vgnCMSObject2").append(" set ");

            if (row.modType()) {
                modified = true;
                buf.append(sep + "typeField = ?");
                sep = ",";
            }

            if (row.modDeploymentTypeId()) {
                modified = true;
                buf.append(sep + "deploymentTypeId = ?");
                sep = ",";
            }

            if (row.modName()) {
                modified = true;
                buf.append(sep + "name = ?");
                sep = ",";
            }

            if (row.modLastModComment()) {
                modified = true;
                buf.append(sep + "lastModComment = ?");
                sep = ",";
            }

            if (row.modCreationTime()) {
                modified = true;
                buf.append(sep + "creationTime = ?");
                sep = ",";
            }

            if (row.modCreator()) {
                modified = true;
                buf.append(sep + "creator = ?");
                sep = ",";
            }

            if (row.modLastModTime()) {
                modified = true;
                buf.append(sep + "lastModTime = ?");
                sep = ",";
            }

            if (row.modLastModifier()) {
                modified = true;
                buf.append(sep + "lastModifier = ?");
                sep = ",";
            }

            if (row.modModCount()) {
                modified = true;
                buf.append(sep + "modCount = ?");
                sep = ",";
            }

            if (row.modPubModCount1()) {
                modified = true;
                buf.append(sep + "pubModCount1 = ?");
                sep = ",";
            }

            if (row.modPubModCount2()) {
                modified = true;
                buf.append(sep + "pubModCount2 = ?");
                sep = ",";
            }

            if (!special_AccessControl && row.modAccessControl()) {
                modified = true;
                buf.append(sep + "accessControl = ?");
                sep = ",";
            }

            if (row.modParentProjectId()) {
                modified = true;
                buf.append(sep + "parentProjectId = ?");
                sep = ",";
            }

            if (row.modAutoChangeHistoryTracking()) {
                modified = true;
                buf.append(sep + "autoChangeHistoryTracking = ?");
                sep = ",";
            }

            // Built and bound in the same flag order as updateByPrimaryKey's object update, minus
            // the three lock fields.
            if (modified) {
                buf.append(" where id = ?");
                if (conn == null)
                    conn = env.getConnection();
                stmt = conn.prepareStatement(buf.toString());
                n = 1;

                if (row.modType())
                    stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
                if (row.modDeploymentTypeId())
                    stmt.setInt(n++, row.getDeploymentTypeId());
                if (row.modName())
                    stmt.setString(n++, row.getName());
                if (row.modLastModComment())
                    stmt.setString(n++, row.getLastModComment());
                if (row.modCreationTime())
                    env.getDbms().setDate(stmt, n++, row.getCreationTime());
                if (row.modCreator())
                    stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
                if (row.modLastModTime())
                    env.getDbms().setDate(stmt, n++, row.getLastModTime());
                if (row.modLastModifier())
                    stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
                if (row.modModCount())
                    stmt.setInt(n++, row.getModCount());
                if (row.modPubModCount1())
                    stmt.setInt(n++, row.getPubModCount1());
                if (row.modPubModCount2())
                    stmt.setInt(n++, row.getPubModCount2());
                if (!special_AccessControl && row.modAccessControl())
                    stmt.setObject(n++, row.getAccessControl());
                if (row.modParentProjectId())
                    ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
                if (row.modAutoChangeHistoryTracking())
                    stmt.setInt(n++, row.getAutoChangeHistoryTracking() ? 1 : 0);

                ServerObjectId.setParameter(stmt, n++, row.getId());
                stmt.executeUpdate();
                if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
                stmt = null;
            }

            // Also fetches the connection here, because both updates may have been skipped when
            // only accessControl needs writing.
            if (special_AccessControl) {
                if (conn == null)
                    conn = env.getConnection();
                Object[] params = {row.getId().toString()};
                env.getDbms().updateBlobColumn(conn, "vgnCMSObject2",
                        "accessControl", "where id = ?", params,
                        row.getAccessControl());
            }

        } finally {
            if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
        }
    }

    /**
     * Deletes the snapshot rows for the id from vgnFileItem2 and then vgnCMSObject2, leaving the
     * live rows alone. As in removeByPrimaryKey, zero matched rows is not an error.
     */
    public static void removeSnapshot(EnvironBase env, ObjectId argId)
            throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int n = 1;

        try {
            stmt = conn.prepareStatement("delete from " + SNAPSHOT_TABLE_NAME + " where id = ?");
            n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);

            stmt.executeUpdate();
            if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
            stmt = null;

            stmt = conn.prepareStatement("delete from vgnCMSObject2 where id = ?");
            n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);

            stmt.executeUpdate();
            if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
            stmt = null;

        } finally {
            if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
        }
    }

    /**
     * Loads a snapshot into row through an inner join of vgnFileItem2 and vgnCMSObject2 on id,
     * with no project join. parentProjectPath is therefore not set here, and the lock fields are
     * neither selected nor set. When no snapshot exists it returns false and leaves row unchanged.
     */
    public static boolean findSnapshot(EnvironBase env, FileItemRow row, ObjectId argId)
            throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_FILESOURCEID +
            ", " + COL_FILEMODTIME +
            ", " + COL_FILESIZE +
            ", " + COL_PLACEMENTPATH +
            ", vgnCMSObject2.id" +
            ", typeField" +
            ", deploymentTypeId" +
            ", name" +
            ", lastModComment" +
            ", creationTime" +
            ", creator" +
            ", lastModTime" +
            ", lastModifier" +
            ", modCount" +
            ", pubModCount1" +
            ", pubModCount2" +
            ", accessControl" +
            ", parentProjectId" +
            ", autoChangeHistoryTracking" +
            " from " + SNAPSHOT_TABLE_NAME + ", vgnCMSObject2" +
            " where vgnCMSObject2.id = ? " +
            " AND " + SNAPSHOT_TABLE_NAME + "." + COL_ID + " = vgnCMSObject2.id");
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);

            rs = stmt.executeQuery();
            if (rs.next()) {
                // Reads 19 columns in select order: the file columns at 1 to 4, the id at 5,
                // accessControl at 17, parentProjectId at 18 and autoChangeHistoryTracking at 19.
                n = 1;
                row.setFileSourceId(ServerObjectId.fromResultSet(rs, n++));
                row.setFileModTime(env.getDbms().getString(rs, n++));
                row.setFileSize(env.getDbms().getString(rs, n++));
                row.setPlacementPath(env.getDbms().getString(rs, n++));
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
                row.setPubModCount1(rs.getInt(n++));
                row.setPubModCount2(rs.getInt(n++));
                row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));
                row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
                row.setAutoChangeHistoryTracking(rs.getBoolean(n++));
                // As in findByPrimaryKey, clean runs only after a complete load of a found row.
                row.clean();
            } else {
                return false;
            }
        } finally {
            if (rs != null) try {rs.close();} catch (SQLException ign) {}
            if (stmt != null) try {stmt.close();} catch (SQLException ign) {}
        }
        return true;
    }


}
