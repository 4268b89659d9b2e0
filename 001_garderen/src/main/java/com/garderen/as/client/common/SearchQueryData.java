package com.garderen.as.client.common;

import com.garderen.as.client.common.types.SearchTypeEnum;
import com.garderen.exolab.castor.util.IteratorEnumeration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;

/**
 *
 * SearchQueryData is the Client Object that holds the search query information:
 * query text, filters, filter sets, sort orders and the attributes to return.
 */
public class SearchQueryData extends ApplicationObjectData implements Serializable
{
    //-------------------------------------------------------------------------
    // public members
    //-------------------------------------------------------------------------

    /**
     * adds the filter.
     * @param vFilter
     * @throws IndexOutOfBoundsException
     */
    public void addFilter(SearchFilter vFilter) throws IndexOutOfBoundsException
    {
        // Appends at the end; the list accepts null and duplicates, since nothing here checks the
        // element.
        _filterList.add(vFilter);
    }

    /**
     * adds the filter.
     * @param index
     * @param vFilter
     * @throws IndexOutOfBoundsException
     */
    public void addFilter(int index, SearchFilter vFilter) throws IndexOutOfBoundsException
    {
        // Inserting shifts the filters at and after index one place right; index may equal the
        // count to append, and anything larger or negative throws IndexOutOfBoundsException.
        _filterList.add(index, vFilter);
    }

    /**
     * adds the filterset.
     * @param vFilterSet
     * @throws IndexOutOfBoundsException
     */
    public void addFilterSet(SearchFilterSet vFilterSet) throws IndexOutOfBoundsException
    {
        _filterSetList.add(vFilterSet);
    }

    /**
     * adds the filterset.
     * @param index
     * @param vFilterSet
     * @throws IndexOutOfBoundsException
     */
    public void addFilterSet(int index, SearchFilterSet vFilterSet) throws IndexOutOfBoundsException
    {
        _filterSetList.add(index, vFilterSet);
    }

    /**
     * adds the sortOrder.
     * @param vSortOrder
     * @throws IndexOutOfBoundsException
     */
    public void addSortOrder(SortOrder vSortOrder) throws IndexOutOfBoundsException
    {
        _sortOrderList.add(vSortOrder);
    }

    /**
     * adds the sortOrder.
     * @param index
     * @param vSortOrder
     * @throws IndexOutOfBoundsException
     */
    public void addSortOrder(int index, SortOrder vSortOrder) throws IndexOutOfBoundsException
    {
        _sortOrderList.add(index, vSortOrder);
    }

    /**
     * clears the Filter List.
     */
    public void clearFilter()
    {
        _filterList.clear();
    }

    /**
     * clears the FilterSet List.
     */
    public void clearFilterSet()
    {
        _filterSetList.clear();
    }

    /**
     * clears the SortOrder List.
     */
    public void clearSortOrder()
    {
        _sortOrderList.clear();
    }

    /**
     * enumerates the Filter List.
     * @return
     */
    public Enumeration enumerateFilter()
    {
        // The enumeration walks the live list, so adding or removing filters while it is in use
        // ends in ConcurrentModificationException.
        return new IteratorEnumeration(_filterList.iterator());
    }

    /**
     * enumerates the FilterSet List.
     * @return
     */
    public Enumeration enumerateFilterSet()
    {
        return new IteratorEnumeration(_filterSetList.iterator());
    }

    /**
     * enumerates the SortOrder List.
     * @return
     */
    public Enumeration enumerateSortOrder()
    {
        return new IteratorEnumeration(_sortOrderList.iterator());
    }

    /**
     * gets the Filter List by index.
     * @param index
     * @return
     * @throws IndexOutOfBoundsException
     */
    public SearchFilter getFilter(int index) throws IndexOutOfBoundsException
    {
        // Any index outside the stored filters ends in IndexOutOfBoundsException, from this check
        // or from the list itself.
        if (index >= 0 && index <= _filterList.size())
        {
            return (SearchFilter)_filterList.get(index);
        }
        else
        {
        	throw new IndexOutOfBoundsException();
        }
    }

