/*
 * Supplies JDBC connections to server code according to an EJB-style transaction attribute held in
 * mTransaction and mInTransaction, which must be set before getConnection has to open a
 * connection. getConnection reuses the connection bound to the DbConnection. When none is bound,
 * it picks the transactional or non-transactional data source, wraps the result in a
 * SpyConnection, binds it and then corrects autocommit. Data sources come from a per-instance
 * resource factory that is found through a JNDI cache shared by all instances.
 * setWeakTransactionIsolation can swap the bound connection for a non-transactional one.
 * resetWeakTransactionIsolation, also reached from closeConnection, swaps it back.
 */
package com.garderen.cms.server.env;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.appservers.IAppServerSpecifics;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.env.as.AS;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.dbms.SpyConnection;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.resourceinfo.IResourceFactory;
import com.garderen.resourceinfo.VgnResourceInfo;
import com.garderen.resourceinfo.VgnVcmResources;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnSystemProps;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.ejb.EJBContext;
import javax.ejb.EntityContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.sql.DataSource;
import javax.transaction.Synchronization;
import javax.transaction.Transaction;

/**
 * <p>
 *  <b>Notes:</b><br>
 *  Forms a connection with the database through the Environment class.
 * </p>
 *
 */
public class Environ extends EnvironBase
{
/*/ Logger ==================================================================*/

    private static final ContextLogger logger = LoggingManager.getContextLogger(Environ.class);

/*/ Instance Variables ======================================================*/

    /*
     * Not initialized until used.
     */
    private javax.sql.DataSource mDataSource;
    /**
     * Cached non-transactional data source, filled by getNonTxDataSource on first use; unlike
     * mDataSource it has no reset method, so once found it is kept for the life of this object.
     */
    private javax.sql.DataSource mNonTxDataSource;

    /*
     * The EJB context this environment is tied to (set via <code>initEJB</code>).
     */
    protected EJBContext mEJBContext = null;

/*/ Public Instance Methods =================================================*/

    @Override
    public DbConnection getDbConnection () {
        return _dbConnection;
    }

    /**
     * Replaces the bound DbConnection; LazyEnviron passes null here to mark that no connection has
     * been opened yet.
     */
    public void setDbConnection (DbConnection dbConnection) {
        _dbConnection = dbConnection;
    }

    /*/ Instance Variables ======================================================*/

    private DbConnection _dbConnection = null;

    protected Locale mLocale = null;

    /**
     * Starts with a fresh DbConnection and TX_UNKNOWN, so unless a connection gets bound,
     * getConnection throws until a transaction attribute is set.
     */
    public Environ () {
        super();
        this.setDbConnection(new com.garderen.dbms.DbConnection());
    }


    /**
     * A null context is allowed and leaves mEJBContext null, which makes setRollbackOnly return
     * early and getRollbackOnly return false.
     */
    public Environ (EJBContext ctx) {
        super();
        this.setDbConnection(new com.garderen.dbms.DbConnection());
        if (ctx != null) {
            this.initEJB(ctx);
        }
    }

    /**
     * Binds the given connection at once through initOther; getConnection consults the data
     * sources only when the DbConnection reports no connection, and the attribute stays
     * TX_UNKNOWN.
     */
    public Environ (Connection conn) throws SQLException
    {
        super();
        this.setDbConnection(new com.garderen.dbms.DbConnection());
        initOther(conn);
    }

    /**
     * The LazyEnviron constructor sets TX_SUPPORTS, and its connection opens on the first
     * getDbConnection call.
     */
    public static Environ getASInstance()
    {
        return new LazyEnviron();
    }

/*/ Init Methods ============================================================*/

    public void initEJB (EJBContext ctx) {
        // Only stored here; the rollback methods and getPrimaryKey read it later.
        mEJBContext = ctx;
    }

    /**
     * Connects this environment to the given database connection.
     *
     * @param conn The database connection to use.
     */
    @Override
    public void initOther (Connection conn) throws SQLException {
        this.getDbConnection().connect(conn);
    }

/*/ Interface Methods =======================================================*/

    @Override
    public Dbms getDbms () throws SQLException {
        // Called for its side effect, so that a connection is bound to the DbConnection before its
        // Dbms is read; the returned connection itself is not used here.
        this.getConnection();

        return this.getDbConnection().getDbms();
    }

/*/ Public Methods ==========================================================*/

