/*
 * Adds to the base server one acceptor and one connection scheduler, both wired up in initialize
 * and stopped together in shutdown.
 */
package com.garderen.http.server;

import java.io.IOException;

/*
 * A HTTPD Server
 *
 */
@SuppressWarnings("unchecked")
class HttpdImplBIthreads extends HttpdImplBase implements IHttpdImplBIthreads
{
	public HttpdImplBIthreads()
	{
	}

	private int mThreadPoolSize = 1;
	private Acceptor mAcceptor = new Acceptor();
	private HttpConnectionScheduler mScheduler = new HttpConnectionScheduler();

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
		// The base runs first so settings and action mappings exist before the acceptor and
		// scheduler are initialized against this object; the scheduler is registered with the
		// acceptor last.
		super.initialize(httpdConfig);

		mThreadPoolSize = httpdConfig.getPoolSize();

		mAcceptor.initialize(this);
		mScheduler.initialize(this);
		mAcceptor.registerScheduler(mScheduler);
	}

/* ------------------------------------------------- */

	public void start() 
	{
		mAcceptor.start();
	}
	
	public void waitForCompletion()
	{
		mAcceptor.waitForCompletion();
		mScheduler.waitForCompletion();
	}

	public void shutdown()
	{
		// The flag is raised before the parts stop, so handler threads woken during shutdown see
		// isShuttingdown and leave their loops.
		mShutdown = true;
		mAcceptor.shutdown();
		mScheduler.shutdown();
		mActionManager.shutdown();
	}

	public int getHttpdThreadPoolSize()
	{
		return mThreadPoolSize;
	}
}
