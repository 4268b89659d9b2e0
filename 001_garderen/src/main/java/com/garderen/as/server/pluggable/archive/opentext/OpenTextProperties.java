package com.garderen.as.server.pluggable.archive.opentext;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.config.client.common.CComMsg;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Map;
import java.util.Properties;

/**
 * Class which represents OpenText archive specific properties
 */
public class OpenTextProperties extends ArchiveProperties {

	private static final ContextLogger log = LoggingManager
    .getContextLogger(OpenTextProperties.class);
	
	/** Property default constants. */
    public static final String DEFAULT_ARCHIVE_PASSWORD = "none";
    
	
    /**
     * Property definitions. Display names and descriptions come from OpenTextPropertiesMsg.
     */
    public static PropertyMetadata PROTOCOL = new PropertyMetadata("PROTOCOL", 
    		OpenTextPropertiesMsg.getMsgObject("2"), 
    		OpenTextPropertiesMsg.getMsgObject("3"), 
    		"http", PropertyMetadata.Type.OPTIONAL);
    
    public static PropertyMetadata HOST = new PropertyMetadata("HOST", 
    		OpenTextPropertiesMsg.getMsgObject("4"), 
    		OpenTextPropertiesMsg.getMsgObject("5"), 
    		"localhost", PropertyMetadata.Type.REQUIRED);
    
    public static PropertyMetadata PORT = new PropertyMetadata("PORT", 
    		OpenTextPropertiesMsg.getMsgObject("6"), 
    		OpenTextPropertiesMsg.getMsgObject("7"), 
    		"8080", PropertyMetadata.Type.REQUIRED);
    
    public static PropertyMetadata USER = new PropertyMetadata("USER", 
    		OpenTextPropertiesMsg.getMsgObject("8"), 
    		OpenTextPropertiesMsg.getMsgObject("9"), 
    		"otadmin@otds.admin", PropertyMetadata.Type.REQUIRED);
    
    /**
     * The only definition here whose default is null, paired with REQUIRED and the trailing true
     * flag.
     */
    public static PropertyMetadata USER_PASSWORD = new PropertyMetadata("USER_PASSWORD", 
    		OpenTextPropertiesMsg.getMsgObject("10"), 
    		OpenTextPropertiesMsg.getMsgObject("11"), 
    		null, PropertyMetadata.Type.REQUIRED, true);
    
    /**
     * The default is DEFAULT_ARCHIVE_PASSWORD ("none"). getApplicationInstancePassword returns the
     * same value.
     */
    public static PropertyMetadata ARCHIVE_PASSWORD = new PropertyMetadata("ARCHIVE_PASSWORD", 
    		OpenTextPropertiesMsg.getMsgObject("14"), 
    		OpenTextPropertiesMsg.getMsgObject("15"), 
    		DEFAULT_ARCHIVE_PASSWORD, 
    		PropertyMetadata.Type.INTERNAL, true);
    
    public static PropertyMetadata ARCHIVE_DIRECTORY = new PropertyMetadata("ARCHIVE_DIRECTORY", 
    		OpenTextPropertiesMsg.getMsgObject("16"), 
    		OpenTextPropertiesMsg.getMsgObject("17"), 
    		"archiving", 
    		PropertyMetadata.Type.INTERNAL);
    
    /**
     * The default "5" must stay within the 1..60 range checked by getArchiveInterval, because the
     * out-of-range branch parses it as the replacement value.
     */
    public static PropertyMetadata ARCHIVE_INTERVAL = new PropertyMetadata("ARCHIVE_INTERVAL", 
    		OpenTextPropertiesMsg.getMsgObject("18"), 
    		OpenTextPropertiesMsg.getMsgObject("19"), 
    		"5", 
    		PropertyMetadata.Type.INTERNAL);
    
    /**
     * The stored key is "ARCHIVE_REEVALUATION_INTERVAL", which is not the field name. getMetadata
     * and getProperty go by this string. The default "60" is not below any archive interval that
     * getArchiveInterval accepts (at most 60).
     */
    public static PropertyMetadata ARCHIVE_REVALIDATION_INTERVAL = new PropertyMetadata("ARCHIVE_REEVALUATION_INTERVAL", 
    		OpenTextPropertiesMsg.getMsgObject("20"), 
    		OpenTextPropertiesMsg.getMsgObject("21"), 
    		"60", PropertyMetadata.Type.INTERNAL);
    
