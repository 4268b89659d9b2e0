/*
 * Reads and deletes rows of the vgnJobCompletionEvent table through the connection that the
 * EnvironBase supplies. count gives the row total, findByThreshold returns the oldest event dated
 * before a cutoff, and delete removes events by entry point and job ID. Each method prepares its
 * own statement and wraps any SQLException in an unchecked VgnRuntimeException. Each closes its
 * result set and statement in finally and ignores close errors, so they cannot replace the result
 * or the original exception.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;
import com.garderen.util.VgnRuntimeException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/* ******************************************************************
 * JobCompletionEvent table DAO
 */
public class JobCompletionEventDao extends JobCompletionEventBase {
    /* ******************************************************************
     * Count events in database
     */
    public static int count(final EnvironBase env) {
        final String SQL = "select count(*) from vgnJobCompletionEvent";
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = env.getConnection().prepareStatement(SQL);
            rs = stmt.executeQuery();
            int count = 0;

            // count(*) yields one row, so next() normally succeeds; if it does not, count stays 0.
            if (rs.next()) {
                count = rs.getInt(1);
            }

            // wasNull reports on the last getInt, so a NULL aggregate is forced to 0 instead of
            // relying on the driver's default.
            if (rs.wasNull()) {
                count = 0;
            }

            return count;
        }
        catch (final SQLException e) {
            throw new VgnRuntimeException(e);
        }
        finally {
            // rs or stmt is still null if prepareStatement or executeQuery threw; the
            // NullPointerException from close is then caught with any close failure.
            try {
                rs.close();
            }
            catch (final Exception ignore) {
            }

            try {
                stmt.close();
            }
            catch (final Exception ignore) {
            }
        }
    }

    /* ******************************************************************
     * Find earliest job having completion date before the specified one:
     * all five columns retrieved, or null if there is none
     */
    public static JobCompletionEventRow findByThreshold(final EnvironBase env,
            final long threshold) {
        // The strict < leaves out an event dated exactly at threshold, and ascending order puts
        // the earliest row first. Example: events at 100, 200 and 300 with threshold 250 return
        // the one at 100.
        final String SQL = "select stageId, epId, jobId, jobType, jobDate from "
                + "vgnJobCompletionEvent"
                + " where jobDate<? order by jobDate";
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = env.getConnection().prepareStatement(SQL);
            stmt.setLong (1, threshold);
            rs = stmt.executeQuery();

            if (rs.next()) {
                // n walks the five columns in select order, so the setters must keep that order.
                int n = 1;
                final JobCompletionEventRow newRow = new JobCompletionEventRow();
                newRow.setStageId  (ServerObjectId.fromResultSet(rs, n++));
                newRow.setEpId (ServerObjectId.fromResultSet(rs, n++));
                newRow.setJobId (ServerObjectId.fromResultSet(rs, n++));
                newRow.setJobType (rs.getString (n++));
                newRow.setJobDate (rs.getLong(n++));
                return newRow;
            }

            return null;
        }
        catch (final SQLException e) {
            throw new VgnRuntimeException(e);
        }
        finally {
            try {
                rs.close();
            }
            catch (final Exception ignore) {
            }

            try {
                stmt.close();
            }
            catch (final Exception ignore) {
            }
        }
    }

    /* ******************************************************************
     * Delete job completion event from table
     */
    public static void delete(final EnvironBase env, final JobCompletionEventRow row) {
        // Rows match only on epId and jobId; the row's stageId, jobType and jobDate are ignored.
        // Every event with that pair is removed, and an unmatched pair deletes nothing and raises
        // no error.
        final String SQL = "delete from " + "vgnJobCompletionEvent"
                + " where epId=? and jobId=?";
        PreparedStatement stmt = null;

        try {
            stmt = env.getConnection().prepareStatement(SQL);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getEpId());
            ServerObjectId.setParameter(stmt, n++, row.getJobId());
            stmt.executeUpdate();
        }
        catch (final SQLException e) {
            throw new VgnRuntimeException(e);
        }
        finally {
            try {
                stmt.close();
            }
            catch (final Exception ignore) {
            }
        }
    }
}
