/*
 * Collects JDBC connection settings for a configuration wizard, checks them, and writes them into
 * the configuration space. getProperties describes the input fields, and populateOldValues can
 * seed them from an earlier component. The driver, URL, property and test-query getters fill any
 * blank value with a per-type default built from substitution placeholders, then store that
 * default back as a property. verifyConnection requires the core fields, resolves the placeholders
 * through replaceSubstitusionVariables and asks the agent context to test a connection.
 * doConfigSpaceOperations runs the getters in a fixed order, processes the template and, when
 * pools are supported, writes the pool-size variables.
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

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Wizard input lives in named properties reached through the inherited getPropertyValue and
 * setPropertyValue. Most getters here both read and write that shared store, so calling a getter
 * can change what later calls see.
 */
public class NewJDBCActionMgr  extends ActionMgrBase
{
  /**
   * Property keys used with getPropertyValue and setPropertyValue. They are distinct from the
   * upper-case variable names, such as DATABASE_USER_NAME, that the placeholders and the older
   * components use.
   */
  public static final String DATABASE_TYPE                   = "DatabaseType";
  public static final String DATABASE_HOST                   = "DatabaseHost";
  public static final String DATABASE_PORT                   = "DatabasePort";
  public static final String DATABASE_NAME                   = "DatabaseName";
  public static final String DATABASE_INSTANCE               = "DatabaseInstance";
  /**
   * getDriverURL treats a DatabaseName that begins with this text, in any letter case, as a
   * service name rather than a database name.
   */
  public static final String DATABASE_SERVICE_NAME_PREFIX    = "ServiceName:";
  public static final String DATABASE_USERNAME               = "DatabaseUserName";
  public static final String DATABASE_PASSWORD               = "DatabasePassword";
  public static final String DRIVER_CLASS                    = "JDBCDriverClass";
  public static final String DRIVER_CLASS_XA                 = "JDBCDriverClassXA";
  public static final String DRIVER_URL                      = "JDBCDriverURL";
  public static final String DRIVER_PROPERTIES               = "JDBCDriverProperties";
  public static final String DATASOURCE_PROPERTIES           = "JDBCDataSourceProperties";
  public static final String INITIAL_POOL_SIZE               = "InitialPoolSize";
  public static final String MAXIMUM_POOL_SIZE               = "MaximumPoolSize";
  public static final String INCREMENT_SIZE                  = "PoolIncrementSize";
  public static final String TEST_TABLE                      = "TestTable";

  /**
   * Scheme prefix of the URL built for the SQLSERVER type.
   */
  public static final String JDBC_VIGNETTE_SQLSERVER         = "jdbc:vignette:sqlserver";

  /**
   * Pool defaults are strings because setPoolProperties stores them directly as property values;
   * the field descriptions in getProperties quote them too.
   */
  public static final String DEFAULT_INITIAL_POOL_SIZE       = "4";
  public static final String DEFAULT_MAX_POOL_SIZE           = "20";
  public static final String DEFAULT_POOL_INCR_SIZE          = "2";
 
  // Agent context used to test the database connection
  private IAgentContext  mAgentContext  = null;
  /**
   * Parent config node; getConfigId appends "/jdbc" to it to form the node path of the pool
   * variables.
   */
  private String         mParentId      = null;
  /**
   * Earlier component whose variables populateOldValues copies into the properties; null means
   * nothing is copied.
   */
  private ConfigComponent mOldJDBCComponent = null;
  
  // Configuration support flags
  private boolean          mConnectionPoolSupported = false;
  /**
   * When false, verifyConnection still checks the required fields and parses the driver
   * properties, but skips the live connection test.
   */
  private boolean          mConnectionTestRequired = true;
  /**
   * Passed as a Boolean to the agent's testConnection call.
   */
  private boolean          mUnicodeRequired = false;
  /**
   * Only reported through ifTypePromptRequired; nothing else in this class reads it.
   */
  private boolean          mTypePromptRequired = true;
 
  /**
   * Key of the instance parameter appended to the SQLSERVER URL when DatabaseInstance is set.
   */
  private static final String INSTANCE_NAME  = "instanceName";
    
  
  /**
   * Creates a new JDBC Action Mgr.
   */
  public NewJDBCActionMgr()
  {
    // Leaves the agent context and parent id null, so until the setters are called getConfigId
    // yields "null/jdbc" and a connection test cannot reach an agent.
    super();
  }

/**
   * Creates a new JDBC Action Mgr.
   * @param agentContext The agent context
   * @param parentConfigId The parent's config Id
   */
  public NewJDBCActionMgr(IActionMgrEnv actionMgrEnv, IAgentContext agentContext, String parentConfigId )
  {
    // The support flags keep their field defaults: no pool, connection test required, no Unicode
    // requirement, type prompt required.
    super(actionMgrEnv);
    mAgentContext  = agentContext;
	  mParentId      = parentConfigId;
  }

  /**
   * Creates a new JDBC Action Mgr.
   * @param agentContext The agent context
   * @param parentConfigId The parent's config Id
   */
  public NewJDBCActionMgr( IActionMgrEnv actionMgrEnv,
                           IAgentContext agentContext, 
                           String parentConfigId, 
                           boolean connectionPoolSupported, 
                           boolean connectionTestRequired, 
                           boolean unicodeRequired,
                           boolean typePromptRequired,
                           ConfigComponent defJDBCComponent
                          )
  {
    super(actionMgrEnv);
    mAgentContext  = agentContext;
    mParentId      = parentConfigId;
    mConnectionPoolSupported = connectionPoolSupported;
    mConnectionTestRequired = connectionTestRequired;
    mUnicodeRequired = unicodeRequired;
    mTypePromptRequired = typePromptRequired;
    // Stored as the source for populateOldValues; may be null.
    mOldJDBCComponent = defJDBCComponent;
  }

  /**
   * Creates a new JDBC Action Mgr.
   * @param agentContext The agent context to be used to get a database handle
   */
  public NewJDBCActionMgr( IActionMgrEnv actionMgrEnv,
                           IAgentContext agentContext, 
                           String parentConfigId,
                           ConfigComponent defJDBCComponent
                         )
  {
    super(actionMgrEnv);
    mAgentContext  = agentContext;
    mParentId      = parentConfigId;
    // The support flags keep their field defaults, as in the three-argument constructor.
    mOldJDBCComponent = defJDBCComponent;
  }
  
