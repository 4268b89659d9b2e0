/*
 * Exposes an SSL configuration node, typed "common.ssl", through the ISSLComponent interface. It
 * returns the CA certificates, certificate, private key and key password as the stored variable
 * strings, without parsing or loading them.
 */
package com.garderen.config.client.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.http.server.ISSLComponent;

public class SSLComponent extends ConfigComponent
        implements ISSLComponent
{



    /**
     * Root node name, type string passed to the superclass, display label and template resource
     * path for SSL nodes.
     */
    public static final String   ROOT_STR             = "ssl";
    public static final String   TYPE_STR             = "common.ssl";
    public static final String   LABEL_STR            = "SSL";
    public static final String   TEMPLATE             = "/com/garderen/config/csconfig/template/ssl_cfg.xml";

    /**
     * Variable names read by the four getters; each getter returns getVariableValue for one of
     * them.
     */
    public static final String   CA_CERTIFICATES      = "CA_CERTIFICATES"; 
    public static final String   CERTIFICATE          = "CERTIFICATE"; 
    public static final String   PRIVATE_KEY          = "PRIVATE_KEY"; 
    public static final String   PRIVATE_KEY_PASSWORD = "PRIVATE_KEY_PASSWORD"; 

    public SSLComponent(String configId, IConfigSpaceCS cfgSpace)
    {
        super(configId, TYPE_STR, cfgSpace);
    }




    public String getLabel()
            throws ConfigException
    {
        return LABEL_STR;
    }




    public String getCACertificates()
            throws ConfigException
    {
        return getVariableValue(CA_CERTIFICATES);
    }

    public String getCertificate()
            throws ConfigException
    {
        return getVariableValue(CERTIFICATE);
    }

    public String getPrivateKey()
            throws ConfigException
    {
        return getVariableValue(PRIVATE_KEY);
    }

    public String getPrivateKeyPassword()
            throws ConfigException
    {
        return getVariableValue(PRIVATE_KEY_PASSWORD);
    }
}