    /**
     * gets the Filter.
     * @return
     */
    public SearchFilter[] getFilter()
    {
        // The array is a fresh copy; changing it later does not change the query, and with no
        // filters it has length 0.
        int size = _filterList.size();
        SearchFilter[] mArray = new SearchFilter[size];
        for (int index = 0; index < size; index++) {
           mArray[index] = (SearchFilter)_filterList.get(index);
        }
        return mArray;
    }

    /**
     * gets the Filter List.
     * @return
     */
    public Collection getFilterCollection()
    {
        // Returns the live list, not a copy, so changes made through it change this query.
        return _filterList;
    }

    /**
     * gets the Filter Count.
     * @return
     */
    public int getFilterCount()
    {
        return _filterList.size();
    }

    /**
     * gets the FilterSet List by index.
     * @param index
     * @return
     * @throws IndexOutOfBoundsException
     */
    public SearchFilterSet getFilterSet(int index) throws IndexOutOfBoundsException
    {
        // Any index outside the stored filter sets ends in IndexOutOfBoundsException, from this
        // check or from the list itself.
        if (index >= 0 && index <= _filterSetList.size())
        {
            return (SearchFilterSet)_filterSetList.get(index);
        }
        else
        {
        	throw new IndexOutOfBoundsException();
        }
    }

    /**
     * gets the FilterSet List.
     * @return
     */
    public SearchFilterSet[] getFilterSet()
    {
        int size = _filterSetList.size();
        SearchFilterSet[] mArray = new SearchFilterSet[size];
        for (int index = 0; index < size; index++) {
           mArray[index] = (SearchFilterSet)_filterSetList.get(index);
        }
        return mArray;
    }

    /**
     * gets the FilterSet List.
     * @return
     */
    public Collection getFilterSetCollection()
    {
        // Returns the live list, so changes made through it change this query.
        return _filterSetList;
    }

    /**
     * gets the FilterSet Count.
     * @return
     */
    public int getFilterSetCount()
    {
        return _filterSetList.size();
    }

    /**
     * gets the name.
     * @return
     */
    public String getName()
    {
        return _name;
    }

    /**
     * gets the objectType.
     * @return
     */
    public String getObjectType()
    {
        return _objectType;
    }

    /**
     * gets the QueryText.
     * @return
     */
    public String getQueryText()
    {
        return _queryText;
    }

    /**
     * gets the SearchType.
     * @return
     */
    public SearchTypeEnum getSearchType()
    {
        return _searchType;
    }

    /**
     * gets the SortOrder List.
     * @param index
     * @return
     * @throws IndexOutOfBoundsException
     */
    public SortOrder getSortOrder(int index) throws IndexOutOfBoundsException
    {
        // Any index outside the stored sort orders ends in IndexOutOfBoundsException, from this
        // check or from the list itself.
        if (index >= 0 && index <= _sortOrderList.size())
        {
            return (SortOrder)_sortOrderList.get(index);
        }
        else
        {
        	throw new IndexOutOfBoundsException();
        }
    }

    /**
     * gets the SortOrder List.
     * @return
     */
    public SortOrder[] getSortOrder()
    {
        int size = _sortOrderList.size();
        SortOrder[] mArray = new SortOrder[size];
        for (int index = 0; index < size; index++) {
           mArray[index] = (SortOrder)_sortOrderList.get(index);
        }
        return mArray;
    }

    /**
     * gets the SortOrder List.
     * @return
     */
    public Collection getSortOrderCollection()
    {
        // Returns the live list; the position of each sort order is its place in this list.
        return _sortOrderList;
    }

    /**
     * gets the SortOrder Count.
     * @return
     */
    public int getSortOrderCount()
    {
        return _sortOrderList.size();
    }

    /**
     * removes the Filter.
     * @param vFilter
     * @return
     */
    public boolean removeFilter(SearchFilter vFilter)
    {
        // Only the first element equal to vFilter by equals is removed; false means nothing
        // matched.
        boolean removed = _filterList.remove(vFilter);
        return removed;
    }

