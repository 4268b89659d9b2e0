package com.garderen.as.server.pluggable.service.content;

import com.garderen.as.server.pluggable.service.AbstractProvider;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Abstract content provider.
 * 
 * <p>
 * Provides
 * <ul>
 * <li>type code codec</li>
 * <li>faceted search</li>
 * <li>content item lookup with options</li>
 * </ul>
 * <p>
 * getOptions() returns default search options;
 * subclasses can override to return implementation specific options.
 * <p>
 * Subclasses can override isTypeSearchable method to change behavior.
 */
public abstract class AbstractContentProvider<P extends ContentProvider.Properties>
	extends AbstractProvider<P>
	implements ContentProvider<P>, Searchable {

	private static final ContextLogger log = 
		LoggingManager.getContextLogger(AbstractContentProvider.class);

	public static class Properties extends AbstractProvider.Properties
		implements ContentProvider.Properties {

		public Properties() {
			super();
			// Registers DEFAULT_LOCALE so that getDefaultLocale can read it.
			setProperty(Content.Properties.DEFAULT_LOCALE);
		}
                
		// Implementation of interface
		public Locale getDefaultLocale() {
			return Service.forLanguageTag(getProperty(Content.Properties.DEFAULT_LOCALE));
		}
	}

	@SuppressWarnings("unchecked")
	public <O extends ContentProvider.Options> O getOptions() {
		// getSearchOptions casts this result to Searchable.Options, so an override must return an
		// object of that type or getSearchOptions throws ClassCastException.
		return (O) new Search.Options();
	}

	public Searchable.Options getSearchOptions() {
		return (Searchable.Options)getOptions();
	}

	/**
	 * This map is static, so it is shared by every provider in the class loader and keyed by
	 * provider name. Two providers with the same name share one codec.
	 */
	private static final Map<String, Code.Codec<String>> typeCodecs = new HashMap<String, Code.Codec<String>>();

	protected static Map<String, Code.Codec<String>> getTypeCodecs() {
		return typeCodecs;
	}

	/**
	 * 
	 * @return a codec representing the readable type names to their unique associated codes,
	 *         kept per provider name.  Code.SortedCodec used by default.
	 */
	public Code.Codec<String> getTypeCodec() {
		// The codec is built once from getTypes() on first use. Types added later are not
		// reflected.
		if(!getTypeCodecs().containsKey(getProperties().getName())) {
			getTypeCodecs().put(getProperties().getName(), new Code.SortedCodec<String>(getTypes()));
		}
		return getTypeCodecs().get(getProperties().getName());
	}

	public boolean isFacetSearchable() {
		return true;
	}

	public boolean isTypeSearchable() {
		return false;
	}

	@SuppressWarnings("unchecked")
	public <I extends ContentProvider.Item> I getItem(ItemId id, ContentProvider.Options options) {
		// The options are ignored here, so this is the same as getItem(id).
		return getItem(id);
	}
}
