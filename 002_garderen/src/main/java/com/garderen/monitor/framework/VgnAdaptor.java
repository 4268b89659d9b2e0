package com.garderen.monitor.framework;

import com.garderen.http.server.Httpd;
import com.garderen.http.server.IHttpdConfig;
import com.garderen.http.server.action.ActionOutputStream;
import com.garderen.http.server.action.HttpAction;
import com.garderen.http.server.action.HttpActionRequest;
import com.garderen.http.server.action.HttpActionResponse;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.monitor.MonitorUtils;
import com.garderen.monitor.VgnBooleanMonitor;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDateTimeMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.monitor.VgnDurationTimer;
import com.garderen.monitor.VgnStringMonitor;
import com.garderen.util.ISReader;
import com.garderen.util.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**    
 *  This class implements a mini HTTP server which will make the JMX beans available via a web browser.
 */

public class VgnAdaptor extends HttpAction implements Runnable {

    private static final ContextLogger logger = LoggingManager.getContextLogger(VgnAdaptor.class);
    /**
     * Shared by every instance and assigned anew by each constructor from MonitorUtils; every
     * generator and sortNames query it, so nothing here can serve data before the first VgnAdaptor
     * has been constructed.
     */
    private static MBeanServer mbs = null;
    /**
     * Incremented once per processRequest call, so static files served straight from doGet are not
     * counted, while every generated page, including unknown paths that end in a 404, is.
     */
    private VgnCounterMonitor counter = null;
    /**
     * A timer is started from this monitor at the top of processRequest and stopped in its finally
     * block, so requests that throw are still included in the recorded durations.
     */
    private VgnDurationMonitor duration = null;
    /**
     * Set to the current time on every processRequest call; its value is shown as updateTime in
     * both XML documents and as the last update line of the HTML header page.
     */
    private VgnDateTimeMonitor dateTime = null;
    /**
     * Text twin of online: every place in this class that sets one sets the other, with "ONLINE"
     * paired to true and "OFFLINE" paired to false.
     */
    private VgnStringMonitor sonline = null;
    /**
     * Read by isOnline. Besides attach and detach, processRequest sets it true on every request,
     * so it reports true after any request even when the server was started by other code.
     */
    private VgnBooleanMonitor online = null;

    /**
     * Either built by run or handed in by attachServer(Httpd); run only creates a server while
     * this is null, and detachServer shuts it down and clears it.
     */
    private Httpd server = null;
    /**
     * Only assigned by attachServer(int); detachServer joins it after shutting the server down and
     * then drops the reference.
     */
    private Thread serverThread = null;
    /**
     * Port handed to the VgnHttpServer constructor in run; it must be set before the thread
     * starts, and detachServer resets it to zero.
     */
    private int serverPort = 0;

    /**
     * Used when a request carries no query: doGet appends it when the query string is null, and
     * processRequest falls back to it for an absent or one-character query. Because it ends in
     * name=all, the default view lists all depths, with domain-prefixed names.
     */
    private static final String DEFAULT_QUERY_STRING = "/Vignette/*:*name=all";
    /**
     * One copy indents every tree link, and genHtmlTreeLevels adds one more copy per nesting
     * depth, so a link two levels down is preceded by three copies.
     */
    private static final String TREE_PADDING = " &nbsp;&nbsp;&nbsp; ";
    /**
     * Appended to the CSV separator, so with the default "|" every data column after the first is
     * preceded by "| ", while the header row uses the bare separator.
     */
    private static final String SPACE = " ";

    /**
     * JAXP factories are not guaranteed to be thread-safe, so both shared factories are only
     * reached through the synchronized getters below, which hand each caller its own builder or
     * transformer.
     */
    private static DocumentBuilderFactory docFactory = null;
    private static TransformerFactory transformerFactory = null;

    static {
        docFactory = DocumentBuilderFactory.newInstance();
        docFactory.setNamespaceAware(true);
        docFactory.setValidating(true);
    
        // A transformer created with no stylesheet is an identity transform; finishXMLDoc and
        // genXmlTree use it only to serialise a DOM tree to text.
        transformerFactory = TransformerFactory.newInstance();
    }

    //  DomainList used for creating list of Domain Names
    class DomainList implements Comparable {
        /**
         * One row per MBean matched by a query, built by sortNames: on is the MBean's ObjectName,
         * domain is its name up to the first ':', eventName is the label shown for it, and info
         * holds its MBeanInfo, localized when the MBean supports that.
         */
        public ObjectName on;
        public String domain;
        public String eventName;
        public Object info;

        /**
         * Orders rows by eventName, ignoring case. A null eventName sorts after every non-null
         * one, for example "b" against null gives -1, and two nulls compare equal. sortNames
         * always assigns a non-null eventName, so in practice the case-insensitive branch decides.
         */
        public int compareTo(Object o) {
            if (o instanceof VgnAdaptor.DomainList) {
                VgnAdaptor.DomainList dl = (VgnAdaptor.DomainList)o;
                if (null == dl.eventName) {
                    if (null == eventName) {
                        return 0;
                    } else {
                        return -1;
                    }
                } else {
                    if (null == eventName) {
                        return 1;
                    } else {
                        return eventName.compareToIgnoreCase(dl.eventName);
                    }
                }
            } else {
                // Any object other than a DomainList is rejected as the Comparable contract
                // allows; Arrays.sort in sortNames only ever compares DomainList entries.
                throw new ClassCastException();
            }
        }
    }

    /**
     * Wraps a tree level element so Arrays.sort can order sibling levels by the text of their name
     * child, ignoring case; every level built by genTree gets a name child before it is sorted.
     */
    class ElementListItem implements Comparable {
        public Element e;
        public int compareTo(Object o) {
            if (o instanceof VgnAdaptor.ElementListItem) {
                ElementListItem eli = (ElementListItem)o;
                String thisText = VgnAdaptor.getTextNodeValue(e, "name");
                String thatText = VgnAdaptor.getTextNodeValue(eli.e, "name");
                return thisText.compareToIgnoreCase(thatText);
            } else {
                throw new ClassCastException();
            }
        }
    }

    /**
     * Synchronized because the factory is shared; each call returns a fresh DocumentBuilder that
     * belongs to the caller alone, and in this class it is only used to create empty documents.
     */
    private static synchronized DocumentBuilder getDocumentBuilder()
    throws Exception {
        return docFactory.newDocumentBuilder();
    }

    /**
     * Same pattern as getDocumentBuilder: the shared factory is touched under the class lock, and
     * the caller gets its own Transformer, which it uses for exactly one transform.
     */
    private static synchronized Transformer getTransformer()
    throws Exception {
        return transformerFactory.newTransformer();
    }

    /**
    * Creates the adaptor and initializes the JMX beans that are used to monitor it.
    */

    public VgnAdaptor() {

        // Registers the five monitors under fixed paths and leaves the status OFFLINE; nothing is
        // listening until one of the attachServer overloads is called. The numeric strings passed
        // to VgnAdaptorMsg select localized label and description messages.
        if ( logger.isDebugEnabled() )
            logger.debug("VgnAdaptor()");

        String prefix="vign";

        // Count number of requests processed
        mbs = MonitorUtils.getMBeanServer();
        // The request counter's path is built by MonitorUtils.createPath, while the other
        // monitors' paths are assembled by hand from the same "/vign/monitor" prefix below.
        String pathStr = MonitorUtils.createPath(prefix, "monitor", "jmx", "VgnAdaptor", "RequestsProcessed");
        counter = new VgnCounterMonitor(pathStr, VgnAdaptorMsg.getMsgObject("1"), VgnAdaptorMsg.getMsgObject("2"));

        StringBuilder pathPrefixBuf = new StringBuilder(24);
        pathPrefixBuf.append("/").append(prefix);
        pathPrefixBuf.append("/").append("monitor");

        // Yields "/vign/monitor/jmx/ProcessingTime"; a new builder is started for each following
        // path so that each begins again from the shared prefix.
        StringBuilder pathBuf = new StringBuilder(48);
        pathBuf.append(pathPrefixBuf);
        pathBuf.append("/").append("jmx");
        pathBuf.append("/").append("ProcessingTime");

        // Calculates the Duration a command takes to process [average, min and max times, along with total number of samples]
        duration = new VgnDurationMonitor(pathBuf.toString(), VgnAdaptorMsg.getMsgObject("3"), VgnAdaptorMsg.getMsgObject("4"));

        // Yields "/vign/monitor/jmx2/LastRequestTime" for the date-time monitor.
        pathBuf = new StringBuilder(48);
        pathBuf.append(pathPrefixBuf);
        pathBuf.append("/").append("jmx2");
        pathBuf.append("/").append("LastRequestTime");

        // Displays last DateTime a command was processed
        dateTime = new VgnDateTimeMonitor(pathBuf.toString(), VgnAdaptorMsg.getMsgObject("5"), VgnAdaptorMsg.getMsgObject("6"));

        // Yields "/vign/monitor/OnlineStatus"; this one string is passed to both the boolean and
        // the string status monitors.
        pathBuf = new StringBuilder(48);
        pathBuf.append(pathPrefixBuf);
        pathBuf.append("/").append("OnlineStatus");

        // Displays true or false depending upon whether the server is ONLINE or OFFLINE
        online = new VgnBooleanMonitor(pathBuf.toString(), VgnAdaptorMsg.getMsgObject("7"), VgnAdaptorMsg.getMsgObject("8"));
        // The adaptor counts as offline until a server is attached, so both status monitors start
        // in their offline state.
        online.setValue( false );

        // sonline displays ==> ONLINE or OFFLINE depending upon whether the Httpd server is running or not
        sonline = new VgnStringMonitor(pathBuf.toString(), VgnAdaptorMsg.getMsgObject("12"), VgnAdaptorMsg.getMsgObject("13"));
        sonline.setValue( "OFFLINE" );
    }

    /**
    * This method is used by the Thread in the event that the adaptor has to
    * create it's own Httpd server.
    */

    public void run() {

        // Thread body started by attachServer(int). It does nothing when a server is already
        // attached. Otherwise it builds a VgnHttpServer on serverPort, maps both contexts, starts
        // it and then blocks, so the thread lives as long as the server.
        if ( logger.isDebugEnabled() )
            logger.debug("run()");

        // initialize our http server.
        if ( null == server ) {
            // The new server is passed to initialize as its own IHttpdConfig, so the VgnHttpServer
            // instance supplies its configuration as well as serving requests.
            server = new VgnHttpServer( serverPort );

            try {
                // setup the server.
                server.initialize( (IHttpdConfig) server );

                // map the vgnstatus path to us so we can display the appropriate information.
                server.mapContextToAction( "/vgnstatus", this );
                // Both contexts map to this same object; doGet and processRequest take the context
                // root from the request path, so links on each page stay within the context that
                // served it.
                server.mapContextToAction( "/cfgstatus", this );

                // start the server.
                server.start();

                // set that we are online.
                online.setValue( true );
                // The status turns ONLINE only after start returns without an exception; if any
                // step above throws, the stack trace is printed, the thread ends, and the status
                // stays OFFLINE.
                sonline.setValue( "ONLINE" );

                // wait for the server to complete. if we don't do this our thread will terminate.
                server.waitForCompletion();
            } catch ( Exception e ) {
                // Exceptions are only printed; attachServer(int) has already returned, so a
                // failure to bind the port shows only as the status remaining OFFLINE.
                e.printStackTrace();
            }
        }
    }

    /**
    * Attaches the adaptor to a server, using a Thread, and port number.
    * @param port The port that the server will listen on.
    */

    public void attachServer(int port) {

        // Returns at once; the server is created asynchronously on the new thread, so isOnline can
        // still be false for a short while after this call.
        if ( logger.isDebugEnabled() )
            logger.debug("attachServer(port="+port+")");

        // save the port as this is going to be used by the thread.
        serverPort = port;

        // start the thread that will then create it's own server.
        serverThread = new Thread(this);
        // The port is stored before start, and Thread.start guarantees that run sees that write.
        serverThread.start();
    }

    /**
    * Attaches the adaptor to an HTTP Server Object.
    * @param svr The Httpd to attach to.
    */

    public void attachServer(Httpd svr) {

        // Uses a server created and started by the caller: no thread is created, and the status
        // turns ONLINE immediately without checking that the server is running. detachServer will
        // still call shutdown on this server.
        if ( logger.isDebugEnabled() )
            logger.debug("attachServer(srv="+svr+")");

        // set the server in our class so we can use it later.
        server = svr;

        // map the vgnstatus path to us so we can display the appropriate information.
        server.mapContextToAction( "/vgnstatus", this );
        server.mapContextToAction( "/cfgstatus", this );

        // set that we are online.
        online.setValue( true );
        // Mapping the contexts comes before marking the adaptor online, so the ONLINE status is
        // only set once the handlers exist.
        sonline.setValue( "ONLINE" );
    }

    /**
    * Detaches the adaptor from a Server.
    */

    public void detachServer() {

        // Marks the adaptor OFFLINE first, then shuts the server down and waits for the run
        // thread, if any, before clearing the fields so a later attachServer can start over. It
        // must only be called while a server is attached, because with server null the shutdown
        // call throws a NullPointerException.
        if ( logger.isDebugEnabled() )
            logger.debug("detachServer()");

        // set that we are offline.
        sonline.setValue( "OFFLINE" );
        online.setValue( false );

        // shutdown the server.
        server.shutdown();

        // release the server thread for garbage collection.
        try { if ( null != serverThread ) serverThread.join(); } catch (Throwable t) {}
        // Any exception from the join, including an interrupt, is swallowed, so the fields below
        // are always cleared even if the thread has not finished.
        serverThread = null;
        server = null;

        // zero out the port as we are now offline.
        serverPort = 0;
    }

    /**
    * Returns a boolean value specifying whether the Server is online or not.
    */

    public boolean isOnline() {
        // Reads the boolean monitor, which attach, detach, run and every processRequest call keep
        // current.
        return online.getValue();
    }

    /**
    * VgnAdaptor POST call.
    * Calls doGet
    */

