/*
 * Exposes the HTTP server's settings stored in the configuration space through the IHttpdConfig
 * interface. Numeric settings are parsed from their string values, and any value that does not
 * parse raises a ConfigException naming the variable. Flags count as on only for "YES" or "TRUE"
 * in any case. Key and trust store settings come from a JSSE component, which is looked up among
 * included, then associated, components and cached. The SSL component is looked up fresh on every
 * call.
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
 * This class represents the HTTP server configuration set of variables.
 */
public class HTTPComponent extends ConfigComponent implements IHttpdConfig {
    /**
     * ROOT_STR is the last segment of the configuration id; TYPE_STR is the component type passed
     * to the base class.
     */
    public static final String ROOT_STR = "http";
    public static final String TYPE_STR  = "common.http";
    public static final String LABEL_STR    = "HTTP Server";
    // New instance wizard file
    public static final String NEWWIZARD    = "/com/garderen/http/config/wizard/newhttp.xml";
    // HTTP configuration template
    public static final String TEMPLATE     = "/com/garderen/http/config/template/http_cfg.xml";

    /**
     * Variable names read through getVariableValue.
     */
    public static final String HOST     = "HOST";
    public static final String PORT     = "PORT";
    public static final String POOL_SIZE  = "POOL_SIZE";
    public static final String TIMEOUT  = "TIMEOUT";
    public static final String BACKLOG    = "BACKLOG";
    public static final String ENABLE_KEEP_ALIVE    = "ENABLE_KEEP_ALIVE";
    public static final String ENABLE_SSL    = "ENABLE_SSL";

    /**
     * Cached by getJSSEComponent; it stays null if a lookup fails, so the next call searches
     * again.
     */
    private JSSEComponent mJSSEComponent = null;
    
    /**
     * Default constructor.
     * @param configId      element configId
     */
    public HTTPComponent(String configId,IConfigSpaceCS cfgSpace)  {
        super(configId, TYPE_STR,cfgSpace);
    }

    /**
     * @return the label of this component
     */
    public String getLabel() throws ConfigException {
    return LABEL_STR;
    }
    
    public String getServerName() {
    return getConfigId();
    }
    
    public String getHost() throws ConfigException {
    return getVariableValue(HOST);
    }
    
    public int getPort() throws ConfigException {
    try {
        // A missing value also fails here, since parsing null throws NumberFormatException; "8080"
        // gives 8080, but " 8080" or "80a" gives the error "<configId>/PORT not an integer".
        Integer intObj = new Integer(getVariableValue(PORT));
        return ((Integer)intObj).intValue();
    } catch (NumberFormatException ex) {
        throw new ConfigException(getConfigId()+"/"+PORT + " not an integer");
    }
    }
    
    public int getPoolSize() throws ConfigException {
    try {
        // Same parsing as getPort: a null, padded or non-numeric value becomes a ConfigException
        // naming POOL_SIZE.
        Integer intObj = new Integer(getVariableValue(POOL_SIZE));
        return ((Integer)intObj).intValue();
    } catch (NumberFormatException ex) {
        throw new ConfigException(getConfigId()+"/"+POOL_SIZE +
                                  " not an integer");
    }
    }
    
    public int getBacklog() throws ConfigException {
    try {
        Integer intObj = new Integer(getVariableValue(BACKLOG));
        return ((Integer)intObj).intValue();
    } catch (NumberFormatException ex) {
        throw new ConfigException(getConfigId()+"/"+BACKLOG +
                                  " not an integer");
    }
    }

    public int getTimeout() throws ConfigException {
    try {
        Integer intObj = new Integer(getVariableValue(TIMEOUT));
        return ((Integer)intObj).intValue();
    } catch (NumberFormatException ex) {
        throw new ConfigException(getConfigId()+"/"+TIMEOUT +
                                  " not an integer");
    }
    }

    public boolean getEnableKeepAlive() throws ConfigException {
    String strObj = getVariableValue(ENABLE_KEEP_ALIVE);
    // Case-insensitive, so "yes" and "True" enable it, while "1", "on" or a missing value give
    // false.
    if (strObj!=null && (strObj.compareToIgnoreCase("YES")==0 || strObj.compareToIgnoreCase("TRUE")==0)) {
        return true;
    } else {
            return false;
    }
    }

    public boolean getEnableSSL() throws ConfigException {
    String strObj = getVariableValue(ENABLE_SSL);
    // Same rule as getEnableKeepAlive.
    if (strObj!=null && (strObj.compareToIgnoreCase("YES")==0 || strObj.compareToIgnoreCase("TRUE")==0)) {
        return true;
    } else {
        return false;
    }
    }
    
    public ISSLComponent getSSLComponent() throws ConfigException {
    // Exactly one included SSL component is required; none or several both raise NOT_FOUND at WARN
    // priority.
    String[] ids = getPhysicallyIncludedComponentIds("common.ssl");
    ISSLComponent sslComp;
    if (ids.length == 1) {
        // A new SSLComponent is built on every call and is not cached, unlike the JSSE component.
        sslComp = new SSLComponent(ids[0],getIConfigSpace());
    } else {
        throw new ConfigException(ConfigErrorCode.NOT_FOUND, null, "No common.ssl component found", null, Priority.WARN);
    }

        return sslComp;
    }
  
  /**
  * @return a <code>Hashtable</code> of request path keys and object
  *           values. A null value indicates not externally supported
  */
  public Hashtable getHttpActions() throws ConfigException {
  // A new empty table is returned on every call.
  Hashtable h = new Hashtable();
        return h;
  }

    public JSSEComponent getJSSEComponent() throws ConfigException {
        if (mJSSEComponent == null) {
            // An included component is tried first; associated components are searched only when
            // the included ones are not exactly one.
            String[] ids = getPhysicallyIncludedComponentIds(JSSEComponent.TYPE_STR);
            if (ids.length != 1) {
                ids = getPhysicallyAssociatedComponentIds(JSSEComponent.TYPE_STR);
                if (ids.length != 1) {
                    throw new ConfigException(ConfigErrorCode.NOT_FOUND, null, "No common.jsse component found", null, Priority.WARN);
                }
            }
            // Only a successful lookup is cached, so later calls reuse this instance until the
            // object is discarded.
            mJSSEComponent = new JSSEComponent(ids[0],getIConfigSpace());
        }
        return mJSSEComponent;
    }
    
    /**
     * The key and trust store getters below all delegate to the cached JSSE component and
     * propagate its lookup failure.
     */
    public String getKeyStore() throws ConfigException {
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
}
