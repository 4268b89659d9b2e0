package com.garderen.as.server.pluggable.service.content;

import com.garderen.as.server.pluggable.service.Authentication;
import com.garderen.as.server.pluggable.service.AuthenticationProvider;

/**
 * <p>
 * Default interface for session-oriented content provider implementations.
 * 
 * Manages user authentication through the provider context.
 * 
 * <code>Properties</code> may be extended to add provider specific properties.
 */
public interface AuthenticationContentProvider<C extends Authentication.Context, P extends AuthenticationContentProvider.Properties>
	extends AuthenticationProvider<C, P>, ContentProvider<P>, SessionOrientedContentProvider<C, P> {

	/**
	 * Properties configured by administrator.
	 */
	public static interface Properties
		extends AuthenticationProvider.Properties, ContentProvider.Properties { }

}
