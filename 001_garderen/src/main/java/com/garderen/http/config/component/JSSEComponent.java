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
 * <p>VGN Configuration Architecture Classes for JSSEHandler </p>
 */
public class JSSEComponent extends ConfigComponent implements IJSSEConfig
{
    /** Component root attribute */
    public static final String ROOT_STR    = "jsse";

    /** Component type */
    public static final String TYPE_STR    = "common.jsse";

    /** Human-friendly label for component */
    public static final String LABEL_STR   = "SSL";

    /** Resource path of the VGN Wizard file */
    public static final String NEWWIZARD = "/com/garderen/http/config/wizard/newjsse.xml";

    /** This is the VGN template file definition, used when creating a new component */
    public static final String TEMPLATE = "/com/garderen/http/config/template/jsse_cfg.xml";

  /*
  * Declare class constants reflecting the variable names:
  */
    public static final String KEY_STORE_FILE = "KEY_STORE_FILE";
    /**
     * Names of the configuration variables this component reads through getVariableValue.
     */
    public static final String KEY_STORE_PASSWORD = "KEY_STORE_PASSWORD";
    public static final String KEY_STORE_TYPE = "KEY_STORE_TYPE";
    public static final String KEY_MGR_ALGORITHM = "KEY_MGR_ALGORITHM";
    public static final String KEY_PASSWORD = "KEY_PASSWORD";
    public static final String TRUST_STORE_FILE = "TRUST_STORE_FILE";
    public static final String TRUST_STORE_PASSWORD = "TRUST_STORE_PASSWORD";
    public static final String TRUST_STORE_TYPE = "TRUST_STORE_TYPE";
    public static final String TRUST_MGR_ALGORITHM = "TRUST_MGR_ALGORITHM";
    public static final String KEY_STORE_ALIAS = "KEY_STORE_ALIAS";
    public static final String INCLUDED_CIPHERS = "INCLUDED_CIPHERS";
    public static final String EXCLUDED_CIPHERS = "EXCLUDED_CIPHERS";

    /**
    * Store type used when none is configured.
    */
    public static final String DEFAULT_STORE_TYPE = "JKS";

    /** Constructor for Component object */
    public JSSEComponent(String configId, IConfigSpaceCS cfgSpace)
    {
        super(configId, TYPE_STR, cfgSpace);
    }

    public String getLabel() throws ConfigException
    {
        return LABEL_STR;
    }

    /**
    * Returns the default Key Manager algorithm of the platform.
    *
    * @return the String representation of the default algorithm.
    */
    public static String getDefaultKeyManagerAlgorithm() {
        // This is the platform's ssl.KeyManagerFactory.algorithm security property, or the JSSE
        // built-in default when that is unset.
        return KeyManagerFactory.getDefaultAlgorithm();
    }

    /**
    * Returns the default Trust Manager algorithm of the platform.
    *
    * @return the String representation of the default algorithm.
    */
    public static String getDefaultTrustManagerAlgorithm() {
        return TrustManagerFactory.getDefaultAlgorithm();
    }

    /**
    * Returns the full path name to the key store that should be used
    * by the VGN SSL Handler implementation
    * <P>
    * @return key store file name as a String
    */
    public String getKeyStore() throws ConfigException {
        // Placeholders are expanded before trimming, so spaces around the expanded path are
        // removed as well.
        String s = VgnSystemProps.replacePlaceholders(getVariableValue(KEY_STORE_FILE));
        if (s != null) {
            s = s.trim();
        }
        return s;
    }

    /**
    * Returns an input stream to the key store; this component
    * provides none.
    *
    * @return always null
    */
    public InputStream getKeyStoreStream ()
    throws Exception {
        // Callers have to open the key store from the path returned by getKeyStore.
        return null;
    }

    /**
    * Returns the password to the key store that should be used
    * by the SSL Handler.
    * <P>
    * @return key store password as a String
    */
    public String getKeyStorePassword() throws ConfigException {
        // Leading and trailing spaces are trimmed away, so a password that begins or ends with a
        // space cannot be used.
        String s = getVariableValue(KEY_STORE_PASSWORD);
        if (s != null) {
            s = s.trim();
        }
        return s;
    }

