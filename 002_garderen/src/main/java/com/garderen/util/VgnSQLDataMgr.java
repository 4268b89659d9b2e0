package com.garderen.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * This is a reference implentation of a Cache Data Manager. The primary responsibility of
 * a CacheDataManager is to maintain cache coherency within a cluster environment. 
 * <p>
 * This implementation uses a database operation to update and notify subscribers in order to 
 * maintain cache coherency. The database is used to store a String unique to a group. This
 * string is called the GUID. It is used to signal changes to the cache and should 
 * contain an ID that changes each time a cache is refreshed. Every cache belonging to 
 * the cache group must periodically check the GUID for changes.
 */
public final class VgnSQLDataMgr extends VgnCacheManager {

    private static final ContextLogger logger = LoggingManager.getContextLogger(VgnSQLDataMgr.class);	
    /**
     * Parameter name - CacheName. Contextual name that identifies
     * which cache we are synchronizing. This value is used to provide
     * a logical grouping of caches that are mananged by distinct instances
     * of CacheMgrs.
     */
    public static final String CACHE_NAME = "CACHE_NAME";
	/**
	 * Set by configure; null until then.
	 */
	private String mCacheName = null;
	
    /** The column containing the GUID  value */
	public static final String idColumnName = "id";
	
    /** The name of the column containing the cache name */
    public static final String nameColumnName = "cacheName";

	/** table that contains environment change GUIDs */
	public static final String tableName = "vgnAsCacheSync";
	
	private IVgnConnection mIVgnConnection = null;
	private static final String INSERT_SQL = "insert into " + tableName + " (" +  
		idColumnName + ", " + nameColumnName + ") values (?, ?)";
	
	private static final String UPDATE_SQL = "update " + tableName + " set " + 
		idColumnName + " = ?" + " where " + nameColumnName + " = ?";

	/** SQL used to get GUID */
	public static final String SELECT_SQL = "select " + idColumnName + " from " + tableName	+ " where "
		+ nameColumnName + " = ?";

	/** The sql that is used when polling for the GUID*/
	public static final String POLL_SQL = "select " + idColumnName + ", " + 
		nameColumnName + " from " + tableName;
		
	/**
	 * Construct a CacheMgr with the productName so that product-specific
	 * messages are thrown from this CacheMgr instance when an exception is required.
	 */
	public VgnSQLDataMgr(String productName) {
		mProductName = productName;
	}
	/**
	 * Configure the CacheMgr to refer to a specific environment.
	 * Expects the cache name and the connection under the keys
	 * "CACHE_NAME" and "IVGNCONNECTION_NAME".
	 *
	 * @param args      The configuration arguments the CacheMgr should use.
	 */
	@Override
	public void configure(Hashtable args) throws VgnException {

		try {
			// Both keys are required. A missing one raises message "61" naming that key.
			mCacheName = (String) args.get(CACHE_NAME);
			if (mCacheName == null)
				throw new VgnException(VgnUtilMsg.getMsgObject("61",CACHE_NAME));
			mIVgnConnection    = (IVgnConnection)args.get("IVGNCONNECTION_NAME");
			if (mIVgnConnection == null)
				throw new VgnException(VgnUtilMsg.getMsgObject("61","IVGNCONNECTION_NAME"));
			
			// if this is the first time to get id from DB, need to build the corresponding row 
			if (!rowExists(mCacheName))
				insertRow(mCacheName);
		} catch (Exception ex) {
			// Every failure, including the VgnException thrown above for a missing key, is wrapped
			// again in a new VgnException.
			throw new VgnException(ex);
		}
	}
	
