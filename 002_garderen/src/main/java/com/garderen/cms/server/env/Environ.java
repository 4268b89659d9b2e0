/*
 * Carries per-request server state: the EJB context, a DbConnection wrapper around the current
 * JDBC connection, a locale, and a transaction attribute (the TX_* codes) with an in-transaction
 * flag. getConnection uses that attribute to choose between the transactional (2PC) and
 * non-transactional (1PC) data source. It wraps the new connection in a SpyConnection and binds it
 * to the DbConnection, so later calls reuse it until closeConnection. Data sources, JMS connection
 * factories and external data sources are looked up through JNDI on first use and cached in static
 * fields shared by every instance. setWeakTransactionIsolation can swap in a non-transactional
 * connection, and resetWeakTransactionIsolation or closeConnection restores the saved one.
 */
package com.garderen.cms.server.env;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.appservers.IAppServerSpecifics;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.env.as.AS;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.dbms.SpyConnection;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Environ is a standard CMS class that each server-side object has. It
 * helps convey information about the request we're currently processing, and
 * has reference to EJBContext, and authorization role.
 */
public class Environ extends EnvironBase
{
    private static final ContextLogger logger = LoggingManager
            .getContextLogger(Environ.class);
    /**
     * Static caches filled lazily by getDataSource and getNonTxDataSource and shared by all
     * instances; resetDataSource clears only the transactional one.
     */
    protected static javax.sql.DataSource mDataSource;
    protected static javax.sql.DataSource mNonTxDataSource;
    /**
     * Null until initEJB. setRollbackOnly, getRollbackOnly and getPrimaryKey check for null;
     * getUser instead catches the resulting exception and returns null.
     */
    protected javax.ejb.EJBContext mEJBContext = null;
    /**
     * Each constructor installs a fresh wrapper. It holds the connection opened by getConnection
     * until closeConnection.
     */
    private DbConnection _dbConnection = null;

    @Override
    public DbConnection getDbConnection() {
        return _dbConnection;
    }

    /**
     * Replaces the wrapper reference only; the previous wrapper and any connection it holds are
     * not closed here.
     */
    public void setDbConnection(DbConnection dbConnection) {
        _dbConnection = dbConnection;
    }

    protected Locale mLocale = null;
    /**
     * Recorded by setWeakTransactionIsolation from the driver metadata. While false,
     * resetWeakTransactionIsolation returns without doing anything.
     */
    private boolean mSupportsWeakTransactionIsolation = false;
    /**
     * Non-null only while weak isolation is active inside a transaction, where it holds the
     * displaced transactional connection. It also guards against setting weak isolation twice.
     */
    private Connection mSavedTxConn = null;

    // Connection factory references
    private static javax.jms.TopicConnectionFactory mXATopicConnectionFactory;
    /**
     * Like the XA topic factory above, these are static and filled on first use by their getters;
     * nothing in this class clears them.
     */
    private static javax.jms.TopicConnectionFactory mNonXATopicConnectionFactory;
    private static javax.jms.QueueConnectionFactory mXAQueueConnectionFactory;
    private static javax.jms.QueueConnectionFactory mNonXAQueueConnectionFactory;

    /**
     * Default constructor.
     */
    public Environ()
    {
        super();
        // The new Environ has no connection, and its transaction attribute stays TX_UNKNOWN until
        // one of the setters is called.
        setDbConnection(new DbConnection());
    }

    /**
     * Constructor that uses the given jdbc connection.
     */
    public Environ(Connection conn) throws SQLException
    {
        super();
        setDbConnection(new DbConnection());
        // Hands the given connection to the DbConnection, so getConnection can use it instead of
        // opening one from a data source.
        initOther(conn);
    }

    /**
     * Returns a new LazyEnviron.
     */
    public static Environ getASInstance()
    {
        return new LazyEnviron();
    }

    /**
     * Initialize this Environ with an EJBContext.
     */
    public void initEJB(javax.ejb.EJBContext ctx)
    {
        // Stores the context only; it neither changes the transaction attribute nor the
        // in-transaction flag.
        mEJBContext = ctx;
    }

    @Override
    public void initOther(Connection conn) throws SQLException
    {
        getDbConnection().connect(conn);
    }

