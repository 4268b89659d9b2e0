/*
 * Holds the connection and provider settings that the content server client is configured with, as
 * string values in the property store inherited from AbstractContentProvider.Properties. The
 * constructor gives each setting a default, so the getters return those defaults until another
 * value is stored through the inherited setters. Host, port, protocol, user name and password use
 * the shared Content.Properties keys. The other settings are keyed by PropertyMetadata objects
 * declared here, each holding the key name, two message objects, the default value and a type of
 * REQUIRED, OPTIONAL or INTERNAL.
 */
package com.garderen.as.server.pluggable.service.contentserver;

import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.ServicePropertiesMsg;
import com.garderen.as.server.pluggable.service.content.AbstractContentProvider;
import com.garderen.as.server.pluggable.service.content.Content;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.config.client.common.PropertyMetadata;

public class CSProperties extends AbstractContentProvider.Properties implements ContentProvider.Properties {
	private static final long serialVersionUID = 1L;
	/**
	 * The constructor stores this under the plain key "CODE" as its string form, not through a
	 * PropertyMetadata entry, so it has no message objects or type attached.
	 */
	public static final Code CODE_DEFAULT = new Code(5);
	/**
	 * These defaults are for the shared connection keys and are kept as strings, so the port
	 * default is the text "80", not a number.
	 */
	public static final String PORT_DEFAULT = "80";
	public static final String PROTOCOL_DEFAULT = "http";
	public static final String HOST_DEFAULT = "localhost";
	public static final String USER_DEFAULT = "Admin";
	public static final String PASSWORD_DEFAULT = "";
	public static final String API_VERSION_PROPERTY = "APIVERSION";
	public static final String API_VERSION_DEFAULT = "v1";
	public static final String LIVELINK_REPOSITORY = "LIVELINK";
	/**
	 * The API version is INTERNAL, as are PROVIDER_TYPE, CONNECTOR_SERVICE and the host and port
	 * attributes below. The context and URL prefix are REQUIRED, and the thread pool size and
	 * description are OPTIONAL.
	 */
	public static PropertyMetadata API_VERSION = new PropertyMetadata(API_VERSION_PROPERTY, ServicePropertiesMsg.getMsgObject("45"), ServicePropertiesMsg.getMsgObject("46"), API_VERSION_DEFAULT, PropertyMetadata.Type.INTERNAL);
	public static final String THREADPOOL_SIZE_PROPERTY = "THREADPOOL_SIZE";
	public static final String THREAD_POOL_VALUE_DEFAULT = "20";
	/**
	 * The thread pool size is held as the string "20", so anything reading it has to parse it to
	 * an integer.
	 */
	public static PropertyMetadata THREAD_POOL_SIZE = new PropertyMetadata(THREADPOOL_SIZE_PROPERTY, ServicePropertiesMsg.getMsgObject("43"), ServicePropertiesMsg.getMsgObject("44"), THREAD_POOL_VALUE_DEFAULT, PropertyMetadata.Type.OPTIONAL);
	public static final String CONNECTOR_SERVICE_PROPERTY = "CONNECTOR_SERVICE";
	public static final String CONNECTOR_SERVICE_BEAN_VALUE_DEFAULT = "ecmLiveLinkConnectorService";
	/**
	 * The default is a bean name string, and getConnectorService returns whatever name is
	 * currently stored under this key.
	 */
	public static PropertyMetadata CONNECTOR_SERVICE = new PropertyMetadata(CONNECTOR_SERVICE_PROPERTY, ServicePropertiesMsg.getMsgObject("48"), ServicePropertiesMsg.getMsgObject("47"), CONNECTOR_SERVICE_BEAN_VALUE_DEFAULT , PropertyMetadata.Type.INTERNAL);
	public static final String CS_CONTEXT_PROPERTY = "CONTEXT";
	public static final String CS_CONTEXT_PROPERTY_DEFAULT = "OTCS";
	/**
	 * The context setting is REQUIRED, but the constructor still fills it in, so a new instance
	 * already has a value for it.
	 */
	public static PropertyMetadata CS_CONTEXT = new PropertyMetadata(CS_CONTEXT_PROPERTY, ServicePropertiesMsg.getMsgObject("76"), ServicePropertiesMsg.getMsgObject("75"), CS_CONTEXT_PROPERTY_DEFAULT, PropertyMetadata.Type.REQUIRED);
	public static final String PROVIDER_DESCRIPTION_PROPERTY = "DESCRIPTION";
	public static final String PROVIDER_DESCRIPTION_VALUE_DEFAULT = "OpenText Content Server";
	public static PropertyMetadata PROVIDER_DESCRIPTION = new PropertyMetadata(PROVIDER_DESCRIPTION_PROPERTY, ServicePropertiesMsg.getMsgObject("50"), ServicePropertiesMsg.getMsgObject("49"), PROVIDER_DESCRIPTION_VALUE_DEFAULT, PropertyMetadata.Type.OPTIONAL);
	public static final String PROVIDER_TYPE_PROPERTY = "PROVIDER_TYPE";
	/**
	 * PROVIDER_TYPE uses LIVELINK_REPOSITORY as its default instead of its own constant, so
	 * changing that constant changes both places.
	 */
	public static PropertyMetadata PROVIDER_TYPE = new PropertyMetadata(PROVIDER_TYPE_PROPERTY, ServicePropertiesMsg.getMsgObject("52"), ServicePropertiesMsg.getMsgObject("51"), LIVELINK_REPOSITORY, PropertyMetadata.Type.INTERNAL);
	public static final String CUSTOM_ATTRIBUTE_LIVELINK_HOST_PROPERTY = "livelink.host";
	public static final String CUSTOM_ATTRIBUTE_LIVELINK_HOST_DEFAULT = "localhost";
	/**
	 * These host and port attributes are separate entries from the Content.Properties HOST and
	 * PORT keys set in the constructor. Each has its own default ("8007" here against "80" there),
	 * so updating one pair leaves the other unchanged.
	 */
	public static PropertyMetadata CUSTOM_ATTRIBUTE_LIVELINK_HOST = new PropertyMetadata(CUSTOM_ATTRIBUTE_LIVELINK_HOST_PROPERTY, ServicePropertiesMsg.getMsgObject("78"), ServicePropertiesMsg.getMsgObject("77"), CUSTOM_ATTRIBUTE_LIVELINK_HOST_DEFAULT, PropertyMetadata.Type.INTERNAL);
	public static final String CUSTOM_ATTRIBUTE_LIVELINK_PORT_PROPERTY = "livelink.port";
	public static final String CUSTOM_ATTRIBUTE_LIVELINK_PORT_DEFAULT = "8007";
	public static PropertyMetadata CUSTOM_ATTRIBUTE_LIVELINK_PORT = new PropertyMetadata(CUSTOM_ATTRIBUTE_LIVELINK_PORT_PROPERTY, ServicePropertiesMsg.getMsgObject("80"), ServicePropertiesMsg.getMsgObject("79"), CUSTOM_ATTRIBUTE_LIVELINK_PORT_DEFAULT, PropertyMetadata.Type.INTERNAL);
	public static final String CUSTOM_ATTRIBUTE_LIVELINK_URL_PREFIX_PROPERTY = "URL_PREFIX";
	public static final String CUSTOM_ATTRIBUTE_LIVELINK_URL_PREFIX_DEFAULT = "livelink.exe";
	/**
	 * The URL prefix is REQUIRED and defaults to a fixed path segment string.
	 */
	public static PropertyMetadata CUSTOM_ATTRIBUTE_LIVELINK_URL_PREFIX = new PropertyMetadata(CUSTOM_ATTRIBUTE_LIVELINK_URL_PREFIX_PROPERTY, ServicePropertiesMsg.getMsgObject("82"), ServicePropertiesMsg.getMsgObject("81"), CUSTOM_ATTRIBUTE_LIVELINK_URL_PREFIX_DEFAULT, PropertyMetadata.Type.REQUIRED);
	/**
	 * Each key is set exactly once, so no default here overrides another, and the order of these
	 * calls has no effect on the resulting values.
	 */
	public CSProperties()
	{
		setProperty(Content.Properties.HOST, HOST_DEFAULT);
		setProperty(Content.Properties.PORT, PORT_DEFAULT);
		setProperty(Content.Properties.PROTOCOL, PROTOCOL_DEFAULT);
		setProperty(Content.Properties.USERNAME, USER_DEFAULT);
		setProperty(Content.Properties.PASSWORD, PASSWORD_DEFAULT);
		setProperty("CODE", CODE_DEFAULT.toString());
		setProperty(THREAD_POOL_SIZE, THREAD_POOL_VALUE_DEFAULT);
		setProperty(API_VERSION, API_VERSION_DEFAULT);
		setProperty(CONNECTOR_SERVICE, CONNECTOR_SERVICE_BEAN_VALUE_DEFAULT);
		setProperty(PROVIDER_DESCRIPTION, PROVIDER_DESCRIPTION_VALUE_DEFAULT);
		setProperty(PROVIDER_TYPE,	LIVELINK_REPOSITORY);
		setProperty(CS_CONTEXT,	CS_CONTEXT_PROPERTY_DEFAULT);
		setProperty(CUSTOM_ATTRIBUTE_LIVELINK_HOST,	CUSTOM_ATTRIBUTE_LIVELINK_HOST_DEFAULT);
		setProperty(CUSTOM_ATTRIBUTE_LIVELINK_PORT,	CUSTOM_ATTRIBUTE_LIVELINK_PORT_DEFAULT);
		setProperty(CUSTOM_ATTRIBUTE_LIVELINK_URL_PREFIX,	CUSTOM_ATTRIBUTE_LIVELINK_URL_PREFIX_DEFAULT);
	}
	/**
	 * The getters read straight from the property store with no parsing or fallback. They return
	 * the constructor default until another value is stored, and the result is always a String.
	 */
	public String getHost()
	{
		return getProperty(Content.Properties.HOST);
	}

	public String getPort()
	{
		return getProperty(Content.Properties.PORT);
	}

	public String getProtocol()
	{
		return getProperty(Content.Properties.PROTOCOL);
	}

	public String getUserName()
	{
		return getProperty(Content.Properties.USERNAME);
	}
	public String getPassword()
	{
		return getProperty(Content.Properties.PASSWORD);
	}	
	public String getConnectorService()
	{
		return getProperty(CONNECTOR_SERVICE);
	}
	public String getDescription()
	{
		return getProperty(PROVIDER_DESCRIPTION);
	}
	public String getProviderType()
	{
		return getProperty(PROVIDER_TYPE);
	}
	public String getContentServerContext()
	{
		return getProperty(CS_CONTEXT);
	}
	public String getAttributeLiveLinkHost()
	{
		return getProperty(CUSTOM_ATTRIBUTE_LIVELINK_HOST);
	}
	public String getAttributeLiveLinkPort()
	{
		return getProperty(CUSTOM_ATTRIBUTE_LIVELINK_PORT);
	}
	public String getAttributeLiveLinkUrlPrefix()
	{
		return getProperty(CUSTOM_ATTRIBUTE_LIVELINK_URL_PREFIX);
	}
}
