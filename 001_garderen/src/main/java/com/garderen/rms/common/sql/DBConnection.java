package com.garderen.rms.common.sql;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.sql.db.DBType;
import com.garderen.rms.common.util.text.ClassFormatter;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 *
 * <p>Class Definition:</p>
 * <p>The DBConnection object is a convenience wrapper for a JDBC
 * <code>Connection</code> object.  It allows users to execute queries to a
 * database without having to deal with Connection and Connection pooling
 * issues.</p>
 * <br><br>
 *
 * <p><b>Thread-safety:</b></p>
 * <p>An instance of this class is always unsafe to use, except that it is safe
 * to use one thread at a time. To write code for a multi-threaded application,
 * one must make a copy of this object for every logical thread that needs to
 * execute queries or use an instance pool.</p>
 * <br><br>
 *
 */
public class DBConnection {

   /**
    * ContextLogger object for logging exceptions to.
    */
   private ContextLogger m_log = null;

   /**
    * The ConnectionPool object to use from this DBConnection.
    */
   private ConnectionPool m_pool;
   /**
    * Supplied by the caller, not taken from the pool's own probe.
    */
   private DBType m_type;

   /**
    * The actual Connection object to use from this DBConnection, in
    * the event that this object is not based off of a ConnectionPool.
    */
   private Connection m_conn = null;

   /**
    * Flag to determine if the Connection is doing immediate database updates or
    * is batching them up to do at a later point in time.
    */
   private boolean m_bAutoCommit = true;


   /**
    * Constructor building a DBConnection object with the supplied database
    * connection settings.  NOTE: This will create a <code>ConnectionPool</code>
    * with only one initial Connection in it.
    *
    * @param   DBDriver      The name of the JDBC driver to us in this DBConnection
    *                        (e.g., com.odi.vendor.sql.jdbc.SQLODIDriver).
    * @param   JDBCURL       The JDBCURL of the database to connect to (e.g.,
    *                        jdbc:vi:oracle:admin).
    * @param   type          The DBType that this connection supports.
    * @param   DBProperties  Any properties that need to be passed on to the
    *                        actual JDBC Driver.
    *
    * @throws  SQLException  Exception thrown if any SQL error occurs.
    **/
   public DBConnection(
      String DBDriver,
      String JDBCURL,
      DBType type,
      Properties DBProperties
   ) throws SQLException {
      // The pool keeps at least one connection and has no maximum. initialize() opens the first
      // connection now, so a bad driver or URL fails in this constructor.
      m_pool = new ConnectionPool(
         DBDriver,
         JDBCURL,
         DBProperties,
         1
      );
      m_pool.initialize();
      m_type = type;
   }


    /**
    * Constructor building a DBConnection object with the supplied database
    * connection settings.  NOTE: This will create a <code>ConnectionPool</code>
    * with minConnections initial Connections in it.
    *
    * @param   DBDriver        The name of the JDBC driver to us in this DBConnection
    *                          (e.g., com.odi.vendor.sql.jdbc.SQLODIDriver).
    * @param   JDBCURL         The JDBCURL of the database to connect to (e.g.,
    *                          jdbc:vi:oracle:admin).
    * @param   type            The DBType that this connection supports.
    * @param   DBProperties    Any properties that need to be passed on to the
    *                          actual JDBC Driver.
    * @param   minConnections  The minimum number of Connection to keep in the pool
    *                          at all times.
    * @param   maxConnections  The maximum number of Connections to allow in the pool.
    *                          If at any point the pool is asked to return more
    *                          Connections than this, it will discard the Connection
    *                          instead of returning it to the pool.
    *
    * @throws  SQLException  Exception thrown if any SQL error occurs.
    **/
   public DBConnection(
      String DBDriver,
      String JDBCURL,
      DBType type,
      Properties DBProperties,
      int minConnections,
      int maxConnections) throws SQLException {
        // initialize() raises a minimum below 1 to 1 and a maximum below the minimum to the
        // minimum, then opens the minimum number of connections.
        m_pool = new ConnectionPool(
           DBDriver,
           JDBCURL,
           DBProperties,
           minConnections,
           maxConnections
        );
        m_pool.initialize();
        m_type = type;
   }