    /**
     * Looks up the transactional data source on first use.
     *
     * @exception SQLException if the data source cannot be found
     */
    protected javax.sql.DataSource getDataSource () throws SQLException {
        if ( mDataSource == null ) {
            try {
                    // Lookup goes through the per-instance resource factory; the result stays
                    // cached in mDataSource until resetDataSource clears it.
                    VgnResourceInfo resource = VgnVcmResources.getTxDataSource();

                mDataSource = (javax.sql.DataSource)getResourceFactory().lookup(resource);
            } catch (javax.naming.NameNotFoundException e) {
                // Only a missing name is converted here, into an SQLException carrying the naming
                // error as its cause.
                throw new SQLException("DataSource lookup failed", e);
            }
        }

        return mDataSource;
    }

    protected javax.sql.DataSource getNonTxDataSource () throws SQLException {
        if ( mNonTxDataSource == null ) {
            try {
                    VgnResourceInfo resource = VgnVcmResources.getNonTxDataSource();

                mNonTxDataSource = (javax.sql.DataSource)getResourceFactory().lookup(resource);
            } catch (javax.naming.NameNotFoundException e) {
                throw new SQLException("DataSource lookup failed", e);
            }
        }

        return mNonTxDataSource;
    }

    /**
     * Forces the transactional data source to be looked up again on next use.
     */
    public void resetDataSource() {
        // The next getDataSource call repeats the lookup; this does not close any connection
        // already handed out.
        mDataSource = null;
    }

    /**
     *
     * This function retrieves a new connection from the non-transactional data source.
     * @return java.sql.Connection
     */
    public Connection getNonTxConnection() throws SQLException, CMSException {
        // The connection is taken straight from the non-transactional data source and never bound
        // to the DbConnection, so getConnection and closeConnection do not see it; the caller
        // closes it, for example with closeNonTxConnection.
        Connection result = new SpyConnection(getNonTxDataSource().getConnection());

        if (logger.isTraceEnabled()) {
            StringBuilder buf = new StringBuilder(100);
            buf.append("open nontx jdbc connection=").append(result);
            buf.append(", with auto commit=").append(result.getAutoCommit());
            buf.append(", isolation level=").append(result.getTransactionIsolation());
            logger.trace(buf);
        }

        return result;
    }

    /**
     * Marks the current transaction for rollback. Applies to all 2pc transactions.
     */
    public void setRollbackOnly() {
        if (logger.isTraceEnabled())
        {
            logger.trace("setRollbackOnly()");
        }

        // Rollback marking applies only to REQUIRED, REQUIRES_NEW, MANDATORY, or SUPPORTS while
        // mInTransaction is true; for example TX_NEVER (5), or TX_SUPPORTS outside a transaction,
        // returns here without touching the EJB context.
        if (mTransaction != TX_REQUIRED &&
            mTransaction != TX_REQUIRES_NEW &&
            mTransaction != TX_MANDATORY &&
            !(mTransaction == TX_SUPPORTS && mInTransaction))
        {
            if (logger.isTraceEnabled())
            {
                logger.trace("setRollbackOnly : mTransaction (" + mTransaction + ") not applicable");
            }
            return;
        }

        if (mEJBContext==null)
        {
            if (logger.isTraceEnabled())
            {
                logger.trace("setRollbackOnly : mEJBContext null");
            }
            return;
        }

        try
        {
            // A failure from the context is logged, not rethrown, so the method returns normally
            // either way.
            mEJBContext.setRollbackOnly();
        }
        catch(Exception ex)
        {
            logger.error(ex.getClass().getName() + " setRollbackOnly : " + ex.getMessage(), ex);
        }
    }

    public boolean getRollbackOnly() {
        // Without an EJB context the answer is false, even under a transactional attribute.
        if (mEJBContext == null) {
            if (logger.isTraceEnabled()) {
                logger.trace("   mEJBContext was null!");
            }
            return false;
        }
        return mEJBContext.getRollbackOnly();
    }

