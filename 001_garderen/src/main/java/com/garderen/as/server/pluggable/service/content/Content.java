package com.garderen.as.server.pluggable.service.content;

import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.ServicePropertiesMsg;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.config.client.common.PropertyValidator;
import com.garderen.ext.templating.util.RequestContext;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This class contains common classes for content type service
 * implementations.  
 * These include Content.Results used by the Search interface, Content.Properties,
 * Content.Context, Content.Item and Content.Options.
 */
@SuppressWarnings("unchecked")
public class Content {

	/**
	 * Properties configured by administrator.
	 */
	public static class Properties extends Service.Properties {
		/**
		 * Default locale, used when the session locale is not supported.
		 */
		public static PropertyMetadata DEFAULT_LOCALE = 
			new PropertyMetadata
			("DEFAULT_LOCALE", 									//name: 
			 ServicePropertiesMsg.getMsgObject("25"), 			//label: 
			 ServicePropertiesMsg.getMsgObject("26"), 			//description: 
			 "en_US", 											//default value: 
			 PropertyValidator.getLocaleTagValidator(), 		//validator for the locale tag
			 PropertyMetadata.Type.OPTIONAL);

		/**
		 * Class name of the bean factory.
		 */
		public static final String BEAN_FACTORY_CLASSNAME_PROPERTY = "BEAN_FACTORY_CLASSNAME";
		public static PropertyMetadata BEAN_FACTORY_CLASSNAME = 
			new PropertyMetadata
			(BEAN_FACTORY_CLASSNAME_PROPERTY,						//property name: 
			 ServicePropertiesMsg.getMsgObject("27"),				//property label: 
			 ServicePropertiesMsg.getMsgObject("28"),				//property description: 
			 PropertyMetadata.Type.INTERNAL);						//property type:
	}

