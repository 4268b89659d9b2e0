/*
 * Keeps one process-wide map from ObjectId to XMLTableSet, held by the single mCache instance and
 * tied to the VgnGlobalData base class under "VCM". add and get call validateLocalData before
 * touching the map. remove and refresh drop the local entry and then call updateGlobalData with
 * the id. The init overrides clear the whole map or one id without calling updateGlobalData, and
 * every map access is synchronized on mCache.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;

import java.util.HashMap;
import java.util.Map;

public class XMLTableSetCache extends VgnGlobalData {
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(XMLTableSetCache.class);
	private static XMLTableSetCache mCache = new XMLTableSetCache();
	private Map<ObjectId, XMLTableSet> mMap = new HashMap<ObjectId, XMLTableSet>();

	private static String CLASS_NAME = XMLTableSetCache.class.getName();

	public static void registerCache() {
		if (logger.isDebugEnabled()) {
			logger.debug("registerCache()");
		}
		mCache.register("VCM", CLASS_NAME);
	}

	@Override
	protected void init() throws VgnException {
		if (logger.isDebugEnabled()) {
			logger.debug("init()");
		}
		mCache.clearObjects();
	}

	@Override
	protected void init(String idString) throws VgnException {
		if (logger.isDebugEnabled()) {
			logger.debug("init(" + idString + ")");
		}
		ObjectId id = new ObjectId(idString);
		// Acts on mCache rather than this, so the shared map is updated whichever instance
		// receives the call.
		mCache.removeId(id);
	}

	/**
	 * Same as remove: drops the local entry and then calls updateGlobalData.
	 */
	public static void refresh(ObjectId id) throws CMSException {
		mCache.removeObject(id);
	}

	public static void add(ObjectId id, XMLTableSet tset) throws CMSException {
		mCache.addObject(id, tset);
	}

	public static XMLTableSet get(ObjectId id) throws CMSException {
		return mCache.getObject(id);
	}

	public static void remove(ObjectId id) throws CMSException {
		mCache.removeObject(id);
	}

	private synchronized void addObject(ObjectId id, XMLTableSet tset)
			throws CMSException {
		try {
			// A VgnException from validation is wrapped in CMSException, and the map is left
			// unchanged.
			validateLocalData("VCM", CLASS_NAME, id.toString());
		} catch (VgnException e) {
			throw CMSException.getOne(this, e);
		}
		mMap.put(id, tset);
	}

	private synchronized XMLTableSet getObject(ObjectId id)
			throws CMSException {
		try {
			validateLocalData("VCM", CLASS_NAME, id.toString());
		} catch (VgnException e) {
			throw CMSException.getOne(this, e);
		}
		// Returns null when the id has no entry.
		return mMap.get(id);
	}

	private synchronized void removeObject(ObjectId id) throws CMSException {
		removeId(id);
		try {
			if (logger.isDebugEnabled()) {
				logger.debug("updateGlobalData(" + id + ")");
			}
			updateGlobalData("VCM", CLASS_NAME, id.toString());
		} catch (VgnException e) {
			throw CMSException.getOne(this, e);
		}
	}

	private synchronized void removeId(ObjectId id) {
		mMap.remove(id);
	}

	private synchronized void clearObjects() {
		mMap.clear();
	}
}
