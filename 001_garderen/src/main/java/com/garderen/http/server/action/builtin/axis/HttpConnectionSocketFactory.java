package com.garderen.http.server.action.builtin.axis;

import com.garderen.http.IJSSEConfig;
import com.garderen.http.JSSESocketFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpHost;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.protocol.HttpContext;

/**
 * Socket factory that creates SSL sockets when an SSL socket factory is configured and plain sockets otherwise.
 */
public class HttpConnectionSocketFactory implements LayeredConnectionSocketFactory, IJSSEConfig {

  /**
   * Stays null for the no-SSL constructors, which makes every socket from this factory a plain
   * Socket. Only the two SSL constructors set it.
   */
  private SSLSocketFactory mSocketFactory = null;

  /**
   * Can be null when the logger constructors are passed null, so every log call checks it first.
   */
  private ContextLogger mLogger = null;

  // Additional data fields required by IJSSEConfig
  private String mKeyStore = null;
  private String mKeyStorePassword = null;
  private String mKeyStoreType  = null;
  private String mKeyManagerAlgorithm  = null;
  private String mKeyPassword = null;
  private String mTrustStore = null;
  private String mTrustStorePassword  = null;
  private String mTrustStoreType = null;
  private String mTrustManagerAlgorithm = null;
  private String mIncludedCiphers = null;
  private String mExcludedCiphers = null;

  /**
   * Initializes a new instance of this class to create non-secure sockets.
   */
  public HttpConnectionSocketFactory() {
    mSocketFactory = null;
    mLogger = LoggingManager.getContextLogger(HttpConnectionSocketFactory.class);
  }

  /**
   * Initializes a new instance of this class to create non-secure sockets using the given logger.
   * 
   * @param logger The logger used by this factory.
   * 
   * @throws Exception If the factory could not be created.
   */
  public HttpConnectionSocketFactory(ContextLogger logger) throws Exception
  {
    mSocketFactory = null;
    mLogger = logger;
  }

  /**
   * Initializes a new instance of this class to create SSL-secured sockets using the information from the JSSE
   * configuration element.
   * 
   * @param logger The logger used by this factory.
   * @param jsseCfg The JSSE configuration that contains the information used to create the context.
   * 
   * @throws Exception If the SSL-secured socket factory could not be created.
   */
  public HttpConnectionSocketFactory(ContextLogger logger, IJSSEConfig jsseCfg) throws Exception
  {
    mSocketFactory = JSSESocketFactory.getSSLSocketFactory(logger, jsseCfg);
    mLogger = logger;
  }

  /**
   * Initializes a new instance of this class to create SSL-secured sockets using the given key store and trust store
   * settings.
   * 
   * @param logger The logger used by this factory.
   * @param keystoretype The type (format) of the keyStore
   * @param keystorefile The full path and filename to the keyStore on disk
   * @param keystorepasswd The password to be used to decrypt the keyStore
   * @param keymgralgorithm The key manager algorithm
   * @param keypasswd The password (if separate from the keyStore password) to be used to decrypt keys
   * @param truststoretype The type (format) of the trustStore
   * @param truststorefile The full path and filename to the trustStore on disk
   * @param truststorepasswd The password to be used to decrypt the trustStore
   * @param trustmgralgorithm The trust manager algorithm
   * @param includedCiphers The ciphers that will be included for all SSL connections
   * @param excludedCiphers The ciphers that will be excluded for all SSL connections
   * @throws Exception If the SSL-secured socket factory could not be created.
   */
  public HttpConnectionSocketFactory( ContextLogger logger, String keystoretype, String keystorefile, String keystorepasswd, String keymgralgorithm,
                                      String keypasswd, String truststoretype, String truststorefile, String truststorepasswd, String trustmgralgorithm,
                                      String includedCiphers, String excludedCiphers ) throws Exception
  {
    mKeyStore = keystorefile;
    mKeyStorePassword = keystorepasswd;
    mKeyStoreType = keystoretype;
    mKeyManagerAlgorithm = keymgralgorithm;
    mKeyPassword = keypasswd;
    mTrustStore = truststorefile;
    mTrustStorePassword = truststorepasswd;
    mTrustStoreType = truststoretype;
    mTrustManagerAlgorithm = trustmgralgorithm;
    mIncludedCiphers = includedCiphers;
    mExcludedCiphers = excludedCiphers;

    // Passes this object as the JSSE configuration, so all the fields above must be assigned
    // before this call. Moving it earlier would hand the getters nulls.
    mSocketFactory = JSSESocketFactory.getSSLSocketFactory( logger, this );
    mLogger = logger;
  }

