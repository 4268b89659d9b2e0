package com.garderen.http.client;

import com.garderen.https.VgnSocketFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * This class is used to send message to one destination.
 *
 */

public class SimpleHttpMsgSender implements IHttpMsgSender {

    private static final ContextLogger logger = LoggingManager.getContextLogger(SimpleHttpMsgSender.class);

    // destination to SimpleHttpMsgSender map
    private static Map mDestToHttpMsgSenderMap = new HashMap();

    // destination
    HostPort mDest = null;
  
    // Configuration
    protected IHttpMsgSenderConfig mConfig = null;

    /**
     * When true and SSL is enabled, connections are opened with createVgnSSLSocket instead of
     * createSSLSocket.
     */
    private boolean mEnableVignHandShake = false;
    
    // limits the number of connections in use at the same time.
    protected Semaphore connectionSemaphore = null;
  
    // idle socket connections to the destination, kept when keep-alive is enabled.
    protected LinkedList connections = null;

    // number of users of this object.
    private int count = 0;
  
    /**
     * Constructor.
     * @param dest the destination.
     * @return None.
     * @async.throws None.
     */
    private SimpleHttpMsgSender(HostPort dest, 
                                IHttpMsgSenderConfig config,
                                boolean enableVignHandShake) {
        if (logger.isDebugEnabled()) {
            logger.debug("Create a SimpleHttpMsgSender for destination [" + dest + "].");
        }

        mDest = dest;
        mConfig = config;
        mEnableVignHandShake = enableVignHandShake;
    
        // One permit per pooled connection. For example, a pool size of 5 lets five sends hold
        // connections at once, and a sixth waits in getConnection until one is returned.
        connectionSemaphore = new Semaphore(mConfig.getPoolSize());
        if (mConfig.getEnableKeepAlive()) {
            // The list exists only with keep-alive. Without keep-alive it stays null, which
            // shutdown() checks for.
            connections = new LinkedList();
        }
  
        // Counts the caller that triggered creation.
        count = 1;

    }
  
    /**
     * Gets instance of HttpMsgSender for a destination. Client can 
     * use this instance to send reuqest to the destination. 
     * @param dest the destination.
     * @param config the configuration object.
     * @return HttpMsgSender th instance of HttpMsgSender for 
     *      the destination.
     * @async.throws None.
     */
    public static IHttpMsgSender getInstance(HostPort dest, 
                          IHttpMsgSenderConfig config,
                          boolean enableVignHandShake) {

        SimpleHttpMsgSender sender = null;

        synchronized (mDestToHttpMsgSenderMap) {
            // Senders are shared per dest.toString(). The config and handshake flag of the first
            // caller win, and those passed by later callers for the same destination are ignored.
            if (!mDestToHttpMsgSenderMap.containsKey(dest.toString())) {            
                sender = new SimpleHttpMsgSender(dest, config, enableVignHandShake);
                mDestToHttpMsgSenderMap.put(dest.toString(), sender);
            } else {
                sender = (SimpleHttpMsgSender) mDestToHttpMsgSenderMap.get(dest.toString());
                sender.addUsage();
            }
        }
        return sender;
    }
    
    /**
     * Gets instance of HttpMsgSender for a destination. Client can 
     * use this instance to send reuqest to the destination. 
     * @param dest the destination.
     * @param config the configuration object.
     * @return HttpMsgSender the instance of HttpMsgSender for 
     *      the destination.
     * @async.throws None.
     */
    public static IHttpMsgSender getInstance(HostPort dest, 
                                             IHttpMsgSenderConfig config) {
        return getInstance(dest, config, false);
    }
    
    /**
     * Shutdowns HttpMsgSender for the destination. Client should call this method to terminate this object.
     * @return None.
     * @async.throws HttpClientException when it encounters an unrecoverable error that it can't recover from.
     */
    public void shutdown() throws HttpClientException {

        if (logger.isDebugEnabled()) {
            logger.debug("Shutdown SimpleHttpMsgSender for destination [" + mDest + "].");  
        }
        // Only the last user closes the pooled sockets; earlier callers just drop their usage.
        removeUsage();
        if (inUse()) {
            return;
        }

        if (connections == null || connections.isEmpty()) {
            return;
        }

        Socket connection = null;
        while (!connections.isEmpty()) {
            // Close errors are ignored so that every idle socket gets a close attempt.
            connection = (Socket) connections.removeLast();
            try {
                connection.close();
            } catch (Exception ex) {
                // OK to ignore.
            }
        }
        connections.clear();    
    }

