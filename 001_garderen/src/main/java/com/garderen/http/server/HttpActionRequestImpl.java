/*
 * Holds one parsed HTTP request read from a socket stream and answers header, parameter, path and
 * connection queries about it. parseRequest drives the parsing: it reads the request line into the
 * shared byte buffer and splits it with the skip/find helpers. It then reads header lines into a
 * table keyed by name, derives the context path and caps the input stream at the declared content
 * length. setInputStream and setResponse must be called before parseRequest, because the parser
 * reads through that stream and reports a malformed line as status 400 on that response. reset
 * clears per-request fields so one instance can serve successive requests.
 */
package com.garderen.http.server;

import com.garderen.http.server.action.ActionInputStream;
import com.garderen.http.server.action.HttpActionRequest;
import com.garderen.http.server.action.HttpActionResponse;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.SocketException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

class HttpActionRequestImpl implements HttpActionRequest
{
    private static final ContextLogger  logger   = LoggingManager.getContextLogger(HttpActionRequestImpl.class);

    private Object                      mServer  = null;
    private String                      mScheme  = null;
    private String                      mMethod  = null;
    private String                      mProtocol = null;
    private String                      mRequestURI = null;
    private String                      mQueryString = null;
    private String                      mPathInfo   = null;
    private Socket                      mSocket = null;
    private ActionInputStreamImpl       mActionInputStream = null;
    /**
     * Maps each parameter name to a Vector of its values; parseParameters fills it lazily and only
     * from the query string.
     */
    private Hashtable                   mParameters = new Hashtable(); // Hashtable<String, Vector<String>>
    private boolean                     mParsedParameters = false;
    /**
     * Filled by readHeaders through HttpUtil.parseHeaderLine; getHeader lower-cases names before
     * lookup, so only lower-case keys are found.
     */
    private Hashtable                   mHeaders = new Hashtable();    // Hashtable<String, Vector<String>>
    private String                      mServerName  = null;
    private String                      mContentType = null;
    private String                      mCharEncoding = null;
    /**
     * -1 means not yet known; getContentLength caches the first parsed header value here.
     */
    private int                         mContentLength = -1;
    private String						mContextPath = null;
    private HttpActionResponse			mResponse = null;

// HTTP parser members
	byte [] 	  buf;
	int			  bufSize = 2048;
	/**
	 * bytesRead is the length of the request line in buf and off is the parser cursor; the
	 * skip/find helpers advance off and stop at bytesRead.
	 */
	int			  bytesRead = 0;
	int			  off = 0; 	// index in buf

	IHttpdImpl	  mHttpdImpl = null;

	/**
	 * Leaves buf, the input stream, the server object and the httpd in place; only per-request
	 * fields start over, and the status for a new request comes from the response's own reset.
	 */
	public void reset() {
		mScheme				= null;
		mMethod 			= null;
		mProtocol			= null;
		mRequestURI			= null;
		mQueryString		= null;
		mPathInfo			= null;
		mSocket				= null;
		mServerName			= null;
		mContentType		= null;
		mCharEncoding		= null;
		mContextPath		= null;
		mResponse			= null;
		bytesRead			= 0;
		off 				= 0;
		mParsedParameters	= false;
		mContentLength		= -1;
		mParameters.clear();
		mHeaders.clear();
	}
	
	public HttpActionRequestImpl(IHttpdImpl httpd)
	{	
		reset();
		buf = new byte[bufSize];
		mHttpdImpl = httpd;
		mServer  = null;
	}
	
	public HttpActionRequestImpl(IHttpdImpl httpd, Object server)
	{	
		reset();
		buf = new byte[bufSize];
		mHttpdImpl = httpd;
		mServer  = server;
	}

    public Object getCallbackServer()
    {
    	return mServer;
    }

    /**
     * Returns the text after "charset=" in the part following the first semicolon, up to the next
     * semicolon, trimmed; e.g. "text/html; charset=UTF-8; x=y" gives "UTF-8". Returns null when
     * there is no semicolon or no charset.
     */
    private static String getCharsetFromContentType(String type)
    {
        if (type == null)
            return null;

        int semi = type.indexOf(";");
        if (semi == -1)
            return null;

        String afterSemi = type.substring(semi + 1);
        int charsetLocation = afterSemi.indexOf("charset=");
        if (charsetLocation == -1)
            return null;

        // 8 is the length of "charset=".
        String afterCharset = afterSemi.substring(charsetLocation + 8);
        int nextSemi = afterCharset.indexOf(';');
        if (nextSemi != -1)
            afterCharset = afterCharset.substring(0, nextSemi);
        String encoding = afterCharset.trim();
        return encoding;
    }

