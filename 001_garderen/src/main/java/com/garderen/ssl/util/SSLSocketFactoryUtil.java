package com.garderen.ssl.util;

import com.garderen.ssl.config.ISSLConfigInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;

/**
 * Builds SSL contexts from SSL settings. Without a key store no identity is presented; without a
 * trust store the JDK's default trusted certificates apply.
 */
public final class SSLSocketFactoryUtil
{
  private SSLSocketFactoryUtil()
  {
  }

  public static SSLContext getSSLContext(ISSLConfigInfo config) throws IOException, GeneralSecurityException
  {
    KeyManager[] keyManagers = null;
    if (!isBlank(config.getKeyStoreFile())) {
      KeyStore keyStore = load(config.getKeyStoreFile(), config.getKeyStoreType(), config.getKeyStorePassword());
      String algorithm = isBlank(config.getKeyManagerAlgorithm())
          ? KeyManagerFactory.getDefaultAlgorithm() : config.getKeyManagerAlgorithm();
      KeyManagerFactory kmf = KeyManagerFactory.getInstance(algorithm);
      String keyPassword = config.getPrivateKeyPassword();
      kmf.init(keyStore, keyPassword == null ? null : keyPassword.toCharArray());
      keyManagers = kmf.getKeyManagers();
      String alias = config.getKeyAlias();
      if (!isBlank(alias)) {
        for (int i = 0; i < keyManagers.length; i++) {
          if (keyManagers[i] instanceof X509KeyManager) {
            keyManagers[i] = new AliasKeyManager((X509KeyManager) keyManagers[i], alias);
          }
        }
      }
    }
    TrustManager[] trustManagers = null;
    if (!isBlank(config.getTrustStoreFile())) {
      KeyStore trustStore = load(config.getTrustStoreFile(), config.getTrustStoreType(), config.getTrustStorePassword());
      String algorithm = isBlank(config.getTrustManagerAlgorithm())
          ? TrustManagerFactory.getDefaultAlgorithm() : config.getTrustManagerAlgorithm();
      TrustManagerFactory tmf = TrustManagerFactory.getInstance(algorithm);
      tmf.init(trustStore);
      trustManagers = tmf.getTrustManagers();
    }
    SSLContext context = SSLContext.getInstance(isBlank(config.getSslProtocol()) ? "TLS" : config.getSslProtocol());
    context.init(keyManagers, trustManagers, null);
    return context;
  }

  public static SSLSocketFactory getSSLSocketFactory(ISSLConfigInfo config) throws IOException, GeneralSecurityException
  {
    return getSSLContext(config).getSocketFactory();
  }

  private static KeyStore load(String file, String type, String password) throws IOException, GeneralSecurityException
  {
    KeyStore store = KeyStore.getInstance(isBlank(type) ? KeyStore.getDefaultType() : type.trim());
    InputStream in = new FileInputStream(file.trim());
    try {
      store.load(in, password == null ? null : password.toCharArray());
    } finally {
      in.close();
    }
    return store;
  }

  private static boolean isBlank(String s)
  {
    return s == null || s.trim().length() == 0;
  }

  /**
   * Presents the configured key whenever this side has to identify itself.
   */
  private static final class AliasKeyManager implements X509KeyManager
  {
    private final X509KeyManager delegate;
    private final String alias;

    AliasKeyManager(X509KeyManager delegate, String alias)
    {
      this.delegate = delegate;
      this.alias = alias;
    }

    public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket)
    {
      return alias;
    }

    public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket)
    {
      return alias;
    }

    public String[] getClientAliases(String keyType, Principal[] issuers)
    {
      return delegate.getClientAliases(keyType, issuers);
    }

    public String[] getServerAliases(String keyType, Principal[] issuers)
    {
      return delegate.getServerAliases(keyType, issuers);
    }

    public X509Certificate[] getCertificateChain(String name)
    {
      return delegate.getCertificateChain(name);
    }

    public PrivateKey getPrivateKey(String name)
    {
      return delegate.getPrivateKey(name);
    }
  }
}
