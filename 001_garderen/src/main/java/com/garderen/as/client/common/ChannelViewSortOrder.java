package com.garderen.as.client.common;

import java.io.Serializable;

/**
 * The order of the content listed in a channel view: one sort property and the direction. A new
 * sort order sorts by name, ascending.
 */
public class ChannelViewSortOrder implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final String SORT_BY_NAME = "Name";
    private static final String SORT_BY_OBJECTTYPENAME = "ObjectTypeName";
    private static final String SORT_BY_STATUS = "Status";
    private static final String SORT_BY_PUBLISHDATE = "PublishDate";
    private static final String SORT_BY_UNPUBLISHDATE = "UnpublishDate";
    private static final String SORT_BY_LASTMODTIME = "LastModTime";
    private static final String SORT_BY_LASTMODIFIER = "LastModifier";
    private static final String SORT_BY_CREATIONTIME = "CreationTime";
    private static final String SORT_BY_CREATOR = "Creator";
    private static final String SORT_BY_PUBLISHSTATUS = "PublishStatus";

    private String sortBy = SORT_BY_NAME;
    private boolean sortAscending = true;

    public boolean isSortAscending() {
        return sortAscending;
    }

    public boolean isSortByName() {
        return SORT_BY_NAME.equals(sortBy);
    }

    /**
     * Sorts by name.
     *
     * @param ascending the direction of the sort
     */
    public void setSortByName(boolean ascending) {
        this.sortBy = SORT_BY_NAME;
        this.sortAscending = ascending;
    }

    public boolean isSortByObjectTypeName() {
        return SORT_BY_OBJECTTYPENAME.equals(sortBy);
    }

    /**
     * Sorts by objectTypeName.
     *
     * @param ascending the direction of the sort
     */
    public void setSortByObjectTypeName(boolean ascending) {
        this.sortBy = SORT_BY_OBJECTTYPENAME;
        this.sortAscending = ascending;
    }

    public boolean isSortByStatus() {
        return SORT_BY_STATUS.equals(sortBy);
    }

    /**
     * Sorts by status.
     *
     * @param ascending the direction of the sort
     */
    public void setSortByStatus(boolean ascending) {
        this.sortBy = SORT_BY_STATUS;
        this.sortAscending = ascending;
    }

    public boolean isSortByPublishDate() {
        return SORT_BY_PUBLISHDATE.equals(sortBy);
    }

    /**
     * Sorts by publishDate.
     *
     * @param ascending the direction of the sort
     */
    public void setSortByPublishDate(boolean ascending) {
        this.sortBy = SORT_BY_PUBLISHDATE;
        this.sortAscending = ascending;
    }

    public boolean isSortByUnpublishDate() {
        return SORT_BY_UNPUBLISHDATE.equals(sortBy);
    }

    /**
     * Sorts by unpublishDate.
     *
     * @param ascending the direction of the sort
     */
    public void setSortByUnpublishDate(boolean ascending) {
        this.sortBy = SORT_BY_UNPUBLISHDATE;
        this.sortAscending = ascending;
    }

    public boolean isSortByLastModTime() {
        return SORT_BY_LASTMODTIME.equals(sortBy);
    }

    /**
     * Sorts by lastModTime.
     *
     * @param ascending the direction of the sort
     */
    public void setSortByLastModTime(boolean ascending) {
        this.sortBy = SORT_BY_LASTMODTIME;
        this.sortAscending = ascending;
    }

    public boolean isSortByLastModifier() {
        return SORT_BY_LASTMODIFIER.equals(sortBy);
    }

    /**
     * Sorts by lastModifier.
     *
     * @param ascending the direction of the sort
     */
    public void setSortByLastModifier(boolean ascending) {
        this.sortBy = SORT_BY_LASTMODIFIER;
        this.sortAscending = ascending;
    }

    public boolean isSortByCreationTime() {
        return SORT_BY_CREATIONTIME.equals(sortBy);
    }

    /**
     * Sorts by creationTime.
     *
     * @param ascending the direction of the sort
     */
    public void setSortByCreationTime(boolean ascending) {
        this.sortBy = SORT_BY_CREATIONTIME;
        this.sortAscending = ascending;
    }

    public boolean isSortByCreator() {
        return SORT_BY_CREATOR.equals(sortBy);
    }

    /**
     * Sorts by creator.
     *
     * @param ascending the direction of the sort
     */
    public void setSortByCreator(boolean ascending) {
        this.sortBy = SORT_BY_CREATOR;
        this.sortAscending = ascending;
    }

    public boolean isSortByPublishStatus() {
        return SORT_BY_PUBLISHSTATUS.equals(sortBy);
    }

    /**
     * Sorts by publishStatus.
     *
     * @param ascending the direction of the sort
     */
    public void setSortByPublishStatus(boolean ascending) {
        this.sortBy = SORT_BY_PUBLISHSTATUS;
        this.sortAscending = ascending;
    }
}
