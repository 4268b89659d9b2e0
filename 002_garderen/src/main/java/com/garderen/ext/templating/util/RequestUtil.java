package com.garderen.ext.templating.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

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
import java.io.Serializable;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Request Utilities.
 *
 */
public class RequestUtil {

    //~ Static fields..........................................................................

    /** Method: getSites */
    public static final String METHOD_GET_SITES = "getSites";

    /** getMenuItemsBySite */
    public static final String METHOD_GET_MENU_ITEMS_BY_SITE = "getMenuItemsBySite";

    /** logger */
    private static final ContextLogger logger = LoggingManager.getContextLogger(RequestUtil.class);

    /** Parameter: method */
    private static final String PARAM_METHOD = "method";

    /** Parameter: param */
    private static final String PARAM_PARAM = "param";

    /** Context root cache */
    private static Hashtable mServletContextToContextRootTable = new Hashtable();

    /**
     * Request attribute that caches the ConfigUtil.inMgmtCDS() result as a Boolean for the rest of
     * the request.
     */
    private static final String IN_MGMT_CDS = "com.garderen.extensions.page.inMgmtCDS";

    /** pattern for VAP site */
    private static Pattern vapMenuItemRegex = Pattern.compile(
            "(?s)<option value=\"(.*?)\".*?>(.*?)</option>.*?", 2);


    /**
     * Find the included parameter "paramName" in the request.
     * <p>If not found in the Request parameters, then check Request
     * attributes.</p>
     *
     * @param req <code>HttpServletRequest</code> instance
     * @param paramName name of parameter or attribute to find
     *
     * @return <code>String</code> value or <code>null</code> if not found
     */
    public static String getParameter(HttpServletRequest req, String paramName) {

        // check parameters
        String value = req.getParameter(paramName);

        // A request parameter wins over an attribute of the same name. The attribute is read only
        // when the parameter is absent, so an empty-string parameter is returned as is.
        if (value == null) {

            // check attributes
            Object oval = req.getAttribute(paramName);
            if (oval != null) {
                // Non-string attributes come back in their toString() form, not as the object.
                value = oval.toString();
            }
        }

        return value;
    }

    /**
     * Find the parameter "paramName" in the request.
     * <p>Unlike getParameter, get the named paramater from the request only,
     * i.e. no checking attributes</p>
     *
     * @param req <code>HttpServletRequest</code> instance
     * @param paramName name of parameter or attribute to find
     *
     * @return <code>String</code> value or <code>null</code> if not found
     */
    public static String getParameterValue(HttpServletRequest req, String paramName) {
        // No attribute fallback here, so a value set only as a request attribute yields null.
        return req.getParameter(paramName);
    }

    /**
     * Reloads a java object from byte stream. This is necessary because of the way
     * the websphere application server handles serialization of java objects. If
     * an object is stored as a request attribute in the request in one web
     * application, and retrieved from the request in another web application, the
     * class registered with the object written as an attribute will be the 
     * class that was deserialized in the first web application. This causes a 
     * ClassCastException if the second portal application contained it's own
     * version of the same class. The workaround is to store the object as serialized 
     * bytes instead of the real object, and then on retrieving the object, reload 
     * it from it's associated binary representation. This method does the reloading. 
     *
     * @param obj object to reload
     * @return the reloaded object, or <code>obj</code> itself if no reload is needed
     * @throws ApplicationException if the object cannot be reloaded
     */
    public static Object reload(Object obj) throws ApplicationException {
        // Null and non-Serializable objects cannot go through the byte round trip, so they are
        // returned unchanged.
        if (obj == null) return obj;
        if (!(obj instanceof Serializable)) return obj;

        try {
            // Check object class loader. If it matches the current thread context 
            // classloader, no need to reload the object.
            Class cls = obj.getClass();
            // A null class loader means the bootstrap loader, whose classes every web application
            // shares, so no copy is needed.
            if (cls == null) return obj;
            ClassLoader cl = cls.getClassLoader();
            if (cl == null) return obj;

            // Walks the context loader and each of its parents. If the object's loader is on that
            // chain, the caller sees the same class. For example, an object from loader A, with
            // thread loader B whose parent is A, is returned unchanged.
            ClassLoader curCl = Thread.currentThread().getContextClassLoader();
            while (curCl != null) {
                if (cl.equals(curCl)) return obj;
                curCl = curCl.getParent();
            }

            // Writes the object to bytes and reads it back, so the copy's classes are resolved
            // again on the reading side. The result is a new object graph, not the same instance.
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            ObjectOutputStream pout = new ObjectOutputStream(bout);
            pout.writeObject(obj);
            pout.flush();

            byte[] objBytes = bout.toByteArray();
            ByteArrayInputStream bin = new ByteArrayInputStream(objBytes);
            ObjectInputStream pin = new ObjectInputStream(bin);

            Object newObj = pin.readObject();
            return newObj;
        } catch (Exception ex) {
            // Any failure, including a class that cannot be found when reading back, surfaces as
            // an ApplicationException.
            throw SysUtil.getApplicationException(RequestUtil.class, ex);
        }
    }

