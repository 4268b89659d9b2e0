/*
 * Caches content provider items per provider code and per locale in one shared static map, with
 * each provider branch holding its own callback, default TTL and time stamp. A provider must be
 * enlisted before getItem, setItem or invalidate is called for its code. getItem returns a cached
 * entry while it is valid and otherwise asks the branch callback, storing any non-null result.
 * setItem stores items directly, optionally with their own TTL. invalidate moves the branch time
 * stamp to now, which makes every older entry stale without removing it.
 */
package com.garderen.as.server.pluggable.service.content;

import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.Validate;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maintains locale scoped item caches, one per enlisted content provider.
 * <p>
 * Each cache maps an ItemId to a map of locale string to cached item entries.
 * <p>
 * Item cache has 4 roles:
 * <ul>
 * <li>add/delete item cache clients (enlist/delist)</li>
 * <li>set items (cache items)</li>
 * <li>get item, (if absent or invalid, call back to load it)</li>
 * <li>invalidate: mark the whole cache outdated by setting a new time stamp</li>
 * </ul>
 * 
 * An entry is invalid when:
 * <ul>
 * <li> it is not newer than the time stamp of its cache</li>
 * <li> it is older than its TTL (msec.)</li>
 * </ul>
 */

@SuppressWarnings("unchecked")
public class ItemCache<T extends ContentProvider.Item> {
	private ItemCache() {
	}

	/**
	 * Singleton instance.
	 */
	private static final ItemCache cache = new ItemCache();

	static ItemCache getCache() {
		return cache;
	}

	// Item Cache Client Interface: enlist/delist/invalidate
	public void enlist(ContentProvider<?> provider) {
		// With Long.MAX_VALUE as TTL the age check always passes, so entries go stale only through
		// invalidate.
		enlist(provider, null, Long.MAX_VALUE);
	}

	public void enlist(ContentProvider<?> provider, long ttl) {
		enlist(provider, null, ttl);
	}

	public void enlist(ContentProvider<?> provider, Callback callback) {
		enlist(provider, callback, Long.MAX_VALUE);
	}

	public void enlist(ContentProvider<?> provider, Callback callback, long ttl) {
		Validate.notNull("provider", provider);
		// A zero TTL would make every entry invalid at once, because an entry's age is never below
		// zero.
		Validate.parameter("ttl", ttl, ttl > 0);

		Code code = provider.getProperties().getCode();
		// Enlisting a code that is already present keeps the existing branch, so a second call
		// with another callback or TTL has no effect.
		if(!getCaches().containsKey(code)) {
			getCaches().put(code, new Cache<T>(provider, callback, ttl));
		}
	}

	public void delist(ContentProvider<?> provider) {
		Validate.notNull("provider", provider);
		Code code = provider.getProperties().getCode();
		// Drops the whole branch with its entries, so later get, set and invalidate calls for this
		// code fail the branch check until the provider is enlisted again.
		getCaches().remove(code);
	}

	public void invalidate(ContentProvider<?> provider) {
		Validate.notNull("provider", provider);
		Code code = provider.getProperties().getCode();
		Cache<T> branch = getCaches().get(code);
		Validate.condition(branch != null, "3", code);
		// Only moves the branch time stamp forward; the entries stay in the map but fail isValid
		// until they are replaced.
		branch.invalidate();
	}

	// Item Cache Access Interface: get item/set item
	public T getItem(ItemId itemId, Locale locale) {
		Validate.notNull("itemId", itemId);
		Validate.notNull("locale", locale);
		Code code = itemId.getProviderCode();
		Cache<T> branch = getCaches().get(code);
		// The branch is chosen by the provider code carried in the item id, and that provider must
		// already be enlisted.
		Validate.condition(branch != null, "3", code);
		return branch.getItem(itemId, locale);
	}

	/**
	 * This type parameter shadows the class one, so any item type is accepted here.
	 */
	public <T extends ContentProvider.Item> void setItem(T item) {
		Validate.notNull("item", item);
		Code code = item.getItemId().getProviderCode();
		Cache<T> branch = getCaches().get(code);
		Validate.condition(branch != null, "3", code);
		branch.setItem(item);
	}

	public <T extends ContentProvider.Item> void setItem(T item, long ttl) {
		Validate.notNull("item", item);
		Code code = item.getItemId().getProviderCode();
		Cache<T> branch = getCaches().get(code);
		Validate.condition(branch != null, "3", code);
		branch.setItem(item, ttl);
	}

	/**
	 * Cache for supported clients is static.
	 * <p>
	 * Map Key = provider's code.
	 */
	private static final Map<Code, Cache> caches = new ConcurrentHashMap<Code, Cache>();

