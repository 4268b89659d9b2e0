package com.garderen.ext.templating.cache;

import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ICacheableObject;
import com.garderen.ext.templating.util.HashUtility;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Base Class for implementation of Cache method 
 * implemented so that users can implement 
 * only specific methods 
 */
public abstract class BaseObjectCache implements IObjectCacheExt {

    private static ContextLogger LOG = LoggingManager.getContextLogger(BaseObjectCache.class);
    
    /**
     * Appended to key.getId() in getVariationMapObjectKey, so a variation map key reads stage name
     * + id + "-variations".
     */
    private static final String VARIATIONS_SUFFIX = "-variations";
    
    /**
     * Default TTL value
     */
    private static long defaultTTL = 0L;
    
    /**
     * Passed straight to putSimpleObject by putManagedObject and putVariation.
     * putRenderedManagedObject never stores it, because it turns a negative TTL into one day.
     */
    protected static final long INDEFINITE_TTL = -1;
    /**
     * A TTL of zero makes putRenderedManagedObject store nothing.
     */
    protected static final long ZERO_TTL = 0;
    
    /**
     * Writes a static field, so a call on any instance sets the default for every instance. Until
     * it runs the default is 0, and rendered output of MOs that are not ICacheableObject is then
     * never stored.
     */
    public void initialize() throws ApplicationException {
        defaultTTL = SysUtil.getDefaultTTL();
    }

    public static long getDefaultTTL() {
        return defaultTTL;
    }
    
    /**
     * This method tries to cast the managed object
     * to ICacheableObject to extract the TTL value.
     * If it can not, then it will return the default TTL.
     * @param managedObject the managed object for which we need the TTL value
     * @return TTL for the managed object
     * @throws ApplicationException
     */
    protected long getTTL(Object managedObject) throws ApplicationException {
        // Null and any object that is not ICacheableObject get the default. This covers the String
        // and HashMap values stored through the two-argument putSimpleObject.
        long ttl = getDefaultTTL();
        if ( managedObject instanceof ICacheableObject) {
            ICacheableObject cacheableObject = (ICacheableObject)managedObject;
            ttl = cacheableObject.getTTL();
            
        }
        return ttl;
    }
    /**
     * Removes all the MOs, cache keys and variations from the cache
     * in one operation.
     * 
     */
    public abstract void removeAllSimpleObjects() throws ApplicationException;

    /**
     * Implements the corresponding method in the super class.
     * It simply invokes the removeAllSimpleObjects(). Applications
     * which need more sophisticated behavior can over ride this
     * method.
     */
    public void removeAllRenderedManagedObjects() throws ApplicationException {
        removeAllSimpleObjects();
    }
    /**
     * Implements the corresponding method in the super class.
     * It simply invokes the removeAllSimpleObjects(). Applications
     * which need more sophisticated behavior can over ride this
     * method.
     */
    public void removeAllManagedObjects() throws ApplicationException {
        removeAllSimpleObjects();
    }
    
