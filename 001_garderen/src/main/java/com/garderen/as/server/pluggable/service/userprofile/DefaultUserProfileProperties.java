/*
 * Declares the settings of the default user profile provider, each described by a PropertyMetadata
 * with a key, a label, a description, a default and a type: an optional authentication provider
 * name, an optional GeoIP2 database name and an internal polling interval in seconds. The
 * constructor presets the localization bundle, and the typed getters read values back. The polling
 * interval getter falls back to a constant when the value is missing or unreadable.
 */
package com.garderen.as.server.pluggable.service.userprofile;

import com.garderen.as.server.pluggable.service.Service;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.StringUtil;

public class DefaultUserProfileProperties extends AbstractUserProfileProvider.Properties 
{
	private static final long serialVersionUID = -4915838761514693038L;

	private static final ContextLogger log = LoggingManager.getContextLogger(DefaultUserProfileProperties.class);

	public static final String DEFAULT_LOCALIZATION_BUNDLE = DefaultUserProfile.class.getName();
	/**
	 * Seconds; matches the "300" default in the DATABASE_POLLING_INTERVAL metadata and is returned
	 * whenever the stored value is empty or cannot be parsed.
	 */
	public static final int DEFAULT_POLLING_INTERVAL = 300;
	
	public static PropertyMetadata
	AUTHENTICATION_PROVIDER_NAME = new PropertyMetadata("AUTHENTICATION_PROVIDER_NAME",
			CustomerMsg.getMsgObject("Authentication Provider Name"), CustomerMsg
					.getMsgObject("The authentication provider name."), "", PropertyMetadata.Type.OPTIONAL);

	public static PropertyMetadata
	GEO_DATABASE_NAME = new PropertyMetadata("GEODATA_DATABASE_NAME",
			CustomerMsg.getMsgObject("GeoIP2 Database Name"), CustomerMsg
					.getMsgObject("The GeoIP2 Database Name."), "", PropertyMetadata.Type.OPTIONAL);
	
	public static PropertyMetadata
	DATABASE_POLLING_INTERVAL = new PropertyMetadata("DATABASE_POLLING_INTERVAL",
	CustomerMsg.getMsgObject("Database Polling Interval (seconds)"), CustomerMsg
			.getMsgObject("The Database Polling Interval."), "300", PropertyMetadata.Type.INTERNAL);
	
	public DefaultUserProfileProperties () 
	{
		setProperty(Service.Properties.LOCALIZATION_BUNDLE, DEFAULT_LOCALIZATION_BUNDLE);
		setProperty(AUTHENTICATION_PROVIDER_NAME);
	}
	
	public String getAuthenticationProviderName() 
	{
		return getProperty(AUTHENTICATION_PROVIDER_NAME);
	}

	public String getGeoDatabaseName() 
	{
		return getProperty(GEO_DATABASE_NAME);
	}

	public int getDatabasePollingInterval() 
	{
		try {
			String interval = getProperty(DATABASE_POLLING_INTERVAL);
			
			// An empty or null value skips parsing and goes straight to the default.
			if (StringUtil.isEmpty(interval)) {
				return DEFAULT_POLLING_INTERVAL;
			}
			
			// parseInt does not trim, so a value such as " 60" throws, is caught below and yields
			// 300, while "60" yields 60.
			return Integer.parseInt(interval); 
		}
		catch (Exception e) {
			log.error("Invalid Polling Interval", e);
			return DEFAULT_POLLING_INTERVAL;
		}
	}
}