    /**
     * Only a non-null result is cached, so a missing charset is looked up again on every call.
     */
    public String getCharacterEncoding()
    {
        if (mCharEncoding != null)
            return mCharEncoding;
        mCharEncoding = getCharsetFromContentType(getContentType());
        return mCharEncoding;
    }

    /**
     * Parses the header once and caches it; a non-numeric value makes Integer.parseInt throw
     * NumberFormatException, which parseRequest catches and turns into a failed parse.
     */
    public int getContentLength()
    {
        if (mContentLength > -1)
        	return mContentLength;
        String s = getHeader("content-length");
        if (s != null)
            mContentLength = Integer.parseInt(s);
        return mContentLength;
    }

    /**
     * Not cached: the header is read on each call, and mContentType keeps the last non-null value.
     */
    public String getContentType()
    {
        String s = getHeader("content-type");
        if (s != null)
            mContentType = s;
        return mContentType;
    }

    public ActionInputStream getInputStream()
    {
        return mActionInputStream;
    }

    /**
     * Parses at most once per request; reset clears the flag.
     */
    private void parseParameters()
    {
        if (mParsedParameters)
            return;
        HttpUtil.parseParameters(getQueryString(), mParameters);
        mParsedParameters = true;
    }

    // ----------------------------------------------------------------------------------
    //   Query Parameter handling methods
    // ----------------------------------------------------------------------------------
    public String getParameter(String name)
    {
        if (name == null)
            return null;

        parseParameters();
        Vector v = (Vector)mParameters.get(name);
        if (v == null)
            return null;
        if (v.size() == 0)
            return null;
        else
            return (String)v.elementAt(0);
    }

    public String getPathInfo()
    {
		if (mPathInfo == null) {
			String contextPath = this.getContextPath();
		    String reqUri  = getRequestURI();
			// Takes what follows the context path: for URI "/app/page" the context is "/app" and
			// this gives "/page"; for "/index" the whole URI is the context and the result is
			// empty. Relies on setupContextPath having run.
			mPathInfo = reqUri.substring(contextPath.length());
		}
		return mPathInfo;
    }

    public Enumeration getParameterNames()
    {
        parseParameters();
        return mParameters.keys();
    }

    public String[] getParameterValues(String name)
    {
        if (name == null)
            return null;

        parseParameters();
        Vector v = (Vector)mParameters.get(name);
        if (v == null)
            return null; // return null, not an empty array

        // An empty vector gives null as well, so callers never get a zero-length array.
        if (v.size() == 0)
        	return null;
        else {
			// A single value fits this one-element array and is returned in it; larger vectors get
			// a new array of exactly v.size() elements.
			String[] foo = new String[1];
			return (String[]) v.toArray(foo);
		}
    }

    // ----------------------------------------------------------------------------------
    //    General request methods
    // ----------------------------------------------------------------------------------
    public String getProtocol()
    {
        return mProtocol;
    }

    public String getScheme()
    {
    	// The scheme comes from whether the httpd requires secure connections, not from anything
    	// in the request.
    	if (mScheme == null) {
    		if (mHttpdImpl.requireSecuredConnection())
    			mScheme = "https";
    		else
    			mScheme = "http";
    	}
        return mScheme;
    }

    public String getServerName()
    {
        // "localhost" unless setServerName gave a name.
        if (mServerName == null)
        {
            if (logger.isDebugEnabled())
                logger.debug("getServerName not implemented");
            mServerName = "localhost";
        }
        return mServerName;
    }

    public int getServerPort()
    {
    	// Reports the port the httpd listens on, not one parsed from a Host header.
    	return mHttpdImpl.getHttpdPort();
    }

    public String getRemoteAddr()
    {
        // Requires setSocket to have been called for this request.
        return mSocket.getInetAddress().getHostAddress();
    }

    public String getRemoteHost()
    {
        return mSocket.getInetAddress().getHostName();
    }

	public boolean isSecure() {
    	return mHttpdImpl.requireSecuredConnection();
    }

