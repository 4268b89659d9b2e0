/*
 * Wraps a JDBC connection and passes every Connection call to it. Any SQLException is logged with
 * this wrapper's serial id and then rethrown unchanged, and many calls are trace-logged.
 * Statements it creates are returned inside SpyStatement, SpyPreparedStatement or
 * SpyCallableStatement, each given this wrapper. The constructor records the driver's autocommit
 * mode, and close uses that to restore the mode before closing the driver connection. When the
 * vgnSpyTracker system property or TomEESpy is on, a stack trace captured at construction is
 * stored in a static map of open wrappers. close lists the wrappers still open, and finalize
 * reports any wrapper that was never closed.
 */
package com.garderen.dbms;

import com.garderen.appservers.TomEESpy;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.MsgObject;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executor;

/**
 * An object of this class wraps a JDBC <code>Connection</code> object to allow
 * us to log certain operations and errors.
 *
 */
public final class SpyConnection implements Connection {
  /**
   * Class-wide counter used to hand out ids. It is read and incremented only inside the
   * class-level lock in the constructor, so concurrent constructions get distinct ids: 1, 2, 3 and
   * so on.
   */
  private static int mSerial = 1;
  /**
   * Driver connection that every JDBC method passes its call to. Only close checks it for null;
   * every other method calls it directly.
   */
  private Connection mConn;
  private int mId;
  /**
   * Accumulated database time, changed only by updateDbDuration and resetDbDuration. The unit is
   * whatever callers pass in.
   */
  private long dbDuration;
  /**
   * Creates a new instance of <code>SpyConnection</code> for a specified JDBC <code>Connection</code>.
   *
   * @param conn The JDBC <code>Connection</code> to wrap.
   */
  public SpyConnection (Connection conn) {
    mConn = conn;
    // Runs before the id is assigned. The RuntimeException created there records the stack of the
    // code that is constructing this wrapper, not the stack of a later call.
    setClientStackTrace(conn);
    // Captures the autocommit mode the driver connection had when it was wrapped; resetAutoCommit
    // compares against it during close.
    setAutoCommitDefault();
    // Locks on the class object because mSerial is static and shared by all instances, while
    // construction can happen on several threads.
    synchronized (SpyConnection.class) { mId = mSerial++; }
    // Wrapper-level flag that only close sets to true; finalize reads it to decide whether to
    // report a leak.
    isClosed = false;
    if(spyTracker){
        // toString embeds mId, so this must come after the id is assigned; the same string is the
        // key that close removes.
        String myId = toString();
      hashTable.put(myId, clientStackTrace);
      getLogger().debug("SpyConnection() " + myId);
    }
  }

        /**
         * Stays null when reading autocommit failed in the constructor, and in that case
         * resetAutoCommit does nothing.
         */
        private Boolean autoCommitDefault = null;
        private void setAutoCommitDefault()
        {
            try
            {
                autoCommitDefault = mConn.getAutoCommit();
            }
            catch (SQLException ex)
            {
                // The failure is only logged at debug level, so a driver that cannot report
                // autocommit does not stop the wrapper from being built.
                logDebug("unable to set autocommit default", ex);
            }
        }

  /**
   * Returns a wrapped JDBC connection.
   */
  public Connection getConnection () {
    return mConn;
  }

  /**
   * Returns a unique ID for this <code>SpyConnection</code>.
   */
  public int getId () {
    return mId;
  }

  /**
   * Logs an error, adding this <code>SpyConnection</code> ID.
   *
   * @param msg The error message.
   */
  public void logError (String msg) {
    // Appends the wrapper id to the caller's text and hands both to SDbmsMsg to build the message
    // object logged at error level.
    MsgObject mo = SDbmsMsg.getMsgObject("15", msg + " SpyConnection[" + mId + ']');
    getLogger().error(mo);
  }

  /**
   * Returns <code>true</code> if debug logging is enabled, <code>false</code> otherwise.
   */
  public boolean isLogDebugEnabled () {
    return getLogger().isDebugEnabled();
  }

  /**
   * Logs a debug message, adding this <code>SpyConnection</code> ID.
   *
   * @param msg The debug message.
   */
  public void logDebug (String msg) {
    // The level check avoids building the concatenated string when debug output is off.
    if (isLogDebugEnabled()) {
      getLogger().debug(msg + " SpyConnection[" + mId + ']');
    }
  }

