/*
 * Holds the configuration of the OTDS provider as a set of PropertyMetadata entries, each giving a
 * key, a display label, a description, an optional default and a Type of REQUIRED, OPTIONAL or
 * INTERNAL. The constructor registers every entry with the inherited Properties store. The typed
 * getters and setters then read and write values through the inherited getProperty,
 * getBooleanProperty and setProperty, keyed by those same metadata objects. The one method with
 * real logic is getUserProfileClass, which loads the configured profile class by name.
 */
package com.garderen.as.server.pluggable.service.otds;

import com.garderen.as.server.pluggable.service.AbstractSessionOrientedProvider;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.ServicePropertiesMsg;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.config.client.common.PropertyValidator;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;

import java.util.HashMap;

public class OTDSProperties extends AbstractSessionOrientedProvider.Properties implements OTDSProvider.Properties {

    private static final ContextLogger log = LoggingManager.getContextLogger(OTDSProperties.class);

    /**
     * Default value of SSO_COOKIE_NAME; that entry is INTERNAL.
     */
    private static final String OTDS_SSO_COOKIE_NAME = "otdsticket";

    /**
     * Default of USER_PROFILE_CLASS_NAME. getUserProfileClass loads it with Class.forName, so it
     * must name a class on the classpath, or the HashMap fallback is used.
     */
    private static final String OTDS_USER_CLASS_NAME = "com.garderen.as.server.pluggable.service.otds.OTDSUser";

    // property names
    public static final String PROTOCOL_PROPERTY = "PROTOCOL";
    /**
     * These key strings are the names under which the metadata objects below store their values.
     */
    public static final String RESOURCE_ID_PROPERTY = "RESOURCE_ID";
    public static final String PARTITION_ID_PROPERTY = "PARTITION_ID";
    public static final String SMTP_HOST_PROPERTY = "SMTP_SERVER";
    public static final String SMTP_PORT_PROPERTY = "SMTP_PORT";
    public static final String SMTP_FROM_PROPERTY = "SMTP_FROM";
    public static final String SECRET_KEY_PROPERTY = "SECRET_KEY";
    public static final String ENABLE_SSO_PROPERTY = "ENABLE_SSO";
    public static final String SSO_COOKIE_NAME_PROPERTY = "SSO_COOKIE_NAME";

    /**
     * Registers 14 metadata entries. SHARED_SESSION, HOST and SSLPORT come from
     * Service.Properties; the rest are defined in this class. The static metadata fields are
     * initialised when the class loads, before any constructor runs, so they are never null here
     * even though they are declared further down.
     */
    public OTDSProperties() {
        this.setProperty(SHARED_SESSION);
        this.setProperty(PROTOCOL);
        this.setProperty(Service.Properties.HOST);
        this.setProperty(Service.Properties.SSLPORT);
        this.setProperty(RESOURCE_ID);
        this.setProperty(SECRET_KEY);
        this.setProperty(PARTITION_ID);
        this.setProperty(ENABLE_SSO);
        this.setProperty(LOCALIZATION_BUNDLE);
        this.setProperty(SMTP_HOST);
        this.setProperty(SMTP_PORT);
        this.setProperty(SMTP_FROM);
        this.setProperty(SSO_COOKIE_NAME);
        this.setProperty(USER_PROFILE_CLASS_NAME);
    }

    /**
     * Static fields initialise in textual order. This value comes from a method call rather than a
     * literal, so it is not a compile-time constant. It must therefore stay above ENABLE_SSO, or
     * that entry would capture null as its default.
     */
    public static final String ENABLE_SSO_DEFAULT = Boolean.TRUE.toString();
    // default values
    public static final String PROTOCOL_DEFAULT = "https";
    public static final String SMTP_FROM_DEFAULT = "noreply@mail.example";
    /**
     * Default bundle name. OTDSProvider reads the configured value through getLocalizationBundle
     * and passes it to OTDSException, which loads it with ResourceBundle.getBundle.
     */
    public static final String LOCALIZATION_BUNDLE_NAME_DEFAULT = "com.garderen.as.server.pluggable.service.otds.OTDSProviderMsgs";

    /**
     * OPTIONAL and without a default, so getSecretKey can yield no value unless one is configured
     * or set through setSecretKey.
     */
    public static PropertyMetadata SECRET_KEY = new PropertyMetadata(SECRET_KEY_PROPERTY, CustomerMsg.getMsgObject("Secret Key"),
            CustomerMsg.getMsgObject("Secret Key"), PropertyMetadata.Type.OPTIONAL);

    public static PropertyMetadata SSO_COOKIE_NAME = new PropertyMetadata(SSO_COOKIE_NAME_PROPERTY, CustomerMsg.getMsgObject("SSO Coookie Name"),
            CustomerMsg.getMsgObject("SSO Coookie Name"), OTDSProperties.OTDS_SSO_COOKIE_NAME, PropertyMetadata.Type.INTERNAL);

    /**
     * The boolean validator checks configured values, and isEnableSSO reads this entry with
     * getBooleanProperty. The default is the string "true".
     */
    public static PropertyMetadata ENABLE_SSO = new PropertyMetadata(ENABLE_SSO_PROPERTY, CustomerMsg.getMsgObject("Enable SSO"), CustomerMsg
            .getMsgObject("Enable SSO"), OTDSProperties.ENABLE_SSO_DEFAULT, PropertyValidator.getBooleanValidator(), PropertyMetadata.Type.REQUIRED);

    public static PropertyMetadata RESOURCE_ID = new PropertyMetadata(RESOURCE_ID_PROPERTY, CustomerMsg.getMsgObject("Resource Id"),
            CustomerMsg.getMsgObject("Resource Id"), PropertyMetadata.Type.REQUIRED);