    // ----------------------------------------------------------------------------------
    //   Extended Http Request methods
    // ----------------------------------------------------------------------------------
    public String getAuthType()
    {
        if (logger.isDebugEnabled())
            logger.debug("getAuthType: not implemented");
        return null;
    }

    public long getDateHeader(String name)
    {
        String value = getHeader(name);
        if (value == null)
            return -1L;

        try
        {
        	// Uses the HTTP date format. Any parse failure gives -1, the same as a missing header.
        	DateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        	df.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date datehdr = df.parse(value);
            return datehdr.getTime();
        }
        catch (Exception e)
        {
        }
        return -1L;
    }

    public String getHeader(String name)
    {
        // Header names match case-insensitively because the lookup key is lower-cased; a null name
        // throws NullPointerException here.
        String key = name.toLowerCase();
        Vector v  = (Vector)mHeaders.get(key);
        if (v == null)
        	return null;

        if (v.size() > 0)
            return (String)v.elementAt(0);
        else
            return null;
    }

    public Enumeration getHeaders(String name)
    {
        String key = name.toLowerCase();
        Vector v = (Vector)mHeaders.get(key);
        // A missing header gives null rather than an empty enumeration.
        if (v == null)
        	return null;

    	return v.elements();
    }

    public Enumeration getHeaderNames()
    {
        return mHeaders.keys();
    }

    /**
     * A missing header gives -1; a non-numeric value throws NumberFormatException.
     */
    public int getIntHeader(String name) throws NumberFormatException
    {
        String value = getHeader(name);
        if (value == null)
            return -1;
        return Integer.parseInt(value);
    }

    public String getMethod()
    {
        return mMethod;
    }

    public String getContextPath()
    {
        return mContextPath;
    }

    public String getQueryString()
    {
        return mQueryString;
    }

    public String getRemoteUser()
    {
        if (logger.isDebugEnabled())
            logger.debug("getRemoteUser: not implemented");
        return null;
    }

    public String getRequestURI()
    {
        return mRequestURI;
    }

    // Verification of persistent connection
    private boolean verifyKeepAlive() {
    	// if we find a reason not to keepAlive, fall through
        if (mProtocol == null)
        	return false;				// fail, no protocol in the request line
    	// Only the exact string "HTTP/1.1" counts; "HTTP/1.0" or a missing protocol means the
    	// connection is not kept open.
    	if (mProtocol.equals("HTTP/1.1"))
    		return true;				// success, defaultPersistence = true for this version
    	return false;
    }

    public boolean isKeepAlive()
    {
    	return verifyKeepAlive();
    }

	public void setServerName(String serverName) {
		mServerName = serverName;
	}

	public void setSocket(Socket socket) {
		mSocket = socket;
	}
	
	public Socket getSocket() {
		return mSocket;
	}

	public void setResponse(HttpActionResponse res) {
		mResponse = res;
	}

	public void setInputStream(InputStream in) {
		// Wraps the raw stream so parseRequest can read lines and later cap the body at the
		// content length.
		mActionInputStream = new ActionInputStreamImpl(in);
	}

	private void setupContextPath() {
		String context = getRequestURI();
		// Searching from index 1 skips the leading slash: "/app/page" gives "/app", while a
		// one-segment URI such as "/index" becomes its own context path.
		int index = context.indexOf('/',1);
		if (index == -1) mContextPath = context;
		else 			 mContextPath = context.substring(0,index);
	}

	/*************************************************************************** */
	/* HTTP Parser Section                                                        */
	/*************************************************************************** */

    private final int skipSpaces() {
        // Moves off past spaces (32) and tabs (9) and returns the index of the next other byte, or
        // -1 with off at bytesRead when the line runs out.
        while (off < bytesRead) {
            if ((buf[off] == 32) || (buf[off] == 9)) {
                off++;
                continue;
            }
            return off;
        }
        return -1;
    }
    
    private int findSpace() {
        // Moves off to the next space or tab and returns its index, or -1 at end of line; off
        // stays on the separator so the next skipSpaces starts there.
        while (off < bytesRead) {
            if ((buf[off] == 32) || (buf[off] == 9)) {
                return off;
            }
            off++;
        }
        return -1;
    }
    
    private int findChar(char c, int q0, int q1) {
        byte b = (byte)c;
        int p;
        // Scans only buf[q0, q1), so a '?' in the protocol part is never seen.
        for (p = q0; p < q1; p++) {
            if (buf[p] == b)
                return p;
        }
        return -1;
    }

