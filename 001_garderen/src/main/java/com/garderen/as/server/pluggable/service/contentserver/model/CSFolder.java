package com.garderen.as.server.pluggable.service.contentserver.model;

import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.as.server.pluggable.service.content.Searchable;
import com.garderen.as.server.pluggable.service.contentserver.CSContext;
import com.garderen.as.server.pluggable.service.contentserver.CSTypes;
import com.garderen.as.server.pluggable.service.contentserver.model.bean.CSItemBean;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Vignette wrapper for an Content Server Folder which acts as an {@link ContentProvider.Node} to the Vignette Portal
 *         <P/>
 */
public class CSFolder extends AbstractCSItem<CSItemBean> {

    private static final ContextLogger log = LoggingManager.getContextLogger(CSFolder.class);

    /**
     * Creates a new instance with the given client context and an underlying bean
     * @param context proivder
     * @param folder folder bean item
     */
    public CSFolder(CSContext context, CSItemBean folder) {
        // The provider is copied from the context at construction; later changes to the shared
        // context do not reach this folder.
        setProvider(context.getProvider());
        setBean(folder);
    }

    /**
     * Returns the unique item id to this folder
     */
    @Override
    public ItemId getItemId() {
        // The id layout matches assets but uses the folder type code, so a folder and an asset
        // with the same bean id get different ids.
        return new ItemId(getProperties().getCode(), CSTypes.FOLDER.getCode(), String.valueOf(getBean().getId()));
    }

    /**
     * Returns the folder name
     */
    @Override
    public String getName() {
        return getBean().getName();
    }

    @Override
    public String getType() {
        return CSTypes.FOLDER.getName();
    }

    /**
     * Returns the results subfolders under this folder.
     * The subfolder and the number of folders are returned as options in the method.
     */
    @Override
    public ContentProvider.Results<CSFolder> getSubNodes(ContentProvider.Options options) {
        // Listing is delegated to the client on every call; nothing is cached on the folder.
        ContentProvider.Results<CSFolder> subFolders = getProvider().getCSClient().getSubFolders(getProvider().getContext(), this, options);
        return subFolders;
    }

    /**
     * Returns the results assets under this folder.
     */
    @Override
    public ContentProvider.Results<CSAsset> getItems(ContentProvider.Options options) {
        return getProvider().getCSClient().getAssets(getProvider().getContext(), options, this);
    }

    @Override
    public Searchable.Results.FacetValueOption getFacetValueOption() {
        return null;
    }

    public static List<CSFolder> createCSFolders(List<CSItemBean> containers,
                                                 CSContext context, ContentProvider.Node parent) {

        if (log.isTraceEnabled()) {
            log.trace("Entered CSFolder#createCSFolders() method");
        }
        // This mirrors createCSAssets: only container beans become folders, each with the given
        // parent. Null or empty input gives an immutable empty list, while a non-empty input with
        // no containers gives an empty mutable one.
        if (containers != null && containers.size() > 0) {
            List<CSFolder> folders = new ArrayList<CSFolder>();

            for (Iterator<CSItemBean> iterator = containers.iterator(); iterator.hasNext(); ) {

                CSItemBean container = iterator.next();
                if (container.isContainer()) {
                    CSFolder csFolder = new CSFolder(context, container);
                    csFolder.setSuperNode(parent);
                    folders.add(csFolder);
                }
            }
            return folders;
        }
        if (log.isTraceEnabled()) {
            log.trace("Exited CSFolder#createCSFolders() method");
        }
        return Collections.<CSFolder>emptyList();
    }

}
