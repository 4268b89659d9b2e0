/*
 * Exposes an HTTP server's settings from a configuration space. Host, port, pool size, timeout,
 * backlog and the keep-alive and SSL flags are read as named variables of this component and
 * converted to the types the server interface expects. Key store, trust store and cipher settings
 * are not held here. They are read through a JSSE component that is found among this component's
 * included or associated components, created on first use and then reused. An SSL component is
 * looked up the same way but built anew on each call.
 */
package com.garderen.http.config.component;

import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.SSLComponent;
import com.garderen.http.server.IHttpdConfig;
import com.garderen.http.server.ISSLComponent;
import com.garderen.logging.Priority;

import java.io.InputStream;
import java.util.Hashtable;

/**
 * <p>VGN Configuration Architecture Classes for HTTP Server</p>
 */
public class HTTPComponent extends ConfigComponent implements IHttpdConfig
{
    /** Component root attribute */
    public static final String ROOT_STR    = "http";

    /** Component type */
    public static final String TYPE_STR    = "common.http";

    /** Human-friendly label for component */
    public static final String LABEL_STR   = "HTTP Server";

    /** Resource path of the VGN Wizard file */
    public static final String NEWWIZARD = "/com/garderen/http/config/wizard/newhttp.xml";

    /** This is the VGN template file definition, used when creating a new component */
    public static final String TEMPLATE = "/com/garderen/http/config/template/http_cfg.xml";

    /**
     * Variable names looked up in this component's configuration; the getters below pass them to
     * getVariableValue.
     */
    public static final String HOST = "HOST";
    public static final String PORT = "PORT";
    public static final String POOL_SIZE = "POOL_SIZE";
    public static final String TIMEOUT = "TIMEOUT";
    public static final String BACKLOG = "BACKLOG";
    public static final String ENABLE_KEEP_ALIVE = "ENABLE_KEEP_ALIVE";
    public static final String ENABLE_SSL = "ENABLE_SSL";

    /**
     * Set by getJSSEComponent on its first successful lookup and returned unchanged afterwards, so
     * a later change to which JSSE component is linked is not seen by this instance.
     */
    private JSSEComponent mJSSEComponent = null;

    /** Constructor for Component object */
    public HTTPComponent(String configId, IConfigSpaceCS cfgSpace)
    {
        // The type string ties this object to the "common.http" component type in the
        // configuration space.
        super(configId, TYPE_STR, cfgSpace);
    }

    public String getLabel() throws ConfigException
    {
        return LABEL_STR;
    }

    /**
     * The server name is the configuration id itself, so two servers have different names only if
     * their ids differ.
     */
    public String getServerName() {
        return getConfigId();
    }

    public String getHost() throws ConfigException {
        return getVariableValue(HOST);
    }

    public int getPort() throws ConfigException {
        int intObj = 0;
        try {
            // A missing value reaches the Integer constructor as null and, like text such as
            // "80a", fails with NumberFormatException. That is rethrown as a ConfigException
            // naming the id and variable, e.g. "web1/PORT not an integer".
            intObj = (new Integer(getVariableValue(PORT))).intValue ();
        } catch (NumberFormatException ex) {
            throw new ConfigException(getConfigId() + "/" + PORT + " not an integer");
        }

        return intObj;
    }

    public int getPoolSize() throws ConfigException {
        int intObj = 0;
        try {
            // Same parsing rule as getPort; getBacklog and getTimeout below follow it too, so none
            // of these returns the initial 0 on bad input.
            intObj = (new Integer(getVariableValue(POOL_SIZE))).intValue();
        } catch (NumberFormatException ex) {
            throw new ConfigException(getConfigId() + "/" + POOL_SIZE + " not an integer");
        }

        return intObj;
    }

    public int getBacklog() throws ConfigException {
        int intObj = 0;
        try {
            intObj = (new Integer(getVariableValue(BACKLOG))).intValue ();
        } catch (NumberFormatException ex) {
            throw new ConfigException(getConfigId() + "/" + BACKLOG + " not an integer");
        }

        return intObj;
    }

    public int getTimeout() throws ConfigException {
        int intObj = 0;
        try {
            intObj = (new Integer(getVariableValue(TIMEOUT))).intValue ();
        } catch (NumberFormatException ex) {
            throw new ConfigException(getConfigId() + "/" + TIMEOUT + " not an integer");
        }

        return intObj;
    }

