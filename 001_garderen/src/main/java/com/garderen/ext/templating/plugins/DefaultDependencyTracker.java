package com.garderen.ext.templating.plugins;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.render.dependency.RenderingDependencyHandler;
import com.garderen.ext.templating.util.RequestContext;

import java.util.List;

/**
 * Stores component rendering dependencies through <code>RenderingDependencyHandler</code>.
 */
public class DefaultDependencyTracker implements DependencyTracker {

	/**
	 * Default constructor
	 */
	public DefaultDependencyTracker() {
	}

	/**
	 * <p>
	 * Stores the rendition dependencies of the given request context using
	 * <code>RenderingDependencyHandler</code>. Nothing is stored for preview requests.
	 * </p>
	 * 
	 * @param requestContext RequestContext whose dependencies are stored
	 * @param dependencies List attached to this request context
	 * @throws ApplicationException if the dependencies cannot be stored
	 */
	@Override
	public void handleDependencies(RequestContext requestContext, List dependencies) throws ApplicationException {

		if (requestContext.isPreview()) {
			return;
		}
		
		try {
			RenderingDependencyHandler.storeRenditionDependencies(requestContext);
		} catch (ValidationException e) {
			throw ApplicationException.getOne(this, e);
		} catch (AuthorizationException e) {
			throw ApplicationException.getOne(this, e);
		}
	}
	
}
