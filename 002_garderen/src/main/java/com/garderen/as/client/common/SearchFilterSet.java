package com.garderen.as.client.common;

import com.garderen.as.client.common.types.SearchTypeEnum;
import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Builds a Vignette Content Platform Search Component / Attribute Filter for
 * content/staticfile searching.
 */
public class SearchFilterSet implements ISearchQueryComponent, Cloneable {

    /**
     * Empty node (null component) until the first non-sort filter is added; inner nodes then hold
     * the operator joining their left and right subtrees.
     */
    private AttributeFilterNode tree = new AttributeFilterNode();

    /**
     * textTree and fieldTextTree collect AND-joined StringFilters only while optimizable is true;
     * their nodes are the same objects as in tree.
     */
    private AttributeFilterNode textTree = new AttributeFilterNode();
    private AttributeFilterNode fieldTextTree = new AttributeFilterNode();
    private String queryConvertorClassName = null;

    private String attributeMapperClassName = null;

    private SearchTypeEnum filterSetType = SearchTypeEnum.CONTENT_PLUS_STATICFILE;

    private String[] objectType = EMPTY_OBJECT_TYPE_ARRAY;

    private boolean preserveOrder = true;
    private boolean optimizable = false;

    /**
     * Sort filters never enter the tree, so they never appear in a translated query; the array
     * getters append them after the tree's filters.
     */
    private ArrayList<AttributeFilter> sortFilterList = new ArrayList(2);

    /**
     * Instances come only from the static factories, which set filterSetType and objectType.
     */
    private SearchFilterSet() {
    }

    public boolean isCiFilterSet() {
        return (filterSetType.getType() == 0);
    }

    public boolean isSfFilterSet() {
        return (filterSetType.getType() == 1);
    }

    private static class AttributeFilterNode implements Serializable, Cloneable {
        private AttributeFilterNode left = null;
        private AttributeFilterNode right = null;
        private ISearchQueryComponent queryComp = null;

        private AttributeFilterNode() {
            this(null, null, null);
        }

        AttributeFilterNode(AttributeFilterNode left,
                            AttributeFilterNode right,
                            ISearchQueryComponent queryComp) {
            this.left = left;
            this.right = right;
            this.queryComp = queryComp;
        }

        /**
         * In-order walk keeping only IAttributeFilter components, so the operators held by inner
         * nodes are skipped.
         */
        private void buildFilterList(ArrayList filterList) {
            if (left!=null) {
                left.buildFilterList(filterList);
            }
            if ((queryComp!=null) && (queryComp instanceof IAttributeFilter)) {
                filterList.add(queryComp);
            }
            if (right!=null) {
                right.buildFilterList(filterList);
            }
        }

        /**
         * In-order walk keeping every component, operators included: adding a, b with AND and then
         * c with OR yields a, AND, b, OR, c.
         */
        private void traverseInOrder(ArrayList compList) {
            if (left!=null) {
                left.traverseInOrder(compList);
            }
            if (queryComp!=null) {
                compList.add(queryComp);
            }
            if (right!=null) {
                right.traverseInOrder(compList);
            }
        }

        /**
         * With preserveOrder each inner node is wrapped in parentheses, so the example above
         * becomes ((a AND b) OR c), spacing aside, each letter being that component's getQuery
         * text.
         */
        private String translate(ISearchQueryConvertor conv,
                                 boolean preserveOrder,
                                 StringBuffer queryBuffer) {
            if (left!=null) {
                if (preserveOrder) {
                    queryBuffer.append("(");
                }
                left.translate(conv, preserveOrder, queryBuffer);
            }
            if (queryComp!=null) {
                queryBuffer.append(" ").append(queryComp.getQuery(conv)).append(" ");
            }
            if (right!=null) {
                right.translate(conv, preserveOrder, queryBuffer);
                if (preserveOrder) {
                    queryBuffer.append(")");
                }
            }
            // Returns the whole buffer so far, not just this subtree; callers read the buffer
            // itself.
            return queryBuffer.toString();
        }

