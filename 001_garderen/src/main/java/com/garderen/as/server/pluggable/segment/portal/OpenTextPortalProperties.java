/*
 * Holds the OpenText Portal connection settings by adding four property descriptors (host, port,
 * context and protocol, each with a default) to the metadata inherited from SegmentProperties.
 * Typed getters read each value through getProperty, and OpenTextPortalAdmin joins them into its
 * URI prefix as protocol, host, port and context.
 */
package com.garderen.as.server.pluggable.segment.portal;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.segment.SegmentProperties;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;
import java.util.Properties;

/**
 * This is an implementation of Segment Properties API for getting OpenText Portal 
 * properties into a storage object.
 * 
 */
public class OpenTextPortalProperties extends SegmentProperties
{

    private static final ContextLogger log = LoggingManager.getContextLogger(OpenTextPortalProperties.class);

    /**
     * Each descriptor pairs a property key with a display-name and a description message from
     * OpenTextPortalPropertiesMsg (keys 1 to 8, in the order of the constants there) plus a
     * default value. With every default in place, the admin builds its prefix from http,
     * localhost, 8080 and portal.
     */
    public static PropertyMetadata HOST = new PropertyMetadata(
    		"HOST", 
    		OpenTextPortalPropertiesMsg.getMsgObject("1"), 
    		OpenTextPortalPropertiesMsg.getMsgObject("2"), 
    		"localhost", 
    		PropertyMetadata.Type.INTERNAL);
    public static PropertyMetadata PORT = new PropertyMetadata(
    		"PORT", 
    		OpenTextPortalPropertiesMsg.getMsgObject("3"), 
    		OpenTextPortalPropertiesMsg.getMsgObject("4"), 
    		"8080", 
    		PropertyMetadata.Type.INTERNAL);
    public static PropertyMetadata CONTEXT = new PropertyMetadata(
    		"CONTEXT", 
    		OpenTextPortalPropertiesMsg.getMsgObject("5"), 
    		OpenTextPortalPropertiesMsg.getMsgObject("6"), 
    		"portal", 
    		PropertyMetadata.Type.INTERNAL);
    public static PropertyMetadata PROTOCOL = new PropertyMetadata(
    		"PROTOCOL", 
    		OpenTextPortalPropertiesMsg.getMsgObject("7"), 
    		OpenTextPortalPropertiesMsg.getMsgObject("8"), 
    		"http", 
    		PropertyMetadata.Type.INTERNAL);

    
    /**
     * Stays null until the first getMetadata call fills it, and is then reused by later calls.
     */
    private Map<String, PropertyMetadata> metadata = null;
    @Override
    public Map<String, PropertyMetadata> getMetadata()
    {
        if (this.metadata == null)
        {
            // The four entries are added to the map the superclass returns, so the result holds
            // the inherited entries plus HOST, PORT, CONTEXT and PROTOCOL, keyed by name.
            metadata = super.getMetadata();
            metadata.put(HOST.getName(), HOST);
            metadata.put(PORT.getName(), PORT);
            metadata.put(CONTEXT.getName(), CONTEXT);
            metadata.put(PROTOCOL.getName(), PROTOCOL);
        }
        return metadata;
    }

   /**
     * Creates a new <code>OpenTextPortalProperties</code> object.
     * 
     * @param props
     *            <code>java.util.Properties</code> object that contains
     *            OpenText Portal connection properties
     * @throws com.garderen.as.client.exception.ValidationException
     *             Thrown for validation error.
     */
    public OpenTextPortalProperties(Properties props) throws ValidationException
    {
        super(props);
    }

    /**
     * Gets property value for HOST property.
     * 
     * @return <code>java.lang.String</code> object corresponding to
     *         HOST property.
     */
    public String getHost()
    {
        return getProperty(HOST);
    }

    public String getPort()
    {
        // The port stays a string, and OpenTextPortalAdmin concatenates it straight into its URI
        // prefix.
        return getProperty(PORT);
    }
    
    public String getContext()
    {
        return getProperty(CONTEXT);
    }
    
    public String getProtocol()
    {
        return getProperty(PROTOCOL);
    }
}
