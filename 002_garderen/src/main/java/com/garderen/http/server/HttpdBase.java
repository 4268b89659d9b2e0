/*
 * Minimal server that passes configuration and context-to-action mapping to its own HttpdImplBase,
 * created per instance.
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
public class HttpdBase implements IHttpdBase
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(HttpdBase.class);
	public IHttpdImpl mHttpImpl = new HttpdImplBase();

/* ------------------------------------------------- */

	public void initialize(IHttpdConfig httpdConfig) throws IOException, SecurityException, Exception 
	{
		mHttpImpl.initialize(httpdConfig);

	}

	public synchronized void mapContextToAction(String contextName, HttpAction action)
	{
		// Synchronized on this object; the mapping's boolean result is dropped.
		mHttpImpl.mapContextToAction(contextName, action);
	}
}