    /**
     * removes the FilterSet.
     * @param vFilterSet
     * @return
     */
    public boolean removeFilterSet(SearchFilterSet vFilterSet)
    {
        boolean removed = _filterSetList.remove(vFilterSet);
        return removed;
    }

    /**
     * removes the SortOrder.
     * @param vSortOrder
     * @return
     */
    public boolean removeSortOrder(SortOrder vSortOrder)
    {
        boolean removed = _sortOrderList.remove(vSortOrder);
        return removed;
    }

    /**
     * sets the Filter.
     * @param index
     * @param vFilter
     * @throws IndexOutOfBoundsException
     */
    public void setFilter(int index, SearchFilter vFilter) throws IndexOutOfBoundsException
    {
        // Replaces an existing entry and never grows the list.
        if (index >= 0 && index <= _filterList.size())
        {
            _filterList.set(index, vFilter);
        }
        else
        {
        	throw new IndexOutOfBoundsException();
        }
    }

    /**
     * sets the Filter.
     * @param filterArray
     */
    public void setFilter(SearchFilter[] filterArray)
    {
        // The old filters are dropped before the array is read, so a null array leaves the list
        // empty and then throws NullPointerException.
        _filterList.clear();
        // Unlike setFilterCollection, these elements do not get this query set as their parent
        // data.
        for (int i = 0; i < filterArray.length; ++i) {
           _filterList.add(filterArray[i]);
        }
    }

    /**
     * sets the Filter.
     * @param pCollection
     */
    public void setFilterCollection(Collection pCollection)
    {
        // A new list is built so the caller's collection is not kept; lists returned earlier by
        // getFilterCollection stop tracking this query.
        ArrayList aList = new ArrayList();
        Iterator  it = pCollection.iterator();
        while (it.hasNext())
        {
              Object obj = it.next();
    	      // Only ApplicationObjectData elements are linked back to this query; other objects
    	      // are stored unchanged.
    	      if (obj instanceof ApplicationObjectData)
    	      {
    	    	  ((ApplicationObjectData)obj).setParentData(this);
    	      }
            aList.add(obj);
        }
        // The field is swapped only after the whole loop, so a null collection or a failing
        // iterator leaves the old filters in place.
        _filterList = aList;
    }

    /**
     * sets the FilterSet.
     * @param index
     * @param vFilterSet
     * @throws IndexOutOfBoundsException
     */
    public void setFilterSet(int index, SearchFilterSet vFilterSet) throws IndexOutOfBoundsException
    {
        if (index >= 0 && index <= _filterSetList.size())
        {
            _filterSetList.set(index, vFilterSet);
        }
        else
        {
        	throw new IndexOutOfBoundsException();
        }
    }

    /**
     * sets the FilterSet.
     * @param filterSetArray
     */
    public void setFilterSet(SearchFilterSet[] filterSetArray)
    {
        // The old filter sets are dropped before the array is read; a null array leaves the list
        // empty and then throws.
        _filterSetList.clear();
        for (int i = 0; i < filterSetArray.length; ++i) {
           _filterSetList.add(filterSetArray[i]);
        }
    }

    /**
     * sets the FilterSet.
     * @param pCollection
     */
    public void setFilterSetCollection(Collection pCollection)
    {
        // A new list replaces the old one, so lists returned earlier by getFilterSetCollection
        // stop tracking this query.
        ArrayList aList = new ArrayList();
        Iterator  it = pCollection.iterator();
        while (it.hasNext())
        {
              Object obj = it.next();
    	      if (obj instanceof ApplicationObjectData)
    	      {
    	    	  ((ApplicationObjectData)obj).setParentData(this);
    	      }
            aList.add(obj);
        }
        // Swapped only after every element is copied, so a failure leaves the old filter sets in
        // place.
        _filterSetList = aList;
    }

    /**
     * sets the name.
     * @param name
     */
    public void setName(String name)
    {
        _name = name;
    }

    /**
     * sets the objectType.
     * @param objectType
     */
    public void setObjectType(String objectType)
    {
        _objectType = objectType;
    }