  @Override
  public String getKeyStore()
  {
    return this.mKeyStore;
  }

  @Override
  public String getKeyStorePassword()
  {
    return this.mKeyStorePassword;
  }

  @Override
  public String getKeyStoreType()
  {
    return this.mKeyStoreType;
  }

  @Override
  public String getKeyManagerAlgorithm()
  {
    return this.mKeyManagerAlgorithm;
  }

  @Override
  public InputStream getKeyStoreStream() throws Exception
  {
    // No stream is offered. The key store is described only through its path, type and password
    // getters.
    return null;
  }

  @Override
  public String getKeyPassword()
  {
    return this.mKeyPassword;
  }

  @Override
  public String getTrustStore()
  {
    return this.mTrustStore;
  }

  @Override
  public String getTrustStorePassword()
  {
    return this.mTrustStorePassword;
  }

  @Override
  public String getTrustStoreType()
  {
    return this.mTrustStoreType;
  }

  @Override
  public String getTrustManagerAlgorithm()
  {
    return this.mTrustManagerAlgorithm;
  }

  @Override
  public InputStream getTrustStoreStream() throws Exception
  {
    return null;
  }

  /**
   * Whether the socket is an SSLSocket depends only on whether mSocketFactory was set at
   * construction. The socket is returned unconnected.
   */
  @Override
    public Socket createSocket(HttpContext context) throws IOException {

        // Approach here is to create an Socket or an SSL Socket based on
        // the presence of the SSLSocketfactory

        Socket socket = mSocketFactory != null ? mSocketFactory.createSocket() : new Socket();

                if (this.mLogger != null)
                {
                        if (mSocketFactory != null)
                        {
                                this.mLogger.debug("Created SSL Socket using the '" + ((SSLSocket) socket).getSession().getCipherSuite() + "' cipher suite.");
                        }
                        else
                        {
                                this.mLogger.debug("Created non-SSL socket.");
                        }
                }

        return socket;
    }

    @Override
    public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
            InetSocketAddress localAddress, HttpContext context) throws IOException {

        // A null socket from the caller is replaced by one from createSocket, so the SSL choice
        // still follows mSocketFactory.
        Socket sock = socket != null ? socket : createSocket(context);
        // SO_REUSEADDR must be set before bind, because its effect once the socket is bound is
        // undefined.
        sock.setReuseAddress(true);
        if ( localAddress != null) {
            sock.bind(localAddress);
        }

        try

        {
            // Set the connect timeout to be applied only if there was no soTimeout
            // set on the incoming socket.
            if ( connectTimeout > 0 && sock.getSoTimeout() == 0) {
                // An SO_TIMEOUT set here stays on the socket, so connectTimeout also limits every
                // later read. It does not replace a read timeout the caller already set.
                sock.setSoTimeout(connectTimeout);
            }
            // A connectTimeout of 0 makes connect wait without limit.
            sock.connect(remoteAddress, connectTimeout);

                        if (this.mLogger != null)
                        {
                                if (sock instanceof SSLSocket)
                                {
                                        this.mLogger.debug("Connected SSL Socket using the '" + ((SSLSocket) sock).getSession().getCipherSuite() + "' cipher suite.");
                                }
                                else
                                {
                                        this.mLogger.debug("Connected non-SSL socket.");
                                }
                        }

        }

        catch (IOException ex) {
            // On failure the socket is closed, even one the caller passed in. A failure to close
            // is dropped so that the original exception is the one rethrown.
            try {
                sock.close();
            } catch (IOException ignore) {
            }
            throw ex;
        }

        return sock;
    }

    /**
     * With an SSL factory, the layered socket wraps the given connected socket for target and
     * port. autoClose is true, so closing the layered socket also closes the underlying one.
     */
    @Override
    public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException,
            UnknownHostException {

        // Layer an SSL socket over the existing one when an SSL socket factory is available
        Socket sock = mSocketFactory != null ? mSocketFactory.createSocket(socket, target, port, true) : socket;

                if (this.mLogger != null)
                {
                        if (sock instanceof SSLSocket)
                        {
                                this.mLogger.debug("Created Layered SSL Socket using the '" + ((SSLSocket) sock).getSession().getCipherSuite() + "' cipher suite.");
                        }
                        else
                        {
                                this.mLogger.debug("Created Layered non-SSL socket.");
                        }
                }

        return sock;
    }

  @Override
  public String getIncludedCiphers() throws Exception
  {
    return this.mIncludedCiphers;
  }

  @Override
  public String getExcludedCiphers() throws Exception
  {
    return this.mExcludedCiphers;
  }

}
