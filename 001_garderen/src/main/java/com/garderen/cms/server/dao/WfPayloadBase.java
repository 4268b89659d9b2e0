/*
 * Persists WfPayloadRow objects across two tables that share one id: the payload columns
 * (processId, finalState, definitionId) live in vgnWfPayload, and the common object columns live
 * in vgnCMSObject. install and uninstall create and drop the payload table and its indexes, using
 * SQL fragments from the dialect returned by envBase.getDbms(). insert, updateByPrimaryKey and
 * removeByPrimaryKey write to both tables in turn. findByPrimaryKey reads both back in one joined
 * query, which also fetches the parent project's path. Every method uses the connection from
 * EnvironBase and none of them commits, so transaction boundaries belong to the caller, and the
 * locking reads take a row lock only when autocommit is off.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfState;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * All methods are static and take the EnvironBase that supplies both the JDBC connection and the
 * dialect; none of them closes that connection, only the statements and result sets it opens.
 */
public class WfPayloadBase {
    /**
     * The SQL strings below spell these table and column names out literally rather than using the
     * constants, so changing a constant does not change any statement here.
     */
    public static final String TABLE_NAME = "vgnWfPayload";
    public static final String COL_PROCESSID = "processId";
    public static final String COL_FINALSTATE = "finalState";
    public static final String COL_DEFINITIONID = "definitionId";
    public static final String COL_ID = "id";

    public WfPayloadBase() {
    }