    /**
     * sets the queryText.
     * @param queryText
     */
    public void setQueryText(String queryText)
    {
        _queryText = queryText;
    }

    /**
     * sets the searchType.
     * @param searchType
     */
    public void setSearchType(SearchTypeEnum searchType)
    {
        _searchType = searchType;
    }

    /**
     * sets the sortOrder.
     * @param index
     * @param vSortOrder
     * @throws IndexOutOfBoundsException
     */
    public void setSortOrder(int index, SortOrder vSortOrder) throws IndexOutOfBoundsException
    {
        if (index >= 0 && index <= _sortOrderList.size())
        {
            _sortOrderList.set(index, vSortOrder);
        }
        else
        {
        	throw new IndexOutOfBoundsException();
        }
    }

    /**
     * sets the sortOrder.
     * @param sortOrderArray
     */
    public void setSortOrder(SortOrder[] sortOrderArray)
    {
        // The old sort orders are dropped before the array is read; a null array leaves the list
        // empty and then throws.
        _sortOrderList.clear();
        for (int i = 0; i < sortOrderArray.length; ++i) {
           _sortOrderList.add(sortOrderArray[i]);
        }
    }

    /**
     * sets the sortOrder.
     * @param pCollection
     */
    public void setSortOrderCollection(Collection pCollection)
    {
        // A new list replaces the old one; elements keep the order of the collection's iterator,
        // which sets the sort precedence.
        ArrayList aList = new ArrayList();
        Iterator  it = pCollection.iterator();
        while (it.hasNext())
        {
              Object obj = it.next();
    	      if (obj instanceof ApplicationObjectData)
    	      {
    	    	  ((ApplicationObjectData)obj).setParentData(this);
    	      }
            aList.add(obj);
        }
        // Swapped only after every element is copied, so a failure leaves the old sort orders in
        // place.
        _sortOrderList = aList;
    }

    /**
     * adds the CreatorReturns.
     */
    public void addReturnsCreator()
    {
        // The set ignores a second add of the same name, so calling any addReturns method twice
        // has no further effect.
        _returnAttributeSet.add("vcmSys-creator");
    }
    /**
     * adds the CreationTimeReturns.
     */
    public void addReturnsCreationTime()
    {
        _returnAttributeSet.add("vcmSys-created");
    }
    /**
     * adds the LastModifierReturns.
     */
    public void addReturnsLastModifier()
    {
        _returnAttributeSet.add("vcmSys-modifier");
    }
    /**
     * adds the LastModTimeReturns.
     */
    public void addReturnsLastModTime()
    {
        _returnAttributeSet.add("vcmSys-modified");
    }
    /**
     * adds an LastModCommentReturns.
     */
    public void addReturnsLastModComment()
    {
        _returnAttributeSet.add("vcmSys-modificationComment");
    }
    /**
     * adds an LockOwnerReturns.
     */
    public void addReturnsLockOwner()
    {
        _returnAttributeSet.add("vcmSys-lockOwner");
    }
    /**
     * adds an LockTimeReturns.
     */
    public void addReturnsLockTime()
    {
        _returnAttributeSet.add("vcmSys-lockTime");
    }
    /**
     * adds an PlacementPathReturns.
     */
    public void addReturnsPlacementPath()
    {
        _returnAttributeSet.add("vcmSys-placementPath");
    }
    /**
     * adds an SiteReturns.
     */
    public void addReturnsSite()
    {
        _returnAttributeSet.add("vcmSys-site");
    }
    /**
     * adds an ChannelReturns.
     */
    public void addReturnsChannel()
    {
        _returnAttributeSet.add("vcmSys-channel");
    }
    /**
     * adds an TaxonomyReturns.
     */
    public void addReturnsTaxonomy()
    {
        _returnAttributeSet.add("vcmSys-taxonomy");
    }
    /**
     * adds an ProjectReturns.
     */
    public void addReturnsProject()
    {
        _returnAttributeSet.add("vcmSys-project");
    }
    /**
     * adds an StatusReturns.
     */
    public void addReturnsStatus()
    {
        _returnAttributeSet.add("vcmSys-status");
    }
    /**
     * adds an PublishDateReturns.
     */
    public void addReturnsPublishDate()
    {
        _returnAttributeSet.add("vcmSys-publishDate");
    }
    /**
     * adds an UnpublishDateReturns.
     */
    public void addReturnsUnPublishDate()
    {
        _returnAttributeSet.add("vcmSys-unpublishDate");
    }
    /**
     * adds an DisplayNameReturns.
     */
    public void addReturnsDisplayName()
    {
        _returnAttributeSet.add("vcmSys-title");
    }
    /**
     * adds an ContentTypeReturns.
     */
    public void addReturnsContentType()
    {
        _returnAttributeSet.add("ContentType");
    }
    /**
     * adds an ObjectTypeDisplayNameReturns.
     */
    public void addReturnsObjectTypeDisplayName()
    {
        _returnAttributeSet.add("vcmSys-typeName");
    }
    /**
     * adds an VCMIDReturns.
     */
    public void addReturnsVCMID()
    {
        _returnAttributeSet.add("vcmSys-identifier");
    }
    /**
     * adds an LastPublishDateReturns.
     */
    public void addReturnsLastPublishDate()
    {
        _returnAttributeSet.add("vcmSys-lastPublishDate");
    }
    /**
     * adds an LastUnpublishDateReturns.
     */
    public void addReturnsLastUnpublishDate()
    {
        _returnAttributeSet.add("vcmSys-lastUnpublishDate");
    }

