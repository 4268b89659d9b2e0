/*
 * Tracks which of the 19 authentication properties currently hold a value, one flag bit per
 * property, indexed by the AuthnProp constants. AuthnBundle builds one of these in its no-argument
 * constructor, sets a bit in each setter and clears it in each remover, and its getters throw when
 * the bit is off. The flag for a property can therefore be off while its field still holds an old
 * value, and the flag, not the field, decides whether a getter returns or throws. toNames turns
 * the set bits back into a readable list of property names.
 */
package com.garderen.authn;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.PropFlags;
import com.garderen.util.VgnIllegalArgumentException;

/**
 * PropFlags for AuthnProp properties. Implements ITranslatableJavaBean.
 */
public class AuthnBundleFlags extends PropFlags implements ITranslatableJavaBean {
    /**
     * Starts with every one of the 19 bits cleared, so a new bundle reports no property as set.
     */
    public AuthnBundleFlags () {
        super(19,
              0);
    }

    /**
     * Starts with the given initial bit mask instead of all clear; the PropFlags constructor may
     * reject the mask with VgnIllegalArgumentException.
     */
    public AuthnBundleFlags (int bits) throws VgnIllegalArgumentException {
        super(19,
              bits);
    }

    /**
     * Same as the int form, but the initial bits are supplied as an array.
     */
    public AuthnBundleFlags (int[] bits) throws VgnIllegalArgumentException {
        super(19,
              bits);
    }

    /**
     * Lets a subclass choose its own flag count rather than the fixed 19.
     */
    protected AuthnBundleFlags (int count,
                                int bits)
                                       throws VgnIllegalArgumentException {
        super(count,
              bits);
    }

    protected AuthnBundleFlags (int    count,
                                int[] bits)
                                        throws VgnIllegalArgumentException {
        super(count,
              bits);
    }


    /**
     * Each has, set and clear trio below only forwards to isSet, set or clear on the AuthnProp
     * constant for that property, so a new property needs its constant, a trio like these and a
     * larger count in the public constructors.
     */
    public boolean hasAuthType () {
        return isSet(AuthnProp.AUTH_TYPE);
    }

    public void setAuthType () {
        set(AuthnProp.AUTH_TYPE);
    }

    public void clearAuthType () {
        clear(AuthnProp.AUTH_TYPE);
    }


    public boolean hasHost () {
        return isSet(AuthnProp.HOST);
    }

    public void setHost () {
        set(AuthnProp.HOST);
    }

    public void clearHost () {
        clear(AuthnProp.HOST);
    }


    public boolean hasPort () {
        return isSet(AuthnProp.PORT);
    }

    public void setPort () {
        set(AuthnProp.PORT);
    }

    public void clearPort () {
        clear(AuthnProp.PORT);
    }


    public boolean hasUsername () {
        return isSet(AuthnProp.USERNAME);
    }

    public void setUsername () {
        set(AuthnProp.USERNAME);
    }

    public void clearUsername () {
        clear(AuthnProp.USERNAME);
    }


    public boolean hasPassword () {
        return isSet(AuthnProp.PASSWORD);
    }

    public void setPassword () {
        set(AuthnProp.PASSWORD);
    }

    public void clearPassword () {
        clear(AuthnProp.PASSWORD);
    }


    public boolean hasProtocol () {
        return isSet(AuthnProp.PROTOCOL);
    }

    public void setProtocol () {
        set(AuthnProp.PROTOCOL);
    }

    public void clearProtocol () {
        clear(AuthnProp.PROTOCOL);
    }


    /**
     * For this boolean property, the flag is the only way to tell that no value was given, because
     * the primitive field in AuthnBundle always holds true or false.
     */
    public boolean hasMutualSSL () {
        return isSet(AuthnProp.MUTUAL_S_S_L);
    }

    public void setMutualSSL () {
        set(AuthnProp.MUTUAL_S_S_L);
    }

    public void clearMutualSSL () {
        clear(AuthnProp.MUTUAL_S_S_L);
    }


    public boolean hasEnableSSL () {
        return isSet(AuthnProp.ENABLE_S_S_L);
    }

    public void setEnableSSL () {
        set(AuthnProp.ENABLE_S_S_L);
    }

    public void clearEnableSSL () {
        clear(AuthnProp.ENABLE_S_S_L);
    }


