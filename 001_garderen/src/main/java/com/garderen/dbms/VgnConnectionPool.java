/*
 * Manages named JDBC connection pools on top of Commons DBCP and Commons Pool, kept in a static
 * name-to-pool map. create builds a GenericObjectPool, attaches the inner factory subclass around
 * a DriverManagerConnectionFactory, and registers the pool with a PoolingDriver under the pool
 * name; getConnection then borrows through DriverManager using that name. The inner factory's
 * lifecycle hooks keep a map from connections to SpyConnection wrappers and push active,
 * high-water and total counts into a monitors object under one static lock. resetPools swaps in an
 * empty map and closes every old pool.
 */
package com.garderen.dbms;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.dbcp.ConnectionFactory;
import org.apache.commons.dbcp.DriverManagerConnectionFactory;
import org.apache.commons.dbcp.PoolableConnectionFactory;
import org.apache.commons.dbcp.PoolingDriver;
import org.apache.commons.pool.KeyedObjectPoolFactory;
import org.apache.commons.pool.ObjectPool;
import org.apache.commons.pool.impl.GenericObjectPool;

public class VgnConnectionPool
{
    /**
     * One lock shared by every pool; it serializes changes to mConnectionHigh, the monitor counts
     * and the spy-connection map together with the count taken from its size.
     */
    private static final Object LOCK_FOR_MONITOR_UPDATE = new Object();

    private static final ContextLogger mLogger =
        LoggingManager.getContextLogger(VgnConnectionPool.class);

    /**
     * Registry of pools by name; create refuses a name already present, and resetPools replaces
     * the whole map.
     */
    private static ConcurrentHashMap<String,VgnConnectionPool> mPools =
        new ConcurrentHashMap<String,VgnConnectionPool>();

    /**
     * Name used both as the PoolingDriver registration key and as the suffix of the URL in
     * getConnection.
     */
    private String mName;
    private int mTransactionIsolation;

    private GenericObjectPool mObjectPool;
    /**
     * Wrapper per connection; makeObject adds raw connections, getConnection adds whatever
     * DriverManager returns if it is not already a key, and destroyObject removes entries.
     */
    private ConcurrentHashMap<Object, SpyConnection> mSpyConnections =
        new ConcurrentHashMap<Object,SpyConnection>();

    /**
     * Boolean.getBoolean is true only when the system property is set to "true", case ignored; any
     * other value or no property leaves tracking off.
     */
    protected static boolean vgnConnectionPoolTracker = false;
    static
    {
        vgnConnectionPoolTracker = 
            Boolean.getBoolean("vgnConnectionPoolTracker");
    }

    /**
     * Holds each pool's factory under the pool name; the constructor adds the entry and resetPools
     * removes it while closing the pool.
     */
    private static ConcurrentHashMap<String,PoolableConnectionFactory> 
        mPoolableFactories =
        new ConcurrentHashMap<String,PoolableConnectionFactory>();

    /**
     * Non-static inner class, so its hooks reach the owning pool's spy map, monitors and
     * high-water mark.
     */
    private class _PoolableConnectionFactory extends PoolableConnectionFactory
    {
        /**
         * Isolation level applied on each activation; -1 means leave it alone.
         */
        int mTransactionIsolation;
        _PoolableConnectionFactory
                (ConnectionFactory cxnFactory,
                 ObjectPool pool,
                 KeyedObjectPoolFactory stmtPoolFactory,
                 String validationQuery,
                 boolean defaultReadOnly,
                 boolean defaultAutoCommit,
                 int transactionIsolation
                 )
                throws Exception
        {
            super(cxnFactory, pool, stmtPoolFactory, validationQuery,
                  defaultReadOnly, defaultAutoCommit);
            mTransactionIsolation = transactionIsolation;
        }

        /**
         * Adds only debug logging; validation itself, including the query, is done by the
         * superclass.
         */
        public boolean validateObject(Object obj)
        {
            if (mLogger.isDebugEnabled())
            {
                SpyConnection spyCxn = mSpyConnections.get(obj);
                mLogger.debug("validating " + spyCxn + ", " + 
                  VgnConnectionPool.this +
                  ", validationQuery=" + _validationQuery);
            }
            return (super.validateObject(obj));
        }

