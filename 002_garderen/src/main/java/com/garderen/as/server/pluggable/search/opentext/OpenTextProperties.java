package com.garderen.as.server.pluggable.search.opentext;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.search.SearchProperties;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Map;
import java.util.Properties;

/**
 * Search properties for the OpenText search server, layered over the keys defined by
 * SearchProperties.
 */
public class OpenTextProperties extends SearchProperties {
    
    /**
     * The logger.
     */
    private static final ContextLogger log = LoggingManager.getContextLogger(OpenTextProperties.class);
    
    /**
     * Host Property for the search server.
     */
    public static PropertyMetadata HOST = new PropertyMetadata(
            "HOST", 
            OpenTextPropertiesMsg.getMsgObject("2"), 
            OpenTextPropertiesMsg.getMsgObject("3"),
            "localhost",
            PropertyMetadata.Type.OPTIONAL);
    
    /**
     * Port Property for the search server.
     */
    public static PropertyMetadata PORT = new PropertyMetadata(
            "PORT", 
            OpenTextPropertiesMsg.getMsgObject("4"), 
            OpenTextPropertiesMsg.getMsgObject("5"),
            "8080",
            PropertyMetadata.Type.OPTIONAL);
    
    /**
     * Context Property for the search application (default "/search").
     */
    public static PropertyMetadata CONTEXT = new PropertyMetadata(
            "CONTEXT", 
            OpenTextPropertiesMsg.getMsgObject("6"), 
            OpenTextPropertiesMsg.getMsgObject("7"),
            "/search",
            PropertyMetadata.Type.INTERNAL);

    /**
     * Username Property for the search server.
     */
    public static PropertyMetadata SEARCH_USERNAME = new PropertyMetadata(
            "SEARCH_USERNAME", 
            OpenTextPropertiesMsg.getMsgObject("8"), 
            OpenTextPropertiesMsg.getMsgObject("9"),
            "none",
            PropertyMetadata.Type.INTERNAL);

    /**
     * Password Property for the search server.
     */
    public static PropertyMetadata SEARCH_PASSWORD = new PropertyMetadata(
            "SEARCH_PASSWORD", 
            OpenTextPropertiesMsg.getMsgObject("10"), 
            OpenTextPropertiesMsg.getMsgObject("11"),
            "none",
            PropertyMetadata.Type.INTERNAL);

    /** 
     * Generated XML output directory.
     */
    public static PropertyMetadata XML_OUTPUT_DIRECTORY =  new PropertyMetadata(
            "XML_OUTPUT_DIRECTORY",
            OpenTextPropertiesMsg.getMsgObject("12"),
            OpenTextPropertiesMsg.getMsgObject("13"),
            null,
            PropertyMetadata.Type.INTERNAL);

    /**
     * Directory to store XML references files relating to the files to index.
     */
    public static PropertyMetadata REFERENCES_DIRECTORY = new PropertyMetadata(
            "REFERENCES_DIRECTORY",
            OpenTextPropertiesMsg.getMsgObject("14"),
            OpenTextPropertiesMsg.getMsgObject("15"),
            "references",
            PropertyMetadata.Type.INTERNAL);    
    
    /** 
     * Datasource directory.
     */
    public static PropertyMetadata DATASOURCE_DIRECTORY = new PropertyMetadata(
            "DATASOURCE_DIRECTORY",
            OpenTextPropertiesMsg.getMsgObject("16"),
            OpenTextPropertiesMsg.getMsgObject("17"),
            null,
            PropertyMetadata.Type.INTERNAL);

    /** 
     * Rejected files directory, where rejected files will be moved to. By default it
     * is a sub-directory of the XML output directory.
     */
    public static PropertyMetadata REJECTED_FILES_DIRECTORY =  new PropertyMetadata(
            "REJECTED_FILES_DIRECTORY",
            OpenTextPropertiesMsg.getMsgObject("18"),
            OpenTextPropertiesMsg.getMsgObject("19"),
            "RejectedFiles",
            PropertyMetadata.Type.INTERNAL);
    

    /**
     * Interval for the XML activator thread.
     */
    public static PropertyMetadata XML_ACTIVATOR_INTERVAL = new PropertyMetadata(
            "XML_ACTIVATOR_INTERVAL",
            OpenTextPropertiesMsg.getMsgObject("20"),
            OpenTextPropertiesMsg.getMsgObject("21"),
            "5",
            PropertyMetadata.Type.INTERNAL);    
    
    /**
     * Stores the metadata for all of the properties in this class.
     */
    private static Map<String,PropertyMetadata> metadata = null;
    
