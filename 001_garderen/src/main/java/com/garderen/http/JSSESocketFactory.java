/*
 * Builds SSL client and server socket factories from an IJSSEConfig. getSSLContext loads a key
 * store and a trust store, turns them into key and trust managers, and initializes an SSLContext
 * for the protocol chosen once at class load. The client path returns that context's socket
 * factory as it is. The server path wraps the context in JSSEServerSocketFactory together with the
 * config's cipher include and exclude lists.
 */
package com.garderen.http;

import com.garderen.logging.context.ContextLogger;
import com.garderen.util.OSInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class JSSESocketFactory
{
  private static final String DEFAULT_SSL_PROTOCOL = "TLS";

  private static final String SSL_PROTOCOL_SYSTEM_PROP = "com.garderen.ssl.sslProtocol";

  /**
   * Read once when the class initializes, so later changes to the com.garderen.ssl.sslProtocol
   * property have no effect here.
   */
  private static String sslProtocol = getSslProtocol();

  public static SSLSocketFactory getSSLSocketFactory(ContextLogger logger, IJSSEConfig jsseCfg) throws Exception
  {
    if (logger != null) {
      logger.debug("Getting SSLSocketFactory handle...");
    }
    return getSSLContext(logger, jsseCfg).getSocketFactory();
  }

  public static SSLServerSocketFactory getSSLServerSocketFactory(ContextLogger logger, IJSSEConfig jsseCfg) throws Exception {
    if (logger != null) {
      logger.debug("Getting SSLServerSocketFactory handle...");
    }

    // Null cipher lists from the config fall back to the system properties and defaults inside
    // JSSEServerSocketFactory.
    return new JSSEServerSocketFactory(getSSLContext(logger, jsseCfg),
        jsseCfg.getIncludedCiphers(), jsseCfg.getExcludedCiphers());
  }

  private static SSLContext getSSLContext(ContextLogger logger, IJSSEConfig jsseCfg)
    throws Exception
  {
    OSInfo osInfo = OSInfo.getOSInfo();

    String keystoretype = jsseCfg.getKeyStoreType();
    String keystorefile = osInfo.getNormalizedPath(jsseCfg.getKeyStore());
    String keystorepasswd = jsseCfg.getKeyStorePassword();
    String keypasswd = jsseCfg.getKeyPassword();
    String keymgralgorithm = jsseCfg.getKeyManagerAlgorithm();

    String truststoretype = jsseCfg.getTrustStoreType();
    String truststorefile = osInfo.getNormalizedPath(jsseCfg.getTrustStore());
    String truststorepasswd = jsseCfg.getTrustStorePassword();
    String trustmgralgorithm = jsseCfg.getTrustManagerAlgorithm();

    // Passwords and streams are logged only as <null> or <non-null>, never by value.
    if ((logger != null) && (logger.isDebugEnabled())) {
      logger.debug("KeyStoreType = " + keystoretype);
      logger.debug("KeyStoreFile = " + keystorefile);
      logger.debug("KeyStoreFileAsStream = " + (jsseCfg.getKeyStoreStream() != null ? "<non-null>" : "<null>"));
      logger.debug("KeyStorePassword = " + (keystorepasswd != null ? "<non-null>" : "<null>"));
      logger.debug("KeyManagerAlgorithm = " + keymgralgorithm);
      logger.debug("KeyPassword = " + (keypasswd != null ? "<non-null>" : "<null>"));
      logger.debug("TrustStoreType = " + truststoretype);
      logger.debug("TrustStoreFile = " + truststorefile);
      logger.debug("TrustStoreFileAsStream = " + (jsseCfg.getTrustStoreStream() != null ? "<non-null>" : "<null>"));
      logger.debug("TrustStorePassword = " + (truststorepasswd != null ? "<non-null>" : "<null>"));
      logger.debug("TrustManagerAlgorithm = " + trustmgralgorithm);
    }

    if (logger != null) {
      logger.debug("Initializing KeyManager...");
    }

    char[] keystorepassphrase = null;
    if (keystorepasswd != null) {
      keystorepassphrase = keystorepasswd.toCharArray();
    }

    // The source is chosen in this order: a non-empty normalized file path, then the config's
    // stream, then an empty store created by load(null, null). A file stream is closed by
    // try-with-resources, while the config's stream is loaded but not closed here.
    KeyStore kks = KeyStore.getInstance(keystoretype);
    if ((keystorefile != null) && (keystorefile.length() > 0)) {
      try (InputStream ksIn = findKeyStoreFile(keystorefile)) {
        kks.load(ksIn, keystorepassphrase);
      }
    }
    else {
      InputStream keyStream = jsseCfg.getKeyStoreStream();
      if (keyStream != null)
        kks.load(keyStream, keystorepassphrase);
      else {
        kks.load(null, null);
      }
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(keymgralgorithm);

    // The private key password is separate from the store password; a null config value reaches
    // kmf.init as null.
    char[] keypassphrase = null;
    if (keypasswd != null) {
      keypassphrase = keypasswd.toCharArray();
    }
    kmf.init(kks, keypassphrase);
    KeyManager[] km = kmf.getKeyManagers();

    if (logger != null) {
      logger.debug("Initializing TrustManager...");
    }

    char[] trustpassphrase = null;
    if (truststorepasswd != null) {
      trustpassphrase = truststorepasswd.toCharArray();
    }
    // The trust store follows the same order of sources as the key store, and its password is used
    // only to load the store.
    KeyStore tks = KeyStore.getInstance(truststoretype);

    if ((truststorefile != null) && (truststorefile.length() > 0)) {
      try (InputStream tsIn = findKeyStoreFile(truststorefile)) {
        tks.load(tsIn, trustpassphrase);
      }
    }
    else {
      InputStream keyStream = jsseCfg.getTrustStoreStream();
      if (keyStream != null)
        tks.load(keyStream, trustpassphrase);
      else {
        tks.load(null, null);
      }
    }
    TrustManagerFactory tmf = TrustManagerFactory.getInstance(trustmgralgorithm);
    tmf.init(tks);
    TrustManager[] tm = tmf.getTrustManagers();

    if (logger != null) {
      logger.debug("Creating SSLContext...");
    }

    String protocol = sslProtocol;
    SSLContext sslCtx = SSLContext.getInstance(protocol);

    if (logger != null) {
      logger.debug("Initializing SSLContext...");
    }

    // A null SecureRandom lets the SSLContext use its default source of randomness.
    sslCtx.init(km, tm, null);
    return sslCtx;
  }

  /**
   * Looks on the file system first, then as a resource of the system class loader; if neither
   * finds it, a FileNotFoundException names the path.
   */
  private static InputStream findKeyStoreFile(String keystore) throws FileNotFoundException
  {
    File file = new File(keystore);
    if (file.exists()) {
      return new FileInputStream(file);
    }

    InputStream is = ClassLoader.getSystemResourceAsStream(keystore);

    if (is == null) {
      throw new FileNotFoundException(keystore);
    }

    return is;
  }

  /**
   * An unset or empty property yields TLS.
   */
  private static String getSslProtocol()
  {
    String sslProtocol = System.getProperty("com.garderen.ssl.sslProtocol");

    if ((sslProtocol == null) || (sslProtocol.length() == 0)) {
      sslProtocol = "TLS";
    }
    return sslProtocol;
  }
}
