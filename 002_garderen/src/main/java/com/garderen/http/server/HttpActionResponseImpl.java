/*
 * Builds and sends an HTTP response for one request over a socket stream supplied by
 * setOutputStream, which is wrapped in a BufferedOutputStream that all later writes and flushes go
 * through. Callers set status and headers; sendHeaders, called directly or through sendError and
 * sendRedirect, then writes the status line and header block once and marks the response
 * committed. Body bytes go through either getOutputStream or getWriter, never both, and the
 * streams behind them are given this object. reset returns every per-request field to its start
 * value so one instance can serve successive requests on a kept-alive connection, after which
 * setOutputStream must be called again.
 */
package com.garderen.http.server;

import com.garderen.http.server.action.ActionOutputStream;
import com.garderen.http.server.action.HttpActionResponse;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

/*
 * A HTTP server class.
 *
 */

class HttpActionResponseImpl implements  HttpActionResponse
{
	private final int DEFAULT_BUFFER_SIZE = 2048;
	/**
	 * Values for mStreamInUse: NONE until a body channel is chosen, then WRITER or STREAM, and
	 * each of those locks out the other getter.
	 */
	private final int NONE = -1;
	private final int WRITER = 1;
	private final int STREAM = 2;
	private final String CRLF = "\r\n";
	
	private String mContentType = null;
	private String mCharacterEncoding = null;
	private int mContentLength = -1;
	private int mStatus = 200;
	private String mStatusMessage = "";
	private Hashtable mHeaders = new Hashtable();
	private ActionOutputStream mOutputStream = null;
	private OutputStream mSocketOutputStream = null;
	private PrintWriter mWriter = null;
	private boolean mCommitted = false;
	/**
	 * Set once a header named content-length in any letter case is added; with mSocketClosed it
	 * decides keep-alive and so the HTTP version in the status line.
	 */
	private boolean mHasContentLength = false;
	private int mBufferSize = DEFAULT_BUFFER_SIZE;
	private int mStreamInUse = NONE;
	private boolean mSocketClosed = false;
	IHttpdImpl mHttpdImpl = null;


	/**
	 * mHttpdImpl is kept, but the socket stream is cleared, so write, flush and sendHeaders throw
	 * NullPointerException until setOutputStream is called again.
	 */
	public void reset() {
		mContentType = null;
		mCharacterEncoding = null;
		mContentLength = -1;
		mStatus = 200;
		mStatusMessage = "";
		mHeaders.clear ();
		mOutputStream = null;
		mSocketOutputStream = null;
		mWriter = null;
		mCommitted = false;
		mHasContentLength = false;
		mBufferSize = DEFAULT_BUFFER_SIZE;
		mStreamInUse = NONE;
		mSocketClosed = false;
	}
	
    public HttpActionResponseImpl(IHttpdImpl httpd)
	{
    	mHttpdImpl = httpd;
	}

/* ------------------------------------------------- */

	/**
	 * Returns the character encoding
	 *
	 */
	public String getCharacterEncoding()
	{
		return mCharacterEncoding;
	}

	/**
	 * Returns the output stream
	 *
	 */
	public ActionOutputStream getOutputStream() throws IOException
	{
		if(mStreamInUse == WRITER)
		{
			throw new java.io.IOException("Writer in Use");
		}

		if (mOutputStream != null)
		{
			return mOutputStream;
		}
		// Created lazily and then reused; the current mBufferSize is handed over now, so a later
		// setBufferSize does not reach this stream.
		mOutputStream = new ActionOutputStreamImpl(mBufferSize, this);
		mStreamInUse = STREAM;
		return mOutputStream;
	}

	/**
	 * Returns the PrintWriter
	 *
	 */
	public PrintWriter getWriter() throws IOException
	{
		if(mStreamInUse == STREAM)
		{
			throw new java.io.IOException("Stream in Use");
		}
			
		if (mWriter != null)
		{
			return mWriter;
		}

		// The encoding is fixed when the writer is built; without one, OutputStreamWriter uses the
		// platform default charset.
		if(mCharacterEncoding != null)
		{
			mWriter = new PrintWriter(new OutputStreamWriter(new ActionOutputStreamImpl(getBufferSize(), this), getCharacterEncoding()));
		}
		else
		{
			mWriter = new PrintWriter(new OutputStreamWriter(new ActionOutputStreamImpl(getBufferSize(), this)));
		}
		mStreamInUse = WRITER;
		return mWriter;
	}

	/**
	 * Sets the content length header
	 *
	 */
	public void setContentLength(int contentLength)
	{
		mContentLength = contentLength;
		// Going through setHeader also sets mHasContentLength, which allows keep-alive.
		setHeader("Content-Length", Integer.toString(contentLength));
	}

	/**
	 * Sets the content type header
	 *
	 */
	public void setContentType(String contentType)
	{
		mContentType = contentType;
		setHeader("Content-Type", contentType);
	}


	public void setBufferSize(int size)
	{
		mBufferSize = size;
	}


