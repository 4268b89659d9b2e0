package com.garderen.http.server;

import com.garderen.http.server.action.HttpActionRequest;
import com.garderen.http.server.action.HttpActionResponse;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.Socket;

/**
 * <p>
 * The <code>HttpConnectionHandler</code> class is responsible for processing
 * a connection and handling http requests.
 * </p>
 */


public class HttpConnectionHandler implements Runnable
{

    private static final ContextLogger logger =
        LoggingManager.getContextLogger(HttpConnectionHandler.class);

    Object mServer = null;
    ActionManager mActionManager = null;
    HttpConnectionScheduler mScheduler = null;
    Socket mWorkSocket = null;
    Thread mOwnerThread = null;
    IHttpdImpl mHttpdImpl = null;
    HttpActionRequest req = null;
    HttpActionResponse res = null;


    /**
     * Return codes of processConnection, read by run() to pick how the handler is recycled.
     * CLOSE_CONNECTION closes the socket and puts the handler back on the free list.
     * CLOSE_IDLE_CONNECTION asks the scheduler to drop and close its idle entry.
     */
    private static final int CLOSE_CONNECTION = 0;
    private static final int CLOSE_IDLE_CONNECTION = 1;

    /**
     * Constructor : used with the mServer construct
     */

    public HttpConnectionHandler(IHttpdImpl httpd, Object server)
    {
        if (logger.isDebugEnabled())
        {
            logger
                .debug("HttpConnectionHandler(httpd=" + httpd.toString() + ",server=" + server.toString()
                    + ")");
        }
        mActionManager = httpd.getActionManager();
        mScheduler = null;
        mHttpdImpl = httpd;
        mOwnerThread = null;
        mServer = server;
        // Only this constructor builds req and res up front. The scheduler constructor leaves them
        // null for run() to create on the servicing thread.
        req = new HttpActionRequestImpl(mHttpdImpl, mServer);
        res = new HttpActionResponseImpl(mHttpdImpl);
    }

    /**
     * Constructor : used for BIthreads connector
     */

    public HttpConnectionHandler(IHttpdImpl httpd, HttpConnectionScheduler scheduler)
    {
        if (logger.isDebugEnabled())
        {
            logger
                .debug("HttpConnectionHandler(httpd=" + httpd.toString() + ",scheduler=" + scheduler.toString()
                    + ")");
        }
        mActionManager = httpd.getActionManager();
        mScheduler = scheduler;
        mHttpdImpl = httpd;
        // The thread runs this handler but is not started until start() is called.
        mOwnerThread = new Thread(this);
    }

    /*
      Force a failure at a known point in the request processing logic. For deployment service
      requests, when the touch file is readable, the exception class named on its first line
      (OutOfMemoryError by default) is created and thrown.
     */
    private void blowup(String touchFilename)
    {
        // restrict this to VgnDS or die
        if (!req.getRequestURI().startsWith("/vgndeployment/urn:VgnDeploymentService")) return;

        File touchFile = new File(touchFilename);
        if (!touchFile.canRead())
        {
            logger.debug("Blowup: can't read " + touchFile.getAbsolutePath() + "; doing nothing");
            return;
        }

        BufferedReader rdr = null;
        try {
            if (touchFile.canRead()) 
            {
                rdr = new BufferedReader(new InputStreamReader(new FileInputStream(touchFile)));
                String name = rdr.readLine();
                // A missing or blank first line falls back to OutOfMemoryError.
                if (name != null) name = name.trim();
                if (name == null || name.equals("")) 
                    name = "java.lang.OutOfMemoryError";
                logger.debug("Blowup: Creating and throwing a " + name);
                // The named class must be an Error subclass with a String constructor. Otherwise
                // reflection or the cast fails, and the catch below wraps the failure in a
                // RuntimeException.
                Class clazz = Class.forName(name);
                Constructor c = clazz.getConstructor(String.class);
                Error e = (Error)c.newInstance(name + " synthesized within processConnection");
                // An Error is not an Exception, so it passes the catch below unwrapped and reaches
                // processConnection's Throwable handler.
                throw e;
            } 
            else 
            {
                logger.debug("Blowup: " + touchFile.getAbsolutePath() + " is no longer readable; doing nothing");
            }
        } 
        catch (Exception e) 
        {
            throw new RuntimeException("Blowup: RuntimeException wrapper for nested exception", e);			
        } 
        finally 
        {
        	if (rdr != null)
        	{
        		try { rdr.close(); } catch (Throwable t) {} rdr = null;
			}
        }
    }
    
