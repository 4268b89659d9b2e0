/*
 * Gives a StaticFileBundle the same list-view metadata as the record bundle by forwarding each
 * IListViewMetaData method to a private ListViewMetaData. None of these methods touches the
 * StaticFileBundle state. Presence tracking, null handling and the exception on reading an unset
 * property all come from the delegate.
 */
package com.garderen.as.ui.serviceprovider.common;

import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.translate.ITranslatableBundle;

import java.io.Serializable;
import java.util.Date;

public final class ListViewStaticFileBundle extends StaticFileBundle implements Serializable, ITranslatableBundle,
		IListViewMetaData {

	/**
	 * Set once in the constructor and never replaced, so each static file bundle has its own
	 * metadata.
	 */
	private IListViewMetaData listViewMetaData;

	/**
	 * The delegate exists before any accessor can run, so the forwarding methods need no null
	 * check.
	 */
	public ListViewStaticFileBundle() {
		listViewMetaData = new ListViewMetaData();
	}

	///////////////////////////////////////////////////////////////////////
	/////////////// publishStatusCode Methods
	///////////////////////////////////////////////////////////////////////

	public final String getPublishStatusCode() {
		// Throws VgnIllegalStateException from the delegate when no status code has been set.
		return listViewMetaData.getPublishStatusCode();
	}

	/**
	 * Marks publishStatusCode as present in the delegate even when the value is null.
	 */
	public final void setPublishStatusCode(String publishStatusCode) {
		listViewMetaData.setPublishStatusCode(publishStatusCode);
	}

	public final boolean hasPublishStatusCode() {
		return listViewMetaData.hasPublishStatusCode();
	}

	public final void removePublishStatusCode() {
		listViewMetaData.removePublishStatusCode();
	}

	///////////////////////////////////////////////////////////////////////
	/////////////// status Methods
	///////////////////////////////////////////////////////////////////////

	public final String getStatus() {
		// Same guarded read as the other getters; check hasStatus first.
		return listViewMetaData.getStatus();
	}

	public final void setStatus(String status) {
		listViewMetaData.setStatus(status);
	}

	public final boolean hasStatus() {
		return listViewMetaData.hasStatus();
	}

	public final void removeStatus() {
		listViewMetaData.removeStatus();
	}

	///////////////////////////////////////////////////////////////////////
	/////////////// objectTypeDisplayName Methods
	///////////////////////////////////////////////////////////////////////

	public final String getObjectTypeDisplayName() {
		return listViewMetaData.getObjectTypeDisplayName();
	}

	public final void setObjectTypeDisplayName(String objectTypeDisplayName) {
		listViewMetaData.setObjectTypeDisplayName(objectTypeDisplayName);
	}

	public final boolean hasObjectTypeDisplayName() {
		return listViewMetaData.hasObjectTypeDisplayName();
	}

	public final void removeObjectTypeDisplayName() {
		listViewMetaData.removeObjectTypeDisplayName();
	}

	/**
	 * False until setScheduledPublishEnabled(true) is called, because the delegate's flag starts
	 * off.
	 */
	public boolean isScheduledPublishEnabled() {
		return listViewMetaData.isScheduledPublishEnabled();
	}
	
	public void setScheduledPublishEnabled(boolean scheduledPublishEnabled) {
		listViewMetaData.setScheduledPublishEnabled(scheduledPublishEnabled);
	}
	
	///////////////////////////////////////////////////////////////////////
	/////////////// publish date Methods
	///////////////////////////////////////////////////////////////////////

	public final Date getPublishDate() {
		return listViewMetaData.getPublishDate();
	}

	/**
	 * Stores the caller's Date object itself in the delegate, not a copy.
	 */
	public final void setPublishDate(Date publishDate) {
		listViewMetaData.setPublishDate(publishDate);
	}

	public final boolean hasPublishDate() {
		return listViewMetaData.hasPublishDate();
	}

	public final void removePublishDate() {
		listViewMetaData.removePublishDate();
	}
	
	///////////////////////////////////////////////////////////////////////
	/////////////// unpublish date Methods
	///////////////////////////////////////////////////////////////////////

	public final Date getUnpublishDate() {
		// Throws when the unpublish date was never set or was removed.
		return listViewMetaData.getUnpublishDate();
	}

	public final void setUnpublishDate(Date unpublishDate) {
		listViewMetaData.setUnpublishDate(unpublishDate);
	}

	public final boolean hasUnpublishDate() {
		return listViewMetaData.hasUnpublishDate();
	}

	/**
	 * Clears both the delegate's value and its presence marker for unpublishDate.
	 */
	public final void removeUnpublishDate() {
		listViewMetaData.removeUnpublishDate();
	}
}