    /**
     * This method will return a list of VAP sites.
     *
     * Each call of this method will parse the VAP site list and return a List containing all the VAP
     * sites.
     *
     * @return List<String>
     * @throws ApplicationException when error occurs
     */
    public static List getVAPSites() throws ApplicationException, ConfigException {

        // Keys are instance names passed to getVAPInfo. Values become the prefix of each returned
        // site entry.
        HashMap appInstanceNameMap = ConfigUtil.getASComponent().getPreviewInstances("vap70");

        // Add the default instance when the delivery type is vap70
        String deliveryType = SysUtil.getConfigVal("delivery.type", null);
        // Only for delivery type vap70 is the "default" instance also queried; its sites are
        // listed as "default:<site>".
        if ("vap70".equals(deliveryType)) {
            appInstanceNameMap.put("default", "default");
        }

        String errorMsgText = SysUtil.getMessage("36");
        int numberOfUnknownVAPInstances = 0;
        ArrayList sitesList = new ArrayList();
        StringWriter stringWriter = null;

        if (logger.isDebugEnabled()) {
            logger.debug("Attempting to invoke VAPInfoServlet");
        }

        String appInstanceName = null;
        // Each instance is queried separately, so one failing instance does not stop the rest.
        for (Iterator iterator = appInstanceNameMap.keySet().iterator(); iterator.hasNext();) {
            appInstanceName = (String) iterator.next();
            stringWriter = new StringWriter();

            try {
                getVAPInfo(METHOD_GET_SITES, new String[] {  }, stringWriter, appInstanceName);
                if (logger.isDebugEnabled()) {
                    logger.debug("Successfully invoked VAPInfoServlet");
                }

                Document document = XMLUtil.parseString(stringWriter.toString(), null, false);
                Element element = document.getDocumentElement();
                NodeList nodeList = element.getElementsByTagName("site");

                for (int i = 0; i < nodeList.getLength(); i++) {
                    Node node = nodeList.item(i);
                    Element siteElement = (Element) node;
                    // Entries take the form "<map value>:<site text>". For example, an instance
                    // mapped to "east" with site "News" gives "east:News".
                    sitesList.add(appInstanceNameMap.get(appInstanceName) + ":" +
                        XMLUtil.getElementText(siteElement));
                }
            } catch (FileNotFoundException fnfe) {
                // A missing service resource is logged but not counted below. Only other failures
                // count toward the all-failed check.
                logger.error("Failed to get vap info.  Remember to create at least one Region portlet.  Displaying error: ",
                    fnfe);
            } catch (Exception e) {
                logger.error("Failed to get vap info." + errorMsgText);
                numberOfUnknownVAPInstances++;
            }
        }

        // Throws only when every instance failed with an error other than FileNotFoundException.
        // An empty instance map also gives 0 == 0 and throws. Partial failures return the sites
        // gathered so far.
        if (appInstanceNameMap.size() == numberOfUnknownVAPInstances) {
            throw SysUtil.getApplicationException(RequestUtil.class, null, "291");
        }

        return sitesList;
    }

