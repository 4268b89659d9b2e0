/*
 * Embedded HTTP server that acts as its own IHttpdConfig: start passes the server itself to
 * initialize, so the Httpd base reads port, host, pool size and the other settings from the
 * getters below. It listens on localhost with a pool size of 1, a backlog of 25, no keep-alive and
 * no SSL or encryption. Every keystore, truststore and cipher getter returns null. main shows the
 * expected order: attach to a VgnAdaptor, start, wait for completion, then shut down.
 */
package com.garderen.monitor.framework;

import com.garderen.http.server.Httpd;
import com.garderen.http.server.IHttpdConfig;

public class VgnHttpServer extends Httpd implements IHttpdConfig {
    protected transient VgnHttpHeader hdr = null;
	private int port=0;

	/**
	 * Private, so outside code must go through the port-taking constructor.
	 */
	private VgnHttpServer() { ; }

    public VgnHttpServer(int port) { this.port=port; }

	public void initialize(IHttpdConfig httpdConfig) throws java.io.IOException, SecurityException, Exception
	{
		super.initialize(httpdConfig);
	}

	public int getPort() { return this.port;}

	public int getPoolSize() { return 1; }

	public String getHost() { return "localhost"; }

	public String getServerName() { return "VgnMonitorHttpd"; }

	public int getBacklog() { return 25; }

	/**
	 * 30000 is handed to the Httpd base as is; its unit is defined there.
	 */
	public int getTimeout() { return 30000; }

    public boolean getEnableKeepAlive() { return false; }

	public boolean getEnableSSL() 	{ return false; }

	public boolean getEnableEncryption() { return false; }

	public java.util.Hashtable getHttpActions() { return null; }

	public String getKeyStore() { return null; }

	public String getKeyStorePassword() { return null; }

	public String getKeyStoreType() { return null; }

	public String getKeyManagerAlgorithm() { return null; }

	public java.io.InputStream getKeyStoreStream() throws Exception { return null; }

	public String getKeyPassword() { return null; }

	public String getTrustStore() { return null; }

	public String getTrustStorePassword() { return null; }

	public String getTrustStoreType() { return null; }

	public String getTrustManagerAlgorithm() { return null; }

	public java.io.InputStream getTrustStoreStream() throws Exception { return null; }

	public String getIncludedCiphers() throws Exception { return null; }

	public String getExcludedCiphers() throws Exception { return null; }

	/**
	 * Failures are printed and thrown as an IllegalStateException, so the caller can tell that the
	 * server did not start.
	 */
	public void start() {
		// Failures from initialize and from the base start both land in the catch below, get
		// printed, and are rethrown with the port in the message.
		try {
			initialize(this);
			super.start();
		}
		catch(Exception e) {
			e.printStackTrace();
			throw new IllegalStateException("Server failed to start on port " + port, e);
		}
	}

	public void shutdown() {
		super.shutdown();
	}

	public static void main( String[] argv ) {
	 	VgnAdaptor adaptor = new VgnAdaptor();
	 	VgnHttpServer l = new VgnHttpServer(8082);
	 	adaptor.attachServer(l);
	 	l.start();
	 	// Blocks until the base server reports completion; shutdown runs only afterwards.
	 	l.waitForCompletion();
	 	l.shutdown();
	}

}
