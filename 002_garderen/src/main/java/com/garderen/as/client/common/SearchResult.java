/*
 * Carries one search hit: a reference to the managed object, optionally the loaded object itself,
 * and an ordered list of result metadata entries. The metadata list has the same add, indexed get
 * and set, array copy, live collection, enumeration and remove-by-equality accessors as the query
 * data lists.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.IManagedObjectRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.exolab.castor.util.IteratorEnumeration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

public class SearchResult implements Serializable {
	private IManagedObjectRef managedObjectRef;
	private ManagedObject managedObject;
	private ArrayList metaDataList;
	/**
	 * Tracks whether setManagedObject has been called, separately from whether the field is
	 * non-null.
	 */
	private boolean has_managedObject = false;

	public SearchResult() {
		metaDataList = new ArrayList();
	}

	public IManagedObjectRef getManagedObjectRef() {
		return managedObjectRef;
	}

	public void setManagedObjectRef(IManagedObjectRef managedObjectRef) {
		this.managedObjectRef = managedObjectRef;
	}

	public ManagedObject getManagedObject() {
		return managedObject;
	}

	public void setManagedObject(ManagedObject managedObject) {
		this.managedObject = managedObject;
		// The flag is set even when the argument is null, so hasManagedObject reports that a value
		// was assigned, not that one is present.
		has_managedObject = true;
	}

	public boolean hasManagedObject() {
		return has_managedObject;
	}

	public void addMetaData(SearchResultMetaData vMetaData)
			throws IndexOutOfBoundsException {
		metaDataList.add(vMetaData);
	}

	public void addMetaData(int index, SearchResultMetaData vMetaData)
			throws IndexOutOfBoundsException {
		metaDataList.add(index, vMetaData);
	}

	public void clearMetaData() {
		metaDataList.clear();
	}

	public Enumeration enumerateMetaData() {
		return new IteratorEnumeration(metaDataList.iterator());
	}

	public SearchResultMetaData getMetaData(int index)
			throws IndexOutOfBoundsException {
		if ((index < 0) || (index > metaDataList.size())) {
			throw new IndexOutOfBoundsException();
		}
		return (SearchResultMetaData) metaDataList.get(index);
	}

	public SearchResultMetaData[] getMetaData() {
		int size = metaDataList.size();
		SearchResultMetaData[] mArray = new SearchResultMetaData[size];

		for (int index = 0; index < size; index++) {
			mArray[index] = ((SearchResultMetaData) metaDataList.get(index));
		}
		return mArray;
	}

	/**
	 * Returns the internal list, so changes made through it alter this result's metadata.
	 */
	public Collection getMetaDataCollection() {
		return metaDataList;
	}

	public int getMetaDataCount() {
		return metaDataList.size();
	}

	public boolean removeMetaData(SearchResultMetaData vMetaData) {
		boolean removed = metaDataList.remove(vMetaData);
		return removed;
	}

	public void setMetaData(int index, SearchResultMetaData vMetaData)
			throws IndexOutOfBoundsException {
		if ((index < 0) || (index > metaDataList.size())) {
			throw new IndexOutOfBoundsException();
		}
		metaDataList.set(index, vMetaData);
	}

	/**
	 * Unlike the query's array setters, a null array is treated as empty: the list is cleared and
	 * left empty.
	 */
	public void setMetaData(SearchResultMetaData[] metaDataArray) {
		metaDataList.clear();
		if (metaDataArray == null) {
			return;
		}
		for (int i = 0; i < metaDataArray.length; i++) {
			metaDataList.add(metaDataArray[i]);
		}
	}

	/**
	 * Adopts the caller's list without copying, so the caller and this result share one list; an
	 * argument that is not an ArrayList fails with ClassCastException before the old list is
	 * replaced.
	 */
	public void setMetaDataCollection(Collection pCollection) {
		metaDataList = ((ArrayList) pCollection);
	}
}
