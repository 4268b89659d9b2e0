/*
 * Talks to a Solr server over HTTP to search, index, delete documents and check that cores and
 * endpoints respond. All settings come from the Properties handed to the constructor. Index and
 * query traffic can use their own protocol, host, port and context, each falling back to the
 * shared HOST, PORT and CONTEXT values. getSolrServer builds one HttpSolrServer per URI prefix
 * after the core passes an admin status check, and keeps it in a static map shared by every
 * instance. Most public operations call a private underscore method and, if it throws
 * VgnRuntimeException, call it once more. Failures in those private methods pass through
 * solrException, which empties the static server map so that the retry builds a fresh server.
 */
package com.garderen.search.solr;

import com.garderen.http.client.HttpClientMsg;
import com.garderen.http.client.VgnGetMethod;
import com.garderen.http.client.VgnPostMethod;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.search.AbstractSearchClient;
import com.garderen.search.SearchErrorCode;
import com.garderen.util.HttpClientHelper;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnRuntimeException;

import java.io.IOException;
import java.io.StringReader;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrRequest;
import org.apache.solr.client.solrj.SolrServer;
import org.apache.solr.client.solrj.impl.HttpSolrServer;
import org.apache.solr.client.solrj.impl.XMLResponseParser;
import org.apache.solr.client.solrj.request.SolrPing;
import org.apache.solr.client.solrj.request.UpdateRequest;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.client.solrj.response.SolrPingResponse;
import org.apache.solr.client.solrj.response.UpdateResponse;
import org.apache.solr.common.params.SolrParams;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Settings are read through getProperties on every getter call rather than copied into fields.
 */
public class SolrClient extends AbstractSearchClient {
   
    private static ContextLogger log = LoggingManager.getContextLogger(SolrClient.class);
    
    /**
     * Keys looked up in the constructor's Properties. HOST, PORT and CONTEXT have the defaults
     * below and also act as fallbacks for the INDEX_ and QUERY_ keys.
     */
    public static final String HOST = "HOST";
    
    public static final String HOST_DEFAULT = "localhost";
    
    public static final String PORT = "PORT";
    
    public static final String PORT_DEFAULT = "8983";
    
    public static final String CONTEXT = "CONTEXT";
    
    public static final String CONTEXT_DEFAULT = "/solr";
    
    /**
     * Index-side overrides. Any of these left unset falls back to the shared setting, as the
     * getIndex getters show.
     */
    public static final String INDEX_HOST = "INDEX_HOST";
    
    public static final String INDEX_PORT = "INDEX_PORT";
    
    public static final String INDEX_CONTEXT = "INDEX_CONTEXT";
    
    public static final String INDEX_PROTOCOL = "INDEX_PROTOCOL";
    
    /**
     * Query-side overrides, with the same fallback rule as the index keys, applied by the getQuery
     * getters.
     */
    public static final String QUERY_HOST = "QUERY_HOST";
    
    public static final String QUERY_PORT = "QUERY_PORT";
    
    public static final String QUERY_CONTEXT = "QUERY_CONTEXT";
    
    public static final String QUERY_PROTOCOL = "QUERY_PROTOCOL";

    /**
     * The value is an XML document from which getDefaultCore reads the default core name. It is
     * parsed again on every operation that uses the default core.
     */
    public static final String SOLR_CORE_CONFIGURATION = "SOLR_CORE_CONFIGURATION";

    /**
     * These four keys are read from the nested string that getHttpProperties parses, not from the
     * top-level properties.
     */
    public static final String MAX_HOST_CONNECTIONS = "MAX_HOST_CONNECTIONS";
    
    public static final String MAX_TOTAL_CONNECTIONS = "MAX_TOTAL_CONNECTIONS";
    
    public static final String CONNECTION_TIMEOUT = "CONNECTION_TIMEOUT";
    
    public static final String SOCKET_TIMEOUT = "SOCKET_TIMEOUT";

    /**
     * Pool sizes and timeout used when the HTTP settings omit a key. The timeout is in
     * milliseconds and serves as both the connect and the socket timeout.
     */
    private static final int DEFAULT_MAX_HOST_CONNECTIONS = 32;
    
    private static final int DEFAULT_MAX_TOTAL_CONNECTIONS = 32;
    
