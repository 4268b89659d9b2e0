package com.garderen.ssl.socketfactory;

import com.garderen.ssl.config.ISSLConfigInfo;
import com.garderen.ssl.util.SSLSocketFactoryUtil;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

import netscape.ldap.LDAPException;
import netscape.ldap.LDAPSocketFactory;

/**
 * Makes the SSL sockets of an LDAP connection (ldaps), with the key and trust stores of the SSL
 * settings.
 */
public class CommonsLDAPSocketFactory implements LDAPSocketFactory
{
  private final ISSLConfigInfo config;

  public CommonsLDAPSocketFactory(ISSLConfigInfo config)
  {
    this.config = config;
  }

  public Socket makeSocket(String host, int port) throws LDAPException
  {
    try {
      SSLSocket socket = (SSLSocket) SSLSocketFactoryUtil.getSSLSocketFactory(config).createSocket(host, port);
      try {
        socket.startHandshake();
      } catch (Exception e) {
        socket.close();
        throw e;
      }
      return socket;
    } catch (Exception e) {
      throw new LDAPException("SSL connection to " + host + ":" + port + " failed: " + e, LDAPException.CONNECT_ERROR);
    }
  }
}