	/**
	 * Implements session context for a specific subscriber.  
	 * <p>
	 * Locale is dependent on this context.
	 * 
	 * @param <T> the specific content subtype providing the context
	 */
	public static class Context<T extends SessionOrientedContentProvider<?, ?>>
	extends Service.Context<T> {

		private static final long serialVersionUID = 3750716492129182179L;
		
		/**
		 * Combines provider with request context for subclass.
		 * @param provider extending subclass
		 * @param requestContext 
		 */
		public Context(T provider, RequestContext requestContext) {
			super(provider, requestContext);
		}

		protected boolean isSupported(Locale locale) {
			// A null locale is never supported, so callers fall back to the default.
			if (locale == null) {
				return false;
			}
			for (Locale supportedLocale : ((SessionOrientedContentProvider<?, ?>) getProvider())
					.getSupportedLocales()) {
				String supportedLanguage = supportedLocale.getLanguage();
				String localeLanguage = locale.getLanguage();
				// Only the language is compared, so fr_CA counts as supported when fr_FR is
				// listed.
				if (supportedLanguage.equals(localeLanguage)) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Returns the session locale if supported, otherwise the default locale.
		 * 
		 * @return locale for session interface.
		 */
		public Locale getLocale() {
			Locale locale = super.getLocale();
			// An unsupported session locale is not changed here; only the returned value falls
			// back.
			if (isSupported(locale)) {
				return locale;
			} else {
				return getDefaultLocale();
			}
		}

		/**
		 * Sets locale if supported, otherwise the default locale.
		 * <p>
		 * Marks the context as modified.
		 * 
		 * @param locale new locale preferred by session's user.
		 */
		public void setLocale(Locale locale) {
			// Setting the same locale again does nothing and does not mark the context modified.
			if (equals(super.getLocale(), locale)) {
				return;
			}
			if (isSupported(locale)) {
				super.setLocale(locale);
			} else {
				// An unsupported locale stores the default locale, so later reads return the
				// default.
				super.setLocale(getDefaultLocale());
			}
			setModified(true);
		}

		public Locale getDefaultLocale() {
			ContentProvider<?> provider = 
				(ContentProvider<?>) getProvider();
			// The default is read from the provider properties on every call, so changes to the
			// property take effect at once.
			return provider.getProperties().getDefaultLocale();
		}
	}

	/**
	 * Basic implementation of the content item interface.
	 * <p>
	 * Subclasses customize and instantiate.
	 * <p>
	 * Tracks only the most commonly needed states.
	 */
	public static class Item<T>
		extends Service.ProviderBean<T>
		implements ContentProvider.Item {
		
		public Item() {
			super();
		}

		// State.

		// ContentProvider.Item required state.

		// ItemId 
		private ItemId itemId;

		protected void setItemId(ItemId itemId) {
			this.itemId = itemId;
		}

		public ItemId getItemId() {
			return itemId;
		}

		// Content.Item required state.

		// Name
		private String name;

		public void setName(String name) { 
			this.name = name;
		}

		public String getName() {
			return name;
		}

		// Type
		private String type;

		public void setType(String type) { 
			this.type = type;
		}

		public String getType() {
			return type;
		}

		// Locale
		private Locale locale;

		public void setLocale(Locale locale) {
			this.locale = locale;
		}

		public Locale getLocale() {
			return locale;
		}

		// Base Item Data as a Map (name, type, id)
		private Map<String, String> data;

		/**
		 * Use setData to store data retrieved during Search.
		 * <p>
		 * If data == null then getData returns name/value map of primary fields: name, type and id.
		 * 
		 * @param data name/value map of item data
		 */
		public void setData(Map<String, String> data) {
			this.data = data;
		}

		public Map<String, String> getData() {
			// The map is built once, in the order Name, Type, Id, and later setName or setType
			// calls do not update it. getItemId() must not be null here.
			if(data == null) {
				data = new LinkedHashMap <String, String>();
				data.put("Name", getName());
				data.put("Type", getType());
				data.put("Id", getItemId().getId());
			}
			return data;
		}
		
		public boolean isNode() {
			// Depends on the runtime class implementing ContentProvider.Node.
			return (this instanceof ContentProvider.Node);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder(isNode()? "Node" : "Item").append('(');
			sb.append("itemId=")	.append(getItemId()).append(',');
			sb.append("name=")		.append(getName()).append(',');
			// toString also needs a non-null item id.
			sb.append("typeCode=")	.append(getItemId().getTypeCode()).append(',');
			sb.append("locale=")	.append(getLocale());
			sb.append(')');
			return sb.toString();
		}
	}

	/**
	 * Implements content service options.
	 */
	public static class Options
		extends Service.Options
		implements ContentProvider.Options { }

	/**
	 * Implements Results object.
	 * 
	 * @see com.garderen.as.server.pluggable.service.Service.Results
	 */
	public static class Results<I extends ContentProvider.Item>
		extends Service.Results<I>
		implements ContentProvider.Results<I> {

		/**
		 * Constructs uninitialized instance of Results object.
		 */
		public Results() {
			super();
		}

		/**
		 * Constructs instance of Results exposing item list.
		 * @param items list of results
		 * @param totalResultsSize total number of results
		 */
		public Results(List<I> items, int totalResultsSize) {
			super(items, totalResultsSize);
		}
	}

	/**
	 * Used by subclasses to return empty results instead of <code>null</code> results.
	 */
	public static <I extends ContentProvider.Item> Results<I> emptyResults() {
		Results<I> results = new Results<I>();
		// Collections.emptyList is immutable, so callers cannot add to these items.
		List<I> items = Collections.emptyList();
		results.setItems(items);
		results.setTotalResultsSize(0);
		return results;
	}

	/**
	 * Subclasses utility method used to paginate results.
	 */
	public static <I extends ContentProvider.Item> List<I> paginate(List<I> items, ContentProvider.Options options) {
		// Null options fall back to the Content.Options defaults.
		if(options == null) {
			options = new Content.Options();
		}
		int pageSize = options.getPageSize();
		int pageStart = options.getPageStart();

		// A start at or past the end gives an empty list rather than an exception.
		if(pageStart >= items.size()) {
			return Collections.emptyList();
		}
		// A page size of 0 means all remaining items.
		if(pageSize == 0) {
			pageSize = items.size();
		}
		int fromIndex = pageStart;
		// For example, with 25 items, start 20 and size 10, this returns items 20..24. The result
		// is a view backed by items.
		int toIndex = Math.min(pageStart + pageSize, items.size());
		return items.subList(fromIndex, toIndex);
	}

	/**
	 * Subclass utility method to access node cache.
	 */
	public static NodeCache getNodeCache() {
		return NodeCache.getCache();
	}

	/**
	 * Subclass utility method to access item cache.
	 */
	public static ItemCache<?> getItemCache() {
		return ItemCache.getCache();
	}
}
