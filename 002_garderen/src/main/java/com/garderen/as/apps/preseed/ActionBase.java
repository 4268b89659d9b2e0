package com.garderen.as.apps.preseed;

import com.garderen.as.apps.preseed.helper.DB;
import com.garderen.as.apps.preseed.helper.Utils;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VersionInfo;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * processArgs fills the connection settings, stage list and tuning values. determineDBType and
 * determineCatalogSchema set the database fields from a live connection.
 */
public abstract class ActionBase {

    /**
     * This class handles the common tasks for various actions. This includes
     * logging, command-line arguments processing, reading input settings, etc.
     */

    /**
     * The ContextLogger for info, error and debug logging
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(ActionBase.class);

    /**
     * Command-line return codes
     */
    private static final int EXIT_NORMAL = 0;
    private static final int EXIT_INVALID_ARG = 1;

    // Command-line arguments
    private static final String OPT_INPUTFILE = "-x";
    private static final String OPT_USAGE = "-?";
    private static final String OPT_VERSION = "-v";

    // Settings file entries
    private static final String OPT_DRIVER = "driver";
    private static final String OPT_URL = "url";
    private static final String OPT_USER = "user";
    private static final String OPT_PASSWORD = "password";
    private static final String OPT_PRIMARY_DELIVERY_STAGE = "primary_delivery_stage";
    private static final String OPT_V7ADMIN = "v7admin";
    private static final String OPT_ADDITIONAL_DELIVERY_STAGES = "additional_delivery_stages";
    private static final String OPT_VEROBSE = "verbose";
    private static final String OPT_NUM_OF_THREADS = "num_of_threads";
    private static final String OPT_BATCH_SIZE = "batch_size";

    /**
     * The default v7admin username
     */
    private static final String DEF_V7ADMIN = "vgnadmin";

    /**
     * The default value for additional delivery stages
     */
    private static final String DEF_ADDITIONAL_DELIVERY_STAGES = "";

    /**
     * The default value for verbose
     */
    private static final String DEF_VEROBSE = "false";

    /**
     * The default number of threads
     */
    private static final String DEF_NUM_OF_THREADS = "8";

    /**
     * The default value for batch size
     */
    private static final String DEF_BATCH_SIZE = "20";

    /**
     * The database type and related boolean
     */

    /**
     * The database type
     */
    protected String dbType = "UNKNOWN";

    /**
     * the current database server is DB2
     */
    protected boolean isDB2 = false;

    /**
     * the current database server is Oracle
     */
    protected boolean isORA = false;

    /**
     * the current database server is Microsoft
     */
    protected boolean isMSSQL = false;

    /**
     * the settings file
     */
    private String mInputFile;

    /**
     * database driver
     */
    protected String mDriver;

    /**
     * database URL
     */
    protected String mURL;

    /**
     * database user
     */
    protected String mUser;

    /**
     * database password
     */
    protected String mPassword;

    /**
     * an array of delivery stages with Primary being the first item
     */
    protected String[] mStages;

    /**
     * The v7admin username
     */
    protected String mV7Admin = DEF_V7ADMIN;

    /**
     * The maximum num of threads
     */
    protected int mMaxThreads = Integer.parseInt(DEF_NUM_OF_THREADS);

    /**
     * The batch size
     */
    protected int mBatchSize = Integer.parseInt(DEF_BATCH_SIZE);

    /**
     * Turn on or off verbose mode; on until the settings are read
     */
    protected boolean isVerbose = true;

    /**
     * the default catalog for current user
     */
    protected String mCatalog;

    /**
     * The default schema of current user
     */
    protected String mSchema;