  public String getParentId()
  {
    return mParentId;
  }

  public void setParentId(String parentConfigId )
  {
    mParentId = parentConfigId;
  }
  
  public void setAgentContext(IAgentContext agentContext)
  {
    mAgentContext = agentContext;    
  }
  
  public IAgentContext getAgentContext()
  {
    return mAgentContext;    
  }
  
  public void setOldJDBCComponent(ConfigComponent jdbcComp )
  {
    mOldJDBCComponent = jdbcComp;
  }
  public String getConfigId()
  {
    // Example: a parent id of "a/b" gives "a/b/jdbc".
    return getParentId() + "/" + "jdbc";
  }
  
  /* (non-Javadoc)
   * @see com.garderen.config.client.mgr.ActionMgrBase#getProperties()
   */
  public ConfigProperty[] getProperties()
  {
    // The three option lists are filled in the same type order under the same support checks, so
    // the i-th type lines up with the i-th driver class and the i-th XA class.
    ArrayList          list = new ArrayList();
    ConfigProperty     prop;
    ArrayList          jdbcDriverClasses = new ArrayList();
    ArrayList          jdbcDriverClassesXA = new ArrayList();
    ArrayList          jdbcDriverTypes = new ArrayList();
    String[]           dbOptions = null;
    
    prop = new ConfigProperty( DATABASE_TYPE );
    // Because ifSybaseSupported returns false, SYBASE is left out of all three lists, so each
    // offers four options.
    if( ifDB2Supported() )
      jdbcDriverTypes.add( "DB2" );
    if( ifOracleSupported() )
      jdbcDriverTypes.add( "ORACLE" );
    if( ifSQLServerSupported() )
      jdbcDriverTypes.add( "SQLSERVER" );
    if( ifSybaseSupported() )
      jdbcDriverTypes.add( "SYBASE" );
    if( ifPostgreSQLSupported() )
      jdbcDriverTypes.add( "POSTGRESQL" );
    // toArray fills the presized array; if no type were supported the options would be an empty
    // array.
    dbOptions = new String[jdbcDriverTypes.size()];
    prop.setOptions( (String[])jdbcDriverTypes.toArray( dbOptions ) );
    list.add( prop );
    
    prop = new ConfigProperty( DRIVER_CLASS, "Name of JDBC Driver Class." );
    if( ifDB2Supported() )
      jdbcDriverClasses.add( "com.ibm.db2.jcc.DB2Driver" );
    if( ifOracleSupported() )
      jdbcDriverClasses.add( "oracle.jdbc.driver.OracleDriver" );
    if( ifSQLServerSupported() )
      jdbcDriverClasses.add( "com.garderen.jdbc.sqlserver.SQLServerDriver" );
    if( ifSybaseSupported() )
      jdbcDriverClasses.add( "com.garderen.jdbc.sybase.SybaseDriver" );
    if( ifPostgreSQLSupported() )
      jdbcDriverClasses.add( "org.postgresql.Driver" );
    dbOptions = new String[jdbcDriverClasses.size()];
    prop.setOptions( (String[])jdbcDriverClasses.toArray( dbOptions ) );
    list.add( prop );
    
    prop = new ConfigProperty( DRIVER_CLASS_XA, "Name of JDBC XA Driver Class." );
    if( ifDB2Supported() )
      jdbcDriverClassesXA.add( "com.ibm.db2.jcc.DB2XADataSource" );
    if( ifOracleSupported() )
      jdbcDriverClassesXA.add( "oracle.jdbc.xa.client.OracleXADataSource" );
    if( ifSQLServerSupported() )
      jdbcDriverClassesXA.add( "com.garderen.jdbcx.sqlserver.SQLServerDataSource" );
    if( ifSybaseSupported() )
      jdbcDriverClassesXA.add( "com.garderen.jdbcx.sybase.SybaseDataSource" );
    if( ifPostgreSQLSupported() )
      jdbcDriverClassesXA.add( "org.postgresql.xa.PGXADataSource" );
    dbOptions = new String[jdbcDriverClassesXA.size()];
    prop.setOptions( (String[])jdbcDriverClassesXA.toArray( dbOptions ) );
    list.add( prop );

    // The remaining properties carry no options, so each takes free text.
    prop = new ConfigProperty( DRIVER_URL, "Driver URL. Uniquely formatted." );
    list.add( prop );
    
    prop = new ConfigProperty( DRIVER_PROPERTIES, "Driver Properties. Uniquely formatted." );
    list.add( prop );
    
    prop = new ConfigProperty( DATASOURCE_PROPERTIES, "DataSource Properties. Uniquely formatted." );
    list.add( prop );
    
    prop = new ConfigProperty( DATABASE_HOST, "Host name where the database server is running." );
    list.add(prop);
    
    prop = new ConfigProperty( DATABASE_INSTANCE, "The sql database server instance name.  Can be left blank if there is not one." );
    list.add(prop);

    prop = new ConfigProperty(DATABASE_PORT, "Database server port.");
    list.add(prop);
    
    prop = new ConfigProperty( DATABASE_NAME, "Database name." );
    list.add(prop);
    
    prop = new ConfigProperty( DATABASE_USERNAME, "Database username." );
    list.add(prop);
    
    prop = new ConfigProperty( DATABASE_PASSWORD, "Database user password." );
    list.add(prop);

    prop = new ConfigProperty( INITIAL_POOL_SIZE, "Initial number of connections. Default is "+DEFAULT_INITIAL_POOL_SIZE );
    list.add(prop);
    
    prop = new ConfigProperty( MAXIMUM_POOL_SIZE, "Maximum number of connections. Default is "+DEFAULT_MAX_POOL_SIZE );
    list.add(prop);
    
    prop = new ConfigProperty( INCREMENT_SIZE, "Increment size. Default is "+DEFAULT_POOL_INCR_SIZE );
    list.add(prop);
    
    prop = new ConfigProperty( TEST_TABLE, "Connection testing table name." );
    list.add(prop);
    
    // The returned order is the order in which the properties were added above.
    ConfigProperty[] propArray = new ConfigProperty[list.size()];
    propArray = (ConfigProperty[]) list.toArray(propArray);
    
    return propArray;
  }
 
