/*
 * Reads the key store and trust store settings that configure JSSE from a configuration-space
 * component and exposes them through IJSSEConfig. File paths have placeholders replaced and are
 * trimmed, and passwords are trimmed. Store types default to JKS, and algorithms default to the
 * platform's KeyManagerFactory and TrustManagerFactory defaults. The static default-algorithm
 * methods are also used by the creation wizard to prefill its property sheet.
 */
package com.garderen.http.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.http.IJSSEConfig;
import com.garderen.util.VgnSystemProps;

import java.io.InputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * This class represents the jsse configuration set of variables.
 */
public class JSSEComponent extends ConfigComponent implements IJSSEConfig {
    public static final String ROOT_STR            = "jsse";
    public static final String TYPE_STR            = "common.jsse";
    public static final String LABEL_STR           = "SSL";
    public static final String NEWWIZARD           = "/com/garderen/http/config/wizard/newjsse.xml";
    public static final String TEMPLATE            = "/com/garderen/http/config/template/jsse_cfg.xml";
    /**
     * Variable names as stored in the component; the wizard uses different property names for the
     * same settings.
     */
    public static final String KEY_STORE_FILE      = "KEY_STORE_FILE";
    public static final String KEY_STORE_PASSWORD  = "KEY_STORE_PASSWORD";
    public static final String KEY_STORE_TYPE      = "KEY_STORE_TYPE";
    public static final String KEY_MGR_ALGORITHM   = "KEY_MGR_ALGORITHM";
    public static final String KEY_PASSWORD        = "KEY_PASSWORD";
    public static final String TRUST_STORE_FILE    = "TRUST_STORE_FILE";
    public static final String TRUST_STORE_PASSWORD= "TRUST_STORE_PASSWORD";
    public static final String TRUST_STORE_TYPE    = "TRUST_STORE_TYPE";
    public static final String TRUST_MGR_ALGORITHM = "TRUST_MGR_ALGORITHM";
    public static final String DEFAULT_STORE_TYPE  = "JKS";
    
    /**
     * Default constructor.
     * @param configId      element configId
     */
    public JSSEComponent(String configId, IConfigSpaceCS cfgSpace)  {
        super(configId, TYPE_STR, cfgSpace);
    }
    
    /*
     * @return the label of this component
     */
    public String getLabel() throws ConfigException {
        return LABEL_STR;
    }
    
    public static String getDefaultKeyManagerAlgorithm() {
        // Returns the JSSE default, taken from the ssl.KeyManagerFactory.algorithm security
        // property.
        return KeyManagerFactory.getDefaultAlgorithm();
    }

    public static String getDefaultTrustManagerAlgorithm() {
        return TrustManagerFactory.getDefaultAlgorithm();
    }

    public String getKeyStore() throws ConfigException {
    // Uses the single-argument placeholder replacement, not the agent system properties the wizard
    // passes when it checks the same path.
    String fn = VgnSystemProps.replacePlaceholders(getVariableValue(KEY_STORE_FILE));
    if (fn != null)
            fn = fn.trim();
    return fn;
    }

    public InputStream getKeyStoreStream() throws Exception {
        // Returns null in every case; this class supplies only the path from getKeyStore.
        return null;
    }
    
    public String getKeyStorePassword() throws ConfigException {
    String s = getVariableValue(KEY_STORE_PASSWORD);
    if (s != null)
            s = s.trim();
    return s;
    }

    public String getKeyPassword() throws ConfigException {
        // Only a null value falls back to the key store password; an empty string is returned as
        // is and is not trimmed, while the fallback is trimmed.
        String passwd = getVariableValue(KEY_PASSWORD);
        if (passwd == null)
            passwd = getKeyStorePassword();
        return passwd;
    }
    
    public String getKeyStoreType() throws ConfigException {
    String type = getVariableValue(KEY_STORE_TYPE);
        // Only null gets the JKS default; an empty string is returned unchanged, unlike the
        // algorithm getters, which also replace empty values.
        if (type == null) {
            type = DEFAULT_STORE_TYPE;
        }
    return type;
    }

    public String getKeyManagerAlgorithm() throws ConfigException {
        String algorithm = getVariableValue(KEY_MGR_ALGORITHM);
        // Both null and empty fall back to the platform default, for example when the wizard left
        // the field blank.
        if (algorithm == null || algorithm.length() == 0) 
            algorithm = getDefaultKeyManagerAlgorithm();
        return algorithm;
    }

    public String getTrustStore() throws ConfigException {
    // Same placeholder replacement and trimming as getKeyStore.
    String fn = VgnSystemProps.replacePlaceholders(getVariableValue(TRUST_STORE_FILE));
    if (fn != null)
            fn = fn.trim();
    return fn;

    }

    public InputStream getTrustStoreStream() throws Exception {
        return null;
    }
    
    public String getTrustStorePassword() throws ConfigException {
    String s = getVariableValue(TRUST_STORE_PASSWORD);
    if (s != null)
            s = s.trim();
    return s;
    }

    public String getTrustStoreType() throws ConfigException {
    String type = getVariableValue(TRUST_STORE_TYPE);
        // Only null defaults to JKS; an empty value is returned unchanged.
        if (type == null) {
            type = DEFAULT_STORE_TYPE;
        }
    return type;
    }
    
    public String getTrustManagerAlgorithm() throws ConfigException {
        String algorithm = getVariableValue(TRUST_MGR_ALGORITHM);
        // Both null and empty fall back to TrustManagerFactory's default algorithm.
        if (algorithm == null || algorithm.length() == 0) 
            algorithm = getDefaultTrustManagerAlgorithm();
        return algorithm;
    }
    
}