    /**
     * Return a connection object appropriate for the EJB environment.
     * For one phase the connection returned is non-transactional.
     * For two phase the connection returned is one of the managed connections but
     * it MUST be used ONLY within the transaction represented by that
     * EJBContext.
     *
     */
    @Override
    public Connection getConnection() throws SQLException {
        // A connection already bound to the DbConnection is reused; a new one is opened only when
        // none is held.
        Connection result = getDbConnection().getConnection();

        if (result == null){
            if (logger.isDebugEnabled()){
                switch(mTransaction){
                    case TX_UNKNOWN:
                        logger.trace("Transaction type is unknown");
                        break;

                    case TX_NOT_SUPPORTED:
                        logger.trace("Transaction type is NotSupported");
                        break;

                    case TX_REQUIRED:
                        logger.trace("Transaction type is Required");
                        break;

                    case TX_REQUIRES_NEW:
                        logger.trace("Transaction type is RequiresNew");
                        break;

                    case TX_MANDATORY:
                        logger.trace("Transaction type is Mandatory");
                        break;

                    case TX_NEVER:
                        logger.trace("Transaction type is Never");
                        break;

                    case TX_SUPPORTS:
                        logger.trace("Transaction type is Supports");
                        break;
                }
            }

            // A connection bound earlier, for example through the Connection constructor, never
            // reaches this check; only opening a new one requires a known attribute.
            if (mTransaction == TX_UNKNOWN){
                throw new RuntimeException("Environ object transaction context not set.");
            }

            Connection conn;

            // TX_SUPPORTS follows mInTransaction, NOT_SUPPORTED and NEVER take the
            // non-transactional source, and every other value takes the transactional one:
            // REQUIRED, REQUIRES_NEW, MANDATORY, or an unlisted number such as 9.
            if ((mTransaction == TX_SUPPORTS) && (getInTransaction() == true)){
                if (logger.isTraceEnabled()){
                    logger.trace("Using the 2PC connection (TX_SUPPORTS).");
                }

                conn = getDataSource().getConnection();
            }else if (mTransaction == TX_SUPPORTS){

                if (logger.isTraceEnabled()){
                    logger.trace("Using the 1PC connection (TX_SUPPORTS).");
                }

                conn = getNonTxDataSource().getConnection();
            }else if ((mTransaction == TX_NOT_SUPPORTED) ||
                    (mTransaction == TX_NEVER)){

                if (logger.isTraceEnabled()){
                    logger.trace("Using the 1PC connection.");
                }

                conn = getNonTxDataSource().getConnection();
            }else{
                if (logger.isTraceEnabled()){
                    logger.trace("Using the 2PC connection.");
                }

                conn = getDataSource().getConnection();
            }

            // Wrap the connection in a SpyConnection
            result = new SpyConnection(conn);

            if (logger.isTraceEnabled()) {
                StringBuilder buf = new StringBuilder(200);
                buf.append("open jdbc connection=").append(result);
                if (result != null) {
                    buf.append(", with auto commit=").append(result.getAutoCommit());
                    buf.append(", isolation level=").append(result.getTransactionIsolation());

                    // Log some initial DB information...
                    buf.append(", drivername=").append(result.getMetaData().getDriverName());
                    buf.append(", driverversion=").append(result.getMetaData().getDriverVersion());
                    buf.append(", productversion=").append(result.getMetaData().getDatabaseProductVersion());
                }
                logger.trace(buf);
            }

			// Exceptions while inspecting the current transaction are only logged, so trace
			// logging cannot make the connection request fail.
			if (logger.isTraceEnabled()) {
				try {
					Transaction tx = AS.getTransaction();
					if (tx != null) {
						logger.trace("Transaction = " + tx.toString() +
								" State = " + tx.getStatus());
					} else
						logger.trace("Transaction = null");
				} catch (Exception ex) {
					logger.error(ex.getMessage(), ex);
				}
			}

            // Binds the new connection to the same DbConnection that is consulted at the top of
            // this method.
            getDbConnection().connect(result);
        }

        // Be more explicit about autocommit in order to help with
        // transactionality.
        if (mInTransaction && result.getAutoCommit()) {
                // Reached for reused and new connections alike whenever mInTransaction is true and
                // autocommit is on.
                logger.debug("WARNING: 2PC connection obtained with erroneous autocommit=true, asserting false");
            result.setAutoCommit(false);
        }
        else if (((mTransaction == TX_NOT_SUPPORTED) || (mTransaction == TX_NEVER))  &&
                 result.getAutoCommit() == false) {
                // Under NOT_SUPPORTED or NEVER autocommit is forced on; TX_SUPPORTS outside a
                // transaction matches neither branch, so its autocommit stays as the data source
                // delivered it.
                logger.debug("WARNING: 1PC connection obtained with erroneous autocommit=false, asserting true");
            result.setAutoCommit(true);
        }

        return result;
    }

