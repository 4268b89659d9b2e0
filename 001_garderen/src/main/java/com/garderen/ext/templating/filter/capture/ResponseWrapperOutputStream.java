package com.garderen.ext.templating.filter.capture;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.servlet.ServletOutputStream;

/**
 * The output stream a ResponseWrapper gives the page: it captures the bytes written instead of
 * sending them, so that the filter can work on the generated page.
 */
public class ResponseWrapperOutputStream extends ServletOutputStream
{
  private final ByteArrayOutputStream buffer;

  /** @param initialSize the initial size of the capture buffer (the response's buffer size) */
  public ResponseWrapperOutputStream(int initialSize)
  {
    buffer = new ByteArrayOutputStream(Math.max(initialSize, 32));
  }

  public void write(int b) throws IOException
  {
    buffer.write(b);
  }

  public void write(byte[] b, int off, int len) throws IOException
  {
    buffer.write(b, off, len);
  }

  /** The bytes captured so far. */
  public byte[] getBytes()
  {
    return buffer.toByteArray();
  }
}
