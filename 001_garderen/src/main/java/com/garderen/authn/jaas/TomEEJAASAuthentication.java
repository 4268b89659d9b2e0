/*
 * Logs a user in by building an InitialContext from JNDI environment properties. These are the
 * TomEE initial context factory name, the provider URL, and the bundle's username and password as
 * security principal and credentials.
 */
package com.garderen.authn.jaas;

import com.garderen.appservers.TomEESpecifics;
import com.garderen.authn.AuthnBundle;
import com.garderen.authn.AuthnErrorCode;
import com.garderen.authn.AuthnException;
import com.garderen.authn.TomEEAuthentication;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * JAAS control class
 *
 */
public class TomEEJAASAuthentication extends TomEEAuthentication {

	/**
	 * Creates an initial context with the user's credentials; a NamingException is reported as permission denied.
	 */
	protected Context loginUser(String url, AuthnBundle params,
			boolean isSSL) throws AuthnException {
		try {
			TomEESpecifics tomEESpecifics = new TomEESpecifics();
			Properties p = new Properties();
			p.put("java.naming.factory.initial",
					tomEESpecifics.getInitialContextFactoryName());
			p.put("java.naming.provider.url", url);
			p.put("java.naming.security.principal", params.getUsername());
			// Properties.put rejects null values, so a null username or password throws
			// NullPointerException here, which the NamingException handler does not catch.
			p.put("java.naming.security.credentials", params.getPassword());
			
			InitialContext ctx = new InitialContext(p);
			return ctx;
		} catch (NamingException e) {
			throw AuthnException.getOne(AuthnErrorCode.PERMISSION_DENIED,
					this, e);
		}
	}
}
