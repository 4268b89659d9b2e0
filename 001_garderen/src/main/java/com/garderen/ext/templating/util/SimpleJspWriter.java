package com.garderen.ext.templating.util;

import java.io.IOException;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * The JspWriter of a SimplePageContext: output is buffered up to the buffer size and then written
 * to the response's writer (or, without auto flush, a full buffer is an error).
 */
public class SimpleJspWriter extends JspWriter
{
  private static final int DEFAULT_BUFFER_SIZE = 8192;
  private static final String LINE_SEPARATOR = System.getProperty("line.separator");

  private final ServletResponse response;
  private final StringBuilder buffer = new StringBuilder();
  private boolean closed;

  public SimpleJspWriter(ServletResponse response)
  {
    this(response, DEFAULT_BUFFER_SIZE, true);
  }

  public SimpleJspWriter(ServletResponse response, int bufferSize, boolean autoFlush)
  {
    super(bufferSize == DEFAULT_BUFFER ? DEFAULT_BUFFER_SIZE : bufferSize, autoFlush);
    this.response = response;
  }

  public void write(char[] cbuf, int off, int len) throws IOException
  {
    if (closed)
      throw new IOException("Stream closed");
    if (bufferSize > 0 && buffer.length() + len > bufferSize)
    {
      if (!autoFlush)
        throw new IOException("JSP buffer overflow");
      flushBuffer();
    }
    if (bufferSize <= 0 || len > bufferSize)
      response.getWriter().write(cbuf, off, len);
    else
      buffer.append(cbuf, off, len);
  }

  private void flushBuffer() throws IOException
  {
    if (buffer.length() > 0)
    {
      response.getWriter().write(buffer.toString());
      buffer.setLength(0);
    }
  }

  private void print0(String s) throws IOException
  {
    String str = (s == null) ? "null" : s;
    write(str.toCharArray(), 0, str.length());
  }

  public void newLine() throws IOException { print0(LINE_SEPARATOR); }
  public void print(boolean b) throws IOException { print0(String.valueOf(b)); }
  public void print(char c) throws IOException { print0(String.valueOf(c)); }
  public void print(int i) throws IOException { print0(String.valueOf(i)); }
  public void print(long l) throws IOException { print0(String.valueOf(l)); }
  public void print(float f) throws IOException { print0(String.valueOf(f)); }
  public void print(double d) throws IOException { print0(String.valueOf(d)); }
  public void print(char[] s) throws IOException { write(s, 0, s.length); }
  public void print(String s) throws IOException { print0(s); }
  public void print(Object obj) throws IOException { print0(String.valueOf(obj)); }
  public void println() throws IOException { newLine(); }
  public void println(boolean x) throws IOException { print(x); newLine(); }
  public void println(char x) throws IOException { print(x); newLine(); }
  public void println(int x) throws IOException { print(x); newLine(); }
  public void println(long x) throws IOException { print(x); newLine(); }
  public void println(float x) throws IOException { print(x); newLine(); }
  public void println(double x) throws IOException { print(x); newLine(); }
  public void println(char[] x) throws IOException { print(x); newLine(); }
  public void println(String x) throws IOException { print(x); newLine(); }
  public void println(Object x) throws IOException { print(x); newLine(); }

  public void clear() throws IOException
  {
    buffer.setLength(0);
  }

  public void clearBuffer() throws IOException
  {
    buffer.setLength(0);
  }

  public void flush() throws IOException
  {
    flushBuffer();
    response.getWriter().flush();
  }

  public void close() throws IOException
  {
    if (!closed)
    {
      flush();
      closed = true;
    }
  }

  public int getRemaining()
  {
    return bufferSize <= 0 ? 0 : bufferSize - buffer.length();
  }
}
