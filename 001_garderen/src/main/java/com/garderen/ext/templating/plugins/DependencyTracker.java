package com.garderen.ext.templating.plugins;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

import java.util.List;

/**
 * Declares the functionality for handling captured dependencies of a component.
 */
public interface DependencyTracker {

	/**
	 * Handles the dependencies captured for the given request context.
	 * 
	 * @param requestContext RequestContext the dependencies belong to
	 * @param dependencies List attached to this request context
	 * @throws ApplicationException if the dependencies cannot be handled
	 */
	public void handleDependencies(RequestContext requestContext, List dependencies) throws ApplicationException;
	
}
