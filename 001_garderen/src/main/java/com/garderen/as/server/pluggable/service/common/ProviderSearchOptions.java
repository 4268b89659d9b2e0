/*
 * Mutable search options that add provider-specific filters to Search.Options: created and
 * modified dates or date ranges, creator, modifier, container id and path, repository attributes
 * and a saved search name. It also supplies sorting through SortOption. The constructor fixes the
 * page size at 20, sort order defaults to ascending, and the other values stay null until their
 * setters are called.
 */
package com.garderen.as.server.pluggable.service.common;

import com.garderen.as.server.pluggable.service.content.Search;
import com.garderen.as.server.pluggable.service.content.Searchable;

import java.util.HashMap;
import java.util.Map;

/**
 * Options class for provider search.
 * 
 * 
 */
public class ProviderSearchOptions extends Search.Options implements Searchable.Options.SortOption {

    /**
     * The date filters are kept as raw strings; nothing here parses them or checks that a start
     * date comes before its end date.
     */
    private String modifiedDateParam;
    private String createdDateParam;
    private String modifiedStartDateParam;
    private String modifiedEndDateParam;
    private String createdStartDateParam;
    private String createdEndDateParam;
    private String modifier;
    private String creator;
    private String containerId;
    private String containerPath;

    /**
     * Starts as true, so results sort ascending unless setAscending(false) is called.
     */
    private boolean isAscending = true;
    private String sortId;
    /**
     * Created once and never replaced; the getter returns this live map, so a caller's changes to
     * it alter these options directly.
     */
    private Map<String, String> repoAttributeMap = new HashMap<String, String>();
    private String savedSearch;

    public ProviderSearchOptions() {
        super();
        // Set after super(), so 20 overrides any page size given by Search.Options.
        setPageSize(20);
    }

    public String getModifiedDateParam() {
        return modifiedDateParam;
    }

    public void setModifiedDateParam(final String modifiedDateParam) {
        this.modifiedDateParam = modifiedDateParam;
    }

    public String getCreatedDateParam() {
        return this.createdDateParam;
    }

    public void setCreatedDateParam(final String createdDateParam) {
        this.createdDateParam = createdDateParam;
    }

    /**
     * The underscored accessors read and write the modifiedStartDateParam, modifiedEndDateParam,
     * createdStartDateParam and createdEndDateParam fields.
     */
    public String getModifiedDateRange_StartDate() {
        return modifiedStartDateParam;
    }

    public void setModifiedDateRange_StartDate(final String modifiedStartDate) {
        this.modifiedStartDateParam = modifiedStartDate;
    }

    public String getModifiedDateRange_EndDate() {
        return modifiedEndDateParam;
    }

    public void setModifiedDateRange_EndDate(final String modifiedEndDate) {
        this.modifiedEndDateParam = modifiedEndDate;
    }

    public String getCreatedDateRange_StartDate() {
        return this.createdStartDateParam;
    }

    public void setCreatedDateRange_StartDate(final String startDate) {
        this.createdStartDateParam = startDate;
    }

    public String getCreatedDateRange_EndDate() {
        return this.createdEndDateParam;
    }

    public void setCreatedDateRange_EndDate(final String endDate) {
        this.createdEndDateParam = endDate;
    }

    public String getModifier() {
        return this.modifier;
    }

    public void setModifier(final String modifier) {
        this.modifier = modifier;
    }

    public String getCreator() {
        return this.creator;
    }

    public void setCreator(final String creator) {
        this.creator = creator;
    }

    public Map<String, String> getRepositoryAttributes() {
        return repoAttributeMap;
    }

    public void setRepositoryAttributes(final Map<String, String> repoMap) {
        // The map is cleared before copying, so passing the map returned by
        // getRepositoryAttributes leaves it empty; putAll needs a non-null map.
        repoAttributeMap.clear();
        repoAttributeMap.putAll(repoMap);
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(final String containerId) {
        this.containerId = containerId;
    }

    public String getContainerPath() {
        return containerPath;
    }

    public void setContainerPath(final String containerPath) {
        this.containerPath = containerPath;
    }

    @Override
    public String getSortId() {

        // Stays null until setSortId is called.
        return sortId;
    }

    @Override
    public boolean isAscending() {

        return isAscending;
    }

    public void setAscending(final boolean isAscending) {
        this.isAscending = isAscending;
    }

    public void setSortId(final String sortId) {
        this.sortId = sortId;
    }

    /**
     * Kept in the savedSearch field.
     */
    public void setSavedSearchName(final String searchName) {
        this.savedSearch = searchName;
    }

    public String getSavedSearchName() {
       return savedSearch;
    }

}
