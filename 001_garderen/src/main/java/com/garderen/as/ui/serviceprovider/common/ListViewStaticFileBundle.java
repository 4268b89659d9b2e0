/*
 * Adds the same list-view metadata (publish status code, status, object type display name,
 * scheduled-publish flag, publish and unpublish dates) to a static file bundle by delegating every
 * IListViewMetaData method to a private ListViewMetaData object. Apart from the scheduled-publish
 * flag, each property has a get, set, has and remove method, and each is a single forwarding call
 * with the same name and arguments. Because of that, all handling of null, missing or cleared
 * values belongs to the delegate. The record-bundle variant forwards the same methods in the same
 * way.
 */
package com.garderen.as.ui.serviceprovider.common;

import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.translate.ITranslatableBundle;

import java.io.Serializable;
import java.util.Date;

/**
 * A StaticFileBundle implementing IListViewMetaData.
 */
public final class ListViewStaticFileBundle extends StaticFileBundle implements Serializable, ITranslatableBundle,
        IListViewMetaData {

    /**
     * One fresh delegate per bundle instance; metadata is never shared between bundles and is held
     * only in this object.
     */
    private IListViewMetaData listViewMetaData = new ListViewMetaData();

    // Implementation of IListViewMetaData

    @Override
    public final String getPublishStatusCode() {
        return listViewMetaData.getPublishStatusCode();
    }

    @Override
    public final void setPublishStatusCode(String publishStatusCode) {
        listViewMetaData.setPublishStatusCode(publishStatusCode);
    }

    @Override
    public final boolean hasPublishStatusCode() {
        return listViewMetaData.hasPublishStatusCode();
    }

    @Override
    public final void removePublishStatusCode() {
        listViewMetaData.removePublishStatusCode();
    }

    @Override
    public final String getStatus() {
        return listViewMetaData.getStatus();
    }

    @Override
    public final void setStatus(String status) {
        listViewMetaData.setStatus(status);
    }

    @Override
    public final boolean hasStatus() {
        return listViewMetaData.hasStatus();
    }

    @Override
    public final void removeStatus() {
        listViewMetaData.removeStatus();
    }

    @Override
    public final String getObjectTypeDisplayName() {
        return listViewMetaData.getObjectTypeDisplayName();
    }

    @Override
    public final void setObjectTypeDisplayName(String objectTypeDisplayName) {
        listViewMetaData.setObjectTypeDisplayName(objectTypeDisplayName);
    }

    @Override
    public final boolean hasObjectTypeDisplayName() {
        return listViewMetaData.hasObjectTypeDisplayName();
    }

    @Override
    public final void removeObjectTypeDisplayName() {
        listViewMetaData.removeObjectTypeDisplayName();
    }

    /**
     * The scheduled-publish flag is a primitive boolean, so it has no has or remove pair and
     * always reads as true or false; these two accessors are also the only ones here not marked
     * final.
     */
    @Override
    public boolean isScheduledPublishEnabled() {
        return listViewMetaData.isScheduledPublishEnabled();
    }

    @Override
    public void setScheduledPublishEnabled(boolean scheduledPublishEnabled) {
        listViewMetaData.setScheduledPublishEnabled(scheduledPublishEnabled);
    }

    @Override
    public final Date getPublishDate() {
        return listViewMetaData.getPublishDate();
    }

    @Override
    public final void setPublishDate(Date publishDate) {
        listViewMetaData.setPublishDate(publishDate);
    }

    @Override
    public final boolean hasPublishDate() {
        return listViewMetaData.hasPublishDate();
    }

    @Override
    public final void removePublishDate() {
        listViewMetaData.removePublishDate();
    }

    /**
     * The unpublish date is forwarded as given; this class does not compare it with the publish
     * date.
     */
    @Override
    public final Date getUnpublishDate() {
        return listViewMetaData.getUnpublishDate();
    }

    @Override
    public final void setUnpublishDate(Date unpublishDate) {
        listViewMetaData.setUnpublishDate(unpublishDate);
    }

    @Override
    public final boolean hasUnpublishDate() {
        return listViewMetaData.hasUnpublishDate();
    }

    @Override
    public final void removeUnpublishDate() {
        listViewMetaData.removeUnpublishDate();
    }

}