        public void activateObject(Object obj) throws Exception
        {
            // The isolation level is set on every activation, after the superclass has done its
            // own activation work.
            super.activateObject(obj);
            // -1 leaves the driver's level; a level the database does not support is not set.
            Connection cxn = (Connection)obj;
            if (mTransactionIsolation != -1 && cxn.getMetaData().supportsTransactionIsolationLevel(mTransactionIsolation))
                cxn.setTransactionIsolation(mTransactionIsolation);
            // Read before taking the lock, so the pool count is not fetched while other pools wait
            // on the shared lock.
            int numActive = getPool().getNumActive();
            synchronized (LOCK_FOR_MONITOR_UPDATE)
            {
                // Keeps the highest active count seen, for example a high of 3 becomes 5 when 5
                // connections are active at activation.
                if (numActive > mConnectionHigh) 
                {
                    mConnectionHigh = numActive;
                }
                // Make sure this has been initialized before trying to 
                // use it.
                if(mMonitors != null)
                {
                    mMonitors.setActiveConnections(numActive);
                    mMonitors.setConnectionHigh(mConnectionHigh);
                }
            }
            if (mLogger.isDebugEnabled())
            {
                SpyConnection spyCxn = mSpyConnections.get(obj);
                mLogger.debug("activating " + spyCxn + ", " + VgnConnectionPool.this + ".");
            }
        }

        public void passivateObject(Object obj) throws Exception
        {
            // When the pool reports no active connections the method returns at once, skipping the
            // superclass passivation and the monitor update.
            if (getPool().getNumActive() <= 0)
            {
                if (mLogger.isDebugEnabled())
                {
                    mLogger.debug(
                      "passivateObject: no active connections " + VgnConnectionPool.this + ".");
                }
                return;
            }
            if (vgnConnectionPoolTracker)
            {
                try
                {
                    // The exception is thrown and caught only to capture the caller's stack, which
                    // is logged at debug level; with debug off nothing is written.
                    throw(new Exception("dummyException to get call stack"));
                }
                catch (Exception e)
                {
                    StringWriter sw = new StringWriter();
                    PrintWriter out = new PrintWriter(sw);
                    out.flush();
                    e.printStackTrace(out);
                    if (mLogger.isDebugEnabled())
                    {
                        mLogger.debug(sw.toString());
                    }
                }
            }
            super.passivateObject(obj);
            // Counted after passivation so the monitor sees the count once this connection has
            // been returned.
            int numActive = getPool().getNumActive();
            // Make sure this has been initialized before trying to 
            // use it.
            if (mMonitors != null) 
            {
                synchronized (LOCK_FOR_MONITOR_UPDATE) 
                {
                    mMonitors.setActiveConnections(numActive);
                }
            }
            if (mLogger.isDebugEnabled())
            {
                SpyConnection spyCxn = mSpyConnections.get(obj);
                mLogger.debug("passivating " + spyCxn + ", " + VgnConnectionPool.this + ".");
            }
        }

        public Object makeObject() throws Exception
        {
            Object obj = super.makeObject();
            if (vgnConnectionPoolTracker)
            {
                try
                {
                    throw(new Exception("dummyException to get call stack"));
                }
                catch (Exception e)
                {
                    StringWriter sw = new StringWriter();
                    PrintWriter out = new PrintWriter(sw);
                    out.flush();
                    e.printStackTrace(out);
                    if (mLogger.isDebugEnabled())
                    {
                        mLogger.debug(sw.toString());
                    }
                }
            }
            // Each new connection gets a wrapper keyed by the object the superclass created.
            SpyConnection spyCxn = new SpyConnection((Connection)obj);
            synchronized (LOCK_FOR_MONITOR_UPDATE)
            {
                mSpyConnections.put(obj, spyCxn);
                // Make sure this has been initialized before trying to 
                // use it; it may still be null while the pool is being
                // constructed.
                if (mMonitors != null)
                {
                    // The total reported is the size of the spy map, not a count taken from the
                    // pool.
                    mMonitors.setNumConnections(mSpyConnections.size());
                }
            }
            if (mLogger.isDebugEnabled())
            {
                mLogger.debug("creating " + spyCxn + ", " + VgnConnectionPool.this);
            }
            return (obj);
        }

        public void destroyObject(Object obj) throws Exception
        {
            // Removed before destruction so the later count excludes it; remove returns null when
            // the connection was never wrapped, and the log then shows null.
            SpyConnection spyCxn = mSpyConnections.remove(obj);
            if (mLogger.isDebugEnabled())
            {
                mLogger.debug("destroying " + spyCxn + ", " + 
                  VgnConnectionPool.this + ".");
            }
            super.destroyObject(obj);
            synchronized (LOCK_FOR_MONITOR_UPDATE)
            {
                // Make sure this has been initialized before trying to use it;
                // it may still be null while the pool is being constructed.
                if (mMonitors != null) 
                {
                    mMonitors.setNumConnections(mSpyConnections.size());
                }
            }
        }
    }

