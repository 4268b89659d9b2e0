/*
 * Wraps one JDBC configuration node, typed "common.jdbc", and reads its settings through the
 * inherited getVariableValue, one variable per named key. The driver URL and driver properties can
 * hold #KEY# placeholders. Before they are returned, these are filled from the host, port, name,
 * user name, password and instance variables of the same node. Stored database types are first
 * mapped from legacy names and then turned into a Castor JDO engine name. getCastorXML combines
 * the engine, driver class, resolved URL and driver properties into one escaped Castor database
 * configuration string. The integer pool settings fail with ConfigException when not numeric,
 * while the timeout falls back to a default.
 */
package com.garderen.config.client.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

public class JDBCComponent extends ConfigComponent
{



    public static final String   ROOT_STR                            = "jdbc";
    /**
     * Component type handed to the superclass constructor, marking each instance as a JDBC node.
     */
    public static final String   TYPE_STR                            = "common.jdbc";
    public static final String   LABEL_STR                           = "JDBC";
    /**
     * Classpath resource paths of the wizard and template XML for this component type.
     */
    public static final String   NEWWIZARD                           = "/com/garderen/config/csconfig/wizard/newjdbc.xml";
    public static final String   TEMPLATE                            = "/com/garderen/config/csconfig/template/jdbc_cfg.xml";

    /**
     * Names of the variables read from the node; each getter passes one of these to
     * getVariableValue, and the connection ones are also wrapped in # to form placeholders.
     */
    public static final String   DRIVER_CLASS                        = "DRIVER_CLASS"; 
    public static final String   DRIVER_URL                          = "DRIVER_URL"; 
    public static final String   DRIVER_PROPERTIES                   = "DRIVER_PROPERTIES"; 
    public static final String   DATABASE_TYPE                       = "DATABASE_TYPE"; 
    public static final String   DATABASE_HOST                       = "DATABASE_HOST"; 
    public static final String   DATABASE_PORT                       = "DATABASE_PORT"; 
    public static final String   DATABASE_NAME                       = "DATABASE_NAME"; 
    public static final String   DATABASE_INSTANCE                   = "DATABASE_INSTANCE";
    /**
     * The stored value is DATABASE_USER_NAME, so the placeholder recognized in URLs and properties
     * is #DATABASE_USER_NAME#, not #DATABASE_USERNAME#.
     */
    public static final String   DATABASE_USERNAME                   = "DATABASE_USER_NAME"; 
    public static final String   DATABASE_PASSWORD                   = "DATABASE_PASSWORD"; 
    public static final String   INITIAL_POOL_SIZE                   = "INITIAL_POOL_SIZE"; 
    public static final String   MAXIMUM_POOL_SIZE                   = "MAXIMUM_POOL_SIZE"; 
    public static final String   INCREMENT_SIZE                      = "INCREMENT_SIZE"; 
    public static final String   TIMEOUT_MINUTES                     = "TIMEOUT_MINUTES"; 
    public static final String   TEST_TABLE                          = "TEST_TABLE"; 

    /**
     * Returned by getTimeoutMinutes whenever TIMEOUT_MINUTES cannot be read or parsed as an
     * integer.
     */
    public static final int      DEFAULT_TIMEOUT_MINUTES             = 30;

    /**
     * Canonical database type names; getDatabaseType yields one of these in place of the legacy
     * names below, and getCastorEngineType compares against them ignoring case.
     */
    public static final String   DATABASE_TYPE_DB2                   = "DB2";

    public static final String   DATABASE_TYPE_ORACLE                = "ORACLE";

    public static final String   DATABASE_TYPE_SQLSERVER             = "SQLSERVER";

    public static final String   DATABASE_TYPE_SYBASE                = "SYBASE";

    public static final String   DATABASE_TYPE_POSTGRESQL             = "POSTGRESQL";

    /**
     * Legacy type names that only mapLegacyDatabaseType looks at: DB2DD becomes DB2, ORACLE8
     * becomes ORACLE and EMBEDDED_SQLSERVER becomes SQLSERVER.
     */
    private static final String   DATABASE_TYPE_DB2DD                   = "DB2DD";

    private static final String   DATABASE_TYPE_ORACLE8                = "ORACLE8";

    private static final String   DATABASE_TYPE_EMBEDDED_SQLSERVER                = "EMBEDDED_SQLSERVER";


    /**
     * Driver and XA data source class names per database type; getDriverClass returns the stored
     * DRIVER_CLASS value as is rather than picking from these by type.
     */
    public static final String   DRIVER_CLASS_DB2                    = "com.ibm.db2.jcc.DB2Driver";
    public static final String   DATA_DIRECT_DRIVER_CLASS_DB2        = "com.garderen.jdbc.db2.DB2Driver";

