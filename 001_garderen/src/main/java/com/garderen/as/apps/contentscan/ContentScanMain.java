/*
 * Runs a content scan from the command line. main parses the options and answers usage or version
 * requests, then starts logging and copies JNDI settings from the server configuration into system
 * properties. It then connects to the content management server with the user name and password
 * from the options and builds a ContentScanContext. Each scan target goes to one ContentScan
 * sharing that context, and the cached connections are closed at the end. The parsed options live
 * in a static field that the nested logging configuration reads, so they must be set before
 * logging starts.
 */
package com.garderen.as.apps.contentscan;

import com.garderen.as.apps.contentscan.castor.ScanTarget;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.component.JNDIComponent;
import com.garderen.logging.ILoggingConfig;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VersionInfo;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.log4j.Level;

public class ContentScanMain {
    /**
     * Null until initLogger succeeds; every later step in main logs through it, so initLogger must
     * run before any of them.
     */
    private static ContextLogger logger = null;
    public static final String NEWLINE = "\r\n";
    public static final int DEFAULT_CHUNK_SIZE = 1;
    /**
     * Assigned first in main and read by ContentScanLoggingConfig, which has no other source for
     * its values.
     */
    private static ContentScanOptions mOptions = null;
    private static JNDIComponent mJNDIComp = null;

    public static void main(String[] args) {
        mOptions = new ContentScanOptions();
        // A false result ends the run here with no further output from this method; usage and
        // version requests likewise stop before logging is set up.
        if (!mOptions.processArgs(args)) {
            return;
        }
        if (mOptions.showUsage()) {
            System.out.println(ContentScanMsg.getMsgObject("104").localize());
            return;
        }
        if (mOptions.showVersion()) {
            System.out.println(VersionInfo.getInstance().getFullPatchVersion());
            return;
        }
        if (!initLogger()) {
            return;
        }
        // Set before any configuration is read, using the configuration directory given in the
        // options.
        System.setProperty("com.garderen.workingDir", mOptions.getAppsvcsCfgDir());
        try {
            mJNDIComp = ConfigUtil.getASComponent().getCDSComponent().getCMSComponent().getJNDIComponent();
        } catch (Exception ex) {
            MsgObject mo = ContentScanMsg.getMsgObject("70", ex.getMessage());
            if (logger.isEnabledFor(Level.ERROR)) {
                logger.error(mo);
            }
            System.err.println(mo.localize());
            return;
        }
        try {
            // Copies the provider URL and initial context factory into the standard JNDI system
            // properties, so an InitialContext created later in this process without explicit
            // settings picks them up.
            System.setProperty("java.naming.provider.url", mJNDIComp.getProviderURL());
            System.setProperty("java.naming.factory.initial", mJNDIComp.getInitialContextFactory());
        } catch (Exception ex) {
            MsgObject mo = ContentScanMsg.getMsgObject("70", ex.getMessage());
            if (logger.isEnabledFor(Level.ERROR)) {
                logger.error(mo);
            }
            System.err.println(mo.localize());
            return;
        }
        if (!connectToCms()) {
            MsgObject mo = ContentScanMsg.getMsgObject("65");
            if (logger.isEnabledFor(Level.ERROR)) {
                logger.error(mo);
            }
            System.err.println(mo.localize());
            return;
        }
        ContentScanContext ctx = createContext();
        if (logger.isDebugEnabled()) {
            StringBuffer buf = new StringBuffer("General parameters:");
            buf.append(NEWLINE);
            buf.append("\tChunk size: ");
            buf.append(ctx.getChunkSize());
            buf.append(NEWLINE);
            buf.append("\tSleep interval (seconds): ");
            buf.append(ctx.getSleepInterval());
            buf.append(NEWLINE);
            buf.append("\tThread pool size: ");
            buf.append(ctx.getThreadPoolSize());
            logger.debug(buf.toString());
        }
        ContentScan rscan = new ContentScan();
        rscan.setContext(ctx);
        ScanTarget[] targets = mOptions.getScanTargets();
        int len = targets.length;
        // A failed target is reported and the loop moves on to the next one; success goes to
        // standard output and the debug log, and failure goes to standard error and the error log,
        // each naming the trimmed content type.
        for (int i = 0; i < len; i++) {
            MsgObject mo = null;
            boolean ok = rscan.scan(targets[i]);
            if (ok) {
                mo = ContentScanMsg.getMsgObject("66", targets[i].getContentType().trim());
                System.out.println(mo.localize());
                if (logger.isDebugEnabled()) {
                    logger.debug(mo);
                }
            } else {
                mo = ContentScanMsg.getMsgObject("68", targets[i].getContentType().trim());
                System.err.println(mo.localize());
                if (logger.isEnabledFor(Level.ERROR)) {
                    logger.error(mo);
                }
            }
        }
        // Closes the shared cached connections once all targets are done; a failure is reported
        // wrapped in message 101, but the final message 67 is still printed afterwards.
        try {
            ctx.closeConnection();
        } catch (Exception ex) {
            MsgObject mo = ContentScanMsg.getMsgObject("70", ex.getMessage());
            if (logger.isEnabledFor(Level.ERROR)) {
                logger.error(mo);
            }
            System.err.println(ContentScanMsg.getMsgObject("101", mo.localize()).localize());
        }
        System.out.println(ContentScanMsg.getMsgObject("67").localize());
    }

