/*
 * Builds a service provider from the given properties on every call, then either runs an
 * activation step or tests the provider's connection.
 */
package com.garderen.config.server.agent;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.service.ServiceProviderUtil;
import com.garderen.as.server.pluggable.service.Activation;
import com.garderen.as.server.pluggable.service.Provider;
import com.garderen.config.client.agent.IServiceProviderOps;

import java.util.Properties;

public class ServiceProviderOps implements IServiceProviderOps
{
    public Properties activate(Properties props) throws AuthorizationException,
            ValidationException, ApplicationException
    {
		Provider provider = ServiceProviderUtil.newProvider(props);
		// Providers that do not implement Activation get no activation, and the same props object
		// comes back unchanged. isInstance is also false for null.
		if (!Activation.class.isInstance(provider))
		{
			return props;
		}

		// Otherwise, the properties returned by the provider's activate call go back to the caller
		// in place of the input.
		return Activation.class.cast(provider).activate(props);
    }
    
    public Boolean testConnection(Properties props) throws AuthorizationException,
    ValidationException, ApplicationException
    {
		Provider provider = ServiceProviderUtil.newProvider(props);
		return provider.testConnection();
    }
}
