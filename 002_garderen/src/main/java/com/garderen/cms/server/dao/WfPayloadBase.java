/*
 * Creates, fills, updates, deletes, reads and row-locks workflow payload records through static
 * JDBC methods. Each record is one row in vgnWfPayload plus one row with the same id in
 * vgnCMSObject, and each method gets its connection from the EnvironBase. install and uninstall
 * create and drop the payload table. insert and removeByPrimaryKey write both tables, payload
 * first; updateByPrimaryKey writes only the table that has changed columns; findByPrimaryKey reads
 * both back in one joined query with the parent project path. SQL dialect fragments, dates,
 * strings and blob writes go through env.getDbms(), and the locking methods only lock when the
 * caller has turned auto-commit off.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfState;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * The access to the table vgnWfPayload.
 */
public class WfPayloadBase {
    /**
     * The table name.
     */
    public static final String TABLE_NAME = "vgnWfPayload";

    // Column vars.
    public static final String COL_PROCESSID = "processId";

    /**
     * These names match the columns of vgnWfPayload, but the SQL strings in this class spell the
     * columns out literally rather than using these constants, so a renamed column must be changed
     * in both places.
     */
    public static final String COL_FINALSTATE = "finalState";

    public static final String COL_DEFINITIONID = "definitionId";

    public static final String COL_ID = "id";

