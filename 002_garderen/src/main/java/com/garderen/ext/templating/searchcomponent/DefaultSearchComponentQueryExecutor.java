/*
 * Runs a SearchQuery and turns each hit into a SearchComponentResult. Each public execute method
 * calls searchQuery.execute() and takes either the whole paging list or a slice of it. It hands
 * that list to fillInResults, which resolves every hit to its managed object and copies its id,
 * name, query text, highlighted description and content-type icon path. The ranged variant then
 * stamps every entry with the size of the full result. Any exception along the way is wrapped by
 * SysUtil.getApplicationException, and the only shared state is the static logger.
 */
package com.garderen.ext.templating.searchcomponent;

import com.garderen.as.client.common.SearchResult;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ext.templating.util.TemplatingUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DefaultSearchComponentQueryExecutor implements SearchComponentQueryExecutor {
    private static ContextLogger LOG = LoggingManager.getContextLogger(DefaultSearchComponentQueryExecutor.class);

    /**
     * Passes -1 as the limit, which the two-argument variant reads as "take every hit".
     */
    public List<SearchComponentResult> execute(SearchQuery searchQuery) throws ApplicationException {
        if (LOG.isTraceEnabled()) {
            LOG.trace("Entered method execute() with searchQuery : " + searchQuery);
        }
        List<SearchComponentResult> results = execute(searchQuery, -1);
        if (LOG.isTraceEnabled()) {
            LOG.trace("Exit method execute() with results : " + results);
        }
        return results;
    }

    public List<SearchComponentResult> execute(SearchQuery searchQuery, int maxNoOfResults) throws ApplicationException {
        if (LOG.isTraceEnabled()) {
            LOG.trace("Entered method execute() with searchQuery : " + searchQuery + ", maxNoOfResults : "
                    + maxNoOfResults);
        }
        List<SearchComponentResult> results = null;
        IPagingList result = null;
        try {
            result = searchQuery.execute();
            // Only the exact value -1 means no limit; any other number, negative or not, is passed
            // on to subList.
            List<SearchResult> list = maxNoOfResults == -1 ? result.asList() : result.subList(0, maxNoOfResults - 1);
            results = fillInResults(searchQuery, list);

        } catch (Exception e) {
            throw SysUtil.getApplicationException(searchQuery, e);
        }
        if (LOG.isTraceEnabled()) {
            LOG.trace("Exit method execute() with results : " + results);
        }
        return results;
    }

    public List<SearchComponentResult> execute(SearchQuery searchQuery, int startIndex, int endIndex) throws ApplicationException {
        if (LOG.isTraceEnabled()) {
            LOG.trace(
                    "Entered method execute() with searchQuery : " + searchQuery + ", startIndex : " + startIndex + ", endIndex : " + endIndex);
        }
        IPagingList result = null;
        List<SearchComponentResult> results = null;
        try {
            result = searchQuery.execute();
            // A start index at or past the result size returns null rather than an empty list,
            // e.g. startIndex 10 on 10 hits gives null.
            if (result.size() <= startIndex) { return results; }
            List<SearchResult> list = null;
            // A negative start index ignores endIndex and takes every hit.
            if (startIndex < 0) {
                list = result.asList();
            } else {
                list = result.subList(startIndex, endIndex - 1);
            }

            results = fillInResults(searchQuery, list);
            // Counted over the whole result, not the slice, so with 25 hits and a page of 10 each
            // entry carries 25; hits dropped in fillInResults for a missing managed object are
            // still counted.
            int totalNumberOfResults = result.asList().size();
            for (SearchComponentResult sResult : results) {
                sResult.setTotalNumberOfResults(totalNumberOfResults);
            }

        } catch (Exception e) {
            throw SysUtil.getApplicationException(searchQuery, e);
        }
        if (LOG.isTraceEnabled()) {
            LOG.trace("Exit method execute() with results : " + results);
        }
        return results;
    }

    /**
     * Builds one result per hit whose managed object can still be retrieved, so the returned list
     * may be shorter than pagingRS; the query text of searchQuery is set on every entry unchanged.
     */
    private List<SearchComponentResult> fillInResults(SearchQuery searchQuery, List<SearchResult> pagingRS) throws Exception {
        if (LOG.isTraceEnabled()) {
            LOG.trace("Entered method fillInResults with pagingRS: " + pagingRS);
        }

        SearchComponentResult compResult = null;
        ManagedObject mo = null;
        String description = null;
        String keyword = searchQuery.getData().getQueryText();

        List<SearchComponentResult> results = new ArrayList<>();
        for (SearchResult sResult : pagingRS) {
            compResult = new SearchComponentResult();
            // A hit whose reference no longer resolves is dropped here instead of failing the
            // whole page.
            mo = sResult.getManagedObjectRef().retrieveManagedObject();
            if (mo == null) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Skipping the search result : " + sResult + " as the mo doesnt exist");
                }
                continue;
            }

            compResult.setManagedObject(mo);
            compResult.setOid(mo.getContentManagementId().getId());
            compResult.setName(mo.getName());
            compResult.setKeyWord(keyword);

            // The summary stays null when the description attribute is null or empty; a non-String
            // attribute value fails the cast and ends up wrapped by the calling execute method.
            description = (String) mo.getAttributeValue("description");
            if (!TemplatingUtil.isNullOrEmpty(description)) {
                // highlight the keyword as literal text within the description
                String encodedKeyword = encodeHtml(keyword);
                // Pattern.quote makes regex characters in the keyword literal, and
                // quoteReplacement keeps '$' and '\' from being read as group references. For
                // example, keyword "a&b" becomes "a&amp;b" and each match is wrapped as
                // "<b>a&amp;b</b>".
                description = description.replaceAll(Pattern.quote(encodedKeyword),
                        Matcher.quoteReplacement("<b>" + encodedKeyword + "</b>"));
                compResult.setSummary(description);
            }
            // Only objects whose type is a ContentType get a thumbnail, taken from its icon path;
            // all others keep a null thumbnail.
            if (mo.getObjectType() instanceof ContentType) {
                ContentType ct = (ContentType) mo.getObjectType();
                compResult.setThumbnail(ct.getData().getIconPath());
            }
            results.add(compResult);
        }
        if (LOG.isTraceEnabled()) {
            LOG.trace("Exit method fillInResults() with results : " + results);
        }
        return results;
    }

    /**
     * Escapes the five HTML-special characters, so "<x>" becomes "&lt;x&gt;". All other characters
     * pass through unchanged.
     */
    private static String encodeHtml(String text) {
        // Sized to the input length, which is the exact output length when nothing needs escaping.
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // The input is scanned once, so text that already holds an entity is escaped again,
            // e.g. "&amp;" becomes "&amp;amp;".
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
