package com.garderen.config.server.env;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.appservers.IAppServerSpecifics;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.dbms.SpyConnection;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.resourceinfo.VgnCommonResources;
import com.garderen.resourceinfo.VgnVcmResources;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * An environment which represents a connection to the database. The connection held by this environment is
 * reused until it is found to be closed.
 */
public class Environ extends EnvironBase
{
	private static final ContextLogger logger 	= LoggingManager.getContextLogger(Environ.class);
 	private static transient IAppServerSpecifics s_appServerSpecifics = null;

	/**
	 * Static, so one DataSource is shared by every Environ; it is looked up from JNDI once and
	 * reused after that.
	 */
	protected static DataSource mDataSource;
	protected DbConnection mConn = null;

	public Environ()
	{
		mConn = new DbConnection();
	}

	/**
	 * This reuses the singular DbConnection that needs to be kept around per environment.
	 * 
	 * @param conn a Connection
	 * @exception SQLException can be thrown
	 */
	public void initOther(Connection conn) throws SQLException
	{
		mConn.connect(conn);
	}

	/**
	 * Convenience method.
	 * 
	 * @return a Dbms
	 * @exception SQLException can be thrown
	 */
	public Dbms getDbms() throws SQLException
	{
		// This call makes sure mConn holds an open connection before its Dbms is asked for.
		getConnection();
		return mConn.getDbms();
	}

	/**
	 * Convenience method.
	 * 
	 * @return a DataSource
	 * @exception SQLException can be thrown
	 */
	private DataSource getDataSource() throws SQLException
	{
		// This lookup is lazy. If a lookup fails, mDataSource stays null, so the next call tries
		// the lookup again.
		if (mDataSource == null)
		{
			try 
			{
				InitialContext ctx = new InitialContext();
				mDataSource = (DataSource)ctx.lookup(VgnVcmResources.getNonTxDataSource().getJNDIName());
			} 
			catch (NamingException ne) 
			{
				ne.printStackTrace();
				// A NamingException is rethrown as SQLException, so callers handle only one
				// exception type.
				throw new SQLException(ne.getMessage());
			}
			// A lookup that returns null is reported here by name, rather than failing later when
			// getConnection() is called on it.
			if (mDataSource == null) 
			{
				throw new SQLException("Can't obtain " + 
											VgnVcmResources.getNonTxDataSource().getJNDIName());
			}
		}
		return mDataSource;
	}

	/**
	 * Method that is the first attempt to get a connection -- looks for an existing one. If none is available, or the
	 * existing one is closed, a new connection is obtained from the data source.
	 * 
	 * @return a Connection
	 * @exception SQLException can be thrown
	 */
	public Connection getConnection() throws SQLException
	{
		Connection result = mConn.getConnection();
		// An open connection is reused. A new one is taken from the data source only when there is
		// none or the held one is closed.
		if (result == null || result.isClosed()) 
		{
			Connection conn = getDataSource().getConnection();
			// The new connection is wrapped in a SpyConnection, and that wrapper is both stored in
			// mConn and returned.
			result = new SpyConnection(conn);
			
			if (logger.isTraceEnabled())
			{
				logger.trace("open jdbc connection=" + result + ", with auto commit=" + result.getAutoCommit());
			}

			mConn.connect(result);
		}
		return result;
	}

	/**
	 * Method that is used to fetch a representation of this environment
	 * 
	 * @return a DbConnection
	 */
	public DbConnection getDbConnection()
	{
		return mConn;
	}

	/**
	 * A cleanup method -- closes the underlying connection(s). Does not release the Environ (more cleanup should be done before releasing).
	 */
	public void closeConnection()
	{
		mConn.closeConnection();
	}

	public static IAppServerSpecifics getAppServerSpecifics()
	{
		// This is resolved once and then cached for all instances. The app server type is
		// upper-cased before it goes to the factory; a null type leaves the factory's own setting
		// in place.
		if (s_appServerSpecifics == null)
		{
			String appserver = VgnCommonResources.getAppServerType();
			if (appserver != null)
			{
				AppServerSpecificsFactory.setAppServerType(appserver.toUpperCase());
			}

			s_appServerSpecifics = AppServerSpecificsFactory.getAppServerSpecifics();
		}
		
		return s_appServerSpecifics;
	}
}
