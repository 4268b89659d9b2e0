/*
 * Holds one JDBC Connection per instance, wrapped in a SpyConnection on every connect path so that
 * time spent in the database can be read through getDbDuration. The connection comes from a driver
 * class and URL, a DataSource, or an existing Connection. getConnection hands it out, and
 * closeConnection or forgetConnection drop it after saving the final duration. The Dbms dialect is
 * looked up from the open connection on the first getDbms call and kept in a static field shared
 * by every instance until forgetDbms clears it.
 */
package com.garderen.dbms;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import javax.sql.DataSource;

/**
 * Represents a connection to a database using the JDBC standard.
 * 
 * @see com.garderen.dbms.Dbms 
 * @see com.garderen.dbms.GenericDbms
 */
public class DbConnection {

    private static final ContextLogger logger = LoggingManager.getContextLogger(DbConnection.class);
    
	/**
	 * Static, so one looked-up Dbms is shared by all instances.
	 */
	protected static Dbms mDbms = null;
	
	protected Connection mConn = null;
	/**
	 * Keeps the duration after the SpyConnection is dropped, so getDbDuration still answers after
	 * a close or forget.
	 */
	private long dbDuration;	// time spent in the database on this connection
	
	/**
	 * Opens a new connection to the database using the JDBC 
	 * DriverManager interface
	 */
	public void connect( String driverClass, String url, Properties prop )
		throws SQLException
	{

		try
		{
			// Loading the class lets the driver register itself with DriverManager.
			Class.forName( driverClass ).newInstance();
		}
		catch( Exception ex )
		{
			// ignored; getConnection() below reports any failure
		}

		Connection conn = DriverManager.getConnection( url, prop );
		mConn = new SpyConnection(conn);
		if (logger.isTraceEnabled()) { logger.trace("open jdbc connection=" + mConn + ", with auto commit=" + mConn.getAutoCommit()); }
	}

	public void connect( DataSource dataSrc, String user, String pw )
	throws SQLException
	{
		Connection conn = dataSrc.getConnection(user, pw);
		mConn = new SpyConnection(conn);
		if (logger.isTraceEnabled()) { logger.trace("open SpyConnection using passed DataSource=" + mConn + ", with auto commit=" + mConn.getAutoCommit()); }
	}
	
	/**
	 * Uses an existing raw JDBC Connection object, wrapping it in a
	 * SpyConnection unless it already is one. The connection is
	 * maintained internally and is available via <code>getConnection()</code>
	 */
	public void connect( Connection conn )
		throws SQLException
	{		
		// An existing SpyConnection is kept as is rather than wrapped a second time, so it keeps
		// its own duration count.
		if (!(conn instanceof SpyConnection)) {
			mConn = new SpyConnection(conn);
			if (logger.isTraceEnabled()) { logger.trace("open SpyConnection using passed Connection=" + mConn + ", with auto commit=" + mConn.getAutoCommit()); }
		} else {
			mConn = (Connection)conn;
		}
	}
	
	public Dbms	getDbms()
		throws SQLException
	{
		if( mDbms == null ) {
	        if (logger.isTraceEnabled()) { logger.trace("Looking up Dbms driver for connection " + mConn); }
			// Uses the current mConn, so a connection should be open on the first call.
			mDbms = DbmsMap.lookupDriver( mConn );
		}
		return mDbms;
	}

	public void forgetDbms()
	{
		mDbms = null;
	}

	public Connection getConnection()
		throws SQLException
	{
		return mConn;
	}
	
	public void forgetConnection()
	{
		// Saves the duration and drops the reference without closing, leaving the connection open
		// for whoever else holds it.
		if (mConn != null && mConn instanceof com.garderen.dbms.SpyConnection)
			dbDuration = ((com.garderen.dbms.SpyConnection)mConn).getDbDuration();
		mConn = null;
	}
	
	/**
	 * Closes the current connection and forgets it. Errors while closing
	 * are logged, not thrown.
	 */
	public void closeConnection()
	{
		if (logger.isTraceEnabled()) { logger.trace("closeConnection"); }

   		try
   		{
 			if( mConn != null )
			{
				// The duration is read before close so it survives the connection.
				if (mConn instanceof com.garderen.dbms.SpyConnection)
					dbDuration = ((com.garderen.dbms.SpyConnection)mConn).getDbDuration();
 				
				if (logger.isTraceEnabled()) { logger.trace("close jdbc connection=" + mConn); }
   				mConn.close();
			}
   		}
   		catch( SQLException ex ) {
   			if (logger.isErrorEnabled()) {
	   			MsgObject mo = SDbmsMsg.getMsgObject( "1" );
	   			logger.error(mo, ex);
   			}
   		}
   		finally
   		{
   			// Clears the connection even when close throws.
   			mConn = null;
   		}
	}
	
	public void resetDbDuration() {
		dbDuration = 0;
		// Resets both the saved copy and the live SpyConnection counter.
		if (mConn instanceof com.garderen.dbms.SpyConnection)
			((com.garderen.dbms.SpyConnection)mConn).resetDbDuration();
	}
	
	public long getDbDuration() {
		// While a SpyConnection is held, its live count refreshes the saved copy; after a close or
		// forget, the last saved value is returned.
		if (mConn instanceof com.garderen.dbms.SpyConnection)
			dbDuration = ((com.garderen.dbms.SpyConnection)mConn).getDbDuration();
		return dbDuration;
	}
	
	public void setReadOnly(boolean readOnly) throws SQLException {
		// Requires an open connection.
		mConn.setReadOnly(readOnly);
	}

	public String getDefaultSchema() throws SQLException { 
	    Dbms dbms = getDbms(); 
	    Connection conn = getConnection();
	    Statement  stmt = null;
	    ResultSet  rs   = null;
	    try {
	        stmt = conn.createStatement();
	        // For DB2 this runs "select CURRENT SCHEMA  from sysibm.sysdummy1 ", which yields one
	        // row with one column.
	        rs   = stmt.executeQuery("select " + dbms.getDefaultSchema() + " " + dbms.getDummyFrom());
	        rs.next();
	        return rs.getString(1); 
	    } finally {
	        // Result set and statement are closed separately, each with its own swallowed failure,
	        // so one failed close does not skip the other.
	        if (rs != null) {
	            try {
	                rs.close();
	            } catch (Exception ex) {}
	        }
	        if (stmt != null) {
	            try {
	                stmt.close();
	            } catch (Exception ex) {}
	        }
	    }
	}

}
