package com.garderen.logging;

/**
 * The settings that LoggingManager.init configures logging from. The values fill the variables
 * of the logging template (an XML log4j configuration).
 */
public interface ILoggingConfig {

    /** Path of the XML log4j template to configure logging with. */
    String getLoggingTemplate() throws Exception;

    /** Log level, e.g. "INFO". */
    String getLogLevel() throws Exception;

    /** Directory that log files go in. */
    String getLogDir() throws Exception;

    /** Number of bytes per log file. */
    String getLogSize() throws Exception;

    /** Number of log files to rotate between. */
    String getLogBackupCount() throws Exception;

    /** Name of the log file. */
    String getLogName() throws Exception;

    /** Log level for OS-specific logging. */
    String getOSLogLevel() throws Exception;

    /** Host for OS-specific logging. */
    String getOSLogHost() throws Exception;

    /** Facility for OS-specific logging. */
    String getOSLogFacility() throws Exception;
}