    public static final String   DRIVER_CLASS_ORACLE                 = "oracle.jdbc.driver.OracleDriver";

    public static final String   DRIVER_CLASS_SQLSERVER              = "com.garderen.jdbc.sqlserver.SQLServerDriver";

    public static final String   DRIVER_CLASS_SYBASE                 = "com.garderen.jdbc.sybase.SybaseDriver";

    public static final String   DRIVER_CLASS_POSTGRESQL             = "org.postgresql.Driver";

    public static final String   DRIVER_CLASS_XA_DB2                 = "com.ibm.db2.jcc.DB2XADataSource";
    public static final String   DATA_DIRECT_DRIVER_CLASS_XA_DB2     = "com.garderen.jdbcx.db2.DB2DataSource";

    public static final String   DRIVER_CLASS_XA_ORACLE              = "oracle.jdbc.xa.client.OracleXADataSource";

    public static final String   DRIVER_CLASS_XA_SQLSERVER           = "com.garderen.jdbcx.sqlserver.SQLServerDataSource";

    public static final String   DRIVER_CLASS_XA_SYBASE              = "com.garderen.jdbcx.sybase.SybaseDataSource";

    public static final String   DRIVER_CLASS_XA_POSTGRESQL          = "org.postgresql.xa.PGXADataSource";

    /**
     * Test queries per database type; the TEST_TABLE_ forms below hold the same query text
     * prefixed with SQL and a space.
     */
    public static final String   TEST_CONN_QUERY_DB2                 = "SELECT 1 FROM SYSIBM.SYSDUMMY1";

    public static final String   TEST_CONN_QUERY_ORACLE              = "SELECT 1 FROM DUAL";

    public static final String   TEST_CONN_QUERY_SQLSERVER           = "SELECT 1";

    public static final String   TEST_CONN_QUERY_SYBASE              = "SELECT 1";

    public static final String   TEST_CONN_QUERY_POSTGRESQL           = "SELECT 1";

    public static final String   TEST_TABLE_DB2                      = "SQL SELECT 1 FROM SYSIBM.SYSDUMMY1";

    public static final String   TEST_TABLE_ORACLE                   = "SQL SELECT 1 FROM DUAL";

    public static final String   TEST_TABLE_SQLSERVER                = "SQL SELECT 1";

    public static final String   TEST_TABLE_SYBASE                   = "SQL SELECT 1";

    public static final String   TEST_TABLE_POSTGRESQL               = "SQL SELECT 1";

    /**
     * Castor JDO engine names; generic is the fallback for any database type not matched in
     * getCastorEngineType.
     */
    public static final String   CASTOR_JDO_ENGINE_GENERIC           = "generic";

    public static final String   CASTOR_JDO_ENGINE_DB2               = "db2";

    public static final String   CASTOR_JDO_ENGINE_ORACLE            = "oracle";

    public static final String   CASTOR_JDO_ENGINE_SQLSERVER         = "sql-server";

    public static final String   CASTOR_JDO_ENGINE_SYBASE            = "sybase";

    public static final String   CASTOR_JDO_ENGINE_POSTGRESQL         = "postgresql";

    public JDBCComponent(String configId, IConfigSpaceCS cfgSpace)
    {
        super(configId, TYPE_STR, cfgSpace);
    }




    public String getLabel()
    {
        return LABEL_STR;
    }




    public String getDriverClass()
            throws ConfigException
    {
        return getVariableValue(DRIVER_CLASS);
    }




    public String getDriverURL()
            throws ConfigException
    {
        // Placeholders are resolved on each call, so a changed host or port variable shows up in
        // the next URL without rewriting DRIVER_URL.
        return replaceSubstitusionVariables(getVariableValue(DRIVER_URL));
    }




    public Properties getDriverProperties()
            throws ConfigException,
            IOException
    {
        // Starts empty, so a missing or empty DRIVER_PROPERTIES value yields an empty Properties
        // object rather than null.
        Properties driverProps = new Properties();
        String driverPropStr = replaceSubstitusionVariables(getVariableValue(DRIVER_PROPERTIES));
        if (driverPropStr != null && driverPropStr.length() > 0)
        {
            // Entries are stored on one line separated by |. Turning each | into a newline lets
            // Properties.load read them as key=value lines, so user=a|ssl=true gives two
            // properties. Placeholders are replaced before this step, so a | inside a substituted
            // value also splits an entry.
            driverPropStr = driverPropStr.replace('|', '\n');
            driverProps.load(new java.io.StringReader(driverPropStr)); 
        }
        return driverProps;
    }




    public void delete()
            throws ConfigException
    {
        // The PHYSICAL_INCLUSION association to this node is removed first, then the node itself.
        getIConfigSpace().deleteAssociation(null, getConfigId(), ConfigRelation.PHYSICAL_INCLUSION);
        getIConfigSpace().deleteNode(getConfigId());
    }