    /**
	 * Touch file used to force failures; null when forced failures are disabled
	 */
	private static final String blowupFile = System.getProperty("com.garderen.blowupFile");

	/**
     * Process an incoming connection
     * @param socket - socket with incoming request
     */

    public int processConnection(Socket socket)
    {
        if (logger.isDebugEnabled()) logger.debug("processConnection()");

        // Stays CLOSE_CONNECTION on every early return, so a failed parse or a request without
        // keep-alive closes the socket.
        int retStatus = CLOSE_CONNECTION;
        boolean keepConnection = true;

        try
        {
            // The same request and response objects serve every connection, so they are reset
            // before being bound to the new socket.
            req.reset();
            res.reset();
            // Set the sockets
            res.setOutputStream(socket.getOutputStream());
            req.setInputStream(socket.getInputStream());
			req.setResponse(res);
            req.setSocket(socket);

            if (req.parseRequest() == false)
            {
                return retStatus;
            }
            else
            {
            	// Only the first request on a connection goes through the forced-failure hook.
            	if (blowupFile != null) blowup(blowupFile);
            	
                mActionManager.serviceContext(req, res);

                // With a scheduler the response must also agree to keep-alive. Without one, only
                // the server setting and the request decide.
                if (mScheduler != null)
                {
                    keepConnection = mHttpdImpl.isKeepAliveEnabled() && req.isKeepAlive() && res.isKeepAlive();
                }
                else
                {
                    keepConnection = mHttpdImpl.isKeepAliveEnabled() && req.isKeepAlive();
                }

                if (!keepConnection)
                {
                    return retStatus;
                }
            }

            if (mScheduler != null)
            {
                // The scheduler refuses idle handlers while it has no free one. In that case the
                // connection is closed instead of being parked.
                keepConnection = mScheduler.putIdleConnectionHandler(this);
            }

            if (keepConnection)
            {
                retStatus = CLOSE_IDLE_CONNECTION;
            }
            else
            {
                return retStatus;
            }

            // Later requests on a kept-alive connection; the request's and the response's
            // keep-alive flags decide whether to loop. If the loop ends normally the status stays
            // CLOSE_IDLE_CONNECTION, so run() asks the scheduler to remove the idle entry.
            while (keepConnection)
            {
                req.reset();
                res.reset();
                // Set the sockets
                res.setOutputStream(socket.getOutputStream());
				req.setResponse(res);
                req.setSocket(socket);

                if (req.parseRequest() == false)
                {
                    keepConnection = false;
                    break;
                }

                mActionManager.serviceContext(req, res);
                keepConnection = req.isKeepAlive() && res.isKeepAlive();
            }
        }
        catch (Throwable t)
        {
            // Any failure, including a forced Error, closes the connection instead of keeping it
            // idle.
            retStatus = CLOSE_CONNECTION;
            sendError(t);
        }

        return retStatus;
    }

    /**
     * Send an error back to the client.  Called only in case of emergency :
     * normally, the HttpActionResponse object itself is asked to send the error
     * along with the error code and description.
     * @param ex - The throwable exception caught by the http framework
     */
    private void sendError(Throwable ex)
    {
    	String stackTrace = null;
        StringWriter sw = null;
        PrintWriter pw = null;

        try
        {
            sw = new StringWriter();
            pw = new PrintWriter(sw, true);
            ex.printStackTrace(pw);
            stackTrace = sw.toString();

            MsgObject mo = HttpMsg.getMsgObject(HttpMsg.ERR_REQUEST_EXCEPTION,
            	new Object[] {
            		ex.getClass().getName(), 
            		ex.getMessage(),
            		System.getProperty("line.separator"),
            		stackTrace
            	});
            logger.error(mo);

            // Only an uncommitted response can still carry a 500 status. Once the response is
            // committed, the error is only logged.
            if (res != null && !res.isCommitted())
            {
                res.sendError(HttpURLConnection.HTTP_INTERNAL_ERROR, ex.getMessage(), stackTrace);
            }
        }
        catch (Throwable t)
        {
            // Last resort when logging or sending the error fails itself; nothing is rethrown.
            MsgObject mo = HttpMsg.getMsgObject(HttpMsg.ERR_LAST_CHANCE);
            logger.error(mo);
        }
        finally
        {
        	if (pw != null) try { pw.close(); } catch (Exception e) {} pw = null;
			if (sw != null) try { sw.close(); } catch (Exception e) {} sw = null;
        }
    }

