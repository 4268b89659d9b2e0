/*
 * Drives a remote Nutch server over its REST API to crawl a list of page URLs and index them into
 * Solr. Each crawl step (inject, generate, fetch, parse, updatedb, invertlinks, index, dedup)
 * first reconciles the server-side configuration named by the crawl id with the XML configuration
 * through prepareConfiguration. It then posts a job request and polls the job's state until it
 * reports FINISHED or FAILED, or the polling time runs out. All HTTP traffic goes through one
 * lazily built root WebResource: a plain Jersey client for http, or a Jersey client backed by
 * Apache HttpClient for https. Most remote operations wrap an underscore-prefixed twin that is
 * retried once after reset() clears the cached resource, and failures surface as
 * VgnRuntimeException through nutchException.
 */
package com.garderen.as.server.pluggable.service.pagesearch.nutch;

import com.google.json.JsonSanitizer;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.sun.jersey.client.apache.ApacheHttpClient;
import com.sun.jersey.client.apache.ApacheHttpClientHandler;
import com.sun.jersey.client.apache.config.DefaultApacheHttpClientConfig;
import com.sun.jersey.client.urlconnection.HTTPSProperties;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.pluggable.service.SSLContextFactoryUtil;
import com.garderen.as.server.pluggable.service.ServiceMsg;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.commons.io.IOUtils;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.type.TypeReference;

/**
 * Per-instance state is the cached root resource and the properties; the JSON mapper is static and
 * shared by all instances.
 */
public class AbstractNutchClientBase {
	private final static ContextLogger log = LoggingManager.getContextLogger(AbstractNutchClientBase.class);
	
	// constants for REST end points
	final String jobURI = "/job"; 
	/**
	 * Paths are resolved against getNutchUrl(). configURI is extended to "/{confId}" for loads and
	 * "/{confId}/{property}" for updates, and jobURI to "/{jobId}" for state queries.
	 */
	final String createJobURI = "/job/create";
	final String createSeedURI = "/seed/create";
	final String adminURI = "/admin";
	final String configURI = "/config";
	final String createConfigURI = "/config/create";
	
	// constants for Nutch property names
	static final String PROP_SOLR_SERVER_URL = "solr.server.url";
	/**
	 * Keys looked up in the server-side config map: the default interval feeds the seed metadata,
	 * and the maximum interval feeds the generate job's adddays argument.
	 */
	static final String PROP_DB_FETCH_INTERVAL_DEFAULT = "db.fetch.interval.default";
	static final String PROP_DB_FETCH_INTERVAL_MAX = "db.fetch.interval.max";
	
	// constants for page metadata
	static final String URL_METADATA_REINDEX_IDENTIFIER = "reindexid";
	/**
	 * Appended by _createSeed to every seed URL as tab-separated name=value pairs; the reindexid
	 * entry is what the generate expression later filters on.
	 */
	static final String URL_METADATA_FETCH_INTERVAL_FIXED = "nutch.fetchInterval.fixed";
	
	// default values
	static final String FETCH_INTERVAL_DEFAULT = "2592000";
	
	/**
	 * Fallback day count used by _generate when db.fetch.interval.max is absent or is not a whole
	 * number.
	 */
	private final long ADDDAYS_DEFAULT = 90;

	/**
	 * Read by getRootWebResource with double-checked locking and nulled by reset(); volatile so a
	 * thread that sees a non-null value also sees a fully built resource.
	 */
	private volatile com.sun.jersey.api.client.WebResource rootWebResource;

	
	/**
	 * Connection settings (URL, max connections) are read only when the root resource is built, so
	 * a later setProperties changes them only after reset(); polling settings are read on every
	 * use.
	 */
	private NutchProperties nutchProperties;
	
	/**
	 * Created on first use by the synchronized getObjectMapper and then shared for all
	 * serialization and parsing.
	 */
	private static ObjectMapper objectMapper;
		
	public AbstractNutchClientBase(NutchProperties properties)  {		
		// The root resource is built eagerly here, so an unusable Nutch URL fails at construction
		// rather than at the first request.
		init(properties);
	}
	
	private void init(NutchProperties properties) {
        if ( log.isTraceEnabled() )
        	log.trace("Entered NutchClient#init() method");
		
		// Must precede getRootWebResource, because building the resource reads the URL and
		// connection limit from these properties.
		setProperties(properties);
		this.rootWebResource = getRootWebResource();
        if ( log.isTraceEnabled() )
        	log.trace("Exited NutchClient#init() method");	
	}
	
	/**
	 * Picks the client by URL scheme. Each call creates a brand-new Client with its own pool, so
	 * every reset() followed by a request yields a fresh connection setup.
	 */
	private WebResource buildRootWebResource() {
		String baseUrl = getProperties().getNutchUrl();
		if (isSSLProtocol()) {
			com.sun.jersey.api.client.Client client = getSSLClient();
			return client.resource(baseUrl);
		} else {
			com.sun.jersey.api.client.Client client = getClient();
			return client.resource(baseUrl);
		}
		
	}

	

	/**
	 * Local copy of one server-side Nutch configuration: its id plus its name/value params.
	 * Jackson serializes it through its getters as the JSON body of /config/create.
	 */
	class NutchConfiguration {
		private String configId;

		private Map<String, String> params = new HashMap<String, String>();

		public String getConfigId() {
			return configId;
		}

