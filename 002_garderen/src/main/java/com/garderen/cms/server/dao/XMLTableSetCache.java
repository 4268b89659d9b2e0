package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;

import java.util.HashMap;

/**
 * Per-server cache of XMLTableSet objects keyed by ObjectId, kept in step with other servers
 * through the "VCM" global data entry under this class name.
 */
public class XMLTableSetCache extends VgnGlobalData {

    private static final ContextLogger logger = LoggingManager
            .getContextLogger(XMLTableSetCache.class);
    /**
     * Single shared instance: every static method goes through it, so all callers see one map.
     */
    private static XMLTableSetCache mCache = new XMLTableSetCache();
    private HashMap mMap = new HashMap();
    private static String CLASS_NAME = XMLTableSetCache.class.getName();

    public static void registerCache() {
        if (logger.isDebugEnabled()) {
            logger.debug("registerCache()");
        }
        // register the global cache so that we can be notified of updates from other servers
        mCache.register("VCM", CLASS_NAME);
    }

    /**
     * Empties the whole map; every later get returns null until add stores the entry again.
     */
    protected void init() throws VgnException {
        if (logger.isDebugEnabled()) {
            logger.debug("init()");
        }
        // remove all objects from local cache
        mCache.clearObjects();
    }

    /**
     * fullObjectId must parse as an ObjectId; only that entry is dropped, and an absent key is a
     * no-op.
     */
    protected void init(String fullObjectId) throws VgnException {
        if (logger.isDebugEnabled()) {
            logger.debug("init(" + fullObjectId + ")");
        }
        // parse the fullObjectId to get the XMLTableSetId
        ObjectId instanceId = new ObjectId(fullObjectId);
        // remove the object from local cache
        mCache.removeId(instanceId);
    }

    /**
     * Same effect as remove: drops the local copy and tells the other servers.
     */
    public static void refresh(ObjectId xmlTableSetId) throws CMSException {
        // remove from local cache and update global data
        mCache.removeObject(xmlTableSetId);
    }

    public static void add(ObjectId xmlTableSetId, XMLTableSet table) throws CMSException {
        // add to local cache only
        mCache.addObject(xmlTableSetId, table);
    }

    public static XMLTableSet get(ObjectId xmlTableSetId) throws CMSException {
        // get from local cache only
        return mCache.getObject(xmlTableSetId);
    }

    public static void remove(ObjectId xmlTableSetId) throws CMSException {
        // remove from local cache and update global data
        mCache.removeObject(xmlTableSetId);
    }

    /**
     * validateLocalData runs before the map is touched; if it fails, the VgnException is wrapped
     * as CMSException and nothing is stored.
     */
    private synchronized void addObject(ObjectId xmlTableSetId, XMLTableSet table)
            throws CMSException {
        try {
            validateLocalData("VCM", CLASS_NAME, xmlTableSetId.toString());
        } catch (VgnException e) {
            throw CMSException.getOne(this, e);
        }
        mMap.put(xmlTableSetId, table);
    }

    /**
     * Returns null when nothing is cached for the id, or when validation throws first.
     */
    private synchronized XMLTableSet getObject(ObjectId xmlTableSetId) throws CMSException {
        try {
            validateLocalData("VCM", CLASS_NAME, xmlTableSetId.toString());
        } catch (VgnException e) {
            throw CMSException.getOne(this, e);
        }
        return (XMLTableSet) mMap.get(xmlTableSetId);
    }

    /**
     * The local entry goes first, so even if updateGlobalData throws, this server no longer holds
     * the old table set.
     */
    private synchronized void removeObject(ObjectId xmlTableSetId) throws CMSException {
        // remove from local cache first
        removeId(xmlTableSetId);
        // then remove from global cache
        try {
            if (logger.isDebugEnabled()) {
                logger.debug("updateGlobalData(" + xmlTableSetId + ")");
            }
            updateGlobalData("VCM", CLASS_NAME, xmlTableSetId.toString());
        } catch (VgnException e) {
            throw CMSException.getOne(this, e);
        }
    }

    private synchronized void removeId(ObjectId xmlTableSetId) {
        mMap.remove(xmlTableSetId);
    }

    private synchronized void clearObjects() {
        mMap.clear();
    }
}