    /**
     * adds an AssetExternalIdentifierReturns.
     */
    public void addReturnsAssetExternalIdentifier()
    {
        _returnAttributeSet.add("vcmSys-assetExternalIdentifier");
    }

    /**
     * adds an AssetExternalModifcationDateReturns.
     */
    public void addReturnsAssetExternalModDate()
    {
        _returnAttributeSet.add("vcmSys-assetExternalModDate");
    }
    /**
     * adds an LocaleReturns.
     */
    public void addReturnsLocale()
    {
        _returnAttributeSet.add("vcmSys-locale");
    }

    /**
     * adds an ReturnsLabelName.
     */
    public void addReturnsLabelName()
    {
        _returnAttributeSet.add("vcmSys-label-name");
    }

   /**
     * adds an ReturnLabelDomain.
     */
    public void addReturnsLabelDomainLabelId()
    {
        _returnAttributeSet.add("vcmSys-label-domainLabelId");
    }

    /**
     * adds an ReturnsLabelParentLabelId.
     */
    public void addReturnsLabelParentLabelId()
    {
        _returnAttributeSet.add("vcmSys-label-parentLabelId");
    }

    /**
     * adds an ReturnsLabelMemberIds.
     */
    public void addReturnsLabelMemberIds()
    {
        _returnAttributeSet.add("vcmSys-label-memberIds");
    }

    /**
     * Label ids are requested through this flag, not through the return attribute set, so
     * clearReturnAttributes leaves it as it is.
     */
    private boolean _returnsLabelIds = false;
    public static final String KEY_RETURNS_LABEL_IDS = "ObjectLabelIds";

    public void addReturnsLabelIds()
    {
           _returnsLabelIds = true;
    }

   public void removeReturnsLabelIds()
   {
         _returnsLabelIds = false;
   }

    public boolean isReturnsLabelIds()
    {
        return _returnsLabelIds;
    }