    private static final int DEFAULT_CONNECTION_TIMEOUT = 30000;
    
    public static final String DEFAULT_CORE = "default";

    /**
     * Selects which endpoint settings getUriPrefix uses. Because the URI prefix is the cache key,
     * index and query servers for the same core are cached separately whenever their prefixes
     * differ.
     */
    public enum RequestType {
        INDEX, QUERY;

        public boolean isIndex() {
            return this.equals(INDEX);
        }

        public boolean isQuery() {
            return this.equals(QUERY);
        }
    }
    
    public SolrClient(Properties properties) {
        super(properties);
    }
    
    /**
     * The default is returned only when the key is absent. A key present with any value, even an
     * empty one, returns that value.
     */
    public String getHost() {
        return getProperties().getProperty(SolrClient.HOST, HOST_DEFAULT);
    }

    public String getPort() {
        return getProperties().getProperty(SolrClient.PORT, PORT_DEFAULT);
    }

    public String getContext() {
        return getProperties().getProperty(SolrClient.CONTEXT, CONTEXT_DEFAULT);
    }

    public String getIndexHost() {
        // A null lookup means the key is unset, so the shared HOST value or its default is used.
        // The other seven index and query getters follow the same pattern, with the protocol
        // getters falling back to getProtocol.
        if ( getProperties().getProperty(SolrClient.INDEX_HOST) == null) {
            return this.getHost();
        } else {
            return getProperties().getProperty(SolrClient.INDEX_HOST);
        }
    }

    public String getIndexPort() {
        if ( getProperties().getProperty(SolrClient.INDEX_PORT) == null) {
            return this.getPort();
        } else {
            return getProperties().getProperty(SolrClient.INDEX_PORT);
        }
    }

    public String getIndexContext() {
        if ( getProperties().getProperty(SolrClient.INDEX_CONTEXT) == null) {
            return this.getContext();
        } else {
            return getProperties().getProperty(SolrClient.INDEX_CONTEXT);
        }
    }

    public String getIndexProtocol() {
        if ( getProperties().getProperty(SolrClient.INDEX_PROTOCOL) == null) {
            return this.getProtocol();
        } else {
            return getProperties().getProperty(SolrClient.INDEX_PROTOCOL);
        }
    }

    public String getQueryHost() {
        if ( getProperties().getProperty(SolrClient.QUERY_HOST) == null) {
            return this.getHost();
        } else {
            return getProperties().getProperty(SolrClient.QUERY_HOST);
        }
    }

    public String getQueryPort() {
        if ( getProperties().getProperty(SolrClient.QUERY_PORT) == null) {
            return this.getPort();
        } else {
            return getProperties().getProperty(SolrClient.QUERY_PORT);
        }
    }

    public String getQueryContext() {
        if ( getProperties().getProperty(SolrClient.QUERY_CONTEXT) == null) {
            return this.getContext();
        } else {
            return getProperties().getProperty(SolrClient.QUERY_CONTEXT);
        }
    }

    public String getQueryProtocol() {
        if ( getProperties().getProperty(SolrClient.QUERY_PROTOCOL) == null) {
            return this.getProtocol();
        } else {
            return getProperties().getProperty(SolrClient.QUERY_PROTOCOL);
        }
    }
    
    /**
     * Key under which the search node stores its HTTP client settings as a single string.
     */
    public static final String HTTP_PROPERTIES = "properties";
    
    public Properties getHttpProperties() {
        // Returns an empty Properties when the key is absent, so configureClient then keeps its
        // built-in defaults.
        Properties p = new Properties();
        try{
            Object properties = getProperties().get(HTTP_PROPERTIES);//get the properties which are configured in the search node.
            if(properties != null){
                // Only IOException is caught below, so a value under this key that is not a String
                // makes this cast throw to the caller.
                String propsStr = (String) properties;
                //A value of the form "{MAX_TOTAL_CONNECTIONS=32,CONNECTION_TIMEOUT=30000}"
                //is turned into one entry per line:
                //"MAX_TOTAL_CONNECTIONS=32
                //CONNECTION_TIMEOUT=30000"
                propsStr = StringUtil.replace(propsStr,"{","");
                propsStr = StringUtil.replace(propsStr,"}","");
                propsStr = StringUtil.replace(propsStr,",","\n");
                p.load(new StringReader(propsStr));//need to be of the format given above.
            }
            // A lone CONNECTION_TIMEOUT also sets the socket timeout. For example,
            // "{CONNECTION_TIMEOUT=5000}" gives configureClient 5000 ms for both timeouts. An
            // explicit SOCKET_TIMEOUT is never overwritten.
            if(!p.containsKey(SOCKET_TIMEOUT) && p.containsKey(CONNECTION_TIMEOUT)) {
                p.put(SOCKET_TIMEOUT,p.get(CONNECTION_TIMEOUT));
            }
        } catch(IOException e){
            log.debug("Error while reading the properties of search node."+e);
        }
        return p;
    }
    
