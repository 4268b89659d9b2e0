package com.garderen.as.server.env;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Each Environ owns one DbConnection. Since getInstance builds a new Environ on every call,
 * connections are never shared between instances.
 */
public class Environ extends EnvironBase
{
   // Represents a db connection
   private final DbConnection dbConnection = new DbConnection();

   /**
    * Returns a DbConnection
    * 
    * @return a DbConnection
    */
   public DbConnection getDbConnection()
   {
      return dbConnection;
   }

   /**
    * Connects the DbConnection with the given connection
    * 
    * @param conn the connection
    */
   public void initOther(Connection conn) throws SQLException
   {
      getDbConnection().connect(conn);
   }

   /**
    * Ensures a connection is open, then returns the dbms of the DbConnection.
    * 
    * @return the dbms
    */
   public Dbms getDbms() throws SQLException
   {
      // getConnection is called for its side effect, so that the DbConnection is connected before
      // its dbms is read.
      getConnection();
      return getDbConnection().getDbms();
   }

   /**
    * Returns the current connection, opening a new AS connection if there is none.
    * 
    * @return the connection
    */
   public Connection getConnection() throws SQLException
   {
      Connection connection = getDbConnection().getConnection();
      // The AS connection is opened lazily on first use. Later calls return the connection the
      // DbConnection already holds.
      if (connection == null)
      {
         try
         {
            connection = ConfigUtil.getASConnection();
            getDbConnection().connect(connection);
         }
         catch (ConfigException e)
         {
            // A ConfigException is rethrown as the unchecked ConfigRuntimeException with DB_ERROR,
            // so only SQLException appears in the signature.
            MsgObject mo = ConfigMsg.getMsgObject("5");
            throw ConfigRuntimeException.getOne(ConfigErrorCode.DB_ERROR, mo, e);
         }
      }
      return connection;
   }

   /**
    * Closes connection
    */
   public void closeConnection()
   {
      getDbConnection().closeConnection();
   }

   /**
    * Creates new Environ object
    * 
    * @return the new Environ
    */
   public static EnvironBase getInstance()
   {
      return new Environ();
   }
}