  /**
   * Logs a debug message, adding this <code>SpyConnection</code> ID.
   *
   * @param msg The debug message.
   * @param t The throwable object to log, if any.
   */
  public void logDebug (String msg, Throwable t) {
    if (isLogDebugEnabled()) {
      getLogger().debug(msg + " SpyConnection[" + mId + ']', t);
    }
  }

  /**
   * Returns <code>true</code> if trace logging is enabled, <code>false</code> otherwise.
   */
  public boolean isLogTraceEnabled () {
    return getLogger().isTraceEnabled();
  }

  /**
   * Logs a trace message, adding this <code>SpyConnection</code> ID.
   *
   * @param msg The trace message.
   */
  public void logTrace (String msg) {
    if (isLogTraceEnabled()) {
      getLogger().trace(msg + " SpyConnection[" + mId + ']');
    }
  }

  /**
   * Logs a JDBC {@link SQLException}, adding this <code>SpyConnection</code> ID.
   *
   * @param methodName The name of the wrapper method where the exception was thrown.
   * @param ex The exception to log.
   */
  public void logEx (String methodName, SQLException ex) {
    // For SQLState 08001, error code 0 and message x on wrapper 3, this builds
    // "java.sql.SQLException: [SQLState=08001][ErrorCode=0]x SpyConnection[3]". The message
    // follows the brackets with no space between them.
    StringBuilder errorBuffer = new StringBuilder(512);
    errorBuffer.append("java.sql.SQLException: ");
    errorBuffer.append("[SQLState=").append(ex.getSQLState()).append(']');
    errorBuffer.append("[ErrorCode=").append(ex.getErrorCode()).append(']');
    errorBuffer.append(ex.getMessage());
    errorBuffer.append(" SpyConnection[").append(mId).append(']');
    // The wrapper method name and the assembled text are passed as separate arguments to the
    // message object.
    getLogger().error(SDbmsMsg.getMsgObject("6", methodName, errorBuffer.toString()));
  }


  ////////////////////////////////////////////////////////////////////////////////
  // Connection Methods
  ////////////////////////////////////////////////////////////////////////////////

