package com.garderen.rms.common.sql;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.sql.db.DBType;
import com.garderen.rms.common.sql.db.SimpleDBTypeMapper;
import com.garderen.rms.common.threads.Conditional;
import com.garderen.rms.common.threads.Lock;
import com.garderen.rms.common.util.text.ClassFormatter;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Properties;
import java.util.Stack;

/**
 *
 * <p>Class Definition:</p>
 * This class is a ConnectionPool to handle JDBC connection objects.  Using
 * ConnectionPools is recommended for real-world applications as they make use
 * of the efficiency of holding pre-opened database connections until they are
 * needed by an application.
 *
 */

public class ConnectionPool {

   /**
    * The name of the class that will be used as the JDBC Driver.
    */
   private String m_driverName;

   /**
    * The full JDBC URL for the database to connect to.
    */
   private String m_URL;

   /**
    * JDBC-specific properties to be passed in to the Driver upon instantiation.
    */
   private Properties m_properties;

   /**
    * The specified maximum pool size to use.  See constructor.
    */
   private int m_maxSize = 1;

   /**
    * The specified minimum pool size to use.  See constructor.
    */
   private int m_minSize = 0;

   /**
    * Flag indicating if the maximum pool size should be used or not.  Will be
    * true if a constructor taking a maximum size is used, false otherwise.
    */
   private boolean m_useMaxSize = false;

   /**
    * list used to track connections
    */
   private LinkedList m_connectionList = new LinkedList();

   /**
    * This is the Stack that is used as the Connection Pool.
    */
   private Stack m_pool;

   /**
    * The number of active Connections
    */
   private int m_activeConnections;

   /**
    * Indicates if connection pool has been shut down.
    */
   private boolean m_bShutdown = false;

   /**
    * Indicates if connection pool has been initialized.
    */
   private boolean m_bInit = false;

   /**
    * Used to support thread-safe connection pool.
    */
   private Lock m_lock;

   /**
    * Used to support thread-safe connection pool.
    */
   private Conditional m_connectionsAvailable;

   /**
    * The <code>DBType</code> type of this pool.
    */
   private DBType m_type;

   /**
    * The ContextLogger object for logging exception stacktraces to.
    * NOT by default: set only if instance method enableLogging( c ) called.
    */
   private ContextLogger m_log = null;


   /**
    * Constructor that will build a ConnectionPool with only a minimum specified
    * size and the maximum number of connections set to be an unlimited number.
    *
    * @param   driver          A String indicating the class name of the JDBC
    *                          Driver to use when establishing connections.
    * @param   url             The JDBC URL of the database to connect to.
    * @param   props           The properties to be passed to the JDBC Driver
    *                          when creating connections.
    * @param   minsize         The minimum number of connections to keep in
    *                          the pool.
    **/
   public ConnectionPool(
      String driver,
      String url,
      Properties props,
      int minsize
   ) {
      // Each pool built this way gets its own lock. Pass a Lock explicitly to share one.
      this(driver, url, props, minsize, new Lock("Connection Pool"));
   }


   /**
    * Constructor that will build a ConnectionPool with only a minimum specified
    * size and the maximum number of connections set to be an unlimited number.
    *
    * @param   driver          A String indicating the class name of the JDBC
    *                          Driver to use when establishing connections.
    * @param   url             The JDBC URL of the database to connect to.
    * @param   props           The properties to be passed to the JDBC Driver
    *                          when creating connections.
    * @param   minsize         The minimum number of connections to keep in
    *                          the pool.
    * @param   lock            The <code>Lock</code> object on which
    *                          <code>Conditional<code> locks and waits
    *                          for connections will be performed.
    **/
   public ConnectionPool(
      String driver,
      String url,
      Properties props,
      int minsize,
      Lock lock
   ) {
      // No maximum applies here. m_maxSize mirrors the minimum but is ignored while m_useMaxSize
      // is false.
      m_driverName = driver;
      m_URL = url;
      m_properties = props;
      m_minSize = minsize;
      m_maxSize = minsize;
      m_useMaxSize = false;
      m_pool = new Stack();
      m_lock = lock;
      m_connectionsAvailable = new Conditional(m_lock);
      m_activeConnections = 0;
      // Probes the database at construction, before initialize() loads the driver class. If the
      // driver is not yet registered with DriverManager, the probe fails and the type stays null
      // until initialize() probes again.
      m_type = computeDBType();
   }


