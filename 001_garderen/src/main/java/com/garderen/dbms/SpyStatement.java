/*
 * Wraps a JDBC Statement so that each call is forwarded to the driver statement while the owning
 * SpyConnection logs it. Execute calls are logged at debug level and pass their elapsed
 * milliseconds to updateDbDuration, many getters and setters are logged at trace level, and
 * SQLExceptions go through logEx before being rethrown, unless a caller suppresses that. The last
 * SQL text and a list of 1-based parameter values are kept so getSQLForDisplay can show what ran.
 * When the vgnSpyTracker system property is true at class load, a shared static map holds one
 * RuntimeException per open statement. Entries are added in the constructor and removed in close,
 * which then dumps whatever is left.
 */
package com.garderen.dbms;

import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class SpyStatement implements Statement {

    /**
     * Property that when set causes statements to be logged with a stack trace.
     */
    public static String SPY_STACK_TRACE = "com.garderen.vgnSpyStackTrace";

    /**
     * The driver statement that the JDBC methods forward to.
     */
    private Statement mStmt;
    protected SpyConnection mConn;
    /**
     * Last SQL passed to an execute method, or the batch text built by addBatch. It is read by
     * getSQLForDisplay and by the executeBatch log line.
     */
    protected String mSQL;
    /**
     * Parameter values kept only for display: position 0 holds parameter 1, and positions that
     * addParam skips hold null.
     */
    protected ArrayList<String> mParamValues;
    /**
     * Set by close even when the driver close fails, and read only by finalize; isClosed() asks
     * the driver instead.
     */
    private boolean isClosed;

    /**
     * Throwable wrapper for SQL statements for displaying stack traces. 
     *
     */
    @SuppressWarnings("serial")
    private class VgnSpyStackTrace extends Exception {

        /**
         * Created only to be handed to logDebug so the log records the call stack at the point of
         * logMethod; it is never thrown.
         */
        @SuppressWarnings("synthetic-access")
        private VgnSpyStackTrace() {
            super("SQL statement invocation stack trace.");
        }
    }

    /**
     * Takes the driver statement, its owning connection and the SQL text to show for it.
     */
    public SpyStatement(Statement stmt, SpyConnection conn, String sql) {
        mStmt = stmt;
        mConn = conn;
        mSQL = sql;
        mParamValues = new ArrayList<String>();
        isClosed = false;
        if (spyTracker) {
            // The exception is created here so its stack marks where this statement was opened;
            // keying by toString lets close find and remove it.
            hashTable.put(this.toString(), new RuntimeException("call stack"));
            getLogger().debug("SpyConnection()"+this.toString());
        }
    }

    public SpyStatement(Statement stmt, SpyConnection conn) {
        // Starts with empty SQL text, so a later addBatch yields text that begins with "; ".
        this(stmt, conn, "");
    }

    /**
     * Resets both the shown SQL and the parameter values; clearBatch relies on this.
     */
    public void clearSQL() {
        mSQL = "";
        mParamValues.clear();
    }

    /**
     * Clears only the parameter values and keeps mSQL for display.
     */
    public void clearMyParameters() {
        mParamValues.clear();
    }

    /**
     * Stores the value for a 1-based parameter index, either overwriting an existing slot or
     * growing the list with null gaps. With two values held, addParam(5, "x") gives index 4 and
     * holes 4 - 2 = 2, so two nulls are added and "x" lands at position 4, displayed as 5=x. An
     * index below 1 turns negative, and set then throws IndexOutOfBoundsException.
     */
    public void addParam(int index, String value) {
        index--;
        int size = mParamValues.size();
        if (index < size) {
            mParamValues.set(index, value);
        } else {
            // Pads from the current end up to the target so that each list position matches its
            // parameter number.
            for (int holes = index - size; holes > 0; --holes) {
                mParamValues.add(null);
            }
            mParamValues.add(value);
        }
    }

    /**
     * Trace-level test, the same check that isLogTraceMethodEnabled and isLogTraceSQLEnabled make.
     */
    public boolean isLogTraceEnabled() {
        return mConn.isLogTraceEnabled();
    }

    /**
     * The "Statement." prefix lets the connection's log tell statement calls apart from its own.
     */
    public void logTrace(String msg) {
        if (isLogTraceEnabled())
            mConn.logTrace("Statement." + msg);
    }

    /**
     * Debug-level test, the same one isLogSQLEnabled makes.
     */
    public boolean isLogMethodEnabled() {
        return mConn.isLogDebugEnabled();
    }

    private boolean isLogStackTraceEnabled() {
        // Read on every call rather than cached, so a change to the property takes effect on the
        // next call.
        return Boolean.getBoolean(SPY_STACK_TRACE);
    }

    /**
     * Logs at debug level with the "Statement." prefix. When the stack-trace property is on, a
     * fresh VgnSpyStackTrace is attached so the log shows who issued the call.
     */
    public void logMethod(String msg) {
        if (isLogMethodEnabled()) {
            if (isLogStackTraceEnabled()) {
                mConn.logDebug("Statement." + msg, (new VgnSpyStackTrace()));
            } else {
                mConn.logDebug("Statement." + msg);
            }
        }
    }

    public boolean isLogTraceMethodEnabled() {
        return mConn.isLogTraceEnabled();
    }

    /**
     * Behaves like logTrace; the forwarding methods in this class call this one.
     */
    public void logTraceMethod(String msg) {
        if (isLogTraceMethodEnabled()) {
            mConn.logTrace("Statement." + msg);
        }
    }

    /**
     * Hands the description and the exception to the connection; every caller rethrows afterwards.
     */
    public void logEx(String methodName, SQLException ex) {
        mConn.logEx(methodName, ex);
    }

    /**
     * Builds "[sql], PARAM[...]", numbering each value from 1 and separating them with a space.
     * For mSQL "select ?" with values "a" and null the result is "[select ?], PARAM[1=a 2=null]";
     * with no values it is "[select ?], PARAM[]". The builder itself is returned so callers can
     * append to it.
     */
    public StringBuilder getSQLForDisplay() {
        StringBuilder sb = new StringBuilder(1024);
        sb.append('[').append(this.mSQL).append("], PARAM[");
        if (mParamValues != null) {
            int index = 0;
            for (String paramValue : mParamValues) {
                if (index > 0) {
                    sb.append(' ');
                }
                index++;
                sb.append(index).append('=').append(paramValue);
            }
        }
        sb.append(']');
        return sb;
    }

    /**
     * Same debug test as isLogMethodEnabled; logSQL and logTraceSQL differ only in the level they
     * log at.
     */
    public boolean isLogSQLEnabled() {
        return mConn.isLogDebugEnabled();
    }

    /**
     * The method text is joined directly to the display text with no separator, so callers supply
     * any spacing they need.
     */
    public void logSQL(String method) {
        if (isLogSQLEnabled()) {
            mConn.logDebug(method + getSQLForDisplay());
        }
    }

    public boolean isLogTraceSQLEnabled() {
        return mConn.isLogTraceEnabled();
    }

    public void logTraceSQL(String method) {
        if (isLogTraceSQLEnabled()) {
            mConn.logTrace(method + getSQLForDisplay());
        }
    }

    /**
     * The flag lets callers skip logEx for an expected failure; the exception is still rethrown
     * and the duration still reported.
     */
    public ResultSet executeQuery(String sql, boolean suppressExceptionLogging) throws SQLException {
        long start = 0;
        long end = 0;
        try {
            start = System.currentTimeMillis();
            // Stored before the driver runs, so getSQLForDisplay shows this SQL even when the call
            // fails.
            mSQL = sql;
            ResultSet rs = mStmt.executeQuery(sql);
            // Taken as soon as the driver returns, so the logging below is not counted in the
            // duration.
            end = System.currentTimeMillis();
            if (isLogMethodEnabled()) {
                logMethod("executeQuery [" + sql + "] returns successfully");
            }
            return rs;
        } catch (SQLException ex) {
            // The end time is taken on failure too, so time spent before the error is still
            // reported.
            end = System.currentTimeMillis();
            if (!suppressExceptionLogging) {
                logEx("executeQuery [" + sql + ']', ex);
            }
            throw ex;
        } finally {
            // Runs on success and on SQLException alike, passing the elapsed milliseconds to the
            // connection.
            mConn.updateDbDuration(end - start);
        }
    }

    /**
     * Follows the same timing, logging and suppression rules as the two-argument executeQuery, and
     * also logs the returned row count.
     */
    public int executeUpdate(String sql, boolean suppressExceptionLogging) throws SQLException {
        long start = 0;
        long end = 0;

        try {
            start = System.currentTimeMillis();
            mSQL = sql;
            int result = mStmt.executeUpdate(sql);
            end = System.currentTimeMillis();
            if (isLogMethodEnabled()) {
                logMethod("executeUpdate [" + sql + "] returns " + result);
            }
            return result;
        } catch (SQLException ex) {
            end = System.currentTimeMillis(); // record time at exception
            if (!suppressExceptionLogging) {
                logEx("executeUpdate [" + sql + ']', ex);
            }
            throw ex;
        } finally {
            mConn.updateDbDuration(end - start);
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#executeQuery(java.lang.String)
     */
    @Override
    public ResultSet executeQuery(String sql) throws SQLException {
        // The standard JDBC entry point never suppresses logging, so failures always reach logEx.
        return executeQuery(sql, false);
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#executeUpdate(java.lang.String)
     */
    @Override
    public int executeUpdate(String sql) throws SQLException {
        return executeUpdate(sql, false);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#finalize()
     */
    @Override
    public void finalize() {
        // Closes the driver statement if close was never called and ignores its errors. The
        // tracker entry is not removed here, so it keeps appearing in later open-statement dumps.
        try {
            if (!isClosed) {
                try {
                    mStmt.close();
                } catch (SQLException ignore) {
                    // ignore
                }
            }
        } finally {
            try {
                // Always runs, and any failure is swallowed so finalization never throws.
                super.finalize();
            } catch (Throwable ignore) {
                // ignore
            }
        }
    }

    /**
     * Fixed at class load from the vgnSpyTracker system property; every use of hashTable in this
     * class checks it first.
     */
    protected static boolean spyTracker = false;
    /**
     * Null unless tracking is on. Keys are statement toString values and values are exceptions
     * created at construction. It is shared by all instances, hence the concurrent map.
     */
    protected static ConcurrentMap<String, RuntimeException> hashTable = null;

    static {
        spyTracker = Boolean.getBoolean("vgnSpyTracker");
        if (spyTracker) {
            hashTable = new ConcurrentHashMap<String, RuntimeException>();
        }
    }

    @Override
    public void close() throws SQLException {
        // The tracker work has its own try that catches Throwable, so a logging failure is logged
        // as an error and never stops the driver statement from closing.
        try {
            if (spyTracker) {
                // Removed before the dump, so the statement being closed is not listed.
                hashTable.remove(this.toString());
                ContextLogger logger = getLogger();
                if (logger.isDebugEnabled()) {
                    if (hashTable.size() > 0) {
                        logger.debug("*********** OPEN STATEMENTS START *************************");
                        Iterator<Map.Entry<String, RuntimeException>> itor = hashTable.entrySet().iterator();
                        while(itor.hasNext()) {
                            Map.Entry<String, RuntimeException> e = itor.next();
                            // Logs each key together with its recorded exception, which prints the
                            // stack where that still-open statement was created.
                            logger.debug(e.getKey(), e.getValue());
                        }
                        logger.debug("*********** OPEN STATEMENTS STOP *************************");
                    } else {
                        logger.debug("*********** OPEN STATEMENTS NONE *************************");
                    }
                }
            }
        } catch (Throwable e) {
            getLogger().error(e.getMessage(), e);
        }
        try {
            if ( mStmt != null ) {
                mStmt.close();
            }
        } catch (SQLException ex) {
            logEx("close", ex);
            // The exception is logged and rethrown, and the finally block still marks this wrapper
            // closed so finalize does not close it again.
            throw ex;
        } finally {
            isClosed = true;
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#getMaxFieldSize()
     */
    @Override
    public int getMaxFieldSize() throws SQLException {
        // This is the getter pattern: forward the call, trace the result, and log then rethrow any
        // SQLException.
        try {
            int result = mStmt.getMaxFieldSize();
            if (isLogTraceMethodEnabled()) {
                logTraceMethod("getMaxFieldSize() => " + result);
            }
            return result;
        } catch (SQLException ex) {
            logEx("getMaxFieldSize", ex);
            throw ex;
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#setMaxFieldSize(int)
     */
    @Override
    public void setMaxFieldSize(int max) throws SQLException {
        try {
            // only pass the value on to the driver when it changes
            int currMaxFieldSize = mStmt.getMaxFieldSize();

            // A trace line is written only when a change is sent, so repeating the same value
            // leaves no log; the check costs one extra driver read per call.
            if (currMaxFieldSize != max) {
                if (isLogTraceMethodEnabled()) {
                    logTraceMethod("setMaxFieldSize(" + max + ')');
                }
                mStmt.setMaxFieldSize(max);
            }
        } catch (SQLException ex) {
            logEx("setMaxFieldSize(" + max + ')', ex);
            throw ex;
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#getMaxRows()
     */
    @Override
    public int getMaxRows() throws SQLException {
        try {
            int result = mStmt.getMaxRows();
            if (isLogTraceMethodEnabled()) {
                logTraceMethod("getMaxRows() => " + result);
            }
            return result;
        } catch (SQLException ex) {
            logEx("getMaxRows", ex);
            throw ex;
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#setMaxRows(int)
     */
    @Override
    public void setMaxRows(int max) throws SQLException {
        try {
            // Same compare-before-set rule as setMaxFieldSize; setQueryTimeout, setFetchDirection,
            // setFetchSize and setPoolable follow it too.
            int currMaxRows = mStmt.getMaxRows();
            if (currMaxRows != max) {
                if (isLogTraceMethodEnabled()) {
                    logTraceMethod("setMaxRows(" + max + ')');
                }
                mStmt.setMaxRows(max);
            }
        } catch (SQLException ex) {
            logEx("setMaxRows(" + max + ')', ex);
            throw ex;
        }
    } 

    /* (non-Javadoc)
     * @see java.sql.Statement#setEscapeProcessing(boolean)
     */
    @Override
    public void setEscapeProcessing(boolean enable) throws SQLException {
        try {
            if (isLogTraceMethodEnabled()) {
                logTraceMethod("setEscapeProcessing(" + enable + ')');
            }
            // Forwarded every time, with no comparison against the current value.
            mStmt.setEscapeProcessing(enable);
        } catch (SQLException ex) {
            logEx("setEscapeProcessing(" + enable + ')', ex);
            throw ex;
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#getQueryTimeout()
     */
    @Override
    public int getQueryTimeout() throws SQLException {
        try {
            int result = mStmt.getQueryTimeout();
            if (isLogTraceMethodEnabled()) {
                logTraceMethod("getQueryTimeout() => " + result);
            }
            return result;
        } catch (SQLException ex) {
            logEx("getQueryTimeout", ex);
            throw ex;
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#setQueryTimeout(int)
     */
    @Override
    public void setQueryTimeout(int seconds) throws SQLException {
        try {
            int currQueryTimeout = mStmt.getQueryTimeout();

            if (currQueryTimeout != seconds) {
                if (isLogTraceMethodEnabled()) {
                    logTraceMethod("setQueryTimeout(" + seconds + ')');
                }
                mStmt.setQueryTimeout(seconds);
            }
        } catch (SQLException ex) {
            logEx("setQueryTimeout(" + seconds + ')', ex);
            throw ex;
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#cancel()
     */
    @Override
    public void cancel() throws SQLException {
        try {
            // Not traced; only a failure is logged.
            mStmt.cancel();
        } catch (SQLException ex) {
            logEx("cancel", ex);
            throw ex;
        }
    } 

    /* (non-Javadoc)
     * @see java.sql.Statement#getWarnings()
     */
    @Override
    public SQLWarning getWarnings() throws SQLException {
        try {
            // Warnings come straight from the driver statement and are not logged.
            return mStmt.getWarnings();
        } catch (SQLException ex) {
            logEx("getWarnings", ex);
            throw ex;
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#clearWarnings()
     */
    @Override
    public void clearWarnings() throws SQLException {
        try {
            if (isLogTraceMethodEnabled()) {
                logTraceMethod("clearWarnings");
            }
            mStmt.clearWarnings();
        } catch (SQLException ex) {
            logEx("clearWarnings", ex);
            throw ex;
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#setCursorName(java.lang.String)
     */
    @Override
    public void setCursorName(String name) throws SQLException {
        try {
            if (isLogTraceMethodEnabled()) {
                logTraceMethod("setCursorName(" + name + ')');
            }
            mStmt.setCursorName(name);
        } catch (SQLException ex) {
            logEx("setCursorName(" + name + ')', ex);
            throw ex;
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#execute(java.lang.String)
     */
    @Override
    public boolean execute(String sql) throws SQLException {
        // Unlike executeQuery and executeUpdate(String), there is no suppression option here, so
        // every failure goes to logEx.
        long start = 0;
        long end = 0;
        try {
            start = System.currentTimeMillis();
            mSQL = sql;
            boolean result = mStmt.execute(sql);
            end = System.currentTimeMillis();
            if (isLogMethodEnabled()) {
                logMethod("execute [" + sql + "] returns " + result);
            }
            return result;
        } catch (SQLException ex) {
            end = System.currentTimeMillis(); // record time at exception
            logEx("execute [" + sql + "] returns ", ex);
            throw ex;
        } finally {
            mConn.updateDbDuration(end - start);
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#getResultSet()
     */
    @Override
    public ResultSet getResultSet() throws SQLException {
        try {
            return mStmt.getResultSet();
        } catch (SQLException ex) {
            logEx("getResultSet", ex);
            throw ex;
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#getUpdateCount()
     */
    @Override
    public int getUpdateCount() throws SQLException {
        try {
            if (isLogTraceMethodEnabled()) {
                // With tracing on, the driver is asked twice, once for the log text and again for
                // the returned value.
                logTraceMethod("getUpdateCount() => " + mStmt.getUpdateCount());
            }
            return mStmt.getUpdateCount();
        } catch (SQLException ex) {
            logEx("getUpdateCount", ex);
            throw ex;
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#getMoreResults()
     */
    @Override
    public boolean getMoreResults() throws SQLException {
        try {
            // Not traced on success, unlike getMoreResults(int).
            boolean result = mStmt.getMoreResults();
            return result;
        } catch (SQLException ex) {
            logEx("getMoreResults", ex);
            throw ex;
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#setFetchDirection(int)
     */
    @Override
    public void setFetchDirection(int direction) throws SQLException {
        try {
            int currFetchDirection = mStmt.getFetchDirection();

            if (currFetchDirection != direction) {
                if (isLogTraceMethodEnabled()) {
                    logTraceMethod("setFetchDirection(" + direction + ')');
                }
                mStmt.setFetchDirection(direction);
            }
        } catch (SQLException ex) {
            logEx("setFetchDirection(" + direction + ')', ex);
            throw ex;
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#getFetchDirection()
     */
    @Override
    public int getFetchDirection() throws SQLException {
        try {
            // The fetch getters here return the driver value without tracing it.
            return mStmt.getFetchDirection();
        } catch (SQLException ex) {
            logEx("getFetchDirection", ex);
            throw ex;
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#setFetchSize(int)
     */
    @Override
    public void setFetchSize(int rows) throws SQLException {
        try {
            int currFetchSize = mStmt.getFetchSize();
            if (currFetchSize != rows) {
                if (isLogTraceMethodEnabled()) {
                    logTraceMethod("setFetchSize(" + rows + ')');
                }
                mStmt.setFetchSize(rows);
            }
        } catch (SQLException ex) {
            logEx("setFetchSize(" + rows + ')', ex);
            throw ex;
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#getFetchSize()
     */
    @Override
    public int getFetchSize() throws SQLException {
        try {
            return mStmt.getFetchSize();
        } catch (SQLException ex) {
            logEx("getFetchSize", ex);
            throw ex;
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#getResultSetConcurrency()
     */
    @Override
    public int getResultSetConcurrency() throws SQLException {
        try {
            return mStmt.getResultSetConcurrency();
        } catch (SQLException ex) {
            logEx("getResultSetConcurrency", ex);
            throw ex;
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#getResultSetType()
     */
    @Override
    public int getResultSetType() throws SQLException {
        try {
            return mStmt.getResultSetType();
        } catch (SQLException ex) {
            logEx("getResultSetType", ex);
            throw ex;
        }
    } 

    /* (non-Javadoc)
     * @see java.sql.Statement#addBatch(java.lang.String)
     */
    @Override
    public void addBatch(String sql) throws SQLException {
        try {
            if (isLogTraceMethodEnabled()) {
                logTraceMethod("addBatch(" + sql + ')');
            }
            // Appended before the driver call, so the text includes this entry even if the driver
            // rejects it. Starting from the empty text of the two-argument constructor,
            // addBatch("a") then addBatch("b") gives "; a; b"; after an execute, the text extends
            // that SQL instead.
            mSQL += "; " + sql;
            mStmt.addBatch(sql);
        } catch (SQLException ex) {
            logEx("addBatch(" + sql + ')', ex);
            throw ex;
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#clearBatch()
     */
    @Override
    public void clearBatch() throws SQLException {
        try {
            if (isLogTraceMethodEnabled()) {
                logTraceMethod("clearBatch");
            }
            // Clears the shown SQL and parameters before the driver batch is cleared, so the next
            // addBatch starts from empty text.
            clearSQL();
            mStmt.clearBatch();
        } catch (SQLException ex) {
            logEx("clearBatch", ex);
            throw ex;
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#executeBatch()
     */
    @Override
    public int[] executeBatch() throws SQLException {
        long start = 0;
        long end = 0;
        try {
            start = System.currentTimeMillis();
            // mSQL is not replaced here; the log shows the text that addBatch accumulated.
            int[] results = mStmt.executeBatch();
            end = System.currentTimeMillis();
            if (isLogMethodEnabled()) {
                StringBuilder buf = new StringBuilder(256);
                buf.append("executeBatch [");
                buf.append(mSQL);
                buf.append("] returns [");
                // The per-statement results are rendered by ArrayUtil.printableString with a ", "
                // separator.
                buf.append(ArrayUtil.printableString(", ", results));
                buf.append(']');
                logMethod(buf.toString());
            }
            return results;
        } catch (SQLException ex) {
            end = System.currentTimeMillis(); // record time at exception
            logEx("executeBatch [" + mSQL + ']', ex);
            throw ex;
        } finally {
            mConn.updateDbDuration(end - start);
        } // executeBatch
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#getConnection()
     */
    @Override
    public Connection getConnection() throws SQLException {
        if (isLogTraceMethodEnabled()) {
            logTraceMethod("getConnection()");
        }
        // Returns the wrapping SpyConnection rather than the driver's connection, so callers stay
        // on the wrapper.
        return mConn;
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#getMoreResults(int)
     */
    @Override
    public boolean getMoreResults(int current) throws SQLException {
        try {
            if (isLogTraceMethodEnabled()) {
                logTraceMethod("getMoreResults(" + current + ')');
            }
            return mStmt.getMoreResults(current);
        } catch (SQLException ex) {
            logEx("getMoreResults(" + current + ')', ex);
            throw ex;
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#getGeneratedKeys()
     */
    @Override
    public ResultSet getGeneratedKeys() throws SQLException {
        try {
            return mStmt.getGeneratedKeys();
        } catch (SQLException ex) {
            logEx("getGeneratedKeys", ex);
            throw ex;
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#executeUpdate(java.lang.String, int)
     */
    @Override
    public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
        // The variants that take key or column arguments follow the same timing pattern, add those
        // arguments to the log text and always log failures.
        long start = 0;
        long end = 0;
        try {
            start = System.currentTimeMillis();
            mSQL = sql;
            int result = mStmt.executeUpdate(sql, autoGeneratedKeys);
            end = System.currentTimeMillis();
            if (isLogMethodEnabled()) {
                logMethod("executeUpdate [" + sql + "] autoGeneratedKeys=" + autoGeneratedKeys + " returns " + result);
            }
            return result;
        } catch (SQLException ex) {
            end = System.currentTimeMillis();
            logEx("executeUpdate [" + sql + "] autoGeneratedKeys=" + autoGeneratedKeys, ex);
            throw ex;
        } finally {
            mConn.updateDbDuration(end - start);
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#executeUpdate(java.lang.String, int[])
     */
    @Override
    public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
        long start = 0;
        long end = 0;
        try {
            start = System.currentTimeMillis();
            mSQL = sql;
            int result = mStmt.executeUpdate(sql, columnIndexes);
            end = System.currentTimeMillis();
            if (isLogMethodEnabled()) {
                logMethod("executeUpdate [" + sql + "] columnIndexes=[" + ArrayUtil.printableString(", ", columnIndexes)
                        + "] returns " + result);
            }
            return result;
        } catch (SQLException ex) {
            end = System.currentTimeMillis();
            logEx("executeUpdate [" + sql + "] columnIndexes=[" + ArrayUtil.printableString(", ", columnIndexes) + ']',
                    ex);
            throw ex;
        } finally {
            mConn.updateDbDuration(end - start);
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#executeUpdate(java.lang.String, java.lang.String[])
     */
    @Override
    public int executeUpdate(String sql, String[] columnNames) throws SQLException {
        long start = 0;
        long end = 0;
        try {
            start = System.currentTimeMillis();
            mSQL = sql;
            int result = mStmt.executeUpdate(sql, columnNames);
            end = System.currentTimeMillis();
            if (isLogMethodEnabled()) {
                logMethod("executeUpdate [" + sql + "] columnNames=[" + ArrayUtil.printableString(", ", columnNames)
                        + "] returns " + result);
            }
            return result;
        } catch (SQLException ex) {
            end = System.currentTimeMillis();
            logEx("executeUpdate [" + sql + "] columnNames=[" + ArrayUtil.printableString(", ", columnNames) + ']', ex);
            throw ex;
        } finally {
            mConn.updateDbDuration(end - start);
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#execute(java.lang.String, int)
     */
    @Override
    public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
        long start = 0;
        long end = 0;
        try {
            start = System.currentTimeMillis();
            mSQL = sql;
            boolean result = mStmt.execute(sql, autoGeneratedKeys);
            end = System.currentTimeMillis();
            if (isLogMethodEnabled()) {
                logMethod("execute [" + sql + "] autoGeneratedKeys=" + autoGeneratedKeys + " returns " + result);
            }
            return result;
        } catch (SQLException ex) {
            end = System.currentTimeMillis();
            logEx("execute [" + sql + "] autoGeneratedKeys=" + autoGeneratedKeys, ex);
            throw ex;
        } finally {
            mConn.updateDbDuration(end - start);
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#execute(java.lang.String, int[])
     */
    @Override
    public boolean execute(String sql, int[] columnIndexes) throws SQLException {
        long start = 0;
        long end = 0;
        try {
            start = System.currentTimeMillis();
            mSQL = sql;
            boolean result = mStmt.execute(sql, columnIndexes);
            end = System.currentTimeMillis();
            if (isLogMethodEnabled()) {
                logMethod("execute [" + sql + "] columnIndexes=[" + ArrayUtil.printableString(", ", columnIndexes)
                        + "] returns " + result);
            }
            return result;
        } catch (SQLException ex) {
            end = System.currentTimeMillis();
            logEx("execute [" + sql + "] columnIndexes=[" + ArrayUtil.printableString(", ", columnIndexes) + ']', ex);
            throw ex;
        } finally {
            mConn.updateDbDuration(end - start);
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#execute(java.lang.String, java.lang.String[])
     */
    @Override
    public boolean execute(String sql, String[] columnNames) throws SQLException {
        long start = 0;
        long end = 0;
        try {
            start = System.currentTimeMillis();
            mSQL = sql;
            boolean result = mStmt.execute(sql, columnNames);
            end = System.currentTimeMillis();
            if (isLogMethodEnabled()) {
                logMethod("execute [" + sql + "] columnNames=[" + ArrayUtil.printableString(", ", columnNames)
                        + "] returns " + result);
            }
            return result;
        } catch (SQLException ex) {
            end = System.currentTimeMillis();
            logEx("execute [" + sql + "] columnNames=[" + ArrayUtil.printableString(", ", columnNames) + ']', ex);
            throw ex;
        } finally {
            mConn.updateDbDuration(end - start);
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#getResultSetHoldability()
     */
    @Override
    public int getResultSetHoldability() throws SQLException {
        try {
            return mStmt.getResultSetHoldability();
        } catch (SQLException ex) {
            logEx("getResultSetHoldability", ex);
            throw ex;
        }
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#isClosed()
     */
    @Override
    public boolean isClosed() throws SQLException {
        try {
            // Asks the driver statement rather than the local isClosed flag, so a statement closed
            // directly on the driver also reports closed.
            return mStmt.isClosed();
        } catch (SQLException ex) {
            logEx("isClosed", ex);
            throw ex;
        }
    } // isClosed

    /* (non-Javadoc)
     * @see java.sql.Statement#setPoolable(boolean)
     */
    @Override
    public void setPoolable(boolean poolable) throws SQLException {
        try {
            // Compare-before-set like the other setters, but with no trace line, and the failure
            // message does not include the value.
            boolean currPoolable = mStmt.isPoolable();

            if (currPoolable != poolable) {
                mStmt.setPoolable(poolable);
            }
        } catch (SQLException ex) {
            logEx("setPoolable", ex);
            throw ex;
        } 
    }

    /* (non-Javadoc)
     * @see java.sql.Statement#isPoolable()
     */
    @Override
    public boolean isPoolable() throws SQLException {
        try {
            return mStmt.isPoolable();
        } catch (SQLException ex) {
            logEx("isPoolable", ex);
            throw ex;
        }
    } 

    /* (non-Javadoc)
     * @see java.sql.Statement#unwrap(java.lang.Class)
     */
    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        try {
            // Delegated to the driver statement, so unwrap and isWrapperFor answer for the
            // driver's types rather than for this wrapper.
            return mStmt.unwrap(iface);
        } catch (SQLException ex) {
            logEx("unwrap", ex);
            throw ex;
        }
    } 

    /* (non-Javadoc)
     * @see java.sql.Statement#isWrapperFor(java.lang.Class)
     */
    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        try {
            return mStmt.isWrapperFor(iface);
        } catch (SQLException ex) {
            logEx("isWrapperFor", ex);
            throw ex;
        }
    }

    /**
     * The logger comes from the owning connection; the tracker code in the constructor and in
     * close uses it.
     */
    protected ContextLogger getLogger() {
        return mConn.getLogger();
    }

    @Override
    public void closeOnCompletion() throws SQLException {
        try {
            // Completion closing happens on the driver statement, so this wrapper's close does not
            // run and neither its tracker entry nor its isClosed flag is updated.
            mStmt.closeOnCompletion();
        } catch (SQLException ex) {
            logEx("closeOnCompletion", ex);
            throw ex;
        }
    }

    @Override
    public boolean isCloseOnCompletion() throws SQLException {
        try {
            return mStmt.isCloseOnCompletion();
        } catch (SQLException ex) {
            logEx("isCloseOnCompletion", ex);
            throw ex;
        }
    }
}
