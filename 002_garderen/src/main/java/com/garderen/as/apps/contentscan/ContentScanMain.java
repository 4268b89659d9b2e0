/*
 * Runs a content scan from the command line. It parses options, sets up logging, points
 * configuration at the working directory, looks up JNDI settings and copies them into system
 * properties, logs in, then builds a context and scans each configured target before closing the
 * connection. The static fields mOptions, logger and mJNDIComp are shared by all the helper
 * methods. The steps must run in this order because each helper reads fields set by an earlier
 * one. Every failure path prints a message and returns from main rather than exiting.
 */
package com.garderen.as.apps.contentscan;

import com.garderen.as.apps.contentscan.castor.ScanTarget;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authn.AuthnBundle;
import com.garderen.authn.LoginMgr;
import com.garderen.config.client.component.JNDIComponent;
import com.garderen.logging.ILoggingConfig;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VersionInfo;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.log4j.Level;

/**
 * The major class.
**/

public class ContentScanMain
{
    /**
     * LOGGER
    **/
    private static ContextLogger logger = null;

    /**
     * NEWLINE
    **/
    public static final String NEWLINE = "\r\n";

    /**
     * DEFAULT_CHUNK SIZE
    **/
    public static final int DEFAULT_CHUNK_SIZE = 1;

    /**
     * mOptions
    **/
    private static ContentScanOptions mOptions = null;

    /**
     * mJNDIComp
    **/
    private static JNDIComponent mJNDIComp = null;

