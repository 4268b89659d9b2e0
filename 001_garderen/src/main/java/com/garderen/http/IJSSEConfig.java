/*
 * Describes where a key store and a trust store come from, how to open them and which cipher
 * filters apply, for building an SSLContext. Every getter may throw any Exception, and
 * JSSESocketFactory tries a store's path first and falls back to its stream.
 */
package com.garderen.http;

import java.io.InputStream;

public abstract interface IJSSEConfig
{
  public abstract String getKeyStore()
    throws Exception;

  public abstract InputStream getKeyStoreStream()
    throws Exception;

  public abstract String getKeyStorePassword()
    throws Exception;

  public abstract String getKeyStoreType()
    throws Exception;

  public abstract String getKeyManagerAlgorithm()
    throws Exception;

  public abstract String getKeyPassword()
    throws Exception;

  public abstract String getTrustStore()
    throws Exception;

  public abstract InputStream getTrustStoreStream()
    throws Exception;

  public abstract String getTrustStorePassword()
    throws Exception;

  public abstract String getTrustStoreType()
    throws Exception;

  public abstract String getTrustManagerAlgorithm()
    throws Exception;

  /**
   * Comma-separated regular expressions; null lets JSSEServerSocketFactory use its system property
   * or built-in default.
   */
  public abstract String getIncludedCiphers()
    throws Exception;

  public abstract String getExcludedCiphers()
    throws Exception;
}
