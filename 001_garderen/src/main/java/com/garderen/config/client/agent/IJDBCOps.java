package com.garderen.config.client.agent;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.util.VersionInfo;

import java.util.Properties;

/**
 * Interface for operations on DB
 *
 * <p>
 * To invoke concrete implementation of operations using
 * the proxy from IAgentContext use following code.
 * <code>
 * 		Object status;
 *      IJDBCOps ops = context.getJDBCOps();
 *      status = ops.testConnection(dbDriver, dbConnectionUrl, dbUserProperties, errorCheckAllowed);
 * </code>
 *
 * @see IAgentContext
 */
public interface IJDBCOps
{
	/**Class container for Operations on DB*/
	static final String AGENT_CLASS =
		"com.garderen.config.server.agent.JDBCOps";

	/** Group of all tables */
	static final int GROUP_ALL = 1;
	/** Group of delivery tables */
	static final int GROUP_DELIVERY = 2;
	/** Group of process tables */
	static final int GROUP_PROCESS = 3;

	/**
	 * Test connection to the database
	 * Check if connection to the database is successful.
	 *
	 * @param dbDriver The database driver class
	 * @param dbConnectionUrl The database connection URL
	 * @param dbUserProperties The database connect properties including userId and password
	 * @param errorCheckAllowed Boolean value to indicate whether error check is allowed
	 * @return the configuration status of the operation execution on the agent machine
	 * @throws ConfigException
	 */
	ConfigStatus testConnection(String dbDriver, String dbConnectionUrl, java.util.Properties dbUserProperties, Boolean errorCheckAllowed)
			throws ConfigException;

	/**
	 * Install taxonomy tables
	 * @param dbDriver The database driver class
	 * @param dbConnectionUrl The database connection URL
	 * @param dbUserProperties The database connect properties including userId and password
	 * @param createIndex Boolean value to indicate whether to create indices

	 * @return the configuration status of the operation execution on the agent machine
	 * @throws ConfigException
	 */
	ConfigStatus installTaxonomyTables(String dbDriver, String dbConnectionUrl, java.util.Properties dbUserProperties, Boolean createIndex)
			throws ConfigException;

	/**
	 * 	Uninstall taxonomy tables
	 * @param dbDriver The database  driver class
	 * @param dbConnectionUrl The database connection URL
	 * @param dbUserProperties The database connect properties including userId and password
	 * @return the configuration status of the operation execution on the agent machine
	 * @throws ConfigException
	 */
	ConfigStatus uninstallTaxonomyTables(String dbDriver, String dbConnectionUrl, java.util.Properties dbUserProperties)
			throws ConfigException;
	
	/**
	 * 	Checks if all taxonomy tables have been installed.
	 * @param dbDriver The database  driver class
	 * @param dbConnectionUrl The database connection URL
	 * @param dbUserProperties The database connect properties including userId and password
	 * @return the configuration status of the operation execution on the agent machine
	 * @throws ConfigException
	 */
	ConfigStatus isTaxonomyTablesInstalled(String dbDriver, String dbConnectionUrl, java.util.Properties dbUserProperties)
			throws ConfigException;

	/**
	 * Verify the db info
	 */
	ConfigStatus verifyDBInfo(String dbDriver, String dbConnectionUrl,
			java.util.Properties dbUserProperties, Boolean useFile) throws ConfigException;

	/**
	 * Generates and installs all database resources which are required for content view.
	 *
	 * @param dbDriver The database  driver class
	 * @param dbConnectionUrl The database connection URL
	 * @param dbUserProperties The database connect properties including userId and password
	 * @param scriptFile The script file
	 * @param requiredTableOrViewNames names of required tables and views
	 * @return the configuration status of the operation execution on the agent machine
	 * @throws ConfigException if there is an error
	 */
	ConfigStatus installContentDBResources(String dbDriver, String dbConnectionUrl, java.util.Properties dbUserProperties, String scriptFile, java.util.Properties requiredTableOrViewNames)
			throws ConfigException;
	
	/**
	 * Generates and uninstalls all database resources which are required for content view.
	 *
	 * @param dbDriver The database  driver class
	 * @param dbConnectionUrl The database connection URL
	 * @param dbUserProperties The database connect properties including userId and password
	 * @param scriptFile The script file
	 * @param requiredTableOrViewNames names of required tables and views
	 *   
	 * @return the configuration status of the operation execution on the agent machine
	 * @throws ConfigException if there is an error
	 */
	ConfigStatus uninstallContentDBResources(String dbDriver, String dbConnectionUrl, java.util.Properties dbUserProperties, String scriptFile, java.util.Properties requiredTableOrViewNames)
			throws ConfigException;
	
