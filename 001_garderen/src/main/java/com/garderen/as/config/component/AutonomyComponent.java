package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

/**
 * Configuration component of type "as.autonomy" for DRE and AutoIndexer settings. Every getter
 * returns the raw stored string, so callers parse ports, retries and timeouts themselves. The
 * DEFAULT_ constants are only declared here; no getter in this class applies them.
 */
public class AutonomyComponent extends ASBaseComponent {
	private static final Category logger;
	//! Configuration metadata type
	public static final String TYPE_STR = "as.autonomy";
	//! Default DRE host
	public static final String DEFAULT_DRE_HOST = "localhost";
	//! Variable name. AutonomyDRE Host
	public static final String DRE_HOST = "DRE_HOST";
	//! Default index port
	public static final String DEFAULT_INDEX_PORT = "3001";
	//! Variable name. Index port
	public static final String INDEX_PORT = "INDEX_PORT";
	//! Default query port
	public static final String DEFAULT_QUERY_PORT = "3000";
	//! Variable name. Query port
	public static final String QUERY_PORT = "QUERY_PORT";
	//! Default ACI port
	public static final String DEFAULT_ACI_PORT = "3002";
	//! Variable name. ACI port
	public static final String ACI_PORT = "ACI_PORT";
	
	//! Default AutoIndexer host
	public static final String DEFAULT_AUTOINDEXER_HOST = "localhost";
	//! Variable name. AutoIndexer Host
	public static final String AUTOINDEXER_HOST = "AUTOINDEXER_HOST";
	//! Default AutoIndexer port
	public static final String DEFAULT_AUTOINDEXER_PORT = "7000";
	//! Variable name. AutoIndexer Port
	public static final String AUTOINDEXER_PORT = "AUTOINDEXER_PORT";
	//! Default static file db
	public static final String DEFAULT_STATIC_FILE_DB = "StaticFiles";
	//! Variable name. Static file db
	public static final String STATIC_FILE_DB = "STATIC_FILE_DB";
	//! Default content db
	public static final String DEFAULT_CONTENT_DB = "ContentInstances";
	//! Variable name. Content Db
	public static final String CONTENT_DB = "CONTENT_DB";
	//! Default number of connection retries
	public static final String DEFAULT_CXN_RETRIES  = "1";
	//! Variable name. Number of connection retries
	public static final String CXN_RETRIES  = "CXN_RETRIES";
	//! Default connection timeout
	public static final String DEFAULT_CXN_TIMEOUT = "300000";
	//! Variable name. Connection timeout
	public static final String CXN_TIMEOUT = "CXN_TIMEOUT";

	/** Variable name for maximum registration period query retries */
    public static final String REG_PERIOD_MAX_QUERY_RETRIES = "REG_PERIOD_MAX_QUERY_RETRIES";
    /** Default for REG_PERIOD_MAX_QUERY_RETRIES */
    public static final String DEFAULT_REG_PERIOD_MAX_QUERY_RETRIES = "60";
    /** Variable name for registration period query interval */
    public static final String REG_PERIOD_QUERY_INTERVAL = "REG_PERIOD_QUERY_INTERVAL";
    /** Default for REG_PERIOD_QUERY_INTERVAL */
    public static final String DEFAULT_REG_PERIOD_QUERY_INTERVAL = "300";

    //! Autoindexer Static file generation root
    public static final String AUTOINDEXER_STATIC_FILE_ROOT = "AUTOINDEXER_STATIC_FILE_ROOT";
    //! Default Autoindexer Static file generation root
    public static final String DEFAULT_AUTOINDEXER_STATIC_FILE_ROOT = "";
    

	//! Constructor
	public AutonomyComponent(final String cfgId, final IConfigSpaceCS configSpace) {
		// The type passed here must stay equal to TYPE_STR, because AutonomyCompMgr reports that
		// same string as its name.
		super(cfgId, TYPE_STR, configSpace, "appsvcs.autonomy.");
	}

	public MsgObject getLabelMsgObj() {
		return ConfigComponentMsg.getMsgObject("5");
	}
	/**
	* Get Configuration Variable value.
	* @param name Name of the configuration variable
	* @return The value of the configuration variable
	*/
	public String getVariableValue(final String name) throws ConfigException {
	   // All the named getters below go through this method, so any change to its behavior reaches
	   // every one of them.
	   return super.getVariableValue(name);
	}
	/**
	* Get DRE Host.
	* @return DRE Host name
	*/
	public String getDREHost() throws ConfigException {
		return getVariableValue(DRE_HOST);
	}
	/**
	* Get Index DRE Port. 
	* @return The Index port number
	*/
	public String getIndexPort() throws ConfigException {
		return getVariableValue(INDEX_PORT);
	}
	/**
	* Get Query DRE Port. 
	* @return The Query port number
	*/
	public String getQueryPort() throws ConfigException {
		return getVariableValue(QUERY_PORT);
	}
	
