/*
 * Authenticates users by handing each operation to an OTDSClient looked up from the provider's
 * current properties. init stores the properties and then refreshes the client, newContext binds a
 * request to this provider, and login, logout, testConnection and getSSOUser forward to the client
 * with the current context. A successful client login is followed by the base provider's own
 * login. activate runs the client's activation only while no secret key property is set.
 */
package com.garderen.as.server.pluggable.service.authentication;

import com.garderen.as.server.pluggable.service.AbstractAuthenticationProvider;
import com.garderen.as.server.pluggable.service.Activation;
import com.garderen.as.server.pluggable.service.Authentication;
import com.garderen.as.server.pluggable.service.AuthenticationProvider;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.otds.OTDSClient;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;

/**
 * This class implemented the OTDSAuthenticationProvider custom provider by extending AbstractAuthenticationProvider from Service API
 * and implements the Activation interface to include call back method (activate method) to perform OTDS Activation operation.
 *
 *
 */
public class OTDSAuthenticationProvider extends AbstractAuthenticationProvider<OTDSAuthenticationProvider.Properties, Authentication.Context> implements Activation {

	private static final ContextLogger log = LoggingManager.getContextLogger(OTDSAuthenticationProvider.class);

    /**
     * The client is looked up through OTDSClient.getInstance on every call rather than held in a
     * field, so each operation gets the client for the properties as they are at that moment.
     */
    protected OTDSClient getOTDSClient() {
        return OTDSClient.getInstance(getProperties());
    }

    @Override
    public void init(Properties properties) {
        super.init(properties);
        // Runs after super.init so the base provider is initialised before the client is refreshed
        // with the new property set.
        OTDSClient.refresh(properties);
    }

	public OTDSAuthenticationProvider() {

	}

	@Override
	protected OTDSAuthenticationProperties newProperties() {
		return new OTDSAuthenticationProperties();
	}

	@Override
	public Properties getProperties(java.util.Properties properties) {
		// The new OTDSAuthenticationProperties already registers protocol, host, SSL port,
		// resource id, secret key, SSO flag and cookie name; the raw values are then copied in.
		Properties providerProperties = newProperties();
		providerProperties.setProperties(properties);
		return providerProperties;
	}

	@Override
	public OTDSAuthenticationContext newContext(final RequestContext requestContext) {
		// Each request gets its own context; when SSO is enabled, that context's findUser calls
		// back into getSSOUser on this provider.
		return new OTDSAuthenticationContext(this, requestContext);
	}

	@Override
	public boolean testConnection() {
		if(log.isTraceEnabled()) {
			log.trace("Entered OTDSAuthenticationProvider#testConnection() method");
	    }

		boolean success = getOTDSClient().testConnection();

		if(log.isTraceEnabled()) {
			log.trace("Exited OTDSAuthenticationProvider#testConnection() method");
		}
		return success;
	}

	/**
     * getOTDSClient().login we are authenticating with OTDS, if authenticated, fetch User from OTDS and use in logging the user
     */
	@Override
	public Authentication.User login(final String username, final String password) {
		if(log.isTraceEnabled()) {
			log.trace("Entered OTDSAuthenticationProvider#login() method");
	    }

		// The context is cast to Service.Context because the client methods take that type.
		boolean loggedIn = getOTDSClient().login((Service.Context) getContext(), username, password);
		if(log.isTraceEnabled()) {
			log.trace("OTDSAuthenticationProvider#login() method loggedIn: " +loggedIn);
	    }
		if (loggedIn) {
			// On success the user comes from the client and is stored on the context, and
			// super.login receives the client's user name rather than the typed username, with the
			// same password.
			Authentication.User user = getOTDSClient().getUser(username, (Service.Context) getContext());
			((Service.Context) getContext()).setUser(user);
			super.login(user.getName(), password);
			if(log.isTraceEnabled()) {
				log.trace("Exiting OTDSAuthenticationProvider#login() method: " + user);
		    }
			return user;
		}
		// When the client login fails, nothing is set on the context and super.login is not
		// called.
		return null;
	}

	/**
	 * log out the client session from OTDS
	 */
	@Override
	public void logout() {
		if(log.isTraceEnabled()) {
			log.trace("Entered OTDSAuthenticationProvider#logout() method");
	    }
		// The base provider logs out first, and then the client session for the same context is
		// ended.
		super.logout();
		getOTDSClient().logout((Service.Context) getContext());
		if(log.isTraceEnabled()) {
			log.trace("Exited OTDSAuthenticationProvider#logout() method");
	    }
	}

	@Override
	public java.util.Properties activate(java.util.Properties properties) {
		// Activation is skipped once a key exists: with no secret key property the client's
		// activate result is returned, and with a key already present the properties come back
		// unchanged.
		if(StringUtil.isEmpty(properties.getProperty(OTDSAuthenticationProperties.SECRET_KEY.getName()))) {
			return getOTDSClient().activate(properties);
		}
		return properties;
	}

	public Authentication.User getSSOUser() {
		return getOTDSClient().getSSOUser((Service.Context) getContext());
	}

    /**
     * Joins both property contracts so that getProperties() can be passed straight to
     * OTDSClient.getInstance and OTDSClient.refresh.
     */
    public static interface Properties extends AuthenticationProvider.Properties, OTDSClient.Properties {

    }
}
