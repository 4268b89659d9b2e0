/*
 * Keeps every locale from the database in an in-memory map keyed by managed-object id, and shares
 * it across a cluster through the VgnGlobalData base class. The public instance methods delegate
 * to one nested ClusterCache, which registers and loads itself when that class is first
 * initialized. Every reload, put or remove builds a new HashMap and swaps it into an
 * AtomicReference, so a reader always sees one complete map. Reads call validateLocalData first,
 * put notifies the other members and remove invalidates them. Inside the VCM EAR, get and getAll
 * return clones rather than the cached instances.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsLocaleDBQuery;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.common.util.FastClone;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.caching.ASConnection;
import com.garderen.as.server.caching.CacheSynchronizationThreadInitializer;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnCacheManager;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;
import com.garderen.util.VgnRuntimeException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class AsLocaleCache
{
    private static final ContextLogger log = LoggingManager.getContextLogger(AsLocaleCache.class);

    // ==========================================
    // static utility methods
    // ==========================================

    private static List<AsLocale> findAll() throws ApplicationException, AuthorizationException, ValidationException
    {
        try
        {
            // The query orders rows by language, country and variant, but init copies them into a
            // HashMap, so getAll does not keep this order; only the debug log lines follow it.
            AsLocaleDBQuery q = new AsLocaleDBQuery();
            q.addOrderByLanguage();
            q.addOrderByCountry();
            q.addOrderByVariant();
            List results = QueryManager.execute(q, null).asList();
            List<AsLocale> locales = new ArrayList<AsLocale>(results.size());
            // Rows that are not AsLocale instances, including nulls, are skipped, so the list can
            // be shorter than results.size().
            for (Object result : results)
            {
                if (result instanceof AsLocale) locales.add((AsLocale) result);
            }
            return locales;
        }
        catch (Exception e)
        {
            // outside VCM a failed load leaves the cache empty instead of failing
            if (ConfigUtil.isVCM())
            {
                // Inside VCM the failure propagates; when it happens during the first load it
                // reaches the ClusterCache constructor and fails class initialization.
                throw new VgnRuntimeException(e);
            }
            log.error("AsLocale cache failed to initialize.", e);
            return Collections.emptyList();
        }
    }

    /**
     * A null locale gives a null key. HashMap accepts a null key, but findAll never yields null
     * locales, so init never stores one.
     */
    public static String getCacheKey(AsLocale locale) throws ApplicationException
    {
        if (locale == null)
        {
            return null;
        }
        else
        {
            return locale.getManagedObjectRef().getId();
        }
    }

    // ==========================================
    // public API
    // ==========================================

    public AsLocale get(String id) throws ApplicationException
    {
        try
        {
            // A null id returns null at once, without touching ClusterCache or validating local
            // data.
            if (id == null) { return null; }
            AsLocale locale = ClusterCache.getInstance().get(id);
            // inside the VCM EAR callers get a copy, not the cached instance
            if (ConfigUtil.isInsideVCMEAR())
            {
                locale = FastClone.object(locale);
            }
            return locale;
        }
        catch (VgnException e)
        {
            throw ApplicationException.getOne(this, e);
        }
    }

    public void put(AsLocale locale) throws ApplicationException
    {
        try
        {
            ClusterCache.getInstance().put(locale);
        }
        catch (VgnException e)
        {
            throw ApplicationException.getOne(this, e);
        }
    }

    public void remove(AsLocale locale) throws ApplicationException
    {
        try
        {
            ClusterCache.getInstance().remove(locale);
        }
        catch (VgnException e)
        {
            throw ApplicationException.getOne(this, e);
        }
    }

    public void invalidate() throws ApplicationException
    {
        try
        {
            // Calls ClusterCache.clear, so the map is rebuilt from the database and the cluster is
            // notified; the cache is empty afterwards only if the reload finds no locales.
            ClusterCache.getInstance().clear();
        }
        catch (VgnException e)
        {
            throw ApplicationException.getOne(this, e);
        }
    }

    /*
     * Triggers loading of the cache.
     */
    public void init() throws VgnException
    {
        // Reloads only this member's map; unlike invalidate, it does not notify the other cluster
        // members.
        ClusterCache.getInstance().init();
    }

    /**
     * Returns all cached locales; inside the VCM EAR each locale is cloned.
     */
    public List<AsLocale> getAll() throws ApplicationException
    {
        try
        {
            // values is a view of the map that was current at this moment. Later writes swap in a
            // new map and do not change this view.
            Collection<AsLocale> values = ClusterCache.getInstance().values();
            List<AsLocale> locales;

            if (!ConfigUtil.isInsideVCMEAR())
            {
                // Outside the EAR the list is a new list, but it holds the same AsLocale instances
                // that the cache holds.
                locales = new ArrayList<AsLocale>(values);
            }
            else
            {
                locales = new ArrayList<AsLocale>(values.size());
                for (AsLocale locale : values)
                {
                    locales.add(FastClone.object(locale));
                }
            }
            return locales;
        }
        catch (VgnException e)
        {
            throw ApplicationException.getOne(this, e);
        }
    }

    // ==========================================
    // Cache
    // ==========================================

    private static class ClusterCache extends VgnGlobalData
    {
        /**
         * Not final: register changes it to "VCM_SQL" outside the EAR. It must be set before get,
         * put, remove or values use it, which the constructor ensures.
         */
        private static String PRODUCT_NAME = "VCM";
        private static final String INSTANCE_NAME = AsLocaleCache.class.getName();

        // the whole map is replaced on each reload
        private static final AtomicReference<HashMap<String, AsLocale>> cache =
                new AtomicReference<HashMap<String, AsLocale>>();

        // ==========================================
        // constructor
        // ==========================================

        private static final ClusterCache clusterCache = new ClusterCache();

        /**
         * The first call triggers class initialization, which constructs the instance, registers
         * it and loads all locales. If the constructor throws, the JVM reports
         * ExceptionInInitializerError, and later uses of the class fail with NoClassDefFoundError.
         */
        private static ClusterCache getInstance()
        {
            return clusterCache;
        }

        /**
         * Static fields initialize in text order, so cache and PRODUCT_NAME already exist when
         * this constructor runs; declaring clusterCache above cache would make init hit a null
         * reference.
         */
        private ClusterCache()
        {
            try
            {
                // register runs first so that PRODUCT_NAME has its final value before the cache is
                // loaded under it.
                register();
                init();
            }
            catch (Exception e)
            {
                // An empty map is set before rethrowing, so cache is never left null.
                cache.set(new HashMap<String, AsLocale>());
                throw new VgnRuntimeException(e);
            }
        }

        private void register() throws VgnException
        {
            // Outside the EAR a SQL-backed cache manager is configured with an ASConnection and
            // this class name as the cache name. On CDA a CacheSynchronizationThreadInitializer is
            // also constructed.
            if (!ConfigUtil.isInsideVCMEAR())
            {
                PRODUCT_NAME = "VCM_SQL";
                Hashtable cfg = new Hashtable();
                cfg.put("IVGNCONNECTION_NAME", new ASConnection());
                cfg.put("CACHE_NAME", INSTANCE_NAME);
                VgnCacheManager.getInstance(PRODUCT_NAME).configure(cfg);
                if (ConfigUtil.isCDA())
                {
                    new CacheSynchronizationThreadInitializer();
                }
            }
            // Both branches register under the same INSTANCE_NAME; only the product name differs.
            register(PRODUCT_NAME, INSTANCE_NAME);
        }

        // ==========================================
        // private API
        // ==========================================

        @Override
        protected void init() throws VgnException
        {
            if (log.isDebugEnabled())
                log.debug("ClusterCache init()");

            // Outside VCM a failed load returns an empty list, so the swap below replaces any
            // locales already cached with an empty map.
            List<AsLocale> locales = AsLocaleCache.findAll();
            HashMap<String, AsLocale> newCache = new HashMap<String, AsLocale>();
            for (AsLocale locale : locales)
            {
                // If two locales share a key, the later one in query order replaces the earlier
                // one.
                newCache.put(getCacheKey(locale), locale);
                if (log.isDebugEnabled()) log.debug(pprint(locale));
            }
            cache.set(newCache);
        }

        @Override
        protected void init(String s) throws VgnException
        {
            // The argument is ignored; every call does a full reload.
            init();
        }

        private AsLocale get(String id) throws VgnException
        {
            // get and values validate local data before reading; put and remove do not.
            validateLocalData(PRODUCT_NAME, INSTANCE_NAME);
            AsLocale locale = cache.get().get(id);
            return locale;
        }

        private synchronized void put(AsLocale locale) throws VgnException
        {
            if (locale == null)
                return;
            // This swaps in an updated copy of the current map and then tells the cluster with
            // notifyGlobalData. remove() uses invalidateGlobalData instead.
            HashMap<String, AsLocale> updated = new HashMap<String, AsLocale>(cache.get());
            // If the key is already present, the entry is replaced and the size stays the same.
            // For example, putting an updated copy of a cached locale keeps one entry for its id.
            updated.put(getCacheKey(locale), locale);
            cache.set(updated);
            notifyGlobalData(PRODUCT_NAME, INSTANCE_NAME);
        }

        private synchronized void remove(AsLocale locale) throws VgnException
        {
            if (locale == null)
                return;
            // Removing a key that is not present still swaps in an identical copy and still
            // invalidates the cluster data.
            HashMap<String, AsLocale> updated = new HashMap<String, AsLocale>(cache.get());
            updated.remove(getCacheKey(locale));
            cache.set(updated);
            invalidateGlobalData(PRODUCT_NAME, INSTANCE_NAME);
        }

        private Collection<AsLocale> values() throws VgnException
        {
            validateLocalData(PRODUCT_NAME, INSTANCE_NAME);
            Collection<AsLocale> values = cache.get().values();
            return values;
        }

        /**
         * Reloads the cache and notifies the other cluster members.
         */
        private void clear() throws VgnException
        {
            init();
            notifyGlobalData(PRODUCT_NAME, INSTANCE_NAME);
        }

    }

    /**
     * Builds a one-line debug description. Null fields print as "null", and any exception from the
     * getters falls back to toString.
     */
    private static String pprint(AsLocale locale)
    {
        if (locale == null) return "null";
        try
        {
            final StringBuilder sb = new StringBuilder(136)
                    .append("AsLocale(");

            sb.append("hashcode=").append(locale.hashCode()).append(", ");
            // The id printed here comes from the content management id, while the map key comes
            // from getManagedObjectRef.
            sb.append("id=").append(locale.getContentManagementId().getObjectId().getId()).append(", ");
            sb.append("localeId=").append(locale.getData().getLocaleId()).append(", ");
            String flagPathTiny = locale.getData().getFlagPathTiny();
            if (flagPathTiny == null) flagPathTiny = "null";
            sb.append("flagPathTiny=").append(flagPathTiny).append(", ");
            String flagPathSmall = locale.getData().getFlagPathSmall();
            if (flagPathSmall == null) flagPathSmall = "null";
            sb.append("flagPathSmall=").append(flagPathSmall).append(", ");
            sb.append("modCount=").append(locale.getModCount()).append(", ");
            sb.append("readOnly=").append(locale.isReadOnlyProxy()).append(")");
            return sb.toString();
        }
        catch (Exception e) // fall back to the default representation
        {
            return locale.toString();
        }
    }
}
