/*
 * Builds one HTTP response and writes it to a buffered socket stream. Callers set status and
 * headers, then send them with sendHeaders (directly or through sendError or sendRedirect). A body
 * goes through one of two mutually exclusive outputs: a byte stream or a PrintWriter, each backed
 * by an ActionOutputStreamImpl given this response. sendHeaders writes the status line and header
 * block once and marks the response committed. It announces HTTP/1.1 only when a Content-Length
 * header was added and close has not been called, otherwise HTTP/1.0 with Connection: close. reset
 * drops the socket stream, so setOutputStream must follow each reset.
 */
package com.garderen.http.server;

import com.garderen.http.server.action.ActionOutputStream;
import com.garderen.http.server.action.HttpActionResponse;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

class HttpActionResponseImpl implements HttpActionResponse
{

    private final int DEFAULT_BUFFER_SIZE = 2048;

    /**
     * Records which body output was handed out first; asking for the other one then throws
     * IOException.
     */
    private final int NONE   = -1;
    private final int WRITER = 1;
    private final int STREAM = 2;
	private final String CRLF = "\r\n";

    private String         mContentType        = null;
    private String         mCharacterEncoding  = null;
    private int            mContentLength      = -1;
    private int            mStatus             = HttpURLConnection.HTTP_OK;
    private String		   mStatusMessage	   = "";
    /**
     * Each header name holds a single String value; keys are case-sensitive, so names differing
     * only in case are stored and sent separately.
     */
    private Hashtable      mHeaders            = new Hashtable(); // contains name-value pairs for all headers 
    private ActionOutputStream mOutputStream   = null;
    private OutputStream   mSocketOutputStream = null;    // create from the socket output stream
    private PrintWriter    mWriter             = null;
    private boolean        mCommitted          = false;
    /**
     * Set by addHeader when a Content-Length header is added; it decides keep-alive, and reset
     * clears it.
     */
    private boolean        mHasContentLength   = false;
    private int            mBufferSize         = DEFAULT_BUFFER_SIZE;
    private int            mStreamInUse        = NONE;
    private boolean        mSocketClosed       = false;
    
    IHttpdImpl mHttpdImpl		= null;
    
	public void reset() 
	{
        mContentType        = null;
        mCharacterEncoding  = null;
        mContentLength      = -1;
        mStatus				= HttpURLConnection.HTTP_OK;
        mStatusMessage		= "";
        mHeaders.clear(); // contains name-value pairs for all headers 
        mOutputStream     	= null;
        mSocketOutputStream = null;    // create from the socket output stream
        mWriter             = null;
        mCommitted          = false;
        mHasContentLength   = false;
        mBufferSize         = DEFAULT_BUFFER_SIZE;
        mStreamInUse        = NONE;
        mSocketClosed       = false;
	}

    public HttpActionResponseImpl(IHttpdImpl httpd)
    {
        mHttpdImpl = httpd;
    }

	public String getCharacterEncoding()
    {
        return mCharacterEncoding;
    }

    public ActionOutputStream getOutputStream() throws IOException
    {
        if (mStreamInUse == WRITER)
            throw new IOException("Writer in Use");
        if (mOutputStream != null)
            return mOutputStream;
        // Created lazily with the current buffer size, so setBufferSize affects only outputs
        // obtained after it.
        mOutputStream = new ActionOutputStreamImpl(mBufferSize, this);
        mStreamInUse = STREAM;
        return mOutputStream;
    }

    public PrintWriter getWriter() throws IOException
    {
        if (mStreamInUse == STREAM)
            throw new IOException("Stream in Use");
        
        if (mWriter != null)
            return mWriter;

        // The writer gets its own ActionOutputStreamImpl, separate from mOutputStream, and uses
        // the character encoding when one is set.
        if (mCharacterEncoding != null) {
            mWriter = new PrintWriter(new OutputStreamWriter(new ActionOutputStreamImpl(getBufferSize(), this), getCharacterEncoding()));            
        } else {
            // No character encoding specified. Using the default platform character encoding
            mWriter = new PrintWriter(new OutputStreamWriter(new ActionOutputStreamImpl(getBufferSize(), this)));
        }
        mStreamInUse = WRITER;
        return mWriter;
    }

    public void setContentLength(int contentLength)
    {
    	mContentLength = contentLength;
        // Adding this header also makes the response eligible for keep-alive.
        setHeader("Content-Length", Integer.toString(contentLength));
    }

    public void setContentType(String contentType)
    {
    	mContentType = contentType;
        setHeader("Content-Type", contentType);
    }

	public void setBufferSize(int size) {
		mBufferSize = size;
    }

    public int getBufferSize() {
		return mBufferSize;
    }
    
    public void flushBuffer() throws IOException{
    	if (mWriter != null)
    		mWriter.flush();
    	if (mOutputStream != null)
    		mOutputStream.flush();
    }

    public boolean isCommitted() {
    	return mCommitted;
    }

	public boolean containsHeader(String name) {
		// Exact-case lookup: "content-type" does not match a header set as "Content-Type".
		if (mHeaders.containsKey(name))
			return true;
		else
			return false;
	}

    public void sendError(int sc) throws IOException, IllegalStateException
    {
        if (mCommitted) {
            throw new IllegalStateException("Response already committed");
        }

        // A zero Content-Length lets the empty error response go out as HTTP/1.1 keep-alive.
        setContentLength(0);
        mStatus = sc;
        sendHeaders();
    }

