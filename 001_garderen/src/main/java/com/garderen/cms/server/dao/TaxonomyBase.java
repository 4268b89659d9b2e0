/*
 * Persists taxonomy objects across two table pairs: a live pair, vgnTaxonomy with the shared
 * vgnCMSObject table, and a snapshot pair, vgnTaxonomy2 with vgnCMSObject2. Each object is split
 * across its pair. The taxonomy table holds only singleAssocMode and id, the object table holds
 * every common field, and the two rows are joined on id. All methods are static and take an
 * EnvironBase, which supplies the connection and dialect helpers. Values move in and out of a
 * TaxonomyRow, whose per-field modification flags drive the partial updates. install creates only
 * the two taxonomy tables; the object tables and vgnProject that the other methods use are not
 * created here.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Holds no instance state and works only through env.getConnection(). It closes its statements and
 * result sets but never the connection, and it never commits or rolls back, so transaction
 * boundaries belong to the caller.
 */
public class TaxonomyBase {
    /**
     * The SQL below spells these table names out as literals, so editing a constant here does not
     * change which table a statement touches.
     */
    public static final String TABLE_NAME = "vgnTaxonomy";
    public static final String SNAPSHOT_TABLE_NAME = "vgnTaxonomy2";
    /**
     * Column names of the two-column taxonomy tables; id is a 40-character value that install
     * makes unique.
     */
    public static final String COL_SINGLEASSOCMODE = "singleAssocMode";
    public static final String COL_ID = "id";

    /**
     * Creates the live and snapshot taxonomy tables with identical layouts and adds a unique
     * constraint on id to each. For each table it also runs the dialect's volatile statement when
     * the dialect returns one. Column types come from the dialect, so the same code emits each
     * database's own boolean and char(40) syntax. Any failure stops the sequence and is rethrown,
     * and tables already created stay in place.
     */
    public static void install(EnvironBase env) throws SQLException {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("create table vgnTaxonomy (" + "singleAssocMode "
                    + env.getDbms().getBooleanType() + " " + "not null" + ", " + "id "
                    + env.getDbms().getCharType(40) + " " + "not null" + ")");

            stmt.executeUpdate();
            // Each statement is closed and set to null right after it runs, so the finally block
            // only closes one that failed partway.
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;

            stmt = conn.prepareStatement("alter table vgnTaxonomy add unique (id)");

            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;
            // An empty result means the dialect needs nothing extra here; only non-empty SQL is
            // prepared and run.
            String volatileSql = env.getDbms().getVolatile("vgnTaxonomy");
            if (volatileSql.length() > 0) {
                stmt = conn.prepareStatement(volatileSql);

                stmt.executeUpdate();
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                }
                stmt = null;
            }

            // The snapshot table gets the same column definitions and unique id constraint as the
            // live table.
            stmt = conn.prepareStatement("create table vgnTaxonomy2 (" + "singleAssocMode "
                    + env.getDbms().getBooleanType() + " " + "not null" + ", " + "id "
                    + env.getDbms().getCharType(40) + " " + "not null" + ")");

            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;

            stmt = conn.prepareStatement("alter table vgnTaxonomy2 add unique (id)");

            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;
            volatileSql = env.getDbms().getVolatile("vgnTaxonomy2");
            if (volatileSql.length() > 0) {
                stmt = conn.prepareStatement(volatileSql);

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
     * Drops the live table and then the snapshot table. Both drops sit in one try block, so a
     * failure on the first skips the second. Errors are printed, not thrown, and the caller gets
     * no signal either way.
     */
    public static void uninstall(EnvironBase env) {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table vgnTaxonomy");

            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;

            stmt = conn.prepareStatement("drop table vgnTaxonomy2");

            stmt.executeUpdate();
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
        }
    }