  /* (non-Javadoc)
   * @see com.garderen.config.client.mgr.ActionMgrBase#validateProperties()
   */
  public ConfigStatus validateProperties()
  {
    // verifyConnection already turns exceptions from its own checks into an error status. This
    // catch covers anything that still escapes, such as a failure while clearing properties in its
    // finally block.
    try
    {
      return verifyConnection();
    }
    catch( Exception e )
    {
      return ConfigStatus.createError( ConfigMsg.getMsgObject( "377", e ) );
    }
  }

  public ActionStepMgr getActionStepMgr()
  {
    // Returns null because this manager supplies no step manager.
    return null;
  }

  public ComponentUpdate[] getComponentUpdates()
  {
    // Returns null because no component updates are produced here.
    return null;
  }

  
  public String getWizardName()
  {
    // Classpath resource path of the wizard definition for this manager.
    return "/com/garderen/config/csconfig/wizard/newjdbc.xml";
  }
  
  public String[] getTemplateNames()
  {
    String[] templates = new String[1];
    
    // This is the same template path that doConfigSpaceOperations processes.
    templates[0] = "/com/garderen/config/csconfig/template/jdbc_cfg.xml";
    return templates;
  }
  
  public boolean ifConnectionPoolSupported()
  {
    return mConnectionPoolSupported;
  }
  
  public boolean ifTypePromptRequired()
  {
    return mTypePromptRequired;
  }
  
  /**
   * The support checks return constants; getProperties consults them to decide which type options
   * to offer.
   */
  public boolean ifDB2Supported()
  {
    return true;
  }

  public boolean ifDB2Selected() throws ConfigException
  {
    // The stored type first passes through mapLegacyDatabaseType and is then compared ignoring
    // case, so "db2" and "DB2" both match. A null or blank mapped type throws instead of returning
    // false; the other Selected methods follow the same pattern.
    String dbType = JDBCComponent.mapLegacyDatabaseType(getPropertyValue( DATABASE_TYPE ));
    if( dbType == null || dbType.length() == 0 )
      throw new ConfigException( "JDBC Driver Type cannot be blank" );
    else
    	return dbType.equalsIgnoreCase("DB2");
  }
  
  public boolean ifOracleSupported()
  {
    return true;
  }

  public boolean ifOracleSelected() throws ConfigException
  {
    String dbType = JDBCComponent.mapLegacyDatabaseType(getPropertyValue( DATABASE_TYPE ));
    if( dbType == null || dbType.length() == 0 )
      throw new ConfigException( "JDBC Driver Type cannot be blank" );
    else
      return dbType.equalsIgnoreCase("ORACLE");
  }
  
  public boolean ifSQLServerSupported()
  {
    return true;
  }

  public boolean ifSQLServerSelected() throws ConfigException
  {
    String dbType = JDBCComponent.mapLegacyDatabaseType(getPropertyValue( DATABASE_TYPE ));
    if( dbType == null || dbType.length() == 0 )
      throw new ConfigException( "JDBC Driver Type cannot be blank" );
    else
      return dbType.equalsIgnoreCase("SQLSERVER");
  }
  

  /**
   * Returns false, so getProperties hides SYBASE. ifSybaseSelected and the getters still handle a
   * stored SYBASE type, for example one copied in by populateOldValues.
   */
  public boolean ifSybaseSupported()
  {
    return false;
  }

  public boolean ifSybaseSelected() throws ConfigException
  {
    String dbType = JDBCComponent.mapLegacyDatabaseType(getPropertyValue( DATABASE_TYPE ));
    if( dbType == null || dbType.length() == 0 )
      throw new ConfigException( "JDBC Driver Type cannot be blank" );
    else
      return dbType.equalsIgnoreCase("SYBASE");
  }
  
  public boolean ifPostgreSQLSupported()
  {
    return true;
  }

  public boolean ifPostgreSQLSelected() throws ConfigException
  {
    String dbType = JDBCComponent.mapLegacyDatabaseType(getPropertyValue( DATABASE_TYPE ));
    if( dbType == null || dbType.length() == 0 )
      throw new ConfigException( "JDBC Driver Type cannot be blank" );
    else
      return dbType.equalsIgnoreCase("POSTGRESQL");
  }
  
  public ConfigStatus populateOldValues() throws ConfigException
  {
    // With a null component nothing is copied and OK is still returned.
    if( mOldJDBCComponent != null )
    {
      // Two component types are recognised, compared ignoring case; any other type copies nothing.
      if( mOldJDBCComponent.getType().equalsIgnoreCase("config.dbinfo") )
      {
        // The two branches differ only in the driver-class variable name (DATABASE_DRIVER_CLASS
        // here, DRIVER_CLASS below). Each copy replaces any value already entered for that
        // property.
        setPropertyValue( DRIVER_CLASS, mOldJDBCComponent.getVariableValue("DATABASE_DRIVER_CLASS"));
        setPropertyValue( DATABASE_TYPE, mOldJDBCComponent.getVariableValue("DATABASE_TYPE"));
        setPropertyValue( DATABASE_HOST, mOldJDBCComponent.getVariableValue("DATABASE_HOST"));
        setPropertyValue( DATABASE_INSTANCE, mOldJDBCComponent.getVariableValue("DATABASE_INSTANCE"));
        setPropertyValue( DATABASE_PORT, mOldJDBCComponent.getVariableValue("DATABASE_PORT"));
        setPropertyValue( DATABASE_NAME, mOldJDBCComponent.getVariableValue("DATABASE_NAME"));
        setPropertyValue( DATABASE_USERNAME, mOldJDBCComponent.getVariableValue("DATABASE_USER_NAME"));
        setPropertyValue( DATABASE_PASSWORD, mOldJDBCComponent.getVariableValue("DATABASE_PASSWORD"));
      } 
      else if( mOldJDBCComponent.getType().equalsIgnoreCase("common.jdbc") )
      {
        setPropertyValue( DRIVER_CLASS, mOldJDBCComponent.getVariableValue("DRIVER_CLASS"));
        setPropertyValue( DATABASE_TYPE, mOldJDBCComponent.getVariableValue("DATABASE_TYPE"));
        setPropertyValue( DATABASE_HOST, mOldJDBCComponent.getVariableValue("DATABASE_HOST"));
        setPropertyValue( DATABASE_INSTANCE, mOldJDBCComponent.getVariableValue("DATABASE_INSTANCE"));
        setPropertyValue( DATABASE_PORT, mOldJDBCComponent.getVariableValue("DATABASE_PORT"));
        setPropertyValue( DATABASE_NAME, mOldJDBCComponent.getVariableValue("DATABASE_NAME"));
        setPropertyValue( DATABASE_USERNAME, mOldJDBCComponent.getVariableValue("DATABASE_USER_NAME"));
        setPropertyValue( DATABASE_PASSWORD, mOldJDBCComponent.getVariableValue("DATABASE_PASSWORD"));
      }
    }
    // The driver URL, driver and data-source properties and pool sizes are not copied, so the
    // getters later derive them from the copied type and connection fields.
    return ConfigStatus.getOK();
  }
  
