package com.garderen.http.server;

import com.garderen.http.server.action.ActionOutputStream;

import java.io.IOException;

/**
 * The body stream of one response. Bytes are buffered; the first flush (a full buffer, flush or
 * close) commits the response by sending its headers, then the body goes to the socket stream.
 * Text is written in the platform encoding, lines end with CRLF.
 */
class ActionOutputStreamImpl extends ActionOutputStream
{
  private static final byte[] CRLF = { '\r', '\n' };

  private final HttpActionResponseImpl mResponse;
  private final byte[] mBuffer;
  private int mCount = 0;

  ActionOutputStreamImpl(int bufferSize, HttpActionResponseImpl response)
  {
    mBuffer = new byte[bufferSize > 0 ? bufferSize : 1];
    mResponse = response;
  }

  public void write(int b) throws IOException
  {
    if (mCount >= mBuffer.length) {
      flushBuffer();
    }
    mBuffer[mCount++] = (byte) b;
  }

  public void write(byte buffer[]) throws IOException
  {
    write(buffer, 0, buffer.length);
  }

  public void write(byte buffer[], int offset, int length) throws IOException
  {
    if (length > mBuffer.length - mCount) {
      flushBuffer();
      if (length > mBuffer.length) {
        mResponse.write(buffer, offset, length);
        return;
      }
    }
    System.arraycopy(buffer, offset, mBuffer, mCount, length);
    mCount += length;
  }

  public void print(String str) throws IOException
  {
    write(String.valueOf(str).getBytes());
  }

  public void print(int value) throws IOException
  {
    print(Integer.toString(value));
  }

  public void print(long value) throws IOException
  {
    print(Long.toString(value));
  }

  public void println(String str) throws IOException
  {
    print(str);
    println();
  }

  public void println(int value) throws IOException
  {
    print(value);
    println();
  }

  public void println(long value) throws IOException
  {
    print(value);
    println();
  }

  public void println() throws IOException
  {
    write(CRLF);
  }

  private void flushBuffer() throws IOException
  {
    if (!mResponse.isCommitted()) {
      mResponse.sendHeaders();
    }
    if (mCount > 0) {
      mResponse.write(mBuffer, 0, mCount);
      mCount = 0;
    }
  }

  public void flush() throws IOException
  {
    flushBuffer();
    mResponse.flush();
  }

  public void close() throws IOException
  {
    flush();
  }
}