    /**
     * Determines the database type
     * 
     * @param dbmd
     *            the handle of DatabaseMetaData
     * @throws SQLException 
     */
    protected void determineDBType(DatabaseMetaData dbmd) throws SQLException {
        String dbProductName = dbmd.getDatabaseProductName();
        MsgObject verboseStmt = PreseedDeliveryStageMsg.getMsgObject(PreseedDeliveryStageMsg.DB_PRODUCT, dbProductName);
        Utils.logDebugAndPrint(logger, verboseStmt);
        if (dbProductName != null) {
            dbProductName = dbProductName.toUpperCase();
            // The checks run in order and the first match wins. A null name, or one matching none
            // of them, leaves dbType "UNKNOWN" and all three flags false. The name is upper-cased
            // first, so case in the product name does not matter as long as the DB constants are
            // upper case.
            if (dbProductName.indexOf(DB.DB2) != -1) {
                isDB2 = true;
                dbType = DB.DB2;

            }
            else if (dbProductName.indexOf(DB.ORA) != -1) {
                isORA = true;
                dbType = DB.ORA;
            }
            else if (dbProductName.indexOf(DB.MSSQL) != -1) {
                isMSSQL = true;
                dbType = DB.MSSQL;

            }
        }
        verboseStmt = PreseedDeliveryStageMsg.getMsgObject(PreseedDeliveryStageMsg.DB_TYPE, dbType);
        Utils.logDebugAndPrint(logger, verboseStmt);
        // This only reports batch support; nothing here changes mBatchSize or the flags.
        if (dbmd.supportsBatchUpdates()) {
            verboseStmt = PreseedDeliveryStageMsg.getMsgObject(PreseedDeliveryStageMsg.DB_SUPPORTS_BATCH);
            
        }
        else {
            verboseStmt = PreseedDeliveryStageMsg.getMsgObject(PreseedDeliveryStageMsg.DB_NOT_SUPPORT_BATCH);
        }
        Utils.logDebugAndPrint(logger, verboseStmt);

    }

    /**
     * Determines the current user's catalog and schema by creating a temporary
     * table and looking it up in the DatabaseMetaData
     * 
     * @param connWrite
     *            a connection allowed to create and drop tables
     * @throws SQLException
     */
    protected void determineCatalogSchema(Connection connWrite) throws SQLException {
        // The name is "V" followed by the digits of currentTimeMillis, so it holds only upper-case
        // letters and digits. The getTables lookup then matches it on servers that store unquoted
        // names in upper case.
        String randomTbl = "V" + System.currentTimeMillis();
        String crTblSql = "CREATE TABLE " + randomTbl + "(ID INT)";
        String rmTblSql = "DROP TABLE " + randomTbl;
        Statement stmt = connWrite.createStatement();
        try {
            stmt.executeUpdate(crTblSql);
            // The first statement is closed here because stmt is reassigned for the DROP. The
            // finally block closes whichever statement stmt holds last.
            DB.closeIgnoreFailure(logger, stmt);
            DatabaseMetaData dbmd = connWrite.getMetaData();
            String[] tableTypes = { "TABLE" };
            // Null catalog and schema patterns search every schema, and only the first row is
            // read. If no row is found, mCatalog and mSchema keep their earlier values, which are
            // null on a first call.
            ResultSet rs = dbmd.getTables(null, null, randomTbl, tableTypes);
            try {
                if (rs.next()) {
                    mCatalog = rs.getString("TABLE_CAT");
                    mSchema = rs.getString("TABLE_SCHEM");

                }
            }
            finally {
                DB.closeIgnoreFailure(logger, rs);
            }
            stmt = connWrite.createStatement();
            stmt.executeUpdate(rmTblSql);
            // Commits only when auto-commit is off, so the drop is not left pending in an open
            // transaction.
            if (!connWrite.getAutoCommit()) {
                connWrite.commit();
            }

        }
        finally {
            DB.closeIgnoreFailure(logger, stmt);
        }
        MsgObject mo = PreseedDeliveryStageMsg.getMsgObject(PreseedDeliveryStageMsg.USER_DEFAULT_CATALOG, mCatalog);
        verboseLogDebug(logger, mo);

        mo = PreseedDeliveryStageMsg.getMsgObject(PreseedDeliveryStageMsg.USER_DEFAULT_SCHEMA, mSchema);
        verboseLogDebug(logger, mo);

    }