    /**
     * On failure it prints only to standard error, because no logger exists yet, and returns
     * false; on success it fetches the context logger for this class.
     */
    public static boolean initLogger() {
        try {
            ContentScanLoggingConfig loggingConfig = new ContentScanLoggingConfig();
            LoggingManager.init(loggingConfig);
        } catch (Exception ex) {
            MsgObject mo = ContentScanMsg.getMsgObject("70", ex.getMessage());
            System.err.println(mo.localize());
            return false;
        }
        logger = LoggingManager.getContextLogger(ContentScanMain.class);
        return true;
    }

    private static boolean connectToCms() {
        if (logger.isDebugEnabled()) {
            logger.debug("Connecting to VCMS...");
        }
        try {
            // The port is the SSL port when the SSL option is set and the plain port otherwise,
            // each parsed from a string; the client built here is not kept, so the result depends
            // only on whether construction throws ConfigException, which is logged with its full
            // stack trace.
            new AppServerClient(mJNDIComp.getHost(), mOptions.getUseSSL() ? Integer.parseInt(mJNDIComp.getSSLPort()) : Integer.parseInt(mJNDIComp.getPort()), mOptions.getUserName(), mOptions.getPassword(), mOptions.getUseSSL());
        } catch (ConfigException ex) {
            if (logger.isEnabledFor(Level.ERROR)) {
                MsgObject mo = ContentScanMsg.getMsgObject("70", getStackTrace(ex));
                logger.error(mo);
            }
            return false;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Successfully connected to VCMS.");
        }
        return true;
    }

    /**
     * The log directory from the options also serves as the context's work directory.
     */
    private static ContentScanContext createContext() {
        ContentScanContext ctx = new ContentScanContext();
        ctx.init(mOptions.getChunkSize(), mOptions.getSleepInterval(), mOptions.getThreadPoolSize(), mOptions.getLogDir());
        return ctx;
    }

    /**
     * Renders the whole stack trace, including any causes, as one string so it fits in a single
     * log message.
     */
    public static String getStackTrace(Throwable ex) {
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /**
     * Supplies logging settings to LoggingManager.init: the template, level, directory, size,
     * backup count and name come from the parsed options, while the OS log level, host and
     * facility are fixed at ERROR, localhost and user.
     */
    private static class ContentScanLoggingConfig implements ILoggingConfig {
        @Override
        public String getLoggingTemplate() throws Exception {
            return ContentScanMain.mOptions.getLogTemplate();
        }

        @Override
        public String getLogLevel() throws Exception {
            return ContentScanMain.mOptions.getLogLevel();
        }

        @Override
        public String getLogDir() throws Exception {
            return ContentScanMain.mOptions.getLogDir();
        }

        @Override
        public String getLogSize() throws Exception {
            return ContentScanMain.mOptions.getLogSize();
        }

        @Override
        public String getLogBackupCount() throws Exception {
            return ContentScanMain.mOptions.getLogBackupCount();
        }

        @Override
        public String getLogName() throws Exception {
            return ContentScanMain.mOptions.getLogName();
        }

        @Override
        public String getOSLogLevel() throws Exception {
            return "ERROR";
        }

        @Override
        public String getOSLogHost() throws Exception {
            return "localhost";
        }

        @Override
        public String getOSLogFacility() throws Exception {
            return "user";
        }
    }
}
