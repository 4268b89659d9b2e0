/*
 * Describes the configurable settings of a custom remote segment provider: a query string, import
 * and query segment filters, credentials and an authentication provider. Each setting defined here
 * is a static PropertyMetadata that is optional, has no default and uses the same message text for
 * both of its message arguments. getMetadata builds the name-to-metadata map once per instance and
 * returns that same map afterwards.
 */
package com.garderen.as.server.pluggable.segment;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.util.CustomerMsg;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class CustomSegmentProperties extends RemoteSegmentProperties {

	private static final long serialVersionUID = 1L;
	
	public final static String QUERY_STRING_PROPERTY = "QUERY_STRING";
	public static PropertyMetadata QUERY_STRING = new PropertyMetadata(QUERY_STRING_PROPERTY, 
		CustomerMsg.getMsgObject("Query String"), 
		CustomerMsg.getMsgObject("Query String"),
		null, PropertyMetadata.Type.OPTIONAL);
	
	public final static String IMPORT_SEGMENT_FILTER_PROPERTY = "IMPORT_SEGMENT_FILTER";
	public static PropertyMetadata IMPORT_SEGMENT_FILTER = new PropertyMetadata(IMPORT_SEGMENT_FILTER_PROPERTY, 
		CustomerMsg.getMsgObject("Import segments filter"), 
		CustomerMsg.getMsgObject("Import segments filter"), 
		null, PropertyMetadata.Type.OPTIONAL);
	
	public final static String QUERY_SEGMENT_FILTER_PROPERTY = "QUERY_SEGMENT_FILTER";
	public static PropertyMetadata QUERY_SEGMENT_FILTER = new PropertyMetadata(QUERY_SEGMENT_FILTER_PROPERTY, 
		CustomerMsg.getMsgObject("Query segments fitler"), 
		CustomerMsg.getMsgObject("Query segments fitler"), 
		null, PropertyMetadata.Type.OPTIONAL);
	
	public final static String USERNAME_PROPERTY = "USERNAME";
	public static PropertyMetadata USERNAME = new PropertyMetadata(USERNAME_PROPERTY, 
		CustomerMsg.getMsgObject("User Name"), 
		CustomerMsg.getMsgObject("User Name"), null, PropertyMetadata.Type.OPTIONAL);
	
	public final static String PASSWORD_PROPERTY = "PASSWORD";
	/**
	 * Only PASSWORD passes the extra true argument to PropertyMetadata.
	 */
	public static PropertyMetadata PASSWORD = new PropertyMetadata(PASSWORD_PROPERTY, 
		CustomerMsg.getMsgObject("Password"), 
		CustomerMsg.getMsgObject("Password"), null, PropertyMetadata.Type.OPTIONAL, true);
	
	private Map<String, PropertyMetadata> metadata = null;

	public CustomSegmentProperties(Properties properties) 
		throws ValidationException
	{
		super(properties);
	}

	@Override
	public Map<String, PropertyMetadata> getMetadata()
	{
		if (metadata == null)
		{
			// A LinkedHashMap keeps the entries in the order they are put below. The map is built
			// from scratch rather than from super.getMetadata, so the HOST, CONTEXT, PORT and
			// PROTOCOL entries that RemoteSegmentProperties adds are not part of it.
			metadata = new LinkedHashMap<String, PropertyMetadata>();
			
			metadata.put(QUERY_STRING.getName(), QUERY_STRING);
			metadata.put(IMPORT_SEGMENT_FILTER.getName(), IMPORT_SEGMENT_FILTER);
			metadata.put(QUERY_SEGMENT_FILTER.getName(), QUERY_SEGMENT_FILTER);
			metadata.put(USERNAME.getName(), USERNAME);
			metadata.put(PASSWORD.getName(), PASSWORD);
			// The authentication provider entry comes from Service.Properties and is not defined
			// in this class.
			metadata.put(Service.Properties.AUTHENTICATION_PROVIDER.getName(), Service.Properties.AUTHENTICATION_PROVIDER);
		}
		return metadata;
	}


}
