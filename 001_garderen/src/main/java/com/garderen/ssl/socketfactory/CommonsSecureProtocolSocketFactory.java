package com.garderen.ssl.socketfactory;

import com.garderen.ssl.config.ISSLConfigInfo;
import com.garderen.ssl.util.SSLSocketFactoryUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;

/**
 * The https socket factory of commons-httpclient (3.x), built from SSL settings. When the settings
 * ask for it, the server's host name must match its certificate (else the socket is closed and an
 * IOException thrown).
 */
public class CommonsSecureProtocolSocketFactory implements SecureProtocolSocketFactory
{
  private final SSLSocketFactory socketFactory;
  private final boolean verifyHostname;

  public CommonsSecureProtocolSocketFactory(ISSLConfigInfo config) throws Exception
  {
    socketFactory = SSLSocketFactoryUtil.getSSLSocketFactory(config);
    verifyHostname = config.isVerifyHostname();
  }

  public Socket createSocket(String host, int port, InetAddress localAddress, int localPort)
      throws IOException, UnknownHostException
  {
    return verify(socketFactory.createSocket(host, port, localAddress, localPort), host);
  }

  public Socket createSocket(String host, int port, InetAddress localAddress, int localPort,
      HttpConnectionParams params) throws IOException, UnknownHostException, ConnectTimeoutException
  {
    int timeout = params == null ? 0 : params.getConnectionTimeout();
    if (timeout == 0) {
      return createSocket(host, port, localAddress, localPort);
    }
    Socket socket = socketFactory.createSocket();
    try {
      socket.bind(new InetSocketAddress(localAddress, localPort));
      socket.connect(new InetSocketAddress(host, port), timeout);
    } catch (IOException e) {
      socket.close();
      throw e;
    }
    return verify(socket, host);
  }

  public Socket createSocket(String host, int port) throws IOException, UnknownHostException
  {
    return verify(socketFactory.createSocket(host, port), host);
  }

  public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
      throws IOException, UnknownHostException
  {
    return verify(socketFactory.createSocket(socket, host, port, autoClose), host);
  }

  private Socket verify(Socket socket, String host) throws IOException
  {
    if (verifyHostname && socket instanceof SSLSocket) {
      SSLSocket ssl = (SSLSocket) socket;
      if (!SSLConnectionSocketFactory.getDefaultHostnameVerifier().verify(host, ssl.getSession())) {
        ssl.close();
        throw new IOException("Host name '" + host + "' does not match the server certificate");
      }
    }
    return socket;
  }

  public boolean equals(Object obj)
  {
    return obj != null && obj.getClass() == getClass()
        && ((CommonsSecureProtocolSocketFactory) obj).socketFactory == socketFactory;
  }

  public int hashCode()
  {
    return socketFactory.hashCode();
  }
}
