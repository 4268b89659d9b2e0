package com.garderen.rms.common.sql.db;

import java.sql.Connection;

/**
 * A way to normalize the communication to downstream classes.
 * <p>
 * Implementations map database information to DBType instances.
 */
public interface DBTypeMapper
{
  /**
   * Implementations return a DBType for the given product name and version.
   */
  DBType getDBType(String databaseProductName, String databaseProductVersion);
  DBType getDBType(Connection connection);	
}
