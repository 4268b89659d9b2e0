/*
 * Talks to a media management REST API through Jersey. init builds one root web resource from the
 * configured protocol, host, port and API version, and every later request builds its path from
 * that resource, so init must run first. login posts form credentials to the sessions resource and
 * stores the JSESSIONID cookie and the session bean in the caller's OtmmContext; later requests
 * send that cookie back. Each public read wraps a private worker in a try/catch: on any exception
 * it checks or re-creates the session, then retries once. Response bodies are parsed into JSON
 * beans by getBean, and non-200 statuses go through logError, which throws OtmmServiceException
 * and so starts that retry.
 */
package com.garderen.as.server.pluggable.service.otmm;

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
import com.garderen.as.server.pluggable.service.common.ProviderSearchOptions;
import com.garderen.as.server.pluggable.service.content.Content;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.as.server.pluggable.service.content.Search;
import com.garderen.as.server.pluggable.service.content.Searchable;
import com.garderen.as.server.pluggable.service.otmm.model.OtmmAsset;
import com.garderen.as.server.pluggable.service.otmm.model.OtmmFacet;
import com.garderen.as.server.pluggable.service.otmm.model.OtmmFolder;
import com.garderen.as.server.pluggable.service.otmm.model.bean.AssetBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.AssetCollectionRepresentationBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.AssetRepresentationBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.ContainerInfo;
import com.garderen.as.server.pluggable.service.otmm.model.bean.DataLoadRequest;
import com.garderen.as.server.pluggable.service.otmm.model.bean.FolderBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.FolderCollectionRepresentationBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.FolderRepresentationBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.LookupDomainBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.LookupDomainCollectionBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.ResponseErrorBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.SavedSearchBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.SavedSearchCollectionRepresentationBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.SearchPagedResult;
import com.garderen.as.server.pluggable.service.otmm.model.bean.SearchResultRepresentationBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.SecuritySessionBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.SessionRepresentationBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.TeamsUserBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.UserRepresentationBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetFieldResponseBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.metadata.MetadataLocaleBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.metadata.MetadataLocalesCollectionRepresentationBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.metadata.MetadataResource;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.NewCookie;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.commons.io.IOUtils;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Keeps no per-user session of its own, because cookies and session beans live in each OtmmContext
 * passed in. The object holds only state that init sets and every context shares: the properties,
 * the root resource, the search-criteria builder and the asset-type path table. Calls made before
 * init find rootWebsource still null.
 */
public class OtmmClientImpl  implements OtmmClient {
	
	private static final ContextLogger log = LoggingManager.getContextLogger(OtmmClientImpl.class);

	private static final String CONTENT_TYPE = "Content-Type";
	
	private static final String PASSWORD = "password";
	
	private static final String USERNAME = "username";
	
	private static final String JSESSIONID = "JSESSIONID";
	
	
	private static final String CONTENTS = "contents";
	
	/**
	 * Set by init and read through getProperties by the host, port, protocol, pool-size and
	 * credential lookups. It also supplies the service login that checkandUpdateSession uses.
	 */
	private OtmmProperties otmmProperties;
	
	private WebResource rootWebsource;
	
	/**
	 * Created in init and used only by the text-search branch of _search, which turns search
	 * options into query parameters.
	 */
	private OtmmSearchCriteria searchCriteria ;
	
	/**
	 * Maps each AssetType to the first path segment that computeURL uses. Preview and thumbnail
	 * both map to renditions, so for those two only the id tells the requests apart. The map stays
	 * empty until init fills it.
	 */
	private Map<AssetType, String> assetTypeVsURL = new HashMap<OtmmClient.AssetType, String>(3);
	
	public OtmmProperties getProperties() {
		return otmmProperties;
	}

	/**
	 * @return the host
	 */
	protected String getHost() {
		return getProperties().getHost();
	}

	/**
	 * @return the protocol
	 */
	protected String getProtocol() {
		return getProperties().getProtocol();
	}

	/**
	 * @return the port
	 */
	protected String getPort() {
		return getProperties().getPort();
	}

	/**
	 * Reads the thread-pool-size setting as an int. For plain HTTP it sizes the Jersey client's
	 * thread pool, and for HTTPS it sets both the total and the per-host connection limits of the
	 * Apache pool.
	 */
	protected int getMaxConnectionSize(){
		return getProperties().getIntProperty(OtmmProperties.THREAD_POOL_SIZE);
	}
	
	public void init(OtmmProperties properties) {
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmClientImpl#init() method");
		}
		
		// Properties are stored before constructBaseURL and the client factories run, because
		// those read host, port, protocol, version and pool size through getProperties.
		otmmProperties = properties;
		searchCriteria =  new OtmmSearchCriteria();
		assetTypeVsURL.put(AssetType.ASSET, "assets");
		assetTypeVsURL.put(AssetType.ASSET_PREVIEW, "renditions");
		assetTypeVsURL.put(AssetType.ASSET_THUMBNAIL, "renditions");
		
