/*
 * Tracks, per product and per instance, whether locally cached global data is stale, and reloads
 * it lazily. register creates the instance's state and its table of pending keys, then hands the
 * object to its product's VgnCacheManager. invalidate marks the instance cleared or adds a pending
 * key. validateLocalData later checks that record, resets it and calls back into init through the
 * manager. The update methods invalidate locally and then notify subscribers, while the notify
 * methods only notify subscribers.
 */
package com.garderen.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Hashtable;

public abstract class VgnGlobalData {
    private static final ContextLogger log = LoggingManager.getContextLogger(VgnGlobalData.class);

    /**
     * These are product names passed to getInstance; only VGD_PRODUCT_VCM_SQL selects the SQL
     * manager.
     */
    public static final String VGD_PRODUCT_VCM = "VCM";
    public static final String VGD_PRODUCT_PWS = "PWS";
    public static final String VGD_PRODUCT_VCM_SQL = "VCM_SQL";

    /**
     * Init global data. This method is called only if the invalidation status
     * indicates existence of invalidated entries
     */
    protected abstract void init() throws VgnException;

    /**
     * This reloads a single item; validateLocalData calls it with the key that was pending.
     */
    protected abstract void init(String key) throws VgnException;

    // Protected so that subclasses can use
    protected String mProductName = null;

    // Maps each product name to a table holding the invalid states and the
    // invalidated-entry tables of its instances

    private static Hashtable mProductTables = new Hashtable(128);

    /**
     * On first use for a product, this builds a table under "invalidState" that maps instance
     * names to states, and a table under "invalidTable" that maps instance names to their pending
     * keys. Registering a name again resets it to VALID_DATA with an empty table. mProductName is
     * set here and used later by invalidate, so register must run before invalidate on this
     * object.
     */
    protected void register(String product, String instanceName) {
        if (log.isDebugEnabled())
            log.debug("register(" + "productName=" + product + "," + "instanceName=" + instanceName + ")");

        mProductName = product;

        synchronized (mProductTables) {
            Hashtable pt = (Hashtable) mProductTables.get(product);

            Hashtable ivs = null;
            Hashtable ivt = null;

            if (null == pt) {
                pt = new Hashtable(128);

                ivs = new Hashtable(64);
                ivt = new Hashtable(64);
            } else {
                ivs = (Hashtable) pt.get("invalidState");
                ivt = (Hashtable) pt.get("invalidTable");
            }

            ivs.put(instanceName, new Integer(VgnCacheManager.VALID_DATA));
            ivt.put(instanceName, new Hashtable(128));

            pt.put("invalidState", (Hashtable) ivs);
            pt.put("invalidTable", (Hashtable) ivt);

            mProductTables.put(mProductName, (Hashtable) pt);
        }
        // register the instance to corresponding manager
        VgnCacheManager mgr = VgnCacheManager.getInstance(mProductName);

        mgr.register(instanceName, this);
    }

    /**
     * The item is marked stale locally first, then the same key is passed to subscribers.
     */
    public static void updateGlobalData(String productName, String instanceName, String param) throws VgnException {
        VgnCacheManager mgr = VgnCacheManager.getInstance(productName);

        mgr.invalidate(instanceName, VgnCacheManager.INVALIDATE_ITEM, param);
        mgr.notifySubscribers(instanceName, VgnCacheManager.INVALIDATE_ITEM, param);
    }

    /**
     * This clears the pending keys and marks the instance cleared, then notifies subscribers with
     * a null param.
     */
    public static void updateGlobalData(String productName, String instanceName) throws VgnException {
        VgnCacheManager mgr = VgnCacheManager.getInstance(productName);

        mgr.invalidate(instanceName, VgnCacheManager.INVALIDATE_CLEAR, null);
        mgr.notifySubscribers(instanceName, VgnCacheManager.INVALIDATE_CLEAR, null);
    }

    public static void notifyGlobalData(String productName, String instanceName, String param) throws VgnException {
        VgnCacheManager mgr = VgnCacheManager.getInstance(productName);

        // only notify the subscribers
        mgr.notifySubscribers(instanceName, VgnCacheManager.INVALIDATE_ITEM, param);
    }

    public static void notifyGlobalData(String productName, String instanceName) throws VgnException {
        VgnCacheManager mgr = VgnCacheManager.getInstance(productName);

        // only notify the subscribers
        mgr.notifySubscribers(instanceName, VgnCacheManager.INVALIDATE_CLEAR, null);
    }

    /**
     * Being static synchronized, it holds the same class monitor that invalidate takes, so a check
     * cannot interleave with an invalidation. Any state other than VALID_DATA resets the instance,
     * drops all pending keys and triggers a full init. Example: after items "a" and "b" are
     * invalidated, state 2 with table {a, b} becomes state 0 with an empty table, followed by
     * init().
     */
    public static final synchronized void validateLocalData(String productName, String instanceName) throws VgnException {
        boolean mustInvalidate = false;

        Hashtable pt = (Hashtable) mProductTables.get(productName);
        if (null == pt)
            throw new VgnException(VgnUtilMsg.getMsgObject("1", instanceName));

        Hashtable ivs = (Hashtable) pt.get("invalidState");
        Hashtable ivt = (Hashtable) pt.get("invalidTable");
        if (null == ivs || null == ivt)
            throw new VgnException(VgnUtilMsg.getMsgObject("1", instanceName));

        Integer iState = (Integer) ivs.get(instanceName);
        if (null == iState)
            throw new VgnException(VgnUtilMsg.getMsgObject("1", instanceName));

        int state = iState.intValue();

        Hashtable table = (Hashtable) ivt.get(instanceName);
        if (null == table)
            throw new VgnException(VgnUtilMsg.getMsgObject("1", instanceName));

        if (state != VgnCacheManager.VALID_DATA)
            mustInvalidate = true;

        if (mustInvalidate) {
            ivs.put(instanceName, new Integer(VgnCacheManager.VALID_DATA));

            table.clear();
            ivt.put(instanceName, table);

            pt.put("invalidState", ivs);
            pt.put("invalidTable", ivt);

            mProductTables.put(productName, pt);

            VgnCacheManager mgr = VgnCacheManager.getInstance(productName);
            mgr.init(instanceName);
        }
    }

