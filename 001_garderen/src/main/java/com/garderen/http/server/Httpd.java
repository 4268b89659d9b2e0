/*
 * Forwards initialization, context mapping, start, waitForCompletion and shutdown to the
 * HttpdImplBIthreads instance it owns.
 */
package com.garderen.http.server;

import com.garderen.http.server.action.HttpAction;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

public class Httpd extends HttpdBase implements IHttpdBIthreads
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(Httpd.class);
    /**
     * Kept apart from the inherited mHttpImpl. The overridden initialize and mapContextToAction
     * reach only this instance, so they never touch the inherited default implementation.
     */
    private IHttpdImplBIthreads mHttpdImpl = new HttpdImplBIthreads();

    public void initialize(IHttpdConfig httpdConfig) throws IOException, SecurityException, Exception
    {
        mHttpdImpl.initialize(httpdConfig);
    }

    public synchronized void mapContextToAction(String contextName, HttpAction action)
    {
        mHttpdImpl.mapContextToAction(contextName, action);
    }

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
