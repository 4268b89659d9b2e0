/*
 * Keeps a process-wide cache of endpoint proxy wrappers, keyed by endpoint id, in one singleton
 * that registers under the "VCM" global-data scope. getProxy first validates the id's global data,
 * then loads and caches a wrapper on a miss. uncacheProxy invalidates the global data and evicts
 * the local entry, and the init(key) callback evicts as well. Every read and write of the map
 * locks on the map itself.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class EPFactory extends VgnGlobalData {
	private static EPFactory mInstance = new EPFactory();
	private Map<GUID,EPWrapper> cache = new HashMap<GUID,EPWrapper>();
	private static ContextLogger logger = LoggingManager.getContextLogger(JobEngineConst.JE_LOGGING_CONTEXT+".EPFactory");
	private static final String CLASS_NAME = "EPFactory";

	private EPFactory() {
	}
	
	public static void registerCache() {
		if (logger.isTraceEnabled())
			logger.trace("registerCache()");
		getInstance().register("VCM",CLASS_NAME);
	}

	/**
	 * @return the singleton factory
	 */
	protected static EPFactory getInstance() {
		return	mInstance;
	}
	
	/**
	 * @param epId
	 * @return the cached endpoint proxy wrapper, loaded on first use
	 * @throws CMSException
	 */
	protected EPWrapper getProxy(Environ env,GUID epId) throws CMSException, SQLException {
		if (logger.isTraceEnabled())
			logger.trace("getProxy(" + epId + ")");	
		try {
			validateLocalData("VCM",CLASS_NAME,epId.toString());
		} catch (VgnException e) {
			throw CMSException.getOne(this,e);
		}
		EPWrapper result = null;
		synchronized (cache) {
			// The load runs while the lock is held, so two callers never both load the same id. A
			// null wrapper is not stored, so a later call tries the load again.
			if (!cache.containsKey(epId)) {
				EPWrapper epWrapper = EPWrapper.getEPProxyWrapper(env,epId);
				if (epWrapper != null)
					cache.put(epId,epWrapper);
			}
			result = cache.get(epId);
		}
		if (logger.isTraceEnabled()) {
			logger.debug("getProxy(" + epId + ") returns " + (result != null ? result.getClass().getName() : null));
		}
		return result;
	}

	protected void uncacheProxy(ObjectId epId) throws CMSException {
		try {
			invalidateGlobalData("VCM",CLASS_NAME,epId.toString());
		} catch (VgnException t) {
			throw CMSException.getOne(this,t);
		} finally {
			// Eviction runs in finally, so the local entry is dropped even when invalidation
			// throws.
			evict(epId);
		}
	}


	private void evict(ObjectId epId) {
		if (epId == null) return;
		if (logger.isTraceEnabled())
			logger.trace("evict(" + epId + ")");
		synchronized (cache) {
			cache.remove(epId);
		}
	}

	@Override
	protected void init(String key) throws VgnException {
		// A null key is ignored. Otherwise the key string is turned back into an id and evicted.
		if (key != null)
			evict(new ObjectId(key));
	}

	@Override
	protected void init() throws VgnException {
	}
}
