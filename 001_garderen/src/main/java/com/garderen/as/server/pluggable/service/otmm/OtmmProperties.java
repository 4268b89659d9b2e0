/*
 * Holds the settings for one content provider connection and fills every key it declares with a
 * default in the constructor, so each getter has a value to read before any other configuration is
 * applied. Each optional or internal setting is described by a PropertyMetadata carrying its key,
 * two message objects looked up by id, its default and its type. Host, port, protocol, user name
 * and password use the shared Content.Properties keys instead. The getters read back through the
 * same keys or metadata objects that the constructor writes, so a value set later under one of
 * them replaces its default.
 */
package com.garderen.as.server.pluggable.service.otmm;

import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.ServicePropertiesMsg;
import com.garderen.as.server.pluggable.service.content.AbstractContentProvider;
import com.garderen.as.server.pluggable.service.content.Content;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.config.client.common.PropertyMetadata;

public class OtmmProperties extends AbstractContentProvider.Properties implements ContentProvider.Properties {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Numeric code wrapped in Code; the constructor stores its string form under the plain key
	 * CODE, the only setting set by a literal string key.
	 */
	public static final Code CODE_DEFAULT = new Code(4);
	
	/* Endpoints */
	public static final String PORT_DEFAULT = "11090";
	/**
	 * Endpoint defaults, stored under the shared Content.Properties keys; the port default is kept
	 * as a string like every other value here.
	 */
	public static final String PROTOCOL_DEFAULT = "http";
	public static final String HOST_DEFAULT = "localhost";
	
	/* Authentication */
	public static final String USER_DEFAULT = "tsuper";
	/**
	 * Default password paired with the default user name; both go into the property set in the
	 * constructor and are read back by getUserName and getPassword.
	 */
	public static final String PASSWORD_DEFAULT = "tsuper";
	
	/* Advanced */
	public static final String API_VERSION_PROPERTY = "APIVERSION";
	/**
	 * Default API version, used both as the metadata default and in the constructor.
	 */
	public static final String API_VERSION_DEFAULT = "v4";
	/**
	 * Repository type string, which also serves as the default for PROVIDER_TYPE since that
	 * setting has no separate default constant.
	 */
	public static final String OTMM_REPOSITORY ="OTMM";
	
	
	/**
	 * OPTIONAL setting; the two message objects come from ServicePropertiesMsg by id, and the
	 * default is the version string above.
	 */
	public static PropertyMetadata API_VERSION = new PropertyMetadata(API_VERSION_PROPERTY,
			ServicePropertiesMsg.getMsgObject("45"),
			ServicePropertiesMsg.getMsgObject("46"),
			API_VERSION_DEFAULT,
			PropertyMetadata.Type.OPTIONAL);

	public static final String THREADPOOL_SIZE_PROPERTY = "THREADPOOL_SIZE";
	/**
	 * Pool size default held as the string 20, not as a number.
	 */
	public static final String THREAD_POOL_VALUE_DEFAULT="20";
	
	public static PropertyMetadata THREAD_POOL_SIZE = new PropertyMetadata(
			THREADPOOL_SIZE_PROPERTY,
			ServicePropertiesMsg.getMsgObject("43"),
			ServicePropertiesMsg.getMsgObject("44"),
			THREAD_POOL_VALUE_DEFAULT,
			PropertyMetadata.Type.OPTIONAL);
	
	public static final String CONNECTOR_SERVICE_PROPERTY = "CONNECTOR_SERVICE";
	public static final String CONNECTOR_SERVICE_BEAN_VALUE_DEFAULT = "ecmOtmmConnectorService";
	
	/**
	 * Marked INTERNAL rather than OPTIONAL, like the delimiter and provider type settings below.
	 */
	public static PropertyMetadata CONNECTOR_SERVICE = new PropertyMetadata(
			CONNECTOR_SERVICE_PROPERTY,
			ServicePropertiesMsg.getMsgObject("48"),
			ServicePropertiesMsg.getMsgObject("47"),
			CONNECTOR_SERVICE_BEAN_VALUE_DEFAULT,
			PropertyMetadata.Type.INTERNAL);
	
	/**
	 * Row delimiter, default semicolon; the three delimiter keys are stored under the key strings
	 * exactly as written here, spelling included.
	 */
	public static final String CUSTOM_ATTRIBUTE_ROW_DELIMITER_PROPERTY = "ATTRIBUTE_ROW_DELIMETER";
	public static final String CUSTOM_ATTRIBUTE_ROW_DELIMITER_DEFAULT = ";";
	
