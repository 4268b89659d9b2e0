package com.garderen.as.client.common;

import com.garderen.as.client.common.types.SearchTypeEnum;
import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;

import java.util.ArrayList;
import java.util.List;

/** 
 * SearchFilterSet - a collection of attribute filters, composed into a tree. Provides methods for building a tree,
 * and also allows the tree to be split into text-search and field-restricted sub-trees, if optimizability conditions are met.

 * While the set is optimizable, every StringFilter combined with an AND operator is added into the tree and also
 * into textTree or fieldTextTree; any other combination disables optimization.

 * Optimization results in generation of two separate query expressions for conditions within textTree and fieldTextTree.

 * Optimization is disabled by default.
 */
public class SearchFilterSet implements ISearchQueryComponent, Cloneable {

//--------------------------------------------------------------//
// START: Static empty string array
//--------------------------------------------------------------//
    /** Static empty object array to return when no object filter is set. */
    private static final String[] EMPTY_OBJECT_TYPE_ARRAY = new String [0];
//--------------------------------------------------------------//
// END: Static empty object array
//--------------------------------------------------------------//

//--------------------------------------------------------------//
// START: Attribute Members
//--------------------------------------------------------------//
    /** Private constructor. */
    private SearchFilterSet() {
    }

    /** Root node of the user-specified tree of conditions. */
    private AttributeFilterNode tree = new AttributeFilterNode();

    /**
     * Filter tree for optimized text search. Contains conditions on metadata field Creator,
     * last modifier, and content item name, combined with AND.
     */
    private AttributeFilterNode textTree = new AttributeFilterNode();

    /**
     * Filter tree for optimized field-restricted text search. Contains the other string
     * conditions combined with AND.
     */
    private AttributeFilterNode fieldTextTree = new AttributeFilterNode();

    /** Query convertor class name. */
    private String queryConvertorClassName = null;

    /** Attribute mapper class name. */
    private String attributeMapperClassName = null;

    /** SearchFilterSet Type. */
    private SearchTypeEnum filterSetType = SearchTypeEnum.CONTENT_PLUS_STATICFILE;

    /** Content type names to search when the filter set is for content types. */
    private String[] objectType = EMPTY_OBJECT_TYPE_ARRAY;

    /**
     * preserveOrder specifies whether the order of conditions is preserved while constructing the query expression.
     * Preserving order is <b>on</b> by default.
     */
    private boolean preserveOrder = true;

    /**
     * optimizable specifies whether the tree of filters is also split into textTree and fieldTextTree.
     * Optimization is disabled by default.
     */
    private boolean optimizable = false;

    /**
     * sortFilterList holds sort conditions for the search query.
     * These conditions are not combined into the tree.
     */
    private ArrayList sortFilterList = new ArrayList(2);

    /**
     * languageFilterList holds language filters for the search query.
     * These conditions are not combined into the tree.
     */
    private ArrayList languageFilterList = new ArrayList(2);

    /** filterQueryList holds label and label domain filters for the search query.
     *  These conditions are not combined into the tree.
     */
    private List<AttributeFilter> filterQueryList = new ArrayList<AttributeFilter>();

    /** SearchFilterSet Type is Content Infider. */
    public boolean isCiFilterSet() {
        return (this.filterSetType.getType() == SearchTypeEnum.CONTENT_TYPE);
    }

    /** SearchFilterSet Type is Static File. */
    public boolean isSfFilterSet() {
        return (this.filterSetType.getType() == SearchTypeEnum.STATICFILE_TYPE);
    }
//--------------------------------------------------------------//
// END: Attribute Members
//--------------------------------------------------------------//

//--------------------------------------------------------------//
// START: Filter Building Methods
//--------------------------------------------------------------//
    /**
     * Add a filter and combine it with the given operator. If the operator is null, it defaults to AND.
     * Sort, language, label and label domain filters are kept in separate lists instead of the tree.
     */
    public SearchFilterSet addSearchAttributeFilter( AttributeFilter attrFilter, SearchOperator operator ) {
        // A null filter is ignored and the set is returned unchanged. The operator matters only
        // for filters that reach the tree; the sort, language and label branches drop it.
        if (attrFilter != null) {
            if (attrFilter instanceof SortFilter) {
                // add to sort filter list, as sort conditions are not inserted into the tree.
                this.sortFilterList.add(attrFilter);
            } else if (attrFilter instanceof LanguageFilter ) {
                this.languageFilterList.add(attrFilter);
            } else if (attrFilter instanceof LabelFilter || attrFilter instanceof LabelDomainFilter) {
                // Label and label domain filters are returned only by getFilterQueryFilters. They
                // never appear in getAttributeFilters or getQueryComponents.
                this.filterQueryList.add(attrFilter);
            } else {
                // Default a null operator to AND.
                operator = (operator == null) ? SearchOperator.AND : operator;

                // add the filter as a leaf node of the tree
                addNode( new AttributeFilterNode(null,null,attrFilter), operator);
            }
        }
        return this;
    }