    /**
     * Usage:
     * ContentScan -u VCMS_USER_NAME -w VCMS_PASSWORD  -x
     *              OPTS_FILE -v -?
     * -u VCMS_USER_NAME; -w VCMS_PASSWORD; -x OPTS_FILE;
     * [-v]; [-?]
     *
     * @param args - the argument list   
    **/
    public static void main(String args[])
    {
        // Assigned first because ContentScanLoggingConfig, connectToCms and createContext all read
        // options through this static field.
        mOptions = new ContentScanOptions();

        // process command-line arguments
        if ( !mOptions.processArgs(args) )
        {
            // processArgs has already printed its own error to standard error, so main only
            // returns.
            return;
        }

        // show usage
        if ( mOptions.showUsage() )
        {
            // Usage and version are handled before any getter that reads the parsed options file,
            // because processArgs skips loading that file when -? or -v is given; if both flags
            // are set, usage wins.
            System.out.println(ContentScanMsg.getMsgObject(
                ContentScanMsg.USAGE).localize());
            return;
        }

        // show version
        if ( mOptions.showVersion() )
        {
            System.out.println(
                VersionInfo.getInstance().getFullPatchVersion());
            return;
        }
        
        // init logging manager for utility class
        if ( !initLogger() ) 
        {
            // initLogger has already printed the cause; logger stays null, so nothing after this
            // point may run.
            return;
        }

        // setup config util to point to the WorkingDir
        System.setProperty("com.garderen.workingDir",
            mOptions.getAppsvcsCfgDir());

        // get JNDI component
        try
        {
            // The whole lookup chain sits inside one try, so an exception from any link is
            // reported with its message and the program stops.
            mJNDIComp = ConfigUtil.getASComponent()
                .getCDSComponent()
                .getCMSComponent()
                .getJNDIComponent();
        }
        catch ( Exception ex )
        {
            // Errors are sent to the log only when ERROR is enabled, but they are always printed
            // to standard error.
            MsgObject mo = ContentScanMsg.getMsgObject(
                ContentScanMsg.EXCEPTION_OCCURRED, ex.getMessage());

            // log error message
            if ( logger.isEnabledFor(Level.ERROR) )
            {
                logger.error(mo);
            }

            System.err.println(mo.localize());

            return;
        }

        // set the properties
        try
        {
            // These are the standard JNDI environment properties, so later InitialContext
            // creations that pass no explicit environment use this provider and factory.
            System.setProperty("java.naming.provider.url",
                mJNDIComp.getProviderURL());
            System.setProperty("java.naming.factory.initial",
                mJNDIComp.getInitialContextFactory());
        }
        catch ( Exception ex )
        {
            MsgObject mo = ContentScanMsg.getMsgObject(
                ContentScanMsg.EXCEPTION_OCCURRED, ex.getMessage());

            // log error message
            if ( logger.isEnabledFor(Level.ERROR) )
            {
                logger.error(mo);
            }

            System.err.println(mo.localize());

            return;
        }

        // connect to VCMS
        if ( !connectToCms() )
        {
            // connectToCms has already logged the full stack trace; this adds a generic failure
            // message to the log and the console.
            MsgObject mo = ContentScanMsg.getMsgObject(
                ContentScanMsg.FAIL_TO_CONNENT_TO_VCMS);

            // log error message
            if ( logger.isEnabledFor(Level.ERROR) )
            {
                logger.error(mo);
            }

            System.err.println(mo.localize());

            return;
        }

        // get context
        ContentScanContext ctx = createContext();

        // The summary string is built only when debug is enabled, which avoids the work otherwise.
        if ( logger.isDebugEnabled() )
        {
            StringBuffer buf = new StringBuffer("General parameters:");
            buf.append(NEWLINE).append("\tChunk size: ")
                .append(ctx.getChunkSize());
            buf.append(NEWLINE).append("\tSleep interval (seconds): ")
                .append(ctx.getSleepInterval());
            buf.append(NEWLINE).append("\tThread pool size: ")
                .append(ctx.getThreadPoolSize());
            logger.debug(buf.toString());
        }

        // scan
        ContentScan rscan = new ContentScan();
        rscan.setContext(ctx);
        ScanTarget[] targets = mOptions.getScanTargets();
        // ok and mo are reused on each pass; a failed target is reported and the loop continues
        // with the next target.
        boolean ok = false;
        MsgObject mo = null;
        int len = targets.length;
        for ( int i = 0; i < len; i++ )
        {
            ok = rscan.scan(targets[i]);
            if ( ok )
            {
                // The trimmed content type fills the single placeholder of the success or failure
                // message.
                mo = ContentScanMsg.getMsgObject(ContentScanMsg.CONTENTSCAN_SUCCESS, 
                                  targets[i].getContentType().trim());

                // print message on screen indicating complete
                System.out.println(mo.localize());

                if ( logger.isDebugEnabled() )
                {
                    logger.debug(mo);
                }
            }
            else
            {
                mo = ContentScanMsg.getMsgObject(ContentScanMsg.CONTENTSCAN_FAILED, 
                                  targets[i].getContentType().trim());

                // print message on screen indicating failure
                System.err.println(mo.localize());

                if ( logger.isEnabledFor(Level.ERROR) )
                {
                    logger.error(mo);
                }
            }
        }

        // close connection
        try
        { 
            // Reached only after every target has been tried; the earlier returns all happen
            // before a context exists.
            ctx.closeConnection(); 
        }
        catch ( Exception ex )
        {
            mo = ContentScanMsg.getMsgObject(
                ContentScanMsg.EXCEPTION_OCCURRED, ex.getMessage());

            // log error message
            if ( logger.isEnabledFor(Level.ERROR) )
            {
                logger.error(mo);
            }

            // The localized exception message becomes the argument of CLOSE_CONNECTION_FAILED, so
            // standard error gets one combined line.
            System.err.println(
                ContentScanMsg.getMsgObject(
                    ContentScanMsg.CLOSE_CONNECTION_FAILED,
                    mo.localize()).localize());
        }
        
            // The exit message is printed whether or not any target or the close step failed.
            System.out.println(ContentScanMsg.getMsgObject(
                ContentScanMsg.CONTENTSCAN_EXITS).localize());

        return;
    }

    /**
     * Initialize logging manager
     *  
     * @return true if initialization succeeds; false otherwise 
    **/
    public static boolean initLogger()
    {
        // LoggingManager.init reads its settings through ContentScanLoggingConfig, which reads
        // mOptions, so processArgs must have succeeded first. On failure, logger is left unset and
        // only standard error is used.
        try
        {
            ILoggingConfig loggingConfig = new ContentScanLoggingConfig();
            LoggingManager.init(loggingConfig);
        }
        catch ( Exception ex )
        {
            MsgObject mo = ContentScanMsg.getMsgObject(
                ContentScanMsg.EXCEPTION_OCCURRED, ex.getMessage());

            System.err.println(mo.localize());

            return false;
        }

        // get logger
        logger = LoggingManager.getContextLogger(ContentScanMain.class);

        return true;
    }

