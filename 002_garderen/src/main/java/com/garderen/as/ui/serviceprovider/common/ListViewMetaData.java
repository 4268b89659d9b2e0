/*
 * Holds list-view metadata for one item: publish status code, status, object type display name,
 * and scheduled publish and unpublish dates, plus a scheduled-publish flag. Each of the five
 * valued properties has get, set, has and remove methods, and these work together through
 * _propSet, which records the names of the properties that are currently set. A getter for a
 * property that is not in the set throws VgnIllegalStateException instead of returning a default,
 * so callers check the matching has method first. The flag is a plain field outside this tracking.
 */
package com.garderen.as.ui.serviceprovider.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class ListViewMetaData implements Serializable, ITranslatableBundle, IListViewMetaData {

	/**
	 * Names of the properties currently set. Membership in this set, not a null check, decides
	 * what the has and get methods return. It is sized for the five tracked names.
	 */
	private Set _propSet = new HashSet(5);
	/**
	 * Not tracked in _propSet, so it reads as false until it is set, and its getter never throws.
	 */
	private boolean scheduledPublishEnabled = false;
	
	// publishStatusCode
	private String publishStatusCode;
	private static final String PUBLISH_STATUS_CODE_STR = "publishStatusCode";
	
	// status
	private String status;
	private static final String STATUS_STR = "status";
	
	// objectTypeDisplayName
	private String objectTypeDisplayName;
	private static final String OBJECT_TYPE_DISPLAY_NAME_STR = "objectTypeDisplayName";
	
	// scheduled publishDate
	private Date publishDate;
	private static final String PUBLISH_DATE_STR = "publishDate";
	
	// scheduled unpublishDate
	private Date unpublishDate;
	private static final String UNPUBLISH_DATE_STR = "unpublishDate";

	///////////////////////////////////////////////////////////////////////
	/////////////// publishStatusCode Methods
	///////////////////////////////////////////////////////////////////////

	public final String getPublishStatusCode() {
		// Throws when the property was never set or has been removed; the message carries the
		// property name, here publishStatusCode.
		if (hasPublishStatusCode() == false) {
			MsgObject mo = VgnUtilMsg.getMsgObject("41", PUBLISH_STATUS_CODE_STR);
			throw new VgnIllegalStateException(mo);
		}
		return publishStatusCode;
	}

	/**
	 * Setting null still marks the property as present, so a later get returns null instead of
	 * throwing.
	 */
	public final void setPublishStatusCode(String publishStatusCode) {
		this.publishStatusCode = publishStatusCode;
		_propSet.add(PUBLISH_STATUS_CODE_STR);
	}

	public final boolean hasPublishStatusCode() {
		return _propSet.contains(PUBLISH_STATUS_CODE_STR);
	}

	/**
	 * Clears both the value and its marker, so hasPublishStatusCode becomes false and the getter
	 * throws again.
	 */
	public final void removePublishStatusCode() {
		publishStatusCode = null;
		_propSet.remove(PUBLISH_STATUS_CODE_STR);
	}

	///////////////////////////////////////////////////////////////////////
	/////////////// status Methods
	///////////////////////////////////////////////////////////////////////

	public final String getStatus() {
		if (hasStatus() == false) {
			MsgObject mo = VgnUtilMsg.getMsgObject("41", STATUS_STR);
			throw new VgnIllegalStateException(mo);
		}
		return status;
	}

	public final void setStatus(String status) {
		this.status = status;
		_propSet.add(STATUS_STR);
	}

	public final boolean hasStatus() {
		return _propSet.contains(STATUS_STR);
	}

	public final void removeStatus() {
		status = null;
		_propSet.remove(STATUS_STR);
	}

	///////////////////////////////////////////////////////////////////////
	/////////////// objectTypeDisplayName Methods
	///////////////////////////////////////////////////////////////////////

	public final String getObjectTypeDisplayName() {
		if (hasObjectTypeDisplayName() == false) {
			MsgObject mo = VgnUtilMsg.getMsgObject("41", OBJECT_TYPE_DISPLAY_NAME_STR);
			throw new VgnIllegalStateException(mo);
		}
		return objectTypeDisplayName;
	}

	public final void setObjectTypeDisplayName(String objectTypeDisplayName) {
		this.objectTypeDisplayName = objectTypeDisplayName;
		_propSet.add(OBJECT_TYPE_DISPLAY_NAME_STR);
	}

	public final boolean hasObjectTypeDisplayName() {
		return _propSet.contains(OBJECT_TYPE_DISPLAY_NAME_STR);
	}

	public final void removeObjectTypeDisplayName() {
		objectTypeDisplayName = null;
		_propSet.remove(OBJECT_TYPE_DISPLAY_NAME_STR);
	}

	public boolean isScheduledPublishEnabled() {
		return scheduledPublishEnabled;
	}
	
	public void setScheduledPublishEnabled(boolean scheduledPublishEnabled) {
		this.scheduledPublishEnabled = scheduledPublishEnabled;
	}
	
	///////////////////////////////////////////////////////////////////////
	/////////////// publish date Methods
	///////////////////////////////////////////////////////////////////////

	public final Date getPublishDate() {
		if (hasPublishDate() == false) {
			MsgObject mo = VgnUtilMsg.getMsgObject("41", PUBLISH_DATE_STR);
			throw new VgnIllegalStateException(mo);
		}
		return publishDate;
	}

	/**
	 * The Date reference is stored as given, so later changes the caller makes to that Date object
	 * show through this getter.
	 */
	public final void setPublishDate(Date publishDate) {
		this.publishDate = publishDate;
		_propSet.add(PUBLISH_DATE_STR);
	}

	public final boolean hasPublishDate() {
		return _propSet.contains(PUBLISH_DATE_STR);
	}

	public final void removePublishDate() {
		publishDate = null;
		_propSet.remove(PUBLISH_DATE_STR);
	}
	
	///////////////////////////////////////////////////////////////////////
	/////////////// unpublish date Methods
	///////////////////////////////////////////////////////////////////////

	public final Date getUnpublishDate() {
		// Same guard as the other getters, keyed by unpublishDate.
		if (hasUnpublishDate() == false) {
			MsgObject mo = VgnUtilMsg.getMsgObject("41", UNPUBLISH_DATE_STR);
			throw new VgnIllegalStateException(mo);
		}
		return unpublishDate;
	}

	public final void setUnpublishDate(Date unpublishDate) {
		this.unpublishDate = unpublishDate;
		_propSet.add(UNPUBLISH_DATE_STR);
	}

	public final boolean hasUnpublishDate() {
		return _propSet.contains(UNPUBLISH_DATE_STR);
	}

	/**
	 * Removing a property that is not set does no harm: the field is nulled, and removing an
	 * absent name leaves the set unchanged.
	 */
	public final void removeUnpublishDate() {
		unpublishDate = null;
		_propSet.remove(UNPUBLISH_DATE_STR);
	}
}
