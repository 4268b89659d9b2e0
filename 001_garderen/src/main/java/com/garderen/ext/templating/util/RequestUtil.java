/*
 * Helpers for servlet requests: they read parameters and attributes, copy them into maps, and
 * dispatch to resources in other web application contexts. A second group talks to a remote info
 * servlet. getVAPInfo and getAllSegments build the URL and the form fields, postToURL sends them
 * over HTTP(S) and copies the reply text into a Writer, and getVAPSites, getVAPMenuItems and
 * parseSegments read that text as XML or with a regex. getRequestDispatcher relies on
 * getContextRoot, which caches each ServletContext's root in a static concurrent map shared by all
 * threads. reload and getRequestAttribute swap request attributes for serialized copies when the
 * attribute's class loader is outside the current thread's loader chain.
 */
package com.garderen.ext.templating.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.pluggable.service.SSLContextFactoryUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * All members are static, and the only shared state is the logger, the context-root cache and the
 * compiled option pattern, so nothing here needs an instance.
 */
public class RequestUtil {
	
	public static final String METHOD_GET_SITES = "getSites";
	public static final String METHOD_GET_MENU_ITEMS_BY_SITE = "getMenuItemsBySite";
	public static final String METHOD_GET_ALL_SEGMENTS = "getSegments";
	public static final String ELEMENT_SEGMENT = "segment";
	public static final String VAP_INFO_SERVLET_URI = "/binary/vapInfo";
	private static final ContextLogger logger = LoggingManager.getContextLogger(RequestUtil.class);
	public static final String PARAM_METHOD = "method";
	private static final String PARAM_PARAM = "param";
	/**
	 * Filled lazily by getContextRoot through putIfAbsent and never cleared here, so each context
	 * keeps the first root computed for it for the life of the class.
	 */
	private static ConcurrentMap<ServletContext, String> mServletContextToContextRootTable = new ConcurrentHashMap<ServletContext, String>();
	 /**
	  * Request attribute under which inMgmtCDS stores its Boolean, so the configuration lookup
	  * runs at most once per request.
	  */
	 private static final String IN_MGMT_CDS = "com.garderen.extensions.page.inMgmtCDS";
	/**
	 * (?s) lets dot cross line breaks, and the lazy groups take the value attribute and the option
	 * text. For example, <option value="7" selected>Home</option> yields group 1 "7" and group 2
	 * "Home", and CASE_INSENSITIVE also matches <OPTION>.
	 */
	private static Pattern vapMenuItemRegex = Pattern
			.compile("(?s)<option value=\"(.*?)\".*?>(.*?)</option>.*?", Pattern.CASE_INSENSITIVE);
	
	/**
	 * refreshPageEvaluation acts only while this attribute equals the String "true", then sets it
	 * to "false".
	 */
	public static final String IS_PORTAL_SEG_EVAL = "com.garderen.ext.templating.portal.segments.evaluated";
	  
	/**
	 * Parameter first, then the attribute's toString, else null. For example, with no "id"
	 * parameter but an Integer attribute 5 under "id", the result is "5".
	 */
	public static String getParameter(HttpServletRequest request, String paramName)  {
		String value = request.getParameter(paramName);
		if (value==null) {
			// fall back to the request attribute of the same name
			Object oval = request.getAttribute(paramName);
			if (oval!=null) {
				value = oval.toString();
			}
		}
		return value;
	}

	/**
	 * Unlike getParameter, this never falls back to request attributes.
	 */
	public static String getParameterValue(HttpServletRequest request, String paramName)  {
		String value = request.getParameter(paramName);
		return value;
	}

