/*
 * Collects and derives the settings for one JDBC connection inside a configuration wizard, and
 * writes them into the config space. Property values are read and written through the base class's
 * getPropertyValue/setPropertyValue. Each getDriverX/getTestTable getter returns the stored value,
 * or derives a default from the DatabaseType and stores it back, so later calls reuse it.
 * verifyConnection checks the required fields and can open a test connection.
 * doConfigSpaceOperations loads values from an earlier component, stores the derived defaults,
 * processes the template and, when pooling is on, writes the pool variables.
 */
package com.garderen.config.csconfig;

import com.garderen.as.config.ConfigMsg;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.data.ConfigVarFlag;
import com.garderen.config.client.data.ConfigVarFlags;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

public class NewJDBCActionMgr extends ActionMgrBase
{
  /**
   * Property keys shared by getProperties, the getters and the wizard. Each string must match the
   * key used in every getPropertyValue/setPropertyValue call.
   */
  public static final String DATABASE_TYPE = "DatabaseType";
  public static final String DATABASE_HOST = "DatabaseHost";
  public static final String DATABASE_PORT = "DatabasePort";
  public static final String DATABASE_NAME = "DatabaseName";
  public static final String DATABASE_INSTANCE = "DatabaseInstance";
  public static final String DATABASE_USERNAME = "DatabaseUserName";
  public static final String DATABASE_PASSWORD = "DatabasePassword";
  public static final String DRIVER_CLASS = "JDBCDriverClass";
  public static final String DRIVER_CLASS_XA = "JDBCDriverClassXA";
  public static final String DRIVER_URL = "JDBCDriverURL";
  public static final String DRIVER_PROPERTIES = "JDBCDriverProperties";
  public static final String DATASOURCE_PROPERTIES = "JDBCDataSourceProperties";
  public static final String INITIAL_POOL_SIZE = "InitialPoolSize";
  public static final String MAXIMUM_POOL_SIZE = "MaximumPoolSize";
  public static final String INCREMENT_SIZE = "PoolIncrementSize";
  public static final String TEST_TABLE = "TestTable";
  /**
   * Pool defaults as strings. setPoolProperties writes the same literals "4", "20" and "2" rather
   * than these constants, so a change here must be mirrored there.
   */
  public static final String DEFAULT_INITIAL_POOL_SIZE = "4";
  public static final String DEFAULT_MAX_POOL_SIZE = "20";
  public static final String DEFAULT_POOL_INCR_SIZE = "2";
  /**
   * Gives access to JDBC operations. verifyConnection uses it only when a connection test is
   * required.
   */
  private IAgentContext mAgentContext = null;
  /**
   * Parent node path. getConfigId appends "/jdbc" to it to form this manager's node.
   */
  private String mParentId;
  /**
   * Component whose variables populateOldValues copies into the properties. While it is null,
   * nothing is copied.
   */
  private ConfigComponent mOldJDBCComponent = null;
  /**
   * When true, doConfigSpaceOperations fills in the pool sizes and writes them as config
   * variables.
   */
  private boolean mConnectionPoolSupported = false;
  /**
   * When false, verifyConnection stops after the field checks and reports OK without contacting
   * the database.
   */
  private boolean mConnectionTestRequired = true;
  /**
   * Passed as a Boolean to the test connection in verifyConnection.
   */
  private boolean mUnicodeRequired = false;
  private boolean mTypePromptRequired = true;

  /**
   * Leaves the defaults from the field initializers: no pool support, connection test required, no
   * unicode, type prompt on. The environment, context and parent id are not set.
   */
  public NewJDBCActionMgr()
  {
  }

  /**
   * Keeps the default flags and sets no earlier component, so populateOldValues copies nothing.
   */
  public NewJDBCActionMgr(IActionMgrEnv env, IAgentContext agentContext, String parentConfigId)
  {
    super(env);

    this.mAgentContext = agentContext;
    this.mParentId = parentConfigId;
  }

  /**
   * Sets every option at once. defJDBCComponent becomes the source that populateOldValues reads
   * from.
   */
  public NewJDBCActionMgr(IActionMgrEnv env, IAgentContext agentContext, String parentConfigId, boolean connectionPoolSupported, boolean connectionTestRequired, boolean unicodeRequired, boolean typePromptRequired, ConfigComponent defJDBCComponent)
  {
    super(env);

    this.mAgentContext = agentContext;
    this.mParentId = parentConfigId;
    this.mConnectionPoolSupported = connectionPoolSupported;
    this.mConnectionTestRequired = connectionTestRequired;
    this.mUnicodeRequired = unicodeRequired;
    this.mTypePromptRequired = typePromptRequired;
    this.mOldJDBCComponent = defJDBCComponent;
  }

  /**
   * Flags keep their field defaults. Only the earlier component is supplied.
   */
  public NewJDBCActionMgr(IActionMgrEnv env, IAgentContext agentContext, String parentConfigId, ConfigComponent defJDBCComponent)
  {
    super(env);

    this.mAgentContext = agentContext;
    this.mParentId = parentConfigId;
    this.mOldJDBCComponent = defJDBCComponent;
  }

