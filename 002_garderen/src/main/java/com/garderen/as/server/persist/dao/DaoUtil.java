package com.garderen.as.server.persist.dao;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.OracleDbms;
import com.garderen.util.StringUtil;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Contains static methods used by the DAO layer.
 */

public class DaoUtil {

    /**
     * The job object identifier token string which is used to map SQL statements. Value = "#JOBID#"
     */
    public static final String TOKEN_JOBID = "#JOBID#";
    /**
     * The job status token string which is used to map SQL statements. Value = "#STATUS#"
     */
    public static final String TOKEN_STATUS = "#STATUS#";
    /**
     * The job relation identifier token string which is used to map SQL statements. Value = "#RELATION#"
     */
    public static final String TOKEN_RELATION = "#RELATION#";
    /**
     * The job ancestor job object identifier token string which is used to map SQL statements. Value = "#ANCESTOR#"
     */
    public static final String TOKEN_ANCESTOR = "#ANCESTOR#";
    /**
     * The job referer object identifier token string which is used to map SQL statements. Value = "#REFERER#"
     */
    public static final String TOKEN_REFERER = "#REFERER#";
    /**
     * The job referent object identifier token string which is used to map SQL statements. Value = "#REFERENT#"
     */
    public static final String TOKEN_REFERENT = "#REFERENT#";
    /**
     * The job is primary item identifier token string which is used to map SQL statements. Value = "#PRIMARYITEM"
     */
    public static final String TOKEN_PRIMARY_ITEM = "#PRIMARYITEM";
    /**
     * The job level token string which is used to map SQL statements. Value = "#LVL#"
     */
    public static final String TOKEN_LVL = "#LVL#";
    /**
     * The job is fatal identifier token string which is used to map SQL statements. Value = "#FATAL#"
     */
    public static final String TOKEN_FATAL = "#FATAL#";
    /**
     * The job is published identifier token string which is used to map SQL statements. Value = "#PUBLISHPOLICY#"
     */
    public static final String TOKEN_PUBLISH_POLICY = "#PUBLISHPOLICY#";
    /**
     * The default schema identifier string which is used to map SQL statements. Value = "#SCHEMA#"
     */
    public static final String TOKEN_SCHEMA_NAME = "#SCHEMA#";

    /**
     * Creates the CASTExpr.
     *
     * @param dbms the dbms
     * @param length the length
     * @return the string cast expr
     */
    public static String getStringCASTExpr(Dbms dbms, int length) {
        // Oracle gets a bare placeholder. Other DBMSs wrap it in a cast to the Dbms string type of
        // the given length.
        if (dbms instanceof OracleDbms) {
            return "?";
        } else {
            return " cast ( ? as " + dbms.getStringType(length) + " )";
        }

    }

    /**
     * Gets the date cast expr.
     *
     * @param dbms the dbms
     * @return the date cast expr
     */
    public static String getDateCASTExpr(Dbms dbms) {
        if (dbms instanceof OracleDbms) {
            return "?";
        } else {
            return " cast ( ? as " + dbms.getDateType() + " )";
        }

    }

    /**
     * Gets the boolean cast expr.
     *
     * @param dbms the dbms
     * @return the boolean cast expr
     */
    public static String getBooleanCASTExpr(Dbms dbms) {
        if (dbms instanceof OracleDbms) {
            return "?";
        } else {
            return " cast ( ? as " + dbms.getBooleanType() + " )";
        }
    }

    /**
     * Gets the object id cast expr.
     *
     * @param dbms the dbms
     * @return the object id cast expr
     */
    public static String getObjectIdCASTExpr(Dbms dbms) {
        if (dbms instanceof OracleDbms) {
            return "?";
        } else {
            // Object ids are cast to the Dbms fixed char type of length 40.
            return " cast ( ? as " + dbms.getCharType(40) + " )";
        }
    }

    /**
     * Gets the integer cast expr.
     *
     * @param dbms the dbms
     * @return the integer cast expr
     */
    public static String getIntegerCASTExpr(Dbms dbms) {
        if (dbms instanceof OracleDbms) {
            return "?";
        } else {
            // Integer is written literally here rather than taken from the Dbms.
            return " cast ( ? as  integer )";
        }
    }

    /**
     * Gets the status cast expr.
     *
     * @param dbms the dbms
     * @return the status cast expr
     */
    public static String getStatusCASTExpr(Dbms dbms) {
        if (dbms instanceof OracleDbms) {
            return "?";
        } else {
            // Statuses are cast as strings of length 12.
            return getStringCASTExpr(dbms, 12);
        }
    }

    /**
     * Sql stringify.
     *
     * @param text the text
     * @return the string
     */
    public static String SQLStringify(String text) {
        // For example, it's becomes 'it''s'.
        StringBuffer sb = new StringBuffer("'");
        // embedded quotes are doubled so the literal stays closed
        sb.append(StringUtil.replace(text, "'", "''"));
        sb.append("'");
        return sb.toString();
    }

