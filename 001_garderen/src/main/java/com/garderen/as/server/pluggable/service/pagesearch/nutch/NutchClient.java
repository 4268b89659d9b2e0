/*
 * NutchClient keeps one client per service code and uses it to search Solr cores that hold
 * Nutch-crawled pages and to run a background reindexing queue. A search builds a SolrQuery with
 * escaped keywords, site and locale filter queries, shards across cores, paging and sort, sends it
 * to one core chosen by locale, and turns the documents and their highlighting into Page results.
 * For reindexing, enlist puts page URLs into an Enlistments queue that holds each URL once. The
 * NutchIndexer daemon thread starts on the first getNutchIndexer call; it drains the queue into
 * per-locale batches on a timer and runs the Nutch steps for each batch. A lock flag in
 * Enlistments stops a re-enlisted URL from changing its locale or callback while batches run.
 * refresh replaces a client whose properties changed, stops its indexer and moves its still-queued
 * requests to the new client.
 */
package com.garderen.as.server.pluggable.service.pagesearch.nutch;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.content.Search;
import com.garderen.as.server.pluggable.service.content.Searchable;
import com.garderen.as.server.pluggable.service.pagesearch.AbstractPageOrientedSearchProvider;
import com.garderen.as.server.pluggable.service.pagesearch.PageSearchable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.search.solr.SolrClient;
import com.garderen.util.GUID;
import com.garderen.util.VgnException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;

public class NutchClient extends AbstractNutchClientBase {

    private static final ContextLogger
            log =
            LoggingManager.getContextLogger(NutchClient.class);

    /**
     * Used by prepareSolrQuery whenever the requested page size is zero or negative.
     */
    private static final int SEARCH_DEFAULT_PAGESIZE = 20;

    /**
     * BR_ST, BR_END, COLON and DOUBLE_QUOTE are the pieces getFilterQuery joins into field:("a" OR
     * "b").
     */
    public static final String BR_ST = "(";

    public static final String BR_END = ")";

    public static final String COLON = ":";

    public static final String DOUBLE_QUOTE = "\"";

    /**
     * The id value of a document is also the key of its entry in the Solr highlighting map read by
     * prepareResults.
     */
    public static final String SOLR_DOCUMENT_UNIQUEKEY_FIELD = "id";

    public static final String SOLR_DOCUMENT_URL_FIELD = "url";

    public static final String SOLR_DOCUMENT_TITLE_FIELD = "title";

    public static final String SOLR_DOCUMENT_CONTENT_FIELD = "content";

    /**
     * Registry of clients keyed by service code; the concurrent map allows the unlocked fast-path
     * read in getInstance, while every insert and remove happens inside synchronized (clients).
     */
    private static final Map<Code, NutchClient> clients =
            new ConcurrentHashMap<Code, NutchClient>();

    private static Map<Code, NutchClient> getClients() {
        return clients;
    }

    /**
     * The indexer loop runs while its state is Running; setting Stopped makes it leave at the next
     * check of the outer loop.
     */
    public static enum State {

        Stopped, Running;

        public boolean isStopped() {
            return this.equals(Stopped);
        }

        public boolean isRunning() {
            return this.equals(Running);
        }
    }


    public NutchClient(NutchProperties properties) {
        super(properties);
    }


    /**
     * Returns the shared client for properties.getCode(), creating it on first request; later
     * calls with the same code get the existing client even if their properties differ, so
     * replacing one goes through refresh.
     */
    public static NutchClient getInstance(NutchProperties properties) {

        if (log.isTraceEnabled()) {
            log.trace("Entered NutchClient#getInstance method");
        }

        // optimize for the normal case (i.e. the instance HAS been created).
        NutchClient client = getClients().get(properties.getCode());
        if (client == null) {
            // use double-checked locking for the unusual case
            // (i.e. the instance has NOT yet been created).
            synchronized (clients) {
                // Checked again under the lock because another thread may have created and stored
                // a client between the unlocked get and entering the block.
                client = getClients().get(properties.getCode());
                if (client == null) {
                    client = new NutchClient(properties);
                    getClients().put(properties.getCode(), client);
                }
            }
        }

        if (log.isTraceEnabled()) {
            log.trace("Exited NutchClient#getInstance method");
        }
        return client;
    }