	/**
	 * Generates and upgrades all database resources which are required for content view.
	 *
	 * @param dbDriver The database  driver class
	 * @param dbConnectionUrl The database connection URL
	 * @param dbUserProperties The database connect properties including userId and password
	 * @param scriptFile The script file
	 * @param requiredTableOrViewNames names of required tables and views
	 * @param sync synchronous call
	 * @param upgradeTargetVer the version to upgrade to
	 * @return the configuration status of the operation execution on the agent machine
	 * @throws ConfigException if there is an error
	 */
	ConfigStatus upgradeContentDBResources(String dbDriver, String dbConnectionUrl, java.util.Properties dbUserProperties, String scriptFile, java.util.Properties requiredTableOrViewNames, Boolean sync, VersionInfo upgradeTargetVer)
			throws ConfigException;


	/**
	 * Generates and uninstalls all database resources which are required for delivery tables.
	 *
	 * @param dbDriver The database  driver class
	 * @param dbConnectionUrl The database connection URL
	 * @param dbUserProperties The database connect properties including userId and password
	 *
	 * @return the configuration status of the operation execution on the agent machine
	 * @throws ConfigException if there is an error
	 */
	ConfigStatus uninstallDeliveryTables(String dbDriver, String dbConnectionUrl, java.util.Properties dbUserProperties)
			throws ConfigException;


	/**
	 * Generates and installs delivery tables
	 * @param dbDriver The database  driver class
	 * @param dbConnectionUrl The database connection URL
	 * @param dbUserProperties The database connect properties including userId and password
	 * @param createIndex Boolean value to indicate whether to create indices

	 * @return the configuration status of the operation execution on the agent machine
	 * @throws ConfigException
	 */
	ConfigStatus installDeliveryTables(String dbDriver, String dbConnectionUrl, java.util.Properties dbUserProperties, Boolean createIndex)
			throws ConfigException;
	
	/**
	 * Install the ExternalModule Tables
	 *
	 * @param dbDriver The database driver class
	 * @param dbConnectionUrl The database connection URL
	 * @param dbUserProperties The database connect properties including userId and password
	 * @return the configuration status of the operation execution on the agent machine
	 * @throws ConfigException
	 */
	ConfigStatus installExtModuleSchema(String dbDriver, String dbConnectionUrl, java.util.Properties dbUserProperties) throws ConfigException;
	
	/**
	 * Uninstall the ExternalModuleTables
	 *
	 * @param dbDriver The database driver class
	 * @param dbConnectionUrl The database connection URL
	 * @param dbUserProperties The database connect properties including userId and password
	 * @return the configuration status of the operation execution on the agent machine
	 * @throws ConfigException
	 */
	ConfigStatus uninstallExtModuleSchema(String dbDriver, String dbConnectionUrl, java.util.Properties dbUserProperties) throws ConfigException;

	/**
	 * Install the WMM Schema related tables
	 *
	 * @param dbDriver The database driver class
	 * @param dbConnectionUrl The database connection URL
	 * @param dbUserProperties The database connect properties including userId and password
	 * @return the configuration status of the operation execution on the agent machine
	 * @throws ConfigException
	 */
	ConfigStatus installWMMSchema(String dbDriver, String dbConnectionUrl, java.util.Properties dbUserProperties) throws ConfigException;
	
	/**
	 * Install the mediacomponent Schema related tables
	 *
	 * @return the configuration status of the operation execution on the agent machine
	 * @throws ConfigException
	 */
	ConfigStatus installMediaComponentTables(String dbDriver, String dbConnectionUrl, java.util.Properties dbUserProperties) throws ConfigException;
	
	/**
	 * 
	 *drop all the MediaComponent related sequences and tables
	 * @return the configuration status of the operation execution on the agent machine
	 * @throws ConfigException
	 */
	ConfigStatus dropMediaComponentTables(String dbDriver, String dbConnectionUrl, java.util.Properties dbUserProperties) throws ConfigException ;

	/**
	 * Uninstall the WMM Schema related tables
	 *
	 * @param dbDriver The database driver class
	 * @param dbConnectionUrl The database connection URL
	 * @param dbUserProperties The database connect properties including userId and password
	 * @return the configuration status of the operation execution on the agent machine
	 * @throws ConfigException
	 */
	ConfigStatus uninstallWMMSchema(String dbDriver, String dbConnectionUrl, java.util.Properties dbUserProperties) throws ConfigException;