  public ConfigStatus verifyConnection()
    throws ConfigException
  {
    // status starts as OK and is reassigned on every exit path, so the finally block can tell
    // success from failure.
    ConfigStatus status = ConfigStatus.getOK();
    try
      {
        String temp = null;

        // Required fields are checked in a fixed order: host, port, name, user name, password. The
        // first blank one ends the check with its own message id, and because an early return
        // still runs the finally block, the URL and driver properties are cleared.
        temp = getPropertyValue( DATABASE_HOST );
        if( ( temp == null ) || ( temp.length() == 0 ) )
          {
            status = ConfigStatus.createError( ConfigMsg.getMsgObject( "359" ) );
            return status;
          }
        
        temp = getPropertyValue( DATABASE_PORT );
        if( ( temp == null ) || ( temp.length() == 0 ) )
          {
            status = ConfigStatus.createError( ConfigMsg.getMsgObject( "360" ) );
            return status;
          }

        temp = getPropertyValue( DATABASE_NAME );
        if( ( temp == null ) || ( temp.length() == 0 ) )
          {
            status = ConfigStatus.createError( ConfigMsg.getMsgObject( "361" ) );
            return status;
          }

        temp = getPropertyValue( DATABASE_USERNAME );
        if( ( temp == null ) || ( temp.length() == 0 ) )
          {
            status = ConfigStatus.createError( ConfigMsg.getMsgObject( "362" ) );
            return status;
          }

        temp = getPropertyValue( DATABASE_PASSWORD );
        if( ( temp == null ) || ( temp.length() == 0 ) )
          {
            status = ConfigStatus.createError( ConfigMsg.getMsgObject( "363" ) );
            return status;
          }

        // getDriverClass may derive and store a class from the type. It throws for a blank or
        // unknown type, and the catch below turns that into an error status.
        String driverClass = getDriverClass();
        if( ( driverClass == null ) || ( driverClass.length() == 0 ) )
          {
            status = ConfigStatus.createError( ConfigMsg.getMsgObject( "364" ) );
            return status;
          }

        // Driver properties are resolved and parsed before the test flag is checked. A bad type or
        // unparseable pair text therefore fails validation even when no test runs, and a derived
        // DRIVER_PROPERTIES value is stored as a side effect.
        Properties driverProps = getDriverPropsObjectNoSubstitionVariable();
        if( mConnectionTestRequired == false )
        {
          status = ConfigStatus.getOK();
          return status;
        }
        // The returned URL has its placeholders replaced with the entered values before the test;
        // the stored DRIVER_URL keeps the placeholders.
        String driverURL = getDriverURLNoSubstitionVariable();
        // This call needs a non-null agent context; a null one raises an exception that the catch
        // below turns into an error status.
        status = mAgentContext.getJDBCOps().testConnection(driverClass, driverURL, driverProps, new Boolean(mUnicodeRequired));
      }
    catch (Exception e)
      {
        status = ConfigStatus.createError( e );
      }
    finally
    {
      // On failure the URL and driver properties are blanked. The next call then derives them
      // again from the current type and fields instead of reusing values built from earlier input.
      if ( status.isOK() == false )
      {
        setPropertyValue( DRIVER_URL, "" );
        setPropertyValue( DRIVER_PROPERTIES, "" );
      }
    }
    return status;
  }
  
  public String getDriverClass() throws ConfigException
  {
    // A value already stored, whether entered or derived earlier, wins over the type default. Once
    // derived, the class is stored, so a later change of type does not alter it until DRIVER_CLASS
    // is cleared.
    String driverClass = getPropertyValue( DRIVER_CLASS );
    if( driverClass == null || driverClass.length() == 0 )
    {
      // A blank mapped type and an unrecognised type both throw ConfigException, each with a fixed
      // message.
      String dbType = JDBCComponent.mapLegacyDatabaseType(getPropertyValue( DATABASE_TYPE ));
      if( dbType == null || dbType.length() == 0 )
        throw new ConfigException( "JDBC Driver Type cannot be blank" );
      if( dbType.equalsIgnoreCase( "DB2" ) )
        driverClass = "com.ibm.db2.jcc.DB2Driver";
      else if( dbType.equalsIgnoreCase( "ORACLE" ) )
        driverClass = "oracle.jdbc.driver.OracleDriver";
      else if( dbType.equalsIgnoreCase( "SQLSERVER" ) )
        driverClass = "com.garderen.jdbc.sqlserver.SQLServerDriver";
      else if( dbType.equalsIgnoreCase( "SYBASE" ) )
        driverClass = "com.garderen.jdbc.sybase.SybaseDriver";
      else if( dbType.equalsIgnoreCase( "POSTGRESQL" ) )
        driverClass = "org.postgresql.Driver";
      else
        throw new ConfigException( "Invalid JDBC Driver Type selected" );
      setPropertyValue( DRIVER_CLASS, driverClass );
    }
    return driverClass;
  }