        /**
         * A node is empty only when it holds no component, which is true of a fresh root.
         */
        private boolean isEmpty() {
            return queryComp==null;
        }

        /**
         * Deep copy of attribute filters and child nodes; other components, such as operators, are
         * shared with the original.
         */
        protected Object clone() {
            AttributeFilterNode clone = null;
            try {
                // If cloning fails the exception is swallowed and null is returned.
                clone = (AttributeFilterNode) super.clone();
                if ((queryComp != null) && (queryComp instanceof AttributeFilter)) {
                    clone.queryComp = (AttributeFilter) ((AttributeFilter) queryComp).clone();
                }
                if (left != null) {
                    clone.left = (AttributeFilterNode) left.clone();
                }
                if (right != null) {
                    clone.right = (AttributeFilterNode) right.clone();
                }

            }
            catch (CloneNotSupportedException e) {
                // do nothing
            }
            return clone;
        }
    }

    /**
     * Use a combination of Attribute Filters together with its search operator
     *
     * @param attrFilter The attribute filter.
     * @param operator   Operator must be AND|OR
     * @return Object of type SearchFilterSet
     * @see com.garderen.as.client.common.AttributeFilter
     * @see com.garderen.as.client.common.SearchOperator
     */
    public SearchFilterSet addSearchAttributeFilter(AttributeFilter attrFilter,
                                                    SearchOperator operator) {
        if (attrFilter!=null) {
            if (attrFilter instanceof SortFilter) {
                // Sort filters skip the tree and ignore the operator; a null filter is ignored
                // entirely.
                sortFilterList.add(attrFilter);
            }
            else {
                // A null operator defaults to AND.
                SearchOperator op = operator==null ? SearchOperator.AND : operator;
                this.addNode(new AttributeFilterNode(null, null, attrFilter), op);
            }
        }
        return this;
    }

    /**
     * Use a combination of Attribute Filters together with 'AND' operator
     *
     * @param attrFilter The attribute filter.
     * @return Object of type SearchFilterSet
     * @see com.garderen.as.client.common.AttributeFilter
     * @see com.garderen.as.client.common.SearchOperator
     */
    public SearchFilterSet addSearchAttributeFilter(AttributeFilter attrFilter) {
        return this.addSearchAttributeFilter(attrFilter, SearchOperator.AND);
    }

    public SearchFilterSet addSortFilter(SortFilter sortFilter) {
        return this.addSearchAttributeFilter(sortFilter);
    }

    protected SearchFilterSet addNode(AttributeFilterNode node,
                                      SearchOperator operator) {
        // The first node replaces the empty root and the operator given with it is dropped; each
        // later node becomes the right child of a new root whose left child is the previous tree.
        tree = tree.isEmpty() ? node : new AttributeFilterNode(tree, node, operator);
        if (optimizable) {
            if (node.queryComp instanceof AttributeFilter) {
                // An AND-joined StringFilter goes to one of the text trees; any other attribute
                // filter or operator turns optimization off for the rest of this set.
                if (SearchOperator.AND.equals(operator) && (node.queryComp instanceof StringFilter)) {
                    StringFilter filter = (StringFilter) node.queryComp;
                    if (canBuildTextTree(filter, filter.getSpecifier().getType())) {
                        textTree = textTree.isEmpty() ? node : new AttributeFilterNode(textTree, node, operator);
                    }
                    else {
                        fieldTextTree = fieldTextTree.isEmpty() ? node : new AttributeFilterNode(fieldTextTree, node, operator);
                    }
                }
                else {
                    optimizable = false;
                }
            }
        }
        return this;
    }

