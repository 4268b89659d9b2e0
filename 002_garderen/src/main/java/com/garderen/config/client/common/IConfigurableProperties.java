/*
 * Declares an object configured from a Properties set that exposes per-property metadata by name.
 * setProperties may reject input with a ValidationException.
 */
package com.garderen.config.client.common;

import com.garderen.as.client.exception.ValidationException;

import java.util.Map;
import java.util.Properties;

public interface IConfigurableProperties
{
    public Map<String, PropertyMetadata> getMetadata();
    public void setProperties(Properties properties)
        throws ValidationException;

    public Properties getProperties();
}