	/**
	 * Returns the same object when it is null, is not Serializable, has a class with no class
	 * loader, or has a loader that is the thread's context loader or one of its parents. Otherwise
	 * it writes the object to bytes and reads it back, so the caller gets a new instance built
	 * from those bytes. Any failure is wrapped in an ApplicationException.
	 */
	public static Object reload(Object obj) throws ApplicationException {

	    if (obj == null) return obj;
	    if (!(obj instanceof Serializable)) return obj;
	    
		ByteArrayOutputStream bout = null;
		ObjectOutputStream pout = null;
		ByteArrayInputStream bin = null;
		ObjectInputStream pin = null;
	    try {

		    Class cls = obj.getClass();
		    if (cls == null) return obj;
		    ClassLoader cl = cls.getClassLoader();
		    if (cl == null) return obj;

		    // Walks from the context class loader up through its parents; a match means the
		    // object's class is already visible from this thread, so no copy is made.
		    for (ClassLoader curCl = Thread.currentThread().getContextClassLoader(); curCl != null; curCl = curCl.getParent())
		    {
				if (cl.equals(curCl)) {
					return obj;
				}
		    }
	    	        
			bout = new ByteArrayOutputStream();
			pout = new ObjectOutputStream(bout);
			 
			pout.writeObject(obj);      
			pout.flush();

			byte[] objBytes = bout.toByteArray();

			bin = new ByteArrayInputStream(objBytes);
			pin = new ObjectInputStream(bin);
			Object newObj = pin.readObject();	       
	
			return newObj;
	   } catch (Exception ex)  {
		   throw SysUtil.getApplicationException(RequestUtil.class, ex);
	   } finally {
	       // Closing an object stream also closes the byte stream under it, so the inner reference
	       // is cleared to skip a second close; close errors are ignored so they cannot hide the
	       // result or the first exception.
	       if (pin != null)  
		       try {
		           pin.close();
		           bin = null;
		       } catch (IOException ignore) { }
	       if (bin != null)  
		       try {
		           bin.close();
		       } catch (IOException ignore) { }
	       if (pout != null)
		       try {
		           pout.close();
		           bout = null;
		       } catch (IOException ignore) { }
	       if (bout != null)
		       try {
		           bout.close();
		       } catch (IOException ignore) { }
	   }
	}
	
	
	/**
	 * Asks each preview instance of type "vap70" for its sites and returns entries of the form
	 * "<map value>:<site element text>". For example, the map entry "inst1"->"Preview1" and a site
	 * text of "news" give "Preview1:news". The result is a raw list of Strings, in the map's
	 * iteration order.
	 */
	public static List getVAPSites( ) throws ApplicationException, ConfigException {
		
		//grab all vap70 instances
		HashMap appInstanceNameMap = ConfigUtil.getASComponent().getPreviewInstances("vap70");
		//when the delivery type is vap70, also query the default instance.
		if ( "vap70".equals(SysUtil.getConfigVal("delivery.type", null)) ){
			// Adds the default instance, with the same string as both key and label, so its sites
			// come out as "default:<site>".
			appInstanceNameMap.put( "default", "default");
		}
		// Looked up once and appended to every generic failure log in the loop.
		String errorMsgText = SysUtil.getMessage("36");
		int numberOfUnknownVAPInstances = 0;
		ArrayList sitesList = new ArrayList();
		StringWriter stringWriter  = null;
		if (logger.isDebugEnabled())  { 
			logger.debug("Attempting to invoke VAPInfoServlet"); 
		}
		String appInstanceName = null;
		
		for ( Object o : appInstanceNameMap.keySet() ){
			appInstanceName =(String) o;
			
			// A fresh writer per instance keeps one instance's reply from being parsed together
			// with another's.
			stringWriter = new StringWriter();
			try {
				getVAPInfo(METHOD_GET_SITES, new String[0], stringWriter, appInstanceName);
				if (logger.isDebugEnabled())  { 
					logger.debug("Successfully invoked VAPInfoServlet"); 
				}
				Document document = XMLUtil.parseString(stringWriter.toString(), null, false);
				Element element = document.getDocumentElement();
				NodeList nodeList = element.getElementsByTagName("site");
				for (int i = 0; i < nodeList.getLength(); i++) {
					Node node = nodeList.item(i);
					Element siteElement = (Element) node;
					sitesList.add( appInstanceNameMap.get(appInstanceName) +":"+ XMLUtil.getElementText(siteElement) );
				}
			}// file not found 
			catch ( FileNotFoundException fnfe ) {
				// This case is logged but not counted, so an instance that answers
				// FileNotFoundException keeps the method from throwing at the end.
				logger.error( "Failed to get vap info.  Remember to create at least one Region portlet.  Displaying error: ", fnfe );
				
			}
			//any other exception.
			catch (Exception e) {
				logger.error( "Failed to get vap info." + errorMsgText );
				// Counts only instances that failed with some other exception.
				numberOfUnknownVAPInstances++;
			}
		}//end: for each preview instance
		
		// if none of the attempts succeeded, then throw an exception.
		if (  appInstanceNameMap.size() == numberOfUnknownVAPInstances ){
			throw SysUtil.getApplicationException(RequestUtil.class, null,"291");
		}
		
		return sitesList;
	}


