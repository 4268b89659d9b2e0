/*
 * Query side of a segment provider: init and evaluate take a request context and return sets of
 * segment ids keyed by Boolean, which AbstractSegmentQuery fills with included ids under true and
 * the rest under false.
 */
package com.garderen.as.server.pluggable.segment;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.util.RequestContext;

import java.util.Map;
import java.util.Set;

public abstract interface ISegmentQuery extends ISegmentProvider
{
	public abstract Map<Boolean, Set<String>> init(RequestContext context) 
			throws AuthorizationException, ValidationException, ApplicationException;

	public abstract Map<Boolean, Set<String>> evaluate(RequestContext context, Set<String> segmentIds)
			throws AuthorizationException, ValidationException, ApplicationException;
}
