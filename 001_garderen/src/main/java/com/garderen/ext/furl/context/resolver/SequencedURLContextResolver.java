/*
 * Chains several resolvers: it passes the context to each configured resolver in list order and
 * stops at the first that returns true, but only for canonical or mixed resolution styles.
 */
package com.garderen.ext.furl.context.resolver;

import com.garderen.ext.furl.context.MutableURLContext;
import com.garderen.ext.furl.context.URLContext;
import com.garderen.ext.templating.exception.UnSupportedResolutionException;

import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class SequencedURLContextResolver extends AbstractURLContextResolver {
	/**
	 * Defaults to an empty list, so resolve returns false until resolvers are injected.
	 */
	private List<URLContextResolver> urlContextResolvers = Collections
			.emptyList();

	public void setUrlContextResolvers(
			List<URLContextResolver> urlContextResolvers) {
		this.urlContextResolvers = urlContextResolvers;
	}

	public List<URLContextResolver> getUrlContextResolvers() {
		return urlContextResolvers;
	}

	public boolean isResolverSupported(MutableURLContext mutableURLContext) {
		if(mutableURLContext.getResolutionStyle()!=URLContext.ResolutionStyle.CANONICAL_RESOLUTION_STYLE
				&& mutableURLContext.getResolutionStyle()!=URLContext.ResolutionStyle.MIXED_RESOLUTION_STYLE) {
			return false;
		}
		return true;
	}

	public boolean resolve(MutableURLContext mutableURLContext, HttpServletRequest request)
			throws UnSupportedResolutionException {
		if(!isResolverSupported(mutableURLContext)) {
			return false;
		}

		// Exceptions from any resolver propagate and end the chain, and no resolver after the
		// first success runs.
		for (URLContextResolver urlContextResolver : urlContextResolvers) {
			if (urlContextResolver.resolve(mutableURLContext, request)) {
				return true;
			}
		}

		return false;
	}
}
