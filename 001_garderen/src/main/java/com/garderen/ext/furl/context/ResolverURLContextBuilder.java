/*
 * Builds one context per request. It seeds a new FriendlyURLContext with the request URI and
 * passes it through each configured resolver in list order. Later resolvers can change what
 * earlier ones set.
 */
package com.garderen.ext.furl.context;

import com.garderen.ext.furl.context.resolver.URLContextResolver;
import com.garderen.ext.templating.exception.UnSupportedResolutionException;

import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ResolverURLContextBuilder implements URLContextBuilder
{
    /**
     * Empty by default. Without a setter call, build returns a context where only the resolved URL
     * is set.
     */
    private List<URLContextResolver> urlContextResolvers = Collections.emptyList();

    public void setUrlContextResolvers(List<URLContextResolver> urlContextResolvers)
    {
        this.urlContextResolvers = urlContextResolvers;
    }

    public URLContext build(HttpServletRequest request) throws UnSupportedResolutionException
    {
        MutableURLContext mutableURLContext = new FriendlyURLContext();
        String requestURI = request.getRequestURI();
        // Removes one trailing slash only. "/site/page/" becomes "/site/page", "/" becomes "", and
        // "//" becomes "/".
        if (requestURI.endsWith("/"))
        {
            requestURI = requestURI.substring(0, requestURI.length() - 1);
        }
        mutableURLContext.setResolvedURL(requestURI);
        for (URLContextResolver resolver : urlContextResolvers)
        {
            // An exception from any resolver ends the loop and propagates, so no partly resolved
            // context is returned.
            resolver.resolve(mutableURLContext, request);
        }
        return mutableURLContext;
    }

}
