/*
 * Wraps a JDBC Statement so that every call is forwarded to the driver's statement, and calls,
 * results, SQL text and bound parameter values are logged through the owning SpyConnection when
 * its logger has debug enabled. The execute methods store the SQL, time the driver call with the
 * wall clock and report the elapsed milliseconds to the connection, for failed calls as well. Each
 * SQLException is logged through the connection and rethrown unchanged. When the vgnSpyTracker
 * system property is true, each instance records its creation stack in a static table shared by
 * all instances. Each close() then removes its own entry and logs the creation stacks of every
 * statement still open.
 */
package com.garderen.dbms;

import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class SpyStatement implements Statement
{
    //
    // implementation fields
    //
    private Statement mStmt;
    protected SpyConnection mConn;
    /**
     * The SQL text that logSQL prints. The execute methods overwrite it, addBatch appends to it,
     * and clearSQL empties it.
     */
    protected String mSQL;
    /**
     * Parameter values for logging only, never sent to the driver. Index i holds 1-based parameter
     * i+1, and gaps left by addParam hold null.
     */
    protected ArrayList mParamValues;
    /**
     * Set only after the driver's close() succeeds. Only finalize reads it; the public isClosed()
     * asks the driver instead.
     */
    private boolean isClosed;
    /**
     * Read once when the class loads, so changing the system property later has no effect on this
     * class.
     */
    protected static boolean spyTracker = false;
    /**
     * Maps each open statement's toString() to an exception that captured its creation stack. It
     * stays null when tracking is off, so every use is guarded by spyTracker.
     */
    protected static Hashtable hashTable = null;
    /**
     * Hashtable locks each call on its own, but close() removes an entry and then walks the keys.
     * Holding this lock keeps constructors from adding entries during that walk.
     */
    private static final Object hashTableLock = new Object();
    static {
        // Boolean.getBoolean is true only when the system property exists and equals "true",
        // ignoring case. A missing or other value leaves tracking off.
        spyTracker = Boolean.getBoolean("vgnSpyTracker");
        if (spyTracker){
            hashTable = new Hashtable();
        }
    }

    //
    // implementation constructor
    //

    public SpyStatement(Statement stmt, SpyConnection conn, String sql)
    {
        // The wrapper keeps references only; it does not copy or check stmt or conn. A null conn
        // makes the first logging call fail, because getLogger goes through mConn.
        mStmt = stmt;
        mConn = conn;
        mSQL = sql;
        mParamValues = new ArrayList();
        isClosed = false;
        if (spyTracker){
            try {
                // Throwing and catching at once fills the exception's stack trace with the
                // constructor's callers. It is stored, never rethrown, so close() can later show
                // where each open statement was created.
                throw new RuntimeException("call stack");
            } catch (final RuntimeException re) {
                synchronized (hashTableLock){
                    // The key is this.toString(), the same string close() uses to remove the
                    // entry. The two must match, or the entry stays in the table.
                    hashTable.put(this.toString(), re);
                }
                this.getLogger().debug("SpyConnection()" +
                                       this.toString());
            }
        }
    }

    public SpyStatement(Statement stmt, SpyConnection conn)
    {
        // Starting with an empty string makes logSQL print "[]" rather than "[null]" until an
        // execute method sets the SQL.
        this(stmt, conn, "");
    }

    // clear SQL statement list
    public void clearSQL()
    {
        // Clears the parameter values as well, so a later logSQL shows neither the old SQL nor the
        // old values.
        mSQL = "";
        mParamValues.clear();
    }

    // clear parameters
    public void clearMyParameters()
    {
        // Keeps mSQL, so the next logSQL prints the same SQL with an empty PARAM list.
        mParamValues.clear();
    }

    // add a parameter value at a 1-based position, padding gaps with null
    public void addParam(int pos, String value)
    {
        // Converts the 1-based position to a list index. pos must be at least 1: with 0 or less
        // the index is negative, the pos < count branch is taken, and set() throws
        // IndexOutOfBoundsException.
        pos--;
        int count = mParamValues.size();
        if (pos < count) {
            mParamValues.set(pos, value);
        } else {
            // Pads the list with nulls up to the target index. Example: an empty list and
            // addParam(3, "x") give pos 2 and count 0. The loop adds two nulls, then "x" lands at
            // index 2. A later addParam(2, "y") takes the set branch and replaces index 1.
            for (int i = pos - count; i > 0; --i) {
                mParamValues.add(null);
            }

            mParamValues.add(value);
        }
    }

    // debugging
    public void logTrace(String msg)
    {
        // These three helpers add no filtering of their own. They prefix the message and pass it
        // to the connection, which decides what reaches the log.
        mConn.logTrace("Statement." + msg);
    }

    public void logMethod(String msg)
    {
        mConn.logDebug("Statement." + msg);
    }

    public void logEx(String msg, SQLException ex)
    {
        mConn.logEx(msg, ex);
    }

    // print SQL and parameter values
    public void logSQL(String msg)
    {
        // Checked here as well as by the callers, so direct calls skip building the string when
        // debug is off.
        if (getLogger().isDebugEnabled()) {
            StringBuilder buf = new StringBuilder(1024);
            // Example output for msg "executeQuery", SQL "select 1" and values [a, null]:
            // executeQuery[select 1], PARAM[ 1=a 2=null].
            buf.append(msg).append('[').append(mSQL).append("], PARAM[");
            for (int i = 0; i < mParamValues.size(); ++i) {
                buf.append(' ')
                   .append(i + 1)
                   .append('=')
                   .append(mParamValues.get(i));
            }
            buf.append(']');
            mConn.logDebug(buf.toString());
        }
    }

    //
    // implementation
    //

    public ResultSet executeQuery(String sql, boolean suppressExceptionLogging)
        throws java.sql.SQLException
    {
        // Both start at 0, so the duration reported in finally is end minus start, whichever way
        // the try block leaves.
        long suspendedTime = 0;
        long suspendedTimeEnd = 0;        
        try
        {
            mSQL = sql;

            if (getLogger().isDebugEnabled())
            {
                logSQL("executeQuery");
            }

            // Only the driver call is timed; the logging before and after is left out of the
            // reported duration.
            suspendedTime = System.currentTimeMillis();
            ResultSet rs = mStmt.executeQuery(sql);
            suspendedTimeEnd = System.currentTimeMillis();
            if( getLogger( ).isDebugEnabled( ) )
            {
                logMethod("executeQuery returns successfully");
            }    
                
            return rs;
        }

        catch(java.sql.SQLException ex)
        {
            // Takes the end time on failure too, so time spent in failed queries is still added to
            // the connection's total.
            suspendedTimeEnd = System.currentTimeMillis();
            // A true flag lets callers that expect failures skip the error log. The exception is
            // still rethrown either way.
            if (!suppressExceptionLogging) logEx("executeQuery", ex);
            throw ex;

        }finally{
            // Runs on success and on SQLException. Each execute path reports its duration to the
            // connection exactly once this way.
            mConn.updateDbDuration(suspendedTimeEnd - suspendedTime);
        }
    }
    public int executeUpdate(String sql, boolean suppressExceptionLogging) throws java.sql.SQLException
    {
        long suspendedTime = 0;
        long suspendedTimeEnd = 0;
        try{
            // The inner try handles logging and rethrow, and the outer finally reports the
            // duration. The effect matches executeQuery's single try/catch/finally.
            try
            {
                mSQL = sql;
    
                if(getLogger().isDebugEnabled())
                {
                    logSQL("executeUpdate");
                }
    
                suspendedTime = System.currentTimeMillis();
                int result = mStmt.executeUpdate(sql);
                suspendedTimeEnd = System.currentTimeMillis();
                if(getLogger().isDebugEnabled())
                {
                    logMethod("executeUpdate returns " + result);
                }
    
                return result;
            }
    
            catch(java.sql.SQLException ex)
            {
                suspendedTimeEnd = System.currentTimeMillis();
                if (!suppressExceptionLogging) logEx("executeUpdate", ex);
                throw ex;
            }
        }finally{
            mConn.updateDbDuration(suspendedTimeEnd - suspendedTime);            
        }
    }

    /**
     * avoid resource leaks
     */
    public void finalize()
    {
        // Closes the driver statement only when close() never succeeded. Its SQLException is
        // swallowed, since there is no caller to receive it. The tracker entry is not removed
        // here, so a statement collected without close() keeps appearing in later open-statement
        // dumps.
        if (!isClosed) {
            try {
                mStmt.close();
            } catch(java.sql.SQLException ex) {
            }
        }
    }

    public ResultSet executeQuery(String sql)
        throws java.sql.SQLException
    {
        // The one-argument JDBC forms pass false, so their failures are always logged.
        return executeQuery(sql, false);
    }
    public int executeUpdate(String sql) throws SQLException
    {
        return executeUpdate(sql, false);
    }

    public void close() throws java.sql.SQLException
    {
        try
        {
            if (spyTracker){
                synchronized (hashTableLock){
                    // The entry is removed before the driver close. If mStmt.close() then throws,
                    // the statement no longer appears as open.
                    hashTable.remove(this.toString());
                    // Every close() dumps all remaining entries, not just its own. With many open
                    // statements, each close logs each remaining creation stack again.
                    if (hashTable.size()>0){
                        this.getLogger().debug("*********** OPEN STATEMENTS START *************************");
                        Enumeration keys = hashTable.keys();
                        while (keys.hasMoreElements()){
                            String key = (String)keys.nextElement();
                            RuntimeException re = (RuntimeException)hashTable.get(key);
                            // Passes the stored exception as the throwable, so the log shows where
                            // that still-open statement was created.
                            this.getLogger().debug(key, re);
                        }
                        this.getLogger().debug("*********** OPEN STATEMENTS STOP *************************");
                    }
                    else {
                        this.getLogger().debug("*********** OPEN STATEMENTS NONE *************************");
                    }
                }
            }

            mStmt.close();
            // Set after the driver call, so a failed close leaves finalize free to try again.
            isClosed = true;
        }

        catch(java.sql.SQLException ex)
        {
            logEx("close", ex);
            throw ex;
        }
    }

    public int getMaxFieldSize() throws java.sql.SQLException
    {
        try
        {
            int result;

            // Getters share one shape: ask the driver, log the result only when debug is on, and
            // on SQLException log through the connection and rethrow. A failed getter therefore
            // logs no value.
            result = mStmt.getMaxFieldSize();

            if(getLogger().isDebugEnabled())
            {
                logMethod("getMaxFieldSize() => " + result);
            }

            return result;
        }

        catch(java.sql.SQLException ex)
        {
            logEx("getMaxFieldSize", ex);
            throw ex;
        }
    }

    public void setMaxFieldSize(int max) throws java.sql.SQLException
    {
        try
        {
            // Setters log before delegating, so the requested value is recorded even when the
            // driver then rejects it.
            if(getLogger().isDebugEnabled())
            {
                logMethod("setMaxFieldSize(" + max + ')');
            }

            mStmt.setMaxFieldSize(max);
        }

        catch(java.sql.SQLException ex)
        {
            logEx("setMaxFieldSize", ex);
            throw ex;
        }
    }

    /**
     * retrieve the max rows number
     */
    public int getMaxRows() throws java.sql.SQLException
    {
        try
        {
            int result;

            result = mStmt.getMaxRows();
            
            if (getLogger().isDebugEnabled())
            {
                logMethod("getMaxRows() => " + result);
            }
            
            return result;
        }
        
        catch(java.sql.SQLException ex)
        {
            logEx("getMaxRows", ex);
            throw ex;            
        }
    }

    /**
     * set the max rows 
     */
    public void setMaxRows(int max) throws java.sql.SQLException
    {
        try
        {
            if (getLogger().isDebugEnabled())
            {
                logMethod("setMaxRows(" + max + ')');
            }
            
            mStmt.setMaxRows(max);
        }

        catch(java.sql.SQLException ex)
        {
            logEx("setMaxRows", ex);
            throw ex;
        }
    }

    /**
     * enable or disable parsing of the SQL
     */
    public void setEscapeProcessing(boolean enable) throws java.sql.SQLException
    {
        try
        {
            if (getLogger().isDebugEnabled())
            {
                logMethod("setEscapeProcessing(" + enable + ')');
            }            
            
            mStmt.setEscapeProcessing(enable);
        }

        catch(java.sql.SQLException ex)
        {
            logEx("setEscapeProcessing", ex);
            throw ex;
        }
    }
    
    /**
     * retrieves the timeout in seconds for queries
     */
    public int getQueryTimeout() throws java.sql.SQLException
    {
        try
        {
            int result;

            // In JDBC a timeout of 0 means no limit. The value comes straight from the driver.
            result = mStmt.getQueryTimeout();
            
            if (getLogger().isDebugEnabled())
            {
                logMethod("getQueryTimeout() => " + result);
            }
            
            return result;
        }

        catch(java.sql.SQLException ex)
        {
            logEx("getQueryTimeout", ex);
            throw ex;
        }
    }
    
    /**
     * set the timeout in seconds for queries
     */
    public void setQueryTimeout(int seconds) throws java.sql.SQLException
    {
        try
        {
            if(getLogger().isDebugEnabled())
            {
                logMethod("setQueryTimeout(" + seconds + ')');
            }
            
            mStmt.setQueryTimeout(seconds);
            
        }
        
        catch(java.sql.SQLException ex)
        {
            logEx("setQueryTimeout", ex);
            throw ex;
        }
    }
    
    /**
     * cancel execution
     */
    public void cancel() throws java.sql.SQLException
    {
        try
        {
            if(getLogger().isDebugEnabled())
            {
                logMethod("cancel()");
            }            
            
            // JDBC allows cancel to be called from another thread while an execute runs. This
            // wrapper adds no locking, so that depends on the driver and on the connection's
            // logging.
            mStmt.cancel();
            
        }
        catch(java.sql.SQLException ex)
        {
            logEx("cancel", ex);
            throw ex;
        }
    }

    /**
     * retrieve warning object
     */
    public java.sql.SQLWarning getWarnings() throws java.sql.SQLException
    {
        try
        {
            if (getLogger().isDebugEnabled())
            {
                logMethod("getWarnings()");
            }            
            
            // Only the call is logged, not the warning chain that is returned.
            return mStmt.getWarnings();
        }
        catch(java.sql.SQLException ex)
        {
            logEx("getWarnings", ex);
            throw ex;
        }
    }
    
    /**
     * clear warning object
     */
    public void clearWarnings() throws java.sql.SQLException
    {
        try
        {
            if (getLogger().isDebugEnabled())
            {
                logMethod("clearWarnings()");
            }
            
            mStmt.clearWarnings();
        }
        catch(java.sql.SQLException ex)
        {
            logEx("clearWarnings", ex);
            throw ex;
        }
    }
    
    /**
     * set the name of cursor
     */
    public void setCursorName(String name) throws java.sql.SQLException
    {
        try
        {
            if (getLogger().isDebugEnabled())
            {
                logMethod("setCursorName(" + name + ')');
            }
            
            mStmt.setCursorName(name);
        }
        catch(java.sql.SQLException ex)
        {
            logEx("setCursorName", ex);
            throw ex;
        }
    }
    
    /**
     * execute any SQL
     */
    public boolean execute(String sql) throws java.sql.SQLException
    {
        long suspendedTime = 0;
        long suspendedTimeEnd = 0;
        try
        {
            // Stored before running, so logSQL, and any later executeBatch log, shows this text.
            mSQL = sql;

            if (getLogger().isDebugEnabled())
            {
                logSQL("execute");
            }

            suspendedTime = System.currentTimeMillis();            
            boolean result = mStmt.execute(sql);
            suspendedTimeEnd = System.currentTimeMillis();            
            if( getLogger( ).isDebugEnabled( ) )
            {
                logMethod("execute returns " + result);
            }    
            return result;
        }

        catch(java.sql.SQLException ex)
        {
            suspendedTimeEnd = System.currentTimeMillis();            
            // Unlike executeQuery and executeUpdate, this form has no suppress flag and always
            // logs the failure.
            logEx("execute", ex);
            throw ex;
        }finally{
            mConn.updateDbDuration(suspendedTimeEnd - suspendedTime);
        }
    }

    /**
     * retrieve a result set
     */
    public java.sql.ResultSet getResultSet() throws java.sql.SQLException
    {
        try
        {
            if (getLogger().isDebugEnabled())
            {
                logMethod("getResultSet()");
            }
            
            // Returns the driver's ResultSet unwrapped, so calls on it are not logged here.
            return mStmt.getResultSet();
        }
        
        catch(java.sql.SQLException ex)
        {
            logEx("getResultSet", ex);
            throw ex;
        }
    }

    /**
     * retrieve the number of updated rows (attached to the current
     * statement)
     */
    public int getUpdateCount() throws java.sql.SQLException
    {
        try
        {
            int result;

            // By JDBC rules this is -1 when the current result is a ResultSet or there are no more
            // results.
            result = mStmt.getUpdateCount();
            
            if (getLogger().isDebugEnabled())
            {
                logMethod("getUpdateCount() => " + result);
            }
            
            return result;
        }

        catch(java.sql.SQLException ex)
        {
            logEx("getUpdateCount", ex);
            throw ex;
        }
    }

    /**
     * move query pointer to next result set, close the previous
     * result if necessary. return true (if result set is available)
     * false else.
     */
    public boolean getMoreResults() throws java.sql.SQLException
    {
        try
        {
            boolean result;

            // By JDBC rules this closes any open ResultSet from the previous result.
            result = mStmt.getMoreResults();
            
            if (getLogger().isDebugEnabled())
            {
                logMethod("getMoreResults() => " + result);
            }
            
            return result;
        }
        catch(java.sql.SQLException ex)
        {
            logEx("getMoreResults", ex);            
            throw ex;            
        }
    }

    /**
     * hint to the driver
     */
    public void setFetchDirection(int direction) throws java.sql.SQLException
    {
        try
        {
            if (getLogger().isDebugEnabled())
            {
                logMethod("setFetchDirection(" + direction + ')');
            }
            
            // JDBC treats this as a hint, so the driver may ignore the direction.
            mStmt.setFetchDirection(direction);
        }
        
        catch(java.sql.SQLException ex)
        {
            logEx("setFetchDirection", ex);
            throw ex;
        }
    }

    /**
     * Returns the direction for fetching rows from database tables
     */
    public int getFetchDirection() throws java.sql.SQLException
    {
        try
        {
            int result;

            result = mStmt.getFetchDirection();
            
            if (getLogger().isDebugEnabled())
            {
                logMethod("getFetchDirection() => " + result);
            }
            
            return result;
        }
        
        catch(java.sql.SQLException ex)
        {
            logEx("getFetchDirection", ex);
            throw ex;
        }
    }

    /**
     * set the fetch size
     */
    public void setFetchSize(int rows) throws java.sql.SQLException
    {
        try
        {
            if (getLogger().isDebugEnabled())
            {
                logMethod("setFetchSize(" + rows + ')');
            }
            
            // Like the direction, this is a hint the driver may ignore; 0 leaves the choice to the
            // driver.
            mStmt.setFetchSize(rows);
        }
        
        catch(java.sql.SQLException ex)
        {
            logEx("setFetchSize", ex);
            throw ex;
        }
    }

    /**
     * get the fetch size used
     */
    public int getFetchSize() throws java.sql.SQLException
    {
        try
        {
            int result;

            result = mStmt.getFetchSize();
            
            if (getLogger().isDebugEnabled())
            {
                logMethod("getFetchSize() => " + result);
            }
            
            return result;
        }

        catch(java.sql.SQLException ex)
        {
            logEx("getFetchSize", ex);
            throw ex;
        }
    }

    /**
     * get result set concurrency used
     */
    public int getResultSetConcurrency() throws java.sql.SQLException
    {
        try
        {
            int result;

            result = mStmt.getResultSetConcurrency();

            if (getLogger().isDebugEnabled())
            {
                logMethod("getResultSetConcurrency() => " + result);
            }
            
            return result;
        }
        catch(java.sql.SQLException ex)
        {
            logEx("getResultSetConcurrency", ex);
            throw ex;
        }
    }

    /**
     * get result set type used
     */
    public int getResultSetType() throws java.sql.SQLException
    {
        try
        {
            int result;

            result = mStmt.getResultSetType();
            
            if (getLogger().isDebugEnabled())
            {
                logMethod("getResultSetType() => " + result);
            }
            
            return result;
        }
        catch(java.sql.SQLException ex)
        {
            logEx("getResultSetType", ex);
            throw ex;
        }
    }

    /**
     * add a statement to the batch
     */
    public void addBatch(String sql) throws java.sql.SQLException
    {
        try
        {
            if (getLogger().isDebugEnabled())
            {
                logMethod("addBatch(sql)");
            }
            
            // Appends with no separator. After addBatch("a") and addBatch("b") on an empty mSQL,
            // it holds "ab". mParamValues is left unchanged.
            mSQL += sql;
            mStmt.addBatch(sql);
        }
        
        catch(java.sql.SQLException ex)
        {
            logEx("addBatch", ex);
            throw ex;
        }
    }

    /**
     * clear the batch rows
     */
    public void clearBatch() throws java.sql.SQLException
    {
        try
        {
            if (getLogger().isDebugEnabled())
            {
                logMethod("clearBatch()");
            }
            
            // Resets the logged SQL and parameters before the driver call, so they are cleared
            // even if mStmt.clearBatch() throws.
            clearSQL();
            mStmt.clearBatch();
        }
        
        catch(java.sql.SQLException ex)
        {
            logEx("clearBatch", ex);
            throw ex;
        }
    }

    /**
     * execute all the lines stored in the batch
     */
    public int[] executeBatch() throws java.sql.SQLException
    {
        long suspendedTime = 0;
        long suspendedTimeEnd = 0;
        try
        {
            if (getLogger().isDebugEnabled()) 
            {
                // Prints the batch text that addBatch built up. mSQL is not reset afterwards, so
                // it grows across batches until clearBatch or clearSQL.
                logSQL("executeBatch");
            }
            
            suspendedTime = System.currentTimeMillis();            
            int[] result = mStmt.executeBatch();
            suspendedTimeEnd = System.currentTimeMillis();            
            if (getLogger().isDebugEnabled())
            {
                // Presizes at 16 characters per entry (length shifted left by 4). Three results
                // give 48, which the builder grows past if needed.
                StringBuilder buf = new StringBuilder(result.length << 4);
                buf.append ("executeBatch returns");
                // Example for results {1, 0}: "executeBatch returns result[0]=1 result[1]=0".
                for (int i = 0; i < result.length; ++i) {
                    buf.append(" result[")
                       .append(i)
                       .append("]=")
                       .append(result[i]);
                }
                logMethod(buf.toString());
            }
            
            return result;
        }
        catch(java.sql.SQLException ex)
        {
            // A batch that fails part way still reports its elapsed time. Any partial update
            // counts the driver attaches to the exception are not logged.
            suspendedTimeEnd = System.currentTimeMillis();                                    
            logEx("executeBatch", ex);
            throw ex;
        }finally{
            mConn.updateDbDuration(suspendedTimeEnd - suspendedTime);
        }
    }
    
    public Connection getConnection() throws java.sql.SQLException
    {
        if (getLogger().isDebugEnabled())
        {
            logMethod("getConnection()");
        }
        
        // Returns the SpyConnection wrapper, not mStmt.getConnection(). Callers therefore get the
        // same object that owns this statement's logger and timing.
        return mConn;
    }
    
    public boolean getMoreResults(int current) throws SQLException 
    {
        try 
        {
            if (getLogger().isDebugEnabled())
            {
                logMethod("getMoreResults(" + current + ')');
            }
            
            // current is one of the JDBC constants that say what happens to the open ResultSet. It
            // is logged only as its number.
            return mStmt.getMoreResults(current);
            
        } 
        catch (SQLException ex) 
        {
            logEx("getMoreResults", ex);
            throw ex;
        }
    }
    
    public ResultSet getGeneratedKeys() throws SQLException 
    {
        try 
        {
            if (getLogger().isDebugEnabled())
            {
                logMethod("getGeneratedKeys()");
            }
            

            // Like getResultSet, the keys ResultSet is returned without a wrapper.
            return mStmt.getGeneratedKeys();
        } 
        catch (SQLException ex) 
        {
            logEx("getGeneratedKeys", ex);
            throw ex;
        }
    }

    public int executeUpdate(String sql, int autoGeneratedKeys) 
        throws SQLException 
    {
        long suspendedTime = 0;
        long suspendedTimeEnd = 0;
        try 
        {
            // These key-returning overloads follow the same store, log, time and report steps as
            // executeUpdate(String, boolean), without the suppress flag.
            mSQL = sql;

            if (getLogger().isDebugEnabled())
            {
                logSQL("executeUpdate");
            }
            suspendedTime = System.currentTimeMillis();                        
            int result = mStmt.executeUpdate(sql, autoGeneratedKeys);
            suspendedTimeEnd = System.currentTimeMillis();                                    

            if (getLogger().isDebugEnabled())
            {
                logMethod("executeUpdate returns " + result);
            }
            
            return result;
        } 
        catch (SQLException ex) 
        {
            suspendedTimeEnd = System.currentTimeMillis();                                                
            // Always logged: these overloads take no suppress flag.
            logEx("executeUpdate", ex);
            throw ex;
        }finally{
            mConn.updateDbDuration(suspendedTimeEnd - suspendedTime);
        }
    }

    public int executeUpdate(String sql, int[] columnIndexes) 
        throws SQLException 
    {
        long suspendedTime = 0;
        long suspendedTimeEnd = 0;
        try 
        {
            mSQL = sql;

            if (getLogger().isDebugEnabled())
            {
                logSQL("executeUpdate");
            }
            
            suspendedTime = System.currentTimeMillis();                        
            int result = mStmt.executeUpdate(sql, columnIndexes);
            suspendedTimeEnd = System.currentTimeMillis();                                                
            if (getLogger().isDebugEnabled())
            {
                logMethod("executeUpdate returns " + result);
            }
            
            return result;
        } 
        catch (SQLException ex) 
        {
            suspendedTimeEnd = System.currentTimeMillis();                                                
            logEx("executeUpdate", ex);
            throw ex;
        }finally{
            mConn.updateDbDuration(suspendedTimeEnd - suspendedTime);
        }
    }

    public int executeUpdate(String sql, String[] columnNames) 
        throws SQLException 
    {
        long suspendedTime = 0;
        long suspendedTimeEnd = 0;        
        try 
        {
            mSQL = sql;

            if (getLogger().isDebugEnabled())
            {
                logSQL("executeUpdate");
            }
            
            suspendedTime = System.currentTimeMillis();            
            int result = mStmt.executeUpdate(sql, columnNames);
            suspendedTimeEnd = System.currentTimeMillis();                                                
            if (getLogger().isDebugEnabled())
            {
                logMethod("executeUpdate returns " + result);
            }
            
            return result;
        } 
        catch (SQLException ex) 
        {
            suspendedTimeEnd = System.currentTimeMillis();                                                            
            logEx("executeUpdate", ex);
            throw ex;
        }finally{
           mConn.updateDbDuration(suspendedTimeEnd - suspendedTime);            
        }   
    }
    
    public boolean execute(String sql, int autoGeneratedKeys)
        throws SQLException 
    {
        long suspendedTime = 0;
        long suspendedTimeEnd = 0;
        try 
        {
            mSQL = sql;

            if (getLogger().isDebugEnabled())
            {
                logSQL("execute");
            }
            
            suspendedTime = System.currentTimeMillis();            
            boolean result = mStmt.execute(sql, autoGeneratedKeys);
            suspendedTimeEnd = System.currentTimeMillis();                                                            
            if( getLogger( ).isDebugEnabled( ) )
            {
                logMethod("execute returns " + result);
            }

            return result;
        } 
        catch (SQLException ex) 
        {
            suspendedTimeEnd = System.currentTimeMillis();                                                                        
            logEx("execute", ex);
            throw ex;
        }finally{
            mConn.updateDbDuration(suspendedTimeEnd - suspendedTime);
        }
    }

    public boolean execute(String sql, int[] columnIndexes) 
        throws SQLException 
    {
        long suspendedTime = 0;
        long suspendedTimeEnd = 0;        
        try 
        {
            mSQL = sql;

            if (getLogger().isDebugEnabled())
            {
                logSQL("execute");
            }
            
            suspendedTime = System.currentTimeMillis();            
            boolean result = mStmt.execute(sql, columnIndexes);
            suspendedTimeEnd = System.currentTimeMillis();                                                                        
            if( getLogger( ).isDebugEnabled( ) )
            {
                logMethod("execute returns " + result);
            }
            
            return result;
        } 
        catch (SQLException ex) 
        {
            suspendedTimeEnd = System.currentTimeMillis();                                                                        
            logEx("execute", ex);
            throw ex;
        }finally{
            mConn.updateDbDuration(suspendedTimeEnd - suspendedTime);            
        }
    }

    public boolean execute(String sql, String[] columnNames) 
        throws SQLException 
    {
        long suspendedTime = 0;
        long suspendedTimeEnd = 0;        
        try 
        {
            mSQL = sql;

            if (getLogger().isDebugEnabled())
            {
                logSQL("execute");
            }

            suspendedTime = System.currentTimeMillis();                        
            boolean result = mStmt.execute(sql, columnNames);
            suspendedTimeEnd = System.currentTimeMillis();                                                                        
            if( getLogger( ).isDebugEnabled( ) )
            {
                logMethod("execute returns " + result);
            }
            
            return result;
        } 
        catch (SQLException ex) 
        {
            suspendedTimeEnd = System.currentTimeMillis();                                                                                    
            logEx("execute", ex);
            throw ex;
        }finally{
            mConn.updateDbDuration(suspendedTimeEnd - suspendedTime);
        }
    }

    public int getResultSetHoldability() throws SQLException 
    {
        try 
        {
            if (getLogger().isDebugEnabled())
            {
                logMethod("getResultSetHoldability()");
            }
            
            // Logs the call but not the returned holdability constant.
            return mStmt.getResultSetHoldability();
        } 
        catch (SQLException ex) 
        {
            logEx("getResultSetHoldability", ex);
            throw ex;
        }
    }

    public boolean isClosed() throws SQLException
    {
        // Asks the driver rather than the isClosed field. It also reports true when the driver
        // closed the statement without close() being called here.
        return mStmt.isClosed();
    }

    public <T> T unwrap(Class<T> iface) throws SQLException
    {
        // The JDBC wrapper methods skip this class's logging and answer for the driver's
        // statement, not for this wrapper.
        return mStmt.unwrap(iface);
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException
    {
        return mStmt.isWrapperFor(iface);
    }

    public void setPoolable(boolean poolable) throws SQLException
    {
        // This and the methods below delegate with no logging and no exception handling, so their
        // SQLExceptions reach the caller unlogged.
        mStmt.setPoolable(poolable);
    }

    public boolean isPoolable() throws SQLException
    {
        return mStmt.isPoolable();
    }

    public void closeOnCompletion() throws SQLException
    {
        mStmt.closeOnCompletion();
    }

    public boolean isCloseOnCompletion() throws SQLException
    {
        return mStmt.isCloseOnCompletion();
    }

    protected ContextLogger getLogger()
    {
        // Each logging decision in this class uses the connection's logger, so turning on debug
        // for the connection also turns on statement logging.
        return mConn.getLogger();
    }
}