		public void setConfigId(String configId) {
			this.configId = configId;
		}

		public Map<String, String> getParams() {
			return params;
		}

		public void setParams(Map<String, String> params) {
			// A null argument leaves the current params untouched. Otherwise the contents are
			// replaced in place, so a map previously obtained from getParams() keeps reflecting
			// this object.
			if ( params != null) {
				this.params.clear();
				this.params.putAll(params);
			}
		}
	}

	public NutchProperties getProperties() {
		return nutchProperties;
	}

	public void setProperties(NutchProperties properties) {
		this.nutchProperties = properties;
	}

	/**
	 * Sends HEAD to /admin and returns true only for status 200. Any exception is logged and
	 * reported as false rather than thrown, and the response is always closed in the finally
	 * block.
	 */
	public boolean testConnection() {
		ClientResponse clientResponse = null;
		// create resource for /admin Nutch REST end point
		try {
			WebResource adminResource = getRootWebResource().path(adminURI);
			clientResponse = adminResource.head();
			if ( log.isDebugEnabled() ) {
				Response.StatusType statusType = clientResponse.getStatusInfo();
				log.debug("Response status code: " + statusType.getStatusCode()
						          + " phrase: " + statusType.getReasonPhrase());
			}
			if(clientResponse.getStatus() == ClientResponse.Status.OK.getStatusCode() ) {
				return true;
			} else {
				return false;
			}
		} catch (Exception ex) {
			log.error("Error in testConnection", ex);
			return false;
		} finally {
			if ( clientResponse != null) {
				try { clientResponse.close();	} catch (Exception ignore) { /**/ }
			}
		}

	}
		
	private com.sun.jersey.api.client.Client getClient() {
		ClientConfig clientConfig = new DefaultClientConfig();
		// The Jersey async thread pool is sized to the same maximum connection count used for the
		// https connection manager. The POJO mapping feature lets Jersey map JSON bodies to beans.
		clientConfig.getProperties().put(
				"com.sun.jersey.client.property.threadpoolSize",
				new Integer(getProperties().getMaxConnections()));
		// enable POJO feature
		clientConfig.getFeatures().put("com.sun.jersey.api.json.POJOMappingFeature",
				Boolean.TRUE);
		com.sun.jersey.api.client.Client client = com.sun.jersey.api.client.Client.create(clientConfig);
		return client;		
	}
	
	private boolean isSSLProtocol() {
		return getProperties().getNutchUrl().toLowerCase().startsWith("https");
	}
	
	private com.sun.jersey.api.client.Client getSSLClient() {
		// Jersey client backed by a pooled Apache HttpClient whose SSL setup comes from
		// getSSLClientConfig().
		com.sun.jersey.api.client.Client client = new ApacheHttpClient(
				new ApacheHttpClientHandler(getHttpClient(), getSSLClientConfig()));
		return client;
	}
	
	private ClientConfig getSSLClientConfig() {
		ClientConfig clientConfig = new DefaultApacheHttpClientConfig();
		// The SSLContext is obtained from SSLContextFactoryUtil and handed to Jersey through the
		// HTTPS properties entry of the client config.
		HTTPSProperties httpsProperties = new HTTPSProperties(null,
				SSLContextFactoryUtil.getSSLContext());
		clientConfig.getProperties().put(
				HTTPSProperties.PROPERTY_HTTPS_PROPERTIES, httpsProperties);
		return clientConfig;
	}
	
	/**
	 * The total and per-host connection limits come from getMaxConnections(), the same value used
	 * for the Jersey thread pool in getClient().
	 */
	private HttpClient getHttpClient() {
		MultiThreadedHttpConnectionManager connectionManager = new MultiThreadedHttpConnectionManager();
		HttpConnectionManagerParams params = connectionManager.getParams();
		params.setMaxTotalConnections( new Integer(getProperties().getMaxConnections()));
		params.setDefaultMaxConnectionsPerHost( new Integer(getProperties().getMaxConnections()));
		return new HttpClient(connectionManager);
	}
	
	/**
	 * Returns rather than throws, so callers write "throw nutchException(e)". An exception that is
	 * already a VgnRuntimeException is passed back unchanged, so an inner throw caught again by an
	 * outer catch (Exception e) block is not wrapped twice.
	 */
	protected VgnRuntimeException nutchException(Exception e) {		
		if ( log.isDebugEnabled() ) {	
			log.debug(e.getMessage(), e);
		}		
		if (  e instanceof VgnRuntimeException ) {
			return (VgnRuntimeException)e;
		} else {
			return new VgnRuntimeException(e);
		}
	}
	
	/**
	 * Logs at error level and hands back the same exception for the caller to throw.
	 */
	protected VgnRuntimeException nutchError(VgnRuntimeException e) {		
		log.error(e.getMessage(), e);		
		return e;
	}

	/**
	 * Double-checked lazy build. The lock is the class object, so builds are serialized across all
	 * instances, and the second null check stops two threads that both saw null from building
	 * twice.
	 */
	public com.sun.jersey.api.client.WebResource getRootWebResource() {
		com.sun.jersey.api.client.WebResource current = rootWebResource;
		if ( current == null ) {
			synchronized ( AbstractNutchClientBase.class ) {
				current = rootWebResource;
				if ( current == null ) {
					com.sun.jersey.api.client.WebResource newRootWebResource = buildRootWebResource();
					rootWebResource = newRootWebResource;
					current = newRootWebResource;
				}
			}
		}
		return current;
	}