    public static PropertyMetadata SEARCH_CONTEXT = new PropertyMetadata("SEARCH_CONTEXT", 
    		OpenTextPropertiesMsg.getMsgObject("22"), 
    		OpenTextPropertiesMsg.getMsgObject("23"), 
    		"/les-services", PropertyMetadata.Type.OPTIONAL);
    
    public static PropertyMetadata AUTHENTICATION_PROTOCOL = new PropertyMetadata("AUTHENTICATION_PROTOCOL", 
    		OpenTextPropertiesMsg.getMsgObject("24"), 
    		OpenTextPropertiesMsg.getMsgObject("25"), 
    		"http", PropertyMetadata.Type.REQUIRED);
    
    public static PropertyMetadata AUTHENTICATION_HOST = new PropertyMetadata("AUTHENTICATION_HOST", 
    		OpenTextPropertiesMsg.getMsgObject("26"), 
    		OpenTextPropertiesMsg.getMsgObject("27"), 
    		"localhost", PropertyMetadata.Type.REQUIRED);
    
    public static PropertyMetadata AUTHENTICATION_PORT = new PropertyMetadata("AUTHENTICATION_PORT", 
    		OpenTextPropertiesMsg.getMsgObject("28"), 
    		OpenTextPropertiesMsg.getMsgObject("29"), 
    		"8080", PropertyMetadata.Type.REQUIRED);
    
    public static PropertyMetadata ELPARTITION_ID = new PropertyMetadata("ELPARTITION_ID", 
    		OpenTextPropertiesMsg.getMsgObject("30"), 
    		OpenTextPropertiesMsg.getMsgObject("31"), 
    		"default", 
    		PropertyMetadata.Type.OPTIONAL);
    
    public static PropertyMetadata OBJECT_LABELS_IN_RENDITIONS = new PropertyMetadata("OBJECT_LABELS_IN_RENDITIONS", 
    		OpenTextPropertiesMsg.getMsgObject("32"), 
    		OpenTextPropertiesMsg.getMsgObject("33"), 
    		"false", 
    		PropertyMetadata.Type.OPTIONAL);
    
    public static PropertyMetadata FULL_EXPORT_XML_RENDITION = new PropertyMetadata("FULL_EXPORT_XML_RENDITION", 
    		OpenTextPropertiesMsg.getMsgObject("34"), 
    		OpenTextPropertiesMsg.getMsgObject("35"), 
    		"false", 
    		PropertyMetadata.Type.OPTIONAL);
    
   
    
    
    /**
     * Returns the metadata of the model as a set of properties. 
     * The map is built lazily on the first call.
     * 
     * @return Metadata of the model as a set of properties
     */
    @Override
    public Map<String, PropertyMetadata> getMetadata() {
        // Built on the first call on top of the map from the superclass. Each entry is keyed by
        // getName(), so the keys are the quoted strings above, not the field names.
        if (metadata == null) {
        	metadata = super.getMetadata();
            metadata.put(PROTOCOL.getName(), PROTOCOL);
            metadata.put(HOST.getName(), HOST);
            metadata.put(PORT.getName(), PORT);
            metadata.put(USER.getName(), USER);
            metadata.put(USER_PASSWORD.getName(), USER_PASSWORD);
            metadata.put(ARCHIVE_PASSWORD.getName(), ARCHIVE_PASSWORD);
            metadata.put(ARCHIVE_DIRECTORY.getName(), ARCHIVE_DIRECTORY);
            metadata.put(ARCHIVE_INTERVAL.getName(), ARCHIVE_INTERVAL);
            metadata.put(ARCHIVE_REVALIDATION_INTERVAL.getName(), ARCHIVE_REVALIDATION_INTERVAL);
            metadata.put(SEARCH_CONTEXT.getName(), SEARCH_CONTEXT);
            metadata.put(AUTHENTICATION_PROTOCOL.getName(), AUTHENTICATION_PROTOCOL);
            metadata.put(AUTHENTICATION_HOST.getName(), AUTHENTICATION_HOST);
            metadata.put(AUTHENTICATION_PORT.getName(), AUTHENTICATION_PORT);
            metadata.put(ELPARTITION_ID.getName(), ELPARTITION_ID);
            metadata.put(OBJECT_LABELS_IN_RENDITIONS.getName(), OBJECT_LABELS_IN_RENDITIONS);
            metadata.put(FULL_EXPORT_XML_RENDITION.getName(), FULL_EXPORT_XML_RENDITION);
        }
        return metadata;
    }
    
