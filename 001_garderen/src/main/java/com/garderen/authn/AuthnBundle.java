package com.garderen.authn;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.Bundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

/**
 * Bundle for access to all properties applicable to remote authentication.
 */
public class AuthnBundle extends Bundle
                         implements Serializable,
                                    ITranslatableBundle {
    /**
     * Each field below is paired with one flag bit in _flags. A field's value counts only while
     * its bit is set, because the getters test the bit rather than checking the field for null.
     */
    private String          authType;
    private String          host;
    private String          port;
    private String          username;
    private String          password;
    private String          protocol;
    private boolean         mutualSSL;
    private boolean         enableSSL;
    private String          certFile;
    private String          certKeyFile;
    private String          CACertFile;
    private String          keyPassword;
    private String          sslServerName;
    private String          socketProxyHost;
    private String          socketProxyPort;
    private String          httpProxyHost;
    private String          httpProxyPort;
    private String          useProxyServer;
    private String          factory;

    /**
     * Starts with a fresh AuthnBundleFlags of 19 bits, all clear, so every getter throws until its
     * setter has run.
     */
    public AuthnBundle () {
        super(new AuthnBundleFlags());
    }

    /**
     * Only the setters assign the fields. The given flags do not fill them.
     */
    public AuthnBundle (AuthnBundleFlags flags) {
        super(flags);
    }

    /**
     * Dispatches on the numeric value of the property. Values 0 to 18 must stay in the same order
     * as the AuthnProp constants and the 19 bits of AuthnBundleFlags, or one property would read
     * another's field. Any other value is passed to Bundle.
     */
    public Object get (IObjectProp prop) {
        // The cast runs before the switch, so a prop that is not an EnumObject throws
        // ClassCastException even when Bundle could have handled it.
        switch (((EnumObject)prop).getValue()) {

            case AuthnProp.AUTH_TYPE_VAL          :
                return getAuthType();

            case AuthnProp.HOST_VAL               :
                return getHost();

            case AuthnProp.PORT_VAL               :
                return getPort();

            case AuthnProp.USERNAME_VAL           :
                return getUsername();

            case AuthnProp.PASSWORD_VAL           :
                return getPassword();

            case AuthnProp.PROTOCOL_VAL           :
                return getProtocol();

            case AuthnProp.MUTUAL_S_S_L_VAL       :
                // Boolean properties are boxed here. getMutualSSL throws first when the flag is
                // clear, so the field's default false is never returned for an unset property.
                return new Boolean(getMutualSSL());

            case AuthnProp.ENABLE_S_S_L_VAL       :
                return new Boolean(getEnableSSL());

            case AuthnProp.CERT_FILE_VAL          :
                return getCertFile();

            case AuthnProp.CERT_KEY_FILE_VAL      :
                return getCertKeyFile();

            case AuthnProp.C_A_CERT_FILE_VAL      :
                return getCACertFile();

            case AuthnProp.KEY_PASSWORD_VAL       :
                return getKeyPassword();

            case AuthnProp.SSL_SERVER_NAME_VAL    :
                return getSslServerName();

            case AuthnProp.SOCKET_PROXY_HOST_VAL  :
                return getSocketProxyHost();

            case AuthnProp.SOCKET_PROXY_PORT_VAL  :
                return getSocketProxyPort();

            case AuthnProp.HTTP_PROXY_HOST_VAL    :
                return getHttpProxyHost();

            case AuthnProp.HTTP_PROXY_PORT_VAL    :
                return getHttpProxyPort();

            case AuthnProp.USE_PROXY_SERVER_VAL   :
                return getUseProxyServer();

            case AuthnProp.FACTORY_VAL            :
                return getFactory();

            default                               :
                return super.get(prop);

        }
    }

    /**
     * Uses the same numbering as get. A String property accepts null, which marks it set with a
     * null value. A value of another type throws ClassCastException before any field or flag
     * changes.
     */
    public void set (IObjectProp prop,
                     Object      val) {
        switch (((EnumObject)prop).getValue()) {

            case AuthnProp.AUTH_TYPE_VAL          :
                setAuthType((String)val);
                break;

            case AuthnProp.HOST_VAL               :
                setHost((String)val);
                break;

            case AuthnProp.PORT_VAL               :
                setPort((String)val);
                break;

            case AuthnProp.USERNAME_VAL           :
                setUsername((String)val);
                break;

            case AuthnProp.PASSWORD_VAL           :
                setPassword((String)val);
                break;

            case AuthnProp.PROTOCOL_VAL           :
                setProtocol((String)val);
                break;

            case AuthnProp.MUTUAL_S_S_L_VAL       :
                // val must be a non-null Boolean. A null throws NullPointerException and any other
                // type throws ClassCastException, both before the flag is set.
                setMutualSSL(((Boolean)val).booleanValue());
                break;

            case AuthnProp.ENABLE_S_S_L_VAL       :
                setEnableSSL(((Boolean)val).booleanValue());
                break;

            case AuthnProp.CERT_FILE_VAL          :
                setCertFile((String)val);
                break;

            case AuthnProp.CERT_KEY_FILE_VAL      :
                setCertKeyFile((String)val);
                break;

            case AuthnProp.C_A_CERT_FILE_VAL      :
                setCACertFile((String)val);
                break;

            case AuthnProp.KEY_PASSWORD_VAL       :
                setKeyPassword((String)val);
                break;

            case AuthnProp.SSL_SERVER_NAME_VAL    :
                setSslServerName((String)val);
                break;

            case AuthnProp.SOCKET_PROXY_HOST_VAL  :
                setSocketProxyHost((String)val);
                break;

            case AuthnProp.SOCKET_PROXY_PORT_VAL  :
                setSocketProxyPort((String)val);
                break;

            case AuthnProp.HTTP_PROXY_HOST_VAL    :
                setHttpProxyHost((String)val);
                break;

            case AuthnProp.HTTP_PROXY_PORT_VAL    :
                setHttpProxyPort((String)val);
                break;

            case AuthnProp.USE_PROXY_SERVER_VAL   :
                setUseProxyServer((String)val);
                break;

            case AuthnProp.FACTORY_VAL            :
                setFactory((String)val);
                break;

            default                               :
                super.set(prop,
                          val);
                break;

        }
    }

    /**
     * Uses the same numbering as get and set. Values outside 0 to 18 are passed to Bundle.
     */
    public void remove (IObjectProp prop) {
        switch (((EnumObject)prop).getValue()) {

            case AuthnProp.AUTH_TYPE_VAL          :
                removeAuthType();
                break;

            case AuthnProp.HOST_VAL               :
                removeHost();
                break;

            case AuthnProp.PORT_VAL               :
                removePort();
                break;

            case AuthnProp.USERNAME_VAL           :
                removeUsername();
                break;

            case AuthnProp.PASSWORD_VAL           :
                removePassword();
                break;

            case AuthnProp.PROTOCOL_VAL           :
                removeProtocol();
                break;

            case AuthnProp.MUTUAL_S_S_L_VAL       :
                removeMutualSSL();
                break;

            case AuthnProp.ENABLE_S_S_L_VAL       :
                removeEnableSSL();
                break;

            case AuthnProp.CERT_FILE_VAL          :
                removeCertFile();
                break;

            case AuthnProp.CERT_KEY_FILE_VAL      :
                removeCertKeyFile();
                break;

            case AuthnProp.C_A_CERT_FILE_VAL      :
                removeCACertFile();
                break;

            case AuthnProp.KEY_PASSWORD_VAL       :
                removeKeyPassword();
                break;

            case AuthnProp.SSL_SERVER_NAME_VAL    :
                removeSslServerName();
                break;

            case AuthnProp.SOCKET_PROXY_HOST_VAL  :
                removeSocketProxyHost();
                break;

            case AuthnProp.SOCKET_PROXY_PORT_VAL  :
                removeSocketProxyPort();
                break;

            case AuthnProp.HTTP_PROXY_HOST_VAL    :
                removeHttpProxyHost();
                break;

            case AuthnProp.HTTP_PROXY_PORT_VAL    :
                removeHttpProxyPort();
                break;

            case AuthnProp.USE_PROXY_SERVER_VAL   :
                removeUseProxyServer();
                break;

            case AuthnProp.FACTORY_VAL            :
                removeFactory();
                break;

            default                               :
                super.remove(prop);
                break;

        }
    }

    /**
     * Returns the AuthnProp for val, using the same numbering as get, set and remove.
     */
    protected IObjectProp getPropInstance (int val) {
        return AuthnProp.getInstance(val);
    }

    /**
     * Values 4 and 11 are unprintable whatever Bundle decides. Every other property falls back to
     * Bundle's rule.
     */
    protected boolean isPrintable (IObjectProp prop) {
        switch (((EnumObject)prop).getValue()) {

            // password and keyPassword are secrets
            case AuthnProp.PASSWORD_VAL           :
            case AuthnProp.KEY_PASSWORD_VAL       :
                return false;

            default                               :
                return super.isPrintable(prop);

        }
    }

    /**
     * Test whether the authType property is set.
     *
     * @return Whether property is set
     */
    public boolean hasAuthType () {
        return has(AuthnProp.AUTH_TYPE);
    }

    /**
     * Get the authType property.
     *
     * @return The property value
     * @exception VgnIllegalStateException
     *                Thrown when property is not set
     */
    public String getAuthType () {
        // Tests the flag, not the field, so a property that was set to null counts as set and
        // returns null here.
        if (!hasAuthType()) {
            // The property name is passed as the message argument so the error names the property
            // that is missing.
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                                                   "authType");
            throw new VgnIllegalStateException(mo);
        }
        return authType;
    }

    /**
     * Set the authType property.
     *
     * @param val The property value
     */
    public void setAuthType (String val) {
        // A null value is stored as given and still marks the property set, so hasAuthType turns
        // true.
        authType = val;
        _flags.set(AuthnProp.AUTH_TYPE);
    }

    /**
     * Remove the authType property value.
     */
    public void removeAuthType () {
        // The field is nulled as well as the flag cleared, so the removed string is no longer held
        // by the bundle.
        authType = null;
        _flags.clear(AuthnProp.AUTH_TYPE);
    }

    /**
     * Test whether the host property is set.
     *
     * @return Whether property is set
     */
    public boolean hasHost () {
        return has(AuthnProp.HOST);
    }

    /**
     * Get the host property.
     *
     * @return The property value
     * @exception VgnIllegalStateException
     *                Thrown when property is not set
     */
    public String getHost () {
        if (!hasHost()) {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                                                   "host");
            throw new VgnIllegalStateException(mo);
        }
        return host;
    }

    /**
     * Set the host property.
     *
     * @param val The property value
     */
    public void setHost (String val) {
        host = val;
        _flags.set(AuthnProp.HOST);
    }

    /**
     * Remove the host property value.
     */
    public void removeHost () {
        host = null;
        _flags.clear(AuthnProp.HOST);
    }

    /**
     * Test whether the port property is set.
     *
     * @return Whether property is set
     */
    public boolean hasPort () {
        return has(AuthnProp.PORT);
    }

    /**
     * Get the port property.
     *
     * @return The property value
     * @exception VgnIllegalStateException
     *                Thrown when property is not set
     */
    public String getPort () {
        if (!hasPort()) {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                                                   "port");
            throw new VgnIllegalStateException(mo);
        }
        return port;
    }

    /**
     * Set the port property.
     *
     * @param val The property value
     */
    public void setPort (String val) {
        // The port is kept as a String. Nothing here parses it or checks its range, so a
        // non-numeric value is stored as given.
        port = val;
        _flags.set(AuthnProp.PORT);
    }

    /**
     * Remove the port property value.
     */
    public void removePort () {
        port = null;
        _flags.clear(AuthnProp.PORT);
    }

    /**
     * Test whether the username property is set.
     *
     * @return Whether property is set
     */
    public boolean hasUsername () {
        return has(AuthnProp.USERNAME);
    }

    /**
     * Get the username property.
     *
     * @return The property value
     * @exception VgnIllegalStateException
     *                Thrown when property is not set
     */
    public String getUsername () {
        if (!hasUsername()) {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                                                   "username");
            throw new VgnIllegalStateException(mo);
        }
        return username;
    }

    /**
     * Set the username property.
     *
     * @param val The property value
     */
    public void setUsername (String val) {
        username = val;
        _flags.set(AuthnProp.USERNAME);
    }

    /**
     * Remove the username property value.
     */
    public void removeUsername () {
        username = null;
        _flags.clear(AuthnProp.USERNAME);
    }

    /**
     * Test whether the password property is set.
     *
     * @return Whether property is set
     */
    public boolean hasPassword () {
        return has(AuthnProp.PASSWORD);
    }

    /**
     * Get the password property.
     *
     * @return The property value
     * @exception VgnIllegalStateException
     *                Thrown when property is not set
     */
    public String getPassword () {
        if (!hasPassword()) {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                                                   "password");
            throw new VgnIllegalStateException(mo);
        }
        return password;
    }

    /**
     * Set the password property.
     *
     * @param val The property value
     */
    public void setPassword (String val) {
        password = val;
        _flags.set(AuthnProp.PASSWORD);
    }

    /**
     * Remove the password property value.
     */
    public void removePassword () {
        password = null;
        _flags.clear(AuthnProp.PASSWORD);
    }

    /**
     * Test whether the protocol property is set.
     *
     * @return Whether property is set
     */
    public boolean hasProtocol () {
        return has(AuthnProp.PROTOCOL);
    }

    /**
     * Get the protocol property.
     *
     * @return The property value
     * @exception VgnIllegalStateException
     *                Thrown when property is not set
     */
    public String getProtocol () {
        if (!hasProtocol()) {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                                                   "protocol");
            throw new VgnIllegalStateException(mo);
        }
        return protocol;
    }

    /**
     * Set the protocol property.
     *
     * @param val The property value
     */
    public void setProtocol (String val) {
        protocol = val;
        _flags.set(AuthnProp.PROTOCOL);
    }

    /**
     * Remove the protocol property value.
     */
    public void removeProtocol () {
        protocol = null;
        _flags.clear(AuthnProp.PROTOCOL);
    }

    /**
     * Test whether the mutualSSL property is set.
     *
     * @return Whether property is set
     */
    public boolean hasMutualSSL () {
        return has(AuthnProp.MUTUAL_S_S_L);
    }

    /**
     * Get the mutualSSL property.
     *
     * @return The property value
     * @exception VgnIllegalStateException
     *                Thrown when property is not set
     */
    public boolean getMutualSSL () {
        if (!hasMutualSSL()) {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                                                   "mutualSSL");
            throw new VgnIllegalStateException(mo);
        }
        return mutualSSL;
    }

    /**
     * Set the mutualSSL property.
     *
     * @param val The property value
     */
    public void setMutualSSL (boolean val) {
        mutualSSL = val;
        _flags.set(AuthnProp.MUTUAL_S_S_L);
    }

    /**
     * Remove the mutualSSL property value.
     */
    public void removeMutualSSL () {
        // Only the flag is cleared, and the field keeps its last value. getMutualSSL throws while
        // the flag is clear, so that old value cannot be read until setMutualSSL runs again.
        _flags.clear(AuthnProp.MUTUAL_S_S_L);
    }

    /**
     * Test whether the enableSSL property is set.
     *
     * @return Whether property is set
     */
    public boolean hasEnableSSL () {
        return has(AuthnProp.ENABLE_S_S_L);
    }

    /**
     * Get the enableSSL property.
     *
     * @return The property value
     * @exception VgnIllegalStateException
     *                Thrown when property is not set
     */
    public boolean getEnableSSL () {
        if (!hasEnableSSL()) {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                                                   "enableSSL");
            throw new VgnIllegalStateException(mo);
        }
        return enableSSL;
    }

    /**
     * Set the enableSSL property.
     *
     * @param val The property value
     */
    public void setEnableSSL (boolean val) {
        enableSSL = val;
        _flags.set(AuthnProp.ENABLE_S_S_L);
    }

    /**
     * Remove the enableSSL property value.
     */
    public void removeEnableSSL () {
        // Only the flag is cleared, and the field keeps its last value. getEnableSSL throws while
        // the flag is clear, so the old value stays unreadable until setEnableSSL runs.
        _flags.clear(AuthnProp.ENABLE_S_S_L);
    }

    /**
     * Test whether the certFile property is set.
     *
     * @return Whether property is set
     */
    public boolean hasCertFile () {
        return has(AuthnProp.CERT_FILE);
    }

    /**
     * Get the certFile property.
     *
     * @return The property value
     * @exception VgnIllegalStateException
     *                Thrown when property is not set
     */
    public String getCertFile () {
        if (!hasCertFile()) {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                                                   "certFile");
            throw new VgnIllegalStateException(mo);
        }
        return certFile;
    }

    /**
     * Set the certFile property.
     *
     * @param val The property value
     */
    public void setCertFile (String val) {
        certFile = val;
        _flags.set(AuthnProp.CERT_FILE);
    }

    /**
     * Remove the certFile property value.
     */
    public void removeCertFile () {
        certFile = null;
        _flags.clear(AuthnProp.CERT_FILE);
    }

    /**
     * Test whether the certKeyFile property is set.
     *
     * @return Whether property is set
     */
    public boolean hasCertKeyFile () {
        return has(AuthnProp.CERT_KEY_FILE);
    }

    /**
     * Get the certKeyFile property.
     *
     * @return The property value
     * @exception VgnIllegalStateException
     *                Thrown when property is not set
     */
    public String getCertKeyFile () {
        if (!hasCertKeyFile()) {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                                                   "certKeyFile");
            throw new VgnIllegalStateException(mo);
        }
        return certKeyFile;
    }

    /**
     * Set the certKeyFile property.
     *
     * @param val The property value
     */
    public void setCertKeyFile (String val) {
        certKeyFile = val;
        _flags.set(AuthnProp.CERT_KEY_FILE);
    }

    /**
     * Remove the certKeyFile property value.
     */
    public void removeCertKeyFile () {
        certKeyFile = null;
        _flags.clear(AuthnProp.CERT_KEY_FILE);
    }

    /**
     * Test whether the CACertFile property is set.
     *
     * @return Whether property is set
     */
    public boolean hasCACertFile () {
        return has(AuthnProp.C_A_CERT_FILE);
    }

    /**
     * Get the CACertFile property.
     *
     * @return The property value
     * @exception VgnIllegalStateException
     *                Thrown when property is not set
     */
    public String getCACertFile () {
        if (!hasCACertFile()) {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                                                   "CACertFile");
            throw new VgnIllegalStateException(mo);
        }
        return CACertFile;
    }

    /**
     * Set the CACertFile property.
     *
     * @param val The property value
     */
    public void setCACertFile (String val) {
        CACertFile = val;
        _flags.set(AuthnProp.C_A_CERT_FILE);
    }

    /**
     * Remove the CACertFile property value.
     */
    public void removeCACertFile () {
        CACertFile = null;
        _flags.clear(AuthnProp.C_A_CERT_FILE);
    }

    /**
     * Test whether the keyPassword property is set.
     *
     * @return Whether property is set
     */
    public boolean hasKeyPassword () {
        return has(AuthnProp.KEY_PASSWORD);
    }

    /**
     * Get the keyPassword property.
     *
     * @return The property value
     * @exception VgnIllegalStateException
     *                Thrown when property is not set
     */
    public String getKeyPassword () {
        if (!hasKeyPassword()) {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                                                   "keyPassword");
            throw new VgnIllegalStateException(mo);
        }
        return keyPassword;
    }

    /**
     * Set the keyPassword property.
     *
     * @param val The property value
     */
    public void setKeyPassword (String val) {
        keyPassword = val;
        _flags.set(AuthnProp.KEY_PASSWORD);
    }

    /**
     * Remove the keyPassword property value.
     */
    public void removeKeyPassword () {
        keyPassword = null;
        _flags.clear(AuthnProp.KEY_PASSWORD);
    }

    /**
     * Test whether the sslServerName property is set.
     *
     * @return Whether property is set
     */
    public boolean hasSslServerName () {
        return has(AuthnProp.SSL_SERVER_NAME);
    }

    /**
     * Get the sslServerName property.
     *
     * @return The property value
     * @exception VgnIllegalStateException
     *                Thrown when property is not set
     */
    public String getSslServerName () {
        if (!hasSslServerName()) {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                                                   "sslServerName");
            throw new VgnIllegalStateException(mo);
        }
        return sslServerName;
    }

    /**
     * Set the sslServerName property.
     *
     * @param val The property value
     */
    public void setSslServerName (String val) {
        sslServerName = val;
        _flags.set(AuthnProp.SSL_SERVER_NAME);
    }

    /**
     * Remove the sslServerName property value.
     */
    public void removeSslServerName () {
        sslServerName = null;
        _flags.clear(AuthnProp.SSL_SERVER_NAME);
    }

    /**
     * Test whether the socketProxyHost property is set.
     *
     * @return Whether property is set
     */
    public boolean hasSocketProxyHost () {
        return has(AuthnProp.SOCKET_PROXY_HOST);
    }

    /**
     * Get the socketProxyHost property.
     *
     * @return The property value
     * @exception VgnIllegalStateException
     *                Thrown when property is not set
     */
    public String getSocketProxyHost () {
        if (!hasSocketProxyHost()) {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                                                   "socketProxyHost");
            throw new VgnIllegalStateException(mo);
        }
        return socketProxyHost;
    }

    /**
     * Set the socketProxyHost property.
     *
     * @param val The property value
     */
    public void setSocketProxyHost (String val) {
        socketProxyHost = val;
        _flags.set(AuthnProp.SOCKET_PROXY_HOST);
    }

    /**
     * Remove the socketProxyHost property value.
     */
    public void removeSocketProxyHost () {
        socketProxyHost = null;
        _flags.clear(AuthnProp.SOCKET_PROXY_HOST);
    }

    /**
     * Test whether the socketProxyPort property is set.
     *
     * @return Whether property is set
     */
    public boolean hasSocketProxyPort () {
        return has(AuthnProp.SOCKET_PROXY_PORT);
    }

    /**
     * Get the socketProxyPort property.
     *
     * @return The property value
     * @exception VgnIllegalStateException
     *                Thrown when property is not set
     */
    public String getSocketProxyPort () {
        if (!hasSocketProxyPort()) {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                                                   "socketProxyPort");
            throw new VgnIllegalStateException(mo);
        }
        return socketProxyPort;
    }

    /**
     * Set the socketProxyPort property.
     *
     * @param val The property value
     */
    public void setSocketProxyPort (String val) {
        socketProxyPort = val;
        _flags.set(AuthnProp.SOCKET_PROXY_PORT);
    }

    /**
     * Remove the socketProxyPort property value.
     */
    public void removeSocketProxyPort () {
        socketProxyPort = null;
        _flags.clear(AuthnProp.SOCKET_PROXY_PORT);
    }

    /**
     * Test whether the httpProxyHost property is set.
     *
     * @return Whether property is set
     */
    public boolean hasHttpProxyHost () {
        return has(AuthnProp.HTTP_PROXY_HOST);
    }

    /**
     * Get the httpProxyHost property.
     *
     * @return The property value
     * @exception VgnIllegalStateException
     *                Thrown when property is not set
     */
    public String getHttpProxyHost () {
        if (!hasHttpProxyHost()) {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                                                   "httpProxyHost");
            throw new VgnIllegalStateException(mo);
        }
        return httpProxyHost;
    }

    /**
     * Set the httpProxyHost property.
     *
     * @param val The property value
     */
    public void setHttpProxyHost (String val) {
        httpProxyHost = val;
        _flags.set(AuthnProp.HTTP_PROXY_HOST);
    }

    /**
     * Remove the httpProxyHost property value.
     */
    public void removeHttpProxyHost () {
        httpProxyHost = null;
        _flags.clear(AuthnProp.HTTP_PROXY_HOST);
    }

    /**
     * Test whether the httpProxyPort property is set.
     *
     * @return Whether property is set
     */
    public boolean hasHttpProxyPort () {
        return has(AuthnProp.HTTP_PROXY_PORT);
    }

    /**
     * Get the httpProxyPort property.
     *
     * @return The property value
     * @exception VgnIllegalStateException
     *                Thrown when property is not set
     */
    public String getHttpProxyPort () {
        if (!hasHttpProxyPort()) {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                                                   "httpProxyPort");
            throw new VgnIllegalStateException(mo);
        }
        return httpProxyPort;
    }

    /**
     * Set the httpProxyPort property.
     *
     * @param val The property value
     */
    public void setHttpProxyPort (String val) {
        // Kept as a String like the other port. No parsing or range check happens here.
        httpProxyPort = val;
        _flags.set(AuthnProp.HTTP_PROXY_PORT);
    }

    /**
     * Remove the httpProxyPort property value.
     */
    public void removeHttpProxyPort () {
        httpProxyPort = null;
        _flags.clear(AuthnProp.HTTP_PROXY_PORT);
    }

    /**
     * Test whether the useProxyServer property is set.
     *
     * @return Whether property is set
     */
    public boolean hasUseProxyServer () {
        return has(AuthnProp.USE_PROXY_SERVER);
    }

    /**
     * Get the useProxyServer property.
     *
     * @return The property value
     * @exception VgnIllegalStateException
     *                Thrown when property is not set
     */
    public String getUseProxyServer () {
        if (!hasUseProxyServer()) {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                                                   "useProxyServer");
            throw new VgnIllegalStateException(mo);
        }
        return useProxyServer;
    }

    /**
     * Set the useProxyServer property.
     *
     * @param val The property value
     */
    public void setUseProxyServer (String val) {
        // Stored as a String, not a boolean. No check is made on what text it holds.
        useProxyServer = val;
        _flags.set(AuthnProp.USE_PROXY_SERVER);
    }

    /**
     * Remove the useProxyServer property value.
     */
    public void removeUseProxyServer () {
        useProxyServer = null;
        _flags.clear(AuthnProp.USE_PROXY_SERVER);
    }

    /**
     * Test whether the factory property is set.
     *
     * @return Whether property is set
     */
    public boolean hasFactory () {
        return has(AuthnProp.FACTORY);
    }

    /**
     * Get the factory property.
     *
     * @return The property value
     * @exception VgnIllegalStateException
     *                Thrown when property is not set
     */
    public String getFactory () {
        if (!hasFactory()) {
            MsgObject mo = VgnUtilMsg.getMsgObject("41",
                                                   "factory");
            throw new VgnIllegalStateException(mo);
        }
        return factory;
    }

    /**
     * Set the factory property.
     *
     * @param val The property value
     */
    public void setFactory (String val) {
        factory = val;
        _flags.set(AuthnProp.FACTORY);
    }

    /**
     * Remove the factory property value.
     */
    public void removeFactory () {
        factory = null;
        _flags.clear(AuthnProp.FACTORY);
    }

    /**
     * Copies every property set in this bundle into the given bundle.
     *
     * @param target The bundle to fill
     */
    public void copyValuesTo (AuthnBundle target) {
        IObjectProp[] props = getProperties();
        for (int i = 0; i < props.length; i++) {
            target.set(props[i], get(props[i]));
        }
    }

}
