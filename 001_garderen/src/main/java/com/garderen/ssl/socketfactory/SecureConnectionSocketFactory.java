package com.garderen.ssl.socketfactory;

import com.garderen.ssl.config.ISSLConfigInfo;
import com.garderen.ssl.util.SSLSocketFactoryUtil;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.net.ssl.HostnameVerifier;

import org.apache.http.conn.ssl.NoopHostnameVerifier;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;

/**
 * The https socket factory of an HttpClient (4.x) connection manager, built from SSL settings. The
 * server's host name is checked against its certificate unless the settings turn that off.
 */
public class SecureConnectionSocketFactory extends SSLConnectionSocketFactory
{
  public SecureConnectionSocketFactory(ISSLConfigInfo config) throws IOException, GeneralSecurityException
  {
    super(SSLSocketFactoryUtil.getSSLContext(config), hostnameVerifier(config));
  }

  private static HostnameVerifier hostnameVerifier(ISSLConfigInfo config)
  {
    return config.isVerifyHostname() ? SSLConnectionSocketFactory.getDefaultHostnameVerifier()
        : NoopHostnameVerifier.INSTANCE;
  }
}