    /**
     * Add a filter and combine it with the AND operator.
     */
    public SearchFilterSet addSearchAttributeFilter( AttributeFilter attrFilter ) {
        return this.addSearchAttributeFilter( attrFilter, SearchOperator.AND );
    }

    /**
     * Shorthand for adding a SortFilter to the filter set.
     * @param sortFilter The filter.
     * @return SearchFilterSet the same instance, for chaining.
     */
    public SearchFilterSet addSortFilter(SortFilter sortFilter) {
        return this.addSearchAttributeFilter(sortFilter);
    }

    /**
     * Shorthand for adding a LanguageFilter to the filter set.
     * @param languageFilter The filter.
     * @return SearchFilterSet the same instance, for chaining.
     */
    public SearchFilterSet addLanguageFilter(LanguageFilter languageFilter) {
        // Language filters never reach addNode, so this OR is not used for combining.
        return this.addSearchAttributeFilter(languageFilter, SearchOperator.OR);
    }

    /** Adds a node to nodes, trees etc. as required. */
    protected SearchFilterSet addNode( AttributeFilterNode node, SearchOperator operator ) {
        // create a short-form tree with the filter combined into the current tree.
        tree = tree.isEmpty() ? node : new AttributeFilterNode( tree, node, operator );

        // The first node becomes the root itself. Each later node becomes a new parent of (old
        // tree, node, operator), so the tree grows left-deep. For example, A, then B with AND,
        // then C with OR gives ((A AND B) OR C). optimizable is only ever cleared in this class,
        // so once it is false, later nodes go into tree alone.
        if (optimizable && node.queryComp instanceof AttributeFilter) { // as opposed to null
            // The node is already in tree at this point. A disqualifying node turns optimization
            // off, but textTree and fieldTextTree keep the nodes they already hold.
            if ( SearchOperator.AND.equals( operator ) && node.queryComp instanceof StringFilter) {
                // make sure the string filter is eligible for addition into textTree.
                StringFilter filter = (StringFilter) node.queryComp;
                // The same node object is shared by tree and textTree or fieldTextTree, so
                // changing a filter in one tree changes it in the other.
                if( canBuildTextTree(filter, filter.getSpecifier().getType()) ) {
                    textTree = textTree.isEmpty() ? node : new AttributeFilterNode( textTree, node, operator );
                } else { // other specifier for StringFilter, or non-Creator filter
                    fieldTextTree = fieldTextTree.isEmpty() ? node : new AttributeFilterNode( fieldTextTree, node, operator );
                }
            } else {
                // Any other operator or filter type disables optimization.
                optimizable = false;
            }
        }
        return this;
    }

  /**
   * Returns whether the filter is for a text-only search of metadata fields
   * Creator, Last Modifier, and content item name: it must have a single value
   * and a specifier of type 5, 1 or 2.
   */
  private boolean canBuildTextTree( StringFilter filter, int spType ) {

      // StringFilter on Creator, Last Modifier, Name with non-multiple values allowed.
      if (filter.getValues().length > 1) return false;

      // Multi-value filters were rejected above. getInstance may return null for an unrecognised
      // attribute name, and the null check below then gives false.
      SearchMgmtAttr attr = SearchMgmtAttr.getInstance( filter.getAttribute() );

      return attr != null && ( attr.isCreator() || attr.isLastModifier() || attr.isName() ) &&
             (spType == 5 || spType == 1 || spType == 2);
  }

