package com.garderen.as.server.pluggable.service.content;

import com.garderen.as.client.common.ref.ChannelRef;

import java.util.List;
import java.util.Map;

/**
 * Used as method parameter for <code>IEcmProvider</code> implementations.
 * 
 * <p/>
 * Use <code>Importable.Options</code> for detailed import options
 */
public interface Importable {

	/**
	 * Chosen per item through Options.getImportType. It decides what happens when an object with
	 * the same definition already exists.
	 */
	public enum ConflictResolution {
		/**
		 * The existing object is replaced instead of a second one being added.
		 */
		REPLACE,	// replace existing object with same definition
		/**
		 * The existing object is kept and the imported one is added as a copy next to it.
		 */
		IMPORT_AS_COPY // import the object as a copy without replacing existing one
		}

	/**
	 * Import options for an item.
	 */
	public interface Options {

		/**
		 * Options: Take the existing object or import as copy
		 * 
		 * @return the import option - <code>Importable.ConflictResolution<code>
		 */
		ConflictResolution getImportType();

		/**
		 * Options: type name
		 * 
		 * @return the content type name for the import.
		 */
		String getImportContentTypeName();

		/**
		 * Options: logical path
		 * 
		 * @return the logical path to import into
		 */
		String getLogicalPath();

		/**
		 * Options: <code>ChannelRef</code> - parent channel
		 * of the imported item.
		 * 
		 * @return the parent channel's ref.
		 */
		ChannelRef getChannelRef();

	}

	/**
	 * Import a single MO based on the itemId at hand.
	 * 
	 * @param itemId
	 *            node to import
	 * @param options
	 *            import options
	 * @return imported {@link IImportedItem}
	 */
	public <T extends IImportedItem> T importManagedObject(ItemId itemId,
			Options options);

	/**
	 * @param map
	 *            of Itemids and its options required for import
	 * @return Object collection with details of managed objects imported
	 *         (includes status details of the result of import)
	 */
	public List<? extends IImportedItem> importManagedObjects(
			Map<ItemId, Options> map);

}