    /**
     * This method will return a map of VAP menu items.
     *
     * Each call of this method will parse the VAP menu item list under the vap site and return
     * a Map containing all the VAP menu items.
     *
     * @param vapSiteName String
     * @return Map of menu item id to menu item name
     * @throws ApplicationException when error occurs
     */
    public static Map<String, String> getVAPMenuItems(String vapSiteName)
        throws ApplicationException {
        // TreeMap keeps menu items sorted by id. A duplicate id keeps the name of its last match.
        Map<String, String> menuItemsMap = new TreeMap<String, String>();

        try {
            if (logger.isDebugEnabled()) {
                logger.debug("Calling web service to get menu items with site " + vapSiteName);
            }

            // Posted as param0 = "" and param1 = site name. getVAPInfo drops only null entries, so
            // the empty string is still sent.
            String[] args = new String[] { "", vapSiteName };
            StringWriter outputBuffer = new StringWriter();

            String appInstanceName = null;

            // A null, blank or unknown site name makes no service call. The output buffer then
            // stays empty and an empty map is returned.
            if ((vapSiteName != null) && (!(vapSiteName.trim().equals("")))) {
                Site site = Site.findByName(vapSiteName);

                if (site != null) {
                    appInstanceName = SysUtil.getDefaultAppInstanceNameIfNull(site);
                }
            }

            if (appInstanceName != null) {
                try {
                    getVAPInfo(METHOD_GET_MENU_ITEMS_BY_SITE, args, outputBuffer, appInstanceName);
                } catch (FileNotFoundException fnfe) {
                    logger.error("Error occured while retreiving the list of VAP menu items", fnfe);
                    throw SysUtil.getApplicationException(RequestUtil.class, fnfe, "292");
                }
            }

            String result = outputBuffer.toString();

            // Matches each <option> case-insensitively (flag 2). (?s) lets an option span lines,
            // and the reluctant groups keep each match inside one option. Group 1, the value,
            // becomes the id and group 2, the text, the name.
            Matcher m = vapMenuItemRegex.matcher(result);

            while (m.find()) {
                String id = m.group(1);
                String name = m.group(2);
                menuItemsMap.put(id, name);
            }
        } catch (Throwable ioEx) {
            logger.error("Error occured while retreiving the list of VAP menu items", ioEx);
            throw SysUtil.getApplicationException(RequestUtil.class, ioEx, "292");
        }

        return menuItemsMap;
    }

    /**
     * Calls the VAP info service with the given method and parameters and writes
     * the response to <code>sout</code>.
     *
     * @param method service method to call
     * @param params service parameters, posted as param0, param1, ...
     * @param sout where to write the response
     * @param appInstanceName application instance name used to build the service URL
     * @throws ApplicationException if the call fails
     * @throws FileNotFoundException if the service resource is not found
     */
    public static void getVAPInfo(String method, String[] params, Writer sout,
        String appInstanceName) throws ApplicationException, FileNotFoundException {
        // Get the webservice URI
        String uri = SysUtil.getVAPPortalContext();
        // The service lives at "/binary/vapInfo" under the VAP portal context. The result is then
        // made a full URL for the given instance.
        uri += "/binary/vapInfo";
        uri = SysUtil.getFullURL(uri, appInstanceName);

        // Create the list of params
        Hashtable hashTable = new Hashtable();

        // Each entry keeps its array index in its key, e.g. {"", "News"} posts param0 and param1.
        // A null entry is skipped, leaving a gap in the numbering.
        for (int i = 0; i < params.length; i++) {
            if (params[i] != null) {
                hashTable.put(PARAM_PARAM + i, params[i]);
            }
        }

        // The "method" key cannot clash with the paramN keys, so it is simply added alongside
        // them.
        hashTable.put(PARAM_METHOD, method);

        // Do the webservice call
        try {
            postToURL(uri, hashTable, sout);
        } catch (FileNotFoundException fnf) {
            // Rethrown unwrapped so callers can tell a missing service resource from other
            // failures; getVAPSites counts the two differently.
            throw fnf;
        } catch (Exception e) {
            throw SysUtil.getApplicationException(RequestUtil.class, e);
        }
    }