    public static PropertyMetadata PARTITION_ID = new PropertyMetadata(PARTITION_ID_PROPERTY, CustomerMsg.getMsgObject("Default Partition Id"),
            CustomerMsg.getMsgObject("Default Partition Id"), PropertyMetadata.Type.REQUIRED);

    public static PropertyMetadata PROTOCOL = new PropertyMetadata(PROTOCOL_PROPERTY, ServicePropertiesMsg.getMsgObject("7"),
            ServicePropertiesMsg.getMsgObject("8"), OTDSProperties.PROTOCOL_DEFAULT, PropertyMetadata.Type.INTERNAL);

    public static PropertyMetadata LOCALIZATION_BUNDLE = new PropertyMetadata("LOCALIZATION_BUNDLE",
            ServicePropertiesMsg.getMsgObject("41"), ServicePropertiesMsg.getMsgObject("42"), LOCALIZATION_BUNDLE_NAME_DEFAULT, PropertyMetadata.Type.REQUIRED);

    /**
     * Values are held as strings, so the default port is given as "25" and getSmtpPort returns a
     * String.
     */
    public static PropertyMetadata SMTP_PORT = new PropertyMetadata(SMTP_PORT_PROPERTY, CustomerMsg.getMsgObject("SMTP Port"), CustomerMsg
            .getMsgObject("SMTP Port"), "25", PropertyMetadata.Type.REQUIRED);

    public static PropertyMetadata SMTP_HOST = new PropertyMetadata(SMTP_HOST_PROPERTY, CustomerMsg.getMsgObject("SMTP Server"), CustomerMsg
            .getMsgObject("SMTP Server"), PropertyMetadata.Type.REQUIRED);

    public static PropertyMetadata SMTP_FROM = new PropertyMetadata(SMTP_FROM_PROPERTY, CustomerMsg.getMsgObject("Email From Address"), CustomerMsg
            .getMsgObject("Email From Address"), SMTP_FROM_DEFAULT, PropertyMetadata.Type.REQUIRED);

    /**
     * Reuses the shared metadata object from Service.Properties. isSharedSession reads
     * Service.Properties.SHARED_SESSION, which is this same instance.
     */
    public static PropertyMetadata SHARED_SESSION = Service.Properties.SHARED_SESSION;

    /**
     * The stored key is "USER_PROFILE_CLASS". It is INTERNAL, and its default is
     * OTDS_USER_CLASS_NAME.
     */
    public static PropertyMetadata USER_PROFILE_CLASS_NAME = new PropertyMetadata("USER_PROFILE_CLASS", CustomerMsg
            .getMsgObject("User Profile Class Name"), CustomerMsg.getMsgObject("The user profile JavaBean implementation class name."), OTDS_USER_CLASS_NAME,
            PropertyMetadata.Type.INTERNAL);

    @Override
    public Class<?> getUserProfileClass() {
        try {
            // Only ClassNotFoundException is caught; other failures from Class.forName, such as a
            // null name, propagate. On a missing class the error is logged and HashMap.class is
            // returned, so callers get a map-based profile type instead of an exception.
            return Class.forName(getProperty(USER_PROFILE_CLASS_NAME));
        } catch (ClassNotFoundException e) {
            log.error("Could not load user profile class, defaulting to a HashMap", e);
            return HashMap.class;
        }
    }

    @Override
    public String getUserProfileClassName() {
        return getProperty(USER_PROFILE_CLASS_NAME);
    }

    @Override
    public boolean isSharedSession() {
        return getBooleanProperty(Service.Properties.SHARED_SESSION);
    }

    @Override
    public String getProtocol() {
        return getProperty(Service.Properties.PROTOCOL);
    }

    @Override
    public String getHost() {
        return getProperty(Service.Properties.HOST);
    }

    /**
     * Returns the value of the SSL port entry from Service.Properties, not a plain port.
     */
    @Override
    public String getPort() {
        return getProperty(Service.Properties.SSLPORT);
    }

    @Override
    public String getResourceId() {
        return getProperty(RESOURCE_ID);
    }

    @Override
    public String getPartitionId() {
        return getProperty(PARTITION_ID);
    }

    @Override
    public String getSecretKey() {
        return getProperty(SECRET_KEY);
    }

    @Override
    public void setSecretKey(String secretKey) {
        // Writes through the same metadata key that getSecretKey reads, so the new value is
        // visible immediately afterwards.
        setProperty(SECRET_KEY, secretKey);
    }

    @Override
    public boolean isEnableSSO() {
        return getBooleanProperty(ENABLE_SSO);
    }

    @Override
    public String getSsoCookieName() {
        return getProperty(SSO_COOKIE_NAME);
    }

    public void setSsoCookieName(String cookieName) {
        setProperty(SSO_COOKIE_NAME, cookieName);
    }

    @Override
    public String getSmtpHost() {
        return getProperty(SMTP_HOST);
    }

    public void setSmtpHost(String host) {
        setProperty(SMTP_HOST, host);
    }

    @Override
    public String getSmtpPort() {
        return getProperty(SMTP_PORT);
    }

    public void setSmtpPort(String port) {
        setProperty(SMTP_PORT, port);
    }

    @Override
    public String getSmtpFrom() {
        return getProperty(SMTP_FROM);
    }

    public void setSmtpFrom(String email) {
        setProperty(SMTP_FROM, email);
    }

    @Override
    public String getLocalizationBundle() {
        return getProperty(LOCALIZATION_BUNDLE);
    }

    public void setLocalizationBundle(String bundle) {
        setProperty(LOCALIZATION_BUNDLE, bundle);
    }
}
