/*
 * Turns the request context's included segment references into segment names, resolving each
 * reference through the managed-object resolver. References that resolve to nothing are skipped.
 * Any resolution failure is wrapped in an application exception.
 */
package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Segment;
import com.garderen.as.config.ConfigUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * SegmentUtil:
 * Utility class to handle Segmentation
 */
public class SegmentUtil {

	private static com.garderen.logging.context.ContextLogger logger = com.garderen.logging.LoggingManager.getContextLogger(com.garderen.ext.templating.util.SegmentUtil.class);

	public static String[] getSegments(RequestContext requestContext) throws ApplicationException {

		Set<ManagedObjectVCMRef> includedSegmentRefs = 	requestContext.getIncludedSegments();
		
		// get only true segments
		List<String> segments = new ArrayList<String>();
		
		try {
			// A null or empty included set yields an empty array.
			if (includedSegmentRefs!=null && includedSegmentRefs.size() > 0) {
				for (ManagedObjectVCMRef includedSegmentRef : includedSegmentRefs) {
					Segment segment = (Segment) ConfigUtil.getManagedObjectResolver().findByContentManagementId(includedSegmentRef);
					if(null != segment)
						segments.add(segment.getSegmentName());
				}
			}
		} catch (Exception e) {			
			// This wraps any failure, including a failed cast to Segment, so callers see only
			// ApplicationException.
			throw SysUtil.getApplicationException(SegmentUtil.class, e);
		}

		if (logger.isDebugEnabled())
			logger.debug("List of true segments in request context :" + segments);

		return segments.toArray(new String[segments.size()]);


	} // end-method: getSegments(RequestContext requestContext)
	
}// end-class: SegmentUtil
