package com.garderen.as.apps.referencecheck;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.util.ConfigLog;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GetOpt;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.IOException;
import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * Command-line entry point. It parses options, checks the server login, then runs ReferenceChecker
 * on content types, sites or channels.
 */
public class ReferenceCheckDriver {

	// List of expected arguments
	public static final char OPT_HELP = '?';
	public static final char OPT_VCM_HOST = 'h';
	public static final char OPT_USER_NAME = 'u';
	public static final char OPT_PASSWORD = 'p';
	public static final char OPT_TYPE = 't';
	public static final char OPT_NAME = 'n';
	public static final char OPT_RECURSE = 'r';
	public static final char OPT_ALL_OBJECT_TYPES = 'a';
	public static final char OPT_SET_NULL = 's';
	public static final char OPT_FIX = 'f';
	public static final char OPT_WORKING_DIR = 'w';
	public static final char OPT_DEBUG_MODE = 'd';

	// Logging
	private static ContextLogger logger = LoggingManager.getContextLogger(ReferenceCheckDriver.class);

	// Constants
	private static final String WORKING_DIR = "com.garderen.workingDir";

	/**
	 * Used when -h gives no ":port" part.
	 */
	private static final String DEFAULT_VCM_PORT = "27110";

	private boolean mUseSSL = false;

	// Arg values
	private String mVCMHost = null;
	private String mVCMPort = DEFAULT_VCM_PORT;
	private String mUserName = null;
	private String mPassword = null;
	private String mTypeName = null;
	// Allowed values of the -t option
	private static final String TYPE_CONTENT_TYPE = "contentType";
	private static final String TYPE_SITE = "site";
	private static final String TYPE_CHANNEL = "channel";
	private String mObjectName = null;
	private boolean mRecurse = false;
	private boolean mCheckAllObjectTypes = false;
	private String mWorkingDir = "../../../vcm/inst-vgninst";
	private boolean mFixReferences = false;
	private boolean mSetNull = false;
	private boolean mShowHelp = false; // Defaults to false.

	public static void main(String[] args) throws Throwable {
		String mLoggingLevel = "INFO";
		ReferenceCheckDriver driver = new ReferenceCheckDriver();

		// Check using SSL.
		if (GetOpt.isUsingSSL(args)){
				driver.setUseSSL(true);
				args = GetOpt.excludeUseSSLArgs(args);
		}
		// Check debug Mode
		if (GetOpt.isDebugEnabled(args)) {
			mLoggingLevel = "DEBUG";
			args = GetOpt.excludeDebugArgs(args);
		}
		
		// Initialize logging.
		try {
			// Logging is set up before parsing, so parsing output is logged. A failure here only
			// warns, and the run continues.
			ConfigLog.initializeLogging("ReferenceCheck.log", mLoggingLevel);
		} catch (VgnException e1) {
			System.err.println("Warning: logging not initialized");
		}

		// Add a pause if they asked for debug
		if (Arrays.asList(args).indexOf("-d") >= 0) {
			try {
				System.out.print("Press enter to continue...");
				System.in.read();
				System.out.println("    continuing...");
			} catch (IOException e) {
			}
		}
		try {
			driver.performProcessing(args);
			// Exits 0 even when only help was shown or the arguments were invalid. Only an
			// ASException exits 1. Any other throwable leaves main uncaught.
			System.exit(0);
		} catch (ASException e) {
			e.printStackTrace();
			MsgObject mo = ReferenceCheckerMsg.getMsgObject("6", e.getLocalizedMessage());
			ReferenceCheckDriver.error(mo, e);
			System.exit(1);
		}
		
		
	}

	/**
	 * Each stage runs only if the one before it neither showed help nor failed. showHelp sets
	 * mShowHelp, and that is what stops the chain.
	 */
	public void performProcessing(String[] args) throws ASException {
		if (args.length > 0) {
			// Process Args
			processArgs(args);

			// Are we checking for help?
			if (!helpShown()) {
				// Verify connections and access.
				if (verifyConnections()) {
					// The checker only works against the local server instance.
					if (ConfigUtil.StandaloneMode.isExternalMode()) {
						// Message "19" is reported and the run stops without checking anything.
						error(ReferenceCheckerMsg.getMsgObject("19"));
						showHelp(false);
					} else {
						// Perform action based on args.
						doAction();
					}
				}
			}
		} else {
			// No args, print help
			showHelp(false);
		}
	}