	/*
	 * Set/update Nutch configuration params from the passed argument
	 */
	protected NutchConfiguration prepareConfiguration(NutchConfig.Configuration xmlConfiguration) {
		// Looks up the server config whose id is the plain crawl id. A null result (not found, or
		// an empty map) leads to creating it from the XML. Otherwise, each differing XML property
		// is pushed with one PUT. Server properties that are absent from the XML are left
		// untouched.
		NutchConfiguration nutchConfiguration = loadNutchConfiguration(xmlConfiguration.getCrawlId());
		if (nutchConfiguration == null) {
			nutchConfiguration = createNutchConfiguration(xmlConfiguration);
		} else {
			// check if any of the config properties needs update
			for (NutchConfig.Property property : xmlConfiguration.getProperties()) {
				String name = property.getName();			
				String xmlValue = property.getValue();
				String nutchValue = nutchConfiguration.getParams().get(name);
			    // A difference is written to the server first and only then to the local map, so
			    // the returned object matches what the server accepted.
			    if ( !StringUtil.equals(xmlValue, nutchValue) ) {
			    	// update nutch configuration property corresponding to the
			    	// updated property in xml configuration						
					updateNutchConfigurationProperty(nutchConfiguration.getConfigId(), name, xmlValue);
					nutchConfiguration.getParams().put(name, xmlValue);						
				}				
			}	
			//update solr.server.url property
			String xmlSolrServerUrl = getProperties().getSolrUrl() + "/" + xmlConfiguration.getCore();
			String nutchSolrServerUrl = nutchConfiguration.getParams().get(PROP_SOLR_SERVER_URL);
			 if ( !StringUtil.equals(xmlSolrServerUrl, nutchSolrServerUrl) ) {
				// update solr.server.url property if it changed
				updateNutchConfigurationProperty(nutchConfiguration.getConfigId(), PROP_SOLR_SERVER_URL, xmlSolrServerUrl);
				nutchConfiguration.getParams().put(PROP_SOLR_SERVER_URL, xmlSolrServerUrl);
			 }
		}

		return nutchConfiguration;
	}



	/**
	 * Retry-once pattern used throughout: the first failure is logged, reset() forces a new
	 * client, and an exception from the second attempt propagates to the caller.
	 */
	private NutchConfiguration loadNutchConfiguration(String confId) {
		if ( log.isTraceEnabled() ) 
    		log.debug("in loadNutchConfiguration");

		try {
			return _loadNutchConfiguration(confId);
		} catch (Exception retryOnce) {
			log.error("Error in loadNutchConfiguration, retrying once", retryOnce);
		}
		// retry once
		reset();	// reset rootWebResource in case it was invalidated
		return _loadNutchConfiguration(confId);
	}

	private NutchConfiguration _loadNutchConfiguration(String confId) {
		if ( log.isDebugEnabled() )
			log.debug("Loading nutch configuration: " + confId);
		NutchConfiguration nutchConfiguration = null;
		// GET /config/{confId}, expecting a JSON object of property name to value.
		WebResource webResource = getRootWebResource().path(configURI + "/" + confId);
		WebResource.Builder builder = webResource.accept(MediaType.APPLICATION_JSON_TYPE)
				.type(MediaType.APPLICATION_JSON_TYPE);

		ClientResponse clientResponse = null;
		try {
			clientResponse = builder.get(ClientResponse.class);
			// Any status other than 200 becomes a VgnException carrying the request URI and
			// status, wrapped by nutchException.
			if (clientResponse.getStatus() != ClientResponse.Status.OK.getStatusCode()) {
				MsgObject msgObject = ServiceMsg.getMsgObject("8",webResource.getURI(), clientResponse.getStatus());
				throw nutchException(new VgnException(msgObject));
			}
			Map<String, String> configProperties = getBean(clientResponse,
					new TypeReference<Map<String, String>>() {
					});
			// A null or empty map leaves the result null, which prepareConfiguration reads as
			// "configuration does not exist yet".
			if (configProperties != null && !configProperties.isEmpty()) {
				nutchConfiguration = new NutchConfiguration();
				nutchConfiguration.setConfigId(confId);
				nutchConfiguration.setParams(configProperties);
			}		
		} catch (Exception e) {
			throw nutchException(e);
		} finally {
			if ( clientResponse != null) {
				try { clientResponse.close();	} catch (Exception ignore) { /**/ }
			}
		}
		return nutchConfiguration;
	}

	private NutchConfiguration createNutchConfiguration( NutchConfig.Configuration xmlConfiguration) {
		if ( log.isTraceEnabled() ) 
    		log.debug("in createNutchConfiguration");

		try {
			return _createNutchConfiguration(xmlConfiguration);
		} catch (Exception retryOnce) {
			log.error("Error in createNutchConfiguration, retrying once", retryOnce);
		}
		// retry once
		reset();	// reset rootWebResource in case it was invalidated
		return _createNutchConfiguration(xmlConfiguration);	
	}
	