	/**
	* Get ACI port. 
	* @return The ACI port number
	*/
	public String getACIPort() throws ConfigException {
		return getVariableValue(ACI_PORT);
	}
	/**
	* Get AutoIndexer Host.
	* @return AutoIndexer Host name
	*/
	public String getAutoIndexerHost() throws ConfigException {
		return getVariableValue(AUTOINDEXER_HOST);
	}
	/**
	* Get AutoIndexer Port. 
	* @return The AutoIndexer port number
	*/
	public String getAutoIndexerPort() throws ConfigException {
		return getVariableValue(AUTOINDEXER_PORT);
	}
	/**
	* Get Static File DB. 
	* @return The Static File DB name
	*/
	public String getStaticFileDB() throws ConfigException {
		return getVariableValue(STATIC_FILE_DB);
	}
	/**
	* Get Content DB. 
	* @return The Content DB name
	*/
	public String getContentDB() throws ConfigException {
		return getVariableValue(CONTENT_DB);
	}
	/**
	* Get Connection timeout.
	* @return Connection timeout
	*/
	public String getCxnTimeOut() throws ConfigException {
		// No unit is stated in this class for the timeout. The value comes back exactly as stored,
		// and the default constant is "300000".
		return getVariableValue(CXN_TIMEOUT);
	}
	/**
	* Get Connection Retries. 
	* @return Number of connection retries
	*/
	public String getCxnRetries() throws ConfigException {
		return getVariableValue(CXN_RETRIES);
	}
	/**
	 * Get the maximum number of registration period query retries.
	 * @return String maximum number of times to retry
	 * @throws ConfigException if there is a problem getting the value
	 */
	public String getRegPeriodMaxQueryRetries() throws ConfigException {
	    return getVariableValue(REG_PERIOD_MAX_QUERY_RETRIES);
	}
	
	/**
	 * Get the length of time to wait in between query attempts for the
	 * registration period.
	 * @return The query interval
	 * @throws ConfigException if there is a problem getting the value
	 */
	public String getRegPeriodQueryInterval() throws ConfigException {
        return getVariableValue(REG_PERIOD_QUERY_INTERVAL);
    }

	/**
	 * Autonomy index settings for content types.
	 */
	public static final String AUTONOMY_INDEX_SETTINGS = "AUTONOMY_INDEX_SETTINGS";

	public String getAtmyCtdIndexSettings() throws ConfigException {
		return getVariableValue(AUTONOMY_INDEX_SETTINGS);
	}

	/**
	 * Returns a Static file root directory that is visible to the autoindexer instance
	 *  
	 * @return Static file root directory with forward slashes and no trailing
	 * slash, or null if it is not set.
	 */
	public String getAutoindexerStaticFileRoot() {
		// This method never throws. A ConfigException, a null value and an empty value all end in
		// a null return.
		String staticFileRoot = null;
		try {
			staticFileRoot = getVariableValue(AUTOINDEXER_STATIC_FILE_ROOT);
			if (staticFileRoot != null && staticFileRoot.length() != 0) {
				// The value is logged before the slashes are normalized.
				logger.debug("Returning valid Autoindexer network static file root of: " + staticFileRoot);
				// always convert back slashes to forward
				staticFileRoot = staticFileRoot.replace('\\', '/');
				
				// remove the trailing slash
				if (staticFileRoot.endsWith("/")) {
					// Only one trailing slash is dropped. For example "C:\data\" becomes
					// "C:/data", "x//" becomes "x/", and a bare "/" becomes an empty string.
					staticFileRoot = staticFileRoot.substring(0, staticFileRoot.length() - 1);
				}
				return staticFileRoot;
			}
		} catch (ConfigException e) {
		}
		// This line is reached both when the variable is unset or empty and when a ConfigException
		// was silently caught.
		logger.debug("Returning default Autoindexer network static file root of null");
		return null;
	}
	
	static {
		// The logger is set when the class initializes, so it is ready before any instance method
		// logs.
		logger = Category.getInstance(AutonomyComponent.class.getName());
	}

    
	
}
