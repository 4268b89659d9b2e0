/*
 * Supplies JAAS login entries by parsing, on every lookup, the classpath resource named by the
 * tomee.security.jaas.Policy property. refresh does nothing because nothing is cached.
 */
package com.garderen.authn.jaas;

import java.io.BufferedReader;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

public class ConfigModule extends Configuration
{
	BufferedReader reader = null;

	public AppConfigurationEntry[] getAppConfigurationEntry(String applicationName)
	{
		String configFileName = System.getProperty("tomee.security.jaas.Policy");
		return ConfigParser.parse(configFileName, applicationName);
	}

	public void refresh()
	{
	}
}
