package com.garderen.http.server;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.Socket;
import java.util.Vector;

/**
 * <p>
 * The <code>HttpConnectionScheduler</code> class : manages the thread pool.
 * </p>
 */


class HttpConnectionScheduler
{
    private static final ContextLogger logger =
        LoggingManager.getContextLogger(HttpConnectionScheduler.class);

    private boolean mInitialized = false;

    private Vector mAvailableConnectionHandlers = new Vector();
    private Vector mIdleConnectionHandlers = new Vector();

    /**
     * Default size, also used when the configured pool size is out of range.
     */
    private int mNumConnectionHandlers = 10;

    /**
     * Set while no handler is free. While it is set, handlers finishing a keep-alive request are
     * refused a place on the idle list.
     */
    private boolean mCloseIdleConnection = false;
    private IHttpdImplBIthreads mHttpdImpl = null;
    /**
     * HttpConnectionHandler instances
     */
    private Vector mConnectionHandlers = new Vector();

    /**
     * Takes an available HttpConnectionHandler. If none is available,
     * closes an idle connection and waits for a handler to be released.
     */
    private synchronized HttpConnectionHandler getFreeConnectionHandler()
    {
        try
        {
            // With no free handler, one idle keep-alive connection is closed, then the caller
            // waits for putFreeConnectionHandler's notify.
            while (mAvailableConnectionHandlers.size() == 0)
            {
                // Set the flag while we are at it
                mCloseIdleConnection = true;

                if (mHttpdImpl.isKeepAliveEnabled())
                {
                    if (mIdleConnectionHandlers.size() > 0)
                    {
                        killSomeIdleWorkers();
                    }
                }
                wait();
            }
        }
        catch (InterruptedException e)
        {
            // An interrupt outside shutdown falls through and takes a handler only if one has
            // become free.
            if (mHttpdImpl.isShuttingdown())
            {
                return null;
            }
        }

        // The list may still be empty after an interrupt. The caller then gets null, and the
        // socket is not handed to any handler.
        if (mAvailableConnectionHandlers.size() > 0)
        {
            HttpConnectionHandler connectionHandler =
                (HttpConnectionHandler) mAvailableConnectionHandlers.firstElement();
            mAvailableConnectionHandlers.removeElementAt(0);
            mCloseIdleConnection = false;
            return connectionHandler;
        }
        else
        {
            return null;
        }
    }

    /**
     * Make room for the new connection handler by taking down an idle connection
     */
    private synchronized void killSomeIdleWorkers()
    {
        if (mIdleConnectionHandlers.size() > 0)
        {
            HttpConnectionHandler connectionHandler =
                (HttpConnectionHandler) mIdleConnectionHandlers.firstElement();
            // Only the socket is closed here; the handler stays on the idle list.
            connectionHandler.closeConnection();
        }
    }

    /**
     * Initialization method, creates and starts the connection handlers.
     */
    public void initialize(IHttpdImplBIthreads httpd)
    {
        if (mInitialized)
        {
            return;
        }
        mHttpdImpl = httpd;
        mNumConnectionHandlers = httpd.getHttpdThreadPoolSize();

        // Accepted range is 1 to 64.
        if (mNumConnectionHandlers < 1 || mNumConnectionHandlers > 64)
        {
            mNumConnectionHandlers = 10;
        }


        for (int i = 0; i < mNumConnectionHandlers; i++)
        {
            HttpConnectionHandler connectionHandler = new HttpConnectionHandler(httpd, this);
            mConnectionHandlers.addElement(connectionHandler);
            // Returns once the handler thread is running.
            connectionHandler.start();
        }

        mInitialized = true;
    }

    /**
     * Puts a free HttpConnectionHandler Object back in the list.
     */
    public synchronized void putFreeConnectionHandler(HttpConnectionHandler ch)
    {
        mAvailableConnectionHandlers.addElement(ch);
        notify();
    }

    /**
     * Puts a non closed keep-alive connection in the list
     * mIdleConnectionHandlers to be able to reuse this connection if needed.
     */
    public synchronized boolean putIdleConnectionHandler(HttpConnectionHandler w)
    {
        if (mCloseIdleConnection)
        {
            return false;
        }
        mIdleConnectionHandlers.addElement(w);
        return true;
    }

    /**
     * Close an idle connection, go thru the list of idle connection to erase it,
     * if HttpConnectionHandler found, closes it and put it back into the list of availables
     * connections.
     */
    public synchronized boolean closeIdleConnectionHandler(HttpConnectionHandler w)
    {
        // Handlers not on the idle list are left as they are; the result is always true.
        if (mIdleConnectionHandlers.contains(w))
        {
            mIdleConnectionHandlers.removeElement(w);
            w.closeConnection();
            putFreeConnectionHandler(w);
        }
        else
        {
            if (logger.isDebugEnabled()) logger.debug("HANDLER NOT FOUND");
        }
        return true;
    }

    /**
     * shutdown the remaining HttpConnectionHandler Objects Threads
     */
    public synchronized void shutdown()
    {
        int size = mConnectionHandlers.size();

        for (int i = 0; i < size; i++)
        {
            HttpConnectionHandler connectionHandler =
                (HttpConnectionHandler) mConnectionHandlers.elementAt(i);

            connectionHandler.closeConnection();
            connectionHandler.shutdown();
        }
    }
    /**
     * Joins every HttpConnectionHandler objects thread in an overall thread
     * pool.
     */
    public void waitForCompletion()
    {
        int size = mConnectionHandlers.size();

        for (int i = 0; i < size; i++)
        {
            HttpConnectionHandler connectionHandler =
                (HttpConnectionHandler) mConnectionHandlers.elementAt(i);
            try
            {
            	connectionHandler.waitForCompletion();
            }
			catch (Exception e)
			{
                if (logger.isDebugEnabled() == true)
                {
					StringWriter sw = new StringWriter();
					PrintWriter pw = new PrintWriter(sw, true);
					e.printStackTrace(pw);
					logger.debug(
						"Exception " + e.getClass().getName() + " occurred. reason: " + e.getMessage() + 
						System.getProperty("line.separator") + sw.toString());
					pw = null;
					sw = null;
                }
			}
        }
    }

    /**
     * Schedule a socket connection.
     * @param s - Accepted socket
     */
    public void schedule(Socket s)
    {
        // Blocks the caller while no handler is free.
        HttpConnectionHandler connectionhandler = getFreeConnectionHandler();

        if (connectionhandler != null)
        {
        	connectionhandler.handleSocket(s);
        }
        else
        {
            if (logger.isDebugEnabled()) logger.debug("No Available threads .. shutting down ? ");
            try
            {
                s.close();
            }
            catch (IOException e)
            {
                if (logger.isDebugEnabled()) logger.debug("Socket close failed: " + e.getMessage());
            }
        }
    }
}
