package com.garderen.ssl.config;

/**
 * SSL settings given one by one; each setter returns this object so they chain. Unset types and
 * algorithms take the JDK defaults, an unset private key password is the key store password.
 */
public class SimpleSSLConfigInfo extends AbstractSSLConfigIno
{
  private String keyStoreFile;
  private String keyStorePassword;
  private String privateKeyPassword;
  private String keyStoreType;
  private String keyManagerAlgorithm;
  private String trustStoreFile;
  private String trustStorePassword;
  private String trustStoreType;
  private String trustManagerAlgorithm;

  public SimpleSSLConfigInfo keyStoreFile(String value)
  {
    keyStoreFile = value;
    return this;
  }

  public SimpleSSLConfigInfo keyStorePassword(String value)
  {
    keyStorePassword = value;
    return this;
  }

  public SimpleSSLConfigInfo privateKeyPassword(String value)
  {
    privateKeyPassword = value;
    return this;
  }

  public SimpleSSLConfigInfo keyStoreType(String value)
  {
    keyStoreType = value;
    return this;
  }

  public SimpleSSLConfigInfo keyManagerAlgorithm(String value)
  {
    keyManagerAlgorithm = value;
    return this;
  }

  public SimpleSSLConfigInfo trustStoreFile(String value)
  {
    trustStoreFile = value;
    return this;
  }

  public SimpleSSLConfigInfo trustStorePassword(String value)
  {
    trustStorePassword = value;
    return this;
  }

  public SimpleSSLConfigInfo trustStoreType(String value)
  {
    trustStoreType = value;
    return this;
  }

  public SimpleSSLConfigInfo trustManagerAlgorithm(String value)
  {
    trustManagerAlgorithm = value;
    return this;
  }

  public String getKeyStoreFile()
  {
    return keyStoreFile;
  }

  public String getKeyStorePassword()
  {
    return keyStorePassword;
  }

  public String getPrivateKeyPassword()
  {
    return isNull(privateKeyPassword) ? keyStorePassword : privateKeyPassword;
  }

  public String getKeyStoreType()
  {
    return keyStoreType;
  }

  public String getKeyManagerAlgorithm()
  {
    return isNull(keyManagerAlgorithm) ? getDefaultKeyManagerAlgorithm() : keyManagerAlgorithm;
  }

  public String getTrustStoreFile()
  {
    return trustStoreFile;
  }

  public String getTrustStorePassword()
  {
    return trustStorePassword;
  }

  public String getTrustStoreType()
  {
    return trustStoreType;
  }

  public String getTrustManagerAlgorithm()
  {
    return isNull(trustManagerAlgorithm) ? getDefaultTrustManagerAlgorithm() : trustManagerAlgorithm;
  }
}
