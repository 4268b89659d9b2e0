/*
 * Holds shared string keys and fixed names for the authn package: property keys for the default
 * security class and for proxy settings, two resource file names, and per-container security class
 * keys formed by appending a suffix to SECURITY_CLASS. Only the container keys are public; the
 * rest can be read only inside the package.
 */
package com.garderen.authn;

/**
 * Consts shared within  authn package.
 */
public class AuthnConsts {

    static final String HTTPS = "https";
    /**
     * Prefix for the security class keys below. For example, WEBLOGIC_CONTEXT becomes
     * "com.garderen.authn.method.weblogic".
     */
    static final String SECURITY_CLASS = "com.garderen.authn.method";
    /**
     * Written out in full rather than built from SECURITY_CLASS, although it has the same prefix.
     */
    static final String SECURITY_CLASS_DEFAULT = "com.garderen.authn.method.default";
    static final String SOCKS_PROXY_HOST = "com.garderen.authn.socksProxyHost";
    static final String SOCKS_PROXY_PORT = "com.garderen.authn.socksProxyPort";
    static final String HTTP_PROXY_HOST = "com.garderen.authn.http.proxyHost";
    static final String HTTP_PROXY_PORT = "com.garderen.authn.http.proxyPort";
    static final String PROXY_SET = "com.garderen.authn.proxySet";

    /**
     * Plain resource file names, with no package prefix.
     */
    static final String JNDI_PROPERTIES = "jndi.properties";
    static final String AUTHN_PROPERTIES = "authn.properties";

    // Security class keys for the native contexts
    public static final String WEBLOGIC_CONTEXT 
                            = SECURITY_CLASS +".weblogic";
    public static final String JBOSS_CONTEXT
                            = SECURITY_CLASS +".jboss";
    public static final String TOMEE_CONTEXT
                            = SECURITY_CLASS +".tomee";
    /**
     * Appends a second segment to the container suffix, giving
     * "com.garderen.authn.method.tomee.jaas".
     */
    public static final String TOMEE_JAAS
                            = SECURITY_CLASS + ".tomee.jaas";
    public static final String WEBLOGIC_JAAS
                            = SECURITY_CLASS + ".weblogic.jaas";
    public static final String WEBSPHERE_CORBA
                            = SECURITY_CLASS +".websphere";

    // Property token suffixes
    static final String PROTOCOL = ".protocol";
    /**
     * Each plain suffix here has an SSL form that adds ".ssl" before the last segment.
     */
    static final String SSL_PROTOCOL = ".ssl.protocol";
    static final String PORT = ".port";
    static final String SSL_PORT = ".ssl.port";
    static final String HOST = ".host";
    static final String FACTORY = ".factory";
    static final String USER_ID = ".userid";
    static final String PASSWORD = ".password";
    static final String CLASS = ".class";
    static final int   AUTHN_PACKAGE_ID = 3;
}
