/*
 * Dispatch event for taxonomy deployments. The static factory chooses the event type from the
 * operation and the skip flag and builds the event, and the constructor hands every argument to
 * DispatchEvent unchanged. getData passes this event to the collector's overload for this type.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.cms.client.msg.deployment.DeployConst;

import java.util.HashMap;
import java.util.Map;

public class TaxonomyDispatchEvent extends DispatchEvent {


	/*
	 * Creates the taxonomy dispatch event for the given operation, or returns
	 * null for an unsupported operation.
	 */
	public static TaxonomyDispatchEvent getInstance(DeployConst.Operation operation, boolean skip, String jobId, HashMap<String, String> jobHeaders, ManagedObjectVCMRef vcmRef) {
		Type eventType = null;

		// A null operation makes this enum switch throw NullPointerException.
		switch (operation) {
			case CREATE:
				// The skip flag picks the SKIP variant; for example UPDATE with skip true gives
				// DISPATCH_SKIP_TAXONOMY_UPDATE.
				eventType = (skip) ? Type.DISPATCH_SKIP_TAXONOMY_CREATE : Type.DISPATCH_TAXONOMY_CREATE;
				break;
			case UPDATE:
				eventType = (skip) ? Type.DISPATCH_SKIP_TAXONOMY_UPDATE : Type.DISPATCH_TAXONOMY_UPDATE;
				break;
			case DELETE:
				eventType = (skip) ? Type.DISPATCH_SKIP_TAXONOMY_DELETE : Type.DISPATCH_TAXONOMY_DELETE;
				break;
			// Any operation other than CREATE, UPDATE or DELETE gives null, so callers must check
			// the result.
			default:
				return null;
				
		}
		// jobId becomes the transactionId argument of the constructor.
		return new TaxonomyDispatchEvent(eventType, skip, operation, jobId, jobHeaders, vcmRef);	
	}
	
	public TaxonomyDispatchEvent(Type eventType, boolean skip, DeployConst.Operation operation, String transactionId, HashMap<?, ?> jobHeaders, ManagedObjectVCMRef vcmRef) {
		super(eventType, skip, operation, transactionId, jobHeaders, vcmRef);
	}

	@Override
	public Map<String, Object> getData(AsEventDataCollector collector) {
		// Passing this chooses, at compile time, the collector overload for TaxonomyDispatchEvent.
		return collector.getData(this);
	}


}
