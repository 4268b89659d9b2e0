/*
 * Holds the settings for the OTDS user profile provider. The constructor declares the connection
 * keys and the profile-class key, each getter reads one of them back by key, and SSO is fixed off.
 */
package com.garderen.as.server.pluggable.service.userprofile.otds;

import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.otds.OTDSProperties;
import com.garderen.as.server.pluggable.service.userprofile.AbstractUserProfileProvider;

public class OTDSUserProfileProperties extends AbstractUserProfileProvider.Properties
        implements OTDSUserProfileProvider.Properties {

    /**
     * The one-argument setProperty is called for every key the getters read and for the profile
     * class name key; only the secret key also has a setter.
     */
    public OTDSUserProfileProperties() {
        setProperty(OTDSProperties.PROTOCOL);
        setProperty(Service.Properties.HOST);
        setProperty(Service.Properties.SSLPORT);
        setProperty(OTDSProperties.RESOURCE_ID);
        setProperty(OTDSProperties.SECRET_KEY);
        setProperty(OTDSProperties.USER_PROFILE_CLASS_NAME);
    }

    @Override
    public String getProtocol() {
        return getProperty(OTDSProperties.PROTOCOL);
    }

    @Override
    public String getHost() {
        return getProperty(Service.Properties.HOST);
    }

    /**
     * Reads the SSL port key, so the port returned is always the SSL one.
     */
    @Override
    public String getPort() {
        return getProperty(Service.Properties.SSLPORT);
    }

    @Override
    public String getResourceId() {
        return getProperty(OTDSProperties.RESOURCE_ID);
    }

    @Override
    public String getSecretKey() {
        return getProperty(OTDSProperties.SECRET_KEY);
    }

    @Override
    public void setSecretKey(String secretKey) {
        setProperty(OTDSProperties.SECRET_KEY, secretKey);
    }

    /**
     * Always false, and getSsoCookieName always returns null, so this property set never turns on
     * SSO or names a cookie.
     */
    @Override
    public boolean isEnableSSO() {
        return false;

    }

    @Override
    public String getSsoCookieName() {
        return null;
    }
}