    private boolean canBuildTextTree(StringFilter filter, int spType) {
        // Multi-valued filters never qualify for the text tree.
        if (filter.getValues().length > 1) {
            return false;
        }

        // only creator, last modifier or name attributes with specifier types 5, 1 or 2 qualify
        SearchMgmtAttr attr = SearchMgmtAttr.getInstance(filter.getAttribute());
        return ((attr != null) && (attr.isCreator() || attr.isLastModifier() || attr.isName())) &&
                ((spType == 5)
                        || (spType == 1)
                        || (spType == 2));
    }

    /**
     * Get the Query Converter Class established earlier.
     *
     * @return String class name
     */
    public String getQueryConvertorClassName() {
        return queryConvertorClassName;
    }

    /**
     * Set the Query converter class name to be used.
     *
     * @param queryConvertorClassName
     */
    public void setQueryConvertorClassName(String queryConvertorClassName) {
        this.queryConvertorClassName = queryConvertorClassName;
    }

    /**
     * Get the Attribute mapper class established earlier.
     *
     * @return String attribute mapper class name.
     */
    public String getAttributeMapperClassName() {
        return attributeMapperClassName;
    }

    /**
     * Set the class with which the mapping from Attribute names to Columns should be done.
     *
     * @param attributeMapperClassName
     */
    public void setAttributeMapperClassName(String attributeMapperClassName) {
        this.attributeMapperClassName = attributeMapperClassName;
    }

    private static final String[] EMPTY_OBJECT_TYPE_ARRAY = new String[0];

    /**
     * Construct a SearchFilterSet for content search.
     *
     * @param contentTypeName Name of content-type attribute value. If this value is null, the content search covers
     *                        all the content items of content-types. Only used for CI filters, null or else must be a valid content type attribute value.
     * @return Object of type SearchFilterSet
     */
    public static SearchFilterSet asCIFilterSet(String contentTypeName) {
        SearchFilterSet filterSet = new SearchFilterSet();
        filterSet.filterSetType = SearchTypeEnum.CONTENT;
        if (contentTypeName!=null) {
            // With a null name objectType stays an empty array, which covers all content types.
            filterSet.objectType = new String[]{ contentTypeName };
        }
        return filterSet;
    }

    /**
     * Construct a SearchFilterSet for content search.
     *
     * @param contentTypeNames Array of names of the content-type attribute values. If this value is null, the content search covers
     *                         all the content items of content-types. Only used for CI filters, null or else must be array of valid content type attribute values.
     * @return Object of type SearchFilterSet
     */
    public static SearchFilterSet asMultiTypeFilterSet(String[] contentTypeNames) {
        SearchFilterSet filterSet = new SearchFilterSet();
        filterSet.filterSetType = SearchTypeEnum.CONTENT;
        if (contentTypeNames != null) {
            // The array is stored as given, so later changes by the caller show through here.
            filterSet.objectType = contentTypeNames;
        }
        return filterSet;
    }

    /**
     * Construct a SearchFilterSet for static file search.
     *
     * @return Object of type SearchFilterSet.
     */
    public static SearchFilterSet asSFFilterSet() {
        SearchFilterSet filterSet = new SearchFilterSet();
        filterSet.filterSetType = SearchTypeEnum.STATICFILE;
        return filterSet;
    }

    /**
     * Construct a SearchFilterSet for all content search: static file and content items.
     *
     * @return SearchFilterSet
     */
    public static SearchFilterSet asAllContentFilterSet() {
        return new SearchFilterSet();
    }

    /**
     * Get an array of Attribute Filters from the AttributeFilterNode tree by recursively traversing through the elements
     *
     * @return Array of type AttributeFilter objects.
     */
    public IAttributeFilter[] getAttributeFilters() {
        ArrayList filterList = new ArrayList(10);
        tree.buildFilterList(filterList);
        // Sort filters follow the tree's filters in the result.
        filterList.addAll(sortFilterList);
        return (IAttributeFilter[]) filterList.toArray(new IAttributeFilter[0]);
    }

    public IAttributeFilter[] getFieldTextFilters() {
        ArrayList filterList = new ArrayList(10);
        fieldTextTree.buildFilterList(filterList);
        filterList.addAll(sortFilterList);
        return (IAttributeFilter[]) filterList.toArray(new IAttributeFilter[0]);
    }

