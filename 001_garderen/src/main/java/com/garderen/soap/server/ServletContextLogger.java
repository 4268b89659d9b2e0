package com.garderen.soap.server;

import javax.servlet.ServletContext;

/**
 * Prefixes each line with its level. For example, warning("x") logs "VGNSOAP WARNING: x".
 */
public  class ServletContextLogger implements IServiceLogger
{
	ServletContext context_=null;

	ServletContextLogger(ServletContext context)
	{
		super();
		context_=context;
	}

	/**
	 * Synchronized on the logger, so calls from concurrent request threads on one instance run one
	 * at a time.
	 */
	public synchronized void debug( String message )
	{		try
		{
			context_.log( "VGNSOAP DEBUG: " + message );
		}
		catch( Exception exc )
		{
			// fall back to stderr if the servlet context can't log.
			System.err.println( "VGNSOAP DEBUG: " + message );
		}
	}

	public synchronized void warning( String message )
	{

		try
		{
			context_.log( "VGNSOAP WARNING: " + message );
		}
		catch( Exception exc )
		{
			// fall back to stderr if the servlet context can't log.
			System.err.println( "VGNSOAP WARNING: " + message );
		}
	}

	public synchronized void error( String message )
	{
		try
		{
			context_.log( "VGNSOAP ERROR: " + message );
		}
		catch( Exception exc )
		{
			// fall back to stderr if the servlet context can't log.
			System.err.println( "VGNSOAP ERROR: " + message );
		}
	}

	public synchronized void error( String message, Throwable throwable )
	{
		try
		{
			context_.log( "VGNSOAP ERROR: " + message, throwable );
		}
		catch( Exception exc )
		{
			// fall back to stderr if the servlet context can't log.
			System.err.println( "VGNSOAP ERROR: " + message );
			// The stderr fallback prints only the throwable's toString(), not its stack trace.
			System.err.println( throwable.toString() );
		}
	}
}
