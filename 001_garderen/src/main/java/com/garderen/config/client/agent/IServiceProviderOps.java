package com.garderen.config.client.agent;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.config.server.agent.ServiceProviderOps;

import java.util.Properties;

/**
 * Operations for activating and testing a service provider, run on the agent machine through the
 * proxy from IAgentContext.getServiceProviderOps().
 */
public interface IServiceProviderOps
{
	/**
	 * The class literal keeps this name in step with the server class the agent proxy loads.
	 */
	static final String AGENT_CLASS = ServiceProviderOps.class.getName();

	/**
	 * Activate and setup the service provider
	 * @return a list of properties that are changed during the activation
	 * @throws AuthorizationException 
	 * @throws ApplicationException 
	 * @throws ValidationException 
	 */
	Properties activate(Properties params) 
		throws AuthorizationException, ValidationException, ApplicationException;

	/**
	 * Attempt establishing the service provider connection and authentication
	 * @return true if connection has been established; otherwise, false
	 * @throws AuthorizationException 
	 * @throws ApplicationException 
	 * @throws ValidationException 
	 */
	Boolean testConnection(Properties params)
		throws AuthorizationException, ValidationException, ApplicationException;
}