  public String getDriverClassXA() throws ConfigException
  {
    // Same lazy derive-and-store pattern as getDriverClass; here the unknown-type message includes
    // the mapped type text.
    String driverClassXA = getPropertyValue( DRIVER_CLASS_XA );
    if( driverClassXA == null || driverClassXA.length() == 0 )
    {
      String dbType = JDBCComponent.mapLegacyDatabaseType(getPropertyValue( DATABASE_TYPE ));
      if( dbType == null || dbType.length() == 0 )
        throw new ConfigException( "JDBC Driver Type cannot be blank" );
      if( dbType.equalsIgnoreCase( "DB2" ) )
        driverClassXA = "com.ibm.db2.jcc.DB2XADataSource";
      else if( dbType.equalsIgnoreCase( "ORACLE" ) )
        driverClassXA = "oracle.jdbc.xa.client.OracleXADataSource";
      else if( dbType.equalsIgnoreCase( "SQLSERVER" ) )
        driverClassXA = "com.garderen.jdbcx.sqlserver.SQLServerDataSource";
      else if( dbType.equalsIgnoreCase( "SYBASE" ) )
        driverClassXA = "com.garderen.jdbcx.sybase.SybaseDataSource";
      else if( dbType.equalsIgnoreCase( "POSTGRESQL" ) )
        driverClassXA = "org.postgresql.xa.PGXADataSource";
      else
        throw new ConfigException( "Invalid JDBC Driver Type selected: "+dbType );
      setPropertyValue( DRIVER_CLASS_XA, driverClassXA );
    }
    return driverClassXA;
  }

  public String getDriverURLNoSubstitionVariable() throws ConfigException
  {
    // getDriverURL may store a URL that holds placeholders; only the returned copy has them
    // resolved.
    String driverUrl = getDriverURL();
    driverUrl = replaceSubstitusionVariables( driverUrl );
    return driverUrl;
  }
  
  /**
   * Determines if this database name is a "Service Name"
   * @param dbName - database name to check
   * @return true if the name is a service name 
   */
  public static boolean isServiceName(String dbName)
  {
    // regionMatches with ignoreCase true compares the prefix against the start of dbName, and a
    // name shorter than the prefix gives false. Example: "servicename:sales" returns true, "sales"
    // returns false.
    return ((null != dbName) && NewJDBCActionMgr.DATABASE_SERVICE_NAME_PREFIX.regionMatches(true,0,dbName,0,DATABASE_SERVICE_NAME_PREFIX.length()));
  }
  
  public String getDBDriverURLNoSubstitionVariable() throws ConfigException
  {
    // Plain alias of getDriverURLNoSubstitionVariable.
    return getDriverURLNoSubstitionVariable();
  }

  
  public String getDriverURL() throws ConfigException
  {
    // As with the other getters, a stored URL is returned as it is; only a blank one is built from
    // the type.
    String driverURL = getPropertyValue( DRIVER_URL );
    if( driverURL == null || driverURL.length() == 0 )
    {
      String dbType = JDBCComponent.mapLegacyDatabaseType(getPropertyValue( DATABASE_TYPE ));
      if( dbType == null || dbType.length() == 0 )
        throw new ConfigException( "JDBC Driver Type cannot be blank" );
      if( dbType.equalsIgnoreCase( "DB2" ) )
      {
        // Host, port and name go in as placeholders that replaceSubstitusionVariables resolves
        // later. The text after the name adds fixed driver options separated by semicolons.
        driverURL = "jdbc:db2://" + 
        JDBCComponent.formatSubstitusionVariable("DATABASE_HOST") + ":" +
        JDBCComponent.formatSubstitusionVariable("DATABASE_PORT") + "/" +
        JDBCComponent.formatSubstitusionVariable("DATABASE_NAME") + ":" +
        "dynamicsections=5000;"+
        "allowNextOnExhaustedResultSet=1;" ;
      }
      else if( dbType.equalsIgnoreCase( "ORACLE" ) )
      {
        driverURL = "jdbc:oracle:thin:@" + 
        JDBCComponent.formatSubstitusionVariable("DATABASE_HOST") + ":" + 
        JDBCComponent.formatSubstitusionVariable("DATABASE_PORT");
        
        // The service-name check reads the raw DatabaseName property, not a placeholder, so the
        // service name is written literally into the URL. Example: "ServiceName:sales" gives the
        // host and port placeholders followed by "/sales"; "sales" gives a colon and the name
        // placeholder.
        String dbName = getPropertyValue(NewJDBCActionMgr.DATABASE_NAME);
       
        // If the db name starts with the magic string it is the service name and we want to pad a slash with no colon
        // instead of a colon with no slash 
        if (isServiceName(dbName))
        {
          // substring drops exactly the prefix length, whatever the letter case of the prefix in
          // the name.
          driverURL = driverURL + "/" + dbName.substring(NewJDBCActionMgr.DATABASE_SERVICE_NAME_PREFIX.length());
        } else
        {
          driverURL = driverURL + ":" +JDBCComponent.formatSubstitusionVariable("DATABASE_NAME");          
        }      
      }
      else if( dbType.equalsIgnoreCase( "SYBASE" ) )
      {
        // The URL carries only host and port; getDriverProps supplies the database name as
        // databasename.
        driverURL = "jdbc:vignette:sybase://" + 
        JDBCComponent.formatSubstitusionVariable("DATABASE_HOST") + ":" +
        JDBCComponent.formatSubstitusionVariable("DATABASE_PORT");
      }
      else if( dbType.equalsIgnoreCase( "POSTGRESQL" ) )
      {
        driverURL = "jdbc:postgresql://" + 
        JDBCComponent.formatSubstitusionVariable("DATABASE_HOST") + ":" +
        JDBCComponent.formatSubstitusionVariable("DATABASE_PORT") +
        "/" +
        JDBCComponent.formatSubstitusionVariable("DATABASE_NAME");
      }
      else if( dbType.equalsIgnoreCase( "SQLSERVER" ) )
      {
        // No database name goes in this URL; getDriverProps supplies it as databasename.
        driverURL = JDBC_VIGNETTE_SQLSERVER + "://" + 
        JDBCComponent.formatSubstitusionVariable("DATABASE_HOST") + ":" +
        JDBCComponent.formatSubstitusionVariable("DATABASE_PORT");
        // The instance is appended only if DatabaseInstance is non-empty when the URL is built.
        // Because the URL is then stored, setting an instance afterwards has no effect until
        // DRIVER_URL is cleared.
        String instanceName = getPropertyValue(DATABASE_INSTANCE);
        if( instanceName != null && instanceName.length() > 0 )
        {
          driverURL = driverURL + ";" + INSTANCE_NAME
            +"="+ JDBCComponent.formatSubstitusionVariable("DATABASE_INSTANCE");
        }
      }
      else
      {
        throw new ConfigException( "Invalid JDBC Driver Type selected" );
      }
      // Stored with its placeholders, so later calls return this same unresolved URL.
      setPropertyValue( DRIVER_URL, driverURL );
    }
    return driverURL;
  }
  
