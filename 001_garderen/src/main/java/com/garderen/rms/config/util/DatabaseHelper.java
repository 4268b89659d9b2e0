package com.garderen.rms.config.util;

import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.util.VersionInfo;

import java.util.Date;
import java.util.Properties;
import java.util.TimeZone;

/**
 * This helper allows you to do many datamart operations from the config
 * client. These operations are useful for integration of the RMS and the
 * configuration client.
 */
public class DatabaseHelper {
	
	/**
	 * This method removes atomic process data from the datamart.
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param dbDriver the name of the database driver to use for the
	 * connection. ex: <code>oracle.jdbc.driver.OracleDriver</code>
	 * @param dbURL the database url to use for the connection. ex:
	 * <code>jdbc:oracle:thin:@host:port:dbname</code>
	 * @param dbProps the Properties object with extra database connection
	 *        properties. This should contain the user id, password, and any
	 *        other driver specific properties.
	 * @param startDate the start date of the data to remove
	 * @param timezone the timezone of the datamart.
	 * @param removeAssociatedData indicates whether or not associated data
	 *        should be removed as well.
	 * @param analysisType the analysis type
	 * @param analysisTime the analysis time
	 * @param customizationDir the directory that contains the rms customization
	 *		  files.
	 * @param buildIndexes flag to build indexes after deleting data or not.
	 *
	 * @return the ConfigStatus that is returned from the operation
	 */
	public static ConfigStatus removeAtomicProcessData(
		IAgentContext agentContext,
		String dbDriver,
		String dbURL,
		Properties dbProps,
		Date startDate,
		TimeZone timezone,
		Boolean removeAssociatedData,
		String analysisType,
		String analysisTime,
		String customizationDir,
		Boolean buildIndexes) {
		// Every public method here catches Exception and reports it as an error ConfigStatus
		// instead of throwing. Validation failures, JDBC failures and runtime exceptions alike
		// reach the caller only through the returned status.
		try {
			// The shared checks come first; they make sure agentContext is non-null before
			// getOSInfo and getJDBCOps are called.
			validateInputs(agentContext, dbDriver, dbURL, dbProps);
			// Checks run in a fixed order and the first failure decides the message. Null checks
			// use key "5" and empty-string checks key "6", here and in every method below.
			if (startDate == null) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"5",
						"StartDate"));
			}
			if (timezone == null) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"5",
						"DatamartTimezone"));
			}
			// buildIndexes and removeAssociatedData are objects, so null is rejected rather than
			// read as false.
			if (buildIndexes == null) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"5",
						"BuildIndexes"));
			}
			if (removeAssociatedData == null) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"5",
						"RemoveAssociatedData"));
			}
			// analysisType and analysisTime are only checked for null; an empty string is passed
			// on, unlike in resetAnalysis.
			if (analysisType == null) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"5",
						"AnalysisType"));
			}
			if (analysisTime == null) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"5",
						"AnalysisTime"));
			}
			if (customizationDir == null) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"5",
						"CustomizationDirectory"));
			}
			// The null check above must stay first, or length() would throw a NullPointerException
			// that the catch turns into a less specific error.
			if (customizationDir.length() == 0) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"6",
						"CustomizationDirectory"));
			}
			//normalize path
			customizationDir =
				agentContext.getOSInfo().getNormalizedPath(customizationDir);
			// The timezone is sent as its ID string, such as "America/New_York", not as a TimeZone
			// object.
			return agentContext.getJDBCOps().removeAtomicProcessData(
				dbDriver,
				dbURL,
				dbProps,
				startDate,
				timezone.getID(),
				removeAssociatedData,
				analysisType,
				analysisTime,
				customizationDir,
				buildIndexes);
		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}
	}

	/**
	 * Creates and configures a datamart at the target database.  Creates a
	 * new datamart that can be used with the RMS.
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param dbDriver the name of the database driver to use for the
	 * connection. ex: <code>oracle.jdbc.driver.OracleDriver</code>
	 * @param dbURL the database url to use for the connection. ex:
	 * <code>jdbc:oracle:thin:@host:port:dbname</code>
	 * @param dbProps the Properties object with extra database connection
	 *        properties. This should contain the user id, password, and any
	 *        other driver specific properties.
	 * @param customizationDir the directory that contains the rms customization
	 *		  files
	 * @param isProdStage flag indicating whether this is a production stage.
	 *
	 * @return the ConfigStatus that is returned from the operation
	 */
	public static ConfigStatus createDatamart(
		IAgentContext agentContext,
		String dbDriver,
		String dbURL,
		Properties dbProps,
		String customizationDir,
		boolean isProdStage) {
		try {
			// customizationDir is not checked in this method. A null or empty value goes to
			// getNormalizedPath as is, and any exception from it comes back as an error status.
			validateInputs(agentContext, dbDriver, dbURL, dbProps);
			//normalize path
			customizationDir =
				agentContext.getOSInfo().getNormalizedPath(customizationDir);
			// The primitive flag is passed boxed as a Boolean.
			return agentContext.getJDBCOps().createDatamart(
				dbDriver,
				dbURL,
				dbProps,
				customizationDir,
				new Boolean(isProdStage));
		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}
	}

	/**
	 * Test connectivity to the datamart.
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param dbDriver the name of the database driver to use for the
	 * connection. ex: <code>oracle.jdbc.driver.OracleDriver</code>
	 * @param dbURL the database url to use for the connection. ex:
	 * <code>jdbc:oracle:thin:@host:port:dbname</code>
	 * @param dbProps the Properties object with extra database connection
	 *        properties. This should contain the user id, password, and any
	 *        other driver specific properties.
	 *
	 * @return the ConfigStatus that is returned from the operation
	 */
	public static ConfigStatus testConnection(
		IAgentContext agentContext,
		String dbDriver,
		String dbURL,
		Properties dbProps) {
		try {
			validateInputs(agentContext, dbDriver, dbURL, dbProps);
			// The fourth argument is always false from this helper.
			return agentContext.getJDBCOps().testConnection(
				dbDriver,
				dbURL,
				dbProps,
				new Boolean(false));
		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}
	}

	/**
	 * Reinitializes the datamart for the given analysis group.
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param dbDriver the name of the database driver to use for the
	 * connection. ex: <code>oracle.jdbc.driver.OracleDriver</code>
	 * @param dbURL the database url to use for the connection. ex:
	 * <code>jdbc:oracle:thin:@host:port:dbname</code>
	 * @param dbProps the Properties object with extra database connection
	 *        properties. This should contain the user id, password, and any
	 *        other driver specific properties.
	 * @param analysisGroup the analysis group to reinitialize
	 *
	 * @return a ConfigStatus object with the result of the operation.
	 */
	public static ConfigStatus reinitializeDatamart(
		IAgentContext agentContext,
		String dbDriver,
		String dbURL,
		Properties dbProps,
		int analysisGroup) {
		try {
			validateInputs(agentContext, dbDriver, dbURL, dbProps);
			// analysisGroup has no range check; zero or negative values are passed on, boxed as an
			// Integer.
			return agentContext.getJDBCOps().reinitializeDatamart(
				dbDriver,
				dbURL,
				dbProps,
				new Integer(analysisGroup));
		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}
	}

	/**
	 * Resets an analysis to a new start date for the given analysis name
	 * and time granularity.
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param dbDriver the name of the database driver to use for the
	 * connection. ex: <code>oracle.jdbc.driver.OracleDriver</code>
	 * @param dbURL the database url to use for the connection. ex:
	 * <code>jdbc:oracle:thin:@host:port:dbname</code>
	 * @param dbProps the Properties object with extra database connection
	 *        properties. This should contain the user id, password, and any
	 *        other driver specific properties.
	 * @param isdDate the new start date for the given analysis and
	 * 		  time granularity
	 * @param timezone the timezone of the datamart.
	 * @param analysisType the name of the analysis
	 * 			to reset. This cannot be null or the empty string.
	 * @param timeGranularity the name of the time granularity for the
	 * 		   analysis to reset. This cannot be null or the empty string.
	 *
	 * @return a ConfigStatus object with the result of the operation.
	 */
	public static ConfigStatus resetAnalysis(
		IAgentContext agentContext,
		String dbDriver,
		String dbURL,
		Properties dbProps,
		Date isdDate,
		TimeZone timezone,
		String analysisType,
		String timeGranularity) {
		try {
			validateInputs(agentContext, dbDriver, dbURL, dbProps);
			if (isdDate == null) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"5",
						"StartDate"));
			}
			if (timezone == null) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"5",
						"DatamartTimezone"));
			}
			// Here the analysis type must also be non-empty, and the messages name it
			// "AnalysisName" rather than "AnalysisType".
			if (analysisType == null) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"5",
						"AnalysisName"));
			}
			if (analysisType.length() == 0) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"6",
						"AnalysisName"));
			}
			if (timeGranularity == null) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"5",
						"TimeGranularity"));
			}
			if (timeGranularity.length() == 0) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"6",
						"TimeGranularity"));
			}
			// This call takes no customization directory, so no path normalization is done.
			return agentContext.getJDBCOps().resetAnalysis(
				dbDriver,
				dbURL,
				dbProps,
				isdDate,
				timezone.getID(),
				analysisType,
				timeGranularity);
		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}
	}

	/**
	 * Removes intrasession referrals from the datamart.
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param dbDriver the name of the database driver to use for the
	 * connection. ex: <code>oracle.jdbc.driver.OracleDriver</code>
	 * @param dbURL the database url to use for the connection. ex:
	 * <code>jdbc:oracle:thin:@host:port:dbname</code>
	 * @param dbProps the Properties object with extra database connection
	 *        properties. This should contain the user id, password, and any
	 *        other driver specific properties.
	 * @param timezone the timezone of the datamart.
	 * @param customizationDir the directory that contains the rms customization
	 *		  files.
	 *
	 * @return a ConfigStatus object with the result of the operation.
	 */
	public static ConfigStatus removeIntrasessionReferrals(
		IAgentContext agentContext,
		String dbDriver,
		String dbURL,
		Properties dbProps,
		TimeZone timezone,
		String customizationDir) {
		try {
			validateInputs(agentContext, dbDriver, dbURL, dbProps);
			// The timezone and customization directory checks match removeAtomicProcessData.
			if (timezone == null) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"5",
						"DatamartTimezone"));
			}
			if (customizationDir == null) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"5",
						"CustomizationDirectory"));
			}
			if (customizationDir.length() == 0) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"6",
						"CustomizationDirectory"));
			}
			//normalize path
			customizationDir =
				agentContext.getOSInfo().getNormalizedPath(customizationDir);
			return agentContext.getJDBCOps().removeIntrasessionReferrals(
				dbDriver,
				dbURL,
				dbProps,
				timezone.getID(),
				customizationDir);
		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}
	}

	/**
	 * Removes atomic data from the datamart.
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param dbDriver the name of the database driver to use for the
	 * connection. ex: <code>oracle.jdbc.driver.OracleDriver</code>
	 * @param dbURL the database url to use for the connection. ex:
	 * <code>jdbc:oracle:thin:@host:port:dbname</code>
	 * @param dbProps the Properties object with extra database connection
	 *        properties. This should contain the user id, password, and any
	 *        other driver specific properties.
	 * @param startDate the start date of the data to remove
	 * @param timezone the timezone of the datamart.
	 * @param removeAssociatedData indicates whether or not associated data
	 *        should be removed as well.
	 * @param analysisType the analysis type
	 * @param analysisTime the analysis time
	 * @param customizationDir the directory that contains the rms customization
	 *		  files.
	 * @param buildIndexes flag to build indexes after deleting data or not.
	 *
	 * @return a ConfigStatus object with the result of the operation.
	 */
	public static ConfigStatus removeAtomicData(
		IAgentContext agentContext,
		String dbDriver,
		String dbURL,
		Properties dbProps,
		Date startDate,
		TimeZone timezone,
		Boolean removeAssociatedData,
		String analysisType,
		String analysisTime,
		String customizationDir,
		Boolean buildIndexes) {
		try {
			// Validation and call order mirror removeAtomicProcessData; keep both in step if one
			// changes.
			validateInputs(agentContext, dbDriver, dbURL, dbProps);
			if (startDate == null) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"5",
						"StartDate"));
			}
			if (timezone == null) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"5",
						"DatamartTimezone"));
			}
			if (buildIndexes == null) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"5",
						"BuildIndexes"));
			}
			if (removeAssociatedData == null) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"5",
						"RemoveAssociatedData"));
			}
			if (analysisType == null) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"5",
						"AnalysisType"));
			}
			if (analysisTime == null) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"5",
						"AnalysisTime"));
			}
			if (customizationDir == null) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"5",
						"CustomizationDirectory"));
			}
			if (customizationDir.length() == 0) {
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						"6",
						"CustomizationDirectory"));
			}
			//normalize path
			customizationDir =
				agentContext.getOSInfo().getNormalizedPath(customizationDir);
			return agentContext.getJDBCOps().removeAtomicData(
				dbDriver,
				dbURL,
				dbProps,
				startDate,
				timezone.getID(),
				removeAssociatedData,
				analysisType,
				analysisTime,
				customizationDir,
				buildIndexes);
		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}
	}

	/**
	 * Upgrades a datamart from an existing version to the new version.
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param dbDriver the name of the database driver to use for the
	 * connection. ex: <code>oracle.jdbc.driver.OracleDriver</code>
	 * @param dbURL the database url to use for the connection. ex:
	 * <code>jdbc:oracle:thin:@host:port:dbname</code>
	 * @param dbProps the Properties object with extra database connection
	 *        properties. This should contain the user id, password, and any
	 *        other driver specific properties.
	 * @param timezone the timezone that the datamart should use.
	 * @param fromVersion the version to upgrade from.
	 *
	 * @return a ConfigStatus object with the result of the operation.
	 */
	public static ConfigStatus upgradeDatamart(
		IAgentContext agentContext,
		String dbDriver,
		String dbURL,
		Properties dbProps,
		TimeZone timezone,
		VersionInfo fromVersion) {
		try {
			// Only the shared inputs are checked. A null timezone fails at getID with a
			// NullPointerException, which the catch returns as a generic error status. fromVersion
			// is passed on unchecked.
			validateInputs(agentContext, dbDriver, dbURL, dbProps);
			return agentContext.getJDBCOps().upgradeDatamart(
				dbDriver,
				dbURL,
				dbProps,
				timezone.getID(),
				fromVersion);
		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}
	}

	/**
	 * Validate all inputs common to all operations.
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param dbDriver the name of the database driver to use for the
	 * connection. ex: <code>oracle.jdbc.driver.OracleDriver</code>
	 * @param dbURL the database url to use for the connection. ex:
	 * <code>jdbc:oracle:thin:@host:port:dbname</code>
	 * @param dbProps the Properties object with extra database connection
	 *        properties. This should contain the user id, password, and any
	 *        other driver specific properties.
	 * @throws ConfigException if any required value is invalid
	 */
	private static void validateInputs(
		IAgentContext agentContext,
		String dbDriver,
		String dbURL,
		Properties dbProps) throws ConfigException {
		//verify the agent context is valid
		if (agentContext == null) {
			// agentContext is checked first, since every caller dereferences it as soon as this
			// method returns.
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"IAgentContext"));
		}

		//verify the driver class name is not null or a zero length string
		if (dbDriver == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"DriverClass"));
		}
		// Each string is checked for null before length(), so the order of these pairs matters.
		if (dbDriver.length() == 0) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"6",
					"DriverClass"));
		}

		//verify the driver url is not null or a zero length string
		if (dbURL == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"DriverURL"));
		}
		if (dbURL.length() == 0) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"6",
					"DriverURL"));
		}

		//verify the driver properties are not null
		if (dbProps == null) {
			// Only null is rejected; an empty Properties object passes.
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"DriverProperties"));
		}

	}
}
