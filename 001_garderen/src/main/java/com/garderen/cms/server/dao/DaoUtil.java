/*
 * Produces vendor-specific SQL fragments and connections for the DAO classes. Each cast helper
 * returns a bare "?" placeholder for an OracleDbms and a "cast ( ? as <type> )" wrapper for other
 * vendors; resolveStringWrt swaps the "#...#" tokens in statement text for these placeholders and
 * for the schema name. Connections and environs come from ConfigUtil, and config or SQL failures
 * are rewrapped as SQLException or ApplicationException. The four type-name getters each cache
 * their answer in a static field on first use, opening and closing a short-lived connection to
 * read it.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.dbms.OracleDbms;
import com.garderen.util.StringUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

/**
 * Utility methods for DAO operations.
 */
public class DaoUtil
{
	// --TOKENS USED TO DERIVE DB-SPECIFIC STATEMENTS --------------------------------
	// Some of these tokens are replaced by resolveStringWrt.
	// "?" is used for PreparedStatement users.
	// --------------------------------
	public static final String TOKEN_JOBID = "#JOBID#";

	public static final String TOKEN_STATE = "#STATE#";
	public static final String TOKEN_DATE = "#DATE#";

	public static final String TOKEN_STAGEID = "#STAGEID#";

	public static final String TOKEN_PLANNED = "#PLANNED#";

	public static final String TOKEN_PUBLISHPOLICY = "#PUBLISHPOLICY#";

	public static final String TOKEN_ORD = "#ORD#";
	public static final String TOKEN_STATUS = "#STATUS#";
	public static final String TOKEN_RELATION = "#RELATION#";
	public static final String TOKEN_ANCESTOR = "#ANCESTOR#";
	public static final String TOKEN_REFERER = "#REFERER#";
	public static final String TOKEN_REFERENT = "#REFERENT#";
	public static final String TOKEN_PRIMARY_ITEM = "#PRIMARYITEM";
	public static final String TOKEN_LVL = "#LVL#";
	public static final String TOKEN_FATAL = "#FATAL#";
	public static final String TOKEN_PUBLISH_POLICY = "#PUBLISHPOLICY#";

	// replaced by the connection's default schema name
	public static final String TOKEN_SCHEMA_NAME = "#SCHEMA#";

	/**
	 * Resolves the Dbms from the environ and delegates; for a non-Oracle vendor with length 80 the
	 * result is " cast ( ? as " + dbms.getStringType(80) + " )", which still holds one bind
	 * parameter.
	 */
	public static String getStringCASTExpr(EnvironBase env, int length) throws SQLException
	{
		return getStringCASTExpr(env.getDbms(), length);
	}
	public static String getStringCASTExpr(Dbms dbms, int length)
	{
		// Oracle binds the parameter without a cast, so the statement text keeps a plain "?" and
		// the caller's parameter index is unchanged either way.
		if (dbms instanceof OracleDbms)
			return "?";
		else
			return " cast ( ? as " + dbms.getStringType(length) + " )";
	}

	public static String getDateCASTExpr(EnvironBase env) throws SQLException
	{
		return getDateCASTExpr(env.getDbms());
	}
	public static String getDateCASTExpr(Dbms dbms)
	{
		if (dbms instanceof OracleDbms)
			return "?";
		else
			return " cast ( ? as " + dbms.getDateType() + " )";
	}

	public static String getBooleanCASTExpr(EnvironBase env) throws SQLException
	{
		return getBooleanCASTExpr(env.getDbms());
	}
	public static String getBooleanCASTExpr(Dbms dbms)
	{
		if (dbms instanceof OracleDbms)
			return "?";
		else
			return " cast ( ? as " + dbms.getBooleanType() + " )";
	}

	public static String getObjectIdCASTExpr(EnvironBase env) throws SQLException
	{
		return getObjectIdCASTExpr(env.getDbms());
	}
	/**
	 * Object ids are cast to the vendor's 40-character char type, the same type getChar40Type
	 * caches.
	 */
	public static String getObjectIdCASTExpr(Dbms dbms)
	{
		if (dbms instanceof OracleDbms)
			return "?";
		else
			return " cast ( ? as " + dbms.getCharType(40) + " )";
	}

