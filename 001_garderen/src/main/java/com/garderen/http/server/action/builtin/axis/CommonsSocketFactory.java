/*
 * Socket factory for the commons HttpClient that opens SSL sockets through an SSLSocketFactory
 * built by JSSESocketFactory, or plain sockets when no factory was built. It also implements
 * IJSSEConfig, so the ten-argument constructor can store key and trust store settings in fields
 * and pass itself as the configuration. Each SSL createSocket variant logs the cipher suite at
 * debug level when a logger is set. The stream and cipher getters all return null.
 */
package com.garderen.http.server.action.builtin.axis;

import com.garderen.http.IJSSEConfig;
import com.garderen.http.JSSESocketFactory;
import com.garderen.logging.Category;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

/**
 * the socket factory use commons http client.
 */
public class CommonsSocketFactory implements SecureProtocolSocketFactory,IJSSEConfig
{
    /**
     * With no factory and no logger, every createSocket variant makes plain sockets, and the
     * layering variant returns its input socket.
     */
    public CommonsSocketFactory()
    {
        mSocketFactory = null;
        mLogger = null;
    }
    
    /**
     * Creates the SSL socket factory from the given JSSE configuration
     *
     * @param paramLogger logger
     * @param jsseConfig  key and trust store configuration
     * @throws Exception
     */
    public CommonsSocketFactory(Category paramLogger,IJSSEConfig jsseConfig) throws Exception
    {
        // The given configuration is not copied into this object, so this object's own IJSSEConfig
        // getters still return null.
        mSocketFactory = JSSESocketFactory.getSSLSocketFactory(contextLogger(paramLogger), jsseConfig);
        mLogger = paramLogger;
    }
    

    public CommonsSocketFactory(Category paramLogger,
                                String keyStoreType,
                                String pKeyStore,
                                String pKeyStorePassword,
                                String pKeyManagerAlgorithm,
                                String pKeyPassword,
                                String pTrustStoreType,
                                String pTrustStore,
                                String pTrustStorePassword,
                                String pTrustManagerAlgorithm) throws Exception
    {
        // All nine values are stored before the factory is built below, because this object is
        // passed as the IJSSEConfig and its getters read these fields.
        mKeyStore = pKeyStore;
        mKeyStorePassword = pKeyStorePassword;
        mKeyStoreType = keyStoreType;
        mKeyManagerAlgorithm = pKeyManagerAlgorithm;
        mKeyPassword = pKeyPassword;
        mTrustStore = pTrustStore;
        mTrustStorePassword = pTrustStorePassword;
        mTrustStoreType = pTrustStoreType;
        mTrustManagerAlgorithm = pTrustManagerAlgorithm;

        mSocketFactory = JSSESocketFactory.getSSLSocketFactory(contextLogger(paramLogger), this);
        mLogger = paramLogger;
    }

    public Socket createSocket(String pHost,
                               int pPort,
                               InetAddress pLocalAddress,
                               int pLocalPort) throws IOException, UnknownHostException
    {
        Socket lSocket = null;
        if (mSocketFactory != null)
        {
            // The SSL factory connects at once to the remote host while binding the given local
            // address and port.
            lSocket = mSocketFactory.createSocket(pHost, pPort, pLocalAddress, pLocalPort);
            if (mLogger != null)
            {
                // The cast relies on the SSL factory returning SSLSocket; by JSSE rules getSession
                // starts the handshake if it has not run, so debug logging does it here.
                mLogger.debug("Created SSL Socket using the '" + ((SSLSocket) lSocket).getSession().getCipherSuite() + "' cipher suite.");
            }
            
        }
        else
        {
            // Without an SSL factory the plain socket connects in the same way, bound to the given
            // local address and port.
            lSocket = new Socket(pHost, pPort, pLocalAddress, pLocalPort);
        }

        return lSocket;
    }

    /**
     * The JSSE factory logs through a ContextLogger: the one of the same name as the given category.
     */
    private static ContextLogger contextLogger(Category category)
    {
        // Maps a null category to a null ContextLogger, so the JSSE factory is given null when no
        // logger was supplied.
        return (category == null) ? null : LoggingManager.getContextLogger(category.getName());
    }

    /**
     * Like the four-argument form, but the connect waits at most the connection timeout of the
     * params (0: no limit).
     */
    public Socket createSocket(String pHost,
                               int pPort,
                               InetAddress pLocalAddress,
                               int pLocalPort,
                               HttpConnectionParams params) throws IOException, UnknownHostException, ConnectTimeoutException
    {
        // An unconnected socket is created first so that bind and a timed connect can be done
        // separately.
        Socket lSocket = (mSocketFactory != null) ? mSocketFactory.createSocket() : new Socket();
        try
        {
            // A null local address binds to the wildcard address and a local port of 0 picks a
            // free port.
            lSocket.bind(new InetSocketAddress(pLocalAddress, pLocalPort));
            lSocket.connect(new InetSocketAddress(pHost, pPort), params.getConnectionTimeout());
        }
        catch (IOException e)
        {
            // The socket is closed before rethrowing so a failed bind or connect does not leave it
            // open.
            lSocket.close();
            throw e;
        }
        // Only SSL sockets are logged, since the cast would fail on a plain socket.
        if (mSocketFactory != null && mLogger != null)
        {
            mLogger.debug("Created SSL Socket using the '" + ((SSLSocket) lSocket).getSession().getCipherSuite() + "' cipher suite.");
        }
        return lSocket;
    }

