/*
 * Drives a remote search server over HTTP POST: each call builds an OpenTextMethod aimed at the
 * cached URI prefix, names the API in its func parameter, executes it and reads the XML reply with
 * XPath. Most public operations wrap a private underscore version and retry it once on
 * VgnRuntimeException, while the three readiness checks retry once on any Exception and then
 * return false. Node ids are found by exporting a parent node and matching a child by name, then
 * kept in static maps keyed by index that all instances share until _reset, which the inner method
 * reaches through its reset hook. Login swaps the LLCookie in the shared HTTP client state, and
 * the index readiness check also tracks and restarts the document conversion (DCS) process.
 */
package com.garderen.search.opentext;

import com.garderen.http.client.VgnPostMethod;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.search.AbstractSearchClient;
import com.garderen.util.HttpClientHelper;
import com.garderen.util.VgnRuntimeException;
import com.garderen.util.XmlString;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.httpclient.Cookie;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OpenTextClient extends AbstractSearchClient {
	private static ContextLogger log = LoggingManager.getContextLogger(OpenTextClient.class);

	// environment configuration settings
	public static final String HOST = "HOST";
	public static final String HOST_DEFAULT = "localhost";
	public static final String PORT = "PORT";
	public static final String PORT_DEFAULT = "80";
	public static final String CONTEXT = "CONTEXT";
	public static final String CONTEXT_DEFAULT = "/search";
	public static final String SEARCH_USERNAME = "SEARCH_USERNAME";
	public static final String SEARCH_USERNAME_DEFAULT = "none";
	public static final String SEARCH_PASSWORD = "SEARCH_PASSWORD";
	public static final String SEARCH_PASSWORD_DEFAULT = "none";
	/**
	 * These two keys have no default; their getters hand the raw value, possibly null, to notNull
	 * together with the key name.
	 */
	public static final String XML_OUTPUT_DIRECTORY = "XML_OUTPUT_DIRECTORY";
	public static final String DATASOURCE_DIRECTORY = "DATASOURCE_DIRECTORY";

	/**
	 * Name of the session cookie that _login removes before logging in and then expects to find
	 * afterwards.
	 */
	private static final String LLCOOKIE = "LLCookie";
	/**
	 * Parameter name bases for _addRegionReload, which appends the field's 1-based position,
	 * giving Name1, DisplayName1 and so on.
	 */
	private static final String REG_NAME = "Name";
	private static final String REG_DISP_NAME = "DisplayName";
	private static final String REG_DISP_SETTING = "Displayable";
	private static final String REG_QUER_SETTING = "Queryable";
	private static final String REG_SORT_SETTING = "sortable";
	private static final String REG_SEARCH_SETTING = "searchByDefault";
	/**
	 * Boolean.TRUE.toString() yields "true", the value sent for each region flag.
	 */
	private static final String TRUE = Boolean.TRUE.toString();

	/**
	 * Millisecond units; 3 * MINUTE is 180000 ms, the socket timeout set for data source creation
	 * and deletion.
	 */
	private static final int SECOND = 1000;
	private static final int MINUTE = 60 * SECOND;

	// Forward and Backward Slash
	private static final String FORWARD_SLASH = "/";
	/**
	 * The Java literal is a single backslash character, compared against server paths in
	 * _getServerFileSeparator.
	 */
	private static final String BACKWARD_SLASH = "\\";

	public OpenTextClient(Properties environment) {
		super(environment);
	}

	/**
	 * Each setting getter reads getProperties() and falls back to its matching *_DEFAULT constant
	 * when the key is missing.
	 */
	public String getHost() {
		return getProperties().getProperty(HOST, HOST_DEFAULT);
	}

	public String getPort() {
		return getProperties().getProperty(PORT, PORT_DEFAULT);
	}

	public String getContext() {
		return getProperties().getProperty(CONTEXT, CONTEXT_DEFAULT);
	}

	public String getSearchUsername() {
		return getProperties().getProperty(SEARCH_USERNAME, SEARCH_USERNAME_DEFAULT);
	}

	public String getSearchPassword() {
		return getProperties().getProperty(SEARCH_PASSWORD, SEARCH_PASSWORD_DEFAULT);
	}

	public String getXmlOutputDirectory() {
		return (String) notNull(getProperties().getProperty(XML_OUTPUT_DIRECTORY), XML_OUTPUT_DIRECTORY);
	}

	public String getDataSourceDirectory() {
		return (String) notNull(getProperties().getProperty(DATASOURCE_DIRECTORY), DATASOURCE_DIRECTORY);
	}

	// ////////////////////////////////////////////
	// Utility
	// ////////////////////////////////////////////

	private static String uriPrefix = null;

	public String getUriPrefix() {
		if (uriPrefix == null) {
			// if CONTEXT given with leading slash, trim it off
			String context = getContext();
			if (context.startsWith("/")) {
				context = context.substring(1);
			}
			// if CONTEXT given with trailing slash, trim it off
			if (context.endsWith("/")) {
				context = context.substring(0, context.length() - 1);
			}
			uriPrefix = getProtocol() + "://" + getHost() + ":" + getPort() + "/" + context + "/livelink";
		}
		return uriPrefix;
	}

	// ////////////////////////////////////////////////
	// Login methods
	// ////////////////////////////////////////////////

	public void login() {
		// A second VgnRuntimeException from the retry propagates to the caller.
		try {
			_login();
		} catch (VgnRuntimeException retry) {
			_login();
		}
	}

	private void _login() {
		// clear the cookies so new ones can be saved
		List<Cookie> cookies = Arrays.asList(HttpClientHelper.getHttpClient().getState().getCookies());
		// The cookie array is wrapped in a list before the state is cleared; every cookie but
		// LLCookie is then re-added, so other session cookies survive and any LLCookie seen after
		// the call must come from this login.
		HttpClientHelper.getHttpClient().getState().clearCookies();

		for (Cookie cookie : cookies) {
			if (!cookie.getName().equals(LLCOOKIE)) {
				HttpClientHelper.getHttpClient().getState().addCookie(cookie);
			}
		}

		// log in to obtain a new LLCookie
		OpenTextMethod method = new OpenTextMethod("ll.login");
		method.addParameter("Username", getSearchUsername());
		method.addParameter("Password", getSearchPassword());
		// The response is expected to set LLCookie in the shared client state; if the scan below
		// finds none, the method's own exception is thrown instead of returning normally.
		method.execute();

		// verify that cookie is present
		for (Cookie cookie : HttpClientHelper.getHttpClient().getState().getCookies()) {
			if (cookie.getName().equals(LLCOOKIE)) {
				return;
			}
		}
		throw method.exception();
	}

	public boolean isAdminReady() {
		// Any Exception on the first try triggers one retry; a second failure is logged at debug
		// level and reported as false rather than thrown.
		try {
			return _isAdminReady();
		} catch (Exception retry) {
			try {
				return _isAdminReady();
			} catch (Exception e) {
				if (log.isDebugEnabled()) {
					log.debug("isAdminReady exception", e);
				}
				return false;
			}
		}
	}

	/**
	 * Check that the admin server reports itself as active
	 * 
	 * @throws VgnRuntimeException if admin does not report 'true' for Admin Server.
	 */
	private boolean _isAdminReady() {
		OpenTextMethod method = new OpenTextMethod("search.adminServerInfo");
		// validate compares the AdminServerActive text with "true"; reaching the return means it
		// accepted the reply.
		method.execute().validate("//AdminServerActive", "true");
		return true;
	}

	// ///////////////////////////////////////
	// Generic ID/XML methods
	// ///////////////////////////////////////

	protected String getId(String parentId, String name) {
		// Exports the parent node with scope 2 and picks the llnode whose name attribute equals
		// name exactly; name sits inside single quotes in the XPath, so it must not itself contain
		// a single quote. A missing match throws result.notFound(name).
		OpenTextMethod method = new OpenTextMethod("ll");
		method.addParameter("objAction", "XMLExport");
		method.addParameter("ObjID", parentId);
		method.addParameter("scope", "2");
		XmlString result = method.execute();
		String id = result.getXPath("//llnode[@name='" + name + "']/@id");
		if (log.isDebugEnabled()) {
			log.debug(name + " = " + id);
		}
		if (id == null) {
			throw result.notFound(name);
		}
		return id;
	}

	/**
	 * Flattens a DOM subtree into its elements in depth-first document order: a Document is
	 * replaced by its root element, null gives an empty list, and non-element nodes such as text
	 * add only their descendants. For <a><b/>text<c/></a> the result is [a, b, c].
	 */
	protected List<Element> getElements(Node node) {
		List<Element> elements = new ArrayList<>();
		if (node == null) {
			return elements;
		}
		if (node instanceof Document) {
			return getElements(((Document) node).getDocumentElement());
		}
		if (node instanceof Element) {
			elements.add((Element) node);
		}
		NodeList nodes = node.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			elements.addAll(getElements(nodes.item(i)));
		}
		return elements;

	}

	protected List<String> getObjectNames(List<Element> elements, String objname) {
		List<String> names = new ArrayList<>();
		// An element counts only if its objname attribute equals objname and its name attribute
		// ends with it; the name is cut at the first occurrence of objname and trimmed. With
		// objname "Data Source Folder", the name "news Data Source Folder" yields "news".
		for (Element element : elements) {
			if (objname.equals(element.getAttribute("objname"))) {
				Attr attr = element.getAttributeNode("name");
				// getAttributeNode returns null when the element has no name attribute, so such
				// elements are skipped.
				if (attr == null) {
					continue;
				}
				String value = attr.getValue();
				if (value == null || !value.endsWith(objname)) {
					continue;
				}
				value = value.substring(0, value.indexOf(objname)).trim();
				names.add(value);
			}
		}
		return names;
	}

	// ////////////////////////////////////////
	// system object volume
	// ////////////////////////////////////////

	/**
	 * Retrieve the id of the system object volume (cached after the first call)
	 * 
	 * @return system object volume
	 */
	public String getSystemObjectVolumeId() {
		try {
			return _getSystemObjectVolumeId();
		} catch (VgnRuntimeException retry) {
			return _getSystemObjectVolumeId();
		}
	}

	private String _getSystemObjectVolumeId() {
		// The id is stored only after a successful lookup, in a static field shared by all
		// instances and cleared by _reset.
		if (systemObjectVolumeId == null) {
			OpenTextMethod method = new OpenTextMethod("search.getSystemObjectVolume");
			XmlString result = method.execute();
			String id = result.getXPath("//SystemObjectVolume");
			if (id == null) {
				throw result.notFound("SystemObjectVolume");
			}
			systemObjectVolumeId = id;
		}
		return systemObjectVolumeId;
	}

	private static String systemObjectVolumeId = null;

	// //////////////////////////////////////
	// data source folder
	// //////////////////////////////////////

	public List<String> getDataSourceNames() {
		try {
			return _getDataSourceNames();
		} catch (VgnRuntimeException retry) {
			return _getDataSourceNames();
		}
	}

	private List<String> _getDataSourceNames() {
		// Not cached: each call exports the system object volume with scope 1 and strips the "
		// Data Source Folder" suffix from matching names.
		OpenTextMethod method = new OpenTextMethod("ll");
		method.addParameter("objAction", "XMLExport");
		method.addParameter("ObjID", getSystemObjectVolumeId());
		method.addParameter("scope", "1");
		XmlString result = method.execute();
		return getObjectNames(getElements(result.getDocument()), "Data Source Folder");
	}

	// ////////////////////////////////////
	// administration
	// ////////////////////////////////////

	// each of the following web service calls is retried once on failure

	public void createDataSource(String name, String incomingDirectory, String dataSourceDirectory) {
		try {
			_createDataSource(name, incomingDirectory, dataSourceDirectory);
		} catch (VgnRuntimeException retry) {
			_createDataSource(name, incomingDirectory, dataSourceDirectory);
		}
	}

	private void _createDataSource(String name, String incomingDirectory, String dataSourceDirectory) {
		OpenTextMethod method = new OpenTextMethod("search.createDataSource");
		method.addParameter("datasourceName", name);
		method.addParameter("incomingFilePath", incomingDirectory);
		method.addParameter("datasourceFilePath", dataSourceDirectory);
		// Data source creation gets a 180000 ms socket timeout on this request.
		method.getParams().setSoTimeout(3 * MINUTE);
		method.execute();
	}

	/**
	 * Uses getIndex() as the data source name and the configured XML output directory as the
	 * incoming path.
	 */
	public void createDataSource() {
		createDataSource(getIndex(), getXmlOutputDirectory(), getDataSourceDirectory());
	}

	public void deleteDataSource(String name) {
		try {
			_deleteDataSource(name);
		} catch (VgnRuntimeException retry) {
			_deleteDataSource(name);
		}
	}

	private void _deleteDataSource(String name) {
		OpenTextMethod method = new OpenTextMethod("search.deleteDataSource");
		// The folder id comes from the cached lookup; if the folder cannot be found, getId throws
		// before any delete call is sent.
		method.addParameter("nodeId", getDataSourceFolderId(name));
		method.getParams().setSoTimeout(3 * MINUTE);
		method.execute();
	}

	public void deleteDataSource() {
		deleteDataSource(getIndex());
	}

	public void purgeIndex(String index) {
		try {
			_purgeIndex(index);
		} catch (VgnRuntimeException retry) {
			_purgeIndex(index);
		}
	}

	private void _purgeIndex(String index) {
		OpenTextMethod method = new OpenTextMethod("search.purgeindex");
		method.addParameter("nodeId", getDataSourceFolderId(index));
		// Succeeds only when validate accepts "true" at //Ok.
		method.execute().validate("//Ok", "true");
	}

	public void purgeIndex() {
		purgeIndex(getIndex());
	}

	public boolean isIndexReady() {
		try {
			return _isIndexReady();
		} catch (Exception retry) {
			try {
				return _isIndexReady();
			} catch (Exception e) {
				if (log.isDebugEnabled()) {
					log.debug("isIndexReady exception", e);
				}
				return false;
			}
		}
	}

	private boolean _isIndexReady() {
		OpenTextMethod method = new OpenTextMethod("search.getProcessStatus");
		method.addParameter("nodeId", getDataFlowManagerId(getIndex()));
		// getXPath returning null means no ProcessStatus is other than OK, which also holds when
		// the reply has no ProcessStatus at all. Because of the && below, isDcsRunning, with its
		// counters and possible restart, runs only when every status is OK.
		XmlString result = method.execute();

		// if all processes OK then validate (no "//ProcessStatus[text()!='OK']" == true)
		boolean allOk = result.getXPath("//ProcessStatus[text()!='OK']") == null;

		// check if dcs process is RUNNING, return true if it is running and false if it isn't
		return allOk && isDcsRunning();
	}

	/**
	 * Pending count seen at the previous check, per index; like the other DCS counters it reads as
	 * 0 the first time and is not cleared by _reset.
	 */
	private static Map<String, Integer> lastDcsPending = new HashMap<>();

	private int getLastDcsPending(String index) {
		if (!lastDcsPending.containsKey(index)) {
			resetLastDcsPending(index);
		}
		return lastDcsPending.get(index);
	}

	private void setLastDcsPending(String index, int n) {
		lastDcsPending.put(index, n);
	}

	private void resetLastDcsPending(String index) {
		lastDcsPending.put(index, 0);
	}

	private static Map<String, Integer> lastDcsProcessed = new HashMap<>();
	/**
	 * A stuck DCS is restarted only while its restart count is below 3, so at most three restarts
	 * in a row before isDcsRunning reports false.
	 */
	private static final int MAX_DCS_RESTART = 3;

	private int getLastDcsProcessed(String index) {
		if (!lastDcsProcessed.containsKey(index)) {
			resetLastDcsProcessed(index);
		}
		return lastDcsProcessed.get(index);
	}

	private void setLastDcsProcessed(String index, int n) {
		lastDcsProcessed.put(index, n);
	}

	private void resetLastDcsProcessed(String index) {
		lastDcsProcessed.put(index, 0);
	}

	// count how many times the process has hung
	private static Map<String, Integer> dcsRestartCount = new HashMap<>();

	// get the amount of times the process has hung (then been restarted)
	private int getDcsRestart(String index) {
		if (!dcsRestartCount.containsKey(index)) {
			resetDcsRestart(index);
		}
		return dcsRestartCount.get(index);
	}

	// increase the count of how many times the process has hung!
	private void incrementDcsRestart(String index) {
		// Reads through getDcsRestart, so an absent entry starts at 0 and becomes 1.
		dcsRestartCount.put(index, getDcsRestart(index) + 1);
	}

	// reset count of how many times the process has hung
	private void resetDcsRestart(String index) {
		dcsRestartCount.put(index, 0);
	}

	private boolean isDcsRestartable(String index) {
		return getDcsRestart(index) < MAX_DCS_RESTART;
	}

	// the DCS process counts as running when nothing is pending, or when its
	// pending count has dropped or its processed count has grown since the last
	// check; otherwise it is restarted, up to MAX_DCS_RESTART times in a row
	private boolean isDcsRunning() {
		String dcsName = getDcsName();

		// get our status and act on that
		OpenTextMethod method = new OpenTextMethod("search.getiPoolStatus");
		method.addParameter("nodeId", getDataFlowManagerId(getIndex()));

		// examine the xml of the response
		XmlString result = method.execute();

		// now obtain the pending and processed total from result of xml output
		int pending = Integer
				.parseInt(result.getXPath("//ToProcess/ProcessName[text()='" + dcsName + "']/parent::*/parent::*/Pending"));
		// The XPath finds the ProcessName under ToProcess that equals the DCS name, climbs two
		// levels and reads Pending or Processed; if getXPath gives null, Integer.parseInt throws
		// NumberFormatException, which isIndexReady catches as not ready.
		int processed = Integer
				.parseInt(result.getXPath("//ToProcess/ProcessName[text()='" + dcsName + "']/parent::*/parent::*/Processed"));

		// check to compare old pending count to current count
		boolean isPendingDecreasing = pending < getLastDcsPending(getIndex());
		// check to make sure current processed count is higher than old processed count
		boolean isProcessedIncreasing = processed > getLastDcsProcessed(getIndex());

		// set the new count to check at a later date
		setLastDcsPending(getIndex(), pending);
		// Both counts are stored before the decision, so the next call compares against this reply
		// unless a restart or the limit branch resets them to 0 below.
		setLastDcsProcessed(getIndex(), processed);

		// Example with stored counts 0 and 0: pending 5, processed 10 counts as running because
		// processed rose. A repeat of 5 and 10 shows neither change and triggers a restart; since
		// the counters then go back to 0, a following check counts as running whenever processed
		// is above 0.
		boolean running = pending <= 0 || isPendingDecreasing || isProcessedIncreasing;

		if (running) {
			// Any sign of progress clears the restart count, so the limit applies only to restarts
			// with no progress seen in between.
			resetDcsRestart(getIndex());
			return true;
		}
		if (isDcsRestartable(getIndex())) {
			// restart the stuck process and reset the pending and processed counts
			log.warn(OpenTextMsg.getMsgObject("5", getDcsName()));
			resetLastDcsPending(getIndex());
			resetLastDcsProcessed(getIndex());
			incrementDcsRestart(getIndex());
			searchRestartDcs();
			return true;
		}

		// restart limit reached
		log.error(OpenTextMsg.getMsgObject("6", MAX_DCS_RESTART, getDcsName()));
		resetLastDcsPending(getIndex());
		resetLastDcsProcessed(getIndex());
		resetDcsRestart(getIndex());
		return false;
	}

	public boolean isQueryReady() {
		try {
			return _isQueryReady();
		} catch (Exception retry) {
			try {
				return _isQueryReady();
			} catch (Exception e) {
				if (log.isDebugEnabled()) {
					log.debug("isQueryReady exception", e);
				}
				return false;
			}
		}
	}

	private boolean _isQueryReady() {
		OpenTextMethod method = new OpenTextMethod("search.getProcessStatus");
		// Only the search manager node is checked, unlike isIndexReady, and no DCS tracking takes
		// place.
		method.addParameter("nodeId", getSearchManagerId(getIndex()));
		// fail only if status not OK
		method.execute().validate("//ProcessStatus[text()!='OK']", false);
		return true;
	}

	// ////////////////////////
	// Search..
	// ////////////////////////

	public String search(String query) {
		try {
			return _search(query);
		} catch (VgnRuntimeException retry) {
			return _search(query);
		}
	}

	private String _search(String query) {
		// The slice is the current index and the reply is requested as XML; the caller's query is
		// added through addParameters and the raw XML text is returned unparsed.
		OpenTextMethod method = new OpenTextMethod("search");
		method.addParameter("slice", getIndex());
		method.addParameter("outputformat", "xml");
		method.addParameters(query);
		XmlString result = method.execute();
		return result.getXml();
	}

	// //////////////////////////////////////
	// Process control
	// //////////////////////////////////////

	public void searchStart() {
		try {
			_searchStart();
		} catch (VgnRuntimeException retry) {
			_searchStart();
		}
	}

	private void _searchStart() {
		OpenTextMethod method = new OpenTextMethod("search.start");
		// Starting targets the index's XML activator node, while searchRestartDcs targets the DCS
		// node below the same data flow manager.
		method.addParameter("nodeId", getXmlActivatorId(getIndex()));
		method.execute().validate("//Ok", "true");
	}

	public void searchRestartDcs() {
		try {
			_searchRestartDcs();
		} catch (VgnRuntimeException retry) {
			_searchRestartDcs();
		}
	}

	private void _searchRestartDcs() {
		OpenTextMethod method = new OpenTextMethod("search.restart");
		method.addParameter("nodeId", getDcsId(getIndex()));
		method.execute().validate("//Ok", "true");
	}

	public void addRegionReload(List<String> fieldNames, List<String> defaultSearchableList) {
		try {
			_addRegionReload(fieldNames, defaultSearchableList);
		} catch (VgnRuntimeException retry) {
			_addRegionReload(fieldNames, defaultSearchableList);
		}
	}

	// register the given fields as numbered regions and execute add region reload
	private void _addRegionReload(List<String> fieldNames, List<String> defaultSearchableList) {
		OpenTextMethod method = new OpenTextMethod("search.addregionreload");
		method.addParameter("nodeId", getSearchManagerId(getIndex()));

		// Positions start at 1. For fields [title, vcmUsr-x] with an empty default list, title
		// gets Name1, DisplayName1, Displayable1, Queryable1 and sortable1, and vcmUsr-x gets the
		// same with 2 plus searchByDefault2, since names starting with vcmUsr- are always
		// searchable by default. An empty field list sends only func and nodeId.
		int incr = 1;
		for (String fieldName : fieldNames) {
			method.addParameter(REG_NAME + incr, fieldName);
			method.addParameter(REG_DISP_NAME + incr, fieldName);
			method.addParameter(REG_DISP_SETTING + incr, TRUE);
			method.addParameter(REG_QUER_SETTING + incr, TRUE);
			if (defaultSearchableList.contains(fieldName) || fieldName.startsWith("vcmUsr-")) {
				method.addParameter(REG_SEARCH_SETTING + incr, TRUE);
			}
			method.addParameter(REG_SORT_SETTING + incr, TRUE);
			incr++;
		}
		method.execute().validate("//Ok", "true");
	}

	// //////////////////////////////////////
	// Server incoming directory
	// //////////////////////////////////////

	public String getServerIncomingDirectory() {
		return getServerIncomingDirectory(getIndex());
	}

	public String getServerIncomingDirectory(String index) {
		try {
			return _getServerIncomingDirectory(index);
		} catch (VgnRuntimeException retry) {
			return _getServerIncomingDirectory(index);
		}
	}

	private String _getServerIncomingDirectory(String index) {
		// Only successful lookups are cached, per index in a static map; the XML activator's
		// extended process data is searched for the ReadPudleDir setting and its value returned.
		if (!serverIncomingDirectory.containsKey(index)) {
			OpenTextMethod method = new OpenTextMethod("search.getProcessStatus");
			method.addParameter("nodeId", getXmlActivatorId(index));
			method.addParameter("getExtendedData", "true");
			XmlString result = method.execute();

			String readPudleDir = result
					.getXPath("//ProcessSettingName[.='ReadPudleDir']/parent::*/ProcessSettingValue/text()");
			if (readPudleDir == null) {
				throw result.notFound("ReadPudleDir");
			}
			log.debug("getIncomingDirectory(" + index + ")=" + readPudleDir);
			serverIncomingDirectory.put(index, readPudleDir);
		}
		return serverIncomingDirectory.get(index);
	}

	private static Map<String, String> serverIncomingDirectory = new HashMap<>();

	// using ReadPudleDir determines the server file separator
	public String getServerFileSeparator() {
		return getServerFileSeparator(getIndex());
	}

	public String getServerFileSeparator(String index) {
		try {
			return _getServerFileSeparator(index);
		} catch (VgnRuntimeException retry) {
			return _getServerFileSeparator(index);
		}
	}

	private String _getServerFileSeparator(String index) {
		if (!serverFileSeparator.containsKey(index)) {
			// Goes through the public getter, so the directory lookup has its own retry nested
			// inside this one. Examples: /opt/in gives a forward slash, C:\in gives a backslash,
			// and a path with both or neither gives the local File.separator.
			String serverSamplePath = getServerIncomingDirectory(index);
			// fall back to the local file separator when the path is ambiguous
			if (serverSamplePath.contains(FORWARD_SLASH) && !serverSamplePath.contains(BACKWARD_SLASH)) {
				serverFileSeparator.put(index, FORWARD_SLASH);
			} else if (!serverSamplePath.contains(FORWARD_SLASH) && serverSamplePath.contains(BACKWARD_SLASH)) {
				serverFileSeparator.put(index, BACKWARD_SLASH);
			} else {
				serverFileSeparator.put(index, File.separator);
			}
		}

		return serverFileSeparator.get(index);
	}

	private static Map<String, String> serverFileSeparator = new HashMap<>();

	////////////////////////////////////////////
	// Cached node ids
	////////////////////////////////////////////

	public String getDataFlowManagerId(String index) {
		// Names are formed as index plus a fixed suffix, so index news looks for "news Data Flow
		// Manager" under the system object volume. A failed lookup throws and leaves nothing
		// cached, and the next call asks again.
		if (!dataFlowManagerId.containsKey(index)) {
			dataFlowManagerId.put(index, getId(getSystemObjectVolumeId(), index + " Data Flow Manager"));
		}
		return dataFlowManagerId.get(index);
	}

	private static Map<String, String> dataFlowManagerId = new HashMap<>();

	public String getDataSourceFolderId(String index) {
		if (!dataSourceFolderId.containsKey(index)) {
			dataSourceFolderId.put(index, getId(getSystemObjectVolumeId(), index + " Data Source Folder"));
		}
		return dataSourceFolderId.get(index);
	}

	private static Map<String, String> dataSourceFolderId = new HashMap<>();

	public String getXmlActivatorId(String index) {
		if (!xmlActivatorId.containsKey(index)) {
			// The XML activator is a child of the data flow manager, so its first lookup also
			// resolves and caches the manager id.
			xmlActivatorId.put(index, getId(getDataFlowManagerId(index), index + " XML Activator"));
		}
		return xmlActivatorId.get(index);
	}

	private static Map<String, String> xmlActivatorId = new HashMap<>();

	public String getSearchManagerId(String index) {
		if (!searchManagerId.containsKey(index)) {
			searchManagerId.put(index, getId(getSystemObjectVolumeId(), index + " Search Manager"));
		}
		return searchManagerId.get(index);
	}

	private static Map<String, String> searchManagerId = new HashMap<>();

	/**
	 * For index news this gives "news Document Conversion", which both getDcsId and the XPath in
	 * isDcsRunning use.
	 */
	public String getDcsName(String index) {
		return index + " Document Conversion";
	}

	public String getDcsName() {
		return getDcsName(getIndex());
	}

	public String getDcsId(String index) {
		if (!dcsId.containsKey(index)) {
			// Found under the data flow manager, like the XML activator.
			dcsId.put(index, getId(getDataFlowManagerId(index), getDcsName(index)));
		}
		return dcsId.get(index);
	}

	private static Map<String, String> dcsId = new HashMap<>();

	// implementation of the HTTP method to call APIs
	public class OpenTextMethod extends VgnPostMethod {

		/**
		 * Every request carries the API name in this parameter, added first in the constructor.
		 */
		public static final String FUNC = "func";

		/**
		 * Create new OT Search webclient HTTP POST method, calling an API.
		 * 
		 * @param name API method name
		 */
		public OpenTextMethod(String name) {
			// The URI comes from the outer client's cached prefix, so a method built after _reset
			// sees freshly read settings.
			setUri(OpenTextClient.this.getUriPrefix());
			addParameter(FUNC, name);
		}

		@Override
		public void login() {
			// Delegates to the outer _login directly, without the one-time retry of the public
			// login.
			OpenTextClient.this._login();
		}

		@Override
		public void reset() {
			// Clears all of the outer client's static caches and the URI prefix.
			OpenTextClient.this._reset();
		}
	}

	////////////////////////////////////////////
	// reset all caches (and uriPrefix)
	////////////////////////////////////////////

	public void _reset() {
		// New maps replace the old ones, and the next lookups fetch ids again from the server. The
		// DCS pending, processed and restart counters are not touched and keep their values.
		uriPrefix = null;
		systemObjectVolumeId = null;
		dataFlowManagerId = new HashMap<>();
		dataSourceFolderId = new HashMap<>();
		xmlActivatorId = new HashMap<>();
		searchManagerId = new HashMap<>();
		dcsId = new HashMap<>();
		serverIncomingDirectory = new HashMap<>();
		serverFileSeparator = new HashMap<>();
	}

}
