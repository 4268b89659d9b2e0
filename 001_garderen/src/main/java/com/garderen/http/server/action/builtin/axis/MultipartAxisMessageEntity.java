package com.garderen.http.server.action.builtin.axis;

import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.soap.SOAPException;

import org.apache.axis.MessageContext;
import org.apache.http.entity.AbstractHttpEntity;

/**
 * Implementation of an Entity for an Axis message.
 */
public class MultipartAxisMessageEntity extends AbstractHttpEntity {

  ContextLogger mLogger = null;
  // The msg context
  MessageContext msgContext = null;

  public MultipartAxisMessageEntity( MessageContext msgContext, ContextLogger logger )
  {
    this.msgContext = msgContext;
    this.mLogger = logger;
  }

  @Override
  public boolean isRepeatable()
  {
    // writeTo serialises the request message from the message context on every call, so the entity
    // can be written more than once.
    return true;
  }

  @Override
  public long getContentLength()
  {
    // Lengths above Integer.MAX_VALUE are reported as Integer.MAX_VALUE rather than the real size.
    return getRequestContentLength();
  }

  @Override
  public InputStream getContent() throws IOException, IllegalStateException
  {
    // The body is available only through writeTo.
    throw new UnsupportedOperationException();
  }

  @Override
  public void writeTo( OutputStream outstream ) throws IOException
  {
    try
    {
      msgContext.getRequestMessage().writeTo( outstream );
    }
    catch ( SOAPException e )
    {
      if ( mLogger != null ) mLogger.error( e.getMessage(), e );
      // Wrapped so the SOAP failure fits the IOException signature of writeTo.
      throw new IOException( e );
    }
  }

  /**
   * @see org.apache.http.HttpEntity#isStreaming()
   */
  public boolean isStreaming()
  {
    return false;
  }

  /**
   * Returns the length of the request message, capped at Integer.MAX_VALUE.
   * 
   * @return Value of request content length.
   */

  protected int getRequestContentLength()
  {
    long len;
    try
    {
      // Counted from what writeTo sends: the message's own length leaves out the Date header
      // that the mail library writes ahead of a multipart body.
      final long[] count = new long[1];
      msgContext.getRequestMessage().writeTo( new OutputStream()
      {
        public void write( int b ) { count[0]++; }
        public void write( byte[] b, int off, int n ) { count[0] += n; }
      } );
      len = count[0];
      if ( mLogger != null && mLogger.isDebugEnabled() ) mLogger.debug( "Returning ContentLength: " + len );
      if ( len > Integer.MAX_VALUE )
      {
        return Integer.MAX_VALUE;
      }
      else
        return (int) len;
    }
    catch ( IOException | SOAPException e )
    {
      // getContentLength cannot throw checked exceptions, so the failure becomes unchecked. Only
      // the message text is kept.
      throw new RuntimeException( e.toString() );
    }
  }

}
