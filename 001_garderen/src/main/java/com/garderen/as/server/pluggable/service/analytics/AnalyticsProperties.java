/*
 * Defines and reads the configuration for the analytics provider. This covers connection settings
 * under the OTDS_* and IHUB_* names, a username and password, a cache timeout, and two XML
 * documents that describe the dashboard menu and the content item menu. Each setting is a
 * PropertyMetadata constant that the constructor registers, and the getters read values back
 * through the inherited getProperty. The XML defaults are read from files when the class is
 * initialized, validated against integration-config.xsd, and parsed into IntegrationConfig objects
 * on first use. The class also acts as OTDSClient.Properties, and validate adds port checks that
 * depend on IHUB_PROTOCOL.
 */
package com.garderen.as.server.pluggable.service.analytics;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.XmlDoc;
import com.garderen.as.server.pluggable.service.AbstractSessionOrientedProvider;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.IntegrationConfig;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.ServicePropertiesMsg;
import com.garderen.as.server.pluggable.service.Validate;
import com.garderen.as.server.pluggable.service.otds.OTDSClient;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.config.client.common.PropertyValidator;
import com.garderen.util.CustomerMsg;

import java.io.File;
import java.io.StringReader;

import org.xml.sax.InputSource;

/**
 * Properties required for the analytics service provider.
 */
