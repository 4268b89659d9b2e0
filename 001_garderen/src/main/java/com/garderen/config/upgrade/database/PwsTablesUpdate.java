/*
 * Converts the PWS tables, one per DAO class named in a fixed list, so their binary columns are
 * copied as text, working in two passes over that list. The first pass reads each old table's
 * column metadata and skips a table whose first column is already CHAR. For the rest it creates a
 * companion table through the DAO's install method and copies every row with one INSERT ... SELECT
 * that rewrites binary columns for the detected database type. The second pass runs only after
 * every copy succeeded: it drops each old table that has a companion, renames the companion to the
 * old name and rebuilds its indexes through the DAO. DAO methods are reached by reflection, and
 * execute wraps the run in commit or rollback of both connections.
 */
package com.garderen.config.upgrade.database;

import com.garderen.as.server.env.Environ;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.config.upgrade.database.helper.DbUtil;
import com.garderen.config.upgrade.database.helper.ProcessInput;
import com.garderen.config.upgrade.database.helper.Util;
import com.garderen.dbms.Dbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class PwsTablesUpdate extends BaseDBUpdate {
    private static final ContextLogger logger = LoggingManager.getContextLogger(PwsTablesUpdate.class);
    /**
     * Name of the SQL Server function that turns a binary value into a string; upgradePwsTables
     * sets it only when the database is MSSQL, and migrateDataIntoTempTables reads it only in its
     * MSSQL branch, so it stays null on other databases.
     */
    private static String sqlFunction;

    /**
     * Command-line entry: arguments become a ProgramInput and the upgrade runs through execute, so
     * commit, rollback and cleanup apply.
     */
    public static void main(String[] args) throws Exception {
        ProcessInput processInput = new ProcessInput(args);
        ProgramInput programInput = processInput.getProgramInput();
        PwsTablesUpdate driver = new PwsTablesUpdate(programInput);
        driver.execute();
    }

    /**
     * Creates a new PwsTablesUpdate object.
     */
    public PwsTablesUpdate(ProgramInput input) {
        super(input);
    }

    /**
     * create new PWS tables; then migrate data from old PWS tables into the new ones
     */
    public void upgradePwsTables()
            throws Exception {
        Util.logDebugAndSysOut(logger, "upgrade of pws tables begins");

        // One statement variable is shared by both passes; each use closes it and sets it to null,
        // so a finally block only closes it when an exception left it open.
        Statement stmt = null;

        // pws dao class list
        String[] pwsClasses = new String[]{
                    "com.garderen.cms.server.dao.PwsActivityConditionDefDao"
                    , "com.garderen.cms.server.dao.PwsActivityDefDao"
                    , "com.garderen.cms.server.dao.PwsConnectorDefDao"
                    , "com.garderen.cms.server.dao.PwsConnectorInstDao"
                    , "com.garderen.cms.server.dao.PwsContainerDefDao"
                    , "com.garderen.cms.server.dao.PwsParameterDefDao"
                    , "com.garderen.cms.server.dao.PwsPartialTimeConstraintDao"
                    , "com.garderen.cms.server.dao.PwsProcessDefDao"
                    , "com.garderen.cms.server.dao.PwsProgramInterfaceArgumentDao"
                    , "com.garderen.cms.server.dao.PwsProgramInterfaceDao"
                    , "com.garderen.cms.server.dao.PwsProgramInterfaceMethodDao"
                    , "com.garderen.cms.server.dao.PwsProgramInvocationDao"
                    , "com.garderen.cms.server.dao.PwsTaskInstDao"
                    , "com.garderen.cms.server.dao.PwsTaskTimerDao"
                    , "com.garderen.cms.server.dao.PwsTimeConstraintDao"
                    , "com.garderen.cms.server.dao.PwsWfTaskAssignmentDao"
                    , "com.garderen.cms.server.dao.PwsWfTaskDao"
                    , "com.garderen.cms.server.dao.PwsWfTaskLockDao"
                    , "com.garderen.cms.server.dao.PwsDataInstDao"
                    , "com.garderen.cms.server.dao.PwsProgramImplRecordDao"
                    , "com.garderen.cms.server.dao.PwsTaskInstErrorDao"
                    , "com.garderen.cms.server.dao.PwsWfTaskDocumentDao"
                    , "com.garderen.cms.server.dao.PwsWfTaskPropertyDao"
                };

        // first create env and db connection then use it for all following operations
        Environ env = new Environ();
        // The DAO install and createIndexes calls receive this Environ, which is initialised on
        // connWrite, so tables are created on the same connection that later copies, drops and
        // renames them.
        env.initOther(connWrite);
        env.getDbConnection()
                .forgetDbms();

        Dbms dbms = env.getDbms();

        if (dbInfo.isMSSQL()) {
            // A version string containing "2000" selects the master.dbo qualified function; any
            // other version selects the sys one.
            if (dbms.getDatabaseVersion()
                        .toLowerCase()
                        .indexOf("2000") >= 0) {
                sqlFunction = "master.dbo.fn_sqlvarbasetostr";
            } else {
                sqlFunction = "sys.fn_sqlvarbasetostr";
            }
        }

        // Suffix that turns an original table name into its companion name; both passes derive the
        // name with the same rule, so the two derivations must stay identical.
        String tempSuffix = "T81";

        if (logger.isDebugEnabled()) {
            logger.debug(
                "Now the upgrade process will create temporary tables for PWS and copy data into each from the old tables.");
        }

        // create new PWS tables and populate them (data from old PWS tables)
        for (String className : pwsClasses) {
            String originalTable = invoke(className, "getTableName");

            String tempTable = "";
            ResultSet results = null;

            try{
                stmt = connWrite.createStatement();
                // Only metadata is used here: no rows are fetched, and the JDBC type of column 1
                // alone decides whether this table still needs converting.
                results = stmt.executeQuery("SELECT * FROM " + originalTable);
                ResultSetMetaData resultMetaData = results.getMetaData();
                int columnType = resultMetaData.getColumnType(1);

                // close statment
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                }
                stmt = null;

                // if the resultSet metadata says that the first column is already a CHAR,
                // then this particular table (the pws table) has already been upgraded; otherwise
                // we create a temporary new table and copy all the data from the old table
                // to the new table
                if (columnType == java.sql.Types.CHAR) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(
                            "Skipping the upgrade (copying the data into temporary table) of this table): " +
                            originalTable + " as it seems to be already upgraded.");
                    }
                    // The continue still runs the finally block, so the result set is closed
                    // before the next class is handled.
                    continue;
                }
            }finally{
                DbUtil.closeIgnoreFailure(logger, results);
                DbUtil.closeIgnoreFailure(logger, stmt);
            }


            // Names of 27 or more characters are cut to their first 25 before the suffix, so a
            // 30-character name yields 28 characters, while a 26-character name keeps all 26 and
            // yields 29.
            if (originalTable.length() >= 27) {
                tempTable = originalTable.substring(0, 25) + tempSuffix;
            } else {
                tempTable = originalTable + tempSuffix;
            }

            // The companion table is then created by the DAO's install method under this name and
            // filled by migrateDataIntoTempTables; a failure in either propagates out and stops
            // the first pass before any original table is dropped.
            if (logger.isDebugEnabled()) {
                logger.debug("Creating temporary table: " + tempTable);
            }

            // create the table
            invoke(className, "install", env, tempTable);
            if (logger.isDebugEnabled()) {
                logger.debug("Temporary table: " + tempTable + " created successfully.");
                logger.debug("Copying data from original tables to temp tables has started...");
            }
            // copy data over
            migrateDataIntoTempTables(originalTable, tempTable);

            if (logger.isDebugEnabled()) {
                logger.debug("Copying data to temp tables has completed successfully.");
            }

        }

        //now that the copying has succesfully completed, we can remove the old pws tables and rename the temporary table as orginal
        for (String className : pwsClasses) {
            // The companion name is recomputed with the same rule rather than stored from the
            // first pass.
            String originalTable = invoke(className, "getTableName");

            // A class whose companion is not installed was either skipped in the first pass as
            // already CHAR or has already been renamed, so its original table is left as it is.
            String tempTable = "";
            if (originalTable.length() >= 27) {
                tempTable = originalTable.substring(0, 25) + tempSuffix;
            } else {
                tempTable = originalTable + tempSuffix;
            }

            // skip this pws class if no temp table exists for it
            if (!InstallDao.isInstalled(env, tempTable)) {
                if (logger.isDebugEnabled()) {
                    logger.debug(
                        "Skipping the upgrade of this table (Dropping the original table and rename of temp table as original): " +
                        originalTable + " as it seems to be already upgraded.");
                }
                continue;
            }

            try{
                if (logger.isDebugEnabled()) {
                    logger.debug("Dropping the table: " + originalTable);
                }

                stmt = connWrite.createStatement();
                // The original is dropped first so the companion can take over its name.
                stmt.executeUpdate("DROP TABLE " + originalTable);

                //close statment
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                }
                stmt = null;

                if (logger.isDebugEnabled()) {
                    logger.debug("Renaming the table from: " + tempTable + " to: " + originalTable);
                }

                stmt = connWrite.createStatement();
                // Each of the four recognised database types has its own rename syntax; MSSQL uses
                // the sp_rename procedure.
                if (dbInfo.isORA() || dbInfo.isPOSTGRESQL()) {
                    stmt.executeUpdate("alter table " + tempTable + " rename to " + originalTable);
                } else if (dbInfo.isMSSQL()) {
                    stmt.executeUpdate("sp_rename " + tempTable + " , " + originalTable);
                } else if (dbInfo.isDB2()) {
                    stmt.executeUpdate("rename table " + tempTable + " to " + originalTable);
                }

                if (logger.isDebugEnabled()) {
                    logger.debug("Creating constraints and indexes for: " + originalTable);
                }

                // Indexes and constraints are built only after the rename, so they are created
                // against the final table name.
                invoke(className, "createIndexes", env, originalTable);

            }finally{
                DbUtil.closeIgnoreFailure(logger, stmt);
            }
        }

        Util.logDebugAndSysOut(logger, "Upgrading the PWS tables has finished.");
    }

    /**
     * Runs the upgrade as one unit: on success both connections are committed; on any exception
     * both are rolled back and the exception is rethrown; in every case cleanup runs and the
     * elapsed time is logged.
     */
    @Override
    public void execute()
            throws Exception {
        long start = System.currentTimeMillis();

        Util.setWriteToStdout(programInput.isWriteToStdout());

        Util.logDebugAndSysOut(logger, "Current Datetime: " + Util.currDateTime());

        try {
            // This runs before upgradePwsTables, which reads connWrite and dbInfo.
            initForBasicOps();

            // run upgrade for PWS tables
            upgradePwsTables();

            DbUtil.commit(logger, connRead);
            DbUtil.commit(logger, connWrite);
        } catch (Exception e) {
            DbUtil.rollback(logger, connRead);
            DbUtil.rollback(logger, connWrite);
            throw e;
        } finally {
            this.cleanup();
            long duration = System.currentTimeMillis() - start;
            Util.logDebugAndSysOut(logger, "Current Datetime: " + Util.currDateTime());
            Util.logDebugAndSysOut(logger, "Time Elapsed: " + Util.msToString(duration));
        }
    }

    /**
     * Copies every row of fromTable into toTable with a single INSERT ... SELECT executed inside
     * the database; the column list is taken from fromTable's metadata, so toTable must have
     * columns with the same names.
     */
    private void migrateDataIntoTempTables(String fromTable, String toTable)
            throws Exception {
        Statement stmt = null;
        ResultSet results = null;

        if (logger.isDebugEnabled()) {
            logger.debug("Copy PWS records from original table: " + fromTable + " to the temp table: " + toTable);
        }

        try{
            stmt = this.connWrite.createStatement();
            results = stmt.executeQuery("SELECT * FROM " + fromTable);
            StringBuffer sb = null;

            ResultSetMetaData resultMetaData = results.getMetaData();

            sb = new StringBuffer(" INSERT INTO ");
            sb.append(toTable);
            sb.append(" (");

            for (int i = 0; i < resultMetaData.getColumnCount(); i++) {
                String columnName = resultMetaData.getColumnName(i + 1);

                if (i == 0) {
                    sb.append(columnName);
                } else {
                    sb.append(",");
                    sb.append(columnName);
                }
            }

            sb.append(") select ");

            // Example on PostgreSQL with ID as VARBINARY and NAME as VARCHAR: the statement
            // becomes INSERT INTO PWS_XT81 (ID,NAME) select LOWER(ENCODE(ID, 'HEX')),NAME from
            // PWS_X.
            for (int i = 0; i < resultMetaData.getColumnCount(); i++) {
                String columnName = resultMetaData.getColumnName(i + 1);
                int columnType = resultMetaData.getColumnType(i + 1);

                // The first column differs from the others only by having no leading comma; every
                // BINARY or VARBINARY column, not just the first, is rewritten as text.
                if (i == 0) {
                    if ((columnType == java.sql.Types.VARBINARY) || (columnType == java.sql.Types.BINARY)) {
                        if (dbInfo.isORA()) {
                            sb.append("LOWER(CAST (" + columnName + " AS CHAR(36)))");
                        } else if (dbInfo.isMSSQL()) {
                            // REPLACE strips the 0x prefix from the function's output so that only
                            // the hex digits are stored.
                            sb.append("REPLACE (" + sqlFunction + "( " + columnName + " ), '0x', '')");
                        } else if (dbInfo.isDB2()) {
                            sb.append("LOWER(HEX ( " + columnName + " ))");
                        } else if (dbInfo.isPOSTGRESQL()) {
                            sb.append("LOWER(").append("ENCODE(").append(columnName).append(", 'HEX'))");
                        }
                    } else if (dbInfo.isORA() && (columnType == java.sql.Types.LONGVARBINARY)) {
                        // On Oracle, LONGVARBINARY columns are passed through to_lob rather than
                        // copied as they are.
                        sb.append("to_lob (" + columnName + " )");
                    } else {
                        sb.append(columnName);
                    }
                } else {
                    sb.append(",");

                    if ((columnType == java.sql.Types.VARBINARY) || (columnType == java.sql.Types.BINARY)) {
                        if (dbInfo.isORA()) {
                            sb.append("LOWER(CAST (" + columnName + " AS CHAR(36)))");
                        } else if (dbInfo.isMSSQL()) {
                            sb.append("REPLACE (" + sqlFunction + "( " + columnName + " ), '0x', '')");
                        } else if (dbInfo.isDB2()) {
                            sb.append("LOWER(HEX ( " + columnName + " ))");
                        } else if (dbInfo.isPOSTGRESQL()) {
                            sb.append("LOWER(").append("ENCODE(").append(columnName).append(", 'HEX'))");
                        }
                    } else if (dbInfo.isORA() && (columnType == java.sql.Types.LONGVARBINARY)) {
                        sb.append("to_lob (" + columnName + " )");
                    } else {
                        sb.append(columnName);
                    }
                }
            }

            sb.append(" from  " + fromTable);

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            // The query's statement is closed before the insert, while results stays open until
            // the finally block, since only its metadata was needed.
            stmt = null;

            stmt = this.connWrite.createStatement();
            stmt.executeUpdate(sb.toString());

        }finally{
            DbUtil.closeIgnoreFailure(logger, results);
            DbUtil.closeIgnoreFailure(logger, stmt);
        }
    }

    /**
     * Loads className, creates an instance with its no-argument constructor and calls the public
     * method whose parameter types exactly equal the runtime classes of methodArgs, so a method
     * declared with a supertype or interface parameter is not found. The result is cast to String,
     * and a void method yields null. Any failure, including a non-String result, is rethrown
     * wrapped with the method name.
     */
    private static String invoke(String className, String methodName, Object ... methodArgs)
            throws Exception {
        try {
            Class[] cArray = null;

            // With no extra arguments the varargs array is empty, which matches a no-argument
            // method such as getTableName.
            if (methodArgs != null) {
                cArray = new Class[methodArgs.length];

                for (int i = 0; i < methodArgs.length; i++) {
                    cArray[i] = methodArgs[i].getClass();
                }
            } else {
                cArray = new Class[0];
            }

            Class c = Class.forName(className);
            Object inst = c.newInstance();
            Method m = c.getMethod(methodName, cArray);
            m.setAccessible(true);

            Object rc = m.invoke(inst, methodArgs);

            return (String) rc;
        } catch (Exception e) {
            throw new Exception("Unable to execute " + methodName, e);
        }
    }
}
