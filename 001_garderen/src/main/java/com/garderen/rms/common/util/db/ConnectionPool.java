package com.garderen.rms.common.util.db;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.ArrayListStack;
import com.garderen.rms.common.util.db.schematool.DBTools;
import com.garderen.rms.common.util.db.schematool.DBToolsFactory;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Implements a simple connection pool.
 */
public class ConnectionPool
{
  ///////////////////////////////////////////////////////////////////////////
  // Constructors.
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Constructor.
   *
   * @param driver the JDBC driver class to load
   * @param url the JDBC URL to connect to
   * @param login the login name to use
   * @param pwd the password for the login id
   * @param catalog the catalog name for connections
   * @param nConns the number of connections to create
   * @exception VgnException upon error
   */
  public ConnectionPool(String driver, String url, String login, String pwd,
                        String catalog, int nConns)
    throws VgnException
  {
    // All four constructors share one order: validate, save the connection settings, then call
    // init. init opens connections through makeNewConnection, which reads these fields, so they
    // must be set first.
    if (m_logCat.isDebugEnabled())
      m_logCat.debug("Creating new ConnectionPool.");

    // login and pwd are required here because a null m_props makes makeNewConnection use the
    // URL/login/password overload. catalog may be null; it is applied only when non-null.
    if (driver == null)
      throw new IllegalArgumentException("driver is NULL.");
    if (url == null)
      throw new IllegalArgumentException("url is NULL.");
    if (login == null)
      throw new IllegalArgumentException("login is NULL.");
    if (pwd == null)
      throw new IllegalArgumentException("pwd is NULL.");
    if (nConns <= 0)
      throw new IllegalArgumentException("nConns is <= 0");

    // Save parameters.
    m_driver  = driver;
    m_url     = url;
    m_login   = login;
    m_pwd     = pwd;
    m_catalog = catalog;
    // A null m_props selects the login/password path in makeNewConnection for the life of the
    // pool.
    m_props   = null;

    // Create initial list of connections.
    m_stack = new ArrayListStack();
    // m_nConns is still 0 here, so init opens all nConns connections. If one fails, the
    // VgnException escapes the constructor.
    init(nConns);

    // Disable dynamic growth.
    m_nIncr = 0;
    // With m_nMax equal to nConns, the growth step in getConnection only replaces connections
    // dropped as closed. Once every connection is handed out, getConnection returns null.
    m_nMax  = nConns;

    if (m_logCat.isDebugEnabled())
      m_logCat.debug("Successfully created ConnectionPool.");
  }

  /**
   * Constructor.
   *
   * @param driver the JDBC driver class to load
   * @param url the JDBC URL to connect to
   * @param login the login name to use
   * @param pwd the password for the login id
   * @param catalog the catalog name for connections
   * @param nConns the initial number of connections to create
   * @param nIncr the number of connections to grow by when necessary
   * @param nMax the maximum number of connections ever to create
   * @exception VgnException upon error
   */
  public ConnectionPool(String driver, String url, String login, String pwd,
                        String catalog, int nConns, int nIncr, int nMax)
    throws VgnException
  {
    if (m_logCat.isDebugEnabled())
      m_logCat.debug("Creating new ConnectionPool.");

    if (driver == null)
      throw new IllegalArgumentException("driver is NULL.");
    if (url == null)
      throw new IllegalArgumentException("url is NULL.");
    if (login == null)
      throw new IllegalArgumentException("login is NULL.");
    if (pwd == null)
      throw new IllegalArgumentException("pwd is NULL.");
    if (nConns <= 0)
      throw new IllegalArgumentException("nConns is <= 0");
    // nIncr 0 is allowed; growth then opens one connection at a time, still capped at nMax.
    if (nIncr < 0)
      throw new IllegalArgumentException("nIncr is negative");
    // nMax must be at least nConns so the initial fill never exceeds the cap.
    if (nMax < nConns)
      throw new IllegalArgumentException("nMax is less than nConn");

    // Save parameters.
    m_driver  = driver;
    m_url     = url;
    m_login   = login;
    m_pwd     = pwd;
    m_catalog = catalog;
    m_props   = null;

    // Create initial list of connections.
    m_stack = new ArrayListStack();
    init(nConns);

    // Save other sizes.
    m_nIncr = nIncr;
    m_nMax  = nMax;

    if (m_logCat.isDebugEnabled())
      m_logCat.debug("Successfully created ConnectionPool.");
  }

  /**
   * Constructor.
   *
   * @param driver the JDBC driver class to load
   * @param url the JDBC URL to connect to
   * @param props the properties to use when creating connections
   * @param nConns the number of connections to create
   * @exception VgnException upon error
   */
  public ConnectionPool(String driver, String url, Properties props, int nConns)
    throws VgnException
  {
    if (m_logCat.isDebugEnabled())
      m_logCat.debug("Creating new ConnectionPool.");

    if (driver == null)
      throw new IllegalArgumentException("driver is NULL.");
    if (url == null)
      throw new IllegalArgumentException("url is NULL.");
    if (nConns <= 0)
      throw new IllegalArgumentException("nConns is <= 0");

    // An empty Properties keeps m_props non-null, which routes makeNewConnection to the
    // URL/properties overload. The null login, password and catalog are then never used for
    // connecting.
    if (props == null)
      props = new Properties();

    // Save parameters.
    m_driver  = driver;
    m_url     = url;
    m_props   = props;
    m_login   = null;
    m_pwd     = null;
    m_catalog = null;
    m_catalog = null;

    // Create initial list of connections.
    m_stack = new ArrayListStack();
    init(nConns);

    // Disable dynamic growth.
    m_nIncr = 0;
    m_nMax  = nConns;

    if (m_logCat.isDebugEnabled())
      m_logCat.debug("Successfully created ConnectionPool.");
  }

