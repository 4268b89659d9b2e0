package com.garderen.as.client.common.builder;

import java.io.InputStream;

/**
 * Provides methods for setting of a new StaticFile's attributes.
 *
 */
public interface IStaticFileInitializer extends IManagedObjectInitializer {
    /**
     * Sets deployment type attribute for a new StaticFile.
     * @param deploymentType a {@code String} containing the deployment type for a new StaticFile.
     */
    void setDeploymentType(String deploymentType);
    /**
     * Sets description for a new StaticFile.
     * @param description a {@code String} containing the description for a new StaticFile.  
     */
    void setDescription(String description);
    /**
     * Sets file's contents as {@code InputStream} for a new 
     * StaticFile.
     * @param fileContents A {@code InputStream} containing the file's contents
     */
    public void setFileContents(InputStream fileContents);
    
    /**
     * Sets file's absolute path name for a new StaticFile.
     * @param fileSourceName a {@code String} containing the file's absolute path name    
     */
    void setFileSourceName(String fileSourceName);

    /**
     * Sets name for a new StaticFile.
     * @param name a {@code String} containing the name to be set for a new StaticFile.  
     */
    void setName(String name);
    /**
     * Sets directory path for a new StaticFile.
     * @param placementPath a {@code String} containing the directory path to be set for a new StaticFile.  
     */
    void setPlacementPath(String placementPath);
}
