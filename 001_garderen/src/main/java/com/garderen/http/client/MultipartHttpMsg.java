/*
 * Writes an HTTP body that carries several input streams as multipart parts, each preceded by a
 * boundary line and its own Content-length header. getContentLength measures every part, filling
 * unknown lengths by reading the stream, and caches the total along with the encoded boundary and
 * per-part header bytes. send calls it before the base class writes, then streams the parts and a
 * closing boundary. Each stream is read while holding its monitor, and the code relies on reset
 * returning the stream to its start so it can be measured, logged and sent in turn.
 */
package com.garderen.http.client;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class MultipartHttpMsg extends HttpMsgBase
{
  private static final ContextLogger logger =
    LoggingManager.getContextLogger(MultipartHttpMsg.class);

  protected InputStream[] mAttachmentArray = null;
  protected int[] mAttachmentLenArray = null;
  protected String mBoundary = null;
  protected byte[] mBoundaryBytes = null;
  /**
   * Per-attachment header bytes, built by getContentLength and written by send after each
   * boundary.
   */
  protected byte[][] mContentLengthHdrs = null;
  /**
   * Negative means not yet computed; once set, the total is cached and never recomputed.
   */
  protected int mContentLen = -1;

  /**
   * Creates an instance of the MultipartHttpMsg object.
   *
   *@param uri URI
   *@param queryString Query String
   *@param contentType Content type
   *@param attachments mime encoded messages array
   *@param lengths Length of each attachment, -1 if unknown
   *@param boundary Boundary String to use to separate each attachment.
   */
  public MultipartHttpMsg(String uri, String queryString, String contentType, InputStream[] attachments, int[] lengths, String boundary)
  {
    super(uri, queryString, contentType);
    if (contentType == null || contentType.length() == 0)
    {
      // A caller-supplied type is kept, but the boundary below is still appended to it.
      mContentType = "multipart/mixed; boundary=";
    }
    mAttachmentArray = attachments;
    // The caller's lengths array itself is kept; getContentLength and toString overwrite its -1
    // entries with measured lengths.
    mAttachmentLenArray = lengths;
    mBoundary = boundary;
    if (mBoundary != null)
    {
      mContentType += mBoundary;
    }
  }

  /**
   * Retrieve content length of the HTTP message.
   *
   *@return Content length
   *@exception HttpClientException Exception due to IO
   */
  protected int getContentLength() throws HttpClientException
  {
    if (mContentLen >= 0)
    {
      return mContentLen;
    }
    if (mAttachmentArray == null || mAttachmentArray.length == 0)
    {
      mContentLen = 0;
      return mContentLen;
    }
    int i = 0;
    mContentLen = 0;
    // Indexes both arrays by the same position, so attachments and lengths are expected to have
    // equal length.
    for (i = 0; i < mAttachmentLenArray.length; i++)
    {
      if (mAttachmentLenArray[i] != -1)
      {
        mContentLen += mAttachmentLenArray[i];
      }
      else
      {
        // A -1 length is measured once and stored, so later passes read the stored value.
        mAttachmentLenArray[i] = getByteLength(mAttachmentArray[i]);
        mContentLen += mAttachmentLenArray[i];
      }
    }
    // Surrounding quotes are stripped for the delimiter written on the wire: a boundary of "abc"
    // in quotes becomes abc.
    String unQuotedBoundary = (mBoundary.startsWith("\"") && mBoundary.endsWith("\"")) ? mBoundary.substring(1, mBoundary.length() - 1) : mBoundary;
    try
    {
      mBoundaryBytes = ("\r\n--" + unQuotedBoundary).getBytes("UTF-8");
    }
    catch (UnsupportedEncodingException ex)
    {
      MsgObject mo = HttpClientMsg.getMsgObject("1");
      throw HttpClientException.getOne(HttpClientErrorCode.IO_ERROR, mo, ex);
    }
    mContentLengthHdrs = new byte[mAttachmentLenArray.length][];
    for (i = 0; i < mContentLengthHdrs.length; i++)
    {
      // Each header ends with an empty line that closes the part headers; a length of 10 gives
      // "Content-length: 10\r\n\r\n", 22 bytes.
      mContentLengthHdrs[i] = new StringBuilder().append("Content-length: ").append(String.valueOf(mAttachmentLenArray[i])).append("\r\n").append("\r\n").toString().getBytes();

      mContentLen += mContentLengthHdrs[i].length;
    }
    // Each of the n part delimiters is followed by CRLF and the final one by "--", two bytes each.
    // With boundary abc (7 delimiter bytes) and parts of 10 and 5 bytes, the total is 15 + 22 + 21
    // + 3*9 = 85.
    int boundariesLength = (mAttachmentLenArray.length + 1) * (mBoundaryBytes.length + 2);

    mContentLen += boundariesLength;

    return mContentLen;
  }

  /**
   * Retrieve the byte length of the input stream by reading the inputstream.
   *
   *@param ins  inputstream
   *@return  byte length
   *@exception  HttpClientException  Exception due to IO
   */
  private int getByteLength(InputStream ins) throws HttpClientException
  {
    int limit = 4096;
    int len = 0;
    byte[] data = new byte[limit];
    int size = 0;
    try
    {
      // Holding the stream's monitor keeps send and getBytes, which lock the same object, from
      // reading it mid-count.
      synchronized (ins)
      {
        BufferedInputStream input = new BufferedInputStream(ins);
        size = 1;
        while (size > 0)
        {
          size = input.read(data, 0, limit);
          if (size > 0)
          {
            len += size;
          }
        }
      }
    }
    catch (IOException ex)
    {
      MsgObject mo = HttpClientMsg.getMsgObject("1");
      throw HttpClientException.getOne(HttpClientErrorCode.IO_ERROR, mo, ex);
    }
    finally
    {
      try
      {
        // Any reset failure is ignored and the count is still returned.
        ins.reset();
      }
      catch (Exception ex)
      {
      }
    }
    return len;
  }

  /**
   * Retrieve bytes from the input stream by reading the inputstream.
   *
   *@param ins  inputstream
   *@param len  number of byte to read
   *@return  bytes read
   */
  private byte[] getBytes(InputStream ins, int len)
  {
    if (len <= 0)
    {
      return null;
    }
    byte[] retVal = new byte[len];
    int limit = len > 0 ? len : 4096;
    byte[] bytes = new byte[limit];
    try
    {
      synchronized (ins)
      {
        BufferedInputStream input = new BufferedInputStream(ins);
        int size = 1;
        int left = len;
        // With len 10, a first read of 6 bytes is copied at offset 0 and leaves 4; the next read
        // asks for 4 and fills offsets 6 to 9. If the stream ends early, the remaining bytes stay
        // zero.
        while (size > 0)
        {
          size = input.read(bytes, 0, left);
          if (size > 0)
          {
            System.arraycopy(bytes, 0, retVal, len - left, size);
          }
          if (left <= 0)
            continue;
          left -= size;
          if (left > 0)
            continue;
          break;
        }
      }
    }
    catch (IOException ex)
    {
      if (logger.isErrorEnabled())
      {
        MsgObject mo = HttpClientMsg.getMsgObject("1", ex);
        HttpClientException.getOne(HttpClientErrorCode.IO_ERROR, mo, ex);
      }
      // On a read failure the method returns null, which toString prints as empty text.
      retVal = null;
    }
    finally
    {
      try
      {
        ins.reset();
      }
      catch (Exception ex)
      {
      }
    }
    return retVal;
  }

  /**
   * Write the HTTP message into lines separated by CRLF.
   *
   *@return String structure of the message.
   */
  public String toString()
  {
    StringBuilder buf = new StringBuilder();

    buf.append("MultipartHttpMsg:");
    buf.append("\r\n");
    buf.append(super.toString());

    buf.append("boundary: ");
    buf.append(mBoundary);
    buf.append("\r\n");

    buf.append("# of attachments: ");
    buf.append(mAttachmentArray == null ? 0 : mAttachmentArray.length);
    buf.append("\r\n");
    try
    {
      int len = mAttachmentArray == null ? 0 : mAttachmentArray.length;
      int i = 0;
      for (i = 0; i < len; i++)
      {
        buf.append("attachement #");
        buf.append(i);
        buf.append(":");
        buf.append("\r\n");
        if (mAttachmentLenArray[i] == -1)
        {
          // Logging measures unknown lengths too, so calling toString writes into the lengths
          // array.
          mAttachmentLenArray[i] = getByteLength(mAttachmentArray[i]);
        }
        byte[] b = getBytes(mAttachmentArray[i], mAttachmentLenArray[i]);
        if (b != null)
        {
          // The bytes are decoded with the platform default charset.
          buf.append(new String(b));
        }
        else
        {
          buf.append("");
        }
        buf.append("\r\n");
      }
    }
    catch (HttpClientException ex)
    {
    }
    buf.append("\r\n");

    return buf.toString();
  }

  /**
   * Sends the HTTP message and its attachments.
   *
   *@param out Output stream
   *@param httpVersion HTTP Version
   *@return  Number of bytes sent.
   *@exception HttpClientException  Exception on sending message
   */
  public int send(DataOutputStream out, float httpVersion) throws HttpClientException
  {
    if (logger.isDebugEnabled())
    {
      // With debug enabled, toString reads every attachment in full before anything is sent.
      logger.debug("Sending " + toString());
    }
    if (mContentLen < 0)
    {
      // Must run before the body loop, since it builds mBoundaryBytes and mContentLengthHdrs.
      mContentLen = getContentLength();
    }
    int len = super.send(out, httpVersion);
    // With no attachments, only the base class bytes are written and counted.
    if (mContentLen == 0)
    {
      if (logger.isDebugEnabled())
      {
        logger.debug(len + " bytes sent.");
      }
      return len;
    }
    try
    {
      byte[] crlfBytes = "\r\n".getBytes("UTF-8");
      byte[] twoDashesBytes = "--".getBytes("UTF-8");
      int i;
      int limit = 4096;
      byte[] data = new byte[limit];
      for (i = 0; i < mAttachmentArray.length; i++)
      {
        // Each part is framed as delimiter, CRLF, Content-length header with empty line, then the
        // body.
        out.write(mBoundaryBytes, 0, mBoundaryBytes.length);

        out.write(crlfBytes, 0, crlfBytes.length);

        out.write(mContentLengthHdrs[i], 0, mContentLengthHdrs[i].length);

        synchronized (mAttachmentArray[i])
        {
          BufferedInputStream input = new BufferedInputStream(mAttachmentArray[i]);
          int toSend = mAttachmentLenArray[i];
          int size = 1;
          if (toSend == -1)
          {
            while (size > 0)
            {
              size = input.read(data, 0, limit);
              if (size > 0)
              {
                out.write(data, 0, size);
                out.flush();
              }
            }
          }
          else
          {
            while (toSend > 0)
            {
              size = Math.min(toSend, limit);
              int result = input.read(data, 0, size);
              // Any single read that returns fewer bytes than asked aborts the send with
              // INVALID_MULTIPART_MSG_ERROR.
              if (result != size)
              {
                MsgObject mo = HttpClientMsg.getMsgObject("2");

                throw HttpClientException.getOne(HttpClientErrorCode.INVALID_MULTIPART_MSG_ERROR, mo);
              }
              out.write(data, 0, size);
              out.flush();
              toSend -= size;
            }
          }
          // Rewinds the stream so it can be sent again; a failing reset surfaces as IO_ERROR.
          mAttachmentArray[i].reset();
        }
      }
      // The closing delimiter is followed by "--" and no CRLF, matching the two bytes counted per
      // boundary.
      out.write(mBoundaryBytes, 0, mBoundaryBytes.length);

      out.write(twoDashesBytes, 0, twoDashesBytes.length);

      out.flush();
    }
    catch (IOException ex)
    {
      MsgObject mo = HttpClientMsg.getMsgObject("1");
      throw HttpClientException.getOne(HttpClientErrorCode.IO_ERROR, mo, ex);
    }
    // Returns the base class count plus the precomputed body length, not a tally of the bytes
    // actually written.
    len += mContentLen;
    if (logger.isDebugEnabled())
    {
      logger.debug(len + " bytes sent.");
    }
    return len;
  }
}
