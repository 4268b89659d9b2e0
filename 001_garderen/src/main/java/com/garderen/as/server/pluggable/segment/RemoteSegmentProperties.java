/*
 * Adds the connection settings that remote segment providers share (protocol, host, port and
 * context) to the metadata of SegmentProperties, and exposes string getters for them. All four are
 * INTERNAL; CONTEXT defaults to sites and PROTOCOL to http, while HOST and PORT have no default.
 * RemoteSegmentAdmin needs all four to be non-empty to build its base URI.
 */
package com.garderen.as.server.pluggable.segment;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.config.client.common.PropertyMetadata;

import java.util.Map;
import java.util.Properties;

/**
 * Properties common to remote segment providers 
 *
 */
public class RemoteSegmentProperties extends SegmentProperties
{
	private static final long serialVersionUID = 1L;
	/**
	 * The two message keys of each entry match the display name and description constants of
	 * RemoteSegmentPropertiesMsg, here 1 and 2 for the host.
	 */
	public static PropertyMetadata HOST = new PropertyMetadata("HOST",
																RemoteSegmentPropertiesMsg.getMsgObject("1"),
																RemoteSegmentPropertiesMsg.getMsgObject("2"), 
																null,
																PropertyMetadata.Type.INTERNAL);
	public static PropertyMetadata CONTEXT = new PropertyMetadata("CONTEXT",
																	RemoteSegmentPropertiesMsg.getMsgObject("5"),
																	RemoteSegmentPropertiesMsg.getMsgObject("6"),
																	"sites",
																    PropertyMetadata.Type.INTERNAL);
	public static PropertyMetadata PORT = new PropertyMetadata("PORT",
														 		RemoteSegmentPropertiesMsg.getMsgObject("3"),
														 		RemoteSegmentPropertiesMsg.getMsgObject("4"),
														 		null,
														 		PropertyMetadata.Type.INTERNAL);
	public static PropertyMetadata PROTOCOL = new PropertyMetadata("PROTOCOL",
																RemoteSegmentPropertiesMsg.getMsgObject("7"),
																RemoteSegmentPropertiesMsg.getMsgObject("8"),
																"http",
																PropertyMetadata.Type.INTERNAL);

	private Map<String, PropertyMetadata> metadata = null;

	public RemoteSegmentProperties(Properties properties) 
	throws ValidationException
	{
		super(properties);
	}

	public Map<String, PropertyMetadata> getMetadata()
	{
		if (metadata == null)
		{
			// The four entries are added to the map super.getMetadata returns, and that map is
			// kept in this class's own field so the additions run only on the first call.
			metadata = super.getMetadata();
			metadata.put(HOST.getName(), HOST);
			metadata.put(CONTEXT.getName(), CONTEXT);
			metadata.put(PORT.getName(), PORT);
			metadata.put(PROTOCOL.getName(), PROTOCOL);
		}
		return metadata;
	}


	public String getHost()
	{
		return getProperty(HOST);
	}
	public String getContext()
	{
		return getProperty(CONTEXT);
	}
	public String getPort()
	{
		return getProperty(PORT);
	}

	public String getProtocol()
	{
		return getProperty(PROTOCOL);
	}
}