	private void doAction() throws ASException {
		ReferenceChecker checker = getChecker();

		// With -a, all sites are always checked recursively, whatever -r says.
		if (mCheckAllObjectTypes) {
			checker.checkAllContentTypes(mFixReferences, mSetNull);
			checker.checkAllSites(true, mFixReferences, mSetNull);
		} else if (null != mTypeName) {
			// A -t value other than the three known types, or channel without -n, checks nothing.
			if (mTypeName.equals(TYPE_CONTENT_TYPE)) {
				if (mObjectName == null) {
					checker.checkAllContentTypes(mFixReferences, mSetNull);
				} else {
					checker.checkContentType(mObjectName, mFixReferences, mSetNull);
				}
			} else if (mTypeName.equals(TYPE_SITE)) {
				if (mObjectName == null) {
					checker.checkAllSites(mRecurse, mFixReferences, mSetNull);
				} else {
					checker.checkSite(mObjectName, mRecurse, mFixReferences, mSetNull);
				}
			} else if (mTypeName.equals(TYPE_CHANNEL)) {
				// Channels do not have a root option, they must always have the
				// object name
				if (mObjectName != null) {
					checker.checkChannel(mObjectName, mRecurse, mFixReferences, mSetNull);
				}
			}
		}
	}

	private ReferenceChecker getChecker() {
		ReferenceChecker checker = new ReferenceChecker();

		return checker;
	}

	private boolean verifyConnections() {

		// Attempt connection to AppServer
		if (!connectToVCM()) {
			return false;
		}

		else {
			return true;
		}

	}

	public boolean helpShown() {
		return mShowHelp;
	}

	public void helpShown(boolean value) {
		mShowHelp = value;
	}

	private void processArgs(String[] args) {
		// Build the list of expected arguments.
		GetOpt opt;

		// Process arguments.
		try {
			// Letters followed by ':' take a value. The string built is "h:u:p:w:at:n:rfs?d".
			opt = new GetOpt(args, getExpectedArgStr());

			// Check for invalid arguments.
			if (opt.getInvalidArgFound()) {
				// Could give more detailed error message listing the invalid
				// args
				error(ReferenceCheckerMsg.getMsgObject("1"));
				showHelp(false);
				return;
			}

			// Process the arguments.
			for (char c = opt.nextArg(); c != 0; c = opt.nextArg()) {
				switch (c) {
				case OPT_ALL_OBJECT_TYPES:
					mCheckAllObjectTypes = true;
					break;

				case OPT_HELP:
					mShowHelp = true;
					showHelp(false);
					break;

				case OPT_VCM_HOST:
					mVCMHost = opt.optArg();
					// Splits "host:port". Without a colon, the port stays at its default. A
					// non-numeric port only fails at Integer.parseInt when connecting.
					if (null != mVCMHost) {
						// See if the port is specified.
						StringTokenizer tokenizer = new StringTokenizer(mVCMHost, ":");
						mVCMHost = (String) tokenizer.nextElement();
						if (tokenizer.hasMoreElements()) {
							mVCMPort = (String) tokenizer.nextElement();
						}
					}
					break;

				case OPT_TYPE:
					mTypeName = opt.optArg();
					break;

				case OPT_NAME:
					mObjectName = opt.optArg();
					break;

				case OPT_RECURSE:
					mRecurse = true;
					break;

				case OPT_USER_NAME:
					mUserName = opt.optArg();
					break;

				case OPT_PASSWORD:
					mPassword = opt.optArg();
					break;

				case OPT_FIX:
					mFixReferences = true;
					break;

				case OPT_WORKING_DIR:
					mWorkingDir = opt.optArg();
					break;

				// Kept so -d is not treated as an unknown option, which would show help.
				case OPT_DEBUG_MODE:
					// Do nothing here, debug mode is checked earlier
					break;

				case OPT_SET_NULL:
					mSetNull = true;
					break;

				default:
					mShowHelp = true;
					showHelp(false);
				}
			}
		} catch (ArrayIndexOutOfBoundsException ex) {
			// Shows only the options part of the usage.
			error(ReferenceCheckerMsg.getMsgObject("2"));
			showHelp(true);
			return;
		}

		// Logged before validation, so invalid input is visible in the debug log. The password is
		// never logged.
		logParameters();

		// If they want help, then we're done. Our caller will exit for us.
		if (mShowHelp) {
			return;
		}

		boolean validArgs = true;
		// -h, -u and -p and -w options must be specified.
		if (null == mVCMHost || null == mUserName || null == mPassword || null == mWorkingDir) {
			validArgs = false;
		}
		// -a must be be specified iff -t is not specified.
		else if (mCheckAllObjectTypes && (mTypeName != null)) {
			validArgs = false;
		} else if (mCheckAllObjectTypes && (mObjectName != null)) {
			validArgs = false;
		}
		// -t must be specified if -n is specified.
		else if (null == mTypeName && null != mObjectName) {
			validArgs = false;
		} else if (null == mTypeName && !mCheckAllObjectTypes) {
			validArgs = false;
		}
		// recurse (-r) is available only for site and channel.
		else if (!TYPE_CHANNEL.equals(mTypeName) && !TYPE_SITE.equals(mTypeName) && mRecurse) {
			validArgs = false;
		}

		if (!validArgs) {
			// if this is true, we already showed help
			if (!helpShown()) {
				error(ReferenceCheckerMsg.getMsgObject("1"));
				showHelp(false);
			}
		} else {
			// The working directory property is set only for valid arguments.
			init();
		}
	}

