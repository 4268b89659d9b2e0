/*
 * Tracks, for each product and named cache instance, whether locally cached data must be rebuilt,
 * and does the rebuild only when asked. register creates an instance's entries (state 0 and an
 * empty key table) and hands this object to VgnCacheManager. invalidate records either a full
 * clear (state 1) or a pending key (state 2 plus that key in the table). validateLocalData
 * consumes those marks and calls the manager's init for the whole instance or for one key. The
 * static updateGlobalData, notifyGlobalData and invalidateGlobalData methods send changes through
 * the manager to the local cache, to subscribers, or both. The tracking maps are static and shared
 * by every subclass instance, and one lock object per product/instance pair guards that pair's
 * state and table.
 */
package com.garderen.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * VgnGlobalData - invalidations of local data cache.
 *
 */

public abstract class VgnGlobalData {

	private static final ContextLogger log = LoggingManager.getContextLogger(VgnGlobalData.class);
	
	public static final String VGD_PRODUCT_VCM = "VCM";
	public static final String VGD_PRODUCT_PWS = "PWS";
	public static final String VGD_PRODUCT_VCM_SQL = "VCM_SQL";
	/**
	 * Set by register and read by invalidate to find this object's product in the static maps, so
	 * register must run before invalidate; with a null name the ConcurrentHashMap lookup throws
	 * NullPointerException.
	 */
	protected String mProductName = null;
	/**
	 * Maps a product name to a two-entry map: INVALID_STATE maps an instance name to its state
	 * code, and INVALID_TABLE maps an instance name to a map of pending keys and their
	 * invalidation types. The inner raw types are cast back at each use.
	 */
	private static final ConcurrentMap<String, ConcurrentMap<String, ConcurrentMap>> mProductTables
		= new ConcurrentHashMap<String, ConcurrentMap<String, ConcurrentMap>>();
        
    /**
     * One monitor per product/instance pair, created on first need with putIfAbsent so that
     * concurrent callers end up locking the same object; nothing here ever removes an entry.
     */
    private static final ConcurrentMap<ProductInstanceKey, Object> mProductTableSyncObjects =
        new ConcurrentHashMap<ProductInstanceKey, Object>();
          

    private static final String INVALID_STATE = "invalidState";
    private static final String INVALID_TABLE = "invalidTable";

	protected abstract void init() throws VgnException;

	protected abstract void init(String keyword) throws VgnException;

	/**
	 * Records productName in mProductName and resets this instance's tracking to state 0 with an
	 * empty key table, even if the instance was registered before. It then registers this object
	 * with the product's cache manager.
	 */
	protected void register(String productName, String instanceName) {
		
		if (log.isDebugEnabled()) {
			log.debug("register(productName=" + productName + ",instanceName=" + instanceName + ")");
		} // end if
				
		mProductName = productName;

            ProductInstanceKey prodInstKey = new ProductInstanceKey(mProductName, instanceName);
            if (!mProductTableSyncObjects.containsKey(prodInstKey))
                mProductTableSyncObjects.putIfAbsent(prodInstKey, new Object());
            

            ConcurrentMap<String, ConcurrentMap> product = mProductTables.get(mProductName);
            if (product == null) {
            
                product = new ConcurrentHashMap<String, ConcurrentMap>();
                product.put(INVALID_STATE, new ConcurrentHashMap());
                product.put(INVALID_TABLE, new ConcurrentHashMap());
                
                // If another thread stored a product map first, adopt that one so that both
                // callers share a single set of maps.
                ConcurrentMap<String, ConcurrentMap> prevValue = mProductTables.putIfAbsent(mProductName, product);
                if (prevValue != null)
                    product = prevValue;
            }

            ConcurrentMap<String, Integer> invalidState = product.get(INVALID_STATE);
            invalidState.put(instanceName, 0);
            
            ConcurrentMap<String, ConcurrentMap<String, Integer>> invalidTable = product.get(INVALID_TABLE);
            invalidTable.put(instanceName, new ConcurrentHashMap<String, Integer>());
            

		VgnCacheManager.getInstance(mProductName).register(instanceName, this);
	}

	/**
	 * Applies an item invalidation to this JVM's cache through the manager first, then tells
	 * subscribers about the same key.
	 */
	public static void updateGlobalData(String productName, String instanceName, String key) throws VgnException {
		VgnCacheManager mgr = VgnCacheManager.getInstance(productName);
		mgr.invalidate(instanceName, VgnCacheManager.INVALIDATE_ITEM, key);
		mgr.notifySubscribers(instanceName, VgnCacheManager.INVALIDATE_ITEM, key);
	}

