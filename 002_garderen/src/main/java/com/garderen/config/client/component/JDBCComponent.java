package com.garderen.config.client.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.util.StringUtil;

import java.io.IOException;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Holds JDBC-related xml values
 *
 */
public class JDBCComponent extends ConfigComponent
{

    public static final String ROOT_STR = "jdbc";

    public static final String TYPE_STR = "common.jdbc";

    public static final String LABEL_STR = "JDBC";

    public static final String NEWWIZARD = "/com/garderen/config/csconfig/wizard/newjdbc.xml";

    public static final String TEMPLATE = "/com/garderen/config/csconfig/template/jdbc_cfg.xml";

    public static final String DRIVER_CLASS = "DRIVER_CLASS";

    public static final String DRIVER_URL = "DRIVER_URL";

    public static final String DRIVER_PROPERTIES = "DRIVER_PROPERTIES";

    public static final String DATABASE_TYPE = "DATABASE_TYPE";

    public static final String DATABASE_HOST = "DATABASE_HOST";

    public static final String DATABASE_PORT = "DATABASE_PORT";

    public static final String DATABASE_NAME = "DATABASE_NAME";

    public static final String DATABASE_INSTANCE = "DATABASE_INSTANCE";

    public static final String DATABASE_USERNAME = "DATABASE_USER_NAME";

    public static final String DATABASE_PASSWORD = "DATABASE_PASSWORD";

    public static final String INITIAL_POOL_SIZE = "INITIAL_POOL_SIZE";

    public static final String MAXIMUM_POOL_SIZE = "MAXIMUM_POOL_SIZE";

    public static final String INCREMENT_SIZE = "INCREMENT_SIZE";

    public static final String TIMEOUT_MINUTES = "TIMEOUT_MINUTES";

    public static final String TEST_TABLE = "TEST_TABLE";

    /**
     * Returned by getTimeoutMinutes when TIMEOUT_MINUTES is unset, not an integer, or cannot be
     * read.
     */
    public static final int DEFAULT_TIMEOUT_MINUTES = 30;

    public static final String DATABASE_TYPE_DB2 = "DB2";

    public static final String DATABASE_TYPE_ORACLE = "ORACLE";

    public static final String DATABASE_TYPE_SQLSERVER = "SQLSERVER";

    public static final String DATABASE_TYPE_SYBASE = "SYBASE";

    // Legacy database type names
    private static final String DATABASE_TYPE_DB2DD = "DB2DD";

    /**
     * Legacy names are private because only mapLegacyDatabaseType compares against them.
     */
    private static final String DATABASE_TYPE_ORACLE8 = "ORACLE8";

    private static final String DATABASE_TYPE_EMBEDDED_SQLSERVER = "EMBEDDED_SQLSERVER";
    
    public static final String DRIVER_CLASS_DB2 = "com.garderen.jdbc.db2.DB2Driver";

    public static final String DRIVER_CLASS_ORACLE = "oracle.jdbc.driver.OracleDriver";

    public static final String DRIVER_CLASS_SQLSERVER = "com.garderen.jdbc.sqlserver.SQLServerDriver";

    public static final String DRIVER_CLASS_SYBASE = "com.garderen.jdbc.sybase.SybaseDriver";

    public static final String DRIVER_CLASS_XA_DB2 = "com.garderen.jdbcx.db2.DB2DataSource";

    public static final String DRIVER_CLASS_XA_ORACLE = "oracle.jdbc.xa.client.OracleXADataSource";

    public static final String DRIVER_CLASS_XA_SQLSERVER = "com.garderen.jdbcx.sqlserver.SQLServerDataSource";

    public static final String DRIVER_CLASS_XA_SYBASE = "com.garderen.jdbcx.sybase.SybaseDataSource";

    public static final String TEST_TABLE_DB2 = "SQL SELECT 1 FROM SYSIBM.SYSDUMMY1";

    public static final String TEST_TABLE_ORACLE = "SQL SELECT 1 FROM DUAL";
    
    public static final String TEST_TABLE_SQLSERVER = "SQL SELECT 1";
    
    public static final String TEST_TABLE_SYBASE = "SQL SELECT 1";
    
    public static final String CASTOR_JDO_ENGINE_GENERIC    = "generic";
    
    public static final String CASTOR_JDO_ENGINE_DB2    = "db2";
    
    public static final String CASTOR_JDO_ENGINE_ORACLE     = "oracle";
    
    public static final String CASTOR_JDO_ENGINE_SQLSERVER  = "sql-server";
    
    public static final String CASTOR_JDO_ENGINE_SYBASE     = "sybase";
    