    /**
     * Notify other caches within the environment that they need to
     * reflect any changes within their caches. 
	 * The specified name is used for the notification operation.
     *
     *
	 * @param		 instanceName the cache name whose GUID is renewed
     *
     * @exception VgnException if the data manager encounters problems
     * during the notification process.
     */
    @Override
    public final synchronized void notifySubscribers(String instanceName, int invalidateType, String key) 
        throws VgnException {
        
        // Each call opens its own connection and closes it in finally. The method is synchronized,
        // so notifications through one instance run one at a time.
        Connection conn = null;
        PreparedStatement stmt = null;
		int rowCount = 0;
        
        try {
			//go to the database and  write the GUID to notify subscribers.			
			conn = (Connection)mIVgnConnection.getConnection();
			stmt = conn.prepareStatement(UPDATE_SQL);

			// Create a new GUID, then add to the correct update column.
			String newGUID = GUID.generate().getId();
			logger.debug("VgnSQLDataMgr.notify(): SQL: " + UPDATE_SQL + ", new GUID: " + newGUID + ", cacheName:" 
				+ instanceName);
			// Parameter 1 is the new id and parameter 2 the cache name, in the order of
			// UPDATE_SQL's placeholders.
			stmt.setString(1, newGUID); 
			stmt.setString(2, instanceName);
			rowCount = stmt.executeUpdate();
		    // Zero rows means no sync row exists for instanceName. configure creates one only for
		    // its own cache name.
		    if (rowCount == 0) {
				throw new VgnException(VgnUtilMsg.getMsgObject("62"));
			} else {
				logger.debug("VgnSQLDataMgr.notifySubscripbers: cache synchronization row inserted.");
			}
        } catch (SQLException ex) {
            // Only SQLException is wrapped here; the VgnException for zero rows passes through as
            // thrown.
            throw new VgnException(ex);
        } finally {
            // The statement is closed before the connection. Close failures are swallowed so they
            // do not replace the exception already in flight.
            try { if (stmt != null) stmt.close(); } catch (SQLException s) {}
            try { if (conn != null) conn.close(); } catch (SQLException s) {}
        }
    }
	

	/**
	 * Return true if the row associated with the cacheName exists.
	 *
	 * @param type - the type of object under management
	 * @return         True if the row exists, false otherwise.
	 */
	private boolean rowExists(String type) throws VgnException {
		
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try {
			logger.debug("VgnSQLDataMgr.notify().rowExists(): checking for type " + type);
			conn = (Connection) mIVgnConnection.getConnection();
			stmt = conn.prepareStatement(SELECT_SQL); 
			stmt.setString(1, type);
			rs = stmt.executeQuery();
			// Any matching row counts, and only the first is read.
			if (rs.next()) {
				logger.debug("VgnSQLDataMgr.notify().rowExists(): row exists. GUID is "
								 + rs.getString(idColumnName));

				// Returning inside try still runs finally, which closes rs, stmt and conn.
				return true;
			} else {
				logger.debug("VgnSQLDataMgr.notify().rowExists(): row DOES NOT exist.");
				return false;
			}
		} catch (SQLException ex) {
			throw new VgnException(ex);
		} finally {
			try { if (rs != null) rs.close(); } catch (SQLException s) {}
			try { if (stmt != null) stmt.close(); } catch (SQLException s) {}		
			try { if (conn != null) conn.close(); } catch (SQLException s) {}
		}
	}

	/**
	 * Initialize the GUID row in the database. Populate the cache group 
	 * name field and a unique string. This method will be called the first time the cache is 
	 * being setup for a cluster of servers.
	 *
	 * @param type the type of object under management
	 */
	private void insertRow(String type) throws VgnException {
		
		Connection conn = null;
		PreparedStatement stmt = null;
		int rowCount = 0;
		
		try {
			conn = (Connection) mIVgnConnection.getConnection();
			stmt = conn.prepareStatement(INSERT_SQL);
			
			// A new row starts with a fresh id, so pollers have a value to compare against.
			String newGUID = GUID.generate().getId();
			stmt.setString(1, newGUID); 
			stmt.setString(2, type);
			rowCount = stmt.executeUpdate();
			// Zero inserted rows raise message "63".
			if (rowCount == 0) {
				throw new VgnException(VgnUtilMsg.getMsgObject("63"));
			} else {
				logger.debug("cache synchronization row inserted.");
			}
		} catch (SQLException ex) {
			throw new VgnException(ex);
		} finally {
			try { if (stmt != null) stmt.close(); } catch (SQLException s) {}		
			try { if (conn != null) conn.close(); } catch (SQLException s) {}
		}
	}

} // VgnSQLDataMgr
