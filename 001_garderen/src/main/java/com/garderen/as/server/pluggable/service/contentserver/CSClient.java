package com.garderen.as.server.pluggable.service.contentserver;

import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.Importable;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.as.server.pluggable.service.content.Search;
import com.garderen.as.server.pluggable.service.content.Searchable;
import com.garderen.as.server.pluggable.service.content.importc.ImportedItem;
import com.garderen.as.server.pluggable.service.contentserver.model.CSAsset;
import com.garderen.as.server.pluggable.service.contentserver.model.CSFolder;

import java.io.InputStream;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every method except testConnection, init and getProperties takes a CSContext, which holds the
 * OTCS ticket and attributes for the session. getAssets takes options before folder, while
 * getSubFolders takes folder before options. Implementations also receive every constant in
 * CSURLConstants.
 */
public interface CSClient extends CSURLConstants
{
	/**
	 * Login into OTCS REST server.
	 * @param ctx
	 * @return	True if logged in else false
	 */
	boolean login(CSContext ctx);
	/**
	 * 
	 * Logs out from the OTCS using REST Services details provided in the {@link CSContext}.
	 * @param ctx
	 */
	void logout(CSContext ctx);
	/**
	 * Fetches the collection of all the root folders based on the locale.
	 * @param ctx
	 * @return
	 */
	Collection<CSFolder> getRootFolders(CSContext ctx);
	/**
	 * Fetches the collection of direct sub folders of the folder.
	 * @param ctx
	 * @param folder
	 * @param options
	 * @return
	 */
	ContentProvider.Results<CSFolder> getSubFolders(CSContext ctx, CSFolder folder, ContentProvider.Options options);
	/**
	 * Fetches the collection of all the direct assets of the folder based on the locale.
	 * @param ctx
	 * @param folder
	 * @param options
	 * @return
	 */
	ContentProvider.Results<CSAsset> getAssets(CSContext ctx, ContentProvider.Options options, CSFolder folder);
	/**
	 * Fetches the folder/asset for the passed {@link ItemId}
	 * @param ctx
	 * @param itemId
	 * @return
	 */
	ContentProvider.Item getItem(CSContext ctx, ItemId itemId);
	/**
	 * Returns the collection of all locales supported by the provider.
	 * @param ctx
	 * @return
	 */
	List<Locale> getSupportedLocales(CSContext ctx);
	/**
	 * Tests connectivity to the provider's back-end.
	 * @return True if successfully connected.
	 */
	boolean testConnection();
	/**
	 * Initializes the Client using the provider's configuration properties.
	 * @param props
	 */
	void init(CSProperties props);
	/**
	 * Returns provider's configuration properties.
	 * @return
	 */
	CSProperties getProperties();
	/**
	 * Performs a search operation against the provider's back-end.
	 * @param ctx
	 * @param options
	 * @return
	 */
	Search.Results<ContentProvider.Item> search(CSContext ctx, Searchable.Options options);
	/**
	 * Returns userID for the userName.
	 * @param ctx
	 * @param user
	 * @return
	 */
	String getUserId(CSContext ctx, String user);
	/**
	 * Returns InputStream of the asset for the given Id based on the type of the asset.
	 * @param ctx
	 * @param assetType
	 * @param assetId
	 * @return
	 */
	InputStream getInputStream(CSContext ctx, AssetType assetType, String assetId);
	
	/**
	 * Import the managed objects of provider corresponding to the specified ids from the options.
	 * @param ctx
	 * @param options
	 * @return
	 */
	List<ImportedItem> importManagedObjects(CSContext ctx, Map<ItemId, Importable.Options> options);
	/**
	 * To fetch the asset download URL
	 * @param ctx
	 * @param id
	 * @return String
	 */
	String getAssetDownloadURL(CSContext ctx, String id);

        /**
         * Chooses which stream getInputStream returns for an asset id: the content itself, its
         * preview or its thumbnail. The declaration order fixes ordinal(), so reordering changes
         * those values.
         */
        public enum AssetType {
        	ASSET,
        	ASSET_PREVIEW,
        	ASSET_THUMBNAIL;
		}
}
