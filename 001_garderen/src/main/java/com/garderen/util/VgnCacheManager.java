package com.garderen.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Per-product cache owner, with one manager per product name. It holds named VgnGlobalData objects
 * and forwards init and invalidate to them.
 */
public abstract class VgnCacheManager {

    private static final ContextLogger logger =
            LoggingManager.getContextLogger(VgnCacheManager.class);

    /**
     * Invalidation types passed as invalidationType to invalidate and notify.
     */
    public static final int VALID_DATA = 0;
    public static final int INVALIDATE_CLEAR = 1;
    public static final int INVALIDATE_ITEM = 2;
    public static final String IVGNCONNECTION_NAME = "IVGNCONNECTION_NAME";
    public static final String SINGLE_NODE = "vignette.common.globaldata.singleNode";

    /**
     * Shared across threads; holds one manager per product name.
     */
    static ConcurrentMap <String, VgnCacheManager> mProductMap =
            new ConcurrentHashMap<String, VgnCacheManager>(128);

    /**
     * Keyed by instance name; register replaces any earlier entry with the same name.
     */
    private Map<String, VgnGlobalData> mInstanceMap =
            Collections.synchronizedMap(new HashMap<String, VgnGlobalData>(128));

    protected String mProductName = null;

    /**
     *
     * @param productName the productname that acts as the owner of the cache
     * @return a VgnCacheManager object for the specified productName
     */
    public static VgnCacheManager getInstance(String productName) {

        // A null productName throws NullPointerException here, since ConcurrentHashMap rejects
        // null keys.
        VgnCacheManager mgr = mProductMap.get(productName);
        if (null == mgr) {
            try {
                Class cls = null;
                // "VCM_SQL" selects the SQL manager and every other name gets the JMS one. Both
                // are loaded by name and need a public constructor taking the product name.
                if (productName.equals("VCM_SQL"))
                    cls =  Class.forName("com.garderen.util.VgnSQLDataMgr");
                else
                    cls =  Class.forName("com.garderen.util.VgnJMSDataMgr");
                Constructor constructor =
                        cls.getConstructor(new Class[] { String.class });

                VgnCacheManager newMgr = (VgnCacheManager) constructor.newInstance(new Object[] { productName });
                // Two threads can both build a manager. putIfAbsent keeps the first one stored, so
                // every caller shares it and the other copy is dropped.
                mgr = mProductMap.putIfAbsent(productName, newMgr);
                if (null == mgr) {
                    mgr = newMgr;
                }

            } catch (InstantiationException e) {
                // Failures are only logged at debug level. The method then returns null and caches
                // nothing, so the next call tries again.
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
        }

        return mgr;
    }

    /**
     * Register a VgnGlobalData object with the VgnCacheManager
     * @param instanceName the name of the VgnGlobalData object
     * @param instance of VgnGlobalData that needs to be registered
     */
    public final void register(String instanceName, VgnGlobalData instance) {

        mInstanceMap.put(instanceName, instance);
    }

    /**
     * Init data into the registered VgnGlobalData objects
     * @param instanceName the name of the registered VgnGlobalData object
     * @throws VgnException
     */
    public final void init(String instanceName) throws VgnException {

        VgnGlobalData instance = mInstanceMap.get(instanceName);
        if (null == instance) {
             // An unregistered name fails with a checked VgnException.
             throw new VgnException(VgnUtilMsg.getMsgObject("1", instanceName));
        }
        instance.init();
    }

    /**
     * Init the data into the registered VgnGlobalData object
     * @param instanceName the name of the registered VgnGlobalData object
     * @param key The key for loading specific data into the cache
     * @throws VgnException
     */
    public final void init(String instanceName, String key)
            throws VgnException {

        VgnGlobalData instance = mInstanceMap.get(instanceName);
        if (null == instance) {
             throw new VgnException(VgnUtilMsg.getMsgObject("1", instanceName));
        }
        instance.init(key);
    }

    /**
     * Invalidate the GlobalData cache based on invlidation type
     * @param instanceName name of the VgnGlobalData object
     * @param invalidationType type of invalidation to perform
     * @param key for invalidation
     */
    public final void invalidate(String instanceName, int invalidationType, String key) {

        VgnGlobalData instance = mInstanceMap.get(instanceName);
        if (null == instance) {
            // Unlike init, an unregistered name here throws the unchecked VgnNullPointerException.
            throw new VgnNullPointerException(VgnUtilMsg.getMsgObject("1", instanceName));
        }
        instance.invalidate(instanceName, invalidationType, key);
    }

    /* Notify subscribers about changes to cache
     * @param name
     * @param type of Invalidation
     * @param key of invalidation
     */
    public void notifySubscribers(String name, int type, String key)
            throws VgnException {
        // Always notifies with notifyAll set to false.
        notify(name, type, key, false);
    }

    /**
     * over-ride to notify subscribers about changes to cache
     * @param name
     * @param type of Invalidation
     * @param key of invalidation
     */
    protected abstract void notify(String name, int type, String key,
                          boolean notifyAll) throws VgnException;

    public abstract void configure(Hashtable props) throws VgnException;
}