    /**
     * Implements the corresponding method in the super class.
     * It simply invokes the removeAllSimpleObjects(). Applications
     * which need more sophisticated behavior can over ride this
     * method.
     */
    public void removeAll() throws ApplicationException {
        removeAllSimpleObjects();
    }
    /**
     * fetches the managed object identified by the
     * passed in VCM ref.
     */
    public ManagedObject getManagedObject(ManagedObjectVCMRef key)
            throws ApplicationException {
        // Same form as getManagedObjectCacheKey, which putManagedObject writes under. The stage
        // prefix keeps entries of different stages apart.
        String localKey = SysUtil.getCurrentStageName() + key.toString();
        Object o = getSimpleObject(localKey);
        if (o == null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Item with key " + localKey + " not in the cache");
            }
            return null;
        }
        // Whatever is stored under this key must be a ManagedObject, or the cast throws
        // ClassCastException.
        return (ManagedObject) o;
    }

    
    
    /**
     * fetches the map that stored all the variations for the managed object 
     * identified by the passed in VCM reference. This method is public
     * giving clients the ability to view the variations that have been
     * cached for this MO
     * @param oid the VCM ref for the MO of interest
     * @return the cached variations of the MO, or an empty map if none are cached.
     * @exception ApplicationException in case of problems
     */
    public Object getVariations(String oid) throws ApplicationException {
        return getVariationMap(new ManagedObjectVCMRef(oid));
    }
    
    /**
     * fetches the map that stored all the variations for the managed object 
     * identified by the passed in VCM reference.
     * @param key the VCM ref for the MO of interest
     * @return the cached variations of the MO, or an empty map if none are cached.
     * @exception ApplicationException in case of problems
     */
    protected Object getVariationMap(ManagedObjectVCMRef key)
            throws ApplicationException {
        if(LOG.isDebugEnabled()) {
            LOG.debug("Fetchign the variation map for oid: " + key);
        }
        String localVariationsKey = getVariationMapObjectKey(key);
        Object variationsObj = getSimpleObject(localVariationsKey);
        // The new empty map is not stored, so changes made to it by the caller are lost. A stored
        // legacy HashSet is returned as it is.
        if(variationsObj == null) {
            variationsObj = new HashMap();
        }
        return variationsObj;
    }
    
    /**
     * Implements the corresponding method in IObjectCache.
     * It stores the information about the new variation in the
     * map that it uses to locate all the variations of the
     * managed object.
     * @param key the VCM ref for the MO
     * @param variationKey the string representation of the variation
     * @exception ApplicationException in case of problems
     */
    public void addVariation(ManagedObjectVCMRef key, String variationKey)
            throws ApplicationException {
        // The map entry goes from the hashed variation key to the original key.
        putVariation(key, variationKey, getHashedVariationCacheKey(variationKey));
    }

    /**
     * This method would be implemented by subclasses to store
     * data directly into the cache.
     * @param key the string representation of the cache key
     * @param content the object that should be cached
     * @param ttl the value for the time till the object can be cached
     */
    public abstract void putSimpleObject(String key, Object content, long ttl) throws ApplicationException;
    /**
     * Implements the corresponding super class method. To add content
     * to the cache, it simply invokes the same methods
     * of the subclasses, but it calculates the TTL for the object before 
     * invoking the those methods
     */
    public void putSimpleObject(String key, Object content) throws ApplicationException {
        putSimpleObject(key, content, getTTL(content));
    }

    /**
     * Subclasses implement this method to remove the item identified
     * by the key from the cache
     * @param key A string representation of the key
     */


    public abstract void removeSimpleObject(String key) throws ApplicationException;
    
    /**
     * This method takes a reference object for a MO and constructs
     * a unique key for that MO. 
     * If the reference object has the type information, it is used 
     * to construct the key, else a default constant is used instead
     * @param key the reference for the MO
     * @return a string representation for the MO reference which can be
     * used as a key in the cache
     */
    protected String getCacheKey(ManagedObjectRef key) {
        // Only the first key of the reference is used. An empty key array throws here.
        ObjectTypeRef objectTypeRef = key.getObjectTypeRef();
        String pkVal = key.getKeys()[0].toString();
        // Keys "123" with type id "T" give "123|T", and with no type they give "123|ObjectType".
        // No stage prefix is added here, so callers add it.
        StringBuilder cacheKey = new StringBuilder(256).append(pkVal).append("|");
        if(objectTypeRef != null) {
            cacheKey.append(objectTypeRef.getId());
        } else {
            cacheKey.append("ObjectType");
        }
        return cacheKey.toString();
    }
 
    /**
     * returns the MO that corresponds to the passed in reference.
     * It first looks the cache for a corresponding VCM ref, and if it finds one,
     * calls the getManagedObject() method which looks up the cache via the VCM ref
     * @param key a reference to the MO
     * @return the MO or null if it was not found
     */
    public final ManagedObject getManagedObject(ManagedObjectRef key)
            throws ApplicationException {
        ManagedObject managedObject = null;
        // The prefix must match the one putManagedObject adds when it writes this mapping.
        String localKeyForCachedKey = SysUtil.getCurrentStageName() + getCacheKey(key);
        String cachedKey = (String) getSimpleObject(localKeyForCachedKey);
        if(cachedKey != null) {
            // Two lookups, reference to VCM id and then VCM id to MO. If the mapping outlives the
            // MO entry, the result is null.
            managedObject = getManagedObject(new ManagedObjectVCMRef(cachedKey));
        }
        return managedObject;
    }
    /**
     * This method would be implemented by subclasses to fetch data
     * directly from the cache. The method takes in the key to the cached item
     * and returns the item or null if nothing is found in the cache.
     * @param key the string representation of the cache key
     */

    public abstract Object getSimpleObject(String key) throws ApplicationException;

    /**
     * Puts the passed in MO into the cache against its VCM id
     * and also stores the VCM id into the cache against the 
     * reference object of that MO
     * @param managedObject the MO that we want to cache
     * @exception ApplicationException as needed
     */
    public void putManagedObject(ManagedObject managedObject)
            throws ApplicationException {
        // The raw VCM id, without stage, is stored as the value. getManagedObject(VCMRef) adds the
        // stage again when reading it back.
        String key = managedObject.getContentManagementId().toString();
        String localKey = getManagedObjectCacheKey(managedObject.getContentManagementId());

        // The MO never expires here. The reference mapping below goes through getTTL(String),
        // which gives the default TTL, so it can expire first. A lookup by reference then misses
        // while a lookup by VCM ref still hits.
        putSimpleObject(localKey, managedObject, INDEFINITE_TTL);
        String localRefKey = SysUtil.getCurrentStageName() + getCacheKey(managedObject.getManagedObjectRef());
        putSimpleObject(localRefKey, key);
    }

    

    public void removeManagedObject(ManagedObjectVCMRef key)
            throws ApplicationException {
        String masterLocalKey = getManagedObjectCacheKey(key);
        removeSimpleObject(masterLocalKey );

        // The iterator is taken before the map is removed from the cache. It walks the object
        // already fetched, so the removal does not cut it short.
        Iterator variationKeysIterator = getVariationIterator(key);
        removeVariationMap(key);
        
        // Null when no variation map is cached or the stored object is neither HashMap nor
        // HashSet.
        if(variationKeysIterator != null) {
            while(variationKeysIterator.hasNext()) {
                String variationKey = (String)variationKeysIterator.next();
                // A map yields hashed keys, which match the fragment names written by
                // putRenderedManagedObject. A legacy HashSet yields unhashed keys.
                removeSimpleObject(RenderedManagedObject.generateDependencySetName(key, variationKey));
            }
        }
    }

    
    /**
     * retrieves the rendered html for a given managed object.  classes
     * which extend baseobjectcache, and provide their own cache implementations,
     * can override this method to retreive the rendered MO from the cache
     * @param key
     * @return
     * @throws ApplicationException
     */
    public String getRenderedManagedObject(RenderedManagedObjectCacheKey key) throws ApplicationException {
        // Builds the same key chain as putRenderedManagedObject: variation key, then its hash,
        // then the dependency set name. The two must stay in step.
        return (String) getSimpleObject( RenderedManagedObject.generateDependencySetName(key.getVCMRef(), getHashedVariationCacheKey(getVariationMapCacheKey(key))));
        
    }

    /**
     * Puts the passed in rendered html against the passed in key,
     * using the TTL of the key's managed object.
     * @param key the controlled and uncontrolled properties that can affect the fragment render
     * @param renderedManagedObject
     * @throws ApplicationException
     */
    public void putRenderedManagedObject(RenderedManagedObjectCacheKey key,
            String renderedManagedObject) 
            throws ApplicationException {

        
        //Cache the actual page content
        long ttl = getTTL(key.getManagedObject());
        // The TTL comes from the key's managed object, not from the rendered text.
        putRenderedManagedObject(key, renderedManagedObject, ttl);
        
    }

    /**
     * Puts the passed in rendered html against the passed in key.
     * A negative ttl is replaced by one day.
     * @param key the controlled and uncontrolled properties that can affect the fragment render
     * @param renderedOuput
     * @param ttl
     * @throws ApplicationException
     */
    public void putRenderedManagedObject(RenderedManagedObjectCacheKey key, 
            String renderedOuput,
            long ttl) throws ApplicationException {

        // The variation key already carries the stage prefix, so its hash differs per stage.
        String variationKey = getVariationMapCacheKey(key);
        String hashedVariationKey = getHashedVariationCacheKey(variationKey);
        String fragmentKey = RenderedManagedObject.generateDependencySetName(key.getVCMRef(), hashedVariationKey);

        //Cache the actual page content
        ContextLogger traceLogger = SysUtil.getPageTraceLogger();
        
        // 86400000 ms = 24 * 60 * 60 * 1000, one day.
        if(ttl < 0) {
            if(traceLogger.isDebugEnabled()) {
                String msg = SysUtil.getMessage("610", Long.toString(86400000L), Long.toString(ttl));
                traceLogger.debug(msg);
            }
            ttl = 86400000L;
        }
        if(traceLogger.isDebugEnabled()) {
            String msg = SysUtil.getMessage("600", Long.toString(ttl), variationKey);
            traceLogger.debug(msg);
        }
        // With ttl 0 neither the fragment nor its variation entry is written, so later reads miss.
        if(ttl>0 ) {
        	//store only when they could be cached
            putSimpleObject(fragmentKey, renderedOuput, ttl);

            //add this variation to the collection
            putVariation(key.getVCMRef(), variationKey, hashedVariationKey);
        }
    }

    /**
     * retrieves the rendered html for a given managed object.  classes
     * which extends baseobjectcache, and provide their own cache implementations,
     * this method retrieves the pre-rendered html together with its cache keys
     * and TTL
     * @param key
     * @param loadFragment
     * @return
     * @throws ApplicationException
     */
    public RenderedManagedObject getRenderedManagedObjectData(RenderedManagedObjectCacheKey key, boolean loadFragment) throws ApplicationException {
        RenderedManagedObject renderedMO  = new RenderedManagedObject();
        String variationCacheKey =  getVariationMapCacheKey(key);
        // This key is built from the unhashed variation key. Only the hashed key below is used for
        // the lookup.
        renderedMO.setFragmentCacheKey(RenderedManagedObject.generateDependencySetName(key.getVCMRef(), variationCacheKey));
        // createCacheKey may run twice for one call here, so it must give the same string for the
        // same key each time.
        String hashedVariationCacheKey = getHashedVariationCacheKey(getVariationMapCacheKey(key));
        String hashedFragmentKey = RenderedManagedObject.generateDependencySetName(key.getVCMRef(), hashedVariationCacheKey);
        renderedMO.setHashedFragmentCacheKey(hashedFragmentKey);
        if(loadFragment) {
            // Without loadFragment the html is left unset.
            renderedMO.setRenderedHtmlFragment( (String) getSimpleObject(hashedFragmentKey) );
        }
        long ttl = getTTL(key.getManagedObject());
        renderedMO.setOriginalTTL(ttl);
        // Remaining equals original, because no elapsed time is tracked here.
        renderedMO.setRemainingTTL(ttl);

        return renderedMO;
    }    
    

    /**
     * This cache implementation has no notion of a MRU List. The subclasses
     * can re-implement this method.
     * @return a null since we do not have that information.
     */
	public Collection getMRUList(int listSize) throws ApplicationException 
	{
		// Callers must handle null.
		return null;
	}
    /**
     * Records hashedVariationKey -> variationKey in the MO's variation map, stored with indefinite
     * TTL. An existing hashed key leaves the map as it is.
     */
    protected void putVariation(ManagedObjectVCMRef key, String variationKey, String hashedVariationKey) throws ApplicationException {
        String localVariationsKey = getVariationMapObjectKey(key);
        if(LOG.isDebugEnabled()) {
            LOG.debug("Adding a new variation key " + variationKey + " with hash value of " + hashedVariationKey + " for MO = " + key);
        }
        Object variationsObj = getSimpleObject(localVariationsKey);
        if(variationsObj == null) {
            if(LOG.isDebugEnabled()) {
                LOG.debug("This is the first variation key " + variationKey + " for MO = " + key);
            }
            variationsObj = new HashMap();
        }
        // Locks the instance returned by getSimpleObject. Two callers exclude each other only if
        // the cache hands both the same instance, and a freshly created map is never shared.
        synchronized(variationsObj) {
        	HashMap variationsMap;
            // Legacy sets hold unhashed keys. The converted map is what gets stored at the put
            // below, replacing the set.
            if(variationsObj instanceof HashSet) {
                //Need to convert from old to new format
                variationsMap = convertVariationsSet((HashSet)variationsObj);
            }
            else {
                variationsMap = (HashMap)variationsObj;
            }
            // A duplicate is neither rewritten nor given a fresh TTL.
            if(!variationsMap.containsKey(hashedVariationKey)) {
                if(LOG.isDebugEnabled()) {
                    LOG.debug("Variation hashed key " + hashedVariationKey + " for MO = " + key + " with orig key = " + variationKey + " does not exist, adding...");
                }
                variationsMap.put(hashedVariationKey, variationKey);
                putSimpleObject(localVariationsKey, variationsMap, INDEFINITE_TTL);
            } else {
                if(LOG.isDebugEnabled()) {
                    LOG.debug("Variation hashed key " + hashedVariationKey + " for MO = " + key + " with orig key = " + variationKey + " already exists.");
                }
            }
        }
    }
    /**
     * Converts a set of unhashed variation keys to a map of the hashed
     * variation keys to the original variation keys.
     */
    private HashMap convertVariationsSet(HashSet varsSet) throws ApplicationException {
    	//This list does not grow so we can create the hash map optimally based on the size
    	HashMap variationsMap = new HashMap(varsSet.size()+1);  
        // Each element must be a String. Any failure, including a cast or digest error, is
        // rethrown as ApplicationException. Originals with equal digests collapse into one entry.
        Iterator it = varsSet.iterator();
        while(it.hasNext()) {
            try {
				String varKey = (String)it.next();
	            String hashVarKey = HashUtility.computeMessageDigest(varKey);
	            variationsMap.put(hashVarKey, varKey);
            } catch (Exception ex) {
                throw SysUtil.getApplicationException(this, ex);
            }

        }
        return variationsMap;
    }
   
    protected void removeVariationMap(ManagedObjectVCMRef key) throws ApplicationException {
        String localVariationsKey = getVariationMapObjectKey(key);
        removeSimpleObject(localVariationsKey);
    }
    /**
     * this is the key used for storing a rendered managed object in the cache
     * 
     * This can be over ridden by the user's implementation of IObjectCache
     * when they want to provide their own algorithm for constructing a strKey 
     * into the variation map so that different variations
     * of the same controlled inputs are put into the
     * cache against the same key.
     * If this method is overriden, there must be a corresponding counter part
     * to the getHashedVariationCacheKey() method to ensure that duplicates get avoided.
     * @param key the RenderedManagedObjectCacheKey that needs to be 
     * hashed.
     * @return the corresponding cache key 
     
     */
    protected static String getVariationMapCacheKey(RenderedManagedObjectCacheKey key) throws ApplicationException {
        // An ICacheableObject builds its own key. Otherwise the key's own string form is used.
        ManagedObject managedObject = key.getManagedObject();
        String cacheKey;
        if(managedObject instanceof ICacheableObject) {
            ICacheableObject cacheableObject = (ICacheableObject) managedObject;
            cacheKey = cacheableObject.createCacheKey(key);
        } else {
            cacheKey = key.getCacheKeyString();
        }
        
        // Two identical inputs on different stages therefore produce different variation keys and
        // hashes.
        return SysUtil.getCurrentStageName() + cacheKey;
    }

    protected static String getManagedObjectCacheKey(ManagedObjectVCMRef key) {
        return SysUtil.getCurrentStageName() + key.toString();
    }
    
    /**
     * Inverse of getManagedObjectCacheKey. With stage "S", "Sabc" gives a ref for "abc", while
     * "S", null or a key without the prefix give null.
     */
    protected static ManagedObjectVCMRef getManagedObjectVCMRefFromCacheKey(String cacheKey) {
        String stageName = SysUtil.getCurrentStageName();
        if(cacheKey != null && cacheKey.startsWith(stageName) && 
                cacheKey.length() > stageName.length()) {
            return new ManagedObjectVCMRef(cacheKey.substring(stageName.length()));
        }
        return null;
    }
    
    
    /**
     * this can be over ridden by the user's implementation of IObjectCache
     * when they want to provide their own algorithm for constructing a strKey 
     * into the variation map so that different variations
     * of the same controlled inputs are put into the
     * cache against the same key.
     * If this method is overriden, there must be a corresponding counter part
     * to the getVariationMapCacheKey() method to ensure that duplicates get avoided.
     * @param  strCacheKey String of the cacheKey to be hashed
     * @return String of the hashed variation to be used for key lookup
     * @throws ApplicationException 
     */
    protected static String getHashedVariationCacheKey(String strCacheKey) throws ApplicationException {
        try {
            // Any failure of the digest is wrapped as ApplicationException.
            String hashedVariationCacheKey = HashUtility.computeMessageDigest(strCacheKey);
            return hashedVariationCacheKey;
        } catch (Exception ex) {
            throw SysUtil.getApplicationException(BaseObjectCache.class, ex);
        }
    }
    /**
     * This method is called to clean up the variation map
     * whenever a variation to a managed object expires.
     * Since there are multiple items that need to get updated,
     * we do these updates synchronized on the variation map.
     * @param key the reference for the managed object
     * @param variationKey the string key of the variation that is being removed from cache
     */
    public void removeVariation(ManagedObjectVCMRef key, String variationKey)
            throws ApplicationException {
        // variationKey is compared with the map's keys, which are hashed.
        // removeRenderedManagedObject passes the hashed form.
        String localVariationsKey = getVariationMapObjectKey(key);
        Object variationsObj = getSimpleObject(localVariationsKey);
        if(LOG.isDebugEnabled()) {
            LOG.debug("removeVariation: variationList is " + variationsObj);
        }
        
        if (variationsObj != null) {
            int entryCount = 0;
            boolean variationsKeyNotFound = true;
            boolean isVariationListEmpty = false;
            
            synchronized (variationsObj) {
                HashMap variationsMap;
                if (variationsObj instanceof HashSet) {
                    //Need to convert from old to new format
                    variationsMap = convertVariationsSet((HashSet) variationsObj);
                }
                else {
                    variationsMap = (HashMap) variationsObj;
                }
                // When the key is absent nothing is written back, and a converted legacy set is
                // discarded.
                if (variationsMap.containsKey(variationKey)) {
                    variationsMap.remove(variationKey);
                    variationsKeyNotFound = false;
                    entryCount = variationsMap.size();
                    if (variationsMap.isEmpty()) {
                        // An emptied map is removed rather than stored.
                        removeSimpleObject(localVariationsKey);
                        isVariationListEmpty = true;
                    }
                    else {
                        // Stored with INDEFINITE_TTL, the same TTL putVariation uses for the map.
                        putSimpleObject(localVariationsKey, variationsMap, INDEFINITE_TTL);
                    }
                } 
            }
            
            if(LOG.isDebugEnabled()) {
                if(variationsKeyNotFound) {
                    LOG.debug("removeVariation: variationKey: " + variationKey + " was not found in the variationList");
                } else if(isVariationListEmpty) {
                    LOG.debug("removeVariation: variationList is now empty");
                } else {
                    LOG.debug("removeVariation: variationList now has " + entryCount + " entries.");
                }
            }
        } else {
            if(LOG.isDebugEnabled()) {
                LOG.debug("Cached variation list for MO key = " + key + " was not found when removing variation " + variationKey);
            }
        }
    }

    protected String getVariationMapObjectKey(ManagedObjectVCMRef key) {
        // Uses key.getId(), while getManagedObjectCacheKey uses key.toString().
        String variationsKey = key.getId() + VARIATIONS_SUFFIX;
        return SysUtil.getCurrentStageName() + variationsKey;
    }
    protected Iterator getVariationIterator(ManagedObjectVCMRef key)
            throws ApplicationException {
        String localVariationsKey = getVariationMapObjectKey(key);
        Object variationsObj = getSimpleObject(localVariationsKey);
        Iterator it = null;
        if (variationsObj != null) {
            if(variationsObj instanceof HashSet) {
                HashSet varSet = (HashSet)variationsObj;
                it = varSet.iterator();
            } else if(variationsObj instanceof HashMap) {
                HashMap varMap = (HashMap)variationsObj;
                it = varMap.keySet().iterator();
            }
        }
        return it;
    }
    /**
     * Removes the rendered fragment for the passed in key from the cache
     * and removes its variation from the variation map of the MO.
     */
    public void removeRenderedManagedObject(RenderedManagedObjectCacheKey key)
            throws ApplicationException {
        String variationKey = getVariationMapCacheKey(key);
        String hashedVariationKey = getHashedVariationCacheKey(variationKey);
        removeSimpleObject(RenderedManagedObject.generateDependencySetName(key.getVCMRef(), hashedVariationKey));
        if(LOG.isDebugEnabled()) {
            LOG.debug("removeRenderedManagedObject: Removing variation from MO " +  key + " with key =" + variationKey
                + " and hashed key =" + hashedVariationKey);
        }
        // The hashed key is passed because the variation map is keyed by hash.
        removeVariation(key.getVCMRef(), hashedVariationKey);
    }
    /**
     * @param variationKey the string key of the variation that is being removed from cache
     */
    public void removeRenderedManagedObject(ManagedObjectVCMRef moVCMRef, String variationKey) 
            throws ApplicationException {
        if(LOG.isDebugEnabled()) {
            LOG.debug("removeRenderedManagedObject: Removing variation from MO " + moVCMRef
                + " with key =" + variationKey);
        }
        // variationKey is used as given for both the fragment name and the map lookup. It must be
        // the hashed form to match what putRenderedManagedObject wrote.
        removeSimpleObject(RenderedManagedObject.generateDependencySetName(moVCMRef, variationKey));
        removeVariation(moVCMRef, variationKey);
    }
    /*(non-Javadoc)
     * @see com.garderen.ext.templating.cache.IObjectCache#isCacheFileExpired(java.io.File)
     */
    public boolean isCacheFileExpired(File cacheFile) {
        // Files never count as expired in this class.
        return false;
    }

}
