package com.garderen.install.api.current;

import com.garderen.install.api.InstallConstants;

/**
 * The database server types an install can use (values of DbServerType.type).
 */
public class DbServerTypes
{
  public static final String _ORACLE = InstallConstants.DBTYPE_ORACLE;
  public static final String _SQL_SERVER = InstallConstants.DBTYPE_SQL;
  public static final String _DB_2 = InstallConstants.DBTYPE_DB2;
  public static final String _POSTGRESQL = InstallConstants.DBTYPE_POSTGRESQL;
}