    /**
     * Construct an instance of this class based on configId and cfgSpace
     * 
     * @param configId full path name
     * @param cfgSpace configuration space implementation
     */
    public JDBCComponent(String configId, IConfigSpaceCS cfgSpace)
    {
        super(configId, TYPE_STR, cfgSpace);
    }
    
    /**
     * Get the label for this component
     * 
     * @return string contains the label of this component
     */
    public String getLabel()
    {
        return LABEL_STR;
    }

    /**
     * Get the driver class
     * 
     * @return string contains the driver class
     * @exception ConfigException error reported by the configuration space implementation
     */
    public String getDriverClass()
        throws ConfigException
    {
            return getVariableValue(DRIVER_CLASS);
    }
    
    /**
     * Get driver URL
     * 
     * @return string contains driver URL
     * @exception ConfigException error reported by the configuration space implementation
     */
    public String getDriverURL()
        throws ConfigException
    {
        String driverURL = replaceSubstitusionVariables(getVariableValue(DRIVER_URL));
        return driverURL;
    }
    
    /**
     * Get driver properties object for this component
     * 
     * @return Properties object contains driver properties
     * @exception ConfigException error reported by the configuration space implementation
     * @exception IOException error reading the driver properties
     */
    public Properties getDriverProperties()
        throws ConfigException, IOException
    {
        Properties driverProps = new Properties();
        // Substitution runs before the split, so a '|' inside a substituted host, name or password
        // also splits the line.
        String driverPropStr = replaceSubstitusionVariables(getVariableValue(DRIVER_PROPERTIES));
        // A null or empty value gives an empty Properties object, not null.
        if (driverPropStr != null && driverPropStr.length() > 0)
        {
            // A single stored value holds several properties separated by '|'. For example,
            // "user=a|retry=3" becomes two lines, so no property value can contain a literal '|'.
            driverPropStr = driverPropStr.replace('|', '\n');
            // The properties text is handed to Properties.load as characters.
            driverProps.load(new StringReader(driverPropStr));
        }
        return driverProps;
    }

    /**
     * Delete this JDBC component from the configuration space
     * 
     * @exception ConfigException error reported by the configuration space implementation
     */
    public void delete() throws ConfigException
    {
        // Removes the physical-inclusion link to this node, then deletes the node itself.
        getIConfigSpace().deleteAssociation(null, getConfigId(),ConfigRelation.PHYSICAL_INCLUSION);
        getIConfigSpace().deleteNode(getConfigId());
    }
    
    /**
     * Formats substution variable
     * 
     * @param formatMe string to be formatted
     * @return string the formatted substitution variable
     */
    public static String formatSubstitusionVariable(String formatMe)
    {
        // For example, "DATABASE_HOST" becomes "#DATABASE_HOST#", the token form searched for in
        // the URL and the driver properties.
        return "#" + formatMe + "#";
    }
    
    private String replaceSubstitusionVariables(String replaceMe)
        throws ConfigException
    {
        // A null or empty input is returned unchanged, and no variables are read.
        if (replaceMe != null && replaceMe.length() > 0) {
            String instanceName;
            replaceMe = StringUtil.replace(replaceMe,formatSubstitusionVariable(DATABASE_HOST),getVariableValue(DATABASE_HOST));
            replaceMe = StringUtil.replace(replaceMe,formatSubstitusionVariable(DATABASE_PORT),getVariableValue(DATABASE_PORT));
            replaceMe = StringUtil.replace(replaceMe,formatSubstitusionVariable(DATABASE_NAME),getVariableValue(DATABASE_NAME));
            replaceMe = StringUtil.replace(replaceMe,formatSubstitusionVariable(DATABASE_USERNAME),getVariableValue(DATABASE_USERNAME));
            replaceMe = StringUtil.replace(replaceMe,formatSubstitusionVariable(DATABASE_PASSWORD),getVariableValue(DATABASE_PASSWORD));
            // DATABASE_INSTANCE is an optional variable.
            instanceName = getVariableValue(DATABASE_INSTANCE);
            // With no instance value set, the "#DATABASE_INSTANCE#" token stays in the string as
            // written.
            if (instanceName != null && instanceName.length() > 0) {
                replaceMe = StringUtil.replace(replaceMe,formatSubstitusionVariable(DATABASE_INSTANCE), instanceName);
            }
        }
        return replaceMe;
    }
    
