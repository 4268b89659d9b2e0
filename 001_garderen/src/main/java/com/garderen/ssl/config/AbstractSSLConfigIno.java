package com.garderen.ssl.config;

import java.io.File;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Base of the SSL settings: the JDK's default algorithms and protocol, and the validity check.
 */
public abstract class AbstractSSLConfigIno implements ISSLConfigInfo
{
  private static final String DEFAULT_SSL_PROTOCOL = "TLS";

  public String getDefaultKeyManagerAlgorithm()
  {
    return KeyManagerFactory.getDefaultAlgorithm();
  }

  public String getDefaultTrustManagerAlgorithm()
  {
    return TrustManagerFactory.getDefaultAlgorithm();
  }

  public String getSslProtocol()
  {
    return DEFAULT_SSL_PROTOCOL;
  }

  public boolean isVerifyHostname()
  {
    return true;
  }

  public String getKeyAlias()
  {
    return null;
  }

  public boolean isValidConfig()
  {
    String keyStore = getKeyStoreFile();
    String trustStore = getTrustStoreFile();
    if (isNull(keyStore) && isNull(trustStore)) {
      return false;
    }
    return (isNull(keyStore) || new File(keyStore.trim()).canRead())
        && (isNull(trustStore) || new File(trustStore.trim()).canRead());
  }

  /**
   * True for null or a string of blanks only.
   */
  protected boolean isNull(String value)
  {
    return value == null || value.trim().length() == 0;
  }
}
