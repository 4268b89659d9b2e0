/*
 * Supplies the segment names that apply to a request by reading the page's effective segments from
 * the RequestContext; the allSegments set passed in is not consulted.
 */
package com.garderen.as.server.pluggable.segment.portal;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Segment;
import com.garderen.as.server.pluggable.segment.AbstractSegmentQuery;
import com.garderen.as.server.pluggable.segment.ISegmentQuery;
import com.garderen.ext.templating.util.RequestContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class OpenTextPortalQuery extends AbstractSegmentQuery<OpenTextPortalProperties>implements ISegmentQuery
{

	public OpenTextPortalQuery(OpenTextPortalProperties props)
	{
		super(props);
	}

	@Override
	protected List<String> getIncludedSegments(RequestContext ctx, Set<String> allSegments) throws AuthorizationException, ValidationException, ApplicationException
	{
		List<Segment> segments = ctx.getEffectivePageSegments();
		List<String> result;
		// A null segment list yields an empty result instead of null, so callers always get a list
		// back.
		if (segments != null)
		{
			result = new ArrayList<String>(segments.size());
			for (Segment segment : segments)
			{
				// Names are added in list order, one per segment, so duplicates in the page
				// segments stay duplicated.
				result.add(segment.getSegmentName());
			}
		} else
		{
			result = new ArrayList<String>();
		}
		return result;
	}

}