    /**
     * Sends a message to the destination.
     * @param msgObj the message object.
     * @return None.
     * @async.throws HttpClientException when it encounters an unrecoverable error that it can't recover from.
     */
    public void send(HttpMsgBase msgObj) throws HttpClientException {
  
        Socket connection = null;
        boolean reusable = false;
        try {
            connection = getConnection();

            BufferedOutputStream os = new BufferedOutputStream(connection.getOutputStream());
            DataOutputStream output = new DataOutputStream(os);

            msgObj.send(output, mConfig.getHttpVersion());
  
            if (!checkReplyStatus(connection)) {
                throw new IOException("Unsuccessful reply from destination [" + mDest + "].");
            }
            reusable = true;
        } catch (Exception ex) {
            MsgObject mo = HttpClientMsg.getMsgObject("1");
            throw HttpClientException.getOne(HttpClientErrorCode.IO_ERROR, mo, ex);
        } finally {
            // This runs after failures too. If getConnection threw, connection is null and nothing
            // is released here, because getConnection already returned its permit. Each permit is
            // released exactly once.
            if (reusable) {
                putConnection(connection);
            } else {
                discardConnection(connection);
            }
        }
    }
 
  
    /**
     * Gets connection to the stored destination.
     * @return Socket
     * @async.throws HttpClientException.
     */
    private Socket getConnection() throws HttpClientException {

        Socket conn = null;

        try {  
            // wait for available connection.
            connectionSemaphore.decrement();

            // With keep-alive enabled, reuse a pooled connection if one is available.
            synchronized (this) {
                if (mConfig.getEnableKeepAlive() && !connections.isEmpty()) {
                    // putConnection adds to the front and this takes from the back, so the oldest idle
                    // connection is reused first.
                    conn = (Socket) connections.removeLast();
                }
            }
            if (conn != null) {
                // A pooled connection is reused as is.
            } else {   // Create a connection to webserver.     
                if (!mConfig.getEnableSSL()) {  // Open a connetion to destination without SSL.
                    InetAddress hostIp = InetAddress.getByName(mDest.getHost());
                    SocketAddress endpoint = new InetSocketAddress(hostIp, mDest.getPort());
                    // 30000 ms, i.e. 30 seconds. This timeout applies only to the non-SSL path.
                    int connectTimeout = 30000;
                    conn = new Socket();
                    conn.setReuseAddress(true);
                    // Binding to null picks an ephemeral local port and any local address before
                    // connecting.
                    conn.bind(null);
                    conn.connect(endpoint, connectTimeout);

                    if (logger.isDebugEnabled()) {
                        logger.debug("Created a connection to destination [" + mDest.toString() + "].");
                    }
                } else {  // Open a SSL connetion to destination.
                    if (mEnableVignHandShake) {
                        conn = VgnSocketFactory.getInstance(mConfig).createVgnSSLSocket(mDest.getHost(), mDest.getPort());
                        if (logger.isDebugEnabled()) {
                            logger.debug("Created a SSL connection with Vignette handshake to destination [" + mDest.toString() + "].");
                        }
                    } else {
                        conn = VgnSocketFactory.getInstance(mConfig).createSSLSocket(mDest.getHost(), mDest.getPort());
                        if (logger.isDebugEnabled()) {
                            logger.debug("Created a SSL connection to destination [" + mDest.toString() + "].");
                        }
                    }
                }
            }
            return conn;
        } catch (Exception ex) {
            if (conn != null) {
                try {
                    conn.close();
                } catch (Exception closeEx) {
                    // OK to ignore.
                }
            }
            // Returns the permit on failure, so failed connection attempts do not shrink the pool.
            connectionSemaphore.increment();
            if (logger.isDebugEnabled()) {
                logger.debug("Failed to connect to destination [" + mDest.toString() + "]. ");
            }

            MsgObject mo = HttpClientMsg.getMsgObject("1");
            throw HttpClientException.getOne(HttpClientErrorCode.IO_ERROR, mo, ex);
        }
    }

    /**
     * Put connection back.
     * @param connection the connection.
     * @return None.
     * @async.throws None.
     */
    private synchronized void putConnection(Socket connection) {
        if (connection == null) {
            return;
        }
    
        if (!mConfig.getEnableKeepAlive()) {  // Close the connection.
            try {
                connection.close();
            } catch (Exception ex) {
                if (logger.isErrorEnabled()) { 
                    MsgObject mo = HttpClientMsg.getMsgObject("1");
                    HttpClientException.getOne(HttpClientErrorCode.IO_ERROR, mo, ex);
                }
            }
        } else {
            connections.addFirst(connection);      
        }
    
        connectionSemaphore.increment();
    }

  
    /**
     * Closes a connection that must not be reused and returns its permit.
     * @param connection the connection.
     */
    private void discardConnection(Socket connection) {
        if (connection == null) {
            return;
        }
        try {
            connection.close();
        } catch (Exception ex) {
            // OK to ignore.
        }
        connectionSemaphore.increment();
    }

    /**
     * Checks the reply after message is sent out.
     * @param connection the connection.
     * @return true if the reply status line contains "200 OK".
     * @async.throws HttpClientException when the reply can't be read.
     */ 
    protected boolean checkReplyStatus(Socket connection) throws HttpClientException {

        boolean success = true;
        
        if (logger.isDebugEnabled()) {
            logger.debug("Waiting for reply from [" + mDest.toString() + "]...");
        }
    
        try {  
            BufferedReader ibr = new BufferedReader(new InputStreamReader(connection.getInputStream())); 
      
            // With keep-alive, a successful reply's headers and Content-Length body are read too.
            String result = ibr.readLine();
            if (logger.isDebugEnabled()) {
                logger.debug("Received reply [" + result + "] from [" + mDest.toString() + "].");
            }  
  
            // Null means the stream ended before any reply line arrived.
            if (result == null) {
                return false;
            }
            // A status line counts as success only if it contains "200 OK". For example, "HTTP/1.1
            // 200 OK" gives true and "HTTP/1.1 204 No Content" gives false.
            if (result.indexOf("200 OK") == -1) {
                success = false;
            }
            if (success && mConfig.getEnableKeepAlive()) {
                long length = 0;
                String line = ibr.readLine();
                while (line != null && line.length() > 0) {
                    int colon = line.indexOf(':');
                    if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                        length = Long.parseLong(line.substring(colon + 1).trim());
                    }
                    line = ibr.readLine();
                }
                while (length > 0) {
                    long skipped = ibr.skip(length);
                    if (skipped <= 0) {
                        break;
                    }
                    length -= skipped;
                }
            }
            return success;
        } catch (Exception ex) {

            MsgObject mo = HttpClientMsg.getMsgObject("1");
            throw HttpClientException.getOne(HttpClientErrorCode.IO_ERROR, mo, ex);
  
        }
    }



    protected void addUsage() {
        count++;
    }

    protected void removeUsage() {
        count--;
    }

    protected boolean inUse() {
        return count > 0;
    }

}
