package com.garderen.ext.templating.search;

/**
 * The criteria of a federated search request: the site, the session, keyword and search terms,
 * sort order, permissions and the page wanted.
 */
public class CPSSearchCriteria implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    private String currentSite;
    private String sessionId;
    private String keyword;
    private CPSSearchTerm[] searchTerms;
    private CPSSearchSortOrder sortOrder;
    private String[] permissions;
    private int startIndex;
    private int pageSize;

    public String getCurrentSite()
    {
        return currentSite;
    }

    public void setCurrentSite(String currentSite)
    {
        this.currentSite = currentSite;
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    public String getKeyword()
    {
        return keyword;
    }

    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }

    public CPSSearchTerm[] getSearchTerms()
    {
        return searchTerms;
    }

    public void setSearchTerms(CPSSearchTerm[] searchTerms)
    {
        this.searchTerms = searchTerms;
    }

    public CPSSearchSortOrder getSortOrder()
    {
        return sortOrder;
    }

    public void setSortOrder(CPSSearchSortOrder sortOrder)
    {
        this.sortOrder = sortOrder;
    }

    public String[] getPermissions()
    {
        return permissions;
    }

    public void setPermissions(String[] permissions)
    {
        this.permissions = permissions;
    }

    public int getStartIndex()
    {
        return startIndex;
    }

    public void setStartIndex(int startIndex)
    {
        this.startIndex = startIndex;
    }

    public int getPageSize()
    {
        return pageSize;
    }

    public void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
    }
}
