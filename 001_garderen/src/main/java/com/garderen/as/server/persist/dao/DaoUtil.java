package com.garderen.as.server.persist.dao;

import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.OracleDbms;
import com.garderen.util.StringUtil;

import java.sql.Connection;
import java.sql.SQLException;

/**
 *  Utility class for common methods needed
 *
 *
 */
public class DaoUtil {

    /**
     * token for the job id field
     */
    public static final String TOKEN_JOBID = "#JOBID#";

    /**
     * token for the status field
     */
    public static final String TOKEN_STATUS = "#STATUS#";

    /**
     * token for the relation field
     */
    public static final String TOKEN_RELATION = "#RELATION#";

	/**
     * token for the ancestor field
     */
    public static final String TOKEN_ANCESTOR = "#ANCESTOR#";

	/**
     * token for the referer field
     */
    public static final String TOKEN_REFERER = "#REFERER#";

	/**
     * token for the referent field
     */
    public static final String TOKEN_REFERENT = "#REFERENT#";

	/**
     * token for the primaryitem field
     */
    public static final String TOKEN_PRIMARY_ITEM = "#PRIMARYITEM";

	/**
     * token for the lvl field
     */
    public static final String TOKEN_LVL = "#LVL#";

	/**
     * token for the fatal field
     */
    public static final String TOKEN_FATAL = "#FATAL#";

	/**
     * token for the publish policy field
     */
    public static final String TOKEN_PUBLISH_POLICY = "#PUBLISHPOLICY#";

	/**
     * token for the schema
     */
    public static final String TOKEN_SCHEMA_NAME = "#SCHEMA#";


    /**
     * Return the appropriate cast expression for a string for the given
     * database.
     *
     * @param dbms
     *            Database to get the cast expression for
     * @param length
     *            length of the string to cast
     *
     * @return String casting expression
     * @see Dbms
     */
    public static String getStringCASTExpr(Dbms dbms, int length) {
        if (dbms instanceof OracleDbms) {
            return "?";
        } else {
            return new StringBuffer().append(" cast ( ? as ").append(
                    dbms.getStringType(length)).append(" )").toString();
        }

    }

    /**
     * Return the appropriate cast expression for a date for the given
     * database.
     *
     * @param dbms
     *            Database to get the cast expression for
     *
     * @return String casting expression
     * @see Dbms
     */
    public static String getDateCASTExpr(Dbms dbms) {
        if (dbms instanceof OracleDbms) {
            return "?";
        } else {
            return new StringBuffer().append(" cast ( ? as ").append(
                    dbms.getDateType()).append(" )").toString();
        }

    }

    /**
     * Return the appropriate cast expression for a boolean for the given
     * database
     *
     * @param dbms
     *            Database to get the cast expression for
     *
     * @return String casting expression
     * @see Dbms
     */
    public static String getBooleanCASTExpr(Dbms dbms) {
        if (dbms instanceof OracleDbms) {
            return "?";
        } else {
            return new StringBuffer().append(" cast ( ? as ").append(
                    dbms.getBooleanType()).append(" )").toString();
        }
    }

    /**
     * Return the appropriate cast expression for a objectid for the given
     * database
     *
     * @param dbms
     *            Database to get the cast expression for
     *
     * @return String casting expression
     * @see Dbms
     */
    public static String getObjectIdCASTExpr(Dbms dbms) {
        if (dbms instanceof OracleDbms) {
            return "?";
        } else {
            return new StringBuffer().append(" cast ( ? as ").append(
                    dbms.getCharType(40)).append(" )").toString();
        }
    }

    /**
     * Return the appropriate cast expression for a integer for the given
     * database
     *
     * @param dbms
     *            Database to get the cast expression for
     *
     * @return String casting expression
     * @see Dbms
     */
    public static String getIntegerCASTExpr(Dbms dbms) {
        if (dbms instanceof OracleDbms) {
            return "?";
        } else {
            return " cast ( ? as  integer )";
        }
    }

    /**
     * Return the appropriate cast expression for a status for the given
     * database
     *
     * @param dbms
     *            Database to get the cast expression for
     *
     * @return String casting expression
     * @see Dbms
     */
    public static String getStatusCASTExpr(Dbms dbms) {
        if (dbms instanceof OracleDbms) {
            return "?";
        } else {
            return getStringCASTExpr(dbms, 12);
        }
    }