    //================================================================//
    // data used to create connections
    //================================================================//
    private int mMaxConnections = 0;

    //================================================================//
    // data used MIB reporting
    //================================================================//
    private int mConnectionHigh = 0;

    //================================================================//
    // data used to create the object pool
    //================================================================//
    private static final int MILLIES_TO_SECONDS = 1000;
    /**
     * 60,000 ms in one minute.
     */
    private static final int MILLIES_TO_MINUTES = MILLIES_TO_SECONDS * 60;

    //================================================================//
    // pool constants
    //================================================================//
    private static final int MAX_WAIT_TIME = 10 * MILLIES_TO_SECONDS;

    //================================================================//
    // Default idle timeout in minutes
    //================================================================//
    private static final int DEFAULT_TIMEOUT_MINUTES = 30;

    //================================================================//
    // Monitor creation and maintenince class
    //================================================================//
    private VgnConnectionPoolMonitors mMonitors = null;

    /**
     * Both constructors are private, so instances come only from the create methods.
     */
    private VgnConnectionPool() { }


    //================================================================//
    // Private constructor used to create objects
    //================================================================//
    private VgnConnectionPool
            (String name,
             String databaseURL,
             Properties props,
             int maxConnections,
             int timeoutMinutes,
             int transactionIsolation,
             String validationQuery,
             String configSetName,
             String componentName
            ) throws VgnException
    {
        // Any failure while building the pool is rethrown wrapped in a VgnException.
        try
        {
            mName = name;

            mMaxConnections = maxConnections;
            mTransactionIsolation = transactionIsolation;

            // Built without a factory; the PoolableConnectionFactory constructor at 794 installs
            // itself as this pool's factory.
            mObjectPool = new GenericObjectPool(null);
            // Active and idle limits are both maxConnections, and a borrow on an exhausted pool
            // blocks up to MAX_WAIT_TIME, 10,000 ms, before failing.
            mObjectPool.setMaxActive(maxConnections);
            mObjectPool.setMaxIdle(maxConnections);
            mObjectPool.setMaxWait(MAX_WAIT_TIME);
            mObjectPool.setWhenExhaustedAction(mObjectPool.WHEN_EXHAUSTED_BLOCK);
            if(validationQuery != null)
            {
                // Connections are validated on borrow only when a validation query exists.
                mObjectPool.setTestOnBorrow(true);
            }

            // items are checked NumTestsPerEvictionRun every 
            // TimeBetweenEvictionRun.  If after MinEvictable an item is not used,
            // the item is closed (as long as this won't reduce the number of
            // released items to below the mMaxConnections).
            // 

            int runsPerSet = 1+(maxConnections/1001);
            // With 50 connections runsPerSet is 1 and each run tests 50; with 2,500 runsPerSet is
            // 1 + 2 = 3 and each run tests 2,500 / 3 = 833.
            int testsPerRun = maxConnections/runsPerSet;
            // Subtracts runsPerSet only when the timeout exceeds it, e.g. the default 30 with 50
            // connections gives 29 minutes, while a timeout of 1 stays 1.
            int idletime = timeoutMinutes > runsPerSet ? timeoutMinutes - runsPerSet : timeoutMinutes;

            mObjectPool.setNumTestsPerEvictionRun(testsPerRun);
            // Minutes times 60,000 in int arithmetic, so idletime above 35,791 minutes no longer
            // fits in an int.
            mObjectPool.setMinEvictableIdleTimeMillis(idletime * MILLIES_TO_MINUTES);
            // The evictor runs once a minute.
            mObjectPool.setTimeBetweenEvictionRunsMillis(MILLIES_TO_MINUTES);

            // Raw connections come from DriverManager using the given URL and properties.
            ConnectionFactory factory = new DriverManagerConnectionFactory(databaseURL, props);
            // No statement pooling, connections default to read-write and auto-commit, and
            // validationQuery may be null.
            PoolableConnectionFactory poolableFactory = new _PoolableConnectionFactory(factory
                    , mObjectPool, null, validationQuery, false, true, mTransactionIsolation);
            mPoolableFactories.put(mName, poolableFactory);
            PoolingDriver driver = new PoolingDriver();
            // PoolingDriver keeps registered pools in a static registry, so a fresh driver
            // instance is enough to make the pool reachable through the URL built in
            // getConnection.
            driver.registerPool(mName, mObjectPool);
            // Assigned last, so factory hooks running before this point find mMonitors null and
            // skip the monitor updates.
            mMonitors = new VgnConnectionPoolMonitors(configSetName,
                                                      componentName,
                                                      name);
            mMonitors.setMaxConnections(mMaxConnections);

            if (mLogger.isDebugEnabled())
            {
                mLogger.debug("Created pool " + toString());
            }
        }

        catch (Exception e)
        {
            // Any exception, including one from the monitors, surfaces as VgnException.
            throw(new VgnException(e));
        }
    }

