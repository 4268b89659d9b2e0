package com.garderen.http.server.action;

import java.io.IOException;
import java.io.InputStream;

/**
 * The body stream of an action request. Besides the InputStream reads it reads whole lines, which
 * the server uses for the request line and headers.
 */
public abstract class ActionInputStream extends InputStream
{
  protected ActionInputStream()
  {
  }

  /**
   * Reads bytes into b from off until a '\n' (kept), len bytes or the end of the stream, and
   * returns how many were read: 0 at the end of the stream.
   */
  public int readLine(byte[] b, int off, int len) throws IOException
  {
    int count = 0;
    while (count < len) {
      int c = read();
      if (c < 0) {
        break;
      }
      b[off + count++] = (byte) c;
      if (c == '\n') {
        break;
      }
    }
    return count;
  }
}