   /**
    * Constructor that will build a ConnectionPool with both a minimum and a
    * maximum specified size.
    *
    * @param   driver          A String indicating the class name of the JDBC
    *                          Driver to use when establishing connections.
    * @param   url             The JDBC URL of the database to connect to.
    * @param   props           The properties to be passed to the JDBC Driver
    *                          when creating connections.
    * @param   minsize         The minimum number of connections to keep in
    *                          the pool.
    * @param   maxsize         The maximum number of connections to hold in
    *                          the pool.  If more connections than this are
    *                          used, then the extra connections will be
    *                          discarded, not retained in the pool.
    **/
   public ConnectionPool(
      String driver,
      String url,
      Properties props,
      int minsize,
      int maxsize
   ) {
      this(driver, url, props, minsize, maxsize, new Lock("Connection Pool"));
   }


   /**
    * Constructor that will build a ConnectionPool with both a minimum and a
    * maximum specified size.
    *
    * @param   driver          A String indicating the class name of the JDBC
    *                          Driver to use when establishing connections.
    * @param   url             The JDBC URL of the database to connect to.
    * @param   props           The properties to be passed to the JDBC Driver
    *                          when creating connections.
    * @param   minsize         The minimum number of connections to keep in
    *                          the pool.
    * @param   maxsize         The maximum number of connections to hold in
    *                          the pool.  If more connections than this are
    *                          used, then the extra connections will be
    *                          discarded, not retained in the pool.
    * @param   lock            The <code>Lock</code> object on which
    *                          <code>Conditional<code> locks and waits
    *                          for connections will be performed.
    **/
   public ConnectionPool(
      String driver,
      String url,
      Properties props,
      int minsize,
      int maxsize,
      Lock lock
   ) {
      m_driverName = driver;
      m_URL = url;
      m_properties = props;
      m_minSize = minsize;
      m_maxSize = maxsize;
      // The maximum is enforced. getConnection and createConnection block once m_maxSize
      // connections are open.
      m_useMaxSize = true;
      m_pool = new Stack();
      m_lock = lock;
      m_connectionsAvailable = new Conditional(m_lock);
      m_activeConnections = 0;
      m_type = computeDBType();
   }

   /**
    * Enable logging (printing of stacktraces) to a Category.
    * Without this set, stacktraces are not printed; callers must
    * explicitly enable them to display.
    *    
    * @param   cat   <code>ContextLogger</code> instance to log to, or null to disable logging.
    */
   public void enableLogging( ContextLogger cat ) {
       // Passing null turns logging back off.
       m_log = cat;
   }