  public Properties getDriverPropsObjectNoSubstitionVariable() throws ConfigException
  {
    // Returns an empty Properties object when the resolved text is null or empty.
    Properties driverProps = new Properties();
    String driverPropStr = getDriverPropsNoSubstitionVariable();
    if( driverPropStr != null && driverPropStr.length() > 0 )
    {
      // Pairs are separated by '|'; turning each one into a newline lets Properties.load read one
      // pair per line. Example: "user=u|password=p" loads two keys, user and password. Every '|'
      // left after substitution becomes a line break.
      driverPropStr = driverPropStr.replace('|', '\n');
      try
      {
        driverProps.load( new StringReader(driverPropStr) );
      }
      catch( IOException ex )
      {
        // The property pairs hold the database password, so they are kept out of the message
        throw new ConfigException( "Unable to convert the JDBC Connection Property Pairs to a properties object", ex );
      }
    }
    return( driverProps );
  }
  
  public String getDriverPropsNoSubstitionVariable() throws ConfigException
  {
    String driverProps = getDriverProps();
    // Placeholders are replaced only in the returned copy; the stored DRIVER_PROPERTIES keeps
    // them.
    driverProps = replaceSubstitusionVariables( driverProps );
    return driverProps;
  }
  public String getDriverProps() throws ConfigException
  {
    // Same lazy derive-and-store pattern as getDriverURL.
    String driverPropStr = getPropertyValue( DRIVER_PROPERTIES );
    if( driverPropStr == null || driverPropStr.length() == 0 )
    {
      String dbType = JDBCComponent.mapLegacyDatabaseType(getPropertyValue( DATABASE_TYPE ));
      if( dbType == null || dbType.length() == 0 )
        throw new ConfigException( "JDBC Driver Type cannot be blank" );
      if( dbType.equalsIgnoreCase( "DB2" ) )
      {
      	// In the derived text the user name and password are placeholders, so the entered password
      	// appears only in the copy returned by replaceSubstitusionVariables.
      	driverPropStr = 
      			"user=" + JDBCComponent.formatSubstitusionVariable("DATABASE_USER_NAME") +
      			"|password=" + JDBCComponent.formatSubstitusionVariable("DATABASE_PASSWORD");
      }
      else if( dbType.equalsIgnoreCase( "ORACLE" ) )
      {
        driverPropStr = 
          "user=" + JDBCComponent.formatSubstitusionVariable("DATABASE_USER_NAME") +
          "|password=" + JDBCComponent.formatSubstitusionVariable("DATABASE_PASSWORD");
      }
      else if( dbType.equalsIgnoreCase( "SYBASE" ) )
      {
        // SYBASE, SQLSERVER and POSTGRESQL add databasename; for the first two this is the only
        // place the name appears, since their URLs stop at the port.
        driverPropStr = 
          "user=" + JDBCComponent.formatSubstitusionVariable("DATABASE_USER_NAME") + 
          "|password=" + JDBCComponent.formatSubstitusionVariable("DATABASE_PASSWORD") +
          "|databasename=" + JDBCComponent.formatSubstitusionVariable("DATABASE_NAME");
      }
      else if( dbType.equalsIgnoreCase( "SQLSERVER" ) )
      {
        driverPropStr = 
          "user=" + JDBCComponent.formatSubstitusionVariable("DATABASE_USER_NAME") + 
          "|password=" + JDBCComponent.formatSubstitusionVariable("DATABASE_PASSWORD") +
          "|databasename=" + JDBCComponent.formatSubstitusionVariable("DATABASE_NAME");
      }
      else if( dbType.equalsIgnoreCase( "POSTGRESQL" ) )
      {
        driverPropStr = 
          "user=" + JDBCComponent.formatSubstitusionVariable("DATABASE_USER_NAME") + 
          "|password=" + JDBCComponent.formatSubstitusionVariable("DATABASE_PASSWORD") +
          "|databasename=" + JDBCComponent.formatSubstitusionVariable("DATABASE_NAME");
      }
      else
      {
        throw new ConfigException( "Invalid JDBC Driver Type selected" );
      }
      setPropertyValue( DRIVER_PROPERTIES, driverPropStr );
    }
    return driverPropStr;
  }
  
  public Properties getDataSourcePropsObjectNoSubstitionVariable() throws ConfigException
  {
    // Parsed the same way as getDriverPropsObjectNoSubstitionVariable, except that pairs are split
    // on ';' instead of '|'.
    Properties dataSourceProps = new Properties();
    String dataSourcePropStr = getDataSourcePropsNoSubstitionVariable();
    if( dataSourcePropStr != null && dataSourcePropStr.length() > 0 )
    {
      // Example: "user=u;databasename=d" becomes two lines and loads two keys.
      dataSourcePropStr = dataSourcePropStr.replace(';', '\n');
      try
      {
        dataSourceProps.load( new StringReader(dataSourcePropStr) );
      }
      catch( IOException ex )
      {
        throw new ConfigException( "Unable to convert the JDBC Connection Property Pairs to a properties object (" + dataSourcePropStr + ")", ex );
      }
    }
    return( dataSourceProps );
  }
  