    /**
    * Returns the password to the specific key that should be used
    * by SSL Handler.<BR>
    * If not defined, defaults to {@link #getKeyStorePassword}
    * <P>
    * @return key password as a String
    */
    public String getKeyPassword()  throws ConfigException {
        // This value is not trimmed, unlike the store password. Only null falls back to the
        // trimmed store password; an empty string is returned unchanged.
        String s = getVariableValue(KEY_PASSWORD);
        if (s == null)
            s = getKeyStorePassword();

        return s;
    }

    /**
    * Returns the configured Key Store type, or JKS if none is set.
    * <P>
    * @return the key store type as a String.
    */
    public String getKeyStoreType() throws ConfigException {
        // Only null selects JKS; an empty string is returned as is, unlike the algorithm getters,
        // which also replace "".
        String s = getVariableValue(KEY_STORE_TYPE);
        if (s == null) {
            s = DEFAULT_STORE_TYPE;
        }

        return s;
    }

    /**
    * Returns the configured Key Manager algorithm, or the platform
    * default if none is set.
    * <P>
    * @return String representaion of the algorithm
    */
    public String getKeyManagerAlgorithm() throws ConfigException {
        String s = getVariableValue(KEY_MGR_ALGORITHM);
        // Both unset and empty fall back to the platform default.
        if (s == null || s.length() == 0) {
            s = getDefaultKeyManagerAlgorithm();
        }
        return s;
    }

    /**
    * Returns the full path name to the trust store that should be used
    * by JSSETransport implementation
    *
    * @return trust store file name as a String
    */
    public String getTrustStore()   throws ConfigException {
        String s =  VgnSystemProps.replacePlaceholders(getVariableValue(TRUST_STORE_FILE));
        if (s != null) {
            s = s.trim();
        }
        return s;
    }

    /**
    * Returns an input stream to the trust store; this component
    * provides none.
    *
    * @return always null
    */
    public InputStream getTrustStoreStream ()
    throws Exception {
        return null;
    }

    /**
    * Returns the password to the trust store that should be used
    * by the JSSETransport implementation.
    * <P>
    *     @return trust store password as a String
    */
    public String getTrustStorePassword() throws ConfigException {
        String s = getVariableValue(TRUST_STORE_PASSWORD);
        if (s != null) {
            s = s.trim();
        }
        return s;
    }

    /**
    * Returns the configured trust store type, or JKS if none is set.
    *
    * @return the type of the trust store as a String.
    */
    public String getTrustStoreType()   throws ConfigException {
        String s = getVariableValue(TRUST_STORE_TYPE);
        if (s == null) {
            s = DEFAULT_STORE_TYPE;
        }
        return s;
    }

    /**
    * Returns the configured Trust Manager algorithm, or the platform
    * default if none is set.
    *
    * @return the String representation of the algorithm
    */
    public String getTrustManagerAlgorithm()  throws ConfigException {
        String s = getVariableValue(TRUST_MGR_ALGORITHM);
        if (s == null || s.length() == 0) {
            s = getDefaultTrustManagerAlgorithm();
        }
        return  s;
    }

    /**
    * Returns the configured value of the cipher suites to be accepted
    * on this SSL connection.
    *
    * @return the included SSL CipherSuites as a String
    */
    public String getIncludedCiphers ()
    throws ConfigException {
        // Returned raw: not trimmed, and null when unset. Parsing the list is left to the caller.
        return getVariableValue(INCLUDED_CIPHERS);
    }

    /**
    * Returns the configured value of the cipher suites to be denied
    * on this SSL connection.
    *
    * @return the excluded SSL CipherSuites as a String
    */
    public String getExcludedCiphers ()
    throws ConfigException {
        return getVariableValue(EXCLUDED_CIPHERS);
    }
}
