/*
 * Decides for each request which device segments apply by running the cached DeviceConfig against
 * the servlet request inside the RequestContext. init splits all registered names into a TRUE set
 * of matches and a FALSE set of everything else. getIncludedSegments returns only the matching
 * names.
 */
package com.garderen.as.server.pluggable.segment.device;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.segment.AbstractSegmentQuery;
import com.garderen.as.server.pluggable.segment.ISegmentQuery;
import com.garderen.ext.templating.util.RequestContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @class OpenTextDeviceQuery
 **/
public class OpenTextDeviceQuery extends AbstractSegmentQuery<OpenTextDeviceProperties> implements ISegmentQuery {
	
	public OpenTextDeviceQuery(OpenTextDeviceProperties properties) {
		super(properties);
	}

	/**
	 * @see com.garderen.as.server.pluggable.segment.ISegmentQuery#init(com.garderen.ext.templating.util.RequestContext)
	 */
    public Map<Boolean, Set<String>> init(RequestContext context)
		throws AuthorizationException, ValidationException,
		ApplicationException {
    	// Fails at once on a null context, before the configuration is touched.
    	assertNotNull(context, "context");
    	final List<String> all = getProperties().getDeviceConfig()
    		.getAllSegmentNames();
	    final List<String> included = getProperties().getDeviceConfig()
			.evaluate(context.getRequest());
	    // Example: all = [iphone, android, mobile] and included = [iphone, mobile] give excluded =
	    // [android]; the computed size is only an initial capacity.
	    final List<String> excluded = new ArrayList<String>(
	    	all.size() - included.size());
	    // Every registered name that evaluate did not return is excluded. Order is lost and
	    // duplicate names collapse once both lists are copied into sets below.
	    for(final String name : all) {
	    	if(!included.contains(name)) {
	    		excluded.add(name);
	    	}
	    }
	    final Map<Boolean, Set<String>> result = new HashMap<Boolean, Set<String>>();
	    result.put(Boolean.TRUE, new HashSet<String>(included));
	    result.put(Boolean.FALSE, new HashSet<String>(excluded));
		return result;
	}

	/**
	 * @see com.garderen.as.server.pluggable.segment.AbstractSegmentQuery#getIncludedSegments(com.garderen.ext.templating.util.RequestContext, java.util.Set)
	 */
	protected List<String> getIncludedSegments(
			RequestContext context, Set<String> segmentIds)
			throws AuthorizationException, ValidationException,
			ApplicationException {
		// segmentIds is not consulted: every configured segment is evaluated and all matching
		// names are returned.
		return getProperties().getDeviceConfig()
			.evaluate(context.getRequest());
	}

}