    /**
     * adds single quotes around the String and replaces single quote with two
     * single quotes
     *
     * @param st
     *            String to stringify for sql compliance
     *
     * @return stringified string
     */
    public static String SQLStringify(String st) {
        StringBuffer sb = new StringBuffer("'");
        sb.append(StringUtil.replace(st, "'", "''"));
        sb.append("'");
        return sb.toString();
    }

    /**
     * resolves tokens in the customsql crap with the db CAST expressions for
     * the db the dbconnection points to
     *
     * @param text
     *            unresolved text
     * @param dbConn
     *            DbConnection to check for which db we are talking to
     *
     * @return a string which has the values in it
     * @exception java.sql.SQLException
     *                if there are problems with database
     */
    static String resolveStringWrt(String text, DbConnection dbConn)
            throws SQLException {
        Dbms dbms = dbConn.getDbms();
        String result = text;

        result = StringUtil
                .replace(result, TOKEN_JOBID, getObjectIdCASTExpr(dbms));
        result = StringUtil.replace(result, TOKEN_STATUS, getStatusCASTExpr(dbms));
        result = StringUtil.replace(result, TOKEN_RELATION, getStringCASTExpr(
                dbms, 80));
        result = StringUtil.replace(result, TOKEN_ANCESTOR, getObjectIdCASTExpr(dbms));
        result = StringUtil.replace(result, TOKEN_REFERER, getObjectIdCASTExpr(dbms));
        result = StringUtil.replace(result, TOKEN_REFERENT, getObjectIdCASTExpr(dbms));
        result = StringUtil.replace(result, TOKEN_PRIMARY_ITEM, getBooleanCASTExpr(dbms));
        result = StringUtil.replace(result, TOKEN_LVL, getIntegerCASTExpr(dbms));
        result = StringUtil.replace(result, TOKEN_FATAL, getBooleanCASTExpr(dbms));
        result = StringUtil.replace(result, TOKEN_PUBLISH_POLICY, getStringCASTExpr(
                dbms, 12));
        // The schema name is inserted as raw text, not as a placeholder or quoted literal. None of
        // the cast expressions contain '#', so earlier replacements never produce text that a
        // later token would match.
        result = StringUtil.replace(result, TOKEN_SCHEMA_NAME, dbConn.getDefaultSchema());


        return result;
    }

    /**
     * gets the application server connection from config and creates a
     * DbConnection wrapper around it
     *
     * @return returns an dbconnection object
     * @exception java.sql.SQLException
     *                if "problems" with XMLConfig or db server
     */
    public static DbConnection getDbConnection() throws SQLException {
            DbConnection dbConn = null;
            try
            {
                final Connection conn = ConfigUtil.getASConnection();
                dbConn = new DbConnection();
                dbConn.connect(conn);
                return dbConn;
            }
            catch (ConfigException ce) {
                throw new SQLException("DaoUtil could not get Connection: " +
                                       ce.toString());
            }
    }



    private static String mDbResource = "AppSvcs Resource";

    /**
     * gets a connection from XML Config with read-uncommitted isolation
     *
     * @return the connection returned
     * @exception java.sql.SQLException
     *                thrown if "problems" with xml or db from config
     */
    public static DbConnection getNonTxDbConnection() throws SQLException {
            DbConnection dbConn = null;
            try
            {
                final Connection conn = ConfigUtil.getJDBCConnection(mDbResource);
                try {
                    dbConn = new DbConnection();
                    dbConn.connect(conn);
                    dbConn.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
                } catch (SQLException se) {
                    try {
                        conn.close();
                    } catch (SQLException ignored) {
                    }
                    throw se;
                }
                return dbConn;
            }
            catch (ConfigException ex) {
                throw new SQLException("DaoUtil could not get nonTx Connection: " +
                                       ex.toString());
            }
    }

    /**
     * resets the tx isolation level of a connection to read-committed and
     * closes it
     *
     * @param dbConn
     *            dbconnection variable to reset tx and close
     * @exception java.sql.SQLException
     *                if problems with db
     */
    public static void returnNonTxDbConnection(DbConnection dbConn)
            throws SQLException {
        if (dbConn == null) {
            return;
        }
        try {
            dbConn.resetTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
        } finally {
            dbConn.closeConnection();
        }
    }
}