	/**
	 * Full-clear variant of the method above; a null key is passed to both calls.
	 */
	public static void updateGlobalData(String productName, String instanceName) throws VgnException {
		VgnCacheManager mgr = VgnCacheManager.getInstance(productName);
		mgr.invalidate(instanceName, VgnCacheManager.INVALIDATE_CLEAR, null);
		mgr.notifySubscribers(instanceName, VgnCacheManager.INVALIDATE_CLEAR, null);
	}

	/**
	 * Only notifies subscribers; this JVM's invalidation marks are left as they are.
	 */
	public static void notifyGlobalData(String productName, String instanceName, String key) throws VgnException {
		VgnCacheManager mgr = VgnCacheManager.getInstance(productName);
		mgr.notifySubscribers(instanceName, VgnCacheManager.INVALIDATE_ITEM, key);
	}

	public static void notifyGlobalData(String productName, String instanceName) throws VgnException {
		VgnCacheManager mgr = VgnCacheManager.getInstance(productName);
		mgr.notifySubscribers(instanceName, VgnCacheManager.INVALIDATE_CLEAR, null);
	}



	/**
	 * Brings a whole instance up to date. Any nonzero state (full clear or pending keys) empties
	 * the key table, resets the state to 0 and reinitializes the entire instance; state 0 does
	 * nothing. Throws VgnException when the product or the instance was never registered.
	 */
	public static final void validateLocalData(String productName, String instanceName) throws VgnException {
            
            ConcurrentMap<String, ConcurrentMap> product = mProductTables.get(productName);
            if (null == product)
                throw new VgnException(VgnUtilMsg.getMsgObject("1", instanceName));
            
            ConcurrentMap<String, Integer> invalidState = product.get(INVALID_STATE);
            ConcurrentMap<String, ConcurrentMap<String, Integer>> invalidTable = product.get(INVALID_TABLE);
            if ((null == invalidState) || (null == invalidTable))
                throw new VgnException(VgnUtilMsg.getMsgObject("1", instanceName));

            ProductInstanceKey prodInstKey = new ProductInstanceKey(productName, instanceName);

            // The lock object may not exist yet for this pair; putIfAbsent leaves exactly one
            // winner, and the get below returns it.
            if (!mProductTableSyncObjects.containsKey(prodInstKey))
                mProductTableSyncObjects.putIfAbsent(prodInstKey, new Object());

            // Taking the same monitor as invalidate makes reading the state, clearing the table
            // and resetting the state one atomic step.
            synchronized (mProductTableSyncObjects.get(prodInstKey)) {
                
                Integer iState = invalidState.get(instanceName);
                if (null == iState) {
                    //cache does not exist
                    throw new VgnException(VgnUtilMsg.getMsgObject("1", instanceName));
                }

                ConcurrentMap<String, Integer> table = invalidTable.get(instanceName);
                if (null == table) {
                    //table does not exist
                    throw new VgnException(VgnUtilMsg.getMsgObject("1", instanceName));
                }

                // init runs while the monitor is still held, so invalidations for this pair wait
                // until reinitialization has finished.
                if (iState.intValue() != 0) {
                    invalidState.put(instanceName, 0);

                    table.clear();
                    VgnCacheManager.getInstance(productName).init(instanceName);
                }
            }
	}

	/**
	 * Keyed variant: state 1 rebuilds the whole instance as above, while state 2 rebuilds only the
	 * given key, and only if that key is pending. Example: after item invalidations of a and b the
	 * table is {a, b} and the state is 2. Validating a removes it and calls init(instance, "a"),
	 * and the state stays 2. Validating b then empties the table and resets the state to 0.
	 * Validating a key c that is not pending does nothing.
	 */
	public static final void validateLocalData(String productName, String instanceName, String key) throws VgnException {

            ConcurrentMap<String, ConcurrentMap> product = mProductTables.get(productName);
            if (null == product)
                throw new VgnException(VgnUtilMsg.getMsgObject("1", instanceName));
                        
            ConcurrentMap<String, Integer> invalidState = product.get(INVALID_STATE);
            ConcurrentMap<String, ConcurrentMap<String, Integer>> invalidTable = product.get(INVALID_TABLE);
            if ((null == invalidState) || (null == invalidTable))
                throw new VgnException(VgnUtilMsg.getMsgObject("1", instanceName));
            
            ProductInstanceKey prodInstKey = new ProductInstanceKey(productName, instanceName);

            if (!mProductTableSyncObjects.containsKey(prodInstKey))
                mProductTableSyncObjects.putIfAbsent(prodInstKey, new Object());

            synchronized (mProductTableSyncObjects.get(prodInstKey)) {

                Integer iState = invalidState.get(instanceName);
                if (null == iState) {
                    //cache does not exist
                    throw new VgnException(VgnUtilMsg.getMsgObject("1", instanceName));
                }

                ConcurrentMap<String, Integer> table = invalidTable.get(instanceName);
                if (null == table) {
                    //table does not exist
                    throw new VgnException(VgnUtilMsg.getMsgObject("1", instanceName));
                }
                
                

                if (iState.intValue() == 1) {
                    //clear all, and update
                    table.clear();
                    invalidState.put(instanceName, 0);

                    VgnCacheManager.getInstance(productName).init(instanceName);
                } else if (iState.intValue() == 2) {
                    //clear only item, and update
                    if (table.containsKey(key)) {
                        table.remove(key);
                        // The state returns to 0 only once the last pending key has been consumed.
                        if(table.isEmpty()) {
                            invalidState.put(instanceName, 0);
                        }
                        
                        VgnCacheManager.getInstance(productName).init(instanceName, key);
                    }
                }
            }
	}
        

