package com.garderen.ext.furl.context.resolver;

import com.garderen.ext.furl.context.MutableURLContext;

/**
 * Top level super class for the {@link URLContextResolver} implementations. By default
 * every resolver is supported for any URL context.
 */
public abstract class AbstractURLContextResolver implements URLContextResolver
{

	/**
	 * Subclasses override this to limit themselves to certain resolution styles. By default every
	 * context is accepted.
	 */
	public boolean isResolverSupported(MutableURLContext mutableURLContext)
	{
		return true;
	}

}
