/*
 * Provides static JDBC access to the vgnJobItemAutoStage table: it creates and drops the table,
 * inserts rows, updates them partially, deletes them, checks whether a row exists, and reads rows
 * either by the (jobId, stageId) pair or by jobId alone. SQL text is built from the column-name
 * constants. Column types, blob handling, index syntax and row-lock syntax come from
 * env.getDbms(), so one class serves several database dialects. Every read fills a
 * JobItemAutoStageRow from the same twelve-column order and ends with row.clean(). Writes choose
 * their columns through the row's modified/mod flags. Connections are obtained from env and are
 * not closed here; only statements and result sets are.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.AutoJobStatus;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state. Every operation is static and takes an EnvironBase, which supplies both
 * the connection and the dialect helper.
 */
public class JobItemAutoStageBase {

    /**
     * This literal table name is used by every statement, including the blob follow-up writes in
     * insert and updateByPrimaryKey.
     */
    public static final String TABLE_NAME = "vgnJobItemAutoStage";

    /**
     * The column names below are concatenated directly into SQL text, so each must be a valid
     * unquoted identifier in every supported dialect.
     */
    public static final String COL_JOBID = "jobId";
    public static final String COL_STAGEID = "stageId";
    public static final String COL_ITEMID = "itemId";
    public static final String COL_ENVELOPE = "envelope";
    public static final String COL_CTYPE = "cType";
    public static final String COL_DTYPE = "dType";
    public static final String COL_DEPLOYMENTORDER = "deploymentOrder";
    public static final String COL_OBJECTTYPEID = "objectTypeId";
    public static final String COL_REQUESTOR = "requestor";
    public static final String COL_CREATIONDATE = "creationDate";
    public static final String COL_STARTDATE = "startDate";
    public static final String COL_STATUS = "status";

    // The names JobItemAutoStageDao uses for the same table and columns.
    static final String kTableName = TABLE_NAME;
    static final String kColumn_JobId = COL_JOBID;
    static final String kColumn_StageId = COL_STAGEID;
    static final String kColumn_ItemId = COL_ITEMID;
    static final String kColumn_Envelope = COL_ENVELOPE;
    static final String kColumn_CType = COL_CTYPE;
    static final String kColumn_DType = COL_DTYPE;
    static final String kColumn_DeploymentOrder = COL_DEPLOYMENTORDER;
    static final String kColumn_ObjectTypeId = COL_OBJECTTYPEID;
    static final String kColumn_Requestor = COL_REQUESTOR;
    static final String kColumn_CreationDate = COL_CREATIONDATE;
    static final String kColumn_StartDate = COL_STARTDATE;
    static final String kColumn_Status = COL_STATUS;

    /**
     * There are no fields to set up, so an instance adds nothing over the static methods.
     */
    public JobItemAutoStageBase() {

    }

    /**
     * Install.
     * 
     * @param env EnvironBase
     * @throws java.sql.SQLException 
     */
    public static void install(EnvironBase env)
        throws SQLException {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();

            // Builds the CREATE TABLE statement. The three id columns and objectTypeId are
            // 40-character char types, envelope is a blob, and cType, dType and deploymentOrder
            // are ints. requestor and status are 80-character strings and both dates are
            // timestamps. Only objectTypeId and startDate use the dialect's nullable() marker;
            // every other column is declared not null.
            stmt = conn.prepareStatement( new StringBuilder().append("create table " + TABLE_NAME + " (" + COL_JOBID + " ").append(env.getDbms().getCharType(40)).append(" ").append("not null").append(", ").append(COL_STAGEID + " ").append(env.getDbms().getCharType(40)).append(" ").append("not null").append(", ").append(COL_ITEMID + " ").append(env.getDbms().getCharType(40)).append(" ").append("not null").append(", ").append(COL_ENVELOPE + " ").append(env.getDbms().getBlobType()).append(" ").append("not null").append(", ").append(COL_CTYPE + " ").append(env.getDbms().getIntType()).append(" ").append("not null").append(", ").append(COL_DTYPE + " ").append(env.getDbms().getIntType()).append(" ").append("not null").append(", ").append(COL_DEPLOYMENTORDER + " ").append(env.getDbms().getIntType()).append(" ").append("not null").append(", ").append(COL_OBJECTTYPEID + " ").append(env.getDbms().getCharType(40)).append(" ").append(env.getDbms().nullable()).append(", ").append(COL_REQUESTOR + " ").append(env.getDbms().getStringType(80)).append(" ").append("not null").append(", ").append(COL_CREATIONDATE + " ").append(env.getDbms().getTimestampType()).append(" ").append("not null").append(", ").append(COL_STARTDATE + " ").append(env.getDbms().getTimestampType()).append(" ").append(env.getDbms().nullable()).append(", ").append(COL_STATUS + " ").append(env.getDbms().getStringType(80)).append(" ").append("not null").append(")").toString());

            stmt.executeUpdate();

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }

            // Clearing the reference after each close keeps the finally block from closing the
            // same statement again. If the next prepareStatement throws, stmt stays null and the
            // finally block does nothing.
            stmt = null;

            // The unique constraint on (jobId, stageId) is the key that every ByPrimaryKey method
            // and both blob follow-up writes depend on. Inserting the same pair a second time
            // fails with an SQLException.
            stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_JOBID + ", " + COL_STAGEID + ")");

            stmt.executeUpdate();

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }

            stmt = null;

            String columns[] = new String[1];
            columns[0] = COL_CREATIONDATE;
            // Adds an index on creationDate alone. The dialect helper produces the statement text,
            // including the index name given here.
            String indexSQL = env.getDbms().getIndexSQL("vgnJIASDateIdx", TABLE_NAME, columns, false, false);
            stmt = conn.prepareStatement(indexSQL);

            stmt.executeUpdate();

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }

            stmt = null;

            // An empty string means the dialect has no extra table statement, and this step is
            // skipped. Otherwise the returned SQL runs as one more update.
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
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

            // The exception is rethrown unchanged. The finally block still closes whichever
            // statement was open when a step failed, so earlier steps (for example, a created
            // table) stay in place.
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
     * Uninstall.
     * 
     * @param env EnvironBase
     */
    public static void uninstall(EnvironBase env) {
        PreparedStatement stmt = null;

        try {
            try {
                Connection conn = env.getConnection();

                // A failed drop, such as when the table does not exist, only prints a stack trace.
                // Callers get no signal that the table is still there.
                stmt = conn.prepareStatement("drop table " + TABLE_NAME);

                stmt.executeUpdate();

            } catch (SQLException ex) {
                // SQL errors are printed, not rethrown
                ex.printStackTrace();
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
     * Gets the table name.
     *
     * @param   isSnapshot  unused
     * @return  the table name
     */
    public static String getTableName(boolean isSnapshot) {
        // Both branches yield "vgnJobItemAutoStage", because TABLE_NAME holds that same literal,
        // so the flag does not change the result.
        if (isSnapshot == false) {
            return TABLE_NAME;
        }
        return "vgnJobItemAutoStage";
    }

    /**
     * Gets the table name.
     *
     * @param   env     The current EnvironBase object
     * @return  the table name
     */
    public static String getTableName(EnvironBase env) throws SQLException {
        // env is not consulted. Every insert, update, delete and select in this class builds its
        // table reference through this overload.
        return TABLE_NAME;
    }

    /**
     * Insert.
     * :env EnvironBase
     * :row JobItemAutoStageRow
     * @throws java.sql.SQLException
     */
    public static void insert(EnvironBase env, JobItemAutoStageRow row)
        throws SQLException {

        // Decides per envelope value whether the blob can be bound as an ordinary parameter or
        // must be written afterwards through updateBlobColumn.
        boolean special_Envelope = env.getDbms().isBlobSpecial(row.getEnvelope());

        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try {
            // For a special envelope the fourth value is the dialect's blob initializer text
            // instead of "?", so the statement has 11 placeholders instead of 12. The running
            // index n shifts to match. For example, status binds at position 11 instead of 12.
            stmt = conn.prepareStatement("insert into " + getTableName(env) + " " + "(" + COL_JOBID + ", " + COL_STAGEID + ", " + COL_ITEMID + ", " + COL_ENVELOPE + ", " + COL_CTYPE + ", " + COL_DTYPE + ", " + COL_DEPLOYMENTORDER + ", " + COL_OBJECTTYPEID + ", " + COL_REQUESTOR + ", " + COL_CREATIONDATE + ", " + COL_STARTDATE + ", " + COL_STATUS + ") " + "values (?, ?, ?, " + (special_Envelope ? env.getDbms().getBlobInitializer() : "?") + ", ?, ?, ?, ?, ?, ?, ?, ?)");

            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getJobId());
            ServerObjectId.setParameter(stmt, n++, row.getStageId());
            ServerObjectId.setParameter(stmt, n++, row.getItemId());

            // No parameter is bound here for a special envelope, because its slot in the values
            // list holds the initializer rather than a placeholder.
            if (special_Envelope == false) {
                stmt.setObject(n++, row.getEnvelope());
            }
            stmt.setInt(n++, row.getCType());

            stmt.setInt(n++, row.getDType());

            stmt.setInt(n++, row.getDeploymentOrder());

            ServerObjectId.setParameter(stmt, n++, row.getObjectTypeId());

            stmt.setString(n++, row.getRequestor());

            env.getDbms().setDate(stmt, n++, row.getCreationDate());

            env.getDbms().setDate(stmt, n++, row.getStartDate());

            // A null status is bound as SQL NULL of type VARCHAR. Any other status is stored as
            // its toString() text, which findByPrimaryKey later turns back into a status via
            // AutoJobStatus.getInstance.
            if (row.getStatus() != null) {
                stmt.setString(n++, row.getStatus().toString());
            } else {
                stmt.setNull(n++, Types.VARCHAR);
            }

            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }

        // Runs only after the insert statement has been executed and closed. The blob is then
        // written to the row found by its jobId and stageId, passed as strings. The two steps are
        // separate statements, so if the blob write fails the inserted row remains unless the
        // caller's transaction rolls back.
        if (special_Envelope == true) {
            Object[] params = new Object[2];
            params[0] = row.getJobId().toString();
            params[1] = row.getStageId().toString();


            env.getDbms().updateBlobColumn(conn, TABLE_NAME,
                                           COL_ENVELOPE, "where "
                                           + COL_JOBID + " = ? AND "
                                           + COL_STAGEID + " = ?",

                                           params, row.getEnvelope());
        }
    }

    /**
     * Update by primary key.
     * :env EnvironBase
     * :row JobItemAutoStageRow
     * @throws java.sql.SQLException
     */
    public static void updateByPrimaryKey(EnvironBase env, JobItemAutoStageRow row)
        throws SQLException {

        // A row with no modified fields produces no SQL at all.
        if (row.modified() == false) {
            return;
        }

        // The dialect is asked about the envelope only when that field changed. Otherwise
        // special_Envelope stays false and no blob follow-up runs.
        boolean special_Envelope = row.modEnvelope() ? env.getDbms().isBlobSpecial(row.getEnvelope()) : false;

        Connection conn = env.getConnection();
        StringBuffer buf = new StringBuffer();
        // sep starts empty so the first SET item has no leading comma, and becomes "," after each
        // appended item. jobId and stageId are never in the SET list, because they form the WHERE
        // key.
        String sep = "";
        buf.append("update " + getTableName(env) + " set ");
        if (row.modItemId() == true) {
            buf.append(sep + COL_ITEMID + " = ?");
            sep = ",";
        }
        if (row.modEnvelope() == true) {
            buf.append(sep + COL_ENVELOPE + " = " + (special_Envelope ? env.getDbms().getBlobInitializer() : "?"));
            sep = ",";
        }
        if (row.modCType() == true) {
            buf.append(sep + COL_CTYPE + " = ?");
            sep = ",";
        }
        if (row.modDType() == true) {
            buf.append(sep + COL_DTYPE + " = ?");
            sep = ",";
        }
        if (row.modDeploymentOrder() == true) {
            buf.append(sep + COL_DEPLOYMENTORDER + " = ?");
            sep = ",";
        }
        if (row.modObjectTypeId() == true) {
            buf.append(sep + COL_OBJECTTYPEID + " = ?");
            sep = ",";
        }
        if (row.modRequestor() == true) {
            buf.append(sep + COL_REQUESTOR + " = ?");
            sep = ",";
        }
        if (row.modCreationDate() == true) {
            buf.append(sep + COL_CREATIONDATE + " = ?");
            sep = ",";
        }
        if (row.modStartDate() == true) {
            buf.append(sep + COL_STARTDATE + " = ?");
            sep = ",";
        }
        if (row.modStatus() == true) {
            buf.append(sep + COL_STATUS + " = ?");
            sep = ",";
        }

        // Example: if only cType and status changed, the text is "update vgnJobItemAutoStage set
        // cType = ?,status = ? where jobId = ? AND stageId = ?". That binds cType at 1, status at
        // 2, jobId at 3 and stageId at 4.
        buf.append(" where " + COL_JOBID + " = ? AND " + COL_STAGEID + " = ?");

        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(buf.toString());
            int n = 1;
            // The binding below must repeat the exact conditions and order of the SET-building
            // block above. Adding or reordering a column in only one block misaligns every later
            // parameter.
            if (row.modItemId() == true) {
                ServerObjectId.setParameter(stmt, n++, row.getItemId());
            }
            // A special envelope contributes no placeholder to the SQL, so nothing is bound for
            // it.
            if (row.modEnvelope() == true && special_Envelope == false) {
                stmt.setObject(n++, row.getEnvelope());
            }
            if (row.modCType() == true) {
                stmt.setInt(n++, row.getCType());
            }
            if (row.modDType() == true) {
                stmt.setInt(n++, row.getDType());
            }
            if (row.modDeploymentOrder() == true) {
                stmt.setInt(n++, row.getDeploymentOrder());
            }
            if (row.modObjectTypeId() == true) {
                ServerObjectId.setParameter(stmt, n++, row.getObjectTypeId());
            }
            if (row.modRequestor() == true) {
                stmt.setString(n++, row.getRequestor());
            }
            if (row.modCreationDate() == true) {
                env.getDbms().setDate(stmt, n++, row.getCreationDate());
            }
            if (row.modStartDate() == true) {
                env.getDbms().setDate(stmt, n++, row.getStartDate());
            }
            if (row.modStatus() == true) {
                if (row.getStatus() != null) {
                    stmt.setString(n++, row.getStatus().toString());
                } else {
                    stmt.setNull(n++, Types.VARCHAR);
                }
            }

            // The key values are bound last because the WHERE clause is appended after all SET
            // items.
            ServerObjectId.setParameter(stmt, n++, row.getJobId());
            ServerObjectId.setParameter(stmt, n++, row.getStageId());

            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }

        // As in insert, the blob is written in a second statement after the main update, keyed by
        // the string forms of jobId and stageId.
        if (row.modEnvelope() == true && special_Envelope == true) {
            Object[] params = new Object[2];
            params[0] = row.getJobId().toString();
            params[1] = row.getStageId().toString();


            env.getDbms().updateBlobColumn(conn, TABLE_NAME,
                                           COL_ENVELOPE, "where "
                                           + COL_JOBID + " = ? AND "
                                           + COL_STAGEID + " = ?",

                                           params, row.getEnvelope());
        }
    }

    /**
     * Removes by primary key.
     * :env EnvironBase
     * :argJobId ObjectId
     * :argStageId ObjectId
     * @throws java.sql.SQLException
     */
    public static void removeByPrimaryKey(EnvironBase env, ObjectId argJobId, ObjectId argStageId)
        throws SQLException {

        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try {
            // Because of the unique constraint, this deletes at most one row. When nothing
            // matches, the update count is ignored and no error is raised.
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where " + COL_JOBID + " = ? AND " + COL_STAGEID + " = ?");

            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argJobId);
            ServerObjectId.setParameter(stmt, n++, argStageId);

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

    /**
     * Exists by primary key.
     * :env EnvironBase
     * :argJobId ObjectId
     * :argStageId ObjectId
     * @throws java.sql.SQLException
     * @return boolean
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argJobId, ObjectId argStageId)
        throws SQLException {

        boolean result = false;

        Connection conn = env.getConnection();

        // count(*) always returns one row. With the unique (jobId, stageId) constraint the count
        // is 0 or 1, and any non-zero value yields true.
        PreparedStatement stmt =
            conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where " + COL_JOBID + " = ? AND " + COL_STAGEID + " = ?");

        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argJobId);
            ServerObjectId.setParameter(stmt, n++, argStageId);

            if ((rs = stmt.executeQuery()).next()) {

                result = rs.getInt(1) != 0;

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
        return result;
    }

    /**
     * Retrieves a JobItemAutoStageRow object from the database that is
     * associated with the given identifiers.
     * :env EnvironBase
     * :row JobItemAutoStageRow
     * :argJobId ObjectId
     * :argStageId ObjectId
     * @return boolean
     * @throws java.sql.SQLException
     */
    public static boolean findByPrimaryKey(EnvironBase env, JobItemAutoStageRow row, ObjectId argJobId, ObjectId argStageId)
        throws SQLException {

        Connection conn = env.getConnection();

        // This select list must stay in the same order as the positional reads below, in
        // extractRow and in findByJobId.
        PreparedStatement stmt = conn.prepareStatement("select " + COL_JOBID + ", " + COL_STAGEID + ", " + COL_ITEMID + ", " + COL_ENVELOPE + ", " + COL_CTYPE + ", " + COL_DTYPE + ", " + COL_DEPLOYMENTORDER + ", " + COL_OBJECTTYPEID + ", " + COL_REQUESTOR + ", " + COL_CREATIONDATE + ", " + COL_STARTDATE + ", " + COL_STATUS + " from " + getTableName(env) + " " + "where " + COL_JOBID + " = ? AND " + COL_STAGEID + " = ?");

        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argJobId);
            ServerObjectId.setParameter(stmt, n++, argStageId);

            // Only the first matching row is read, into the caller's row object. On no match the
            // method returns false and the row is not touched.
            if ((rs = stmt.executeQuery()).next()) {
                n = 1;
                row.setJobId(ServerObjectId.fromResultSet(rs, n++));
                row.setStageId(ServerObjectId.fromResultSet(rs, n++));
                row.setItemId(ServerObjectId.fromResultSet(rs, n++));

                // The envelope is read through the dialect helper rather than rs.getBytes or
                // getBlob, matching the dialect-specific way it was written.
                row.setEnvelope(env.getDbms().getBlobParameter(rs, n++));

                row.setCType(rs.getInt(n++));
                row.setDType(rs.getInt(n++));
                row.setDeploymentOrder(rs.getInt(n++));
                row.setObjectTypeId(ServerObjectId.fromResultSet(rs, n++));
                row.setRequestor(env.getDbms().getString(rs, n++));
                row.setCreationDate(env.getDbms().getDate(rs, n++));
                row.setStartDate(env.getDbms().getDate(rs, n++));

                row.setStatus(AutoJobStatus.getInstance(rs.getString(n++)));
                // clean() is called only after every setter, and before returning true.
                row.clean();

                return true;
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

    /**
     * Retrieves a JobItemAutoStageRow object from the database that is
     * associated with the given identifiers, locking the row when not in
     * auto-commit mode.
     * :env EnvironBase
     * :row JobItemAutoStageRow
     * :argJobId ObjectId
     * :argStageId ObjectId
     * @return boolean
     * @throws java.sql.SQLException
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, JobItemAutoStageRow row, ObjectId argJobId, ObjectId argStageId)
        throws SQLException {

        Connection conn = env.getConnection();

        // Both fragments stay empty in auto-commit mode. The statement is then the same as
        // findByPrimaryKey's apart from extra spaces, and no lock is requested.
        String withRowLockSql = new String();
        String forRowLockSql = new String();
        // A row lock only lasts until the transaction ends. In auto-commit mode that is the end of
        // this select, so locking is requested only when the caller runs a transaction.
        if (conn.getAutoCommit() == false) {
            withRowLockSql = env.getDbms().getWithRowLock();
            forRowLockSql = env.getDbms().getForRowLock();
        }

        // The dialect supplies two lock fragments: one placed right after the table name and one
        // after the WHERE clause. A dialect may fill either or both, depending on where its lock
        // syntax goes.
        PreparedStatement stmt = conn.prepareStatement("select " + COL_JOBID + ", " + COL_STAGEID + ", " + COL_ITEMID + ", " + COL_ENVELOPE + ", " + COL_CTYPE + ", " + COL_DTYPE + ", " + COL_DEPLOYMENTORDER + ", " + COL_OBJECTTYPEID + ", " + COL_REQUESTOR + ", " + COL_CREATIONDATE + ", " + COL_STARTDATE + ", " + COL_STATUS + " from " + getTableName(env) + " " + withRowLockSql + " " + "where " + COL_JOBID + " = ? AND " + COL_STAGEID + " = ? " + forRowLockSql);

        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argJobId);
            ServerObjectId.setParameter(stmt, n++, argStageId);

            // The row mapping here duplicates findByPrimaryKey. Column changes must be made in
            // both places and in extractRow.
            if ((rs = stmt.executeQuery()).next()) {
                n = 1;
                row.setJobId(ServerObjectId.fromResultSet(rs, n++));
                row.setStageId(ServerObjectId.fromResultSet(rs, n++));
                row.setItemId(ServerObjectId.fromResultSet(rs, n++));

                row.setEnvelope(env.getDbms().getBlobParameter(rs, n++));

                row.setCType(rs.getInt(n++));
                row.setDType(rs.getInt(n++));
                row.setDeploymentOrder(rs.getInt(n++));
                row.setObjectTypeId(ServerObjectId.fromResultSet(rs, n++));
                row.setRequestor(env.getDbms().getString(rs, n++));
                row.setCreationDate(env.getDbms().getDate(rs, n++));
                row.setStartDate(env.getDbms().getDate(rs, n++));

                row.setStatus(AutoJobStatus.getInstance(rs.getString(n++)));
                row.clean();

                return true;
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

    /**
     * Helper function to read the current row of the given result set.
     * @param env EnvironBase
     * @param row JobItemAutoStageRow
     * @param rs ResultSet
     * @throws SQLException 
     */
    public static void extractRow(EnvironBase env, JobItemAutoStageRow row, ResultSet rs)
        throws SQLException {

        // Reads the current row only. The caller must already have called rs.next(), and the
        // result set's first twelve columns must be in this class's select-list order. The cursor
        // is not advanced.
        int n = 1;
        row.setJobId(ServerObjectId.fromResultSet(rs, n++));
        row.setStageId(ServerObjectId.fromResultSet(rs, n++));
        row.setItemId(ServerObjectId.fromResultSet(rs, n++));

        row.setEnvelope(env.getDbms().getBlobParameter(rs, n++));

        row.setCType(rs.getInt(n++));
        row.setDType(rs.getInt(n++));
        row.setDeploymentOrder(rs.getInt(n++));
        row.setObjectTypeId(ServerObjectId.fromResultSet(rs, n++));
        row.setRequestor(env.getDbms().getString(rs, n++));
        row.setCreationDate(env.getDbms().getDate(rs, n++));
        row.setStartDate(env.getDbms().getDate(rs, n++));

        // The status column text is converted back through AutoJobStatus.getInstance.
        row.setStatus(AutoJobStatus.getInstance(rs.getString(n++)));
        row.clean();
    }

    /**
     * Find by job id.
     * :env EnvironBase
     * :argJobId ObjectId
     * @throws java.sql.SQLException
     * @return JobItemAutoStageRow[]
     */
    public static JobItemAutoStageRow[] findByJobId(EnvironBase env, ObjectId argJobId)
        throws SQLException {

        Connection conn = env.getConnection();

        // Returns every stage row for one job. There is no ORDER BY, so row order is whatever the
        // database returns.
        PreparedStatement stmt =
            conn.prepareStatement("select " + COL_JOBID + ", " + COL_STAGEID + ", " + COL_ITEMID + ", " + COL_ENVELOPE + ", " + COL_CTYPE + ", " + COL_DTYPE + ", " + COL_DEPLOYMENTORDER + ", " + COL_OBJECTTYPEID + ", " + COL_REQUESTOR + ", " + COL_CREATIONDATE + ", " + COL_STARTDATE + ", " + COL_STATUS + " from " + getTableName(env) + " " + "where " + COL_JOBID + " = ?");

        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argJobId);

            rs = stmt.executeQuery();
            List result = new ArrayList();
            while (rs.next()) {
                // A new row object is created per result row, so the array elements are
                // independent of each other.
                JobItemAutoStageRow row = new JobItemAutoStageRow();
                n = 1;
                row.setJobId(ServerObjectId.fromResultSet(rs, n++));
                row.setStageId(ServerObjectId.fromResultSet(rs, n++));
                row.setItemId(ServerObjectId.fromResultSet(rs, n++));

                row.setEnvelope(env.getDbms().getBlobParameter(rs, n++));

                row.setCType(rs.getInt(n++));
                row.setDType(rs.getInt(n++));
                row.setDeploymentOrder(rs.getInt(n++));
                row.setObjectTypeId(ServerObjectId.fromResultSet(rs, n++));
                row.setRequestor(env.getDbms().getString(rs, n++));
                row.setCreationDate(env.getDbms().getDate(rs, n++));
                row.setStartDate(env.getDbms().getDate(rs, n++));

                row.setStatus(AutoJobStatus.getInstance(rs.getString(n++)));
                row.clean();

                result.add(row);
            }
            // With no matches, this returns an empty array, never null. toArray fills the presized
            // array and returns it.
            JobItemAutoStageRow[] array = new JobItemAutoStageRow[result.size()];
            return (JobItemAutoStageRow[]) result.toArray(array);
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
     * Removes by job id.
     * :env EnvironBase
     * :argJobId ObjectId
     * @throws java.sql.SQLException
     */
    public static void removeByJobId(EnvironBase env, ObjectId argJobId)
        throws SQLException {

        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try {
            // Deletes every stage row of the given job in one statement. Zero matching rows is not
            // an error.
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where " + COL_JOBID + " = ?");

            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argJobId);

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
}