    /**
     * Returns the metadata for these properties.
     * @return the metadata for these properties.
     */
    @Override
    public Map<String,PropertyMetadata> getMetadata() {
        // Built once and cached in a static field, so every instance returns the same map after
        // the first call.
        if ( metadata == null ) { 
            // Entries are added on top of the parent's metadata, and a key equal to a parent key
            // would replace that entry.
            metadata = super.getMetadata();
            metadata.put(HOST.getName(), HOST);
            metadata.put(PORT.getName(), PORT);
            metadata.put(CONTEXT.getName(), CONTEXT);
            metadata.put(SEARCH_USERNAME.getName(),SEARCH_USERNAME);
            metadata.put(SEARCH_PASSWORD.getName(), SEARCH_PASSWORD);
            metadata.put(XML_OUTPUT_DIRECTORY.getName(), XML_OUTPUT_DIRECTORY);
            metadata.put(DATASOURCE_DIRECTORY.getName(), DATASOURCE_DIRECTORY);
            metadata.put(REFERENCES_DIRECTORY.getName(), REFERENCES_DIRECTORY);
            metadata.put(REJECTED_FILES_DIRECTORY.getName(), REJECTED_FILES_DIRECTORY);
        }
        return metadata;
    }

    public OpenTextProperties(Properties properties)
            throws ValidationException {
        // Validation is left to SearchProperties, and any ValidationException it raises propagates
        // unchanged.
        super(properties);
    }
    
    /**
     * 
     * @return the search server host.
     */
    public String getHost() {
        return getProperty(HOST);
    }

    /**
     * 
     * @return the search server port.
     */
    public String getPort() {
        return getProperty(PORT);
    }

    /**
     * 
     * @return the context in which the search application is deployed.
     */
    public String getContext() {
        return getProperty(CONTEXT);
    }

    /**
     * 
     * @return the username for the user within the search application.
     */
    public String getSearchUsername() {
        return getProperty(SEARCH_USERNAME);
    }

    /**
     * 
     * @return the search users password.
     */
    public String getSearchPassword() {
        return getProperty(SEARCH_PASSWORD);
    }

    /**
     * 
     * @return the XML output directory where it is to be written to.
     */
    public String getXMLOutputDirectory() {
        // Surrounding whitespace is stripped and null is returned unchanged. For example, "
        // /data/xml " becomes "/data/xml".
        String xmlOutputDir = getProperty(XML_OUTPUT_DIRECTORY);
        if (xmlOutputDir != null)
            xmlOutputDir = xmlOutputDir.trim();
        return xmlOutputDir;
    }
    
   
    /** Returns the datasource directory.
     * 
     * @return the data source directory.
     */
    public String getDataSourceDirectory() {
        return getProperty(DATASOURCE_DIRECTORY);
    }

    /**
     * Returns the directory below the XML_OUTPUT_DIRECTORY where references XML files are to be stored.
     * @return the references directory.
     */
    public String getReferencesDirectory() {
        // The second argument is built from the trimmed output directory plus the default name.
        // For example, "/data/xml" gives "/data/xml/references". The whole result is trimmed again
        // before returning.
        String value = getProperty(REFERENCES_DIRECTORY, getXMLOutputDirectory() + "/" + REFERENCES_DIRECTORY.getDefaultValue());
        return value.trim();
    }
    
    /**
     * Returns the directory where rejected files are to be moved to upon failure.
     * @return the rejected files directory.
     */
    public String getRejectedFilesDirectory() {
        // Same layout as the references directory, using "RejectedFiles". For example, "/data/xml"
        // gives "/data/xml/RejectedFiles".
        String value = getProperty(REJECTED_FILES_DIRECTORY, getXMLOutputDirectory() + "/" + REJECTED_FILES_DIRECTORY.getDefaultValue());
        return value.trim();
       
    }
    
    
    /**
     * Returns the interval for the XML activator thread, falling back to the
     * default when the configured value is outside 1 to 60.
     * @return the xml activator thread interval.
     */
    public int getXmlActivatorInterval() {

        // Only two outcomes: a value from 1 to 60, or an exception.
        try {               
            // parseInt does not trim, so " 5" fails here as well as "abc". An unset value (null)
            // also raises NumberFormatException and takes the same path.
            int interval = Integer.parseInt(getProperty(XML_ACTIVATOR_INTERVAL));    
            // Out-of-range numbers are tolerated with a warning. For example, "0" or "90" logs and
            // yields the default 5.
            if(interval < 1 || interval > 60) {
                 // The message carries the property name and the raw configured text, so the log
                 // shows the value exactly as entered.
                 String[] args = new String[]{XML_ACTIVATOR_INTERVAL.getName(), getProperty(XML_ACTIVATOR_INTERVAL)};
                 log.warn(ClientCommonMsg.getMsgObject("134", args)); 
                 // The declared default is "5", so this parse succeeds as long as that default
                 // stays numeric and within range.
                 interval = Integer.parseInt(XML_ACTIVATOR_INTERVAL.getDefaultValue());
            }
            return interval;
        } catch (NumberFormatException e) {
                String[] args = new String[]{XML_ACTIVATOR_INTERVAL.getName(), getProperty(XML_ACTIVATOR_INTERVAL)};
                MsgObject msg = ClientCommonMsg.getMsgObject("134", args); 
                throw ConfigRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER, msg, e);                
        }
    }

    
}
