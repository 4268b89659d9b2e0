/*
 * Runs one background thread that listens on a plain or SSL server socket and passes each accepted
 * connection to a registered scheduler. Callers are expected to call initialize, which binds the
 * socket and creates the thread, then registerScheduler, then start, which blocks until the thread
 * reports it is running. The accept loop runs until the httpd reports it is shutting down. An
 * unexpected exception ends the loop and, outside shutdown, is logged and shuts the httpd down.
 * shutdown closes the socket so that a blocked accept fails, and waitForCompletion joins the
 * thread.
 */
package com.garderen.http.server;

import com.garderen.http.JSSESocketFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;

/**
 * HTTP socket acceptor implementation class
 */
class Acceptor implements Runnable
{
  private static final ContextLogger logger =
    LoggingManager.getContextLogger(Acceptor.class);
  /**
   * Null until initialize binds it, and set back to null by shutdown; acceptConnections throws if
   * it finds it null.
   */
  private ServerSocket mServerSocket;
  private int mPort;
  private int mBacklog;
  /**
   * Applied through setSoTimeout, in milliseconds, to every accepted socket.
   */
  private int mResponseTimeout;
  private IHttpdImplBIthreads mHttpdImpl = null;
  /**
   * Non-null once initialize has run, which makes any later initialize call return early, so the
   * acceptor binds at most once.
   */
  private Thread mOwnerThread = null;
  private HttpConnectionScheduler mScheduler = null;

  /**
   * Constructor
   */
  public Acceptor()
  {
  }

  /**
   * The acceptor thread listens for connection, if any arrives, schedule
   * it. After that, it will listen for more connections.
   */
  public void run()
  {
    if (logger.isDebugEnabled()) logger.debug("run()");
    synchronized (this)
    {
      // Wakes the wait() in start. start holds this monitor while starting the thread, so this
      // block only runs once start has released it inside wait, and the signal cannot be lost.
      notify();
    }
    while (!mHttpdImpl.isShuttingdown())
    {
      try
      {
        acceptConnections();
      }
      catch (Exception e)
      {
        if (!mHttpdImpl.isShuttingdown())
        {
          StringWriter sw = new StringWriter();
          PrintWriter pw = new PrintWriter(sw, true);
          e.printStackTrace(pw);
          MsgObject mo = HttpMsg.getMsgObject("1", "Exception " + 
              e.getClass().getName() + " occurred. reason: " + e.getMessage() +
              System.getProperty("line.separator") + sw.toString());
          logger.error(mo);
          sw = null;
          pw = null;
          mHttpdImpl.shutdown();
        }
        // Reached whether or not the httpd is shutting down, so any exception from
        // acceptConnections ends this acceptor thread.
        break;
      }
    }
  }

