package com.garderen.config.client.agent;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigFileBundle;
import com.garderen.config.client.common.ConfigStatus;

public interface IConfigFileOps {
  String AGENT_CLASS = "com.garderen.config.server.agent.ConfigFileOps";

  /**
   * Writes the file as specified in the ConfigFileBundle.
   */
  public ConfigStatus writeConfigFile(final ConfigFileBundle bundle,
    final String directory, 
    final Boolean overwrite) throws ConfigException;
  /**
   * Writes the file as specified in the ConfigFileBundle to each of the
   * directories.
   */
  public ConfigStatus writeConfigFiles(final ConfigFileBundle bundles,
    final String[] directories, final Boolean overwrite) throws ConfigException;

  /**
   * Writes number of files as specified in the ConfigFileBundle objects in the array.
   */
  public ConfigStatus writeConfigFiles(final ConfigFileBundle[] bundles,
    final String[] directories, final Boolean overwrite) throws ConfigException;

  /**
   * Reads the file as specified by file name and returns the ConfigFileBundle.
   */
  public ConfigFileBundle readConfigFile(final String fileName)
    throws ConfigException;
}
