/*
 * Shared base for deployment handlers that write to a database through a named connection pool.
 * initialize sets up ConfigUtil from the deployment's app-services configuration, and
 * initializeConnectionPool then creates or reuses the pool and resolves mDbms from a live
 * connection. Subclasses borrow connections with getConnection, which turns auto-commit off, and
 * hand them back with putConnection, which may restore auto-commit before closing. The static
 * commit and rollback helpers act only on connections outside auto-commit mode, so callers end
 * each transaction explicitly.
 */
package com.garderen.cms.endpoints.vctd;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.DbmsMap;
import com.garderen.dbms.SpyConnection;
import com.garderen.dbms.VgnConnectionPool;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

public abstract class ConnectionPoolHandlerBase extends DeploymentHandlerBase {
    /**
     * One static monitor, so every instance of every subclass shares the same lock object.
     */
    protected static Object lock = new Object();
    /**
     * Database driver descriptor looked up from a real connection in initializeConnectionPool;
     * stays null until that runs.
     */
    protected Dbms mDbms = null;
    /**
     * Nothing in this class assigns it; getConnection passes it to ConfigUtil to choose the pool,
     * and initializeConnectionPool looks the pool up by it.
     */
    protected String mResourceAlias = null;

    /**
     * Fallback sizes applied in initializeConnectionPool when the requested sizes are zero,
     * negative or inconsistent.
     */
    private static int DEFAULT_INITIAL_POOL_SIZE = 1;
    private static int DEFAULT_MAX_POOL_SIZE = 4;    
    private static ContextLogger logger = LoggingManager.getContextLogger(ConnectionPoolHandlerBase.class);   

    /** Called after the Deployment Handler is constructed. Allows for initialization
     * of anything that needs to be setup before the actual deployment. 
     */
    @Override
    public boolean initialize(IDeployerConfig config, 
                              IHandlerComponent handler, 
                              IUpdateMonitors updMonitors) {
        // Keeps the base class result and only lowers it to false when the configuration lookup
        // below fails.
        boolean result = super.initialize(config, handler, updMonitors);          

        try {
            // Walks from the deployer's config to its CDS component and then to the app-services
            // component, whose config id ConfigUtil needs.
            final DAComponent daComp = new DAComponent(config.getConfigId(), config.getIConfigSpace());
            final CDSComponent cdsComp = daComp.getCDSComponent();
            if(logger.isDebugEnabled()) {
                logger.debug("CDSComponent : " + cdsComp);
            }
            final AppSvcsComponent as = AppSvcsComponent.getAppSvcsComponent(cdsComp);
            if(logger.isDebugEnabled()) {
                logger.debug("AppSvcsComponent : " + as);
            }
            // getConnection later asks ConfigUtil for connections, so this setup has to happen
            // before any pool use.
            ConfigUtil.initialize(config.getConfigFile(), as.getConfigId());  
        } catch(ConfigException e) {
            // The failure is only logged at debug level; callers learn of it through the false
            // return.
            logger.debug("ConnectionPoolHandlerBase failed to initialize ConfigUtil", e);
            result = false;
        }
        return result;
    }

    /** Initializes the connection pool. A pool of connections is initialized and
     * held for later use.
     */
    public void initializeConnectionPool(String aliasName, 
                                            int initialSize, 
                                            int maxSize,
                                            String dbURL,
                                            Properties connProperties,
                                            int idleTimeout,
                                            String validationQuery)
            throws java.sql.SQLException, com.garderen.util.VgnException {
        // An existing pool is reused as it is, so the sizes, URL and properties passed here apply
        // only when no pool is found.
        VgnConnectionPool vcp = VgnConnectionPool.getInstance(mResourceAlias);
        // Create the connection pool if this is the first time.
        if (vcp != null) {
            if (logger.isDebugEnabled()) {
                MsgObject msgObject = VctdMsg.getMsgObject(
                    "192",
                    aliasName);
                logger.debug(msgObject);
            }
        } else {
            if (logger.isDebugEnabled()) {
                MsgObject msgObject = VctdMsg.getMsgObject(
                    "189",
                    aliasName,
                    Integer.toString(initialSize),
                    Integer.toString(maxSize));
                logger.debug(msgObject);
            }
            // Example: initialSize 0 and maxSize 0 become 1 and 4; initialSize 6 with maxSize 2
            // becomes 6 and 6, so the maximum never falls below the initial size.
            if (initialSize <= 0) {
                initialSize = DEFAULT_INITIAL_POOL_SIZE;
            }
            if (maxSize < initialSize) {
                maxSize = (initialSize > DEFAULT_MAX_POOL_SIZE ? initialSize : DEFAULT_MAX_POOL_SIZE);
            }

            // Creation takes the normalized maxSize; initialSize is not passed and is honored
            // instead by the warm-up loop below.
            VgnConnectionPool.create(aliasName, 
                                        dbURL, 
                                        connProperties, 
                                        maxSize, 
                                        idleTimeout, 
                                        -1, 
                                        validationQuery, 
                                        null, 
                                        null);

            // Allocate all the initial connections.
            Connection[] initialConnections = new Connection[initialSize];
            // Holding all initialSize connections at the same time makes the pool open that many
            // before any is returned.
            try {
                for (int i = 0; i < initialSize; ++i) {
                    initialConnections[i] = getConnection();
                }
            } finally {
                // Release all the initial connections.
                for (int i = 0; i < initialSize; ++i) {
                    // The finally returns whatever was borrowed even if a later borrow throws;
                    // unfilled slots are null, which putConnection skips.
                    putConnection(initialConnections[i]);
                }
            }

            if (logger.isDebugEnabled()) {
                MsgObject msgObject = VctdMsg.getMsgObject("191");
                logger.debug(msgObject);
            }
        }

        // For the global variable mDbms...
        if (mDbms == null) {
            // mDbms is resolved once, from the first connection, so later calls skip this round
            // trip.
            Connection conn = getConnection();
            try {
                mDbms = DbmsMap.lookupDriver(conn);
            } finally {
                putConnection(conn);
            }
        }
    }

