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

/**
 * One instance is reused for successive requests. reset() clears per-request state but keeps buf,
 * the server objects and the input stream.
 */
class HttpActionRequestImpl implements HttpActionRequest
{

  private static final ContextLogger logger =
    LoggingManager.getContextLogger(HttpActionRequestImpl.class);
  private Object mServer = null;
  private String mScheme = null;
  private String mMethod = null;
  private String mProtocol = null;
  private String mRequestURI = null;
  private String mQueryString = null;
  private String mPathInfo = null;
  private Socket mSocket = null;
  private ActionInputStreamImpl mActionInputStream = null;
  private Hashtable mParameters = new Hashtable();
  private boolean mParsedParameters = false;
  private Hashtable mHeaders = new Hashtable();
  private String mServerName = null;
  private String mContentType = null;
  private String mCharEncoding = null;
  private int mContentLength = -1;
  private String mContextPath = null;
  private HttpActionResponse mResponse = null;

  /**
   * Holds the raw request line and then each header line in turn; at most bufSize bytes are read
   * per line.
   */
  byte buf[];
  int bufSize = 2048;
  int bytesRead = 0;
  /**
   * Parse cursor into buf, shared by skipSpaces() and findSpace(); each call continues from where
   * the last one stopped.
   */
  int off = 0;

  IHttpdImpl mHttpdImpl = null;

  public void reset()
  {
    mScheme = null;
    mMethod = null;
    mProtocol = null;
    mRequestURI = null;
    mQueryString = null;
    mPathInfo = null;
    mSocket = null;
    mServerName = null;
    mContentType = null;
    mCharEncoding = null;
    mContextPath = null;
    mResponse = null;
    bytesRead = 0;
    off = 0;
    // Cleared so that parameters are parsed again from the next request's query string.
    mParsedParameters = false;
    mContentLength = -1;
    mParameters.clear();
    mHeaders.clear();
  }

  /**
   * Constructor
   *
   * @param httpd HttpdImpl instance
   */
  public HttpActionRequestImpl(IHttpdImpl httpd)
  {
    reset();
    buf = new byte[bufSize];
    mHttpdImpl = httpd;
    mServer = null;
  }

  /**
   * Constructor
   *
   * @param httpd HttpdImpl instance
   * @param server callback server object
   */
  public HttpActionRequestImpl(IHttpdImpl httpd, Object server)
  {
    reset();
    buf = new byte[bufSize];
    mHttpdImpl = httpd;
    mServer = server;
  }

  /**
   * Getter method.
   * Returns the callback server object.
   */
  public Object getCallbackServer()
  {
    return mServer;
  }

  /**
  * Parse the character encoding from the specified content type header.
  * If the content type is null, or there is no explicit character encoding,
  * <code>null</code> is returned.
  *
  */
  private static String getCharsetFromContentType(String type)
  {
    if (type == null)
    {
      return null;
    }

    int semi = type.indexOf(";");
    if (semi == -1)
    {
      return null;
    }
    String afterSemi = type.substring(semi + 1);
    int charsetLocation = afterSemi.indexOf("charset=");
    if (charsetLocation == -1)
    {
      return null;
    }
    // 8 is the length of "charset=". E.g. "text/html; charset=UTF-8" gives "UTF-8". Everything
    // after it is taken, including any later parameters.
    String afterCharset = afterSemi.substring(charsetLocation + 8);
    String encoding = afterCharset.trim();
    return encoding;

  }

  /**
   * Returns the character encoding
   */
  public String getCharacterEncoding()
  {
    // The first non-null result is kept until reset().
    if (mCharEncoding != null)
    {
      return mCharEncoding;
    }
    mCharEncoding = getCharsetFromContentType(getContentType());
    return mCharEncoding;
  }

  /**
   * return the length of the content
   */
  public int getContentLength()
  {
    // Only a parsed value is cached, so a missing header is looked up again on every call. A
    // non-numeric header throws NumberFormatException.
    if (mContentLength > -1)
    {
      return mContentLength;
    }
    String s = getHeader("content-length");
    if (s != null)
    {
      mContentLength = Integer.parseInt(s);
    }
    return mContentLength;
  }

  /**
   * Get the HTTP-request body MIME type.
   */
  public String getContentType()
  {
    String s = getHeader("content-type");
    if (s != null)
    {
      mContentType = s;
    }
    return mContentType;
  }

