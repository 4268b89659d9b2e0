/*
 * Supplies a Properties resource filled by setProperties, where each supplied value has its ${}
 * variables resolved against JVM system properties, the properties loaded by TomEEPropertySource,
 * and the supplied properties themselves.
 */
package com.garderen.appservers;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.text.StrSubstitutor;
import org.apache.openejb.api.resource.PropertiesResourceProvider;

/**
 *
 * Provides a <code>Properties</code> resource whose values have <code>${}</code>
 * variables resolved against system and TomEE configuration properties.
 */
public class TomEEPropertiesResourceProvider implements PropertiesResourceProvider {
    /**
     * Starts empty, so provides returns an empty set until setProperties runs.
     */
    private Properties properties = new Properties();

    @Override public Properties provides() {
        return properties;
    }
    public void setProperties( Properties properties) {
        // Later putAll calls overwrite earlier keys, so supplied properties win over
        // TomEEPropertySource values, which win over system properties.
        Map<Object,Object> values = new HashMap<>();
        values.putAll(System.getProperties());
        values.putAll(new TomEEPropertySource().getProperties());
        values.putAll(properties);

        StrSubstitutor evaluator = new StrSubstitutor(values);

        //resolves ${} within the value
        for(String key : properties.stringPropertyNames() )
            this.properties.setProperty(key, evaluator.replace(properties.getProperty(key)));
    }
}