    /**
     * Called sometime after the 'deploy()' method is called. Allows for
     * cleanup of any state that was setup during deployment.
     **/
    @Override
    public void cleanup() {
        // Leaves connection pool alone. Needs to reuse it.
    }

    /** Gets a pooled connection. In the case of an exception, it is logged.
     * Moreover, an exception is thrown. However, if there is no exception
     * thrown, then the connection that is returned will be non-null.
     * @return Pooled connection.
     */
    protected Connection getConnection() throws com.garderen.util.VgnException {
        // Auto-commit is switched off so the caller's statements stay in one transaction until
        // commit or rollback.
        Connection conn = ConfigUtil.getConnection(mResourceAlias);
        try {
            if (conn.getAutoCommit()) {
                conn.setAutoCommit(false);
            }
        } catch (SQLException se) {
            MsgObject msgObject = VctdMsg.getMsgObject(
                    "280",
                    se.getMessage());
            logger.error(msgObject, se);
            // The connection goes back to the pool before the error is raised, so a failed borrow
            // does not keep it out.
            putConnection(conn);

            throw CMSException.getOne(
                    CMSErrorCode.INVALID_STATE,
                    this,
                    msgObject,
                    se);
        }
        return conn;
    }

    /** Puts back a pooled connection. If the conn variable is non-null,
     * then the connection is placed back in the pool. In the case of an
     * exception, it is logged.
     * @param conn Connecion to be placed back in the pool.
     */
    protected void putConnection(Connection conn) {
        if (logger.isTraceEnabled()) {
            MsgObject msgObject = VctdMsg.getMsgObject(
                    "200",
                    mResourceAlias);
            logger.trace(msgObject);
        }

        try {
            if (conn != null) {
                // Only a SpyConnection reports its auto-commit default; when that default is true
                // and the borrower left auto-commit off, it is restored so the next borrower sees
                // the default.
                if (conn instanceof SpyConnection) {
                    SpyConnection spyConnection = SpyConnection.class.cast(conn);
                    if (Boolean.TRUE.equals(spyConnection.getAutoCommitDefault())
                            && !conn.getAutoCommit()) {
                        try {
                            conn.setAutoCommit(true);
                        } catch (SQLException se) {
                            if (logger.isTraceEnabled()) {
                                logger.debug("unable to reset autocommit", se);
                            }
                        }
                    }
                }
                conn.close();
            }
        } catch (SQLException sqle) {
            if (logger.isDebugEnabled()) {
                logger.debug("Unexpected exception in putConnection: ", sqle);
            }
        }
    }

    /**
     * The old connection is returned first and a new one is borrowed with auto-commit off; if the
     * borrow throws, the caller holds no connection.
     */
    protected Connection resetConnection(Connection conn)
        throws com.garderen.util.VgnException {

        putConnection(conn);
        return getConnection();
    }

    /**
     * Logs under key, or under keyFailedRollback with both stack traces when e is a CMSException
     * carrying a cause, then rolls back; a failed rollback is logged, never rethrown.
     */
    protected static void rollbackException(Connection conn, Exception e, String key, String keyFailedRollback) {
        if (logger.isDebugEnabled()) {
            logger.debug("rollbackException()");
        }

        CMSException ce = null;
        Throwable cbex = null;

        if (e instanceof CMSException) {
            ce = (CMSException) e;
            cbex = ce.getCausedByException();
        }

        MsgObject mo;

        if (cbex != null) {
            Object[] args = { e.getMessage(), DAUtil.stackTrace(e), cbex.getMessage(), DAUtil.stackTrace(cbex) };
            mo = VctdMsg.getMsgObject(keyFailedRollback, args);
            logger.error(mo);
        } else {
            mo = VctdMsg.getMsgObject(key, e.getMessage(), DAUtil.stackTrace(e));
            logger.error(mo);
        }

        try {
            rollback(conn);
        } catch (SQLException x) {
            mo = VctdMsg.getMsgObject(
                    "132",
                    x.getMessage(),
                    DAUtil.stackTrace(x));
            logger.error(mo, x);
        }
    }

    /**
     * Logs e under the given message key, then rolls back; a rollback failure is logged and
     * swallowed so the caller's own error handling still runs.
     */
    protected static void rollbackSQLException(Connection conn, SQLException e, String key) {
        if (logger.isDebugEnabled()) {
            logger.debug("rollbackSQLException()");
        }

        MsgObject mo = VctdMsg.getMsgObject(key, e.getMessage(), DAUtil.stackTrace(e));
        logger.error(mo);

        try {
            rollback(conn);
        } catch (SQLException x) {
            mo = VctdMsg.getMsgObject(
                    "11",
                    x.getMessage(),
                    DAUtil.stackTrace(x));
            logger.error(mo, x);
        }
    }

    /**
     * Does nothing for a null connection or one in auto-commit mode, where there is no open
     * transaction to commit.
     */
    protected static void commit(Connection conn) throws SQLException {
        if (conn == null) {
            return;
        }
        if (!conn.getAutoCommit()) {
            conn.commit();
        }
    }

    /**
     * Same guards as commit: null or auto-commit connections are left alone.
     */
    protected static void rollback(Connection conn) throws SQLException {
        if (conn == null) {
            return;
        }
        if (!conn.getAutoCommit()) {
            conn.rollback();
        }
    }
}