   /**
    * Initializes the Connection Pool.  If not called explicitly, it is called
    * lazily on first use of the pool.  Throws a SQLException if a database
    * access error occurs.
    *
    * @throws  SQLException  Exception thrown if any SQL error occurs.
    **/
   public void initialize() throws SQLException {

      // An already-initialized pool returns here without taking the lock.
      if ( !m_bInit ) {

         try {

            m_lock.getLock() ;

            if ( m_bInit ) {
               return;
            }

            // After shutDown() the pool cannot be reinitialized. This check throws an unchecked
            // exception, not SQLException.
            if ( m_bShutdown ) {
               throw new IllegalStateException("This Connection Pool has been shut down");
            }

            if ( m_driverName == null ) {
               throw new SQLException("No JDBC driver name has been provided");
            }
            else if ( m_URL == null) {
               throw new SQLException("No JDBC connection URL has been provided");
            }

            // Sizes are normalized here. A minimum below 1 becomes 1. A maximum below the minimum
            // is raised to it, so min 5 / max 2 becomes 5 / 5.
            if ( m_minSize < 1 ) {
               m_minSize = 1;
            }
            if ( m_useMaxSize ) {
               if ( m_maxSize < m_minSize ) {
                  m_maxSize = m_minSize;
               }
            }

            try {
               // Loading the class lets a JDBC driver register itself with DriverManager. All load
               // failures are reported as SQLException.
               Class.forName( m_driverName ).newInstance();
            }
            catch (ClassNotFoundException e) {
               throw new SQLException("Unknown JDBC driver class: " + m_driverName );
            }
            catch (Exception x) {
               throw new SQLException(
                    "Error loading JDBC driver: " + x.getClass().getName() + " : " + x.getMessage()
               );
            }

            if ( m_type == null ) {
               m_type = computeDBType();
            }

            //
            // Success loading the class.
            // Fill the initial connections.
            //
            m_activeConnections = m_pool.size();
            // Opens connections up to minSize, keeping any from an earlier partial attempt. Each one
            // increments m_activeConnections, so after this loop the active count equals minSize.
            for (int i=m_pool.size(); i<m_minSize; ++i) {
               Connection con = createConnection();
               m_pool.push( con );
            }

            m_bShutdown = false ;
            // Set only after every initial connection opened. A failure above leaves m_bInit
            // false, so the next call tries again.
            m_bInit = true ;

         } finally {
           m_lock.freeLock();
         }
      }
   }


   /**
    * Creates a new Connection object and returns a reference to it.
    *
    * @return  The create <code>Connection</code> instance.
    *
    * @throws  SQLException  Exception thrown if any SQL error occurs.
    **/
   private Connection createConnection() throws SQLException {

      // Blocks while the pool is at its maximum. Called from initialize, releaseConnection and
      // getConnection with m_lock already held, so the Lock must let the owning thread acquire it
      // again.
      try  {
         m_lock.getLock();

         if ( m_bShutdown ) {
            throw new IllegalStateException("This Connection Pool has been shut down");
         }

         // isPoolFull reports false once shut down, so waiters leave this loop and reach the
         // shutdown check below.
         while ( isPoolFull() ) {

            try {
               // An interrupt is swallowed and the thread goes back to waiting.
               m_connectionsAvailable.cWait();
            }
            catch ( InterruptedException ex ) {
            }
         }

         if ( m_bShutdown ) {
            throw new IllegalStateException("This Connection Pool has been shut down");
         }

         Connection conn;

         // Properties are passed only when non-empty. Otherwise the URL alone is used.
         if ( m_properties != null && m_properties.size() > 0 ) {
            conn = DriverManager.getConnection( m_URL, m_properties );
         }
         else {
            conn = DriverManager.getConnection( m_URL );
         }

         // Counts every connection opened and not yet discarded, whether idle in the pool or
         // handed out.
         m_activeConnections++;
         // Recorded so destroy() can roll back and close it later.
         m_connectionList.add( conn );

         return conn;
      }
      finally {
         m_lock.freeLock();
      }
   }