    /**
     * Helper function to map out legacy database type names.
     */
    public static String mapLegacyDatabaseType(String dbType)
    {
        // Matching ignores case, so "oracle8" gives "ORACLE". Null and unrecognised types come
        // back unchanged.
        String newDBType = dbType; 
        if (newDBType != null) {
            if (newDBType.equalsIgnoreCase(DATABASE_TYPE_EMBEDDED_SQLSERVER)) {
                newDBType = DATABASE_TYPE_SQLSERVER;
            }
            else if (newDBType.equalsIgnoreCase(DATABASE_TYPE_DB2DD)) {
                newDBType = DATABASE_TYPE_DB2;
            }
            else if (newDBType.equalsIgnoreCase(DATABASE_TYPE_ORACLE8)) {
                newDBType = DATABASE_TYPE_ORACLE;
            }
        }
        return newDBType;
    }

    /**
     * Get the database type of this JDBC component
     * 
     * @return string contains the database type of this JDBC component
     * @exception ConfigException error reported by the configuration space implementation
     */
    public String getDatabaseType()
        throws ConfigException
    {
            // Legacy names stored in the configuration are reported as their current equivalents.
            return mapLegacyDatabaseType(getVariableValue(DATABASE_TYPE));
    }
    
    /**
     * Get the database host of this JDBC component
     * 
     * @return string contains the database host of this JDBC component
     * @exception ConfigException error reported by the configuration space implementation
     */
    public String getDatabaseHost()
        throws ConfigException
    {
    	return getVariableValue(DATABASE_HOST);
    }
    
    /**
     * Get the database instance of this JDBC component
     * 
     * @return string contains the database instance of this JDBC component
     * @exception ConfigException error reported by the configuration space implementation
     */    
    public String getDatabaseInstance() 
    	throws ConfigException
    {
    	return getVariableValue(DATABASE_INSTANCE);
    }

    /**
     * Get the database port of this JDBC component
     * 
     * @return string contains the database port of this JDBC component
     * @exception ConfigException error reported by the configuration space implementation
     */    
    public String getDatabasePort()
        throws ConfigException
    {
    	return getVariableValue(DATABASE_PORT);
    }

    /**
     * Get the database name of this JDBC component
     * 
     * @return string contains the database name of this JDBC component
     * @exception ConfigException error reported by the configuration space implementation
     */
    public String getDatabaseName()
        throws ConfigException
    {
    	return getVariableValue(DATABASE_NAME);
    }

    /**
     * Get the user name of this JDBC component
     * 
     * @return string contains user name of this JDBC component
     * @exception ConfigException error reported by the configuration space implementation
     */
    public String getDatabaseUsername()
        throws ConfigException
    {
    	return getVariableValue(DATABASE_USERNAME);
    }

    /**
     * Get the password of this JDBC component
     * 
     * @return string contains password of this JDBC component
     * @exception ConfigException error reported by the configuration space implementation
     */
    public String getDatabasePassword()
        throws ConfigException
    {
    	return getVariableValue(DATABASE_PASSWORD);
    }
    
    /**
     * Get the intial pool size of this JDBC component
     * 
     * @return integer contains the intial pool size of this JDBC component
     * @exception ConfigException error reported by the configuration space implementation
     */    
    public int getInitialPoolSize() 
    	throws ConfigException
    {
    	try {
    	    // An unset value also ends up here, because new Integer(null) throws
    	    // NumberFormatException. The message then says "not an integer".
    	    Integer intObj = new Integer(getVariableValue(INITIAL_POOL_SIZE));
    	    return intObj;
    	} catch (NumberFormatException ex) {
    	    throw new ConfigException(getConfigId() + "/" + INITIAL_POOL_SIZE + " not an integer");
    	}
    }
    
    /**
     * Get the maximum pool size of this JDBC component
     * 
     * @return integer contains the maximum pool size of this JDBC component
     * @exception ConfigException error reported by the configuration space implementation
     */     
    public int getMaximumPoolSize() 
    	throws ConfigException
    {
    	try {
    	    Integer intObj = new Integer(getVariableValue(MAXIMUM_POOL_SIZE));
    	    return intObj;
    	} catch (NumberFormatException ex) {
    	    throw new ConfigException(getConfigId() + "/" + MAXIMUM_POOL_SIZE + " not an integer");
    	}
    }
    
    /**
     * Get the increment size of this JDBC component
     * 
     * @return integer contains the increment size of this JDBC component
     * @exception ConfigException error reported by the configuration space implementation
     */     
    public int getIncrementSize() 
    	throws ConfigException
    {
    	try {
    	    Integer intObj = new Integer(getVariableValue(INCREMENT_SIZE));
    	    return intObj;
    	} catch (NumberFormatException ex) {
    	    throw new ConfigException(getConfigId() + "/" + INCREMENT_SIZE + " not an integer");
    	}
    }
    
