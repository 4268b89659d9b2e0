package com.garderen.config.util;

import com.garderen.logging.ILoggingConfig;
import com.garderen.logging.LoggingManager;
import com.garderen.util.VgnException;

import java.io.File;

/**
 * Implementation of ILoggingConfig
 */
public class ConfigLog implements ILoggingConfig {

    private String mTemplate;
    private String mLogDir;
    private String mLogName;
    private String mLogLevel;
    private String mOSLogHost;
    private String mOSLogFacility;
    private String mLogSize;

    /**
     * Byte counts kept as decimal strings. Logs whose name contains "upgrade" get ten times the
     * default: 25,000,000 instead of 2,500,000.
     */
    private static final String DEFAULT_LOG_SIZE = "2500000";
    private static final String UPGRADE_LOG_SIZE = "25000000";


    /**
     * Initializes logging with a ConfigLog built from the given log name and level.
     * @throws VgnException
     */
    public static void initializeLogging(String logName, String logLevel)
            throws VgnException {
        try {
            ConfigLog logCfg = new ConfigLog(logName, logLevel);
            LoggingManager.init(logCfg);
        }
        catch (Exception ex) {
            throw new VgnException(ex);
        }
    }

    /**
     * The template path comes from the com.garderen.installDir property. If that property is
     * unset, the path begins with the text "null".
     */
    public ConfigLog(String logName, String logLevel)
        throws VgnException {

        String templatePath =
            System.getProperty("com.garderen.installDir") + File.separatorChar + "adm" +
                File.separatorChar + "logging"+ File.separatorChar + "vgnlog-client.xml";
        init(logName, logLevel, templatePath);
    }

    /**
     * Initialize this logging instance. Log directory defaults to "OpenText" underneath
     * the users home directory.
     *
     * @throws com.garderen.util.VgnException
     */
    public void init(String logName, String logLevel, String templatePath) throws VgnException {
        // The log directory is always under user.home and ends with a separator.
        String logDir = System.getProperty("user.home") + File.separatorChar + "OpenText" + File.separatorChar;
        File templateFile = new File(templatePath);
        // The template is checked before any field is set, so a failed init leaves the earlier
        // values in place.
        if (!templateFile.exists()) {
            throw new VgnException("Template file not found:"+templatePath);
        }
        mTemplate = templatePath;
        mLogName = logName;
        mLogLevel = logLevel;
        mLogDir = logDir;

        File logD = new File(mLogDir);
        if (!logD.exists()) {
            logD.mkdirs();
        }
        mOSLogHost = "localhost";
        mOSLogFacility = "user";

        // The match is a case-insensitive substring test, so "MyUpgradeRun" also gets the larger
        // size.
        if (mLogName.toLowerCase().indexOf("upgrade") > -1) {
            mLogSize = UPGRADE_LOG_SIZE;
        } else {
            mLogSize = DEFAULT_LOG_SIZE;
        }
    }

    /**
     * Return the xml template to configure logging with
     */
    @Override
    public String getLoggingTemplate() throws Exception {
        return mTemplate;
    }

    /**
     * Return the log level configured for logging.
     */
    @Override
    public String getLogLevel() throws Exception {
        return mLogLevel;
    }

    /**
     * Return the directory to put log files in
     */
    @Override
    public String getLogDir() throws Exception {
        return mLogDir;
    }

    /**
     * Return number of bytes per log file
     */
    @Override
    public String getLogSize() throws Exception {
        return mLogSize;
    }

    /**
     * Return number of log files to rotate between
     */
    @Override
    public String getLogBackupCount() throws Exception {
        // Fixed at 10 rotated files; not taken from any setting.
        return "10";
    }

    /**
     * Return the logfile name
     */
    @Override
    public String getLogName() throws Exception {
        return mLogName;
    }

    /**
     * Return the log level for OS-specific logging
     */
    @Override
    public String getOSLogLevel() throws Exception {
        // OS-level logging is fixed at ERROR whatever the configured log level is.
        return "ERROR";
    }

    /**
     * Return the os-specific log host.
     */
    @Override
    public String getOSLogHost() throws Exception {
        return mOSLogHost;
    }

    /**
     * Return the os-specific log facility.
     */
    @Override
    public String getOSLogFacility() throws Exception {
        return mOSLogFacility;
    }
}