    public Socket createSocket(String pHost,
                               int pPort) throws IOException, UnknownHostException
    {
        Socket lSocket = null;
        if (mSocketFactory != null)
        {
            // Connects to the host and port with no local binding.
            lSocket = mSocketFactory.createSocket(pHost, pPort);
            if (mLogger != null) {
                mLogger.debug("Created SSL Socket using the '" + ((SSLSocket) lSocket).getSession().getCipherSuite() + "' cipher suite.");
            }
        }
        else
        {
            lSocket = new Socket(pHost, pPort);
        }
        
        return lSocket;
    }

    public Socket createSocket(Socket pSocket, String pHost, int pPort, boolean autoClose) throws IOException,
            UnknownHostException
    {
        Socket lSocket = null;
        if (mSocketFactory != null)
        {
            // Layers SSL over an already connected socket; autoClose decides whether closing the
            // SSL socket closes the underlying one.
            lSocket = mSocketFactory.createSocket(pSocket, pHost, pPort, autoClose);
            if (mLogger != null) {
                mLogger.debug("Created SSL Socket using the '" + ((SSLSocket) lSocket).getSession().getCipherSuite() + "' cipher suite.");
            }
        }
        else
        {
            // Without an SSL factory the given socket is returned as is, and host, port and
            // autoClose are ignored.
            lSocket = pSocket;
        }

        return lSocket;
    }

    
    /**
     * A null factory is what switches every createSocket variant to plain sockets.
     */
    private SSLSocketFactory      mSocketFactory = null;
    private Category              mLogger = null;

    /**
     * Set only by the ten-argument constructor; with the other constructors these getters return
     * null.
     */
    private String 		          mKeyStore 		      = null;
    private String 		          mKeyStorePassword     = null;
    private String                      mKeyStoreType           = null;
    private String 		          mKeyManagerAlgorithm  = null;
    private String 		          mKeyPassword          = null;
    private String                      mTrustStore           = null;
    private String                      mTrustStorePassword   = null;
    private String                      mTrustStoreType       = null;
    private String                      mTrustManagerAlgorithm= null;
    
/**
 * Returns the key store value stored by the ten-argument constructor.
 */
public String getKeyStore()
    {
        return mKeyStore;
    }

    /**
     * @see com.garderen.http.IJSSEConfig#getKeyStorePassword()
     */
    public String getKeyStorePassword()
    {
        return mKeyStorePassword;
    }

    /**
     * @see com.garderen.http.IJSSEConfig#getKeyStoreType()
     */
    public String getKeyStoreType()
    {
        return mKeyStoreType;
    }

    /**
     * @see com.garderen.http.IJSSEConfig#getKeyManagerAlgorithm()
     */
    public String getKeyManagerAlgorithm()
    {
        return mKeyManagerAlgorithm;
    }

    /**
     * Returns null; this object supplies no key store stream.
     */
    public InputStream getKeyStoreStream() throws Exception
    {
        return null;
    }

    /**
     * @see com.garderen.http.IJSSEConfig#getKeyPassword()
     */
    public String getKeyPassword()
    {
        return mKeyPassword;
    }

    /**
     * @see com.garderen.http.IJSSEConfig#getTrustStore()
     */
    public String getTrustStore()
    {
        return mTrustStore;
    }

    /**
     * @see com.garderen.http.IJSSEConfig#getTrustStorePassword()
     */
    public String getTrustStorePassword()
    {
        return mTrustStorePassword;
    }

    /**
     * @see com.garderen.http.IJSSEConfig#getTrustStoreType()
     */
    public String getTrustStoreType()
    {
        return mTrustStoreType;
    }

    /**
     * @see com.garderen.http.IJSSEConfig#getTrustManagerAlgorithm()
     */
    public String getTrustManagerAlgorithm()
    {
        return mTrustManagerAlgorithm;
    }

    /**
     * Returns null; this object supplies no trust store stream.
     */
    public InputStream getTrustStoreStream() throws Exception
    {
        return null;
    }    

    /**
     * Always null: no cipher list is set here, so the SSL defaults apply.
     */
    public String getIncludedCiphers() throws Exception
    {
        return null;
    }

    /**
     * Always null: no cipher list is set here, so the SSL defaults apply.
     */
    public String getExcludedCiphers() throws Exception
    {
        return null;
    }
}