    /**
     * Wraps a key in # on both sides, e.g. DATABASE_PORT becomes #DATABASE_PORT#, the form
     * searched for by replaceSubstitusionVariables.
     */
    public static String formatSubstitusionVariable(String formatMe)
    {
        return "#" + formatMe + "#";
    }




    private String replaceSubstitusionVariables(String replaceMe)
            throws ConfigException
    {
        if (replaceMe != null && replaceMe.length() > 0)
        {
            replaceMe = StringUtil.replace(
                    replaceMe, formatSubstitusionVariable(DATABASE_HOST), getVariableValue(DATABASE_HOST));
            replaceMe = StringUtil.replace(
                    replaceMe, formatSubstitusionVariable(DATABASE_PORT), getVariableValue(DATABASE_PORT));
            replaceMe = StringUtil.replace(
                    replaceMe, formatSubstitusionVariable(DATABASE_NAME), getVariableValue(DATABASE_NAME));
            replaceMe = StringUtil.replace(
                    replaceMe, formatSubstitusionVariable(DATABASE_USERNAME), getVariableValue(DATABASE_USERNAME));
            replaceMe = StringUtil.replace(
                    replaceMe, formatSubstitusionVariable(DATABASE_PASSWORD), getVariableValue(DATABASE_PASSWORD));
            // The instance is substituted only when it is non-empty, so with no instance
            // configured a #DATABASE_INSTANCE# placeholder stays in the text as written.
            String instanceName = getVariableValue(DATABASE_INSTANCE);
            if (instanceName != null && instanceName.length() > 0)
            {
                replaceMe = StringUtil.replace(
                        replaceMe, formatSubstitusionVariable(DATABASE_INSTANCE), instanceName);
            }
        }
        return replaceMe;
    }

    /**
     * Matches ignoring case and replaces a legacy name with its upper-case canonical name, so
     * oracle8 gives ORACLE. Any other value, including null, is returned exactly as given.
     */
    public static String mapLegacyDatabaseType(String dbType)
    {
        String newDBType = dbType;
        if (newDBType != null)
        {
            if (newDBType.equalsIgnoreCase(DATABASE_TYPE_EMBEDDED_SQLSERVER))
            {
                newDBType = DATABASE_TYPE_SQLSERVER;
            }
            else if (newDBType.equalsIgnoreCase(DATABASE_TYPE_DB2DD))
            {
                newDBType = DATABASE_TYPE_DB2;
            }
            else if (newDBType.equalsIgnoreCase(DATABASE_TYPE_ORACLE8))
            {
                newDBType = DATABASE_TYPE_ORACLE;
            }
        }

        return newDBType;
    }

    public String getDatabaseType()
            throws ConfigException
    {
        // Callers get the mapped type, so code comparing against the DATABASE_TYPE_ constants does
        // not need to know the legacy names.
        return mapLegacyDatabaseType(getVariableValue(DATABASE_TYPE));
    }




    public String getDatabaseHost()
            throws ConfigException
    {
        return getVariableValue(DATABASE_HOST);
    }




    public String getDatabaseInstance()
            throws ConfigException
    {
        return getVariableValue(DATABASE_INSTANCE);
    }




    public String getDatabasePort()
            throws ConfigException
    {
        return getVariableValue(DATABASE_PORT);
    }




    public String getDatabaseName()
            throws ConfigException
    {
        return getVariableValue(DATABASE_NAME);
    }




    public String getDatabaseUsername()
            throws ConfigException
    {
        return getVariableValue(DATABASE_USERNAME);
    }




    public String getDatabasePassword()
            throws ConfigException
    {
        return getVariableValue(DATABASE_PASSWORD);
    }




    public int getInitialPoolSize()
            throws ConfigException
    {
        try
        {
            // Reads and parses in one step. A null or non-numeric value throws
            // NumberFormatException, which becomes a ConfigException naming the node and key. A
            // ConfigException from reading the variable passes through unchanged.
            Integer intObj = new Integer(getVariableValue(INITIAL_POOL_SIZE));
            return intObj.intValue();
        }
        catch (NumberFormatException ex)
        {
            throw new ConfigException(getConfigId() + "/" + INITIAL_POOL_SIZE
                    + " not an integer");
        }
    }




    public int getMaximumPoolSize()
            throws ConfigException
    {
        try
        {
            // Same parsing and error rule as getInitialPoolSize, applied to MAXIMUM_POOL_SIZE.
            Integer intObj = new Integer(getVariableValue(MAXIMUM_POOL_SIZE));
            return intObj.intValue();
        }
        catch (NumberFormatException ex)
        {
            throw new ConfigException(getConfigId() + "/" + MAXIMUM_POOL_SIZE
                    + " not an integer");
        }
    }




