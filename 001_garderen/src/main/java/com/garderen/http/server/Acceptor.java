/*
 * Listens on a server socket and hands each accepted connection to a scheduler on a dedicated
 * thread. initialize reads port, backlog and response timeout from the server implementation and
 * opens a plain or SSL socket. registerScheduler must supply the scheduler before start launches
 * the thread; start then blocks until the run loop has begun. The loop accepts until the server
 * reports it is shutting down. shutdown closes the socket to break a blocking accept, and
 * waitForCompletion joins the thread.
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

class Acceptor implements java.lang.Runnable {
  private static final ContextLogger logger = LoggingManager.getContextLogger(Acceptor.class);

  private ServerSocket mServerSocket;
  private int mPort;
  private int mBacklog;
  /**
   * Milliseconds applied as each accepted socket's read timeout (SO_TIMEOUT); zero means reads do
   * not time out.
   */
  private int mResponseTimeout;
  private IHttpdImplBIthreads mHttpdImpl = null;
  /**
   * Created once in initialize; while it is non-null, a second initialize call returns without
   * reopening the socket.
   */
  private Thread mOwnerThread = null;
  private HttpConnectionScheduler mScheduler = null;

  /**
   * Construct the Acceptor object.
   */
  public Acceptor () {
  }

  /**
   * Creates the owner thread and opens the (optionally SSL) server socket.
   */
  public void initialize (IHttpdImplBIthreads httpdImpl)
    throws IOException, SecurityException, Exception
  {
    if (logger.isDebugEnabled()) {
      logger.debug ("initialize(httpdImpl=" + httpdImpl.toString() + ")");
    }
    if (mOwnerThread != null) {
      return;
    }

    mHttpdImpl = httpdImpl;
    mOwnerThread = new Thread(this);

    mPort = httpdImpl.getHttpdPort ();
    mBacklog = httpdImpl.getHttpdBacklog ();
    mResponseTimeout = httpdImpl.getHttpdResponseTimeout ();

    IHttpdConfig httpdCfg = httpdImpl.getHttpdConfig ();

    // Backlogs outside 5..256 are replaced by 256: a configured 3 or 1000 becomes 256, while 50 is
    // kept.
    if (mBacklog < 5 || mBacklog > 256) {
      mBacklog = 256;
    }

    try {
      if (httpdImpl.requireSecuredConnection() == true) {
        SSLServerSocketFactory ssf = JSSESocketFactory.getSSLServerSocketFactory(logger, httpdCfg);
        logger.debug("Creating SSLServerSocket...");
        mServerSocket = ssf.createServerSocket (mPort, mBacklog);

        // Secured listeners demand a client certificate, so a client that presents none fails the
        // handshake.
        logger.debug("Setting SSLServerSocket client authentication requirement...");
        ((SSLServerSocket)mServerSocket).setNeedClientAuth(true);
      } else {
        mServerSocket = new ServerSocket (mPort, mBacklog);
      }
    } catch (IOException ex) {
      StringWriter sw = new StringWriter ();
      PrintWriter pw = new PrintWriter (sw, true);
      ex.printStackTrace (pw);
      // The failure is logged with its full stack trace and then rethrown, so the caller learns
      // the socket could not be opened.
      MsgObject mo = HttpMsg.getMsgObject ("1", "Exception " + ex.getClass().getName() + " occurred. reason: " + ex.getMessage () + System.getProperty("line.separator") + sw.toString ());
      logger.error (mo);
      pw = null; sw = null;

      throw ex;
    }
  }

  public void registerScheduler (HttpConnectionScheduler schedular)
  {
    if (logger.isDebugEnabled()) {
      logger.debug ("registerScheduler(schedular=" + schedular.toString() + ")");
    }
    mScheduler = schedular;
  }

  /**
   * Main loop method for the Acceptor object.
   */
  @Override
  public void run () {
    if (logger.isDebugEnabled()) {
      logger.debug ("run()");
    }

    // start holds this monitor from before the thread starts until wait releases it. So this
    // notify can run only after start is waiting, and it cannot be lost.
    synchronized (this) {
      notify();
    }

    while (mHttpdImpl.isShuttingdown() == false) {
      try {
        acceptConnections ();
      } catch (Exception e) {
        // Once shutdown has begun, failures such as an accept on the closed socket are ignored,
        // and the loop condition then ends the thread.
        if (mHttpdImpl.isShuttingdown()) {
          continue;
        }

        StringWriter sw = new StringWriter ();
        PrintWriter pw = new PrintWriter (sw, true);
        e.printStackTrace (pw);
        MsgObject mo = HttpMsg.getMsgObject ("1", "Exception " + e.getClass().getName() + " occurred. reason: " + e.getMessage () + System.getProperty("line.separator") + sw.toString ());
        logger.error (mo);
        pw = null; sw = null;

        // Any other failure stops the whole server, not just this loop.
        mHttpdImpl.shutdown ();
        break;
      }
    }
  }

  /**
   * Starts the owner thread and waits until its run loop has begun.
   */
  public void start () {
    if (logger.isDebugEnabled()) {
      logger.debug ("start()");
    }
    synchronized (this) {
      mOwnerThread.start ();

      try {
        // Returns after run's notify; if the wait is interrupted, the exception is only logged at
        // debug level and start returns anyway.
        this.wait ();
      } catch (Exception e) {
        if (logger.isDebugEnabled()) {
          StringWriter sw = new StringWriter ();
          PrintWriter pw = new PrintWriter (sw, true);
          e.printStackTrace (pw);
          logger.debug ("Exception " + e.getClass().getName() + " occurred. reason: " + e.getMessage () + System.getProperty("line.separator") + sw.toString ());
          pw = null; sw = null;
        }
      }
    }
  }

  public void waitForCompletion () {
    if (logger.isDebugEnabled()) {
      logger.debug ("waitForCompletion()");
    }
    try {
      // Blocks until run returns; an interrupt of the waiting thread ends the wait silently.
      mOwnerThread.join ();
    } catch (InterruptedException e) {
    }
  }

  public void shutdown ()
  {
    if (logger.isDebugEnabled()) {
      logger.debug ("shutdown()");
    }
    try {
      if (mServerSocket != null) {
        // Closing the socket makes a blocked accept throw, which run ignores because the server is
        // shutting down.
        mServerSocket.close ();
      }
    } catch (Exception e) {
    }
    mServerSocket = null;
    // The interrupt also wakes the thread if it is in the 500 ms sleep after a transient accept
    // error.
    mOwnerThread.interrupt ();
  }

  //----------------------------------------------------------
  // Private helper functions:
  //----------------------------------------------------------
  private void acceptConnections ()
    throws Exception
  {
    if (logger.isDebugEnabled()) {
      logger.debug ("acceptConnections()");
    }

    Socket acceptedSock = null;
    if (mServerSocket != null) {
      try {
        acceptedSock = mServerSocket.accept ();
      } catch (IOException ex) {
        // Refused or address-in-use errors count as transient: the thread sleeps 500 ms and
        // returns with no socket, and run calls again. Other IOExceptions propagate to run.
        if ((ex.getMessage() != null) &&
            (ex.getMessage().startsWith ("Connection refused") || ex.getMessage().startsWith ("Address in use")))
        {
          logger.debug ("IOException: " + ex.getMessage());
          try {
            Thread.sleep(500);
          } catch (Exception e) {
            logger.debug ("Error sleeping on thread!");
          }
        } else {
          throw ex;
        }
      }
      if (acceptedSock != null) {
        // A connection that arrives during shutdown is closed at once instead of being scheduled.
        if (mHttpdImpl.isShuttingdown()) {
          try {
            acceptedSock.close ();
          } catch (Exception e) {
          }
        } else {
          try {
            acceptedSock.setTcpNoDelay (true);
            acceptedSock.setSoTimeout (mResponseTimeout);
            // mScheduler is used without a check, so registerScheduler must have been called
            // before the first connection arrives.
            mScheduler.schedule(acceptedSock);
          } catch (SocketException se) {
            // A SocketException from setting options or scheduling affects only this connection:
            // it is logged, the socket is closed, and accepting continues.
            StringWriter sw = new StringWriter ();
            PrintWriter pw = new PrintWriter (sw, true);
            se.printStackTrace (pw);
            MsgObject mo = HttpMsg.getMsgObject ("1", "Exception " + se.getClass().getName() + " occurred. reason: " + se.getMessage () + System.getProperty("line.separator") + sw.toString ());
            logger.error (mo);
            pw = null; sw = null;

            try {
              acceptedSock.close ();
            } catch (Exception e) {
            }
          }
        }
      }
    } else {
      // Reached when shutdown has already cleared the socket; run ignores it during shutdown and
      // otherwise treats it as fatal.
      throw new java.lang.NullPointerException ("The server socket is NULL!");
    }
  }
}
