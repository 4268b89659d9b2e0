/*
 * Supplies Axis engine configurations backed by FileProvider, one for the client side and one for
 * the server side. Each is built on its first request from the current file name, with classpath
 * lookup turned on, and the same object is returned on every later call.
 */
package com.garderen.http.server.action.builtin.axis;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import org.apache.axis.EngineConfiguration;
import org.apache.axis.EngineConfigurationFactory;
import org.apache.axis.configuration.FileProvider;

/**
 * <p>
 * AxisEngineConfigurationFactory provide mechanizm
 * for creating a configured AxisEngine
 * </p>
 */
public class AxisEngineConfigurationFactory
   implements EngineConfigurationFactory
{
  protected static ContextLogger logger = LoggingManager.getContextLogger(AxisEngineConfigurationFactory.class.getName());

  /**
   * Matches the EngineConfigurationFactory interface
   */
  public static EngineConfigurationFactory newFactory(Object param)
  {
    // Any non-null parameter yields null, so only a call with null produces a factory.
    if (param != null){
      return null;
    }
    return new AxisEngineConfigurationFactory();
  }

  /**
   * Both file names start as the same default string until a setter replaces them.
   */
  private String clientConfigFile = "VgnAxisConfigFile";
  private String serverConfigFile = "VgnAxisConfigFile";
  private FileProvider clientProvider;
  private FileProvider serverProvider;

  public EngineConfiguration getClientEngineConfig()
  {
    // Because the provider is cached here, a setClientConfigFile call made after this first run no
    // longer changes the returned configuration.
    if (clientProvider == null) {
      clientProvider = new FileProvider(clientConfigFile);
      clientProvider.setSearchClasspath(true);
    }
    return clientProvider;
  }

  public EngineConfiguration getServerEngineConfig()
  {
    if (serverProvider == null) {
      serverProvider = new FileProvider(serverConfigFile);
      serverProvider.setSearchClasspath(true);
    }
    return serverProvider;
  }

  public void setClientConfigFile(String configFile)
  {
  	if (logger.isDebugEnabled())
  	{
  		logger.debug("Obtaining Server WSDDL from: " + configFile);
  	}
    // Takes effect only if it happens before the first getClientEngineConfig call.
    clientConfigFile = configFile;
  }

  public void setServerConfigFile(String configFile)
  {
  	if (logger.isDebugEnabled())
  	{
  		logger.debug("Obtaining Client WSDL from: " + configFile);
  	}
    // Likewise has no effect once getServerEngineConfig has built its provider.
    serverConfigFile = configFile;
  }
}
