package com.garderen.config.client.agent;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.util.OSInfo;

import java.util.Properties;

/**
 * Interface to the private context for the agent.
 */
public interface IAgentContext {

  /**
   * Returns the OS information about the Agent node.
   */
  public OSInfo getOSInfo() throws ConfigException;

  /**
   * Returns the System.properties
   */
  public Properties getSystemProperties() throws ConfigException;

  /**
   * Returns the config agent's installation directory
   */
  public String getInstallationDirectory();

  /**
   * Sends the request from the agent proxy to the agent and returns its
   * response.
   */
  public AgentResponse getResponse(AgentRequest req);

  /**
   * Returns the System Property associated with the key
   */
  public String getSystemProperty(String key) throws ConfigException;
  
  /**
   * Pings the config agent. 
   */
  public ConfigStatus pingAgent();

  /**
   * Returns the API for working with config files.
   */
  public IConfigFileOps getConfigFileOps();

  /**
   * Returns the API for working with the file system.
   */
  public IFileOps getFileOps();

  /**
   * Returns the API for working with a database via JDBC.
   */
  public IJDBCOps getJDBCOps();

  /**
   * Returns the API for working with a database via JDBC.
   */
  public IJDBCOps getJDBCOps(String authFile);

  /**
   * Returns the API for working with the search engine service.
   */
  public ISearchOps getSearchOps();

  /**
   * Returns the API for working with an Archive component.
   */
  public IArchiveOps getArchiveOps();

  /**
   * Returns the API for working with the VMP service.
   */
  public IRemoteVMPOps getRemoteVMPOps();

  /**
   * Returns the API for working with the VMP service.
   */
  public IVMPOps getVMPOps();

  /**
   * Returns the API for working with the segment service.
   */
  public ISegmentOps getSegmentOps();

  /**
   * Returns the API for working with the service provider service.
   */
  public IServiceProviderOps getServiceProviderOps();

}
