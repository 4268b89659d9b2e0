/*
 * Abstract base for suggest-query filters that keeps the added attribute filters in one tree of
 * AttributeFilterNode objects. When the tree is still empty, an addition becomes the tree.
 * Otherwise the current tree and the new filter are joined under a new node with the given
 * operator, so earlier filters end up deeper. Subclasses supply validation and the query map, and
 * getQuery always returns null here.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;

import java.util.Map;

/**
 * Binds together data into a filter criteria for the suggest query table. 
 */
public abstract class SuggestFilter implements ISearchQueryComponent, Cloneable
{
    /**
     * Starts as an empty node, which addNode replaces outright on the first addition.
     */
    private AttributeFilterNode tree = new AttributeFilterNode();
    
	public abstract void validate(SearchQueryData queryData) throws ValidationException;
    
    public abstract Map<String, String[]> getQueryMap(SearchQueryData queryData, ISearchQueryConvertor convertor) throws AuthorizationException, ValidationException, ApplicationException;

	public String getQuery(ISearchQueryConvertor convertor) {
		return null;
	}

    /**
     * @param attrFilter the attribute filter to be added
     */
    protected SuggestFilter addSearchAttributeFilter(AttributeFilter attrFilter)
    {
        return addSearchAttributeFilter(attrFilter, SearchOperator.AND);
    }

    /**
     * @param attrFilter the attribute filter to be added
     * @param operator   the operator combining the specified attribute filter with the existing ones
     */
    protected SuggestFilter addSearchAttributeFilter(AttributeFilter attrFilter, SearchOperator operator)
    {
        // A null filter is ignored and the same object is still returned, so calls can be chained.
        // A null operator falls back to AND.
        if(attrFilter != null)
        {
            if(attrFilter instanceof SortFilter )
            {
                throw new UnsupportedOperationException("Adding SortFilter is not supported.");
            }
            if(attrFilter instanceof LanguageFilter )
            {
                throw new UnsupportedOperationException("Adding LanguageFilter is not supported.");
            }
            SearchOperator op = (operator==null? SearchOperator.AND:operator);
            addNode(new AttributeFilterNode(null, null, attrFilter), op);
        }
        return this;
    }

    protected SuggestFilter addNode(AttributeFilterNode node, SearchOperator operator)
    {
        // For example, adding A, then B with OR, then C with AND gives node(node(A, B, OR), C,
        // AND).
        tree = ((!tree.isEmpty())? (new AttributeFilterNode(tree, node, operator)):node);
        return this;
    }

    protected AttributeFilterNode getTree()
    {
        return tree;
    }
}
