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
 * CapturingServletResponseWrapper can be used to capture the response stream from the original servlet response object.
 */
public class CapturingServletResponseWrapper extends HttpServletResponseWrapper
{
	/** the buffered output stream which captures the response stream. */
	private ByteArrayOutputStream shunt = new ByteArrayOutputStream();

	/** the output stream which is returned to the client.*/
	private ServletOutputStream stream;

	/**
	 * the optional printwriter which is returned to the client. Its content is copied into the
	 * captured response stream when the wrapper is flushed.
	 */
	private PrintWriter writer;

    /**
     * Backs the writer; its text reaches shunt only when flush() copies it.
     */
    private StringWriter  stringWriter;
	/**
	 * Constructor.
	 * @param response the original servlet response.
	 */
	public CapturingServletResponseWrapper(HttpServletResponse response)
	{
		super(response);
	}

	/**
     * {@inheritDoc}
     */
	public boolean isCommitted()
	{
		// While capturing, the response is never reported as committed, so callers can still reset
		// or set headers.
		return (this.shunt == null) && super.isCommitted();
	}

	/**
     * {@inheritDoc}
     */
	public void resetBuffer()
	{
		// Clears only the captured bytes; the underlying response is untouched while capturing.
		if (this.shunt != null)
			this.shunt.reset();
		else
			super.resetBuffer();
	}

	/**
     * {@inheritDoc}
     */
	public void flushBuffer()
		throws IOException
	{
		if (this.shunt != null)
			flush();
		else
			super.flushBuffer();
	}

	/**
     * {@inheritDoc}
     */
	public PrintWriter getWriter()
		throws IOException
	{
		// The writer is created lazily and then reused, also after flush().
		if (this.shunt != null)
		{
			if (this.writer == null)
			    writer = new PrintWriter(this.stringWriter = new StringWriter());
			
			return writer;
		}
		else
			return super.getWriter();
	}

	/**
     * {@inheritDoc}
     */
	public ServletOutputStream getOutputStream()
		throws IOException
	{
		if (this.shunt != null)
		{
			if (this.stream == null)
                stream = new CacheResponseStream(this.shunt);

			return this.stream;
		}
		else
			return super.getOutputStream();

	}

	/**
	 * Flush the output stream and the printwriter content into the captured
	 * response stream.
	 */
	public void flush()
	{
    	// Stream bytes go first and writer text is appended after them, so mixed output is ordered
    	// by flush, not by write time.
    	if (this.shunt != null)
    	{
    		// flush stream
    		if (this.stream != null)
    		{
                try
                {
                    this.stream.flush();
                }
                catch (Exception ex)
                {
                }
    		}
    
    		// flush printwriter into response stream
    		if (this.writer != null)
    		{
                try
                {
                    // Writer text is encoded as UTF-8, the same charset getContent uses to decode.
                    byte[] bytes = stringWriter.toString().getBytes("UTF-8");
                    shunt.write(bytes);
                    shunt.flush();
                    // Clearing the copied text stops it from being appended again on the next
                    // flush, while the writer handed out keeps capturing.
                    stringWriter.getBuffer().setLength(0);
                }
                catch (Exception ex)
                {
                }
    		}
    	}
	}

	/**
	 * Get the content from the captured response stream.
	 * @return the content of the captured response stream.
     * @throws UnsupportedEncodingException  
	 */
	public String getContent() throws UnsupportedEncodingException
	{
		// Does not flush, so writer text not yet passed through flush() is missing from the
		// result.
		String content = "";
		if (this.shunt != null)
            content = shunt.toString("UTF-8");
		
		return content;
	}

	/**
	 * Get the escaped content from the captured response stream.
     * The content is escaped in order to write it into a JavaScript string.
	 * @return the escaped content of the captured response stream.
     * @throws UnsupportedEncodingException
	 */
	public String getContentEscaped() throws UnsupportedEncodingException
	{
		// Example: a CRLF b "c" 'd' becomes a b \"c\" \'d\'. Line breaks turn into single spaces
		// and backslashes and quotes get a backslash.
		return this.getContent().replaceAll("\\\\", "\\\\\\\\").replaceAll("\r?\n", " ").replaceAll("\"", "\\\\\"").replaceAll("'", "\\\\'").replaceAll("\r", " ");
	}

    /**
     * Writes straight into the capture buffer. Closing it only marks it closed, because closing a
     * ByteArrayOutputStream has no effect, but every later write or flush throws.
     */
    class CacheResponseStream extends ServletOutputStream
    {
        protected boolean closed = false;
                
        protected OutputStream cache;
        
        public CacheResponseStream(OutputStream target)
        {
            cache = target;
        }
        
        public void close() throws IOException
        {
            if (closed)
            {
                throw new IOException("This output stream has already been closed");
            }

            cache.close();

            closed = true;
        }

        public void flush() throws IOException
        {
            if (closed)
            {
                throw new IOException("Cannot flush a closed output stream");
            }

            cache.flush();
        }

        public void write(int b) throws IOException
        {
            if (closed)
                throw new IOException("Cannot write to a closed output stream");

            cache.write((byte) b);

        }

        public void write(byte b[]) throws IOException
        {
            write(b, 0, b.length);
        }

        public void write(byte b[], int off, int len) throws IOException
        {
            if (closed)
                throw new IOException("Cannot write to a closed output stream");

            cache.write(b, off, len);
        }

        public boolean closed()
        {
            return (this.closed);
        }

        public void reset()
        {
            //noop
        }
    }

    @Override
    public void setStatus(int statusCode, String message)
    {
        super.setStatus(statusCode, message); 
    }
    
    @Override
    public String encodeRedirectUrl(String url)
    {
        return super.encodeRedirectUrl(url);
    }
    
    @Override
    public String encodeUrl(String url)
    {
        return super.encodeUrl(url);
    }
}