    //================================================================//
    // Factory methods
    //================================================================//

    public static VgnConnectionPool create
            (
             String name,
             String databaseURL,
             Properties props,
             int maxConnections
            )
            throws VgnException
    {
        // Uses the 30-minute default timeout, isolation -1 and no config set or component name.
        return (VgnConnectionPool.create(name, databaseURL, props,
                                         maxConnections,
                                         DEFAULT_TIMEOUT_MINUTES,
                                         -1, null, null));
    }

    public static VgnConnectionPool create
            (
             String name,
             String databaseURL,
             Properties props,
             int maxConnections,
             int timeoutMinutes
            )
            throws VgnException
    {
        // Same as above with a caller-chosen timeout.
        return (VgnConnectionPool.create(name, databaseURL, props, maxConnections,
                                         timeoutMinutes, -1, null, null));
    }

    public static VgnConnectionPool create
            (
             String name,
             String databaseURL,
             Properties props,
             int maxConnections,
             int timeoutMinutes,
             int transactionIsolation
            )
            throws VgnException
    {
        // Keeps the caller's isolation level and leaves the config set and component name null.
        return (VgnConnectionPool.create(name, databaseURL, props, maxConnections,
                                         timeoutMinutes, transactionIsolation, 
                                         null, null));
    }

    public static VgnConnectionPool create
            (
             String name,
             String databaseURL,
             Properties props,
             int maxConnections,
             int timeoutMinutes,
             String configSetName,
             String componentName
            )
            throws VgnException
    {
        // Passes isolation -1 so the driver's level is left unchanged.
        return (VgnConnectionPool.create(name, databaseURL, props, maxConnections,
                                         timeoutMinutes, -1, configSetName, 
                                         componentName));
    }

    public static VgnConnectionPool create
            (
             String name,
             String databaseURL,
             Properties props,
             int maxConnections,
             int timeoutMinutes,
             int transactionIsolation,
             String configSetName,
             String componentName
            )
            throws VgnException
    {
        // Passes a null validation table, so no validation query is used.
        return (VgnConnectionPool.create(name, databaseURL, props, maxConnections,
                                         timeoutMinutes, transactionIsolation,
                                         null, configSetName, 
                                         componentName));
    }

    /**
     * Synchronized on the class so the check for an existing name and the later put cannot
     * interleave with another create or with resetPools.
     */
    public static synchronized VgnConnectionPool create
            (
             String name,
             String databaseURL,
             Properties props,
             int maxConnections,
             int timeoutMinutes,
             int transactionIsolation,
             String validationTable, 
             String configSetName,
             String componentName
            )
            throws VgnException
    {
        VgnConnectionPool pool = mPools.get(name);

        // A second pool with the same name is rejected with message "4"; the existing pool is
        // untouched.
        if (pool != null)
        {
            MsgObject msgObj = SDbmsMsg.getMsgObject("4", name);
            throw(new VgnException(msgObj));
        }

        String validationQuery = null;
        if (validationTable != null && validationTable.length() > 0)
        {
            // A value starting with "SQL " is used as the query itself, e.g. "SQL select 1" gives
            // "select 1"; otherwise "users" gives "select count(*) from users". Null or empty
            // means no validation.
            if (validationTable.startsWith("SQL "))
            {
                validationQuery = validationTable.substring(4);
            }
            else
            {
                validationQuery = "select count(*) from " + validationTable;
            }
        }

        pool = new VgnConnectionPool(name, databaseURL, props,
                                     maxConnections, timeoutMinutes,
                                     transactionIsolation, 
                                     validationQuery,
                                     configSetName, componentName);

        // Registered only after construction succeeds, so a failing constructor leaves no entry.
        mPools.put(name, pool);

        return (pool);
    }