  /**
   * get the request body as input stream.
   *
   * @return ActionInputStream object for reading the request body bytes.
   */
  public ActionInputStream getInputStream()
  {
    return mActionInputStream;
  }

  /**
   * Parse the query string parameters of the request into this.mParameters
   * (a hash table). Parameters in a POST body are not parsed.
   * Called from #getParameter (and variations).
   */
  private void parseParameters()
  {
    if (mParsedParameters)
      return;

    // Only the query string is read here.
    HttpUtil.parseParameters(getQueryString(), mParameters);

    mParsedParameters = true;
  }

  /**
   * Returns parameter(s) of a request.
   *
   * @param name parameter's name in String.
   * @return the first value of the parameter, or null if the parameter is
   * not defined or has no values.
   */
  public String getParameter(String name)
  {
    if (name == null)
    {
      return null;
    }

    parseParameters();

    Vector v = (Vector) mParameters.get(name);
    if (v == null)
    {
      return null;
    }

    if (v.size() == 0)
    {
      return null;
    }

    return (String) v.elementAt(0);
  }

  /**
   * Return the path info
   */
  public String getPathInfo()
  {
    if (mPathInfo == null)
    {
      String contextPath = getContextPath();
      String reqUri = getRequestURI();
      // This requires parseRequest() to have set the context path. E.g. "/sample1/file1.html" with
      // context "/sample1" gives "/file1.html", and "/index.html" gives "".
      mPathInfo = reqUri.substring(contextPath.length());
    }
    return mPathInfo;
  }

  /**
   * Return the names of the parameters or an empty enumeration.
   *
   * @return parameters names enumeration.
   */
  public Enumeration getParameterNames()
  {
    parseParameters();

    return mParameters.keys();
  }

  /**
   * Get all the parameters of a specified name.
   *
   * @param name parameter's name in String.
   * @return parameter's values, or null if the parameter is not defined or
   * has no values.
   */
  public String[] getParameterValues(String name)
  {
    if (name == null)
    {
      return null;
    }

    parseParameters();

    Vector v = (Vector) mParameters.get(name);
    if (v == null)
    {
      return null;
    }

    if (v.size() == 0)
    {
      return null;
    }

    // The one-element array only fixes the element type; toArray returns all the values.
    String foo[] = new String[1];
    return (String[]) (String[]) v.toArray(foo);
  }

  /**
   * return the protocol of the request
   */
  public String getProtocol()
  {
    return mProtocol;
  }

  /**
   * Return the request scheme used in the request.
   */
  public String getScheme()
  {
    if (mScheme == null)
    {
      // The scheme follows the server configuration, not the accepted socket.
      if (mHttpdImpl.requireSecuredConnection())
        mScheme = "https";
      else
        mScheme = "http";
    }
    return mScheme;
  }

  /**
   * Returns the server name of this request.
   */
  public String getServerName()
  {
    if (mServerName == null)
    {
      if (logger.isDebugEnabled()) 
        logger.debug("getServerName not implemented");
      mServerName = "localhost";
    }
    return mServerName;
  }

  /**
   * Returns the server listen port.
   */
  public int getServerPort()
  {
    return mHttpdImpl.getHttpdPort();
  }

  /**
   * Returns the remote address in the string form.
   */
  public String getRemoteAddr()
  {
    return mSocket.getInetAddress().getHostAddress();
  }

  /**
   * Returns the remote host name in the string form.
   */
  public String getRemoteHost()
  {
    return mSocket.getInetAddress().getHostName();
  }

  /**
   * Returns a boolean indicating whether this request was made
   * using a secure channel, such as HTTPS.
   */
  public boolean isSecure()
  {
    return mHttpdImpl.requireSecuredConnection();
  }

  /**
   * Get the authentication type.
   */
  public String getAuthType()
  {
    if (logger.isDebugEnabled()) 
      logger.debug("getAuthType: not implemented");
    return null;
  }

  /**
   * Obtain the given header in the Date format.
   *
   * @param name
   */
  public long getDateHeader(String name)
  {
    Date datehdr;
    DateFormat df;

    String value = getHeader(name);
    if (value == null)
    {
      return -1;
    }

    try
    {
      // Values not in the HTTP date format yield -1.
      df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
      df.setTimeZone(TimeZone.getTimeZone("GMT"));
      datehdr = df.parse(value);
      return datehdr.getTime();
    }
    catch (Exception e)
    {
      return -1;
    }
  }

