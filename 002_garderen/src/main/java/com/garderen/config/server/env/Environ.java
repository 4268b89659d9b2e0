/*
 * Supplies JDBC connections to a single DbConnection holder. The connections come from a data
 * source that is looked up once through JNDI and cached in a static field, and a new one is opened
 * whenever the held connection is missing or closed. Once per class, it also resolves the
 * application-server specifics from an environment entry.
 */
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

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class Environ extends EnvironBase {
    private static final ContextLogger logger = LoggingManager.getContextLogger(Environ.class);
    private static transient IAppServerSpecifics s_appServerSpecifics = null;
    /**
     * Shared by every instance once the first lookup succeeds, so later calls skip JNDI.
     */
    protected static DataSource mDataSource;
    protected DbConnection mConn = null;
    public Environ() {
        mConn = new DbConnection();
    }

    /**
     * Hands an externally supplied connection to the holder, so getConnection reuses it for as
     * long as it stays open.
     */
    public void initOther(Connection conn) throws SQLException {
        mConn.connect(conn);
    }

    public Dbms getDbms() throws SQLException {
        // Opening a connection first ensures the holder has a live connection from which the DBMS
        // is read.
        getConnection();
        return (mConn.getDbms());
    }

    private DataSource getDataSource() throws SQLException {
        if (mDataSource == null) {
            try {
                InitialContext ctx = new InitialContext();
                mDataSource =
                        (DataSource)ctx.lookup("java:comp/env/jdbc/VgnNonTxDataSource");
            } catch (NamingException ne) {
                ne.printStackTrace();
                // Naming failures reach callers as an SQLException that carries only the message.
                throw new SQLException(ne.getMessage());
            }
            if (mDataSource == null) {
                throw new SQLException("Can't obtain jdbc/VgnNonTxDataSource");
            }
        }
        return mDataSource;
    }

    public Connection getConnection() throws SQLException {
        Connection result = mConn.getConnection();
        // A connection closed elsewhere is replaced rather than returned. The new one is wrapped
        // in SpyConnection and registered with the holder so later calls reuse it.
        if (result == null || result.isClosed()) {
            Connection conn = getDataSource().getConnection();
            result = new SpyConnection(conn);
            if (logger.isDebugEnabled()) {
                logger.debug("open jdbc connection=" + result +
                             ", with auto commit=" + result.getAutoCommit());
            }
            mConn.connect(result);
        }
        return result;
    }

    public DbConnection getDbConnection() {
        return mConn;
    }

    public void closeConnection() {
        mConn.closeConnection();
    }

    public static IAppServerSpecifics getAppServerSpecifics() {
        if (s_appServerSpecifics == null) {
            String appserver = null;
            try {
                InitialContext ic = new InitialContext();
                appserver =
                        (String)ic.lookup(VgnCommonResources.getAppServerTypeEnvironmentEntry().getENCLookupName());
            } catch (Throwable t) {
                logger.debugInfo("default to WEBLOGIC");
                appserver = "WEBLOGIC";
            }

            // The type is upper-cased before it reaches the factory. A null lookup result leaves
            // the factory's current type untouched, and the resolved specifics are cached for all
            // later calls.
            if (appserver != null) {
                AppServerSpecificsFactory.setAppServerType(appserver.toUpperCase());
            }
            s_appServerSpecifics = AppServerSpecificsFactory.getAppServerSpecifics();
        }
        return s_appServerSpecifics;
    }
}
