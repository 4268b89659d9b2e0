package com.garderen.install.api;

/**
 * Values stored in the install parameters (vgninstall.xml) and compared by the upgrade and
 * configuration code.
 */
public interface InstallConstants
{
  String OSTYPE_WINDOWS = "windows";
  String OSTYPE_UNIX = "unix";

  String LDAP_TYPE_VAL_EMBEDDED = "embedded";
  String LDAP_TYPE_VAL_SINGLEUSERMODE = "singleusermode";
  String LDAP_TYPE_VAL_SUNONE = "sunone";
  String LDAP_TYPE_VAL_ACTIVEDIR = "activedir";
  String LDAP_TYPE_VAL_NDS = "nds";
  String LDAP_TYPE_VAL_OPENLDAP = "openldap";
  String LDAP_TYPE_VAL_OTDS = "otds";

  String AUTONOMY_TYPE_VAL_NONE = "none";

  String DBTYPE_ORACLE = "oracle";
  String DBTYPE_SQL = "sqlserver";
  String DBTYPE_DB2 = "db2";
  String DBTYPE_POSTGRESQL = "postgresql";

  String EMBEDDED_PREVIEW_SERVER_DATASOURCE_JNDINAME = "jdbc/VgnTxDataSource";

  /** Name of the install parameters file in the lib directory of an install. */
  String INSTALL_PARAMETERS_FILE = "vgninstall.xml";
}
