/*
 * Takes a snapshot of an IJSSEConfig at construction and serves it back through the same
 * interface. Every string setting is read once into a field. When a store stream is present, it is
 * replaced by the stream IOUtil.cloneInputStream returns, and the source stream is then closed.
 * The getters only return those fields, so later changes in the source config are not seen.
 */
package com.garderen.http;

import com.garderen.util.IOUtil;

import java.io.IOException;
import java.io.InputStream;

public class JSSEConfigInfo
  implements IJSSEConfig
{
  private String keyStoreFile = null;
  private String keyStorePassword = null;
  private String keyManagerAlgorithm = null;
  private String keyStoreType = null;
  private String trustStoreFile = null;
  private String trustStorePassword = null;
  private String trustManagerAlgorithm = null;
  private String trustStoreType = null;
  private String privateKeyPassword = null;
  private InputStream keyStoreStream = null;
  private InputStream trustStoreStream = null;
  private String includedCiphers = null;
  private String excludedCiphers = null;

  /**
   * Any exception from a getter of jsseCfg or from the stream cloning propagates, and no object is
   * built.
   */
  public JSSEConfigInfo(IJSSEConfig jsseCfg)
    throws Exception
  {
    this.keyStoreFile = jsseCfg.getKeyStore();
    this.keyStorePassword = jsseCfg.getKeyStorePassword();
    this.keyManagerAlgorithm = jsseCfg.getKeyManagerAlgorithm();
    this.keyStoreType = jsseCfg.getKeyStoreType();
    this.trustStoreFile = jsseCfg.getTrustStore();
    this.trustStorePassword = jsseCfg.getTrustStorePassword();
    this.trustManagerAlgorithm = jsseCfg.getTrustManagerAlgorithm();
    this.trustStoreType = jsseCfg.getTrustStoreType();
    this.privateKeyPassword = jsseCfg.getKeyPassword();
    this.includedCiphers = jsseCfg.getIncludedCiphers();
    this.excludedCiphers = jsseCfg.getExcludedCiphers();

    // The finally block closes the source stream whether or not cloning succeeds; an IOException
    // from close is ignored so that it cannot replace the cloning outcome.
    InputStream keyStream = jsseCfg.getKeyStoreStream();
    if (keyStream != null)
      try {
        this.keyStoreStream = IOUtil.cloneInputStream(keyStream, "UTF-8");
      }
      finally {
        try {
          keyStream.close();
        } catch (IOException ignore) {
        }
      }
    // The same local is reused for the trust store stream, which is handled exactly like the key
    // store stream.
    keyStream = jsseCfg.getTrustStoreStream();
    if (keyStream != null)
      try {
        this.trustStoreStream = IOUtil.cloneInputStream(keyStream, "UTF-8");
      }
      finally {
        try {
          keyStream.close();
        } catch (IOException ignore) {
        }
      }
  }

  public String getKeyStore() throws Exception
  {
    return this.keyStoreFile;
  }

  /**
   * Returns the stored stream itself, so every caller shares one stream object and its read
   * position.
   */
  public InputStream getKeyStoreStream() throws Exception
  {
    return this.keyStoreStream;
  }

  public String getKeyStorePassword() throws Exception {
    return this.keyStorePassword;
  }

  public String getKeyStoreType() throws Exception {
    return this.keyStoreType;
  }

  public String getKeyManagerAlgorithm() throws Exception {
    return this.keyManagerAlgorithm;
  }

  public String getKeyPassword() throws Exception {
    return this.privateKeyPassword;
  }

  public String getTrustStore() throws Exception {
    return this.trustStoreFile;
  }

  public InputStream getTrustStoreStream() throws Exception {
    return this.trustStoreStream;
  }

  public String getTrustStorePassword() throws Exception {
    return this.trustStorePassword;
  }

  public String getTrustStoreType() throws Exception {
    return this.trustStoreType;
  }

  public String getTrustManagerAlgorithm() throws Exception {
    return this.trustManagerAlgorithm;
  }

  public String getIncludedCiphers() throws Exception {
    return this.includedCiphers;
  }

  public String getExcludedCiphers() throws Exception {
    return this.excludedCiphers;
  }
}
