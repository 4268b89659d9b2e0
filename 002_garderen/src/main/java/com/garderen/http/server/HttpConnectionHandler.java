/*
 * Serves HTTP requests on sockets, either called directly through processConnection or on its own
 * thread fed by a scheduler. In the threaded form, start launches run and blocks until run signals
 * it is alive; run registers with the scheduler as free and waits under the object lock until
 * handleSocket hands over a socket. processConnection reuses one request and response pair, serves
 * the first request and, while keep-alive holds, further ones on the same socket; its return code
 * tells run whether to close the socket and register as free or report an idle connection.
 * shutdown wakes the waiting thread and closes the current socket.
 */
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
import java.net.Socket;

/*
 * A HTTPD manager for Scaleable Impl.
 *
 */


public class HttpConnectionHandler implements Runnable
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(HttpConnectionHandler.class);
	ActionManager mActionManager = null;
	HttpConnectionScheduler mScheduler = null;
	Socket mWorkSocket = null;
	boolean mSocketPending = false;
	Thread mOwnerThread = null;
	IHttpdImpl mHttpdImpl = null;
	HttpActionRequest req = null;
	HttpActionResponse res = null;

	/**
	 * Return codes of processConnection read by run: CLOSE_CONNECTION closes the socket and
	 * re-registers as free, CLOSE_IDLE_CONNECTION reports the handler through
	 * closeIdleConnectionHandler.
	 */
	private static final int CLOSE_CONNECTION = 0;
	private static final int CLOSE_IDLE_CONNECTION = 1;

