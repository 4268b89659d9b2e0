package com.garderen.cms.deployment.epagent.dagent;

import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.http.server.Httpd;
import com.garderen.http.server.IHttpdConfig;
import com.garderen.http.server.action.HttpAction;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * This class utilizes the standard/basic utilities inside Java to become
 * an Http Server.
 *
 */
final class HttpListener
{

    public static HttpListener getInstance()
    {
        return mStaticInstance;
    }

    /**
     * Built eagerly, and the private constructor leaves getInstance as the only source. It
     * initializes before logger in textual order, so the constructor must not use logger, which is
     * still null then.
     */
    private static HttpListener mStaticInstance = new HttpListener();

    private Httpd mHttpd = new Httpd();

    private static ContextLogger logger = LoggingManager.getContextLogger( HttpListener.class );

    private HttpListener()
    {
    }

    /**
     * Initializes the httpd with the Httpd config information.
     * @param httpConfig
     * @return
     */
    boolean initialize( IHttpdConfig httpConfig )
    {
        // Any Exception from Httpd.initialize is logged and becomes false. Errors still propagate.
        boolean status = false;
        try
        {
            mHttpd.initialize( httpConfig );
            status = true;
        }
        catch( Exception e )
        {
            DAUtil.unexpectedException( logger, e );
            status = false;
        }

        return status;
    }

    /**
     * Maps a context string to the HttpAction object. The action object will be
     * invoked when the context string is encountered in the Httpd processing.
     * @param contextName context string for httpd
     * @param action mapped http action object
     */
    void mapContextToAction( String contextName, HttpAction action )
    {
        if( logger.isDebugEnabled() )
            logger.debug( "Mapping Context: " + contextName );

        mHttpd.mapContextToAction( contextName, action );
    }

    /**
     * Starts the listening Httpd server.
     */
    synchronized public void start()
    {
        // Synchronized so that concurrent start calls cannot overlap. The other methods are not
        // synchronized.
        mHttpd.start();
    }

    public void waitForCompletion()
    {
        mHttpd.waitForCompletion();
    }

    public void shutdown()
    {
        mHttpd.shutdown();
    }

}