    /**
     * adds an ObjectTypeFamily.
     */
    public void addReturnsObjectTypeFamily()
    {
        _returnAttributeSet.add("vcmSys-typeFamily");
    }
    /**
     * adds all System Attributes to the list of return attributes
     */
    public void addReturnsAllSystemAttributes()
    {
        // These are the same names the single addReturns methods add, minus the label ids flag,
        // which is left unchanged.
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
        _returnAttributeSet.add("vcmSys-assetExternalIdentifier");
        _returnAttributeSet.add("vcmSys-assetExternalModDate");
        _returnAttributeSet.add("vcmSys-locale");
        _returnAttributeSet.add("vcmSys-label-name");
        _returnAttributeSet.add("vcmSys-label-domainLabelId");
        _returnAttributeSet.add("vcmSys-label-parentLabelId");
        _returnAttributeSet.add("vcmSys-label-memberIds");
        _returnAttributeSet.add("vcmSys-typeFamily");
    }
    /**
     * set loadFromSearchEngine.
     * @param loadFromSearchEngine
     */
    public void setLoadFromSearchEngine(boolean loadFromSearchEngine)
    {
        _loadFromSearchEngine = loadFromSearchEngine;
    }
    /**
     * @return true if returns forced from the SE is set.
     */
    public boolean isLoadFromSearchEngine()
    {
        return _loadFromSearchEngine;
    }
    /**
     * @return a HashSet containing Search Attributes 
     * that you wish to have returned in the query result.
     */
    public HashSet getReturnAttributes()
    {
        // Returns the live set; names added or removed through it change what the query returns,
        // and the set keeps no order.
        return _returnAttributeSet;
    }
    /**
     * clear return attributes
     */
    public void clearReturnAttributes()
    {
        // Only the attribute names are cleared; the label ids flag and the load flag keep their
        // values.
        _returnAttributeSet.clear();
    }
    /**
     * @return if VCM Optimization Hints should be generated.
     */
    public boolean isGenOptimizationHints()
    {
        return _genOptimizationHints;
    }

    /**
     * set genOptimizationHints.
     * @param genOptimizationHints - boolean
     */
    public void setGenOptimizationHints(boolean genOptimizationHints)
    {
        _genOptimizationHints = genOptimizationHints;
    }

    //------------------------------------------------------------------------
    //  textJoin
    //------------------------------------------------------------------------

    /**
     * TextJoin enum
     */
    public enum TextJoin {
        /**
         * The default for a new query is AND.
         */
        AND, OR;
    }

    /**
     * the member variable to use.
     */
    private TextJoin _textJoin = TextJoin.AND;

    /**
     * sets textJoin
     */
    public void setTextJoin(TextJoin textJoin) {
        _textJoin = textJoin;
    }

    /**
     * gets textJoin.
     */
    public TextJoin getTextJoin() {
        return _textJoin;
    }

    //------------------------------------------------------------------------
    //  suggestFilter
    //------------------------------------------------------------------------

    /**
     * sets the Suggest Filter
     * @param suggestFilter - SuggestFilter
     */
    public void setSuggestFilter(SuggestFilter suggestFilter) {
        // A null suggest filter does not reset the load flag; once set true it stays true until
        // set false directly.
        _suggestFilter = suggestFilter;

        // a non-null suggest filter also forces loading from the search engine
        if (suggestFilter != null)
            setLoadFromSearchEngine(true);
    }

    /**
     * gets suggest Filter.
     */
    public SuggestFilter getSuggestFilter() {
        return _suggestFilter;
    }

    //private members
    private String                   _name;
    private String                   _queryText;
    private SearchTypeEnum           _searchType;
    private String                   _objectType;
    private ArrayList                _filterList;
    private ArrayList                _sortOrderList;
    private ArrayList                _filterSetList;
    private HashSet                  _returnAttributeSet;
    //a flag indicating a forced return from SE
    private boolean                  _loadFromSearchEngine;
    
    //a flag indicating whether optimization hints should be generated
    private boolean                 _genOptimizationHints;

    //------------------------------------------------------------------------
    // constructor and private members
    //------------------------------------------------------------------------

    /**
     * Constructor.
     */
    public SearchQueryData()
    {
        // All three lists and the set are never null after construction, because the collection
        // setters fail before assigning on a null input.
        _filterList = new ArrayList();
        _sortOrderList = new ArrayList();
        _filterSetList = new ArrayList();
        _returnAttributeSet = new HashSet();
        _loadFromSearchEngine = false;
        // Optimization hints are on unless turned off.
        _genOptimizationHints = true;
        _suggestFilter = null;
        _returnsLabelIds = false;
    } //-- SearchQueryData()

    /**
     * suggestFilter
     */
    private SuggestFilter _suggestFilter;

}