	public static String getIntegerCASTExpr(EnvironBase env) throws SQLException
	{
		return getIntegerCASTExpr(env.getDbms());
	}
	/**
	 * Non-Oracle vendors get a literal integer cast here rather than a type name from the Dbms.
	 */
	public static String getIntegerCASTExpr(Dbms dbms)
	{
		if (dbms instanceof OracleDbms)
			return "?";
		else
			return " cast ( ? as  integer )";
	}

	/**
	 * Maps a user name through the authorization ops only when running inside the VCM EAR and the
	 * name is non-empty; null or empty names, and any exception from the lookup, return the name
	 * unchanged.
	 */
	public static String getUid(String username)
	{
		String uid = username;
		if (ConfigUtil.isInsideVCMEAR())
		{
			try
			{
				if (uid != null && uid.length() > 0)
				{
					uid = ConfigUtil.getAuthzOps().getUser(uid);
				}
			}
			catch(Exception e)
			{
				// fall back to the given user name
				uid = username;
			}
		}
		return uid;
	}

	/**
	 * Get status cast expression.
	 * Oracle gets a plain parameter without a cast.
	 */
	public static String getStatusCASTExpr(Dbms dbms)
	{
		// A status is bound as a 12-character string cast for non-Oracle vendors.
		if (dbms instanceof OracleDbms)
			return "?";
		else
			return DaoUtil.getStringCASTExpr(dbms, 12);
	}

	/**
	 * Create a quoted string that can be embedded in an SQL statement.
	 * 
	 * @param str
	 *            String to quote.
	 * @return String as a valid SQL statement string.
	 */
	public static String SQLStringify(String str)
	{
		// Doubles each single quote and wraps the result in quotes, so it's becomes 'it''s'.
		StringBuffer sb = new StringBuffer("'");
		sb.append(StringUtil.replace(str, "'", "''"));
		sb.append("'");
		return sb.toString();
	}

	/**
	 * Finish building a statement.
	 * @param str String to process.
	 * @param dbConn Connection to use.
	 * @return Processed string.
	 */
	/* package */static String resolveStringWrt(final String str, final DbConnection dbConn) throws SQLException
	{
		// Every replacement works on the output of the previous one, and each inserted cast
		// expression carries exactly one "?", so callers bind parameters in the order the tokens
		// appear in the text. Tokens not handled below are left in the string as they are.
		final Dbms dbms = dbConn.getDbms();
		String tmp = str;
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

		// The schema token is replaced with the connection's default schema name, not a bind
		// parameter, so it adds no "?" to the statement.
		tmp = StringUtil.replace(tmp, TOKEN_SCHEMA_NAME, dbConn.getDefaultSchema());

		return tmp;
	}

	// --CONNECTION UTILITIES ----------------------------------

	/**
	 * Get database connection.
	 * 
	 * @return Newly grabbed database connection.
	 */
	public static DbConnection getDbConnection() throws SQLException
	{
		// Wraps the AS connection from ConfigUtil in a new DbConnection; the cached type getters
		// below close the connection they take from here in a finally block.
		DbConnection dbConn = null;
		try
		{
			Connection conn = ConfigUtil.getASConnection();
			dbConn = new DbConnection();
			dbConn.connect(conn);
		}
		catch (ConfigException ce)
		{
			// ConfigException is turned into SQLException so callers deal with only one checked
			// exception type.
			throw new SQLException("DaoUtil could not get Connection: " + ce.toString());
		}
		return dbConn;
	} // getDbConnection

