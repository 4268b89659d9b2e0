package com.garderen.as.server.event;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

import java.util.HashMap;
import java.util.Map;

/**
 * Taxonomy deployment event; it adds no state of its own.
 */
public class AsTaxonomyDeploymentEvent extends AsDeploymentEvent {

    /**
     * Create a new AsTaxonomyDeploymentEvent.
     * 
     * @param eventType
     *            The event type.
     * @param jobId
     *            The id of the job in which this deployment occurred.
     * @param jobHeaders
     *            The headers associated with the job.
     * @param vcmRef
     *            The VCMRef of the item which was deployed.
     */
    public AsTaxonomyDeploymentEvent(String eventType, String jobId,
            HashMap jobHeaders, ManagedObjectVCMRef vcmRef) {
        super(eventType, jobId, jobHeaders, vcmRef);
    }

    /**
     * Passing this selects the collector overload for this event type.
     */
    public Map<String, Object> getData(AsEventDataCollector collector) {
        return collector.getData(this);
    }
}