    public boolean hasCertFile () {
        return isSet(AuthnProp.CERT_FILE);
    }

    public void setCertFile () {
        set(AuthnProp.CERT_FILE);
    }

    public void clearCertFile () {
        clear(AuthnProp.CERT_FILE);
    }


    public boolean hasCertKeyFile () {
        return isSet(AuthnProp.CERT_KEY_FILE);
    }

    public void setCertKeyFile () {
        set(AuthnProp.CERT_KEY_FILE);
    }

    public void clearCertKeyFile () {
        clear(AuthnProp.CERT_KEY_FILE);
    }


    public boolean hasCACertFile () {
        return isSet(AuthnProp.C_A_CERT_FILE);
    }

    public void setCACertFile () {
        set(AuthnProp.C_A_CERT_FILE);
    }

    public void clearCACertFile () {
        clear(AuthnProp.C_A_CERT_FILE);
    }


    public boolean hasKeyPassword () {
        return isSet(AuthnProp.KEY_PASSWORD);
    }

    public void setKeyPassword () {
        set(AuthnProp.KEY_PASSWORD);
    }

    public void clearKeyPassword () {
        clear(AuthnProp.KEY_PASSWORD);
    }


    public boolean hasSslServerName () {
        return isSet(AuthnProp.SSL_SERVER_NAME);
    }

    public void setSslServerName () {
        set(AuthnProp.SSL_SERVER_NAME);
    }

    public void clearSslServerName () {
        clear(AuthnProp.SSL_SERVER_NAME);
    }


    public boolean hasSocketProxyHost () {
        return isSet(AuthnProp.SOCKET_PROXY_HOST);
    }

    public void setSocketProxyHost () {
        set(AuthnProp.SOCKET_PROXY_HOST);
    }

    public void clearSocketProxyHost () {
        clear(AuthnProp.SOCKET_PROXY_HOST);
    }


    public boolean hasSocketProxyPort () {
        return isSet(AuthnProp.SOCKET_PROXY_PORT);
    }

    public void setSocketProxyPort () {
        set(AuthnProp.SOCKET_PROXY_PORT);
    }

    public void clearSocketProxyPort () {
        clear(AuthnProp.SOCKET_PROXY_PORT);
    }


    public boolean hasHttpProxyHost () {
        return isSet(AuthnProp.HTTP_PROXY_HOST);
    }

    public void setHttpProxyHost () {
        set(AuthnProp.HTTP_PROXY_HOST);
    }

    public void clearHttpProxyHost () {
        clear(AuthnProp.HTTP_PROXY_HOST);
    }


    public boolean hasHttpProxyPort () {
        return isSet(AuthnProp.HTTP_PROXY_PORT);
    }

    public void setHttpProxyPort () {
        set(AuthnProp.HTTP_PROXY_PORT);
    }

    public void clearHttpProxyPort () {
        clear(AuthnProp.HTTP_PROXY_PORT);
    }


    public boolean hasUseProxyServer () {
        return isSet(AuthnProp.USE_PROXY_SERVER);
    }

    public void setUseProxyServer () {
        set(AuthnProp.USE_PROXY_SERVER);
    }

    public void clearUseProxyServer () {
        clear(AuthnProp.USE_PROXY_SERVER);
    }


    public boolean hasFactory () {
        return isSet(AuthnProp.FACTORY);
    }

    public void setFactory () {
        set(AuthnProp.FACTORY);
    }

    public void clearFactory () {
        clear(AuthnProp.FACTORY);
    }


    /**
     * Builds a comma-separated list of the names of the properties whose bits are set, in bit
     * order; with no bits set it returns an empty string.
     */
    public String toNames () {
        StringBuilder buf = new StringBuilder(256);

        // Covers bits 0 to 18, which is the 19 flags passed to super, and assumes bit i belongs to
        // AuthnProp.getInstance(i).
        for (int i = 0; i <= 18; i++) {
            if (getFlagBit(i)) {
                // Puts a comma before every name except the first, so with bits 0 and 3 set the
                // result is the name of instance 0, a comma, then the name of instance 3, with no
                // trailing comma.
                if (buf.length() > 0) {
                    buf.append(',');
                }

                buf.append(AuthnProp.getInstance(i).
                               toString());
            }
        }

        return buf.toString();
    }

}