	/**
	 * Install the social Schema related tables
	 *
	 * @param dbDriver The database driver class
	 * @param dbConnectionUrl The database connection URL
	 * @param dbUserProperties The database connect properties including userId and password
	 * @return the configuration status of the operation execution on the agent machine
	 * @throws ConfigException
	 */
	ConfigStatus installSocialSchema(String dbDriver, String dbConnectionUrl, java.util.Properties dbUserProperties) throws ConfigException;

	/**
	 * Uninstall the social Schema related tables
	 *
	 * @param dbDriver The database driver class
	 * @param dbConnectionUrl The database connection URL
	 * @param dbUserProperties The database connect properties including userId and password
	 * @return the configuration status of the operation execution on the agent machine
	 * @throws ConfigException
	 */
	ConfigStatus uninstallSocialSchema(String dbDriver, String dbConnectionUrl, java.util.Properties dbUserProperties) throws ConfigException;

	/**
	 * Install delivery metadata tables
	 * @param dbDriver The database driver class
	 * @param dbConnectionUrl The database connection URL
	 * @param dbUserProperties The database connect properties including userId and password

	 * @return the configuration status of the operation execution on the agent machine
	 * @throws ConfigException
	 */
	ConfigStatus installDeliveryMetadataTables(String dbDriver, String dbConnectionUrl, java.util.Properties dbUserProperties)
			throws ConfigException;

	/**
	 * 	Uninstall delivery metadata tables
	 * @param dbDriver The database  driver class
	 * @param dbConnectionUrl The database connection URL
	 * @param dbUserProperties The database connect properties including userId and password
	 * @return the configuration status of the operation execution on the agent machine
	 * @throws ConfigException
	 */
	ConfigStatus uninstallDeliveryMetadataTables(String dbDriver, String dbConnectionUrl, java.util.Properties dbUserProperties)
			throws ConfigException;

	/**
	 * 	Install indices on delivery metadata tables
	 * @param dbDriver The database  driver class
	 * @param dbConnectionUrl The database connection URL
	 * @param dbUserProperties The database connect properties including userId and password
	 * @return the configuration status of the operation execution on the agent machine
	 * @throws ConfigException
	 */
	ConfigStatus createIndexOnDeliveryMetadataTables(String dbDriver, String dbConnectionUrl, java.util.Properties dbUserProperties)
			throws ConfigException;

	/**
	 * 	Uninstall indices on delivery metadata tables
	 * @param dbDriver The database  driver class
	 * @param dbConnectionUrl The database connection URL
	 * @param dbUserProperties The database connect properties including userId and password
	 * @return the configuration status of the operation execution on the agent machine
	 * @throws ConfigException
	 */
	ConfigStatus dropIndexOnDeliveryMetadataTables(String dbDriver, String dbConnectionUrl, java.util.Properties dbUserProperties)
			throws ConfigException;

	/**
	 * Register the external file backup type in the database,
	 * re-install or remove these existing registrations
	 *
	 * @return the configuration status of the operation execution on the agent machine
	 * @throws ConfigException
	 */
	ConfigStatus doExternalFileBackupRegistration(String sslConnectionUrl, String hostName, java.util.Properties filePathProps) throws ConfigException;

	/**
	 * Datamart maintenance of the resource management database (run by the agent's JDBCOps).
	 * @return the configuration status of the operation execution on the agent machine
	 * @throws ConfigException
	 */
	ConfigStatus createDatamart(String driverClass, String driverURL, Properties driverProps,
			String customizationDir, Boolean isProdStage) throws ConfigException;

	ConfigStatus reinitializeDatamart(String driverClass, String driverURL, Properties driverProps,
			Integer analysisGroup) throws ConfigException;

	ConfigStatus resetAnalysis(String driverClass, String driverURL, Properties driverProps,
			java.util.Date startDate, String timezoneId, String analysisName, String timeGranularity)
			throws ConfigException;

	ConfigStatus removeIntrasessionReferrals(String driverClass, String driverURL, Properties driverProps,
			String timezoneId, String customizationDir) throws ConfigException;

	ConfigStatus removeAtomicData(String driverClass, String driverURL, Properties driverProps,
			java.util.Date startDate, String timezoneId, Boolean removeAssociatedData, String analysisType,
			String analysisTime, String customizationDir, Boolean buildIndexes) throws ConfigException;

	ConfigStatus removeAtomicProcessData(String driverClass, String driverURL, Properties driverProps,
			java.util.Date startDate, String timezoneId, Boolean removeAssociatedData, String analysisType,
			String analysisTime, String customizationDir, Boolean buildIndexes) throws ConfigException;

	ConfigStatus upgradeDatamart(String driverClass, String driverURL, Properties driverProps,
			String timezoneId, VersionInfo fromVersion) throws ConfigException;
}
