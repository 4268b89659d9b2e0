package com.garderen.soap.server;

import com.garderen.soap.VgnSOAPException;

import java.util.Locale;

/**
 * SOAPService is the abstract base class for the all Vignette SOAP service implementations.
 * Services should extend SOAPService so that they inherit access to the ISOAPContext which
 * Vignette's SOAP transport provides for each incoming client request.  SOAPService also
 * provides for SOAP-safe location of logger and other helper objects like <code>SOAPContext</code>
 * and scoped attributes.
 * <p>The environment is kept per thread (ThreadLocal) and reached through the static
 * getEnv(), so static methods and aggregated objects can use it as well.  As the name
 * implies SOAPService is really only intended to be subclassed as Vignette runtime
 * service providers.
 *
 * @exclude
 */
public abstract class SOAPService implements ISOAPService
{
	/**
	 * One VgnSOAPEnv per thread, created on the first get() in that thread. It stays with the
	 * thread across requests, so a context set for one request remains until setSoapContext
	 * replaces it.
	 */
	private static transient ThreadLocal threadLocal_ = new ThreadLocal()
	{
		protected Object initialValue()
		{
			try
			{return new VgnSOAPEnv();}

			catch( VgnSOAPException exc )
			{
				// initialValue cannot throw checked exceptions, so the failure reaches the caller
				// of get() as a RuntimeException carrying only exc.toString().
				throw new RuntimeException( exc.toString() );
			}
		}
	};

	/**
	 * By default this is the runtime subclass's fully qualified name, not SOAPService.
	 */
	protected String getIdentity()
	{return getClass().getName();}

	/**
	 * Static so that static helpers and aggregated objects reach the same per-thread environment
	 * without a service instance.
	 */
	static ISOAPEnv getEnv()
	{return (ISOAPEnv)threadLocal_.get();}

	public void setSoapContext(ISOAPContext context)
	{
		// This writes only into the calling thread's environment, so it must run on the thread
		// that then executes the service method. Until then getSOAPContext() is null and the
		// attribute and lock helpers below fail.
		getEnv().setSOAPContext( context );
	}

	/**
	 * Unique service name.
	 */
    protected abstract String getServiceName();


	/**
	 * Return the logger of the current SOAP environment.
	 */
	protected IServiceLogger getLogger()
	{return getEnv().getLogger();}

	/**
	 * Return the current SOAP context used by this client session.
	 */
	protected ISOAPContext getSOAPContext()
	{return getEnv().getSOAPContext();}

	/**
	 * Return the value of the named session attribute.
	 */
	protected Object getSessionAttribute(String name)
	{return getEnv().getSOAPContext().getSessionAttribute( name );}

	/**
	 * Set the name session attribute to the specified value.
	 */
	protected void setSessionAttribute(String name,Object value)
	{getEnv().getSOAPContext().setSessionAttribute( name,value );}

	/**
	 * Remove the named session atttribute from this SOAP session.
	 */
	protected void removeSessionAttribute(String name)
	{getEnv().getSOAPContext().removeSessionAttribute( name );}

	/**
	 * Return the value of the named application attribute.
	 */
	protected Object getApplicationAttribute(String name)
	{return getEnv().getSOAPContext().getApplicationAttribute( name );}

	/**
	 * Set the named application attribute to the specified value.
	 */
	public void setApplicationAttribute(String name,Object value)
	{getEnv().getSOAPContext().setApplicationAttribute( name,value );}

	/**
	 * Remove the named application atttribute.
	 */
	protected void removeApplicationAttribute(String name)
	{getEnv().getSOAPContext().removeApplicationAttribute( name );}

	/**
	 * Return an object for exclusive access of our session context within synchronized statements.
	 */
	protected Object getSessionContextLock()
	{return getEnv().getSOAPContext().getSessionContextLock();}

	/**
	 * Return an object for exclusive access of our application context within synchronized
	 * statements.
	 */
	protected Object getApplicationContextLock()
	{return getEnv().getSOAPContext().getApplicationContextLock();}

	/**
	 * Each log call asks getLogger() again. With no context set, messages go to the environment's
	 * default logger.
	 */
	protected void logDebug(String message)
	{getLogger().debug( message );		}

	protected void logWarning(String message)
	{getLogger().warning( message );		}

	protected void logError(String message)
	{getLogger().error( message );		}

	protected void logError(String message,Throwable throwable)
	{getLogger().error( message,throwable );		}

	/**
	 * Extract user locale from thread local environment.
	 */
	protected Locale getUserLocale()
	{return getSOAPContext().getLocale();}
}
