/*
 * Shared names for the search screens: action and page paths, request and session attribute keys,
 * and one date format with synchronized parse and format helpers.
 */
package com.garderen.as.ui.serviceprovider.search;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SearchConstants {
    public final static String CONTEXT_PATH = "/searchsp";
    public final static String SIMPLE_SEARCH_ACTION = "/searchsp/secure/simpleSearch.do";
    public final static String ADVANCED_SEARCH_ACTION = "/searchsp/secure/advancedSearch.do";
    public static final String ADVANCED_SEARCH_PROCESS_ACTION = "/searchsp/secure/advancedSearchProcess.do";
    public static final String ADVANCED_SEARCH_CANCEL_ACTION = "/searchsp/secure/advSearchClose.jsp";

    public final static String BROWSER_FORWARD_FLAG = "searchBrowser";
    public final static String BROWSER_JSP = "/secure/common/searchBrowser.jsp";
    public final static String JS_FUNCTION = "openSearchBrowser";
    public final static String REQUEST_PARAMETER_NAME = "requestParameters";
    public final static String SIMPLE_BEAN_NAME = "simpleSearchForm";
    public static final String ADVANCED_BEAN_NAME = "advancedSearchForm";
    public static final String FILTER = "searchFilter";

    /**
     * Session keys for advanced search state. AdvancedSearchUtils.cleanSession removes this flag,
     * the list settings and the form parameters, along with ADVANCED_BEAN_NAME.
     */
    public static final String HB_SELECT_FLAG = "hbSelectFlag";
    public static final String ADV_SEARCH_RESULTS_LIST_SETTINGS = "advSearchResultsListSettings";
    public static final String ADV_SEARCH_RESULTS_FORM_PARAMETERS = "advSearchResultsListParams";
    public static final String ADV_SEARCH_RESULTS_FORM_NAME = "advSearchResultsFormName";

    /**
     * The pattern is two-digit month, day and year, then a comma, then 24-hour time, so formatting
     * a moment at 2:05:09 PM ends in ",14:05:09". A single instance is shared by every caller, so
     * any code that uses this field directly must also synchronize on it, as parseDate and
     * formatDate do.
     */
    public static final SimpleDateFormat DateFormat = new SimpleDateFormat("MM/dd/yy,HH:mm:ss");

    /**
     * Parse and format with DateFormat under its lock, as SimpleDateFormat is not thread-safe.
     */
    public static Date parseDate(String value) throws ParseException {
        synchronized (DateFormat) {
            return DateFormat.parse(value);
        }
    }

    /**
     * Locks on the same shared instance as parseDate, so a format and a parse never run on it at
     * the same time.
     */
    public static String formatDate(Date date) {
        synchronized (DateFormat) {
            return DateFormat.format(date);
        }
    }

    public static final String ADV_SEARCH_BROWSE_FOR = "browseFor";
    public static final String IS_ADVANCED_SEARCH = "isAdvancedSearch";
}
