package com.garderen.as.server.pluggable.service.otmm;

import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.as.server.pluggable.service.content.Search;
import com.garderen.as.server.pluggable.service.content.Searchable;
import com.garderen.as.server.pluggable.service.otmm.model.OtmmAsset;
import com.garderen.as.server.pluggable.service.otmm.model.OtmmFolder;
import com.garderen.as.server.pluggable.service.otmm.model.bean.LookupDomainBean;

import java.io.InputStream;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Client for accessing an OTMM server.
 */
public interface OtmmClient extends OtmmURLConstants 
{

	/**
	 * Login as the given user/credentials and updates the session on the
	 * provided context.
	 * 
	 * @param context
	 * @param user
	 * @param password
	 */
	boolean login(OtmmContext context, String user, String password);
	
	/**
	 * Logging off.
	 * 
	 * @param context
	 */
	void logout(OtmmContext context);

	/**
	 * Returns the top-level folders for the session held in the given context, as a plain
	 * collection with no paging options.
	 */
	Collection<OtmmFolder> getRootFolders(final OtmmContext context);

	/**
	 * @param context
	 * @param parentFolder
	 * @param options
	 */
	ContentProvider.Results<OtmmFolder> getSubFolders(OtmmContext context, OtmmFolder parentFolder, ContentProvider.Options options);

	/**
	 * @param context
	 * @param options
	 * @param parentFolder
	 */
	ContentProvider.Results<OtmmAsset> getAssets(OtmmContext context, ContentProvider.Options options, OtmmFolder parentFolder);
	
	/**
	 * Overload without options; use the three-argument form to pass ContentProvider.Options.
	 */
	ContentProvider.Item getItem(OtmmContext context, ItemId itemId);
	ContentProvider.Item getItem(OtmmContext context, ItemId itemId, ContentProvider.Options opts);

	List<Locale> getSupportedLocales(final OtmmContext context);

	/**
	 * Takes no OtmmContext, so it cannot use a per-user session; it can only rely on state set up
	 * through init.
	 */
	boolean testConnection();

	/**
	 * @param properties
	 */
	void init(OtmmProperties properties);

	OtmmProperties getProperties();
	
	/* 
	 * Search
	 */
	Search.Results<ContentProvider.Item> search(final OtmmContext context, final Searchable.Options options);
	
	/**
	 * @param context
	 * @param userName
	 */
	String getUserId(OtmmContext context, final String userName);
	
	/**
	 * Returns InputStream from a given assetId. 
	 * @param context
	 * @param filePath
	 * @param assetId
	 */
	public InputStream getInputStream(OtmmContext context, AssetType filePath, final String assetId);
	
	/**
	 * Selects which rendition getInputStream returns for an asset id: the asset itself, its
	 * preview or its thumbnail.
	 */
	public enum AssetType {
		ASSET,
		ASSET_PREVIEW,
		ASSET_THUMBNAIL
	}
	
	/**
	 * @param context
	 */
	LookupDomainBean getContentTypes(final OtmmContext context);


}