    public int getIncrementSize()
            throws ConfigException
    {
        try
        {
            // Same parsing and error rule as getInitialPoolSize, applied to INCREMENT_SIZE.
            Integer intObj = new Integer(getVariableValue(INCREMENT_SIZE));
            return intObj.intValue();
        }
        catch (NumberFormatException ex)
        {
            throw new ConfigException(getConfigId() + "/" + INCREMENT_SIZE
                    + " not an integer");
        }
    }




    public int getTimeoutMinutes()
    {
        try
        {
            // Unlike the pool sizes, any failure here, whether from reading the variable or from
            // parsing it, is caught and yields DEFAULT_TIMEOUT_MINUTES, so this method declares no
            // ConfigException.
            Integer intObj = new Integer(getVariableValue(TIMEOUT_MINUTES));
            return intObj.intValue();
        }
        catch (Exception ex)
        {
            return DEFAULT_TIMEOUT_MINUTES;
        }

    }




    public String getTestTable()
            throws ConfigException
    {
        return getVariableValue(TEST_TABLE);
    }




    public String getCastorEngineType()
            throws ConfigException
    {
        // Uses the legacy-mapped type, so a stored ORACLE8 yields the oracle engine.
        return getCastorEngineType(getDatabaseType());
    }




    public static String getCastorEngineType(String databaseType)
    {
        // Starts from generic and overwrites it only on a case-insensitive match, e.g. SqlServer
        // gives sql-server while XYZ stays generic.
        String engineType = CASTOR_JDO_ENGINE_GENERIC;

        if (databaseType.equalsIgnoreCase(JDBCComponent.DATABASE_TYPE_DB2))
        {
            engineType = CASTOR_JDO_ENGINE_DB2;
        }
        else if (databaseType.equalsIgnoreCase(JDBCComponent.DATABASE_TYPE_ORACLE))
        {
            engineType = CASTOR_JDO_ENGINE_ORACLE;
        }
        else if (databaseType.equalsIgnoreCase(JDBCComponent.DATABASE_TYPE_SQLSERVER))
        {
            engineType = CASTOR_JDO_ENGINE_SQLSERVER;
        }
        else if (databaseType.equalsIgnoreCase(JDBCComponent.DATABASE_TYPE_SYBASE))
        {
            engineType = CASTOR_JDO_ENGINE_SYBASE;
        }
        else if (databaseType.equalsIgnoreCase(JDBCComponent.DATABASE_TYPE_POSTGRESQL))
        {
            engineType = CASTOR_JDO_ENGINE_POSTGRESQL;
        }

        return engineType;
    }




    public String getCastorXML(String mappingFile)
            throws ConfigException,
            IOException
    {
        // Uses the DATABASE_NAME variable as the Castor database name.
        return getCastorXML(getDatabaseName(), mappingFile);
    }




    public String getCastorXML(String jdoName, String mappingFile)
            throws ConfigException,
            IOException
    {
        // All values are read before any text is built, so a ConfigException or IOException from
        // any of them ends the method with no partial string returned.
        String engineType = getCastorEngineType();
        String driverClass = getDriverClass();
        String driverURL = getDriverURL();
        Properties driverProps = getDriverProperties();

        // Each interpolated value passes through escapeXml before going into a double-quoted
        // attribute; a null value comes back as null, which string concatenation writes as the
        // text null.
        String xml = "<!DOCTYPE databases PUBLIC \"-//EXOLAB/Castor JDO Configuration DTD Version 1.0//EN\"" + " \"http://castor.exolab.org/jdo-conf.dtd\" > "
                + "<database name=\"" + escapeXml(jdoName) + "\" engine=\""
                + escapeXml(engineType) + "\" > " + "<driver class-name=\""
                + escapeXml(driverClass) + "\" url=\"" + escapeXml(driverURL) + "\" > ";

        // Emits one param element per driver property. Properties enumerates keys in hash order,
        // so the param order need not follow the order written in DRIVER_PROPERTIES.
        if (driverProps != null && driverProps.size() > 0)
        {
            Enumeration e = driverProps.propertyNames();
            while (e.hasMoreElements())
            {
                String name = (String) e.nextElement();
                String value = driverProps.getProperty(name);
                xml += "<param name=\"" + escapeXml(name) + "\" value=\"" + escapeXml(value)
                        + "\" />";
            }
        }
        // Closes the driver element, adds the mapping reference and closes the database element,
        // giving a single-line string with no XML declaration.
        xml += "</driver > " + "<mapping href=\"" + escapeXml(mappingFile) + "\" /> "
                + "</database >";
        return xml;
    }

    /**
     * Escapes a value for use in an XML attribute. Null stays null.
     */
    private static String escapeXml(String s)
    {
        return s == null ? null : com.garderen.util.XmlUtil.xmlEscape(s);
    }
}
