package com.garderen.as.server.pluggable.service;

import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.util.CustomerMsg;
import com.garderen.util.VgnRuntimeException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Utility class to customize and apply a Time-To-Live (TTL) for loaded data.
 * The service can specify how data is retrieved and within what time period the
 * data should be refreshed.
 * 
 * @param <K>
 *          Lookup key
 * @param <V>
 *          Value
 */
public abstract class TTLCache<K, V> {

	/**
	 * Enlists the specified Provider with no timeout.
	 * 
	 * @param provider
	 *            Provider to enlist
	 */
	public void enlist(Provider<?> provider) {
		Validate.notNull("provider", provider);
		// Long.MAX_VALUE means the data never expires. validate() then pins the timeout at
		// Long.MAX_VALUE instead of letting the addition overflow.
		enlist(provider, Long.MAX_VALUE);
	}

	/**
	 * Enlists the specified Provider with the time-to-live. When the TTL is done
	 * the Map cache will be reloaded automatically when a query is performed.
	 * 
	 * @param provider
	 *            Provider to enlist
	 * @param ttl
	 *            Time-to-live in milliseconds
	 */
	public void enlist(Provider<?> provider, long ttl) {
		Validate.notNull("provider", provider);
		// A ttl of zero or less is rejected.
		Validate.parameter("ttl", ttl, (ttl > 0));

		Code code = provider.getProperties().getCode();

		// Enlisting again under the same code reuses the existing entry and its loaded map.
		ProviderCache cache = getCaches().get(code);

		if (cache == null) {
			cache = new ProviderCache();
		}

		// Changing the ttl means a new map is required
		if (cache.getTtl() != ttl) {
			// The next get reloads, and the new ttl sets the new timeout. A freshly created cache
			// already starts expired.
			cache.invalidate();
		}

		// The provider is replaced even when the code matches, so later reloads use the most
		// recently enlisted instance.
		cache.setProvider(provider);
		cache.setTtl(ttl);

		getCaches().put(code, cache);
	}

	/**
	 * Delists the specified Provider.
	 * 
	 * @param provider
	 *            Provider to delete
	 */
	public void delist(Provider<?> provider) {
		Validate.notNull("provider", provider);

		Code code = provider.getProperties().getCode();

		// Removing a code that was never enlisted does nothing.
		getCaches().remove(code);
	}

	/**
	 * Invalidates the existing data so the next query is forced to reload the
	 * data.
	 * 
	 * @param provider
	 *            Provider to invalidate
	 */
	public void invalidate(Provider<?> provider) {
		Validate.notNull("provider", provider);

		Code code = provider.getProperties().getCode();

		ProviderCache cache = getCaches().get(code);

		// A provider that was never enlisted fails with an invalid-parameter error built from
		// service message "3" and the code.
		Validate.condition(cache != null, "3", code);

		cache.invalidate();
	}

	/**
	 * Gets the cached value for the key, reloading the provider's data if its
	 * time-to-live has passed.
	 * 
	 * @param provider
	 *            Enlisted provider
	 * @param key
	 *            Lookup key
	 * @return Cached value
	 */
	public V get(Provider<?> provider, K key) {
		Validate.notNull("key", key);

		Code code = provider.getProperties().getCode();

		ProviderCache cache = getCaches().get(code);

		Validate.condition(cache != null, "3", code);

		// The first get after enlisting always loads, because the timeout starts at
		// Long.MIN_VALUE.
		return cache.get(key);
	}

	/**
	 * The provider caches. There is an entry per provider that has requested the
	 * TTL service.
	 */
	private final Map<Code, ProviderCache> caches = new ConcurrentHashMap<Code, ProviderCache>();

	private Map<Code, ProviderCache> getCaches() {
		return caches;
	}

	/**
	 * The default Map initializer implementation will throw a
	 * VgnRuntimeException, it is expected that the implementation class override
	 * and code a valid implementation. This keeps the class generic and allows
	 * the implementor to decide how to load the entries.
	 * 
	 * @param provider
	 *            Provider used to load
	 * @return Map to cache the data for quick retrievals
	 */
	protected Map<K, V> init(Provider<?> provider) {
		// Subclasses must override one of the init overloads. Without that, every reload throws.
		throw new VgnRuntimeException(CustomerMsg.getMsgObject("Init not implemented."));
	}

	/**
	 * Delegate for Content Providers.
	 * 
	 * @param provider
	 *            ContentProvider used to load
	 * @return Map to cache the data for quick retrievals
	 */
	protected Map<K, V> init(ContentProvider<?> provider) {
		// Override this overload to load content providers differently. validate() picks it by the
		// provider's runtime type.
		return init((Provider<?>) provider);
	}

	/**
	 * Holds the TTL and Map for a Provider.
	 * 
	 */
	private class ProviderCache {
		private Provider<?> provider;

		private void setProvider(Provider<?> provider) {
			this.provider = provider;
		}

		private Provider<?> getProvider() {
			return provider;
		}

		/**
		 * Time-To-Live in milliseconds, by default is "infinite" and set to
		 * Long.MAX_VALUE.
		 */
		private long ttl = Long.MAX_VALUE;

		private long getTtl() {
			return ttl;
		}

		private void setTtl(long ttl) {
			this.ttl = ttl;
		}

		/**
		 * Cache timeout in milliseconds. Reloads are done while holding the lock.
		 * If the TTL is Long.MAX_VALUE the timeout is set to Long.MAX_VALUE.
		 */
		private volatile long timeout = Long.MIN_VALUE;

		private long getTimeout() {
			return timeout;
		}

		private void setTimeout(long timeout) {
			this.timeout = timeout;
		}

		/**
		 * The lock before obtaining the content for the time-to-live.
		 */
		private final Object lock = new Object();

		/**
		 * Map of keys-values resolved during load.
		 */
		private volatile Map<K, V> map;

		private Map<K, V> getMap() {
			return this.map;
		}

		private void setMap(Map<K, V> map) {
			this.map = map;
		}

		/**
		 * Gets the value given the specified key.
		 * 
		 * @param key
		 *            Key assigned to the value
		 * @return Cached value
		 */
		@SuppressWarnings("null")
		private V get(K key) {
			validate();
			return getMap().get(key);
		}

		/**
		 * Validates the cache and reloads it if necessary.
		 */
		private void validate() {
			long currentTime = System.currentTimeMillis();
			long timeoutTime = getTimeout();

			if (currentTime > timeoutTime) {
				synchronized (lock) {
					if (currentTime <= getTimeout()) {
						return;
					}
					Provider<?> provider = getProvider();

					// The map is replaced before the timeout moves. A failing init leaves the
					// timeout expired, so the next get tries again.
					if (ContentProvider.class.isInstance(provider)) {
						setMap(init((ContentProvider<?>) provider));
					} else {
						setMap(init((Provider<?>) provider));
					}

					// Test for overflow != Long.MAX_VALUE
					// Timeout is only set = (current + ttl) when current is < (
					// Long.MAX_VALUE - ttl )
					if (((Long.MAX_VALUE - System.currentTimeMillis()) > getTtl())) {
						setTimeout(System.currentTimeMillis() + getTtl());
					} else {
						setTimeout(Long.MAX_VALUE);
					}
				}
			}
		}

		/**
		 * Invalidates the current Map, reseting the timeout to Long.MIN_VALUE,
		 * meaning "immediately".
		 */
		private void invalidate() {
			// The old map stays in place until the next get replaces it.
			setTimeout(Long.MIN_VALUE);
		}
	}
}
