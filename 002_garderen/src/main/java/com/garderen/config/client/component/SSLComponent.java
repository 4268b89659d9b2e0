package com.garderen.config.client.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.http.server.ISSLComponent;

/**
 * Provides all the functionality that is configured in the ssl component
 *
 */
public class SSLComponent extends ConfigComponent implements ISSLComponent
{

    public static final String ROOT_STR = "ssl";

    public static final String TYPE_STR = "common.ssl";

    public static final String LABEL_STR = "SSL";
 
    public static final String TEMPLATE = "/com/garderen/config/csconfig/template/ssl_cfg.xml";

    /**
     * Variable names read by the getters below. Values come back exactly as stored, with no
     * parsing, and are null when unbound.
     */
    public static final String CA_CERTIFICATES   = "CA_CERTIFICATES";
    public static final String CERTIFICATE       = "CERTIFICATE";
    public static final String PRIVATE_KEY       = "PRIVATE_KEY";
    public static final String PRIVATE_KEY_PASSWORD = "PRIVATE_KEY_PASSWORD";

    public SSLComponent(String configId, IConfigSpaceCS cfgSpace)
    {
        super(configId, TYPE_STR, cfgSpace);
    }

    /**
     * Retrieves label of this SSL component
     * @return label of this SSL component
     */
    public String getLabel() throws ConfigException
    {
        // The label is fixed and does not depend on any configured value.
        return LABEL_STR;
    }

    /**
     * Retrieves CA_CERTIFICATES variable value
     * @return raw value of CA_CERTIFICATES variable or null if it is unbound
     */
    public String getCACertificates() throws ConfigException
    {
        return getVariableValue(CA_CERTIFICATES);
    }

    /**
     * Retrieves CERTIFICATE variable value
     * @return raw value of CERTIFICATE variable or null if it is unbound
     */
    public String getCertificate() throws ConfigException
    {
        return getVariableValue(CERTIFICATE);
    }

    /**
     * Retrieves PRIVATE_KEY variable value
     * @return raw value of PRIVATE_KEY variable or null if it is unbound
     */
    public String getPrivateKey() throws ConfigException
    {
        return getVariableValue(PRIVATE_KEY);
    }

    /**
     * Retrieves PRIVATE_KEY_PASSWORD variable value
     * @return raw value of PRIVATE_KEY_PASSWORD variable or null if it is unbound
     */
    public String getPrivateKeyPassword() throws ConfigException
    {
        return getVariableValue(PRIVATE_KEY_PASSWORD);
    }

}
