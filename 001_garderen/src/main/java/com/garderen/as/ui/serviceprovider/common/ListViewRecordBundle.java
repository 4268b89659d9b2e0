/*
 * Adds list-view metadata (publish status code, status, object type display name,
 * scheduled-publish flag, publish and unpublish dates) to a record bundle by forwarding every
 * IListViewMetaData method to a private ListViewMetaData instance. Each property except the
 * scheduled-publish flag comes as a get, set, has and remove group. Each method is a one-line call
 * to the same-named method on the delegate, so how empty, null or removed values behave is decided
 * there. No call order is imposed by this class.
 */
package com.garderen.as.ui.serviceprovider.common;

import com.garderen.cms.client.common.RecordBundle;
import com.garderen.translate.ITranslatableBundle;

import java.io.Serializable;
import java.util.Date;

/**
 * A RecordBundle implementing IListViewMetaData.
 */
public final class ListViewRecordBundle extends RecordBundle implements Serializable, ITranslatableBundle,
        IListViewMetaData {

    /**
     * Created once for each bundle, so two bundles never share metadata; values set through this
     * class live in this delegate rather than in any field inherited from the record bundle.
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

    /**
     * Removal is delegated as well, so whether hasPublishStatusCode then reports false depends on
     * the delegate's handling, not on anything kept here.
     */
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
     * Unlike the other properties, the scheduled-publish flag is a plain boolean with no has or
     * remove method, and these two accessors are not declared final.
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
     * Publish and unpublish dates are passed straight through; no check that one comes before the
     * other is made in this class.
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