    /**
     * Resolve string wrt.
     *
     * @param text the text
     * @param dbConn the db conn
     * @return the string
     * @throws SQLException the SQL exception
     */
    static String resolveStringWrt(String text, DbConnection dbConn) throws SQLException {
        String tmp;
        Dbms dbms = dbConn.getDbms();

        // Every token except the schema one becomes exactly one '?' placeholder, so bind
        // parameters are counted per token occurrence. The schema name goes in last, so its text
        // is not searched for the other tokens.
        tmp = text;
        tmp = StringUtil.replace(tmp, TOKEN_JOBID, getObjectIdCASTExpr(dbms));
        tmp = StringUtil.replace(tmp, TOKEN_STATUS, getStatusCASTExpr(dbms));
        tmp = StringUtil.replace(tmp, TOKEN_RELATION, getStringCASTExpr(dbms, 80));
        tmp = StringUtil.replace(tmp, TOKEN_ANCESTOR, getObjectIdCASTExpr(dbms));
        tmp = StringUtil.replace(tmp, TOKEN_REFERER, getObjectIdCASTExpr(dbms));
        tmp = StringUtil.replace(tmp, TOKEN_REFERENT, getObjectIdCASTExpr(dbms));
        tmp = StringUtil.replace(tmp, TOKEN_PRIMARY_ITEM, getBooleanCASTExpr(dbms));
        tmp = StringUtil.replace(tmp, TOKEN_LVL, getIntegerCASTExpr(dbms));
        tmp = StringUtil.replace(tmp, TOKEN_FATAL, getBooleanCASTExpr(dbms));
        tmp = StringUtil.replace(tmp, TOKEN_PUBLISH_POLICY, getStringCASTExpr(dbms, 12));
        tmp = StringUtil.replace(tmp, TOKEN_SCHEMA_NAME, dbConn.getDefaultSchema());

        return tmp;
    }

    /**
     * Gets the db connection.
     *
     * @return the db connection
     * @throws SQLException the SQL exception
     */
    public static DbConnection getDbConnection() throws SQLException {

        DbConnection dbConn = null;
        try {
            Connection conn = ConfigUtil.getASConnection();
            // The caller owns the returned connection and must release it with closeConnection.
            dbConn = new DbConnection();
            dbConn.connect(conn);
            return dbConn;
        } catch (com.garderen.config.client.common.ConfigException ce) {
            // Only the text of the ConfigException is kept; it is not attached as the cause.
            throw new SQLException("DaoUtil could not get Connection: " + ce.toString());
        }
    }

	/**
	 * Creates a new Environ object which is initialized and ready for use.
	 *
	 * @return the environ
	 * @throws ApplicationException the application exception
	 */
	public static Environ createEnviron() throws ApplicationException {
		// Configuration failures map to CONFIG_ERROR and database failures map to DB_ERROR.
		try {
			Environ env = new Environ();
			env.initOther(ConfigUtil.getASConnection());
			return env;
		} catch (ConfigException e) {
			throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, DaoUtil.class, e);
		} catch (SQLException e) {
			throw ApplicationException.getOne(ASErrorCode.DB_ERROR, DaoUtil.class, ServerPersistMsg.getMsgObject("94"),
					e);
		}
	}

    private static String mDbResource = "AppSvcs Resource";

    /**
     * Uses the named resource in mDbResource, not the AS connection. Under JDBC, read-uncommitted
     * lets reads see uncommitted changes of other transactions. Release it with
     * returnNonTxDbConnection.
     */
    public static DbConnection getNonTxDbConnection() throws SQLException {
        DbConnection dbConn = null;
        Connection conn = null;
        try {
            conn = ConfigUtil.getJDBCConnection(mDbResource);
            dbConn = new DbConnection();
            dbConn.connect(conn);
            dbConn.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
            return dbConn;
        } catch (ConfigException ex) {
            throw new SQLException("DaoUtil could not get nonTx Connection: " + ex.toString());
        } catch (SQLException ex) {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException ignore) {
                }
            }
            throw ex;
        }
    }


    /**
     * Restores the default isolation level and closes a connection
     * obtained from getNonTxDbConnection.
     * @param dbConn
     * @throws SQLException
     */
    public static void returnNonTxDbConnection(DbConnection dbConn) throws SQLException {
        if (dbConn == null) {
            return;
        }

        // Read committed is restored before closing, undoing the isolation set in
        // getNonTxDbConnection.
        try {
            dbConn.resetTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
        } finally {
            dbConn.closeConnection();
        }
    }

    private static String dateType = null;

    /**
     * Computed once from the first connection's Dbms and kept for the life of the class. If
     * getDbConnection throws, conn stays null and the NullPointerException in finally is
     * swallowed, so the SQLException still reaches the caller.
     */
    public static String getDateType() throws SQLException {
        if (dateType == null) {
            DbConnection conn = null;
            try {
                conn = getDbConnection();
                dateType = conn.getDbms().getDateType();
            } finally {
                try {
                    conn.closeConnection();
                } catch (Exception ignore) {
                }
            }
        }
        return dateType;
    }

    private static String bigIntType = null;

    public static String getBigIntType() throws SQLException {
        if (bigIntType == null) {
            DbConnection conn = null;
            try {
                conn = getDbConnection();
                bigIntType = conn.getDbms().getBigIntType();
            } finally {
                try {
                    conn.closeConnection();
                } catch (Exception ignore) {
                }
            }
        }
        return bigIntType;
    }

    private static String char40Type = null;

    /**
     * Same lazy pattern as getDateType, using the Dbms fixed char type of length 40.
     */
    public static String getChar40Type() throws SQLException {
        if (char40Type == null) {
            DbConnection conn = null;
            try {
                conn = getDbConnection();
                char40Type = conn.getDbms().getCharType(40);
            }
            finally {
                try {
                    conn.closeConnection();
                }
                catch (Exception ignore) {
                }
            }
        }
        return char40Type;
    }

    private static String string40Type = null;

    /**
     * Same lazy pattern, using the Dbms string type of length 40.
     */
    public static String getString40Type() throws SQLException {
        if (string40Type == null) {
            DbConnection conn = null;
            try {
                conn = getDbConnection();
                string40Type = conn.getDbms().getStringType(40);
            }
            finally {
                try {
                    conn.closeConnection();
                }
                catch (Exception ignore) {
                }
            }
        }
        return string40Type;
    }
}