  /**
   * Constructor.
   *
   * @param driver the JDBC driver class to load
   * @param url the JDBC URL to connect to
   * @param props the properties to use when creating connections
   * @param nConns the initial number of connections to create
   * @param nIncr the number of connections to grow by when necessary
   * @param nMax the maximum number of connections ever to create
   * @exception VgnException upon error
   */
  public ConnectionPool(String driver, String url, Properties props,
                        int nConns, int nIncr, int nMax)
    throws VgnException
  {
    if (m_logCat.isDebugEnabled())
      m_logCat.debug("Creating new ConnectionPool.");

    if (driver == null)
      throw new IllegalArgumentException("driver is NULL.");
    if (url == null)
      throw new IllegalArgumentException("url is NULL.");
    if (nConns <= 0)
      throw new IllegalArgumentException("nConns is <= 0");
    if (nIncr < 0)
      throw new IllegalArgumentException("nIncr is negative");
    if (nMax < nConns)
      throw new IllegalArgumentException("nMax is less than nConn");

    if (props == null)
      props = new Properties();

    // Save parameters.
    m_driver  = driver;
    m_url     = url;
    m_props   = props;
    m_login   = null;
    m_pwd     = null;
    m_catalog = null;
    m_catalog = null;

    // Create initial list of connections.
    m_stack = new ArrayListStack();
    init(nConns);

    // Save other sizes.
    m_nIncr = nIncr;
    m_nMax  = nMax;

    if (m_logCat.isDebugEnabled())
      m_logCat.debug("Successfully created ConnectionPool.");
  }

  ///////////////////////////////////////////////////////////////////////////
  // Public methods.
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Return a connection from the pool.
   *
   * @return the next connection
   * @exception VgnException upon error
   */
  public synchronized Connection getConnection() throws VgnException
  {
    Connection conn = null;

    // Loop and find a connection that is still open.
    while ((conn == null) && (! m_stack.empty()))
    {
      // Connections found closed are dropped from the pool and m_nConns is lowered, so they no
      // longer count toward m_nMax.
      conn = (Connection)m_stack.pop();

      // Skip connections that have already been closed.
      try
      {
        // If isClosed throws, the connection is treated as closed and dropped.
        if (conn.isClosed())
        {
          conn = null;
          m_nConns--;
        }
      }
      catch (SQLException sqle)
      {
        conn = null;
        m_nConns--;
      }
    }

    // Grow if necessary.
    if ((conn == null) && m_stack.empty())
    {
      // Worked example: m_nConns 5, m_nIncr 3, m_nMax 7 gives 8, capped to 7, so init opens 2
      // more. When m_nConns already equals m_nMax, init opens none, the stack stays empty and null
      // is returned, so callers must check for null.
      int nConns = m_nConns;
      nConns += Math.max(m_nIncr, 1);
      if (nConns > m_nMax)
      {
        nConns = m_nMax;
      }

      // Re-init.
      init(nConns);

      if (! m_stack.empty())
      {
        conn = (Connection)m_stack.pop();
      }
    }

    return conn;
  }

  /**
   * Return a used connection.
   *
   * @param conn the connection to return
   */
  public synchronized void returnConnection(Connection conn)
  {
    // Pass only non-null connections obtained from getConnection, each once. Nothing here checks,
    // and a null would reach conn.isClosed() in getConnection.
    m_stack.push(conn);
  }

  /**
   * Return the driver used by the connection pool.
   *
   * @return the driver
   */
  public String getDriver()
  {
    return m_driver;
  }

  /**
   * Return the JDBC URL used by the connection pool.
   *
   * @return the JDBC URL
   */
  public String getURL()
  {
    return m_url;
  }

  /**
   * Return the JDBC login used by the connection pool.
   *
   * @return the JDBC login
   */
  public String getLogin()
  {
    return m_login;
  }

  /**
   * Return the JDBC password used by the connection pool.
   *
   * @return the JDBC password
   */
  public String getPassword()
  {
    return m_pwd;
  }

  /**
   * Return the JDBC catalog used by the connection pool.
   *
   * @return the JDBC catalog
   */
  public String getCatalog()
  {
    return m_catalog;
  }

  /**
   * Return the properties used when creating connections.
   *
   * @return the properties
   */
  public Properties getProperties()
  {
    return m_props;
  }