    /**
     * Picks the snapshot table for true and the live table for false; for example,
     * getTableName(true) gives vgnTaxonomy2.
     */
    public static String getTableName(boolean isSnapshot) {
        if (isSnapshot) {
            return "vgnTaxonomy2";
        }
        return "vgnTaxonomy";
    }

    /**
     * Returns the live table name whatever env holds; env is not read.
     */
    public static String getTableName(EnvironBase env) throws SQLException {
        return "vgnTaxonomy";
    }

    /**
     * Inserts a new object into the live pair: first the taxonomy row, then the common row in
     * vgnCMSObject with the same id. No transaction is opened here, so if the second insert fails
     * the first row remains unless the caller rolls back.
     */
    public static void insert(EnvironBase env, TaxonomyRow row) throws SQLException {
        Connection conn = env.getConnection();

        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into vgnTaxonomy (singleAssocMode, id) values (?, ?)");

            int n = 1;
            // Parameters follow the column list: singleAssocMode is 1 and id is 2.
            env.getDbms().setBoolean(stmt, n++, row.getSingleAssocMode());
            ServerObjectId.setParameter(stmt, n++, row.getId());

            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;

            // Asked once and reused below, so the SQL text, the parameter binding and the
            // follow-up blob write all agree on whether accessControl is bound here or written
            // later.
            boolean specialAccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());

            // When the value is special, the accessControl slot holds the dialect's blob
            // initializer instead of a placeholder. That leaves 20 parameters instead of 21, so
            // parentProjectId becomes parameter 14 rather than 15, for example.
            stmt = conn.prepareStatement("insert into vgnCMSObject (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, lockCount, lockOwner, lockTime, accessControl, parentProjectId, autoChangeHistoryTracking, pubModCount1, pubModCount2, pubModTime, localeId, translationGroupId) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + (specialAccessControl ? env.getDbms().getBlobInitializer() : "?") + ", ?, ?, ?, ?, ?, ?, ?)");

