/*
 * Supplies JAAS login entries by parsing, on every lookup, the block for the requested application
 * in the resource named by the weblogic.security.jaas.Policy system property; refresh does
 * nothing.
 */
package com.garderen.authn.jaas;

import java.io.BufferedReader;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

/**
 * The JAAS ConfigModule
 * 
 */
public class ConfigModule extends Configuration {

    BufferedReader reader = null;

    public ConfigModule() {}

    public AppConfigurationEntry[] getAppConfigurationEntry(String applicationName) {
        String configFileName = System.getProperty("weblogic.security.jaas.Policy");
        return ConfigParser.parse(configFileName, applicationName);
    }

    public void refresh() {
    }
}
