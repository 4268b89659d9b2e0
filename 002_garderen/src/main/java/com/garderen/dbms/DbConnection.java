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
 *  A simple layer on top of Connection.  DbConnection keeps a private reference
 *  to a standard JDBC connection.
 *
 * <br>Warning: the Dbms reference is held in a static variable.
 *  As such the class is not thread safe.
 *
 */
public class DbConnection
{              
    private static final ContextLogger logger = LoggingManager.getContextLogger(DbConnection.class);

    /**
     * This field is static, so it is shared by every DbConnection. The first getDbms call fixes
     * the dialect for all instances until forgetDbms clears it.
     */
    protected static Dbms mDbms = null;
    protected Connection mConn = null;
    /**
     * Holds the last duration read from the SpyConnection, so the value survives forgetConnection
     * and closeConnection.
     */
    private long dbDuration;

   
    public DbConnection()
    {
    }
    /**
     * Open a new connection using the given driver with the given info
     *
     *
     * @param driverClass a String holding the classname of the driver, NULL
     * if it is expected to exist in the current class loader's path.
     * @param url a String holding the URL of the connection parameters
     * @param prop a Properties holding any additional connection parameters.
     * @exception SQLException if the connection was not successful.
     */
    public void connect(String driverClass, String url, Properties prop) throws SQLException
    {
        try
        {
            // Failures loading the driver class, including a null class name, are ignored.
            // getConnection then fails if no registered driver accepts the url.
            Class.forName(driverClass).newInstance();
        }
        catch (Exception ex)
        {
        }

        Connection conn = DriverManager.getConnection(url, prop);
        // Every connection opened here is wrapped so that time spent in the database can be
        // measured.
        mConn   = new SpyConnection(conn);

        if (logger.isTraceEnabled())
            logger.trace("open jdbc connection="+mConn +", with auto commit="+mConn.getAutoCommit());
    }

    /**
     * Open a new connection using the given datasource
     *
     * @param dataSrc a DataSource to use for the connection
     * @param user User name to use for connection
     * @param pw Password to use for connection
     * @exception SQLException
     */
    public void connect(DataSource dataSrc, String user, String pw) throws SQLException
    {
        Connection conn = dataSrc.getConnection(user, pw);
        mConn   = new SpyConnection(conn);

        if (logger.isTraceEnabled())
            logger.trace("open SpyConnection using passed DataSource="+mConn + ", with auto commit="+mConn.getAutoCommit());
    }

    /**
     * Connect the DbConnection to the given JDBC connection.
     *
     *
     * @param conn a Connection to use for database inquiries.
     * @exception SQLException if the connection could not be queried.
     */    
    public void connect(Connection conn) throws SQLException
    {
        // A connection that is already a SpyConnection is kept as is, so it is never wrapped
        // twice.
        if( !(conn instanceof SpyConnection))
        {
            mConn = new SpyConnection(conn);

            if (logger.isTraceEnabled())
                logger.trace("open SpyConnection using passed Connection="+mConn + ", with auto commit="+mConn.getAutoCommit());
        }
        else
            mConn = conn;

    }

    /**
     * Get a DBMS specific object reference for thie DBMS connection
     *
     * @return Dbms instance for the connection
     */    
    public Dbms getDbms() throws SQLException
    {
        // Looked up from mConn on the first call, which needs an open connection. Later calls
        // return the cached dialect even for a different connection.
        if (mDbms == null) 
        {
            if (logger.isTraceEnabled())
                logger.trace("Looking up Dbms driver for connection " + mConn);
            mDbms = DbmsMap.lookupDriver(mConn);
        }
    
        return mDbms;
    }

    /**
     *  Forget the last return DBMS.  This is used by the higher levels to
     *  force reconnection to different databases
     */
    public void forgetDbms()
    {
        mDbms = null;
    }

    /**
     *  Get the JDBC connection that represents this connection.
     *
     * @return Connection to be used for database activities
     */
    public Connection getConnection() throws SQLException
    {
        return mConn;
    }
    
    
    /**
     * Drops the reference without closing it. The caller stays responsible for closing the
     * underlying connection.
     */
    public void forgetConnection()
    {
        // Keep the last measured duration before dropping the connection.
        if ( mConn != null && mConn instanceof SpyConnection)
        {
            dbDuration = ((SpyConnection)mConn).getDbDuration();
        }
        mConn = null;
    }