            int paramIndex = 1;
            ServerObjectId.setParameter(stmt, paramIndex++, row.getId());
            // The type is stored as the integer CMSObjectTypeMapDao maps it to; the find methods
            // turn it back with getInstance.
            stmt.setInt(paramIndex++, CMSObjectTypeMapDao.getValue(env, row.getType()));
            stmt.setInt(paramIndex++, row.getDeploymentTypeId());
            stmt.setString(paramIndex++, row.getName());
            stmt.setString(paramIndex++, row.getLastModComment());
            env.getDbms().setDate(stmt, paramIndex++, row.getCreationTime());
            // User references are stored as the string DaoUtil.getUid returns for them.
            stmt.setString(paramIndex++, DaoUtil.getUid(row.getCreator()));
            env.getDbms().setDate(stmt, paramIndex++, row.getLastModTime());
            stmt.setString(paramIndex++, DaoUtil.getUid(row.getLastModifier()));
            stmt.setInt(paramIndex++, row.getModCount());
            stmt.setInt(paramIndex++, row.getLockCount());
            stmt.setString(paramIndex++, DaoUtil.getUid(row.getLockOwner()));
            env.getDbms().setDate(stmt, paramIndex++, row.getLockTime());
            // Skipping this bind in the special case keeps paramIndex aligned with the shorter
            // placeholder list.
            if (!specialAccessControl) {
                stmt.setObject(paramIndex++, row.getAccessControl());
            }
            ServerObjectId.setParameter(stmt, paramIndex++, row.getParentProjectId());
            env.getDbms().setBoolean(stmt, paramIndex++, row.getAutoChangeHistoryTracking());
            stmt.setInt(paramIndex++, row.getPubModCount1());
            stmt.setInt(paramIndex++, row.getPubModCount2());
            stmt.setLong(paramIndex++, row.getPubModTime());
            ServerObjectId.setParameter(stmt, paramIndex++, row.getLocaleId());
            ServerObjectId.setParameter(stmt, paramIndex++, row.getTranslationGroupId());
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;
            // The blob is written only after the common row exists, located by the id's string
            // form through a where id = ? clause.
            if (specialAccessControl) {
                Object[] params = new Object[1];
                params[0] = row.getId().toString();

                env.getDbms().updateBlobColumn(conn, "vgnCMSObject", "accessControl", "where id = ?", params, row.getAccessControl());
            }
        }

        finally
        {
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
        }
    }

    /**
     * Writes only the fields whose mod flags are set, with at most one update per table of the
     * live pair, each keyed on id. Returns at once when row.modified() is false. A table with no
     * flagged columns gets no statement at all, so a change limited to name touches only
     * vgnCMSObject.
     */
    public static void updateByPrimaryKey(EnvironBase env, TaxonomyRow row) throws SQLException {
        if (!row.modified()) {
            return;
        }
        Connection conn = env.getConnection();

        StringBuffer buf = new StringBuffer();
        String sep = "";
        PreparedStatement stmt = null;
        int n = 1;
        boolean modified = false;
        try {
            sep = "";
            modified = false;
            buf.delete(0, buf.length());
            buf.append("update vgnTaxonomy set ");
            // id is the key, so singleAssocMode is the only column of this table that can be set
            // here.
            if (row.modSingleAssocMode()) {
                modified = true;
                buf.append(sep + "singleAssocMode = ?");
                sep = ",";
            }

            if (modified) {
                buf.append((" where id = ?"));
                stmt = conn.prepareStatement(buf.toString());
                n = 1;
                if (row.modSingleAssocMode()) {
                    env.getDbms().setBoolean(stmt, n++, row.getSingleAssocMode());
                }

                // The key is always the last parameter, so with singleAssocMode flagged it is
                // parameter 2.
                ServerObjectId.setParameter(stmt, n++, row.getId());
                stmt.executeUpdate();
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                }
                stmt = null;
            }

            // Decided before the SET list is built, so a special access-control value is left out
            // of the SQL here and written by updateBlobColumn afterwards.
            boolean specialAccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());

            sep = "";
            modified = false;
            buf.delete(0, buf.length());
            buf.append("update vgnCMSObject set ");
            // Each flagged column appends col = ? after the separator, which is empty for the
            // first column and a comma afterwards. For example, with only name and modCount
            // flagged the SQL becomes set name = ?,modCount = ? where id = ?.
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

            // Left out when special even if flagged; the blob step after the update covers that
            // case.
            if ((!specialAccessControl) && (row.modAccessControl())) {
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

            if (row.modPubModTime()) {
                modified = true;
                buf.append(sep + "pubModTime = ?");
                sep = ",";
            }

            if (row.modLocaleId()) {
                modified = true;
                buf.append(sep + "localeId = ?");
                sep = ",";
            }

            if (row.modTranslationGroupId()) {
                modified = true;
                buf.append(sep + "translationGroupId = ?");
                sep = ",";
            }

            // Binding must walk the flags in the same order as the SET list was built, or values
            // land in the wrong columns. The id for the where clause comes last, as parameter 3 in
            // the name and modCount example.
            if (modified) {
                buf.append((" where id = ?"));
                stmt = conn.prepareStatement(buf.toString());
                n = 1;
                if (row.modType()) {
                    stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
                }

                if (row.modDeploymentTypeId()) {
                    stmt.setInt(n++, row.getDeploymentTypeId());
                }

                if (row.modName()) {
                    stmt.setString(n++, row.getName());
                }

                if (row.modLastModComment()) {
                    stmt.setString(n++, row.getLastModComment());
                }

                if (row.modCreationTime()) {
                    env.getDbms().setDate(stmt, n++, row.getCreationTime());
                }

                if (row.modCreator()) {
                    stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
                }

                if (row.modLastModTime()) {
                    env.getDbms().setDate(stmt, n++, row.getLastModTime());
                }

                if (row.modLastModifier()) {
                    stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
                }

                if (row.modModCount()) {
                    stmt.setInt(n++, row.getModCount());
                }

                if (row.modLockCount()) {
                    stmt.setInt(n++, row.getLockCount());
                }

                if (row.modLockOwner()) {
                    stmt.setString(n++, DaoUtil.getUid(row.getLockOwner()));
                }

                if (row.modLockTime()) {
                    env.getDbms().setDate(stmt, n++, row.getLockTime());
                }

                if ((!specialAccessControl) && (row.modAccessControl())) {
                    stmt.setObject(n++, row.getAccessControl());
                }

                if (row.modParentProjectId()) {
                    ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
                }

                if (row.modAutoChangeHistoryTracking()) {
                    env.getDbms().setBoolean(stmt, n++, row.getAutoChangeHistoryTracking());
                }

                if (row.modPubModCount1()) {
                    stmt.setInt(n++, row.getPubModCount1());
                }

                if (row.modPubModCount2()) {
                    stmt.setInt(n++, row.getPubModCount2());
                }

                if (row.modPubModTime()) {
                    stmt.setLong(n++, row.getPubModTime());
                }

                if (row.modLocaleId()) {
                    ServerObjectId.setParameter(stmt, n++, row.getLocaleId());
                }

                if (row.modTranslationGroupId()) {
                    ServerObjectId.setParameter(stmt, n++, row.getTranslationGroupId());
                }

                ServerObjectId.setParameter(stmt, n++, row.getId());
                stmt.executeUpdate();
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                }
                stmt = null;
            }
            // Runs whenever the value is special, regardless of modAccessControl and of whether
            // any other column changed.
            if (specialAccessControl) {
                Object[] params = new Object[1];
                params[0] = row.getId().toString();

                env.getDbms().updateBlobColumn(conn, "vgnCMSObject", "accessControl", "where id = ?", params, row.getAccessControl());
            }
        }

        finally
        {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

    /**
     * Deletes the taxonomy row and then the common row with the same id. Update counts are not
     * checked, so an unknown id deletes nothing and raises no error.
     */
    public static void removeByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException {
        Connection conn = env.getConnection();

        PreparedStatement stmt = null;
        int n = 1;
        try {
            stmt = conn.prepareStatement("delete from vgnTaxonomy where id = ?");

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
        }

        finally
        {
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
        }
    }

    /**
     * Counts vgnTaxonomy rows with this id and returns true for any non-zero count. The common
     * table is not consulted, so an id present only in vgnCMSObject gives false.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException {
        boolean result = false;
        Connection conn = env.getConnection();

        // Prepared outside the try, so a failure here leaves nothing to close; from the next line
        // on, the finally closes it.
        PreparedStatement stmt = conn.prepareStatement("select count(*) from vgnTaxonomy where id = ?");

        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            // A count query yields one row, so this guard only matters if the driver returns none.
            if (!rs.next()) {
                return false;
            }

            result = rs.getInt(1) != 0;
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
     * Loads one live object into row by joining its taxonomy row, its common row and, through an
     * outer join, its parent project. An object whose project row is absent still matches. Returns
     * false and leaves row untouched when no joined row exists, for example when the id has a
     * taxonomy row but no common row.
     */
    public static boolean findByPrimaryKey(EnvironBase env, TaxonomyRow row, ObjectId argId) throws SQLException {
        Connection conn = env.getConnection();

        // The dialect builds the outer-join FROM and WHERE fragments from aliases 2 and 1, which
        // the select list uses as x2 for vgnProject and x1 for vgnCMSObject. x0 is written out by
        // hand, so changing those alias numbers breaks the column references.
        PreparedStatement stmt = conn.prepareStatement("select x0.singleAssocMode, x1.id, x1.typeField, x1.deploymentTypeId, x1.name, x1.lastModComment, x1.creationTime, x1.creator, x1.lastModTime, x1.lastModifier, x1.modCount, x1.lockCount, x1.lockOwner, x1.lockTime, x1.accessControl, x1.parentProjectId, x1.autoChangeHistoryTracking, x1.pubModCount1, x1.pubModCount2, x1.pubModTime, x1.localeId, x1.translationGroupId, x2.path from vgnTaxonomy x0, " + env.getDbms().getOuterJoinFrom("vgnProject", "vgnCMSObject", "id", "parentProjectId", 2, 1) + "  " + "where x1.id = ? " + " AND x0.id = x1.id AND " + env.getDbms().getOuterJoinWhere(2, 1, "id", "parentProjectId") + " ");

        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (!rs.next()) {
                return false;
            }

            // Reads run strictly in select-list order, 23 columns from singleAssocMode to x2.path.
            // Adding a column to the SQL means shifting every read after it.
            n = 1;
            row.setSingleAssocMode(env.getDbms().getBoolean(rs, n++));
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            // Turns the stored integer back into a type, the reverse of the getValue call used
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
            row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));
            row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
            row.setAutoChangeHistoryTracking(env.getDbms().getBoolean(rs, n++));
            row.setPubModCount1(rs.getInt(n++));
            row.setPubModCount2(rs.getInt(n++));
            row.setPubModTime(rs.getLong(n++));
            row.setLocaleId(ServerObjectId.fromResultSet(rs, n++));
            row.setTranslationGroupId(ServerObjectId.fromResultSet(rs, n++));
            // Only this live read fills the parent project path; findSnapshot has no project join.
            row.setParentProjectPath(env.getDbms().getString(rs, n++));
            // clean() runs only after every setter, so it covers all the fields just loaded.
            row.clean();
            return true;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                }
            }
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
        }
    }

    /**
     * When auto-commit is off, first runs the dialect's row-lock select on the taxonomy row, so
     * any lock taken belongs to the caller's open transaction. It then loads the full row with
     * findByPrimaryKey. A missing id returns false without the full read. With auto-commit on, it
     * reads without the locking select.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, TaxonomyRow row, ObjectId argId) throws SQLException {
        Connection conn = env.getConnection();
        if (!conn.getAutoCommit()) {
            // The two dialect fragments sit after the table name and at the end of the statement.
            // Only the vgnTaxonomy row is selected here, not the common row.
            PreparedStatement stmt = conn.prepareStatement("select id from vgnTaxonomy " + env.getDbms().getWithRowLock() + " where id = ?  " + env.getDbms().getForRowLock("id"));

            ResultSet rs = null;
            try {
                int n = 1;
                ServerObjectId.setParameter(stmt, n++, argId);
                rs = stmt.executeQuery();
                // Only existence matters; the selected id is never read, and a miss returns before
                // findByPrimaryKey runs.
                if (!rs.next())
                    return false;
            }
            finally
            {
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
        return findByPrimaryKey(env, row, argId);
    }

    /**
     * Returns true only when auto-commit is off and the locking select finds the id. With
     * auto-commit on it returns false without querying, even for an existing row.
     */
    public static boolean lockRowForUpdate(EnvironBase env, ObjectId argId) throws SQLException {
        PreparedStatement stmt = null;
        Connection conn = null;
        ResultSet rs = null;
        try {
            conn = env.getConnection();
            if (!conn.getAutoCommit()) {
                stmt = conn.prepareStatement("select id from vgnTaxonomy " + env.getDbms().getWithRowLock() + " where id = ?  " + env.getDbms().getForRowLock("id"));

                int n = 1;
                ServerObjectId.setParameter(stmt, n++, argId);
                rs = stmt.executeQuery();
                if (rs.next())
                    return true;
            }
        }
        finally {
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
     * Copies an object into the snapshot pair, vgnTaxonomy2 then vgnCMSObject2. The snapshot
     * common insert has no lock columns, so lockCount, lockOwner and lockTime are not written,
     * leaving 18 columns. When accessControl is special, 17 placeholders remain, and
     * parentProjectId becomes parameter 11 instead of 12.
     */
    public static void insertSnapshot(EnvironBase env, TaxonomyRow row) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        int n = 1;
        try {
            stmt = conn.prepareStatement("insert into vgnTaxonomy2 (singleAssocMode, id) values (?, ?)");

            n = 1;
            env.getDbms().setBoolean(stmt, n++, row.getSingleAssocMode());
            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;

            boolean specialAccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());

            stmt = conn.prepareStatement("insert into vgnCMSObject2 (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, accessControl, parentProjectId, autoChangeHistoryTracking, pubModCount1, pubModCount2, pubModTime, localeId, translationGroupId) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + (specialAccessControl ? env.getDbms().getBlobInitializer() : "?") + ", ?, ?, ?, ?, ?, ?, ?)");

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
            if (!specialAccessControl) {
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
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;
            // As in insert, a special blob is written after the row exists, here into
            // vgnCMSObject2.
            if (specialAccessControl) {
                Object[] params = new Object[1];
                params[0] = row.getId().toString();

                env.getDbms().updateBlobColumn(conn, "vgnCMSObject2", "accessControl", "where id = ?", params, row.getAccessControl());
            }
        }

        finally
        {
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
        }
    }

    /**
     * Snapshot counterpart of updateByPrimaryKey, using the same flag-driven SET lists against
     * vgnTaxonomy2 and vgnCMSObject2. Lock-field flags are not consulted because the snapshot
     * insert writes no lock columns. The connection is fetched only when a statement or blob write
     * is needed, so a call with nothing flagged and a non-special access value never asks env for
     * one.
     */
    public static void updateSnapshot(EnvironBase env, TaxonomyRow row) throws SQLException {
        if (!row.modified()) {
            return;
        }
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
            buf.append("update vgnTaxonomy2 set ");
            if (row.modSingleAssocMode()) {
                modified = true;
                buf.append(sep + "singleAssocMode = ?");
                sep = ",";
            }

            if (modified) {
                buf.append((" where id = ?"));
                if (conn == null) {
                    // Fetched once at first need and reused for the common-table update and the
                    // blob write.
                    conn = env.getConnection();
                }
                stmt = conn.prepareStatement(buf.toString());
                n = 1;
                if (row.modSingleAssocMode()) {
                    env.getDbms().setBoolean(stmt, n++, row.getSingleAssocMode());
                }

                ServerObjectId.setParameter(stmt, n++, row.getId());
                stmt.executeUpdate();
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                }
                stmt = null;
            }

            boolean specialAccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());

            sep = "";
            modified = false;
            buf.delete(0, buf.length());
            buf.append("update vgnCMSObject2 set ");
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

            // Same exclusion as the live update: a special value stays out of the SET list and
            // goes through updateBlobColumn afterwards.
            if ((!specialAccessControl) && (row.modAccessControl())) {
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

            if (row.modPubModTime()) {
                modified = true;
                buf.append(sep + "pubModTime = ?");
                sep = ",";
            }

            if (row.modLocaleId()) {
                modified = true;
                buf.append(sep + "localeId = ?");
                sep = ",";
            }

            if (row.modTranslationGroupId()) {
                modified = true;
                buf.append(sep + "translationGroupId = ?");
                sep = ",";
            }

            // Binding order mirrors the SET list built above, with the id bound last for the where
            // clause.
            if (modified) {
                buf.append((" where id = ?"));
                if (conn == null) {
                    conn = env.getConnection();
                }
                stmt = conn.prepareStatement(buf.toString());
                n = 1;
                if (row.modType()) {
                    stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
                }

                if (row.modDeploymentTypeId()) {
                    stmt.setInt(n++, row.getDeploymentTypeId());
                }

                if (row.modName()) {
                    stmt.setString(n++, row.getName());
                }

                if (row.modLastModComment()) {
                    stmt.setString(n++, row.getLastModComment());
                }

                if (row.modCreationTime()) {
                    env.getDbms().setDate(stmt, n++, row.getCreationTime());
                }

                if (row.modCreator()) {
                    stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
                }

                if (row.modLastModTime()) {
                    env.getDbms().setDate(stmt, n++, row.getLastModTime());
                }

                if (row.modLastModifier()) {
                    stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
                }

                if (row.modModCount()) {
                    stmt.setInt(n++, row.getModCount());
                }

                if ((!specialAccessControl) && (row.modAccessControl())) {
                    stmt.setObject(n++, row.getAccessControl());
                }

                if (row.modParentProjectId()) {
                    ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
                }

                if (row.modAutoChangeHistoryTracking()) {
                    env.getDbms().setBoolean(stmt, n++, row.getAutoChangeHistoryTracking());
                }

                if (row.modPubModCount1()) {
                    stmt.setInt(n++, row.getPubModCount1());
                }

                if (row.modPubModCount2()) {
                    stmt.setInt(n++, row.getPubModCount2());
                }

                if (row.modPubModTime()) {
                    stmt.setLong(n++, row.getPubModTime());
                }

                if (row.modLocaleId()) {
                    ServerObjectId.setParameter(stmt, n++, row.getLocaleId());
                }

                if (row.modTranslationGroupId()) {
                    ServerObjectId.setParameter(stmt, n++, row.getTranslationGroupId());
                }

                ServerObjectId.setParameter(stmt, n++, row.getId());
                stmt.executeUpdate();
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                }
                stmt = null;
            }
            // Runs for any special value, changed or not, and fetches the connection first if no
            // earlier statement needed it.
            if (specialAccessControl) {
                Object[] params = new Object[1];
                params[0] = row.getId().toString();

                if (conn == null) {
                    conn = env.getConnection();
                }
                env.getDbms().updateBlobColumn(conn, "vgnCMSObject2", "accessControl", "where id = ?", params, row.getAccessControl());
            }
        }

        finally
        {
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
        }
    }

    /**
     * Deletes the snapshot taxonomy row and then the snapshot common row for the id; the live pair
     * is untouched.
     */
    public static void removeSnapshot(EnvironBase env, ObjectId argId) throws SQLException {
        Connection conn = env.getConnection();

        PreparedStatement stmt = null;
        int n = 1;
        try {
            stmt = conn.prepareStatement("delete from vgnTaxonomy2 where id = ?");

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

            stmt = conn.prepareStatement("delete from vgnCMSObject2 where id = ?");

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
        }

        finally {
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
        }
    }

    /**
     * Loads a snapshot object through an inner join of vgnTaxonomy2 and vgnCMSObject2, so both
     * rows must exist for a true result. The 19 columns omit the lock fields and the parent
     * project path, which keep whatever values row already held.
     */
    public static boolean findSnapshot(EnvironBase env, TaxonomyRow row, ObjectId argId) throws SQLException {
        Connection conn = env.getConnection();

        // id is qualified with vgnCMSObject2 because both joined tables have an id column.
        PreparedStatement stmt = conn.prepareStatement("select singleAssocMode, vgnCMSObject2.id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, accessControl, parentProjectId, autoChangeHistoryTracking, pubModCount1, pubModCount2, pubModTime, localeId, translationGroupId from vgnTaxonomy2, vgnCMSObject2 where vgnCMSObject2.id = ?  AND vgnTaxonomy2.id = vgnCMSObject2.id");

        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            if (!rs.next()) {
                return false;
            }

            // Reads follow the 19-column select list in order, so accessControl is column 12 here
            // rather than 15 as in the live read.
            n = 1;
            row.setSingleAssocMode(env.getDbms().getBoolean(rs, n++));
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
            row.clean();
            return true;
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
}
