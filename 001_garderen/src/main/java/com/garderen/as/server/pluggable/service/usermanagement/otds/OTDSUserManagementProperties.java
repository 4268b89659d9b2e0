/*
 * Declares the configuration keys the OTDS user management provider reads and exposes each one
 * through a typed getter. It covers the connection settings (protocol, host, port), the OTDS
 * resource, partition and secret key, the localization bundle, and the SMTP settings. Single
 * sign-on is fixed off for this provider.
 */
package com.garderen.as.server.pluggable.service.usermanagement.otds;

import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.otds.OTDSProperties;
import com.garderen.as.server.pluggable.service.usermanagement.AbstractUserManagementProvider;

public class OTDSUserManagementProperties extends AbstractUserManagementProvider.Properties
		implements OTDSUserManagementProvider.Properties {

	public OTDSUserManagementProperties() {
		// Each key that a getter below reads is passed to setProperty in the constructor, so a new
		// key needs a matching line here as well as its getter.
		setProperty(OTDSProperties.PROTOCOL);
		setProperty(com.garderen.as.server.pluggable.service.Service.Properties.HOST);
		setProperty(com.garderen.as.server.pluggable.service.Service.Properties.SSLPORT);
		setProperty(OTDSProperties.RESOURCE_ID);
		setProperty(OTDSProperties.PARTITION_ID);
		setProperty(OTDSProperties.SECRET_KEY);
		setProperty(OTDSProperties.LOCALIZATION_BUNDLE);
		setProperty(OTDSProperties.SMTP_HOST);
		setProperty(OTDSProperties.SMTP_PORT);
		setProperty(OTDSProperties.SMTP_FROM);
	}

	@Override
	public String getProtocol() {
		return getProperty(OTDSProperties.PROTOCOL);
	}

	@Override
	public String getHost() {
		return getProperty(Service.Properties.HOST);
	}

	@Override
	public String getPort() {
		// The port is read from the SSL port key, so it has no plain port setting.
		return getProperty(Service.Properties.SSLPORT);
	}

	@Override
	public String getResourceId() {
		return getProperty(OTDSProperties.RESOURCE_ID);
	}

	@Override
	public String getPartitionId() {
		return getProperty(OTDSProperties.PARTITION_ID);
	}

	@Override
	public String getSecretKey() {
		return getProperty(OTDSProperties.SECRET_KEY);
	}

	@Override
	public void setSecretKey(String secretKey) {
		setProperty(OTDSProperties.SECRET_KEY, secretKey);
	}

	@Override
	public boolean isEnableSSO() {
		// Always false, and the cookie name below is always null, whatever has been configured.
		return false;
	}

	@Override
	public String getSsoCookieName() {
		return null;
	}

	@Override
	public String getSmtpHost() {
		return getProperty(OTDSProperties.SMTP_HOST);
	}

	@Override
	public String getSmtpPort() {
		return getProperty(OTDSProperties.SMTP_PORT);
	}

	@Override
	public String getSmtpFrom() {
		return getProperty(OTDSProperties.SMTP_FROM);
	}

	@Override
	public String getLocalizationBundle() {
		return getProperty(OTDSProperties.LOCALIZATION_BUNDLE);
	}
}