  /**
   * Get the given header. If there are multiple headers with the same name
   * associated with this request, then this method returns the first one in the
   * request.
   *
   * @param name
   */
  public String getHeader(String name)
  {
    Vector v;

    // Header names are matched in lower case, so a null name throws NullPointerException.
    name = name.toLowerCase();
    v = (Vector) mHeaders.get(name);
    if (v == null)
    {
      return null;
    }
    else if (v.size() > 0)
    {
      return (String) v.elementAt(0);
    }
    return null;
  }

  /**
   * Get the given header.
   *
   * @param name
   * @return an Enumeration of String
   */
  public Enumeration getHeaders(String name)
  {
    Vector v;

    name = name.toLowerCase();
    v = (Vector) mHeaders.get(name);

    if (v == null)
    {
      // An absent header gives null here, not an empty enumeration.
      return null;
    }
    else
    {
      return v.elements();
    }
  }

  /**
   * Get headers.
   *
   * @return an Enumeration of String
   */
  public Enumeration getHeaderNames()
  {
    return mHeaders.keys();
  }

  /**
   * Obtain the given header in int format.
   *
   * @param name
   */
  public int getIntHeader(String name) throws NumberFormatException
  {
    String s = getHeader(name);
    if (s == null)
    {
      return -1;
    }
    else
    {
      // A non-numeric value throws NumberFormatException to the caller.
      return Integer.parseInt(s);
    }
  }

  /**
   * Get the HTTP request method.
   */
  public String getMethod()
  {
    return mMethod;
  }

  /**
   * return the context path
   */
  public String getContextPath()
  {
    return mContextPath;
  }

  /**
   * Get the Query String.
   */
  public String getQueryString()
  {
    return mQueryString;
  }

  /**
   * Get the remote user. Not implemented; always returns null.
   */
  public String getRemoteUser()
  {
    if (logger.isDebugEnabled()) 
      logger.debug("getRemoteUser: not implemented");
    return null;
  }

  /**
   * Get the HTTP request URI.
   */
  public String getRequestURI()
  {
    return mRequestURI;
  }

  /**
   * Go find out if it is using persistent connection
   */
  private boolean verifyKeepAlive()
  {
    /*
     * if the protocol field is null, it should be HTTP/0.9 simple request
     */
    if (mProtocol == null)
    {
      return false;
    }
    // Only the exact string "HTTP/1.1" counts; "HTTP/1.0" or a lower-case variant gives false.
    if (mProtocol.equals("HTTP/1.1"))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  public boolean isKeepAlive()
  {
    return verifyKeepAlive();
  }

  public void setServerName(String serverName)
  {
    mServerName = serverName;
  }

  public void setSocket(Socket socket)
  {
    mSocket = socket;
  }

  public Socket getSocket()
  {
    return mSocket;
  }

  public void setResponse(HttpActionResponse res)
  {
    mResponse = res;
  }

  /**
   * Set the input stream for this request
   *
   * @param in InputStream
   */
  public void setInputStream(InputStream in)
  {

    mActionInputStream = new ActionInputStreamImpl(in);
  }

  /*
   * This is a one-time-only deal based on the request URI
   * The context name is folder name right under the root directory
   *
   * For example, the context of /sample1/file1.html is /sample1
   * The context of /smp2/inner/test2.html is /smp2
   * The context of /index.html is /index.html
   *
   * We do assume that the context name will start with a slash root under
   */
  private void setupContextPath()
  {
    String context = getRequestURI();
    // Searching from index 1 skips the leading slash, so "/" alone gives "/".
    int index = context.indexOf('/', 1);
    if (index == -1)
    {
      mContextPath = context;
    }
    else
    {
      mContextPath = context.substring(0, index);
    }
  }

  /*
   * ignoring leading spaces, tabs
   */
  private final int skipSpaces()
  {
    char ch;
    while (off < bytesRead)
    {
      ch = (char) buf[off];
      if (ch != ' ' && ch != '\t')
      {
        break;
      }
      else
      {
        off++;
      }
    }
    // -1 means the rest of the line was blank.
    if (off == bytesRead)
    {
      return -1;
    }
    else
    {
      return off;
    }
  }

  /*
   * Finding the space only (for method parsing, specially)
   */
  private int findSpace()
  {
    char ch;
    while (off < bytesRead)
    {
      ch = (char) buf[off];
      if (ch == ' ' || ch == '\t')
      {
        break;
      }
      else
      {
        off++;
      }
    }
    // -1 means the token ran to the end of the read bytes with no separator after it.
    if (off == bytesRead)
    {
      return -1;
    }
    else
    {
      return off;
    }
  }

  private int findChar(char c, int start, int end)
  {
    int offset = start;
    // Compares bytes in [start, end), so c must be a single-byte character.
    byte b = (byte) c;
    while (offset < end)
    {
      if (buf[offset] == b)
      {
        return offset;
      }
      else
      {
        offset++;
      }

    }
    return -1;
  }

  public void parseRequestLine()
  {
    // These six calls must stay in this order because each one continues from the offset the
    // previous one left. E.g. "GET /a/b?x=1 HTTP/1.1" yields method "GET", URI "/a/b", query "x=1"
    // and protocol "HTTP/1.1".
    int startMethod = skipSpaces();
    int endMethod = findSpace();
    int startReq = skipSpaces();
    int endReq = findSpace();
    int startProto = skipSpaces();
    int endProto = findSpace();

    // Only a method, or a blank line, was sent. mResponse must already be set.
    if (startReq < 0)
    {
      /* no request, just stop this thread ASAP */
      mResponse.setStatus(400);
      return;
    }

    mMethod = new String(buf, startMethod, endMethod - startMethod);
    // No separator after the URI means there is no protocol field; the URI then runs to the end of
    // the read bytes, and keep-alive is off.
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
      // findSpace() stops only at spaces and tabs, so trailing line-break characters can remain;
      // trim() removes them.
      mProtocol = mProtocol.trim();
    }
    int qryIdx = findChar('?', startReq, endReq);
    if (qryIdx < 0)
    {
      mRequestURI = new String(buf, startReq, endReq - startReq);
    }
    else
    {
      mRequestURI = new String(buf, startReq, qryIdx - startReq);
      mQueryString = new String(buf, qryIdx + 1, endReq - qryIdx - 1);

    }
  }