    /**
     * First method called from the scheduler/servicing thread : let's pick up
     * the job.
     * @param s - Accepted socket
     */

    public synchronized void handleSocket(Socket s)
    {
        if (logger.isDebugEnabled()) logger.debug("handleSocket()");
        // Hands the socket to the servicing thread blocked in run()'s wait().
        mWorkSocket = s;
        notify();
    }

    /**
     * Start servicing thread
     */
    public void start()
    {
        if (logger.isDebugEnabled()) logger.debug("start()");
        synchronized (this)
        {
            mOwnerThread.start();

            try
            {
                // The lock is held while the thread starts, so run()'s notify cannot fire before
                // this wait. start() returns only once the thread is running.
                wait();
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Servicing loop: waits for a socket, processes it and hands the handler
     * back to the scheduler, until the server shuts down.
     */
    public void run()
    {
        if (logger.isDebugEnabled()) logger.debug("run()");

        // The first pass puts the handler on the free list under its own lock, as after every
        // closed connection, so handleSocket's notify cannot come before the wait.
        int status = CLOSE_CONNECTION;

        synchronized (this)
        {
            notify();
        }

        // Created here because the scheduler constructor leaves req and res null.
        req = new HttpActionRequestImpl(mHttpdImpl);
        res = new HttpActionResponseImpl(mHttpdImpl);

        while (!mHttpdImpl.isShuttingdown())
        {
            boolean keepConnection = false;
            try
            {
                if (mHttpdImpl.isShuttingdown())
                    break;

                synchronized (this)
                {
                    // The status of the previous connection decides how this handler is recycled
                    // before it waits for the next socket.
                    if (status == CLOSE_IDLE_CONNECTION)
                    {
                        if (mScheduler != null)
                        {
                            mScheduler.closeIdleConnectionHandler(this);
                        }
                    }
                    else if (status == CLOSE_CONNECTION)
                    {
                        closeConnection();
                        if (mScheduler != null)
                        {
                            mScheduler.putFreeConnectionHandler(this);
                        }
                    }

                    // Woken by handleSocket with a new socket, or by shutdown().
                    wait();
                }
                // shutdown() also notifies, so the flag is checked again before mWorkSocket is
                // used.
                if (!mHttpdImpl.isShuttingdown())
                {
                    status = processConnection(mWorkSocket);
                }
            }
            catch (InterruptedException e)
            {
                if (mHttpdImpl.isShuttingdown())
                {
                    break;
                }
                else if (logger.isDebugEnabled() == true)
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
     * Joins the servicing thread.
     */
    public void waitForCompletion()
    {
        if (logger.isDebugEnabled()) logger.debug("waitForCompletion)");
        try
        {
            mOwnerThread.join();
        }
        catch (InterruptedException e)
        {
        }
    }

    /**
     * Shutting down sequence : wakes the servicing thread and closes the
     * connection.
     */
    public void shutdown()
    {
        if (logger.isDebugEnabled()) logger.debug("shutdown()");
        synchronized (this)
        {
            notify();
            closeConnection();
        }

    }

    /**
     * Closes the current work socket, if any.
     */
    public void closeConnection()
    {
        if (logger.isDebugEnabled()) logger.debug("closeConnection()");

        try
        {
            if (mWorkSocket != null)
            {
                mWorkSocket.close();
                // Cleared so a later call does not close the same socket again.
                mWorkSocket = null;
            }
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
