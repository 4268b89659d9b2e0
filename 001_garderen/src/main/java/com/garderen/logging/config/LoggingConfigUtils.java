/*
 * Keeps the logging system in step with the logging configuration component. init stores the
 * component, starts LoggingManager from it, applies the spy stack trace flag and registers a
 * listener. When that listener is notified of a variable change, updateLogging reruns the same
 * steps and also rewrites conf/logDefaults.properties under the CS component's working directory.
 * The component held in mLogComp is the shared state the listener path reads, so init must run
 * before any change arrives.
 */
package com.garderen.logging.config;

import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.cachefile.ConfigSpaceLocalVarListener;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.server.agent.FileOps;
import com.garderen.dbms.SpyStatement;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;
import com.garderen.util.VgnSystemProps;

import java.io.File;
import java.util.Properties;

public class LoggingConfigUtils
{
    private static final ContextLogger log = LoggingManager.getContextLogger(LoggingConfigUtils.class);
    
    // listeners for changes to the configuration space 
    private static ConfigSpaceLocalVarListener mVarListener = null;

    /**
     * Set by init and read by every later updateLogging call; null until init runs.
     */
    private static LoggingComponent mLogComp = null;
    
    public static void init(LoggingComponent logComp) throws VgnException
    {
        // Stored before anything else so the listener registered below, which calls updateLogging,
        // always finds the component.
        mLogComp = logComp;
        
        // initialize the logger
        LoggingManager.init(mLogComp);

        // explicitly call the set methods from logging component to initialize values
        setSpyStackTrace(mLogComp.getSpyStackTrace());

        // register callback
        logComp.addConfigSpaceComponentListener(getListener());
    }
    
    
    /**
     * Updates the logging system based upon the current logging component settings
     */
    private static void updateLogging()
    {
        // A VgnException is printed and not rethrown, so the listener still returns normally;
        // steps after the failing one are skipped, for example if LoggingManager.init throws, the
        // defaults file is not rewritten.
        try
        {
            LoggingManager.init(mLogComp);
            setSpyStackTrace(mLogComp.getSpyStackTrace());
            CSComponent csComponent = CSComponent.getCSComponent(mLogComp.getIConfigSpace());
            createUpdateLogDefaultsFile(csComponent);
        }
        catch (VgnException ve)
        {
            ve.printStackTrace();
        }
    }

    private static ConfigSpaceLocalVarListener listener = null;
    private static ConfigSpaceLocalVarListener getListener()
    {
        // Created on the first call and kept, so every registration gets the same listener
        // instance.
        if (listener == null)
        {
            listener = new ConfigSpaceLocalVarListener()
            {
                @Override
                public boolean onConfigSpaceVarChange(ConfigSpaceLocal aSpace, ConfigVariable aVar)
                {
                    // Any variable change, whatever its name, triggers a full reload, and the
                    // callback returns true each time.
                    LoggingConfigUtils.updateLogging();
                    return true;
                }
            
                @Override
                public String toString()
                {
                    return LoggingConfigUtils.class.getName();
                }
            };
        }
        return listener;
    }

