package com.garderen.as.server.pluggable.service.content;

import com.garderen.as.server.pluggable.service.Authentication;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * 
 * Base class for session-oriented content providers implementations.
 * 
 * Manages provider context.
 * 
 * Updates the provider context on login.
 */
public abstract class AbstractAuthenticationContentProvider<P extends AuthenticationContentProvider.Properties, C extends Authentication.Context>
	extends AbstractContentProvider<P>
	implements AuthenticationContentProvider<C, P> {

	private static final ContextLogger log = 
		LoggingManager.getContextLogger(AbstractAuthenticationContentProvider.class);

	public static class Properties extends AbstractContentProvider.Properties
		implements AuthenticationContentProvider.Properties {
	
		public Properties() {
			super();
			setProperty(Service.Properties.SHARED_SESSION);
		}
	
		// Implementation of interface
	
		public boolean isSharedSession() {
			return getBooleanProperty(Service.Properties.SHARED_SESSION);
		}
	}

	/**
	 * Constructs new instance of abstract authentication content provider.
	 */
	public AbstractAuthenticationContentProvider() {
		super();
		// An override of newContext runs here, before any subclass field initializers, and passes
		// a null request context. This means getContext is never null before setContext is called.
		context = newContext(null);
	}

	C context;

	// Inherited from Authentication.Provider

	/**
	 * Set the session context for a vender generated context implementation.
	 * 
	 * @param context context instance of type C
	 */
	public void setContext(C context) {
		Service.Context.class.cast(context).setProvider(this);
		// The provider is attached and init runs before the field is replaced, so if either
		// throws, the previous context stays current.
		context.init();
		this.context = context;
	}

	/**
	 * Get the session context for a vender generated context 
	 * implementation.
	 * 
	 * @return context an active session context of type C
	 */
	public C getContext() {
		return this.context;
	}

	@SuppressWarnings("unchecked")
	public C newContext(RequestContext requestContext) {
		return (C) new Content.Context(this, requestContext);
	}

	public Authentication.User login(String name, String password) {
		Authentication.Context context = getContext();
		// The name is set before getUser, and that one user object is passed to every client.
		context.setUserName(name);
		
		Authentication.User user = context.getUser();
		
        for (Authentication.Client client : context.getClients()) {
			// Null entries in the client list are skipped.
			if (client != null) {
				client.login(user);
			}
		}
        
		return user;
	}

	public void logout() {
		Authentication.Context context = getContext();

		// The user is read before context.logout(), so clients are told about the user that was
		// logged in, not what the context reports afterwards.
		Authentication.User user = context.getUser();
		context.logout();

		for (Authentication.Client client : context.getClients()) {
			if (client != null) {
				client.logout(user);
			}
		}
	}

	public Authentication.User getUser() {
		return getContext().getUser();
	}

}
