package com.garderen.http.server;

import com.garderen.http.server.action.ActionInputStream;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

/**
 * Buffers the underlying stream and, once a content length is set, stops after that many body
 * bytes.
 */
class ActionInputStreamImpl extends ActionInputStream {
  private static final ContextLogger logger = LoggingManager.getContextLogger(ActionInputStream.class);

  private InputStream in = null;
  /**
   * Until setContentLength is called, reads are not limited.
   */
  private int mTotalBytesToRead = java.lang.Integer.MAX_VALUE;
  private boolean mContentLengthSet = false;
  /**
   * Each instance holds a 1 MiB buffer, which is also the most one refill can read.
   */
  private byte[] mBuffer = new byte[1048576];
  private int mNumBytesReadFromBuffer = 0;
  private int mNumBytesAvailableInStream  = 0;

  public ActionInputStreamImpl (InputStream in)
  {
    this.in = in;
  }

  /**
   * Use this method to set the total length of the Http message
   * body as specified in the Content-Length HTTP header.
   */
  public void setContentLength (int clen)
  {
    if (in != null) {
      // Bytes already buffered but not yet consumed count toward the body. Example: clen 100 with
      // 30 bytes buffered and 10 consumed leaves 20 unread, so at most 80 more are read from the
      // stream.
      mTotalBytesToRead = clen - (mNumBytesAvailableInStream - mNumBytesReadFromBuffer);
      mContentLengthSet = true;
    }
  }

  /**
   * Reads the next byte of data from the input stream. The value byte is returned as an <code>int</code> in the range <code>0</code> to <code>255</code>. If no byte is available because the end of the stream has been reached,
      the value <code>-1</code> is returned.
   */
  @Override
  public int read () throws IOException
  {
    if (in == null) {
      return -1;
    }
    if (mNumBytesReadFromBuffer >= mNumBytesAvailableInStream) {
      refillBuffer ();
    }
    if (mNumBytesReadFromBuffer >= mNumBytesAvailableInStream) {
      return -1;
    } else {
      return mBuffer[mNumBytesReadFromBuffer++] & 0xFF;
    }
  }

  protected ActionInputStreamImpl ()
  {
  }

  /**
   * Reads a maximum of <code>b.length</code> bytes of data from the input stream into <code>b</code> starting at an offset of off, and returns the number of bytes read.
      Calling this method is equivalent to calling read(b, 0, b.length).
   */
  @Override
  public int read (byte[] b)
    throws IOException
  {
    return read (b, 0, b.length);
  }

  private void refillBuffer () throws IOException {
    boolean singleByteCondition = false;

    if (mTotalBytesToRead > 0 && in != null) {
      mNumBytesAvailableInStream = in.available();
      // Each refill reads no more than the remaining body, the buffer size, and what available()
      // reports.
      if (mNumBytesAvailableInStream > mTotalBytesToRead) {
        mNumBytesAvailableInStream = mTotalBytesToRead;
      }
      if (mNumBytesAvailableInStream > mBuffer.length) {
        mNumBytesAvailableInStream = mBuffer.length;
      }

      // Nothing reported as available: block for a single byte instead.
      if (mNumBytesAvailableInStream <= 0) {
        mNumBytesAvailableInStream = 1;
        singleByteCondition = true;
      }
      try {
        mNumBytesAvailableInStream = in.read (mBuffer, 0, mNumBytesAvailableInStream);
      } catch (SocketTimeoutException ste) {
        // Without a content length, a timeout on the blocking single-byte read is treated as no
        // data, which callers see as -1. Other timeouts propagate.
        if (singleByteCondition && !mContentLengthSet) {
          if (logger.isDebugEnabled()) {
            logger.debug ("Ignoring STE on single0byte read");
          }
          mNumBytesAvailableInStream=0;
        } else {
          throw ste;
        }
      }

      if (mNumBytesAvailableInStream < 0) {
        mNumBytesAvailableInStream = 0;
      }
      mTotalBytesToRead -= mNumBytesAvailableInStream;
      mNumBytesReadFromBuffer = 0;
    }
  }

  /**
   * Reads up to <code>len</code> bytes of data from the input stream into an array of bytes.  An attempt is made to read as many as <code>len</code> bytes, but a smaller number may be read, possibly zero. The number of bytes actually read
      is returned as an integer.
   */
  @Override
  public int read (byte[] b, int off, int len)
    throws IOException
  {
    // Buffered bytes are served first. A short buffer returns fewer than len bytes without
    // touching the stream.
    int ready = (mNumBytesAvailableInStream - mNumBytesReadFromBuffer);
    if (ready >= len) {
      System.arraycopy(mBuffer, mNumBytesReadFromBuffer, b, off, len);
      mNumBytesReadFromBuffer += len;
      return len;
    } else if (ready > 0) {
      System.arraycopy(mBuffer, mNumBytesReadFromBuffer, b, off, ready);
      mNumBytesReadFromBuffer = mNumBytesAvailableInStream;
      return ready;
    } else {
      if (in == null) {
        return (-1);
      }
      refillBuffer ();
      if (mNumBytesReadFromBuffer >= mNumBytesAvailableInStream) {
        return -1;
      } else {
        // After a refill, the recursive call serves the request from the new buffer contents.
        return read (b, off, len);
      }
    }
  }

  /**
   * Returns the number of bytes that can be read from this input stream without blocking.
   */
  @Override
  public int available () throws IOException
  {
    if (in == null) {
      return 0;
    }
    return mNumBytesAvailableInStream - mNumBytesReadFromBuffer + in.available();
  }

  /**
   * Skips over and discards <code>n</code> bytes of data from this input stream. The <code>skip</code> method may, for a variety of reasons, end up skipping over some smaller number of bytes, possibly <code>0</code>. The actual
      number of bytes skipped is returned.
   */
  @Override
  public long skip (long n)
    throws IOException
  {
    int count = 0;

    // Skips by reading one byte at a time, so it stops early at end of data or at the
    // content-length limit.
    while (n-- > 0) {
      if (read() >= 0) {
        ++count;
      } else {
        return count;
      }
    }

    return(count);
  }

  /**
   * Detaches the underlying stream and closes this stream; no further
   * data is read from the underlying stream afterwards.
   */
  @Override
  public void close ()
    throws IOException
  {
    in = null;
    // The stream is detached before the parent close, so later reads return -1.
    super.close();
  }
}
