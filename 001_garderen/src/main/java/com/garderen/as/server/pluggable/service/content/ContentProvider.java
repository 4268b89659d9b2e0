package com.garderen.as.server.pluggable.service.content;

import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.Provider;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A provider of external content: items, some of which are nodes holding further items, each
 * named by an ItemId, of the types getTypes lists.
 *
 * @param <P> Properties type
 */
public interface ContentProvider<P extends ContentProvider.Properties> extends Provider<P>
{
	public static interface Properties extends Provider.Properties
	{
		/** The locale of the content when the request names none the provider supports. */
		Locale getDefaultLocale();
	}

	/**
	 * An item of the provider.
	 */
	public static interface Item extends Provider.Data
	{
		ItemId getItemId();

		String getName();

		String getType();

		Locale getLocale();

		/** Name/value map of the item's data. */
		Map<String, String> getData();

		/** True when the item is a Node. */
		boolean isNode();
	}

	/**
	 * An item holding other items.
	 */
	public static interface Node extends Item
	{
		/** The node above this one, null for a root node. */
		Node getSuperNode();

		<N extends Node> Results<N> getSubNodes(Options options);

		<I extends Item> Results<I> getItems(Options options);
	}

	/** Paging and provider specific options, by name. */
	public static interface Options extends Provider.Options, Map<String, String>
	{
	}

	public static interface Results<I extends Item> extends Provider.Results<I>
	{
	}

	/** The locales the provider has content in. */
	List<Locale> getSupportedLocales();

	/** The readable names of the item types. */
	List<String> getTypes();

	/** The codes of the item types (see ItemId.getTypeCode) to and from their names. */
	Code.Codec<String> getTypeCodec();

	<I extends Item> I getItem(ItemId id);

	<I extends Item> I getItem(ItemId id, Options options);

	<O extends Options> O getOptions();

	Results<Node> getRootNodes(Options options);
}
