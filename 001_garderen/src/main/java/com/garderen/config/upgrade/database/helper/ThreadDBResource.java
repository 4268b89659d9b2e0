/*
 * Holds one JDBC connection and an ordered list of prepared statements made on it, so a caller can
 * queue batched rows into several statements and then run, clear, commit or roll them back
 * together. Statements are appended in the order prepareStatement is called, and
 * getPreparedStatement looks them up by that list position. executeBatch runs the batches in list
 * order, and commit and rollback go through DbUtil on the same connection. resetPreparedStatements
 * closes the list and starts an empty one, while closeAllConnections closes only the connection.
 */
package com.garderen.config.upgrade.database.helper;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Thread Utility class for database related methods.
 */
public class ThreadDBResource
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(ThreadDBResource.class);
    private Connection conn;
    /**
     * List position is the order of preparation; it is the only key getPreparedStatement has.
     */
    private List pStmts = new ArrayList();
    
    /**
     * Built by the private constructor, so its conn stays null; every caller of getEmptyInstance
     * gets this same object.
     */
    private static final ThreadDBResource INSTANCE = new ThreadDBResource();

    private ThreadDBResource()
    {       
    }
    
    public static ThreadDBResource getEmptyInstance()
    {
        return INSTANCE;
    }
    
    /**
     * Each instance built this way opens its own connection through DbUtil; a failure there
     * propagates and no object is made.
     */
    public ThreadDBResource(String driver, String url, Properties driverProps) throws Exception
    {
        conn = DbUtil.getNewConnection(logger, driver,url,driverProps);
    }

    /**
     * stmtId is not used here: the statement always goes to the end of the list. With writeToLog
     * set, the SQL text is logged at debug level first.
     */
    public PreparedStatement prepareStatement(int stmtId, String sql, boolean writeToLog) throws SQLException
    {
        if(writeToLog)
            logger.debug(sql);
        PreparedStatement pstmt = conn.prepareStatement(sql);
        pStmts.add(pstmt);
        return pstmt;
    }
    
    /**
     * stmtId is treated as a list index, so it only finds the right statement when ids were
     * prepared as 0, 1, 2 in that order; an index past the end throws IndexOutOfBoundsException.
     */
    public PreparedStatement getPreparedStatement(int stmtId)
    {
        return (PreparedStatement) pStmts.get(stmtId);
    }
    
    public void executeBatch() throws SQLException
    {
        // idx lives outside the loop so the catch block can report which statement's batch failed.
        int idx = 0;
        int[] results = new int[0];
        try
        {
            for(idx=0; idx < pStmts.size(); ++idx)
            {
                PreparedStatement pStmt = (PreparedStatement) pStmts.get(idx);
                results = pStmt.executeBatch();
            }
        }
        catch (SQLException e)
        {
            // results still holds the counts from the last statement that completed, or is empty
            // if the first one failed. Batches of earlier statements have already run and are not
            // undone here; the exception is rethrown after logging.
            StringBuffer strBuf = new StringBuffer();
            for(int j=0; j< results.length; ++j)
                strBuf.append(results[j]).append(" ");
            logger.debug("Statement " + idx + " error status: " + strBuf.toString());
            throw e;
        }
    }
    
    public void clearBatch() throws SQLException
    {
        for(Iterator iter = pStmts.iterator();iter.hasNext();)
        {
            PreparedStatement pStmt = (PreparedStatement) iter.next();
            // Parameters and queued batch are cleared but the statements stay open for the next
            // round of rows.
            pStmt.clearParameters();
            pStmt.clearBatch();
        }        
    }
    
    public void commit() throws SQLException
    {
        DbUtil.commit(logger, conn);
    }
    
    public void rollback() throws SQLException
    {
        DbUtil.rollback(logger, conn);
    }
    
    public void resetPreparedStatements()
    {
        DbUtil.closeIgnoreFailure(logger, pStmts);
        // A fresh list means statements prepared afterwards are indexed from 0 again.
        pStmts = new ArrayList();
    }
    
    public void closeAllPreparedStatements()
    {
        resetPreparedStatements();
    }
    
    public void closeAllConnections()
    {
        DbUtil.closeIgnoreFailure(logger, conn);
    }
}