	private NutchConfiguration _createNutchConfiguration( NutchConfig.Configuration xmlConfiguration) {
		
		NutchConfiguration nutchConfiguration = new NutchConfiguration();
		// The config id is the crawl id without the JVM suffix, so every JVM shares one server
		// config, while jobs use getUniqueCrawlId for their crawl data.
		nutchConfiguration.setConfigId(xmlConfiguration.getCrawlId());
		// copy xml config property name, values to nutchConfiguration params
		for (NutchConfig.Property property : xmlConfiguration.getProperties()) {
			nutchConfiguration.getParams().put(property.getName(), property.getValue());
		}
		// add solr.server.url nutch config param based on configured solrconfig, and core
		nutchConfiguration.getParams().put(
				PROP_SOLR_SERVER_URL,
				(getProperties().getSolrUrl() + "/" + xmlConfiguration.getCore()));

		WebResource webResource = getRootWebResource().path(createConfigURI);
		// The server's text/plain reply to the create call is not read. The new config is fetched
		// back afterwards instead.
		WebResource.Builder builder = webResource.accept("text/plain")
									 .type(MediaType.APPLICATION_JSON_TYPE);

		ClientResponse clientResponse = null;
		try {
			String jsonStr = getObjectMapper().writeValueAsString(nutchConfiguration);
			clientResponse = builder.post(ClientResponse.class, jsonStr);
			if (clientResponse.getStatus() != ClientResponse.Status.OK.getStatusCode()) {
				MsgObject msgObject = ServiceMsg.getMsgObject("8",webResource.getURI(), clientResponse.getStatus());
				throw nutchException(new VgnException(msgObject));
			}
		} catch (Exception e) {
			throw nutchException(e);
		} finally {
			if ( clientResponse != null) {
				try { clientResponse.close();	} catch (Exception ignore) { /**/ }
			}
		}
		// load newly created nutch config
		nutchConfiguration = loadNutchConfiguration(nutchConfiguration.getConfigId());

		return nutchConfiguration;
		
	}

	/**
	 * Same retry-once pattern as loadNutchConfiguration; the method returns as soon as the first
	 * attempt succeeds.
	 */
	private void updateNutchConfigurationProperty(String configId,
			String propertyName, String propertyValue) {
		if ( log.isTraceEnabled() ) 
    		log.debug("in updateNutchConfigurationProperty");

		try {
			_updateNutchConfigurationProperty(configId, propertyName, propertyValue);
			return;
		} catch (Exception retryOnce) {
			log.error("Error in updateNutchConfigurationProperty, retrying once", retryOnce);
		}
		// retry once
		reset();	// reset rootWebResource in case it was invalidated
		_updateNutchConfigurationProperty(configId, propertyName, propertyValue);
	}

	private void _updateNutchConfigurationProperty(String configId,
			String propertyName, String propertyValue) {
		// PUT /config/{configId}/{propertyName} with the value as a text/plain body.
		WebResource webResource = getRootWebResource().path(configURI + "/" + configId + "/" + propertyName);
		WebResource.Builder builder = webResource.type(MediaType.TEXT_PLAIN_TYPE);
		ClientResponse clientResponse = null;
		// There is no catch here, so client exceptions reach updateNutchConfigurationProperty
		// unwrapped; its catch of Exception still triggers the retry.
		try {
			clientResponse = builder.put(ClientResponse.class, propertyValue);
			if (clientResponse.getStatus() != ClientResponse.Status.OK.getStatusCode()) {
				MsgObject msgObject = ServiceMsg.getMsgObject("8",webResource.getURI(), clientResponse.getStatus());
				throw nutchException(new VgnException(msgObject));
			}
		} finally {
			if ( clientResponse != null) {
				try { clientResponse.close();	} catch (Exception ignore) { /**/ }
			}
		}
	}

	/**
	 * Reads the whole entity as a UTF-8 string, passes it through JsonSanitizer to obtain
	 * well-formed JSON, then maps it to the requested type. Any failure becomes a
	 * VgnRuntimeException.
	 */
	private <T> T getBean(ClientResponse response,
			TypeReference<T> type) {
		T t = null;
		BufferedInputStream bufferedInputStream = null;
		try {
			bufferedInputStream = new BufferedInputStream(
					response.getEntityInputStream());
			ObjectMapper objectMapper = getObjectMapper();
			String json = JsonSanitizer.sanitize(IOUtils.toString(bufferedInputStream, "UTF-8"));
			t = objectMapper.readValue(json, type);
			bufferedInputStream.close();
		} catch (Exception e) {
			throw nutchException(e);
		} finally {
			if ( bufferedInputStream != null) {
				try { bufferedInputStream.close();	} catch (IOException ignore) { /**/ }
			}
		}
		return t;
	}	
	
	/**
	 * Synchronized lazy init of the shared mapper. Root wrapping is off in both directions, and
	 * unknown JSON fields are ignored, so extra fields in Nutch responses do not break parsing.
	 */
	protected synchronized static ObjectMapper getObjectMapper() {
		if ( objectMapper == null ) {
			objectMapper = new ObjectMapper();			
			objectMapper.configure(SerializationConfig.Feature.WRAP_ROOT_VALUE, false);
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			objectMapper.configure(DeserializationConfig.Feature.UNWRAP_ROOT_VALUE, false);
		}
		return objectMapper;
	}

	/**
	 * Retry-once wrapper. Note that prepareConfiguration inside _createSeed also runs again on the
	 * second attempt.
	 */
	protected String createSeed(List<String> pageUrls, String reindexid,
			NutchConfig.Configuration xmlConfiguration) {

		if ( log.isTraceEnabled() ) 
    		log.debug("in createSeed");

		try {
			return _createSeed(pageUrls, reindexid, xmlConfiguration);
		} catch (Exception retryOnce) {
			log.error("Error in createSeed, retrying once", retryOnce);
		}
		// retry once
		reset();	// reset rootWebResource in case it was invalidated
		return _createSeed(pageUrls, reindexid, xmlConfiguration);
	}
	