    /**
    * Constructor building a DBConnection object on top of a single existing
    * Connection object.
    *
    * @param   conn  The connection object to use with this DBConnection object.
    * @param   type  The DBType that this connection supports.
    *
    **/
   public DBConnection(Connection conn, DBType type) {
      // With no pool, releaseConnection does nothing and close() closes this connection itself.
      m_conn = conn;
      m_pool = null;
      m_type = type;
   }


   /**
    * Constructor building a DBConnection object on top of an existing
    * <code>ConnectionPool</code> object.
    *
    * @param   pool  The ConnectionPool object to use with this DBConnection object.
    * @param   type  The DBType that this connection supports.
    *
    **/
   private DBConnection(ConnectionPool pool, DBType type) {
      // Used only by getCopy(). The copy shares the pool, but starts with no held connection and
      // in auto-commit mode.
      m_pool = pool;
      m_type = type;
   }

   /**
    * Enable logging (printing of stacktraces) to a Category.
    * Without this set, stacktraces are not printed; callers must
    * explicitly enable them to display.
    *
    * @param   cat    <code>ContextLogger</code> to log to, or null to disable logging.
    */
   public void enableLogging( ContextLogger cat ) {
       m_log = cat;
   }


    /**
    * This method will return the active <code>Connection</code> object being
    * held by this DBConnection.  <b>It is the responsibility of the caller to
    * close the Connection at the correct time</b>, otherwise, the connection
    * pool may not be used efficiently.
    *
    * @return  An active Connection object representing a connection to the database.
    *
    * @throws  SQLException  Exception thrown if any SQL error occurs.
    *
    * @see #releaseConnection
    **/
   public synchronized Connection getConnection() throws SQLException {
      // When pooled, each call borrows a fresh connection that the caller must pass back to
      // releaseConnection. Without a pool, the same wrapped connection is returned every time.
      if (m_pool != null) {
          return m_pool.getConnection();
      }
      return m_conn;
   }


   /**
    * This method returns a <code>Connection</code> to the pool, if this
    * DBConnection is backed by one.
    *
    * @param   conn          An active Connection to the database.
    *
    * @throws  SQLException  Exception thrown if any SQL error occurs.
    **/
   public synchronized void releaseConnection(Connection conn) throws SQLException {
      // Does nothing when there is no pool.
      if (m_pool != null) {
          m_pool.releaseConnection(conn);
      }
   }


   /**
    * Closes down the Connection and returns the Connection to the Pool.
    */
   public synchronized void close() {

      // Without a pool, the wrapped connection itself is closed, and m_conn is cleared below.
      // Afterwards the instance has no connection to work with.
      if ( (m_pool == null) && (m_conn != null) ) {

          try {
             m_conn.close();
          }
          catch (Exception x) {
             if ( m_log != null ) {
                 m_log.debug( "Non-fatal exception caught in " + ClassFormatter.simplifyClassName( this )
                   + " - " + x.getClass().getName()
                   + ": " + x.getMessage() );
             }
          }
      } else if ( m_conn != null ) {
          try {
             // Auto-commit is restored before the transaction connection goes back, so the next
             // borrower gets the default mode.
             try {
                m_conn.setAutoCommit( true );
             } finally {
                m_pool.releaseConnection( m_conn );
             }
          }
          catch (Exception x) {
             if ( m_log != null ) {
                 m_log.debug( "Non-fatal exception caught in " + ClassFormatter.simplifyClassName( this )
                   + " - " + x.getClass().getName()
                   + ": " + x.getMessage() );
             }
          }
      }

      // Auto-commit is reported as on again, matching the reset connection.
      m_conn = null;
      m_bAutoCommit = true;
   }