    /**
     * Connect to VCMS using user name and password provided
     *  
     * @return true if connection successes; false otherwise 
    **/
    private static boolean connectToCms()
    {
        // Needs mOptions and mJNDIComp to be set. It combines the user name and password (trimmed
        // by the options getters) with the JNDI factory, protocol, host and port into one
        // AuthnBundle.
        if ( logger.isDebugEnabled() )
        {
            logger.debug("Connecting to VCMS...");
        }

        AuthnBundle authnBundle = new AuthnBundle();
        try
        {
            authnBundle.setUsername(mOptions.getUserName());
            authnBundle.setPassword(mOptions.getPassword());
            authnBundle.setFactory(mJNDIComp.getInitialContextFactory());
            authnBundle.setProtocol(mJNDIComp.getProtocol());
            authnBundle.setHost(mJNDIComp.getHost());
            authnBundle.setPort(mJNDIComp.getPort());

            // The authentication method is fixed here rather than read from the options.
            String authType = "com.garderen.authn.method.weblogic";
            authnBundle.setAuthType(authType);

            LoginMgr loginMgr = new LoginMgr();
            loginMgr.login(authnBundle);
        }
        catch ( Exception ex )
        {
            if ( logger.isEnabledFor(Level.ERROR) )
            {
                // The full stack trace is logged rather than just the message. Nothing is printed
                // to the console here, and nothing at all is recorded when ERROR logging is
                // disabled.
                MsgObject mo = ContentScanMsg.getMsgObject(
                    ContentScanMsg.EXCEPTION_OCCURRED, getStackTrace(ex));
                logger.error(mo);
            }

            return false;
        }

        if ( logger.isDebugEnabled() )
        {
            logger.debug("Successfully connected to VCMS.");
        }

        return true;
    }

    /**
     * Create context
     *  
     * @return a context 
    **/
    private static ContentScanContext createContext()
    {
        // The option getters turn a configured chunk size or thread pool size of 0 into
        // DEFAULT_CHUNK_SIZE (1). For example, a pool size of 0 in the file reaches init as 1.
        ContentScanContext ctx = new ContentScanContext();
        ctx.init(mOptions.getChunkSize(), mOptions.getSleepInterval(),
            mOptions.getThreadPoolSize(), mOptions.getLogDir());

        return ctx;
    }

    /**
     * Get the stack trace
     *
     * @param ex the exception 
     * @return a textual representation of the stack trace
    **/
    public static String getStackTrace(Throwable ex)
    {
        // The trace is written into an in-memory StringWriter, so the result holds the same text
        // printStackTrace would send to the console.
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));

        return sw.toString();
    }

    /**
     * Adapts the parsed options to ILoggingConfig so LoggingManager can read log settings without
     * depending on the options class.
     */
    private static class ContentScanLoggingConfig implements ILoggingConfig
    {
        public String getLoggingTemplate() throws Exception
        {
            return mOptions.getLogTemplate();
        }

        public String getLogLevel() throws Exception
        {
            return mOptions.getLogLevel();
        }

        public String getLogDir() throws Exception
        {
            return mOptions.getLogDir();
        }

        public String getLogSize() throws Exception
        {
            return mOptions.getLogSize();
        }

        public String getLogBackupCount() throws Exception
        {
            return mOptions.getLogBackupCount();
        }

        public String getLogName() throws Exception
        {
            return mOptions.getLogName();
        }

        public String getOSLogLevel() throws Exception
        {
            // The OS log level, host and facility are fixed values and cannot be changed from the
            // options file.
            return "ERROR";
        }

        public String getOSLogHost() throws Exception
        {
            return "localhost";
        }

        public String getOSLogFacility() throws Exception
        {
            return "user";
        }
    }
}
