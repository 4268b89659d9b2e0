/*
 * Supplies the settings that LoggingManager.init reads through ILoggingConfig. initializeLogging
 * builds a ConfigLog from a log name and level, passes it to LoggingManager.init and wraps any
 * exception in VgnException. The constructor derives the template path and calls init, which fills
 * the fields the getters return; backup count and OS log level are fixed values rather than stored
 * ones.
 */
package com.garderen.config.util;

import com.garderen.logging.ILoggingConfig;
import com.garderen.logging.LoggingManager;
import com.garderen.util.VgnException;

import java.io.File;

public class ConfigLog implements ILoggingConfig {
    private String mTemplate;
    private String mLogDir;
    private String mLogName;
    private String mLogLevel;
    private String mOSLogHost;
    private String mOSLogFacility;
    private String mLogSize;

    private static final String DEFAULT_LOG_SIZE = "2500000";

    public static void initializeLogging(String logName,
        String logLevel) throws VgnException {

        try {
          ConfigLog logCfg = new ConfigLog(logName, logLevel);
          LoggingManager.init(logCfg);
        } catch (Exception ex) {
          throw new VgnException(ex);
        }
    }

    public ConfigLog(String logName, String logLevel)
        throws VgnException {
      // The template path is <com.garderen.installDir>/adm/logging/vgnlog.xml. If the property is
      // unset, the path starts with "null", and init rejects it because no such file exists.
      String templatePath = (System.getProperty("com.garderen.installDir") + File.separatorChar + "adm"+ File.separatorChar + "logging" + File.separatorChar + "vgnlog.xml");
      init(logName, logLevel, templatePath);
    }

    public void init(String logName, String logLevel, String templatePath)
        throws VgnException {
      // Logs go under <user.home>/OpenText/, which is created if missing; the trailing separator
      // is part of the directory getLogDir returns.
      String logDir = System.getProperty("user.home") + File.separatorChar + "OpenText" + File.separatorChar;

      File templateFile = new File(templatePath);
      // The check runs before any field is set, so a missing template leaves every field null.
      if (!templateFile.exists()) {
          throw new VgnException("Template file not found:" + templatePath);
      }

      mTemplate = templatePath;
      mLogName  = logName;

      mLogLevel = logLevel;
      mLogDir   = logDir;

      File logD = new File(mLogDir);
      if (!logD.exists()) {
          logD.mkdirs();
      }
      mOSLogHost = "localhost";
      mOSLogFacility = "user";

      // for upgrade we want a larger file size
      if (mLogName.toLowerCase().indexOf("upgrade") > -1) {
        mLogSize = "25000000";
      }
      else {
        mLogSize = DEFAULT_LOG_SIZE;
      }

    }

    public String getLoggingTemplate() throws Exception {
        return mTemplate;
    }

    public String getLogLevel() throws Exception {
        return mLogLevel;
    }

    public String getLogDir() throws Exception {
        return mLogDir;
    }

    public String getLogSize() throws Exception {
        return mLogSize;
    }

    /**
     * The backup count of 10 and the OS log level ERROR are the same for every instance.
     */
    public String getLogBackupCount() throws Exception {
        return "10";
    }

    public String getLogName() throws Exception {
        return mLogName;
    }

    public String getOSLogLevel() throws Exception {
        return "ERROR";
    }

    public String getOSLogHost() throws Exception {
        return mOSLogHost;
    }

    public String getOSLogFacility() throws Exception {
        return mOSLogFacility;
    }
}
