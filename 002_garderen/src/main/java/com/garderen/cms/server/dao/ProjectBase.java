/*
 * Persists Project objects across two tables: vgnProject holds the path, capMask and id, while
 * vgnCMSObject holds the shared object fields under the same id. Every method is static and takes
 * an EnvironBase, which supplies the connection and, through getDbms, the dialect helpers for
 * column types, blob writes, dates, outer joins and row-lock clauses. install creates vgnProject
 * and its constraints. insert, updateByPrimaryKey and removeByPrimaryKey write both tables one
 * after the other on the same connection. findByPrimaryKey joins them to fill a ProjectRow. Each
 * method closes its own statements but never closes the connection, so the connection and its
 * transaction belong to the caller.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Data access for the CMS persistent class Project, stored in the vgnProject
 * table together with its row in vgnCMSObject.
 */
public class ProjectBase {

    /**
     * Table holding the project-specific columns; the shared object columns are written to
     * vgnCMSObject, which the SQL below names literally.
     */
    public static final String TABLE_NAME = "vgnProject";

    /**
     * Project path column, declared as a 255-character string and made unique by install, so two
     * projects cannot share a path.
     */
    public static final String COL_PATH = "path";

    /**
     * Column for the capMask value, created with the dialect's blob type and not null.
     */
    public static final String COL_CAPMASK = "capMask";

    /**
     * Key column, 40 characters and unique; it carries the same id as vgnCMSObject.id and is what
     * every query and update here matches on.
     */
    public static final String COL_ID = "id";

