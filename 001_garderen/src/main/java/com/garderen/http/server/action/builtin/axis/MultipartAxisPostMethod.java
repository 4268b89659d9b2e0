/*
 * HttpClient POST method whose body is the request message of an Axis MessageContext.
 * setMessageContext must be called before the method runs, since both the body writer and the
 * length getter read that context. The method always reports request content, writes the message
 * straight to the connection's output stream, and narrows the message length to an int.
 */
package com.garderen.http.server.action.builtin.axis;

import com.garderen.logging.Category;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.axis.MessageContext;
import org.apache.commons.httpclient.HttpConnection;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpState;
import org.apache.commons.httpclient.methods.ExpectContinueMethod;

public class MultipartAxisPostMethod extends ExpectContinueMethod
{
    
    /**
     * The logger is looked up per instance; the Class it needs is cached in a static field on
     * first use.
     */
    Category logger = Category.getInstance( multipartAxisPostMethodClass == null ? (multipartAxisPostMethodClass = classForName("com.garderen.http.server.action.builtin.axis.MultipartAxisPostMethod")) : multipartAxisPostMethodClass );
    MessageContext msgContext = null;

    public MultipartAxisPostMethod()
    {
        super();
    }

    public MultipartAxisPostMethod(String uri)
    {
        super(uri);
    }


    public String getName()
    {
        return "POST";
    }

    public void setMessageContext( MessageContext mc )
    {
        msgContext = mc;
    }

    protected boolean hasRequestContent()
    {
        // Returning true makes HttpClient always write a body through writeRequestBody.
        return true;
    }

    protected boolean writeRequestBody(HttpState state, HttpConnection conn)
            throws IOException, HttpException
    {
        OutputStream out = conn.getRequestOutputStream();
        try
        {
            // Write failures are logged at debug level and thrown as an IOException.
            msgContext.getRequestMessage().writeTo(out);
            return true;
        }
        catch (Throwable t)
        {
            if ( logger.isDebugEnabled() )
            logger.debug(t, t );
            // IOExceptions pass through unchanged; any other Throwable is wrapped in an
            // IOException that keeps it as the cause.
            if ( t instanceof IOException )
                throw (IOException) t;
            IOException ioe = new IOException( t.toString() );
            ioe.initCause( t );
            throw ioe;
        }
    }

    protected int getRequestContentLength()
    {
        long len;

        try
        {
            // The length is a long, for example 3,000,000,000 exceeds Integer.MAX_VALUE
            // (2,147,483,647) and is returned as that maximum; smaller values are cast directly.
            len = msgContext.getRequestMessage().getContentLength();
             if ( logger.isDebugEnabled() )
              logger.debug("Returning ContentLength: " + len);

            // clamp lengths that do not fit into an int
            if ( len > Integer.MAX_VALUE )
                return Integer.MAX_VALUE;
        }
        catch( IOException e )
        {
            // The overridden method cannot throw a checked exception, so an IOException is
            // rethrown as a RuntimeException carrying its text.
            throw new RuntimeException( e.toString() );
        }

        return (int) len;
    }
    static Class multipartAxisPostMethodClass;

    /**
     * A missing class is turned into NoClassDefFoundError so the field initializer needs no
     * checked exception handling.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException notFoundException)
        {
            throw new NoClassDefFoundError(notFoundException.getMessage());
        }
    }
}