   /**
    * Releases a reference to a Connection into the pool.
    *
    * @param  returnedConnection  The connection being released back into the
    *                             pool.
    *
    * @throws  SQLException  Exception thrown if any SQL error occurs.
    **/
   public void releaseConnection(Connection returnedConnection) throws SQLException {

      try {

         m_lock.getLock() ;

         //
         // If we are shut down then close the connection.
         //
         if ( m_bShutdown ) {

            try {
               returnedConnection.close();
            }
            catch (Exception x) {
               if ( m_log != null ) {
                   m_log.debug( "Non-fatal exception caught in " + ClassFormatter.simplifyClassName( this )
                     + " - " + x.getClass().getName()
                     + ": " + x.getMessage() );
               }
            }

            // A connection returned after shutdown is closed and uncounted. The notify lets
            // shutDown's wait loop see the lower count. The caller then still gets an
            // IllegalStateException.
            m_activeConnections--;

            m_connectionsAvailable.cNotify() ;

            throw new IllegalStateException(
                  "This Connection Pool has been shut down");
         }

         //
         // Perform lazy initialization if necessary.
         //
         if ( !m_bInit ) {
            initialize() ;
         }

         // The limit is compared against all open connections, not the pool depth. With no maximum
         // and min 2, returning a connection while 3 are open closes it, leaving 2.
         if (
            m_pool == null ||
            (m_useMaxSize && m_activeConnections > m_maxSize) ||
            (!m_useMaxSize && m_activeConnections > m_minSize)
         ) {

            //
            // We have a null pool, invalid to start with or too many Connections
            // lying around.  Since we don't want this Connection in the pool,
            // close it
            //
            if ( !returnedConnection.isClosed() ) {

               try {
                  returnedConnection.close();
               }
               catch (Exception x) {
                  if ( m_log != null ) {
                      m_log.debug( "Non-fatal exception caught in " + ClassFormatter.simplifyClassName( this )
                        + " - " + x.getClass().getName()
                        + ": " + x.getMessage() );
                  }
               }
            }
            // The returned connection counts as gone whether or not it was already closed.
            m_activeConnections--;
            m_connectionList.remove( returnedConnection );
         }
         else {
            //
            // We have a pool, and it's the right size, add the connection back in,
            // replacing it first if it has been closed.
            //
            if (returnedConnection.isClosed()) {
               // Decremented before createConnection, so the replacement's increment leaves the
               // total unchanged. This also keeps isPoolFull from blocking on the freed slot.
               m_activeConnections--;
               m_connectionList.remove( returnedConnection );
               returnedConnection = createConnection();
            }

            m_pool.push(returnedConnection);
         }
      } finally {

         //
         // Notify anybody waiting for a Connection to be returned to the Pool.
         //
         try {
            // Runs even when the shutdown branch throws, so waiters always get woken. A
            // monitor-state failure here is only logged.
            m_connectionsAvailable.cNotify();
         } catch (IllegalMonitorStateException x) {
            if ( m_log != null ) {
                m_log.debug( "Non-fatal exception caught in " + ClassFormatter.simplifyClassName( this )
                  + " - " + x.getClass().getName()
                  + ": " + x.getMessage() );
            }
         }

         m_lock.freeLock();
      }
   }


   /**
    * Returns a reference to a Connection from the pool.
    *
    * @return  A connection to the database, will not be null.
    *
    * @throws  SQLException  Exception thrown if any SQL error occurs.
    **/
   public Connection getConnection() throws SQLException {

      try {

         m_lock.getLock();

         if ( m_bShutdown ) {
            throw new IllegalStateException("This Connection Pool has been shut down");
         }

         //
         // Perform lazy initialization if necessary.
         //
         if ( !m_bInit ) {
            initialize();
         }

         //
         // If the pool is not empty, take our Connection off of the top of the
         // pool and return it.
         //
         if ( !m_pool.empty() ) {
            // The stack is LIFO, so the most recently returned connection is reused first.
            return (Connection)m_pool.pop();
         }
         else {

            // Pool is empty.  If not allowed to expand anymore, we'll have to
            // wait until somebody releases a Connection back into the pool.

            if ( !m_useMaxSize || (m_useMaxSize && m_activeConnections < m_maxSize) ) {

               // We're allowed to expand the pool, so open up a new Connection
               // and return with it.
               return createConnection();
            }
            else
            {
               // Pool is exhausted, we're NOT supposed to expand, so we'll have
               // to wait until somebody returns one to the pool before we can
               // expect to receive one.
               while ( m_pool.empty() ) {

                  if ( m_bShutdown ) {
                     throw new IllegalStateException("This Connection Pool has been shut down");
                  }

                  // Waits until a release refills the pool. An interrupt ends the wait.
                  try {
                     m_connectionsAvailable.cWait();
                  }
                  catch ( InterruptedException x ) {
                     Thread.currentThread().interrupt();
                     throw new SQLException("Interrupted while waiting for a connection");
                  }
               }

               return (Connection)m_pool.pop();
            }
         }

      } finally {
         m_lock.freeLock();
      }
   }