    public void sendError(int sc, String msg, String body) throws IOException, IllegalStateException
    {
        if (mCommitted) {
            throw new IllegalStateException("Response already committed");
        }

        mStatus = sc;
        if (msg != null)
        	mStatusMessage = msg.replaceAll("[\\n\\r]"," ");
        else
        	mStatusMessage = "";
        // No Content-Length is set here, so unless one was already added the response goes out as
        // HTTP/1.0 with Connection: close.
        sendHeaders();
        if (body != null) sendBody(body);
    }

    public void sendRedirect(String location) throws IOException
    {
        if (mCommitted) {
            throw new IllegalStateException("Response already committed");
        }
        setHeader("Location", location);
        setContentLength(0);

        // Status 302, with the Location header and an empty body.
        mStatus = HttpURLConnection.HTTP_MOVED_TEMP;
        sendHeaders();
    }

    public void setDateHeader(String name, long date)
    {
        setHeader(name, formatHttpDate(date));
    }

    public void addDateHeader(String name, long date)
    {
        addHeader(name, formatHttpDate(date));
    }

    private String formatHttpDate(long date)
    {
        // Uses US English day and month names and GMT, as HTTP dates require; a new formatter is
        // built per call.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(date));
    }

    public void setHeader(String name, String value)
    {
        // Hashtable.put would replace the value anyway; going through addHeader keeps
        // Content-Length setting mHasContentLength.
        if (mHeaders.containsKey(name))
        	mHeaders.remove(name);
        addHeader(name, value);
    }

    // Verification of persistent connection
    private boolean verifyKeepAlive() {
    	// if we find a reason not to keepAlive, fall through
    	if (mSocketClosed)
    		return false;
		if (mHasContentLength == false)
			return false;			// fail, no Content-Length header set
    	return true;
    }

    public boolean isKeepAlive()
    {
    	return verifyKeepAlive();
    }
    
    public void addHeader(String name, String value)
    {
    	// Matches Content-Length in any case, unlike the table keys.
    	if (name.equalsIgnoreCase("content-length"))
    		mHasContentLength = true;
    	// With one value per key, adding a name already present replaces its earlier value instead
    	// of keeping both.
    	mHeaders.put(name, value);
    }

    public void setIntHeader(String name, int value)
    {
        setHeader(name, Integer.toString(value));
    }

    public void addIntHeader(String name, int value)
    {
        addHeader(name, Integer.toString(value));
    }

    public void setStatus(int status) {
    	mStatus = status;
    }

	public void setOutputStream(OutputStream outStream) {
        mSocketOutputStream = new BufferedOutputStream(outStream);        
	}

	public int getStatus() {
		return mStatus;
	}

	public String getStatusString() {
		return mStatusMessage;
	}

	public void sendHeaders() throws IOException {
		// Later calls do nothing, so headers are sent at most once per response.
		if (mCommitted) return;

		boolean keepAlive = isKeepAlive();

		// write the status line (based on protocol level and appended with message)
		StringBuilder statusLine = new StringBuilder(256);
		// Example: status 404 with message "Not Found" and no Content-Length gives "HTTP/1.0 404
		// Not Found" then "Connection: close"; with a Content-Length header it gives "HTTP/1.1 404
		// Not Found" and no Connection line.
		statusLine.append("HTTP/1." + (keepAlive?"1":"0") + " ").append(getStatus()).append(" ").append(getStatusString()).append(CRLF);
		if (!keepAlive) statusLine.append("Connection: ").append("close").append(CRLF);
		statusLine.append("Server: ").append(mHttpdImpl.getHttpdServerName()).append(CRLF);
		String statusLineStr = statusLine.toString();
        // getBytes uses the platform default charset.
        byte[] statusBytes = statusLineStr.getBytes();
        mSocketOutputStream.write(statusBytes,0,statusBytes.length);

		StringBuilder respHeaders = new StringBuilder(1024);
		Enumeration e = mHeaders.keys();
		while (e.hasMoreElements()) {
			String key = (String)e.nextElement();
			String value = (String)mHeaders.get(key);
			// CR and LF in names and values become spaces, so no value can start a new header
			// line.
			respHeaders.append(stripLineBreaks(key)).append(": ").append(stripLineBreaks(value)).append(CRLF);
		}
		// The blank line ends the header block; anything written afterwards is body.
		respHeaders.append(CRLF);
		String responseHdrsStr = respHeaders.toString();
		byte[] bytes = responseHdrsStr.getBytes();
		write(bytes,0,bytes.length);
		flush();
		// Committed only after the flush succeeds; an IOException before this leaves mCommitted
		// false.
		mCommitted = true;
	}

	private static String stripLineBreaks(String s) {
		return s.replaceAll("[\\n\\r]", " ");
	}

	private void sendBody(String body) throws IOException {
		byte[] bytes = body.getBytes();
		write(bytes,0,bytes.length);
        flush();
	}
	public void write(byte[] b, int off, int len) throws IOException {
		mSocketOutputStream.write(b,off,len);
	}

	public void flush() throws IOException {
        mSocketOutputStream.flush();
	}

	public void close() throws IOException {
		// Marking closed first makes any later isKeepAlive report false.
		mSocketClosed = true;
		mSocketOutputStream.flush();
		mSocketOutputStream.close();
	}
}
