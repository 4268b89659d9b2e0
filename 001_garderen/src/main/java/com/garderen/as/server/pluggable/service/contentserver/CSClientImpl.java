/*
 * Talks to a content server's REST API through Jersey and turns its JSON responses into folder,
 * asset, category, user and search beans for the content provider layer. init must run first,
 * because it builds the base URL and the one shared client that every request uses: a pooled
 * Apache client for https and the default Jersey client otherwise. login stores a session ticket
 * in the CSContext, and each later request sends it in the OTCSTicket header. Each public read
 * wraps a private worker; on any exception it checks the session, logs in again if needed and
 * retries once. Because logError always throws, HTTP error statuses also trigger this retry.
 */
package com.garderen.as.server.pluggable.service.contentserver;

import com.google.json.JsonSanitizer;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.sun.jersey.api.representation.Form;
import com.sun.jersey.client.apache.ApacheHttpClient;
import com.sun.jersey.client.apache.ApacheHttpClientHandler;
import com.sun.jersey.client.apache.config.DefaultApacheHttpClientConfig;
import com.sun.jersey.client.urlconnection.HTTPSProperties;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.pluggable.service.SSLContextFactoryUtil;
import com.garderen.as.server.pluggable.service.ServicePropertiesMsg;
import com.garderen.as.server.pluggable.service.content.Content;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.Importable;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.as.server.pluggable.service.content.Search;
import com.garderen.as.server.pluggable.service.content.Searchable;
import com.garderen.as.server.pluggable.service.content.importc.ImportOptions;
import com.garderen.as.server.pluggable.service.content.importc.ImportedItem;
import com.garderen.as.server.pluggable.service.contentserver.model.CSAsset;
import com.garderen.as.server.pluggable.service.contentserver.model.CSFolder;
import com.garderen.as.server.pluggable.service.contentserver.model.bean.CSActionBean;
import com.garderen.as.server.pluggable.service.contentserver.model.bean.CSActionsCollectionBean;
import com.garderen.as.server.pluggable.service.contentserver.model.bean.CSCategoriesCollectionRepresentationBean;
import com.garderen.as.server.pluggable.service.contentserver.model.bean.CSCategoryBean;
import com.garderen.as.server.pluggable.service.contentserver.model.bean.CSCategoryFieldBean;
import com.garderen.as.server.pluggable.service.contentserver.model.bean.CSItemBean;
import com.garderen.as.server.pluggable.service.contentserver.model.bean.CSSearchPaging;
import com.garderen.as.server.pluggable.service.contentserver.model.bean.CSSearchResult;
import com.garderen.as.server.pluggable.service.contentserver.model.bean.CSSearchResultRepresentationBean;
import com.garderen.as.server.pluggable.service.contentserver.model.bean.CSSecuritySessionBean;
import com.garderen.as.server.pluggable.service.contentserver.model.bean.CSTypesCollectionRepresentationBean;
import com.garderen.as.server.pluggable.service.contentserver.model.bean.CSTypesRepresentationBean;
import com.garderen.as.server.pluggable.service.contentserver.model.bean.CSUser;
import com.garderen.as.server.pluggable.service.contentserver.model.bean.CSUserRepresentationBean;
import com.garderen.as.server.pluggable.service.contentserver.model.bean.ResponseErrorBean;
import com.garderen.as.server.pluggable.service.contentserver.util.CSImportUtility;
import com.garderen.ext.ecm.api.common.CAPMappingType;
import com.garderen.ext.ecm.api.common.util.ExtUtil;
import com.garderen.ext.ecm.api.common.util.Helpers;
import com.garderen.ext.ecm.api.common.util.VCMUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.ws.rs.core.MediaType;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.commons.io.IOUtils;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance holds one configuration and one REST client; the fields below are written only by
 * init and are then shared by every request method.
 */
public class CSClientImpl implements CSClient {

	private static final ContextLogger log = LoggingManager
			.getContextLogger(CSClientImpl.class);

	private static final String CONTENT_TYPE = "Content-Type";
	
	private static final String WHERE_TYPE = "where_type";
	
	private static final String PASSWORD = "password";
	
	private static final String USERNAME = "username";
	
	private static final String IMPERSONATE_USERNAME = "impersonate_username";
	
	/**
	 * Name of the request header that carries the session ticket obtained by login on every call
	 * after it.
	 */
	private static final String OTCS_TICKET = "OTCSTicket";

	private CSProperties csProperties;
	/**
	 * Created afresh by init; _search uses it to turn search options into query parameters.
	 */
	private CSSearchCriteria csSearchCriteria;
	/**
	 * Base resource ending in /api/ plus the configured API version; every request path except
	 * search is resolved against it.
	 */
	private WebResource rootWebsource;
	/**
	 * Kept so that _search can build a resource on a different base URL while using the same
	 * transport and connection pool.
	 */
	private Client restClient;

	public CSProperties getProperties() {
		return csProperties;
	}

	protected String getHost() {
		return getProperties().getHost();
	}
	
	protected String getProtocol() {
		return getProperties().getProtocol();
	}
	

	protected String getPort() {
		return getProperties().getPort();
	}

	/**
	 * @return the configured thread pool size, which is also used as the
	 *         maximum number of connections to the content server.
	 */
	protected int getMaxConnectionSize() {
		return getProperties().getIntProperty(CSProperties.THREAD_POOL_SIZE);
	}

	/**
	 * Must be called before any request method, since rootWebsource and restClient stay null until
	 * then. Calling it again replaces the client and resets the search criteria.
	 */
	public void init(CSProperties csProperties) {
		if (log.isTraceEnabled()) {
			log.trace("Entered CSClientImpl#init() method");
		}
		
		this.csProperties = csProperties;
		this.csSearchCriteria = new CSSearchCriteria();

		String baseURL = constructBaseURL();
		// The protocol decides the transport: https gets the Apache client with the pooled
		// connection manager and SSL context, and any other value gets the default Jersey client.
		if(isSSLProtocol()) {
			Client client = getSSLClient();
			this.restClient = client;
			this.rootWebsource = client.resource(baseURL);
		} else {
			Client client = getClient();
			this.restClient = client;
			this.rootWebsource = client.resource(baseURL);
		}
		
		if (log.isTraceEnabled()) {
			log.trace("Exited CSClientImpl#init() method");
		}
	}
	
	private Client getClient() {
		ClientConfig clientConfig = new DefaultClientConfig();
		// The thread pool size property also bounds the default client's thread pool, the same
		// limit the https path applies to connections.
		clientConfig.getProperties()
		        .put(ClientConfig.PROPERTY_THREADPOOL_SIZE, getMaxConnectionSize());
		Client client = Client.create(clientConfig);
		return client;
	}
	
	private Client getSSLClient() {
		// The handler pairs the pooled HttpClient with a config that carries the SSL context, so
		// https connections are built from the context that SSLContextFactoryUtil supplies.
		Client client = new ApacheHttpClient(
				new ApacheHttpClientHandler(getHttpClient(), getSSLClientConfig()));
		return client;
	}
	