  /**
   * Initialize the acceptor. If initialization fails, exception will be thrown.
   */
  public void initialize(IHttpdImplBIthreads httpdImpl) throws IOException, SecurityException, Exception
  {

    if (logger.isDebugEnabled()) logger.debug("initialize(httpdImpl=" + httpdImpl.toString() + ")");
    if (mOwnerThread != null)
      return;
    mHttpdImpl = httpdImpl;
    mOwnerThread = new Thread(this);
    mPort = httpdImpl.getHttpdPort();
    mBacklog = httpdImpl.getHttpdBacklog();
    mResponseTimeout = httpdImpl.getHttpdResponseTimeout();

    IHttpdConfig httpdCfg = httpdImpl.getHttpdConfig();
    // Out-of-range backlogs become 256: a configured 3 or 1000 both become 256, while 50 is kept.
    if (mBacklog < 5 || mBacklog > 256)
      mBacklog = 256;
    try
    {
      if (httpdImpl.requireSecuredConnection())
      {
        SSLServerSocketFactory ssf =
          JSSESocketFactory.getSSLServerSocketFactory(logger, httpdCfg);
        logger.debug("Creating SSLServerSocket...");
        mServerSocket = ssf.createServerSocket(mPort, mBacklog);
        // The cast holds because the SSL factory creates SSLServerSocket instances. Requiring
        // client authentication makes the handshake fail for clients that present no certificate.
        logger.debug("Setting SSLServerSocket client authentication requirement...");
        ((SSLServerSocket) mServerSocket).setNeedClientAuth(true);
      }
      else
      {
        mServerSocket = new ServerSocket(mPort, mBacklog);
      }
    }
    catch (IOException ex)
    {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw, true);
      ex.printStackTrace(pw);
      MsgObject mo = HttpMsg.getMsgObject("1", "Exception " + 
          ex.getClass().getName() + " occurred. reason: " + ex.getMessage() +
          System.getProperty("line.separator") + sw.toString());
      logger.error(mo);
      sw = null;
      pw = null;
      // Rethrown after logging so that the caller learns the port could not be bound and never
      // calls start.
      throw ex;
    }
  }

  /**
   * Register a schedular with to the acceptor
   */
  public void registerScheduler(HttpConnectionScheduler schedular)
  {

    if (logger.isDebugEnabled()) logger.debug("registerScheduler(schedular=" + schedular.toString() + ")");
    mScheduler = schedular;
  }

  /**
   * Start the acceptor thread
   */
  public void start()
  {
    if (logger.isDebugEnabled()) logger.debug("start()");
    synchronized (this)
    {
      mOwnerThread.start();
      try
      {
        // Returns after run calls notify. An interruption here is only logged at debug level.
        wait();
      }
      catch (Exception e)
      {
        if (logger.isDebugEnabled())
        {
          StringWriter sw = new StringWriter();
          PrintWriter pw = new PrintWriter(sw, true);
          e.printStackTrace(pw);
          logger.debug("Exception " + 
              e.getClass().getName() + " occurred. reason: " + e.getMessage() +
              System.getProperty("line.separator") + sw.toString());
          sw = null;
          pw = null;
        }
      }
    }
  }

  /**
   * Wait for the acceptor to complete its acceptor task.
   */
  public void waitForCompletion()
  {
    if (logger.isDebugEnabled()) logger.debug("waitForCompletion()");
    try
    {
      // An interruption while joining is swallowed, so this may return before the thread has
      // ended.
      mOwnerThread.join();
    }
    catch (InterruptedException e)
    {
    }
  }

  /**
   * Shutdown the acceptor thread.
   */
  public void shutdown()
  {

    if (logger.isDebugEnabled()) logger.debug("shutdown()");
    try
    {
      if (mServerSocket != null)
        mServerSocket.close();
    }
    catch (Exception e)
    {
    }
    // Closing first makes a pending accept throw. run then exits quietly if the httpd reports it
    // is shutting down; otherwise the exception is logged and the httpd is shut down.
    mServerSocket = null;
    mOwnerThread.interrupt();
  }

  /*
   * get a new socket and pass it to schedular to handle
   */
  private void acceptConnections() throws Exception
  {

    if (logger.isDebugEnabled()) logger.debug("acceptConnections()");
    Socket acceptedSock = null;
    if (mServerSocket != null)
    {
      try
      {
        acceptedSock = mServerSocket.accept();
      }
      catch (IOException ex)
      {
        // These two message prefixes are treated as transient: the thread pauses 500 ms and
        // returns without a socket, so run simply loops. Any other IOException propagates to run
        // and stops the acceptor.
        if (ex.getMessage().startsWith("Connection refused") ||
            ex.getMessage().startsWith("Address in use"))
        {
          logger.debug("IOException: " + ex.getMessage());
          try
          {
            Thread.sleep(500);
          }
          catch (Exception te)
          {
            logger.debug("Error sleeping on thread!");
          }
        }
        else
        {
          throw ex;
        }
      }

      if (acceptedSock != null)
      {
        // A connection that arrives during shutdown is closed without being scheduled.
        if (mHttpdImpl.isShuttingdown())
        {
          try
          {
            acceptedSock.close();
          }
          catch (Exception e)
          {
          }
          return;
        }
        try
        {
          // Nagle's algorithm is disabled, and the read timeout is set before hand-off, so worker
          // reads on this socket are bounded by the configured response timeout.
          acceptedSock.setTcpNoDelay(true);
          acceptedSock.setSoTimeout(mResponseTimeout);
          /* book-keeping for this thread and then pass the socket
           * to worker thread
           */
          mScheduler.schedule(acceptedSock);
        }
        catch (SocketException se)
        {
          // A failure while setting socket options or scheduling affects only this connection: it
          // is logged and closed, and the acceptor keeps running.
          StringWriter sw = new StringWriter();
          PrintWriter pw = new PrintWriter(sw, true);
          se.printStackTrace(pw);
          MsgObject mo = HttpMsg.getMsgObject("1", 
              "Exception " + se.getClass().getName() +
              " occurred. reason: " + se.getMessage() +
              System.getProperty("line.separator") + sw.toString());
          logger.error(mo);
          sw = null;
          pw = null;
          try
          {
            acceptedSock.close();
          }
          catch (Exception e)
          {
          }
          return;
        }
      }
    }
    else
    {
      throw new NullPointerException("The server socket is NULL!");
    }
  }
}