  public String getDataSourcePropsNoSubstitionVariable() throws ConfigException
  {
    String dataSourceProps = getDataSourceProps();
    dataSourceProps = replaceSubstitusionVariables( dataSourceProps );
    return dataSourceProps;
  }
  public String getDataSourceProps() throws ConfigException
  {
    String dataSourcePropStr = getPropertyValue( DATASOURCE_PROPERTIES );
    if( dataSourcePropStr == null || dataSourcePropStr.length() == 0 )
    {
      String dbType = JDBCComponent.mapLegacyDatabaseType(getPropertyValue( DATABASE_TYPE ));
      if( dbType == null || dbType.length() == 0 )
        throw new ConfigException( "JDBC Driver Type cannot be blank" );
      if( dbType.equalsIgnoreCase( "DB2" ) )
      {
        // Uses ';' as the pair separator, matching the split in
        // getDataSourcePropsObjectNoSubstitionVariable. No type's derived text includes a password
        // pair.
        dataSourcePropStr = 
              "user=" + JDBCComponent.formatSubstitusionVariable("DATABASE_USER_NAME") + ";" +
              "databasename=" + JDBCComponent.formatSubstitusionVariable("DATABASE_NAME") + ";" +
              "servername=" + JDBCComponent.formatSubstitusionVariable("DATABASE_HOST") + ";" +
              "portnumber=" + JDBCComponent.formatSubstitusionVariable("DATABASE_PORT") + ";" +
              "batchPerformanceWorkaround=true" + ";" +
              "allowNextOnExhaustedResultSet=1" + ";" +
              "drivertype=4" ;
      }
      else if( dbType.equalsIgnoreCase( "ORACLE" ) )
      {
        // Only the user placeholder is set for the ORACLE type.
        dataSourcePropStr = 
          "user=" + JDBCComponent.formatSubstitusionVariable("DATABASE_USER_NAME");
      }
      else if( dbType.equalsIgnoreCase( "SYBASE" ) )
      {
        dataSourcePropStr = 
          "user=" + JDBCComponent.formatSubstitusionVariable("DATABASE_USER_NAME") + ";" +
          "databasename=" + JDBCComponent.formatSubstitusionVariable("DATABASE_NAME") + ";" +
          "servername=" + JDBCComponent.formatSubstitusionVariable("DATABASE_HOST") + ";" +
          "portnumber=" + JDBCComponent.formatSubstitusionVariable("DATABASE_PORT");
      }
      else if( dbType.equalsIgnoreCase( "SQLSERVER" ) )
      {
        dataSourcePropStr = 
          "user=" + JDBCComponent.formatSubstitusionVariable("DATABASE_USER_NAME") + ";" +
          "databasename=" + JDBCComponent.formatSubstitusionVariable("DATABASE_NAME") + ";" +
          "servername=" + JDBCComponent.formatSubstitusionVariable("DATABASE_HOST") + ";" +
          "portnumber=" + JDBCComponent.formatSubstitusionVariable("DATABASE_PORT");
      }
      else if( dbType.equalsIgnoreCase( "POSTGRESQL" ) )
      {
        dataSourcePropStr = 
          "user=" + JDBCComponent.formatSubstitusionVariable("DATABASE_USER_NAME") + ";" +
          "databasename=" + JDBCComponent.formatSubstitusionVariable("DATABASE_NAME") + ";" +
          "servername=" + JDBCComponent.formatSubstitusionVariable("DATABASE_HOST") + ";" +
          "portnumber=" + JDBCComponent.formatSubstitusionVariable("DATABASE_PORT");
      }
      else
      {
        throw new ConfigException( "Invalid JDBC Driver Type selected" );
      }
      setPropertyValue( DATASOURCE_PROPERTIES, dataSourcePropStr );
    }
    return dataSourcePropStr;
  }
  
  public String getTestTable() throws ConfigException
  { 
    // Derived on first use and stored, like the other getters. Each default is "SQL " followed by
    // a query, not a table name.
    String testTableStr = getPropertyValue( TEST_TABLE );
    if( testTableStr == null || testTableStr.length() == 0 )
    {
      String dbType = JDBCComponent.mapLegacyDatabaseType(getPropertyValue( DATABASE_TYPE ));
      if( dbType == null || dbType.length() == 0 )
        throw new ConfigException( "JDBC Driver Type cannot be blank" );
      if( dbType.equalsIgnoreCase( "DB2" ) )
        testTableStr = "SQL SELECT 1 FROM SYSIBM.SYSDUMMY1";
      else if( dbType.equalsIgnoreCase( "ORACLE" ) )
        testTableStr = "SQL SELECT 1 FROM DUAL";
      else if( dbType.equalsIgnoreCase( "SYBASE" ) )
        testTableStr = "SQL SELECT 1";
      else if( dbType.equalsIgnoreCase( "SQLSERVER" ) )
        testTableStr = "SQL SELECT 1";
      else if( dbType.equalsIgnoreCase( "POSTGRESQL" ) )
    	  testTableStr = "SQL SELECT 1";
      else
        throw new ConfigException( "Invalid JDBC Driver Type selected" );
      setPropertyValue( TEST_TABLE, testTableStr );
    }
    return testTableStr;
  }
  