	/**
	 * Returns option value to label, in the order the options appear. The map is empty when the
	 * site name is blank or the site is unknown; a failed call is logged and thrown.
	 */
	public static Map<String, String> getVAPMenuItems(String vapSiteName) throws ApplicationException {

		// LinkedHashMap keeps the options in reply order; a repeated value keeps its first
		// position but takes the last label.
		Map<String, String> menuItemsMap = new LinkedHashMap<String, String>();

		try {

			if ( logger.isDebugEnabled() ) {
				logger.debug("Calling web service to get menu items with site " + vapSiteName);
			}

			// The empty string is still sent as param0 because getVAPInfo skips only nulls; the
			// site name goes out as param1.
			String[] args = { "", vapSiteName };
			StringWriter outputBuffer = new StringWriter();

			String appInstanceName = null;
			// A null or blank name, or an unknown site, leaves appInstanceName null, so no request
			// is made. The buffer stays empty, the regex finds nothing, and the map comes back
			// empty.
			if ( vapSiteName != null && !vapSiteName.trim().equals("") ){
				Site site = Site.findByName(vapSiteName);
				if ( site != null ){
					//resolve the site's app instance name and make a call.
					appInstanceName = SysUtil.getDefaultAppInstanceNameIfNull( site );
				}
			}				
			if ( appInstanceName != null ){
				try{
					getVAPInfo(METHOD_GET_MENU_ITEMS_BY_SITE, args, outputBuffer, appInstanceName);				
				}// file not found: log and fail
				catch ( FileNotFoundException fnfe ){
					logger.error("Error occurred while retrieving the list of VAP menu items", fnfe );
					throw SysUtil.getApplicationException(RequestUtil.class, fnfe, "292");				
				}
			}//end: if app instance name != null

			String result = outputBuffer.toString();
			Matcher m = vapMenuItemRegex.matcher(result);
			while (m.find()) {
				String id = m.group(1);
				String name = m.group(2);
				menuItemsMap.put(id, name);
			}
		} catch (Throwable ioEx) {
		    logger.error("Error occurred while retrieving the list of VAP menu items", ioEx );
			throw SysUtil.getApplicationException(RequestUtil.class, ioEx, "292");
		}
		return menuItemsMap;
	}
	
	
	/**
	 * Posts method=getSegments to the given host and port over plain http and parses the reply
	 * with parseSegments. Both catch branches wrap the cause the same way.
	 */
	public static Map<String,String> getAllSegments(String host, String port) throws ApplicationException{
			
			StringWriter sout = new StringWriter();
			String url = buildFullPortalUrl(host, port, "http");
			
			Map<String,String> hashTable = new HashMap<String,String>();
			hashTable.put(PARAM_METHOD, METHOD_GET_ALL_SEGMENTS);
			
			try {
				postToURL(url, hashTable, sout);
			} catch (FileNotFoundException fnf){

				throw SysUtil.getApplicationException(RequestUtil.class, fnf);	
			} catch (Exception e) {
				throw SysUtil.getApplicationException(RequestUtil.class, e);	
			}
			
			return parseSegments(sout);
	}		
	
	
	private static String buildFullPortalUrl(String host, String port, String protocol) throws ApplicationException{
		
		StringBuilder url = new StringBuilder();
		String relativeURI = SysUtil.getVAPPortalContext() + VAP_INFO_SERVLET_URI;
		
		url.append(protocol).append("://").append(host).append(":").append(port).append(relativeURI);
		
		return url.toString();
	}
	
	
	/**
	 * Maps each segment element's segmentId text to its segmentName text. Entries whose id is null
	 * are skipped, a repeated id keeps the last name, and the HashMap keeps no order.
	 */
	private static Map<String,String> parseSegments ( StringWriter  stringWriter ) throws ApplicationException{
		
		Map<String,String> segments = new HashMap<String,String>();
		String segmentId = null;
		String segmentName = null;
		
		Document document = XMLUtil.parseString(stringWriter.toString(), null, false);
		// normalize merges adjacent text nodes, so the single first child that getValue reads
		// holds the whole text.
		document.getDocumentElement().normalize();
		
		NodeList segmentsElementNodeList = document
				.getElementsByTagName(ELEMENT_SEGMENT);

		for (int i=  0; i< segmentsElementNodeList.getLength(); i++ ){
			Node node =segmentsElementNodeList.item(i);
			
			// getElementsByTagName returns elements only, so this check always passes; it only
			// guards the cast below.
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) node;
				segmentId = getValue("segmentId", element);
				segmentName = getValue("segmentName", element);

				if (segmentId != null) {
					segments.put(segmentId, segmentName);
				}
			}
		}
		
		return segments;
	}
	
	/**
	 * Returns the value of the first child node of the first descendant with this tag. It expects
	 * the tag to be present and to have a child node; an empty element or missing tag leaves
	 * item(0) null.
	 */
	private static String getValue(String tag, Element element) {
		NodeList nodes = element.getElementsByTagName(tag).item(0)
				.getChildNodes();
		Node node = nodes.item(0);
		return node.getNodeValue();
	}

	
	/**
	 * Builds the servlet URL from the portal context and VAP_INFO_SERVLET_URI, then resolves it
	 * for the instance through SysUtil.getFullURL. Each array slot is sent as "param" plus its
	 * index, and null slots are skipped without renumbering, so {null, "x"} sends only param1=x.
	 * FileNotFoundException is rethrown unwrapped so callers can tell it apart; other errors are
	 * wrapped.
	 */
	public static void getVAPInfo(java.lang.String method, java.lang.String[] params, java.io.Writer sout, String appInstanceName)
			throws ApplicationException, FileNotFoundException {
				
		String uri = SysUtil.getVAPPortalContext();

		uri += RequestUtil.VAP_INFO_SERVLET_URI;
		uri = SysUtil.getFullURL(uri, appInstanceName);

		Map<String,String> hashTable = new HashMap<String,String>();
		for (int i = 0; i < params.length; i++) {
			if (params[i] != null) {
				hashTable.put(PARAM_PARAM + i, params[i]);
			}
		}
		// Added after the params; "method" cannot collide with the "paramN" keys.
		hashTable.put(PARAM_METHOD, method);

		try {
			postToURL(uri, hashTable, sout);
		} catch (FileNotFoundException fnf){
			throw fnf;
		} catch (Exception e) {
			throw SysUtil.getApplicationException(RequestUtil.class, e);
		}
	}
	

	// method post string (key=value&key=value) to the given
	   // uri
	   public static void postToURL (String uri, Map<String,String> requestParams, Writer sout) throws IOException, java.net.MalformedURLException {



		    // 2 << 10 is 2048, the chars read per call; the array's extra slot is never filled.
		    int bufferSize=2 << 10;
		    char[] buffer = new char[bufferSize+1];;
		    int size =0;
		
		    if(logger.isDebugEnabled()) 
		    	logger.debug( "posting to URI " + uri );
		    URL url = new URL (uri);
		    // The cast assumes an http or https URL; other schemes fail with a ClassCastException.
		    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		
			 // Only HTTPS connections change, and only when a configured SSL context exists;
			 // otherwise the connection's default socket factory is used.
			 if ( conn instanceof  HttpsURLConnection ){
			     // use the configured SSL context when one is available
			     if ( SSLContextFactoryUtil.hasSSLContext() ){
				     HttpsURLConnection huc = (HttpsURLConnection)conn;
				     SSLSocketFactory socketFactory = SSLContextFactoryUtil.getSSLContext().getSocketFactory();
				     huc.setSSLSocketFactory( socketFactory );
			     }
		     }
			
		     conn.setRequestMethod ("POST");
		     conn.setRequestProperty ("Content-Type","application/x-www-form-urlencoded");
		     conn.setUseCaches (false);
		     conn.setDoInput(true);
		     conn.setDoOutput(true);
		
		     OutputStream postStream = conn.getOutputStream();
		      
		     DataOutputStream printout = new DataOutputStream (conn.getOutputStream ());
		
			     StringBuilder postData = new StringBuilder();
			     //Create the post params into one String post data
			     for (Map.Entry<String, String> entry : requestParams.entrySet()) {
					if(postData.length() > 0) {
						postData.append("&");
					}
					postData.append(entry.getKey());
					postData.append("=");
					postData.append( SysUtil.encodeData(entry.getValue(),logger)); 
			     }
		
		     InputStream stream = null;
		     try {
			     // DataOutputStream.writeBytes keeps only the low eight bits of each char, so the
			     // body must already be single-byte text after encodeData.
			     printout.writeBytes(postData.toString());
			     postStream.flush();
			     postStream.close();
		    
			     // getInputStream sends the request and waits for the status. An error status
			     // raises an IOException, and a 404 raises FileNotFoundException, which is the
			     // case getVAPInfo and its callers handle separately.
			     stream = conn.getInputStream ();
			     // The reply is always decoded as UTF-8, whatever charset the server declares.
			     InputStreamReader streamReader = new InputStreamReader(stream, "UTF-8");
			     while (  (  size =streamReader.read(buffer, 0, bufferSize ) ) !=  -1 ){
				     sout.write(buffer, 0, size);
			     }
		     } finally {
			     // Runs whether or not reading failed, so the connection is always released with
			     // disconnect.
			     postStream.close();
			     if (stream != null)
				     stream.close();
			     conn.disconnect();
		     }
     }

	/**
	 * Resolves through getRequestDispatcher, so the URI may name a resource in another context,
	 * including its context root.
	 */
	public static void forward(String uri, ServletRequest request, ServletResponse response, ServletContext ctx) throws IOException, ServletException
	{
		getRequestDispatcher(uri, ctx).forward(request, response);
	}
	
	/**
	 * A snapshot taken at call time; later attribute changes do not show in the returned map.
	 */
	public static Map getRequestAttributesMap(RequestContext rc) {
		HttpServletRequest request = rc.getRequest();
		Enumeration attributeNames = request.getAttributeNames();
		Map<String, Object> attributeMap = new HashMap<String, Object>();
		while (attributeNames.hasMoreElements()) {
			String key = (String) attributeNames.nextElement();
			Object value = request.getAttribute(key);
			attributeMap.put(key, value);
		}
		return attributeMap;

	}

	/**
	 * A null request gives an empty map; for a parameter with several values only the first is
	 * stored.
	 */
	public static Map getRequestParamMap(HttpServletRequest request) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		if (request != null) {
			Enumeration paramNames = request.getParameterNames();
			while (paramNames.hasMoreElements()) {
				String key = (String) paramNames.nextElement();
				Object value = request.getParameter(key);
				paramMap.put(key, value);
			}
		}
		return paramMap;
	}
	
	/**
	 * getContext returns null when no context matches or cross-context access is not allowed,
	 * which is reported as MalformedURLException. The context root is then cut from the URI; for
	 * example, "/shop/page.jsp" with root "/shop" gives "/page.jsp".
	 */
	public static RequestDispatcher getRequestDispatcher(String uri, ServletContext ctx) throws IOException
	{
		ServletContext targetCtx = ctx.getContext(uri);
		if (targetCtx == null)
		{
			throw new MalformedURLException(uri);
		}

		String contextRoot = getContextRoot(targetCtx, uri);
		String relativeUri = uri.substring(contextRoot.length());		// Note that we leave the first "/"
		if (logger.isDebugEnabled())
		{
			logger.debug("Relative uri for web app resource [" + uri + "] is [" + relativeUri + "].");
		}
		RequestDispatcher dispatcher = targetCtx.getRequestDispatcher(relativeUri);
		if (logger.isDebugEnabled())
		{
			logger.debug("Resolved RequestDispatcher for web app resource [" + uri + "].");
		}

		return dispatcher;
	}
	

	/**
	 * Tries prefixes "", "/a", "/a/b" and so on, stopping at the first whose getContext is the
	 * same ServletContext instance, or at the last prefix once tokens run out. For
	 * "/shop/cart/view", "" gives the root context, and "/shop" matches if that context is ctx, so
	 * the root is "/shop". The cache key is the context, not the URI, so the first URI seen for a
	 * context decides its root.
	 */
	private static String getContextRoot(ServletContext ctx, String uri)
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("Determining context root for web app resource [" + uri + "]...");
		}

		String prevValue;
		String contextRoot = mServletContextToContextRootTable.get(ctx);
		if (contextRoot == null)
		{
			StringTokenizer tokens = new StringTokenizer(uri, "/");
			StringBuilder buf = new StringBuilder(uri.length());
			do
			{
				contextRoot = buf.toString();
				if (logger.isDebugEnabled())
				{
					logger.debug("Checking [" + contextRoot + "]...");
				}
				ServletContext tempCtx = ctx.getContext(contextRoot);

				if (tempCtx == ctx || !tokens.hasMoreTokens())
				{
					break;
				}

				// Build the next potential context root.
				buf.append("/");
				buf.append(tokens.nextToken());
			} while (true);

			if (logger.isDebugEnabled())
			{
				logger.debug("The context root for web app resource [" + uri + "] is [" + contextRoot + "].");
			}

			// If another thread stored a root first, its value is used, so every caller sees one
			// root per context.
			prevValue = mServletContextToContextRootTable.putIfAbsent(ctx, contextRoot);
			if (prevValue != null)
			{
				contextRoot = prevValue;
			}

			return contextRoot;
		}
		else if (logger.isDebugEnabled())
		{
			// We will get here if we have already looked up the context root we need.
			logger.debug("The context root for web app resource [" + uri + "] is [" + contextRoot + "] (found in cache).");
		}

		return contextRoot;
	}
	
	/**
	 * Stores the reloaded copy back under the same name so later reads get it without copying
	 * again. A reload failure is swallowed and the original object is returned.
	 */
	public static Object getRequestAttribute(HttpServletRequest request,String name) {
		Object obj =  request.getAttribute(name);
		try {
			Object newObj = reload(obj);
			
			if (obj != newObj) {
				request.setAttribute(name, newObj);
				obj = newObj;
			}
		} catch (ApplicationException ex) {}
		return obj;
	}

    /**
     * Values are cast to String, so the map must hold only String keys and values. The overwrite
     * warning is logged at warn level but checked only when debug logging is on.
     */
    public static void addAttributesToRequest(ServletRequest request, Map params)
    {
        if (params != null)
        {
            Set names = params.keySet();
            Iterator iter = names.iterator();
            while (iter.hasNext())
            {
                String name = (String) iter.next();
                String value = (String) params.get(name);
                if (logger.isDebugEnabled())
                {
                    Object o = request.getAttribute(name);
                    if (o != null)
                    {
                        logger.warn("Overwriting request attribute with new value: " + name + "=" + value);
                    }
                }
                request.setAttribute(name, value);
            }
         
            
        }
    }

    /**
     * The first call per request asks ConfigUtil and caches the answer as a Boolean attribute;
     * later calls read it back. Any Throwable, including a non-Boolean attribute value, is wrapped
     * as an ApplicationException.
     */
    public static boolean inMgmtCDS(HttpServletRequest request) throws ApplicationException  {
    	try {
    	    boolean inMgmtCDS;
    		if (request.getAttribute(IN_MGMT_CDS)!=null) {
    			Boolean bool = (Boolean) request.getAttribute(IN_MGMT_CDS);
    			inMgmtCDS = bool.booleanValue();
    		} else {
    			inMgmtCDS = ConfigUtil.inMgmtCDS();
                request.setAttribute(IN_MGMT_CDS, Boolean.valueOf(inMgmtCDS));
            }
            return inMgmtCDS;
    	} catch (Throwable e) {
    		throw SysUtil.getApplicationException(RenderUtil.class, e);
    	}
    }

    /**
     * Check to see if there is a cookie with a specific name. Return the Cookie
     * name.
     * 
     * @param request
     * @return the Cookie name
     */
    public static String checkCookie(HttpServletRequest request, String cookiename) {
        // Matching ignores case, and the cookie's own spelling is returned. For example, asking
        // for "SESSION" when the cookie is named "session" returns "session". A request with no
        // cookies gives null.
        Cookie[] cookies = request.getCookies();
        String cookieExists = null;
        if (cookies != null) {
            for (Cookie cooky : cookies) {
                cookieExists = cooky.getName();
                if (cookieExists.equalsIgnoreCase(cookiename)) {
                    return cookieExists;
                }
            }
        }
        return null;
    }
	
	/**evaluates segments and profiles if the current session's profile is current user.*/
	public static void refreshPageEvaluation( RequestContext requestContext ) throws ApplicationException {
		
		// Refreshes only when the session profile id is absent or "currentUser" and the attribute
		// equals the String "true"; a Boolean TRUE does not match. Setting it to "false"
		// afterwards stops a second refresh in the same request.
		Object isEval = requestContext.getRequest().getAttribute(IS_PORTAL_SEG_EVAL);
		Object segProfileId = requestContext.getSessionVariable("vgnExtSegProfileId");
				
		if ((segProfileId == null || "currentUser".equals(segProfileId)) ) {
			if ( isEval != null ) {
				if ( isEval.equals( "true" )) {
					requestContext.refreshPortalSegments();
					requestContext.refreshTargetingRules();
					requestContext.getRequest().setAttribute(IS_PORTAL_SEG_EVAL, "false" );
				}				
			}
		}
	}
	
	/**
	 * Builds the a GET URI based on the URI provided and the parameters provided.
	 */
	public static String buildUrl( String url, Map<String, String> params ) 	{
		if ( params != null && !params.isEmpty() ) {
			StringBuilder urlBuilder = new StringBuilder( url );
			// A "?" at index 0 counts as absent, since the test is greater than 0. For example,
			// "/p?x=1" with {y=2} gives "/p?x=1&y=2", and "/p" gives "/p?y=2".
			boolean sawRequestParameter = urlBuilder.indexOf("?") > 0;
			for ( String paramName : params.keySet() ) {
				String value = params.get( paramName );
				urlBuilder.append( sawRequestParameter ? "&" : "?" );
				urlBuilder.append( paramName );
				urlBuilder.append( "=" );
				urlBuilder.append(SysUtil.encodeData(value,logger));
				sawRequestParameter = true;
			} 
			if (logger.isDebugEnabled())  { 
				logger.debug("URL in RequestUtil#buildUrl is : " + urlBuilder.toString()); 
			}
			return urlBuilder.toString();		
		
		}
		// A null or empty map returns the URL untouched.
		return url;
		
	}


    /** 
     * Invokes a servlet, JSP page, HTML file or jshtml file as a RequestDispatcher include in the 
     * context of the specified uri that is NOT the context of the current RequestContext.
     * 
     * @param rc the current request context
     * @param uri the context absolute uri of the form /context/rendererkey/query string
     * @return String
     * @throws ApplicationException
     * @throws ServletException
     */    
    public static String getContextIndependentIncludeResponse(RequestContext rc, String uri)
            throws ApplicationException, ServletException {
        if (logger.isDebugEnabled()) {
            logger.debug("RequestUtil.getContextIndependentIncludeResponse: "
                + "Entering getContextIndependentIncludeResponse with URI: " + uri);
        }

        ServletContext pageServletContext = rc.getPageContext().getServletContext();
        ServletContext targetContext = pageServletContext.getContext(uri);

        // Unlike contextIndependentForward, a missing target context is logged and thrown here.
        if (targetContext == null) {
            MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "57", uri);

            logger.error(msg.localize());
            throw ApplicationException.getOne(RequestContext.class, msg, new VgnException(msg));
        }

        // strip the context path, keeping only the page portion of the URI
        if (uri.startsWith("/")) {
            // The first segment is taken as the context path. For example, "/ctx/page.jsp" has its
            // next slash at 4 and becomes "/page.jsp", while "/ctx" alone becomes "/". A URI
            // without a leading slash is passed on unchanged.
            int i = uri.indexOf("/", 1);
            if (i > 0) {
                uri = uri.substring(i);
            } else {
                uri = "/";
            }
        }
        RequestDispatcher dispatcher = targetContext.getRequestDispatcher(uri);
        PageContext savedPageContext = rc.getPageContext();

        Object response = savedPageContext.getResponse();
        try {
            // The wrapper collects the included output instead of sending it to the client;
            // flushing it before getContent makes buffered output part of the returned string.
            response = new CapturingServletResponseWrapper((HttpServletResponse) response);
            ServletRequest request = savedPageContext.getRequest();
            dispatcher.include(request, (ServletResponse) response);

            CapturingServletResponseWrapper responseWrapper = (CapturingServletResponseWrapper) response;
            responseWrapper.flush();

            return responseWrapper.getContent();
        } catch (IOException ioEx) {
            throw SysUtil.getApplicationException(rc, ioEx);
        } catch (ServletException servEx) {
            throw SysUtil.getApplicationException(rc, servEx);
        } catch (Exception exception) {
            throw SysUtil.getApplicationException(rc, exception);
        } finally {
            // Sets rc's page context back to the one read before the include, even when the
            // include fails.
            rc.setPageContext(savedPageContext);

            if (logger.isDebugEnabled()) {
                logger.debug("restored page context");
            }
        }
    }
    
    /** 
     * Invokes a servlet, JSP page, HTML file or jshtml file as a RequestDispatcher include in the 
     * context of the specified uri that is NOT the context of the current RequestContext.
     * 
     * @param rc the current request context
     * @param uri the context absolute uri of the form /context/rendererkey/query string
     * @param capturingWriter Writer to write the content to while capturing this
     * @throws ApplicationException
     * @throws ServletException
     */    
    public static void contextIndependentInclude(RequestContext rc, String uri, PrintWriter capturingWriter)
    throws ApplicationException, ServletException {
        if (logger.isDebugEnabled()) {
            logger.debug("RequestUtil.contextIndependentInclude: "
                + "Entering contextIndependentInclude with URI: " + uri);
        }

        PageContext savedPageContext = rc.getPageContext();

        try {
        	
            // A null writer means no include happens at all; a null result writes nothing.
            if (capturingWriter != null) {
                String responseContent = getContextIndependentIncludeResponse(rc, uri);
                if (responseContent != null) {
                    capturingWriter.write(responseContent);
                }
            }
        } catch (ServletException servEx) {
            throw SysUtil.getApplicationException(rc, servEx);
        } catch (Exception exception) {
            throw SysUtil.getApplicationException(rc, exception);
        } finally {
            rc.setPageContext(savedPageContext);

            if (logger.isDebugEnabled()) {
                logger.debug("restored page context");
            }
        }
    }

    /** 
     * Invokes a servlet, JSP page, HTML file or jshtml file as a RequestDispatcher forward in the 
     * context of the specified uri that is NOT the context of the current RequestContext.
     * 
     * @param rc the current request context
     * @param uri the context absolute uri of the form /context/rendererkey/query string
     * @throws ApplicationException
     */
    public static void contextIndependentForward(RequestContext rc, String uri) throws ApplicationException {
        if (logger.isDebugEnabled()) {
            logger.debug("RequestUtil.contextIndependentForward: "
                + "Entering contextIndependentForward with URI: " + uri);
        }

        ServletContext pageServletContext = rc.getPageContext().getServletContext();
        ServletContext targetContext = pageServletContext.getContext(uri);

        // When no target context exists, message 57 is written into the page and the method
        // returns without an exception.
        if (targetContext == null) {
            if (logger.isDebugEnabled()) {
                logger.debug("RequestUtil.contextIndependentForward: Either the URI context doesn't exist or the web app isn't configured for cross context forwarding (tomcat)");
            }
            rc.printString(rc.getMessage("57"));
            return;
        }

        // strip the context path, keeping only the page portion of the URI
        if ( uri.startsWith( "/" ) ) {
            // Same stripping as the include path: "/ctx/page.jsp" becomes "/page.jsp", and "/ctx"
            // becomes "/".
            int i = uri.indexOf( "/", 1 );
            
            if ( i > 0 ) {
                uri = uri.substring( i );
            } else {
                uri = "/";
            }
        }
        
        RequestDispatcher dispatcher = targetContext.getRequestDispatcher(uri);
        PageContext pageContext = rc.getPageContext();

        try {
            ServletRequest request = pageContext.getRequest();
            ServletResponse response = pageContext.getResponse();
            // Per the Servlet API, forward throws IllegalStateException if the response is already
            // committed; that is wrapped by the generic catch below.
            dispatcher.forward(request, response);
        } catch (IOException ioEx) {
            throw SysUtil.getApplicationException(rc, ioEx);
        } catch (ServletException servEx) {
            throw SysUtil.getApplicationException(rc, servEx);
        } catch (Exception exception) {
            throw SysUtil.getApplicationException(rc, exception);
        } finally {
            rc.setPageContext(pageContext);

            if (logger.isDebugEnabled()) {
                logger.debug("restored page context");
            }
        }
    }
}
