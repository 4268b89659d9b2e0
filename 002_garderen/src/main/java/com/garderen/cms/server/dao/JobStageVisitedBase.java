/*
 * Manages a table of rows holding a job order, a job id, a stage id and a planned flag. install
 * creates the table, an index on jobId then stageId and, when the database supplies one, a
 * volatile-table statement; uninstall drops the table. The other static methods insert, delete,
 * test and list rows. Each prepares, runs and closes its own statement on the connection taken
 * from the environment. The planned flag is written as the integer 1 or 0 and read back with
 * getBoolean.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class JobStageVisitedBase {

    /**
     * Column and table names shared by every statement here; other methods reach the table name
     * through getTableName, which ignores its argument.
     */
    public static final String TABLE_NAME         = "vgnJobStageVisited";
    public static final String COL_JOBORDER       = "jobOrder";
    public static final String COL_JOBID          = "jobId";
    public static final String COL_STAGEID        = "stageId";
    public static final String COL_PLANNED        = "planned";
    /**
     * Creates the table with all four columns not null; jobId and stageId are 40-character columns
     * holding ObjectId values. Each DDL statement is closed and nulled before the next one, so the
     * finally block only closes a statement left open by a failure.
     */
    public static void install(EnvironBase env)
    throws SQLException {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement(
                "create table " + TABLE_NAME + 
                " (" +
                COL_JOBORDER + " " + env.getDbms().getIntType() + " " + "not null" + ", " +
                COL_JOBID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " +
                COL_STAGEID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " +
                COL_PLANNED + " " + env.getDbms().getBooleanType() + " " + "not null" + 
                ")"
            );
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch(SQLException ignore) {
                    //ignore
                }
            }
            stmt = null;
            String columns[] = {
                COL_JOBID,
                COL_STAGEID
            };
            // Names the index vgnJsvJobStgIdx over jobId then stageId; the two boolean flags pass
            // straight to the database helper.
            String indexSQL = env.getDbms().getIndexSQL("vgnJsvJobStgIdx",TABLE_NAME, columns, true, true);
            stmt = conn.prepareStatement(indexSQL);
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch(SQLException ignore) {
                    //ignore
                }
            }
            stmt = null;
            // An empty string means the database needs no extra statement for this table, and the
            // step is skipped.
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            if (volstr.length() > 0) {
                stmt = conn.prepareStatement(
                    volstr
                );
                stmt.executeUpdate();
                if (stmt != null) {
                    try {
                        stmt.close();
                    }
                    catch(SQLException ignore) {
                        //ignore
                    }
                }
                stmt = null;
            }
        }
        catch (SQLException ex) {
            // Rethrown unchanged. If a later step fails, the table or index already created stays
            // in place.
            throw ex;
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch(SQLException ignore) {
                    //ignore
                }
            }
        }
    }

    /**
     * Unlike install, a failure here is printed and swallowed, so the caller cannot tell whether
     * the drop happened.
     */
    public static void uninstall(EnvironBase env) {
        PreparedStatement stmt = null;
        try {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement(
                "drop table " + TABLE_NAME
            );
            stmt.executeUpdate();
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch(SQLException ignore) {
                    //ignore
                }
            }
        }
    }

    /**
     * Both overloads return the fixed table name regardless of their argument.
     */
    public static String getTableName(boolean isSnapshot) {
        return TABLE_NAME;
    }

    public static String getTableName(EnvironBase env) throws SQLException {
        return TABLE_NAME;
    }

    /**
     * Writes all four columns of the row; planned goes in as 1 or 0.
     */
    public static void insert(EnvironBase env, JobStageVisitedRow row) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(
                "insert into " + getTableName(env) +
                " " +
                "(" + COL_JOBORDER + ", " + COL_JOBID + ", " + COL_STAGEID + ", " + COL_PLANNED + ") " +
                "values (?, ?, ?, ?)"
            );
            int n = 1;
            stmt.setInt(n++, row.getJobOrder());
            ServerObjectId.setParameter(stmt, n++, row.getJobId());
            ServerObjectId.setParameter(stmt, n++, row.getStageId());
            stmt.setInt(n++, row.getPlanned() ? 1 : 0);
            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch(SQLException ignore) {
                    //ignore
                }
            }
        }
    }

    /**
     * Deletes only rows matching all four values; when nothing matches, nothing is deleted and no
     * error is raised.
     */
    public static void remove(EnvironBase env,int argJobOrder, ObjectId argJobId, ObjectId argStageId, boolean argPlanned) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(
                "delete from " + getTableName(env) +
                " " + "where " + COL_JOBORDER + " = ? " + "AND" + " " + COL_JOBID + " = ? " + "AND" + " " + COL_STAGEID + " = ? " + "AND" + " " + COL_PLANNED + " = ?"
            );
            int n = 1;
            stmt.setInt(n++, argJobOrder);
            ServerObjectId.setParameter(stmt, n++, argJobId);
            ServerObjectId.setParameter(stmt, n++, argStageId);
            stmt.setInt(n++, argPlanned ? 1 : 0);
            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch(SQLException ignore) {
                    //ignore
                }
            }
        }
    }

    /**
     * Counts rows matching all four values and returns true for any nonzero count, so duplicate
     * rows still give true. If no count row comes back, the result is false.
     */
    public static boolean exists(EnvironBase env, int argJobOrder, ObjectId argJobId, ObjectId argStageId, boolean argPlanned) throws SQLException {
        boolean result = false;
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select count(*) from " + getTableName(env) +
            " " + "where " + COL_JOBORDER + " = ? " + "AND" + " " + COL_JOBID + " = ? " + "AND" + " " + COL_STAGEID + " = ? " + "AND" + " " + COL_PLANNED + " = ?"
        );
        ResultSet rs = null;
        try {
            int n = 1;
            stmt.setInt(n++, argJobOrder);
            ServerObjectId.setParameter(stmt, n++, argJobId);
            ServerObjectId.setParameter(stmt, n++, argStageId);
            stmt.setInt(n++, argPlanned ? 1 : 0);
            rs = stmt.executeQuery();
            if (rs.next() == false) {
                return false;
            }
            result = rs.getInt(1) != 0;
            return result;
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                }
                catch(SQLException ignore) {
                    //ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch(SQLException ignore) {
                    //ignore
                }
            }
        }
    }

    /**
     * Returns every row of the job as an array, which is empty when nothing matches. The query has
     * no order by, so rows come in whatever order the database returns.
     */
    public static JobStageVisitedRow[] findByJobId(EnvironBase env, ObjectId argJobId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_JOBORDER + ", " + COL_JOBID + ", " + COL_STAGEID + ", " + COL_PLANNED + " from " + getTableName(env) +
            " " + "where " + COL_JOBID + " = ?"
        );
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++,  argJobId);
            rs = stmt.executeQuery();
            List result = new ArrayList();
            while (rs.next()) {
                JobStageVisitedRow row = new JobStageVisitedRow();
                n = 1;
                row.setJobOrder(rs.getInt(n++));
                row.setJobId(ServerObjectId.fromResultSet(rs, n++));
                row.setStageId(ServerObjectId.fromResultSet(rs, n++));
                // planned was written as 1 or 0 and is read back here as a boolean.
                row.setPlanned(rs.getBoolean(n++));
                row.clean();
                result.add(row);
            }
            // Closes and nulls the result set and statement before the array is built, so on the
            // normal path the finally block skips them; it closes them only after an exception.
            if (rs != null) {
                try {
                    rs.close();
                    rs = null;
                }
                catch(SQLException ignore) {
                    //ignore
                    }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                    stmt = null;
                }
                catch(SQLException ignore) {
                    //ignore
                }
            }
            JobStageVisitedRow[] array = new JobStageVisitedRow[result.size()];
            return (JobStageVisitedRow[])result.toArray(array);
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                }
                catch(SQLException ignore) {
                    //ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch(SQLException ignore) {
                    //ignore
                }
            }
        }
    }

    /**
     * Deletes every row of the job, whatever its order, stage or planned value.
     */
    public static void removeByJobId(EnvironBase env, ObjectId argJobId) throws SQLException {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(
                "delete from " + getTableName(env) +
                " " + "where " + COL_JOBID + " = ?"
            );
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argJobId);
            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch(SQLException ignore) {
                //ignore
                }
            }
        }
    }

}
