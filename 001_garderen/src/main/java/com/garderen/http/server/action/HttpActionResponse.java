package com.garderen.http.server.action;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * One HTTP response as seen by an action: status, headers and body stream. Headers are held until
 * the response is committed (sendHeaders, or the first flush of the body). It also has the hooks a
 * server uses to attach the socket stream and to reuse the object on a kept-alive connection.
 */
public interface HttpActionResponse
{
  public abstract String getCharacterEncoding();

  public abstract ActionOutputStream getOutputStream() throws IOException;

  public abstract PrintWriter getWriter() throws IOException;

  public abstract void setContentLength(int contentLength);

  public abstract void setContentType(String contentType);

  public abstract void setBufferSize(int size);

  public abstract int getBufferSize();

  public abstract void flushBuffer() throws IOException;

  public abstract boolean isCommitted();

  public abstract boolean containsHeader(String name);

  public abstract void sendError(int sc) throws IOException, IllegalStateException;

  public abstract void sendError(int sc, String msg, String body) throws IOException, IllegalStateException;

  public abstract void sendRedirect(String location) throws IOException;

  public abstract void setDateHeader(String name, long date);

  public abstract void addDateHeader(String name, long date);

  public abstract void setHeader(String name, String value);

  public abstract void addHeader(String name, String value);

  public abstract void setIntHeader(String name, int value);

  public abstract void addIntHeader(String name, int value);

  public abstract void setStatus(int status);

  public abstract int getStatus();

  public abstract boolean isKeepAlive();

  public abstract void reset();

  public abstract void setOutputStream(OutputStream outStream);

  public abstract void sendHeaders() throws IOException;
}
