/*
 * Describes a serializable set of configuration properties: a Properties table plus a map of
 * PropertyMetadata. Single reads are keyed by metadata, single writes by string key, and validate
 * throws ValidationException.
 */
package com.garderen.config.client.common;

import com.garderen.as.client.exception.ValidationException;

import java.io.Serializable;
import java.util.Map;
import java.util.Properties;

public interface IConfigurableProperties extends Serializable {

    public Map<String, PropertyMetadata> getMetadata();

    public void setProperties(Properties prop);

    public Properties getProperties();

    public String getProperty(PropertyMetadata propertyMetaData);

    /**
     * Keyed by a plain string, whereas getProperty above is keyed by a PropertyMetadata.
     */
    public Object setProperty(String key, String value);

    public void validate() throws ValidationException;


}
