/*
 * Read access to one HTTP request, covering headers, parameters, the body stream and connection
 * details, together with the calls the server uses to fill it. Those are setSocket,
 * setInputStream, setResponse, setServerName, parseRequestLine, readHeaders and parseRequest;
 * reset and isKeepAlive sit alongside them.
 */
package com.garderen.http.server.action;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.Enumeration;

public interface HttpActionRequest
{
  public abstract Object getCallbackServer();

  public abstract String getCharacterEncoding();

  public abstract int getContentLength();

  public abstract String getContentType();

  public abstract ActionInputStream getInputStream() throws IOException;

  public abstract String getParameter(String name);

  public abstract Enumeration getParameterNames();

  public abstract String[] getParameterValues(String name);

  /**
   * HttpAction's default handlers call endsWith("1.1") on this value, so it must not be null once
   * a request reaches an action.
   */
  public abstract String getProtocol();

  public abstract String getScheme();

  public abstract String getServerName();

  public abstract int getServerPort();

  public abstract String getRemoteAddr();

  public abstract String getRemoteHost();

  public abstract boolean isSecure();

  public abstract String getAuthType();

  public abstract long getDateHeader(String name);

  public abstract String getHeader(String name);

  public abstract Enumeration getHeaders(String name);

  public abstract Enumeration getHeaderNames();

  public abstract int getIntHeader(String name);

  /**
   * HttpAction.service calls equals on this value against "POST" and "GET", so a null method
   * throws there.
   */
  public abstract String getMethod();

  public abstract String getContextPath();

  public abstract String getQueryString();

  public abstract String getRemoteUser();

  public abstract String getRequestURI();
  
  public abstract String getPathInfo();

  public abstract void reset();

  public abstract boolean isKeepAlive();

  public abstract void setServerName(String serverName);

  public abstract void setSocket(Socket socket);

  public abstract Socket getSocket();

  public abstract void setResponse(HttpActionResponse response);

  public abstract void setInputStream(InputStream in);

  public abstract void parseRequestLine();

  public abstract void readHeaders() throws IOException;

  public abstract boolean parseRequest();

  public abstract int read() throws IOException;
}
