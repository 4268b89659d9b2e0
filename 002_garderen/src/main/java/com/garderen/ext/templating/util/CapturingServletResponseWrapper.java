package com.garderen.ext.templating.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * <p>
 * Response wrapper that captures the output written to the servlet response,
 * either through the writer or the output stream, into an in-memory buffer
 * instead of sending it to the client.
 * </p>
 * <p>
 * The captured output is available as UTF-8 text through {@link #getContent()}
 * or, escaped for embedding in a quoted string, through
 * {@link #getContentEscaped()}.
 * </p>
 */
public class CapturingServletResponseWrapper extends HttpServletResponseWrapper {
	/**
	 * shunt is set in the constructor and never cleared, so the capturing branches always run and
	 * the super calls in them are not reached.
	 */
	private ByteArrayOutputStream shunt;
	private ServletOutputStream stream;
	private PrintWriter writer;
	private StringWriter stringWriter;

	public CapturingServletResponseWrapper(HttpServletResponse httpServletResponse) {
		super(httpServletResponse);
		// set up the shunt that captures all output
		shunt = new ByteArrayOutputStream();
	}

	public void flushBuffer() throws IOException {
		if(shunt!=null) flush(); else super.flushBuffer();
	}

	public PrintWriter getWriter() throws IOException {
		if(shunt!=null) {
			// Writer text stays as characters in stringWriter. It reaches shunt only on flush(),
			// encoded as UTF-8.
			if(writer==null) writer = new PrintWriter(stringWriter = new StringWriter()); 
			return writer;
		} else return super.getWriter();
	}
	
	public ServletOutputStream getOutputStream() throws IOException {
		if(shunt!=null) {
			// Bytes written to the stream go straight into shunt.
			if(stream==null) stream = new CacheResponseStream(shunt); 
			return stream;
		} else return super.getOutputStream();
	}
	
	/**
	 * Writer text is appended after all stream bytes written so far, so mixed stream and writer
	 * output is not kept in call order.
	 */
	public void flush() {
		if(shunt!=null) {
			
			if(stream!=null) try {stream.flush();} catch(Exception e) {}
			
			if(writer!=null) {
				try {
					// push anything written to the writer onto the shunt and clear
					byte[] bytes = stringWriter.toString().getBytes("UTF-8");
					shunt.write(bytes); 
					shunt.flush();
					stringWriter.getBuffer().setLength(0);
				} catch(Exception e) { 
				}
			}
		}
	}
	
	/**
	 * Returns only what is already in shunt. Call flush() or flushBuffer() first to include writer
	 * output.
	 */
	public String getContent() throws UnsupportedEncodingException {
		String content = "";
		if (shunt != null) {
			content = shunt.toString("UTF-8");
		}
		return content;
	}

	public String getContentEscaped() throws UnsupportedEncodingException {
		String content = getContent();
		// Line breaks become spaces; backslashes and quotes get a backslash. For example, it's "x"
		// followed by CRLF becomes it\'s \"x\" followed by one space.
		content = content.replaceAll("\\\\", "\\\\\\\\");
		content = content.replaceAll("\r?\n", " ");
		content = content.replaceAll("\"", "\\\\\"");
		content = content.replaceAll("'", "\\\\'");
		content = content.replaceAll("\r", " ");
		return content;
	}

	class CacheResponseStream extends ServletOutputStream {
		protected boolean closed = false;
		protected OutputStream cache;

		public CacheResponseStream(OutputStream out) {
			cache = out;
		}

		/**
		 * This also closes shunt. A ByteArrayOutputStream keeps its content after close, so
		 * getContent() still works. A second close throws.
		 */
		public void close() throws IOException {
			if (closed)
				throw new IOException(
						"This output stream has already been closed");
			cache.close();
			closed = true;
		}

		public void flush() throws IOException {
			if (closed)
				throw new IOException(
						"Cannot flush a closed output stream");
			cache.flush();
		}

		public void write(int b) throws IOException {
			if (closed)
				throw new IOException(
						"Cannot write to a closed output stream");
			cache.write((byte) b);
		}

		public void write(byte b[]) throws IOException {
			write(b, 0, b.length);
		}

		public void write(byte b[], int off, int len) throws IOException {
			if (closed)
				throw new IOException(
						"Cannot write to a closed output stream");
			cache.write(b, off, len);
		}

		public boolean closed() {
			return (this.closed);
		}

		public void reset() {
		}
	}

	public void setStatus(int status, String message) {
		super.setStatus(status, message);
	}

	public String encodeRedirectUrl(String url) {
		return super.encodeRedirectUrl(url);
	}

	public String encodeUrl(String url) {
		return super.encodeUrl(url);
	}
}
