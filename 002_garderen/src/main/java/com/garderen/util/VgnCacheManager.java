/*
 * Keeps one cache manager per product name and routes init and invalidate calls, by instance name,
 * to the VgnGlobalData objects registered with that manager. Each manager is built by reflection
 * on first request and kept in a static table. Subclasses supply configure and notifySubscribers.
 * A name must be registered before init or invalidate is called for it.
 */
package com.garderen.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;

public abstract class VgnCacheManager {
    private static final ContextLogger logger = LoggingManager.getContextLogger(VgnCacheManager.class);

    /**
     * These are the invalidation states that VgnGlobalData keeps for each instance: 0 means valid,
     * 1 means cleared as a whole, 2 means single items are pending.
     */
    public static final int VALID_DATA = 0;
    public static final int INVALIDATE_CLEAR = 1;
    public static final int INVALIDATE_ITEM = 2;

    public static final String IVGNCONNECTION_NAME = "IVGNCONNECTION_NAME";

    public static final String SINGLE_NODE = "vignette.common.globaldata.singleNode";

    /**
     * In the code shown, this table is read and written only inside getInstance, while holding its
     * own monitor.
     */
    static Hashtable mProductMap = new Hashtable(128);
    /**
     * Maps instance names to their data objects; register overwrites an earlier entry with the
     * same name.
     */
    private Hashtable mInstanceMap = new Hashtable(128);
    protected String mProductName = null;

    /**
     * Lookup and creation run under one lock, so concurrent first calls for the same product build
     * only one manager. "VCM_SQL" selects VgnSQLDataMgr and every other name selects
     * VgnJMSDataMgr, each built through its public String constructor. productName must not be
     * null, because Hashtable rejects null keys.
     */
    public static VgnCacheManager getInstance(String productName) {
        VgnCacheManager mgr = null;

        synchronized (mProductMap) {
            mgr = (VgnCacheManager) mProductMap.get(productName);

            if (null == mgr) {
                try {
                    Class c = null;
                    if (productName.equals("VCM_SQL"))
                        c = Class.forName("com.garderen.util.VgnSQLDataMgr");
                    else
                        c = Class.forName("com.garderen.util.VgnJMSDataMgr");

                    Constructor cc = c.getConstructor(new Class[]{String.class});
                    mgr = (VgnCacheManager) cc.newInstance(new Object[]{productName});
                } catch (InstantiationException e) {
                    logger.debug("InstantiationException : " + e.getMessage());
                } catch (NoSuchMethodException e) {
                    logger.debug("NoSuchMethodException: " + e.getMessage());
                } catch (ClassNotFoundException e) {
                    logger.debug("ClassNotFoundException: " + e.getMessage());
                } catch (IllegalAccessException e) {
                    logger.debug("IllegalAccessException: " + e.getMessage());
                } catch (InvocationTargetException e) {
                    logger.debug("InvocationTargetException: " + e.getMessage());
                }

                // A reflection failure is only logged at debug level and leaves mgr null, so null
                // is returned and nothing is cached; the next call tries again.
                if (null != mgr)
                    mProductMap.put(productName, mgr);
            }
        }

        return mgr;
    }

    public abstract void configure(Hashtable ht) throws VgnException;

    public abstract void notifySubscribers(String instanceName, int invalidateType, String param) throws VgnException;

    public final void register(String instanceName, VgnGlobalData instance) {
        mInstanceMap.put(instanceName, instance);
    }

    public final void init(String instanceName) throws VgnException {
        VgnGlobalData instance = (VgnGlobalData) mInstanceMap.get(instanceName);
        if (null == instance)
            throw new VgnException(VgnUtilMsg.getMsgObject("1", instanceName));

        instance.init();
    }

    public final void init(String instanceName, String param) throws VgnException {
        VgnGlobalData instance = (VgnGlobalData) mInstanceMap.get(instanceName);
        if (null == instance)
            throw new VgnException(VgnUtilMsg.getMsgObject("1", instanceName));

        instance.init(param);
    }

    /**
     * Unlike init, an unknown name here raises VgnNullPointerException instead of VgnException.
     */
    public final void invalidate(String instanceName, int invalidateType, String param) {
        VgnGlobalData instance = (VgnGlobalData) mInstanceMap.get(instanceName);
        if (null == instance)
            throw new VgnNullPointerException(VgnUtilMsg.getMsgObject("1", instanceName));

        instance.invalidate(instanceName, invalidateType, param);
    }
}