	protected String _createSeed(List<String> pageUrls, String reindexid,
			NutchConfig.Configuration xmlConfiguration) {

    	if ( log.isTraceEnabled() ) 
    		log.debug("in createSeed");
    	
		// Ensures the server config exists and is current before its fetch interval is read.
		NutchConfiguration nutchConfiguration = prepareConfiguration(xmlConfiguration);

		// add metadata to each url
		String defaultFetchInterval = null;
		// The interval comes from the server config when present; otherwise the class default is
		// used.
		if (nutchConfiguration.getParams().containsKey(PROP_DB_FETCH_INTERVAL_DEFAULT)) {
			defaultFetchInterval = nutchConfiguration.getParams().get(PROP_DB_FETCH_INTERVAL_DEFAULT);
		} else {
			defaultFetchInterval = FETCH_INTERVAL_DEFAULT;
		}
		List<String> pageUrlsWithMetadata = new ArrayList<String>();
		// The loop variable is reassigned, so the caller's list is not modified. For example, url
		// "U", reindexid "r1" and interval "I" produce
		// "U\treindexid=r1\tnutch.fetchInterval.fixed=I".
		for (String url : pageUrls) {
			// add reindexid identifier
			url += "\t" + URL_METADATA_REINDEX_IDENTIFIER + "=" + reindexid;
			// add fetch interval
			url += "\t" + URL_METADATA_FETCH_INTERVAL_FIXED + "="
					+ defaultFetchInterval;
			pageUrlsWithMetadata.add(url);
		}
		
		
		String seedFile = null;
		WebResource webResource = getRootWebResource().path(createSeedURI);
		WebResource.Builder builder = webResource.accept("text/plain").type(MediaType.APPLICATION_JSON_TYPE);

		// The request body is {"name": configId, "seedUrls": [...]}. The text reply is the seed
		// file reference that inject later passes as url_dir.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name", nutchConfiguration.getConfigId());
		params.put("seedUrls", pageUrlsWithMetadata);
		ClientResponse clientResponse = null;
		try {
			String jsonStr = getObjectMapper().writeValueAsString(params);
			if ( log.isDebugEnabled() ) 
				log.debug("createSeed request jsonStr = " + jsonStr);
			clientResponse = builder.post(ClientResponse.class, jsonStr);
			if (clientResponse.getStatus() != ClientResponse.Status.OK.getStatusCode()) {
				MsgObject msgObject = ServiceMsg.getMsgObject("8",webResource.getURI(), clientResponse.getStatus());
				throw nutchException(new VgnException(msgObject));
			}
			seedFile = clientResponse.getEntity(String.class);
		} catch (Exception e) {
			throw nutchException(e);
		} finally {
			if ( clientResponse != null) {
				try { clientResponse.close();	} catch (Exception ignore) { /**/ }
			}
		}
		if ( log.isDebugEnabled() )
			log.debug("seedFile = " + seedFile);
		return seedFile;
	}

	/**
	 * The steps nest retries: inject retries _inject, which calls createJob, which retries
	 * _createJob. A persistently failing job creation can therefore be posted up to four times,
	 * and a FAILED job is rerun by its step's wrapper.
	 */
	protected NutchJobInfo createJob(NutchJobRequest job) {
        if ( log.isTraceEnabled() )
        	log.trace("in inject");

        try {
        	return _createJob(job);
        } catch (Exception retryOnce) {
			log.error("Error in createJob, retrying once", retryOnce);
        }
        // retry once
        reset();	// reset rootWebResource in case it was invalidated
		return _createJob(job);
	}
	
	protected NutchJobInfo _createJob(NutchJobRequest job) {
		
		NutchJobInfo response = null;
		WebResource webResource = getRootWebResource().path(createJobURI);

		WebResource.Builder builder = webResource.accept(MediaType.APPLICATION_JSON_TYPE)
				.type(MediaType.APPLICATION_JSON_TYPE);

		ClientResponse clientResponse = null;
		try {
			// The job request is serialized with the shared mapper, and a 200 reply is parsed into
			// NutchJobInfo, which carries the id used for polling.
			String jsonStr = getObjectMapper().writeValueAsString(job);
			if ( log.isDebugEnabled() ) 
				log.debug("createJob request jsonStr = " + jsonStr);
			clientResponse = builder.post(ClientResponse.class, jsonStr);
			if (clientResponse.getStatus() != ClientResponse.Status.OK.getStatusCode()) {
				MsgObject msgObject = ServiceMsg.getMsgObject("8",webResource.getURI(), clientResponse.getStatus());
				throw nutchException(new VgnException(msgObject));
			}
			response = getBean(clientResponse, new TypeReference<NutchJobInfo>() {});		
		} catch (Exception e) {
			throw nutchException(e);
		} finally {
			if ( clientResponse != null) {
				try { clientResponse.close();	} catch (Exception ignore) { /**/ }
			}
		}
		// Logs the created job only at debug level; a serialization failure here is logged and
		// ignored, so it never fails the call.
		if ( log.isDebugEnabled() && response != null ) 
			try {
				String jsonStr = getObjectMapper().writeValueAsString(response);
				log.debug("created job: " + jsonStr);
			} catch (Exception ignore) {
				log.debug(ignore);
			}
		return response;
	}
	