    /**
     * Uses the core named in SOLR_CORE_CONFIGURATION. If that XML cannot be read, getDefaultCore
     * throws before any server lookup happens.
     */
    public SolrServer getSolrServer(RequestType type) {
        String defaultCoreName = this.getDefaultCore(this.getProperties().getProperty(SolrClient.SOLR_CORE_CONFIGURATION));
        return getSolrServer(defaultCoreName, type);
    }

    public SolrServer getSolrServer(String coreName, RequestType type) {
        // The cache key is the full URI prefix, so the same core reached through different hosts
        // or contexts gets separate servers.
        String key = getUriPrefix(coreName, type);
        SolrServer server = getSolrCache().get(key);
        // On a cache miss the core is first checked over HTTP. isSolrCoreConfigured either returns
        // true or throws, so a failing check propagates its VgnRuntimeException rather than
        // reaching the null check below.
        if (server == null && this.isSolrCoreConfigured(coreName, type)) {
            server = createNewSolrServer(coreName, type);
            getSolrCache().put(key, server);            
        }
        if (server == null) {
            MsgObject msg = SolrMsg.getMsgObject("11", coreName, type.name());
            throw new VgnRuntimeException(SearchErrorCode.SEARCH, msg);
        }
        return server;
    }
    
    /**
     * Reads the HTTP settings afresh for each new server, so edits to them take effect only for
     * servers built after the cache is cleared. Any failure, including a bad setting, is wrapped
     * with message 8.
     */
    private SolrServer createNewSolrServer(String coreName, RequestType type) {
        try {
            Properties solrServerParams = this.getHttpProperties();
            HttpClient client = configureClient(solrServerParams);
            HttpSolrServer server = new HttpSolrServer(getUriPrefix(coreName, type), client);
            configureServer(server, solrServerParams);
            return server;
        } catch (Exception ex) {
            MsgObject msg = SolrMsg.getMsgObject("8", coreName);
            throw new VgnRuntimeException(SearchErrorCode.SEARCH, msg, ex);
        }
    }
    
