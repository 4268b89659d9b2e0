package com.garderen.as.server.pluggable.service.authentication;

import com.garderen.as.server.pluggable.service.AbstractAuthenticationProvider;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.otds.OTDSProperties;
import com.garderen.config.client.common.PropertyMetadata;

/**
 * This class implemented the OTDSAuthenticationProperties custom provider by extending AbstractAuthenticationProvider.Properties & implements
 * OTDSAuthenticationProvider.Properties interfaces to define the properties required to configure the provider,
 * each property has a getter method defined which is used to populate the property values
 *
 *
 */
public class OTDSAuthenticationProperties extends AbstractAuthenticationProvider.Properties implements OTDSAuthenticationProvider.Properties  {

    /**
     * These alias the shared OTDSProperties metadata, so this provider and the OTDS client read
     * and write the same property keys.
     */
    public static PropertyMetadata SECRET_KEY                   = OTDSProperties.SECRET_KEY;
    public static PropertyMetadata SSO_COOKIE_NAME              = OTDSProperties.SSO_COOKIE_NAME;
    public static PropertyMetadata ENABLE_SSO                   = OTDSProperties.ENABLE_SSO;
    public static PropertyMetadata RESOURCE_ID                  = OTDSProperties.RESOURCE_ID;
    public static PropertyMetadata PROTOCOL                     = OTDSProperties.PROTOCOL;

    {
        // The instance initializer runs before the constructor body, so every instance has all
        // seven properties registered. Host and port come from the generic Service keys; the rest
        // are OTDS-specific.
        setProperty(PROTOCOL);
        setProperty(Service.Properties.HOST);
        setProperty(Service.Properties.SSLPORT);
        setProperty(RESOURCE_ID);
        setProperty(SECRET_KEY);
        setProperty(ENABLE_SSO);
        setProperty(SSO_COOKIE_NAME);
    }

    public OTDSAuthenticationProperties() {
    }

    /**
     * Protocol for OTDS Service.
     */
    @Override
    public String getProtocol() {
        return this.getProperty(PROTOCOL);
    }

    /**
     * Hostname of OTDS as part of OTDS url
     */
    @Override
    public String getHost() {
        return this.getProperty(Service.Properties.HOST);
    }

    /**
     * Port number of OTDS as part of OTDS url
     */
    @Override
    public String getPort() {
        // The port is read from the SSL port property. There is no separate plain port setting.
        return this.getProperty(Service.Properties.SSLPORT);
    }

    /**
     * Resource Id from OTDS
     */
    @Override
    public String getResourceId() {
        return this.getProperty(RESOURCE_ID);
    }

    /**
     * Secret Key to be used in REST call
     */
    @Override
    public String getSecretKey() {
        return this.getProperty(SECRET_KEY);
    }

    @Override
    public void setSecretKey(String secretKey) {
       // OTDSPersistenceImpl.saveSecret writes through here, so a secret saved during activation
       // lands in this property object.
       this.setProperty(SECRET_KEY, secretKey);
    }

    /**
     * SSO enabled or not (true or false)
     */
    @Override
    public boolean isEnableSSO() {
        // This is read as a boolean. OTDSAuthenticationContext.findUser attempts SSO only when it
        // is true.
        return this.getBooleanProperty(ENABLE_SSO);

    }

    /**
     * SSO Cookie name to be used to get details from OTDS
     */
    @Override
    public String getSsoCookieName() {
        return this.getProperty(SSO_COOKIE_NAME);
    }

    public void setSsoCookieName(String cookieName) {
        this.setProperty(SSO_COOKIE_NAME, cookieName);

    }
}