  /**
   * Each filter set may contains custom query convertor.
   * Should get the class-name of the query convertor here.
   */
  public String getQueryConvertorClassName() {
      return queryConvertorClassName;
  }

  /**
   * Set the query convertor to be used with this SearchFilterSet.
   */
  public void setQueryConvertorClassName(String queryConvertorClassName) {
      this.queryConvertorClassName = queryConvertorClassName;
  }

  /**
   * Each filter set may contains custom attribute mapper.
   * Should get the class-name of the attribute mapper here.
   */
  public String getAttributeMapperClassName() {
      return attributeMapperClassName;
  }

  /**
   * Set the attribute mapper to be used with this SearchFilterSet.
   */
  public void setAttributeMapperClassName(String attributeMapperClassName) {
      this.attributeMapperClassName = attributeMapperClassName;
  }

  //--------------------------------------------------------------//
  // END: Filter Building Methods
  //--------------------------------------------------------------//

//--------------------------------------------------------------//
// START: Known Content Types SearchFilterSet Factory Methods
//--------------------------------------------------------------//
  /** 
   * Returns a SearchFilterSet for known Content Type(s).
   * @return SearchFilterSet - SearchFilterSet.
   * @param contentTypeName name of the content type.
   */
  public static SearchFilterSet asCIFilterSet( String contentTypeName ) {
    // A null name leaves objectType as the shared empty array, so getObjectType never returns null
    // here.
    SearchFilterSet filterSet = new SearchFilterSet();
    filterSet.filterSetType = SearchTypeEnum.CONTENT;
    if (contentTypeName != null)
      filterSet.objectType = new String[]{contentTypeName};
    return filterSet;
  }

  /**
   * Returns a SearchFilterSet for multiple Content Types.
   * @return SearchFilterSet - SearchFilterSet
   * @param contentTypeNames a string array of content type names.
   */
  public static SearchFilterSet asMultiTypeFilterSet( String[] contentTypeNames ) {
    SearchFilterSet filterSet = new SearchFilterSet();
    filterSet.filterSetType = SearchTypeEnum.CONTENT;
    // The caller's array is kept by reference, not copied, so later edits to it change this set.
    if (contentTypeNames != null)
        filterSet.objectType = contentTypeNames;
    return filterSet;
  }

  /** 
   * Returns a SearchFilterSet for Static File.
   * @return SearchFilterSet
   */
  public static SearchFilterSet asSFFilterSet() {
    SearchFilterSet filterSet = new SearchFilterSet();
    filterSet.filterSetType = SearchTypeEnum.STATICFILE;
    return filterSet;
  }
  /** 
   * Returns a SearchFilterSet for all object types.
   * By default SearchFilterSet would search for all object types, hence no need of FilteSetType.
   * @return SearchFilterSet - SearchFilterSet
   */
  public static SearchFilterSet asAllContentFilterSet() {
    // Keeps the defaults: type CONTENT_PLUS_STATICFILE and an empty objectType array.
    return new SearchFilterSet();
  }

  /* Returns a SearchFilterSet for Object Labels */
  public static SearchFilterSet asObjectLabelFilterSet() {
    SearchFilterSet filterSet = new SearchFilterSet();
    filterSet.filterSetType = SearchTypeEnum.OBJECTLABEL;
    return filterSet;
  }

  public IAttributeFilter[] getAttributeFilters() {
        // Order is the tree filters in buildFilterList order, then sort filters, then language
        // filters. Label filters are left out.
        ArrayList filterList = new ArrayList(10);
        tree.buildFilterList( filterList );
        filterList.addAll(sortFilterList);
        filterList.addAll(languageFilterList);
        return (IAttributeFilter [])filterList.toArray(new IAttributeFilter[0]);
  }

  public IAttributeFilter[] getFieldTextFilters() {
    ArrayList filterList = new ArrayList(10);
    // Empty apart from sort and language filters unless optimization routed string filters into
    // fieldTextTree.
    fieldTextTree.buildFilterList( filterList );
    filterList.addAll(sortFilterList);
    filterList.addAll(languageFilterList);
    return (IAttributeFilter [])filterList.toArray(new IAttributeFilter[0]);
}