    /**
     * Starts from the defaults, then lets each recognised key override one setting. Keys it does
     * not recognise are ignored. RequestConfig is immutable, so each timeout change copies the
     * current config, rebuilds it and sets it on the builder again. That way the connect and
     * socket timeouts both survive whatever order the keys come in. For example,
     * "{MAX_TOTAL_CONNECTIONS=64}" leaves 32 connections per route and 64 in total.
     */
    private HttpClient configureClient(Properties solrServerParams) {
        RequestConfig defaultRequestConfig = RequestConfig.custom()
                .setConnectTimeout(  DEFAULT_CONNECTION_TIMEOUT )
                .setSocketTimeout   (  DEFAULT_CONNECTION_TIMEOUT )
                .setStaleConnectionCheckEnabled  (  true )
                .build() ;

        HttpClientBuilder clientBuilder = HttpClients.custom()
                .setDefaultRequestConfig(defaultRequestConfig)
                .setMaxConnPerRoute (  DEFAULT_MAX_HOST_CONNECTIONS)
                .setMaxConnTotal    (  DEFAULT_MAX_TOTAL_CONNECTIONS);

        try {
            if (solrServerParams != null && solrServerParams.size() > 0) {
                Set keySet = solrServerParams.keySet();
                for (Iterator it = keySet.iterator(); it.hasNext();) {
                    String paramName = (String) it.next();
                    if (paramName.equals(MAX_HOST_CONNECTIONS)) {
                        String maxConnPerHost = solrServerParams.get(paramName).toString();
                        // A value that is not an integer makes new Integer throw
                        // NumberFormatException. The catch below logs it at error level and
                        // rethrows it wrapped in VgnRuntimeException.
                        clientBuilder.setMaxConnPerRoute(new Integer(maxConnPerHost));
                        continue;
                    } else if (paramName.equals(MAX_TOTAL_CONNECTIONS)) {
                        String maxConns = solrServerParams.get(paramName).toString();
                        clientBuilder.setMaxConnTotal(new Integer(maxConns));
                        continue;
                    } else if (paramName.equals(CONNECTION_TIMEOUT)) {
                        String connTimeout = solrServerParams.get(paramName).toString();
                        defaultRequestConfig = RequestConfig.copy(defaultRequestConfig)
                                .setConnectTimeout(new Integer(connTimeout))
                                .build() ;
                        clientBuilder.setDefaultRequestConfig(defaultRequestConfig);
                        continue;
                    } else if (paramName.equals(SOCKET_TIMEOUT)) {
                        String sockTimeout = solrServerParams.get(paramName).toString();
                        defaultRequestConfig = RequestConfig.copy(defaultRequestConfig)
                                .setSocketTimeout(new Integer(sockTimeout))
                                .build() ;
                        clientBuilder.setDefaultRequestConfig(defaultRequestConfig);
                        continue;
                    }
                }
            }
        } catch (Exception e) {
            log.error("Error in Solr Server HTTP connection parameter.", e);
            throw new VgnRuntimeException(e);
        }
        return clientBuilder.build();
    }
    
    private void configureServer(HttpSolrServer server, Properties solrServerParams) {
        // Solr responses on this server are parsed as XML instead of the client library's default
        // format.
        server.setParser(new XMLResponseParser());
    }
    
    public String getUriPrefix(String coreName) {
        String uriPrefix = null;
        String context = getContext();
        if(context.startsWith("/")) {
            context = context.substring(1);
        }
        if(context.endsWith("/")) {
            context = context.substring(0, context.length()-1);
        }
        if (coreName != null) {
            uriPrefix = getProtocol() + "://" + getHost() + ":" + getPort() + "/" + context + "/" + coreName;
        } else {
            uriPrefix = getProtocol() + "://" + getHost() + ":" + getPort() + "/" + context;
        }
        return uriPrefix;
    }
    
    /**
     * A null type uses the shared settings. INDEX uses the index getters, and every other type
     * falls into the query branch. Slash trimming and the null-core rule are the same as in the
     * single-argument form.
     */
    public String getUriPrefix(String coreName, RequestType type) {
        if (type == null) {
            return getUriPrefix(coreName);
        }
        String uriPrefix = null;
        if (type.isIndex()) {
            String context = getIndexContext();
            if (context.startsWith("/")) {
                context = context.substring(1);
            }
            if (context.endsWith("/")) {
                context = context.substring(0, context.length() - 1);
            }
            if (coreName != null) {
                uriPrefix = getIndexProtocol() + "://" + getIndexHost() + ":" + getIndexPort() + "/" + context + "/" + coreName;
            } else {
                uriPrefix = getIndexProtocol() + "://" + getIndexHost() + ":" + getIndexPort() + "/" + context;
            }
        } else {
            String context = getQueryContext();
            if (context.startsWith("/")) {
                context = context.substring(1);
            }
            if (context.endsWith("/")) {
                context = context.substring(0, context.length() - 1);
            }
            if (coreName != null) {
                uriPrefix = getQueryProtocol() + "://" + getQueryHost() + ":" + getQueryPort() + "/" + context + "/" + coreName;
            } else {
                uriPrefix = getQueryProtocol() + "://" + getQueryHost() + ":" + getQueryPort() + "/" + context;
            }
        }
        return uriPrefix;
    }
    
    public void purgeIndex() {
        // A first failure is logged at debug level and retried once. Because solrException has
        // already emptied the server cache, the retry builds a new server and checks the core
        // again. A second failure is logged at error level and rethrown.
        try {
            _purgeIndex();
        } catch (VgnRuntimeException retry) {
            log.debug("Retrying: purgeIndex");
            try {
                _purgeIndex();
            } catch (VgnRuntimeException error) {
                throw solrError(error);
            }
        } 
    }
    
