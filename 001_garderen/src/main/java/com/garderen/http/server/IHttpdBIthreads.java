package com.garderen.http.server;

/**
 * A server with a blocking lifecycle: call start, then waitForCompletion, which blocks until
 * another thread calls shutdown.
 */
public interface IHttpdBIthreads extends IHttpdBase {

   /**
    * Start the server.
    * <p>
    * Once invoked this will start the server on the port associated with
    * this server instance. The server will continue to serve requests
    * until requested to stop (@see #shutdown).
    */
   abstract public void start();

   /**
    * Wait for the completion of this server.
    * <p>
    * Invoking this method will cause the caller to wait until the server
    * has terminated cleanly. A call to this method should occur after
    * the server has been started (@see #start). Once the server is
    * requested to terminate by a call to shutdown, this
    * method invocation will return. Before a call to shutdown, this thread
    * will block forever.
    */
   abstract public void waitForCompletion();

   /**
    * Request the server to terminate.
    * <p>
    * The server will cleanly shutdown after a call to this method, hence
    * causing waitforCompletion to return.
    */
   abstract public void shutdown();
}
