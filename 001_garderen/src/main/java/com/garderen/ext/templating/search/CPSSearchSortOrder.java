package com.garderen.ext.templating.search;

/**
 * The sort order a federated search asks for, by name (e.g. "lastModifiedDate").
 */
public class CPSSearchSortOrder implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    private String sortOrder;

    public String getSortOrder()
    {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder)
    {
        this.sortOrder = sortOrder;
    }
}