    private void _purgeIndex() {
        try{
            // Exceptions from reading the default core also pass through solrException, which
            // rethrows a VgnRuntimeException unchanged and so keeps its code and message.
            String defaultCoreName = this.getDefaultCore(this.getProperties().getProperty(SolrClient.SOLR_CORE_CONFIGURATION));
            _purgeIndex(defaultCoreName);
        }catch(Exception e){
            throw solrException(e);
        }
    }
    
    private void _purgeIndex(String coreName) {
        SolrServer solrServer = getSolrServer(coreName, RequestType.INDEX);
        try {
            // The query *:* matches every document. The commit makes the deletion visible to
            // searches; without it the documents would stay searchable until some later commit.
            solrServer.deleteByQuery("*:*");
            solrServer.commit();
        } catch (Exception e) {
            MsgObject msg = SolrMsg.getMsgObject("7", coreName);
            throw solrException(SearchErrorCode.SEARCH, msg, e);
        }
    }
    
    /**
     * Same single-retry pattern as the no-argument purgeIndex, but against the named core.
     */
    public void purgeIndex(String coreName) {
        try {
            _purgeIndex(coreName);
        } catch (VgnRuntimeException retry) {
            log.debug("Retrying: purgeIndex(String)");
            try {
                _purgeIndex(coreName);
            } catch (VgnRuntimeException error) {
                throw solrError(error);
            }
        }
    }
    
    /**
     * Retries once on VgnRuntimeException. A null result is possible only if the query call itself
     * returned null.
     */
    public QueryResponse search(SolrParams params, String coreName) {
        QueryResponse res = null;
        try {
            res = _search(params, coreName);
        } catch (VgnRuntimeException retry) {
            log.debug("Retrying: search");
            try {
                res = _search(params, coreName);
            } catch (VgnRuntimeException error) {
                throw solrError(error);
            }
            
        }
        return res;
    }
    
    private QueryResponse _search(SolrParams params, String coreName) {
        QueryResponse res = null;
        try {
            // POST carries the parameters in the request body rather than the URL. Any failure is
            // wrapped with message 6 and clears the server cache.
            res = getSolrServer(coreName, RequestType.QUERY).query(params, SolrRequest.METHOD.POST);
        } catch (Exception e) {
            MsgObject msg = SolrMsg.getMsgObject("6");
            throw solrException(SearchErrorCode.SEARCH, msg, e);
        }
        return res;
    }
    
    /**
     * Unlike the public operations, this reports failure as false instead of throwing. The second
     * attempt catches every exception and logs it only at debug level.
     */
    private boolean ping(String coreName, RequestType type) {
        try {
            return _ping(coreName, type);
        } catch (VgnRuntimeException retry) {
            try {
                return _ping(coreName, type);
            } catch (Exception e) {
            	log.debug("ping exception", e);
                return false;
            }
        }
    }
    
    private boolean _ping(String coreName, RequestType type) {
        try {
            SolrPing ping = new SolrPing();
            SolrServer server = getSolrServer(coreName, type);
            SolrPingResponse pingResp = ping.process(server);
            // In a Solr response header, status 0 means success. A null response or any other
            // status gives false without a retry, because no exception is thrown.
            return (pingResp != null && pingResp.getStatus() == 0) ? true : false;
        } catch (Exception e) {
            throw solrException(e);
        }
    }
    
    public boolean isIndexReady() {
        // getDefaultCore runs outside ping's catch, so a missing or unreadable
        // SOLR_CORE_CONFIGURATION throws here instead of returning false.
        String defaultCoreName = this.getDefaultCore(this.getProperties().getProperty(SolrClient.SOLR_CORE_CONFIGURATION));
        return ping( defaultCoreName, RequestType.INDEX);
    }

    public boolean isQueryReady() {
        // Same as isIndexReady but pings the query endpoint, with the same exposure to a bad core
        // configuration.
        String defaultCoreName = this.getDefaultCore(this.getProperties().getProperty(SolrClient.SOLR_CORE_CONFIGURATION));
        return ping(defaultCoreName, RequestType.QUERY);
    }
    
