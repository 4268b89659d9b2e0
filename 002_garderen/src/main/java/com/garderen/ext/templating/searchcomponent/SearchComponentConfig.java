/*
 * Holds the string constants the search component uses for boundary and result-order values,
 * component attribute names and request parameter names, and hands out new default query and
 * executor objects.
 */
package com.garderen.ext.templating.searchcomponent;

public class SearchComponentConfig {
    public static String BOUNDARY_VALUE_CURRENT_SITE = "SEARCH_CURRENT_SITE";
    public static String ORDER_RESULTS_VALUE_RELEVANCE = "RELEVANCE";
    public static String ORDER_RESULTS_VALUE_MRF = "MOST_RECENT_FIRST";
    public static String ORDER_RESULTS_VALUE_OF = "OLDEST_FIRST";
    public static String BOUNDARY_VALUE_ALL = "SEARCH_ALL_SITES";

    public static String ATTRIBUTE_CONTENT_QUERY = "vgnExtTemplatingComponentContentQuery";
    public static String ATTRIBUTE_MAX_RESULTS = "vgnExtTemplatingComponentMaxResults";
    public static String ATTRIBUTE_RESULTS_PER_PAGE = "vgnExtTemplatingComponentResultsPerPage";
    public static String ATTRIBUTE_BOUNDARY = "vgnExtTemplatingComponentBoundary";
    public static String ATTRIBUTE_ORDER_RESULTS = "vgnExtTemplatingComponentOrderResults";
    public static String ATTRIBUTE_CHANNEL_PATH = "vgnExtTemplatingComponentChannelPath";
    public static String ATTRIBUTE_TITLE = "vgnExtTemplatingComponentTitle";
    public static String ATTRIBUTE_HEADER = "vgnExtTemplatingComponentHeader";
    public static String ATTRIBUTE_FOOTER = "vgnExtTemplatingComponentFooter";

    /**
     * Request parameter names for the search keyword and the results page number.
     */
    public static String RP_KEYWORD = "vgnextkeyword";
    public static String RP_PAGE_NO = "vgnextsearchresultspageno";

    /**
     * Returns a new DefaultSearchComponentQuery on every call; nothing is cached or shared between
     * callers.
     */
    public static SearchComponentQuery getSearchComponentQuery() {
        return new DefaultSearchComponentQuery();
    }

    /**
     * Likewise returns a new executor on each call; that executor has no instance fields of its
     * own.
     */
    public static SearchComponentQueryExecutor getSearchComponentQueryExecutor() {
        return new DefaultSearchComponentQueryExecutor();
    }

}