    /**
     * Get timeout in minutes for this JDBC component
     * 
     * @return integer contains timeout value of the JDBC component
     */     
    public int getTimeoutMinutes() 
    {
        try {
            // Any failure, including a ConfigException from the lookup, falls back to
            // DEFAULT_TIMEOUT_MINUTES (30).
            Integer intObj = new Integer(getVariableValue(TIMEOUT_MINUTES));
            return intObj;
        } catch( Exception ex) {
            return DEFAULT_TIMEOUT_MINUTES;
        }
    }

    /**
     * Get test table
     * 
     * @return string test table
     * @exception ConfigException error reported by the configuration space implementation
     */    
    public String getTestTable()
        throws ConfigException
    {
            return getVariableValue(TEST_TABLE);
    }
    
    /**
     * Get the castor engine type for this JDBC component
     * 
     * @return string castor engine type of the JDBC component
     * @exception ConfigException error reported by the configuration space implementation
     */
    public String getCastorEngineType()
        throws ConfigException
    {
            // The type passes through mapLegacyDatabaseType first, so a stored "DB2DD" yields the
            // "db2" engine.
            return getCastorEngineType(getDatabaseType());
    }
    
    /**
     * Get the castor engine type for the given database type
     * 
     * @param databaseType database type name
     * @return string castor engine type of the database type
     */
    public static String getCastorEngineType(String databaseType)
    {
        // databaseType must not be null. Matching ignores case, and anything unrecognised,
        // including unmapped legacy names, gives "generic".
        String engineType = CASTOR_JDO_ENGINE_GENERIC;
        
        if ( databaseType.equalsIgnoreCase(DATABASE_TYPE_DB2) )
            engineType = CASTOR_JDO_ENGINE_DB2;
        else if ( databaseType.equalsIgnoreCase(DATABASE_TYPE_ORACLE) )
            engineType = CASTOR_JDO_ENGINE_ORACLE;
        else if ( databaseType.equalsIgnoreCase(DATABASE_TYPE_SQLSERVER) )
            engineType = CASTOR_JDO_ENGINE_SQLSERVER;
        else if ( databaseType.equalsIgnoreCase(DATABASE_TYPE_SYBASE) )
            engineType = CASTOR_JDO_ENGINE_SYBASE;
        
        return engineType;
    }

    /**
     * Get castor settings XML document containing this JDBC component setttings
     * 
     * @param mappingFile is mapping file of this JDBC component
     * @return string castor setting of this JDBC component
     * @exception ConfigException error reported by the configuration space implementation
     * @exception IOException error reading the driver properties
     */
    public String getCastorXML(String mappingFile)
        throws ConfigException, IOException
    {
        // The database name doubles as the JDO name.
        return getCastorXML(getDatabaseName(), mappingFile);
    }

    /**
     * Get castor settings XML document containing this JDBC component setttings
     * 
     * @param jdoName name of JDO
     * @param mappingFile is mapping file of this JDBC component
     * @return string castor setting of this JDBC component
     * @exception ConfigException error reported by the configuration space implementation
     * @exception IOException error reading the driver properties
     */
    public String getCastorXML(String jdoName, String mappingFile)
        throws ConfigException, IOException
    {
        // All values are read before the XML is built, so a lookup or parse failure throws before
        // any text is produced.
        String engineType = getCastorEngineType();
        String driverClass = getDriverClass();
        String driverURL = getDriverURL();
        Properties driverProps = getDriverProperties();
        
        // Values are escaped for use in XML attributes.
        String xml = "<!DOCTYPE databases PUBLIC \"-//EXOLAB/Castor JDO Configuration DTD Version 1.0//EN\" \"http://castor.exolab.org/jdo-conf.dtd\" > "
            + "<database name=\"" + escapeXml(jdoName) + "\" engine=\"" + escapeXml(engineType) + "\" > "
            + "<driver class-name=\"" + escapeXml(driverClass) + "\" url=\"" + escapeXml(driverURL) + "\" > ";
        
        // One param element is written per property, in the order propertyNames enumerates them,
        // which need not match the stored order.
        if (driverProps != null && driverProps.size() > 0)
        {
            Enumeration e = driverProps.propertyNames();
            String name;
            String value;
            while (e.hasMoreElements())
            {
                name = (String) e.nextElement();
                value = driverProps.getProperty(name);
                xml += "<param name=\"" + escapeXml(name) + "\" value=\"" + escapeXml(value) + "\" />";       
            }
        }   
        xml += "</driver > "
            + "<mapping href=\"" + escapeXml(mappingFile) + "\" /> "
            + "</database >";
        
        return xml;
    }

    private static String escapeXml(String s)
    {
        if (s == null)
            return null;
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