    @Override
    public Dbms getDbms() throws SQLException
    {
        // this will cause dbms set in common
        getConnection();
        // The connection returned above is discarded; the call only makes sure a connection is
        // open and bound first. Like getConnection, it throws a RuntimeException while the
        // attribute is TX_UNKNOWN.
        return getDbConnection().getDbms();
    }

    protected javax.sql.DataSource getDataSource() throws SQLException
    {
        // The name comes from the product configuration and is resolved under java:comp/env by
        // lookup. Lookup errors come back as null and are turned into an SQLException here, so a
        // failed lookup is retried on the next call.
        if (mDataSource == null)
        {
            String dsName = CMSProduct.getTxDataSource().getRefName();
            mDataSource = (javax.sql.DataSource) lookup(dsName);
            if (mDataSource == null)
                throw new SQLException("Can't obtain " + dsName);
        }
        return mDataSource;
    }

    protected javax.sql.DataSource getNonTxDataSource() throws SQLException
    {
        if (mNonTxDataSource == null)
        {
            String dsName = CMSProduct.getNonTxDataSource().getRefName();
            mNonTxDataSource = (javax.sql.DataSource) lookup(dsName);
            if (mNonTxDataSource == null)
                throw new SQLException("Can't obtain " + dsName);
        }
        return mNonTxDataSource;
    }

    /**
     * The next getDataSource call performs a fresh JNDI lookup. The non-transactional source and
     * the JMS factories stay cached.
     */
    public void resetDataSource()
    {
        mDataSource = null;
    }

    /*
     * Returns a non-transactional connection to the JDBC datasource.
     */
    public Connection getNonTxConnection() throws SQLException, CMSException
    {
        // getnontxdatasource throws a sqle if null
        Connection result = null;
        // This connection is not bound to the DbConnection, so closeConnection will not close it.
        // The caller owns it and can release it with closeNonTxConnection.
        result = new SpyConnection(getNonTxDataSource().getConnection());
        if (logger.isDebugEnabled())
        {
            logger.debug("open nontx jdbc connection=" + result
                    + ", with auto commit=" + result.getAutoCommit()
                    + ", isolation level=" + result.getTransactionIsolation());
        }
        return result;
    }

    /**
     * Marks the container transaction for rollback when the transaction
     * attribute runs inside a transaction.
     */
    public void setRollbackOnly()
    {
        if (logger.isDebugEnabled())
            logger.debug("setRollbackOnly()");
        // Only REQUIRED, REQUIRES_NEW and MANDATORY, or SUPPORTS while a transaction was detected,
        // reach the context. For example, an Environ set to NOT_SUPPORTED (1) only logs "not
        // applicable" and returns.
        if ((mTransaction == TX_REQUIRED)
                || (mTransaction == TX_MANDATORY) ||
                (mTransaction == TX_REQUIRES_NEW) ||
                // supports works as long as it is inside a transaction
                (mTransaction == TX_SUPPORTS && mInTransaction))
        {
            if (mEJBContext == null)
            {
                if (logger.isDebugEnabled())
                    logger.debug("setRollbackOnly : mEJBContext null");
                return;
            }
            // EJBContext.setRollbackOnly throws IllegalStateException when no transaction is
            // active. That case is only logged, so callers never see it.
            try
            {
                mEJBContext.setRollbackOnly();
            } catch (IllegalStateException ex)
            {
                if (logger.isDebugEnabled())
                    logger.debug("setRollbackOnly : IllegalStateException: ", ex);
            }
        } else
        {
            if (logger.isDebugEnabled())
                logger.debug("setRollbackOnly : mTransaction (" + mTransaction
                        + ") not appplicable");
        }
    }

    /**
     * Returns false when no context is bound. The transaction attribute is not checked, so an
     * IllegalStateException from the context outside a transaction is not caught here.
     */
    public boolean getRollbackOnly()
    {
        if (mEJBContext == null)
        {
            if (logger.isDebugEnabled())
                logger.debug("   mEJBContext was null!");
            return false;
        }

        return mEJBContext.getRollbackOnly();
    }