  public void setPoolProperties() throws ConfigException
  {
    // Only blank sizes receive defaults. Entered values are kept as text and are not checked here;
    // verifyCommonPoolSettings checks them.
    String initialSize = getPropertyValue( INITIAL_POOL_SIZE );
    if( initialSize == null || initialSize.length() == 0 )
      setPropertyValue( INITIAL_POOL_SIZE, DEFAULT_INITIAL_POOL_SIZE );

    String maxSize = getPropertyValue( MAXIMUM_POOL_SIZE );
    if( maxSize == null || maxSize.length() == 0 )
      setPropertyValue( MAXIMUM_POOL_SIZE, DEFAULT_MAX_POOL_SIZE );

    String incrSize = getPropertyValue( INCREMENT_SIZE );
    if( incrSize == null || incrSize.length() == 0 )
      setPropertyValue( INCREMENT_SIZE, DEFAULT_POOL_INCR_SIZE );
  }
  
  
  public String replaceSubstitusionVariables(String replaceMe) throws ConfigException
  {
    // Null or empty input is returned unchanged.
    if (replaceMe != null && replaceMe.length() > 0) {
	    // Host, port and instance placeholders are replaced only when their property is non-empty,
	    // so a blank one leaves its placeholder in the text.
	    String temp = getPropertyValue(DATABASE_HOST);
	    if (temp != null && temp.length() > 0) {	    
	      replaceMe = StringUtil.replace(
	          replaceMe,
	          JDBCComponent.formatSubstitusionVariable("DATABASE_HOST"),
	          getPropertyValue(DATABASE_HOST));
	    }    
	    temp = getPropertyValue(DATABASE_PORT);
	    if (temp != null && temp.length() > 0) {	    
	      replaceMe = StringUtil.replace(
	          replaceMe,
	          JDBCComponent.formatSubstitusionVariable("DATABASE_PORT"),
	          getPropertyValue(DATABASE_PORT));
	    }
	    temp = getPropertyValue(DATABASE_INSTANCE);
	    if (temp != null && temp.length() > 0) {	    
	      replaceMe = StringUtil.replace(
	          replaceMe,
	          JDBCComponent.formatSubstitusionVariable("DATABASE_INSTANCE"),
	          getPropertyValue(DATABASE_INSTANCE));
	    }
	    // Name, user name and password placeholders are replaced with whatever the property holds,
	    // with no blank check.
	    replaceMe = StringUtil.replace(
	        replaceMe,
	        JDBCComponent.formatSubstitusionVariable("DATABASE_NAME"),
	        getPropertyValue(DATABASE_NAME));
	    replaceMe = StringUtil.replace(
	        replaceMe,
	        JDBCComponent.formatSubstitusionVariable("DATABASE_USER_NAME"),
	        getPropertyValue(DATABASE_USERNAME));
	    replaceMe = StringUtil.replace(replaceMe,
	        JDBCComponent.formatSubstitusionVariable("DATABASE_PASSWORD"),
	        getPropertyValue(DATABASE_PASSWORD));
    }
    return replaceMe;
  }

  
  /* (non-Javadoc)
   * @see com.garderen.config.client.mgr.ActionMgrBase#doConfigSpaceOperations()
   */
  public ConfigStatus doConfigSpaceOperations()
  {
    try
    {
      // Make sure we have everything
      populateOldValues();
      getDriverClass();
      getDriverClassXA();
      getDriverURL();
      getDriverProps();
      getTestTable();
      // The template is processed only after every derived value has been stored on this manager,
      // which is passed to it.
      getTemplateOps().processTemplate("/com/garderen/config/csconfig/template/jdbc_cfg.xml", this);

      // Set connection pool properties if supported.
      if( mConnectionPoolSupported )
      {
        // Blank sizes get their defaults before they are read into the variables below.
        setPoolProperties();
        
        // A single flag set marked RESTARTNEEDED is shared by all three pool variables.
        ConfigVarFlags varFlags = new ConfigVarFlags();
        varFlags.set(ConfigVarFlag.RESTARTNEEDED);
        
        // setup config
        ConfigVariable cfgVar = new ConfigVariable();
        // Each variable is written under getConfigId with an empty default and the current
        // property text as its value.
        cfgVar.setNodePath( getConfigId() );
        cfgVar.setName( "INITIAL_POOL_SIZE" );
        cfgVar.setDefaultValue( "" );
        cfgVar.setConfigValue( getPropertyValue( INITIAL_POOL_SIZE ) );
        cfgVar.setFlags(varFlags);
        getIConfigSpace().setVariable( cfgVar );
  
        cfgVar = new ConfigVariable();
        cfgVar.setNodePath( getConfigId() );
        cfgVar.setName( "MAXIMUM_POOL_SIZE" );
        cfgVar.setDefaultValue( "" );
        cfgVar.setConfigValue( getPropertyValue( MAXIMUM_POOL_SIZE ) );
        cfgVar.setFlags(varFlags);
        getIConfigSpace().setVariable( cfgVar );
  
        cfgVar = new ConfigVariable();
        cfgVar.setNodePath( getConfigId() );
        cfgVar.setName( "INCREMENT_SIZE" );
        cfgVar.setDefaultValue( "" );
        cfgVar.setConfigValue( getPropertyValue( INCREMENT_SIZE ) );
        cfgVar.setFlags(varFlags);
        getIConfigSpace().setVariable( cfgVar );
      }
    }
    catch( Exception ex )
    {
      // Any exception stops the remaining steps; nothing in this method undoes variables already
      // written or the template already processed.
      return ConfigStatus.createError( ex );
    }

    return ConfigStatus.getOK();
  }
  
  public ConfigStatus verifyCommonPoolSettings()
    throws ConfigException
  {
    try
    {
      // Integer.parseInt throws NumberFormatException for null, blank or non-numeric text, and
      // that is returned as an error status. Blank sizes therefore fail here unless
      // setPoolProperties has filled in defaults first.
      int initialSize = Integer.parseInt(getPropertyValue( INITIAL_POOL_SIZE ));
      int maxSize = Integer.parseInt(getPropertyValue( MAXIMUM_POOL_SIZE ));
      int incSize = Integer.parseInt(getPropertyValue( INCREMENT_SIZE ));
      // Rejects a zero initial size together with a zero increment; any other combination with a
      // zero passes this check.
      if( initialSize == 0 && incSize == 0 )
        return ConfigStatus.createError( ConfigMsg.getMsgObject( "365" ) );
      // Example: the defaults 4, 20 and 2 pass; an initial size of 25 with a maximum of 20 fails.
      // Equal initial and maximum sizes pass.
      if( maxSize < initialSize )
        return ConfigStatus.createError( ConfigMsg.getMsgObject( "366" ) );
    }
    catch( NumberFormatException ex )
    {
      return ConfigStatus.createError( ex );
    }
    return ConfigStatus.getOK();
  }
  
}
