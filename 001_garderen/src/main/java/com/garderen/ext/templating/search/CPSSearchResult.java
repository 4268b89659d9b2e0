package com.garderen.ext.templating.search;

/**
 * One hit of a federated search.
 */
public class CPSSearchResult implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    private String title;
    private String description;
    private String author;
    private String url;
    private float relevance;
    private java.util.Calendar lastModifiedDate;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getAuthor()
    {
        return author;
    }

    public void setAuthor(String author)
    {
        this.author = author;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public float getRelevance()
    {
        return relevance;
    }

    public void setRelevance(float relevance)
    {
        this.relevance = relevance;
    }

    public java.util.Calendar getLastModifiedDate()
    {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(java.util.Calendar lastModifiedDate)
    {
        this.lastModifiedDate = lastModifiedDate;
    }
}