    @Override
    public void doPost( HttpActionRequest req, HttpActionResponse res ) {

        // POST bodies are ignored: the response depends only on the request URI and query string,
        // exactly as for GET.
        if ( logger.isDebugEnabled() )
            logger.debug("doPost(req="+req+",res="+res+")");

        doGet( req, res );
    }

    /**
    * VgnAdaptor GET call.
    */

    @Override
    public void doGet( HttpActionRequest req, HttpActionResponse res ) {

        // Serves one request. A path ending in .xsl, .css, .js, .jpg, .jpeg or .gif is returned as
        // a file. Every other path is rendered by processRequest, and a null result becomes an
        // HTML 404 page. The status, length and content type are set before the bytes are written.
        if ( logger.isDebugEnabled() )
            logger.debug("doGet(req="+req+",res="+res+")");

        ActionOutputStream out = null;
        try {
            out = res.getOutputStream();

            // get the request.
            String request = req.getRequestURI();
            byte [] response = null;

            // The full URI plus query is rebuilt so that processRequest can parse both path and
            // query from a single string; with no query the default query is used, for example
            // "/vgnstatus/csv" becomes "/vgnstatus/csv?" followed by the default query.
            if ( null == req.getQueryString() ) {
                request += "?" + DEFAULT_QUERY_STRING;
            } else {
                request += "?" + req.getQueryString();
            }

            // Only request, acceptLanguages and later contentType are used by this class; the
            // other fields are cleared so nothing from an earlier request can appear.
            VgnHttpHeader hdr = new VgnHttpHeader();

            hdr.request = request;
            hdr.acceptTypes = null;
            // The raw Accept-Language header is later passed to each MBean's getLocalizedMBeanInfo
            // operation by genXmlData and sortNames.
            hdr.acceptLanguages =  req.getHeader( "Accept-Language" );
            hdr.userAgent = null;
            hdr.host = null;
            hdr.contentLength = 0;
            hdr.content = null;

            // hdr.request normally has no space, so indexOf gives -1 and substring(0) keeps the
            // whole string; only text before a space would be dropped.
            request = hdr.request.substring( hdr.request.indexOf(' ') + 1 );

            // Only the path is needed to pick a static file, so the query part is cut away here;
            // hdr.request keeps it for processRequest.
            if ( -1 != request.indexOf('?') ) {
                request = request.substring( 0, request.indexOf('?') );
            }

            // Any path containing "images" is reduced to "images/" plus its last segment, and any
            // other path to its last segment. For example, "/vgnstatus/images/dotclear.gif"
            // becomes "images/dotclear.gif", "/vgnstatus/vcmm.css" becomes "vcmm.css" and
            // "/vgnstatus/csv" becomes "csv".
            if ( -1 != request.indexOf("images") ) {
                request = "images/" + request.substring(request.lastIndexOf('/') + 1);
            } else {
                if ( -1 != request.lastIndexOf('/') ) {
                    request = request.substring( request.lastIndexOf('/') + 1 );
                }
            }

            // Only these six extensions are treated as files; every other name, such as "csv" or
            // "data", goes through processRequest using the untouched hdr.request.
            if ( request.endsWith(".xsl") ||
                     request.endsWith(".css") ||
                     request.endsWith(".js")  ||
                     request.endsWith(".jpg") ||
                     request.endsWith(".jpeg")    ||
                     request.endsWith(".gif") ) {

                // The content type follows the extension; both .jpg and .jpeg map to image/jpeg.
                if ( request.endsWith(".xsl") ) {
                    hdr.contentType = "text/xsl";
                } else if ( request.endsWith(".css") ) {
                    hdr.contentType = "text/css";
                } else if ( request.endsWith(".js") ) {
                    hdr.contentType = "application/js";
                } else if ( request.endsWith(".jpg") || request.endsWith(".jpeg") ) {
                    hdr.contentType = "image/jpeg";
                } else if ( request.endsWith(".gif") ) {
                    hdr.contentType = "image/gif";
                }

                try {
                    // The context class loader is tried first, so files packaged on the class path
                    // take precedence over files in the working directory.
                    InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream(request);
                    if ( null != is ) {
                        response = ISReader.getBytes( is );
                        is.close();
                        is = null;
                    } else {
                        // Both paths are made canonical so that ".." segments and links are
                        // resolved before isWithinFolder compares them; only files that lie below
                        // the current working directory are read.
                        File base = new File("").getCanonicalFile();
                        File file = new File( base, request ).getCanonicalFile();
                        if ( isWithinFolder( base, file ) ) {
                            RandomAccessFile f = new RandomAccessFile( file, "r" );
                            // The array is sized from the file length cast to int and filled by
                            // one read call.
                            response = new byte[ (int) f.length() ];
                            f.read( response );
                            f.close();
                            f = null;
                        }
                    }
                } catch (FileNotFoundException fnfe) {
                    // A missing file is printed and leaves response null, which produces the 404
                    // page below; other I/O exceptions fall through to the outer catch.
                    fnfe.printStackTrace();
                }
            } else {
                response = processRequest( hdr );
            }
            // Reached with null when no file was found, when processRequest matched no generator,
            // or when a generator returned null. The requested name is HTML-escaped before it is
            // echoed into the page.
            if ( null == response ) {
                StringBuilder tmp = new StringBuilder(1500);
                tmp.append( "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n" );
                tmp.append( "<html>\n" );
                tmp.append( "<head>\n" );
                tmp.append( "<title>Error 404--Not Found</title>\n" );
                tmp.append( "</head>\n" );
                tmp.append( "<body><br clear=all />\n" );
                tmp.append( "<table border=0 cellspacing=5><tr><td><br clear=all />\n" );
                tmp.append( "<h2>Error 404--Not Found</h2>\n" );
                tmp.append( "</td></tr>\n" );
                tmp.append( "</table>\n" );
                tmp.append( "<table border=0 width=100% cellpadding=10><tr>\n" );
                tmp.append( "<td valign=top width=100%>\n" );
                tmp.append( "<h3>From RFC 2068 <i>Hypertext Transfer Protocol -- HTTP/1.1</i>:</h3>\n" );
                tmp.append( "<h4>10.4.5 404 Not Found</h4>\n" );
                tmp.append( "<p>\nThe server has not found anything matching the Request-URI.");
                tmp.append( " No indication is given of whether the condition is temporary or permanent.</p>" );
                tmp.append( "<p>If the server does not wish to make this information available to the client, the status code 403 (Forbidden) can be used instead. The 410 (Gone) status code SHOULD be used if the server knows, through some internally configurable mechanism, that an old resource is permanently unavailable and has no forwarding address. The request was ");
                tmp.append( escapeHtml(request) );
                tmp.append( " </p>\n" );
                tmp.append( "</td></tr>\n" );
                tmp.append( "</table>\n" );

                tmp.append( "</body>\n" );
                tmp.append( "</html>" );
                // The page is encoded with the platform default charset, the same as every
                // generator in this class uses.
                response = tmp.toString().getBytes();
                res.setStatus( HttpURLConnection.HTTP_NOT_FOUND );
            } else {
                res.setStatus( HttpURLConnection.HTTP_OK );
            }

            // The length comes from the byte array that is written next, so the Content-Length
            // header always matches the body.
            res.setContentLength( response.length );
            res.setContentType( hdr.contentType );
            res.sendHeaders();
            out.write( response );
        } catch ( Exception ex ) {
            // Errors after headers may already be sent are reported by printing the stack trace
            // into the response writer; if even that fails, the trace goes to standard error.
            try {
                ex.printStackTrace( res.getWriter() );
            } catch( Throwable t ) {
                ex.printStackTrace();
            }
        } finally {
            // Flushing happens whether or not writing succeeded; failures while flushing are
            // ignored.
            if ( null != out ) {
                try { out.flush(); } catch (Throwable t2) {}
            }
        }
    }

    /**
    * Processes a monitor request. Expects URLS like : http://localhost:8080/vgnstatus/xmltree?/Vignette/*:*name=all&maxLines=20&sep=/
    */

