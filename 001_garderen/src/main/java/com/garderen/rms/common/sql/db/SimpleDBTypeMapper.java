package com.garderen.rms.common.sql.db;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 * Caters to all the primitive databases.
 * <p>
 * If more sophisticated functionality is required then the DBTypeMapper interface
 * could be implemented in a class that overrides the DBType decoder.
 */
public class SimpleDBTypeMapper
{
  /** DBType enumeration matching various names */
  static final public String ORACLE = "oracle";
  static final public String SQLSERVER = "mssql";
  static final public String DB2 = "db2";      
  static final public String POSTGRESQL = "postgresql";
  static final public String SYBASE = "sybase";

  /**
   * Bucket sort the database product name into 1 of the enumerated types.
   * @param databaseProductName Current database product name.
   * @param dataseProductVersion Current database product version.
   * @return The recognized DBType.  UNKNOWN otherwise.
   * @see java.sql.DatabaseMetaData
   */
  static public DBType getDBType(String databaseProductName, String dataseProductVersion)
  {
    DBType dbType = null;
    String strDBType = null;
    // A null product name throws NullPointerException here. Lowercasing makes the substring tests
    // ignore case. The version argument is never read.
    String strWorking = databaseProductName.toLowerCase();
    if ( strWorking.indexOf(ORACLE) > -1 ) strDBType = ORACLE;
    else if ( strWorking.indexOf("microsoft") > -1 ) strDBType = SQLSERVER;
    else if ( strWorking.indexOf(DB2) > -1 ) strDBType = DB2;
    else if ( strWorking.indexOf(POSTGRESQL) > -1 ) strDBType = POSTGRESQL;
    else if ( strWorking.indexOf("sql server") > -1 ) strDBType = SYBASE;
    else if ( strWorking.indexOf("adaptive") > -1 ) strDBType = SYBASE;
    if ( strDBType == null ) return DBType.UNKNOWN;
    // strDBType is always one of the DBType names here, so getType does not fall back to UNKNOWN.
    dbType = DBType.getType(strDBType);
    return dbType;
  }
	
  /**
   * Retrieves the database product name and product version from an open connection
   * and pass it to getDBType().
   * @param connection Open datasource connection.
   * @return The result of getDBType(String, String).
   */
  static public DBType getDBType(Connection connection)
  {
    // retrieve the database product name and product version from the connection
    String databaseProductName;
    String databaseProductVersion;
    try
    {
      // isClosed and the metadata calls may throw SQLException, which is caught below.
      if ( connection == null || connection.isClosed() )
        throw new IllegalArgumentException("Need an open connection");
      DatabaseMetaData connectionMetaData = connection.getMetaData();
      databaseProductName = connectionMetaData.getDatabaseProductName();
      databaseProductVersion = connectionMetaData.getDatabaseProductVersion();
    }
    catch( SQLException ex )
    {
      // Only the message is kept. Callers receive an unchecked exception without the SQLException
      // as its cause.
      throw new java.lang.RuntimeException(ex.getMessage());
    }
    return getDBType(databaseProductName, databaseProductVersion);
  }

}
