package com.garderen.as.server.pluggable.service.content;

import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.Validate;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>Simple cache to support moment-in-time retrieval of a provider's structural hierarchy or it's supernode relationships. This cache is really only suitable for relatively small and
 * static data sets. To avoid over-consuming memory resources and becoming stale or out of date the cache can be configured with an expiry ttl. This ttl is used by the cache to determine
 * if the data should be fetched from the provider again. However, the cache does not use a separate thread for background trimming. This means that memory reclamation is done in the same thread
 * as the cache access.</p>
 */
public class NodeCache {
	/** Private constructor to enforce singleton status. */
	private NodeCache() {}
	
	/** Single accessor for the cache instance for this JVM. */
	private static final NodeCache cache = new NodeCache();

	/**
	 * Accessor to the JVM cache instance.
	 * 
	 * @return the cache instance unique to this JVM
	 */
	static NodeCache getCache() {
		return cache;
	}
	
	
	/**
	 * Adds the given provider to the cache that will be re-loaded only when the cache is invalidated.
	 * 
	 * @param provider the content provider to cache
	 */
	public void enlist(final ContentProvider<?> provider) {
		// Long.MAX_VALUE pins the timeout at Long.MAX_VALUE in Cache.validate, so this cache
		// reloads only after invalidate is called.
		Validate.notNull("provider", provider);
		enlist(provider, Long.MAX_VALUE);
	}
	
	/**
	 * Adds the given provider to the cache that will be re-loaded after the given configure ttl.
	 * 
	 * @param provider the content provider to cache
	 * @param ttl a timeout, in milliseconds after which the cache will need to re-load
	 */
	public void enlist(final ContentProvider<?> provider, final long ttl) {
		Validate.notNull("provider", provider);
		Validate.parameter("ttl", ttl, ttl > 0);
		
		final Code code = provider.getProperties().getCode();
		// The first enlist for a code wins. Enlisting again, even with another ttl, keeps the
		// existing cache and its loaded data.
		if (!getCaches().containsKey(code)) {
			getCaches().put(code, this.new Cache(provider, ttl));
		}
	}
	
	/**
	 * Dismisses the given provider from the cache, freeing up it's resources.
	 * 
	 * @param provider the content provider to delist
	 */
	public void delist(final ContentProvider<?> provider) {
		Validate.notNull("provider", provider);
		
		final Code code = provider.getProperties().getCode();
		// After removal, invalidate and getSuperNodeId fail validation for this code until it is
		// enlisted again, which starts with an unloaded cache.
		getCaches().remove(code);
	}
	
	/**
	 * Invalidates the cache for the given provider and forces a reload from the provider.
	 * 
	 * @param provider the provider to invalidate the cache for
	 */
	public void invalidate(final ContentProvider<?> provider) {
		Validate.notNull("provider", provider);
		
		final Code code = provider.getProperties().getCode();
		final Cache cache = getCaches().get(code);
		Validate.condition(cache != null, "3", code);
		cache.invalidate();
	}
	
	/**
	 * Obtain the super node's id for the given sub node id.
	 * 
	 * @param nodeId the sub node id
	 * @return the super node's id, or null if the node is a root node
	 */
	public ItemId getSuperNodeId(final ItemId nodeId) {
		Validate.notNull("nodeId", nodeId);
		
		// The cache is found by the provider code carried in the node id, so the id must come from
		// an enlisted provider.
		Code code = nodeId.getProviderCode();
		Cache cache = getCaches().get(code);
		Validate.condition(cache != null, "3", code);
		return cache.getSuperNodeId(nodeId);
	}
	
	/** A single map of cache instances (per provider code). */
	private static final Map<Code, Cache> caches = new ConcurrentHashMap<>();
	
	/**
	 * Accessor to the cache map maintained by this instance.
	 * 
	 * @return the cache map
	 */
	private Map<Code, Cache> getCaches() {
		return caches;
	}
	
	/**
	 * A sub node mapped to it's super node id is stored in the cache map. An invalidation for cache expiry
	 * is handled by comparing the timeout with the current system time sticking the handling to the caller's
	 * thread.
	 * 
	 * <p>A root node is stored in the map with a null super node id mapping.</p>
	 */
	private class Cache {
		/**
		 * Constructor to initialise the underlying cache and it's ttl.
		 * 
		 * @param provider the content provider to load the data from
		 * @param ttl the ttl configuration for the cache.
		 */
		private Cache(final ContentProvider provider, final long ttl) {
			setProvider(provider);
			setTtl(ttl);
		}
		
