/*
 * Runs a command-line disaster recovery admin tool. main picks INFO or DEBUG logging from the
 * arguments, sets up a log file, parses the remaining arguments into Options and passes them to
 * doAction, which either prints usage or runs one DisasterRecoveryAdmin operation chosen by the
 * action. Any failure is logged, printed to standard error and turned into exit code 1. initLogger
 * has to run first because it assigns the static logger that every catch block uses.
 */
package com.garderen.as.apps.disasterrecovery;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.server.dao.CMSObjectTypeMapDao;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.util.ConfigLog;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GetOpt;
import com.garderen.util.VgnException;

import java.text.DateFormat;
import java.util.Date;

public class DisasterRecoveryAdminDriver {
   
    /**
     * The logger used to output information to Vignette's log file and/or debug system.
     */
    private static ContextLogger logger = null;

    public DisasterRecoveryAdminDriver() {
    }

    public static void main(String[] args) {
	int exitCode = 0;
	try {
	    String mLoggingLevel = "INFO";
	    if (GetOpt.isDebugEnabled(args)) {
		mLoggingLevel = "DEBUG";
		// The debug switches are stripped so that Options sees only the tool's own arguments.
		args = GetOpt.excludeDebugArgs(args);
	    }
	    // If the log file can't be set up, main returns here without reaching System.exit, so exit
	    // code 1 is never set.
	    if (!initLogger(mLoggingLevel))
		return;
	    System.out.println();
	    doAction(processArgs(args));
	} catch (IllegalArgumentException ex) {
	    logger.error(ex.getMessage(), ex);
	    System.err.println(ex.getLocalizedMessage());
	    // Bad arguments get the short usage text only, without the extra part that
	    // getUsageStatement(true) adds.
	    System.err.println(getUsageStatement(false));
	    exitCode = 1;
	} catch (VgnException ex) {
	    logger.error(ex.getMessage(), ex);
	    System.err.println(ex.getLocalizedMessage());
	    // The cause's message is printed in brackets on the line after the error message.
	    Throwable t = ex.getCausedByException();
	    if (t != null)
		System.err.print(" [" + t.getLocalizedMessage() + "]");
	    System.err.println();
	    exitCode = 1;
	} catch (Exception ex) {
	    logger.error(ex.getMessage(), ex);
	    System.err.println(ex.getLocalizedMessage());
	    exitCode = 1;
	}
	System.exit(exitCode);
    }

    /**
     * Initialize the logging parameters
     */
    private static boolean initLogger(String logLevel) {

	// Intialize the Vignette Logging system so log messages can be sent
	try {
	    ConfigLog.initializeLogging("disasterrecoveryadmin.log",
		    logLevel);
	} catch (VgnException e) {
	    // Logging is not initialized -- print error and exit
	    System.err.println("Warning: logging not initialized");
	    e.printStackTrace(System.err);
	    // A false result makes main stop before any argument is parsed.
	    return false;
	}
	// Get a logger for the DisasterRecoveryAdminDriver class
	logger = LoggingManager.getContextLogger(DisasterRecoveryAdminDriver.class);
	return true;
    }

    private static Options processArgs(String[] args) throws ApplicationException {
	Options options = new Options();
	options.processArgs(args);
	return options;
    }

    /**
     * Returns a help/usage statement
     * 
     * @return The help/usage statement. Never returns null.
     */
    private static String getUsageStatement(boolean fullStatement) {
	StringBuilder sb = new StringBuilder(1024);
	sb.append(DisasterRecoveryAdminMsg.getMsgObject(DisasterRecoveryAdminMsg.USAGE).localize());
	if (fullStatement) {
	    Date date = new Date();
	    // The extra text gets four values: today's date and today's date-time in the default
	    // locale, each given twice in alternating order.
	    sb.append(DisasterRecoveryAdminMsg.getMsgObject(DisasterRecoveryAdminMsg.USAGE_EXTRA,
		    new Object[] { DateFormat.getDateInstance().format(date),
			    DateFormat.getDateTimeInstance().format(date),
			    DateFormat.getDateInstance().format(date),
			    DateFormat.getDateTimeInstance().format(date) })
			    .localize());
	}
	return sb.toString();
    }

    private static void doAction(Options options) throws CMSException, ConfigException {
	// Usage is printed both when it is asked for and when no action was given, so a run with no
	// action prints help and exits with 0.
	if (options.getPrintUsage() || options.getAction() == null) {
	    System.out.println(getUsageStatement(true));
	    return;
	}
	// The working directory is set as a system property before DisasterRecoveryAdmin is built, so
	// the code it runs can read it.
	System.setProperty("com.garderen.workingDir", options.getWorkingDir());
	// The content engine's object types, which the server registers at its start, come from the
	// database's type map in this process.
	CMSObjectType.setTypeListProvider(new CMSObjectTypeMapDao());
	DisasterRecoveryAdmin admin = new DisasterRecoveryAdmin();
	// A null action has already returned above; an action with no case here does nothing.
	switch (options.getAction()) {
	case restore:
	    admin.doRestore(options);
	    break;
	case backup:
	    admin.doBackup(options);
	    break;
	case remove:
	    admin.doRemove(options);
	    break;
	case register:
	    admin.doRegister(options);
	    break;
	case unregister:
	    admin.doUnregister(options);
	    break;
	case list:
	    admin.doList(options);
	    break;
	case preview:
	    admin.doPreview(options);
	    break;
	}
    }
}
