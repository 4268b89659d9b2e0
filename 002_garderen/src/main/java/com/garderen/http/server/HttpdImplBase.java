/*
 * Holds server settings copied from an IHttpdConfig and an ActionManager that maps context names
 * to HttpAction objects. initialize copies and logs the settings, then registers each configured
 * action through mapContextToAction, which initializes the action before handing it to the
 * manager. The getters expose the copied settings to connection handlers and subclasses.
 */
package com.garderen.http.server;

import com.garderen.http.server.action.HttpAction;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/*
 * A HTTPD Server
 *
 */
@SuppressWarnings("unchecked")
class HttpdImplBase implements IHttpdImpl
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(HttpdImplBase.class);

	protected String mServerName;
	protected boolean mEnableKeepAlive;
	protected int mBacklog;
	protected int mPort;
	protected boolean mSSLEnabled;
	protected int mResponseTimeout;

	public HttpdImplBase()
	{
	}

	protected ActionManager mActionManager = new ActionManager();

/* ------------------------------------------------- */

	protected boolean mShutdown = false;
	protected int mSSLPort;
	protected IHttpdConfig config;
	protected String configFilePath;
	
	/**
	 * Called to initialize the Httpd server with the given configuration.
	 *
	 * @param httpdConfig the server configuration
	 *
	 */
	public void initialize(IHttpdConfig httpdConfig) throws IOException, SecurityException, Exception 
	{
		mServerName = httpdConfig.getServerName();
		mEnableKeepAlive = httpdConfig.getEnableKeepAlive(); 
		mBacklog = httpdConfig.getBacklog(); 
		mPort = httpdConfig.getPort();
		mResponseTimeout = httpdConfig.getTimeout();
		mSSLEnabled=httpdConfig.getEnableSSL();
		
		config = httpdConfig;

		if(logger.isInfoEnabled())
		{
			logger.info(HttpMsg.getMsgObject("2", new Object[] {String.valueOf(mPort),String.valueOf(mEnableKeepAlive),String.valueOf(mBacklog),String.valueOf(mResponseTimeout),String.valueOf(mSSLEnabled),null}));
		}

		// A missing or empty table leaves the server with no mapped actions.
		Hashtable ht = config.getHttpActions();
		if(null == ht || 0 == ht.size())
			return;

		Enumeration keys = ht.keys();

		while(keys.hasMoreElements())
		{
			String key = (String)keys.nextElement();
			
			HttpAction action = null;

			Object o = ht.get(key);

			// A value may be a ready HttpAction or a class name built through its no-argument
			// constructor; any other type, or a loading or cast failure, aborts initialization by
			// exception, leaving actions mapped before it in place.
			if(o instanceof HttpAction)
			{
				action = (HttpAction)o;
			}
			else
			{
				if(o instanceof String)
				{
					String classname = (String)o;
					if(logger.isDebugEnabled())
					{
						logger.debug("mapping URL:'" + key + "' to action:'" + classname + "'");
					}

					Class c = null;
					c = Class.forName(classname);
					action = (HttpAction) c.newInstance();
				}
				else
				{
					throw new Exception("Invalid object in action map!");
				}
			}
			mapContextToAction(key, action);
		}
	}
	public boolean mapContextToAction(String contextName, HttpAction action)
	{
		// Null inputs are refused before anything runs; otherwise the action is initialized even
		// if the manager then refuses it, and the manager's result is returned.
		if(contextName == null || action == null)
		{
			return false;
		}

		action.initialize();
		return mActionManager.mapContextToAction(contextName, action);
	}

	public ActionManager getActionManager()
	{
		return mActionManager;
	}
	public String getHttpdServerName()
	{
		return mServerName;
	}
	public boolean isKeepAliveEnabled()
	{
		return mEnableKeepAlive;
	}
	public boolean isShuttingdown()
	{
		// Read by handler threads to leave their loops; HttpdImplBIthreads.shutdown sets it.
		return mShutdown;
	}
	
	public int getHttpdResponseTimeout()
	{
		return mResponseTimeout;
	}
	
	public int getHttpdBacklog()
	{
		return mBacklog;
	}
	
	public int getHttpdPort()
	{
		return mPort;
	}
	
	public boolean requireSecuredConnection()
	{
		return mSSLEnabled;
	}	
	
	public IHttpdConfig getHttpdConfig()
	{
		return config; 		
	}
}