    /**
     * Logs the given message a debug message and if the verbose switch is on,
     * display it to stdout
     * 
     * @param logger
     *            the ContextLogger for logging
     * @param mo
     *            the message object
     */
    protected void verboseLogDebug(ContextLogger logger, MsgObject mo) {
        // Every message is always logged at debug level; only the stdout copy depends on
        // isVerbose.
        logger.debug(mo);
        if (isVerbose) {
            System.out.println(mo.localize());
        }

    }

    /**
     * Parses the command line, then loads the settings file. -x takes the next argument as the
     * file name, and a later -x replaces an earlier one. -v and -? exit at once, so arguments
     * after them are never checked; any other argument exits with EXIT_INVALID_ARG.
     */
    protected void processArgs(String className, String[] args) throws Exception {
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals(OPT_INPUTFILE)) {
                i++;
                // A trailing -x has no file name after it, so the program exits here instead of
                // reading past the end of the array.
                if (i >= args.length) {
                    exitInputFileNotSpecified();
                }
                mInputFile = args[i];
            }

            else if (args[i].equals(OPT_VERSION)) {
                showVersionAndExit();
            }
            else if (args[i].equals(OPT_USAGE)) {
                showUsageAndExit(EXIT_NORMAL);
            }

            else {
                exitInvalidArg(args[i]);
            }
        }

        // Reached with no -x at all, or with -x followed by an empty string.
        if (mInputFile == null || mInputFile.length() == 0) {
            exitInputFileNotSpecified();
        }

        File inputFile = new File(mInputFile);
        if (!inputFile.exists()) {
            exitInputFileMissing(mInputFile);
        }

        // Read in all the settings
        Properties settings = new Properties();
        FileInputStream settingsIn = new FileInputStream(inputFile);
        try {
            settings.load(settingsIn);
        }
        finally {
            settingsIn.close();
        }

        // Load the database configs
        mDriver = Utils.getMandatoryPropertiesValue(settings, OPT_DRIVER);
        mURL = Utils.getMandatoryPropertiesValue(settings, OPT_URL);
        mUser = Utils.getMandatoryPropertiesValue(settings, OPT_USER);
        mPassword = Utils.getMandatoryPropertiesValue(settings, OPT_PASSWORD);

        // Load the delivery stages
        String primaryDelStage = Utils.getMandatoryPropertiesValue(settings, OPT_PRIMARY_DELIVERY_STAGE);
        mV7Admin = Utils.getPropertiesValue(settings, OPT_V7ADMIN, DEF_V7ADMIN);
        String additionalDelStages = Utils.getPropertiesValue(settings, OPT_ADDITIONAL_DELIVERY_STAGES,
                DEF_ADDITIONAL_DELIVERY_STAGES);

        // Runs after both stage values are read, so mStages[0] is always the primary stage.
        initStages(primaryDelStage, additionalDelStages);

        // Load the other options with default
        isVerbose = new Boolean(Utils.getPropertiesValue(settings, OPT_VEROBSE, DEF_VEROBSE)).booleanValue();
        // A non-numeric num_of_threads or batch_size throws NumberFormatException out of
        // processArgs. Absent entries fall back to 8 threads and a batch size of 20.
        mMaxThreads = Integer.parseInt(Utils.getPropertiesValue(settings, OPT_NUM_OF_THREADS, DEF_NUM_OF_THREADS));

        mBatchSize = Integer.parseInt(Utils.getPropertiesValue(settings, OPT_BATCH_SIZE, DEF_BATCH_SIZE));

        verboseLogDebug(logger, Utils.getMsgObject(OPT_DRIVER + " = " + mDriver));
        verboseLogDebug(logger, Utils.getMsgObject(OPT_URL + " = " + mURL));
        verboseLogDebug(logger, Utils.getMsgObject(OPT_USER + " = " + mUser));
        // mPassword itself never reaches the log or stdout; only the value Utils returns for it
        // does.
        verboseLogDebug(logger, Utils.getMsgObject(OPT_PASSWORD + " = " + Utils.obfuscatedPassword(mPassword)));
        verboseLogDebug(logger, Utils.getMsgObject(OPT_PRIMARY_DELIVERY_STAGE + " = " + primaryDelStage));
        verboseLogDebug(logger, Utils.getMsgObject(OPT_V7ADMIN + " = " + mV7Admin));
        verboseLogDebug(logger, Utils.getMsgObject(OPT_ADDITIONAL_DELIVERY_STAGES + " = " + additionalDelStages));
        verboseLogDebug(logger, Utils.getMsgObject(OPT_VEROBSE + " = " + isVerbose));
        verboseLogDebug(logger, Utils.getMsgObject(OPT_NUM_OF_THREADS + " = " + mMaxThreads));
        verboseLogDebug(logger, Utils.getMsgObject(OPT_BATCH_SIZE + " = " + mBatchSize));

    }

    /**
     * Prints the version number and exit
     */
    private void showVersionAndExit() {
        System.out.println(VersionInfo.getInstance().getFullPatchVersion());
        System.out.println(VersionInfo.getInstance().getBuildTime());
        // Exits with EXIT_NORMAL even if other arguments were given after -v.
        System.exit(EXIT_NORMAL);

    }

    /**
     * Display the "inputFile" is not given prompt and exit
     */
    private void exitInputFileNotSpecified() {
        MsgObject mo = PreseedDeliveryStageMsg.getMsgObject(PreseedDeliveryStageMsg.INPUT_FILE_NOT_SPECIFIED);

        Utils.logDebugAndPrint(logger, mo);
        System.exit(EXIT_INVALID_ARG);

    }

    /**
     * Displays the given inputFile does not exist message and exit
     * 
     * @param inputFile
     *            the filename
     */
    private void exitInputFileMissing(String inputFile) {
        MsgObject mo = PreseedDeliveryStageMsg.getMsgObject(PreseedDeliveryStageMsg.INPUT_FILE_MISSING, inputFile);
        Utils.logDebugAndPrint(logger, mo);
        System.exit(EXIT_INVALID_ARG);

    }

    /**
     * Displays the invalid argument message and exit with proper exit code
     * 
     * @param invalidArgs
     *            the invalid arg
     */
    private void exitInvalidArg(String invalidArgs) {
        MsgObject mo = PreseedDeliveryStageMsg.getMsgObject(PreseedDeliveryStageMsg.INVALID_ARGUMENT, invalidArgs);
        Utils.logDebugAndPrint(logger, mo);
        System.exit(EXIT_INVALID_ARG);

    }

    /**
     * Prints the usage and exit
     * 
     * @param exitCode
     *            the exit code
     */
    private void showUsageAndExit(int exitCode) {
        MsgObject mo = PreseedDeliveryStageMsg.getMsgObject(PreseedDeliveryStageMsg.USAGE);
        Utils.logDebugAndPrint(logger, mo);
        System.exit(exitCode);
    }

    /**
     * Initializes the delivery stages into ordered list
     * 
     * @param primaryDelStage
     *            the delivery stage to put at mStage[0]
     * @param additionalDelStages
     *            the list of additional delivery stages to put at mStage[1..n]
     */
    private void initStages(String primaryDelStage, String additionalDelStages) {

        StringTokenizer st = null;
        int additionalDelStagesCount = 0;
        if (additionalDelStages != null) {
            // Splits on commas only. Empty items are skipped and spaces are kept, so "s1,,s2"
            // gives two stages and "s1, s2" gives "s1" and " s2". With primary p the array is {p,
            // s1, s2}, always one longer than the token count.
            st = new StringTokenizer(additionalDelStages, ",");
            additionalDelStagesCount = st.countTokens();

        }
        mStages = new String[additionalDelStagesCount + 1];

        int pos = 0;
        mStages[pos++] = primaryDelStage;

        while (st.hasMoreTokens()) {
            mStages[pos++] = st.nextToken();
        }

    }

}
