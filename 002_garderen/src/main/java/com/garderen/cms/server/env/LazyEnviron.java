/*
 * Defers opening the database connection until getDbConnection is first called, then stores it in
 * the inherited slot so later calls reuse it. A failed connect throws a DB_ERROR runtime
 * exception, and closing does nothing when no connection was ever opened.
 */
package com.garderen.cms.server.env;

import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSRuntimeException;
import com.garderen.dbms.DbConnection;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

public class LazyEnviron
	extends Environ
{
	public LazyEnviron()
	{
        setDbConnection(null);
	}
		
    public DbConnection getDbConnection()
	{		
        DbConnection connection = super.getDbConnection();
		if (connection == null)
		{
			try
			{
				connection = new DbConnection();
				connection.connect(ConfigUtil.getASConnection());
				
                setDbConnection(connection);
			}
			catch (Exception ex)
			{				
				MsgObject msg = SEnvMsg.getMsgObject("13");
				
				throw CMSRuntimeException.getOne(CMSErrorCode.DB_ERROR, this, msg, ex);
			}
		}
		
		return connection;
	}
    
    protected void _closeConnection() throws SQLException
    {
        // Reads the superclass slot directly, because calling this class's getDbConnection here
        // would open a connection just to close it.
        if (super.getDbConnection() == null)
        {
            return;
        }
        
        this.getDbConnection().closeConnection();
    }

}