    public IAttributeFilter[] getTextFilters() {
        ArrayList filterList = new ArrayList(10);
        fieldTextTree.buildFilterList(filterList);
        return (IAttributeFilter[]) filterList.toArray(new IAttributeFilter[0]);
    }

    public ISearchQueryComponent[] getQueryComponents() {
        ArrayList compList = new ArrayList(10);
        tree.traverseInOrder(compList);
        compList.addAll(sortFilterList);
        return (ISearchQueryComponent[]) compList.toArray(new ISearchQueryComponent[0]);
    }

    /**
     * Get an array of Sort Filters from the sort filter list.
     *
     * @return Array of type SortFilter objects.
     * @see com.garderen.as.client.common.SortFilter
     */
    public SortFilter[] getSortFilters() {
        return (SortFilter[]) sortFilterList.toArray(new SortFilter[0]);
    }

    /**
     * Determines if the object type for this filter is CI filterSet, SF 'StaticFile' filterset or both.
     *
     * @return SearchTypeEnum of this filter set.
     */
    public SearchTypeEnum getFilterSetType() {
        return filterSetType;
    }

    public String[] getObjectType() {
        return objectType;
    }

    public boolean isPreserveOrder() {
        return preserveOrder;
    }

    public boolean isOptimizable() {
        return optimizable;
    }

    public void setPreserveOrder(boolean preserveOrder) {
        this.preserveOrder = preserveOrder;
    }

    /**
     * Get the string value of the query tree by translating it into a query and returned as a String
     *
     * @param convertor
     * @return the query string
     */
    public String getQuery(ISearchQueryConvertor convertor) {
        StringBuffer queryBuffer = new StringBuffer(1024);
        getTree().translate(convertor, preserveOrder, queryBuffer);
        return queryBuffer.toString();
    }

    public String getTextQuery(ISearchQueryConvertor convertor) {
        StringBuffer queryBuffer = new StringBuffer(1024);
        // Rewrites specifiers in place on filter objects that are also in the main tree, so later
        // getQuery calls see the changed specifiers.
        setFieldRestrictionsOnFilters(getTextTree());
        getTextTree().translate(convertor, preserveOrder, queryBuffer);
        return queryBuffer.toString();
    }

    private void setFieldRestrictionsOnFilters(AttributeFilterNode tree) {
        ArrayList filterList = new ArrayList(10);
        if (tree!=null) {
            tree.buildFilterList(filterList);
            for (int i = 0; i < filterList.size(); i++) {
                AttributeFilter filter = (AttributeFilter) filterList.get(i);
                if (filter instanceof StringFilter) {
                    filter.setSpecifier(StringFilter.getFieldRestrictionForSpecifier(filter.getSpecifier()));
                }
            }
        }
    }

    public String getFieldTextQuery(ISearchQueryConvertor convertor) {
        StringBuffer queryBuffer = new StringBuffer(1024);
        getFieldTextTree().translate(convertor, preserveOrder, queryBuffer);
        return queryBuffer.toString();
    }

    protected AttributeFilterNode getTree() {
        return tree;
    }

    protected AttributeFilterNode getTextTree() {
        return textTree;
    }

    protected AttributeFilterNode getFieldTextTree() {
        return fieldTextTree;
    }

    /**
     * Only the main tree is deep-copied; textTree, fieldTextTree, sortFilterList and objectType
     * stay shared with the original.
     */
    public Object clone() {
        SearchFilterSet clone = null;
        SearchFilterSet.AttributeFilterNode cloneNode = null;
        try {
            clone = (SearchFilterSet) super.clone();
            cloneNode = (SearchFilterSet.AttributeFilterNode) tree.clone();
            clone.tree = cloneNode;
        }
        catch (CloneNotSupportedException e) {
            // do nothing
        }
        return clone;
    }
}
