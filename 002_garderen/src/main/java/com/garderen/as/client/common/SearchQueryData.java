/*
 * Holds the parameters of one search: query text with a join mode, a search type and object type,
 * ordered lists of filters, filter sets and sort orders, and a set of attribute names to return
 * with each hit. Each list gets the same family of accessors: append or insert, indexed get and
 * set, a copied array, the live collection, an enumeration, a count, remove by equality, and
 * clear. The array setters clear and refill the existing list, while the collection setters build
 * a new list and make this query the parent of each ApplicationObjectData element. Return
 * attributes gather in a HashSet through the addReturns methods, so repeated adds keep one entry
 * per name.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.types.SearchTypeEnum;
import com.garderen.exolab.castor.util.IteratorEnumeration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;

public class SearchQueryData extends ApplicationObjectData implements Serializable {
	private String _name;
	private String _queryText;
	private SearchTypeEnum _searchType;
	private String _objectType;
	/**
	 * The three lists are raw ArrayLists whose element types are fixed only by the typed add and
	 * set methods; the collection setters accept any objects, and the typed getters then cast, so
	 * a foreign element surfaces as a ClassCastException on read.
	 */
	private ArrayList _filterList;
	private ArrayList _sortOrderList;
	private ArrayList _filterSetList;
	/**
	 * Unordered set of attribute names to return; adding a name twice leaves a single entry.
	 */
	private HashSet _returnAttributeSet;
	private boolean _loadFromSearchEngine;
	private boolean _genOptimizationHints;

	/**
	 * Starts with empty lists and set, search-engine loading off and optimization hints on; name,
	 * query text, search type and object type start as null.
	 */
	public SearchQueryData() {
		_filterList = new ArrayList();
		_sortOrderList = new ArrayList();
		_filterSetList = new ArrayList();
		_returnAttributeSet = new HashSet();
		_loadFromSearchEngine = false;
		_genOptimizationHints = true;
	}

	public void addFilter(SearchFilter vFilter)
			throws IndexOutOfBoundsException {
		_filterList.add(vFilter);
	}

	/**
	 * Delegates bounds checking to ArrayList.add, which accepts 0 through the current size; with 2
	 * filters, index 2 appends and index 3 throws.
	 */
	public void addFilter(int index, SearchFilter vFilter)
			throws IndexOutOfBoundsException {
		_filterList.add(index, vFilter);
	}

	public void addFilterSet(SearchFilterSet vFilterSet)
			throws IndexOutOfBoundsException {
		_filterSetList.add(vFilterSet);
	}

	public void addFilterSet(int index, SearchFilterSet vFilterSet)
			throws IndexOutOfBoundsException {
		_filterSetList.add(index, vFilterSet);
	}

	public void addSortOrder(SortOrder vSortOrder)
			throws IndexOutOfBoundsException {
		_sortOrderList.add(vSortOrder);
	}

	public void addSortOrder(int index, SortOrder vSortOrder)
			throws IndexOutOfBoundsException {
		_sortOrderList.add(index, vSortOrder);
	}

	public void clearFilter() {
		_filterList.clear();
	}

	public void clearFilterSet() {
		_filterSetList.clear();
	}

	public void clearSortOrder() {
		_sortOrderList.clear();
	}

	/**
	 * The enumeration walks the live list, so adding or removing filters before it finishes makes
	 * the underlying iterator fail with ConcurrentModificationException.
	 */
	public Enumeration enumerateFilter() {
		return new IteratorEnumeration(_filterList.iterator());
	}

	public Enumeration enumerateFilterSet() {
		return new IteratorEnumeration(_filterSetList.iterator());
	}

	public Enumeration enumerateSortOrder() {
		return new IteratorEnumeration(_sortOrderList.iterator());
	}

	public SearchFilter getFilter(int index) throws IndexOutOfBoundsException {
		if ((index < 0) || (index > _filterList.size())) {
			throw new IndexOutOfBoundsException();
		}
		return (SearchFilter) _filterList.get(index);
	}

	/**
	 * Builds a fresh array each call, so reordering the array does not change the query, but the
	 * SearchFilter objects in it are the same instances the query holds.
	 */
	public SearchFilter[] getFilter() {
		int size = _filterList.size();
		SearchFilter[] mArray = new SearchFilter[size];

		for (int index = 0; index < size; index++) {
			mArray[index] = ((SearchFilter) _filterList.get(index));
		}
		return mArray;
	}

	/**
	 * Returns the internal list itself, so adds or removals through it change this query directly,
	 * until a later setFilterCollection swaps in a new list.
	 */
	public Collection getFilterCollection() {
		return _filterList;
	}

	public int getFilterCount() {
		return _filterList.size();
	}

	public SearchFilterSet getFilterSet(int index)
			throws IndexOutOfBoundsException {
		if ((index < 0) || (index > _filterSetList.size())) {
			throw new IndexOutOfBoundsException();
		}
		return (SearchFilterSet) _filterSetList.get(index);
	}

	public SearchFilterSet[] getFilterSet() {
		int size = _filterSetList.size();
		SearchFilterSet[] mArray = new SearchFilterSet[size];

		for (int index = 0; index < size; index++) {
			mArray[index] = ((SearchFilterSet) _filterSetList.get(index));
		}
		return mArray;
	}

	public Collection getFilterSetCollection() {
		return _filterSetList;
	}

	public int getFilterSetCount() {
		return _filterSetList.size();
	}

	public String getName() {
		return _name;
	}

	public String getObjectType() {
		return _objectType;
	}

	public String getQueryText() {
		return _queryText;
	}

	public SearchTypeEnum getSearchType() {
		return _searchType;
	}

	public SortOrder getSortOrder(int index)
			throws IndexOutOfBoundsException {
		if ((index < 0) || (index > _sortOrderList.size())) {
			throw new IndexOutOfBoundsException();
		}
		return (SortOrder) _sortOrderList.get(index);
	}

	public SortOrder[] getSortOrder() {
		int size = _sortOrderList.size();
		SortOrder[] mArray = new SortOrder[size];

		for (int index = 0; index < size; index++) {
			mArray[index] = ((SortOrder) _sortOrderList.get(index));
		}
		return mArray;
	}

	public Collection getSortOrderCollection() {
		return _sortOrderList;
	}

	public int getSortOrderCount() {
		return _sortOrderList.size();
	}

	/**
	 * Removes only the first element equal to the argument and reports whether one was found.
	 */
	public boolean removeFilter(SearchFilter vFilter) {
		boolean removed = _filterList.remove(vFilter);
		return removed;
	}

	public boolean removeFilterSet(SearchFilterSet vFilterSet) {
		boolean removed = _filterSetList.remove(vFilterSet);
		return removed;
	}

	public boolean removeSortOrder(SortOrder vSortOrder) {
		boolean removed = _sortOrderList.remove(vSortOrder);
		return removed;
	}

	public void setFilter(int index, SearchFilter vFilter)
			throws IndexOutOfBoundsException {
		if ((index < 0) || (index > _filterList.size())) {
			throw new IndexOutOfBoundsException();
		}
		_filterList.set(index, vFilter);
	}

	/**
	 * Clears first and then copies, so a null array throws NullPointerException after the existing
	 * filters are already gone; unlike setFilterCollection, no parent link is set on the added
	 * filters.
	 */
	public void setFilter(SearchFilter[] filterArray) {
		_filterList.clear();
		for (int i = 0; i < filterArray.length; i++) {
			_filterList.add(filterArray[i]);
		}
	}

	/**
	 * Copies the elements into a new list rather than adopting the caller's collection, so later
	 * changes to that collection do not reach this query, and each ApplicationObjectData element
	 * is pointed back at this query through setParentData.
	 */
	public void setFilterCollection(Collection pCollection) {
		ArrayList aList = new ArrayList();
		Iterator it = pCollection.iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			if (obj instanceof ApplicationObjectData) {
				((ApplicationObjectData) obj).setParentData(this);
			}
			aList.add(obj);
		}
		// Replacing the list object detaches any collection previously returned by
		// getFilterCollection and any enumeration in progress from this query.
		_filterList = aList;
	}

	public void setFilterSet(int index, SearchFilterSet vFilterSet)
			throws IndexOutOfBoundsException {
		if ((index < 0) || (index > _filterSetList.size())) {
			throw new IndexOutOfBoundsException();
		}
		_filterSetList.set(index, vFilterSet);
	}

	public void setFilterSet(SearchFilterSet[] filterSetArray) {
		_filterSetList.clear();
		for (int i = 0; i < filterSetArray.length; i++) {
			_filterSetList.add(filterSetArray[i]);
		}
	}

	/**
	 * Works like setFilterCollection: elements are copied into a new list and each
	 * ApplicationObjectData element gets this query as parent.
	 */
	public void setFilterSetCollection(Collection pCollection) {
		ArrayList aList = new ArrayList();
		Iterator it = pCollection.iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			if (obj instanceof ApplicationObjectData) {
				((ApplicationObjectData) obj).setParentData(this);
			}
			aList.add(obj);
		}
		_filterSetList = aList;
	}

	public void setName(String name) {
		_name = name;
	}

	public void setObjectType(String objectType) {
		_objectType = objectType;
	}

	public void setQueryText(String queryText) {
		_queryText = queryText;
	}

	public void setSearchType(SearchTypeEnum searchType) {
		_searchType = searchType;
	}

	public void setSortOrder(int index, SortOrder vSortOrder)
			throws IndexOutOfBoundsException {
		if ((index < 0) || (index > _sortOrderList.size())) {
			throw new IndexOutOfBoundsException();
		}
		_sortOrderList.set(index, vSortOrder);
	}

	public void setSortOrder(SortOrder[] sortOrderArray) {
		_sortOrderList.clear();
		for (int i = 0; i < sortOrderArray.length; i++) {
			_sortOrderList.add(sortOrderArray[i]);
		}
	}

	/**
	 * Same copy-and-reparent pattern as the other collection setters, applied to the sort orders.
	 */
	public void setSortOrderCollection(Collection pCollection) {
		ArrayList aList = new ArrayList();
		Iterator it = pCollection.iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			if (obj instanceof ApplicationObjectData) {
				((ApplicationObjectData) obj).setParentData(this);
			}
			aList.add(obj);
		}
		_sortOrderList = aList;
	}

	/**
	 * Each addReturns method adds one fixed attribute name to the return set; calling it more than
	 * once has no further effect.
	 */
	public void addReturnsCreator() {
		_returnAttributeSet.add("vcmSys-creator");
	}


	public void addReturnsCreationTime() {
		_returnAttributeSet.add("vcmSys-created");
	}


	public void addReturnsLastModifier() {
		_returnAttributeSet.add("vcmSys-modifier");
	}


	public void addReturnsLastModTime() {
		_returnAttributeSet.add("vcmSys-modified");
	}


	public void addReturnsLastModComment() {
		_returnAttributeSet.add("vcmSys-modificationComment");
	}


	public void addReturnsLockOwner() {
		_returnAttributeSet.add("vcmSys-lockOwner");
	}

	public void addReturnsLockTime() {
		_returnAttributeSet.add("vcmSys-lockTime");
	}

	public void addReturnsPlacementPath() {
		_returnAttributeSet.add("vcmSys-placementPath");
	}

	public void addReturnsSite() {
		_returnAttributeSet.add("vcmSys-site");
	}

	public void addReturnsChannel() {
		_returnAttributeSet.add("vcmSys-channel");
	}

	public void addReturnsTaxonomy() {
		_returnAttributeSet.add("vcmSys-taxonomy");
	}

	public void addReturnsProject() {
		_returnAttributeSet.add("vcmSys-project");
	}

	public void addReturnsStatus() {
		_returnAttributeSet.add("vcmSys-status");
	}

	public void addReturnsPublishDate() {
		_returnAttributeSet.add("vcmSys-publishDate");
	}

	public void addReturnsUnPublishDate() {
		_returnAttributeSet.add("vcmSys-unpublishDate");
	}

	public void addReturnsDisplayName() {
		_returnAttributeSet.add("vcmSys-title");
	}

	public void addReturnsContentType() {
		_returnAttributeSet.add("ContentType");
	}

	public void addReturnsObjectTypeDisplayName() {
		_returnAttributeSet.add("vcmSys-typeName");
	}

	public void addReturnsVCMID() {
		_returnAttributeSet.add("vcmSys-identifier");
	}

	public void addReturnsLastPublishDate() {
		_returnAttributeSet.add("vcmSys-lastPublishDate");
	}

	public void addReturnsLastUnpublishDate() {
		_returnAttributeSet.add("vcmSys-lastUnpublishDate");
	}

	/**
	 * Adds the same names that all the individual addReturns methods add together; because the
	 * target is a set, mixing this with individual adders still yields one entry per name.
	 */
	public void addReturnsAllSystemAttributes() {
		_returnAttributeSet.add("vcmSys-creator");
		_returnAttributeSet.add("vcmSys-created");
		_returnAttributeSet.add("vcmSys-modifier");
		_returnAttributeSet.add("vcmSys-modified");
		_returnAttributeSet.add("vcmSys-modificationComment");
		_returnAttributeSet.add("vcmSys-lockOwner");
		_returnAttributeSet.add("vcmSys-lockTime");
		_returnAttributeSet.add("vcmSys-placementPath");
		_returnAttributeSet.add("vcmSys-site");
		_returnAttributeSet.add("vcmSys-channel");
		_returnAttributeSet.add("vcmSys-taxonomy");
		_returnAttributeSet.add("vcmSys-project");
		_returnAttributeSet.add("vcmSys-status");
		_returnAttributeSet.add("vcmSys-publishDate");
		_returnAttributeSet.add("vcmSys-unpublishDate");
		_returnAttributeSet.add("vcmSys-title");
		_returnAttributeSet.add("ContentType");
		_returnAttributeSet.add("vcmSys-typeName");
		_returnAttributeSet.add("vcmSys-identifier");
		_returnAttributeSet.add("vcmSys-lastPublishDate");
		_returnAttributeSet.add("vcmSys-lastUnpublishDate");
	}

	public enum TextJoin { AND, OR }; // default to AND
	private TextJoin _textJoin = TextJoin.AND;

	public void setTextJoin(TextJoin textJoin) {
		_textJoin = textJoin;
	}
	public TextJoin getTextJoin() {
		return _textJoin;
	}

	public void setLoadFromSearchEngine(boolean loadFromSearchEngine) {
		_loadFromSearchEngine = loadFromSearchEngine;
	}

	public boolean isLoadFromSearchEngine() {
		return _loadFromSearchEngine;
	}

	/**
	 * Returns the live set, so callers can add or remove names directly and see later changes made
	 * by the addReturns methods.
	 */
	public HashSet getReturnAttributes() {
		return _returnAttributeSet;
	}

	/**
	 * Empties the set in place, so a reference obtained earlier from getReturnAttributes is
	 * emptied too.
	 */
	public void clearReturnAttributes() {
		_returnAttributeSet.clear();
	}

	public boolean isGenOptimizationHints() {
		return _genOptimizationHints;
	}

	public void setGenOptimizationHints(boolean genOptimizationHints) {
		_genOptimizationHints = genOptimizationHints;
	}
}