    /**
     * Does nothing unless a client exists for the code and its properties are not equal to the
     * given ones.
     */
    public static void refresh(NutchProperties properties) {

        if (getClients().containsKey(properties.getCode())) {
            synchronized (clients) {
                NutchClient nutchClient = clients.get(properties.getCode());
                if (nutchClient != null &&
                        (!nutchClient.getProperties().equals(properties))) {
                    // Removed before getInstance is called below so that the call builds a fresh
                    // client instead of returning this one; the reentrant monitor lets getInstance
                    // lock clients again here.
                    clients.remove(properties.getCode());
                    NutchIndexer indexer = nutchClient.getNutchIndexer();
                    if (indexer != null) {
                        // The old polling thread leaves its loop only after its current wait ends.
                        indexer.setState(State.Stopped);
                        NutchClient newClient = getInstance(properties);
                        // Only requests still in the deque move across; requests already drained
                        // into a running batch stay with the old indexer, and enlisting into the
                        // new client starts its polling thread.
                        Enlistments enlistments = indexer.getEnlistments();
                        for (Enlistments.Request request : enlistments
                                .getRequests()) {
                            newClient.enlist(request.getPageUrl(),
                                    request.getLocale(), request.getCallback());
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only if the base connection check passes, at least one core configuration
     * exists, and every configured core is queryable in Solr; any exception gives false.
     */
    @Override
    public boolean testConnection() {

        try {
            if (super.testConnection()) {
                SolrClient solrClient = getSolrClient();

                //make sure a solr core for each configuration is available for querying
                List<NutchConfig.Configuration>
                        configurations =
                        getProperties().getNutchConfig().getConfigurations();

                if (configurations.size() == 0) {
                    log.error("No nutch solr core configurations found.");
                    return false;
                }
                for (NutchConfig.Configuration configuration : configurations) {
                    boolean
                            configured =
                            solrClient.isSolrCoreConfigured(configuration.getCore(),
                                    SolrClient.RequestType.QUERY);
                    if (!configured) {
                        log.error("The " + configuration.getCore() +
                                " core is not configured in solr.");
                        return false;
                    }
                }
            }
            else {
                return false;
            }
        }
        catch (Exception ex) {
            log.error("Error in testConnection", ex);
            return false;
        }
        return true;
    }

    /*
       NutchIndexer
      */
    private NutchIndexer nutchIndexer = null;

    /**
     * Synchronized so a client creates only one indexer, and so only one polling thread, which the
     * NutchIndexer constructor starts.
     */
    protected synchronized NutchIndexer getNutchIndexer() {
        if (nutchIndexer == null) {
            nutchIndexer = new NutchIndexer();
        }
        return nutchIndexer;
    }

    /*
       SolrClient
      */
    private SolrClient solrClient = null;

    /**
     * Built once, on first use, from getSolrProperties.
     */
    protected SolrClient getSolrClient() {
        if (solrClient == null) {
            solrClient = new SolrClient(getSolrProperties());
        }
        return solrClient;
    }

    // Obtain all solr properties for solr query client
    protected Properties getSolrProperties() {
        Properties solrProperties = new Properties();
        try {
            URL url = new URL(getProperties().getSolrUrl());

            solrProperties.setProperty("HOST",
                    url.getHost());
            solrProperties.setProperty("PORT",
                    Integer.toString(url.getPort()));
            solrProperties
                    .setProperty("QUERY_HOST",
                            url.getHost());
            solrProperties
                    .setProperty("QUERY_PORT",
                            Integer.toString(url.getPort()));
            solrProperties
                    .setProperty("QUERY_CONTEXT",
                            url.getPath());
            solrProperties.setProperty("QUERY_PROTOCOL",
                    url.getProtocol());
            // Produces a string like
            // {MAX_TOTAL_CONNECTIONS=m,CONNECTION_TIMEOUT=c,SOCKET_TIMEOUT=s,} with the trailing
            // comma kept.
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("MAX_TOTAL_CONNECTIONS").append("=")
                    .append(getProperties().getMaxConnections()).append(",");
            sb.append("CONNECTION_TIMEOUT").append("=")
                    .append(getProperties().getConnectionTimeout())
                    .append(",");
            sb.append("SOCKET_TIMEOUT").append("=")
                    .append(getProperties().getSocketTimeout()).append(",");
            sb.append("}");
            solrProperties
                    .setProperty("properties",
                            sb.toString());
            return solrProperties;
        }
        catch (MalformedURLException e) {
            // A malformed Solr URL is turned into an unchecked error through nutchException and
            // thrown to the caller.
            throw nutchException(e);
        }
    }

    /**
     * The query is sent to the single core from getCoreName; when the locales map to several
     * cores, the shards parameter set in prepareSolrQuery spreads it over all of them.
     */
    public Search.Results<AbstractPageOrientedSearchProvider.Page> search(PageSearchable.Options options) {

        SolrQuery solrQuery = prepareSolrQuery(options);

        String coreName = getCoreName(options);

        QueryResponse
                queryResponse =
                getSolrClient().query(coreName, solrQuery);

        Search.Results<AbstractPageOrientedSearchProvider.Page>
                results =
                prepareResults(NutchProvider.Options.class
                        .cast(options), queryResponse);

        return results;
    }

    // Prepare the query string for expression search
    private SolrQuery prepareSolrQuery(PageSearchable.Options options) {

        String keyword = options.getExpression();
        List<ManagedObjectVCMRef> siteIds = options.getSiteIds();
        List<Locale> locales = options.getLocales();

        // build a Solr Query Object
        SolrQuery solrQuery = new SolrQuery();

        // An empty expression becomes the match-all query text; any other expression is escaped
        // token by token.
        if (StringUtil.isEmpty(keyword)) {
            keyword = "*";
        }
        else {
            keyword = getTextSpecifier(keyword);
        }
        solrQuery.setQuery(keyword);
        // Site ids a and b become the filter metatag.vgnSiteId:("a" OR "b").
        if (siteIds != null && !siteIds.isEmpty()) {
            String[] values = new String[siteIds.size()];
            int i = 0;
            for (ManagedObjectVCMRef siteId : siteIds) {
                values[i++] = siteId.getId();
            }
            String siteFilterQry = getFilterQuery(getMetaField("vgnSiteId"), values);
            solrQuery.addFilterQuery(siteFilterQry);
        }

        // Locales are matched by Locale.toString, so en_US becomes
        // metatag.vgnPageLocale:("en_US").
        if (locales != null && !locales.isEmpty()) {
            String[] values = new String[locales.size()];
            int i = 0;
            for (Locale locale : locales) {
                values[i++] = locale.toString();
            }

            String siteFilterQry = getFilterQuery(getMetaField("vgnPageLocale"), values);
            solrQuery.addFilterQuery(siteFilterQry);
        }

        // Uses the same locales as the filter, so with no locales every configured core is
        // included.
        Set<String> cores = getCores(locales);

        //append SHARDS parameter if there are multiple cores to be searched
        if (cores.size() > 1) {
            solrQuery.setParam("shards", getShardsText(cores));
        }

        // The start offset is passed through unchanged; only the row count gets a default.
        int start = options.getPageStart();
        int rows = options.getPageSize();
        if (rows <= 0) {
            rows = SEARCH_DEFAULT_PAGESIZE;
        }

        solrQuery.setStart(start);
        solrQuery.setRows(rows);

        //Set sort field if a sort option is given
        Searchable.Options.SortOption sortOption = options.getSortOption();
        if (sortOption != null) {
            solrQuery.setSortField(sortOption.getSortId(),
                    sortOption.isAscending() ? SolrQuery.ORDER.asc :
                            SolrQuery.ORDER.desc);
        }
        return solrQuery;
    }

    // Tokenize the String query text and specify the keywords
    protected String getTextSpecifier(String queryText) {

        String[] tokens = StringUtil.tokenize(queryText);
        int i = 0;
        for (String token : tokens) {
            token = escapeQueryChars(token);
            token = escapeOperator(token);
            tokens[i++] = token;
        }
        return StringUtil.stringTokens(tokens, " ");
    }

    /**
     * Only the characters listed in the switch get a backslash; all other characters are copied
     * unchanged, so a+b becomes a\+b.
     */
    protected String escapeQueryChars(String value) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
                case '+': //AND
                case '!': //NOT
                case '^': //BOOST
                case '[':
                case ']':
                case '{':
                case '}': //[] and {} are used for ranges
                case '/':
                case '~':
                case ':':
                case '\\':
                    if (log.isDebugEnabled()) {
                        log.debug("Encountered the character [" +
                                Character.toString(ch) + "] will be escaped");
                    }
                    buf.append("\\" + ch);
                    break;
                default:
                    buf.append(ch);
                    break;
            }
        }
        return buf.toString();
    }

    /**
     * Compared in lower case, so Or and OR match too; the escaped result keeps the original case,
     * giving \Or.
     */
    private static List<String> solrTermsList = Arrays.asList("and", "or",
            "not", "&&", "||");

    /**
     * Runs after escapeQueryChars; && and || still match here because & and | are not in that
     * escape set.
     */
    private String escapeOperator(String term) {

        // Check if term equals one of the solr keywords and escape
        if (solrTermsList
                .contains(term.toLowerCase())) {
            return "\\" + term;
        }
        else {
            return term;
        }
    }

    /**
     * For example title becomes metatag.title.
     */
    private String getMetaField(String metatagName) {
        return "metatag." + metatagName;
    }

    /**
     * OR is empty before the first value and " OR " after it, so values x and y give field:("x" OR
     * "y"); callers only pass non-empty arrays.
     */
    private String getFilterQuery(String field, String[] values) {

        StringBuilder sb = new StringBuilder();
        sb.append(field).append(COLON).append(BR_ST);
        String OR = "";
        for (String value : values) {
            sb.append(OR).append(DOUBLE_QUOTE).append(value)
                    .append(DOUBLE_QUOTE);
            OR = " OR ";
        }
        sb.append(BR_END);
        return sb.toString();
    }

    /**
     * getCores will determine what cores need to be 'searched' based on multiple locales
     * If no locales are specified, all configured cores will be added to resulting returned Set
     * Returned Set cannot have duplicates
     */
    private Set<String> getCores(List<Locale> locales) {

        if (log.isDebugEnabled()) {
            log.debug("in getCores for Locales: " + locales);
        }
        Set<String> cores = new HashSet<String>(); // make sure no duplicates exist
        NutchConfig nutchConfig = getProperties().getNutchConfig();

        // Two locales that share a core add it once, since the set drops the duplicate.
        if (locales != null && !locales.isEmpty()) {
            for (Locale locale : locales) {
                // Each locale is resolved through getConfiguration(locale), so any locale passed
                // in yields some configuration's core.
                cores.add(nutchConfig.getConfiguration(locale).getCore());
            }
        }
        // if no locales, return all configured cores
        else {
            List<NutchConfig.Configuration>
                    configurations =
                    nutchConfig.getConfigurations();

            for (NutchConfig.Configuration configuration : configurations) {
                cores.add(configuration.getCore());
            }
        }

        if (log.isDebugEnabled()) {
            log.debug("returning cores: " + cores);
        }
        return cores;
    }

    /**
     * With several cores the HashSet order decides which one is returned; the others are still
     * reached through the shards parameter.
     */
    private String getCoreName(PageSearchable.Options options) {

        NutchConfig nutchConfig = getProperties().getNutchConfig();
        List<Locale> locales = options.getLocales();
        Set<String> cores = getCores(locales);

        // If a solr core was specified based on a locale, get data from that core
        if (!cores.isEmpty()) {
            return cores.iterator().next();
        }
        else {
            // Reached only when no locales were given and no configurations exist, so the set is
            // empty.
            return nutchConfig.getDefaultConfiguration().getCore();
        }
    }

    /**
     * getShardsText will create a comma-delimited String of core urls for the solr SHARDS parameter
     */
    private String getShardsText(Set<String> cores) {
        String COMMA = "";
        StringBuilder shardText = new StringBuilder();
        String solrUrl = getProperties().getSolrUrl();
        if (!solrUrl.endsWith("/")) {
            solrUrl += "/";
        }
        for (String core : cores) {
            shardText.append(COMMA).append(solrUrl).append(core);
            COMMA = ",";
        }
        if (log.isDebugEnabled()) {
            log.debug("SHARDS parameter: " + shardText.toString());
        }
        return shardText.toString();
    }

    /**
     * The title prefers highlighted metatag.title over the highlighted title, and the description
     * prefers highlighted metatag.description over highlighted content; a document with no
     * highlighting entry gets a null title and description.
     */
    private Search.Results<AbstractPageOrientedSearchProvider.Page> prepareResults(NutchProvider.Options options,
            QueryResponse queryResponse) {

        List<AbstractPageOrientedSearchProvider.Page> pages =
                new ArrayList<AbstractPageOrientedSearchProvider.Page>();
        SolrDocumentList
                results =
                queryResponse.getResults();

        Map<String, Map<String, List<String>>>
                highlighting =
                queryResponse.getHighlighting();

        // Get document results from the solr query
        for (SolrDocument result : results) {
            String id = (String)result
                    .getFieldValue(SOLR_DOCUMENT_UNIQUEKEY_FIELD);
            String url = (String)result.getFieldValue(SOLR_DOCUMENT_URL_FIELD);
            // date taken from the configured date sort field
            Date date = (Date)result.getFieldValue(options.getDateSortFieldId());


            List<String> htmlTitleList = null;
            List<String> metaTitleList = null;
            List<String> descriptionList = null;
            List<String> contentList = null;

            if (highlighting != null && highlighting.containsKey(id)) {
                Map<String, List<String>> highlightFields = highlighting.get(id);

                // check if html title (highlighted) is available
                htmlTitleList = highlightFields.get(SOLR_DOCUMENT_TITLE_FIELD);
                metaTitleList =
                        highlightFields.get(getMetaField("title"));
                descriptionList =
                        highlightFields.get(getMetaField("description"));
                contentList = highlightFields.get(SOLR_DOCUMENT_CONTENT_FIELD);


            }

            AbstractPageOrientedSearchProvider.Page
                    page =
                    new AbstractPageOrientedSearchProvider.Page();
            page.setUrl(url); // page url
            page.setTitle(metaTitleList != null ? metaTitleList :
                    htmlTitleList); // page title
            page.setDescription(descriptionList != null ? descriptionList :
                    contentList); // page description
            page.setDate(date); // page date

            pages.add(page);
        }

        // numFound counts all matches, not just this page; intValue narrows the long to an int.
        int hits = Long.valueOf(results.getNumFound()).intValue();
        Search.Results<AbstractPageOrientedSearchProvider.Page>
                pageResults =
                new Search.Results<AbstractPageOrientedSearchProvider.Page>();
        pageResults.setTotalResultsSize(hits);
        pageResults.setItems(pages);

        return pageResults;
    }

    /**
     * Handles one locale's batch, running all steps against that locale's configuration in a fixed
     * order; the GUID names the batch for generate, and an exception from any step reaches
     * process, which rolls the batch back.
     */
    public void reindex(java.util.List<String> pageUrls, Locale pageLocale) {

        //determine which nutch solr core configuration to use based on the locale
        NutchConfig nutchConfig = getProperties().getNutchConfig();
        NutchConfig.Configuration
                configuration =
                nutchConfig.getConfiguration(pageLocale);

        // Create a batch id
        String reindexid = null;
        try {
            reindexid = GUID.generateString();
        }
        catch (VgnException e) {
            throw nutchException(e);
        }

        // Create a seed file with the list of page urls
        String seedFile = createSeed(pageUrls, reindexid, configuration);

        // Run nutch command to inject the seed file & urls in it into crawldb
        inject(seedFile, configuration);

        // Run nutch command to generate the batch id in nutch segment
        generate(reindexid, configuration);

        // Run nutch command to fetch the segments for the above crawled id
        fetch(configuration);

        // Run nutch command to parse the segments for the above crawled id
        parse(configuration);

        // update db
        updateDb(configuration);

        // Run nutch command to invert links for the above crawled id
        invertLinks(configuration);
        // Run nutch command to index the above crawled id
        index(configuration);

        // Run nutch command to delete duplicates from the above for the crawled
        // id
        deleteDuplicates(configuration);

    }

    /**
     * The first enlist on a client creates the indexer and starts its polling thread.
     */
    public void enlist(String pageUrl, Locale locale,
            PageSearchable.ReindexCallback callback) {
        getNutchIndexer().getEnlistments().enlist(pageUrl, locale, callback);
    }

    /**
     * requests is the FIFO work queue; enlistmentMap holds each URL from enlist until onCompletion
     * removes it, so it also covers URLs drained into a running batch or rolled back.
     */
    public static class Enlistments {

        private static final
        ContextLogger
                log =
                LoggingManager.getContextLogger(Enlistments.class);

        private final Deque<Request> requests = new ConcurrentLinkedDeque<Request>();

        public Deque<Request> getRequests() {
            return requests;
        }

        private final ConcurrentHashMap<String, Request>
                enlistmentMap =
                new ConcurrentHashMap<String, Request>();

        private ConcurrentHashMap<String, Request> getEnlistmentMap() {
            return enlistmentMap;
        }


        /**
         * Set by onProcessStart and cleared by onBatchCompletion, rollbackBatch or
         * onProcessCompletion; while set, enlist ignores new locale and callback values for URLs
         * it already holds.
         */
        private boolean locked = false;

        public boolean isLocked() {
            return locked;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }


        /**
         * Each URL is queued at most once; a repeat enlist either updates the held request in
         * place, keeping its queue position, or is ignored when locked.
         */
        public void enlist(String pageUrl, Locale locale,
                PageSearchable.ReindexCallback callback) {
            Request request = new Request(pageUrl, locale, callback);

            String key = request.getPageUrl();

            if (!getEnlistmentMap().containsKey(key)) {
                getRequests().add(request);
                getEnlistmentMap().put(key, request);
            }
            else {
                if (log.isDebugEnabled()) {
                    log.debug("reindex request is already in the queue for : " +
                            pageUrl);
                }
                Request checkRequest = getEnlistmentMap().get(key);

                // The entry can be removed by onCompletion between containsKey and get, in which
                // case the request is queued afresh.
                if (checkRequest == null) {
                    getRequests().add(request);
                    getEnlistmentMap().put(key, request);
                }
                else if (!isLocked()) {
                    // The locale is read again when generateBatches groups requests, so a queued
                    // request moves to the new locale's batch.
                    checkRequest.setLocale(locale);
                    checkRequest.setCallback(callback);
                    if (log.isDebugEnabled()) {
                        log.debug("The enlistments is not locked, updating request in the queue.");
                    }
                }
                else {
                    if (log.isDebugEnabled()) {
                        log.debug("The enlistments is locked, so will not update this request.");
                    }
                }
            }
        }

        /**
         * Drains the deque as it stands; requests added after poll returns null wait for the next
         * cycle. For a queue a/en, b/fr, c/en the result is en=[a, c] and fr=[b], keeping queue
         * order within a locale.
         */
        public Map<Locale, List<Request>> generateBatches() {

            Map<Locale, List<Request>> batch = new HashMap<Locale, List<Request>>();

            Request request;
            while ((request = getRequests().poll()) != null) {
                if (!batch.containsKey(request.getLocale())) {
                    batch.put(request.getLocale(), new LinkedList<Request>());
                }
                batch.get(request.getLocale()).add(request);
            }
            return batch;
        }

        public void onProcessStart() {
            setLocked(true);
        }

        public void onProcessCompletion() {
            setLocked(false);
        }

        /**
         * Callbacks run and map entries are removed before the lock is cleared.
         */
        public void onBatchCompletion(List<Request> requests) {
            for (Request request : requests) {
                onCompletion(request);
            }
            setLocked(false);
        }

        /**
         * The map entry is removed only after the callback returns, so until then enlist treats
         * the URL as already held.
         */
        public void onCompletion(Request request) {
            if (request.getCallback() != null) {
                request.getCallback().onCompletion(request.getPageUrl());
            }
            getEnlistmentMap().remove(request.getPageUrl());
        }

        /**
         * Walking the list backwards with addFirst puts a, b, c back at the head in the order a,
         * b, c; their map entries stay, so the URLs are still held once.
         */
        public void rollbackBatch(List<Request> requests) {
            ListIterator<Request> li = requests.listIterator(requests.size());
            while (li.hasPrevious()) {
                getRequests().addFirst(li.previous());
            }
            setLocked(false);
        }

        /**
         * Counts held URLs from the map, including ones in a running batch, not just the deque
         * length.
         */
        public int getSize() {
            return getEnlistmentMap().size();
        }

        /**
         * locale and callback are changed by enlist through the protected setters while the
         * request is held.
         */
        public static class Request {

            private String pageUrl;

            private Locale locale;

            private PageSearchable.ReindexCallback callback;

            public String getPageUrl() {
                return pageUrl;
            }

            protected void setPageUrl(String pageUrl) {
                this.pageUrl = pageUrl;
            }

            public Locale getLocale() {
                return locale;
            }

            protected void setLocale(Locale locale) {
                this.locale = locale;
            }

            public PageSearchable.ReindexCallback getCallback() {
                return callback;
            }

            protected void setCallback(PageSearchable.ReindexCallback callback) {
                this.callback = callback;
            }

            public Request(String pageUrl, Locale locale,
                    PageSearchable.ReindexCallback callback) {
                setPageUrl(pageUrl);
                setLocale(locale);
                setCallback(callback);
            }
        }
    }

    /**
     * Inner class, so it reads the outer client's properties and calls its reindex.
     */
    public class NutchIndexer implements Runnable {

        private volatile State state = State.Stopped;

        public State getState() {
            return state;
        }

        public void setState(State state) {
            this.state = state;
        }

        /**
         * The initial value is always replaced in the constructor by the configured interval
         * converted to milliseconds.
         */
        private long pollingPeriod = 30 * 60;

        public long getPollingPeriod() {
            return pollingPeriod;
        }

        public void setPollingPeriod(long pollingPeriod) {
            this.pollingPeriod = pollingPeriod;
        }

        /**
         * Once this many URLs are held, the wait between cycles ends early.
         */
        private int queueThreshold = 25;

        public int getQueueThreshold() {
            return queueThreshold;
        }

        public void setQueueThreshold(int queueThreshold) {
            this.queueThreshold = queueThreshold;
        }

        public Enlistments enlistments = new Enlistments();

        public Enlistments getEnlistments() {
            return enlistments;
        }

        /**
         * The state is set to Running before the thread starts so run does not exit at once; a
         * daemon thread does not keep the JVM alive.
         */
        public NutchIndexer() {
            long
                    pollingPeriodInMs =
                    getProperties().getReindexPollingInterval() * 1000L;
            setPollingPeriod(pollingPeriodInMs);
            setQueueThreshold(getProperties().getReindexMaxQueueThreshold());
            setState(State.Running);

            Thread pollingThread = new Thread(this,
                    NutchIndexer.class.getName());
            pollingThread.setDaemon(true);
            pollingThread.start();
        }

        /**
         * A cycle runs at once, then the thread waits in 5-second steps until the polling period
         * passes or the held count reaches the threshold. With 1,800,000 ms and 25, it waits up to
         * 30 minutes, but wakes within 5 seconds of the 25th held URL.
         */
        @Override
        public void run() {
            log.info("NutchIndexer run");
            while (!getState().isStopped()) {
                try {
                    process();
                    long nextRunTime = new Date().getTime() + getPollingPeriod();
                    while ((new Date().getTime() < nextRunTime) &&
                            getEnlistments().getSize() < getQueueThreshold()) {
                        try {
                            // Interrupts are swallowed, so the wait continues until time or
                            // threshold ends it.
                            Thread.sleep(5 * 1000);
                        }
                        catch (InterruptedException ignore) {
                        }
                    }
                }
                catch (Throwable e) {
                    // Any error is logged so the thread survives; it skips the wait, so the next
                    // cycle starts at once.
                    log.error("Error in NutchIndexer thread", e);
                }
            }
        }

        /**
         * Locks the queue against duplicate updates for the cycle. A failing locale batch goes
         * back to the head of the queue and the cycle moves on to the remaining locale batches.
         * rollbackBatch also unlocks the queue.
         */
        protected void process() {
            if (log.isTraceEnabled()) {
                log.trace("Start processing the reindex queue");
            }

            getEnlistments().onProcessStart();

            Map<Locale, List<Enlistments.Request>>
                    batch =
                    getEnlistments().generateBatches();
            // Each locale's batch runs and fails on its own, so one failure does not stop the
            // other locales.
            for (Locale locale : batch.keySet()) {
                List<Enlistments.Request> localeRequests = batch.get(locale);
                try {
                    List<String> pageUrls = new ArrayList<String>(localeRequests.size());
                    for (Enlistments.Request request : localeRequests) {
                        pageUrls.add(request.getPageUrl());
                    }

                    reindex(pageUrls, locale);
                    getEnlistments().onBatchCompletion(localeRequests);
                }
                catch (Exception e) {
                    log.error("NutchIndexer process exception", e);
                    try {
                        // The failed batch goes back to the head of the queue and is retried in
                        // the next cycle.
                        getEnlistments().rollbackBatch(localeRequests);
                    }
                    catch (Exception re) {
                        log.error("NutchIndexer re-enlistment exception", re);
                    }
                }
            }
            // Clears the lock even when there were no batches or the last batch failed.
            getEnlistments().onProcessCompletion();

            if (log.isTraceEnabled()) {
                log.trace("End processing the reindex queue");
            }
        }
    }
}