    public byte[] processRequest( VgnHttpHeader hdr )
    throws Exception {

        // Parses the query from hdr.request, records the request in the monitors and dispatches on
        // the path after the context root. It returns the generated bytes and sets
        // hdr.contentType, or returns null for a path it does not know. Exceptions are printed and
        // rethrown to doGet.
        if ( logger.isDebugEnabled() )
            logger.debug("processRequest(hdr="+hdr+")");

        // set that we are online.
        online.setValue( true );
        // Every request marks the adaptor ONLINE, then counts it, stamps its time and starts the
        // duration timer, all before any parsing, so malformed requests are recorded too.
        sonline.setValue( "ONLINE" );

        counter.increment();

        dateTime.setNow();

        VgnDurationTimer timer = duration.start();

        byte [] response = null;

        // header.
        // as many of the variables as possible will be initialized here. the large blocks
        // are combined into the "VgnHttpHeader" variable which is passed around to the different functions.

        String csvSep = "|";
        // Defaults when the query does not override them: separator "|", maxLines 0 meaning no
        // line limit was asked for, and format false.
        int maxLines = 0;
        String contextRoot = null;
        boolean format = false;

        // The context root is taken next as the text before the second '/', for example
        // "/vgnstatus" from "/vgnstatus/csv?/a:*". Every generator uses it to build links that
        // return to the same context.
        String request = hdr.request;

        // get the contextRoot from the request.
        if ( request.charAt(0) == '/' )
            contextRoot = request.substring(0,request.indexOf("/",1));

        try {
            // get just the query string.
            if ( -1 != request.indexOf(' ') ) {
                // Handles the "METHOD path PROTOCOL" form by keeping only the middle token;
                // hdr.request as built by doGet contains no space and skips this step.
                request = request.substring( request.indexOf(' ') + 1 );
                request = request.substring( 0, request.indexOf(' ') );
            }

            // Everything after the first '?' is the query; with no '?' it becomes null and the
            // default query is used.
            if ( -1 != request.indexOf('?') ) {
                request = request.substring( request.indexOf('?') + 1 );
            } else {
                request = null;
            }

            // if we do not have a query string then use the default.
            if ( null == request || (request.length() < 2) ) {
                // A query shorter than two characters cannot name any MBeans, so it is replaced by
                // the default query as well.
                request = DEFAULT_QUERY_STRING;
            }

            request = URLDecoder.decode( request );

            // figure the max level to display, basically the number of '/' slashes in the name.
            int level = StringUtil.countOf( '/', request );

            //
            // get maxLines if it is requested.
            //
            int parmIndex = request.indexOf( "maxLines=" );

            // Reads the number after "maxLines=". Digits and '-' are collected. The first other
            // character that is not '&' makes the scan skip to the next '&' without collecting
            // more. A '&' ends the loop. nextParmIndex ends on that '&' or at the end of the
            // string.
            if ( -1 != parmIndex ) {
                StringBuilder sbLines = new StringBuilder(1024);

                // make sure we skip the maxLines=
                int nextParmIndex = parmIndex + 9;

                // read the maxLines number into a string, stopping at the next &.
                while( nextParmIndex < request.length() ) {
                    // For example, in "maxLines=20&sep=/" the scan collects "2" and "0" and stops
                    // on the '&'; in "maxLines=2x5&" it collects "2", skips "x5" and stops on the
                    // '&'.
                    char ch = request.charAt( nextParmIndex );

                    if ( (ch != '&') &&
                         (ch != '-' && !Character.isDigit(ch)) ) {

                        // we know its not a digit then to the next &
                        nextParmIndex++;

                        while( nextParmIndex < request.length() &&
                               request.charAt( nextParmIndex ) != '&' ) {
                            nextParmIndex++;
                        }
                    } else if ( ch == '-' || Character.isDigit(ch) ) {
                        // setup the numeric value.
                        sbLines.append( ch );
                        nextParmIndex++;
                    } else {
                        // Only '&' reaches this branch, so it is what ends the scan.
                        break;
                    }
                }

                // handle the maxLines.
                if ( sbLines.length() > 0 ) {
                    String sLines = sbLines.toString();

                    // remove trailing crap because of two &'s in a row.
                    if ( (sLines.length() > 1) &&
                         (-1 != sLines.indexOf('-',1)) ) {
                        // A '-' after the first character cuts the number there, for example "5-3"
                        // becomes "5", so only a leading minus sign survives.
                        sLines = sLines.substring( 0, sLines.indexOf('-',1) );
                    }

                    // do we have only the negative sign?? add a one to it.
                    if ( sLines.equals("-") ) {
                        // A lone "-" is read as -1.
                        sLines = sLines + "1";
                    }


                    // set maxLines as an integer.
                    maxLines = Integer.parseInt( sLines );

                    // After parseInt, values below -1 are clamped, for example "-7" becomes -1, so
                    // maxLines ends up as -1 or 0 and above. A digit run beyond int range makes
                    // parseInt throw NumberFormatException, which travels out through the catch
                    // below to doGet.
                    if ( maxLines < -1 ) {
                        maxLines = -1;
                    }
                }

                // make sure to remove the maxLines= statement.
                if ( request.length() > nextParmIndex ) {
                    // not at the end.
                    if ( (parmIndex > 0) &&
                         (request.charAt(parmIndex-1) == '&') ) {
                        // The parameter is cut out together with a preceding '&'. For example, in
                        // "/a:*&maxLines=20&sep=/" the parameter starts at 5 and the scan stops at
                        // 16, giving "/a:*" plus "&sep=/". maxLines is not added to fullRequest,
                        // because the header form supplies it itself.
                        request = request.substring( 0, parmIndex - 1 ) + request.substring( nextParmIndex );
                    } else {
                        request = request.substring( 0, parmIndex ) + request.substring( nextParmIndex );
                    }
                } else {
                    // at the end.
                    if ( (parmIndex > 0) &&
                         (request.charAt(parmIndex-1) == '&') ) {
                        request = request.substring( 0, parmIndex - 1 );
                    } else {
                        request = request.substring( 0, parmIndex );
                    }
                }
            }

            // the parameters that are passed on to the header and data frames.

            String fullRequest = "";

            //
            // get the field seperate character if it is requested.
            //
            parmIndex = request.indexOf( "sep=" );
            // fullRequest, declared just above, collects each recognized parameter as
            // "&key=value", followed at the end by the remaining pattern. It is copied into the
            // header and data links and into the header form, so those pages can parse the same
            // options again. sep takes exactly one character, so "sep=ab" keeps "a" and leaves "b"
            // in the pattern.
            if ( -1 != parmIndex ) {
                // The test uses parmIndex + 5 rather than + 4. When "sep=" plus one character ends
                // the query, the else branch below runs, taking the rest, which may be empty, as
                // the separator.
                if ( request.length() > parmIndex + 5 ) {
                    // not at the end.
                    csvSep = request.substring( parmIndex + 4, parmIndex + 5 );

                    // As with maxLines, a preceding '&' is removed along with "sep=" and its
                    // character, so no empty parameter slot is left behind.
                    if ( (parmIndex > 0) &&
                         (request.charAt(parmIndex-1) == '&') ) {
                        request = request.substring( 0, parmIndex - 1 ) + request.substring( parmIndex + 5 );
                    } else {
                        request = request.substring( 0, parmIndex ) + request.substring( parmIndex + 5 );
                    }
                } else {
                    // at the end.
                    csvSep = request.substring( parmIndex + 4 );

                    // For example, "/a:*&sep=;" leaves csvSep as ";" and the pattern as "/a:*".
                    if ( (parmIndex > 0) &&
                         (request.charAt(parmIndex-1) == '&') ) {
                        request = request.substring( 0, parmIndex - 1 );
                    } else {
                        request = request.substring( 0, parmIndex );
                    }
                }

                // add sep to fullRequest.
                fullRequest += "&sep=" + csvSep;
            }

            //
            // skip the name=all if it is provided.
            //
            parmIndex = request.indexOf( "name=all" );
            // name=all removes the depth limit by setting level to -1, and sortNames then prefixes
            // each name with its domain. Both branches below set level the same way and differ
            // only in what text follows. For example, the default query ending "*:*name=all"
            // becomes "*:*" with no '&' to remove.
            if ( -1 != parmIndex ) {
                // When text follows name=all it is kept, for example "&name=all/a:*" becomes
                // "/a:*". This is what lets fullRequest put the pattern straight after name=all.
                if ( request.length() > parmIndex + 8 ) {
                    // not at the end.
                    level = -1;

                    if ( (parmIndex > 0) &&
                         (request.charAt(parmIndex-1) == '&') ) {
                        request = request.substring( 0, parmIndex - 1 ) + request.substring( parmIndex + 8 );
                    } else {
                        request = request.substring( 0, parmIndex ) + request.substring( parmIndex + 8 );
                    }
                } else if ( request.length() <= parmIndex + 8 ) {
                    // at the end.
                    level = -1;

                    if ( (parmIndex > 0) &&
                         (request.charAt(parmIndex-1) == '&') ) {
                        request = request.substring( 0, parmIndex - 1 );
                    } else {
                        request = request.substring( 0, parmIndex );
                    }
                }

                // add name=all to fullRequest.
                fullRequest += "&name=all";
            }

            //
            // get format
            //
            parmIndex = request.indexOf( "format=false" );
            // format is only passed on to genXmlData; removing the text keeps it out of the
            // ObjectName pattern.
            if ( -1 != parmIndex ) {
                format = false;
                if ( request.length() > parmIndex + 12 ) {
                    // not at the end.
                    if ( (parmIndex > 0) &&
                         (request.charAt(parmIndex-1) == '&') ) {
                        request = request.substring( 0, parmIndex - 1 ) + request.substring( parmIndex + 12 );
                    } else {
                        request = request.substring( 0, parmIndex ) + request.substring( parmIndex + 12 );
                    }
                } else if ( request.length() <= parmIndex + 12 ) {
                    // at the end.
                    if ( (parmIndex > 0) &&
                         (request.charAt(parmIndex-1) == '&') ) {
                        request = request.substring( 0, parmIndex - 1 );
                    } else {
                        request = request.substring( 0, parmIndex );
                    }
                }

                // add format=false to fullRequest.
                fullRequest += "&format=false";
            }

            parmIndex = request.indexOf( "format=true" );
            // Checked after format=false, so a query containing both ends with format true.
            if ( -1 != parmIndex ) {
                format = true;
                if ( request.length() > parmIndex + 11 ) {
                    // not at the end.
                    if ( (parmIndex > 0) &&
                         (request.charAt(parmIndex-1) == '&') ) {
                        request = request.substring( 0, parmIndex - 1 ) + request.substring( parmIndex + 11 );
                    } else {
                        request = request.substring( 0, parmIndex ) + request.substring( parmIndex + 11 );
                    }
                } else if ( request.length() <= parmIndex + 11 ) {
                    // at the end.
                    if ( (parmIndex > 0) &&
                         (request.charAt(parmIndex-1) == '&') ) {
                        request = request.substring( 0, parmIndex - 1 );
                    } else {
                        request = request.substring( 0, parmIndex );
                    }
                }

                // add format=true to fullRequest.
                fullRequest += "&format=true";
            }

            // make sure request isn't pointing at a name.
            if ( request.endsWith(":") ) {
                // append the required *
                request += "*";
            }

            // Drops a '&' left at the front by the removals, for example "maxLines=5&/a:*" leaves
            // "&/a:*", which becomes "/a:*". An ObjectName pattern starting with '&' would name a
            // different domain.
            if ( request.length() > 0 && request.charAt(0) == '&' ) {
                request = request.substring( 1 );
            }

            // Queries submitted by the header form carry the pattern in the hidden field q. For
            // example, "maxLines=5&q=&sep=/&name=all/a:*" is reduced by the steps above to
            // "q=/a:*" and then to "/a:*". The trailing-':' step just before this makes "/a/b:"
            // into "/a/b:*", because an ObjectName needs at least one key property or a wildcard
            // after the colon.
            if ( request.startsWith("q=") ) {
                request = request.substring( 2 );
            }

            // add request to fullRequest.
            fullRequest += request;

            // call to generate xml tree?
            if ( -1 != hdr.request.indexOf(contextRoot + "/xmltree") ) {
                // Dispatch matches substrings of the whole request, so order matters: "/xmltree"
                // and "/xmlframe" are tested before "/xml", which would also match them, and
                // "/tree" before "/html". A path matching none of them leaves the response null,
                // which doGet turns into a 404.
                hdr.contentType = "text/xml";
                response = genXmlTree(hdr);
            } else if ( -1 != hdr.request.indexOf(contextRoot + "/tree") ) {
                // generate html tree frame
                hdr.contentType = "text/html";
                response = genHtmlTree(hdr, contextRoot);
            } else if ( -1 != hdr.request.indexOf(contextRoot + "/xmlframe") ) {
                // call to generate xml frame.
                // html frame.
                hdr.contentType = "text/html";
            } else if ( -1 != hdr.request.indexOf(contextRoot + "/frame") ) {
                // call to generate html frame.
                // html frame.
                hdr.contentType = "text/html";
                // The frameset pairs the tree page with the html page, which is itself a frameset
                // of header and data pages.
                response = genFrame(hdr, contextRoot + "/tree", contextRoot + "/html?", contextRoot);
            } else if ( -1 != hdr.request.indexOf(contextRoot + "/xml") ) {
                // check to see what they've asked for.
                hdr.contentType = "text/xml";
                // Only the XML and HTML data pages receive maxLines, which limits how many lines
                // File monitors return.
                response = genXmlData(hdr, level, request, maxLines, format);
            } else if ( -1 != hdr.request.indexOf(contextRoot + "/html") ) {
                hdr.contentType = "text/html";
                // Both frame URLs get the same fullRequest, so the header and data pages parse
                // identical options; genHtmlDataFrame escapes them for the attribute.
                response = genHtmlDataFrame(hdr, contextRoot + "/header?" + fullRequest, contextRoot + "/data?" + fullRequest, contextRoot);
            } else if ( -1 != hdr.request.indexOf(contextRoot + "/header") ) {
                // call data header
                hdr.contentType = "text/html";
                // The header page needs both the stripped pattern, to label what is shown, and
                // fullRequest, for its hidden form field.
                response = genHtmlHeader(hdr, level, request, fullRequest, maxLines, contextRoot);
            } else if ( -1 != hdr.request.indexOf(contextRoot + "/data") ) {
                // call data
                hdr.contentType = "text/html";
                // The data page builds its per-MBean links from each ObjectName and maxLines, not
                // from fullRequest.
                response = genHtmlData(hdr, level, request, fullRequest, maxLines, contextRoot);
            } else if ( -1 != hdr.request.indexOf(contextRoot + "/csv") ) {
                // plain text output.
                hdr.contentType = "text/plain";
                // The CSV output uses the separator parsed from sep=, or "|" by default.
                response = genCsvData(hdr, level, request, csvSep);
            } else if ( -1 != hdr.request.indexOf(contextRoot + "/reset") ) {
                // plain text output.
                hdr.contentType = "text/plain";
                // reset changes MBean state: every MBean matched by the pattern, within the depth
                // limit, has its resetMBean operation invoked.
                response = reset(hdr, level, request, csvSep);
            } else {
                // Unknown paths still report text/html; with a null response, doGet sends the 404
                // page.
                hdr.contentType = "text/html";
            }
        } catch ( Exception ex ) {
            // Printed here and rethrown, so doGet can also write the trace into the response.
            ex.printStackTrace();
            throw ex;
        } finally {
            // The duration sample is closed on every exit path, including exceptions from the
            // generators.
            timer.stop();
        }

        // Null when the path matched no generator.
        return response;
    }

    /**
    * This method returns the JMX information in XML format.
    */

