/*
 * Splits requested segment ids into those that apply to a request and those that do not, and
 * leaves subclasses to decide membership through getIncludedSegments. Both init and evaluate
 * return a map whose true key holds included ids and whose false key holds the rest; init returns
 * both sets empty.
 */
package com.garderen.as.server.pluggable.segment;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.util.RequestContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractSegmentQuery<T extends SegmentProperties> extends AbstractSegmentBase<T> implements ISegmentQuery {
	public AbstractSegmentQuery(T properties) {
		super(properties);
	}

	public Map<Boolean, Set<String>> init(RequestContext context)
			throws AuthorizationException, ValidationException, ApplicationException {
		assertNotNull(context, "context");

		Map<Boolean, Set<String>> result = new HashMap<Boolean, Set<String>>();
		
		result.put(true, new HashSet<String>() {});
		result.put(false, new HashSet<String>() {});
		
		return result;
	}

	public Map<Boolean, Set<String>> evaluate(RequestContext context, Set<String> segmentIds)
		throws AuthorizationException, ValidationException, ApplicationException
	{
		assertNotNull(context, "context");
		assertNotNull(segmentIds, "segmentIds");
		List<String> included = getIncludedSegments(context, segmentIds);

		Map<Boolean, Set<String>> result = new HashMap<Boolean, Set<String>>();
		result.put(Boolean.valueOf(true), new HashSet<String>());
		result.put(Boolean.valueOf(false), new HashSet<String>());
		
		// Every requested id lands in exactly one set, and ids returned by getIncludedSegments but
		// not requested are dropped. For example, ids {a, b, c} with included [b] give true to {b}
		// and false to {a, c}.
		for (String segmentId : segmentIds) {
			result.get(Boolean.valueOf(included.contains(segmentId))).add(segmentId);	
		}
		
		return result;
	}

	protected abstract List<String> getIncludedSegments(RequestContext context, Set<String> segmentIds)
			throws AuthorizationException, ValidationException, ApplicationException;
}
