/*
 * Holds the server settings read from an IHttpdConfig and builds the map from URL context to
 * action that a concrete server uses. initialize must run first: it copies the scalar settings
 * into fields, logs them, then walks the config's action table. Each entry is turned into an
 * HttpAction and passed through mapContextToAction, which initializes the action before
 * registering it with the shared ActionManager. The getters only return the cached fields, so they
 * report defaults until initialize has run.
 */
package com.garderen.http.server;

import com.garderen.http.server.action.HttpAction;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

class HttpdImplBase implements IHttpdImpl {

	protected String mServerName;
	protected boolean mEnableKeepAlive;
	protected int mBacklog;
	protected int mPort;
	protected int mSSLPort;
	protected boolean mSSLEnabled;
	protected int mResponseTimeout;

	private static final ContextLogger logger = LoggingManager.getContextLogger(HttpdImplBase.class);

	public HttpdImplBase() {
	}

	protected ActionManager mActionManager = new ActionManager();

	protected boolean mShutdown = false;
    protected IHttpdConfig config;
    protected String configFilePath;

	public void initialize(IHttpdConfig httpdConfig)
		throws IOException, SecurityException, Exception {
		mServerName = httpdConfig.getServerName();
		mEnableKeepAlive = httpdConfig.getEnableKeepAlive();
		mBacklog = httpdConfig.getBacklog();
		mPort = httpdConfig.getPort();
		mResponseTimeout = httpdConfig.getTimeout();
		mSSLEnabled = httpdConfig.getEnableSSL();
		this.config = httpdConfig;

		if (logger.isInfoEnabled()){
	      Object[] args = { String.valueOf(mPort), String.valueOf(mEnableKeepAlive), String.valueOf(mBacklog), String.valueOf(mResponseTimeout), String.valueOf(mSSLEnabled), null };
	      logger.info(HttpMsg.getMsgObject("2", args));
		}
		// Each value may be a ready HttpAction or a class name string; any other type aborts
		// initialize with an exception, while actions already mapped stay registered, and
		// Hashtable enumeration order decides which those are.
		Hashtable ht = config.getHttpActions();
		if (null != ht && 0 != ht.size()) {
			for(Enumeration keys = ht.keys(); keys.hasMoreElements(); ){
				String key = (String)keys.nextElement();
				HttpAction action = null;
				Object o = ht.get(key);
				if (o instanceof HttpAction){
					action = (HttpAction)o;
				}else if (o instanceof String){
					String classname = (String)o;
					if (logger.isDebugEnabled()){
						logger.debug("mapping URL:'" + key + "' to action:'" + classname + "'");
					}
					// The class is loaded and built through its no-argument constructor; a missing
					// class or one that is not an HttpAction throws out of initialize.
					Class c = Class.forName(classname);
					action = (HttpAction)c.newInstance();
				}else{
					throw new Exception("Invalid object in action map!");
				}
				mapContextToAction(key, action);
			}
		}
	}

	/**
	 * A null name or action returns false without touching the manager; otherwise the boolean from
	 * the action's initialize is ignored and only the manager's result is returned.
	 */
	public boolean mapContextToAction(String contextName, HttpAction action) {
		if ((contextName != null) && (action != null)) {
			// while httpd starts up, all actions need to be initialized
			action.initialize();
			return mActionManager.mapContextToAction(contextName, action);
		} else {
			return false;
		}
	}

	public ActionManager getActionManager() {
		return mActionManager;
	}

	public String getHttpdServerName() {
		return mServerName;
	}

	public boolean isKeepAliveEnabled() {
		return mEnableKeepAlive;
	}

	public boolean isShuttingdown() {
		return mShutdown;
	}

	public int getHttpdResponseTimeout() {
		return mResponseTimeout;
	}

	public int getHttpdBacklog() {
		return mBacklog;
	}

	public int getHttpdPort() {
		return mPort;
	}

	public boolean requireSecuredConnection() {
		return mSSLEnabled;
	}
	
	public IHttpdConfig getHttpdConfig(){
		return config;
	}
}