/* ------------------------------------------------- */
	private void blowup (String touchFilename)
	{
		// Runs only when the com.garderen.blowupFile property is set and the URI starts with this
		// prefix; the file's first line names an Error class, defaulting to
		// java.lang.OutOfMemoryError when missing or blank, which is built through its String
		// constructor and thrown.
		if (!req.getRequestURI ().startsWith (
				"/vgndeployment/urn:VgnDeploymentService"))
		{
			return;
		}

		File touchFile = new File (touchFilename);

		if (!touchFile.canRead())
		{
			logger.debug ("Blowup: can't read " +
					touchFile.getAbsolutePath () +
					"; doing nothing");
			return;
		}

		BufferedReader rdr = null;
		try
		{
			if (touchFile.canRead())
			{
				rdr = new BufferedReader (new InputStreamReader (new FileInputStream (touchFile)));
				String name = rdr.readLine ();
				if (name != null)
					name = name.trim ();
				if (name == null || name.equals (""))
					name = "java.lang.OutOfMemoryError";
				logger.debug ("Blowup: Creating and throwing a " + name);
				Class clazz = Class.forName (name);
				Constructor c = clazz.getConstructor (new Class []
								{String.class});
				// An Error is not an Exception, so it passes the catch below and reaches
				// processConnection, which answers 500; lookup, construction or cast failures are
				// wrapped in RuntimeException instead.
				Error e = (Error)c.newInstance (new Object[] 
								{name + " synthesized within processConnection"});
				throw e;
			}
			else
			{
				logger.debug ("Blowup: " +
						touchFile.getAbsolutePath () +
						" is no longer readable; doing nothing");
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException (
					"Blowup: RuntimeException wrapper for nested exception",
					e);
		}
		finally
		{
			if (rdr != null)
				try { rdr.close (); } catch (Throwable t) { }
		}
	}

	private static final String blowupFile =
		System.getProperty ("com.garderen.blowupFile");
		
/* ------------------------------------------------- */
    public HttpConnectionHandler(IHttpdImpl httpd, Object server)
	{
    	if(logger.isDebugEnabled())
    	{
    		logger.debug("HttpConnectionHandler(httpd=" + httpd.toString() + ",server=" + server.toString() + ")");
    	}

    	// Direct form: no scheduler and no owner thread, so the request and response are built
    	// here, and the server object goes to the request.
    	mActionManager = httpd.getActionManager();
    	mScheduler = null;
		mHttpdImpl = httpd;
		mOwnerThread = null;
		mServer = server;
		req = new HttpActionRequestImpl(mHttpdImpl, mServer);
		res = new HttpActionResponseImpl(mHttpdImpl);
	}

    public HttpConnectionHandler(IHttpdImpl httpd, HttpConnectionScheduler scheduler)
	{
    	if(logger.isDebugEnabled())
    	{
    		logger.debug("HttpConnectionHandler(httpd=" + httpd.toString() + ",scheduler=" + scheduler.toString() + ")");
    	}

    	mActionManager = httpd.getActionManager();
    	mScheduler = scheduler;
		mHttpdImpl = httpd;
		// Threaded form: req and res are created later by run on the owner thread.
		mOwnerThread = new Thread(this);
	}

	Object mServer = null;
/* ------------------------------------------------- */

	public int processConnection (Socket socket)
	{
		if(logger.isDebugEnabled())
    	{
    		logger.debug("processConnection()");
    	}
		// Starts as CLOSE_CONNECTION so every early return or failure makes run close the socket.
		int retStatus = CLOSE_CONNECTION;
		boolean keepConnection = true;

		/*
		 * Create ServerConnection
		 */
		try
		{
			req.reset();
			res.reset();		
			res.setOutputStream(socket.getOutputStream());
			req.setInputStream(socket.getInputStream());
			req.setResponse(res);
			req.setSocket(socket);
			if (!req.parseRequest ())
				return retStatus;

			if (blowupFile != null)
				blowup (blowupFile);
			mActionManager.serviceContext (req, res);
			if (mScheduler != null)
			{
				// With a scheduler the response must also qualify, which needs a Content-Length
				// and an open socket; in the direct form only server configuration and the request
				// decide.
				keepConnection = mHttpdImpl.isKeepAliveEnabled() &&
						req.isKeepAlive() &&
						res.isKeepAlive();
			}
			else
			{
				keepConnection = mHttpdImpl.isKeepAliveEnabled() &&
						req.isKeepAlive();
			}
			
			if (!keepConnection)
				return retStatus;

			// If the scheduler refuses the idle handler, the loop is skipped and CLOSE_CONNECTION
			// is returned.
			if (mScheduler != null)
				keepConnection = mScheduler.putIdleConnectionHandler(this);
				
			if (keepConnection)
			{
				retStatus = CLOSE_IDLE_CONNECTION;
				while (keepConnection)
				{
					// Each further request reuses the same pair; the response needs the socket
					// stream again because reset cleared it, while setInputStream is not repeated.
					req.reset();
					res.reset();		
					res.setOutputStream(socket.getOutputStream());
					req.setResponse(res);
					req.setSocket(socket);
	
					if (!req.parseRequest ())
					{
						keepConnection = false;
						break;
					}
				
					mActionManager.serviceContext (req, res);
					// Only the request's keep-alive decides later rounds; when the loop ends, by
					// this or by a failed parse, the result stays CLOSE_IDLE_CONNECTION.
					keepConnection = req.isKeepAlive ();
				}
			}
		}
		catch(Throwable t)
		{
			// Any Throwable, including an Error from blowup, makes run close the socket.
			retStatus = CLOSE_CONNECTION;
			sendError(t);
		}
		return retStatus;
	}

	private void sendError (Throwable ex) {

		StringWriter sw = null;
		PrintWriter pw = null;
		try {
			sw = new StringWriter();
			pw = new PrintWriter(sw, true);
			ex.printStackTrace(pw);
			String stackTrace = sw.toString();
			MsgObject mo = HttpMsg.getMsgObject("3", new Object[]{ex.getClass().getName(),ex.getMessage(), System.getProperty("line.separator"), stackTrace});
			logger.error(mo);
			// A 500 goes out only if headers were not yet sent, with the exception message as
			// status text; failures while reporting are logged under message "4" and dropped.
			if (res != null && ! res.isCommitted()) {
				res.sendError(500, ex.getMessage(), null);
			}
		} catch (Throwable t) {
			MsgObject mo = HttpMsg.getMsgObject("4");
			logger.error(mo);
		} finally {
			if (pw != null) {
				try {
					pw.close();
				} catch (Exception e)
				{}
			}
			
			if (sw != null) {
				try {
					sw.close();
				} catch (Exception e)
				{}
			}
		}
	}

/* ------------------------------------------------- */

	public synchronized void handleSocket(Socket s)
	{
		if(logger.isDebugEnabled())
    	{
    		logger.debug("handleSocket()");
    	}
		
		mWorkSocket = s;
		mSocketPending = true;
		// Wakes the owner thread if it is blocked in wait() in run(); otherwise run() sees the
		// pending socket and does not wait.
		notify();
	}

	public void start() 
	{
		if(logger.isDebugEnabled())
    	{
    		logger.debug("start()");
    	}

		// Holding the lock before starting the thread means run's notify cannot happen until this
		// wait has released it.
		synchronized (this) {
			mOwnerThread.start ();

			try
			{
				wait();
			}
			catch (Exception e)
			{ }
		}
	}
	public void run()
	{
		if(logger.isDebugEnabled())
    	{
    		logger.debug("run()");
    	}
		int status = -1;

		synchronized (this) {
			notify ();
		}

		if (mScheduler != null)
		{
			mScheduler.putFreeConnectionHandler(this);
		}
    	
		req = new HttpActionRequestImpl(mHttpdImpl);
		res = new HttpActionResponseImpl(mHttpdImpl);
		while(true)
		{
			boolean keepConnection =false;
			try {
			// wait for work
				synchronized (this){
					if(mHttpdImpl.isShuttingdown()) 
						break;
					// Acts on the previous processConnection result; the initial -1 matches
					// neither case, so the first pass only waits.
					if (status == CLOSE_IDLE_CONNECTION) { // idle connection
						if (mScheduler != null)
							mScheduler.closeIdleConnectionHandler(this);
					} else if (status == CLOSE_CONNECTION) {
						closeConnection();
 						if (mScheduler != null)
							mScheduler.putFreeConnectionHandler(this);
					}
					// mSocketPending catches a handleSocket call made before this wait so its
					// socket is not missed, and is cleared for the next round.
					if (!mSocketPending)
						wait();
					mSocketPending = false;
				}

				// Checked again because shutdown wakes this thread without handing over a socket.
				if(mHttpdImpl.isShuttingdown()) 
					break;
					
				/*
				 * Work on the task
				 */
				status = processConnection (mWorkSocket);

			}
			catch (InterruptedException e)
			{
				// An interrupt outside shutdown is only logged at debug level, and the loop
				// carries on.
				if(!mHttpdImpl.isShuttingdown())
				{
					if(logger.isDebugEnabled())
					{
						StringWriter sw = new StringWriter();
						PrintWriter pw = new PrintWriter(sw, true);
						e.printStackTrace(pw);
						logger.debug("Exception " + e.getClass().getName() + " occurred. reason: " + e.getMessage() + System.getProperty("line.separator") + sw.toString());
						pw = null;
						sw = null;
					}
				}
			}
		}
	}
	
	public void waitForCompletion()
	{
		if(logger.isDebugEnabled())
    	{
    		logger.debug("waitForCompletion)");
    	}

    	try
		{
			// Needs the owner thread, so it works only for handlers built with a scheduler; in the
			// direct form mOwnerThread is null.
			mOwnerThread.join();
		}
		catch (InterruptedException e)
		{ }
	}

	public void shutdown()
	{
		if(logger.isDebugEnabled())
    	{
    		logger.debug("shutdown()");
    	}

		// Notifying under the lock wakes run from its wait, where the server's shutdown flag ends
		// the loop.
		synchronized (this) {
			notify ();
			closeConnection();
		}
	}
	public void closeConnection()
	{
		if(logger.isDebugEnabled())
    	{
    		logger.debug("closeConnection()");
    	}

		try
		{
			// Nulling the field makes a repeated close do nothing; close errors are only logged at
			// debug level.
			if(mWorkSocket != null)
			{
				mWorkSocket.close();
				mWorkSocket = null;
			}
		}
		catch (Exception e)
		{
			if(logger.isDebugEnabled())
			{
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw, true);
				e.printStackTrace(pw);
				logger.debug("Exception " + e.getClass().getName() + " occurred. reason: " + e.getMessage() + System.getProperty("line.separator") + sw.toString());
				pw = null;
				sw = null;
			}
		}
	}
	
}