    public static VgnConnectionPool getInstance(String name)
    {
        // Null when no pool has that name or after resetPools.
        return (mPools.get(name));
    }

    public static synchronized void resetPools() throws VgnException
    {
        // The log level is read once for the whole loop.
        boolean isLogDebug = mLogger.isDebugEnabled();
        Map<String,VgnConnectionPool> oldPools = mPools;
        // The fresh map is installed before any pool is closed, so later lookups see no pools even
        // while closing is under way.
        mPools = new ConcurrentHashMap<String,VgnConnectionPool>();

        Iterator<Map.Entry<String,VgnConnectionPool>> iter = oldPools.entrySet().iterator();
        String poolName = null;
        VgnConnectionPool pool = null;
        while (iter.hasNext())
        {
            Map.Entry<String,VgnConnectionPool> entry = iter.next();
            poolName = entry.getKey();
            pool = entry.getValue();
            if (isLogDebug)
            {
                mLogger.debug("Destroying Pool: " + poolName);
            }
            try
            {
                mPoolableFactories.remove(poolName);
                // The first close that throws ends the loop with a VgnException, leaving pools
                // later in the iteration unclosed.
                pool.mObjectPool.close();
            }
            catch (Exception e)
            {
                throw(new VgnException(e));
            }
        }
    }

    //================================================================//
    // Instance methods
    //================================================================//

    public Connection getConnection() throws VgnException
    {
        try
        {
            // Borrows through the PoolingDriver; the URL prefix plus mName selects the pool
            // registered in the constructor, and a borrow may block up to MAX_WAIT_TIME.
            Connection cxn = 
                DriverManager.getConnection("jdbc:apache:commons:dbcp:" + mName);
            if (cxn == null)
            {
                // Thrown inside the try, so it too is reported as message "5" with this pool's
                // state.
                throw(new NullPointerException("Failed to get a connection."));
            }

            SpyConnection spyCxn = mSpyConnections.get(cxn);

            // Connections not yet in the map get a wrapper here and are counted like those made in
            // makeObject.
            if (spyCxn == null)
            {
                spyCxn = new SpyConnection(cxn);
                if (mLogger.isDebugEnabled())
                {
                    mLogger.debug("creating new SpyConnection " + spyCxn + ", " + this);
                }
                synchronized (LOCK_FOR_MONITOR_UPDATE)
                {
                    mSpyConnections.put(cxn, spyCxn);
                    // Make sure this has been initialized before trying to 
                    // use it.
                    if (mMonitors != null)
                    {
                        mMonitors.setNumConnections(mSpyConnections.size());
                    }
                }
            }

            // Callers receive the SpyConnection wrapper, not the pooled connection.
            return (spyCxn);
        }
        catch (Exception ex)
        {
            MsgObject msgObj = SDbmsMsg.getMsgObject("5", toString());
            throw(new VgnException(msgObj, ex));
        }
    }

    public int getNumAvailable()
    {
        // Ignores idle connections, e.g. max 10 with 4 active reports 6.
        return(mObjectPool.getMaxActive() - mObjectPool.getNumActive());

    }

    public int getNumActive()
    {
        return(mObjectPool.getNumActive());
    }

    public int getMaxActive()
    {
        // Returns the value given to create, not a limit read back from the pool.
        return(mMaxConnections);
    }


    // mConnectionHigh is initialized to 0 and is updated in activateObject.
    public int getConnectionHigh()
    {
        // Read without the lock, so it may trail an update in progress.
        return(mConnectionHigh);
    }

    public void resetConnectionHigh()
    {
        // Resets to the current active count rather than to zero, so the mark never falls below
        // connections already out.
        mConnectionHigh = mObjectPool.getNumActive();
    }

    public int getPoolActive()
    {
        // Same value as getNumActive.
        return(mObjectPool.getNumActive());
    }

    public int getPoolIdle()
    {
        return(mObjectPool.getNumIdle());
    }

    public String toString()
    {
        // Built from live pool counts, so each call reflects the moment it runs; it appears in
        // debug logs and in message "5".
        String info = "VgnConnectionPool[name=" + mName 
                + ", busy=" + getNumActive()
                + ", avail=" + getNumAvailable()
                + ", high=" + getConnectionHigh()
                + ", max=" + getMaxActive()
                + ", idle=" + getPoolIdle()
                + "]";
        return info;
    }
}
