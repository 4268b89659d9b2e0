/*
 * Adds start, wait, shutdown and a thread pool size to IHttpdImpl.
 */
package com.garderen.http.server;

public interface IHttpdImplBIthreads extends IHttpdImpl
{
  abstract public void start();
  abstract public void waitForCompletion();
  abstract public void shutdown();
  abstract public int getHttpdThreadPoolSize();

}
