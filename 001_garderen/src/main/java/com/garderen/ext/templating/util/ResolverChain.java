/*
 * Treats a configured list of request-context modifiers as one modifier, calling each in list
 * order on the same context.
 */
package com.garderen.ext.templating.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.link.RequestContextModifier;

import java.util.ArrayList;
import java.util.List;

public class ResolverChain implements RequestContextModifier {

    private List<RequestContextModifier> resolvers = new ArrayList<>();

    @Override
    public void populate(RequestContext rc) throws ApplicationException {

        for (RequestContextModifier rcm : resolvers) {
            // An exception from any modifier stops the loop, so later modifiers do not run.
            rcm.populate(rc);
        }

    }

    public void setResolvers(List<RequestContextModifier> resolvers) {
        this.resolvers = resolvers;
    }

}