	public static PropertyMetadata CUSTOM_ATTRIBUTE_ROW_DELIMITER = new PropertyMetadata(
			CUSTOM_ATTRIBUTE_ROW_DELIMITER_PROPERTY,
			ServicePropertiesMsg.getMsgObject("60"),
			ServicePropertiesMsg.getMsgObject("61"),
			CUSTOM_ATTRIBUTE_ROW_DELIMITER_DEFAULT,
			PropertyMetadata.Type.INTERNAL);
	
	/**
	 * Value delimiter, default hash sign.
	 */
	public static final String CUSTOM_ATTRIBUTE_VALUE_DELIMITER_PROPERTY = "ATTRIBUTE_VALUE_DELIMETER";
	public static final String CUSTOM_ATTRIBUTE_VALUE_DELIMITER_DEFAULT = "#";
	
	public static PropertyMetadata CUSTOM_ATTRIBUTE_VALUE_DELIMITER = new PropertyMetadata(
			CUSTOM_ATTRIBUTE_VALUE_DELIMITER_PROPERTY,
			ServicePropertiesMsg.getMsgObject("58"),
			ServicePropertiesMsg.getMsgObject("59"),
			CUSTOM_ATTRIBUTE_VALUE_DELIMITER_DEFAULT,
			PropertyMetadata.Type.INTERNAL);
	
	/**
	 * Group entry delimiter, default hyphen; read back through getTableGroupEntryDelimiter, whose
	 * name differs from this constant's.
	 */
	public static final String CUSTOM_ATTRIBUTE_GROUP_DELIMITER_PROPERTY = "TABLEGROUP_ENTRY_DELIMETER";
	public static final String CUSTOM_ATTRIBUTE_GROUP_DELIMITER_DEFAULT = "-";
	
	public static PropertyMetadata CUSTOM_ATTRIBUTE_GROUP_DELIMITER = new PropertyMetadata(
			CUSTOM_ATTRIBUTE_GROUP_DELIMITER_PROPERTY,
			ServicePropertiesMsg.getMsgObject("62"),
			ServicePropertiesMsg.getMsgObject("63"),
			CUSTOM_ATTRIBUTE_GROUP_DELIMITER_DEFAULT,
			PropertyMetadata.Type.INTERNAL);
	
	public static final String PROVIDER_DESCRIPTION_PROPERTY = "DESCRIPTION";
	public static final String PROVIDER_DESCRIPTION_VALUE_DEFAULT="OpenText Media Management Server";
	
	/**
	 * OPTIONAL setting whose default is the descriptive text above.
	 */
	public static PropertyMetadata PROVIDER_DESCRIPTION= new PropertyMetadata(
			PROVIDER_DESCRIPTION_PROPERTY,
			ServicePropertiesMsg.getMsgObject("50"),
			ServicePropertiesMsg.getMsgObject("49"),
			PROVIDER_DESCRIPTION_VALUE_DEFAULT,
			PropertyMetadata.Type.OPTIONAL);
	
	public static final String PROVIDER_TYPE_PROPERTY = "PROVIDER_TYPE";
	
	/**
	 * INTERNAL setting whose default is OTMM_REPOSITORY.
	 */
	public static PropertyMetadata PROVIDER_TYPE= new PropertyMetadata(
			PROVIDER_TYPE_PROPERTY,
			ServicePropertiesMsg.getMsgObject("52"),
			ServicePropertiesMsg.getMsgObject("51"),
			OTMM_REPOSITORY,
			PropertyMetadata.Type.INTERNAL);

	// Adaptive Media Integration related properties.
	   
    public static final String ADAPTIVE_MEDIA_DELIVERY_CONFIGURED_PROPERTY = "ADAPTIVE_MEDIA_CONFIGURED";
    public static final String ADAPTIVE_MEDIA_DELIVERY_PROTOCOL_PROPERTY = "ADAPTIVE_MEDIA_DELIVERY_PROTOCOL";
    public static final String ADAPTIVE_MEDIA_DELIVERY_HOST_PROPERTY = "ADAPTIVE_MEDIA_DELIVERY_HOST";
    public static final String ADAPTIVE_MEDIA_DELIVERY_PORT_PROPERTY = "ADAPTIVE_MEDIA_DELIVERY_PORT";
    /**
     * Unlike every other key in this class, this one has mixed case and a space, so stored
     * settings must use that exact text.
     */
    public static final String ADAPTIVE_MEDIA_DELIVERY_CLIENT_ID_PROPERTY = "Client Id";
    /**
     * Adaptive media delivery is off by default; the flag is held as the string false.
     */
    public static final String ADAPTIVE_MEDIA_DELIVERY_DEFAULT = "false";
    
