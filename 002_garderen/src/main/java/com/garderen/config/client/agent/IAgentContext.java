/*
 * Contract for talking to a configuration agent: it answers AgentRequests, reports a ping status,
 * gives the agent host's OS info, system properties and install directory, and hands out typed
 * operation objects. getJDBCOps has a second form that takes a maximum memory string.
 */
package com.garderen.config.client.agent;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.util.OSInfo;

import java.util.Properties;

public interface IAgentContext
{
  public OSInfo getOSInfo() throws ConfigException;
  public String getSystemProperty( String prop_name ) throws ConfigException;
  public String getInstallationDirectory(); 
  public Properties getSystemProperties() throws ConfigException;
  public AgentResponse getResponse( AgentRequest request );
  public ConfigStatus pingAgent();
  public IConfigFileOps getConfigFileOps();
  public IFileOps getFileOps();
  public IJDBCOps getJDBCOps();
  public IJDBCOps getJDBCOps( String maxMemory );
  public ISearchOps getSearchOps();
  public IArchiveOps getArchiveOps();
  public IRemoteVMPOps getRemoteVMPOps();
  public IVMPOps getVMPOps();
  
}
