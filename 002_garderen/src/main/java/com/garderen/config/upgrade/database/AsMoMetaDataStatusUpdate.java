/*
 * Normalizes the status column of vgnAsMoMetaData: rows whose status is null, or equals "approved"
 * or "unapproved" only after trimming and lowercasing, are read, mapped through
 * ManagedObjectStatus and written back. main builds the program input and calls execute, which
 * runs initialize, the update pass, then commits both connections and every non-null per-thread
 * resource, or rolls them all back and rethrows. In the update pass the calling thread reads rows
 * and fills batches, while ThreadDBWorker threads, one per threadResource slot, run those batches;
 * joinAllThreads is called before the pass returns.
 */
package com.garderen.config.upgrade.database;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.config.upgrade.database.helper.DbUtil;
import com.garderen.config.upgrade.database.helper.ProcessInput;
import com.garderen.config.upgrade.database.helper.ThreadDBResource;
import com.garderen.config.upgrade.database.helper.Util;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class AsMoMetaDataStatusUpdate extends BaseDBUpdate {
    private static final ContextLogger logger = LoggingManager.getContextLogger(AsMoMetaDataStatusUpdate.class);

    public static void main(String[] args) throws Exception {
        ProcessInput processInput = new ProcessInput(args);

        ProgramInput programInput = processInput.getProgramInput();
        AsMoMetaDataStatusUpdate driver = new AsMoMetaDataStatusUpdate(programInput);
        driver.execute();
    }

    public AsMoMetaDataStatusUpdate(ProgramInput input) throws ValidationException, ApplicationException {
        super(input);
    }

    public void execute() throws Exception {
        long start = System.currentTimeMillis();
        Util.setWriteToStdout(this.programInput.isWriteToStdout());
        Util.logDebugAndSysOut(logger, "Current Datetime: " + Util.currDateTime());
        if (logger.isDebugEnabled()) {
            logger.debug("maxThreads = " + this.programInput.getMaxThreads());
            logger.debug("batchSize = " + this.programInput.getBatchSize());
        }
        try {
            initialize();

            updateAsMoMetaDataStatus();

            // Commit happens only after updateAsMoMetaDataStatus has returned, which is after its
            // joinAllThreads call, so the batches started in that pass are meant to be finished
            // here.
            DbUtil.commit(logger, this.connRead);
            DbUtil.commit(logger, this.connWrite);
            for (int threadId = 0; threadId < this.programInput.getMaxThreads(); threadId++) {
                if (this.threadResource[threadId] != null) {
                    this.threadResource[threadId].commit();
                }
            }
        } catch (Exception e) {
            DbUtil.rollback(logger, this.connRead);
            DbUtil.rollback(logger, this.connWrite);
            for (int threadId = 0; threadId < this.programInput.getMaxThreads(); threadId++) {
                if (this.threadResource[threadId] != null) {
                    this.threadResource[threadId].rollback();
                }
            }
            // The exception is rethrown after rollback so the caller sees the failure; the finally
            // block still runs cleanup and logs the elapsed time.
            throw e;
        } finally {
            cleanup();
            long duration = System.currentTimeMillis() - start;
            Util.logDebugAndSysOut(logger, "Current Datetime: " + Util.currDateTime());
            Util.logDebugAndSysOut(logger, "Time Elapsed: " + Util.msToString(duration));

            // This flag only adds a log line; it does not turn the commit above into a rollback.
            if (this.workThreadReportedFailure) {
                Util.logDebugAndSysOut(logger, "One or more work threads reported failure.");
            }
        }
    }

    private void updateAsMoMetaDataStatus() throws Exception {
        // The select skips rows whose status is already exactly "approved" or "unapproved". For
        // example " Approved" matches the first trimmed branch and is selected, while "approved"
        // is not, so a second run finds only rows still off.
        final String SQL_SELECT = "select contentMgmtId, status from vgnAsMoMetaData where status is null  or (ltrim(rtrim(lower(status)))='approved' and status!='approved') or (ltrim(rtrim(lower(status)))='unapproved' and status!='unapproved')";
        final String SQL_UPDATE = "update vgnAsMoMetaData set status=? where contentMgmtId=?";

        Util.logDebugAndSysOut(logger, "updateAsMoMetaDataStatus begins");

        long start = System.currentTimeMillis();
        // 1003 and 1007 are the JDBC values for a forward-only, read-only result set, so the rows
        // are read once in order.
        Statement stmt = this.connRead.createStatement(1003, 1007);
        ResultSet rs = null;
        try {
            rs = DbUtil.execSQLStatement(logger, stmt, SQL_SELECT);

            long lastCheckPoint = System.currentTimeMillis();

            for (int i = 0; i < this.programInput.getMaxThreads(); i++) {
                ThreadDBResource conns = this.threadResource[i];

                // Dropping statements from earlier passes lets statement id 0 refer to this pass's
                // update on every slot.
                conns.resetPreparedStatements();
                int stmtId = 0;
                conns.prepareStatement(stmtId++, SQL_UPDATE, i == 0);
            }

            long currTime = System.currentTimeMillis();

            int count = 0;
            int batchsize = 0;
            do {
                int workerId = getAvailableThreadId();
                ThreadDBResource conns = this.threadResource[workerId];

                batchsize = 0;
                // The size check comes before rs.next() so no row is consumed once the batch is
                // full. With batch size 100 and 250 rows, batches of 100, 100 and 50 are built,
                // then an empty pass ends the loop.
                while ((batchsize < this.programInput.getBatchSize()) && (rs.next())) {
                    batchsize++;
                    String id = rs.getString(1);
                    String status = rs.getString(2);
                    ManagedObjectStatus mos = ManagedObjectStatus.getInstance(status);
                    int stmtId = 0;
                    // The stored value is mos.toString(), not the raw column text.
                    addBatchUpdate(conns.getPreparedStatement(stmtId++), mos.toString(), id);
                }

                if (batchsize != 0) {
                    Thread worker = new ThreadDBWorker(workerId, conns, this);
                    worker.start();

                    count += batchsize;
                    // Progress is logged only when the running count is an exact multiple of
                    // reportInterval, e.g. with batches of 100 and an interval of 1000, every
                    // tenth batch; a smaller last batch can step past the mark.
                    if (count % this.reportInterval == 0) {
                        currTime = System.currentTimeMillis();
                        String msg = "...Time (#=" + count + "): " + Util.msToString(currTime - lastCheckPoint) + " / " + Util.msToString(currTime - start);

                        Util.logDebugAndSysOut(logger, msg);
                        lastCheckPoint = currTime;
                    }
                } else {
                    // An empty batch means the rows are exhausted; the slot taken by
                    // getAvailableThreadId is released here because no worker was started for it.
                    setThreadAvailability(workerId, true);
                }
            } while (batchsize != 0);
            joinAllThreads();
            long duration = System.currentTimeMillis() - start;
            Util.logDebugAndSysOut(logger, "updateAsMoMetaDataStatus finished. Total: " + count + ". Time elapsed: " + Util.msToString(duration));
        } finally {
            // Prepared statements on all slots are closed even on failure; close errors on rs and
            // stmt are swallowed so they do not replace an exception already in flight.
            for (int i = 0; i < this.programInput.getMaxThreads(); i++) {
                if (this.threadResource[i] != null) {
                    this.threadResource[i].closeAllPreparedStatements();
                }
            }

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
     * Parameters are set in SQL_UPDATE order: status first, then contentMgmtId.
     */
    private void addBatchUpdate(PreparedStatement pStmt, String status, String objId) throws Exception {
        int pos = 1;
        pStmt.setString(pos++, status);
        pStmt.setString(pos++, objId);
        pStmt.addBatch();
    }
}
