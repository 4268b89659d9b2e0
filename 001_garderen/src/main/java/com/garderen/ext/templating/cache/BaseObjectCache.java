/*
 * Builds a managed-object and rendered-fragment cache over four abstract simple-object operations
 * that subclasses supply: get, put with a TTL, remove and remove all. Object, reference and
 * variation-map keys start with the current stage name, and fragment names carry it inside the
 * hashed variation key. A managed object is stored under its content-management id, and that id is
 * also stored under a key from its first primary-key value and type, so ref lookups go through the
 * id. A per-object variation map from digest to plain key lets removeManagedObject find and drop
 * every fragment of an object together.
 */
package com.garderen.ext.templating.cache;

import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ICacheableObject;
import com.garderen.ext.templating.client.javabean.TrackedReferences;
import com.garderen.ext.templating.util.HashUtility;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseObjectCache implements IObjectCacheExt {

    private static ContextLogger LOG = LoggingManager.getContextLogger(BaseObjectCache.class);
    /**
     * Appended to the object id to form the variation-map key; see getVariationMapObjectKey.
     */
    private static final String VARIATIONS_SUFFIX = "-variations";

    // TTL of -1 -> indefinite, 0 -> no caching, otherwise the TTL in millisecs
    private static long defaultTTL = 0;
    /**
     * Used for entries that must outlive their fragments: the managed object itself and each
     * variation map.
     */
    protected static final long INDEFINITE_TTL = -1;
    protected static final long ZERO_TTL = 0;

    /**
     * Loads the shared static default TTL; until this runs getDefaultTTL returns 0, the no-caching
     * value.
     */
    public void initialize() throws ApplicationException {
        BaseObjectCache.defaultTTL = SysUtil.getDefaultTTL();
    }

    public static long getDefaultTTL() {
        return defaultTTL;
    }

    /**
     * An ICacheableObject supplies its own TTL, which replaces the default entirely; any other
     * object, including null, gets the default.
     */
    protected long getTTL(Object object) throws ApplicationException {
        long ttl = BaseObjectCache.getDefaultTTL();
        if (object instanceof ICacheableObject) {
            ICacheableObject cacheableObject = (ICacheableObject) object;
            ttl = cacheableObject.getTTL();
        }
        return ttl;
    }

    /**
     * Each of the three bulk removals below delegates here, so a subclass clears fragments,
     * managed objects and variation maps in one call.
     */
    public abstract void removeAllSimpleObjects() throws ApplicationException;

    public void removeAllRenderedManagedObjects() throws ApplicationException {
        removeAllSimpleObjects();
    }

    public void removeAllManagedObjects() throws ApplicationException {
        removeAllSimpleObjects();
    }

    public void removeAll() throws ApplicationException {
        removeAllSimpleObjects();
    }

    /**
     * Reads the stage name plus the ref's string form, the same key getManagedObjectCacheKey
     * builds when putManagedObject stores the object; a non-null value of another type fails the
     * cast with ClassCastException.
     */
    public ManagedObject getManagedObject(ManagedObjectVCMRef key) throws ApplicationException {

        String localKey = SysUtil.getCurrentStageName() + key.toString();
        Object simpleObject = getSimpleObject(localKey);
        if (simpleObject == null) {
            if (LOG.isDebugEnabled())
                LOG.debug("Item with key " + localKey + " not in the cache");
            return null;
        }
        return (ManagedObject) simpleObject;
    }

    public Object getVariations(String oid) throws ApplicationException {
        return getVariationMap(new ManagedObjectVCMRef(oid));
    }

    /**
     * The stored value may be a HashMap or a HashSet; on a miss a new empty HashMap is returned
     * without being stored, so callers see no variations.
     */
    protected Object getVariationMap(ManagedObjectVCMRef ref) throws ApplicationException {
        if (LOG.isDebugEnabled())
            LOG.debug("Fetchign the variation map for oid: " + ref);
        String localVariationsKey = getVariationMapObjectKey(ref);
        Object variationsObj = getSimpleObject(localVariationsKey);
        if (variationsObj == null) {
            variationsObj = new HashMap();
        }

        return variationsObj;
    }

    /**
     * Hashes the plain variation key so the map entry matches the digest used in fragment names.
     */
    public void addVariation(ManagedObjectVCMRef ref, String variationKey) throws ApplicationException {
        putVariation(ref, variationKey, getHashedVariationCacheKey(variationKey));
    }

    public abstract void putSimpleObject(String key, Object object, long ttl) throws ApplicationException;

    /**
     * The TTL comes from getTTL, so an object that is not ICacheableObject takes the default TTL.
     */
    public void putSimpleObject(String key, Object object) throws ApplicationException {
        putSimpleObject(key, object, getTTL(object));
    }

    public abstract void removeSimpleObject(String key) throws ApplicationException;

    /**
     * Builds "<first primary key>|<type id>", using the literal ObjectType when the type ref is
     * null; for example key value 42 with type id 7 gives "42|7". Only the first key value counts,
     * and an empty key array throws ArrayIndexOutOfBoundsException.
     */
    protected String getCacheKey(ManagedObjectRef key) {
        ObjectTypeRef objectTypeRef = key.getObjectTypeRef();
        String pkVal = key.getKeys()[0].toString();
        StringBuilder cacheKey = new StringBuilder(256).append(pkVal).append("|");
        if (objectTypeRef != null) {
            cacheKey.append(objectTypeRef.getId());
        } else {
            cacheKey.append("ObjectType");
        }
        return cacheKey.toString();
    }

    /**
     * Two lookups: the ref key yields the content-management id string stored by putManagedObject,
     * then the VCM-ref overload adds the stage prefix and reads the object. A miss at either step
     * gives null.
     */
    public final ManagedObject getManagedObject(ManagedObjectRef key) throws ApplicationException {
        ManagedObject managedObject = null;
        String localKeyForCachedKey = SysUtil.getCurrentStageName() + getCacheKey(key);
        String cachedKey = (String) getSimpleObject(localKeyForCachedKey);
        if (cachedKey != null) {
            managedObject = getManagedObject(new ManagedObjectVCMRef(cachedKey));
        }
        return managedObject;
    }

    public abstract Object getSimpleObject(String key) throws ApplicationException;

    public void putManagedObject(ManagedObject managedObject) throws ApplicationException {
        String key = managedObject.getContentManagementId().toString();

        // Put the mapping of the id (asset id) to the object in the cache
        String localKey = getManagedObjectCacheKey(managedObject.getContentManagementId());
        // The object itself is kept indefinitely, while the ref-to-id mapping below stores a
        // String and so gets the default TTL; it can lapse first, leaving the object reachable
        // only by id.
        putSimpleObject(localKey, managedObject, INDEFINITE_TTL);
        // Put the mapping of the cache key (value of a col) to asset id
        String localRefKey = SysUtil.getCurrentStageName() + getCacheKey(managedObject.getManagedObjectRef());
        putSimpleObject(localRefKey, key);
    }

    /**
     * Order matters: the variation map and its iterator are read before the map entry is removed,
     * then each variation's fragment is dropped, and the object entry goes last.
     */
    public void removeManagedObject(ManagedObjectVCMRef key) throws ApplicationException {
        String masterLocalKey = getManagedObjectCacheKey(key);
        Object variationMap = getVariationMap(key);
        Iterator variationKeysIterator = getVariationIterator(key);
        removeVariationMap(key);
        if (variationKeysIterator != null) {
            while (variationKeysIterator.hasNext()) {
                String variationKey = (String) variationKeysIterator.next();

                // remove the content specific to the object
                if (variationMap instanceof ConcurrentHashMap) {
                    Object variationSimpleKey = ((ConcurrentHashMap) variationMap).get(variationKey);
                    Object value = getSimpleObject((String) variationSimpleKey);
                    if (value != null) {
                        removeSimpleObject((String) variationSimpleKey);
                    }
                }

                // remove the fragment cached if any    
                removeSimpleObject(RenderedManagedObject.generateDependencySetName(key, variationKey));
            }
        }
        // remove the object from the cache
        removeSimpleObject(masterLocalKey);
    }

    /**
     * Recomputes the stage-prefixed variation key, hashes it and reads the fragment; a miss, or an
     * earlier put with a TTL of 0, gives null.
     */
    public String getRenderedManagedObject(RenderedManagedObjectCacheKey key) throws ApplicationException {
        return (String) getSimpleObject(RenderedManagedObject.generateDependencySetName(key.getVCMRef(), getHashedVariationCacheKey(getVariationMapCacheKey(key))));
    }

    public void putRenderedManagedObject(RenderedManagedObjectCacheKey key, String renderedManagedObject) throws ApplicationException {
        // For an object that is not ICacheableObject this is the default TTL.
        long ttl = getTTL(key.getManagedObject()); // this could be 0, or could be >0
        // could be -1 meaning set it to 24 hours
        putRenderedManagedObject(key, renderedManagedObject, ttl);
    }

    public void putRenderedManagedObject(RenderedManagedObjectCacheKey key, String renderedManagedObject, long ttl) throws ApplicationException {
        //The fragment is stored as a regular object under a key built from the MO VCMRef
        //and the hashed variation key.
        String variationKey = getVariationMapCacheKey(key);
        String hashedVariationKey = getHashedVariationCacheKey(variationKey);
        String fragmentKey = RenderedManagedObject.generateDependencySetName(key.getVCMRef(), hashedVariationKey);

        ContextLogger traceLogger = SysUtil.getPageTraceLogger();
        // A negative (indefinite) TTL is capped at 86400000 ms, which is 24 hours, so cached
        // fragments expire.
        if (ttl < 0) {
            if (traceLogger.isDebugEnabled()) {
                String msg = SysUtil.getMessage("610", Long.toString(86400000L), Long.toString(ttl));
                traceLogger.debug(msg);
            }
            ttl = 86400000L;
        }
        if (traceLogger.isDebugEnabled()) {
            String msg = SysUtil.getMessage("600", Long.toString(ttl), variationKey);
            traceLogger.debug(msg);
        }
        // ttl of 0 means we don't cache
        if (ttl > 0) {
            // The dependency set starts with the object's own ref and adds any refs it tracks for
            // this request context; the version of putDependentSimpleObject in this class ignores
            // the set.
            Set<ManagedObjectVCMRef> moVcmRefs = new HashSet<ManagedObjectVCMRef>();
            moVcmRefs.add(key.getVCMRef());
            if (key.getManagedObject() instanceof TrackedReferences) {
                Set trackedRefs = ((TrackedReferences) key.getManagedObject()).getTrackedReferences(key.getRequestContext());
                if (trackedRefs != null) {
                    moVcmRefs.addAll(trackedRefs);
                }
            }
            putDependentSimpleObject(fragmentKey, renderedManagedObject, ttl, moVcmRefs);
            //Add variation to the object cache
            putVariation(key.getVCMRef(), variationKey, hashedVariationKey);
        }
    }

    /**
     * Fills a descriptor with two fragment names, one from the plain variation key and one from
     * its digest; only the hashed name matches what putRenderedManagedObject stores, and the
     * fragment is read only when loadFragment is true.
     */
    public RenderedManagedObject getRenderedManagedObjectData(RenderedManagedObjectCacheKey key, boolean loadFragment) throws ApplicationException {
        RenderedManagedObject renderedMO = new RenderedManagedObject();
        String variationCacheKey = getVariationMapCacheKey(key);
        renderedMO.setFragmentCacheKey(RenderedManagedObject.generateDependencySetName(key.getVCMRef(), variationCacheKey));
        String hashedVariationCacheKey = getHashedVariationCacheKey(getVariationMapCacheKey(key));
        String hashedFragmentKey = RenderedManagedObject.generateDependencySetName(key.getVCMRef(), hashedVariationCacheKey);

        renderedMO.setHashedFragmentCacheKey(hashedFragmentKey);
        if (loadFragment) {
            renderedMO.setRenderedHtmlFragment((String) getSimpleObject(hashedFragmentKey));
        }

        // The remaining ttl is reported as the original ttl
        long ttl = getTTL(key.getManagedObject());
        renderedMO.setOriginalTTL(ttl);
        renderedMO.setRemainingTTL(ttl);
        return renderedMO;
    }

    public Collection getMRUList(int listSize) throws ApplicationException {
        return null;
    }

    // internal helper functions
    protected synchronized void putVariation(ManagedObjectVCMRef ref, String variationKey, String hashedVariationKey) throws ApplicationException {
        String localVariationsKey = getVariationMapObjectKey(ref);
        if (LOG.isDebugEnabled()) {
            LOG.debug("Adding a new variation key " + variationKey + " with hash value of " + hashedVariationKey + " for MO = " + ref);
        }

        // Fetch the existing variation map or create a new one.
        Object variationsObj = getSimpleObject(localVariationsKey);
        if (variationsObj == null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("This is the first variation key " + variationKey + " for MO = " + ref);
            }
            variationsObj = new HashMap();
        }

        // The method lock orders all callers, including two misses that each create a new map.
        synchronized(variationsObj) {
            HashMap variationsMap;
            // A HashSet of plain keys is converted to a digest-keyed map; the converted map is
            // written back only when the new digest is absent from it.
            if (variationsObj instanceof HashSet) {
                variationsMap = convertVariationsSet((HashSet) variationsObj);
            } else {
                variationsMap = (HashMap) variationsObj;
            }

            // See if we've already put this variation in
            if (!variationsMap.containsKey(hashedVariationKey)) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Variation hashed key " + hashedVariationKey + " for MO = " + ref + " with orig key = " + variationKey + " does not exist, adding...");
                }
                // add the hashedKey with key = the actual key generated
                variationsMap.put(hashedVariationKey, variationKey);
                //  put the object again with the updated map
                putSimpleObject(localVariationsKey, variationsMap, INDEFINITE_TTL);
            } else if (LOG.isDebugEnabled()) {
                LOG.debug("Variation hashed key " + hashedVariationKey + " for MO = " + ref + " with orig key = " + variationKey + " already exists.");
            }
        }
    }

    //Convert a variation set into a map keyed by the hashed variation key.
    private HashMap convertVariationsSet(HashSet varsSet) throws ApplicationException {
        // Each plain key is hashed with the same digest getHashedVariationCacheKey uses, so
        // converted entries match fragment names; any digest failure aborts the whole conversion
        // as an ApplicationException.
        HashMap variationsMap = new HashMap(varsSet.size() + 1);
        Iterator it = varsSet.iterator();
        while (it.hasNext()) {
            try {
                String varKey = (String) it.next();
                String hashVarKey = HashUtility.computeMessageDigest(varKey);
                variationsMap.put(hashVarKey, varKey);
            } catch (Exception ex) {
                throw SysUtil.getApplicationException(this, ex);
            }
        }
        return variationsMap;
    }

    protected void removeVariationMap(ManagedObjectVCMRef ref) throws ApplicationException {
        String localVariationsKey = getVariationMapObjectKey(ref);
        removeSimpleObject(localVariationsKey);
    }

    /**
     * An ICacheableObject builds its own key from the request key; otherwise the key's own string
     * is used. The stage prefix is added in both cases, before callers hash the result.
     */
    protected static String getVariationMapCacheKey(RenderedManagedObjectCacheKey key) throws ApplicationException {
        ManagedObject managedObject = key.getManagedObject();
        String cacheKey;
        if (managedObject instanceof ICacheableObject) {
            ICacheableObject cacheableObject = (ICacheableObject) managedObject;
            cacheKey = cacheableObject.createCacheKey(key);
        } else {
            cacheKey = key.getCacheKeyString();
        }
        return SysUtil.getCurrentStageName() + cacheKey;
    }

    /**
     * Same form as the key getManagedObject(ManagedObjectVCMRef) reads.
     */
    protected static String getManagedObjectCacheKey(ManagedObjectVCMRef ref) {
        return SysUtil.getCurrentStageName() + ref.toString();
    }

    //Assuming this is an MO VcmRef based cache key (not an URL key), return its VCM ref
    protected static ManagedObjectVCMRef getManagedObjectVCMRefFromCacheKey(String cacheKey) {
        ManagedObjectVCMRef moVcmRef = null;
        String stageName = SysUtil.getCurrentStageName();
        // Returns null unless the key starts with the current stage name and has more after it;
        // for example with stage "S" the key "S" alone gives null.
        if ((cacheKey != null) && cacheKey.startsWith(stageName)
                && (cacheKey.length() > stageName.length())) {
            ///Skip past the stage name at the beginning.
            moVcmRef = new ManagedObjectVCMRef(cacheKey.substring(stageName.length()));
        }
        return moVcmRef;
    }

    /**
     * Any digest failure, checked or unchecked, is rethrown as an ApplicationException.
     */
    protected static String getHashedVariationCacheKey(String strCacheKey) throws ApplicationException {
        try {
            String hashedVariationCacheKey = HashUtility.computeMessageDigest(strCacheKey);
            return hashedVariationCacheKey;
        } catch (Exception ex) {
            throw SysUtil.getApplicationException(BaseObjectCache.class, ex);
        }
    }

    //assumes that the variation given is the *previously hashed* version!!
    public void removeVariation(ManagedObjectVCMRef ref, String variationKey) throws ApplicationException {
        String localVariationsKey = getVariationMapObjectKey(ref);
        Object variationsObj = getSimpleObject(localVariationsKey);
        if (LOG.isDebugEnabled())
            LOG.debug("removeVariation: variationList is " + variationsObj);
        if (variationsObj != null) {
            // These values carry the outcome out of the locked block, so logging happens after the
            // lock is released.
            int entryCount = 0;
            boolean variationsKeyNotFound = true;
            boolean isVariationListEmpty = false;
            synchronized (variationsObj) {
                HashMap variationsMap;
                // A HashSet entry is converted to a digest-keyed map first, so the lookup below
                // works on digests either way; if the digest is absent nothing is written back and
                // the stored set stays as it was.
                if (variationsObj instanceof HashSet) {
                    variationsMap = convertVariationsSet((HashSet) variationsObj);
                } else {
                    variationsMap = (HashMap) variationsObj;
                }

                if (variationsMap.containsKey(variationKey)) {
                    variationsMap.remove(variationKey);
                    variationsKeyNotFound = false;
                    entryCount = variationsMap.size();
                    // When the map becomes empty, the entry is deleted. Otherwise it is rewritten
                    // with the indefinite TTL putVariation uses.
                    if (variationsMap.isEmpty()) {
                        // if no variations are in the cache remove the variations object
                        removeSimpleObject(localVariationsKey);
                        isVariationListEmpty = true;
                    } else {
                        putSimpleObject(localVariationsKey, variationsMap, INDEFINITE_TTL);
                    }
                }
            }
            if (LOG.isDebugEnabled()) {
                if (variationsKeyNotFound) {
                    LOG.debug("removeVariation: variationKey: " + variationKey + " was not found in the variationList");
                } else if (isVariationListEmpty) {
                    LOG.debug("removeVariation: variationList is now empty");
                } else {
                    LOG.debug("removeVariation: variationList now has " + entryCount + " entries.");
                }
            }
        } else if (LOG.isDebugEnabled())
            LOG.debug("Cached variation list for MO key = " + ref + " was not found when removing variation " + variationKey);
    }

    /**
     * Uses the ref's id, not its full string form, so the key is stage name, then id, then
     * "-variations".
     */
    protected String getVariationMapObjectKey(ManagedObjectVCMRef ref) {
        String variationsKey = ref.getId() + VARIATIONS_SUFFIX;
        return SysUtil.getCurrentStageName() + variationsKey;
    }

    /**
     * Yields plain keys for a HashSet and digests for a HashMap; null when the entry is missing or
     * of any other type.
     */
    protected Iterator getVariationIterator(ManagedObjectVCMRef ref) throws ApplicationException {
        String localVariationsKey = getVariationMapObjectKey(ref);
        Object variationsObj = getSimpleObject(localVariationsKey);
        Iterator it = null;
        if (variationsObj != null) {
            if (variationsObj instanceof HashSet) {
                HashSet varSet = (HashSet) variationsObj;
                it = varSet.iterator();
            } else if (variationsObj instanceof HashMap) {
                HashMap varMap = (HashMap) variationsObj;
                it = varMap.keySet().iterator();
            }
        }
        return it;
    }

    /**
     * Removes the fragment under the hashed name, then the digest from the variation map,
     * mirroring what putRenderedManagedObject wrote.
     */
    public void removeRenderedManagedObject(RenderedManagedObjectCacheKey key) throws ApplicationException {
        String variationKey = getVariationMapCacheKey(key);
        String hashedVariationKey = getHashedVariationCacheKey(variationKey);
        removeSimpleObject(RenderedManagedObject.generateDependencySetName(key.getVCMRef(), hashedVariationKey));
        if (LOG.isDebugEnabled()) {
            LOG.debug("removeRenderedManagedObject: Removing variation from MO " + key + " with key =" + variationKey + " and hashed key =" + hashedVariationKey);
        }
        removeVariation(key.getVCMRef(), hashedVariationKey);
    }

    /**
     * Here variationKey must already be the digest, since it is used unchanged both in the
     * fragment name and in removeVariation.
     */
    public void removeRenderedManagedObject(ManagedObjectVCMRef moVCMRef, String variationKey) throws ApplicationException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("removeRenderedManagedObject: Removing variation from MO " + moVCMRef + " with key =" + variationKey);
        }
        removeSimpleObject(RenderedManagedObject.generateDependencySetName(moVCMRef, variationKey));
        removeVariation(moVCMRef, variationKey);

    }

    public boolean isCacheFileExpired(File cacheFile) {
        return false; //At this point, always assume it's up to date.
    }

    /**
     * A subclass can override this to record the dependency refs; this version drops them and
     * stores with the given TTL.
     */
    public void putDependentSimpleObject(String key, Object object, long ttl, Set<ManagedObjectVCMRef> moVcmRefs) throws ApplicationException {
        //simply call the regular routine in the base cache class.
        putSimpleObject(key, object, ttl);
    }
}
