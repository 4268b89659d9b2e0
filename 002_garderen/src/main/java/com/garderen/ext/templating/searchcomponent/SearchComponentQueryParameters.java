/*
 * Carries the inputs of one search as plain mutable properties: the keyword, the search-site
 * string, the search order, the current channel, the locale, and the request's parameter and
 * attribute maps. Nothing is checked or defaulted, so unset values read as null.
 */
package com.garderen.ext.templating.searchcomponent;

import com.garderen.ext.templating.util.TemplatingUtil;

import java.util.Locale;
import java.util.Map;

public class SearchComponentQueryParameters {
    private String keyword;
    private String searchSitesCSV;
    private String searchOrder;
    private String currentChannel;
    private Locale currentLocale;
    /**
     * Raw Map types; the setters store the caller's map itself, so later changes to that map show
     * through the getters.
     */
    private Map currentParamMap;
    private Map currentAttrMap;

    /**
     * @return Returns the keyword.
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * @param keyword
     *            The keyword to set.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSearchSitesCSV() {
        return searchSitesCSV;
    }

    public void setSearchSitesCSV(String searchSitesCSV) {
        this.searchSitesCSV = searchSitesCSV;
    }

    public String getSearchOrder() {
        return searchOrder;
    }

    public void setSearchOrder(String searchOrder) {
        this.searchOrder = searchOrder;
    }

    public String getCurrentChannel() {
        return currentChannel;
    }

    public void setCurrentChannel(String currentChannel) {
        this.currentChannel = currentChannel;
    }

    /**
     * getLocale and setLocale read and write the currentLocale field.
     */
    public Locale getLocale() {
        return currentLocale;
    }

    public void setLocale(Locale locale) {
        this.currentLocale = locale;
    }

    public Map getRequestParamMap() {
        return currentParamMap;
    }

    public void setRequestParamMap(Map paramMap) {
        this.currentParamMap = paramMap;
    }

    public Map getRequestAttrMap() {
        return currentAttrMap;
    }

    public void setRequestAttrMap(Map attrMap) {
        this.currentAttrMap = attrMap;
    }

    /**
     * Delegates to TemplatingUtil.getToString, so the text depends on that helper.
     */
    public String toString() {
        return TemplatingUtil.getToString(this);
    }

}
