package com.garderen.as.server.pluggable.service.contentserver.model;

import com.garderen.as.server.pluggable.service.content.Content;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.Searchable;
import com.garderen.as.server.pluggable.service.contentserver.CSProperties;
import com.garderen.as.server.pluggable.service.contentserver.CSServiceProvider;

/**
 * Abstract implementation for dealing with a Content Server item entity.
 * 
 * @param <T>
 * 
 *         <P/>
 */
public abstract class AbstractCSItem<T> extends Content.Item<T> implements Searchable.Node {

    /**
     * The provider
     */
    private CSServiceProvider provider;
    /**
     * This is set by createCSFolders or createCSAssets and stays null until then.
     */
    private ContentProvider.Node parent;

    /**
     * Sets the provider
     * 
     * @param provider provider
     */
    public void setProvider(CSServiceProvider provider) {
        this.provider = provider;
    }

    /**
     * @return Returns the provider
     */
    public CSServiceProvider getProvider() {
        return this.provider;
    }

    /**
     * @return config associated with this item.
     */
    protected CSProperties getProperties() {
        // The result is null when no provider is set. getItemId in the subclasses dereferences it,
        // so a provider is needed before an id is requested.
        if (getProvider() != null) {
            return getProvider().getProperties();
        } else {
            return null;
        }
    }

    @Override
    public ContentProvider.Node getSuperNode() {
        return parent;
    }

    public void setSuperNode(ContentProvider.Node parent) {
        this.parent = parent;
    }
    
    /*
     * We may be an actual node or a pseudo-node as a facet, etc
     */
    public boolean isNode() {
    	// Items count as nodes by default; CSAsset overrides this to false.
    	return true;
    }
}
