package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class CastorComponent
		extends ASBaseComponent {

    private static final ContextLogger LOGGER = LoggingManager.getContextLogger(CastorComponent.class.getName());

	/**
	 * Unique string for the type of component
	 */
	public static final String TYPE_STR = "as.castor";

	// constants for variables
	public static final String DB_SERVER_VENDOR = "DB_SERVER_VENDOR";
	public static final String JNDI_XML = "JNDI_XML";
	public static final String JDBC_XML = "JDBC_XML";
	/**
	 * The getters below return stored values as they are. These defaults are not substituted by
	 * them when a variable is missing.
	 */
	public static final String DEFAULT_OBJECT_MAPPING_XML = "dataobject_mapping.xml";
	public static final String OBJECT_MAPPING_XML = "OBJECT_MAPPING_XML";
	public static final String DEFAULT_DATABASE_CONFIG_NAME = "Castor";
	public static final String DATABASE_CONFIG_NAME = "DATABASE_CONFIG_NAME";
	public static final String DEFAULT_CONFIG_PATH = "/castor/";
	public static final String CONFIG_PATH = "CONFIG_PATH";
	/**
	 * This is the only private variable name. It is read through getTransactionManager.
	 */
	private static final String TRANSACTION_MANAGER = "TRANSACTION_MANAGER";

	
	/**
	 * Constructor
	 * 
	 * @param configId String
	 * @param configSpace IConfigSpaceCS
	 */
	public CastorComponent(final String configId,
			final IConfigSpaceCS configSpace) {

		// This prefix ends with a dot, unlike the type string.
		super(configId, TYPE_STR, configSpace, "appsvcs.castor.");
	}

	/**
	 * getLabelMsgObj
	 * 
	 * @return MsgObject
	 */
	@Override
	public MsgObject getLabelMsgObj() {

		return ConfigComponentMsg
			.getMsgObject(ConfigComponentMsg.TXT_LBL_CASTOR_COMPONENT);
	}

	/**
	 * getVariableValue
	 * 
	 * @param varName String
	 * @return String
	 * @throws ConfigException
	 */
	@Override
	public String getVariableValue(String varName)
			throws ConfigException {

		// Defers to the base lookup, so a real-component redirect would apply. The constructor
		// here never sets one, so values come from this component.
		return super.getVariableValue(varName);
	}

	/**
	 * Returns the value of the DB_SERVER_VENDOR variable
	 * 
	 * @throws ConfigException when the variable cannot be obtained
	 * @return String
	 */
	public String getDBServerVendor()
			throws ConfigException {

		// All getters go through getVariableValue, so an override in a subclass changes every one
		// of them.
		return getVariableValue(DB_SERVER_VENDOR);
	}

	/**
	 * Returns the JNDI xml
	 * 
	 * @throws ConfigException when the variable cannot be obtained
	 * @return String
	 */
	public String getXMLForJNDI()
			throws ConfigException {

		return getVariableValue(JNDI_XML);
	}

	/**
	 * Returns the JDBC xml
	 * 
	 * @throws ConfigException when the variable cannot be obtained
	 * @return String
	 */
	public String getXMLForJDBC()
			throws ConfigException {

		return getVariableValue(JDBC_XML);
	}

	/**
	 * Returns the data object xml
	 * 
	 * @throws ConfigException when the variable cannot be obtained
	 * @return String
	 */
	public String getXMLForObjectMapping()
			throws ConfigException {

		return getVariableValue(OBJECT_MAPPING_XML);
	}

	/**
	 * Returns the database config name
	 * 
	 * @throws ConfigException when the variable cannot be obtained
	 * @return String
	 */
	public String getDatabaseConfigName()
			throws ConfigException {

		return getVariableValue(DATABASE_CONFIG_NAME);
	}

	/**
	 * Returns the config path
	 * 
	 * @throws ConfigException when the variable cannot be obtained
	 * @return String
	 */
	public String getConfigPath()
			throws ConfigException {

		return getVariableValue(CONFIG_PATH);
	}
	
	/**
	 * Returns the transaction manager
	 * 
	 * @throws ConfigException when the variable cannot be obtained
	 * @return String
	 */
	public String getTransactionManager()
			throws ConfigException {

		return getVariableValue(TRANSACTION_MANAGER);
	}

}
