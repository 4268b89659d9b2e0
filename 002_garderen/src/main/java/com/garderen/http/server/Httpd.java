/*
 * Public server front whose initialize, action mapping, start, waiting and shutdown all pass to a
 * private HttpdImplBIthreads, the implementation with an acceptor and a connection scheduler.
 * initialize must run before start, since it reads the pool size and wires the acceptor to the
 * scheduler.
 */
package com.garderen.http.server;

import com.garderen.http.server.action.HttpAction;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

/*
 * A HTTPD Server
 *
 */
public class Httpd extends HttpdBase implements IHttpdBIthreads
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(Httpd.class);
	private IHttpdImplBIthreads mHttpdImpl = new HttpdImplBIthreads();

/* ------------------------------------------------- */
	/**
	 * Constructor
	 *
	 */
	public Httpd()
	{
	}


/* ------------------------------------------------- */
	/**
	 * Called to initialize the Httpd server with the given configuration.
	 *
	 * @param httpdConfig the server configuration
	 *
	 */
	@Override
	public void initialize(IHttpdConfig httpdConfig) throws IOException, SecurityException, Exception 
	{
		// Overriding HttpdBase here means the inherited mHttpImpl is never initialized or given
		// actions by these calls.
		mHttpdImpl.initialize(httpdConfig);

	}

	@Override
	public synchronized void mapContextToAction(String contextName, HttpAction action)
	{
		mHttpdImpl.mapContextToAction(contextName, action);
	}

/* ------------------------------------------------- */

	public synchronized void start() 
	{
		mHttpdImpl.start();
	}
	
	public void waitForCompletion()
	{
		mHttpdImpl.waitForCompletion();
	}

	public void shutdown()
	{
		mHttpdImpl.shutdown();
	}
}