		// The base URL is built once here. Changing the host or version later in the properties
		// has no effect until init runs again.
		String baseURL = constructBaseURL();
		// Only the protocol https, compared case-insensitively, selects the Apache-backed client
		// with the shared SSL context. Any other value, including http, gets the default Jersey
		// client.
		if (isSSLProtocol())
		{
			Client sslClient = getSSLClient();
		 	rootWebsource = sslClient.resource(baseURL);
		}else{
			Client client = getClient();
			rootWebsource = client.resource(baseURL);
		}
		
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmClientImpl#init() method");
		}
	}
	
	/**
	 * Builds a plain Jersey client whose thread pool is sized by the pool-size property. It is
	 * used for every protocol except https.
	 */
	private Client getClient(){
		// Create the client.
		ClientConfig cfg = new DefaultClientConfig();
		cfg.getProperties().put(
				ClientConfig.PROPERTY_THREADPOOL_SIZE, getMaxConnectionSize());
		Client client = Client.create(cfg);
		return client;
	}

	/**
	 * Wraps a multi-threaded Apache HttpClient in a Jersey handler, so the HTTPS client can pool
	 * connections across threads. The HTTPS settings come from getSSLClientConfig.
	 */
	private Client getSSLClient(){
		Client sslClient = new ApacheHttpClient(new ApacheHttpClientHandler(getHttpClient(), getSSLClientConfig()));
		return sslClient;
	}
	
	private ClientConfig getSSLClientConfig(){
		ClientConfig clientConfig = new DefaultApacheHttpClientConfig();
		// Only the SSL context from SSLContextFactoryUtil is supplied; the hostname-verifier
		// argument is passed as null.
		HTTPSProperties httpsProperties = new HTTPSProperties(null, SSLContextFactoryUtil.getSSLContext());
		clientConfig.getProperties().put(HTTPSProperties.PROPERTY_HTTPS_PROPERTIES, httpsProperties);

		return clientConfig;
		
	}
	
	/**
	 * The total and per-host limits get the same value because every request goes to the single
	 * host in the base URL. That lets that one host use the whole pool.
	 */
	private HttpClient getHttpClient(){
		MultiThreadedHttpConnectionManager connectionManager = new MultiThreadedHttpConnectionManager();
		HttpConnectionManagerParams managerParams = connectionManager.getParams();
		managerParams.setMaxTotalConnections(getMaxConnectionSize());
		managerParams.setDefaultMaxConnectionsPerHost(getMaxConnectionSize());
		HttpClient httpClient = new HttpClient(connectionManager);
		return httpClient;
	}

	private boolean isSSLProtocol(){
		// getProtocol must not return null, because toLowerCase is called on it directly.
		return getProtocol().toLowerCase().equals("https");
	}
	
	
	private String constructBaseURL(){
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmClientImpl#constructBaseURL() method");
		}
		String apiVersion = otmmProperties.getProperty(OtmmProperties.API_VERSION);
		StringBuilder url = new StringBuilder();
		url.append(getProtocol()).append("://").append(getHost()).append(":")
				.append(getPort()).append("/").append("otmmapi").append("/")
				.append(apiVersion);
		
		String uri = url.toString();
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmClientImpl#constructBaseURL() method");
		}
		return uri;
	}
	
	public boolean login(OtmmContext context, String user, String password) {
		
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmClientImpl#login() method");
		}
		
		// Clearing first means a failed attempt leaves no stale cookie or session in the context.
		// The loggedIn check at the end depends on that.
		context.clearSessionData();
		boolean loggedIn = false;
		Form form = new Form();
		form.add(USERNAME, user);
		form.add(PASSWORD, password);
	
		WebResource sessionTarget = rootWebsource.path("sessions");
		WebResource.Builder post = sessionTarget.accept(MediaType.APPLICATION_JSON_TYPE)
				.type(MediaType.APPLICATION_FORM_URLENCODED_TYPE);

		// Any status other than 200 goes to logError, which throws OtmmServiceException. A
		// rejected credential post therefore reaches the caller as an exception, not as a false
		// return.
		ClientResponse response = post.post(ClientResponse.class, form);
		if (response.getStatus() != ClientResponse.Status.OK.getStatusCode()) {
			logError(context, response, "login()", sessionTarget);
		} else{
			
			SessionRepresentationBean sessionRepresentationBean = getBean(context,response,SessionRepresentationBean.class,sessionTarget);
			SecuritySessionBean session = sessionRepresentationBean.getSession();
			// Only the first cookie named JSESSIONID is stored, paired with the parsed session
			// bean; other cookies are ignored. If no cookie has that name, the context stays
			// cleared and loggedIn becomes false.
			List<NewCookie> cookies = response.getCookies();
			Iterator<NewCookie> iterator = cookies.iterator();
			while (iterator.hasNext()) {
				NewCookie cookie = iterator.next();
				if (cookie.getName().equals(JSESSIONID)){
					context.setCookieandSession(cookie,session);
					break;
				}
			}
			//check whether we have cookie and session..else fail it
			loggedIn = (context.getCookie() != null && context.getSession() != null);
		}
		// This is reached only when a 200 response carried no JSESSIONID cookie or no session,
		// because a non-200 status has already thrown.
		if (!loggedIn){
			log.error("Exited OtmmClientImpl#login() method with error,"+JSESSIONID+" is missing in the response");
		}
		
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmClientImpl#login() method");
		}
		return loggedIn;
	}

	public void logout(OtmmContext context) {
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmClientImpl#logout() method");
		}
		
		WebResource sessionResource  = rootWebsource.path("sessions");
		WebResource.Builder requestBuilder = sessionResource.accept(MediaType.APPLICATION_JSON_TYPE);
		
		// The cookie is read before the context is cleared. The local session data is therefore
		// dropped even if the server-side DELETE fails or is never sent.
		NewCookie sessionCookie = context.getCookie();
		context.clearSessionData();
		// With no cookie there is no server session to end, so no request is made.
		if (sessionCookie != null)
		{
			ClientResponse response = requestBuilder.cookie(sessionCookie).delete(ClientResponse.class);
			int status = response.getStatus();
			// Only 204 counts as success. Other statuses are logged at trace level with the
			// response body and nothing is thrown, unlike calls that go through logError.
			if (status == ClientResponse.Status.NO_CONTENT.getStatusCode()){
				if (log.isTraceEnabled()) {
					log.trace("logged out successfully.");
				}
			}else{
				String data = response.getEntity(String.class);
				if (log.isTraceEnabled()) {
					log.trace("Exited OtmmClientImpl#logout() method with error :"+data);
				}
			}
		
		}
		
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmClientImpl#logout() method");
		}
	}

	/**
	 * The first failure triggers a session check and one retry. That includes the
	 * OtmmServiceException that logError throws for a non-200 status. If the retry fails too, its
	 * exception reaches the caller. The other public read methods follow the same pattern.
	 */
	public Collection<OtmmFolder> getRootFolders(OtmmContext context) {
		try {
			return _getRootFolders(context);
		} catch (Exception e) {
			checkandUpdateSession(context);
			return _getRootFolders(context);
		}
	}
	
	private Collection<OtmmFolder> _getRootFolders(OtmmContext context) {

		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmClientImpl#getRootFolders() method");
		}
		NewCookie sessionCookie = context.getCookie();
		WebResource folderResource = rootWebsource.path("folders/rootfolders");
		WebResource.Builder requestBuilder = folderResource.accept(MediaType.APPLICATION_JSON_TYPE);
		
		// The session travels only as the JSESSIONID cookie stored in the context. After a
		// re-login in checkandUpdateSession, the retry picks up the new cookie here.
		requestBuilder = requestBuilder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE).cookie(sessionCookie);

		ClientResponse response = requestBuilder.get(ClientResponse.class);
		int status = response.getStatus();
		if (status != ClientResponse.Status.OK.getStatusCode()) {
			logError(context, response, "getRootFolders()", folderResource);
			return Collections.emptyList();
		}
		FolderCollectionRepresentationBean folderRepresentation = getBean(
				context, response, FolderCollectionRepresentationBean.class,
				folderResource);
		if (folderRepresentation != null) {
			List<FolderBean> folderList = folderRepresentation
					.getFolderList();

			if (log.isTraceEnabled()) {
				log.trace("Exited OtmmClientImpl#getRootFolders() method");
			}
			// Root folders are built with a null parent folder.
			return OtmmFolder.createOtmmFolders(folderList, context,null);
		}
		return Collections.emptyList();
	}
 
	/**
	 * Reads the whole body as UTF-8, runs it through JsonSanitizer to turn near-JSON into valid
	 * JSON, then maps it onto class c with the shared ObjectMapper. Any failure is logged and
	 * yields null instead of an exception, including a body that does not match c, so callers must
	 * check for null. webResource is used only to log the URL.
	 */
	private <T> T getBean(OtmmContext context, ClientResponse response, Class<T> c, WebResource webResource) {
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmClientImpl#getBean() method");
		}
		
		T folderRepresentation = null;
		BufferedInputStream bufferedInputStream = null;
		try {
			bufferedInputStream = new BufferedInputStream(
					response.getEntityInputStream());
			if (log.isTraceEnabled()) {
				log.trace("Otmm Rest API URL : "+webResource.getURI().toString());
			}
			ObjectMapper otmmServiceObjectMapper = OtmmServiceProvider.getObjectMapper();
			String responseString = IOUtils.toString(bufferedInputStream,"UTF-8");
			responseString = JsonSanitizer.sanitize(responseString);
			folderRepresentation = otmmServiceObjectMapper.readValue(responseString, c);
			// Closing here consumes the entity stream, so successful responses need no separate
			// close. isValidSession closes its non-200 response itself for that reason.
			bufferedInputStream.close();

		} catch (Exception ioe) {
			ioe.printStackTrace();
			log.error("Exception in OtmmClientImpl#getBean() method",ioe);
		}finally {
			// The stream is closed again in finally to cover the case where reading or mapping
			// threw before the close above. Closing a BufferedInputStream that is already closed
			// has no effect.
			if (bufferedInputStream != null) {
				try {
					bufferedInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmClientImpl#getBean() method");
		}
		return folderRepresentation;
	}

	/**
	 * Method to check availability of session, if not available then refresh
	 * that session
	 **/
	private void checkandUpdateSession(OtmmContext context) {
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmClientImpl#checkandUpdateSession() method");
		}
		
		SecuritySessionBean sessionCookie = context.getSession();
		// A session counts as invalid unless the server confirms it with the same id. Only then
		// does a new login run with the configured service credentials. That login replaces the
		// context's cookie and session, which the caller's retry then uses.
		if (!isValidSession(context,sessionCookie)) {
			boolean loggedIn = login(context, getProperties().getUserName(), getProperties().getPassword());
			if (!loggedIn)
			{
				// Calling logError with null data still throws OtmmServiceException. A failed
				// re-login therefore ends the retry in the calling wrapper before the second
				// attempt runs.
				logError("checkandUpdateSession() - something went wrong during logged in please check the log.", null);
			}
		} 
		
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmClientImpl#checkandUpdateSession() method");
		}
	}

	/**
	 * Asks the server which session belongs to the context's cookie and compares its numeric id
	 * with the id of the session bean passed in. For example, a stored id of 42 and a server id of
	 * 42 give true. A server id of 43, or any status other than 200, gives false.
	 */
	private boolean isValidSession(OtmmContext context, SecuritySessionBean sessionCookie) {
		
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmClientImpl#getSessionCookie() method");
		}
		boolean isValid = false;
		WebResource sessionResource  = rootWebsource.path("sessions");
		WebResource.Builder requestBuilder = sessionResource.accept(MediaType.APPLICATION_JSON_TYPE);
		
		requestBuilder = requestBuilder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE);
		requestBuilder = requestBuilder.cookie(context.getCookie());

		ClientResponse response = requestBuilder.get(ClientResponse.class);
		int status = response.getStatus();
		if (status == ClientResponse.Status.OK.getStatusCode()){
			SessionRepresentationBean sessionRepresentationBean = getBean(context,response,SessionRepresentationBean.class,sessionResource);
			SecuritySessionBean session = sessionRepresentationBean.getSession();
			long retrievedSessionID = session.getId();
			long availableSessionID = sessionCookie.getId();
			if (retrievedSessionID == availableSessionID){
				isValid = true;
			}else{
				isValid = false;
			}
		}else{
			// The non-200 response is closed here because it is not read through getBean, which
			// consumes and closes the body on the success path.
			response.close();
			isValid = false;
		}
	
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmClientImpl#getSessionCookie() method");
		}
		return isValid;
	}

	public ContentProvider.Results<OtmmFolder> getSubFolders(OtmmContext context, OtmmFolder parentFolder,ContentProvider.Options options) {

		try {
			return _getSubFolders(context, parentFolder, options);
		} catch (Exception e) {
			checkandUpdateSession(context);
			return _getSubFolders(context, parentFolder, options);
		}
	}
	
	private ContentProvider.Results<OtmmFolder> _getSubFolders(OtmmContext context, OtmmFolder parentFolder,
			ContentProvider.Options options) {

		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmClientImpl#getSubfolders() method");
		}
		
		// One shared empty result, total 0, is returned for a zero count, a failed parse, or a
		// non-200 status that did not throw.
		List<OtmmFolder> emptyAssetsCollection = Collections.emptyList();
		Content.Results<OtmmFolder> emptyResult = new Content.Results<OtmmFolder>(
				emptyAssetsCollection, 0);
		NewCookie sessionCookie = context.getCookie();
		
		//First get the count of the folders under the parent folder, if it is 0 return empty results
		ContainerInfo info = getAssetCount(context,parentFolder,sessionCookie);
		// The child-folder count becomes the total size of the result below. For example, a page
		// of 10 from a folder with 37 subfolders reports 37, so callers can page through with
		// pageStart.
		int folderCount = info.getContainerCount();
		if (folderCount <=0){
			return emptyResult;
		}
		// The parent's item id is added as a path segment, giving folders/id/folders.
		WebResource folderResource = rootWebsource.path("folders")
				.path(parentFolder.getItemId().getId()).path("folders");
		
		// Paging parameters are sent only when the page size is positive. For example, page start
		// 20 and size 10 send limit=10&after=20. A size of zero or less requests the server's
		// default listing.
		if (options.getPageSize() > 0) {
			folderResource = folderResource.queryParam("limit",
					options.getPageSize() + "");
			folderResource = folderResource.queryParam("after",
					options.getPageStart() + "");
		}
		
		WebResource.Builder requestBuilder = folderResource
				.accept(MediaType.APPLICATION_JSON_TYPE);
		
		requestBuilder = requestBuilder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE).cookie(sessionCookie);

		ClientResponse response = requestBuilder.get(ClientResponse.class);
		int status = response.getStatus();
		if (status != ClientResponse.Status.OK.getStatusCode()) {
			logError(context, response, "getSubfolders()", folderResource);
			return emptyResult;
		}
		FolderCollectionRepresentationBean data = getBean(context, response,
				FolderCollectionRepresentationBean.class, folderResource);
		if (data == null) {
			return emptyResult;
		}
		List<FolderBean> folderList = data.getFolderList();
		List<OtmmFolder> otmmFolders = OtmmFolder.createOtmmFolders(
				folderList, context,parentFolder);

		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmClientImpl#getSubfolders() method");
		}
		// The folders are copied into a new ArrayList so the result does not share the list
		// returned by the factory.
		ContentProvider.Results<OtmmFolder> results = new Content.Results<OtmmFolder>(
				new ArrayList<OtmmFolder>(otmmFolders), folderCount);

		return results;
		
	}
	
	public ContentProvider.Results<OtmmAsset> getAssets(OtmmContext context, ContentProvider.Options options,OtmmFolder parentFolder) {
		
		try {
			return _getAssets(context, options, parentFolder);
		} catch (Exception e) {
			checkandUpdateSession(context);
			return _getAssets(context, options, parentFolder);
		}
	}

	private ContentProvider.Results<OtmmAsset> _getAssets(OtmmContext context, ContentProvider.Options options,OtmmFolder parentFolder) {
		
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmClientImpl#getAssets() method");
		}
		NewCookie sessionCookie = context.getCookie();
		List<OtmmAsset> emptyAssetsCollection = Collections.emptyList();
		Content.Results<OtmmAsset> emptyResult = new Content.Results<OtmmAsset>(
				emptyAssetsCollection, 0);

		//First get the count of the assets under the parent folder, if it is 0 return empty results
		ContainerInfo info = getAssetCount(context,parentFolder,sessionCookie);
		int assetCount = info.getAssetCount();
		if (assetCount <=0){
			return emptyResult;
		}
		
		WebResource assetsResource = rootWebsource.path("folders").path(parentFolder.getItemId().getId()).path("assets");
		// Only options that also implement SortOption can carry a sort; any other Options passes
		// null. OtmmSearchCriteria maps that to a field, and an empty mapping adds no sort
		// parameter.
		Searchable.Options.SortOption sOption = options instanceof Searchable.Options.SortOption ? (Searchable.Options.SortOption) options : null;
		String sortableFolderField = OtmmSearchCriteria.getSortableFolderEnum(sOption);
		if (!StringUtil.isEmpty(sortableFolderField)) {
			assetsResource = assetsResource.queryParam("sort", encodeValue(sortableFolderField));
		} 

		// Unlike the folder listing, limit and after are always sent, even when the page size is
		// zero or negative.
		assetsResource = assetsResource.queryParam("limit", options.getPageSize() + "");
		assetsResource = assetsResource.queryParam("after", options.getPageStart() + "");
		
		WebResource.Builder requestBuilder = assetsResource.accept(MediaType.APPLICATION_JSON_TYPE);
		
		requestBuilder = requestBuilder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE).cookie(sessionCookie);

		ClientResponse response = requestBuilder.get(ClientResponse.class);
		int status = response.getStatus();
		if (status != ClientResponse.Status.OK.getStatusCode()) {
			logError(context, response, "getAssets()", assetsResource);
			return emptyResult;
		}
		AssetCollectionRepresentationBean data = getBean(context, response,
				AssetCollectionRepresentationBean.class, assetsResource);
		if (data == null) {
			return emptyResult;
		}
		List<AssetBean> assetList = data.getAssetList();
		Collection<OtmmAsset> otmmAssets = OtmmAsset.createOtmmAssets(
				assetList, context,parentFolder);

		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmClientImpl#getSubfolders() method");
		}
		// The total comes from the folder's asset count, not from the length of this page.
		ContentProvider.Results<OtmmAsset> results = new Content.Results<OtmmAsset>(
				new ArrayList<OtmmAsset>(otmmAssets), assetCount);

		return results;
		
	}

	/**
	 * Fetches the folder itself with load_type=custom and a JSON data_load_request asking for
	 * child counts of type both. It returns the folder's ContainerInfo, which carries both the
	 * child-folder and the asset counts. A body that fails to parse, or a folder without container
	 * info, yields a new empty ContainerInfo.
	 */
	private ContainerInfo getAssetCount(OtmmContext context,OtmmFolder folder, NewCookie sessionCookie) {
	
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmClientImpl#getAssetCount() method");
		}
		Map<String,String> queryParams = new HashMap<String, String>();
		queryParams.put("load_type", "custom");
	
		DataLoadRequest dataLoadRequest = new DataLoadRequest();
		dataLoadRequest.setChildCountLoadType("both");
		ObjectMapper serviceObjectMapper = OtmmServiceProvider.getObjectMapper();
		String dataLoadRequestJson;
		try {
			// If serializing the request object fails, only load_type is sent and the folder is
			// fetched without the data_load_request parameter.
			dataLoadRequestJson = serviceObjectMapper.writeValueAsString(dataLoadRequest);
			queryParams.put("data_load_request",dataLoadRequestJson);
		} catch (Exception e1) {
			e1.printStackTrace();
			log.error("getAssetCount() DataLoadRequest Object JSON String is failed.",e1);
		}
		
		WebResource assetsResource = rootWebsource.path("folders").path(folder.getItemId().getId());
		// Every value, including the JSON text of the load request, goes through encodeValue
		// before it is attached.
		for (java.util.Map.Entry<String, String> entry : queryParams.entrySet()) {
			assetsResource = assetsResource.queryParam(entry.getKey(),encodeValue(entry.getValue()));
		}
		WebResource.Builder requestBuilder = assetsResource.accept(MediaType.APPLICATION_JSON_TYPE);
		requestBuilder = requestBuilder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE).cookie(sessionCookie);
		
		ClientResponse response = requestBuilder.get(ClientResponse.class);
		int status = response.getStatus();
		if (status != ClientResponse.Status.OK.getStatusCode()) {
			logError(context, response, "OtmmClientImpl#getAssetCount()", assetsResource);
			ContainerInfo info = new ContainerInfo();
			return info;
		}
		FolderRepresentationBean data = getBean(context, response,
				FolderRepresentationBean.class, assetsResource);
		if (data == null) {
			return new ContainerInfo();
		}
		FolderBean folderBean = data.getFolder();
		ContainerInfo containerInfo = folderBean.getContainerInfo();
		if (containerInfo == null){
			return new ContainerInfo();
		}
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmClientImpl#getAssetCount() method");
		}
		return containerInfo;
	}

	/**
	 * Loads one asset by id and wraps it in an OtmmAsset built with the given options. Returns
	 * null when the body cannot be parsed.
	 */
	private OtmmAsset getAssetDetails(OtmmContext context, ItemId assetID, ContentProvider.Options options) {
		
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmClientImpl#getAssetDetails() method");
		}
		NewCookie sessionCookie = context.getCookie();
		WebResource assetDetailResource = rootWebsource.path("assets").path(assetID.getId());
		// The load_type comes from the context's attribute map, and only its first entry is used.
		// An empty list sends no load_type, so the server's default level applies.
		List<String> valueList = context.getAttributes().get("load_type");
		
		if (!valueList.isEmpty()){
			assetDetailResource = assetDetailResource.queryParam("load_type", encodeValue(valueList.get(0)));
		}
		WebResource.Builder requestBuilder = assetDetailResource.accept(MediaType.APPLICATION_JSON_TYPE);
		
		requestBuilder = requestBuilder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE).cookie(sessionCookie);

		ClientResponse response = requestBuilder.get(ClientResponse.class);
		int status = response.getStatus();
		if (status != ClientResponse.Status.OK.getStatusCode()) {
			logError(context, response, "getAssetDetails()",
					assetDetailResource);
			return null;
		}
		AssetRepresentationBean data = getBean(context, response,
				AssetRepresentationBean.class, assetDetailResource);
		if (data == null) {
			return null;
		}
		AssetBean asset = data.getAsset();
		OtmmAsset otmmAsset = new OtmmAsset(context, asset,options);
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmClientImpl#getAssetDetails() method");
		}
		return otmmAsset;
		
	}
	
	/**
	 * Tries to parse the error body into a ResponseErrorBean first. If that fails, data is null
	 * and the logged message is empty, but the exception is still thrown.
	 */
	private void logError(OtmmContext context, ClientResponse response,String methodName, WebResource webResource) {
		ResponseErrorBean data = getBean(context, response,
				ResponseErrorBean.class, webResource);
		logError(methodName, data);
		
	}

	/**
	 * Never returns normally: after logging it always throws OtmmServiceException carrying data,
	 * which may be null. The retry wrappers rely on this to detect a failed call. Code placed
	 * after a call to it in the callers does not run.
	 */
	private void logError(String methodName, ResponseErrorBean data) {
		String message = "";
		if (data != null)
		{
			message = data.getDebugString();
		}
		log.error("Exited OtmmClientImpl#"+methodName+"with error :"+message);
		throw new OtmmServiceException(data);
	}

	/**
	 * Loads a single folder by id through folders/id and builds an OtmmFolder from it. A body that
	 * does not parse gives null.
	 */
	private OtmmFolder getFolderDetails(OtmmContext context, ItemId containerID) {
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmClientImpl#getFolderDetails() method");
		}
		NewCookie sessionCookie = context.getCookie();
		WebResource folderDetailsResource = rootWebsource.path("folders").path(containerID.getId());
		WebResource.Builder requestBuilder = folderDetailsResource.accept(MediaType.APPLICATION_JSON_TYPE);
		
		requestBuilder = requestBuilder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE).cookie(sessionCookie);

		ClientResponse response = requestBuilder.get(ClientResponse.class);
		int status = response.getStatus();
		if (status != ClientResponse.Status.OK.getStatusCode()) {
			logError(context, response, "getFolderDetails()",
					folderDetailsResource);
			return null;
		}
		FolderRepresentationBean data = getBean(context, response,
				FolderRepresentationBean.class, folderDetailsResource);
		if (data == null) {
			return null;
		}
		
		OtmmFolder otmmFolder = new OtmmFolder(context, data.getFolder());
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmClientImpl#getFolderDetails() method");
		}
		return otmmFolder;
		
	}

	public List<Locale> getSupportedLocales(OtmmContext context) {
		
		try {
			return _getSupportedLocales(context);
		} catch (Exception e) {
			checkandUpdateSession(context);
			return _getSupportedLocales(context);
		}
	}

	/**
	 * Asks the server for its metadata locales and converts each one to a java.util.Locale, in the
	 * server's order.
	 */
	private List<Locale> _getSupportedLocales(OtmmContext context) {
		
		List<Locale> localeList = new ArrayList<Locale>();
		
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmClientImpl#getSupportedLocales() method");
		}
		NewCookie sessionCookie = context.getCookie();
		WebResource localeResource = rootWebsource.path("metadatalocales");
		WebResource.Builder requestBuilder = localeResource.accept(MediaType.APPLICATION_JSON_TYPE);
		
		requestBuilder = requestBuilder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE).cookie(sessionCookie);

		ClientResponse response = requestBuilder.get(ClientResponse.class);
		int status = response.getStatus();
		if (status != ClientResponse.Status.OK.getStatusCode()) {
			logError(context, response, "getSupportedLocales()", localeResource);
			return Collections.emptyList();
		}
		MetadataLocalesCollectionRepresentationBean locaRepresentation = getBean(
				context, response, MetadataLocalesCollectionRepresentationBean.class,
				localeResource);
		if (locaRepresentation == null){
			return Collections.emptyList();
		}
		List<MetadataLocaleBean> metadataLocaleList = locaRepresentation.getMetadataLocaleList();
		for (MetadataLocaleBean metadataLocaleBean : metadataLocaleList) {
			// Each Locale is built from the language and the short code, which the Locale
			// constructor takes as its country. For example, language en with short code US gives
			// en_US.
			Locale locale = new Locale(metadataLocaleBean.getLanguage(), metadataLocaleBean.getShort_code());
			localeList.add(locale);
		}
		
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmClientImpl#getSupportedLocales() method");
		}
		
		return localeList;
	}
	
	/**
	 * Checks reachability only, by opening and closing a TCP socket to the configured host and
	 * port. No HTTP request, TLS handshake or login takes place. A non-numeric port, an unknown
	 * host or a refused connection all give false.
	 */
	public boolean testConnection() {
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmClientImpl#testConnection() method");
		}
		boolean connected = false;
		Socket socket = null;
		try {
			socket =  new Socket(getHost(), Integer.parseInt(getPort()));
			socket.close();
			connected = true;
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e);
			connected = false;
		}finally {
			if (socket != null){
				try {
					// Closing again in finally covers a socket that opened but whose close above
					// threw. Calling close on a socket that is already closed has no effect.
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
					log.error(e);
				}
			}
		}
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmClientImpl#testConnection() method");
		}
		
		return connected;
		
	}

	public ContentProvider.Item getItem(OtmmContext context,ItemId itemId) {
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmClientImpl#getItem() method");
		}
		// Delegates with null options, so asset items are built without options.
		ContentProvider.Item assetDetails =  getItem(context, itemId, null);
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmClientImpl#getItem() method");
		}
		return assetDetails;
	}
	
	public ContentProvider.Item getItem(OtmmContext context,ItemId itemId, ContentProvider.Options options) {
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmClientImpl#getItem() method with options");
		}
		// Chooses by the item id's type code. Folder codes load folder details, and asset codes
		// load asset details with the given options. Any other code returns null without a
		// request. Both branches get the same single retry after a session check.
		if (OtmmTypes.FOLDER.getCode().equals(itemId.getTypeCode())){
			try {
				return getFolderDetails(context, itemId);
			} catch (Exception e) {
				checkandUpdateSession(context);
				return getFolderDetails(context, itemId);
			}
			
		}else if (OtmmTypes.ASSET.getCode().equals(itemId.getTypeCode())){
			try {
				return getAssetDetails(context, itemId, options);
			} catch (Exception e) {
				checkandUpdateSession(context);
				return getAssetDetails(context, itemId,options);
			}
		}
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmClientImpl#getItem() method with options");
		}
		return null;
	}

	public Search.Results<ContentProvider.Item> search(OtmmContext context, Searchable.Options options) {
		
		try {
			return _search(context, options);
		} catch (Exception e) {
			checkandUpdateSession(context);
			return _search(context, options);
		}
		
	}
	
	private Search.Results<ContentProvider.Item> _search(OtmmContext context, Searchable.Options options) {
		
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmClientImpl#search() method");
		}
		Search.Results<ContentProvider.Item> results = new Search.Results<ContentProvider.Item>();
		
		// The cast requires ProviderSearchOptions. Any other Options implementation throws
		// ClassCastException, which the search wrapper treats like any other failure and retries
		// once.
		ProviderSearchOptions searchOptions =  (ProviderSearchOptions)options;
		String savedSearchName = searchOptions.getSavedSearchName();
		NewCookie sessionCookie = context.getCookie();

		ClientResponse response = null;
		WebResource searchTarget = rootWebsource.path("search");
		// A non-empty saved-search name switches to running that saved search. Otherwise a text
		// search is built from the options, and that branch ignores the name.
		if (savedSearchName != null && !savedSearchName.isEmpty()){
			int savedSearchId = getSavedSearchId(context,savedSearchName);
			// Integer.MIN_VALUE is the not-found value that getSavedSearchId returns when no saved
			// search has that exact name.
			if (savedSearchId != Integer.MIN_VALUE){
				searchTarget = searchTarget.path("saved").path(savedSearchId+"");
				//Do not generate search facets,since we are running the saved search
				searchTarget = searchTarget.queryParam("generate_facets", Boolean.FALSE.toString());
				searchTarget = searchTarget.queryParam("load_type", "metadata");
				// For example, page start 40 and page size 20 send limit=20&after=40. Unlike the
				// folder listing, these are sent even for a size of zero.
				int pageSize = options.getPageSize();
				int offset = options.getPageStart();
				searchTarget = searchTarget.queryParam("limit", pageSize + "");
				searchTarget = searchTarget.queryParam("after", offset + "");
				
				WebResource.Builder requestBuilder = searchTarget.accept(MediaType.APPLICATION_JSON_TYPE);
				requestBuilder = requestBuilder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE).cookie(sessionCookie);
				response = requestBuilder.get(ClientResponse.class);
			}else{
				// A name with no match is reported through logError, which throws. The search
				// wrapper then checks the session and repeats the lookup once before the error
				// reaches the caller.
				ResponseErrorBean responseErrorBean = new ResponseErrorBean();
				responseErrorBean.setDetailMessage("Saved Search Name '"+savedSearchName+"' does not exist in the OTMM. Hence no asset is being imported.");
				logError("search()", responseErrorBean);
			}
		}else{
			searchTarget = searchTarget.path("text");
			// searchWithCondition turns the context and the options into query parameter names and
			// values. Each value is encoded here before it is attached.
			Map<String, String> queryParams = searchCriteria.searchWithCondition(context,options);
			for (Map.Entry<String, String> entry : queryParams.entrySet()) {
				// keyword_query is wrapped in parentheses after encoding, so the brackets stay
				// literal grouping characters. For example, red car is sent as (red%20car).
				if (entry.getKey().equals("keyword_query")){
					searchTarget = searchTarget.queryParam(entry.getKey(),"("+encodeValue(entry.getValue())+")");
				}else{
					searchTarget = searchTarget.queryParam(entry.getKey(),encodeValue(entry.getValue()));
				}
			}
			
			WebResource.Builder requestBuilder = searchTarget.accept(MediaType.APPLICATION_JSON_TYPE);
			requestBuilder = requestBuilder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE).cookie(sessionCookie);
			response = requestBuilder.get(ClientResponse.class);
		}
			
		if (response != null){
			int status = response.getStatus();
			if (status != ClientResponse.Status.OK.getStatusCode()) {
				logError(context, response, "search()", searchTarget);
				return results;
			}

			SearchResultRepresentationBean searchRepresentation = getBean(context, response,
					SearchResultRepresentationBean.class, searchTarget);

			List<ContentProvider.Item> otmmAssets = new ArrayList<ContentProvider.Item>();
			List<AssetBean> assetList = searchRepresentation.getAssetList();
			// A missing or empty asset list gives an empty items list rather than null.
			if (assetList != null && assetList.size() > 0){
				otmmAssets.addAll(OtmmAsset.createOtmmAssets(assetList, context,null));
			}
			results.setItems(otmmAssets);
			
			SearchPagedResult search_result = searchRepresentation.getSearchResult();
			if (search_result != null){
				// The total hit count is cast to int before it is stored as the result size.
				results.setTotalResultsSize((int)search_result.getTotalHitCount());
				List<FacetFieldResponseBean> facetResponseList = search_result.getFacetFieldResponseList();

				List<OtmmFacet> otmmFacets = new ArrayList<OtmmFacet>();
				Map<String, OtmmFacet> facetIDVsFacet = new HashMap<String, OtmmFacet>();
				// Each facet costs one extra metadatafields request through getFacetName to
				// resolve its display name. Facets that the factory returns as null are dropped
				// from both the list and the id map.
				for (FacetFieldResponseBean facetFieldResponse : facetResponseList) {
					if (facetFieldResponse != null) {
						String fieldId = facetFieldResponse.getFieldId();
						String name = getFacetName(context, fieldId);
						OtmmFacet otmmFacet = OtmmFacet.createOtmmFacets(facetFieldResponse, name);

						if (otmmFacet != null) {
							otmmFacets.add(otmmFacet);
							facetIDVsFacet.put(otmmFacet.getId(), otmmFacet);
						}
					}
				}
				
				results.setFacets(otmmFacets);
				// The id map built above lets getOptions match the caller's selected facet values
				// against the facets of this result.
				results.setOptions(getOptions(context, options, facetIDVsFacet));
			}
		}else{
			if (log.isDebugEnabled()){
				log.debug("Exited OtmmClientImpl#search() method client response value :" +response + " for " +searchTarget.getURI().toString());
			}
		}
	
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmClientImpl#search() method");
		}
		return results;

	}

	/**
	 * Lists every saved search the session can see and matches names exactly, including case. No
	 * match leaves Integer.MIN_VALUE as the result.
	 */
	private int getSavedSearchId(OtmmContext context, String savedSearchName) {
		
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmClientImpl#getSavedSearchId() method");
		}
		int savedSearchId = Integer.MIN_VALUE;
		NewCookie sessionCookie = context.getCookie();
		WebResource searchTarget = rootWebsource.path("savedsearches");
		WebResource.Builder requestBuilder = searchTarget.accept(MediaType.APPLICATION_JSON_TYPE);
		
		requestBuilder = requestBuilder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE).cookie(sessionCookie);

		ClientResponse response = requestBuilder.get(ClientResponse.class);
		int status = response.getStatus();
		if (status != ClientResponse.Status.OK.getStatusCode()) {
			logError(context, response, "getSavedSearchId()", searchTarget);
			return savedSearchId;
		}

		SavedSearchCollectionRepresentationBean bean = getBean(context, response,
				SavedSearchCollectionRepresentationBean.class, searchTarget);

		List<SavedSearchBean> savedSearchList = bean.getSavedSearchList();
		//There might be more than searches with the same name,
		//choose the last updated search from the list.
		List<SavedSearchBean> list = new ArrayList<SavedSearchBean>(3);
		for (Iterator<SavedSearchBean> iterator = savedSearchList.iterator(); iterator.hasNext();) {
			SavedSearchBean savedSearchBean = iterator.next();
			if (savedSearchBean.getName().equals(savedSearchName)){
				list.add(savedSearchBean);
			}
		}
		// With one match, that match's id is returned. With several, the comparison is strict, so
		// on equal dates the earlier entry in the list is kept. For example, matches dated day 1,
		// day 3 and day 3 return the id of the first day-3 entry.
		if (!list.isEmpty()){
			if (list.size() == 1){
				savedSearchId = list.get(0).getId();
		    }else{
		    	Date maxDate = null;
				for (Iterator<SavedSearchBean> iterator = list.iterator(); iterator.hasNext();) {
					SavedSearchBean sBean = iterator.next();
					Date updatedDate =sBean.getUpdatedDate();
					if (maxDate == null){
						maxDate = updatedDate;
						savedSearchId = sBean.getId();
					}else{
						if (maxDate.getTime() < updatedDate.getTime()){
							maxDate = updatedDate;
							savedSearchId = sBean.getId();
						}
					}
				}
		    }
		}
		
		if (log.isDebugEnabled()) {
			log.debug("OtmmClientImpl#getSavedSearchId() saved search ID value :"+savedSearchId);
		}
		
		if (log.isTraceEnabled()) {
			log.trace("Exiting from OtmmClientImpl#getSavedSearchId() method.");
		}
		return savedSearchId;
	}

	/**
	 * Turns the facet values the caller selected into result entries. Selections found among the
	 * facets just returned are marked selected on that facet value and take both names from it,
	 * and they come first in the list. The rest follow in their original order. Their facet name
	 * is fetched from the server, and their value name is taken from the id.
	 */
	private List<? extends Searchable.Results.FacetValueOption> getOptions(OtmmContext context, Searchable.Options options,Map<String, OtmmFacet> facetIDVsFacet) {

		List<Searchable.Options.FacetValueOption> facetValueOptions = options.getFacetValueOptions();
		
		if (facetValueOptions != null && !facetValueOptions.isEmpty()) {
			List<Searchable.Options.FacetValueOption> facetValueOptionsCopy = new ArrayList<Searchable.Options.FacetValueOption>(facetValueOptions);
			List<Search.Results.FacetValue> values = new ArrayList<Search.Results.FacetValue>(facetValueOptions.size());
			for ( Iterator<Searchable.Options.FacetValueOption> iterator =  facetValueOptions.iterator(); iterator.hasNext();) {
				Searchable.Options.FacetValueOption fValueOption = iterator.next();
				String facetId = fValueOption.getFacetId();
				String valueId = fValueOption.getValueId();
				Search.Results.FacetValue facetValue = new Search.Results.FacetValue(facetId, valueId);
	
				OtmmFacet otmmFacet = facetIDVsFacet.get(facetId);
				
				if (otmmFacet != null){
					OtmmFacet.OtmmFacetValue v = otmmFacet.getValue(valueId);
					if (v != null) {
						v.setSelected(true);

						facetValue.setValueName(v.getName());
						facetValue.setFacetName(otmmFacet.getName());
						values.add(facetValue);
						// Removing from the copy rather than from the list being iterated avoids a
						// ConcurrentModificationException. What remains in the copy are the
						// selections that are absent from this result's facets.
						facetValueOptionsCopy.remove(fValueOption);

					}
				}
			}
			
			for ( Iterator<Searchable.Options.FacetValueOption> iterator =  facetValueOptionsCopy.iterator(); iterator.hasNext();) {
				Searchable.Options.FacetValueOption fValueOption = iterator.next();
				String facetId = fValueOption.getFacetId();
				String valueId = fValueOption.getValueId();
				Search.Results.FacetValue facetValue = new Search.Results.FacetValue(facetId, valueId);
				facetValue.setFacetName(getFacetName(context,facetId));
				// For example, the value id color:red gives red. An id with no colon gives indexOf
				// -1, so the whole id is used.
				facetValue.setValueName(valueId.substring(valueId.indexOf(":")+1));
				values.add(facetValue);
			}
			
			return values;
		}
		// Returned when the caller selected no facet values.
		return Collections.EMPTY_LIST;
	}

	/**
	 * Fetches the metadata field definition for fieldId under metadatafields and returns its name.
	 * Each call is a separate request, so _search makes one per facet.
	 */
	private String getFacetName(OtmmContext context, String fieldId) {
		
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmClientImpl#getFacetName() method");
		}
		NewCookie sessionCookie = context.getCookie();
		WebResource searchTarget = rootWebsource.path("metadatafields").path(fieldId);
		WebResource.Builder requestBuilder = searchTarget.accept(MediaType.APPLICATION_JSON_TYPE);
		
		requestBuilder = requestBuilder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE).cookie(sessionCookie);

		ClientResponse response = requestBuilder.get(ClientResponse.class);
		int status = response.getStatus();
		if (status != ClientResponse.Status.OK.getStatusCode()) {
			logError(context, response, "getFacetName()", searchTarget);
			return "";
		}

		MetadataResource bean = getBean(context, response, MetadataResource.class, searchTarget);
		
		if (log.isTraceEnabled()) {
			log.trace("Exiting from OtmmClientImpl#getFacetName() method");
		}
		
		return bean.getMetadataFieldBean().getName();
	}

	/**
	 * URLEncoder produces form encoding, where a space becomes a plus sign. Replacing plus with
	 * %20 gives path-style spaces. A literal plus is already %2B before the replace, so only
	 * spaces change: a b+c becomes a%20b%2Bc.
	 */
	private String encodeValue(String entry)
	{
		try
		{
			return URLEncoder.encode(entry, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public String getUserId(OtmmContext context, String otmmUserName) {
	
		try {
			return _getUserId(context, otmmUserName);
		} catch (Exception e) {
			checkandUpdateSession(context);
			return _getUserId(context, otmmUserName);
		}

	}

	/**
	 * Looks up the user by name, added as a path segment under users, and returns the user_id
	 * field. The empty string is returned if a failing status does not throw.
	 */
	private String _getUserId(OtmmContext context, String otmmUserName) {
		
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmClientImpl#getUserId() method");
		}
		String userId = "";
		NewCookie sessionCookie = context.getCookie();
		WebResource userWebResource = rootWebsource.path("users").path(otmmUserName);
		WebResource.Builder requestBuilder = userWebResource.accept(MediaType.APPLICATION_JSON_TYPE);
		
		requestBuilder = requestBuilder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE).cookie(sessionCookie);

		ClientResponse response = requestBuilder.get(ClientResponse.class);
		int status = response.getStatus();
		if (status != ClientResponse.Status.OK.getStatusCode()) {
			logError(context, response, "getUserId()", userWebResource);
		} else {
			
			UserRepresentationBean userBean = getBean(context, response,
					UserRepresentationBean.class, userWebResource);
			TeamsUserBean user = userBean.getUser();
			userId = user.getUser_id();
		}
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmClientImpl#getUserId() method");
		}
		return userId;
	}

	/**
	 * The retry covers only making the request. Errors that happen later, while the caller reads
	 * the returned stream, are not retried.
	 */
	public InputStream getInputStream(OtmmContext context, AssetType requestedAssetType,String id) {
		
		try {
			return _getInputStream(context, requestedAssetType, id);
		} catch (Exception e) {
			checkandUpdateSession(context);
			return _getInputStream(context, requestedAssetType, id);
		}
	}

	/**
	 * Returns the raw entity stream of a 200 response without reading it. The response is left
	 * open for that stream, so the caller owns the stream and has to close it.
	 */
	private InputStream _getInputStream(OtmmContext context, AssetType requestedAssetType,String id) {
		
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmClientImpl#getInputStream() method");
		}
		
		InputStream inputStream = null;
		
		NewCookie sessionCookie = context.getCookie();
		// The relative path comes from computeURL, which depends on the asset-type map that init
		// fills.
		WebResource userWebResource = rootWebsource.path(computeURL(requestedAssetType, id));
		WebResource.Builder requestBuilder = userWebResource.accept(MediaType.APPLICATION_JSON_TYPE);
		
		requestBuilder = requestBuilder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE).cookie(sessionCookie);

		ClientResponse response = requestBuilder.get(ClientResponse.class);
		int status = response.getStatus();
		if (status != ClientResponse.Status.OK.getStatusCode()) {
			logError(context, response, "getInputStream()", userWebResource);
		}else{
			inputStream = response.getEntityInputStream();
		}
		
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmClientImpl#getInputStream() method");
		}
		
		return inputStream;
	}

	/**
	 * For example, ASSET with id 17 gives assets/17/contents. ASSET_PREVIEW and ASSET_THUMBNAIL
	 * with id 17 both give renditions/17, so only the id tells them apart. Any other asset type
	 * yields null.
	 */
	private String computeURL(AssetType requestedAssetType, String id) {
		
			String relativeURL = assetTypeVsURL.get(requestedAssetType);
			switch (requestedAssetType) {
			case ASSET:
				return new StringBuilder().append(relativeURL).append("/").append(id).append("/").append(CONTENTS).toString();
			case ASSET_PREVIEW:
			case ASSET_THUMBNAIL:	
				return relativeURL+"/"+id;
			}
			return null;
	}

	public LookupDomainBean getContentTypes(OtmmContext context) {
		
		try {
			return _getContentTypes(context);
		} catch (Exception e) {
			checkandUpdateSession(context);
			return _getContentTypes(context);
		}
	}
	
	/**
	 * Reads one fixed lookup domain by its literal path and returns the LookupDomainBean inside
	 * the collection response.
	 */
	private LookupDomainBean _getContentTypes(OtmmContext context) {
		
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmClientImpl#getContentTypes() method");
		}
		
		LookupDomainCollectionBean bean = null;
		
		NewCookie sessionCookie = context.getCookie();
		WebResource userWebResource = rootWebsource.path("lookupdomains/ARTESIA.DOMAIN.CONTENT_TYPES");
		WebResource.Builder requestBuilder = userWebResource.accept(MediaType.APPLICATION_JSON_TYPE);
		
		requestBuilder = requestBuilder.header(CONTENT_TYPE, MediaType.APPLICATION_JSON_TYPE).cookie(sessionCookie);

		ClientResponse response = requestBuilder.get(ClientResponse.class);
		int status = response.getStatus();
		if (status != ClientResponse.Status.OK.getStatusCode()) {
			logError(context, response, "getInputStream()", userWebResource);
			if (log.isTraceEnabled()) {
				log.trace("Exited OtmmClientImpl#getContentTypes() method");
			}
			
			return null;
		}else{
			bean = getBean(context, response, LookupDomainCollectionBean.class,userWebResource);
		}
		
		// The bean comes from getBean, so a body that fails to parse leaves it null at this point.
		return bean.getLookupDomain();
	}
	
}
