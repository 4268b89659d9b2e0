package com.garderen.as.server.pluggable.service.contentserver.model;

import com.garderen.as.server.pluggable.service.content.Content;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.as.server.pluggable.service.content.Previewable;
import com.garderen.as.server.pluggable.service.content.Searchable;
import com.garderen.as.server.pluggable.service.content.Thumbnailable;
import com.garderen.as.server.pluggable.service.contentserver.CSClient;
import com.garderen.as.server.pluggable.service.contentserver.CSContext;
import com.garderen.as.server.pluggable.service.contentserver.CSTypes;
import com.garderen.as.server.pluggable.service.contentserver.model.bean.CSItemBean;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnRuntimeException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Vignette wrapper for an Content Server Asset which acts as an {@link ContentProvider.Item} to
 * the Vignette Portal
 *
 *         <P/>
 */
public class CSAsset extends AbstractCSItem<CSItemBean> implements Thumbnailable, Previewable {

    private static final ContextLogger log = LoggingManager.getContextLogger(CSAsset.class);
    // asset MIME type
    private String mimeType;

    /**
     * Creates a new instance with the given client context and an
     * underlying bean
     *
     * @param context proivder
     * @param asset   asset bean item
     */
    public CSAsset(CSContext context, CSItemBean asset) {
        // The provider is copied from the context at construction. A later setProvider on the
        // shared context does not reach this asset.
        setProvider(context.getProvider());
        setBean(asset);
    }

    /**
     * @param mimeType the mimeType to set
     */
    public void setContentType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * @return the mimeType
     */
    @Override
    public String getContentType() {
        return mimeType;
    }

    /**
     * @return The CS asset type name
     */
    @Override
    public String getType() {
        return CSTypes.ASSET.getName();
    }

    /**
     * Returns the name
     */
    @Override
    public String getName() {
        return getBean().getName();
    }

    /**
     * Returns the unique item id to this asset
     */
    @Override
    public ItemId getItemId() {
        // The id combines the provider's code, the asset type code and the bean id as text; for
        // example, bean id 42 gives the id value "42".
        return new ItemId(getProperties().getCode(), CSTypes.ASSET.getCode(), String.valueOf(getBean().getId()));
    }

    public static Collection<CSAsset> createCSAssets(List<CSItemBean> assetList,
                                                     CSContext context, CSFolder parentFolder) {

        if (log.isTraceEnabled()) {
            log.trace("Entered CSAsset#createCSAssets() method");
        }
        // Null or empty input yields an immutable empty list. Otherwise container beans are
        // skipped, so the returned list is mutable and may still be empty. Each asset gets
        // parentFolder as its parent.
        if (assetList != null && assetList.size() > 0) {
            List<CSAsset> assets = new ArrayList<CSAsset>();
            Iterator<CSItemBean> iterator = assetList.iterator();

            while (iterator.hasNext()) {
                CSItemBean asset = iterator.next();
                if (!asset.isContainer()) {
                    CSAsset csAsset = new CSAsset(context, asset);
                    csAsset.setSuperNode(parentFolder);
                    assets.add(csAsset);
                }
            }
            return assets;
        }

        if (log.isTraceEnabled()) {
            log.trace("Exited CSAsset#createAssets() method");
        }
        return Collections.<CSAsset>emptyList();

    }

    /**
     * Since this is an implementation for an Asset Item, it will not have Sub
     * nodes or items
     */
    @Override
    public <N extends ContentProvider.Node> ContentProvider.Results<N> getSubNodes(ContentProvider.Options options) {
        // Assets are leaves, so an empty, zero-total result is returned whatever the options.
        Content.Results<N> results = new Content.Results<N>();
        results.setItems(new ArrayList<N>(0));
        results.setTotalResultsSize(0);
        return results;
    }

    @Override
    public <I extends ContentProvider.Item> ContentProvider.Results<I> getItems(ContentProvider.Options options) {
        Content.Results<I> results = new Content.Results<I>();
        results.setItems(new ArrayList<I>(0));
        results.setTotalResultsSize(0);
        return results;
    }

    @Override
    public boolean isNode() {
        return false;
    }

    @Override
    public Searchable.Options.FacetValueOption getFacetValueOption() {
        return null;
    }

    /**
     * returns a input stream for preview
     *
     * @return CS Rest call for Fetching Preview
     */
    @Override
    public InputStream getPreviewInputStream() {
        // Preview and thumbnail both pass the bean id as text, so the null-uri branch in
        // getInputStream is never taken for them.
        long csAssetId = getBean().getId();
        return getInputStream(CSClient.AssetType.ASSET_PREVIEW, String.valueOf(csAssetId));
    }

    /**
     * Returns a input stream for getting thumbnail
     *
     * @return CS Rest Call for Fetching Thumbnail
     */
    @Override
    public InputStream getThumbnailInputStream() {
        long csAssetId = getBean().getId();
        return getInputStream(CSClient.AssetType.ASSET_THUMBNAIL, String.valueOf(csAssetId));
    }

    /**
     * Fetches the stream of the given asset type through the provider.
     *
     * @param assetType the kind of stream requested
     * @param uri       the asset id
     * @return the stream, or null when no uri is given
     */
    private InputStream getInputStream(CSClient.AssetType assetType, String uri) {
        if (log.isTraceEnabled()) {
            log.trace("Entered CSAsset#getInputStream() method");
        }

        InputStream inputStream = null;
        try {
            // A null uri returns null without calling the provider. Any failure from the provider
            // is logged and rethrown wrapped in VgnRuntimeException.
            if (uri != null) {

                inputStream = getProvider().getInputStream(assetType, uri);

            } else if (log.isTraceEnabled()) {
                log.trace("invalid uri for request for " + assetType.name() + " uri:" + uri);
            }
        } catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error("Error in getInputStream for " + assetType.name(), e);
            }
            throw new VgnRuntimeException(e);
        }

        if (log.isTraceEnabled()) {
            log.trace("Exited  CSAsset#getInputStream() method");
        }

        return inputStream;

    }

    public static String getPreviewURL(ItemId itemId) {
        // The item id's toString() form is appended as-is to a relative portal path.
        return "/file_source/externalprovider?itemId=" + itemId.toString();
    }

}