    /**
     * Returns the current connection, opening one from the transactional or
     * non-transactional datasource according to the transaction attribute.
     */
    @Override
    public Connection getConnection() throws SQLException
    {
        // An already bound connection is reused without any data source lookup; only the
        // autocommit check below still applies to it.
        Connection result = getDbConnection().getConnection();

        if (result == null)
        {
            if (logger.isDebugEnabled())
            {
                // This switch only logs the attribute; the choice of data source is made below.
                switch (mTransaction)
                {
                case TX_UNKNOWN:
                    logger.debug("Transaction type is unknown");
                    break;
                case TX_NOT_SUPPORTED:
                    logger.debug("Transaction type is NotSupported");
                    break;
                case TX_REQUIRED:
                    logger.debug("Transaction type is Required");
                    break;
                case TX_REQUIRES_NEW:
                    logger.debug("Transaction type is RequiresNew");
                    break;
                case TX_MANDATORY:
                    logger.debug("Transaction type is Mandatory");
                    break;
                case TX_NEVER:
                    logger.debug("Transaction type is Never");
                    break;
                case TX_SUPPORTS:
                    logger.debug("Transaction type is Supports");
                    break;
                }
            }

            Connection conn;
            // TX_UNKNOWN (0) throws. SUPPORTS (6) follows the in-transaction flag. NOT_SUPPORTED
            // (1) and NEVER (5) use the non-transactional source. Every other value, including
            // ones outside 0 to 6, falls through to the transactional source. For example, after
            // setTransactionRequired the attribute is 2, which takes the last branch and calls
            // getDataSource.
            if (mTransaction == TX_UNKNOWN)
            {
                throw new RuntimeException(
                        "Environ object transaction context not set.");
            } else if (mTransaction == TX_SUPPORTS)
            {
                if (getInTransaction())
                {
                    if (logger.isDebugEnabled())
                        logger.debug("Using the 2PC connection (TX_SUPPORTS).");
                    conn = getDataSource().getConnection();
                } else
                {
                    if (logger.isDebugEnabled())
                        logger.debug("Using the 1PC connection (TX_SUPPORTS).");
                    conn = getNonTxDataSource().getConnection();
                }
            } else if (mTransaction == TX_NOT_SUPPORTED
                    || mTransaction == TX_NEVER)
            {
                if (logger.isDebugEnabled())
                    logger.debug("Using the 1PC connection.");
                conn = getNonTxDataSource().getConnection();
            } else
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("Using the 2PC connection.");
                }
                conn = getDataSource().getConnection();
            }
            // The wrapped connection is what gets bound and returned, so later callers and
            // closeConnection work on the SpyConnection rather than the raw driver connection.
            result = new SpyConnection(conn);
            if (logger.isDebugEnabled())
            {
                logger.debug("open jdbc connection=" + result
                        + ", with auto commit=" + result.getAutoCommit()
                        + ", isolation level="
                        + result.getTransactionIsolation() + ", drivername="
                        + result.getMetaData().getDriverName()
                        + ", driverversion="
                        + result.getMetaData().getDriverVersion()
                        + ", productversion="
                        + result.getMetaData().getDatabaseProductVersion());
            }
            // Debug-only dump of the current container transaction. Any exception is swallowed so
            // that logging can never make getConnection fail.
            if (logger.isDebugEnabled())
            {
                try
                {
                    javax.transaction.Transaction tx = AS.getTransaction();
                    if (tx != null)
                    {
                        logger.debug("Transaction = " + tx.toString()
                                + " State = " + tx.getStatus());
                    } else
                    {
                        logger.debug("Transaction = null");
                    }
                } catch (Exception ex)
                {
                }
            }
            getDbConnection().connect(result);
        }
        // This check runs for both new and reused connections: while a transaction is assumed,
        // autocommit is forced off before the connection is returned.
        if (mInTransaction && result.getAutoCommit())
        {
            // a connection used in a transaction context must not auto commit
            logger
                    .debug("WARNING: 2PC connection obtained with erroneous autocommit=true, asserting false");
            result.setAutoCommit(false);
        }
        return result;
    }

    /**
     * Delegates to the AS helper, which registers the synchronization with the current container
     * transaction.
     */
    public void addTransactionCallback(javax.transaction.Synchronization sync)
            throws CMSException
    {
        com.garderen.cms.server.env.as.AS.addTransactionCallback(sync);
    }

    /**
     * Weak isolation is undone first, which closes the non-transactional connection and rebinds
     * the saved transactional one. The close below then closes that restored connection. Every
     * SQLException is swallowed, so this method never reports a close failure.
     */
    @Override
    public void closeConnection()
    {
        // fix up the transaction isolation if we had weakned it
        if (mSavedTxConn != null)
        {
            try
            {
                resetWeakTransactionIsolation();
            } catch (SQLException ex)
            {
            }
        }
        try
        {
            _closeConnection();
        } catch (SQLException ex)
        {
        }
    }

    /**
     * Closes only the connection bound to the DbConnection; connections from getNonTxConnection or
     * external data sources are not touched.
     */
    protected void _closeConnection() throws SQLException
    {
        if (getDbConnection() == null)
            return;
        // close it
        getDbConnection().closeConnection();
    }

    /**
     * Intended for connections the caller owns, such as those from getNonTxConnection; a null
     * argument is ignored.
     */
    public void closeNonTxConnection(Connection conn) throws SQLException
    {
        if (conn == null)
            return;
        if (logger.isDebugEnabled())
            logger.debug("closing jdbc connection " + conn);
        conn.close();
    }

    /**
     * Static cache of external data sources keyed by JNDI name. Failed lookups are not stored, so
     * they are retried on the next request for that name.
     */
    private static Hashtable mExternalDatasources = new Hashtable();

    /**
     * Transaction attribute codes stored in mTransaction. The default is 0 (unknown), which
     * getConnection rejects.
     */
    public static final int TX_UNKNOWN = 0;
    public static final int TX_NOT_SUPPORTED = 1;
    public static final int TX_REQUIRED = 2;
    public static final int TX_REQUIRES_NEW = 3;
    public static final int TX_MANDATORY = 4;
    public static final int TX_NEVER = 5;
    public static final int TX_SUPPORTS = 6;

    /**
     * The name is looked up as given in the InitialContext, without the java:comp/env prefix. A
     * failed lookup returns null instead of throwing, and the caller owns and must close the
     * returned SpyConnection.
     */
    public static Connection getExternalDataSourceConnection(String name)
            throws SQLException
    {
        try
        {
            javax.sql.DataSource src = null;
            if (mExternalDatasources.containsKey(name))
            {
                src = (javax.sql.DataSource) mExternalDatasources.get(name);
            } else
            {
                src = (javax.sql.DataSource) lookupInInitialContext(name);
                if (src == null)
                    return null;
                mExternalDatasources.put(name, src);
            }
            Connection result = new SpyConnection(src.getConnection());
            if (logger.isDebugEnabled())
            {
                logger.debug("open external jdbc connection \"" + name + "\"="
                        + result + ", with auto commit="
                        + result.getAutoCommit() + ", isolation level="
                        + result.getTransactionIsolation());
                try
                {
                    javax.transaction.Transaction tx = AS.getTransaction();
                    if (tx != null)
                    {
                        logger.debug("Transaction = " + tx.toString()
                                + " State = " + tx.getStatus());
                    } else
                    {
                        logger.debug("Transaction = null");
                    }
                } catch (Exception ex)
                {
                }
            }
            return result;
        } catch (Throwable e)
        {
            throw e;
        }
    }

    /**
     * Creates a new InitialContext on every call. A NamingException is logged as an error and a
     * null result as a warning; either way the caller only receives null.
     */
    public static Object lookupInInitialContext(String name)
    {
        Object result = null;
        try
        {
            javax.naming.Context ctx = new javax.naming.InitialContext();
            result = ctx.lookup(name);
            if (result == null && logger.isWarnEnabled())
            {
                MsgObject msg = SEnvMsg.getMsgObject("8", name);
                logger.warn(msg);
            }
        } catch (javax.naming.NamingException ex)
        {
            MsgObject mo = SEnvMsg.getMsgObject("12",
                    "lookupInInitialContext(" + name + ")");
            logger.error(mo, ex);
        }
        return result;
    }

    /**
     * @return true if the system is EJB 1.1 compliant.
     */
    private static boolean isEJB11()
    {
        // Always returns true, so lookup always adds the component environment prefix.
        return true;
    }

    /**
     * Looks up things via the EJB environment context (java:comp/env).
     */
    public static Object lookup(String name)
    {
        // For example, lookup("jdbc/VgnDataSource") resolves "java:comp/env/jdbc/VgnDataSource",
        // the resource name declared on the message-driven bean.
        if (isEJB11())
        {
            name = "java:comp/env/" + name;
        }
        return lookupInInitialContext(name);
    }

    /**
     * Sets the underlying database transaction isolation for this Environ
     * object.
     *
     * @param level the transaction isolation to set
     * @throws SQLException if an error occurs
     */
    public void setTransactionIsolation(int level) throws SQLException
    {
        // Both isolation methods delegate to the DbConnection and act on whichever connection is
        // currently bound to it.
        getDbConnection().setTransactionIsolation(level);
    }

    /**
     * Resets the underlying database transaction isolation for this Environ
     * object.
     *
     * @param level the transaction isolation to reset to
     * @throws SQLException if an error occurs
     */
    public void resetTransactionIsolation(int level) throws SQLException
    {
        getDbConnection().resetTransactionIsolation(level);
    }

    /**
     * Set the weak transaction isolation level for a long running database
     * operation
     *
     * @exception CMSException if an error occurs
     */
    public void setWeakTransactionIsolation() throws SQLException, CMSException
    {
        Connection conn = null;
        Connection nonTxConn = null;

        // A saved connection means weak isolation is already active inside a transaction, so a
        // second call is refused.
        if (mSavedTxConn != null)
            throw new SQLException("Weak isolation level already set.");
        try
        {
            conn = getConnection();
            mSupportsWeakTransactionIsolation = conn.getMetaData()
                    .supportsTransactionIsolationLevel(
                            Connection.TRANSACTION_READ_UNCOMMITTED);
            // If the driver cannot do READ_UNCOMMITTED, nothing is changed and the flag stays
            // false, which makes the later reset a no-op.
            if (!mSupportsWeakTransactionIsolation)
                return;

            // if it is within a transaction, get a nontxconnection
            if (mInTransaction)
            {
                // save the txconnection
                mSavedTxConn = conn;
                // get the non-tx connection
                nonTxConn = getNonTxConnection();
                // use the nontx datasource from now on
                initOther(nonTxConn);
            }
            // change the isolation after switching to the non-tx connection
            setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
        } catch (Throwable t)
        {
            // cleanup
            if (mInTransaction)
            {
                // close the connection
                try
                {
                    // On any failure inside a transaction, the non-transactional connection is
                    // closed and the original transactional connection is rebound. The saved
                    // reference is then cleared so that a retry is not blocked by the guard above.
                    if (nonTxConn != null)
                        nonTxConn.close();
                } catch (Exception ignore)
                {
                }
                // restore the tx connection
                try
                {
                    if (mSavedTxConn != null)
                        initOther(mSavedTxConn);
                } catch (Exception ignore)
                {
                }
                mSavedTxConn = null;
            }
            // SQLException and CMSException are rethrown unchanged; any other Throwable is wrapped
            // by CMSException.getOne.
            if (t instanceof SQLException)
                throw (SQLException) t;
            if (t instanceof CMSException)
                throw (CMSException) t;
            throw CMSException.getOne(this, t);
        }
    }

    /**
     * Reset the weak transaction isolation level
     *
     * @exception SQLException if an error occurs
     */
    public void resetWeakTransactionIsolation() throws SQLException
    {
        // Resets to READ_COMMITTED, not to whatever level was in force before
        // setWeakTransactionIsolation.
        if (!mSupportsWeakTransactionIsolation)
            return;
        try
        {
            resetTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
        } finally
        {
            // This runs in the finally block, so the transactional connection is restored even
            // when the isolation reset throws. Clearing mSavedTxConn allows weak isolation to be
            // set again.
            if (mInTransaction && mSavedTxConn != null)
            {
                // close the connection
                try
                {
                    _closeConnection();
                } catch (Exception ignore)
                {
                }

                // restore the tx connection
                try
                {
                    initOther(mSavedTxConn);
                } catch (Exception ignore)
                {
                }
                mSavedTxConn = null;
            }
        }
    }

    public void setLocale(Locale locale)
    {
        mLocale = locale;
    }

    public Locale getLocale()
    {
        return mLocale;
    }

    /**
     * Both duration methods delegate to the DbConnection wrapper.
     */
    public void resetDbDuration()
    {
        getDbConnection().resetDbDuration();
    }

    public long getDbDuration()
    {
        return getDbConnection().getDbDuration();
    }

    /**
     * Returns the primary key of the entity context, or null if the context
     * is not an entity context.
     */
    public Object getPrimaryKey()
    {
        // Returns null when no context is bound or when it is not an EntityContext, for example
        // the MessageDrivenContext of the bean above.
        if (mEJBContext == null
                || (!(mEJBContext instanceof javax.ejb.EntityContext)))
            return null;
        return ((javax.ejb.EntityContext) mEJBContext).getPrimaryKey();
    }

    /**
     * Maps the caller principal to a CMS user.
     *
     * @return String , Could be null.
     */
    public String getUser()
    {
        // Any failure, such as a null context or principal or an authorization lookup error, is
        // logged and turns into a null result.
        String uid = null;
        try
        {
            java.security.Principal principal = mEJBContext
                    .getCallerPrincipal();
            uid = CMSServerHomeFactory.getAuthz().getUser(principal.getName());
        } catch (Exception e)
        {
            MsgObject msg = SEnvMsg.getMsgObject("12", "getUser()");
            logger.error(msg, e);
        }
        return uid;
    }

    // detect the transaction type for this environment
    protected int mTransaction = TX_UNKNOWN;
    /**
     * Set only by the transaction setters. For SUPPORTS it is a snapshot taken from the app server
     * when setTransactionSupports runs and is not rechecked later.
     */
    protected boolean mInTransaction = false;

    private static IAppServerSpecifics sIAppServerSpecifics = null;

    /**
     * Lazily caches the app server helper in a static field shared by all instances.
     */
    private static IAppServerSpecifics getIAppServerSpecifics()
    {
        if (sIAppServerSpecifics == null)
            sIAppServerSpecifics = AppServerSpecificsFactory
                    .getAppServerSpecifics();
        return sIAppServerSpecifics;
    }

    public int getTransactionAttribute()
    {
        return mTransaction;
    }

    /**
     * REQUIRED, REQUIRES_NEW and MANDATORY set the flag to true. SUPPORTS (6) asks the app server
     * whether a transaction is active. Any other value, including unknown codes, sets it to false.
     */
    public void setTransactionAttribute(int attribute)
    {
        mTransaction = attribute;
        switch (mTransaction)
        {
        case TX_REQUIRED:
        case TX_REQUIRES_NEW:
        case TX_MANDATORY:
            mInTransaction = true;
            break;
        case TX_SUPPORTS:
            setTransactionSupports();
            break;
        default:
            mInTransaction = false;
            break;
        }
    }

    public boolean getInTransaction()
    {
        return mInTransaction;
    }

    public void setTransactionNotSupported()
    {
        mTransaction = TX_NOT_SUPPORTED;
        mInTransaction = false;
    }

    public void setTransactionRequired()
    {
        mTransaction = TX_REQUIRED;
        mInTransaction = true;
    }

    public void setTransactionRequiresNew()
    {
        mTransaction = TX_REQUIRES_NEW;
        mInTransaction = true;
    }

    public void setTransactionMandatory()
    {
        mTransaction = TX_MANDATORY;
        mInTransaction = true;
    }

    public void setTransactionNever()
    {
        mTransaction = TX_NEVER;
        mInTransaction = false;
    }

    public void setTransactionSupports()
    {
        mTransaction = TX_SUPPORTS;
        mInTransaction = getIAppServerSpecifics().isWithinTransaction();
        if (logger.isDebugEnabled())
            logger.debug("Set TX_SUPPORTS, mInTxn=" + mInTransaction);
    }

    public void setTransactionUnknown()
    {
        mTransaction = TX_UNKNOWN;
        mInTransaction = false;
    }

    //
    // lookup the connection factories
    //
    public javax.jms.TopicConnectionFactory getXATopicConnectionFactory()
            throws javax.jms.JMSException
    {
        // The reference name is read on every call, even when the factory is already cached. Any
        // failure, including the null-lookup JMSException thrown inside the try, is rewrapped in a
        // new JMSException that carries the cause as its linked exception.
        String tcfName = CMSProduct.getXATopicConnectionFactory().getRefName();

        try
        {
            if (mXATopicConnectionFactory == null)
            {
                mXATopicConnectionFactory = (javax.jms.TopicConnectionFactory) lookup(tcfName);
                if (mXATopicConnectionFactory == null)
                    throw new javax.jms.JMSException("Can't obtain " + tcfName);
            }
        } catch (Exception e)
        {
            javax.jms.JMSException jmse = new javax.jms.JMSException(
                    "Can't obtain " + tcfName);
            jmse.setLinkedException(e);
            throw jmse;
        }

        return mXATopicConnectionFactory;
    }

    public javax.jms.TopicConnectionFactory getNonXATopicConnectionFactory()
            throws javax.jms.JMSException
    {
        String tcfName = CMSProduct.getNonXATopicConnectionFactory()
                .getRefName();

        try
        {
            if (mNonXATopicConnectionFactory == null)
            {
                mNonXATopicConnectionFactory = (javax.jms.TopicConnectionFactory) lookup(tcfName);
                if (mNonXATopicConnectionFactory == null)
                    throw new javax.jms.JMSException("Can't obtain " + tcfName);
            }
        } catch (Exception e)
        {
            javax.jms.JMSException jmse = new javax.jms.JMSException(
                    "Can't obtain " + tcfName);
            jmse.setLinkedException(e);
            throw jmse;
        }

        return mNonXATopicConnectionFactory;
    }

    public javax.jms.QueueConnectionFactory getXAQueueConnectionFactory()
            throws CMSException
    {
        // Unlike the other three factory getters, this one throws CMSException. The NOT_FOUND
        // exception raised inside the try is itself caught and passed to CMSException.getOne along
        // with the other failures.
        if (mXAQueueConnectionFactory == null)
        {
            String qcfName = null;
            try
            {
                qcfName = CMSProduct.getXAQueueConnectionFactory().getRefName();
                mXAQueueConnectionFactory = (javax.jms.QueueConnectionFactory) lookup(qcfName);
                if (mXAQueueConnectionFactory == null)
                {
                    MsgObject mo = SEnvMsg.getMsgObject("8", qcfName);
                    throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
                }
            } catch (Exception e)
            {
                throw CMSException.getOne(this, e);
            }
        }

        return mXAQueueConnectionFactory;
    }

    public javax.jms.QueueConnectionFactory getNonXAQueueConnectionFactory()
            throws javax.jms.JMSException
    {
        // Same caching and rewrapping pattern as the topic factory getters.
        String qcfName = CMSProduct.getNonXAQueueConnectionFactory()
                .getRefName();

        try
        {
            if (mNonXAQueueConnectionFactory == null)
            {
                mNonXAQueueConnectionFactory = (javax.jms.QueueConnectionFactory) lookup(qcfName);
                if (mNonXAQueueConnectionFactory == null)
                    throw new javax.jms.JMSException("Can't obtain " + qcfName);
            }
        } catch (Exception e)
        {
            javax.jms.JMSException jmse = new javax.jms.JMSException(
                    "Can't obtain " + qcfName);
            jmse.setLinkedException(e);
            throw jmse;
        }

        return mNonXAQueueConnectionFactory;
    }

    /**
     * Lists the bindings under the given name for diagnostics. Entries are written only at trace
     * level; a per-entry NamingException is logged at debug and iteration continues, and any other
     * failure is only logged, so the method never throws.
     */
    public void logInitialContext(String name)
    {
        javax.naming.NamingEnumeration enu = null;
        try
        {
            javax.naming.Context ctx = new javax.naming.InitialContext();
            enu = ctx.list(name);
            while (enu.hasMore())
            {
                try
                {
                    Object o = enu.next();
                    if (logger.isTraceEnabled())
                    {
                        logger.trace("InitialContext.list(name=" + name
                                + ") object=" + o);
                    }
                } catch (javax.naming.NamingException e)
                {
                    if (logger.isDebugEnabled())
                    {
                        logger.debug("InitialContext.list(name=" + name
                                + ") enumer exception.", e);
                    }
                }
            }
        } catch (Exception e)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("InitialContext.list(name=" + name
                        + ") exception.", e);
            }
        }
    }
}