	/**
	 * Initialize the tool once we have user parms. Right now this just means
	 * setting the working directory system property.
	 */
	private void init() {
		// Set the working directory so that other classes can find it without
		// the -w option.
		System.setProperty(WORKING_DIR, mWorkingDir);
	}

	/**
	 * Print the usage message, optionally only the options part.
	 */
	private void showHelp(boolean optionsOnly) {
		if (!optionsOnly) {
			error(ReferenceCheckerMsg.getMsgObject("4"));
		}
		error(ReferenceCheckerMsg.getMsgObject("5"));
		// Setting this flag makes performProcessing skip connecting and checking.
		mShowHelp = true;
	}

	private String getExpectedArgStr() {
		final char COLON = ':';

		StringBuilder argBuf = new StringBuilder();
		argBuf.append(OPT_VCM_HOST).append(COLON);
		argBuf.append(OPT_USER_NAME).append(COLON);
		argBuf.append(OPT_PASSWORD).append(COLON);
		argBuf.append(OPT_WORKING_DIR).append(COLON);

		// Identifiers for a single object
		argBuf.append(OPT_ALL_OBJECT_TYPES);
		argBuf.append(OPT_TYPE).append(COLON);
		argBuf.append(OPT_NAME).append(COLON);
		argBuf.append(OPT_RECURSE);

		// Fix references
		argBuf.append(OPT_FIX);

		// Set reference to null
		argBuf.append(OPT_SET_NULL);

		argBuf.append(OPT_HELP);
		argBuf.append(OPT_DEBUG_MODE);
		return argBuf.toString();
	}

	/**
	 * Attempt to connect to the VCM Server
	 */
	private boolean connectToVCM() {
		if (logger.isDebugEnabled()) {
			logger.debug("Connecting to VCM Server...");
		}
		try {
			if (logger.isDebugEnabled()) {
				logger.debug("Attempting VCM Login at " + mVCMHost + ":" + mVCMPort);
			}

		    // The client is not kept. Constructing it is the login check, and a ConfigException
		    // means the login failed.
		    new AppServerClient(mVCMHost, Integer.parseInt(mVCMPort), mUserName, mPassword, getUseSSL());
			if (logger.isDebugEnabled()) {
				logger.debug("Successfully connected to VCM.");
			}
		} catch (ConfigException ex) {
			MsgObject mo = ex.getMsgObject();
			// Prints message "8" without a newline, so the error follows on the same line.
			System.out.print(ReferenceCheckerMsg.getMsgObject("8").localize());
			error(mo);
			return false;
		}

		return true;
	}

	private void logParameters() {

		if (logger.isDebugEnabled()) {

			logger.debug("User Parameters:");

			logger.debug("Hostname: " + mVCMHost);
			logger.debug("Username: " + mUserName);

			if (null != mTypeName) {
				if (null != mObjectName) {
					logger.debug("Type: " + mTypeName + "  Name: " + mObjectName);
				} else {
					logger.debug("Type: " + mTypeName);
				}
			}

			logger.debug("Fix References: " + mFixReferences);

			if (null != mWorkingDir) {
				logger.debug("Working Directory: " + mWorkingDir);
			}
		}
	}
	public void setUseSSL(boolean useSSL){
		mUseSSL = useSSL;
	}
	
	public boolean getUseSSL(){
		return mUseSSL;
	}
	
	/**
	 * Errors go both to the log and to standard output, not standard error.
	 */
	protected static void error(MsgObject mo) {
		logger.error(mo);
		System.out.println(mo.localize());
	}

	protected static void error(MsgObject mo, Throwable e) {
		logger.error(mo, e);
		System.out.println(mo.localize());
	}

}