    /**
    * Method to shutdown this DBConnection object when the object is no longer
    * needed.
    **/
   public synchronized void shutDown() {
      //
      // Close the connection if we have one.
      //
      close();
      // close() runs first so the connection held here is already back in the pool. Otherwise pool
      // shutDown would wait forever for it. This shuts down the pool shared by every copy.
      try {
        if ( m_pool != null ) {
         m_pool.shutDown();
        }
      }
      catch (SQLException ex) {
         if ( m_log != null ) {
            m_log.debug( "Non-fatal exception caught in " + ClassFormatter.simplifyClassName( this )
              + " - " + ex.getClass().getName()
              + ": " + ex.getMessage() );
         }
      }
   }


   /**
    * Method to destroy a DBConnection.
    **/
   public synchronized void destroy() {
      //
      // Close the connection if we have one.
      //
      if (m_conn != null) {
          // Uncommitted work on the held connection is rolled back before closing. Errors are
          // ignored.
          try {
             m_conn.rollback();
          }
          catch (Exception x) {
          }

          try {
             m_conn.close();
          }
          catch (Exception x) {
          }
      }
      if ( m_pool != null ) {
         // This closes every connection of the shared pool, including those held by copies.
         m_pool.destroy();
      }
   }


    /**
    * Returns a copy of the DBConnection. This method is only necessary if the
    * caller wants to use multiple instances of a DBConnection which are backed
    * by the same ConnectionPool object.  The instance returned will also hold
    * a reference to the internal ConnectionPool object.
    *
    * @return  A copy of the active DBConnection backed by the same ConnectionPool object.
    **/
   public synchronized DBConnection getCopy() {
    // Copies share the pool, or the single Connection when there is no pool. Shutting down or
    // closing one affects the others.
    if (m_pool != null) {
        return new DBConnection(m_pool, m_type);
    }
    return new DBConnection(m_conn, m_type);
   }


   /**
    * Turns auto commit mode on or off on the JDBC connection object
    * associated with this instance.  If this flag is set to off, the connection
    * will not do any work in immediate mode, every statement will be batched
    * up and need an explicit commit or rollback.  A connection will always be
    * pulled from the connection pool if necessary, and will remain until a
    * rollback or commit operation is done, at which point this method needs
    * to be called again.
    *
    * @param   autoCommit    Boolean flag toggling JDBC AutoCommit mode.
    *
    * @throws  SQLException  Exception thrown if any SQL error occurs.
    * @see #rollback()
    * @see #commit()
    **/
   public synchronized void setAutoCommit(boolean autoCommit) throws SQLException {
    // Nothing happens when the mode does not change.
    if (autoCommit == m_bAutoCommit) {
        return;
    } else if (autoCommit && !m_bAutoCommit) {
        m_bAutoCommit = true;

        if (m_conn != null) {
            // Under JDBC, switching auto-commit on during a transaction commits the pending work.
            // After that the held connection goes back to the pool.
            m_conn.setAutoCommit(true);
            if (m_pool != null) {
                m_pool.releaseConnection(m_conn);
                m_conn = null;
            }
        }
    } else {
        // Manual-commit mode holds one connection until auto-commit is switched on again or
        // close() is called. commit, rollback and the execute methods all use it.
        if (m_pool != null) {
            if (m_conn != null) {
                m_pool.releaseConnection(m_conn);
                m_conn = null;
            }
            // May block if a capped pool is exhausted.
            m_conn = m_pool.getConnection();
        }
        m_conn.setAutoCommit(false);
        m_bAutoCommit = false;
    }
   }


   /**
    * Returns the value of auto commit mode.
    *
    * @return  A boolean flag indicating if this DBConnection is in JDBC
    *         AutoCommit mode.
    **/
   public synchronized boolean getAutoCommit() {
      return m_bAutoCommit;
   }


    /**
    * Rolls back any work that has taken place to the database.  This method
    * is only used when AutoCommit mode is turned off.
    *
    * @throws  SQLException  Exception thrown if any SQL error occurs.
    **/
   public synchronized void rollback() throws SQLException {
      // In auto-commit mode each statement has already committed, so there is nothing to roll
      // back.
      if (m_bAutoCommit) {
          return;
      }
      m_conn.rollback();


   }