    /**
     * This initializer runs only after super(properties) returns. If getMetadata() is called
     * during the super constructor, the map built then is reset to null here and rebuilt on the
     * next call.
     */
    private Map<String, PropertyMetadata> metadata = null;
	
    /**
     * Constructor
     * 
     * @param properties a Properties object containing keys and values which will be validated. Mandatory.
     * @throws ValidationException if some or all of the information in properties is invalid
     * @see com.garderen.as.server.pluggable.archive.ArchiveProperties#ArchiveProperties(Properties)
     */
    public OpenTextProperties(Properties properties)
            throws ValidationException {
        super(properties);
    }
    
    /**
     * Returns the protocol of the OpenText instance.
     * 
     * @return protocol of the OpenText instance
     */
    
    public String getProtocol() {
        return getProperty(PROTOCOL);
    }
    
    /**
     * Returns the host name of the OpenText instance.
     * 
     * @return host name of the OpenText instance
     * 
     */
    public String getHost() {
        return getProperty(HOST);
    }
    
    /**
     * Returns the port of the OpenText instance
     * 
     * @return port of the OpenText instance
     * 
     */
    public String getPort() {
        return getProperty(PORT);
    }
    
    /**
     * Returns the user name of the admin user set up for the OpenText instance
     * 
     * @return user name of the admin user
     * 
     */
    public String getUser() {
        return getProperty(USER);
    }
    
    /**
     * Returns the password of the admin user set up for the OpenText instance
     * 
     * @return password of the admin user
     * 
     */
    public String getUserPassword() {
        return getProperty(USER_PASSWORD);
    }
    
    /**
     * Returns the archive password
     * 
     * @return archive password
     * 
     */
    public String getArchivePassword() {
        return getProperty(ARCHIVE_PASSWORD);
    }
    
    /**
     * Returns the archive name. This is an alias for getArchiveName()
     * 
     * @return archive name
     * 
     */
    public String getApplicationInstanceName() {
       return getArchiveName();
    }
    
    /**
     * Returns the archive password. This is an alias for getArchivePassword().
     * 
     * @return archive password
     * 
     */
    public String getApplicationInstancePassword() {
        return getArchivePassword();
     }
      

    
    
    /**
     * Returns the archive directory
     * 
     * @return archive directory
     * 
     */
    public String getArchiveDirectory() {
        return getProperty(ARCHIVE_DIRECTORY);
    }
    
    /**
    * Returns the search context path.
    * 
    * @return Context for search
    */
   public String getSearchContext() {
       return getProperty(SEARCH_CONTEXT);
   }
   
   
   public String getElPartitionId() {
       return getProperty(ELPARTITION_ID);
   }
    
   
   /**
    * Returns the OpenText authentication protocol. Falls back to the protocol
    * if reading the property fails, unless the error is rethrown.
    * 
    * @return OpenText authentication protocol
    */
   public String getAuthenticationProtocol() {
	   try{
		   return getProperty(AUTHENTICATION_PROTOCOL);
	   }catch (ConfigRuntimeException e) {
		   MsgObject msg = CComMsg.getMsgObject("12");
	        // Rethrows only when the error code is not INVALID_PARAMETER and the message id
	        // matches CComMsg key "12". Every other ConfigRuntimeException falls back to PROTOCOL.
	        if (!ASErrorCode.INVALID_PARAMETER.equals(e.getErrorCode()) && msg.getMsgId().equals(e.getMsgObject().getMsgId())) {
	            throw e;
	        }	
		   return getProtocol();
	   }
   }
   
   /**
    * Returns the OpenText authentication host. Falls back to the host
    * if reading the property fails, unless the error is rethrown.
    * 
    * @return OpenText authentication host
    */
   public String getAuthenticationHost() {
	   try{
		   return getProperty(AUTHENTICATION_HOST);
	   }catch (ConfigRuntimeException e) {
		   MsgObject msg = CComMsg.getMsgObject("12");
	        // Same rethrow rule as getAuthenticationProtocol; otherwise falls back to HOST.
	        if (!ASErrorCode.INVALID_PARAMETER.equals(e.getErrorCode()) && msg.getMsgId().equals(e.getMsgObject().getMsgId())) {
	            throw e;
	        }	
		   return getHost();
	   }
   }
   