    /**
     * A cleared instance is fully reset and reloaded. For pending items only the requested key
     * counts, and a key that is not pending does nothing. param must not be null in state
     * INVALIDATE_ITEM, since Hashtable.containsKey rejects null.
     */
    public static final synchronized void validateLocalData(String productName, String instanceName, String param) throws VgnException {
        boolean mustInvalidate = false;

        Hashtable pt = (Hashtable) mProductTables.get(productName);
        if (null == pt)
            throw new VgnException(VgnUtilMsg.getMsgObject("1", instanceName));

        Hashtable ivs = (Hashtable) pt.get("invalidState");
        Hashtable ivt = (Hashtable) pt.get("invalidTable");
        if (null == ivs || null == ivt)
            throw new VgnException(VgnUtilMsg.getMsgObject("1", instanceName));

        Integer iState = (Integer) ivs.get(instanceName);
        if (null == iState)
            throw new VgnException(VgnUtilMsg.getMsgObject("1", instanceName));

        int state = iState.intValue();

        Hashtable table = (Hashtable) ivt.get(instanceName);
        if (null == table)
            throw new VgnException(VgnUtilMsg.getMsgObject("1", instanceName));

        if (state == VgnCacheManager.INVALIDATE_CLEAR)
            mustInvalidate = true;
        else if (state == VgnCacheManager.INVALIDATE_ITEM) {
            if (table.containsKey(param))
                mustInvalidate = true;
        }

        if (mustInvalidate) {
            if (state == VgnCacheManager.INVALIDATE_CLEAR) {
                table.clear();
                ivs.put(instanceName, new Integer(VgnCacheManager.VALID_DATA));
                ivt.put(instanceName, table);

                pt.put("invalidState", (Hashtable) ivs);
                pt.put("invalidTable", (Hashtable) ivt);

                mProductTables.put(productName, (Hashtable) pt);

                VgnCacheManager mgr = VgnCacheManager.getInstance(productName);
                mgr.init(instanceName);
            } else {
                // Example: with {a, b} pending, validating "a" leaves {b} at state 2 and calls
                // init("a"); validating "b" then empties the table, sets state 0 and calls
                // init("b").
                table.remove(param);

                if (table.isEmpty())
                    ivs.put(instanceName, new Integer(VgnCacheManager.VALID_DATA));

                ivt.put(instanceName, table);

                pt.put("invalidState", (Hashtable) ivs);
                pt.put("invalidTable", (Hashtable) ivt);

                mProductTables.put(productName, (Hashtable) pt);

                VgnCacheManager mgr = VgnCacheManager.getInstance(productName);
                mgr.init(instanceName, param);
            }
        }
    }

    /**
     * This runs under the class monitor that validateLocalData uses. Missing tables or entries
     * throw VgnNullPointerException.
     */
    public void invalidate(String instanceName, int invalidateType, String param) {
        synchronized (VgnGlobalData.class) {
        boolean hasInvalidated = false;

        Hashtable pt = (Hashtable) mProductTables.get(mProductName);
        if (null == pt) {
            throw new VgnNullPointerException(VgnUtilMsg.getMsgObject("1", instanceName));
        }

        Hashtable ivs = (Hashtable) pt.get("invalidState");
        Hashtable ivt = (Hashtable) pt.get("invalidTable");
        if (null == ivs || null == ivt) {
            throw new VgnNullPointerException(VgnUtilMsg.getMsgObject("1", instanceName));
        }

        Integer iState = (Integer) ivs.get(instanceName);
        if (null == iState) {
            throw new VgnNullPointerException(VgnUtilMsg.getMsgObject("1", instanceName));
        }

        int state = iState.intValue();

        Hashtable table = (Hashtable) ivt.get(instanceName);
        if (null == table) {
            throw new VgnNullPointerException(VgnUtilMsg.getMsgObject("1", instanceName));
        }

        // A clear overrides everything: pending keys are dropped because the whole instance will
        // be reloaded.
        if (invalidateType == VgnCacheManager.INVALIDATE_CLEAR) {
            ivs.put(instanceName, new Integer(VgnCacheManager.INVALIDATE_CLEAR));
            table.clear();
            ivt.put(instanceName, table);

            hasInvalidated = true;
        } else {
            // Item requests are ignored while a clear is pending, because the full reload covers
            // them. Every type other than INVALIDATE_CLEAR lands here, and the type is stored as
            // the key's value. param must not be null, since Hashtable rejects null keys.
            if (state != VgnCacheManager.INVALIDATE_CLEAR) {
                ivs.put(instanceName, new Integer(VgnCacheManager.INVALIDATE_ITEM));

                table.put(param, new Integer(invalidateType));
                ivt.put(instanceName, table);

                hasInvalidated = true;
            }
        }

        if (hasInvalidated) {
            pt.put("invalidState", ivs);
            pt.put("invalidTable", ivt);

            mProductTables.put(mProductName, pt);
        }
        }
    }
}
