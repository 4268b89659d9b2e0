package com.garderen.as.server.pluggable.service.otmm.model;

import com.garderen.as.server.pluggable.service.content.Content;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.otmm.OtmmProperties;
import com.garderen.as.server.pluggable.service.otmm.OtmmServiceProvider;

/**
 * Abstract base class for OTMM backed <code>Item</code>'s.  This class contains
 * some of the core functionality used by all <code>OtmmItem</code> implementers.
 *
 * @see OtmmAsset
 * @see OtmmFolder
 */
public abstract class AbstractOtmmItem<T> extends Content.Item<T>
        implements ContentProvider.Node {

    /**
     * Stays null until setProvider is called, and getProperties then returns null. Subclasses such
     * as OtmmAsset call getProvider() without a null check.
     */
    private OtmmServiceProvider provider;
    /**
     * Nothing here ever sets or checks this on its own. getSuperNode returns only what
     * setSuperNode last stored.
     */
    private ContentProvider.Node parent = null;

    /**
     * Sets the current <code>OtmmServiceProvider</code>.
     * Each <code>OtmmItem</code> needs a <code>OtmmServiceProvider</code> for
     * operations such communication with <code>OtmmClient</code>, preview,
     * rendition, etc.
     *
     * @param provider the current <code>OtmmServiceProvider</code>
     */
    public void setProvider(OtmmServiceProvider provider) {
        this.provider = provider;
    }

    /**
     * Returns the current <code>OtmmServiceProvider</code>.
     *
     * @return the <code>OtmmServiceProvider</code>
     */
    public OtmmServiceProvider getProvider() {
        return provider;
    }

    /**
     * Returns the <code>OtmmProperties</code>.
     *
     * @return the <code>OtmmProperties</code>, or <code>null</code> if no provider is set.
     */
    protected OtmmProperties getProperties() {
        // Callers that dereference the result, such as OtmmAsset#getItemId, need a provider set
        // first.
        if (null != getProvider()) {
            return getProvider().getProperties();
        }
        return null;
    }

    /**
     * Gets the super <code>Node</code>.  This implementation doesn't verify the
     * validity of the returned <code>Node</code>, but only returns a
     * <code>Node</code> if it has been set previously.
     *
     * @return the super node or <code>null</code> if none has been set.
     */
    @Override
    public ContentProvider.Node getSuperNode() {
        return parent;
    }

    /**
     * Sets the <code>super node</code>.
     *
     * @param parent the super <code>Node</code>
     */
    public void setSuperNode(ContentProvider.Node parent) {
        this.parent = parent;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isNode() {
        // Items default to being nodes. OtmmAsset overrides this to report a leaf.
        return true;
    }
}