   /**
    * Returns the OpenText authentication port. Falls back to the port
    * if reading the property fails, unless the error is rethrown.
    * 
    * @return OpenText authentication port
    */
   public String getAuthenticationPort() {
	   try{
		   return getProperty(AUTHENTICATION_PORT);
	   }catch (ConfigRuntimeException e) {
		   MsgObject msg = CComMsg.getMsgObject("12");
	        // Same rethrow rule as getAuthenticationProtocol; otherwise falls back to PORT.
	        if (!ASErrorCode.INVALID_PARAMETER.equals(e.getErrorCode()) && msg.getMsgId().equals(e.getMsgObject().getMsgId())) {
	            throw e;
	        }	
		   return getPort();
	   }
   }
   
   
   /**
    * Returns the archiving interval. The min is 1 and the max is 60. If the value is
    * out of range, a warning is logged and the default value is returned; a non-numeric
    * value throws a ConfigRuntimeException.
    * 
    * @return archiving interval
    * 
    */
   
   
   public int getArchiveInterval() {
       try {
           // A value that does not parse, null included, raises NumberFormatException and goes to
           // the catch below.
           int interval = Integer.parseInt(getProperty(ARCHIVE_INTERVAL));
           // The bounds are inclusive. For example "0" or "61" logs a warning and returns 5, while
           // "60" is returned as is.
           if (interval < 1 || interval > 60) {
        	   String[] args = { ARCHIVE_INTERVAL.getName(), getProperty(ARCHIVE_INTERVAL) };
        	   log.warn(ClientCommonMsg.getMsgObject("134", args));
        	   interval = Integer.parseInt(ARCHIVE_INTERVAL.getDefaultValue());
		   }
return interval;
         
       } catch (NumberFormatException e) {
    	   // The property is read again only to build the message. The original
    	   // NumberFormatException is kept as the cause.
    	   String[] args = { ARCHIVE_INTERVAL.getName(), getProperty(ARCHIVE_INTERVAL) };
           MsgObject msg = ClientCommonMsg.getMsgObject("134", args);
           throw ConfigRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER, msg, e);
           
       }
   }
   
   
   /**
    * Returns the archive revalidation interval. Cannot be less than the archiving interval;
    * if it is, a warning is logged and the default value is returned. A non-numeric value
    * throws a ConfigRuntimeException.
    *  
    * @return archive revalidation interval
    * 
    */
   
   public long getArchiveRevalidationInterval() {
	   int interval = 0;
       try {
            interval = Integer.parseInt(getProperty(ARCHIVE_REVALIDATION_INTERVAL));
            // Calls getArchiveInterval, so a non-numeric archive interval escapes from here as its
            // ConfigRuntimeException rather than through the catch below. For example,
            // revalidation "3" with archive interval "5" logs a warning and returns 60.
            if (interval < getArchiveInterval()) {
            	String[] args = { ARCHIVE_REVALIDATION_INTERVAL.getName(), getProperty(ARCHIVE_REVALIDATION_INTERVAL) };
            	log.warn(ClientCommonMsg.getMsgObject("134", args));
            	interval = Integer.parseInt(ARCHIVE_REVALIDATION_INTERVAL.getDefaultValue());
            }
       } catch (NumberFormatException e) {
    	   String[] args = { ARCHIVE_REVALIDATION_INTERVAL.getName(), getProperty(ARCHIVE_REVALIDATION_INTERVAL) };
    	   MsgObject msg = ClientCommonMsg.getMsgObject("134", args);
    	   throw ConfigRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER, msg, e);
       }
       
       // An int result widened to long, equal to the revalidation interval or its default.
       return interval;
       
   }
   
   /**
    * Boolean property which determines if OpenText's object labels need to be included in renditions
    * defaults to false
    * 
    * @return boolean property to include OpenText object labels in renditions
    * 
    */
   
   public boolean isObjectLabelsInRenditions() {
       // Boolean.parseBoolean gives true only for "true" in any letter case. Null or any other
       // text gives false.
       return Boolean.parseBoolean(getProperty(OBJECT_LABELS_IN_RENDITIONS));
   }
   
   
   /**
    * Boolean property which determines if the full export XML is returned as a rendition
    * defaults to false
    * 
    * @return boolean property to include the full export xml as a rendition
    * 
    */
   public boolean isFullExportXmlRendition() {
       // Same parsing as isObjectLabelsInRenditions.
       return Boolean.parseBoolean(getProperty(FULL_EXPORT_XML_RENDITION));
   }
}
