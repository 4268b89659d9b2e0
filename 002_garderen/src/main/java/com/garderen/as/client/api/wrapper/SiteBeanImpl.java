/*
 * Wraps a Site java bean as a SiteBean. Plain values are read through the site's data object, and
 * channel and content type references are turned into beans with the inherited createBean. Each of
 * the four channel beans is built on its first request and then reused from a field, so later
 * calls return the same instance. Content type beans are built anew on every call.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.ChannelBean;
import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.api.bean.ContentTypeBean;
import com.garderen.as.client.api.bean.SiteBean;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Site;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Wrapped bean implementation corresponding to the SiteBean interface
 */
public class SiteBeanImpl extends ManagedObjectBeanImpl implements SiteBean {
    /**
     * These fields are transient, so a serialized copy comes back with them null, and each channel
     * is rebuilt by its getter the next time it is used.
     */
    private transient ChannelBean homeChannel;
    private transient ChannelBean unassignedContentChannel;
    private transient ChannelBean archivedContentChannel;
    private transient ChannelBean applicationAssetsChannel;

    public SiteBeanImpl(Site site) {
        super(site);
    }

    /**
     * The cast relies on the constructor having passed a Site to the superclass.
     */
    private Site getSite() {
        return (Site) getWrappedObject();
    }

    /**
     * Returns the site's description.
     */
    public String getDescription() {
        return getSite().getData().getDescription();
    }

    /**
     * The cast holds only if createBean yields a ChannelBean for a channel reference.
     */
    private ChannelBean getChannel(ChannelRef ref) {
        return (ChannelBean) createBean(ref);
    }

    /**
     * Returns the site's home channel.
     */
    public ChannelBean getHomeChannel() {
        // A null result from getChannel is not remembered, so the lookup runs again on every call
        // until it returns a bean.
        if (homeChannel == null) {
            homeChannel = getChannel(getSite().getData().getHomeChannelId());
        }
        return homeChannel;
    }

    /**
     * Returns the site's unassigned content channel.
     */
    public ChannelBean getUnassignedContentChannel() {
        if (unassignedContentChannel == null) {
            unassignedContentChannel = getChannel(getSite().getData().getUnassignedContentChannelId());
        }
        return unassignedContentChannel;
    }

    /**
     * Returns the site's archived content channel.
     */
    public ChannelBean getArchivedContentChannel() {
        if (archivedContentChannel == null) {
            archivedContentChannel = getChannel(getSite().getData().getArchivedContentChannelId());
        }
        return archivedContentChannel;
    }

    /**
     * Returns the site's application assets channel.
     */
    public ChannelBean getApplicationAssetsChannel() {
        if (applicationAssetsChannel == null) {
            applicationAssetsChannel = getChannel(getSite().getData().getApplicationAssetsChannelId());
        }
        return applicationAssetsChannel;
    }

    /**
     * Returns the site's root URL.
     */
    public String getSiteUrl() {
        return getSite().getData().getSiteUrl();
    }

    /**
     * Returns all ContentType objects associated with the site.
     */

    public List<ContentTypeBean> getContentTypes() {
        try {
            Collection<ContentTypeRef> contentTypes = getSite().getContentTypes();
            // The list is presized to the collection's size, since exactly one bean is added for
            // each reference.
            List<ContentTypeBean> result = new ArrayList<>(contentTypes.size());
            for (ContentTypeRef contentTypeRef : contentTypes) {
                result.add((ContentTypeBean) createBean(contentTypeRef));
            }
            return result;
        } catch (ASException ae) {
            // The checked ASException from the site lookup is rethrown wrapped in the unchecked
            // ContentBeanException.
            throw new ContentBeanException(ae);
        }
    }
}
