/*
 * Holds the settings for the device segment provider and adds one optional property whose value is
 * the device configuration XML as text. getDeviceConfig combines that text with the
 * device-config.xsd file from the XML schemas directory, builds a DeviceConfig once and caches it.
 * The admin and query classes read segment names and evaluate requests through that cached object.
 */
package com.garderen.as.server.pluggable.segment.device;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.segment.RemoteSegmentProperties;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IOUtil;
import com.garderen.util.VgnRuntimeException;

import java.io.File;
import java.io.FileReader;
import java.io.StringReader;
import java.util.Map;
import java.util.Properties;

import org.xml.sax.InputSource;

/**
 * @class OpenTextDeviceProperties
 **/
public class OpenTextDeviceProperties extends RemoteSegmentProperties {

	
   	private static final ContextLogger log = LoggingManager
	.getContextLogger(OpenTextDeviceProperties.class);
   	
   	/**
   	 * Optional property declared with its display-name and description message ids, 1 and 2, from
   	 * this package's message catalog.
   	 */
   	public static PropertyMetadata DEVICE_CONFIGURATION = new PropertyMetadata(
   		"DEVICE_CONFIGURATION",
   		OpenTextDevicePropertiesMsg.getMsgObject("1"),
		OpenTextDevicePropertiesMsg.getMsgObject("2"),
		null,
		PropertyMetadata.Type.OPTIONAL);
   	
   	private Map<String, PropertyMetadata> metadata = null;
	/**
	 * @see com.garderen.as.server.pluggable.segment.RemoteSegmentProperties#getMetadata()
	 */
	public Map<String, PropertyMetadata> getMetadata() {
		// Built on the first call by adding DEVICE_CONFIGURATION to the map the superclass
		// returns; later calls return that same map.
		if(metadata == null) {
			metadata = super.getMetadata();
			metadata.put(
	            DEVICE_CONFIGURATION.getName(), DEVICE_CONFIGURATION);
		}
		return metadata;
	}
	
    /**
     * OpenTextDeviceProperties
     * @param properties
     * @throws ValidationException
     */
    public OpenTextDeviceProperties(Properties properties) throws ValidationException {
        super(properties);
    }
    
    /**
     * getDeviceConfiguration
     * @return <String>
     */
    public String getDeviceConfiguration() {
    	return getProperty(DEVICE_CONFIGURATION);
    }
    
    /**
     * getSchema
     * @return <File>
     */
    protected File getSchema() {
    	// The schema file is looked for in the XML schemas directory under the same name that
    	// DeviceConfig.resolveEntity matches.
    	return new File(getXmlSchemasDir(),
    		DeviceConfig.DEVICE_CONFIG_XSD_FILENAME);
    }
    
    /**
     * Being transient, the parsed configuration is not serialized, so a deserialized instance
     * rebuilds it on its next getDeviceConfig call.
     */
    private transient DeviceConfig deviceConfig;
    /**
     * getDeviceConfig
     * @return <DeviceConfig>
     */
    public DeviceConfig getDeviceConfig() {
    	// Parsed lazily. On failure the field stays null, so each later call tries the parse
    	// again.
    	if(deviceConfig == null) {
	    	FileReader schemaReader = null;
	    	try {
	    		schemaReader = new FileReader(getSchema());
	    		final InputSource configXsd
	    			= new InputSource(schemaReader);
	    		final InputSource configXml
    				= new InputSource(new StringReader(getDeviceConfiguration()));
	    		deviceConfig = new DeviceConfig(configXsd, configXml);
	    	} catch(Exception e) {
	    		log.debug("getDeviceConfig() exception", e);
	    		// Any error, including a ValidationException from DeviceConfig, is rethrown as an
	    		// unchecked VgnRuntimeException.
	    		throw new VgnRuntimeException(e);
	    	} finally {
	    		// Closing here is possible because DeviceConfig reads the schema inside its
	    		// constructor, through resolveEntity, before this finally block runs.
	    		IOUtil.closeQuietly(schemaReader);
	    	}
    	}
    	return deviceConfig;
    }

}