	private ClientConfig getSSLClientConfig() {
		ClientConfig clientConfig = new DefaultApacheHttpClientConfig();
		// Wraps the shared SSL context in Jersey's HTTPS properties; the first argument passes no
		// hostname verifier of its own.
		HTTPSProperties httpsProperties = new HTTPSProperties(null, SSLContextFactoryUtil.getSSLContext());
		clientConfig.getProperties().put(HTTPSProperties.PROPERTY_HTTPS_PROPERTIES, httpsProperties);
		return clientConfig;
	}
	
	/**
	 * The pooled connection manager caps total and per-host connections at the configured thread
	 * pool size.
	 */
	private HttpClient getHttpClient() {
		MultiThreadedHttpConnectionManager connectionManager = 
				new MultiThreadedHttpConnectionManager();
		HttpConnectionManagerParams  params = connectionManager.getParams();
		params.setMaxTotalConnections(getMaxConnectionSize());
		params.setDefaultMaxConnectionsPerHost(getMaxConnectionSize());
		HttpClient httpClient =  new HttpClient(connectionManager);
		return httpClient;
	}
	
	private boolean isSSLProtocol() {
		// Lower-casing makes the check case-insensitive, so "HTTPS" also selects the SSL client.
		return (getProtocol().toLowerCase().equals("https"));
	}

	private String constructBaseURL() {
		if (log.isTraceEnabled()) {
			log.trace("Entered CSClientImpl#constructBaseURL() method");
		}
		
		String apiVersion = csProperties.getProperty(CSProperties.API_VERSION);
		String uri = getProtocol() + "://" + getHost() + ":" + getPort() + "/" + csProperties.getContentServerContext() 
		+ "/" + csProperties.getAttributeLiveLinkUrlPrefix() + "/api/" + apiVersion;
		
		if (log.isTraceEnabled()) {
			log.trace("Exited CSClientImpl#constructBaseURL() method");
		}
		
		return uri;
	}

	/**
	 * Posts the configured credentials to auth and, on success, stores the returned ticket in the
	 * context. For a non-OK status logError throws CSServiceException, so the call raises rather
	 * than returning false; false comes back when the body cannot be parsed or holds no ticket.
	 */
	public boolean login(CSContext context) {
		if (log.isTraceEnabled()) {
			log.trace("Entered CSClientImpl#login() method");
		}
		boolean loggedIn = false;		

		Form form = new Form();
		form.add(USERNAME, getProperties().getUserName());
		form.add(PASSWORD, getProperties().getPassword());
		form.add(IMPERSONATE_USERNAME, null);

		// The same auth path is probed with GET by isValidSession to test whether a stored ticket
		// still works.
		WebResource sessionTarget = rootWebsource.path("auth");		
		WebResource.Builder builder = sessionTarget.accept(
				MediaType.APPLICATION_JSON_TYPE).type(
						MediaType.APPLICATION_FORM_URLENCODED_TYPE);	
		// Credentials travel as a URL-encoded form body, and the response is requested as JSON.
		ClientResponse response = builder.post(ClientResponse.class, form );

		if ( response.getStatus() != ClientResponse.Status.OK.getStatusCode()) {
			logError(context, response, "login()", sessionTarget);
			if (log.isErrorEnabled()) {
				log.error("Error occurred while authentication" + 
						response.getStatusInfo().getReasonPhrase() );
				}
		} else {
			CSSecuritySessionBean bean = getBean(context,  response, CSSecuritySessionBean.class, sessionTarget);
			// Success needs both a parsed body and a non-null ticket; getBean returns null for an
			// unreadable body, and that counts as a failed login.
			loggedIn = (bean != null && bean.getTicket() != null);
			if (loggedIn) {
				// The ticket stored here is what every later request sends in the OTCSTicket
				// header.
				context.setOTCSTicket(bean.getTicket());
			}
		}

		if(!loggedIn) {
			log.error("Exited CSClientImpl#login() failed");
		}
		
		if (log.isTraceEnabled()) {
			log.trace("Exited CSClientImpl#login() method");
		}
		
		return loggedIn;
	}

	public void logout(CSContext context) {
		if (log.isTraceEnabled()) {
			log.trace("Entered CSClientImpl#logout() method");
		}
		
		// Only the ticket held in the context is dropped; no request is sent to the server.
		context.removeOTCSTicket();
		
		if (log.isTraceEnabled()) {
			log.trace("Exited CSClientImpl#logout() method");
		}
	}	

	/**
	 * Retries once after re-validating the session if the first call fails.
	 */
	public Collection<CSFolder> getRootFolders(CSContext context) {		
		if (log.isTraceEnabled()) {
			log.trace("Entered CSClientImpl#getRootFolders() method");
		}
		
		try {
			return _getRootFolders(context);
		} catch(Exception retryOnce) {
			// The catch also covers HTTP errors, because logError throws. A failure in the session
			// check or in the second attempt propagates to the caller.
			checkandUpdateSession(context);
			return _getRootFolders(context);
		}
	}
	
