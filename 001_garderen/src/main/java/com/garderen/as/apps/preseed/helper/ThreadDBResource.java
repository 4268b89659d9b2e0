package com.garderen.as.apps.preseed.helper;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is used to hold a database connection with accompanying prepared
 * statements to allow each thread to have exclusive access to them.
 * 
 */
public class ThreadDBResource {
    /** Logger */
    private static final ContextLogger logger = LoggingManager.getContextLogger(ThreadDBResource.class);
    /** The database connection */
    private Connection conn;
    /** The list of prepared statements associated with this thread */
    private List pStmts = new ArrayList();

    /**
     * Constructor - retrieves the database connection
     * 
     * @param driver
     *            the database driver
     * @param user
     *            the database user
     * @param password
     *            the database user password
     * @param url
     *            the database url
     * @throws Exception
     *             if it cannot connect to the database
     */
    public ThreadDBResource(String driver, String user, String password, String url) throws Exception {
        // Each instance owns its own connection, so statements prepared on it are never shared
        // across threads.
        conn = DB.getNewConnection(logger, driver, user, password, url);
    }

    /**
     * Prepare the SQL statement
     * 
     * @param stmtId
     *            the statement Id
     * @param sql
     *            the sql string
     * @return the prepared statement
     * @throws SQLException
     *             if there's an error
     */
    public PreparedStatement prepareStatement(int stmtId, String sql) throws SQLException {
        // stmtId is not stored. getPreparedStatement looks statements up by list position, so ids
        // must be prepared in order 0, 1, 2... to find the right statement.
        PreparedStatement pstmt = conn.prepareStatement(sql);
        pStmts.add(pstmt);
        return pstmt;
    }

    /**
     * Retrieve a prepared statement
     * 
     * @param stmtId
     *            the statement Id
     * @return the prepared statement associated with that Id
     */
    public PreparedStatement getPreparedStatement(int stmtId) {
        // Throws IndexOutOfBoundsException if no statement was prepared at this position.
        return (PreparedStatement) pStmts.get(stmtId);
    }

    /**
     * Executes the statements
     * 
     * @throws SQLException
     *             if there's an error
     */
    public void executeBatch() throws SQLException {
        int idx = 0;
        int[] results = new int[0];
        try {
            // Batches run in preparation order, so a statement that depends on rows from another
            // must be prepared after it.
            for (idx = 0; idx < pStmts.size(); idx++) {
                PreparedStatement pStmt = (PreparedStatement) pStmts.get(idx);
                results = pStmt.executeBatch();
            }
        } catch (SQLException e) {
            // idx is the failing statement. results still holds the counts of the last statement
            // that succeeded, or is empty if the first one failed.
            StringBuffer strBuf = new StringBuffer();
            for (int j = 0; j < results.length; j++) {
                strBuf.append(results[j]).append(" ");
            }
            logger.debug("Statement " + idx + " error status: " + strBuf.toString());
            throw e;
        }
    }

    /**
     * Method called to clear the batch caching
     * 
     * @throws SQLException
     *             if there's an error
     */
    public void clearBatch() throws SQLException {
        Iterator iter = pStmts.iterator();
        while (iter.hasNext()) {
            PreparedStatement pStmt = (PreparedStatement) iter.next();
            // Statements stay open so they can be filled and batched again after a commit.
            pStmt.clearParameters();
            pStmt.clearBatch();
        }
    }

    /**
     * Method called to commit the transaction
     * 
     * @throws SQLException
     *             if there's an error
     */
    public void commit() throws SQLException {
        // With auto-commit on, each statement is already committed, and calling commit would
        // throw.
        if (!conn.getAutoCommit()) {
            conn.commit();
        }
    }

    /**
     * Method called to rollback the transaction
     * 
     * @throws SQLException
     *             if there's an error
     */
    public void rollback() throws SQLException {
        conn.rollback();
    }

    /**
     * Reset the prepared statements, i.e., clear them
     */
    public void resetPreparedStatements() {
        pStmts = new ArrayList();
    }

    /**
     * Close all prepared statements
     */
    public void closeAllPreparedStatements() {
        // The list is replaced after closing, so closed statements are never handed out again.
        DB.closeIgnoreFailure(logger, pStmts);
        resetPreparedStatements();
    }

    /**
     * Close all connections
     */
    public void closeAllConnections() {
        DB.closeIgnoreFailure(logger, conn);
    }
}