    /**
     * Set the System property related to spy SQL statements stack traces
     */
    public static void setSpyStackTrace(boolean spyStackTrace)
    {
        try
        {
            // Boolean.getBoolean is true only when the system property equals "true" ignoring
            // case, so the property is written only when the flag and the current property differ;
            // with the flag false and the property unset, nothing changes.
            if (spyStackTrace && 
                (!(Boolean.getBoolean(SpyStatement.SPY_STACK_TRACE))))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Enabling " + SpyStatement.SPY_STACK_TRACE);
                }
                System.setProperty(SpyStatement.SPY_STACK_TRACE, Boolean.TRUE.toString());
            }
            else if (!spyStackTrace && Boolean.getBoolean(SpyStatement.SPY_STACK_TRACE))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Disabling " + SpyStatement.SPY_STACK_TRACE);
                }
                // Clearing rather than setting "false" leaves the property absent, which
                // Boolean.getBoolean also reads as false.
                System.clearProperty(SpyStatement.SPY_STACK_TRACE);
            }
        }
        catch (Exception e)
        {
            // ignore errors - continue with processing
            if (log.isDebugEnabled())
            {
                log.debug("SpyTraceListener exception", e);
            }
            // Any failure leaves the property cleared, so spy stack traces end up off.
            System.clearProperty(SpyStatement.SPY_STACK_TRACE);
        }
    }

    /**
     * Creates or updates the logDefaults.properties file
     * @param csComp the CS Component
     * @throws ConfigException 
     */
    public static void createUpdateLogDefaultsFile(CSComponent csComp) throws ConfigException
    {
        IFileOps fileOps = new FileOps();
        LoggingComponent logComp = csComp.getLoggingComponent();
        String csWorkingDir = csComp.getWorkingDirectory();

        // For a working directory "/opt/cs" on a system whose separator is '/', this gives
        // "/opt/cs/conf/logDefaults.properties".
        String propFileName = csComp.getWorkingDirectory() +
                                File.separatorChar + 
                              "conf" +
                              File.separatorChar +
                              "logDefaults.properties" ;
        
        if (log.isDebugEnabled())
        {
            log.debug("Log properties file: " + propFileName);
        }
        
        // These keys are the ones WEMContextLogger writes with defaults when the file named by
        // com.garderen.logProperties is missing.
        Properties p = new Properties();

        //
        // LOG_NAME
        //
        String logName = "${com.garderen.jvmid}-" + 
                         logComp.getVariableValue("LOG_NAME");
        // For example, LOG_NAME "runtime.log" gives "${com.garderen.jvmid}-runtime.log". The
        // placeholder is stored literally.
        p.setProperty("com.garderen.logName", logName);
        
        
        //
        // LOG_TEMPLATE
        //
        Properties dirProps = new Properties();
        // These two entries, the CS component's working and install directories, are what
        // replacePlaceholders and getLogDir receive when resolving the template and the log
        // directory.
        dirProps.put("com.garderen.workingDir", csWorkingDir);
        dirProps.put("com.garderen.installDir", csComp.getInstallDirectory());
        String logTemplate = logComp.getVariableValue("LOG_TEMPLATE");
        logTemplate = VgnSystemProps.replacePlaceholders(logTemplate, dirProps);
        p.setProperty("com.garderen.logTemplate", logTemplate);
        

        //
        // LOG_DIR
        //
        p.setProperty("com.garderen.logDir", logComp.getLogDir(dirProps));
        
        
        //
        // LOG_LEVEL
        //
        p.setProperty("com.garderen.logLevel", logComp.getLogLevel());
        
        
        //
        // LOG_SIZE
        //
        p.setProperty("com.garderen.logSize", logComp.getLogSize());
        
        
        //
        // LOG_BACKUP_COUNT
        //
        p.setProperty("com.garderen.logBackupCount", logComp.getLogBackupCount());
        
        
        //
        // OS_LOG_APPENDER
        //
        p.setProperty("com.garderen.OSLogAppender", "org.apache.log4j.net.SyslogAppender");
        
        
        //
        // OS_APPENDER_SOURCE_ATTRIBUTE
        //        
        p.setProperty("com.garderen.OSAppenderSourceAttribute", logComp.getOSLogFacility());
        

        //
        // OS_LOG_HOST
        //        
        p.setProperty("com.garderen.OSLogHost", logComp.getOSLogHost());
        

        //
        // OS_LOG_LEVEL
        //        
        p.setProperty("com.garderen.OSLogLevel", logComp.getOSLogLevel());
        
        
        // delete existing and add new property section
        fileOps.deleteProperties(propFileName, p);
        // A ConfigException from either file call propagates to the caller; in updateLogging this
        // is the last step, after LoggingManager has already been reinitialized.
        fileOps.addProperties(propFileName, p);
    }
}
