/*
 * Adds list-view metadata to a RecordBundle by forwarding every IListViewMetaData method to a
 * private ListViewMetaData created in the constructor. These methods leave the RecordBundle state
 * untouched; the metadata lives only in the delegate. So has, get, set and remove here follow the
 * delegate's rules, including that a get on an unset property throws VgnIllegalStateException.
 */
package com.garderen.as.ui.serviceprovider.common;

import com.garderen.cms.client.common.RecordBundle;
import com.garderen.translate.ITranslatableBundle;

import java.io.Serializable;
import java.util.Date;

public final class ListViewRecordBundle extends RecordBundle implements Serializable, ITranslatableBundle,
		IListViewMetaData {

	/**
	 * Declared as the interface type, but it holds the ListViewMetaData built in the constructor.
	 * It is private with no setter, so each bundle owns its own metadata.
	 */
	private IListViewMetaData listViewMetaData;

	/**
	 * Creating the delegate here means every forwarding method can use it without a null check.
	 */
	public ListViewRecordBundle() {
		listViewMetaData = new ListViewMetaData();
	}

	///////////////////////////////////////////////////////////////////////
	/////////////// publishStatusCode Methods
	///////////////////////////////////////////////////////////////////////

	public final String getPublishStatusCode() {
		// The delegate throws if the status code was never set, so call hasPublishStatusCode
		// first.
		return listViewMetaData.getPublishStatusCode();
	}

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
	 * Starts as false, because the delegate starts with the flag off.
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
		// Returns the Date reference the delegate stored, or throws if no publish date is set.
		return listViewMetaData.getPublishDate();
	}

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
		return listViewMetaData.getUnpublishDate();
	}

	/**
	 * A null date still marks the property as set in the delegate.
	 */
	public final void setUnpublishDate(Date unpublishDate) {
		listViewMetaData.setUnpublishDate(unpublishDate);
	}

	public final boolean hasUnpublishDate() {
		return listViewMetaData.hasUnpublishDate();
	}

	/**
	 * Afterwards hasUnpublishDate is false and getUnpublishDate throws until a new date is set.
	 */
	public final void removeUnpublishDate() {
		listViewMetaData.removeUnpublishDate();
	}
}