  public IAttributeFilter[] getTextFilters() {
    ArrayList filterList = new ArrayList(10);
    textTree.buildFilterList( filterList );
    return (IAttributeFilter [])filterList.toArray(new IAttributeFilter[0]);
}

  /**
  * Return the query components of the tree in order, followed by the sort filters.
  */
  public ISearchQueryComponent[] getQueryComponents() {
        ArrayList compList = new ArrayList(10);
        // Language filters are not included. Sort filters are appended after the tree components.
        tree.traverseInOrder(compList);
        compList.addAll(sortFilterList);
        return (ISearchQueryComponent [])compList.toArray(new ISearchQueryComponent[0]);
  }

  public SortFilter[] getSortFilters() {
      // Each call returns a new array. An empty list gives a zero-length array.
      return (SortFilter[])sortFilterList.toArray(new SortFilter[0]);
  }

  public LanguageFilter[] getLanguageFilters() {
      return (LanguageFilter[])languageFilterList.toArray(new LanguageFilter[0]);
  }

  public SearchTypeEnum getFilterSetType() { return filterSetType; }

  /**
   * Returns the internal array, not a copy.
   */
  public String[] getObjectType() { return objectType; }

  public boolean isPreserveOrder() { return preserveOrder; }

  public boolean isOptimizable() { return optimizable; }

  public void setPreserveOrder( boolean preserveOrder ) {
    this.preserveOrder = preserveOrder;
  }

  public String getQuery( ISearchQueryConvertor convertor ) {
    StringBuffer queryBuffer = new StringBuffer( 1024 );
    getTree().translate( convertor, preserveOrder, queryBuffer );
    return queryBuffer.toString();
  }

  public String getTextQuery( ISearchQueryConvertor convertor ) {
    StringBuffer queryBuffer = new StringBuffer( 1024 );
    // Specifiers are rewritten in place before translation, and each call rewrites them again.
    // Because textTree shares nodes with tree, later results from getQuery and getAttributeFilters
    // also see the rewritten specifiers.
    setFieldRestrictionsOnFilters(getTextTree() );
    getTextTree().translate( convertor, preserveOrder, queryBuffer );
    return queryBuffer.toString();
  }

    private void setFieldRestrictionsOnFilters(AttributeFilterNode tree) {

        ArrayList filterList = new ArrayList(10);
        if( tree != null ){
			tree.buildFilterList( filterList );
			for( int i=0; i<filterList.size(); i++ ) {
		        AttributeFilter filter = ((AttributeFilter)filterList.get(i));
		        if (filter instanceof StringFilter) {
					filter.setSpecifier( StringFilter.getFieldRestrictionForSpecifier(filter.getSpecifier()) );
		        }
			}
		}
	}

    public String getFieldTextQuery( ISearchQueryConvertor convertor ) {
    StringBuffer queryBuffer = new StringBuffer( 1024 );
    getFieldTextTree().translate( convertor, preserveOrder, queryBuffer );
    return queryBuffer.toString();
  }

    // access methods for trees
  protected AttributeFilterNode getTree() { return tree; }

  protected AttributeFilterNode getTextTree() { return textTree; }

  protected AttributeFilterNode getFieldTextTree() { return fieldTextTree; }

  public Object clone() {
    SearchFilterSet clone = null;
      AttributeFilterNode cloneNode = null;
      try {
          // Object.clone is a shallow copy, so textTree, fieldTextTree and objectType stay shared
          // with the original. The three filter lists are copied, and tree is replaced with its own
          // clone. If tree.clone throws, the returned copy still shares tree; if super.clone throws,
          // null is returned.
          clone = (SearchFilterSet) super.clone(); // gets a shallow copy of all fields
          clone.sortFilterList = new ArrayList(sortFilterList);
          clone.languageFilterList = new ArrayList(languageFilterList);
          clone.filterQueryList = new ArrayList<AttributeFilter>(filterQueryList);
          cloneNode = (AttributeFilterNode) tree.clone();
          clone.tree = cloneNode;
      } catch (CloneNotSupportedException ce) {
          // Do nothing.
      }
      return clone;
  }

    public List<AttributeFilter> getFilterQueryFilters() {
        // Returns the live list, so callers can change this set's label filters through it.
        return filterQueryList;
    }
}//EC: SearchFilterSet
