package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.exolab.castor.util.IteratorEnumeration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * Holds a site reference, four descriptor references and an ordered association list. Every add or
 * set path links each child back to this object through setParentData.
 */
public class SiteContentTypeBaseData extends ApplicationObjectData implements
		Serializable {

	/** Storage for property SiteId */
	private SiteRef _siteId;

	/** Storage for property SiteDescriptorId */
	private ContentTypeRef _siteDescriptorId;

	/** Storage for property SiteLocaleDescriptorId */
	private ContentTypeRef _siteLocaleDescriptorId;

	/** Storage for property ChannelDescriptorId */
	private ContentTypeRef _channelDescriptorId;

	/** Storage for property ChannelLocaleDescriptorId */
	private ContentTypeRef _channelLocaleDescriptorId;

	/** Storage for property ContentTypeAssocs */
	private ArrayList _contentTypeAssocsList;

	/**
	 * Create new SiteContentTypeBaseData
	 */
	public SiteContentTypeBaseData() {
		super();
		// Created here so that every list method can rely on a non-null list.
		_contentTypeAssocsList = new ArrayList();
	}

	public void addContentTypeAssocs(
			SiteContentTypeAssocData vContentTypeAssocs)
			throws IndexOutOfBoundsException {
		// A null argument throws NullPointerException at setParentData, before anything is added.
		vContentTypeAssocs.setParentData(this);
		_contentTypeAssocsList.add(vContentTypeAssocs);
	}

	public void addContentTypeAssocs(int index,
			SiteContentTypeAssocData vContentTypeAssocs)
			throws IndexOutOfBoundsException {
		vContentTypeAssocs.setParentData(this);
		// An index equal to the size appends. The parent link is set before ArrayList checks the
		// index, so the child is relinked even when add throws.
		_contentTypeAssocsList.add(index, vContentTypeAssocs);
	}

	public void clearContentTypeAssocs() {
		// Cleared children keep their parent link.
		_contentTypeAssocsList.clear();
	}

	public Enumeration enumerateContentTypeAssocs() {
		// Iterates the live list. Changing the list while enumerating makes the ArrayList iterator
		// throw ConcurrentModificationException.
		return new IteratorEnumeration(
				_contentTypeAssocsList.iterator());
	}

	public ContentTypeRef getChannelDescriptorId() {
		return _channelDescriptorId;
	}

	public ContentTypeRef getChannelLocaleDescriptorId() {
		return _channelLocaleDescriptorId;
	}

	public SiteContentTypeAssocData getContentTypeAssocs(int index)
			throws IndexOutOfBoundsException {
		// Valid indexes are 0 to size-1. Unlike add(index, ...), an index equal to the size is
		// rejected here.
		if (index >= 0 && index < _contentTypeAssocsList.size()) {
			return (SiteContentTypeAssocData) _contentTypeAssocsList.get(index);
		} else {
			throw new IndexOutOfBoundsException();
		}
	}

	public SiteContentTypeAssocData[] getContentTypeAssocs() {
		// Copies the entries into a new array, so writes to the returned array do not reach the
		// list.
		int size = _contentTypeAssocsList.size();
		SiteContentTypeAssocData[] mArray = new SiteContentTypeAssocData[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (SiteContentTypeAssocData) _contentTypeAssocsList
					.get(index);
		}
		return mArray;
	}

	public Collection getContentTypeAssocsCollection() {
		// Returns the live list itself. Entries added through it skip setParentData.
		return _contentTypeAssocsList;
	}

	/**
	 * Returns the number of SiteContentTypeAssocData objects in this
	 * SiteContentTypeBaseData
	 * 
	 */
	public int getContentTypeAssocsCount() {
		return _contentTypeAssocsList.size();
	}

	public ContentTypeRef getSiteDescriptorId() {
		return _siteDescriptorId;
	}

	public SiteRef getSiteId() {
		return _siteId;
	}

	public ContentTypeRef getSiteLocaleDescriptorId() {
		return _siteLocaleDescriptorId;
	}

	public boolean removeContentTypeAssocs(
			SiteContentTypeAssocData vContentTypeAssocs) {
		// Matches with equals and removes only the first match. Returns false when nothing
		// matches.
		boolean removed = _contentTypeAssocsList.remove(vContentTypeAssocs);
		return removed;
	}

	/**
	 * Sets the value of the ChannelDescriptorId property.
	 * 
	 * @param channelDescriptorId
	 *            Value to assign to ChannelDescriptorId
	 */
	public void setChannelDescriptorId(ContentTypeRef channelDescriptorId) {
		this._channelDescriptorId = channelDescriptorId;
	}

	/**
	 * Sets the value of the ChannelLocaleDescriptorId property.
	 * 
	 * @param channelLocaleDescriptorId
	 *            Value to assign to ChannelLocaleDescriptorId
	 */
	public void setChannelLocaleDescriptorId(
			ContentTypeRef channelLocaleDescriptorId) {
		this._channelLocaleDescriptorId = channelLocaleDescriptorId;
	}

	public void setContentTypeAssocs(int index,
			SiteContentTypeAssocData vContentTypeAssocs)
			throws IndexOutOfBoundsException {
		// Only overwrites an existing position. Use addContentTypeAssocs to grow the list.
		if (index >= 0 && index < _contentTypeAssocsList.size()) {
			vContentTypeAssocs.setParentData(this);
			_contentTypeAssocsList.set(index, vContentTypeAssocs);
		} else {
			throw new IndexOutOfBoundsException();
		}
	}

	public void setContentTypeAssocs(
			SiteContentTypeAssocData[] contentTypeAssocsArray) {
		// The list is cleared before the array is read. A null array therefore leaves the list
		// empty, and a null element stops the loop with only the earlier entries added.
		_contentTypeAssocsList.clear();
		for (int i = 0; i < contentTypeAssocsArray.length; i++) {
			contentTypeAssocsArray[i].setParentData(this);
			_contentTypeAssocsList.add(contentTypeAssocsArray[i]);
		}
	}

	public void setContentTypeAssocsCollection(Collection pCollection) {
		// Builds a fresh list and swaps it in at the end. If iteration fails partway, the old list
		// stays in place, and the caller's collection is never aliased.
		ArrayList aList = new ArrayList();
		Iterator it = pCollection.iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			// Elements that are not ApplicationObjectData, including null, are stored without a
			// parent link.
			if (obj instanceof ApplicationObjectData) {
				((ApplicationObjectData) obj).setParentData(this);
			}
			aList.add(obj);
		}
		_contentTypeAssocsList = aList;
	}

	/**
	 * Sets the value of the SiteDescriptorId property.
	 * 
	 * @param siteDescriptorId
	 *            Value to assign to SiteDescriptorId
	 */
	public void setSiteDescriptorId(ContentTypeRef siteDescriptorId) {
		this._siteDescriptorId = siteDescriptorId;
	}

	/**
	 * Sets the value of the SiteId property.
	 * 
	 * @param siteId
	 *            Value to assign to SiteId
	 */
	public void setSiteId(SiteRef siteId) {
		this._siteId = siteId;
	}

	/**
	 * Sets the value of the SiteLocaleDescriptorId property.
	 * 
	 * @param siteLocaleDescriptorId
	 *            Value to assign to SiteLocaleDescriptorId
	 */
	public void setSiteLocaleDescriptorId(
			ContentTypeRef siteLocaleDescriptorId) {
		this._siteLocaleDescriptorId = siteLocaleDescriptorId;
	}

}
