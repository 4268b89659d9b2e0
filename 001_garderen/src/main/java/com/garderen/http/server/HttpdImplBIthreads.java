package com.garderen.http.server;

import java.io.IOException;

class HttpdImplBIthreads extends HttpdImplBase implements IHttpdImplBIthreads
{
    public HttpdImplBIthreads()
    {
    }

    /**
     * Default only; initialize replaces it with the configured pool size.
     */
    private int mThreadPoolSize = 1;
    private Acceptor mAcceptor = new Acceptor();
    private HttpConnectionScheduler mScheduler = new HttpConnectionScheduler();

    public void initialize(IHttpdConfig httpdConfig) throws IOException, SecurityException, Exception
    {
        // Start by initializing the Config
        super.initialize(httpdConfig);

        // Must be set before mScheduler.initialize, which takes its handler count from
        // getHttpdThreadPoolSize.
        mThreadPoolSize = httpdConfig.getPoolSize();

        //Initialize the Acceptor
        mAcceptor.initialize(this);

        //Start the HttpConnectionHandler factory
        mScheduler.initialize(this);

        //Connect the Acceptor to the HttpConnectionScheduler
        mAcceptor.registerScheduler(mScheduler);
    }

    /*
     * Start the Httpd by starting the BIthread acceptor
     */
    public void start()
    {
        //Start the Acceptor
        mAcceptor.start();
    }

    //This one is to wait for the HttpdBI to complete
    public void waitForCompletion()
    {
        // Joins the acceptor before the handler threads.
        mAcceptor.waitForCompletion();
        mScheduler.waitForCompletion();
    }

    // Shuts down the acceptor, the connection scheduler and the ActionManager
    public void shutdown()
    {
        //Initiate the shutdown
        mShutdown = true;
        //Shutdown the Acceptor
        mAcceptor.shutdown();
        //Shutdown the connection scheduler
        mScheduler.shutdown();
        //Shutdown the ActionManager
        mActionManager.shutdown();
    }

    /** getHttpdThreadPoolSize : method used by the httpd HttpConnectionScheduler
     *  in order to give the number of HttpConnectionHandler objects to startup
     * @return thread poolsize
     */
    public int getHttpdThreadPoolSize()
    {
        // Read by HttpConnectionScheduler.initialize, which falls back to 10 outside 1 to 64.
        return mThreadPoolSize;
    }
}
