/*
 * Strips a fixed set of capabilities from the access control lists stored in the accessControl
 * column of vgnCMSObject and vgnCMSObject2. main turns the command-line arguments into a
 * ProgramInput, and execute initializes the connections, builds the capability list once, then
 * runs updateCMSObjectAcls on each table in turn. Each table is read forward-only on connRead, and
 * changed rows are added as batched UPDATEs to a claimed thread slot, which a ThreadDBWorker then
 * runs. Nothing is committed until both tables are done; any exception rolls back the read and
 * write connections and every thread resource, then is rethrown.
 */
package com.garderen.config.upgrade.database;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.server.dao.CMSBigBytes;
import com.garderen.cms.server.dao.CMSObjectDao;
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
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class CmsObjectAclUpdate extends BaseDBUpdate {
    /**
     * Set once in execute before either table is processed, and read by updateAcl for every row,
     * so getCapsToRemove must run before updateCMSObjectAcls.
     */
    private Capability[] capsToRemove = null;
    private static final ContextLogger logger = LoggingManager.getContextLogger(CmsObjectAclUpdate.class);

    /**
     * Exceptions are not caught here, so a failed run ends main abnormally instead of returning
     * normally.
     */
    public static void main(String[] args) throws Exception {
        ProcessInput processInput = new ProcessInput(args);
        ProgramInput programInput = processInput.getProgramInput();
        CmsObjectAclUpdate driver = new CmsObjectAclUpdate(programInput);
        driver.execute();
    }

    public CmsObjectAclUpdate(ProgramInput input) throws ValidationException, ApplicationException {
        super(input);
    }

    public void execute() throws Exception {
        long start = System.currentTimeMillis();
        Util.setWriteToStdout(programInput.isWriteToStdout());
        Util.logDebugAndSysOut(logger, "Current Datetime: " + Util.currDateTime());
        if (logger.isDebugEnabled()) {
            logger.debug("maxThreads = " + programInput.getMaxThreads());
            logger.debug("batchSize = " + programInput.getBatchSize());
        }
        try {
            // initialize has to come first, because getCapsToRemove runs typeExists queries on
            // connRead.
            this.initialize();
            capsToRemove = getCapsToRemove();
            updateCMSObjectAcls("vgnCMSObject");
            updateCMSObjectAcls("vgnCMSObject2");
            // Commits are issued only once both tables have been processed, so work from the first
            // table is still open when the second one starts.
            DbUtil.commit(logger, connRead);
            DbUtil.commit(logger, connWrite);
            //Commit all threadDBResource
            for (int threadId = 0; threadId < programInput.getMaxThreads(); threadId++) {
                if (threadResource[threadId] != null) {
                    threadResource[threadId].commit();
                }
            }
        } catch (Exception e) {
            DbUtil.rollback(logger, connRead);
            DbUtil.rollback(logger, connWrite);
            //Rollback all threadDBResource
            for (int threadId = 0; threadId < programInput.getMaxThreads(); threadId++) {
                if (threadResource[threadId] != null) {
                    threadResource[threadId].rollback();
                }
            }
            throw e;
        } finally {
            // cleanup runs after the commit or the rollback. A worker failure flag only adds a log
            // line here; it neither throws nor changes the commit decision.
            cleanup();
            long duration = System.currentTimeMillis() - start;
            Util.logDebugAndSysOut(logger, "Current Datetime: " + Util.currDateTime());
            Util.logDebugAndSysOut(logger, "Time Elapsed: " + Util.msToString(duration));
            if (workThreadReportedFailure) {
                Util.logDebugAndSysOut(logger, "One or more work threads reported failure.");
            }
        }
    }

    /**
     * batchsize counts rows read, not rows changed, so a batch can hold no UPDATE and still start
     * a worker. Example with batch size 10 and 25 rows: batches of 10, 10 and 5 are handed out,
     * and the fourth pass reads nothing, which ends the loop with count 25.
     */
    private void updateCMSObjectAcls(String tableName) throws Exception {
        Util.logDebugAndSysOut(logger, "updateCMSObjectAcls begins on " + tableName);

        String msg = null;
        long start = System.currentTimeMillis();
        String sql = "select id, accessControl from " + tableName;

        Statement stmt = connRead.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
        ResultSet rs = null;
        try {
            rs = DbUtil.execSQLStatement(logger, stmt, sql);
            long lastCheckPoint = System.currentTimeMillis();

            //create updatable prepared statement for update - process
            for (int threadIndex = 0; threadIndex < programInput.getMaxThreads(); threadIndex++) {
                ThreadDBResource conns = threadResource[threadIndex];
                conns.resetPreparedStatements();
                int stmtId = 0;

                String updateSql = "update " + tableName + " set " + "accessControl" + " = ? where " + "id" + " = ?";
                conns.prepareStatement(stmtId++, updateSql, threadIndex == 0);
            }

            //initialize loop vars
            long currTime = System.currentTimeMillis();
            int count = 0;
            int batchsize = 0;
            do {
                // Once a slot is claimed it has to be released, either by its worker or by the two
                // setThreadAvailability calls in this loop.
                int threadIndex = getAvailableThreadId();
                ThreadDBResource conns = threadResource[threadIndex];
                batchsize = 0;

                try {
                // The size check comes first, so rs.next() is not called once the batch is full;
                // calling it then would move past a row that no batch ever gets.
                while (batchsize < programInput.getBatchSize() && rs.next()) {
                    batchsize++;

                    int pos = 1;
                    String objId = rs.getString(pos++);
                    AccessControlList acl = CMSObjectDao.getACLFromBytes(rs.getBytes(pos++));

                    // updateAcl edits acl in place, and that edited object is what gets serialized
                    // into the batch. A row without an ACL has nothing to strip.
                    if (acl != null && updateAcl(objId, acl)) {
                        int stmtId = 0;
                        addBatchAclUpdate(conns.getPreparedStatement(stmtId++), acl, objId);
                    }
                }
                } catch (Exception e) {
                    // Free the claimed slot so that waiting for the workers does not block on it.
                    setThreadAvailability(threadIndex, true);
                    throw e;
                }

                // A pass that reads no rows means the result set is exhausted, so the do-while
                // ends. The slot is returned unused in the else branch.
                if (batchsize != 0) {
                    //Run work in another thread
                    Thread worker = new ThreadDBWorker(threadIndex,
                            conns,
                            this);
                    worker.start();

                    count += batchsize;

                    //print progress to give a heart beat.
                    if (count % reportInterval == 0) {
                        currTime = System.currentTimeMillis();
                        msg = "...Time (#=" + count + "): "
                                + Util.msToString(currTime - lastCheckPoint)
                                + " / " + Util.msToString(currTime - start);
                        Util.logDebugAndSysOut(logger, msg);
                        lastCheckPoint = currTime;
                    }
                } else {
                    setThreadAvailability(threadIndex, true);
                }
            } while (batchsize != 0);

            //wait for threads to finish
            joinAllThreads();
            long duration = System.currentTimeMillis() - start;
            Util.logDebugAndSysOut(logger, "updateCMSObjectAcls finished. Total: "
                    + count + ". Time elapsed: "
                    + Util.msToString(duration));
        } finally {
            // Let any started worker finish before its statements are closed.
            joinAllThreads();
            for (int threadIndex = 0; threadIndex < programInput.getMaxThreads(); threadIndex++) {
                if (threadResource[threadIndex] != null) {
                    threadResource[threadIndex].closeAllPreparedStatements();
                }
            }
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
     * Removes capsToRemove from an entry that grants or revokes any of them, changing acl in
     * place. A true result means the row must be written back. Each break leaves only the inner
     * loop; every entry is stripped.
     */
    private boolean updateAcl(String id, AccessControlList acl) {
        boolean modifyAcl = false;
        AccessControlEntry[] entries = acl.getEntries();
        for (int x = 0; x < entries.length; x++) {
            Capability[] grantedCaps = entries[x].getGrantedCapabilities();
            Capability[] revokedCaps = entries[x].getRevokedCapabilities();
            for (int y = 0; y < grantedCaps.length; y++) {
                for (int z = 0; z < capsToRemove.length; z++) {
                    if (capsToRemove[z].equals(grantedCaps[y])) {
                        modifyAcl = true;
                        break;
                    }
                }
            }
            for (int y = 0; y < revokedCaps.length; y++) {
                for (int z = 0; z < capsToRemove.length; z++) {
                    if (capsToRemove[z].equals(revokedCaps[y])) {
                        modifyAcl = true;
                        break;
                    }
                }
            }

            // modifyAcl is not reset for each entry. Example with capsToRemove {A}: if entry 0
            // grants A and entry 1 grants B, then entry 0 sets the flag, and the remove calls run
            // on both entries.
            if (modifyAcl) {
                Util.logDebugAndSysOut(logger, "Modifying ACL: " + id);
                entries[x].removeRevokedCapabilities(capsToRemove);
                entries[x].removeGrantedCapabilities(capsToRemove);
            }
        }
        // True if at least one entry matched, which tells the caller to add the row to the batch.
        return modifyAcl;
    }

    private void addBatchAclUpdate(PreparedStatement pStmt, AccessControlList acl, String objId)
            throws Exception {
        int pos = 1;
        // On DB2 the parameter is bound with an explicit Types.BLOB. Other databases let the
        // driver infer the type from the serialized bytes.
        if (dbInfo.isDB2()) {
            pStmt.setObject(pos++, CMSBigBytes.toBLOBBytes(acl), Types.BLOB);
        } else {
            pStmt.setObject(pos++, CMSBigBytes.toBLOBBytes(acl));
        }
        pStmt.setString(pos++, objId);
        // The row is only queued here. The UPDATE runs when the worker executes the batch on this
        // slot.
        pStmt.addBatch();
    }

    /**
     * Fifteen capabilities are always included: nine Capabilities constants and six built from
     * "CS". Depending on which content types exist, one more or three more may be added, so the
     * array holds 15 to 19 entries.
     */
    public Capability[] getCapsToRemove() throws Exception {
        List capsList = new ArrayList();

        //From com.garderen.authz.Capabilities.java
        capsList.add(Capabilities.CREATE_DEPLOYMENT_GROUP);
        capsList.add(Capabilities.CREATE_PACKAGE_FILE);
        capsList.add(Capabilities.CREATE_PACKAGE_MANIFEST);
        capsList.add(Capabilities.SEGMENT_DELETE);
        capsList.add(Capabilities.SEGMENT_READ);
        capsList.add(Capabilities.SEGMENT_WRITE);
        capsList.add(Capabilities.CRITERION_DELETE);
        capsList.add(Capabilities.CRITERION_READ);
        capsList.add(Capabilities.CRITERION_WRITE);

        capsList.add(new Capability("CS", "CREATE_PRODUCT_INSTANCE"));
        capsList.add(new Capability("CS", "CREATE_PRODUCTEXT_INSTANCE"));
        capsList.add(new Capability("CS", "MODIFY"));
        capsList.add(new Capability("CS", "READ"));
        capsList.add(new Capability("CS", "MODIFY_ACL"));
        capsList.add(new Capability("CS", "ADMINISTRATOR"));

        //These only get removed if the corresponding Content Types do not
        //exist
        if (!typeExists("INTERACTIONS"))
            capsList.add(Capabilities.INTERACTIONS_READ);
        if (!typeExists("PROFILE")) {
            capsList.add(Capabilities.PROFILE_DELETE);
            capsList.add(Capabilities.PROFILE_READ);
            capsList.add(Capabilities.PROFILE_WRITE);
        }

        // The raw List is converted to a typed array because updateAcl and the remove calls work
        // with Capability[].
        return ((Capability[]) capsList.toArray(new Capability[capsList.size()]));
    }

    /**
     * Only the column side of the comparison is upper-cased, so typeName must be passed in upper
     * case. For example, "profile" would never match. The query runs on connRead, inside the open
     * transaction.
     */
    private boolean typeExists(String typeName) throws Exception {
        String SQL_FIND_CT = "select count (*) from vgnAsMoMap a0, vgnAsMoMetaData a1 where (a0.recordId = a1.contentMgmtId " +
                "and (a1.objectTypeId = 'CONTENTTYPE0000000000000000000000000TYPE' " +
                "and  UPPER(a1.name) = '" + typeName + "'))";

        Statement stmt = connRead.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
        ResultSet rs = null;
        boolean result = false;
        try {
            rs = DbUtil.execSQLStatement(logger, stmt, SQL_FIND_CT);

            // count(*) without GROUP BY always returns exactly one row, so the result of next() is
            // not checked before getInt.
            rs.next();
            result = rs.getInt(1) > 0;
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
}
