/*
 * Builds a JSSE SSL context from an IJSSEConfig and hands out client or server socket factories
 * from it. Both public methods build a fresh context on every call through getSSLContext, which
 * reads all the config values, loads a key store and a trust store (from a file path, else from a
 * stream, else empty), builds key and trust managers from them and initializes an "SSL" context.
 * findKeyStoreFile resolves a path on the file system first and then as a system class path
 * resource.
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

/**
 * Factory for SSL sockets.
 */
public class JSSESocketFactory {
     
    /**
     * Creates and returns a SSLSocketFactory object.
     */
    public static SSLSocketFactory getSSLSocketFactory(ContextLogger log, IJSSEConfig jsseCfg) throws Exception {
        if (log != null)
            log.debug("Getting SSLSocketFactory handle...");
          
        // Nothing is cached: each call builds a new SSLContext, so both stores are reread every
        // time.
        SSLContext sslCtx = getSSLContext(log, jsseCfg);
        return sslCtx.getSocketFactory();
    }
  
    /**
     * Creates and returns a SSLServerSocketFactory object.
     */
    public static SSLServerSocketFactory getSSLServerSocketFactory(ContextLogger log, IJSSEConfig jsseCfg) throws Exception {
        if (log != null)
            log.debug("Getting SSLServerSocketFactory handle...");

        SSLContext sslCtx = getSSLContext(log, jsseCfg);
        return sslCtx.getServerSocketFactory();
    }

    /**
     * Creates a SSLContext object.
     */
    private static SSLContext getSSLContext(ContextLogger log, IJSSEConfig jsseCfg) throws Exception {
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

        // Passwords and streams are logged only as <non-null> or <null>; the two stream getters
        // are called an extra time here just for logging.
        if (log != null && log.isDebugEnabled()) {
            log.debug("KeyStoreType = " + keystoretype);
            log.debug("KeyStoreFile = " + keystorefile);
            log.debug("KeyStoreFileAsStream = " + (jsseCfg.getKeyStoreStream() != null ? "<non-null>" : "<null>"));
            log.debug("KeyStorePassword = " + (keystorepasswd != null ? "<non-null>" : "<null>"));
            log.debug("KeyManagerAlgorithm = " + keymgralgorithm);
            log.debug("KeyPassword = " + (keypasswd != null ? "<non-null>" : "<null>"));
            log.debug("TrustStoreType = " + truststoretype);
            log.debug("TrustStoreFile = " + truststorefile);
            log.debug("TrustStoreFileAsStream = " + (jsseCfg.getTrustStoreStream() != null ? "<non-null>" : "<null>"));
            log.debug("TrustStorePassword = " + (truststorepasswd != null ? "<non-null>" : "<null>"));
            log.debug("TrustManagerAlgorithm = " + trustmgralgorithm);
        }
  
        /* 
         * Get a KeyManagerFactory. 
         */
        if (log != null) log.debug("Initializing KeyManager...");
        char[] keystorepassphrase = null;
        if (keystorepasswd != null) {
            keystorepassphrase = keystorepasswd.toCharArray();

        }
        KeyStore kks = KeyStore.getInstance(keystoretype);
        // A non-empty path wins over the stream. A null or empty path falls back to
        // getKeyStoreStream, and if that is null too the store is loaded empty.
        if (keystorefile != null && keystorefile.length() > 0) {
            // try-with-resources closes the file or resource stream it opened; the stream taken
            // from the config below is not closed here.
            try (InputStream ksIn = findKeyStoreFile(keystorefile)) {
                kks.load(ksIn, keystorepassphrase);
            }
        } else {
            InputStream keyStream = jsseCfg.getKeyStoreStream();
            if (keyStream != null) {
                kks.load(keyStream, keystorepassphrase);
            } else {
                // A KeyStore must be loaded before use; load(null, null) gives an empty,
                // initialized store.
                kks.load(null, null);
            }
        } 

        KeyManagerFactory kmf = KeyManagerFactory.getInstance(keymgralgorithm);
        char[] keypassphrase = null;
        if (keypasswd != null) {
            keypassphrase = keypasswd.toCharArray();
        }
        // The key password, which is separate from the store password, unlocks the private key
        // entries.
        kmf.init(kks, keypassphrase);
        KeyManager[] km = kmf.getKeyManagers(); 
                
        /* 
         * Get a TrustManagerFactory. 
         */
        if (log != null) log.debug("Initializing TrustManager...");
        char[] trustpassphrase = null;
        if (truststorepasswd != null) {
            trustpassphrase = truststorepasswd.toCharArray();
        }
        KeyStore tks = KeyStore.getInstance(truststoretype);
        // Same order as for the key store: path first, then stream, then an empty store.
        if (truststorefile != null && truststorefile.length() > 0) {
            try (InputStream tsIn = findKeyStoreFile(truststorefile)) {
                tks.load(tsIn, trustpassphrase);
            }
        } else {
            InputStream keyStream = jsseCfg.getTrustStoreStream();
            if (keyStream != null) {
                tks.load(keyStream, trustpassphrase);  
            } else {
                tks.load(null, null);  
            }      
        }

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(trustmgralgorithm);
        // The trust manager factory takes no password; the trust store password is used only when
        // loading the store.
        tmf.init(tks);
        TrustManager[] tm = tmf.getTrustManagers();

        /*
         * Create and init the SSLContext
         */
        if (log != null) log.debug("Creating SSLContext...");
        // The protocol name is fixed here and is not read from IJSSEConfig.
        String protocol = "SSL";
        SSLContext sslCtx = SSLContext.getInstance(protocol);
        if (log != null) log.debug("Initializing SSLContext...");
        // A null SecureRandom makes JSSE use its default source of randomness.
        sslCtx.init(km, tm, null);

        return sslCtx;
    }
    
    /**
     * Opens the key store from the file system, falling back to the system class path.
     */
    private static InputStream findKeyStoreFile(String keystore) throws FileNotFoundException {
        // If the path exists as a file it is opened directly. Otherwise the same string is looked
        // up as a system class loader resource, such as a store packed in a jar, and a missing
        // resource raises FileNotFoundException carrying the path.
        File f = new File(keystore);
        if (f.exists()) {
            return new FileInputStream(f);
        } else {
            InputStream is = ClassLoader.getSystemResourceAsStream(keystore);
            if (is == null)
                throw new FileNotFoundException(keystore);
            else 
                return is;
        }             
    }
}