  /**
   * Wrapper method for {@link Connection#createStatement}.
   */
  public Statement createStatement () throws SQLException {
    // Every JDBC wrapper below follows the same pattern: call the driver, and if it throws, log
    // through logEx and rethrow the same exception object, so callers see the driver's error
    // unchanged.
    try {
      Statement stmt = mConn.createStatement();
      // Callers never receive the raw driver statement; the statement wrapper is given this
      // connection wrapper as its owner.
      return new SpyStatement(stmt, this);
    }
    catch (SQLException ex) {
      logEx("createStatement", ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#prepareStatement(String)}.
   */
  public PreparedStatement prepareStatement (String sql) throws SQLException {
    try {
      PreparedStatement stmt = mConn.prepareStatement(sql);
      // The SQL text is handed to the prepared-statement wrapper along with the driver statement
      // and this wrapper.
      return new SpyPreparedStatement(stmt, this, sql);
    }
    catch (SQLException ex) {
      logEx("prepareStatement(" + sql + ')', ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#prepareCall(java.lang.String)}.
   */
  public CallableStatement prepareCall (String sql) throws SQLException {
    try {
      CallableStatement stmt = mConn.prepareCall(sql);
     return new SpyCallableStatement(stmt, this, sql);
    }
    catch (SQLException ex) {
      logEx("prepareCall(" + sql + ')', ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#nativeSQL}.
   */
  public String nativeSQL (String sql) throws SQLException {
    try {
      String strRes = mConn.nativeSQL(sql);
      // nativeSQL both logs its input and its result, but only when trace is enabled.
      if (isLogTraceEnabled()) 
        logTrace("nativeSQL(" +sql+ " result = " +strRes);
      return strRes;
    }
    catch (SQLException ex) {
      logEx("nativeSQL(" + sql + ')', ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#setAutoCommit(boolean)}.
   */
  public void setAutoCommit (boolean autoCommit) throws SQLException {
    try {
      // Reads the current mode first, and calls the driver and writes the trace line only when the
      // requested mode differs. Example: if the current mode is true and true is requested,
      // nothing is sent to the driver.
      boolean currAutoCommitMode = mConn.getAutoCommit();
      if (currAutoCommitMode != autoCommit) {
        if (isLogTraceEnabled()) 
          logTrace("setAutoCommit(" + autoCommit + ')');
        mConn.setAutoCommit(autoCommit);
      }
    }
    catch (SQLException ex) {
      logEx("setAutoCommit(" + autoCommit + ')', ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#getAutoCommit}.
   */
  public boolean getAutoCommit () throws SQLException {
    try {
      boolean result = mConn.getAutoCommit();
      if (isLogTraceEnabled()) 
        logTrace("getAutoCommit() => " + result);   
      return result;
    }
    catch (SQLException ex) {
      logEx("getAutoCommit", ex);
      throw ex;
    }
  }

    /**
     * Returns the mode seen at construction, or null if it could not be read; it does not reflect
     * later setAutoCommit calls.
     */
    public Boolean getAutoCommitDefault()
    {
        return autoCommitDefault;
    }

    /**
     * Called from close before the driver connection is closed. If the mode started as TRUE and is
     * now false, pending work is rolled back and autocommit is switched back on. If it started
     * FALSE and is now true, only a trace line is written and nothing is changed. If it is null,
     * nothing happens. Any SQLException is logged at debug and swallowed, so close still goes on.
     */
    private void resetAutoCommit()
    {
        try
        {
            if (Boolean.TRUE.equals(autoCommitDefault) && !mConn.getAutoCommit())
            {
                logDebug("resetting autocommit to TRUE");
                // The rollback comes before the mode switch so uncommitted work is discarded
                // rather than committed when autocommit is turned back on.
                mConn.rollback();
                // Goes through this class's own setAutoCommit, which rereads the mode and logs and
                // rethrows on failure; the catch below then absorbs that exception.
                setAutoCommit(autoCommitDefault);
            }
            else if (Boolean.FALSE.equals(autoCommitDefault) && mConn.getAutoCommit())
            {
                logTrace("expected autocommit to be FALSE, but autocommit equals TRUE");
            }
        }
        catch (SQLException ex)
        {
            logDebug("unable to reset autocommit", ex);
        }
    }

  /**
   * Wrapper method for {@link Connection#commit}.
   */
  public void commit () throws SQLException {
    try {
      // logTrace checks the trace level itself, so no outer check is needed here.
      logTrace("commit");
      mConn.commit();
    }
    catch (SQLException ex) {
      logEx("commit", ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#rollback()}.
   */
  public void rollback () throws SQLException {
    // Rollback failures are logged with the wrapper id before being rethrown, just like commit
    // failures.
    try {
      logTrace("rollback");
      mConn.rollback();
    }
    catch (SQLException ex) {
      logEx("rollback", ex);
      throw ex;
    }
  }

  /**
   * Only the finally block of close sets this, even when the driver close throws. The isClosed()
   * method reports the driver's state, not this field.
   */
  private boolean isClosed;
  /**
   * Exception object that is never thrown; its captured stack shows where the wrapper was created,
   * and its message is the id from TomEESpy.getId. It is null when tracking is off or when capture
   * failed.
   */
  private RuntimeException clientStackTrace;

  /**
   * This is used to provide a means of tracking connections that were not closed.
   * The stack trace is only available if TomEESpy or vgnSpyTracker is enabled.
   */
  @Override
  @SuppressWarnings("FinalizeDeclaration")
  public void finalize () {
    // When the collector finalizes a wrapper whose close was never called, the leak is logged at
    // error level and to TomEESpy. The creation stack is included if it was captured; otherwise
    // the message explains how to enable capture.
    try {
      if (!isClosed) {
        if (clientStackTrace != null) {
          getLogger().error("SpyConnection leak detection", clientStackTrace);
          TomEESpy.log("SpyConnection leak detection", clientStackTrace);
        }
        else {
          getLogger().error("SpyConnection leak detection, enable TomEESpy or vgnSpyTracker for details");
          TomEESpy.log("SpyConnection leak detection, enable TomEESpy or vgnSpyTracker for details");
        }
      }
    } finally {
        // Clears the cached logger, and any Throwable from Object.finalize is ignored so
        // finalization itself never fails.
        mLogger = null;
        try {
            super.finalize();
        } catch (Throwable ignore) {}
      }
  }

  /**
   * Set static system property to trace every connection open and close
   * Useful to find an application close leak
   * vgnSpyTracker = True | False Default False
   */
  protected static boolean spyTracker = false;
  /**
   * Map of open wrappers, keyed by toString, with each creation stack as the value. It exists only
   * when spyTracker is true, so the constructor and close both check that flag before using it.
   */
  protected static ConcurrentMap<String,RuntimeException> hashTable = null;
  static {
    // Boolean.getBoolean reads the system property once at class initialization and is true only
    // for the text "true" in any letter case; later changes to the property have no effect.
    spyTracker = Boolean.getBoolean("vgnSpyTracker");
    if(spyTracker)
      hashTable = new ConcurrentHashMap<String,RuntimeException>();
  }


  // Records where this connection was opened, so that open connections
  // can be reported when they are not closed.
  private void setClientStackTrace(Connection conn){
    try {
      // The stack is captured only when one of the two tracking switches is on; otherwise
      // clientStackTrace stays null and finalize uses the generic message.
      if (TomEESpy.isEnabled() || spyTracker) {
        String id = TomEESpy.getId(conn);
        clientStackTrace = new RuntimeException(id);
      }
    }
    catch (SQLException ex) {
      // If getting the id fails, the failure goes to TomEESpy and clientStackTrace stays null.
      TomEESpy.log("setClientStackTrace exception", ex);
    }
  }


  /**
   * Wrapper method for {@link Connection#close()}.
   */
  public void close() throws SQLException {
    try{
        // The tracking bookkeeping runs before the driver close and sits inside a catch of
        // Throwable, so a failure in listing or logging cannot prevent the connection from
        // closing.
        if(spyTracker){
            ContextLogger logger = getLogger();
            // This wrapper is removed before the listing, so only the others still open are shown.
            // Example: with wrappers 1, 2 and 3 open, closing 2 prints 1 and 3, each with its
            // creation stack.
            hashTable.remove(toString());
            if(logger.isDebugEnabled()){
              if(hashTable.size() > 0){
                logger.debug("*********** OPEN CONNECTIONS START *************************");
                for(Map.Entry<String, RuntimeException> entry : hashTable.entrySet()) {
                  logger.debug(entry.getKey(), entry.getValue());
                }
                logger.debug("*********** OPEN CONNECTIONS STOP *************************");
              }
              else {
                logger.debug("*********** OPEN CONNECTIONS NONE *************************");
              }
            }
        }
    } catch (Throwable e) {
        getLogger().error(e.getMessage(), e);
    }
    try {
      if (mConn != null) {
        // Restores the original autocommit mode before the driver close, so the connection is
        // closed in the mode it had when it was wrapped.
        resetAutoCommit();
        mConn.close();
      }
    }
    catch (SQLException ex) {
      logEx("close", ex);
      throw ex;
    }
    finally {
        // Set in finally so a wrapper whose driver close threw is still not reported as a leak by
        // finalize. The cleared logger is recreated by getLogger if it is needed again.
        isClosed = true;
        mLogger = null;
    }
  }


  /**
   * Wrapper method for {@link Connection#isClosed()}.
   */
  public boolean isClosed () throws SQLException {
    try {
      // Asks the driver, so this can differ from the wrapper's own flag if the driver connection
      // was closed some other way.
      return mConn.isClosed();
    }
    catch (SQLException ex) {
      logEx("isClosed", ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#getMetaData()}.
   */
  public DatabaseMetaData getMetaData () throws SQLException {
    try {
      return mConn.getMetaData();
    }
    catch (SQLException ex) {
      logEx("getMetaData", ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#setReadOnly}.
   */
  public void setReadOnly (boolean readOnly) throws SQLException {
    try {
      // Read-only uses the same check-before-set rule as autocommit: the driver is called only
      // when the mode actually changes.
      boolean currReadOnlyMode = mConn.isReadOnly();
      if (currReadOnlyMode != readOnly) {
        if (isLogTraceEnabled()) 
          logTrace("setReadOnly(" + readOnly + ')');
        mConn.setReadOnly(readOnly);
      }
    }
    catch (SQLException ex) {
      logEx("setReadOnly(" + readOnly + ')', ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#isReadOnly}.
   */
  public boolean isReadOnly () throws SQLException {
    try {
      boolean result = mConn.isReadOnly();
      if (isLogTraceEnabled()) 
        logTrace("isReadOnly() => " + result);
      return result;
    }
    catch (SQLException ex) {
      logEx("isReadOnly", ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#setCatalog}.
   */
  public void setCatalog (String catalog) throws SQLException {
    try {
      // A null current catalog always leads to a driver call. A non-null one skips the call only
      // when it equals the request. Example: current "A" and request "A" skips; current null and
      // request null still calls setCatalog(null).
      String currCatalog = mConn.getCatalog();
      if (currCatalog == null || !currCatalog.equals(catalog)) {
        if (isLogTraceEnabled()) 
          logTrace("setCatalog(" + catalog + ')');
        mConn.setCatalog(catalog);
      }
    }
    catch (SQLException ex) {
      logEx("setCatalog(" + catalog + ')', ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#getCatalog}.
   */
  public String getCatalog () throws SQLException {
    try {
      String result = mConn.getCatalog();
      if (isLogTraceEnabled()) 
        logTrace("getCatalog() => " + result);
      return result;
    }
    catch (SQLException ex) {
      logEx("getCatalog", ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#setTransactionIsolation}.
   */
  public void setTransactionIsolation (int level) throws SQLException {
    try {
      // Isolation levels are compared as plain ints, and the driver is called only when they
      // differ.
      int currTransactionIsolationLevel = mConn.getTransactionIsolation();
      if (currTransactionIsolationLevel != level) {
        if (isLogTraceEnabled()) 
          logTrace("setTransactionIsolation(" + level + ')');
        mConn.setTransactionIsolation(level);
      }
    }
    catch (SQLException ex) {
      logEx("setTransactionIsolation(" + level + ')', ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#getTransactionIsolation}.
   */
  public int getTransactionIsolation () throws SQLException {
    try {
      int result = mConn.getTransactionIsolation();
      if (isLogTraceEnabled()) 
        logTrace("getTransactionIsolation() => " + result);
      return result;
    }
    catch (SQLException ex) {
      logEx("getTransactionIsolation", ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#getWarnings}.
   */
  public SQLWarning getWarnings () throws SQLException {
    try {
      return mConn.getWarnings();
    }
    catch (SQLException ex) {
      logEx("getWarnings", ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#clearWarnings}.
   */
  public void clearWarnings () throws SQLException {
    try {
      if (isLogTraceEnabled()) 
        logTrace("clearWarnings");
      mConn.clearWarnings();
    }
    catch (SQLException ex) {
      logEx("clearWarnings", ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#createStatement(int, int)}.
   */
  public Statement createStatement (int resultSetType, int resultSetConcurrency) throws SQLException {
    // The trace line is written before the driver call, so it appears even when creation then
    // fails.
    try {
      if (isLogTraceEnabled()) 
        logTrace("createStatement(" + resultSetType + ',' + resultSetConcurrency + ')');
      Statement stmt = mConn.createStatement(resultSetType, resultSetConcurrency);
      return new SpyStatement(stmt, this);
    }
    catch (SQLException ex) {
      logEx("createStatement(" + resultSetType + ',' + resultSetConcurrency + ')', ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#prepareStatement(String, int, int)}.
   */
  public PreparedStatement prepareStatement (String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
    try {
      if (isLogTraceEnabled()) 
        logTrace("prepareStatement(sql, " + resultSetType + ", " + resultSetConcurrency + ')');
      PreparedStatement stmt = mConn.prepareStatement(sql, resultSetType, resultSetConcurrency);
      return new SpyPreparedStatement(stmt, this, sql);
    }
    catch (SQLException ex) {
      logEx("prepareStatement(" + sql + ", " + resultSetType + ", " + resultSetConcurrency + ')', ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#prepareCall(String, int, int)}.
   */
  public CallableStatement prepareCall (String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
    try {
      if (isLogTraceEnabled()) 
        logTrace("prepareCall(sql, " + resultSetType + ", " + resultSetConcurrency + ')');
      CallableStatement stmt = mConn.prepareCall(sql, resultSetType, resultSetConcurrency);
      return new SpyCallableStatement(stmt, this, sql);
    }
    catch (SQLException ex) {
      logEx("prepareCall(sql, " + resultSetType + ", " + resultSetConcurrency + ')', ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#getTypeMap}.
   */
  public Map<String,Class<?>> getTypeMap () throws SQLException {
    try {
      return mConn.getTypeMap();
    }
    catch (SQLException ex) {
      logEx("getTypeMap", ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#setTypeMap}.
   */
  public void setTypeMap (Map<String,Class<?>> map) throws SQLException {
    try {
      if (isLogTraceEnabled()) 
        logTrace("setTypeMap(map)");
      mConn.setTypeMap(map);
    }
    catch (SQLException ex) {
      logEx("setTypeMap(map)", ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#setHoldability}.
   */
  public void setHoldability (int holdability) throws SQLException {
    try {
      // Holdability uses the same skip-if-unchanged rule as the other setters.
      int currHoldability = mConn.getHoldability();
      if (currHoldability != holdability) {
        if (isLogTraceEnabled()) 
          logTrace("setHoldability(" + holdability + ')');
        mConn.setHoldability(holdability);
      }
    }
    catch (SQLException ex) {
      logEx("setHoldability(" + holdability + ')', ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#getHoldability}.
   */
  public int getHoldability () throws SQLException {
    try {
      return mConn.getHoldability();
    }
    catch (SQLException ex) {
      logEx("getHoldability", ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#setSavepoint()}.
   */
  public Savepoint setSavepoint () throws SQLException {
    try {
      if (isLogTraceEnabled()) 
        logTrace("setSavepoint");
      return mConn.setSavepoint();
    }
    catch (SQLException ex) {
      logEx("setSavepoint", ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#setSavepoint(String)}.
   */
  public Savepoint setSavepoint (String name) throws SQLException {
    try {
      if (isLogTraceEnabled()) 
        logTrace("setSavepoint(" + name + ')');
      return mConn.setSavepoint(name);
    }
    catch (SQLException ex) {
      logEx("setSavepoint(" + name + ')', ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#rollback(java.sql.Savepoint)}.
   */
  public void rollback (Savepoint savepoint) throws SQLException {
    try {
      if (isLogTraceEnabled()) 
        logTrace("rollback(" + savepoint + ')');
      mConn.rollback(savepoint);
    }
    catch (SQLException ex) {
      logEx("rollback(" + savepoint + ')', ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#releaseSavepoint(java.sql.Savepoint)}.
   */
  public void releaseSavepoint (Savepoint savepoint) throws SQLException {
    try {
      if (isLogTraceEnabled()) 
        logTrace("releaseSavepoint(" + savepoint + ')');
      mConn.releaseSavepoint(savepoint);
    }
    catch (SQLException ex) {
      logEx("releaseSavepoint(" + savepoint + ')', ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#createStatement(int, int, int)}.
   */
  public Statement createStatement (int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    try {
      if (isLogTraceEnabled()) 
        logTrace("createStatement(" + resultSetType + ", " + resultSetConcurrency + ", " + resultSetHoldability + ')');
      Statement stmt = mConn.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability);
      return new SpyStatement(stmt, this);
    }
    catch (SQLException ex) {
      logEx("createStatement(" + resultSetType + ", " + resultSetConcurrency + ", " + resultSetHoldability + ')', ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#prepareStatement(String, int, int, int)}.
   */
  public PreparedStatement prepareStatement (String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    try {
      if (isLogTraceEnabled()) 
        logTrace("prepareStatement(" + sql + ", " + resultSetType + ", " + resultSetConcurrency + ", " + resultSetHoldability + ')');
      PreparedStatement stmt = mConn.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
      return new SpyPreparedStatement(stmt, this, sql);
    }
    catch (SQLException ex) {
      logEx("prepareStatement(" + sql + ", " + resultSetType + ", " + resultSetConcurrency + ", " + resultSetHoldability + ')', ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#prepareCall(String, int, int, int)}.
   */
  public CallableStatement prepareCall (String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    try {
      if (isLogTraceEnabled()) 
        logTrace("prepareCall(" + sql + ", " + resultSetType + ", " + resultSetConcurrency + ", " + resultSetHoldability + ')');
      CallableStatement stmt = mConn.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
      return new SpyCallableStatement(stmt, this, sql);
    }
    catch (SQLException ex) {
      logEx("prepareCall(" + sql + ", " + resultSetType + ", " + resultSetConcurrency + ", " + resultSetHoldability + ')', ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#prepareStatement(java.lang.String, int)}.
   */
  public PreparedStatement prepareStatement (String sql, int autoGeneratedKeys) throws SQLException {
    try {
      if (isLogTraceEnabled()) 
        logTrace("prepareStatement(" +sql+ ", " +autoGeneratedKeys+ ')');
      PreparedStatement stmt = mConn.prepareStatement(sql, autoGeneratedKeys);
      return new SpyPreparedStatement(stmt, this, sql);
    }
    catch (SQLException ex) {
      logEx("prepareStatement(" + sql + ", " + autoGeneratedKeys + ')', ex);
      throw ex;
    }
  }


  /**
   * Wrapper method for {@link Connection#prepareStatement(java.lang.String, int[])}.
   */
  public PreparedStatement prepareStatement (String sql, int[] columnIndexes) throws SQLException {
    try {
      if (isLogTraceEnabled()) 
        logTrace("prepareStatement(" +sql+ ", " +ArrayUtil.printableString(", ", columnIndexes)+ ')');
      PreparedStatement stmt = mConn.prepareStatement(sql, columnIndexes);
      return new SpyPreparedStatement(stmt, this, sql);
    }
    catch (SQLException ex) {
      logEx("prepareStatement(" + sql + ", " + ArrayUtil.printableString(", ", columnIndexes) + ')', ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#prepareStatement(java.lang.String, java.lang.String[])}.
   */
  public PreparedStatement prepareStatement (String sql, String[] columnNames) throws SQLException {
    try {
      if (isLogTraceEnabled()) 
        logTrace("prepareStatement(" +sql+ ", " +ArrayUtil.printableString(", ", columnNames)+ ')');
      PreparedStatement stmt = mConn.prepareStatement(sql, columnNames);
      return new SpyPreparedStatement(stmt, this, sql);
    }
    catch (SQLException ex) {
      logEx("prepareStatement(" + sql + ", " + ArrayUtil.printableString(", ", columnNames) + ')', ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#createClob()}.
   */
  public Clob createClob () throws SQLException {
    try {
      return mConn.createClob();
    }
    catch (SQLException ex) {
      logEx("createClob", ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#createBlob()}.
   */
  public Blob createBlob () throws SQLException {
    try {
      return mConn.createBlob();
    }
    catch (SQLException ex) {
      logEx("createBlob", ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#createNClob()}.
   */
  public NClob createNClob () throws SQLException {
    try {
      return mConn.createNClob();
    }
    catch (SQLException ex) {
      logEx("createNClob", ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#createSQLXML()}.
   */
  public SQLXML createSQLXML () throws SQLException {
    try {
      return mConn.createSQLXML();
    }
    catch (SQLException ex) {
      logEx("createSQLXML", ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#isValid(int)}.
   */
  public boolean isValid (int timeout) throws SQLException {
    try {
      return mConn.isValid(timeout);
    }
    catch (SQLException ex) {
      logEx("isValid(" + timeout + ')', ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#setClientInfo(String, String)}.
   */
  public void setClientInfo (String name, String value) throws SQLClientInfoException {
    // Only SQLClientInfoException is caught, because the interface lets this method throw only
    // that type; logEx accepts it as an SQLException subclass.
    try {
      mConn.setClientInfo(name, value);
    }
    catch (SQLClientInfoException ex) {
      logEx("setClientInfo(" + name + ", " + value + ')', ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#setClientInfo(Properties)}.
   */
  public void setClientInfo (Properties properties) throws SQLClientInfoException {
    try {
      mConn.setClientInfo(properties);
    }
    catch (SQLClientInfoException ex) {
      logEx("setClientInfo(Properties)", ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#getClientInfo(String)}.
   */
  public String getClientInfo (String name) throws SQLException {
    try {
      return mConn.getClientInfo(name);
    }
    catch (SQLException ex) {
      logEx("getClientInfo(" + name + ')', ex);
      throw ex;
    }
  }

  /**
   * Wrapper method for {@link Connection#getClientInfo()}.
   */
    public Properties getClientInfo() throws SQLException {
      try {
        return mConn.getClientInfo();
      }
      catch (SQLException ex) {
        logEx("getClientInfo", ex);
        throw ex;
      }
    }

    /**
     * Wrapper method for {@link Connection#createArrayOf(java.lang.String, java.lang.Object[])}.
     */
    public Array createArrayOf (String typeName, Object[] elements) throws SQLException {
      try {
        return mConn.createArrayOf(typeName, elements);
      }
      catch (SQLException ex) {
        logEx("createArrayOf(" + typeName + ", Object[])", ex);
        throw ex;
      }
    }

    /**
     * Wrapper method for {@link Connection#createStruct(java.lang.String, java.lang.Object[])}.
     */
    public Struct createStruct (String typeName, Object[] attributes) throws SQLException {
      try {
        return mConn.createStruct(typeName, attributes);
      }
      catch (SQLException ex) {
        logEx("createStruct(" + typeName + ", Object[])", ex);
        throw ex;
      }
    }

    /**
     * Wrapper method for {@link Connection#unwrap(java.lang.Class)}.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        try {
            return mConn.unwrap(iface);
        }
        catch (SQLException ex) {
            logEx("unwrap(Class<T>)", ex);
            throw ex;
        }
    }

    /**
     * Wrapper method for {@link Connection#isWrapperFor(java.lang.Class)}.
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        try {
            return mConn.isWrapperFor(iface);
        }
        catch (SQLException ex) {
            logEx("isWrapperFor(Class<?>)", ex);
            throw ex;
        }
    }

  ////////////////////////////////////////////////////////////////////////////////
  // non-JDBC methods
  ////////////////////////////////////////////////////////////////////////////////

  /**
   * Resets the database access elapsed time for this <code>SpyConnection</code> to 0.
   */
  public void resetDbDuration () {
    // Sets the accumulated time to 0; callers decide when a measuring period starts.
    dbDuration = 0;
  }

  /**
   * Returns the elapsed time this <code>SpyConnection</code> has spent accessing the database.
   */
  public long getDbDuration () {
    return dbDuration;
  }

  /**
   * Increments the database access elapsed time by a specified amount.
   *
   * @param time The amount of time to add to the database access elapsed time.
   */
  protected void updateDbDuration (long time) {
    // Adds the caller-supplied amount with no check, so negative values reduce the total.
    dbDuration += time;
  }


  /** 
   * Returns the string representation of this <code>SpyConnection</code>.
   */
  public String toString () {
    // This format is both the suffix used in log messages and the key used in the tracking map.
    return "SpyConnection[" + mId + ']';
  }


  ////////////////////////////////////////////////////////////////////////////////
  // logger stuff
  ////////////////////////////////////////////////////////////////////////////////
  
  
  private ContextLogger mLogger = null;
  /**
   * Name used to look up the context logger, set once in the static block below.
   */
  private static final String CALLING_CONTEXT;

  static {
    CALLING_CONTEXT = SpyConnection.class.getName();
  }
  
  /**
   * Lazily fetches the logger and caches it; close and finalize clear the cache, so a later call
   * fetches it again instead of returning null.
   */
  ContextLogger getLogger () {
    if (mLogger == null) {
      mLogger = LoggingManager.getContextLogger(CALLING_CONTEXT);
    }
    return mLogger;
  }

    /**
     * This method and the four after it only pass the call on and log failures; unlike the older
     * setters, they write no trace lines.
     */
    @Override
    public void setSchema(String schema) throws SQLException {
        try {
            mConn.setSchema(schema);
        }
        catch (SQLException ex) {
            logEx("setSchema", ex);
            throw ex;
        }
    }

    @Override
    public String getSchema() throws SQLException {
        try {
            return mConn.getSchema();
        }
        catch (SQLException ex) {
            logEx("getSchema", ex);
            throw ex;
        }
    }

    @Override
    public void abort(Executor executor) throws SQLException {
        try {
            mConn.abort(executor);
        }
        catch (SQLException ex) {
            logEx("abort", ex);
            throw ex;
        }
    }

    /**
     * Executor and timeout go to the driver unchanged, and the error text names only the method,
     * not the arguments.
     */
    @Override
    public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
        try {
            mConn.setNetworkTimeout(executor, milliseconds);
        }
        catch (SQLException ex) {
            logEx("setNetworkTimeout", ex);
            throw ex;
        }

    }

    @Override
    public int getNetworkTimeout() throws SQLException {
        try {
            return mConn.getNetworkTimeout();
        }
        catch (SQLException ex) {
            logEx("getNetworkTimeout", ex);
            throw ex;
        }
    }


      
}