   /**
    * This method should be called when a ConnectionPool no longer has any
    * use.  This method will iterate over all of the Connections created by the
    * pool, rolling back and closing each one, effectively removing any
    * resources associated with the pool.
    **/
   public void destroy() {

      // Closes every connection this pool ever opened, including ones still handed out. Each is
      // rolled back first so pending work is discarded. All errors are ignored and the counters
      // are left as they were.
      m_lock.getLock();
      try {
         m_bShutdown = true ;

         // close all connections
         ListIterator iter = m_connectionList.listIterator();

         while ( iter.hasNext() ) {

            Connection cxn = (Connection)iter.next();

            try {
               cxn.rollback();
            }
            catch (Exception x) {
            }

            try {
               cxn.close();
            }
            catch (Exception x) {
            }
         }
      } finally {
         m_lock.freeLock();
      }

   }


   /**
    * Shuts down the ConnectionPool and returns all Connections to the database.
    *
    * @throws  SQLException  Exception thrown if any SQL error occurs.
    **/
   public void shutDown() throws SQLException {
      try {
         m_lock.getLock();

         // A second call returns at once.
         if ( m_bShutdown ) {
            return;
         } else {
            m_bShutdown = true;
         }

         Connection conn = null;

         // Closes the idle connections first, uncounting each one.
         while ( !m_pool.empty() ) {
            conn = (Connection)m_pool.pop();
            m_activeConnections--;
            try {
               conn.close();
            }
            catch (Exception x) {
               if ( m_log != null ) {
                   m_log.debug( "Non-fatal exception caught in " + ClassFormatter.simplifyClassName( this )
                     + " - " + x.getClass().getName()
                     + ": " + x.getMessage() );
               }
            }
         }

         // The loop ends only when every handed-out connection has come back through
         // releaseConnection, which closes and uncounts it. There is no overall timeout, only
         // repeated 10-second waits.
         while ( m_activeConnections > 0 ) {
            try {
               //
               // Wait in 10-second intervals for connections still in use
               // to be returned.
               //
               m_connectionsAvailable.cWait(10000);
            }
            catch (InterruptedException iex) {}
         }

         // m_bShutdown stays true, so a later initialize() or getConnection() still throws.
         m_bInit = false;
      }
      finally {
         m_lock.freeLock();
      }
   }


   /**
    * Returns if the pool is full or not.  This method will return false if the
    * pool has no maximum size or has been shut down.  This method will return
    * true if the maximum size of the pool has been reached.
    *
    * @return boolean toggle indicating if the Connection pool is full.
    **/
   private boolean isPoolFull() {
      // Also called from inside createConnection while m_lock is held.
      try {
         m_lock.getLock();

         if ( m_bShutdown ) {
            return false;
         }

         if ( !m_useMaxSize ) {
            return false;
         }

         // With max 3 and 3 connections open, the pool is full.
         return m_activeConnections >= m_maxSize;
      } finally {
         m_lock.freeLock();
      }
   }

   /**
    * Opens a throwaway connection only to detect the database type. Any connect failure yields
    * null, so getDBType() may return null.
    */
   private DBType computeDBType() {

      Connection conn = null;
      
      try {
         if ( m_properties != null && m_properties.size() > 0 ) {
            conn = DriverManager.getConnection( m_URL, m_properties );
         } else {
            conn = DriverManager.getConnection( m_URL );
         }
      }
      catch (SQLException ex) {
         // ignore if can't compute this time...
      }

      if ( conn == null ) {
         return null;
      }

      try {
         return SimpleDBTypeMapper.getDBType( conn );
      }
      finally {                  
         try {
            // The probe connection is always closed, and is never added to the pool or counted.
            conn.close();
         }
         catch (SQLException ex) {
            // ignore
         }
      }
   }
   
   /**
    * Accessor for the DBType of this pool.
    */
   public DBType getDBType() {
      return m_type;
   }

} // END: class ConnectionPool