	private Collection<CSFolder> _getRootFolders(CSContext context) {		
		if (log.isTraceEnabled()) {
			log.trace("Entered CSClientImpl#_getRootFolders() method");
		}
		
		// Lists the children of node 2000, the fixed parent this client treats as the root.
		WebResource folderResource = rootWebsource.path("/nodes/2000/nodes");
		WebResource.Builder builder = folderResource.accept(
				MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(CONTENT_TYPE , MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(OTCS_TICKET ,  context.getOTCSTicket());
		
		ClientResponse response = builder.get(ClientResponse.class);
		int status = response.getStatus();

		if (status  != ClientResponse.Status.OK.getStatusCode()) {		
			logError(context, response, "getRootFolders()", folderResource);
		} else {
			CSTypesCollectionRepresentationBean bean = 
						getBean(context, response, CSTypesCollectionRepresentationBean.class, folderResource );
			if (bean != null && bean.getItemsList() != null) {
				List<CSItemBean> folderList = bean.getItemsList();

				if (log.isTraceEnabled()) {
					log.trace("Exited CSClientImpl#getRootFolders() method");
				}
				// Root folders are created with no parent folder, hence the null.
				return CSFolder.createCSFolders(folderList, context, null);
			}
		}
		// Reached when the body cannot be parsed or has no items list.
		return Collections.emptyList();		
	}

	@SuppressWarnings("resource")
	private <T> T getBean(CSContext context,  ClientResponse response, 
			final Class<T> clazz, WebResource resource) {
		if (log.isTraceEnabled()) {
			log.trace("Entered CSClientImpl#getBean() method");
		}
		
		T t = null;
		BufferedInputStream bufferedInputStream = null;
		try {
		   bufferedInputStream = new BufferedInputStream(response.getEntityInputStream());
		   
		    if (log.isTraceEnabled()) {
		         log.trace("Content Server Rest API URL : " + resource.getURI().toString());
		      }
		    ObjectMapper objectMapper = CSServiceProvider.getObjectMapper();
		    String json = JsonSanitizer.sanitize(IOUtils.toString(bufferedInputStream,
		    		"UTF-8"));
		    t = objectMapper.readValue(json,clazz);
		    bufferedInputStream.close();
		} catch (Exception e) {
			log.error("Exception in CSClientImpl#getBean() method", e);
		} finally {
			// The finally block closes the stream on every path, so the entity stream is released
			// even when reading or parsing throws.
			if(bufferedInputStream != null) {
				try {
					bufferedInputStream.close();
				} catch (IOException ignore) {}
			}
		}
		
        
		if (log.isTraceEnabled()) {
			log.trace("Exited CSClientImpl#getBean() method");
		}
		
		return t;
	}

	@SuppressWarnings("resource")
    private <T> T getBeanNoException(CSContext context,  ClientResponse response, final Class<T> clazz, WebResource resource) {

         T t = null;
         BufferedInputStream bufferedInputStream = null;
         try {
            bufferedInputStream = new BufferedInputStream(response.getEntityInputStream());
            ObjectMapper objectMapper = CSServiceProvider.getObjectMapper();
            String json = JsonSanitizer.sanitize(IOUtils.toString(bufferedInputStream,
                  "UTF-8"));
            t = objectMapper.readValue(json,clazz);
            bufferedInputStream.close();
         } catch (Exception ignore) {

         } finally {
            try {
               bufferedInputStream.close();
            } catch (IOException ignore) {}
         }
         return t;

      }
		
	/**
	 * Logs in again only when isValidSession reports that the ticket is unusable; a valid session
	 * is left untouched. A failed login becomes CSServiceException, which escapes the retry
	 * wrappers and ends the public call.
	 */
	private void checkandUpdateSession(CSContext context) {
		if (log.isTraceEnabled()) {
			log.trace("Entered CSClientImpl#checkandUpdateSession() method");
		}
		
		if(!isValidSession(context)) {
			if(log.isDebugEnabled()) {
				log.debug("Session expired, attempting to login again");
			}

			boolean loggedIn = login(context);
			if(!loggedIn) {
				if (log.isErrorEnabled()) {
					log.error("Exited CSClientImpl#checkandUpdateSession() failed");
				}
				
				throw new CSServiceException("Error occurred while login");
			}
          	}
	
		if (log.isTraceEnabled()) {
			log.trace("Exited CSClientImpl#checkandUpdateSession() method");
		}
		}

	/**
	 * Probes GET auth with the current ticket. A missing or empty ticket returns false at once
	 * without any request. The result is true only for status 200 with a parsed body that contains
	 * a user; any other status returns false instead of throwing.
	 */
	private boolean isValidSession(CSContext context) {
		if (log.isTraceEnabled()) {
			log.trace("Entered CSClientImpl#isValidSession() method");
		}
		
		boolean isValid = false;		
		if (StringUtil.isEmpty(context.getOTCSTicket())) return isValid;
		WebResource sessionResource = rootWebsource.path("auth");
		WebResource.Builder builder = sessionResource.accept(
				MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(OTCS_TICKET,  context.getOTCSTicket());
		
		ClientResponse response = builder.get(ClientResponse.class);

		if (log.isDebugEnabled()) {
			log.debug(builder.toString());
		}
		
		int status = response.getStatus();
		if (status  == ClientResponse.Status.OK.getStatusCode()) {
	   	CSUserRepresentationBean  csUserRepresentationBean = getBean(context, 
				response, CSUserRepresentationBean.class, sessionResource );
			if (csUserRepresentationBean != null &&  csUserRepresentationBean.getUser() != null) {
				CSUser user = csUserRepresentationBean.getUser();
				if (log.isDebugEnabled()) {
					log.debug("Session still exists");
				}
				isValid =  true;
			}
		} else {
			// The body is never read on this path, so the response is closed here to give its
			// connection back.
			response.close();
			isValid = false;
		}
		
		if (log.isTraceEnabled()) {
			log.trace("Exited CSClientImpl#getSessionCookie() method");
		}
		return isValid;
	}

	public ContentProvider.Results<CSFolder> getSubFolders(CSContext context, CSFolder parentFolder, ContentProvider.Options options) {
		try {
			return _getSubFolders(context, parentFolder, options);
		} catch(Exception ex) {
			checkandUpdateSession(context);
			return _getSubFolders(context, parentFolder, options);
		}
	}

	/**
	 * Pages through the parent's child nodes filtered with where_type 0, the same filter that
	 * getFolderCount uses. Without a page size it first asks getFolderCount for the total and then
	 * fetches every child in one request of that size. A total of zero returns the empty result
	 * without a second call.
	 */
	private ContentProvider.Results<CSFolder> _getSubFolders(CSContext context, CSFolder parentFolder, ContentProvider.Options options) {

		if (log.isTraceEnabled()) {
			log.trace("Entered CSClientImpl#_getSubFolders() method");
		}

		// An immutable empty list with total 0, shared by the early exit and the unparseable-body
		// path.
		List<CSFolder> emptyFolderCollection = Collections.emptyList();
		ContentProvider.Results<CSFolder> emptyResult = new Content.Results<CSFolder>(emptyFolderCollection, 0);

		// The path is built from the parent's item id; for example, id 123 gives /nodes/123/nodes
		// under the base URL.
		WebResource foldersResource = rootWebsource.path("/nodes").path(parentFolder.getItemId().getId())
				.path("/nodes");
		foldersResource = foldersResource.queryParam(WHERE_TYPE, "0");

		if (options.getPageSize() > 0) {
			int pageSize = options.getPageSize();
			int pageIndex = options.getPageStart();
			// Converts a zero-based item offset into the server's one-based page number. With
			// pageSize 25: start 0 gives page 1, start 50 gives 50/25+1 = 3, and start 30 gives
			// page 2 because integer division drops the remainder.
			pageIndex = (pageIndex == 0) ? 1 : (pageIndex / pageSize) + 1;
			foldersResource = foldersResource.queryParam("limit", Integer.toString(pageSize)).queryParam("page",
					Integer.toString(pageIndex));
		} else {
			// If page size is not availabe , we will first get 1 folder which
			// will give us the total count and then we will make another call.
			int folderCount = getFolderCount(context, parentFolder);
			if (folderCount <= 0) {
				return emptyResult;
			}
			// The limit equals the total so that one request returns every child; for example, a
			// total of 7 sends limit=7.
			foldersResource = foldersResource.queryParam("limit", Integer.toString(folderCount));
		}

		WebResource.Builder builder = foldersResource.accept(MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(OTCS_TICKET, context.getOTCSTicket());

		ClientResponse response = builder.get(ClientResponse.class);
		int status = response.getStatus();

		if (status != ClientResponse.Status.OK.getStatusCode()) {
			logError(context, response, "_getSubFolders()", foldersResource);

		} else {
			CSTypesCollectionRepresentationBean data = 
					getBean(context, response, CSTypesCollectionRepresentationBean.class, foldersResource);
			if (data != null && data.getItemsList() != null) {
				List<CSItemBean> folderList = data.getItemsList();
				// The parent folder is passed so that each child CSFolder is built with it.
				List<CSFolder> csFolders = CSFolder.createCSFolders(folderList, context, parentFolder);
			
				if (log.isTraceEnabled()) {
					log.trace("Exited CSClientImpl#_getSubFolders() method");
				}
				// The folders are copied into a new ArrayList, and the total comes from the
				// server's item count for the whole listing, not from the size of this page.
				ContentProvider.Results<CSFolder>  csFolderResult = new Content.Results<CSFolder>(new ArrayList<CSFolder> (csFolders),
						data.getItemCount());
				return csFolderResult;
			}
		}
		return emptyResult;
	}

	/**
	 * Asks for a single matching child with where_type 0 only to read the server's total item
	 * count. A non-OK status throws from logError, and that exception reaches the getSubFolders
	 * retry.
	 */
	private int getFolderCount(CSContext context, CSFolder parentFolder) {
		if (log.isTraceEnabled()) {
			log.trace("Entered CSClientImpl#getFolderCount() method");
		}
		
		WebResource foldersResource = rootWebsource.path("/nodes")
				.path(parentFolder.getItemId().getId()).path("/nodes");
		foldersResource =  foldersResource.queryParam(WHERE_TYPE, "0");
		// we just need the count , hence we just need to fetch the first result
		foldersResource = foldersResource.queryParam("limit", "1");

		WebResource.Builder builder = foldersResource.accept(
				MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(CONTENT_TYPE,  MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(CONTENT_TYPE,  MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(OTCS_TICKET, context.getOTCSTicket());

		ClientResponse response = builder.get(ClientResponse.class);

		int status = response.getStatus();
		if (status  != ClientResponse.Status.OK.getStatusCode()) {
			logError(context, response, "getFolderCount()", foldersResource);
		} else {
			CSTypesCollectionRepresentationBean data = 
					getBean(context, response, CSTypesCollectionRepresentationBean.class, foldersResource);
			// Zero covers both an unreadable body and a parent with no matching children.
			if (data == null || data.getItemCount() == 0) return 0;
			
			if (log.isTraceEnabled()) {
				log.trace("Exited CSClientImpl#getFolderCount() method");
			}
			return data.getItemCount();
		}
		return 0;
	}

	public ContentProvider.Results<CSAsset>  getAssets(CSContext context, ContentProvider.Options options, CSFolder parentFolder) {
		try {
			return _getAssets(context, options, parentFolder);
		} catch(Exception ex) {
			checkandUpdateSession(context);
			return _getAssets(context, options, parentFolder);
		}
	}
	
	/**
	 * Lists the parent's child nodes filtered with where_type 144 and always pages them; a page
	 * size of 0 falls back to 20. A sort parameter is added only when CSSearchCriteria maps the
	 * options' sort field to a non-empty browse sort value.
	 */
	private ContentProvider.Results<CSAsset>  _getAssets(CSContext context, ContentProvider.Options options, CSFolder parentFolder) {
		if (log.isTraceEnabled()) {
			log.trace("Entered CSClientImpl#_getAssets() method");
		}

		ContentProvider.Results<CSAsset> results = new Content.Results<CSAsset>();
		WebResource  assetsResource = rootWebsource.path("/nodes").path(parentFolder.getItemId().getId()).path("/nodes");
		assetsResource = assetsResource.queryParam(WHERE_TYPE, "144");

		int pageSize = options.getPageSize();
		int pageIndex = options.getPageStart();		
		// Uses the same offset-to-page conversion as _getSubFolders, with 20 as the default size.
		// For example, pageSize 0 and pageStart 40 send limit=20 and page=40/20+1 = 3.
		pageIndex = (pageIndex == 0) ? 1 :   pageIndex/(pageSize == 0 ? 20 : pageSize) + 1; 
		assetsResource =  assetsResource.queryParam("limit", Integer.toString(pageSize == 0 ? 20 : pageSize)).
				queryParam("page", Integer.toString(pageIndex));

		Searchable.Options.SortOption sOption = (options instanceof Searchable.Options.SortOption)
				? ((Searchable.Options.SortOption)options) : null;
		// sOption is null when the options carry no sort information; getSortableField decides
		// what that yields, and an empty value adds no sort parameter.
		String sortCriteria = CSSearchCriteria.getSortableField(sOption, CSSearchCriteria.sortableBrowseFields );
		if(!StringUtil.isEmpty(sortCriteria)) {
			assetsResource =  assetsResource.queryParam("sort", sortCriteria);
		}

		WebResource.Builder builder = assetsResource.accept(
				MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(CONTENT_TYPE,  MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(CONTENT_TYPE,  MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(OTCS_TICKET ,  context.getOTCSTicket());
		ClientResponse response = builder.get(ClientResponse.class);
		int status = response.getStatus();

		if (status  != ClientResponse.Status.OK.getStatusCode()) {		
			logError(context, response, "_getAssets()", assetsResource);
			return results;
		} else {
			CSTypesCollectionRepresentationBean data = 
					getBean(context, response, CSTypesCollectionRepresentationBean.class,  assetsResource);
			if (data != null && data.getItemsList() != null) {
				List<CSItemBean> assetList = data.getItemsList();
				Collection<CSAsset> csAssets = CSAsset.createCSAssets(assetList, context, parentFolder);
				
				// The total size is the server's item count for the whole listing, so callers can
				// page beyond this batch.
				results = new Content.Results<CSAsset>(new ArrayList<CSAsset>(csAssets), data.getItemCount());
				
				if(log.isTraceEnabled()) {
					log.trace("Exited CSClientImpl#_getAssets() method");
				}
				return results;
			}
		}
		// An unparseable body returns the default-constructed Results.
		return results;
	}
	
	/**
	 * Builds the most informative error it can from the response, then always throws
	 * CSServiceException through one of the two overloads below. JSON bodies become a
	 * ResponseErrorBean stamped with the HTTP status. HTML bodies are kept as text together with
	 * the status and reason phrase. Any other type, a missing Content-Type or an unparsed JSON
	 * body is reported as the raw entity string.
	 */
	private void logError(CSContext context, ClientResponse response, String methodName, WebResource resource) {
		
		ResponseErrorBean errorBean = null;
		// getHeaders returns a multi-valued map, so the value is a list whose toString looks like
		// [application/json]; the contains checks below still match inside that text.
		String contentType = response.getHeaders().containsKey(CONTENT_TYPE) ? response.getHeaders().get(CONTENT_TYPE).toString() : null;
		
		if (contentType != null) {
			if (contentType.contains("application/json")) {			
				errorBean = getBeanNoException(context, response, ResponseErrorBean.class, resource);
				if (errorBean != null) {
					errorBean.setHttpStatusCode(response.getStatusInfo().getStatusCode());
				}
			} else if (contentType.contains("text/html")) {
				String strResponse = response.getEntity(String.class);
				errorBean = new ResponseErrorBean(response.getStatusInfo().getStatusCode(), 
						response.getStatusInfo().getReasonPhrase(), strResponse);
			} 
		}
		if(errorBean != null) {
			logError(methodName, errorBean);
		} else {
			logError(methodName, response.getEntity(String.class));
		}
	}

	/**
	 * Logs, then always throws, so no caller continues past a logError call.
	 */
	private void logError(String methodName, String message) {
		log.error("Exited CSClientImpl#" + methodName + "with error :" + message);
		throw new CSServiceException(message);
	}
	
	/**
	 * Throws after logging just like the string overload, but carries the whole error bean so
	 * callers can read the status and server message.
	 */
	private void logError(String methodName, ResponseErrorBean data) {
		if (log.isErrorEnabled()) {
			log.error("Exited CSClientImpl#" + methodName + "with error :" + (data != null ?  data.getDebugString() : ""));
		}
		throw new CSServiceException(data);
	}
	
	public List<Locale> getSupportedLocales(CSContext context) {
		return null;
	}

	/**
	 * Checks reachability only by opening and closing a plain TCP socket to the configured host
	 * and port; it sends no HTTP request, does no TLS handshake and does not log in. A non-numeric
	 * port or a refused connection is logged and yields false.
	 */
	public boolean testConnection() {
		if (log.isTraceEnabled()) {
			log.trace("Entered CSClientImpl#testConnection() method");
		}
		
		boolean connected = false;

		Socket socket = null;
		try {
			// Test the Communication to CS+LL
			socket = new Socket(getHost(), Integer.parseInt(getPort()));
			socket.close();
			connected = true;
		} catch (Exception e) {
			log.error(e);
		} finally {
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException ignore) {
					// ignore
				}
			}
		}
		
		if (log.isTraceEnabled()) {
			log.trace("Exited CSClientImpl#testConnection() method");
		}
		return connected;
	}

	/**
	 * Dispatches on the item's type code. Folders go to getFolderDetails, assets to
	 * getAssetDetails, and the category type to getAssetDetails with category loading turned on.
	 * Each branch retries once after the session check, and an unknown type code returns null
	 * without any request.
	 */
	public ContentProvider.Item getItem(CSContext context, ItemId itemId) {
		if (log.isTraceEnabled()) {
			log.trace("Entered CSClientImpl#getItem() method with options");
		}
		
		if (CSTypes.FOLDER.getCode().equals(itemId.getTypeCode())) {
			try {
				return getFolderDetails(context, itemId);
			}
			catch (Exception retryOnce) {
				checkandUpdateSession(context);
				return getFolderDetails(context, itemId);
			}
		}
		else if (CSTypes.ASSET.getCode().equals(itemId.getTypeCode())) {
			try {
				return getAssetDetails(context, itemId, false);
			}
			catch (Exception retryOnce) {
				checkandUpdateSession(context);
				return getAssetDetails(context, itemId, false);
			}
		}
		else if (CSTypes.CATEGORY.getCode().equals(itemId.getTypeCode())) {
			try {
				return getAssetDetails(context, itemId, true);
			}
			catch (Exception retryOnce) {
				checkandUpdateSession(context);
				return getAssetDetails(context, itemId, true);
			}
		}
		if (log.isTraceEnabled()) {
			log.trace("Exited CSClientImpl#getItem() method with options");
		}
		return null;
	}

	/**
	 * Fetches one node by id and wraps it as a CSFolder; returns null when the body holds no item.
	 */
	private CSFolder getFolderDetails(CSContext context, ItemId containerID)
	{
		if (log.isTraceEnabled()) {
			log.trace("Entered CSClientImpl#getFolderDetails() method");
		}
		
		WebResource folderDetailsResource = rootWebsource.
				path("/nodes").path(containerID.getId());
		WebResource.Builder builder = folderDetailsResource.accept(
				MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE);

		builder = builder.header(OTCS_TICKET,  context.getOTCSTicket());
		ClientResponse response = builder.get(ClientResponse.class);
		int status = response.getStatus();
		if (status  != ClientResponse.Status.OK.getStatusCode()) {		
			logError(context, response, "getFolderDetails()", folderDetailsResource);
		} else {
			CSTypesRepresentationBean bean = 
					getBean(context, response, CSTypesRepresentationBean.class, folderDetailsResource );
			if (bean != null && bean.getItemBean() != null ) {
				 CSFolder csFolder = new CSFolder(context,bean.getItemBean());
				 
				if (log.isTraceEnabled()) {
					log.trace("Exited CSClientImpl#getFolderDetails() method");
				}
				
				return csFolder;
			}
		}
		return null;		
	}

	/**
	 * Fetches the node, optionally adds its categories to the bean, and wraps it as a CSAsset.
	 * When the node carries no MIME type, a second request to its latest version supplies one.
	 */
	private CSAsset getAssetDetails(CSContext context, ItemId assetID, boolean bIncludeCategories)
	{
		if (log.isTraceEnabled()) {
			log.trace("Entered CSClientImpl#getAssetDetails() method");
		}
	
		WebResource assetDetailResource =
				rootWebsource.path("/nodes").path(assetID.getId());
		WebResource.Builder builder = assetDetailResource.accept(
				MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE);
		
		builder = builder.header(OTCS_TICKET,  context.getOTCSTicket());
		ClientResponse response = builder.get(ClientResponse.class);
		int status = response.getStatus();
		if (status  != ClientResponse.Status.OK.getStatusCode()) {
			logError(context, response, "getAssetDetails()", assetDetailResource);
		} else {
			CSTypesRepresentationBean data = 
					getBean(context, response, CSTypesRepresentationBean.class, assetDetailResource);
			if(data != null && data.getItemBean() != null) {
				CSItemBean asset = data.getItemBean();
				if (bIncludeCategories)
				{
					// Fills the categories into the same bean before CSAsset is built from it, so
					// this order matters; the return value is unused because the bean is changed
					// in place.
					getAllCategoriesForAsset(context, assetID, asset);
				}

				CSAsset csAsset = new CSAsset(context, asset);
				if (asset.getMimeType() == null)
				{
					// getMimeType resolves versions/latest under this node's resource; for
					// example, /nodes/123 becomes /nodes/123/versions/latest.
					csAsset.setContentType(getMimeType(assetDetailResource, context));
				}
                
				if(log.isTraceEnabled()) {
					log.trace("Exited CSClientImpl#getAssetDetails() method");
				}
				return csAsset;
			}
		}
		return null;	
	}
	
	/**
	 * Reads the list of categories on a node, then lets getCategoryDetails fetch each one's
	 * fields. Returns the asset bean unchanged when the list body is missing.
	 */
	private CSItemBean getAllCategoriesForAsset(CSContext context, ItemId assetID, CSItemBean asset)
	{
		if (log.isTraceEnabled()) {
			log.trace("Entered CSClientImpl#getAllCategoriesForAsset() method");
		}
		
		WebResource categoryResource =
				rootWebsource.path("/nodes").path(assetID.getId()).path("/categories");
		WebResource.Builder builder = categoryResource.accept(
				MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(OTCS_TICKET,  context.getOTCSTicket());
		
		ClientResponse response = builder.get(ClientResponse.class);
		int status = response.getStatus();
		if (status  != ClientResponse.Status.OK.getStatusCode()) {			
			logError(context, response, "getAllCategoriesForAsset()",  categoryResource);
		} else {
			CSCategoriesCollectionRepresentationBean  data = 
					getBean(context, response, CSCategoriesCollectionRepresentationBean.class,  categoryResource);
			if (data != null && data.getCategoriesList() != null) {
				
					if (log.isTraceEnabled()) {
						log.trace("Exited CSClientImpl#getAllCategoriesForAsset() method");
					}
					
					return getCategoryDetails(context, assetID, asset, data.getCategoriesList());
			}
		}
		return asset;
	}


	
	/**
	 * Sends one request per category, in list order, and parses each body into field beans on that
	 * category. The list is set on the asset only after the loop finishes. A non-OK status for any
	 * category throws from logError and abandons the whole asset lookup.
	 */
	private CSItemBean getCategoryDetails(CSContext context, ItemId assetID, CSItemBean asset, List<CSCategoryBean> categoriesList)
	{
		if (log.isTraceEnabled()) {
			log.trace("Entered CSClientImpl#getCategoryDetails() method");
		}
		
		WebResource categoryResource = null;
		for (CSCategoryBean category : categoriesList)
		{
			categoryResource =
					rootWebsource.path("/nodes").path(assetID.getId()).path("/categories").path(category.getCategoryId());
			WebResource.Builder builder = categoryResource.accept(
					MediaType.APPLICATION_JSON_TYPE);
			builder = builder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE);
			builder = builder.header(OTCS_TICKET,  context.getOTCSTicket());
			ClientResponse response = builder.get(ClientResponse.class);
			int status = response.getStatus();
			if (status  != ClientResponse.Status.OK.getStatusCode()) {
				logError(context, response, "getCategoryDetails()",  categoryResource);
				return asset;
			} else {
				// bufferEntity reads the body into memory so that getEntity can return it as a
				// String.
				response.bufferEntity();
			        String strJson = response.getEntity(String.class);								
				populateCategoryBean(strJson, category);
			}
		}
		asset.setCategoryBeanList(categoriesList);
		if (log.isDebugEnabled()) {
		   log.debug("In CSClientImpl#getCategoryDetails() method, setting categories list " + categoriesList);
		}
		if (log.isTraceEnabled()) {
			log.trace("Exited CSClientImpl#getCategoryDetails() method");
		}
		return asset;
	}
	
	/**
	 * Walks definitions_order, so fields are added in the server's defined order. For each key,
	 * the definition supplies name and type_name and the data object supplies the value.
	 * org.json's get, getJSONObject and getJSONArray throw JSONException for a missing key, so a
	 * missing section or field stops the walk; the exception is logged and fields already added
	 * stay on the bean.
	 */
	private void populateCategoryBean(String strJson, CSCategoryBean categoryBean) {
	   try {
	      JSONObject jObject = new JSONObject(strJson);
	      JSONObject categoryData = jObject.getJSONObject("data");
	      JSONObject categoryDefinition = jObject.getJSONObject("definitions");
	      JSONArray catFieldIdsArray = jObject.getJSONArray("definitions_order");

	      if (categoryData != null && categoryDefinition != null && catFieldIdsArray != null && catFieldIdsArray.length() > 0) {
	         for (int keyIndex = 0; keyIndex < catFieldIdsArray.length(); keyIndex++) {
	            String fieldKey = catFieldIdsArray.getString(keyIndex);
	            if (log.isDebugEnabled()) {
	               log.debug("In CSClientImpl#getCategoryDetails() method, retrieving Category Field info for " + fieldKey);
	            }
	            JSONObject catDefData = categoryDefinition.getJSONObject(fieldKey);
	            // A JSON null value comes back as JSONObject.NULL, not Java null, so it passes
	            // this check and is stored as the field value.
	            if (catDefData != null && categoryData.get(fieldKey) != null) {
	               if (log.isDebugEnabled()) {
	                  log.debug("In CSClientImpl#populateCategoryBean() method, retrieved value for field: " + fieldKey + " Value: " + categoryData.get(fieldKey));
	               }
	               CSCategoryFieldBean categoryFieldBean = new CSCategoryFieldBean();
	               categoryFieldBean.setName(catDefData.getString("name"));
	               categoryFieldBean.setValue(categoryData.get(fieldKey));
	               categoryFieldBean.setTypeName(catDefData.getString("type_name"));
	               categoryBean.addToFieldBeanList(categoryFieldBean);
	            } else {
	               if (log.isDebugEnabled()) {
	                  log.debug("In CSClientImpl#populateCategoryBean() method, Skipping to populate the Category field: " + fieldKey + " as the value is : " + categoryData.get(fieldKey));
	               }
	            }
	         }
	      }
	   } catch (JSONException e) {
	      if (log.isErrorEnabled()) {
	         log.error(e.getMessage(), e);
	      }
	   }
	}

	/**
	 * Returns the MIME type of the node's latest version, or null when the body holds no item; a
	 * non-OK status throws from logError.
	 */
	private String getMimeType(WebResource assetDetailResource, CSContext context) {
		WebResource assetDetailforMimeType = assetDetailResource.path("/versions/latest");
		WebResource.Builder builder = assetDetailforMimeType.accept(
				MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE);

		builder = builder.header(OTCS_TICKET,  context.getOTCSTicket());
		ClientResponse response = builder.get(ClientResponse.class);
		int status = response.getStatus();
		if (status  == ClientResponse.Status.OK.getStatusCode()) {
			CSTypesRepresentationBean data = 
					getBean(context, response, CSTypesRepresentationBean.class, assetDetailforMimeType );
			if(data != null && data.getItemBean() != null) {
				CSItemBean asset = data.getItemBean();
				return asset.getMimeType(); 
			}
		} else {
			logError(context, response, "getMimeType()",  assetDetailforMimeType);	
			return  null;
		}
	    return null;
	}
	public String getUserId(CSContext context, String csUserName) {
		try {
			return _getUserId(context, csUserName);
		} catch(Exception ex) {
			checkandUpdateSession(context);
			return _getUserId(context, csUserName);
		}
	}
	
	/**
	 * Searches members with where_type 0 and the given name as the query, then returns the matched
	 * user's id as text; for example, id 1000 becomes "1000".
	 */
	private String _getUserId(CSContext context, String csUserName) {

		if (log.isTraceEnabled()) {
			log.trace("Entered CSClientImpl#_getUserId() method");
		}

		String userId = null;
		WebResource userWebResource = rootWebsource.path("members"); 
		userWebResource = userWebResource.queryParam(WHERE_TYPE, "0");
		userWebResource =  userWebResource.queryParam("query", csUserName);
		WebResource.Builder builder = userWebResource.accept(
				MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(OTCS_TICKET,  context.getOTCSTicket());
		ClientResponse response = builder.get(ClientResponse.class);
		int status = response.getStatus();
		if (status  != ClientResponse.Status.OK.getStatusCode()) {		
			logError(context, response, "getUserId()", userWebResource);
		} else {
			CSUserRepresentationBean userBean = 
					getBean(context, response, CSUserRepresentationBean.class, userWebResource );
			CSUser user = userBean.getUser();	
		    userId = user.getId() + "";
		}
		if(log.isTraceEnabled()) {
			log.trace("Exited CSClientImpl#_getUserId() method");
		}

		return userId;
	}

	public Search.Results<ContentProvider.Item> search(CSContext context, Searchable.Options options) {
		try {
			return _search(context, options);
		} catch(Exception ex) {
			checkandUpdateSession(context);
			return _search(context, options);
		}
	}
	
	/**
	 * Runs a full-text search against api/v2 using query parameters derived from the options, then
	 * converts each hit into a CSAsset. The total comes from the response's paging block, and
	 * facets and options are always empty.
	 */
	private Search.Results<ContentProvider.Item> _search(CSContext context, Searchable.Options options) {
		if (log.isTraceEnabled()) {
			log.trace("Entered CSClientImpl#search() method");		
		}
		
		Search.Results<ContentProvider.Item> results= new Search.Results<ContentProvider.Item>();
	
		// The criteria turn the options into a flat name-to-value map, and each entry becomes one
		// query parameter.
		Map<String, String> queryParams = csSearchCriteria.searchWithCondition(context, options);
		// Search always targets api/v2, whatever API_VERSION rootWebsource was built with. It
		// reuses the client created in init.
		String searchBaseURL =getProtocol() + "://" + getHost() + ":" + getPort() + "/" + csProperties.getContentServerContext() 
		+ "/" + csProperties.getAttributeLiveLinkUrlPrefix() + "/api/v2";	
		Client client = restClient;
		WebResource searchWebResource = client.resource(searchBaseURL);
		searchWebResource = searchWebResource.path("/search");
        
		for (Map.Entry<String, String> entry : queryParams.entrySet()) {
			searchWebResource = searchWebResource.queryParam(entry.getKey() , entry.getValue());
		}
		
		// Appends metadata as a bare flag with no value by rebuilding the resource from its URI
		// text; for example, .../search?a=1 becomes .../search?a=1&metadata.
		searchWebResource = client.resource(searchWebResource.toString() + "&" + "metadata" ); 

		WebResource.Builder builder = searchWebResource.accept(
				MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(OTCS_TICKET,  context.getOTCSTicket());
		ClientResponse response = builder.get(ClientResponse.class);
		int status = response.getStatus();

		if (status  != ClientResponse.Status.OK.getStatusCode()) {
			logError(context, response, "search()", searchWebResource);
			return results;
		} else {
			CSSearchResultRepresentationBean searchRepresentation = 
					getBean(context, response, CSSearchResultRepresentationBean.class,  searchWebResource);
			List<ContentProvider.Item> CSAssets = new ArrayList<ContentProvider.Item>();
			
			List<CSSearchResult> assetList= searchRepresentation.getSearchResult();
			if (assetList != null && assetList.size()>0) {
					List<CSItemBean> csAssets = new  ArrayList<CSItemBean>();
					for (CSSearchResult item: assetList) {
						// Each hit's version info is copied onto its item bean before conversion,
						// so the CSAsset built from it carries the version data.
						item.getData().getItemBean().setVersionInfo(item.getData().getVersionInfo());
						csAssets.add(item.getData().getItemBean());
					}
			
				// Search hits have no parent folder, hence the null.
				CSAssets.addAll(CSAsset.createCSAssets(csAssets,context, null));
			}

			results.setItems(CSAssets);
			// The paging total is cast to int. Without a paging block the total size keeps its
			// default.
			CSSearchPaging paging= searchRepresentation.getSearchCollection().getPaging();
			if (paging != null)
			   results.setTotalResultsSize((int)paging.getTotal_count());

			results.setFacets(Collections.EMPTY_LIST);
			results.setOptions(Collections.EMPTY_LIST);
			
			if (log.isTraceEnabled()) {
				log.trace("Exited CSClientImpl#search() method");		
			}
			return results;
		}
	}
	
	/**
	 * The retry sends the request again from scratch. A thumbnail miss returns null without
	 * throwing, so it is never retried.
	 */
	public InputStream getInputStream(CSContext context, AssetType assetType, String assetId) {
		try {
			return _getInputStream(context, assetType, assetId);
		} catch(Exception ex) {
			checkandUpdateSession(context);
			return _getInputStream(context, assetType, assetId);
		}
	}
	
	/**
	 * On success the caller owns the returned entity stream and must close it to free the
	 * connection. A failed thumbnail request closes the response and returns null; failures for
	 * other asset types throw from logError.
	 */
	private InputStream _getInputStream(CSContext context, AssetType assetType, String assetId) {
		if (log.isTraceEnabled()) {
			log.trace("Entered CSClientImpl#_getInputStream() method");		
		}

		InputStream inputStream = null;
		WebResource  userWebResource = rootWebsource.path(computeURL(assetType,assetId));
		WebResource.Builder builder = userWebResource.accept(
				MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(OTCS_TICKET,  context.getOTCSTicket());

		ClientResponse response = builder.get(ClientResponse.class);
		int status = response.getStatus();

		if (status  != ClientResponse.Status.OK.getStatusCode()) {
			if (assetType.equals(CSClient.AssetType.ASSET_THUMBNAIL)) {
				response.close();
				if (log.isDebugEnabled()) { 
					log.debug(userWebResource + " is not fetching thumbnail from Content Server. " + 
							"Hence WEM is showing the default thumbnail.");
				}
			} else {
				logError(context, response, "_getInputStream()", userWebResource);
			}
		} else {        
			inputStream = response.getEntityInputStream();
		}
		
		if(log.isTraceEnabled()) {
			log.trace("Exited CSClientImpl#_getInputStream() method");
		}

		return inputStream;
	}
	
	
	/**
	 * Maps the asset type to a path under the node. Asset id 42 gives /nodes/42/content for ASSET
	 * and ASSET_PREVIEW, and /nodes/42/thumbnails/medium/content for ASSET_THUMBNAIL. Any other
	 * type returns null.
	 */
	private String computeURL(AssetType assetType, String assetId) {
		String relativeURL = "/nodes/"+ assetId +"/";
		switch(assetType) {
		case ASSET:
		case ASSET_PREVIEW:
				return relativeURL + "content";
		
			case ASSET_THUMBNAIL:
				return relativeURL + "thumbnails/medium/content";
		}
		return null;
	}
	
	/**
	 * Imports each requested item as local content. For each entry it validates the input, works
	 * out the mapping and unique id, loads the item through getItem and calls CSImportUtility once
	 * per destination. Any exception aborts the whole call, including entries not yet processed,
	 * and a null item is only logged.
	 */
	public List<ImportedItem> importManagedObjects(CSContext context,
			Map<ItemId, Importable.Options> itemAndOptions) {
		if (log.isTraceEnabled()) {
			log.trace("Entered CSServiceProvider#importManagedObjects() method");						
		}
		
		// A null or empty map is rejected up front with a localized message.
		if (Helpers.isNullOrEmpty(itemAndOptions)) {
			MsgObject msgObj = ServicePropertiesMsg.getMsgObject("57");
			if(log.isErrorEnabled()){
				log.error(msgObj);
			}
			throw new CSServiceException(msgObj.localize());
		}


		List<ImportedItem> importedItemList = new ArrayList<ImportedItem>();
		String repoId = getProperties().getCode().toString();
		// The mappings are looked up once for this repository code, then reused for every item,
		// keyed by the import content type name.
		Map<String, CAPMappingType> capMappingTypeMap = ExtUtil.getAppTypeConfigService(repoId).getCAPMappings();

		for (ItemId itemId : itemAndOptions.keySet()) {
			// The cast requires ImportOptions; any other Importable.Options implementation fails
			// with ClassCastException before validation runs.
			ImportOptions importOption = (ImportOptions)itemAndOptions.get(itemId);
			validateParams(itemId, importOption);
			// Defaulting wemcurrentloggedinuser to null
			importOption.getAttributes().put("wemcurrentloggedinuser", null);			
			CAPMappingType capMaptype = capMappingTypeMap.get(importOption.getImportContentTypeName());
			// The unique id combines the provider code with the item id, and it is set as the
			// external source identifier only when it is non-empty.
			String uniqueId = VCMUtil.getUniqueId(itemId.getProviderCode().toString(), itemId.getId()) ;
			if (!Helpers.isNullOrEmpty(uniqueId)){
				importOption.setExternalSourceIdentifier(uniqueId);
			} 

			List<String> destIdList = null;
			// REPLACE needs at least one existing destination for the unique id; an empty list
			// throws CSServiceException for the whole call.
			if (importOption.getImportType().equals(Importable.ConflictResolution.REPLACE)) {
				destIdList = VCMUtil.validateItemForImport(capMaptype.getContentTypeName(), uniqueId, capMaptype.getImplementationType()) ;
				if (Helpers.isNullOrEmpty(destIdList)) {
					throw new CSServiceException("Invalid Options");
				}			
			}
			// getItem applies its own session retry; a null result means the type code was unknown
			// or the body held no item.
			ContentProvider.Item item = getItem(context, itemId);
			if (item != null) {
				if (!Helpers.isNullOrEmpty(destIdList)) {
					// One piece of content is created per destination id. Other import types pass
					// a null destination and create content once.
					for (String destinationId : destIdList) {
						CSImportUtility.createContentFromNode(repoId, item,  destinationId, null,
								importedItemList, importOption, capMaptype);
					}
				} else {
					CSImportUtility.createContentFromNode(repoId, item,  null, null, importedItemList, 
							importOption, capMaptype);
				}
			} else {
				if(log.isDebugEnabled()) {
					log.debug("The item is null for the id " + itemId);
				}
			}
		}

		if (log.isTraceEnabled()) {
			log.trace("Exited CSServiceProvider#importManagedObjects() method, returning " + importedItemList);						
		}
		
		return importedItemList;
	}

	public String getAssetDownloadURL(CSContext context, String assetId) {
		try {
			return _getAssetDownloadURL(context, assetId);
		} catch(Exception ex) {
			checkandUpdateSession(context);
			return _getAssetDownloadURL(context, assetId);
		}
	}
	
	/**
	 * Reads the node's actions and builds an absolute download URL from the first action whose
	 * signature is Download. Returns null when the body cannot be parsed or no such action exists.
	 */
	private String _getAssetDownloadURL(CSContext context, String assetId) {

		if (log.isTraceEnabled()) {
			log.trace("Entered CSClientImpl#_getAssetDownloadURL() method");
		}

		String actionURL = null;
		WebResource actionWebResource = rootWebsource.path("/nodes/" + assetId + "/" + "actions");		
		WebResource.Builder builder = actionWebResource.accept(
				MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE);
		builder = builder.header(OTCS_TICKET,  context.getOTCSTicket());

		ClientResponse response = builder.get(ClientResponse.class);
		int status = response.getStatus();

		if (status  != ClientResponse.Status.OK.getStatusCode()) {
			logError(context, response, "_getAssetDownloadURL()", actionWebResource);
		} else {        
			CSActionsCollectionBean actionsCollectionBean = 
					getBean(context, response, CSActionsCollectionBean.class, actionWebResource);
			if (actionsCollectionBean != null) {
				for (CSActionBean actionBean : actionsCollectionBean.getActions()) {
					if (actionBean.getSignature().equals("Download")) {
						actionURL = getProtocol() + "://" + getHost() + ":" + getPort() +  actionBean.getUrl();
						break;
					}
				}
			}
		}

		if(log.isTraceEnabled()) {
			log.trace("Exited CSClientImpl#_getAssetDownloadURL() method with actionURL " + actionURL);
		}
		return actionURL;
	}

	
	/**
	 * Checks, in order, for a null id, an empty id string, a missing provider code and null
	 * options, and throws CSServiceException with a distinct localized message for each. The first
	 * failure stops the checks.
	 */
	private void validateParams(ItemId id, Importable.Options options) {
		if (id == null) {
			MsgObject msgObj = ServicePropertiesMsg.getMsgObject("53");
			if(log.isErrorEnabled()){
				log.error(msgObj);
			}
			throw new CSServiceException(msgObj.localize());
		}

		if (Helpers.isNullOrEmpty(id.getId())) {
			MsgObject msgObj = ServicePropertiesMsg.getMsgObject("54");
			if(log.isErrorEnabled()){
				log.error(msgObj);
			}
			throw new CSServiceException(msgObj.localize());
		}

		if (id.getProviderCode() == null) {
			MsgObject msgObj = ServicePropertiesMsg.getMsgObject("55");
			if(log.isErrorEnabled()){
				log.error(msgObj);
			}
			throw new CSServiceException(msgObj.localize());
		}

		if (options == null) {
			MsgObject msgObj = ServicePropertiesMsg.getMsgObject("56");
			if(log.isErrorEnabled()) {
				log.error(msgObj);
			}
			throw new CSServiceException(msgObj.localize());
		}
	}
	
}