    /**
    * Commits any work that has taken place to the database.  This method
    * is only used when AutoCommit mode is turned off.
    *
    * @throws  SQLException  Exception thrown if any SQL error occurs.
    **/
   public synchronized void commit() throws SQLException {
      // Nothing to commit in auto-commit mode. Otherwise this commits the held transaction
      // connection.
      if (m_bAutoCommit) {
          return;
      }
      m_conn.commit();

   }


   /**
    * This method is a pass-through to the executeQuery method of the internal
    * Connection object to execute a SQL statement that returns resultset(s).
    *
    * @param   sql           A String containing the SQL code to execute.
    *
    * @return  The results of a database query in the form of a JDBC ResultSet.
    *
    * @throws  SQLException  Exception thrown if any SQL error occurs.
    **/
   public synchronized ResultSet executeQuery(String sql) throws SQLException {
    Connection conn;
      // In auto-commit mode each call borrows its own connection. In manual mode the held
      // connection is used, so statements share one transaction.
      if ( m_pool != null ) {
         if ( m_bAutoCommit ) {
                conn = m_pool.getConnection();
         } else {
                conn = m_conn;
         }
      } else {
            conn = m_conn;
      }

    Statement stmt = null;
    try {
            // The Statement is left open until the caller closes the returned ResultSet.
            stmt = conn.createStatement();
            stmt.closeOnCompletion();
            ResultSet r = stmt.executeQuery(sql);

            return r;
    } catch (SQLException | RuntimeException e) {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException x) {
                }
            }
            throw e;
    } finally {
      // A borrowed connection goes back to the pool before the caller reads the ResultSet.
      if ( m_pool != null && m_bAutoCommit ) {
             m_pool.releaseConnection(conn);
      }
    }
   }


    /**
    * This method is a pass-through to the executeUpdate method of the internal
    * Connection object to execute a SQL statement that does not return resultset(s).
    *
    * @param   sql           A String containing the SQL code to execute.
    *
    * @return  The number of rows created/modified by a database update in the form of an integer value.
    *
    * @throws  SQLException  Exception thrown if any SQL error occurs.
    **/
   public synchronized int executeUpdate(String sql) throws SQLException {
    Connection conn;
      if ( m_pool != null ) {
         if ( m_bAutoCommit ) {
                conn = m_pool.getConnection();
         } else {
                conn = m_conn;
         }
      } else {
            conn = m_conn;
      }

    try {
            Statement stmt = conn.createStatement();
            try {
                int i = stmt.executeUpdate(sql);

                return i;
            } finally {
                // Closed here because only the row count is returned.
                stmt.close();
            }
    } finally {
      // A borrowed connection is returned even when the update throws.
      if ( m_pool != null && m_bAutoCommit ) {
             m_pool.releaseConnection(conn);
      }
    }
   }


    /**
    * This method parses, prepares, and "pre-executes" a JDBC statement creating a
    * <code>ParameterizedStatement</code> object.
    *
    * @param   sql           A String containing SQL code with parameter designators.
    *
    * @return  An pre-executed statement object for which parameters need to be
    *          set an SQL statement executed.
    *
    * @throws  SQLException  Exception thrown if any SQL error occurs.
    **/
   public synchronized ParameterizedStatement parameterizeStatement(String sql) throws SQLException {
      ParameterizedStatement pstmt;

      // In auto-commit mode the statement gets the pool itself. In manual mode it gets the held
      // connection, the one commit() and rollback() act on.
      if ( m_pool != null) {
            if ( m_bAutoCommit ) {
                pstmt = new ParameterizedStatement(m_pool, sql);
            } else {
                pstmt = new ParameterizedStatement(m_conn, sql);
            }
      } else {
            pstmt = new ParameterizedStatement(m_conn, sql);
      }

      return pstmt;
   }

   /**
    * The <code>DBType</code> of this connection.
    */
   public DBType getType() {
      return m_type;
   }

}
