/*
 * Stores search query components in a binary tree and walks it in order: left subtree, this node's
 * component, then right subtree. buildFilterList and traverseInOrder collect components into a
 * caller-supplied list, and translate appends each component's query text to one shared
 * StringBuffer. clone copies the subtrees and the AttributeFilter components in them.
 */
package com.garderen.as.client.common;

import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;

import java.io.Serializable;
import java.util.ArrayList;

class AttributeFilterNode implements Serializable, Cloneable{

    private AttributeFilterNode left = null;
    private AttributeFilterNode right = null;
    ISearchQueryComponent queryComp = null;

    public AttributeFilterNode(){
        this(null, null, null);
    }

    AttributeFilterNode( AttributeFilterNode left, AttributeFilterNode right, ISearchQueryComponent queryComp ){
        this.left = left;
        this.right = right;
        this.queryComp = queryComp;
    }


    /**
     * Uses the same in-order walk as traverseInOrder but adds only components that are
     * IAttributeFilter, so other query components are skipped.
     */
    void buildFilterList(ArrayList filterList){
        if(left !=null)
            left.buildFilterList(filterList);
        if(queryComp!=null  && queryComp instanceof IAttributeFilter)
            filterList.add(queryComp);
        if(right !=null)
            right.buildFilterList(filterList);
    }

    void traverseInOrder(ArrayList compList){
        if(left !=null)
            left.traverseInOrder(compList);
        if(queryComp!=null)
            compList.add(queryComp);
        if(right !=null)
            right.traverseInOrder(compList);
    }

    /**
     * With preserveOrder, "(" is written only when a left child exists and ")" only when a right
     * child exists. For left A, component AND and right B, the output is "( A  AND  B )", because
     * each component is padded with a space on both sides.
     */
    String translate(ISearchQueryConvertor conv, boolean preserveOrder, StringBuffer queryBuffer){
        if(left !=null){
            if(preserveOrder)
                queryBuffer.append("(");
            left.translate(conv, preserveOrder, queryBuffer);
        }
        if(queryComp!=null)
            queryBuffer.append(" ").append(queryComp.getQuery(conv)).append(" ");
        if(right !=null){
            right.translate(conv, preserveOrder, queryBuffer);
            if(preserveOrder)
                queryBuffer.append(")");
        }
        return queryBuffer.toString();
    }

    /**
     * Looks only at this node's own component, so a node with children but no component still
     * counts as empty.
     */
    boolean isEmpty(){
        return queryComp==null;
    }

    protected Object clone(){
        AttributeFilterNode clone = null;
        try{
            clone=(AttributeFilterNode)super.clone();
            // Only AttributeFilter components are cloned; any other component type stays shared
            // between the original and the copy.
            if(queryComp!=null && queryComp instanceof AttributeFilter)
                clone.queryComp = (AttributeFilter)((AttributeFilter)queryComp).clone();
            if(left!=null)
                clone.left= (AttributeFilterNode)left.clone();
            if(right!=null)
                clone.right = (AttributeFilterNode)right.clone();
        } catch(CloneNotSupportedException ce){}
        return clone;
    }

}
