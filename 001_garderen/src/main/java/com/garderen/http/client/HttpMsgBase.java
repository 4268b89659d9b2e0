package com.garderen.http.client;

import com.garderen.util.MsgObject;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Base class for HTTP messages.  This is extended to provide message specific 
 * body generation.
 */
public abstract class HttpMsgBase
{
    protected String mURI = null;
    protected String mContentType = null;
    protected String mQueryString = null;
    /**
     * These two lists run in parallel: index i of the names pairs with index i of the values.
     * addHeader keeps them the same length. Names are matched case-sensitively, so "X-A" and "x-a"
     * become two headers.
     */
    protected ArrayList extraHeaderNames = new ArrayList();
    protected ArrayList extraHeaderValues = new ArrayList();

    /**
     * Constructor.
     * @param uri uri to send message to; "/" if null or empty.
     * @param queryString query string, or null for none.
     * @param contentType content type of the message.
     */
    protected HttpMsgBase(final String uri, 
                       final String queryString,
                       final String contentType)
    {
        mURI = uri;
        mContentType = contentType;
        mQueryString = queryString;
        
        // An empty path becomes "/", because the request line needs a non-empty target.
        if((mURI == null) || (mURI.length() == 0))
        {
            mURI = "/";
        }
    }
    
    /**
     * Adds an extra header to the list of headers for this message, replacing the value of a header
     * with the same name. If the name is null or empty, or the value is null, nothing is added.
     * @param headerName the name of the header
     * @param headerValue the value of the header
     */
    public void addHeader(final String headerName, final String headerValue)
    {
    	if(headerName == null || headerName.length() == 0 || headerValue == null)
    	{
    		return;
    	}
		int idx = extraHeaderNames.indexOf(headerName);
		if(idx == -1)
		{
			extraHeaderNames.add(headerName);
			extraHeaderValues.add(headerValue);
		}
		else
		{
			extraHeaderValues.set(idx, headerValue);
		}    	
    }

    /**
     * Send the request line and headers over stream. Uses GET if the body is empty, POST otherwise.
     * @param out output stream.
     * @param httpVersion float that indicates desired HTTP version.
     * @return number of header bytes sent.
     */
    public int send(final DataOutputStream out, final float httpVersion)
        throws HttpClientException
    {
        // The method follows from the body length: 0 gives GET, anything else gives POST.
        // Subclasses choose the method only through getContentLength.
        final int contentLen = getContentLength();
        String method = "POST";
        if(getContentLength() == 0)
        {
        	method = "GET";
        }
        
        StringBuilder buf = new StringBuilder(method);
        buf.append(" ");
        
        buf.append(mURI);
        
        if(mQueryString != null)
        {
            buf.append("?");
            buf.append(mQueryString);
        }
        
        buf.append(" HTTP/");        
        // Any version other than exactly 1.0f is sent as 1.1.
        buf.append((httpVersion == 1.0f) ? "1.0" : "1.1");
        buf.append("\r\n");
        
        buf.append("Host");
        buf.append(": ");
        buf.append("FriendlyHost");
        buf.append("\r\n");
        
        buf.append("Content-type");
        buf.append(": ");
        buf.append(mContentType);
  
        buf.append("\r\n");
        
        buf.append("Content-length");
        buf.append(": ");
        buf.append(contentLen);
        
        // Each extra header starts with CRLF. The Content-length line is therefore closed by the
        // first extra header, or by the CRLF after this loop.
        if(!extraHeaderNames.isEmpty())
        {
	        int size = extraHeaderNames.size();
	        for(int i = 0; i < size; ++i)
	        {
		        buf.append("\r\n");
		        buf.append((String)extraHeaderNames.get(i));
		        buf.append(": ");
		        buf.append((String)extraHeaderValues.get(i));
	        }
        }
        // The blank line ends the header block. The body is not written by this method.
        buf.append("\r\n");
        buf.append("\r\n");
                
        MsgObject mo = null;
        
        try 
        {
            out.writeBytes(buf.toString());
            out.flush();
        }
        catch(IOException ex)
        {
        	// An IOException is reported as IO_ERROR with the EXCEPTION_OCCURRED message.
        	mo = HttpClientMsg.getMsgObject(HttpClientMsg.EXCEPTION_OCCURRED);
		    throw HttpClientException.getOne(HttpClientErrorCode.IO_ERROR,
								      mo,
								      ex);
        }
        
        // writeBytes sends only the low byte of each char, so the character count equals the bytes
        // written. For example, "GET / HTTP/1.1\r\n" counts as 16.
        return buf.length();
    }
    
    /** 
     * Gets the length of the message body.
     * @return message body length in bytes/
     */
    protected abstract int getContentLength()
    	throws HttpClientException;

    /**
     * Return string representation.
     * @return string
     */
    public String toString()
    {
        StringBuilder buf = new StringBuilder();
        
        buf.append("uri: ");
        buf.append(mURI);
        buf.append("\r\n");
        
        buf.append("querystring: ");
        buf.append((mQueryString == null) ? "" : mQueryString);
        buf.append("\r\n");
        
        buf.append("content-type: ");
        buf.append(mContentType);        
        buf.append("\r\n");
        
        return buf.toString();
    }
}
