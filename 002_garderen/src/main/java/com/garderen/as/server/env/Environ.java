/*
 * Holds one DbConnection and exposes its JDBC connection and Dbms; a caller attaches an existing
 * Connection to it through initOther.
 */
package com.garderen.as.server.env;

import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.SQLException;

public class Environ extends EnvironBase
{

    public Environ()
    {
        mConn = null;
        mConn = new DbConnection();
    }

    public void initOther(Connection conn)
        throws SQLException
    {
        mConn.connect(conn);
    }

    public Dbms getDbms()
        throws SQLException
    {
        // Reading the connection first lets any SQLException from it surface before the Dbms is
        // returned.
        getConnection();
        return mConn.getDbms();
    }

    public Connection getConnection()
        throws SQLException
    {
        Connection result = mConn.getConnection();
        return result;
    }

    public DbConnection getDbConnection()
    {
        return mConn;
    }

    public void closeConnection()
    {
        // Errors on close are swallowed so callers need not handle SQLException; _closeConnection
        // still throws them.
        try
        {
            _closeConnection();
        }
        catch(SQLException ex) { }
    }

    protected void _closeConnection()
        throws SQLException
    {
        if(mConn == null)
        {
            return;
        } else
        {
            mConn.closeConnection();
            return;
        }
    }

    protected DbConnection mConn;
}
