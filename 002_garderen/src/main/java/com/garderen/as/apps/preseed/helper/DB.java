package com.garderen.as.apps.preseed.helper;

import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * A useful collection of static property and methods for database work.
 *
 */
public class DB {
    /*
     * DB2, Oracle, or MSSQL database types.
     */
    public static final String DB2 = Utils.getMsgString("3");

    /**
     * These come from the message bundle, so dbType arguments must match the localized strings
     * exactly.
     */
    public static final String ORA = Utils.getMsgString("4");

    public static final String MSSQL = Utils.getMsgString("5");

    public static final String[] vcmTablesModified = { "vgnCMSObject2", "vgnFileItem2", "vgnObjectSnapshotSet", "vgnRecord2",
            "vgnStageManifest", "vgnTaxonomy2", "vgnTaxonomyCategorySnapshot" };

    // for DB2, how frequent the connection will be refreshed in order to get new lob locator
    public static final int DB2_LOCATOR_REFRESH = 10000;

    public static final String IndexTempStageManifestSuffix = "MI"; // (TempStageManifest + Index)
    
    /**
     * Comma-separated column list, ready to be placed inside an index definition in SQL.
     */
    public static final String IndexTempStageManifestColumns = "stageId, objId";
    /**
     * Get datebase metadata.
     *
     * @param logger
     *            the logger.
     * @param jdbcDriver
     *            the JDBC Driver for connection.
     * @param user
     *            the user.
     * @param password
     *            the password.
     * @param dburl
     *            the db URL.
     * @return the DatabaseMetaData.
     */
    public static DatabaseMetaData getDBMD(ContextLogger logger, String jdbcDriver, String user, String password, String dburl)
            throws Exception {
        // The returned metadata is tied to this connection, and its getConnection() returns that
        // connection.
        Connection conn = getNewConnection(logger, jdbcDriver, user, password, dburl);
        DatabaseMetaData dbmd = conn.getMetaData();
        return dbmd;
    }

    /**
     * Creates a new database connection.
     *
     * @param logger
     *            the logger.
     * @param jdbcDriver
     *            the JDBC Driver for connection.
     * @param user
     *            the user.
     * @param password
     *            the password.
     * @param dburl
     *            the db URL.
     * @param autocommit
     *            combines the autocommit operation to the connection.
     */
    public static Connection getNewConnection(
        ContextLogger logger,
        String jdbcDriver,
        String user,
        String password,
        String dburl,
        boolean autocommit) throws Exception {
        Connection conn = getNewConnection(logger, jdbcDriver, user, password, dburl);
        // The auto-commit mode is set only after the connection is open, so this overload fails in
        // the same ways as the one it calls.
        conn.setAutoCommit(autocommit);
        return conn;
    }

    /**
     * Creates a new database connection.
     *
     * @param logger
     *            the logger.
     * @param jdbcDriver
     *            the JDBC Driver for connection.
     * @param user
     *            the user.
     * @param password
     *            the password.
     * @param dburl
     *            the db URL.
     */
    public static Connection getNewConnection(
        ContextLogger logger,
        String jdbcDriver,
        String user,
        String password,
        String dburl) throws Exception {
        // The URL and user are logged. The password is not.
        logger.debug("...Creating new connection to " + dburl + " for " + user);
        // Establish a connection
        Class dbDriverClass = Class.forName(jdbcDriver);
        // The driver is loaded and called directly instead of through DriverManager. Under JDBC,
        // Driver.connect returns null when the driver does not accept the URL, so conn can be
        // null.
        Driver dbDriver = (Driver) dbDriverClass.newInstance();

        // set connection properties
        Properties props = new Properties();
        // Properties is a Hashtable, so a null user or password throws NullPointerException here.
        props.put("user", user);
        props.put("password", password);
        Connection conn = dbDriver.connect(dburl, props);
        return conn;
    }

    /*
     * close quietly any objects that have the same method close().
     */
    public static void closeIgnoreFailure(ContextLogger logger, Connection conn) {
        // A null connection is ignored. A close failure is logged and not rethrown, so cleanup can
        // go on.
        try {
            if (conn != null)
                conn.close();
        } catch (SQLException e) {
            Utils.logAndPrintException(logger, e);
        }
    }

    /**
     * The array must not be null. Null elements are skipped by the single-connection overload.
     */
    public static void closeIgnoreFailure(ContextLogger logger, Connection[] conns) {
        for (int i = 0; i < conns.length; i++)
            closeIgnoreFailure(logger, conns[i]);
    }

    public static void closeIgnoreFailure(ContextLogger logger, Statement stmt) {
        try {
            if (stmt != null)
                stmt.close();
        } catch (SQLException e) {
            Utils.logAndPrintException(logger, e);
        }
    }

    public static void closeIgnoreFailure(ContextLogger logger, List stmts) {
        Iterator iter = stmts.iterator();
        while (iter.hasNext()) {
            // Every element must be a Statement. Any other type throws ClassCastException, and the
            // remaining statements stay open.
            closeIgnoreFailure(logger, (Statement) iter.next());
        }
    }

    public static void closeIgnoreFailure(ContextLogger logger, ResultSet rs) {
        try {
            if (rs != null)
                rs.close();
        } catch (SQLException e) {
            Utils.logAndPrintException(logger, e);
        }
    }
}