    /**
     * Construct the vgnWfPayload table.
     */
    static public void install(EnvironBase env) throws SQLException {
        Connection conn;
        PreparedStatement stmt = null;
        try {
            // Every statement in install runs on this one connection, and none of the methods here
            // closes the connection it gets from env.
            conn = env.getConnection();

            // processId is the only nullable column, with its string type and nullable keyword
            // supplied by the dbms; finalState is a plain integer, and definitionId and id use the
            // dbms char type of length 40, all three not null.
            String sql = "create table vgnWfPayload ("
                    + "processId "
                    + env.getDbms().getStringType(40)
                    + " "
                    + env.getDbms().nullable()
                    + ", "
                    + "finalState "
                    + "integer"
                    + " "
                    + "not null"
                    + ", "
                    + "definitionId "
                    + env.getDbms().getCharType(40)
                    + " "
                    + "not null"
                    + ", "
                    + "id "
                    + env.getDbms().getCharType(40)
                    + " "
                    + "not null"
                    + ")";
            stmt = conn.prepareStatement(sql);
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            // Each statement is closed and then set to null right after it runs, so the finally
            // block below only has to close a statement whose execution threw.
            stmt = null;
            // The unique constraint on id is added in a second statement after the table exists;
            // id is the key every other method here uses to find, update, lock and delete a row.
            sql =
                "alter table vgnWfPayload add unique (id)"
                ;
            stmt = conn.prepareStatement(sql);
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;

            String indexSQL;
            // Two single-column indexes follow, one on processId and one on definitionId, with the
            // dbms producing the index statement text for its own dialect.
            indexSQL = env.getDbms().getIndexSQL(
                "vgnProcIdx",
                "vgnWfPayload", new String [] { "processId", }
            ,
                                    false,
                                    false
                                    );
            stmt = conn.prepareStatement(indexSQL);
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;

            indexSQL = env.getDbms().getIndexSQL(
                "vgnPDefIdx",
                "vgnWfPayload", new String [] { "definitionId", }
            ,
                                    false,
                                    false
                                    );
            stmt = conn.prepareStatement(indexSQL);
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;

            String volstr;
            // getVolatile may return an empty string when the dbms needs no extra statement for
            // this table; only a non-empty result is prepared and executed.
            volstr = env.getDbms().getVolatile("vgnWfPayload");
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
            // Errors propagate unchanged, and statements that already ran are not undone here, so
            // a failure at the index step can leave the table without its indexes.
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
     * Drops the vgnWfPayload table.
     */
    static public void uninstall(EnvironBase env) {
        Connection conn;
        PreparedStatement stmt = null;
        try {
            conn = env.getConnection();
            stmt = conn.prepareStatement("drop table vgnWfPayload");
            stmt.executeUpdate();
        } catch (SQLException ex) {
            // Unlike install, a failed drop is only printed and never thrown, so uninstall returns
            // normally even when the table is absent.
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
     * Returns the table name.
     */
    static public String getTableName(boolean isSnapshot) {
        // The result is the same fixed name whatever the isSnapshot flag is.
        return TABLE_NAME;
    }

    /**
     * Returns the table name.
     */
    static public String getTableName(EnvironBase env) throws SQLException {
        return TABLE_NAME;
    }

    /**
     * Insert a row into the vgnWfPayload table.
     */
    static public void insert(EnvironBase env, WfPayloadRow row)
        throws SQLException {
        // The payload row goes in first and the vgnCMSObject row second, both keyed by
        // row.getId(); they are not wrapped in a transaction here, so whether both commit together
        // depends on the connection's auto-commit setting.
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            String sql = "insert into vgnWfPayload "
                    + "(processId, finalState, definitionId, id) "
                    + "values (?, ?, ?, ?)";
            stmt = conn.prepareStatement(sql);
            // n numbers the placeholders from 1 in the order of the column list, so each set call
            // must stay in the same order as the columns named in the SQL.
            int n = 1;
            ServerWfId.setParameter(stmt, n++, row.getProcessId());
            // A null final state is bound as an integer SQL NULL; since install creates finalState
            // as not null, a row must carry a final state for this insert to succeed.
            if (row.getFinalState() != null) {
                stmt.setInt(n++, row.getFinalState().getValue());
            } else {
                stmt.setNull(n++, Types.INTEGER);
            }
            ServerObjectId.setParameter(stmt, n++, row.getDefinitionId());
            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
        // This check is made once, before the SQL is built, because it changes both the statement
        // text and the number of placeholders: a special value puts the dbms blob initializer
        // where the accessControl placeholder would be, and the value itself is written
        // afterwards.
        boolean special_AccessControl = env.getDbms().isBlobSpecial(
            row.getAccessControl());
        try {
            String sql = "insert into vgnCMSObject "
                    + "(id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, pubModCount1, pubModCount2, lockCount, lockOwner, lockTime, accessControl, parentProjectId, autoChangeHistoryTracking) "
                    + "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                    + ((special_AccessControl) ? env.getDbms()
                        .getBlobInitializer() : "?")
                    + ", ?, ?)";
            stmt = conn.prepareStatement(sql);
            // Numbering example: normally 18 placeholders are bound, with accessControl at 16,
            // parentProjectId at 17 and autoChangeHistoryTracking at 18; with a special blob the
            // setObject call is skipped, there are 17 placeholders, and the last two move to 16
            // and 17.
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getId());
            // The object type is stored as an integer looked up through CMSObjectTypeMapDao with
            // env, and findByPrimaryKey maps it back with getInstance.
            stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
            stmt.setInt(n++, row.getDeploymentTypeId());
            stmt.setString(n++, row.getName());
            stmt.setString(n++, row.getLastModComment());
            env.getDbms().setDate(stmt, n++, row.getCreationTime());
            // Creator, last modifier and lock owner pass through DaoUtil.getUid before being
            // stored as strings; findByPrimaryKey applies getUid to the stored strings to rebuild
            // them.
            stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
            env.getDbms().setDate(stmt, n++, row.getLastModTime());
            stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
            stmt.setInt(n++, row.getModCount());
            stmt.setInt(n++, row.getPubModCount1());
            stmt.setInt(n++, row.getPubModCount2());
            stmt.setInt(n++, row.getLockCount());
            stmt.setString(n++, DaoUtil.getUid(row.getLockOwner()));
            env.getDbms().setDate(stmt, n++, row.getLockTime());
            if (!special_AccessControl) {
                stmt.setObject(n++, row.getAccessControl());
            }
            ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
            // The flag is stored as 1 or 0, which findByPrimaryKey reads back with getBoolean.
            stmt.setInt(n++, row.getAutoChangeHistoryTracking() ? 1 : 0);
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
        // The special blob is written only after the object row exists, because updateBlobColumn
        // finds that row by the where clause on id, with the id passed as a string.
        if (special_AccessControl) {
            Object args[] = new Object[] { row.getId().toString() };
            env.getDbms().updateBlobColumn(
                conn,
                "vgnCMSObject",
                "accessControl",
                "where id = ?",
                args,
                row.getAccessControl());
        }
    }

    /**
     * Update the vgnWfPayload using the primary key and only those columns
     * that have been changed.
     */
    static public void updateByPrimaryKey(EnvironBase env, WfPayloadRow row)
        throws SQLException {
        // A row with no modified column returns here without touching the database.
        if (!row.modified()) {
            return;
        }
        Connection conn = env.getConnection();

        // One buffer, separator, modified flag and counter serve both tables and are reset before
        // each statement is built.
        StringBuffer buf = new StringBuffer();
        String sep = "";
        PreparedStatement stmt = null;
        int n = 1;

        // vgnWfPayload update
        boolean modified = false;
        // Each modified payload column adds "name = ?", with a comma before every one but the
        // first; if only processId and definitionId changed, the SQL becomes "update vgnWfPayload
        // set processId = ?,definitionId = ? where id = ?" and the id is bound at position 3.
        sep = "";
        modified = false;
        buf.delete(0, buf.length());
        buf.append("update vgnWfPayload set ");
        if(row.modProcessId()) {
            modified = true;
            buf.append(sep + "processId = ?");
            sep = ",";
        }
        if(row.modFinalState()) {
            modified = true;
            buf.append(sep + "finalState = ?");
            sep = ",";
        }
        if(row.modDefinitionId()) {
            modified = true;
            buf.append(sep + "definitionId = ?");
            sep = ",";
        }
        // When no payload column changed, this statement is skipped entirely and only vgnCMSObject
        // may be written; id is never in the SET list, so the key cannot be changed here.
        if (modified) {
            buf.append(" where id = ?");
            try {
                stmt = conn.prepareStatement(buf.toString());
                n = 1;
                // The binding checks repeat the append checks in the same order; a new column must
                // be added at the same relative place in both lists, or every later placeholder
                // gets the wrong value.
                if(row.modProcessId()) {
                    ServerWfId.setParameter(stmt, n++, row.getProcessId());
                }
                if(row.modFinalState()) {
                    if (row.getFinalState() != null) {
                        stmt.setInt(n++, row.getFinalState().getValue());
                    } else {
                        stmt.setNull(n++, Types.INTEGER);
                    }
                }
                if(row.modDefinitionId()) {
                    ServerObjectId.setParameter(
                        stmt,
                        n++,
                        row.getDefinitionId());
                }
                ServerObjectId.setParameter(stmt, n++, row.getId());
                stmt.executeUpdate();
            } finally {
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                }
            }
        }

        // vgnCMSObject update
        boolean special_AccessControl = env.getDbms().isBlobSpecial(
            row.getAccessControl());
        // The same build-then-bind pattern covers the 17 updatable vgnCMSObject columns, again
        // always ending with the id in the where clause.
        sep = "";
        modified = false;
        buf.delete(0, buf.length());
        buf.append("update vgnCMSObject set ");
        if(row.modType()) {
            modified = true;
            buf.append(sep + "typeField = ?");
            sep = ",";
        }
        if(row.modDeploymentTypeId()) {
            modified = true;
            buf.append(sep + "deploymentTypeId = ?");
            sep = ",";
        }
        if(row.modName()) {
            modified = true;
            buf.append(sep + "name = ?");
            sep = ",";
        }
        if(row.modLastModComment()) {
            modified = true;
            buf.append(sep + "lastModComment = ?");
            sep = ",";
        }
        if(row.modCreationTime()) {
            modified = true;
            buf.append(sep + "creationTime = ?");
            sep = ",";
        }
        if(row.modCreator()) {
            modified = true;
            buf.append(sep + "creator = ?");
            sep = ",";
        }
        if(row.modLastModTime()) {
            modified = true;
            buf.append(sep + "lastModTime = ?");
            sep = ",";
        }
        if(row.modLastModifier()) {
            modified = true;
            buf.append(sep + "lastModifier = ?");
            sep = ",";
        }
        if(row.modModCount()) {
            modified = true;
            buf.append(sep + "modCount = ?");
            sep = ",";
        }
        if(row.modPubModCount1()) {
            modified = true;
            buf.append(sep + "pubModCount1 = ?");
            sep = ",";
        }
        if(row.modPubModCount2()) {
            modified = true;
            buf.append(sep + "pubModCount2 = ?");
            sep = ",";
        }
        if(row.modLockCount()) {
            modified = true;
            buf.append(sep + "lockCount = ?");
            sep = ",";
        }
        if(row.modLockOwner()) {
            modified = true;
            buf.append(sep + "lockOwner = ?");
            sep = ",";
        }
        if(row.modLockTime()) {
            modified = true;
            buf.append(sep + "lockTime = ?");
            sep = ",";
        }
        // A special access-control value is kept out of the SET list even when it changed, because
        // it is written by updateBlobColumn at the end instead.
        if(!special_AccessControl && row.modAccessControl()) {
            modified = true;
            buf.append(sep + "accessControl = ?");
            sep = ",";
        }
        if(row.modParentProjectId()) {
            modified = true;
            buf.append(sep + "parentProjectId = ?");
            sep = ",";
        }
        if(row.modAutoChangeHistoryTracking()) {
            modified = true;
            buf.append(sep + "autoChangeHistoryTracking = ?");
            sep = ",";
        }
        // If the special access control was the only change, modified stays false, no UPDATE runs,
        // and the blob write below is the only database change.
        if (modified) {
            buf.append(" where id = ?");
            try {
                stmt = conn.prepareStatement(buf.toString());
                n = 1;
                if(row.modType()) {
                    stmt.setInt(
                        n++,
                        CMSObjectTypeMapDao.getValue(env,row.getType()));
                }
                if(row.modDeploymentTypeId()) {
                    stmt.setInt(n++, row.getDeploymentTypeId());
                }
                if(row.modName()) {
                    stmt.setString(n++, row.getName());
                }
                if(row.modLastModComment()) {
                    stmt.setString(n++, row.getLastModComment());
                }
                if(row.modCreationTime()) {
                    env.getDbms().setDate(stmt, n++, row.getCreationTime());
                }
                if(row.modCreator()) {
                    stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
                }
                if(row.modLastModTime()) {
                    env.getDbms().setDate(stmt, n++, row.getLastModTime());
                }
                if(row.modLastModifier()) {
                    stmt.setString(
                        n++,
                        DaoUtil.getUid(row.getLastModifier()));
                }
                if(row.modModCount()) {
                    stmt.setInt(n++, row.getModCount());
                }
                if(row.modPubModCount1()) {
                    stmt.setInt(n++, row.getPubModCount1());
                }
                if(row.modPubModCount2()) {
                    stmt.setInt(n++, row.getPubModCount2());
                }
                if(row.modLockCount()) {
                    stmt.setInt(n++, row.getLockCount());
                }
                if(row.modLockOwner()) {
                    stmt.setString(
                        n++,
                        DaoUtil.getUid(row.getLockOwner()));
                }
                if(row.modLockTime()) {
                    env.getDbms().setDate(stmt, n++, row.getLockTime());
                }
                if(
                    !special_AccessControl && row.modAccessControl()
                    ) {
                    stmt.setObject(n++, row.getAccessControl());
                }
                if(row.modParentProjectId()) {
                    ServerObjectId.setParameter(
                        stmt,
                        n++,
                        row.getParentProjectId());
                }
                if(row.modAutoChangeHistoryTracking()) {
                    stmt.setInt(n++,
                                row.getAutoChangeHistoryTracking() ? 1 : 0);
                }
                // The key is always the last placeholder, at the count of set columns plus one;
                // for example, with name and lockCount changed it is bound at 3.
                ServerObjectId.setParameter(stmt, n++, row.getId());
                stmt.executeUpdate();
            } finally {
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                }
            }
        }
        // This write depends only on isBlobSpecial and not on modAccessControl, so a special value
        // is written again whenever any column of the row has been modified.
        if (
            special_AccessControl
            ) {
            Object args[] = new Object[] { row.getId().toString() };
            env.getDbms().updateBlobColumn(
                conn,
                "vgnCMSObject",
                "accessControl",
                "where id = ?",
                args,
                row.getAccessControl());
        }
    }

    /**
     * Removes the row with the specified primary key.
     */
    static public void removeByPrimaryKey(EnvironBase env, ObjectId argId)
            throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int n = 1;
        try {
            // Rows are removed in the same table order as insert, payload first; executeUpdate's
            // row count is not checked, so an unknown id deletes nothing and raises no error.
            stmt = conn.prepareStatement("delete from vgnWfPayload where id = ?");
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
     * Checks if the row exists in the vgnWfPayload.
     */
    static public boolean existsByPrimaryKey(EnvironBase env, ObjectId argId)
        throws SQLException {
        boolean result = false;
        Connection conn = env.getConnection();
        // The statement is prepared before the try, so if preparing fails there is nothing yet to
        // close.
        PreparedStatement stmt = conn.prepareStatement("select count(*) from vgnWfPayload where id = ?");
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            // A missing result row counts as not found; otherwise any non-zero count means the row
            // exists, and the unique constraint on id keeps that count at 0 or 1.
            if (!rs.next()) {
                return false;
            }
            result = (rs.getInt(1) != 0);
            return result;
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

    /**
     * Finds a row with the specified primary key.
     */
    static public boolean findByPrimaryKey(EnvironBase env, WfPayloadRow row, ObjectId argId)
            throws SQLException {
        Connection conn = env.getConnection();
        // Alias x0 is vgnWfPayload, x1 is vgnCMSObject and x2 is vgnProject; the dbms outer-join
        // helpers, given the alias numbers 2 and 1, relate x2.id to x1.parentProjectId, and the
        // path column in the select comes from x2.
        PreparedStatement stmt = conn.prepareStatement(
                "select x0.processId, x0.finalState, x0.definitionId, x1.id, x1.typeField, x1.deploymentTypeId, x1.name, x1.lastModComment, x1.creationTime, x1.creator, x1.lastModTime, x1.lastModifier, x1.modCount, x1.pubModCount1, x1.pubModCount2, x1.lockCount, x1.lockOwner, x1.lockTime, x1.accessControl, x1.parentProjectId, x1.autoChangeHistoryTracking, x2.path from vgnWfPayload x0, "
                + env.getDbms().getOuterJoinFrom(
                   "vgnProject",
                   "vgnCMSObject",
                   "id",
                   "parentProjectId",
                   2,
                   1)
                + "  "
                + "where x1.id = ? "
                + " AND x0.id = x1.id AND "
                    + env.getDbms().getOuterJoinWhere(
                       2,
                       1,
                       "id",
                       "parentProjectId")
                + " ");
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            // When no row matches, false is returned and the row object is left unchanged.
            if (!rs.next()) {
                return false;
            }
            // Reads follow the select list exactly, 22 columns from processId at 1 to the project
            // path at 22, so a column added to the select must be read at its matching position.
            n = 1;
            row.setProcessId(ServerWfId.fromResultSet(rs, n++));
            // rs.getInt gives 0 for a SQL NULL, so the final state is always looked up from an
            // int.
            row.setFinalState(WfState.getInstance(rs.getInt(n++)));
            row.setDefinitionId(ServerObjectId.fromResultSet(rs, n++));
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setType(
                CMSObjectTypeMapDao.getInstance(env,rs.getInt(n++)));
            row.setDeploymentTypeId(rs.getInt(n++));
            row.setName(env.getDbms().getString(rs, n++));
            row.setLastModComment(env.getDbms().getString(rs, n++));
            row.setCreationTime(env.getDbms().getDate(rs, n++));
            row.setCreator(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
            row.setLastModTime(env.getDbms().getDate(rs, n++));
            row.setLastModifier(
                DaoUtil.getUid(env.getDbms().getString(rs, n++)));
            row.setModCount(rs.getInt(n++));
            row.setPubModCount1(rs.getInt(n++));
            row.setPubModCount2(rs.getInt(n++));
            row.setLockCount(rs.getInt(n++));
            row.setLockOwner(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
            row.setLockTime(env.getDbms().getDate(rs, n++));
            // Access control is read back through the dbms blob reader, matching the special write
            // path used by insert and updateByPrimaryKey.
            row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));
            row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
            row.setAutoChangeHistoryTracking(rs.getBoolean(n++));
            row.setParentProjectPath(env.getDbms().getString(rs, n++));
            // clean() is called last, after every setter has run, and only when a row was found.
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

    /**
     * Finds a row with the specified primary key, taking a row level lock
     * first when a transaction is active.
     */
    static public boolean findByPrimaryKeyWithLock(EnvironBase env, WfPayloadRow row,
                                                   ObjectId argId)
            throws SQLException {
        Connection conn = env.getConnection();
        // Check to see if tx is active.
        if (!conn.getAutoCommit()) {
            // The lock is split into a fragment after the table name and a fragment after the
            // where clause, because databases put row-lock syntax in different places; the dbms
            // supplies both fragments.
            PreparedStatement stmt = conn.prepareStatement("select id from vgnWfPayload " +
                    env.getDbms().getWithRowLock() + " " + "where id = ?  " +
                    env.getDbms().getForRowLock("id"));
            ResultSet rs = null;
            try {
                int n = 1;
                ServerObjectId.setParameter(stmt, n++, argId);
                rs = stmt.executeQuery();
                // If the locking select finds no row, false is returned without running the joined
                // read.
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
        // The full read runs as a separate query after the lock, on the same connection and so
        // within the same transaction.
        return findByPrimaryKey(env, row, argId);
    }

    /**
     * Locks the row for update with the specified primary key.
     * @return true if the row was locked, false otherwise
     */
    static public boolean lockRowForUpdate(EnvironBase env, ObjectId argId)
       throws SQLException {
        PreparedStatement stmt = null;
        Connection conn = null;
        ResultSet rs = null;
        try {
            conn = env.getConnection();
            // If autocommit is false acquire the row lock
            if (!conn.getAutoCommit()) {
                stmt = conn.prepareStatement("select id from vgnWfPayload " +
                    env.getDbms().getWithRowLock() + " " + "where id = ?  " +
                    env.getDbms().getForRowLock("id"));
                int n = 1;
                ServerObjectId.setParameter(stmt, n++, argId);
                rs = stmt.executeQuery();
                // if something was locked return true
                if (rs.next()) {
                    return true;
                }
            }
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
    }
}