    // Core status URIs that have already been validated
    private static final Set<String> configured = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public boolean isSolrCoreConfigured(String coreName, RequestType type) {
        try {
            String uri = getUriPrefix(null, type) + "/admin/cores?wt=xml&action=STATUS&core=" + coreName;
            if(configured.contains(uri)) {
                return true;
            }
            VgnPostMethod method = new VgnPostMethod(uri);
            method.execute().validate("//lst/str[@name]", coreName);
            configured.add(uri);
        } catch (Exception e) {
            MsgObject msg = SolrMsg.getMsgObject("5", coreName);
            throw new VgnRuntimeException(SearchErrorCode.SEARCH, msg, e);
        }
        return true;
    }

    /**
     * Drops every cached server for all instances, because the cache is static. The next
     * getSolrServer call rebuilds servers on demand.
     */
    public void _reset() {
        // The configured set is left intact, so a core already validated is not checked again when
        // its server is rebuilt.
        getSolrCache().clear();
    }

    public VgnRuntimeException exception(MsgObject msg) {
        // Builds the exception with the UNKNOWN code but does not throw it.
        return new VgnRuntimeException(SearchErrorCode.UNKNOWN, msg);
    }
    
    /**
     * Static, so every SolrClient instance shares it. Two instances whose URI prefix is the same
     * share one server, even if their HTTP settings differ.
     */
    private static final Map<String, SolrServer> solrCache = new ConcurrentHashMap<String, SolrServer>();

    private static Map<String, SolrServer> getSolrCache() {
        return solrCache;
    }
    