    public boolean getEnableKeepAlive() throws ConfigException {
        boolean boolVal = false;
        String strObj = getVariableValue (ENABLE_KEEP_ALIVE);
        // Only "yes" or "true" in any letter case enable the flag; null, an empty value, "1" or
        // "on" all give false.
        if (strObj != null &&
                ((strObj.compareToIgnoreCase("YES") == 0) ||
                (strObj.compareToIgnoreCase("TRUE") == 0)))
        {
            boolVal = true;
        }

        return boolVal;
    }

    public boolean getEnableSSL() throws ConfigException {
        boolean boolVal = false;
        String strObj = getVariableValue (ENABLE_SSL);
        // Same rule as keep-alive: "TRUE" or "Yes" gives true, anything else gives false.
        if (strObj != null &&
                ((strObj.compareToIgnoreCase("YES") == 0) ||
                (strObj.compareToIgnoreCase("TRUE") == 0)))
        {
            boolVal = true;
        }

        return boolVal;
    }

    public ISSLComponent getSSLComponent() throws ConfigException {
        /* Get an SSL component from the config space. */
        String[] ids = getPhysicallyIncludedComponentIds("common.ssl");
        // Exactly one included "common.ssl" component must exist; both none and two or more raise
        // a NOT_FOUND ConfigException at warning priority.
        if (ids.length != 1) {
            throw new ConfigException(ConfigErrorCode.NOT_FOUND, null,
                    "No common.ssl component found", null,
                    Priority.WARN);
        }
        // A new SSLComponent is built on each call rather than cached, unlike the JSSE component.
        ISSLComponent sslComp = new SSLComponent(ids[0], getIConfigSpace());
        return sslComp;
    }

    /**
     * Returns the table of HTTP actions for this server; this component
     * defines none, so the table is empty.
     * @return an empty Hashtable.
     */
    public Hashtable getHttpActions() throws ConfigException {
        Hashtable h = new Hashtable();
        return h;
    }

    public JSSEComponent getJSSEComponent() throws ConfigException {
        if (mJSSEComponent == null) {
            String[] ids = getPhysicallyIncludedComponentIds(JSSEComponent.TYPE_STR);
            if (ids.length != 1) {
                // Included components are searched first. Only if that does not give exactly one
                // match are associated components searched, and again exactly one is required.
                ids = getPhysicallyAssociatedComponentIds(JSSEComponent.TYPE_STR);
                if (ids.length != 1) {
                    throw new ConfigException(ConfigErrorCode.NOT_FOUND, null,
                            "No " + JSSEComponent.TYPE_STR + " component found", null,
                            Priority.WARN);
                }
            }

            // Reached only with exactly one id, so ids[0] is that component.
            mJSSEComponent = new JSSEComponent(ids[0], getIConfigSpace());
        }

        return mJSSEComponent;
    }

    //*************************************************************************
    // The methods below forward to JSSEComponent.
    //*************************************************************************

    public String getKeyStore() throws ConfigException {
        // Each forwarding method triggers the lookup above on first use, so any of them can throw
        // NOT_FOUND when no single JSSE component is linked.
        return getJSSEComponent().getKeyStore();
    }

    public InputStream getKeyStoreStream() throws Exception {
        return getJSSEComponent().getKeyStoreStream();
    }

    public String getKeyStorePassword() throws ConfigException {
        return getJSSEComponent().getKeyStorePassword();
    }

    public String getKeyStoreType() throws ConfigException {
        return getJSSEComponent().getKeyStoreType();
    }

    public String getKeyManagerAlgorithm() throws ConfigException {
        return getJSSEComponent().getKeyManagerAlgorithm();
    }

    public String getKeyPassword() throws ConfigException {
        return getJSSEComponent().getKeyPassword();
    }

    public String getTrustStore() throws ConfigException {
        return getJSSEComponent().getTrustStore();
    }

    public InputStream getTrustStoreStream() throws Exception {
        return getJSSEComponent().getTrustStoreStream();
    }

    public String getTrustStorePassword() throws ConfigException {
        return getJSSEComponent().getTrustStorePassword();
    }

    public String getTrustStoreType() throws ConfigException {
        return getJSSEComponent().getTrustStoreType();
    }

    public String getTrustManagerAlgorithm() throws ConfigException {
        return getJSSEComponent().getTrustManagerAlgorithm();
    }

    public String getIncludedCiphers() throws Exception {
        return getJSSEComponent().getIncludedCiphers();
    }

    public String getExcludedCiphers() throws Exception {
        return getJSSEComponent().getExcludedCiphers();
    }
}
