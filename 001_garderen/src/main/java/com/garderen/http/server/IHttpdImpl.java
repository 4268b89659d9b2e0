/*
 * Contract for the server core: initialize loads an IHttpdConfig, after which the getters report
 * the cached settings and the ActionManager that routes URL contexts to actions, and
 * mapContextToAction tells whether a mapping was accepted.
 */
package com.garderen.http.server;

import com.garderen.http.server.action.HttpAction;

import java.io.IOException;

public interface IHttpdImpl
{
  abstract public void initialize(IHttpdConfig httpdConfig)
		throws IOException, SecurityException, Exception;
  abstract public boolean mapContextToAction(String contextName, HttpAction action);
  abstract public ActionManager getActionManager();
  abstract public String getHttpdServerName();
  abstract public boolean isKeepAliveEnabled();
  abstract public boolean isShuttingdown();
  abstract public int getHttpdResponseTimeout();
  abstract public int getHttpdBacklog();
  abstract public int getHttpdPort();
  abstract public boolean requireSecuredConnection();
  abstract public IHttpdConfig getHttpdConfig();
}