    /**
     * Runs up to five DDL statements in sequence: create table, unique constraint on id, index on
     * processId, index on definitionId, and an optional dialect-specific volatile marker. Each
     * statement is closed before the next is prepared. The first failure is rethrown and the later
     * steps do not run, so calling install when the table already exists fails at the create step.
     */
    public static void install(EnvironBase envBase) throws SQLException {
        PreparedStatement stmt = null;

        try {
            Connection conn = envBase.getConnection();
            // Only processId takes its type from getStringType and the dialect's nullable()
            // keyword; definitionId and id are fixed-width char columns declared not null. id gets
            // no primary key here, and its uniqueness comes from the next statement.
            stmt = conn.prepareStatement("create table vgnWfPayload (processId " + envBase.getDbms().getStringType(40) + " " + envBase.getDbms().nullable() + ", " + "finalState " + "integer" + " " + "not null" + ", " + "definitionId " + envBase.getDbms().getCharType(40) + " " + "not null" + ", " + "id " + envBase.getDbms().getCharType(40) + " " + "not null" + ")");
            stmt.executeUpdate();

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

            stmt = null;
            // Uniqueness on id is what lets the update, delete and find methods below treat "where
            // id = ?" as matching at most one payload row.
            stmt = conn.prepareStatement("alter table vgnWfPayload add unique (id)");
            stmt.executeUpdate();

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

            stmt = null;
            String[] procIdxCols = new String[]{"processId"};
            // Both indexes are built from dialect-generated SQL with fixed names; the two false
            // flags are passed unchanged to getIndexSQL for each.
            String procIdxSQL = envBase.getDbms().getIndexSQL("vgnProcIdx", "vgnWfPayload", procIdxCols, false, false);
            stmt = conn.prepareStatement(procIdxSQL);
            stmt.executeUpdate();

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

            stmt = null;
            String[] defIdxCols = new String[]{"definitionId"};
            // The procIdxSQL variable is reused here to hold the definitionId index statement.
            procIdxSQL = envBase.getDbms().getIndexSQL("vgnPDefIdx", "vgnWfPayload", defIdxCols, false, false);
            stmt = conn.prepareStatement(procIdxSQL);
            stmt.executeUpdate();

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

            stmt = null;
            // The dialect returns the marking statement for this table, and it is executed only
            // when non-empty.
            procIdxSQL = envBase.getDbms().getVolatile("vgnWfPayload");

            // some databases need an extra statement to mark the table volatile
            if (procIdxSQL.length() > 0) {
                stmt = conn.prepareStatement(procIdxSQL);
                stmt.executeUpdate();

                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                        ;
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
                    ;
                }
            }

        }

    }

    /**
     * Only the payload table is dropped. A SQLException is printed rather than thrown, so
     * uninstall returns normally even when the table does not exist; only the statement close in
     * finally is guarded.
     */
    public static void uninstall(EnvironBase envBase) {
        PreparedStatement stmt = null;

        try {
            try {
                Connection conn = envBase.getConnection();
                stmt = conn.prepareStatement("drop table vgnWfPayload");
                stmt.executeUpdate();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

        }

    }

    /**
     * Both overloads return the same fixed name, and neither argument affects the result.
     */
    public static String getTableName(boolean isSnapshot) {
        return "vgnWfPayload";
    }

    public static String getTableName(EnvironBase envBase) throws SQLException {
        return "vgnWfPayload";
    }

    /**
     * Writes the payload row first and then the vgnCMSObject row under the same id, on the same
     * connection and without committing, so whether the two inserts succeed or fail together
     * depends on the caller's transaction. obj.getId() must be non-null, since its toString() is
     * used for the blob update at the end.
     */
    public static void insert(EnvironBase envBase, WfPayloadRow obj) throws SQLException {
        Connection conn = envBase.getConnection();
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("insert into vgnWfPayload (processId, finalState, definitionId, id) values (?, ?, ?, ?)");
            int n = 1;
            // The parameter index n advances once per bound value, so the binding order must
            // follow the column list exactly; processId is bound through ServerWfId, and the other
            // ids through ServerObjectId.
            ServerWfId.setParameter(stmt, n++, obj.getProcessId());

            // A null final state binds SQL NULL instead of calling getValue() on null.
            if (obj.getFinalState() != null) {
                stmt.setInt(n++, obj.getFinalState().getValue());
            } else {
                stmt.setNull(n++, 4);
            }

            ServerObjectId.setParameter(stmt, n++, obj.getDefinitionId());
            ServerObjectId.setParameter(stmt, n++, obj.getId());
            stmt.executeUpdate();

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

            stmt = null;
            // a "special" blob is written separately after the row exists
            boolean specialAccessControl = envBase.getDbms().isBlobSpecial(obj.getAccessControl());
            // There are 21 columns. When accessControl is special, its placeholder is replaced by
            // the dialect's blob initializer, leaving 20 '?' markers. In that case parentProjectId
            // binds at index 14 instead of 15, and translationGroupId at 20 instead of 21.
            stmt = conn.prepareStatement("insert into vgnCMSObject (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, lockCount, lockOwner, lockTime, accessControl, parentProjectId, autoChangeHistoryTracking, pubModCount1, pubModCount2, pubModTime, localeId, translationGroupId) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + (specialAccessControl ? envBase.getDbms().getBlobInitializer() : "?") + ", ?, ?, ?, ?, ?, ?, ?)");
            n = 1;
            ServerObjectId.setParameter(stmt, n++, obj.getId());
            // The object type is stored as an int that CMSObjectTypeMapDao resolves through
            // envBase; findByPrimaryKey maps it back with getInstance.
            stmt.setInt(n++, CMSObjectTypeMapDao.getValue(envBase, obj.getType()));
            stmt.setInt(n++, obj.getDeploymentTypeId());
            stmt.setString(n++, obj.getName());
            stmt.setString(n++, obj.getLastModComment());
            envBase.getDbms().setDate(stmt, n++, obj.getCreationTime());
            // User references (creator, lastModifier, lockOwner) are stored as uid strings
            // produced by DaoUtil.getUid.
            stmt.setString(n++, DaoUtil.getUid(obj.getCreator()));
            envBase.getDbms().setDate(stmt, n++, obj.getLastModTime());
            stmt.setString(n++, DaoUtil.getUid(obj.getLastModifier()));
            stmt.setInt(n++, obj.getModCount());
            stmt.setInt(n++, obj.getLockCount());
            stmt.setString(n++, DaoUtil.getUid(obj.getLockOwner()));
            envBase.getDbms().setDate(stmt, n++, obj.getLockTime());
            // Skipping this bind when the blob is special keeps n aligned with the reduced
            // placeholder count described above.
            if (!specialAccessControl) {
                stmt.setObject(n++, obj.getAccessControl());
            }

            ServerObjectId.setParameter(stmt, n++, obj.getParentProjectId());
            envBase.getDbms().setBoolean(stmt, n++, obj.getAutoChangeHistoryTracking());
            stmt.setInt(n++, obj.getPubModCount1());
            stmt.setInt(n++, obj.getPubModCount2());
            stmt.setLong(n++, obj.getPubModTime());
            ServerObjectId.setParameter(stmt, n++, obj.getLocaleId());
            ServerObjectId.setParameter(stmt, n++, obj.getTranslationGroupId());
            stmt.executeUpdate();

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

            stmt = null;
            // The special blob is written by a separate update keyed on the id string, which only
            // works once the vgnCMSObject row inserted above exists.
            if (specialAccessControl) {
                Object[] params = new Object[]{obj.getId().toString()};
                envBase.getDbms().updateBlobColumn(conn, "vgnCMSObject", "accessControl", "where id = ?", params, obj.getAccessControl());
            }

        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

        }

    }

    /**
     * Does nothing unless obj.modified() is true. Otherwise it builds up to two UPDATE statements,
     * one per table, containing only the columns whose mod flag is set. The flags are not reset
     * here; findByPrimaryKey is the only method in this class that calls clean().
     */
    public static void updateByPrimaryKey(EnvironBase envBase, WfPayloadRow obj) throws SQLException {
        if (obj.modified()) {
            Connection conn = envBase.getConnection();
            StringBuffer buf = new StringBuffer();
            String sep = "";
            PreparedStatement stmt = null;
            int n = 1;
            // modified records whether at least one SET clause was appended, and sep puts a comma
            // before every clause after the first.
            boolean modified = false;

            try {
                sep = "";
                modified = false;
                buf.delete(0, buf.length());
                buf.append("update vgnWfPayload set ");
                if (obj.modProcessId()) {
                    modified = true;
                    buf.append(sep + "processId = ?");
                    sep = ",";
                }

                if (obj.modFinalState()) {
                    modified = true;
                    buf.append(sep + "finalState = ?");
                    sep = ",";
                }

                if (obj.modDefinitionId()) {
                    modified = true;
                    buf.append(sep + "definitionId = ?");
                    sep = ",";
                }

                // If only vgnCMSObject fields changed, no payload UPDATE is prepared at all,
                // avoiding a statement with an empty SET list.
                if (modified) {
                    buf.append(" where id = ?");
                    stmt = conn.prepareStatement(buf.toString());
                    // Values are bound in the same order the clauses were appended, each guarded
                    // by the same mod flag, so every '?' receives its own column's value.
                    n = 1;
                    if (obj.modProcessId()) {
                        ServerWfId.setParameter(stmt, n++, obj.getProcessId());
                    }

                    if (obj.modFinalState()) {
                        if (obj.getFinalState() != null) {
                            stmt.setInt(n++, obj.getFinalState().getValue());
                        } else {
                            stmt.setNull(n++, 4);
                        }
                    }

                    if (obj.modDefinitionId()) {
                        ServerObjectId.setParameter(stmt, n++, obj.getDefinitionId());
                    }

                    // The id is always bound last, matching the trailing where clause.
                    ServerObjectId.setParameter(stmt, n++, obj.getId());
                    stmt.executeUpdate();

                    if (stmt != null) {
                        try {
                            stmt.close();
                        } catch (SQLException ignore) {
                            ;
                        }
                    }

                    stmt = null;
                }

                // isBlobSpecial is evaluated once and reused by both the clause-building and the
                // binding below, so the two always agree on whether accessControl has a
                // placeholder.
                boolean specialAccessControl = envBase.getDbms().isBlobSpecial(obj.getAccessControl());
                sep = "";
                modified = false;
                buf.delete(0, buf.length());
                // Example: with only modName and modLockCount set, this produces "update
                // vgnCMSObject set name = ?,lockCount = ? where id = ?", binding name at 1,
                // lockCount at 2 and id at 3.
                buf.append("update vgnCMSObject set ");
                if (obj.modType()) {
                    modified = true;
                    buf.append(sep + "typeField = ?");
                    sep = ",";
                }

                if (obj.modDeploymentTypeId()) {
                    modified = true;
                    buf.append(sep + "deploymentTypeId = ?");
                    sep = ",";
                }

                if (obj.modName()) {
                    modified = true;
                    buf.append(sep + "name = ?");
                    sep = ",";
                }

                if (obj.modLastModComment()) {
                    modified = true;
                    buf.append(sep + "lastModComment = ?");
                    sep = ",";
                }

                if (obj.modCreationTime()) {
                    modified = true;
                    buf.append(sep + "creationTime = ?");
                    sep = ",";
                }

                if (obj.modCreator()) {
                    modified = true;
                    buf.append(sep + "creator = ?");
                    sep = ",";
                }

                if (obj.modLastModTime()) {
                    modified = true;
                    buf.append(sep + "lastModTime = ?");
                    sep = ",";
                }

                if (obj.modLastModifier()) {
                    modified = true;
                    buf.append(sep + "lastModifier = ?");
                    sep = ",";
                }

                if (obj.modModCount()) {
                    modified = true;
                    buf.append(sep + "modCount = ?");
                    sep = ",";
                }

                if (obj.modLockCount()) {
                    modified = true;
                    buf.append(sep + "lockCount = ?");
                    sep = ",";
                }

                if (obj.modLockOwner()) {
                    modified = true;
                    buf.append(sep + "lockOwner = ?");
                    sep = ",";
                }

                if (obj.modLockTime()) {
                    modified = true;
                    buf.append(sep + "lockTime = ?");
                    sep = ",";
                }

                // A special blob gets no SET clause here; it is written afterwards through
                // updateBlobColumn.
                if (!specialAccessControl && obj.modAccessControl()) {
                    modified = true;
                    buf.append(sep + "accessControl = ?");
                    sep = ",";
                }

                if (obj.modParentProjectId()) {
                    modified = true;
                    buf.append(sep + "parentProjectId = ?");
                    sep = ",";
                }

                if (obj.modAutoChangeHistoryTracking()) {
                    modified = true;
                    buf.append(sep + "autoChangeHistoryTracking = ?");
                    sep = ",";
                }

                if (obj.modPubModCount1()) {
                    modified = true;
                    buf.append(sep + "pubModCount1 = ?");
                    sep = ",";
                }

                if (obj.modPubModCount2()) {
                    modified = true;
                    buf.append(sep + "pubModCount2 = ?");
                    sep = ",";
                }

                if (obj.modPubModTime()) {
                    modified = true;
                    buf.append(sep + "pubModTime = ?");
                    sep = ",";
                }

                if (obj.modLocaleId()) {
                    modified = true;
                    buf.append(sep + "localeId = ?");
                    sep = ",";
                }

                if (obj.modTranslationGroupId()) {
                    modified = true;
                    buf.append(sep + "translationGroupId = ?");
                    sep = ",";
                }

                // Same guard as for the payload table: no SET clause means no statement.
                if (modified) {
                    buf.append(" where id = ?");
                    stmt = conn.prepareStatement(buf.toString());
                    n = 1;
                    if (obj.modType()) {
                        stmt.setInt(n++, CMSObjectTypeMapDao.getValue(envBase, obj.getType()));
                    }

                    if (obj.modDeploymentTypeId()) {
                        stmt.setInt(n++, obj.getDeploymentTypeId());
                    }

                    if (obj.modName()) {
                        stmt.setString(n++, obj.getName());
                    }

                    if (obj.modLastModComment()) {
                        stmt.setString(n++, obj.getLastModComment());
                    }

                    if (obj.modCreationTime()) {
                        envBase.getDbms().setDate(stmt, n++, obj.getCreationTime());
                    }

                    if (obj.modCreator()) {
                        stmt.setString(n++, DaoUtil.getUid(obj.getCreator()));
                    }

                    if (obj.modLastModTime()) {
                        envBase.getDbms().setDate(stmt, n++, obj.getLastModTime());
                    }

                    if (obj.modLastModifier()) {
                        stmt.setString(n++, DaoUtil.getUid(obj.getLastModifier()));
                    }

                    if (obj.modModCount()) {
                        stmt.setInt(n++, obj.getModCount());
                    }

                    if (obj.modLockCount()) {
                        stmt.setInt(n++, obj.getLockCount());
                    }

                    if (obj.modLockOwner()) {
                        stmt.setString(n++, DaoUtil.getUid(obj.getLockOwner()));
                    }

                    if (obj.modLockTime()) {
                        envBase.getDbms().setDate(stmt, n++, obj.getLockTime());
                    }

                    if (!specialAccessControl && obj.modAccessControl()) {
                        stmt.setObject(n++, obj.getAccessControl());
                    }

                    if (obj.modParentProjectId()) {
                        ServerObjectId.setParameter(stmt, n++, obj.getParentProjectId());
                    }

                    if (obj.modAutoChangeHistoryTracking()) {
                        envBase.getDbms().setBoolean(stmt, n++, obj.getAutoChangeHistoryTracking());
                    }

                    if (obj.modPubModCount1()) {
                        stmt.setInt(n++, obj.getPubModCount1());
                    }

                    if (obj.modPubModCount2()) {
                        stmt.setInt(n++, obj.getPubModCount2());
                    }

                    if (obj.modPubModTime()) {
                        stmt.setLong(n++, obj.getPubModTime());
                    }

                    if (obj.modLocaleId()) {
                        ServerObjectId.setParameter(stmt, n++, obj.getLocaleId());
                    }

                    if (obj.modTranslationGroupId()) {
                        ServerObjectId.setParameter(stmt, n++, obj.getTranslationGroupId());
                    }

                    // The id again takes the last index, after however many optional values were
                    // bound.
                    ServerObjectId.setParameter(stmt, n++, obj.getId());
                    stmt.executeUpdate();

                    if (stmt != null) {
                        try {
                            stmt.close();
                        } catch (SQLException ignore) {
                            ;
                        }
                    }

                    stmt = null;
                }

                // This runs whenever the access-control value is special and obj.modified() is
                // true, even if modAccessControl() is false and even if no other vgnCMSObject
                // column changed.
                if (specialAccessControl) {
                    Object[] params = new Object[]{obj.getId().toString()};
                    envBase.getDbms().updateBlobColumn(conn, "vgnCMSObject", "accessControl", "where id = ?", params, obj.getAccessControl());
                }

            } finally {
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                        ;
                    }
                }

            }

        }
    }

    /**
     * Deletes the payload row and then the vgnCMSObject row with the same id. Update counts are
     * not checked, so an unknown id deletes nothing and raises no error. Like insert, the two
     * deletes rely on the caller's transaction to succeed or fail together.
     */
    public static void removeByPrimaryKey(EnvironBase envBase, ObjectId id) throws SQLException {
        Connection conn = envBase.getConnection();
        PreparedStatement stmt = null;
        int n = 1;

        try {
            stmt = conn.prepareStatement("delete from vgnWfPayload where id = ?");
            n = 1;
            ServerObjectId.setParameter(stmt, n++, id);
            stmt.executeUpdate();

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

            stmt = null;
            stmt = conn.prepareStatement("delete from vgnCMSObject where id = ?");
            n = 1;
            ServerObjectId.setParameter(stmt, n++, id);
            stmt.executeUpdate();

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

            stmt = null;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

        }

    }

    /**
     * Checks only the payload table, so an id present only in vgnCMSObject yields false. count(*)
     * returns one row, and a count of 0 gives false while any other value gives true.
     */
    public static boolean existsByPrimaryKey(EnvironBase envBase, ObjectId id) throws SQLException {
        boolean result = false;
        Connection conn = envBase.getConnection();
        // The statement is prepared before the try, but it is still closed in finally once the try
        // is entered.
        PreparedStatement stmt = conn.prepareStatement("select count(*) from vgnWfPayload where id = ?");
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, id);
            rs = stmt.executeQuery();
            if (!rs.next()) {
                return false;
            }
            result = rs.getInt(1) != 0;
            return result;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

        }
    }

    /**
     * Returns false and leaves obj untouched when no row matches. On a match, it fills every field
     * from one joined row and calls clean().
     */
    public static boolean findByPrimaryKey(EnvironBase envBase, WfPayloadRow obj, ObjectId id) throws SQLException {
        Connection conn = envBase.getConnection();
        // x0 is the payload table and x1 the object table, joined on id. The dialect's outer-join
        // fragments bring in the project table as x2 on x1.parentProjectId = x2.id, and x2.path is
        // the last selected column.
        PreparedStatement stmt = conn.prepareStatement("select x0.processId, x0.finalState, x0.definitionId, x1.id, x1.typeField, x1.deploymentTypeId, x1.name, x1.lastModComment, x1.creationTime, x1.creator, x1.lastModTime, x1.lastModifier, x1.modCount, x1.lockCount, x1.lockOwner, x1.lockTime, x1.accessControl, x1.parentProjectId, x1.autoChangeHistoryTracking, x1.pubModCount1, x1.pubModCount2, x1.pubModTime, x1.localeId, x1.translationGroupId, x2.path from vgnWfPayload x0, " + envBase.getDbms().getOuterJoinFrom("vgnProject", "vgnCMSObject", "id", "parentProjectId", 2, 1) + "  " + "where x1.id = ? " + " AND x0.id = x1.id AND " + envBase.getDbms().getOuterJoinWhere(2, 1, "id", "parentProjectId") + " ");
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, id);
            rs = stmt.executeQuery();
            if (!rs.next()) {
                return false;
            }
            // The reads below must follow the 25-column select list in order: 3 payload columns,
            // 21 object columns, then the project path.
            n = 1;
            obj.setProcessId(ServerWfId.fromResultSet(rs, n++));
            // The stored integer is mapped back through WfState.getInstance; a SQL NULL arrives
            // from getInt as 0.
            obj.setFinalState(WfState.getInstance(rs.getInt(n++)));
            obj.setDefinitionId(ServerObjectId.fromResultSet(rs, n++));
            obj.setId(ServerObjectId.fromResultSet(rs, n++));
            obj.setType(CMSObjectTypeMapDao.getInstance(envBase, rs.getInt(n++)));
            obj.setDeploymentTypeId(rs.getInt(n++));
            obj.setName(envBase.getDbms().getString(rs, n++));
            obj.setLastModComment(envBase.getDbms().getString(rs, n++));
            obj.setCreationTime(envBase.getDbms().getDate(rs, n++));
            obj.setCreator(DaoUtil.getUid(envBase.getDbms().getString(rs, n++)));
            obj.setLastModTime(envBase.getDbms().getDate(rs, n++));
            obj.setLastModifier(DaoUtil.getUid(envBase.getDbms().getString(rs, n++)));
            obj.setModCount(rs.getInt(n++));
            obj.setLockCount(rs.getInt(n++));
            obj.setLockOwner(DaoUtil.getUid(envBase.getDbms().getString(rs, n++)));
            obj.setLockTime(envBase.getDbms().getDate(rs, n++));
            // The blob is read through the dialect so that it matches however updateBlobColumn or
            // setObject stored it.
            obj.setAccessControl(envBase.getDbms().getBlobParameter(rs, n++));
            obj.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
            obj.setAutoChangeHistoryTracking(envBase.getDbms().getBoolean(rs, n++));
            obj.setPubModCount1(rs.getInt(n++));
            obj.setPubModCount2(rs.getInt(n++));
            obj.setPubModTime(rs.getLong(n++));
            obj.setLocaleId(ServerObjectId.fromResultSet(rs, n++));
            obj.setTranslationGroupId(ServerObjectId.fromResultSet(rs, n++));
            // The project path is filled here even though insert and update never write it, since
            // it comes from the joined project row.
            obj.setParentProjectPath(envBase.getDbms().getString(rs, n++));
            // clean() is called after all 25 setters; if any read above throws, obj is left partly
            // filled and clean() is not called.
            obj.clean();
            return true;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

        }
    }

    /**
     * With autocommit off, first selects the payload row with the dialect's row-lock fragments,
     * then loads the full row. With autocommit on, it goes straight to findByPrimaryKey without
     * taking any lock.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase envBase, WfPayloadRow obj, ObjectId id) throws SQLException {
        Connection conn = envBase.getConnection();
        // row locks only hold inside a transaction
        if (!conn.getAutoCommit()) {
            // The dialect supplies two fragments, one placed after the table name and one after
            // the where clause, so whichever position a database uses for row locking is covered.
            PreparedStatement stmt = conn.prepareStatement("select id from vgnWfPayload " + envBase.getDbms().getWithRowLock() + " where id = ?  " + envBase.getDbms().getForRowLock("id"));
            ResultSet rs = null;
            try {
                int n = 1;
                ServerObjectId.setParameter(stmt, n++, id);
                rs = stmt.executeQuery();
                // A missing row returns false here without running the full read.
                if (!rs.next()) {
                    return false;
                }
            } finally {
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (SQLException ignore) {
                        ;
                    }
                }

                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                        ;
                    }
                }

            }
        }

        // The full read runs on the same connection after the lock statement is closed, so within
        // an open transaction it sees the row that was just selected for locking.
        return findByPrimaryKey(envBase, obj, id);
    }

    /**
     * Returns true only when autocommit is off and the payload row exists. It returns false both
     * when autocommit is on (no query is run) and when the row is missing, so a false result does
     * not tell the caller which case occurred.
     */
    public static boolean lockRowForUpdate(EnvironBase envBase, ObjectId id) throws SQLException {
        PreparedStatement stmt = null;
        Connection conn = null;
        ResultSet rs = null;
        try {
            conn = envBase.getConnection();
            if (!conn.getAutoCommit()) {
                // This is the same locking select that findByPrimaryKeyWithLock uses, but no row
                // data is loaded afterwards.
                stmt = conn.prepareStatement("select id from vgnWfPayload " + envBase.getDbms().getWithRowLock() + " where id = ?  " + envBase.getDbms().getForRowLock("id"));
                int n = 1;
                ServerObjectId.setParameter(stmt, n++, id);
                rs = stmt.executeQuery();
                if (!rs.next()) {
                    return false;
                }
                return true;
            }
            return false;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    ;
                }
            }

        }
    }
}