  public void readHeaders() throws IOException
  {
    while (true)
    {
      // This reuses buf and overwrites the request line, whose fields were already copied into
      // Strings.
      int hdrLineLen = mActionInputStream.readLine(buf, 0, bufSize);
      if (hdrLineLen == 0)
        break;

      String hdrLine = new String(buf, 0, hdrLineLen);
      hdrLine = hdrLine.trim();
      // A blank line ends the header block, and so does a zero-length read.
      if (hdrLine.length() == 0)
        break;
      HttpUtil.parseHeaderLine(hdrLine, mHeaders);
    }
  }

  public boolean parseRequest() 
  {
    try 
    {
      // setResponse() must be called first, because a bad request line is reported through the
      // response status.
      bytesRead = mActionInputStream.readLine(buf, 0, bufSize);
      if (bytesRead <= 0) 
      {
        return false;
      }
      parseRequestLine();
      // parseRequestLine() sets 400 when the URI is missing, and any non-200 status stops parsing.
      if (mResponse.getStatus() != 200) 
      {
        return false;
      }

      readHeaders();

      // set up the context path: a one-time shot

      setupContextPath();

      // Headers must be read before this, since the length comes from the content-length header.
      // -1 means none was sent, and nothing is passed to the stream.
      int clen = getContentLength();
      if (clen != -1) 
      {
        mActionInputStream.setContentLength(clen);
      }
      return true;
    } 
    catch (SocketException se) 
    {
      // A socket failure is logged only by class name and reported as false.
      if (logger.isDebugEnabled()) 
      {
        logger.debug("Exception " + se.getClass().getName() + " occurred.");
      }
    } 
    catch (Exception e) 
    {
      if (logger.isDebugEnabled()) 
      {
        StringWriter sw = new StringWriter(); 
        PrintWriter pw = new PrintWriter(sw, true); 
        e.printStackTrace(pw);
        logger.debug("Exception " + e.getClass().getName() + 
          " occurred. reason: " + e.getMessage() +
          System.getProperty("line.separator") + sw.toString());
        sw = null;
        pw = null;
      }
    }
    // Any failure during parsing returns false rather than throwing.
    return false;
  }

  public int read() throws IOException
  {
    return mActionInputStream.read();
  }

}