    private byte[] genXmlData(final VgnHttpHeader hdr, final int level, final String request, final int maxLines, final boolean format)
    throws Exception {

        // Builds an XML document rooted at system. It has updateTime, protocolVersion and nodeName
        // children, then a nested level element for each '/'-separated part of each matched
        // domain, and one element per MBean holding its name, description and one child per
        // attribute. finishXMLDoc serialises it with an inline DTD.
        if ( logger.isDebugEnabled() )
            logger.debug("genXmlData(hdr="+hdr+",level="+level+",request="+request+",maxLines="+maxLines+",format="+format+")");

        Element text;

        //
        // document/system
        //

        Document doc = getDocumentBuilder().newDocument();
        // The namespace declarations are added as plain attributes; the inline DTD added later
        // does not declare them.
        Element root = doc.createElement( "system");

        // add xml namespaces for html and xlink.
        root.setAttribute( "xmlns:html", "http://www.w3.org/TR/REC-html40" );
        root.setAttribute( "xmlns:xlink", "http://www.w3.org/1999/xlink" );

        // system.updateTime
        text = doc.createElement( "updateTime" );
        // The time of the current request, because processRequest stamped the monitor before
        // calling here.
        text.appendChild( doc.createTextNode (dateTime.getValue() ));
        root.appendChild( text );

        // system.protocolVersion
        text = doc.createElement( "protocolVersion" );
        text.appendChild( doc.createTextNode ("1.0" ));
        root.appendChild( text );

        // system.nodeName.
        text = doc.createElement( "nodeName" );
        // nodeName comes from a system property and reads "not set" when the property is absent.
        // The following queryNames call throws MalformedObjectNameException for an invalid
        // pattern, which propagates to doGet.
        String tmp = System.getProperty("com.garderen.jvmid");
        if (null == tmp) tmp = "not set";
        text.appendChild( doc.createTextNode (tmp));
        root.appendChild( text );

        // generate key property list.
        Set names = mbs.queryNames( new ObjectName(request), null );

        // if we have found any names then get a list of domains.
        if ( (null != names) && (0 != names.size()) ) {
            // generate sorted elements.
            DomainList [] domainList = sortNames(names, level, hdr);

            // these also set are vars here.
            String domain = null;
            // These locals are reused across loop iterations; on, info and eventName are copied
            // from each sorted DomainList row.
            ObjectName on = null;
            Object info = null;
            String eventName = null;
            Element event = null;

            // vars used to add all domain elements.
            int sindex = 0;
            int eindex = 0;
            Element item = null;
            String itemName = null;
            Element prevItem = null;

            // these are the rest of the vars being set/used in this method.
            MBeanAttributeInfo attrInfo[];
            int domainCounter = 0;
            Element realEventName;
            boolean instanceDeleted;

            // Rows arrive sorted by eventName, so MBeans are appended to their level elements in
            // that order.
            for ( domainCounter = 0; domainCounter < domainList.length; domainCounter++ ) {
                // get the domain/on/eventName/info from the structure.
                domain = domainList[domainCounter].domain;
                on = domainList[domainCounter].on;

                eventName = domainList[domainCounter].eventName;
                info = domainList[domainCounter].info;

                if ( -1 == level || StringUtil.countOf('/', domain) <= level ) {
                    // add the domain elements to the options tree.
                    sindex = 0;
                    // Each domain walks down from the root again, reusing level elements created
                    // for earlier domains.
                    prevItem = root;

                    // parse the domain into individual name list.
                    while ( sindex < domain.length() ) {
                        // Splits the domain on '/'; the empty part before a leading slash is
                        // skipped, so "/a/b" yields a level "a" holding a level "b".
                        eindex = domain.indexOf( '/', sindex );

                        if ( -1 != eindex ) {
                            itemName = domain.substring( sindex, eindex );
                        } else {
                            itemName = domain.substring( sindex );
                            eindex = domain.length();
                        }

                        if ( itemName.length() == 0 ) {
                            sindex = eindex + 1;
                            continue;
                        }

                        // find the element if it exists already.
                        item = findChildElement( prevItem, "level", "name", itemName );

                        // findChildElement only searches direct children, so equal names under
                        // different parents, such as "/a/x" and "/b/x", stay separate levels.
                        if ( null == item ) {
                            // create the item element.
                            item = doc.createElement( "level" );

                            // create the name of the item.
                            text = doc.createElement( "name" );
                            text.appendChild( doc.createTextNode( itemName ) );

                            // append the name to the item.
                            item.appendChild( text );

                            // add the item to the document.
                            prevItem.appendChild( item );

                            // this is now the parent.
                            prevItem = item;
                        } else {
                            // this is our parent.
                            prevItem = item;
                        }

                        // Moves past the '/' just consumed; at the end of the domain eindex equals
                        // its length, which ends the loop.
                        sindex = eindex + 1;
                    }

                    try
                    {
                        Object[] params = new Object[1];
                        params[0] = hdr.acceptLanguages;

                        // The localized description is requested again with the Accept-Language
                        // header. If the MBean has been unregistered since the query, it is
                        // skipped. Any other failure is ignored, leaving the MBeanInfo obtained by
                        // sortNames in place.
                        info = mbs.invoke( on, "getLocalizedMBeanInfo", params, null );
                    }
                    catch (InstanceNotFoundException infe)
                    {
                        continue;
                    }
                    catch (Throwable t)
                    {
                        // do nothing. this means we don't have to implement the
                        // local version of the object.
                    };

                    try {
                        // getMBeanInfo is only a fallback for a null info; an MBean that
                        // disappears at this point is skipped.
                        if (info == null) info = mbs.getMBeanInfo(on);
                        attrInfo = ((MBeanInfo)info).getAttributes();
                    } catch (InstanceNotFoundException infe) {
                        continue;
                    }

                    String cname = ((MBeanInfo)info).getClassName();

                    // The element name is chosen by the first of these words found in the MBean's
                    // class name, tested in this order. A class name containing none of them
                    // becomes the element name itself.
                    if ( -1 != cname.indexOf("Counter") ) {
                        // create the event element.
                        event = doc.createElement( "counter" );
                    } else if ( -1 != cname.indexOf("Number") ) {
                        // create the event element.
                        event = doc.createElement( "number" );
                    } else if ( -1 != cname.indexOf("Duration") ) {
                        // create the event element.
                        event = doc.createElement( "duration" );
                    } else if ( -1 != cname.indexOf("Boolean") ) {
                        // create the event element.
                        event = doc.createElement( "boolean" );
                    } else if ( -1 != cname.indexOf("DateTime") ) {
                        // create the event element.
                        event = doc.createElement( "datetime" );
                    } else if ( -1 != cname.indexOf("String") ) {
                        // create the event element.
                        event = doc.createElement( "string" );
                    } else if ( -1 != cname.indexOf("File") ) {
                        // create the event element.
                        event = doc.createElement( "file" );
                    } else {
                        // create the event element.
                        event = doc.createElement( cname );
                    }

                    // create the name element.
                    realEventName = doc.createElement("name");
                    // descName stays null unless the info object offers a short name, checked
                    // after the attributes are written.
                    String descName = null;

                    // append the name element and value attribute.
                    event.appendChild(realEventName);

                    // An empty description is written as "No Description", so every MBean element
                    // gets a desc child.
                    if ( ((MBeanInfo)info).getDescription().equals("") ) {
                        // replace the "" description with no Description.
                        text = doc.createElement( "desc" );
                        text.appendChild( doc.createTextNode ("No Description"));

                        // append the desc text to desc element.
                        event.appendChild( text );
                    } else {
                        // create the real desc element value attribute.
                        text = doc.createElement( "desc" );
                        text.appendChild( doc.createTextNode (((MBeanInfo)info).getDescription()));

                        // append the desc text to desc element.
                        event.appendChild( text );
                    }

                    // create the real value attributes.
                    instanceDeleted = false;
                    // Writes each attribute as a child named after the attribute. If the MBean
                    // disappears partway, the whole MBean element is dropped; level elements
                    // already created for its domain remain.
                    for (int i = 0; i < attrInfo.length; i++) {
                        try {
                            text = doc.createElement( attrInfo[i].getName() );

                            // For File monitors with maxLines not zero, the getValue operation is
                            // invoked with the line count. If that fails for any reason, the
                            // failure is logged at debug level and the plain attribute value is
                            // written instead.
                            if ( -1 != cname.indexOf("File") ) {
                                if ( maxLines != 0 ) {
                                    try {
                                        Object[] params = new Object[1];

                                        params[0] = new Integer(maxLines);
                                        text.appendChild (doc.createTextNode ((String)mbs.invoke(on, "getValue", params, null)));
                                    } catch (Throwable t) {
                                        if ( logger.isDebugEnabled() ) {
                                            StringWriter sw = new StringWriter();
                                            PrintWriter pw = new PrintWriter(sw, true);

                                            t.printStackTrace( pw );

                                            logger.debug(
                                                "Exception " +
                                                t.getClass().getName() +
                                                " occurred while trying to retrieve " + maxLines +
                                                " lines of a file. reason: " + t.getMessage() +
                                                System.getProperty("line.separator") +
                                                sw.toString() );
                                        }

                                        text.appendChild (doc.createTextNode ((String)mbs.getAttribute(on, attrInfo[i].getName())));
                                    }
                                } else {
                                    text.appendChild (doc.createTextNode ((String)mbs.getAttribute(on, attrInfo[i].getName())));
                                }
                            } else {
                                // Only String, Integer, Long and Boolean values are written; an
                                // attribute of any other type, or null, produces an empty element.
                                Object o = mbs.getAttribute(on, attrInfo[i].getName());

                                if ( o instanceof String ) {
                                    text.appendChild( doc.createTextNode( (String)o ) );
                                } else if ( o instanceof Integer ) {
                                    text.appendChild( doc.createTextNode( ((Integer)o).toString() ) );
                                } else if ( o instanceof Long ) {
                                    text.appendChild( doc.createTextNode( ((Long)o).toString() ) );
                                } else if ( o instanceof Boolean ) {
                                    text.appendChild( doc.createTextNode( ((Boolean)o).toString() ) );
                                }
                            }
                        } catch (InstanceNotFoundException infe) {
                            instanceDeleted = true;
                            break;
                        }

                        // Each attribute element is attached even when it ended up empty.
                        event.appendChild(text);
                    }

                    // did we have a problem retrieving information from one of the instances
                    if ( instanceDeleted ) {
                        continue;
                    }

                    // The short name is taken only when the info object's class is exactly the
                    // named class. For the unlimited view it gets the domain prefix, for example
                    // "/a/b/hits", matching how sortNames labels rows.
                    if ( isInstanceOf( info, "com.garderen.monitor.framework.VgnMBeanInfo" ) ) {
                        Class[] argTypes = null;
                        Method m = info.getClass().getMethod( "getShortName", argTypes );
                        Object[] argList = null;

                        if ( -1 != level ) {
                            descName = (String) m.invoke( info, argList );
                        } else {
                            descName = domain + "/" + (String) m.invoke( info, argList );
                        }
                    }

                    // The name element was attached first, so it stays the first child of the
                    // MBean element whichever label is chosen; the MBean element is then attached
                    // under the deepest level element of its domain.
                    if ( null == descName ) {
                        realEventName.appendChild( doc.createTextNode( eventName ) );
                    } else {
                        // create the name element value.
                        realEventName.appendChild( doc.createTextNode( descName ) );
                    }

                    // save to parent.
                    item.appendChild(event);
                }
            }

            // With matches and without them the same root is attached and serialised, so an empty
            // query still yields a valid document with the three header elements.
            doc.appendChild( root );

            return finishXMLDoc( doc, format );
        }

        doc.appendChild( root );

        return finishXMLDoc( doc, format );
    }

    /**
     * Serialises the document with the identity transformer. It then rebuilds the text as the XML
     * declaration, an inline DTD for the system and level structure, and the rest of the
     * serialised body, returned as bytes in the platform default charset.
     */
    private static final byte [] finishXMLDoc(final Document doc, final boolean format)
    throws Exception {
        // normal xml format.
        StringWriter stringOut = new StringWriter();
        // A fresh transformer per call, so concurrent requests never share one.
        Transformer transformer = getTransformer();
        Source input = new DOMSource(doc.getDocumentElement());
        Result output = new StreamResult(stringOut);

        transformer.transform(input, output);

        // The default XML output of a Transformer includes an XML declaration, which
        // grabXmlVersionEncodingHeader needs in order to find where the DTD goes.
        String result = stringOut.toString();

        // copy the post result into our buffer.
        StringBuilder sb = new StringBuilder( result.length() + 1500 );

        // copy the xml version and encoding header,...
        int index = grabXmlVersionEncodingHeader(sb, result);

        // The DOCTYPE has to come after the XML declaration and before the root element, which is
        // why the serialised text is split at the end of the declaration.
        sb.append( "<!DOCTYPE system [\n" );
        sb.append( "  <!ELEMENT system          (updateTime,protocolVersion,nodeName,(level)*)>\n" );
        sb.append( "  <!ELEMENT updateTime      (#PCDATA)>\n" );
        sb.append( "  <!ELEMENT protocolVersion (#PCDATA)>\n" );
        sb.append( "  <!ELEMENT nodeName        (#PCDATA)>\n" );
        sb.append( "  <!ELEMENT level           (name,(level | boolean | counter | datetime | number | duration | string)*)>\n" );
        sb.append( "  <!ELEMENT boolean         (name,(desc)*,value)>\n" );
        sb.append( "  <!ELEMENT counter         (name,(desc)*,value)>\n" );
        sb.append( "  <!ELEMENT datetime        (name,(desc)*,value)>\n" );
        sb.append( "  <!ELEMENT number          (name,(desc)*,value)>\n" );
        // Duration monitors are declared with minms, maxms, avgms and countValue children, unlike
        // the single value of the other monitor types.
        sb.append( "  <!ELEMENT duration        (name,(desc)*,minms,maxms,avgms,countValue)>\n" );
        sb.append( "  <!ELEMENT string          (name,(desc)*,value)>\n" );
        sb.append( "  <!ELEMENT log             (name,(desc)*,value)>\n" );
        sb.append( "  <!ELEMENT name            (#PCDATA)>\n" );
        sb.append( "  <!ELEMENT desc            (#PCDATA)>\n" );
        sb.append( "  <!ELEMENT value           (#PCDATA)>\n" );
        sb.append( "  <!ELEMENT minms           (#PCDATA)>\n" );
        sb.append( "  <!ELEMENT maxms           (#PCDATA)>\n" );
        sb.append( "  <!ELEMENT avgms           (#PCDATA)>\n" );
        sb.append( "  <!ELEMENT countValue      (#PCDATA)>\n" );
        sb.append( "]>\n\n" );

        // index points just past the declaration's "?>", so the body is appended without repeating
        // it.
        sb.append( result.substring(index) );

        return sb.toString().getBytes();
    }

    //
    // html data frame file.
    //

    private static final byte[] genHtmlDataFrame(VgnHttpHeader hdr, String headerUrl, String dataUrl, String contextRoot)
    throws Exception {

        // Returns a frameset of two rows: the header page takes the top 20 percent and the data
        // page the rest. The frame names headerFrame and dataFrame are targeted by scripts in the
        // header, data and tree pages.
        StringBuilder sb = new StringBuilder(1500);

        sb.append( "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n" );
        sb.append( "<html>\n" );
        sb.append( "<head>\n" );
        sb.append( "<META http-equiv='Pragma' content='no-cache'>\n" );
        sb.append( "<title>\n" );
        sb.append( VgnAdaptorMsg.getMsgObject("9").localize() ).append( "\n" );
        sb.append( "</title>\n" );
        sb.append( "</head>\n" );

        sb.append( "<frameset rows=\"20%,*\">\n" );
        // The URLs carry query text taken from the request, so they are escaped before being
        // placed inside the src attribute.
        sb.append( "<frame src=\"" ).append( escapeHtml(headerUrl) );
        sb.append( "\" name=\"headerFrame\" scrolling=\"yes\" marginwidth=\"0\" marginheight=\"0\" />\n" );
        sb.append( "<frame src=\"" ).append( escapeHtml(dataUrl) );
        sb.append( "\" name=\"dataFrame\" scrolling=\"yes\" marginwidth=\"0\" marginheight=\"0\" />\n" );
        sb.append( "</frameset>\n" );

        sb.append( "<noframes>\n" );
        sb.append( "<h2>Frame Alert</h2>\n" );
        sb.append( "<p>\n" );
        sb.append( "This document is designed to be viewed using the frames feature. If " );
        sb.append( "you see this message, you are using a non-frame-capable web client.\n" );
        sb.append( "<br />\n" );
        // Browsers without frames are pointed at the XML view of the same context.
        sb.append( "Link to <a href=\"" ).append( contextRoot ).append("/xml\">Non-frame version.</a></p>\n" );
        sb.append( "</noframes>\n" );

        sb.append( "</html>\n" );

        return sb.toString().getBytes();
    }

    //
    // html header file.
    //

