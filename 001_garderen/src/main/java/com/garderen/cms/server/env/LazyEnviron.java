/*
 * Defers opening the database connection until it is first needed. The constructor clears the
 * DbConnection made by the superclass and sets TX_SUPPORTS. getDbConnection then creates and
 * connects one from ConfigUtil.getASConnection when none is held. Any Environ method that goes
 * through getDbConnection, such as getDbDuration, opens that connection.
 */
package com.garderen.cms.server.env;

import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSRuntimeException;
import com.garderen.dbms.DbConnection;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

/**
 * <p>
 *  <b>Notes:</b><br>
 *  Environment whose database connection is opened on first use.
 * </p>
 *
 */
public class LazyEnviron extends Environ
{
        public LazyEnviron()
        {
                super();
                // Null marks the connection as not yet opened for the getDbConnection override
                // below.
                setDbConnection(null);
                setTransactionAttribute(TX_SUPPORTS);
        }

        /**
         * Opens the database connection on first access.
         * @return com.garderen.dbms.DbConnection
         */
        @Override
        public DbConnection getDbConnection ()
        {
                DbConnection dbConnection = super.getDbConnection();
                if (dbConnection == null)
                {
                        try
                        {
                                dbConnection = new DbConnection();
                                dbConnection.connect(ConfigUtil.getASConnection());
                                this.setDbConnection( dbConnection );
                        }
                        catch (Exception e)
                        {
                                MsgObject msg = SEnvMsg.getMsgObject(SEnvMsg.ERR_OPEN_CONNECTION);
                                // Any failure while opening becomes an unchecked
                                // CMSRuntimeException with DB_ERROR; nothing is bound, so the next
                                // call tries again.
                                throw CMSRuntimeException.getOne(CMSErrorCode.DB_ERROR,this, msg, e);
                        }
                }
                return dbConnection;
        }

        @Override
        protected void _closeConnection() throws SQLException
        {
                // Checks the superclass field directly so that closing an environment that never
                // connected does not open a connection just to close it.
                if (super.getDbConnection() == null) return;
                this.getDbConnection().closeConnection();
        }
}