  /**
   * Return a DBTools object appropriate for the connection.
   *
   * @return an DBTools object
   * @exception VgnException upon error
   */
  public synchronized DBTools getDBTools()
    throws VgnException
  {
    // Built once from a pooled connection and cached for every later caller. The nested
    // synchronized pool calls are allowed because Java monitors are reentrant.
    if (m_dbTools == null)
    {
      Connection conn = getConnection();
      m_dbTools = DBToolsFactory.getDBTools(conn);
      returnConnection(conn);
    }

    return m_dbTools;
  }

  /**
   * Return the logger.
   *
   * @return the logger
   */
  public ContextLogger getLogger()
  {
    return m_logCat;
  }

  /**
   * Set the logger.
   *
   * @param logCat the category
   */
  public void setCategory(ContextLogger logCat)
  {
    if (logCat == null)
      throw new IllegalArgumentException("logCat is NULL.");

    // m_logCat is static, so this replaces the logger for every ConnectionPool in the JVM.
    m_logCat = logCat;
  }

  ///////////////////////////////////////////////////////////////////////////
  // Private methods.
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Initialize the connection pool.
   *
   * @param nConns the number of connects to create in the pool
   * @exception VgnException upon error
   */
  private void init(int nConns)
    throws VgnException
  {
    // Register the driver.
    try
    {
      // Loading the driver class lets it register with DriverManager. This runs on every init
      // call, including growth.
      Class.forName(m_driver);
    }
    catch (ClassNotFoundException cnfe)
    {
      MsgObject msg = RMSUtilDbMsg.getMsgObject("1", m_driver);

      m_logCat.error(msg, cnfe);

      throw new VgnException(msg, cnfe);
    }

    // Create the minimum number of connections.
    int nOpened = 0;
    try
    {
      for (int i = m_nConns; i < nConns; i++)
      {
        // Only the difference is created: growing from 5 to 7 opens 2. If a connection fails
        // partway, m_nConns keeps its old value and the connections opened by this call are
        // closed.
        Connection conn = makeNewConnection();
        m_stack.push(conn);
        nOpened++;
      }
    }
    catch (VgnException ve)
    {
      for (; nOpened > 0; nOpened--)
      {
        try
        {
          ((Connection)m_stack.pop()).close();
        }
        catch (SQLException sqle)
        {
          // Ignore.
        }
      }
      throw ve;
    }
    // Save new value.
    m_nConns = nConns;
  }

  /**
   * Create a new connection to the datamart.
   *
   * @return the created connection
   * @exception VgnException upon error
   */
  private Connection makeNewConnection()
    throws VgnException
  {
    if (m_logCat.isDebugEnabled())
      m_logCat.debug("Creating new connection.");

    Connection      conn    = null;
    SQLException    connExc = null;
    MsgObject msg     = null;

    // Create the new connection.
    try
    {
      // Which overload is used depends only on whether m_props is null; that was fixed by the
      // constructor that was called.
      if (m_props == null)
        conn = DriverManager.getConnection(m_url, m_login, m_pwd);
      else
        conn = DriverManager.getConnection(m_url, m_props);
    }
    catch (SQLException sqle)
    {
      conn    = null;
      connExc = sqle;
    }

    if (conn == null)
    {
      // The password is replaced by MASKED_PASSWORD so it never appears in the log or in the
      // exception text.
      if (m_props == null)
        msg = RMSUtilDbMsg.getMsgObject("2", m_url, m_login, MASKED_PASSWORD);
      else
        msg = RMSUtilDbMsg.getMsgObject("3", m_url);

      m_logCat.error(msg, connExc);

      throw new VgnException(msg, connExc);
    }

    // Only the login/password constructors can set a catalog; pools built from properties always
    // have m_catalog null.
    try
    {
      // Set the catalog if necessary.
      if (m_catalog != null)
        conn.setCatalog(m_catalog);
    }
    catch (SQLException sqle)
    {
      msg = null;

      if (m_props == null)
      {
        Object[] msgArgs = {m_catalog, m_url, m_login, MASKED_PASSWORD};
        msg = RMSUtilDbMsg.getMsgObject("5", msgArgs);
      }
      else
      {
        msg = RMSUtilDbMsg.getMsgObject("4");
      }

      m_logCat.error(msg, sqle);

      throw new VgnException(msg, sqle);
    }

    if (m_logCat.isDebugEnabled())
      m_logCat.debug("Successfully created new Connection.");

    return conn;
  }

  ///////////////////////////////////////////////////////////////////////////
  // Private members.
  ///////////////////////////////////////////////////////////////////////////

  // Shown in place of the password in logged messages.
  private static final String MASKED_PASSWORD = "********";

  private String            m_driver   = null;
  private String            m_url      = null;
  private String            m_login    = null;
  private String            m_pwd      = null;
  private String            m_catalog  = null;
  private Properties        m_props    = null;
  private ArrayListStack    m_stack    = null;
  /**
   * Counts connections created and not yet discarded as closed, including those handed out.
   */
  private int               m_nConns   = 0;
  private int               m_nIncr    = 0;
  private int               m_nMax     = 0;
  private DBTools           m_dbTools  = null;
  private static ContextLogger m_logCat   = ContextLogger.getLogger(
      ConnectionPool.class.getName());
}
