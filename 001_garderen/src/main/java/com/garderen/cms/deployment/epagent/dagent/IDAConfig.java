package com.garderen.cms.deployment.epagent.dagent;

/**
 * This interface defines the methods needed for responding to queries
 * for dagent configuration data.
 *
 */

public interface IDAConfig
{
    /**
     * initialize reports failure through its boolean result rather than an exception, so callers
     * check that result before relying on these getters.
     */
    public String getWorkingDir();

    /**
     * Gets the ID of the configuration.
     * @return configuration id
     */
    public String getConfigId();


    /**
     * Gets the config file for this configuration
     * @return config file
     */
    public String getConfigFile();
    
    /**
     * @return Array of ContentDeploymentConfig objects used to determine type of content
     * and deploymentn type being sent
     */
    public IContentDeploymentConfig[] getContentDeploymentConfig();

    /**
     * @return value of deployment agent monitor root
     */
    public String getMonitorRoot();
    
    /**
     * Initializes the configuration from the given id and file.
     * @param configId configuration id
     * @param configFile configuration file path
     * @return Success indicator
     */
    public boolean initialize( String configId, String configFile );

}