    public static final String ADAPTIVE_MEDIA_DELIVERY_PROTOCOL_DEFAULT = "http";
    public static final String ADAPTIVE_MEDIA_DELIVERY_HOST_DEFAULT = "localhost";
    /**
     * Default port for adaptive media delivery, separate from the main endpoint port default.
     */
    public static final String ADAPTIVE_MEDIA_DELIVERY_PORT_DEFAULT = "8080";
    public static final String ADAPTIVE_MEDIA_DELIVERY_CLIENT_ID_DEFAULT = "WEM";
    
    /**
     * Flag setting; its value is read as text by isAdaptiveMediaEnabled.
     */
    public static PropertyMetadata ADAPTIVE_MEDIA_CONFIGURED = new PropertyMetadata(
			ADAPTIVE_MEDIA_DELIVERY_CONFIGURED_PROPERTY,
			ServicePropertiesMsg.getMsgObject("65"),
			ServicePropertiesMsg.getMsgObject("66"),
			ADAPTIVE_MEDIA_DELIVERY_DEFAULT,
			PropertyMetadata.Type.OPTIONAL);
    
    public static PropertyMetadata ADAPTIVE_MEDIA_DELIVERY_PROTOCOL = new PropertyMetadata(
    		ADAPTIVE_MEDIA_DELIVERY_PROTOCOL_PROPERTY,
			ServicePropertiesMsg.getMsgObject("67"),
			ServicePropertiesMsg.getMsgObject("68"),
			ADAPTIVE_MEDIA_DELIVERY_PROTOCOL_DEFAULT,
			PropertyMetadata.Type.OPTIONAL);
    
    public static PropertyMetadata ADAPTIVE_MEDIA_DELIVERY_HOST = new PropertyMetadata(
    		ADAPTIVE_MEDIA_DELIVERY_HOST_PROPERTY,
			ServicePropertiesMsg.getMsgObject("69"),
			ServicePropertiesMsg.getMsgObject("70"),
			ADAPTIVE_MEDIA_DELIVERY_HOST_DEFAULT,
			PropertyMetadata.Type.OPTIONAL);
    
    public static PropertyMetadata ADAPTIVE_MEDIA_DELIVERY_PORT = new PropertyMetadata(
    		ADAPTIVE_MEDIA_DELIVERY_PORT_PROPERTY,
			ServicePropertiesMsg.getMsgObject("71"),
			ServicePropertiesMsg.getMsgObject("72"),
			ADAPTIVE_MEDIA_DELIVERY_PORT_DEFAULT,
			PropertyMetadata.Type.OPTIONAL);
    
    /**
     * Client id setting, OPTIONAL, with the default defined above.
     */
    public static PropertyMetadata ADAPTIVE_MEDIA_DELIVERY_CLIENT_ID = new PropertyMetadata(
    		ADAPTIVE_MEDIA_DELIVERY_CLIENT_ID_PROPERTY,
			ServicePropertiesMsg.getMsgObject("85"),
			ServicePropertiesMsg.getMsgObject("86"),
			ADAPTIVE_MEDIA_DELIVERY_CLIENT_ID_DEFAULT,
			PropertyMetadata.Type.OPTIONAL);
    