	public int getBufferSize()
	{
		return mBufferSize;
	}
	public void flushBuffer() throws IOException
	{
		// The writer is flushed first so its encoded characters reach its stream; either field may
		// be null if that channel was never requested.
		if (mWriter != null)
			mWriter.flush();
		if (mOutputStream != null)
			mOutputStream.flush();
	}
	public boolean isCommitted()
	{
		return mCommitted;
	}
	public boolean containsHeader(String name)
	{
		if(mHeaders.containsKey(name))
			return true;
		return false;
	}
	public void sendError(int sc) throws IOException, IllegalStateException
	{
		if(mCommitted)
		{
			throw new IllegalStateException("Response already committed");
		}
		// A zero Content-Length lets this error response stay keep-alive, so sendHeaders writes
		// HTTP/1.1 unless the socket was closed.
		setContentLength(0);
		mStatus = sc;
		sendHeaders();
	}
	public void sendError(int sc, String msg, String body) throws IOException, IllegalStateException
	{
		if(mCommitted)
		{
			throw new IllegalStateException("Response already committed");
		}
		// No Content-Length is set here, so keep-alive depends on whether one was added earlier; a
		// body is written as is after the header block.
		mStatus = sc;
		//Replace all Carriage return with spaces
		if (msg != null)
		{
			mStatusMessage = msg.replaceAll("[\\n\\r]"," ");
		}
		else
		{
			mStatusMessage = "";
		}
		sendHeaders();
		if(body != null)
			sendBody(body);
	}
	public void sendRedirect(String location) throws IOException
	{
		if(mCommitted)
		{
			throw new IllegalStateException("Response already committed");
		}
		setHeader("Location", location);
		setContentLength(0);
		mStatus = 302;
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
		// A new formatter per call shares no SimpleDateFormat state between threads; US locale and
		// the GMT zone give English day and month names in GMT.
		SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format.format(new Date(date));
	}
	public void setHeader(String name, String value)
	{
		// Hashtable keys are case-sensitive, so only a header spelled the same way is replaced;
		// addHeader's put would replace it anyway, so each name holds one value.
		if(mHeaders.containsKey(name))
			mHeaders.remove(name);
		addHeader(name, value);
	}
	private boolean verifyKeepAlive()
	{
		if(mSocketClosed)
			return false;
		if(mHasContentLength == false)
			return false;
		return true;
	}
	public boolean isKeepAlive()
	{
		return verifyKeepAlive();
	}
	public void addHeader(String name, String value)
	{
		// check to see if content length is there
		if(name.equalsIgnoreCase("content-length"))
		{
			// The case-insensitive match counts both setContentLength's "Content-Length" and a
			// hand-added "content-length".
			mHasContentLength = true;
		}

		// line breaks in a header value would split the response
		mHeaders.put(name, value.replaceAll("[\\n\\r]", " "));
	}
	public void setIntHeader(String name, int value)
	{
		setHeader(name, Integer.toString(value));
	}
	public void addIntHeader(String name, int value)
	{
		addHeader(name, Integer.toString(value));
	}
	public void setStatus(int status)
	{
		mStatus = status;
	}
	public void setOutputStream(OutputStream outStream)
	{
		mSocketOutputStream = new BufferedOutputStream(outStream);
	}
	public int getStatus()
	{
		return mStatus;
	}
	public String getStatusString()
	{
		return mStatusMessage;
	}

	public void sendHeaders() throws IOException {

		// A second call writes nothing once the headers have gone out.
		if(mCommitted)
			return;
		
		// Example: after setContentLength(5) on an open socket the line starts HTTP/1.1 200; with
		// no Content-Length it starts HTTP/1.0 and a Connection: close line follows.
		boolean keepAlive = isKeepAlive();

		StringBuilder statusLine = new StringBuilder (256);
		statusLine.append("HTTP/1." + 
				(keepAlive ? "1" : "0") +
				" ")
				.append(getStatus())
				.append(" ")
				.append(getStatusString())
				.append(CRLF);
		
		if (!keepAlive)
		{
			statusLine.append("Connection: ")
					.append("close")
					.append(CRLF);
		}

		statusLine.append("Server: ")
			.append(mHttpdImpl.getHttpdServerName())
			.append(CRLF);

		String statusLineStr = statusLine.toString ();
		byte[] statusBytes = statusLineStr.getBytes();
		// The status, Connection and Server lines go straight to the buffered stream, and the rest
		// through write into the same buffer, so their order holds; getBytes uses the platform
		// default charset.
		mSocketOutputStream.write(statusBytes, 0, statusBytes.length);

		StringBuilder respHeaders = new StringBuilder (1024);

		String key = null;
		String value = null;

		// Hashtable enumeration does not follow insertion order, so headers can appear in any
		// order; the bare CRLF after them ends the header block.
		Enumeration e = mHeaders.keys();

		while(e.hasMoreElements())
		{
		   key = (String)e.nextElement();
		   value = (String) mHeaders.get(key);
		   respHeaders.append(key)
                    .append(": ")
                    .append(value)
                    .append(CRLF);
		}

		respHeaders.append(CRLF);
		String responseHdrsStr = respHeaders.toString();
		byte[] bytes = responseHdrsStr.getBytes();
		write(bytes, 0, bytes.length);

		flush();
		// Set only after the flush returns; if writing throws, the response stays uncommitted and
		// sendError can still be tried.
		mCommitted = true;
	}

	private void sendBody(String body) throws IOException {
		byte[] bytes = body.getBytes();
		write(bytes, 0, bytes.length);
		flush();
	}

	/**
	 * Write a Data to the output stream.
	 *
	 */
	public void write(byte[] b, int off, int len) throws IOException
	{
		mSocketOutputStream.write(b, off, len);
	}

	/**
	 * Flush the output stream.
	 *
	 */
	public void flush() throws IOException
	{
		mSocketOutputStream.flush();
	}

	public void close() throws IOException {
		// Marking the socket closed makes isKeepAlive false from now on; closing the
		// BufferedOutputStream also closes the wrapped socket stream.
		mSocketClosed = true;
		mSocketOutputStream.flush();
		mSocketOutputStream.close();
	}
}
