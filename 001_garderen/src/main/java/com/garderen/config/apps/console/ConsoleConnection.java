package com.garderen.config.apps.console;

import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IProgressListener;
import com.garderen.config.client.common.IProgressPoster;
import com.garderen.config.client.progress.LocalProgressPoster;

/**
 * The console tools' connection to the configuration server: logged in when created, and kept
 * as the one shared connection once set with setConnection.
 */
public class ConsoleConnection
{
  private static ConsoleConnection sConnection;

  private final AppServerClient mClient;

  /**
   * Logs in to the configuration server.
   *
   * @exception ConfigException if the server cannot be reached or refuses the login
   */
  public ConsoleConnection(String host, int port, String user, String password) throws ConfigException
  {
    mClient = new AppServerClient(host, port, user, password);
  }

  /** Returns the shared connection, or null before one is set. */
  public static synchronized ConsoleConnection getConnection()
  {
    return sConnection;
  }

  public static synchronized void setConnection(ConsoleConnection connection)
  {
    sConnection = connection;
  }

  public String getHost()
  {
    return mClient.getHost();
  }

  public int getPort()
  {
    return mClient.getPort();
  }

  /** The server's JNDI URL, protocol://host:port. */
  public String getURL()
  {
    return mClient.getJNDIURL();
  }

  public IConfigOps getConfigOps() throws ConfigException
  {
    return mClient.getConfigOps();
  }

  public IConfigSpaceCS getConfigSpaceCS() throws ConfigException
  {
    return mClient.getConfigSpaceCS();
  }

  /** A poster that hands progress of actions run in this process to the given listener. */
  public IProgressPoster getLocalProgressPoster(IProgressListener listener)
  {
    return new LocalProgressPoster(listener);
  }
}
