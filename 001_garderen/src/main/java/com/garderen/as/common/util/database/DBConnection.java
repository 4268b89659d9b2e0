package com.garderen.as.common.util.database;

import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 * Holds at most one JDBC connection for a resource name. The connection is null until
 * establishConnection succeeds and becomes null again after a successful close.
 */
public class DBConnection {
  
  private static final ContextLogger log =
    LoggingManager.getContextLogger(DBConnection.class);

  private Connection connection;
  private String resourceName;

  /**
   * Default constructor.
   */
  public DBConnection() {
    super();
    connection = null;
    resourceName = null;
  }
  
  /**
   * Returns the <code>Connection</code>.
   * @return the <code>Connection</code> if it has been set; otherwise this
   * method returns <code>null</code>.
   */
  public Connection getConnection() {
    return connection;
  }
  
  /**
   * Sets the resource name associated with this <code>DBConnection</code>.
   * @param resourceName the <code>String</code> name of the resource.
   */
  public void setResourceName(String resourceName) {
    this.resourceName = resourceName;
  }
  
  /**
   * Establishes a connection for the resource name through the configuration,
   * unless one is already open.
   * @throws ConfigException if a configuration repository exception occurs.
   */
  public void establishConnection() throws ConfigException {
    // While a connection is open, later calls keep it. A new resource name takes effect only after
    // closeConnection.
    if (connection == null) {
      try {
        connection = ConfigUtil.getJDBCConnection(resourceName);
      } catch (ConfigException ce) {
        MsgObject mo = CommonUtilDatabaseMsg.getMsgObject(
          CommonUtilDatabaseMsg.ERR_NAMING_EXCEPTION_ESTABLISH_CONNECTION);
        log.error(mo, ce);
        // Logs and rethrows the same exception, and the connection stays null.
        throw ce;
      }
    }
  }

  /**
   * Closes the current connection.
   */
  public void closeConnection() {
    try {
      if (connection != null) {
        connection.close();
        // Cleared only after close succeeds. If close throws, the old reference is kept and
        // testConnection still returns true.
        connection = null;
      }
    } catch (SQLException sqle) {
      // Close failures are never propagated and are logged only at trace level.
      if (log.isTraceEnabled()) {
        MsgObject mo = CommonUtilDatabaseMsg.getMsgObject(
          CommonUtilDatabaseMsg.ERR_SQL_EXCEPTION_CLOSE_CONNECTION);
        log.trace(mo, sqle);
      }
    }
  }
  
  /**
   * Used for closing the connection.
   * @throws Throwable
   */
  protected void finalize() throws Throwable {
    closeConnection();
    super.finalize();
  }
  
  public boolean testConnection() {
    // Checks only whether a connection is held and does not contact the database.
    if (connection != null) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Returns metadata on the current <code>Connection</code>.
   * @return <code>DatabaseMetaData</code> for the connection.
   * @throws SQLException
   */
  public DatabaseMetaData getMetaData() throws SQLException {
    // Throws an SQLException with the localized message instead of failing with a
    // NullPointerException.
    if (connection == null) {
      MsgObject mo = CommonUtilDatabaseMsg.getMsgObject(
        CommonUtilDatabaseMsg.ERR_SQL_EXCEPTION_GET_METADATA);
      log.error(mo);
      SQLException sqle = new SQLException(mo.localize());
      throw sqle;
    }
    return connection.getMetaData();
  }

}
