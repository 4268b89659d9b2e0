package com.garderen.monitor.framework;

import com.garderen.http.server.Httpd;
import com.garderen.http.server.IHttpdConfig;

import java.io.InputStream;

/**
 * A minimal embedded HTTP server that is its own configuration: start() passes this object to
 * initialize() as the IHttpdConfig.
 */
public class VgnHttpServer extends Httpd implements IHttpdConfig {

    protected transient VgnHttpHeader hdr = null;
    private int port = 0;

    /**
     * Being private, the no-arg constructor forces callers to supply a port.
     */
    private VgnHttpServer() {
        super();
    }

    public VgnHttpServer(int port) {
        super();
        this.port = port;
    }

    public void initialize(IHttpdConfig httpdConfig) throws java.io.IOException, java.lang.SecurityException,
            Exception {
        super.initialize(httpdConfig);
    }

    /******* IHttpdConfig routines *************/

    /**
     * The port on which to accept incoming requests.
     */
    public int getPort() {
        return port;
    }

    /**
     * Number of listener threads for incoming requests (the number of concurrent requests that will be serviced by the
     * server at any one time).
     */
    public int getPoolSize() {
        // A pool of one listener thread means requests are serviced one at a time.
        return 1;
    }

    /**
     * The host name or ip address on which to listen for requests.
     */
    public String getHost() {
        return "localhost";
    }

    /**
     * Will appear in the HTTP response headers as the server name.
     */
    public String getServerName() {
        return "VgnMonitorHttpd";
    }

    /**
     * Maximum number of connections pending in the socket.
     */
    public int getBacklog() {
        return 25;
    }

    /**
     * Socket connection timeout.
     */
    public int getTimeout() {
        return 30000;
    }

    /**
     * Specifies whether this server's connections will use the HTTP 1.1 keep-alive mechanism.
     */
    public boolean getEnableKeepAlive() {
        // Keep-alive is off, so each connection serves a single request.
        return false;
    }

    // SecureSocket info

    /**
     * Specifies whether this server will accept only secured connections.
     */
    public boolean getEnableSSL() {
        return false;
    }

    /**
     * Specifies whether this server will accept only encrypted data. ex: encrypting encoded form parameters
     */
    public boolean getEnableEncryption() {
        return false;
    }

    /**
     * Returns null, as do all the key store and trust store getters below. This is consistent with
     * SSL and encryption both being disabled above.
     */
    public java.util.Hashtable getHttpActions() {
        return null;
    }

    public String getKeyStore() {
        return null;
    }

    public String getKeyStorePassword() {
        return null;
    }

    public String getKeyStoreType() {
        return null;
    }

    public String getKeyManagerAlgorithm() {
        return null;
    }

    public InputStream getKeyStoreStream() throws Exception {
        return null;
    }

    public String getKeyPassword() {
        return null;
    }

    public String getTrustStore() {
        return null;
    }

    public String getTrustStorePassword() {
        return null;
    }

    public String getTrustStoreType() {
        return null;
    }

    public String getTrustManagerAlgorithm() {
        return null;
    }

    public InputStream getTrustStoreStream() throws Exception {
        return null;
    }

    /**
     * initialize() must run before super.start(). If it throws, the stack trace is printed, the
     * server is never started, and an IllegalStateException is thrown to the caller.
     */
    public void start() {
        try {
            VgnHttpServer server = this;
            server.initialize(this);
            super.start();
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("Server failed to start on port " + port, e);
        }
    }

    public void shutdown() {
        super.shutdown();
    }

    /**
     * Standalone entry point on port 8082. The adaptor is attached before start,
     * waitForCompletion() blocks, and shutdown runs once it returns.
     */
    public static void main(String argv[]) {
        VgnAdaptor adaptor = new VgnAdaptor();
        VgnHttpServer server = new VgnHttpServer(8082);
        adaptor.attachServer(server);
        server.start();
        server.waitForCompletion();
        server.shutdown();
    }
}