	/**
	 * GET /job/{jobId}. A non-200 status returns null instead of throwing, and waitForJobToFinish
	 * treats null as "still running", so it keeps polling until its timeout.
	 */
	protected NutchJobInfo.State getJobState(String jobId) {
        if ( log.isTraceEnabled() )
        	log.trace("in getJobState: " + jobId);
		NutchJobInfo response = null;
		String jobStatusURI = jobURI + "/" + jobId;
		WebResource jobResource = getRootWebResource().path(jobStatusURI);
		WebResource.Builder builder = jobResource.accept(MediaType.APPLICATION_JSON_TYPE)
				.type(MediaType.APPLICATION_JSON_TYPE);

		ClientResponse clientResponse = null;
		try {
			clientResponse = builder.get(ClientResponse.class);
			if (clientResponse.getStatus() == ClientResponse.Status.OK.getStatusCode() ) {
				response = getBean(clientResponse, new TypeReference<NutchJobInfo>() {});
			} else {
				if ( log.isDebugEnabled() ) {
					log.debug("clientResponse.getStatus() = " + clientResponse.getStatus());
					log.debug("clientResponse..getStatusInfo().getReasonPhrase() = " + clientResponse.getStatusInfo().getReasonPhrase());
				}							
			}		
		} catch (Exception e) {
			throw nutchException(e);
		} finally {
			if ( clientResponse != null) {
				try { clientResponse.close();	} catch (Exception ignore) { /**/ }
			}
		}
		return (response != null) ? response.getState() : null;

	}
	
