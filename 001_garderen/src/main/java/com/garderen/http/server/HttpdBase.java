/*
 * Forwards initialization and context-to-action mapping to a default HttpdImplBase held in a
 * public field.
 */
package com.garderen.http.server;

import com.garderen.http.server.action.HttpAction;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

public class HttpdBase implements IHttpdBase
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(HttpdBase.class);

    public IHttpdImpl mHttpImpl = new HttpdImplBase();

    public void initialize(IHttpdConfig httpdConfig) throws IOException, SecurityException, Exception
    {
        mHttpImpl.initialize(httpdConfig);
    }

    /**
     * Synchronized on this object, so concurrent mapping calls reach the implementation one at a
     * time.
     */
    public synchronized void mapContextToAction(String contextName, HttpAction action)
    {
        mHttpImpl.mapContextToAction(contextName, action);
    }

}
