/*
 * Wraps a Netscape LDAP SDK connection that is opened and bound with a host, port, principal and
 * credential as soon as an instance is built. getConnection picks the socket factory, connects
 * with protocol version 3 and returns the live connection, reusing it while it stays connected.
 * disconnect closes the connection and clears the stored host and login values.
 */
package com.garderen.config.util;

import com.garderen.ssl.socketfactory.CommonsLDAPSocketFactory;

import java.io.PrintWriter;
import java.io.StringWriter;

import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPException;
import netscape.ldap.factory.JSSESocketFactory;

class MyLDAPConnection {
    private static final int VERSION = 3;

    private String mHost = null;
    private int mPort = 0;
    private String mPrincipal = null;
    private String mCredential = null;
    private SSLConfigInfo mSSLConfig = null;
    private boolean mSSL = false;

    protected LDAPConnection mLdap = null;

    private MyLDAPConnection() {
    }

    /**
     * Each public constructor parses the port string and then connects before returning. A
     * non-numeric port therefore throws NumberFormatException rather than LDAPException.
     */
    public MyLDAPConnection(String host, String port, String principal,
            String credential, boolean ssl) throws LDAPException {
        mHost = host;
        mPort = (new Integer(port)).intValue();
        mPrincipal = principal;
        mCredential = credential;
        mSSL = ssl;
        getConnection();
    }

    public MyLDAPConnection(String host, String port, String principal,
            String credential, SSLConfigInfo sslConfig) throws LDAPException {
        mHost = host;
        mPort = (new Integer(port)).intValue();
        mPrincipal = principal;
        mCredential = credential;
        mSSLConfig = sslConfig;
        getConnection();
    }

    public MyLDAPConnection(String host, String port, String principal,
            String credential) throws LDAPException {
        mHost = host;
        mPort = (new Integer(port)).intValue();
        mPrincipal = principal;
        mCredential = credential;
        getConnection();
    }

    /**
     * Chooses the socket factory in this order: a non-null SSLConfigInfo wins, then the ssl flag
     * with a JSSE factory built with a null argument, and otherwise a plain socket. Failures while
     * building the SSL factory are rethrown as LDAPException carrying the full stack trace text.
     */
    public LDAPConnection getConnection() throws LDAPException {
        if ((mLdap != null) && mLdap.isConnected()) {
            return mLdap;
        }

        if (mSSLConfig != null) {
            try {
                mLdap = new LDAPConnection(new CommonsLDAPSocketFactory(
                            mSSLConfig));
            } catch (Exception e) {
                throw new LDAPException(
                    "Error creating LDAP SSL connection: "
                    + getStackTraceAsString(e));
            }
        } else if (mSSL) {
            mLdap = new LDAPConnection();
            mLdap.setSocketFactory(new JSSESocketFactory(null));
        } else {
            mLdap = new LDAPConnection();
        }
        mLdap.connect(VERSION, mHost, mPort, mPrincipal, mCredential);
        return mLdap;
    }

    /**
     * The finally block clears host, principal, credential and the connection whether disconnect
     * succeeds or throws. Port and SSL settings are kept.
     */
    public void disconnect() {
        if (mLdap == null) {
            return;
        }
        try {
            mLdap.disconnect();
        } catch (LDAPException e) {
            //ignore
            return;
        } finally {
            mHost = null;
            mPrincipal = null;
            mCredential = null;
            mLdap = null;
        }
    }

    public String getPrincipal() {
        return mPrincipal;
    }

    public String getCredential() {
        return mCredential;
    }

    private String getStackTraceAsString(Exception e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));

        return sw.toString();
    }
}