public class AnalyticsProperties
    extends AbstractSessionOrientedProvider.Properties
    implements OTDSClient.Properties
{
    public static final Code DEFAULT_CODE = new Code(18);

    public static final String OTDS_PROTOCOL_PROPERTY = "OTDS_PROTOCOL";
    /**
     * Optional with a default of https and checked by the protocol validator; getProtocol hands
     * this value to OTDSClient.
     */
    public static PropertyMetadata OTDS_PROTOCOL = new PropertyMetadata(
        OTDS_PROTOCOL_PROPERTY,
        CustomerMsg.getMsgObject("OTDS Protocol (\"http\" or \"https\")"),
        CustomerMsg.getMsgObject("OTDS Protocol (\"http\" or \"https\")"),
        "https",
        PropertyValidator.getProtocolValidator(),
        PropertyMetadata.Type.OPTIONAL);

    public static final String OTDS_HOST_PROPERTY = "OTDS_HOST";
    public static PropertyMetadata OTDS_HOST =
        new PropertyMetadata(OTDS_HOST_PROPERTY, CustomerMsg.getMsgObject("OTDS Host"),
            CustomerMsg.getMsgObject("OTDS Host"), PropertyMetadata.Type.REQUIRED);

    public static final String OTDS_PORT_PROPERTY = "OTDS_PORT";
    /**
     * Required and has no default, so it must be supplied; the port validator checks its form.
     */
    public static PropertyMetadata OTDS_PORT = new PropertyMetadata(OTDS_PORT_PROPERTY,
        CustomerMsg.getMsgObject("OTDS Port"), CustomerMsg.getMsgObject("OTDS Port"), null,
        PropertyValidator.getPortValidator(), PropertyMetadata.Type.REQUIRED);

    public static final String IHUB_PROTOCOL_PROPERTY = "IHUB_PROTOCOL";
    /**
     * validate uses this value to decide which of IHUB_PORT and IHUB_SSL_PORT must be set; the
     * https default makes IHUB_SSL_PORT the required one.
     */
    public static PropertyMetadata IHUB_PROTOCOL = new PropertyMetadata(
        IHUB_PROTOCOL_PROPERTY,
        CustomerMsg.getMsgObject("iHub Protocol (\"http\", \"https\", or \"both\")"),
        CustomerMsg.getMsgObject("iHub Protocol (\"http\", \"https\", or \"both\")"),
        "https",
        PropertyValidator.getProtocolValidator(),
        PropertyMetadata.Type.OPTIONAL);

    public static final String IHUB_HOST_PROPERTY = "IHUB_HOST";
    public static PropertyMetadata IHUB_HOST =
        new PropertyMetadata(IHUB_HOST_PROPERTY, CustomerMsg.getMsgObject("iHub Host"),
            CustomerMsg.getMsgObject("iHub Host"), PropertyMetadata.Type.REQUIRED);

    public static final String IHUB_PORT_PROPERTY = "IHUB_PORT";
    /**
     * Optional in its metadata, but validate requires it when IHUB_PROTOCOL is http or both.
     */
    public static PropertyMetadata IHUB_PORT = new PropertyMetadata(IHUB_PORT_PROPERTY,
        CustomerMsg.getMsgObject("iHub Port (http)"), CustomerMsg.getMsgObject("iHub Port (http)"), null,
        PropertyValidator.getPortValidator(), PropertyMetadata.Type.OPTIONAL);

    public static final String IHUB_SSL_PORT_PROPERTY = "IHUB_SSL_PORT";
    /**
     * Optional in its metadata, but validate requires it when IHUB_PROTOCOL is https or both.
     */
    public static PropertyMetadata IHUB_SSL_PORT =
        new PropertyMetadata(IHUB_SSL_PORT_PROPERTY,
            CustomerMsg.getMsgObject("iHub SSL Port (https)"),
            CustomerMsg.getMsgObject("iHub SSL Port (https)"), null,
            PropertyValidator.getPortValidator(), PropertyMetadata.Type.OPTIONAL);

    public static final String IHUB_VOLUME_PROPERTY = "IHUB_VOLUME";
    public static final String IHUB_VOLUME_DEFAULT = "Default Volume";
    /**
     * The constructor registers this one as INTERNAL rather than the OPTIONAL type given here.
     */
    public static PropertyMetadata IHUB_VOLUME =
        new PropertyMetadata(IHUB_VOLUME_PROPERTY, CustomerMsg.getMsgObject("iHub Volume"),
            CustomerMsg.getMsgObject("iHub Volume"), IHUB_VOLUME_DEFAULT,
            PropertyMetadata.Type.OPTIONAL);

    public static final String CACHE_TIMEOUT_PROPERTY = "CACHE_TIMEOUT";
    /**
     * Stored as text in seconds, 24 * 60 * 60 = 86400, and getCacheTimeout turns it into
     * milliseconds.
     */
    public static final String CACHE_TIMEOUT_DEFAULT = Integer
        .toString(24 * 60 * 60); // 24 hours in seconds
    public static PropertyMetadata CACHE_TIMEOUT = new PropertyMetadata(CACHE_TIMEOUT_PROPERTY,
        CustomerMsg.getMsgObject("Cache Timeout"),
        CustomerMsg.getMsgObject("The cache timeout in seconds"), CACHE_TIMEOUT_DEFAULT,
        PropertyValidator.getLongValidator(), PropertyMetadata.Type.OPTIONAL);

    public static final String DASHBOARD_CONFIGURATION_PROPERTY = "DASHBOARD_CONFIGURATION";
    public static final String DASHBOARD_CONFIG_XML_FILENAME =
        "analytics-dashboard-config.xml";
    /**
     * The default is the file's contents, read by getDashboardConfigXml during static
     * initialization, so the file is read once per class load and not once per instance.
     */
    public static PropertyMetadata DASHBOARD_CONFIGURATION = new PropertyMetadata(
        DASHBOARD_CONFIGURATION_PROPERTY, ServicePropertiesMsg.getMsgObject("88"),
        ServicePropertiesMsg.getMsgObject("89"), getDashboardConfigXml(),
        PropertyMetadata.Type.REQUIRED);

    public static final String CONTENT_ITEM_CONFIGURATION_PROPERTY =
        "CONTENT_ITEM_CONFIGURATION";
    public static final String CONTENT_ITEM_CONFIG_XML_FILENAME =
        "analytics-content-item-config.xml";
    /**
     * Like DASHBOARD_CONFIGURATION, its default is file contents read once during static
     * initialization, here by getContentItemConfigXml.
     */
    public static PropertyMetadata CONTENT_ITEM_CONFIGURATION = new PropertyMetadata(
        CONTENT_ITEM_CONFIGURATION_PROPERTY, ServicePropertiesMsg.getMsgObject("90"),
        ServicePropertiesMsg.getMsgObject("91"), getContentItemConfigXml(),
        PropertyMetadata.Type.REQUIRED);

    /**
     * The bundle name defaults to AnalyticsProvider's fully qualified class name, which
     * AnalyticsProvider.getBundle looks up for the context locale.
     */
    public static final String DEFAULT_LOCALIZATION_BUNDLE =
        AnalyticsProvider.class.getName();

    /**
     * Marked transient, so these parsed configs are not serialized; after deserialization they are
     * null and get rebuilt on first use.
     */
    private transient IntegrationConfig dashboardConfig;
    private transient IntegrationConfig contentItemConfig;

    public AnalyticsProperties()
    {
        setProperty(OTDS_PROTOCOL);
        setProperty(OTDS_HOST);
        setProperty(OTDS_PORT);

        setProperty(IHUB_PROTOCOL);
        setProperty(IHUB_HOST);
        setProperty(IHUB_PORT);
        setProperty(IHUB_SSL_PORT);
        // Replaces the OPTIONAL type in IHUB_VOLUME's metadata with INTERNAL.
        setProperty(IHUB_VOLUME, PropertyMetadata.Type.INTERNAL);

        // The shared USERNAME and PASSWORD definitions are forced to REQUIRED here;
        // AnalyticsProvider authenticates with these values for testConnection and the ticket
        // cache.
        setProperty(Service.Properties.USERNAME, PropertyMetadata.Type.REQUIRED);
        setProperty(Service.Properties.PASSWORD, PropertyMetadata.Type.REQUIRED);

        setProperty(CACHE_TIMEOUT);

        // Both XML settings are checked by an XSD validator built from integration-config.xsd and
        // the name integration-config, the same pair that getDashboardConfig and
        // getContentItemConfig parse with.
        setProperty(DASHBOARD_CONFIGURATION,
            PropertyValidator.getXsdValidator(getSchema(), "integration-config"));

        setProperty(CONTENT_ITEM_CONFIGURATION,
            PropertyValidator.getXsdValidator(getSchema(), "integration-config"));

        setProperty(Service.Properties.LOCALIZATION_BUNDLE,
            DEFAULT_LOCALIZATION_BUNDLE);
    }

    public String getOtdsProtocol()
    {
        return getProperty(OTDS_PROTOCOL);
    }

    public String getOtdsHost()
    {
        return getProperty(OTDS_HOST);
    }

    public String getOtdsPort()
    {
        return getProperty(OTDS_PORT);
    }

    public String getIHubProtocol()
    {
        return getProperty(IHUB_PROTOCOL);
    }

    public String getIHubHost()
    {
        return getProperty(IHUB_HOST);
    }

    public String getIHubPort()
    {
        return getProperty(IHUB_PORT);
    }

    public String getIHubSslPort()
    {
        return getProperty(IHUB_SSL_PORT);
    }

    public String getIHubVolume()
    {
        return getProperty(IHUB_VOLUME);
    }

    public String getUsername()
    {
        return getProperty(Service.Properties.USERNAME);
    }

    public String getPassword()
    {
        return getProperty(Service.Properties.PASSWORD);
    }

    public long getCacheTimeout()
    {
        // Turns the stored seconds into milliseconds: the default 86400 gives 86400 * 1000 =
        // 86,400,000. The 1000L factor keeps the product in long arithmetic.
        return getLongProperty(CACHE_TIMEOUT) * 1000L;
    }

    public String getDashboardConfiguration()
    {
        return getProperty(DASHBOARD_CONFIGURATION);
    }

    public String getContentItemConfiguration()
    {
        return getProperty(CONTENT_ITEM_CONFIGURATION);
    }

    public String getLocalizationBundle()
    {
        return getProperty(Service.Properties.LOCALIZATION_BUNDLE);
    }

    protected File getSchema()
    {
        // Only the directory comes from the inherited getXmlSchemasDir; the schema file name is
        // fixed.
        return new File(getXmlSchemasDir(), "integration-config.xsd");
    }

    /**
     * Must be static because it supplies the default of a static field, so it can't depend on any
     * instance's settings.
     */
    protected static String getDashboardConfigXml()
    {
        File xml = new File(getXmlDir(), DASHBOARD_CONFIG_XML_FILENAME);
        return Service.getFileContents(xml);
    }

    protected static String getContentItemConfigXml()
    {
        File xml = new File(getXmlDir(), CONTENT_ITEM_CONFIG_XML_FILENAME);
        return Service.getFileContents(xml);
    }

    public IntegrationConfig getDashboardConfig()
    {
        // Parsed once and then cached. Nothing here clears the field, so changes to
        // DASHBOARD_CONFIGURATION made after the first call are not seen through this instance.
        if (dashboardConfig == null)
        {
            InputSource configXsd =
                new XmlDoc.FileInputSource(getSchema(), "integration-config");
            // Parses the current property value, which may differ from the default file read at
            // class load.
            InputSource configXml = new InputSource(
                new StringReader(getDashboardConfiguration()));
            dashboardConfig = new IntegrationConfig(configXsd, configXml);
        }
        return dashboardConfig;
    }

    public IntegrationConfig getContentItemConfig()
    {
        // Cached the same way as dashboardConfig, from the current CONTENT_ITEM_CONFIGURATION
        // value.
        if (contentItemConfig == null)
        {
            InputSource configXsd =
                new XmlDoc.FileInputSource(getSchema(), "integration-config");
            InputSource configXml = new InputSource(
                new StringReader(getContentItemConfiguration()));
            contentItemConfig = new IntegrationConfig(configXsd, configXml);
        }
        return contentItemConfig;
    }

    @Override
    public String getProtocol()
    {
        // OTDSClient gets its protocol, host and port through these overrides, which read the
        // OTDS_* settings and never the IHUB_* ones.
        return getOtdsProtocol();
    }

    @Override
    public String getHost()
    {
        return getOtdsHost();
    }

    @Override
    public String getPort()
    {
        return getOtdsPort();
    }

    @Override
    public String getResourceId()
    {
        // No resource id, secret key or SSO cookie name is configured here, so these return null,
        // and setSecretKey discards its argument.
        return null;
    }

    @Override
    public String getSecretKey()
    {
        return null;
    }

    @Override
    public void setSecretKey(String secretKey)
    {
    }

    @Override
    public boolean isEnableSSO()
    {
        // Reports SSO as enabled whatever the configuration says.
        return true;
    }

    @Override
    public String getSsoCookieName()
    {
        return null;
    }

    @Override
    public void validate()
        throws ValidationException
    {
        // Base validation runs first, and the switch below adds rules that depend on
        // IHUB_PROTOCOL.
        super.validate();

        Service.Properties.Protocol ihubProtocol =
            Service.Properties.Protocol.getInstance(getIHubProtocol());
        // Example: with IHUB_PROTOCOL set to both, IHUB_PORT filled and IHUB_SSL_PORT empty, the
        // first notEmpty passes and the second fails; with http, only IHUB_PORT is checked.
        switch (ihubProtocol)
        {
            case Http:
                Validate.notEmpty(IHUB_PORT_PROPERTY, getIHubPort());
                break;
            case Https:
                Validate.notEmpty(IHUB_SSL_PORT_PROPERTY, getIHubSslPort());
                break;
            case Both:
                Validate.notEmpty(IHUB_PORT_PROPERTY, getIHubPort());
                Validate.notEmpty(IHUB_SSL_PORT_PROPERTY, getIHubSslPort());
                break;
            default:
                // do nothing
        }
    }
}