	/**
	 * Records an invalidation without rebuilding anything; validateLocalData does the rebuild
	 * later. Unlike the validate methods, an unknown product or instance raises the unchecked
	 * VgnNullPointerException.
	 */
	public void invalidate(String instanceName, int invalidateType, String key) {
            
            ConcurrentMap<String, ConcurrentMap> product = mProductTables.get(mProductName);
            if (null == product)
                throw new VgnNullPointerException(VgnUtilMsg.getMsgObject("1", instanceName));
            
            ConcurrentMap<String, Integer> invalidState = product.get(INVALID_STATE);
            ConcurrentMap<String, ConcurrentMap<String, Integer>> invalidTable = product.get(INVALID_TABLE);
            if ((null == invalidState) || (null == invalidTable))
                throw new VgnNullPointerException(VgnUtilMsg.getMsgObject("1", instanceName));
            
            ProductInstanceKey prodInstKey = new ProductInstanceKey(mProductName, instanceName);

            if (!mProductTableSyncObjects.containsKey(prodInstKey))
                mProductTableSyncObjects.putIfAbsent(prodInstKey, new Object());

            synchronized (mProductTableSyncObjects.get(prodInstKey)) {

                Integer iState = invalidState.get(instanceName);
                if (null == iState) {
                    //cache does not exist
                    throw new VgnNullPointerException(VgnUtilMsg.getMsgObject("1", instanceName));
                }

                ConcurrentMap<String, Integer> table = invalidTable.get(instanceName);
                if (null == table) {
                    //table does not exist
                    throw new VgnNullPointerException(VgnUtilMsg.getMsgObject("1", instanceName));
                }

                // A clear sets state 1 and empties the table, because every key will be rebuilt
                // anyway. Any other type marks the key, unless a full clear is already pending
                // (state 1); in that case the key is already covered and nothing changes.
                if (invalidateType == VgnCacheManager.INVALIDATE_CLEAR) {
                    //clear all, and update
                    invalidState.put(instanceName, 1);
                    table.clear();
                } else if(iState.intValue() != 1) {
                    //mark only item for update
                    invalidState.put(instanceName, 2);
                    // The stored value is the invalidation type; the validation code only tests
                    // whether the key is present. A null key makes ConcurrentHashMap.put throw
                    // NullPointerException.
                    table.put(key, invalidateType);
                }
            }
	}

	/**
	 * Nothing is marked locally here; the manager's notify is called with its last flag true. For
	 * VgnJMSDataMgr that flag marks the message as a callback, so every receiving node, the sender
	 * included, applies it.
	 */
	public static void invalidateGlobalData(String productName, String instanceName) throws VgnException {
		VgnCacheManager mgr = VgnCacheManager.getInstance(productName);
		mgr.notify(instanceName, VgnCacheManager.INVALIDATE_CLEAR, null, true);
	}

	public static void invalidateGlobalData(String productName, String instanceName, String key) throws VgnException {
		VgnCacheManager mgr = VgnCacheManager.getInstance(productName);
		mgr.notify(instanceName, VgnCacheManager.INVALIDATE_ITEM, key, true);
	}
        
        /**
         * Composite key for the lock map; either name may be null.
         */
        private static final class ProductInstanceKey {

            final String pName;
            final String iName;
            final int hashCode;
            
            ProductInstanceKey(String pName, String iName) {
                this.pName = pName;
                this.iName = iName;
                // The hash is computed once, as 31 times the product name's hash plus the instance
                // name's hash, with null counting as 0. The fields are final, so the cached value
                // cannot go stale.
                this.hashCode = 31*(pName != null ? pName.hashCode() : 0) + (iName != null ? iName.hashCode() : 0);
            }
            
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                ProductInstanceKey that = (ProductInstanceKey)o;

                // Null-safe comparison that matches hashCode: two null names are equal, while a
                // null and a non-null name are not.
                if (iName != null ? !iName.equals(that.iName) : that.iName != null) return false;
                if (pName != null ? !pName.equals(that.pName) : that.pName != null) return false;

                return true;
            }
            
            @Override
            public int hashCode() {
                return hashCode;
            }
        }

}
