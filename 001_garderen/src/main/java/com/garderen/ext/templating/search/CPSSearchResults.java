package com.garderen.ext.templating.search;

/**
 * The answer to a federated search: the hits, a status code ("success", "no_results") and the
 * total count.
 */
public class CPSSearchResults implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    private CPSSearchResult[] searchResults;
    private String statusCode;
    private int totalResultCount;

    public CPSSearchResult[] getSearchResults()
    {
        return searchResults;
    }

    public void setSearchResults(CPSSearchResult[] searchResults)
    {
        this.searchResults = searchResults;
    }

    public String getStatusCode()
    {
        return statusCode;
    }

    public void setStatusCode(String statusCode)
    {
        this.statusCode = statusCode;
    }

    public int getTotalResultCount()
    {
        return totalResultCount;
    }

    public void setTotalResultCount(int totalResultCount)
    {
        this.totalResultCount = totalResultCount;
    }
}