	private Map<Code, Cache> getCaches() {
		return caches;
	}

	/**
	 * Cache for a provider.
	 */
	private static class Cache<T extends ContentProvider.Item> {
		private Cache(ContentProvider<?> provider, Callback<T> callback, long ttl) {
			// Because the branch starts at the current time, entries stored within that same
			// millisecond count as stale, since isValid needs a strictly newer stamp.
			setTimeStamp(System.currentTimeMillis());
			setProvider(provider);
			setCallback(callback);
			setTtl(ttl);
		}

		private class Entry {
			private Entry(T item) {
				setItem(item);
				setTtl(Cache.this.getTtl());
				setTimeStamp(System.currentTimeMillis());
			}

			private Entry(T item, long ttl) {
				setItem(item);
				setTtl(ttl);
				setTimeStamp(System.currentTimeMillis());
			}

			private T item;

			private T getItem() {
				return item;
			}

			private void setItem(T item) {
				this.item = item;
			}

			private long timeStamp;

			private long getTimeStamp() {
				return timeStamp;
			}

			private void setTimeStamp(long timeStamp) {
				this.timeStamp = timeStamp;
			}

			private long ttl = Cache.this.getTtl();

			private long getTtl() {
				return ttl;
			}

			private void setTtl(long ttl) {
				this.ttl = ttl;
			}

			private boolean isValid() {
				// With ttl 60000 and an entry stamped at 1000, the entry is valid at 60999 (age
				// 59999) but not at 61000 (age 60000). It is also invalid once invalidate has set
				// the branch stamp to 1000 or later.
				boolean result = (this.getTimeStamp() > Cache.this.getTimeStamp()) && (System.currentTimeMillis() - this.getTimeStamp()) < this.getTtl();
				return result;
			}
		}

		private T getItem(ItemId itemId, Locale locale) {
			if(getCache().get(itemId) == null) {
				// putIfAbsent keeps a map that another thread inserted between the check and this
				// call, and the following get reads whichever map won.
				getCache().putIfAbsent(itemId, new ConcurrentHashMap<String, Entry>());
			}
			Entry entry = getCache().get(itemId).get(locale.toString());

			if(entry != null && entry.isValid()) {
				return entry.getItem();
			}
			// Without a callback, a missing or stale entry yields null and the stale entry stays
			// in the map.
			if(getCallback() == null) {
				return null;
			}
			T node = (T) getCallback().getItem(itemId, locale);
			if(node != null) {
				// The loaded item is stored under the requested locale, not its own getLocale(). A
				// null result is not cached, so the callback runs again on the next request.
				getCache().get(itemId).put(locale.toString(), new Entry(node));
			}
			return node;
		}

		private void setItem(T item) {
			ItemId nodeId = item.getItemId();
			// Unlike getItem, the key here comes from the item's own locale, so an item with a
			// null locale throws NullPointerException below.
			Locale locale = item.getLocale();
			if(getCache().get(nodeId) == null) {
				getCache().putIfAbsent(nodeId, new ConcurrentHashMap<String, Entry>());
			}
			getCache().get(nodeId).put(locale.toString(), new Entry(item));
		}

		private void setItem(T item, long ttl) {
			ItemId nodeId = item.getItemId();
			Locale locale = item.getLocale();
			if(getCache().get(nodeId) == null) {
				getCache().putIfAbsent(nodeId, new ConcurrentHashMap<String, Entry>());
			}
			getCache().get(nodeId).put(locale.toString(), new Entry(item, ttl));
		}

		private ContentProvider provider;

		private void setProvider(ContentProvider<?> provider) {
			this.provider = provider;
		}

		private ContentProvider<?> getProvider() {
			return this.provider;
		}

		private Callback callback;

		private void setCallback(Callback callback) {
			this.callback = callback;
		}

		private Callback getCallback() {
			return this.callback;
		}

		private long ttl = Long.MAX_VALUE;

		private long getTtl() {
			return this.ttl;
		}

		private void setTtl(long ttl) {
			this.ttl = ttl;
		}

		private long timeStamp = Long.MIN_VALUE;

		private Map<ItemId, Map<String, Entry>> cache = new ConcurrentHashMap<ItemId, Map<String, Entry>>();

		private long getTimeStamp() {
			return this.timeStamp;
		}

		private void setTimeStamp(long timeStamp) {
			this.timeStamp = timeStamp;
		}

		private Map<ItemId, Map<String, Entry>> getCache() {
			return this.cache;
		}

		private void invalidate() {
			setTimeStamp(System.currentTimeMillis());
		}
	}

	public interface Callback<T extends ContentProvider.Item> {
		public T getItem(ItemId nodeId, Locale locale);
	}
}
