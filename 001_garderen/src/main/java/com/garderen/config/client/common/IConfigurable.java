package com.garderen.config.client.common;

/**
 * Base interface for all implementations that can be configured
 * <p>
 * To provide property customization for your implementation you need to define
 * a new {@link IConfigurableProperties} descendant.
 * 
 */
public interface IConfigurable<T extends IConfigurableProperties> {

    /**
     * Get property configuration
     */
    public T getProperties();

    /**
     * Set properties configuration.
     * 
     * @param config
     *            configuration to set
     */
    public void setProperties(T config);
}
