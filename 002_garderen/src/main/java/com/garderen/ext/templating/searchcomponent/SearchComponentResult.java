package com.garderen.ext.templating.searchcomponent;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.util.TemplatingUtil;

/**
 * 
 * @see SearchComponentQueryExecutor#execute(SearchQuery,int,int)
 */
public class SearchComponentResult {
    private ManagedObject managedObject;
    private String keyWord;
    private String oid;
    private String summary;
    private String link;
    private String thumbnail;
    private String name;
    private int totalNumberOfResults;

    /**
     * @return Returns the managedObject.
     */
    public ManagedObject getManagedObject() {
        return managedObject;
    }

    /**
     * @param managedObject
     *            The managedObject to set.
     */
    protected void setManagedObject(ManagedObject managedObject) {
        this.managedObject = managedObject;
    }

    /**
     * @return Returns the oid.
     */
    public String getOid() {
        return oid;
    }

    /**
     * @param oid
     *            The oid to set.
     */
    protected void setOid(String oid) {
        this.oid = oid;
    }

    /**
     * @return Returns the summary.
     */
    public String getSummary() {
        return summary;
    }

    /**
     * @param summary
     *            The summary to set.
     */
    protected void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * @return Returns the link.
     */
    public String getLink() {
        return link;
    }

    /**
     * @param link
     *            The link to set.
     */
    protected void setLink(String link) {
        this.link = link;
    }

    /**
     * @return Returns the thumbnail.
     */
    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * @param thumbnail
     *            The thumbnail to set.
     */
    protected void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            The name to set.
     */
    protected void setName(String name) {
        this.name = name;
    }

    public String getKeyWord() {
        return keyWord;
    }

    /**
     * Public, unlike most setters here. The executor sets it to the raw query text, not the
     * HTML-encoded form.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Stays 0 unless the paged execute sets it. The other execute methods leave it unset.
     */
    public int getTotalNumberOfResults() {
        return totalNumberOfResults;
    }

    public void setTotalNumberOfResults(int totalNumberOfResults) {
        this.totalNumberOfResults = totalNumberOfResults;
    }

    public String toString() {
        return TemplatingUtil.getToString(this);
    }
}
