package com.garderen.config.util;

import com.garderen.config.client.common.ConfigException;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ssl.config.AbstractSSLConfigIno;

/**
 * This class is a simple implementation of SSLConfigIfc, which can be
 * constructed by passing a JSSEComponent in the constructor. It can also be
 * initialized by using the setters.
 */
public class SSLConfigInfo extends AbstractSSLConfigIno
{
  private static ContextLogger logger = LoggingManager.getContextLogger(SSLConfigInfo.class.getName());

  // Hold onto the values so that the getters can return a value.
  private String keyStoreFile = null;
  private String keyStorePassword = null;
  private String keyManagerAlgorithm = null;
  private String keyStoreType = null;
  private String trustStoreFile = null;
  private String trustStorePassword = null;
  private String trustManagerAlgorithm = null;
  private String trustStoreType = null;
  private String privateKeyPassword = null;
  private static final String SSL_PROTOCOL_SYSTEM_PROP = "com.garderen.ssl.sslProtocol";


  public SSLConfigInfo()
  {
  }


  /**
   * Construct the SSLConfigInfo from the set in a JSSEComponent
   *
   * @param j the jsseComponent to get the values from
   * @throws ConfigException
   */
  public SSLConfigInfo(JSSEComponent j) throws ConfigException
  {
    this.setKeyStoreFile(j.getKeyStore());
    this.setKeyStorePassword(j.getKeyStorePassword());
    this.setKeyManagerAlgorithm(j.getKeyManagerAlgorithm());
    this.setKeyStoreType(j.getKeyStoreType());
    this.setTrustStoreFile(j.getTrustStore());
    this.setTrustStorePassword(j.getTrustStorePassword());
    this.setTrustManagerAlgorithm(j.getTrustManagerAlgorithm());
    this.setTrustStoreType(j.getTrustStoreType());
    this.setPrivateKeyPassword(j.getKeyPassword());
  }


  /**
   * Get the privateKeyPassword. If none has been set the keyStorePassword will
   * be returned.
   *
   * @return the private key password
   */
  public String getPrivateKeyPassword()
  {
    if(privateKeyPassword == null)
    {
      // if unset return the keyStore Password
      return this.getKeyStorePassword();
    }
    else
    {
      return privateKeyPassword;
    }
  }


  /**
   * Set the private key password, by default it is the same as the keyStore
   * Password
   * @param privateKeyPassword the private key password to use
   */
  public void setPrivateKeyPassword(String privateKeyPassword)
  {
    this.privateKeyPassword = privateKeyPassword;
  }


  public String getTrustStoreType()
  {
    if(trustStoreType == null)
    {
      return "";
    }
    return trustStoreType;
  }


  public void setTrustStoreType(String trustStoreType)
  {
    this.trustStoreType = trustStoreType;
  }


  public String getTrustManagerAlgorithm()
  {
    if (trustManagerAlgorithm == null)
    {
      return this.getDefaultTrustManagerAlgorithm();
    }
    else
    {
      return trustManagerAlgorithm;
    }
  }


  public void setTrustManagerAlgorithm(String trustManagerAlgorithm)
  {
    this.trustManagerAlgorithm = trustManagerAlgorithm;
  }


  public String getTrustStoreFile()
  {
    return trustStoreFile;
  }


  public void setTrustStoreFile(String trustStoreFile)
  {
    this.trustStoreFile = trustStoreFile;
  }


  public String getTrustStorePassword()
  {
    return trustStorePassword;
  }


  public void setTrustStorePassword(String trustStorePassword)
  {
    this.trustStorePassword = trustStorePassword;
  }


  public String getKeyStoreFile()
  {
    return keyStoreFile;
  }


  public void setKeyStoreFile(String keyStoreFile)
  {
    this.keyStoreFile = keyStoreFile;
  }


  public String getKeyStorePassword()
  {
    return keyStorePassword;
  }


  public void setKeyStorePassword(String keyStorePassword)
  {
    this.keyStorePassword = keyStorePassword;
  }


  public String getKeyManagerAlgorithm()
  {
    if (keyManagerAlgorithm == null)
    {
      return this.getDefaultKeyManagerAlgorithm();
    }
    else
    {
      return keyManagerAlgorithm;
    }
  }


  public void setKeyManagerAlgorithm(String keyManagerAlgorithm)
  {
    this.keyManagerAlgorithm = keyManagerAlgorithm;
  }


  public String getKeyStoreType()
  {
    if(keyStoreType == null)
    {
      return "";
    }
    return keyStoreType;
  }


  public void setKeyStoreType(String keyStoreType)
  {
    this.keyStoreType = keyStoreType;
  }


  public String getKeyAlias()
  {
    return null;
  }


  public boolean isVerifyHostname()
  {
    return true;
  }


  /**
   * Override getSSLProtocol from the Abstract so that it can be given by a
   * system property.
   *
   * @return the SSL Protocol if set in the SYSTEM properties, otherwise the
   *         value of the super class.
   */
  @Override
  public String getSslProtocol()
  {
    // See if the property was set
    String protocol = System.getProperty(SSL_PROTOCOL_SYSTEM_PROP);

    if(this.isNull(protocol))
    {
      // Default back to super
      protocol = super.getSslProtocol();
    }
    return protocol;
  }

}
