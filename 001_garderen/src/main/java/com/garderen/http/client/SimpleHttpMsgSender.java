package com.garderen.http.client;

import com.garderen.https.VgnSocketFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IOUtil;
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
 * One shared sender per destination, counted by its users. The number of sockets in use at once is
 * capped by a semaphore sized to the pool size, and with keep-alive, idle sockets are kept in a
 * list.
 */
public class SimpleHttpMsgSender implements IHttpMsgSender
{
  private static final ContextLogger logger =
    LoggingManager.getContextLogger(SimpleHttpMsgSender.class);

  /**
   * The key is dest.toString(). A later getInstance for the same key returns the existing sender
   * and ignores its own config and handshake flag.
   */
  private static Map mDestToHttpMsgSenderMap = new HashMap();

  HostPort mDest = null;
  protected IHttpMsgSenderConfig mConfig = null;
  private boolean mEnableVignHandShake = false;

  protected Semaphore connectionSemaphore = null;
  protected LinkedList connections = null;
  private int count = 0;

  /**
   * Creates an instance of SimpleHttpMsgSender.
   *
   *@param dest Host to send to
   *@param config HttpMsgSenderConfig Object.
   *@param enableVignHandShake Enable the Vignette SSL Handshake
   */
  private SimpleHttpMsgSender(
    HostPort dest,
    IHttpMsgSenderConfig config,
    boolean enableVignHandShake)
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("Create a SimpleHttpMsgSender for destination [" + dest + "].");
    }
    mDest = dest;
    mConfig = config;
    mEnableVignHandShake = enableVignHandShake;
    connectionSemaphore = new Semaphore(mConfig.getPoolSize());
    if (mConfig.getEnableKeepAlive())
    {
      connections = new LinkedList();
    }
    // The creating caller counts as the first user.
    count = 1;
  }

  /**
   * Returns an instance of SimpleHttpMsgSender.
   *
   *@param dest Host to send to
   *@param config HttpMsgSenderConfig Object.
   *@param enableVignHandShake Enable the Vignette SSL Handshake
   *@return Instance of the sender
   */
  public static IHttpMsgSender getInstance(HostPort dest, IHttpMsgSenderConfig config, boolean enableVignHandShake)
  {
    SimpleHttpMsgSender sender = null;
    synchronized (mDestToHttpMsgSenderMap)
    {
      if (!mDestToHttpMsgSenderMap.containsKey(dest.toString()))
      {
        sender = new SimpleHttpMsgSender(dest, config, enableVignHandShake);
        mDestToHttpMsgSenderMap.put(dest.toString(), sender);
      }
      else
      {
        sender = (SimpleHttpMsgSender)mDestToHttpMsgSenderMap.get(dest.toString());
        // Every getInstance call must be matched by one shutdown call; sockets close only when the
        // count reaches zero.
        sender.addUsage();
      }
    }
    return sender;
  }

  /**
   * Returns an instance of SimpleHttpMsgSender.
   *
   *@param dest Host to send to
   *@param config HttpMsgSenderConfig Object.
   *@return Instance of the sender
   */

  public static IHttpMsgSender getInstance(HostPort dest, IHttpMsgSenderConfig config)
  {
    return getInstance(dest, config, false);
  }

  /**
   * Shuts down all connection and removes them from the ConnectionPool
   * @exception HttpClientException Exception on shutting down.
   */
  public synchronized void shutdown() throws HttpClientException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("Shutdown SimpleHttpMsgSender for destination [" + mDest + "].");
    }
    synchronized (mDestToHttpMsgSenderMap)
    {
      removeUsage();
      if (inUse())
      {
        return;
      }
    }

    Socket connection = null;
    // Without keep-alive the list is null, and sockets are closed after each send.
    if (connections == null || connections.isEmpty())
    {
      return;
    }
    while (!connections.isEmpty())
    {
      connection = (Socket)connections.removeLast();
      try
      {
        connection.close();
      }
      catch (Exception ex)
      {
      }

    }
    connections.clear();
  }

  /**
   * Sends HTTP message over an HTTP connection
   *
   *@param msgObj Message to send.
   *@exception HttpClientException Exception on sending.
   */
  public void send(HttpMsgBase msgObj) throws HttpClientException
  {
    // Each send uses one socket, and a reply without "200 OK" is a failure. Any failure is rethrown
    // as IO_ERROR. The finally block always returns the permit; only a socket whose reply was read
    // in full goes back to the pool, any other is closed. The socket is null if getConnection failed.
    Socket connection = null;
    boolean reusable = false;
    try
    {
      connection = getConnection();
      DataOutputStream output = new DataOutputStream(new BufferedOutputStream(connection.getOutputStream()));
      msgObj.send(output, mConfig.getHttpVersion());
      if (!checkReplyStatus(connection))
      {
        throw new IOException("Unsuccessful reply from destination [" + mDest + "].");
      }
      reusable = true;
    }
    catch (Exception ex)
    {
      MsgObject mo = HttpClientMsg.getMsgObject("1");
      throw HttpClientException.getOne(HttpClientErrorCode.IO_ERROR, mo, ex);
    }
    finally
    {
      if (reusable)
      {
        putConnection(connection);
      }
      else
      {
        discardConnection(connection);
      }
    }
  }

  /**
   * Retrieves connection object.
   *
   *@exception HttpClientException Exception on getting a connection.
   *@return The Connection object.
   */
  private Socket getConnection() throws HttpClientException
  {
    Socket conn = null;
    try
    {
      // Wait for a free slot without holding this sender's lock, so putConnection can release one.
      connectionSemaphore.decrement();

      synchronized (this)
      {
        // putConnection adds at the front and this takes from the back, so the socket that has
        // been idle longest is reused first.
        if (mConfig.getEnableKeepAlive() && !connections.isEmpty())
        {
          conn = (Socket)connections.removeLast();
        }
        else if (!mConfig.getEnableSSL())
        {
          InetAddress hostIp = InetAddress.getByName(mDest.getHost());
          SocketAddress endpoint = new InetSocketAddress(hostIp, mDest.getPort());
          // The connect timeout is 30000 ms, which is 30 seconds.
          int connectTimeout = 30000;

          conn = new Socket();
          conn.setReuseAddress(true);
          // Binding to null picks an ephemeral local port and any local address.
          conn.bind(null);
          conn.connect(endpoint, connectTimeout);
          if (logger.isDebugEnabled())
          {
            logger.debug("Created a connection to destination [" + mDest.toString() + "].");
          }
        }
        else
        {
          if (mEnableVignHandShake)
          {
            conn = VgnSocketFactory.getInstance(mConfig).createVgnSSLSocket(mDest.getHost(), mDest.getPort());
            if (logger.isDebugEnabled())
            {
              logger.debug("Created a SSL connection with Vignette handshake to destination [" + mDest.toString() + "].");
            }
          }
          else
          {
            conn = VgnSocketFactory.getInstance(mConfig).createSSLSocket(mDest.getHost(), mDest.getPort());
            if (logger.isDebugEnabled())
            {
              logger.debug("Created a SSL connection to destination [" + mDest.toString() + "].");
            }
          }
        }
      }
      return conn;

    }
    catch (Exception ex)
    {
      IOUtil.closeQuietly(conn);
      // No socket is handed out, so the permit taken above is given back here.
      connectionSemaphore.increment();
      if (logger.isDebugEnabled())
      {
        logger.debug("Failed to connect to destination [" + mDest.toString() + "]. ");
      }
      MsgObject mo = HttpClientMsg.getMsgObject("1");
      throw HttpClientException.getOne(HttpClientErrorCode.IO_ERROR, mo, ex);
    }
  }

  /**
   * Closes connection or returns it to the ConnectionPool
   *
   *@param connection Connection being used
   */
  private synchronized void putConnection(Socket connection)
  {
    // A null socket means getConnection failed and has already released its permit, so nothing is
    // released here.
    if (connection == null)
    {
      return;
    }

    if (!mConfig.getEnableKeepAlive())
    {
      try
      {
        connection.close();
      }
      catch (Exception ex)
      {
        if (logger.isErrorEnabled())
        {
          MsgObject mo = HttpClientMsg.getMsgObject("1");

          HttpClientException.getOne(HttpClientErrorCode.IO_ERROR, mo, ex);
        }
      }

    }
    else
    {
      connections.addFirst(connection);
    }
    // Exactly one permit is released for each socket handed out by getConnection.
    connectionSemaphore.increment();
  }

  /**
   * Closes a connection that must not be reused and releases its permit.
   *
   *@param connection Connection being used
   */
  private void discardConnection(Socket connection)
  {
    if (connection == null)
    {
      return;
    }
    IOUtil.closeQuietly(connection);
    connectionSemaphore.increment();
  }

  /**
   * Checks the reply messages for errors.
   *
   *@param connection Connection being used.
   *@return boolean Successful.
   *@exception HttpClientException Errors when reading reply.
   */
  protected boolean checkReplyStatus(Socket connection)
    throws HttpClientException
  {
    boolean success = true;
    if (logger.isDebugEnabled())
    {
      logger.debug("Waiting for reply from [" + mDest.toString() + "]...");
    }
    try
    {
      BufferedReader input = new BufferedReader(new InputStreamReader(connection.getInputStream()));
      String result = null;
      result = input.readLine();
      if (logger.isDebugEnabled())
      {
        logger.debug("Received reply [" + result + "] from [" + mDest.toString() + "].");
      }
      // Null means the peer closed the connection before sending a status line.
      if (result == null)
      {
        return false;
      }
      // Only the first line is checked, and any line without "200 OK" counts as failure. With
      // keep-alive, the headers and Content-Length body of a successful reply are read too.
      if (result.indexOf("200 OK") == -1)
      {
        success = false;
      }
      if (success && mConfig.getEnableKeepAlive())
      {
        long length = 0;
        String line = input.readLine();
        while ((line != null) && (line.length() > 0))
        {
          int colon = line.indexOf(':');
          if ((colon > 0) && line.substring(0, colon).trim().equalsIgnoreCase("Content-Length"))
          {
            length = Long.parseLong(line.substring(colon + 1).trim());
          }
          line = input.readLine();
        }
        while (length > 0)
        {
          long skipped = input.skip(length);
          if (skipped <= 0)
          {
            break;
          }
          length -= skipped;
        }
      }
    }
    catch (Exception ex)
    {
      MsgObject mo = HttpClientMsg.getMsgObject("1");
      throw HttpClientException.getOne(HttpClientErrorCode.IO_ERROR, mo, ex);
    }
    return success;
  }

  /**
   * Adds a usage to List of users that are talking to this ConnectionPool.
   */
  protected void addUsage()
  {
    // Counts getInstance calls not yet matched by shutdown.
    count++;
  }

  /**
   * Removes a user of this ConnectionPool.
   */
  protected void removeUsage()
  {
    count--;
  }

  /**
   * Checks to see if ConnectionPool is being used.
   *
   *@return boolean True on being in use
   */
  protected boolean inUse()
  {
    if (count > 0)
    {
      return true;
    }
    else
    {
      return false;
    }
  }
}