    private byte[] genHtmlHeader(final VgnHttpHeader hdr, final int level, final String request, final String fullRequest, final int maxLines, final String contextRoot)
    throws Exception {

        // Builds the top frame. It shows a title bar, the last update time, the node line when the
        // system property is set, a form for changing maxLines, and a label naming the part of the
        // pattern being shown.
        if ( logger.isDebugEnabled() )
            logger.debug("genHtmlHeader(hdr="+hdr+",level="+level+",request="+request+",fullRequest="+fullRequest+",maxLines="+maxLines+",contextRoot="+contextRoot+")");

        StringBuilder sb = new StringBuilder(10000);

        sb.append( "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n" );
        sb.append( "<html>\n" );
        sb.append( "<head>\n" );
        sb.append( "\t<META http-equiv='Pragma' content='no-cache'>\n" );
        sb.append( "\t<META http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n" );
        sb.append( "\t<title>" );
        sb.append( VgnAdaptorMsg.getMsgObject("9").localize() );
        sb.append( "</title>\n" );
        sb.append( "\t<link rel=\"stylesheet\" href=\"" ).append( contextRoot ).append("/vcmm.css\" type=\"text/css\">\n" );
        sb.append( "\t<Style>\n" );
        sb.append( "\t\ta.nounder { text-decoration: none; color: Blue; }\n" );
        sb.append( "\t</Style>\n" );
        sb.append( "\t<script language=\"JavaScript\">\n" );
        sb.append( "\t\t<!-- hide it\n" );
        sb.append( "\n" );
        // The page's script checks the maxLines field: spaces are stripped, one leading '-' is
        // allowed, and any other non-digit shows an alert and blocks the refresh.
        sb.append( "\t\tfunction isValidNumber(str)\n" );
        sb.append( "\t\t{\n" );
        sb.append( "\t\t\tstr = stripChars(str, \" \");\n" );
        sb.append( "\n" );
        sb.append( "\t\t\tif ( str.charAt(0)  == \"-\" ) {\n" );
        sb.append( "\t\t\t\tstr = str.substring(1);\n" );
        sb.append( "\t\t\t}\n" );
        sb.append( "\t\t\t\n" );
        sb.append( "\t\t\tfor (i=0; i< str.length; i++)\n" );
        sb.append( "\t\t\t{\n" );
        sb.append( "\t\t\t\taChar = str.charAt(i) ;\n" );
        sb.append( "\t\t\t\tif ( !( aChar >= \"0\" && aChar <= \"9\" ) )\n" );
        sb.append( "\t\t\t\t{\n" );
        sb.append( "\t\t\t\t\talert(\"invalid maxlines(\" + str + \"). Please enter a valid number.\");\n" );
        sb.append( "\t\t\t\t\treturn false;\n" );
        sb.append( "\t\t\t\t}\n" );
        sb.append( "\t\t\t}\n" );
        sb.append( "\t\t\treturn true;\n" );
        sb.append( "\t\t}\n" );
        sb.append( "\n" );
        sb.append( "\t\tfunction stripChars(str, chars)\n" );
        sb.append( "\t\t{\n" );
        sb.append( "\t\t\tvar newString = \"\";\n" );
        sb.append( "\t\t\tfor (i=0; i < str.length; i++)\n" );
        sb.append( "\t\t\t{\n" );
        sb.append( "\t\t\t\taChar = str.charAt(i) ;\n" );
        sb.append( "\t\t\t\tif (chars.indexOf(aChar) == -1)\n" );
        sb.append( "\t\t\t\t{\n" );
        sb.append( "\t\t\t\t\tnewString += aChar;\n" );
        sb.append( "\t\t\t\t}\n" );
        sb.append( "\t\t\t}\n" );
        sb.append( "\t\t\treturn newString;\n" );
        sb.append( "\t\t}\n" );
        sb.append( "\n" );
        // updateFrame builds an absolute URL from the current page's protocol and host, the data
        // path, "&q=" plus the hidden field and "&maxLines=" plus the typed value, and loads it
        // into dataFrame. When it returns true, the browser also submits the form by GET to the
        // data page in that frame.
        sb.append( "\t\tfunction updateFrame(dataUrl)\n" );
        sb.append( "\t\t{\n" );
        sb.append( "\t\t\tif ( isValidNumber(maxLineForm.maxLines.value) )\n" );
        sb.append( "\t\t\t{\n" );
        sb.append( "\t\t\t    var newUrl = location.protocol + \"//\" + location.host;\n" );
        sb.append( "\t\t\t    newUrl += dataUrl + \"&q=\" + maxLineForm.q.value;\n" );
        sb.append( "\t\t\t    newUrl += \"&maxLines=\" + maxLineForm.maxLines.value;\n" );
        sb.append( "\t\t\t    parent.dataFrame.location.href = newUrl;\n" );
        sb.append( "\t\t\t    top.status = newUrl;\n" );
        sb.append( "\t\t\t    return true;\n" );
        sb.append( "\t\t\t}\n" );
        sb.append( "\t\t\treturn false;\n" );
        sb.append( "\t\t}\n" );
        sb.append( "\n" );
        sb.append( "\t\t// done hiding -->\n" );
        sb.append( "\t</script>\n" );
        sb.append( "</head>\n" );

        sb.append( "<body leftmargin=\"0\" marginwidth=\"0\" topmargin=\"0\" marginheight=\"0\" class=\"vign-consoleBody\">\n" );

        sb.append( "\t<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" id=\"table-titlebar\">\n" );
        sb.append( "\t\t<tr>\n" );
        sb.append( "\t\t\t<td align=\"left\" valign=\"middle\" class=\"vign-dialogTitlebar\" nowrap=\"nowrap\" width=\"500\">\n" );
        sb.append( "\t\t\t\t<div id=\"dialogTitle\" class=\"vign-dialogTitleText\">" );
        sb.append( VgnAdaptorMsg.getMsgObject("9").localize() );
        sb.append( "</div>\n" );
        sb.append( "\t\t\t</td>\n" );
        sb.append( "\t\t\t<td class=\"vign-dialogTitlebarStretch\"><img src=\"" ).append(contextRoot).append("/images/dotclear.gif\" height=\"43\" width=\"1\" /></td>\n" );
        sb.append( "\t\t</tr>\n" );
        sb.append( "\t</table>\n" );
        sb.append( "\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" id=\"table-datetime\">\n" );
        sb.append( "\t\t<tr>\n" );
        sb.append( "\t\t\t<td><img src=\"" ).append(contextRoot).append("/images/dotclear.gif\" height=\"1\" width=\"20\" /></td>\n" );
        // The displayed time is when the current request was stamped, not when the MBeans last
        // changed.
        sb.append( "\t\t\t<td align=\"left\" valign=\"middle\"><span class=\"vign-menuLinkMain\">" ).append( VgnAdaptorMsg.getMsgObject("10").localize() ).append(": ").append(dateTime.getValue()).append("</span><br />" ).append( "\n" );
        // The node line is only written when the system property is set; the XML views write "not
        // set" instead.
        String tmp = System.getProperty("com.garderen.jvmid");
        if (null!=tmp) {
            sb.append( "\t\t\t<span class=\"vign-menuLinkMain\">" ).append ( VgnAdaptorMsg.getMsgObject("15").localize()).append (tmp).append ("</span><br />\n");
        }
        sb.append( "\t\t\t\t<form name=\"maxLineForm\" method=\"GET\" action=\"" ).append( contextRoot ).append("/data\" target=\"dataFrame\" onsubmit=\"return updateFrame('" ).append(contextRoot ).append("/data')\">\n" );
        sb.append( "\t\t\t\t\t" ).append( VgnAdaptorMsg.getMsgObject("14").localize() ).append( "&nbsp;\n" );
        sb.append( "\t\t\t\t\t<input type=\"text\" name=\"maxLines\" size=\"5\" maxlength=\"5\" value=\"" );
        // A maxLines of 0 leaves the field empty, so the form does not suggest a line limit that
        // was never asked for.
        if ( maxLines != 0 ) {
            sb.append( Integer.toString(maxLines) );
        }
        sb.append( "\" />\n" );
        // The hidden field q carries the escaped fullRequest. On submission, processRequest strips
        // "q=" and the parameters inside it to recover the same pattern and options.
        sb.append( "\t\t\t\t\t<input type=\"hidden\" name=\"q\" value=\"" ).append( escapeHtml(fullRequest) ).append("\" />\n");
        sb.append( "\t\t\t\t\t<input type=\"submit\" onClick=\"\" value=\"Refresh\" />\n" );
        sb.append( "\t\t\t\t</form><br />\n" );
        sb.append( "\t\t\t\t" );
        if ( -1 != request.indexOf('*') ) {
            sb.append( escapeHtml(request.substring(0, request.indexOf('*'))) );
            sb.append( "&nbsp;" );
            sb.append( VgnAdaptorMsg.getMsgObject("11").localize() );
            sb.append( "\n" );
            sb.append( "\t\t\t</td>\n" );
        } else if ( -1 != request.indexOf(':') ) {
            sb.append( escapeHtml(request.substring(0, request.indexOf(':'))) );
            sb.append( "&nbsp;" );
            sb.append( VgnAdaptorMsg.getMsgObject("11").localize() );
            sb.append( "</td>\n" );
        }
        sb.append( "\t\t</tr>\n" );
        sb.append( "\t</table>\n" );
        sb.append( "\n" );
        sb.append( "\t" );
        sb.append( "\n" );
        sb.append( "</body>\n" );
        sb.append( "</html>\n" );

        return sb.toString().getBytes();
    }

    //
    // html data file.
    //