    /**
     * Runs four DDL steps in order: create the table, add a unique constraint on id, add one on
     * path, and then run the dialect's extra statement if there is one. Each statement is closed
     * before the next is prepared. The SQLException is rethrown unchanged, and a failure part way
     * leaves the steps already run in place. Only vgnProject is created; vgnCMSObject is not
     * touched here.
     */
    public static void install(EnvironBase argEnviron) throws SQLException {
        Connection conn = argEnviron.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("create table " + TABLE_NAME + " ("
                    + COL_PATH + ' ' + argEnviron.getDbms().getStringType(255)
                    + ' ' + "not null" + ", " + COL_CAPMASK + ' '
                    + argEnviron.getDbms().getBlobType() + ' ' + "not null"
                    + ", " + COL_ID + ' '
                    + argEnviron.getDbms().getCharType(40) + ' ' + "not null"
                    + ")");
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            // Clearing the reference after each close keeps the finally block from closing the
            // same statement again if the next prepare or execute throws.
            stmt = null;
            stmt = conn.prepareStatement("alter table " + TABLE_NAME
                    + " add unique (" + COL_ID + ")");
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;
            stmt = conn.prepareStatement("alter table " + TABLE_NAME
                    + " add unique (" + COL_PATH + ")");
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;
            // The dialect returns an extra statement for this table. An empty result means there
            // is nothing more to run, so that step is skipped.
            String volstr = argEnviron.getDbms().getVolatile(TABLE_NAME);
            if (volstr.length() > 0) {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                }
                stmt = null;
            }
        } catch (SQLException ex) {
            throw ex;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
     * Drops only vgnProject and leaves the matching vgnCMSObject rows in place. Unlike install, it
     * does not throw: an SQLException is printed and swallowed, so callers cannot tell whether the
     * drop happened.
     */
    public static void uninstall(EnvironBase argEnviron) {
        Connection conn = null;
        PreparedStatement stmt = null;
        try {
            conn = argEnviron.getConnection();
            stmt = conn.prepareStatement("drop table " + TABLE_NAME);
            stmt.executeUpdate();
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
     * The flag is ignored and the same table name is returned in both cases.
     */
    public static String getTableName(boolean isSnapshot) {
        return TABLE_NAME;
    }

    /**
     * The environment is not consulted, although the signature still declares SQLException.
     */
    public static String getTableName(EnvironBase argEnviron)
            throws SQLException {
        return TABLE_NAME;
    }

    /**
     * Inserts the vgnProject row first and then the vgnCMSObject row, using the row's id for both.
     * Both inserts run on the caller's connection, so whether a failed second insert leaves the
     * first row behind depends on the caller's transaction. Blob values that the dialect reports
     * as special are not bound as parameters; they are written by a follow-up updateBlobColumn
     * call.
     */
    public static void insert(EnvironBase argEnviron, ProjectRow argRow)
            throws SQLException {
        Connection conn = argEnviron.getConnection();
        PreparedStatement stmt = null;
        try {
            // When isBlobSpecial is true, the VALUES list gets the dialect's blob initializer text
            // instead of a placeholder, and the real capMask is written after the row exists.
            boolean special_CapMask = argEnviron.getDbms().isBlobSpecial(
                    argRow.getCapMask());

            stmt = conn.prepareStatement("insert into "
                    + TABLE_NAME
                    + " ("
                    + COL_PATH
                    + ", "
                    + COL_CAPMASK
                    + ", "
                    + COL_ID
                    + ") values (?, "
                    + (special_CapMask ? argEnviron.getDbms()
                            .getBlobInitializer() : "?") + ", ?)");

            // The index moves only past placeholders that are present. With a special capMask the
            // statement has two placeholders, so the id binds at index 2 instead of 3.
            int n = 1;
            stmt.setString(n++, argRow.getPath());
            if (!special_CapMask)
                stmt.setObject(n++, argRow.getCapMask());
            ServerObjectId.setParameter(stmt, n++, argRow.getId());
            stmt.executeUpdate();

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;

            // This must follow the insert, because updateBlobColumn finds the row by the "where id
            // = ?" clause, passing the id in its toString form.
            if (special_CapMask) {
                Object[] params = new Object[1];
                params[0] = argRow.getId().toString();
                argEnviron.getDbms().updateBlobColumn(conn, TABLE_NAME,
                        COL_CAPMASK, "where " + COL_ID + " = ?", params,
                        argRow.getCapMask());
            }

            // Makes the same placeholder-or-initializer choice for the accessControl blob in the
            // shared table.
            boolean special_AccessControl = argEnviron.getDbms()
                    .isBlobSpecial(argRow.getAccessControl());

            // Lists 18 columns. The statement carries 18 placeholders, or 17 when accessControl is
            // special, and the set calls below must bind in exactly this column order.
            stmt = conn
                    .prepareStatement("insert into vgnCMSObject (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, pubModCount1, pubModCount2, lockCount, lockOwner, lockTime, accessControl, parentProjectId, autoChangeHistoryTracking"
                            + ") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                            + (special_AccessControl ? argEnviron.getDbms()
                                    .getBlobInitializer() : "?") + ", ?, ?)");

            int n1 = 1;
            ServerObjectId.setParameter(stmt, n1++, argRow.getId());
            // The type is stored as an int produced by CMSObjectTypeMapDao.getValue;
            // findByPrimaryKey maps it back with getInstance.
            stmt.setInt(n1++, CMSObjectTypeMapDao.getValue(argEnviron,
                    argRow.getType()));
            stmt.setInt(n1++, argRow.getDeploymentTypeId());
            stmt.setString(n1++, argRow.getName());
            stmt.setString(n1++, argRow.getLastModComment());
            argEnviron.getDbms().setDate(stmt, n1++, argRow.getCreationTime());
            // The user columns (creator, lastModifier, lockOwner) store the string that
            // DaoUtil.getUid returns for each value.
            stmt.setString(n1++, DaoUtil.getUid(argRow.getCreator()));
            argEnviron.getDbms().setDate(stmt, n1++, argRow.getLastModTime());
            stmt.setString(n1++, DaoUtil.getUid(argRow.getLastModifier()));
            stmt.setInt(n1++, argRow.getModCount());
            stmt.setInt(n1++, argRow.getPubModCount1());
            stmt.setInt(n1++, argRow.getPubModCount2());
            stmt.setInt(n1++, argRow.getLockCount());
            stmt.setString(n1++, DaoUtil.getUid(argRow.getLockOwner()));
            argEnviron.getDbms().setDate(stmt, n1++, argRow.getLockTime());
            if (!special_AccessControl)
                stmt.setObject(n1++, argRow.getAccessControl());
            ServerObjectId.setParameter(stmt, n1++,
                    argRow.getParentProjectId());
            // The boolean is stored as 1 or 0; findByPrimaryKey reads it back with getBoolean.
            stmt.setInt(n1++, argRow.getAutoChangeHistoryTracking() ? 1 : 0);
            stmt.executeUpdate();

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;

            // The special accessControl is written into vgnCMSObject only after its row has been
            // inserted, again keyed by the id string.
            if (special_AccessControl) {
                Object[] params = new Object[1];
                params[0] = argRow.getId().toString();
                argEnviron.getDbms().updateBlobColumn(conn,
                        "vgnCMSObject",
                        "accessControl", "where id = ?", params,
                        argRow.getAccessControl());
            }
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
     * Returns at once when the row reports no modification. Otherwise it builds one UPDATE per
     * table whose SET list holds only columns with a true mod flag, then binds values in the same
     * order with the id last. For example, if only path and name changed, it sends "update
     * vgnProject set path = ? where id = ?" with the id at index 2, then "update vgnCMSObject set
     * name = ? where id = ?".
     */
    public static void updateByPrimaryKey(EnvironBase argEnviron,
            ProjectRow argRow) throws SQLException {
        if (!argRow.modified())
            return;
        Connection conn = argEnviron.getConnection();
        // The same buffer serves both statements and is emptied before each one is built.
        StringBuffer buf = new StringBuffer();
        // The separator stays empty until the first column is appended, which puts commas only
        // between assignments.
        String sep = "";
        PreparedStatement stmt = null;
        int n = 1;
        boolean modified = false;

        try {
            boolean special_CapMask = argEnviron.getDbms().isBlobSpecial(
                    argRow.getCapMask());

            sep = "";
            modified = false;
            buf.delete(0, buf.length());
            buf.append("update ").append(TABLE_NAME).append(" set ");

            if (argRow.modPath()) {
                modified = true;
                buf.append(sep).append(COL_PATH).append(" = ?");
                sep = ",";
            }
            // A special capMask never appears in the SET list; it is written separately through
            // updateBlobColumn.
            if (!special_CapMask && argRow.modCapMask()) {
                modified = true;
                buf.append(sep).append(COL_CAPMASK).append(" = ?");
                sep = ",";
            }
            // When no column was added, the UPDATE is not sent, because it would have an empty SET
            // clause.
            if (modified) {
                buf.append(" where ").append(COL_ID).append(" = ?");
                stmt = conn.prepareStatement(buf.toString());
                n = 1;
                // These binding conditions must mirror the ones that built the SET list; if they
                // differ, every later index shifts and values land in the wrong columns.
                if (argRow.modPath()) {
                    stmt.setString(n++, argRow.getPath());
                }
                if (!special_CapMask && argRow.modCapMask()) {
                    stmt.setObject(n++, argRow.getCapMask());
                }
                ServerObjectId.setParameter(stmt, n++, argRow.getId());
                stmt.executeUpdate();

                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                }
                stmt = null;
            }
            // This runs whenever the dialect treats the capMask as special, whether or not
            // modCapMask is set.
            if (special_CapMask) {
                Object[] params = new Object[1];
                params[0] = argRow.getId().toString();
                argEnviron.getDbms().updateBlobColumn(conn, TABLE_NAME,
                        COL_CAPMASK, "where " + COL_ID + " = ?", params,
                        argRow.getCapMask());
            }

            // The vgnCMSObject pass repeats the same pattern. The separator, flag and buffer are
            // reset first so that nothing from the vgnProject statement carries over.
            boolean special_AccessControl = argEnviron.getDbms()
                    .isBlobSpecial(argRow.getAccessControl());

            sep = "";
            modified = false;
            buf.delete(0, buf.length());
            buf.append("update ").append("vgnCMSObject").append(
                    " set ");

            // The column names and their order here must match the binding sequence further down,
            // one check for one check.
            if (argRow.modType()) {
                modified = true;
                buf.append(sep).append("typeField").append(" = ?");
                sep = ",";
            }
            if (argRow.modDeploymentTypeId()) {
                modified = true;
                buf.append(sep).append("deploymentTypeId")
                        .append(" = ?");
                sep = ",";
            }
            if (argRow.modName()) {
                modified = true;
                buf.append(sep).append("name").append(" = ?");
                sep = ",";
            }
            if (argRow.modLastModComment()) {
                modified = true;
                buf.append(sep).append("lastModComment")
                        .append(" = ?");
                sep = ",";
            }
            if (argRow.modCreationTime()) {
                modified = true;
                buf.append(sep).append("creationTime").append(
                        " = ?");
                sep = ",";
            }
            if (argRow.modCreator()) {
                modified = true;
                buf.append(sep).append("creator")
                        .append(" = ?");
                sep = ",";
            }
            if (argRow.modLastModTime()) {
                modified = true;
                buf.append(sep).append("lastModTime").append(
                        " = ?");
                sep = ",";
            }
            if (argRow.modLastModifier()) {
                modified = true;
                buf.append(sep).append("lastModifier").append(
                        " = ?");
                sep = ",";
            }
            if (argRow.modModCount()) {
                modified = true;
                buf.append(sep).append("modCount")
                        .append(" = ?");
                sep = ",";
            }
            if (argRow.modPubModCount1()) {
                modified = true;
                buf.append(sep).append(
                        "pubModCount1").append(
                        " = ?");
                sep = ",";
            }
            if (argRow.modPubModCount2()) {
                modified = true;
                buf.append(sep).append(
                        "pubModCount2").append(
                        " = ?");
                sep = ",";
            }
            if (argRow.modLockCount()) {
                modified = true;
                buf.append(sep).append("lockCount").append(
                        " = ?");
                sep = ",";
            }
            if (argRow.modLockOwner()) {
                modified = true;
                buf.append(sep).append("lockOwner").append(
                        " = ?");
                sep = ",";
            }
            if (argRow.modLockTime()) {
                modified = true;
                buf.append(sep).append("lockTime").append(
                        " = ?");
                sep = ",";
            }
            // As with capMask, a special accessControl is left out of the SET list and written by
            // the blob call below.
            if (!special_AccessControl && argRow.modAccessControl()) {
                modified = true;
                buf.append(sep).append("accessControl")
                        .append(" = ?");
                sep = ",";
            }
            if (argRow.modParentProjectId()) {
                modified = true;
                buf.append(sep).append("parentProjectId")
                        .append(" = ?");
                sep = ",";
            }
            if (argRow.modAutoChangeHistoryTracking()) {
                modified = true;
                buf.append(sep).append(
                        "autoChangeHistoryTracking").append(
                        " = ?");
                sep = ",";
            }
            // The WHERE clause matches on the shared table's id column, and its parameter is bound
            // last.
            if (modified) {
                buf.append(" where ").append("id").append(
                        " = ?");
                stmt = conn.prepareStatement(buf.toString());
                n = 1;
                // The type is converted to its stored int through CMSObjectTypeMapDao, just as
                // insert does.
                if (argRow.modType()) {
                    stmt.setInt(n++, CMSObjectTypeMapDao.getValue(argEnviron,
                            argRow.getType()));
                }
                if (argRow.modDeploymentTypeId()) {
                    stmt.setInt(n++, argRow.getDeploymentTypeId());
                }
                if (argRow.modName()) {
                    stmt.setString(n++, argRow.getName());
                }
                if (argRow.modLastModComment()) {
                    stmt.setString(n++, argRow.getLastModComment());
                }
                if (argRow.modCreationTime()) {
                    argEnviron.getDbms().setDate(stmt, n++,
                            argRow.getCreationTime());
                }
                if (argRow.modCreator()) {
                    stmt.setString(n++, DaoUtil.getUid(argRow.getCreator()));
                }
                if (argRow.modLastModTime()) {
                    argEnviron.getDbms().setDate(stmt, n++,
                            argRow.getLastModTime());
                }
                if (argRow.modLastModifier()) {
                    stmt.setString(n++, DaoUtil.getUid(argRow.getLastModifier()));
                }
                if (argRow.modModCount()) {
                    stmt.setInt(n++, argRow.getModCount());
                }
                if (argRow.modPubModCount1()) {
                    stmt.setInt(n++, argRow.getPubModCount1());
                }
                if (argRow.modPubModCount2()) {
                    stmt.setInt(n++, argRow.getPubModCount2());
                }
                if (argRow.modLockCount()) {
                    stmt.setInt(n++, argRow.getLockCount());
                }
                if (argRow.modLockOwner()) {
                    stmt.setString(n++, DaoUtil.getUid(argRow.getLockOwner()));
                }
                if (argRow.modLockTime()) {
                    argEnviron.getDbms().setDate(stmt, n++,
                            argRow.getLockTime());
                }
                if (!special_AccessControl && argRow.modAccessControl()) {
                    stmt.setObject(n++, argRow.getAccessControl());
                }
                if (argRow.modParentProjectId()) {
                    ServerObjectId.setParameter(stmt, n++, argRow
                            .getParentProjectId());
                }
                if (argRow.modAutoChangeHistoryTracking()) {
                    // Stored as 1 or 0, matching what insert writes.
                    stmt.setInt(n++, argRow.getAutoChangeHistoryTracking() ? 1
                            : 0);
                }
                // The id is always the final parameter, after however many SET values were bound.
                ServerObjectId.setParameter(stmt, n++, argRow.getId());
                stmt.executeUpdate();

                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                }
                stmt = null;
            }
            // Writes a special accessControl whether or not modAccessControl is set, just as the
            // capMask branch does.
            if (special_AccessControl) {
                Object[] params = new Object[1];
                params[0] = argRow.getId().toString();
                argEnviron.getDbms().updateBlobColumn(conn,
                        "vgnCMSObject",
                        "accessControl", "where id = ?", params,
                        argRow.getAccessControl());
            }
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }

    }

    /**
     * Deletes the vgnProject row first and then the vgnCMSObject row with the same id. An id with
     * no rows deletes nothing and raises no error, and no result is reported back.
     */
    public static void removeByPrimaryKey(EnvironBase argEnviron,
            ObjectId argId) throws SQLException {
        Connection conn = argEnviron.getConnection();
        PreparedStatement stmt = null;
        // The counter is reset before each statement because both statements bind the id as their
        // only parameter.
        int n = 1;
        try {
            stmt = conn.prepareStatement("delete from " + TABLE_NAME
                    + " where " + COL_ID + " = ?");

            n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            stmt.executeUpdate();

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;

            stmt = conn.prepareStatement("delete from vgnCMSObject where id = ?");

            n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            stmt.executeUpdate();

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
     * Checks only vgnProject, so a vgnCMSObject row without a project row counts as absent. The
     * statement is prepared before the try, so if preparing it fails there is nothing to close.
     */
    public static boolean existsByPrimaryKey(EnvironBase argEnviron,
            ObjectId argId) throws SQLException {
        boolean result = false;
        Connection conn = argEnviron.getConnection();
        PreparedStatement stmt = conn
                .prepareStatement("select count(*) from " + TABLE_NAME
                        + " where " + COL_ID + " = ?");

        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            // count(*) yields a single row, so the result is just whether the count is nonzero; if
            // no row comes back at all, the method returns false.
            if (rs.next())
                result = rs.getInt(1) != 0;
            else
                return false;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
        return result;
    }

    /**
     * Loads one project by id. The query joins vgnProject (x0) to vgnCMSObject (x1), and also to a
     * second vgnProject (x2) through the dialect's outer join on parentProjectId, which supplies
     * the parent's path. The select yields 21 columns (path, capMask, 18 object columns and the
     * parent path), read back in that order. Returns true after filling argRow, or false when no
     * row matches, leaving argRow unchanged.
     */
    public static boolean findByPrimaryKey(EnvironBase argEnviron,
            ProjectRow argRow, ObjectId argId) throws SQLException {
        Connection conn = argEnviron.getConnection();
        // The join is outer so that a project whose parent has no vgnProject row is still
        // returned; the last column then comes from the missing side of the join.
        PreparedStatement stmt = conn
                .prepareStatement("select x0."
                        + COL_PATH
                        + ", "
                        + "x0."
                        + COL_CAPMASK
                        + ", "
                        + "x1.id, x1.typeField, x1.deploymentTypeId, x1.name, x1.lastModComment, x1.creationTime, x1.creator, x1.lastModTime, x1.lastModifier, x1.modCount, x1.pubModCount1, x1.pubModCount2, x1.lockCount, x1.lockOwner, x1.lockTime, x1.accessControl, x1.parentProjectId, x1.autoChangeHistoryTracking"
                        + ", "
                        + "x2."
                        + COL_PATH
                        + " from "
                        + TABLE_NAME
                        + " x0, "
                        + argEnviron.getDbms().getOuterJoinFrom(TABLE_NAME,
                                "vgnCMSObject", COL_ID,
                                "parentProjectId", 2, 1)
                        + "  where x1.id"
                        + " = ? "
                        + " AND "
                        + "x0."
                        + COL_ID
                        + " = x1.id"
                        + " AND "
                        + argEnviron.getDbms().getOuterJoinWhere(2, 1, COL_ID,
                                "parentProjectId") + " ");
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            // The counter is reset because it was just used for parameter binding; from here it
            // walks the result columns from 1 to 21.
            if (rs.next()) {n = 1;
                argRow.setPath(argEnviron.getDbms().getString(rs, n++));
                // capMask is read through the dialect's blob reader rather than getObject,
                // matching how insert may have written it.
                argRow.setCapMask(argEnviron.getDbms().getBlobParameter(rs, n++));
                argRow.setId(ServerObjectId.fromResultSet(rs, n++));
                // Turns the stored int back into a type through CMSObjectTypeMapDao, the reverse
                // of getValue in insert.
                argRow.setType(CMSObjectTypeMapDao.getInstance(argEnviron, rs
                        .getInt(n++)));
                argRow.setDeploymentTypeId(rs.getInt(n++));
                argRow
                        .setName(argEnviron.getDbms().getString(rs, n++));
                argRow.setLastModComment(argEnviron.getDbms().getString(rs, n++));
                argRow.setCreationTime(argEnviron.getDbms().getDate(rs, n++));
                argRow.setCreator(DaoUtil.getUid(argEnviron.getDbms().getString(rs,
                        n++)));
                argRow.setLastModTime(argEnviron.getDbms().getDate(rs, n++));
                argRow.setLastModifier(DaoUtil.getUid(argEnviron.getDbms()
                        .getString(rs, n++)));
                argRow.setModCount(rs.getInt(n++));
                argRow.setPubModCount1(rs.getInt(n++));
                argRow.setPubModCount2(rs.getInt(n++));
                argRow.setLockCount(rs.getInt(n++));
                argRow.setLockOwner(DaoUtil
                        .getUid(argEnviron.getDbms().getString(rs, n++)));
                argRow.setLockTime(argEnviron.getDbms().getDate(rs, n++));
                argRow.setAccessControl(argEnviron.getDbms().getBlobParameter(rs,
                        n++));
                argRow.setParentProjectId(ServerObjectId.fromResultSet(rs,
                        n++));
                // Reads the 1 or 0 that insert and update store as a boolean.
                argRow.setAutoChangeHistoryTracking(rs.getBoolean(n++));
                // The 21st column is x2's path, the parent's path, which only this query provides;
                // neither insert nor update writes it.
                argRow.setParentProjectPath(argEnviron.getDbms().getString(rs,
                        n++));
                argRow.clean();
                return true;
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }

        return false;
    }

    /**
     * With autocommit off, it first runs a select on vgnProject.id that carries the dialect's
     * row-lock clauses, one after the table name and one at the end, and returns false if no row
     * matches. It then loads the full row with findByPrimaryKey as a separate query. With
     * autocommit on, it skips the locking select and only does the plain load.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase argEnviron,
            ProjectRow argRow, ObjectId argId) throws SQLException {
        Connection conn = argEnviron.getConnection();
        PreparedStatement stmt = null;
        // The lock query is tied to an open transaction, so it runs only when autocommit is off.
        if (!conn.getAutoCommit()) {
            stmt = conn.prepareStatement("select " + COL_ID + " from "
                    + TABLE_NAME + " "
                    + argEnviron.getDbms().getWithRowLock()
                    + " where " + COL_ID + " = ?  "
                    + argEnviron.getDbms().getForRowLock(COL_ID));
            ResultSet rs = null;
            try {
                int n = 1;
                ServerObjectId.setParameter(stmt, n++, argId);
                rs = stmt.executeQuery();
                if (!rs.next()) {
                    return false;
                }
            } finally {
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (SQLException ignore) {
                    }
                }
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                }
            }
        }
        // This runs after the lock statement and its result set have been closed in the finally
        // block above.
        return findByPrimaryKey(argEnviron, argRow, argId);
    }

    /**
     * Runs the same locking select as findByPrimaryKeyWithLock but loads nothing. It returns true
     * only when autocommit is off and a row with the id exists. With autocommit on it returns
     * false without querying, even if the row exists.
     */
    public static boolean lockRowForUpdate(EnvironBase argEnviron,
            ObjectId argId) throws SQLException {
        PreparedStatement stmt = null;
        Connection conn = null;
        ResultSet rs = null;
        try {
            conn = argEnviron.getConnection();
            if (!conn.getAutoCommit()) {
                stmt = conn.prepareStatement("select "
                        + COL_ID
                        + " from "
                        + TABLE_NAME
                        + " "
                        + argEnviron.getDbms().getWithRowLock()
                        + " where "
                        + COL_ID
                        + " = ?  "
                        + argEnviron.getDbms().getForRowLock(
                                COL_ID));
                int n = 1;
                ServerObjectId.setParameter(stmt, n++, argId);
                rs = stmt.executeQuery();
                // The finally block closes the result set and statement before either return takes
                // effect.
                if (!rs.next()) {
                    return false;
                }
                return true;
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
        // Reached only when autocommit is on, since the other branch always returns inside the if.
        return false;
    }

}