    /**
     * Posts to the URL with the specified post data and returns the result.
     *
     * @param uri URL to post to
     * @param requestParams post data
     * @param sout Where to write the response
     * @throws IOException if there is an error posting and reading the response from the post
     * @throws MalformedURLException if the post destination is improperly formatted
     */
    public static void postToURL(String uri, Hashtable requestParams, Writer sout)
        throws IOException, MalformedURLException {
        // Reads at most 2048 chars per pass. The extra slot in the array is never filled.
        int bufferSize = 2048;
        char[] buffer = new char[bufferSize + 1];

        if (logger.isDebugEnabled()) {
            logger.debug("posting to URI " + uri);
        }

        // Open URL Connection
        URL url = new URL(uri);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        conn.setUseCaches(false);
        conn.setDoInput(true);
        conn.setDoOutput(true);

        // Send POST output
        OutputStream postStream = conn.getOutputStream();
        DataOutputStream printout = new DataOutputStream(conn.getOutputStream());

        // Pairs are joined with "&" in Hashtable enumeration order, not insertion order. Only
        // values are encoded; keys are sent as given.
        StringBuffer postData = new StringBuffer();
        Enumeration enu = requestParams.keys();

        // post the entries in the page request
        while (enu.hasMoreElements()) {
            String key = ((String) enu.nextElement());
            String value = (String) requestParams.get(key);

            if (postData.length() > 0) {
                postData.append("&");
            }

            postData.append(key);
            postData.append("=");
            postData.append(SysUtil.encodeData(value, logger));
        }

        InputStream stream = null;
        try {
            // writeBytes keeps only the low eight bits of each char, so only characters below 256
            // reach the body unchanged.
            printout.writeBytes(postData.toString());

            // The request body must be complete and closed before getInputStream() reads the response.
            postStream.flush();
            postStream.close();

            // read the response from post
            stream = conn.getInputStream();
            // The response is always decoded as UTF-8, whatever charset the server declares.
            InputStreamReader streamReader = new InputStreamReader(stream, "UTF-8");

            int size = 0;

            // read() returns -1 at end of stream. Only the count actually read is written, so stale
            // buffer contents never leak.
            while ((size = streamReader.read(buffer, 0, bufferSize)) != -1) {
                sout.write(buffer, 0, size);
            }

            // sout is neither flushed nor closed here; the caller owns it.
        } finally {
            postStream.close();
            if (stream != null) {
                stream.close();
            }
            conn.disconnect();
        }
    }


    /**
     * Forward to the context-relative URI using the appropriate RequestDispatcher.
     *
     * @param uri context-relative URI
     * @param request current ServletRequest
     * @param response current ServletResponse
     * @param ctx current ServletContext
     * @exception IOException
     * @exception ServletException
     */
    public static void forward(String uri, ServletRequest request, ServletResponse response,
        ServletContext ctx) throws IOException, ServletException {
        getRequestDispatcher(uri, ctx).forward(request, response);
    }