    private byte[] genHtmlData(final VgnHttpHeader hdr, final int level, final String request, final String fullRequest, final int maxLines, final String contextRoot)
    throws Exception {

        // Builds the lower frame: one table row per matched MBean within the depth limit, with a
        // name cell whose popup shows the description and whose link opens that single MBean, and
        // a cell with its readable attribute values. File monitors show their text in a pre block.
        if ( logger.isDebugEnabled() )
            logger.debug("genHtmlData(hdr="+hdr+",level="+level+",request="+request+",fullRequest="+fullRequest+",maxLines="+maxLines+",contextRoot="+contextRoot+")");

        StringBuilder sb = new StringBuilder(3000);

        sb.append( "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n" );
        sb.append( "<html>\n" );
        sb.append( "<head>\n" );
        sb.append( "\t<META http-equiv='Pragma' content='no-cache'>\n" );
        sb.append( "\t<META http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n" );
        sb.append( "\t<title>" );
        sb.append( VgnAdaptorMsg.getMsgObject("9").localize() );
        sb.append( "</title>\n" );
        sb.append( "\t<link rel=\"stylesheet\" href=\"" ).append( contextRoot ).append("/vcmm.css\" type=\"text/css\">\n" );
        sb.append( "\t<Style>\n" );
        sb.append( "\t\ta.nounder { text-decoration: none; color: Blue; }\n" );
        sb.append( "\t</Style>\n" );
        sb.append( "\t<script language=\"JavaScript\">\n" );
        sb.append( "\t\t<!-- hide it\n" );
        sb.append( "\n" );
        sb.append( "\t\tfunction updateHeaderFrame(headerUrl)\n" );
        sb.append( "\t\t{\n" );
        sb.append( "\t\t\tvar newUrl = location.protocol + \"//\" + location.host;\n" );
        sb.append( "\t\t\tnewUrl += headerUrl;\n" );
        sb.append( "\t\t\tparent.headerFrame.location.href = newUrl;\n" );
        sb.append( "\t\t\ttop.status = newUrl;\n" );
        sb.append( "\t\t\treturn true;\n" );
        sb.append( "\t\t}\n" );
        sb.append( "\n" );
        sb.append( "\t\t// done hiding -->\n" );
        sb.append( "\t</script>\n" );
        sb.append( "</head>\n" );

        sb.append( "<body leftmargin=\"0\" marginwidth=\"0\" topmargin=\"0\" marginheight=\"0\" class=\"vign-consoleBody\">\n" );

        sb.append( "\t<div id=\"overDiv\" style=\"position:absolute; visibility:hide;z-index:1000;\"></div>\n" );
        // The popup calls in the rows rely on the overlib.js script, which doGet serves from the
        // class path or the working directory.
        sb.append( "\t<script language=\"JavaScript\" src=\"" ).append( contextRoot ).append("/overlib.js\" type=\"text/javascript\"><!-- overLIB (c) Erik Bosrup --></script>\n" );

        sb.append( "\t<table id=\"vign-logList\" width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n" );
        sb.append( "\t\t<tr class=\"vign-gridHeaderTitles\">\n" );
        sb.append( "\t\t\t<td class=\"vign-gridHeaderTitleText\">Name</td>\n" );
        sb.append( "\t\t\t<td class=\"vign-gridHeaderTitleTextRight\">Stats</td>\n" );
        sb.append( "\t\t</tr>\n" );

        // generate key property list.
        Set names = mbs.queryNames( new ObjectName(request), null );

        // if we have found any names then get a list of domains.
        if ( (null != names) && (0 != names.size()) ) {
            // generate sorted elements.
            DomainList [] domainList = sortNames(names, level, hdr);

            // these also set are vars here.
            String domain = null;
            // These locals are reused for each sorted row, as in genXmlData.
            ObjectName on = null;
            Object info = null;
            String eventName = null;
            String cname = null;

            // these are the rest of the vars being set/used in this method.
            int domainCounter = 0;
            MBeanAttributeInfo attrInfo[];

            for ( domainCounter = 0; domainCounter < domainList.length; domainCounter++ ) {
                // get the domain/on/eventName/info from the structure.
                domain = domainList[domainCounter].domain;
                on = domainList[domainCounter].on;

                eventName = domainList[domainCounter].eventName;
                info = domainList[domainCounter].info;

                // Uses the MBeanInfo chosen by sortNames; unlike genXmlData, this page does not
                // request localized info a second time.
                cname = ((MBeanInfo)info).getClassName();

                int index;
                boolean instanceDeleted;

                if ( -1 == level || StringUtil.countOf('/', domain) <= level ) {
                    // Each row is built in its own buffer and only copied into the page once
                    // complete, so an MBean that disappears partway leaves no half row.
                    StringBuilder sbItem = new StringBuilder(4096);

                    sbItem.append( "\t\t<tr valign=\"top\">\n" );
                    // a single file monitor is shown without the name column.
                    if (! (names.size() == 1 && -1 != cname.indexOf("File")) ) {
                        // The test uses names.size(), the raw number of query matches, before any
                        // depth filtering.
                        sbItem.append( "\t\t\t<td class=\"vign-gridLog\" onMouseOut=\"return nd();\" onMouseOver=\"return overlib('" );

                        // The description ends up inside a single-quoted script string within a
                        // double-quoted attribute, so quotes, angle brackets, '|', '&' and
                        // backslashes are replaced by entities. Apostrophes show as a left quote
                        // and backslashes as an invisible mark.
                        StringBuilder sbDesc = new StringBuilder(((MBeanInfo)info).getDescription());

                        // escape the special characters in the description.
                        index = 0;
                        // After each replacement the index moves to the entity's final ';' (or,
                        // for "&amp;", to its 'p'), and the default step passes it. The inserted
                        // '&' is therefore never scanned again, for example "<" becomes "&lt;"
                        // exactly once.
                        while( index < sbDesc.length() ) {
                            char ch = sbDesc.charAt(index);

                            switch( ch ) {
                            case '\"':
                                sbDesc.replace( index, index + 1, "&quot;" );
                                index += 5;
                                break;
                            case '<':
                                sbDesc.replace( index, index + 1, "&lt;" );
                                index += 3;
                                break;
                            case '>':
                                sbDesc.replace( index, index + 1, "&gt;" );
                                index += 3;
                                break;
                            case '|':
                                sbDesc.replace( index, index + 1, "&brvbar;" );
                                index += 7;
                                break;
                            case '&':
                                sbDesc.replace( index, index + 1, "&amp;" );
                                index += 3;
                                break;
                            case '\'':
                                sbDesc.replace( index, index + 1, "&lsquo;" );
                                index += 6;
                                break;
                            case '\\':
                                sbDesc.replace( index, index + 1, "&lrm;" );
                                index += 4;
                                break;
                            default:
                                index++;
                            }
                        }

                        sbItem.append( sbDesc ).append( "',CSSCLASS,'ON',FGCLASS,'vign-logPopupFG',BGCLASS,'vign-logPopupBG',TEXTFONTCLASS,'vign-logPopupTF' );\">\n" );

                        StringBuilder monitorURL = new StringBuilder(256);

                        // Both links select just this MBean by its ObjectName and keep the current
                        // maxLines, so clicking a name narrows the header and data frames to that
                        // one MBean.
                        monitorURL.append( contextRoot ).append("/data?").append(on.toString()).append("&maxLines=").append(maxLines);

                        StringBuilder headerURL = new StringBuilder(256);

                        headerURL.append( contextRoot ).append("/header?").append(on.toString()).append("&maxLines=").append(maxLines);

                        sbItem.append( "\t\t\t\t<a class=\"nounder\" href=\"" ).append(monitorURL);
                        sbItem.append( "\" onclick=\"return updateHeaderFrame('" ).append(headerURL);
                        // Spaces in the label become non-breaking spaces so long names do not wrap
                        // inside the cell.
                        sbItem.append( "')\">" ).append( replace( eventName, ' ', "&nbsp;" ) ).append("</a>\n");
                        sbItem.append( "\t\t\t</td>\n" );
                    }
                    sbItem.append( "\t\t\t<td class=\"vign-gridBody0Details\">\n" );

                    attrInfo = ((MBeanInfo)info).getAttributes();

                    // An MBean without attributes gets the text "NO ATTRIBUTES" in its details
                    // cell.
                    if ( attrInfo.length > 0 ) {
                        instanceDeleted = false;
                        for (int i = 0; i < attrInfo.length; i++) {
                            try {
                                // Only readable attributes are shown. For File monitors, getValue
                                // with maxLines is tried before the plain attribute, with the same
                                // debug-logged fallback as genXmlData.
                                if ( attrInfo[i].isReadable() ) {
                                    if ( -1 != cname.indexOf("File") ) {
                                        sbItem.append( "\t\t\t\t<pre>\n" );

                                        String ret = "";

                                        if ( maxLines != 0 ) {
                                            try {
                                                Object[] params = new Object[1];

                                                params[0] = new Integer(maxLines);
                                                ret = (String)mbs.invoke(on, "getValue", params, null);
                                            } catch (Throwable t) {
                                                if ( logger.isDebugEnabled() ) {
                                                    StringWriter sw = new StringWriter();
                                                    PrintWriter pw = new PrintWriter(sw, true);

                                                    t.printStackTrace( pw );

                                                    logger.debug(
                                                        "Exception " +
                                                        t.getClass().getName() +
                                                        " occurred while trying to retrieve " + maxLines +
                                                        " lines of a file. reason: " + t.getMessage() +
                                                        System.getProperty("line.separator") +
                                                        sw.toString() );
                                                }

                                                ret = (String)mbs.getAttribute(on, attrInfo[i].getName());
                                            }
                                        } else {
                                            ret = (String)mbs.getAttribute(on, attrInfo[i].getName());
                                        }

                                        // copy ret into sbItem.
                                        if ( sbItem.capacity() < ret.length() ) {
                                            // Only a sizing hint; StringBuilder grows on its own
                                            // when appending.
                                            sbItem.ensureCapacity( sbItem.length() + ret.length() + 100 );
                                        }

                                        // Escaping starts where the file text begins, so the
                                        // markup already in the row is left alone; only '<' and
                                        // '>' in the file text are turned into entities.
                                        index = sbItem.length();
                                        sbItem.append( ret );
                                        ret = null;

                                        // As with the description, each replacement moves the
                                        // index onto the entity's final ';', so the text grows by
                                        // three characters per replaced bracket without being
                                        // rescanned.
                                        while( index < sbItem.length() ) {
                                            char ch = sbItem.charAt(index);

                                            switch( ch ) {
                                            case '<':
                                                sbItem.replace( index, index + 1, "&lt;" );
                                                index += 3;
                                                break;
                                            case '>':
                                                sbItem.replace( index, index + 1, "&gt;" );
                                                index += 3;
                                                break;
                                            default:
                                                index++;
                                            }
                                        }

                                        sbItem.append( "\t\t\t\t</pre>" );
                                    } else {
                                      // Other monitors are shown as "NAME:&nbsp;value", with the
                                      // attribute name upper-cased; values of types other than the
                                      // four below print nothing after the colon.
                                      sbItem.append( attrInfo[i].getName().toUpperCase() );
                                      sbItem.append( ":&nbsp;" );

                                      Object o = mbs.getAttribute(on, attrInfo[i].getName());

                                      if ( o instanceof String ) {
                                            sbItem.append( (String)o );
                                        } else if ( o instanceof Integer ) {
                                            sbItem.append( ((Integer)o).toString() );
                                        } else if ( o instanceof Long ) {
                                            sbItem.append( ((Long)o).toString() );
                                        } else if ( o instanceof Boolean ) {
                                            sbItem.append( ((Boolean)o).toString() );
                                        }
                                    }

                                    sbItem.append( "&nbsp;\n" );
                                }
                            } catch (InstanceNotFoundException infe) {
                                instanceDeleted = true;
                                break;
                            }
                        }

                        // Skipping here drops the partly built row, because it has not yet been
                        // copied into the page.
                        if ( instanceDeleted ) {
                            continue;
                        }
                    } else {
                        sbItem.append( "NO ATTRIBUTES\n" );
                    }
                    sbItem.append( "\t\t\t</td>\n" );
                    sbItem.append( "\t\t</tr>\n" );

                    // save contents to sb.
                    if ( sb.capacity() < sbItem.length() ) {
                        // Another sizing hint; the append below is correct either way.
                        sb.ensureCapacity( sbItem.length() + 20000 );
                    }
                    sb.append( sbItem.toString() );
                }
            }

            // The closing tags are only written when the query matched something; with no matches
            // the page ends after the header row.
            sb.append( "\t</table tableEnd=\"vign-gridList\">\n" );
            sb.append( "\t<br /><br /><br /><br /><br /><br /><br /><br />\n" );
            sb.append( "</body>\n" );
            sb.append( "</html>\n" );

            return sb.toString().getBytes();
        }

        return sb.toString().getBytes();
    }

    ///////////////////////////////////////////////////////////////////////////
    //        genCsvData
    ///////////////////////////////////////////////////////////////////////////

    private byte[] genCsvData(final VgnHttpHeader hdr, final int level, final String request, final String csvSep)
    throws Exception {

        // Produces plain text. An optional node line comes first, then a header row of twelve
        // columns, then one row per matched MBean that is not a File monitor and passes the depth
        // filter. Each row places the MBean's values under the column for its type.
        if ( logger.isDebugEnabled() )
            logger.debug("genCsvData(hdr="+hdr+",level="+level+",request="+request+",csvSep="+csvSep+")");

        // display the node name.
        StringBuilder sb = new StringBuilder(1024);
        // The node line appears only when the system property is set, so the header row is not
        // always the first line.
        String tmp = System.getProperty("com.garderen.jvmid");
        if (null!=tmp) {
            sb.append ( VgnAdaptorMsg.getMsgObject("15").localize()).append (tmp).append ("\n");
        }

        // The header row uses the bare separator, while data rows use the separator followed by a
        // space.
        sb.append( "Domain" ).append( csvSep );
        sb.append( "Object" ).append( csvSep );
        sb.append( "Description" ).append( csvSep );
        sb.append( "Boolean" ).append( csvSep );
        sb.append( "Counter" ).append( csvSep );
        sb.append( "Value" ).append( csvSep );
        sb.append( "String" ).append( csvSep );
        sb.append( "DateTime" ).append( csvSep );
        sb.append( "AvgMs" ).append( csvSep );
        sb.append( "MaxMs" ).append( csvSep );
        sb.append( "MinMs" ).append( csvSep );
        sb.append( "Count\n");

        // generate key property list.
        Set names = mbs.queryNames( new ObjectName(request), null );

        // if we have found any names then get a list of domains.
        if ( (null != names) && (0 != names.size()) ) {
            // generate sorted elements.
            DomainList [] domainList = sortNames(names, level, hdr);

            // create the separator with a space after it.
            String csvSepSpace = csvSep + SPACE;

            // these also set are vars here.
            String domain = null;
            ObjectName on = null;
            Object info = null;
            String eventName = null;

            MBeanAttributeInfo attrInfo[];
            ArrayList attrs;
            String cname;

            int domainCounter = 0;
            int i;

            // Rows follow the sorted DomainList order, the same as the XML and HTML views.
            for (domainCounter = 0; domainCounter < domainList.length; domainCounter++) {
                // Only a capacity hint; it never limits how much text is written.
                if (sb.capacity() < 2048)
                    sb.ensureCapacity(4096);

                // get the domain/on/eventName/info from the structure.
                domain = domainList[domainCounter].domain;
                on = domainList[domainCounter].on;
                eventName = domainList[domainCounter].eventName;
                info = domainList[domainCounter].info;

                attrInfo = null;
                attrs = new ArrayList();

                try
                {
                    // All attribute values are read before any text is written, so an MBean that
                    // disappears while being read adds nothing to the output.
                    attrInfo = ((MBeanInfo)info).getAttributes();
                    attrs.ensureCapacity(attrInfo.length);
                    for (int spindex=0; spindex < attrInfo.length; spindex++) {
                        attrs.add (mbs.getAttribute (on, attrInfo [spindex].getName ()));
                    }
                } catch (InstanceNotFoundException infe) {
                    continue;
                }

                cname = ((MBeanInfo)info).getClassName();

                // File monitors and rows deeper than the depth limit are dropped only after their
                // attributes have been read.
                if ( -1 != cname.indexOf("File") || (-1 != level && StringUtil.countOf('/', domain) > level) ) {
                    continue;
                }
                // display the domain
                sb.append( on.toString().substring(0, on.toString().indexOf(':')) ).append(csvSepSpace);

                // display the name
                sb.append( eventName ).append( csvSepSpace );

                if ( ((MBeanInfo)info).getDescription().equals("") )
                    // replace the "" description with no Description.
                    sb.append( "No Description" ).append( csvSepSpace );
                else
                    // display description
                    sb.append( ((MBeanInfo)info).getDescription() ).append( csvSepSpace );

                // skip the columns before this monitor's type.
                if ( -1 != cname.indexOf("Counter") ) {
                    // Padding puts the first value under the right column: counters skip one
                    // column to reach Counter, Number skips two, String three, DateTime four and
                    // Duration five, reaching AvgMs. Boolean values already start under Boolean.
                    sb.append( csvSepSpace );
                } else if ( -1 != cname.indexOf("Number") ) {
                    // update number.
                    appendCopies( sb, csvSepSpace, 2 );
                } else if ( -1 != cname.indexOf("String") ) {
                    // update string.
                    appendCopies( sb, csvSepSpace, 3 );
                } else if ( -1 != cname.indexOf("DateTime") ) {
                    // update dateTime.
                    appendCopies( sb, csvSepSpace, 4 );
                } else if ( -1 != cname.indexOf("Duration") ) {
                    appendCopies( sb, csvSepSpace, 5 );
                }

                // append the attribute values.
                for (i = 0; i < attrs.size(); i++) {
                    // Values of types other than String, Integer, Long and Boolean leave an empty
                    // field, but the separators still keep later values aligned.
                    Object o = attrs.get(i);

                    if ( o instanceof String ) {
                        sb.append( (String)o );
                    } else if ( o instanceof Integer ) {
                        sb.append( ((Integer)o).toString() );
                    } else if ( o instanceof Long ) {
                        sb.append( ((Long)o).toString() );
                    } else if ( o instanceof Boolean ) {
                        sb.append( ((Boolean)o).toString() );
                    }

                    // do we need a separators?
                    if (i + 1 < attrs.size()) {
                        sb.append( csvSepSpace );
                    }
                }

                // fill the remaining columns.
                if ( -1 != cname.indexOf("Boolean") ) {
                    // Trailing separators carry a single-value row to the last column. For
                    // example, a counter value in column 4 (counting from 0) plus 7 separators
                    // reaches column 11, Count. A duration row's own values already fill AvgMs
                    // through Count.
                    appendCopies( sb, csvSepSpace, 8 );
                } else if ( -1 != cname.indexOf("Counter") ) {
                    appendCopies( sb, csvSepSpace, 7 );
                } else if ( -1 != cname.indexOf("Number") ) {
                    appendCopies( sb, csvSepSpace, 6 );
                } else if ( -1 != cname.indexOf("String") ) {
                    appendCopies( sb, csvSepSpace, 5 );
                } else if ( -1 != cname.indexOf("DateTime") ) {
                    appendCopies( sb, csvSepSpace, 4 );
                }

                // Each row ends with a newline, including those padded with trailing separators.
                sb.append( "\n" );
            }

            return sb.toString().getBytes();
        }

        return sb.toString().getBytes();
    }

    /**
     * Appends str copies times and returns the same builder; zero or negative counts append
     * nothing.
     */
    private static final StringBuilder appendCopies(StringBuilder sb, String str, int copies) {
        int i;
        for (i = 0; i < copies; i++) {
            sb.append( str );
        }
        return sb;
    }

    //////////////////
    // tree frame.  //
    //////////////////