        /**
         * Add a transaction call back.
         * @param sync The sync to be added.
         * @throws CMSException
         */
        public void addTransactionCallback(Synchronization sync) throws CMSException
        {
            AS.addTransactionCallback(sync);
        }

    /**
     * Tell Environment we are done with this connection.
     */
    @Override
    public void closeConnection() {
        // fix up the transaction isolation if we had weakened it
        if (mSavedTxConn != null) {
            // Only reached when weak isolation was set inside a transaction, since only that path
            // fills mSavedTxConn; a failed reset is ignored and the close still runs.
            try {
                resetWeakTransactionIsolation();
            } catch (SQLException ex) {
            }
        }
        try {
            this._closeConnection();
        }
        // Don't bother throwing error.
        catch (SQLException ex) {
        }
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

        // A second call is rejected only if the first one saved a tx connection; outside a
        // transaction repeated calls pass this check.
        if (mSavedTxConn != null)
            throw new SQLException("Weak isolation level already set.");
        try
        {
            conn = getConnection();
            // The stored flag lets resetWeakTransactionIsolation do nothing when the driver lacks
            // READ_UNCOMMITTED.
            mSupportsWeakTransactionIsolation = conn.getMetaData()
                    .supportsTransactionIsolationLevel(
                            Connection.TRANSACTION_READ_UNCOMMITTED);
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
                    // Undoes the swap: it closes the non-transactional connection, rebinds the
                    // saved one and clears mSavedTxConn so a later call can try again; errors
                    // during cleanup are ignored.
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
            // SQLException and CMSException keep their type; anything else, runtime errors
            // included, is wrapped by CMSException.getOne.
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
        // Uses the flag from the last setWeakTransactionIsolation call; if that call never ran,
        // the flag is false and nothing happens.
        if (!mSupportsWeakTransactionIsolation)
            return;
        try
        {
            // Restores READ_COMMITTED whatever level was in force before the weak call.
            resetTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
        } finally
        {
            if (mInTransaction && mSavedTxConn != null)
            {
                // close the connection
                try
                {
                    // These steps run even if the reset above threw: the non-transactional
                    // connection is closed before the saved one is rebound, and their own errors
                    // are ignored.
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

    /**
     * A null DbConnection is tolerated; LazyEnviron overrides this so that closing does not open a
     * connection.
     */
    protected void _closeConnection() throws SQLException {
        if (this.getDbConnection() == null)
            return;

        this.getDbConnection().closeConnection();
    }

    public void closeNonTxConnection(Connection conn) throws SQLException {
        // A null connection is ignored; otherwise it is closed directly, without touching the
        // bound DbConnection.
        if (conn == null) return;
        if (logger.isTraceEnabled()) {
            logger.trace("closing jdbc connection " + conn);
        }
            conn.close();
     }


    /**
     * Static per-name cache of external data sources, shared by all instances.
     */
    private static ConcurrentMap<String, DataSource> mExternalDatasources = new ConcurrentHashMap<String, DataSource>(2);

    public static Connection getExternalDataSourceConnection(String name) throws SQLException {
        DataSource src = mExternalDatasources.get(name);
        // On a miss the name goes through the cached JNDI lookup; a failed lookup logs there and
        // yields null, which is returned here and not cached, so the next call tries again.
        if (src == null) {
            src = (DataSource)cachedLookupInInitialContext(name, false);
            if (src == null) {
                return null;
            }

            // putIfAbsent makes concurrent first callers share one DataSource: a caller that loses
            // the race drops its own and uses the stored one.
            DataSource srcInMap = mExternalDatasources.putIfAbsent(name, src);
                if (srcInMap != null) {
                    src = srcInMap;
                }
        }

        // Each call opens a new connection that belongs to no Environ; the caller closes it.
        Connection result = new SpyConnection(src.getConnection());
		if (logger.isTraceEnabled())
		{
			StringBuilder buf = new StringBuilder(100);
			buf.append("open external jdbc connection ")
			   .append((char) 34).append(name).append((char) 34)
			   .append("=").append(result);
			buf.append(", with auto commit=").append(result.getAutoCommit());
			buf.append(", isolation level=").append(result.getTransactionIsolation());
			logger.trace(buf);

			try
			{
				Transaction tx = AS.getTransaction();

				if (tx != null)
				{
					logger.trace("Transaction = " + tx.toString() +
								" State = " + tx.getStatus());
				}
				else
				{
					logger.trace("Transaction = null");
				}
			}
			catch (Exception ex)
			{
				logger.error(ex.getMessage(), ex);
			}
		}
		return result;
    }

/*/ Static Variables ========================================================*/

    /**
     * Initial Context lookup cache (shared instance).
     */
    private static ConcurrentMap<String, Object> initCtxLookupMap = new ConcurrentHashMap<String, Object>();

/*/ Transaction Attributes ==================================================*/

    public static final int TX_UNKNOWN          = 0;
    /**
     * Values for mTransaction: NOT_SUPPORTED and NEVER select the non-transactional data source,
     * REQUIRED, REQUIRES_NEW and MANDATORY the transactional one, and SUPPORTS decides from
     * mInTransaction.
     */
    public static final int TX_NOT_SUPPORTED    = 1;
    public static final int TX_REQUIRED         = 2;
    public static final int TX_REQUIRES_NEW     = 3;
    public static final int TX_MANDATORY        = 4;
    public static final int TX_NEVER            = 5;
    public static final int TX_SUPPORTS         = 6;

/*/ Private Methods =========================================================*/

    /**
     * JNDI lookup in the InitialContext, cached by name. With
     * <code>forceLookup</code> the cached entry is dropped and looked up again.
     *
     * The cache is not synchronized; concurrent callers may both perform the
     * lookup, and the first stored result wins.
     */
    private static Object cachedLookupInInitialContext (
        String  name,
        boolean forceLookup)
    {
        Object result = null;
        // Forcing drops the cached entry first, so a fresh lookup follows; without forcing, a
        // cache hit returns at once.
        if (forceLookup) {
            initCtxLookupMap.remove(name);
        }
        else {
            result = initCtxLookupMap.get(name);
        }

        if (result == null) {
            result = Environ.lookupInInitialContext(name);
            // Null results are never cached, so an unresolvable name is looked up again on every
            // call.
            if ( result != null ) {
                Object prevObj = initCtxLookupMap.putIfAbsent(name, result);
                    if (prevObj != null) {
                        result = prevObj;
                    }
            }
        }
        return result;
    }

    /**
     * Wrapper to lookup object in InitialContext properly. Naming exceptions are
     * logged and result in <code>null</code>.
     */
    public static Object lookupInInitialContext (String name ){
        Object result = null;

        try {
            // A new InitialContext is created on each call; caching is left to
            // cachedLookupInInitialContext.
            Context ctx = new InitialContext();

            result = ctx.lookup(name);

            // A name bound to null is warned about and returned as null, the same result as a
            // failed lookup.
            if (result==null) {
                if (logger.isWarnEnabled()) {
                    MsgObject msg = SEnvMsg.getMsgObject(SEnvMsg.WARN_NULL_LOOKUP_RESULT, name);
                    logger.warn(msg);
                }
            }

        } catch (NamingException ex) {
            MsgObject mo = SEnvMsg.getMsgObject(SEnvMsg.EXCEPTION, "lookupInInitialContext(" + name+")");
            logger.error(mo, ex);
        }

        return result;
    }

    private static boolean isEJB11() {
		return true;
    }

    /**
     * Public entry to the shared lookup cache; getResourceFactory uses it to find the resource
     * factory.
     */
    public static Object cachedLookup (String name, boolean forceLookup) {
        return cachedLookupInInitialContext(name, forceLookup);
    }

/*/ additional methods (for reuse in server env) ============================*/

    public void setLocale(Locale locale)
    {
            mLocale = locale;
    }

    public Locale getLocale()
    {
            return mLocale;
    }

    public void resetDbDuration()
    {
            getDbConnection().resetDbDuration();
    }

    public long getDbDuration()
    {
            return getDbConnection().getDbDuration();
    }

    /**
     * Returns the primary key of the entity bean this environment belongs to,
     * or <code>null</code> if the context is not an entity context.
     */
    public Object getPrimaryKey()
    {
            if (mEJBContext != null &&  mEJBContext instanceof EntityContext) {
        return ((EntityContext) mEJBContext).getPrimaryKey();
            }

            return null;
    }

    /**
     * Returns the current user as reported by the authorization service,
     * or <code>null</code> on failure.
     */

    public String getUser() {
            try {
                    // Any exception, including one raised while obtaining the authorization
                    // service, is logged and turns into a null user.
                    return (CMSServerHomeFactory.getAuthz().getCurrentUser());
            }
            catch (Exception e) {
                    MsgObject msg = SEnvMsg.getMsgObject(SEnvMsg.EXCEPTION, "getUser()");
                    logger.error(msg, e);
            }

            return null;
    }


/*/ Instance Variables ======================================================*/

    protected int mTransaction = TX_UNKNOWN;
    protected boolean mInTransaction = false;
    private boolean mSupportsWeakTransactionIsolation = false;
    private Connection mSavedTxConn = null;

    private static IAppServerSpecifics sIAppServerSpecifics = null; //The single instance
/*/ Static Methods ==========================================================*/

    private static IAppServerSpecifics getIAppServerSpecifics() {
        // Resolved once through the factory and kept in a static field shared by all instances.
        if (sIAppServerSpecifics == null) {
                    sIAppServerSpecifics = AppServerSpecificsFactory.getAppServerSpecifics();
        }
        return sIAppServerSpecifics;
    }

    public int getTransactionAttribute() {
        return mTransaction;
    }
    /**
     * Stores the value as given. For example, 3 (TX_REQUIRES_NEW) sets mInTransaction true, 5
     * (TX_NEVER) sets it false and 6 asks isWithinTransaction. Values outside 0 to 6 are kept but
     * count as not in a transaction.
     */
    public void setTransactionAttribute(int attribute) {
        this.mTransaction = attribute;

        switch (mTransaction){
            case TX_SUPPORTS:
                setTransactionSupports();
                break;
            case TX_REQUIRED:
            case TX_REQUIRES_NEW:
            case TX_MANDATORY:
                this.mInTransaction = true;
                break;
            default:
                this.mInTransaction = false;
        }
    }

    public boolean getInTransaction(){
        return mInTransaction;
    }

    public void setTransactionNotSupported() {
        mTransaction = TX_NOT_SUPPORTED;
        mInTransaction = false;
    }

    public void setTransactionRequired() {
        mTransaction = TX_REQUIRED;
        mInTransaction = true;
    }

    public void setTransactionRequiresNew() {
        mTransaction = TX_REQUIRES_NEW;
        mInTransaction = true;
    }

    public void setTransactionMandatory() {
        mTransaction = TX_MANDATORY;
        mInTransaction = true;
    }

    public void setTransactionNever() {
        mTransaction = TX_NEVER;
        mInTransaction = false;
    }

    /**
     * Joins a transaction only if one is already active.
     */
    public void setTransactionSupports() {
        mTransaction = TX_SUPPORTS;
        // Evaluated once here, not on each getConnection call, so a transaction that starts later
        // is only seen once the attribute is set again.
        mInTransaction = isWithinTransaction();

        if (logger.isTraceEnabled()){
            logger.trace("Set TX_SUPPORTS, mInTxn="+mInTransaction);
        }
    }

    private boolean isWithinTransaction() {
        // When isInsideVCMEAR is false the answer is false without consulting the app-server
        // specifics.
        if (!VgnSystemProps.isInsideVCMEAR())
            return false; // not inside the VCM EAR

        else
            return getIAppServerSpecifics().isWithinTransaction();
    }

    public void setTransactionUnknown() {
        mTransaction = TX_UNKNOWN;
        mInTransaction = false;
    }

/*/ Additional contexts =====================================================*/

    private IResourceFactory resourceFactory;

    private IResourceFactory getResourceFactory() {
        // Cached per instance after the first non-forced shared lookup; a null result is not kept,
        // so the lookup is repeated on the next call.
        if ( resourceFactory == null ) {
        resourceFactory = (IResourceFactory)cachedLookup(IResourceFactory.JNDI,false);
        }

        return resourceFactory;
    }

    public void logInitialContext(String name)
    {
        NamingEnumeration enu = null;

        try
        {
            Context ctx = new InitialContext();
            // Errors on a single entry are logged and the loop goes on, while an error from list
            // itself ends the method after logging; entries are enumerated even when trace logging
            // is off.
            enu = ctx.list(name);

            while (enu.hasMore())
            {
                try
                {
                    Object o = enu.next();

                    if (logger.isTraceEnabled())
                    {
                        logger.trace("InitialContext.list(name=" + name + ") object=" + o);
                    }
                }
                catch (NamingException e)
                {
                    logger.error("InitialContext.list(name=" + name + ") enumer exception.", e);
                }
            }
        }
        catch (Exception e) {
            logger.error("InitialContext.list(name=" + name + ") exception.", e);
        }
    }
}
