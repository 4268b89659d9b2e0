package com.garderen.http.server.action.builtin.axis;

import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.axis.MessageContext;
import org.apache.commons.httpclient.HttpConnection;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpState;
import org.apache.commons.httpclient.methods.ExpectContinueMethod;

/**
 * <p>
 * Implements the AXIS HTTP POST method by extending the org.apache.commons.httpclient.methods.ExpectContinueMethod class. In order to get more control over the AXIS request message contents, this
 * subclass requires a MessageContext to be set up after the instanciation of this method, through the setMessageContext() method.
 * 
 * <PRE>
 * The request body is the AXIS request message, written as is; no NameValuePairs are used.
 * </PRE>
 */
public class MultipartAxisPostMethod extends ExpectContinueMethod {

	/** Capable of doing logging. */
	ContextLogger mLogger = null;

	/** Axis Message Context that contains the request message. */
	MessageContext msgContext = null;

	/**
	 * Constructor specifying the logger.
	 */
	public MultipartAxisPostMethod(ContextLogger logger) {
		super();
		mLogger = logger;

	}

	/**
	 * Constructor specifying the path and logger.
	 * 
	 * @param path
	 */
	public MultipartAxisPostMethod(String path, ContextLogger logger) {
		super(path);
		mLogger = logger;
	}

	/**
	 * Returns POST.
	 * 
	 * @return "POST"
	 * @see org.apache.commons.httpclient.HttpMethod#getName()
	 * @see org.apache.commons.httpclient.HttpMethodBase#getName()
	 */
	public String getName() {
		return "POST";
	}

	/**
	 * Sets our Axis SOAP message handler.
	 * <PRE>
	 * Determines the length of the request and sets it as the "Content-Length" header.
	 * </PRE>
	 * 
	 * @param mc the MessageContext
	 */
	public void setMessageContext(MessageContext mc) {
		// This must be called before the method executes, because the length and body both read
		// msgContext.
		msgContext = mc;

		long len = this.getRequestContentLength();

		// Only if the length is known
		if (len >= 0) {
			addRequestHeader("Content-Length", String.valueOf(len));
		}
	}

	// We will ALWAYS add some request content (an AXIS Message), so this method will always return true
	/*
	 * (non-Javadoc)
	 * @see org.apache.commons.httpclient.methods.EntityEnclosingMethod#hasRequestContent()
	 */
	protected boolean hasRequestContent() {
		// Always true, so writeRequestBody is always called.
		return true;
	}

	/**
	 * Writes the contents of the wrapped axis message to the OutputStream.
	 * 
	 * @param state
	 *            HTTPState
	 * @param conn
	 *            HttpConnection
	 */
	protected boolean writeRequestBody(HttpState state, HttpConnection conn)
			throws IOException, HttpException {

		// The Axis message is streamed directly to the connection. Any failure is logged at debug
		// level and thrown as an IOException.
		OutputStream out = conn.getRequestOutputStream();

		try {
			msgContext.getRequestMessage().writeTo(out);
		} catch (Throwable t) {
			if (mLogger.isDebugEnabled()) {
				mLogger.debug(t, t);
			}
			if (t instanceof IOException) {
				throw (IOException) t;
			}
			IOException ioe = new IOException(t.toString());
			ioe.initCause(t);
			throw ioe;
		}

		return true;

	}

	/**
	 * Returns the latest estimate of the size of this request's message content.
	 * 
	 * <PRE> 
	 * The underlying implementation uses a 32 bit integer. Therefore, if the size is greater than {@link java.lang.Integer#MAX_VALUE}, Integer.MAX_VALUE is returned.
	 * 
	 * @return the current length of the content of this request.
	 * </PRE>
	 */
	protected int getRequestContentLength() {
		// Example: 3,000,000,000 is capped to 2147483647. An IOException is rethrown as a
		// RuntimeException holding only its text.
		long len = 0;
		try {
			len = msgContext.getRequestMessage().getContentLength();

			if (mLogger.isDebugEnabled()) {
				mLogger.debug("Returning ContentLength: " + len);
			}

			if (len > Integer.MAX_VALUE) {
				return Integer.MAX_VALUE;
			} else {
				return (int) len;
			}

		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		}
	}

}
