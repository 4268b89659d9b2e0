/*
 * Keeps a process-wide registry of named connection pools built on Commons DBCP and Commons Pool.
 * create configures a GenericObjectPool, attaches a poolable factory subclass and registers the
 * pool with PoolingDriver under its name. getConnection then borrows through DriverManager by that
 * name and hands back a SpyConnection. The factory's lifecycle hooks record these in
 * mSpyConnections, apply the configured transaction isolation and feed counts to
 * VgnConnectionPoolMonitors, with shared updates under the static lock. resetPools empties the
 * registry and tears each pool down, after which names can be created again.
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
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.dbcp.ConnectionFactory;
import org.apache.commons.dbcp.DriverManagerConnectionFactory;
import org.apache.commons.dbcp.PoolableConnectionFactory;
import org.apache.commons.dbcp.PoolingDriver;
import org.apache.commons.pool.KeyedObjectPoolFactory;
import org.apache.commons.pool.ObjectPool;
import org.apache.commons.pool.impl.GenericObjectPool;

public class VgnConnectionPool
{

	// Private

	private static Object						lock					= new Object();

	private static final ContextLogger			mLogger					=
																LoggingManager.getContextLogger( VgnConnectionPool.class ) ;

	/**
	 * Maps pool name to instance; create refuses a name already present, and resetPools replaces
	 * the whole table.
	 */
	private static Hashtable					mPools					=
																new Hashtable() ;

	private String								mName ;
	private int									mTransactionIsolation ;
	private GenericObjectPool					mObjectPool ;
	/**
	 * Maps each connection object to its SpyConnection, so a connection borrowed again keeps the
	 * same object; the map's size is what the monitors report as the connection count.
	 */
	private Hashtable							mSpyConnections			=
																new Hashtable() ;

	/**
	 * Retry settings for getConnection: a base delay in milliseconds and the total number of
	 * tries.
	 */
	private static long							WAIT_MS_FOR_CONNECTION	= 100 ;
	private static int							MAX_WAIT_FOR_CONNECTION	= 5 ;

	protected static boolean					vgnConnectionPoolTracker	= false ;
	static
	{
		// Boolean.getBoolean is true only when the system property holds "true" in any case;
		// connection creation and return then log the current call stack at debug level.
		vgnConnectionPoolTracker = Boolean.getBoolean("vgnConnectionPoolTracker");
	}

	// Pool name -> poolable connection factory
	private static Hashtable					mPoolableFactories		= new Hashtable() ;
	private int									mMaxConnections			= 0 ;
	/**
	 * High-water mark of active connections; activateObject raises it and only resetConnectionHigh
	 * lowers it.
	 */
	private int									mConnectionHigh			= 0 ;
	
	private static final int				MILLIES_TO_SECONDS		= 1000 ;
	private static final int				MILLIES_TO_MINUTES		= 60 * MILLIES_TO_SECONDS ;
	
	/**
	 * Ten seconds: the longest a borrow waits on an exhausted pool before failing.
	 */
	private static final int				MAX_WAIT_TIME			= 10 * MILLIES_TO_SECONDS ;
	private static final int				DEFAULT_TIMEOUT_MINUTES	= 30 ;
	
	private VgnConnectionPoolMonitors		mMonitors	= null ;

    /**
     * An inner class, so its hooks reach the enclosing pool's connection map, monitors and
     * high-water mark; the object pool calls them as connections are created, borrowed, validated,
     * returned and destroyed.
     */
    private class _PoolableConnectionFactory
        extends PoolableConnectionFactory
    {
        /**
         * The level applied on creation and put back on return; -1 leaves isolation alone.
         */
        int                       mTransactionIsolation ;

        _PoolableConnectionFactory( ConnectionFactory cxnFactory,
            ObjectPool pool1, KeyedObjectPoolFactory stmtPoolFactory,
            String validationQuery, boolean defaultReadOnly,
            boolean defaultAutoCommit, int transactionIsolation )
            throws Exception
        {
            super( cxnFactory, pool1, stmtPoolFactory, validationQuery,
                defaultReadOnly, defaultAutoCommit ) ;
            mTransactionIsolation = transactionIsolation ;
        }

        @Override
        public boolean validateObject( Object obj )
        {
            if( mLogger.isDebugEnabled() ) {
				SpyConnection	spyCxn ;

				spyCxn = (SpyConnection)mSpyConnections.get( obj ) ;

                mLogger.debug( "validating  " + spyCxn + ", " + VgnConnectionPool.this + ", validationQuery=" + _validationQuery ) ;
            }
            return super.validateObject( obj ) ;
        }

        /*
         * Tracks the high-water mark of active connections and updates the
         * monitors.
         */
        @Override
        public void activateObject( Object obj )
            throws Exception
        {
            super.activateObject( obj ) ;
            int                 numActive ;

			numActive =
				getPool().getNumActive() ;

			// The comparison and the monitor update share the lock, so two concurrent borrows
			// cannot report a high lower than one already recorded.
			synchronized( lock )
			{
				if( numActive > mConnectionHigh )
				{
					mConnectionHigh =
						numActive ;
				}
				
				if( mMonitors != null ) {
					mMonitors.setActiveConnections( numActive ) ;
					mMonitors.setConnectionHigh( mConnectionHigh ) ;
				}
			}

            if( mLogger.isDebugEnabled() ) {
				SpyConnection	spyCxn ;

				spyCxn = (SpyConnection)mSpyConnections.get( obj ) ;

                mLogger.debug( "activating " + spyCxn + ", " + VgnConnectionPool.this + "." ) ;
            }
        }

        @Override
        public void passivateObject( Object obj )
            throws Exception
        {
            int                 numActive ;
            
            // When no active borrowers are reported, returns at once, skipping the isolation
            // reset, the parent's passivation and the monitor update.
            if (getPool().getNumActive() <= 0) {
                if( mLogger.isDebugEnabled() ) {
                    mLogger.debug( "passivateObject: no active connections " + VgnConnectionPool.this + "." ) ;
                }
                return;
            }
    		if (vgnConnectionPoolTracker)
    		{
    			//to see stack
    			try
    			{
    				// The exception is thrown and caught only to capture the current call stack as
    				// text for the debug log.
    				throw new Exception("dummyException to get call stack");
    			}
    			catch (Exception e)
    			{
    				StringWriter sw = new java.io.StringWriter();
    				java.io.PrintWriter out = new java.io.PrintWriter(sw);
    				out.flush();
    				e.printStackTrace(out);
    	    		mLogger.debug(sw.toString());
    			}                    			
    		}
                        
            // We need to reset the connections transaction isolation
            // level to it's default level before it gets put back in the pool
            resetTransactionIsolation( (Connection)obj, mTransactionIsolation ) ;

            super.passivateObject( obj ) ;
            numActive =
				getPool().getNumActive() ;
            if( mMonitors != null ) {
				synchronized( lock ) {
	                mMonitors.setActiveConnections( numActive ) ;
				}
            }

            if( mLogger.isDebugEnabled() ) {
				SpyConnection	spyCxn ;

				spyCxn = (SpyConnection)mSpyConnections.get( obj ) ;

                mLogger.debug( "passivating " + spyCxn + ", " + VgnConnectionPool.this + "." ) ;
            }
        }

        @Override
        public Object makeObject()
            throws Exception
        {
            Object                    obj ;
            SpyConnection             spyCxn ;

            // The parent creates the raw connection, and it is configured and recorded here before
            // the pool hands it out, so the map and the monitor count include it from creation.
            obj = super.makeObject() ;
    		if (vgnConnectionPoolTracker)
    		{
    			//to see stack
    			try
    			{
    				throw new Exception("dummyException to get call stack");
    			}
    			catch (Exception e)
    			{
    				StringWriter sw = new java.io.StringWriter();
    				java.io.PrintWriter out = new java.io.PrintWriter(sw);
    				out.flush();
    				e.printStackTrace(out);
    	    		mLogger.debug(sw.toString());
    			}                    			
    		}
                        
            spyCxn = new SpyConnection( (Connection)obj ) ;
            // When the level is not -1, the driver supports it and it differs from the current
            // one, this also turns auto-commit off.
            setTransactionIsolation( spyCxn, mTransactionIsolation ) ;

			synchronized( lock )
			{
				mSpyConnections.put( obj, spyCxn ) ;
				if( mMonitors != null ) {
					mMonitors.setNumConnections( mSpyConnections.size() ) ;
				}
			}

            if( mLogger.isDebugEnabled() ) {
                mLogger.debug( "creating " + spyCxn + ", " + VgnConnectionPool.this ) ;
            }

            return obj ;
        }

        @Override
        public void destroyObject( Object obj )
            throws Exception
        {
            SpyConnection         spyCxn ;

            // The map entry is removed before the parent destroys the connection, so a failing
            // destroy still leaves it out of the map; the monitor update below is then skipped.
            spyCxn = (SpyConnection)mSpyConnections.remove( obj ) ;

            if( mLogger.isDebugEnabled() ) {
                mLogger.debug( "destroying " + spyCxn + ", " + VgnConnectionPool.this + "." ) ;
            }

            super.destroyObject( obj ) ;

			synchronized( lock )
			{
				if( mMonitors != null ) {
					mMonitors.setNumConnections( mSpyConnections.size() ) ;
				}
			}
        }

    }

    private VgnConnectionPool()
    {
    }

	/**
	 * Any failure while building the pool is wrapped in VgnException. The pool starts with a null
	 * factory because the PoolableConnectionFactory constructor installs itself on the pool it is
	 * given.
	 */
	private VgnConnectionPool(
		String				name,
		String				url,
		Properties			props,
		int					maxConnections,
		int					timeoutMinutes,
		int					transactionIsolation,
		String				validationQuery,
		String				configId,
		String				componentId )
	throws
		VgnException

	{
		try
		{
			ConnectionFactory			factory ;
			PoolableConnectionFactory	poolableFactory ;

            mName = name ;
            mMaxConnections = maxConnections ;
            mTransactionIsolation = transactionIsolation;
            mObjectPool = new GenericObjectPool( null ) ;
            mObjectPool.setMaxActive( maxConnections ) ;
            mObjectPool.setMaxIdle( maxConnections ) ;
            // 1 is GenericObjectPool's block action: a borrow on an exhausted pool waits up to
            // MAX_WAIT_TIME instead of failing at once or growing past maxConnections.
            mObjectPool.setWhenExhaustedAction( (byte)1 ) ;
            mObjectPool.setMaxWait( MAX_WAIT_TIME ) ;
            
            if( validationQuery != null ) {
                mObjectPool.setTestOnBorrow( true ) ;
            }

            // Figure out how many connections to test with each pass of the
            // reaper, and how long to let connections remain idle

            int                 runsPerSet ;
            int                 testsPerRun ;
            int                 idletime ;

            // runsPerSet stays 1 below 1001 connections, so one eviction run normally tests every
            // connection. Example: maxConnections 20 and timeout 30 give runsPerSet 1, testsPerRun
            // 20 and a 29-minute idle limit, with the evictor running every minute. A timeout not
            // above runsPerSet is used unchanged.
            runsPerSet =
                ( maxConnections / ( MILLIES_TO_SECONDS + 1 ) ) + 1 ;
            testsPerRun =
                maxConnections / runsPerSet ;
            idletime =
                timeoutMinutes > runsPerSet ?
                timeoutMinutes - runsPerSet :
                timeoutMinutes ;

            mObjectPool.setNumTestsPerEvictionRun( testsPerRun ) ;
            mObjectPool.setMinEvictableIdleTimeMillis( idletime * MILLIES_TO_MINUTES ) ;
            mObjectPool.setTimeBetweenEvictionRunsMillis( MILLIES_TO_MINUTES ) ;

            factory =
				new DriverManagerConnectionFactory( url, props ) ;

            // No statement pool (null), connections not read-only and auto-commit on by default;
            // the isolation level is passed separately to the subclass.
            poolableFactory =
                new _PoolableConnectionFactory(
                    factory, mObjectPool, null, validationQuery, false, true, mTransactionIsolation ) ;
            // Kept by name so resetPools can later destroy this pool's connections through the
            // same factory.
            mPoolableFactories.put( mName, poolableFactory ) ;

            PoolingDriver			driver ;

            driver =
                new PoolingDriver() ;
            // From here the URL jdbc:apache:commons:dbcp: plus the name, as used by getConnection,
            // reaches this pool.
            driver.registerPool( mName, mObjectPool ) ;

            mMonitors =
                new VgnConnectionPoolMonitors( configId, componentId, name);
            mMonitors.setMaxConnections(mMaxConnections);
			
			if( mLogger.isDebugEnabled() ) {
				mLogger.debug( "Created pool " + VgnConnectionPool.this.toString() ) ;
			}
        }
		catch( Exception e )
		{
			throw new VgnException( e ) ;
		}
	}

	public static synchronized VgnConnectionPool create(
    	String			name,
    	String			url,
    	Properties		props,
    	int				maxConnections )
	throws
    	VgnException
	{
	    // Shorthand with a 30-minute idle timeout, no isolation change (-1), no validation and no
	    // monitor identifiers.
	    return 
	        create( name, url, props, maxConnections, 30, -1, null, null ) ;
	}

	public static synchronized VgnConnectionPool create(
    	String			name,
    	String			url,
    	Properties		props,
    	int				maxConnections,
		int				timeoutMinutes )
	throws
    	VgnException
	{
	    return 
	        create( name, url, props, maxConnections, timeoutMinutes, -1, null, null ) ;
	}

	public static synchronized VgnConnectionPool create(
		String			name,
		String			url,
		Properties		props,
		int				maxConnections,
		int				timeoutMinutes, 
	    int             transactionIsolation )
    throws
        VgnException
	{
	    return
    	    create( name, url, props, maxConnections, timeoutMinutes, transactionIsolation, null, null ) ;
	}

    /**
     * Creates a new pool.
     * 
     * @param name String
     * @param url String
     * @param props Properties
     * @param maxConnections int
     * @param timeoutMinutes int
     * @param configId String
     * @param componentId String
     * @return VgnConnectionPool
     * @throws VgnException 
     */
    public static synchronized VgnConnectionPool create (
        String name,
        String url,
        Properties props,
        int maxConnections,
        int timeoutMinutes, 
        String configId,
        String componentId)
        throws VgnException
    {
        VgnConnectionPool ret;
        ret = create(name, url, props, maxConnections, timeoutMinutes, -1, configId, componentId);
        return ret;
    }
    public static synchronized VgnConnectionPool create(
		String			name,
		String			url,
		Properties		props,
		int				maxConnections,
		int				timeoutMinutes, 
	    int             transactionIsolation,
        String          configId,
        String          componentId)
    throws  VgnException
	{
	    // Passes a null test table, so pools made this way never validate connections on borrow.
	    return
            create( name, url, props, maxConnections, 
                timeoutMinutes, transactionIsolation, null, configId, componentId) ;
	}
    /**
	 * Create a new connection pool.
	 *
	 * @param name					The name of the pool, used when requesting a connection.
	 * @param url					The JDBC URL for the connection.
	 * @param props					Connect properties.
	 * @param maxConnections	  	Max number of connections in the pool.
	 * @param timeoutMinutes		Time in minutes to allow connections to remain idle.
	 * @param transactionIsolation	If non-negative, level to use for transactions (see java.sql.Connection)
	 * @param testTable				If non-null, used to test connections by issuing "select count(*) from <testTable>"
	 */
	public static synchronized VgnConnectionPool create(
		String				name,
		String				url,
		Properties			props,
		int					maxConnections,
		int					timeoutMinutes, 
	    int                 transactionIsolation, 
		String				testTable,
	    String              configId,
        String              componentId)
	throws
		VgnException
	{

		// Synchronized like the other static methods, so the duplicate check and the put below
		// cannot interleave with another create or a reset.
		VgnConnectionPool			pool ;
		String						validationQuery ;
		
		pool =
			(VgnConnectionPool)mPools.get( name ) ;
		
		if( pool != null )
		{
			MsgObject		msgObj ;
			
			msgObj =
				SDbmsMsg.getMsgObject( "4", name ) ;
			throw
				new VgnException( msgObj ) ;
			
		}
		
		// Set the pooled connection validation query
		
		validationQuery =
			null ;

		// A value starting with "SQL " is used as a literal query, and anything else is counted:
		// "SQL select 1" gives "select 1", and orders gives "select count(*) from orders". A null
		// or empty value leaves validation off.
		if( testTable != null && testTable.length() > 0 ) {
			if( testTable.startsWith( "SQL " ) ) {
				validationQuery =
					testTable.substring( 4 ) ;
			}
			else {
				validationQuery =
					"select count(*) from " + testTable ;
			}
		}

		pool =
			new VgnConnectionPool(
				name,
				url,
				props,
				maxConnections,
				timeoutMinutes,
				transactionIsolation, 
				validationQuery,
				configId,
				componentId) ;

		mPools.put( name, pool ) ;
		return pool ;
	}

	/**
	 * Not synchronized; it relies on Hashtable's own locking and returns null for an unknown name.
	 */
	public static VgnConnectionPool getInstance( String name )
	{
		return (VgnConnectionPool)mPools.get( name ) ;
	}
	
	public static synchronized void resetPools()
	throws VgnException
	{
		Iterator						itPoolName ;
        Map                             oldPools;
		
        // The registry is swapped for an empty one first, so once this returns every name can be
        // created again while the old pools are torn down from the saved copy.
        oldPools = mPools;
        mPools = new Hashtable();

		itPoolName =
			oldPools.keySet().iterator() ;

		while( itPoolName.hasNext() )
		{
			String			poolName ;

			poolName =
				(String)itPoolName.next() ;
			
			if( mLogger.isDebugEnabled() ) {
				mLogger.debug( "Destroying Pool: " + poolName ) ;
			}
			
			VgnConnectionPool           pool;
			Object[]                    connObjs;
			
			pool =
			    (VgnConnectionPool)oldPools.get( poolName );
			// Deregister from the driver and close the object pool, which stops its evictor and
			// destroys its idle connections.
			try
			{
			    // An error here ends the reset with VgnException before any later pool in the
			    // saved copy is handled.
			    new PoolingDriver().closePool( poolName ) ;
			}
			catch( Exception ex )
			{
			    throw new VgnException( ex );
			}
			// Keys are copied to an array first because destroyObject removes entries from this
			// same map while the loop runs.
			connObjs =
                pool.mSpyConnections.keySet().toArray() ;
				
			if( mLogger.isDebugEnabled() ) {
				mLogger.debug( "Removing " + connObjs.length + " Connections from pool" ) ;
			}
				
		    _PoolableConnectionFactory     connFactory ;
		    
		    connFactory =
		        (_PoolableConnectionFactory)mPoolableFactories.remove( poolName );
		        
		    // Connections are destroyed only if the factory is still on record; each destroy also
		    // removes the map entry and updates the monitor count.
		    if( connFactory != null ) {
		    	for( int ii = 0 ; ii < connObjs.length ; ii++ ) {
		    		if( mLogger.isDebugEnabled() ) {
		    			mLogger.debug( "Destroying " + connObjs[ ii ] ) ;
		    		}
                    try
                    {
                        connFactory.destroyObject( connObjs[ ii ] );
                    }
                    catch( Exception ex )
                    {
                        throw new VgnException( ex );
                    }
		    	}
		    }
		}
	}

	/**
	 * Synchronized per pool, so one slow borrow with its retries delays other callers of the same
	 * pool. Any failure, including a final SQLException or an interrupted sleep, is wrapped in a
	 * VgnException that carries this pool's description.
	 */
	public synchronized Connection getConnection()
	throws VgnException
	{
		try
		{
			Connection		cxn ;
			Connection		spyCxn ;
			
			int				attempt ;
			
			// If we don't get a connection on first try, then we can sleep
			// for a little while
			
			attempt =
				0 ;
			cxn =
				null ;
			
			do
			{
				if( attempt != 0 )
				{
					// The delay grows with the attempt number: 100, 200, 300, then 400 ms before
					// the fifth try.
					Thread.sleep( WAIT_MS_FOR_CONNECTION * attempt );
					if( mLogger.isDebugEnabled() ) {
						mLogger.debug( "repeated attempt " + attempt + " to obtain a connection" ) ;
					}
				}

				try
				{
					cxn =
						DriverManager.getConnection(
							"jdbc:apache:commons:dbcp:" + mName ) ;
				}
				catch( SQLException sqlEx )
				{
					// When attempt + 1 reaches 5 this was the last try, so the driver's error is
					// passed on; earlier failures leave cxn null and fall through to a retry.
					if( attempt + 1 >= MAX_WAIT_FOR_CONNECTION )
					{
						throw sqlEx ;
					}
				}

				if( cxn != null )
				{
					break ;
				}
				
				if( ++attempt >= MAX_WAIT_FOR_CONNECTION )
				{
					break ;
				}
				
			} while( true ) ;
			
			// If there is already a spy connection wrapped around the connection,
			// return that, otherwise create a new one.

			spyCxn =
				(Connection)mSpyConnections.get( cxn ) ;

			if( spyCxn != null )
			{
				// Reapplied on every borrow, so a level that an earlier borrower changed is put
				// back before reuse.
				setTransactionIsolation( spyCxn, mTransactionIsolation );
				return spyCxn ;
			}

			// Otherwise a new SpyConnection is made and stored under the driver's connection
			// object, so a later borrow of that same object finds it.
			spyCxn =
				new SpyConnection( cxn ) ;
			setTransactionIsolation( spyCxn, mTransactionIsolation );

			if( mLogger.isDebugEnabled() ) {
				mLogger.debug( "creating new SpyConnection " + spyCxn  + ", " + VgnConnectionPool.this ) ;
			}

			synchronized( lock )
			{
				mSpyConnections.put( cxn, spyCxn ) ;
				if( mMonitors != null ) {
					mMonitors.setNumConnections( mSpyConnections.size() ) ;
				}
			}
			
			return spyCxn ;
		}

		catch( Exception ex )
		{
			MsgObject	msgObj ;
			
			msgObj =
				SDbmsMsg.getMsgObject( "5", toString() ) ;
			
			throw
				new VgnException( msgObj, ex )  ;
		}
	}
	
	public int getNumAvailable()
	{
		// Counts capacity not in use, whether idle or not yet created; max 20 with 7 active gives
		// 13.
		return 
			mObjectPool.getMaxActive() - mObjectPool.getNumActive() ;	
	}
	
	public int getNumActive()
	{
		return 
			mObjectPool.getNumActive() ;
	}
	
	public int getMaxActive()
	{
		return 
			mMaxConnections;
	}

	public int getConnectionHigh()
	{
		return 
			mConnectionHigh;
	}
	
	/**
	 * Restarts from the current active count rather than zero, so the mark never reads below the
	 * load in progress.
	 */
	public void resetConnectionHigh()
	{
		mConnectionHigh =
			mObjectPool.getNumActive() ;
	}
	
	public int getPoolActive()
	{
		return 
			mObjectPool.getNumActive();
	}

	public int getPoolIdle()
	{
		return 
			mObjectPool.getNumIdle();
	}

	@Override
	public String toString()
	{
		String					info ;
		
		// Used in debug logs and in the getConnection failure message, so each call reads the
		// pool's live counts.
		info =
			"VgnConnectionPool[name=" + mName + 
			", busy=" + getNumActive() + 
			", avail=" + getNumAvailable() + 
			", high=" + getConnectionHigh() + 
			", max=" + getMaxActive() +
			", idle=" + getPoolIdle() + 
			"]" ;
	
	return info ;
}
	
	/**
	 * Changes the level only when the driver supports it and the connection is not already there,
	 * and then turns auto-commit off. Example: TRANSACTION_READ_COMMITTED on a connection at
	 * TRANSACTION_READ_UNCOMMITTED switches it and disables auto-commit, while a connection
	 * already at that level keeps its auto-commit setting.
	 */
	private static void setTransactionIsolation(
	    Connection      conn, 
	    int             level )
	throws Exception
	{
	    // -1 is used to indicate no transaction isolation required
	    
	    if( level == -1 ) {
	        return ;
	    }

		if( conn.getMetaData().supportsTransactionIsolationLevel( level ) &&
			conn.getTransactionIsolation() != level ) {
		    
		    conn.setTransactionIsolation( level ) ;
		    conn.setAutoCommit( false ) ;
	   }
	}
	
	/**
	 * Puts the configured level back on return when a borrower left the connection at another one.
	 * The first commit ends pending work so the level is not changed mid-transaction, the second
	 * commits under the new level, and auto-commit goes back on. Nothing happens for -1, an
	 * unsupported level or one already in place.
	 */
	private static void resetTransactionIsolation(
	    Connection      conn, 
	    int             level )
	throws Exception
	{
                
	    if( level == -1 ) {
	        return ;
	    }

		if( conn.getMetaData().supportsTransactionIsolationLevel( level ) &&
			conn.getTransactionIsolation() != level ) {
		    	
		    conn.commit() ;
		    conn.setTransactionIsolation( level ) ;
			conn.commit() ;
		    conn.setAutoCommit( true ) ;
	   }   
	}
	
 }
