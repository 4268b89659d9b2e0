/*
 * Checks a username and password gathered through JAAS callbacks by passing them, with the
 * subject, to a TomEEAuthAdapter, which authenticates against the TomEE realm and records whether
 * it succeeded. authenticate returns that flag. getContext asks the same adapter for a naming
 * context, which it gives only after a successful authenticate and otherwise returns null.
 */
package com.garderen.authn.jaas;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.LoginException;

public class PasswordLoginModule extends BaseLoginModule {
	
	private static final char[] EMPTY_CHAR_ARRAY = new char[0];

	private final static ContextLogger log = LoggingManager.getContextLogger(PasswordLoginModule.class.getName());

	
	private TomEEAuthAdapter adapter = null;

	public PasswordLoginModule() {
		adapter = new TomEEAuthAdapter();
	}
	
	/**
	 * validate username/password against the TomEE

	 * @return boolean true if authentication succeeds
	 */
	protected boolean authenticate() throws LoginException {
		String username = null;
		String password = null;

		Callback[] callbacks = getCallbacks();
		// With no callbacks, username and password stay null and are still passed to the adapter.
		if (callbacks != null && callbacks.length != 0) {
			// Callback 0 must be a NameCallback and callback 1 a PasswordCallback, or a
			// ClassCastException is thrown.
			username = ((NameCallback) callbacks[0]).getName();
			if (username == null || username.equals("")) {
				throw new IllegalArgumentException(AuthnJaasMsg.getMsgObject("2").localize());
			}

			char[] charPassword = ((PasswordCallback) callbacks[1]).getPassword();
			if (charPassword == null) {
				// A null password is sent as an empty string.
				charPassword = EMPTY_CHAR_ARRAY;
			}
			password = new String(charPassword);
		}

		try {
			adapter.authenticate(getSubject(), username, password);
		}
		catch (java.io.IOException e) {
			log.debug(this, e);
			// Realm lookup failures reach here as IOException and are rethrown as LoginException.
			throw new LoginException(e.toString());
		}
		catch (LoginException e) {
			log.debug(this, e);
			throw e;
		}
		
		return adapter.isAuthenticated();
	}

	protected Context getContext() throws NamingException {
		return adapter.getContext();
	}

}