		/**
		 * Accessor to the data in the cache.
		 * 
		 * @param nodeId the sub node id
		 * @return the super node's id, or null if the node is a root node
		 */
		private ItemId getSuperNodeId(final ItemId nodeId) {
			synchronized(lock) {
				validate();
				// This getCache resolves to Cache's own map accessor, not the static
				// NodeCache.getCache. Roots and unknown ids both return null.
				return getCache().get(nodeId);
			}
		}
		
		/** The content provider property for the cache. */
		private ContentProvider provider;
		
		/**
		 * Configures the content provider property.
		 * 
		 * @param provider the content provider
		 */
		private void setProvider(final ContentProvider provider) {
			this.provider = provider;
		}
		
		/**
		 * Accessor to the content provider property.
		 * 
		 * @return the content provider property
		 */
		private ContentProvider<?> getProvider() {
			return provider;
		}
		
		/** A time to live property for the cache. */
		private long ttl = Long.MAX_VALUE;
		
		/**
		 * Accessor to the ttl property.
		 * 
		 * @return the ttl property
		 */
		private long getTtl() {
			return ttl;
		}
		
		/**
		 * Sets the ttl property.
		 * 
		 * @param ttl the ttl to set
		 */
		private void setTtl(final long ttl) {
			this.ttl = ttl;
		}
		
		/** A timeout property for the cache. */
		private long timeout = Long.MIN_VALUE;
		
		/**
		 * Accessor to the timeout property.
		 * 
		 * @return the timeout property
		 */
		private long getTimeout() {
			return timeout;
		}
		
		/**
		 * Sets the timeout property.
		 * 
		 * @param timeout the timeout to set
		 */
		private void setTimeout(final long timeout) {
			this.timeout = timeout;
		}
		
		/** A lock to protect the cache map loading. */
		private final Object lock = new Object();
		
		/** The actual cache map instance. */
		private Map<ItemId, ItemId> cache;
		
		/**
		 * The cache map accessor.
		 * 
		 * @return the cache map
		 */
		private Map<ItemId, ItemId> getCache() {
			return cache;
		}
		
		/**
		 * Configure the cache map instance.
		 * 
		 * @param cache the cache map
		 */
		private void setCache(final Map<ItemId, ItemId> cache) {
			this.cache = cache;
		}
		
		/**
		 * Cache validation and (if necessary) cache refresh routine. The cache is reloaded when the timeout has
		 * passed or when the cache map is null (#invalidate has been called).
		 */
		private void validate() {
			// The timeout starts at Long.MIN_VALUE and the map at null, so the first access always
			// loads.
			if (System.currentTimeMillis() > getTimeout() || getCache() == null) {
				synchronized(lock) {
					// The timeout is computed after loading, so a slow load does not use up the
					// ttl window.
					refresh();
					
					// Keeps now + ttl from overflowing past Long.MAX_VALUE into a negative
					// timeout, which would force a reload on every access. With now = 1,000,000
					// and ttl = 60,000 the timeout is 1,060,000; with ttl = Long.MAX_VALUE it
					// stays Long.MAX_VALUE.
					if ((Long.MAX_VALUE - System.currentTimeMillis()) > getTtl()) {
						setTimeout(System.currentTimeMillis() + getTtl());
					} else {
						setTimeout(Long.MAX_VALUE);
					}
				}
			}
		}
		
		/**
		 * Invalidation of the cache, will force a reload next cache access.
		 */
		private void invalidate() {
			synchronized(lock) {
				// A null map fails the check in validate, so the next lookup reloads whatever the
				// timeout.
				setCache(null);
			}
		}
		
		/**
		 * Reload the locally cached data from the provider.
		 */
		private void refresh() {
			// The map is replaced, not cleared, so nodes the provider no longer returns drop out.
			setCache(new HashMap<ItemId, ItemId>());
			for (ContentProvider.Node node: getProvider().getRootNodes(null).getItems()) {
				// Roots map to null, marking them as having no super node.
				getCache().put(node.getItemId(), null);
				refreshNode(node);
			}
		}
		
		/**
		 * Reload the data for the given super node's sub tree.
		 * 
		 * @param superNode the super node to refresh the sub tree for.
		 */
		private void refreshNode(final ContentProvider.Node superNode) {
			for (ContentProvider.Node subNode: superNode.getSubNodes(null).getItems()) {
				getCache().put(subNode.getItemId(), superNode.getItemId());
				// Depth-first walk: recursion depth equals tree depth, and the hierarchy must be
				// acyclic for this to end. A node reached under two super nodes keeps the last one
				// put.
				refreshNode(subNode);
			}
		}
	}
}