	/**
	 * Create an environ on the AS connection.
	 * 
	 * @return Newly created Environ.
	 */
	public static Environ createASEnviron() throws ApplicationException
	{
		try
		{
			// ConfigException maps to CONFIG_ERROR, and a SQLException thrown by initOther maps to
			// DB_ERROR with a persist message attached.
			Environ env = new Environ();
			env.initOther(ConfigUtil.getASConnection());
			return env;
		}
		catch (ConfigException e)
		{
			throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, DaoUtil.class, e);
		}
		catch (SQLException e)
		{
			throw ApplicationException.getOne(ASErrorCode.DB_ERROR, DaoUtil.class, ServerPersistMsg.getMsgObject("94"),
					e);
		}
	}

	/**
	 * Name of the JDBC resource used for non-TX connections.
	 */
	private static String mDbResource = "AppSvcs Resource";

	/**
	 * Get NonTX db connection.
	 */
	public static DbConnection getNonTxDbConnection() throws SQLException
	{
		DbConnection dbConn = null;
		try
		{
			// Uses the named JDBC resource in mDbResource instead of the AS connection; pair each
			// call with returnNonTxDbConnection.
			Connection conn = ConfigUtil.getJDBCConnection(mDbResource);
			dbConn = new DbConnection();
			dbConn.connect(conn);
		}
		catch (ConfigException ex)
		{
			throw new SQLException("DaoUtil could not get nonTx Connection: " + ex.toString());
		}
		return dbConn;
	}

	/**
	 * Close the non-TX Connection grabbed via getNonTxDbConnection
	 */
	public static void returnNonTxDbConnection(DbConnection dbConn) throws SQLException
	{
		// A null connection is ignored, so callers can pass the variable from a failed
		// getNonTxDbConnection straight in.
		if (dbConn == null)
			return;
		dbConn.closeConnection();
	}

	//--------------------------------
	//
	// getDateType()
	//
	//--------------------------------
	private static String dateType = null;

	/**
	 * The first call opens a connection, reads the type and caches it in dateType; if
	 * getDbConnection throws, the field stays null and the next call tries again.
	 */
	public static String getDateType() throws SQLException
	{
		if (dateType == null)
		{
			DbConnection conn = null;
			try
			{
				conn = getDbConnection();
				dateType = conn.getDbms().getDateType();
			}
			finally
			{
				if (conn != null)
				{
					try
					{
						// Close errors are swallowed so that a failed close cannot hide the type
						// already read or the exception from the try block.
						conn.closeConnection();
					}
					catch (Exception ignore)
					{
					}
				}
			}
		}
		return dateType;
	}

	//--------------------------------
	//
	// getBigIntType()
	//
	//--------------------------------
	private static String bigIntType = null;

	public static String getBigIntType() throws SQLException
	{
		if (bigIntType == null)
		{
			DbConnection conn = null;
			try
			{
				conn = getDbConnection();
				bigIntType = conn.getDbms().getBigIntType();
			}
			finally
			{
				if (conn != null)
				{
					try
					{
						conn.closeConnection();
					}
					catch (Exception ignore)
					{
					}
				}
			}
		}

		return bigIntType;
	}

	//--------------------------------
	//
	// getChar40Type()
	//
	//--------------------------------
	/**
	 * Store the 40 char type that's returned by getCharType(40).
	 */
	private static String char40Type = null;

	/**
	 * Return the 40 char type as defined by the vendor's DB type.
	 */
	public static String getChar40Type() throws SQLException
	{
		// Follows the same lazy caching pattern as getDateType, storing getCharType(40).
		if (char40Type == null)
		{
			DbConnection conn = null;
			try
			{
				conn = getDbConnection();
				char40Type = conn.getDbms().getCharType(40);
			}
			finally
			{
				if (conn != null)
				{
					try
					{
						conn.closeConnection();
					}
					catch (Exception ignore)
					{
					}
				}
			}
		}

		return char40Type;
	}

	//--------------------------------
	//
	// getString40Type()
	//
	//--------------------------------
	/**
	 * Store the 40 char type that's returned by getStringType(40).
	 */
	private static String string40Type = null;

	/**
	 * Return the 40 char type as defined by the vendor's DB type.
	 */
	public static String getString40Type() throws SQLException
	{
		if (string40Type == null)
		{
			DbConnection conn = null;
			try
			{
				conn = getDbConnection();
				string40Type = conn.getDbms().getStringType(40);
			}
			finally
			{
				if (conn != null)
				{
					try
					{
						conn.closeConnection();
					}
					catch (Exception ignore)
					{
					}
				}
			}
		}

		return string40Type;
	}

	// --------------------------------

	/**
	 * Find the current date aka "select current_date imaginary_table".
	 */
	public static Date getCurrentDatabaseDate(EnvironBase env) throws SQLException
	{
		// Runs "select <current date literal><dummy from>" on the environ's own connection; only
		// the statement and result set are closed, and the connection is left to the environ.
		Connection conn = env.getConnection();
		Statement stmt = null;
		ResultSet rs = null;
		try
		{
			Dbms dbms = env.getDbms();
			stmt = conn.createStatement();
			rs = stmt.executeQuery("select " + dbms.getCurrentDateLiteral() + dbms.getDummyFrom());
			// An empty result yields null rather than an exception.
			if (!rs.next())
				return null;
			return dbms.getDate(rs, 1);
		}
		finally
		{
			// The result set is closed before the statement, and errors from either close are
			// ignored.
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception ignore)
				{
				}
			}
		}
	}

}