    /**
     * Expects exactly one cores element below the document root, holding a default element whose
     * name attribute is the core. For example, "<solr><cores><default
     * name=\"products\"/></cores></solr>" yields "products". With no cores element, or more than
     * one, the result is null. A null input, a missing default element or malformed XML throws
     * VgnRuntimeException with message 5.
     */
    public String getDefaultCore(String coreXML) {
        String defCoreName = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            // With this feature set, parsing fails on any document that declares a DOCTYPE.
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource in = new InputSource(new StringReader(coreXML));
            Document doc = db.parse(in);
            Element docEle = doc.getDocumentElement();
            NodeList coresElementNodeList = docEle.getElementsByTagName("cores");
            if (coresElementNodeList != null && coresElementNodeList.getLength() == 1) {
                Element coresElement = (Element) coresElementNodeList.item(0);
                Element defaultCoreElement = (Element) coresElement.getElementsByTagName("default").item(0);
                defCoreName = defaultCoreElement.getAttribute("name");
            }
        }catch (Exception e) {
            MsgObject msg = SolrMsg.getMsgObject("5", defCoreName);
            throw new VgnRuntimeException(SearchErrorCode.SEARCH, msg, e);
        }
        return defCoreName;
    }
    
    /**
     * Both endpoints must answer. The && stops after a failed index check, so the query endpoint
     * is not contacted in that case.
     */
    public boolean isAdminReady() {
        try {    
            return adminPing(RequestType.INDEX) && adminPing(RequestType.QUERY);
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * Sends a HEAD request to the base URL with no core and reports true only for status 200.
     * Errors are logged at error level and give false instead of an exception. The client comes
     * from HttpClientHelper, so the pool and timeout settings from getHttpProperties do not apply
     * to this request.
     */
    public boolean adminPing(RequestType type){
        boolean ping = false;
        if (getUriPrefix(null) != null) {
            String uri = getUriPrefix(null, type);
            CloseableHttpResponse httpResponse = null;
            try {
                if(log.isDebugEnabled()) {
                    log.debug("ping: "+uri);
                }
                HttpHead headMethod = new HttpHead(uri);
                httpResponse = this.getHttpClient().execute( headMethod );
                StatusLine status = httpResponse.getStatusLine();
                int code = status.getStatusCode();
                if(code == HttpStatus.SC_OK){
                    ping = true;
                    if(log.isDebugEnabled()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("ping successful with response status code: ").append(code);
                        sb.append(" response status msg: ").append(status.getReasonPhrase());
                        log.debug(sb.toString());
                    }
                }else{
                    if(log.isDebugEnabled()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("ping not successful with response status code: ").append(code);
                        sb.append(" response status msg: ").append(status.getReasonPhrase());
                        log.debug(sb.toString());
                    }
                }
                // Reading the entity to its end lets the connection go back to the pool. The
                // finally block closes the response even when an exception occurred.
                EntityUtils.consumeQuietly(httpResponse.getEntity());
            } catch (Exception e) {
                MsgObject msg = HttpClientMsg.getMsgObject("7", uri);
                log.error(msg, e);
            } finally {
                if (httpResponse != null) {
                    try {
                        httpResponse.close() ;
                    } catch (Exception ignore) {}
                }
            }
        }
        return ping;
    }

    /**
     * Shared client used only for the HEAD checks, separate from the clients built into each
     * HttpSolrServer.
     */
    private CloseableHttpClient getHttpClient() {
        return HttpClientHelper.getHttpClient();
    }

    /**
     * Same single-retry pattern as purgeIndex.
     */
    public UpdateResponse deleteByQuery(String coreName, String query) {
        UpdateResponse res = null;
        try {
            res = _deleteByQuery(coreName, query);
        } catch (VgnRuntimeException retry) {
            log.debug("Retrying: deleteByQuery");
            try {
                res = _deleteByQuery(coreName, query);
            } catch (VgnRuntimeException error) {
                throw solrError(error);
            }
        }
        return res;
    }

    private UpdateResponse _deleteByQuery(String coreName, String query) {
        UpdateResponse res = null;
        try {
            SolrServer solrServer = getSolrServer(coreName, RequestType.INDEX);
            // No commit is sent here, unlike in _purgeIndex, so the deletion becomes visible only
            // after a later commit.
            res = solrServer.deleteByQuery(query);
        } catch (Exception e) {
            throw solrException(e);
        }
        return res;
    }

    /**
     * Same single-retry pattern. As with deleteByQuery, no commit is sent.
     */
    public UpdateResponse deleteById(String coreName, String id) {
        UpdateResponse res = null;
        try {
            res = _deleteById(coreName, id);
        } catch (VgnRuntimeException retry) {
            log.debug("Retrying: deleteById");
            try {
                res = _deleteById(coreName, id);
            } catch (VgnRuntimeException error) {
                throw solrError(error);
            }
        }
        return res;
    }
    
    private UpdateResponse _deleteById(String coreName, String id) {
        UpdateResponse res = null;
        try {
            SolrServer solrServer = getSolrServer(coreName, RequestType.INDEX);
            res = solrServer.deleteById(id);
        } catch (Exception e) {
            throw solrException(e);
        }
        return res;
    }

    /**
     * Sends a caller-built update to the core's index endpoint. Whether a commit follows depends
     * only on what the request itself carries.
     */
    public UpdateResponse processUpdateRequest(String coreName, UpdateRequest request) {
        UpdateResponse res = null;
        try {
            res = _processUpdateRequest(coreName, request);
        } catch (VgnRuntimeException retry) {
            log.debug("Retrying: processUpdateRequest");
            try {
                res = _processUpdateRequest(coreName, request);
            } catch (VgnRuntimeException error) {
                throw solrError(error);
            }
        }
        return res;
    }

    private UpdateResponse _processUpdateRequest(String coreName, UpdateRequest request) {
        UpdateResponse res = null;
        try {
            SolrServer solrServer = getSolrServer(coreName, RequestType.INDEX);
            res = request.process(solrServer);
        } catch (Exception e) {
            throw solrException(e);
        }
        return res;
    }

    /**
     * A SolrQuery is a SolrParams, so this shares _search with search. Unlike the other
     * operations, the first attempt catches any Exception before retrying.
     */
    public QueryResponse query(String coreName, SolrQuery query) {
        QueryResponse res = null;
        try {
            res = _search(query, coreName);
        } catch (Exception retry) {
            log.debug("Retrying: query");
            try {
                res = _search(query, coreName);
            } catch (VgnRuntimeException error) {
                throw solrError(error);
            }
        }
        return res;
    }

    /**
     * Used where no message applies. The resulting wrapped exception has the UNKNOWN code and a
     * null message.
     */
    private VgnRuntimeException solrException(Exception e) {
        return solrException(null, null, e);
    }

    /**
     * Logs at debug level, empties the server cache, then throws. A VgnRuntimeException is
     * rethrown unchanged; any other exception is wrapped with the given code, or UNKNOWN when that
     * is null. The method never returns normally; the return type only lets callers write throw
     * before the call.
     */
    private VgnRuntimeException solrException(SearchErrorCode errorCode, MsgObject msgObject, Exception e) {
        if (log.isDebugEnabled()) {
            log.debug(msgObject == null ? "" : msgObject.localize(), e);
        }
        this._reset();
        if (e instanceof VgnRuntimeException) {
            throw (VgnRuntimeException) e;
        }
        throw new VgnRuntimeException(errorCode == null ? SearchErrorCode.UNKNOWN : errorCode, msgObject, e);
    }

    /**
     * Called after the second attempt fails, so each operation that gives up logs its failure once
     * at error level.
     */
    private VgnRuntimeException solrError(VgnRuntimeException e) {
        log.error(e.getMessage(), e);
        throw e;
    }
    
    /**
     * The core check comes first and throws if the core is missing. The index endpoint is then
     * checked for a schema field and the query endpoint for a request handler. Each check either
     * returns true or throws VgnRuntimeException.
     */
    public boolean isValidSuggestCore(String coreName, RequestType type) {
        
        if(isSolrCoreConfigured(coreName, type)){
            if (type.isIndex()) {
                return isValidIndexSuggestCore(coreName, type);
            } else if (type.isQuery()) {
                return isValidQuerySuggestCore(coreName, type);
            }
        }
        
        
       return true;
    }

    private boolean isValidIndexSuggestCore(String coreName, RequestType type) {
        final String LABEL_TEXTSUGGEST_FIELD = "vcmSys-label-textsuggest";
        String uri = getUriPrefix(coreName, type) + "/schema/fields/"  + LABEL_TEXTSUGGEST_FIELD + "?wt=xml";
        
        try {
            if(log.isDebugEnabled()) {
                log.debug("Checking for the field: " + LABEL_TEXTSUGGEST_FIELD);
            }
            VgnGetMethod method = new VgnGetMethod(uri);
            method.execute().validate("//lst/str[@name]", LABEL_TEXTSUGGEST_FIELD);
        } catch (Exception e) {
           MsgObject msg = SolrMsg.getMsgObject("9", coreName);
           throw new VgnRuntimeException(SearchErrorCode.SEARCH, msg, e);
        }

        return true;
    }

    private boolean isValidQuerySuggestCore(String coreName, RequestType type) {
        
        final String LABEL_SUGGEST_REQ_HANDLER = "/label_suggest";
        String uri = getUriPrefix(coreName, type) +  LABEL_SUGGEST_REQ_HANDLER + "?wt=xml";
        CloseableHttpResponse httpResponse = null;
        try {
            if(log.isDebugEnabled()) {
                log.debug("Checking for the request handler: " + LABEL_SUGGEST_REQ_HANDLER);
            }
            HttpHead headMethod = new HttpHead(uri);
            httpResponse = this.getHttpClient().execute( headMethod );
            StatusLine statusLine = httpResponse.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            
            if(log.isDebugEnabled()) {
                StringBuilder sb = new StringBuilder();
                sb.append("response status code: ").append(statusCode);
                sb.append(" response status msg: ").append(statusLine.getReasonPhrase());
                log.debug(sb.toString());
            }
            
            // A non-200 status throws inside the try. The catch below then wraps that exception
            // again with the same message 10, so callers see it as the cause.
            if(statusCode!= HttpStatus.SC_OK){
                MsgObject msg = SolrMsg.getMsgObject("10", coreName, LABEL_SUGGEST_REQ_HANDLER);
                throw new VgnRuntimeException(SearchErrorCode.SEARCH, msg);
            }
        } catch (Exception e) {
            MsgObject msg = SolrMsg.getMsgObject("10", coreName, LABEL_SUGGEST_REQ_HANDLER);
            throw new VgnRuntimeException(SearchErrorCode.SEARCH, msg, e);
        } finally {
            // The response is closed even when the status check throws.
            if (httpResponse != null) {
                try {
                    httpResponse.close();
                } catch (Exception e) {
                   //ignore
                }
            }
        }
        return true;
    }
    
}