	/**
	 * Sleeps one polling interval before the first query, and only then computes the deadline.
	 * With an interval of 5 and a maximum of 60 (both in seconds), the first check happens after 5
	 * s, and the method gives up at the first check more than about 65 s after entry.
	 */
	protected void waitForJobToFinish(String jobId) {
		try {
			Thread.sleep(getProperties().getJobStatusPollingInterval() * 1000);
		} catch (InterruptedException e) {
			// Restores the interrupt flag before wrapping, so code further up can still detect the
			// interruption.
			Thread.currentThread().interrupt();
			throw nutchException(e);
		}
		// A configured maximum polling time of -1 leaves the deadline at -1, which the loop below
		// treats as "no deadline".
		long timeOut =  -1;	// getJobStatusMaxPollingTime value of -1 means no time out
		if (getProperties().getJobStatusMaxPollingTime() != -1) {
			timeOut = System.currentTimeMillis() + (getProperties().getJobStatusMaxPollingTime() * 1000);
		}
		while (true) {
			NutchJobInfo.State state = getJobState(jobId);
			if ( log.isTraceEnabled() )
				log.trace("Job " + jobId + " state: " + state);
			// State is tested before the deadline, so a job seen as FINISHED on the last poll
			// still counts as success. FAILED throws at once, and the step's retry wrapper then
			// reruns the whole step.
			if (NutchJobInfo.State.FINISHED == state) 
				break;
			if (NutchJobInfo.State.FAILED == state) {
				throw nutchException( new VgnException("Job '" + jobId + "' is failed.") );
			}
			if (timeOut != -1 && System.currentTimeMillis() > timeOut) {
				MsgObject msgObject = new StringMsgObject("Job '" + jobId + "' did not finished in a timely fashion");
				if ( log.isDebugEnabled() )
					log.debug(msgObject);
				throw nutchException(new VgnException(msgObject));
			}
			try {
				Thread.sleep(getProperties().getJobStatusPollingInterval() * 1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw nutchException(e);
			}
		}
	}
	
	/**
	 * Retry-once wrapper; a second failure propagates to the caller.
	 */
	protected void inject(String seedFile, NutchConfig.Configuration xmlConfiguration) {
    	if ( log.isTraceEnabled() ) 
    		log.trace("in inject");
    	
    	try {
    		_inject(seedFile, xmlConfiguration);
    		return;
    	} catch (Exception retryOnce) {
    		log.error("Error in inject, retrying once", retryOnce);
    	}
    	// retry once
    	reset();	// reset rootWebResource in case it was invalidated
    	_inject(seedFile, xmlConfiguration);
	}

	
	// do the inject itself
	protected void _inject(String seedFile, NutchConfig.Configuration xmlConfiguration) {  
		if ( log.isTraceEnabled() ) 
    		log.trace("in _inject");
		NutchConfiguration nutchConfiguration = prepareConfiguration(xmlConfiguration);
		NutchJobRequest jobRequest = new NutchJobRequest(NutchJobRequest.Type.INJECT);
		jobRequest.setConfId(nutchConfiguration.getConfigId());
		// Crawl data is kept per JVM through the suffixed crawl id, while the config id stays the
		// shared, unsuffixed crawl id.
		jobRequest.setCrawlId(getUniqueCrawlId(xmlConfiguration.getCrawlId()));
		// url_dir is the seed reference returned by createSeed. The injector is told not to
		// overwrite existing entries but to update them.
		jobRequest.addArg("url_dir", seedFile);
		// set default arg values
		jobRequest.addArg("db.injector.overwrite", false);
		jobRequest.addArg("db.injector.update", true);
		NutchJobInfo jobInfo = createJob(jobRequest);
		waitForJobToFinish(jobInfo.getId());
	}
	
	protected void generate(String reindexid, NutchConfig.Configuration xmlConfiguration) {
		if ( log.isTraceEnabled() ) 
    		log.trace("in generate");
		try {
			_generate(reindexid, xmlConfiguration);
			return;
		} catch (Exception retryOnce) {
			log.error("Error in generate, retrying once", retryOnce);
		}
		// retry once
		reset();	// reset rootWebResource in case it was invalidated
		_generate(reindexid, xmlConfiguration);
	}
	
	protected void _generate(String reindexid, NutchConfig.Configuration xmlConfiguration) {
		if ( log.isTraceEnabled() ) 
    		log.trace("in _generate");
		NutchConfiguration nutchConfiguration = prepareConfiguration(xmlConfiguration);
		// determine value for adddays parameter
		String fetchIntervalMax = nutchConfiguration.getParams().get(PROP_DB_FETCH_INTERVAL_MAX);
		long adddays;
		try {
			adddays = TimeUnit.SECONDS.toDays(Long.parseLong(fetchIntervalMax));
		} catch (NumberFormatException e) {
			adddays = ADDDAYS_DEFAULT;
		}
		// run Nutch GENERATE job
		NutchJobRequest jobRequest = new NutchJobRequest(NutchJobRequest.Type.GENERATE);
		jobRequest.setConfId(nutchConfiguration.getConfigId());
		jobRequest.setCrawlId(getUniqueCrawlId(xmlConfiguration.getCrawlId()));
		jobRequest.addArg("adddays", Long.toString(adddays));
		// select only the urls injected with the reindexid metadata entry
		jobRequest.addArg("expr", "(" + URL_METADATA_REINDEX_IDENTIFIER + " == '" + reindexid +"')");
		NutchJobInfo jobInfo = createJob(jobRequest);
		waitForJobToFinish(jobInfo.getId());
	}
	
	/**
	 * Retry-once wrapper around _fetch, with the same shape as the other steps.
	 */
	protected void fetch( NutchConfig.Configuration xmlConfiguration) {
    	if ( log.isTraceEnabled() ) 
    		log.trace("in fetch");
    	try {
    		_fetch(xmlConfiguration);
    		return;
    	} catch (Exception retryOnce) {
    		log.error("Error in fetch, retrying once", retryOnce);
    	}
    	// retry once
    	reset();	// reset rootWebResource in case it was invalidated
    	_fetch(xmlConfiguration);
	}
	 
	protected void _fetch( NutchConfig.Configuration xmlConfiguration) {
		if ( log.isTraceEnabled() ) 
    		log.trace("in _fetch");
		NutchConfiguration nutchConfiguration = prepareConfiguration(xmlConfiguration);
		// Fetch job with no extra arguments; it operates on the crawl data of this JVM's crawl id.
		NutchJobRequest jobRequest = new NutchJobRequest(NutchJobRequest.Type.FETCH);
		jobRequest.setConfId(nutchConfiguration.getConfigId());
		jobRequest.setCrawlId(getUniqueCrawlId(xmlConfiguration.getCrawlId()));
		NutchJobInfo jobInfo = createJob(jobRequest);
		waitForJobToFinish(jobInfo.getId());
	}
	
	/**
	 * Retry-once wrapper around _parse.
	 */
	protected void parse( NutchConfig.Configuration xmlConfiguration) {
    	if ( log.isTraceEnabled() ) 
    		log.trace("in parse");
    	try {
    		_parse(xmlConfiguration);
    		return;
    	} catch (Exception retryOnce) {
    		log.error("Error in parse, retrying once", retryOnce);
    	}
    	// retry once
    	reset();	// reset rootWebResource in case it was invalidated
    	_parse(xmlConfiguration);
	}
	
	protected void _parse( NutchConfig.Configuration xmlConfiguration) {
		if ( log.isTraceEnabled() ) 
    		log.trace("in _parse");
		NutchConfiguration nutchConfiguration = prepareConfiguration(xmlConfiguration);
		// Parse job with no extra arguments, scoped by the config id and the JVM-unique crawl id.
		NutchJobRequest jobRequest = new NutchJobRequest(NutchJobRequest.Type.PARSE);
		jobRequest.setConfId(nutchConfiguration.getConfigId());
		jobRequest.setCrawlId(getUniqueCrawlId(xmlConfiguration.getCrawlId()));
		NutchJobInfo jobInfo = createJob(jobRequest);
		waitForJobToFinish(jobInfo.getId());
	}
	
	/**
	 * Retry-once wrapper around _updateDb.
	 */
	protected void updateDb( NutchConfig.Configuration xmlConfiguration) {
    	if ( log.isTraceEnabled() ) 
    		log.trace("in updateDb");
    	
    	try {
    		_updateDb(xmlConfiguration);
    		return;
    	} catch (Exception retryOnce) {
    		log.error("Error in updateDb, retrying once", retryOnce);
    	}
    	// retry once
    	reset();	// reset rootWebResource in case it was invalidated
    	_updateDb(xmlConfiguration);
	}
	
	protected void _updateDb( NutchConfig.Configuration xmlConfiguration) {
		if ( log.isTraceEnabled() ) 
    		log.trace("in _updateDb");
		NutchConfiguration nutchConfiguration = prepareConfiguration(xmlConfiguration);
		// Update-db job with no extra arguments, scoped like the other jobs.
		NutchJobRequest jobRequest = new NutchJobRequest(NutchJobRequest.Type.UPDATEDB);
		jobRequest.setConfId(nutchConfiguration.getConfigId());
		jobRequest.setCrawlId(getUniqueCrawlId(xmlConfiguration.getCrawlId()));
		NutchJobInfo jobInfo = createJob(jobRequest);
		waitForJobToFinish(jobInfo.getId());
	}
	
	/**
	 * Retry-once wrapper around _invertLinks.
	 */
	protected void invertLinks( NutchConfig.Configuration xmlConfiguration) {
    	if ( log.isTraceEnabled() ) 
    		log.trace("in invertLinks");
    	try {
    		_invertLinks(xmlConfiguration);
    		return;
    	} catch (Exception retryOnce) {
    		log.error("Error in invertLinks, retrying once", retryOnce);
    	}
    	// retry once
    	reset();	// reset rootWebResource in case it was invalidated
    	_invertLinks(xmlConfiguration);
	}

	protected void _invertLinks( NutchConfig.Configuration xmlConfiguration) {
		if ( log.isTraceEnabled() ) 
    		log.trace("in _invertLinks");
		NutchConfiguration nutchConfiguration = prepareConfiguration(xmlConfiguration);
		// Invert-links job with no extra arguments, scoped like the other jobs.
		NutchJobRequest jobRequest = new NutchJobRequest(NutchJobRequest.Type.INVERTLINKS);
		jobRequest.setConfId(nutchConfiguration.getConfigId());
		jobRequest.setCrawlId(getUniqueCrawlId(xmlConfiguration.getCrawlId()));
		NutchJobInfo jobInfo = createJob(jobRequest);
		waitForJobToFinish(jobInfo.getId());			
	}

	/**
	 * Retry-once wrapper around _index.
	 */
	protected void index(NutchConfig.Configuration xmlConfiguration) {
		if ( log.isTraceEnabled() ) 
    		log.trace("in index");
		
		try {
			_index(xmlConfiguration);
			return;
		} catch (Exception retryOnce) {
			log.error("Error in index, retrying once", retryOnce);
		}
		// retry once
		reset();	// reset rootWebResource in case it was invalidated
		_index(xmlConfiguration);
	}	

	private void _index(NutchConfig.Configuration xmlConfiguration ) {
		if ( log.isTraceEnabled() ) 
    		log.trace("in _index");
		NutchConfiguration nutchConfiguration = prepareConfiguration(xmlConfiguration);
		NutchJobRequest jobRequest = new NutchJobRequest(NutchJobRequest.Type.INDEX);
		jobRequest.setConfId(nutchConfiguration.getConfigId());
		jobRequest.setCrawlId(getUniqueCrawlId(xmlConfiguration.getCrawlId()));
		// set default arg values
		jobRequest.addArg("deleteGone", true);
		jobRequest.addArg("normalize", true);
		jobRequest.addArg("filter", true);
		NutchJobInfo jobInfo = createJob(jobRequest);
		waitForJobToFinish(jobInfo.getId());			
	}
	
	/**
	 * Retry-once wrapper around _deleteDuplicates.
	 */
	protected void deleteDuplicates(NutchConfig.Configuration xmlConfiguration ) {
		if ( log.isTraceEnabled() ) 
    		log.trace("in deleteDuplicates");
		try {
			_deleteDuplicates(xmlConfiguration);
			return;
		} catch (Exception retryOnce) {
			log.error("Error in deleteDuplicates, retrying once", retryOnce);
		}
		// retry once
		reset();	// reset rootWebResource in case it was invalidated
		_deleteDuplicates(xmlConfiguration);
	}	

	private void _deleteDuplicates(NutchConfig.Configuration xmlConfiguration ) {
		if ( log.isTraceEnabled() ) 
    		log.trace("in _deleteDuplicates");
		NutchConfiguration nutchConfiguration = prepareConfiguration(xmlConfiguration);
		// Dedup job with no extra arguments, scoped by the config id and the JVM-unique crawl id.
		NutchJobRequest jobRequest = new NutchJobRequest(NutchJobRequest.Type.DEDUP);
		jobRequest.setConfId(nutchConfiguration.getConfigId());
		jobRequest.setCrawlId(getUniqueCrawlId(xmlConfiguration.getCrawlId()));
		NutchJobInfo jobInfo = createJob(jobRequest);
		waitForJobToFinish(jobInfo.getId());			
	}
	
	/**
	 * Only drops the cached reference. The next getRootWebResource call builds a new client from
	 * the current properties.
	 */
	public void reset() {
		this.rootWebResource = null;
	}
	
	/**
	 * Add JVM id as suffix to Nutch crawl id to make it unique across cluster
	 * (taken from the com.garderen.jvmid system property)
	 */
	public String getUniqueCrawlId(String crawlId) {
		// For example, crawl id "site" with the JVM id property set to "j1" gives "site_j1".
		// Without the property, the id is returned unchanged and a warning is logged on every
		// call.
		String jvmId = System.getProperty("com.garderen.jvmid");
		if ( jvmId != null) {
			return crawlId + "_" + jvmId;
		}
		log.warn("The system property \"com.garderen.jvmid\" is not present.  The crawlId will not be unique.");
		return crawlId;
	}
	
}
