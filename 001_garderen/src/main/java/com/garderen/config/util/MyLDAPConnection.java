/*
 * Holds the host, port, bind name and password for an LDAP server, and each public constructor
 * connects with them immediately using protocol version 3. getConnection returns the existing
 * connection while it is still connected; otherwise it builds a new one. A new connection uses a
 * socket factory from the SSLConfigInfo if one is present, else a JSSE factory when the secure
 * flag is set, else a plain socket. disconnect closes the connection and clears host, principal,
 * credential and the connection itself.
 */
package com.garderen.config.util;

import com.garderen.ssl.socketfactory.CommonsLDAPSocketFactory;

import java.io.PrintWriter;
import java.io.StringWriter;

import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPException;
import netscape.ldap.factory.JSSESocketFactory;

/**
 * A class to hold the information for creating an LDAP Connection
 */
class MyLDAPConnection {

	public MyLDAPConnection(String host, String port, String username, String pwd, boolean isSecure) throws LDAPException {
		mHost          = host;
		// The port string is parsed as a decimal int; a non-numeric value throws
		// NumberFormatException rather than LDAPException.
		mPort          = new Integer(port).intValue();
		mPrincipal     = username;
		mCredential    = pwd;
		mSSL           = isSecure;
		// A failure to connect or bind surfaces as LDAPException from the constructor.
		getConnection();
	}

	/**
	 * Leaves the secure flag false; in getConnection, the SSL configuration is checked first
	 * anyway.
	 */
	public MyLDAPConnection(String host, String port, String username, String pwd, SSLConfigInfo sslConfig) throws LDAPException {
		mHost          = host;
		mPort          = new Integer(port).intValue();
		mPrincipal     = username;
		mCredential    = pwd;
		mSSLConfig     = sslConfig;
		getConnection();
	}

	public MyLDAPConnection(String host, String port, String username, String pwd) throws LDAPException {
		mHost          = host;
		mPort          = new Integer(port).intValue();
		mPrincipal     = username;
		mCredential    = pwd;
		getConnection();
	}

  public LDAPConnection getConnection() throws LDAPException {
    // A live connection is returned as is, so repeated calls do not reconnect.
    if(mLdap != null && mLdap.isConnected()) {
      return mLdap;
    }

    if(mSSLConfig != null) {
        try {
        	// use the common LDAPSocket Factory class
            mLdap = new LDAPConnection(new CommonsLDAPSocketFactory(mSSLConfig));
        } catch (Exception e) {
            // The cause's stack trace is embedded in the message text of the new LDAPException.
            throw new LDAPException("Error creating LDAP SSL connection: "+ getStackTraceAsString(e));
        }
    } else if (mSSL) {
      mLdap = new LDAPConnection();
      mLdap.setSocketFactory(new JSSESocketFactory(null));
    } else {
      mLdap = new LDAPConnection();
    }
    
    // connect both opens the socket and binds with the stored principal and credential.
    mLdap.connect(VERSION, mHost, mPort, mPrincipal, mCredential);

    return mLdap;
  }

  public void disconnect() {
    if(mLdap == null) {
      return;
    }

    try
    {
      // Errors from disconnecting are ignored, and the finally block clears the fields either way;
      // port, SSL configuration and the secure flag are kept.
      mLdap.disconnect();
    }
    catch (LDAPException ex)
    {
      // Best effort
    }
    finally {
      mHost          = null;
      mPrincipal     = null;
      mCredential    = null;
      mLdap          = null;
    }
    
  }

  public String getPrincipal() {
    return mPrincipal;
  }

  public String getCredential() {
    return mCredential;
  }

/**
 * The private no-argument constructor prevents creating an instance without connection details.
 */
private MyLDAPConnection() {}


private String mHost          = null;
private int    mPort          = 0;
private String mPrincipal     = null;
private String mCredential    = null;
protected SSLConfigInfo mSSLConfig = null;
private boolean mSSL          = false;

protected LDAPConnection    mLdap          = null;

private final static int    VERSION        = 3;
/**
 * Turns a stack trace into a string for use in an exception message.
 */
private String getStackTraceAsString(Exception e) {
	StringWriter sw = new StringWriter();
	e.printStackTrace(new PrintWriter(sw));
	return sw.toString();
}
}