	/**
	 * Writes one default per key; every key is distinct, so the order of these calls does not
	 * change the result.
	 */
	public OtmmProperties() {
		setProperty(Content.Properties.HOST, HOST_DEFAULT);
		setProperty(Content.Properties.PORT, PORT_DEFAULT);
		setProperty(Content.Properties.PROTOCOL, PROTOCOL_DEFAULT);
		setProperty(Content.Properties.USERNAME, USER_DEFAULT);
		setProperty(Content.Properties.PASSWORD, PASSWORD_DEFAULT);
		// Stores the code as text through toString, so later readers get a string rather than a
		// Code.
		setProperty("CODE", CODE_DEFAULT.toString());
		// From here on, defaults are set through the metadata objects, which also carry the same
		// default values.
		setProperty(THREAD_POOL_SIZE,THREAD_POOL_VALUE_DEFAULT);
		setProperty(API_VERSION,API_VERSION_DEFAULT);
		setProperty(CONNECTOR_SERVICE,CONNECTOR_SERVICE_BEAN_VALUE_DEFAULT);
		setProperty(PROVIDER_DESCRIPTION,PROVIDER_DESCRIPTION_VALUE_DEFAULT);
		setProperty(PROVIDER_TYPE, OTMM_REPOSITORY);
		setProperty(CUSTOM_ATTRIBUTE_VALUE_DELIMITER, CUSTOM_ATTRIBUTE_VALUE_DELIMITER_DEFAULT);
		setProperty(CUSTOM_ATTRIBUTE_ROW_DELIMITER, CUSTOM_ATTRIBUTE_ROW_DELIMITER_DEFAULT);
		setProperty(CUSTOM_ATTRIBUTE_GROUP_DELIMITER, CUSTOM_ATTRIBUTE_GROUP_DELIMITER_DEFAULT);
		setProperty(ADAPTIVE_MEDIA_CONFIGURED,ADAPTIVE_MEDIA_DELIVERY_DEFAULT);
		setProperty(ADAPTIVE_MEDIA_DELIVERY_PROTOCOL,ADAPTIVE_MEDIA_DELIVERY_PROTOCOL_DEFAULT);
		setProperty(ADAPTIVE_MEDIA_DELIVERY_HOST,ADAPTIVE_MEDIA_DELIVERY_HOST_DEFAULT);
		setProperty(ADAPTIVE_MEDIA_DELIVERY_PORT,ADAPTIVE_MEDIA_DELIVERY_PORT_DEFAULT);
		setProperty(ADAPTIVE_MEDIA_DELIVERY_CLIENT_ID,ADAPTIVE_MEDIA_DELIVERY_CLIENT_ID_DEFAULT);
	}

	/**
	 * @return host or IP address of the URL
	 */
	public String getHost() {
		// Returns the stored host, which is the default until another value is set under the same
		// key.
		return getProperty(Content.Properties.HOST);
	}

	/**
	 * @return port of the URL
	 */
	public String getPort() {
		return getProperty(Content.Properties.PORT);
	}
	
	/**
	 * @return protocol of the URL
	 */
	public String getProtocol() {
		return getProperty(Content.Properties.PROTOCOL);
	}

	/**
	 * @return login username for the server
	 */
	public String getUserName() {
		return getProperty(Content.Properties.USERNAME);
	}
	/**
	 * @return login password for the server
	 */
	public String getPassword() {
		return getProperty(Content.Properties.PASSWORD);
	}
	
	/**
	 * @return ConnectorService
	 */
	public String getConnectorService(){
		// Reads through the CONNECTOR_SERVICE metadata, matching how the constructor stored it.
		return getProperty(CONNECTOR_SERVICE);
	}
	
	public String getDescription(){
		return getProperty(PROVIDER_DESCRIPTION);
	}
	
	public String getProviderType(){
		return getProperty(PROVIDER_TYPE);
	}
	
	public String getAttributeValueDelimiter() {
		return getProperty(CUSTOM_ATTRIBUTE_VALUE_DELIMITER);
	}
	
	public String getAttributeRowDelimiter() {
		return getProperty(CUSTOM_ATTRIBUTE_ROW_DELIMITER);
	}
	
	public String getTableGroupEntryDelimiter() {
		return getProperty(CUSTOM_ATTRIBUTE_GROUP_DELIMITER);
	}

	/**
	 * Returns the flag as text, for example false by default, rather than a boolean, so callers
	 * compare the string.
	 */
	public String isAdaptiveMediaEnabled() {
		return getProperty(ADAPTIVE_MEDIA_CONFIGURED);
	}
	
	public String getAdaptiveMediaProtocol() {
		return getProperty(ADAPTIVE_MEDIA_DELIVERY_PROTOCOL);
	}
	
	public String getAdaptiveMediaHost() {
		return getProperty(ADAPTIVE_MEDIA_DELIVERY_HOST);
	}
	
	public String getAdaptiveMediaClientId() {
		return getProperty(ADAPTIVE_MEDIA_DELIVERY_CLIENT_ID);
	}
	
	public String getAdaptiveMediaPort() {
		// Returns the adaptive media port as text, default 8080.
		return getProperty(ADAPTIVE_MEDIA_DELIVERY_PORT);
	}

}