    public void parseRequestLine() {
        int startMethod, endMethod, startReq, endReq, startProto, endProto;
        int qryIdx;

        // Alternates skipSpaces and findSpace to mark method, target and protocol. For "GET
        // /app/page?id=7 HTTP/1.1" (27 bytes) the marks are 0,3 / 4,18 / 19,-1; the missing
        // protocol end becomes 27, giving method "GET", URI "/app/page" ('?' at 13) and query
        // "id=7".
        startMethod = skipSpaces();
        endMethod = findSpace();
        startReq = skipSpaces();
        endReq = findSpace();
        startProto = skipSpaces();
        endProto = findSpace();

        // A line with no target, e.g. only a method, sets 400 and leaves the fields null;
        // parseRequest sees the status and stops.
        if (startReq < 0) 
        {
            mResponse.setStatus(HttpURLConnection.HTTP_BAD_REQUEST);
            return;
         }

        mMethod = new String(buf, startMethod, endMethod-startMethod);
        // A line ending right after the target, such as "GET /x", has no protocol, so the target
        // runs to the end of the line and isKeepAlive later reports false.
        if (endReq < 0)
        {
            mProtocol = null;
            endReq = bytesRead;
        }
        else
        {
            if (endProto < 0)
                endProto = bytesRead;
            mProtocol = new String(buf, startProto, endProto - startProto);
            // Trimming drops any trailing line terminator or whitespace left in the buffer.
            mProtocol = mProtocol.trim();
        }
        qryIdx = findChar('?', startReq, endReq);
        if (qryIdx < 0) {
            // There is no query string
            mRequestURI = new String(buf, startReq, endReq - startReq);
        } else {
        	mRequestURI = new String(buf, startReq, qryIdx - startReq);
            // The query string excludes the '?' itself, hence qryIdx+1 and the extra -1 in the
            // length.
            mQueryString = new String(buf, qryIdx+1, endReq - qryIdx - 1);
        }
    }
    
    public void readHeaders() throws IOException
    {
        int hdrLineLen;
        String hdrLine;
        
        for(;;) {
        	// Each line overwrites buf from the start, at most bufSize bytes per call.
        	hdrLineLen = mActionInputStream.readLine(buf, 0, bufSize);
        	// A zero length, or a line that is empty after trimming (the blank line ending the
        	// header block), stops reading.
        	if (hdrLineLen == 0) break;
        	hdrLine = new String(buf,0,hdrLineLen);
            hdrLine = hdrLine.trim();
            if (hdrLine.length() == 0)	break;
            HttpUtil.parseHeaderLine(hdrLine, mHeaders);
        }
    }

    /*
     * Reads and parses the request line and headers, sets up the context path
     * and limits the input stream to the content length.
     * Returns false if the request could not be read or parsed.
     */
    public boolean parseRequest() {

    	try {
        	bytesRead = mActionInputStream.readLine(buf, 0, bufSize);
        	// Zero or negative means no request line was read, so nothing is parsed.
        	if (bytesRead <= 0) return false;

            parseRequestLine();
            // Relies on the response status still being 200 from its reset; parseRequestLine only
            // changes it on a malformed line.
            if (mResponse.getStatus() != HttpURLConnection.HTTP_OK) return false; 

            readHeaders();

            // Needs the request URI, so it must follow parseRequestLine; getPathInfo depends on
            // its result.
            setupContextPath();

            int clen = getContentLength();
            // Without a Content-Length header the stream is left uncapped.
            if (clen != -1)
            	mActionInputStream.setContentLength(clen);
            return true;
        } catch (SocketException se) {
            // Socket errors are logged without a stack trace; every failure falls through to
            // return false.
            if (logger.isDebugEnabled())
                logger.debug("Exception " + se.getClass().getName() + " occurred.");
            // ignored; the request is reported as not parsed
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                StringWriter sw = new StringWriter();
                PrintWriter  pw = new PrintWriter(sw, true);
                e.printStackTrace(pw);
                logger.debug("Exception " + e.getClass().getName() + 
                        " occurred. reason: " + e.getMessage() + 
                        System.getProperty("line.separator") + 
                        sw.toString());
                
                pw = null;
                sw = null;
            }
        }
        return false;
    }

    public int read() throws IOException {
        return mActionInputStream.read();
    }
}
