/*
 * Handles WebLogic login by passing the URL, credential bundle and SSL flag to the
 * JAASLogin.getInstance() object and returning the context it produces.
 */
package com.garderen.authn.jaas;

import com.garderen.authn.AuthnBundle;
import com.garderen.authn.AuthnException;
import com.garderen.authn.BEAAuthentication;

import javax.naming.Context;

/**
 * JAAS control class for Weblogic
 *
 */
public class WLJAASAuthentication extends BEAAuthentication {

	public WLJAASAuthentication() {
	}

	protected Context loginUser(String url, AuthnBundle params, boolean isSSL) throws AuthnException {
		return JAASLogin.getInstance().loginUser(url, params, isSSL);
	}
	
}
