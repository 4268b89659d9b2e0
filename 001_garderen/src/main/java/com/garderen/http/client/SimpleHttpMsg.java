package com.garderen.http.client;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An HTTP message whose body is a single byte array, written as is after the base message.
 */
public class SimpleHttpMsg extends HttpMsgBase
{
  private static final ContextLogger logger =
    LoggingManager.getContextLogger(SimpleHttpMsg.class);

  protected byte[] mAttachment = null;

  /**
   * Creates SimpleHttpMsg object.
   *
   *@param uri Path of URI
   *@param queryString Query String.
   *@param contentType Content-Type
   *@param attachment byte array of the message
   */
  public SimpleHttpMsg(String uri, String queryString, String contentType, byte[] attachment)
  {
    super(uri, queryString, contentType);
    if (contentType == null || contentType.length() == 0)
    {
      // The default content type, used only when the caller gives none.
      mContentType = "text/xml; charset=utf-8";
    }
    mAttachment = attachment;
  }

  /**
   * Returns the content length.
   *
   *@exception HttpClientException Exception on length
   *@return Length of the content
   */
  public int getContentLength() throws HttpClientException
  {
    int len = 0;
    if (mAttachment != null)
    {
      len = mAttachment.length;
    }
    return len;
  }

  /**
   * Converts the HTTP Message to String.
   *
   *@return String representation of HTTP Message
   */
  public String toString()
  {
    StringBuilder buf = new StringBuilder("SimpleHttpMsg object:");
    buf.append("\r\n");
    buf.append(super.toString());

    buf.append("attachement: ");
    // The bytes are decoded with the platform default charset, for display only.
    buf.append(mAttachment == null ? "" : new String(mAttachment));
    buf.append("\r\n");

    return buf.toString();
  }

  /**
   * Send a HTTP message.
   *
   *@param out DataOutputStream to write message to.
   *@param httpVersion HTTP Version
   *@return Number of bytes sent
   *@exception HttpClientException Exception sending message
   */
  public int send(DataOutputStream out, float httpVersion) throws HttpClientException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("Sending " + toString());
    }
    int len = super.send(out, httpVersion);
    // A null or empty attachment sends only the base message. This check also keeps the write
    // below from touching a null array.
    if (getContentLength() == 0)
    {
      if (logger.isDebugEnabled())
      {
        logger.debug(len + " bytes sent.");
      }
      return len;
    }
    try
    {
      out.write(mAttachment, 0, mAttachment.length);
      out.flush();
    }
    catch (IOException ex)
    {
      MsgObject mo = HttpClientMsg.getMsgObject("1");
      throw HttpClientException.getOne(HttpClientErrorCode.IO_ERROR, mo, ex);
    }
    // The count is the base message bytes plus the attachment length.
    len += mAttachment.length;
    if (logger.isDebugEnabled())
    {
      logger.debug(len + " bytes sent.");
    }
    return len;
  }
}
