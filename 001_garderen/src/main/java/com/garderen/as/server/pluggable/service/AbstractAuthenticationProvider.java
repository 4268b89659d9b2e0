/*
 * Adds login, logout and user lookup to a session oriented provider, working through the
 * provider's Authentication.Context. login sets the user name on the context and then passes the
 * resulting user to each non-null client. logout reads the user before clearing the context, so
 * the clients are still told which user logged out.
 */
package com.garderen.as.server.pluggable.service;

/**
 * Extends the generic capabilities of
 * {@link AbstractSessionOrientedProvider} to add authentication peculiarities.
 * 
 */
public abstract class AbstractAuthenticationProvider<P extends AuthenticationProvider.Properties, S extends Authentication.Context> extends
		AbstractSessionOrientedProvider<P, S> implements AuthenticationProvider<S, P> {

	public static class Properties extends AbstractSessionOrientedProvider.Properties implements AuthenticationProvider.Properties {

		public Properties() {
			// Registers the shared session property so that isSharedSession can read it as a
			// boolean.
			setProperty(Service.Properties.SHARED_SESSION);
		}

		@Override
		public boolean isSharedSession() {
			return getBooleanProperty(Service.Properties.SHARED_SESSION);
		}
	}

	@Override
	public Authentication.User login(String username, String password) {
		Authentication.Context context = (Authentication.Context) getContext();
		context.setUserName(username);
		Authentication.User user = context.getUser();
		// Null entries in the client list are skipped rather than failing the login.
		for (Authentication.Client authClient : context.getClients()) {
			if (authClient != null)
			    authClient.login(user);
		}
		return user;
	}

	@Override
	public void logout() {
		Authentication.Context context = (Authentication.Context) getContext();
		Authentication.User user = context.getUser();
		context.logout();
		for (Authentication.Client authClient : context.getClients()) {
			if (authClient != null)
			    authClient.logout(user);
		}
	}

	@Override
	public Authentication.User getUser() {
		return getContext().getUser();
	}
}
