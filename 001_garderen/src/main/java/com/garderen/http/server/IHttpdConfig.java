/*
 * Settings a server reads at startup; every getter except getServerName may throw. HttpdImplBase
 * expects getHttpActions to map each URL context to an HttpAction instance or an action class
 * name.
 */
package com.garderen.http.server;

import com.garderen.http.IJSSEConfig;

import java.util.Hashtable;

public interface IHttpdConfig extends IJSSEConfig
{
  abstract public String getHost() throws Exception;

  abstract public int getPort() throws Exception;

  abstract public int getPoolSize() throws Exception;

  abstract public int getBacklog() throws Exception;

  abstract public String getServerName();

  abstract public int getTimeout() throws Exception;

  abstract public boolean getEnableKeepAlive() throws Exception;
  
  abstract public boolean getEnableSSL() throws Exception;
  
  abstract public Hashtable getHttpActions() throws Exception;
}