  public String getParentId()
  {
    return this.mParentId;
  }

  public void setParentId(String parentConfigId)
  {
    this.mParentId = parentConfigId;
  }

  public void setAgentContext(IAgentContext agentContext)
  {
    this.mAgentContext = agentContext;
  }

  public IAgentContext getAgentContext()
  {
    return this.mAgentContext;
  }

  public void setOldJDBCComponent(ConfigComponent jdbcComp)
  {
    this.mOldJDBCComponent = jdbcComp;
  }

  /**
   * The parent id must be set first. For example, a parent "app/db" gives "app/db/jdbc", the node
   * path under which the pool variables are written.
   */
  public String getConfigId()
  {
    return getParentId() + "/" + "jdbc";
  }

  /**
   * Builds the property list the wizard shows, in a fixed order. Only the first three entries
   * carry option lists.
   */
  public ConfigProperty[] getProperties()
  {
    // The three option lists are built with the same order of ifXSupported checks. Index i then
    // means the same database in each list: the type, its driver class and its XA class.
    ArrayList list = new ArrayList();
    ConfigProperty prop = new ConfigProperty("DatabaseType");
    ArrayList options = new ArrayList();
    // ifSybaseSupported returns false, so each option list currently has three entries.
    if (ifDB2Supported())
      options.add("DB2");
    if (ifOracleSupported())
      options.add("ORACLE");
    if (ifSQLServerSupported())
      options.add("SQLSERVER");
    if (ifSybaseSupported())
      options.add("SYBASE");
    String[] dbOptions = new String[options.size()];
    prop.setOptions((String[])options.toArray(dbOptions));
    list.add(prop);

    prop = new ConfigProperty("JDBCDriverClass", "Name of JDBC Driver Class.");
    options = new ArrayList();
    if (ifDB2Supported())
      options.add("com.garderen.jdbc.db2.DB2Driver");
    if (ifOracleSupported())
      options.add("oracle.jdbc.driver.OracleDriver");
    if (ifSQLServerSupported())
      options.add("com.garderen.jdbc.sqlserver.SQLServerDriver");
    if (ifSybaseSupported())
      options.add("com.garderen.jdbc.sybase.SybaseDriver");
    dbOptions = new String[options.size()];
    prop.setOptions((String[])options.toArray(dbOptions));
    list.add(prop);

    prop = new ConfigProperty("JDBCDriverClassXA", "Name of JDBC XA Driver Class.");
    options = new ArrayList();
    if (ifDB2Supported())
      options.add("com.garderen.jdbcx.db2.DB2DataSource");
    if (ifOracleSupported())
      options.add("oracle.jdbc.xa.client.OracleXADataSource");
    if (ifSQLServerSupported())
      options.add("com.garderen.jdbcx.sqlserver.SQLServerDataSource");
    if (ifSybaseSupported())
      options.add("com.garderen.jdbcx.sybase.SybaseDataSource");
    dbOptions = new String[options.size()];
    prop.setOptions((String[])options.toArray(dbOptions));
    list.add(prop);

    prop = new ConfigProperty("JDBCDriverURL", "Driver URL. Uniquely formatted.");
    list.add(prop);

    prop = new ConfigProperty("JDBCDriverProperties", "Driver Properties. Uniquely formatted.");
    list.add(prop);

    prop = new ConfigProperty("JDBCDataSourceProperties", "DataSource Properties. Uniquely formatted.");
    list.add(prop);

    prop = new ConfigProperty("DatabaseHost", "Host name where the database server is running.");
    list.add(prop);

    prop = new ConfigProperty("DatabaseInstance", "The sql database server instance name.  Can be left blank if there is not one.");
    list.add(prop);

    prop = new ConfigProperty("DatabasePort", "Database server port.");
    list.add(prop);

    prop = new ConfigProperty("DatabaseName", "Database name.");
    list.add(prop);

    prop = new ConfigProperty("DatabaseUserName", "Database username.");
    list.add(prop);

    prop = new ConfigProperty("DatabasePassword", "Database user password.");
    list.add(prop);

    prop = new ConfigProperty("InitialPoolSize", "Initial number of connections. Default is 4");
    list.add(prop);

    prop = new ConfigProperty("MaximumPoolSize", "Maximum number of connections. Default is 20");
    list.add(prop);

    prop = new ConfigProperty("PoolIncrementSize", "Increment size. Default is 2");
    list.add(prop);

    prop = new ConfigProperty("TestTable", "Connection testing table name.");
    list.add(prop);

    // toArray with a presized array fills and returns that same array.
    ConfigProperty[] propArray = new ConfigProperty[list.size()];
    propArray = (ConfigProperty[])list.toArray(propArray);

    return propArray;
  }