    /**
     *  Close the internal JDBC connection, if active.
     */
    public void closeConnection()
    {   if(logger.isTraceEnabled())
        logger.trace("closeConnection");
        try
        {
            // A close failure is logged, not thrown. mConn is cleared in the finally block either
            // way.
            if (mConn != null)
            {
                if ( mConn instanceof SpyConnection)
                {
                    dbDuration = ((SpyConnection)mConn).getDbDuration();
                }
                if(logger.isTraceEnabled())
                    logger.trace("close jdbc connection="+mConn);
                mConn.close();
            }
        }
        catch (SQLException ex)
        {
           if (logger.isErrorEnabled())
           {
                MsgObject mo = SDbmsMsg.getMsgObject("1");
                logger.error(mo, ex);
           }
        }
        finally
        {
            mConn = null;
        }
    }
    

    /**
     * Set the transaction isolation level.
     *
     * @param level int representing isolation level
     * @exception SQLException
     */
    public void setTransactionIsolation(int level) throws SQLException
    {
        // Changes nothing when the level is unsupported or already set. Auto-commit is turned off
        // only when the level actually changes.
        if (mConn.getMetaData().supportsTransactionIsolationLevel(level) &&
            mConn.getTransactionIsolation() != level)
        {
            mConn.setTransactionIsolation(level);

            //  Make sure we have transaction based statements
            mConn.setAutoCommit(false);
        }
    }

    public void resetTransactionIsolation(int level) throws SQLException
    {    
        if (mConn.getMetaData().supportsTransactionIsolationLevel(level) &&
            mConn.getTransactionIsolation() != level)
        {        	
            // Commits before and after the change so that no open transaction spans the switch.
            // Afterwards auto-commit is restored, undoing setTransactionIsolation.
            mConn.commit();
            mConn.setTransactionIsolation(level);
            mConn.commit();
            mConn.setAutoCommit(true);
        }
    }

    /*
     *  Database time monitoring, passed on to the SpyConnection
     */

    /**
     * Reset the monitoring for this connection. If there is no valid connection or the
     * given connection is not created with monitoring enabled does nothing.
     */
    public void resetDbDuration()
    {
        // The local value is cleared even when there is no SpyConnection to reset.
        dbDuration = 0;
        if (mConn instanceof SpyConnection)
        {
            ((SpyConnection)mConn).resetDbDuration();
        }
    }

    /**
     * Get the amount of time spend in a connection. If there is no valid connection, or the
     * given connection is not created with monitoring enabled, returns the last available value.
     *
     * @return  The wall-clock time that was spent on the connection since it was opened
     * or the last call to resetDbDuration().
     */
    public long getDbDuration()
    {
        if (mConn instanceof SpyConnection)
        {
            dbDuration = ((SpyConnection)mConn).getDbDuration();
        }
        return dbDuration;
    }
    
    public void setReadOnly(boolean readOnly) throws SQLException
    {
        mConn.setReadOnly(readOnly);
    }

    // Get the CURRENT SCHEMA or the USER from oracle 
    // for the connection
    public String getDefaultSchema() throws SQLException
    {
    	Dbms dbms = getDbms();
    	Connection conn = getConnection();
    	Statement stmt = null;
    	ResultSet rs = null;
    	try
    	{
    		stmt = conn.createStatement();
    		// For DB2 this runs "select CURRENT SCHEMA  from sysibm.sysdummy1 ". The query is
    		// expected to return exactly one row.
    		rs = stmt.executeQuery("select " + dbms.getDefaultSchema() + " " + dbms.getDummyFrom());
    		rs.next();
    		return rs.getString(1);
    	}
    	finally
    	{
    		if (rs != null)
    		{
    			try { rs.close(); } catch (Exception ex) {}
    		}

    		if (stmt != null)
    		{
    			try { stmt.close(); } catch (Exception ex) {}
    		}
    	}
    }
}