    private static final byte[] genFrame(final VgnHttpHeader hdr, final String treeUrl, final String dataUrl, final String contextRoot)
    throws Exception {

        // Returns a frameset of two columns: the tree page at 25 percent and a frame named
        // statusFrame. That frame loads the html view for a fixed domain pattern, and the tree's
        // script later reloads its inner header and data frames.
        StringBuilder sb = new StringBuilder(1500);

        sb.append( "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n" );
        sb.append( "<html>\n" );
        sb.append( "<head>\n" );
        sb.append( "<META http-equiv='Pragma' content='no-cache'>\n" );
        sb.append( "<title>\n" );
        sb.append( VgnAdaptorMsg.getMsgObject("9").localize() ).append( "\n" );
        sb.append( "</title>\n" );
        sb.append( "</head>\n" );

        sb.append( "<frameset cols=\"25%,*\">\n" );
        sb.append( "<frame src=\"" ).append( treeUrl );
        sb.append( "\" name=\"treeListFrame\" scrolling=\"yes\" marginwidth=\"0\" marginheight=\"0\" />\n" );
        // dataUrl already ends with "/html?", so the pattern appended here becomes that page's
        // query.
        sb.append( "<frame src=\"" ).append( dataUrl ).append( "/Vignette" ).append( "/" );
        sb.append( "*:*" ).append( "\" name=\"statusFrame\" scrolling=\"yes\" marginwidth=\"0\" marginheight=\"0\" />\n" );
        sb.append( "</frameset>\n" );

        sb.append( "<noframes>\n" );
        sb.append( "<h2>Frame Alert</h2>\n" );
        sb.append( "<p>\n" );
        sb.append( "This document is designed to be viewed using the frames feature. If " );
        sb.append( "you see this message, you are using a non-frame-capable web client.\n" );
        sb.append( "<br />\n" );
        sb.append( "Link to <a href=\"" ).append( contextRoot ).append("/xml\">Non-frame version.</a></p>\n" );
        sb.append( "</noframes>\n" );

        sb.append( "</html>\n" );

        return sb.toString().getBytes();
    }

    //
    // This method builds the xml tree and returns the result in byte[] format
    //

    private byte[] genXmlTree(VgnHttpHeader hdr)
    throws Exception {

        // Serialises the tree from genTree like finishXMLDoc does, but with a DTD where each level
        // holds a name, a url and nested levels.
        Document doc = genTree(hdr);

        StringWriter stringOut = new StringWriter();
        // A fresh transformer per call, for the same reason as in finishXMLDoc.
        Transformer transformer = getTransformer();
        Source input = new DOMSource(doc.getDocumentElement());
        Result output = new StreamResult(stringOut);

        transformer.transform(input, output);

        String result = stringOut.toString();

        // copy the post result into our buffer.
        StringBuilder sb = new StringBuilder(result.length() + 512);

        // copy the xml version and encoding header,...
        int index = grabXmlVersionEncodingHeader( sb, result );

        sb.append( "<!DOCTYPE system [\n" );
        sb.append( "  <!ELEMENT system          (updateTime,protocolVersion,nodeName,(level)*)>\n" );
        sb.append( "  <!ELEMENT updateTime      (#PCDATA)>\n" );
        sb.append( "  <!ELEMENT protocolVersion (#PCDATA)>\n" );
        sb.append( "  <!ELEMENT nodeName        (#PCDATA)>\n" );
        // The url element holds the query that selects all MBeans at or below that level, as built
        // by genTree.
        sb.append( "  <!ELEMENT level           (name,url,(level)*)>\n" );
        sb.append( "  <!ELEMENT name            (#PCDATA)>\n" );
        sb.append( "  <!ELEMENT url             (#PCDATA)>\n" );
        sb.append( "]>\n\n" );

        sb.append( result.substring(index) );

        return sb.toString().getBytes();
    }

    // This method builds the html tree and returns the result in byte[] format

    private byte[] genHtmlTree(VgnHttpHeader hdr, String contextRoot)
    throws Exception {

        // Renders the same tree that genXmlTree serialises as an indented list of links. Each link
        // calls updateFrames, which loads the header and data pages for that level's query into
        // the frames inside statusFrame.
        Document doc = genTree(hdr);
        Element element = doc.getDocumentElement();

        StringBuilder sb = new StringBuilder(2000);

        sb.append( "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n" );
        sb.append( "<html>\n<head>\n" );
        sb.append( "\t<META http-equiv='Pragma' content='no-cache'>\n" );
        sb.append( "\t<link rel=\"stylesheet\" href=\"" ).append( contextRoot ).append("/vcmm.css\" type=\"text/css\">\n" );
        sb.append( "\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n" );
        sb.append( "\t<title>\n" );
        sb.append( VgnAdaptorMsg.getMsgObject("9").localize() );
        sb.append( "</title>\n" );
        sb.append( "\t<Style>\n" );
        sb.append( "\t\ta.nounder { text-decoration: none; color: Blue; }\n" );
        sb.append( "\t</Style>\n" );
        sb.append( "\t<script language=\"JavaScript\">\n" );
        sb.append( "\t\t<!-- hide it\n" );
        sb.append( "\n" );
        sb.append( "\t\tfunction updateFrames(url)\n" );
        sb.append( "\t\t{\n" );
        sb.append( "\t\t\tvar headerUrl = location.protocol + \"//\" + location.host;\n" );
        sb.append( "\t\t\tvar dataUrl = location.protocol + \"//\" + location.host;\n" );
        // The header and data URLs are the context root plus "/header" or "/data" plus the level's
        // url, which starts with '?', so each link carries its own query.
        sb.append( "\t\t\theaderUrl += \"" ).append( contextRoot ).append("\" + \"/header\" + url;\n" );
        sb.append( "\t\t\tdataUrl += \"" ).append( contextRoot ).append("\" + \"/data\" + url;\n" );
        sb.append( "\t\t\ttop.statusFrame.headerFrame.location.href = headerUrl;\n" );
        sb.append( "\t\t\ttop.statusFrame.dataFrame.location.href = dataUrl;\n" );
        sb.append( "\t\t\treturn true;\n" );
        sb.append( "\t\t}\n" );
        sb.append( "\n" );
        sb.append( "\t\t// done hiding -->\n" );
        sb.append( "\t</script>\n" );
        sb.append( "</head>\n" );
        sb.append( "<body leftmargin=\"0\" marginwidth=\"0\" topmargin=\"0\" marginheight=\"0\" class=\"vign-consoleBody\">\n" );
        sb.append( "\t<br />\n" );

        // A new one-element array serves as a depth counter shared by every recursive call and
        // starts at zero.
        genHtmlTreeLevels( sb, element, new int[1] );

        sb.append( "</body>\n</html>\n" );

        return sb.toString().getBytes();
    }