    /**
     * Gets the map of attributes from the request.
     *
     * @param rc RequestContext holding the current request
     * @return map of attribute name to attribute value
     */
    public static Map getRequestAttributesMap(RequestContext rc) {
        // A snapshot: later attribute changes on the request are not reflected, and values are not
        // reloaded as in getRequestAttribute.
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
     * Gets a RequestDispatcher for the context-relative URI using the 
     * appropriate ServletContext.
     *
     * @param uri context-relative URI
     * @param ctx current ServletContext
     * @return RequestDispatcher
     * @exception IOException
     */
    public static RequestDispatcher getRequestDispatcher(String uri, ServletContext ctx)
        throws IOException {
        // Check request dispatcher
        ServletContext targetCtx = ctx.getContext(uri);

        // getContext returns null when no web application matches the URI or cross-context access
        // is refused. That is reported as a MalformedURLException.
        if (targetCtx == null) {
            throw new MalformedURLException(uri);
        }

        String contextRoot = getContextRoot(targetCtx, uri);
        // Strips the context root to get a context-relative path. For example, "/app/page.jsp"
        // with root "/app" gives "/page.jsp".
        String relativeUri = uri.substring(contextRoot.length());

        if (logger.isDebugEnabled()) {
            logger.debug("Relative uri for web app resource [" + uri + "] is [" + relativeUri +
                "].");
        }

        // Cannot hold a reference to RequestDispatcher (not recommended) and 
        // must look up the reference each time.
        RequestDispatcher dispatcher = targetCtx.getRequestDispatcher(relativeUri);

        if (logger.isDebugEnabled()) {
            logger.debug("Resolved RequestDispatcher for web app resource [" + uri + "].");
        }

        return dispatcher;
    }

    /**
     * Gets the context root associated with the resource by looking up the
     * context root using the URI. Use this method with the appropriate
     * ServletContext associated with the target web application.
     *
     * @param ctx ServletContext associated with the target web application
     * @param uri URI to context resource
     * @return context root for resource
     */
    private static String getContextRoot(ServletContext ctx, String uri) {
        if (logger.isDebugEnabled()) {
            logger.debug("Determining context root for web app resource [" + uri + "]...");
        }

        // Check cache
        String contextRoot = (String) mServletContextToContextRootTable.get(ctx);

        if (contextRoot != null) {
            if (logger.isDebugEnabled()) {
                logger.debug("The context root for web app resource [" + uri + "] is [" +
                    contextRoot + "] (found in cache).");
            }

            return contextRoot;
        }

        // Search table
        synchronized (ctx) {
            // Checked again under the lock so that concurrent callers for the same context compute
            // the root only once.
            contextRoot = (String) mServletContextToContextRootTable.get(ctx);

            if (contextRoot == null) {
                // Tries the prefixes "", "/a", "/a/b", ... in turn and stops at the first whose
                // getContext is this ctx. For example, "/app/x.jsp" checks "" and then "/app".
                StringTokenizer tokens = new StringTokenizer(uri, "/");
                StringBuffer buf = new StringBuffer(uri.length());

                do {
                    contextRoot = buf.toString();

                    if (logger.isDebugEnabled()) {
                        logger.debug("Checking [" + contextRoot + "]...");
                    }

                    ServletContext tempCtx = ctx.getContext(contextRoot);

                    if (tempCtx == ctx) {
                        break;
                    }

                    buf.append("/");
                    buf.append(tokens.nextToken());
                } while (tokens.hasMoreTokens());

                if (logger.isDebugEnabled()) {
                    logger.debug("The context root for web app resource [" + uri + "] is [" +
                        contextRoot + "].");
                }

                // Cached per ServletContext for the life of the class. Every later URI for that
                // context reuses the root found from the first URI.
                mServletContextToContextRootTable.put(ctx, contextRoot);
            }
        }

        return contextRoot;
    }

    /**
     * Get an attribute from a request and reloads the objects by class loader.
     *
     * @param request <code>HttpServletRequest</code> instance
     * @param name name of attribute
     *
     * @return <code>Object</code> or <code>null</code> if not found
     */
    public static Object getRequestAttribute(HttpServletRequest request, String name) {
        Object obj = request.getAttribute(name);

        // Reload and resave the object if necessary
        try {
            // If reloading fails, the exception is swallowed and the original attribute is
            // returned.
            Object newObj = RequestUtil.reload(obj);

            if (obj != newObj) {
                // The copy replaces the stored attribute, so later reads in this request skip the
                // round trip.
                request.setAttribute(name, newObj);
                obj = newObj;
            }
        } catch (ApplicationException ex) {
        }

        return obj;
    }

    /**
     * This method will add all attributes in the map as request attributes.
     *
     * @param request Http servlet request.
     * @param params params to add to request
     */
    public static void addAttributesToRequest(HttpServletRequest request, Map params) {
        if (params == null) {
            return;
        }

        Set names = params.keySet();
        Iterator it = names.iterator();

        while (it.hasNext()) {
            String name = (String) it.next();
            // Every map value must be a String; any other type throws ClassCastException.
            String value = (String) params.get(name);

            if (logger.isDebugEnabled()) {
                // The overwrite warning is emitted only when debug logging is on, even though it
                // logs at warn level.
                Object o = request.getAttribute(name);

                if (o != null) {
                    logger.warn("Overwriting request attribute with new value: " + name + "=" +
                        value);
                }
            }

            request.setAttribute(name, value);
        }
    }

    /**
     * Computes ConfigUtil.inMgmtCDS() once per request and serves later calls from the cached
     * request attribute. Any failure, including a non-Boolean cached value, is wrapped in an
     * ApplicationException.
     */
    public static boolean inMgmtCDS(HttpServletRequest request)
        throws ApplicationException {
        try {
            boolean inMgmtCDS;

            if (request.getAttribute(IN_MGMT_CDS) != null) {
                Boolean bool = (Boolean) request.getAttribute(IN_MGMT_CDS);
                inMgmtCDS = bool.booleanValue();
            } else {
                inMgmtCDS = ConfigUtil.inMgmtCDS();
                request.setAttribute(IN_MGMT_CDS, new Boolean(inMgmtCDS));
            }

            return inMgmtCDS;

        } catch (Throwable e) {
            throw SysUtil.getApplicationException(RenderUtil.class, e);
        }
    }

    /**
     * This method checks the cookie name passes
     * exists in the HttpServletRequest object.
     *
     * @param request request to check cookie in
     * @param cookiename cookie name to check
     * @return cookie name if exists or else null
     */
    public static String checkCookie(HttpServletRequest request, String cookiename) {
        // getCookies() returns null when the request carries no cookies.
        Cookie[] cookies = request.getCookies();
        String cookieExists = null;

        if (cookies != null) {
            for (int i = 0; i < cookies.length; i++) {
                cookieExists = cookies[i].getName();

                // The match ignores case, and the first match wins. The name is returned as the
                // client sent it, which may differ in case from cookiename.
                if (cookieExists.equalsIgnoreCase(cookiename)) {
                    return cookieExists;
                }
            }
        }

        return null;
    }
}
