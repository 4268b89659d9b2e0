package com.garderen.ext.templating.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.link.RequestContextModifier;

import java.util.ArrayList;
import java.util.List;

/**
 * The RequestContextModifier implementation that will call a list of RequestContextModifiers
 * in the order they are specified in the resolvers property.
 *
 */
public class ResolverChain implements RequestContextModifier {
	/**
	 * Starts empty, so populate() is a no-op until setResolvers is called.
	 */
	private List<RequestContextModifier> resolvers = new ArrayList<RequestContextModifier>();

	/**
	 * Calls the populate() method on each RequestContextModifier in resolvers.
	 *
	 * @param rc RequestContext for the current request
	 * @throws ApplicationException if there is an error
	 */
	public void populate(RequestContext rc) throws ApplicationException {
        // Runs in list order. An exception from one modifier stops the remaining ones.
        for (RequestContextModifier rcm : resolvers) {
            rcm.populate(rc);
        }
	}

	public void setResolvers(List<RequestContextModifier> resolvers) {
		this.resolvers = resolvers;
	}
}