    /**
     * Writes one link per child level of element, sorted by name, then recurses into levels that
     * have children. depth[0] is raised around each recursive call and restored after, so siblings
     * keep the same indent.
     */
    private void genHtmlTreeLevels(StringBuilder sb, Element element, int[] depth) {

        // main loop.
        int index;
        Element eLevel;
        // Only level children become links; name and url children are read from each level
        // instead.
        ArrayList nlLevel = getChildren( element, "level" );
        ArrayList nlChildren;

        // do we have any items.
        if ( nlLevel.size() > 0 ) {
            // Only a capacity hint for the shared page buffer.
            if (sb.capacity() < 2048)
                sb.ensureCapacity(4096);

            // create a list of items in the tree.
            ElementListItem[] levelArray = new ElementListItem[ nlLevel.size() ];

            // loop around the elements and create and sort the list.
            for (index = 0; index < nlLevel.size(); index++) {
                // Each level is wrapped so that Arrays.sort orders siblings by name, ignoring
                // case.
                levelArray[index] = new ElementListItem();
                levelArray[index].e = (Element) nlLevel.get(index);
            }

            // sort the list.
            Arrays.sort( levelArray );

            // loop around the items and add the tree elements.
            for (int iLevel = 0; iLevel < levelArray.length; iLevel++) {
                eLevel = levelArray[iLevel].e;

                // One padding for the top level plus one per depth, so top-level links are
                // indented once and their children twice.
                sb.append( TREE_PADDING );

                for (int i = 0; i < depth[0]; i++) {
                    sb.append( TREE_PADDING );
                }

                // call javascript code to load content properly.
                sb.append( "<a class=\"nounder\" href=\"javascript:void(0)\" onclick=\"return updateFrames('" );

                // address special characters and such.
                String url = getTextNodeValue( eLevel, "url" );

                // Everything after the '?' is URL-encoded so it survives inside the script call.
                // For example, "?/a/b:*" is written as "?%2Fa%2Fb%3A*"; processRequest decodes it
                // again.
                if ( -1 != url.indexOf('?') ) {
                    String parms = url.substring( url.indexOf('?') + 1 );

                    sb.append( url.substring( 0, url.indexOf('?') + 1) );
                    // The one-argument URLEncoder.encode uses the platform default charset,
                    // matching the one-argument decode in processRequest.
                    sb.append( URLEncoder.encode(parms) );
                } else {
                    sb.append( url );
                }

                sb.append( "');\">" );

                sb.append( getTextNodeValue  (eLevel, "name") );

                sb.append( "</a><br />" ).append("\n");

                // do we have children?
                nlChildren = getChildren( eLevel, "level" );

                if ( nlChildren.size() > 0 ) {
                    // Raising the depth before the recursive call indents the children one step
                    // further; lowering it afterwards keeps later siblings at the current indent.
                    depth[0]++;

                    genHtmlTreeLevels( sb, eLevel, depth );

                    depth[0]--;
                }
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////
    // reset
    //////////////////////////////////////////////////////////////////////////

    private byte [] reset(VgnHttpHeader hdr, final int level, final String request, final String csvSep)
    throws Exception {

        // Writes the same node line and header row as genCsvData. Then, for every matched MBean
        // within the depth limit, it writes domain, name and description, invokes resetMBean and
        // appends the operation's return value. Unlike genCsvData, it does not skip File monitors.
        if ( logger.isDebugEnabled() )
            logger.debug("reset(hdr="+hdr+",level="+level+",request="+request+",csvSep="+csvSep+")");

        // display the node name.
        StringBuilder sb = new StringBuilder( 32 * 1024 );
        String tmp = System.getProperty("com.garderen.jvmid");
        if (null!=tmp) {
            sb.append ( VgnAdaptorMsg.getMsgObject("15").localize()).append (tmp).append ("\n");
        }

        // The header row matches genCsvData's, so both outputs can be read with the same columns.
        sb.append(
            "Domain" + csvSep + "Object" + csvSep + "Description" + csvSep + "Boolean" +
            csvSep + "Counter" + csvSep + "Value" + csvSep + "String" + csvSep +
            "DateTime" + csvSep + "AvgMs" + csvSep + "MaxMs" + csvSep + "MinMs" + csvSep +  "Count\n" );

        // generate key property list.
        Set names = mbs.queryNames( new ObjectName(request), null );

        // if we have found any names then get a list of domains.
        if ( (null != names) && (0 != names.size()) ) {
            // generate sorted elements.
            DomainList [] domainList = sortNames(names, level, hdr);

            // create the separator with a space after it.
            String csvSepSpace = csvSep + SPACE;

            // these also set are vars here.
            String eventName = null;
            String domain = null;
            ObjectName on = null;
            Object info = null;

            int domainCounter;

            for (domainCounter = 0; domainCounter < domainList.length; domainCounter++) {
                // get the domain/on/eventName/info from the structure.
                domain = domainList[domainCounter].domain;
                on = domainList[domainCounter].on;

                eventName = domainList[domainCounter].eventName;
                info = domainList[domainCounter].info;

                // The same depth filter as the other generators; rows deeper than the pattern are
                // neither listed nor reset.
                if ( -1 != level && StringUtil.countOf('/', domain) > level ) {
                    continue;
                }

                // display the domain
                sb.append( on.toString().substring(0, on.toString().indexOf(':')) ).append(csvSepSpace);

                // display the name
                sb.append( eventName ).append( csvSepSpace );

                // The description is written before the reset is attempted, so an MBean that
                // disappears during the reset leaves a line with no newline, and the next row
                // continues on that line.
                if ( ((MBeanInfo)info).getDescription().equals("") )
                    // replace the "" description with no Description.
                    sb.append( "No Description" ).append( csvSepSpace );
                else
                    // display description
                    sb.append( ((MBeanInfo)info).getDescription() ).append( csvSepSpace );

                try
                {
                    // The reset operation takes no arguments; its return value replaces info and
                    // is treated as a String.
                    info = mbs.invoke(on, "resetMBean", null, null);
                }
                catch (InstanceNotFoundException infe)
                {
                    continue;
                }

                // A null return from resetMBean is written as the text "null".
                sb.append( (String) info );
                sb.append( "\n" );
            }

            return sb.toString().getBytes();
        }

        return sb.toString().getBytes();
    }
    
    //////////////////////////////////////////////////////////////////////////
    // support functions
    //////////////////////////////////////////////////////////////////////////

    // findElement will look for a specific element using elementName, and
    // subElementName/subElementValue to identify the correct element.
    private static final Element findElement( Element root, String elementName, String subElementName, String subElementValue ) {
        // get a list of children with elementName
        NodeList nl = root.getElementsByTagName( elementName );

        // save the element in an "e" compiler variable.
        Element elem = null;

        // loop around all the elements.
        for (int i = 0; i < nl.getLength(); i++) {
            // get the element.
            Element e = (Element)nl.item(i);

            // see if it has a subelement of name subElementName.
            NodeList nl2 = e.getElementsByTagName(subElementName);

            // do we have any sub items?
            if ( nl2.getLength() > 0 ) {
                // loop around looking for the text item with the specific name.
                for (int j = 0; j < nl2.getLength(); j++) {
                    // Searches descendants at any depth, because getElementsByTagName is deep. It
                    // returns the first elementName element that has a subElementName descendant
                    // with a text child equal to subElementValue, or null when none matches.
                    Element sub = (Element)nl2.item(j);

                    // get the text node and see if it matches.
                    NodeList nl3 = sub.getChildNodes();

                    // loop around again but for the subnodes.
                    for (int k = 0; k < nl3.getLength(); k++) {
                        Node subsub = nl3.item(k);

                        // Only text nodes are compared, and the whole value must match exactly,
                        // including case.
                        if ( subsub.getNodeType() == Node.TEXT_NODE ) {
                            // looks like we have a match.
                            if ( subElementValue.equals( subsub.getNodeValue() ) ) {
                                // break only leaves the innermost loop; the check on elem after
                                // each inner loop stops the outer loop as well.
                                elem = e;
                                break;
                            }
                        }
                    }
                }

                // did we find a match?
                if ( null != elem ) {
                    break;
                }
            }
        }

        // return our result.
        return elem;
    }



    // findChildElement will look for a specific element using elementName, and
    // subElementName/subElementValue to identify the correct element.
    private static final Element findChildElement( Element root, String elementName, String subElementName, String subElementValue ) {
        // get a list of children with elementName

        NodeList nl = root.getChildNodes();

        // save the element in an "e" compiler variable.
        Element elem = null;

        // loop around all the elements.
        for (int i = 0; i < nl.getLength(); i++) {
            // get the element.
            Element e = (Element)nl.item(i);

            // Only direct children are compared. Every child is cast to Element, which holds for
            // the system and level elements built in this class, whose children are all elements.
            // Returns the first child with tag elementName whose subElementName text equals
            // subElementValue, otherwise null.
            if ( e.getTagName().equals(elementName) ) {
                // does this have the correct subelement value
                if ( subElementValue.equals(
                        getTextNodeValue( e, subElementName ) ) ) {
                    // we have a match.
                    elem = e;
                    // The first matching child wins, so a duplicate name later in the list is
                    // never returned.
                    break;
                }

                // did we find a match?
                if ( null != elem ) {
                    break;
                }
            }
        }

        // return our result.
        return elem;
    }

    //
    // Return the value of a text sub-element.
    //

    private static final String getTextNodeValue(Element e, String nodeName) {
        // get the root elements children.
        NodeList nl = e.getChildNodes();

        // still no child??
        if ( nl.getLength() > 0 ) {
            // find the right one
            for (int i = 0; i < nl.getLength(); i++) {
                // Returns the first text child of the first child element named nodeName, or null
                // when there is none. Like findChildElement, it assumes all children are elements.
                Element sub = (Element)nl.item(i);

                if ( sub.getTagName().equals(nodeName) ) {
                    // get the text node.
                    NodeList nlText = sub.getChildNodes();

                    for (int k = 0; k < nlText.getLength(); k++) {
                        Node text = nlText.item(k);

                        // Only the first text node is returned, so text split across several nodes
                        // would come back partial; the documents built here have one text node per
                        // name.
                        if ( text.getNodeType() == Node.TEXT_NODE ) {
                            // this is the text
                            return text.getNodeValue();
                        }
                    }
                }
            }
        }

        // Null means no such child or no text in it; callers compare against this value directly.
        return null;
    }

    //
    // getChildren will return the list of children of parent that match tagName.
    //

    private static final ArrayList getChildren(Element e, String tagName) {
        // Returns, in document order, the direct children of e that have the given tag. Nested
        // descendants are not included, which is what lets genHtmlTreeLevels walk one level at a
        // time.
        ArrayList nlReturn = new ArrayList();

        // get the root elements children.
        NodeList nl = e.getChildNodes();

        // still no child???
        if ( null != nl ) {
            // find the right ones.
            int size = nl.getLength();
            nlReturn.ensureCapacity(size);

            for (int i = 0; i < size; i++) {
                // As in the helpers above, every child node is assumed to be an element.
                Element sub = (Element)nl.item(i);

                if ( sub.getTagName().equals(tagName) ) {
                    // append this level to the list of tree items.
                    nlReturn.add(sub);
                }
            }
        }

        return nlReturn;
    }

    /**
     * Builds a system document of nested level elements, each with a name and a url query. It
     * covers every MBean under a fixed domain pattern, whatever query the request carried, so the
     * tree always shows the whole hierarchy.
     */
    private Document genTree(VgnHttpHeader hdr) throws Exception {

        // document/system
        Document doc = getDocumentBuilder().newDocument();
        // The root and header elements match those in genXmlData so both documents share one top
        // structure.
        Element root = doc.createElement("system");

        // add xml namespaces for html and xlink.
        root.setAttribute ("xmlns:html", "http://www.w3.org/TR/REC-html40");
        root.setAttribute ("xmlns:xlink", "http://www.w3.org/1999/xlink");

        // system.updateTime
        Element text = doc.createElement("updateTime");
        text.appendChild (doc.createTextNode(dateTime.getValue()));
        root.appendChild (text);

        // system.protocolVersion
        text = doc.createElement("protocolVersion");
        text.appendChild (doc.createTextNode("1.0"));
        root.appendChild (text);

        // system.nodeName.
        text = doc.createElement("nodeName");
        // nodeName falls back to "not set", the same as in genXmlData.
        String tmp = System.getProperty("com.garderen.jvmid");
        if (null == tmp)
            tmp = "not set";
        text.appendChild (doc.createTextNode(tmp));
        root.appendChild (text);

        // generate key property list.
        Set names = mbs.queryNames( new ObjectName("/Vignette/*:*"), null );

        // if we have found any names then get a list of domains.
        String domain = null;
        // Loop state shared across names; prevItem is reset to the root for each name.
        ObjectName on;

        int sindex = 0;
        int eindex = 0;
        Element item = null;
        String itemName = null;
        Element prevItem = null;

        Iterator iter = names.iterator();

        while ( iter.hasNext() ) {
            on = (ObjectName) iter.next();

            // The domain is the ObjectName text up to the first ':', with a leading '/' removed,
            // so "/a/b/c:name=x" gives "a/b/c".
            domain = on.toString();

            if ( 0 == domain.indexOf('/') ) {
                domain = domain.substring( 1, domain.indexOf(':') );
            } else {
                domain = domain.substring( 0, domain.indexOf(':') );
            }

            // add the domain elements to the options tree.
            sindex = 0;
            // Each domain restarts at the root and reuses levels created for earlier domains, so
            // shared prefixes appear once.
            prevItem = root;

            // parse the domain into individual name list.
            while ( sindex < domain.length() ) {
                eindex = domain.indexOf( '/', sindex );

                if ( -1 != eindex ) {
                    itemName = domain.substring( sindex, eindex );
                } else {
                    itemName = domain.substring( sindex );
                    eindex = domain.length();
                }

                // Empty parts from doubled or trailing slashes are skipped without creating a
                // level.
                if ( itemName.length() == 0 ) {
                    sindex = eindex + 1;
                    continue;
                }

                // find the element if it exists already.
                item = findChildElement( prevItem, "level", "name", itemName );

                // A url is only set when a level is first created; later domains that pass through
                // the same level reuse it unchanged.
                if ( null == item ) {
                    // create the item element.
                    item = doc.createElement( "level" );

                    // create the name of the item.
                    text = doc.createElement( "name" );
                    text.appendChild( doc.createTextNode( itemName ) );

                    // append the name to the item.
                    item.appendChild( text );

                    // create the url of the item and append it.
                    text = doc.createElement( "url" );

                    // The url selects everything up to and including this part. For "a/b/c", level
                    // "a" gets "?/a:*", "b" gets "?/a/b:*" and "c" gets "?/a/b/c:*".
                    if ( eindex != domain.length() ) {
                        text.appendChild( doc.createTextNode( "?/" + domain.substring( 0, eindex ) + ":*" ) );
                    } else {
                        text.appendChild( doc.createTextNode( "?/" + domain + ":*" ) );
                    }

                    item.appendChild( text );

                    // add the item to the document.
                    prevItem.appendChild( item );

                    // this is now the parent.
                    prevItem = item;
                } else {
                    // this is our parent.
                    prevItem = item;
                }

                // Moves past the '/'; for the last part eindex equals the domain length, which
                // ends the loop.
                sindex = eindex + 1;
            }
        }

        // The root is attached last, after all levels have been added under it.
        doc.appendChild( root );

        return doc;
    }

    /**
     * Turns the query results into DomainList rows sorted by label. Each row has the ObjectName,
     * the domain up to ':', localized MBeanInfo with a plain fallback, and a label. MBeans
     * unregistered in the meantime are left out.
     */
    private DomainList[] sortNames(Set names, int level, VgnHttpHeader hdr) {
        // loop around elements building our structure list.
        ArrayList domainList = new ArrayList( names.size() );
        Iterator iter = names.iterator();
        while ( iter.hasNext() ) {
            // create new domain list element.
            VgnAdaptor.DomainList dl = new VgnAdaptor.DomainList();

            // get the next ObjectName and convert it to a domain.
            dl.on = (ObjectName) iter.next();
            // The domain is the full ObjectName text up to its first ':', leading slash included,
            // for example "/a/b" from "/a/b:name=hits".
            dl.domain = dl.on.toString();
            dl.domain = dl.domain.substring( 0, dl.domain.indexOf(':') );

            // get the name of the event.
            dl.eventName = dl.on.getKeyProperty("name");

            // With no depth limit and a name key, the label is domain plus name, for example
            // "/a/b/hits". Otherwise it is just the domain, "/a/b".
            if ( -1 == level && dl.eventName != null ) {
                dl.eventName = dl.domain + "/" + dl.eventName;
            } else {
                dl.eventName = dl.domain;
            }

            try
            {
                Object[] params = new Object[1];
                params[0] = hdr.acceptLanguages;

                // Asks the MBean for info localized to the request's Accept-Language. An
                // unregistered MBean is skipped; any other failure is printed and leaves info null
                // for the fallback below.
                dl.info = mbs.invoke(dl.on, "getLocalizedMBeanInfo", params, null);
            }
            catch (InstanceNotFoundException infe)
            {
                continue;
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            };

	        try {
            	if (dl.info == null) {
                    // Plain MBeanInfo is fetched only when no localized info was returned; other
                    // failures are printed and leave info as it is.
                    dl.info = mbs.getMBeanInfo(dl.on);
		        }
            } catch (InstanceNotFoundException infe) {
            	continue;
            } catch (Throwable t) {
                t.printStackTrace();
            }

            // get the human friendly name for this mbean.
            String descName = null;

            // A short name is read by reflection only from info objects whose class is exactly the
            // named class; any exception there is ignored and the earlier label stays.
            if ( isInstanceOf( dl.info, "com.garderen.monitor.framework.VgnMBeanInfo" ) ) {
                try {
                    Class[] argTypes = null;
                    Method m = dl.info.getClass().getMethod( "getShortName", argTypes );
                    Object[] argList = null;

                    if ( -1 != level ) {
                        descName = (String)m.invoke( dl.info, argList );
                    } else {
                        descName = dl.domain + "/" + (String)m.invoke( dl.info, argList );
                    }
                } catch (Exception anyEx) {}
            }

            // The short name, prefixed with the domain in the unlimited view, replaces the label
            // from the name key.
            if ( null != descName ) {
                dl.eventName = descName;
            }

            // add to our domainList
            domainList.add(dl);
        }

        // generate sorted domainList.
        VgnAdaptor.DomainList [] retList = (VgnAdaptor.DomainList []) domainList.toArray( new VgnAdaptor.DomainList[ domainList.size() ] );

        // sort alphabetically by name.
	    Arrays.sort( retList );

	    // Sorted with DomainList.compareTo, so every generator lists MBeans by label, ignoring
	    // case.
	    return retList;
    }

    /**
     * Replaces every occurrence of removeMe in s with insertMe. For example, 'a b' with "&nbsp;"
     * becomes "a&nbsp;b".
     */
    private static final String replace(String s, char removeMe, String insertMe) {
        StringBuilder sb = new StringBuilder(s);

        int index = 0;
        while( index < sb.length() ) {
            char ch = sb.charAt(index);

            // After a replacement the index jumps past the inserted text, so characters inside
            // insertMe are never replaced again, even when insertMe contains removeMe.
            if ( ch == removeMe ) {
                sb.replace( index, index + 1, insertMe);
                index += insertMe.length();
            } else {
                index++;
            }
        }

        return sb.toString();
    }

    // escapes text for use in html content and attribute values.
    private static final String escapeHtml(String s) {
        // Builds a new string in one pass, replacing &, <, >, double quote and apostrophe with
        // entities. For example, "<a&'>" becomes "&lt;a&amp;&#39;&gt;".
        StringBuilder sb = new StringBuilder(s.length() + 16);

        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);

            switch( ch ) {
            case '&':
                sb.append( "&amp;" );
                break;
            case '<':
                sb.append( "&lt;" );
                break;
            case '>':
                sb.append( "&gt;" );
                break;
            case '\"':
                sb.append( "&quot;" );
                break;
            case '\'':
                sb.append( "&#39;" );
                break;
            default:
                sb.append( ch );
            }
        }

        return sb.toString();
    }

    // checks whether file lies below the folder base.
    private static boolean isWithinFolder(File base, File file) {
        // Walks up the parent chain of file and returns true once an ancestor equals base. For
        // example, with base "/w", the file "/w/images/x.gif" has ancestor "/w/images" and then
        // "/w", so it is accepted. base itself is not accepted, because the walk starts at file's
        // parent.
        for (File parent = file.getParentFile(); null != parent; parent = parent.getParentFile()) {
            if ( parent.equals(base) ) {
                return true;
            }
        }
        return false;
    }

    private boolean isInstanceOf(Object o, String className) {
        // get the class name.
        String oClassName = o.getClass().getName();

        // Compares exact class names, so a subclass of className does not count as an instance
        // here.
        if ( oClassName.equals(className) ) {
            return true;
        }

        return false;
    }

    /**
     * Copies the XML declaration, through its closing "?>", into sb and returns the index just
     * after it, so the caller can insert a DOCTYPE and then append the rest of s from there.
     */
    private static int grabXmlVersionEncodingHeader(StringBuilder sb, String s) {
        int index = s.indexOf("?>");

        // Serialised text without a declaration cannot take an inline DTD in this scheme, so it
        // fails with a RuntimeException that quotes the text.
        if ( -1 == index ) {
            throw new RuntimeException("Invalid XML version header: " + s);
        }

        // Adds the length of "?>" so the returned index and the copied prefix include the whole
        // declaration.
        index += 2;

        // copy the xml version and encoding header,...
        sb.append( s.substring(0, index) );

        return index;
    }
}
