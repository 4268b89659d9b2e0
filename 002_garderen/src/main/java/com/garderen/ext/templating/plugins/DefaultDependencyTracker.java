/*
 * Stores the rendition dependencies gathered on the request context through
 * RenderingDependencyHandler, except for preview requests. Validation and authorization failures
 * from the store are wrapped into ApplicationException for the caller.
 */
package com.garderen.ext.templating.plugins;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.render.dependency.RenderingDependencyHandler;
import com.garderen.ext.templating.util.RequestContext;

import java.util.List;

public class DefaultDependencyTracker implements DependencyTracker
{
    /**
     * @throws ApplicationException
     */
    public void handleDependencies(RequestContext requestContext, List dependencyList) throws ApplicationException
    {
        // Preview requests store nothing, so dependencies are persisted only for live rendering.
        if (!requestContext.isPreview())
        {
            // Handle any global dependency work here
            try
            {
                RenderingDependencyHandler.storeRenditionDependencies(requestContext);
            }
            catch (ValidationException e)
            {
                // Both checked failures are rethrown as ApplicationException, so callers handle a
                // single exception type.
                throw ApplicationException.getOne(this, e);
            }
            catch (AuthorizationException e)
            {
                throw ApplicationException.getOne(this, e);
            }
        }
    }
}
