/*
 * Supplies sockets to Commons HttpClient connections, either plain or SSL, depending on whether an
 * SSLSocketFactory was built at construction. The no-argument constructor leaves the factory null,
 * so every createSocket variant then returns plain sockets. The other two constructors build the
 * factory through JSSESocketFactory; the nine-argument one passes this object itself as the
 * IJSSEConfig, so the key and trust store settings are read back through its own getters. Each
 * connecting variant resolves the host, creates an unconnected socket, enables address reuse,
 * binds, then connects with a timeout. The wrapping variant layers SSL over an existing socket,
 * and debug logging happens only when a logger was given.
 */
package com.garderen.http.server.action.builtin.axis;

import com.garderen.http.IJSSEConfig;
import com.garderen.http.JSSESocketFactory;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

public class CommonsSocketFactory implements SecureProtocolSocketFactory,
		IJSSEConfig {

	/**
	 * Null selects plain sockets; non-null also makes the debug log cast each new socket to
	 * SSLSocket to report its cipher suite.
	 */
	private SSLSocketFactory mSocketFactory = null;
	/**
	 * When null, every debug message in this class is skipped.
	 */
	private ContextLogger mLogger = null;

	// Used for SSL
	private String mKeyStore = null;
	/**
	 * These settings are assigned only by the nine-argument constructor; with the other
	 * constructors they stay null, and so do the getters' results.
	 */
	private String mKeyStorePassword = null;
	private String mKeyStoreType = null;
	private String mKeyManagerAlgorithm = null;
	private String mKeyPassword = null;
	private String mTrustStore = null;
	private String mTrustStorePassword = null;
	private String mTrustStoreType = null;
	private String mTrustManagerAlgorithm = null;

	public CommonsSocketFactory() {
		mSocketFactory = null;
		mLogger = null;
	}

	public CommonsSocketFactory(ContextLogger logger, IJSSEConfig jsseCfg)
			throws Exception {
		mSocketFactory = JSSESocketFactory.getSSLSocketFactory(logger, jsseCfg);
		mLogger = logger;
	}

	public CommonsSocketFactory(ContextLogger logger, String keystoretype,
			String keystorefile, String keystorepasswd,
			String keymgralgorithm, String keypasswd, String truststoretype,
			String truststorefile, String truststorepasswd,
			String trustmgralgorithm) throws Exception {
		mKeyStore = keystorefile;
		mKeyStorePassword = keystorepasswd;
		mKeyStoreType = keystoretype;
		mKeyManagerAlgorithm = keymgralgorithm;
		mKeyPassword = keypasswd;
		mTrustStore = truststorefile;
		mTrustStorePassword = truststorepasswd;
		mTrustStoreType = truststoretype;
		mTrustManagerAlgorithm = trustmgralgorithm;
		// Must come after the field assignments, because this object is handed over as the
		// configuration and its getters would otherwise return null settings.
		mSocketFactory = JSSESocketFactory.getSSLSocketFactory(logger, this);
		mLogger = logger;
	}

	public Socket createSocket(String host, int port, InetAddress clientHost,
			int clientPort) throws IOException, UnknownHostException {

		// The name is resolved first, so an unknown host throws UnknownHostException before any
		// socket exists.
		InetAddress hostIp = InetAddress.getByName(host);
		SocketAddress endpoint = new InetSocketAddress(hostIp, port);
		SocketAddress bindpoint = new InetSocketAddress(clientHost, clientPort);
		// Fixed connect timeout in milliseconds: 30 * 1000 = 30000, that is 30 seconds.
		int connectTimeout = 30 * 1000;
		// Created unconnected so that address reuse, binding and the timed connect can be applied
		// as separate steps.
		Socket socket = (mSocketFactory != null) ? mSocketFactory.createSocket()
				: new Socket();
		socket.setReuseAddress(true);
		// Binding before connecting fixes the local end; a clientPort of 0 lets the system choose
		// an ephemeral port.
		socket.bind(bindpoint);
		// For an SSL socket, the later getSession call in the log line starts the handshake if it
		// has not already run.
		socket.connect(endpoint, connectTimeout);
		if (mLogger != null) {
			if (mSocketFactory != null)
			 mLogger
					.debug("Created SSL Socket using the '"
							+ ((SSLSocket) socket).getSession()
									.getCipherSuite() + "' cipher suite.");
			else
				mLogger.debug("Created non-SSL socket with host, port, clientHost, clientPort.");
		}
		return socket;
	}

	public Socket createSocket(String host, int port) throws IOException,
			UnknownHostException {
		InetAddress hostIp = InetAddress.getByName(host);
		SocketAddress endpoint = new InetSocketAddress(hostIp, port);
		int connectTimeout = 30 * 1000;
		Socket socket = (mSocketFactory != null) ? mSocketFactory.createSocket()
				: new Socket();
		socket.setReuseAddress(true);
		// Binding to null lets the system choose both the local address and an ephemeral port.
		socket.bind(null);
		socket.connect(endpoint, connectTimeout);
		if (mLogger != null) {
			if (mSocketFactory != null)
				mLogger
						.debug("Created SSL Socket using the '"
								+ ((SSLSocket) socket).getSession()
										.getCipherSuite()
								+ "' cipher suite.");
			else
				mLogger.debug("Created non-SSL socket with host and port.");
		}
		return socket;
	}

	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException, UnknownHostException {
		if (mLogger != null)
			mLogger.debug("createSocket by wrapping");
		// Without an SSL factory the given socket is returned unchanged, and host, port and
		// autoClose are not used.
		if (mSocketFactory == null) {
			if (mLogger != null)
				mLogger
						.debug("returning original socket for creatSocket that passes in socket.");
			return socket;
		} else {
			Socket newsocket = mSocketFactory.createSocket(socket, host, port,
					autoClose);
			if (mLogger != null)
				mLogger.debug("Created SSL Socket by wrapping a socket");
			return newsocket;
		}
	}

	public Socket createSocket(String host, int port,
			InetAddress localAddress, int localPort,
			HttpConnectionParams params) throws IOException,
			UnknownHostException, ConnectTimeoutException {
		InetAddress hostIp = InetAddress.getByName(host);
		SocketAddress endpoint = new InetSocketAddress(hostIp, port);
		SocketAddress bindpoint = new InetSocketAddress(localAddress, localPort);
		// Unlike the other variants, the timeout comes from the connection parameters;
		// Socket.connect treats 0 as no timeout.
		int connectTimeout = params.getConnectionTimeout();
		Socket socket = (mSocketFactory != null) ? mSocketFactory.createSocket()
				: new Socket();
		socket.setReuseAddress(true);
		socket.bind(bindpoint);
		socket.connect(endpoint, connectTimeout);
		if (mLogger != null) {
			if (mSocketFactory != null)
				mLogger
						.debug("Created SSL Socket using the '"
								+ ((SSLSocket) socket).getSession()
										.getCipherSuite()
								+ "' cipher suite.");
			else
				mLogger
						.debug("Created non-SSL socket with host, port, localAddress, localPort.");
		}
		return socket;
	}

	/* (non-Javadoc)
	 * @see com.garderen.http.IJSSEConfig#getKeyStore()
	 */
	public String getKeyStore() {
		return mKeyStore;
	}

	/* (non-Javadoc)
	 * @see com.garderen.http.IJSSEConfig#getKeyStorePassword()
	 */
	public String getKeyStorePassword() {
		return mKeyStorePassword;
	}

	/* (non-Javadoc)
	 * @see com.garderen.http.IJSSEConfig#getKeyStoreType()
	 */
	public String getKeyStoreType() {
		return mKeyStoreType;
	}

	/* (non-Javadoc)
	 * @see com.garderen.http.IJSSEConfig#getKeyManagerAlgorithm()
	 */
	public String getKeyManagerAlgorithm() {
		return mKeyManagerAlgorithm;
	}

	/**
	 * Always returns null, so no keystore stream is offered through this configuration.
	 */
	public InputStream getKeyStoreStream() throws Exception {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.garderen.http.IJSSEConfig#getKeyPassword()
	 */
	public String getKeyPassword() {
		return mKeyPassword;
	}

	/* (non-Javadoc)
	 * @see com.garderen.http.IJSSEConfig#getTrustStore()
	 */
	public String getTrustStore() {
		return mTrustStore;
	}

	/* (non-Javadoc)
	 * @see com.garderen.http.IJSSEConfig#getTrustStorePassword()
	 */
	public String getTrustStorePassword() {
		return mTrustStorePassword;
	}

	/* (non-Javadoc)
	 * @see com.garderen.http.IJSSEConfig#getTrustStoreType()
	 */
	public String getTrustStoreType() {
		return mTrustStoreType;
	}

	/* (non-Javadoc)
	 * @see com.garderen.http.IJSSEConfig#getTrustManagerAlgorithm()
	 */
	public String getTrustManagerAlgorithm() {
		return mTrustManagerAlgorithm;
	}

	/* (non-Javadoc)
	 * @see com.garderen.http.IJSSEConfig#getTrustStoreStream()
	 */
	public InputStream getTrustStoreStream() throws Exception {
		// Always returns null, so no truststore stream is offered through this configuration.
		return null;
	}
}
