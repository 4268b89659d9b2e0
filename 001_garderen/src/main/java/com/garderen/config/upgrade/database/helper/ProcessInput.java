/*
 * Reads the command line for an input properties file, loads it and copies its settings into a
 * ProgramInput that getProgramInput returns. Only -x followed by a file name and -? are accepted;
 * any other argument, a missing or empty file name, a file that does not exist, or a missing
 * mandatory key prints a message to stderr and ends the JVM with exit code 1, while -? prints
 * usage and exits with 0. The four db_ keys are mandatory; the other settings are optional and
 * passed on only when present.
 */
package com.garderen.config.upgrade.database.helper;

import com.garderen.config.upgrade.database.ProgramInput;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;


/**
 * This class converts the input properties file to the appropriate objects and values.
 */
public class ProcessInput {

	private static final String OPT_INPUTFILE = "-x";
	private static final String OPT_USAGE = "-?";

	private static final int EXIT_NORMAL = 0;
	private static final int EXIT_INVALID_ARG = 1;

	private static final String ARG_DRIVER = "db_driver";
	private static final String ARG_URL = "db_url";
	private static final String ARG_USER = "db_user";
	private static final String ARG_PASS = "db_password";

	private static final String ARG_MAXTHREADS = "max_threads";
	private static final String ARG_BATCHSIZE = "batch_size";

	private static final String ARG_WRITE_TO_STDOUT = "write_to_stdout";
	private static final String ARG_SCHEMA_UPDATE_NEEDED = "schema_update_needed";
	private static final String ARG_VERBOSE = "verbose";

	private static final String[] inputFileSample =
		new String[] {
			"Sample inputFile must contain the following entries:",

			"----------------------------------------------------------------------",

			"db_driver = <DATABASE_DRIVER>",
			"db_url = <DATABASE_URL>",
			"db_user = <DATABASE_USER>",
			"db_password = <DATABASE_PASSWORD>",

			"[max_threads = <max number of threads>]",
			"[batch_size = <number of batches per execution thread>]",

			"[write_to_stdout = <true or false>]",
			"[schema_update_needed = <true or false>]",
			"[verbose = <true or false>]",

	"----------------------------------------------------------------------" };


	private String inputFile = null;
	private ProgramInput programInput = null;
	private static final ContextLogger logger =
		LoggingManager.getContextLogger(ProcessInput.class);

	/**
	 * Arguments are handled left to right, so -? before -x exits before any file is read, and a
	 * repeated -x keeps the last file name.
	 */
	public ProcessInput(String[] args) throws Exception {
		programInput = new ProgramInput();
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals(OPT_INPUTFILE)) {
				// The pre-increment moves past -x to its value; if -x is the last argument there
				// is no value and the program exits.
				if (++i >= args.length) {
					exitInputFileNotSpecified();
				}
				inputFile = args[i];
			}
			else if (args[i].equals(OPT_USAGE)) {
				showUsageAndExit(EXIT_NORMAL);
			}
			else {
				exitInvalidArg(args[i]);
			}
		}
		if ((inputFile == null) || (inputFile.length() == 0)) {
			exitInputFileNotSpecified();
		}
		File file = new File(inputFile);
		if (!file.exists()) {
			exitInputFileMissing(inputFile);
		}

		Properties settings = new Properties();
		// The stream is closed even if load throws.
		try (FileInputStream in = new FileInputStream(file)) {
			settings.load(in);
		}
		programInput.setDriver(getMandatoryPropertiesValue(settings, ARG_DRIVER));
		programInput.setUrl(getMandatoryPropertiesValue(settings, ARG_URL));
		programInput.setUser(getMandatoryPropertiesValue(settings, ARG_USER));
		programInput.setPassword(getMandatoryPropertiesValue(settings, ARG_PASS));

		String maxThreads = getPropertiesValue(settings, ARG_MAXTHREADS, null);
		if (maxThreads != null) {
			// Values are trimmed first, so " 8 " parses to 8, but a non-numeric value such as
			// "eight" throws NumberFormatException out of the constructor.
			programInput.setMaxThreads(Integer.parseInt(maxThreads));
		}
		String batchSize = getPropertiesValue(settings, ARG_BATCHSIZE, null);
		if (batchSize != null){
			programInput.setBatchSize(Integer.parseInt(batchSize));
		}

		String writeToStdout = getPropertiesValue(settings, ARG_WRITE_TO_STDOUT, null);
		if (writeToStdout != null) {
			// Passed on as text; how it is turned into a flag is left to ProgramInput.
			programInput.setWriteToStdout(writeToStdout);
		}
		String schemaUpdateNeeded = getPropertiesValue(settings, ARG_SCHEMA_UPDATE_NEEDED, null);
		if (schemaUpdateNeeded != null) {
			programInput.setSchemaUpdateNeeded(schemaUpdateNeeded);
		}
		String verbose = getPropertiesValue(settings, ARG_VERBOSE, null);
		if (verbose != null) {
			programInput.setVerbose(verbose);
		}

	}

	public ProgramInput getProgramInput() {
		return programInput;
	}

	/**
	 * Never returns null: a missing key ends the JVM before the return.
	 */
	private static String getMandatoryPropertiesValue(Properties settings, String key) {
		String value = getPropertiesValue(settings, key, null);
		if (value == null) {
			String errStr = "Mandatory argument not supplied: " + key;
			logger.debug(errStr);
			System.err.println(errStr);
			System.exit(EXIT_INVALID_ARG);
		}
		return value;
	}
	private static String getPropertiesValue(Properties settings, String key, String defaultValue) {
		// An absent key returns the default; a key with an empty value returns "" after trimming,
		// which counts as present.
		String value = settings.getProperty(key, defaultValue);
		if (value != null) {
			value = value.trim();
		}
		return value;
	}

	private static void exitInputFileNotSpecified() {
		String errStr = "Input file not specified";
		logger.debug("Input file not specified");
		System.err.println("Input file not specified");

		System.exit(EXIT_INVALID_ARG);
	}

	private static void exitInputFileMissing(String inputFile) {
		String errStr = "Input file not found: " + inputFile;
		logger.debug(errStr);
		System.err.println(errStr);

		System.exit(EXIT_INVALID_ARG);
	}

	private static void exitInvalidArg(String invalidArgs) {
		String errStr = "Invalid argument: " + invalidArgs;
		logger.debug(errStr);
		System.err.println(errStr);

		System.exit(EXIT_INVALID_ARG);
	}

	/**
	 * Usage and the sample file go to stdout through Util.outPrintln, while the error paths write
	 * to stderr.
	 */
	private static void showUsageAndExit(int exitCode) {
		String errStr =
			"Usage: " + ProcessInput.class.getName() + " " + OPT_INPUTFILE + " inputFile [" + OPT_USAGE + "]";
		logger.debug(errStr);
		Util.outPrintln(errStr);
		for (int i=0; i<inputFileSample.length; i++) {
			Util.outPrintln(inputFileSample[i]);
		}

		System.exit(exitCode);
	}

}