  /**
   * Any exception that still escapes verifyConnection becomes an error status built from a message
   * object that wraps the exception.
   */
  public ConfigStatus validateProperties()
  {
    try
    {
      return verifyConnection();
    }
    catch (Exception ex)
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("377", ex));
    }
  }

  /**
   * Returns no step manager and no component updates.
   */
  public ActionStepMgr getActionStepMgr()
  {
    return null;
  }

  public ComponentUpdate[] getComponentUpdates() {
    return null;
  }

  /**
   * The wizard definition resource path.
   */
  public String getWizardName()
  {
    return "/com/garderen/config/csconfig/wizard/newjdbc.xml";
  }

  /**
   * The single template here is the same resource that doConfigSpaceOperations processes.
   */
  public String[] getTemplateNames()
  {
    String[] templates = new String[1];

    templates[0] = "/com/garderen/config/csconfig/template/jdbc_cfg.xml";

    return templates;
  }

  public boolean ifConnectionPoolSupported()
  {
    return this.mConnectionPoolSupported;
  }

  public boolean ifTypePromptRequired()
  {
    return this.mTypePromptRequired;
  }

  /**
   * The four ifXSupported methods decide which options getProperties offers. The ifXSelected
   * methods test the chosen DatabaseType.
   */
  public boolean ifDB2Supported()
  {
    return true;
  }

  /**
   * Legacy type names are mapped first and then compared ignoring case. A blank or null type
   * throws instead of returning false.
   */
  public boolean ifDB2Selected() throws ConfigException {
    String dbType = JDBCComponent.mapLegacyDatabaseType(getPropertyValue("DatabaseType"));

    if ((dbType == null) || (dbType.length() == 0)) {
      throw new ConfigException("JDBC Driver Type cannot be blank");
    }
    return dbType.equalsIgnoreCase("DB2");
  }

  public boolean ifOracleSupported()
  {
    return true;
  }

  public boolean ifOracleSelected() throws ConfigException {
    String dbType = JDBCComponent.mapLegacyDatabaseType(getPropertyValue("DatabaseType"));

    if ((dbType == null) || (dbType.length() == 0)) {
      throw new ConfigException("JDBC Driver Type cannot be blank");
    }
    return dbType.equalsIgnoreCase("ORACLE");
  }

  public boolean ifSQLServerSupported()
  {
    return true;
  }

  public boolean ifSQLServerSelected() throws ConfigException {
    String dbType = JDBCComponent.mapLegacyDatabaseType(getPropertyValue("DatabaseType"));

    if ((dbType == null) || (dbType.length() == 0)) {
      throw new ConfigException("JDBC Driver Type cannot be blank");
    }
    return dbType.equalsIgnoreCase("SQLSERVER");
  }

  public boolean ifSybaseSupported()
  {
    return false;
  }

  public boolean ifSybaseSelected() throws ConfigException {
    String dbType = JDBCComponent.mapLegacyDatabaseType(getPropertyValue("DatabaseType"));

    if ((dbType == null) || (dbType.length() == 0)) {
      throw new ConfigException("JDBC Driver Type cannot be blank");
    }
    return dbType.equalsIgnoreCase("SYBASE");
  }

  /**
   * Overwrites the current values of eight properties with those of the earlier component. The two
   * component types differ only in the variable name used for the driver class. Any other type, or
   * no component at all, leaves the properties untouched. It always reports OK.
   */
  public ConfigStatus populateOldValues() throws ConfigException {
    if (this.mOldJDBCComponent != null) {
      if (this.mOldJDBCComponent.getType().equalsIgnoreCase("config.dbinfo"))
      {
        setPropertyValue("JDBCDriverClass", this.mOldJDBCComponent.getVariableValue("DATABASE_DRIVER_CLASS"));
        setPropertyValue("DatabaseType", this.mOldJDBCComponent.getVariableValue("DATABASE_TYPE"));
        setPropertyValue("DatabaseHost", this.mOldJDBCComponent.getVariableValue("DATABASE_HOST"));
        setPropertyValue("DatabaseInstance", this.mOldJDBCComponent.getVariableValue("DATABASE_INSTANCE"));
        setPropertyValue("DatabasePort", this.mOldJDBCComponent.getVariableValue("DATABASE_PORT"));
        setPropertyValue("DatabaseName", this.mOldJDBCComponent.getVariableValue("DATABASE_NAME"));
        setPropertyValue("DatabaseUserName", this.mOldJDBCComponent.getVariableValue("DATABASE_USER_NAME"));
        setPropertyValue("DatabasePassword", this.mOldJDBCComponent.getVariableValue("DATABASE_PASSWORD"));
      }
      else if (this.mOldJDBCComponent.getType().equalsIgnoreCase("common.jdbc")) {
        setPropertyValue("JDBCDriverClass", this.mOldJDBCComponent.getVariableValue("DRIVER_CLASS"));
        setPropertyValue("DatabaseType", this.mOldJDBCComponent.getVariableValue("DATABASE_TYPE"));
        setPropertyValue("DatabaseHost", this.mOldJDBCComponent.getVariableValue("DATABASE_HOST"));
        setPropertyValue("DatabaseInstance", this.mOldJDBCComponent.getVariableValue("DATABASE_INSTANCE"));
        setPropertyValue("DatabasePort", this.mOldJDBCComponent.getVariableValue("DATABASE_PORT"));
        setPropertyValue("DatabaseName", this.mOldJDBCComponent.getVariableValue("DATABASE_NAME"));
        setPropertyValue("DatabaseUserName", this.mOldJDBCComponent.getVariableValue("DATABASE_USER_NAME"));
        setPropertyValue("DatabasePassword", this.mOldJDBCComponent.getVariableValue("DATABASE_PASSWORD"));
      }
    }
    return ConfigStatus.getOK();
  }

  /**
   * Checks, in order, host, port, name, user name and password, and returns an error for the first
   * one that is empty or null. DatabaseInstance is optional.
   */
  public ConfigStatus verifyConnection() throws ConfigException {
    ConfigStatus status = ConfigStatus.getOK();
    // Every return inside this try still runs the finally block, so the early field errors also
    // clear the derived URL and driver properties.
    try {
      String temp = null;

      temp = getPropertyValue("DatabaseHost");
      if ((temp == null) || (temp.length() == 0)) {
        status = ConfigStatus.createError(ConfigMsg.getMsgObject("359"));
        return status;
      }
      temp = getPropertyValue("DatabasePort");
      if ((temp == null) || (temp.length() == 0)) {
        status = ConfigStatus.createError(ConfigMsg.getMsgObject("360"));
        return status;
      }
      temp = getPropertyValue("DatabaseName");
      if ((temp == null) || (temp.length() == 0)) {
        status = ConfigStatus.createError(ConfigMsg.getMsgObject("361"));
        return status;
      }
      temp = getPropertyValue("DatabaseUserName");
      if ((temp == null) || (temp.length() == 0)) {
        status = ConfigStatus.createError(ConfigMsg.getMsgObject("362"));
        return status;
      }
      temp = getPropertyValue("DatabasePassword");
      if ((temp == null) || (temp.length() == 0)) {
        status = ConfigStatus.createError(ConfigMsg.getMsgObject("363"));
        return status;
      }

      // This can throw on a blank or unknown DatabaseType. The catch below turns that into an
      // error status.
      String driverClass = getDriverClass();

      if ((driverClass == null) || (driverClass.length() == 0)) {
        status = ConfigStatus.createError(ConfigMsg.getMsgObject("364"));
        return status;
      }
      // Derived and stored even when no test runs, so the JDBCDriverProperties default is written
      // in either case.
      Properties driverProps = getDriverPropsObjectNoSubstitionVariable();
      if (this.mConnectionTestRequired) {
        // The URL has its placeholders replaced with the current host, port, instance and other
        // values before testing.
        String driverURL = getDriverURLNoSubstitionVariable();
        status = this.mAgentContext.getJDBCOps().testConnection(driverClass, driverURL, driverProps, new Boolean(this.mUnicodeRequired));
      }
      else
      {
        status = ConfigStatus.getOK();
      }
    }
    catch (Exception ex)
    {
      status = ConfigStatus.createError(ex);
    }
    finally {
      if (!status.isOK()) {
        setPropertyValue("JDBCDriverURL", "");
        setPropertyValue("JDBCDriverProperties", "");
      }
    }
    return status;
  }

  /**
   * A non-empty stored class is returned as is. Otherwise the class is chosen from the mapped
   * DatabaseType and saved. Once saved, a later change of DatabaseType no longer changes it.
   */
  public String getDriverClass() throws ConfigException {
    String driverClass = getPropertyValue("JDBCDriverClass");
    String dbType;
    // A type outside the four known values throws, even if the wizard never offered it.
    if ((driverClass == null) || (driverClass.length() == 0)) {
      dbType = JDBCComponent.mapLegacyDatabaseType(getPropertyValue("DatabaseType"));
      if ((dbType == null) || (dbType.length() == 0)) {
        throw new ConfigException("JDBC Driver Type cannot be blank");
      }
      if (dbType.equalsIgnoreCase("DB2")) {
        driverClass = "com.garderen.jdbc.db2.DB2Driver";
      }
      else if (dbType.equalsIgnoreCase("ORACLE")) {
        driverClass = "oracle.jdbc.driver.OracleDriver";
      }
      else if (dbType.equalsIgnoreCase("SQLSERVER")) {
        driverClass = "com.garderen.jdbc.sqlserver.SQLServerDriver";
      }
      else if (dbType.equalsIgnoreCase("SYBASE")) {
        driverClass = "com.garderen.jdbc.sybase.SybaseDriver";
      }
      else {
        throw new ConfigException("Invalid JDBC Driver Type selected");
      }

      setPropertyValue("JDBCDriverClass", driverClass);
    }

    return driverClass;
  }

  /**
   * Same derive-and-store pattern as getDriverClass, applied to the XA data source class stored
   * under JDBCDriverClassXA.
   */
  public String getDriverClassXA() throws ConfigException {
    String driverClassXA = getPropertyValue("JDBCDriverClassXA");
    String dbType;
    if ((driverClassXA == null) || (driverClassXA.length() == 0)) {
      dbType = JDBCComponent.mapLegacyDatabaseType(getPropertyValue("DatabaseType"));
      if ((dbType == null) || (dbType.length() == 0)) {
        throw new ConfigException("JDBC Driver Type cannot be blank");
      }
      if (dbType.equalsIgnoreCase("DB2")) {
        driverClassXA = "com.garderen.jdbcx.db2.DB2DataSource";
      }
      else if (dbType.equalsIgnoreCase("ORACLE")) {
        driverClassXA = "oracle.jdbc.xa.client.OracleXADataSource";
      }
      else if (dbType.equalsIgnoreCase("SQLSERVER")) {
        driverClassXA = "com.garderen.jdbcx.sqlserver.SQLServerDataSource";
      }
      else if (dbType.equalsIgnoreCase("SYBASE")) {
        driverClassXA = "com.garderen.jdbcx.sybase.SybaseDataSource";
      }
      else {
        throw new ConfigException("Invalid JDBC Driver Type selected");
      }

      setPropertyValue("JDBCDriverClassXA", driverClassXA);
    }

    return driverClassXA;
  }

  /**
   * Returns the stored or derived URL with its placeholders replaced by the current property
   * values. The stored URL keeps its placeholders.
   */
  public String getDriverURLNoSubstitionVariable() throws ConfigException {
    return replaceSubstitusionVariables(getDriverURL());
  }

  /**
   * Another name for the same result.
   */
  public String getDBDriverURLNoSubstitionVariable() throws ConfigException {
    return getDriverURLNoSubstitionVariable();
  }

  /**
   * The derived URL is stored with placeholders, not real values, so later edits to host, port or
   * name still apply when replaceSubstitusionVariables runs.
   */
  public String getDriverURL() throws ConfigException {
    String driverURL = getPropertyValue("JDBCDriverURL");

    if ((driverURL == null) || (driverURL.length() == 0)) {
      String dbType = JDBCComponent.mapLegacyDatabaseType(getPropertyValue("DatabaseType"));

      if ((dbType == null) || (dbType.length() == 0)) {
        throw new ConfigException("JDBC Driver Type cannot be blank");
      }
      String instanceName = null;
      if (dbType.equalsIgnoreCase("DB2")) {
        driverURL = "jdbc:vignette:db2://" + JDBCComponent.formatSubstitusionVariable("DATABASE_HOST") + ":" + JDBCComponent.formatSubstitusionVariable("DATABASE_PORT") + ";" + "databasename" + "=" + JDBCComponent.formatSubstitusionVariable("DATABASE_NAME") + ";" + "dynamicsections" + "=" + "5000";
      }
      else if (dbType.equalsIgnoreCase("ORACLE")) {
        driverURL = "jdbc:oracle:thin:@" + JDBCComponent.formatSubstitusionVariable("DATABASE_HOST") + ":" + JDBCComponent.formatSubstitusionVariable("DATABASE_PORT") + ":" + JDBCComponent.formatSubstitusionVariable("DATABASE_NAME");
      }
      else if (dbType.equalsIgnoreCase("SYBASE")) {
        driverURL = "jdbc:vignette:sybase://" + JDBCComponent.formatSubstitusionVariable("DATABASE_HOST") + ":" + JDBCComponent.formatSubstitusionVariable("DATABASE_PORT");
      }
      else if (dbType.equalsIgnoreCase("SQLSERVER")) {
        // For "SQLSERVER" with an instance set, the URL is the prefix, then the host placeholder,
        // a backslash, the instance placeholder, a colon and the port placeholder. Without an
        // instance, the backslash part is skipped.
        driverURL = "jdbc:vignette:sqlserver://" + JDBCComponent.formatSubstitusionVariable("DATABASE_HOST");
        // The instance decides whether to include it here, but its real value is inserted only
        // later during substitution.
        instanceName = getPropertyValue("DatabaseInstance");
        if ((instanceName != null) && (instanceName.length() > 0)) {
          driverURL = driverURL + "\\" + JDBCComponent.formatSubstitusionVariable("DATABASE_INSTANCE");
        }
        driverURL = driverURL + ":" + JDBCComponent.formatSubstitusionVariable("DATABASE_PORT");
      } else {
        throw new ConfigException("Invalid JDBC Driver Type selected");
      }

      setPropertyValue("JDBCDriverURL", driverURL);
    }

    return driverURL;
  }

  /**
   * Substitutes the values first, then turns each '|' into a line break so that Properties.load
   * reads one key=value pair per line. For example, "user=a|password=b" loads the keys user and
   * password. An empty or null string gives an empty Properties.
   */
  public Properties getDriverPropsObjectNoSubstitionVariable() throws ConfigException {
    Properties driverProps = new Properties();
    String driverPropStr = getDriverPropsNoSubstitionVariable();
    if ((driverPropStr != null) && (driverPropStr.length() > 0)) {
      // Every '|' is treated as a pair separator, including any that came in through a substituted
      // value.
      driverPropStr = driverPropStr.replace('|', '\n');
      try {
        driverProps.load(new ByteArrayInputStream(driverPropStr.getBytes("UTF-8")));
      }
      catch (IOException ex) {
        throw new ConfigException("Unable to convert the JDBC Connection Property Pairs to a properties object (" + driverPropStr + ")", ex);
      }
    }
    return driverProps;
  }

  public String getDriverPropsNoSubstitionVariable() throws ConfigException {
    return replaceSubstitusionVariables(getDriverProps());
  }

  /**
   * All four types store a user and a password pair. Only "SYBASE" and "SQLSERVER" add a
   * databasename pair. Pairs are joined with '|', which getDriverPropsObjectNoSubstitionVariable
   * relies on.
   */
  public String getDriverProps() throws ConfigException {
    String driverPropStr = getPropertyValue("JDBCDriverProperties");

    if ((driverPropStr == null) || (driverPropStr.length() == 0)) {
      String dbType = JDBCComponent.mapLegacyDatabaseType(getPropertyValue("DatabaseType"));

      if ((dbType == null) || (dbType.length() == 0)) {
        throw new ConfigException("JDBC Driver Type cannot be blank");
      }
      if (dbType.equalsIgnoreCase("DB2")) {
        driverPropStr = "user" + "=" + JDBCComponent.formatSubstitusionVariable("DATABASE_USER_NAME") + "|" + "password" + "=" + JDBCComponent.formatSubstitusionVariable("DATABASE_PASSWORD");
      }
      else if (dbType.equalsIgnoreCase("ORACLE")) {
        driverPropStr = "user" + "=" + JDBCComponent.formatSubstitusionVariable("DATABASE_USER_NAME") + "|" + "password" + "=" + JDBCComponent.formatSubstitusionVariable("DATABASE_PASSWORD");
      }
      else if (dbType.equalsIgnoreCase("SYBASE")) {
        driverPropStr = "user" + "=" + JDBCComponent.formatSubstitusionVariable("DATABASE_USER_NAME") + "|" + "password" + "=" + JDBCComponent.formatSubstitusionVariable("DATABASE_PASSWORD") + "|" + "databasename" + "=" + JDBCComponent.formatSubstitusionVariable("DATABASE_NAME");
      }
      else if (dbType.equalsIgnoreCase("SQLSERVER")) {
        driverPropStr = "user" + "=" + JDBCComponent.formatSubstitusionVariable("DATABASE_USER_NAME") + "|" + "password" + "=" + JDBCComponent.formatSubstitusionVariable("DATABASE_PASSWORD") + "|" + "databasename" + "=" + JDBCComponent.formatSubstitusionVariable("DATABASE_NAME");
      }
      else {
        throw new ConfigException("Invalid JDBC Driver Type selected");
      }

      setPropertyValue("JDBCDriverProperties", driverPropStr);
    }

    return driverPropStr;
  }

  /**
   * Same as getDriverPropsObjectNoSubstitionVariable, except that ';' is the pair separator.
   */
  public Properties getDataSourcePropsObjectNoSubstitionVariable() throws ConfigException {
    Properties dataSourceProps = new Properties();
    String dataSourcePropStr = getDataSourcePropsNoSubstitionVariable();
    if ((dataSourcePropStr != null) && (dataSourcePropStr.length() > 0)) {
      dataSourcePropStr = dataSourcePropStr.replace(';', '\n');
      try {
        dataSourceProps.load(new ByteArrayInputStream(dataSourcePropStr.getBytes("UTF-8")));
      }
      catch (IOException ex) {
        throw new ConfigException("Unable to convert the JDBC Connection Property Pairs to a properties object (" + dataSourcePropStr + ")", ex);
      }
    }
    return dataSourceProps;
  }

  public String getDataSourcePropsNoSubstitionVariable() throws ConfigException {
    return replaceSubstitusionVariables(getDataSourceProps());
  }

  /**
   * Pairs are joined with ';'. "ORACLE" gets only the user pair, and "DB2" gets the extra
   * batchPerformanceWorkaround=true pair. doConfigSpaceOperations does not call this method, so it
   * is derived only when some caller asks for it.
   */
  public String getDataSourceProps() throws ConfigException {
    String dataSourcePropStr = getPropertyValue("JDBCDataSourceProperties");

    if ((dataSourcePropStr == null) || (dataSourcePropStr.length() == 0)) {
      String dbType = JDBCComponent.mapLegacyDatabaseType(getPropertyValue("DatabaseType"));

      if ((dbType == null) || (dbType.length() == 0)) {
        throw new ConfigException("JDBC Driver Type cannot be blank");
      }
      if (dbType.equalsIgnoreCase("DB2")) {
        dataSourcePropStr = "user" + "=" + JDBCComponent.formatSubstitusionVariable("DATABASE_USER_NAME") + ";" + "databasename" + "=" + JDBCComponent.formatSubstitusionVariable("DATABASE_NAME") + ";" + "servername" + "=" + JDBCComponent.formatSubstitusionVariable("DATABASE_HOST") + ";" + "portnumber" + "=" + JDBCComponent.formatSubstitusionVariable("DATABASE_PORT") + ";" + "batchPerformanceWorkaround" + "=" + "true";
      }
      else if (dbType.equalsIgnoreCase("ORACLE")) {
        dataSourcePropStr = "user" + "=" + JDBCComponent.formatSubstitusionVariable("DATABASE_USER_NAME");
      }
      else if (dbType.equalsIgnoreCase("SYBASE")) {
        dataSourcePropStr = "user" + "=" + JDBCComponent.formatSubstitusionVariable("DATABASE_USER_NAME") + ";" + "databasename" + "=" + JDBCComponent.formatSubstitusionVariable("DATABASE_NAME") + ";" + "servername" + "=" + JDBCComponent.formatSubstitusionVariable("DATABASE_HOST") + ";" + "portnumber" + "=" + JDBCComponent.formatSubstitusionVariable("DATABASE_PORT");
      }
      else if (dbType.equalsIgnoreCase("SQLSERVER")) {
        dataSourcePropStr = "user" + "=" + JDBCComponent.formatSubstitusionVariable("DATABASE_USER_NAME") + ";" + "databasename" + "=" + JDBCComponent.formatSubstitusionVariable("DATABASE_NAME") + ";" + "servername" + "=" + JDBCComponent.formatSubstitusionVariable("DATABASE_HOST") + ";" + "portnumber" + "=" + JDBCComponent.formatSubstitusionVariable("DATABASE_PORT");
      }
      else {
        throw new ConfigException("Invalid JDBC Driver Type selected");
      }

      setPropertyValue("JDBCDataSourceProperties", dataSourcePropStr);
    }

    return dataSourcePropStr;
  }

  /**
   * Derives a statement prefixed with "SQL ", for example "SQL SELECT 1 FROM DUAL" for "ORACLE".
   * The same text serves "SYBASE" and "SQLSERVER". The result is stored like the other derived
   * properties.
   */
  public String getTestTable() throws ConfigException {
    String testTableStr = getPropertyValue("TestTable");

    if ((testTableStr == null) || (testTableStr.length() == 0)) {
      String dbType = JDBCComponent.mapLegacyDatabaseType(getPropertyValue("DatabaseType"));

      if ((dbType == null) || (dbType.length() == 0)) {
        throw new ConfigException("JDBC Driver Type cannot be blank");
      }
      if (dbType.equalsIgnoreCase("DB2")) {
        testTableStr = "SQL " + "SELECT" + " " + "1" + " FROM " + "SYSIBM" + "." + "SYSDUMMY1";
      }
      else if (dbType.equalsIgnoreCase("ORACLE")) {
        testTableStr = "SQL " + "SELECT" + " " + "1" + " FROM " + "DUAL";
      }
      else if (dbType.equalsIgnoreCase("SYBASE")) {
        testTableStr = "SQL " + "SELECT" + " " + "1";
      }
      else if (dbType.equalsIgnoreCase("SQLSERVER")) {
        testTableStr = "SQL " + "SELECT" + " " + "1";
      } else {
        throw new ConfigException("Invalid JDBC Driver Type selected");
      }

      setPropertyValue("TestTable", testTableStr);
    }

    return testTableStr;
  }

  /**
   * Fills only the pool sizes that are empty or null. Values already entered, including "0", are
   * kept.
   */
  public void setPoolProperties() throws ConfigException {
    String size = getPropertyValue("InitialPoolSize");

    if ((size == null) || (size.length() == 0)) {
      setPropertyValue("InitialPoolSize", "4");
    }

    size = getPropertyValue("MaximumPoolSize");
    if ((size == null) || (size.length() == 0)) {
      setPropertyValue("MaximumPoolSize", "20");
    }

    size = getPropertyValue("PoolIncrementSize");
    if ((size == null) || (size.length() == 0))
      setPropertyValue("PoolIncrementSize", "2");
  }

  /**
   * Replaces each placeholder in the string with the matching property value. Host, port and
   * instance are replaced only when that property is non-empty, so an unset instance leaves its
   * placeholder in place. Name, user name and password are replaced every time. An empty or null
   * input is returned unchanged.
   */
  public String replaceSubstitusionVariables(String replaceMe)
    throws ConfigException
  {
    if ((replaceMe != null) && (replaceMe.length() > 0)) {
      String temp = null;

      temp = getPropertyValue("DatabaseHost");
      if ((temp != null) && (temp.length() > 0)) {
        replaceMe = StringUtil.replace(replaceMe, JDBCComponent.formatSubstitusionVariable("DATABASE_HOST"), getPropertyValue("DatabaseHost"));
      }

      temp = getPropertyValue("DatabasePort");
      if ((temp != null) && (temp.length() > 0)) {
        replaceMe = StringUtil.replace(replaceMe, JDBCComponent.formatSubstitusionVariable("DATABASE_PORT"), getPropertyValue("DatabasePort"));
      }

      temp = getPropertyValue("DatabaseInstance");
      if ((temp != null) && (temp.length() > 0)) {
        replaceMe = StringUtil.replace(replaceMe, JDBCComponent.formatSubstitusionVariable("DATABASE_INSTANCE"), getPropertyValue("DatabaseInstance"));
      }

      replaceMe = StringUtil.replace(replaceMe, JDBCComponent.formatSubstitusionVariable("DATABASE_NAME"), getPropertyValue("DatabaseName"));

      replaceMe = StringUtil.replace(replaceMe, JDBCComponent.formatSubstitusionVariable("DATABASE_USER_NAME"), getPropertyValue("DatabaseUserName"));

      replaceMe = StringUtil.replace(replaceMe, JDBCComponent.formatSubstitusionVariable("DATABASE_PASSWORD"), getPropertyValue("DatabasePassword"));
    }

    return replaceMe;
  }

  /**
   * The order matters. Earlier component values are loaded first, then each getter stores its
   * default wherever a value is still empty, and only then is the template processed with this
   * manager. Every exception becomes an error status.
   */
  public ConfigStatus doConfigSpaceOperations()
  {
    try
    {
      // Done first because it overwrites values. Running it after the getters could replace
      // derived values with the earlier component's.
      populateOldValues();

      getDriverClass();
      getDriverClassXA();
      getDriverURL();
      getDriverProps();
      getTestTable();

      getTemplateOps().processTemplate("/com/garderen/config/csconfig/template/jdbc_cfg.xml", this);
      // Pool variables are written only when pooling is supported, after the sizes have been
      // filled by setPoolProperties.
      if (this.mConnectionPoolSupported) {
        setPoolProperties();

        // A single flag set, marked restart needed, is shared by all three pool variables.
        ConfigVarFlags varFlags = new ConfigVarFlags();
        varFlags.set(ConfigVarFlag.RESTARTNEEDED);

        // Each variable is created at this manager's node with an empty default value and the
        // current property as its configured value.
        ConfigVariable cfgVar = new ConfigVariable();
        cfgVar.setNodePath(getConfigId());
        cfgVar.setName("INITIAL_POOL_SIZE");
        cfgVar.setDefaultValue("");
        cfgVar.setConfigValue(getPropertyValue("InitialPoolSize"));
        cfgVar.setFlags(varFlags);
        getIConfigSpace().setVariable(cfgVar);

        cfgVar = new ConfigVariable();
        cfgVar.setNodePath(getConfigId());
        cfgVar.setName("MAXIMUM_POOL_SIZE");
        cfgVar.setDefaultValue("");
        cfgVar.setConfigValue(getPropertyValue("MaximumPoolSize"));
        cfgVar.setFlags(varFlags);
        getIConfigSpace().setVariable(cfgVar);

        cfgVar = new ConfigVariable();
        cfgVar.setNodePath(getConfigId());
        cfgVar.setName("INCREMENT_SIZE");
        cfgVar.setDefaultValue("");
        cfgVar.setConfigValue(getPropertyValue("PoolIncrementSize"));
        cfgVar.setFlags(varFlags);
        getIConfigSpace().setVariable(cfgVar);
      }

      return ConfigStatus.getOK();
    }
    catch (Exception ex)
    {
      return ConfigStatus.createError(ex);
    }
  }

  /**
   * All three sizes must parse as integers. An empty, null or non-numeric value makes
   * Integer.parseInt throw NumberFormatException, which is returned as an error status. For
   * example, 4/20/2 passes; 0 initial with 0 increment fails the first rule; 10 initial with a
   * maximum of 5 fails the second.
   */
  public ConfigStatus verifyCommonPoolSettings()
    throws ConfigException
  {
    try {
      int initialSize = Integer.parseInt(getPropertyValue("InitialPoolSize"));
      int maxSize = Integer.parseInt(getPropertyValue("MaximumPoolSize"));
      int incSize = Integer.parseInt(getPropertyValue("PoolIncrementSize"));

      // The rule fails only when both initial and increment sizes are zero. Either one alone may
      // be zero.
      if ((initialSize == 0) && (incSize == 0)) {
        return ConfigStatus.createError(ConfigMsg.getMsgObject("365"));
      }
      // An equal maximum and initial size passes. Only a maximum below the initial size fails.
      if (maxSize < initialSize) {
        return ConfigStatus.createError(ConfigMsg.getMsgObject("366"));
      }
    }
    catch (NumberFormatException ex) {
      return ConfigStatus.createError(ex);
    }
    return ConfigStatus.getOK();
  }
}
